/*
 * Action that, when performed, moves the owner scene's battle view cursor onto the current
 * target's cursorRow2.
 */
package game.dorrara;

public final class ExitMenu implements Action {

    private GameScene owner;

    public ExitMenu(GameScene owner) {
        this.owner = owner;
    }

    public final void perform() {
        // owner.target must be a CharacterSprite or the cast throws ClassCastException. The second
        // argument is 185 ^ 0xb9, which is 0.
        owner.battleView.setCursor(((CharacterSprite) owner.target).cursorRow2, 458 - 273 ^ 0xb9);
    }

    private static int mapSlot(int code) {
        switch (code) {
            case 1:
                return 916 - 915;
            case 2:
                return 0x393 ^ 0x391;
            case 3:
                return 977 - 485 ^ 0x1ef;
            case 4:
                return 982 - 978;
            case 5:
                return 0x3be ^ 0x3bb;
            default:
                return 406 - 406;
        }
    }
}
