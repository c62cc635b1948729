/*
 * Calls sendNoFlush on the PacketSender, enters TrailEffect2 and sets its target to the screen's
 * autoMode with two zero arguments. It then clears the auto-attack and auto-aim flags.
 */
package game.dorrara2;

public final class TradeListener
        implements Command2
{

    private GameScreen2 screen;

    public TradeListener(GameScreen2 screen)
    {
        this.screen = screen;
    }

    public final void execute()
    {
        PacketSender.getInstance().sendNoFlush();
        TrailEffect2.getInstance().onEnter();
        TrailEffect2.getInstance().setTarget(screen.autoMode, 124 - 123 ^ 1, 294 - 159 ^ 0x87);
	int i=0x2a;
	i^=0x2a;
        // i is 0 after XOR-ing 0x2a with itself, so both flags become false.
        GameScreen2.autoAttackPending = i != 0;
        GameScreen2.autoAim = i != 0;
    }

    private static int codeValue(int key)
    {
        switch(key)
        {
            case 4:
            return 204 - 200;
            case 1:
            return 0x9a ^ 0x9b;
            case 2:
            return 0x43 ^ 0x41;
            case 3:
            return 387 - 255 ^ 0x87;
            case 5:
            return 0x1c8 ^ 0x1cd;
        }
        return 0x339 ^ 0x339;
    }

}
