/*
 * Accept entry of the registration terms menu: shows a waiting prompt, keeps the typed password in
 * LoginScreen.registerPassword, and sends the lowercased username in a message of type -30.
 */
package unnamed;

import main.GameState;

public final class AcceptTermsAction implements Action
{
	private LoginScreen owner;

	AcceptTermsAction(LoginScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		GameState.setWaitingText("Đang đăng ký");
		GameState.showWaiting();
		LoginScreen.registerPassword = owner.passField.getText();
		NetworkState service = NetworkState.getInstance();
		String username = owner.userField.getText().toLowerCase();
		service.beginMessage((byte) -30);
		service.writeString(username);
		service.sendMessage();
	}
}
