/*
 * Base for screens with up to three soft-key buttons, driven by shared static Game state. update()
 * handles a tap on the top hint area, which either toggles Game.fullView or opens a two-entry menu
 * on the home tab. It then fires the left, middle or right button's listener from a tap or a key.
 * paint() draws the game, then the button labels, a coin icon and the hint image over it. The menu
 * labels are filled once when the class loads.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BaseCanvas
{
    /**
     * Soft-key slots, any of which may be null; a slot acts only when it also has a listener, and
     * paint() draws the label of any non-null slot.
     */
    public MenuItem leftButton;
    public MenuItem middleButton;
    public MenuItem rightButton;
    /**
     * Shared by every instance; while null, the top tap area does nothing and no hint is drawn.
     */
    public static Image hintImage;
    /**
     * Remembers that TextBox.pending was cleared on entering full view outside the home tab, so
     * that leaving full view can set it back to true.
     */
    public boolean wasPressed = false;
    /**
     * Two labels: index 0 goes with the MenuResetter entry and 1 with the ScreenResizeTask entry.
     */
    private static String[] labels;

    static {
        Static.regClass(232);
        // Runs at class load, so labels is filled before any update() builds the menu.
        cinitclone();
    }

    public void update() {
        if (Game.pressed) {
            // The hit box is 80 by 20 pixels at the top of the screen, from offsetX - 40 to
            // offsetX + 40, which is where paint() centres hintImage.
            if (BaseCanvas.hintImage != null && Game.isInside(Game.offsetX - (954 - 448 ^ 0x1d2), 934 - 934, 80, 20)) {
                if (Game.currentTab == Game.homeTab) {
                    // On the home tab outside full view, the tap opens the menu instead of
                    // toggling full view.
                    if (!Game.fullView) {
                        final Vector menuItems = new Vector();
                        menuItems.addElement(new MenuItem(BaseCanvas.labels[0], new MenuResetter(this)));
                        menuItems.addElement(new MenuItem(BaseCanvas.labels[1], new ScreenResizeTask(this)));
                        Game.menuHost.setMenuItems(menuItems, 126 - 123);
                    }
                    else {
                        // Leaving full view on the home tab restores a TextBox.pending that was
                        // stashed in wasPressed.
                        if (this.wasPressed) {
                            TextBox.pending = (711 - 408 ^ 0x12e) != 0;
                        }
                        Game.fullView = !Game.fullView;
                        Game.canvas.sizeChanged(764 - 403 ^ 0x169, 231 - 231);
                        Game.pressed = false;
                    }
                }
                else {
                    if (!Game.fullView) {
                        // Entering full view moves a set TextBox.pending into wasPressed and
                        // clears it.
                        if (TextBox.pending) {
                            this.wasPressed = (0x25f ^ 0x25e) != 0;
                            TextBox.pending = ((0x36 ^ 0x3f) != 0 && (0xef ^ 0xef) != 0);
                        }
                    }
                    else if (this.wasPressed) {
                        TextBox.pending = (139 - 130 ^ 8) != 0;
                    }
                    Game.fullView = !Game.fullView;
                    Game.canvas.sizeChanged(0x255 ^ 0x255, 0x3a7 ^ 0x3a7);
                    // Clearing Game.pressed consumes the tap, so the next update() doesn't toggle
                    // full view again.
                    Game.pressed = (0x2ad ^ 0x2ad) != 0;
                }
            }
            // Game.pressed is not checked again here, so this still runs after a hint branch
            // cleared it. A button fires only when pointer and target are within 10 pixels on both
            // axes; for example, 105 against 98 passes and 112 against 98 fails.
            if (Math.abs(Game.pointerX - Game.targetX) <= 739 - 729 && Math.abs(Game.pointerY - Game.targetY) <= 10) {
                // Results 0, 1 and 2 select the left, middle and right slot; any other value does
                // nothing.
                switch (Game.getPressedButton()) {
                    case 0: {
                        if (this.leftButton != null && this.leftButton.listener != null) {
                            this.leftButton.listener.run();
                            Game.pressed = false;
                            break;
                        }
                        break;
                    }
                    case 1: {
                        if (this.middleButton != null && this.middleButton.listener != null) {
                            // Only the middle button closes the open menu before its listener
                            // runs.
                            Game.closeMenu();
                            this.middleButton.listener.run();
                            Game.pressed = (0x5f ^ 0x5f) != 0;
                            break;
                        }
                        break;
                    }
                    case 2: {
                        if (this.rightButton != null && this.rightButton.listener != null) {
                            this.rightButton.listener.run();
                            Game.pressed = false;
                            break;
                        }
                        break;
                    }
                }
            }
        }
        // At most one key is handled per call, in the order key 5 (middle), key 12 (left), then
        // key 13 (right). A set key whose button is missing stays set and still blocks the later
        // branches.
        if (Game.keyPressed[270 - 195 ^ 0x4e]) {
            if (this.middleButton != null && this.middleButton.listener != null) {
                this.middleButton.listener.run();
                Game.keyPressed[418 - 43 ^ 0x172] = false;
            }
        }
        else if (Game.keyPressed[0x30a ^ 0x306]) {
            if (this.leftButton != null && this.leftButton.listener != null) {
                this.leftButton.listener.run();
                Game.keyPressed[0x24a ^ 0x246] = false;
            }
        }
        else if (Game.keyMode) {
            if (Game.keyLatched[13] && this.rightButton != null && this.rightButton.listener != null) {
                this.rightButton.listener.run();
                Game.keyLatched[13] = false;
            }
        }
        else if (Game.keyPressed[13] && this.rightButton != null && this.rightButton.listener != null) {
            this.rightButton.listener.run();
            Game.keyPressed[450 - 73 ^ 0x174] = false;
        }
    }
    
    /**
     * Draws the game first so the overlays sit on top; all three labels share the baseline
     * screenHeight - GameScreen.panelInset, at x = 5, offsetX and screenWidth - 5.
     */
    public void paint(final Graphics graphics) {
        Game.paint(graphics);
        if (this.leftButton != null) {
            BitmapFont.secondaryFont.drawString(graphics, this.leftButton.label, 447 - 23 ^ 0x1ad, Game.screenHeight - GameScreen.panelInset, 0x153 ^ 0x153);
        }
        if (this.middleButton != null) {
            BitmapFont.secondaryFont.drawString(graphics, this.middleButton.label, Game.offsetX, Game.screenHeight - GameScreen.panelInset, 2);
        }
        if (this.rightButton != null) {
            BitmapFont.secondaryFont.drawString(graphics, this.rightButton.label, Game.screenWidth - 5, Game.screenHeight - GameScreen.panelInset, 1);
        }
        if (MenuScreen.mode > 0) {
            // The coin is centred at (screenWidth - 7, 7) whenever MenuScreen.mode is positive.
            graphics.drawImage(GameResources.coinImage, Game.screenWidth - (0x34b ^ 0x34c), 7, Graphics.HCENTER | Graphics.VCENTER);
        }
        // The hint appears only while GameWorld.itemList is empty.
        if (GameWorld.itemList.size() <= 0 && BaseCanvas.hintImage != null) {
            graphics.drawImage(BaseCanvas.hintImage, Game.offsetX, 215 - 215, Graphics.HCENTER | Graphics.TOP);
        }
    }
    
    /**
     * Maps 1 through 5 to themselves and every other value to 0.
     */
    private static int codeForIndex(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 35 - 32;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
    
    // Unmasks the packed data; each entry is a length char followed by that many chars.
    private static void decodeStrings(final String s, final int n, final String[] array, final int intern) {
        // Each char's key is n XORed with one of seven constants, chosen by position modulo 7, so
        // the same packed text gives different output for a different n.
        final char[] charArray = s.toCharArray();
        for (int i = 0, length = charArray.length; i < length; ++i) {
            int n2;
            switch (i % 7) {
                case 0: {
                    n2 = 16959;
                    break;
                }
                case 1: {
                    n2 = 29793;
                    break;
                }
                case 2: {
                    n2 = 1860;
                    break;
                }
                case 3: {
                    n2 = 1188;
                    break;
                }
                case 4: {
                    n2 = 61708;
                    break;
                }
                case 5: {
                    n2 = 59570;
                    break;
                }
                default: {
                    n2 = 58306;
                    break;
                }
            }
            // A compound XOR on a char keeps only the low 16 bits of the int key.
            charArray[i] ^= n ^ n2;
        }
        int n3 = 0x364 ^ 0x364;
        int intern2 = intern;
        // Entries are written from index intern onward, so the array needs a free slot for each
        // one; an empty input writes nothing.
        while (n3 < charArray.length) {
            final int n4 = charArray[n3];
            ++n3;
            array[intern2] = new String(charArray, n3, n4).intern();
            n3 += n4;
            ++intern2;
        }
    }
    
    public static void cinitclone() {
        // Sized for the two labels that update() reads.
        labels = new String[2];
        decodeStrings("", 30911, labels, 0);
        "".toCharArray()[7] ^= 22826;
        final int n = 28377 << 16 | 1775;
    }
    
    public static void clears() {
    }
}
