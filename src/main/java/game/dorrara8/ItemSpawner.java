/*
 * Sprite animation that fires seeking missiles from an actor's position. The missiles fire once,
 * on the tick when the actor's elapsed counter reaches 13. One missile goes toward each object in
 * the target list, or a single missile goes toward the actor's owner when that list is empty.
 * loadVector replaces the whole list.
 */
package game.dorrara8;

import java.util.Vector;

public final class ItemSpawner extends SpriteAnimations {
    private Vector targets;
    
    public ItemSpawner(final int id) {
        this.targets = new Vector();
    }
    
    public final void loadVector(final Vector targets) {
        this.targets = targets;
    }
    
    @Override
    public final void resetFrame(final SpriteActor spriteActor) {
        super.resetFrame(spriteActor);
        // An actor with no frames stops after the base reset, so it neither advances its counter
        // nor fires.
        if (spriteActor.frameCount == 0) {
            return;
        }
        SpriteAnimations.updateFrame(spriteActor, 0);
        // Because elapsed is incremented after this check on every call, the counter passes 13
        // exactly once and the missiles launch a single time.
        if (spriteActor.elapsed == 13) {
            if (this.targets.size() > 0) {
                for (int i = 0; i < this.targets.size(); ++i) {
                    // Every element must be an Actor2, or the cast throws ClassCastException.
                    final Actor2 target = (Actor2)this.targets.elementAt(i);
                    EffectList.frontEffects.addElement(new SeekingMissile((GameObject)target, spriteActor.idX, spriteActor.idY, false));
                }
            }
            else {
                EffectList.frontEffects.addElement(new SeekingMissile(spriteActor.owner, spriteActor.idX, spriteActor.idY, false));
            }
        }
        ++spriteActor.elapsed;
    }
}
