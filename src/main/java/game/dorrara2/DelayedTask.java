/*
 * Wraps a ListCommands so that execute resets its host and then runs BoardUpdater.update on that
 * host with a byte argument of 0.
 */
package game.dorrara2;

public final class DelayedTask implements Command2
{

    private ListCommands target;

    public DelayedTask(ListCommands target)
    {
        this.target = target;
    }

    public final void execute()
    {
        target.host.reset();
        BoardUpdater.update(target.host, (byte) (0x2fc ^ 0x2fc));
    }

    /**
     * Returns key for 1 through 5 and 0 otherwise.
     */
    private static int codeValue(int key)
    {
        switch(key)
        {
            case 4:
            return 641 - 220 ^ 0x1a1;
            case 1:
            return 0x3ab ^ 0x3aa;
            case 2:
            return 420 - 279 ^ 0x8f;
            case 3:
            return 303 - 300;
            case 5:
            return 748 - 743;
        }
        return 153 - 153;
    }

}
