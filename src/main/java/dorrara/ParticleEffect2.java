/*
 * Singleton screen that circles a sprite around the point (Game.o, Game.p) and leaves a fading
 * trail. Each onPause call advances the angle by 15 degrees, widens the radius up to 30, picks the
 * sprite frame from the direction of motion and ages the trail points; render draws the trail and
 * then the sprite. While setTarget has given a level above -1, onPause also sends the three target
 * values through PacketSender at most once every 30 seconds.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ParticleEffect2 extends BaseScreen {

    public static ParticleEffect2 getInstance() {
        if (instance == null) {
            ParticleEffect2 particleEffect = new ParticleEffect2();
            instance = particleEffect;
            return particleEffect;
        }
        return instance;
    }

    public final void setTarget(int target_level, int target_col, int target_row) {
        targetLevel = target_level;
        targetCol = target_col;
        targetRow = target_row;
    }

    public final void onPause() {
        // Times are whole seconds: with lastTime 100, a send happens at second 131 but not at 130,
        // since the gap must exceed 30.
        if (targetLevel > -1 && System.currentTimeMillis() / 1000L - (long)lastTime > 30L) {
            lastTime = (int)(System.currentTimeMillis() / 1000L);
            PacketSender.getInstance().sendThreeShorts(targetLevel, targetCol, targetRow);
        }
        ParticleEffect2 particleEffect2 = this;
        particleEffect2.angle += 15;
        if (particleEffect2.angle >= 360) {
            particleEffect2.angle -= 360;
        }

        int trailAngle = particleEffect2.angle - 15;
        if (trailAngle < 0)
            trailAngle += 360;
        // The trig products are shifted right by 10, dividing by 1024; y is negated because screen
        // y grows downward.
        int x1 = particleEffect2.speed * GeometryUtils.cos(GeometryUtils.wrapAngle(particleEffect2.angle)) >> 10;
        int y1 = -(particleEffect2.speed * GeometryUtils.sin(GeometryUtils.wrapAngle(particleEffect2.angle))) >> 10;
        int x2 = particleEffect2.speed * GeometryUtils.cos(GeometryUtils.wrapAngle(trailAngle)) >> 10;
        int y2 =  -(particleEffect2.speed * GeometryUtils.sin(GeometryUtils.wrapAngle(trailAngle))) >> 10;
        if (particleEffect2.speed < 30)
            particleEffect2.speed++;
        particleEffect2.x = Game.o + x1;
        particleEffect2.y = Game.p + y1;
        // The direction from the trailing point, 15 degrees back, to the current point gives the
        // travel heading, which selects the frame.
        int curAngle = GeometryUtils.angleOf(particleEffect2.x - (Game.o + x2), -(particleEffect2.y - (Game.p + y2)));
        int frame = ShotSprite.angleIndexOf(curAngle);
        particleEffect2.dx = ShotSprite.srcXTable[frame];
        particleEffect2.dy = ShotSprite.frameSizes[frame];
        particleEffect2.trail.addElement(new UnitData(particleEffect2.x, particleEffect2.y));
        for (int i = 0; i < particleEffect2.trail.size(); i++) {
            UnitData particle = (UnitData)particleEffect2.trail.elementAt(i);
            particle.timerA++;
            // A point is dropped once it has aged 20 ticks.
            if (particle.timerA >= 20)
                particleEffect2.trail.removeElement(particle);
        }
    }

    public final void render(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, Game.m, Game.n);
        for (int i = 0; i < trail.size(); i++) {
            UnitData particle = (UnitData)trail.elementAt(i);
            // Trail frames are 10 pixels tall and change every two ticks: timerA 7 gives 7 / 2 *
            // 10 = 30 as the source y. Anchor 3 is HCENTER | VCENTER, which centres each frame on
            // its point.
            if (GameResources.getIconImage(8) != null)
                graphics.drawRegion(GameResources.getIconImage(8), 0, particle.timerA / 2 * 10, 10, 10, 0, particle.posX, particle.posY, 3);
        }
        // The sprite's source row is dx * 24 and dy is passed as the region transform, both chosen
        // by the frame index in onPause.
        if (GameResources.getImageById(3) != null)
            graphics.drawRegion(GameResources.getImageById(3), 0, dx * 24, 24, 24, dy, x, y, 3);
    }

    /**
     * @see dorrara.BaseScreen#onEnter()
     */
    public final void onEnter() {
        angle = 0;
        speed = 5;
        trail.removeAllElements();
        // Starting lastTime now delays the first send by at least 30 seconds after entering.
        lastTime = (int)(System.currentTimeMillis() / 1000L);
        super.onEnter();
    }

    private static ParticleEffect2 instance;

    private int x, y;

    private Vector trail = new Vector();

    private int dx, dy;

    private int angle;

    private int speed;

    private int targetLevel = -1;

    private int targetCol;

    private int targetRow;

    private int lastTime;


    private static int keyForTrail(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}
