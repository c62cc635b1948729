/*
 * A UiElement that hands its label and handler to the superclass and leaves all painting to the
 * Sprite given at construction.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class DrawableItem2 extends UiElement {

    private final Sprite content;

    public DrawableItem2(GameState state, String label, Action handler, Sprite content) {
        super(label, handler);
        this.content = content;
    }

    @Override
    public void paint(Graphics g, int offset, int x) {
        // Both coordinates are passed to the sprite unchanged, so the sprite decides how they
        // place it.
        content.draw(g, offset, x);
    }

    private static int pickIndex(int value) {
        switch (value) {
            case 1: return 326 - 325;
            case 2: return 713 - 497 ^ 0xda;
            case 3: return 0x326 ^ 0x325;
            case 4: return 438 - 434;
            case 5: return 0x31a ^ 0x31f;
            default: return 80 - 80;
        }
    }
}
