/*
 * Steps an actor through a timed sequence, one frame per resetActor call, after the EffectAnimator
 * reset runs. While stateFlag is nonzero, the frame counter picks animState and frameIndex in
 * bands, spawns a back sprite on frame 1 and adds a ray on frame 5. At frame 15 the counters
 * reset. onFrame does nothing.
 */
package dorrara;

public final class EntityStateUpdater extends EffectAnimator {
	
	public final void onFrame(Monster monster) {
        return;
    }
	
	public final void resetActor(AnimatedActor actor) {
        super.resetActor(actor);
        
        if(actor.stateFlag == 0) {
            return;
        }
        
        // At frame 15 the sequence ends. After the increment below, frame is 1 with stateFlag 0,
        // so later calls return early.
        if(actor.frame == 15) {
            actor.stateFlag = 0;
            actor.frame = 0;
            actor.frameIndex = 0;
        }
        else {
            if(actor.frame == 12 || actor.frame == 11) {
                actor.animState = 5;
                actor.frameIndex = 7;
            }
            else {
                if(actor.frame == 10 || actor.frame == 9) {
                    actor.animState = 5;
                    actor.frameIndex = 6;
                }
                else {
                    // Frames 0 to 6, 13 and 14 all fall to this branch and get animState 4 and
                    // frameIndex 4.
                    if(actor.frame == 8 || actor.frame == 7) {
                        actor.animState = 4;
                        actor.frameIndex = 5;
                    }
                    else {
                        if(actor.frame == 1) {
                            // The spawn point is offset from the actor by per-facing values from
                            // tintAlphas and pulseAlphas.
                            SpriteList.spawnBack(actor.idX + tintAlphas[actor.facing], actor.idY + EffectAnimator.pulseAlphas[actor.facing], 16);
                        }

                        actor.animState = 4;
                        actor.frameIndex = 4;
                    }
                }
            }
        }
        
        if(actor.frame == 5) {
            // Frame 5 lies in the default band, so the ray starts while frameIndex is 4; its
            // origin is 15 above idY.
            GameScreen.addRay(0, actor, actor.owner, actor.idX, actor.idY - 15, actor.screenX, actor.rayType, 1);
        }
        
        actor.frame += 1;
    }
	
	private static int lookupValue(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
