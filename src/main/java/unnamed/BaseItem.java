/*
 * Entity subclass whose constructor sets the inherited category to 1.
 */
package unnamed;

public class BaseItem extends Entity
{

	public BaseItem()
	{
		category = 1;
	}
}
