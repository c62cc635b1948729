/*
 * An action whose run4 does nothing; the radar screen given to the constructor is not kept, so
 * running any instance has no effect.
 */
package game.dorrara8;

public final class EmptyAction implements Action {

    public EmptyAction(RadarScreen radarScreen) {
    }

    public final void run4() {
    }

    private static int selectConst(int n) {
        switch (n) {
            case 0x00000001:
                return 301 - 181 ^ 0x79;
            case 0x00000002:
                return 195 - 123 ^ 0x4a;
            case 0x00000003:
                return 257 - 127 ^ 0x81;
            case 0x00000004:
                return 0x132 ^ 0x136;
            case 0x00000005:
                return 0x6b ^ 0x6e;
        }
        return 0x3c6 ^ 0x3c6;
    }
}
