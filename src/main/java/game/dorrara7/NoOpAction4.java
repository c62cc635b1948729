/*
 * An Action whose run3 does nothing; the SpinWheelScreen argument is ignored.
 */
package game.dorrara7;

public final class NoOpAction4 implements Action {
    public NoOpAction4(SpinWheelScreen screen) {
    }

    public final void run3() {
    }

    /**
     * Returns i for 1 through 5 and 0 otherwise; case 3 is 130 ^ 129 = 3.
     */
    private static int constFor(int i) {
        switch (i) {
            case 1:
                return 301 - 181 ^ 0x79;
            case 2:
                return 195 - 123 ^ 0x4a;
            case 3:
                return 257 - 127 ^ 0x81;
            case 4:
                return 0x132 ^ 0x136;
            case 5:
                return 0x6b ^ 0x6e;
            default:
                return 964 ^ 964;
        }
    }
}
