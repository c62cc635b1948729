/*
 * Action handed to Game.showConfirm by MenuCommand. Running it fires the right soft-key listener
 * of the owning menu and then clears input.
 */
package dorrara;

public final class ConfirmCommand3 implements Action {

    public ConfirmCommand3(MenuCommand parent) {
        this.parent = parent;
    }

    public final void run5() {
        this.parent.context.menu.rightButton.listener.run5();
        Game.clearInput();
    }
    private MenuCommand parent;

    private static int lookupDelay(int phase) {
        switch (phase) {
            case 1:
                return 426 - 105 ^ 320;
            case 2:
                return 412 - 410;
            case 3:
                return 0x20c ^ 0x20f;
            case 4:
                return 0x19d ^ 0x199;
            case 5:
                return 324 - 319;
            default:
                return 406 - 406;
        }
    }
}
