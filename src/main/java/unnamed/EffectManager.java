/*
 * Keeps static lists of effect objects and one shared effect image. clearEffects empties the lists
 * in place. findEffect looks in effects for a type-0 actor with a given userId. The constructor
 * fills effectImage from the effect resource pack. clears drops every reference, so cinitclone
 * must run again before the lists are used.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.GameCanvas;

public final class EffectManager {

    public static int density;
    private static Vector activeEffects;
    public static Vector effects;
    private static Vector cachedEffects;
    public static Image effectImage;

    static {
        Static.regClass(20);
        cinitclone();
    }

    public static void cinitclone() {
        // density starts at -1 here, while clears sets it to 0.
        density = -1;
        byte[] effectGroupMap = {
            0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, 0x00, (byte) 0xFF, 0x01, 0x03, 0x03, 0x03, 0x03,
            0x03, 0x02, (byte) 0xFF, (byte) 0xFF, 0x00, 0x00, 0x00, 0x00, 0x02, 0x02
        };
        activeEffects = new Vector();
        effects = new Vector();
        cachedEffects = new Vector();
        new Vector();
        int[] colors = {15853390, 15006199, 8183509, 12254198};
        int[] extraColors = {6143735, 21};
    }

    /**
     * Empties the existing vectors rather than replacing them, so anyone holding a reference to
     * effects sees it empty; then asks for garbage collection.
     */
    public static void clearEffects() {
        activeEffects.removeAllElements();
        effects.removeAllElements();
        cachedEffects.removeAllElements();
        System.gc();
    }

    /**
     * Linear scan in list order that only checks entries whose type is 0, reading userId through
     * Actor and returning the first match as a Player. It returns null when nothing matches and
     * needs effects to be non-null.
     */
    public static Player findEffect(int id) {
        for (int i = 0; i < effects.size(); i++) {
            GameObject effect = (GameObject) effects.elementAt(i);
            if (effect.type == 0 && ((Actor) effect).userId == id) {
                return (Player) effect;
            }
        }
        return null;
    }

    public EffectManager() {
        ResourcePack.open("/effect.av");
        
        // The image lookup and the optional loader both run while the pack is open, and close
        // comes last.
        effectImage = ResourcePack.getImage("s0");
        
        if(GameCanvas.highQuality) {
            new EffectLoader();
        }
        
        ResourcePack.close();
    }
    
    /**
     * After this, clearEffects and findEffect need cinitclone to rebuild the vectors first.
     */
    public static void clears() {
        density = 0;
        activeEffects = null;
        effects = null;
        cachedEffects = null;
        effectImage = null;
    }
}
