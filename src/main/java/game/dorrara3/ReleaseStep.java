/*
 * Sends one constant byte through the PacketSender2 singleton each time the action runs.
 */
package game.dorrara3;

public final class ReleaseStep implements Action
{
    /**
     * The argument is not kept, so the action holds no state.
     */
    public ReleaseStep(final ShopMenuTask shopMenuTask) {
    }
    
    @Override
    public final void step() {
        PacketSender2.getInstance().sendConstantByteO();
    }
    
    private static int caseIndex(final int value) {
        switch (value) {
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
