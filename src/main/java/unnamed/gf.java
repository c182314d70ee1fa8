/*
 * Both static methods have empty bodies and change no state.
 */
package unnamed;

public final class gf
{
	public static void cinitclone()
	{
	}

	public static void clears()
	{
	}
}
