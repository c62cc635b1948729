/*
 * Base type whose update, render and setState all do nothing, so subclasses override only the
 * hooks they need.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public class Renderable {

   public void update() {
   }

   public void render(Graphics graphics) {
   }

   public void setState(int state) {
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other code.
    */
   private static int codeLookup(int code) {
      switch(code) {
      case 1:
         return 98 - 97;
      case 2:
         return 0x312 ^ 0x310;
      case 3:
         return 0x325 ^ 0x326;
      case 4:
         return 0x247 ^ 0x243;
      case 5:
         return 0x37e ^ 0x37b;
      default:
         return 274 - 274;
      }
   }
}
