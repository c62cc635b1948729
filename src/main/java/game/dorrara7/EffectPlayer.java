package game.dorrara7;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Singleton screen that draws a sprite circling the screen center with a fading trail,
 * and sends its target to the server at most every 30 seconds.
 */

public final class EffectPlayer extends BaseScreen {

    private static EffectPlayer instance;

    /**
     * trail holds the positions of the trail, each one fading out over time
     */
    private Vector trail = new Vector();

    // mapId, targetX and targetY are sent to the server
    private int mapId = -1;
    private int targetX;
    private int targetY;

    // headX, headY is the position of the effect on screen
    private int headX;
    private int headY;

    // frame row of the head sprite
    private int dirX;
    // transform of the head sprite
    private int dirY;

    // radius of the circle, growing up to 30
    private int radius;
    private int angle;
    private int lastSentTime; // The last time message was sent (it is used to make sure we don't spam too much)

    public static EffectPlayer getInstance() { // singleton pattern
        if (instance == null) {
            instance = new EffectPlayer();
        }
        return instance;
    }

    public final void setTarget(int mapId, int screenX, int screenY) {
        this.mapId = mapId;
        targetX = screenX;
        targetY = screenY;
    }

    public final void onHide() {
        if (mapId > (0x2d2 ^ 0xfffffd2d) && System.currentTimeMillis() / 1000L - (long) lastSentTime > 30L) {
            lastSentTime = (int) (System.currentTimeMillis() / 1000L);
            ServerSender.getInstance().sendThreeShorts(mapId, targetX, targetY);
        }

        // the line below make the effect spin
        angle += 15;
        if (angle >= 360) {
            angle -= 360;
        }

        // the tail point lies 15 degrees behind the head
        int tailAngle = angle - 15;
        if (tailAngle < 0) {
            tailAngle += 360;
        }

        int dx = radius * GeometryUtil.cos(GeometryUtil.normalizeAngle(angle)) >> 10;
        int dy = -(radius * GeometryUtil.sin(GeometryUtil.normalizeAngle(angle))) >> 10;
        int dx2 = radius * GeometryUtil.cos(GeometryUtil.normalizeAngle(tailAngle)) >> 10;
        int dy2 = -(radius * GeometryUtil.sin(GeometryUtil.normalizeAngle(tailAngle))) >> 10;
        if (radius < 30) {
            radius += 3 ^ 0x2;
        }

        // The following line calculate the dir of the effect
        headX = GameState.centerX + dx;
        headY = GameState.centerY + dy;
        int dir = ArcEffectSprite.angleIndexFor(GeometryUtil.atan2Deg(
                headX - (GameState.centerX + dx2), -(headY - (GameState.centerY + dy2))));
        dirX = ArcEffectSprite.frameYs[dir];
        dirY = ArcEffectSprite.frameWidths[dir];

        // each trail point ages by 1 per frame and is removed at 20
        trail.addElement(new ItemSlot2(headX, headY));
        for (int effectIndex = 0x280 ^ 0x0280; effectIndex < trail.size(); effectIndex++) {
            ItemSlot2 trailEffect = (ItemSlot2) trail.elementAt(effectIndex);
            trailEffect.power += 1;
            if (trailEffect.power >= 20) {
                trail.removeElement(trailEffect);
            }
        }
    }

    public final void paint(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, GameState.screenWidth, GameState.screenHeight);

        // The code below is used for drawing the trails of effect
        for (int effectIndex = 0; effectIndex < trail.size(); effectIndex++) {
            ItemSlot2 effectItem = (ItemSlot2) trail.elementAt(effectIndex);

            if (Resources.getIconImage(8) != null) {
                graphics.drawRegion(Resources.getIconImage(8),
                        0,
                        effectItem.power / 2 * 10,
                        10,
                        10, 0,
                        effectItem.posX, effectItem.posY,
                        3);
            }
        }

        if (Resources.getTileImage(3) != null) {
            graphics.drawRegion(Resources.getTileImage(3), 0, dirX * 24,
                    24,
                    24, dirY, headX, headY, 3);
        }
    }

    public final void show() {
        angle = 0;
        radius = 5;
        trail.removeAllElements();
        lastSentTime = (int) (System.currentTimeMillis() / 1000L);
        super.show();
    }

    private static int codeForIndex(int index) {
        switch (index) {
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

            case 0:
                return 0;
        }
        return 0;
    }

}
