/*
 * An AnimEffect that cycles its frames on every second tick and marks itself finished once the
 * system clock passes endTime. setDuration sets endTime in seconds from now. Until setDuration is
 * called endTime stays 0, so the first update finishes it.
 */
package game.dorrara2;

public final class TimedAnimation extends AnimEffect {

   private int duration = -1;
   public long endTime = 0L;

   public TimedAnimation(int squad, int type, int strategy) {
      super(squad, type, strategy);
      this.endTime = 0L;
   }

   // duration is given in seconds
   public final void setDuration(int duration) {
      this.duration = duration;
      // The multiplication is done in int before widening, which keeps results correct up to
      // 2,147,483 seconds.
      this.endTime = System.currentTimeMillis() + (long)(this.duration * 1000);
      // The expression is nonzero, so a zero or negative duration finishes the animation at once.
      if (this.duration <= 0) {
         this.finished = (349 & 399 ^ 20) != 0;
      }

   }

   /**
    * Sequences 20, 22, 23, 24, 25 and 27 count as hidden; all others do not.
    */
   public final boolean isHidden() {
      return this.sequence == 20 || this.sequence == 22 || this.sequence == 23 || this.sequence == 24 || this.sequence == 25 || this.sequence == 27;
   }

   public final void update() {
      if (Game.tick % 2 == 0) {
         // The frame wraps to 0 after the last frame of the current sequence.
         this.frame = (this.frame + 1) % AnimEffect.frames[this.sequence].length;
      }

      if (System.currentTimeMillis() > this.endTime) {
         this.finished = (1 ^ 0) != 0;
      }

   }

      public final void setPosition(int x, int y) {
      this.posX = x;
      this.posY = y;
   }

   /**
    * Passes 1 to 5 through and returns 0 for every other count.
    */
   private static int getStepSize(int count) {
      switch(count) {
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
