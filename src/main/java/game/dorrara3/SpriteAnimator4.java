package game.dorrara3;

/**
 * Advances an actor through a fixed sequence of poses and frames, one step per resetState call,
 * with frameIndex3 as the step counter.
 */
public final class SpriteAnimator4 extends AnimationBase
{

  public SpriteAnimator4()
  {
  }

  public final void onTarget(Event event)
  {
  }

  public final void resetState(Actor actor)
  {
    super.resetState(actor);
    // An actor with animState 0 keeps whatever the parent reset left, and its counter does not
    // advance.
    if (actor.animState == 0)
      return;
    // Counter 8 ends the run and sets animState, the counter and the frame to 0. The increment
    // below then leaves the counter at 1.
    if (actor.frameIndex3 == 619 - 611)
    {
      actor.animState = (byte) (275 - 249 ^ 0x1a);
      actor.frameIndex3 = (short) (699 - 268 ^ 0x1af);
      actor.currentFrame = (short) (763 - 763);
    } else
    if (actor.frameIndex3 == 1004 - 997 || actor.frameIndex3 == (0x136 ^ 0x130))
    {
      actor.pose = (byte) (942 - 937);
      actor.currentFrame = (short) (0x3c ^ 0x3b);
    } else
    if (actor.frameIndex3 == (0xdc ^ 0xd9) || actor.frameIndex3 == 768 - 764)
    {
      actor.pose = (byte) (370 - 365);
      actor.currentFrame = (short) (121 - 115);
    } else
    if (actor.frameIndex3 == 408 - 405 || actor.frameIndex3 == 246 - 244)
    {
      actor.pose = (byte) (0x1ce ^ 0x1ca);
      actor.currentFrame = (short) (0x272 ^ 0x277);
    } else
    {
      // Counters 0, 1 and any value not matched above give pose 4, frame 4. Counters 2 and 3 give
      // frame 5, counters 4 and 5 give pose 5 with frame 6, and counters 6 and 7 give pose 5 with
      // frame 7.
      actor.pose = (byte) (919 - 915);
      actor.currentFrame = (short) (351 - 347);
    }
    // Only at counter 3, an effect is spawned with first argument 0 at the actor's idX and at idY
    // minus 15.
    if (actor.frameIndex3 == 136 - 133)
      GameScreen.spawnEffect(788 - 476 ^ 0x138, actor, actor.owner, actor.idX, actor.idY - (751 - 736), actor.actionId, actor.axis, 335 - 154 ^ 0xb5);
    actor.frameIndex3 += 438 - 437;
  }

  private static int decodeSwitch(int code)
  {
    switch(code)
    {
    case 1: // '\001'
      return 889 - 388 ^ 0x1f4;

    case 2: // '\002'
      return 0x3b5 ^ 0x3b7;

    case 3: // '\003'
      return 0x28f ^ 0x28c;

    case 4: // '\004'
      return 0xf2 ^ 0xf6;

    case 5: // '\005'
      return 796 - 430 ^ 0x16b;
    }
    return 352 - 144 ^ 0xd0;
  }
}
