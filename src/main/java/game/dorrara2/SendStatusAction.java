/*
 * Action that, if the owner has a target, sends packet code 2 with the target Hero's playerId; the
 * cast to byte wraps ids above 127, for example 200 becomes -56.
 */
package game.dorrara2;

public final class SendStatusAction implements Action {
	private GameScreen owner;

	public SendStatusAction(GameScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		if (this.owner.target != null) {
			// A target that is not a Hero throws ClassCastException here.
			Hero hero = (Hero)this.owner.target;
			this.owner.battleView.sendPacket((byte)(0x342 ^ 0x340), (byte)hero.playerId);
		}
	}

	// Returns the given value for 1 to 5, otherwise 0.
	private static int indexOrZero(int value) {
		switch (value) {
			case 1: {
				return 131 - 50 ^ 0x50;
			}
			case 2: {
				return 734 - 328 ^ 0x194;
			}
			case 3: {
				return 944 - 941;
			}
			case 4: {
				return 890 - 886;
			}
			case 5: {
				return 0x329 ^ 0x32c;
			}
		}
		return 494 - 115 ^ 0x17b;
	}
}
