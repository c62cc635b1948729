/*
 * A unit animation that fires bolts at a queue of sprites at a fixed frame. When enabled, it then
 * starts a FloatingGroup. resetState does nothing more for a unit in state 0. Otherwise it steps
 * the walk, fires at frame 10 and starts the group at frame 14. It raises frameCounter on every
 * call, so each frame event happens once per pass. attachTo fires at once from a monster instead.
 */
package game.dorrara6;

import java.util.Vector;

public final class SpawnTrigger extends UnitAnimation {

    private boolean enabled = false;

    private byte colorIndex;

    private Vector items = new Vector();

    public SpawnTrigger(byte b, boolean enabled, byte colorIndex) {
        this.enabled = enabled;
       
        this.colorIndex = colorIndex;
    }

    /**
     * Both setters store the given Vector itself, so later changes to it are seen here and by any
     * FloatingGroup built from it.
     */
    public final void setQueue(Vector queue) {
        items = queue;
    }

    public final void clearQueue(Vector clearList) {
        items = clearList;
    }

    public final void resetState(BattleUnit unit) {
        super.resetState(unit);
        if (unit.state == 0) {
            return;
        }
        UnitAnimation.updateWalk(unit);
        if (unit.frameCounter == 10) {
            for (int j = 0; j < items.size(); j++) {
                Sprite o = (Sprite)items.elementAt(j);
                MapScreen.addBolt(0, unit, o, unit.idX, unit.idY - 15, unit.frameTime, unit.moveSpeed3, colorIndex);
            }
        }
        if (enabled && unit.frameCounter == 14) {
            if (items.size() > 0) {
                // With nothing queued, the group floats just the unit's parent.
                EffectList.backList.addElement(new FloatingGroup(items, unit));
            } else {
                Vector p = new Vector();
                p.addElement(unit.parent);
                EffectList.backList.addElement(new FloatingGroup(p, unit));
            }
        }
        // The counter is a byte, so it wraps after 127.
        unit.frameCounter = (byte)(unit.frameCounter + 1);
    }
    public final void attachTo(Monster2 m) {
        // A null or empty queue makes the monster fire a single bolt at its childB instead.
        if (items != null && items.size() > 0) {
            for (int j = 0; j < items.size(); j++) {
                Sprite o = (Sprite)items.elementAt(j);
                MapScreen.addBolt(0, m, o, m.idX, m.idY - 15, 0, (byte) 0, colorIndex);
            }
        } else {
            MapScreen.addBolt(0, m, m.childB, m.idX, m.idY - 15, 0, (byte) 0, colorIndex);
        }
        m.ticks++;
    }
}
