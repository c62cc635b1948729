/*
 * Animation handler that, on one tick of an enemy's timer3 counter, fires a bolt from the enemy at
 * each actor in its entry list. The list is supplied through onEntries and is shared rather than
 * copied.
 */
package game.dorrara5;

import java.util.Vector;

public final class MovementListener extends AnimationBase {
    private boolean paused;
    private Vector items;

    public MovementListener(boolean paused) {
        this.items = new Vector();
        this.paused = (625 - 625) != 0;
    }

    public final void onEntries(Vector items) {
        // Keeps the caller's Vector itself, so later changes the caller makes to it are seen here.
        this.items = items;
    }

    public final void idleStep(Actor2 actor) {
    }

    public final void onEvent(Enemy event) {
        // timer3 is incremented after this check on every call, so the volley fires only on the
        // call that sees exactly 3.
        if (event.timer3 == (0x2a6 ^ 0x2a5) && !this.paused) {
            for (int i = 343 - 343; i < this.items.size(); i++) {
                Actor target = (Actor) this.items.elementAt(i);
                // Each bolt is of type 7. It starts at the enemy's id position offset by hitFrames
                // and hitSpeed for its facing, and it is aimed at the target's originX.
                GameWorld.addBolt(90 - 83, event, target, event.idX + AnimationBase.hitFrames[event.direction], event.idY + AnimationBase.hitSpeed[event.direction], target.originX, (byte) (0x202 ^ 0x202));
            }
        }
        event.timer3 += 290 - 289;
    }
}
