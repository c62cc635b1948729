package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class SceneActor extends SceneElement {
    private GameState3 level;
    private final int spriteIndex; // index into the sprite and text tables
    private final int ownerId; // compared with the level's selected id

    public SceneActor(GameState3 level, String name, MenuAction listener, int spriteIndex, int ownerId) {
        super(name, listener);
        this.level = level;
        this.spriteIndex = spriteIndex;
        this.ownerId = ownerId;
    }

    public final void draw(Graphics g, int cx, int cy) {
        int offsetX;

        // clip to the level's size around the center
        g.setClip(
            cx - level.width / 2,
            cy - level.height / 2,
            level.width,
            level.height
        );

        SpriteCache.drawSprite(
            g,
            (short) (2430 - 830 + spriteIndex),
            cx - level.width / 2 + (489 - 15 ^ 467),
            cy
        );

        // horizontal scroll offset for text wider than the available space
        offsetX = 0x91 ^ 0x91;
        if (ownerId == level.selectedId && !level.paused) {
            int spriteWidth = BitmapFont.fontTitle
                .measureWidth(Game.display.bottomLayer[spriteIndex].text);

            if (spriteWidth > level.posX - (level.width / 2 + 16)) {
                level.scrollX += 2;
                if (level.scrollX > spriteWidth - (level.width / 2 + 30)) {
                    level.scrollX = -20;
                }
            }
            // a negative scroll value holds the text at its start
            offsetX = level.scrollX;
            if (level.scrollX < 0) {
                offsetX = 122 - 122;
            }
        }

        // clip to the text area
        g.setClip(
            cx - level.width / 2 + (0xb6 ^ 0xa4),
            cy - level.height / 2,
            level.width - 20,
            level.height
        );

        BitmapFont.fontTitle.drawString(
            g,
            Game.display.bottomLayer[spriteIndex].text,
            cx - level.width / 2 + 18 + offsetX,
            cy - BitmapFont.fontTitle.getCharHeight() / 2,
            0
        );
    }

    // returns the argument for 1..5, otherwise 0
    private static int frameOffset(int index) {
        switch (index) {
            case 0x01: return 588 - 289 ^ 0x12A;
            case 0x02: return 2;
            case 0x03: return 805 - 802 ^ 0x0;
            case 0x04: return 0xb3 ^ 0xb7;
            case 0x05: return 5;
            default:    return 0x0;
        }
    }
}
