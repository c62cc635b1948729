package game.dorrara7;

/**
 * Command that sends the close packet for the current player and clears the
 * active dialog.
 */
public final class CloseAction implements Command2 {

	private GameWorld dialog;

	public CloseAction(GameWorld dialog) {
        this.dialog = dialog;
    }

	public final void run3() {
        ServerSender.getInstance().sendShortByteUTFInt(this.dialog.player.cameraAccY, (byte) -1, "", -1 + 2);
        GameState.activeDialog = null;
    }

	/**
	 * Returns the given code for 1 to 5, otherwise 0.
	 */
	private static int lookupValue(int idx) {
		switch (idx) {
        case 0x01 : return 1;
        case 0x02 : return 1 + 1 ;
        case 0x03 : return 3;
        case 0x04 : return 1 + 2 + 1;
        case 0x05 : return 1 + 3 + 1;
		}
		return 0;
	}
}
