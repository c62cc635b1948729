/*
 * Animates an actor's effect and, on one tick, spawns hit effects and labels over each sprite in a
 * list supplied from outside. resetEffect advances the actor's tick count on each call and acts
 * only when the count is 13, placing an effect on the actor's owner and on every listed entry. The
 * visible flag set at construction picks between stacked foreground effects with display labels
 * and floating texts queued on the background list. A static block registers the class and fills
 * its label table before any use.
 */
package game.dorrara4;

import e.Static;

import java.util.Random;
import java.util.Vector;

public final class MenuRenderer extends EffectAnimator
{
	private boolean visible = false;
	
	private Vector entries = new Vector();
	
	public MenuRenderer(final boolean visible) {
		this.visible = visible;
	}
	
	public final void setEffectList(final Vector entries) {
		this.entries = entries;
	}
	
	/**
	 * Every call faces the actor in direction 4 and updates its shot effect at 0; starting from a
	 * zero count, the burst fires on the fourteenth call, because the increment comes last.
	 */
	public final void resetEffect(final Actor actor) {
		actor.direction = 4;
		updateShotEffect(actor, 0);
		if(actor.elapsedTicks == 13) {
			// Seeded from the clock; nextInt() % 20 can be negative, so the jitter falls in -19 to
			// 19.
			final Random random = new Random(System.currentTimeMillis());
			int offsetY = random.nextInt() % 20;
			int offsetX = offsetY;
			// only one axis keeps the random jitter
			if(actor.frameWidth != 0 && actor.frameWidth != 1) {
				offsetX = 0;
			}
			else {
				offsetY = 0;
			}
			// An owner with stateCode 1 gets background effect 11 and resetMotion when moveSpeed
			// is 0, or effect 12 and stopMoving when it is 2; other speeds add nothing.
			if(actor.owner != null) {
				if(actor.owner.stateCode == 1) {
					if(actor.moveSpeed == 0) {
						EffectList.addBackground(actor.owner.idX + offsetX, actor.owner.idY - 10 + offsetY, 11);
						actor.owner.resetMotion();
					}
					else if(actor.moveSpeed == 2) {
						EffectList.addBackground(actor.owner.idX + offsetX, actor.owner.idY - 10 + offsetY, 12);
						actor.owner.stopMoving();
					}
				}
				// Set whenever an owner exists, whatever its state.
				actor.owner.frameDelay = 2;
			}
			if(!this.visible) {
				// Places three type-14 foreground effects over each entry: 10 left and 10 right at
				// 25 above, and one centred at 35 above, all shifted by the jitter.
				for(int i = 0; i < this.entries.size(); ++i) {
					final Actor2 target;
					EffectList.addForeground((target = (Sprite) this.entries.elementAt(i)).idX - 10 + offsetX, target.idY - 25 + offsetY, 14);
					EffectList.addForeground(target.idX + 10 + offsetX, target.idY - 25 + offsetY, 14);
					EffectList.addForeground(target.idX + offsetX, target.idY - 25 - 10 + offsetY, 14);
					// An exp of 0 or 2000000 gets no value label; otherwise labels[0] is followed
					// by the number.
					if(actor.exp != 0 && actor.exp != 2000000) {
						Game.display.addLabel(new StringBuffer(MenuRenderer.labels[0]).append(actor.exp).toString(), 0, target.idX, target.idY - 15, -1, -2);
					}
					// moveSpeed indexes soundNames here, so it must be below that array's length.
					if(actor.moveSpeed != 0 && actor.moveSpeed < SoundEffects.soundNames.length) {
						Game.display.addLabel(SoundEffects.soundNames[actor.moveSpeed], 0, target.idX, target.idY - 15, 2, -2);
					}
				}
			}
			else {
				for(int j = 0; j < this.entries.size(); ++j) {
					final Sprite sprite = (Sprite) this.entries.elementAt(j);
					// Builds one floating text per entry, starting 37 below the actor and holding
					// up to two messages (value and sound name), then adds it to the background
					// effect list.
					final FloatingText text = new FloatingText(actor.idX, actor.idY + 37, sprite, 1, (boolean)(1 != 0));
					if(actor.exp != 0 && actor.exp != 2000000) {
						text.messages[0] = new StringBuffer(MenuRenderer.labels[0]).append(actor.exp).toString();
					}
					if(actor.moveSpeed != 0) {
						text.messages[1] = SoundEffects.soundNames[actor.moveSpeed];
					}
					EffectList.background.addElement(text);
				}
			}
		}
		// Increments on every call, so the count passes 13 once and the burst fires once as it
		// does.
		++actor.elapsedTicks;
	}
	
	public final void attachEffect(final Event event) {
	}
	
	private static int index(final int n) {
		switch(n) {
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
	
	// XOR-decodes s and splits it into length-prefixed strings stored from index i
	private static void fillLabels(String s, final int n, final String[] array, int i) {
		final char[] charArray = s.toCharArray();
		
		for(int j = 0; j < charArray.length; ++j) {
			final int key;
			switch(j % 7) {
			case 0:
				key = 2583;
				break;
			case 1:
				key = 10771;
				break;
			case 2:
				key = 32756;
				break;
			case 3:
				key = 42037;
				break;
			case 4:
				key = 36967;
				break;
			case 5:
				key = 27789;
				break;
			default:
				key = 54710;
				break;
			}
			// Each char is XORed with n combined with one of seven keys, picked by position mod 7.
			charArray[j] ^= (char)(n ^ key);

		}
		
		
		// Each record is a length char followed by that many chars, stored as interned strings at
		// consecutive indices; array needs room for every record.
		int n2 = 0;
		while(n2 < charArray.length) {
			final char c = charArray[n2++];
			array[i] = new String(charArray, n2, (int)c).intern();
			n2 += c;
			++i;
		}
	}
	
	public static void initStrings() {
		// One slot, used as the prefix of the value label.
		MenuRenderer.labels = new String[1];
		fillLabels("", 32165, MenuRenderer.labels, 0);
		"".toCharArray()[7] ^= 16318;
		int i = 901473054;
	}
	
	public static void clearCache() {
	}


	private static String[] labels;

	static {
		// Registers the class as 153 before filling the labels, so they are ready for any static
		// use.
		Static.regClass(153);
		initStrings();
	}
}
