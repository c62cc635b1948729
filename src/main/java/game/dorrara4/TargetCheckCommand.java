/*
 * Action that confirms the owner screen's target only when a palette exists and either its
 * targetId is not -1 or its count is 0 or more.
 */
package game.dorrara4;

public final class TargetCheckCommand implements Action {

    private Screen owner;

    public TargetCheckCommand(final Screen screen) {
        owner = screen;
    }

    @Override
    public final void run() {
        if (Screen.palette != null) {
            if (Screen.palette.targetId != -1 || Screen.palette.count > -1) {
                Screen.confirmTarget(owner);
            }
        }
    }

    private static int lookupValue(int key) {
		switch (key) {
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
