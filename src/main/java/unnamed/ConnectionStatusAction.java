/*
 * Shows an alert telling whether the shared connection is marked as connected.
 */
package unnamed;

import main.GameCanvas;

public final class ConnectionStatusAction implements Action
{
	ConnectionStatusAction(LoginScreen screen)
	{
	}

	public final void execute()
	{
		GameCanvas.showAlert(Connection.getInstance().connected ? "Đã kết nối" : "Chưa kết nối");
	}
}
