/*
 * Sends message -44 with id, type and the screen's selectedIndex, read when the command runs
 * rather than when it is built.
 */
package unnamed;

public final class SelectListener implements Action
{
	private FriendListScreen screen;
	private int id;
	private byte type;

	SelectListener(FriendListScreen screen, int id, byte type)
	{
		this.screen = screen;
		this.id = id;
		this.type = type;
	}

	public final void execute()
	{
		NetworkState.getInstance().sendChoice((byte) -44, id, type, screen.selectedIndex);
	}
}
