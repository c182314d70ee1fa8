package unnamed;

public final class ChatListener implements Action
{
	ChatListener(ChatScreen screen)
	{
	}

	public final void execute()
	{
	}
}
