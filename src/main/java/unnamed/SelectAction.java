/*
 * Activates the given grid's item through ItemGrid.activateItem when executed.
 */
package unnamed;

public final class SelectAction implements Action
{
	private ItemGrid grid;

	SelectAction(ItemGrid grid)
	{
		this.grid = grid;
	}

	public final void execute()
	{
		ItemGrid.activateItem(grid);
	}
}
