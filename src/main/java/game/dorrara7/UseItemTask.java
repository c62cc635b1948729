/*
 * A command that looks up the selected display entry by GameState.display.selectedId. If an entry
 * is found, it sends an action with byte 1 for its cellKey through the display's service.
 * Otherwise it closes the menu screen's list. In both cases it then calls GameState.closeMenu.
 */
package game.dorrara7;

public final class UseItemTask implements Command2 {
    private ActionMenu2 menu;

    public UseItemTask(ActionMenu2 menu) {
        this.menu = menu;
    }

    public final void run3() {
        // The cast requires any entry returned by findById to be a CharacterSprite; any other type
        // throws ClassCastException.
        CharacterSprite sprite = (CharacterSprite)GameState.display.findById(GameState.display.selectedId);
        if (sprite != null) {
            GameState.display.service.sendAction(sprite.cellKey, (byte)(352 - 351));
        } else {
            this.menu.screen.list.close();
        }
        // Runs on both branches, so the menu state is reset whether or not an action was sent.
        GameState.closeMenu();
    }

    private static int mapArgIndex(int idx) {
        switch (idx) {
            case 1:
                return 0x281 ^ 0x280;
            case 2:
                return 556 - 325 ^ 0xe5;
            case 3:
                return 960 - 957;
            case 4:
                return 0x20b ^ 0x20f;
            case 5:
                return 684 - 679;
            default:
                return 0x72 ^ 0x72;
        }
    }
}
