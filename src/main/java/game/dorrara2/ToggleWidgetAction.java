/*
 * Re-applies an ItemMenu's current mode with the boolean flag set to true.
 */
package game.dorrara2;

public final class ToggleWidgetAction implements Command2 {
    private ItemMenu widget;

    public ToggleWidgetAction(ItemMenu widget) {
        this.widget = widget;
    }

    public final void execute() {
        // The flag expression is 122 ^ 0x7b = 1, so true is always passed, and the mode argument
        // is the widget's own current mode.
        this.widget.setMode(this.widget.mode, (284 - 162 ^ 0x7b) != 0);
    }

    private static int mapCode(int code) {
        switch (code) {
        case 1:
            return 0x136 ^ 0x137;
        case 2:
            return 941 - 939;
        case 3:
            return 533 - 195 ^ 0x151;
        case 4:
            return 0x29d ^ 0x299;
        case 5:
            return 147 - 142;
        default:
            return 0xe3 ^ 0xe3;
        }
    }
}
