/*
 * A single no-argument callback that commands, menus and dialogs invoke when chosen.
 */
package app.friends;

public interface Action {
    void run();
}
