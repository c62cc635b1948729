/*
 * Extends MobAnimator with a frame-driven attack sequence: after the base reset, it steps a
 * character's frameIndex2 counter through frame sets 4 and 5 and ends the action at 16. At counter
 * 9, it spawns a FlashEffect at each Unit in the stored trail, or at the character's owner when
 * the trail is empty. setOrders replaces the trail with the caller's vector, kept by reference.
 */
package game.dorrara7;

import java.util.Vector;

public final class WaypointRecorder extends MobAnimator {
	private Vector trail_;

	public WaypointRecorder() {

		trail_ = new Vector();
	}

	public final void setOrders(final Vector trail) {
		this.trail_ = trail;
	}

	public final void resetAttackState(final CharacterSprite character) {

		super.resetAttackState(character);

		// Only an active action advances. Counters 0 to 9 show frame 4, 10 to 11 frame 5, 12 to 13
		// frame 6, and 14 to 15 frame 7.
		if (character.actionState == 0) {
			return;
		}

		if (character.frameIndex2 == 16) {
			character.actionState = 0;
			character.frameIndex2 = 0;
			character.currentFrame = 0;
		} else if (character.frameIndex2 >= 14 && character.frameIndex2 < 16) {
			character.frameSet = 5;
			character.currentFrame = 7;
		} else if (character.frameIndex2 == 13 || character.frameIndex2 == 12) {
			character.frameSet = 5;
			character.currentFrame = 6;
		} else if (character.frameIndex2 == 11 || character.frameIndex2 == 10) {
			character.frameSet = 4;
			character.currentFrame = 5;
		} else {
			character.frameSet = 4;
			character.currentFrame = 4;
		}

		if (character.frameIndex2 == 9) {
			if (trail_.size() > 0) {
				for (int i = 0; i < trail_.size(); ++i) {
					final Unit target = (Unit) trail_.elementAt(i);
					final FlashEffect smoke = new FlashEffect(target.idX,
					                                          target.idY);
					EffectList.backEffects.addElement(smoke);
				}
			} else {
				final FlashEffect smoke = new FlashEffect(character.owner_.idX,
				                                          character.owner_.idY);
				EffectList.backEffects.addElement(smoke);
			}
		}

		// The increment also runs after the reset at 16, so the counter is left at 1, while the
		// zero actionState stops further steps.
		character.frameIndex2 += 1;
	}

	public final void attachTarget(final Event begUnit) {
	}

	private static int mapLevel(int level) {
		int mapped;
		switch (level) {
			case 1:
				mapped = 0x0001;
				break;
			case 2:
				mapped = 0x0002;
				break;
			case 3:
				mapped = 0x0003;
				break;
			case 4:
				mapped = 0x0004;
				break;
			case 5:
				mapped = 0x0005;
				break;
			default:
				mapped = 0;
				break;
		}
		return mapped;
	}
}
