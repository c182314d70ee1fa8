/*
 * Holds the Sprite mirror constant used by Player.paintAvatar; clears resets it to 0, which means
 * no transform.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class Transforms
{
	public static int mirror;

	static
	{
		Static.regClass(12);
		cinitclone();
	}

	public static void cinitclone()
	{
		mirror = Sprite.TRANS_MIRROR;
	}

	public static void clears()
	{
		mirror = 0;
	}
}
