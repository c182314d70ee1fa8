package unnamed;

public final class IconRef
{
	public short id;

	public IconRef(short id)
	{
		this.id = id;
	}
}
