/*
 * Accept handler for a friend-request dialog: replies yes to the server for the stored friend,
 * removes the dialog being shown, and discards any loaded friend list before announcing the new
 * friend in an alert.
 */
package unnamed;

import main.GameState;

public final class AcceptFriendAction implements Action
{
	private final Friend friend;

	AcceptFriendAction(FriendRequestManager manager, Friend friend)
	{
		this.friend = friend;
	}

	public final void execute()
	{
		// The dialog is looked up at DialogManager's current index before anything else runs, so
		// the one on display is the one removed.
		Dialog dialog = DialogManager.getInstance().getDialog(DialogManager.getInstance().currentIndex);

		if (FriendListScreen.friends != null)
		{
			FriendListScreen.getInstance();
			FriendListScreen.removeFriends();
		}

		NetworkState.getInstance().replyFriendRequest(friend.userId, true);
		DialogManager.getInstance().removeDialog(dialog);
		GameState.showAlert((new StringBuffer("Kết bạn với ")).append(friend.name).append(".").toString());
	}
}
