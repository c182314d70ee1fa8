/*
 * Keeps static effect state: three effect vectors and a background image, set up by cinitclone and
 * filled from the "/effect.av" resource when an instance is built. The resource is opened, "s0" is
 * read as the background, EffectLoader is created only when MainCanvas.effectsEnabled is set, and
 * the resource is closed again. findEffect reads activeEffects, clearAll empties all three
 * vectors, and clears drops them entirely.
 */
package app.friends;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import app.main.MainCanvas;

public final class EffectCache {
   public static int scale;
   private static Vector loadedEffects;
   public static Vector activeEffects;
   private static Vector pendingEffects;
   public static Image backgroundImage;

   static {
      // Registration runs before cinitclone, so the vectors exist as soon as the class is loaded.
      Static.regClass(20);
      cinitclone();
   }

   // (Re)initialises the static state of the cache.
   public static void cinitclone() {
      scale = -1;
      byte[] kinds = new byte[26];
      kinds[0] = 1;
      kinds[1] = 1;
      kinds[2] = 1;
      kinds[3] = 1;
      kinds[4] = 1;
      kinds[5] = 1;
      kinds[6] = 1;
      kinds[7] = 1;
      kinds[8] = 1;
      kinds[10] = -1;
      kinds[11] = 1;
      kinds[12] = 3;
      kinds[13] = 3;
      kinds[14] = 3;
      kinds[15] = 3;
      kinds[16] = 3;
      kinds[17] = 2;
      kinds[18] = -1;
      kinds[19] = -1;
      kinds[23] = -1;
      kinds[24] = 2;
      kinds[25] = 2;
      loadedEffects = new Vector();
      activeEffects = new Vector();
      pendingEffects = new Vector();
      new Vector();
      int[] colors = {15853390, 15006199, 8183509, 12254198};
      int[] extraValues = {6143735, 21};
   }

   public EffectCache() {
      // The open and close calls bracket every load, so the image and any EffectLoader reads come
      // from this one resource.
      ResourceLoader.open("/effect.av");
      backgroundImage = ResourceLoader.loadImage("s0");
      if(MainCanvas.effectsEnabled) {
         new EffectLoader();
      }

      ResourceLoader.close();
   }

   public static void clearAll() {
      loadedEffects.removeAllElements();
      activeEffects.removeAllElements();
      pendingEffects.removeAllElements();
      System.gc();
   }

   /**
    * Returns the first active effect whose kind is 0 and whose Listing id matches, or null when
    * none does.
    */
   public static Friend findEffect(int id) {
      for(int i = 0; i < activeEffects.size(); ++i) {
         Effect e;
         if((e = (Effect)activeEffects.elementAt(i)).kind == 0 && ((Listing)e).id == id) {
            return (Friend)e;
         }
      }

      return null;
   }

   /**
    * After this, all three vectors are null, so cinitclone must run again before findEffect or
    * clearAll is called.
    */
   public static void clears() {
      scale = 0;
      loadedEffects = null;
      activeEffects = null;
      pendingEffects = null;
      backgroundImage = null;
   }
}
