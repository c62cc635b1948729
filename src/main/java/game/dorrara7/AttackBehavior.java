package game.dorrara7;

import h.Static;

import java.util.Vector;

/**
 * Attack animation for a character. On the hit frame it either applies a hit to
 * each target directly or launches an arc shot at each target.
 */
public final class AttackBehavior extends MobAnimator
{
	/** Targets of the attack. */
	private Vector targets;

	/** True to launch arc shots at the targets, false to hit them directly. */
	private boolean aggressive;

	private static String[] decodedStrings;

	static {
		Static.regClass(198);
		cinitclone();
	}

	/**
	 * Creates an attack behavior with no targets.
	 *
	 * @param isRanged true to launch arc shots, false to hit directly
	 */
	public AttackBehavior(boolean isRanged)
	{
		this.targets = new Vector();
		this.aggressive = isRanged;
	}

	/**
	 * Sets the attack targets.
	 *
	 * @param targets vector of Sprite targets
	 */
	public final void setOrders(Vector targets)
	{
		this.targets = targets;
	}

	/**
	 * Updates one attack animation tick for the character.
	 *
	 * <p>Picks the pose for the current frame counter; on frame 3 the targets are hit,
	 * and after frame 18 the attack ends.</p>
	 *
	 * @param character the character performing the attack
	 */
	public final void resetAttackState(CharacterSprite character)
	{
		character.difficulty = (byte) 4;

		if (character.frameIndex2 == 18) {
			character.actionState = (byte) 0;
			character.frameIndex2 = (short) 0;
			character.currentFrame = (short) 0;
		} else if (character.frameIndex2 >= 6 && character.frameIndex2 < 18) {
			character.difficulty = (byte) 5;
			character.currentFrame = (short) 7;
		} else if (character.frameIndex2 != 5 && character.frameIndex2 != 4) {
			if (character.frameIndex2 != 3 && character.frameIndex2 != 2) {
				character.difficulty = (byte) 4;
				character.currentFrame = (short) 4;
			} else {
				character.difficulty = (byte) 4;
				character.currentFrame = (short) 5;
			}
		} else {
			character.difficulty = (byte) 5;
			character.currentFrame = (short) 6;
		}

		if (character.frameIndex2 == 3) {
			if (!this.aggressive) {
				for (int i = 0; i < this.targets.size(); ++i) {
					Sprite t = (Sprite) this.targets.elementAt(i);
					GameWorld.applyAttack(5, character, t, character.idX + MobAnimator.hitX[character.level], character.idY + MobAnimator.hitY[character.level], character.scrollX, character.doorState);
				}
			} else {
				for (int i = 0; i < this.targets.size(); ++i) {
					Sprite t = (Sprite) this.targets.elementAt(i);
					ArcShotEffect arc = new ArcShotEffect(
						character.idX + MobAnimator.hitX[character.level],
						character.idY + MobAnimator.hitY[character.level],
						character, t, (byte) 4);
					if (character.scrollX != 0 && character.scrollX != 2000000) {
						arc.imageKeys[0] = new StringBuffer(decodedStrings[0]).append(character.scrollX).toString();
					}
					if (character.doorState != 0 && character.doorState < TextHelper.labels.length) {
						arc.imageKeys[1] = TextHelper.labels[character.doorState];
					}
					EffectList.backEffects.addElement(arc);
				}
			}
		}

		character.frameIndex2 += 1;
	}

	/** Does nothing for this behavior. */
	public final void attachTarget(Monster monster) {}

	/**
	 * Decodes length-prefixed strings from an encoded string into the destination array.
	 */
	private static void decode(String encoded, int key, String[] dest, int destIndex)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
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
					break;
			}
			chars[i] ^= key ^ mask;
		}
		int pos = 0;
		int index = destIndex;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			dest[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone()
	{
		decodedStrings = new String[1];
		decode("", 39996, decodedStrings, 0);
		"".toCharArray()[12] ^= 10595;
		int packed = 4347 << 16 | 26518;
	}

	public static void clears() {}
}
