package javak.microedition.midlet;

import unnamed.Static;

/**
 * Stand-in for the porting layer's MIDlet helper, which no registry serves. It is class 57 of the
 * game's class registry and keeps no static state of its own, so there is nothing to reset. It
 * registers its number as the game's numbered classes do, so that every number of the registry
 * is recorded once its class has loaded.
 */
public final class MiDlet
{
	static
	{
		Static.regClass(57);
	}

	public static void cinitclone()
	{
	}

	public static void clears()
	{
	}
}
