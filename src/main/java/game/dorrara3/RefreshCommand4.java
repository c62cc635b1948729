/*
 * Action that reads the shared Game2 menu's selectedIndex when it runs, not when it is created. It
 * passes that index to the target InventoryScreen through the static setOptionIndex.
 */
package game.dorrara3;

public final class RefreshCommand4 implements Action {
    private InventoryScreen target;

    public RefreshCommand4(InventoryScreen target) {
        this.target = target;
    }

    public final void run() {
        int selected = Game2.menu.selectedIndex;
        InventoryScreen.setOptionIndex(this.target, selected);
    }
    private static int codeOf(int code) {
		switch (code) {
			case 1:
				return 568 - 98 ^ 0x1d7;
			case 2:
				return 580 - 112 ^ 0x1d6;
			case 3:
				return 499 - 496;
			case 4:
				return 255 - 251;
			case 5:
				return 33 - 28;
			default:
				return 0x2b4 ^ 0x2b4;
		}
	}
}
