/*
 * Moves a game object toward a target point, covering a quarter of the remaining distance each
 * update, with a bounce offset that rises and falls. setStart and reset begin a move in state 2 or
 * state 1. Only a state-2 move sets connectState when it arrives. Separately, update() sets
 * connectState after a time limit that depends on frameIndex2 and level, timed from setLevel or
 * reset.
 */
package game.dorrara3;

import d.Static;

public abstract class MovingEntity extends GameObject {

	public short level;

	public boolean active = false;

	private int state;

	private short startX, startY;

	public short delay;

	private short acceleration;

	private static short maxSpeed;

	private long startTime;

	static {
		Static.regClass(211);
		cinitclone();
	}

	public static void cinitclone() {
		maxSpeed = (short) 6;
	}

	public final void setLevel(short level) {
		this.level = level;
		startTime = System.currentTimeMillis();
	}

	public final void setStart(short startX, short startY) {
		this.startX = startX;
		this.startY = startY;
		state = 2;
		delay = (short) 0;
		acceleration = maxSpeed;
	}

	public final void reset(short idX, short idY, short x, short y) {
		this.idX = idX;
		this.idY = idY;
		startX = x;
		startY = y;
		state = 1;
		delay = (short) 0;
		acceleration = maxSpeed;
		startTime = System.currentTimeMillis();
	}

	public final void setPosition(short idX, short idY2) {
		this.idX = idX;
		idY = (short)(idY2 - 4
				+ Game2.random.nextInt() % 8);
	}

	public final void update() {
		long time = System.currentTimeMillis();
		// Frame values 3 and 6 time out after 25 s. Value 4 times out after 60 s at level 10 or
		// more, else after 15 s.
		if (frameIndex2 == 3 || frameIndex2 == 6) {
			if (time - startTime > 25000L) {
				connectState = true;
			}
		} else if (frameIndex2 == 4) {
			int delay = 0;
			if (level >= 10) {
				delay = 60000;
			} else {
				delay = 15000;
			}
			if (time - startTime > delay) {
				connectState = true;
			}
		}
		if (state == 1 || state == 2) {
			// The shift moves a quarter of the gap. With idX 0 and startX 100, it goes 25, then
			// 43.
			idX += (short) ((startX - idX) >> 2);
			idY += (short) ((startY - idY) >> 2);
			// With acceleration starting at 6, delay runs 6, 11, 15, 18, 20, 21, 21, 20, 18, 15,
			// 11, 6, 0, then stops changing once acceleration reaches -7.
			if (acceleration >= -maxSpeed) {
				delay += acceleration;
				acceleration -= 1;
			}
			int dx = MathUtil.absValue(idX - startX);
			int dy = MathUtil.absValue(idY - startY);
			// snap to the target once close enough and the bounce has settled
			if ((dx < 4 || dy < 4) && delay <= 1) {
				idX = startX;
				idY = startY;
				delay = 0;
				acceleration = 0;
				if (state == 2) {
					connectState = true;
				}
				state = 0;
			}
		}
	}

	public boolean isDone() {
		return true;
	}

	public final boolean isActive() {
		return true;
	}

	private static int constantFor(int index) {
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

	public static void clears() {
	}

}
