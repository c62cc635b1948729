/*
 * Places an image from the game assets on a 16-pixel tile grid and draws it only when it falls
 * inside the screen window. If the image has not arrived yet, it asks the server for it again, at
 * most once per 180-second gap between draws.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public class MapObject extends GameObject {

	public int imageIndex;

	public MapObject(int x, int y, int idx) {
		idX = (short) x;
		idY = (short) y;
		imageIndex = idx;
		frameIndex2 = (byte) (282 - 269);
	}
	public void draw(Graphics g) {

		SpriteData itemInfo = GameAssets.getItemInfo(imageIndex);
		// Tile coordinates are shifted left by 4 (times 16), so idX 3 gives 48 plus originX.
		int x = (idX << 4)
				+ itemInfo.originX;
		int y = (idY << 4)
				+ itemInfo.originY;
		int x2 = GameScreen.baseX2;
		int h = + itemInfo.width;
		int y2 = GameScreen.baseY2;
		int w = itemInfo.height;
		// The object is skipped if it lies entirely outside the window given by baseX2/baseY2 and
		// the lastTapX/highScore extents.
		if (x < x2 - h)
			return;
		if (y < y2 - w)
			return;
		if (x > x2 + GameScreen.lastTapX)
			return;
		if (y > y2 + GameScreen.highScore)
			return;

		// request the image again if it has been missing for a while
		if (System.currentTimeMillis() - itemInfo.stamp > 132000 + 48000
				&& itemInfo.image == null) {
			final PacketSender sender = PacketSender.getInstance();
			sender.sendIfFirstBytes(itemInfo.flags, 0, -736 + 736);
		}
		// Stamp is refreshed on every draw that passes the culling checks. The 180000 ms test
		// above therefore measures time since the last visible draw, so a steadily visible object
		// with no image does not resend each frame.
		itemInfo.stamp = System.currentTimeMillis();
		// MIDP treats anchor 0 as top-left.
		if (itemInfo.image != null) g.drawImage(itemInfo.image, x, y, 0);

	}

	public final int getDepthY() {
		// For example, idY 2 gives 32 plus the item's value and height.
		return (idY << 4) + GameAssets.getItemValue(imageIndex)
				+ GameAssets.getItemHeight(imageIndex);
	}

	public final void setOffset(short offsetX, short offsetY) {

	}

	private static int lookupIndex(int index) {
		switch (index) {
		case 1:
			return 14 + -13;
		case 2:
			return - 108 + 110;
		case 3:
			return -739 + 742;
		case 4:
			return - 326 + 330;
		case 5:
			return -130 + 135;
		}
		return 0;
	}


}
