/*
 * A marker placed on a map with two looks: kind 0 shows a two-row animated image, and other kinds
 * show rising particle streaks. While it has a nonzero mapId and is on screen, update adds two
 * particles per frame around it. draw then moves, shortens and drops those particles. An active
 * marker also clears a whole effect layer once the player's map differs, or reports its position
 * once when the player comes within 17 pixels.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SparkBurst2 extends AnimatedSprite7 {
   /**
    * Frame counter for kind 0, cycled from 0 to 11 inside draw.
    */
   private int age = 0;
   private byte kind = (byte)0;
   /**
    * Entries 0 to 3 are picked by a particle's frame/10. Entries 4 and 5 are used only for
    * particles on layers 5 and 15.
    */
   private static int[] palette;
   private Vector particles = new Vector();
   private boolean active = false;
   private boolean triggered;

   static {
      Static.regClass(137);
      cinitclone();
   }

   public static void cinitclone() {
      int[] colors = new int[6];
      colors[0] = 0xE4FBFB;
      colors[1] = 0xB0F8F8;
      colors[2] = 0x79FBFB;
      colors[3] = 0x3DFBFB;
      colors[4] = 0xF9FE7A;
      colors[5] = 0xFE8C7A;
      palette = colors;
   }

   public SparkBurst2(int x, int y, short mapId, byte kind, boolean active) {
      this.active = active;
      this.x = x;
      this.y = y;
      this.mapId = mapId;
      this.kind = kind;
      this.triggered = false;
   }

   public final void update() {
      // Spawning needs a nonzero mapId and a position inside the camera view, with a 20-pixel
      // horizontal margin.
      if (this.mapId != 0 && this.x + 20 > GameScreen2.cameraX2
         && this.x - 20 < GameScreen2.cameraX2 + GameCanvas.width
         && this.y > GameScreen2.cameraY3
         && this.y < GameScreen2.cameraY3 + GameCanvas.height) {
         for(int i = 0; i < 2; ++i) {
            int angle = GameAssets.nextRandom(360);
            // Places each particle on a ring of radius 18, using 1024-scaled cos and sin.
            int offsetX = 18 * MathUtils.cos(MathUtils.normalize(angle)) >> 10;
            int offsetY = -(18 * MathUtils.sin(MathUtils.normalize(angle))) >> 10;
            // Removing a third of the vertical offset flattens the ring, so an offset of 18
            // becomes 12.
            offsetY -= offsetY / 3;
            // The frame is 15 plus nextRandom(20). For frames below 40, frame/10 stays within
            // palette entries 0 to 3; for example, frame 34 uses entry 3.
            SpriteInfo particle = new SpriteInfo(this.x + offsetX, this.y + offsetY, (byte)(15 + GameAssets.nextRandom(20)));
            // Only layer values 5 and 15 change the colour in draw.
            particle.layer = (byte)GameAssets.nextRandom(20);
            this.particles.addElement(particle);
         }
      }

      if (this.active) {
         // Leaving the map clears the entire back layer for kind 1, or the entire front layer for
         // kind 0, not just this marker.
         if (this.mapId != GameCanvas.display.currentMapId) {
            if (this.kind == 1) {
               EffectList.backEffects.removeAllElements();
            } else if (this.kind == 0) {
               EffectList.frontEffects.removeAllElements();
            }
         } else if (!this.triggered
            && MathUtils.approxDistance(this.x, this.y, GameCanvas.display.player.idX, GameCanvas.display.player.idY) < 17
            )
          {
            PacketSender.getInstance().sendPositionReached(this.x, this.y, this.mapId);
            GameCanvas.display.target = null;
            ParticleTrail.getInstance().onEnter();
            this.triggered = true;
         }
      }
   }

   public final void draw(Graphics graphics) {
      // The bottom bound here is 40 pixels looser than in update.
      if (this.x + 20 > GameScreen2.cameraX2
         && this.x - 20 < GameScreen2.cameraX2 + GameCanvas.width
         && this.y > GameScreen2.cameraY3
         && this.y - 40 < GameScreen2.cameraY3 + GameCanvas.height) {
         // Particles move and age only here, so they stay frozen while the marker is off screen.
         if (this.kind != 0) {
            for(int i = 0; i < this.particles.size(); ++i) {
               SpriteInfo particle = (SpriteInfo)this.particles.elementAt(i);
               if (particle.layer == 5) {
                  graphics.setColor(palette[4]);
               } else if (particle.layer == 15) {
                  graphics.setColor(palette[5]);
               } else {
                  graphics.setColor(palette[particle.frame / 10]);
               }

               // The streak ends at particle.y and grows with frame. Frame 30 draws a 1x11 bar
               // whose bottom is at y.
               graphics.fillRect(
                  particle.x,
                  particle.y - (1 + particle.frame / 3),
                  1,
                  1 + particle.frame / 3
               );
               particle.y -= 2;
               --particle.frame;
               if (particle.frame < 0) {
                  this.particles.removeElementAt(i);
               }
            }
         } else {
            // The rows are 24 pixels apart: age 0 to 5 draws row 0, and age 6 to 11 draws the row
            // at 24.
            graphics.drawRegion(
               GameAssets.getSpecialImage(),
               0,
               this.age / 6 * 24,
               39,
               24,
               0,
               this.x,
               this.y,
               3
            );
            ++this.age;
            if (this.age >= 12) {
               this.age = 0;
            }
         }
      }
   }

   private static int decoyValue(int i) {
      switch(i) {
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
