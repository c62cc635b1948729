/*
 * Advances a unit's timed attack animation. resetState runs once per tick and sets the unit's
 * difficulty and def from its frameCounter. At one tick it also fires an effect at every sprite in
 * the target Vector. The constructor flag chooses between MapScreen beams and RippleEffect objects
 * appended to EffectList.backList.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class MonsterBehavior extends UnitAnimation {

	/**
	 * Starts with no targets, so resetState fires nothing until setQueue supplies some.
	 */
	public MonsterBehavior(boolean flag) {
		vector = new Vector();
		useGroupTarget = flag;
	}

	/**
	 * Keeps the caller's Vector itself, so sprites the caller adds later are also targeted.
	 */
	public void setQueue(Vector queue) {
		vector = queue;
	}

	/**
	 * By frameCounter: 18 resets moveState, the counter and def to 0; 6 to 17 gives difficulty 5
	 * and def 7; 4 or 5 gives 5 and 6; 2 or 3 gives 4 and 5; any other value gives 4 and 4. The
	 * final increment turns the reset 0 into 1, so the cycle lasts 18 calls.
	 */
	public void resetState(BattleUnit unit) {
		unit.difficulty = (byte) (0x184 ^ 0x180);
		if (unit.frameCounter == (639 - 202 ^ 0x1a7)) {
			unit.moveState = (byte) (731 - 731);
			unit.frameCounter = (short) (160 - 160);
			unit.def = (short) (664 - 258 ^ 0x196);
		} else if (unit.frameCounter >= (0x1e9 ^ 0x1ef) && unit.frameCounter < 345 - 327) {
			unit.difficulty = (byte) (330 - 21 ^ 0x130);
			unit.def = (short) (26 - 19);
		} else if (unit.frameCounter == (672 - 672 ^ 277 - 272) || unit.frameCounter == (0x375 ^ 0x371)) {
			unit.difficulty = (byte) (0x8e ^ 0x8b);
			unit.def = (short) (333 - 327);
		} else if (unit.frameCounter == (0x1c4 ^ 0x1c7) || unit.frameCounter == (608 - 606)) {
			unit.difficulty = (byte) (607 - 603);
			unit.def = (short) (0x9f ^ 0x9a);
		} else {
			unit.difficulty = (byte) (0x284 ^ 0x280);
			unit.def = (short) (0x109 ^ 0x10d);
		}
		// Effects fire only when frameCounter is 3, which is read before the increment, so they
		// fire once per cycle.
		if (unit.frameCounter == (686 - 240 ^ 0x1bd)) {
			if (!useGroupTarget) {
				for (int i = 936 - 936; i < vector.size(); i++) {
					Sprite logoeffect = (Sprite) vector.elementAt(i);
					MapScreen
							.addBeam((334 - 117 ^ 0xdc), unit, logoeffect, unit.idX + hitboxX[unit.level],
									unit.idY + hitboxY[unit.level], unit.frameTime, unit.moveSpeed3);
				}

			} else {
				for (int j = 324 - 324; j < vector.size(); j++) {
					Sprite logoeffect1 = (Sprite) vector.elementAt(j);
					RippleEffect obj = new RippleEffect(unit.idX + hitboxX[unit.level], unit.idY + hitboxY[unit.level],
							unit, logoeffect1, (byte) (788 - 305 ^ 0x1e7));
					// Label 0 gets a text-table entry followed by frameTime, but only when
					// frameTime is nonzero and is not the other excluded value.
					if (unit.frameTime != 0
							&& unit.frameTime != (0x3b6 ^ 0x1e8736))
						obj.labels[469 - 241 ^ 0xe4] = (new StringBuffer(texts[1549 - 995 - (0x3f ^ 0x176)
								^ (0x140 ^ 0x1a1)])).append(unit.frameTime).toString();
					// The upper bound keeps the index inside MessageBox.messages, and a zero
					// moveSpeed3 leaves label 1 unset.
					if (unit.moveSpeed3 != 0 && unit.moveSpeed3 < MessageBox.messages.length)
						obj.labels[0x2d2 ^ 0x2d3] = MessageBox.messages[unit.moveSpeed3];
					EffectList.backList.addElement(obj);
				}

			}
		}
		unit.frameCounter += (880 - 880) + 320 - 319;
	}

	public void attachTo(Monster2 monster) {
	}

	private static int pickValue(int n) {
		switch (n) {
		case 1:
			return (277 - 276);
		case 2:
			return (0x109 ^ 0x10b);
		case 3:
			return (0x34e ^ 0x34d);
		case 4:
			return (422 - 418);
		case 5:
			return (0x1be ^ 0x1bb);
		case 6:
			break;
		}
		return (0x386 ^ 0x386);
	}

	// Unmasks the characters, then splits them into length-prefixed strings stored from the given offset.
	private static void decode(String s, int key, String[] out, int offset) {
		char[] chars = s.toCharArray();
		for (int i = 512 - 383 ^ 0x81; i < chars.length; i++) {
			int mask;
			switch (i % (0x11a ^ 0x11d)) {
			case 0:
				mask = 50997 - 60;
				break;
			case 1:
				mask = 0x247 ^ 0x489a;
				break;
			case 2:
				mask = 3676 - 63 ^ 0x144;
				break;
			case 3:
				mask = 57985 - 226 ^ 0x1c4;
				break;
			case 4:
				mask = 47965 - 89;
				break;
			case 5:
				mask = 18214 - 363 ^ 0x56;
				break;
			default:
				mask = 0x30 ^ 0x6c8;
				break;
			}
			chars[i] ^= key ^ mask;
		}
		int pos = 738 - 456 ^ 0x11a;
		int index = offset;
		// Each record is a length char followed by that many chars, and records fill consecutive
		// out slots starting at offset.
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	private Vector vector;
	private boolean useGroupTarget;
	private static String texts[];

	static {
		Static.regClass(198);
		cinitclone();
	}

	public static void cinitclone() {
		texts = new String[(0x4c ^ 0xa3) - (386 - 50 ^ 0x155) ^ (196 - 143 ^ 0xde)];
		decode("", (0x19c ^ 0x9eed) - (0x3b0 ^ 0x85), texts,
				908 - 533 - (748 - 377 ^ 0x18b) ^ (143 - 37 ^ 0x15));
		"".toCharArray()[392 - 101 ^ 0x12f] ^= 10609 - 14;
		int i = 4366 - 19 << (0x374 ^ 0x364) | 27032 - 514;
	}

	public static void clears() {
	}
}
