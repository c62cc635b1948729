/*
 * Advances an event's tick counter by one on every attachTo call. On the call that finds the
 * counter at 3, it adds a beam from the event for each Sprite in the queued vector unless
 * suppressed is set.
 */
package game.dorrara6;

import java.util.Vector;

public final class ObjectTickHandler extends AnimationBase {

    private boolean suppressed;
    private Vector objects;

    public ObjectTickHandler(boolean flag) {
        this.objects = new Vector();
        // Evaluates to false, so beams are enabled from construction.
        this.suppressed = ((625 - 625 != 0));
    }

    public final void setQueue(Vector objects) {
        // The caller's Vector itself is kept, so elements the caller adds later are also seen by
        // attachTo. Each element must be a Sprite or the cast throws ClassCastException.
        this.objects = objects;
    }

    public final void resetState(BattleUnit unit) {
    }

    public final void attachTo(Event event) {
        if (event.ticks == (0x2a6 ^ 0x2a5) && !this.suppressed) {
            for (int n = ((343 - 343)); n < this.objects.size(); ++n) {
                Sprite other = (Sprite) this.objects.elementAt(n);
                // event.direction must be a valid index into hitboxX and hitboxY, which offset the
                // event's idX and idY.
                MapScreen.addBeam((90 - 83), event, other, event.idX + hitboxX[event.direction], event.idY + hitboxY[event.direction], other.spawnX, (byte)((0x202 ^ 0x202)));
            }
        }
        // ticks rises on every call, so the ticks == 3 test passes at most once per event unless
        // something else lowers ticks.
        event.ticks += (290 - 289);
    }

    private static int pickDelta(int choice) {
        switch (choice) {
            case 1:
                return ((563 - 170) ^ 0x188);
            case 2:
                return ((0x99 ^ 0x9b));
            case 3:
                return ((652 - 188) ^ 0x1d3);
            case 4:
                return ((166 - 162));
            case 5:
                return ((0x32d ^ 0x328));
            default:
                return ((149 - 13) ^ 0x88);
        }
    }
}
