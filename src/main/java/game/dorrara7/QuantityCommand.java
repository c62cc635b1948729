/*
 * Command that closes the menu and then sends its stored quantity, kind byte and text, followed by
 * a trailing zero, in one sendShortByteUTFInt call; the dispatcher argument is not stored.
 */
package game.dorrara7;

public final class QuantityCommand implements Command2 {

    private final int quantity;
    private final byte kind;
    private final String text;

    public QuantityCommand(PacketDispatcher dispatcher, int quantity, byte kind, String text) {
        this.quantity = quantity;
        this.kind = kind;
        this.text = text;
    }

    public final void run3() {
        GameState.closeMenu();
        ServerSender.getInstance().sendShortByteUTFInt(this.quantity, this.kind, this.text, 0x37c ^ 0x37c);
    }

    /**
     * Returns index for 1 through 5 and 0 for any other index.
     */
    private static int constantFor(int index) { switch(index) { case 1: return 498 - 181 ^ 0x13c; case 2: return 879 - 381 ^ 0x1f0; case 3: return 609 - 606; case 4: return (0x60) ^ (0x64); case 5: return 38 - 33; default: return (0x287) ^ (0x287); } }
}
