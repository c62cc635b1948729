/*
 * Manages sprite images. A lazily created singleton restores saved sprite data from record stores
 * once and reports two counts through PacketSender. Static methods save sprite data, load a
 * 20-by-20 frame sheet and draw sprites by id. Every draw goes through getSpriteEntry, which
 * caches one FrameData per id in spriteCache and requests unknown ids from PacketSender. While an
 * entry's visible flag is set, an animated 18-pixel placeholder from sheet is drawn in place of
 * its image. The static initializer decodes the string table, creates entries and spriteCache, and
 * loads sheet before any other method runs.
 */
package dorrara;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.RecordStore;

import unnamed.Static;

public final class SpriteManager {

	private static SpriteManager instance;
	public static SpriteFrames currentImage;
	public static Vector entries;
	public static Hashtable spriteCache;
	private static Image sheet;
	/**
	 * Current row of the placeholder sheet, shared by every placeholder draw.
	 */
	private static byte frame = 0;
	private static String[] strings;
	
	/**
	 * Lets loadState run its body at most once per instance.
	 */
	private boolean loaded = false;

	public static SpriteManager getInstance() {
		return instance == null ? (instance = new SpriteManager()) : instance;
	}

	/**
	 * Deletes one record store, then rebuilds images from the sprite record and reports its match
	 * count under tag 2. It then reads the settings record and reports its count under tag 3. A
	 * missing record reports 0.
	 */
	public final void loadState() {
		if (!loaded) {
			try {
				// A failed delete, for example because the store does not exist, is ignored so
				// that loading continues.
				RecordStore.aeleteRecordStore(strings[1]);
			} catch (Exception ex) {
			}
			byte[] data = RecordStoreUtil.readRecord(strings[2]);
			int matchCount = 0;
			if (data == null) {
				matchCount = 0;
			} else {
				ByteArrayInputStream bais = new ByteArrayInputStream(data);
				DataInputStream dis = new DataInputStream(bais);
				byte[][] spriteData = null;
				try {
					// The layout matches saveState: a short-prefixed base block, a byte sprite
					// count, then for each sprite a short-prefixed block, a byte variant count and
					// short-prefixed variants, and finally a byte match count.
					int length = dis.readShort();
					byte[] buffer = new byte[length];
					dis.read(buffer);

					// readByte is signed, so a stored count of 200 reads as -56 and the loop runs
					// zero times.
					byte spriteCount = dis.readByte();
					for (int idx = 0; idx < spriteCount; idx++) {
						int bufferLen = dis.readShort();
						buffer = new byte[bufferLen];
						dis.read(buffer);

						int variantCount = dis.readByte();
						spriteData = new byte[variantCount][];
						for (int j = 0; j < variantCount; j++) {
							int varLen = dis.readShort();
							spriteData[j] = new byte[varLen];
							dis.read(spriteData[j]);
						}

						// Only this sprite's own block, not the base block, is paired with its
						// variants.
						addEntries(buffer, spriteData);
					}

					// If an IOException is thrown earlier, matchCount stays 0 and any images
					// already added remain in entries.
					matchCount = dis.readByte();
					dis.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			PacketSender.getInstance().sendByteByteAlt((byte) 2, matchCount);
			int userCount = 0;
			data = RecordStoreUtil.readRecord(strings[3]);
			if (data == null) {
				userCount = 0;
			} else {
				ByteArrayInputStream bais = new ByteArrayInputStream(data);
				DataInputStream dis = new DataInputStream(bais);
				try {
					// The layout matches saveSetting: a byte count, then a short length and that
					// many bytes, which are read and discarded.
					userCount = dis.readByte();
					int length = dis.readShort();
					byte[] buffer = new byte[length];
					dis.read(buffer);
					dis.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			PacketSender.getInstance().sendByteByteAlt((byte) 3, userCount);
			// The flag is set even when reading failed, so a second call sends nothing.
			loaded = true;
		}
	}

	/**
	 * Creates one Image per variant, each from the variant bytes combined with the shared block,
	 * and appends them to entries in variant order. An empty set adds nothing.
	 */
	private static void addEntries(byte[] bgData, byte[][] spriteSet) {
		int idx = 0;
		while (idx < spriteSet.length) {
			Image img = GameResources.createImageFromBytes(spriteSet[idx], bgData);
			entries.addElement(img);
			idx++;
		}
	}

	/**
	 * Writes the layout that loadState parses and also builds each sprite's images immediately.
	 * spriteSets is indexed together with spriteData, so it needs at least as many elements.
	 * Counts go into a single signed byte, so they read back correctly only up to 127.
	 */
	public static void saveState(byte matchCount, byte[] baseData, byte[][] spriteData, byte[][][] spriteSets) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeShort(baseData.length);
			dos.write(baseData);
			dos.writeByte(spriteData.length);
			for (int idx = 0; idx < spriteData.length; idx++) {
				dos.writeShort(spriteData[idx].length);
				dos.write(spriteData[idx]);

				dos.writeByte(spriteSets[idx].length);
				int j = 0;
				while (j < spriteSets[idx].length) {
					dos.writeShort(spriteSets[idx][j].length);
					dos.write(spriteSets[idx][j]);
					++j;
				}
				addEntries(spriteData[idx], spriteSets[idx]);
			}
			dos.writeByte(matchCount);
			// If any step throws, including addEntries, the exception is printed and the remaining
			// steps are skipped.
			RecordStoreUtil.writeRecord(strings[2], baos.toByteArray());
			dos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Decodes the whole byte array as one image and replaces currentImage with a view of it cut
	 * into 20-by-20 frames.
	 */
	public static void loadSheet(byte[] data) {
		Image img = Image.createImage(data, 0, data.length);
		currentImage = new SpriteFrames(img, 20, 20);
	}

	public static void saveSetting(byte matchCount, byte[] data) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeByte(matchCount);
			dos.writeShort(data.length);
			dos.write(data);
			RecordStoreUtil.writeRecord(strings[3], baos.toByteArray());
			dos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Advances the placeholder one 18-pixel row on ticks that are multiples of 5 and wraps at the
	 * number of whole rows. For example, a sheet 72 pixels high has 4 rows, so frame cycles 0, 1,
	 * 2, 3. Each placeholder drawn on such a tick advances it again.
	 */
	private static void advanceFrame() {
		if (Game.tick % 5 == 0) {
			frame = (byte) ((frame + 1) % (sheet.getHeight() / 18));
		}
	}

	/**
	 * An image taller than 25 pixels is treated as three stacked frames, cycled through flags
	 * every fifth tick. A 60-pixel image shows 20-pixel strips at y offsets 0, 20 and 40. A
	 * shorter image is drawn whole.
	 */
	public static void drawSprite(Graphics g, short id, int x, int y) {
		FrameData spriteData = getSpriteEntry(id);
		if (spriteData != null) {
			if (!spriteData.visible) {
				int width = spriteData.image.getWidth();
				int height = spriteData.image.getHeight();
				int rows = 1;
				if (height > 25) {
					height = height / 3;
					rows = 3;
				}
				if (Game.tick % 5 == 0) {
					spriteData.flags = (byte) ((spriteData.flags + 1) % rows);
				}
				g.drawRegion(spriteData.image, 0, spriteData.flags * height, width, height, 0, x, y,
						Graphics.HCENTER | Graphics.VCENTER);
			} else {
				g.drawRegion(sheet, 0, frame * 18, 18, 18, 0, x, y, Graphics.HCENTER | Graphics.VCENTER);
				advanceFrame();
			}
		}
	}

	/**
	 * Works like drawSprite, except that the caller's anchor applies to the real image. The
	 * placeholder is still centred.
	 */
	public static void drawSpriteEx(Graphics g, short id, int x, int y, int flags) {
		FrameData spriteData = getSpriteEntry(id);
		if (spriteData != null) {
			if (!spriteData.visible) {
				int width = spriteData.image.getWidth();
				int height = spriteData.image.getHeight();
				int rows = 1;
				if (height > 25) {
					height = height / 3;
					rows = 3;
				}
				if (Game.tick % 5 == 0) {
					spriteData.flags = (byte) ((spriteData.flags + 1) % rows);
				}
				g.drawRegion(spriteData.image, 0, spriteData.flags * height, width, height, 0, x, y, flags);
			} else {
				g.drawRegion(sheet, 0, frame * 18, 18, 18, 0, x, y,
						Graphics.HCENTER | Graphics.VCENTER);
				advanceFrame();
			}
		}
	}

	/**
	 * Always looks up entry 800 and draws at the fixed point (98, 95). It draws the whole image
	 * centred, or the placeholder there while the entry is marked visible.
	 */
	public static void drawIcon(Graphics g, short id, int x, int y) {
		FrameData icon = getSpriteEntry((short) 800);
		if (icon != null) {
			if (!icon.visible) {
				g.drawImage(icon.image, 98, 95, Graphics.HCENTER | Graphics.VCENTER);
			} else {
				g.drawRegion(sheet, 0, frame * 18, 18, 18, 0, 98, 95, Graphics.HCENTER | Graphics.VCENTER);
				advanceFrame();
			}
		}
	}

	/**
	 * Draws the whole image with the caller's anchor and no frame slicing. The placeholder is
	 * centred at x, y.
	 */
	public static void drawIconEx(Graphics g, short id, int x, int y, int flags) {
		FrameData icon = getSpriteEntry(id);
		if (icon != null) {
			if (!icon.visible) {
				g.drawImage(icon.image, x, y, flags);
			} else {
				g.drawRegion(sheet, 0, frame * 18, 18, 18, 0, x, y, Graphics.HCENTER | Graphics.VCENTER);
				advanceFrame();
			}
		}
	}

	/**
	 * The cache key is the decimal text of id. A first lookup stores a placeholder entry, requests
	 * the id and stamps the time in seconds. A later lookup resends the request only if the entry
	 * still has no image and more than 30 seconds have passed: for an entry created at 100 s, a
	 * lookup at 131 s resends and restamps 131. Only later lookups set frameIndex.
	 */
	public static FrameData getSpriteEntry(short id) {
		FrameData entry = (FrameData) spriteCache.get(String.valueOf(id));
		if (entry == null) {
			entry = new FrameData();
			entry.visible = true;
			spriteCache.put(String.valueOf(id), entry);
			PacketSender.getInstance().sendShortNew(id);
			entry.timestamp = (int) (System.currentTimeMillis() / 1000L);
		} else {
			if (entry.image == null && (System.currentTimeMillis() / 1000L - entry.timestamp) > 30L) {
				PacketSender.getInstance().sendShortNew(id);
				entry.timestamp = (int) (System.currentTimeMillis() / 1000L);
			}
			entry.frameIndex = (int) (System.currentTimeMillis() / 1000L);
		}
		return entry;
	}

	/**
	 * Returns 1 to 5 unchanged and maps anything else, such as 0, 9 or -1, to 0.
	 */
	private static int indexOrZero(int value) {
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
		default:
			return 0;
		}
	}

	// Decodes the packed string table: every char is XORed with the key and a
	// mask that repeats every 7 chars, then the text is split into entries that
	// each start with their length.
	private static void decodeStrings(String packed, int key, String[] out, int offset) {
		char[] chars = packed.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 55230;
				break;
			case 1:
				mask = 3411;
				break;
			case 2:
				mask = 47849;
				break;
			case 3:
				mask = 51949;
				break;
			case 4:
				mask = 32208;
				break;
			case 5:
				mask = 28002;
				break;
			default:
				mask = 47009;
				break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	/**
	 * Fills four slots. Entry 0 names the placeholder image resource, 1 the store that loadState
	 * deletes, 2 the sprite record and 3 the settings record.
	 */
	public static void cinitclone() {
		strings = new String[4];
		decodeStrings("", 4905, strings, 0);
		"".toCharArray()[8] ^= 3022;
		int seed = 0x229F1B9C;
		entries = new Vector();
		spriteCache = new Hashtable();
		frame = 0;
		try {
			// sheet is loaded only while it is still null. A failure leaves it null and is only
			// printed.
			if (sheet == null) {
				sheet = Image.createImage(strings[0]);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void clears() {
	}

	static {
		Static.regClass(63);
		cinitclone();
	}

}
