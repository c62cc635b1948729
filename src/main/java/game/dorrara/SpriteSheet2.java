/*
 * Parses a byte array into source rectangles, frames of positioned parts, an index table and eight
 * byte chunks, then draws frames as regions cut from an image. draw clips each part's rectangle to
 * the image and places it, mirrored when asked. Two static tables map a part and layer to one of
 * the eight chunks for getChunk and getIndex.
 */
package game.dorrara;

import b.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet2 {

    /**
     * One ItemGroup per frame, in file order; draw's index selects one.
     */
    private Vector frames = new Vector();

    /**
     * The eight ByteBlocks in load order, reached through chunkTables.
     */
    private Vector chunks = new Vector();

    /**
     * Source rectangles, indexed by each part's mode.
     */
    private ShortBox [] rects;

    private byte [] indices;

    private String label = "";

    // chunk index for each part, one row per table
    private static byte[][] chunkTables;

    private static String[] strings;

    static {
        Static.regClass(19);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 41179, strings, 0);
        // Row 0 maps the 13 parts to chunks 0 to 3, row 1 maps them to chunks 4 to 7.
        byte[][] tables = new byte[2][];
        int i = 0;
        byte[] aa = {
            (byte) 0, (byte) 0, (byte) 1, (byte) 2, (byte) 3, (byte) 1, (byte) 1,
            (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1
        };
        tables[i++] = aa;
        byte[] bb = {
            (byte) 4, (byte) 4, (byte) 5, (byte) 6, (byte) 7, (byte) 5, (byte) 5,
            (byte) 5, (byte) 5, (byte) 5, (byte) 5, (byte) 5, (byte) 5
        };
        tables[i] = bb;
        chunkTables = tables;
    }

    /**
     * For example, part 3 on layer 1 gives chunkTables[1][3] = 6, the seventh block read.
     */
    public final ByteBlock getChunk(int part, int layer) {
        return (ByteBlock) chunks.elementAt(chunkTables[layer][part]);
    }

    public final int getIndex(int index, int part, int layer) {
        ByteBlock dang = (ByteBlock) chunks.elementAt(chunkTables[layer][part]);
        // An index at or past the chunk's length yields 0 instead of throwing.
        return index < dang.data.length ? dang.data[index] : 0;
    }

    public final void draw(Graphics g, int index, int x, int y, int group, Image icon) {
		if (icon == null) {
			return;
		}

        // This lookup is outside the try, so a bad frame index throws to the caller.
        ItemGroup els = (ItemGroup) frames.elementAt(index);

		try {
			ItemGroup elemFrame2 = els;
			Vector Super = new Vector();
			int i;

			// Items are queued before extras, so extras are drawn later and paint over them.
			for (i = 0; i < elemFrame2.items.size(); ++i)
				Super.addElement(elemFrame2.items.elementAt(i));

			for (i = 0; i < elemFrame2.extras.size(); ++i)
				Super.addElement(elemFrame2.extras.elementAt(i));

			Vector numSubs = Super;
			for (i = 0; i < numSubs.size(); ++i) {
				PacketHeader el = (PacketHeader) numSubs.elementAt(i);
                
				ShortBox rect = this.rects[el.mode];
                int gx = el.xPos;
				boolean flipX = el.flagD == 1; // flip if mirror
					// newH, taken from endX, is the region width; newW, taken from endY, is its
					// height.
					int newX =  rect.startX,newY = rect.startY,newH = rect.endX,newW = rect.endY;
				
				// A start past the image edge falls back to 0 and an overlong size is cut, so
				// width 100, startX 90 and endX 20 give newH 10.
				if(newX > icon.getWidth()){
					newX = 0;
				}
				if (newY > icon.getHeight()){
					newY = 0;
				}
				
				if (newX + newH > icon.getWidth()){
					newH = icon.getWidth() - newX;
				}
				if (newY + newW >  icon.getHeight()){
					newW = icon.getHeight() - newY;
				}
				// Mirrors the placement about x, so xPos 5 with width 10 gives gx -15, covering
				// x-15 to x-5 instead of x+5 to x+15.
				if (group == 2) gx = -gx - newH; // reverse if flip sprite
				
				// group is the MIDP transform; flagD 1 turns it to 2 (mirror), or to 0 when group
				// is already 2, so the two mirrors cancel.
				g.drawRegion(icon, newX, newY, newH, newW, flipX ? (group == 2 ? 0 : 2) : group, x + gx, y + el.yPos, 0);

			}
		} catch (Exception e) {
			// Failures log strings[0] with label and the stack trace.
			System.out.println(new StringBuffer(strings[0]).append(label).toString());
			e.printStackTrace();
		}
	}

    public SpriteSheet2(byte[] bytes) {
        load(bytes);
    }

    /**
     * Reads in order: a byte rectangle count with five unsigned bytes per rectangle; a short frame
     * count, each frame a byte part count, then short, short, byte, flagD and flagE per part; a
     * short index count; then eight length-prefixed blocks. An exception is printed and leaves the
     * sheet filled only up to that point.
     */
    private void load(byte[] bytes) {
        try {
			DataInputStream dis;
			byte packetCount = (dis = new DataInputStream(new ByteArrayInputStream(bytes))).readByte();
			rects = new ShortBox[packetCount];
			int i;
			for (i = 0; i < packetCount; ++i)
				rects[i] = new ShortBox(dis.readUnsignedByte(), dis
						.readUnsignedByte(), dis.readUnsignedByte(), dis
						.readUnsignedByte(), dis.readUnsignedByte());
			short frameCount = dis.readShort();
			for (i = 0; i < frameCount; ++i) {
				byte flagCount = dis.readByte();
				Vector extras = new Vector();
				Vector items = new Vector();
				for (int j = 0; j < flagCount; ++j) {
					PacketHeader packetHeader = new PacketHeader(
							dis.readShort(),
							dis.readShort(),
							dis.readByte());
					packetHeader.flagD = dis.readByte();
					packetHeader.flagE = dis.readByte();
					// Parts with flagE 0 go to extras, all others to items.
					if (packetHeader.flagE == 0)
						extras.addElement(packetHeader);
					else
						items.addElement(packetHeader);
				}
				frames.addElement(new ItemGroup(extras, items));
			}
			short indexCount = dis.readShort();
			indices = new byte[indexCount];
			for (i = 0; i < indexCount; ++i)
				indices[i] = (byte) dis.readShort();
			byte size;
			byte[] data;
			// Block lengths are signed bytes, so each block holds at most 127 bytes.
			data = new byte[size = dis.readByte()];
			dis.read(data);
			ByteBlock ByteBlock = new ByteBlock(data);
			chunks.addElement(ByteBlock);
			byte[] data1;
			data1 = new byte[size = dis.readByte()];
			dis.read(data1);
			ByteBlock = new ByteBlock(data1);
			chunks.addElement(ByteBlock);
			byte[] data2;
			data2 = new byte[size = dis.readByte()];
			dis.read(data2);
			ByteBlock = new ByteBlock(data2);
			chunks.addElement(ByteBlock);
			byte[] data3;
			data3 = new byte[size = dis.readByte()];
			dis.read(data3);
			ByteBlock = new ByteBlock(data3);
			chunks.addElement(ByteBlock);
			byte[] data4;
			data4 = new byte[size = dis.readByte()];
			dis.read(data4);
			chunks.addElement(ByteBlock = new ByteBlock(data4));
			byte[] data5;
			data5 = new byte[size = dis.readByte()];
			dis.read(data5);
			ByteBlock = new ByteBlock(data5);
			chunks.addElement(ByteBlock);
			byte[] data6;
			data6 = new byte[size = dis.readByte()];
			dis.read(data6);
			ByteBlock = new ByteBlock(data6);
			chunks.addElement(ByteBlock);
			byte[] data7;
			data7 = new byte[size = dis.readByte()];
			dis.read(data7);
			ByteBlock = new ByteBlock(data7);
			chunks.addElement(ByteBlock);
		} catch (Exception localException1) {
			localException1.printStackTrace();
		}
	}

    // each entry is a length char followed by that many chars
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] cs = data.toCharArray();
        // The masks repeat every seven chars by position, and each is combined with key.
        for (int i = 0; i < cs.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 6686;
                    break;
                case 1:
                    mask = 33138;
                    break;
                case 2:
                    mask = 52607;
                    break;
                case 3:
                    mask = 34658;
                    break;
                case 4:
                    mask = 40875;
                    break;
                case 5:
                    mask = 6083;
                    break;
                default:
                    mask = 24987;
                    break;
            }
            cs[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < cs.length) {
            char len = cs[pos];
            pos++;
            out[index] = new String(cs, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void clears() {

    }

}
