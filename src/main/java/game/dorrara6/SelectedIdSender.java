/*
 * When the map screen has a target, sends code 2 (0x342 ^ 0x340) and the target's cameraVelY as a
 * byte, as CurrentIdSender does with code 1. A target that is not a CountdownIcon makes the cast
 * throw.
 */
package game.dorrara6;

public final class SelectedIdSender implements Action {

    private MapScreen owner;

    public SelectedIdSender(MapScreen state) {
        this.owner = state;
    }

    public final void run2() {
        if (owner.target != null) {
            CountdownIcon icon = (CountdownIcon) owner.target;
            owner.network.send((byte) (0x342 ^ 0x340), (byte) icon.cameraVelY);
        }
    }

    /**
     * Returns 1 to 5 for those inputs (734 - 328 ^ 0x194 is 406 ^ 404 = 2) and 0 otherwise.
     */
    private static int indexFor(int idx) {
        switch (idx) {
        case 1:
            return 131 - 50 ^ 0x50;
        case 2:
            return 734 - 328 ^ 0x194;
        case 3:
            return 944 - 941;
        case 4:
            return 890 - 886;
        case 5:
            return 0x329 ^ 0x32c;
        default:
            return 494 - 115 ^ 0x17b;
        }
    }
}
