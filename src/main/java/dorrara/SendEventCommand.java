/*
 * An Action that sends one event packet for an entity, holding the entity's cursorRow2, a zero
 * byte, the event code and a zero short. The Board2 argument is not kept.
 */
package dorrara;

public final class SendEventCommand implements Action {
    private final Entity unit;
    private final int value;

    public SendEventCommand(Board2 board, Entity entrability, int eventCode) {
        this.unit = entrability;
        this.value = eventCode;
    }

    public final void run5() {
        // cursorRow2 is read when the action runs. The byte cast keeps only the low 8 bits of the
        // code, so 300 is sent as 44.
        PacketSender.getInstance().sendShortByteFlush(
                unit.cursorRow2, (byte) 0, (byte) value, (short) 0);
    }
    
    private static int codeFor(int idx) {
        switch (idx) {
            case 5: return 425 ^ 428;
            case 4: return 585 ^ 589;
            case 3: return 0x2f7 ^ 0x2f4;
            case 2: return 0x1d6 ^ 0x1d4;
            case 1: return 0x157 ^ 0x156;
            default: return 389 ^ 389; 
        }
    }
}
