/*
 * Sends its stored item id through ServerClient when the command runs.
 */
package unnamed;

public final class ItemAction implements Action
{
	private short id;

	ItemAction(short id)
	{
		this.id = id;
	}

	public final void execute()
	{
		ServerClient.getInstance().sendItem(id);
	}
}
