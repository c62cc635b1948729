/*
 * Runs a timed attack sequence on top of the base frame reset: while animMode is nonzero, elapsed
 * counts frames and picks animGroup and defValue by stage, 0 to 1 giving 4/4, 2 to 3 giving 4/5, 4
 * to 5 giving 5/6 and 6 to 17 giving 5/7. A projectile is fired at frame 3 and the sequence ends
 * at frame 18.
 */
package game.dorrara8;

public final class UnitAnimator extends SpriteAnimations {

    public final void attachAnimated(Event s){}

    public final void resetFrame(SpriteActor s) {
        super.resetFrame(s);
        if(s.animMode == 0) {
            return;
        }

        // At 18 the mode and counter are cleared, but the increment below still leaves elapsed at
        // 1; the early return keeps it there until animMode is set again.
        if(s.elapsed == 18) {
            s.animMode = 0;
            s.elapsed = 0;
            s.defValue = 0;
        } else if(s.elapsed >= 6 && s.elapsed < 18) {
            s.animGroup = 5;
            s.defValue = 7;
        } else if(s.elapsed == 5 || s.elapsed == 4) {
            s.animGroup = 5;
            s.defValue = 6;
        } else if(s.elapsed == 3 || s.elapsed == 2) {
            s.animGroup = 4;
            s.defValue = 5;
        } else {
            s.animGroup = 4;
            s.defValue = 4;
        }

        // Fires once per sequence, since elapsed passes 3 once, at an offset from the unit's
        // position chosen by its dir.
        if(s.elapsed == 3) {
            GameScreen2.addProjectile(0, s, s.owner, s.idX + SpriteAnimations.hitOffsetX[s.dir], s.idY + SpriteAnimations.hitOffsetY[s.dir], s.goldAmount, s.category);
        }

        s.elapsed = (short)(s.elapsed + 1);
    }

    /**
     * Returns idx for 1 to 5 and 0 for anything else.
     */
    private static int selectFrame(int idx) {
        switch (idx) {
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
