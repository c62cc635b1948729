/*
 * Draws a small cooldown icon in one of two modes and keeps the active mode in state. setType
 * selects a type mode that draws an animation frame, setSlot selects a slot mode that draws a
 * sprite icon with a number, and reset hides it. In both modes draw lays a 20 by 20 region of a
 * shared image over the icon and cuts its top away as the elapsed time approaches a duration.
 * loadImage must run after the static initializer has filled the string table; until then image is
 * null and drawRegion fails inside the caught block.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TimerIcon {
    // -1 hidden, 1 showing a type cooldown, 2 showing a slot cooldown
    public int state;
    /**
     * A byte, so setType keeps only the low 8 bits; it picks the animation frame and indexes
     * player.messageLog and player.random.
     */
    private byte type;
    /**
     * Indexes GameCanvas.spriteTypes and the player arrays in slot mode.
     */
    private int slot;
    /**
     * Shared by every instance; null until loadImage runs.
     */
    private static Image image;
    /**
     * Starts false and is set only by setType.
     */
    public boolean visible;

    private static String[] strings;

    static {
        Static.regClass(163);
        cinitclone();
    }

    public TimerIcon() {
        // The expression evaluates to -1, so a new icon starts hidden and draw returns at once;
        // visible below evaluates to false.
        this.state = 313 - 458 ^ 144;
        this.visible = (553 - 265 ^ 288) != 0;
    }

    public static void cinitclone() {
        // The size evaluates to 2 and the start index below to 0, filling strings[0] and
        // strings[1].
        strings = new String[(0x23e ^ 0x259) - (174 - 73)];
        decodeStrings("",  (63022 - 475 ^ 316) - (0x262 ^ 684), strings, 1196 - 978 - (838 ^ 0x39c));
        "".toCharArray()[352 - 196 ^ 158] = (char) ("".toCharArray()[352 - 196 ^ 158] ^ 890 ^ 7017);
        int packed = (0x183 ^ 0x15a7) << 248 - 232 | 0x2e3 ^ 0x5acf;
        byte[] table = new byte[0x323 ^ 0x329];
        table[0x2ca ^ 0x2cb] = (byte) (783 - 454 ^ 0x148);
        table[0x73 ^ 0x71] = (byte) (734 - 732);
        table[813 - 810] = (byte) (278 - 12 ^ 0x109);
        table[605 - 601] = (byte) (386 - 368 ^ 0x16);
        table[0x69 ^ 0x6f] = (byte) (522 - 405 ^ 0x74);
        table[0x14c ^ 0x14b] = (byte) (582 - 580);
        table[444 - 436] = (byte) (0x190 ^ 0x193);
        table[73 - 64] = (byte) (363 - 311 ^ 0x30);

        image = null;
    }

    public static void loadImage() {
        // The index reduces to 0, so strings[0] names the resource.
        image = ResourcePack.loadImage(strings[0xf6 ^ 0x139 ^ (0x2c8 ^ 0x307)]);
    }

    public final void setType(int typeId, boolean visible) {
        this.state = 478 - 477;
        this.type = (byte) typeId;
        this.visible = visible;
    }

    public final void draw(Graphics graphics, int x, int y) {
        try {
            if (this.state == 284 - 285) {
                return;
            }

            if (this.state == 153 - 152) {
                if (SpriteManager.animation != null) {
                    // Offsets evaluate to x-2 and y-1 with both trailing ints 0; with no animation
                    // loaded the frame is skipped but the cover still draws.
                    SpriteManager.animation.drawFrame(this.type, x - (560 - 150 ^ 0x198), y - (429 - 307 ^ 0x7b), 0x79 ^ 0x79, 0xbe ^ 0xbe, graphics);
                }

                long offset;
                // The cover shows only while now minus player.messageLog[type] is below
                // player.random[type]; after that only the frame remains.
                if ((offset = System.currentTimeMillis() - Game.display.player.messageLog[this.type]) < Game.display.player.random[this.type]) {
                    // For a difference of zero or more, progress falls in 0..19; with 1000 and 250
                    // elapsed, 250*20/1000 = 5.
                    int progress = (int) (offset * 20L / Game.display.player.random[this.type]);
                    // Copies rows progress to 19 of the 20-pixel-wide column at source x 0, with
                    // no transform, to x-2 and y-2+progress with anchor 20 (TOP|LEFT); at progress
                    // 5 that is a 20 by 15 strip, so the cover shrinks from the top.
                    graphics.drawRegion(image, 852 - 852, progress, 158 - 49 ^ 0x79, 352 - 332 - progress, 283 - 52 ^ 0xe7, x - (0x19c ^ 0x19e), y - (408 - 16 ^ 0x18a) + progress, 297 - 277);
                }
            } else {
                // Any state other than -1 and 1 takes this branch; setSlot sets 2.
                GameAssets.drawSpriteLarge(graphics, GameCanvas.spriteTypes[this.slot].icon, x, y, 0);
                // Prints player.fadingIn[slot] in extra font 3 at x+16, y+9, with last argument 1.
                BitmapFont.extraFonts[807 - 432 ^ 0x174].drawString(graphics, new StringBuffer(String.valueOf(Game.display.player.fadingIn[this.slot])).toString(), x + (48 - 32), y + (0x375 ^ 0x37c), 0x1e3 ^ 0x1e2);
                long offset;
                // The same cover as in type mode, from the same source region, but timed by
                // player.halfHeight[slot] and the sprite type's cooldown.
                if ((offset = System.currentTimeMillis() - Game.display.player.halfHeight[this.slot]) < (long) GameCanvas.spriteTypes[this.slot].cooldown) {
                    int progress = (int) (offset * 20L / (long) GameCanvas.spriteTypes[this.slot].cooldown);
                    graphics.drawRegion(image, 372 - 31 ^ 0x155, progress, 0x2e1 ^ 0x2f5, (0x282 ^ 0x296) - progress, 0x307 ^ 0x307, x - (155 - 153), y - (0x24 ^ 0x26) + progress, 370 - 350);
                    return;
                }
            }
        } catch (Exception ex) {
            (new StringBuffer(strings[1216 - 272 ^ 0x135 ^ (0x308 ^ 0x18c)])).append(ex.toString()).toString();
        }

    }

    public final byte getType() {
        return this.type;
    }

    public final int getSlot() {
        return this.slot;
    }

    public final void setSlot(int slot) {
        // Evaluates to 2, the slot mode.
        this.state = 449 - 265 ^ 0xba;
        this.slot = slot;
    }

    public final void reset() {
        // Hides the icon; type and slot keep their values for a later setType or setSlot.
        this.state = 956 - 957;
    }

    private static int constantAt(int index) {
       switch (index) {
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

    // Unmasks the payload and splits it into length-prefixed strings stored from out[start] on.
    private static void decodeStrings(String payload, int mask, String[] out, int start) {
       char[] chars;
       int frameOffset = (chars = payload.toCharArray()).length;
       int pos = 316 - 316 ^ 314 - 314;
       int slot = start;

       while(pos < frameOffset) {
          int key;
          // The divisor evaluates to 7, so seven keys repeat by position, as in QueueTask.
          switch (pos % (407 - 180 ^ 0xe4)) {
             case 0:
                key = 48182 - 384 ^ 0x197;
                break;
             case 1:
                key = 39552 - 454 ^ 0x19f;
                break;
             case 2:
                key = 0xd9 ^ 0x2145;
                break;
             case 3:
                key = 0x188 ^ 0xd22f;
                break;
             case 4:
                key = 30077 - 830;
                break;
             case 5:
                key = 62061 - 68 ^ 0x1a;
                break;
             default:
                key = 2599 - 227;
          }

          chars[pos] = (char)(chars[pos] ^ mask ^ key);
          ++pos;
       }

       char strLen;
       // Splits the unmasked chars into length-prefixed records; slot advances once per record, so
       // out needs one free entry per string from start on.
       for(pos = 75 - 75; pos < frameOffset; slot++) {
          strLen = chars[pos++];
          out[slot] = (new String(chars, pos, strLen)).intern();
          pos += strLen;
       }
    }

    public static void clears() {
    }
 }
