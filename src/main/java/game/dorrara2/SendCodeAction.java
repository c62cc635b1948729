/*
 * Action that, if the owner has a target, sends packet code 1 with the target Hero's playerId cast
 * to a byte, so ids above 127 wrap, for example 200 to -56.
 */
package game.dorrara2;

public final class SendCodeAction implements Action {
	private GameScreen owner;

	public SendCodeAction(GameScreen owner) {
		this.owner = owner;
	}

	public final void execute() {
		if (this.owner.target != null) {
			// A target that is not a Hero throws ClassCastException here.
			Hero hero = (Hero)this.owner.target;
			this.owner.battleView.sendPacket((byte)(0x249 ^ 0x248), (byte)hero.playerId);
		}
	}

	// Returns the given value for 1 to 5, otherwise 0.
	private static int indexOrZero(int value) {
		switch (value) {
			case 1: {
				return 0x111 ^ 0x110;
			}
			case 2: {
				return 0x3dd ^ 0x3df;
			}
			case 3: {
				return 676 - 232 ^ 0x1bf;
			}
			case 4: {
				return 682 - 678;
			}
			case 5: {
				return 0x2a9 ^ 0x2ac;
			}
		}
		return 144 - 36 ^ 0x6c;
	}
}
