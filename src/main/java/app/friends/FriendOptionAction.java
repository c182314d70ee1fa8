/*
 * One choice in a friend options menu; when picked, it sends the friend id, the option kind and
 * the chosen index through the session.
 */
package app.friends;

public final class FriendOptionAction implements Action {
    private final int friendId;
    private final int option;
    private final int index;

    FriendOptionAction(FriendManager manager, int friendId, int option, int index) {
        this.friendId = friendId;
        this.option = option;
        this.index = index;
    }

    public final void run() {
        NetworkManager.getSession().sendFriendOption(friendId, option, index);
    }
}
