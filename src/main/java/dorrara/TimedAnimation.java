/*
 * Animated sprite that cycles its frames every second tick and reports finished once a wall-clock
 * deadline from setDuration has passed.
 */
package dorrara;

public final class TimedAnimation extends AnimatedSprite5 {

	private int duration = -1;
	/**
	 * Left at 0, the deadline is already past, so the first run5 marks the animation finished.
	 */
	public long endTime = 0;

	public TimedAnimation(int x, int y, int id) {
		super(x, y, id);

		endTime = 0;
	}

	public final void setDuration(int duration) {
		this.duration = duration;
		// setDuration(3) sets the deadline 3000 ms ahead; a duration of zero or less finishes at
		// once.
		this.endTime = System.currentTimeMillis() + this.duration * 1000;
		if (this.duration <= 0) {
			finished = (349 - 446 ^ 0x30) != 0;
		}
	}

	@Override
	public final boolean isStopped() {
		// Only ids 20, 22 to 25 and 27 count as stopped.
		if (animId == 20 || animId == 22 || animId == 23 || animId == 24
				|| animId == 25 || animId == 27) {
			return true;
		}
		return false;
	}

	@Override
	public final void run5() {
		if (Game.tick % 2 == (0x71 ^ 0x71)) {
			frameIndex = (frameIndex + 1) % AnimatedSprite5.frames[animId].length;
		}
		if (System.currentTimeMillis() > endTime) {
			finished = (392 - 230 ^ 0x8e) != 0;
		}
	}

	@Override
	public final void setPosition(int left, int top) {
		posX = left;
		posY = top;
	}

	@SuppressWarnings("unused")
	private static int mapIndex(int index) {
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

}
