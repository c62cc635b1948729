/*
 * Drives a timed attack animation for an actor. Each resetState call reads actor.frameIndex3 as a
 * tick counter, sets difficulty and currentFrame for that phase, then advances the counter. On
 * tick 3 it spawns one hit effect per entry in targets, which setEntities supplies, either through
 * GameScreen.addSprite or as labelled AnimatedEffect2 objects added to EffectList.backList.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class AiBehavior extends EffectRenderer2
{
	private Vector targets = new Vector();
	/**
	 * When true, effects are built directly with labels instead of going through
	 * GameScreen.addSprite.
	 */
	private boolean batched;

	static {
		Static.regClass(198);
		cinitclone();
	}
	
	public AiBehavior(boolean bin) {
		batched = bin;
	}
	
	public final void setEntities(Vector mobs) {
		targets = mobs;
	}

	public final void onTarget(Monster monster) {}
	
	/**
	 * Phases by tick: 2-3 use frame 5, 4-5 frame 6, 6-17 frame 7 with difficulty 5, and any other
	 * value frame 4. At tick 18 the state and counter are zeroed, and the increment at the end
	 * then leaves the counter at 1.
	 */
	public final void resetState(Actor actor) {
		
		actor.difficulty = 4;
		
		if (actor.frameIndex3 == 18) {
            actor.state = 0;
            actor.frameIndex3 = 0;
            actor.currentFrame = 0;
		} else if (actor.frameIndex3 >= 6 && actor.frameIndex3 < 18) {
            actor.difficulty = 5;
            actor.currentFrame = 7;
        } else if (actor.frameIndex3 == 5 || actor.frameIndex3 == 4) {
            actor.difficulty = 5;
            actor.currentFrame = 6;
        } else if (actor.frameIndex3 == 3 || actor.frameIndex3 == 2) {
            actor.difficulty = 4;
            actor.currentFrame = 5;
		} else {
            actor.difficulty = 4;
            actor.currentFrame = 4;
		}
		
		// Effects fire once per cycle, on the tick that shows frame 5, placed at the actor
		// position offset by hitFrames and tileOffsets indexed by actor.level.
		if (actor.frameIndex3 == 3)  {
			if (!batched) {
				for (int offset0 = 0; offset0 < targets.size(); offset0++) {
					GameScreen.addSprite(5, actor, (MovingSprite)targets.elementAt(offset0), actor.spriteX + hitFrames[actor.level], actor.spriteY + tileOffsets[actor.level], actor.actionId, actor.axis);
				}
			} else {
				for (int offset1 = 0; offset1 < targets.size(); offset1++) {
					MovingSprite target = (MovingSprite)targets.elementAt(offset1);
					AnimatedEffect2 labelProviderDefault = new AnimatedEffect2(actor.spriteX + hitFrames[actor.level], actor.spriteY + tileOffsets[actor.level], actor, target, (byte)4);
					// Label 0 is the first string table entry followed by actionId, set unless
					// actionId is 0 or 2000000; label 1 names the axis when it is nonzero and
					// below Effect2.names.length.
					if (actor.actionId != 0 && actor.actionId != 2000000) 
						labelProviderDefault.labels[0] = new StringBuffer(stringTable[0]).append(actor.actionId).toString();
					if (actor.axis != 0 && actor.axis < Effect2.names.length)
						labelProviderDefault.labels[1] = Effect2.names[actor.axis];
					EffectList.backList.addElement(labelProviderDefault);
				}
			}
		}
		actor.frameIndex3++;
	}
	
	private static String[] stringTable;
	
	/**
	 * XORs each char with key and a mask cycling every 7 positions, then stores the
	 * length-prefixed entries into table from offset onward, interned; table needs room for every
	 * entry.
	 */
	private static void fillStringTable(String encoded, int key, String[] table, int offset) {
		char[] chars = encoded.toCharArray();

		for (int i = 0; i < chars.length; ++i) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 50937;
					break;
				case 1:
					mask = 19165;
					break;
				case 2:
					mask = 3929;
					break;
				case 3:
					mask = 57435;
					break;
				case 4:
					mask = 47876;
					break;
				case 5:
					mask = 17901;
					break;
				default:
					mask = 1784;
			}

			chars[i] ^= key ^ mask;
		}

		// Each entry is a length char followed by that many characters.
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			table[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}
	
	public static void cinitclone() {
		stringTable = new String[1];
		fillStringTable("", 39996, stringTable, 0);
		"".toCharArray()[12] ^= 10595;
		int loopKey = 4347 << 16 | 26518;
	}

	public static void clears() {}
}
