/*
 * Spawns projectile sprites at intervals. Each updateShots call advances a timer, and when the
 * timer equals cooldown it builds an AnimatedSprite7 from the emitter's sprite id, target and
 * follow mode, places it according to shotType and, in some modes, adds it to the display's units.
 * The static instances vector holds the sprite definitions that findById searches, and an emitter
 * with no matching definition does nothing. Once age reaches lifetime, the emitter removes itself
 * from GameWorld.enemyList.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class ShotEmitter {

	public short offsetBase;
	
	private short age;
	
	public short[] offsetX;
	
	public short[] offsetY;
	
	private short step;
	
	public short posX;
	
	public short posY;
	
	public byte followMode;

	public short timer = 0;
	
	public short targetId;
	
	public byte shotType;
	public short fire;
	
	public short lifetime;
	
	public short cooldown;
	
	public static Vector instances;

	static {
		Static.regClass(200);
		cinitclone();
	}
	

	public ShotEmitter() {
	}

	public static void cinitclone() {
		instances = new Vector();
	}

	/**
	 * Advances this emitter and fires a shot when its cooldown elapses.
	 */
	public final void updateShots() {
		SpriteData3 def;
		if ((def = findById(fire)) == null) {
			return;
		}
		// In follow mode 0 the emitter copies the target's position on every call, so the target
		// must exist.
		if (followMode == 0) {
			Actor2 target;
			target = Game.display.findAnyById(targetId);
			posX = target.idX;
			posY = target.idY;
		}
		// Fires first on call cooldown+1 and then every cooldown calls, because the increment at
		// the end runs after the reset, e.g. cooldown 2 fires on calls 3, 5 and 7.
		if (timer == cooldown) {
			timer = (short) 0;
			AnimatedSprite7 proj;
			proj = new AnimatedSprite7();
			proj.spriteId = fire;
			proj.targetId = targetId;
			proj.followMode = followMode;
			int i;
			switch (shotType) {
			case 0:
				proj.idX = posX;
				proj.idY = posY;
				break;
			case 1:
				// Random scatter: the radius comes from nextRandom(offsetBase) and the angle from
				// nextRandom(360), and the trig results are shifted right by 10 to remove the
				// fixed-point scale.
				i = GameResources.nextRandom(offsetBase);
				int ang;
				ang = GameResources.nextRandom(360);
				int dx;
				int dy;
				dx = i * TrigMath.cosine(TrigMath.normalizeAngle(ang)) >> 10;
				dy = -(i * TrigMath.sine(TrigMath.normalizeAngle(ang)))
						>> 10;
				proj.idX = posX;
				proj.idY = posY;
				proj.offsetX = (short) dx;
				proj.offsetY = (short) dy;
				break;
			case 2:
				proj.idX = posX;
				proj.idY = posY;
				// Pattern shots: mode 0 stores the table step as an offset, while other modes add
				// it directly to the position.
				if (followMode == 0) {
					proj.offsetX = offsetX[step];
					proj.offsetY = offsetY[step];
				} else {
					proj.idX += offsetX[step];
					proj.idY += offsetY[step];
				}
				break;
			}
			age = (short) (age + 1);
			step++;
			// step wraps to 0 at the end of the offset table; without a table it keeps counting.
			if (offsetX != null && step >= offsetX.length) {
				step = (short) (0);
			}
			// A lifetime of -1 means the emitter is never removed.
			if (lifetime != -1 && age >= lifetime) {
				GameWorld.enemyList.removeElement(this);
			}
			// In follow mode 2 the projectile is built but not added to the display.
			switch (followMode) {
			case 0:
			case 1:
				Game.display.units.addElement(proj);
				break;
			case 2:
				break;
			}
		}
		timer = (short) (timer + 1);
	}

	/**
	 * Searches the registered definitions by id.
	 */
	public static SpriteData3 findById(short id) {
		for (int i = 0; i < instances.size(); i++) {
			SpriteData3 e;
			if ((e = (SpriteData3) instances.elementAt(i))
					.frameCount == id) {
				return e;
			}
		}
		return null;
	}

	private static int lookupValue(int branch) {
		switch (branch) {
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

	public static void clears() {}

}
