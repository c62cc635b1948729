/*
 * A mob animator that, on the tick when the event's timer reads 3, spawns effect 7 once for each
 * sprite in its target list, placed one hit offset from the event in the event's direction and on
 * that target's layer; resetAttackState does nothing.
 */
package game.dorrara7;

import java.util.Vector;

public final class EffectSpawner
  extends MobAnimator
{
  private Vector targets;
  private boolean disabled;
  
  public EffectSpawner(boolean paramBoolean)
  {
    // Starts empty, so attachTarget spawns nothing until setOrders supplies a list.
    targets = new Vector();
    disabled = false;
  }
  
  public final void setOrders(Vector paramVector)
  {
    // Keeps the caller's Vector itself, so later changes to it change which sprites get effects.
    targets = paramVector;
  }
  
  public final void resetAttackState(CharacterSprite paramCharacterSprite) {}
  
  public final void attachTarget(Event paramEvent)
  {
    if (paramEvent.timer == 3)
    {
      if (!disabled) {
        for (int i = 0; i < targets.size(); i++)
        {
          Sprite localSprite = (Sprite)targets.elementAt(i);
          GameWorld.spawnEffect(7, paramEvent, localSprite, paramEvent.idX + MobAnimator.hitX[paramEvent.direction], paramEvent.idY + MobAnimator.hitY[paramEvent.direction], localSprite.layer, (byte)0);
        }
      }
    }
    // The timer advances on every call, so the spawn above fires on only one call unless the timer
    // is set back.
    paramEvent.timer += 1;
  }
  
  private static int tickCode(int paramInt)
  {
    switch (paramInt)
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
