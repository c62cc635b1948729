/*
 * Opens the chat view of a game scene: perform resets the shared input mode to 0, marks chat open
 * on the display, selects entry 0 of the scene's chat box (211 ^ 0xd3 = 0), and then refreshes.
 */
package game.dorrara;

public final class ChatToggleAction implements Action {
    private GameScene screen;

    public ChatToggleAction(final GameScene chatBox) {
        this.screen = chatBox;
    }
    public final void perform() {
        GameScene.inputMode = 0;
        Game.display.chatOpen = true;
        this.screen.chatBox.select(260 - 49 ^ 0xd3);
        Game.refresh();
    }

	private static int lookupConstant(int n) {
		switch (n) {
			case 1:
				return 0x0 ^ 0x1;
			case 2:
				return 492 - 223 ^ 0x10f;
			case 3:
				return 778 - 775;
			case 4:
				return 0x5 - 0x1;
			case 5:
				return 0x3a8 ^ 0x3ad;
			default:
				return 0x73 ^ 0x73;
		}
	}

}
