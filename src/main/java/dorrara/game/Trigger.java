/*
 * Menu action that holds one ItemListScreen, fixed at construction, and calls that screen's
 * playSelected each time it is performed.
 */
package dorrara.game;

public final class Trigger
  implements MenuAction {

    public Trigger(ItemListScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        owner.playSelected();
    }

    private static int selectorValue(int selector) {
        switch (selector) {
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

    private ItemListScreen owner;
}
