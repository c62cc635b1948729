/*
 * An Entity that draws one of three tile frames at its position and, while a bubble sprite is
 * attached, a minutes-and-seconds countdown label in a box above it. The constructor and reset
 * take the same arguments: a duration in seconds is split into minutes and seconds, and a
 * non-negative idx attaches a bubble that is also added to Game.display.sprites. Each update call
 * works out the seconds left from the wall clock and rolls over to the next minute, then rebuilds
 * label. paint only reads label, so it shows the text from the most recent update.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class CountdownSprite extends Entity {
    /**
     * Whole minutes still to count; any negative value means the countdown has ended, and the
     * label stops drawing.
     */
    private int minutes;
    /**
     * Seconds remaining at startTime for the current minute.
     */
    private int seconds = 0;
    /**
     * Wall-clock milliseconds when the current minute began.
     */
    private long startTime = 0;
    public boolean highlighted;
    private byte secondsLeft;
    /**
     * Also held by Game.display.sprites, so replacing or dropping it must keep that list in step.
     */
    public ImageSprite bubble;
    private String label = "";
    /**
     * Index into BitmapFont.fontTable for the label.
     */
    private byte fontIndex;

    private static String[] strings;
    static { Static.regClass(57); cinitclone(); }

    private static int codeFor(int idx) {
        switch (idx) {
            case 5: return 0x1cf ^ 0x1ca; 
            case 4: return 0x338 ^ 0x33c; 
            case 3: return 0x31e ^ 0x31d; 
            case 2: return 0x136 ^ 0x134; 
            case 1: return 0x234 ^ 0x235;
            default: return 0x4d ^ 0x4d;
        }
    }

    // Unmasks the data and splits it into length-prefixed strings.
    private static void decodeStrings(String data, int key, String[] out, int start) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x44C0;
                    break;
                case 1:
                    mask = 0xC153;
                    break;
                case 2:
                    mask = 0x71F1;
                    break;
                case 3:
                    mask = 0x271F;
                    break;
                case 4:
                    mask = 0x1F1B;
                    break;
                case 5:
                    mask = 0x8F56;
                    break;
                default:
                    mask = 0x8C95;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }
   
    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 0x47F9, strings, 0);
        "".toCharArray()[18] ^= 0x2303;
        int xorByte = 0x43A04189;
    }

    public CountdownSprite(int row, int idx, int x, int y, String s, int bubSp, int duration, boolean hi, byte yOff, byte fontIdx) {
        this.cursorRow2 = (short) row;
        this.frameIndex2 = (byte) 10;
        this.idX = (short) x;
        this.idY = (short) y;

        this.name = s;
        // For example, a duration of 125 gives minutes = 2 and seconds = 5.
        this.minutes = duration / 60;
        this.seconds = duration % 60;
        this.bubble = null;
        this.highlighted = hi;
        this.startTime = System.currentTimeMillis();
        this.fontIndex = fontIdx;
        // A negative idx leaves the sprite with no bubble, which hides the countdown label.
        if (idx > -1) {
            this.bubble = new ImageSprite(idx, x + 16, y + 16 + yOff, bubSp);
            Game.display.sprites.addElement(this.bubble);
        }
    }

    public final void reset(int row, int idx, int x, int y, String s, int bubSp, int duration, boolean hi, byte yOff, byte fontIdx) {
        this.cursorRow2 = (short) row;
        this.frameIndex2 = (byte) 10;
        this.idX = (short) x;
        this.idY = (short) y;

        this.name = s;
        this.minutes = duration / 60;
        this.seconds = duration % 60;
        this.highlighted = hi;
        this.startTime = System.currentTimeMillis();
        this.fontIndex = fontIdx;

        // An existing bubble is rewritten in place instead of replaced, so the display list never
        // holds a stale copy. A negative idx removes it from the list and clears the field.
        if (idx > -1) {
            if (this.bubble != null) {
                // The height is reset to 1, so the label sits 16 pixels above idY until the
                // bubble's height changes.
                this.bubble.spriteHeight = 1;
                this.bubble.state = (short) idx;
                this.bubble.imageId = (byte) bubSp;
                this.bubble.idX = (short) (x + 16);
                this.bubble.idY = (short) (y + 16 + yOff);
            } else {
                this.bubble = new ImageSprite(idx, x + 16, y + 16 + yOff, bubSp);
                Game.display.sprites.addElement(this.bubble);
            }
        } else if (this.bubble != null) {
            Game.display.sprites.removeElement(this.bubble);
            this.bubble = null;
        }
    }

    public final void setOffset(short x, short y) {}
  
    public final void paint(Graphics g) {
        if (GameResources.tileFrames != null) {
            // Frame 0 is used when highlighted with no bubble, 2 when highlighted with a bubble,
            // and 1 when not highlighted.
            if (this.highlighted) {
                if (this.bubble == null) {
                    g.drawImage(GameResources.tileFrames[0], this.idX, this.idY, 0);
                } else {
                    g.drawImage(GameResources.tileFrames[2], this.idX, this.idY, 0);
                }
            } else {
                g.drawImage(GameResources.tileFrames[1], this.idX, this.idY, 0);
            }
        }
        if (visible) {
            if (this.minutes > -1 && this.bubble != null) {
                int l = BitmapFont.fontTable[this.fontIndex].measureWidth(this.label);
                g.setColor(0x185238);
                // The box is centred on idX + 16 and is 5 pixels wider than the text. For example,
                // a label width of 20 with idX = 100 gives a left edge of 100 + 16 - 10 - 3 = 103
                // and a width of 25.
                g.fillRect(idX + 16 - l / 2 - 3, this.idY - (this.bubble == null ? 8 : this.bubble.spriteHeight + 15), l + 5, 14);
                g.setColor(0xFFEE00);
                g.drawRect(idX + 16 - l / 2 - 3, this.idY - (this.bubble == null ? 8 : this.bubble.spriteHeight + 15), l + 5, 14);
                BitmapFont.fontTable[this.fontIndex].drawString(g, this.label, idX + 16, this.idY - (this.bubble == null ? 8 : this.bubble.spriteHeight + 15), 2);
            }
            if (LabeledIcon.animation != null) {
                // Game.counter % 8 adds 0 to 7 pixels, so the marker bobs in an eight-step cycle.
                LabeledIcon.animation.draw(0, this.idX + 16, this.idY - (this.bubble == null ? 8 : this.bubble.spriteHeight) + Game.counter % 8, 0, 33, g);
            }
        }
    }

    public final void update() {
        // Whole seconds elapsed are subtracted from the stored seconds. For example, seconds = 5
        // and 3.2 s elapsed give secondsLeft = 2.
        this.secondsLeft = (byte) (int) ((long) this.seconds - (System.currentTimeMillis() - this.startTime) / 1000L);
        // When the minute runs out, the clock restarts at 59 seconds with one fewer minute.
        // secondsLeft is not recomputed here, so this call's label still shows the value at or
        // below zero.
        if (this.secondsLeft <= 0) {
            this.minutes -= 1;
            this.startTime = System.currentTimeMillis();
            this.seconds = 59;
        }
        if (visible && this.minutes > -1 && this.bubble != null) {
            // Each part below 10 is prefixed with strings[0], and minutes and seconds are joined
            // with strings[1].
            this.label = (new StringBuffer(String.valueOf(this.minutes < 10 ? new StringBuffer(strings[0]).append(this.minutes).toString() : String.valueOf(this.minutes))))
                    .append(strings[1])
                    .append(this.secondsLeft < 10 ? new StringBuffer(strings[0]).append(this.secondsLeft).toString() : String.valueOf(this.secondsLeft)).toString();
        }
        // The parent update runs after the countdown step.
        super.update();
    }

    public static void clears() {}
}
