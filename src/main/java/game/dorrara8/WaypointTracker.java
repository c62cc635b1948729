/*
 * Drives a SpriteActor while its state is nonzero, walking elapsed through a fixed timeline of
 * animMode and defValue pairs. At step 9 it adds a PulseEffect to EffectList.backEffects at each
 * tracked point, or at the owner when there are none. The points come from loadVector, which
 * replaces the list, and each element must be an Actor2.
 */
package game.dorrara8;

import java.util.Vector;

public final class WaypointTracker extends AnimationBase
{
   private Vector points;
   
   {
      points = new Vector();
   }

   public final void loadVector(Vector vPos)
   {
      points = vPos;
   }
   
   public final void attachAnimated(Enemy enemy)
   {
   }

   // steps the pulse animation one frame; at frame 9 pulses are spawned
   // at every waypoint, or at the owner when there are none
   public final void resetFrame(SpriteActor sprite)
   {
      super.resetFrame(sprite);
      
      if (sprite.state == 0)
         return;
      // The timeline runs as follows: 0..9 sets mode 4 and value 4, 10..11 sets mode 4 and value
      // 5, 12..13 sets mode 5 and value 6, 14..15 sets mode 5 and value 7, and 16 ends it by
      // zeroing state.
      if (sprite.elapsed == 16)
      {
         sprite.state = 0;
         sprite.elapsed = 0;
         sprite.defValue = 0;
      }
      else if (sprite.elapsed >= 14 && sprite.elapsed < 16)
      {
         sprite.animMode = 5;
         sprite.defValue = 7;
      }
      else if (sprite.elapsed == 13 || sprite.elapsed == 12)
      {
         sprite.animMode = 5;
         sprite.defValue = 6;
      }
      else if (sprite.elapsed == 11
         || sprite.elapsed == 10)
      {
         sprite.animMode = 4;
         sprite.defValue = 5;
      }
      else
      {
         sprite.animMode = 4;
         sprite.defValue = 4;
      }
      
      if (sprite.elapsed == 9)
      {
         if (points.size() > 0)
            for (int i = 0; i < points.size(); i++)
         {
            Actor2 a = (Actor2) points.elementAt(i);
            PulseEffect pe = new PulseEffect(a.idX, a.idY);
            EffectList.backEffects.addElement(pe);
         }
         else
         {
            PulseEffect pe = new PulseEffect(sprite.owner.idX, sprite.owner.idY);
            EffectList.backEffects.addElement(pe);
         }
      }
      // This increment also runs after the reset at 16, so elapsed is left at 1 when state drops
      // to 0.
      sprite.elapsed += 1;
   }
   private static int mapCode(int id)
   {
      switch (id)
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
      }
      
      return 0;
   }
   
}
