/*
 * Dismisses the current popup by clearing the shared Game3 popup field; the constructor ignores
 * its argument.
 */
package game.dorrara3;

public final class ClearAction implements Action {
    
    public ClearAction(AppState aAppState) {}
    
    public final void perform() {
        Game3.popup = null;
    }

static private int lookupCode(int a)
{
    switch (a)
    {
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
        default:
            return 0;
    }
}
}
