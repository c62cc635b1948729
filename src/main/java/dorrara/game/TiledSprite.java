/*
 * Dialog item that blinks an overlay frame: on even game ticks it draws a 39 by 24 region of the
 * overlay image, with the row picked by imageIndex, and on odd ticks it draws nothing.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class TiledSprite extends DialogItem {
	public TiledSprite(int mapWidth, int engine, int imageIndex, int sizeX, int sizeY, int frames, boolean flipX,
			boolean flipY) {
		// Only position and image index reach the parent; the size, frame and flip arguments are
		// replaced by 0 and false.
		super(mapWidth, engine, imageIndex, 0, 0, 0, false, false);
		this.mapWidth = mapWidth;
		this.engine = engine;
		this.imageIndex = imageIndex;
	}

	public final void draw(Graphics graphics) {
		if (Game.tick % 2 == 0) {
			// Row imageIndex starts at y imageIndex*24, so 2 gives y 48; anchor 3 is
			// HCENTER|VCENTER, centring the frame on mapWidth, engine.
			graphics.drawRegion(GameResources.getOverlayImage(), 0, imageIndex * 24, 39, 24, 0, mapWidth, engine, 3);
		}
	}

	private static int selectTileCode(int code) {
		switch (code) {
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
