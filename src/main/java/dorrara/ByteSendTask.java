/*
 * Action whose run5 step sends the index selected on the stored opener's menu screen as an
 * optional byte tagged 1 through the game display's command sender, then refreshes the game.
 */
package dorrara;

public final class ByteSendTask implements Action {
    /**
     * Opener whose screen supplies the selected index; it is read when run5 is called, not at
     * construction.
     */
    private MenuOpener source;

    public ByteSendTask(MenuOpener source) {
        super();
        this.source = source;
    }

    private static int caseValueTen(int value) {
        switch (value) {
            case 0x1: {
                return 1;
            }
            case 0x2: {
                return 2;
            }
            case 0x3: {
                return 3;
            }
            case 0x4: {
                return 4;
            }
            case 0x5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public final void run5() {
        MenuOpener opener = this.source;
        // The byte cast keeps only the low eight bits of the selected index, so an index of 300
        // would go out as 44.
        Game.display.commandSender.sendOptionalByte((byte) 1, (byte) MenuScreen.getSelected(opener.screen));
        Game.refresh();
    }
}
