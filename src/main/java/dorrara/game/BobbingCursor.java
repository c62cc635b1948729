/*
 * A Monster subclass that bobs a label image up and down and, after setWaypoints, plays a short
 * icon animation that flies toward the first sprite in a list. update() moves a vertical offset
 * with a velocity and an acceleration that reverses at a bound. After each full swing it holds
 * still for a pause, which counts down only while the cursor is away from its origin. render()
 * draws the icon, the overlays, the label lifted by that offset, and the flying icon while
 * active20 is set. setWaypoints arms that animation, and update clears it after twelve ticks.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BobbingCursor extends Monster {

    /**
     * Velocity and acceleration start at 0 and 1 and pauseTimer at 0, so the first update starts
     * the bob at once.
     */
    private int velocity = 802 - 802;
    private int acceleration = 537 - 309 ^ 229;
    private int pauseTimer = 701 - 325 ^ 376;
    /**
     * The label is lifted by this many pixels in render; across one swing update takes it through
     * 0, 2, 6, 12, 16, 18, 18, 16, 12, 6, 2, 0.
     */
    private int offset;
    /**
     * Direction from this cursor to the first sprite passed to setWaypoints; render uses it for
     * the flying icon.
     */
    private int angle;
    /**
     * Ticks since the flying icon started; it runs from 0 to 11 and is reset to 0 when active20
     * clears.
     */
    private int animTimer;
    /**
     * True while idX equals screenHeight and idY equals originX; while it holds, the pause
     * countdown is frozen. Starts false.
     */
    private boolean atOrigin = (271 - 168 ^ 103) != 0;
    /**
     * Set by setWaypoints and cleared by update after twelve ticks; while it is set, further
     * setWaypoints calls are ignored.
     */
    private boolean active20;
    /**
     * Label row for each level: levels 0, 1, 2 and 3 map to rows 0, 1, 2 and 2, so level must stay
     * within 0 to 3.
     */
    private static byte[] frameTable;
    private static String[] strings;

    static {
        Static.regClass(246);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[(1136 - 213 ^ 436) - (462 - 367 ^ 313) ^ (169 ^ 97)];
        decodeStrings("",
                525 - 245 ^ 498 ^ (37010 - 162 ^ 396),
                strings,
                (915 - 428 ^ 99) - (757 - 388) ^ (138 ^ 153));

        "".toCharArray()[7] ^= 0x11A ^ 0x3002;

        int packed = 18989 << 16 | 31369;

        byte[] table = new byte[4];
        table[1] = (byte) 1;
        table[2] = (byte) 2;
        table[3] = (byte) 2;
        frameTable = table;
    }

    public BobbingCursor() {
        // loaded2 is added to the label's y in render and starts at zero.
        loaded2 = 665 - 665;
    }

    @Override
    public final void render(Graphics graphics) {
        // While imgBack is set, none of this cursor is drawn, but renderWidgets still runs.
        if (!imgBack) {
            // Anchor 3 is HCENTER|VCENTER, which centres the icon on idX, idY.
            graphics.drawImage(Resources.iconA, idX, idY, 3);
            if (imgBar != null) {
                for (int i = 0; i < imgBar.size(); i++) {
                    ((Drawable) imgBar.elementAt(i)).drawAt(graphics, idX, idY);
                }
            }
            // Label frames are 20 by 31 pixels stacked vertically, and row y is frameTable[level]
            // * 31. Level 3 shares row 2 but is drawn with transform 2 (TRANS_MIRROR). y subtracts
            // offset so the bob lifts the label, and anchor 33 is HCENTER|BOTTOM.
            if (Resources.sessionSlots[kind].label != null) {
                graphics.drawRegion(Resources.sessionSlots[kind].label,
                        0,
                        frameTable[level] * (0x338 ^ 0x327),
                        20,
                        697 - 666,
                        level == (387 - 376 ^ 8) ? 0xfb ^ 0xf9 : 0,
                        idX + menu,
                        idY - offset + loaded2 + lives + frameWidth,
                        33);
                if (active20) {
                    // The icon moves out along angle by 10 pixels per 3 ticks; for example,
                    // animTimer 7 gives a distance of 10*2=20, which is scaled by cos or sin and
                    // then shifted right 10 bits. dy is negated because angle was computed with y
                    // flipped.
                    int dx = (709 - 699) * (animTimer / (0x1fa ^ 0x1f9)) * MathUtil.cos(angle) >> 10;
                    int dy = -((399 - 84 ^ 305) * (animTimer / (162 - 151 ^ 8)) * MathUtil.sin(angle)) >> 289 - 279;
                    int x = idX + dx;
                    int y = idY + dy - 25;

                    // Icon frames are 14 by 14, and row y is (11 - animTimer) / 3 * 14: animTimer
                    // 0-2 gives y 42, 3-5 gives 28, 6-8 gives 14 and 9-11 gives 0.
                    graphics.drawRegion(Resources.loadCachedIcon(485 - 452),
                            0,
                            ((0x19F ^ 0x194) - animTimer) / 3 * 14,
                            14,
                            14,
                            0,
                            x,
                            y,
                            3);
                }

                if (imgFrames != null) {
                    for (int i = 0; i < imgFrames.size(); i++) {
                        ((Drawable) imgFrames.elementAt(i)).drawAt(graphics, idX, idY);
                    }
                }
            }
        }
        super.renderWidgets(graphics);
    }

    @Override
    public final void update() {
        super.update();

        // The bob runs only when no pause is pending. Velocity changes by 2 per tick, and
        // acceleration flips once |velocity| exceeds 4, so velocity swings between -6 and 6.
        if (pauseTimer == 0) {
            offset += velocity;

            velocity += acceleration << 1;
            if (MathUtil.abs(velocity) > 550 - 546) {
                acceleration = -acceleration;
            }
            // Velocity 0 with acceleration 1 occurs only when offset is back at 0 after a full
            // swing; the zero at the top of the swing has acceleration -1 and does not pause.
            if (velocity == 0 && acceleration == 1) {
                pauseTimer = 786 - 778;
            }
        }
        // The countdown runs in the same tick the pause is set, so 8 leaves the bob resting for 7
        // more ticks.
        if (pauseTimer > 0 && !atOrigin) {
            pauseTimer -= 1;
        }

        // This is recomputed after the countdown, so the check above always sees the previous
        // tick's position.
        if (idX == screenHeight && idY == originX) {
            atOrigin = (410 - 43 ^ 100) != 0;
        } else {
            atOrigin = false;
        }
        // The counter does not advance while imgBack is set, so the animation's length is counted
        // in visible ticks.
        if (!imgBack && active20) {
            animTimer += 1;
            if (animTimer >= 583 - 571) {
                active20 = (5 ^ 5) != 0;
                animTimer = 0;
            }
        }
    }

    @Override
    public final void returnHome() {
        // returnHome is passed to Monster only when isStunned() is true and no pause is pending;
        // otherwise the call does nothing.
        if (!isStunned()) {
            return;
        }
        if (pauseTimer == 0) {
            super.returnHome();
        }
    }

    public final void setWaypoints(Vector vector, byte extra) {
        // The call is ignored while a previous animation is still running, or when the vector is
        // empty.
        if (active20) {
            return;
        }
        if (vector.size() <= 0) {
            return;
        } else {
            Sprite2 target = (Sprite) vector.elementAt(0);
            active20 = (177 ^ 181) != 0;
            animTimer = 0;
            // Only element 0 sets the direction; its y difference is negated because screen y
            // grows downward.
            angle = MathUtil.angle(target.idX - idX, -(target.idY - idY));
            // Each non-null element has its delay read, is stopped with stopHorizontal, and gets
            // floating text of strings[0] plus that delay, placed 15 pixels above idY +
            // frameWidth.
            for (int i = 0; i < vector.size(); i++) {
                Sprite sprite;
                if ((sprite = (Sprite) vector.elementAt(i)) == null) {
                    continue;
                } else {
                    int delay = sprite.delay;
                    sprite.stopHorizontal();
                    Game3.screen.addFloatingText(new StringBuffer(strings[0]).append(delay).toString(),
                            714 - 492 ^ 222,
                            sprite.idX,
                            sprite.idY + sprite.frameWidth - (661 - 646),
                            497 - 440 ^ 56,
                            -2);
                }
            }
        }
    }

    private static int indexToOffset(int index) {
        switch (index) {
            case 1:
                return 351 - 120 ^ 230;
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

    // XOR-decodes the packed table; each entry is a length char followed by its chars
    private static void decodeStrings(String encoded, int key, String[] target, int start) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            // The mask cycles with period 7 over the position and is combined with key, so the
            // same char decodes differently at different positions.
            switch (index % 7) {
                case 0:
                    mask = 38835 - 18 ^ 24;
                    break;
                case 1:
                    mask = 0x3DA ^ 1528;
                    break;
                case 2:
                    mask = 44453 - 22 ^ 99;
                    break;
                case 3:
                    mask = 312;
                    break;
                case 4:
                    mask = 0x174 ^ 23726;
                    break;
                case 5:
                    mask = 0x2C8 ^ 10002;
                    break;
                default:
                    mask = 0x2DE ^ 65201;
                    break;
            }
            chars[index] ^= key ^ mask;
        }
        // Slot grows by one per length-prefixed entry, so target needs room for every entry from
        // start onward.
        for (int index = 0, slot = start; index < chars.length; slot += 1) {
            char len = chars[index];
            index++;
            target[slot] = new String(chars, index, len).intern();
            index += len;
        }
    }

    public static void clears() {
    }
}
