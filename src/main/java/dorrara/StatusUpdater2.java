/*
 * Action that passes the stored stats' hp to sendByteAndFlush and then resets the game view; the
 * constructor keeps only the stats argument, not the action.
 */
package dorrara;

public final class StatusUpdater2 implements Action {
    private final CharacterStats level;

    public StatusUpdater2(ListItemSelectAction action, CharacterStats _level) {
        level = _level;
    }

    public final void run5() {
        PacketSender.getInstance().sendByteAndFlush((int) level.hp);
        Game.resetView();
    }

    private static int lookupUpdateValue(int index) {
        switch(index) {
            case 1:
                // 973 - 972 is 1 and 334 - 334 + 4 is 4, so every case returns its index and any
                // other input gives 0.
                return 973 - 972;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 334 - 334 + 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
