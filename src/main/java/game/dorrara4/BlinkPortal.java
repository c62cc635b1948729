/*
 * Animates a map marker that either cycles a two-row splash image or, in other modes, draws rising
 * particles scattered around its position. When looping, it watches the player: coming within 17
 * units sends the portal's position and sequenceId once, while a sequenceId that no longer matches
 * Game.display.ammo empties one effect list. update only creates particles, and draw both paints
 * and ages them in non-zero modes, so both must run each frame.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BlinkPortal extends AnimatedSprite5 {
   private int frame;
   private byte mode;
   private static int[] palette;
   private Vector particles;
   private boolean looping;
   private boolean finished5;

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

   public BlinkPortal(int x, int y, short sequenceId, byte mode, boolean looping) {
      this.frame = 0;
      this.mode = 0;
      this.particles = new Vector();
      this.looping = false;
      this.finished5 = false;
      this.looping = looping;
      this.posX = x;
      this.posY = y;
      this.sequenceId = sequenceId;
      this.mode = mode;
      this.finished5 = false;
   }

   public final void update() {
      if (this.sequenceId != 0 && this.posX + 20 > GameWorld.anchorX2 && this.posX - 20 < GameWorld.anchorX2 + Game.screenWidth && this.posY > GameWorld.anchorY && this.posY < GameWorld.anchorY + Game.screenHeight) {
         for(int i = 0; i < 2; ++i) {
            int angle = GameResources.nextRandom(360);
            // The shift treats TrigMath results as 1/1024 units, so each offset lies on a circle
            // of radius about 18 around the portal.
            int offsetX = 18 * TrigMath.cosine(TrigMath.normalizeAngle(angle)) >> 10;
            int rawY = -(18 * TrigMath.sine(TrigMath.normalizeAngle(angle))) >> 10;
            // Keeping two thirds of the vertical offset squashes the circle into an ellipse, e.g.
            // rawY 18 becomes 18 - 6 = 12.
            int offsetY = rawY - rawY / 3;
            Tile particle = new Tile(this.posX + offsetX, this.posY + offsetY, (byte)(15 + GameResources.nextRandom(20)));
            particle.level = (byte)GameResources.nextRandom(20);
            this.particles.addElement(particle);
         }
      }

      if (this.looping) {
         // Once the active sequence differs from this portal's, mode 1 clears the background list
         // and mode 0 the foreground list, returning before the proximity check.
         if (this.sequenceId != Game.display.ammo) {
            if (this.mode == 1) {
               EffectList.background.removeAllElements();
               return;
            }

            if (this.mode == 0) {
               EffectList.foreground.removeAllElements();
               return;
            }
         } else if (!this.finished5 && TrigMath.distance(this.posX, this.posY, Game.display.player.idX, Game.display.player.idY) < 17) {
            PacketSender2.getInstance().setPlayerState(this.posX, this.posY, this.sequenceId);
            Game.display.selectedUnit = null;
            ParticleEmitter.getInstance().activate();
            this.finished5 = true;
         }
      }

   }

   public final void draw(Graphics g) {
      if (this.posX + 20 > GameWorld.anchorX2 && this.posX - 20 < GameWorld.anchorX2 + Game.screenWidth && this.posY > GameWorld.anchorY && this.posY - 40 < GameWorld.anchorY + Game.screenHeight) {
         if (this.mode == 0) {
            // Rows are 24 pixels high and frame runs 0 to 11, so frames 0 to 5 show row 0 and 6 to
            // 11 row 1; anchor 3 centers the region on the position.
            g.drawRegion(GameResources.getSplashImage(), 0, this.frame / 6 * 24, 39, 24, 0, this.posX, this.posY, 3);
            ++this.frame;
            if (this.frame >= 12) {
               this.frame = 0;
               return;
            }
         } else {
            for(int i = 0; i < this.particles.size(); ++i) {
               Tile particle = (Tile)this.particles.elementAt(i);
               if (particle.level == 5) {
                  g.setColor(palette[4]);
               } else if (particle.level == 15) {
                  g.setColor(palette[5]);
               } else {
                  // Other particles take their color from remaining life in tens, e.g. flags 12
                  // gives palette[1].
                  g.setColor(palette[particle.flags / 10]);
               }

               // Each particle is a one-pixel-wide bar ending at its y and 1 + flags/3 tall, so
               // flags 12 draws 5 pixels; it then rises 2 pixels and loses one unit of life.
               g.fillRect(particle.x, particle.y - (1 + particle.flags / 3), 1, 1 + particle.flags / 3);
               particle.y -= 2;
               --particle.flags;
               if (particle.flags < 0) {
                  this.particles.removeElementAt(i);
               }
            }
         }
      }

   }

   private static int indexOrZero(int index) {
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
