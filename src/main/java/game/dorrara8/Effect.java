/*
 * An abstract effect contract: start receives positions, a type byte and source and target actors,
 * followed by state changes, per-frame update and render. Subclasses report completion through the
 * public finished flag.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public abstract class Effect {
   public boolean finished;

   public abstract void start(int x, int y, int toX, int toY, byte type, Actor source, Actor target);

   public abstract void setState(int state);

   public abstract void update();

   public abstract void render(Graphics g);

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
