/*
 * Action that activates the parent panel of the OverlayPanel given at construction, fetched
 * through OverlayPanel.getParentPanel each time it runs.
 */
package game.dorrara4;

public final class ViewUpdateCommand implements Action {

    private OverlayPanel owner;

    public ViewUpdateCommand(final OverlayPanel win) {
        owner = win;
    }

    @Override
    public final void run() {
        OverlayPanel.getParentPanel(owner).activate();
    }

    private static int lookupValue(int key) {
		switch (key) {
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
