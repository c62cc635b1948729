/*
 * Action that, when run, fetches a message from GameResources.randomString using the stored index
 * and passes it, with the world's selectedUnit and the value 500, to the static
 * GameWorld.setUnitList.
 */
package game.dorrara4;

/**
 * Task gọi GameWorld.setUnitList với chuỗi lấy theo chỉ số.
 */
public final class ScreenDrawTask implements Action {

    private GameWorld world;
    /**
     * Fixed at construction, so every run asks randomString for the same index.
     */
    private final int messageIndex;

    public ScreenDrawTask(GameWorld gameInstance, int messageIndex) {
        world = gameInstance;
        this.messageIndex = messageIndex;
    }

    @Override
    public final void run() {
        String
            randomMessage
            = GameResources.randomString(messageIndex);
        GameWorld.setUnitList(world.selectedUnit, randomMessage, 500);
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int codeFor(int x) {
        switch (x) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
