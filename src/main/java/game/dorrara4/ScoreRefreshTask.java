/*
 * Sends the selected menu id together with the level list model's mapWidth, then starts the level.
 */
package game.dorrara4;

public final class ScoreRefreshTask implements Action {
    private LevelEntryList state;

    public ScoreRefreshTask(LevelEntryList levelList) {
        this.state = levelList;
    }

    public final void run() {
        LevelEntryList variant = this.state;
        // The id is cast to int for the send, which happens before startLevel.
        PacketSender2.getInstance().sendBytePairAlt((int) Game.display.currentMenu.selectedId, variant.model.mapWidth);
        Game.startLevel();
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int pickConstant(int index) {
        switch (index) {
            case 1:
                return 49 - 48;
            case 2:
                return 587 - 148 ^ 0x1b5;
            case 3:
                return 406 - 105 ^ 0x12e;
            case 4:
                return 445 - 300 ^ 0x95;
            case 5:
                return 652 - 647;
            default:
                return 0x3d2 ^ 0x3d2;
        }
    }

}
