/*
 * Runs a spark or banner effect at a fixed point, tied to the shared effect lists and to the
 * player's position. While the point is visible and the sprite id is nonzero, update spawns two
 * sparks per call at random points on a flattened 18-pixel ring. render draws and ages those
 * sparks when phase is nonzero, or cycles a two-frame banner when phase is 0. With emitting set,
 * update either clears one effect list or, when the sprite id matches the display's attackRange,
 * reports the player's first approach within 17 pixels.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SparkBurst extends AnimatedSprite5 {
   private int frame8;
   private byte phase;
   private static int[] palette;
   private Vector particles;
   private boolean emitting;
   private boolean triggered;

   public SparkBurst(int x, int y, short spriteId, byte phase, boolean emitting) {
      this.frame8 = 0x176 ^ 0x176;
      this.phase = (byte)(706 - 359 ^ 0x15b);
      this.particles = new Vector();
      this.emitting = (0xab ^ 0xab) != 0;
      this.triggered = (0x200 ^ 0x200) != 0;
      this.emitting = emitting;
      this.x = x;
      this.y = y;
      this.spriteId = spriteId;
      this.phase = phase;
      this.triggered = 824 - 824 != 0;
   }

   public final void update() {
      // The camera check allows 20 pixels of margin on the left and right but none above or below.
      if(this.spriteId != 0 && this.x + (381 - 361) > GameScene.cameraX4 && this.x - (0x8a ^ 0x9e) < GameScene.cameraX4 + GameCanvas.screenWidth && this.y > GameScene.cameraY4 && this.y < GameScene.cameraY4 + GameCanvas.screenHeight) {
         for(int i = 877 - 877; i < 442 - 440; ++i) {
            int angle = Resources.nextRandom(0x1c7 ^ 0xaf);
            // The angle comes from nextRandom(360); shifting by 10 divides by 1024, giving offsets
            // of up to 18 pixels.
            int offsetX = (389 - 109 ^ 0x10a) * GeometryUtils.cos(GeometryUtils.normalizeAngle(angle)) >> (502 - 126 ^ 0x172);
            int offsetY = -((0x126 ^ 0x134) * GeometryUtils.sin(GeometryUtils.normalizeAngle(angle))) >> 730 - 720;
            // Cuts the vertical offset by a third to flatten the ring; e.g. -18 becomes -12.
            offsetY -= offsetY / (814 - 499 ^ 0x138);
            PointData spark;
            (spark = new PointData(this.x + offsetX, this.y + offsetY, (byte)(169 - 154 + Resources.nextRandom(773 - 455 ^ 0x12a)))).flagE = (byte)Resources.nextRandom(882 - 862);
            this.particles.addElement(spark);
         }
      }

      if(this.emitting) {
         // When the ids differ, phase 1 clears the flying list and phase 0 clears the settled
         // list, on every call.
         if(this.spriteId != GameCanvas.display.attackRange) {
            if(this.phase == (0xf8 ^ 0xf9)) {
               EffectList.flyingEffects.removeAllElements();
            } else if(this.phase == 0) {
               EffectList.settledEffects.removeAllElements();
            }
         } else if(!this.triggered && GeometryUtils.distance(this.x, this.y, GameCanvas.display.player.idX, GameCanvas.display.player.idY) < 536 - 519) {
            PacketSender.getInstance().sendDivBytesShort(this.x, this.y, this.spriteId);
            GameCanvas.display.target = null;
            TrailEffect.getInstance().reset();
            this.triggered = (528 - 480 ^ 0x31) != 0;
         }
      }
   }

   public final void render(Graphics graphics) {
      // Unlike update, render allows 40 pixels of margin below the camera's bottom edge.
      if(this.x + (803 - 783) > GameScene.cameraX4 && this.x - (812 - 379 ^ 0x1a5) < GameScene.cameraX4 + GameCanvas.screenWidth && this.y > GameScene.cameraY4 && this.y - (0xc1 ^ 0xe9) < GameScene.cameraY4 + GameCanvas.screenHeight) {
         if(this.phase != 0) {
            // Rising sparks that shrink and fade through the palette
            for(int index = 0x208 ^ 0x208; index < this.particles.size(); ++index) {
               PointData spark;
               if((spark = (PointData)this.particles.elementAt(index)).flagE == (748 - 392 ^ 0x161)) {
                  graphics.setColor(palette[0x28 ^ 0x2c]);
               } else if(spark.flagE == (0x324 ^ 0x32b)) {
                  graphics.setColor(palette[0xd9 ^ 0xdc]);
               } else {
                  // Other sparks take palette[extra / 10], so extra must stay under 60 to index
                  // the six colors; e.g. extra 30 uses palette[3].
                  graphics.setColor(palette[spark.extra / (749 - 739)]);
               }

               // Draws a 1-pixel-wide bar whose height is 1 + extra / 3 and whose bottom sits at
               // posY; e.g. extra 30 gives a bar 11 pixels tall.
               graphics.fillRect(spark.posX, spark.posY - ((0x23b ^ 0x23a) + spark.extra / (830 - 827)), 404 - 390 ^ 0xf, 747 - 746 + spark.extra / (839 - 836));
               // Sparks move here, during drawing: each render lifts a spark 2 pixels and lowers
               // extra by 1, and drops it once extra goes negative.
               spark.posY -= 858 - 856;
               spark.extra -= 697 - 696;
               if(spark.extra < 0) {
                  this.particles.removeElementAt(index);
               }
            }

         } else {
            // frame8 / 6 picks source row 0 or 24, so each 39 by 24 banner frame shows for six
            // renders, centered on x, y.
            graphics.drawRegion(Resources.getBanner(), 344 - 344, this.frame8 / (532 - 129 ^ 0x195) * (737 - 415 ^ 0x15a), 260 - 253 ^ 0x20, 877 - 853, 0x10f ^ 0x10f, this.x, this.y, 253 - 163 ^ 0x59);
            ++this.frame8;
            // Wraps after 12 renders, which gives the two-frame cycle.
            if(this.frame8 >= (0x112 ^ 0x11e)) {
               this.frame8 = 0xd ^ 0xd;
            }
         }
      }
   }

   public static void cinitclone() {
      int[] colors = new int[961 - 955];
      // Six RGB values, indexed 0 to 5 by render.
      colors[0x1e6 ^ 0x1e6] = 15007468 - 753;
      colors[969 - 968] = 11598448 - 481 ^ 0x77;
      colors[0x49 ^ 0x4b] = 7995193 - 830;
      colors[637 - 634] = 4062791 - 588;
      colors[397 - 213 ^ 0xbc] = 0xf8 ^ 0xf9fe82;
      colors[597 - 592] = 16682173 - 57 ^ 0xfe;
      palette = colors;
   }

   public static void clears() {
   }

   static {
      Static.regClass(137);
      cinitclone();
   }

   /**
    * Returns 1 to 5 unchanged and 0 for anything else.
    */
   private static int pickConstant(int index) {
      switch(index) {
      case 1:
         return 507 - 138 ^ 0x170;
      case 2:
         return 406 - 404;
      case 3:
         return 677 - 205 ^ 0x1db;
      case 4:
         return 603 - 173 ^ 0x1aa;
      case 5:
         return 634 - 629;
      default:
         return 0xe6 ^ 0xe6;
      }
   }
}
