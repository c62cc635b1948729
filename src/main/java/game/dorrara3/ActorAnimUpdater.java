/*
 * After the base reset runs, a live actor gets its overlay drawn and its frame counter advanced by
 * one on each update.
 */
package game.dorrara3;

// 每次更新绘制叠加层并推进帧计数
public final class ActorAnimUpdater extends EffectRenderer2
{
   @Override
   public void resetState(Actor actor)
   {
      super.resetState(actor);
      
      // A zero alive flag marks the actor as dead, so it is neither drawn nor advanced.
      if (actor.alive == 0)    return;
      
      drawOverlay(actor, false, 1, 0);
      actor.frameIndex3 += 1;
   }
   
   // 1~5 原样返回，其余返回 0
   private static int animStateFor(int stage)
   {
      // Stages 1 to 5 map to themselves; any other value, including 0 or a negative one, yields 0.
      switch (stage)
         {
            case 1:
               return 532 - 531;
            case 2:
               return 53 - 51;
            case 3:
               return 544 - 541;
            case 4:
               return 941 - 937;
            case 5:
               return 5;
            default:
               return 0;
         }
   }
}
