/*
 * When run, sends the value 10 paired with the item's code through the shared PacketSender
 * instance.
 */
package dorrara;

/**
 * Sends the item's code through the PacketSender.
 */
public final class Dispatcher implements Action {

    private final Item item;

    /**
     * Only the item is kept; the Board2 argument is not stored.
     */
    public Dispatcher(Board2 board2, Item item) {
        this.item = item;
    }

    /**
     * Returns steps 1 to 5 unchanged and 0 for any other value.
     */
    private static int codeForDispatcher(int step) {
        switch (step) {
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
        }
        return 0;
    }

    public final void run5() {
        PacketSender.getInstance().sendBytePair(10, this.item.code);
    }
}
