/*
 * Shows a short text over the GameWorld's selected unit. run picks a string with
 * GameResources.randomString for the stored id and passes it, with 500, to GameWorld.showUnitText.
 */
package game.dorrara4;

public final class MessageAction implements Action {
	
	private GameWorld window;
	
	/**
	 * Passed to randomString on every run; no text is cached here.
	 */
	private final int messageId;
	
	public MessageAction(GameWorld window, int messageId) {
		this.window = window;
		this.messageId = messageId;
	}
	
	public final void run() {
		// selectedUnit is read when run executes, not when the action is built.
		GameWorld.showUnitText(window.selectedUnit, GameResources.randomString(messageId), 500);
	}

	private static int selectCode(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 64 - 62;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 377 - 377;
            }
        }
    }

}
