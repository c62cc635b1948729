/*
 * Shows an on-map countdown made of a sprite image chosen by active state and bar presence, an
 * optional Bar kept in Game.display.enemies, and an mm:ss label above the bar. The constructor or
 * reset splits totalSeconds into minutes and seconds and stamps lastTick. update then recomputes
 * secondsLeft from elapsed wall-clock time and rebuilds timerText, which paint draws. reset
 * reuses, creates or removes the Bar so the enemies list holds it only while barImage is not
 * negative.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class CountdownSprite extends Sprite2 {

    public Bar bar;

    /**
     * Whole minutes remaining; update takes it below zero once time runs out, and from then on the
     * label is neither rebuilt nor drawn.
     */
    private int minutes = 0;

    private int seconds = 0;

    /**
     * Wall-clock milliseconds at which the current minute started; secondsLeft is measured from
     * here.
     */
    private long lastTick = 0;

    /**
     * Seconds shown for the current minute, stored as a byte.
     */
    private byte secondsLeft;

    private byte fontIndex;

    /**
     * Label drawn above the bar; only update rebuilds it.
     */
    private String timerText;

    public boolean active;

    private static String[] strings;

    /**
     * Example: totalSeconds 125 gives minutes 2 and seconds 5. The Bar sits 16 pixels right of x
     * and 16 plus barOffset below y; a barImage below 0 means no bar.
     */
    public CountdownSprite(int id, int barImage, int x, int y, String caption, int barLevel, int totalSeconds, boolean active, byte barOffset, byte fontIndex) {
        this.spriteX = (short) x;
        this.spriteY = (short) y;
        this.frameIndex2 = 10;
        this.cursorRow2 = (short) id;
        this.caption = caption;
        this.timerText = "";
        this.minutes = totalSeconds / 60;
        this.seconds = totalSeconds % 60;
        this.bar = null;
        this.active = active;
        this.lastTick = System.currentTimeMillis();
        this.fontIndex = fontIndex;
        if (barImage > -1) {
            this.bar = new Bar(barImage, x + 16, y + 16 + barOffset, barLevel);
            Game.display.enemies.addElement(this.bar);
        }
    }

    /**
     * Unlike the constructor, timerText is kept, and an existing Bar is updated in place with
     * frame set back to 1 rather than reallocated.
     */
    public final void reset(int id, int barImage, int x, int y, String caption, int barLevel, int totalSeconds, boolean active, byte barOffset, byte fontIndex) {
        this.spriteX = (short) x;
        this.spriteY = (short) y;
        this.frameIndex2 = 10;
        this.cursorRow2 = (short) id;
        this.caption = caption;
        this.minutes = totalSeconds / 60;
        this.seconds = totalSeconds % 60;
        this.active = active;
        this.lastTick = System.currentTimeMillis();
        this.fontIndex = fontIndex;
        if (barImage > -1) {
            if (this.bar != null) {
                this.bar.frame = 1;
                this.bar.imageId = (short) barImage;
                this.bar.level = (byte) barLevel;
                this.bar.idX = (short) (x + 16);
                this.bar.idY = (short) (y + 16 + barOffset);
                return;
            }
            this.bar = new Bar(barImage, x + 16, y + 16 + barOffset, barLevel);
            Game.display.enemies.addElement(this.bar);
            return;
        }
        // With no bar image the old Bar is also taken out of the enemies list, not just dropped
        // from this field.
        if (this.bar != null) {
            Game.display.enemies.removeElement(this.bar);
            this.bar = null;
        }
    }

    public final void paint(Graphics graphics) {
        // Image index 0 means active without a bar, 2 active with a bar, 1 inactive; nothing is
        // drawn until effectImages is loaded.
        if (GameResources.effectImages != null) {
            if (this.active) {
                if (this.bar == null) {
                    graphics.drawImage(GameResources.effectImages[0], this.spriteX, this.spriteY, 0);
                } else {
                    graphics.drawImage(GameResources.effectImages[2], this.spriteX, this.spriteY, 0);
                }
            } else {
                graphics.drawImage(GameResources.effectImages[1], this.spriteX, this.spriteY, 0);
            }
        }
        if (this.enabled) {
            // The box is centred on x plus 16: for a text width of 30 it starts at x minus 2, is
            // 35 wide and 14 high, and sits bar.frame plus 15 pixels above y.
            if (this.minutes > -1 && this.bar != null) {
                int measureWidth = BitmapFont.extraFonts[this.fontIndex].measureWidth(this.timerText);
                graphics.setColor(1593912);
                graphics.fillRect(this.spriteX + 16 - measureWidth / 2 - 3, this.spriteY - (this.bar == null ? 8 : this.bar.frame + 15), measureWidth + 5, 14);
                graphics.setColor(16772608);
                graphics.drawRect(this.spriteX + 16 - measureWidth / 2 - 3, this.spriteY - (this.bar == null ? 8 : this.bar.frame + 15), measureWidth + 5, 14);
                BitmapFont.extraFonts[this.fontIndex].drawString(graphics, this.timerText, this.spriteX + 16, this.spriteY - (this.bar == null ? 8 : this.bar.frame + 15), 2);
            }
            if (FloatingLabel.painter != null) {
                // The marker bobs through eight vertical offsets as Game.tickCounter advances.
                FloatingLabel.painter.draw(0, this.spriteX + 16, (this.spriteY - (this.bar == null ? 8 : this.bar.frame)) + (Game.tickCounter % 8), 0, 33, graphics);
            }
        }
    }

    public final void update() {
        // Example: seconds 59 and 12.5 seconds since lastTick gives 59 minus 12, so 47. At zero or
        // below the minute rolls over, lastTick restarts and seconds becomes 59.
        this.secondsLeft = (byte) ((int) (((long) this.seconds) - ((System.currentTimeMillis() - this.lastTick) / 1000)));
        if (this.secondsLeft <= 0) {
            this.minutes--;
            this.lastTick = System.currentTimeMillis();
            this.seconds = 59;
        }
        if (this.enabled && this.minutes > -1 && this.bar != null) {
            // Parts under 10 get strings[0] in front and strings[1] goes between minutes and
            // seconds.
            this.timerText = new StringBuffer().append(new StringBuffer().append(String.valueOf(new StringBuffer().append(this.minutes < 10 ? new StringBuffer().append(strings[0]).append(this.minutes).toString() : new StringBuffer().append(this.minutes).toString()).append(strings[1]))).append(this.secondsLeft < 10 ? new StringBuffer().append(strings[0]).append(this.secondsLeft).toString() : new StringBuffer().append(this.secondsLeft).toString())).toString();
        }
        super.update();
    }

    public final void setPosition(short x, short y) {
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int caseNumber(int value) {
        return value == 1 ? 1 : value == 2 ? 2 : value == 3 ? 3 : value == 4 ? 4 : value == 5 ? 5 : 0;
    }

    static {
        Static.regClass(57);
        cinitclone();
    }

    // Decodes length-prefixed strings into dest, starting at destOffset
    private static void decode(String encoded, int xorKey, String[] dest, int destOffset) {
        // Chars are XORed with xorKey and a mask cycling every seven positions, then split into
        // length-prefixed runs, one per dest slot.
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
                    break;
            }
            chars[i] ^= xorKey ^ mask;
        }
        int charIdx = 0;
        int strIdx = destOffset;
        while (charIdx < chars.length) {
            int len = chars[charIdx++];
            dest[strIdx] = new String(chars, charIdx, len).intern();
            charIdx += len;
            strIdx++;
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        CountdownSprite.decode("", 18425, strings, 0);
        char[] scratch = "".toCharArray();
        scratch[18] = (char) (scratch[18] ^ 8963);
        int marker = 0x43A04189;
    }

    public static void clears() {
    }
}
