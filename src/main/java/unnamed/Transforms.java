package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class Transforms
{
	public static int mirror = Sprite.TRANS_MIRROR;

	public static void cinitclone()
	{
	}

	public static void clears()
	{
	}
}
