/*
 * Sprite animation that, after the base reset step, fires effects at a list of bound entities or,
 * when that list is empty, at the sprite's owner. While life is nonzero it draws the shadow, adds
 * one effect per target on frame 10, scatters effects around each target on every frame from 13
 * on, then advances frameIndex2.
 */
package game.dorrara;

import java.util.Vector;

public final class SpriteEffectHandler extends SpriteAnimation2
{
	private Vector items;
	
	public SpriteEffectHandler(final int type) {
		// The type argument is not used; the list starts empty, so effects go to the owner until a
		// list is bound.
		this.items = new Vector();
	}
	
	public final void bindEntities(final Vector items) {
		this.items = items;
	}
	
	public final void unbindEntities(final Vector items) {
		this.items = items;
	}
	
	@Override
	public final void attach(final Monster monster) {
	}
	
	@Override
	public final void resetSprite(final CharacterSprite characterSprite) {
		super.resetSprite(characterSprite);
		if (characterSprite.life != (0xa8 ^ 0xa8)) {
			SpriteAnimation2.drawShadow(characterSprite);
			if (characterSprite.frameIndex2 == 10) {
				if (this.items.size() > 0) {
					for (int i = 0x178 ^ 0x178; i < this.items.size(); ++i) {
						// Each list element must be an InputEvent that is also an Actor, or the
						// cast throws.
						GameScene.addEffect(820 - 820, characterSprite, (Actor) (InputEvent) this.items.elementAt(i), characterSprite.idX, characterSprite.idY - 15, characterSprite.actionTick, characterSprite.boundsType, 220 - 219);
					}
				}
				else {
					GameScene.addEffect(893 - 893, characterSprite, characterSprite.owner, characterSprite.idX, characterSprite.idY - 15, characterSprite.actionTick, characterSprite.boundsType, 1106 - 1105);
				}
			}
			// Unlike the frame 10 test, this one holds on every later step, so scattering repeats
			// on each step after 12.
			if (characterSprite.frameIndex2 >= 13) {
				if (this.items.size() > 0) {
					for (int j = 0x36c ^ 0x36c; j < this.items.size(); ++j) {
						spawnAt(characterSprite, (InputEvent)this.items.elementAt(j));
					}
				}
				else {
					spawnAt(characterSprite, characterSprite.owner);
				}
			}
			++characterSprite.frameIndex2;
		}
	}
	
	// Scatters a random number of effects around the target in 30-degree steps
	private static void spawnAt(final CharacterSprite characterSprite, final InputEvent inputEvent) {
		final short idX = inputEvent.idX;
		// Effects scatter from a point 20 above the target; i*30 gives angles 0, 30, 60 and so on,
		// with distance nextRandom(50)+50 and each product shifted right by 10.
		final int baseY = inputEvent.idY - 20;
		final int count = AssetCache.nextRandom(3) + 1;
		for (int i = 0; i < count; ++i) {
			final int distance = AssetCache.nextRandom(50) + 50;
			final int dx = distance * GeometryUtils.cos(i * 30) >> 10;
			final int dy = -(distance * GeometryUtils.sin(i * 30)) >> 10;
			GameScene.addEffect(0, characterSprite, (Actor) inputEvent, idX + dx, baseY + dy, characterSprite.actionTick, characterSprite.boundsType, AssetCache.nextRandom(2));
		}
	}
	
	private static int lookupValue(final int value) {
		switch (value) {
		case 2:
			return 2;
		case 1:
			return 1;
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
