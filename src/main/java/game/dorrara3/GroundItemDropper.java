/*
 * Drives a frame-counted effect on an actor. Each active reset step advances the actor's frame
 * counter, and at frame 13 it adds tracking effects to the front effect list: one for each stored
 * entity, or one for the actor's owner when none are stored.
 */
package game.dorrara3;

import java.util.Vector;

final public class GroundItemDropper extends EffectRenderer2 {

    /**
     * Entities that receive tracking effects. It starts empty, so the owner is used until
     * setEntities supplies a list.
     */
    private Vector entries = new Vector();

    public GroundItemDropper(int colorValue) {
    }

    public final void setEntities(Vector entities) {
        // Keeps the given Vector by reference, so later changes the caller makes are seen at frame
        // 13.
        this.entries = entities;
    }

    public final void resetState(Actor actor) {
        super.resetState(actor);
        // An activeState of 0 returns before the frame step and the counter increment, so an
        // inactive actor never reaches frame 13.
        if (actor.activeState == 0) return;
        EffectRenderer2.stepFrame(actor, 0);
        if (actor.frameIndex3 == 13) {
            if (this.entries.size() > 0) {
                for (int i = 0; i < this.entries.size(); ++i) {
                    GameObject owner = (GameObject) this.entries.elementAt(i);
                    EffectList.frontList.addElement(new TrackingEffect((MovingSprite) owner, actor.idX, actor.idY, false));
                }
            } else {
                EffectList.frontList.addElement(new TrackingEffect(actor.owner, actor.idX, actor.idY, false));
            }
        }
        actor.frameIndex3 += 1;
    }

    private static int indexOrZero(int i) {
        switch (i) {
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
