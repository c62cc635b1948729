/*
 * Animated effect that starts at (tx, ty) and swings around a computed centre until its angle
 * about that centre matches the angle of (ox, oy), then spawns sprites and particles at (ox, oy)
 * and removes itself from the back effect list. The constructor derives the centre, radius and
 * start and goal angles; update advances the angle each tick and moves the position; render draws
 * a tail mark and either a single image or three jittered animated frames. When the inherited
 * sequence field is 1, horizontal motion and the arrival sprite are skipped and the arrival
 * effects differ.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class Missile2 extends AnimEffect {

	/**
	 * After construction, the current angle of the missile around the arc centre.
	 */
	private short heading;
	/**
	 * Degrees added to heading per update, starting at 10 and later set to a value from 6 to 10.
	 */
	private short speed;
	/**
	 * Despite the name, targetX and targetY hold the arc centre, not the destination.
	 */
	private short targetX;
	private short targetY;
	/**
	 * Distance from the arc centre to the start point, kept fixed for the whole flight.
	 */
	private short orbitRadius;
	/**
	 * Angle from the arc centre to the origin point; reaching it ends the flight.
	 */
	private short goalHeading;
	private short startX;
	private short startY;
	/**
	 * Point where the arrival sprite and effects are placed.
	 */
	private short originX;
	private short originY;
	/**
	 * The start-to-origin heading, kept for placing the tail in render.
	 */
	private short startHeading;
	/**
	 * +1 when ox < tx, otherwise -1; sets both which side the centre lies on and which way heading
	 * turns.
	 */
	private short turnDirection;
	/**
	 * Zero picks the second table string as sprite name; any other value is appended to the first
	 * string.
	 */
	private int   kind;
	private int   prevX;
	private int   prevY;
	/**
	 * Three frame indices cycling 0 to 4, started at 0, 2 and 4 so the three frames are out of
	 * step.
	 */
	private int[] frames;
	private static String[] stringTable;

	static {
		// Registers under 94 before the string table is filled; update needs that table on
		// arrival.
		Static.regClass(94);
		cinitclone();
	}

	public Missile2(int ox, int oy, int tx, int ty, int type) {
		this.speed = 10;
		int[] initialFrames = new int[3];
		initialFrames[1] = 2;
		initialFrames[2] = 4;
		this.frames = initialFrames;
		this.kind = type;
		if (ox < tx) {
			this.turnDirection = 1;
		} else {
			this.turnDirection = -1;
		}
		this.originX = (short) ox;
		this.originY = (short) oy;
		this.posX = (short) tx;
		this.startX = (short) tx;
		this.posY = (short) ty;
		this.startY = (short) ty;
		// The MathUtil sin and cos results are scaled by 1024, which each >> 10 in this class
		// removes.
		this.heading = (short) MathUtil.atan2Degrees(ox - tx, -(oy - ty));
		this.startHeading = this.heading;
		int dist = MathUtil.distance(ox, oy, tx, ty);

		// offX and offY step half the start-to-origin distance along heading.
		int offX = dist / 2 * MathUtil.cos(MathUtil.normalizeAngle(this.heading))
				>> 10;
		int offY = -(dist / 2 * MathUtil.sin(MathUtil.normalizeAngle(this.heading)))
				>> 10;

		int newHeading = MathUtil.normalizeAngle(this.heading
				+ this.turnDirection * 90);
		int distStep = dist / 3;
		int angleDelta = 0;
		// angleDelta is half the angle between startHeading and the nearer vertical (90 or 270),
		// so the perpendicular push is dist/3 plus 45 minus that; for dist 120, heading 90 gives
		// 40 + 45 = 85, heading 0 gives 40 + 0 = 40.
		if (this.startHeading < 180) {
			angleDelta = MathUtil.absValue(this.startHeading - 90) / 2;
		} else {
			angleDelta = MathUtil.absValue(this.startHeading - 270) / 2;
		}

		int totalSteps = distStep + (45 - angleDelta);
		int curveX = totalSteps * MathUtil.cos(
				MathUtil.normalizeAngle(newHeading)) >> 10;
		int curveY = -(totalSteps * MathUtil.sin(
				MathUtil.normalizeAngle(newHeading))) >> 10;

		// centre of the arc the missile travels along
		this.targetX = (short) (tx + offX + curveX);
		this.targetY = (short) (ty + offY + curveY);
		this.orbitRadius = (short) MathUtil.distance(this.targetX, this.targetY,
				tx, ty);

		// Recomputes heading as the angle from the centre to the start, so update moves along the
		// circle from there.
		this.heading = (short) MathUtil.atan2Degrees(tx - this.targetX,
				-(ty - this.targetY));
		this.goalHeading = (short) MathUtil.atan2Degrees(
				ox - this.targetX, -(oy - this.targetY));
	}

	public final void update() {
		this.heading = (short) MathUtil.normalizeAngle(
				this.heading + this.speed * this.turnDirection);
		int offX = MathUtil.cos(MathUtil.normalizeAngle(this.heading))
				* this.orbitRadius >> 10;
		int offY = -(MathUtil.sin(MathUtil.normalizeAngle(this.heading))
				* this.orbitRadius) >> 10;
		this.prevX = this.posX;
		this.prevY = this.posY;
		// With sequence 1 only posY follows the arc while posX stays at startX.
		if (this.sequence != 1) {
			this.posX = this.targetX + offX;
		}
		this.posY = this.targetY + offY;
		int moveDist = MathUtil.distance(this.prevX, this.prevY,
				this.posX, this.posY);
		// Large steps slow the turn: a step of 17 gives 10 - 7 / 2 = 7; steps of 10 or less leave
		// speed unchanged.
		if (moveDist > 10) {
			this.speed = (short) (10 - moveDist % 10 / 2);
		}
		// Arrival test compares raw angles, so it fires once the remaining turn is smaller than
		// one step.
		if (MathUtil.absValue(this.heading - this.goalHeading)
				< this.speed) {
			if (this.sequence != 1) {
				// The sprite is placed 45 above the origin with z-order 0, 1 and -2 passed as the
				// last two arguments.
				if (this.kind != 0) {
					StringBuffer buf = new StringBuffer(
							stringTable[0]);
					String spriteName = buf.append(this.kind).toString();
					int zOrder = 0;
					int flip = -2;
					Game.display.addSprite(spriteName, zOrder,
							this.originX, this.originY - 45, 1, flip);
				} else {
					String spriteName2 = stringTable[1];
					int zOrder2 = 0;
					int flip2 = -2;
					Game.display.addSprite(spriteName2, zOrder2,
							this.originX, this.originY - 45, 1, flip2);
				}
			}
			EffectList.addBack(this.originX, this.originY - 10, 12);
			if (this.sequence != 1) {
				ParticleEffect2 p = new ParticleEffect2(this.originX,
						this.originY, 28, 3, 32, 31, false, false);
				EffectList.frontList.addElement(p);
			} else {
				ParticleEffect2 p = new ParticleEffect2(this.originX,
						this.originY, 28, 3, 32, 31, false, true);
				EffectList.backList.addElement(p);
				EffectList.addBack(this.originX, this.originY, 48);
			}
			// The missile expects to be in EffectList.backList; after removal it no longer gets
			// updates through that list.
			EffectList.backList.removeElement(this);
			if (this.sequence == 1) {
				EffectList.frontList.addElement(
						new EffectLayer(this.originX, this.originY, null));
			}
		}
	}

	public final void render(Graphics g) {
		int dist = MathUtil.distance(this.startX, this.startY,
				this.posX, this.posY);

		// The tail sits dist along startHeading from the start point, so it moves outward as the
		// missile gets farther from where it began; anchor 3 centres the image on the point.
		int tailX = dist * MathUtil.cos(
				MathUtil.normalizeAngle(this.startHeading)) >> 10;
		int tailY = -(dist * MathUtil.sin(
				MathUtil.normalizeAngle(this.startHeading))) >> 10;

		g.drawImage(GameAssets.bgTile,
				this.startX + tailX, this.startY + tailY, 3);
		if (this.sequence == 1) {
			g.drawImage(GameAssets.hudImage,
					this.posX, this.posY, 3);
			return;
		}
		// Each pass draws a 14 by 14 cell whose row is frames[i] times 14, shifted by
		// randomBelow(10) offsets, then advances that frame, wrapping 5 back to 0.
		for (int i = 0; i < 3; i++) {
			GameAssets.drawRegionClipped(g, 4, 0,
					this.frames[i] * 14, 14, 14,
					this.posX + GameAssets.randomBelow(10) - 5,
					this.posY + GameAssets.randomBelow(10) - 10,
					3);
			this.frames[i] += 1;
			if (this.frames[i] >= 5) {
				this.frames[i] = 0;
			}
		}
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for all other values.
	 */
	private static int frameStep(int i) {
		switch (i) {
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

	// decodes the packed, length-prefixed string table
	private static void decodeStrings(String encoded,
			int seed, String[] out, int base) {
		char[] c = encoded.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// Mask rotates over seven values by index mod 7, each XORed with the seed.
			int mi = i % 7;
			int mask;
			switch (mi) {
			case 0:
				mask = 41057;
				break;
			case 1:
				mask = 56285;
				break;
			case 2:
				mask = 31746;
				break;
			case 3:
				mask = 47928;
				break;
			case 4:
				mask = 62579;
				break;
			case 5:
				mask = 38366;
				break;
			default:
				mask = 43273;
				break;
			}
			c[i] = (char) (c[i] ^ seed ^ mask);
		}
		// Unmasked chars form entries of a length char plus that many chars, interned into out
		// from base on.
		int pos = 0;
		int idx = base;
		while (pos < c.length) {
			int len = c[pos++];
			String piece = new String(c, pos, len);
			out[idx++] = piece.intern();
			pos += len;
		}
	}

	/**
	 * Allocates the two-slot table used for arrival sprite names and fills it from slot 0.
	 */
	public static void cinitclone() {
		stringTable = new String[2];
		String data = "";
		int seed = 0x675b;
		int base = 0;
		decodeStrings(data, seed, stringTable, base);
		data.toCharArray()[3] ^= 0x34c6;
		int check = 0x43ea << 16 | 0x5827;
	}

	public static void clears() {
	}
}
