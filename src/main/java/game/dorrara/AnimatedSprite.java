/*
 * Animates one sprite at a fixed position by stepping through a table of frame numbers. run()
 * advances the frame every second tick and sets the inherited active flag each time the sequence
 * wraps, while paint() draws the frame's region of the sprite image. The static tables are filled
 * when the class loads.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite extends ActionBase {

	/**
	 * Image id for each sprite index, passed to AssetCache and used as the index into
	 * AnimatedSprite5's scale and offset tables.
	 */
	private static byte[] spriteIds;

	/**
	 * Frame numbers to show in order, one row per sprite index; the single row has eight steps.
	 */
	private static byte[][] frameSequences;

	private byte spriteIndex;

	private int frame;

	private int tick;

	public AnimatedSprite(int i, int j, int k) {
		mx = i;
		my = j;
		spriteIndex = 0;

	}

	/**
	 * The region's horizontal offset is the frame number times the sprite's scale, so frame 2 with
	 * scale 16 starts 32 pixels in.
	 */
	public final void paint(Graphics g) {
		AssetCache.drawSpriteRegion(g, spriteIds[spriteIndex], 0,	frameSequences[spriteIndex][frame] * AnimatedSprite5.scales[spriteIds[spriteIndex]],
				AnimatedSprite5.baseOffsets[spriteIds[spriteIndex]],
				AnimatedSprite5.scales[spriteIds[spriteIndex]], mx, my, 33);
	}

	public final void run() {
		tick += 1;
		// A frame lasts two ticks, so the eight-step sequence repeats every 16 ticks.
		if (tick % 2 == 0) {
			frame++;
			if (frame >= frameSequences[spriteIndex].length) {
				frame = 0;
				active = true;
			}
		}
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for any other value.
	 */
	private static int indexToValue(int i) {
		switch (i) {
		case 1: // '\001'
			return 1;

		case 2: // '\002'
			return 2;

		case 3: // '\003'
			return 3;

		case 4: // '\004'
			return 4;

		case 5: // '\005'
			return 5;
		}
		return 0;
	}
	public static void cinitclone() {
		spriteIds = new byte[] { 15 };
		frameSequences = new byte[][] { { 0, 1, 2, 1, 0, 1, 2, 0 } };
	}

	public static void clears() {
	}
	
	static {
		Static.regClass(21);
		cinitclone();
	}
}
