/*
 * On run5, sends the current menu's id paired with the target entry's state index through
 * PacketSender, then refreshes the game.
 */
package dorrara;

public final class SpinTaskRunner implements Action {
    private ListEntryAction target;

    public SpinTaskRunner(ListEntryAction target) {
        this.target = target;
    }

    public final void run5() {
        PacketSender.getInstance().sendBytePairRaw((int) Game.display.currentMenu.menuId, this.target.state.index);
        Game.refresh();
    }

        /**
         * Returns indices 1 to 5 unchanged and 0 for any other index.
         */
        private static int mapIndexToOffset(int index) {
            switch (index) {
                case 1:
                    return 49 - 48;
                case 2:
                    return 587 - 148 ^ 0x1B5;
                case 3:
                    return 406 - 105 ^ 0x12E;
                case 4:
                    return 445 - 300 ^ 0x95;
                case 5:
                    return 652 - 647;
                default:
                    return 0x3D2 ^ 0x3D2;
            }
        }
}
