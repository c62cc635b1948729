/*
 * An action whose execute sends one four-field message: the origin's cursorRow2, a zero byte, the
 * spell index cast to a byte, and a zero short. valueForCode returns 1..5 unchanged and 0
 * otherwise.
 */
package game.dorrara5;

public final class EffectStep implements Action {

	private final Sprite3 owner;
	private final int spellIndex;

	public EffectStep(Board board, Sprite3 origin, int spellIndex) {
		owner = origin;
		this.spellIndex = spellIndex;
	}

	public final void execute() {
		MessageSender.getInstance().sendFourFields(owner.cursorRow2,
				(byte) 0, (byte) spellIndex, (short) 0);
	}

	private static int valueForCode(int code) {
		switch (code) {
		case 5:
			return 5;
		case 4:
			return 4;
		case 3:
			return 3;
		case 2:
			return 2;
		case 1:
			return 1;
		default:
			return 0;
		}
	}

}
