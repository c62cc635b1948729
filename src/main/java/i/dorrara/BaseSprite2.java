/*
 * Defines a map sprite that is placed by tile and draws two images loaded from a resource archive,
 * plus an icon above it. Static tables fill once when the class loads: names and fileCodes are
 * indexed by type, while offsetX and offsetY are indexed by the file code. The constructor turns
 * the type's file code into two image paths. render draws the base image, then an overlay that
 * bobs by one pixel, then any icon. update advances the bob and runs a short countdown while the
 * cursor is close.
 */
package i.dorrara;

import i.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BaseSprite2 extends Sprite2 {
   public int type;
   private Image[] images;
   public byte kind;
   public int groupId;
   public String name;
   private static String[] names;
   private static byte[] fileCodes;
   /**
    * Counts down while the cursor is near and goes 0, -1, -2, then back to 0, so the check below
    * finishes only on every third update.
    */
   private int idleTimer;
   /**
    * Runs from 0 to 9, and render adds animTick / 5, so the overlay sits one pixel lower for five
    * of every ten ticks.
    */
   private int animTick;
   /**
    * Both offset tables have 18 entries, one for each file code from 0 to 17.
    */
   private static byte[] offsetX;
   private static byte[] offsetY;
   private static String[] decodedStrings;

   static {
      Static.regClass(297);
      cinitclone();
   }

   public static void cinitclone() {
      // Slots 0 to 31 become the names; slots 32 to 35 hold the pieces used to build image paths.
      decodedStrings = new String[36];
      decodeStrings("", 49225, decodedStrings, 0);
      "".toCharArray()[4] ^= 24456;
      // unused value
      int seed = 4329 << 16 | 16883;
      String[] s = new String[32];
      s[0] = decodedStrings[0];
      s[1] = decodedStrings[1];
      s[2] = decodedStrings[2];
      s[3] = decodedStrings[3];
      s[4] = decodedStrings[4];
      s[5] = decodedStrings[5];
      s[6] = decodedStrings[6];
      s[7] = decodedStrings[7];
      s[8] = decodedStrings[8];
      s[9] = decodedStrings[9];
      s[10] = decodedStrings[10];
      s[11] = decodedStrings[11];
      s[12] = decodedStrings[12];
      s[13] = decodedStrings[13];
      s[14] = decodedStrings[14];
      s[15] = decodedStrings[15];
      s[16] = decodedStrings[16];
      s[17] = decodedStrings[17];
      s[18] = decodedStrings[18];
      s[19] = decodedStrings[19];
      s[20] = decodedStrings[20];
      s[21] = decodedStrings[21];
      s[22] = decodedStrings[22];
      s[23] = decodedStrings[23];
      s[24] = decodedStrings[24];
      s[25] = decodedStrings[25];
      s[26] = decodedStrings[26];
      s[27] = decodedStrings[27];
      s[28] = decodedStrings[28];
      s[29] = decodedStrings[29];
      s[30] = decodedStrings[30];
      s[31] = decodedStrings[31];
      names = s;
      // Some types share a code; for example, types 10 to 14 all map to 11.
      fileCodes = new byte[] {
         0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 11, 11, 11, 11,
         12, 12, 12, 12, 12, 14, 13, 15, 16, 17, 1, 3, 2, 6, 9, 13
      };
      offsetX = new byte[] {
         0, 0, 2, 0, 1, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
      };
      offsetY = new byte[] {
         -7, -4, -5, -5, -5, -9, -9, -10, -7, 0, -11, -10, -9, -10, 0, -5, -9, -5
      };
   }

   public BaseSprite2() {
      this.kind = 0;
      this.idleTimer = 0;
      this.animTick = 0;
   }

   public BaseSprite2(int tileX, int tileY, int type, ResourceArchive archive) {
      this.kind = 0;
      this.idleTimer = 0;
      this.animTick = 0;
      this.frameIndex2 = 2;
      // Converts a tile to its pixel centre; tileX 3 gives (3 << 4) + 8 = 56.
      this.idX = (short)((tileX << 4) + 8);
      this.idY = (short)((tileY << 4) + 8);
      this.eventQueue = 30;
      this.deferredQueue = 40;
      this.type = type;
      this.images = new Image[2];
      // Both paths use the same prefix, file code and ending, and differ only in the middle piece
      // (slot 33 or 35).
      this.images[0] = archive.loadImage(new StringBuffer(decodedStrings[32]).append(fileCodes[type]).append(decodedStrings[33]).append(decodedStrings[34]).toString());
      this.images[1] = archive.loadImage(new StringBuffer(decodedStrings[32]).append(fileCodes[type]).append(decodedStrings[35]).append(decodedStrings[34]).toString());
      // Each type-4 sprite takes the next value of the shared Black.phase counter as its groupId.
      if (type == 4) {
         Black.phase += 1;
         this.groupId = Black.phase;
      }

   }

   public final String getName() {
      // A name set on this instance takes priority over the per-type table.
      return this.name != null ? this.name : names[this.type];
   }

   public void render(Graphics graphics) {
      // Anchor 33 is HCENTER | BOTTOM, so the image's bottom centre sits on (idX, idY).
      graphics.drawImage(this.images[1], this.idX, this.idY, 33);
      if (this.images[0] != null) {
         // Example: type 2 has file code 2, which gives offsets (2, -5); with animTick 7 the
         // overlay is drawn at (idX + 2, idY - 4).
         graphics.drawImage(this.images[0], this.idX + offsetX[fileCodes[this.type]], this.idY + offsetY[fileCodes[this.type]] + this.animTick / 5, 33);
      }

      Image imageTmp;
      // The icon is skipped when the lookup returns the shared Resources.buttonNormal image; the
      // icon's bottom sits eventQueue + 5 pixels above the sprite.
      if (!(imageTmp = GameScreen2.getIconImage(this.type)).equals(Resources.buttonNormal)) {
         graphics.drawImage(imageTmp, this.idX, this.idY - this.eventQueue - 5, 33);
      }

   }

   public void renderAt(Graphics graphics, int x, int y) {
      // Clips to a 20 by 22 area centred on x, so a large image shows only its top part; anchor 17
      // is HCENTER | TOP.
      graphics.setClip(x - 10, 32 - this.eventQueue, 20, 22);
      if (this.images[0] != null) {
         graphics.drawImage(this.images[0], x, 32 - this.eventQueue, 17);
      } else if (this.images[1] != null) {
         graphics.drawImage(this.images[1], x, 32 - this.eventQueue, 17);
      }

   }

   public void setPosition(short idX, short idY) {
      this.idX = idX;
      this.idY = idY;
   }

   public void update() {
      super.update();
      // Clears db whenever this sprite is not the display's current target.
      if (this.db != null && this != Game.display.target) {
         this.db = null;
      }

      // Only sprites with an overlay image animate.
      if (this.images[0] != null) {
         this.animTick += 1;
         if (this.animTick > 9) {
            this.animTick = 0;
         }
      }

      // runs when the cursor is within one 16-pixel tile of this sprite
      if (Game.display.cursor != null
            && MathUtil.abs(this.idX / 16 - Game.display.cursor.x / 16) <= 1
            && MathUtil.abs(this.idY / 16 - Game.display.cursor.y / 16) <= 1) {
         if (this.idleTimer > -2) {
            --this.idleTimer;
            return;
         }

         this.idleTimer = 0;
      }

   }

   public boolean isVisible() {
      return true;
   }

   public int getKind() {
      return this.kind;
   }

   public final int getType() {
      return this.type;
   }

   /**
    * Returns values 1 to 5 unchanged and 0 for anything else.
    */
   private static int lookupOffset(int value) {
      switch (value) {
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

   // Unmasks the packed data, then splits it into length-prefixed strings stored from index start on.
   private static void decodeStrings(String packed, int key, String[] out, int start) {
      char[] chars = packed.toCharArray();
      for (int pos = 0; pos < chars.length; ++pos) {
         int mask;
         // The mask repeats every seven characters and is XORed together with key before it is
         // applied.
         switch (pos % 7) {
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

         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int index = start;
      while (pos < chars.length) {
         // Each entry starts with one char that gives its length.
         char len = chars[pos];
         pos++;
         out[index] = new String(chars, pos, len).intern();
         pos += len;
         index++;
      }

   }

   /**
    * Has an empty body, so the static tables stay as they are.
    */
   public static void clears() {
   }
}
