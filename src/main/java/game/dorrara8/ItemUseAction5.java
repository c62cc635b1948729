/*
 * Action that applies an item to a Board at a given slot with a given quantity. A GameItem is
 * passed straight to Board.useItem together with the board's current selection. Any other
 * reference is cast to ItemRecord and matched by height against MapWalker.items3, and the board's
 * template at the matching index goes to Board.useTemplate.
 */
package game.dorrara8;

public final class ItemUseAction5 implements Action
{
    private Board fPanel;
    private final Object fItem;
    private final int quantity;
    private final int slot;
    
    public ItemUseAction5(final Board b, final Object itemRef, final int slot, final int quantity) {
        this.fPanel = b;
        this.fItem = itemRef;
        this.slot = slot;
        this.quantity = quantity;
    }
    
    @Override
    public final void perform() {
        if (this.fItem instanceof GameItem) {
            Board.useItem(this.fPanel, (GameItem)this.fItem, this.fPanel.selected, this.slot, this.quantity);
            return;
        }
        // look up the matching template and use that instead
        for (int length = MapWalker.items3.length, n = 546 - 546; n < length; ++n) {
            if (MapWalker.items3[n].height == ((ItemRecord)this.fItem).height) {
                Board.useTemplate(this.fPanel, Board.templateItem(this.fPanel, n), this.slot, this.quantity);
                break;
            }
        }
    }
    
    private static int lookupConstant(final int n) {
        switch (n) {
            case 1: {
                return 916 - 915;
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
