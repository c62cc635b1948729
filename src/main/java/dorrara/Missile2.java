/*
 * Projectile that flies toward a target point and then plays an impact animation. Each run5 tick
 * either moves it along a fixed heading with growing speed or, once it has arrived, counts up its
 * life; arrival moves it from SpriteList.back to SpriteList.front, and life reaching 12 removes it
 * from front. render picks a 13 by 15 frame from the effect sheet by life.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class Missile2 extends AnimatedSprite5 {

    private int targetX;

    private int targetY;

    private int heading;

    private byte speed;

    private byte life;

    private EffectSpawner2 sheet;

    private boolean arrived;

    public Missile2(EffectSpawner2 sheet, int tx, int ty) {
        this.sheet = sheet;
        heading = 0;
        life = (byte) 0;
        speed = (byte) 10;
        this.targetX = tx;
        // The aim point sits 10 pixels above the given y, and the missile starts 50 pixels right
        // of it and 150 above it.
        this.targetY = ty - 10;
        posX = tx + 50;
        posY = targetY - 150;
        // Overwrites the speed of 10 set above with 5 plus a random amount.
        speed = (byte) (5
                + GameResources.nextRandom(10));
        // The y difference is negated because screen y grows downward; with the start offset
        // above, the vector passed is (-50, -150), pointing left and down.
        heading = GeometryUtils.angleOf(targetX - posX,
                -(targetY - posY));
    }

    public final void run5() {
        if (!arrived) {
            // The shift by 10 scales the trig results back down; yV is negated again to return to
            // screen direction.
            int xV = speed
                    * GeometryUtils.cos(heading)
                    >> 10;
            int yV = -(speed
                    * GeometryUtils.sin(heading))
                    >> 10;
            // Speed grows by 2 every tick, so the missile accelerates as it falls.
            speed += 2;
            posX += xV;
            posY += yV;
            // Coming within 20 pixels counts as a hit: y snaps to the target and life jumps to 4,
            // so impact row life / 3 = 1 shows first.
            if (GeometryUtils.lengthOf(posX, posY, targetX, targetY)
                    <= 20) {
                posY = targetY;
                life = (byte) 4;
                // 7 % 583 is 7, which is nonzero, so arrived becomes true.
                arrived = 7 % 583 != 0;
                SpriteList.front.addElement(this);
                SpriteList.back.removeElement(this);
            }
        } else {
            // After arrival life runs from 4 up to 12 over eight ticks, drawing rows 1, 1, 2, 2,
            // 2, 3, 3, 3 before removal.
            life += 1;
            if (life >= 12) {
                SpriteList.front.removeElement(this);
            }
        }
    }

    public final void render(Graphics g) {
        // Rows are 15 pixels high and chosen by life / 3, so row 0 shows while flying; anchor 3 is
        // HCENTER | VCENTER, centring the frame on the position.
        g.drawRegion(sheet.image, 0,
                15 * (life / 3),
                13, 15,
                0, posX, posY, 3);
    }

    /**
     * Identity for 1 to 5, 0 for everything else.
     */
    private static int codeFor(int i) {
        switch (i) {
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
            default: {
                return 0;
            }
        }
    }
}
