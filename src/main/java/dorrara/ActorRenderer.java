/*
 * Spawns directional trail effects for animated actors and monsters, placing each one at the
 * sprite's position shifted by per-direction offsets from the inherited tintAlphas and pulseAlphas
 * tables.
 */
package dorrara;

public final class ActorRenderer extends EffectAnimator {

    public final void resetActor(final AnimatedActor animatedActor) {
        super.resetActor(animatedActor);
        // A state of 0 ends the reset after the superclass work, so the fade does not step and
        // frame does not advance.
        if (animatedActor.state == 0) {
            return;
        }
        stepFade(animatedActor);
        // The trail spawns only when frame equals 3 before the increment below, so it fires once
        // per pass through frame 3.
        if (animatedActor.frame == 3) {
            GameScreen.addNearbyTrailEffects(3, animatedActor, animatedActor.owner, animatedActor.idX + tintAlphas[animatedActor.direction], animatedActor.idY + pulseAlphas[animatedActor.direction], animatedActor.screenX, animatedActor.byteB);
        }
        animatedActor.frame += 1;
    }

    /**
     * Spawns the same trail as resetActor but on every call, passing the monster's slot and a zero
     * byte in place of screenX and byteB.
     */
    public final void onFrame(final Monster monster) {
        GameScreen.addNearbyTrailEffects(3, monster, monster.owner, monster.idX + tintAlphas[monster.direction], monster.idY + pulseAlphas[monster.direction], monster.slot, (byte) 0);
    }
}
