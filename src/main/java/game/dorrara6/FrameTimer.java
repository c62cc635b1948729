/*
 * An animated sprite that finishes after a set number of seconds. It advances its frame every
 * second game tick and compares the wall clock with its deadline on each update.
 */
package game.dorrara6;

public final class FrameTimer extends SpriteAnimation3 {
	private int duration = -1;
	public long endTime = 0;

	public FrameTimer(int x, int y, int spriteId) {
		super(x, y, spriteId);
		this.endTime = 0;
	}

	public final void setDuration(int seconds) {
		this.duration = seconds;
		// Seconds are turned into an absolute millisecond deadline, and zero or a negative value
		// finishes the timer at once.
		this.endTime = System.currentTimeMillis() + this.duration * 1000;
		if (this.duration <= 0) this.finished = true;
	}

	public final boolean isActive() {
		// True only for sprite ids 20, 22, 23, 24, 25 and 27.
		return this.spriteId == 20
		|| this.spriteId == 22
		|| this.spriteId == 23
		|| this.spriteId == 24
		|| this.spriteId == 25
		|| this.spriteId == 27;
	}

	public final void update() {
		if (Game.frameTick % 2 == 0) {
			// Wraps by this sprite id's frame count, so the animation loops.
			this.frame = (this.frame + 1) % frames[this.spriteId].length;
		}
		if (System.currentTimeMillis() > this.endTime)
			this.finished = true;
	}

	public final void setPosition(int x, int y) {
		this.posX = x;
		this.posY = y;
	}

	private static int mapValue(int a) {
		switch (a) {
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
