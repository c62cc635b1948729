/*
 * An Action that, when run, sends a network command carrying the id of the enemy found in
 * BattleUnit.enemies at the owning GameState3's index.
 */
package game.dorrara6;

public final class  ActionTask implements Action {
    private GameState3 owner;

    public ActionTask(GameState3 sc) {
        owner = sc;
    }

    public final void run2() {
        // The index is read when run2 is called, not when the task is built. The byte operand is
        // 15 ^ 15, which is 0, because subtraction binds tighter than XOR.
        Game.display.network.sendCommand(((LabelEntry) BattleUnit.enemies.elementAt(owner.index)).id, (byte) (498 - 483 ^ 15));
    }

    private static int mapCode(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 160 + 94 ^ 252;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 497 - 456 ^ 44;
            default:
                return 0;
        }
    }
}
