/*
 * Main screen that lays out the active friends in a grid, lets two key states move the selection
 * and opens a two-entry menu. update makes it current, adds the local friend once while sending
 * code -47, then shows modal dialogs through DialogManager with itself as the return screen.
 */
package app.friends;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.main.GameMidlet;
import app.main.MainCanvas;

public final class Navigator extends BaseScreen implements Action {
    private static Navigator instance;
    public Vector commands = new Vector();
    public EffectCache effects = new EffectCache();
    public int selected;

    public static Navigator instance() {
        if (instance == null)
            instance = new Navigator();
        return instance;
    }

    public Navigator() {
        menuCommand = new Command("Menu", this);
        commands.addElement(new Command("Bạn bè", new Action() {
            public void run() {
                FriendListScreen.getInstance().openFriendList();
            }
        }));
        commands.addElement(new Command("Kết bạn", new Action() {
            public void run() {
                // Passes null when the selection lies past the end of the active list.
                FriendManager.handleFriendRequest(selected < EffectCache.activeEffects.size()
                        ? (Friend) EffectCache.activeEffects.elementAt(selected) : null);
            }
        }));
    }

    public final void update() {
        load();
        if (EffectCache.findEffect(GameMidlet.localFriend.id) == null) {
            EffectCache.activeEffects.addElement(GameMidlet.localFriend);
            Session session = NetworkManager.getSession();
            session.beginMessage((byte) -47);
            session.send();
        }
        DialogManager manager = DialogManager.getInstance();
        // Each modal dialog is shown in turn, so the last modal one in the list ends up current.
        for (int i = 0; i < manager.dialogs.size(); i++)
            if (manager.getDialog(i).modal) {
                manager.currentId = i;
                manager.push(this);
                manager.show();
            }
    }

    public final void tick() {
        int count = EffectCache.activeEffects.size();
        // Adding count - 1 steps back without a negative result: with 3 friends, going back from 0
        // lands on 2.
        if (MainCanvas.keyStates[4] || MainCanvas.keyStates[6])
            selected = (selected + (MainCanvas.keyStates[6] ? 1 : count - 1)) % count;
    }

    public final void run() {
        MainCanvas.menu.show(commands, 0);
    }

    public final void paint(Graphics g) {
        MainCanvas.background.clear(g);
        g.drawImage(EffectCache.backgroundImage, 0, 0, 0);
        for (int i = 0; i < EffectCache.activeEffects.size(); i++) {
            Friend friend = (Friend) EffectCache.activeEffects.elementAt(i);
            // Three columns 58 pixels apart and rows 62 apart; index 4 sits at x 88, y 112.
            int x = 30 + i % 3 * 58;
            int y = 50 + i / 3 * 62;
            friend.draw(g, x, y, i == selected);
            if (i == selected)
                MainCanvas.painter.drawHighlight(g, x - 29, y, 58, BaseScreen.lineHeight);
            // The name is centred on x, followed by the state when it is not zero.
            MainCanvas.font.drawText(g, friend.name + (friend.state != 0 ? " " + friend.state : ""), x, y, 2);
            // Options are drawn from page onward, each one line higher than the last, above the
            // cell.
            for (int j = friend.page; friend.options != null && j < friend.options.size(); j++)
                MainCanvas.font.drawText(g, (String) friend.options.elementAt(j), x - 28, y - 36 - j * BaseScreen.lineHeight, 0);
        }
        super.paint(g);
    }
}
