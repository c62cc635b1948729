/*
 * Deactivates the held select list by setting its active flag to false when run; nothing else is
 * changed.
 */
package game.dorrara4;

public final class ClearFlagsTask implements Task {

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

	private SelectList flags;

	public ClearFlagsTask(SelectList flags) {
		// The list is kept so run can clear its flag later.
		this.flags = flags;
	}

	@Override
	public final void run() {
		this.flags.active = false;
	}
}
