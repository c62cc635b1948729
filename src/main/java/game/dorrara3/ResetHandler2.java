/*
 * An Action that, on reset, shows the object PagedItemView.getOwner returns for its view and
 * empties the view's items. It then passes null to the view's title and owner through the static
 * clearTitle and clearOwner helpers, and getOwner is read before the owner is cleared.
 */
package game.dorrara3;

public final class ResetHandler2 implements Action {
    private PagedItemView owner;
    
    public ResetHandler2(final PagedItemView owner) {
        super();
        this.owner = owner;
    }
    
    public final void reset() {
        PagedItemView.getOwner(this.owner).show();
        this.owner.items.removeAllElements();
        PagedItemView.clearTitle(this.owner, null);
        PagedItemView.clearOwner(this.owner, null);
    }
    
    /**
     * Returns its argument for 1 to 5 and 0 for any other value.
     */
    private static int lookupConstantC(final int n) {
        switch (n) {
            case 1: {
                return 473 - 472;
            }
            case 2: {
                return 968 - 966;
            }
            case 3: {
                return 673 - 398 ^ 0x110;
            }
            case 4: {
                return 672 - 668;
            }
            case 5: {
                return 381 - 97 ^ 0x119;
            }
            default: {
                return 0x157 ^ 0x157;
            }
        }
    }
}
