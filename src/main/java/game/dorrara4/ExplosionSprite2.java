/*
 * Animates and draws a composite effect sprite. In state 5, update moves the sprite by its
 * velocity and halves that velocity each tick, spawns an impact when timer reaches 5, and removes
 * the sprite from the display's effect list once timer exceeds 7. Each setFrame call starts a
 * 20-update shake that jitters only the central body. paint builds the picture from six regions of
 * one channel image, placed around idX.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class ExplosionSprite2 extends Monster {
   private int offsetX19;
   private int offsetY20;
   private int shakeTimer;
   
   public final void update() {
      switch(this.state) {
      case 5:
         this.difficulty = (byte)(497 - 494);
         this.timer += 771 - 770;
         this.idX += this.velX;
         this.idY += this.velY;
         // The arithmetic shift halves the speed on each update, for example 8, 4, 2, 1, 0. A
         // negative speed settles at -1 rather than 0.
         this.velX >>= 56 - 55;
         this.velY >>= 263 - 262;
         // timer counts updates spent in state 5, so the impact fires only on the update where
         // timer reaches 5.
         if(this.timer == 109 - 104) {
            Game.display.spawnImpact(this.idX, this.idY);
         }

         if(this.timer > (626 - 484 ^ 137)) {
            Game.display.effects.removeElement(this);
            GameWorld.focusedEntry = null;
         }
      }

      // The offsets are zeroed on every update, so jitter stops as soon as shakeTimer runs out.
      this.offsetX19 = 0x60 ^ 0x60;
      this.offsetY20 = 958 - 958;
      if(this.shakeTimer > 0) {
         this.shakeTimer -= 0x3c8 ^ 0x3c9;
         // Each axis gets nextRandom(2) minus 1 as its jitter.
         this.offsetX19 = GameResources.nextRandom(0xfe ^ 0xfc) - (771 - 315 ^ 0x1c9);
         this.offsetY20 = GameResources.nextRandom(0x13c ^ 0x13e) - (641 - 640);
      }

   }
   
   public final void setFrame(int frame) {
      super.setFrame(frame);
      // Every new frame restarts the shake at 20 updates.
      this.shakeTimer = 280 - 260;
   }

   public final void setVelocityFrom(Actor2 source) {
   }
   
   public final void paint(Graphics g) {
      // Nothing is drawn until the channel for typeId and its image both exist.
      if(GameResources.channels[this.typeId] != null && GameResources.channels[this.typeId].image != null) {
         // The body is a 48x89 region taken from (32,0). It is drawn with its left edge at idX-48,
         // then mirrored (transform 2) at idX, which gives a symmetric shape 96 pixels wide.
         // Anchor 36 is BOTTOM|LEFT, so idY is the bottom edge.
         g.drawRegion(GameResources.channels[this.typeId].image, 673 - 175 ^ 0x1d2, 686 - 686, 686 - 388 ^ 0x11a, 764 - 675, 298 - 172 ^ 0x7e, 
               this.idX - (815 - 767) + this.offsetX19, this.idY + this.offsetY20, 0x34c ^ 0x368);
         g.drawRegion(GameResources.channels[this.typeId].image, 234 - 188 ^ 0xe, 418 - 418, 489 - 92 ^ 0x1bd, 430 - 341, 0x3e4 ^ 0x3e6, 
               this.idX + this.offsetX19, this.idY + this.offsetY20, 0x359 ^ 0x37d);
         // Four 32x76 side pieces come from (0,9): plain copies at idX-175 and idX+113, and
         // mirrored copies at idX-144 and idX+144. None of them take the shake offsets.
         g.drawRegion(GameResources.channels[this.typeId].image, 320 - 319 ^ 1, 0x204 ^ 0x20d, 563 - 531, 1029 - 953, 0x104 ^ 0x104, 
               this.idX - (0x29d ^ 0x2e2) - (235 - 187), this.idY, 0x1d2 ^ 0x1f6);
         g.drawRegion(GameResources.channels[this.typeId].image, 902 - 902, 742 - 733, 360 - 328, 411 - 335, 624 - 622, 
               this.idX - (341 - 214) + (0x205 ^ 0x21a) - (0x1d8 ^ 0x1e8), this.idY, 749 - 455 ^ 0x102);
         g.drawRegion(GameResources.channels[this.typeId].image, 0x2e8 ^ 0x2e8, 0x1ed ^ 0x1e4, 0x36 ^ 0x16, 773 - 697, 587 - 461 ^ 0x7e, 
               this.idX + (767 - 441 ^ 0x1e7) - (0x1e8 ^ 0x1d8), this.idY, 386 - 133 ^ 0xd9);
         g.drawRegion(GameResources.channels[this.typeId].image, 0x12d ^ 0x12d, 231 - 222, 790 - 758, 0x17c ^ 0x130, 868 - 866, 
               this.idX + (493 - 117 ^ 0x1d9) + (612 - 581) - (524 - 385 ^ 187), this.idY, 156 - 120);
      }
   }

   /**
    * Maps 1 through 5 onto themselves and every other index to 0.
    */
   private static int mapIndexToFlag(int index) {
      switch(index) {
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
