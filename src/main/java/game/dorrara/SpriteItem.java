/*
 * A menu entry that draws an icon and a label inside a cell whose size, selection and scroll state
 * come from the shared GameState.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class SpriteItem extends UiElement {
    private GameState world;
    private final int spriteIndex;
    private final int slot;

    /**
     * spriteIndex picks both the icon and the label text, and slot is compared with the world's
     * selectedIndex to decide whether this entry scrolls.
     */
    public SpriteItem(GameState world, String label, Action handler, int spriteIndex, int slot) {
        super(label, handler);
        this.world = world;
        this.spriteIndex = spriteIndex;
        this.slot = slot;
    }

    /**
     * The first clip limits the icon to the cell. Sprite ids are offset by 1600 from spriteIndex.
     */
    public final void paint(Graphics graphics, int x, int y) {
        graphics.setClip(x - world.itemWidth / 2, y - world.itemHeight / 2, world.itemWidth, world.itemHeight);
        SpriteManager.drawSprite(graphics, (short) (spriteIndex + 1600), x - world.itemWidth / 2 + 9, y);
        int shift = 0;
        // the selected entry scrolls its text when it is wider than the visible area
        if (slot == world.selectedIndex && !world.scrollLocked) {
            int width;
            if ((width = BitmapFont.menuFont.measureWidth(Game.display.labelTiles[spriteIndex].text)) > world.viewWidth - (world.itemWidth / 2 + 16)) {
                world.scrollOffset += 2;
                if (world.scrollOffset > width - (world.itemWidth / 2 + 30)) {
                    world.scrollOffset = -20;
                }
            }
            shift = world.scrollOffset;
            if (world.scrollOffset < 0) {
                shift = 0;
            }
        }
        // The second clip starts 18 pixels into the cell, after the icon, and ends 2 pixels before
        // its right edge.
        graphics.setClip(x - world.itemWidth / 2 + 18, y - world.itemHeight / 2, world.itemWidth - 20, world.itemHeight);
        BitmapFont.menuFont.drawString(graphics, Game.display.labelTiles[spriteIndex].text, x - world.itemWidth / 2 + 18 + shift, y - BitmapFont.menuFont.getCharHeight() / 2, 0);
    }

    /**
     * Returns the step itself for 1 through 5 and 0 for any other value.
     */
    private static int stepValue(int step) {
        switch (step) {
            case 1: {
                return 1;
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
        }
        return 0;
    }
}
