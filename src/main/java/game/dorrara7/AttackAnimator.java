/*
 * Plays one attack animation per animate call: it marks the sprite as attacking, advances its
 * frames and, on the call where frameIndex2 reaches 13, spawns hit effects and damage or status
 * texts for each sprite in the targets Vector. The projectile flag, set at construction, chooses
 * between effects drawn on each target and BlastEffect objects launched from the attacker, and
 * setOrders must supply the targets before that frame.
 */
package game.dorrara7;

import h.Static;

import java.util.Random;
import java.util.Vector;

public final class AttackAnimator extends MobAnimator {

	private boolean projectile = 0 != 0;
	/**
	 * Starts empty, so animating before setOrders spawns no per-target effects; setOrders stores
	 * the caller's own Vector, not a copy.
	 */
	private Vector targets = new Vector();
	private static String[] strings;

	static {
		Static.regClass(153);
		cinitclone();
	}

	public AttackAnimator(boolean projectile) {
		this.projectile = projectile;
	}

	public final void setOrders(Vector targets) {
		this.targets = targets;
	}

	public final void animate(CharacterSprite sprite) {
		sprite.attackState = (byte) 4;
		updateAnimation(sprite, 0);
		// frameIndex2 is incremented at the end of every call, so the effects fire once per
		// attack, on the call that sees exactly 13.
		if (sprite.frameIndex2 == 13) {
			Random random = new Random(System.currentTimeMillis());
			int offsetX;
			// Java's remainder keeps the sign of the dividend, so the shared jitter lies in
			// -19..19; for example, a nextInt() of -47 gives -7.
			int offsetY = offsetX = random.nextInt() % 20;
			// the random jitter is applied on one axis only, depending on the flip mode
			if (sprite.flipMode != 0 && sprite.flipMode != 1) {
				offsetX = 0;
			} else {
				offsetY = 0;
			}

			if (sprite.owner != null) {
				if (sprite.owner.jumpState == 1) {
					// When the owner is in jump state 1, door state 0 adds back effect 11 and door
					// state 2 adds effect 12, both 10 pixels above the owner, and then resets its
					// jump or its motion.
					if (sprite.doorState == 0) {
						EffectList.addBackEffect(sprite.owner.idX + offsetX, sprite.owner.idY + offsetY - 10, 11);
						sprite.owner.resetJump();
					} else if (sprite.doorState == 2) {
						EffectList.addBackEffect(sprite.owner.idX + offsetX, sprite.owner.idY + offsetY - 10, 12);
						sprite.owner.resetMotion();
					}
				}

				sprite.owner.frameTick = 2;
			}

			if (!this.projectile) {
				for (int index = 0; index < this.targets.size(); ++index) {
					// The elements must be Sprite instances, or this cast throws
					// ClassCastException.
					MapObject target = (Sprite) this.targets.elementAt(index);
					// The three copies of effect 14 form a triangle over the target: one 10 left
					// and one 10 right, both 25 above, and one centred 35 above.
					EffectList.addFrontEffect(target.idX - 10 + offsetX, target.idY - 25 + offsetY, 14);
					EffectList.addFrontEffect(target.idX + 10 + offsetX, target.idY - 25 + offsetY, 14);
					EffectList.addFrontEffect(target.idX + offsetX, target.idY - 25 - 10 + offsetY, 14);
					// A damage of 0 or 2000000 shows no number.
					if (sprite.damage != 0 && sprite.damage != 2000000) {
						GameState.display.showFlyingText(new StringBuffer(strings[0]).append(sprite.damage).toString(), 0, target.idX, target.idY - 15, -1, -2);
					}

					if (sprite.doorState != 0 && sprite.doorState < EffectLabels.label.length) {
						GameState.display.showFlyingText(EffectLabels.label[sprite.doorState], 0, target.idX, target.idY - 15, 2, -2);
					}
				}
			} else {
				for (int index = 0; index < this.targets.size(); ++index) {
					Sprite target = (Sprite) this.targets.elementAt(index);
					// Each blast starts 37 pixels below the attacker and carries its damage and
					// status texts in labels rather than showing them at once.
					BlastEffect blast = new BlastEffect(sprite.idX, sprite.idY + 37, target, 1, 3 == 3);
					if (sprite.damage != 0 && sprite.damage != 2000000) {
						blast.labels[0] = new StringBuffer(strings[0]).append(sprite.damage).toString();
					}

					if (sprite.doorState != 0) {
						blast.labels[1] = EffectLabels.label[sprite.doorState];
					}

					EffectList.backEffects.addElement(blast);
				}
			}
		}

		++sprite.frameIndex2;
	}

	public final void attachTarget(Monster monster) {
	}

	/**
	 * Maps 1 through 5 to themselves and any other value to 0.
	 */
	private static int indexOrZero(int index) {
		switch (index) {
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

	// Decodes the packed string table: each entry is a length char followed by its characters.
	private static void decrypt(String data, int key, String[] out, int offset) {
		char[] chars = data.toCharArray();
		for (int pos = 0; pos < chars.length; ++pos) {
			int mask;
			switch (pos % 7) {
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
			// Each char is XORed with the key combined with one of seven masks, picked by its
			// position modulo 7.
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int slot = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decrypt("", 32165, strings, 0);
		"".toCharArray()[7] ^= 16318;
		int seed = 13755 << 16 | 25374;
	}

	public static void clears() {
	}

}
