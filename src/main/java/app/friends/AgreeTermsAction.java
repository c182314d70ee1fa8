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
        Session _session = session;
        session.beginMessage((byte) -30);
        _session.writeString(account);
        _session.send();
    }
}
