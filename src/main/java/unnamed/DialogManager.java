package unnamed;

import java.util.Vector;

public final class DialogManager extends CanvasScreen
{
	private static DialogManager instance;
	private Vector dialogs = new Vector();
	public int currentIndex;

	public static DialogManager getInstance()
	{
		if (instance == null)
		{
			instance = new DialogManager();
		}

		return instance;
	}

	public Dialog getDialog(int index)
	{
		return (Dialog) dialogs.elementAt(index);
	}

	public void addDialog(Dialog dialog)
	{
		dialogs.addElement(dialog);
	}

	public void removeDialog(Dialog dialog)
	{
		dialogs.removeElement(dialog);
	}
}
