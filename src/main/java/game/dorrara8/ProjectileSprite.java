/*
 * Animates a projectile in two stages. After an optional delay countdown, a sprite rises from 30
 * below the given y (screen y grows downward) to 60 above it. After a short pause, a second frame
 * steps along a precomputed straight trail of points to the target. update() drives the timers and
 * stage flags, and draw() renders whichever stage those fields select. When the trail runs out, an
 * impact effect is added at the target, finished is set, and a popup may show the owner's boundX
 * after a table string.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ProjectileSprite extends AnimatedSprite7 {
    /**
     * Evenly spaced points from the apex (x, groundY) toward the target; the step field picks the
     * one drawn.
     */
    private int[] trailX;
    private int[] trailY;
    private int stepX;
    private int stepY;
    /**
     * The y at which rising stops, 60 above the y given to the constructor.
     */
    private int groundY;
    private int step;
    /**
     * Ticks counted once the sprite is at groundY; it stops at 7 and gates the effect at 2, landed
     * at 6 and trail advance after 6.
     */
    private int age;
    private int targetX;
    private int targetY;
    private int frameIndex;
    private byte animX;
    private byte animY;
    private boolean landed;
    /**
     * Ticks to wait; update decrements it first, so a delay of n starts motion on update n + 1,
     * and draw shows nothing until it is negative.
     */
    private int delay;
    private short imageId;
    private Actor owner = null;

    public ProjectileSprite(int x, int y, int targetX, int targetY, Actor owner, int delay) {
        this.owner = owner;
        this.x = x;
        this.y = y + 30;
        this.targetX = targetX;
        this.targetY = targetY;
        this.frameIndex = 15;
        this.groundY = y - 60;
        this.delay = delay;
        this.stepX = this.targetX - this.x;
        this.stepY = this.targetY - this.groundY;
        int steps;
        // The point count is the Manhattan distance divided by 20, at least 2; for example stepX
        // 100 and stepY -150 give 250 / 20 = 12 points.
        if ((steps = (Math.abs(this.stepX) + Math.abs(this.stepY)) / 20) < 2) {
            steps = 2;
        }
        this.trailX = new int[steps];
        this.trailY = new int[steps];
        for (int k = 0; k < steps; k++) {
            // Multiplying before dividing keeps rounding under one unit per point; k stops at
            // steps - 1, so the last point falls one step short until it is set to the target at
            // the end.
            this.trailX[k] = this.x + k * this.stepX / steps;
            this.trailY[k] = this.groundY + k * this.stepY / steps;
        }
        this.imageId = 55;
    }

    public final void draw(Graphics graphics) {
        if (this.delay < 0) {
            Image image;
            // The rising sprite shows only while y is still below groundY on screen; animY picks
            // the top or bottom half of the slot image, drawn centred on (x, y).
            if (this.y > this.groundY && (image = Resources.getSlotImage(this.imageId)) != null) {
                graphics.drawRegion(image, 0, this.animY * image.getHeight() / 2, image.getWidth(),
                        image.getHeight() / 2, 0, this.x, this.y, 3);
            }
            Image trailImage;
            // Once landed, frame animX of the trail image is drawn centred on the current trail
            // point, using frameData[0] and frameData[1] for that image id as the frame width and
            // height in a vertical strip.
            if (this.landed && (trailImage = Resources.getImageById(this.frameIndex)) != null) {
                graphics.drawRegion(trailImage, 0, this.animX * SpriteAnimation4.frameData[1][this.frameIndex],
                        SpriteAnimation4.frameData[0][this.frameIndex],
                        SpriteAnimation4.frameData[1][this.frameIndex], 0,
                        this.trailX[this.step], this.trailY[this.step], 3);
            }
        }
    }

    public final void update() {
        // animX cycles 0, 1, 2 and animY cycles 0, 1 on every tick, including during the delay.
        this.animX = (byte) ((this.animX + 1) % 3);
        this.animY = (byte) ((this.animY + 1) % 2);
        if (this.delay >= 0) {
            this.delay--;
        }
        if (this.delay < 0) {
            // The sprite rises 10 per tick; the gap from y + 30 to y - 60 is 90, so it reaches
            // groundY on the ninth moving tick.
            if (this.y > this.groundY) {
                this.y -= 10;
            }
            // The age <= 6 guard lets age reach 7 and stop, so the age == 2 effect is added on
            // exactly one tick.
            if (this.y <= this.groundY && this.age <= 6) {
                this.age += 1;
            }
            if (this.age == 2) {
                EffectList.addBack(this.x, this.y, 54);
            }
            // Setting landed at age 6 starts trail drawing at step 0, one tick before the trail
            // starts advancing.
            if (this.age >= 6 && !this.landed) {
                this.landed = true;
            }
            // Advances one trail point per tick once age passes 6.
            if (this.age > 6 && this.step < this.trailX.length) {
                this.step++;
            }
            // Running off the end clamps step to the last index and snaps that point to the exact
            // target, so draw's index stays in range.
            if (this.step >= this.trailX.length) {
                this.step = this.trailX.length - 1;
                this.trailX[this.step] = this.targetX;
                this.trailY[this.step] = this.targetY;
                EffectList.addFront(this.targetX, this.targetY, 53);
                this.finished = true;
                // The popup shows only with an owner whose boundX is neither 0 nor 2000000; its
                // text is the first table string plus boundX, placed above the owner and offset by
                // its shakeStep.
                if (this.owner != null && this.owner.boundX != 0 && this.owner.boundX != 2000000) {
                    Game3.display.addPopupText(new StringBuffer(
                            lookupStrings[0]).append(this.owner.boundX)
                            .toString(),
                            0, this.owner.idX,
                            this.owner.idY + this.owner.shakeStep - 15,
                            1,
                            -2);
                }
            }
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int stepFactor(int index) {
        switch (index) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5:
                return 5;
        }
        return 0;
    }

    /**
     * Filled by cinitclone from the static block; update reads index 0 for the popup prefix.
     */
    private static String[] lookupStrings;
    static {
        // Runs on class load, so the string table exists before any update can format a popup.
        Static.regClass(124);
        cinitclone();
    }

    // Decodes the XOR-masked, length-prefixed string table into table[base..]
    private static void decodeStrings(String s, int key, String[] table,
            int base) {
        // Each char is XORed with key ^ a mask picked by i % 7; the result is read as a length
        // char followed by that many chars, so decoded [2,'a','b',1,'c'] would fill two slots with
        // "ab" and "c".
        char[] data = s.toCharArray();
        for (int i = 0; i < data.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 4195;
                    break;
                }
                case 1: {
                    mask = 60881;
                    break;
                }
                case 2: {
                    mask = 1257;
                    break;
                }
                case 3: {
                    mask = 9192;
                    break;
                }
                case 4: {
                    mask = 6004;
                    break;
                }
                case 5: {
                    mask = 6710;
                    break;
                }
                default: {
                    mask = 13214;
                    break;
                }
            }
            data[i] = (char) (data[i] ^ (key ^ mask));
        }
        int pos = 0;
        int idx = base;
        // The table must have a slot for every run, or indexing past its end throws.
        while (pos < data.length) {
            int len = data[pos++];
            table[idx] = new String(data, pos, len).intern();
            pos += len;
            idx++;
        }
    }

    public static void cinitclone() {
        // One slot, for the single index that update reads.
        lookupStrings = new String[1];
        decodeStrings("", 11399, lookupStrings, 0);
        "".toCharArray()[18] ^= 10004;
        int i = 0x2635 << 16 | 0x1E48;
    }

    public static void clears() {

    }
}
