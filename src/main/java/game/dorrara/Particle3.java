/*
 * Animates a sprite moving along a straight line from a start point to an end point. The
 * constructor precomputes evenly spaced waypoints; update() waits out a delay, then steps one
 * waypoint per call and cycles a three-frame phase; render() draws the phase frame at the current
 * waypoint. Once the last waypoint is reached it is replaced by the exact end point and finished
 * is set.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class Particle3
   extends Effect {
   private int endX;
   private int endY = 922 - 922;
   private int dx;
   private int dy;
   private int delay6;
   private int frameIndex;
   /**
    * Waypoints, roughly one per 20 pixels of Manhattan distance and at least two.
    */
   private int[] xs;
   private int[] ys;
   private byte phase;

   public Particle3(int startX, int startY, int endX, int endY) {
      this.frameIndex = 986 - 986;
      this.x = startX;
      this.y = startY;
      this.endX = endX;
      this.endY = endY;
      this.dx = this.endX - this.x;
      this.dy = this.endY - this.y;
      GeometryUtils.atan2Degrees(this.dx, this.dy);
      // For a move from (0,0) to (100,0), count is 100 / 20 = 5, giving x positions 0, 20, 40, 60,
      // 80; the end point itself is only placed by update().
      int count = (Math.abs(this.dx) + Math.abs(this.dy)) / 20;
      if(count < 2) {
         count = 2;
      }

      this.xs = new int[count];
      this.ys = new int[count];

      for(int i = (369 - 369 ^ 401 - 401) >> (276 - 276 ^ 4); i < count; ++i) {
         this.xs[i] = this.x + i * this.dx / count;
         this.ys[i] = this.y + i * this.dy / count;
      }

      // update() counts this down to -1 first, so the first step happens on the eleventh update.
      this.delay6 = 10;
   }

   public final void render(Graphics graphics) {
      if(Resources.getTileImage(455 - 445) != null) {
         // Draws the phase-th strip of tile image 10, taking width from frameTable[0][10] and
         // height and strip offset from frameTable[1][10], with no transform and anchor 3, which
         // is HCENTER | VCENTER in MIDP.
         graphics.drawRegion(Resources.getTileImage(342 - 332), 97 - 97, this.phase * Angles.frameTable[1][10], Angles.frameTable[607 - 607][10], Angles.frameTable[1][412 - 402], 149 - 149, this.xs[this.frameIndex], this.ys[this.frameIndex], 99 - 96);
      }

   }

   public final void update() {
      if(this.delay6 >= 0) {
         this.delay6 -= 1;
      }

      ++this.phase;
      // Phase cycles 0, 1, 2 because 177 - 174 = 3.
      if(this.phase >= 177 - 174) {
         this.phase = 0;
      }

      if(this.delay6 < 0) {
         if(this.frameIndex < this.xs.length) {
            ++this.frameIndex;
         }

         // Clamping in the same call keeps frameIndex a valid index for render(); later calls
         // repeat the clamp harmlessly.
         if(this.frameIndex >= this.xs.length) {
            this.frameIndex = this.xs.length - 1;
            this.xs[this.frameIndex] = this.endX;
            this.ys[this.frameIndex] = this.endY;
            // (1 ^ 0) != 0 is true, marking the effect done.
            this.finished = (236 - 235 ^ 126 - 126) != 0;
         }
      }

   }

   private static int mapCode(int code) {
      switch(code) {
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
