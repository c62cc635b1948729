/*
 * Renderable that draws sprite 800 at 98, 95 and then, on top of it, the tile chosen by index from
 * the tiles table, using the cache tied to the current menu's styleId.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class TileDrawer2 extends Renderable {

	public TileDrawer2(ScrollMenuScreen paramScrollMenuScreen,
			short[][] paramArrayOfShort, int paramInt) {
		this.tiles = paramArrayOfShort;
		this.index = paramInt;
	}

	public final void render(Graphics paramGraphics) {
		SpriteCache
				.drawImage(
						paramGraphics,
						(short) 800,
						98,
						95);
		GameResources
				.getHashCache(2,
						Game.display.currentMenu.styleId)
				.draw(paramGraphics, (int) this.tiles[this.index][0],
						(int) this.tiles[this.index][1], 0, 1);
	}

	private final int index;
	private final short[][] tiles;

	private static int codeFor(int value) {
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
