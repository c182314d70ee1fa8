/*
 * Returns to the item grid's parent screen through goBack.
 */
package unnamed;

public final class CloseAction implements Action
{
	CloseAction(ItemGrid grid)
	{
	}

	public final void execute()
	{
		ItemGrid.parentScreen.goBack();
	}
}
