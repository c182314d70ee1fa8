/*
 * Callback for the forgot-password name input. It ignores an empty entry; otherwise it reaches the
 * login screen through the stored action and opens the account-name prompt.
 */
package app.friends;

import app.main.MainCanvas;

public final class ForgotPasswordNameAction implements Action {
    private ForgotPasswordAction action;

    ForgotPasswordNameAction(ForgotPasswordAction action) {
        this.action = action;
    }

    public final void run() {
        if (MainCanvas.inputScreen.field.getText().equals(""))
            return;
        action.screen.promptAccountName();
    }
}
