/*
 * Map sprites: the constructor turns a grid cell into a pixel position and loads two images whose
 * names are built from the sprite's type. Each frame, update advances a ten-step bob counter and a
 * cursor-proximity cooldown. Draw then paints the base image, the bobbing overlay and any action
 * icon, all anchored at the sprite's bottom centre. A static initializer builds the shared tables
 * before any instance exists: per-type labels, a type-to-image-group map and per-group overlay
 * offsets.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BaseSprite2 extends InputEvent {
   public String label;
   public byte layer;
   /**
    * Set only for type 4, from the incremented LevelLoader.timer, so it records this sprite's
    * spawn order.
    */
   public int spawnCounter;
   public int type;
   /**
    * Index 1 is the base image drawn by draw, and index 0 is the optional overlay that bobs.
    */
   private Image[] images;
   /**
    * Counts down from 0 to -2 while the cursor is near, then wraps back to 0.
    */
   private int cooldown;
   /**
    * Cycles 0 to 9, but only while an overlay image exists.
    */
   private int frame;
   /**
    * Maps each of the 32 types to an image group from 0 to 17, and several types share a group.
    */
   private static byte[] suffixTable;
   /**
    * Overlay offsets, indexed by image group rather than by type, so every table holds 18 entries.
    */
   private static byte[] offsetXTable;
   private static byte[] offsetYTable;
   /**
    * Default labels, one per type.
    */
   private static String[] stringTable;
   private static String[] rawStrings;

   public BaseSprite2() {
      this.layer = 0;
      this.cooldown = 0;
      this.frame = 0;
   }

   public BaseSprite2(int posXGrid, int posYGrid, int type, ResourcePack asset) {
      this.layer = 0;
      this.cooldown = 0;
      this.frame = 0;
      this.frameIndex2 = 2;
      // Centres the sprite in its 16-pixel tile, so grid column 3 becomes (3<<4)+8 = 56.
      this.idX = (short)((posXGrid << 4) + 8);
      this.idY = (short)((posYGrid << 4) + 8);
      this.eventQueue = 30;
      this.deferredQueue = 40;
      this.type = type;
      this.images = new Image[2];
      // The two names differ only in their middle piece (33 or 35), and each one has the group
      // number of the type in it.
      this.images[0] = asset.getImage(new StringBuffer(rawStrings[32]).append(suffixTable[type]).append(rawStrings[33]).append(rawStrings[34]).toString());
      this.images[1] = asset.getImage(new StringBuffer(rawStrings[32]).append(suffixTable[type]).append(rawStrings[35]).append(rawStrings[34]).toString());
      if (type == 4) {
         LevelLoader.timer++;
         this.spawnCounter = LevelLoader.timer;
      }
   }

   public final String getLabel() {
      // An explicit label overrides the label for the type.
      return this.label != null ? this.label : stringTable[this.type];
   }

   public void draw(Graphics g) {
      g.drawImage(this.images[1], this.idX, this.idY, 33);
      if (this.images[0] != null) {
         // Frame runs from 0 to 9, so dividing by 5 gives a vertical bob of 0 or 1 pixel that
         // changes every five updates.
         int frameIndex = this.frame / 5;
         // Anchor 33 is HCENTER|BOTTOM. For type 7 (group 7) the overlay sits 2 pixels right and
         // 10 pixels up.
         g.drawImage(this.images[0], this.idX + offsetXTable[suffixTable[this.type]], this.idY + offsetYTable[suffixTable[this.type]] + frameIndex, 33);
      }

      Image em = IconProvider.getActionIcon(this.type);
      // The panel background works as a no-icon marker.
      if (!em.equals(AssetCache.panelBackground)) {
         // The icon is drawn eventQueue+5 pixels above the sprite's foot, which is 35 pixels with
         // the constructor's value.
         g.drawImage(em, this.idX, this.idY - this.eventQueue - 5, 33);
      }

   }

   public void drawAt(Graphics g, int destX, int destY) {
      // Clips to a 20×22 box centred on destX, so only the top part of a tall image shows.
      g.setClip(destX - 10, 32 - this.eventQueue, 20, 22);
      if (this.images[0] != null) {
         // Anchor 17 is HCENTER|TOP, and the overlay is preferred over the base image.
         g.drawImage(this.images[0], destX, 32 - this.eventQueue, 17);
      } else if (this.images[1] != null) {
         g.drawImage(this.images[1], destX, 32 - this.eventQueue, 17);
      }

   }

   public void setPosition(short newX, short newY) {
      this.idX = newX;
      this.idY = newY;
   }

   public void update() {
      super.update();
      // The highlight is kept only while this sprite is the display's current target.
      if (this.highlight != null && this != Game.display.target) {
         this.highlight = null;
      }

      if (this.images[0] != null) {
         this.frame += 1;
         if (this.frame > 9) {
            this.frame = 0;
         }
      }

      // Pixels are divided by 16 to give tiles, so the test passes when the cursor is in the 3×3
      // tile block around the sprite.
      if (Game.display.cursor != null && GeometryUtils.abs(this.idX / 16 - Game.display.cursor.label / 16) <= 1 && GeometryUtils.abs(this.idY / 16 - Game.display.cursor.posX / 16) <= 1) {
         if (this.cooldown > -2) {
            --this.cooldown;
         } else {
            this.cooldown = 0;
         }
      }

   }

   public boolean isBlocking() {
      // Evaluates to true for every instance.
      return 105 != 0;
   }

   public int getLayer() {
      return this.layer;
   }

   public final int getType() {
      return this.type;
   }

   /**
    * Returns the level itself for 1 to 5, and 0 otherwise.
    */
   private static int levelFactor(int level) {
      switch(level) {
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

   // Unpacks the encoded string table: each entry is a length char followed by that many chars.
   private static void decodeStrings(String encoded, int xorKey, String[] output, int startIndex) {
      char[] buf = encoded.toCharArray();

      int key;
      int outIdx;
      // Each char is XORed with one of seven masks, chosen by position modulo 7, combined with
      // xorKey.
      for(key = 0; key < buf.length; ++key) {
         int mask;
         switch(key % 7) {
         case 0:
            mask = 38935;
            break;
         case 1:
            mask = 616;
            break;
         case 2:
            mask = 27449;
            break;
         case 3:
            mask = 60774;
            break;
         case 4:
            mask = 13931;
            break;
         case 5:
            mask = 48265;
            break;
         default:
            mask = 41048;
         }

         buf[key] ^= mask ^ xorKey;
      }

      key = 0;

      // Output slots are filled from startIndex onward, one per record, so the array must have
      // room for every record.
      for(outIdx = startIndex; key < buf.length; ++outIdx) {
         int length = buf[key++];
         output[outIdx] = (new String(buf, key, length)).intern();
         key += length;
      }

   }

   public static void clears() {
   }

   static {
      // Registration runs before the tables are built.
      Static.regClass(297);
      cinitclone();
   }

   // Builds the static string and offset tables.
   public static void cinitclone() {
      // Entries 0 to 31 become the labels for each type, and entries 32 to 35 are the pieces of
      // the image names used by the constructor.
      rawStrings = new String[36];
      decodeStrings("", 49225, rawStrings, 0);
      "".toCharArray()[4] ^= 24456;
      int decKey13 = 4329 << 16 | 16883;
      String[] table = new String[32];
      table[0] = rawStrings[0];
      table[1] = rawStrings[1];
      table[2] = rawStrings[2];
      table[3] = rawStrings[3];
      table[4] = rawStrings[4];
      table[5] = rawStrings[5];
      table[6] = rawStrings[6];
      table[7] = rawStrings[7];
      table[8] = rawStrings[8];
      table[9] = rawStrings[9];
      table[10] = rawStrings[10];
      table[11] = rawStrings[11];
      table[12] = rawStrings[12];
      table[13] = rawStrings[13];
      table[14] = rawStrings[14];
      table[15] = rawStrings[15];
      table[16] = rawStrings[16];
      table[17] = rawStrings[17];
      table[18] = rawStrings[18];
      table[19] = rawStrings[19];
      table[20] = rawStrings[20];
      table[21] = rawStrings[21];
      table[22] = rawStrings[22];
      table[23] = rawStrings[23];
      table[24] = rawStrings[24];
      table[25] = rawStrings[25];
      table[26] = rawStrings[26];
      table[27] = rawStrings[27];
      table[28] = rawStrings[28];
      table[29] = rawStrings[29];
      table[30] = rawStrings[30];
      table[31] = rawStrings[31];
      stringTable = table;
      // Type 0 keeps group 0. Types 11 to 15 share group 11, types 16 to 20 share group 12, and
      // types 26 to 31 reuse earlier groups.
      suffixTable = new byte[32];
      suffixTable[1] = 1;
      suffixTable[2] = 2;
      suffixTable[3] = 3;
      suffixTable[4] = 4;
      suffixTable[5] = 5;
      suffixTable[6] = 6;
      suffixTable[7] = 7;
      suffixTable[8] = 8;
      suffixTable[9] = 9;
      suffixTable[10] = 10;
      suffixTable[11] = 11;
      suffixTable[12] = 11;
      suffixTable[13] = 11;
      suffixTable[14] = 11;
      suffixTable[15] = 11;
      suffixTable[16] = 12;
      suffixTable[17] = 12;
      suffixTable[18] = 12;
      suffixTable[19] = 12;
      suffixTable[20] = 12;
      suffixTable[21] = 14;
      suffixTable[22] = 13;
      suffixTable[23] = 15;
      suffixTable[24] = 16;
      suffixTable[25] = 17;
      suffixTable[26] = 1;
      suffixTable[27] = 3;
      suffixTable[28] = 2;
      suffixTable[29] = 6;
      suffixTable[30] = 9;
      suffixTable[31] = 13;
      // Groups not listed here keep a horizontal offset of 0.
      offsetXTable = new byte[18];
      offsetXTable[2] = 2;
      offsetXTable[4] = 1;
      offsetXTable[7] = 2;
      // Groups 9 and 14 keep a vertical offset of 0.
      offsetYTable = new byte[18];
      offsetYTable[0] = -7;
      offsetYTable[1] = -4;
      offsetYTable[2] = -5;
      offsetYTable[3] = -5;
      offsetYTable[4] = -5;
      offsetYTable[5] = -9;
      offsetYTable[6] = -9;
      offsetYTable[7] = -10;
      offsetYTable[8] = -7;
      offsetYTable[10] = -11;
      offsetYTable[11] = -10;
      offsetYTable[12] = -9;
      offsetYTable[13] = -10;
      offsetYTable[15] = -5;
      offsetYTable[16] = -9;
      offsetYTable[17] = -5;
   }
}
