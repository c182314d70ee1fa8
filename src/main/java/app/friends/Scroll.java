/*
 * Keeps the friend list's selected row in view by moving a shared offset and reporting it to the
 * scroll bar.
 */
package app.friends;

import app.main.MainCanvas;

public final class Scroll {
    public static int offset;
    public static int range;
    public boolean visible;
    private int top;
    private int itemHeight;
    private int viewHeight;

    public void configure(int x, int y, int itemWidth, int itemHeight, int width, int contentHeight, int viewWidth,
            int viewHeight, int count) {
        top = y;
        this.itemHeight = itemHeight;
        this.viewHeight = viewHeight;
        range = contentHeight - viewHeight;
        ScrollBar.instance().setPosition(offset = 0, range);
        visible = true;
    }

    public void update() {
        FriendListScreen list = FriendListScreen.instance;
        int move = MainCanvas.keyStates[8] ? 1 : MainCanvas.keyStates[2] ? -1 : 0;
        boolean tap = MainCanvas.pointerPressed && !MainCanvas.menu.visible;
        if (visible && MainCanvas.currentScreen == list && (move != 0 || tap)) {
            // A tap maps pointer y to a row: top 40, row height 20, offset 60 and pointer y 75
            // give (75 - 40 + 60) / 20 = 4.
            list.selectItem(tap ? (MainCanvas.pointerY - top + offset) / itemHeight : list.selectedIndex + move, tap);
            // Read after selectItem, so the clamp uses whatever selection that call left.
            int y = list.selectedIndex * itemHeight;
            // Clamps so the selected row fits: row y 200, height 20, view 100 and offset 60 give
            // max(60, 120) = 120.
            offset = Math.max(Math.min(offset, y), y + itemHeight - viewHeight);
            ScrollBar.instance().setPosition(offset, range);
        }
    }
}
