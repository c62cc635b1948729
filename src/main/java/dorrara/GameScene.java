/*
 * Flies a homing missile-driven enemy around the player, leaving a twelve-slot trail of past
 * positions, and draws it from one shared sprite sheet. Static initialization loads two images and
 * a table of frame rectangles once. Each instance launches a Missile at the player, and later
 * retargets it at a TargetFollower placed at random points near the player. update() advances the
 * missile, derives the marker phase and the head frame, records the trail, and every 20 ticks may
 * fire a shot. render() reads the same trail and indices to draw, with most sprites placed 50
 * pixels above their stored positions.
 */
package dorrara;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Static;

public final class GameScene extends Monster {
    /**
     * Five parallel byte arrays indexed by frame number; the draw calls pass b, c, d and e as the
     * source x, y, width and height of drawRegion.
     */
    private static SpriteSheet2 frameData;
    private static Image spriteSheet;
    private static Image backgroundImage;
    /**
     * Position history, with slot 0 the newest and slot 11 the oldest; because update shifts it
     * only every second tick, it spans about 22 ticks.
     */
    private short[] trailX = new short[12];
    private short[] trailY = new short[12];
    private Missile mover;
    private SpriteObject player;
    private SpriteObject decoy;
    /**
     * Missile frameIndex halved; it indexes the eight-entry offsetX35, offsetY43, spriteIndex and
     * spriteWidth tables, so it must stay in 0..7.
     */
    private int phase11;
    /**
     * Direction index taken from the trail's tail; it picks entries from frameSprite, frameWidth,
     * frameOffsetX and frameOffsetY.
     */
    private int animFrame;
    private byte[] offsetX35;
    private byte[] offsetY43;
    private byte[] frameOffsetX;
    private byte[] frameOffsetY;
    private byte[] spriteIndex;
    /**
     * Passed as the drawRegion transform argument rather than as a width, so a value of 2 mirrors
     * the region.
     */
    private byte[] spriteWidth;
    private byte[] frameSprite;
    private byte[] frameWidth;
    private static String[] strings;
    static {
      Static.regClass(127);
      cinitclone();
   }

   public static void cinitclone() {
      strings = new String[3];
      decodeStrings("", 4233, strings, 0);
      "".toCharArray()[19] ^= 698;
      int mask = 1702 << 16 | 23324;
      frameData = new SpriteSheet2();

      try {
         backgroundImage = Image.createImage(strings[0]);
         spriteSheet = Image.createImage(strings[1]);
         InputStream in;
         // Frame table: a count byte followed by five bytes per frame
         byte count = (byte)(in = "".getClass().getResourceAsStream(strings[2])).read();
         // All five arrays get the same length, so any frame index valid in one is valid in all.
         frameData.a = new byte[count];
         frameData.b = new byte[count];
         frameData.c = new byte[count];
         frameData.d = new byte[count];
         frameData.e = new byte[count];

         for(int i = 0; i < count; ++i) {
            // Bytes are read record by record, five per frame, in the order a to e.
            frameData.a[i] = (byte)in.read();
            frameData.b[i] = (byte)in.read();
            frameData.c[i] = (byte)in.read();
            frameData.d[i] = (byte)in.read();
            frameData.e[i] = (byte)in.read();
         }

         return;
      } catch (IOException e) {
         IOException error = e;
         e.printStackTrace();
      }

      return;
   }

   /**
    * Fills the per-phase and per-direction offset tables, starts 80 pixels up and left of the
    * player, and launches the missile at the player.
    */
   public GameScene() {
      new UnitData();
      byte[] values = new byte[8];
      values[0] = 5;
      values[1] = 3;
      values[2] = -1;
      values[3] = -8;
      values[4] = -8;
      values[7] = 2;
      this.offsetX35 = values;
      values = new byte[8];
      values[0] = -5;
      values[1] = -8;
      values[2] = -10;
      values[3] = -7;
      values[4] = -2;
      values[7] = -3;
      this.offsetY43 = values;
      values = new byte[8];
      values[0] = -12;
      values[1] = -6;
      values[3] = 10;
      values[4] = 10;
      values[5] = 7;
      values[7] = -8;
      this.frameOffsetX = values;
      values = new byte[8];
      values[0] = 4;
      values[1] = 8;
      values[2] = 12;
      values[3] = 8;
      values[4] = -2;
      values[5] = -8;
      values[6] = -10;
      values[7] = -4;
      this.frameOffsetY = values;
      values = new byte[8];
      values[0] = 2;
      values[1] = 3;
      values[2] = 4;
      values[3] = 3;
      values[4] = 2;
      values[5] = 1;
      values[7] = 1;
      this.spriteIndex = values;
      values = new byte[8];
      values[3] = 2;
      values[4] = 2;
      values[5] = 2;
      this.spriteWidth = values;
      values = new byte[8];
      values[0] = 9;
      values[1] = 6;
      values[2] = 9;
      values[3] = 6;
      values[4] = 9;
      values[5] = 6;
      values[6] = 9;
      values[7] = 6;
      this.frameSprite = values;
      values = new byte[8];
      values[0] = 4;
      values[1] = 3;
      values[2] = 3;
      values[3] = 1;
      values[4] = 7;
      values[7] = 2;
      this.frameWidth = values;
      this.player = Game3.display.player;
      this.idX = (short)(this.player.idX - 80);
      this.idY = (short)(this.player.idY - 80);

      // Seeding every trail slot with the start point keeps early direction and distance reads
      // away from positions at the origin.
      for(int i = 0; i < this.trailX.length; ++i) {
         this.trailX[i] = this.idX;
         this.trailY[i] = this.idY;
      }

      this.decoy = new TargetFollower(this);
      this.mover = new Missile();
      this.mover.homing = true;
      this.mover.setAngle(20);
      // The first target is the player; after each finished flight, update() redirects the missile
      // to the decoy.
      this.mover.launch(7, this.idX, this.idY, 7, this.player);
   }

   public final void update() {
      this.updateEffects();
      this.mover.execute();
      if (this.mover.finished) {
         // Pick a new random point near the player to fly towards
         this.mover.finished = false;
         this.mover.life = 0;
         // The new point is the player position minus 80 plus nextRandom(160); for example, a roll
         // of 100 puts it 20 pixels right of the player.
         this.decoy.idX = (short)(this.player.idX - 80 + GameResources.nextRandom(160));
         this.decoy.idY = (short)(this.player.idY - 80 + GameResources.nextRandom(160));
         this.mover.target = this.decoy;
      }

      this.idX = (short)this.mover.x;
      this.idY = (short)this.mover.y;
      // For example, missile frameIndex 5 gives phase 2.
      this.phase11 = this.mover.frameIndex / 2;
      // The vector runs from the oldest slot to slot 9, with y negated to turn screen coordinates
      // upward; halving the angle index yields one of the eight table rows.
      this.animFrame = ShotSprite.angleIndexOf(MathUtil.angleOf(this.trailX[9] - this.trailX[11], -(this.trailY[9] - this.trailY[11]))) / 2;
      if (Game3.tick % 2 == 0) {
         // Shift the trail history and record the current position at its head
         for(int i = this.trailX.length - 1; i > 0; --i) {
            this.trailX[i] = this.trailX[i - 1];
            this.trailY[i] = this.trailY[i - 1];
         }

         this.trailX[0] = this.idX;
         this.trailY[0] = this.idY;
      }

      // Shots are considered once every 20 ticks, on the tenth tick of each cycle.
      if (Game3.tick % 20 == 10) {
         int trailDistance = MathUtil.lengthOf(this.player.idX, this.player.idY, this.trailX[2], this.trailY[2] - 50);
         int markerDistance = MathUtil.lengthOf(this.player.idX, this.player.idY, this.idX + this.offsetX35[this.phase11], this.idY + this.offsetY43[this.phase11] - 50);
         int trailAngle = MathUtil.angleOf(this.player.idX - this.trailX[2], -(this.player.idY - (this.trailY[2] - 50)));
         int markerAngle = MathUtil.angleOf(this.player.idX - (this.idX + this.offsetX35[this.phase11]), -(this.player.idY - (this.idY + this.offsetY43[this.phase11] - 50)));
         // Fires only when trail slot 2 is farther from the player than the raised marker point
         // and lies in nearly the same direction, with an angle difference under 50.
         if (trailDistance > markerDistance && MathUtil.abs(trailAngle - markerAngle) < 50) {
            int shotAngle = MathUtil.angleOf(this.trailX[2] - (this.idX + this.offsetX35[this.phase11]), -(this.trailY[2] - 50 - (this.idY + this.offsetY43[this.phase11] - 50)));
            // The spawn point moves 10 pixels against shotAngle; with a cosine of 1024, offsetX is
            // -10. The y term flips sign for screen coordinates.
            int offsetX = -10 * MathUtil.cos(shotAngle) >> 10;
            int offsetY = -(-10 * MathUtil.sin(shotAngle)) >> 10;
            GameScreen.addTrailWithLevel(4, this, this.player, this.idX + this.offsetX35[this.phase11] + offsetX, this.idY + this.offsetY43[this.phase11] - 50 + offsetY, 0, (byte)0, shotAngle);
         }
      }

   }

   public final void render(Graphics graphics) {
      // The oldest slot is drawn first, then slots 0 to 10, then the current position; anchor 3
      // centres each image.
      graphics.drawImage(backgroundImage, this.trailX[11], this.trailY[11], 3);

      for(int i = 0; i < this.trailX.length - 1; ++i) {
         graphics.drawImage(backgroundImage, this.trailX[i], this.trailY[i], 3);
      }

      graphics.drawImage(backgroundImage, this.idX, this.idY, 3);
      int i;
      // These effects are painted above the background blobs but below the sprites, while
      // imgFrames is painted last, on top.
      if (this.imgBar != null) {
         for(i = 0; i < this.imgBar.size(); ++i) {
            ((Drawable)this.imgBar.elementAt(i)).paintAt(graphics, this.idX, this.idY);
         }
      }

      // The head sprite sits at the oldest trail slot, and frameSprite maps each direction to
      // frame row 9 or 6.
      graphics.drawRegion(spriteSheet, frameData.b[this.frameSprite[this.animFrame]], frameData.c[this.frameSprite[this.animFrame]], frameData.d[this.frameSprite[this.animFrame]], frameData.e[this.frameSprite[this.animFrame]], this.frameWidth[this.animFrame], this.trailX[11] + this.frameOffsetX[this.animFrame], this.trailY[11] + this.frameOffsetY[this.animFrame] - 50, 3);
      // In phases 1 to 3 the marker is drawn first so the trail covers it; in the other phases the
      // marker is drawn on top.
      if (this.phase11 != 1 && this.phase11 != 2 && this.phase11 != 3) {
         this.drawTrail(graphics);
         this.drawMarker(graphics);
      } else {
         this.drawMarker(graphics);
         this.drawTrail(graphics);
      }

      if (this.imgFrames != null) {
         for(i = 0; i < this.imgFrames.size(); ++i) {
            ((Drawable)this.imgFrames.elementAt(i)).paintAt(graphics, this.idX, this.idY);
         }

         return;
      }
   }

   private void drawTrail(Graphics graphics) {
      for(int i = 0; i < this.trailX.length - 1; ++i) {
         // Each of slots 0 to 10 gets frame 5, untransformed, 50 pixels above the stored point.
         graphics.drawRegion(spriteSheet, frameData.b[5], frameData.c[5], frameData.d[5], frameData.e[5], 0, this.trailX[i], this.trailY[i] - 50, 3);
      }

   }

   private void drawMarker(Graphics graphics) {
      graphics.drawRegion(spriteSheet, frameData.b[this.spriteIndex[this.phase11]], frameData.c[this.spriteIndex[this.phase11]], frameData.d[this.spriteIndex[this.phase11]], frameData.e[this.spriteIndex[this.phase11]], this.spriteWidth[this.phase11], this.idX + this.offsetX35[this.phase11], this.idY + this.offsetY43[this.phase11] - 50, 3);
   }

   /**
    * Returns its argument for 1 through 5 and 0 for anything else; for example, 7 gives 0.
    */
   private static int lookup(int value) {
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

   // Decodes length-prefixed strings packed into one XOR-masked string
   private static void decodeStrings(String packed, int key, String[] out, int start) {
      char[] chars = packed.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 40554;
            break;
         case 1:
            mask = 2649;
            break;
         case 2:
            mask = 35869;
            break;
         case 3:
            mask = 59569;
            break;
         case 4:
            mask = 39580;
            break;
         case 5:
            mask = 30698;
            break;
         default:
            mask = 16386;
            break;
         }

         // Each char is XORed with the key combined with one of seven masks, chosen by its
         // position modulo 7.
         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int index = start;

      // After unmasking, each entry is one length char followed by that many chars; for example,
      // 2,'a','b' yields "ab". out must have room for every entry from start onward.
      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         ++index;
      }

   }

   public static void clears() {
   }
}
