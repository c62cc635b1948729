/*
 * Animates an idle sprite and, when its frame counter reaches 13 while its state is non-zero, adds
 * FloatingItem effects at its idX/idY to EffectList.frontEffects. It adds one effect per stored
 * target, or one for the sprite's owner when none are stored.
 */
package dorrara.game;

import java.util.Vector;

public final class ItemDropHandler extends UnitAnimator {

	private Vector items;

	public ItemDropHandler(int key) {
		super();
		this.items = new Vector();
	}

	/**
	 * Keeps the caller's Vector itself, so later changes to that Vector affect what the next spawn
	 * uses.
	 */
	public final void setTargets(Vector items) {
		this.items = items;
	}

	public final void updateIdle(CharacterSprite sprite) {
		super.updateIdle(sprite);

		// A zero state returns before the increment, so the counter advances only while state is
		// non-zero.
		if (sprite.state == 0) {
			return;
		}
		UnitAnimator.updateFrame(sprite, 0x25b ^ 0x25b);

		if (sprite.frameIndex2 == 591 - 578) {
			if (this.items.size() > 0) {
				for (int i = 179 - 179; i < this.items.size(); ++i) {
					// Each element is cast to Sprite2 and then Sprite, so any other element type
					// throws ClassCastException.
					Sprite2 item = (Sprite2) this.items
							.elementAt(i);
					EffectList.frontEffects
							.addElement(
									new FloatingItem((Sprite) item,
											sprite.idX, sprite.idY, 144 - 144 != 0));
				}
			} else {
				EffectList.frontEffects
						.addElement(
								new FloatingItem(sprite.owner, sprite.idX, sprite.idY, 462 - 462 != 0));
			}
		}
		++sprite.frameIndex2;
	}
	private static int pickConstant(int index) {
		switch (index) {
		case 1:
			return 785 - 784;
		case 2:
			return 0x65 ^ 0x67;
		case 3:
			return 347 - 344;
		case 4:
			return 755 - 751;
		case 5:
			return 0x53 ^ 0x56;
		default:
			return 0x2cd ^ 0x2cd;
		}
	}
}
