package app.friends;

import app.main.MainCanvas;

public final class ForgotPasswordNameAction implements Action {
    private ForgotPasswordAction screen;

    ForgotPasswordNameAction(ForgotPasswordAction screen) {
        this.screen = screen;
    }

    public final void run() {
        String name;
        if ((name = MainCanvas.inputScreen.field.getText()).equals(""))
            return;
        ForgotPasswordAction action;
        (action = screen).screen.promptAccountName();
    }
}
