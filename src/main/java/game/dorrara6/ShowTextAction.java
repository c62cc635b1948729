/*
 * Shows a text bubble on a map screen's target when run. The text is the string
 * Resources.randomString returns for the stored message id, and the value 500 is passed along with
 * it.
 */
package game.dorrara6;

public final class ShowTextAction implements Action {

	private MapScreen ui;

	private final int messageId;

	public ShowTextAction(MapScreen ui, int messageId) {
		this.ui = ui;
		this.messageId = messageId;
	}

	public final void run2() {
		MapScreen.attachTextBubble(this.ui.target, Resources.randomString(this.messageId), 500);
	}
    private static int indexFor(int i) {
        switch (i) {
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
