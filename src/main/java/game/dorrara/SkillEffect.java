/*
 * An emitter that spawns MapObjects on a timer set by period, placing or moving each one according
 * to kind, adding it to the display in modes 0 and 1, and removing itself from
 * GameScene.activeEffects after lifeLimit spawns. The static effects vector holds the
 * AnimationData that findEffect searches.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class SkillEffect {
	public static Vector effects;
	
	public short spriteId;
	public short period;
	/**
	 * Counts calls since the last spawn; with period 3 and a start of 0, spawns happen on the 4th,
	 * 7th and 10th calls.
	 */
	public short cooldown = 0;
	/**
	 * Number of spawns before removal; -1 means the emitter never expires.
	 */
	public short lifeLimit;
	public short slotId;
	private short frameIndex;
	private short elapsed;
	public short seed;
	public byte mode;
	public byte kind;

	public short posX;
	public short posY;
	public short[] offsetXs;
	public short[] offsetYs;
	
	public final void spawnEffect() {
		AnimationData data;
		// The found data only serves as a presence check; an unknown spriteId spawns nothing and
		// leaves cooldown unchanged.
		if ((data = findEffect(this.spriteId)) == null) {
			return;
		}
		InputEvent input = null;
		// In mode 0 the emitter follows the object found by slotId, copying its position on each
		// call.
		if (this.mode == 0) {
			input = Game.display.findObject(this.slotId);
			this.posX = input.idX;
			this.posY = input.idY; 
		}
		if (this.cooldown == this.period) {
			this.cooldown = 0;
			MapObject obj = new MapObject();
			obj.spriteId = this.spriteId;
			obj.ownerId = this.slotId;
			obj.mode = this.mode;
			switch (this.kind) {
			case 0:
				obj.idX = this.posX;
				obj.idY = this.posY;
				break;
			case 1:
				// Kind 1 launches the object in a random direction; products are shifted right by
				// 10, and dy is negated because screen y grows downward.
				int dist = AssetCache.nextRandom(this.seed);
				int angle = AssetCache.nextRandom(360);
				int dx = GeometryUtils.normalizeAngle(angle);
				dx = GeometryUtils.cos(dx);
				dx = dx * dist >> 10;
				int dy = GeometryUtils.normalizeAngle(angle);
				dy = -GeometryUtils.sin(dy);
				dy = dy * dist >> 10;
				obj.idX = this.posX;
				obj.idY = this.posY;
				obj.velocityX = (short) dx;
				obj.velocityY = (short) dy;
				break;
			case 2:
				obj.idX = this.posX;
				obj.idY = this.posY;
				// Kind 2 walks the offset tables: mode 0 uses each entry as a velocity, other
				// modes as a displacement from the emitter.
				if (this.mode == 0) {
					obj.velocityX = this.offsetXs[this.frameIndex];
					obj.velocityY = this.offsetYs[this.frameIndex];
				} else {
					obj.idX += this.offsetXs[this.frameIndex];
					obj.idY += this.offsetYs[this.frameIndex];
				}
				break;
			default:
				break;
			}
			this.elapsed++;
			this.frameIndex++;
			// frameIndex wraps to 0 after the last offset; the null check lets emitters without
			// tables run.
			if (this.offsetXs != null && this.frameIndex >= this.offsetXs.length) {
				this.frameIndex = 0;
			}
			if (this.lifeLimit != -1 && this.elapsed >= this.lifeLimit) {
				GameScene.activeEffects.removeElement(this);
			}
			// An object built in any other mode is dropped.
			switch (this.mode) {
			case 0:
			case 1:
				Game.display.mapObjects.addElement(obj);
				break;
			default:
				break;
			}
		}
		this.cooldown++;
	}

	public static AnimationData findEffect(short id) {
		// Linear search returning the first entry whose flags equals id, or null.
		for (int index = 0; index < effects.size(); index++) {
			AnimationData data;
			if ((data = (AnimationData) effects.elementAt(index)).flags == id) {
				return data;
			}
		}
		return null;
	}

	private static int lookupValue(final int value) {
		switch (value) {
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

	static {
		Static.regClass(200);
		cinitclone();
	}

	public static void clears() {
	}

	public static void cinitclone() {
		effects = new Vector();
	}
}
