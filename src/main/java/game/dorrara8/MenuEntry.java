/*
 * Plain data for one menu entry: a label, normal and pressed images, an enabled flag and an
 * optional vector of children. A new entry starts selected, and its frame is set from
 * nextRandom(10), so entries created together get their own starting frames.
 */
package game.dorrara8;

import java.util.Vector;

public final class MenuEntry {
   public String label;
   public LabeledItem normalImage;
   public LabeledItem pressedImage;
   public boolean enabled;
   public Vector children;
   public boolean selected;
   public int frame;

   public MenuEntry(String l, LabeledItem i, LabeledItem p, boolean f) {
      this.label = l;
      this.normalImage = i;
      this.pressedImage = p;
      this.enabled = f;
      this.selected = true;
      this.frame = GameAssets.nextRandom(10);
   }

   private static int decoyValue(int i) {
      switch(i) {
      case 1:
         return 1;
      case 2:
         return 2;
      case 3:
         return 3;
      case 4:
         return 4;
      case 5:
         return 5;
      default:
         return 0;
      }
   }
}
