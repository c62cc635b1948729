/*
 * Flies a marker from a fixed origin toward an owner Actor, drawing a cursor image and three
 * jittered particle frames along the way. Each update recomputes the angle and distance from the
 * origin to the owner, then moves 6 units further along that line. When the marker has travelled
 * past that distance, update adds a hit effect, removes this object from EffectList.backList,
 * resets the owner's jump and shows up to two labels. It can also add a ParticleSystem, and for
 * kind 2 a chained ProjectileSprite. The kind value must be 0 to 2, because it indexes every
 * lookup table.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class FlyingEffect extends AnimatedSprite5 {
	private Actor owner;
	/**
	 * This evaluates as (0 & 237) != 0, so the field starts false; it is set true at arrival so
	 * that the arrival block runs only once.
	 */
	private boolean done = (152 - 152 & 237) != 0;
	/**
	 * The angle is in degrees, measured from the origin to the current position; maxDistance is
	 * the length of that line and travelled is the distance covered so far.
	 */
	private int angle = 0;
	private int maxDistance;
	private int travelled;
	private int age;
	private int originX;
	private int originY;
	/**
	 * Each of the three particles has its own frame counter, so the particles animate out of step
	 * with one another.
	 */
	private int[] particleOffsets;
	public String[] messages;
	private int kind = 0;
	public boolean visible = false;
	/**
	 * Tables indexed by kind: sinTable and limitTable have three rows, while sizeTable is read at
	 * kind << 1, so kinds 0, 1 and 2 use rows 0, 2 and 4.
	 */
	private static byte[][] sinTable;
	private static byte[][] sizeTable;
	private static byte[] limitTable;
	private boolean looping;

	static {
		// The tables are filled in the static initializer, so they are ready before any instance
		// can call draw.
		Static.regClass(55);
		initTables();
	}

	public static void initTables() {
	      byte[][] frames = new byte[3][];
	      byte[] entry;
	      (entry = new byte[2])[0] = 15;
	      entry[1] = 28;
	      frames[0] = entry;
	      (entry = new byte[2])[0] = 4;
	      entry[1] = 4;
	      frames[1] = entry;
	      (entry = new byte[2])[0] = 15;
	      entry[1] = 28;
	      frames[2] = entry;
	      sinTable = frames;
	      byte[][] sizes = new byte[5][];
	      (entry = new byte[2])[0] = 17;
	      entry[1] = 36;
	      sizes[0] = entry;
	      (entry = new byte[2])[0] = 32;
	      entry[1] = 31;
	      sizes[1] = entry;
	      (entry = new byte[2])[0] = 14;
	      entry[1] = 14;
	      sizes[2] = entry;
	      (entry = new byte[2])[0] = 17;
	      entry[1] = 36;
	      sizes[3] = entry;
	      (entry = new byte[2])[0] = 17;
	      entry[1] = 36;
	      sizes[4] = entry;
	      sizeTable = sizes;
	      byte[] limits = new byte[3];
	      limits[0] = 3;
	      limits[1] = 5;
	      limits[2] = 3;
	      limitTable = limits;
	}

	public FlyingEffect(int originX, int originY, Actor owner, int kind, boolean flag) {
		looping = true;
		this.kind = kind;
		posX = owner.idX;
		posY = owner.idY - 10;
		this.originX = originX;
		// The origin is raised 40 pixels, and the target is taken 10 pixels above the owner.
		this.originY = originY - 40;
		this.owner = owner;
		// The y difference is negated so the angle is measured with y pointing up; draw negates
		// its y offset back into screen coordinates.
		angle = GeometryMath.atan2Degrees(owner.idX - 10 - this.originX, -(owner.idY - this.originY));
		maxDistance = GeometryMath.distance(this.originX, this.originY, owner.idX - 10, owner.idY);
		particleOffsets = new int[3];
		for (int i = 0; i < 3; i++) {
			particleOffsets[i] = Resources.randomIndex(6);
		}
		messages = new String[2];
	}

	public final void update() {
		angle = GeometryMath.atan2Degrees(posX - originX, -(posY - originY));
		// Because the distance is recomputed every tick from the current position, a moving owner
		// makes the flight longer or shorter.
		maxDistance = GeometryMath.distance(originX, originY, posX, posY);
		travelled += 6;
		age += 1;
		// Follow the owner until the projectile arrives
		if (!done) {
			posX = owner.idX;
			posY = owner.idY - 10;
		}
		// Arrival happens once travelled exceeds maxDistance; for example, with a distance of 100,
		// arrival comes on the 17th update, when travelled reaches 102.
		if (travelled > maxDistance && !done) {
			EffectList.addToBack(owner.idX, owner.idY - 10, 12);
			EffectList.backList.removeElement(this);
			owner.resetJump();
			done = true;
			if (messages[0] != null) {
				Game.display.addLabel(messages[0], 0, posX, posY - 15, 1, -2);
			}
			if (messages[1] != null) {
				Game.display.addLabel(messages[1], 0, posX, posY - 15, 2, -2);
			}
			// The constructor sets looping to true, and only kind 1 gets the smaller 14-by-14
			// ParticleSystem.
			if (looping) {
				Object ref = null;
				ParticleSystem explosion;
				if (kind == 1) {
					explosion = new ParticleSystem(posX, posY, 4, 5, 14, 14, false, false);
				} else {
					explosion = new ParticleSystem(posX, posY, 28, 3, 32, 31, true, false);
					if (kind == 2) {
						ProjectileSprite chain;
						(chain = new ProjectileSprite(owner.idX + AnimationBase.hitFrames[owner.direction], owner.idY + AnimationBase.hitSpeed[owner.direction],
								owner, owner, (byte) 5)).dual = this.visible;
						EffectList.backList.addElement(chain);
					}
				}
				EffectList.frontList.addElement(explosion);
			}
		}
	}

	public final void draw(Graphics graphics) {
		// The offset is travelled multiplied by cos or sin of the angle, then shifted right by 10,
		// which divides it by 1024.
		int offsetX = travelled * GeometryMath.cos(GeometryMath.normalizeAngle(angle)) >> 10;
		int offsetY = -(travelled * GeometryMath.sin(GeometryMath.normalizeAngle(angle))) >> 10;
		graphics.drawImage(Resources.cursorImage, originX + offsetX, originY + offsetY, 3);
		for (int i = 0; i < 3; i++) {
			// The source row is counter / 2 times the row height from sizeTable; the position gets
			// random jitter from Resources.randomIndex(10).
			Resources.drawRegionImage(graphics, sinTable[kind][0], 0,
					particleOffsets[i] / 2 * sizeTable[kind << 1][1], sizeTable[kind << 1][0],
					sizeTable[kind << 1][1], originX + offsetX + Resources.randomIndex(10) - 5,
					originY + offsetY + Resources.randomIndex(10) - 10, 3);
			particleOffsets[i] += 1;
			// A counter wraps to 0 at limitTable[kind], so kind 1 counts up to 4 and the other
			// kinds count up to 2; the >= test also resets random starting values above the limit.
			if (particleOffsets[i] >= limitTable[kind]) {
				particleOffsets[i] = 0;
			}
		}
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for any other index.
	 */
	private static int constantTable(int index) {
	      switch(index) {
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

	public static void clearState() {
	}

}
