/*
 * Monster variant that cycles an animation counter, switches behaviour by mode and keeps two
 * lists: short-lived AnimatedSprites it spawns itself, and waypoint targets supplied by
 * setWaypoints. Each update advances the counter and ages the spawned sprites, removing finished
 * ones. It then acts by mode: it sets the cycle length and may set the shake phase, and it may
 * chase, fire projectile volleys or homing shots, or spawn sprites. render reads the same counter,
 * shake phase and offset to pick sheet frames and a vertical lift, and while the sheet is missing
 * it retries a reload every ten seconds.
 */
package dorrara;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameScreen3
      extends Monster {
   /**
    * Stepped once per update and wrapped to 0 at phaseLimit; divided by 5 it gives the lift stage
    * used for frames and vertical offset.
    */
   private byte scrollY;
   /**
    * Row offset for the shake layer; reset to 0 on every update and set to 2 only in mode 2.
    */
   private byte shakeOffset;
   private byte phase12;
   private byte phaseLimit;
   private byte spawnCount;
   private byte stage;
   private Vector enemies = new Vector();
   private Vector targets = new Vector();
   /**
    * Frame columns for the three lift stages, indexed by the clamped scrollY/5.
    */
   private byte[] wobble;
   /**
    * Time in milliseconds after which render may try to reload the missing sprite sheet.
    */
   private long lastSpawnTime;

   public GameScreen3() {
      byte[] frames;
      (frames = new byte[3])[0] = (byte)4;
      frames[1] = (byte)2;
      frames[2] = (byte)5;
      this.wobble = frames;
      this.phaseLimit = (byte)10;
      this.spawnCount = (byte)0;
      this.lastSpawnTime = System.currentTimeMillis();
   }

   public final void reset() {
   }

   /**
    * Changes the shake phase only once loaded2 has counted past 20, then restarts that count,
    * which throttles phase changes.
    */
   private void applyShake(int phase) {
      if (this.loaded2 > 20) {
         this.phase12 = (byte)phase;
         this.loaded2 = 0;
      }

   }

   public final void aimAt(Entity target) {
      super.aimAt(target);
   }

   public final void onMoved(int x, int y) {
      // Any move switches to mode 5, so the following updates spawn sprites.
      this.mode = (byte)5;
   }

   public final void update() {
      this.updateEffects();
      this.loaded2 += 1;
      ++this.scrollY;
      // With the limit at 10, scrollY runs 0 to 9; mode 3 raises the limit to 20 so scrollY/5 can
      // reach 3.
      if (this.scrollY >= this.phaseLimit) {
         this.scrollY = (byte)0;
      }

      this.shakeOffset = (byte)0;
      GameScreen3 screen = this;

      for(int n = 0; n < screen.enemies.size(); ++n) {
         AnimatedSprite sprite;
         if ((sprite = (AnimatedSprite)screen.enemies.elementAt(n)) != null) {
            sprite.update();
            // Finished sprites are dropped, and emptied is set when the last one goes.
            if (sprite.done) {
               screen.enemies.removeElement(sprite);
               if (screen.enemies.size() == 0) {
                  screen.emptied = true;
               }
            }
         }
      }

      switch(this.mode) {
      case 0:
         this.phaseLimit = (byte)10;
         this.applyShake(1);
         break;
      case 2:
         this.phaseLimit = (byte)10;
         this.applyShake(0);
         // scrollY from 5 to 9 gives scrollY/5 equal to 1, so the shake layer shifts for half of
         // each 10-step cycle while the phase is 0.
         if (this.scrollY / 5 == 1 && this.phase12 == 0) {
            this.shakeOffset = (byte)2;
         }

         this.chaseGoal();
         break;
      case 3:
         this.phaseLimit = (byte)20;
         this.applyShake(0);
         this.timer6 += 1;
         // Fires once scrollY reaches 15 (scrollY/5 of 3) and more than 20 updates have passed in
         // this mode, then returns to mode 2 with the timer cleared.
         if (this.scrollY / 5 > 2 && this.timer6 > 20) {
            this.timer6 = (short)0;
            this.mode = (byte)2;
            if (this.stage == 1) {
               byte[] sides;
               (sides = new byte[2])[0] = (byte)-1;
               sides[1] = (byte)1;

               // Stage 1 volley: 30 projectiles start 25 pixels left or right of centre, raised 3
               // pixels per lift stage, and head to a random point on that side; for example, side
               // index 1 with a random 120 gives a target x of idX + 110.
               for(int n = 0; n < 30; ++n) {
                  Projectile4 shot = new Projectile4((byte)6);
                  int side = GameResources.nextRandom(2);
                  shot.launch(this.idX + sides[side] * 25, this.idY - this.scrollY / 5 * 3, 0,
                        this.idX + GameResources.nextRandom(200) * sides[side] - 10 * sides[side],
                        this.idY + 20 + GameResources.nextRandom(150),
                        (byte)(GameResources.nextRandom(10) + 15), false);
                  GameScreen.bullets.addElement(shot);
               }

               // Then one aimed projectile per target, using that target's position and heading.
               for(int n = 0; n < this.targets.size(); ++n) {
                  SpriteObject target = (SpriteObject)this.targets.elementAt(n);
                  Projectile4 shot = new Projectile4((byte)6);
                  int side = GameResources.nextRandom(2);
                  shot.launch(this.idX + sides[side] * 25, this.idY - this.scrollY / 5 * 3, target.heading, target.idX, target.idY, (byte)20, true);
                  GameScreen.bullets.addElement(shot);
               }
               // Leaving here skips the homing shots, so stage 1 fires projectiles only.
               break;
            }

            // Other stages place one HomingShot at each target on the back sprite list instead.
            for(int n = 0; n < this.targets.size(); ++n) {
               SpriteObject target = (SpriteObject)this.targets.elementAt(n);
               HomingShot homing = new HomingShot(target.idX, target.idY, target.heading);
               SpriteList.back.addElement(homing);
            }
         }
         break;
      case 5:
         this.applyShake(1);
         GameScreen3 spawner = this;
         // At most 15 sprites in total, one per update, spread around a point 12 left of and 30
         // above centre; nextInt() % 25 lies in -24..24 and % 35 lies in -34..34.
         if (spawner.spawnCount < 15) {
            spawner.spawnCount += 1;
            Random random = new Random(System.currentTimeMillis());
            spawner.enemies.addElement(new AnimatedSprite(spawner.idX - 12 + GameScreen.randomSpread(random.nextInt() % 25), spawner.idY - 30 + GameScreen.randomSpread(random.nextInt() % 35), 0));
         }
         break;
      default:
         break;
      }

      this.updateParts();
   }

   /**
    * Keeps the caller's Vector itself rather than a copy, so later changes to it change the
    * targets; enters mode 3 at rest with its timer cleared.
    */
   public final void setWaypoints(Vector waypoints, byte stage) {
      this.targets = waypoints;
      this.mode = (byte)3;
      this.velY = (short)0;
      this.velX = (short)0;
      this.timer6 = (short)0;
      this.stage = stage;
   }

   public final void init(StatBlock stats) {
      super.init(stats);
      GameResources.slots[this.kind].variant = (byte)50;
      // Puts off the first reload attempt in render by ten seconds.
      this.lastSpawnTime = System.currentTimeMillis() + 10000L;
      this.eventQueue = (short)100;
   }

   public final void render(Graphics graphics) {
      // Nothing of this monster is drawn while imgBack is set; its parts are still rendered below.
      if (!this.imgBack) {
         if (GameResources.slots[this.kind].sheet != null) {
            graphics.drawImage(GameResources.imageHeader, this.idX, this.idY + 15, 3);
            if (this.imgBar != null) {
               for(int n = 0; n < this.imgBar.size(); ++n) {
                  ((AnimatedSprite4)this.imgBar.elementAt(n)).paintAt(graphics, this.idX, this.idY);
               }
            }

            // The lift uses the unclamped stage, so scrollY 19 gives stage 3 and a 9-pixel lift,
            // while the column index is clamped to 2 and picks wobble[2], which is 5.
            int frame = this.scrollY / 5;
            int drawY = this.idY - frame * 3;
            if (frame > 2) {
               frame = 2;
            }

            // Layers are drawn in order at one point: the base frame, the phase column offset by
            // shakeOffset, the wobble column, the wobble column again at row 2 with a -1 argument,
            // and one extra layer in mode 3.
            GameResources.slots[this.kind].sheet.draw(graphics, this.idX, drawY, 0, 0, 1, 1);
            GameResources.slots[this.kind].sheet.draw(graphics, this.idX, drawY, this.phase12 + 1, this.shakeOffset, 1, 1);
            GameResources.slots[this.kind].sheet.draw(graphics, this.idX, drawY, this.wobble[frame], 0, 1, 1);
            GameResources.slots[this.kind].sheet.draw(graphics, this.idX, drawY, this.wobble[frame], 2, -1, 1);
            if (this.mode == 3) {
               GameResources.slots[this.kind].sheet.draw(graphics, this.idX, drawY, 3, 0, 1, 1);
            }

            if (this.imgFrames != null) {
               for(int n = 0; n < this.imgFrames.size(); ++n) {
                  ((AnimatedSprite4)this.imgFrames.elementAt(n)).paintAt(graphics, this.idX, this.idY);
               }
            }
         } else if (System.currentTimeMillis() > this.lastSpawnTime) {
            // While the sheet is missing, a reload is tried at most once every ten seconds.
            this.lastSpawnTime = System.currentTimeMillis() + 10000L;
            GameResources.slots[this.kind].needsReload = false;
            GameResources.slots[this.kind].reload();
         }

         Graphics target = graphics;
         GameScreen3 screen = this;
         int count = screen.enemies.size();

         // Spawned sprites are painted whether or not the sheet is loaded.
         for(int n = 0; n < count; ++n) {
            AnimatedSprite sprite;
            if ((sprite = (AnimatedSprite)screen.enemies.elementAt(n)) != null) {
               sprite.paint(target);
            }
         }
      }

      super.renderParts(graphics);
   }

   /**
    * Returns 1 through 5 unchanged and 0 for any other index.
    */
   private static int lookupFrameValue(int index) {
      switch(index) {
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
