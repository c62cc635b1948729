/*
 * Implements an Action whose run2 only asks the held Board to draw its selection.
 */
package game.dorrara6;

public final class ForwardCommand implements Action {
    /**
     * Board supplied at construction; run2 forwards to it, so it must be non-null before running.
     */
    private Board context;

    public ForwardCommand(Board context) {
        this.context = context;
    }

    public final void run2() {
        context.drawSelection();
    }

    private static int selectValue(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 687 ^ 685;
            case 3:
                return 677 ^ 678;
            case 4:
                return 4;
            case 5:
                return 5;
        }
        return 852 ^ 852;
    }
}
