/*
 * Shows a singleton overlay grid of Command entries, one Vector per tab and five cells to a row,
 * drawn over the screen that was current when enter() ran. enter() records that parent and pushes
 * the tab bar screenHeight + 50 pixels down, and each update() halves that offset so the bar
 * slides up. update() also recounts rows and makes the selected entry the left command.
 * handleInput() moves the selection with keys and switches tabs at row edges or on taps beside the
 * tab label. setItems() must supply the lists before update() or render(), and pendingItems holds
 * one Command per tab whose caption titles it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ItemGrid extends CanvasScreen
{

	public static ItemGrid instance;
	private static int panelX;
	private static int panelY;
	private static int panelWidth;
	private static int panelHeight;
	private static int itemSize;
	private static int columnCount;
	private static int rowCount;
	private static int layoutMode;
	private static int visibleCount;
	private static int currentTab;
	private Vector itemLists[];
	private static int selectedIndex;
	public static boolean ready;
	private static int scrollOffset;
	private static int slideOffset;
	static Vector pendingItems;
	public static CanvasScreen parentScreen;
	private int scrollVelocity;
	private int lastInputTime;
	public boolean dirty;
	private static int headerHeight;
	private static int footerHeight;
	private boolean touchPending;
	private boolean focused;
	private int maxHeight = 80 * ScreenMetrics.scale;

	/**
	 * Registers as number 0 with Static, whose cinitclones(0) and clears(0) call back into this
	 * class.
	 */
	static
	{
		Static.regClass(0);
		cinitclone();
	}

	/**
	 * Restores the static defaults of five columns, selection 0 and an empty pendingItems; runs at
	 * class load and again through Static.cinitclones(0).
	 */
	public static void cinitclone()
	{
		columnCount = 5;
		layoutMode = 5;
		selectedIndex = 0;
		ready = false;
		scrollOffset = 0;
		slideOffset = 0;
		pendingItems = new Vector();
		headerHeight = 0;
	}

	/**
	 * Creates the grid lazily; after clears() nulls instance, the next call builds a new one and
	 * reruns the constructor's layout.
	 */
	public static ItemGrid getInstance()
	{
		if(instance == null)
			instance = new ItemGrid();
		return instance;
	}

	@Override
	public final void enter()
	{
		// The screen underneath keeps updating and is painted first, so the grid overlays it.
		parentScreen = GameCanvas.currentScreen;
		// Starts the tab bar 50 pixels below the screen bottom; update() eases it up to panelY.
		scrollVelocity = GameCanvas.screenHeight + 50;
		lastInputTime = (int)(System.currentTimeMillis() / 1000L);
		headerHeight = 86;
		if(GameCanvas.sizeMode != 0)
			headerHeight = 86 + 20 * 2 * GameCanvas.sizeMode;
		TabBar.getInstance().selectTab(pendingItems, currentTab);
		super.enter();
	}

	public ItemGrid()
	{
		visibleCount = GameCanvas.smallFont.getHeight() + 2;
		// Cell size is 24 pixels times the scale, or a fixed 35 in size mode 1; the panel holds
		// five columns by six rows plus margins, so scale 1 with padding 0 gives 133 by 154.
		itemSize = 24 * ScreenMetrics.scale;
		if(GameCanvas.sizeMode == 1)
			itemSize = 35;
		panelWidth = itemSize * 5 + 11 + ScreenMetrics.padding + 2;
		panelHeight = itemSize * 6 + 10 + ScreenMetrics.padding;
		layout();
		rightCommand = new Command("\u0110\u00f3ng", new CloseAction(this));
		centerCommand = new Command("Ch\u1ecdn", new SelectAction(this));
		footerHeight = 25 * (2 - ScreenMetrics.scale) + 40 * (GameCanvas.sizeMode + 1) + 10 * (ScreenMetrics.scale - 1);
	}

	/**
	 * Centres five cells on centerX and the panel in the height above the softkey bar, then aligns
	 * the tab bar's left edge with it; itemSize and panelHeight must already be set.
	 */
	public static void layout()
	{
		panelX = GameCanvas.centerX - itemSize * 5 / 2;
		panelY = (GameCanvas.screenHeight - CanvasScreen.softkeyBarHeight) / 2 - panelHeight / 2;
		TabBar.getInstance().left = panelX;
	}

	@Override
	public final void update()
	{
		pendingItems.elementAt(currentTab);
		parentScreen.update();
		TabBar.getInstance().top = panelY + scrollVelocity;
		// Each call adds minus half the offset, rounded down by the shift, so 370 goes 185, 92,
		// 46, 23, 11, 5, 2, 1, 0. A negative offset stalls at -1 because 1 shifts to 0, so it is
		// zeroed below.
		if(scrollVelocity != 0)
			 scrollVelocity += -scrollVelocity >> 1;
		if(scrollVelocity == -1)
			 scrollVelocity = 0;
		// Ceiling division: 7 entries in five columns give (7 + 4) / 5 = 2 rows.
		rowCount = (itemLists[currentTab].size() + columnCount - 1) / columnCount;
		// When the selection is past the end of the tab's list, as on an empty tab, there is no
		// left command.
		if(itemLists[currentTab] != null && selectedIndex < itemLists[currentTab].size())
			leftCommand = (Command)itemLists[currentTab].elementAt(selectedIndex);
		else
			leftCommand = null;
	}

	@Override
	public final void handleInput()
	{
		// Key 2 moves up one row, key 8 down one row, and keys 4 and 6 step within a row; stepping
		// off a row's first or fifth column, or any step while columnCount is 1, switches tab
		// instead.
		if(!GameCanvas.isKeyPressed(2))
		{
			if(GameCanvas.isKeyPressed(4))
			{
				if(selectedIndex % columnCount != 0 && columnCount != 1)
					selectedIndex--;
				else
					moveSelection(-1);
				resetTimer();
			} else
			if(GameCanvas.isKeyPressed(6))
			{
				if(selectedIndex % columnCount != 4 && columnCount != 1)
					selectedIndex++;
				else
					moveSelection(1);
				resetTimer();
			} else
			if(GameCanvas.isKeyPressed(8))
			{
				// Moves down only if another row exists: with 12 entries in 3 rows, index 6 sits
				// in row 1 and becomes 11.
				if(columnCount == 5 && selectedIndex / 5 + 1 < rowCount)
					selectedIndex += columnCount;
				GameCanvas.scroller.scrollTo(selectedIndex);
				resetTimer();
			}
		} else
		{
			if(columnCount == 5 && selectedIndex >= columnCount)
				selectedIndex -= columnCount;
			GameCanvas.scroller.scrollTo(selectedIndex);
			resetTimer();
		}
		// A press inside the tab bar strip arms the tap, and the release, wherever it lands,
		// decides the tab change.
		if(GameCanvas.pointerPressed && GameCanvas.isPointerIn(0, TabBar.getInstance().top, GameCanvas.screenWidth, TabBar.height))
			touchPending = true;
		if(GameCanvas.pointerReleased && touchPending)
		{
			touchPending = false;
			// a tap left or right of the current tab switches tabs
			int labelWidth = GameCanvas.labelFont.stringWidth(((Command) pendingItems.elementAt(currentTab)).caption) + 10;
			int dx;
			// dx is measured from the centre of the current tab's label: with a 60-pixel label, a
			// release 40 pixels left gives -40 < -30 and goes to the previous tab, while one
			// within 30 pixels does nothing.
			if((dx = GameCanvas.pointerX - (panelX + 5 + currentTab * TabBar.getInstance().tabWidth + labelWidth / 2)) < -labelWidth / 2)
				moveSelection(-1);
			else
			if(dx > labelWidth / 2)
				moveSelection(1);
		}
		super.handleInput();
	}

	public final void setSelection(int index, boolean flag)
	{
		// Choosing the already selected cell with flag set runs the center command before storing
		// the index, so a second tap on a cell selects it.
		if(selectedIndex == index && centerCommand != null && flag)
			centerCommand.action.execute();
		selectedIndex = index;
		resetTimer();
	}

	private void moveSelection(int delta)
	{
		// Tabs wrap: with three tabs, +1 from tab 2 reaches 3 and becomes 0, and -1 from tab 0
		// becomes 2. The new tab starts at entry 0 in single-column mode, and the scroller is set
		// to the area under the tab bar using the rowCount from the last update().
		if((currentTab += delta) == pendingItems.size())
			currentTab = 0;
		if(currentTab < 0)
			currentTab = pendingItems.size() - 1;
		selectedIndex = 0;
		columnCount = 1;
		slideOffset = -itemSize / 2;
		if(layoutMode == 2)
			slideOffset = 0;

		GameCanvas.scroller.setup(panelX + 5, TabBar.getInstance().top + TabBar.height + ScreenMetrics.padding, itemSize, itemSize, itemSize * 5, itemSize * rowCount, itemSize * 5, layoutMode * itemSize - slideOffset, 1);
		resetTimer();
		TabBar.getInstance().selectTab(pendingItems, currentTab);
	}

	/**
	 * Restarts the idle timer, measured in whole seconds since the epoch.
	 */
	private void resetTimer()
	{
		lastInputTime = (int)(System.currentTimeMillis() / 1000L);
	}

	public final void setFocused(boolean flag)
	{
		focused = flag;
	}

	@Override
	public final void render(Graphics g)
	{
		// Painted back to front: parent screen, tab bar, then the panel clipped 15 pixels narrower
		// than panelWidth with the tab caption at its origin.
		parentScreen.paint(g);
		GameCanvas.resetGraphics(g);

		TabBar.getInstance().paint(g);
		g.setColor(0);
		// Later drawing, including super.render, is relative to the panel's top-left just under
		// the tab bar.
		g.translate(panelX, TabBar.getInstance().top + TabBar.height + ScreenMetrics.padding);
		g.setClip(0, 0, panelWidth - 15, panelHeight);
		Command command = (Command) pendingItems.elementAt(currentTab);
		GameCanvas.titleFont.drawString(g, command.caption, 0, 0, 2);
		super.render(g);
		GameCanvas.resetGraphics(g);
	}

	static void setItems(ItemGrid grid, Vector lists[])
	{
		// lists is indexed by tab in the same order as pendingItems; update() and activateItem()
		// read lists[currentTab].
		grid.itemLists = lists;
	}

	static void activateItem(ItemGrid grid)
	{
		// Runs the selected entry's action and restarts the idle timer; a selection past the end
		// of the tab's list does nothing.
		if(selectedIndex < grid.itemLists[currentTab].size())
		{
			((Command) grid.itemLists[currentTab].elementAt(selectedIndex)).action.execute();
			grid.resetTimer();
		}
	}

	public static void clears()
	{
		// Drops the singleton and zeroes the static fields; update() divides by columnCount and
		// reads pendingItems, so cinitclone() must run again before the grid is reused.
		instance = null;
		panelX = 0;
		panelY = 0;
		panelWidth = 0;
		panelHeight = 0;
		itemSize = 0;
		columnCount = 0;
		rowCount = 0;
		layoutMode = 0;
		visibleCount = 0;
		currentTab = 0;
		selectedIndex = 0;
		ready = false;
		scrollOffset = 0;
		slideOffset = 0;
		pendingItems = null;
		parentScreen = null;
		headerHeight = 0;
		footerHeight = 0;
	}
}
