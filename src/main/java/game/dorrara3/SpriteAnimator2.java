/*
 * Effect renderer that, on each resetState call while the actor's status is non-zero, draws the
 * overlay and advances the actor's frameIndex3. setKind picks an index into the inherited speeds
 * table, and getKind reads that entry and caches it in lastValue as a repeat count. At frame 13,
 * with an owner and counter 0, the animation jumps back so frames 11 to 13 replay until ticks
 * reaches lastValue. ticks restarts whenever frameIndex3 is 20. The constructor ignores its
 * argument.
 */
package game.dorrara3;

public final class SpriteAnimator2 extends EffectRenderer2 {
   private int frame;
   private int counter = 0;
   private byte lastValue = 1;
   private int ticks;

   public SpriteAnimator2(int kind) {
   }

   public final void setKind(int kind) {
      this.frame = kind;
   }

   public final int getKind() {
      // Until getKind runs, lastValue stays 1, so the first tick reaches 1 and no replay happens.
      this.lastValue = (byte)speeds[this.frame];
      return speeds[this.frame];
   }

   public final void resetState(Actor actor) {
      super.resetState(actor);
      if (actor.status != 0) {
         if (actor.frameIndex3 == 20) {
            this.ticks = 0;
         }

         this.drawOverlay(actor, true, this.lastValue, this.counter);
         if (actor.frameIndex3 == 13) {
            if (actor.owner != null && this.counter == 0) {
               this.ticks += 1;
               // With lastValue 3, the first two visits to frame 13 jump back to 10, then the
               // increment below makes it 11; the third visit moves on to 14.
               if (this.ticks < this.lastValue) {
                  actor.frameIndex3 = 10;
               }
            }

            if (this.counter == 1) {
               FlyingEffect effect = new FlyingEffect(actor.owner.idX, actor.owner.idY - 200, actor.owner);
               EffectList.backList.addElement(effect);
            }
         }

         actor.frameIndex3 += 1;
      }
   }

   private static int frameValueForCase(int value) {
      switch(value) {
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
