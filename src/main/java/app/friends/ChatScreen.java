/*
 * Single shared screen instance with BaseScreen's default behaviour and no overrides.
 */
package app.friends;

public final class ChatScreen extends BaseScreen {
    private static ChatScreen instance = new ChatScreen();

    public static ChatScreen getInstance() {
        return instance;
    }
}
