/*
 * Maps class numbers to static reset hooks. Each class's static initializer calls regClass with
 * its number, which appends an Integer to a shared Vector that the constructor passes to the Stack
 * superclass. cinitclones(n) and clears(n) then dispatch to the cinitclone or clears method of the
 * class listed under n. The numbers must stay in step with the classes: ItemGrid registers 0 and
 * ServerClient registers 51, matching their cases.
 */
package unnamed;

import java.util.Vector;

import javak.microedition.midlet.MiDlet;

import lib.Stack;

import main.GameCanvas;
import main.GameMidlet;

public final class Static extends Stack
{

	/**
	 * Class numbers in registration order, which follows class loading; a number registered twice
	 * appears twice.
	 */
	private static Vector staticvector = new Vector();

	public Static()
	{
		// Each instance hands this one shared Vector to Stack, not a copy.
		super(staticvector);
	}

	public static void regClass(int i)
	{
		staticvector.addElement(new Integer(i));
	}

	public final void cinitclones(int classNr)
	{
		// Numbers outside 0 to 57 match no case and do nothing. A new class needs a fresh number,
		// a regClass call in its static block, and a case here and in clears.
		switch(classNr){
		case 0:
			// ItemGrid's static block registers 0.
			ItemGrid.cinitclone();
			return;
		case 1:
			ah.cinitclone();
			return;
		case 2:
			al.cinitclone();
			return;
		case 3:
			ap.cinitclone();
			return;
		case 4:
			aw.cinitclone();
			return;
		case 5:
			ScreenMetrics.cinitclone();
			return;
		case 6:
			ba.cinitclone();
			return;
		case 7:
			bb.cinitclone();
			return;
		case 8:
			bq.cinitclone();
			return;
		case 9:
			br.cinitclone();
			return;
		case 10:
			bs.cinitclone();
			return; 
		case 11:
			bt.cinitclone();
			return;
		case 12:
			Transforms.cinitclone();
			return;
		case 13:
			SpriteSheet.cinitclone();
			return; 
		case 14:
			bx.cinitclone();
			return; 
		case 15:
			by.cinitclone();
			return; 
		case 16:
			bz.cinitclone();
			return; 
		case 17:
			Friend.cinitclone();
			return; 
		case 18:
			cn.cinitclone();
			return; 
		case 19:
			FriendListScreen.cinitclone();
			return; 
		case 20:
			EffectManager.cinitclone();
			return; 
		case 21:
			FriendRequestManager.cinitclone();
			return; 
		case 22:
			dv.cinitclone();
			return;
		case 23:
			dy.cinitclone();
			return;
		case 24:
			eh.cinitclone();
			return; 
		case 25:
			ej.cinitclone();
			return; 
		case 26:
			ep.cinitclone();
			return; 
		case 27:
			Entity.cinitclone();
			return; 
		case 28:
			er.cinitclone();
			return; 
		case 29:
			et.cinitclone();
			return; 
		case 30:
			ew.cinitclone();
			return;
		case 31:
			f.cinitclone();
			return;
		case 32:
			fa.cinitclone();
			return; 
		case 33:
			fb.cinitclone();
			return; 
		case 34:
			fe.cinitclone();
			return;
		case 35:
			g.cinitclone();
			return; 
		case 36:
			gb.cinitclone();
			return; 
		case 37:
			gd.cinitclone();
			return; 
		case 38:
			ge.cinitclone();
			return; 
		case 39:
			gf.cinitclone();
			return; 
		case 40:
			gg.cinitclone();
			return;
		case 41:
			gi.cinitclone();
			return; 
		case 42:
			gt.cinitclone();
			return; 
		case 43:
			h.cinitclone();
			return; 
		case 44:
			ha.cinitclone();
			return; 
		case 45:
			he.cinitclone();
			return;
		case 46:
			j.cinitclone();
			return; 
		case 47:
			w.cinitclone();
			return; 
		case 48:
			TabBar.cinitclone();
			return; 
		case 49:
			GameCanvas.cinitclone();
			return; 
		case 50:
			GameMidlet.cinitclone();
			return; 
		case 51:
			// ServerClient's static block registers 51, and its cinitclone is empty.
			ServerClient.cinitclone();
			return; 
		case 52:
			ay.cinitclone();
			return; 
		case 53:
			bc.cinitclone();
			return; 
		case 54:
			cd.cinitclone();
			return; 
		case 55:
			LoginScreen.cinitclone();
			return; 
		case 56:
			CanvasScreen.cinitclone();
			return; 		
		case 57:
			// 57 is the highest number either switch handles.
			MiDlet.cinitclone();
			return;
		}
	}

	public final void clears(int classNr)
	{
		// Uses the same numbering as cinitclones, and both switches must list the same class under
		// each number. For ItemGrid, clears(0) followed by cinitclones(0) and getInstance()
		// rebuilds the grid from scratch.
		switch(classNr){
		case 0:
			ItemGrid.clears();
			return;
		case 1:
			ah.clears();
			return;
		case 2:
			al.clears();
			return;
		case 3:
			ap.clears();
			return;
		case 4:
			aw.clears();
			return;
		case 5:
			ScreenMetrics.clears();
			return;
		case 6:
			ba.clears();
			return;
		case 7:
			bb.clears();
			return;
		case 8:
			bq.clears();
			return;
		case 9:
			br.clears();
			return;
		case 10:
			bs.clears();
			return; 
		case 11:
			bt.clears();
			return;
		case 12:
			Transforms.clears();
			return;
		case 13:
			SpriteSheet.clears();
			return; 
		case 14:
			bx.clears();
			return; 
		case 15:
			by.clears();
			return; 
		case 16:
			bz.clears();
			return; 
		case 17:
			Friend.clears();
			return; 
		case 18:
			cn.clears();
			return; 
		case 19:
			FriendListScreen.clears();
			return; 
		case 20:
			EffectManager.clears();
			return; 
		case 21:
			FriendRequestManager.clears();
			return; 
		case 22:
			dv.clears();
			return;
		case 23:
			dy.clears();
			return;
		case 24:
			eh.clears();
			return; 
		case 25:
			ej.clears();
			return; 
		case 26:
			ep.clears();
			return; 
		case 27:
			Entity.clears();
			return; 
		case 28:
			er.clears();
			return; 
		case 29:
			et.clears();
			return; 
		case 30:
			ew.clears();
			return;
		case 31:
			f.clears();
			return;
		case 32:
			fa.clears();
			return; 
		case 33:
			fb.clears();
			return; 
		case 34:
			fe.clears();
			return;
		case 35:
			g.clears();
			return; 
		case 36:
			gb.clears();
			return; 
		case 37:
			gd.clears();
			return; 
		case 38:
			ge.clears();
			return; 
		case 39:
			gf.clears();
			return; 
		case 40:
			gg.clears();
			return;
		case 41:
			gi.clears();
			return; 
		case 42:
			gt.clears();
			return; 
		case 43:
			h.clears();
			return; 
		case 44:
			ha.clears();
			return; 
		case 45:
			he.clears();
			return;
		case 46:
			j.clears();
			return; 
		case 47:
			w.clears();
			return; 
		case 48:
			TabBar.clears();
			return; 
		case 49:
			GameCanvas.clears();
			return; 
		case 50:
			GameMidlet.clears();
			return; 
		case 51:
			// clears(51) only nulls the ServerClient instance.
			ServerClient.clears();
			return; 
		case 52:
			ay.clears();
			return; 
		case 53:
			bc.clears();
			return; 
		case 54:
			cd.clears();
			return; 
		case 55:
			LoginScreen.clears();
			return; 
		case 56:
			CanvasScreen.clears();
			return; 		
		case 57:
			MiDlet.clears();
			return;
		}
	}
}
