/*
 * Action that, on each perform, has the ItemListScreen3 fill a fresh Vector with menu items and
 * passes it to Game.menu.addAll with a second argument of 273 ^ 273 = 0.
 */
package game.dorrara4;

import java.util.Vector;

public final class VectorSender implements Action {
	private ItemListScreen3 model;

	public VectorSender(ItemListScreen3 model) {
		this.model = model;
	}

	public final void perform() {
		Vector vector = new Vector<Object>();
		this.model.addMenuItems(vector);
		Game.menu.addAll(vector, 751 - 478 ^ 0x111);
	}

	private static int indexDelta2(int idx) {
		switch (idx) {
			case 1: return 0x1f7 ^ 0x1f6;
			case 2: return 0x26a ^ 0x268;
			case 3: return 205 - 202;
			case 4: return 969 - 965;
			case 5: return 0x388 ^ 0x38d;
			default: return 0x132 ^ 0x132;
		}
	}
}
