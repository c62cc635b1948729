/*
 * Backs out of a Screen: a screen with a parent just goes back, while a root screen clears its
 * entries and selection, restores the saved world index, rebuilds and refreshes, then empties
 * rows, labels, list, detail and the shared palette and returns to page 1, scroll 0.
 */
package game.dorrara;

import java.util.Vector;

public final class ScreenResetTask implements Action {
	private Screen owner;

	public ScreenResetTask(final Screen owner) {
		this.owner = owner;
	}

	@Override
	public final void perform() {
		if (this.owner.hasParent) {
			this.owner.goBack();
			return;
		}
		this.owner.entries.removeAllElements();
		this.owner.selectedEntry = null;
		// worldIndex and palette are static, so this reset reaches every Screen.
		Screen.worldIndex = this.owner.savedWorldIndex;
		this.owner.rebuild();
		Game.display.refresh();
		this.owner.rows.removeAllElements();
		Screen.setLabels(this.owner, (String[]) null);
		Screen.setList(this.owner, (Vector) null);
		this.owner.detail = null;
		Screen.palette = null;
		this.owner.scroll = 0;
		this.owner.page = 1;
		this.owner.dirty = false;
	}

	private static int lookupValue(final int value) {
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
