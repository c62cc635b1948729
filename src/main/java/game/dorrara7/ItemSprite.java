package game.dorrara7;

import javax.microedition.lcdui.Graphics;

/**
 * Sprite that draws an icon from the {@link SpriteCache} at (idX, idY).
 */
public final class ItemSprite extends Sprite2 {
	/** Icon height in pixels; 1 until the first draw measures it. */
	public int height = 1;
	/** Icon index; the image is looked up at {@code 3200 + tileType}. */
	public byte tileType = 0;
	/** Drawn only while this is not negative. */
	public short typeId = 0;

	/**
	 * Constructs a sprite at the given position.
	 *
	 * @param tileId   value stored in {@link #typeId}
	 * @param x        pixel X
	 * @param y        pixel Y
	 * @param ownerIdx value stored in {@link #tileType}
	 */
	public ItemSprite(int tileId, int x, int y, int ownerIdx) {
		this.typeId = (short)tileId;
		this.idX = (short)x;
		this.idY = (short)y;
		this.tileType = (byte)ownerIdx;
		this.spriteType = 11;
		this.height = 1;
	}

	/** Draws the icon anchored at its bottom centre. */
	public final void draw(Graphics g) {
		if (this.typeId < 0) return;
		ImageSlot2 img = SpriteCache.getEntry((short)(this.tileType + 3200));
		if (img == null || img.visible) return;
		if (this.height == 1) {
			this.height = img.image.getHeight();
		}
		g.drawImage(img.image, this.idX, this.idY, Graphics.HCENTER | Graphics.BOTTOM);
	}

	/** Not applicable. */
	public final void moveTo(short x, short y) {
	}

	/* ----- Helpers -------------------------------------------------------- */

	/** Returns {@code code} for 1 to 5, otherwise 0. */
	private static int codeOf(int code) {
		switch (code) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
