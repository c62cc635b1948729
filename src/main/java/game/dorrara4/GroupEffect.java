/*
 * Adds rays from an Actor or an Event to each Sprite in a Vector of targets, falling back to the
 * owner when there are no targets. resetEffect runs once per tick. On tick 10 it adds one ray per
 * target through GameWorld.addRay, carrying exp, moveSpeed and variant. On tick 14, when
 * showResult is set, it queues an EffectGroup on EffectList.background. attachEffect adds its rays
 * in a single call and advances the event's timer. setEffectList must run before tick 10 for its
 * targets to be used.
 */
package game.dorrara4;

import java.util.Vector;

public final class GroupEffect extends EffectAnimator {
    /**
     * The constructor overwrites this, and it decides whether the tick-14 group is queued.
     */
    private boolean showResult = (361 - 136 ^ 0xe1) != 0;
    private byte variant;
    /**
     * Targets, cast to Sprite when read; the list starts empty, so without setEffectList no rays
     * are added and the group is built from the owner.
     */
    private Vector items = new Vector();

    public GroupEffect(byte fx, boolean completesOnTimeout, byte variant) {
        showResult = completesOnTimeout;
        this.variant = variant;
    }

    /**
     * Keeps a reference to the caller's Vector, so later changes the caller makes to that Vector
     * are seen here.
     */
    public final void setEffectList(Vector items) {
        this.items = items;
    }

    public final void clearEffectList(Vector items) {
        this.items = items;
    }

    public final void resetEffect(Actor ii) {
        super.resetEffect(ii);
        // Disabled actors stop after the base call, and their elapsedTicks does not advance.
        if (ii.enabled == 0) {
            return;
        }

        EffectAnimator.updateBurstEffect(ii);
        // On tick 10 every target gets a ray starting at idX and at idY minus 15.
        if (ii.elapsedTicks == (0x274 ^ 0x27e)) {
            for (int i = 531 - 361 ^ 0xaa; i < items.size(); i++) {
                GameWorld.addRay(
                        0x237 ^ 0x237,
                        ii,
                        (Sprite) items.elementAt(i),
                        ii.idX,
                        ii.idY - (411 - 396),
                        ii.exp,
                        ii.moveSpeed,
                        variant);
            }
        }
        if (showResult && ii.elapsedTicks == (795 - 392 ^ 0x19d)) {
            // With targets, the group wraps the shared items Vector; without them, a one-element
            // Vector holding ii.owner is built so the group still has a member.
            if (items.size() > 0) {
                EffectGroup group = new EffectGroup(items, ii);
                EffectList.background.addElement(group);
            } else {
                Vector list;
                list = new Vector();
                list.addElement(ii.owner);
                EffectGroup group = new EffectGroup(list, ii);
                EffectList.background.addElement(group);
            }
        }
        // The counter advances last, so each tick check above matches on only one call per pass.
        ii.elapsedTicks += 0x283 ^ 0x282;
    }

    public final void attachEffect(Event event) {
        // A null or empty list falls back to a single ray aimed at the event's owner.
        if (items != null && items.size() > 0) {
            for (int i = 406 - 168 ^ 0xee; i < items.size(); i++) {
                // These rays pass 0 for the two values that resetEffect fills from exp and
                // moveSpeed.
                GameWorld.addRay(
                        487 - 15 ^ 0x1d8,
                        event,
                        (Sprite) items.elementAt(i),
                        event.idX,
                        event.idY - (37 - 22),
                        744 - 744,
                        (byte) (0x300 ^ 0x300),
                        variant);
            }
        } else {
            GameWorld.addRay(
                    0x264 ^ 0x264,
                    event,
                    event.owner,
                    event.idX,
                    event.idY - (255 - 134 ^ 0x76),
                    780 - 780,
                    (byte) (0x254 ^ 0x254),
                    variant);
        }
        // The event timer advances by 1 on each attach call.
        event.timer += 0x293 ^ 0x292;
    }

    private static int indexToValue(int value) {
        switch (value) {
        case 1:
            return 0x268 ^ 0x269;
        case 2:
            return 411 - 409;
        case 3:
            return 0x1bb ^ 0x1b8;
        case 4:
            return 0x1fd ^ 0x1f9;
        case 5:
            return 0x234 ^ 0x231;
        }
        return 636 - 636;
    }
}
