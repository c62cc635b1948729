/*
 * Parses a packed binary sprite description into source rectangles, frame groups of placed parts,
 * an index map and eight data blocks, then draws a frame by copying each part's rectangle from a
 * sprite image. Static setup builds a two-row lookup table that getPart and getPartValue use to
 * pick one of the data blocks from a part index and an animation index. Loading happens once, in
 * the constructor; on a read error the exception is printed and whatever was read so far is kept.
 */
package dorrara;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Static;

public final class SpriteSet {

   /**
    * Holds one ItemList per frame group, in file order; drawFrame picks one by its index argument.
    */
   private Vector frames = new Vector();
   /**
    * Holds the eight DataBlocks read at the end of the data, in read order, and is addressed only
    * through indexTable.
    */
   private Vector parts = new Vector();
   /**
    * Source rectangles in the sprite image, indexed by each part's kind.
    */
   private ShortRect[] regions;
   private byte[] indexMap;
   private String name = "";


   /**
    * The row is chosen by animation index and the column by part index; each entry is a position
    * in parts.
    */
   private static byte[][] indexTable;

   static {
      Static.regClass(19);
      cinitclone();
   }


   private static String[] strings;

   /**
    * Called from the static initializer after the class is registered; it sets the strings array
    * and builds indexTable.
    */
   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 41179, strings, 512);
      "".toCharArray()[2] ^= 845;
      int k = 0x3a105dc1;
      // Two rows of thirteen entries each; entries not assigned below stay 0.
      byte[][] tables = new byte[2][];
      int idx0 = 0;
      byte[] t0 = new byte[13];
      t0[2] = (byte)1;
      t0[3] = (byte)2;
      t0[4] = (byte)3;
      t0[5] = (byte)1;
      t0[6] = (byte)1;
      t0[7] = (byte)1;
      t0[8] = (byte)1;
      t0[9] = (byte)1;
      t0[10] = (byte)1;
      t0[11] = (byte)1;
      t0[12] = (byte)1;
      tables[idx0] = t0;
      int idx1 = 1;
      byte[] t1 = new byte[13];
      t1[0] = (byte)4;
      t1[1] = (byte)4;
      t1[2] = (byte)5;
      t1[3] = (byte)6;
      t1[4] = (byte)7;
      t1[5] = (byte)5;
      t1[6] = (byte)5;
      t1[7] = (byte)5;
      t1[8] = (byte)5;
      t1[9] = (byte)5;
      t1[10] = (byte)5;
      t1[11] = (byte)5;
      t1[12] = (byte)5;
      tables[idx1] = t1;
      indexTable = tables;
   }


   public SpriteSet(byte[] data) {
      this.load(data);
   }

   private void load(byte[] data) {
      int k = 0;

      try {
         DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
         // Layout in order: a region count, five unsigned bytes per region, a short group count
         // with its parts, a short-counted index list, then eight length-prefixed blocks. The
         // count is a signed byte, so a value above 127 reads as negative and the allocation
         // throws, which the catch reports.
         byte regionCount = in.readByte();
         this.regions = new ShortRect[regionCount];

         int i;
         int groupCount;
         for(i = 0; i < regionCount; ++i) {
            this.regions[i] = new ShortRect(in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte());
         }

         groupCount = in.readShort();

         for(i = 0; i < groupCount; ++i) {
            byte partCount = in.readByte();
            Vector items = new Vector();
            Vector names = new Vector();

            for(int p = 0; p < partCount; ++p) {
               // Each part takes seven bytes: two shorts and a byte passed to the constructor,
               // then flagA and flagB.
               PacketData pd = new PacketData(in.readShort(), in.readShort(), in.readByte());
               pd.flagA = in.readByte();
               pd.flagB = in.readByte();
               // Parts with flagB of zero go to items and all others go to names; drawFrame draws
               // names first.
               if(pd.flagB == 0) {
                  items.addElement(pd);
               } else {
                  names.addElement(pd);
               }
            }

            this.frames.addElement(new ItemList(items, names));
         }

         groupCount = in.readShort();
         this.indexMap = new byte[groupCount];

         for(i = 0; i < groupCount; ++i) {
            // The short is narrowed to a byte, so only its low eight bits remain; for example, 300
            // becomes 44.
            this.indexMap[i] = (byte)in.readShort();
         }

         // Each block is a signed length byte followed by that many bytes; their order in parts is
         // the order indexTable refers to.
         byte[] buf = new byte[in.readByte()];
         in.read(buf);
         DataBlock block1 = new DataBlock(buf);
         this.parts.addElement(block1);
         buf = new byte[in.readByte()];
         in.read(buf);
         DataBlock block2 = new DataBlock(buf);
         this.parts.addElement(block2);
         buf = new byte[in.readByte()];
         in.read(buf);
         DataBlock block3 = new DataBlock(buf);
         this.parts.addElement(block3);
         buf = new byte[in.readByte()];
         in.read(buf);
         DataBlock block4 = new DataBlock(buf);
         this.parts.addElement(block4);
         buf = new byte[in.readByte()];
         in.read(buf);
         DataBlock block5 = new DataBlock(buf);
         this.parts.addElement(block5);
         buf = new byte[in.readByte()];
         in.read(buf);
         DataBlock block6 = new DataBlock(buf);
         this.parts.addElement(block6);
         buf = new byte[in.readByte()];
         in.read(buf);
         DataBlock block7 = new DataBlock(buf);
         this.parts.addElement(block7);
         buf = new byte[in.readByte()];
         in.read(buf);
         DataBlock block8 = new DataBlock(buf);
         this.parts.addElement(block8);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final DataBlock getPart(int partIdx, int aniIdx) {
      // An index outside indexTable or outside parts throws instead of returning null.
      return (DataBlock)this.parts.elementAt(indexTable[aniIdx][partIdx]);
   }

   public final int getPartValue(int valueIdx, int partIdx, int aniIdx) {
      DataBlock p = (DataBlock)this.parts.elementAt(indexTable[aniIdx][partIdx]);
      // Returns 0 when valueIdx is past the end of the block's data, for example index 5 on a
      // three-byte block; a negative index still throws.
      return valueIdx < p.data.length?p.data[valueIdx]:0;
   }

   /**
    * Does nothing when sprite is null; otherwise it draws every part of the group, names first and
    * then items.
    */
   public final void drawFrame(Graphics g, int index, int x, int y, int flip, Image sprite) {
      if(sprite != null) {
         ItemList group = (ItemList)this.frames.elementAt(index);

         try {
            Vector all = new Vector();

            for(int i = 0; i < group.names.size(); ++i) {
               all.addElement(group.names.elementAt(i));
            }

            for(int i = 0; i < group.items.size(); ++i) {
               all.addElement(group.items.elementAt(i));
            }

            for(int n = 0; n < all.size(); ++n) {
               PacketData pd = (PacketData)all.elementAt(n);
               ShortRect r = this.regions[pd.kind];
               int offsetX = pd.originX;
               int w = r.width;
               int h = r.height;
               int srcX = r.x;
               int srcY = r.y;
               // A source origin beyond the image resets to 0, then the width and height are
               // trimmed so the rectangle stops at the image edge; for example, x 50 and width 40
               // on a 70-wide image gives width 20.
               if(srcX > sprite.getWidth()) {
                  srcX = 0;
               }

               if(srcY > sprite.getHeight()) {
                  srcY = 0;
               }

               if(srcX + w > sprite.getWidth()) {
                  w = sprite.getWidth() - srcX;
               }

               if(srcY + h > sprite.getHeight()) {
                  h = sprite.getHeight() - srcY;
               }

               // For flip 2 the offset is mirrored about x: offsetX 5 with width 20 becomes -25,
               // so the part covers -25 to -5 instead of 5 to 25.
               if(flip == 2) {
                  offsetX = -offsetX - w;
               }

               // parts flagged 1 take the opposite horizontal flip of the frame
               g.drawRegion(sprite, srcX, srcY, w, h, pd.flagA != 1 ? flip : (flip == 2 ? 0 : 2), x + offsetX, y + pd.originY, 0);
            }

         } catch (Exception e) {
            // Any error reports this set's name and skips the remaining parts of the frame.
            System.out.println(strings[256] + this.name);
            e.printStackTrace();
         }
      }

   }

   private static int raw(int s){
      switch(s)
      {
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
      }
      return 0;
  }

	// XORs the packed table with a rotating key, then splits it into length-prefixed strings
	private static void decodeStrings(String contentStr, int gkey, String[] targetArray, int arrayOffset)
	{
		char[] chars = contentStr.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int keyPart2;
			// Seven key values cycle with position, and each is combined with gkey, so character i
			// uses entry i mod 7.
			switch (i % 7)
			{
			case 0:
				keyPart2 = 6686;
				break;
			case 1:
				keyPart2 = 33138;
				break;
			case 2:
				keyPart2 = 52607;
				break;
			case 3:
				keyPart2 = 34658;
				break;
			case 4:
				keyPart2 = 40875;
				break;
			case 5:
				keyPart2 = 6083;
				break;
			default:
				keyPart2 = 24987;
				break;
			}
			chars[i] = (char) (chars[i] ^ gkey ^ keyPart2);
		}
		// After decoding, each character is read as a length, the next that many characters form
		// one string, and the loop then skips past them.
		for (int i = 0, idx = arrayOffset; i < chars.length; i++, idx++)
		{
			int bound = chars[i];
			targetArray[idx] = new String(chars, i + 1, bound).intern();
			i += bound;
		}
	}

	/**
	 * Has no effect.
	 */
	public static void clears() {
   }
}
