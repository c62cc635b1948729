/*
 * Animated effect that first rises from below a target point, then moves a frame along a
 * precomputed line of points to a launch point. The constructor fills the point arrays. Each call
 * to update advances the delay, the rise, a timer and the path index, and draw paints from those
 * same fields. Nothing is drawn until the delay has run out. At the end of the path the effect
 * adds an effect at the launch point, marks itself finished and may show a number near the target
 * sprite.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Projectile3 extends AnimatedSprite6 {
    private Sprite target39 = null;

    private int[] xPoints;
    private int[] yPoints;
    private int startX, startY;
    private int dx, dy;
    private int index;
    private int timer;
    private int targetY;
    private byte phaseA, phaseB;

    private short imageIndex;
    private int frame52;
    private int delay42;
    private boolean started;

    private static String[] strings;

    static {
        // Registering and filling the one-entry table here makes the number prefix used by update
        // available before any instance exists.
        Static.regClass(124);
        cinitclone();
    }

    public Projectile3(int targetX, int targetY, int launchX, int launchY, Sprite target, int delay) {
        this.target39 = target;
        this.posX = targetX;
        // The rising image starts 30 pixels below the target point and stops 60 pixels above it, a
        // climb of 90 pixels at 10 per update, which takes 9 updates.
        this.posY = targetY + 30;
        this.startX = launchX;
        this.startY = launchY;
        this.frame52 = 15;
        this.targetY = targetY - 60;
        this.delay42 = delay;

        this.dx = startX - posX;
        this.dy = startY - this.targetY;

        // There is one path point per 20 pixels of Manhattan distance, with a minimum of 2; for
        // example, dx 100 and dy -70 give 170 / 20 = 8 points.
        int steps = (Math.abs(this.dx) + Math.abs(this.dy)) / 20;
        if (steps < 2) {
            steps = 2;
        }
        xPoints = new int[steps];
        yPoints = new int[steps];

        // Points run from the target point at i = 0 toward the launch point but stop one step
        // short of it, because i never reaches steps; update writes the exact launch point into
        // the last slot when the path ends.
        for (int i = 0; i < steps; i++) {
            xPoints[i] = posX + this.dx * i / steps;
            yPoints[i] = this.targetY + this.dy * i / steps;
        }

        this.imageIndex = 55;
    }

    public final void draw(Graphics g) {
        if (delay42 < 0) {
            Image img;
            // The rising image is painted only while it is still below its stop height, using one
            // of two half-height bands of the image chosen by phaseB.
            if (posY > targetY) {
                img = GameResources.getEffectImage(imageIndex);
                if (img != null) {
                    g.drawRegion(
                        img,
                        0,
                        phaseB * img.getHeight() / 2,
                        img.getWidth(),
                        img.getHeight() / 2,
                        0,
                        posX,
                        posY,
                        3
                    );
                }
            }
            if (started) {
                img = GameResources.getFrameImage(frame52);
                if (img != null) {
                    // Row 0 of frameTable gives this frame's width and row 1 its height; phaseA
                    // picks one of three frames stacked vertically.
                    g.drawRegion(
                        img,
                        0,
                        phaseA * SpriteAnimation3.frameTable[1][frame52],
                        SpriteAnimation3.frameTable[0][frame52],
                        SpriteAnimation3.frameTable[1][frame52],
                        0,
                        xPoints[index],
                        yPoints[index],
                        3
                    );
                }
            }
        }
    }

    public final void update() {
        // phaseA cycles through 0 to 2 and phaseB through 0 to 1 on every update, including
        // updates during the delay.
        phaseA = (byte) ((phaseA + 1) % 3);
        phaseB = (byte) ((phaseB + 1) % 2);

        // The delay counts down to -1 and the rest of update waits for it; for example, a delay of
        // 2 skips two updates, and the effect starts on the third.
        if (delay42 >= 0) delay42--;

        if (delay42 < 0) {
            if (posY > targetY) posY -= 10;
            // The timer starts only after the rise stops and climbs to at most 7. Timer 2 adds one
            // front effect, timer 6 starts the travelling frame, and the path index advances from
            // timer 7 onward.
            if (posY <= targetY && timer <= 6)
                timer += 1;
            if (timer == 2)
                EffectList.addFront(posX, posY, 54);

            if (timer >= 6 && !started) started = true;

            if (timer > 6 && index < xPoints.length) index++;

            // When the index runs past the end, it is pinned to the last slot, which is
            // overwritten with the exact launch point so that the final frame lands there.
            if (index >= xPoints.length) {
                index = xPoints.length - 1;
                xPoints[index] = startX;
                yPoints[index] = startY;
                EffectList.addBack(startX, startY, 53);
                finished = true;

                // The number is shown only when a target exists and its mapX is neither 0 nor
                // 2000000. It is placed at the target's idX, at idY plus frameWidth minus 15.
                if (target39 != null
                    && target39.mapX != 0
                    && target39.mapX != 2000000) {
                    Game.display.showText(
                        new StringBuffer(strings[0]).append(target39.mapX).toString(),
                        0,
                        target39.idX,
                        target39.idY + target39.frameWidth - 15,
                        1,
                        -2
                    );
                }
            }
        }
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int indexFor(int value) {
        switch (value) {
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

    // XOR-decodes a packed run of length-prefixed strings into the table
    private static void decodeStrings(String packed, int key, String[] table, int start) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 4195;
                    break;
                case 1:
                    mask = 60881;
                    break;
                case 2:
                    mask = 1257;
                    break;
                case 3:
                    mask = 9192;
                    break;
                case 4:
                    mask = 6004;
                    break;
                case 5:
                    mask = 6710;
                    break;
                default:
                    mask = 13214;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = start;
        // Each entry is a length character followed by that many characters, written to
        // consecutive slots starting at start.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 11399, strings, 0);
        "".toCharArray()[18] ^= 10004;
        int mask = 0x26351E48;
    }

    public static void clears() {}
}
