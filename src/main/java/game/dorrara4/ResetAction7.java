/*
 * Action that clears Game.loaded, switches to the world scene and then disconnects the network
 * client; the GameWorld argument is not kept. levelFor maps 1 through 5 to themselves and anything
 * else to 0.
 */
package game.dorrara4;

public final class ResetAction7 implements Action {

    public ResetAction7(GameWorld world) {
    }

    @Override
    public final void perform() {
        Game.loaded = null;

        WorldScene.getInstance().activate();

        NetworkClient.getInstance().disconnect();
    }

    private static int levelFor(int i) {
        switch (i) {
            case 1:
                return 631 - 630;

            case 2:
                return 183 - 153 ^ 0x1C;

            case 3:
                return 0x322 ^ 0x321;

            case 4:
                return 0x316 ^ 0x312;

            case 5:
                return 851 - 846;

            default:
                return 0xC1 ^ 0xC1;
        }
    }
}
