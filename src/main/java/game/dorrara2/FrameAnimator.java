/*
 * Steps a unit's attack animation by its tick. At tick 10 it either spawns one of scale effects,
 * going back to tick 7 until all are out, or draws a directed frame with two back effects.
 * getLayer sets scale from frameIndices at the index given to setLayer.
 */
package game.dorrara2;

public final class FrameAnimator extends AnimationBase
   {
   private int mode;
   private int frame;
   private byte scale = (byte)1;
   private int tick = 0;
   
   public FrameAnimator (int var)
      {
      mode = 0;
      }
   
   public final void setLayer (int l)
      {
      frame = l;
      }

   public final int getLayer ()
      {
      // Caches this entry as the divisor that resetState uses; until getLayer runs, scale stays 1.
      scale = (byte)frameIndices[frame];
      return frameIndices[frame];
      }

   public final void resetState (BattleUnit ii)
      {
      super.resetState (ii);
      if (ii.pendingFrames == 0)
         return;
      if (ii.animTick == 15)
         tick = 0;
      updateAttack (ii);
      if (ii.animTick == 10)
         {
         if (mode == 0)
            {
            int x = ii.posX, y = ii.posY - 15;
            // The value 2000000 passes through undivided; any other value is split, e.g. 300 with
            // scale 3 gives 100 per spawn.
            EffectFactory.spawn (0, ii, ii.owner, x, y, ii.offsetX7 != 2000000 ? ii.offsetX7 / scale : ii.offsetX7, ii.level, 2);
            tick += 1;
            if (tick < scale)
               ii.animTick = (short)7;
            }
         else
            {
            int i = 0;
            int dir;
            if (ii.variant == 3)
               dir = 10;
            else
               dir = -10;
            Game3.display.drawFrame (ii, ii.owner, dir, -22, ii.variant, ii.offsetX7 != 2000000 ? ii.offsetX7 / scale : ii.offsetX7, 1);
            EffectList.addBack (ii.owner.posX, ii.owner.posY - 15, 32);
            EffectList.addBack (ii.owner.posX, ii.owner.posY - 10, 9);
            }
         }
      ii.animTick += 1;
      }

   public final void visitActor (Event e)
      {
      }

   private static int mapIndex (int var)
     {
     int code;
     switch (var) {
       case  3 :
         code = 3;
         break;
       case  4 :
         code = 4;
         break;
       case  1 :
         code = 1;
         break;
       case  5 :
         code = 5;
         break;
       case  2 :
         code = 2;
         break;
       default :
         code = 0;
     }
     return code;
   }
  }
