/*
 * Action that sends a single byte value through the shared PacketSender, then dismisses every open
 * Game view.
 */
package dorrara;

public final class ResumeAction2 implements Action {

    /**
     * Executes the resume action.
     */
    public final void run5() {
        // 0x326 ^ 0x320 is 6. It is sent before the views close.
        PacketSender.getInstance().sendByteValue(0x326 ^ 0x320);
        Game.dismissAll();
    }

    private static int lookupResumeCode(int i) {
        switch (i) {
            case 1:
                return 741 - 415 ^ 0x147;

            case 2:
                return 398 - 396;

            case 3:
                return 572 - 69 ^ 0x1f4;

            case 4:
                return 128 - 62 ^ 0x46;

            case 5:
                return 650 - 281 ^ 0x174;

            default:
                return 685 - 685;
        }
    }
}
