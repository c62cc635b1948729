/*
 * Draws one item cell: the item's sprite, an optional cycling progress bar and its count, with a
 * filled backing square behind every cell except the one matching the screen's current position.
 * Nothing is drawn when no sprite is found for the item's code. The bar's position is kept in the
 * shared StatBlock and advanced on each paint.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class ItemCountIcon extends BaseItem {
    public ItemCountIcon(GameState3 screen, String label, Action action, ItemRecord item, int slot, StatBlock animation) {
        super(label, action);
        this.screen = screen;
        this.item = item;
        this.slot = slot;
        this.animation = animation;
    }

    /**
     * The backing square is skipped for the cell whose slot, minus an offset of cellSize*42 when
     * the current key state is 0 and minus nothing otherwise, equals screen.mapWidth.
     */
    public final void paint(Graphics gfx, int x, int y) {
        if (GameAssets.findSprite(item.code) != null) {
            if (slot - (GameState3.keyStates[GameState3.keyIndex] == 0 ? screen.cellSize * 42 : 0) != screen.mapWidth) {
                gfx.setColor(0x320033);
                gfx.fillRect(x - 7, y - 7, 16, 16);
            }

            GameAssets.drawSpriteCentered(gfx, GameAssets.findSprite(item.code).image, x, y);
            // A lives value of -1 turns the bar off; any other value picks the bar's second value
            // from StatBlock.slots.
            if (animation.lives != -1) {
                GameAssets.drawProgressBar(gfx, x - 9, y - 9, 17, 17, animation.coins, StatBlock.slots[animation.lives], 0xFC0511);
                // Each paint advances the bar by 3 and wraps it: 66 becomes 69, which is over 68,
                // so it resets to 0, giving positions 0, 3 ... 66.
                animation.coins += 3;
                if (animation.coins > 68) {
                    animation.coins = 0;
                }
            }
            
            BitmapFont.digitFonts[3].drawString(gfx, new StringBuffer(String.valueOf(item.count)).toString(), x + 8, y + 1, 1);
        }

    }

    /**
     * Maps 1 to 5 to themselves and every other value, negatives included, to 0.
     */
    private static int indexOrZero(int index) {
        switch (index) {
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

    private final ItemRecord item;
    private final int slot;
    private GameState3 screen;
    private final StatBlock animation;
}
