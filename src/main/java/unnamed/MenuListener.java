package unnamed;

public final class MenuListener implements Action
{
	MenuListener(FriendListScreen screen, String cacheKey, String[] names, int id, byte type, byte[] paintTypes)
	{
	}

	public final void execute()
	{
	}
}
