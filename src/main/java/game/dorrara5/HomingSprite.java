/*
 * A projectile that flies from its start point toward a target actor and plays a 4-frame animation
 * on the way. Each update re-reads the target's position, turns toward it through GeometryMath,
 * moves one fixed-point step and leaves a trail effect every other tick. On arrival it snaps onto
 * the target, adds an impact effect, sets finished, shows a floating label beside the target and
 * calls resetJump on it. draw only renders the current frame, so update must run first to move and
 * animate the sprite.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

/**
 * Projectile that homes in on a target actor: it steers toward the actor's
 * position every frame and, on arrival, spawns an effect and a floating label.
 */
public final class HomingSprite extends AnimatedSprite5 {

	/**
	 * Pixels moved per update along the heading; the shift by 10 in update treats cos and sin
	 * results as fixed-point values with 10 fractional bits.
	 */
	private short speed;
	private short stepX;
	private short stepY;
	private Actor target;
	private byte frameIndex;
	private byte[] frames;
	private int targetX;
	private int targetY;
	private int angle;
	private int deltaX;
	private int deltaY;
	/**
	 * Once set, these latches stay true; nothing clears them.
	 */
	private boolean reachedX;
	private boolean reachedY;
	private int distX;
	private int distY;
	private int frame;
	private int imageIndex;
	private short heightOffset;

	public HomingSprite(int x, int y, Actor target)
	{
		// Each of the 4 animation frames appears three times, so the drawn frame changes every
		// third update and the 12 entries loop.
		byte[] raw = new byte[]{
			0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3
		};
		frames = raw;
		posX = x;
		posY = y;
		this.target = target;
		targetX = target.idX;
		targetY = target.idY;
		imageIndex = 17;
		speed = 12;
		// The target is dereferenced above, so it is non-null and the first update overwrites this
		// offset with target.idY.
		targetY += 5;
		// Halved in update, 1 >> 1 gives 0, so the aim point is exactly targetY.
		heightOffset = 1;
	}
	public final void draw(Graphics g)
	{
		// Frames are stacked vertically in the cell image. The source y is frame times the cell
		// height from frameTable[1], and anchor 3 (HCENTER|VCENTER) centres the cell on the
		// position.
		if(Resources.getCellImage(imageIndex) != null)
			g.drawRegion(Resources.getCellImage(imageIndex), 0, frame * Angles.frameTable[1][imageIndex]
				, Angles.frameTable[0][imageIndex], Angles.frameTable[1][imageIndex]
				, 0, posX, posY, 3);
	}
	public final void update()
	{
		// Counts 0..11 and wraps back to 0 after 11.
		frameIndex = (byte)(frameIndex + 1);
		if(frameIndex > frames.length - 1)
			{
        frameIndex = 0;
    }
		frame = frames[frameIndex];
		if(target != null)
		{
			targetX = target.idX;
			targetY = target.idY;
		}
		deltaX = (short)(targetX - posX);
		deltaY = (short)((targetY - (heightOffset >> 1)) - posY);
		angle = GeometryMath.atan2Degrees(deltaX, deltaY);
		stepX = (short)(GeometryMath.cos(angle) * speed >> 10);
		stepY = (short)(GeometryMath.sin(angle) * speed >> 10);
		posX += stepX;
		posY += stepY;
		distX = GeometryMath.abs(posX - targetX);
		distY = GeometryMath.abs(posY - targetY);
		// An axis counts as reached when the remaining distance is within one step; it is then
		// snapped so the sprite cannot overshoot on later frames.
		if(distX <= stepX)
		{
			posX = (short) targetX;
			reachedX = true;
		}
		if(distY < stepY)
		{
			posY = (short) targetY;
			reachedY = true;
		}
		// Arrival happens when both axes have latched, or as a fallback when the approximate
		// distance is 10 pixels or less.
		if(reachedX && reachedY || Resources.approxDistance(posX, posY, targetX, targetY) <= 10)
		{
			posX = targetX;
			posY = targetY;
			EffectList.addToBack(posX, posY, 48);
			finished = true;
			// The label is lookupStrings[0] followed by target.originX, drawn 15 pixels above the
			// target's idY plus lives.
			Game.display.addLabel((new StringBuffer(lookupStrings[0])).append(target.originX).toString(), 0, target.idX, (target.idY + target.lives) - 15, 1
				, -2);
			target.resetJump();
		}
		// The trail is only added on even ticks and only while the sprite is off the target on
		// both axes.
		if(posX != targetX && posY != targetY && Game.tickCount % 2 == 0)
			EffectList.addToFront(posX, posY - 5, 15);
	}
	private static int lookupValue(int idx)
	{
		switch(idx){case 1:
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
	// Entries are stored as a length char followed by that many chars, XOR-masked by position.
	private static void decodeStrings(String encoded, int key, String out[], int outIdx)
	{
		char chars[] = encoded.toCharArray();
		for(int i = 0; i < chars.length; i++)
		{
			int k;
			switch(i % 7)
			{
			case 0: // '\0'
				k = 63898;
				break;

			case 1: // '\001'
				k = 19690;
				break;

			case 2: // '\002'
				k = 34030;
				break;

			case 3: // '\003'
				k = 22290;
				break;

			case 4: // '\004'
				k = 62755;
				break;

			case 5: // '\005'
				k = 57752;
				break;

			default:
				k = 33863;
				break;
			}
			chars[i] ^= key ^ k;
		}

		int off = 0;
		for(int i = outIdx; off < chars.length; i++)
		{
			int code = chars[off];
			off++;
			out[i] = (new String(chars, off, code)).intern();
			off += code;
		}

	}
	/**
	 * Runs from the static initializer after registration and fills the single slot that update
	 * reads for the arrival label.
	 */
	public static void cinitclone()
	{
		lookupStrings = new String[1];
		decodeStrings("", 64421, lookupStrings, 0);
		int packed = 0x3965 << 16 | 0xEF0;
	}
	public static void clears() {
	}
	private static String lookupStrings[];
	static {Static.regClass(67);cinitclone();}
}
