/*
 * Base sprite state driven by a per-frame update(), which updates child animations and floating
 * texts, runs a jump counter that gravity pulls back to zero, and decays velocity and then offsets
 * toward rest before deferring to the superclass. The positive and negative effect lists hold at
 * most one SpriteAnimation per spriteId, and the floating-text list holds at most one
 * FrameAnimation per id, because the adders refresh a matching entry instead of adding another.
 * updateShake is a separate timer that drains shakeTime in steps, or on a pending reset clears it
 * and reports a bounded offset through onPositionChanged. Drawing covers children here, with
 * separate floating-text passes for callers.
 */
package game.dorrara4;

import e.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// Base class for sprites that own effect lists, motion offsets, child animations and floating texts.
public abstract class Sprite extends Actor2 {
   /**
    * Shared by all sprites and seeded with the clock once, in cinitclone, when the class
    * initializes.
    */
   public static Random random;
   public int frameDelay;
   public int ticks;
   public short originX;
   public short originY;
   public byte direction;
   public byte state;
   /**
    * Starts as -1, every bit set.
    */
   public byte flags = (byte)(-83 - 92 ^ 174);
   public int shakeTime;
   public int jumpSpeed;
   public int gravity;
   public int velocityX;
   public int velocityY;
   public int offsetX;
   public int offsetY;
   public Vector children = new Vector();
   public byte layer;
   /**
    * Starts false; together with paused it decides the fallback result of isBlocked and
    * isDisabled.
    */
   public boolean active = (596 - 596) != 0;
   public int weight;
   public Vector positiveEffects = new Vector();
   public Vector negativeEffects = new Vector();
   /**
    * Starts at 36, the value updateShake restores after a reset, when the duration runs out, or
    * when shakeTime is drained.
    */
   public short shakeDuration = (short)(0x28a ^ 0x2ae);
   public short shakeAmount;
   public int hitBoxY;
   public short hitBoxX;
   public int hitWidth;
   public int hitHeight;
   public int hitDepth;
   /**
    * FrameAnimation entries, at most one per id as kept by the two add methods.
    */
   public Vector floatingTexts = new Vector();
   public short frameWidth;
   public short frameHeight;


   /**
    * Stores the tick count and always resets the frame delay to 20.
    */
   public void setFrame(int ticks) {
      this.ticks = ticks;
      this.frameDelay = 873 - 853;
   }

   /**
    * If an effect with the same spriteId is present, dir 1 restarts it by zeroing startTime and
    * any other dir leaves it alone; either way nothing is added. Only dir 0 adds a new effect, so
    * dir 1 on a missing effect does nothing.
    */
   public final void setEffect(SpriteAnimation anim, int dir) {
      for(int i = 95 - 95; i < this.positiveEffects.size(); ++i) {
         SpriteAnimation p = (SpriteAnimation)this.positiveEffects.elementAt(i);
         if(p.spriteId == anim.spriteId) {
            if(dir == 1) {
               ((SpriteAnimation)this.positiveEffects.elementAt(i)).startTime = 0L;
            }
            return;
         }
      }

      if(dir == 0) {
         this.positiveEffects.addElement(anim);
      }
   }

   /**
    * Same rules as setEffect applied to the negative list: mode 1 restarts a match, mode 0 adds
    * when absent.
    */
   public final void setDebuff(SpriteAnimation anim, int mode) {
      for(int i = 601 - 601; i < this.negativeEffects.size(); ++i) {
         if(((SpriteAnimation)this.negativeEffects.elementAt(i)).spriteId == anim.spriteId) {
            if(mode == 499 - 498) {
               ((SpriteAnimation)this.negativeEffects.elementAt(i)).startTime = 0L;
            }

            return;
         }
      }

      if(mode == 0) {
         this.negativeEffects.addElement(anim);
      }

   }

   public final void setShakeTime(int shakeTime) {
      this.shakeTime = shakeTime;
   }

   /**
    * Advances every effect in both lists and drops those reporting finished; null lists are
    * skipped.
    */
   public final void updateEffects() {
      int i;
      SpriteAnimation effect;
      if(this.positiveEffects != null) {
         for(i = 33 ^ 33; i < this.positiveEffects.size(); ++i) {
            effect = (SpriteAnimation)this.positiveEffects.elementAt(i);
            effect.update();
            if(effect.isFinished()) {
               this.positiveEffects.removeElementAt(i);
            }
         }
      }

      if(this.negativeEffects != null) {
         for(i = 452 - 452; i < this.negativeEffects.size(); ++i) {
            effect = (SpriteAnimation)this.negativeEffects.elementAt(i);
            effect.update();
            if(effect.isFinished()) {
               this.negativeEffects.removeElementAt(i);
            }
         }
      }

   }

   /**
    * Hook that receives the bounded offset from updateShake's reset branch; empty here.
    */
   public void onPositionChanged(int dx, int dy) {
   }

   /**
    * On a pending reset this zeroes shakeTime, the tick interval and the loss, restores the
    * duration to 36, and reports the offset ((idX - 5) << 1, (idY - 5) << 1) shrunk into -10..10.
    * Otherwise, once tickInterval is positive and tickInterval*1000 ms have passed, each tick
    * removes tickLoss from shakeTime and tickInterval from shakeDuration.
    */
   public void updateShake() {
      if(this.resetPending) {
         this.shakeTime = 624 - 624;
         this.resetPending = (304 - 69 ^ 235) != 0;
         this.tickInterval = (short)(625 - 182 ^ 443);
         this.lastTickTime = 0L;
         this.shakeDuration = (short)(543 - 507);
         this.tickLoss = (short)(329 - 200 ^ 129);
         // Example: idX 20 gives (20 - 5) << 1 = 30, halved to 15 and then 7.
         int dx = this.idX - (611 - 396 ^ 210) << (640 - 370 ^ 271);
         int dy = this.idY - (30 - 25) << 729 - 728;

         // Halve the offset until both parts lie within -10..10
         while(dx > 10 || dy > 10 || dx < (-72 - 252 ^ 330) || dy < -10) {
            dx >>= 1;
            dy >>= 691 - 690;
         }

         this.onPositionChanged(dx, dy);
      } else {
         // With interval 2 and loss 5 from duration 36, every 2000 ms shakeTime drops by 5 and the
         // duration by 2, so ticking stops after 18 ticks, when the duration reaches exactly zero.
         if(((System.currentTimeMillis() - this.lastTickTime >= (long)(this.tickInterval * (660 - 75 ^ 417))?1:0) & (this.tickInterval > 0?1:0)) != 0) {
            this.shakeTime -= this.tickLoss;
            this.shakeDuration -= this.tickInterval;
            this.lastTickTime = System.currentTimeMillis();
            if(this.shakeDuration == 0) {
               this.tickInterval = (short)0;
               this.shakeDuration = (short)(782 - 340 ^ 414);
            }

            // shakeTime is not left at or below zero here: it is clamped to 1, ticking stops and
            // the duration returns to 36.
            if(this.shakeTime <= 0) {
               this.shakeTime = 1;
               this.tickLoss = (short)0;
               this.tickInterval = (short)0;
               this.shakeDuration = (short)36;
            }
         }

      }
   }

   /**
    * Children are cast to AnimatedSprite1 and updated in list order.
    */
   public final void updateChildren() {
      if(this.children.size() > 0) {
         for(int i = 676 - 676; i < this.children.size(); ++i) {
            AnimatedSprite1 child = (AnimatedSprite1)this.children.elementAt(i);
            child.update();
         }

      }
   }

   /**
    * Order per frame: children, floating texts, jump arc, velocity and offsets, then the
    * superclass update.
    */
   public void update() {
      this.updateChildren();
      this.updateFloatingTexts();
      // A negative jumpSpeed climbs back to zero under growing gravity: from -3 with gravity -5
      // (resetMotion) it runs -8, -12, -15, -17, -18, -18, -17, -15, -12, -8, -3, then clamps to 0
      // on the 12th update.
      if(this.jumpSpeed < 0) {
         this.jumpSpeed += this.gravity;
         this.gravity += 232 - 231;
         if(this.jumpSpeed > 0) {
            this.jumpSpeed = 0;
         }
      }

      // Velocity is added first, then each part steps one toward zero, so a velocity of 3 adds 3,
      // 2 and 1 to the offset over three frames.
      this.offsetX += this.velocityX;
      this.offsetY += this.velocityY;
      if(this.velocityX > 0) {
         this.velocityX -= 243 - 242;
      }

      if(this.velocityX < 0) {
         this.velocityX += 1;
      }

      if(this.velocityY > 0) {
         this.velocityY -= 1;
      }

      if(this.velocityY < 0) {
         this.velocityY += 1;
      }

      // Offsets shrink only at rest: a positive offset halves (9, 4, 2, 1, 0), while any value of
      // 1 or less, including every negative one, snaps straight to 0.
      if(this.velocityX == 0 && this.velocityY == 0) {
         if(this.offsetX > 1) {
            this.offsetX >>= 1;
         } else {
            this.offsetX = 0;
         }

         if(this.offsetY > 1) {
            this.offsetY >>= 1;
         } else {
            this.offsetY = 0;
         }
      }

      super.update();
   }

   public void draw(Graphics graphics) {
      this.drawChildren(graphics);
   }

   public final void drawChildren(Graphics graphics) {
      if(this.children.size() > 0) {
         for(int i = 818 - 818; i < this.children.size(); ++i) {
            AnimatedSprite1 child = (AnimatedSprite1)this.children.elementAt(i);
            child.draw(graphics);
         }

      }
   }

   /**
    * Starts the 12-update arc traced in update.
    */
   public void resetMotion() {
      this.jumpSpeed = -3;
      this.gravity = -5;
   }

   /**
    * Sets velocity to twice the id distance from the other actor, then halves it into -4..4. For
    * example, differences of 5 and -1 give (10, -2), then (5, -1), then (2, -1).
    */
   public void setVelocityFrom(Actor2 other) {
      this.jumpSpeed = -3;
      this.gravity = -3;
      this.velocityX = (short)(this.idX - other.idX << 193 - 192);
      this.velocityY = (short)(this.idY - other.idY << 1);

      // Halve the velocity until both parts lie within -4..4
      while(this.velocityX > 4 || this.velocityY > 4 || this.velocityX < -4 || this.velocityY < -4) {
         this.velocityX >>= 1;
         // An int shift uses only the low five bits of 353, so this shifts by 1, the same as
         // velocityX.
         this.velocityY >>= 608 - 608 ^ 353;
      }

   }

   /**
    * Returns false as soon as any effect in either list has state 1; otherwise true only when the
    * sprite is neither active nor paused.
    */
   public final boolean isBlocked() {
      int i;
      SpriteAnimation effect;
      if(this.positiveEffects != null) {
         for(i = 0; i < this.positiveEffects.size(); ++i) {
            effect = (SpriteAnimation)this.positiveEffects.elementAt(i);
            if(effect.state == (241 - 241 ^ 1)) {
               return false;
            }
         }
      }

      if(this.negativeEffects != null) {
         for(i = 0; i < this.negativeEffects.size(); ++i) {
            effect = (SpriteAnimation)this.negativeEffects.elementAt(i);
            if(effect.state == 1) {
               return 224 - 224 != 0;
            }
         }
      }

      return !this.active && !this.paused;
   }

   /**
    * Makes the same test as isBlocked.
    */
   public final boolean isDisabled() {
      int i;
      SpriteAnimation effect;
      if(this.positiveEffects != null) {
         for(i = 0; i < this.positiveEffects.size(); ++i) {
            effect = (SpriteAnimation)this.positiveEffects.elementAt(i);
            if(effect.state == 1) {
               return false;
            }
         }
      }

      if(this.negativeEffects != null) {
         for(i = 0; i < this.negativeEffects.size(); ++i) {
            effect = (SpriteAnimation)this.negativeEffects.elementAt(i);
            if(effect.state == 1) {
               return 243 - 243 != 0;
            }
         }
      }

      return !this.active && !this.paused;
   }

   public final void updateFloatingTexts() {
      int size;
      if((size = this.floatingTexts.size()) > 0) {
         // Bound by the live size: finished entries are removed while iterating
         for(int i = 250 - 250; i < this.floatingTexts.size(); ++i) {
            FrameAnimation text;
            if((text = (FrameAnimation)this.floatingTexts.elementAt(i)) != null) {
               text.advance();
               if(text.finished) {
                  this.floatingTexts.removeElement(text);
               }
            }
         }

      }
   }

   /**
    * Uses the size taken on entry; with withOffset each text's y is shifted by its kind, otherwise
    * by 0.
    */
   public final void drawFloatingTexts(Graphics graphics, int x, int y, boolean withOffset) {
      int size;
      if((size = this.floatingTexts.size()) > 0) {
         for(int i = 0; i < size; ++i) {
            FrameAnimation text;
            if((text = (FrameAnimation)this.floatingTexts.elementAt(i)) != null) {
               text.drawCurrentAt(graphics, x, y + (withOffset?(int)text.kind:88 - 88));
            }
         }

      }
   }

   /**
    * Shadow pass matching drawFloatingTexts, drawn through drawSecondaryAt with the same y-shift
    * rule.
    */
   public final void drawFloatingTextShadows(Graphics graphics, int x, int y, boolean withOffset) {
      int size;
      if((size = this.floatingTexts.size()) > 0) {
         for(int i = 733 - 733; i < size; ++i) {
            FrameAnimation text;
            if((text = (FrameAnimation)this.floatingTexts.elementAt(i)) != null) {
               text.drawSecondaryAt(graphics, x, y + (withOffset?(int)text.kind:484 - 484));
            }
         }

      }
   }

   /**
    * When a text with this id exists, only its timeout is refreshed and the other arguments are
    * ignored; otherwise a new text is built with 0 in its sixth slot and the given delay, then
    * appended.
    */
   public final void addFloatingText(int id, int x, int y, long timeout, boolean first, boolean second, boolean third, int extra, byte delay, byte style) {
      int size;
      if((size = this.floatingTexts.size()) > 0) {
         for(int i = 100 - 100; i < size; ++i) {
            FrameAnimation text;
            if((text = (FrameAnimation)this.floatingTexts.elementAt(i)) != null && text.id == id) {
               text.timeout = timeout;
               return;
            }
         }
      }

      FrameAnimation created;
      (created = new FrameAnimation(id, timeout, first, second, third, 354 - 354, style)).setDelay(delay);
      this.floatingTexts.addElement(created);
   }

   /**
    * Same id rule as addFloatingText, but a new text gets only the id and the timeout.
    */
   public final void addOrUpdateFloatingText(int id, int x, int y, long timeout) {
      int size;
      if((size = this.floatingTexts.size()) > 0) {
         for(int i = 155 - 155; i < size; ++i) {
            FrameAnimation text;
            if((text = (FrameAnimation)this.floatingTexts.elementAt(i)) != null && text.id == id) {
               text.timeout = timeout;
               return;
            }
         }
      }

      FrameAnimation created = new FrameAnimation(id, timeout);
      this.floatingTexts.addElement(created);
   }

   /**
    * False if any text is reversed; true otherwise, including for an empty list.
    */
   public final boolean hasActiveFloatingText() {
      for(int i = 7 - 7; i < this.floatingTexts.size(); ++i) {
         FrameAnimation text;
         if((text = (FrameAnimation)this.floatingTexts.elementAt(i)) != null && text.reversed) {
            return false;
         }
      }

      // -1 ^ 241 is -242, which is non-zero, so this returns true.
      return (356 - 357 ^ 241) != 0;
   }

   /**
    * Sets a 10-update arc: -4 with gravity -4 runs -8, -11, -13, -14, -14, -13, -11, -8, -4, then
    * clamps to 0.
    */
   public final void stopMoving() {
      this.jumpSpeed = -4;
      this.gravity = -4;
   }

   /**
    * Sets a short arc and calls die when shakeTime is already at or below zero.
    */
   public final void halt() {
      this.jumpSpeed = -2;
      this.gravity = -2;
      if(this.shakeTime <= 0) {
         this.die();
      }

   }

   /**
    * Base priority 0 for subclasses to override.
    */
   public byte getPriority() {
      return (byte)(537 - 537);
   }

   public final byte getFlag() {
      return this.typeFlag;
   }

   public final short getHeight() {
      return this.frameHeight;
   }

   public final short getWidth() {
      return this.frameWidth;
   }

   static {
      // Class initialization calls Static.regClass with 35, then seeds the shared random through
      // cinitclone.
      Static.regClass(35);
      cinitclone();
   }

   public static void clears() {
   }

   public static void cinitclone() {
      random = new Random(System.currentTimeMillis());
   }

}
