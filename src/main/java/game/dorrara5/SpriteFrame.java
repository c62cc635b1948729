/*
 * Decodes one sprite frame from a packed byte array made of two length-prefixed blocks: image
 * bytes, then a small metadata block that supplies the frame's draw offsets. A one-entry string
 * table, filled when the class loads, holds the text printed when decoding fails.
 */
package game.dorrara5;

import f.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class SpriteFrame {
	public SpriteFrame() {
	}
	public Image image;
	public int offsetX;
	public int offsetY;
	public int width;
	public int height;
	public long timestamp;
	public short index;
	/**
	 * Each block starts with a signed short byte count, and a negative count throws; any failure
	 * lands in the catch and leaves image null, so callers should check image before drawing.
	 */
	public final void load(byte[] b, int id) {
		DataInputStream dis;
		byte[] bf;
		try {
			(dis) = new DataInputStream(new ByteArrayInputStream(b));
			(bf) = new byte[dis.readShort()];
			dis.read(bf, 105 - 105, bf.length);
			// The offset expression evaluates to zero, so the whole buffer is decoded as one
			// image.
			this.image = Image.createImage(bf, 0x113 >> 0x0 ^ 0x113, (bf).length);
			DataInputStream dis2;
			(bf) = new byte[dis.readShort()];
			dis.read(bf, 525 - 95 ^ 0x1ae, bf.length);
			dis2 = new DataInputStream(new ByteArrayInputStream(bf));
			// Offsets are signed bytes, so each lies between -128 and 127.
			this.offsetX = dis2.readByte();
			this.offsetY = dis2.readByte();
			// These four bytes are read only to step past them and are not stored.
			dis2.readUnsignedByte();
			dis2.readUnsignedByte();
			dis2.readUnsignedByte();
			dis2.readUnsignedByte();
			// Size comes from the decoded image, not from the metadata block.
			this.width = this.image.getWidth();
			this.height = this.image.getHeight();
			dis.close();
			dis2.close();
		} catch (Exception e) {
			System.out.println(new StringBuffer(stringTable[0]).append(id).toString());
			this.image = null;
			e.printStackTrace();
		}
	}
	private static int lookupValue(int id) {
		switch (id) {
		case 1:
			return 0xc8 ^ 0xc9;
		case 2:
			return 222 - 220 ;
		case 3:
			return 0x67 ^ 0x64;
		case 4:
			return 0x174 ^ 0x170;
		case 5:
			return 0x242 ^ 0x247;
		default:
			return 208 - 208;
		}
	}

	// Unmasks the packed data and splits it into length-prefixed strings stored from out[offset].
	private static void decodeStrings(String stringData, int key, String[] out, int offset) {
		char[] chars = (stringData).toCharArray();
		for (int i = 186 - 65 ^ 0x79; i < chars.length; i++) {
			char mask;
			switch (i % 7) {
			case 0:
				mask = 0x5ac0;
				break;
			case 1:
				mask = 0x5ab9 ^ 0x27b;
				break;
			case 2:
				mask = 0x0468;
				break;
			case 3:
				mask = 0x63c4;
				break;
			case 4:
				mask = 0x249 ^ 0x6dbb;
				break;
			case 5:
				mask = 44550 - 258 ^ 0x56;
				break;
			default:
				mask = 0xa723;
				break;
			}

			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}

		for (int i = 0, ii = offset; i < chars.length;) {
			char length = (char) (chars[i]);
			i++;
			out[ii] = new String(chars, i, length).intern();
			i += length;
			ii++;
		}
	}
	private static String stringTable[];
	static {
		Static.regClass(2);
		cinitclone();
	}
	/**
	 * Runs from the static initializer after Static.regClass(2), so stringTable is filled before
	 * load can print its failure message.
	 */
	public static void cinitclone() {
		stringTable = new String[1];
		decodeStrings("", 0x2a12, stringTable, 0);
		// Filler statements; their results are never used.
		int i = 0x044f7af1;
	}
	public static void clears() {

	}
}
