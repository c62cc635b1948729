/*
 * Asks the packet sender for the item whose type id the held record carries, passing 1 as the byte
 * argument.
 */
package game.dorrara4;

public final class EntryTask implements Task {

	// Returns 1..5 unchanged, 0 for anything else
	private static int lookup(final int info) {
		switch(info) {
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
		}
		return 0;
	}

	private final ItemRecord entry;

	/**
	 * The session argument is ignored; only the record is kept.
	 */
	public EntryTask(Session abs, ItemRecord ent) {
		this.entry = ent;
	}

	@Override
	public final void run() {
		PacketSender2.getInstance().requestItem((int)entry.typeId, (byte)1);
	}
}
