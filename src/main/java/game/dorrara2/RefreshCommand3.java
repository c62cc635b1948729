/*
 * Command that refreshes its board by handing it to the static Board.refresh each time it is
 * executed.
 */
package game.dorrara2;

public final class RefreshCommand3 implements Command2 {

	private Board panel;

	public RefreshCommand3(Board board) {
		this.panel = board;
	}

	@Override
	public final void execute() {
		Board.refresh(this.panel);
	}

	private static int keyFor(final int k){
		switch (k){
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

}
