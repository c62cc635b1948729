/*
 * An action that calls Game.refresh each time it runs; it keeps no fields, so every instance
 * behaves the same whichever LoginScreen built it.
 */
package game.dorrara6;

public final class RefreshTask8 implements Action
{

    public RefreshTask8(LoginScreen loginscreen)
    {
    }

    public final void run2()
    {
        Game.refresh();
    }

    private static int clampIndex(int i)
    {
        switch (i)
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
