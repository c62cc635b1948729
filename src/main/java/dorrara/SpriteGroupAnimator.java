/*
 * Lifts a group of sprites, fires a projectile from one actor at each of them, then lowers them
 * again. The constructor flags each Monster with 3 and each other AnimatedActor with 0. Each run5
 * call is one tick that moves phase and speed through three stages: rising while phase counts down
 * from 12, firing while phase is 0, and falling while phase climbs back to 11. Every tick
 * subtracts phase times speed from each sprite's heightOffset, so the 66 pixels gained while
 * rising are given back while falling.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SpriteGroupAnimator extends AnimatedSprite5 {
   private Vector items;
   private AnimatedActor listener;
   /**
    * The height step per tick. It starts at 12, reaches 0 and later climbs to 11.
    */
   private int phase;
   /**
    * Always 1 while rising or firing, and -1 once falling begins.
    */
   private int speed;
   private int tick;
   /**
    * Counts the ticks at phase 0 that fall on a multiple of three. Volleys fire while it is 0 to
    * 3, and falling starts once it exceeds 6.
    */
   private int cycles;

   public SpriteGroupAnimator(Vector items, AnimatedActor listener) {
      this.phase = 621 - 199 ^ 426;
      this.speed = 404 ^ 405;
      this.items = items;
      this.phase = 41 - 29;
      this.listener = listener;

      for (int index = 531 - 430 ^ 101; index < this.items.size(); index++) {
         SpriteObject sprite;
         if ((sprite = (SpriteObject)this.items.elementAt(index)) instanceof Monster) {
            ((Monster)sprite).flagByte = (byte)(488 - 485);
         } else if (sprite instanceof AnimatedActor) {
            ((AnimatedActor)sprite).flagByte = (byte)(726 - 244 ^ 482);
         }
      }
   }

   @Override
   public final void run5() {
      this.tick += 873 ^ 872;
      // Traced: phase reaches 0 on tick 12. Ticks 12, 15, 18 and 21 fire, ticks 24, 27 and 30 only
      // raise cycles to 7, and tick 31 switches speed to -1.
      if (this.cycles > 900 - 894 && this.phase == 0) {
         this.speed = 238 - 363 ^ 124;
      }

      if (this.speed == (297 ^ 0xfffffed6) && this.phase != (104 ^ 99)) {
         this.phase += 771 - 301 ^ 471;
      }

      if (this.phase > 0 && this.speed == (151 ^ 150)) {
         this.phase -= 145 - 27 ^ 119;
      }

      // On tick 41 phase is back at 11. The flags are reset to 0 and the animator leaves
      // SpriteList.back, yet this call still applies its last 11-pixel drop below.
      if (this.speed == (-248 - 182 ^ 429) && this.phase == (386 - 212 ^ 165)) {
         for (int index = 169 ^ 169; index < this.items.size(); index++) {
            SpriteObject sprite;
            if ((sprite = (SpriteObject)this.items.elementAt(index)) instanceof Monster) {
               ((Monster)sprite).flagByte = (byte)(515 - 515);
            } else if (sprite instanceof AnimatedActor) {
               ((AnimatedActor)sprite).flagByte = (byte)(291 ^ 291);
            }
         }

         SpriteList.back.removeElement(this);
      }

      for (int index = 543 - 543; index < this.items.size(); index++) {
         SpriteObject sprite;
         (sprite = (SpriteObject)this.items.elementAt(index)).heightOffset = sprite.heightOffset - this.phase * this.speed;
      }

      if (this.phase == 0 && this.speed == 769 - 768 && this.tick % (748 - 425 ^ 320) == 0) {
         if (this.cycles <= (791 - 358 ^ 434)) {
            for (int index = 60 ^ 60; index < this.items.size(); index++) {
               SpriteObject sprite = (SpriteObject)this.items.elementAt(index);
               // Fires one shot per sprite, starting 15 pixels above the listener's position.
               GameScreen.fireProjectile(665 - 665, this.listener, sprite, this.listener.idX, this.listener.idY - (320 ^ 335), this.listener.screenX, this.listener.byteB, 737 ^ 736);
            }
         }

         this.cycles++;
      }
   }

   @Override
   public final void render(Graphics graphics) {
   }

   private static int smallOrdinal(int value) {
      switch (value) {
         case 1 -> {
            return 360 - 359;
         }
         case 2 -> {
            return 453 - 294 ^ 157;
         }
         case 3 -> {
            return 522 - 281 ^ 242;
         }
         case 4 -> {
            return 772 - 428 ^ 348;
         }
         case 5 -> {
            return 184 ^ 189;
         }
         default -> {
            return 123 ^ 123;
         }
      }
   }
}
