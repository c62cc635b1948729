/*
 * When performed, refreshes the GameState it was built with by passing it to the static
 * GameState.refresh. The action keeps no other state.
 */
package game.dorrara;

public final class RefreshAction implements Action
{
    private GameState screen;
    
    public RefreshAction(final GameState screen) {
        super();
        this.screen = screen;
    }
    
    public void perform() {
        GameState.refresh(this.screen);
    }

    /**
     * Maps 1 through 5 to themselves and every other value to 0. For example, 3 gives 3, while 0,
     * 6 or -1 give 0.
     */
    private static int lookupCode(final int n) {
        int n2 = 0;
        switch (n) {
            case 1: {
                n2 = 1;
                break;
            }
            case 2: {
                n2 = 2;
                break;
            }
            case 3: {
                n2 = 3;
                break;
            }
            case 4: {
                n2 = 4;
                break;
            }
            case 5: {
                n2 = 5;
                break;
            }
            default: {
                n2 = 0;
                break;
            }
        }
        return n2;
    }
}
