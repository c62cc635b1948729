/*
 * Simulates and draws a field of weather-like particles around the camera, with each particle's
 * position kept in tenths of a pixel. The constructor picks an image id by kind, folds kinds 4 and
 * 5 into the kind 3 motion, and seeds count particles at random spots near the camera. update
 * moves each particle by a per-kind rule plus the shared static wind, and passes any particle that
 * leaves the band around the camera to respawn. draw paints only particles inside the camera's
 * horizontal span and below its top. Once an effect with a positive lifetime expires, respawn
 * drops departing particles and finally removes the effect from GameScreen2.animators.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ParticleEffect extends AnimatedSprite7 {
   /**
    * Holds the kind passed in, except that 4 and 5 are rewritten to 3; draw and update switch on
    * it.
    */
   private byte kind = 0;
   /**
    * Loop bound for draw and update, reset to particles.size() whenever a particle is removed.
    */
   private int count = 0;
   /**
    * In seconds; zero or less means the effect never expires.
    */
   private int lifetime;
   private int startTime;
   private Vector particles = new Vector();
   public boolean expired;
   /**
    * Horizontal drift added to every particle of every effect, multiplied by windScale; rests at 5
    * and a gust raises it.
    */
   private static int wind;
   /**
    * Frames left in the current gust before wind starts decaying back to 5.
    */
   private static int gust;
   /**
    * Either 1 or -1, chosen once per class initialisation, so all effects drift the same way.
    */
   private static int windScale;
   private short imageId;

   static {
      Static.regClass(85);
      cinitclone();
   }

   public static void cinitclone() {
      // Starting at the resting value of 5 is what lets updateWind begin its first gust.
      wind = 5;
      windScale = Resources.chooseOne(1, -1);
   }

   public ParticleEffect(byte kind, boolean enabled, int count, int lifetime) {
      this.lifetime = lifetime;
      this.startTime = (int)(System.currentTimeMillis() / 1000L);
      this.kind = kind;
      this.count = count;
      // kinds 3, 4 and 5 share the same motion and only differ in their image
      switch(kind) {
      case 1:
         this.imageId = 801;
         break;
      case 2:
         this.imageId = 805;
         break;
      case 3:
         this.imageId = 802;
         this.kind = 3;
         break;
      case 4:
         this.imageId = 803;
         this.kind = 3;
         break;
      case 5:
         this.imageId = 804;
         this.kind = 3;
      }

      for(int i = 0; i < count; ++i) {
         Object unused = null;
         // x spreads over two screen widths starting a margin left of the camera; y starts two
         // screen heights above the camera plus a random offset, so particles begin above the view
         // and fall in.
         GridCell particle = new GridCell((GameScreen2.cameraX2 - GameCanvas.margin + Resources.nextRandom(GameCanvas.screenWidth << 1)) * 10, (GameScreen2.cameraY3 - (GameCanvas.screenHeight << 1) + Resources.nextRandom(GameCanvas.screenHeight << 1)) * 10);
         // Tests the argument for 2 and the field for 3, which covers 3 to 5; those kinds get
         // three size rows, others four.
         if(kind == 2 || this.kind == 3) {
            particle.row = Resources.nextRandom(3);
         } else {
            particle.row = Resources.nextRandom(4);
         }

         // Animation period for kind 1, used with flags as the phase counter.
         particle.level = 16 + (Resources.nextRandom(3) << 2);
         // Sideways direction of plus or minus one, used only by the kind 1 motion.
         particle.height = Resources.chooseOne(-1, 1);
         // Random starting phase so particles do not animate in step.
         particle.flags = Resources.nextRandom(particle.level);
         // Frame counter for the kind 3 drawing, wrapped below 20.
         particle.kind = (byte)Resources.nextRandom(20);
         this.particles.addElement(particle);
      }

   }

   public final void draw(Graphics graphics) {
      GameCanvas.prepareGraphics(graphics);
      // After this translate, world pixel coordinates (position divided by 10) can be drawn
      // directly.
      graphics.translate(-GameScreen2.cameraX2, -GameScreen2.cameraY3);
      switch(this.kind) {
      case 0: {
         ParticleEffect effect = this;
         graphics.setColor(0xDDDDDD);

         for(int i = 0; i < effect.count; ++i) {
            GridCell particle = (GridCell)effect.particles.elementAt(i);
            // No bottom check here; update respawns particles before they go far below the view.
            if(particle.x / 10 > GameScreen2.cameraX2 && particle.x / 10 < GameScreen2.cameraX2 + GameCanvas.screenWidth && particle.y / 10 > GameScreen2.cameraY3) {
               // One pixel wide streak whose height grows with row, from 2 pixels at row 0 to 5 at
               // row 3.
               graphics.fillRect(particle.x / 10, particle.y / 10, 1, 2 + particle.row);
            }
         }
         break;
      }
      case 1: {
         ParticleEffect effect = this;
         Image image = null;
         if(SpriteCache.getEntry(effect.imageId) != null) {
            image = SpriteCache.getEntry(effect.imageId).frame;
         }

         if(image != null) {
            for(int i = 0; i < effect.count; ++i) {
               GridCell particle = (GridCell)effect.particles.elementAt(i);
               if(particle.x / 10 > GameScreen2.cameraX2 && particle.x / 10 < GameScreen2.cameraX2 + GameCanvas.screenWidth && particle.y / 10 > GameScreen2.cameraY3) {
                  // flags / (level / 4) picks one of four 10-pixel frames; with level 20 and flags
                  // 13 this gives 13 / 5 = 2, source y 20. Anchor 3 centres the frame on the
                  // particle.
                  graphics.drawRegion(image, 0, particle.flags / (particle.level / 4) * 10, 16, 10, 0, particle.x / 10, particle.y / 10, 3);
               }
            }
         }
         break;
      }
      case 2: {
         ParticleEffect effect = this;
         Image image = null;
         if(SpriteCache.getEntry(effect.imageId) != null) {
            image = SpriteCache.getEntry(effect.imageId).frame;
         }

         if(image != null) {
            for(int i = 0; i < effect.count; ++i) {
               GridCell particle = (GridCell)effect.particles.elementAt(i);
               if(particle.x / 10 > GameScreen2.cameraX2 && particle.x / 10 < GameScreen2.cameraX2 + GameCanvas.screenWidth && particle.y / 10 > GameScreen2.cameraY3 && SpriteCache.getEntry(effect.imageId) != null) {
                  // Row 2 takes the top 5-pixel cell and row 0 the cell at y 10.
                  graphics.drawRegion(image, 0, (2 - particle.row) * 5, 5, 5, 0, particle.x / 10, particle.y / 10, 3);
               }
            }
         }
         break;
      }
      case 3: {
         ParticleEffect effect = this;
         Image image = null;
         if(SpriteCache.getEntry(effect.imageId) != null) {
            image = SpriteCache.getEntry(effect.imageId).frame;
         }

         int frame = 0;
         if(image != null) {
            for(int i = 0; i < effect.count; ++i) {
               GridCell particle = (GridCell)effect.particles.elementAt(i);
               if(particle.x / 10 > GameScreen2.cameraX2 && particle.x / 10 < GameScreen2.cameraX2 + GameCanvas.screenWidth && particle.y / 10 > GameScreen2.cameraY3) {
                  // the smallest particles cycle through animation frames
                  if((frame = 2 - particle.row + 1) < 2) {
                     frame = particle.kind / 10;
                  }

                  graphics.drawRegion(image, 0, frame * 10, 10, 10, 0, particle.x / 10, particle.y / 10, 3);
                  // The counter only advances while the particle is drawn; wrapping at 20 keeps
                  // kind / 10 at 0 or 1, switching every 10 draws.
                  particle.kind = (byte)(particle.kind + 1);
                  if(particle.kind >= 20) {
                     particle.kind = (byte)0;
                  }
               }
            }
         }
      }
      }

   }

   public static void updateWind() {
      boolean skipGust = true;
      // A gust can only be rolled on one frame in six, and then only when nextRandom(15) returns
      // 0.
      if(GameCanvas.frameCount % 6 == 3) {
         skipGust = Resources.nextRandom(15) != 0;
      }

      // A new gust starts only once wind has decayed back to 5, so gusts never stack.
      if(!skipGust && wind == 5) {
         wind = 5 + Resources.nextRandom(20);
         gust = 50 + Resources.nextRandom(100);
      }

      if(gust > 0) {
         --gust;
      }

      // After the gust runs out, wind drops by one every fourth frame; from 15 it takes 10 steps,
      // about 40 frames, to reach 5.
      if(gust == 0 && wind > 5 && GameCanvas.frameCount % 4 == 2) {
         --wind;
      }

   }

   public final void update() {
      int i;
      // After expiry, particles are no longer recycled; each one that leaves the band is removed
      // in respawn.
      if(this.lifetime > 0 && System.currentTimeMillis() / 1000L - (long)this.startTime > (long)this.lifetime) {
         this.expired = true;
      }

      ParticleEffect effect;
      GridCell particle;
      switch(this.kind) {
      case 0:
         effect = this;

         for(i = 0; i < effect.count; ++i) {
            particle = (GridCell)effect.particles.elementAt(i);
            // Higher rows fall faster: row 0 moves 15 + 9 = 24 tenths a frame, row 3 moves 60.
            particle.y += (particle.row + 1) * 15 + (3 - particle.row) * 3;
            particle.ticks += 1;
            // Shifting binds after the subtraction, so the drift is (4 - row) * 2, e.g. 8 tenths
            // at row 0, plus the wind.
            particle.x += (3 - particle.row + 1 << 1) + wind * windScale;
            // The lower limit is pulled up by (4 - row) * 50 pixels, so row 0 particles vanish 200
            // pixels earlier than row 3 ones at 50.
            if(particle.y / 10 < GameScreen2.cameraY3 - GameCanvas.margin || particle.y / 10 > GameScreen2.cameraY3 + (GameCanvas.screenHeight + GameCanvas.verticalMargin) - (4 - particle.row) * 50 || particle.x / 10 < GameScreen2.cameraX2 - GameCanvas.margin || particle.x / 10 > GameScreen2.cameraX2 + GameCanvas.screenWidth + GameCanvas.margin) {
               effect.respawn(particle);
            }
         }
         break;
      case 1:
         effect = this;

         for(i = 0; i < effect.count; ++i) {
            particle = (GridCell)effect.particles.elementAt(i);
            // Falls one pixel a frame, sways one pixel towards height, and steps flags through 0
            // to level - 1 for the frame choice in draw.
            particle.y += 10;
            particle.x += particle.height * 10 + wind * windScale;
            ++particle.flags;
            if(particle.flags >= particle.level) {
               particle.flags = 0;
            }

            if(particle.y / 10 < GameScreen2.cameraY3 - GameCanvas.margin || particle.y / 10 > GameScreen2.cameraY3 + (GameCanvas.screenHeight + GameCanvas.verticalMargin) - (4 - particle.row) * 50 || particle.x / 10 < GameScreen2.cameraX2 - GameCanvas.margin || particle.x / 10 > GameScreen2.cameraX2 + GameCanvas.screenWidth + GameCanvas.margin) {
               effect.respawn(particle);
            }
         }
         break;
      case 2:
         effect = this;

         for(i = 0; i < effect.count; ++i) {
            particle = (GridCell)effect.particles.elementAt(i);
            // Falls 12 tenths a frame at row 0 up to 18 at row 2.
            particle.y += (particle.row + 4) * 3;
            particle.x += (particle.row + 1 << 1) + wind * windScale;
            if(particle.y / 10 < GameScreen2.cameraY3 - GameCanvas.margin || particle.y / 10 > GameScreen2.cameraY3 + (GameCanvas.screenHeight + GameCanvas.verticalMargin) - (4 - particle.row) * 50 || particle.x / 10 < GameScreen2.cameraX2 - GameCanvas.margin || particle.x / 10 > GameScreen2.cameraX2 + GameCanvas.screenWidth + GameCanvas.margin) {
               effect.respawn(particle);
            }
         }
         break;
      case 3:
         effect = this;

         for(i = 0; i < effect.count; ++i) {
            particle = (GridCell)effect.particles.elementAt(i);
            // Falls 10 tenths a frame at row 0 up to 20 at row 2.
            particle.y += (particle.row + 2) * 5;
            particle.x += (particle.row + 1 << 1) + wind * windScale;
            if(particle.y / 10 < GameScreen2.cameraY3 - GameCanvas.margin || particle.y / 10 > GameScreen2.cameraY3 + (GameCanvas.screenHeight + GameCanvas.verticalMargin) - (4 - particle.row) * 50 || particle.x / 10 < GameScreen2.cameraX2 - GameCanvas.margin || particle.x / 10 > GameScreen2.cameraX2 + GameCanvas.screenWidth + GameCanvas.margin) {
               effect.respawn(particle);
            }
         }
      }

   }

   // Drops the particle once the effect has expired, otherwise places it again around the camera.
   private void respawn(GridCell particle) {
      if(this.expired) {
         this.particles.removeElement(particle);
         // Keeping count equal to the vector size keeps the draw and update loops within bounds.
         this.count = this.particles.size();
         if(this.particles.size() == 0) {
            // The last particle gone, the effect takes itself off the animator list.
            GameScreen2.animators.removeElement(this);
         }
      } else {
         // Unlike the constructor, y is placed from just above the view across two screen heights,
         // so recycled particles can reappear inside the view.
         particle.y = (GameScreen2.cameraY3 - GameCanvas.verticalMargin + Resources.nextRandom(GameCanvas.screenHeight << 1)) * 10;
         particle.x = (GameScreen2.cameraX2 - GameCanvas.margin + Resources.nextRandom(GameCanvas.screenWidth << 1)) * 10;
         if(this.kind == 2 || this.kind == 3) {
            particle.row = Resources.nextRandom(3);
         } else {
            particle.row = Resources.nextRandom(4);
         }

      }
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other value.
    */
   private static int normalizeIndex(int value) {
      switch(value) {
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

   public static void clears() {
   }
}
