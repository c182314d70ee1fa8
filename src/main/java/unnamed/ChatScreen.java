package unnamed;

import java.util.Vector;

public final class ChatScreen extends CanvasScreen
{
	public static ChatTab defaultTab = new ChatTab("", 0, null, null, false);
	private static ChatScreen instance;
	public Vector tabs = new Vector();
	public int currentIndex;
	private CanvasScreen previousScreen;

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
}
