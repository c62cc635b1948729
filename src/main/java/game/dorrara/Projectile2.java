/*
 * Moves a homing projectile toward a point next to its owner actor. The constructor picks a start
 * point and target from kind (0 to 2, with any other value treated like 3) and whether direction
 * is 0. Each update re-aims at the owner's current position, steps by speed along the new angle
 * and drops a trail effect. When its box overlaps the target box, it adds an impact effect,
 * removes itself from EffectList.flyingEffects, calls the owner's takeHit and shows floating text
 * with the hit value read before the hit. render draws a tile image when direction is 1 and an
 * icon with a per-kind transform otherwise.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

/**
 * Homing projectile that moves toward its {@link Actor} every tick, leaving a
 * trail in {@link EffectList}. On contact it applies a hit to the actor and
 * shows floating text.
 */
public final class Projectile2 extends AnimatedSprite5 {

    /**
     * Both the homing target and the actor that is hit; update skips re-targeting and the hit when
     * it is null and keeps the last target.
     */
    private Actor owner;
    private int kind;
    private int direction;
    /**
     * Transform argument passed to drawRegion for icon 31; it is set only when direction is not 1.
     */
    private int frame4;
    private int speed;
    private int angle;
    private int targetX;
    private int targetY;
    private int deltaX;
    private int deltaY;
    /**
     * Per-tick movement: speed times cos or sin, shifted right by 10; for example, speed 8 with a
     * cos value of 512 gives 4096 >> 10 = 4.
     */
    private int stepX;
    private int stepY;
    /**
     * Owner's bodyHeight at construction; half of it lifts the aim point and sizes the target box.
     */
    private int centerOffset;
    private static String[] strings;

    static {
        Static.regClass(90);
        cinitclone();
    }

    public Projectile2(Actor owner, int kind, int direction, int speed) {
        this.owner = owner;
        this.kind = kind;
        // Example with the owner at (200, 300) and kind 0: direction 0 starts at (100, 200) with
        // targetX 200, and any other direction starts at (180, 100) with targetX 180.
        if (kind == 0) {
            super.x = owner.idX - (direction == 0 ? 100 : 20);
            super.y = owner.idY - 100 - (direction == 0 ? 0 : 100);
            targetX = owner.idX + (direction == 0 ? 0 : -20);
        } else if (kind == 1) {
            super.x = owner.idX + (direction == 0 ? 100 : -10);
            super.y = owner.idY - 100 - (direction == 0 ? 0 : 100);
            targetX = owner.idX + (direction == 0 ? 0 : -10);
        } else if (kind == 2) {
            super.x = owner.idX + (direction == 0 ? 100 : 10);
            super.y = owner.idY + (direction == 0 ? 100 : -200);
            targetX = owner.idX + (direction == 0 ? 0 : 10);
        } else {
            super.x = owner.idX - (direction == 0 ? 100 : 20);
            super.y = owner.idY + (direction == 0 ? 100 : -200);
            targetX = owner.idX + (direction == 0 ? 0 : 20);
        }
        targetY = owner.idY;

        this.direction = direction;
        // update recomputes angle and steps before its first move, so these values are overwritten
        // on the first tick.
        angle = GeometryUtils.atan2Degrees(super.x - owner.idX,
                owner.idY - (owner.bodyHeight >> 1) - super.y);
        this.speed = speed;
        stepX = (speed * GeometryUtils.cos(angle)) >> 10;
        stepY = (speed * GeometryUtils.sin(angle)) >> 10;
        centerOffset = owner.bodyHeight;
    }

    public final void update() {
        if (owner != null) {
            if (kind == 0) {
                // Target offsets per kind and direction, used on every tick that has an owner.
                targetX = owner.idX + (direction == 0 ? -4 : -20);
                targetY = owner.idY;
            } else if (kind == 1) {
                targetX = owner.idX + (direction == 0 ? 8 : -10);
                targetY = owner.idY;
            } else if (kind == 2) {
                targetX = owner.idX + (direction == 0 ? 4 : 10);
                targetY = owner.idY;
            } else {
                targetX = owner.idX + (direction == 0 ? -8 : 20);
                targetY = owner.idY;
            }
        }

        deltaX = targetX - super.x;
        // Aims half of centerOffset above targetY.
        deltaY = targetY - (centerOffset >> 1) - super.y;
        angle = GeometryUtils.atan2Degrees(deltaX, deltaY);
        stepX = (speed * GeometryUtils.cos(angle)) >> 10;
        stepY = (speed * GeometryUtils.sin(angle)) >> 10;
        super.x += stepX;
        super.y += stepY;
        // Trail effect at the new position: 32 for direction 0, 29 otherwise.
        EffectList.addSettled(super.x, super.y,
                direction == 0 ? 32 : 29);
        // A 40-by-40 box around the projectile is tested against a square of side centerOffset
        // centred on the target; with centerOffset 40, that square spans ±20 around (targetX,
        // targetY).
        if (AssetCache.rectsOverlap(super.x - 20, super.x + 20,
                targetX - centerOffset / 2, targetX + centerOffset / 2,
                super.y - 20, super.y + 20,
                targetY - centerOffset / 2, targetY + centerOffset / 2)) {
            EffectList.addFlying(targetX, targetY - 10,
                    direction == 0 ? 38 : 30);
            // Removes itself, but the rest of this update still runs.
            EffectList.flyingEffects.removeElement(this);
            if (owner != null) {
                // Saved first, so the floating text shows the value from before takeHit.
                int save = owner.hitValue;
                owner.takeHit();
                Game.display.addFloatingText(
                        new StringBuffer(strings[0]).append(save).toString(),
                        0,
                        owner.idX,
                        owner.idY + owner.offsetY - 15,
                        1,
                        -2);
            }
        }
        // Kinds 0, 1 and 3 get transforms 0, 2 and 1, and kind 2 gets 7; render reads this only
        // when direction is not 1.
        if (direction != 1) {
            if (kind == 0) {
                frame4 = 0;
            } else if (kind == 1) {
                frame4 = 2;
            } else if (kind == 3) {
                frame4 = 1;
            } else {
                frame4 = 7;
            }
        }
    }

    public final void render(Graphics g) {
        // Direction 1 draws a 24-by-24 region of tile 4 with transform 5 (Sprite.TRANS_ROT90), and
        // other directions draw a 20-by-20 region of icon 31; a null image draws nothing.
        if (direction == 1) {
            if (AssetCache.getTileImage(4) != null) {
                g.drawRegion(AssetCache.getTileImage(4), 0, 0, 24, 24, 5,
                        super.x, super.y, Graphics.HCENTER | Graphics.VCENTER);
            }
        } else if (AssetCache.getIconImage(31) != null) {
            g.drawRegion(AssetCache.getIconImage(31), 0, 0, 20, 20, frame4,
                    super.x, super.y, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    // Unused code table: returns 1..5 unchanged, 0 otherwise.
    private static int mapCode(int code) {
        switch (code) {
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

    /**
     * Same length-prefixed decoding as in LevelSelectAction, with its own seven masks chosen by i
     * % 7.
     */
    private static void loadStrings(String packed, int seed, String[] out, int startIndex) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: mask = 23593; break;
                case 1: mask = 5590; break;
                case 2: mask = 54905; break;
                case 3: mask = 35123; break;
                case 4: mask = 15720; break;
                case 5: mask = 14002; break;
                default: mask = 40563; break;
            }
            chars[i] ^= (char)(seed ^ mask);
        }
        int pos = 0;
        int idx = startIndex;
        while (pos < chars.length) {
            int len = chars[pos++];
            out[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        // One entry, used by update as the prefix of the floating hit text.
        strings = new String[1];
        loadStrings("", 52705, strings, 0);
        "".toCharArray()[8] ^= 28704;
        int seed = (9860 << 16) | 23996;
    }

    public static void clears() {}
}
