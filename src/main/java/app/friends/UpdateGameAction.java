/*
 * Update menu item: opens the publisher's update-check page, with a provider value of 0 appended
 * to its query.
 */
package app.friends;

import app.main.GameMidlet;

public final class UpdateGameAction implements Action {
    UpdateGameAction(LoginScreen screen) {
    }

    public final void run() {
        GameMidlet.openUrl((new StringBuffer("http://wap.publisher.example/?info=checkupdate&game=8&version=2.4.0&provider="))
                .append(0).toString());
    }
}
