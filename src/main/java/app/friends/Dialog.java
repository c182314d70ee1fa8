/*
 * One conversation or notice held by DialogManager: its title and id, its two commands, whether it
 * takes typed replies, whether Navigator shows it at once, and its accumulated text.
 */
package app.friends;

public final class Dialog {
    public String title;
    public int id;
    public Command command;
    public Command style;
    public boolean closable;
    public boolean modal;
    public String text = "";

    public Dialog(String title, int id, Command command, Command style, boolean closable) {
        this.title = title;
        this.id = id;
        this.command = command;
        this.style = style;
        this.closable = closable;
    }

    public void setText(String text) {
        this.text = text;
    }
}
