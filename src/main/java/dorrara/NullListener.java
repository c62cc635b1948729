/*
 * An Action whose run5 does nothing and whose constructor ignores the FortuneWheelScreen it is
 * given.
 */
package dorrara;

public final class NullListener implements Action
{
    public NullListener(final FortuneWheelScreen fortuneWheelScreen) {
    }
    
    public final void run5() {
    }

    /**
     * Returns n for 1 through 5 and 0 for any other value.
     */
    private static int lookupCount(final int n) {
        int n5 = 0;
        switch (n) {
            case 1: {
                n5 = 1;
                break;
            }
            case 2: {
                n5 = 2;
                break;
            }
            case 3: {
                n5 = 3;
                break;
            }
            case 4: {
                n5 = 4;
                break;
            }
            case 5: {
                n5 = 5;
                break;
            }
        }
        return n5;
    }

}
