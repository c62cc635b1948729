/*
 * Draws a spark that starts near an anchor point and speeds up toward it on each tick. It removes
 * itself from EffectList.back once it is within 5 units on both axes. render draws two 7×7 overlay
 * pieces five times per frame, with the second piece randomly jittered.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Spark extends Effect {
   private int currentX;
   private int currentY;
   private int speed;
   private boolean finished = false;

   public Spark(int x, int y, Unit target, Vector items) {
      new Vector();
      this.frameScale = 2;
      this.posX = x;
      this.posY = y;

      // random start offset around the anchor point
      for(int i = 0; i < 20; ++i) {
         int offsetX = 20 - Resources.nextRandom(40);
         int offsetY = 20 - Resources.nextRandom(40);
         this.currentX = this.posX + (byte)offsetX;
         this.currentY = this.posY + (byte)offsetY;
      }

   }

   // moves toward the anchor with increasing speed, removed once close enough
   public final void tick() {
      // X uses >= while Y uses >, so an X that sits exactly on the anchor is pushed back by speed.
      if(this.currentX < this.posX) {
         this.currentX += this.speed;
      }

      if(this.currentX >= this.posX) {
         this.currentX -= this.speed;
      }

      if(this.currentY < this.posY) {
         this.currentY += this.speed;
      }

      if(this.currentY > this.posY) {
         this.currentY -= this.speed;
      }

      // Speed starts at 0 and grows by 1 per tick, so the first tick does not move the spark.
      ++this.speed;
      if(Math.abs(this.posX - this.currentX) <= 5 && Math.abs(this.posY - this.currentY) <= 5) {
         this.finished = true;
         this.speed = 0;
         EffectList.back.removeElement(this);
      }

   }

   public final void render(Graphics g) {
      for(int i = 0; i < 5; ++i) {
         if(!this.finished) {
            g.drawRegion(Actor2.overlayImage, 0, 7, 7, 7, 0, this.currentX, this.currentY, 0);
            g.drawRegion(Actor2.overlayImage, 0, 14, 7, 7, 0, this.currentX + 7 - Resources.nextRandom(15), this.currentY + 7 - Resources.nextRandom(15), 0);
         }
      }

   }

   private static int pickConstant(int a) {
      switch(a) {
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
