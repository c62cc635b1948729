/*
 * Runs a tick-driven sequence on an actor after the base update. The actor's tick counter picks
 * the animation and frame, even ticks below 10 place a background effect, tick 9 fires one shot,
 * and tick 16 deactivates the actor. Each update that gets past the active check advances the
 * counter by one.
 */
package game.dorrara4;

public final class BulletBehavior extends AnimationBase {
  public final void updateMonster(Monster target) {}

  public final void update(Actor actor) {
    super.update(actor);

    if (actor.active == 0) {
      return;
    }

    // Tick 16 ends the sequence by clearing active and resetting the counter and frame, so the
    // early return above skips later updates.
    if (actor.elapsedTicks == 16) {
      actor.active = (byte) 0;
      actor.elapsedTicks = (short) 0;
      actor.currentFrame = (short) 0;
    } else if (actor.elapsedTicks >= 14 && actor.elapsedTicks < 16) {
      actor.animationId = (byte) 5;
      actor.currentFrame = (short) 7;
    } else if (actor.elapsedTicks == 13 || actor.elapsedTicks == 12) {
      actor.animationId = (byte) 5;
      actor.currentFrame = (short) 6;
    } else if (actor.elapsedTicks == 11 || actor.elapsedTicks == 10) {
      actor.animationId = (byte) 4;
      actor.currentFrame = (short) 5;
    } else {
      // Ticks below 10 land here. On even ticks a background effect is placed at the actor
      // position plus the offsets chosen by its direction.
      if (actor.elapsedTicks % 2 == 0) {
        EffectList.addBackground(actor.idX + frameYOffsets[actor.direction], actor.idY
            + effectFrames[actor.direction], 3);
      }
      actor.animationId = (byte) 4;
      actor.currentFrame = (short) 4;
    }

    // Tick 9 is also in the else branch, so the shot starts from the same direction-based offset
    // as the effects.
    if (actor.elapsedTicks == 9) {
      GameWorld.spawnShot(1, actor, actor.shotTarget, actor.idX
          + frameYOffsets[actor.direction], actor.idY + effectFrames[actor.direction],
          actor.shotPower, actor.shotKind);
    }

    actor.elapsedTicks += 1;
  }

  private static int selectConstant(int value) {

            switch (value) {
            case 1: return 0x1;
            case 2: return 0x2;
            case 3: return 0x3;
            case 4: return 0x4;
            case 5: return 0x5;
            default: return 0x0;
        }
}}
