/*
 * Action that sends an indexed packet made of the current menu's left bound and the item index
 * held by its owner's holder, then redraws the game.
 */
package dorrara;

public final class ItemSaveTask implements Action {
    private ItemDetailsTask owner;

    public ItemSaveTask(ItemDetailsTask owner) {
        super();
        this.owner = owner;
    }

    private static int caseValueFour(int value) {
        switch (value) {
            case 0x1: {
                return 1;
            }
            case 0x2: {
                return 2;
            }
            case 0x3: {
                return 3;
            }
            case 0x4: {
                return 4;
            }
            case 0x5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public final void run() {
        // The cast narrows boundsLeft to int for the index argument; the owner's holder must be
        // set before run is called, or a NullPointerException follows.
        PacketSender.getInstance().sendIndexed((int) Game.display.currentMenu.boundsLeft, this.owner.holder.itemIndex);
        Game.redraw();
    }
}
