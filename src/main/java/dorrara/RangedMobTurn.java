/*
 * Animation step for a ranged attack: after the base step, and only while pending is nonzero, it
 * calls drawAttack and advances frame by one.
 */
package dorrara;

public final class RangedMobTurn extends EffectAnimator
{
  public final void resetActor(AnimatedActor data)
  {
    super.resetActor(data);

    if (data.pending == 0)
    {
      return;
    }

    drawAttack(data, false, 1, 0);

    data.frame += 1;
    return;
  }

  private static int constantFor(int v) {
    switch (v) {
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
