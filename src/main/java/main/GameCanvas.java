/*
 * Full-screen canvas that holds the shared screen, dialog, font and input state and runs the main
 * loop. Each pass, under the canvas lock, it dispatches messages, handles at most one queued key,
 * updates the current screen, ticks the dialog or else the screen, updates the list view and
 * clears the per-frame input. It then repaints outside the lock and sleeps 50 ms, and it stops
 * once GameMidlet.instance is null. paint takes the same lock and draws the screen, then any
 * dialog, then the softkey bar for whichever one has focus.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.Action;
import unnamed.CanvasScreen;
import unnamed.Command;
import unnamed.ListView;
import unnamed.MessageHandler;
import unnamed.Static;

public class GameCanvas extends Canvas implements Runnable, Action
{
	public static GameCanvas instance;
	public static CanvasScreen currentScreen;
	public static Popup activeDialog;
	public static Popup menu;
	public static Popup inputDialog;
	public static Skin background;
	public static Skin skin;
	public static GameFont textFont;
	public static GameFont inputFont;
	public static GameFont smallFont;
	public static GameFont labelFont;
	public static GameFont titleFont;
	public static GameFont boldFont;
	public static GameFont font;
	public static ListView listView;
	public static ListView scroller;
	public static int screenWidth;
	public static int screenHeight;
	public static int centerX;
	public static int centerY;
	public static int sizeMode;
	public static int pointerX;
	public static int pointerY;
	public static boolean pointerPressed;
	public static boolean pointerReleased;
	public static boolean showNetworkStatus;
	public static boolean highQuality;
	/**
	 * These are per-frame flags indexed like a keypad: 2 is up, 4 left, 5 fire, 6 right and 8
	 * down, and 0 takes any other action.
	 */
	public static boolean[] keyPressed;
	private static String waitingText;
	private Vector keys = new Vector();

	static
	{
		Static.regClass(49);
		cinitclone();
	}

	/**
	 * Several fields alias one object: textFont, smallFont, labelFont and font are the same white
	 * plain font. CanvasScreen.cinitclone reads textFont, so this must run first.
	 */
	public static void cinitclone()
	{
		keyPressed = new boolean[10];
		textFont = smallFont = labelFont = font = new GameFont(Font.STYLE_PLAIN, 0xffffff);
		titleFont = boldFont = new GameFont(Font.STYLE_BOLD, 0xffffff);
		inputFont = new GameFont(Font.STYLE_PLAIN, 0);
		menu = new Popup();
		inputDialog = new Popup();
		background = skin = new Skin();
		listView = new ListView();
		scroller = new ListView();
		showNetworkStatus = true;
		waitingText = "Xin chờ...";
	}

	/**
	 * Resets every static field to null, zero or false, including the key flag array, which
	 * cinitclone must rebuild before input is read again.
	 */
	public static void clears()
	{
		currentScreen = activeDialog = menu = inputDialog = null;
		background = skin = null;
		textFont = inputFont = smallFont = labelFont = titleFont = boldFont = font = null;
		listView = scroller = null;
		screenWidth = screenHeight = centerX = centerY = sizeMode = pointerX = pointerY = 0;
		pointerPressed = pointerReleased = showNetworkStatus = highQuality = false;
		keyPressed = null;
		waitingText = null;
		instance = null;
	}

	public GameCanvas()
	{
		setFullScreenMode(true);
		sizeChanged(getWidth(), getHeight());
		instance = this;
	}

	protected void sizeChanged(int width, int height)
	{
		screenWidth = width;
		screenHeight = height;
		centerX = width / 2;
		centerY = height / 2;
	}

	public void run()
	{
		while (GameMidlet.instance != null)
		{
			synchronized (this)
			{
				MessageHandler.dispatch();

				if (keys.size() > 0)
				{
					press(((Integer) keys.elementAt(0)).intValue());
					keys.removeElementAt(0);
				}

				currentScreen.update();
				(activeDialog != null ? activeDialog : currentScreen).updateTick();
				listView.update();
				pointerPressed = pointerReleased = false;
				clearKeys();
			}

			// paint locks this canvas on the event thread, and serviceRepaints waits for it, so
			// both calls stay outside the lock.
			repaint();
			serviceRepaints();

			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	protected synchronized void paint(Graphics g)
	{
		currentScreen.paint(g);
		CanvasScreen screen = currentScreen;

		if (activeDialog != null)
		{
			resetGraphics(g);
			activeDialog.paint(g);
			screen = activeDialog;
		}

		resetGraphics(g);
		int y = screenHeight - CanvasScreen.softkeyBarHeight;
		g.setColor(0);
		g.fillRect(0, y, screenWidth, CanvasScreen.softkeyBarHeight);
		Command[] commands = { screen.leftCommand, screen.centerCommand, screen.rightCommand };

		for (int i = 0; i < 3; i++)
		{
			if (commands[i] != null)
			{
				String caption = commands[i].caption;
				// Left text starts 2 px from the edge, centre text is centred on centerX, and
				// right text is shifted by its width so it ends 2 px from the right edge.
				font.drawString(g, caption, i == 0 ? 2 : i == 1 ? centerX : screenWidth - 2 - font.stringWidth(caption), y + 2, i == 1 ? 2 : 0);
			}
		}
	}

	protected void keyPressed(int code)
	{
		keys.addElement(new Integer(code));
	}

	/**
	 * Softkey codes run the left, centre or right command of the dialog or screen that has focus.
	 * Other positive codes go to onKey, and the rest set a flag from their game action; for
	 * example DOWN sets keyPressed[8]. A softkey with no command falls through and sets a flag.
	 */
	private void press(int code)
	{
		CanvasScreen screen = activeDialog != null ? activeDialog : currentScreen;
		Command command = code == -6 ? screen.leftCommand : code == -5 ? screen.centerCommand : code == -7 ? screen.rightCommand : null;

		if (command != null)
		{
			command.action.execute();
		}
		else if (code > 0)
		{
			screen.onKey(code);
		}
		else
		{
			int action = getGameAction(code);
			keyPressed[action == UP ? 2 : action == DOWN ? 8 : action == LEFT ? 4 : action == RIGHT ? 6 : action == FIRE ? 5 : 0] = true;
		}
	}

	protected synchronized void pointerPressed(int x, int y)
	{
		pointerX = x;
		pointerY = y;
		pointerPressed = true;
	}

	protected synchronized void pointerReleased(int x, int y)
	{
		pointerX = x;
		pointerY = y;
		pointerReleased = true;
	}

	/**
	 * This is the action of every Popup's right softkey, so it closes whatever dialog is open.
	 */
	public void execute()
	{
		closePopup();
	}

	public static boolean isKeyPressed(int key)
	{
		return keyPressed[key];
	}

	public static boolean isPointerIn(int x, int y, int width, int height)
	{
		return pointerX >= x && pointerX < x + width && pointerY >= y && pointerY < y + height;
	}

	public static void clearKeys()
	{
		for (int i = 0; i < keyPressed.length; i++)
		{
			keyPressed[i] = false;
		}
	}

	public static void resetGraphics(Graphics g)
	{
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, screenWidth, screenHeight);
	}

	/**
	 * Each helper builds a new Popup, and open makes it the active dialog in place of any other.
	 * The captions passed decide which softkeys appear, and the right one only closes the dialog.
	 */
	public static void showAlert(String text)
	{
		new Popup().open(text, null, null, null, "OK", null);
	}

	public static void setWaitingText(String text)
	{
		waitingText = text;
	}

	public static void showWaiting()
	{
		new Popup().open(waitingText, null, null, null, null, "Hủy");
	}

	public static void showLoading()
	{
		showWaiting();
	}

	public static void hideLoading()
	{
		closePopup();
	}

	public static void closePopup()
	{
		activeDialog = null;
	}

	public static void showConfirm(String text, Action action)
	{
		new Popup().open(text, null, action, "Có", null, "Không");
	}

	public static void showOptionDialog(String title, Vector items)
	{
		new Popup().open(title, items, null, null, "Chọn", "Đóng");
	}
}
