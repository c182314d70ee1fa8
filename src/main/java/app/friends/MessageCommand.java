/*
 * Command action that asks its friend list screen to open a chat.
 */
package app.friends;

public final class MessageCommand implements Action {
    private FriendListScreen screen;

    MessageCommand(FriendListScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.openChat();
    }
}
