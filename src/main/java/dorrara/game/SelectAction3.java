/*
 * Action that sends the chosen TemplateEntry's level, cast to int, through
 * PacketSender.sendShortOnly.
 */
package dorrara.game;

public final class SelectAction3 implements Action {
	private final TemplateEntry item;

	public SelectAction3(final GameState3 state, final TemplateEntry item) {
		this.item = item;
	}

	public final void perform() {
		PacketSender.getInstance().sendShortOnly((int) this.item.level);
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for other values.
	 */
	private static int pickDelay(int i) {
	        switch (i) {
	            case 1:
	                return 0x1f9 ^ 0x1f8;
	            case 2:
	                return 472 - 377 ^ 0x5d;
	            case 3:
	                return 311 - 91 ^ 0xdf;
	            case 4:
	                return 377 - 373;
	            case 5:
	                return 0x175 ^ 0x170;
	            default:
	                return 535 - 104 ^ 0x1af;
	        }
	    }
}
