/*
 * Scene element that draws an inventory item's icon: it finds the entity at the item's equipSlot
 * in MapCanvas.entities and draws that entity's iconId plus a fixed offset through SpriteCache at
 * the given point.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class FrameSprite3 extends SceneElement {
	private final InventoryItem frame;

	public FrameSprite3(GameState3 state, String name, MenuAction onTap,
			InventoryItem frame) {
		super(name, onTap);
		this.frame = frame;
	}

	public final void draw(
            Graphics g, int paramInt1, int paramInt2) {
		SpriteCache.drawSprite(g,
                (short) (MapCanvas.entities[frame.equipSlot].iconId + (0x46 ^ 0x153a)) ,
				paramInt1, paramInt2);
	}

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
