package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

/**
 * One timed effect. spriteId indexes frameTable, offsetXTable and frameSizeTable, and it can chain a
 * follow-up effect and then launch projectiles when it ends.
 */
public class AnimatedSprite5 {

    /**
     * Copied from offsetXTable in the constructor and passed to drawRegionImage together with
     * scale. The no-argument constructor leaves offset, scale, spriteId and frame at 0.
     */
    private int offset;
    public boolean finished;
    public int frame;
    public int posX;
    public int posY;
    public short spriteId;
    public int scale;
    /**
     * Counts the extra loops still to play. It is decremented at each loop end and only reaches
     * finished at 0.
     */
    public byte delay;
    /**
     * shop gives the chained effect its position and cursorX is its createSprite id. This is
     * consumed at the first loop end that has delay 0.
     */
    public ShopState spawnInfo;
    /**
     * Set only on an effect created from another effect's spawnInfo, so a directly built effect
     * never launches projectiles.
     */
    private ShopState pendingSpawns;
    public static byte[][] frameTable;
    public static byte[] offsetXTable;
    public static byte[] frameSizeTable;

    // Tham chiếu đến Sprite mục tiêu
    public Actor target;
    // Offset Y mong muốn
    public byte offsetY;


    static {
        Static.regClass(155);
        // The tables are filled at class load, so they exist before any constructor reads them.
        cinitclone();
    }

    // Khởi tạo bảng khung hình, offset và tỉ lệ cho từng loại hiệu ứng
    public static void cinitclone() {
        // Each row lists the picture index for each update tick. Repeats hold a picture longer:
        // {0, 0, 1, 1} shows each picture for two ticks. Row 1 plays in reverse. A new byte[1] row
        // shows picture 0 for a single tick.
        byte[][] arr = new byte[66][];
        arr[0] = new byte[2];
        arr[1] = new byte[] {17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0};
        arr[2] = new byte[] {0, 1, 2, 3, 4, 5, 6, 7};
        arr[3] = new byte[1];
        arr[4] = new byte[] {0, 1, 2, 3, 4, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4};
        arr[5] = new byte[] {0, 1};
        arr[6] = new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8};
        arr[7] = new byte[] {0, 1, 1};
        arr[8] = new byte[] {5, 5, 5, 0, 1, 2, 3, 4, 5, 6, 7, 8};
        arr[9] = new byte[1];
        arr[10] = new byte[] {0, 1};
        arr[11] = new byte[] {0, 1};
        arr[12] = new byte[] {0, 0, 1, 1};
        arr[13] = new byte[] {0, 1, 2};
        arr[14] = new byte[] {0, 0, 0, 1, 1, 1, 2, 2, 2};
        arr[15] = new byte[] {0, 0, 1, 1, 2, 2};
        arr[16] = new byte[] {0, 0, 1, 1, 2, 2, 3, 3};
        arr[17] = new byte[] {0, 1, 2};
        arr[18] = new byte[] {
            0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1,
            0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1
        };
        arr[19] = new byte[] {0, 1, 2};
        arr[20] = new byte[] {0, 1, 2};
        arr[21] = new byte[] {0, 1, 2, 3, 4};
        arr[22] = new byte[] {0, 1, 2};
        arr[23] = new byte[] {0, 1, 2};
        arr[24] = new byte[] {0, 1, 2};
        arr[25] = new byte[] {0, 1, 2};
        arr[26] = new byte[] {0, 1, 2};
        arr[27] = new byte[] {0, 1, 2};
        arr[28] = new byte[] {0, 1, 2};
        arr[29] = new byte[] {17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0};
        arr[30] = new byte[] {0, 0, 0, 1, 1, 1, 2, 2, 2};
        arr[31] = new byte[1];
        arr[32] = new byte[] {0, 0, 1, 1, 2, 2, 3, 3};
        arr[33] = new byte[] {0, 0, 1, 1, 2, 2, 3, 3};
        arr[34] = new byte[] {0, 0, 0, 1, 1, 1};
        arr[35] = new byte[] {0, 0, 1, 1, 2, 2, 3, 3, 4, 4};
        arr[36] = new byte[] {0, 1, 2, 3, 4};
        arr[37] = new byte[] {0, 1, 2, 3, 4};
        arr[38] = new byte[] {0, 1, 2, 3, 4};
        arr[39] = new byte[] {0, 1, 2};
        arr[40] = new byte[] {0, 1, 2};
        arr[41] = new byte[] {0, 1, 2};
        arr[42] = new byte[] {0, 1, 2, 3};
        arr[43] = new byte[] {0, 1, 2};
        arr[44] = new byte[] {0, 1, 2, 3};
        arr[45] = new byte[] {0, 1, 2, 3};
        arr[46] = new byte[] {0, 1, 2};
        arr[47] = new byte[] {0, 1, 2, 3};
        arr[48] = new byte[] {0, 0, 0, 1, 1, 1, 2, 2, 2};
        arr[49] = new byte[] {0, 1, 2};
        arr[50] = new byte[] {0, 0, 1, 1, 2, 2, 3, 3};
        arr[51] = new byte[] {
            0, 0, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2,
            2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2
        };
        arr[52] = new byte[] {
            2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
            2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            0, 0, 0, 0
        };
        arr[53] = new byte[] {0, 1, 2, 0, 1, 2, 0, 1, 2};
        arr[54] = new byte[] {0, 1, 2};
        arr[55] = new byte[] {0, 1};
        arr[56] = new byte[] {0, 1, 2, 3};
        arr[57] = new byte[] {0, 1, 2, 3};
        arr[58] = new byte[] {0, 1, 2};
        arr[59] = new byte[] {0, 1, 2};
        arr[60] = new byte[1];
        arr[61] = new byte[1];
        arr[62] = new byte[] {0, 1, 2, 3, 4, 5};
        arr[63] = new byte[] {0, 1, 2, 3};
        arr[64] = new byte[] {0, 1, 2, 3};
        arr[65] = new byte[1];
        frameTable = arr;

        // offsetXTable and frameSizeTable must keep the same 66 entries as frameTable, one per spriteId.
        offsetXTable = new byte[] {
            52, 11, 12, 41, 14, 32, 12, 32, 10, 32,
            16, 32, 32, 58, 64, 17, 31, 22, 32, 25,
            25, 25, 21, 25, 24, 21, 21, 21, 32, 11,
            40, 0, 12, 14, 24, 24, 25, 24, 27, 27,
            39, 27, 40, 32, 42, 45, 32, 42, 32, 16,
            35, 38, 53, 88, 55, 50, 40, 42, 32, 50,
            10, 44, 50, 14, 7, 40
        };

        frameSizeTable = new byte[] {
            18, 11, 12, 38, 14, 32, 12, 32, 10, 32,
            100, 32, 32, 38, 46, 36, 32, 22, 32, 14,
            17, 15, 34, 27, 35, 34, 34, 34, 31, 11,
            31, 0, 13, 14, 15, 22, 16, 23, 27, 27,
            25, 28, 76, 28, 41, 46, 32, 41, 32, 16,
            36, 49, 28, 60, 55, 51, 76, 41, 32, 26,
            10, 44, 50, 15, 7, 41
        };
    }

    public AnimatedSprite5() {
        delay = 0;
        spawnInfo = null;
        pendingSpawns = null;
    }
    /**
     * spawnFlag must be 0..65, or the table lookups throw. Starting frame at -1 makes the first
     * update land on 0.
     */
    public AnimatedSprite5(int x, int y, int spawnFlag) {
        delay = 0;
        spawnInfo = null;
        pendingSpawns = null;
        posX = x;
        posY = y;
        spriteId = (short) spawnFlag;
        // Both values are read once here, so changing the tables later does not affect a live
        // effect.
        offset = offsetXTable[spawnFlag];
        scale = frameSizeTable[spawnFlag];
        frame = -1;
    }

    public void update() {
        if (target != null) {
            posX = target.idX;
            // While attached, the effect follows the target and stays offsetY below its position
            // each tick.
            posY = target.idY + offsetY;
        }
        frame += 1;
        // At the end of the row, playback loops to 0. Each nonzero delay buys one more full loop
        // before the effect finishes.
        if (frame >= frameTable[spriteId].length) {
            frame = 778 - 778;
            // update never checks finished, so further calls keep looping the row. Later loop ends
            // set finished again, but the spawns have already been cleared.
            if (delay == 0) {
                finished = (1 & 1) != 0;
                // The chained effect starts at the owner's position and takes over the item lists.
                // Clearing spawnInfo makes it spawn only once.
                if (spawnInfo != null) {
                    AnimatedSprite5 anim = GameWorld.createSprite(
                        spawnInfo.shop, spawnInfo.shop.idX, spawnInfo.shop.idY, spawnInfo.cursorX
                    );
                    EffectList.backList.addElement(anim);
                    // The lists below are shared by reference, not copied, so changes to
                    // spawnInfo's lists still show here.
                    anim.pendingSpawns = new ShopState();
                    anim.pendingSpawns.shop = spawnInfo.shop;
                    anim.pendingSpawns.items = spawnInfo.items;
                    anim.pendingSpawns.sellers = spawnInfo.sellers;
                    anim.pendingSpawns.buyers = spawnInfo.buyers;
                    anim.pendingSpawns.pageCount = spawnInfo.pageCount;
                    // cursorY goes to every addEffect call below as its byte argument.
                    anim.pendingSpawns.cursorY = 0;
                    spawnInfo = null;
                }
                // When an effect has both fields set, the chained effect is created before this
                // effect's own projectiles launch.
                if (pendingSpawns != null) {
                    // items, sellers and buyers are read as parallel lists, so sellers and
                    // buyers need at least items.size() entries. Their strings must parse as
                    // ints, or NumberFormatException stops the loop partway.
                    for (int i = 0; i < pendingSpawns.items.size(); i++) {
                        // items must hold Actor and sellers and buyers must hold String, or the
                        // casts throw ClassCastException.
                        Actor source = (Actor) pendingSpawns.items.elementAt(i);
                        int itemIndex = Integer.parseInt((String) pendingSpawns.sellers.elementAt(i));
                        GameWorld.addEffect(
                            pendingSpawns.shop,
                            source,
                            itemIndex,
                            (byte) pendingSpawns.cursorY,
                            pendingSpawns.pageCount
                        );
                        // health is overwritten only after addEffect, so addEffect sees the
                        // previous health.
                        source.health = Integer.parseInt((String) pendingSpawns.buyers.elementAt(i));
                    }
                    // Cleared so the projectiles launch only once, even if update keeps running.
                    pendingSpawns = null;
                }
            } else {
                delay--;
            }
        }
    }

    public void draw(Graphics g) {
        // A negative id draws nothing.
        if (spriteId < 0) {
            return;
        }
        // This covers a draw before the first update, which would otherwise index -1.
        if (frame == -1) {
            frame = 0;
        }
        // The region starts at picture index times scale. For spriteId 2 at frame 3 that is 3 * 12
        // = 36.
        Resources.drawRegionImage(g, spriteId, 0, frameTable[spriteId][frame] * scale, offset, scale, posX, posY, 3);
    }

    /**
     * Returns 1..5 unchanged and 0 for any other value.
     */
    private static int lookupStep(int step) {
        switch (step) {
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

public static void clears() {
}
}
