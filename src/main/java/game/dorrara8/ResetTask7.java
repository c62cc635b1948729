/*
 * Action that resets the builder's menu and then sets its row mode to 0. Because the reset runs
 * first, the row mode lands on the freshly reset menu.
 */
package game.dorrara8;

public final class ResetTask7 implements Action {
    private ItemMenuBuilder builder;

    public ResetTask7(ItemMenuBuilder ac) {builder = ac;}

    public final void run4() {
        builder.menu.reset();
        MenuView.setRowMode(builder.menu, (byte) 0);
    }

    private static int caseIndex(int i) {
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
