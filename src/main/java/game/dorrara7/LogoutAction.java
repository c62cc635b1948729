/*
 * When run, sends the host's renderer byte code 3 together with the player's cameraAccY cast to a
 * byte, then closes the current dialog.
 */
package game.dorrara7;

public final class LogoutAction
implements Action
{
private TimedActionTask screen;
private final TimedMarker player;

 public LogoutAction(TimedActionTask settingsscreen, TimedMarker character) {
	this.screen = settingsscreen;
	this.player = character;
}

public final void run3() {
	final TimedActionTask settingsscreen;
	(settingsscreen = this.screen).host.renderer.updateBytes((byte)(0x1b0 ^ 0x1b3), (byte)this.player.cameraAccY);

	GameState.closeDialog();
}



private static int switchValue(int casenumber) {
	switch(casenumber) {
		case 1:
			return (463 - 289) ^ (0xAF);
		case 2:
			return (307 - 115) ^ (0xC2);
		case 3:
			return 652 - 649;
		case 4:
			return 132 - 83 ^ 0x35;
		case 5:
			return (478 - 450) ^ (0x19);
	}
	return (192 - 32) ^ (0xa0);
}
}
