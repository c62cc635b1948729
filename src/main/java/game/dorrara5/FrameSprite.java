/*
 * Plays a one-shot animation drawn from a shared strip image. Each update call counts a tick, and
 * every second tick moves to the next entry of the frame table. After the last entry it wraps to
 * frame 0 and sets done, which marks the sprite as finished.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class FrameSprite extends Widget {
	private byte frameRow = 0;
	private int frameIndex;
	private int tick;
	private static byte[] frameSequence;
	private static byte[][] frameTable;

	static {
		Static.regClass(21);
		cinitclone();
	}

	public static void cinitclone() {
		frameSequence = new byte[] { 15 };
		frameTable = new byte[][] { { 0, 1, 2, 1, 0, 1, 2, 0 } };
	}

	public FrameSprite(int x, int y, int variant) {
		this.posX = x;
		this.posY = y;
	}

	public final void paint(Graphics graphics) {
		// The frame table entry times the frame size from AnimatedSprite5 picks the strip offset,
		// so frame 2 is drawn two frame sizes into image frameSequence[frameRow].
		Resources.drawRegionImage(graphics, frameSequence[frameRow], 0, frameTable[frameRow][frameIndex] * AnimatedSprite5.frameSizeTable[frameSequence[frameRow]], AnimatedSprite5.offsetXTable[frameSequence[frameRow]], AnimatedSprite5.frameSizeTable[frameSequence[frameRow]], this.posX, this.posY, 33);
	}

	public final void update() {
		this.tick += 1;
		// Advance one frame every second tick; flag the sprite once the sequence has played out.
		if (this.tick % 2 == 0) {
			++this.frameIndex;
			// The table has eight entries, so frameIndex reaches 8 on tick 16. At that point the
			// sprite rewinds and reports done.
			if (this.frameIndex >= frameTable[this.frameRow].length) {
				this.frameIndex = 0;
				this.done = true;
			}

		}
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for anything else; for example, 7 gives 0.
	 */
	private static int indexOrZero(int index) {
		switch (index) {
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

	public static void clears() {}
}
