/*
 * Backs out one level of a scroll menu: with a page open it returns to the page list with that
 * page selected, otherwise it shows the main display.
 */
package dorrara.game;

final public class RefreshListCommand implements MenuAction {
	private ScrollMenuScreen owner;

	public RefreshListCommand(ScrollMenuScreen owner) {
		this.owner = owner;
	}

	@Override
	final public void perform() {
		if (owner.activePage != -1) {
			owner.selectedIndex = owner.activePage;
			// -1 marks no open page, so the next call takes the else branch.
			owner.activePage = -1;
			owner.itemCount = ScrollMenuScreen.getPages(owner).length;
			// E.g. 10 pages, rowHeight 20 and listHeight 100 give maxScroll 100; page 6 gets
			// scrollTarget 6 * 20 - 50 = 70, centring it.
			owner.maxScroll = owner.itemCount * owner.rowHeight - owner.listHeight;
			owner.scrollTarget = owner.selectedIndex * owner.rowHeight - owner.listHeight / 2;
		} else {
			Game.display.show();
		}
	}

	private static int slotOrdinal(int value) {
		switch (value) {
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
