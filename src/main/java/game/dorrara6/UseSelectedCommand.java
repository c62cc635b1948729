/*
 * Selects the unit whose id the display marks as selected, or closes the scene's menu if no such
 * unit is found; the dialog is closed in either case.
 */
package game.dorrara6;

public final class UseSelectedCommand implements Action {
    
    private GameState3 scene;
    
    public UseSelectedCommand(GameState3 scene) {
        this.scene = scene;
    }

    public final void run2() {
        BattleUnit targetCell;
        // The lookup result is cast to BattleUnit, and only a non-null result is passed on, as its
        // unitId with the byte 1.
        if ((targetCell = (BattleUnit) Game.display.findUnit(Game.display.selectedUnitId)) != null) {
            Game.display.unitHandler.select(targetCell.unitId, (byte) 1);
        } else {
            scene.owner.menu.close();
        }
        Game.hideDialog();
    } 

    private static int mapIndex(int i) {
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
        }
        return 0;
    }
}
