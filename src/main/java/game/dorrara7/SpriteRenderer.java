/*
 * Mob animator that adds an effect on the tile ahead of a creature, using hitX and hitY indexed by
 * direction: once per attack, and once during an active action on the update where frameIndex2
 * equals 9 (0x20d ^ 0x204).
 */
package game.dorrara7;

public final class SpriteRenderer extends MobAnimator {
	public final void onAttack(Monster monster) {
		GameWorld.addEffect(0x355 ^ 0x351, monster, monster.owner,
				monster.idX + MobAnimator.hitX[monster.direction], monster.idY + MobAnimator.hitY[monster.direction],
				monster.groupId, (byte) (0x2da ^ 0x2da));
	}

	public final void update(CharacterSprite sprite) {
		super.update(sprite);
		if (sprite.actionState != 0) {
			MobAnimator.stepFrame(sprite);
			if (sprite.frameIndex2 == (0x20d ^ 0x204)) {
				GameWorld.addEffect(0x334 ^ 0x330, sprite, sprite.owner, sprite.idX + MobAnimator.hitX[sprite.direction],
						sprite.idY + MobAnimator.hitY[sprite.direction], sprite.scrollX, sprite.doorState);
			}

			++sprite.frameIndex2;
		}
	}
}
