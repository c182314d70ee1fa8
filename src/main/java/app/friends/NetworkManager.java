/*
 * Holds the one Session all senders share, created when the class loads.
 */
package app.friends;

public final class NetworkManager {
    private static Session session = new Session();

    public static Session getSession() {
        return session;
    }
}
