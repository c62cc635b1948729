/*
 * Runs the base resetState, then steps an actor through a scripted sequence counted by
 * frameIndex3, picking state and currentFrame for each step. At step 15 it returns the actor to
 * phase 0. Step 1 adds a back effect offset by the actor's direction, and step 5 spawns a sprite
 * 15 above the actor.
 */
package game.dorrara3;

public final class MonsterUpdater extends EffectRenderer2
{
   public final void onTarget(Monster monster)
   {
   }

   public final void resetState(Actor actor)
   {
      super.resetState(actor);
      // With phase 0 the counter is not advanced at all.
      if(actor.phase == 0)
      return;
      else
      {
         // Steps 11–12 give state 5 and frame 7, 9–10 give state 5 and frame 6, 7–8 give state 4
         // and frame 5, and any other step below 15 gives state 4 and frame 4. After the reset at
         // 15 the increment below still runs, leaving frameIndex3 at 1.
         if(actor.frameIndex3 == 15)
         {
            actor.phase = 0;
            actor.frameIndex3 = 0;
            actor.currentFrame = 0;
         }
         else if(actor.frameIndex3 != 12 && actor.frameIndex3 != 11)
         {
            if(actor.frameIndex3 != 10 && actor.frameIndex3 != 9)
            {
               if(actor.frameIndex3 != 8 && actor.frameIndex3 != 7)
               {
                  if(actor.frameIndex3 == 1)
                  {
                      // The offsets come from the inherited hitFrames and tileOffsets arrays,
                      // indexed by dirIndex.
                      EffectList.addBack(actor.idX + hitFrames[actor.dirIndex], actor.idY + tileOffsets[actor.dirIndex], 16);
                  }

                  actor.state = 4;
                  actor.currentFrame = 4;
               }
               else
               {
                  actor.state = 4;
                  actor.currentFrame = 5;
               }
            }
            else
            {
               actor.state = 5;
               actor.currentFrame = 6;
            }
         }
         else
         {
            actor.state = 5;
            actor.currentFrame = 7;
         }

         if(actor.frameIndex3 == 5)
         {
            // Step 5 takes the default state branch, so the spawn happens alongside frame 4.
            GameScreen.addNewSprite(0, actor, actor.owner, actor.idX, actor.idY - 15, actor.actionId, actor.axis, 1);
         }

         // The increment runs after the branches, so each step's choice uses the value from before
         // the step.
         actor.frameIndex3 += 1;
      }
   }

   private static int indexOrZero(int value)
   {
      switch(value)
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
}
