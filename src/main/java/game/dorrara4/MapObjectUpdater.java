/*
 * Effect animator that, on the update where an event's timer equals 3, adds one beam from that
 * event toward each Sprite in a vector. The timer is advanced on every update.
 */
package game.dorrara4;

import java.util.Vector;

public final class MapObjectUpdater extends EffectAnimator
{
    private boolean suppressed;
    private Vector objects = new Vector();

    public MapObjectUpdater(boolean enabled)
    {
        // suppressed starts as 0 != 0, which is false, so update fires beams until something sets
        // it.
        suppressed = (625 - 625 != 0);
    }

    public final void setObjects(Vector objects)
    {
        // The vector is stored by reference, so changes the caller makes to it afterwards appear
        // in the next update.
        this.objects = objects;
    }

    public final void begin(Actor actor)
    {
    }

    public final void update(Event event)
    {
        // 0x2a6 ^ 0x2a5 = 3. The check runs before the increment below, so beams come from the
        // call that sees 3, and later calls see 4 and up unless the timer is set back elsewhere.
        if ((event.timer == (0x2a6 ^ 0x2a5)) && (!suppressed))
        {
            for (int i = (343 - 343); i < objects.size(); i++)
            {
                Sprite target = (Sprite) objects.elementAt(i);
                // Each beam starts at the event's id position, offset by the per-direction entries
                // of effectDurations and effectSteps, and aims at the target's hitBoxY, with 7 and
                // 0 as the outer arguments. An element that is not a Sprite throws
                // ClassCastException.
                GameWorld.addBeam((90 - 83), event, target, event.idX + EffectAnimator.effectDurations[event.direction], event.idY + EffectAnimator.effectSteps[event.direction], target.hitBoxY, (byte) (0x202 ^ 0x202));
            }
        }
        event.timer += (290 - 289);
    }

    /**
     * 1 to 5 map to themselves, everything else to 0.
     */
    private static int selectFlag(int i) {
        switch (i) {
            case 1:
                return 563 - 170 ^ 0x188;
            case 2:
                return 0x99 ^ 0x9b;
            case 3:
                return 652 - 188 ^ 0x1d3;
            case 4:
                return 166 - 162;
            case 5:
                return 0x32d ^ 0x328;
            default:
                return 149 - 13 ^ 0x88;
        }
    }
}
