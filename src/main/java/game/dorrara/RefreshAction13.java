/*
 * Action that refreshes the given board when executed; it holds only the board reference.
 */
package game.dorrara;

public final class RefreshAction13 implements Action {

    private Board target;

    public RefreshAction13(Board target) {
        this.target = target;
    }

    @Override
    public final void execute() {
        target.refresh();
    }

	private static int lookupConstant(int index) {
		switch (index) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
