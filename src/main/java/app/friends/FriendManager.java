/*
 * Singleton screen that turns friend events into UI and session calls. Static helpers find a
 * friend by id through EffectCache and change its items, state or option list in place.
 * showFriendRequest and showOptions build dialogs and menus whose actions (accept, reject, option
 * choice) later report back through the session. clears resets every static field, after which
 * getInstance builds a fresh manager.
 */
package app.friends;

import app.main.GameMidlet;
import app.main.MainCanvas;

import java.util.Vector;

public final class FriendManager extends BaseScreen {
    private        static FriendManager  instance;
    public         static byte           state;
    public         static Vector         pendingRequests;
    public         static Vector         friends;

    public final void load() {
        super.load();
    }

    public static FriendManager getInstance() {
        if (instance == null)
            instance = new FriendManager();
        return instance;
    }

    public FriendManager() {
        new Vector();
    }

    public static void handleFriendRequest(Friend friend) {
        if (friend == null)
            return;
        // Without a loaded friend list duplicates cannot be checked, so the request is not sent; a
        // server reload with a loading indicator starts instead.
        if (FriendListScreen.friends == null) {
            ServerManager.getInstance().reload();
            MainCanvas.showLoading();
            return;
        }
        // An id already in the list only gets a message; otherwise the request goes to the session
        // and the user is told to wait.
        if (FriendListScreen.findById(friend.id) != null) {
            MainCanvas.showMessage("Người này đã là bạn của bạn.");
            return;
        } else {
            NetworkManager.getSession().requestFriend(friend.id);
            MainCanvas.showMessage((new StringBuffer()).append("Xin chờ ").append(friend.name).append("  ")
                    .append("Đồng ý").toString());
            return;
        }
    }

    public final void showFriendRequest(Friend friend, String message) {
        Dialog dialog;
        (dialog = new Dialog("Kết bạn", -2, new Command("Đồng ý", new AcceptFriendAction(this, friend)), new Command(
                "Từ chối", new RejectFriendAction(this, friend)), false)).setText(message);
        DialogManager manager = DialogManager.getInstance();
        dialog.modal = true;
        manager.add(dialog);
        // When the dialog screen is not on display, the new dialog is counted in
        // BaseScreen.pendingCount.
        if (MainCanvas.currentScreen != DialogManager.getInstance())
            BaseScreen.pendingCount++;
    }

    public static void showMessage(boolean reload, String message) {
        if (reload) {
            FriendListScreen.getInstance();
            FriendListScreen.clearCache();
        }
        MainCanvas.showMessage(message);
    }

    public static void removeItem(int friendId, int itemId) {
        // Changes to the local player's own items are ignored here.
        if (friendId == GameMidlet.localFriend.id)
            return;
        Friend friend;
        Item item;
        // Both lookups must succeed; an unknown friend or item leaves everything unchanged.
        if ((friend = EffectCache.findEffect(friendId)) != null && (item = ItemList.findItem(friend.items, itemId)) != null)
            friend.items.removeElement(item);
    }

    public static void toggleItem(int friendId, short itemId) {
        Friend friend;
        if ((friend = EffectCache.findEffect(friendId)) == null)
            return;
        ItemInfo info;
        // Only items whose info has a slot other than -1 are toggled: a present item is removed,
        // and a missing one is added and the friend refreshed.
        if ((info = ItemList.findInfo(itemId)).slot != -1) {
            Item item;
            if ((item = ItemList.findItem(friend.items, itemId)) != null) {
                friend.items.removeElement(item);
            } else {
                friend.addItem(new Item(itemId));
                friend.refresh();
            }
        }
        // For the local player, the chat screen's focus action is rerun if that screen is showing,
        // and any popup is closed, even when no item changed.
        if (friendId == GameMidlet.localFriend.id) {
            if (MainCanvas.currentScreen == ChatScreen.getInstance())
                ChatScreen.getInstance().focusCommand.action.run();
            MainCanvas.closePopup();
        }
    }

    public final void showOptions(int friendId, int option, String title, String options[]) {
        Vector commands = new Vector();
        // Each entry keeps its index i, so picking the third entry sends index 2 together with
        // friendId and option.
        for (int i = 0; i < options.length; i++)
            commands.addElement(new Command(options[i], new FriendOptionAction(this, friendId, option, i)));

        MainCanvas.showOptions(title, commands);
    }

    public static void setFriendState(int friendId, short status) {
        Friend friend;
        if ((friend = EffectCache.findEffect(friendId)) != null)
            friend.state = status;
    }

    public static void setFriendOptions(int friendId, Vector options) {
        Friend friend;
        if ((friend = EffectCache.findEffect(friendId)) != null) {
            friend.options = options;
            // page goes back to 0 so paging starts over on the new options.
            friend.page = 0;
        }
    }

    public final void update() {
    }

    public static void clears() {
        // Dropping the instance makes the next getInstance build a new manager.
        instance = null;
        state = 0;
        pendingRequests = null;
        friends = null;
    }

    static {
        Static.regClass(21);
        cinitclone();
    }


    public static void cinitclone() {

        state = -1;
        byte values[] = new byte[] {10, 4, 3, 5};

    }
}
