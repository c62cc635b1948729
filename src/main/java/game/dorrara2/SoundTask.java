/*
 * A command whose execute looks up the entity at the wrapped state's targetIndex in
 * BattleUnit.entityList and passes that entity's id, with 0, to the battle view's
 * removeUnitCommand.
 */
package game.dorrara2;

public final class SoundTask implements Command2 {
    private GameState3 label;

    public SoundTask(GameState3 p) {
    	label = p;
    }

    public final void execute() {
        Game.display.battleView.removeUnitCommand(((EntityRef) BattleUnit.entityList.elementAt(label.targetIndex)).id, (byte) 0);
    }

    private static int codeForIndex(int idx) {
        switch (idx)
        {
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
