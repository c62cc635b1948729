/*
 * Draws one frame image at a tile position, skipping it when it lies outside the camera view, and
 * asks PacketSender for the image again when it has not been loaded after a long idle time.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public class ImageSprite extends Actor2 {

	public int imageIndex;

	public ImageSprite(int x, int y, int imegen) {
		this.idX = (short) x;
		this.idY = (short) y;
		this.imageIndex = imegen;
		this.actorType = (byte) 13;
	}

	public void draw(final Graphics g) {
		final SpriteFrame frame = GameAssets.getFrame(this.imageIndex);
		// Shifting by 4 multiplies by 16, so idX 3 with offsetX 2 draws at x 50.
		int i = (this.idX << 4) + frame.offsetX;
		int j = (this.idY << 4) + frame.offsetY;
		// Each test rejects a frame lying wholly beyond one edge of the view, so frames that only
		// partly overlap it are still drawn.
		if (i < GameScreen2.cameraX - frame.width) {
			return;
		}
		if (j < GameScreen2.cameraY - frame.height) {
			return;
		}
		if (i > GameScreen2.cameraX + GameScreen2.viewWidth) {
			return;
		}
		if (j > GameScreen2.cameraY + GameScreen2.viewHeight) {
			return;
		}
		final SpriteFrame current = frame;
		// Re-request the image if it has not been loaded and was unused for three minutes
		if (System.currentTimeMillis() - current.lastUsed > 180000L && current.image == null)
			PacketSender.getInstance().requestImage(current.resName, 0, 0);
		current.lastUsed = System.currentTimeMillis();
		// A frame whose image is still missing is skipped; lastUsed was already refreshed, so the
		// request is not repeated for another three minutes.
		if(current.image==null) return;

		g.drawImage(frame.image, i, j, 0);
	}
	
    /**
     * The bottom edge of the frame, in the same coordinates draw uses.
     */
    public final int getLayoutY() {
        return (this.idY << 4) + GameAssets.getFrameOffsetY(this.imageIndex) + GameAssets.getFrameHeight(this.imageIndex);
    }
    
    
    public final void moveTo(final short x, final short y) {
    }

	private static int indexOrZero(int value) {
		switch (value) {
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
		}
		return  1022 ^ 1022;
	}
}
