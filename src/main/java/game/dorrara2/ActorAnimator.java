/*
 * Advances a battle unit's animation after the shared base reset. Only units still active get an
 * overlay draw and a one-step increase of their animTick counter.
 */
package game.dorrara2;

public final class ActorAnimator extends AnimationBase {

    public final void resetState(BattleUnit unit) {
        super.resetState(unit);
        // An inactive unit (active == 0) gets the base reset only, so its tick counter stays where
        // it is.
        if (unit.active == 0) {
            return;
        }

        this.drawOverlay(unit, false, 1, 0);
        unit.animTick += 1;
    }

    private static int codeFor(int n) {
        switch (n) {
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
