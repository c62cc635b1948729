/*
 * Moves a homing missile from a source sprite toward a target sprite, leaves trail effects while
 * it flies, and plays an explosion once it reaches the target. The constructor fixes the launch
 * point and picks one image frame and transform from the initial direction. Each update call
 * re-aims at the target's current position, moves a constant 24 pixels, and tests overlap with the
 * target. The first overlapping call spawns hit effects and knocks the target. The explosion
 * frames then advance until the missile removes itself from Game.display.effects2 and
 * GameScreen2.bullets. draw shows either the flight image or the explosion frame.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class Missile extends AbstractPainter {

   /**
    * Distance moved per update; velocities scale it by cos/sin and shift right by 10, so the trig
    * values are read as fixed point with 10 fractional bits.
    */
   private int speed;
   private int y;
   private int velocityX;
   private int angle;
   private int x;
   private int type;
   private int velocityY;
   private int dx;
   private int dy;
   private int targetX;
   private int targetY;
   private int targetHeight;
   private Sprite target;
   private int frame;
   private int transform;
   private TiledSprite trail;
   private int explodeFrame;
   private boolean exploded;


   public Missile(Sprite source, Sprite target, int type2) {
      this.type = type2;
      this.target = target;
      this.x = source.idX;
      this.y = source.idY - 54;
      this.targetX = target.idX;
      this.targetY = target.idY;
      // update recomputes the angle and velocities before the first move, so these initial values
      // are always replaced.
      this.angle = MathUtil.atan2Degrees(this.x - target.idX, target.idY - (target.height >> 1) - this.y);
      this.speed = 256 - 232;
      this.velocityX = this.speed * MathUtil.cos(this.angle) >> 10;
      this.velocityY = this.speed * MathUtil.sin(this.angle) >> 10;
      this.targetHeight = target.height;
      // Types below 6 get a TiledSprite at the target position in the front effect list; its third
      // argument is 1 for type 3 and 0 for the others.
      if (type2 < 6) {
         this.trail = new TiledSprite(this.targetX, this.targetY,
                 type2 == (195 ^ 192)
                         ? 1
                         : 0, (187 ^ 187), 0,
                 0,
                 (24 ^ 24) != 0,
                 false);
         EffectList.frontList.addElement(this.trail);
      }

      // launch point depends on the source's animation
      this.y = source.idY - 31;
      // animId 2 starts 30 pixels left of the source, animId 3 starts 30 pixels right, and any
      // other animId keeps source.idX.
      if (source.animId == 2) {
         this.x = source.idX - 30;
      } else if (source.animId == 3) {
         this.x = source.idX + 30;
      }

      // The flight image is chosen once here from the launch angle, so it is not re-rotated while
      // the missile homes.
      int angleIndex = AnimatedSprite5.findAngleIndex(MathUtil.atan2Degrees(target.idX - this.x, -(target.idY + (target.height >> 1) - this.y)));
      this.frame = AnimatedSprite5.frameWidths[angleIndex];
      this.transform = AnimatedSprite5.frameSizes[angleIndex];
   }

   public final void update() {
      // With no target sprite, the missile keeps flying toward the last stored target coordinates.
      if (this.target != null) {
         this.targetX = this.target.idX;
         this.targetY = this.target.idY;
      }

      this.dx = this.targetX - this.x;
      // Aims at the target's vertical middle, half its height above idY.
      this.dy = this.targetY - (this.targetHeight >> 1) - this.y;
      this.angle = MathUtil.atan2Degrees(this.dx, this.dy);
      this.velocityX = this.speed * MathUtil.cos(this.angle) >> 10;
      this.velocityY = this.speed * MathUtil.sin(this.angle) >> 10;
      this.x += this.velocityX;
      this.y += this.velocityY;
      // Flight puffs stop after impact: type 3 adds effect 8, other types below 6 add effect 6,
      // type 6 adds effect 46, and type 7 adds none.
      if (!this.exploded) {
         if (this.type < 6) {
            EffectList.addBack(this.x,
                    this.y,
                    this.type == (59 ^ 56)
                            ? 8
                            : 6);
         } else if (this.type == 6) {
            EffectList.addBack(this.x, this.y, 46);
         }
      }

      // Tests a 40x40 box around the missile against a box around the target that uses half the
      // target height for both width and height; for a height of 60 that box spans 30 pixels on
      // each side.
      if (GameAssets.rectsOverlap(this.x - 20,
              this.x + 20,
              this.targetX - this.targetHeight / 2,
              this.targetX + this.targetHeight / (51 ^ 49),
              this.y - 20,
              this.y + 20,
              this.targetY - this.targetHeight / 2,
              this.targetY + this.targetHeight / 2)) {
         // exploded becomes true right after this block, so hit effects fire only on the first
         // overlapping update.
         if (!this.exploded) {
            // Type 3 spawns four Projectiles with variant 0 and does not leave the lists or knock
            // the target here; it is removed only when the explosion ends.
            if (this.type == 3) {
               spawnEffect(this.target, 0, 0, 18);
               spawnEffect(this.target, 1, 443 - 443, 891 - 867);
               spawnEffect(this.target, 2, 0, 28);
               spawnEffect(this.target, 3, 0, 32);
            } else {
               if (this.type < 6) {
                  EffectList.addBack(this.targetX, this.targetY - 10, 30);
                  // Other types leave both lists on impact, before the knock and the effects.
                  if (Game.display.effects2.contains(this)) {
                     Game.display.effects2.removeElement(this);
                  }

                  if (GameScreen2.bullets.contains(this)) {
                     GameScreen2.bullets.removeElement(this);
                  }

                  this.target.knockLeft();
                  spawnEffect(this.target, 0, 1, 40);
                  spawnEffect(this.target, 1, 1, 40);
                  spawnEffect(this.target, 2, 1, 40);
                  spawnEffect(this.target, 3, 1, 40);
               } else if (this.type == 6) {
                  if (Game.display.effects2.contains(this)) {
                     Game.display.effects2.removeElement(this);
                  }

                  if (GameScreen2.bullets.contains(this)) {
                     GameScreen2.bullets.removeElement(this);
                  }

                  this.target.knockLeft();
               }
            }
         }

         this.exploded = true;
      }

      // explodeFrame advances on every second tick. Example: it goes 1, 2, 3, 4, and when it
      // reaches 5 the missile is removed.
      if (this.exploded && Game.tick % (305 ^ 307) == 0) {
         this.explodeFrame += 1;
         if (this.explodeFrame > 4) {
            if (Game.display.effects2.contains(this)) {
               Game.display.effects2.removeElement(this);
            }

            if (GameScreen2.bullets.contains(this)) {
               GameScreen2.bullets.removeElement(this);
            }

            this.exploded = false;
            // The expression is 0, so the explosion frame starts again from zero.
            this.explodeFrame = 1023 ^ 63 ^ 960;
         }
      }
   }

   public final void setState(int state) {
   }

   public final void spawn(int x, int y, int speed, int damage, byte dirX, Sprite sprite, Sprite target) {
   }

   /**
    * Anchor 3 is HCENTER|VCENTER, which centres the flight image on the missile. Anchor 33 is
    * HCENTER|BOTTOM, which stands the explosion on the target position.
    */
   public final void draw(Graphics graphics) {
      if (!this.exploded) {
         // Types 6 and 7 draw nothing while flying.
         if (GameAssets.getGemImage(this.type) != null && this.type != 6 && this.type != 7) {
            // The frames are stacked vertically, so the source y is the frame index times the
            // region height for this type.
            graphics.drawRegion(GameAssets.getGemImage(this.type),
                    126 - 126,
                    this.frame * AnimatedSprite5.frameRegions[1][this.type],
                    AnimatedSprite5.frameRegions[0][this.type],
                    AnimatedSprite5.frameRegions[1][this.type],
                    this.transform,
                    this.x,
                    this.y,
                    3);
         }
      } else if (GameAssets.getIconImage(38) != null) {
         // The explosion strip is a column of 27x27 cells, and explodeFrame picks the row.
         graphics.drawRegion(GameAssets.getIconImage(38),
                 676 - 676,
                 this.explodeFrame * 27,
                 27,
                 27,
                 0,
                 this.targetX,
                 this.targetY,
                 33);
      }
   }


   /**
    * Returns 1 to 5 unchanged and returns 0 for any other input.
    */
   private static int getFrameOffset(int direction) {
      switch(direction) {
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
         return 253 - 253;
      }
   }

 /**
  * Creates a Projectile for the target and queues it in the back effect list.
  */
 private static void spawnEffect(Sprite target, int index, int variant, int offset) {
      Projectile bullet = new Projectile(target, index, variant, offset);
      EffectList.backList.addElement(bullet);
   }
}
