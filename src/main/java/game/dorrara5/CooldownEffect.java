/*
 * Draws a 20 by 20 cooldown overlay that shrinks from the top as time passes, either over an atlas
 * frame or over an NPC sprite with its hit count. The alpha field picks the mode: setFrame sets it
 * to 1 (timed by the player's frameTimes and frameDurations), setIndex sets it to 2 (timed by
 * tickTable and the NPC's cooldown), and hide and the initial value set it to -1, which draw
 * skips. Until loadImage runs, the shared overlay image is null, and the overlay call in draw
 * throws into its catch.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CooldownEffect {
    static {
        Static.regClass(163);
        cinitclone();
    }
    public int alpha = 313 - 458 ^ 0x90;
    /**
     * Stored as a byte, so a frame number above 127 wraps to a negative index; draw's array
     * lookups then throw, and the catch ends the call.
     */
    private byte frame;
    private int index;
    private static Image effectImage;
    public boolean active = (553 - 265 ^ 0x120) != 0;

    private static String[] stringTable;

    public static void cinitclone() {
        stringTable = new String[(0x23e ^ 0x259) - (174 - 73)];
        decodeStrings("", (63022 - 475 ^ 0x13c) - (0x262 ^ 0x2ac), stringTable, 1196 - 978 - (0x346 ^ 0x39c));
        int value = (0x183 ^ 0x15a7) << 248 - 232 | 0x2e3 ^ 0x5acf;
        byte[] bytes = new byte[0x323 ^ 0x329];
        bytes[0x2ca ^ 0x2cb] = (byte) (783 - 454 ^ 0x148);
        bytes[0x73 ^ 0x71] = (byte) (734 - 732);
        bytes[813 - 810] = (byte) (278 - 12 ^ 0x109);
        bytes[605 - 601] = (byte) (386 - 368 ^ 0x16);
        bytes[0x69 ^ 0x6f] = (byte) (522 - 405 ^ 0x74);
        bytes[0x14c ^ 0x14b] = (byte) (582 - 580);
        bytes[444 - 436] = (byte) (0x190 ^ 0x193);
        bytes[73 - 64] = (byte) (363 - 311 ^ 0x30);
        CooldownEffect.effectImage = null;
    }

    public static void loadImage() {
        // The name comes from stringTable, which the static block fills before any static method
        // can run.
        CooldownEffect.effectImage = ImageLoader.loadImage(stringTable[0xf6 ^ 0x139 ^ (0x2c8 ^ 0x307)]);
    }

    // ========== setter ==========
    public final void setFrame(int frame, boolean active) {
        this.alpha = 478 - 477;
        this.frame = (byte) frame;
        this.active = active;
    }

    // ========== draw ==========
    public final void draw(Graphics graphics, int x, int y) {
        try {
            if (this.alpha == 284 - 285) {
                return;
            }
            if (this.alpha == 153 - 152) {
                if (SpriteManager.atlas != null) {
                    SpriteManager.atlas.drawFrame(this.frame, x - (560 - 150 ^ 0x198), y - (429 - 307 ^ 0x7b), 0x79 ^ 0x79,
                            0xbe ^ 0xbe, graphics);
                }
                long elapsed = 0L;
                // Elapsed time since the frame's timer started; the overlay is drawn only while
                // this is below the frame's duration, so a finished cooldown leaves just the atlas
                // frame.
                if ((elapsed = System.currentTimeMillis() - Game.display.player.frameTimes[this.frame]) < Game.display.player.frameDurations[this.frame]) {
                    // Scales elapsed into 0..19 using long math so large times cannot overflow;
                    // for example, duration 1000 and elapsed 250 give progress 5.
                    int progress = (int) (elapsed * 20L / Game.display.player.frameDurations[this.frame]);
                    // Copies rows progress..19 of the 20-pixel-wide overlay to y-2+progress, so
                    // the covered part shrinks toward the bottom; with progress 5 it draws 15 rows
                    // starting 5 pixels lower.
                    graphics.drawRegion(CooldownEffect.effectImage, 852 - 852, progress, 158 - 49 ^ 0x79, 352 - 332 - progress,
                            283 - 52 ^ 0xe7, x - (0x19c ^ 0x19e), y - (408 - 16 ^ 0x18a) + progress, 20);
                    return;
                }
                return;
            } else {
                // NPC mode: index selects the NPC in GameCanvas.npcs and its counters in the
                // player's hitCounts and tickTable, so all three arrays must cover it.
                Resources.drawSpriteLarge(graphics, GameCanvas.npcs[this.index].kind, x, y, 0xe6 ^ 0xe6);
                // Prints the hit count 16 pixels right of and 9 pixels below the sprite position.
                BitmapFont.fontFrames[807 - 432 ^ 0x174].drawString(graphics, new StringBuffer().append(Game.display.player.hitCounts[this.index]).toString(), x + (48 - 32), y + (0x375 ^ 0x37c), 0x1e3 ^ 0x1e2);
                long elapsed = 0L;
                if ((elapsed = System.currentTimeMillis() - Game.display.player.tickTable[this.index]) >= GameCanvas.npcs[this.index].cooldown) {
                    return;
                }
                // Uses the same 0..19 scaling as atlas mode, with the NPC's cooldown as the
                // duration.
                int progress = (int) (elapsed * 20L / GameCanvas.npcs[this.index].cooldown);
                graphics.drawRegion(CooldownEffect.effectImage, 372 - 31 ^ 0x155, progress, 0x2e1 ^ 0x2f5, (0x282 ^ 0x296) - progress, 0x307 ^ 0x307, x - (155 - 153), y - (0x24 ^ 0x26) + progress, 20);
                return;
            }
        } catch (Exception ex) {
            // Any exception, such as a bad index or a null overlay image, ends this draw call
            // without being rethrown.
            new StringBuffer(String.valueOf(stringTable[1216 - 272 ^ 0x135 ^ (0x308 ^ 0x18c)])).append(ex.toString()).toString();
            return;
        }
    }

    public final byte getFrame() {
        return frame;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        // Switches to NPC mode with value 2; draw handles every alpha other than -1 and 1 this
        // way.
        this.alpha = 449 - 265 ^ 0xba;
        this.index = index;
    }

    public final void hide() {
        this.alpha = 956 - 957;
    }

    private static int indexToValue(int i) {
        switch (i) {
            case 1:
                return 0x2a1 ^ 0x2a0;
            case 2:
                return 195 - 193;
            case 3:
                return 750 - 747;
            case 4:
                return 139 - 139 ^ 4;
            case 5:
                return 554 - 326 ^ 0xe1;
            default:
                return 0x56 ^ 0x56;
        }
    }

    // XORs the packed table with a rotating key, then splits it into length-prefixed entries.
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        char[] chars = encoded.toCharArray();
        for (int index = 539 - 539; index < chars.length; ++index) {
            int mask;
            switch (index % (407 - 180 ^ 0xe4)) {
                case 0:
                    mask = 48182 - 384 ^ 0x197;
                    break;
                case 1:
                    mask = 39552 - 454 ^ 0x19f;
                    break;
                case 2:
                    mask = 0xd9 ^ 0x2145;
                    break;
                case 3:
                    mask = 0x188 ^ 0xd22f;
                    break;
                case 4:
                    mask = 30077 - 830;
                    break;
                case 5:
                    mask = 62061 - 68 ^ 0x1a;
                    break;
                default:
                    mask = 2599 - 227;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        int index = 315 - 315;
        int outIndex = start;
        // Entries are stored in out from start onward, each interned, so out must have room for
        // every entry or the store throws.
        while (index < chars.length) {
            char len = chars[index++];
            out[outIndex++] = new String(chars, index, len).intern();
            index += len;
        }
    }

    public static void clears() {
    }
}
