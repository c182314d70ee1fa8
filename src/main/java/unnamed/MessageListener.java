/*
 * Opens a chat on its FriendListScreen when the command executes.
 */
package unnamed;

public final class MessageListener implements Action
{
	private FriendListScreen screen;

	MessageListener(FriendListScreen screen)
	{
		this.screen = screen;
	}

	public final void execute()
	{
		screen.openChat();
	}
}
