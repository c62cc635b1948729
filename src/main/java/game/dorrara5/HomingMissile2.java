/*
 * Moves a point toward an Actor's idX/idY in ten-unit steps and leaves an effect at each position.
 * Near the actor it switches to an impact phase that sprays random effects around it, and it
 * removes itself from EffectList.frontList after four bursts. Nothing is drawn directly, so all
 * visuals come from EffectList.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class HomingMissile2 extends AnimatedSprite5 {

    private Actor target22;
    private boolean moving = false;
    private boolean fast;
    private int timer = 0;

    public HomingMissile2(Actor target, int pX, int pY, boolean fast) {
        this.posX = pX;
        this.posY = pY;
        target22 = target;
        this.fast = fast;
    }

    public void update() {
        if (!moving) {
            // The y difference is negated because screen y grows downward, and sin is negated back
            // below.
            int angle = GeometryMath.atan2Degrees(target22.idX - this.posX, -(target22.idY - this.posY));

            // Shifting by 10 divides by 1024, so if cos returns 512 the step is 10*512>>10 = 5.
            int cos = 10 * GeometryMath.cos(angle) >> 10;
            int sin = -(10 * GeometryMath.sin(angle)) >> 10;

            this.posX += cos;
            this.posY += sin;
            EffectList.addToFront(posX, posY, fast ? 35 : 4);
            if (GeometryMath.distance(posX, posY, target22.idX, target22.idY) <= 10) {
                moving = true;
            }
        } else {
            if (Game.tickCount % 2 == 0) {
                for (int i = 0; i < 5; i++) {
                    byte r1 = (byte) (20 - Resources.randomBelow(40));
                    byte r2 = (byte) (10 - Resources.randomBelow(20));
                    EffectList.addToFront(target22.idX + r1, target22.idY + r2, 35);
                }
                timer++;

                // timer reaches 4 on the fourth even tick, which ends the bursts.
                if (timer > 3)
                    EffectList.frontList.removeElement(this);
            }
        }
    }

    public void draw(Graphics g) {

    }

    private static int stepValue(int value) {
        switch (value) {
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
