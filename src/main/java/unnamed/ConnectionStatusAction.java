package unnamed;

import main.GameState;

public final class ConnectionStatusAction implements Action
{
	ConnectionStatusAction(LoginScreen screen)
	{
	}

	public final void execute()
	{
		GameState.showAlert(Connection.getInstance().connected ? "Đã kết nối" : "Chưa kết nối");
	}
}
