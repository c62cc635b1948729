/*
 * An action on an item menu screen. When the screen is active, it deactivates the screen, sets the
 * previous button to the back button, enters the text scroller, clears the text to a single empty
 * line, and picks the option button if needsRedraw is set and the action button otherwise. When
 * the screen is inactive, it calls resetState and then enters the sub screen.
 */
package dorrara;

public final class StateResetTask implements Action
{
    private ItemMenuScreen owner;

    public StateResetTask(ItemMenuScreen caller)
    {

        this.owner = caller;
    }

    public final void run5()
    {
        if (owner.active)
        {
            owner.active = false;
            owner.previousButton = owner.backButton;
            owner.textScroller.onEnter();
            // The text is replaced with a one-element array rather than an empty one, so readers
            // still find one line.
            owner.textLines = new String[]{""};
            if (owner.needsRedraw)
            {
                owner.activeButton = owner.optionButton;
            }
            else
            {
                owner.activeButton = owner.actionButton;
            }
        }
        else
        {
            // resetState runs before the sub screen's onEnter, so the sub screen sees the reset
            // state.
            owner.resetState();
            owner.subScreen.onEnter();
        }
    }

    private static int indexToValue(int index)
    {
        switch (index)
        {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
