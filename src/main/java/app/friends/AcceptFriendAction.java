/*
 * Accept button of a friend-request dialog. It reports the friend id as accepted to the session,
 * closes the current dialog and shows a message with the friend's name.
 */
package app.friends;

import app.main.MainCanvas;

public final class AcceptFriendAction implements Action {
    private final Friend friend;

    AcceptFriendAction(FriendManager manager, Friend friend) {
        this.friend = friend;
    }

    public final void run() {
        Dialog dialog = DialogManager.getInstance().getDialog(DialogManager.getInstance().currentId);
        // Skipped when no friend list is loaded, so there is nothing to clear.
        if (FriendListScreen.friends != null) {
            FriendListScreen.getInstance();
            FriendListScreen.clearCache();
        }
        NetworkManager.getSession().setFriendAccepted(friend.id, true);
        DialogManager.getInstance().close(dialog);
        MainCanvas.showMessage((new StringBuffer()).append("Kết bạn với ").append(friend.name).append(".").toString());
    }
}
