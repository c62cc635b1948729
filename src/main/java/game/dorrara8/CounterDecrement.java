/*
 * Action that lowers by one the Menu3 card level found through indexOf for the builder's index.
 */
package game.dorrara8;

public final class CounterDecrement implements Action {

    public CounterDecrement(ItemMenuBuilder target) {
        super();
        this.target = target;
    }

    public final void run4() {
        Menu3.cardLevels[Menu3.indexOf(this.target.index)] -= 1;
    }

    private ItemMenuBuilder target;
}
