/*
 * Prompt that opens a text field centred vertically, feeds it keys and runs the given action when
 * key -6 or -5 arrives.
 */
package app.friends;

import javax.microedition.lcdui.Graphics;

import app.main.MainCanvas;

public final class TextInputScreen {
    public TextField field = new TextField();
    private String title;
    private Action onOk;

    public void open(String title, Action onOk, int inputType) {
        this.title = title;
        this.onOk = onOk;
        field.setText("");
        field.setInputType(inputType);
        field.setFocused(true);
        field.x = 16;
        field.y = MainCanvas.centerY;
        field.width = MainCanvas.screenWidth - 32;
        field.height = BaseScreen.lineHeight + 2;
    }

    public void keyPressed(int key) {
        if (key == -6 || key == -5) {
            MainCanvas.activeInput = null;
            onOk.run();
        } else if (key == -7)
            field.run();
        else
            field.keyPressed(key);
    }

    public void paint(Graphics g) {
        g.setColor(0x203050);
        // The panel runs from lineHeight + 6 above the field's top to lineHeight + 6 below it;
        // with lineHeight 12 that is y - 18 to y + 18 around the 14-pixel field.
        g.fillRect(10, field.y - BaseScreen.lineHeight - 6, MainCanvas.screenWidth - 20, 2 * BaseScreen.lineHeight + 12);
        MainCanvas.font.drawText(g, title, MainCanvas.centerX, field.y - BaseScreen.lineHeight - 3, 2);
        field.paint(g);
        MainCanvas.drawCommands(g, "OK", null, field.command.label);
    }
}
