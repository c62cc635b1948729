/*
 * Animation behaviour that moves an Actor through a status sequence, one step per resetState call.
 * The step counter frameIndex3 chooses the actor's layer and frame. On step 3 it triggers the
 * owner's visible reactions: effects, a value popup and the status name. The static block
 * registers the class number with Static and calls cinitclone. cinitclone fills the one-entry
 * string table that is used as the popup prefix.
 */
package game.dorrara3;

import d.Static;

public final class StatusEffect extends AnimationBase {

	static {
		Static.regClass(294);
		cinitclone();
	}

	@Override
	public final void onTarget(Monster sprite) {
	}

	@Override
	public final void resetState(Actor sprite) {
		super.resetState(sprite);
		// Actors in state 0 are left untouched, counter included.
		if (sprite.state == 0)
			return;
		// Steps are handled in pairs: 0-1 give layer 4, frame 4; 2-3 give layer 4, frame 5; 4-5
		// give layer 5, frame 6; 6-7 give layer 5, frame 7. Values above 8 or below 0 take the
		// last branch.
		if (sprite.frameIndex3 == 8) {
			// Step 8 ends the sequence. The counter is still incremented below and ends at 1, but
			// state 0 stops any further steps.
			sprite.state = 0;
			sprite.frameIndex3 = 0;
			sprite.currentFrame = 0;
		} else if (sprite.frameIndex3 == 7
				|| sprite.frameIndex3 == 6) {
			sprite.layer = 5;
			sprite.currentFrame = 7;
		} else if (sprite.frameIndex3 == 5
				|| sprite.frameIndex3 == 4) {
			sprite.layer = 5;
			sprite.currentFrame = 6;
		} else if (sprite.frameIndex3 == 3
				|| sprite.frameIndex3 == 2) {
			sprite.layer = 4;
			sprite.currentFrame = 5;
		} else {
			sprite.layer = 4;
			sprite.currentFrame = 4;
		}
		// Owner reactions run only on step 3, so once per sequence, and only when the actor has an
		// owner.
		if (sprite.frameIndex3 == 3 && sprite.owner != null) {
			// When lastTick is 1, axis 0 adds back effect 11 and resets the owner's speed, and
			// axis 2 adds effect 12 and resets its position. Both cast the owner to Monster.
			if (sprite.owner.lastTick == 1) {
				if (sprite.axis == 0) {
					EffectList.addBack(sprite.owner.posX, (sprite.owner.posY - 10), 11);
					((Monster) sprite.owner).resetSpeed();
				} else if (sprite.axis == 2) {
					EffectList.addBack(sprite.owner.posX, (sprite.owner.posY - 10), 12);
					((Monster) sprite.owner).resetPosition();
				}
			}
			sprite.owner.hover = 2;
			// The values 0 and 2000000 show no popup. Any other actionId is shown after the
			// string-table prefix, 15 pixels above the owner, with effect 15 added 20 pixels above
			// it.
			if (sprite.actionId != 0 && sprite.actionId != 2000000) {
				Game2.display.showText((strings[0] + sprite.actionId), 0, sprite.owner.posX, (sprite.owner.posY - 15), -1, -2);
				EffectList.addBack((sprite.owner.posX), (sprite.owner.posY - 20), 15);
			}
			// Axis 0, and any axis past the end of the name table, shows no name.
			if (sprite.axis != 0 && sprite.axis < (Effect2.names.length)) {
				Game2.display.showText((Effect2.names[sprite.axis]), 0, sprite.owner.posX, (sprite.owner.posY - 15), 2, -2);
			}
		}
		// The counter is incremented after every branch, so each call advances one step.
		sprite.frameIndex3 += 1;
	}

	private static int indexOrZero(int value) {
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

	// Decodes length-prefixed strings from the encoded data into the target array.
	private static void decodeStrings(String data, int key, String[] target, int offset) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			// The mask repeats every seven chars, chosen by the index modulo 7.
			switch (i % 7) {
				case 0:
					mask = 0xD482;
					break;
				case 1:
					mask = 62595;
					break;
				case 2:
					mask = 3270;
					break;
				case 3:
					mask = 0xA49C;
					break;
				case 4:
					mask = 50145;
					break;
				case 5:
					mask = 0x21FB;
					break;
				default:
					mask = 14436;
					break;
			}
			chars[i] ^= key ^ mask;
		}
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

	public static void cinitclone() {
		// Single slot, read as strings[0] in resetState.
		strings = new String[1];
		decodeStrings("", 7781, strings, 0);
		"".toCharArray()[2] ^= 0x6FC5;
		int unused = (8628 << 16) | 8751;
	}

	public static void clears() {
	}

	private static String[] strings;
}
