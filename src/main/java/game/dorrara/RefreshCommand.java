/*
 * An Action that copies the cursorCol2 of the scene's target into the battle view's cursor column;
 * the target must be a CharacterSprite.
 */
package game.dorrara;

public final class RefreshCommand implements Action {
	private GameScene game;

	public RefreshCommand(GameScene game) {
		this.game = game;
	}

	public final void execute() {
		this.game.battleView.setCursorCol(((CharacterSprite) this.game.target).cursorCol2);
	}

	/**
	 * Returns index unchanged for 1 through 5 and 0 for any other value.
	 */
	private static int mapIndex(int index) {
		switch(index){
			case 1:
				return 0x11b ^ 0x11a;
			case 2:
				return 0x37a ^ 0x378;
			case 3:
				return 0x3cf ^ 0x3cc;
			case 4:
				return 869 - 465 ^ 0x190;
			case 5:
				return 720 - 413 ^ 0x136;
			default:
				return 627 - 627;
		}
	}
}
