/*
 * Projectile that steers at a Sprite's idX/idY each update and moves about 10 pixels along that
 * bearing. Within 20 pixels it adds an effect at the target through EffectList.addToBack and takes
 * itself out of EffectList.backList. It paints a three-frame loop.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class HomingSprite extends SpriteAnimation3 {
    private Sprite target;
    private int angle;
    private int frame;

    public HomingSprite(Sprite t, int x, int y) {
        this.target = t;
        this.posX = x;
        this.posY = y;
    }

    public final void update() {
        // The y difference is negated so that angleOf works with y pointing up; dy below negates
        // it back to screen coordinates.
        this.angle = GeometryUtil.angleOf(
                this.target.idX - this.posX,
                -(this.target.idY - this.posY));
        // The >> 10 treats cos and sin as fixed point with 10 fractional bits, so the step length
        // is about 10 pixels.
        int dx = 10 * GeometryUtil.cos(GeometryUtil.normalizeAngle(this.angle))
                >> 10;
        int dy = -(10 * GeometryUtil.sin(GeometryUtil.normalizeAngle(this.angle)))
                >> 10;
        this.posX += dx;
        this.posY += dy;
        int dist = GeometryUtil.distance(this.posX, this.posY,
                this.target.idX, this.target.idY);
        // Example: a target 100 pixels straight away is reached after about 8 steps of 10.
        if (dist <= 20) {
            EffectList.addToBack(this.target.idX,
                    this.target.idY - 10,
                    30);
            EffectList.backList.removeElement(this);
        }
    }

    public final void paint(Graphics graphics) {
        // Cycles 0, 14, 28. frame advances per paint, not per update.
        int idx = this.frame % 3 * 14;
        GameAssets.drawRegionSafe(graphics, 19, 0,
                idx, 25, 14, this.posX, this.posY,
                3);
        ++this.frame;
    }

    private static int mapStep(int n) {
        switch (n) {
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
