/*
 * Animates an effect on an actor with EffectAnimator's blast step and casts a ray to each target
 * in parts when the actor reaches frame 10. When repeat is set, frame 14 queues a
 * SpriteGroupAnimator over those targets, or over the actor's owner alone when parts is empty.
 * onFrame casts the same rays from a monster with zero values, falling back to the monster's own
 * sprite when there are no targets.
 */
package dorrara;

import java.util.Vector;

public final class EffectEmitter extends EffectAnimator {
    private boolean repeat = false;
    private byte layer;
    /**
     * Ray targets; attachItems and detachItems both replace this vector with the one given rather
     * than adding to it or removing from it.
     */
    private Vector parts = new Vector();

    /**
     * kind is not stored.
     */
    public EffectEmitter(byte kind, boolean isRepeat, byte raySprite) {
        repeat = isRepeat;
        layer = raySprite;
    }

    public final void attachItems(Vector items) {
        parts = items;
    }

    public final void detachItems(Vector items) {
        parts = items;
    }

    public final void resetActor(AnimatedActor actor) {
        super.resetActor(actor);

        // Inactive actors keep their current frame.
        if (actor.active == 0) {
            return;
        }

        EffectAnimator.stepBlast(actor);

        if (actor.frame == 10) {
            for (int i = 0; i < parts.size(); i++) {
                // Each ray starts 15 pixels above the actor and carries its screenX and byteB.
                GameScreen.addRay(0, actor,
                        (SpriteObject) parts.elementAt(i),
                        actor.idX,
                        actor.idY - 15,
                        actor.screenX,
                        actor.byteB,
                        layer);
            }
        }

        if (repeat && actor.frame == 14) {
            if (parts.size() > 0) {
                SpriteGroupAnimator group = new SpriteGroupAnimator(parts,
                        actor);
                SpriteList.back.addElement(group);
            } else {
                Vector items = new Vector();
                items.addElement(actor.owner);

                SpriteGroupAnimator group = new SpriteGroupAnimator(items,
                        actor);
                SpriteList.back.addElement(group);
            }
        }

        // Each active actor moves on one frame per pass, so frames 10 and 14 each fire once per
        // sequence.
        actor.frame += 1;
    }

    public final void onFrame(Monster monster) {
        // A null or empty parts list makes the monster cast a single ray at its own spriteObject.
        if (parts != null && parts.size() > 0) {
            for (int i = 0; i < parts.size(); i++) {
                GameScreen.addRay(0, monster,
                        (SpriteObject) parts.elementAt(i),
                        monster.idX,
                        monster.idY - 15,
                        0,
                        (byte) 0,
                        layer);
            }
        } else {
            GameScreen.addRay(0, monster,
                    monster.spriteObject,
                    monster.idX,
                    monster.idY - 15,
                    0,
                    (byte) 0,
                    layer);
        }
        // Counts each onFrame call on the monster.
        monster.timer6 += 1;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int mapIndex(int i) {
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
        }
        return 0;
    }
}
