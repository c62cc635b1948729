/*
 * Menu action that closes the menu screen it was given at construction.
 */
package dorrara.game;

public final class SceneTask implements MenuAction {
    private MenuScreen scene;

    public SceneTask(MenuScreen paramMenuScreen)
    {
        this.scene = paramMenuScreen;
    }

    public final void execute()
    {
        // The class holds no other state, so every execute call forwards to close on the same
        // screen object, however many times it runs.
        this.scene.close();
    }

    private static int opcodeFor(int paramInt)
    {
        switch (paramInt)
        {
        case 1:
            paramInt = 1;
            break;
        case 2:
            paramInt = 2;
            break;
        case 3:
            paramInt = 3;
            break;
        case 4:
        	paramInt = 4;
            break;
        case 5:
        	paramInt = 5;
            break;
        default:
            paramInt = 0;
            break;
        }return paramInt;
    }
}
