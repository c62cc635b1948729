/*
 * Sends a zero short and flushes through the shared PacketSender each time it runs; the
 * ShopMenuAction passed to the constructor is not kept.
 */
package dorrara;

public final class IdleTask implements Action {

    public IdleTask(ShopMenuAction shopMenuAction) {

    }

    public final void run5() {
        PacketSender.getInstance().sendZeroShortFlush();
    }


    /**
     * Returns codes 1 through 5 unchanged and 0 for any other code.
     */
    private static int selectCode(int code) {
        switch (code) {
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
