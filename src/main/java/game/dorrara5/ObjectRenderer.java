package game.dorrara5;

public final class ObjectRenderer extends AnimationBase {
	/**
	 * Fires a type-3 bolt at the cell one step ahead in the monster's facing direction. The parent
	 * id is passed as the sixth argument, and the last argument is always 0.
	 */
	public final void onEvent(Enemy monster) {
		GameWorld.addBolt(3, monster,
				monster.owner,
				monster.idX + AnimationBase.dirOffsetX[monster.direction],
				monster.idY + AnimationBase.dirOffsetY[monster.direction],
				monster.parentId,
				(byte) 0);
	}

	public final void idleStep(Actor2 sprite) {
		super.idleStep(sprite);

		// Mode 0 skips the bolt and leaves the frame counter unchanged. Only the base idle step
		// runs.
		if(sprite.mode == 0)
		{
			return;
		}
		AnimationBase.animateRest(sprite);

		// The bolt fires on frame 3 of the cycle. Here the sixth argument is posX3 and the last is
		// cellType, unlike onEvent.
		if (sprite.frame32 == 3) {
			GameWorld.addBolt(3,
					sprite,
					sprite.owner,
					sprite.idX + AnimationBase.dirOffsetX[sprite.direction],
					sprite.idY + AnimationBase.dirOffsetY[sprite.direction],
					sprite.posX3,
					sprite.cellType);
		}
		sprite.frame32 += 1;
	}
	private static int codeWord(int value) {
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
