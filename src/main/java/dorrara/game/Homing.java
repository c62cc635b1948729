/*
 * Moves a projectile ten units per update toward its target's idX/idY point. Once it is within 20
 * units, it spawns a front effect just above the target and removes itself from
 * EffectList.backEffects, so it has to live in that list. draw cycles three animation frames.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class Homing extends AnimatedSprite6 {

    private Sprite target;
    private int heading;
    private int frame;

    public Homing(Sprite t, int x, int y) {
        this.target = t;
        this.posX = x;
        this.posY = y;
    }

    public final void update() {
        // The y difference is negated here and the sine term is negated again below, so the step
        // comes back in screen coordinates.
        this.heading = GeometryUtil.angle(this.target.idX - this.posX, -(this.target.idY - this.posY));
        // fixed-point step along the heading towards the target
        int nx = 10 * GeometryUtil.cos(GeometryUtil.normalizeAngle(this.heading)) >> 10;
        int ny = -(10 * GeometryUtil.sin(GeometryUtil.normalizeAngle(this.heading))) >> 10;
        this.posX += nx;
        this.posY += ny;
        if (GeometryUtil.distance(this.posX, this.posY, this.target.idX, this.target.idY) <= 20) {
            // The effect is placed 10 units above the target point.
            EffectList.addFront(this.target.idX, this.target.idY - 10, 30);
            EffectList.backEffects.removeElement(this);
        }
    }

    public final void draw(Graphics g) {
        // frame % 3 * 14 cycles the source x through 0, 14 and 28, and frame advances once per
        // draw, not once per update.
        GameResources.drawRegion(g, 19, 0, this.frame % 3 * 14, 25, 14, this.posX, this.posY, 3);
        this.frame += 1;
    }
}
