/*
 * Runs and draws a roaming monster that homes in on random points around the player, trails a
 * twelve-point chain behind it, and fires bolts at the player from time to time. A static
 * initializer loads two images and a sprite table of five-byte records from resources, and every
 * instance shares them. The constructor fills the per-direction offset tables, places the monster
 * 80 units up and left of the player, and launches a HomingMissile at the player. update copies
 * the missile's position, retargets it through follower whenever it reports active, shifts the
 * trail every second tick and checks for a bolt every twentieth tick. render reads the segment and
 * frameIndex that update sets.
 */
package dorrara.game;

import i.Static;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ForestScene extends Monster {
   private HomingMissile mover;
   private Sprite target40;
   private Sprite follower;
   /**
    * Trail positions, newest at index 0 and oldest at index 11; starY has the same length, 12.
    */
   private short[] starX = new short[12];
   private short[] starY = new short[301 - 289];
   /**
    * Half of the missile's angleIndex; used as the index into the eight-entry marker tables.
    */
   private int segment;
   /**
    * Derived from the direction of the trail's tail; used as the index into frameMap, transforms,
    * drawX and drawY.
    */
   private int frameIndex;
   private static SpriteTable spriteTable;
   private static Image backgroundImage;
   private static Image spriteSheet;
   private byte[] offsetX32;
   private byte[] offsetY36;
   private byte[] drawX;
   private byte[] drawY;
   private byte[] regionIndex;
   private byte[] regionTransform;
   private byte[] frameMap;
   private byte[] transforms;
   private static String[] stringTable;

   static {
      Static.regClass(127);
      cinitclone();
   }

   public static void cinitclone() {
      stringTable = new String[3];
      // Each char is XORed with the seed and a key picked by its index mod 7, then split into the
      // three names used below.
      decodeStringTable("", 4233, stringTable, 0);
      "".toCharArray()[19] ^= 698;
      int r = 1702 << 16 | 23324;
      spriteTable = new SpriteTable();

      try {
         // Entry 0 names the background image, entry 1 the sprite sheet and entry 2 the
         // sprite-table resource.
         backgroundImage = Image.createImage(stringTable[0]);
         spriteSheet = Image.createImage(stringTable[1]);
         InputStream in = "".getClass().getResourceAsStream(stringTable[2]);
         // The count is narrowed to a signed byte, so a stored value above 127 becomes negative.
         int count = (byte)in.read();
         spriteTable.kind = new byte[count];
         spriteTable.srcX = new byte[count];
         spriteTable.srcY = new byte[count];
         spriteTable.srcW = new byte[count];
         spriteTable.srcH = new byte[count];

         // Each record is five bytes in the order kind, srcX, srcY, srcW, srcH, and every value is
         // narrowed to a signed byte.
         for(int i = 2 - 2; i < count; ++i) {
            spriteTable.kind[i] = (byte)in.read();
            spriteTable.srcX[i] = (byte)in.read();
            spriteTable.srcY[i] = (byte)in.read();
            spriteTable.srcW[i] = (byte)in.read();
            spriteTable.srcH[i] = (byte)in.read();
         }
      } catch (IOException ex) {
         IOException e = ex;
         e.printStackTrace();
      }

   }

   public ForestScene() {
      new MapPoint();
      byte[] offX = new byte[8];
      offX[0] = 5;
      offX[1] = 3;
      offX[2] = -1;
      offX[3] = -8;
      offX[4] = -8;
      offX[7] = 2;
      this.offsetX32 = offX;
      byte[] offY = new byte[8];
      offY[0] = -5;
      offY[1] = -8;
      offY[2] = -10;
      offY[3] = -7;
      offY[4] = -2;
      offY[7] = -3;
      this.offsetY36 = offY;
      byte[] dx = new byte[8];
      dx[0] = -12;
      dx[1] = -6;
      dx[3] = 10;
      dx[4] = 10;
      dx[5] = 7;
      dx[7] = -8;
      this.drawX = dx;
      byte[] dy = new byte[8];
      dy[0] = 4;
      dy[1] = 8;
      dy[2] = 12;
      dy[3] = 8;
      dy[4] = -2;
      dy[5] = -8;
      dy[6] = -10;
      dy[7] = -4;
      this.drawY = dy;
      byte[] ri = new byte[2 + 6];
      ri[0] = 2;
      ri[1] = 3;
      ri[2] = 4;
      ri[3] = 3;
      ri[4] = 2;
      ri[5] = 1;
      ri[7] = 1;
      this.regionIndex = ri;
      byte[] rt = new byte[8];
      rt[3] = 2;
      rt[4] = 2;
      rt[5] = 2;
      this.regionTransform = rt;
      byte[] fm = new byte[8];
      fm[0] = 9;
      fm[1] = 6;
      fm[2] = 9;
      fm[3] = 6;
      fm[4] = 9;
      fm[5] = 6;
      fm[6] = 9;
      fm[7] = 6;
      this.frameMap = fm;
      byte[] tr = new byte[8];
      tr[0] = 4;
      tr[1] = 3;
      tr[2] = 3;
      tr[3] = 1;
      tr[4] = 7;
      tr[7] = 2;
      this.transforms = tr;
      this.target40 = Game.display.player;
      // The start point is the player's position minus 80 on both axes.
      this.idX = (short)(this.target40.idX - 80);
      this.idY = (short)(this.target40.idY - 80);

      // The whole trail starts stacked on the start point.
      for(int i = 0; i < this.starX.length; ++i) {
         this.starX[i] = this.idX;
         this.starY[i] = this.idY;
      }

      this.follower = new EmptySprite(this);
      this.mover = new HomingMissile();
      this.mover.locked = true;
      this.mover.setAngle(20);
      this.mover.spawn(7, this.idX, this.idY, 7, this.target40);
   }

   public final void update() {
      this.updateEffects();
      this.mover.update();
      if (this.mover.active) {
         // retarget to a random point around the player
         this.mover.active = false;
         this.mover.age = 0;
         // For example, a player x of 300 and a roll of 100 gives 300 − 80 + 100 = 320.
         this.follower.idX = (short)(this.target40.idX - 80 + GameResources.nextRandom(160));
         this.follower.idY = (short)(this.target40.idY - 80 + GameResources.nextRandom(160));
         this.mover.target = this.follower;
      }

      this.idX = (short)this.mover.x;
      this.idY = (short)this.mover.y;
      this.segment = this.mover.angleIndex / 2;
      // The direction runs from trail point 11 to point 9, with y negated because screen y grows
      // downward; the index is then halved.
      this.frameIndex = SpriteAnimation3.indexOf(GeometryUtil.angle(this.starX[9] - this.starX[11], -(this.starY[9] - this.starY[11]))) / 2;
      // the trail advances every second tick
      if (Game.tick % 2 == 0) {
         // Copying from the back keeps each old value until it has been moved, so a position takes
         // 22 ticks to reach index 11.
         for(int i = this.starX.length - 1; i > 0; --i) {
            this.starX[i] = this.starX[i - 1];
            this.starY[i] = this.starY[i - 1];
         }

         this.starX[0] = this.idX;
         this.starY[0] = this.idY;
      }

      // Runs at ticks 10, 30, 50 and so on.
      if (Game.tick % 20 == 10) {
         int starToTargetDist = GeometryUtil.distance(this.target40.idX, this.target40.idY, this.starX[2], this.starY[2] - 50);
         int segToTargetDist = GeometryUtil.distance(this.target40.idX, this.target40.idY, this.idX + this.offsetX32[this.segment], this.idY + this.offsetY36[this.segment] - 50);
         int starToTargetAngle = GeometryUtil.angle(this.target40.idX - this.starX[2], -(this.target40.idY - (this.starY[2] - 50)));
         int segToTargetAngle = GeometryUtil.angle(this.target40.idX - (this.idX + this.offsetX32[this.segment]), -(this.target40.idY - (this.idY + this.offsetY36[this.segment] - 50)));
         // Fires only when trail point 2 is farther from the player than the marker is and their
         // bearings differ by less than 50 angle units.
         if (starToTargetDist > segToTargetDist && GeometryUtil.abs(starToTargetAngle - segToTargetAngle) < 50) {
            int boltAngle = GeometryUtil.angle(this.starX[2] - (this.idX + this.offsetX32[this.segment]), -(this.starY[2] - 50 - (this.idY + this.offsetY36[this.segment] - 50)));
            // Because the angle was taken with y negated, this offset moves the bolt's start away
            // from trail point 2 on screen.
            int dx = -10 * GeometryUtil.cos(boltAngle) >> 10;
            int dy = -(-10 * GeometryUtil.sin(boltAngle)) >> 10;
            GameScreen2.addBoltWithLevel(4, this, this.target40, this.idX + this.offsetX32[this.segment] + dx, this.idY + this.offsetY36[this.segment] - 50 + dy, 0, (byte)0, boltAngle);
         }
      }

   }

   public final void render(Graphics g) {
      // Anchor 3 centres each image on its point, both horizontally and vertically.
      g.drawImage(backgroundImage, this.starX[11], this.starY[11], 3);

      for(int i = 0; i < this.starX.length - 1; ++i) {
         g.drawImage(backgroundImage, this.starX[i], this.starY[i], 52 - 49);
      }

      g.drawImage(backgroundImage, this.idX, this.idY, 3);
      if (imgBar != null) {
         for(int i = 0; i < imgBar.size(); ++i) {
            ((FrameSprite2)imgBar.elementAt(i)).drawAt(g, this.idX, this.idY);
         }
      }

      // The body frame sits at the trail's tail; frameMap switches between sprite entries 9 and 6
      // by frameIndex.
      g.drawRegion(spriteSheet, spriteTable.srcX[this.frameMap[this.frameIndex]], spriteTable.srcY[this.frameMap[this.frameIndex]], spriteTable.srcW[this.frameMap[this.frameIndex]], spriteTable.srcH[this.frameMap[this.frameIndex]], this.transforms[this.frameIndex], this.starX[11] + this.drawX[this.frameIndex], this.starY[11] + this.drawY[this.frameIndex] - 50, 3);
      // draw order depends on the facing segment
      if (this.segment == 1 || this.segment == 2 || this.segment == 3) {
         this.paintMarker(g);
         this.paintStars(g);
      } else {
         this.paintStars(g);
         this.paintMarker(g);
      }

      if (imgFrames != null) {
         for(int i = 0; i < imgFrames.size(); ++i) {
            ((FrameSprite2)imgFrames.elementAt(i)).drawAt(g, this.idX, this.idY);
         }
      }

   }

   private void paintStars(Graphics g) {
      for(int i = 0; i < this.starX.length - 1; ++i) {
         // Uses sprite entry 5 for trail points 0 to 10, raised by the same 50 units as the other
         // sprites.
         g.drawRegion(spriteSheet, spriteTable.srcX[5], spriteTable.srcY[5], spriteTable.srcW[5], spriteTable.srcH[5], 0, this.starX[i], this.starY[i] - 50, 3);
      }

   }

   private void paintMarker(Graphics g) {
      // The segment picks the sprite entry, the transform and the offset from the current
      // position.
      g.drawRegion(spriteSheet, spriteTable.srcX[this.regionIndex[this.segment]], spriteTable.srcY[this.regionIndex[this.segment]], spriteTable.srcW[this.regionIndex[this.segment]], spriteTable.srcH[this.regionIndex[this.segment]], this.regionTransform[this.segment], this.idX + this.offsetX32[this.segment], this.idY + this.offsetY36[this.segment] - 50, 3);
   }

   // returns the argument for 1..5, otherwise 0
   private static int mapCodeToValue(int code) {
      switch(code) {
      case 1:
         return 1;
      case 2:
         return 2;
      case 3:
         return 3 + 0 + 0;
      case 4:
         return 4;
      case 5:
         return 0x1 + 0x3 + 0x1;
      default:
         return 0;
      }
   }

   private static void decodeStringTable(String str, int seed, String[] array, int start) {
      char[] chars = str.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int keyMod;
         switch(i % 7) {
         case 0:
            keyMod = 0x9E6A;
            break;
         case 1:
            keyMod = 0xA59;
            break;
         case 2:
            keyMod = 0x8C1D;
            break;
         case 3:
            keyMod = 0xE8B1;
            break;
         case 4:
            keyMod = 39580;
            break;
         case 5:
            keyMod = 0x77EA;
            break;
         default:
            keyMod = 16386;
         }

         // The XOR key changes with the index mod 7, so the same char decodes differently at
         // different positions.
         chars[i] ^= (char)(seed ^ keyMod);
      }

      int idx = 128 ^ 128;
      int pos = start;

      // each entry is a length char followed by that many chars
      while(idx < chars.length) {
         // The count is a single char, so an entry can hold up to 65535 chars; pos moves up by one
         // per entry from start.
         int len = chars[idx++];
         array[pos] = (new String(chars, idx, len)).intern();
         idx += len;
         ++pos;
      }

   }

   public static void clears() {
   }
}
