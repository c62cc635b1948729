package game.dorrara5;

/**
 * Command that passes a code and the last two bytes of a payload to the world.
 */
public final class DataAction implements Action {

    /**
     * The world that handles the code.
     */
    private GameWorld owner;

    /**
     * The code passed to the world.
     */
    private final int code;

    /**
     * The bytes whose last two values are passed to the world.
     */
    private final byte[] payload;

    /**
     * Construct a data action provided by given parameters.
     */
    public DataAction(final GameWorld world, final int msgCode, final byte[] bytes) {
        owner = world;
        code = msgCode;
        payload = bytes;
    }

    public void execute() {
        owner.handleClick(code, payload[payload.length - 1],
                        payload[payload.length - 2]);
    }

    private static int pickOffset(final int value) {
        switch (value) {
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
