/*
 * Does nothing when run. The constructor ignores its ListMenu argument and run2 is empty, so it
 * can fill any Action slot with no effect.
 */
package game.dorrara6;

public final class NoopTask3 implements Action
{
    public NoopTask3(final ListMenu listMenu) {
    }
    
    public final void run2() {
    }
    // Returns codes 1 to 5 unchanged and 0 for anything else.
    private static int lookupDelay(int code) {
        switch (code) {
            case 1 : 
                return 1;
            case 2 : 
                return 2;
            case 3 : 
                return 3;
            case 4 : 
                return 4;
            case 5 : 
                return 5;
            default : 
                return 0;
        }
    }
}
