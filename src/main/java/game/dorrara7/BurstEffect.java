/*
 * Draws a burst effect and, when armed, acts as a proximity trigger. While frameSet is nonzero and
 * the burst is near the camera view, update adds rising particles around it. Draw either renders
 * and ages those particles (nonzero mode) or loops a two-frame icon (mode 0).
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BurstEffect extends AnimatedSprite3 {
   private Vector particles = new Vector();
   private boolean armed = false;
   private boolean fired = false;
   private static int[] colors;
   private int frame = 0;
   private byte mode = 0;

   public final void update() {
      // Spawn particles if on screen and active
      if (frameSet != 0 && posX + 20 > GameWorld.cameraX && posX - 20 < GameWorld.cameraX + Game3.screenWidth &&
          posY > GameWorld.cameraY && posY < GameWorld.cameraY + Game3.screenHeight) {
         // Two particles per call, each at a random angle and radius 18. Trig values are scaled by
         // 1024, so the >>10 restores pixels, and the sine is negated because screen y grows
         // downward.
         for (int i = 0; i < 2; i++) {
            int angle = Resources.randomBelow(360);
            int radius = 18;
            int cos = radius * GeometryUtil.cos(GeometryUtil.normalizeAngle(angle)) >> 10;
            int sin = -(radius * GeometryUtil.sin(GeometryUtil.normalizeAngle(angle))) >> 10;
            // Cuts the vertical offset by a third, so the ring is an ellipse: at 90 degrees sin is
            // -18, and -18 - (-6) gives -12.
            sin = sin - sin / 3;

            ItemSlot2 particle = new ItemSlot2(posX + cos, posY + sin, (byte)(15 + Resources.randomBelow(20)));
            // Levels 5 and 15 get the two accent colors in draw; every other level uses the shade
            // picked by kind.
            particle.level = (byte) Resources.randomBelow(20);
            particles.addElement(particle);
         }
      }

      if (armed) {
         if (frameSet == Game3.display.autoMode) {
            // fired latches, so the server message, target clear and orbit show happen at most
            // once per burst.
            if (!fired && GeometryUtil.distance(posX, posY, Game3.display.player.idX, Game3.display.player.idY) < 17) {
               ServerSender.getInstance().sendBytesShort(posX, posY, frameSet);
               Game3.display.target = null;
               OrbitEffect.getInstance().show();
               fired = true;
            }
         } else {
            // Clear the effect list matching the mode
            if (mode == 1) EffectList.backEffects.removeAllElements();
            else if (mode == 0) EffectList.frontEffects.removeAllElements();
         }
      }
   }

   public final void draw(Graphics g) {
      // Don't draw if out of bounds
      if (posX + 20 <= GameWorld.cameraX || posX - 20 >= GameWorld.cameraX + Game3.screenWidth ||
          posY <= GameWorld.cameraY || posY - 40 >= GameWorld.cameraY + Game3.screenHeight) {
         return;
      }

      // Particles are moved and aged here rather than in update, so they advance once per draw
      // call.
      if (mode != 0) {
         for (int index = 0; index < particles.size(); ++index) {
            ItemSlot2 particle = (ItemSlot2) particles.elementAt(index);
            if (particle.level == 5) {
               g.setColor(colors[4]);
            } else if (particle.level == 15) {
               g.setColor(colors[5]);
            } else {
               // kind/10 picks shades 0 to 3 while kind stays below 40.
               g.setColor(colors[particle.kind / 10]);
            }

            // Bar height 1 + kind/3 shrinks as kind falls, with the bar's bottom at posY. The
            // particle then rises 2 pixels and is removed once kind drops below zero.
            g.fillRect(particle.posX, particle.posY - (1 + (particle.kind / 3)), 1, (1 + (particle.kind / 3)));
            particle.posY -= 2;
            particle.kind -= 1;
            if (particle.kind < 0) {
               particles.removeElementAt(index);
            }
         }
      } else {
         // Frames are 39x24 and stacked vertically. Anchor 3 is HCENTER|VCENTER, so the frame is
         // centered on the position.
         g.drawRegion(Resources.getLoadedIcon(),
                      0,
                      frame / 6 * 24,
                      39,
                      24,
                      0,
                      posX,
                      posY,
                      3);

         // frame runs 0 to 11, so each of the two frames shows for six draws.
         frame++;
         if (frame >= 12) {
            frame = 0;
         }
      }
   }

   // Constructor
   public BurstEffect(int x, int y, short frameIndex, byte mode, boolean armCheck) {
      armed = armCheck;
      posX = x;
      posY = y;
      frameSet = frameIndex;
      this.mode = mode;
      fired = false;
   }

   static {
      Static.regClass(137);
      cinitclone();
   }

   public static void cinitclone() {
      // Indices 0 to 3 are the shades chosen by particle kind; 4 and 5 are the accents for levels
      // 5 and 15.
      colors = new int[6];

      colors[0] = 0xE4FBFB;
      colors[1] = 0xB0F8F8;
      colors[2] = 0x79FBFB;
      colors[3] = 0x3DFBFB;
      colors[4] = 0xF9FE7A;
      colors[5] = 0xFE8C7A;
   }

   private static int lookupConstant(int in) {
      switch (in) {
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
