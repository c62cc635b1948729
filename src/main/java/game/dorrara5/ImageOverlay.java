/*
 * Screen that draws a fixed image with a text input field over it, and forwards ticks and key
 * presses to that field.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageOverlay extends BaseView {
    private final TextInputField content;
    private final Image image;
    private final int x;

    public ImageOverlay(GameWorld world, TextInputField content, Image image, int x) {
        this.content = content;
        this.image = image;
        this.x = x;
    }

    public final void update() {
        this.content.tick();
    }

    public final void paint(Graphics graphics) {
        // Divides x by 2 and draws at y 30 with anchor 17, which is Graphics.HCENTER|TOP, so x is
        // the image's centre. The image is drawn before the field so the field paints over it.
        graphics.drawImage(this.image, this.x / (0x37b ^ 0x379), 164 - 134, 537 - 381 ^ 0x8d);
        this.content.paint(graphics);
    }

    public final void onKey(int key) {
        this.content.onKey(key);
    }
}
