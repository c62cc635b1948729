/*
 * Action whose execute calls the static BoardCanvas.showCellInfo; it keeps the canvas given to its
 * constructor.
 */
package game.dorrara4;

public final class ReleaseCommand implements Action {
	
	private BoardCanvas canvas;
	public ReleaseCommand(BoardCanvas boardCanvas) {
		canvas = boardCanvas;
	}

	public final void execute() {
		BoardCanvas.showCellInfo();
	}

	private static int lookupValue(int branch) {
		switch (branch) {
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
