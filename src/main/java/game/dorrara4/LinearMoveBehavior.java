/*
 * Per-tick actor behaviour. After the base update, and only while the actor stays active, it calls
 * drawSpreadEffect with fixed arguments and advances the tick counter.
 */
package game.dorrara4;

public final class LinearMoveBehavior extends AnimationBase {
  @Override
  public final void update(Actor actor) {
    super.update(actor);

    if (actor.active == 0) {
      return;
    }

    drawSpreadEffect(actor, false, 1, 0);

    actor.elapsedTicks += 1;
  }

  private static int selectConstant(int value) {

      switch (value) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
}}
