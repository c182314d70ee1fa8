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
                handle(data[0], new DataInputStream(new ByteArrayInputStream(data, 1, data.length - 1)));
            } catch (IOException e) {
            }
        }
    }

    private static void handle(int code, DataInputStream in) throws IOException {
        LoginScreen screen = LoginScreen.getInstance();
        if (code == 0) {
            MainCanvas.setStatus("Cancel");
            MainCanvas.hideDialog();
        } else if (code == -2) {
            if (in.readBoolean()) {
                screen.saveCredentials();
                Friend friend = new Friend();
                friend.id = in.readInt();
                friend.name = in.readUTF();
                GameMidlet.localFriend = friend;
                MainCanvas.refresh();
                Navigator.instance().update();
            } else
                MainCanvas.showMessage(in.readUTF());
        } else if (code == -30) {
            if (in.readBoolean()) {
                Session session = NetworkManager.getSession();
                session.writeByte((byte) -31);
                session.writeString(screen.accountField.getText().toLowerCase());
                session.writeString(LoginScreen.lastAccount);
                session.send();
            } else
                MainCanvas.showMessage(in.readUTF());
        } else if (code == -31) {
            boolean ok = in.readBoolean();
            MainCanvas.showMessage(in.readUTF());
            if (ok)
                new LoginModeAction(screen).run();
        }
    }
}
