/*
 * Entry point where the first startApp stores the instance, creates the canvas, sets the login
 * painter, shows the login screen and starts the canvas loop thread. destroyApp clears the static
 * instance, which ends that loop.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.LoginScreen;
import unnamed.Painter;
import unnamed.Player;
import unnamed.Static;

public final class GameMidlet extends MIDlet
{
	public static GameMidlet instance;
	public static Player player;

	static
	{
		Static.regClass(50);
		cinitclone();
	}

	protected void startApp()
	{
		if (instance == null)
		{
			instance = this;
			GameCanvas canvas = new GameCanvas();
			LoginScreen.painter = new Painter();
			LoginScreen.getInstance().onShow();
			Display.getDisplay(this).setCurrent(canvas);
			new Thread(canvas).start();
		}
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
		clears();
	}

	public static void openUrl(String url)
	{
		try
		{
			// Exceptions from the request are dropped.
			instance.platformRequest(url);
		}
		catch (Exception e)
		{
		}
	}

	public static void cinitclone()
	{
	}

	public static void clears()
	{
		instance = null;
		player = null;
	}
}
