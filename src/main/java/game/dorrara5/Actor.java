/*
 * Moving game entity built on Sprite3, adding hit knockback, a vertical arc driven by stunTimer
 * and stunStep, and lists of buffs, debuffs, effects and particles. Each frame, update() advances
 * effects and particles, steps the arc, moves by a velocity that decays by 1 toward 0, and lets
 * the position relax to 0 once at rest, then runs Sprite3's update last. updateShake either
 * resolves a pending hit, setting health to 0 and passing a clamped offset to onCollide, or
 * applies a timed health drain. applyBuff and applyDebuff add an entry only when none with the
 * same spriteId exists. spawnParticle and addParticle do the same by imageId.
 */
package game.dorrara5;

import f.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Abstract base for moving game entities.
 * Tracks health, position, buffs, debuffs, effects, particles and movement.
 */
public abstract class Actor extends Sprite3 {
   public short lives;
   public int health;
   public int energy;
   /**
    * Below 0 while an arc started by resetJump, setVelocityToward, startFall or checkDeath runs;
    * update brings it back to 0.
    */
   public int stunTimer;
   /**
    * Added to stunTimer on each update while the arc runs, then raised by 1.
    */
   public int stunStep;
   /**
    * Per-frame displacement applied to posX in update, then moved 1 closer to 0.
    */
   public int velocityX;
   public int velocityY;
   public short kind;
   public int layer;
   public int flags;
   public int timer;
   public int loaded;
   public short frame;
   public  byte state;
   /**
    * Shared by every Actor and seeded from the clock by cinitclone, which the static initializer
    * runs when the class loads.
    */
   public static Random random;
   public short direction;
   public Vector effects;
   public boolean dead;
   public short flashRate;
   public Vector buffs;
   public Vector debuffs;
   public Vector particles;
   public int cooldown;
   public short shakeTime;
   public int originX;
   public int originY;

   static {
      Static.regClass(35);
      cinitclone();
   }

   public static void cinitclone() {
      random = new Random(System.currentTimeMillis());
   }

   /**
    * Starts alive, with colorIndex -1, empty lists and shakeTime 36, the same value updateShake
    * restores when a drain ends.
    */
   public Actor() {
      this.colorIndex = (byte) (-83 - 92 ^ 174);
     this.effects = new Vector();
      this.dead = (584 - 336 ^ 248) != 0;
      this.buffs = new Vector();
      this.debuffs = new Vector();
     this.particles = new Vector();
      this.shakeTime = (short) (0x28a ^ 0x2ae);
   }

   /**
    * Also resets cooldown to 20 on each call.
    */
   public void setTimer(int timer) {
      this.timer = timer;
      this.cooldown = 873 - 853;
   }

   /**
    * When a buff with the same spriteId is present, mode 1 rewinds its startTime to 0 and any
    * other mode does nothing. With no match, the effect is added only for mode 0.
    */
   public final void applyBuff(SpriteAnimation effect, int mode) {
      for (int i = 0; i < this.buffs.size(); i++) {
         if (((SpriteAnimation)this.buffs.elementAt(i)).spriteId == effect.spriteId) {
            if (mode == (413 - 341 ^ 73)) {
               ((SpriteAnimation)this.buffs.elementAt(i)).startTime = 0L;
            }

            return;
         }
      }

      if (mode == 0) {
         this.buffs.addElement(effect);
      }
   }

   /**
    * Same rules as applyBuff, applied to the debuff list.
    */
   public final void applyDebuff(SpriteAnimation effect, int mode) {
      for (int i = 0; i < this.debuffs.size(); i++) {
         if (((SpriteAnimation)this.debuffs.elementAt(i)).spriteId == effect.spriteId) {
            if (mode == (0x276 ^ 0x277)) {
               ((SpriteAnimation)this.debuffs.elementAt(i)).startTime = 0L;
            }

            return;
         }
      }

      if (mode == 0) {
         this.debuffs.addElement(effect);
      }
   }

   public final void setHealth(int hp) {
      this.health = hp;
   }

   /**
    * Advances buffs, then debuffs, dropping an entry from its list right after an update leaves it
    * finished. A null list is skipped.
    */
   public final void updateBuffs() {
      if (this.buffs != null) {
         for (int i = 0; i < this.buffs.size(); i++) {
            SpriteAnimation effect;
            (effect = (SpriteAnimation)this.buffs.elementAt(i)).update();
            if (effect.isFinished()) {
               this.buffs.removeElementAt(i);
            }
         }
      }

      if (this.debuffs != null) {
         for (int i = 0; i < this.debuffs.size(); i++) {
            SpriteAnimation effect;
            (effect = (SpriteAnimation)this.debuffs.elementAt(i)).update();
            if (effect.isFinished()) {
               this.debuffs.removeElementAt(i);
            }
         }
      }
   }

   /**
    * Empty hook; updateShake calls it with a resolved hit's offset, each component within [-10,
    * 10].
    */
   public void onCollide(int offsetX, int offsetY) {
   }

   /**
    * A pending hit wins and is consumed in one call. It zeroes health, tickInterval and
    * tickAmount, resets lastTickTime and restores shakeTime to 36 before onCollide runs.
    */
   public void updateShake() {
      if (this.hitPending) {
         this.health = 624 - 624;
         this.hitPending = (304 - 69 ^ 235) != 0;
         this.tickInterval = (short) (625 - 182 ^ 443);
         this.lastTickTime = 0L;
         this.shakeTime = (short) (543 - 507);
         this.tickAmount = (short) (329 - 200 ^ 129);
         int baseX = 567 - 259 ^ 308;
         int baseY = 588 - 366 ^ 222;
         // The offset is twice the distance of idX and idY from 5. Example: idX 30 and idY 5 give
         // 50 and 0, halved to 25, 12, then 6, so onCollide(6, 0) is called.
         int offsetX = this.idX - (611 - 396 ^ 210) << (640 - 370 ^ 271);
         int offsetY = this.idY - (30 - 25) << 729 - 728;

         // halve the offset until it fits within [-10, 10]
         while (offsetX > (0x6d ^ 0x67) || offsetY > (0x265 ^ 0x26f) || offsetX < (-72 - 252 ^ 330) || offsetY < 111 - 121) {
            // An arithmetic shift takes negatives toward -1, so the loop ends for any starting
            // value.
            offsetX >>= 747 ^ 746;
            offsetY >>= 0x2a3 ^ 0x2a2;
         }

         this.onCollide(offsetX, offsetY);
      } else {
         // every tickInterval seconds, subtract tickAmount from health and tickInterval from shakeTime
         if (((System.currentTimeMillis() - this.lastTickTime >= this.tickInterval * (660 - 75 ^ 417) ? 889 ^ 888 : 869 - 426 ^ 443)
            & (this.tickInterval > 0 ? 125 ^ 124 : 827 - 827)) != 0) {
            // Runs only when tickInterval is positive and tickInterval * 1000 ms have passed.
            // Example: tickInterval 2, tickAmount 5 and shakeTime 36 remove 5 health every 2 s,
            // and after 18 ticks shakeTime hits 0 and the drain stops.
            this.health = this.health - this.tickAmount;
            this.shakeTime -= this.tickInterval;
            this.lastTickTime = System.currentTimeMillis();
            // Clearing tickInterval closes the gate above; shakeTime is set back to 36 for the
            // next drain.
            if (this.shakeTime == 0) {
               this.tickInterval = (short) (924 - 924);
               this.shakeTime = (short) (782 - 340 ^ 414);
            }

            // The drain cannot kill: health at 0 or below is set to 1, and the drain is cancelled
            // with shakeTime 36.
            if (this.health <= 0) {
               this.health = 400 - 227 ^ 172;
               this.tickAmount = (short) (667 - 443 ^ 224);
               this.tickInterval = (short) (338 - 79 ^ 259);
               this.shakeTime = (short) (0x23f ^ 0x21b);
            }
         }
      }
   }

   /**
    * Effects are only advanced here; unlike buffs and particles, none are removed.
    */
   public final void updateEffects() {
      if (this.effects.size() > 0) {
         for (int i = 0; i < this.effects.size(); i++) {
            AnimatedSprite5 effect;
            (effect = (AnimatedSprite5)this.effects.elementAt(i)).update();
         }
      }
   }

   @Override
   public void update() {
      this.updateEffects();
      this.updateParticles();
      // While stunTimer is negative, stunStep is added and then raised by 1, so the value dips and
      // climbs back and is clamped to 0 when it crosses. Example from resetJump (-3, -5): -8, -12,
      // -15, -17, -18, -18, -17, -15, -12, -8, -3, then 3 clamps to 0.
      if (this.stunTimer < 0) {
         this.stunTimer += this.stunStep;
         this.stunStep += 664 - 664 ^ 1;
         if (this.stunTimer > 0) {
            this.stunTimer = 841 - 841;
         }
      }

      // Velocity is applied before it decays, so a velocity of 3 moves the position by 3, then 2,
      // then 1.
      this.posX = this.posX + this.velocityX;
      this.posY = this.posY + this.velocityY;
      if (this.velocityX > 0) {
         this.velocityX -= 755 ^ 754;
      }

      if (this.velocityX < 0) {
         this.velocityX += 505 ^ 504;
      }

      if (this.velocityY > 0) {
         this.velocityY -= 435 ^ 434;
      }

      if (this.velocityY < 0) {
         this.velocityY += 452 - 451;
      }

      // Only when both velocities are 0 does the position relax. A component above 1 is halved,
      // and anything else snaps to 0. Example: posX 10 goes 5, 2, 1, 0, while a negative posX
      // becomes 0 at once.
      if (this.velocityX == 0 && this.velocityY == 0) {
         if (this.posX > (0x201 ^ 0x200)) {
            this.posX = this.posX >> (0xf3 ^ 0xf2);
         } else {
            this.posX = 0x163 ^ 0x163;
         }

         if (this.posY > (0x2b5 ^ 0x2b4)) {
            this.posY = this.posY >> (458 - 457);
         } else {
            this.posY = 505 - 255 - 56 - 194;
         }
      }

      super.update();
   }

   /**
    * Draws only the effects; particles are drawn by the separate paintParticles and
    * paintParticleShadows calls.
    */
   @Override
   public void paint(Graphics g) {
      this.paintEffects(g);
   }

   public final void paintEffects(Graphics g) {
      if (this.effects.size() > 0) {
         for (int i = 0; i < this.effects.size(); i++) {
            AnimatedSprite5 effect;
            (effect = (AnimatedSprite5)this.effects.elementAt(i)).draw(g);
         }
      }
   }

   /**
    * Starts the deepest preset arc: with -3 and step -5, stunTimer bottoms out at -18 (see
    * update).
    */
   public void resetJump() {
      this.stunTimer = 284 - 287;
      this.stunStep = 400 - 405;
   }

   /**
    * Starts a -3/-3 arc and points the velocity from the target toward this actor, at twice the id
    * difference. Example: idX 20 against a target at 10 gives 20, halved to 10, 5, then 2.
    */
   public void setVelocityToward(Sprite3 target) {
      this.stunTimer = 748 - 751;
      this.stunStep = 175 - 178;
      this.velocityX = (short)(this.idX - target.idX << 836 - 835);
      this.velocityY = (short)(this.idY - target.idY << (0x3a8 ^ 0x3a9));

      // halve the velocity until it fits within [-4, 4]
      while (this.velocityX > (0x3d3 ^ 0x3d7) ||
         this.velocityY > 165 - 161 ||
         this.velocityX < (-166 - 9 ^ 0xad) ||
         this.velocityY < (0x187 ^ 0xfffffe7b)
      ) {
         this.velocityX >>= 449 - 448;
         this.velocityY >>= 0x130 ^ 0x131;
      }
   }

   /**
    * Returns false if any buff or debuff has state 1. Otherwise it is true only while the actor is
    * neither dead nor removed.
    */
   public final boolean isBlocked() {
      if (this.buffs != null) {
         for (int i = 0; i < this.buffs.size(); i++) {
            SpriteAnimation effect;
            if ((effect = (SpriteAnimation)this.buffs.elementAt(i)).state == 753 - 752) {
               return (500 - 208 ^ 292) != 0;
            }
         }
      }

      if (this.debuffs != null) {
         for (int i = 512 - 512; i < this.debuffs.size(); i++) {
            SpriteAnimation effect;
            if ((effect = (SpriteAnimation)this.debuffs.elementAt(i)).state == (276 - 74 ^ 203)) {
               return (339 - 339) != 0;
            }
         }
      }

      if (!this.dead && !this.removed) {
         return (445 - 365 ^ 598) != 0;
      } else {
         return (213 - 134 ^ 79) != 0;
      }
   }

   /**
    * Same test as isBlocked: false for any buff or debuff in state 1, otherwise true only for a
    * live actor that has not been removed.
    */
   public final boolean isLocked() {
      if (this.buffs != null) {
         for (int i = 436 - 34 ^ 402; i < this.buffs.size(); i++) {
            SpriteAnimation effect;
            if ((effect = (SpriteAnimation)this.buffs.elementAt(i)).state == 817 - 816) {
               return (779 - 294 ^ 485) != 0;
            }
         }
      }

      if (this.debuffs != null) {
         for (int i = 0; i < this.debuffs.size(); i++) {
            SpriteAnimation effect;
            if ((effect = (SpriteAnimation)this.debuffs.elementAt(i)).state == (89 - 86 ^ 2)) {
               return (603 - 603) != 0;
            }
         }
      }

      if (!this.dead && !this.removed) {
         return (960 - 378 ^ 909) != 0;
      } else {
         return (579 - 178 ^ 401) != 0;
      }
   }

   /**
    * Removing a finished particle shifts later ones down, so i and size step back and the next
    * particle is still visited. Null entries are skipped and left in place.
    */
   public final void updateParticles() {
      int size;
      if ((size = this.particles.size()) > 0) {
         for (int i = 0; i < size; i++) {
            SpriteAnimation2 particle;
            if ((particle = (SpriteAnimation2)this.particles.elementAt(i)) != null) {
               particle.advance();
               if (particle.finished) {
                  this.particles.removeElement(particle);
                  i--;
                  size--;
               }
            }
         }
      }
   }

   /**
    * When disableYOffset is true, each particle's priority is added to offsetY; when it is false,
    * offsetY is used as given.
    */
   public final void paintParticles(Graphics g, int offsetX, int offsetY, boolean disableYOffset) {
      int size;
      if ((size = this.particles.size()) > 0) {
         for (int i = 0; i < size; i++) {
            SpriteAnimation2 particle;
            if ((particle = (SpriteAnimation2)this.particles.elementAt(i)) != null) {
               particle.drawFrameOffset(g, offsetX, offsetY + (disableYOffset ? (int) particle.priority : 535 - 457 ^ 78));
            }
         }
      }
   }

   /**
    * Same offset rule as paintParticles, but draws each particle through drawOverlayOffset.
    */
   public final void paintParticleShadows(Graphics g, int offsetX, int offsetY, boolean disableYOffset) {
      int size;
      if ((size = this.particles.size()) > 0) {
         for (int i = 0; i < size; i++) {
            SpriteAnimation2 particle;
            if ((particle = (SpriteAnimation2)this.particles.elementAt(i)) != null) {
               particle.drawOverlayOffset(g, offsetX, offsetY + (disableYOffset ? (int) particle.priority : 401 - 401));
            }
         }
      }
   }

   /**
    * If a particle with the same imageId exists, only its timeout is replaced with duration and
    * nothing is added. Otherwise a new particle gets its loops from baseSpeed and is appended.
    */
   public final void spawnParticle(int id, int offsetX, int offsetY, long duration, boolean grounded, boolean insects,
      boolean linearFall, int weight, byte baseSpeed, byte speedVariance) {
      int size;
      if ((size = this.particles.size()) > 0) {
         for (int i = 0; i < size; i++) {
            SpriteAnimation2 particle;
            if ((particle = (SpriteAnimation2)this.particles.elementAt(i)) != null && particle.imageId == id) {
               particle.timeout = duration;
               return;
            }
         }
      }

      SpriteAnimation2 particle;
      (particle = new SpriteAnimation2(id, duration, grounded, insects, linearFall, 580 ^ 580 ^ 83 ^ 83, speedVariance)).setLoops(baseSpeed);
      this.particles.addElement(particle);
   }

   /**
    * Same imageId deduplication as spawnParticle, refreshing timeout to timeRemaining. A new
    * particle is built from id and timeRemaining alone.
    */
   public final void addParticle(int id, int timeMin, int timeMax, long timeRemaining) {
      int size;
      if ((size = this.particles.size()) > 0) {
         for (int i = 0; i < size; i++) {
            SpriteAnimation2 particle;
            if ((particle = (SpriteAnimation2)this.particles.elementAt(i)) != null && particle.imageId == id) {
               particle.timeout = timeRemaining;
               return;
            }
         }
      }

      SpriteAnimation2 particle = new SpriteAnimation2(id, timeRemaining);
      this.particles.addElement(particle);
   }

   /**
    * Returns false as soon as an active particle is found, true otherwise.
    */
   public final boolean hasActiveParticle() {
      // Null entries are skipped.
      for (int i = 42 ^ 42; i < this.particles.size(); i++) {
         SpriteAnimation2 particle;
         if ((particle = (SpriteAnimation2)this.particles.elementAt(i)) != null && particle.active) {
            return (592 - 453 ^ 139) != 0;
         }
      }

      return (238 - 1 ^ 185) != 0;
   }

   /**
    * Starts a -4/-4 arc: -8, -11, -13, -14, -14, then back up to 0.
    */
   public final void startFall() {
      this.stunTimer = 21 - 415 ^ 394;
      this.stunStep = 0x2bd ^ 0xfffffd41;
   }

   /**
    * Sets a short -2/-2 arc first, then calls kill() when health is 0 or below.
    */
   public final void checkDeath() {
      this.stunTimer = -4 - 483 ^ 0x1e7;
      this.stunStep = -40 - 444 ^ 482;
      if (this.health <= 0) {
         this.kill();
      }
   }

   /**
    * Returns 0 whatever the layer field holds.
    */
   public int getLayer() {
      return (byte) (924 - 924);
   }

   /**
    * Returns the inherited status value, not the state field declared here.
    */
   public final byte getState() {
      return this.status;
   }

   public final short getKind() {
      return this.kind;
   }

   public final short getWidth() {
      return this.width;
   }
/**
 * Maps 1 through 5 to themselves and any other input to 0.
 */
private static int caseValue (int i) {
switch(i){
case 1: return(569 - 568);
case 2: return(730 - 336 ^ 392);
case 3: return(808 - 476 ^ 335);
case 4: return(93 ^ 89);
case 5: return(553 - 305 ^ 253);
default: return(919 ^ 919);
}
}

   public static void clears() {
   }
}
