/*
 * Copies the mode picked on a GameMenuScreen into the shared static GameScreen2.aiMode when
 * performed, then refreshes the display so the next redraw reflects it.
 */
package dorrara.game;

public final class ApplySettingsAction implements Action {

        public ApplySettingsAction(GameMenuScreen s) {
            this.settings = s;
        }

        public final void perform() {
            GameScreen2.aiMode = this.settings.selectedMode;
            // The refresh comes after the assignment so the redraw already sees the new mode.
            Game.display.refresh();
        }

        private GameMenuScreen settings;

    private static int selectCodeIndex(int value) {
        switch (value) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
