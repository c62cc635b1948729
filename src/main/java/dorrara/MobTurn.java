/*
 * Drives a melee attack animation one step per resetActor call: while pending is set it picks
 * frameIndex and wait time from the frame counter, spawns effects and the attack at set frames,
 * and ends the sequence at frame 16.
 */
package dorrara;

public final class MobTurn extends EffectAnimator
{
  public final void onFrame(Monster data)
  {
    return;
  }

  // Advances the attack animation by one frame
  public final void resetActor(AnimatedActor data)
  {
    super.resetActor(data);

    if (data.pending == 0)
    {
      return;
    }

    // Frame 16 clears pending, frame and frameIndex; the increment below still runs, so frame ends
    // at 1.
    if (data.frame == 16)
    {
      data.pending = ((byte)(201 ^ 201));
      data.frame = ((short)(500 ^ 500));
      data.frameIndex = ((short)(428 ^ 428));

    }
    else if ((data.frame < 14) || (data.frame >= 16))
    {
      // Reached for frames other than 14 and 15.
      if ((data.frame == 13) || (data.frame == 12))
      {
        data.waitFrames = ((byte)5);
        data.frameIndex = ((short)6);

      }
      else if ((data.frame == 11) || (data.frame == 10))
      {
        data.waitFrames = ((byte)4);
        data.frameIndex = ((short)5);

      }
      else
      {
        // Frames below 10: even frames spawn a back effect at the facing offset; frameIndex
        // 195^199 is 4.
        if (data.frame % 2 == 0)
        {
          EffectSpawner.spawnBack(data.idX + EffectAnimator.flashAlphas[data.facing], data.idY + EffectAnimator.glowAlphas[data.facing], 3);
        }

        data.waitFrames = ((byte)4);
        data.frameIndex = ((short)(195 ^ 199));


      }


    }
    else
    {
      // Frames 14 and 15.
      data.waitFrames = ((byte)5);
      data.frameIndex = ((short)7);

    }

    // The attack itself is spawned on frame 9
    if (data.frame == (86 ^ 95))
    {
      GameScreen.spawnAttack(1, data, data.owner, data.idX + EffectAnimator.flashAlphas[data.facing], data.idY + EffectAnimator.glowAlphas[data.facing], data.screenX, data.byteB);
    }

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
