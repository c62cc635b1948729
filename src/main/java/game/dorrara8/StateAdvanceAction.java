/*
 * Action on a ScrollMenu that, while a category is set, makes the category the cursor position,
 * clears it, and recomputes the item count and scroll bounds. With no category set it refreshes
 * Game3.display instead.
 */
package game.dorrara8;

public final class StateAdvanceAction implements Action
{
    private ScrollMenu state;
    
    public StateAdvanceAction(final ScrollMenu state) {
        this.state = state;
    }
    
    @Override
    public final void perform() {
        if (this.state.category != -1) {
            // The cursor must be copied before category is reset to -1 on the next lines, or it
            // would receive -1.
            this.state.cursor = this.state.category;
            final ScrollMenu state = this.state;
            state.category = -1;
            this.state.itemCount = ScrollMenu.getItems(this.state).length;
            // For example, with 8 items of height 20 and a top margin of 40, maxScroll is 160 - 40
            // = 120, and a cursor of 3 gives scrollTarget 60 - 20 = 40.
            this.state.maxScroll = this.state.itemCount * this.state.itemHeight - this.state.topMargin;
            this.state.scrollTarget = this.state.cursor * this.state.itemHeight - this.state.topMargin / 2;
        }
        else {
            Game3.display.refresh();
        }
    }
    
    private static int lookupConstant(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
