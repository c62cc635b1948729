/*
 * Action that flushes the page held by its ItemMenuAction and then makes that same page active in
 * GameMenuScreen with mode byte 1.
 */
package dorrara;

public final class FlushAction implements Action {

	private ItemMenuAction action;

	public FlushAction(ItemMenuAction itemMenuAction) {
		this.action = itemMenuAction;
	}

	public final void run5() {
		// Flushing runs before the page is activated, so activation sees the page after the flush.
		this.action.page.flush();
		GameMenuScreen.setActivePage(this.action.page, (byte) 1);
	}

	private static int mapIndex(int n) {
        switch (n) {
		case 1: {
			return 1;
		}
        
		case 2: {
			return 2;
		}
        
		case 3: {
			return 3;
		}
        
		case 4: {
			return 4;
		}
        
		case 5: {
			return 5;
		}

		default: {
			return 0;
		}
        }
}
}
