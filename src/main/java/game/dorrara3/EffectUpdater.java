/*
 * Effect step for actors that runs the parent reset and then, for any actor with a nonzero
 * cooldown, advances a hit step and a frame counter.
 */
package game.dorrara3;

public final class EffectUpdater extends EffectRenderer2
{

	public EffectUpdater()
	{
	}

	public final void onTarget(Monster monster)
	{
	}

	public final void resetState(Actor actor)
	{
		super.resetState(actor);
		// A zero cooldown skips everything below, so frameIndex3 stays where it is.
		if(actor.cooldown == 0)
		{
			return;
		}
		EffectRenderer2.stepHit(actor);
		// The counter is checked before it is incremented, so one sprite spawns per run-up to 10,
		// placed 15 units above idY.
		if(actor.frameIndex3 == 10)
		{
			GameScreen.addNewSprite(0, actor, actor.owner, actor.idX, actor.idY - 15, actor.actionId, actor.axis, 2);
		}
		actor.frameIndex3 += 1;
	}

	private static int selectCode(int i)
	{
		switch(i)
		{
		default:
			return 0;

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
		}
	}
}
