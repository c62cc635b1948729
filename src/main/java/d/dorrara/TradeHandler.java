/*
 * Manages two text input panels shown together, moves focus between them and draws two label
 * strings above them. update toggles which panel is active when key 2 or 8 is pressed, points the
 * app's current menu at that panel's menu, and then updates both panels. onKey forwards every key
 * to both panels. The labels are decoded once in the static initializer.
 */
package d.dorrara;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class TradeHandler extends BasePanel {
    private final TextInputField leftPanel;
    private final TextInputField rightPanel;
    private static String[] strings;

    static {
        Static.regClass(284);
        cinitclone();
    }

    public TradeHandler(GameScreen gameScreen, TextInputField leftPanel, TextInputField rightPanel) {
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    public final void update() {
        // If neither panel is active, the else branch makes the left one active.
        if (Game2.isKeyPressed(2) || Game2.isKeyPressed(8)) {
            if (this.leftPanel.active) {
                this.leftPanel.active = false;
                this.rightPanel.active = true;
                App.getInstance().currentMenu = this.rightPanel.menu;
            } else {
                this.leftPanel.active = true;
                this.rightPanel.active = false;
                App.getInstance().currentMenu = this.leftPanel.menu;
            }
        }
        // Both panels are updated on every call, whichever one is active.
        this.leftPanel.update();
        this.rightPanel.update();
    }

    public final void onKey(int keyCode) {
        this.leftPanel.keyPressed(keyCode);
        this.rightPanel.keyPressed(keyCode);
    }

    public final void render(Graphics graphics) {
        BitmapFont.fontLarge.drawText(graphics, strings[0], 10, 26, 0);
        BitmapFont.fontLarge.drawText(graphics, strings[1], 10, 61, 0);
        this.leftPanel.paint(graphics);
        // The clip is set only before the right panel is painted and is not restored, so later
        // drawing on this Graphics stays inside 140 by 100.
        graphics.setClip(0, 0, 140, 100);
        this.rightPanel.paint(graphics);
    }

    private static int mapCode(int code) {
        switch (code) {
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

    // Decodes a table of length-prefixed strings into target, starting at the given slot.
    private static void decodeStrings(String data, int key, String[] target, int start) {
        // Each char is XORed with key and with a mask that cycles through seven values by
        // position. The result is then split into entries of one length char followed by that many
        // chars, and each entry is interned into the next slot of target.
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 27910;
                    break;
                case 1:
                    mask = 286;
                    break;
                case 2:
                    mask = 10672;
                    break;
                case 3:
                    mask = 42205;
                    break;
                case 4:
                    mask = 11166;
                    break;
                case 5:
                    mask = 37597;
                    break;
                default:
                    mask = 56219;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // target needs a slot for every entry, and a length running past the end of the data
            // throws.
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Two slots, which render draws as strings[0] and strings[1].
        strings = new String[2];
        decodeStrings("", 54192, strings, 0);
        "".toCharArray()[9] ^= 12845;
        int packed = 20055 << 16 | 10863;
    }

    public static void clears() {
    }
}
