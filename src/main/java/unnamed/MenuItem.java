/*
 * Menu entry carrying a title, description, value and min and max bounds; every constructor sets
 * amount to 1 and both bounds to 0, and the three-argument one also fills the inherited type and
 * iconId.
 */
package unnamed;

public final class MenuItem extends BaseItem
{

	public String title;
	public String description;
	public int value;
	private int amount;
	public int minValue;
	public int maxValue;

	public MenuItem()
	{
		amount = 1;
		minValue = 0;
		maxValue = 0;
	}

	public MenuItem(String title, int value)
	{
		amount = 1;
		minValue = 0;
		maxValue = 0;
		this.title = title;
		this.value = value;
	}

	public MenuItem(int type, int iconId, String title)
	{
		amount = 1;
		minValue = 0;
		maxValue = 0;
		this.type = type;
		this.iconId = iconId;
		this.title = title;
	}
}
