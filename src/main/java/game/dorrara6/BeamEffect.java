/*
 * Draws a straight beam from a start point to an end point as a band of parallel lines with a
 * thinner core, then shrinks it away. Each constructor sets the width, hold time and delay. The
 * sprite-to-sprite one also resets the target's bounce, queues a hit effect and shows a label with
 * the hp value on the target. The coordinate ones hold the beam for 40 or 100 ticks. advance()
 * counts down the delay and the hold, then narrows the beam each tick, and sets active once the
 * width reaches zero.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class BeamEffect extends ParticleBase {

	private int startX;

	private int startY;

	private int width;

	/**
	 * Ticks the beam keeps its full width. The sprite constructor leaves it at 0, so that beam
	 * starts narrowing on its first advance.
	 */
	private int holdTicks;

	private int deltaX;

	private int deltaY;

	private int angle;

	/**
	 * -1 means no delay. draw() skips the beam while this is 0 or more.
	 */
	private int delay = -1;

	public int endX;

	public int endY;

	private int[] colors = { 16741818, 8388469, 7710463 };

	/**
	 * Indexes colors, so it must be 0 to 2 or draw throws.
	 */
	private int colorIndex = 0;

	public BeamEffect(Sprite owner, Sprite target, int dx, int dy, int hp,
			int elem) {
		this.startX = owner.idX + dx;
		this.startY = owner.idY + dy;
		this.endX = target.idX;
		// The beam ends 28 pixels above the target's idY, not at it.
		this.endY = target.idY - 28;
		this.deltaX = this.endX - this.startX;
		this.deltaY = this.endY - this.startY;
		this.angle = GeometryUtil.angleOf(this.deltaX, this.deltaY);
		this.width = 6;
		this.colorIndex = elem;
		target.resetBounce();

		EffectList.addToBack(target.idX, target.idY + target.shakeDelay - 10,
				11);

		// The label is strings[0] followed by hp, placed 15 pixels above the target's idY shifted
		// by its shakeDelay.
		Game.display.addLabel(new StringBuffer(strings[0]).append(hp)
				.toString(), 0, target.idX, target.idY
				+ target.shakeDelay - 15, 1, -2);
	}

	public BeamEffect(int effectX, int effectY, int srcX, int srcY, int a, int b) {
		this.colors = new int[] { 16741818, 8388469, 7710463 };
		this.colorIndex = 0;
		this.startX = effectX;
		this.startY = effectY;
		this.endX = srcX;
		this.endY = srcY;
		this.deltaX = this.endX - effectX;
		this.deltaY = this.endY - effectY;
		this.angle = GeometryUtil.angleOf(this.deltaX, this.deltaY);
		this.width = 2;
		this.holdTicks = 40;
	}

	public BeamEffect(int effectX, int effectY, int srcX, int srcY, int a,
			int b, int delay) {
		this.colors = new int[] { 16741818, 8388469, 7710463 };
		this.colorIndex = 0;
		this.startX = effectX;
		this.startY = effectY;
		this.endX = srcX;
		this.endY = srcY;
		this.deltaX = this.endX - effectX;
		this.deltaY = this.endY - effectY;
		this.angle = GeometryUtil.angleOf(this.deltaX, this.deltaY);
		this.width = 3;
		this.holdTicks = 100;
		this.delay = delay;
	}

	/**
	 * Example with holdTicks 40 and width 2: after 40 calls holdTicks is 0 and width is 1; after
	 * the 41st call width is 0 and active is set.
	 */
	public final void advance() {
		if (this.delay >= 0) {
			this.delay--;
		}
		if (this.holdTicks >= 0) {
			this.holdTicks--;
		}
		if (this.holdTicks <= 0) {
			this.width--;
		}
		if (this.width <= 0) {
			this.active = true;
		}
	}

	public final void setStage(int value) {
	}

	/**
	 * Narrows the beam by one per call and removes it from the lists only once the width is gone.
	 * The contains checks let it run whether or not the beam is in each list.
	 */
	public final void expire() {
		this.width--;
		if (this.width <= 0) {
			if (Game.display.effects3.contains(this)) {
				Game.display.effects3.removeElement(this);
			}
			if (MapScreen.effects2.contains(this)) {
				MapScreen.effects2.removeElement(this);
			}
		}
	}

	public final void spawn(int effectX, int effectY, int srcX, int srcY,
			byte srcType, Sprite attacker, Sprite defender) {
	}

	public final void draw(Graphics g) {
		if (this.delay >= 0) {
			return;
		}
		// steep beams are thickened horizontally, flat ones vertically
		if (this.angle > 60 && this.angle < 120 || this.angle > 240 && this.angle < 300) {
			g.setColor(this.colors[this.colorIndex]);
			// Each pass draws the line shifted i pixels both ways, so width 6 covers offsets -5 to
			// 5. The core loop below covers -2 to 2 in the second color.
			for (int i = 0; i < this.width; i++) {
				g.drawLine(this.startX + i, this.startY, this.startX + i + this.deltaX, this.startY
						+ this.deltaY);
				g.drawLine(this.startX - i, this.startY, this.startX - i + this.deltaX, this.startY
						+ this.deltaY);
			}
			g.setColor(16777774 - 559);
			for (int i = 0; i < this.width / 2; i++) {
				g.drawLine(this.startX + i, this.startY, this.startX + i + this.deltaX, this.startY
						+ this.deltaY);
				g.drawLine(this.startX - i, this.startY, this.startX - i + this.deltaX, this.startY
						+ this.deltaY);
			}
		} else {
			g.setColor(this.colors[this.colorIndex]);
			for (int i = 0; i < this.width; i++) {
				g.drawLine(this.startX, this.startY + i, this.startX + this.deltaX, this.startY
						+ this.deltaY + i);
				g.drawLine(this.startX, this.startY - i, this.startX + this.deltaX, this.startY
						+ this.deltaY - i);
			}
			g.setColor(16778052 - 837);
			for (int i = 0; i < this.width / 2; i++) {
				g.drawLine(this.startX, this.startY + i, this.startX + this.deltaX, this.startY
						+ this.deltaY + i);
				g.drawLine(this.startX, this.startY - i, this.startX + this.deltaX, this.startY
						+ this.deltaY - i);
			}
		}
	}

	private static String[] strings;

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 0x36BE, strings, 0);
		// indexes an empty array, so this always throws
		"".toCharArray()[3] ^= 31877;
	}

	static {
		// Registers the class with Static under 148 before strings is filled.
		Static.regClass(148);
		cinitclone();
	}

	public static void clears() {
	}

	// XOR-decodes a table of length-prefixed strings into buffer
	private static void decodeStrings(String txt, int i, String[] buffer,
			int bufferOffset) {
		char[] cstr = txt.toCharArray();
		int n, len, start;
		len = cstr.length;
		for (n = 0; n < len; ++n) {
			int mask;
			// The mask repeats every 7 character positions and is combined with the key i before
			// the XOR.
			switch (n % 7) {
			case 0:
				mask = 0xB671;
				break;

			case 1:
				mask = 0xAE0A;
				break;

			case 2:
				mask = 0x1F;
				break;

			case 3:
				mask = 0x7343;
				break;

			case 4:
				mask = 0x8901;
				break;

			case 5:
				mask = 0x70B1;
				break;

			default:
				mask = 0xD08C;
				break;
			}
			cstr[n] ^= i ^ mask;
		}
		start = 0;
		n = bufferOffset;
		while (start < len) {
			// Each entry is one length character followed by that many characters. buffer needs a
			// slot for every entry from bufferOffset on.
			int charLen = (int) cstr[start++];
			buffer[n] = new String(cstr, start, charLen).intern();
			start += charLen;
			++n;
		}
	}
}
