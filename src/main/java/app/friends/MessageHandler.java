/*
 * Turns frames that Session's reader thread queues into UI and state changes, on whichever thread
 * calls dispatch. Each queued array holds the command code in byte 0 and the body after it; handle
 * reads the body in the order the sender wrote it and branches on the code. A one-byte zero array,
 * queued when connecting or reading fails, arrives as code 0 with an empty body.
 */
package app.friends;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import app.main.GameMidlet;
import app.main.MainCanvas;

public final class MessageHandler {
    static final Vector queue = new Vector();

    public static void dispatch() {
        while (queue.size() > 0) {
            byte[] data = (byte[]) queue.elementAt(0);
            queue.removeElementAt(0);
            try {
                // A body that runs short ends in EOFException, which drops the rest of that
                // message only; the loop goes on with the next one.
                handle(data[0], new DataInputStream(new ByteArrayInputStream(data, 1, data.length - 1)));
            } catch (IOException e) {
            }
        }
    }

    private static void handle(int code, DataInputStream in) throws IOException {
        LoginScreen screen = LoginScreen.getInstance();
        if (code == 0) {
            MainCanvas.setWaitingText("Cancel");
            MainCanvas.showWaiting();
        } else if (code == -2) {
            // Success saves the login, makes the received id and name the local friend and shows
            // the navigator through its update; failure shows the server's text.
            if (in.readBoolean()) {
                screen.saveCredentials();
                Friend friend = new Friend();
                friend.id = in.readInt();
                friend.name = in.readUTF();
                GameMidlet.localFriend = friend;
                MainCanvas.closePopup();
                Navigator.instance().update();
            } else
                MainCanvas.showMessage(in.readUTF());
        } else if (code == -30) {
            // On success, sends the lower-cased account and the stored registration password as
            // code -31.
            if (in.readBoolean()) {
                Session session = NetworkManager.getSession();
                session.beginMessage((byte) -31);
                session.writeString(screen.accountField.getText().toLowerCase());
                session.writeString(LoginScreen.registerPassword);
                session.send();
            } else
                MainCanvas.showMessage(in.readUTF());
        } else if (code == -31) {
            // The server text is shown either way; only success runs LoginModeAction on the login
            // screen.
            boolean ok = in.readBoolean();
            MainCanvas.showMessage(in.readUTF());
            if (ok)
                new LoginModeAction(screen).run();
        } else if (code == -40) {
            // Everything after the key is stored under it in the friend list cache, then loaded
            // from there.
            String key = in.readUTF();
            byte[] list = new byte[in.available()];
            in.readFully(list);
            FriendListScreen.cache.put(key, list);
            FriendListScreen.getInstance().loadCached(key);
        } else if (code == -41) {
            Friend friend = new Friend();
            friend.id = in.readInt();
            friend.name = in.readUTF();
            FriendManager.getInstance().showFriendRequest(friend, in.readUTF());
        } else if (code == -42) {
            FriendManager.showMessage(in.readBoolean(), in.readUTF());
        } else if (code == -43) {
            // Finds the chat by id, creating a closable one with a ChatCommand when none exists,
            // and appends the line in the same name: text shape ChatCommand uses locally.
            DialogManager manager = DialogManager.getInstance();
            int id = in.readInt();
            String name = in.readUTF();
            Dialog dialog = manager.findDialog(id);
            if (dialog == null)
                manager.add(dialog = new Dialog(name, id, new Command("Chat", new ChatCommand(manager)),
                        DialogManager.defaults.style, true));
            dialog.setText(dialog.text + "\n" + name + ": " + in.readUTF());
        } else if (code == -46) {
            int id = in.readInt();
            int type = in.readInt();
            String title = in.readUTF();
            String[] options = new String[in.readByte()];
            for (int i = 0; i < options.length; i++)
                options[i] = in.readUTF();
            FriendManager.getInstance().showOptions(id, type, title, options);
        } else if (code == -47) {
            // Adds the received friend to the active list unless EffectCache already finds its id.
            Friend friend = new Friend();
            friend.id = in.readInt();
            friend.name = in.readUTF();
            if (EffectCache.findEffect(friend.id) == null)
                EffectCache.activeEffects.addElement(friend);
        } else if (code == -48) {
            FriendManager.setFriendState(in.readInt(), in.readShort());
        } else if (code == -49) {
            int id = in.readInt();
            Vector options = new Vector();
            // A count of zero or below reads no options.
            for (int n = in.readByte(); n > 0; n--)
                options.addElement(in.readUTF());
            FriendManager.setFriendOptions(id, options);
        } else if (code == -50) {
            FriendManager.removeItem(in.readInt(), in.readInt());
        } else if (code == -51) {
            FriendManager.toggleItem(in.readInt(), in.readShort());
        }
    }
}
