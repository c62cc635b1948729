/*
 * Sprite built from a binary blob holding rectangle regions, animation frames of positioned
 * entries, a byte index table and eight sheet payloads. drawFrame takes each entry of a frame,
 * looks up its region, clamps it to the supplied Image and draws it with drawRegion. Sheet
 * payloads are chosen through a static two-row table keyed by color set and group index. The
 * static initializer fills that table and the string table before any instance exists. A load
 * error is printed, and the object keeps whatever was read up to that point.
 */
package game.dorrara5;

import f.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite {

	// ── animation data ────────────────────────────────────────────────────────
	private Vector                   frames    = new Vector();
	private byte[]                   indices;
	private ShortRect[] regions;

	// ── sprite-sheet pages ────────────────────────────────────────────────────
	private Vector                   images    = new Vector();

	// Lookup into images, indexed by [colorSet][groupIndex].
	private static byte[][]          sheetIndex;

	// Strings decoded at class initialisation.
	private static String[]          strings;

	// ── debug tag ─────────────────────────────────────────────────────────────
	private String                   tag = "";

	static {
		Static.regClass(19);
		cinitclone();
	}

	/**
	 * Being public, this can also be called later, which replaces both static arrays with new
	 * ones.
	 */
	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 41179, strings, 0);
		int mask = 974151105;
		// Row 0 maps group indices 0 to 12 onto payloads 0 to 3, and row 1 maps them onto payloads
		// 4 to 7; for example getImage(3, 1) reads sheetIndex[1][3] = 6 and returns the seventh
		// payload, while a group above 12 or a color set above 1 throws.
		sheetIndex = new byte[][]{
			{ 0, 0, 1, 2, 3, 1, 1, 1, 1, 1, 1, 1, 1 },
			{ 4, 4, 5, 6, 7, 5, 5, 5, 5, 5, 5, 5, 5 },
		};
	}

	public Sprite(byte[] data) {
		this.load(data);
	}

	private void load(byte[] data) {
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));

			// ── regions ───────────────────────────────────────────────────────
			byte count = in.readByte();
			// The count is a signed byte, so a stored value of 128 or more reads as negative; the
			// array allocation then throws, and the catch below leaves regions null and nothing
			// else read.
			this.regions = new ShortRect[count];
			for (int i = 0; i < count; ++i) {
				// Each region is five unsigned bytes, each in 0 to 255, passed in the order the
				// ShortRect constructor takes them.
				this.regions[i] = new ShortRect(
					in.readUnsignedByte(), in.readUnsignedByte(),
					in.readUnsignedByte(), in.readUnsignedByte(),
					in.readUnsignedByte()
				);
			}

			// ── animation frames ──────────────────────────────────────────────
			short frameCount = in.readShort();
			// Each frame is a signed byte entry count followed by seven-byte entries: two shorts,
			// a byte, then the visible and lock flag bytes.
			for (int i = 0; i < frameCount; ++i) {
				byte entryCount = in.readByte();
				Vector regular  = new Vector();
				Vector locked   = new Vector();
				for (int j = 0; j < entryCount; ++j) {
					SpriteInfo entry = new SpriteInfo(in.readShort(), in.readShort(), in.readByte());
					entry.visibleFlag = in.readByte();
					entry.lockFlag    = in.readByte();
					// Entries with a lock flag of 0 go in the first list given to EntityGroup, and
					// all others go in the second, whatever their order in the data.
					if (entry.lockFlag == 0) {
						regular.addElement(entry);
					} else {
						locked.addElement(entry);
					}
				}
				this.frames.addElement(new EntityGroup(regular, locked));
			}

			// ── index table ───────────────────────────────────────────────────
			short indexCount = in.readShort();
			this.indices = new byte[indexCount];
			for (int i = 0; i < indexCount; ++i) {
				// Values are stored as shorts but kept as bytes, so 300 becomes 44 and 200 becomes
				// -56.
				this.indices[i] = (byte)in.readShort();
			}

			// ── sprite sheets ─────────────────────────────────────────────────
			byte[] sheetData;
			// These eight payloads must stay in this order because sheetIndex refers to them by
			// position 0 to 7; each has a signed byte length prefix, so a payload can hold at most
			// 127 bytes.
			sheetData = new byte[in.readByte()]; in.read(sheetData); images.addElement(new Payload(sheetData));
			sheetData = new byte[in.readByte()]; in.read(sheetData); images.addElement(new Payload(sheetData));
			sheetData = new byte[in.readByte()]; in.read(sheetData); images.addElement(new Payload(sheetData));
			sheetData = new byte[in.readByte()]; in.read(sheetData); images.addElement(new Payload(sheetData));
			sheetData = new byte[in.readByte()]; in.read(sheetData); images.addElement(new Payload(sheetData));
			sheetData = new byte[in.readByte()]; in.read(sheetData); images.addElement(new Payload(sheetData));
			sheetData = new byte[in.readByte()]; in.read(sheetData); images.addElement(new Payload(sheetData));
			sheetData = new byte[in.readByte()]; in.read(sheetData); images.addElement(new Payload(sheetData));
		}
		catch (Exception e) { e.printStackTrace(); }
	}

	// ── public API ────────────────────────────────────────────────────────────

	public final Payload getImage(int groupIndex, int colorSet) {
		return (Payload)images.elementAt(sheetIndex[colorSet][groupIndex]);
	}

	public final int getPixel(int pixelIndex, int groupIndex, int colorSet) {
		Payload image = (Payload)images.elementAt(sheetIndex[colorSet][groupIndex]);
		// An index past the end gives 0 instead of throwing; for a 10-byte payload, index 12
		// returns 0, but a negative index still throws.
		return pixelIndex < image.frames.length ? image.frames[pixelIndex] : 0;
	}

	/**
	 * Draws frame {@code frameIdx} from the given texture onto {@code g} at ({@code x}, {@code y}).
	 *
	 * @param frameIdx animation frame number
	 * @param x        screen x
	 * @param y        screen y
	 * @param flipH    drawRegion transform; 2 also mirrors the entry offsets horizontally
	 * @param atlas    texture; pass null to skip drawing
	 */
	public final void drawFrame(Graphics g, int frameIdx, int x, int y, int flipH, Image atlas) {
		if (atlas == null) {
			return;
		}
		EntityGroup frame = (EntityGroup)this.frames.elementAt(frameIdx);
		try {
			// Secondary entries are queued first, so the regular entries are drawn over them.
			Vector entries = new Vector();
			for (int i = 0; i < frame.secondary.size(); ++i) {
				entries.addElement(frame.secondary.elementAt(i));
			}
			for (int i = 0; i < frame.entries.size(); ++i) {
				entries.addElement(frame.entries.elementAt(i));
			}
			for (int i = 0; i < entries.size(); ++i) {
				SpriteInfo entry  = (SpriteInfo)entries.elementAt(i);
				ShortRect  region = this.regions[entry.kind];
				int px = entry.posX;
				int rw = region.width;
				int rh = region.height;
				int rx = region.x;
				int ry = region.y;
				// A region that starts past the atlas edge restarts at 0, and one that runs past
				// the edge is cut short: with an atlas width of 100, x of 90 and width of 20, only
				// 10 columns are drawn.
				if (rx > atlas.getWidth())  { rx = 0; }
				if (ry > atlas.getHeight()) { ry = 0; }
				if (rx + rw > atlas.getWidth())  { rw = atlas.getWidth()  - rx; }
				if (ry + rh > atlas.getHeight()) { rh = atlas.getHeight() - ry; }
				if (flipH == 2) {
					// This mirrors the offset around x: with posX 5 and width 10, px becomes -15,
					// so the region covers x-15 to x-5 instead of x+5 to x+15.
					px = -px - rw;
				}
				// A visible flag of 1 inverts the mirroring, using transform 2 normally and 0 when
				// the frame is flipped; anchor 0 places the region by its top-left corner.
				g.drawRegion(atlas, rx, ry, rw, rh, entry.visibleFlag == 1 ? (flipH == 2 ? 0 : 2) : flipH, x + px, y + entry.posY, 0);
			}
		}
		catch (Exception e) {
			// Any failure stops the remaining entries of this frame, and the message printed
			// includes the tag to identify the sprite.
			System.out.println(new StringBuffer(strings[0]).append(this.tag).toString());
			e.printStackTrace();
		}
	}

	private static int codeFor(int value) {
		switch (value) {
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

	// Each decoded entry is a length char followed by that many chars.
	private static void decodeStrings(String source, int key, String[] out, int offset) {
		// Each char is XORed with the key and with one of seven masks chosen by its position, and
		// the result is then split into length-prefixed strings.
		char[] chars = source.toCharArray();
		for (int i = 0; i < chars.length; ++i) {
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
			chars[i] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		// Strings are interned and stored from offset onward, so out must have room for every
		// entry, or an ArrayIndexOutOfBoundsException is thrown.
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void clears() {
	}

}
