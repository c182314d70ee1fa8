/*
 * A singleton screen that lists either players or menu entries decoded from a binary payload, with
 * a marquee-scrolled second line for the selected row. show either asks GameDataManager for the
 * friend list or replays bytes cached in dataCache under cacheKey through parseData. parseData
 * decodes the header, the records and an optional menu, picks the mode, and passes the records to
 * setItems, which stores them in the static items vector. It then sets the title and installs the
 * commands. paint draws only the visible rows of items, and openChat opens or reuses a chat tab
 * for the selected player.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class FriendListScreen extends CanvasScreen {

    public static FriendListScreen instance;
    private CanvasScreen previousScreen;
    /**
     * 0 is the friend list, 5 is menu entries and 6 is another player list; it chooses the paint
     * branch and whether setItems stores the list in friends.
     */
    private int mode;
    /**
     * Static and shared by paint, layoutItems and openChat; reset sets it to null.
     */
    private static Vector items;
    private Command closeCommand;
    /**
     * Null means the friend list has not been received, and show then requests it instead of
     * reading the cache.
     */
    public static Vector friends;
    /**
     * Set in the constructor to 40 * scale, so scale 2 gives 80-pixel rows.
     */
    private int itemHeight;
    public int selectedIndex;
    
    private boolean busy;
    private String title;
    /**
     * When true, no row is highlighted and the marquee does not advance.
     */
    private boolean selectionHidden;
    /**
     * Marquee position of the selected row's second line. Each paint adds 2 and the drawn offset
     * is clamped at 0, so from -20 the text holds still for 10 paints before it scrolls.
     */
    private int scrollOffset;
    /**
     * Key of the friend list in dataCache; parseData compares against it to force mode 0 and the
     * message command.
     */
    public static String cacheKey;
    /**
     * Maps a key to raw payload bytes that loadFromCache feeds to parseData.
     */
    public static Hashtable dataCache;

    static {
        Static.regClass(19);
        cinitclone();
    }

    public static void cinitclone() {
        // Starting with an empty vector lets layoutTitle lay out before any data arrives.
        items = new Vector();
        cacheKey = "friendlist";
        dataCache = new Hashtable();
    }

    public static FriendListScreen getInstance() {
        if (instance == null) {
            instance = new FriendListScreen();
        }
        return instance;
    }

    public final void onEnter() {
        
        selectedIndex = 0;
        rightCommand = closeCommand;
        // Only records the previous screen when coming from elsewhere, so re-entering does not
        // make the screen its own previous screen.
        if (GameCanvas.currentScreen != getInstance()) {
            previousScreen = GameCanvas.currentScreen;
        }
        layoutTitle();
        GameCanvas.hideLoading();
        super.onEnter();
    }

    private void layoutItems() {
        // Viewport height is TitleBar bottom - 5 - (TitleBar.height + 2 * margin); content height
        // is one itemHeight per item, e.g. 7 items at 40 gives 280.
        ScrollBar.getInstance().setup(TitleBar.getInstance().bottom - 5 - (TitleBar.height + 2 * BaseScreen.margin), items.size() * itemHeight, ListView.scrollY);
        GameCanvas.listView.setup(20, TitleBar.getInstance().top + TitleBar.height + BaseScreen.margin, GameCanvas.screenWidth - 40, itemHeight, GameCanvas.screenWidth - 40, items.size() * itemHeight, GameCanvas.screenWidth - 40, TitleBar.getInstance().bottom - 5 - (TitleBar.height + 2 * BaseScreen.margin), items.size());
    }

    public final void layoutTitle() {
        TitleBar.getInstance().setup(title, GameCanvas.screenWidth, GameCanvas.screenHeight - CanvasScreen.softkeyBarHeight, 1);
        // top is overwritten after setup; layoutItems is skipped when items is null, as it is
        // after reset.
        TitleBar.getInstance().top = 15;
        if (items != null) {
            layoutItems();
        }
    }

    public FriendListScreen() {
        busy = false;
        selectionHidden = false;
        scrollOffset = -20;
        closeCommand = new Command("Đóng", new CloseListener(this));
        mode = 0;
        itemHeight = 40 * BaseScreen.scale;
    }

    public final void select(int index, boolean force) {
        // Selecting the already selected index with force runs the center command. It can fire
        // even if the index is out of range, which is then ignored for selection.
        if (force && index == this.selectedIndex && centerCommand != null) {
            centerCommand.action.execute();
        }
        // Any selection restarts the marquee hold.
        scrollOffset = -20;
        if (index >= 0 && index < items.size()) {
            this.selectedIndex = index;
        }

    }

    public final void setSelectionHidden(boolean hidden) {
        selectionHidden = hidden;
    }

    public final void paint(Graphics graphics) {
        GameCanvas.background.drawBackground(graphics);
        GameCanvas.skin.paintFrame(graphics);
        GameCanvas.skin.paintHeader(graphics, title, "", "");
        graphics.translate(0, TitleBar.getInstance().top + TitleBar.height + BaseScreen.margin);
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        int startIndex;
        // First visible row is scrollY / itemHeight, clamped to 0. For example, scrollY 100 with
        // itemHeight 40 gives row 2; with screenHeight 320 the end is 2 + 280/40 + 1 = 10, capped
        // at the item count.
        if ((startIndex = ListView.scrollY / itemHeight) < 0) {
            startIndex = 0;
        }
        int endIndex;
        if ((endIndex = startIndex + (GameCanvas.screenHeight - 40) / itemHeight + 1) > items.size()) {
            endIndex = items.size();
        }

        int rowY;

        if (mode == 5) {
            // rowY is in content coordinates; each row translates by -scrollY and undoes it at the
            // end.
            rowY = 0 + itemHeight * startIndex;
            for (int row = startIndex; row < endIndex; row++) {
                graphics.setClip(0, 0, TitleBar.getInstance().width - 8 - (BaseScreen.scale << 1), TitleBar.getInstance().bottom - 5 - (TitleBar.height + 2 * BaseScreen.margin));
                graphics.translate(0, -ListView.scrollY);
                MenuItem menuItem = (MenuItem) items.elementAt(row);
                int offset = 0;
                if ((!selectionHidden) && row == selectedIndex) {
                    GameCanvas.skin.paintSelection(graphics, 23 + 2 * BaseScreen.scale, rowY + 2, GameCanvas.screenWidth - 46 - 4 * BaseScreen.scale, itemHeight - 4);
                    // The marquee runs only when the cached description width exceeds title width
                    // - 40 and wraps back to -20 past the overflow. For example, width 200 and
                    // description 230 give an overflow of 70, so it wraps when the offset reaches
                    // 72.
                    if (menuItem.descriptionWidth > TitleBar.getInstance().width - 40) {
                        scrollOffset += 2;
                        if (scrollOffset > menuItem.descriptionWidth - (TitleBar.getInstance().width - 40)) {
                            scrollOffset = -20;
                        }
                    }
                    offset = scrollOffset;
                    if (scrollOffset < 0) {
                        offset = 0;
                    }
                }
                int iconOffset = 0;
                if (IconCache.getIcon((short) menuItem.iconId) != null) {
                    // An existing icon pushes the title right by its height plus 4, and the icon
                    // is centred in that gap.
                    iconOffset = IconCache.getIcon((short) menuItem.iconId).getHeight() + 4;
                }
                IconCache.drawIcon(graphics, menuItem.iconId, 30 + iconOffset / 2, rowY + itemHeight / 2 - 12 * BaseScreen.scale + GameCanvas.boldFont.getHeight() / 2, 3);
                GameCanvas.boldFont.drawString(graphics, menuItem.title, iconOffset + 30, rowY + itemHeight / 2 - 12 * BaseScreen.scale, 0);
                GameCanvas.font.drawString(graphics, menuItem.description, 30 - offset, rowY + itemHeight / 2 + 3 * BaseScreen.scale, 0);
                rowY += itemHeight;
                graphics.translate(0, ListView.scrollY);
            }
        } else if (mode == 6 || mode == 0) {
            rowY = 0 + itemHeight * startIndex;
            for (int row = startIndex; row < endIndex; row++) {
                graphics.setClip(0, 0, GameCanvas.screenWidth - 4, TitleBar.getInstance().bottom - 5 - (TitleBar.height + 2 * BaseScreen.margin));
                graphics.translate(0, -ListView.scrollY);

                // Modes 6 and 0 hold Player objects.
                Player userItem = (Player) items.elementAt(row);
                int offset = 0;
                if (!selectionHidden && row == selectedIndex) {
                    graphics.setColor(0xdaa417);
                    graphics.fillRect(2, rowY + 2, GameCanvas.screenWidth - 4, itemHeight - 4);
                    int nameWidth;
                    // For status text the marquee threshold is title width - (57 + (scale - 1) *
                    // 30), so at scale 1 it is width - 57.
                    if ((nameWidth = GameCanvas.font.stringWidth(userItem.status)) > TitleBar.getInstance().width - (57 + (BaseScreen.scale - 1) * 30)) {
                        scrollOffset += 2;
                        if (scrollOffset > nameWidth - (TitleBar.getInstance().width - (57 + (BaseScreen.scale - 1) * 30))) {
                            scrollOffset = -20;
                        }
                    }
                    offset = scrollOffset;
                    if (scrollOffset < 0) {
                        offset = 0;
                    }
                }
                int posX = 25;
                
                userItem.paintAvatar(graphics, posX, rowY + itemHeight - 5 * BaseScreen.scale, false);
                int nameOffset = 0;

                // iconId -1 means no icon; otherwise the name moves right by twice nameOffset.
                if (userItem.iconId != -1) {
                    nameOffset = 6 * BaseScreen.scale;
                    IconCache.drawIcon(graphics, userItem.iconId, 50 + (BaseScreen.scale - 1) * 30 + nameOffset, rowY + itemHeight / 2 - 12 * BaseScreen.scale + GameCanvas.boldFont.getHeight() / 2, 3);
                }
                // The clip starts at scrollY because the graphics are translated by -scrollY,
                // which keeps the clip on the visible viewport.
                graphics.setClip(0, ListView.scrollY, GameCanvas.screenWidth - 4, TitleBar.getInstance().bottom - 5 - (TitleBar.height + 2 * BaseScreen.margin));
                GameCanvas.boldFont.drawString(graphics, userItem.name, 50 + (nameOffset << 1) + (BaseScreen.scale - 1) * 30, rowY + itemHeight / 2 - 12 * BaseScreen.scale, 0);
                GameCanvas.font.drawString(graphics, userItem.status, 50 - offset + (BaseScreen.scale - 1) * 30, rowY + itemHeight / 2 + 3 * BaseScreen.scale, 0);
                rowY += itemHeight;
                graphics.translate(0, ListView.scrollY);
            }
        }

        // Drawn after the row translations are undone, in list coordinates.
        ScrollBar.getInstance().paint(graphics, GameCanvas.screenWidth - 4, 0);
        super.paint(graphics);
    }

    public final void onLeave() {
        super.onLeave();
    }

    public final void goBack() {
        // Delegates to the remembered screen, so previousScreen must already be set.
        previousScreen.goBack();
        ScrollBar.getInstance().update(ListView.scrollY, ListView.targetScrollY);
    }

    private void setItems(int mode, Vector items, CanvasScreen previous) {
        if (GameCanvas.currentScreen != getInstance()) {
            previousScreen = previous;
        }

        // The switch reads the field mode, not the parameter; for the friend list the vector also
        // becomes friends, and the screen is entered if it is not current.
        switch (this.mode) {
            case 0:
                friends = items;
                if (GameCanvas.currentScreen != this) {
                    onEnter();
                }
                break;
            default:
                break;
        }
        FriendListScreen.items = null;
        FriendListScreen.items = items;
        if (this.mode != 5) {
            // Only player lists get updateAppearance; menu entries are not Players.
            for (int i = 0; i < FriendListScreen.items.size(); i++) {
                Player userItem = (Player) FriendListScreen.items.elementAt(i);
                userItem.updateAppearance();
            }
        }
        selectedIndex = 0;
        rightCommand = closeCommand;
        layoutItems();
    }

    /**
     * While friends is null it only shows loading and sends the request. Otherwise it replays
     * cached bytes, and if the key has no cache the existing items are entered unchanged.
     */
    public final void show() {
        mode = 0;
        if (friends == null) {
            GameCanvas.showLoading();
            GameDataManager.getInstance().requestFriendList();
            return;
        } else {
            if (GameCanvas.currentScreen != this) {
                previousScreen = GameCanvas.currentScreen;
            }
            loadFromCache(cacheKey);
            onEnter();
            return;
        }
    }

    public static Player findByUserId(int userId) {
        // Linear scan by userId; friends must be non-null, so this cannot run before the list is
        // loaded.
        int l = friends.size();
        for (int i = 0; i < l; i++) {
            Player userItem = (Player) friends.elementAt(i);
            if (userItem.userId == userId) {
                return userItem;
            }
        }

        return null;
    }

    public final boolean loadFromCache(String key) {        
        byte[] data = (byte[]) dataCache.get(key);
        // Loading is hidden even on a cache miss, which returns false without touching any list.
        GameCanvas.hideLoading();
        if (data == null) {
            return false;
        }
        parseData(data, key);
        return true;
    }

    /**
     * Layout: UTF name, int id, byte type, byte flag, short count, count records, then a byte menu
     * count followed by pairs of byte code and UTF label.
     */
    public final void parseData(byte[] data, String cacheKey) {
        String[] menuNames = null;
        byte[] menuCodes = null;
        // Saved so a read failure restores the mode; items, title and commands are only changed
        // after every read succeeds.
        int shownMode = mode;

        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        DataInputStream in = new DataInputStream(byteArrayInputStream);
        try {

            String name = in.readUTF();
            int id = in.readInt();
            byte type = in.readByte();
            byte flag = in.readByte();
            short size = in.readShort();

            Vector items = new Vector();
            // type 0 holds menu entries, anything else holds players
            if (type == 0) {
                mode = 5;
                for (int i = 0; i < size; i++) {
                    MenuItem mi = new MenuItem();
                    mi.iconId = in.readShort();
                    mi.title = in.readUTF();
                    mi.description = in.readUTF();
                    // Width is measured once here so paint can decide on the marquee without
                    // remeasuring.
                    mi.descriptionWidth = GameCanvas.font.stringWidth(mi.description);

                    items.addElement(mi);
                }
            } else {
                mode = 6;
                // Player record: byte wear-item count, that many shorts, int userId, short iconId,
                // UTF name, UTF status.
                for (int i = 0; i < size; i++) {
                    Player player = new Player();
                    player.state = 0;
                    byte itemCount = in.readByte();
                    player.wearItems = new Vector();

                    for (int j = 0; j < itemCount; j++) {
                        WearItem wearItem = new WearItem(in.readShort());
                        player.addWearItem(wearItem);
                    }
                    player.userId = in.readInt();
                    player.iconId = in.readShort();

                    player.name = in.readUTF();
                    player.status = in.readUTF();
                    items.addElement(player);
                }
            }

            byte menuCount;
            // Signed byte, so zero or negative means no menu and leaves the arrays null.
            if ((menuCount = in.readByte()) > 0) {
                menuNames = new String[menuCount];
                menuCodes = new byte[menuCount];

                for (int i = 0; i < menuCount; i++) {
                    menuCodes[i] = in.readByte();
                    menuNames[i] = in.readUTF();

                }
            }
            
            // The friend-list key overrides type 6 so setItems stores the list in friends.
            if (cacheKey.equals(FriendListScreen.cacheKey)) {
                this.mode = 0;
            }

            FriendListScreen.getInstance().setItems(mode, items, GameCanvas.currentScreen);
            title = GameCanvas.boldFont.formatText(name);
            System.out.println("name: " + title);
            // Runs after the title is set so layoutTitle uses the new name.
            onEnter();
            leftCommand = null;
            if (menuCount > 0) {
                // The menu listener gets the key, labels, codes, id and flag needed for later
                // actions.
                leftCommand = new Command("Menu", new MenuListener(this, cacheKey, menuNames, id, flag, menuCodes));
            }

            if (cacheKey.equals(FriendListScreen.cacheKey)) {
                // The friend list gets a message command; other lists get a select command
                // carrying id and flag.
                centerCommand = new Command("Nhắn tin", new MessageListener(this));

            } else {
                centerCommand = new Command("Chọn", new SelectListener(this, id, flag));
            }
            busy = false;
        } catch (IOException e) {
            mode = shownMode;
            e.printStackTrace();
        }

    }

    protected final void openChat() {
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            // Assumes the list holds Players, as in modes 0 and 6.
            Actor item = (Player) items.elementAt(selectedIndex);
            ChatScreen manager = ChatScreen.getInstance();
            ChatTab tab;
            // Reuses an existing tab for this userId; a new one is added with an opening line
            // naming the player.
            if ((tab = manager.findChat(item.userId)) == null) {
                tab = new ChatTab(item.name, item.userId, new Command("Chat", new ChatListener(manager)), ChatScreen.defaultTab.icon, true);
                manager.addChat(tab);
                tab.addMessage("Bắt đầu chat với " + item.name);
            }

            // Finds the tab by identity to make it current; if it appeared twice, the last index
            // would win.
            for (int i = 0; i < manager.tabs.size(); i++) {
                if (manager.tabs.elementAt(i) == tab) {
                    manager.currentIndex = i;
                }
            }

            manager.show();
            // Set after show, so it replaces whatever previous screen show itself recorded.
            ChatScreen.getInstance().setPreviousScreen(previousScreen);
        }

    }
    
    public static void removeFriends() {
        // Dropping both the bytes and friends makes the next show send a fresh request.
        FriendListScreen.dataCache.remove(FriendListScreen.cacheKey);
        FriendListScreen.friends = null;
    }

    static void reset(FriendListScreen screen) {
        screen.centerCommand = null;
        screen.rightCommand = null;
        screen.leftCommand = null;
        FriendListScreen.items = null;
        // Commands and items are cleared, the list view is deactivated and the game screen
        // resumes, so layoutTitle will skip layoutItems until new items are set.
        GameCanvas.listView.active = false;
        GameScreen.getInstance().resume();
    }

    static boolean isClosable(FriendListScreen screen) {
        // Always false regardless of the screen.
        return false;
    }

    public static void clears() {
        instance = null;
        items = null;
        friends = null;
        cacheKey = null;
        dataCache = null;
    }

}
