/*
 * Chat screen with one tab per conversation, reached through a shared instance. Each tick the
 * right and left flags cycle the tab, the tab's command becomes the centre softkey and the field
 * updates, while typed keys go to the field. paint draws the tab name as a header, the field at
 * the bottom and the newest messages just above it. The right softkey returns to the screen given
 * to setPreviousScreen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ChatScreen extends CanvasScreen implements Action
{
	public static ChatTab defaultTab = new ChatTab("", 0, null, null, false);
	private static ChatScreen instance;
	public Vector tabs = new Vector();
	public int currentIndex;
	private CanvasScreen previousScreen;
	public InputField field = new InputField();

	public ChatScreen()
	{
		field.setFocused(true);
		// The field's delete command becomes the left softkey.
		leftCommand = field.deleteCommand;
		rightCommand = new Command("Đóng", this);
	}

	public static ChatScreen getInstance()
	{
		if (instance == null)
		{
			instance = new ChatScreen();
		}

		return instance;
	}

	public ChatTab findChat(int userId)
	{
		for (int i = 0; i < tabs.size(); i++)
		{
			if (((ChatTab) tabs.elementAt(i)).userId == userId)
			{
				return (ChatTab) tabs.elementAt(i);
			}
		}

		return null;
	}

	public void addChat(ChatTab tab)
	{
		tabs.addElement(tab);
	}

	public void show()
	{
		onShow();
	}

	public void setPreviousScreen(CanvasScreen screen)
	{
		previousScreen = screen;
	}

	public void execute()
	{
		// setPreviousScreen must have been called before this runs.
		previousScreen.goBack();
	}

	public void updateTick()
	{
		// Adding tabs.size() keeps the sum positive before the modulo: with 3 tabs at index 0,
		// left gives (0+3-1)%3 = 2. tabs must not be empty.
		currentIndex = (currentIndex + tabs.size() + (GameCanvas.keyPressed[6] ? 1 : GameCanvas.keyPressed[4] ? -1 : 0)) % tabs.size();
		centerCommand = ((ChatTab) tabs.elementAt(currentIndex)).command;
		field.update();
	}

	public void onKey(int key)
	{
		field.handleKey(key);
	}

	public void paint(Graphics g)
	{
		ChatTab tab = (ChatTab) tabs.elementAt(currentIndex);
		GameCanvas.background.drawBackground(g);
		GameCanvas.skin.paintHeader(g, "< " + tab.name + " >", "", "");
		int y = GameCanvas.screenHeight - CanvasScreen.softkeyBarHeight - CanvasScreen.lineHeight - 4;
		field.posX = 2;
		field.posY = y;
		field.width = GameCanvas.screenWidth - 4;
		field.height = CanvasScreen.lineHeight;
		field.paint(g);
		g.setClip(0, TitleBar.getInstance().top + CanvasScreen.lineHeight, GameCanvas.screenWidth, y);

		// Messages and their lines are walked backwards, and y moves up before each draw, so the
		// newest line sits just above the field.
		for (int i = tab.messages.size() - 1; i >= 0; i--)
		{
			Vector lines = GameCanvas.font.wrap((String) tab.messages.elementAt(i), GameCanvas.screenWidth - 8);

			for (int j = lines.size() - 1; j >= 0; j--)
			{
				GameCanvas.font.drawString(g, (String) lines.elementAt(j), 4, y -= CanvasScreen.lineHeight, 0);
			}
		}
	}
}
