/*
 * Holds an ordinal, a kind byte and a text. On perform it closes the dialog, then sends all three
 * through the packet sender with a trailing 0 (892 ^ 892). The handler argument is not stored.
 */
package game.dorrara;

public final class SendMessageAction implements Action
{



    private final int ordinal;
    private final byte kind;
    private final String message;

    public SendMessageAction(PacketHandler handler, int ordinal, byte kind, String message)
    {
        this.ordinal = ordinal;
        this.kind = kind;
        this.message = message;
    }

    public final void perform()
    {
        // The dialog closes before the send, so it is already gone if sending throws.
        Game.closeDialog();
        PacketSender.getInstance().sendShortByteUTFInt(ordinal, kind, message, 892 ^ 892);
    }

    private static int pickConstant(int i)
    {
        switch (i)
        {
            case 1: return 317 ^ 316;

            case 2: return 498 ^ 496;

            case 3: return 609 - 606;

            case 4: return 0x60 ^ 0x64;

            case 5: return 38 - 33;
        }

        return 647 ^ 647;
    }
}
