/*
 * Draws one HUD icon with a cooldown overlay in one of two modes. Slot mode takes its timer from
 * the player's lastUpdateTimes and durations arrays. Cell mode takes it from a Walker cell's
 * cooldown and the player's slotTimes, and also prints the player's count for that cell.
 * setSlotVisible and setIndex choose the mode through state, deactivate hides the icon, and draw
 * checks state on every call. The overlay image is shared by all instances and stays null until
 * loadImage runs, so no overlay can appear before that call.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CooldownIcon {

    // -1: hidden, 1: shows a slot, 2: shows an indexed cell
    public int state;

    /**
     * Index into the player's per-slot timer arrays and the animation's icons; draw reads it only
     * in state 1.
     */
    private byte slot;

    /**
     * Index into Walker.cells and the player's counts and slotTimes arrays; draw reads it only in
     * state 2.
     */
    private int index;

    /**
     * Shared overlay, 20 pixels square, cropped from the top as the cooldown runs out.
     */
    private static Image cooldownImage;

    /**
     * Stored by setSlotVisible but not read by draw; showing and hiding go through state.
     */
    public boolean visible;

    private static String[] strings;

    static {
        Static.regClass(0xA3);
        cinitclone();
    }

    /**
     * Fills the two strings used here: entry 0 names the overlay resource for loadImage and entry
     * 1 starts draw's error text. It also resets the overlay to null, so loadImage has to run
     * again afterwards.
     */
    public static void cinitclone() {
        strings = new String[0x2];
        decodeStrings("", 62625, strings, 0x0);
        "".toCharArray()[0x2] ^= 6163;
        int packedValue = (5156 << 16) | 22572;
        byte[] bytes = new byte[0xA];
        bytes[0x1] = (byte) 0x1;
        bytes[0x2] = (byte) 0x2;
        bytes[0x3] = (byte) 0x3;
        bytes[0x4] = (byte) 0x4;
        bytes[0x6] = (byte) 0x1;
        bytes[0x7] = (byte) 0x2;
        bytes[0x8] = (byte) 0x3;
        bytes[0x9] = (byte) 0x4;
        cooldownImage = null;
    }

    public static void loadImage() {
        cooldownImage = ResourcePack.loadImage(strings[0x0]);
    }

    public CooldownIcon() {
        state = -0x1;
        visible = false;
    }

    /**
     * Switches to slot mode; the slot is narrowed to a byte, so values outside -128..127 wrap.
     */
    public final void setSlotVisible(final int slot, final boolean visible) {
        state = 0x1;
        this.slot = (byte) slot;
        this.visible = visible;
    }

    /**
     * (n, n2) is the icon's top-left corner. In slot mode the icon is drawn 2 pixels left and 1
     * up, and the overlay in both modes 2 left and 2 up. A bad index, missing player data or an
     * unloaded overlay throws, and the exception is caught here, so the frame simply draws less.
     */
    public final void draw(final Graphics graphics, final int n, final int n2) {
        try {
            if (state == -0x1) {
                return;
            }
            if (state == 0x1) {
                if (SpriteCache.animation != null) {
                    SpriteCache.animation.drawIcon(slot, n - 0x2, n2 - 0x1, 0, 0, graphics);
                }
                final long n3 = System.currentTimeMillis() - GameState.display.player.lastUpdateTimes[(int) slot];
                if (n3 < GameState.display.player.durations[(int) slot]) {
                    // The elapsed share of the duration is scaled to 0..19 rows, with the product
                    // taken as a long. For example, 500 ms into a 2000 ms duration gives
                    // 500*20/2000 = 5.
                    final int n4 = (int) (n3 * 0x14L / GameState.display.player.durations[(int) slot]);
                    // Takes source rows n4..19 and shifts the destination down by n4, so only the
                    // part still cooling stays covered. Anchor 0x14 is TOP|LEFT.
                    graphics.drawRegion(cooldownImage, 0x0, n4, 0x14, 0x14 - n4, 0x0, n - 0x2, n2 - 0x2 + n4, 0x14);
                }
                return;
            }
            Resources.drawLeftIcon(graphics, Walker.cells[index].icon, n, n2, 0);
            // The player's count for this cell is drawn 16 pixels right and 9 down from the
            // corner.
            BitmapFont.fontsByIndex[0x3].drawText(graphics, new StringBuffer(String.valueOf(GameState.display.player.counts[index])).toString(), n + 0x10, n2 + 0x9, 0x1);
            final long n5 = System.currentTimeMillis() - GameState.display.player.slotTimes[index];
            // Once the whole cooldown has passed, only the icon and count remain.
            if (n5 >= Walker.cells[index].cooldown) {
                return;
            }
            final int n6 = (int) (n5 * 0x14L / Walker.cells[index].cooldown);
            graphics.drawRegion(cooldownImage, 0x0, n6, 0x14, 0x14 - n6, 0x0, n - 0x2, n2 - 0x2 + n6, 0x14);
        } catch (Exception ex) {
            new StringBuffer(strings[0x1]).append(ex.toString()).toString();
        }
    }

    public final byte getSlot() {
        return slot;
    }

    public final int getIndex() {
        return index;
    }

    /**
     * Switches to cell mode; setSlotVisible's visible flag is left as it was.
     */
    public final void setIndex(final int index) {
        state = 0x2;
        this.index = index;
    }

    public final void deactivate() {
        state = -0x1;
    }

    /**
     * Returns i for 1 through 5 and 0 for any other input.
     */
    private static int indexOrZero(int i) {
        switch (i) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
            default:
                return 0x0;
        }
    }

    // Unmasks the packed text and splits it into length-prefixed entries starting at out[start].
    private static void decodeStrings(String packed, int key, String[] out, int start) {
        char[] chars = packed.toCharArray();
        for (int i = 0x0; i < chars.length; i++) {
            int mask;
            // Each char is XORed with the key and one of seven masks chosen by its position mod 7.
            switch (i % 0x7) {
                case 0:
                    mask = 47905;
                    break;
                case 1:
                    mask = 39205;
                    break;
                case 2:
                    mask = 8604;
                    break;
                case 3:
                    mask = 54183;
                    break;
                case 4:
                    mask = 29247;
                    break;
                case 5:
                    mask = 62003;
                    break;
                default:
                    mask = 2372;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0x0;
        int index = start;
        while (pos < chars.length) {
            // The first char of each entry is its length. A length that runs past the end throws,
            // and out must have room for every entry.
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clears() {
    }
}
