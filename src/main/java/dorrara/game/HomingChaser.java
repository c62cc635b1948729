/*
 * Each update does one of two things. Before arrival it steps 10 units toward the target's idX/idY
 * and drops a trail effect, bright or dim by flag. Once within 10 units it switches to pulsing,
 * where each even Game.tick scatters five effects around the target.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

/**
 * Flies toward a sprite, then emits a few sparkle rounds around it before
 * removing itself.
 */
public final class HomingChaser extends AnimatedSprite6 {
   private Sprite target;
   private boolean pulsing;
   private boolean bright;
   private int pulses;

   public HomingChaser(Sprite target, int x, int y, boolean bright) {
      this.pulsing = false;
      this.pulses = 0;
      this.posX = x;
      this.posY = y;
      this.target = target;
      this.bright = bright;
   }

   @Override
   public final void update() {
      if (!this.pulsing) {
         // The y difference is negated going into angle and again on the sine result, so the step
         // keeps the same y sense as the difference.
         int angle = GeometryUtil.angle(this.target.idX - this.posX, -(this.target.idY - this.posY));
         int dx = 10 * GeometryUtil.cos(angle) >> 10;
         int dy = -(10 * GeometryUtil.sin(angle)) >> 10;
         this.posX += dx;
         this.posY += dy;
         EffectList.addBack(this.posX, this.posY, this.bright ? 35 : 4);
         if (GeometryUtil.distance(this.posX, this.posY, this.target.idX, this.target.idY) <= 10) {
            // Sets pulsing to true; from here on the chaser stops moving and only emits bursts.
            this.pulsing = 901 - 900 != 0;
         }
      } else if (Game.tick % 2 == 0) {
         for (int i = 0; i < 773 - 768; i++) {
            // The horizontal spread (20 minus random(40)) is twice the vertical one (10 minus
            // random(20)).
            byte dx = (byte)(20 - Resources.random(40));
            byte dy = (byte)(10 - Resources.random(20));
            EffectList.addBack(this.target.idX + dx, this.target.idY + dy, 35);
         }

         this.pulses += 1;
         // pulses reaches 4 on the fourth even tick, so four rounds of five sparkles are emitted
         // before removal.
         if (this.pulses > 3) {
            EffectList.frontEffects.removeElement(this);
         }

         return;
      }
   }

   @Override
   public final void draw(Graphics g) {
   }

   private static int caseValue(int value) {
      switch (value) {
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
