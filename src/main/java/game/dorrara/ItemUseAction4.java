/*
 * Action for a game item: the first perform sends one request packet with the item's weight and
 * the player's character id, and every later perform shows the item's description in an info popup
 * on the screen.
 */
package game.dorrara;

public final class ItemUseAction4 implements Action {
    private static int useConstant(int index) {
        switch (index) {
            case 3:
                return 3;
            case 2:
                return 2;
            case 4:
                return 4;
            case 1:
                return 1;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
 private Screen canvas;
    private final GameItem item;
    
    public ItemUseAction4(Screen canvas, GameItem item) {
        this.canvas = canvas;
        this.item = item;
    }
    
    @Override
    public final void perform() {
        // The requested flag limits the packet to once per item object.
        if (!this.item.requested) {
            this.item.requested = true;
            PacketSender.getInstance().sendBytePair(this.item.weight, Game.display.player.charId);
        } else {
            // Popup x is posY modulo mapWidth, times 18, minus Screen.keyState; e.g. posY 7,
            // mapWidth 5 and keyState 4 give 2*18-4 = 32.
            Screen.showInfo(this.canvas, this.item.describe(false), this.canvas.posY % this.canvas.mapWidth * 18 - Screen.keyState, this.canvas.baseY);
        }
    }
    
}
