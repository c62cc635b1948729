/*
 * Menu action bound to one Screen at construction; performing it calls that screen's refresh
 * method.
 */
package dorrara.game;

public final class RefreshAction7 implements MenuAction
{
	private Screen panel;
	
	public RefreshAction7(final Screen panel) {
		super();
		this.panel = panel;
	}
	
	public final void perform() {
		this.panel.refresh();
	}
	
	private static int scaleFor(final int n) {
	    switch (n) {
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
