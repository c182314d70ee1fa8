/*
 * Terms entry of the registration menu; it opens a fixed address through GameMidlet.openUrl.
 */
package unnamed;

import main.GameMidlet;

public final class ViewTermsAction implements Action
{
	ViewTermsAction(LoginScreen screen)
	{
	}

	public final void execute()
	{
		GameMidlet.openUrl("Http://Playhub.example");
	}
}
