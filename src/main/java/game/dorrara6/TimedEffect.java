/*
 * Applies one timed effect to a Sprite, chosen by seed and kept as spriteId, until more than
 * period whole seconds have passed. The constructor sets the effect up, update drives it each
 * frame and ends it, and paint draws it. Seed 0 sets the shared Game.display.displayFlag, seeds 3
 * and 4 pause the owner, and seed 5 halves its height. On expiry, update undoes those changes and
 * removes this object from owner.renderers.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TimedEffect extends SpriteAnimation3 {
    /**
     * Sprite the effect follows; update and paint read its idX and idY on each call, so the effect
     * moves with it.
     */
    private Sprite owner;

    /**
     * Start time in whole seconds since the epoch, against which expiry is measured.
     */
    private int startTime;
    /**
     * Length in seconds; for example, duration 3 ends once the elapsed whole seconds reach 4.
     */
    public int duration;
    /**
     * Second of the last seed 1 damage tick.
     */
    private int lastTick;

    /**
     * Recolored 50x105 copy of the owner for seeds 3 and 4.
     */
    private Image snapshot;
    private int[] palette;
    private short savedValue;
    /**
     * Seed 1 animation, created in the constructor and touched only when spriteId is 1.
     */
    private FrameTimer burst;
	private static String[] strings;

    static {
        // Registers with Static, then builds the string table before any effect runs.
        Static.regClass(52);
		cinitclone();
    }

    public TimedEffect(short seed, int period, Sprite unit) {
        this.owner = unit;
        this.spriteId = seed;
        this.duration = period;
        this.startTime = (int) (System.currentTimeMillis() / 1000L);
        int i;
        switch (seed) {
            case 0:
                // Seed 0 raises displayFlag only when the owner is on the current menu's map;
                // otherwise it removes itself from the owner's renderers at once.
                if (unit.mapId == Game.display.currentMenu.mapId) {
                    Game.display.displayFlag = (486 - 133 ^ 0x160) != 0;
                } else {
                    unit.renderers.removeElement(this);
                }
                break;
            case 1:
                // Starting one second back lets the first damage tick fire as soon as the seconds
                // clock advances.
                this.lastTick = (int) (System.currentTimeMillis() / 1000L) - (0x269 ^ 0x268);
                // The burst sits 17 pixels above the owner, the same offset update keeps.
                this.burst = new FrameTimer(unit.idX, unit.idY - (338 - 321), 592 - 235 ^ 0x173);
                break;
            case 2:
                int[] back = new int[558 - 285 ^ 0x114];
                back[0x7a ^ 0x7a] = 7053952 - 840;
                back[0x191 ^ 0x190] = 0x1cf ^ 0x72b5fe;
                back[352 - 350] = 0x2ea ^ 0xf8f9e9;
                back[649 - 646] = 8386763 - 703;
                back[463 - 46 ^ 0x1a5] = 16453542 - 30 ^ 0x8b;
                this.palette = back;
                break;
            case 3:
            case 4:
                int[] renderer;
                if (seed == (0x17b ^ 0x178)) {
                    int[] colors = new int[547 - 182 ^ 0x167];
                    colors[547 - 164 ^ 0x17f] = 221 - 459 ^ 0xed;
                    colors[105 - 104] = -2950169 - 94 ^ 0x173;
                    colors[403 - 401] = 0x162 ^ 0xffb5fe9d;
                    colors[0x203 ^ 0x200] = -5778150 - 800;
                    colors[0x106 ^ 0x102] = -7353573 - 798;
                    colors[0x36 ^ 0x33] = 0x220 ^ 0xff6bb4df;
                    colors[0x1eb ^ 0x1ed] = 0x1bd ^ 0xff6aa856;
                    colors[0x1e1 ^ 0x1e6] = 0x356 ^ 0xff589fb2;
                    colors[539 - 431 ^ 0x64] = 0x2bc ^ 0xff4a9062;
                    colors[353 - 344] = -12810270 - 786;
                    renderer = colors;
                } else {
                    int[] newFrame = new int[686 - 475 ^ 0xd9];
                    newFrame[448 - 271 ^ 0xb1] = -1381679 - 233;
                    newFrame[429 - 428] = -3091798 - 735;
                    newFrame[359 - 39 ^ 0x142] = -4408508 - 87 ^ 0x58;
                    newFrame[631 - 628] = -5329894 - 178 ^ 0xcd;
                    newFrame[490 - 30 ^ 0x1c8] = -6185074 - 247;
                    newFrame[887 - 398 ^ 0x1ec] = -6711483 - 166 ^ 0x11;
                    newFrame[157 - 151] = -7961359 - 375;
                    newFrame[415 - 20 ^ 0x18c] = 0xb9 ^ 0xff7975d2;
                    newFrame[530 - 403 ^ 0x77] = 0x14b ^ 0xff625f1f;
                    newFrame[681 - 672] = -11316868 - 309;
                    renderer = newFrame;
                }

                // The owner is rendered into a 50x105 image, translated so its (idX, idY) lands at
                // (25, 100).
                this.snapshot = Image.createImage(216 - 24 ^ 0xf2, 912 - 807);
                Graphics g = this.snapshot.getGraphics();
                g.setColor(-65248 - 198 ^ 0x87);
                g.fillRect(783 - 448 ^ 0x14f, 637 - 183 ^ 0x1c6, 455 - 51 ^ 0x1a6, 0x2e8 ^ 0x281);
                g.translate(-unit.idX + (0x3ac ^ 0x3b5), -unit.idY + (643 - 538) - (491 - 486));
                unit.render(g);
                this.snapshot = GameAssets.makeTransparent(this.snapshot);
                int[] pixel = new int[5755 - 505];
                // Reads back the full 50x105 area with scan length 50, after makeTransparent.
                this.snapshot.getRGB(pixel, 691 - 691, 271 - 140 ^ 0xb1, 486 - 486, 0x2fe ^ 0x2fe, 390 - 15 ^ 0x145,
                        0x19a ^ 0x1f3);
                i = 1864277 - 142;

                // Each pixel other than 0xFFFFFF takes palette entry abs(pixel / 1864135). Opaque
                // black 0xFF000000 gives -9, so index 9, and opaque white 0xFFFFFFFF gives 0, so
                // opaque pixels map onto indexes 0 to 9 of the 10 colors.
                for (int j = 0x4e ^ 0x4e; j < pixel.length; ++j) {
                    if (pixel[j] != (0x2e9 ^ 0xfffd16))
                    {
                        pixel[j] = renderer[GeometryUtil.abs(pixel[j] / i)];
                    }
                }

                // The new image keeps its alpha, and the owner stays paused until expiry.
                this.snapshot = Image.createRGBImage(pixel, 0x2c7 ^ 0x2f5, 774 - 263 ^ 0x196,
                        (295 - 214 ^ 0x50) != 0);
                unit.paused = (288 - 47 ^ 0xf0) != 0;
                break;
            case 5:
                // After saving the height, seed 5 halves it with integer division, so 31 becomes
                // 15.
                this.savedValue = unit.height;
                unit.height /= 0x20 ^ 0x22;
        }

    }

    public final void update() {
        if (this.spriteId == (634 - 154 ^ 0x1e1))
        {
            // The burst follows the owner. Once more than a second has passed since lastTick, 1000
            // is taken from hitTimer, message 0 floats 40 pixels above the owner, and hitTimer is
            // floored at 0.
            this.burst.update();
            this.burst.setPosition(this.owner.idX, this.owner.idY - (656 - 323 ^ 0x15c));
            if (System.currentTimeMillis() / 1000L - this.lastTick > 1L) {
                this.lastTick = (int) (System.currentTimeMillis() / 1000L);
                this.owner.hitTimer -= 958 - 241 ^ 0x125;
                Game.display.showFloatingText(
                        strings[(1012 - 275 ^ 0x120) - (1163 - 419 ^ 0x129)], 874 - 870, this.owner.idX,
                        this.owner.idY - (605 - 565), 0xb5 ^ 0xb5, 0x2c1 ^ 0xfffffd3e);
                if (this.owner.hitTimer < 0) {
                    this.owner.hitTimer = 0x229 ^ 0x229;
                }
            }
        }

        // Expiry is checked for every seed, after the seed 1 tick on the same frame.
        if (System.currentTimeMillis() / 1000L - this.startTime > this.duration) {
            switch (this.spriteId) {
                case 0:
                    Game.display.displayFlag = (0x318 ^ 0x318) != 0;
                    break;
                case 3:
                case 4:
                    this.owner.paused = (322 - 310 ^ 0xc) != 0;
                    break;
                case 5:
                    this.owner.height = this.savedValue;
            }

            this.owner.renderers.removeElement(this);
        }

    }

    public final void paint(Graphics g) {
        int p;
        int num;
        int index;
        switch (this.spriteId) {
            case 1:
                this.burst.paint(g);
                break;
            case 2:
                // Seed 2 draws 12 sparks of 1x5 pixels at angle steps of 30. Offsets are 8 times
                // cos and sin shifted right by 10, centred cellNum minus 4 above idY, each in a
                // fresh random palette color every frame.
                for (index = 269 - 269; index < (0x36d ^ 0x361); ++index) {
                    p = (0x11 ^ 0x19) * GeometryUtil.cos(index * (0x96 ^ 0x88)) >> 944 - 934;
                    num = -((0x12c ^ 0x124) * GeometryUtil.sin(index * (701 - 313 ^ 0x19a))) >> 66 - 56;
                    g.setColor(this.palette[GameAssets.randomInt(760 - 755)]);
                    g.fillRect(this.owner.idX + p, this.owner.idY - this.owner.cellNum + (405 - 401) + num,
                            0x327 ^ 0x326, 290 - 174 ^ 0x71);
                }
                break;
            case 3:
            case 4:
                // Anchor 33 is HCENTER|BOTTOM, so the bottom centre (25, 105) meets (idX, idY+5),
                // which puts the copied owner exactly over the owner.
                g.drawImage(this.snapshot, this.owner.idX, this.owner.idY + (507 - 474 ^ 0x24), 711 - 242 ^ 0x1f4);
            case 5:
        }

    }

    /**
     * Returns its argument for 1 through 5 and 0 for anything else.
     */
    private static int levelFor(int value) {
        switch (value) {
            case 1:
                return 0x27d ^ 0x27c;
            case 2:
                return 49 - 47;
            case 3:
                return 9 ^ 0xa;
            case 4:
                return 0x30f ^ 0x30b;
            case 5:
                return 0x3e ^ 0x3b;
            default:
                return 0xc0 ^ 0xc0;
        }
    }

    /**
     * Each char is XORed with type and a key picked by its position modulo 7. The result is split
     * into records of one length char plus that many chars, interned into dest from index order
     * onward.
     */
    private static void decodeStrings(String str, int type, String[] dest, int order) {
        int idx = 0x22e ^ 0x22e;
        char[] data = str.toCharArray();

        int pos;

        for (; idx < data.length; ++idx) {
            switch (idx % (873 - 866)) {
                case 0:
                    pos = 39707 - 231 ^ 0x183;
                    break;
                case 1:
                    pos = 0x22 ^ 0xacbb;
                    break;
                case 2:
                    pos = 55445 - 225 ^ 0x4b;
                    break;
                case 3:
                    pos = 34669 - 290;
                    break;
                case 4:
                    pos = 51766 - 177 ^ 0x1ba;
                    break;
                case 5:
                    pos = 0x11e ^ 0x2ee1;
                    break;
                default:
                    pos = 44607 - 724;
            }

            data[idx] ^= type ^ pos;
        }

        pos = 139 - 74 ^ 0x41;

        for (int target = order; pos < data.length; ++target) {
            int strSize = data[pos];
            dest[target] = new String(data, pos + 1, strSize).intern();
            pos += strSize;
            ++pos;
        }

    }

    /**
     * The table holds one string, which update shows as floating text.
     */
    public static void cinitclone() {
        strings = new String[597 - 507 ^ 896 - 805];
        decodeStrings("", (819 - 199 ^ 0xc3 ^ 26217 - 74), strings, 1798 - 826 - (1137 - 165));
        "".toCharArray()[0x231 ^ 0x239] ^= 5108 - 16 ^ 0x173;
        int cd = (32284 - 195 ^ 0x1bc) << (0xb9 ^ 0xa9) | 0x280 ^ 0x90;
    }

    public static void clears() {
    }

}
