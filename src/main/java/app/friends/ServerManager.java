/*
 * Sends code -40 with an empty body; MessageHandler stores incoming code -40 bodies in the friend
 * list cache.
 */
package app.friends;

public final class ServerManager {
    private static ServerManager instance = new ServerManager();

    public static ServerManager getInstance() {
        return instance;
    }

    public void reload() {
        Session session = NetworkManager.getSession();
        session.beginMessage((byte) -40);
        session.send();
    }
}
