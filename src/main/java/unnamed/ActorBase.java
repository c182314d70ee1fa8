/*
 * Holds an animation id and a slot index that starts at -1.
 */
package unnamed;

public class ActorBase
{
	public short animationId;
	public int slot = -1;
}
