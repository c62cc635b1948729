package dorrara.game;

/**
 * MenuAction that acts on the selected character, or closes the screen's panel when none is selected,
 * and then closes the menu.
 */
public final class ContinueTask implements MenuAction {
    private PlayScreen screen;

    public ContinueTask(PlayScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        CharacterSprite spr = (CharacterSprite) Game.scene.findEntity(Game.scene.selectedId);
        if (spr != null) {
            Game.scene.actions.perform(spr.charId, (byte) 1);
        } else {
            screen.panel.closeAction.run();
        }

        Game.closeMenu();
    }

    private static int mapIndex(int key) {
        switch (key) {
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
