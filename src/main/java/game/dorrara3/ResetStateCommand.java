/*
 * Action that calls reset on its RadarScreen, shows the BoardScreen singleton, and finally stores
 * false in the radar's paused field, in that order on every run.
 */
package game.dorrara3;

public final class ResetStateCommand implements Action {
    private RadarScreen host;

    public ResetStateCommand(RadarScreen host) {
        this.host = host;
    }

    public final void run() {
        this.host.reset();
        BoardScreen.getInstance().show();
        RadarScreen screen = this.host;
        boolean paused = 0 != 0;
        screen.paused = paused;
    }
    private static int pickOffset(int code) {
		switch (code) {
			case 1:
				return 676 - 447 ^ 0xe4;
			case 2:
				return 85 - 83;
			case 3:
				return 643 - 423 ^ 0xdf;
			case 4:
				return 0x9a ^ 0x9e;
			case 5:
				return 0x79 ^ 0x7c;
			default:
				return 0x24b ^ 0x24b;
		}
	}
}
