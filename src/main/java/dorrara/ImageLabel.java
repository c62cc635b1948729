/*
 * Widget that draws one sprite instead of text: the sprite id is the entry of the given frames
 * array at a fixed index, offset by 1000 before SpriteManager draws it.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class ImageLabel extends Widget {

    private final short[] frames;

    private final int index;

    public ImageLabel(GameScreen s, String text, Action action,
            short[] frames, int index) {
        super(text, action);
        this.frames = frames;
        this.index = index;
    }

    public final void render(Graphics g, int x, int y) {
        // A frames[index] of 5 draws sprite 1005; index must lie inside frames or rendering
        // throws.
        SpriteManager.drawSprite(g, (short) (frames[index]
                + 1000), x, y);
    }

    /**
     * Case 3 yields 4 ^ 7 = 3 and case 4 yields 4 ^ 0 = 4, so 1 to 5 map to themselves and
     * everything else to 0.
     */
    private static int codeFor(int i) {
        switch (i) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 4 ^ 7;
            }
            case 4: {
                return 4 ^ 0;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
