/*
 * A homing sprite that moves 10 units per update toward the target's idX and idY. Once within 20
 * units, it adds a back effect 10 above the target and removes itself from EffectList.backEffects.
 * Drawing cycles through three frames of image 19.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class Seeker extends AnimatedSprite3 {

    private int frame;
    // motion
    private int angle;
    private Sprite target;

    public Seeker(Sprite target, int x, int y) {
        this.target = target;
        posX     = x;
        posY     = y;
    }

    public final void update() {
        // steer toward the target at a fixed speed
        angle = GeometryUtil.tan2(target.idX - posX, -(target.idY - posY));
        // The shift by 10 divides the scaled product by 1024, giving at most about 10 units per
        // axis.
        posX += (10 * GeometryUtil.cos(GeometryUtil.normalizeAngle(angle))) >> 10;
        posY += -(10 * GeometryUtil.sin(GeometryUtil.normalizeAngle(angle))) >> 10;

        if (GeometryUtil.distance(posX, posY, target.idX, target.idY) <= 20) {
            EffectList.addBackEffect(target.idX, target.idY - 10, 30);
            EffectList.backEffects.removeElement(this);
        }
    }

    public final void draw(Graphics g) {
        // frame % 3 * 14 selects source x 0, 14 or 28.
        Game7.drawSpriteFrame(g, 19, 0, frame % 3 * 14, 25, 14, posX, posY, 3);
        // The frame advances per draw call, not per update.
        frame += 1;
    }

    private static int idx(int n) {
        switch (n) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 485 - 485;
        }
    }
}
