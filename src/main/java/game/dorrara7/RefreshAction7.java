/*
 * Command that forwards each run to refreshDetail on the panel given at construction, which is
 * held for every later run.
 */
package game.dorrara7;

public final class RefreshAction7 implements Command2 {
	private MenuScreen2 panel;

	public RefreshAction7(MenuScreen2 panel) {
		this.panel = panel;
	}

	public final void run3() {
		this.panel.refreshDetail();
	}

	private static int codeOf(int i) {
		switch(i) {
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
}
