/*
 * Draws a fixed image behind a TextBox and passes each frame tick and key code straight to that
 * box, so the box keeps its own animation and input handling while this view adds only the
 * backdrop.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BannerImageWidget extends BaseView
{
    private final TextBox animation;
    private final Image image;
    private final int x;

    public BannerImageWidget(GameWorld world, TextBox animation, Image image, int x)
    {
        this.animation = animation;
        this.image = image;
        this.x = x;
    }

    public final void update()
    {
        animation.tick();
    }

    public final void paint(Graphics graphics)
    {
        // The divisor works out to 2 and the anchor to 17 (Graphics.HCENTER | Graphics.TOP). The
        // image is therefore centred horizontally on x / 2 with its top at y 30, and it is painted
        // before the box so the box stays on top.
        graphics.drawImage(this.image, this.x / ((0x37b) ^ 0x379), (164 - 134), 537 - 381 ^ 0x8d);
        this.animation.paint(graphics);
    }

    public final void onEvent(int keyCode)
    {
        animation.keyPressed(keyCode);
    }

    /**
     * Returns its argument for 1 through 5 and 0 for any other value.
     */
    private static int selectSpan(int i) {
        switch (i) {
            case 1:
                return 422 - 421;
            case 2:
                return 543 - 53 ^ 0x1e8;
            case 3:
                return 923 - 920;
            case 4:
                return 332 - 60 ^ 0x114;
            case 5:
                return 0xeb ^ 0xee;
            default:
                return 643 - 165 ^ 0x1de;
        }
    }
}
