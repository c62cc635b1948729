/*
 * Moves a projectile-like effect. The constructor fixes an origin and may place a hit effect and
 * text on the target. Each update recomputes the point from angle and speed around that origin.
 * Mode 0 bends its angle toward a spinning heading and leaves a trail, while other modes fly
 * straight and swap between two sprite frames that render draws. When update finds the point
 * outside the padded camera view, it removes the object from the display's effects and from the
 * bullet list.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedEffect extends Effect {
    /**
     * Zero selects the curving, trail-leaving path in update and makes render draw nothing; any
     * other value flies straight and is drawn.
     */
    private int mode;
    private int drawX;
    private int drawY;
    /**
     * Current travel direction fed to MathUtils.cos and sin, wrapped back by 360 in mode 0 once it
     * passes 360.
     */
    private int angle;
    /**
     * Distance from the origin along angle; it grows by phase every update, so the point keeps
     * moving outward.
     */
    private int speed;
    private int offsetX;
    private int offsetY;
    /**
     * Per-update speed increase, starting at 0: in mode 0 it rises by 2 up to 16, in other modes
     * by 8 up to 24.
     */
    private int phase;
    /**
     * Target direction for mode 0; starts equal to angle and turns 30 per update while angle
     * follows at 10 per update.
     */
    private int heading;
    /**
     * Row of the sprite strip that render draws, toggled between 0 and 1.
     */
    private int frameIndex;
    private static String[] stringTable;

    static {
        Static.regClass(235);
        cinitclone();
    }

    public AnimatedEffect(int angle, int speed, Actor source, Actor target, int mode, int baseX, int baseY,
            int offsetX, int offsetY, boolean withText) {
        int[] values = new int[424 - 418];
        values[317 - 316] = 0x263 ^ 0x261;
        values[0x17d ^ 0x17f] = 0x2c8 ^ 0x2c9;
        values[0x376 ^ 0x375] = 306 - 303;
        values[301 - 296 ^ 1] = 242 - 163 ^ 0x48;
        values[0xa4 ^ 0xa1] = 266 - 262;
        this.angle = angle;
        this.speed = speed;
        // With a source actor, the origin is its position relative to baseX and baseY; without
        // one, the given offsets are used as they are.
        if (source != null) {
            this.offsetX = source.idX - baseX;
            this.offsetY = source.idY - baseY;
        } else {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
        this.mode = mode;
        // Needs both withText and a target: effect 11 goes 10 above the target's shaken position
        // and the text 15 above it, with stringTable[0] placed before target.boundX.
        if (withText && target != null) {
            target.resetSpeed();
            EffectList.addBack(target.idX, target.idY + target.shakeStep - (0x36d ^ 0x367), 449 - 15 ^ 0x1b9);
            Game3.display.addText(
                    new StringBuffer(stringTable[(413 - 404 ^ 0x10) - (607 - 200 ^ 0x18e)]).append(target.boundX)
                            .toString(),
                    101 - 101, target.idX, target.idY + target.shakeStep - (0x271 ^ 0x27e), 0x1e4 ^ 0x1e5, 802 - 804);
        }
        heading = angle;
    }

    public final void render(Graphics graphics) {
        try {
            Image image;
            // The assignment inside the condition loads slot image 34 only for non-zero modes; a
            // missing image skips the draw.
            if (mode == 0 || (image = Resources.getSlotImage(353 - 319)) == null) {
                return;
            }
            // Frames are 24x15 regions stacked down the left edge of the image, so frameIndex 1
            // reads from y 15; anchor 3 centres the region on drawX, drawY.
            graphics.drawRegion(image, 774 - 474 ^ 0x12c, frameIndex * (569 - 554), 855 - 472 ^ 0x167,
                    481 - 279 ^ 0xc5, 716 - 716, drawX, drawY, 184 - 181);
        } catch (Exception exception) {
        }
    }

    public final void start(int angle, int speed, int baseX, int baseY, byte mode, Actor source, Actor target) {
    }

    public final void setState(int state) {
    }

    public final void update() {
        // Position is the origin plus the trig value times speed, divided by 1024 on both axes.
        drawX = offsetX + MathUtils.cos(angle) * speed / (1205 - 181);
        drawY = offsetY + MathUtils.sin(angle) * speed / (1542 - 342 ^ 0xb0);
        if (mode == 0) {
            // Heading turns 30 per update and wraps past 360; e.g. 350 becomes 380, then 20.
            heading += 191 - 23 ^ 0xb6;
            if (heading > (0x29d ^ 0x3f5)) {
                heading -= 441 - 81;
            }
            // Angle steps 10 toward heading only while the two differ, which bends the path; it
            // wraps past 360 the same way.
            if (angle != heading) {
                angle += 0x2ce ^ 0x2c4;
                if (angle > (0xc8 ^ 0x1a0)) {
                    angle -= 975 - 615;
                }
            }
            if (phase < 254 - 239) {
                phase += 628 - 626;
            }
            // Leaves effect 33 at the new point every update as a trail.
            EffectList.addBack(drawX, drawY, 0xdf ^ 0xfe);
        } else {
            if (phase < (0x37d ^ 0x365)) {
                phase += 0x2a2 ^ 0x2aa;
            }
            // Every fourth frame the strip row flips from 0 to 1 or from 1 to 0.
            if (Game3.frameCount % (0x2ee ^ 0x2ea) == 0) {
                if (frameIndex < 656 - 655) {
                    frameIndex += 460 - 449 ^ 0xa;
                } else {
                    frameIndex = 250 - 250;
                }
            }
        }
        // Speed grows after the position is computed, so the next update lands farther out; e.g.
        // in mode 0 the steps add 2, 4, 6 and so on until phase holds at 16.
        speed += phase;
        // Drop the effect once it leaves the visible area plus a margin
        if (drawX < GameScreen2.cameraX2 - Game3.screenWidth / (538 - 473 ^ 0x43)
                || drawX > GameScreen2.cameraX2 + Game3.screenWidth + Game3.screenWidth / (792 - 790)
                || drawY < GameScreen2.cameraY3 - Game3.screenHeight / (852 - 850)
                || drawY > GameScreen2.cameraY3 + Game3.screenHeight + Game3.screenHeight / (95 - 93)) {
            // The margin is half the screen width or height on each side; the object may sit in
            // the effects list, the bullets list or both, so each is checked and cleared.
            if (Game3.display.effects.contains(this)) {
                Game3.display.effects.removeElement(this);
            }
            if (GameScreen2.bullets.contains(this)) {
                GameScreen2.bullets.removeElement(this);
            }
        }
    }

    // Unused selector table
    private static int mapCaseValue(int selector) {
        switch (selector) {
            case 1:
                return 644 - 287 ^ 0x164;
            case 2:
                return 0x186 ^ 0x184;
            case 3:
                return 0x159 ^ 0x15a;
            case 4:
                return 0xba ^ 0xbe;
            case 5:
                return 599 - 594;
            default:
                return 71 - 71;
        }
    }

    // XOR-decodes the packed text and splits it into length-prefixed strings stored from out[start]
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        char[] chars = encoded.toCharArray();
        for (int idx = 674 - 674; idx < chars.length; idx++) {
            int code;
            // The XOR mask repeats every 7 characters, and each position in that cycle combines
            // key with its own constant.
            switch (idx % (359 - 352)) {
                case 0:
                    code = 0x139 ^ 0xa6c6;
                    break;
                case 1:
                    code = 5677 - 103 ^ 0x1e9;
                    break;
                case 2:
                    code = 0x272 ^ 0x6c02;
                    break;
                case 3:
                    code = 33777 - 477;
                    break;
                case 4:
                    code = 0x18d ^ 0xf404;
                    break;
                case 5:
                    code = 45535 - 78 ^ 0x15;
                    break;
                default:
                    code = 2852 - 363 ^ 0x78;
                    break;
            }
            chars[idx] = (char) (chars[idx] ^ (key ^ code));
        }
        // Parsing starts at the first character: a length char, then that many chars become one
        // interned string, and the next string goes into the next slot.
        int idx = 494 - 339 ^ 0x9b;
        int code = start;
        while (idx < chars.length) {
            char len = chars[idx];
            idx++;
            out[code] = new String(chars, idx, len).intern();
            idx += len;
            code++;
        }
    }

    public static void clears() {
    }

    public static void cinitclone() {
        // stringTable gets one slot, and decodeStrings writes from slot 0, which the constructor
        // reads for its text.
        stringTable = new String[(1318 - 331 ^ 0x17a) - (148 - 17 ^ 0x30) ^ (0x38c ^ 0x263)];
        decodeStrings("", 668 - 284 ^ 22244 - 236, stringTable, 0x356 ^ 0x153 ^ (892 - 77 ^ 0x12a));
        "".toCharArray()[831 - 378 ^ 0x1c3] = (char) ("".toCharArray()[831 - 378 ^ 0x1c3]
                ^ (0x2f5 ^ 0x9ba));
        int value = (0x4f ^ 0x5629) << 27 - 11 | 24023 - 69;
    }
}
