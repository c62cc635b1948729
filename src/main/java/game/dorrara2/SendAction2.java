/*
 * Command that, when executed, sends the pair 14 and the bonus of the unit given at construction
 * through the shared PacketSender; the game context argument is not kept.
 */
package game.dorrara2;

public final class SendAction2
    implements Command2
{

    public SendAction2(GameContext gamecanvas, Unit unit)
    {
        info = unit;
    }

    public final void execute()
    {
        PacketSender.getInstance().sendByteePair(14, info.bonus);
    }

    private static int mapCode(int i)
    {
       switch(i) {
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
        case 0:
        default:
            return 0;
    }
}

	private final Unit info;
}
