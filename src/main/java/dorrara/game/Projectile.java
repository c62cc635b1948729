/*
 * Projectile effect that travels from a start point toward a target sprite. On arrival it shows an
 * impact, up to two floating messages and, for some kinds, particle and arc effects. Each update
 * call moves the travelled distance on by 6 and tracks where the target currently is. draw then
 * places the sprite at that distance along the origin's heading, with random jitter. The static
 * tables are indexed by kind, so kind must stay between 0 and 2.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class Projectile extends AnimatedSprite6 {

    private Sprite target37;
    /**
     * Set once on arrival. After that, update stops following the target and the arrival block
     * never runs again.
     */
    private boolean finished11 = false;
    /**
     * Set true by the constructor. While it is true, arrival adds a particle system.
     */
    private boolean active;
    private int angle = 0;
    private int range;
    private int distance;
    private int age;
    private int originX;
    private int originY;
    /**
     * Frame counters for the three jittered copies drawn each frame, seeded from nextRandom(6).
     */
    private int[] offsets;
    /**
     * Up to two texts shown above the target on arrival; null slots are skipped.
     */
    public String[] messages;
    private int kind = 0;
    public boolean flipped = false;
    private static byte[][] frameTable16;
    private static byte[][] scaleTable4;
    private static byte[] limitTable;

    static {
        Static.regClass(55);
        cinitclone();
    }
    public static void cinitclone() {
        byte[][] tableA = new byte[3][];
        byte[] rowA1 = new byte[2];
        rowA1[0] = (byte) 15;
        rowA1[1] = (byte) 28;
        tableA[0] = rowA1;
        byte[] rowA2 = new byte[2];
        rowA2[0] = (byte) 4;
        rowA2[1] = (byte) 4;
        tableA[1] = rowA2;
        byte[] rowA3 = new byte[2];
        rowA3[0] = (byte) 15;
        rowA3[1] = (byte) 28;
        tableA[2] = rowA3;
        frameTable16 = tableA;
        byte[][] tableB = new byte[5][];
        byte[] rowB1 = new byte[2];
        rowB1[0] = (byte) 17;
        rowB1[1] = (byte) 36;
        tableB[0] = rowB1;
        byte[] rowB2 = new byte[2];
        rowB2[0] = (byte) 32;
        rowB2[1] = (byte) 31;
        tableB[1] = rowB2;
        byte[] rowB3 = new byte[2];
        rowB3[0] = (byte) 14;
        rowB3[1] = (byte) 14;
        tableB[2] = rowB3;
        byte[] rowB4 = new byte[2];
        rowB4[0] = (byte) 17;
        rowB4[1] = (byte) 36;
        tableB[3] = rowB4;
        byte[] rowB5 = new byte[2];
        rowB5[0] = (byte) 17;
        rowB5[1] = (byte) 36;
        tableB[4] = rowB5;
        scaleTable4 = tableB;
        byte[] rowC = new byte[3];
        rowC[0] = (byte) 3;
        rowC[1] = (byte) 5;
        rowC[2] = (byte) 3;
        limitTable = rowC;
    }

    /**
     * The origin is raised 40 pixels above startY and the aim point is 10 pixels left of the
     * target. For example, start (100,200) and target (160,150) give origin (100,160) and aim
     * point (150,150). The y difference is negated because screen y grows downward.
     */
    public Projectile(int startX, int startY, Sprite target, int kind, boolean flipped) {
        this.active = true;
        this.kind = kind;
        this.posX = target.idX;
        this.posY = target.idY - 10;
        this.originX = startX;
        this.originY = startY - 40;
        this.target37 = target;
        this.angle = GeometryUtil.angle(target.idX - 10 - this.originX, -(target.idY - this.originY));
        this.range = GeometryUtil.distance(this.originX, this.originY, target.idX - 10, target.idY);
        this.offsets = new int[3];
        for (int i = 0; i < 3; i++) {
            this.offsets[i] = GameResources.nextRandom(6);
        }
        this.messages = new String[2];
    }

    @Override
    public final void update() {
        // Angle and range are recomputed from the previous posX/posY before the position is
        // refreshed, so they lag the target by one call.
        this.angle = GeometryUtil.angle(this.posX - this.originX, -(this.posY - this.originY));
        this.range = GeometryUtil.distance(this.originX, this.originY, this.posX, this.posY);
        // Distance grows by 6 per call; if range stays 60, arrival happens on the 11th call, when
        // distance reaches 66.
        this.distance += 6;
        this.age += 1;
        if (!this.finished11) {
            this.posX = this.target37.idX;
            this.posY = this.target37.idY - 10;
        }
        // On arrival the projectile adds a front effect at the target, removes itself from
        // backEffects, resets the target's speed and marks itself finished.
        if (this.distance > this.range && !this.finished11) {
            EffectList.addFront(this.target37.idX, this.target37.idY - 10, 12);
            EffectList.backEffects.removeElement(this);
            this.target37.resetSpeed();
            this.finished11 = true;
            if (this.messages[0] != null) {
                Game.display.addEntry(this.messages[0], 0, this.posX, this.posY - 15, 1, -2);
            }
            if (this.messages[1] != null) {
                Game.display.addEntry(this.messages[1], 0, this.posX, this.posY - 15, 2, -2);
            }
            if (this.active) {
                Object marker = null;
                ParticleSystem2 system;
                // Kind 1 uses the small particle set, matching its 14x14 frame. Other kinds use
                // the larger set, and kind 2 also launches a mirrored-as-flipped ArcProjectile
                // offset by the deathSoundIds and spawnSoundIds entries at the target's maxHealth.
                if (this.kind == 1) {
                    system = new ParticleSystem2(this.posX, this.posY, 4, 5, 14, 14, false, false);
                } else {
                    system = new ParticleSystem2(this.posX, this.posY, 28, 3, 32, 31, true, false);
                    if (this.kind == 2) {
                        ArcProjectile arc;
                        (arc = new ArcProjectile(this.target37.idX + UnitAnimator.deathSoundIds[this.target37.maxHealth], this.target37.idY + UnitAnimator.spawnSoundIds[this.target37.maxHealth], this.target37, this.target37, (byte) 5)).mirrored = this.flipped;
                        EffectList.backEffects.addElement(arc);
                    }
                }
                EffectList.frontEffects.addElement(system);
            }
        }
    }

    @Override
    public final void draw(Graphics graphics) {
        // Position is the origin plus distance along the angle, and >> 10 divides out a
        // fixed-point scale of 1024. For example, distance 60 with a cos of 512 gives dx 30.
        int dx = this.distance * GeometryUtil.cos(GeometryUtil.normalizeAngle(this.angle)) >> 10;
        int dy = -(this.distance * GeometryUtil.sin(GeometryUtil.normalizeAngle(this.angle))) >> 10;
        graphics.drawImage(GameResources.iconA, this.originX + dx, this.originY + dy, 3);
        for (int i = 0; i < 3; ++i) {
            // The source y is offsets[i] / 2 times the frame height for this kind. Jitter spans
            // nextRandom(10) - 5 horizontally and nextRandom(10) - 10 vertically.
            GameResources.drawFrame(graphics, frameTable16[this.kind][0], 0, this.offsets[i] / 2 * scaleTable4[this.kind << 1][1], scaleTable4[this.kind << 1][0], scaleTable4[this.kind << 1][1], this.originX + dx + GameResources.nextRandom(10) - 5, this.originY + dy + GameResources.nextRandom(10) - 10, 3);
            this.offsets[i] += 1;
            // Each counter wraps at limitTable[kind], e.g. kind 1 counts 0 to 4.
            if (this.offsets[i] >= limitTable[this.kind]) {
                this.offsets[i] = 0;
            }
        }
    }

            private static int selectMultiplier(int value) {
                switch (value) {
                    case 1: return 1;
                    case 2: return 2;
                    case 3: return 3;
                    case 4: return 4;
                    case 5: return 5;
                    default: return 0;
        }
    }
    public static void clears() {
    }
}
