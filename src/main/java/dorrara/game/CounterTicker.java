/*
 * Menu action that adds one to the MenuScreen.tabHeights entry chosen by MenuScreen.tabIndex for
 * the owner of the wrapped SlotMenuAction. Each perform call raises that shared static counter by
 * exactly one.
 */
package dorrara.game;

public final class CounterTicker implements MenuAction {

    private SlotMenuAction source;

    public CounterTicker(SlotMenuAction slotMenuAction) {
        this.source = slotMenuAction;
    }

    @Override
    public final void perform() {
        SlotMenuAction s;
        (MenuScreen.tabHeights)[MenuScreen.tabIndex((s = source).owner)] += 1;
    }

    private static int constantForCase(int i) {
        return switch (i) {
            case 1 ->
                1;
            case 2 ->
                2;
            case 3 ->
                3;
            case 4 ->
                4;
            case 5 ->
                5;
            default ->
                0;
        };
    }
}
