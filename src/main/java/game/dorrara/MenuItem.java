/*
 * Holds the label, the normal and hover images, and the visibility and active flags of one menu
 * entry, plus a child list and a random delay.
 */
package game.dorrara;

import java.util.Vector;

public final class MenuItem {
   public String label;
   public boolean active;
   public boolean visible;
   public UiElement normalImage;
   public UiElement hoverImage;
   public Vector children;
   public int delay;

   public MenuItem(String label, UiElement normalImage, UiElement hoverImage, boolean visible) {
      this.label = label;
      this.normalImage = normalImage;
      this.hoverImage = hoverImage;
      this.visible = visible;
      // The expression is 1 != 0, so every new item starts active.
      this.active = (0xd7 ^ 0xd6) != 0;
      // The delay comes from Resources.nextRandom with a bound of 10.
      this.delay = Resources.nextRandom(493 - 140 ^ 0x16b);
   }

   private static int pickConstant(int index) {
      switch(index) {
      case 1:
         return 0x8a ^ 0x8b;
      case 2:
         return 44 - 42;
      case 3:
         return 94 - 91;
      case 4:
         return 538 - 170 ^ 0x174;
      case 5:
         return 0x363 ^ 0x366;
      default:
         return 485 - 197 ^ 0x120;
      }
   }
}
