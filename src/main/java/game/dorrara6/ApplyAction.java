/*
 * An Action that, when run, reads the city currently held by the BuyScreen it was built with and
 * sends that city's id through the shared PacketSender instance.
 */
package game.dorrara6;

public final class ApplyAction implements Action {


    //// ============================================================
    //// Fields
    //// ============================================================

    private BuyScreen target;

    //// ============================================================
    //// Constructor
    //// ============================================================

    public ApplyAction(BuyScreen target) {
        this.target = target;
    }

    //// ============================================================
    //// Run — send the city id to the server
    //// ============================================================

    public final void run2() {
        BuyScreen m = this.target;
        // The city is read at run time, so the id sent is whichever city the screen holds when the
        // action fires.
        PacketSender.getInstance().sendFixedByteWrite(m.city.id);
    }


    /**
     * Maps keys 1 to 5 to themselves and any other key to 0; for example 4 gives 4 and 9 gives 0.
     */
    private static int lookupCode(int key) {
        switch (key) {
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
