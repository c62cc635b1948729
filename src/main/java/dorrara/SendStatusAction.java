/*
 * When the GameScreen has a target, run5 sends command byte 1 through screen.commandSender, with
 * that target's localPlayerId narrowed to a byte.
 */
package dorrara;

public final class SendStatusAction implements Action {

	private GameScreen screen;

	public SendStatusAction(GameScreen gamescreen) {
		screen = gamescreen;
	}

	public final void run5() {
		if (screen.target != null) {
			CountdownSprite countdownsprite;
			// The cast throws ClassCastException if the target is not a CountdownSprite.
			countdownsprite = (CountdownSprite) screen.target;
			screen.commandSender.sendCommand((byte) 1, (byte) countdownsprite.localPlayerId);
		}
	}
	private static int pickConstant(int i) {
switch (i) {
case 1: return 1;
case 2: return 2;
case 3: return 3;
case 4: return 4;
case 5: return 5;
}
return 0;
}

}
