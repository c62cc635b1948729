/*
 * Singleton screen that animates a head sprite circling the canvas centre and leaving a fading
 * trail. onEnter resets the animation. onHide acts as the per-tick step: it advances the angle and
 * places the head, then adds a trail point and ages the older points. paintSoftKeys blanks the
 * screen and draws the points and the head. setTarget stores world coordinates that the tick step
 * resends through PacketSender.
 */
package game.dorrara8;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ParticleTrail extends BaseScreen {

    public static ParticleTrail getInstance()
    {
        if(instance == null)
            return instance = new ParticleTrail();
        else
            return instance;
    }

    public void setTarget(int worldX, int worldY, int worldZ)
    {
        posX = worldX;
        posY = worldY;
        posZ = worldZ;
    }

    public void onHide()
    {
        // resend the target at most every 30 seconds
        if(posX > (0x2d2 ^ 0xfffffd2d)
                && System.currentTimeMillis() / 1000L - lastTick > 30L)
        {
            // lastTick is stored as whole seconds and compared against the current seconds in long
            // arithmetic. posX starts at -1, so nothing is sent until setTarget supplies an x of 0
            // or more.
            lastTick = (int)(System.currentTimeMillis() / 1000L);
            PacketSender.getInstance().sendTripleClear(posX, posY, posZ);
        }
        // The angle moves 15 degrees per tick. The wrap subtracts 360, so 345 becomes 360 and then
        // 0.
        angle += 991-976;
        if(angle >= 894 - 534)
        {
            angle -= 363-290^0x121;
        }
        // i is the previous tick's angle (angle - 15), wrapped into 0..359. For angle 0 it gives
        // 345.
        int i = angle - (484-107^0x176);
        if(i < 0)
            i += 360;
        // The head sits speed units from the centre, and the trig product is shifted right by 10.
        // Both this point and the previous-angle point use the speed from before the increment
        // below.
        int j = speed * MathUtils.cos(MathUtils.normalize(angle)) >> (0x199 ^ 0x193);
        int k = -(speed * MathUtils.sin(MathUtils.normalize(angle))) >> (700 - 435 ^ 0x103);
        int l = speed * MathUtils.cos(MathUtils.normalize(i)) >> (0x28f ^ 0x285);
        int i1 = -(speed * MathUtils.sin(MathUtils.normalize(i))) >> 248 - 238;
        // speed grows by 1 per tick from 5 and stops at 30, so the circle widens over 25 ticks.
        if(speed < (0x33d ^ 0x323))
            speed += 0x14c^0x14d;
        headX = GameCanvas.centerX + j;
        headY = GameCanvas.centerY + k;
        // The direction runs from the previous-angle point to the current head, with y negated.
        // SpriteAnimation4 turns it into the frame row (dirX) and transform (dirY) that
        // paintSoftKeys uses for the head.
        int j1 = MathUtils.atan2(headX - (GameCanvas.centerX + l), -(headY - (GameCanvas.centerY + i1)));
        int k1 = SpriteAnimation4.findIndex(j1);
        dirX = SpriteAnimation4.offsets[k1];
        dirY = SpriteAnimation4.sizes[k1];
        particles.addElement(new SpriteInfo(headX, headY));
        for(int l1 = 0x3b5 ^ 0x3b5; l1 < particles.size(); l1++)
        {
            SpriteInfo spriteinfo = (SpriteInfo)particles.elementAt(l1);
            SpriteInfo ai = spriteinfo;
            // Each point's speed field serves as its age. It rises by 1 per tick, and the point is
            // dropped once it reaches 20.
            spriteinfo.speed += 872 - 382 ^ 0x1eb;
            if(ai.speed >= (0x2d ^ 0x39))
                particles.removeElement(ai);
        }

    }

    public void paintSoftKeys(Graphics g)
    {
        // The whole screen is filled with colour 0 before drawing.
        g.setColor(0x27a ^ 0x27a);
        g.fillRect(0x37a ^ 0x37a, 521 - 521, GameCanvas.width, GameCanvas.height);
        for(int i = 0x130 ^ 0x130; i < particles.size(); i++)
        {
            SpriteInfo j = (SpriteInfo)particles.elementAt(i);
            // Trail frames in image slot 8 are 10 by 10 and stacked vertically. The source y is
            // age / 2 * 10, so ages 0..19 pick frames 0..9. Anchor 3 centres each frame on the
            // point.
            if(GameAssets.getSlotImage(419 - 74 ^ 0x151) != null)
                g.drawRegion(GameAssets.getSlotImage(921 - 913), 698 - 223 ^ 0x1db, j.speed / (0x266 ^ 0x264) * (467 - 267 ^ 0xc2), 0x181 ^ 0x18b, 0x225 ^ 0x22f, 317 - 317, j.x, j.y, 0x154 ^ 0x157);
        }

        if(GameAssets.getImageById(418 - 149 ^ 0x10e) != null)
        {
            // Image 3 holds 24 by 24 head frames. dirX selects the frame row, dirY is passed as
            // the drawRegion transform, and the frame is centred on the head.
            g.drawRegion(GameAssets.getImageById(353 - 350), 117 - 117, dirX * (431 - 269 ^ 0xba), 0x107 ^ 0x11f, 0x13e ^ 0x126, dirY, headX, headY, 866 - 863);
        }
    }

    public void onEnter()
    {
        // The angle restarts at 0 and the speed at 5, and the trail is emptied. lastTick is set to
        // now, so the first resend comes more than 30 seconds after entering.
        angle = 0x338 ^ 0x338;
        speed = 606 - 601;
        particles.removeAllElements();
        lastTick = (int)(System.currentTimeMillis() / 1000L);
        super.onEnter();
    }

    private static int lookupConstant(int value)
    {
        switch(value)
        {
        case 1:
            return 176 - 76 ^ 0x65;
        case 2:
            return 991 - 989;
        case 3:
            return 0x3ce ^ 0x3cd;
        case 4:
            return 619 - 238 ^ 0x179;
        case 5:
            return 0x2cf ^ 0x2ca;
        default:
            return 0x3c9 ^ 0x3c9;
        }
    }

    private int headX;
    private int headY;
    private int dirX;
    private int dirY;
    private static ParticleTrail instance;
    private int posX;
    private int posY;
    private int posZ;
    private int angle;
    private int speed;
    private int lastTick;
    private Vector particles;

    public ParticleTrail()
    {
        super();
        particles = new Vector();
        // The expression evaluates to -1, which keeps the resend in onHide off until setTarget is
        // called with a non-negative x.
        posX = 123 - 306 ^ 0xb6;
    }
}
