/*
 * Singleton screen animating a sprite that circles the screen center and leaves a fading trail.
 * onEnter resets angle, radius, trail and timer; each onHide call moves the sprite 15 degrees on,
 * widens the radius toward 30, ages the trail and may send the stored target; render draws
 * everything over black.
 */
package game.dorrara6;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SparkEffect extends BaseScreen {

    public SparkEffect() {
        trail = new Vector();
        targetX = -1;
    }

    public static SparkEffect getInstance() {
        if (instance == null) {
            return instance = new SparkEffect();
        } else {
            return instance;
        }
    }

    public final void setTarget(int i, int j, int k) {
        targetX = i;
        targetY = j;
        targetZ = k;
    }

    public final void onHide() {
        // targetX of -1 means no target yet; lastTime is in whole seconds, so the send happens
        // only when more than 30 seconds have passed.
        if (targetX > -1 && System.currentTimeMillis() / 1000L - lastTime > 30L) {
            lastTime = (int) (System.currentTimeMillis() / 1000L);
            PacketSender.getInstance().sendTarget(targetX, targetY, targetZ);
        }
        SparkEffect minigame = this;
        minigame.angle += 15;
        if (minigame.angle >= 360) {
            minigame.angle -= 360;
        }
        // i is the previous angle: angle 0 after wrapping gives i = -15, corrected to 345.
        int i = minigame.angle - 15;
        if (i < 0) {
            i += 360;
        }
        // The radius is speed; products are shifted right 10 bits, and the sine is negated because
        // screen y grows downward.
        int j = (minigame.speed * GeometryUtil.cos(GeometryUtil.toAngle(minigame.angle))) >> 10;
        int k = -(minigame.speed * GeometryUtil.sin(GeometryUtil.toAngle(minigame.angle))) >> 10;
        int l = (minigame.speed * GeometryUtil.cos(GeometryUtil.toAngle(i))) >> 10;
        int i1 = -(minigame.speed * GeometryUtil.sin(GeometryUtil.toAngle(i))) >> 10;
        if (minigame.speed < 30) {
            minigame.speed++;
        }
        minigame.x = Game.centerX + j;
        minigame.y = Game.centerY + k;
        // The heading from the previous point to the current one picks the sprite frame (dx) and
        // transform (dy).
        int j1 = Angles.toDirection(GeometryUtil.atan2(minigame.x - (Game.centerX + l), -(minigame.y - (Game.centerY + i1))));
        minigame.dx = Angles.frames[j1];
        minigame.dy = Angles.transforms[j1];
        minigame.trail.addElement(new SpriteData(minigame.x, minigame.y));
        for (int k1 = 0; k1 < minigame.trail.size(); k1++) {
            SpriteData spark = (SpriteData) minigame.trail.elementAt(k1);
            SpriteData b1 = spark;
            // The speed field serves as the spark's age; at 20 it is dropped from the trail.
            b1.speed++;
            if (b1.speed >= 20) {
                minigame.trail.removeElement(b1);
            }
        }

    }

    public final void render(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        for (int i = 0; i < trail.size(); i++) {
            SpriteData spark = (SpriteData) trail.elementAt(i);
            if (Resources.getEffectImage(8) != null) {
                // Age/2 picks a 10-pixel row, so ages 0 and 1 use row 0 and age 19 uses y 90;
                // anchor 3 centers the image on the point.
                graphics.drawRegion(Resources.getEffectImage(8), 0, spark.speed / 2 * 10, 10, 10, 0, spark.posX, spark.posY, 3);
            }
        }

        if (Resources.getSpriteImage(3) != null) {
            graphics.drawRegion(Resources.getSpriteImage(3), 0, dx * 24, 24, 24, dy, x, y, 3);
        }
    }

    public final void onEnter() {
        angle = 0;
        speed = 5;
        trail.removeAllElements();
        lastTime = (int) (System.currentTimeMillis() / 1000L);
        super.onEnter();
    }

    private int x;
    private int y;
    private int dx;
    private int dy;
    private int angle;
    private int speed;
    private static SparkEffect instance = null;
    private int lastTime;
    private Vector trail;
    private int targetX;
    private int targetY;
    private int targetZ;

    private static int getSwitchValue(int i) {
        switch (i) {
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
