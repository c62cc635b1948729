/*
 * A homing effect that steps toward a target sprite along the current bearing on each update. On
 * arrival it adds an effect near the target and removes itself from EffectList.backList; render
 * cycles through three frames.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class HomingSprite
        extends AnimEffect {


    private Sprite target3;
    private int angle;
    private int frame12;

    public HomingSprite(Sprite head, int wx, int wy) {
        this.target3 = head;
        this.posX = wx;
        this.posY = wy;
    }

    // moves towards the target and finishes on arrival
    @Override
    public final void update() {
        // The y difference is negated so the bearing is measured with screen y growing downward,
        // and the y step below is negated to match.
        angle = MathUtil.atan2Degrees(target3.idX - posX, -(target3.
                idY - posY));
        int num1 = 0x72 ^ 0x78;
        // Each axis step is 10 times the cosine or sine, shifted right by 10 bits.
        int num2 = num1 * MathUtil.cos(MathUtil.normalizeAngle(angle)) >> (0x302 ^ 0x308);
        int num3 = (0x245 ^ 0x24f) * MathUtil.sin(MathUtil.normalizeAngle(angle));
        int num4 = -num3 >> (0x210 ^ 0x21a);
        posX += num2;
        posY += num4;

        // Arrival means being within 20 units of the target. The added effect sits 10 above the
        // target with argument 30.
        if (MathUtil.distance(posX, posY, target3.
                idX, target3.idY) <= (0x42 ^ 0x56)) {
            EffectList.addBack(target3.idX,
                    target3.idY - (783 - 437 ^ 0x150), 777 - 747);
            EffectList.backList.removeElement(this);
        }
    }

    @Override
    public final void render(Graphics graphics) {
        int num3 = 250 - 40 ^ 0xc1;
        int num2 = 0xdd ^ 0xdd;
        int num1 = 572 - 101 ^ 0x1ce;
        int num4 = 0x56 ^ 0x58;
        int num5 = 450 - 447;
        // The frame counter modulo 3, times 14, gives region offsets 0, 14 and 28 in turn, while
        // the other drawing arguments stay fixed.
        int num6 = frame12 % (0x209 ^ 0x20a) *
                (543 - 147 ^ 0x182);
        Resources.drawRegionClipped(graphics, num3, num2, num6, num1, num4, posX,
                posY, num5);
        frame12 += 0x3ca ^ 0x3cb;
    }
}
