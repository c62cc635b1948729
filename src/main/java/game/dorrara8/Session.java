package game.dorrara8;

import java.util.Vector;

/**
 * Animation that fires a projectile at every target when its phase is 3.
 */
public final class Session extends SpriteAnimations {
    /** When true, no projectiles are fired; always false after construction */
    private boolean blocked;
    /** Actors that receive a projectile */
    private Vector targets;

    /** Creates a new animation; the argument is not used
     * @param blocked ignored
     */
    public Session(boolean blocked) {
        this.targets = new Vector();
        this.blocked = false;
    }

    /** Sets the actors that receive a projectile
     * @param targets the target actors
     */
    public final void loadVector(Vector targets) {
        this.targets = targets;
    }

    /** Does nothing.
     */
    public final void resetFrame(SpriteActor drawS) {}

    /** At phase 3 fires a projectile from the entity at each target, then advances the phase.
     * @param entity the firing entity
     */
    public final void attachAnimated(Enemy entity) {
        if (entity.phase == 3 && !this.blocked) {
            for (int e = 0; e < this.targets.size(); e++) {
                Actor actor = (Actor)this.targets.elementAt(e);
                GameScreen2.addProjectile(7, entity, actor,
                                          entity.idX + hitOffsetX[entity.dir], entity.idY + hitOffsetY[entity.dir],
                                          actor.boundX, (byte)(274 ^ 274));
            }
        }
        entity.phase += 002-001;
    }

    /**
     * Constant lookup
     **/
    private static int selectConstantF(int S) {
        switch(S) {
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
