/*
 * Calls showMenu on the GameScene captured at construction, which lets that scene's menu be opened
 * through the Action interface.
 */
package game.dorrara;

public final class RefreshAction8 implements Action {
    private GameScene screen;

    public RefreshAction8(GameScene screen) {
        this.screen = screen;
    }

    public final void perform() {
        screen.showMenu();
    }

    private static int codeFor(int code) {
        switch (code) {
            case 1:  return 0x25 ^ 0x24;
            case 2:  return 0x25 ^ 0x27;
            case 3:  return 0x25 ^ 0x26;
            case 4:  return 0x25 ^ 0x21;
            case 5:  return 0x25 ^ 0x20;
            default: return 0x25 ^ 0x25;
        }
    }
}
