/*
 * Animates actors each tick: after the base reset logic it advances a flash step and, when the
 * frame counter is 3, applies a hit to the actor's owner, spawns a sprite, triggers the monster's
 * reset or effect, and shows floating number and message text. The counter advances on every call
 * that gets past the status check, so the hit block runs on the call where it reaches 3. A
 * one-entry string table, built in the static initialiser, supplies the prefix for the number
 * text.
 */
package dorrara;

import unnamed.Static;

public final class EntityTickHandler extends EffectAnimator {
	
	private static String[] strings;
	static {
        Static.regClass(44);
        cinitclone();
    }

	public final void onFrame(Monster monster) {
	}

	public final void resetActor(AnimatedActor actor) {
		super.resetActor(actor);
		// Status 0 skips the flash step and leaves the frame counter unchanged.
		if (actor.status == 0) {
			return;
		}
		stepFlash(actor);
		if (actor.frame == 3 && actor.owner != null) {
			// Only owners of kind 1 are cast to Monster; byteB 0 spawns sprite 11 and calls reset,
			// byteB 2 spawns sprite 12 and calls playEffect, both 10 units above the owner.
			if (actor.owner.kind == 1) {
				if (actor.byteB == 0) {
					SpriteList.spawnBack(actor.owner.idX, actor.owner.idY
							- 10, 11);
					((Monster) actor.owner).reset();
				} else if (actor.byteB == 2) {
					SpriteList.spawnBack(actor.owner.idX, actor.owner.idY
							- 10, 12);
					((Monster) actor.owner).playEffect();
				}
			}
			actor.owner.hitState = 2;
			// Zero and 2000000 suppress the number text; any other value, for example 35, is drawn
			// as strings[0] followed by 35.
			if (actor.screenX != 0
					&& actor.screenX != 2000000) {
				Game.display.addFloatingText(new StringBuffer(strings[0])
						.append(actor.screenX)
						.toString(), 0, actor.owner.idX,
						actor.owner.idY
								- 15,
						-1, -2);
			}
			// The bounds check keeps byteB from indexing past the message table.
			if (actor.byteB != 0
					&& actor.byteB < ScreenMessage.messages.length) {
				Game.display.addFloatingText(ScreenMessage.messages[actor.byteB], 0,
						actor.owner.idX, actor.owner.idY
								- 15, 2,
						-2);
			}
		}
		actor.frame += 1;
	}

	/**
	 * Returns i for 1 through 5 and 0 for anything else.
	 */
	private static int pickSpeed(int i) {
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

	// Each decoded entry is a length char followed by that many chars.
	private static void decodeStringTable(String encoded, int key, String[] out, int offset) {
		// XORs each char with the key combined with one of seven masks chosen by position modulo
		// 7, then reads the length-prefixed entries into out starting at offset.
		char[] data = encoded.toCharArray();
		for (int i = 0; i < data.length; i++) {
			int c;
			switch (i % 7) {
				case 0:
					c = 38558;
					break;
				case 1:
					c = 15061;
					break;
				case 2:
					c = 35444;
					break;
				case 3:
					c = 29906;
					break;
				case 4:
					c = 54869;
					break;
				case 5:
					c = 25882;
					break;
				default:
					c = 17927;
					break;
			}
			data[i] = (char) (data[i] ^ (c == 0 ? key : (char) (key ^ c)));
		}
		int ptr = 0;
		int j = offset;
		while (ptr < data.length) {
			char len = data[ptr];
			ptr++;
			out[j] = new String(data, ptr, len).intern();
			ptr += len;
			j++;
		}
	}

	/**
	 * Allocates the one-slot table and fills it from the decoder; the static initialiser calls
	 * this before any use of strings[0].
	 */
	public static void cinitclone() {
		strings = new String[1];
		decodeStringTable("", 39599, strings, 0);
		"".toCharArray()[7] ^= 26875;
		int id = 0x13df07bb;
	}

    public static void clears() {
    }
}
