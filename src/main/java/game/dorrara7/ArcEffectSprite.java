/*
 * Moves a projectile-style effect from a start point to a target sprite along straight-line
 * waypoints, then plays its impact there. spawn must run before draw or tick, because it builds
 * the xs/ys path and picks the image row and transform from the direction of travel. Each tick
 * advances one waypoint. On the last waypoint, tick shows the power and state text, updates the
 * target, queues follow-up effects chosen by kind and state, and sets finished.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ArcEffectSprite extends Effect {
    /**
     * Follow-up animation id created on impact; -1 means none.
     */
    public byte mode = -1;
    private int kind;
    private int power;
    private int frameIndex;
    private int[] xs;
    private int[] ys;
    /**
     * Chooses the label shown on impact and the target's reaction: 0 and 2 reset a grounded
     * Monster, and 1 skips all impact effects.
     */
    private byte state;
    private int angleIndex;
    private byte frameTick;
    /**
     * Row index into the sprite sheet, taken from frameYs for the current direction.
     */
    private int frameX;
    /**
     * Passed as the drawRegion transform argument, taken from frameWidths for the current
     * direction.
     */
    private int frameW;
    private Sprite target;

    public ArcEffectSprite(int kind) {
        this.kind = kind;
    }

    public final void setStage(int stageId) {
    }

    public final void draw(Graphics g) {
        Image img = Resources.getTileImage(kind);
        if (img == null) return;
        // kinds 18 and 16 cycle through frames; the others use the direction row and transform
        if (kind == 18 || kind == 16) {
            // frameTable[0][kind] and frameTable[1][kind] give the frame width and height; anchor
            // 3 (HCENTER|VCENTER) centres the frame on the current waypoint.
            g.drawRegion(img, 0, frameTick * frameTable[1][kind], frameTable[0][kind], frameTable[1][kind], 0, xs[frameIndex], ys[frameIndex], 3);
        } else
            g.drawRegion(img, 0, frameX * frameTable[1][kind], frameTable[0][kind], frameTable[1][kind], frameW, xs[frameIndex], ys[frameIndex], 3);
    }

    public final void spawn(int effectId,
                            int startX,
                            int startY,
                            int power,
                            byte state,
                            Sprite attacker,
                            Sprite target) {
        this.state = state;
        this.target = target;
        this.power = power;
        int dx = 0;
        int dy = 0;
        dx = target.idX - startX;
        dy = target.idY + target.H - startY;
        // Ids 7 and 8 aim at points offset from the target's foot point (idY + H): 10 to the right
        // for 7, and 10 to the left and 10 up for 8.
        if (effectId == 7) {
            dx = target.idX + 10 - startX;
            dy = target.idY + target.H - startY;
        } else if (effectId == 8) {
            dx = target.idX - 10 - startX;
            dy = target.idY - 10 + target.H - startY;
        }
        // Uses one waypoint per 20 pixels of Manhattan distance, with a minimum of 2. For example,
        // dx=60 and dy=-40 give 5 steps, and waypoint 1 lies at (startX+12, startY-8).
        int steps = (GameWorld.abs(dx) + GameWorld.abs(dy)) / 20;
        if (steps < 2) steps = 2;
        xs = new int[steps];
        ys = new int[steps];
        // Starts at 1, so slot 0 keeps the default 0 of a new int array.
        for (int i = 1; i < steps; i++) {
            xs[i] = startX + (i * dx) / steps;
            ys[i] = startY + (i * dy) / steps;
        }
        // dy is negated because screen y grows downward.
        int angle = GeometryUtil.atan2Deg(dx, -dy);
        angleIndex = angleIndexFor(angle);
        frameX = frameYs[angleIndex];
        frameW = frameWidths[angleIndex];
    }

    /**
     * Returns the first i whose inclusive band [t[i], t[i+1]] holds the angle, so a boundary value
     * such as 15 yields 0 and 100 yields 4. Band 16 (345..370) wraps to 0, and angles outside
     * every band also give 0, so the result is always between 0 and 15.
     */
    public static int angleIndexFor(int angle) {
        for (int i = 0; i < angleThresholds.length - 1; i++) {
            if (angle >= angleThresholds[i] && angle <= angleThresholds[i + 1]) {
                if (i >= 16) return 0;
                return i;
            }
        }
        return 0;
    }

    public final void tick() {
        if (kind == 18)
            frameTick = (byte) ((frameTick + 1) % 4);
        frameIndex++;
        // Clamped so the index stops at the waypoint count, which is the point that triggers the
        // impact block.
        if (frameIndex >= xs.length) frameIndex = xs.length;
        if (frameIndex == xs.length) {
            // A power of 0 or 2000000 suppresses the number popup.
            if (power != 0 && power != 2000000)
                GameState.display.addText(strings[0] + power, 0, target.idX,
                        target.idY + target.H - 15, 1, -2);
            // The bounds check keeps the state within TextHelper.labels.
            if (state != 0 && state < TextHelper.labels.length)
                GameState.display.addText(TextHelper.labels[state], 0, target.idX,
                        target.idY + target.H - 15, 2, -2);
            target.frameTick = 2;
            // Grounded targets are cast to Monster, so a grounded target must be a Monster.
            if (target.grounded == 1) {
                if (state == 0) {
                    ((Monster) target).resetJump();
                    EffectList.addBackEffect(target.idX, target.idY + target.H - 10, 11);
                } else if (state == 2) {
                    ((Monster) target).resetMotion();
                    EffectList.addBackEffect(target.idX, target.idY + target.H - 10, 12);
                }
            }
            if (state != 1) {
                if (kind == 1)
                    EffectList.addBackEffect(target.idX, target.idY + target.H - 10, 9);
                if (kind == 2) {
                    // Kind 2 queues four type-16 effects: two 10 pixels to each side at foot
                    // level, and two stacked 10 pixels higher.
                    EffectList.addBackEffect(target.idX - 10, target.idY + target.H, 16);

                    EffectList.addBackEffect(target.idX + 10, target.idY + target.H, 16);
                    EffectList.addBackEffect(target.idX, target.idY + target.H - 10, 16);
                    EffectList.addBackEffect(target.idX, target.idY + target.H - 10, 16);

                }
                if (kind == 5)
                    EffectList.addBackEffect(target.idX, target.idY + target.H - 10, 30);
                if (kind == 7) {
                    // The same explosion object goes into both the back and front lists.
                    ExplosionEffect ex = new ExplosionEffect(target.idX, target.idY + target.H, frameW);
                    EffectList.backEffects.addElement(ex);
                    EffectList.frontEffects.addElement(ex);
                }
                if (kind == 8)
                    EffectList.addBackEffect(target.idX, target.idY + target.H - 10, 11);
                if (kind == 13)
                    EffectList.addBackEffect(target.idX, target.idY + target.H - 10, 50);
                if (kind == 18)
                    EffectList.addBackEffect(target.idX, target.idY + target.H - 10, 50);
                if (mode != -1) {
                    // Placed at the vertical midpoint of the target's body; mode 30 runs with
                    // delay 0 and every other mode with delay 1.
                    AnimatedSprite3 anim = new AnimatedSprite3(target.idX, target.idY - target.bodyHeight / 2, mode);
                    anim.delay = (mode == 30) ? (byte) 0 : (byte) 1;
                    EffectList.backEffects.addElement(anim);
                }
            }
            finished = true;
        }
    }

    /**
     * Maps 1 to 5 to themselves and any other value to 0.
     */
    private static int caseValue(int i) {
        switch (i) {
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

    private static String[] strings;

    static {
        // The class registers itself and then fills its static tables on load.
        Static.regClass(313);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 53535, strings, 0);
        "".toCharArray()[17] ^= 17202;
        int i = 14596 << 16 | 11564;
        // Pairs of adjacent entries form the 17 angle bands that angleIndexFor scans.
        angleThresholds = new int[] {
                0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370
        };
        // Row 0 holds frame widths and row 1 frame heights, with one column per kind.
        frameTable = new byte[][] {
                {16, 24, 36, 24, 24, 36, 17, 28, 28, 73, 32, 14, 21, 56, 56, 42, 46, 24, 29, 32},
                {16, 24, 36, 24, 24, 36, 17, 28, 28, 73, 32, 13, 16, 54, 54, 41, 50, 24, 28, 32}
        };
        frameWidths = new int[] {0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
        frameYs = new byte[] {
                0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0
        };
    }

    // Unmasks one literal and splits it into length-prefixed strings.
    private static void decodeStrings(String s, int mask, String[] out, int start) {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int k;
            // The XOR key cycles every 7 characters.
            switch (i % 7) {
                case 0:
                    k = 5990;
                    break;
                case 1:
                    k = 65186;
                    break;
                case 2:
                    k = 64602;
                    break;
                case 3:
                    k = 7710;
                    break;
                case 4:
                    k = 23147;
                    break;
                case 5:
                    k = 9367;
                    break;
                default:
                    k = 16622;
                    break;
            }
            cs[i] ^= mask ^ k;
        }
        int pos = 0;
        int index = start;
        while (pos < cs.length) {
            // Each record starts with one length character followed by that many characters; out
            // needs a slot for every record from start.
            char len = cs[pos];
            pos++;
            out[index] = new String(cs, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void clears() {
    }

    private static int[] angleThresholds;
    public static int[] frameWidths;
    public static byte[] frameYs;
    public static byte[][] frameTable;
}
