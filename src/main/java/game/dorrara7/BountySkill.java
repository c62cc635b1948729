package game.dorrara7;

import h.Static;

/**
 * {@link MobAnimator} that hits its owner at step 3: a monster owner is reset,
 * the owner's state becomes 2, a back effect is added above it and, unless the
 * value is the 2000000 sentinel, a floating number is shown.
 */
public final class BountySkill extends MobAnimator {
	static {
		Static.regClass(116);
		cinitclone();
	}

	/** Does nothing. */
	public final void attachTarget(Monster m) {
	}

	/** Per-tick update — progress the animation one step. */
	public final void resetAttackState(CharacterSprite cs) {
		super.resetAttackState(cs);
		if (cs.running == 0) return;
		MobAnimator.updateWalkFrame(cs);
		if (cs.frameIndex2 == 3) {
			if (cs.owner != null) {
				// Sprite type 1 is a monster.
				if (cs.owner.spriteType == 1) {
					((Monster) cs.owner).resetJump();
				}
				cs.owner.state = 2;
			}
			EffectList.addBackEffect(cs.owner.idX, cs.owner.idY - 10, 3);

			// Floating number unless the value is the 2000000 sentinel.
			if (cs.scrollX != 2000000) {
				GameState.display.addFloatingText(new StringBuffer(strings[0]).append(cs.scrollX).toString(), 0, cs.owner.idX, cs.owner.idY - 15, -1, -2);
			}
		}
		cs.frameIndex2++;
	}

	/* ----- Helpers -------------------------------------------------------- */

	/** Returns {@code code} for 1 to 5, otherwise 0. */
	private static int codeOf(int code) {
		switch (code) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

	/** Decoded string table. */
	private static String[] strings;
	private static void decodeStrings(String packed, int key, String[] table, int start) {
		char[] chars = packed.toCharArray();
		for (int i = 0; i < chars.length; ++i) {
			int mask;
			switch (i % 7) {
				case 0: mask = 0x74ce; break;
				case 1: mask = 0x3abd; break;
				case 2: mask = 0xe670; break;
				case 3: mask = 0xf75e; break;
				case 4: mask = 0x4eb2; break;
				case 5: mask = 0x39b8; break;
				default: mask = 0x8b84; break;
			}
			chars[i] ^= key ^ mask;
		}
		// Each entry is a length char followed by that many chars.
		for (int i = 0, idx = start; i < chars.length; ++idx) {
			int len = (int)chars[i];
			++i;
			table[idx] = new String(chars, i, len).intern();
			i += len;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 27744, strings, 0);
		// Touches only a throwaway copy of the packed data.
		"".toCharArray()[2] ^= 0x7be5;
	}

	public static void clears() {
	}
}
