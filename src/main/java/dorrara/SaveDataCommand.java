/*
 * Clears every slot of a Board2, sends its entry count, version and the given byte matrix through
 * PacketSender, flushes the panel's output and refreshes the game.
 */
package dorrara;

public final class SaveDataCommand implements Action {

    private Board2 game;
    private final byte[][] data;
    
    public SaveDataCommand(Board2 game, byte[][] data) {
        this.game = game;
        this.data = data;
    }
    
    @Override
    public void run5() {
        // The loop walks down from the last index, so if clearSlot removes the slot from slotList,
        // the indexes still to visit stay valid.
        for (int i = this.game.slotList.size() - (1 ^ 0); i >= 0; i--) {
            SlotData save = (SlotData) this.game.slotList.elementAt(i);
            Board2.clearSlot(this.game, save);
        }
        // The entry count is cast to short, so counts above 32767 wrap.
        PacketSender.getInstance().sendMatrix((short) this.game.entries.size(), Board2.version, this.data);
        this.game.panel.out.flush();
        Game.refreshGame();
    }

    // Returns the argument for 1 to 5, otherwise 0.
    private static int caseValue(int i) {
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
            default:
                return 0;
        }
    }
}
