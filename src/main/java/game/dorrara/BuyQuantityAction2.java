/*
 * Reads a quantity typed into the shared input screen and buys that many of the item at itemIndex
 * through the displayed offer, then refreshes the game.
 */
package game.dorrara;

public final class BuyQuantityAction2 implements Action {

    private final int itemIndex;

    public BuyQuantityAction2(final ShopMenu menu, final int itemIndex) {
        super();
        this.itemIndex = itemIndex;
    }

    @Override
    public final void perform() {
        try {
            final int int1;
            // The lower bound is 0 (5987 % 136 + 9 is 12, and 0 >> 12 is 0), so only positive
            // quantities no greater than the slot's startIndex - endIndex reach buy; text that is
            // not a number throws and is ignored by the catch.
            if ((int1 = Integer.parseInt(Game.inputScreen.field.getText())) <= 0000 >> 5987 % 136 + 9
                    || int1 > ItemTable.slots[this.itemIndex].startIndex - ItemTable.slots[this.itemIndex].endIndex) {
                return;
            }
            Game.display.offered.buy((short) this.itemIndex, 1, int1);
            Game.refresh();
        } catch (Exception ex) {
        }
    }

    private static int indexValue(final int i) {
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
