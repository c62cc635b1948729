/*
 * Draws a map object placed in tile units: paint turns tile coordinates into pixels by shifting
 * left 4 (times 16) and adding the cached frame's offset, skips objects outside the camera area,
 * and draws the frame image only once it is loaded. sortKey adds the pixel row to two values
 * looked up for the frame.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public class MapObject extends Sprite3 {
	public int frameIndex;

	public MapObject(int x, int y, int frame) {
		this.idX = (short)x;
		this.idY = (short)y;
		this.frameIndex = frame;
		this.frameIndex2 = (byte)13;
	}

	public void paint(Graphics g) {
		SpriteFrame info = Resources.getCachedInfo(this.frameIndex);
		// Tile (3, 5) with frame offset (-4, -8) gives pixel (44, 72).
		int screenX = (this.idX << 4) + info.offsetX;
		int screenY = (this.idY << 4) + info.offsetY;
		if (screenX < GameWorld.cameraX3 - info.width ||
			screenY < GameWorld.cameraY2 - info.height ||
			screenX > GameWorld.cameraX3 + GameWorld.animFrame ||
			screenY > GameWorld.cameraY2 + GameWorld.frameCount11) {
			return;
		}
		// A frame not drawn for over 180000 ms that still has no image is requested by its index;
		// the timestamp is refreshed below on each visible paint, so an object that stays on
		// screen sends no repeat request.
		if (System.currentTimeMillis() - info.timestamp > 180000L && info.image == null) {
			MessageSender.getInstance().sendConditionalBytes(info.index, (byte)0, (byte)0);
		}
		info.timestamp = System.currentTimeMillis();
		if (info.image != null) {
			g.drawImage(info.image, screenX, screenY, 0);
		}
	}

	public final int sortKey() {
		return (this.idY << 4) + Resources.getInfoValue(this.frameIndex) + 
			   Resources.getInfoHeight(this.frameIndex);
	}

	public final void setPosition(short x, short y) {
	}

	private static int switchValue(int value) {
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
			default:
				return 0;
		}
	}
}
