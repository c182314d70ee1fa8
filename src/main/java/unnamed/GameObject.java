/*
 * Holds a single public int type field and nothing else.
 */
package unnamed;

public class GameObject
{
	public int type;
}
