/*
 * A beam effect drawn as a line from a start point to a target, thickened by parallel copies with
 * a white core. The constructors pick width and fade timing; the sprite-to-sprite one also aims
 * above the target, starts a hit effect there and shows text with the value. Each update counts
 * the delays down and shrinks the width once fading begins, marking the effect done at zero width.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class RippleEffect extends Effect {
	
	private int angle;
	
	private int width;
	
	private int startX;
	
	private int startY;
	
	private int dx;
	
	private int dy;
	
	/**
	 * Updates left before the width starts shrinking.
	 */
	private int fadeDelay;
	
	/**
	 * -1 shows the beam at once; otherwise paint stays hidden until update takes it below zero.
	 */
	private int startDelay;
	
	public int targetX;
	
	public int targetY;
	
	private int[] colors;
	
	/**
	 * Only the first constructor sets this, from type, so type must be 0 to 2.
	 */
	private int colorIndex;
	
	private static String[] strings;
	
	static {
		Static.regClass(148);
		cinitclone();
	}
	
	public RippleEffect(MovingSprite from, MovingSprite to, int idX, int idY, int value,
		int type) {
		this.startDelay = -1;
		this.colors = new int[] { 16741818, 8388469, 7710463 };
		this.colorIndex = 0;
		this.startX = from.idX + idX;
		this.startY = from.idY + idY;
		this.targetX = to.idX;
		// Aims 28 pixels above the target sprite.
		this.targetY = to.idY - 28;
		this.dx = this.targetX - this.startX;
		this.dy = this.targetY - this.startY;
		this.angle = GameMath.angle(this.dx, this.dy);
		this.width = 6;
		this.colorIndex = type;
		to.resetSpeed();
		EffectList.addHitEffect(to.idX, to.idY + to.elevation - 10, 11);
		Game2.display.showText(new StringBuffer(strings[0]).append(value).toString(),
			0, to.idX, to.idY + to.elevation - 15, 1, -2);
	}
	
	public RippleEffect(int idX, int idY, int targetX, int targetY, int h, int type) {
		this.startDelay = -1;
		this.colors = new int[] { 16741818, 8388469, 7710463 };
		this.colorIndex = 0;
		this.startX = idX;
		this.startY = idY;
		this.targetX = targetX;
		this.targetY = targetY;
		this.dx = this.targetX - this.startX;
		this.dy = this.targetY - this.startY;
		this.angle = GameMath.angle(this.dx, this.dy);
		this.width = 2;
		this.fadeDelay = 40;
	}
	
	public RippleEffect(int idX, int idY, int targetX, int targetY, int h, int type, int duration) {
		this.startDelay = -1;
		this.colors = new int[] { 16741818, 8388469, 7710463 };
		this.colorIndex = 0;
		this.startX = idX;
		this.startY = idY;
		this.targetX = targetX;
		this.targetY = targetY;
		this.dx = this.targetX - this.startX;
		this.dy = this.targetY - this.startY;
		this.angle = GameMath.angle(this.dx, this.dy);
		this.width = 3;
		this.fadeDelay = 100;
		this.startDelay = duration;
	}
	
	/**
	 * With fadeDelay 40 and width 2: update 40 leaves width 1, update 41 width 0 and done. With
	 * fadeDelay 0 and width 6, done comes on update 6.
	 */
	public final void update() {
		if (this.startDelay >= 0) {
			this.startDelay -= 1;
		}
		if (this.fadeDelay >= 0) {
			this.fadeDelay -= 1;
		}
		if (this.fadeDelay <= 0) {
			this.width -= 1;
		}
		if (this.width <= 0) {
			this.done = true;
		}
	}
	
	public final void paint(Graphics g) {
		if (this.startDelay < 0) {
			// steep beams are widened sideways, flat ones up and down
			if ((this.angle > 60 && this.angle < 120)
				|| (this.angle > 240 && this.angle < 300)) {
				g.setColor(this.colors[this.colorIndex]);
				for (int i = 0; i < this.width; i++) {
					g.drawLine(this.startX + i, this.startY, this.startX + i + this.dx, this.startY + this.dy);
					g.drawLine(this.startX - i, this.startY, this.startX - i + this.dx, this.startY + this.dy);
				}
				g.setColor(16777215);
				for (int i = 0; i < this.width /
					2; i++) {
					g.drawLine(this.startX + i, this.startY, this.startX + i + this.dx, this.startY + this.dy);
					g.drawLine(this.startX - i, this.startY, this.startX - i + this.dx, this.startY + this.dy);
				}
			}
			else {
				g.setColor(this.colors[this.colorIndex]);
				for (int i = 0; i < this.width; i++) {
					g.drawLine(this.startX, this.startY + i, this.startX + this.dx, this.startY + this.dy + i);
					g.drawLine(this.startX, this.startY - i, this.startX + this.dx, this.startY + this.dy - i);
				}
				g.setColor(16777215);
				for (int i = 0; i < this.width /
					2; i++) {
					g.drawLine(this.startX, this.startY + i, this.startX + this.dx, this.startY + this.dy + i);
					g.drawLine(this.startX, this.startY - i, this.startX + this.dx, this.startY + this.dy - i);
				}
			}
		}
	}
	
	public final void onHit(int x, int y, int s, int l, byte type, MovingSprite me,
		MovingSprite sprite) {}
	
	public final void onEvent(int op) {}
	
	/**
	 * Shrinks outside update and, at zero width, drops this from both the display's effects and
	 * the pending list.
	 */
	public final void decay() {
		this.width -= 1;
		if (this.width <= 0) {
			if (Game2.display.effects.contains(this)) {
				Game2.display.effects.removeElement(this);
			}
			if (GameScreen.vEffectWillAdd.contains(this)) {
				GameScreen.vEffectWillAdd.removeElement(this);
			}
		}
	}
	
	/**
	 * Each character is XORed with key and one of seven masks chosen by its position modulo 7. The
	 * result is split into entries, each a length character followed by that many characters,
	 * which are interned into out from start: decoded characters 2, a, b give one entry "ab".
	 */
	private static void decodeStrings(String data, int key, String[] out, int start) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 46705;
					break;
				case 1:
					mask = 44554;
					break;
				case 2:
					mask = 31;
					break;
				case 3:
					mask = 29507;
					break;
				case 4:
					mask = 35073;
					break;
				case 5:
					mask = 28849;
					break;
				default:
					mask = 53388;
					break;
			}
			chars[i] ^= key ^ mask;
		}
		// each entry is a length character followed by that many characters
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
		strings = new String[1];
		decodeStrings("", 14014, strings, 0);
		"".toCharArray()[3] ^= 31877;
	}
	
	public static void clears() {
		
	}
}
