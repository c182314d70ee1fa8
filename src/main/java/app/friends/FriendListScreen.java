/*
 * Singleton screen that shows either the friend list or another server list, both parsed from byte
 * packets. loadFromBytes reads a packet, picks the mode from its type byte, builds rows and hands
 * them to enterList. enterList swaps the static items vector and lays out the scroll area, and
 * paint then draws only the visible rows with a sliding info line. The cache table holds packets
 * by key, and cacheKey marks the friend list, whose rows are also kept in friends. openChat opens
 * or reuses a dialog for the selected friend and returns to the screen this one was opened from.
 */
package app.friends;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.main.MainCanvas;

public final class FriendListScreen extends BaseScreen
{
    /**
     * Created lazily by getInstance and set back to null by clears, so the next getInstance builds
     * a new screen.
     */
    public static FriendListScreen instance;

    /**
     * Screen to go back to. It is only taken when this screen is not already current, so showing
     * it again never points it at itself.
     */
    private BaseScreen previous;
    /**
     * 5 means ListRow rows (type byte 0), 6 means Friend rows from any other type, and 0 means the
     * friend list. paint draws rows only in these three modes.
     */
    private int mode;
    /**
     * Rows on screen, shared by all instances: ListRow in mode 5 and Friend otherwise. resetState
     * sets it to null.
     */
    private static Vector items;
    private Command closeCommand;
    /**
     * Null means the friend list has not been loaded, and openFriendList then asks the server
     * instead of showing.
     */
    public static Vector friends;
    /**
     * 40 pixels per scale step, so scale 2 gives 80-pixel rows.
     */
    private int rowHeight;
    public int selectedIndex;
    public static String cacheKey;
    public static Hashtable cache;
    private boolean loading = false;
    private String title;
    private boolean selectionHidden = false;
    /**
     * Pixel shift of the selected row's info text. It starts at -20 and grows 2 per paint, but
     * negative values draw as 0, so the text holds still for 10 frames before it slides.
     */
    private int scrollOffset = -20;

    static
    {
        Static.regClass(19);
        cinitclone();
    }

    // (Re)initialises the static state of the screen.
    public static void cinitclone()
    {
        items = new Vector();
        cacheKey = "friendlist";
        cache = new Hashtable();
    }

    public static FriendListScreen getInstance()
    {
        if (instance == null)
        {
            instance = new FriendListScreen();
        }
        return instance;
    }

    public final void show()
    {
        selectedIndex = 0;
        focusCommand = closeCommand;
        if (MainCanvas.currentScreen != getInstance())
            previous = MainCanvas.currentScreen;
        refreshLayout();
        MainCanvas.closePopup();
        super.show();
    }

    private void layoutItems()
    {
        // View height is the viewport height minus 5 and the header and two gaps. Content height
        // is rows times rowHeight, for example 12 rows of 40 give 480.
        ScrollBar.instance().setMetrics(Viewport.instance().height - 5 - (Viewport.headerHeight + 2 * Screen.gap),
                items.size() * rowHeight, Scroll.offset);
        MainCanvas.scroll.configure(20, Viewport.instance().offsetY + Viewport.headerHeight + Screen.gap,
                MainCanvas.screenWidth - 40, rowHeight, MainCanvas.screenWidth - 40, items.size()
                        * rowHeight, MainCanvas.screenWidth - 40, Viewport.instance().height - 5
                        - (Viewport.headerHeight + 2 * Screen.gap), items.size());
    }

    public final void refreshLayout()
    {
        Viewport.instance().setHeader(title, MainCanvas.screenWidth, MainCanvas.screenHeight - MainCanvas.softkeyBarHeight, 1);
        Viewport.instance().offsetY = 15;
        // items is null after resetState, and layoutItems would fail on it.
        if (items != null)
        {
            layoutItems();
        }
    }

    public FriendListScreen()
    {
        closeCommand = new Command("Đóng", new CloseCommand(this));
        mode = 0;
        rowHeight = 40 * Screen.scale;
    }

    public final void selectItem(int index, boolean select)
    {
        // A second select on the row that is already selected runs the centre command, like a
        // double tap.
        if (select && index == selectedIndex && command != null)
            command.action.run();
        // Any select restarts the text slide. Indexes out of range are ignored, and the old
        // selection stays.
        scrollOffset = -20;
        if (index >= 0 && index < items.size())
        {
            selectedIndex = index;
        }
    }

    public final void setSelectionHidden(boolean hidden)
    {
        selectionHidden = hidden;
    }

    public final void paint(Graphics graphics)
    {
        MainCanvas.background.clear(graphics);
        MainCanvas.painter.drawBackground(graphics);
        MainCanvas.painter.drawTitle(graphics, title, "", "");
        graphics.translate(0, Viewport.instance().offsetY + Viewport.headerHeight + Screen.gap);
        graphics.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        // Only the visible rows are drawn. With Scroll.offset 85, rowHeight 40 and screenHeight
        // 320, start is 2 and end is 2 + 280/40 + 1 = 10, cut down to the row count.
        int startIndex = Scroll.offset / rowHeight;
        if (startIndex < 0)
            startIndex = 0;
        int endIndex = startIndex + (MainCanvas.screenHeight - 40) / rowHeight + 1;
        if (endIndex > items.size())
            endIndex = items.size();
        int y;
        if (mode == 5)
        {
            // y is the row's position in content space. Each row shifts the origin up by
            // Scroll.offset and shifts it back after drawing, so the list scrolls without changing
            // y.
            y = 0 + rowHeight * startIndex;
            for (int index = startIndex; index < endIndex; index++)
            {
                graphics.setClip(0, 0, Viewport.instance().width - 8
                        - (Screen.scale << 1), Viewport.instance().height - 5
                        - (Viewport.headerHeight + 2 * Screen.gap));
                graphics.translate(0, -Scroll.offset);
                ListRow row = (ListRow)items.elementAt(index);
                int textShift = 0;
                if (!selectionHidden && index == selectedIndex)
                {
                    MainCanvas.painter.drawHighlight(graphics, 23 + (2 * Screen.scale),  y + 2,
                            MainCanvas.screenWidth - 46 - (4 * Screen.scale), rowHeight - 4);
                    // Scroll the selected row's text when it is wider than the view.
                    if (row.width > Viewport.instance().width - 40)
                    {
                        scrollOffset += 2;
                        // Once the text has slid past its hidden width, it jumps back to -20 and
                        // pauses again.
                        if (scrollOffset > row.width - (Viewport.instance().width - 40))
                        {
                            scrollOffset = -20;
                        }
                    }
                    textShift = (scrollOffset < 0) ? 0 : scrollOffset;
                }
                int iconWidth = 0;
                // The icon's height plus 4 is used as its width, and the name is moved right by
                // that much.
                if (ItemList.findIcon((short)row.id) != null)
                	iconWidth = ItemList.findIcon((short)row.id).getHeight() + 4;
                ItemList.drawIcon(graphics, row.id, 30 + iconWidth / 2, y + rowHeight / 2 - 12 * Screen.scale + MainCanvas.textRenderer.height() / 2, 3);
                MainCanvas.textRenderer.drawText(graphics, row.name, 30 + iconWidth, y
                        + rowHeight / 2 - 12 * Screen.scale, 0);
                // Only the info line is shifted by textShift. The icon and name stay put.
                MainCanvas.smallText.drawText(graphics, row.info, 30 - textShift, y + rowHeight / 2 + 3 * Screen.scale, 0);
                y += rowHeight;
                graphics.translate(0, Scroll.offset);
            }
        }
        else if (mode == 6 || mode == 0)
        {
            y = 0 + rowHeight * startIndex;
            for (int index = startIndex; index < endIndex; index++)
            {
                graphics.setClip(0, 0, MainCanvas.screenWidth - 4, Viewport.instance().height - 5
                        - (Viewport.headerHeight + 2 * Screen.gap));
                graphics.translate(0, -Scroll.offset);
                Friend friend = (Friend)items.elementAt(index);
                int textShift = 0;
                if (!selectionHidden && index == selectedIndex)
                {
                    graphics.setColor(0x00DAA417);
                    graphics.fillRect(2, y + 2, MainCanvas.screenWidth - 4, rowHeight - 4);
                    int textWidth = MainCanvas.smallText.measure(friend.info);
                    // The space left for info text is the view width less 57, plus 30 more per
                    // extra scale step. At scale 1 that is width - 57.
                    if (textWidth > Viewport.instance().width - (57 + (Screen.scale - 1) * 30))
                    {
                        scrollOffset += 2;
                        if (scrollOffset > textWidth - (Viewport.instance().width - (57 + (Screen.scale - 1) * 30)))
                        {
                            scrollOffset = -20;
                        }
                    }
                    textShift = (scrollOffset < 0) ? 0 : scrollOffset;
                }
                friend.draw(graphics, 25, y + rowHeight - 5 * Screen.scale, false);
                int iconWidth = 0;
                if (friend.icon != -1)
                {
                    iconWidth = 6 * Screen.scale;
                    ItemList.drawIcon(graphics, friend.icon, 50 + (Screen.scale - 1) * 30 + iconWidth, y + rowHeight / 2 - 12 * Screen.scale + MainCanvas.textRenderer.height() / 2, 3);
                }
                // Because the origin was moved up by Scroll.offset, a clip starting at
                // Scroll.offset keeps the name and info inside the list area.
                graphics.setClip(0, Scroll.offset, MainCanvas.screenWidth - 4, Viewport.instance().height - 5
                        - (Viewport.headerHeight + 2 * Screen.gap));
                MainCanvas.textRenderer.drawText(graphics, friend.name,
                        50 + (iconWidth << 1) + (Screen.scale - 1) * 30, y + rowHeight / 2 - 12 * Screen.scale, 0);
                MainCanvas.smallText.drawText(graphics, friend.info, 50 - textShift + (Screen.scale - 1) * 30, y + rowHeight / 2 + 3 * Screen.scale, 0);
                y += rowHeight;
                graphics.translate(0, Scroll.offset);
            }
        }
        // Drawn after the row loop has put the translation back, so the bar stays fixed while the
        // rows scroll.
        ScrollBar.instance().draw(graphics, MainCanvas.screenWidth - 4, 0);
        super.paint(graphics);
    }
    public final void update()
    {
        super.update();
    }

    public final void refreshView()
    {
        // Delegates to the screen below, so previous must already be set.
        previous.refreshView();
        ScrollBar.instance().setPosition(Scroll.offset, Scroll.range);
    }

    private void enterList(int listMode, Vector list, BaseScreen caller)
    {
        if (MainCanvas.currentScreen != getInstance())
            previous = caller;
        // The switch reads the mode field, which loadFromBytes sets before it calls this method.
        switch (mode)
        {
            case 0:
                friends = list;
                if (MainCanvas.currentScreen != this)
                    show();
                break;
            default:
                break;
        }
        items = null;
        items = list;
        // Friend rows need prepare before they are painted. ListRow rows do not.
        if (mode != 5)
        {
            for (int i = 0; i < items.size(); i++)
            {
                Friend friend = (Friend) items.elementAt(i);
                friend.prepare();
            }
        }
        // Selection and focus reset for each new list, and the layout is built from the new row
        // count.
        selectedIndex = 0;
        focusCommand = closeCommand;
        layoutItems();
    }

    public final void openFriendList()
    {
        mode = 0;
        // With no friend list loaded, loading shows and the list is asked for; the reply shows the
        // screen.
        if (friends == null)
        {
            MainCanvas.showLoading();
            ServerManager.getInstance().reload();
            return;
        }
        if (MainCanvas.currentScreen != this)
            previous = MainCanvas.currentScreen;
        // A missing cache entry only closes the popup, and the screen is still shown with the rows
        // it already had.
        loadCached(cacheKey);
    	show();
    }

    public static Friend findById(int id)
    {
        // friends must be non-null here. With duplicate ids, the first match wins.
        int size = friends.size();
        for (int i = 0; i < size; i++)
        {
            Friend friend;
            if ((friend = (Friend)friends.elementAt(i)).id == id)
            {
                return friend;
            }
        }

        return null;
    }

    public final boolean loadCached(String key)
    {
        byte[] bytes = (byte[])cache.get(key);
        // The popup closes whether or not the key is cached.
        MainCanvas.closePopup();
        if (bytes == null)
            return false;
        loadFromBytes(bytes, key);
        return true;
    }

    /**
     * Parses a list packet: the header, then rows whose layout depends on the type byte, then
     * optional menu labels. On an IOException from short data the mode is set back, so the screen
     * stays as it was.
     */
    public final void loadFromBytes(byte[] data, String key)
    {
        String[] labels = null;
        byte[] codes = null;
        // The reads all finish before enterList, so on failure only mode has changed, and
        // restoring it leaves the old list shown.
        int shownMode = mode;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        DataInputStream in = new DataInputStream(inputStream);
        try
        {
            // Header: title, id, list type, flag, row count.
            String name = in.readUTF();
            int id = in.readInt();
            byte type = in.readByte();
            byte flag = in.readByte();
            // A zero or negative count reads no rows.
            short count = in.readShort();
            Vector list = new Vector();
            int i;
            if (type == 0)
            {
                mode = 5;
                for (i = 0; i < count; i++)
                {
                    ListRow row = new ListRow();
                    row.id = in.readShort();
                    row.name = in.readUTF();
                    row.info = in.readUTF();
                    row.width = MainCanvas.smallText.measure(row.info);
                    list.addElement(row);
                }
            }
            else
            {
                mode = 6;
                for (i = 0; i < count; i++)
                {
                    Friend friend = new Friend();
                    friend.flags = 0;
                    // Each Friend row is: item count byte, that many short item ids, int id, short
                    // icon, name, info.
                    byte itemCount = in.readByte();
                    friend.items = new Vector();
                    for (int j = 0; j < itemCount; j++)
                    {
                        friend.addItem(new Item(in.readShort()));
                    }
                    friend.id = in.readInt();
                    friend.icon = in.readShort();
                    friend.name = in.readUTF();
                    friend.info = in.readUTF();
                    list.addElement(friend);
                }
            }
            byte labelCount;
            // A label count of zero or less gives no menu.
            if ((labelCount = in.readByte()) > 0)
            {
                labels = new String[labelCount];
                codes = new byte[labelCount];
                for (i = 0; i < labelCount; i++)
                {
                    codes[i] = in.readByte();
                    labels[i] = in.readUTF();
                }
            }
            // The friend list key overrides the type, so enterList stores the rows in friends and
            // shows the screen.
            if (key.equals(cacheKey))
                mode = 0;
            getInstance().enterList(mode, list, MainCanvas.currentScreen);
            title = MainCanvas.textRenderer.formatName(name);
            System.out.println("name: " + title);
            // show runs after the title is set, and it resets the selection again.
            show();
            // Cleared first so a menu from the previous list does not carry over.
            menuCommand = null;
            if (labelCount > 0)
                menuCommand = new Command("Menu", new MenuCommand(this, key, labels, id, flag, codes));
            // The friend list gets a message command. Other lists get a select command with the
            // packet's id and flag.
            if (key.equals(cacheKey))
            {
                command = new Command("Nhắn tin", new MessageCommand(this));
            }
            else
            {
                command = new Command("Chọn", new SelectCommand(this, id, flag));
            }
            loading = false;
        }
        catch (IOException ex)
        {
            mode = shownMode;
            ex.printStackTrace();
        }
    }

    protected final void openChat()
    {
        // Silently does nothing when the selection is out of range or the list is empty.
        if (selectedIndex < 0 || selectedIndex >= items.size())
            return;
        Listing item = (Friend)items.elementAt(selectedIndex);
        DialogManager manager = DialogManager.getInstance();
        int id = item.id;
        String name = item.name;
        Dialog dialog;
        // An existing dialog for this id is reused, so its text is not reset.
        if ((dialog = manager.findDialog(id)) == null)
        {
            manager.add(dialog = new Dialog(name, id, new Command("Chat", new ChatCommand(manager)),
                    DialogManager.defaults.style, true));
            dialog.setText("Bắt đầu chat với " + name);
        }
        // currentId becomes the dialog's position in the manager's vector.
        for (int index = 0; index < manager.dialogs.size(); index++)
        {
            if (manager.dialogs.elementAt(index) == dialog)
                manager.currentId = index;
        }
        manager.show();
        // The screen this list was opened from is pushed, so leaving the chat skips the list.
        DialogManager.getInstance().push(previous);
    }

    public static void clearCache()
    {
        // Dropping both the cached packet and friends makes the next openFriendList ask the server
        // again.
        cache.remove(cacheKey);
        friends = null;
    }

    static void resetState(FriendListScreen screen)
    {
        // Takes away all three commands and the rows, then hides the scroll view and updates the
        // navigator.
        screen.command = null;
        screen.focusCommand = null;
        screen.menuCommand = null;
        items = null;
        MainCanvas.scroll.visible = false;
        Navigator.instance().update();
    }

    static boolean isBlocked(FriendListScreen screen)
    {
        return false;
    }

    public static void clears()
    {
        // Leaves cache and cacheKey null, so cinitclone must run again before the screen is used.
        instance = null;
        items = null;
        friends = null;
        cacheKey = null;
        cache = null;
    }
}
