/*
 * Sprite that homes on a target: each run5 steps about 10 units toward the target's idX and idY,
 * and once within 20 it spawns an effect 10 above the target and removes itself from
 * SpriteList.back.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class SeekingSprite extends AnimatedSprite5 {
    private SpriteObject target42;
    private int frame;
    private int angle;

    public SeekingSprite(SpriteObject tracker, int x, int y) {
        target42 = tracker;
        posX = x;
        posY = y;
    }

    public final void run5() {
        // The y difference is negated here and the sin term negated again below, so the angle is
        // measured with y pointing up while posY grows downward.
        angle = GeometryUtils.angleOf(target42.idX - posX, -(target42.idY - posY));
        int xo = (10 * GeometryUtils.cos(GeometryUtils.wrapAngle(angle))) >> 10;
        int yo = (-(10 * GeometryUtils.sin(GeometryUtils.wrapAngle(angle)))) >> 10;
        posX += xo;
        posY += yo;
        if(GeometryUtils.lengthOf(posX, posY, target42.idX, target42.idY) <= 20) {
            SpriteList.spawnBack(target42.idX, target42.idY - 10, 30);
            SpriteList.back.removeElement(this);
        }
    }

    public final void render(Graphics g) {
        // frame % 3 picks source offset 0, 14 or 28, and frame advances on every draw rather than
        // every tick.
        GameResources.drawRegionSafe(g, 19, 0, (frame % 3) * 14, 25, 14, posX, posY, 3);
        frame++;
    }

    private static int pickSpeed(int key) {
        switch(key) {
        case 1: // '\001'
            return 1;
        case 2: // '\002'
            return 2;
        case 3: // '\003'
            return 3;
        case 4: // '\004'
            return 4;
        case 5: // '\005'
            return 5;
        }
        return 0;
    }
}
