/*
 * Sends the optional byte pair 2 and 100 over the network, refreshes the screen, then returns the
 * opener's scroll list model to a starting state: selection 0, moving, selectable and
 * pending-switch flags off, OK and back commands as left and right items, origin and target at
 * zero, and the item list emptied. Subtitles and labels, when present, are blanked.
 */
package game.dorrara5;

public final class ResetStateAction2 implements Action
{

    public ResetStateAction2(MenuOpener opener)
    {
        this.opener = opener;
    }

    public final void execute()
    {
        Game.display.network.sendOptionalBytePair((byte) 2, (byte) 100);
        Game.refreshScreen();
        ScrollList.resetSelected(opener.model, 0);
        ScrollList.clearMoving(opener.model, false);
        ScrollList.clearCanSelect(opener.model, false);
        ScrollList.setPendingSwitch(opener.model, false);
        opener.model.leftItem = opener.model.okCommand;
        opener.model.rightItem = opener.model.backCommand;
        opener.model.originX = 0;
        // The chained assignment sets targetY and originY to 0 together.
        opener.model.originY = opener.model.targetY = 0;
        // Skipped when the model has no subtitles array; each entry becomes an empty string, not
        // null.
        if(opener.model.subtitles != null)
        {
            for(int i = 0; i < opener.model.subtitles.length; i = (byte)(i + 1))
            {
                opener.model.subtitles[i] = "";
            }

        }
        opener.model.items.removeAllElements();
        // Same null check for labels, so a model without labels still finishes the reset.
        if(opener.model.labels != null)
        {
            for(int j = 0; j < opener.model.labels.length; j = (byte)(j + 1))
            {
                opener.model.labels[j] = "";
            }

        }
    }

    private static int indexFor(int i)
    {
        switch(i)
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
        }
        return 0;
    }

    private MenuOpener opener;
}
