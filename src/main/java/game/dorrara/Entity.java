/*
 * Defines the contract for world objects: configure sets start and end points, a kind and the
 * source and target actors, then setStage, update and render drive the object, with a public alive
 * flag for subclasses and callers.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public abstract class Entity {

   public boolean alive;

   public abstract void configure(int x, int y, int toX, int toY, byte kind, Actor source, Actor target);

   public abstract void setStage(int stage);

   public abstract void update();

   public abstract void render(Graphics graphics);

   private static int pickConstant(int index) {
      switch(index) {
      case 1:
         return 819 - 818;
      case 2:
         return 0x336 ^ 0x334;
      case 3:
         return 0x392 ^ 0x391;
      case 4:
         return 947 - 943;
      case 5:
         return 0x186 ^ 0x183;
      default:
         return 531 - 412 ^ 0x77;
      }
   }
}
