/*
 * Sprite animation step that, on a single frame, spawns hit effects and labels for a list of
 * target actors; the mode fixed at construction picks the kind of output. resetSprite is the
 * per-step entry: it runs the base update, reacts when the frame counter is 13, then advances the
 * counter. bindEntities has to supply the targets before that frame. The label prefix table is
 * filled once by the static initializer.
 */
package game.dorrara;

import b.Static;

import java.util.Random;
import java.util.Vector;

// Labels the targets once the sprite reaches frame 13. Two modes:
//  - showNames == true: one Sparkle per target, starting just below the
//    sprite and carrying the action and sound labels.
//  - showNames == false: settled effects and floating text drawn over
//    each target.
public final class LabelRenderer extends SpriteAnimation2 {
	private boolean showNames = false;
	/**
	 * Starts empty, so until bindEntities replaces it the per-target loops at frame 13 have
	 * nothing to do; each element is cast to Actor.
	 */
	private Vector targets = new Vector();
	/**
	 * Filled by cinitclone from the class initializer; entry 0 is the prefix placed before the
	 * action tick in every label.
	 */
	private static String[] labelTexts;

	static {
		Static.regClass(153);
		// Runs from the class initializer, so the table is ready before any instance can call
		// resetSprite.
		cinitclone();
	}

	public LabelRenderer(boolean showNames) {
		this.showNames = showNames;
	}

	/** Sets the targets that receive the labels. */
	public final void bindEntities(Vector targets) {
		this.targets = targets;
	}

	/**
	 * Sets label mode 4 and runs the base update with 0 before checking the frame. Because the
	 * counter is incremented at the end of every call, the frame-13 work runs once per pass
	 * through that frame.
	 */
	public final void resetSprite(CharacterSprite sprite) {
		sprite.labelMode = 4;
		updateSprite(sprite, 0);
		if(sprite.frameIndex2 == 13) {
			int ox;
			// One random value in -19..19 (nextInt may be negative and % keeps the sign) serves as
			// jitter. Offset modes 0 and 1 keep it on x only, any other mode on y only; e.g. -7
			// with offsetMode 1 gives ox = -7, oy = 0.
			int oy = ox = new Random(System.currentTimeMillis()).nextInt() % 20;
			if(sprite.offsetMode != 0 && sprite.offsetMode != 1) {
				ox = 0;
			} else {
				oy = 0;
			}
			// The owner reacts only in state 1, and only for bounds types 0 and 2, which use
			// effect ids 11 and 12. Its pose is set to 2 whenever an owner exists.
			if(sprite.owner != null) {
				if(sprite.owner.state == 1) {
					if(sprite.boundsType == 0) {
						EffectList.addFlying(sprite.owner.idX + ox, sprite.owner.idY - 10 + oy, 11);
						sprite.owner.reactPrimary();
					} else if(sprite.boundsType == 2) {
						EffectList.addFlying(sprite.owner.idX + ox, sprite.owner.idY - 10 + oy, 12);
						sprite.owner.reactSecondary();
					}
				}
				sprite.owner.pose = 2;
			}
			if(!showNames) {
				// Three settled effects form a triangle 25 px above each target: 10 px left, 10 px
				// right, and 10 px higher at the centre, all shifted by the jitter.
				for(int i = 0; i < this.targets.size(); i++) {
					Entity actor;
					EffectList.addSettled((actor = (Actor)this.targets.elementAt(i)).idX - 10 + ox, actor.idY - 25 + oy, 14);
					EffectList.addSettled(actor.idX + 10 + ox, actor.idY - 25 + oy, 14);
					EffectList.addSettled(actor.idX + ox, actor.idY - 25 - 10 + oy, 14);
					// Tick values 0 and 2000000 are treated as having no number to show.
					if(sprite.actionTick != 0 && sprite.actionTick != 2000000) {
						Game.display.addFloatingText(new StringBuffer(labelTexts[0]).append(sprite.actionTick).toString(), 0, actor.idX, actor.idY - 15, -1, -2);
					}
					// Bounds type 0 shows no name; any other type shows its SoundEffects name when
					// it is a valid index into that array.
					if(sprite.boundsType != 0 && sprite.boundsType < SoundEffects.names.length) {
						Game.display.addFloatingText(SoundEffects.names[sprite.boundsType], 0, actor.idX, actor.idY - 15, 2, -2);
					}
				}
			} else {
				for(int i = 0; i < this.targets.size(); i++) {
					Actor target;
					// Each Sparkle starts 37 px below the sprite's position and is given the
					// target actor. Label slot 0 holds the tick text and slot 1 the sound name.
					Sparkle fx = new Sparkle(sprite.idX, sprite.idY + 37, target = (Actor)this.targets.elementAt(i), 1, true);
					if(sprite.actionTick != 0 && sprite.actionTick != 2000000) {
						fx.labels[0] = new StringBuffer(labelTexts[0]).append(sprite.actionTick).toString();
					}
					if(sprite.boundsType != 0) {
						fx.labels[1] = SoundEffects.names[sprite.boundsType];
					}
					// Sparkles go straight onto EffectList's flying list rather than through
					// addSettled.
					EffectList.flyingEffects.addElement(fx);
				}
			}
		}
		sprite.frameIndex2++;
	}

	public final void attach(Event event) {
	}

	private static int normalizeIndex(int i) {
		switch(i) {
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

	// Unmasks the packed table: each entry is a length char followed by that
	// many chars, all XOR-ed with the key and a position-dependent mask.
	private static void decodeStrings(String encoded, int key, String[] table, int start) {
		char[] chars = encoded.toCharArray();
		for(int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch(pos % 7) {
				case 0:
					mask = 2583;
					break;
				case 1:
					mask = 10771;
					break;
				case 2:
					mask = 32756;
					break;
				case 3:
					mask = 42037;
					break;
				case 4:
					mask = 36967;
					break;
				case 5:
					mask = 27789;
					break;
				default:
					mask = 54710;
					break;
			}
			// The key is combined with one of seven masks chosen by pos % 7, so position 9 uses
			// the same mask as position 2.
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int slot = start;
		while(pos < chars.length) {
			// A length char gives the size of one entry; e.g. a length of 3 at pos 0 takes chars 1
			// to 3, and the next length is read at pos 4.
			char length = chars[pos];
			pos++;
			table[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void cinitclone() {
		// One slot, matching the single label prefix that resetSprite reads.
		labelTexts = new String[1];
		decodeStrings("", 32165, labelTexts, 0);
		"".toCharArray()[7] ^= 16318;
		int i = 13755 << 16 | 25374;
	}

	public static void clears() {
	}

}
