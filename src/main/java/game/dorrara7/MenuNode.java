package game.dorrara7;

import java.util.Vector;

// Represents a node in a menu system
public final class MenuNode {

   // Properties
   public String label;
   public Vector children;
   public Element leftItem;
   public Element rightItem;

   public boolean active;
   public boolean enabled;

   public int timer;

   // Constructor
   public MenuNode(String label, Element leftItem, Element rightItem, boolean active) {
      this.label = label;
      this.leftItem = leftItem;
      this.rightItem = rightItem;

      this.active = active;
      this.enabled = true; // All nodes start as enabled

      // Initialize timer to a random value
      this.timer = Resources.randomBelow(10);
   }

   private static int lookupConstant(int in) {
      switch (in) {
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
