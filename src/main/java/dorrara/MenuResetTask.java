/*
 * When run, this sends any unflushed packets, re-enters the ParticleEffect2 singleton and points
 * it at the owner's aiPhase with two zero arguments, and finally clears both GameScreen auto
 * flags.
 */
package dorrara;

public final class MenuResetTask implements Action {
	private GameScreen owner;

	public MenuResetTask(GameScreen gameScreen) {
		this.owner = gameScreen;
	}

	public final void run5() {
		PacketSender.getInstance().sendUnflushed();
		ParticleEffect2.getInstance().onEnter();
		ParticleEffect2.getInstance().setTarget(this.owner.aiPhase, 124 - 123 ^ 1, 294 - 159 ^ 0x87);
		// The chained assignment sets both autoPending and autoMode to false.
		GameScreen.autoMode = GameScreen.autoPending = (0x2a ^ 0x2a) != 0;
	}

	private static int codeFor(int ch) {
		switch (ch) {
			case 1:
				return 0x9a ^ 0x9b;
			case 2:
				return 0x43 ^ 0x41;
			case 3:
				return 387 - 255 ^ 0x87;
			case 4:
				return 204 - 200;
			case 5:
				return 0x1c8 ^ 0x1cd;
			default:
				return 0x339 ^ 0x339;
		}
	}
}
