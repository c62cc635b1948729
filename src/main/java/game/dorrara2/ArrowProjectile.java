/*
 * Arrow effect that falls from above and to the right of a target point, speeding up each tick,
 * then plays a short landing animation on the front effect list before removing itself.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class ArrowProjectile extends AnimEffect {
    private int targetX;
    private int targetY;
    private int angle;
    private byte phase;
    private byte speed;
    private boolean landed;
    private SpawnPointLayer owner;

    public ArrowProjectile(SpawnPointLayer owner, int targetX, int targetY) {
        this.owner = owner;
        this.angle = 0;
        this.phase = (byte) 0;
        this.speed = (byte) 10;
        // Aims 10 pixels above the given point and starts 50 right and 150 up, so the flight heads
        // down-left; y is negated for atan2 because screen y grows downward.
        targetY -= 10;
        this.targetX = targetX;
        this.targetY = targetY;
        this.posX = targetX + 50;
        this.posY = targetY - 150;
        this.speed = (byte) (5 + Resources.randomBelow(10));
        this.angle = MathUtil.atan2Degrees(targetX - this.posX, -(targetY - this.posY));
    }

    public final void update() {
        if (!this.landed) {
            // The shift by 10 treats cos and sin as fixed point scaled by 1024, so speed 10 at
            // angle 0 moves 10 pixels.
            int ox = this.speed * MathUtil.cos(this.angle) >> 10;
            int oy = -(this.speed * MathUtil.sin(this.angle)) >> 10;
            this.speed += 2;
            this.posX += ox;
            this.posY += oy;
            // Within 20 pixels the arrow snaps to the target row and moves from the back list to
            // the front list.
            if (MathUtil.distance(this.posX, this.posY, this.targetX, this.targetY) <= 20) {
                this.posY = this.targetY;
                this.phase = (byte) 4;
                this.landed = true;
                EffectList.frontList.addElement(this);
                EffectList.backList.removeElement(this);
            }
        } else if ((this.phase += 1) >= 12) {
            EffectList.frontList.removeElement(this);
        }
    }

    public final void render(Graphics g) {
        g.drawRegion(this.owner.projectileImage, 0, 15 * (this.phase / 3), 13, 15, 0, this.posX, this.posY, 3);
    }
}
