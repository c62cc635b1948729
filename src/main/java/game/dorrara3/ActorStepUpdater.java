/*
 * Drives a timed actor sequence by its frame counter. Each update first runs the base reset, then
 * picks phase and frame from the counter, spawns effects on even early counts and a sprite at
 * count 9, and finally increments the counter. At count 16 the actor is marked dead and its
 * counter and frame are zeroed; the increment that follows leaves the counter at 1, but the alive
 * check stops later updates.
 */
package game.dorrara3;

// 按帧计数推进的对象更新器（依计数切换阶段与帧，并在指定帧生成效果）
public final class ActorStepUpdater extends EffectRenderer2
{
   /**
    * Targets are ignored by this updater.
    */
   @Override
   public void onTarget(Monster target)
   {
      // 无操作
   }
   
   @Override
   public void resetState(Actor actor)
   {
      super.resetState(actor);
      
      if (actor.alive == 0)    return;
      
      // Counts 0 to 9 fall to the last branch (phase 4, frame 4). Counts 10 to 11 give phase 4
      // with frame 5, counts 12 to 13 give phase 5 with frame 6, and counts 14 to 15 give phase 5
      // with frame 7.
      if (actor.frameIndex3 == 16)
         {
            actor.alive      = 0;
            actor.frameIndex3   = 0;
            actor.currentFrame = 0;
         } else if (actor.frameIndex3 >= 14 && actor.frameIndex3 < 16)
            {
               actor.phase = (byte)5;
               actor.currentFrame = 7;
            } else if (actor.frameIndex3 == 13 || actor.frameIndex3 == 12)
               {
                  actor.phase = (byte)5;
                  actor.currentFrame = 6;
               } else if (actor.frameIndex3 == 11 || actor.frameIndex3 == 10)
                  {
                     actor.phase = (byte)4;
                     actor.currentFrame = 5;
                  } else {
                              // Effects are added only at even counts, that is 0, 2, 4, 6 and 8,
                              // each placed one step ahead of the actor through the facing-indexed
                              // offset tables.
                              if (actor.frameIndex3 % 2 == 0)
                                 {
                                    EffectList.addBack(actor.idX + offsetX[actor.facing], actor.idY + offsetY[actor.facing], 3);
                                 }
      
                              actor.phase = (byte)4;
                              actor.currentFrame = 4;
                        }
      
      // This check is separate from the chain above, so count 9 both sets frame 4 and spawns the
      // sprite at the facing offset.
      if (actor.frameIndex3 == 9)
         {
            GameScreen.addSprite(1, actor, actor.owner,
                                  actor.idX + offsetX[actor.facing], actor.idY + offsetY[actor.facing],
                                  actor.actionId, actor.axis);
         }
      
      actor.frameIndex3 += 1;
   }
   
   // 1~5 原样返回，其余返回 0
   private static int scaleForLevel(int level)
   {
      // Levels 1 to 5 map to themselves and anything else gives 0.
      switch (level)
         {
            case 1:
               return 275 - 274;
            case 2:
               return 2;
            case 3:
               return 3;
            case 4:
               return 4;
            case 5:
               return 682 - 677;
            default:
               return 212 - 212;
         }
   }
   
}
