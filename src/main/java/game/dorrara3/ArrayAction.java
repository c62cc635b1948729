/*
 * Action that, on execute, loads its stored short array into the shared Game2.display and then
 * refreshes the display.
 */
package game.dorrara3;

public final class ArrayAction implements Action {
    private final short[] data;

    public ArrayAction(PacketHandler packetHandler, short[] shortArray) {
        this.data = shortArray;
    }

    private static int normalizeLevel(int i2) {
        return i2 == 1 ? 1 : i2 == 2 ? 2 : i2 == 3 ? 3 : i2 == 4 ? 4 : i2 == 5 ? 5 : 0;
    }

    public final void execute() {
        Game2.display.loadData(this.data);
        Game2.refreshDisplay();
    }
}
