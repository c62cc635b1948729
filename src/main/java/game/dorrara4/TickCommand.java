/*
 * Advances the builder's target to its next frame group, wrapping frameCounter to 0 once it passes
 * frameLimit. It then resets the target, reconfigures its animation with fixed sizes and its
 * current frameIndex, and restarts it.
 */
package game.dorrara4;

public final class TickCommand implements Action {

	private MenuBuilder3 builder;
	public TickCommand(MenuBuilder3 animatedSprite) {
		builder = animatedSprite;
	}

	public final void execute() {
		builder.target.frameCounter++;
		// frameLimit is still a valid value: with limit 3 the counter reaches 3, and only 4 wraps
		// to 0.
		if (builder.target.frameCounter > builder.target.frameLimit) {
			builder.target.frameCounter = 0;
		}
		builder.target.sequence = 0;
		builder.target.reset();
		builder.target.configureAnim(126
				, 90, 7
				, builder.target.frameIndex
				, 18, 18);
		builder.target.restart();
	}

	private static int lookupValue(int branch) {
		switch (branch) {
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
