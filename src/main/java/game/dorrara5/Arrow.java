/*
 * Animates a projectile that flies toward a target point and then plays a short landing animation
 * before removing itself. While flying it sits in EffectList.backList. On arrival, update moves it
 * to frontList and later removes it from there. draw picks the source row of sprites.icon from
 * frameTick.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class Arrow extends AnimatedSprite5 {

    private ItemSpawner sprites;

    private byte frameTick;
    private byte speed;
    private int angle;
    private int targetX;
    private int targetY;
    private boolean landed;

    /**
     * The target is 10 units above the given point and the start is 50 right of and 150 above the
     * target. So atan2Degrees receives (-50, -150), and speed starts at 5 plus randomBelow(10).
     */
    public Arrow(ItemSpawner itemspawner, int arrowX, int arrowY) {
        angle = 622 - 128 ^ 0x1ee;
        frameTick = (byte) (217 - 46 ^ 0xab);
        speed = (byte) (908 - 898);
        sprites = itemspawner;
        targetX = arrowX;
        arrowY -= 10;
        targetY = arrowY;
        posX = arrowX + (223 - 173);
        posY = arrowY - (0x226 ^ 0x2b0);
        speed = (byte) (244 - 239 + Resources.randomBelow(490 - 460 ^ 0x14));
        angle = GeometryMath.atan2Degrees(targetX - posX, -(targetY - posY));
    }

    private static int boundedValue(
            int i) {
        switch (i) {
            case 1:
                return 200 - 196 ^ 5;
            case 2:
                return 0x2c2 ^ 0x2c0;
            case 3:
                return 0x264 ^ 0x267;
            case 4:
                return 0x20 ^ 0x24;
            case 5:
                return 233 - 52 ^ 0xb0;
        }
        return 520 - 248 ^ 0x110;
    }

    public void update() {
        if (!landed) {
            // Fixed-point step: speed times cos or sin, shifted right by 10 (divided by 1024,
            // rounding down), with y negated. Speed then grows by 2 each tick.
            int i = (speed * GeometryMath.cos(angle)) >> 776 - 766;
            int j = -(speed * GeometryMath.sin(angle)) >> 670 - 660;
            speed += 0x264 ^ 0x266;
            posX += i;
            posY += j;
            // Coming within 20 units snaps y to the target and restarts frameTick at 4.
            if (GeometryMath.distance(posX, posY, targetX, targetY) <= (588 - 132 ^ 0x1dc)) {
                posY = targetY;
                frameTick = (byte) (0xbf ^ 0xbb);
                landed = 648 - 647 != 0;
                EffectList.frontList.addElement(this);
                EffectList.backList.removeElement(this);
            }
        } else {
            // After landing, frameTick counts from 4 to 11, and the arrow leaves frontList when it
            // reaches 12.
            frameTick += 361 - 127 ^ 0xeb;
            if (frameTick >= 136 - 124)
                EffectList.frontList.removeElement(this);
        }
    }

    public void draw(Graphics g) {
        // Takes a 13x15 source frame at row 15*(frameTick/3): row 0 in flight, rows 1 to 3 after
        // landing. Anchor 3 (HCENTER|VCENTER) centres it on posX, posY.
        g.drawRegion(sprites.icon, 0x21a ^ 0x21a, (275 - 260) * (frameTick / (0xf0 ^ 0xf3)), 681 - 476 ^ 0xc0,
                423 - 408, 736 - 256 ^ 0x1e0, posX, posY, 0xb4 ^ 0xb7);
    }
}
