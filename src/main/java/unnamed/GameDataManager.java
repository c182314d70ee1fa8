/*
 * Shared message writer whose requestFriendList sends message -40 with nothing written after it.
 */
package unnamed;

public class GameDataManager extends MessageWriter
{
	private static GameDataManager instance;

	public static GameDataManager getInstance()
	{
		if (instance == null)
		{
			instance = new GameDataManager();
		}

		return instance;
	}

	public void requestFriendList()
	{
		beginMessage((byte) -40);
		sendMessage();
	}
}
