/*
 * Extends the base idle animation with a per-actor step counter, frame32. On the step where it
 * reads 3, the actor's owner gets a cooldown of 2, floating text labels and possibly an effect.
 * Static setup registers the class with Static.regClass and decodes its single text entry into
 * strings.
 */
package game.dorrara5;

import f.Static;

public final class EntityUpdater extends AnimationBase {

	static {
		Static.regClass(44);
		cinitclone();
	}

	public final void onEvent(Enemy enemy) {
	}

	public final void idleStep(Actor2 actor) {
		super.idleStep(actor);
		// Actors with moveState 0 leave after the base step, so their frame32 does not advance.
		if (actor.moveState == 0)
			return;

		AnimationBase.animateGuard(actor);

		// frame32 grows by one on each step that gets this far, so this block runs on the step
		// where it reads 3.
		if (actor.frame32 == 3 && actor.owner != null) {
			if (actor.owner.frameIndex2 == 1) {
				// The owner must be an Enemy for these casts. cellType 0 adds effect 11 ten pixels
				// above the owner and resets its jump. cellType 2 adds effect 12 and starts a
				// fall.
				if (actor.cellType == 0) {
					EffectList.addToBack(actor.owner.idX, actor.owner.idY - 10, 11);
					((Enemy) actor.owner).resetJump();
				} else if (actor.cellType == 2) {
					EffectList.addToBack(actor.owner.idX, actor.owner.idY - 10, 12);
					((Enemy) actor.owner).startFall();
				}
			}
			actor.owner.cooldown = 2;
			// Both 0 and 2000000 are skipped, so no number label is shown for them.
			if (actor.posX3 != 0 && actor.posX3 != 2000000) {
				Game.display.addLabel((new StringBuffer(strings[0]))
						.append(actor.posX3).toString(), 0, actor.owner.idX, actor.owner.idY - 15, -1,
						-2);
			}
			// The bound check keeps the index inside Messages.labels, and cellType 0 never gets a
			// text label.
			if (actor.cellType != 0
					&& actor.cellType < Messages.labels.length) {
				Game.display.addLabel(
						Messages.labels[actor.cellType],
						0, actor.owner.idX, actor.owner.idY - 15, 2, -2);
			}

		}

		actor.frame32 += 1;
	}

	private static int mapCode(int paramInt) {
		switch (paramInt) {
			default:
				return 0;
			case 4:
				return 4;
			case 1:
				return 1;
			case 5:
				return 5;
			case 3:
				return 3;
			case 2:
				return 2;
		}
	}

	private static String[] strings;

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 39599, strings, 0);
		int i = 0x13df07bb;
	}

	/**
	 * XORs each char with the key and with a mask picked by its position modulo 7. It then reads
	 * entries, each a length char followed by that many chars, into target from offset onward.
	 */
	private static void decodeStrings(String data, int key, String[] target, int offset) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0: mask = 38558; break;
			case 1: mask = 15061; break;
			case 2: mask = 35444; break;
			case 3: mask = 29906; break;
			case 4: mask = 54869; break;
			case 5: mask = 25882; break;
			default: mask = 17927; break;
			}
			chars[i] ^= key ^ mask;
		}

		// each entry is a length char followed by that many chars
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void clears() {
	}
}
