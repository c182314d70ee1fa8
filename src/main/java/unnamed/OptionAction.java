/*
 * When executed, sends message -46 with the target id, the option type and its own option index.
 */
package unnamed;

public final class OptionAction implements Action
{
	private int targetId;
	private int optionType;
	private int index;

	OptionAction(FriendRequestManager manager, int targetId, int optionType, int index)
	{
		this.targetId = targetId;
		this.optionType = optionType;
		this.index = index;
	}

	public final void execute()
	{
		NetworkState.getInstance().sendChoice((byte) -46, targetId, optionType, index);
	}
}
