/*
 * Command that, when run, copies the screen's current page index into GameWorld.mode2 and then
 * asks the shared display to show itself.
 */
package game.dorrara7;

public final class ApplySettingsAction implements Command2 {

    private LevelScreen session;

    public ApplySettingsAction(LevelScreen session) {
        this.session = session;
    }

    public final void cmd2() {
        // Assigned before show() so that the display already sees the new mode when it appears.
        GameWorld.mode2 = this.session.pageIndex;
        GameState.display.show();
    }

    private static int pickSettingConstant(int code) {
        switch (code) {
            case 1:
                return 0x01;
            case 2:
                return 0x02;
            case 3:
                return 0x03;
            case 4:
                return 0x04;
            case 5:
                return 0x05;
            default:
                return 0;
        }
    }
}
