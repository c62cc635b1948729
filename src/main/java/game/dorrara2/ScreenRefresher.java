/*
 * Command that sends the target unit's bonus through the shared PacketSender with code 11.
 */
package game.dorrara2;

public final class ScreenRefresher implements Command2 {
    private final Unit target;

    /**
     * The GameState3 argument is not stored; only the unit is kept.
     */
    public ScreenRefresher(GameState3 state, Unit target) {
        this.target = target;
    }

    public final void execute() {
        PacketSender.getInstance().sendByteePair(0x27e ^ 0x275,
                target.bonus);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other key.
     */
    private static int mapConst(int key) {
        switch (key) {
        case 1:
            return 297 - 296;
        case 2:
            return 609 - 449 ^ 0xa2;
        case 3:
            return 0xac ^ 0xaf;
        case 4:
            return 399 - 282 ^ 0x71;
        case 5:
            return 0x1d6 ^ 0x1d3;
        default:
            return 0x9a ^ 0x9a;
        }
    }

}
