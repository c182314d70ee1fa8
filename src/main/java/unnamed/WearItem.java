/*
 * Holds the short id of an item for a player's wear list.
 */
package unnamed;

public final class WearItem
{
	public short id;

	public WearItem(short id)
	{
		this.id = id;
	}
}
