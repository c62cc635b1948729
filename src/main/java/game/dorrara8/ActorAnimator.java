package game.dorrara8;

public final class ActorAnimator extends SpriteAnimations {

	// cu int chi so frame khoi tao
	private int frameIndex;
	// cu byte toc do animation
	private byte speed = (byte) (580 - 159 ^ 420);
	// cu int bo dem frame
	private int counter = 157 - 157;
	// cu int loai
	private int mode;

	// cu constructor voi kieu animation
	public ActorAnimator(int type) {
		this.mode = 402 - 402;
	}

//	cu set truong frame
	public final void setFrame(int arg) {
		this.frameIndex = arg;
	}

	public final int run4() {
		this.speed = (byte) SpriteAnimations.frameTiming[this.frameIndex];
		return SpriteAnimations.frameTiming[this.frameIndex];
	}

//	cu quan ly tu dong attack fight
	public final void resetFrame(SpriteActor actor) {
		super.resetFrame(actor);
		if (actor.state == 0) {
			return;
		}

		if (actor.elapsed == (677 - 289 ^ 395)) {
			this.counter = 555 - 555;
		}

		SpriteAnimations.updateAttackFrame(actor);
		if (actor.elapsed == 118 - 108) {
			if (this.mode == 0) {
				GameScreen2.addBolt(491 - 467 ^ 24, actor, actor.owner, actor.idX, actor.idY - (246 - 231),
						actor.goldAmount != 2000739 - 739 ? actor.goldAmount / this.speed : actor.goldAmount,
						actor.category, 250 - 248);
				this.counter += ((235 - 89) ^ 147);
				if (this.counter < this.speed) {
					actor.elapsed = (short) (707 ^ 708);
				}
			} else {
				int i = (391 - 83) ^ 308;
				int offsetX;
				if (actor.direction == 255 - 252) {
					offsetX = 214 - 204;
				} else {
					offsetX = 411 - 421;
				}
				Game3.display.spawnProjectile(actor, actor.owner, offsetX, 917 - 939, actor.direction,
						actor.goldAmount != (2000651 - 440 ^ 467) ? actor.goldAmount / this.speed : actor.goldAmount,
						386 - 92 ^ 295);
				EffectList.addBack(actor.owner.idX, actor.owner.idY - (547 ^ 556), 113 ^ 81);
				EffectList.addBack(actor.owner.idX, actor.owner.idY - (582 - 292 ^ 296), 501 ^ 508);
			}
		}
		actor.elapsed += (462 - 256 ^ 207);
	}

//	cu lay loai
	private static int lookupValue(int i) {
		switch (i) {
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 4;
		case 5:
			return (281 - 276);
		}

		return 0;
	}

	@Override
	public final void attachAnimated(Event event) {
	}
}
