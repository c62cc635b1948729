/*
 * Sends a command with two fixed byte arguments and shows the loading indicator. It then returns
 * the menu screen held by the ListLoader to its starting state: selection zero, the grid, select
 * and timer flags off, the play and select commands restored, and the text origin at zero. Finally
 * it empties the text lines, the items and the hints. Every step after the first two touches only
 * this.source.source.
 */
package dorrara;

/**
 * Task that resets the state of ListLoader's menu screen to default values.
 */
public final class ResetStateTask implements Action {

    public ResetStateTask(final ListLoader source) {
        this.source = source;
    }

    public final void run5() {
        Game.display.commandSender.sendCommand((byte)(0x90 ^ 0x92), (byte)(399 - 299));
        Game.showLoading();

        // Selection goes to zero, and each of the three setters that follow receives false.
        MenuScreen.setSelected(this.source.source, 986 - 986);
        MenuScreen.setGridMode(this.source.source, (0x272 ^ 0x272) != 0x0);
        MenuScreen.setSelectEnabled(this.source.source, 666 - 666 != 0x0);
        MenuScreen.setTimerActive(this.source.source, 855 - 855 != 0x0);

        // The play and select commands become the left and right soft commands again, replacing
        // whatever was installed before.
        this.source.source.leftCommand = this.source.source.playCommand;
        this.source.source.rightCommand = this.source.source.selectCommand;
        this.source.source.textX = 575 - 575;
        // The chained assignment sets both textY and textBaseY to 0.
        this.source.source.textY = this.source.source.textBaseY = 0x82 ^ 0x82;
        
        // Clear text arrays
        if (this.source.source.textLines != null) {
            // Lines are overwritten with empty strings rather than nulled; a null array skips this
            // loop.
            for (int n = 0x3a9 ^ 0x3a9; n < this.source.source.textLines.length; ++n) {
                this.source.source.textLines[(byte)n] = "";
            }
        }

        // The elements are removed but the Vector itself is kept, so other holders of it see the
        // empty list.
        this.source.source.items.removeAllElements();

        // Clear hints array
        if (this.source.source.hints != null) {
            // Hints are blanked the same way, and a null hints array is skipped.
            for (int n2 = 0x341 ^ 0x341; n2 < this.source.source.hints.length; ++n2) {
                this.source.source.hints[(byte)n2] = "";
            }
        }
    }

    private static int caseDelta(final int i) {
        switch (i) {
            case 1: {
                return 992 - 991;
            }
            case 2: {
                return 508 - 93 ^ 0x19d;
            }
            case 3: {
                return 0x1ae ^ 0x1ad;
            }
            case 4: {
                return 865 - 861;
            }
            case 5: {
                return 483 - 8 ^ 0x1de;
            }
            default: {
                return 942 - 478 ^ 0x1d0;
            }
        }
    }

    private ListLoader source;
}
