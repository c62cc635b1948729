/*
 * A foreground effect that moves from (x, y) toward a target sprite's idX/idY at a fixed 10 units
 * per update, adding an effect at each step. Within 10 units it switches to a burst phase. On even
 * Game.tickCount values it scatters five effects around the target, and it removes itself from
 * EffectList.foreground after the fourth burst tick. draw is empty, so everything visible comes
 * from the effects it adds.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class TrackingEffect
extends AnimatedSprite5 {
    private Sprite target;
    /**
     * False during flight; set once on arrival and never cleared.
     */
    private boolean homing = false;
    /**
     * Selects the trail effect id: 35 when true, 4 otherwise. The burst always uses 35.
     */
    private boolean reverse;
    /**
     * Counts only bursts that happen on even ticks.
     */
    private int timer = 0;

    public TrackingEffect(Sprite sprite, int x, int y, boolean reverse) {
        this.posX = x;
        this.posY = y;
        this.target = sprite;
        this.reverse = reverse;
    }

    public final void update() {
        if (!this.homing) {
            // The target position is re-read every update, so a moving target is followed.
            int angle = TrigMath.angleOf(this.target.idX - this.posX, -(this.target.idY - this.posY));
            int dx = 10 * TrigMath.cosine(angle) >> 10;
            int dy = -(10 * TrigMath.sine(angle)) >> 10;
            this.posX += dx;
            this.posY += dy;
            EffectList.addForeground(this.posX, this.posY, this.reverse ? 35 : 4);
            if (TrigMath.distance(this.posX, this.posY, this.target.idX, this.target.idY) <= 10) {
                // Returns at once, so the first burst comes on a later even tick.
                this.homing = true;
                return;
            }
        } else if (Game.tickCount % 2 == 0) {
            for (int i = 0; i < 5; ++i) {
                // Offsets are 20 - random(40) in x and 10 - random(20) in y around the target's
                // current position.
                byte offsetX = (byte)(20 - GameUtil.random(40));
                byte offsetY = (byte)(10 - GameUtil.random(20));
                EffectList.addForeground(this.target.idX + offsetX, this.target.idY + offsetY, 35);
            }
            this.timer += 1;
            // Exceeds 3 after the fourth burst, which triggers removal.
            if (this.timer > 3) {
                EffectList.foreground.removeElement(this);
            }
            return;
        }
    }

    public final void draw(Graphics graphics) {
    }

    private static int flagOfIndex(int index) {
        switch (index) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
