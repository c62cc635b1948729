/*
 * Unit animator that steps each active sprite through a counted trap sequence. The counter sets
 * frame and layer, launches HomingSparks at step 9, and at step 16 deactivates the sprite and
 * resets its frame and counter.
 */
package dorrara.game;

import java.util.Vector;

public final class TrapBehavior extends UnitAnimator {

	/**
	 * Starts empty, so sparks target the owner until setTargets supplies a list.
	 */
	private Vector items = new Vector();

	public final void setTargets(Vector v) {
		items = v;
	}

	public final void updateIdle(CharacterSprite b) {
		super.updateIdle(b);
		if (b.activeFlag == 0)
			return;
		// Steps 0–9 give frame 4 on layer 4, 10–11 give frame 5, 12–13 give frame 6 on layer 5,
		// and 14–15 give frame 7.
		if (b.frameIndex2 == 16) {
			b.activeFlag = (byte) 0;
			// The increment below turns this 0 into 1, so a restarted sprite resumes at step 1.
			b.frameIndex2 = (short) 0;
			b.currentFrame = (short) 0;
		} else if (b.frameIndex2 >= 14 && b.frameIndex2 < 16) {
			b.layer = (byte) 5;
			b.currentFrame = (short) 7;
		} else if (b.frameIndex2 == 13 || b.frameIndex2 == 12) {
			b.layer = (byte) 5;
			b.currentFrame = (short) 6;
		} else if (b.frameIndex2 == 11 || b.frameIndex2 == 10) {
			b.layer = (byte) 4;
			b.currentFrame = (short) 5;
		} else {
			b.layer = (byte) 4;
			b.currentFrame = (short) 4;
		}
		// One spark goes to each target, or to the owner when the list is empty.
		if (b.frameIndex2 == 9) {
			if (items.size() > 0) {
				for (int i = 0; i < items.size(); i++) {
					Sprite2 target = (Sprite2) items.elementAt(i);
					HomingSpark spark = new HomingSpark(target.idX, target.idY, b.animTimer);
					EffectList.backEffects.addElement(spark);
				}
			} else {
				HomingSpark spark = new HomingSpark(b.owner.idX, b.owner.idY, b.animTimer);
				EffectList.backEffects.addElement(spark);
			}
		}
		b.frameIndex2 = (short) (b.frameIndex2 + 1);
	}

	public final void onAttach(Monster monster) {
	}

	private static int switchValueB(int i) {
		switch (i) {
		case 1:return 1;
		case 2:return 2;
		case 3:return 3;
		case 4:return 4;
		case 5:return 5;
		default:return 0;
		}
	}
}
