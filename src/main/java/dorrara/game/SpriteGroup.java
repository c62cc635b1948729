/*
 * Drives a group effect for a CharacterSprite. While its effectState is non-zero, each updateIdle
 * call steps the walk animation and the frameIndex2 counter. At count 10 it adds chains to every
 * target, and at 14, when animated, it starts a BounceAnimation. onAttach adds chains from a
 * Monster right away. Both fall back to the sprite's owner when there are no targets.
 */
package dorrara.game;

import java.util.Vector;

public final class SpriteGroup extends UnitAnimator {
	/**
	 * Defaults to false until the constructor stores the caller's flag.
	 */
	private boolean animated = (361 - 136 ^ 0xe1) != 0;
	private byte layer;
	/**
	 * Both setters swap in the caller's Vector, and BounceAnimation later shares that same object.
	 */
	private Vector items = new Vector();

	public SpriteGroup(byte kind, boolean animated, byte layer) {
		this.animated = animated;
		this.layer = layer;
	}

	public final void setTargets(Vector items) {
		this.items = items;
	}

	public final void setItems(Vector items) {
		this.items = items;
	}

	public final void updateIdle(CharacterSprite sprite) {
		super.updateIdle(sprite);

		// effectState 0 means no effect is running, so the counter stays frozen.
		if (sprite.effectState == 0) {
			return;
		}

		UnitAnimator.updateWalk(sprite);
		if (sprite.frameIndex2 == (0x274 ^ 0x27e)) {

			for (int i = 531 - 361 ^ 0xaa; i < items.size(); i++) {
				GameScreen.addChain(0x237 ^ 0x237, sprite, (Sprite) items.elementAt(i),
						sprite.idX, sprite.idY - (411 - 396),
						sprite.animTimer, sprite.layer9, layer);
			}
		}

		if (animated && sprite.frameIndex2 == (795 - 392 ^ 0x19d)) {
			// An empty target list makes the bounce act on a one-element list holding
			// sprite.owner.
			if (items.size() > 0) {
				BounceAnimation bounce = new BounceAnimation(items, sprite);
				EffectList.backEffects.addElement(bounce);
			} else {
				Vector vector;
				(vector = new Vector()).addElement(sprite.owner);

				BounceAnimation bounce = new BounceAnimation(vector, sprite);
				EffectList.backEffects.addElement(bounce);
			}
		}

		// Incremented after the checks, so 10 and 14 each trigger their step on a single call.
		sprite.frameIndex2 += 0x283 ^ 0x282;
	}

	public final void onAttach(Monster owner) {
		// A null or empty list sends one chain to owner.owner instead. Every chain starts 15 above
		// owner.idY.
		if (items != null && items.size() > 0) {
			for (int i = 406 - 168 ^ 0xee; i < items.size(); i++) {
				GameScreen.addChain(487 - 15 ^ 0x1d8, owner, (Sprite) items.elementAt(i),
						owner.idX, owner.idY - (37 - 22), 744 - 744, (byte) (0x300 ^ 0x300),
						layer);
			}
		} else {
			GameScreen.addChain(0x264 ^ 0x264, owner, owner.owner, owner.idX,
					owner.idY - (255 - 134 ^ 0x76),
					780 - 780, (byte) (0x254 ^ 0x254), layer);
		}

		// Rises by one on each onAttach call.
		owner.stateTimer3 += 0x293 ^ 0x292;
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for any other value.
	 */
	private static int pickCode(final int i) {
		switch (i) {
			case 1:
				return 0x268 ^ 0x269;
			case 2:
				return 411 - 409;
			case 3:
				return 0x1bb ^ 0x1b8;
			case 4:
				return 0x1fd ^ 0x1f9;
			case 5:
				return 0x234 ^ 0x231;
			default:
				return 636 - 636;
		}
	}
}
