/*
 * A panel that draws a fixed image with a TextEditor over it and hands ticks and key events
 * straight to that editor.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageHandler extends BasePanel {

    private final int offsetX;
    private final TextEditor state;
    private final Image image;

    public ImageHandler(MapScreen mapScreen2, TextEditor state, Image image, int offsetX) {
        this.state = state;
        this.image = image;
        this.offsetX = offsetX;
    }

    public final void update() {
        this.state.tick();
    }

    public final void paint(Graphics graphics) {
        // x is half of offsetX and y is 30. Anchor 17 is Graphics.TOP | Graphics.HCENTER, so the
        // image is centred horizontally on that x. The editor is drawn afterwards and so lies on
        // top of the image.
        graphics.drawImage(this.image, this.offsetX / ((0x37b ^ 0x379)), 164 - 134, 537 - 381 ^ 0x8d);
        this.state.drawEditor(graphics);
    }

    public final void onEvent(int keys) {
        this.state.handleKey(keys);
    }

    private static int pickSize(int choice) {
        switch (choice) {
            case 1:
                return ((422 - 421));
            case 2:
                return ((543 - 53) ^ 0x1e8);
            case 3:
                return ((923 - 920));
            case 4:
                return ((332 - 60) ^ 0x114);
            case 5:
                return ((0xeb ^ 0xee));
            default:
                return ((643 - 165) ^ 0x1de);
        }
    }
}
