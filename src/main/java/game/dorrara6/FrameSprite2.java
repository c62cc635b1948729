/*
 * Animated sprite whose frame sequences live in a static cache keyed by sprite id, filled by
 * loadFrames and read by drawAt, draw and update. Each update steps the frame index around the
 * sequence, and in its second half it shows any positive pendingValue once as floating text above
 * the sprite. Drawing pairs the cached sheet with an image taken from SpriteCache. After startTime
 * has passed and the index has wrapped back to zero, update sets anchorBaseX.
 */
package game.dorrara6;

import g.Static;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public final class FrameSprite2 extends Sprite2 {

	public short id;
	public long startTime = -1l;
	private byte frameIndex = 0;
	public int pendingValue;
	public byte slot;
	public int tick = 2000000000;

	/**
	 * Keys are the decimal string of the id, so the sheet loaded at array index i serves sprite id
	 * i; cinitclone creates the table before any lookup.
	 */
	private static Hashtable frameCache;

	public FrameSprite2(int spriteId) {
		this.pendingValue = 0;
		this.slot = 0;
		this.id = (short) spriteId;
	}

	public final void drawAt(Graphics g, int x, int y) {
		SpriteSheet4 sheet;
		if ((sheet = (SpriteSheet4) frameCache.get(new StringBuffer(String.valueOf(this.id)).toString())) != null) {
			SpriteEntry entry = null;
			
			// Ids below 301 use image id plus 8700, others plus 14100; for example id 12 reads
			// image 8712 and id 400 reads 14500.
			if (this.id < 301)
				entry = SpriteCache.getEntry((short) (this.id + 8700));
			else
				entry = SpriteCache.getEntry((short) (this.id + 14100));

			if (entry != null && entry.image != null) {
				// The sheet's remap array is the frame sequence, and the byte at the current index
				// picks the frame to draw.
				sheet.drawSequence(g, getFrameData(this.id)[this.frameIndex], x, y, 0,
					   entry.image);
			}
		}
	}

	public static void loadFrames(byte[][] frames) {
		for (int i = 0; i < frames.length; i++) {
			SpriteSheet4 sheet = new SpriteSheet4(frames[i]);
			frameCache.put(new StringBuffer(String.valueOf(i)).toString(), sheet);
		}
	}

	/**
	 * Returns the remap array of the cached sheet, or null when nothing was loaded for that id;
	 * update also uses it as the sequence length.
	 */
	private static byte[] getFrameData(int frameId) {
		SpriteSheet4 sheet;
		if ((sheet = (SpriteSheet4) frameCache.get(new StringBuffer(String.valueOf(frameId)).toString())) != null) {
			return sheet.remap;
		} else {
			return null;
		}
	}

	public final boolean isFinished() {
		if (this.startTime == -1l) {
			return false;
		} else {
			// Never finished before startTime is set; after that it is finished only once the
			// clock has reached startTime and the index sits at frame zero.
			return System.currentTimeMillis() - this.startTime >= 0l ? this.frameIndex == 0 : false;
		}
	}

	public final void update() {
		// Exceptions while stepping are swallowed so the finished check below still runs each
		// update.
		try {
			byte[] frames;
			if ((frames = getFrameData(this.id)) != null) {
				// The index wraps modulo the sequence length; with 4 frames it goes 0, 1, 2, 3, 0,
				// and the half test below fires from index 2.
				this.frameIndex = (byte) ((this.frameIndex + 1) % frames.length);
				if (this.frameIndex >= frames.length / 2 && this.pendingValue > 0) {
					MainCanvas.textOverlay.addText(new StringBuffer(strings[0]).append(this.pendingValue).toString(), 0, this.idX, this.idY - 15, 1, -2);
					// Clearing the value makes the floating text appear only once per assignment.
					this.pendingValue = 0;
				}
			}
		} catch (Exception e) {
		}

		if (this.isFinished()) {
			this.anchorBaseX = true;
		}

	}

	public final void draw(Graphics g) {
		SpriteSheet4 sheet;
		if ((sheet = (SpriteSheet4) frameCache.get(new StringBuffer(String.valueOf(this.id)).toString())) != null) {
			SpriteEntry entry = null;

			
			if (this.id < 301)
				entry = SpriteCache.getEntry((short) (this.id + 8700));
			else
				entry = SpriteCache.getEntry((short) (this.id + 14100));

			if (entry != null && entry.image != null) {
				sheet.drawSequence(g, getFrameData(this.id)[this.frameIndex], this.idX, this.idY, 0,
					   entry.image);
			}
		}
	}

	public final void onMove(short dx, short dy) {
	}

	private static String[] strings;

	private static int switchValue(int p0) {
		switch (p0) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

	// Unmasks the input, then splits it into length-prefixed strings stored from startIndex on.
	private static void decodeStrings(String input, int key, String[] out, int startIndex) {
		char[] operBuf = input.toCharArray();
		
		for (int i = 0; i < operBuf.length; i++) {
			int mask;
			switch (i % 7) {
				case 0: mask = 22156; break;
				case 1: mask = 22591; break;
				case 2: mask = 48897; break;
				case 3: mask = 18181; break;
				case 4: mask = 63635; break;
				case 5: mask = 47947; break;
				default: mask = 39682; break;
			}
			operBuf[i] ^= key ^ mask;
		}

		int pos = 0;
		int strIdx = startIndex;
		while (pos < operBuf.length) {
			int len = operBuf[pos++];
			out[strIdx++] = new String(operBuf, pos, len).intern();
			pos += len;
		}
	}

	static { 
		// Registers the class and then runs cinitclone, so the string table and frame cache exist
		// before any instance draws or updates.
		Static.regClass(145);
		cinitclone();
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 5713, strings, 0);
		"".toCharArray()[4] ^= 72;
		int seed = 0x5FCD5158;
		frameCache = new Hashtable<>();
	}

	public static void clears() {
	}
}
