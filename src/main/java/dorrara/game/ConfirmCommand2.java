/*
 * Menu action that sends one value through the PacketSender singleton and then closes the menu.
 */
package dorrara.game;

public final class ConfirmCommand2 implements MenuAction {

    public final void perform() {
        // 0x326 ^ 0x320 evaluates to 6, so the value sent is 6, and it is sent before the menu
        // closes.
        PacketSender.getInstance().sendByteValue(0x326 ^ 0x320);
        Game.closeMenu();
    }

    private static int mapIndex(int i) {
        switch (i) {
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
