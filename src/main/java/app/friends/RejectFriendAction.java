/*
 * Decline button of a friend-request dialog. It reports the friend id as not accepted to the
 * session and closes the current dialog, leaving the friend list untouched.
 */
package app.friends;

public final class RejectFriendAction implements Action {
    private final Friend friend;

    RejectFriendAction(FriendManager manager, Friend friend) {
        this.friend = friend;
    }

    public final void run() {
        Dialog dialog = DialogManager.getInstance().getDialog(DialogManager.getInstance().currentId);
        NetworkManager.getSession().setFriendAccepted(friend.id, false);
        DialogManager.getInstance().close(dialog);
    }
}
