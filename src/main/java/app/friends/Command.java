/*
 * Pairs a label drawn by screens with the Action run when it is chosen.
 */
package app.friends;

public final class Command {
    public String label;
    public Action action;

    public Command(String label, Action action) {
        this.label = label;
        this.action = action;
    }
}
