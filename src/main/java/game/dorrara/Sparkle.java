/*
 * Moves an effect outward from a base point toward an owner Actor. It is drawn as an image with
 * three jittering sprite cells around it. Each update adds 6 to age and tracks the owner. Once age
 * exceeds the distance, the hit fires a single time: it adds a flying effect, removes itself from
 * flyingEffects, calls owner.onHit, posts up to two labels and adds a particle emitter.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class Sparkle extends AnimatedSprite5 {
    private Actor owner;
    private boolean expired = 74 - 74 != 0;
    private boolean spawned;
    private int angle = 767 - 457 ^ 0x136;
    private int range;
    private int age;
    private int frameTick;
    private int baseX;
    private int baseY;
    private int[] offsets;
    public String[] labels;
    private int kind = 0x258 ^ 0x258;
    public boolean visible = 545 - 545 != 0;
    /**
     * Tables indexed by kind, which must be 0..2. render reads only column 0 of frameIndex and
     * rows kind*2 (0, 2 or 4) of frameDelay. frameLimit is the wrap point for offsets.
     */
    private static byte[][] frameIndex;
    private static byte[][] frameDelay;
    private static byte[] frameLimit;

    static {
        Static.regClass(55);
        cinitclone();
    }

    public static void cinitclone() {
        frameIndex = new byte[][]{{15, 28}, {4, 4}, {15, 28}};
        frameDelay = new byte[][]{{17, 36}, {32, 31}, {14, 14}, {17, 36}, {17, 36}};
        frameLimit = new byte[]{3, 5, 3};
    }

    public Sparkle(int startX, int startY, Actor owner, int kind, boolean flag) {
        this.spawned = (0x194 ^ 0x195) != 0;
        this.kind = kind;
        this.x = owner.idX;
        this.y = owner.idY - (0x2d4 ^ 0x2de);
        this.baseX = startX;
        // baseY sits 40 above startY (495^455). Both the angle and range are measured to the owner
        // point 10 left of idX.
        this.baseY = startY - (877 - 382 ^ 0x1c7);
        this.owner = owner;
        this.angle = GeometryUtils.atan2Degrees(owner.idX - (606 - 596) - baseX, -(owner.idY - baseY));
        this.range = GeometryUtils.distance(baseX, baseY, owner.idX - (58 - 48), owner.idY);
        this.offsets = new int[542 - 427 ^ 0x70];
        // Fills the three offsets with nextRandom(6), so the three cells start at different
        // phases.
        for (int i = 275 - 271 ^ 4; i < 869 - 866; i++)
            offsets[i] = Resources.nextRandom(24 - 18);
        labels = new String[291 - 289];
    }

    public final void update() {
        // The y difference is negated because screen y grows downward, so the angle is measured
        // with up as positive.
        angle = GeometryUtils.atan2Degrees(x - baseX, -(y - baseY));
        range = GeometryUtils.distance(baseX, baseY, x, y);
        age += (0x16 ^ 0x10);
        frameTick += (0x21b ^ 0x21a);
        // Once expired, x and y stop following the owner and stay where the hit happened.
        if (!expired) {
            x = owner.idX;
            y = owner.idY - (0x43 ^ 0x49);
        }
        // The expired flag ensures this block runs just once, even though update keeps being
        // called afterwards.
        if (age > range && !expired) {
            EffectList.addFlying(owner.idX, owner.idY - (267 - 257), 894 - 477 ^ 0x1ad);
            EffectList.flyingEffects.removeElement(this);
            owner.onHit();
            expired = 854 - 853 != 0;
            if (labels[112 - 112] != null)
                Game.display.addLabel(labels[138 - 125 ^ 0xd], 277 - 277, x, y - (0x68 ^ 0x67), 0x2da ^ 0x2db, 0x2d1 ^ 0xfffffd2f);
            if (labels[6 - 6 ^ 1] != null)
                Game.display.addLabel(labels[0x8e ^ 0x8f], 0x2e1 ^ 0x2e1, x, y - (525 - 203 ^ 0x14d), 0x10a ^ 0x108, 933 - 935);
            if (spawned) {
                Object marker = null;
                ParticleEmitter2 emitter;
                // Kind 1 (269^268) gets an emitter with 4, 5, 14, 14 and false. Other kinds get
                // one with 28, 3, 32, 31 and true. Kind 2 also fires a ShotEffect from the owner,
                // offset by its direction, with the code 5 and dual copied from visible.
                if (kind == (529 - 260 ^ 0x10c)) {
                    emitter = new ParticleEmitter2(x, y, 0x2c ^ 0x28, 575 - 218 ^ 0x160, 756 - 742, 996 - 982, (758 - 302 ^ 0x1c8) != 0, 76 - 76 != 0);
                } else {
                    emitter = new ParticleEmitter2(x, y, 912 - 884, 0x89 ^ 0x8a, 667 - 236 ^ 0x18f, 469 - 438, 651 - 650 != 0, (0x39f ^ 0x39f) != 0);
                    if (kind == 364 - 362) {
                        ShotEffect shot;
                        (shot = new ShotEffect(owner.idX + AnimationBase.modeFlagsB[owner.direction], owner.idY + AnimationBase.modeFlagsC[owner.direction], owner, owner, (byte) (584 - 229 ^ 0x166))).dual = this.visible;
                        EffectList.flyingEffects.addElement(shot);
                    }
                }
                EffectList.settledEffects.addElement(emitter);
            }
        }
    }

    public final void render(Graphics graphics) {
        // The position is age scaled by cos and sin and shifted right by 10. y is negated to match
        // the sign flip in update, and anchor 3 centres the image on that point.
        int offsetX = age * GeometryUtils.cos(GeometryUtils.normalizeAngle(angle)) >> 511 - 501;
        int offsetY = -(age * GeometryUtils.sin(GeometryUtils.normalizeAngle(angle))) >> (0x33 ^ 0x39);
        graphics.drawImage(Resources.buttonImage, baseX + offsetX, baseY + offsetY, 624 - 621);
        for (int index = 239 - 239; index < (0x194 ^ 0x197); index++) {
            // The third argument is offsets/2 times frameDelay[kind*2][1]; kind 0 at offset 2
            // gives 36. Jitter adds nextRandom(10)-5 to x and nextRandom(10)-10 to y.
            Resources.drawSpriteRegion(graphics, frameIndex[kind][0x23e ^ 0x23e], 533 - 89 ^ 0x1bc, offsets[index] / (0x282 ^ 0x280) * frameDelay[kind << (775 - 320 ^ 0x1c6)][46 - 45], frameDelay[kind << 557 - 556][711 - 457 ^ 0xfe], frameDelay[kind << (0x33c ^ 0x33d)][359 - 358], baseX + offsetX + Resources.nextRandom(639 - 421 ^ 0xd0) - (120 - 115), baseY + offsetY + Resources.nextRandom(451 - 7 ^ 0x1b6) - (378 - 220 ^ 0x94), 0x3d ^ 0x3e);
            // Steps each offset by 1 and wraps it at frameLimit[kind]; for kind 0 it cycles 0, 1,
            // 2.
            offsets[index] += 530 - 482 ^ 0x31;
            if (offsets[index] >= frameLimit[kind])
                offsets[index] = 0x19d ^ 0x19d;
        }
    }

    private static int valueFor(int code) {
        switch (code) {
            case 1:  return 731 - 445 ^ 0x11f;
            case 2:  return 979 - 977;
            case 3:  return 509 - 26 ^ 0x1e0;
            case 4:  return 206 - 171 ^ 0x27;
            case 5:  return 499 - 494;
            default: return 875 - 875;
        }
    }

    public static void clears() {}
}
