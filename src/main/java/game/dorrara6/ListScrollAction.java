/*
 * Acts as a back step for MainMenuScreen. With a page open, it returns to the full list; otherwise
 * it leaves the screen through Game.display.goBack.
 */
package game.dorrara6;

public final class ListScrollAction implements Action {
	private MainMenuScreen menu;

	public ListScrollAction(MainMenuScreen menu) {
		this.menu = menu;
	}

	public final void run2() {
		if (this.menu.page != -1) {
			// The page index becomes the cursor, and -1 marks that no page is open. For example,
			// 10 items with rowHeight 20 and cellHeight 80 give maxScroll 120, and cursor 3 gives
			// scrollTarget 60 - 40 = 20, placing the row mid-view.
			this.menu.cursor = this.menu.page;
			this.menu.page = -1;
			this.menu.itemCount = MainMenuScreen.getItems(this.menu).length;
			this.menu.maxScroll = this.menu.itemCount * this.menu.rowHeight - this.menu.cellHeight;
			this.menu.scrollTarget = this.menu.cursor * this.menu.rowHeight - this.menu.cellHeight / 2;
		} else {
			Game.display.goBack();
		}

	}

	private static int badAss(int n) {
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
