/*
 * Draws fixed-size frames cut from one image. loadFrames loads the image by name through
 * ImageLoader and builds the sheet, and drawFrame copies one frame onto a Graphics with the given
 * transform and anchor.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet6 {
    public SpriteSheet6(Image image, int frameWidth, int frameHeight) {
        this.image = image;
        // Sizes are stored as short, so values above 32767 wrap.
        this.frameWidth = (short)frameWidth;
        this.frameHeight = (short)frameHeight;
        // The result is discarded, but a null image makes the constructor throw
        // NullPointerException here.
        image.getHeight();
    }

    public static SpriteSheet6 loadFrames(String imageName, int frameWidth, int frameHeight) {
        return new SpriteSheet6(ImageLoader.loadImage(imageName), frameWidth, frameHeight);
    }

    // frames are stacked vertically in the sheet
    public final void drawFrame(int index, int x, int y, int transform, int anchor, Graphics g) {
        if (this.image != null) {
            // Frame n starts at y = n * frameHeight and x 0; with frameHeight 16, index 3 reads
            // rows 48 to 63.
            g.drawRegion(this.image, 0, index * this.frameHeight, frameWidth, frameHeight, transform, x, y, anchor);
        }
    }

    /**
     * Values 1 to 5 come back unchanged and anything else gives 0.
     */
    private static int mapValue(int value) {
        switch (value) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    private short frameWidth;
    private short frameHeight;
    private Image image;
}
