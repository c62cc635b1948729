/*
 * A sprite animation that advances its frame every second game tick and marks itself finished once
 * a wall-clock deadline, given in seconds, has passed.
 */
package game.dorrara5;

public final class TimedAnimation extends AnimatedSprite5
{
	private int delay26;

	public long expireTime;

	public TimedAnimation(int posX, int posY, int spriteId)
	{
		super(posX, posY, spriteId);
		this.delay26 = -1;
		this.expireTime = 0L;
		this.expireTime = 0L;
	}

	public final void setDelay(int x)
	{
		this.delay26 = x;
		// The delay is in seconds: setDelay(3) at time T gives an expiry of T + 3000 ms, and zero
		// or a negative value ends the animation at once.
		this.expireTime = System.currentTimeMillis() + this.delay26 * 1000;
		if(this.delay26 <= 0)
		{
			this.finished = true;
		}
	}

	public final boolean isFinished()
	{
		// Depends only on the sprite id, not on the finished flag or the timer.
		if(this.spriteId != 20 && this.spriteId != 22 && this.spriteId != 23 && this.spriteId != 24 && this.spriteId != 25 && this.spriteId != 27)
		{
			return false;
		}
		return true;
	}

	public final void update()
	{
		if(Game.tickCount % 2 == 0)
		{
			this.frame = (this.frame + 1) % AnimatedSprite5.frameTable[this.spriteId].length;
		}
		// Until setDelay runs, expireTime is 0, so the first update marks the animation finished.
		if(System.currentTimeMillis() > this.expireTime)
		{
			this.finished = true;
		}
	}

	public final void setPosition(int x, int y)
	{
		this.posX = x;
		this.posY = y;
	}

	private static int frameIndexFor(int value)
	{
		switch(value)
		{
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
