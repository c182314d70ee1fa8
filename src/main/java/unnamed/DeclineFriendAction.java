/*
 * Decline handler for a friend-request dialog: sends a negative reply for the stored friend, then
 * removes the dialog at DialogManager's current index.
 */
package unnamed;

public final class DeclineFriendAction implements Action
{
	private final Friend friend;

	DeclineFriendAction(FriendRequestManager manager, Friend friend)
	{
		this.friend = friend;
	}

	public final void execute()
	{
		Dialog dialog = DialogManager.getInstance().getDialog(DialogManager.getInstance().currentIndex);
		NetworkState.getInstance().replyFriendRequest(friend.userId, false);
		DialogManager.getInstance().removeDialog(dialog);
	}
}
