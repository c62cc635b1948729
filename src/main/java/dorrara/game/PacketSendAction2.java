/*
 * Menu action that sends request 0 with byte value 1 through the display's request handler. The
 * constructor ignores its GameState3 argument.
 */
package dorrara.game;

public final class PacketSendAction2 implements MenuAction
{
	public PacketSendAction2(final GameState3 gameState3) {
		super();
	}
	
	public final void perform() {
		Game.display.requestHandler.sendRequest(0, (byte) 1);
	}
	
	private static int scaleFor(final int n) {
	    switch (n) {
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
		}
		return 0;
	}
}
