/*
 * Action that sends the stage's exp, cast to int, through sendByteWithFlush and then refreshes the
 * screen; the OpenItemAction argument is not kept.
 */
package game.dorrara4;

public final class StageShower implements Action {
	private final CharacterData stage;

	public StageShower(OpenItemAction openItemAction, CharacterData stage) {
		this.stage = stage;
	}

	public final void perform() {
		PacketSender2.getInstance().sendByteWithFlush((int)this.stage.exp);
		Game.refreshScreen();
	}

	private static int caseValue6(int caseKey) {
		switch(caseKey) {
			case 1: return 974 - 973;
			case 2: return 964 - 962;
			case 3: return 284 - 213 ^ 0x44;
			case 4: return 334 - 330;
			case 5: return 0x238 ^ 0x23d;
			default: return 0x199 ^ 0x199;
		}
	}
}
