/*
 * Advances a per-sprite frame counter on each resetAttackState call. After the base-class step and
 * a walk-frame update, the step where frameIndex2 is 3 adds owner effects and floating text, and
 * then the counter moves on. The static block calls Static.regClass(44) and fills a one-entry
 * string table through fillStrings127.
 */
package game.dorrara7;

import h.Static;

public final class EntityUpdater extends MobAnimator {

	public final void attachTarget(Monster monster) {
	}

	public final void resetAttackState(CharacterSprite sprite) {
		super.resetAttackState(sprite);

		// Sprites with attack type 0 return right after the base-class step, so their frame
		// counter does not advance.
		if (sprite.attackType == 0)
			return;

		MobAnimator.updateWalkFrame(sprite);

		// Effects fire only on the single step when the counter is exactly 3, and only if an owner
		// exists to place them at.
		if (sprite.frameIndex2 == 3 && sprite.owner != null) {

			// Only owners of entity type 1 are cast to Monster. Door state 0 picks back effect 11
			// and door state 2 picks effect 12, each drawn 10 pixels above the owner.
			if (sprite.owner.entityType == 1) {
				if (sprite.doorState == 0) {
					EffectList.addBackEffect(sprite.owner.idX, sprite.owner.idY - 10, 11);
					((Monster) sprite.owner).resetJump();
				} else if (sprite.doorState == 2) {
					EffectList.addBackEffect(sprite.owner.idX, sprite.owner.idY - 10, 12);
					((Monster) sprite.owner).onSecondaryHit();
				}
			}

			sprite.owner.frameTick = 2;
			// show the value above the owner
			if (sprite.scrollX != 0) {
				// The value 2000000 is never drawn; any other nonzero value is shown prefixed with
				// the table's first string.
				if (sprite.scrollX != 2000000) {
					Game3.display.addSprite(stringTable[0] + sprite.scrollX, 0, sprite.owner.idX,
							sprite.owner.idY - 15, -1, -2);
				}
			}
			// show label info
			if (sprite.doorState != 0 && sprite.doorState < TextHelper.labels.length) {
				// The length check keeps doorState a valid index into TextHelper.labels.
				Game3.display.addSprite(TextHelper.labels[sprite.doorState], 0,
						sprite.owner.idX, sprite.owner.idY - 15, 2, -2);
			}
		}
		sprite.frameIndex2 += 1;

	}

	private static int lookupConstant(int code) {
		switch (code) {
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

	/**
	 * XORs each char with salt and a mask that cycles through seven values by position. It then
	 * reads length-prefixed entries into out, starting at offset.
	 */
	private static void fillStrings127(String source, int salt, String[] out,
			int offset) {
		char[] buf = source.toCharArray();
		for (int i = 0; i < buf.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 38558;
				break;
			case 1:
				mask = 0x3AD5;
				break;
			case 2:
				mask = 35444;
				break;
			case 3:
				mask = 0x74D2;
				break;
			case 4:
				mask = 54869;
				break;
			case 5:
				mask = 25882;
				break;
			default:
				mask = 0x4607;
			}
			buf[i] = (char) (buf[i] ^ salt ^ mask);
		}
		// each entry is a length character followed by that many characters
		int pos = 0;
		int idx = offset;
		while (pos < buf.length) {
			int length = buf[pos++];
			out[idx++] = (new String(buf, pos, length)).intern();
			pos += length;
		}
	}

	static {
		Static.regClass(44);
		cinitclone();
	}

	/* Decode static fields */
	private static String[] stringTable;

	public static void cinitclone() {
		stringTable = new String[1];
		fillStrings127(
				"" ,
				39599, stringTable,
				0);
		"".toCharArray()[7] ^= 26875;
		final int minar = 0x13DF;
		final int surah = minar << 16 | 0x7BB;
	}

	public static void clears() {
	}
}
