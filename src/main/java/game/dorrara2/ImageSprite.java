/*
 * Draws a shared frame image at a tile position and reports the sprite's lower pixel edge. paint
 * scales the stored tile coordinates by sixteen and adds the frame's offsets. It skips frames
 * lying outside the view window held in GameScreen2, and otherwise stamps the frame's last-use
 * time. It asks PacketSender for the image when it is missing and stale, and draws it once
 * present.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public class ImageSprite extends Sprite2 {

    public int imageIndex;

    /**
     * Coordinates are narrowed to short, so values outside the short range wrap.
     */
    public ImageSprite(int x, int y, int imageIndex) {
        this.idX = (short)x;
        this.idY = (short)y;
        this.imageIndex = imageIndex;
        this.frameIndex2 = (byte)(0x27d ^ 0x270);
    }

    public void paint(Graphics graphics) {
        SpriteFrame frame;
        frame = GameAssets.getTextEntry(this.imageIndex);

        int y;
        int x;
        // Shifting left by four multiplies by sixteen, so tile 3 with offsetX 2 gives 3*16+2 = 50.
        x = (this.idX << 4) + frame.offsetX;
        y = (this.idY << 4) + frame.offsetY;

        // Each test returns early when the sprite lies wholly left of, above, right of or below
        // the window that starts at viewX and frameCount and spans dragX and dragY; a culled
        // sprite leaves the frame's timestamp untouched.
        if (x < GameScreen2.viewX - frame.width) {
            return;
        }

        if (y < GameScreen2.frameCount - frame.height) {
            return;
        }
        if (x > GameScreen2.viewX + GameScreen2.dragX) {
            return;
        }
        if (y > GameScreen2.frameCount + GameScreen2.dragY) {
            return;
        }

        // Ask for the image again if it is still missing and was last requested over three minutes ago.
        if (System.currentTimeMillis() - frame.duration > 180000L && frame.image == null) {
            PacketSender.getInstance().sendConditionalBytes(frame.flags,
                    437 - 161 ^ 0x114, 477 - 477);
        }
        // The timestamp is reset on every visible paint, so a request goes out only when no
        // visible paint of this frame happened in the preceding three minutes.
        frame.duration = System.currentTimeMillis();
        // Draws nothing while the image is null.
        if (frame.image != null) {
            graphics.drawImage(frame.image, x, y, 399 - 58 ^ 0x155);
        }
    }

    public final int getBottom() {
        int bottom = 0;
        // For row 2, a flags value of 4 and a height of 10, this gives 32+4+10 = 46.
        bottom = (this.idY << 4) + bottom + GameAssets.getTextFlags(this.imageIndex) + GameAssets.getTextHeight(this.imageIndex);
        return bottom;
    }

    /**
     * Has an empty body, so calls leave idX and idY as they are.
     */
    public final void setPosition(short x, short y) {
    }

    private static int constantByIndex(int idx) {
        switch(idx) {
            case 1:
                return 0x347 ^ 0x346;
            case 2:
                return 466 - 354 ^ 0x72;
            case 3:
                return 0x36f ^ 0x36c;
            case 4:
                return 539 - 535;
            case 5:
                return 285 - 280;
            default:
                return 0x237 ^ 0x237;
        }
    }
}
