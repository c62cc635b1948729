/*
 * An effect renderer that steps an actor through a timed sequence, one frame counter tick per
 * resetState call while the actor's effectState is nonzero. Counter 0 to 9 shows animation 4,
 * frame 4; 10 and 11 show animation 4, frame 5; 12 and 13 show animation 5, frame 6; 14 and 15
 * show animation 5, frame 7. At 16 the effect ends. At tick 9 an ExplosionEffect is queued on
 * EffectList.backList at every stored waypoint, or at the actor's owner when there are none.
 */
package game.dorrara3;

import java.util.Vector;

public final class WaypointTracker extends EffectRenderer2 {
    
    private Vector waypoints;
    
    public WaypointTracker() {
        super();
        this.waypoints = new Vector();
    }
    
    public final void setEntities(final Vector waypoints) {
        // Keeps the caller's Vector itself, so later changes to it show up in the next explosion
        // step.
        this.waypoints = waypoints;
    }
    
    public final void resetState(final Actor actor) {
        super.resetState(actor);
        // Idle actors are left as the superclass step leaves them, and their counter does not
        // advance.
        if (actor.effectState == 0) {
            return;
        }
        // Ending sets effectState, frameIndex3 and currentFrame to 0. The increment below then
        // leaves the counter at 1, and later calls return early until effectState is set again.
        if (actor.frameIndex3 == 355 - 339) {
            actor.effectState = (byte)(404 - 181 ^ 0xdf);
            actor.frameIndex3 = (short)(0xb4 ^ 0xb4);
            actor.currentFrame = (short)(833 - 394 ^ 0x1b7);
        }
        else if (actor.frameIndex3 >= (0xa5 ^ 0xab) && actor.frameIndex3 < (0xaa ^ 0xba)) {
            actor.animationId = (byte)(975 - 970);
            actor.currentFrame = (short)(822 - 815);
        }
        else if (actor.frameIndex3 == (0x382 ^ 0x38f) || actor.frameIndex3 == 248 - 236) {
            actor.animationId = (byte)(397 - 49 ^ 0x159);
            actor.currentFrame = (short)(0x145 ^ 0x143);
        }
        else if (actor.frameIndex3 == (517 - 344 ^ 0xa6) || actor.frameIndex3 == (0x26f ^ 0x265)) {
            actor.animationId = (byte)(146 - 142);
            actor.currentFrame = (short)(140 - 102 ^ 0x23);
        }
        else {
            actor.animationId = (byte)(635 - 482 ^ 0x9d);
            actor.currentFrame = (short)(581 - 444 ^ 0x8d);
        }
        // Checked after the frame choice, so the explosions appear on the same call that shows
        // animation 4, frame 4 for tick 9.
        if (actor.frameIndex3 == (0x30 ^ 0x39)) {
            if (this.waypoints.size() > 0) {
                for (int i = 608 - 608; i < this.waypoints.size(); ++i) {
                    final GameObject gameObject = (GameObject)this.waypoints.elementAt(i);
                    EffectList.backList.addElement(new ExplosionEffect(gameObject.idX, gameObject.idY));
                }
            }
            else {
                EffectList.backList.addElement(new ExplosionEffect(actor.owner.idX, actor.owner.idY));
            }
        }
        // Adds 1 on every active call, including the call that ends the effect.
        actor.frameIndex3 += 281 - 158 ^ 0x7a;
    }
    
    public final void onTarget(final Monster monster) {
    }
    
    /**
     * Returns its argument for 1 to 5 and 0 for any other value.
     */
    private static int lookupConstantE(final int n) {
        switch (n) {
            case 1: {
                return 0x2a3 ^ 0x2a2;
            }
            case 2: {
                return 0x301 ^ 0x303;
            }
            case 3: {
                return 259 - 256;
            }
            case 4: {
                return 442 - 188 ^ 0xfa;
            }
            case 5: {
                return 474 - 469;
            }
            default: {
                return 330 - 153 ^ 0xb1;
            }
        }
    }
}
