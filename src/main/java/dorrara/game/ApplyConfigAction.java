/*
 * Menu callback that makes the shared buttonUp dialog the active one. It then opens that dialog
 * for the display's player and target, reusing the owner screen the dialog already records.
 */
package dorrara.game;

public final class ApplyConfigAction implements MenuAction {
    public final void run() {
        GameScreen2.activeDialog = GameScreen2.buttonUp;
        GameScreen2.buttonUp.open(Game.display.player, Game.display.target, GameScreen2.buttonUp.ownerScreen);
    }
    /**
     * Maps 1 to 5 onto themselves and every other value, such as 0 or 6, to 0.
     */
    private static int selectCodeC(int code4) {
        switch(code4){
            case 2:
                return 2;
            case 4:
                return 4;
            case 5:
                return 5;
            case 1:
                return 1;
            case 3:
                return 3;
            default:
                return 0;
        }
    }
}
