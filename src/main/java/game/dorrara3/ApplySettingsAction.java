/*
 * An action that copies a settings screen's chosen level into GameScreen.aiMode and then shows
 * Game2's display again; the level is read when execute runs, not when the action is built.
 */
package game.dorrara3;

public final class ApplySettingsAction implements Action {
    private GameScreen3 settings;

    public ApplySettingsAction(GameScreen3 screen) {
        this.settings = screen;
    }

    public final void execute() {
        GameScreen.aiMode = this.settings.level;
        Game2.display.show();
    }

    private static int settingsConstant(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
