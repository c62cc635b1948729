/*
 * Picks the scene's currently selected sprite through the controller, or reopens the host's menu
 * if no such sprite exists. The dialog closes in both cases.
 */
package game.dorrara;

public final class ItemSelectAction2 implements Action {

    private GameState3 host;

    public ItemSelectAction2(GameState3 host) {
        this.host = host;
    }

    @Override
    public final void execute() {
        CharacterSprite sprite = (CharacterSprite) Game.scene.findSprite(Game.scene.selectedId);
        if (sprite != null) {
            // The sprite is selected by its charId, with mode 1.
            Game.scene.controller.select(sprite.charId, (byte) 1);
        } else {
            host.menu.view.show();
        }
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
