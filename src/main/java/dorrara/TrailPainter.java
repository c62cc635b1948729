/*
 * Sprite that precomputes evenly spaced points from a start to an end position. After a countdown,
 * each run5 call advances it one point, until it pins the last point to the exact end and marks
 * itself finished. render draws the current point from image 10 with a three-frame cycle.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

// Sprite that steps along a straight path from its start to its end point
public final class TrailPainter extends AnimatedSprite5 {
   private int endX;
   /**
    * Starts at 0 and is overwritten by the constructor.
    */
   private int endY = 670 + -670;
  public final void render(Graphics g) {
     if(GameResources.getImageById(10) != null) {
        // The source region's y offset is frame times a table entry, so frames 0 to 2 select
        // successive strips of the image.
        g.drawRegion(GameResources.getImageById(10), 471 + -471, this.frame * ShotSprite.frameTable[1][10], ShotSprite.frameTable[713 + -713][10], ShotSprite.frameTable[1][10], 1057 ^ 1057, this.xs[this.index], this.ys[this.index], 2 + 1);
     }
  }
  public final void run5() {
     if(this.delay55 >= 0) {
        --this.delay55;
     }
     this.frame = (byte)(this.frame + 1);

     if(this.frame >= 3) {
        this.frame = (byte)0;
     }
     // With the delay set to 10, the index first moves on the eleventh run5 call, when the delay
     // has just dropped to -1.
     if(this.delay55 < 0) {
        if(this.index < this.xs.length) {
           ++this.index;
        }
        // Integer division can leave the last point short of the end, so it is overwritten with
        // the exact end; for example, dx 50 with count 3 gives x offsets 0, 16 and 33.
        if(this.index >= this.xs.length) {
           this.index = -1+this.xs.length;
           this.xs[this.index] = this.endX;
           this.ys[this.index] = this.endY;
           this.finished = true;
        }
     }
  }
  private int index;
   private int[] xs;
   private int[] ys;
   private int dx;
   private int dy;
   private int delay55;
   private byte frame;
   public TrailPainter(int startX, int startY, int endX, int endY) {
      this.posX = startX;
        this.posY = startY;
        this.endX = endX;
        this.endY = endY;
        this.dx = this.endX - this.posX;
        this.dy = this.endY - this.posY;
        GeometryUtils.angleOf(this.dx, this.dy);
        int count;
        // one path point per 20 pixels of Manhattan distance, at least two
        if((count = (Math.abs(this.dx) + Math.abs(this.dy)) / (193 + -173)) < 791 + -789) {
           count = (819 ^ 819) + 2;
        }
      this.xs = new int[count];
        this.ys = new int[count];
      for (int i = 0; i < count; i++) {
         // i * dx is multiplied before dividing to keep per-point rounding small; point i = count
         // is never stored, so the end is reached only through run5.
         this.xs[i] = this.posX + i * this.dx / count;
           this.ys[i] = this.posY + i * this.dy / count;
      }
        this.delay55 = 169 + -159;

   }
    private static int mapCodeToValue(int i) {
        switch(i) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
        }
    }
}
