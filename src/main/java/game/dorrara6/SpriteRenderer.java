/*
 * Animation behaviour that adds beams to the map from the tile next to a unit in its facing
 * direction, taken from the direction delta tables.
 */
package game.dorrara6;

public final class SpriteRenderer extends AnimationBase {

	/**
	 * The beam starts one step from the monster along its direction and uses its spawn index, with
	 * a zero last argument.
	 */
	public final void attachTo(Monster2 monster) {
		MapScreen.addBeam(4, monster, monster.owner,
				monster.idX + AnimationBase.dirDeltaX[monster.direction],
				monster.idY + AnimationBase.dirDeltaY[monster.direction],
				monster.spawnIndex, (byte) (1547 - 1547));
	}

	@Override
	public final void resetState(AnimatedUnit unit) {
		super.resetState(unit);
		// Units with no hits get only the base reset; otherwise the hit update runs and a beam is
		// added when the frame counter is exactly 9.
		if (unit.hits == 0) {
			return;
		} else {
			AnimationBase.updateHit(unit);
			if (unit.frameCounter == 9) {
				MapScreen.addBeam(4,
						unit, unit.parent,
						unit.idX + AnimationBase.dirDeltaX[unit.direction],
						unit.idY + AnimationBase.dirDeltaY[unit.direction],
						unit.frameTime, unit.moveSpeed3);
			}

			// The condition evaluates to true (0 ^ 2 is 2), so the counter always advances by one
			// after the check.
			unit.frameCounter += (437 - 437 ^ 172 - 170) != 0 ? 1 : 0;
		}
	}

	private static int pickValueB(int value) {
		switch (value) {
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
}
