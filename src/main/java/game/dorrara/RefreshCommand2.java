/*
 * When performed, sends code 14 and the held item's weight through the shared PacketSender. The
 * state argument is not kept.
 */
package game.dorrara;

public final class RefreshCommand2 implements Action {
	private final GameItem target;
	
	public RefreshCommand2(final GameState state, final GameItem item) {
		this.target = item;
	}
	
	public final void perform() {
		PacketSender.getInstance().sendBytePair(14, this.target.weight);
	}

    /**
     * Returns n for 1 to 5, otherwise 0.
     */
    private static int lookupCode(final int n) { switch (n) { case 1: return 1; case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; default: return 0; } }
}
