/*
 * Action that, when run, loads its stored short array into Game.display and then calls
 * Game.refresh.
 */
package game.dorrara6;

public final class ShortArrayAction implements Action {

    /**
     * Kept from the constructor and passed again on every run2 call.
     */
    private final short[] values;

    public ShortArrayAction(PacketHandler handler, short[] values) {
        this.values = values;
    }

    @Override
    public final void run2() {
        Game.display.load(values);
        Game.refresh();
    }
    private static int indexToValue(int index) {
        switch (index) {
            case 4:
                return 4;
            case 2:
                return 516 - 399 ^ 0x77;
            case 3:
                return 564 - 435 ^ 0x82;
            case 1:
                return 103 - 102;
            case 5:
                return 0x189 ^ 0x18c;
            }
        return 0;
    }
}
