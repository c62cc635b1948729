/*
 * Parses a packed byte array into animation frames, source regions, data blocks and size figures,
 * then draws a frame by copying each of its parts out of one image. The constructor runs parse
 * once. Parse reads regions first, because frame 0's parts look up regions by kind to compute
 * layer, and drawFrame later uses the same regions to cut each part out of the image. getImage and
 * getValue pick a data block through the static lookupTables, which cinitclone builds when the
 * class initializes, so the images vector must hold every index those tables contain.
 */
package dorrara;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Static;

public final class AnimationData {
   /**
    * One ItemList per frame in stream order, each built from that frame's PacketData parts.
    */
   private Vector frames = new Vector();
   /**
    * Data blocks in stream order: eight are always read, and twelve are present when bytes remain
    * after the optional per-frame codes.
    */
   private Vector images = new Vector();
   /**
    * Source rectangles indexed by a part's kind; every kind in the stream must be a valid index
    * here.
    */
   private ShortRect[] regions;
   private byte[] extraData;
   private short maxWidth;
   private short maxHeight;
   private String label = "";
   /**
    * Stays 0 unless the lowest edge among frame 0's parts comes out at -5 or less.
    */
   public byte layer = 0;
   /**
    * Three rows of fourteen indexes into images, chosen by row and then by column.
    */
   private static byte[][] lookupTables;
   /**
    * Filled by cinitclone; entry 0 starts the message printed when drawing fails.
    */
   private static String[] strings;

   static {
      // Static.regClass(53) runs first, then cinitclone fills the static arrays that getImage,
      // getValue and drawFrame rely on.
      Static.regClass(53);
      cinitclone();
   }

   public AnimationData(byte[] data, int id) {
      this.parse(data);
   }

   /**
    * Reads the stream in a fixed order: regions, frames with their parts, extra values, eight
    * length-prefixed data blocks, then two optional sections detected through in.available(). Any
    * exception is printed and stops the parse, leaving the fields filled only up to that point.
    * The finally block closes both streams and ignores close errors, including for a stream that
    * was never opened.
    */
   private void parse(byte[] data) {
      int status = 0;
      DataInputStream in = null;
      ByteArrayInputStream bytes = null;
      // Clearing both vectors keeps their positions matched to this parse alone.
      this.frames.removeAllElements();
      this.images.removeAllElements();

      try {
         bytes = new ByteArrayInputStream(data);
         in = new DataInputStream(bytes);
         // The count is a signed byte, so a stored value above 127 reads as negative, the array
         // allocation throws, and the parse ends.
         byte regionCount = in.readByte();
         this.regions = new ShortRect[regionCount];

         for(int region = 0; region < regionCount; ++region) {
            // Each region is five unsigned bytes in the range 0 to 255, passed to ShortRect in
            // stream order.
            this.regions[region] = new ShortRect(in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte());
         }

         int tallest = 0;
         // This start lies below any reachable originY plus bottom, so the first part of frame 0
         // always replaces it.
         int lowest = -1000000;
         short frameCount = in.readShort();

         for(int frame = 0; frame < frameCount; ++frame) {
            byte partCount = in.readByte();
            Vector parts = new Vector();

            for(int index = 0; index < partCount; ++index) {
               short originX = in.readShort();
               short originY = in.readShort();
               // Frame 0 looks kind up in regions right here, and drawFrame looks it up for every
               // frame.
               byte kind = in.readByte();
               PacketData part = new PacketData(originX, originY, kind);
               part.flagA = in.readByte();
               part.flagB = in.readByte();
               parts.addElement(part);
               // Only frame 0 feeds the layer and height figures; later frames are stored without
               // them.
               if(frame == 0) {
                  if(lowest < part.originY + this.regions[part.kind].bottom) {
                     lowest = part.originY + this.regions[part.kind].bottom;
                  }

                  if(tallest < GeometryUtils.abs(part.originY)) {
                     tallest = GeometryUtils.abs(part.originY);
                  }
               }
            }

            // Example: parts at originY -30 and -20 with region bottoms 10 and 12 give -20 and -8,
            // so lowest is -8 and layer becomes -8. A result of -4 would leave layer at 0.
            if(frame == 0 && lowest <= -5) {
               this.layer = (byte)lowest;
            }

            this.frames.addElement(new ItemList(parts, null));
         }

         // Width comes from region 0 alone. Height is the largest absolute originY in frame 0, so
         // parts at -30 and 12 give 30.
         this.maxWidth = this.regions[0].right;
         this.maxHeight = (short)tallest;
         // Each extra value is read as a two-byte short and only its low byte is kept, so 300 is
         // stored as 44.
         short extraCount = in.readShort();
         this.extraData = new byte[extraCount];

         for(int index = 0; index < extraCount; ++index) {
            this.extraData[index] = (byte)in.readShort();
         }

         // Each data block is a signed length byte followed by that many bytes; the same read
         // repeats for all eight blocks in order.
         byte[] block = new byte[in.readByte()];
         in.read(block);
         DataBlock image = new DataBlock(block);
         this.images.addElement(image);
         block = new byte[in.readByte()];
         in.read(block);
         image = new DataBlock(block);
         this.images.addElement(image);
         block = new byte[in.readByte()];
         in.read(block);
         image = new DataBlock(block);
         this.images.addElement(image);
         block = new byte[in.readByte()];
         in.read(block);
         image = new DataBlock(block);
         this.images.addElement(image);
         block = new byte[in.readByte()];
         in.read(block);
         image = new DataBlock(block);
         this.images.addElement(image);
         block = new byte[in.readByte()];
         in.read(block);
         image = new DataBlock(block);
         this.images.addElement(image);
         block = new byte[in.readByte()];
         in.read(block);
         image = new DataBlock(block);
         this.images.addElement(image);
         block = new byte[in.readByte()];
         in.read(block);
         image = new DataBlock(block);
         this.images.addElement(image);
         // Optional section: one byte read and discarded, then a kind code and a state code for
         // each frame. When the section is absent, parse does not set these fields.
         if(in.available() > 0) {
            in.readByte();

            for(int frame = 0; frame < frameCount; ++frame) {
               ItemList item;
               (item = (ItemList)this.frames.elementAt(frame)).kindCode = in.readByte();
               item.stateCode = in.readByte();
            }
         }

         // Second optional section: four more data blocks, which land at positions 8 to 11 of
         // images.
         if(in.available() > 0) {
            block = new byte[in.readByte()];
            in.read(block);
            image = new DataBlock(block);
            this.images.addElement(image);
            block = new byte[in.readByte()];
            in.read(block);
            image = new DataBlock(block);
            this.images.addElement(image);
            block = new byte[in.readByte()];
            in.read(block);
            image = new DataBlock(block);
            this.images.addElement(image);
            block = new byte[in.readByte()];
            in.read(block);
            image = new DataBlock(block);
            this.images.addElement(image);
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         try {
            in.close();
         } catch (Exception e) {
         }

         try {
            bytes.close();
         } catch (Exception e) {
         }
      }
   }

   /**
    * Looks up lookupTables[row][column] and returns that data block. Row must be 0 to 2, column
    * must be 0 to 13, and the looked-up index must exist in images.
    */
   public final DataBlock getImage(int column, int row) {
      return (DataBlock)this.images.elementAt(lookupTables[row][column]);
   }

   /**
    * Uses the same lookup as getImage, then returns the signed byte at index, or 0 when index is
    * at or past the block's length; for example, a 4-byte block gives 0 for index 4.
    */
   public final int getValue(int index, int column, int row) {
      DataBlock block = (DataBlock)this.images.elementAt(lookupTables[row][column]);
      return index < block.data.length ? block.data[index] : 0;
   }

   /**
    * Returns a new two-byte array of the frame's kind code and state code, so callers can change
    * it without touching the frame.
    */
   public final byte[] getFrameOffsets(int frameIndex) {
      ItemList frame;
      if((frame = (ItemList)this.frames.elementAt(frameIndex)) != null) {
         byte[] offsets = new byte[2];
         offsets[0] = frame.kindCode;
         offsets[1] = frame.stateCode;
         return offsets;
      } else {
         return new byte[2];
      }
   }

   /**
    * Draws each part of the frame by cutting its region out of image and placing it at x and y
    * plus the part's origin; nothing is drawn when image is null. A transform of 2 mirrors the
    * whole frame, and offsetY shifts only parts whose originY is below -40.
    */
   public final void drawFrame(Graphics graphics, int frameIndex, int x, int y, int transform, Image image, int offsetY) {
      if(image != null) {
         ItemList frame;
         if((frame = (ItemList)this.frames.elementAt(frameIndex)) != null) {
            frame.getClass();
         }

         if(frame.slots != null) {
            try {
               for(int index = 0; index < frame.slots.size(); ++index) {
                  PacketData part = (PacketData)frame.slots.elementAt(index);
                  ShortRect region = this.regions[part.kind];
                  int partX = part.originX;
                  int partY;
                  // For example, originY -50 with offsetY 6 is drawn at -44, while originY -40 is
                  // not shifted.
                  if((partY = part.originY) < -40) {
                     partY += offsetY;
                  }

                  int width = region.right;
                  int height = region.bottom;
                  int left = region.left;
                  int top = region.top;
                  // Fits the source rectangle inside the image. A start past the edge falls back
                  // to 0, and then the size is cut; for example, an image 40 wide with left 30 and
                  // width 20 draws a width of 10.
                  if(left > image.getWidth()) {
                     left = 0;
                  }

                  if(top > image.getHeight()) {
                     top = 0;
                  }

                  if(left + width > image.getWidth()) {
                     width = image.getWidth() - left;
                  }

                  if(top + height > image.getHeight()) {
                     height = image.getHeight() - top;
                  }

                  // Mirrors the part about x, so partX 5 with width 10 becomes -15 and its span 5
                  // to 15 maps to -15 to -5.
                  if(transform == 2) {
                     partX = -partX - width;
                  }

                  Graphics target;
                  Image source;
                  int srcLeft;
                  int srcTop;
                  int srcWidth;
                  int srcHeight;
                  int drawTransform;
                  // The branches differ only in drawTransform, where 0 and 2 are the MIDP Sprite
                  // values for no transform and mirror; with flagA 1, any transform other than 2
                  // becomes 2.
                  if(part.flagA != 1) {
                     target = graphics;
                     source = image;
                     srcLeft = left;
                     srcTop = top;
                     srcWidth = width;
                     srcHeight = height;
                     drawTransform = transform;
                  } else {
                     target = graphics;
                     source = image;
                     srcLeft = left;
                     srcTop = top;
                     srcWidth = width;
                     srcHeight = height;
                     // flipped parts swap the mirror state
                     drawTransform = transform == 2 ? 0 : 2;
                  }

                  // MIDP treats anchor 0 as top-left, so the destination point is the part's
                  // top-left corner.
                  target.drawRegion(source, srcLeft, srcTop, srcWidth, srcHeight, drawTransform, x + partX, y + partY, 0);
               }

               // Returning here skips the error report. An exception from any part abandons the
               // remaining parts of that frame.
               return;
            } catch (Exception e) {
               System.out.println(new StringBuffer(strings[0]).append(this.label).toString());
               e.printStackTrace();
            }
         }
      }
   }

   public final short getWidth() {
      return this.maxWidth;
   }

   public final short getHeight() {
      return this.maxHeight;
   }

   /**
    * Returns codes 1 to 5 unchanged and 0 for anything else; for example, 9 gives 0.
    */
   private static int codeToSize(int code) {
      switch(code) {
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

   /**
    * Works in two passes. Each char is XORed with key and with a mask chosen by its position
    * modulo 7. The result is then split into length-prefixed runs, which are interned and stored
    * from target[offset] onward, so target must have room for every run.
    */
   private static void decodeStrings(String source, int key, String[] target, int offset) {
      char[] chars = source.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 35109;
            break;
         case 1:
            mask = 36605;
            break;
         case 2:
            mask = 28541;
            break;
         case 3:
            mask = 31863;
            break;
         case 4:
            mask = 34345;
            break;
         case 5:
            mask = 17132;
            break;
         default:
            mask = 61323;
         }

         chars[pos] ^= key ^ mask;
      }

      // each entry is stored as a length character followed by its text
      int pos = 0;
      int slot = offset;

      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   /**
    * Fills strings through decodeStrings, then builds the three 14-entry rows of lookupTables.
    * Entries 0 and 1 of row 0 are never set and stay 0.
    */
   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 16759, strings, 0);
      "".toCharArray()[10] ^= 17617;
      int marker = 0x1d023a5e;
      byte[][] tables = new byte[3][];
      int row0 = 0;
      byte[] table0 = new byte[14];
      table0[2] = 1;
      table0[3] = 2;
      table0[4] = 3;
      table0[5] = 1;
      table0[6] = 1;
      table0[7] = 1;
      table0[8] = 1;
      table0[9] = 1;
      table0[10] = 1;
      table0[11] = 1;
      table0[12] = 1;
      table0[13] = 1;
      tables[row0] = table0;
      int row1 = 1;
      byte[] table1 = new byte[14];
      table1[0] = 4;
      table1[1] = 4;
      table1[2] = 5;
      table1[3] = 6;
      table1[4] = 7;
      table1[5] = 5;
      table1[6] = 5;
      table1[7] = 5;
      table1[8] = 5;
      table1[9] = 5;
      table1[10] = 5;
      table1[11] = 5;
      table1[12] = 5;
      table1[13] = 5;
      tables[row1] = table1;
      int row2 = 2;
      byte[] table2 = new byte[14];
      table2[0] = 8;
      table2[1] = 8;
      table2[2] = 9;
      table2[3] = 10;
      table2[4] = 11;
      table2[5] = 9;
      table2[6] = 9;
      table2[7] = 9;
      table2[8] = 9;
      table2[9] = 9;
      table2[10] = 9;
      table2[11] = 9;
      table2[12] = 9;
      table2[13] = 9;
      tables[row2] = table2;
      lookupTables = tables;
   }

   public static void clears() {
   }
}
