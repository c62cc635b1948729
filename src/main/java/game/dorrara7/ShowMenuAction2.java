/*
 * Command that sends one byte value to the server and then closes the owning menu's screen menu.
 */
package game.dorrara7;

public final class ShowMenuAction2 implements Command2 {
    public ShowMenuAction2(ActionMenu2 menu) {
        this.owner = menu;
    }

    public final void run3() {
        // 54 XOR 52 is 2, which is the value actually sent.
        ServerSender.getInstance().sendByteT(54
                                             ^ 52);
        this.owner.screen.menu.close();
    }
    private ActionMenu2 owner;

    /**
     * Keys 1 to 5 map to themselves; all others map to 0.
     */
    private static int lookupIndex(int key) {
        switch (key) {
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
            default:
                return 0;
        }
    }
}
