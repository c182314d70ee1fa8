/*
 * Game object that also carries a user id and a display name.
 */
package unnamed;

public class Actor extends GameObject
{
	public int userId;
	public String name;
}
