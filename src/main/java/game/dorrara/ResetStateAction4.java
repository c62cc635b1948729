/*
 * Leaves a chat-style input state: it restores the default input mode, reactivates the scene, puts
 * the chat box back in mode 0 and closes the dialog.
 */
package game.dorrara;

public final class ResetStateAction4 implements Action {

    private GameScene host;

    public ResetStateAction4(GameScene gameScene) {
        host = gameScene;
    }

    @Override
    public final void execute() {
        GameScene.inputMode = GameScene.defaultInputMode;
        Game.scene.active = true;
        host.chatBox.setMode(0);
        Game.closeDialog();
    }

	private static int lookupConstant(int index) {
		switch (index) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
