/*
 * Sends the text typed in the dialog manager's field as a chat line for the dialog at position
 * currentId, appends it locally under the local friend's name, then clears the field.
 */
package app.friends;

import app.main.GameMidlet;

public final class ChatCommand implements Action {
    private DialogManager manager;

    ChatCommand(DialogManager manager) {
        this.manager = manager;
    }

    public final void run() {
        Dialog dialog = manager.getDialog(manager.currentId);
        String text = manager.field.getText();
        Session session = NetworkManager.getSession();
        session.beginMessage((byte) -43);
        session.writeInt(dialog.id);
        session.writeString(text);
        session.send();
        dialog.setText(dialog.text + "\n" + GameMidlet.localFriend.name + ": " + text);
        manager.field.setText("");
    }
}
