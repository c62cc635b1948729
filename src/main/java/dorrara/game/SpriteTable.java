/*
 * Loads sprite images from the resource archive and draws sprites by index from a table of source
 * rectangles and offsets. The id constructor reads one image plus a table of seven signed bytes
 * per sprite. The byte-array constructor reads only a list of images and leaves the tables null.
 * So drawSprite needs an object built from an id, while getImage works for both.
 */
package dorrara.game;

import i.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteTable {
   /**
    * Always allocated by the constructors; only the id constructor and the byte-array constructor
    * fill it.
    */
   private Image[] images;
   public byte[] imageIndex;
   public byte[] srcX;
   public byte[] srcY;
   public byte[] srcWidth;
   public byte[] srcHeight;
   private short[] offsetX;
   private short[] offsetY;
   private static String[] strings;

   public SpriteTable() {
      this.images = new Image[1];
   }

   /**
    * Every sprite is drawn from image 0, whatever imageIndex holds; dirX scales the horizontal
    * offset, so -1 mirrors it, and the anchor 3 centres the region on the point; spare is not
    * read.
    */
   public final void drawSprite(Graphics g, int x, int y, int index, int transform, int dirX, int spare) {
      g.drawRegion(this.images[0], this.srcX[index], this.srcY[index], this.srcWidth[index], this.srcHeight[index], transform, x + this.offsetX[index] * dirX, y + this.offsetY[index], 3);
   }

   public SpriteTable(int id) {
      this.images = new Image[1];

      try {
         // The image file name is the id followed by the first decoded string, for example id 7
         // gives "7" plus that suffix.
         byte[] imageBytes = ResourceArchive.instance.readBytes(String.valueOf(id) + strings[0]);
         byte[] auxBytes = ResourceArchive.instance.readBytes(strings[1]);
         this.images[0] = GameResources.createImage(imageBytes, auxBytes);
         byte[] tableBytes = ResourceArchive.instance.readBytes(strings[2]);
         DataInputStream in = new DataInputStream(new ByteArrayInputStream(tableBytes));
         // readByte is signed, so the count and every field read below lie in -128..127; a
         // negative count makes the array allocation throw.
         byte count = in.readByte();
         this.imageIndex = new byte[count];
         this.srcX = new byte[count];
         this.srcY = new byte[count];
         this.srcWidth = new byte[count];
         this.srcHeight = new byte[count];
         this.offsetX = new short[count];
         this.offsetY = new short[count];

         for(int i = 0; i < count; ++i) {
            this.imageIndex[i] = in.readByte();
            this.srcX[i] = in.readByte();
            this.srcY[i] = in.readByte();
            this.srcWidth[i] = in.readByte();
            this.srcHeight[i] = in.readByte();
            // The offsets are widened to short but still come from single signed bytes.
            this.offsetX[i] = (short)in.readByte();
            this.offsetY[i] = (short)in.readByte();
         }

         return;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public SpriteTable(byte[] data) {
      this.images = new Image[1];

      try {
         DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
         // The data starts with an image count byte; each image follows as a signed short length
         // and that many bytes of encoded image data.
         this.images = new Image[in.readByte()];

         for(int i = 0; i < this.images.length; ++i) {
            short length;
            byte[] bytes = new byte[length = in.readShort()];
            in.read(bytes);
            this.images[i] = Image.createImage(bytes, 0, length);
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final Image getImage(int index) {
      // The index must be within the array built by the constructor.
      return this.images == null?null:this.images[index];
   }

   private static int rangeOrZero(int n) {
      switch(n) {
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

   // XOR-decodes a run of length-prefixed strings into the table
   private static void decodeStrings(String data, int key, String[] table, int start) {
      // The key is combined with one of seven masks chosen by position modulo 7.
      char[] chars = data.toCharArray();
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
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
            break;
         }
         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int slot = start;
      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         table[slot] = new String(chars, pos, length).intern();
         pos += length;
         ++slot;
      }
   }

   public static void cinitclone() {
      strings = new String[3];
      decodeStrings("", 37991, strings, 0);
      "".toCharArray()[9] ^= 12519;
      int marker = (10674 << 16) | 4057;
   }

   public static void clears() {
   }

   static {
      Static.regClass(93);
      cinitclone();
   }
}
