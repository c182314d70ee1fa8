/*
 * Both static methods have empty bodies and change no state.
 */
package unnamed;

public final class er
{
	public static void cinitclone()
	{
	}

	public static void clears()
	{
	}
}
