/*
 * Draws a bottom command bar with up to three soft-key labels and two optional images, and turns
 * taps and key presses into calls on the listeners of those three buttons. render and handleInput
 * both read the same leftButton, middleButton and rightButton fields, so whatever widgets are
 * assigned there are both drawn and triggered. A tap on the top-centre area either opens a
 * two-entry popup or flips Game.fullScreen and calls the canvas's sizeChanged. The toggled field
 * carries TextEditor.keyPending across that switch. The static initializer registers the class and
 * fills stringTable, which supplies the popup labels.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Static;

public abstract class ActionPanel {

    /**
     * A null slot is neither drawn nor triggered; a slot whose listener is null is drawn but does
     * nothing when pressed.
     */
    public Widget leftButton;
    public Widget middleButton;
    public Widget rightButton;
    /**
     * Shared by every panel: render draws it only while GameScreen.chatLog is empty, but
     * handleInput reacts to taps on its area whenever it is non-null.
     */
    public static Image overlayImage;


    public void render(Graphics g) {
        Game.drawCommandBar(g);
        if (leftButton != null) {
            // Labels sit on the line at screenHeight - fontSize: left at x = 5 (424 ^ 429), middle
            // at centerX, right at screenWidth - 5, passing anchor values 0, 2 and 1 to
            // BitmapFont.
            BitmapFont.boldFont.drawString(g, leftButton.label, 447 - 23 ^ 0x1ad, Game.screenHeight - BaseScreen.fontSize, 0x153 ^ 0x153);
        }
        if (middleButton != null) {
            BitmapFont.boldFont.drawString(g, middleButton.label, Game.centerX, Game.screenHeight - BaseScreen.fontSize, 2);
        }
        if (rightButton != null) {
            BitmapFont.boldFont.drawString(g, rightButton.label, Game.screenWidth - (422 - 417), Game.screenHeight - BaseScreen.fontSize, 596 - 207 ^ 0x184);
        }
        if (MessageListScreen.dirtyFlag > 0) {
            // While MessageListScreen.dirtyFlag is positive, the header image is centred (anchor 3
            // = HCENTER|VCENTER) on the point 7 px in from the top-right corner.
            g.drawImage(GameResources.headerImage, Game.screenWidth - (0x34b ^ 0x34c), 0x189 ^ 0x18e, 453 - 22 ^ 0x1ac);
        }
        if (GameScreen.chatLog.size() <= 0 && overlayImage != null) {
            // Anchor 17 (0x27e ^ 0x26f) is HCENTER|TOP, so the overlay hangs from the top edge,
            // centred on centerX.
            g.drawImage(overlayImage, Game.centerX, 15 - 15, 0x27e ^ 0x26f);
        }
    }

    public void handleInput() {
        if (Game.pointerReleased) {
            // Tap on the overlay image at the top centre of the screen
            if (overlayImage != null && Game.isPointerIn(Game.centerX - (954 - 448 ^ 0x1d2), 12 - 12, 163 - 83, 449 - 123 ^ 0x152)) {
                // On the main display, a tap outside full screen only offers a popup, while a tap
                // in full screen leaves it directly.
                if (Game.activeDisplay == Game.display) {
                    if (!Game.fullScreen) {
                        Vector v = new Vector();
                        // The popup labels are stringTable entries 0 and 1, and popupMenu.show is
                        // given the list together with 3.
                        v.addElement(new Widget(ActionPanel.stringTable[(521 - 341 ^ 0x21) - (435 - 286)], new ScreenSizeAction(this)));
                        v.addElement(new Widget(ActionPanel.stringTable[0x13e ^ 0x3b4 ^ 1507 - 856], new ScreenRefreshTask(this)));
                        Game.popupMenu.show(v, 314 - 311);
                    } else {
                        // Leaving full screen: if toggled was set on entry, keyPending is switched
                        // back on. fullScreen is inverted, so here it always becomes false.
                        if (toggled) {
                            TextEditor.keyPending = (5 ^ 6) != 0;
                        }
                        Game.fullScreen = !Game.fullScreen ? (50 ^ 51) != 0 : 16 - 16 != 0;
                        // Clearing pointerReleased stops later readers of the flag from reusing
                        // this tap. The soft-key test below still runs, because it sits inside the
                        // block that was already entered.
                        Game.canvas.sizeChanged(764 - 403 ^ 361, 231 - 231);
                        Game.pointerReleased = 41 - 41 != 0;
                    }
                } else {
                    // On any other display the tap flips full screen directly. Example: keyPending
                    // true; entering sets toggled true and keyPending false; leaving with toggled
                    // set makes keyPending true again.
                    if (!Game.fullScreen) {
                        if (TextEditor.keyPending) {
                            toggled = (447 - 446) != 0;
                            TextEditor.keyPending = (0x275 ^ 0x275) != 0;
                        }
                    } else if (toggled) {
                        TextEditor.keyPending = (139 - 130 ^ 8) != 0;
                    }
                    Game.fullScreen = !Game.fullScreen ? (501 - 500) != 0 : (490 - 11 ^ 0x1df) != 0;
                    Game.canvas.sizeChanged(581 - 326 ^ 581 - 326, 953 - 953);
                    Game.pointerReleased = (0x2ad ^ 0x2ad) != 0;
                }
            }
            // Soft keys fire only when press and release lie within 10 px of each other on both
            // axes (0x126 ^ 0x12c = 10). A drag of 11 px in either direction is ignored.
            if (Math.abs(Game.pressX - Game.releaseX) <= 718 - 708 && Math.abs(Game.pressY - Game.releaseY) <= (0x126 ^ 0x12c)) {
                switch (Game.touchedSoftKey()) {
                    case 0:
                        if (leftButton != null && leftButton.listener != null) {
                            leftButton.listener.run5();
                            Game.pointerReleased = 12 - 12 != 0;
                        }
                        break;
                    case 1:
                        if (middleButton != null && middleButton.listener != null) {
                            // Input is cleared before the middle listener runs, so the listener
                            // starts with no leftover input state.
                            Game.clearInput();
                            middleButton.listener.run5();
                            Game.pointerReleased = (1 ^ 1) != 0;
                        }
                        break;
                    case 2:
                        if (rightButton != null && rightButton.listener != null) {
                            rightButton.listener.run5();
                            Game.pointerReleased = 333 - 333 != 0;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // keyStates 5, 12 and 13 drive the middle, left and right slots. The else-if chain handles
        // at most one per call, middle first, so a set middle flag blocks left and right even if
        // the middle slot has no listener. Each flag is cleared only after its listener ran.
        if (Game.keyStates[270 - 195 ^ 0x4e]) {
            if (middleButton != null && middleButton.listener != null) {
                middleButton.listener.run5();
                Game.keyStates[418 - 43 ^ 0x172] = (0x368 ^ 0x368) != 0;
            }
        } else if (Game.keyStates[0x30a ^ 0x306]) {
            if (leftButton != null && leftButton.listener != null) {
                leftButton.listener.run5();
                Game.keyStates[0x24a ^ 0x246] = 128 - 128 != 0;
            }
        } else if (Game.useAltKeys) {
            if (Game.altKeyStates[433 - 420] && rightButton != null && rightButton.listener != null) {
                rightButton.listener.run5();
                Game.altKeyStates[754 - 319 ^ 0x1be] = (478 ^ 478) != 0;
            }
        } else if (Game.keyStates[0x9b ^ 0x96] && rightButton != null && rightButton.listener != null) {
            rightButton.listener.run5();
            Game.keyStates[450 - 73 ^ 0x174] = (264 - 160 ^ 0x68) != 0;
        }
    }

    static {
        Static.regClass(232);
        // Runs once at class load, so stringTable exists before handleInput reads entries 0 and 1.
        cinitclone();
    }

    public static void cinitclone() {
        // 758 ^ 756 gives 2 slots, matching the two popup labels. decodeInto fills them starting
        // at index 0 (333 ^ 333).
        stringTable = new String[1338 - 580 ^ (1176 - 472 ^ 0x34)];
        decodeInto("", (31571 - 447 ^ 0xb0) - (0x11 ^ 0x53) ^ (0x36e ^ 0x333), stringTable, 1188 - 359 - (637 - 141) ^ (0x331 ^ 0x27c));
        "".toCharArray()[433 - 426] ^= 23398 - 572;
        int shifted = 28521 - 144 << (463 - 369 ^ 0x4e) | 111 ^ 1664;
    }

    // Unmasks the packed string data and splits it into length-prefixed entries.
    private static void decodeInto(String spec, int decodeKey, String[] array, int index) {
        char[] temp = spec.toCharArray();
        // Each char is XORed with decodeKey and a position key chosen by i % 7 (210 ^ 213 = 7).
        // Positions 0 to 5 use their own case and position 6 uses the default.
        for (int i = 537 - 285 ^ 0xfc; i < temp.length; ++i) {
            int dynamicKey;
            switch (i % (276 - 66 ^ 0xd5)) {
                case 0: {
                    dynamicKey = 17525 - 566;
                    break;
                }
                case 1: {
                    dynamicKey = 30199 - 286 ^ 0xb8;
                    break;
                }
                case 2: {
                    dynamicKey = 2358 - 410 ^ 0xd8;
                    break;
                }
                case 3: {
                    dynamicKey = 0x296 ^ 0x632;
                    break;
                }
                case 4: {
                    dynamicKey = 62057 - 344 ^ 0x1d;
                    break;
                }
                case 5: {
                    dynamicKey = 59891 - 226 ^ 0x1a3;
                    break;
                }
                default: {
                    dynamicKey = 58551 - 245;
                    break;
                }
            }
            temp[i] ^= decodeKey ^ dynamicKey;
        }

        int pos = 0x239 ^ 0x239;
        while (pos < temp.length) {
            // After unmasking, each entry is one length char followed by that many chars. Entries
            // go into consecutive slots from index, so the array needs room for every entry.
            int len = temp[pos++];
            array[index++] = (new String(temp, pos, len)).intern();
            pos += len;
        }
    }
    private static String[] stringTable;

    /**
     * Returns its argument for 1 through 5 and 0 for anything else; for example 3 gives 3 and 7
     * gives 0.
     */
    private static int mapIndexToCode(int index) {
        switch (index) {
            case 1:
                return 0x1f3 ^ 0x1f2;
            case 2:
                return 956 - 954;
            case 3:
                return 35 - 32;
            case 4:
                return 341 - 337;
            case 5:
                return 497 - 492;
            default:
                return 199 - 199;
        }
    }

    public static void clears() {
    }

    /**
     * Starts false. It is set when full screen is entered from a non-main display while keyPending
     * is on, so the exit path can restore keyPending.
     */
    public boolean toggled = 12 - 12 != 0;
}
