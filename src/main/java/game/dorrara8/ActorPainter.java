/*
 * Drives an actor's hit effect: each frame resetFrame runs the base update, then, for an actor
 * with nonzero life, advances its walk frame and fires a kind-4 effect once its counter reaches 9.
 * attachAnimated fires the same effect kind straight away for an Enemy.
 */
package game.dorrara8;

public final class ActorPainter extends AnimationBase {

	/**
	 * Places the effect at the enemy's position shifted by the hitOffsetX/hitOffsetY entries for
	 * its direction, so direction must be a valid index into both tables; the category argument is
	 * fixed at 0.
	 */
	public final void attachAnimated(Enemy enemy) {
		GameScreen2.spawnEffect(0x4,
				enemy,
				enemy.target,
				enemy.idX + AnimationBase.hitOffsetX[enemy.direction],
				enemy.idY + AnimationBase.hitOffsetY[enemy.direction],
				enemy.amount,
				(byte) 0x0);
	}

	public final void resetFrame(SpriteActor fx) {
		super.resetFrame(fx);

		// An actor whose life is 0 gets only the base update: no walk frame, no effect and no
		// counter increment.
		if (fx.life == 0x0) {
			return;
		}

		AnimationBase.updateWalkFrame(fx);

		// The check runs before the increment, so the effect fires on the call that sees elapsed
		// at 9; the next call sees 10 and skips it.
		if (fx.elapsed == 0x9) {
			GameScreen2.spawnEffect(
					0x4,
					fx,
					fx.owner,
					fx.idX + AnimationBase.hitOffsetX[fx.direction],
					fx.idY + AnimationBase.hitOffsetY[fx.direction],
					fx.goldAmount,
					fx.category
			);
		}

		++fx.elapsed;
	}

	private static int _flag(int flag) {
		switch (flag) {
			case 1:
				return 0x1;
			case 2:
				return 0x2;
			case 3:
				return 0x3;
			case 4:
				return 0x4;
			case 5:
				return 0x5;
			default:
				break;
		}
		return 0x0;
	}

}
