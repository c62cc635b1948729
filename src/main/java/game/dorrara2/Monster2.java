/*
 * A map object sprite that is placed on a 16-pixel tile grid and drawn from two images chosen by
 * its kind. Class initialisation fills shared static tables through cinitclone; the constructor
 * and paint index those tables by kind, so they must be filled before either runs. paint draws a
 * base image, then an overlay shifted by a per-variant offset that bobs by one pixel, then an icon
 * above the sprite. update advances that bob frame and runs a short counter cycle while the player
 * is nearby.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Monster2
extends Sprite2 {
    /**
     * Indexes names and variants, so it must lie in 0..31, the length of both tables.
     */
    public int kind;
    /**
     * Slot 1 is the base image drawn at the sprite position, and slot 0 is an overlay that paint
     * and update skip when it is null.
     */
    private Image[] images;
    /**
     * Steps 0, -1, -2 and then back to 0 in update.
     */
    private int cooldown;
    public byte rank;
    /**
     * Runs 0..9, and paint turns it into a 0- or 1-pixel vertical shift of the overlay.
     */
    private int frame;
    public int stamp;
    /**
     * When set, replaces the table name returned by getName.
     */
    public String label;
    private static String[] names;
    private static String[] stringPool;
    /**
     * Maps each kind to a variant number in 0..17, which builds the image names and indexes the
     * offset tables.
     */
    private static byte[] variants;
    /**
     * Per-variant overlay shift in pixels, indexed by variant and not by kind.
     */
    private static byte[] offsetX;
    private static byte[] offsetY;

    static {
        Static.regClass(297);
        Monster2.cinitclone();
    }

    /**
     * Fills names from pool entries 0..31 and leaves entries 32..35 for the image-name pieces the
     * constructor joins.
     */
    public static void cinitclone() {
        Monster2.stringPool = new String[36];
        Monster2.decodeStrings("", 49225, Monster2.stringPool, 0);
        ("".toCharArray())[4] ^= 24456;
        int key = 4329 << 16 | 16883;
        String[] out = new String[32];
        out[0] = Monster2.stringPool[0];
        out[1] = Monster2.stringPool[1];
        out[2] = Monster2.stringPool[2];
        out[3] = Monster2.stringPool[3];
        out[4] = Monster2.stringPool[4];
        out[5] = Monster2.stringPool[5];
        out[6] = Monster2.stringPool[6];
        out[7] = Monster2.stringPool[7];
        out[8] = Monster2.stringPool[8];
        out[9] = Monster2.stringPool[9];
        out[10] = Monster2.stringPool[10];
        out[11] = Monster2.stringPool[11];
        out[12] = Monster2.stringPool[12];
        out[13] = Monster2.stringPool[13];
        out[14] = Monster2.stringPool[14];
        out[15] = Monster2.stringPool[15];
        out[16] = Monster2.stringPool[16];
        out[17] = Monster2.stringPool[17];
        out[18] = Monster2.stringPool[18];
        out[19] = Monster2.stringPool[19];
        out[20] = Monster2.stringPool[20];
        out[21] = Monster2.stringPool[21];
        out[22] = Monster2.stringPool[22];
        out[23] = Monster2.stringPool[23];
        out[24] = Monster2.stringPool[24];
        out[25] = Monster2.stringPool[25];
        out[26] = Monster2.stringPool[26];
        out[27] = Monster2.stringPool[27];
        out[28] = Monster2.stringPool[28];
        out[29] = Monster2.stringPool[29];
        out[30] = Monster2.stringPool[30];
        out[31] = Monster2.stringPool[31];
        Monster2.names = out;
        // Several kinds share a variant, and so share images and offsets: kinds 11..15 all map to
        // 11, kinds 16..20 to 12, and kind 26 reuses variant 1.
        byte[] table = new byte[32];
        table[1] = (byte)1;
        table[2] = (byte)2;
        table[3] = (byte)3;
        table[4] = (byte)4;
        table[5] = (byte)5;
        table[6] = (byte)6;
        table[7] = (byte)7;
        table[8] = (byte)8;
        table[9] = (byte)9;
        table[10] = (byte)10;
        table[11] = (byte)11;
        table[12] = (byte)11;
        table[13] = (byte)11;
        table[14] = (byte)11;
        table[15] = (byte)11;
        table[16] = (byte)12;
        table[17] = (byte)12;
        table[18] = (byte)12;
        table[19] = (byte)12;
        table[20] = (byte)12;
        table[21] = (byte)14;
        table[22] = (byte)13;
        table[23] = (byte)15;
        table[24] = (byte)16;
        table[25] = (byte)17;
        table[26] = (byte)1;
        table[27] = (byte)3;
        table[28] = (byte)2;
        table[29] = (byte)6;
        table[30] = (byte)9;
        table[31] = (byte)13;
        Monster2.variants = table;
        // Both offset tables have 18 entries, so every variant value up to 17 is a valid index,
        // and unset entries stay 0.
        table = new byte[18];
        table[2] = (byte)2;
        table[4] = (byte)1;
        table[7] = (byte)2;
        Monster2.offsetX = table;
        table = new byte[18];
        table[0] = (byte)-7;
        table[1] = (byte)-4;
        table[2] = (byte)-5;
        table[3] = (byte)-5;
        table[4] = (byte)-5;
        table[5] = (byte)-9;
        table[6] = (byte)-9;
        table[7] = (byte)-10;
        table[8] = (byte)-7;
        table[10] = (byte)-11;
        table[11] = (byte)-10;
        table[12] = (byte)-9;
        table[13] = (byte)-10;
        table[15] = (byte)-5;
        table[16] = (byte)-9;
        table[17] = (byte)-5;
        Monster2.offsetY = table;
    }

    public Monster2() {
        this.rank = (byte)0;
        this.cooldown = 0;
        this.frame = 0;
    }

    /**
     * Builds a sprite centred on tile (col, row) and loads both images for the kind's variant from
     * the pack.
     */
    public Monster2(int col, int row, int kind, ResourcePack pack) {
        this.rank = (byte)0;
        this.cooldown = 0;
        this.frame = 0;
        this.frameIndex2 = (byte)2;
        // Shifting by 4 multiplies by 16, and adding 8 reaches the tile centre: col 3 gives x =
        // 56.
        this.idX = (short)((col << 4) + 8);
        this.idY = (short)((row << 4) + 8);
        this.eventQueue = (short)30;
        this.deferredQueue = (short)40;
        this.kind = kind;
        this.images = new Image[2];
        // The name is pool[32], the variant number and pool[34], with pool[33] for the overlay and
        // pool[35] for the base, so kinds 12 and 13 load identical images.
        this.images[0] = pack.getImage(new StringBuffer(Monster2.stringPool[32]).append(Monster2.variants[kind]).append(Monster2.stringPool[33]).append(Monster2.stringPool[34]).toString());
        this.images[1] = pack.getImage(new StringBuffer(Monster2.stringPool[32]).append(Monster2.variants[kind]).append(Monster2.stringPool[35]).append(Monster2.stringPool[34]).toString());
        // Each kind-4 sprite takes the next value of the shared MapLoader counter as its stamp, in
        // construction order.
        if (kind == 4) {
            MapLoader.offset += 1;
            this.stamp = MapLoader.offset;
        }
    }

    public final String getName() {
        if (this.label != null) {
            return this.label;
        }
        return names[this.kind];
    }

    public void paint(Graphics graphics) {
        // Anchor 33 is HCENTER | BOTTOM, so the idX/idY point is the bottom centre of each image.
        graphics.drawImage(this.images[1], this.idX, this.idY, 33);
        if (this.images[0] != null) {
            // For kind 7 (variant 7), the overlay sits 2 pixels right and 10 up, then moves 1
            // pixel down while frame is 5..9.
            graphics.drawImage(this.images[0], this.idX + Monster2.offsetX[Monster2.variants[this.kind]], this.idY + Monster2.offsetY[Monster2.variants[this.kind]] + this.frame / 5, 33);
        }
        // The icon is drawn eventQueue + 5 pixels above the base point, unless it is the shared
        // panel image.
        Image image = GameScreen2.getIcon(this.kind);
        if (!image.equals(GameAssets.panelImage)) {
            graphics.drawImage(image, this.idX, this.idY - this.eventQueue - 5, 33);
        }
    }

    public void paintAt(Graphics graphics, int x, int y) {
        // The clip is a 20×22 box horizontally centred on x, and anchor 17 (HCENTER | TOP) places
        // the image's top edge at the clip's top. The overlay is preferred and the base image is
        // the fallback.
        graphics.setClip(x - 10, 32 - this.eventQueue, 20, 22);
        if (this.images[0] != null) {
            graphics.drawImage(this.images[0], x, 32 - this.eventQueue, 17);
            return;
        }
        if (this.images[1] != null) {
            graphics.drawImage(this.images[1], x, 32 - this.eventQueue, 17);
        }
    }

    public void setPosition(short idX, short idY) {
        this.idX = idX;
        this.idY = idY;
    }

    /**
     * Runs Sprite2's update first, then the sprite's own bob and counter steps.
     */
    public void update() {
        super.update();
        // Keeps db only on the sprite that currently has display focus.
        if (this.db != null && this != Game.display.focus) {
            this.db = null;
        }
        // Frame advances only when an overlay exists, wrapping from 9 back to 0, which is a
        // 10-update bob period.
        if (this.images[0] != null) {
            this.frame += 1;
            if (this.frame > 9) {
                this.frame = 0;
            }
        }
        // runs only while the player stands within one 16-pixel tile
        if (Game.display.player != null
                && MathUtil.absValue(this.idX / 16 - Game.display.player.x / 16) <= 1
                && MathUtil.absValue(this.idY / 16 - Game.display.player.y / 16) <= 1) {
            // Each nearby update counts down 0 → -1 → -2, and the third update resets it to 0, so
            // the cycle repeats every three updates.
            if (this.cooldown > -2) {
                this.cooldown -= 1;
                return;
            }
            this.cooldown = 0;
        }
    }

    public boolean isSolid() {
        return true;
    }

    /**
     * Passes codes 1..5 through unchanged and maps every other value, including 0 and negatives,
     * to 0.
     */
    private static int mapCode(int code) {
        switch (code) {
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
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    public int getRank() {
        return this.rank;
    }

    public final int getKind() {
        return this.kind;
    }

    // Unmasks the data and splits it into length-prefixed strings stored from out[start] on.
    private static void decodeStrings(String data, int seed, String[] out, int start) {
        char[] chars = data.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            // The mask repeats every 7 characters, and XOR with seed ^ mask is its own inverse.
            switch (index % 7) {
                case 0: {
                    mask = 38935;
                    break;
                }
                case 1: {
                    mask = 616;
                    break;
                }
                case 2: {
                    mask = 27449;
                    break;
                }
                case 3: {
                    mask = 60774;
                    break;
                }
                case 4: {
                    mask = 13931;
                    break;
                }
                case 5: {
                    mask = 48265;
                    break;
                }
                default: {
                    mask = 41048;
                }
            }
            chars[index] ^= seed ^ mask;
        }
        int index = 0;
        int slot = start;
        while (index < chars.length) {
            // Each string is stored after one char giving its length, so a length char of 3 yields
            // a 3-char string and moves index forward by 4.
            char length = chars[index];
            ++index;
            out[slot] = new String(chars, index, length).intern();
            index += length;
            ++slot;
        }
    }

    public static void clears() {
    }
}
