package unnamed;

public final class SelectListener implements Action
{
	SelectListener(FriendListScreen screen, int id, byte type)
	{
	}

	public final void execute()
	{
	}
}
