/*
 * A descending icon effect: run5 cycles four icon frames each tick and, after a random start
 * delay, shrinks the height at which render draws it with a growing step. When that height reaches
 * zero it moves itself from SpriteList.back to SpriteList.front. On a later odd Game.tick it
 * spawns a front sprite at its position, removes itself from the front list and shows floating
 * text built from stringTable[0] plus its label.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Static;

public final class SpriteEffect extends AnimatedSprite5 {
    /**
     * Height above posY at which render draws; starts at 120 and shrinks to 0.
     */
    private int frameDelay = 381 - 261;
    private byte frameIndex25 = (byte)(812 - 414 ^ 398);
    /**
     * Amount taken from frameDelay per tick; starts at 5 and grows by 8 each tick, so frameDelay
     * goes 120, 115, 102, 81, 52, 15, then below zero.
     */
    private byte delayStep = (byte)(565 - 295 ^ 267);
    private byte startDelay = (byte)(365 ^ 359);
    private byte frameCursor;
    /**
     * Four frame numbers; the constructor sets slots 1 to 3 to 1, 2 and 3 while slot 0 keeps its
     * default 0.
     */
    private byte[] frameTable = new byte[970 ^ 974];
    private int label;
    /**
     * Filled by cinitclone from the static block; run5 reads entry 0 as the text prefix.
     */
    private static String[] stringTable;

    static {
        Static.regClass(91);
        cinitclone();
    }

    public SpriteEffect(int x, int y, int label) {
        this.frameTable[610 - 332 ^ 279] = (byte)(174 - 33 ^ 140);
        this.frameTable[139 - 137] = (byte)(253 ^ 255);
        this.frameTable[674 - 358 ^ 319] = (byte)(851 - 848);
        this.posX = x;
        this.posY = y;
        // Random start delay with bounds 5 and 20 (628 - 292 is 336, 336 ^ 324 is 20), replacing
        // the field's initial value.
        this.startDelay = (byte)Game.randomRange(980 - 975, 628 - 292 ^ 324);
        AnimatedSprite5 effect;
        (effect = new AnimatedSprite5(x, y, 371 ^ 337)).delay = (byte)(53 - 50);
        SpriteList.addFront(effect);
        this.label = label;
    }

    public final void run5() {
        this.frameCursor += 370 ^ 371;
        // The cursor wraps after reaching length - 1 (855 - 427 is 428, 428 ^ 429 is 1), so it
        // runs 1, 2, 3, 0, 1 and so on.
        if (this.frameCursor > this.frameTable.length - (855 - 427 ^ 429)) {
            this.frameCursor = 696 ^ 696;
        }

        this.frameIndex25 = this.frameTable[this.frameCursor];
        if (this.startDelay > 0) {
            this.startDelay -= 396 - 395;
        }

        if (this.startDelay <= 0 && this.frameDelay > 0) {
            this.frameDelay -= this.delayStep;
            this.delayStep += 54 - 46;
            // The list move happens only on the tick that goes below zero; with the starting
            // values that is 15 - 45.
            if (this.frameDelay < 0) {
                this.frameDelay = 122 - 122;
                SpriteList.back.removeElement(this);
                SpriteList.front.addElement(this);
            }
        }

        // 173 - 70 is 103 and 103 ^ 102 is 1, so this fires on an odd tick once landed.
        if (this.frameDelay == 0 && Game.tick % (411 - 409) == (173 - 70 ^ 102)) {
            SpriteList.spawnFront(this.posX, this.posY, 187 - 55 ^ 186);
            SpriteList.front.removeElement(this);
            // The index expression is 244 - 222 ^ 22, which is 0; the text is placed 25 above
            // posY.
            Game.display.showText((new StringBuffer(stringTable[1051 - 807 - (530 - 281 ^ 39) ^ 670 - 648])).append(this.label).toString(), 513 - 513, this.posX, this.posY - (340 - 307 ^ 56), 336 - 55 ^ 280, 273 - 275);
        }

    }

    public final void render(Graphics g) {
        Image image;
        if ((image = GameResources.getIconImage(873 - 812)) != null) {
            // Frames are stacked vertically in icon 61: the source row is frameIndex25 times
            // frameScales[61], width frameIndexes[61], height frameScales[61], drawn frameDelay
            // above posY; anchor 3 is HCENTER | VCENTER.
            g.drawRegion(image, 748 - 488 ^ 260, this.frameIndex25 * frameScales[217 - 6 ^ 238], frameIndexes[487 - 77 ^ 423], frameScales[269 - 208], 634 - 162 ^ 472, this.posX, this.posY - this.frameDelay, 54 ^ 53);
        }

    }

    private static int pickStepConstant(int index) {
        switch(index) {
            case 1 -> {
                return 272 ^ 273;
            }
            case 2 -> {
                return 95 ^ 93;
            }
            case 3 -> {
                return 923 ^ 920;
            }
            case 4 -> {
                return 302 - 272 ^ 26;
            }
            case 5 -> {
                return 322 ^ 327;
            }
            default -> {
                return 737 - 491 ^ 246;
            }
        }
    }

    // Decodes the packed string table in place: each entry is a length char followed by its chars.
    private static void decodeStringTable(String encoded, int seed, String[] table, int offset) {
        char[] chars;
        int length = (chars = encoded.toCharArray()).length;
        int pos = 797 - 797;
        int slot = offset;

        while(pos < length) {
            int key;
            // Each char is XORed with seed and a key picked by pos modulo 7 (386 ^ 389); this pass
            // has to finish before parsing because the length chars are masked too.
            switch(pos % (386 ^ 389)) {
                case 0 -> key = 15982 - 261 ^ 48;
                case 1 -> key = 56524 - 468 ^ 496;
                case 2 -> key = 47253 - 481 ^ 334;
                case 3 -> key = 17216 - 354 ^ 105;
                case 4 -> key = 3871 - 533;
                case 5 -> key = 986 ^ 53112;
                default -> key = 22967 - 12 ^ 119;
            }

            chars[pos] ^= seed ^ key;
            ++pos;
        }

        pos = 603 - 603;

        // Entries are interned into consecutive slots starting at offset; a count running past the
        // end of the chars throws.
        for(slot = offset; pos < length; ++slot) {
            int count = chars[pos++];
            table[slot] = (new String(chars, pos, count)).intern();
            pos += count;
        }

    }

    public static void cinitclone() {
        stringTable = new String[(742 - 131 ^ 220) - (427 - 7) ^ (724 ^ 974)];
        decodeStringTable("", (358 ^ 24882) - (765 ^ 760) ^ (692 ^ 898), stringTable, 1053 - 362 ^ 353 ^ 1261 - 283);
        "".toCharArray()[384 ^ 402] ^= 453 ^ 26076;
        int mask = (16086 - 355 ^ 287) << (756 - 381 ^ 359) | 22579 - 122;
    }

    public static void clears() {
    }
}
