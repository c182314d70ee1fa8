/*
 * Command action that hands its friend list screen to FriendListScreen.resetState when run.
 */
package app.friends;

public final class CloseCommand implements Action {
    private FriendListScreen screen;

    CloseCommand(FriendListScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        FriendListScreen.resetState(screen);
    }
}
