package app.friends;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.main.GameMidlet;
import app.main.MainCanvas;

public final class Navigator extends BaseScreen implements Action {
    private static Navigator instance;
    public Vector commands = new Vector();

    public static Navigator instance() {
        if (instance == null)
            instance = new Navigator();
        return instance;
    }

    public Navigator() {
        menuCommand = new Command("Menu", this);
    }

    public final void update() {
        load();
    }

    public final void run() {
        MainCanvas.menu.show(commands, 0);
    }

    public final void paint(Graphics g) {
        MainCanvas.background.clear(g);
        MainCanvas.font.drawText(g, GameMidlet.localFriend.name, MainCanvas.centerX, MainCanvas.bottomY, 2);
        super.paint(g);
    }
}
