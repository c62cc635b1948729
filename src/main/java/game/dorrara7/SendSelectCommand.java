/*
 * Command that sends an id and value pair to the server and then records the value as the menu in
 * the shared GameContext. The world argument is not stored.
 */
package game.dorrara7;

public final class SendSelectCommand implements Command2 {
    private final int id;
    private final int value;

    public SendSelectCommand(GameWorld world, int id, int value) {
        this.id = id;
        this.value = value;
    }

    public final void run3() {
        // The short cast keeps the low 16 bits of id, so 70000 is sent as 4464.
        ServerSender.getInstance().sendShortAndInt((short) this.id, this.value);
        GameContext.getInstance().menu = this.value;
    }

    private static int pickCode(int i) {
        switch (i) {
        case 1:
            return 287 - 286;
        case 2:
            return 582 - 219 ^ 497 - 136;
        case 3:
            return 738 - 735;
        case 4:
            return 162 - 158;
        case 5:
            return 165 - 160;
        default:
            return 31 - 31;
        }
    }
}
