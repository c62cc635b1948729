/*
 * Caches sprite images by numeric id for drawing and keeps received sprite data in two records.
 * getSprite returns AnimFrame entries keyed by the id's decimal text. For an unknown id it creates
 * a visible entry and sends a request, and it asks again every 30 seconds while no image has
 * arrived. Draw methods show an entry's image, cycling stacked frames every fifth game frame;
 * while the entry is visible they show an 18-pixel frame from a shared sheet instead. The static
 * initializer builds the map, list and sheet, and loadFromStore replays stored data once and
 * reports both record types through PacketSender2.
 */
package game.dorrara3;

import d.Static;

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

public final class SpriteCache {
	private static SpriteCache instance;
	public static SpriteSheet6 animation;
	public static Vector sprites;
	public static Hashtable spriteMap;
	/**
	 * Set after both records are processed, so later calls on the same instance return at once.
	 */
	private boolean loaded = false;
	/**
	 * Row of the shared sheet drawn for visible entries, advanced by advanceFrame.
	 */
	private static byte frameIndex;
	private static Image sheet;

	public static void cinitclone() {
		// Slot 0 names the sheet image, slot 1 the store deleted on load, and slots 2 and 3 the
		// two records.
		strings = new String[4];
		decodeStrings("", 4905, strings, 0);
		"".toCharArray()[8] ^= 3022;
		int packed = 0x229F1B9C;
		try {
			sprites = new Vector();
			spriteMap = new Hashtable();
			frameIndex = 0;
			// The list and map are recreated on every call, but the sheet is loaded only while it
			// is still null.
			if (sheet != null)
				return;
			sheet = Image.createImage(strings[0]);

			return;
		} catch (Exception e) {
			// Any failure, such as an unloadable image, is printed and leaves sheet null.
			e.printStackTrace();
		}
	}

	public static SpriteCache getInstance() {
		if (instance == null) {
			instance = new SpriteCache();
		}
		return instance;
	}

	public final void loadFromStore() {
		if (!loaded) {
			byte[] spriteData;
			int saveType;
			DataInputStream dataInput = null;
		
			try {
				// A failed delete, for example when the store does not exist, is ignored.
				RecordStore.deleteRecordStore(strings[1]);
			} catch (Exception e) {
			}
		
			// Layout, matching saveSprites: short meta length and bytes, a byte group count, then
			// per group a short header length, header bytes, a byte frame count and each frame as
			// a short length plus bytes, ending with the type byte.
			if ((spriteData = SaveStore.readRecord(strings[2])) != null) {
				ByteArrayInputStream byteStream = new ByteArrayInputStream(spriteData);
				dataInput = new DataInputStream(byteStream);
				Object reader = null;
				saveType = 0;
				try {
					int metaLen = dataInput.readShort();
					byte[] metaData = new byte[metaLen];
					dataInput.read(metaData);
					// Counts are read back as signed bytes, so they round-trip only up to 127; a
					// larger count reads as negative and its loop runs zero times.
					int spriteCount = dataInput.readByte();
					for (int j = 0; j < spriteCount; j++) {
						int headerLen = dataInput.readShort();
						byte[] header = new byte[headerLen];
						dataInput.read(header);
						int frameCount = dataInput.readByte();
						byte[][] frames = new byte[frameCount][];
						for (int k = 0; k < frameCount; k++) {
							int frameLen = dataInput.readShort();
							frames[k] = new byte[frameLen];
							dataInput.read(frames[k]);
						}
						// Each group appends its frames to sprites, so list order follows record
						// order.
						loadSprites(header, frames);
					}
					// Any read failure before this byte leaves saveType at the 0 set above.
					saveType = dataInput.readByte();
					dataInput.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} else
				saveType = 0;
			// Reported with tag 2 whether or not the record existed, with 0 when it did not.
			PacketSender2.getInstance().sendByteIntPair((byte) 2, saveType);
			if ((spriteData = SaveStore.readRecord(strings[3])) != null) {
				ByteArrayInputStream byteStream = new ByteArrayInputStream(spriteData);
				dataInput = new DataInputStream(byteStream);
				Object reader = null;
				saveType = 0;
				try {
					// Read first, so a failure later in this record still reports the type already
					// read.
					saveType = dataInput.readByte();
					int animLen = dataInput.readShort();
					byte[] animData = new byte[animLen];
					dataInput.read(animData);
					dataInput.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			} else
				saveType = 0;
			// loaded is set only after both reports are sent.
			PacketSender2.getInstance().sendByteIntPair((byte) 3, saveType);
			loaded = true;
		}
	}

	/**
	 * Each frame is combined with the shared header by GameAssets, giving one list element per
	 * frame.
	 */
	private static void loadSprites(byte[] header, byte[][] frames) {
		for (int i = 0; i < frames.length; i++) {
			Image spriteImg = GameAssets.concatToImage(frames[i], header);
			sprites.addElement(spriteImg);
		}
	}

	/**
	 * frameGroups[i] holds the frames for headers[i]. Each group is appended to sprites while it
	 * is written, so saved sprites are usable without reloading.
	 */
	public static void saveSprites(byte saveType, byte[] metaData, byte[][] headers, byte[][][] frameGroups) {
		ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
		DataOutputStream dataOutput = new DataOutputStream(byteOutput);
		try {
			dataOutput.writeShort(metaData.length);
			dataOutput.write(metaData);
			dataOutput.writeByte(headers.length);
			for (int i = 0; i < headers.length; i++) {
				dataOutput.writeShort(headers[i].length);
				dataOutput.write(headers[i]);
				dataOutput.writeByte(frameGroups[i].length);
				for (int j = 0; j < frameGroups[i].length; j++) {
					dataOutput.writeShort(frameGroups[i][j].length);
					dataOutput.write(frameGroups[i][j]);
				}
				loadSprites(headers[i], frameGroups[i]);
			}
			// Written last, where loadFromStore expects it after all groups.
			dataOutput.writeByte(saveType);
			SaveStore.writeRecord(strings[2], byteOutput.toByteArray());
			dataOutput.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void loadAnimation(byte[] rawData) {
		animation = new SpriteSheet6(Image.createImage(rawData, 0, rawData.length), 20, 20);
	}

	/**
	 * Replaces the second record with idx, the data length as a short, and the data, which is the
	 * layout loadFromStore reads back.
	 */
	public static void saveRecord(byte idx, byte[] data) {
		ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
		DataOutputStream dataOutput = new DataOutputStream(byteOutput);
		try {
			dataOutput.writeByte(idx);
			dataOutput.writeShort(data.length);
			dataOutput.write(data);
			SaveStore.writeRecord(strings[3], byteOutput.toByteArray());
			dataOutput.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The sheet is a vertical strip of 18-pixel frames, so a 72-pixel-tall sheet cycles 0,1,2,3 on
	 * game frames divisible by 5. A sheet shorter than 18 pixels makes the divisor zero.
	 */
	private static void advanceFrame() {
		if (Game2.frame % 5 == 0) {
			frameIndex = (byte) ((frameIndex + 1) % (sheet.getHeight() / 18));
		}
	}

	/**
	 * Anchor 3 is HCENTER|VCENTER, so both the image and the sheet frame are centered on x,y.
	 */
	public static void drawSprite(Graphics graphics, short spriteId, int x, int y) {
		AnimFrame entry = getSprite(spriteId);
		if (entry == null)
			return;
		if (!entry.visible) {
			int width = entry.image.getWidth();
			int height = entry.image.getHeight();
			int frames = 1;
			// Images taller than 25 pixels count as three stacked frames: a 30x60 image gives
			// 20-pixel frames, and layer 1 draws rows 20 to 39.
			if (height > 25) {
				height /= 3;
				frames = 3;
			}
			// Each entry keeps its own layer; single-frame images stay at layer 0.
			if (Game2.frame % 5 == 0) {
				entry.layer = (byte) ((entry.layer + 1) % frames);
			}
			graphics.drawRegion(entry.image, 0, entry.layer * height, width, height, 0, x, y,
					3);
		} else {
			graphics.drawRegion(sheet, 0, frameIndex * 18, 18, 18, 0, x, y, 3);
			// Each visible entry drawn calls this, so several drawn in one qualifying game frame
			// each advance the shared index.
			advanceFrame();
		}

	}

	public static void drawSpriteFrame(Graphics graphics, short spriteId, int x, int y, int anchor) {
		AnimFrame entry = getSprite(spriteId);
		if (entry == null)
			return;
		if (!entry.visible) {
			int width = entry.image.getWidth();
			int height = entry.image.getHeight();
			int frames = 1;
			if (height > 25) {
				height /= 3;
				frames = 3;
			}
			if (Game2.frame % 5 == 0) {
				entry.layer = (byte) ((entry.layer + 1) % frames);
			}
			// Only the real image uses the caller's anchor; the sheet frame below stays centered.
			graphics.drawRegion(entry.image, 0, entry.layer * height, width, height, 0, x, y, anchor);
		} else {
			graphics.drawRegion(sheet, 0, frameIndex * 18, 18, 18, 0, x, y, 3);
			advanceFrame();
		}
	}

	public static void drawImage(Graphics gfx, short imgId, int x, int y) {
		// The id and position arguments are not read: this always looks up id 800 and draws
		// centered at 98,95.
		AnimFrame entry = getSprite((short) 800);
		if (entry == null)
			return;
		if (!entry.visible) {
			gfx.drawImage(entry.image, 98, 95, 3);
		} else {
			gfx.drawRegion(sheet, 0, frameIndex * 18, 18, 18, 0, 98, 95, 3);
			advanceFrame();
		}
	}

	public static void drawImageAt(Graphics graphics, short imageId, int x, int y, int anchor) {
		AnimFrame entry = getSprite(imageId);
		if (entry == null)
			return;
		if (!entry.visible) {
			// Draws the whole image without splitting it into frames.
			graphics.drawImage(entry.image, x, y, anchor);
		} else {
			graphics.drawRegion(sheet, 0, frameIndex * 18, 18, 18, 0, x, y, 3);
			advanceFrame();
		}
	}

	public static AnimFrame getSprite(short spriteId) {
		// Lookups and inserts build the same key, so id 12 is stored under "12".
		AnimFrame entry = (AnimFrame) spriteMap.get(new StringBuffer(String.valueOf(spriteId)).toString());
		if (entry == null) {
			// A new entry starts visible with no image, so draws show the shared sheet while
			// visible stays true.
			entry = new AnimFrame();
			entry.visible = true;
			spriteMap.put((new StringBuffer()).append(spriteId).toString(), entry);
			PacketSender2.getInstance().sendShortNoFlushJ(spriteId);
			entry.time = (int) (System.currentTimeMillis() / 1000L);
		} else {
			// Asks again only while the image is still null and more than 30 seconds have passed:
			// requested at 100, a call at 130 does nothing and one at 131 resends.
			if (entry.image == null && System.currentTimeMillis() / 1000L - entry.time > 30L) {
				PacketSender2.getInstance().sendShortNoFlushJ(spriteId);
				entry.time = (int) (System.currentTimeMillis() / 1000L);
			}

			// Stamped with the current second on every hit, but not when the entry is first
			// created.
			entry.index = (int) (System.currentTimeMillis() / 1000L);
		}
		return entry;
	}

	/**
	 * Returns 1 to 5 unchanged and 0 otherwise.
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

	// XOR-decodes the packed string table into target, starting at offset
	private static void decodeStrings(String packed, int key, String[] target, int offset) {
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
			target[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void clears() {}

	static {
		// cinitclone runs at class initialization, so the map, list and sheet exist before any
		// static lookup or draw.
		Static.regClass(63);
		cinitclone();
	}

	/**
	 * Without an initializer, this keeps the table set during the static block.
	 */
	private static String[] strings;

}
