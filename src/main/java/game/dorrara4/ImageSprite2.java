/*
 * A menu entry that draws an icon instead of text: paint takes the short at frameIndex in frames
 * and adds 1000 to get the SpriteStore id. For example, frames[frameIndex] 7 draws sprite 1007 at
 * x, y. The label and action go to MenuItem, and world is not kept.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class ImageSprite2 extends MenuItem {

    private final short[] frames;
    private final int frameIndex;

    public ImageSprite2(GameWorld world, String label, Action action, short[] frames, int frameIndex) {
        super(label, action);
        this.frames = frames;
        this.frameIndex = frameIndex;
    }

    public final void paint(Graphics g, int x, int y) {
        SpriteStore.drawSprite(g, (short)(this.frames[this.frameIndex] + 1000), x, y);
    }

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
}
