package game.dorrara7;

import javax.microedition.lcdui.Graphics;

// Abstract base class for visual effects
public abstract class Effect {

   public boolean finished;

   // Initializes the effect between two positions and sprites
   public abstract void spawn(int startX, int startY, int targetX, int targetY, byte state, Sprite source, Sprite target);

   // Sets the effect to a specific stage
   public abstract void setStage(int stage);

   // Updates the effect
   public abstract void tick();

   // Draws the effect to the graphics buffer
   public abstract void draw(Graphics g);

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
