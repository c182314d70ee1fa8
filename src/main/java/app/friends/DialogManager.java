/*
 * Keeps the open dialogs in a list and serves as the screen that shows one of them; currentId is a
 * list position, which tick steps and show turns into command slots. push must set the return
 * screen before show, close or the close command is used, since each hands control back through
 * its refreshView.
 */
package app.friends;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.main.MainCanvas;
import app.main.Menu;

public final class DialogManager extends BaseScreen implements Action {
    public static Dialog defaults = new Dialog("", 0, null, null, false);
    private static DialogManager instance;
    public Vector dialogs = new Vector();
    public int currentId;
    public TextField field = new TextField();
    private Command close = new Command("Đóng", this);
    private BaseScreen previous;

    public static DialogManager getInstance() {
        if (instance == null)
            instance = new DialogManager();
        return instance;
    }

    public Dialog getDialog(int index) {
        return (Dialog) dialogs.elementAt(index);
    }

    public Dialog findDialog(int id) {
        for (int i = 0; i < dialogs.size(); i++)
            if (getDialog(i).id == id)
                return getDialog(i);
        return null;
    }

    public void add(Dialog dialog) {
        dialogs.addElement(dialog);
    }

    public void close(Dialog dialog) {
        dialogs.removeElement(dialog);
        previous.refreshView();
    }

    public void push(BaseScreen screen) {
        previous = screen;
    }

    public final void show() {
        Dialog dialog = getDialog(currentId);
        command = dialog.command;
        // Closable dialogs get the close command and the field's delete command; other dialogs
        // show their style command and no menu command.
        focusCommand = dialog.closable ? close : dialog.style;
        menuCommand = dialog.closable ? field.command : null;
        super.show();
    }

    public final void run() {
        previous.refreshView();
    }

    public final void tick() {
        int count = dialogs.size();
        if (MainCanvas.keyStates[4] || MainCanvas.keyStates[6]) {
            // Adding count - 1 instead of subtracting 1 keeps the modulo non-negative; with 3
            // dialogs, stepping back from 0 gives (0 + 2) % 3 = 2.
            currentId = (currentId + (MainCanvas.keyStates[6] ? 1 : count - 1)) % count;
            show();
        }
        field.update();
    }

    public final void keyPressed(int key) {
        field.keyPressed(key);
    }

    public final void paint(Graphics g) {
        Dialog dialog = getDialog(currentId);
        MainCanvas.background.clear(g);
        MainCanvas.painter.drawTitle(g, dialogs.size() > 1 ? "< " + dialog.title + " >" : dialog.title, "", "");
        int top = Viewport.instance().offsetY + BaseScreen.lineHeight;
        int bottom = MainCanvas.screenHeight - MainCanvas.softkeyBarHeight - 4;
        if (dialog.closable) {
            bottom -= BaseScreen.lineHeight + 2;
            field.x = 2;
            field.y = bottom;
            field.width = MainCanvas.screenWidth - 4;
            field.height = BaseScreen.lineHeight + 2;
            field.paint(g);
        }
        g.setClip(0, top, MainCanvas.screenWidth, bottom - top);
        // Starts at the smaller of top and bottom minus wrap's result for a null Graphics: with
        // top 20, bottom 200 and a result of 300 it starts at -100, and the clip hides what lies
        // above top.
        Menu.wrap(g, dialog.text, Math.min(top, bottom - Menu.wrap(null, dialog.text, 0)));
        super.paint(g);
    }
}
