/*
 * When run, activates the shared WorldScene instance; the constructor keeps nothing from its
 * argument.
 */
package game.dorrara4;

public final class ShowPanelAction implements Action {
	
	/**
	 * No field is set, so every instance does the same thing whatever source is passed.
	 */
	public ShowPanelAction(OpenListAction source) {
	}
	
    public final void run() {
        WorldScene.getInstance().activate();
    }

    private static int flagIndex(int index) {
        switch (index) {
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
