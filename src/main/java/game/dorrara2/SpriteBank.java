/*
 * Sprite data parsed from one byte array: part regions, groups of parts, a byte table and four
 * byte blocks. drawGroup draws every part of a group from an image at its offset and mirrors the
 * offsets for transform 2. getSheet and getValue reach the byte blocks through the static
 * sheetIndex table, which the static initializer builds.
 */
package game.dorrara2;

import c.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteBank {
   private Vector groups = new Vector();
   private Vector sheets = new Vector();
   /**
    * Source rectangles of five unsigned bytes each; drawGroup uses left and top as the source
    * position and right and bottom as width and height.
    */
   private Bounds[] regions;
   public byte[] table;
   /**
    * Maps a sheet argument to a position in sheets; getSheet and getValue both go through it.
    */
   private static byte[] sheetIndex;

   public static void cinitclone() {
      byte[] values = new byte[736 - 396 ^ 0x15d];
      values[515 - 254 ^ 0x107] = (byte)(768 - 767);
      values[241 - 238] = (byte)(0x278 ^ 0x27a);
      values[740 - 248 ^ 488] = (byte)(0x1b2 ^ 0x1b1);
      values[524 - 218 ^ 311] = (byte)(0x3a3 ^ 0x3a2);
      values[697 - 433 ^ 270] = (byte)(0x22c ^ 0x22d);
      values[0x1ff ^ 0x1f8] = (byte)(0x19c ^ 0x19d);
      values[315 - 8 ^ 315] = (byte)(107 - 106);
      sheetIndex = values;
   }

   /**
    * The data starts with a byte region count and five unsigned bytes per region. Next comes a
    * short group count; each group has a byte part count, then short, short and byte per part.
    * Then a short table count follows, and finally four blocks, each a byte length and that many
    * bytes. A read error is printed and leaves the later fields empty or null.
    */
   public SpriteBank(byte[] data) {
      try {
         DataInputStream stream;
         byte readByte = (stream = new DataInputStream(new ByteArrayInputStream(data))).readByte();
         this.regions = new Bounds[readByte];
         for(int i = 300 - 27 ^ 0 ^ 273; i < readByte; ++i) {
            this.regions[i] = new Bounds(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
         }

         short readShort = stream.readShort();
         for(int i = 997 - 997; i < readShort; ++i) {
            byte readByte1 = stream.readByte();
            Vector vector = new Vector();
            for(int j = 468 - 468; j < readByte1; ++j) {
               vector.addElement(new PacketData(stream.readShort(), stream.readShort(), stream.readByte()));
            }

            this.groups.addElement(new ItemLists(vector));
         }

         short readShort1 = stream.readShort();
         this.table = new byte[readShort1];
         for(int i = 0x335 ^ 0x335; i < readShort1; ++i) {
            // Only the low 8 bits of each short are kept.
            this.table[i] = (byte)stream.readShort();
         }

         // two bytes that are not used
         stream.readByte();
         stream.readByte();
         // A length byte above 127 reads as negative, so the array allocation throws and parsing
         // stops in the catch.
         byte[] bytes1 = new byte[stream.readByte()];
         stream.read(bytes1);
         ByteBuffer buffer1 = new ByteBuffer(bytes1);
         this.sheets.addElement(buffer1);
         byte[] bytes2 = new byte[stream.readByte()];
         stream.read(bytes2);
         ByteBuffer buffer2 = new ByteBuffer(bytes2);
         this.sheets.addElement(buffer2);
         byte[] bytes3 = new byte[stream.readByte()];
         stream.read(bytes3);
         ByteBuffer buffer3 = new ByteBuffer(bytes3);
         this.sheets.addElement(buffer3);
         byte[] bytes4 = new byte[stream.readByte()];
         stream.read(bytes4);
         ByteBuffer buffer4 = new ByteBuffer(bytes4);
         this.sheets.addElement(buffer4);
      } catch (Exception e) {
         Exception copy;
         (copy = e).printStackTrace();
      }

   }

   public final ByteBuffer getSheet(int index) {
      return (ByteBuffer)this.sheets.elementAt(sheetIndex[index]);
   }

   public final int getValue(int index, int sheet) {
      ByteBuffer buffer = (ByteBuffer)this.sheets.elementAt(sheetIndex[sheet]);
      // An index at or past the end of the block yields 0, while a negative index throws.
      return index < buffer.data.length?buffer.data[index]:121 - (87 ^ 46) ^ 255 - 255;
   }

   public final void drawGroup(Graphics graphics, int groupIndex, int x, int y, int transform, Image image) {
      if(image == null) {
		 return;
	  }

      ItemLists group = (ItemLists)this.groups.elementAt(groupIndex);
      try {
         int k = 0x36b ^ 0x36b;
         while(true) {
            // Parts are drawn in the order they were read, so later parts overlap earlier ones.
            if(k >= group.primary.size()) {
               return;
            }

            PacketData part = (PacketData)group.primary.elementAt(k);
            Bounds region = this.regions[part.kind];
            int partX = part.posX;
            // mirrored drawing flips the part around the group origin
            if(transform == 957 - 955) {
               // A part at x 5 with width 10 covers 5..15; mirrored, it starts at -15 and covers
               // -15..-5.
               partX = -partX - region.right;
            }

            // Anchor 0 positions the region by its top-left corner.
            graphics.drawRegion(image, region.left, region.top, region.right, region.bottom, transform, x + partX, y + part.posY, 516 - 516);
            ++k;
         }
      } catch (Exception e) {
         Exception copy;
         (copy = e).printStackTrace();
      }
   }

   public static void clears() {
   }

   static {
      // Builds sheetIndex before any instance exists, so getSheet and getValue can rely on it.
      Static.regClass(133);
      cinitclone();
   }
}
