/*
 * Command that sends the target's entityId to the server with 0, the stored level and 0; the list
 * argument is not kept.
 */
package game.dorrara7;

public final class EffectTrigger implements Command2 {
	private final Unit target;
	private final int level;

	public EffectTrigger(ActionMenu2 list,
			Unit target, int level) {
		this.target = target;
		this.level = level;
	}

	public final void run3() {
		ServerSender.getInstance()
				.sendQuad(this.target.entityId, (byte) 0,
						(byte) this.level, (short) 0);
	}

	private static int lookupValue(int code) {
		switch (code) {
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
