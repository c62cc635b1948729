/*
 * Clears the active flag of the ScrollList passed in. Every run sets the flag to false, whatever
 * its current value.
 */
package dorrara;

/**
 * Task that resets the flag field of ScrollList.
 */
public final class ResetFlagTask2 implements Action {

    public ResetFlagTask2(final ScrollList owner) {
        this.target = owner;
    }

    public final void run5() {
        // The expression evaluates to false, so repeated runs leave the flag false.
        this.target.active = (931 - 931 != 0x0);
    }

    private static int caseDelta(final int i) {
        switch (i) {
            case 1: {
                return 590 - 589;
            }
            case 2: {
                return 469 - 384 ^ 0x57;
            }
            case 3: {
                return 37 - 34;
            }
            case 4: {
                return 0x123 ^ 0x127;
            }
            case 5: {
                return 0x283 ^ 0x286;
            }
            default: {
                return 130 - 130;
            }
        }
    }

    /**
     * List whose active flag run5 clears. It is set once by the constructor and never
     * null-checked.
     */
    private ScrollList target;
}
