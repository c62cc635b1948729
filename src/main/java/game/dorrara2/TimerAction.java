/*
 * Command that keeps a Unit and, on execute, sends 12 with that unit's bonus through PacketSender;
 * the context argument is not stored.
 */
package game.dorrara2;

public final class TimerAction implements Command2 {
	private final Unit info;

	public TimerAction(GameContext ctx, Unit info) {
		this.info = info;
	}

	public final void execute() {
		PacketSender.getInstance().sendByteePair(12, this.info.bonus);
	}

	/**
	 * Gives back 1 through 5 as is and 0 for any other value.
	 */
	private static int indexOrZero(int i) {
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
			return 5;
		default:
			return 0;
		}
	}
}
