package game.dorrara7;

import java.util.Vector;

/**
 * {@link MobAnimator} that plays a 16-step sequence. At step 9 it places a
 * {@link KineticBurst} at each queued sprite, or at the owner when none are
 * queued; step 16 stops the animation.
 */
public final class SpawnSkill extends MobAnimator {
	/** Sprites at which the bursts are placed; empty means the owner's position. */
	private Vector entries = new Vector();

	/** Replaces the list of burst positions. */
	public final void setOrders(Vector v) {
		entries = v;
	}

	/** Does nothing. */
	public final void attachTarget(Monster m) {
	}

	/** Advances the spawn animation forward one step. */
	public final void resetAttackState(CharacterSprite cs) {
		super.resetAttackState(cs);
		if (cs.running == 0) return;
		// Step 16 ends the animation and rewinds it.
		if (cs.frameIndex2 == 16) {
			cs.running = 0;
			cs.frameIndex2 = 0;
			cs.currentFrame = 0;
		}
		else if (cs.frameIndex2 >= 14 && cs.frameIndex2 < 16) {
			cs.pose = 5;
			cs.currentFrame = 7;
		}
		else if (cs.frameIndex2 == 13 || cs.frameIndex2 == 12) {
			cs.pose = 5;
			cs.currentFrame = 6;
		}
		else if (cs.frameIndex2 == 11 || cs.frameIndex2 == 10) {
			cs.pose = 4;
			cs.currentFrame = 5;
		}
		else {
			cs.pose = 4;
			cs.currentFrame = 4;
		}

		if (cs.frameIndex2 == 9) {
			// Place a burst at each queued sprite, or at the owner.
			if (entries.size() > 0) {
				for (int i = 0; i < entries.size(); ++i) {
					Sprite2 e = (Sprite2)entries.elementAt(i);
					KineticBurst fx = new KineticBurst(e.idX, e.idY, cs.scrollX);
					EffectList.backEffects.addElement(fx);
				}
			} else {
				KineticBurst fx = new KineticBurst(cs.owner.idX, cs.owner.idY, cs.scrollX);
				EffectList.backEffects.addElement(fx);
			}
		}
		cs.frameIndex2++;
	}

	/* ----- Helpers -------------------------------------------------------- */

	/** Returns {@code code} for 1 to 5, otherwise 0. */
	private static int codeOf(int code) {
		switch (code) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
