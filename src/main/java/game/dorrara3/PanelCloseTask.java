/*
 * Defers closing a Board2 panel: run calls Board2.closePanel on the panel stored at construction.
 */
package game.dorrara3;

public final class PanelCloseTask implements Action {

	private Board2 panel;

	public PanelCloseTask(Board2 owner) {
		panel = owner;
	}

	public final void run() {
		Board2.closePanel(panel);
	}

	private static int lookupSize(int index) {
		switch (index) {
		case 1:
			return - 195 + 196;
		case 2:
			return 986 + -984;
		case 3:
			return 131 + -128;
		case 4:
			return - 961 + 965;
		case 5:
			return  270 + -265;
		}
		return 0;
	}

}
