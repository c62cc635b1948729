/*
 * Base class for screens with left, right and fire soft keys. paint draws the game and then the
 * key labels, the logo and the overlay on top. updateInput handles touch before keys. A tap on the
 * overlay strip toggles the global menu, or on the menu screen opens a two-item menu. It keeps
 * TextInputField.shift across the toggle through swapPending. A tap near the target point, or a
 * key flag, runs the matching soft key's listener and clears the press or flag.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class SoftKeys {

    public SceneElement fireKey;
    public SceneElement rightKey;
    public SceneElement leftKey;
    public static Image overlayImage;
    /**
     * Records that shift was on when the menu opened, so it can be turned back on when the menu
     * closes.
     */
    public boolean swapPending;

    public SoftKeys() {
        swapPending = false;
    }

    public void paint(Graphics graphics) {
        // Draws the game first, so the labels and images below appear on top of it.
        Game.paint(graphics);
        if (leftKey != null) {
            // All three labels share one baseline, one item height above the bottom edge; the left
            // label sits 5 px from the left, the right label at originX, and the fire label 5 px
            // from the right.
            BitmapFont.fontMedium.drawString(graphics, leftKey.name, 5, Game.height - BaseScreen.itemHeight, 0);
        }
        if (rightKey != null) {
            BitmapFont.fontMedium.drawString(graphics, rightKey.name, Game.originX, Game.height - BaseScreen.itemHeight, 2);
        }
        if (fireKey != null) {
            BitmapFont.fontMedium.drawString(graphics, fireKey.name, Game.width - 5, Game.height - BaseScreen.itemHeight, 1);
        }
        if (ListMenu.flag > 0) {
            graphics.drawImage(GameResources.logoImage, Game.width - 7, 7, 3);
        }
        // The overlay is drawn only when the animation list is empty.
        if (GameScreen2.animations.size() <= 0 && overlayImage != null) {
            graphics.drawImage(overlayImage, Game.originX, 0, 17);
        }
    }

    public void updateInput() {
        if (Game.pressed) {
            // The overlay hit area is 80 by 20 px, starting 40 px left of originX at the top; for
            // example, with originX 120 it covers x 80 to 160.
            if (overlayImage != null && Game.hitTest(Game.originX - 40, 0, 80, 20)) {
                // On the menu screen with the menu closed, the tap only shows a menu with the two
                // table labels; it does not toggle the menu or clear the press.
                if (Game.currentScreen == Game.menuScreen) {
                    if (!Game.menuOpen) {
                        Vector vector = new Vector();
                        vector.addElement(new SceneElement(stringTable[0], new ResizeTask(this)));
                        vector.addElement(new SceneElement(stringTable[1], new MenuCloseTask(this)));
                        Game.menu.showItems(vector, 3);
                    } else {
                        // Turns shift back on before the toggle if it was on when the menu opened.
                        if (swapPending) {
                            TextInputField.shift = true;
                        }
                        Game.menuOpen = !Game.menuOpen;
                        // sizeChanged(0, 0) is called right after every toggle, and clearing
                        // pressed stops the same touch from also reaching the soft-key check
                        // below.
                        Game.canvas.sizeChanged(0, 0);
                        Game.pressed = false;
                    }
                } else {
                    if (!Game.menuOpen) {
                        // When opening, a pending shift is moved into swapPending and turned off;
                        // when closing, it is turned back on.
                        if (TextInputField.shift) {
                            swapPending = true;
                            TextInputField.shift = false;
                        }
                    } else if (swapPending) {
                        TextInputField.shift = true;
                    }
                    Game.menuOpen = !Game.menuOpen;
                    Game.canvas.sizeChanged(0, 0);
                    Game.pressed = false;
                }
            }
            // A touch counts as a soft-key tap only if it lies within 10 px of the target on both
            // axes; for example, touch (100, 300) and target (108, 295) passes.
            if (Math.abs(Game.touchX - Game.targetX) <= 10 && Math.abs(Game.touchY - Game.targetY) <= 10) {
                switch (Game.softKeyIndex()) {
                    case 0:
                        if (leftKey != null && leftKey.listener != null) {
                            leftKey.listener.perform();
                            Game.pressed = false;
                        }
                        break;
                    case 1:
                        if (rightKey != null && rightKey.listener != null) {
                            // The right key closes the menu before running its listener, so the
                            // listener runs with the menu closed.
                            Game.closeMenu();
                            rightKey.listener.perform();
                            Game.pressed = false;
                        }
                        break;
                    case 2:
                        if (fireKey != null && fireKey.listener != null) {
                            fireKey.listener.perform();
                            Game.pressed = false;
                        }
                        break;
                }
            }
        }
        // Key flags are checked in priority order: right, then left, then fire. Only the first
        // flag that is set is considered, so a set right flag with no right key also skips the
        // left and fire checks.
        if (Game.keyDown[5]) {
            if (rightKey != null && rightKey.listener != null) {
                rightKey.listener.perform();
                Game.keyDown[5] = false;
                return;
            }
        } else if (Game.keyDown[12]) {
            if (leftKey != null && leftKey.listener != null) {
                leftKey.listener.perform();
                Game.keyDown[12] = false;
                return;
            }
        } else if (Game.keyLatched) {
            // When keys are latched, fire uses the held flag for index 13; otherwise it uses the
            // down flag below.
            if (Game.keyHeld[13] && fireKey != null && fireKey.listener != null) {
                fireKey.listener.perform();
                Game.keyHeld[13] = false;
                return;
            }
        } else if (Game.keyDown[13] && fireKey != null && fireKey.listener != null) {
            fireKey.listener.perform();
            Game.keyDown[13] = false;
        }
    }

    private static int indexToOffset(int idx) {
        switch (idx) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // Decodes length-prefixed strings XOR-ed with a rotating key into table, starting at offset.
    private static void decodeStrings(String raw, int mask, String[] table, int offset) {
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0: key = 0x423f; break;
                case 1: key = 0x7461; break;
                case 2: key = 0x0744; break;
                case 3: key = 0x04a4; break;
                case 4: key = 0xf10c; break;
                case 5: key = 0xe8b2; break;
                default: key = 0xe3c2; break;
            }
            chars[i] ^= (key ^ mask);
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            int len = chars[pos++];
            table[index++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    /**
     * Holds the two labels for the overlay menu items, filled at class load.
     */
    private static String[] stringTable;

    static {
        // Runs when the class loads, so the labels exist before updateInput builds the menu.
        Static.regClass(232);
        cinitclone();
    }

    public static void cinitclone() {
        // Allocates exactly two slots, one for each label.
        stringTable = new String[2];
        decodeStrings("", 0x78bf, stringTable, 0);
        "".toCharArray()[7] ^= 22826;
        int seed = 28377 << 16 | 0x6ef;
    }

    /**
     * The body is empty, so calling it changes no state.
     */
    public static void clears() {
    }
}
