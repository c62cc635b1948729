/*
 * Animated particle overlay drawn over the map view and positioned relative to the camera offset
 * MapScreen.baseX2 and frameCount2, with coordinates stored in tenths of a pixel. The constructor
 * picks a sprite by type, folds types 3 to 5 into one shared path, and scatters count particles
 * above and around the view. update moves each particle according to its type and layer and hands
 * it to resetParticle once it leaves the bounds. Once duration has passed, particles that leave
 * are dropped instead of respawned, and the effect removes itself from MapScreen.effects when none
 * remain. The static updatePhase changes the horizontal drift that every instance adds in update.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ParticleEffect extends SpriteAnimation3 {
   /**
    * 0 draws plain rectangles, 1 and 2 draw sprite regions, and 3 covers the constructor's types
    * 3, 4 and 5.
    */
   private byte type = 0;
   /**
    * Kept equal to particles.size() after removals; paint and update loop up to it.
    */
   private int count = 0;
   // lifetime in seconds; 0 means the effect never ends on its own
   private int duration;
   /**
    * Whole seconds since the epoch at construction, compared with duration in update.
    */
   private int startTime;
   private Vector particles = new Vector();
   /**
    * Set once duration has elapsed; from then on resetParticle removes particles instead of
    * respawning them.
    */
   public boolean finished8;
   // horizontal drift shared by all effects, applied as phase * speed
   private static int phase;
   /**
    * Updates left before phase may start decaying back toward 5.
    */
   private static int phaseTimer;
   /**
    * Picked once in cinitclone, so every effect drifts the same way for the whole run.
    */
   private static int speed;
   /**
    * SpriteCache key; stays 0 for type 0, which draws no image.
    */
   private short spriteId;

   static {
      Static.regClass(85);
      cinitclone();
   }

   public static void cinitclone() {
      phase = 5;
      speed = GameAssets.pickOne(1, -1);
   }

   public ParticleEffect(byte type, boolean flag, int count, int duration) {
      this.duration = duration;
      this.startTime = (int)(System.currentTimeMillis() / 1000L);
      this.type = type;
      this.count = count;
      // Types 1 and 2 keep their value; 3, 4 and 5 all become 3 and differ only in sprite sheet.
      switch (type) {
         case 1:
            this.spriteId = 801;
            break;
         case 2:
            this.spriteId = 805;
            break;
         case 3:
            this.spriteId = 802;
            this.type = 3;
            break;
         case 4:
            this.spriteId = 803;
            this.type = 3;
            break;
         case 5:
            this.spriteId = 804;
            this.type = 3;
      }

      for(int i = 0; i < count; ++i) {
         Object unused = null;
         // x is baseX2 - margin plus randomInt(2 * screenWidth), and y is frameCount2 minus two
         // screen heights plus randomInt(2 * screenHeight), so particles start above the view;
         // both are scaled by 10.
         ObjectState particle = new ObjectState((MapScreen.baseX2 - Game.margin + GameAssets.randomInt(Game.screenWidth << 1)) * 10, (MapScreen.frameCount2 - (Game.screenHeight << 1) + GameAssets.randomInt(Game.screenHeight << 1)) * 10);
         if (type != 2 && this.type != 3) {
            particle.layer = GameAssets.randomInt(4);
         } else {
            particle.layer = GameAssets.randomInt(3);
         }

         // 16 plus four times randomInt(3), e.g. a roll of 2 gives 24; state starts at a random
         // point inside this limit so sprites animate out of step.
         particle.frameLimit = 16 + (GameAssets.randomInt(3) << 2);
         particle.direction = GameAssets.pickOne(-1, 1);
         particle.state = GameAssets.randomInt(particle.frameLimit);
         particle.tick = (byte)GameAssets.randomInt(20);
         this.particles.addElement(particle);
      }

   }

   public final void paint(Graphics graphics) {
      Game.render(graphics);
      // Shifting the origin by the camera offset lets world positions x/10 and y/10 be passed
      // directly to the draw calls.
      graphics.translate(-MapScreen.baseX2, -MapScreen.frameCount2);
      switch (this.type) {
         case 0:
            graphics.setColor(0xDDDDDD);

            for(int i = 0; i < this.count; ++i) {
               ObjectState particle;
               // Only particles horizontally inside the view and below its top edge are drawn; the
               // lower limit comes from update's reset.
               if ((particle = (ObjectState)this.particles.elementAt(i)).x / 10 > MapScreen.baseX2 && particle.x / 10 < MapScreen.baseX2 + Game.screenWidth && particle.y / 10 > MapScreen.frameCount2) {
                  graphics.fillRect(particle.x / 10, particle.y / 10, 1, particle.layer + 2);
               }
            }

            return;
         case 1:
            Image image = null;
            if (SpriteCache.getEntry(this.spriteId) != null) {
               image = SpriteCache.getEntry(this.spriteId).image;
            }

            if (image != null) {
               int i = 0;

               while(true) {
                  if (i >= this.count) {
                     return;
                  }

                  ObjectState particle;
                  if ((particle = (ObjectState)this.particles.elementAt(i)).x / 10 > MapScreen.baseX2 && particle.x / 10 < MapScreen.baseX2 + Game.screenWidth && particle.y / 10 > MapScreen.frameCount2) {
                     // Four 16x10 frames are stacked vertically; e.g. with frameLimit 20 and state
                     // 13, 13 / 5 = 2 gives source y 20. Anchor 3 is HCENTER|VCENTER.
                     graphics.drawRegion(image, 0, particle.state / (particle.frameLimit / 4) * 10, 16, 10, 0, particle.x / 10, particle.y / 10, 3);
                  }

                  ++i;
               }
            }

            return;
         case 2:
            image = null;
            if (SpriteCache.getEntry(this.spriteId) != null) {
               image = SpriteCache.getEntry(this.spriteId).image;
            }

            if (image != null) {
               int i = 0;

               while(true) {
                  if (i >= this.count) {
                     return;
                  }

                  ObjectState particle;
                  if ((particle = (ObjectState)this.particles.elementAt(i)).x / 10 > MapScreen.baseX2 && particle.x / 10 < MapScreen.baseX2 + Game.screenWidth && particle.y / 10 > MapScreen.frameCount2 && SpriteCache.getEntry(this.spriteId) != null) {
                     // The source y of (2 - layer) * 5 picks a 5x5 cell: layer 0 takes y 10 and
                     // layer 2 takes y 0.
                     graphics.drawRegion(image, 0, (2 - particle.layer) * 5, 5, 5, 0, particle.x / 10, particle.y / 10, 3);
                  }

                  ++i;
               }
            }
            break;
         case 3:
            Image sheet = null;
            if (SpriteCache.getEntry(this.spriteId) != null) {
               sheet = SpriteCache.getEntry(this.spriteId).image;
            }

            int frame = 0;
            if (sheet != null) {
               for(int i = 0; i < this.count; ++i) {
                  ObjectState particle;
                  if ((particle = (ObjectState)this.particles.elementAt(i)).x / 10 > MapScreen.baseX2 && particle.x / 10 < MapScreen.baseX2 + Game.screenWidth && particle.y / 10 > MapScreen.frameCount2) {
                     // nearer layers use a fixed frame, the farthest one animates
                     if ((frame = 2 - particle.layer + 1) < 2) {
                        frame = particle.tick / 10;
                     }

                     graphics.drawRegion(sheet, 0, frame * 10, 10, 10, 0, particle.x / 10, particle.y / 10, 3);
                     // tick advances only while the particle is drawn, so off-screen particles
                     // pause their animation.
                     particle.tick += 1;
                     if (particle.tick >= 20) {
                        particle.tick = 0;
                     }
                  }
               }
            }
      }

   }

   /**
    * Every sixth tick (ticks % 6 == 3), while phase sits at its base of 5, a randomInt(15) of 0
    * raises it to 5 + randomInt(20) and sets phaseTimer to 50 + randomInt(100). After the timer
    * runs out, phase drops by one on each tick with ticks % 4 == 2 until it is back at 5.
    */
   public static void updatePhase() {
      // Starting at 1 means no new drift can begin on the other ticks.
      int roll = 1;
      if (Game.ticks % 6 == 3) {
         roll = GameAssets.randomInt(15);
      }

      if (roll == 0 && phase == 5) {
         phase = 5 + GameAssets.randomInt(20);
         phaseTimer = 50 + GameAssets.randomInt(100);
      }

      if (phaseTimer > 0) {
         --phaseTimer;
      }

      if (phaseTimer == 0 && phase > 5 && Game.ticks % 4 == 2) {
         --phase;
      }

   }

   public final void update() {
      // Integer seconds: with duration 10, the effect finishes once 11 whole seconds have passed;
      // a duration of 0 or less never finishes it.
      if (this.duration > 0 && System.currentTimeMillis() / 1000L - this.startTime > this.duration) {
         this.finished8 = true;
      }

      switch (this.type) {
         case 0:
            for(int i = 0; i < this.count; ++i) {
               ObjectState particle = (ObjectState)this.particles.elementAt(i);
               // The fall grows with layer: layer 0 moves 24 units (2.4 px) and layer 3 moves 60.
               particle.y += (particle.layer + 1) * 15 + (3 - particle.layer) * 3;
               particle.width += 1;
               // Precedence makes this (3 - layer + 1) << 1, so layer 0 drifts 8 units and layer 3
               // drifts 2, plus the shared phase * speed.
               particle.x += (3 - particle.layer + 1 << 1) + phase * speed;
               // Resets when the particle is more than margin above or beside the view, or below a
               // floor of frameCount2 + screenHeight + topMargin minus (4 - layer) * 50 pixels, so
               // layer 0 resets 200 pixels higher than layer 3.
               if (particle.y / 10 < MapScreen.frameCount2 - Game.margin || particle.y / 10 > MapScreen.frameCount2 + (Game.screenHeight + Game.topMargin) - (4 - particle.layer) * 50 || particle.x / 10 < MapScreen.baseX2 - Game.margin || particle.x / 10 > MapScreen.baseX2 + Game.screenWidth + Game.margin) {
                  this.resetParticle(particle);
               }
            }

            return;
         case 1:
            for(int i = 0; i < this.count; ++i) {
               ObjectState particle = (ObjectState)this.particles.elementAt(i);
               particle.y += 10;
               // Sideways move of 10 units per update in the particle's own direction, plus the
               // shared drift.
               particle.x += particle.direction * 10 + phase * speed;
               // state cycles from 0 to frameLimit - 1 and drives the frame chosen in paint.
               particle.state += 1;
               if (particle.state >= particle.frameLimit) {
                  particle.state = 0;
               }

               if (particle.y / 10 < MapScreen.frameCount2 - Game.margin || particle.y / 10 > MapScreen.frameCount2 + (Game.screenHeight + Game.topMargin) - (4 - particle.layer) * 50 || particle.x / 10 < MapScreen.baseX2 - Game.margin || particle.x / 10 > MapScreen.baseX2 + Game.screenWidth + Game.margin) {
                  this.resetParticle(particle);
               }
            }

            return;
         case 2:
            for(int i = 0; i < this.count; ++i) {
               ObjectState particle = (ObjectState)this.particles.elementAt(i);
               // Layers 0 to 2 fall 12, 15 or 18 units per update.
               particle.y += (particle.layer + 4) * 3;
               particle.x += (particle.layer + 1 << 1) + phase * speed;
               if (particle.y / 10 < MapScreen.frameCount2 - Game.margin || particle.y / 10 > MapScreen.frameCount2 + (Game.screenHeight + Game.topMargin) - (4 - particle.layer) * 50 || particle.x / 10 < MapScreen.baseX2 - Game.margin || particle.x / 10 > MapScreen.baseX2 + Game.screenWidth + Game.margin) {
                  this.resetParticle(particle);
               }
            }
            break;
         case 3:
            for(int i = 0; i < this.count; ++i) {
               ObjectState particle = (ObjectState)this.particles.elementAt(i);
               // Layers 0 to 2 fall 10, 15 or 20 units per update.
               particle.y += (particle.layer + 2) * 5;
               particle.x += (particle.layer + 1 << 1) + phase * speed;
               if (particle.y / 10 < MapScreen.frameCount2 - Game.margin || particle.y / 10 > MapScreen.frameCount2 + (Game.screenHeight + Game.topMargin) - (4 - particle.layer) * 50 || particle.x / 10 < MapScreen.baseX2 - Game.margin || particle.x / 10 > MapScreen.baseX2 + Game.screenWidth + Game.margin) {
                  this.resetParticle(particle);
               }
            }
      }

   }

   // Respawns a particle that left the view, or drops it once the effect has finished.
   private void resetParticle(ObjectState particle) {
      if (this.finished8) {
         this.particles.removeElement(particle);
         // count follows the shrunken vector so later loops in paint and update stop at the new
         // size.
         this.count = this.particles.size();
         if (this.particles.size() == 0) {
            // With its last particle gone, the effect unregisters itself.
            MapScreen.effects.removeElement(this);
         }

      } else {
         // This uses topMargin where the constructor used two screen heights, so a respawned
         // particle can appear inside the view.
         particle.y = (MapScreen.frameCount2 - Game.topMargin + GameAssets.randomInt(Game.screenHeight << 1)) * 10;
         particle.x = (MapScreen.baseX2 - Game.margin + GameAssets.randomInt(Game.screenWidth << 1)) * 10;
         // Type 2 and the type 3 group use three layers and the rest use four, as in the
         // constructor.
         if (this.type == 2 || this.type == 3) {
            particle.layer = GameAssets.randomInt(3);
            return;
         }

         particle.layer = GameAssets.randomInt(4);
      }
   }

   /**
    * Returns its argument for 1 through 5 and 0 otherwise, e.g. 4 gives 4 and -1 gives 0.
    */
   private static int mapIndexToFactor(int index) {
      switch (index) {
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

   public static void clears() {}
}
