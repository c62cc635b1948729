/*
 * A countdown icon actor. Construction and reset record a start time and a minutes-and-seconds
 * budget, and update recomputes the remaining seconds from the system clock. A hp of 0 or more
 * attaches a companion Sprite kept in GameCanvas.display.enemies, and a negative hp on reset
 * detaches it. While showLabel is set, update formats the remaining time into label and paint
 * draws it in a boxed tag above the sprite, plus a bobbing decor frame. paint relies on update
 * having refreshed label.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class TimedIcon extends Actor2 {

    /**
     * Starts at 0; the constructor and reset overwrite it.
     */
    private int minutes = 445 - 110 ^ 0x14f;
    private int seconds;
    private long startTime = 0L;
    /**
     * A byte suffices because seconds never exceeds 59.
     */
    private byte secondsLeft;
    private byte fontIndex;
    public boolean selected;
    /**
     * Rebuilt by update only while showLabel is on, minutes is not negative and a sprite exists.
     */
    private String label = "";
    private static String[] strings;

    static {
        Static.regClass(57);
        // Fills strings before any icon can format a label.
        cinitclone();
    }

    public Sprite sprite;

    public final void reset(int iconId, int hp, int x, int y, String caption,
            int imgIdx, int time, boolean isSelected,
            byte yOffset, byte fontIdx) {
        // Sets up the same fields as the constructor, but an existing sprite is updated in place
        // rather than recreated, so it keeps its entry in enemies.
        this.cursorRow2 = (short) iconId;
        this.idX = (short) x;
        this.idY = (short) y;
        this.frameIndex2 = (byte) (389 - 379);
        this.caption = caption;
        // time is split by 60, so 125 gives 2 minutes and 5 seconds.
        this.minutes = time / (0x1ba ^ 0x186);
        this.seconds = time % (725 - 665);
        this.selected = isSelected;
        this.startTime = System.currentTimeMillis();
        this.fontIndex = fontIdx;

        // The bound is -1, so a hp of 0 or more keeps a sprite.
        if (hp > 438 - 439) {
            if (this.sprite != null) {
                this.sprite.cachedHeight = 0x3d2 ^ 0x3d3;
                this.sprite.hp = (short) hp;
                this.sprite.imageIndex = (byte) imgIdx;
                // The sprite sits 16 pixels right of the icon and 16 plus yOffset below it.
                this.sprite.idX = (short) (x + (47 - 24 ^ 7));
                this.sprite.idY = (short) (y + (554 - 449 ^ 0x79) + yOffset);
            } else {
                this.sprite = new Sprite(hp, x + (47 - 24 ^ 7), y + (554 - 449 ^ 0x79) + yOffset, imgIdx);
                // Only a newly made sprite is registered here; a reused one was added when it was
                // created.
                GameCanvas.display.enemies.addElement(this.sprite);
            }
        } else if (this.sprite != null) {
            // Removing the sprite and nulling it together stops later resets from reusing a
            // detached sprite.
            GameCanvas.display.enemies.removeElement(this.sprite);
            this.sprite = null;
        }
    }

    public TimedIcon(int iconId, int hp, int x, int y, String caption,
            int imgIdx, int time, boolean isSelected,
            byte yOffset, byte fontIdx) {
        super();
        this.cursorRow2 = (short) iconId;
        this.idX = (short) x;
        this.idY = (short) y;
        this.frameIndex2 = (byte) (389 - 379);
        this.caption = caption;
        this.minutes = time / (0x1ba ^ 0x186);
        this.seconds = time % (725 - 665);
        this.sprite = null;
        this.selected = isSelected;
        this.startTime = System.currentTimeMillis();
        this.fontIndex = fontIdx;

        if (hp > 438 - 439) {
            // Both offsets evaluate to 16, matching reset.
            this.sprite = new Sprite(hp, x + (0x142 ^ 0x152), y + (594 - 327 ^ 0x11b) + yOffset, imgIdx);
            GameCanvas.display.enemies.addElement(this.sprite);
        }
    }

    public final void setOffset(final short shortA, final short shortB) {
    }

    public final void update() {
        // Subtracts the whole seconds elapsed since startTime from seconds. With seconds at 5 and
        // 3400 ms elapsed, this gives 2.
        this.secondsLeft = (byte) (this.seconds - (System.currentTimeMillis() - this.startTime) / 1000L);
        // At 0 or below, one minute is taken and the clock restarts at 59 seconds. secondsLeft
        // keeps its non-positive value until the next update.
        if (this.secondsLeft <= 0) {
            --this.minutes;
            this.startTime = System.currentTimeMillis();
            this.seconds = 0x166 ^ 0x15d;
        }
        if (this.showLabel) {
            // The bound evaluates to -1.
            if (this.minutes > 203 - 204 && this.sprite != null) {
                // Values below 10 get strings[0] in front, and strings[1] goes between the two
                // values. For example, 3 minutes and 7 seconds give strings[0], 3, strings[1],
                // strings[0], 7.
                this.label = new StringBuffer(String.valueOf((this.minutes < (471 - 311 ^ 0xaa)) ? new StringBuffer(TimedIcon.strings[(0x29f ^ 0x1a5) - (0x1a0 ^ 0x29a)]).append(this.minutes).toString() : new StringBuffer(String.valueOf(this.minutes)).toString())).append(TimedIcon.strings[(0x381 ^ 0) - (804 - 394 ^ 0x52) ^ 1051 - 611]).append((this.secondsLeft < (678 - 451 ^ 0xe9)) ? new StringBuffer(TimedIcon.strings[(0xb ^ 0x119) - (998 - 956) ^ (808 - 358 ^ 0x12a)]).append(this.secondsLeft).toString() : new StringBuffer(String.valueOf(this.secondsLeft)).toString()).toString();
            }
        }
        super.update();
    }

    public final void paint(final Graphics graphics) {
        // Uses hudImages[2] when selected with a sprite, [0] when selected without one, and [1]
        // when not selected. MIDP treats anchor 0 as top-left.
        if (Actor.hudImages != null) {
            if (this.selected) {
                if (this.sprite == null) {
                    graphics.drawImage(Actor.hudImages[557 - 74 ^ 0x1e3], this.idX, this.idY, 298 - 145 ^ 0x99);
                } else {
                    graphics.drawImage(Actor.hudImages[223 - 221], this.idX, this.idY, 0x231 ^ 0x231);
                }
            } else {
                graphics.drawImage(Actor.hudImages[0x1fe ^ 0x1ff], this.idX, this.idY, 708 - 708);
            }
        }
        if (this.showLabel) {
            // Uses the same condition as update's label rebuild, so the tag appears only over a
            // formatted label.
            if (this.minutes > (-349 - 27 ^ 0x177) && this.sprite != null) {
                final int measureWidth = BitmapFont.glyphFonts[this.fontIndex].measureWidth(this.label);
                graphics.setColor(1594106 - 77 ^ 0x95);
                // The box is centred near idX + 16: it starts w/2 + 3 to the left, and is w + 5
                // wide and 14 tall. A 30-wide label spans idX - 2 to idX + 33, with its top
                // cachedHeight + 15 above idY.
                graphics.fillRect(this.idX + (659 - 177 ^ 0x1f2) - measureWidth / (0x4a ^ 0x48) - (859 - 856), this.idY - ((this.sprite == null) ? (860 - 492 ^ 0x178) : (this.sprite.cachedHeight + (609 - 132 ^ 0x1d2))), measureWidth + (0x1d7 ^ 0x1d2), 0x185 ^ 0x18b);
                graphics.setColor(0x29f ^ 0xffec9f);
                graphics.drawRect(this.idX + (377 - 361) - measureWidth / (467 - 1 ^ 0x1d0) - (0x339 ^ 0x33a), this.idY - ((this.sprite == null) ? (157 - 149) : (this.sprite.cachedHeight + (0x3d0 ^ 0x3df))), measureWidth + (0x17f ^ 0x17a), 0x332 ^ 0x33c);
                // The text is placed at idX + 16, level with the box's top edge.
                BitmapFont.glyphFonts[this.fontIndex].drawString(graphics, this.label, this.idX + (0x174 ^ 0x164), this.idY - ((this.sprite == null) ? (451 - 43 ^ 0x190) : (this.sprite.cachedHeight + (809 - 794))), 597 - 391 ^ 0xcc);
            }
            if (BoxedText.decor != null) {
                // Drawn whenever showLabel is on, even without a sprite. frameCounter % 8 moves it
                // through offsets 0 to 7 over an eight-frame cycle, starting cachedHeight above
                // idY, or 8 above it without a sprite.
                BoxedText.decor.drawFrame(312 - 312, this.idX + (119 - 103), this.idY - ((this.sprite == null) ? (902 - 894) : this.sprite.cachedHeight) + GameCanvas.frameCounter % (168 - 86 ^ 0x5a), 0x222 ^ 0x222, 0x1ac ^ 0x18d, graphics);
            }
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
    private static int checkIndex(final int index) {
        switch (index) {
            case 1: {
                return 0x32a ^ 0x32b;
            }
            case 2: {
                return 0x36e ^ 0x36c;
            }
            case 3: {
                return 0x236 ^ 0x235;
            }
            case 4: {
                return 0x3db ^ 0x3df;
            }
            case 5: {
                return 0x199 ^ 0x19c;
            }
            default: {
                return 398 - 350 ^ 0x30;
            }
        }
    }

    // XOR-decodes length-prefixed strings into out, starting at offset.
    private static void decode(final String s, final int key, final String[] out, final int offset) {
        final char[] chars = s.toCharArray();
        for (int i = 299 - 299; i < chars.length; ++i) {
            int mask;
            // Uses the same scheme as the other tables: a seven-position mask cycle combined with
            // the key, then length-prefixed records.
            switch (i % (304 - 294 ^ 0xd)) {
                case 0: {
                    mask = 18121 - 521;
                    break;
                }
                case 1: {
                    mask = 49735 - 244;
                    break;
                }
                case 2: {
                    mask = 0xd2 ^ 0x7123;
                    break;
                }
                case 3: {
                    mask = 10429 - 231 ^ 0xc9;
                    break;
                }
                case 4: {
                    mask = 0x113 ^ 0x1e08;
                    break;
                }
                case 5: {
                    mask = 36783 - 163 ^ 0x5a;
                    break;
                }
                default: {
                    mask = 36266 - 99 ^ 0x1d2;
                    break;
                }
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 409 - 409;
        int index = offset;
        while (pos < chars.length) {
            final char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Evaluates to 2. update uses strings[0] as the under-10 prefix and strings[1] as the
        // separator.
        TimedIcon.strings = new String[(1096 - 208 ^ 0xbc) - (1037 - 75)];
        // Records start at slot 0.
        decode("", 19804 - 501 - (0x288 ^ 0x1e6), TimedIcon.strings, (918 - 14 ^ 0x105) - (303 - 303 ^ 0xf8) ^ 1303 - 898);
        "".toCharArray()[0x54 ^ 0x46] ^= 9153 - 121 ^ 0x4b;
        int value = (0x1a4 ^ 0x4204) << (0x3e8 ^ 0x3f8) | 16967 - 101 ^ 0x6b;
    }

    public static void clears() {
    }

}
