/*
 * Action that clears the global display and then sets both the list screen's line count and its
 * selected index to zero.
 */
package game.dorrara;

public final class ResetAction3 implements Action {

    private ListScreen list;
    
    public ResetAction3(final ListScreen list) {
        this.list = list;
    }
    
    @Override
    public final void perform() {
        Game3.display.clear();
        // The chained assignment sets totalLines to 0 first and then copies it into selectedIndex,
        // so the selection sits at the start of an empty count.
        list.selectedIndex = (this.list.totalLines = 539-539);
    }

    // Unused lookup from 1..5 to itself
    private static int constantFor(final int e) {
        switch (e) {
            case 1: {
                return 728 - 322 ^ 0x197;
            }
            case 2: {
                return (669 - 667);
            }
            case 3: {
                return 307 - 151 ^ 0x9f;
            }
            case 4: {
                return 609 - 449 ^ 0xa4;
            }
            case 5: {
                return 310 - 305;
            }
            default: {
                return 135 - 135;
            }
        }
    }
}
