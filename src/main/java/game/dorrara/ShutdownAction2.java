/*
 * Shows the shared ItemListScreen instance, then sets the static GameLevelScreen.instance to null.
 * The GameLevelScreen passed to the constructor is ignored.
 */
package game.dorrara;

public final class ShutdownAction2
    implements Action
{

    public final void perform()
    {
        ItemListScreen.getInstance().show();
        GameLevelScreen.instance = null;
    }

    private static int boundedIndex(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    public ShutdownAction2(GameLevelScreen screen)
    {
    }
}
