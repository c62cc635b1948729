/*
 * Screen singleton that animates a sprite circling the screen centre and leaving a fading trail.
 * Each onExit call moves the angle on by 15 degrees, grows the radius up to 30, places the sprite
 * at that point and picks its frame from the direction of travel. It also ages the trail entries
 * and drops each one after 20 steps. paint clears the screen to black, then draws the trail and
 * the sprite. show resets the animation, and while setOrigin has given a non-negative x, onExit
 * resends a map transition for that origin at most once every 30 seconds.
 */
package game.dorrara5;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ParticleEmitter extends BaseScreen {
    public static ParticleEmitter getInstance() {
        if (instance == null)
            return instance = new ParticleEmitter();
        return instance;
    }

    public final void setOrigin(int i, int j, int k) {
        originX = i;
        originY = j;
        originZ = k;
    }

    public final void onExit() {
        // resend the map transition at most every 30 seconds while an origin is set
        if (originX > -1)
            if (System.currentTimeMillis() / 1000L - (long) lastTime > 30L) {
                // Stored in whole seconds; show sets the same baseline, so the first resend comes
                // only after 30 seconds have passed.
                lastTime = (int) (System.currentTimeMillis() / 1000L);
                MessageSender.getInstance().sendMapTransition(originX,
                        originY, originZ);
            }
        // Keeps the angle in 0..359; for example, 345 + 15 = 360 wraps to 0.
        angle += 15;
        if (angle >= 360)
            angle -= 360;
        // The angle of the previous step, used to find the direction of motion; for example, 0
        // gives -15, which wraps to 345.
        int backAngle = angle - 15;
        if (backAngle < 0)
            backAngle += 360;
        // Shifting right by 10 divides the product by 1024; dy is negated because screen y grows
        // downward.
        int dx = (speed * GeometryMath.cos(GeometryMath.normalizeAngle(angle))) >> 10;
        int dy = (-(speed * GeometryMath.sin(GeometryMath
                .normalizeAngle(angle)))) >> 10;
        int backDx = (speed * GeometryMath.cos(GeometryMath.normalizeAngle(backAngle))) >> 10;
        int backDy = (-(speed * GeometryMath.sin(GeometryMath.normalizeAngle(backAngle)))) >> 10;
        // The radius grows by 1 per call, from the 5 set in show, until it reaches 30.
        if (speed < 30)
            speed++;
        x = Game.centerX + dx;
        y = Game.centerY + dy;
        // The direction from the previous point to the current one, with y flipped, selects an
        // index whose sprite row and transform are read from Angles.
        int dirIndex = Angles.findAngleIndex(GeometryMath.atan2Degrees(x
                - (Game.centerX + backDx), -(y - (Game.centerY + backDy))));
        cosValue = Angles.frameSizes[dirIndex];
        sinValue = Angles.frameSpans[dirIndex];
        particles.addElement(new EntityState(x, y));
        // Entries whose count reaches 20 are removed, which keeps the trail short.
        for (int n = 0; n < particles.size(); n++) {
            EntityState entitystate = (EntityState) particles.elementAt(n);
            EntityState current = entitystate;
            entitystate.count += 1;
            if (current.count >= 20)
                particles.removeElement(current);
        }

    }

    public final void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        for (int v = 0; v < particles.size(); v++) {
            EntityState entitystate = (EntityState) particles.elementAt(v);
            // Trail frames are 10x10 cells stacked vertically, and count/2 picks the row, so an
            // entry moves down through rows 0 to 9 as it ages; anchor 3 centres the region on the
            // point.
            if (Resources.getIconImage(8) != null)
                g.drawRegion(
                        Resources.getIconImage(8),
                        0,
                        (entitystate.count / 2) * 10,
                        10,
                        10, 0,
                        entitystate.posX, entitystate.posY, 3);
        }

        // Draws row cosValue of a strip of 24-pixel frames, using sinValue as the transform,
        // centred on x, y.
        if (Resources.getCellImage(3) != null)
            g.drawRegion(Resources.getCellImage(3),
                    0,
                    cosValue * 24,
                    24,
                    24,
                    sinValue, x, y,
                    3);
    }

    /**
     * Restarts the animation at angle 0 and radius 5 with an empty trail.
     */
    public final void show() {
        angle = 0;
        speed = 5;
        particles.removeAllElements();
        lastTime = (int) (System.currentTimeMillis() / 1000L);
        super.show();
    }

    public ParticleEmitter() {
        particles = new Vector();
        // -1 marks that no origin is set, which turns off the resend in onExit.
        originX = -1;
        originY = 0;
        originZ = 0;
    }

    private Vector particles;
    private int x;
    private int y;
    private int cosValue;
    private int sinValue;
    private int angle;
    private int speed;
    private int originX;
    private int originY;
    private int originZ;
    private int lastTime;
    private static ParticleEmitter instance;

    
    private static int decodeIndex(int i) {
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
        }
        return 0;
    }
}
