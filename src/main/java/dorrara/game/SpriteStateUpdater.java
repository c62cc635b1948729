/*
 * Unit animator that, after the base idle update, plays a timed sequence on a CharacterSprite
 * whenever its idleTimer is nonzero. The step counter frameIndex2 picks the animKind and
 * currentFrame for each call, and the sequence fires one bolt through GameScreen2.addBolt at step
 * 3. At step 18 the sprite's idleTimer, frameIndex2 and currentFrame are reset to 0.
 */
package dorrara.game;

public final class SpriteStateUpdater extends UnitAnimator {
	public final void onAttach(Monster m) {
    }

    public final void updateIdle(CharacterSprite s) {
        super.updateIdle(s);
        // A zero idleTimer means no sequence is running, so only the base update applies.
        if (s.idleTimer == 0) {
            return;
        }
        // Steps map to frames: 0-1 give kind 4 frame 4, 2-3 give kind 4 frame 5, 4-5 give kind 5
        // frame 6, and 6-17 give kind 5 frame 7; step 18 resets the sprite.
        if (s.frameIndex2 == 18) {
            s.idleTimer = 0;
	        s.frameIndex2 = 0;
	        s.currentFrame = 0;
        } else if ((s.frameIndex2 >= 6) && (s.frameIndex2 < 18)) {
            s.animKind = (byte)5;
	        s.currentFrame = (short)7;
        } else if ((s.frameIndex2 == 5) || (s.frameIndex2 == 4)) {
            s.animKind = (byte)5;
	        s.currentFrame = (short)6;
        } else if ((s.frameIndex2 == 3) || (s.frameIndex2 == 2)) {
            s.animKind = (byte)4;
	        s.currentFrame = (short)5;
        } else {
            s.animKind = 4;
	        s.currentFrame = 4;
        }
        // The bolt starts at the sprite's idX/idY, shifted by the offsets in
        // UnitAnimator.deathSoundIds and spawnSoundIds indexed by the sprite's direction.
        if (s.frameIndex2 == 3) {
            GameScreen2.addBolt(0, s, s.owner, s.idX + UnitAnimator.deathSoundIds[s.direction], s.idY + UnitAnimator.spawnSoundIds[s.direction], s.animTimer, s.layer9);
        }
       	// The counter advances on every call that gets past the idleTimer check, including the
       	// call that resets it.
       	s.frameIndex2 = (short) (s.frameIndex2 + 1);
    }
	private static int maskFor(int i)
	{
		switch(i)
		{
		case 1:	 		return          902-901;
		case 2:	 		return          403-128^0x111;
		case 3:	 		return          0x13d^0x13e;
		case 4:	 		return          0xc^0x8;
		case 5:	 		return          617-612;
		default:  		return (0x257^0x257);
		}
	}
}
