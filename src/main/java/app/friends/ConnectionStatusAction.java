/*
 * Shows a message chosen by whether Session currently marks the socket connection as open.
 */
package app.friends;

import app.main.MainCanvas;

public final class ConnectionStatusAction implements Action {
    ConnectionStatusAction(LoginScreen screen) {
    }

    public final void run() {
        MainCanvas.showMessage(ConnectionStatus.getInstance().connected ? "Đã kết nối" : "Chưa kết nối");
    }
}
