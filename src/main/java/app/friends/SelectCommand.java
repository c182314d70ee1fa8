/*
 * Sends code -44 with its id, flag and the list screen's selected index as read when the command
 * runs.
 */
package app.friends;

public final class SelectCommand implements Action {
    private FriendListScreen screen;
    private int id;
    private byte flag;

    SelectCommand(FriendListScreen screen, int id, byte flag) {
        this.screen = screen;
        this.id = id;
        this.flag = flag;
    }

    public final void run() {
        NetworkManager.getSession().sendChoice((byte) -44, id, flag, screen.selectedIndex);
    }
}
