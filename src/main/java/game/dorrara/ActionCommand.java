/*
 * Holds an id, a type byte and a text, and when performed calls Game.prepareSend and then writes
 * all three through the shared PacketSender instance.
 */
package game.dorrara;

public final class ActionCommand implements Action {

    private final int id;
    private final byte type;
    private final String text;

    public ActionCommand(PacketHandler handler, int id, byte type, String text) {
        this.id = id;
        this.type = type;
        this.text = text;
    }

    public final void perform() {
        Game.prepareSend();
        // The arguments go in the order id, type, text, then an int that evaluates to 352 ^ 353 =
        // 1.
        PacketSender.getInstance().sendShortByteUTFInt(this.id, this.type, this.text, 534 - 182 ^ 0x161);
    }

    /**
     * Returns the code itself for 1 to 5 and 0 for any other code; for example, case 2 gives 406 ^
     * 404 = 2.
     */
    private static int mapIndex(int code) {
        switch (code) {
            case 1: {
                return 291 - 290;
            }
            case 2: {
                return 446 - 40 ^ 0x194;
            }
            case 3: {
                return 0x2e8 ^ 0x2eb;
            }
            case 4: {
                return 0x1b3 ^ 0x1b7;
            }
            case 5: {
                return 426 - 299 ^ 0x7a;
            }
        }
        return 725 - 322 ^ 0x193;
    }
}
