/*
 * Advances a sprite's attack animation by one step after the base reset, choosing frame and delay
 * from a counter in frameIndex2 and spawning a hit effect partway through.
 */
package game.dorrara7;

public final class AnimatedUnitUpdater extends AnimationBase
{
	public final void resetAttackState(final CharacterSprite sprite)
	{
		super.resetAttackState(sprite);

		if (sprite.attackActive == 0)
		{
			return;
		}

		// Counter 18 ends the attack, but the increment below still runs, so frameIndex2 leaves as
		// 1, not 0.
		if (sprite.frameIndex2 == 18)
		{
			sprite.attackActive = (byte) 0;
			sprite.frameIndex2 = (short) 0;
			sprite.currentFrame = (short) 0;
		}
		else if (sprite.frameIndex2 >= 6 && sprite.frameIndex2 < 18)
		{
			sprite.frameDelay = (byte) 5;
			sprite.currentFrame = (short) 7;
		}
		else if (sprite.frameIndex2 != 5 && sprite.frameIndex2 != 4)
		{
			if (sprite.frameIndex2 != 3 && sprite.frameIndex2 != 2)
			{
				sprite.frameDelay = (byte) 4;
				sprite.currentFrame = (short) 4;
			}
			else
			{
				sprite.frameDelay = (byte) 4;
				sprite.currentFrame = (short) 5;
			}
		}
		else
		{
			sprite.frameDelay = (byte) 5;
			sprite.currentFrame = (short) 6;
		}

		// Effect type 0 is spawned once per attack, at counter 3, offset from the base position by
		// the direction's hitX/hitY entry.
		if (sprite.frameIndex2 == 3)
		{
			GameWorld.spawnEffect(0, sprite, sprite.owner, sprite.baseX + AnimationBase.hitX[sprite.direction], sprite.baseY + AnimationBase.hitY[sprite.direction], sprite.scrollX, sprite.doorState);
		}

		sprite.frameIndex2 += 1;
	}

	private static int lookupStep(int value)
	{
		switch (value)
		{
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

	public final void attachTarget(final Monster monster)
	{
	}
}
