/*
 * Update menu entry: opens a fixed update-check address through GameMidlet.openUrl, with provider
 * 0 appended.
 */
package unnamed;

import main.GameMidlet;

public final class UpdateGameAction implements Action
{
	UpdateGameAction(LoginScreen screen)
	{
	}

	public final void execute()
	{
		GameMidlet.openUrl(
				new StringBuffer("http://wap.studio.example/?info=checkupdate&game=8&version=2.4.0&provider=").append(0).toString());
	}
}
