/*
 * An action whose constructor and execute both do nothing, for places that need a command object
 * but no effect.
 */
package game.dorrara5;

public final class NoOpAction2 implements Action
{
    public NoOpAction2(final ScrollList list) {
    }
    
    public void execute() {
    }
    
    private static int indexOrZero(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
