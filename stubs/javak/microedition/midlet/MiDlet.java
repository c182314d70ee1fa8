package javak.microedition.midlet;

/**
 * Stand-in for the porting layer's MIDlet helper, which no registry serves. It is class 57 of the
 * game's class registry and keeps no static state of its own, so there is nothing to reset.
 */
public final class MiDlet
{
	public static void cinitclone()
	{
	}

	public static void clears()
	{
	}
}
