package unnamed;

import java.util.Vector;

public final class ChatTab
{
	public int userId;
	public Object icon;
	public Vector messages = new Vector();

	public ChatTab(String name, int userId, Command command, Object icon, boolean closable)
	{
		this.userId = userId;
		this.icon = icon;
	}

	public void addMessage(String message)
	{
		messages.addElement(message);
	}
}
