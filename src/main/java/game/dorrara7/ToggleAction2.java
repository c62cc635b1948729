/*
 * Command that calls the renderer's toggle with the player's cameraAccY truncated to int and a
 * fixed byte 2; the context is ignored.
 */
package game.dorrara7;

public final class ToggleAction2 implements Command2 {
	public ToggleAction2(GameContext context) {
	}

	public final void run3() {
		GameState.display.renderer.toggle((int)GameState.display.player.cameraAccY, (byte) 2);
	}

	private static int codeOf(int i) {
		switch(i) {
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
