package game.dorrara6;

public final class MoveAttackBehavior extends AnimationBase {

	public final void attachTo(Monster2 actMonster2) {
	}

	public final void resetState(BattleUnit a) {
		super.resetState(a);
		if (a.active == 0) {
			return;
		}
		// At frame 16 the sequence ends; the increment at the bottom still runs, so the unit
		// leaves with counter 1 and active 0, and later calls return early.
		if (a.frameCounter == 16) {
			a.active = 0;
			a.frameCounter = 0;
			a.def = 0;
		} else if (a.frameCounter >= 14 && a.frameCounter < 16) {
			a.animMode = 5;
			a.def = 7;
		} else if (a.frameCounter == 13 || a.frameCounter == 12) {
			a.animMode = 5;
			a.def = 6;
		} else if (a.frameCounter == 11 || a.frameCounter == 10) {
			a.animMode = 4;
			a.def = 5;
		} else {
			// Frames below 10, and any above 16, land here; frames 0, 2, 4, 6 and 8 also add an
			// effect of type 3.
			if (a.frameCounter % 2 == 0) {
				EffectList.addToBack(a.posX + AnimationBase.spriteOffsetX[a.dir],
						a.posY + AnimationBase.spriteOffsetY[a.dir], 3);
			}
			a.animMode = 4;
			a.def = 4;
		}
		if (a.frameCounter == 9) {
			MapScreen.addBeam(1, a, a.parent,
					a.posX + AnimationBase.spriteOffsetX[a.dir],
					a.posY + AnimationBase.spriteOffsetY[a.dir],
					a.frameTime, a.moveSpeed3);
		}

		a.frameCounter += 1;
	}
}
