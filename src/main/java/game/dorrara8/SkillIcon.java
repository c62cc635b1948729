/*
 * Paints one slot of a skill or item bar with a cooldown shade. State -1 paints nothing. State 1,
 * set by setSkill, draws the skill frame and shades it by the time since the player's
 * lastUpdateTimes entry against its duration. Any other state, such as 2 from setItem, draws the
 * item image and count and shades against the item's delay. cooldownOverlay starts null, so
 * loadOverlay must run before any shade can be drawn.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SkillIcon {

	/**
	 * Only -1, 1 and 2 are set in this class: by clear, setSkill and setItem.
	 */
	public int state = -1;
    private byte skillId;
    private int itemId;
    private static Image cooldownOverlay;
    public boolean active = false;
    private static String[] strings;

    static {
        Static.regClass(163);
        cinitclone();
    }

    /**
     * Also resets cooldownOverlay to null, so loadOverlay has to be called again afterwards.
     */
    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 0xF4A1, strings, 0);
        "".toCharArray()[2] ^= 0x1813;
        int key = 0x1424582C;
        byte[] bytes = new byte[10];
        bytes[1] = 1;
        bytes[2] = 2;
        bytes[3] = 3;
        bytes[4] = 4;
        bytes[6] = 1;
        bytes[7] = 2;
        bytes[8] = 3;
        bytes[9] = 4;
        cooldownOverlay = null;
    }

    public static void loadOverlay() {
        SkillIcon.cooldownOverlay = ResourceArchive.loadImage(strings[0]);
    }

    /**
     * skillId is narrowed to a byte, so ids above 127 wrap to negative values. Indexing the player
     * arrays with them would throw, and paint swallows that.
     */
    public void setSkill(int skillId, boolean active) {
        state = 1;
        this.skillId = (byte)skillId;
        this.active = active;
    }

    public void paint(Graphics graphics, int x, int y) {
        try {
            if (this.state == -1) {
                return;
            }
            if (this.state == 1) {
                // With no SpriteCache frame the icon is skipped, but the cooldown shade can still
                // be drawn.
                if (SpriteCache.frame != null) {
                    SpriteCache.frame.drawFrame(this.skillId, x - 2, y - 1, 0, 0, graphics);
                }
                long elapsed;
                // The shade is drawn only while elapsed time is below the skill's duration. Once
                // that time has passed, the icon shows unshaded.
                if ((elapsed = System.currentTimeMillis() - GameCanvas.display.player.lastUpdateTimes[this.skillId]) < GameCanvas.display.player.durations[this.skillId]) {
                    // The offset is elapsed*20/duration. With a duration of 1000 and 250 ms
                    // elapsed it is 5, so source rows 5 to 19 (height 15) are drawn at y-2+5 with
                    // anchor TOP|LEFT. The shade shrinks from the top as time passes, which
                    // assumes a 20-pixel-square overlay.
                    graphics.drawRegion(SkillIcon.cooldownOverlay, 0, (int)(elapsed * 20L / GameCanvas.display.player.durations[this.skillId]),
                            20, 20 - (int)(elapsed * 20L / GameCanvas.display.player.durations[this.skillId]), 0,
                            x - 2, y - 2 + (int)(elapsed * 20L / GameCanvas.display.player.durations[this.skillId]),
                            20);
                }
                // Returning here keeps the skill path from falling into the item drawing below.
                return;
            }
            // Reached for any state other than -1 and 1, using the itemId set by setItem.
            Resources.drawFrameA(graphics, MapWalker.items3[this.itemId].imageIndex, x, y, 0);
            BitmapFont.fontSheets[3].drawString(graphics, new StringBuffer(String.valueOf(GameCanvas.display.player.counts[this.itemId])).toString(), x + 16, y + 9, 1);
            long itemElapsed;
            // Same shading rule as skills, but timed from longBuffer against the item's own delay.
            if ((itemElapsed = System.currentTimeMillis() - GameCanvas.display.player.longBuffer[this.itemId]) < MapWalker.items3[this.itemId].delay) {
                graphics.drawRegion(SkillIcon.cooldownOverlay, 0, (int)(itemElapsed * 20L / MapWalker.items3[this.itemId].delay),
                        20, 20 - (int)(itemElapsed * 20L / MapWalker.items3[this.itemId].delay), 0,
                        x - 2, y - 2 + (int)(itemElapsed * 20L / MapWalker.items3[this.itemId].delay), 20);
            }

        } catch (Exception e) {
            // Any failure, such as a null overlay or an out-of-range id, ends painting with no
            // further drawing.
            new StringBuffer(strings[1]).append(e.toString()).toString();
        }
    }

    public byte getSkillId() {
        return this.skillId;
    }

    public int getItemId() {
        return this.itemId;
    }

    /**
     * Switches the slot to item mode. skillId keeps its old value but is not used in this mode.
     */
    public void setItem(int itemId) {
    	state = 2;
        this.itemId = itemId;
    }

    public void clear() {
        this.state = -1;
    }

    /**
     * Returns i for 1 through 5 and 0 otherwise, so 4 gives 4 and 0 gives 0.
     */
    private static int indexOrZero(int i) {
        switch (i) {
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

    // Unmasks data with a seven-step key cycle, then splits it into length-prefixed strings stored from offset on.
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0xBB21;
                    break;
                case 1:
                    mask = 0x9925;
                    break;
                case 2:
                    mask = 0x219C;
                    break;
                case 3:
                    mask = 0xD3A7;
                    break;
                case 4:
                    mask = 29247;
                    break;
                case 5:
                    mask = 0xF233;
                    break;
                default:
                    mask = 2372;
                    break;
            }
            // Each char is XORed with key ^ mask, and the narrowing keeps only the low 16 bits.
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clears() {}

}
