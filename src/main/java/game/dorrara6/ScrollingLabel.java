/*
 * Draws an icon sprite beside a label taken from the display's right-side sprites. When its row is
 * active and the game is not paused, the label scrolls horizontally if it is too wide for the
 * space. The scroll position lives in the shared GameState3 rather than in the item. After passing
 * the end it wraps to -20.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class ScrollingLabel extends BaseItem {

    // row index, compared with the active row of the game
    private final int index;

    // sprite index và ảnh
    private final int imageIndex;

    // reference game
    private GameState3 game;

    // =========================
    // CONSTRUCTOR
    // =========================
    public ScrollingLabel(GameState3 game, String label, Action action, int spriteIndex, int y) {
        // The label is stored by BaseItem, but paint draws the text from rightSprites instead.
        super(label, action);

        this.game = game;
        this.imageIndex = spriteIndex;
        this.index = y;
    }

    // =========================
    // PAINT
    // =========================
    @Override
    public final void paint(Graphics g, int x, int y) {

        // Clip toàn màn hình
        g.setClip(
                x - game.screenWidth / 2,
                y - game.screenHeight / 2,
                game.screenWidth,
                game.screenHeight
        );

        // Vẽ sprite icon
        SpriteCache.drawSprite(
                g,
                (short) (imageIndex + 1600),
                x - game.screenWidth / 2 + 9,
                y
        );

        // Stays 0 unless this row is active and the game is unpaused, so other rows draw the text
        // at its base position.
        int offset = 0;

        // =========================
        // SCROLLING TEXT LOGIC
        // =========================
        if (index == game.activeIndex && !game.paused) {
            // Measures the label width in hud-font pixels. Scrolling only starts when this width
            // exceeds the room left after the icon.
            int width = BitmapFont.hudFont.measureWidth(
                    Game3.display.rightSprites[imageIndex].label
            );

            if (width > game.areaWidth - (game.screenWidth / 2 + 16)) {
                // Advances two pixels on each paint call.
                game.scrollOffset += 2;

                if (game.scrollOffset > width - (game.screenWidth / 2 + 30)) {
                    // Wrapping to -20 gives a short hold, because the offsets -20 to -2 are drawn
                    // as 0 for nine paints before the text moves again.
                    game.scrollOffset = -20;
                }
            }

            offset = game.scrollOffset;

            // Negative offsets are clamped, so the hold period never shifts the text the other
            // way.
            if (game.scrollOffset < 0) offset = 0;
        }

        // =========================
        // TEXT CLIP
        // =========================
        g.setClip(
                x - game.screenWidth / 2 + 18,
                y - game.screenHeight / 2,
                game.screenWidth - 20,
                game.screenHeight
        );

        // =========================
        // DRAW TEXT
        // =========================
        BitmapFont.hudFont.drawString(
                g,
                Game3.display.rightSprites[imageIndex].label,
                x - game.screenWidth / 2 + 18 + offset,
                y - (BitmapFont.hudFont.getCellHeight() / 2),
                0
        );
    }

    /**
     * Returns the index unchanged for 1 through 5 and 0 for any other value.
     */
    private static int lookupOffset(int index) {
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
}
