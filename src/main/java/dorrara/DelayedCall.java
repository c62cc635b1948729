/*
 * Deferred board action: it keeps a board, a slot record and an index, and when run it passes the
 * record's slotA and the index to the board's applySlot.
 */
package dorrara;

public final class DelayedCall implements Action {
	private Board2 owner;
	private final SlotData source;
	private final int index;

	public DelayedCall(Board2 board2, SlotData slotData, int i) {
		this.owner = board2;
		this.source = slotData;
		this.index = i;
	}

	/**
	 * slotA is read when run5 fires, not at construction, so the value it holds at that moment is
	 * the one applied.
	 */
	public final void run5() {
		this.owner.applySlot(this.source.slotA, this.index);
	}

	private static int codeFor(int ch) {
		switch (ch) {
			case 1:
				return 0xc6 ^ 0xc7;
			case 2:
				return 182 - 180;
			case 3:
				return 706 - 388 ^ 0x13d;
			case 4:
				return 691 - 429 ^ 0x102;
			case 5:
				return 480 - 266 ^ 0xd3;
			default:
				return 752 - 350 ^ 0x192;
		}
	}
}
