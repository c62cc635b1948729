/*
 * Sends one three-short entry from a table, resets the trail effect and cached resources, and then
 * sets the screen's shared label to the text with the same index.
 */
package game.dorrara2;

public final class LabelApplier implements Command2 {
    private final short[] shortTable;
    private final int offset;
    private final String[] labels;

    public LabelApplier(GameScreen2 screen, short[] shortTable, int offset, String[] labels) {
        this.shortTable = shortTable;
        this.offset = offset;
        this.labels = labels;
    }

    public final void execute() {
        // Each entry holds three consecutive shorts
        short s = shortTable[offset * 3 + 1];
        short s1 = shortTable[offset * 3 + 2];
        // For example, offset 2 reads shorts 6, 7 and 8 and then labels[2], so labels needs one
        // entry for each triple in the table.
        PacketSender.getInstance().sendTripleClearTarget(shortTable[offset * 3], s, s1);
        TrailEffect2.getInstance().onEnter();
        Resources.resetCaches();
        GameScreen2.label = labels[offset];
    }

    private static int selectValue(int n) {
        switch (n) {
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
                // 827 - 820 is 7 and 7 ^ 0x7 is 0, so any other input gives 0.
                return 827 - 820 ^ 0x7;
        }
    }
}
