/*
 * Effect renderer that, on each resetState call, advances a living actor's frameIndex3 and spawns
 * sprites at set frames. At frame 10 it adds one sprite per target. From frame 13 onward, every
 * call adds a random number of sprites around each target. The targets are the items vector when
 * it is non-empty, otherwise the actor's owner.
 */
package game.dorrara3;

import java.util.Vector;

public final class ListSprite extends EffectRenderer2
{
	private Vector items;
	
	public ListSprite(final int n) {
		this.items = new Vector();
	}

	public final void setEntities(final Vector items) {
		this.items = items;
	}

	public final void removeEntities(final Vector items) {
		this.items = items;
	}

	public final void resetState(final Actor actor) {
		super.resetState(actor);
		// An actor with hp 0 returns here, so its frame counter no longer advances.
		if (actor.hp == 0) {
			return;
		}
		EffectRenderer2.stepHit(actor);
		if (actor.frameIndex3 == 10)
		{
			if (this.items.size() > 0)
			{
				int i = 0;
				while (i < this.items.size())
				{
					GameScreen.addNewSprite(0, actor, (MovingSprite) (GameObject) this.items.elementAt(i), actor.idX, actor.idY - 15, actor.actionId, actor.axis, 1);
					++i;
				}
			}
			else {
				GameScreen.addNewSprite(0, actor, actor.owner, actor.idX, actor.idY - 15, actor.actionId, actor.axis, 1);
			}
		}
		if (actor.frameIndex3 >= 13)
		{
			if (this.items.size() > 0)
			{
				int j = 0;
				while (j < this.items.size())
				{
					fireAt(actor, (GameObject) this.items.elementAt(j));
					++j;
				}
			}
			else {
				fireAt(actor, actor.owner);
			}
		}
		++actor.frameIndex3;
	}

	private static void fireAt(final Actor actor, final GameObject target) {
		final short idX = target.idX;
		final int baseY = target.idY - 20;
		final int count = GameAssets.nextRandom(3) + 1;
		for (int i = 0; i < count; ++i) {
			final int radius = GameAssets.nextRandom(50) + 50;
			// Shot i uses angle i*30, so successive shots sit at 0, 30, 60 and so on. Each product
			// is shifted right by 10, which divides it by 1024.
			final int dx = radius * GameMath.cos(i * 30) >> 10;
			final int dy = -(radius * GameMath.sin(i * 30)) >> 10;
			GameScreen.addNewSprite(0, actor, (MovingSprite) target, idX + dx, baseY + dy, actor.actionId, actor.axis, GameAssets.nextRandom(2));
		}
	}

	public final void onTarget(final Monster monster) {
	}

}
