/*
 * Toggles a MapScreen between two states. If active, it deactivates the screen, restores the
 * center command, resets the scroller, clears the lines and picks secondaryCommand or
 * primaryCommand by needsRedraw. If inactive, it calls resetState and then shows the overlay.
 */
package game.dorrara;

public final class ScreenUpdater implements Action
{

    private MapScreen screen;

    public ScreenUpdater(MapScreen mapscreen)
    {
        screen = mapscreen;
    }

    public final void perform()
    {
        if(screen.active)
        {
            screen.active = false;
            screen.currentCenterCommand = screen.centerCommand;
            screen.textScroller.reset();
            // Leaves one empty entry, so lines.length is 1 rather than 0.
            screen.lines = new String[] {""};
            // needsRedraw is read but not cleared here.
            if(screen.needsRedraw)
            {
                screen.currentCommand = screen.secondaryCommand;
                return;
            } else
            {
                screen.currentCommand = screen.primaryCommand;
                return;
            }
        } else
        {
            screen.resetState();
            screen.overlay.show();
            return;
        }
    }

    private static int indexOrZero(int i)
    {
        switch(i)
        {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }
}
