/*
 * Action that does nothing while ScrollMenuScene.selectedIndex is -1. Otherwise it shows the
 * current view and copies the selected index into ConnectionMonitor.retryCount. The scene passed
 * to the constructor is ignored; only static fields are read.
 */
package game.dorrara8;

public final class StateChangeAction
implements Action
{
    public StateChangeAction(ScrollMenuScene scene)
    {
    }

    public final void run4()
    {
        if (ScrollMenuScene.selectedIndex != -1)
        {
            GameCanvas.currentView.show();
            ConnectionMonitor.retryCount = ScrollMenuScene.selectedIndex;
        }
    }

    private static int caseValue(int x) {
        switch (x) {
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
