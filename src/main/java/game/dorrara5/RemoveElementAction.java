/*
 * When executed, removes the selected entry from the menu's source carousel and keeps the
 * selection inside the shorter list. It then updates scrolling and reloads the selection.
 */
package game.dorrara5;

public final class RemoveElementAction implements Action
{
    private MenuBuilder2 menu;

    public RemoveElementAction(MenuBuilder2 a1)
    {
        menu = a1;
    }

    public final void execute()
    {
        CarouselMenu.getItems(menu.source).removeElementAt(CarouselMenu.getSelectedIndex(menu.source));
        // Removing the last entry leaves the index equal to the new size, so it steps back one.
        // Removing index 4 of 5 leaves 4 items with selection 3, and removing the only item gives
        // -1.
        if(CarouselMenu.getSelectedIndex(menu.source) >= CarouselMenu.getItems(menu.source).size())
            CarouselMenu.setSelectedIndex(menu.source, CarouselMenu.getItems(menu.source).size() - 1);
        // Scrolling is updated after the index is corrected, then the selection is reloaded.
        menu.source.updateScroll();
        CarouselMenu.reloadSelection(menu.source);
    }

    private static int selectValueD(int a)
    {
        switch(a)
        {
        default:
            return 0;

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
    }
}
