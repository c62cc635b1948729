/*
 * A sprite that travels from a fixed point, 40 pixels above the given base y, toward a moving
 * owner and triggers follow-up effects when it arrives. Each update re-aims at the owner's
 * position and adds 6 to the distance travelled, and draw places an image that far along the aim
 * line with three jittering animated frames around it. Once the travelled distance passes the
 * remaining distance, the sprite removes itself from EffectList.backList, resets the owner's
 * speed, shows any labels and spawns emitters.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class OrbitSprite extends AnimatedSprite4 {
    private int kind = 0;
    private int angle = 0;
    private boolean flagged;
    private MovingSprite owner;
    /**
     * Set once on arrival; it stops the sprite following the owner and keeps the arrival block
     * from running again.
     */
    private boolean done = false;
    private int centerX;
    private int centerY;
    private int limit;
    /**
     * Distance travelled from the center so far; it grows by 6 on each update and is the radius
     * used by draw.
     */
    private int age;
    private int ticks;
    private int[] offsets;
    public String[] labels;
    public boolean visible = false;

    public OrbitSprite(int centerX, int baseY, MovingSprite owner, int kind, boolean flagged) {
        this.flagged = (85 ^ 0x95) != 0;
        this.kind = kind;
        this.x = owner.idX;
        this.y = owner.idY - 10;
        this.centerX = centerX;
        this.centerY = baseY - 40;
        this.owner = owner;
        this.angle = GameMath.atan2(owner.idX - 10 - this.centerX, -(owner.idY - this.centerY));
        this.limit = GameMath.distance(this.centerX, this.centerY, owner.idX - 10, owner.idY);
        this.offsets = new int[3];
        for (int i = 0; i < 3; i++) {
            this.offsets[i] = Resources.nextRandom(6);
        }
        this.labels = new String[2];
    }

    public final void update() {
        // Aim and distance are taken before x and y are moved to the owner, so they use the
        // previous tick's target position.
        this.angle = GameMath.atan2(this.x - this.centerX, -(this.y - this.centerY));
        this.limit = GameMath.distance(this.centerX, this.centerY, this.x, this.y);
        this.age += 6;
        this.ticks += 1;
        if (!this.done) {
            this.x = this.owner.idX;
            this.y = this.owner.idY - 10;
        }
        if (this.age > this.limit && !this.done) {
            EffectList.addBack(this.owner.idX, this.owner.idY - 10, 12);
            EffectList.backList.removeElement(this);
            this.owner.resetSpeed();
            this.done = (281 ^ 0x214) != 0;
            if (this.labels[0] != null) {
                Game2.display.addLabel(this.labels[0], 0, this.x, this.y - 15, 1, -2);
            }
            if (this.labels[1] != null) {
                Game2.display.addLabel(this.labels[1], 0, this.x, this.y - 15, 2, -2);
            }
            if (this.flagged) {
                ParticleEmitter emitter;
                // Kind 1 gets the smaller emitter; every other kind gets the larger one, and kind
                // 2 also adds a paired effect offset from the owner by tables indexed with its
                // direction, carrying over the visible flag.
                if (this.kind == 1) {
                    emitter = new ParticleEmitter(this.x, this.y, 4, 5, 14, 14, false, false);
                } else {
                    emitter = new ParticleEmitter(this.x, this.y, 28, 3, 32, 31, true, false);
                    if (this.kind == 2) {
                        AnimatedEffect2 effect = new AnimatedEffect2(this.owner.idX + EffectRenderer2.hitFrames[this.owner.direction], this.owner.idY + EffectRenderer2.tileOffsets[this.owner.direction], this.owner, this.owner, (byte) 5);
                        effect.paired = this.visible;
                        EffectList.backList.addElement(effect);
                    }
                }
                EffectList.frontList.addElement(emitter);
            }
        }
    }

    public final void draw(Graphics g) {
        // Shifting by 10 scales the product down by 1024: with a cosine term of 512 and age 60, dx
        // is 60*512>>10 = 30. The sine term is negated because screen y grows downward.
        int dx = (this.age * GameMath.cos(GameMath.normalizeAngle(this.angle))) >> 10;
        int dy = (-(this.age * GameMath.sin(GameMath.normalizeAngle(this.angle)))) >> 10;
        // Anchor 3 is HCENTER|VCENTER in the LCDUI Graphics constants, so the image is centered on
        // the point.
        g.drawImage(Resources.bannerImage, this.centerX + dx, this.centerY + dy, 3);
        for (int i = 0; i < 3; i++) {
            // Source y is the frame (the counter halved) times the frame height from
            // scaleTable2[kind*2]; for kind 1 that row is 14 by 14 and the limit is 5, so counters
            // 0 to 4 give source y 0, 0, 14, 14, 28.
            Resources.drawRegionImage(g, OrbitSprite.frameTable8[this.kind][0], 0,
                    this.offsets[i] / 2 * OrbitSprite.scaleTable2[this.kind << 1][1],
                    OrbitSprite.scaleTable2[this.kind << 1][0], OrbitSprite.scaleTable2[this.kind << 1][1],
                    this.centerX + dx + Resources.nextRandom(10) - 5,
                    this.centerY + dy + Resources.nextRandom(10) - 10, 3);
            this.offsets[i] += 1;
            if (this.offsets[i] >= OrbitSprite.limitTable[this.kind]) {
                this.offsets[i] = 0;
            }
        }
    }

    private static int orbitConstant(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    private static byte[][] scaleTable2;

    private static byte[] limitTable;

    private static byte[][] frameTable8;

    public static void cinitclone() {
        byte[][] table = new byte[3][];
        byte[] row = new byte[2];
        row[0] = (byte) 15;
        row[1] = (byte) 28;
        table[0] = row;
        row = new byte[2];
        row[0] = (byte) 4;
        row[1] = (byte) 4;
        table[1] = row;
        row = new byte[2];
        row[0] = (byte) 15;
        row[1] = (byte) 28;
        table[2] = row;
        frameTable8 = table;
        table = new byte[5][];
        row = new byte[2];
        row[0] = (byte) 17;
        row[1] = (byte) 36;
        table[0] = row;
        row = new byte[2];
        row[0] = (byte) 32;
        row[1] = (byte) 31;
        table[1] = row;
        row = new byte[2];
        row[0] = (byte) 14;
        row[1] = (byte) 14;
        table[2] = row;
        row = new byte[2];
        row[0] = (byte) 17;
        row[1] = (byte) 36;
        table[3] = row;
        row = new byte[2];
        row[0] = (byte) 17;
        row[1] = (byte) 36;
        table[4] = row;
        scaleTable2 = table;
        limitTable = new byte[3];
        OrbitSprite.limitTable[0] = (byte) 3;
        OrbitSprite.limitTable[1] = (byte) 5;
        OrbitSprite.limitTable[2] = (byte) 3;
    }

    static {
        // Passes id 55 to Static.regClass and fills the tables before any instance can draw.
        Static.regClass(55);
        cinitclone();
    }

    public static void clears() {
    }
}
