/*
 * Holds a single instance whose onShow starts a login through LoginScreen.submitLogin.
 */
package unnamed;

public final class SceneManager
{
	private static SceneManager instance;

	public static SceneManager getInstance()
	{
		if (instance == null)
		{
			instance = new SceneManager();
		}

		return instance;
	}

	public void onShow()
	{
		LoginScreen.getInstance().submitLogin();
	}
}
