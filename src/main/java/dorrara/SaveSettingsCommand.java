/*
 * Applies a settings menu choice. run5 copies the menu's current selection into the static
 * GameScreen.aiMode, then calls onEnter on the display, so the new mode is in place before that
 * call runs.
 */
package dorrara;

public final class SaveSettingsCommand implements Action
{
    private MenuScreen3 settings;
    
    public SaveSettingsCommand(final MenuScreen3 settings) {
        this.settings = settings;
    }
    
    public final void run5() {
        GameScreen.aiMode = this.settings.selection;
        Game.display.onEnter();
    }
    
    /**
     * Each listed case returns its own number (case 1 with 323 ^ 322 = 1). Other inputs return 0.
     */
    private static int saveCode(int n) {
        switch (n) {
            case 3: {
                return (401 - 394 ^ 0x4);
            }
            case 1: {
                return (396 - 73 ^ 0x142);
            }
            case 2: {
                return (444 - 112 ^ 0x14e);
            }
            case 4: {
                return 113 - 109;
            }
            case 5: {
                return 0x294 ^ 0x291;
            }
            default: {
                return 0x4b ^ 0x4b;
            }
        }
    }
}
