/*
 * Plays short table-driven animations and can chain a follow-up effect when one ends. Each
 * instance reads the frameTable row for its spriteId: update moves one step along that row per
 * call and wraps at the end, and render draws the frame stored at that step. The static tables are
 * built once at class load, and all three are indexed by the same type number, so a type must be
 * below 66. When a row wraps with delay at zero, the sprite sets finished. If spawnInfo is set, it
 * creates a second sprite carrying pendingLinks, and that sprite fires projectiles at its targets
 * when its own row wraps.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public class AnimatedSprite5 {
    /**
     * One row per sprite type, and each entry is a frame index for one tick, so repeated entries
     * hold a frame for several ticks and descending rows play backward.
     */
    public static byte[][] frameTable;
    /**
     * Per-type values the constructor copies into offset; the array has 66 entries to match
     * frameTable.
     */
    public static byte[] baseOffsets;
    /**
     * Per-type values the constructor copies into scale; render multiplies the frame index by this
     * value.
     */
    public static byte[] scales;
    public int x, y;
    private int offset;
    public int scale;
    public short spriteId;
    public int frame;
    public boolean finished;
    public Actor follow;
    /**
     * delay counts extra full passes through the row before finished is set; yOffset is added to
     * the followed actor's y.
     */
    public byte delay = 0, yOffset;

    static {
        Static.regClass(155);
        // Runs at class load, so the tables exist before any constructor reads baseOffsets and
        // scales.
        initTables();
    }

    public static void initTables() {
        // The array gets 66 rows, one per sprite type.
        byte[][] tempTable = new byte[237 - 171][];
        // The index evaluates to 0 and the length to 2, so row 0 is two zero entries: one frame
        // held for two ticks.
        tempTable[627 - 262 ^ 0x16d] = new byte[0x2b8 ^ 0x2ba];
        tempTable[1] = new byte[] {17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0};
        tempTable[2] = new byte[] {0, 1, 2, 3, 4, 5, 6, 7};
        tempTable[3] = new byte[] {0};
        tempTable[4] = new byte[] {0, 1, 2, 3, 4, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4};
        tempTable[5] = new byte[] {0, 1};
        tempTable[6] = new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8};
        tempTable[7] = new byte[] {0, 1, 1};
        tempTable[8] = new byte[] {5, 5, 5, 0, 1, 2, 3, 4, 5, 6, 7, 8};
        tempTable[9] = new byte[] {0};
        tempTable[10] = new byte[] {0, 1};
        tempTable[11] = new byte[] {0, 1};
        tempTable[12] = new byte[] {0, 0, 1, 1};
        tempTable[13] = new byte[] {0, 1, 2};
        tempTable[14] = new byte[] {0, 0, 0, 1, 1, 1, 2, 2, 2};
        tempTable[15] = new byte[] {0, 0, 1, 1, 2, 2};
        tempTable[16] = new byte[] {0, 0, 1, 1, 2, 2, 3, 3};
        tempTable[17] = new byte[] {0, 1, 2};
        tempTable[18] = new byte[] {0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1,
                0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1};
        tempTable[19] = new byte[] {0, 1, 2};
        tempTable[20] = new byte[] {0, 1, 2};
        tempTable[21] = new byte[] {0, 1, 2, 3, 4};
        tempTable[22] = new byte[] {0, 1, 2};
        tempTable[23] = new byte[] {0, 1, 2};
        tempTable[24] = new byte[] {0, 1, 2};
        tempTable[25] = new byte[] {0, 1, 2};
        tempTable[26] = new byte[] {0, 1, 2};
        tempTable[27] = new byte[] {0, 1, 2};
        tempTable[28] = new byte[] {0, 1, 2};
        tempTable[29] = new byte[] {17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0};
        tempTable[30] = new byte[] {0, 0, 0, 1, 1, 1, 2, 2, 2};
        tempTable[31] = new byte[] {0};
        tempTable[32] = new byte[] {0, 0, 1, 1, 2, 2, 3, 3};
        tempTable[33] = new byte[] {0, 0, 1, 1, 2, 2, 3, 3};
        tempTable[34] = new byte[] {0, 0, 0, 1, 1, 1};
        tempTable[35] = new byte[] {0, 0, 1, 1, 2, 2, 3, 3, 4, 4};
        tempTable[36] = new byte[] {0, 1, 2, 3, 4};
        tempTable[37] = new byte[] {0, 1, 2, 3, 4};
        tempTable[38] = new byte[] {0, 1, 2, 3, 4};
        tempTable[39] = new byte[] {0, 1, 2};
        tempTable[40] = new byte[] {0, 1, 2};
        tempTable[41] = new byte[] {0, 1, 2};
        tempTable[42] = new byte[] {0, 1, 2, 3};
        tempTable[43] = new byte[] {0, 1, 2};
        tempTable[44] = new byte[] {0, 1, 2, 3};
        tempTable[45] = new byte[] {0, 1, 2, 3};
        tempTable[46] = new byte[] {0, 1, 2};
        tempTable[47] = new byte[] {0, 1, 2, 3};
        tempTable[48] = new byte[] {0, 0, 0, 1, 1, 1, 2, 2, 2};
        tempTable[49] = new byte[] {0, 1, 2};
        tempTable[50] = new byte[] {0, 0, 1, 1, 2, 2, 3, 3};
        tempTable[51] = new byte[] {0, 0, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
        tempTable[52] = new byte[] {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0};
        tempTable[53] = new byte[] {0, 1, 2, 0, 1, 2, 0, 1, 2};
        tempTable[54] = new byte[] {0, 1, 2};
        tempTable[55] = new byte[] {0, 1};
        tempTable[56] = new byte[] {0, 1, 2, 3};
        tempTable[57] = new byte[] {0, 1, 2, 3};
        tempTable[58] = new byte[] {0, 1, 2};
        tempTable[59] = new byte[] {0, 1, 2};
        tempTable[60] = new byte[] {0};
        tempTable[61] = new byte[] {0};
        tempTable[62] = new byte[] {0, 1, 2, 3, 4, 5};
        tempTable[63] = new byte[] {0, 1, 2, 3};
        tempTable[64] = new byte[] {0, 1, 2, 3};
        tempTable[65] = new byte[] {0};
        frameTable = tempTable;
        baseOffsets = new byte[] {52, 11, 12, 41, 14, 32, 12, 32, 10, 32, 16, 32, 32, 58, 64, 17, 31, 22, 32, 25,
                25, 25, 21, 25, 24, 21, 21, 21, 32, 11, 40, 0, 12, 14, 24, 24, 25, 24, 27, 27, 39, 27, 40, 32, 42,
                45, 32, 42, 32, 16, 35, 38, 53, 88, 55, 50, 40, 42, 32, 50, 10, 44, 50, 14, 7, 40};
        scales = new byte[] {18, 11, 12, 38, 14, 32, 12, 32, 10, 32, 100, 32, 32, 38, 46, 36, 32, 22, 32, 14,
                17, 15, 34, 27, 35, 34, 34, 34, 31, 11, 31, 0, 13, 14, 15, 22, 16, 23, 27, 27, 25, 28, 76, 28, 41,
                46, 32, 41, 32, 16, 36, 49, 28, 60, 55, 51, 76, 41, 32, 26, 10, 44, 50, 15, 7, 41};
    }

    public AnimatedSprite5() {
    }

    public AnimatedSprite5(int idX, int idY, int type) {
        x = idX;
        y = idY;
        spriteId = (short) type;
        offset = baseOffsets[type];
        scale = scales[type];
        // Sets frame to -1 to mark the animation as not started. The first update raises it to 0,
        // and render also treats -1 as 0.
        frame = 949 - 950;
    }

    public void render(Graphics sg) {
        // A negative spriteId draws nothing.
        if (spriteId < 0) return;
        // frame -1 means the animation has not started yet
        if (frame == (0x14f ^ 0xfffffeb0)) {
            frame = 683 - 323 ^ 0x168;
        }
        // The table entry is multiplied by scale before it is passed; for example, entry 2 with
        // scale 32 gives 64. The constant arguments evaluate to 0 and 3.
        Resources.drawSpriteRegion(sg, spriteId, 608 - 336 ^ 0x110, frameTable[spriteId][frame]
                * scale, offset, scale, x, y, 678 - 675);
    }

    /**
     * Consumed once, when this sprite finishes, to create a chained sprite.
     */
    public ItemGroup spawnInfo = null;
    /**
     * Set only on a sprite created from spawnInfo; it holds parallel vectors that are read by
     * index when that sprite finishes.
     */
    private PendingLinks pendingLinks = null;

    public void update() {
        // Copies the actor's position every tick, before the frame step, so the effect moves with
        // it.
        if (follow != null) {
            x = follow.idX;
            y = follow.idY + yOffset;
        }
        // The expression evaluates to 1, so the animation advances one entry per update.
        frame += 356 - 349 ^ 0x6;
        // For example, a three-entry row goes 0, 1, 2 and then wraps to 0 on the next call.
        if (frame >= frameTable[spriteId].length) {
            frame = 0x30a ^ 0x30a;
            // With delay 2, the first two wraps only count delay down and the third sets finished.
            // Frames keep looping after that.
            if (delay == 0) {
                finished = (0x1c ^ 0x1d) != 0;
                if (spawnInfo != null) {
                    // The new sprite starts at the map actor's position and uses spawnInfo.width
                    // as its type. It is added to flyingEffects, which updates it from then on.
                    AnimatedSprite5 s2 = GameScene.createSprite(spawnInfo.map, spawnInfo.map.idX,
                            spawnInfo.map.idY, spawnInfo.width);
                    EffectList.flyingEffects.addElement(s2);
                    s2.pendingLinks = new PendingLinks();
                    s2.pendingLinks.source = spawnInfo.map;
                    s2.pendingLinks.targets = spawnInfo.rows;
                    s2.pendingLinks.ids = spawnInfo.columns;
                    s2.pendingLinks.values = spawnInfo.selection;
                    s2.pendingLinks.power = spawnInfo.cursor;
                    // The expression evaluates to 0, so chained projectiles always use kind 0.
                    s2.pendingLinks.kind = 864 - 864;
                    // Cleared so the chained sprite is created only once, even though the row
                    // keeps wrapping.
                    spawnInfo = null;
                }
                if (pendingLinks != null) {
                    // The size of targets drives the loop, so ids and values need at least as many
                    // elements. Each element must be a numeric String, or the cast or parseInt
                    // throws.
                    for (int i = 129 - 129; i < pendingLinks.targets.size(); i++) {
                        Actor target = (Actor) pendingLinks.targets.elementAt(i);
                        int id = Integer.parseInt((String) pendingLinks.ids.elementAt(i));
                        GameScene.spawnProjectile(pendingLinks.source, target, id,
                                (byte) pendingLinks.kind, pendingLinks.power);
                        target.value = Integer.parseInt((String) pendingLinks.values.elementAt(i));
                    }
                    // Cleared so the projectiles fire only once.
                    pendingLinks = null;
                }

            } else delay -= 1;
        }
    }

    @SuppressWarnings("unused")
    private static int selectFrameStep(int tier) {
        switch (tier) {
            case 1:
                return 0x1bb ^ 0x1ba;
            case 2:
                return 395 - 357 ^ 0x24;
            case 3:
                return 0x2c6 ^ 0x2c5;
            case 4:
                return 0x3b4 ^ 0x3b0;
            case 5:
                return 905 - 900;
            default:
                return 494 - 494;
        }
    }

    public static void clears() {
    }
}
