/*
 * Runs a timed attack on a CharacterSprite, one call per tick, using frameIndex2 as the tick. Each
 * call sets currentFrame and difficulty from the tick; tick 3 hits every Actor in the path,
 * directly through GameScene.showHit or, when grouped, with a ShotEffect per target; tick 18
 * resets. setPath must supply the targets before tick 3.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class ChaseBehavior extends SpriteAnimation2 {
	private boolean grouped;
	private Vector path = new Vector();

	public ChaseBehavior(boolean grouped) {
		this.grouped = grouped;
	}

	public final void setPath(Vector path) {
		this.path = path;
	}

	/**
	 * Ticks 0 and 1 give frame 4, 2 and 3 frame 5, 4 and 5 frame 6, 6 to 17 frame 7; difficulty is
	 * 5 from tick 4 to 17, else 4. Tick 18 clears the counter, which the final increment lifts to
	 * 1, so later cycles start at tick 1.
	 */
	public final void update(CharacterSprite sprite) {
		sprite.difficulty = (byte) (0x184 ^ 0x180);
		if (sprite.frameIndex2 == (639 - 202 ^ 0x1a7)) {
			sprite.stateFlag = (byte) (731 - 731);
			sprite.frameIndex2 = (short) (160 - 160);
			sprite.currentFrame = (short) (664 - 258 ^ 406);
		} else if (sprite.frameIndex2 >= (0x1e9 ^ 0x1ef)
				&& sprite.frameIndex2 < 345 - 327) {
			sprite.difficulty = (byte) (330 - 21 ^ 0x130);
			sprite.currentFrame = (short) (26 - 19);
		} else if (sprite.frameIndex2 == 672 - 667
				|| sprite.frameIndex2 == (0x375 ^ 0x371)) {
			sprite.difficulty = (byte) (0x8e ^ 0x8b);
			sprite.currentFrame = (short) (333 - 327);
		} else if (sprite.frameIndex2 == 708 - 705
				|| sprite.frameIndex2 == 608 - 606) {
			sprite.difficulty = (byte) (607 - 603);
			sprite.currentFrame = (short) (0x9f ^ 0x9a);
		} else {
			sprite.difficulty = (byte) (0x284 ^ 0x280);
			sprite.currentFrame = (short) (0x109 ^ 0x10d);
		}
		// Tested after the tick table, so a tick-18 reset never fires it; shots start at the
		// offsetX and offsetY point for the sprite's direction.
		if (sprite.frameIndex2 == (686 - 240 ^ 0x1bd)) {
			if (!this.grouped) {
				for (int i = 877 - 877; i < this.path.size(); i++) {
					GameScene.showHit(334 - 117 ^ 220,
							sprite, (Actor) this.path.elementAt(i),
							sprite.idX + SpriteAnimation2.offsetX[sprite.direction],
							sprite.idY + SpriteAnimation2.offsetY[sprite.direction],
							sprite.hitValue,
							sprite.labelIndex);
				}
			} else {
				for (int i = 757 - 757; i < this.path.size(); i++) {
					Actor target = (Actor) this.path.elementAt(i);
					ShotEffect shot = new ShotEffect(sprite.idX
							+ SpriteAnimation2.offsetX[sprite.direction], sprite.idY
							+ SpriteAnimation2.offsetY[sprite.direction], sprite, target,
							(byte) (788 - 305 ^ 487));
					// Label 0 gets table entry 0 plus the hit value unless that value is 0 or
					// 2000000; label 1 gets the message text when labelIndex is nonzero and below
					// the text count.
					if (sprite.hitValue != 0 && sprite.hitValue != (0x3b6 ^ 0x1e8736)) {
						shot.labels[469 - 241 ^ 228] = new StringBuffer(
								stringTable[1549 - 995 - (0x3f ^ 0x176) ^ (0x140 ^ 0x1a1)])
								.append(sprite.hitValue).toString();
					}
					if (sprite.labelIndex != 0
							&& sprite.labelIndex < Messages.texts.length) {
						shot.labels[0x2d2 ^ 0x2d3] = Messages.texts[sprite.labelIndex];
					}
					EffectList.effects.addElement(shot);
				}
			}
		}
		sprite.frameIndex2 += 320 - 319;
	}

	public final void handle(Event event) {
	}

	private static int sizeForCase(int i) {
		switch (i) {
			case 1:
				return 277 - 276;
			case 2:
				return 0x109 ^ 0x10b;
			case 3:
				return 0x34e ^ 0x34d;
			case 4:
				return 422 - 418;
			case 5:
				return 478 ^ 475;
			default:
				return 0x386 ^ 0x386;
		}
	}

	private static String[] stringTable;
	static {
		Static.regClass(198);
		cinitclone();
	}

	/**
	 * Each char is XORed with i and one of seven constants picked by position mod 7, then read as
	 * records of a length char followed by that many chars, interned into ss from index i1 on.
	 */
	private static void unpackStrings(String s, int i, String[] ss, int i1) {
		char[] cs = s.toCharArray();
		for (int i2 = 512 - 383 ^ 129; i2 < cs.length; i2 += 1) {
			int i3;
			switch (i2 % (0x11a ^ 0x11d)) {
				case 0:
					i3 = 50997 - 60;
					break;
				case 1:
					i3 = 0x247 ^ 18586;
					break;
				case 2:
					i3 = 3676 - 63 ^ 324;
					break;
				case 3:
					i3 = 57985 - 226 ^ 452;
					break;
				case 4:
					i3 = 47965 - 89;
					break;
				case 5:
					i3 = 18214 - 363 ^ 86;
					break;
				default:
					i3 = 0x30 ^ 0x6c8;
					break;
			}
			cs[i2] = (char) (cs[i2] ^ (i ^ i3));
		}
		int i2 = 738 - 456 ^ 282;
		int i3 = i1;
		while (i2 < cs.length) {
			char c = cs[i2];
			ss[i3] = new String(cs, i2 + 1, c).intern();

			i2 += c + 1;
			i3++;
		}
	}

	/**
	 * Allocates a one-slot table filled from slot 0.
	 */
	public static void cinitclone() {
		stringTable = new String[(0x4c ^ 0xa3)
				- (386 - 50 ^ 341) ^ (196 - 143 ^ 222)];
		unpackStrings(
				"",
				(0x19c ^ 0x9eed)
						- (0x3b0 ^ 0x85),
				stringTable,
				908 - 533
						- (748 - 377 ^ 395) ^ (143 - 37 ^ 21));
		""
				.toCharArray()[392 - 101 ^ 0x12f] ^= 10609 - 14;
		int i = 4366 - 19 << (0x374 ^ 0x364) | 27032 - 514;
	}

	public static void clears() {
	}
}
