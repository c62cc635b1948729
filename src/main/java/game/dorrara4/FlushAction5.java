/*
 * An action that, when run, asks its ItemMenu to load its detail; it keeps no other state.
 */
package game.dorrara4;

public final class FlushAction5 implements Action
{
	private ItemMenu connection;

	
	public FlushAction5(final ItemMenu connection) {
		this.connection = connection;
	}

	public final void execute() {
		this.connection.loadDetail();
	}

	/**
	 * Returns n for 1 through 5 and 0 for anything else.
	 */
	private static int length(final int n) {
		switch(n) {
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
