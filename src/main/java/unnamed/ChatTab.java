/*
 * One conversation: the partner's name and user id, a softkey command, an icon and the message
 * strings in arrival order.
 */
package unnamed;

import java.util.Vector;

public final class ChatTab
{
	public String name;
	public int userId;
	public Command command;
	public Object icon;
	public Vector messages = new Vector();

	public ChatTab(String name, int userId, Command command, Object icon, boolean closable)
	{
		this.name = name;
		this.userId = userId;
		this.command = command;
		this.icon = icon;
	}

	public void addMessage(String message)
	{
		messages.addElement(message);
	}
}
