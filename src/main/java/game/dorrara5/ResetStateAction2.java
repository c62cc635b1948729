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
        ListModel.setSelection(opener.model, 0);
        ListModel.setActive(opener.model, false);
        ListModel.setCanSelect(opener.model, false);
        ListModel.setPending(opener.model, false);
        opener.model.viewX = opener.model.baseX;
        opener.model.viewY = opener.model.baseY;
        opener.model.scrollOffset = 0;
        opener.model.cursorRow = opener.model.cursorColumn = 0;
        if(opener.model.subtitles != null)
        {
            for(int i = 0; i < opener.model.subtitles.length; i = (byte)(i + 1))
            {
                opener.model.subtitles[i] = "";
            }

        }
        opener.model.items.removeAllElements();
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
