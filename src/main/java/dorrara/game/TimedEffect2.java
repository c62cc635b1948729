/*
 * An animated sprite that loops its frames and marks itself finished once a wall-clock deadline
 * passes; the deadline is set through `setDuration`.
 */
package dorrara.game;

public final class TimedEffect2 extends AnimatedSprite6 {
	private int duration ;
	public long expireTime;

	public TimedEffect2(int animId, int posX, int posY) {
		super(animId, posX, posY);
		this.duration = -1;
		// With `expireTime` at 0, the first `update` marks the effect finished unless
		// `setDuration` ran first.
		this.expireTime = 0L;
	}

	public final void setDuration(int seconds) {
		this.duration = seconds;
		// `duration * 1000` is computed in int, so seconds above 2147483 wrap. A duration of zero
		// or less finishes the effect at once.
		this.expireTime = System.currentTimeMillis() + this.duration * 1000;
		if (this.duration <= 0) {
			this.finished = true;
		}
	}

	@Override
	public final boolean isCollidable() {
		// Only animation ids 20, 22, 23, 24, 25 and 27 are collidable.
		if (this.animId == 20 || this.animId == 22 ||
				this.animId == 23 || this.animId == 24 ||
				this.animId == 25 || this.animId == 27) {
			return true;
		}
		return false;
	}

	@Override
	public final void update() {
		if (Game.frameCount % 2 == 0) {
			// Advances one frame on each even frame count and wraps at the length of this
			// animation's frame list.
			this.frame = (this.frame + 1) % frameTable[this.animId].length;
		}

		if (System.currentTimeMillis() > this.expireTime) {
			this.finished = true;
		}
	}

	public final void setPosition(int x, int y) {
		this.posX = x;
		this.posY = y;
	}

	private static int mapIndexToValue(int index) {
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
