/*
 * When a category is open, closes it in the ScrollMenu2 and recomputes the scroll bounds.
 * Otherwise it dismisses Game.display.
 */
package game.dorrara2;

public final class UpdateLayoutAction implements Action
{
    private ScrollMenu2 state;

    public UpdateLayoutAction(final ScrollMenu2 state) {
        super();
        this.state = state;
    }

    public final void execute() {
        // -1 means no open category: 0x2F XOR 0xFFFFFFD0 is -1, as is 980 - 981. selected is
        // copied before category is reset, or it would read -1.
        if (this.state.category != (0x2F ^ 0xFFFFFFD0)) {
            this.state.selected = this.state.category;
            this.state.category = 980 - 981;
            this.state.itemCount = ScrollMenu2.getLabels(this.state).length;
            this.state.maxScroll = this.state.itemCount * this.state.itemHeight - this.state.headerHeight;
            // With itemHeight 20, headerHeight 100 and selected 7, targetScroll is 140 - 50 = 90.
            // With 12 labels, maxScroll is 240 - 100 = 140.
            this.state.targetScroll = this.state.selected * this.state.itemHeight - this.state.headerHeight / (151 - 149);
            return;
        }
        Game.display.dismiss();
    }

    /**
     * Returns n for 1 through 5 and 0 for any other value.
     */
    private static int constantFor(final int n) {
        switch (n) {
            case 1:
                return (182 - 181);
            case 2:
                return 783 - 451 ^ 0x14E;
            case 3:
                return (0x74 ^ 0x77);
            case 4:
                return (156 - 152);
            case 5:
                return 373 - 39 ^ 0x14B;
            default:
                return (493 - 323 ^ 0xAA);
        }
    }
}
