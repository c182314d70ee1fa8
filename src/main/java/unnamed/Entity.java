/*
 * Holds a category, type, icon id and description width; static setup calls Static.regClass(27)
 * and the empty cinitclone.
 */
package unnamed;

public class Entity
{
	public int category;
	public int type;
	public int iconId;
	public int descriptionWidth;

	static
	{
		Static.regClass(27);
		cinitclone();
	}

	public static void cinitclone()
	{
	}

	public static void clears()
	{
	}
}
