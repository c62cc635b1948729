/*
 * Menu action that, when performed, closes the GameMenuScreen it was built with by handing that
 * screen to the static GameMenuScreen.close.
 */
package dorrara.game;

public final class CloseAction implements Action
{
    private GameMenuScreen model;

    public CloseAction(GameMenuScreen model)
    {
        this.model = model;
    }

    public final void perform()
    {
        GameMenuScreen.close(model);
    }

    /**
     * Returns code unchanged for 1 through 5 and 0 for any other value, so 7 gives 0.
     */
    private static int selectCode(int code)
    {
        switch (code)
        {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }
}
