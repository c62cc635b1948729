/*
 * Command that empties the menu held by the wrapped option command and then sets that menu's mode.
 */
package game.dorrara7;

public final class ClearTask
    implements Command2
{
    private OptionMenuCommand menu;

    public ClearTask(OptionMenuCommand _menu)
    {
        menu = _menu;
    }

    public void run3()
    {
        menu.menu.clear();
        // The byte argument is 0x2fc ^ 0x2fc, which is 0.
        MenuScreen2.setMode(menu.menu, (byte)(0x2fc ^ 0x2fc));
    }

    /**
     * Returns 1 to 5 for keys 1 to 5 (case 1 is 0x3ab ^ 0x3aa = 1) and 0 for any other key.
     */
    private static int lookupValue(int _key)
    {
        switch(_key)
        {
        case 1: // '\001'
            return '\u03AB' ^ '\u03AA';

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 641 - 220 ^ 0x1a1;

        case 5: // '\005'
            return 748 - 743;
        }
        return 0;
    }
}
