/*
 * Action that flips its owner's remembered setting, reading it with LoginScreen.isRemembered and
 * writing the negation back through LoginScreen.setRemembered.
 */
package dorrara;

public final class FlipTask implements Action
{
    private LoginScreen owner;

    public FlipTask(LoginScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        LoginScreen.setRemembered(owner, !LoginScreen.isRemembered(owner));
    }
    
    private static int mapIndex(int idx)
    {
        switch (idx)
        {
            case 0: return 0; case 1: return 1; case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; default: return 0;
        }
    }
}
