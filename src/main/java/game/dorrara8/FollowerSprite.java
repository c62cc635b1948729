/*
 * A sprite that homes in on an Actor each tick, cycling a four-frame animation from a vertical
 * strip while moving at a fixed speed along the angle toward the actor. update refreshes the
 * destination from the actor's idX/idY, steps x and y by speed times cos and sin of that angle,
 * and snaps to the destination once close. Arrival adds an effect, sets finished, shows text built
 * from the class's string table plus the actor's boundX, and calls the actor's resetSpeed. draw
 * centers the current frame on x and y. The static block fills the string table during class
 * initialization, before any update can read it.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class FollowerSprite extends AnimatedSprite7 {

    private int dx;

    private int dy;
    private int angle;

    private int frame;

    private int targetX;

    private int targetY;

    private int spriteIndex;

    private short speed;

    private short offsetY;

    private short stepX;

    private short stepY;
    private Actor target;
    private boolean reachedX;
    private boolean reachedY;

    private int distX;
    private int distY;

    /**
     * Frame schedule: each of frames 0 to 3 is held for three ticks, so one animation cycle lasts
     * twelve update calls.
     */
    private byte[] frameData = new byte[]{0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3};
    private byte frameIndex;

    static {
        // Registers the class and then builds the string table, so strings is set before any
        // instance runs update.
        Static.regClass(67);
        cinitclone();
    }

    /**
     * Creates follower sprite tracking an actor target.
     */
    public FollowerSprite(int x, int y, Actor target) {
        this.x = x;
        this.y = y;
        this.target = target;
        this.targetX = target.idX;
        this.targetY = target.idY;
        // Sprite sheet index 17 selects the image in GameAssets and its size entries in
        // SpriteAnimation4; speed 12 is scaled by cos and sin and shifted right ten bits in
        // update.
        this.spriteIndex = 458 - 186 ^ 0x101;
        this.speed = (short) (694 - 331 ^ 0x167);
        // Adds 5 to the starting targetY; update replaces targetY with the actor's idY whenever
        // target is set.
        this.targetY += 529 - 456 ^ 0x4c;

        this.offsetY = (short) (170 - 98 ^ 0x49);
    }

    /**
     * Draws current follower animation frame.
     */
    public final void draw(Graphics graphics) {
        if (GameAssets.getImageById(this.spriteIndex) != null) {
            // Frames are stacked vertically: row 1 of SpriteAnimation4.frameData gives the frame
            // height, used both as the source y step and the region height, and row 0 gives the
            // width; anchor 3 centers the region on x and y.
            graphics.drawRegion(GameAssets.getImageById(this.spriteIndex), 408 - 408, this.frame * SpriteAnimation4.frameData[0x109 ^ 0x108][this.spriteIndex], SpriteAnimation4.frameData[0xea ^ 0xea][this.spriteIndex], SpriteAnimation4.frameData[644 - 451 ^ 0xc0][this.spriteIndex], 0x1c6 ^ 0x1c6, this.x,
                    this.y, 447 - 356 ^ 0x58);
        }
    }

    /**
     * Advances the animation frame and moves toward the target; on arrival
     * spawns an effect and shows text above the target.
     */
    public final void update() {
        this.frameIndex += 220 - 219;
        // Wraps after index 11, the last entry of frameData, back to 0.
        if (this.frameIndex > this.frameData.length - (65 - 64)) {
            this.frameIndex = (byte) (725 - 725);
        }
        this.frame = this.frameData[this.frameIndex];
        if (this.target != null) {
            this.targetX = this.target.idX;
            this.targetY = this.target.idY;
        }
        this.dx = (short) (this.targetX - this.x);
        // The aim point is raised by half of offsetY; with offsetY set to 1 in the constructor the
        // shift gives 0, so the sprite aims at targetY itself.
        this.dy = (short) (this.targetY - (this.offsetY >> (419 - 59 ^ 0x169)) - this.y);

        this.angle = MathUtils.atan2(this.dx, this.dy);

        // The step is speed times cos and sin of the angle from MathUtils.atan2, shifted right by
        // ten bits, and is recomputed each tick so the path bends as the target moves.
        this.stepX = (short) (this.speed * MathUtils.cos(this.angle) >> 963 - 953);
        this.stepY = (short) (this.speed * MathUtils.sin(this.angle) >> 446 - 436);
        this.x += this.stepX;
        this.y += this.stepY;
        this.distX = MathUtils.abs(this.x - this.targetX);
        this.distY = MathUtils.abs(this.y - this.targetY);
        // Snaps an axis once the remaining distance falls within one step, so the sprite lands on
        // the target instead of stepping past it; reachedX and reachedY stay true once set.
        if (this.distX <= this.stepX) {
            this.x = (short) this.targetX;
            this.reachedX = (548 - 318 ^ 0xe7) != 0;
        }
        if (this.distY < this.stepY) {
            this.y = (short) this.targetY;
            this.reachedY = (351 - 83 ^ 0x10d) != 0;
        }
        // Arrival needs both axes snapped, or a GameAssets.manhattanApprox distance of 10 or less.
        if (this.reachedX && this.reachedY || GameAssets.manhattanApprox(this.x, this.y, this.targetX, this.targetY) <= (0x6d ^ 0x67)) {
            this.x = this.targetX;
            this.y = this.targetY;

            EffectList.addBack(this.x, this.y, 6 ^ 0x36);
            this.finished = (382 - 238 ^ 0x91) != 0;

            // The table index evaluates to strings[0]; the text is placed 15 pixels above the
            // actor's idY adjusted by shakeStep, with the actor's boundX appended.
            GameCanvas.display.showText(new StringBuffer(strings[387 - 10 ^ 0xc3 ^ (0x21c ^ 0x3a6)]).append(this.target.boundX).toString(), 593 - 383 ^ 0xd2, this.target.idX, this.target.idY + this.target.shakeStep - (433 - 405 ^ 0x13), 808 - 807, 1 - 234 ^ 0xe9);
            this.target.resetSpeed();
        }

        // While still off target on both axes, drops a trail effect 5 pixels above the sprite on
        // every second value of GameCanvas.frameCounter.
        if (this.x != this.targetX && this.y != this.targetY && GameCanvas.frameCounter % (425 - 118 ^ 0x131) == 0) {
            EffectList.addFront(this.x, this.y - (537 - 392 ^ 0x94), 0x7e ^ 0x71);
        }
    }

    /**
     * Returns its argument for 1 through 5 and 0 for anything else.
     */
    private static int pickOffset(int input) {
        switch (input) {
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

    /**
     * Single-entry table filled by cinitclone starting at offset 0.
     */
    private static String strings[];

    /**
     * Decodes obfuscated string buffer into cached string array.
     * Each entry is a length char followed by that many chars.
     */
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        // Each char is XORed with key combined with one of seven masks chosen by position modulo
        // 7; the result is then split into length-prefixed strings stored from offset onward, and
        // a length running past the buffer or more entries than target holds throws.
        char[] chars = encoded.toCharArray();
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
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Initializes the decoded string table.
     */
    public static void cinitclone() {

        strings = new String[1191 - 777 - (1051 - 914) ^ 461 - 185];

        decodeStrings("", (64852 - 35 ^ 0x130) - (0x56 ^ 0xa), strings, (755 - 365 ^ 0x9c) - (566 - 543) ^ (501 - 345 ^ 0x19f));
        "".toCharArray()[363 - 358] ^= 15258 - 410;
        int marker = (0xf1 ^ 0x3994) << (0x387 ^ 0x397) | 0x3cc ^ 0xd3c;
    }

    public static void clears() {
    }

}
