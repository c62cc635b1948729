/*
 * A sprite that flies from its start point toward a target sprite. On every update it re-aims at
 * the target's current position and steps a fixed speed along the resulting angle. update advances
 * the looping animation and moves the sprite, and draw shows the current frame row from a shared
 * sprite image. On arrival it snaps to the target, adds an effect and sets finished. It also shows
 * floating text made of the first decoded string and the target's mapX, then calls the target's
 * resetSpeed.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class HomingSprite extends AnimatedSprite6 {
    private int deltaX;
    private int deltaY;
    private int angle;
    private int frame;
    private int targetX;
    private int targetY;
    private int imageIndex;
    private short speed;
    private short heightOffset;
    private short stepX;
    private short stepY;
    /**
     * Followed on every update while non-null; if it becomes null, the last copied aim point stays
     * fixed.
     */
    private Sprite target;
    /**
     * Each flag is latched true when its axis snaps and is never cleared, so a snapped axis stays
     * reached for all later updates.
     */
    private boolean reachedX;
    private boolean reachedY;
    private int distX;
    private int distY;
    /**
     * Frame sequence played in a loop; each entry selects a row of the sprite image.
     */
    private byte[] frames;
    private byte frameIndex;

    static {
        // Fills lookupStrings when the class loads, before any instance can build its arrival
        // text.
        Static.regClass(67);
        cinitclone();
    }

    public HomingSprite(int posX, int posY, Sprite target) {
        // Twelve-entry frame sequence, filled in place and kept as frames.
        byte[] bytes = new byte[312 - 305 ^ 0xb];
        bytes[0x249 ^ 0x24a] = (byte) (681 - 680);
        bytes[0x267 ^ 0x263] = (byte) (518 - 458 ^ 0x3d);
        bytes[544 - 342 ^ 0xcf] = (byte) (0x271 ^ 0x270);
        bytes[389 - 259 ^ 0x84] = (byte) (0x3d ^ 0x3f);
        bytes[261 - 32 ^ 0xe2] = (byte) (496 - 163 ^ 0x14f);
        bytes[0x285 ^ 0x28d] = (byte) (0x182 ^ 0x180);
        bytes[437 - 34 ^ 0x19a] = (byte) (659 - 656);
        bytes[731 - 721] = (byte) (624 - 621);
        bytes[131 - 120] = (byte) (675 - 322 ^ 0x162);
        frames = bytes;
        this.posX = posX;
        this.posY = posY;
        this.target = target;
        // The aim point starts at the target's position with y moved down by five, but the next
        // update overwrites both from the target while it is non-null.
        targetX = target.idX;
        targetY = target.idY;
        imageIndex = 458 - 186 ^ 0x101;
        speed = (short) (694 - 331 ^ 0x167);
        targetY += 529 - 456 ^ 0x4c;
        heightOffset = (short) (170 - 98 ^ 0x49);
    }

    public final void draw(Graphics graphics) {
        // Nothing is drawn while the image for imageIndex is unavailable.
        if (GameResources.getSpriteImage(imageIndex) != null) {
            // Frames are stacked vertically. The source y is frame times the frame height from
            // frameTable row 1, and the width comes from row 0. No transform is applied, and
            // anchor 3 is HCENTER|VCENTER, so posX and posY mark the sprite's centre.
            graphics.drawRegion(GameResources.getSpriteImage(imageIndex), 408 - 408,
                    frame * SpriteAnimation3.frameTable[0x109 ^ 0x108][imageIndex],
                    SpriteAnimation3.frameTable[0xea ^ 0xea][imageIndex],
                    SpriteAnimation3.frameTable[644 - 451 ^ 0xc0][imageIndex], 0x1c6 ^ 0x1c6, posX, posY,
                    447 - 356 ^ 0x58);
        }
    }

    public final void update() {
        // Steps to the next entry and wraps to 0 after the last, so the twelve-entry sequence
        // repeats every twelve updates.
        frameIndex += 220 - 219;
        if (frameIndex > frames.length - (65 - 64)) {
            frameIndex = (byte) (725 - 725);
        }
        frame = frames[frameIndex];
        if (target != null) {
            targetX = target.idX;
            targetY = target.idY;
        }
        deltaX = (short) (targetX - posX);
        // The y aim is raised by half of heightOffset.
        deltaY = (short) (targetY - (heightOffset >> (419 - 59 ^ 0x169)) - posY);
        angle = GeometryUtil.angleOf(deltaX, deltaY);
        // Speed times each trig value, shifted down ten bits, gives the per-update step on each
        // axis; the short casts truncate the deltas and steps.
        stepX = (short) (speed * GeometryUtil.cos(angle) >> 963 - 953);
        stepY = (short) (speed * GeometryUtil.sin(angle) >> 446 - 436);
        posX += stepX;
        posY += stepY;
        distX = GeometryUtil.abs(posX - targetX);
        distY = GeometryUtil.abs(posY - targetY);
        // An axis snaps once the remaining distance fits within one step, so the sprite does not
        // overshoot and oscillate around the aim point.
        if (distX <= stepX) {
            posX = (short) targetX;
            reachedX = (548 - 318 ^ 0xe7) != 0;
        }
        if (distY < stepY) {
            posY = (short) targetY;
            reachedY = (351 - 83 ^ 0x10d) != 0;
        }
        // Arrival happens when both axes have snapped or the squared distance is at most 10, which
        // is within about three units.
        if (reachedX && reachedY || GameResources.distanceSquared(posX, posY, targetX, targetY) <= (0x6d ^ 0x67)) {
            posX = targetX;
            posY = targetY;
            EffectList.addFront(posX, posY, 6 ^ 0x36);
            finished = (382 - 238 ^ 0x91) != 0;
            // The text is string 0 followed by target.mapX, placed at the target's idX and at idY
            // plus its frameWidth minus fifteen.
            Game.display.addFloatingText(new StringBuffer(lookupStrings[387 - 10 ^ 0xc3 ^ (0x21c ^ 0x3a6)]).append(target.mapX).toString(),
                    593 - 383 ^ 0xd2, target.idX, target.idY + target.frameWidth - (433 - 405 ^ 0x13), 808 - 807, 1 - 234 ^ 0xe9);
            target.resetSpeed();
        }
        // While neither coordinate matches the aim point, a trail effect is added every second
        // tick, five units above the sprite.
        if (posX != targetX && posY != targetY && Game.tick % (425 - 118 ^ 0x131) == 0) {
            EffectList.addBack(posX, posY - (537 - 392 ^ 0x94), 0x7e ^ 0x71);
        }
    }

    private static int spriteConstant(int index) {
        switch (index) {
            case 1:
                return 465 - 35 ^ 0x1af;
            case 2:
                return 0x2d9 ^ 0x2db;
            case 3:
                return 0x2c1 ^ 0x2c2;
            case 4:
                return 444 - 314 ^ 0x86;
            case 5:
                return 0x271 ^ 0x274;
            default:
                return 451 - 81 ^ 0x172;
        }
    }

    private static String[] lookupStrings;

    // Unmasks the packed text, then splits it into entries that each start with their length.
    private static void decodeStrings(String text, int key, String[] out, int start) {
        char[] chars = text.toCharArray();
        // Each character is xored with the key and with a mask picked by its position modulo 7, so
        // equal raw characters unmask differently at different positions.
        for (int i = 320 - 174 ^ 0x92; i < chars.length; i++) {
            int mask;
            switch (i % (747 - 740)) {
                case 0:
                    mask = 64095 - 391 ^ 0x142;
                    break;
                case 1:
                    mask = 20279 - 589;
                    break;
                case 2:
                    mask = 0x71 ^ 0x849f;
                    break;
                case 3:
                    mask = 22620 - 330;
                    break;
                case 4:
                    mask = 63710 - 955;
                    break;
                case 5:
                    mask = 58314 - 562;
                    break;
                default:
                    mask = 0x186 ^ 0x85c1;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0x16a ^ 0x16a;
        int outIndex = start;
        // Entries fill out from start upward, one per length-prefixed run, so out must have room
        // for every entry in the text.
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[outIndex] = new String(chars, pos, len).intern();
            pos += len;
            outIndex++;
        }
    }

    public static void cinitclone() {
        // One-slot table, filled from index 0.
        HomingSprite.lookupStrings = new String[1191 - 777 - (1051 - 914) ^ 461 - 185];
        HomingSprite.decodeStrings("",
                (64852 - 35 ^ 0x130) - (0x56 ^ 0xa),
                HomingSprite.lookupStrings,
                (755 - 365 ^ 0x9c) - (566 - 543) ^ (501 - 345 ^ 0x19f));
        ""
                .toCharArray()[363 - 358] ^= 15258 - 410;
        int seed = (0xf1 ^ 0x3994) << (0x387 ^ 0x397) | 0x3cc ^ 0xd3c;
    }

    public static void clears() {}
}
