/*
 * Parses a binary sprite sheet into frame rectangles, animations made of positioned frame parts, a
 * frame map, and four raw data blocks. drawAnimation then blits each part's rectangle from a
 * caller-supplied image. The imageIndex table, set in the static initializer, maps a slot number
 * to one of the four blocks for getImage and getFrameValue. Parse errors are printed and leave the
 * sheet only partly filled.
 */
package game.dorrara3;

import d.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet4 {
	private Vector animations;
	private Frame2[] frames;
	public byte[] frameMap;
	private Vector images;
	private static byte[] imageIndex;

	static {
		Static.regClass(133);
		cinitclone();
	}

	public static void cinitclone() {
		byte[] t = new byte[736 - 396 ^ 0x15d];
		t[515 - 254 ^ 0x107] = (byte) (768 - 767);
		t[241 - 238] = (byte) (0x278 ^ 0x27a);
		t[740 - 248 ^ 0x1e8] = (byte) (0x1b2 ^ 0x1b1);
		t[524 - 218 ^ 0x137] = (byte) (0x3a3 ^ 930);
		t[697 - 433 ^ 0x10e] = (byte) (0x22c ^ 557);
		t[0x1ff ^ 0x1f8] = (byte) (0x19c ^ 413);
		t[315 - 8 ^ 0x13b] = (byte) (356 - 355);
		imageIndex = t;
	}

	/**
	 * Layout: a byte frame count, then five unsigned bytes per frame. Next comes a short animation
	 * count, each animation being a byte part count and then two shorts and a byte per part. Then
	 * a short map size with one short per entry, cut down to a byte. Two bytes are skipped, and
	 * four blocks follow, each a byte length plus that many bytes. Counts are signed, so a count
	 * byte above 127 becomes negative. A negative count with new throws, and the exception is
	 * caught.
	 */
	public SpriteSheet4(byte[] data) {
		this.animations = new Vector();
		this.images = new Vector();
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			byte n = in.readByte();
			this.frames = new Frame2[n];
			for (int i = 300 - 27 ^ 273; i < n; i++) {
				this.frames[i] = new Frame2(in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte());
			}
			short animCount = in.readShort();
			for (int i = 997 - 997; i < animCount; i++) {
				byte m = in.readByte();
				Vector v = new Vector();
				for (int j = 468 - 468; j < m; j++) {
					v.addElement(new Message2(in.readShort(), in.readShort(), in.readByte()));
				}
				this.animations.addElement(new ItemList(v));
			}
			short mapSize = in.readShort();
			this.frameMap = new byte[mapSize];
			for (int i = 0x335 ^ 0x335; i < mapSize; i++) {
				this.frameMap[i] = (byte) in.readShort();
			}
			in.readByte();
			in.readByte();
			byte[] d = new byte[in.readByte()];
			// For a ByteArrayInputStream, read fills at most the bytes that remain, so a short
			// input leaves the tail of d zeroed.
			in.read(d);
			DataBlock dr = new DataBlock(d);
			this.images.addElement(dr);
			d = new byte[in.readByte()];
			in.read(d);
			dr = new DataBlock(d);
			this.images.addElement(dr);
			d = new byte[in.readByte()];
			in.read(d);
			dr = new DataBlock(d);
			this.images.addElement(dr);
			d = new byte[in.readByte()];
			in.read(d);
			dr = new DataBlock(d);
			this.images.addElement(dr);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final DataBlock getImage(int index) {
		// index goes through imageIndex, so it must fall within that table's length.
		return (DataBlock) this.images.elementAt(imageIndex[index]);
	}

	public final int getFrameValue(int index, int off) {
		DataBlock dr = (DataBlock) this.images.elementAt(imageIndex[off]);
		// An index past the block's end returns 0 instead of throwing. A negative index still
		// throws.
		if (index < dr.data.length) {
			return dr.data[index];
		}
		return 0;
	}

	public final void drawAnimation(Graphics g, int index, int x, int y, int transform, Image img) {
		// A null image draws nothing, so callers can pass an image that is not loaded yet.
		if (img == null) {
			return;
		}
		ItemList anim = (ItemList) this.animations.elementAt(index);
		try {
			for (int i = 0x36b ^ 875; i < anim.items.size(); i++) {
				Message2 r = (Message2) anim.items.elementAt(i);
				Frame2 f = this.frames[r.type];
				int xx = r.originX;
				// Mirror the part horizontally for the flipped transform
				if (transform == 957 - 955) {
					// Example: a part at originX 5 with width 10 becomes -15 and covers -15..-5,
					// the mirror of 5..15 about x.
					xx = -xx - f.width;
				}
				// Anchor 0 places each part by its top-left corner at the offset from (x, y).
				g.drawRegion(img, f.srcX, f.srcY, f.width, f.height, transform, xx + x, r.originY + y, 516 - 516);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private static int codeFor(int id) {
		switch (id) {
		case 1:
			return 632 - 433 ^ 0xc6;
		case 2:
			return 0x44 ^ 70;
		case 3:
			return 208 - 205;
		case 4:
			return 649 - 426 ^ 0xdb;
		case 5:
			return 836 - 374 ^ 0x1cb;
		default:
			return 333 - 182 ^ 0x97;
		}
	}

	public static void clears() {
	}
}
