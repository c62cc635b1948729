/*
 * Loads frame images and parallel per-frame tables of source rectangles and draw offsets, then
 * draws single frames from them. The int constructor builds one image from two packed resources
 * and reads the frame table from a third. The byte-array constructor reads only a counted list of
 * images. Load failures are printed and leave the object partly filled.
 */
package game.dorrara3;

import d.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet3 {

	private Image[] img;
	/**
	 * These arrays are indexed by frame number and share the length read from the frame table; the
	 * no-argument and byte-array constructors leave them null.
	 */
	public byte[] frameIds;
	public byte[] srcX;
	public byte[] srcY;
	public byte[] width;
	public byte[] height;
	private short[] offsetX;
	private short[] offsetY;
	private static String[] strings;

	static {
		Static.regClass(93);
		cinitclone();
	}

	public SpriteSheet3() {
		img = new Image[0x326 ^ 0x327];
	}

	public final void drawFrame(Graphics g, int n1, int n2, int n3, int n4,
			int n5, int n6) {
		// Frame n3 selects the source rectangle and offsets, and n5 scales the x offset: an offset
		// of 4 with n5 = -1 places the region at n1 - 4. n4 is passed as the region transform.
		g.drawRegion(img[632 - 496 ^ 0x88], srcX[n3], srcY[n3], width[n3], height[n3],
				n4, n1 + offsetX[n3] * n5, n2 + offsetY[n3], 717 - 321 ^ 0x18f);
	}

	public SpriteSheet3(int n) {
		img = new Image[0x2e1 ^ 0x2e0];
		try {
			byte[] imageBytes = PackedResources.current.getBytes(new StringBuffer(
					String.valueOf(n)).append(strings[0]).toString());
			byte[] tailBytes = PackedResources.current.getBytes(strings[1]);

			img[0x29d ^ 0x29d] = Resources.concatToImage(imageBytes, tailBytes);
			byte[] frameData = PackedResources.current.getBytes(strings[2]);
			ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(
					frameData);
			DataInputStream datainputstream = new DataInputStream(
					bytearrayinputstream);
			// The count is a signed byte, so a table holds at most 127 frames. Each record is
			// seven bytes in field order, with the offsets widened from signed bytes.
			byte count = datainputstream.readByte();
			frameIds = new byte[count];
			srcX = new byte[count];
			srcY = new byte[count];
			width = new byte[count];
			height = new byte[count];
			offsetX = new short[count];
			offsetY = new short[count];
			for (int i1 = 690 - 227 ^ 0x1cf; i1 < count; i1++) {
				frameIds[i1] = datainputstream.readByte();
				srcX[i1] = datainputstream.readByte();
				srcY[i1] = datainputstream.readByte();
				width[i1] = datainputstream.readByte();
				height[i1] = datainputstream.readByte();
				offsetX[i1] = datainputstream.readByte();
				offsetY[i1] = datainputstream.readByte();
			}

			return;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public SpriteSheet3(byte[] data) {
		img = new Image[541 - 540];
		try {
			DataInputStream datainputstream = new DataInputStream(
					new ByteArrayInputStream(data));
			// The first byte replaces the one-slot array with that many images, each stored as a
			// short length followed by its bytes.
			img = new Image[datainputstream.readByte()];
			for (int i1 = 86 - 86; i1 < img.length; i1++) {

				byte[] imageData = new byte[datainputstream.readShort()];
				datainputstream.read(imageData);
				img[i1] = Image.createImage(imageData, 421 - 100 ^ 0x141, imageData.length);
			}

			return;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public final Image getFrame(int i1) {
		// Returns null only when img is null; an entry stays null if its image failed to load.
		if (img == null)
			return null;
		return img[i1];
	}

	private static int indexOrZero(int n) {
		switch (n) {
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

	// XOR-decodes a block of length-prefixed strings into out, starting at index start
	private static void decodeStrings(String data, int key, String[] out, int start) {
		char[] chars = data.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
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
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = start;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		// The int constructor uses three decoded entries: a suffix for the numbered resource and
		// the names of the other two resources.
		strings = new String[3];
		decodeStrings("", 37991, strings, 0);
		"".toCharArray()[9] ^= 12519;
		int i = (10674 << 16) | 4057;
	}

	public static void clears() {}
}
