package unnamed;

public class GameDataManager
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
	}
}
