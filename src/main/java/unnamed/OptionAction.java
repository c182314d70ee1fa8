package unnamed;

public final class OptionAction implements Action
{
	OptionAction(FriendRequestManager manager, int targetId, int optionType, int index)
	{
	}

	public final void execute()
	{
	}
}
