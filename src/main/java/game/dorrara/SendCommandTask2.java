/*
 * Action that sends a command for the given Sprite2's charId with code 0, the slot and a zero
 * short.
 */
package game.dorrara;

public final class SendCommandTask2 implements Action {
	private final Sprite2 species;
	private final int slot;

	/**
	 * The Board argument is not kept; slot is cast to a byte when sent, so values above 127 wrap.
	 */
	public SendCommandTask2(Board i, Sprite2 species, int slot) {
		this.species = species;
		this.slot = slot;
	}

	public final void perform() {
		PacketSender.getInstance().sendCommand(this.species.charId,
				(byte) (699 - 379 ^ 320), (byte) this.slot,
				(short) (0x1b9 ^ 0x1b9));
	}private static int stepForCase(int i) {switch (i) {case 1 : return 564 - 563;case 2 : return 4 ^ 6;case 3 : return 742 - 401 ^ 342;case 4 : return 165 - 161;case 5 : return 716 - 711;default : return 909 ^ 909;}}
}
