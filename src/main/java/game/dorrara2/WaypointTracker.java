package game.dorrara2;

import java.util.Vector;

// ---------------------------------------------------------------------------
// WaypointTracker - animation that spawns ExplosionEffect markers at waypoints
// ---------------------------------------------------------------------------
public final class WaypointTracker extends AnimationBase {

    private Vector waypoints; // positions where markers are spawned

    public WaypointTracker() {
        waypoints = new Vector();
    }

    // Sets the waypoints at which markers are spawned.
    public final void loadEntities(Vector waypoints) {
        this.waypoints = waypoints;
    }

    // Advances the animation by one tick, choosing layer and frame from the tick count.
    public final void resetState(BattleUnit sprite) {
        super.resetState(sprite);
        if ((sprite.active) == 0) { return; }
        if (sprite.animTick == 16) { // last tick: deactivate and reset
            sprite.active = (byte) 0;
            sprite.animTick = (short) 0;
            sprite.currentFrame = (short) 0;
        } else if (sprite.animTick >= 14
                && sprite.animTick < 16) {
            sprite.layer = (byte) 5;
            sprite.currentFrame = (short) 7;
        } else if (sprite.animTick != 13
                && sprite.animTick != 12) {
            if (sprite.animTick != 11
                    && sprite.animTick != 10) {
                sprite.layer = (byte) 4;
                sprite.currentFrame = (short) 4;
            } else {
                sprite.layer = (byte) 4;
                sprite.currentFrame = (short) 5;
            }
        } else {
            sprite.layer = (byte) 5;
            sprite.currentFrame = (short) 6;
        }

        // On tick 9 spawn a marker at every waypoint, or at the owner when there are none.
        if ((sprite.animTick) == 9) {
            if (waypoints.size() > 0) {
                for (int i = 0;
                        i < waypoints.size();
                        i++) {
                    Sprite2 waypoint = (Sprite2) waypoints.elementAt(i);
                    ExplosionEffect boom = new ExplosionEffect(waypoint.idX,
                            waypoint.idY);
                    EffectList.backList.addElement(boom);
                }
            } else {
                ExplosionEffect boom = new ExplosionEffect(sprite.owner.idX,
                        sprite.owner.idY);
                EffectList.backList.addElement(boom);
            }
        }
        sprite.animTick += 1;
    }

    // No per-enemy handling.
    public final void visitActor(EnemySprite a) {
    }

    private static int codeForIndex(int i) {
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
