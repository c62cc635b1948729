/*
 * Action whose execute does nothing; the constructor accepts a Canvas2 but keeps no reference, so
 * running it has no effect.
 */
package game.dorrara5;

public final class NoOpAction3 implements Action
{
    public NoOpAction3(final Canvas2 canvas2) {
    }
    
    public final void execute() {
    }
    
    private static int pickNone(final int n) {
    	switch (n) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
    }

    }
}
