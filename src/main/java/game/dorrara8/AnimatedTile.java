package game.dorrara8;

import javax.microedition.lcdui.Graphics;

/**
 * Snowfall entry that draws its 39x24 frame from the special image strip on
 * every second tick.
 */
public final class AnimatedTile extends Snowfall {

    public AnimatedTile(int x, int y, int imageIndex, int eventQueue,
                        int idX, int idY, boolean eventHolder, boolean passable) {
        super(x, y, imageIndex, 0, 0, 0, false, false);
        this.x = x;
        this.y = y;
        this.imageIndex = imageIndex;
    }

    public final void draw(Graphics graphics) {
        if (GameCanvas.tick % 2 == 0) {
            graphics.drawRegion(GameAssets.getSpecialImage(), 0,
                    this.imageIndex * 24, 39, 24, 0,
                    this.x, this.y, 3);
        }
    }
}
