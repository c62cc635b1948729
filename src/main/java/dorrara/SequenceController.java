/*
 * Animates a multi-phase pose on an actor and, on frame 9, drops an ImpactEffect carrying the
 * actor's screenX into the back sprite list for every stored target, or for the owner when there
 * are none. Targets come from setTargets, which must be called before frame 9 to take effect.
 */
package dorrara;

import java.util.Vector;

public final class SequenceController extends EffectAnimator {

    private Vector targets = new Vector();

    public final void onFrame(Monster monster) {
    }

    /**
     * Stores the caller's vector itself, so later changes to it are seen at frame 9.
     */
    public final void setTargets(Vector vector) {
        this.targets = vector;
    }

    public final void animate(AnimatedActor actor) {
        super.animate(actor);
        if (actor.active == 0) {
            return;
        }
        // Frames 0 to 9 and any above 16 use pose 4/4, 10 and 11 use 4/5, 12 and 13 use 5/6, and
        // 14 and 15 use 5/7; frame 16 stops the actor.
        if (actor.frame == 16) {
            actor.active = (byte) 0;
            actor.frame = (short) 0;
            actor.frameIndex = (short) 0;
        } else if (actor.frame >= 14 && actor.frame < 16) {
            actor.animType = (byte) 5;
            actor.frameIndex = (short) 7;
        } else if (actor.frame != 13 && actor.frame != 12) {
            if (actor.frame != 11 && actor.frame != 10) {
                actor.animType = (byte) 4;
                actor.frameIndex = (short) 4;
            } else {
                actor.animType = (byte) 4;
                actor.frameIndex = (short) 5;
            }
        } else {
            actor.animType = (byte) 5;
            actor.frameIndex = (short) 6;
        }
        if (actor.frame == 9) {
            // An empty target list sends the single impact to the owner instead.
            if (this.targets.size() > 0) {
                for (int i = 0; i < this.targets.size(); i++) {
                    Entity entity = (Entity) this.targets.elementAt(i);
                    ImpactEffect effect = new ImpactEffect(entity.idX, entity.idY, actor.screenX);
                    SpriteList.back.addElement(effect);
                }
            } else {
                ImpactEffect effect = new ImpactEffect(actor.owner.idX, actor.owner.idY, actor.screenX);
                SpriteList.back.addElement(effect);
            }
        }
        // After the reset at frame 16 this still runs, leaving frame at 1, not 0.
        actor.frame += 1;
    }

    private static int decodeIndex(int i) {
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
