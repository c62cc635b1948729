/*
 * Sends the stored level number through the shared PacketSender when executed; the scene argument
 * is not used.
 */
package game.dorrara;

public final class SetLevelAction implements Action {
    private final int level;

    @Override
    public final void execute() {
        // The cast keeps only the low 16 bits: 70000 becomes 4464, and values from 32768 to 65535
        // become negative.
        PacketSender.getInstance().sendByteL((short)this.level);
    }

    public SetLevelAction(GameScene scene, int levelId) {
        this.level = levelId;
    }

    private static int constantFor(int n) {
        switch (n) {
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
        return 395 - 395;
    }
}
