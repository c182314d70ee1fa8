package lib;

import java.util.Vector;

/**
 * Stand-in for the porting layer's class registry base, which no registry serves. It keeps the
 * vector of registered class numbers that its subclass fills.
 */
public class Stack
{
	protected Vector classes;

	public Stack(Vector classes)
	{
		this.classes = classes;
	}
}
