/*
 * Base screen holding the three softkey commands and the shared text metrics, with hooks that do
 * nothing unless overridden. onShow makes this the current screen and calls onLeave on a different
 * previous one, and onEnter, enter and goBack all do the same. paint forwards to render and
 * updateTick to handleInput.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public class CanvasScreen
{
	public static int notificationCount;
	public static int softkeyBarHeight;
	public static int lineHeight;
	public static Object messageTable;
	public Command leftCommand;
	public Command centerCommand;
	public Command rightCommand;

	static
	{
		Static.regClass(56);
		cinitclone();
	}

	public void onShow()
	{
		CanvasScreen previous = GameCanvas.currentScreen;
		GameCanvas.currentScreen = this;

		if (previous != null && previous != this)
		{
			previous.onLeave();
		}
	}

	public void onEnter()
	{
		onShow();
	}

	public void enter()
	{
		onShow();
	}

	public void goBack()
	{
		onShow();
	}

	public void onLeave()
	{
	}

	public void update()
	{
	}

	public void updateTick()
	{
		handleInput();
	}

	public void handleInput()
	{
	}

	public void onKey(int key)
	{
	}

	public void paint(Graphics g)
	{
		render(g);
	}

	public void render(Graphics g)
	{
	}

	public static void cinitclone()
	{
		// This reads GameCanvas.textFont, and the softkey bar is one line plus 4 pixels.
		lineHeight = GameCanvas.textFont.getHeight();
		softkeyBarHeight = lineHeight + 4;
	}

	public static void clears()
	{
		notificationCount = 0;
		softkeyBarHeight = 0;
		lineHeight = 0;
		messageTable = null;
	}
}
