/*
 * After the base reset, advances the actor's frameIndex3 counter while effectFlag is nonzero. The
 * counter chooses animState and currentFrame, and at step 3 a sprite is added. onTarget does
 * nothing.
 */
package game.dorrara3;

public final class StatusEffectUpdater extends EffectRenderer2 {
	public final void onTarget(Monster monster) {
	}

	public final void resetState(Actor player) {
		super.resetState(player);
		if (player.effectFlag == 0) {
			return;
		}
		// At 18 the effect stops. The increment at the end still leaves the counter at 1, but the
		// zeroed flag makes the next call return early.
		if (player.frameIndex3 == 18) {
			player.effectFlag = 0;
			player.frameIndex3 = 0;
			player.currentFrame = 0;
		} else if (player.frameIndex3 < 6
				|| player.frameIndex3 >= 18) {

			// Reached for counters below 6 or above 18. Counters 4 and 5 give frame 6, 2 and 3
			// give frame 5, and any other, such as 0, 1 or 19, gives frame 4.
			if (player.frameIndex3 == 5
					|| player.frameIndex3 == 4) {
				player.animState = 5;
				player.currentFrame = 6;
			} else if (player.frameIndex3 == 3
					|| player.frameIndex3 == 2) {
				player.animState = 4;
				player.currentFrame = 5;
			} else {

				player.animState = 4;
				player.currentFrame = 4;
			}

		} else {
			// Counters 6 through 17 hold animState 5 with frame 7.
			player.animState = 5;

			player.currentFrame = 7;
		}
		if (player.frameIndex3 == 3) {
			// At counter 3 a type-0 sprite is placed beside the actor, offset by the hitFrames and
			// tileOffsets entries for its direction.
			GameScreen.addSprite(
					0,
					player, player.owner,
					player.idX + EffectRenderer2.hitFrames[player.direction],
					player.idY + EffectRenderer2.tileOffsets[player.direction],
					player.actionId, player.axis);
		}
		player.frameIndex3 += 1;

	}

	/**
	 * Returns i when it is 1 through 5, otherwise 0.
	 */
	private static int lookupValue(int i) {
		if (i == 1) {
			return 1;
		}
		if (i == 2) {
			return 2;
		}
		if (i == 3) {
			return 3;
		}
		if (i == 4) {
			return 4;
		}
		if (i == 5) {
			return 5;
		}
		return 0;
	}
}
