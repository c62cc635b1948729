/*
 * An Actor2 fixed at the x,y given to its constructor, since moveTo does nothing. draw fetches an
 * image from SpriteStore using frame offset by 3200 and anchors it bottom-centre at that point. A
 * negative kind hides it, and the image's height is recorded on the first draw that finds an
 * entry.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class ImageSprite extends Actor2 {
    /**
     * A value of 1 means not yet measured; draw replaces it with the image height once.
     */
    public int height = 1;
    public byte frame = 0;
    public short kind = 0;

    public ImageSprite(int k, int x, int y, int frame2) {
        this.kind = (short) k;
        this.idX = (short) x;
        this.idY = (short) y;
        this.frame = (byte) frame2;
        this.frameIndex2 = (byte) 11;
        this.height = 1;
    }

    public final void moveTo(short n, short n2) {
    }

    public final void draw(Graphics g) {
        if (this.kind > -1) {
            // Example: frame 5 looks up key 3205.
            ImageEntry ie = SpriteStore.getEntry((short) (frame + 3200));
            // The image is drawn only when the entry exists and its visible flag is false.
            if (ie != null && !ie.visible) {
                if (this.height == 1) {
                    this.height = ie.image.getHeight();
                }
                g.drawImage(ie.image, this.idX, this.idY, Graphics.BOTTOM | Graphics.HCENTER);
            }
        }
    }

    private static int indexFor(int i) {
        switch (i) {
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
