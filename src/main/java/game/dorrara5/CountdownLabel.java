/*
 * Shows a timed map marker. The constructor stores a countdown as whole minutes plus leftover
 * seconds, update counts it down against the wall clock, and paint draws a tile background. While
 * the inherited cY flag is set, paint also draws a boxed time label and a bobbing icon above an
 * optional ImageSprite. That sprite is added to Game.display.units, so the constructor and reset
 * add or remove it there to keep the list in step. update must run before paint for the label text
 * to be current.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class CountdownLabel extends Sprite3 {

    /**
     * Set only when a non-negative image id was given; paint and update draw the time box only
     * while it is non-null.
     */
    public ImageSprite marker;
    /**
     * Remaining whole minutes; the time label stops updating and its box stops drawing once this
     * drops below zero.
     */
    private int count;
    /**
     * Seconds to count down from lastTime before the next minute is taken off count.
     */
    private int tick;
    private long lastTime;
    /**
     * Recomputed on each update as tick minus whole seconds elapsed since lastTime.
     */
    private byte secondsLeft;
    private byte fontIndex;
    public boolean highlighted;
    private String label;
    private static String[] strings;

    public CountdownLabel(int id, int imageId, int x, int y,
            String text, int layer, int totalSeconds, boolean highlighted,
            byte offsetY, byte fontIndex) {
        this.count = 0;
        this.lastTime = 0L;
        this.label = "";

        this.cursorRow2 = ((short) id);
        this.idX = ((short) x);
        this.idY = ((short) y);
        this.frameIndex2 = ((byte) 10);
        this.dc = text;
        // split the total time into whole minutes and remaining seconds
        this.count = (totalSeconds / 60);
        // Example: 125 seconds gives count 2 and tick 5.
        this.tick = (totalSeconds % 60);
        this.marker = null;
        this.highlighted = highlighted;
        this.lastTime = System.currentTimeMillis();
        this.fontIndex = fontIndex;
        if (imageId > -1) {
            // The marker sits 16 pixels right of x and 16 pixels below y, shifted down further by
            // offsetY.
            this.marker = new ImageSprite(imageId, x + 16, y + 16 + offsetY, layer);
            Game.display.units.addElement(this.marker);
        }
    }

    /**
     * Reinitialises an existing label like the constructor does. It reuses the current marker
     * instead of adding a second one to the units list, and the label text keeps its old value
     * until the next update.
     */
    public final void reset(int id, int imageId, int x, int y, String text, int layer, int totalSeconds, boolean highlighted, byte offsetY, byte fontIndex) {
        this.cursorRow2 = ((short) id);
        this.idX = ((short) x);
        this.idY = ((short) y);
        this.frameIndex2 = ((byte) 10);
        this.dc = text;
        this.count = (totalSeconds / 60);
        this.tick = (totalSeconds % 60);
        this.highlighted = highlighted;
        this.lastTime = System.currentTimeMillis();
        this.fontIndex = fontIndex;
        if (imageId > -1) {
            if (this.marker != null) {
                this.marker.height = 1;
                this.marker.imageIndex = ((short) imageId);
                this.marker.layer = ((byte) layer);
                this.marker.idX = (short) (x + 16);
                this.marker.idY = (short) (y + 16 + offsetY);
            } else {
                this.marker = new ImageSprite(imageId, x + 16, y + 16 + offsetY, layer);
                Game.display.units.addElement(this.marker);
            }
        } else if (this.marker != null) {
            Game.display.units.removeElement(this.marker);
            this.marker = null;
        }
    }

    public final void paint(Graphics graphics) {
        // Tile 2 marks a highlighted label with a marker, tile 0 a highlighted one without, and
        // tile 1 any label that is not highlighted.
        if (Resources.tileImages != null) {
            if (this.highlighted) {
                if (this.marker == null) {
                    graphics.drawImage(Resources.tileImages[0], this.idX, this.idY, 0);
                } else {
                    graphics.drawImage(Resources.tileImages[2], this.idX, this.idY, 0);
                }
            } else {
                graphics.drawImage(Resources.tileImages[1], this.idX, this.idY, 0);
            }
        }
        if (this.cY) {
            if ((this.count > -1)
                    && (this.marker != null)) {
                // The box is centred on idX + 16 and sits marker.height + 15 above idY; with
                // textWidth 30 and idX 100 it starts at x 98, is 35 wide and 14 high, and is
                // filled, then outlined on the same bounds.
                int textWidth = BitmapFont.fontVariants[this.fontIndex].measureWidth(this.label);
                graphics.setColor(0x185238);
                graphics.fillRect(this.idX + 16 - textWidth / 2 - 3, this.idY - (this.marker == null ? 8 : this.marker.height + 15), textWidth + 5, 14);

                graphics.setColor(0xFFEE00);
                graphics.drawRect(this.idX + 16 - textWidth / 2 - 3, this.idY - (this.marker == null ? 8 : this.marker.height + 15), textWidth + 5, 14);

                BitmapFont.fontVariants[this.fontIndex].drawString(graphics, this.label, this.idX + 16, this.idY - (this.marker == null ? 8 : this.marker.height + 15), 2);
            }
            if (FloatingLabel.icon != null) {
                // Drawn even without a marker; Game.tickCount % 8 shifts it down by 0 to 7 pixels
                // in a repeating cycle.
                FloatingLabel.icon.drawFrame(0, this.idX + 16, this.idY - (this.marker == null ? 8 : this.marker.height) + Game.tickCount % 8, 0, 33, graphics);
            }
        }
    }

    public final void update() {
        // Example: tick 5 and 3200 ms since lastTime give 5 - 3 = 2.
        this.secondsLeft = ((byte) (int) (this.tick - (System.currentTimeMillis() - this.lastTime) / 1000L));
        if (this.secondsLeft <= 0) {
            // a minute has run out: restart the second countdown
            this.count -= 1;
            // Restarting the clock here makes the next update count down from 59, while the label
            // built below in this same call pairs the reduced count with the zero or negative
            // secondsLeft.
            this.lastTime = System.currentTimeMillis();
            this.tick = 59;
        }
        // A value below 10 gets strings[0] in front, and strings[1] goes between minutes and
        // seconds; when count is -1 or less, or the marker is gone, the previous label is kept.
        if ((this.cY) && (this.count > -1) && (this.marker != null)) {
            // build the label from the remaining minutes and seconds
            this.label = (new StringBuffer(String.valueOf((this.count < 10 ? new StringBuffer(strings[0]).append(this.count).toString() : new StringBuffer(String.valueOf(this.count)).toString())))).append(strings[1]).append(this.secondsLeft < 10 ? new StringBuffer(strings[0]).append(this.secondsLeft).toString() : new StringBuffer(String.valueOf(this.secondsLeft)).toString()).toString();
        }
        // The parent update runs after the countdown on every call.
        super.update();
    }

    public final void setPosition(short dx, short dy) {

    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int pickValue(int value) {
        switch (value) {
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
        }
        return 0;
    }

    /**
     * Uses the same per-index XOR as the other string tables, with key and a seven-step mask
     * cycle, then interns the length-prefixed entries into out from offset.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 17600;
                    break;
                case 1:
                    mask = 49491;
                    break;
                case 2:
                    mask = 29169;
                    break;
                case 3:
                    mask = 10015;
                    break;
                case 4:
                    mask = 7963;
                    break;
                case 5:
                    mask = 36694;
                    break;
                default:
                    mask = 35989;
            }
            chars[i] ^= (key ^ mask);
        }
        // each entry is a length char followed by that many chars
        int i = 0;
        int j = offset;
        while (i < chars.length) {
            int length = chars[(i++)];
            out[(j++)] = new String(chars, i, length).intern();
            i += length;
        }
    }

    public static void cinitclone() {
        // Sized for the two entries that update reads.
        strings = new String[2];
        decodeStrings("", 18425, strings, 0);
        long mask = 8963L;
        char[] chars = "".toCharArray();
        int seed = 0x43A04189;
    }

    public static void clears() {
    }

    static {
        Static.regClass(57);
        // Runs at class load, before update can read strings[0] or strings[1].
        cinitclone();
    }
}
