/*
 * An AnimationBase step that plays a 16-tick sequence on a BattleUnit. After the base update, each
 * resetState call picks frame and def from frameCounter, spawns BurstEffects on tick 9 and
 * advances the counter. Burst positions come from the Vector given to setQueue, or from the unit's
 * parent when that Vector is empty.
 */
package game.dorrara6;

import java.util.Vector;

public final class WaypointHandler extends AnimationBase {

	private Vector queue;
	
	public WaypointHandler( )
	{
		queue = new Vector();
	}
	
	public final void resetState(BattleUnit animator) {
		
		super.resetState( animator );
		// A unit with animState 0 skips the whole sequence, including the counter increment.
		if(animator.animState == 0) return;
		
		// Tick 16 ends the sequence by zeroing animState and def; the increment below still runs,
		// leaving frameCounter at 1.
		if(animator.frameCounter==16)
		{
			animator.animState = 0;
			animator.frameCounter = 0;
			animator.def = 0;
		}
		else if (animator.frameCounter>=14 && animator.frameCounter<16 )
		{
			animator.frame = 5;
			animator.def = 7;
			
		}
		else if(animator.frameCounter==13 || animator.frameCounter==12)
		{
			animator.frame = 5;
			animator.def = 6;
		}
		else if (animator.frameCounter==11|| animator.frameCounter==10 )
		{
			animator.frame = 4;
			animator.def = 5;
		}
		else 
			{
			// Ticks 0 through 9 show frame 4 with def 4.
			animator.frame = 4;
			animator.def = 4;
			}
		
		// Tick 9 adds one BurstEffect to EffectList.backList for each queued sprite, at that
		// sprite's idX and idY.
		if(animator.frameCounter==9 )
		{
			if(queue.size()>0)
			{
				for(int ii=0; ii<queue.size(); ii++)
				{
					Sprite2 target = ((Sprite2)queue.elementAt(ii));
					BurstEffect fe = new BurstEffect(target.idX, target.idY);
					EffectList.backList.addElement(fe);
				}
			}
			else
			{
				BurstEffect fe = new BurstEffect(animator.parent.idX, animator.parent.idY);
				EffectList.backList.addElement(fe);
			}
		}				
		
		animator.frameCounter += 1;
	}

	public final void attachTo(Monster2 mother) {
		
	}
	
	/**
	 * Stores the caller's Vector itself, so later changes to it are seen on tick 9.
	 */
	public final void setQueue( Vector queue )
	{
		this.queue = queue;
	}

	 private static int mapCode(int inputCode) {
         int result = 0;
         switch(inputCode)
         {
           case 1:
               result = 1;
               break;
           case 2:
               result = 2;
               break;
           case 3:
               result = 3;
               break;
           case 4:
               result = 4;
               break;
           case 5:
               result = 5;
               break;
           default:
               result = 0;
         }
         return result;
     }
}
