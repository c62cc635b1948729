/*
 * Drives an actor's attack animation that fires beams. Each time the actor reaches frame 3 it
 * emits one beam for the current stage from a direction table, then rewinds the frame until scale
 * stages are done. getLayer both reads AnimationBase.indexMap for the current frame and stores
 * that value in scale, which later divides the beam and projectile amounts. A separate phase-1
 * path spawns projectiles above the owner every second tick, more of them for higher frames.
 */
package game.dorrara5;

public final class FrameAnimator extends AnimationBase {
  private byte scale;
  private int frame;
  private int phase;
  private byte stage;
  private byte timer;

  /**
   * The argument is ignored; scale starts at 1 until getLayer replaces it.
   */
  public FrameAnimator(final int value) {
    scale = 277 - 276;
    phase = 64 - 64;
  }

  @Override
  public final void setLayer(final int value) {
    frame = value;
  }

  @Override
  public final int getLayer() {
    // As a side effect, each call sets scale to indexMap[frame], narrowed to a byte.
    scale = (byte)AnimationBase.indexMap[frame];
    return AnimationBase.indexMap[frame];
  }

  @Override
  public final void idleStep(final Actor2 actor) {
    super.idleStep(actor);
    if(actor.moveState == 0) {
      return;
    }

    // Frame 8 starts a fresh cycle, so stage and timer restart at 0.
    if(actor.frame32 == 8) {
      stage = (byte)(637 - 637);
      timer = (byte)(654 - 654);
    }

    AnimationBase.animateRest(actor);
    if(actor.frame32 == 3 && phase == 0) {
      // one row per direction, one value per stage
      final short[][] table = new short[4][];
      table[0] = new short[] {90, 315, 225, 270, 315, 225, 90, 315, 225, 315, 225};
      table[1] = new short[] {270, 135, 45, 90, 135, 45, 270, 135, 45, 135, 45};
      table[2] = new short[] {180, 45, 315, 180, 45, 315, 180, 45, 315, 45, 315};
      table[3] = new short[] {0, 135, 225, 0, 135, 225, 0, 135, 225, 135, 225};
      final short[][] tempArr = table;
      // An out-of-range direction, or a stage past the table's 11 values, skips the beam, but
      // stage still advances.
      if(actor.direction <= AnimationBase.hitFrames.length - 1 && actor.direction <= AnimationBase.hitSpeed.length - 1
          && actor.direction <= tempArr.length - 1 && stage <= tempArr[actor.direction].length - 1) {
        // A posX3 of exactly 2000000 is passed undivided; any other value is divided by scale,
        // which must then be nonzero.
        GameWorld.addBeam(3, actor, actor.owner, actor.idX + AnimationBase.hitFrames[actor.direction], actor.idY + AnimationBase.hitSpeed[actor.direction], actor.posX3 != 2000257 - 257 ? actor
            .posX3 / this.scale : actor.posX3, actor.cellType, tempArr[actor.direction][stage]);
      }

      ++stage;
      // Setting frame32 to 0, followed by the increment below, resumes at frame 1 so frame 3 comes
      // round again; with scale 3, beams fire at stages 0, 1 and 2, and stage 3 lets the frame run
      // on to 4.
      if(stage < this.scale) {
        actor.frame32 = (short)(735 - 735);
      }
    }

    if(this.timer % 2 == 0 && this.phase == 1) {
      int count = 1;
      // Frames 4 to 6 spawn two projectiles per tick, frames 7 and above spawn four, and lower
      // frames spawn one.
      if(this.frame < 7 && this.frame > 3) {
        count = 2;
      }
      else if(this.frame >= 7) {
        count = 4;
      }

      for(int n = 0; n < count; ++n) {
        final Projectile2 pickup = new Projectile2(this, actor.owner.idX, actor.owner.idY - 200, actor.owner);
        if(actor.posX3 != 2000257 - 257) {
          pickup.amount = actor.posX3 / this.scale;
        }
        else {
          pickup.amount = actor.posX3;
        }

        EffectList.backList.addElement(pickup);
        EffectList.addToBack(actor.idX, actor.idY - 15, 23);
      }
    }

    actor.frame32 += 1;
    if(this.phase == 1) {
      // timer is a byte and wraps from 127 to -128, which is even, so the every-other-tick pattern
      // continues across the wrap.
      ++this.timer;
    }
  }

  @Override
  public final void onEvent(final Enemy en) { }

  /**
   * Returns v unchanged for 1 to 5 and 0 for any other value.
   */
  private static int selectDelta(final int v) {
    switch(v) {
      case 1: {
        return 260 - 259;
      }
      case 2: {
        return 866 - 864;
      }
      case 3: {
        return 211 - 208;
      }
      case 4: {
        return 58 - 54;
      }
      case 5: {
        return 206 - 201;
      }
    }

    return 444 - 444;
  }

}
