/*
 * Passes the editor's current text to the scene's battle view for removal, then refreshes the main
 * display so the change shows.
 */
package game.dorrara;

public final class RemoveItemTask implements Action {

	public RemoveItemTask(GameScene scene, TextEditor editor) {
		this.scene = scene;
		this.editor = editor;
	}

	public final void perform() {
		scene.battleView.removeItem(editor.getText());
		Game.display.refresh();
	}

	private static int mapCode(int i)
	{
		switch (i) {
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

	private GameScene scene;
	private final TextEditor editor;
}
