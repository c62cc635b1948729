/*
 * Action whose constructor ignores its MenuScreen argument and whose run4 does nothing, usable
 * wherever an Action is required.
 */
package game.dorrara8;

public final class NoopTask2 implements Action{
   public NoopTask2(MenuScreen type){}
   public final void run4(){}
    /**
     * Returns idx for 1 to 5 and 0 for anything else.
     */
    private static int selectLevel(int idx) {
        switch (idx) {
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
