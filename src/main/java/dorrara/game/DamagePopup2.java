/*
 * Unit animator whose idle update, on an active sprite, runs the hurt update and advances the
 * sprite's frameIndex2 counter. When the counter reaches 3, it puts the owner into a two-tick
 * state, adds a front effect above the owner and floats a popup of animTimer, unless animTimer
 * equals 2000000.
 */
package dorrara.game;

import i.Static;

public final class DamagePopup2 extends UnitAnimator {

	public final void onAttach(Monster monster) {
	}

	public final void updateIdle(CharacterSprite sprite) {
		super.updateIdle(sprite);
		// Inactive sprites skip the hurt update and keep their counter unchanged.
		if (sprite.activeFlag == 0)
			return;
		UnitAnimator.updateHurt(sprite);
		// The counter is bumped at the end of every active call, so this branch fires on the call
		// where it equals 3.
		if (sprite.frameIndex2 == 3) {
			if (sprite.owner != null) {
				// Only owners of spriteType 1 are cast to Monster to have their speed reset.
				if (sprite.owner.spriteType == 1)
					((Monster) sprite.owner).resetSpeed();
				sprite.owner.stateTimer = 2;
			}
			// The effect sits 10 pixels above the owner's idY and the popup 15 pixels above it.
			EffectList.addFront(sprite.owner.idX, sprite.owner.idY - 10, 3);
			if (sprite.animTimer != 2000000) {
				Game.display.addPopup(new StringBuffer(stringTable22[0]).append(sprite.animTimer).toString(), 0, sprite.owner.idX,
						sprite.owner.idY - 15, -1, -2);
			}
		}
		sprite.frameIndex2 = (short) (sprite.frameIndex2 + 1);
	}

	private static int switchValueF(int i) {
		switch (i) {
		case 1:return 1;
		case 2:return 2;
		case 3:return 3;
		case 4:return 4;
		case 5:return 5;
		default:return 0;
		}
	}

	// Each decoded entry is a length char followed by that many chars.
	private static void decodeStrings(String encoded, int key, String[] target, int start) {
		// The key is combined with a seven-entry mask cycle by XOR. Decoded entries fill target
		// from start onward.
		char[] chars = encoded.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
			case 0:mask = 29902; break;
			case 1:mask = 15037; break;
			case 2:mask = 58992; break;
			case 3:mask = 63326; break;
			case 4:mask = 20146; break;
			case 5:mask = 14776; break;
			default:mask = 35716; break;
			}
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = start;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		stringTable22 = new String[1];
		decodeStrings("", 27744, stringTable22, 0);
		"".toCharArray()[2] ^= 31717;
	}

	public static void clears() {
	}

	private static String[] stringTable22;

	static {
		Static.regClass(116);
		// Fills stringTable22 before updateIdle builds a popup from it.
		cinitclone();
	}
}
