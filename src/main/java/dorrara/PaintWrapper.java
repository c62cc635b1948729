package dorrara;

import javax.microedition.lcdui.Graphics;

/** Widget that delegates painting to a text-drawing object. */
public final class PaintWrapper extends Widget {
    /**
     * The drawing object to use for rendering.
     */
    private final TextWidget renderer;

    public PaintWrapper(final Board2 parent, final String text, final Action action, final TextWidget renderer) {
        super(text, action);
        this.renderer = renderer;
    }

    @Override
    public final void render(final Graphics g, final int x, final int y) {
        this.renderer.draw(g, x, y);
    }
}
