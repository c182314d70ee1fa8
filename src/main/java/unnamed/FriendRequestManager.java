/*
 * Handles friend requests and data pushed for other players, mostly through static helpers, with a
 * lazily created screen instance. Incoming requests become modal dialogs whose accept and decline
 * actions carry the Friend, and outgoing ones are checked against the loaded friend list first.
 * Item, status and extras updates look the player up through EffectManager.findEffect and return
 * quietly when nothing matches. clears drops the static state so the next getInstance builds a new
 * instance.
 */
package unnamed;

import java.util.Vector;

import main.GameMidlet;

import main.GameState;

public final class FriendRequestManager extends CanvasScreen
{
	private static FriendRequestManager instance;
	public static byte friendState;
	public static Vector pendingRequests;
	public static Vector friendList;

	public static FriendRequestManager getInstance()
	{
		if (instance == null)
		{
			instance = new FriendRequestManager();
		}

		return instance;
	}

	public FriendRequestManager()
	{
		new Vector();
	}

	public final void onShow()
	{
		super.onShow();
	}

	public static void sendFriendRequest(Friend friend)
	{
		if (friend == null)
		{
			return;
		}
		else if (FriendListScreen.friends == null)
		{
			// With no friend list loaded, the list is requested and a loading indicator shown; no
			// request is sent on this call, so sending has to be repeated once the list is in.
			GameDataManager.getInstance().requestFriendList();
			GameState.showLoading();
		}
		else if (FriendListScreen.findByUserId(friend.userId) != null)
		{
			GameState.showAlert("Người này đã là bạn của bạn.");
		}
		else
		{
			NetworkState.getInstance().requestFriend(friend.userId);
			GameState.showAlert((new StringBuffer("Xin chờ ")).append(friend.name).append("  ").append("Đồng ý").toString());
		}
	}

	public final void showRequestDialog(Friend friend, String text)
	{
		Dialog dialog = new Dialog("Kết bạn", -2, new Command("Đồng ý", new AcceptFriendAction(this, friend)),
				new Command("Từ chối", new DeclineFriendAction(this, friend)), false);
		dialog.setText(text);
		DialogManager manager = DialogManager.getInstance();
		dialog.modal = true;
		manager.addDialog(dialog);

		// An unseen notification is counted only while the dialog screen is not the one on
		// display.
		if (GameState.currentScreen != DialogManager.getInstance())
		{
			++CanvasScreen.notificationCount;
		}
	}

	public static void showFriendMessage(boolean refresh, String message)
	{
		if (refresh)
		{
			FriendListScreen.getInstance();
			FriendListScreen.removeFriends();
		}

		GameState.showAlert(message);
	}

	public static void removeItem(int userId, int itemId)
	{
		if (userId == GameMidlet.player.userId)
		{
			return;
		}

		Friend friend;
		if ((friend = EffectManager.findEffect(userId)) == null)
		{
			return;
		}

		IconRef item;
		if ((item = ItemRegistry.findItem(friend.items, itemId)) == null)
		{
			return;
		}

		friend.items.removeElement(item);
	}

	public static void toggleItem(int userId, short itemId)
	{
		Friend friend;
		if ((friend = EffectManager.findEffect(userId)) == null)
		{
			return;
		}

		ActorBase template;
		// Only items whose template slot is not -1 are toggled: a present item is removed, an
		// absent one is added and the list re-sorted.
		if ((template = ItemRegistry.getItem(itemId)).slot != -1)
		{
			IconRef item;
			if ((item = ItemRegistry.findItem(friend.items, itemId)) != null)
			{
				friend.items.removeElement(item);
			}
			else
			{
				friend.addItem(new IconRef(itemId));
				friend.sortItems();
			}
		}

		// For the local player an open ItemGrid is refreshed by running its right command's action
		// and any popup is closed, even when the slot check skipped the toggle.
		if (userId == GameMidlet.player.userId)
		{
			if (GameState.currentScreen == ItemGrid.getInstance())
			{
				ItemGrid.getInstance().rightCommand.action.execute();
			}

			GameState.closePopup();
		}
	}

	public final void showOptions(int targetId, int optionType, String title, String[] options)
	{
		Vector menuItems = new Vector();

		for (int index = 0; index < options.length; ++index)
		{
			// Each OptionAction gets its option's index, so picking the third entry reports index
			// 2 with the same targetId and optionType.
			menuItems.addElement(new Command(options[index], new OptionAction(this, targetId, optionType, index)));
		}

		GameState.showOptionDialog(title, menuItems);
	}

	public static void setPlayerStatus(int userId, short status)
	{
		Friend friend;
		if ((friend = EffectManager.findEffect(userId)) == null)
		{
			return;
		}

		friend.status = status;
	}

	public static void setPlayerExtras(int userId, Vector extras)
	{
		Friend friend;
		if ((friend = EffectManager.findEffect(userId)) == null)
		{
			return;
		}

		friend.extras = extras;
		// Restarts extraIndex at the first entry of the new vector.
		friend.extraIndex = 0;
	}

	public final void update()
	{
	}

	/**
	 * Resets statics so getInstance builds a new screen; friendState becomes 0 here, whereas
	 * cinitclone sets -1.
	 */
	public static void clears()
	{
		instance = null;
		friendState = 0;
		pendingRequests = null;
		friendList = null;
	}

	static
	{
		Static.regClass(21);
		cinitclone();
	}

	public static void cinitclone()
	{
		friendState = -1;
		byte[] table = { 10, 4, 3, 5 };
	}
}
