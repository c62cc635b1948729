/*
 * Moves a sprite toward a target by closing a quarter of the gap on each update call, while
 * velocity rises and falls back like a hop, and sets finished on arrival or after a timeout that
 * depends on type. setTarget starts a move in state 2, which sets finished on arrival.
 * placeAndTarget also moves the sprite to a start point, restarts the timer, and uses state 1,
 * which stops without finishing.
 */
package game.dorrara2;

import c.Static;

public abstract class MovingEntity extends Sprite2 {
	
	static {
		Static.regClass(211);
		cinitclone();
	}
	
	public MovingEntity() {
		flagged = false;
	}
	
	public boolean canMove() {
		return true;
	}
	
	public final boolean isReady() {
		return true;
	}
	
	public final void setSpeedLevel(short speedLevel) {
		this.speedLevel = speedLevel;
		// Restarting startTime also restarts the lifetime that update measures for types 3, 4 and
		// 6.
		startTime = System.currentTimeMillis();
	}
	
	public final void setTarget(short targetX, short targetY) {
		this.targetX = targetX;
		this.targetY = targetY;
		moveState = 2;
		velocity = 0;
		velocityStep = initialStep;
	}
	
	public final void placeAndTarget(
		short idX,
		short idY,
		short targetX,
		short targetY
	) {
		this.idX = idX;
		this.idY = idY;
		this.targetX = targetX;
		this.targetY = targetY;
		moveState = 1;
		velocity = 0;
		velocityStep = initialStep;
		startTime = System.currentTimeMillis();
	}
	
	public final void placeAt(short idX, short baseY) {
		this.idX = idX;
		// nextInt() % 8 lies in -7..7, so baseY 100 gives idY in 89..103.
		idY = (short) (baseY - 4 + Game.random.nextInt() % 8);
	}
	
	public final void update() {
		long now = System.currentTimeMillis();
		if (
			type == 3 ||
			type == 6
		) {
			if (now - startTime > 25000L)
				finished = true;
		} else if (type == 4) {
			// Type 4 lasts 60 s once speedLevel reaches 10 and 15 s below that; types 3 and 6 last
			// 25 s.
			int timeout = speedLevel >= 10 ? 60000 : 15000;
			if (now - startTime > timeout)
				finished = true;
		}
		if (
			moveState == 1 ||
			moveState == 2
		) {
			// close a quarter of the remaining distance each tick
			idX += (short) (targetX - idX >> 2);
			idY += (short) (targetY - idY >> 2);
			// rise by a shrinking step, then fall back
			if (velocityStep >= -initialStep) {
				velocity += velocityStep;
				velocityStep -= 1;
			}
			// Either axis being within 4 is enough, but only once velocity has dropped to 1 or
			// less.
			if ((
				GameScreen2.absoluteValue(idX - targetX) < 4 ||
				GameScreen2.absoluteValue(idY - targetY) < 4
			) && velocity <= 1) {
				idX = targetX;
				idY = targetY;
				velocity = 0;
				velocityStep = 0;
				if (moveState == 2)
					finished = true;
				// State 0 skips all movement until setTarget or placeAndTarget is called again.
				moveState = 0;
			}
		}
	}
	
	public boolean flagged;
	public short speedLevel;
	private int moveState;
	private long startTime;
	private short targetX;
	private short targetY;
	public short velocity;
	private short velocityStep;
	private static short initialStep;
	
	public static void clears() {
	}
	
	public static void cinitclone() {
		initialStep = (short) 6;
	}
	
	private static int decodeSwitchValue(int value) {
		int result = 0;
		switch(value) {
		case 1:
			result = 1;
			break;
		case 2:
			result = 2;
			break;
		case 3:
			result = 3;
			break;
		case 4:
			result = 4;
			break;
		case 5:
			result = 5;
			break;
		}
		return result;
	}
}
