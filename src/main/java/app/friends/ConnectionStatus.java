/*
 * Single shared flag that Session sets when a socket opens and clears when reading fails.
 */
package app.friends;

public final class ConnectionStatus {
    private static ConnectionStatus instance = new ConnectionStatus();
    public boolean connected;

    public static ConnectionStatus getInstance() {
        return instance;
    }
}
