/*
 * Action with two roles: with index -1 it opens a menu with one entry per label, each a copy bound
 * to that label's position; a copy with an index sends code -45 with the id, flag and the codes
 * entry at that position, so choosing the second entry sends codes[1].
 */
package app.friends;

import java.util.Vector;

import app.main.MainCanvas;

public final class MenuCommand implements Action {
    private String[] labels;
    private int id;
    private byte flag;
    private byte[] codes;
    private int index = -1;

    MenuCommand(FriendListScreen screen, String key, String[] labels, int id, byte flag, byte[] codes) {
        this.labels = labels;
        this.id = id;
        this.flag = flag;
        this.codes = codes;
    }

    public final void run() {
        if (index >= 0) {
            NetworkManager.getSession().sendChoice((byte) -45, id, flag, codes[index]);
            return;
        }
        Vector commands = new Vector();
        for (int i = 0; i < labels.length; i++) {
            MenuCommand entry = new MenuCommand(null, null, labels, id, flag, codes);
            entry.index = i;
            commands.addElement(new Command(labels[i], entry));
        }
        MainCanvas.menu.show(commands, 0);
    }
}
