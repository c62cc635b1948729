/*
 * A view that pairs two TextInputFields. Pressing key 2 or 8 moves focus between them and points
 * MessageScreen's rightItem at the label of the newly active field. Every update ticks both
 * fields, and every key code is passed to both. paint draws two caption strings, then the fields.
 * The captions are unmasked from a payload when the class loads.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class SplitPanel
extends BaseView {
    private final TextInputField leftPanel;
    private final TextInputField rightPanel;
    private static String[] strings;

    public SplitPanel(GameWorld world, TextInputField left, TextInputField right) {
        this.leftPanel = left;
        this.rightPanel = right;
    }

    /**
     * Runs the focus toggle before ticking, so a field made active by this press already ticks as
     * active in the same update.
     */
    @Override
    public final void update() {
        // toggle focus between the two fields
        if (Game.isKeyPressed(2) || Game.isKeyPressed(8)) {
            // The swap is decided by the left field's flag alone. After either branch exactly one
            // field is active, even if both or neither were active before.
            if (this.leftPanel.active) {
                this.leftPanel.active = false;
                this.rightPanel.active = true;
                MessageScreen.getInstance().rightItem = this.rightPanel.label;
            } else {
                this.leftPanel.active = true;
                this.rightPanel.active = false;
                MessageScreen.getInstance().rightItem = this.leftPanel.label;
            }
        }
        // Both fields tick on every update, whether active or not.
        this.leftPanel.tick();
        this.rightPanel.tick();
    }

    @Override
    public final void onKey(int keyCode) {
        // Each key code goes to both fields, left first.
        this.leftPanel.onKey(keyCode);
        this.rightPanel.onKey(keyCode);
    }

    @Override
    public final void paint(Graphics g) {
        // strings[0] and strings[1] are drawn at x 10 on rows 26 and 61. They are filled by
        // decodeStrings when the class loads.
        BitmapFont.fontCaps.drawString(g, strings[0], 10, 26, 0);
        BitmapFont.fontCaps.drawString(g, strings[1], 10, 61, 0);
        this.leftPanel.paint(g);
        // The 140×100 clip at the origin is set only after the left field has painted, so the left
        // field draws under whatever clip was already in effect.
        g.setClip(0, 0, 140, 100);
        this.rightPanel.paint(g);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int mapOrdinal(int value) {
        switch (value) {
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

    // Unmasks the payload, then splits it into length-prefixed strings.
    private static void decodeStrings(String payload, int key, String[] out, int startIndex) {
        // Each char is XORed with key and with one of seven masks picked by its index mod 7, so
        // positions 0, 7 and 14 share a mask. XOR undoes itself, so the same key and masks also
        // produce the masked form.
        char[] chars = payload.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask = 0;
            switch (i % 7) {
                case 0: {
                    mask = 27910;
                    break;
                }
                case 1: {
                    mask = 798;
                    break;
                }
                case 2: {
                    mask = 10672;
                    break;
                }
                case 3: {
                    mask = 42205;
                    break;
                }
                case 4: {
                    mask = 11166;
                    break;
                }
                case 5: {
                    mask = 37597;
                    break;
                }
                default: {
                    mask = 56219;
                }
            }
            chars[i] = (char)((char)(chars[i] ^ key ^ mask));
        }
        int pos = 0;
        int idx = startIndex;
        // After unmasking, each string is stored as one char holding its length, followed by that
        // many chars. For example, decoded chars 2,'a','b',1,'c' give "ab" at out[startIndex] and
        // "c" at out[startIndex+1]. A length running past the end throws, and out needs one slot
        // per string.
        while (pos < chars.length) {
            int length = chars[pos++];
            // intern() makes equal decoded strings share a single instance.
            out[idx++] = new String(chars, pos, length).intern();
            pos += length;
        }
    }

    public static void cinitclone() {
        // Two slots match the indices 0 and 1 that paint reads.
        strings = new String[2];
        SplitPanel.decodeStrings("", 54192, strings, 0);
        int layout = 20055 << 16 | 10863;
    }

    public static void clears() {
    }

    static {
        Static.regClass(284);
        // Calling cinitclone from the static initializer sets up strings when the class loads,
        // before any instance can paint.
        cinitclone();
    }
}
