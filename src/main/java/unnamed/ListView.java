/*
 * Scrolls the friend list. update turns up, down and pointer presses into a new selection on
 * FriendListScreen, then scrollTo moves the shared static scroll offset so that row is visible and
 * passes it to ScrollBar.
 */
package unnamed;

import main.GameCanvas;

public final class ListView
{
	public static int scrollY;
	public static int targetScrollY;
	public boolean active;
	private int top;
	private int columns = 1;
	private int itemHeight;
	private int viewHeight;

	public void setup(int x, int y, int itemWidth, int itemHeight, int width, int contentHeight, int viewWidth, int viewHeight, int count)
	{
		top = y;
		columns = width / itemWidth;
		this.itemHeight = itemHeight;
		this.viewHeight = viewHeight;
		scrollY = targetScrollY = 0;
		active = true;
	}

	public void scrollTo(int index)
	{
		int y = index / columns * itemHeight;
		// Clamps the scroll so the row fits in the view. With itemHeight 20, viewHeight 100 and
		// scroll 0, index 7 gives y 140 and a scroll of max(0, 60) = 60.
		scrollY = targetScrollY = Math.max(Math.min(targetScrollY, y), y + itemHeight - viewHeight);
		ScrollBar.getInstance().update(scrollY, targetScrollY);
	}

	public void update()
	{
		FriendListScreen list = FriendListScreen.instance;
		int move = GameCanvas.keyPressed[8] ? 1 : GameCanvas.keyPressed[2] ? -1 : 0;

		if (active && GameCanvas.currentScreen == list && GameCanvas.activeDialog == null && (move != 0 || GameCanvas.pointerPressed))
		{
			list.select(GameCanvas.pointerPressed ? (GameCanvas.pointerY - top + scrollY) / itemHeight : list.selectedIndex + move, GameCanvas.pointerPressed);
			scrollTo(list.selectedIndex);
		}
	}
}
