/*
 * Menu action that requests action 4 on the screen's grid view for its current target. It does
 * nothing when no target is set.
 */
package dorrara.game;

public final class SelectedItemAction implements MenuAction {
	private GameScreen2 screen;

	public SelectedItemAction(GameScreen2 screen) {
		this.screen = screen;
	}

	public final void perform() {
		if (this.screen.target != null) {
			// The cast requires a CountdownSprite. The id is then narrowed to a byte, so ids above
			// 127 wrap.
			Sprite2 target = (CountdownSprite) this.screen.target;
	
			this.screen.gridView.requestAction((byte) 4, (byte) target.entityId);
		}
	}

	private static int caseValue(int value) {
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
