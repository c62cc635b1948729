/*
 * An Action whose run2 returns the display to the previous screen through Game.display.goBack; the
 * constructor keeps nothing from its MainMenuScreen argument.
 */
package game.dorrara6;

public final class SimpleScreen implements Action
{
    public SimpleScreen(final MainMenuScreen mainMenuScreen) {
    }
    
    public final void run2() {
        Game.display.goBack();
    }
    
    /**
     * Returns n for 1 to 5, and 0 for anything else.
     */
    private static int indexOrZero(final int n) {
        switch (n) {
            case 1: {
                return 0x124 ^ 0x125;
            }
            case 2: {
                return 0x237 ^ 0x235;
            }
            case 3: {
                return 898 - 895;
            }
            case 4: {
                return 375 - 371;
            }
            case 5: {
                return 428 - 87 ^ 0x150;
            }
            default: {
                return 0x51 ^ 0x51;
            }
        }
    }
    
}
