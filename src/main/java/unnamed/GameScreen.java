package unnamed;

public final class GameScreen extends CanvasScreen
{
	private static GameScreen instance;

	public static GameScreen getInstance()
	{
		if (instance == null)
		{
			instance = new GameScreen();
		}

		return instance;
	}

	public void resume()
	{
		onShow();
	}
}
