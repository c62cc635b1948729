/*
 * Drives a sprite through a 17-step sequence keyed on frameIndex2. Steps 0 to 9 use pose 4 frame
 * 4, steps 10 to 11 frame 5, steps 12 to 13 pose 5 frame 6, and steps 14 to 15 frame 7. Step 16
 * deactivates the sprite and resets its counters. At step 9 it adds a SparkBurst2 at each bound
 * spawn entity, or at the owner when none are bound, passing actionTick along.
 */
package game.dorrara;

import java.util.Vector;

public final class SpawnUpdater extends SpriteAnimation2
{
	private Vector spawns;
	
	public SpawnUpdater()
	{
		this.spawns = new Vector();
	}

	public final void attach(final Monster monster) {
	}

	/**
	 * Keeps the caller's Vector itself, so later changes to it affect which positions receive
	 * bursts.
	 */
	public final void bindEntities(final Vector spawns) {
		this.spawns = spawns;
	}

	public final void resetSprite(final Sprite sprite) 
	{
		super.resetSprite(sprite);
		
		if (sprite.active == 0)
		{
			return;
		}
		
		// Step 16 is tested first, so the reset wins over the pose ranges below.
		if (sprite.frameIndex2 == 16)
		{
			sprite.active = 0;
			sprite.frameIndex2 = 0;
			sprite.currentFrame = 0;
		}
		else if (sprite.frameIndex2 >= 14 && sprite.frameIndex2 < 16)
		{
			sprite.pose = 5;
			sprite.currentFrame = 7;
		}
		else if (sprite.frameIndex2 == 13 || sprite.frameIndex2 == 12)
		{
			sprite.pose = 5;
			sprite.currentFrame = 6;
		}
		else if (sprite.frameIndex2 == 11 || sprite.frameIndex2 == 10)
		{
			sprite.pose = 4;
			sprite.currentFrame = 5;
		}
		else {
			sprite.pose = 4;
			sprite.currentFrame = 4;
		}
		
		if (sprite.frameIndex2 == 9)
		{
			if(this.spawns.size()>0)
			{
				for(int i = 0; i < this.spawns.size();i++)
				{
					Sprite2 sp = (Sprite2)this.spawns.elementAt(i);
					SparkBurst2 sparkBurst = new SparkBurst2(sp.idX, sp.idY, sprite.actionTick);
					EffectList.flyingEffects.addElement(sparkBurst);
				}
			}
			else 
			{
				SparkBurst2 sparkBurst = new SparkBurst2(sprite.owner.idX, sprite.owner.idY, sprite.actionTick);
				EffectList.flyingEffects.addElement(sparkBurst);
			}
		}
		
		// This runs even after the step-16 reset, so frameIndex2 ends at 1 rather than 0.
		sprite.frameIndex2 += 1;
	}

	private static int codeOf(final int a) {
		switch (a) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
		}
	}

}
