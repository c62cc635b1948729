/*
 * An Action that, when run, sends a byte pair made of 11 and the bound item's id through the
 * shared PacketSender.
 */
package dorrara;

public final class ActionHandler4
implements Action {
    private final Item item;

    /**
     * The GameState3 argument is not kept. Only the item is stored, and its id is read each time
     * run5 fires.
     */
    public ActionHandler4(GameState3 state, Item item) {
        this.item = item;
    }

    @Override
    public final void run5() {
        PacketSender.getInstance().sendBytePair(11, this.item.id);
    }

    // Returns n when it lies between 1 and 5, otherwise 0.
    private static int boundedIndex(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
