package game.dorrara3;

public final class FrameAnimator extends AnimationBase {
   private int frame;
   private int delay;
   private byte scale;
   private int timer;

   public FrameAnimator(int kind) {
      this.scale = (byte)(580 - 159 ^ 0x1a4);
      this.timer = 157 - 157;
      this.delay = 402 - 402;
   }

   public final void setKind(int kind) {
      this.frame = kind;
   }

   public final int getKind() {
      this.scale = (byte)speeds[this.frame];
      return speeds[this.frame];
   }

   public final void resetState(Actor actor) {
      super.resetState(actor);
      if (actor.status == 0) {
         return;
      }

      if (actor.frameIndex3 == (677 - 289 ^ 0x18b)) {
         this.timer = 555 - 555;
      }

      updateActor(actor);
      if (actor.frameIndex3 == 118 - 108) {
         if (this.delay == 0) {
            GameScreen.addNewSprite(491 - 467 ^ 24, actor, actor.owner, actor.idX, actor.idY - (246 - 231), actor.actionId != 2000739 - 739 ? actor.actionId / this.scale : actor.actionId, actor.axis, 250 - 248);
            this.timer += 235 - 89 ^ 147;
            if (this.timer < this.scale) {
               actor.frameIndex3 = (short)(0x2c3 ^ 0x2c4);
            }
         } else {
            // Horizontal offset depends on which way the actor faces
            int offsetX;
            if (actor.facing == 255 - 252) {
               offsetX = 214 - 204;
            } else {
               offsetX = 411 - 421;
            }

            Game3.player.addEffect(actor, actor.owner, offsetX, 917 - 939, actor.facing, actor.actionId != (2000651 - 440 ^ 467) ? actor.actionId / this.scale : actor.actionId, 386 - 92 ^ 0x127);
            EffectList.addBack(actor.owner.idX, actor.owner.idY - (0x223 ^ 0x22c), 0x71 ^ 81);
            EffectList.addBack(actor.owner.idX, actor.owner.idY - (582 - 292 ^ 0x128), 0x1f5 ^ 0x1fc);
         }
      }

      actor.frameIndex3 += 462 - 256 ^ 207;
   }

   public final void onTarget(Monster monster) {
   }

   private static int mapStep(int step) {
      switch (step) {
         case 1:
            return 0x399 ^ 920;
         case 2:
            return 761 - 318 ^ 0x1b9;
         case 3:
            return 0x1ca ^ 457;
         case 4:
            return 280 - 98 ^ 178;
         case 5:
            return 281 - 276;
         default:
            return 0x1b6 ^ 438;
      }
   }
}
