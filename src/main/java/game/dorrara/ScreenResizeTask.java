/*
 * When executed, closes the dialog and flips Game.fullScreen. Before flipping, if not in full
 * screen and key buffering is on, it marks the soft-key bar pressed and turns buffering off. It
 * then copies languageIndex into inputMode, calls sizeChanged on the canvas and sets
 * layoutChanged.
 */
package game.dorrara;

public final class ScreenResizeTask implements Action {
	public ScreenResizeTask(SoftKeyBar softKeyBar) {
		target = softKeyBar;
	}

	private static int constantFor5(int value){
		switch(value){
			case 1:
				return (230 - 29 ^ 0xc8);
			case 2:
				return (409 - 344 ^ 0x43);
			case 3:
				return (401 - 398);
			case 4:
				return (628 - 624);
			case 5:
				return (759 - 754);
		}
		return (217 - 177 ^ 0x28);
	}

	public void execute() {
		Game.closeDialog();
		// Checked before the flip, so it acts only when leaving windowed mode.
		if (!Game.fullScreen && TextEditor.keyBuffering) {
			target.pressed = (395 - 394 != 0);
			TextEditor.keyBuffering = (868 - 868 != 0);
		}
		GameScene.inputMode = GameScene.languageIndex;
		// Flips the flag: true becomes false and false becomes true.
		Game.fullScreen = Game.fullScreen ? (439 - 439 != 0) : (0x30f ^ 0x30e) != 0;
		Game.canvas.sizeChanged((0x2d7 ^ 0x2d7), (960 - 492 ^ 0x1d4));
		Game.layoutChanged = (781 - 289 ^ 0x1ec) != 0;
	}

	private SoftKeyBar target;
}
