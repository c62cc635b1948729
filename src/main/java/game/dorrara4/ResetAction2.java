/*
 * Action that passes 0 and its LevelSave's id and slot to PacketSender2.sendByteShortByteDebug,
 * then clears the save's busy flag and closes the menu.
 */
package game.dorrara4;

public final class ResetAction2 implements Action {

	private LevelSave target;

	public ResetAction2(LevelSave target) {
		this.target = target;
	}

public final void perform() {

		PacketSender2.getInstance().sendByteShortByteDebug(0, this.target.id, this.target.slot);
		// busy is cleared as soon as the send call returns; nothing here waits for a reply.
		this.target.busy = false;
		Game.closeMenu();

	}
	
    private static int mapCode(int input) {
        switch (input) {
            case 1:
                return 0x27D ^ 0x27C;
            case 2:
                return 0x375 ^ 0x377;
            case 3:
                return 0x32D ^ 0x32E;
            case 4:
                return 0xBC ^ 0xB8;
            case 5:
                return 0x54 ^ 0x51;
            default:
                return 0x232 ^ 0x232;
        }
    }
	
}
