/*
 * Parses a packed binary blob into source rectangles, frame groups of placed records, a byte
 * lookup table and eight raw buffers, read in one fixed order. getImage and getValue pick a buffer
 * through a static two-row index table built at class load. drawGroup draws one frame group from a
 * caller-supplied image, clipping each source rectangle to it and mirroring positions when asked.
 */
package game.dorrara7;

import h.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet {
	public SpriteSheet(byte[] bData) { load(bData); }

	/**
	 * Reads must follow the blob's layout exactly; any exception prints a trace and leaves the
	 * sheet partly filled.
	 */
	private void load(byte[] bData) {
		try {
			DataInputStream dIn = new DataInputStream(new ByteArrayInputStream(bData));

			// Each rectangle is five unsigned bytes, passed to Rect in stream order.
			byte numRects = dIn.readByte();
			regions = new Rect[numRects];

			for (int i = 0; i < numRects; i++) {
				regions[i] = new Rect(dIn.readUnsignedByte(),
					dIn.readUnsignedByte(),
					dIn.readUnsignedByte(),
					dIn.readUnsignedByte(),
					dIn.readUnsignedByte());
			}

			// Per frame, a byte gives the record count; each record is two shorts, a byte, then
			// active and flags bytes.
			short numFrames = dIn.readShort();
			for (int i = 0; i < numFrames; i++) {
				byte count = dIn.readByte();
				Vector ren = new Vector(),
					fx  = new Vector();
				for (int j = 0; j < count; j++) {
					DataRecord fp = new DataRecord(dIn.readShort(), dIn.readShort(), dIn.readByte());
					fp.active = dIn.readByte();
					fp.flags     = dIn.readByte();
					// Flags zero goes to the first list given to EntryGroup, any other value to
					// the second.
					if (fp.flags == 0) { ren.addElement(fp); }
					else               { fx .addElement(fp); }
				}
				frames.addElement(new EntryGroup(ren, fx));
			}

			short numAniCol = dIn.readShort();
			lookup = new byte[numAniCol];
			for (int i = 0; i < numAniCol; i++) {
				// Only the low byte of each short is kept, e.g. 0x0105 becomes 5.
				lookup[i] = (byte)dIn.readShort();
			}

			// Each of the eight buffers has a one-byte length prefix; their order fixes the
			// positions 0 to 7 that indexTable refers to.
			byte[] imgBuf = new byte[dIn.readByte()];
			dIn.read(imgBuf);
			ByteHolder bhNormal = new ByteHolder(imgBuf);
			images.addElement(bhNormal);

			imgBuf = new byte[dIn.readByte()];
			dIn.read(imgBuf);
			ByteHolder bhBlue = new ByteHolder(imgBuf);
			images.addElement(bhBlue);

			imgBuf = new byte[dIn.readByte()];
			dIn.read(imgBuf);
			ByteHolder bhRepel = new ByteHolder(imgBuf);
			images.addElement(bhRepel);

			imgBuf = new byte[dIn.readByte()];
			dIn.read(imgBuf);
			ByteHolder bhDark = new ByteHolder(imgBuf);
			images.addElement(bhDark);

			imgBuf = new byte[dIn.readByte()];
			dIn.read(imgBuf);
			ByteHolder bhNight = new ByteHolder(imgBuf);
			images.addElement(bhNight);

			imgBuf = new byte[dIn.readByte()];
			dIn.read(imgBuf);
			ByteHolder bhYellow = new ByteHolder(imgBuf);
			images.addElement(bhYellow);

			imgBuf = new byte[dIn.readByte()];
			dIn.read(imgBuf);
			ByteHolder bhGreen = new ByteHolder(imgBuf);
			images.addElement(bhGreen);

			imgBuf = new byte[dIn.readByte()];
			dIn.read(imgBuf);
			ByteHolder bhOrange = new ByteHolder(imgBuf);
			images.addElement(bhOrange);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final ByteHolder getImage(int i, int j)
	{
		// getImage(2, 1) reads indexTable[1][2] = 5, the sixth buffer.
		return (ByteHolder) images.elementAt(indexTable[j][i]);
	}

	/**
	 * Chooses the buffer as getImage(j, k) does; indexes past its end yield 0.
	 */
	public final int getValue(int i, int j, int k)
	{
		ByteHolder bytedata = (ByteHolder) images.elementAt(indexTable[k][j]);
		if (i < bytedata.data.length)
		{
			return bytedata.data[i];
		}
		return 0;
	}
	
	/**
	 * Codes 1 to 5 come back unchanged; any other value gives 0.
	 */
	private static int mapIndex(int code) {
		switch (code) {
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

	public final void drawGroup(Graphics g, int gId, int x, int y, int trans, javax.microedition.lcdui.Image sprite) {
		if (sprite == null) { return; }

		EntryGroup fr = (EntryGroup)frames.elementAt(gId);
		try {
			EntryGroup fr2 = fr;
			// Secondary records are listed before items, so items are drawn over them.
			Vector fr3 = new Vector();
			for (int k = 0; k < fr2.secondary.size(); k++)
				fr3.addElement(fr2.secondary.elementAt(k));

			for (int k = 0; k < fr2.items.size(); k++)
				fr3.addElement(fr2.items.elementAt(k));
			Vector v = fr3;
			for (int c = 0; c < v.size(); c++) {
				DataRecord  fp = (DataRecord)v.elementAt(c);
				// The record's kind selects the rectangle; left and top are the source offset,
				// right and bottom serve as width and height.
				Rect   r  = regions[fp.kind];

				int yndx = fp.posX;
				int w = r.right;
				int h = r.bottom;
				int imgdx = r.left;
				int imgdy = r.top;

				// An offset past the image edge resets to 0 and the size is cut to fit, e.g. left
				// 40, width 30 on a 60-wide image gives width 20.
				if (imgdx > sprite.getWidth()) { imgdx = 0; }
				if (imgdy > sprite.getHeight()) { imgdy = 0; }
				if (imgdx + w > sprite.getWidth()) { w = sprite.getWidth() - imgdx; }
				if (imgdy + h > sprite.getHeight()) { h = sprite.getHeight() - imgdy; }

				// Mirroring flips the x offset around the anchor: posX 5, width 10 gives -15, so
				// the part ends 5 pixels left of x.
				if (trans == 2) { yndx = -yndx - w; }
				// active parts are drawn with the mirroring opposite to the group's
				int trans2 = fp.active == 1 ?
					(trans == 2
						? 0
						: 2)
					: trans;

				g.drawRegion(sprite, imgdx, imgdy, w, h, trans2,
					x + yndx, y + fp.posY, 0);
			}
		} catch (Exception e) {
			// A failure here skips every remaining record of the group.
			System.out.println(strings[0]+name);
			e.printStackTrace();
		}
	}
	
	/**
	 * Called from the static initializer, so indexTable exists before any instance method reads
	 * it.
	 */
	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 41179, strings, 0);
		// image index per (slot, variant)
		byte[][] table = new byte[2][];
		// Row 0 uses buffers 0 to 3 and row 1 buffers 4 to 7; columns 5 to 12 repeat column 2's
		// buffer.
		table[0] = new byte[] {0, 0, 1, 2, 3, 1, 1, 1, 1, 1, 1, 1, 1};
		table[1] = new byte[] {4, 4, 5, 6, 7, 5, 5, 5, 5, 5, 5, 5, 5};
		indexTable = table;
	}
	
	public static void clears() {
	}

	/**
	 * Each char is XORed with key and a mask chosen by its position modulo 7; the result is split
	 * into entries stored from out[start].
	 */
	private static void decodeStrings(String obf, int key, String[] out, int start) {
		char[] data = obf.toCharArray();
		for (int i = 0; i < data.length; i++) {
			int mask;
			switch (i % 7) {
				case 0: mask = 6686; break;
				case 1: mask = 33138; break;
				case 2: mask = 52607; break;
				case 3: mask = 34658; break;
				case 4: mask = 40875; break;
				case 5: mask = 6083; break;
				default: mask = 24987; break;
			}
			data[i] ^= key ^ mask;
		}
		
		// each entry is a length char followed by that many chars
		int pos = 0;
		int idx = start;
		while (pos < data.length) {
			int len = data[pos++];
			out[idx++] = new String(data, pos, len).intern();
			pos += len;
		}
	}

	private static String[] strings;

	static {
		// Registration runs before the tables are built.
		Static.regClass(19);
		cinitclone();
	}

	private static byte[][] indexTable;

	/**
	 * Indexed by each record's kind.
	 */
	private Rect[]      regions;
	private byte[] lookup;
	/**
	 * Holds one EntryGroup per frame, indexed by the group id passed to drawGroup.
	 */
	private Vector frames = new Vector();
	private Vector images = new Vector();

	private String name = "";
}
