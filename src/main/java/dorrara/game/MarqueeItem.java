package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class MarqueeItem extends SceneElement {

    private GameScreen3 screen ;

    /**
     * Index of the sprite and of the label in the display entries.
     */
    private final int index;

    /**
     * Position of this item, compared with the screen's selected index.
     */
    private final int kind;

    public MarqueeItem(GameScreen3 screen, String text, MenuAction cmd, int index, int kind) {
        super(text, cmd);
        this.screen = screen ;
        this.index = index ;
        this.kind = kind ;
    }

    public final void draw(Graphics g, int x, int y) {
        g.setClip(x - screen.itemWidth/2, y - screen.itemHeight/2, screen.itemWidth, screen.itemHeight);
        SpriteCache.drawSprite(g, (short) (index + 1600), x - screen.itemWidth/2 + 9, y);
        int xOfString = 0;
        // A selected label wider than the item scrolls like a marquee.
        if (kind == screen.selectedIndex && !screen.paused) {
            int l;
            if ((l = BitmapFont.fontTitle.measureWidth(Game.display.entries[index].label)) > screen.width - (screen.itemWidth/2 + 16)) {
                screen.scrollOffset += 2;
                if (screen.scrollOffset > l - (screen.itemWidth/2 + 30)) {
                    screen.scrollOffset = -20;
                }
            }
            xOfString = screen.scrollOffset;
            if (screen.scrollOffset < 0) {
                xOfString = 0;
            }
        }
        g.setClip(x - screen.itemWidth/2 + 18, y - screen.itemHeight/2, screen.itemWidth - 20, screen.itemHeight);
        BitmapFont.fontTitle.drawString(g, Game.display.entries[index].label, (x - screen.itemWidth/2) + 18 - xOfString, y - BitmapFont.fontTitle.getCharHeight() / 2, 0);
    }

    /**
     * Private function to convert the displayed index to a value.
     */
    private static int indexToValue(int displayIndex) {
        switch (displayIndex) {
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
