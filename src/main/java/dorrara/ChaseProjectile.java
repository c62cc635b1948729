/*
 * A projectile that flies toward a target sprite at a fixed step, leaving an effect trail, then
 * bursts around that target and removes itself. Until it arrives, run5 moves it ten units along
 * the angle to the target's idX/idY and spawns a front-list effect at each new spot. Once it is
 * within ten units it switches to the burst phase. On even ticks that phase scatters five effects
 * around the target, and the fourth such round removes the object from SpriteList.front. render
 * draws nothing, so everything seen comes from the spawned effects.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class ChaseProjectile extends AnimatedSprite5 {
    private SpriteObject target;
    private boolean moving = false;
    private boolean burst;
    private int timer;

    public ChaseProjectile(SpriteObject target, int posX, int posY, boolean burst) {
        this.posX = posX;
        this.posY = posY;
        this.target = target;
        this.burst = burst;
    }

    public final void run5() {
        if (!moving) {
            // The y difference is negated so the angle is taken with y pointing up; the sine term
            // below is negated again to get back to screen y.
            int angle = GeometryUtils.angleOf(target.idX - posX, -(target.idY - posY));
            // Shifting by 10 divides the scaled product by 1024.
            int vx = 10 * GeometryUtils.cos(angle) >> 10;
            int vy = -(10 * GeometryUtils.sin(angle)) >> 10;
            posX = (posX + vx);
            posY = (posY + vy);
            SpriteList.spawnFront(posX, posY, burst ? 35 : 4);
            // Arrival is checked after the move, so the approach ends on the tick that lands
            // within ten units and the burst starts on a later even tick.
            if (GeometryUtils.lengthOf(posX, posY, target.idX, target.idY) <= 10) {
                moving = true;
                return;
            }
        } else if (Game.tickCount % 2 == 0) {
            for (int i = 0; i < 5; i++) {
                byte dx = (byte) (20 - (GameResources.nextRandom(40)));
                byte dy = (byte) (10 - (GameResources.nextRandom(20)));
                SpriteList.spawnFront((target.idX + dx), (target.idY + dy), 35);
            }
            timer++;
            if (timer > 3) {
                SpriteList.front.removeElement(this);
            }
            return;
        }
    }

    public final void render(Graphics g) {
    }

    /**
     * Returns v0 for 1 through 5 and 0 for any other value, e.g. 3 gives 3 and 7 gives 0.
     */
    private static int frameFor(int v0) {
        switch (v0) {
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
