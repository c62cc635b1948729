/*
 * Parses a packed binary animation description and draws its frames from a shared source image.
 * The constructor hands the bytes to parseData, which fills the region table, one EntryGroup per
 * frame, an index array and a list of byte payloads. getPiece and getPieceValue reach those
 * payloads through the static frameIndices table. drawFrame walks a frame's entries, cutting each
 * region out of the image and placing it relative to an anchor point. Width, height and baseOffset
 * come from frame 0 during parsing, and the static tables are built by the class initializer
 * before any instance is used.
 */
package dorrara.game;

import i.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimationData {
   /**
    * One EntryGroup per frame, in file order; drawFrame and getFrameBytes index it directly by
    * frame number.
    */
   private Vector frameList = new Vector();
   /**
    * Byte payloads in the order read: eight always, four more when the data carries the second
    * optional tail; positions into it come from frameIndices.
    */
   private Vector pieceList = new Vector();
   /**
    * Source rectangles in the image; an entry's flags value picks one, and its right and bottom
    * serve as the drawn width and height.
    */
   private ScreenRect[] regions;
   /**
    * Each value is read as a short and keeps only its low byte, so 300 is stored as 44.
    */
   private byte[] indexData;
   private short width;
   private short height;
   /**
    * Appended to the message printed when drawing a frame fails; starts empty.
    */
   private String debugName = "";
   /**
    * Set only when frame 0's lowest point, entry y plus region bottom, is -5 or less; otherwise it
    * stays 0.
    */
   public byte baseOffset;
   // per set, maps a piece slot to its position in pieceList
   private static byte[][] frameIndices;
   /**
    * Filled by decodeStrings in cinitclone; slot 0 prefixes the error message printed by
    * drawFrame.
    */
   private static String[] stringTable;

   /**
    * Builds the static tables shared by all instances; the static block calls it once after
    * registering the class.
    */
   public static void cinitclone() {
      stringTable = new String[1];
      decodeStrings("", 16759, stringTable, 0);
      "".toCharArray()[10] ^= 17617;
      int mask = 0x1d023a5e;
      // Three rows of 14 entries, one row per set, each giving a pieceList position for a piece
      // slot; slots not assigned keep Java's default 0.
      byte[][] tables = new byte[3][];
      byte[] row = new byte[14];
      row[2] = 1;
      row[3] = 2;
      row[4] = 3;
      row[5] = 1;
      row[6] = 1;
      row[7] = 1;
      row[8] = 1;
      row[9] = 1;
      row[10] = 1;
      row[11] = 1;
      row[12] = 1;
      row[13] = 1;
      tables[0] = row;
      row = new byte[14];
      row[0] = 4;
      row[1] = 4;
      row[2] = 5;
      row[3] = 6;
      row[4] = 7;
      row[5] = 5;
      row[6] = 5;
      row[7] = 5;
      row[8] = 5;
      row[9] = 5;
      row[10] = 5;
      row[11] = 5;
      row[12] = 5;
      row[13] = 5;
      tables[1] = row;
      row = new byte[14];
      row[0] = 8;
      row[1] = 8;
      row[2] = 9;
      row[3] = 10;
      row[4] = 11;
      row[5] = 9;
      row[6] = 9;
      row[7] = 9;
      row[8] = 9;
      row[9] = 9;
      row[10] = 9;
      row[11] = 9;
      row[12] = 9;
      row[13] = 9;
      tables[2] = row;
      frameIndices = tables;
   }

   static {
      Static.regClass(53);
      cinitclone();
   }

   /**
    * Returns the argument unchanged for 1 through 5 and 0 for anything else, negatives included.
    */
   private static int mapIndex(int index) {
      int result;
      switch(index) {
      case 1:
         result = 1;
         break;
      case 2:
         result = 2;
         break;
      case 3:
         result = 3;
         break;
      case 4:
         result = 4;
         break;
      case 5:
         result = 5;
         break;
      default:
         result = 0;
      }

      return result;
   }

   public AnimationData(byte[] data, int variant) {
      // Zeroed before parsing so it stays 0 unless frame 0 qualifies.
      this.baseOffset = 0;
      this.parseData(data);
   }

   /**
    * Reads in a fixed order: a region count and five unsigned bytes per region, a short frame
    * count, then per frame an entry count and seven bytes per entry, an index block, eight
    * length-prefixed payloads, and two optional tails detected with available(). Any exception is
    * printed and ends parsing, leaving whatever was read so far in place.
    */
   private void parseData(byte[] data) {
      DataInputStream input = null;
      ByteArrayInputStream byteInput = null;
      // Clearing both lists first keeps a repeated parse from appending to earlier results.
      this.frameList.removeAllElements();
      this.pieceList.removeAllElements();

      try {
         byteInput = new ByteArrayInputStream(data);
         input = new DataInputStream(byteInput);
         // A signed byte, so at most 127 regions; a negative count makes the allocation throw and
         // parsing stop.
         byte regionCount = input.readByte();
         this.regions = new ScreenRect[regionCount];

         for(int i = 0; i < regionCount; ++i) {
            this.regions[i] = new ScreenRect(input.readUnsignedByte(), input.readUnsignedByte(), input.readUnsignedByte(), input.readUnsignedByte(), input.readUnsignedByte());
         }

         int maxAbsY = 0;
         int maxBottom = -1000000;
         short frameCount = input.readShort();

         for(int frame = 0; frame < frameCount; ++frame) {
            byte entryCount = input.readByte();
            Vector entries = new Vector();

            for(int j = 0; j < entryCount; ++j) {
               MessageHeader entry = new MessageHeader(input.readShort(), input.readShort(), input.readByte());
               entry.kind = input.readByte();
               entry.size = input.readByte();
               entries.addElement(entry);
               // only the first frame determines the reported extents
               if (frame == 0) {
                  // entry.flags must be a valid region index or the read aborts. Example: y -40
                  // with a region bottom of 30 gives -10 as a candidate maximum.
                  if (maxBottom < entry.y + this.regions[entry.flags].bottom) {
                     maxBottom = entry.y + this.regions[entry.flags].bottom;
                  }

                  if (maxAbsY < MathUtil.abs(entry.y)) {
                     maxAbsY = MathUtil.abs(entry.y);
                  }
               }
            }

            // Example: frame 0 entries reaching -10 and -12 give maxBottom -10, so baseOffset
            // becomes -10; a result of -4 or higher leaves it at 0.
            if (frame == 0 && maxBottom <= -5) {
               this.baseOffset = (byte)maxBottom;
            }

            this.frameList.addElement(new EntryGroup(entries, null));
         }

         // Region 0 supplies the width, so data with no regions throws here once the frames are
         // read.
         this.width = this.regions[0].right;
         // Height is the largest absolute entry y in frame 0, not a bounding-box height.
         this.height = (short)maxAbsY;
         short indexCount = input.readShort();
         this.indexData = new byte[indexCount];

         for(int i = 0; i < indexCount; ++i) {
            this.indexData[i] = (byte)input.readShort();
         }

         // Each payload is a signed length byte followed by that many bytes; these eight are read
         // unconditionally.
         byte length = input.readByte();
         byte[] piece = new byte[length];
         input.read(piece);
         this.pieceList.addElement(new BytePayload(piece));
         length = input.readByte();
         piece = new byte[length];
         input.read(piece);
         this.pieceList.addElement(new BytePayload(piece));
         length = input.readByte();
         piece = new byte[length];
         input.read(piece);
         this.pieceList.addElement(new BytePayload(piece));
         length = input.readByte();
         piece = new byte[length];
         input.read(piece);
         this.pieceList.addElement(new BytePayload(piece));
         length = input.readByte();
         piece = new byte[length];
         input.read(piece);
         this.pieceList.addElement(new BytePayload(piece));
         length = input.readByte();
         piece = new byte[length];
         input.read(piece);
         this.pieceList.addElement(new BytePayload(piece));
         length = input.readByte();
         piece = new byte[length];
         input.read(piece);
         this.pieceList.addElement(new BytePayload(piece));
         length = input.readByte();
         piece = new byte[length];
         input.read(piece);
         this.pieceList.addElement(new BytePayload(piece));
         // First optional tail: one byte read and discarded, then a firstVisible and visibleCount
         // byte pair for every frame, in frame order.
         if (input.available() > 0) {
            input.readByte();

            for(int i = 0; i < frameCount; ++i) {
               EntryGroup group = (EntryGroup)this.frameList.elementAt(i);
               group.firstVisible = input.readByte();
               group.visibleCount = input.readByte();
            }
         }

         // Second optional tail: four more payloads, bringing pieceList to twelve entries.
         if (input.available() > 0) {
            length = input.readByte();
            piece = new byte[length];
            input.read(piece);
            this.pieceList.addElement(new BytePayload(piece));
            length = input.readByte();
            piece = new byte[length];
            input.read(piece);
            this.pieceList.addElement(new BytePayload(piece));
            length = input.readByte();
            piece = new byte[length];
            input.read(piece);
            this.pieceList.addElement(new BytePayload(piece));
            length = input.readByte();
            piece = new byte[length];
            input.read(piece);
            this.pieceList.addElement(new BytePayload(piece));
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         // If the streams were never created, close on the null reference throws and is swallowed,
         // so the finally block itself never escapes.
         try {
            input.close();
         } catch (Exception e) {
         }

         try {
            byteInput.close();
         } catch (Exception e) {
         }
      }
   }

   /**
    * set must be 0 to 2 and piece 0 to 13, and the position found in frameIndices must exist in
    * pieceList, or the lookup throws.
    */
   public final BytePayload getPiece(int piece, int set) {
      return (BytePayload)this.pieceList.elementAt(frameIndices[set][piece]);
   }

   public final int getPieceValue(int index, int piece, int set) {
      BytePayload payload = (BytePayload)this.pieceList.elementAt(frameIndices[set][piece]);
      // An index past the payload's end returns 0 instead of throwing; a negative index still
      // throws.
      return index < payload.data.length ? payload.data[index] : 0;
   }

   /**
    * Returns a new two-byte array holding firstVisible then visibleCount, so callers may change it
    * without touching the group.
    */
   public final byte[] getFrameBytes(int frame) {
      EntryGroup group = (EntryGroup)this.frameList.elementAt(frame);
      if (group != null) {
         byte[] result = new byte[2];
         result[0] = group.firstVisible;
         result[1] = group.visibleCount;
         return result;
      } else {
         return new byte[2];
      }
   }

   /**
    * A null image draws nothing; any exception stops the rest of this frame's entries and is
    * logged with debugName. Anchor 0 places each region's top-left corner at the anchor plus the
    * entry offset.
    */
   public final void drawFrame(Graphics graphics, int frame, int x, int y, int transform, Image image, int yShift) {
      if (image != null) {
         EntryGroup group = (EntryGroup)this.frameList.elementAt(frame);
         if (group.sourceEntries != null) {
            try {
               for(int i = 0; i < group.sourceEntries.size(); ++i) {
                  MessageHeader entry = (MessageHeader)group.sourceEntries.elementAt(i);
                  ScreenRect region = this.regions[entry.flags];
                  int dx = entry.x;
                  int dy = entry.y;
                  // Only entries lying far above the anchor, with y below -552, are shifted by
                  // yShift; all others ignore it.
                  if (dy < -552) {
                     dy += yShift;
                  }

                  int regionWidth = region.right;
                  int regionHeight = region.bottom;
                  int srcX = region.left;
                  int srcY = region.top;
                  // A region whose left or top lies beyond the image is read from the image origin
                  // instead.
                  if (srcX > image.getWidth()) {
                     srcX = 0;
                  }

                  if (srcY > image.getHeight()) {
                     srcY = 0;
                  }

                  // Width and height are clipped to the image edge. Example: image 100 wide, left
                  // 90, right 20 gives a drawn width of 10.
                  if (srcX + regionWidth > image.getWidth()) {
                     regionWidth = image.getWidth() - srcX;
                  }

                  if (srcY + regionHeight > image.getHeight()) {
                     regionHeight = image.getHeight() - srcY;
                  }

                  // mirrored drawing flips the horizontal offset
                  if (transform == 2) {
                     // Example: dx 5 and width 10 become -15, so the piece spans -15 to -5 instead
                     // of 5 to 15, mirrored about the anchor.
                     dx = -dx - regionWidth;
                  }

                  // Entries of kind 1 invert the mirroring: drawn unmirrored when transform is 2
                  // (Sprite.TRANS_MIRROR) and with transform 2 for any other request; other kinds
                  // use the transform as given.
                  if (entry.kind != (399 ^ 399) + 1) {
                     graphics.drawRegion(image, srcX, srcY, regionWidth, regionHeight, transform, x + dx, y + dy, 0);
                  } else if (transform == 2) {
                     graphics.drawRegion(image, srcX, srcY, regionWidth, regionHeight, 0, x + dx, y + dy, 0);
                  } else {
                     graphics.drawRegion(image, srcX, srcY, regionWidth, regionHeight, 2, x + dx, y + dy, 0);
                  }
               }
            } catch (Exception e) {
               System.out.println(new StringBuffer(stringTable[0]).append(this.debugName).toString());
               e.printStackTrace();
            }
         }
      }
   }

   public final short getWidth() {
      return this.width;
   }

   public final short getHeight() {
      return this.height;
   }

   /**
    * Returns the argument unchanged for 1 through 5 and 0 for anything else.
    */
   private static int mapCode(int index) {
      int result;
      switch(index) {
      case 1:
         result = 1;
         break;
      case 2:
         result = 2;
         break;
      case 3:
         result = 3;
         break;
      case 4:
         result = 4;
         break;
      case 5:
         result = 5;
         break;
      default:
         result = 0;
      }

      return result;
   }

   // XOR-decodes the input, then splits it into length-prefixed strings stored from offset on
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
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
            break;
         }

         // Each char is XORed with the key and a mask that cycles every seven positions, so
         // applying the same key and masks again restores the input.
         chars[i] ^= key ^ mask;
      }

      int position = 0;
      int slot = offset;

      while(position < chars.length) {
         // Each string is stored as one length char followed by that many chars; a length running
         // past the end makes the String constructor throw.
         char length = chars[position];
         ++position;
         target[slot] = (new String(chars, position, length)).intern();
         position += length;
         ++slot;
      }
   }

   public static void clears() {
   }
}
