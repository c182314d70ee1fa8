/*
 * Passes the stored friend list screen to FriendListScreen.reset when run.
 */
package unnamed;

public final class CloseListener implements Action
{
	private FriendListScreen screen;

	CloseListener(FriendListScreen screen)
	{
		this.screen = screen;
	}

	public final void execute()
	{
		FriendListScreen.reset(screen);
	}
}
