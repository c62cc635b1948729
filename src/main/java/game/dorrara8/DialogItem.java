/*
 * Runs a short-lived particle effect: six particles are scattered around the anchor (x, y), and
 * each update ages them and respawns any whose timer has run out at a new random spot. After a
 * particle's fourth respawn, the effect removes itself from one of the EffectList lists. draw
 * picks each particle's frame from its timer and can add a looping overlay driven by tick.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public class DialogItem extends AnimatedSprite7 {

	private short[] xs;
	private short[] ys;
	private byte[] timers;
	private byte[] counts;
	public int imageIndex;
	private int speed;
	private int width;
	private int scale5;
	private boolean showTimer;
	// selects which effect list this instance is removed from
	private boolean pooled; 
	/**
	 * Starts at 0, because both XOR operands are equal; update then cycles it through 0 to 5.
	 */
	private int tick = 155 ^ 0x9b;

	public DialogItem(int s1, int s2, int imageIndex,
			int speed, int width, int scale5, boolean showTimer, boolean pooled) {
		this.showTimer = showTimer;
		this.width = width;
		this.scale5 = scale5;
		this.speed = speed;
		this.imageIndex = imageIndex;
		this.x = s1;
		this.y = s2;
		this.xs = new short[6];
		this.ys = new short[6];
		this.timers = new byte[6];
		this.counts = new byte[6];
		for (int i = 0; i < this.xs.length; i++) {
			this.xs[i] = (short) (s1 - 10 + Resources
					.nextRandom(20) - 10);
			this.ys[i] = (short) (s2 + Resources
					.nextRandom(20));
			this.timers[i] = (byte) Resources
					.nextRandom(6);
		}
		this.pooled = pooled;
	}

	public final void update() {
		for (int i = 0; i < this.xs.length; i++) {
			timers[i] += 1;
			// The timer is a byte, so the threshold speed * 3 is reached only while it is at most
			// 127. Reaching it respawns the particle and restarts its timer at a random value.
			if (timers[i] >= speed * 3) {
				xs[i] = (short) (x
						+ Resources.nextRandom(30) - 15);
				ys[i] = (short) (y
						+ Resources.nextRandom(14) + 3);
				timers[i] = (byte) Resources
						.nextRandom(6);
				counts[i] += 1;
				// A fourth respawn of any single particle removes the whole effect, and the pooled
				// flag picks which list it is removed from.
				if (counts[i] > 3) {
					if (!this.pooled)
						EffectList.frontEffects.removeElement(this);
					else
						EffectList.backEffects.removeElement(this);
				}
			}
		}
		tick += 1;
		if (tick >= 6) {
			tick = 0;
		}
	}

	public void draw(Graphics graphics) {
		for (int i = 0; i < 15 - 9; i++) {
			// The loop runs six times, once per particle. The source row is timers[i] / 3 *
			// scale5, so timers 0–2 use row 0 and timers 3–5 use row scale5.
			Resources.drawRegionSlot(graphics, imageIndex, 0, this.timers[i] / 3
					* this.scale5, this.width, scale5,
					this.xs[i], this.ys[i],
					Graphics.HCENTER | Graphics.BOTTOM);
		}
		if (showTimer) {
			// tick / 2 gives frames 0, 1 and 2 for tick values 0–5, which means source y 0, 38 or
			// 76 in slot 13.
			Resources.drawRegionSlot(graphics, 13, 0, tick / 2
					* 38, 58, 
					38, this.x, this.y
							- 3, Graphics.HCENTER | Graphics.VCENTER);

		}
	}

	private static int indexToScale(int index) {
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
		}
		return 0;
	}

}
