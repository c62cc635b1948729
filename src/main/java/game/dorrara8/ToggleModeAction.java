/*
 * Action bound to an ItemMenu's back command. If the detail view is open, it closes just that view
 * and restores the menu's normal state. Otherwise it closes the menu's overlay.
 */
package game.dorrara8;

public final class ToggleModeAction implements Action {

    public ToggleModeAction(ItemMenu infoMenu)
    {
        super();
        menu = infoMenu;
    }

    public void run4()
    {
        if(menu.detailShown)
        {
            menu.detailShown = false;
            menu.activeCommand = menu.rightCommand;
            menu.detailScroll.reset();
            // The replacement text is one empty line, so later drawing finds a non-empty array.
            String[] lines = new String[(588 - 233 ^ 0x162)];
            lines[701 - 701] = "";
            menu.detailLines = lines;
        } else
        {
            // This branch runs only when no detail is shown, so a first press leaves the detail
            // and a second press closes the overlay.
            menu.overlay.close();
        }
    }

    private static int lookupConstant(int value)
    {
        switch(value)
        {
        case 1:
            return 713 - 261 ^ 0x1c5;
        case 2:
            return 699 - 488 ^ 0xd1;
        case 3:
            return 595 - 439 ^ 0x9f;
        case 4:
            return 685 - 681;
        case 5:
            return 175 - 72 ^ 0x62;
        default:
            return 0x344 ^ 0x344;
        }
    }

    private ItemMenu menu;
}
