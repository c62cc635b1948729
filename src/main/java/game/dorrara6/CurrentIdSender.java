/*
 * When the map screen has a target, sends two bytes over its network: code 1 (0x249 ^ 0x248), then
 * the target's cameraVelY narrowed to a byte. A target that is not a CountdownIcon makes the cast
 * throw ClassCastException.
 */
package game.dorrara6;

public final class CurrentIdSender implements Action {

    private MapScreen owner;

    public CurrentIdSender(MapScreen state) {
        this.owner = state;
    }

    public final void run2() {
        if (owner.target != null) {
            CountdownIcon icon = (CountdownIcon) owner.target;
            owner.network.send((byte) (0x249 ^ 0x248), (byte) icon.cameraVelY);
        }
    }

    /**
     * Each case expression evaluates to its own case number, e.g. 0x3dd ^ 0x3df is 2; any other
     * input gives 0.
     */
    private static int codeFor(int state) {
        switch (state) {
        case 1:
            return 0x111 ^ 0x110;
        case 2:
            return 0x3dd ^ 0x3df;
        case 3:
            return 676 - 232 ^ 0x1bf;
        case 4:
            return 682 - 678;
        case 5:
            return 0x2a9 ^ 0x2ac;
        default:
            return 144 - 36 ^ 0x6c;
        }
    }
}
