/*
 * Menu action that passes the stored character's mapId to PacketSender.sendByteFlush and then
 * closes the in-game menu through Game.closeMenu.
 */
package dorrara.game;

public final class Callback3 implements MenuAction {
	public Callback3(InGameMenu screen, CharacterData details) {
		this.character = details;
	}

	public final void execute() {
		PacketSender.getInstance().sendByteFlush(
				(int) this.character.mapId);
		Game.closeMenu();
	}

	private final CharacterData character;

	private static int codeFor(int value) {
		switch (value) {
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
