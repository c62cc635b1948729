/*
 * Holds sprite images and a per-frame table of source rectangles and draw offsets. The id
 * constructor builds one image from the current ResourceArchive by joining an id-specific entry
 * with a shared entry, then reads the frame table. drawFrame then cuts frame regions out of that
 * image. The byte-array constructor instead reads a list of whole images for getFrame and leaves
 * the tables null, so drawFrame needs a sheet built from an id. Both constructors print and
 * swallow any exception, keeping whatever fields were set before it.
 */
package game.dorrara4;

import e.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet2 {
   private Image[] frames;
   public byte[] frameIds;
   public byte[] srcX;
   public byte[] srcY;
   public byte[] width;
   public byte[] height;
   private short[] offsetX;
   private short[] offsetY;

   public SpriteSheet2() {
      this.frames = new Image[1];
   }

   public final void drawFrame(Graphics graphics, int x, int y, int index, int transform, int scale, int extra) {
      // Source coordinates and sizes are signed bytes, so they range from -128 to 127. Only
      // offsetX is multiplied by scale, so offset 3 with scale 2 shifts the frame 6 pixels. Anchor
      // 3 centres the region on the result.
      graphics.drawRegion(this.frames[0], this.srcX[index], this.srcY[index], this.width[index], this.height[index], transform, x + this.offsetX[index] * scale, y + this.offsetY[index], 3);
   }

   public SpriteSheet2(int id) {
      this.frames = new Image[1];

      try {
         // The entry name is the id followed by strings[0], for example 12 plus that suffix;
         // GameResources.joinImage combines these bytes with the shared entry strings[1].
         byte[] imageData = ResourceArchive.current.readEntry((new StringBuffer(String.valueOf(id))).append(strings[0]).toString());
         byte[] sharedData = ResourceArchive.current.readEntry(strings[1]);
         this.frames[0] = GameResources.joinImage(imageData, sharedData);
         byte[] frameTable = ResourceArchive.current.readEntry(strings[2]);
         DataInputStream input = new DataInputStream(new ByteArrayInputStream(frameTable));
         // The table starts with a count byte, followed by seven bytes per frame: id, source x,
         // source y, width, height, offset x and offset y. A count above 127 reads as negative, so
         // allocation throws and the catch absorbs it.
         byte count = input.readByte();
         this.frameIds = new byte[count];
         this.srcX = new byte[count];
         this.srcY = new byte[count];
         this.width = new byte[count];
         this.height = new byte[count];
         this.offsetX = new short[count];
         this.offsetY = new short[count];

         for(int i = 0; i < count; ++i) {
            this.frameIds[i] = input.readByte();
            this.srcX[i] = input.readByte();
            this.srcY[i] = input.readByte();
            this.width[i] = input.readByte();
            this.height[i] = input.readByte();
            // Offsets are read as single signed bytes although the fields are shorts, so each lies
            // between -128 and 127.
            this.offsetX[i] = input.readByte();
            this.offsetY[i] = input.readByte();
         }

         return;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public SpriteSheet2(byte[] bs) {
      this.frames = new Image[1];

      try {
         DataInputStream input;
         input = new DataInputStream(new ByteArrayInputStream(bs));
         // The layout is a count byte, then for each image a short length followed by that many
         // encoded bytes, which are passed to Image.createImage.
         this.frames = new Image[input.readByte()];

         for(int i = 0; i < this.frames.length; ++i) {
            byte[] data = new byte[input.readShort()];
            input.read(data);
            this.frames[i] = Image.createImage(data, 0, data.length);
         }

         return;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * An index outside frames throws rather than returning null, and slots never filled hold null.
    */
   public final Image getFrame(int index) {
      return this.frames == null?null:this.frames[index];
   }

   /**
    * Returns 1 through 5 unchanged and 0 otherwise.
    */
   private static int constantFor(int index) {
      switch(index) {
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

   // XORs every char with the key and a position-dependent mask, then splits the result into length-prefixed entries
   private static void decodeStrings(String encoded, int key, String[] out, int offset) {
      char[] chars = encoded.toCharArray();

      for(int k = 0; k < chars.length; ++k) {
         int mask;
         switch(k % 7) {
         case 0:
            mask = 38171;
            break;
         case 1:
            mask = 43099;
            break;
         case 2:
            mask = 34747;
            break;
         case 3:
            mask = 4281;
            break;
         case 4:
            mask = 43625;
            break;
         case 5:
            mask = 3581;
            break;
         default:
            mask = 60749;
         }

         chars[k] ^= key ^ mask;
      }

      int k = 0;

      int idx;
      // Splits the decoded chars into length-prefixed entries, with the first char of each giving
      // how many chars follow.
      for(idx = offset; k < chars.length; ++idx) {
         char len = chars[k];
         out[idx] = new String(chars, ++k, len).intern();
         k += len;
      }

   }

   /**
    * Fills the three names used by the id constructor: the per-id image suffix, the shared image
    * entry and the frame table entry.
    */
   public static void initStringTable() {
      strings = new String[3];
      decodeStrings("", 37991, strings, 0);
      "".toCharArray()[9] ^= 12519;
      int seed = 10674 << 16 | 4057;
   }

   public static void reset() {
   }

   private static String[] strings;

   static {
      // Runs at class load, so strings is ready before any id constructor reads it.
      Static.regClass(93);
      initStringTable();
   }
}
