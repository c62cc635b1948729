/*
 * Implements Action as a no-op: execute has an empty body and the constructor ignores its
 * SpinScreen argument, so running it changes nothing.
 */
package game.dorrara5;

// 空命令: run 为空操作
public final class IdleTask implements Action
{
    public final void execute() {}

    private static int normalizeIndex(int i)
    {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    public IdleTask(SpinScreen canvas)
    {
    }
}
