/*
 * Effect that flies at a fixed 10 pixels per update toward the target actor's idX and idY, leaving
 * front effects behind it. Once within 10 pixels it stops moving and, on even frames, scatters
 * five effects around the target. It removes itself from EffectList.frontEffects after the fourth
 * burst. draw is empty, so it is visible only through the effects it adds.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class SeekingMissile
extends AnimatedSprite7 {
    private Actor target;
    private boolean reached = false;
    private boolean deathMode;
    /**
     * Counts bursts; removal happens when it passes 3, that is, on the fourth burst.
     */
    private int burstTimer = 0;

    public SeekingMissile(Actor target, int startx, int starty, boolean deathMode) {
        this.x = startx;
        this.y = starty;
        this.target = target;
        this.deathMode = deathMode;
    }

    public final void update() {
        int vy;
        int vx;
        int angle;
        if (!this.reached) {
            // The target's position is read afresh every update, so a moving target is followed.
            angle = MathUtils.atan2(this.target.idX - this.x, -(this.target.idY - this.y));
            vx = 10 * MathUtils.cos(angle) >> 10;
            vy = -(10 * MathUtils.sin(angle)) >> 10;
            this.x += vx;
            this.y += vy;
            // deathMode picks effect 35 instead of 4 for the trail, the same id the bursts use.
            EffectList.addFront(this.x, this.y, this.deathMode ? 35 : 4);
            if (MathUtils.approxDistance(this.x, this.y, this.target.idX, this.target.idY) <= 10) {
                this.reached = true;
            }
        } else if (GameCanvas.frameCount % 2 == 0) {
            for (angle = 0; angle < 5; ++angle) {
                byte offx = (byte)(20 - Resources.nextRandom(40));
                byte offy = (byte)(10 - Resources.nextRandom(20));

                EffectList.addFront(this.target.idX + offx, this.target.idY + offy, 35);
            }
            ++this.burstTimer;
            if (this.burstTimer > 3) {
                EffectList.frontEffects.removeElement(this);
            }
        }
    }

    public final void draw(Graphics g) {
    }

    // Returns 1..5 unchanged and 0 for anything else.
    private static int orderIndex(int i) {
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
