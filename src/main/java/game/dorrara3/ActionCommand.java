/*
 * Binds a card slot and a type byte to a game screen, so that performing the action reports a
 * selection to the screen's battle listener and then refreshes the game.
 */
package game.dorrara3;

// Generic ActionCommand
public final class ActionCommand implements Action {
    
    private GameScreen owner;
    
    private final int slot;
    
    private final byte kind;
    
    public ActionCommand(GameScreen aAppState, int aCardSlot, byte aType) {
        owner = aAppState;
        
        slot = aCardSlot;
        
        kind = aType;
    }
    
    public final void perform() {
        // The target is read from the shared Game3 context when the action runs, not when the
        // command is built.
        owner.battleListener.onSelect(slot, kind, Game3.context.target.getValue());
        Game3.refresh();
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
