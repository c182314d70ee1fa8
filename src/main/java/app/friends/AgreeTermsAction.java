/*
 * Runs when the user accepts the terms after filling in registration. It shows a waiting notice,
 * keeps the typed password in a static, and sends the lower-cased account name in a message opened
 * with type code -30.
 */
package app.friends;

import app.main.MainCanvas;

public final class AgreeTermsAction implements Action {
    private LoginScreen screen;

    AgreeTermsAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        MainCanvas.setWaitingText("Đang đăng ký");
        MainCanvas.showWaiting();
        LoginScreen.registerPassword = screen.passwordField.getText();
        Session session = NetworkManager.getSession();
        String account = screen.accountField.getText().toLowerCase();
        session.beginMessage((byte) -30);
        session.writeString(account);
        session.send();
    }
}
