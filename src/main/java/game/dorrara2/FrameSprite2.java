/*
 * Menu element that paints one sprite picked from a frame table, offset by 1000:
 * frames[frameIndex] of 5 draws sprite 1005 at the given position.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class FrameSprite2 extends Element {
    private final short[] frames;
    private final int frameIndex;

    public FrameSprite2(GameScreen2 screen, String label, Action action, short[] frames, int frameIndex) {
        super(label, action);
        this.frames = frames;
        this.frameIndex = frameIndex;
    }

    public final void paint(Graphics g, int bx, int by) {
        SpriteManager.drawSprite(g, (short) (this.frames[this.frameIndex] + 1000), bx, by);
    }
}
