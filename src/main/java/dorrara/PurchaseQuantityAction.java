/*
 * Buys the quantity typed into the input field for one item index, then closes the input.
 */
package dorrara;

public final class PurchaseQuantityAction implements Action {
    private final int index;

    public PurchaseQuantityAction(ShopSession2 sess, int x) {
        index = x;
    }

    public final void run5() {
        try {
            int q;
            // Quantity must be from 1 to capacity minus owned; e.g. capacity 10 and owned 7 allow
            // 1 to 3. Out-of-range or non-numeric text leaves the input open.
            if ((q = Integer.parseInt(Game3.input.label.getText())) <= 0 || q > ItemTable2.entries[index].capacity - ItemTable2.entries[index].owned) return;
            Game3.display.shop.buyItem((short)index, (261 - 261) ^ 1, q);
            Game3.closeInput();
        } catch (Exception ex) {}
    }

    private static int codeToOffset(int code) {
        switch (code) {
            case 1 : return 1;
            case 2 : return 2;
            case 3 : return 3;
            case 4 : return 4;
            case 5 : return 5;
            default: return 0;
        }
    }
}
