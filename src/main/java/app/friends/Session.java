/*
 * Owns the one socket to the game server. Outgoing messages are built with beginMessage and the
 * write calls into a reused buffer, then send opens the socket on first use and writes code,
 * 16-bit length and body; calls on the shared instance must not interleave between beginMessage
 * and send. A reader thread started with each connection queues incoming frames for MessageHandler
 * and marks the link closed when reading fails.
 */
package app.friends;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import app.main.GameMidlet;

public final class Session implements Runnable {
    private StreamConnection connection;
    private DataInputStream in;
    private DataOutputStream out;
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();
    private final DataOutputStream payload = new DataOutputStream(frame);
    private byte code;

    public void beginMessage(byte command) {
        code = command;
        frame.reset();
    }

    public void writeString(String s) {
        try {
            payload.writeUTF(s);
        } catch (IOException e) {
        }
    }

    public void writeInt(int value) {
        try {
            payload.writeInt(value);
        } catch (IOException e) {
        }
    }

    public synchronized void send() {
        try {
            // out doubles as the connected marker; run's error path sets it back to null so the
            // next send reconnects.
            if (out == null) {
                connection = (StreamConnection) Connector.open("socket://" + setting("game.host", "localhost") + ":"
                        + setting("game.port", "19128"));
                in = connection.openDataInputStream();
                out = connection.openDataOutputStream();
                ConnectionStatus.getInstance().connected = true;
                new Thread(this).start();
            }
            out.writeByte(code);
            // A 6-byte body goes out as the code, 0x0006, then the 6 bytes; run reads it back into
            // a 7-byte array.
            out.writeShort(frame.size());
            frame.writeTo(out);
            out.flush();
        } catch (IOException e) {
            // A failure before out is set queues a one-byte zero frame so MessageHandler reacts; a
            // failed write only closes the input stream.
            if (out == null)
                MessageHandler.queue.addElement(new byte[1]);
            else
                try {
                    in.close();
                } catch (IOException closed) {
                }
        }
    }

    public void setKey(int key) {
        beginMessage((byte) -1);
        writeInt(key);
        send();
    }

    public void login(String account, String password, String version) {
        beginMessage((byte) -2);
        writeString(account);
        writeString(password);
        writeString(version);
        send();
    }

    public void requestFriend(int userId) {
        beginMessage((byte) -41);
        writeInt(userId);
        send();
    }

    public void setFriendAccepted(int userId, boolean accepted) {
        beginMessage((byte) -42);
        writeInt(userId);
        // Writes the flag byte straight into the frame buffer; payload wraps that buffer without
        // buffering, so the order is kept.
        frame.write(accepted ? 1 : 0);
        send();
    }

    public void sendChoice(byte command, int id, int type, int choice) {
        beginMessage(command);
        writeInt(id);
        writeInt(type);
        writeInt(choice);
        send();
    }

    public void sendFriendOption(int friendId, int option, int index) {
        sendChoice((byte) -46, friendId, option, index);
    }

    public void run() {
        try {
            while (true) {
                byte command = in.readByte();
                byte[] data = new byte[in.readUnsignedShort() + 1];
                data[0] = command;
                in.readFully(data, 1, data.length - 1);
                MessageHandler.queue.addElement(data);
            }
        } catch (IOException e) {
            synchronized (this) {
                ConnectionStatus.getInstance().connected = false;
                out = null;
            }
            MessageHandler.queue.addElement(new byte[1]);
        }
    }

    /**
     * Looks up the name in the MIDlet's application properties, then system properties, then falls
     * back to the given default.
     */
    private static String setting(String name, String value) {
        String s = GameMidlet.midlet.getAppProperty(name);
        if (s == null)
            s = System.getProperty(name);
        return s == null ? value : s;
    }
}
