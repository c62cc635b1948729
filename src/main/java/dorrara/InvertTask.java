/*
 * Action that toggles the static MenuScreen3.showIcon; the constructor keeps no reference to its
 * argument, so every instance flips the same shared value.
 */
package dorrara;

public final class InvertTask implements Action {
    public InvertTask(MenuScreen3 menu) {
    }

    public final void run() {
        MenuScreen3.showIcon = !MenuScreen3.showIcon;
    }
    
    private static int mapIndex(int idx)
    {
        switch (idx)
        {
            case 0: return 0; case 1: return 1; case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; default: return 0;
        }
    }
}
