/*
 * Draws and moves a shaking, two-sided explosion sprite. updateMotion drifts it with a halving
 * velocity, hits entities once and removes it after a few ticks. setTimeout starts a short jitter
 * that render applies to the central part.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class ExplosionSprite extends Monster {

   private int offsetX13;
   private int offsetY14;
   private int shakeTimer;


   public final void updateMotion() {
      switch(this.stage) {
      // Only stage 5 moves it. timer counts the ticks: at 5 it hits entities at the current
      // position, and once past 7 it leaves Game2.display.units and clears
      // GameScreen.backRenderer.
      case 5:
         this.pose = (byte)(497 - 494);
         ++this.timer;
         this.idX += this.velX;
         this.idY += this.velY;
         // An arithmetic shift by 1 halves the speed each tick. A negative velocity settles at -1
         // rather than 0, so drift in that direction never stops.
         this.velX >>= 56 - 55;
         this.velY >>= 263 - 262;
         if(this.timer == 109 - 104) {
            Game2.display.hitsEntity(this.idX, this.idY);
         }

         if(this.timer > (626 - 484 ^ 0x89)) {
            Game2.display.units.removeElement(this);
            GameScreen.backRenderer = null;
         }
         break;
      default:
         break;
      }

      // Offsets go back to 0 each tick, so the jitter ends as soon as shakeTimer runs out.
      this.offsetX13 = 0x60 ^ 0x60;
      this.offsetY14 = 958 - 958;
      if(this.shakeTimer > 0) {
         this.shakeTimer -= 0x3c8 ^ 0x3c9;
         // Each offset is nextRandom(2) minus 1, drawn anew on every tick.
         this.offsetX13 = GameAssets.nextRandom(0xfe ^ 0xfc) - (771 - 315 ^ 0x1c9);
         this.offsetY14 = GameAssets.nextRandom(0x13c ^ 0x13e) - (641 - 640);
      }
   }

   public final void setTimeout(int value) {
      super.setTimeout(value);
      // Starts 20 ticks of jitter after the parent's timeout logic.
      this.shakeTimer = 85 - 65 ^ 0;
   }

   public final void setVelocityTowards(GameObject target) {}

   public final void render(Graphics graphics) {
      // Skips drawing when the unit entry or its image is missing.
      if(GameAssets.unitTable[this.unitIndex] != null && GameAssets.unitTable[this.unitIndex].image != null) {
         // A 48x89 region at (32,0) is drawn plain at idX-48 and mirrored at idX, with the jitter
         // offsets added. Anchor 36 is BOTTOM|LEFT, so idY is the bottom edge.
         graphics.drawRegion(GameAssets.unitTable[this.unitIndex].image, 673 - 175 ^ 0x1d2, 686 - 686, 686 - 388 ^ 0x11a, 764 - 675, 298 - 172 ^ 0x7e, this.idX - (815 - 767) + this.offsetX13, this.idY + this.offsetY14, 0x34c ^ 0x368);
         graphics.drawRegion(GameAssets.unitTable[this.unitIndex].image, 234 - 188 ^ 0xe, 418 - 418, 489 - 92 ^ 0x1bd, 430 - 341, 0x3e4 ^ 0x3e6, this.idX + this.offsetX13, this.idY + this.offsetY14, 0x359 ^ 0x37d);
         // The next four calls draw a 32x76 region at (0,9), unshaken, as plain/mirrored pairs: at
         // idX-175 and idX-144 on the left, and at idX+113 and idX+144 on the right.
         graphics.drawRegion(GameAssets.unitTable[this.unitIndex].image, 320 - 319 ^ 1, 0x204 ^ 0x20d, 563 - 531, 1029 - 953, 0x104 ^ 0x104, this.idX - (0x29d ^ 0x2e2) - (235 - 187), this.idY, 0x1d2 ^ 0x1f6);
         graphics.drawRegion(GameAssets.unitTable[this.unitIndex].image, 902 - 902, 742 - 733, 360 - 328, 411 - 335, 624 - 622, this.idX - (341 - 214) + (0x205 ^ 0x21a) - (0x1d8 ^ 0x1e8), this.idY, 749 - 455 ^ 0x102);
         graphics.drawRegion(GameAssets.unitTable[this.unitIndex].image, 0x2e8 ^ 0x2e8, 0x1ed ^ 0x1e4, 0x36 ^ 0x16, 773 - 697, 587 - 461 ^ 0x7e, this.idX + (767 - 441 ^ 0x1e7) - (0x1e8 ^ 0x1d8), this.idY, 386 - 133 ^ 0xd9);
         graphics.drawRegion(GameAssets.unitTable[this.unitIndex].image, 0x12d ^ 0x12d, 231 - 222, 790 - 758, 0x17c ^ 0x130, 868 - 866, this.idX + (493 - 117 ^ 0x1d9) + (612 - 581) - (524 - 385 ^ 0xbb), this.idY, 156 - 120);
      }
   }

   private static int pickFlag(int code) {
      switch(code) {
      case 1:
         return 0xc9 ^ 0xc8;
      case 2:
         return 0x33d ^ 0x33f;
      case 3:
         return 651 - 284 ^ 0x16c;
      case 4:
         return 0x31a ^ 0x31e;
      case 5:
         return 427 - 422;
      default:
         return 522 - 241 ^ 0x119;
      }
   }
}
