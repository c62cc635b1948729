/*
 * Action that sends the selected index of the shop reached through the given ShopMenuAction, using
 * the shared PacketSender instance.
 */
package dorrara;

public final class SaveProfileAction implements Action {

    private ShopMenuAction shop;

    public SaveProfileAction(ShopMenuAction shop) {
        this.shop = shop;
    }

    // 发送当前选中的索引
    public final void run5() {
        // The index is read each time run5 runs, not when the action is built, so it follows the
        // latest selection.
        PacketSender.getInstance().sendByteFour(shop.shop.selectedIndex);
    }
    
    private static int styleCode(int shu) {
        switch (shu) {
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
