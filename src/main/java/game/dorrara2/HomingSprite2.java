/*
 * Moves an animated gem sprite from its start point toward a target sprite, re-aiming at the
 * target's current idX, idY on every update. Each update advances a 12-entry frame table, turns
 * the vector to the target into an angle, steps speed units along it, and snaps each axis once
 * within one step. On arrival, or within 10 pixels, it adds an effect, shows stringTable[0] plus
 * the target's attackPower, resets the target's velocity and sets finished.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class HomingSprite2 extends Effect {

	private int dx, dy;
	private int angle;
	private int frame; // frames[frameIndex]
	private int targetX;
	private int targetY;
	private int imageIndex;
	private short speed;
	private short offsetY;
	private short stepX, stepY;
	private Sprite target;
	private boolean reachedX, reachedY;
	private int distX, distY;
	private byte[] frames;
	private byte frameIndex;
	private static String[] stringTable;

	public HomingSprite2(int posX, int posY, Sprite target) {
		// The size works out as 7 ^ 11 = 12, so each of the frames 0 to 3 lasts three updates.
		byte[] table = new byte[312 - 305 ^ 9 + 2]; // {0,0,0,1,1,1,2,2,2,3,3,3}
		table[3] = (byte) 1;
		table[4] = (byte) 1;
		table[5] = (byte) 1;
		table[6] = (byte) 2;
		table[7] = (byte) 2;
		table[8] = (byte) 2;
		table[9] = (byte) 3;
		table[10] = (byte) 3;
		table[11] = (byte) 3;
		frames = table;
		this.posX = posX;
		this.posY = posY;
		this.target = target;
		targetX = target.idX;
		targetY = target.idY;
		imageIndex = 17;
		speed = (short) 12;
		targetY += 5;
		offsetY = (short) 1;
	}

	public final void render(Graphics graphics) {
		if (GameAssets.getGemImage(imageIndex) != null) {
			// Frames are stacked in the image, so frame n starts n frame heights down; anchor 3 is
			// HCENTER plus VCENTER, centring the frame on posX, posY.
			graphics.drawRegion(GameAssets.getGemImage(imageIndex), 0, frame * Angles.frameRegions[1][imageIndex],
					Angles.frameRegions[0][imageIndex], Angles.frameRegions[1][imageIndex],
					0, posX, posY, 3);
		}
	}

	public final void update() {
		// --- Animate frame index ---
		frameIndex = (byte) (frameIndex + 1);
		if (frameIndex > frames.length - 1) {
			frameIndex = 0;
		}
		frame = frames[frameIndex];

		// --- Update target if still active ---
		if (target != null) {
			targetX = target.idX;
			targetY = target.idY;
		}

		// --- Vector toward target ---
		dx = (short) (targetX - posX);
		// offsetY is 1, so offsetY >> 1 is 0 and the aim point is the target position itself.
		dy = (short) (targetY - (offsetY >> 1) - posY);
		angle = MathUtil.atan2Degrees(dx, dy);

		// --- Step movement ---
		stepX = (short) (speed * MathUtil.cos(angle) >> 305 - 295);
		stepY = (short) (speed * MathUtil.sin(angle) >> 10);

		posX += stepX;
		posY += stepY;

		// --- Arrival checks ---
		distX = MathUtil.absValue(posX - targetX);
		distY = MathUtil.absValue(posY - targetY);
		if (distX <= stepX) {
			posX = (short) targetX;
			// The expression evaluates to 335, nonzero, so reachedX becomes true; the flag
			// expressions for reachedY and finished below are likewise nonzero.
			reachedX = (805 - 505 ^ 219 ^ 184) != 0;
		}
		if (distY < stepY) {
			posY = (short) targetY;
			reachedY = (173 + 94 ^ 113 - 40 ^ 654 - 463) != 0;
		}

		// --- Finish when close enough to target ---
		if ((reachedX && reachedY) || GameAssets.distance(posX, posY, targetX, targetY) <= 10) {
			posX = targetX;
			posY = targetY;
			EffectList.addBack(posX, posY, 48);
			finished = (382 - 238 ^ 108 ^ 207) != 0;
			Game.display.addText(new StringBuffer(stringTable[0]).append(target.attackPower).toString(), 0,
					target.idX, target.idY + target.hitPoints - 15, 1, -2);
			target.resetVelocity();
		}

		// --- Emit trail effect every other tick while moving ---
		if (posX != targetX && posY != targetY && Game.tick % 2 == 0) {
			EffectList.addFront(posX, posY - 5, 15);
		}
	}

	/**
	 * Each char is XORed with key and with one of seven masks picked by its position mod 7; the
	 * result is read as length-prefixed entries stored into out from slot index on. A length past
	 * the end of the data makes new String throw, and out needs a slot for every entry.
	 */
	private static void decodeStrings(String str, int key, String[] out, int index) {
		char[] chars = str.toCharArray();

		for (int j = 0; j < chars.length; ++j) {
			int mask;
			switch (j % 7) {
			case 0:
				mask = 63898;
				break;
			case 1:
				mask = 19690;
				break;
			case 2:
				mask = 34030;
				break;
			case 3:
				mask = 22290;
				break;
			case 4:
				mask = 62755;
				break;
			case 5:
				mask = 57752;
				break;
			default:
				mask = 33863;
			}

			chars[j] = (char) (chars[j] ^ key ^ mask);
		}

		// Each entry is a length character followed by that many characters
		int pos = 0;

		for (int slot = index; pos < chars.length; slot++) {
			char length = chars[pos++];
			out[slot] = new String(chars, pos, length).intern();
			pos += length;
		}
	}

	static {
		Static.regClass(67);
		cinitclone();
	}

	public static void cinitclone() {
		stringTable = new String[1];

		decodeStrings("", 64421, stringTable, 0);

		{
			char[] chars = "".toCharArray();
			chars[5] ^= 14848;
		}

		int packed = (14693 << 16) | 3824;
	}

	private static int codeForIndex(int index) {
	    switch (index) {
	        case 1: return 1;
	        case 2: return 2;
	        case 3: return 3;
	        case 4: return 4;
	        case 5: return 5;
	        default: return 0;
	    }
	}

	public static void clears() {}
}
