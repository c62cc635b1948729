/*
 * Command that sends the active value of the world's current target as a byte through
 * ServerSender.sendByteL.
 */
package game.dorrara7;

public final class ToolbarRefresher implements Command2 {

    private GameWorld world;

    public ToolbarRefresher(GameWorld world) {
        this.world = world;
    }

    public final void cmd2() {
        // The cast requires target to be a CharacterSprite; any other type throws
        // ClassCastException when the command runs.
        ServerSender.getInstance().sendByteL(((CharacterSprite) this.world.target).active);
    }

    private static int pickToolConstant(int code) {
        switch (code) {
            case 1:
                return 0x01;
            case 2:
                return 0x02;
            case 3:
                return 0x03;
            case 4:
                return 0x04;
            case 5:
                return 0x05;
            default:
                return 0;
        }
    }
}
