/*
 * Draws the three soft-key labels and a top-centre full-screen toggle, and turns touches and key
 * presses into button actions. paintSoftKeys draws the base layer, then the label of each non-null
 * button, then a gauge image while CarouselScreen.state is positive, then the cursor image when no
 * dialog is queued. handleInput reads touch and key state from Game2, runs the matching UiElement
 * action, and clears the flag it consumed so the action fires once. Drawing skips only null
 * buttons, while input also skips buttons with no action. The static string table is filled by
 * cinitclone at class load, before handleInput can build the windowed-mode menu.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BaseCanvas
{
    public UiElement leftButton;
    
    public UiElement centerButton;
    
    public UiElement rightButton;
    
    /**
     * Starts false. It is set when full screen is entered while TextInputField.multiTapActive was
     * on. When full screen is later left through the toggle, it makes multiTapActive be turned
     * back on.
     */
    public boolean pendingFlag;
    
    /**
     * When null, the cursor is not drawn and its touch area does not toggle full screen.
     */
    public static Image cursorImage;
    
    private static String[] strings;
    
    static
    {
        Static.regClass(232);
        // Runs at class load, so strings is filled before any instance handles input.
        cinitclone();
    }
    
    public BaseCanvas() {
        this.pendingFlag = (12 - 12 != 0);
    }
    
    public void paintSoftKeys(final Graphics graphics) {
        // The base layer is drawn first so the labels and icons end up on top of it.
        Game2.drawBase(graphics);
        if (this.leftButton != null) {
            // All labels sit at y = screenHeight - menuOffset. The left label is at x = 5 with
            // alignment argument 0, the centre label at centerX with 2, and the right label at
            // screenWidth - 5 with 1.
            BitmapFont.fontLarge.drawText(graphics, this.leftButton.label, 447 - 23 ^ 0x1ad, Game2.screenHeight - BaseScreen.menuOffset, 0x153 ^ 0x153);
        }
        if (this.centerButton != null) {
            BitmapFont.fontLarge.drawText(graphics, this.centerButton.label, Game2.centerX, Game2.screenHeight - BaseScreen.menuOffset, 626 - 624);
        }
        if (this.rightButton != null) {
            BitmapFont.fontLarge.drawText(graphics, this.rightButton.label, Game2.screenWidth - (422 - 417), Game2.screenHeight - BaseScreen.menuOffset, 596 - 207 ^ 0x184);
        }
        if (CarouselScreen.state > 0) {
            // Anchor 3 is HCENTER|VCENTER, so the gauge image is centred on (screenWidth - 7, 7).
            graphics.drawImage(GameAssets.gaugeBackImage, Game2.screenWidth - (0x34b ^ 0x34c), 0x189 ^ 0x18e, 453 - 22 ^ 0x1ac);
        }
        // Anchor 17 is HCENTER|TOP, placing the cursor at the top centre; it is hidden while any
        // dialog is queued.
        if (GameScreen.dialogQueue.size() <= 0 && BaseCanvas.cursorImage != null) {
            graphics.drawImage(BaseCanvas.cursorImage, Game2.centerX, 215 - 215, 0x27e ^ 0x26f);
        }
    }
    
    public void handleInput() {
        if (Game2.touchPending) {
            // The hit area arguments are centerX - 40, 0, 80, 20, which covers the cursor image
            // drawn at the top centre.
            if (BaseCanvas.cursorImage != null && Game2.isTouched(Game2.centerX - (954 - 448 ^ 0x1d2), 934 - 934, 163 - 83, 449 - 123 ^ 0x152)) {
                if (Game2.currentDisplay == Game2.display) {
                    // In windowed mode on the main display, the tap opens a menu instead of
                    // toggling. The menu has two entries labelled from string slots 0 and 1, each
                    // with a resize task bound to this canvas.
                    if (!Game2.fullScreen) {
                        final Vector<UiElement> buttons = new Vector<UiElement>();
                        buttons.addElement(new UiElement(strings[(521 - 341 ^ 0x21) - (435 - 286)], new ResizeTask2(this)));
                        buttons.addElement(new UiElement(strings[0x13e ^ 0x3b4 ^ 1507 - 856], new ResizeTask(this)));
                        Game2.menu.show(buttons, 314 - 311);
                    }
                    else {
                        // Leaving full screen turns multi-tap input back on if it was on when full
                        // screen was entered.
                        if (this.pendingFlag) {
                            TextInputField.multiTapActive = ((0x34c ^ 0x265) != 0x0);
                        }
                        // fullScreen is true here, so this sets it false. sizeChanged(0, 0) then
                        // re-lays out the canvas, and touchPending is cleared so later calls see
                        // the touch as consumed.
                        Game2.fullScreen = (!Game2.fullScreen && (0xe9 ^ 0xe8) != 0x0);
                        Game2.canvas.sizeChanged(764 - 403 ^ 0x169, 231 - 231);
                        Game2.touchPending = (655 - 655 != 0);
                    }
                }
                else {
                    // On any other display the toggle works both ways. Entering full screen
                    // remembers multi-tap in pendingFlag and switches it off; leaving restores it
                    // when pendingFlag is set.
                    if (!Game2.fullScreen) {
                        if (TextInputField.multiTapActive) {
                            this.pendingFlag = ((0x25f ^ 0x25e) != 0x0);
                            TextInputField.multiTapActive = ((0x275 ^ 0x275) != 0x0);
                        }
                    }
                    else if (this.pendingFlag) {
                        // (9 ^ 0xfffffffc) + 1 evaluates to -10, so this sets multiTapActive to
                        // true.
                        TextInputField.multiTapActive = (((139 - 130 ^ 0xfffffffc) + 0x1) != 0x0);
                    }
                    Game2.fullScreen = (!Game2.fullScreen && (0x1f5 ^ 0x1f4) != 0x0);
                    Game2.canvas.sizeChanged(0x255 ^ 0x255, 0x3a7 ^ 0x3a7);
                    Game2.touchPending = ((0x2ad ^ 0x2ad) != 0x0);
                }
            }
            // A touch counts as a tap only if press and release are within 10 pixels on both axes,
            // so drags do not trigger soft keys.
            if (Math.abs(Game2.pressX - Game2.releaseX) <= 739 - 729 && Math.abs(Game2.pressY - Game2.releaseY) <= (0x126 ^ 0x12c)) {
                // Results 0, 1 and 2 map to the left, centre and right buttons; any other result
                // does nothing.
                switch (Game2.touchedSoftKey()) {
                    case 0: {
                        if (this.leftButton == null || this.leftButton.action == null) {
                            break;
                        }
                        this.leftButton.action.execute();
                        Game2.touchPending = (12 - 12 != 0);
                        break;
                    }
                    case 1: {
                        if (this.centerButton == null || this.centerButton.action == null) {
                            break;
                        }
                        // Only the centre key clears pending keys before running its action.
                        Game2.clearKeys();
                        this.centerButton.action.execute();
                        Game2.touchPending = ((0x5f ^ 0x5f) != 0);
                        break;
                    }
                    case 2: {
                        if (this.rightButton == null || this.rightButton.action == null) {
                            break;
                        }
                        this.rightButton.action.execute();
                        Game2.touchPending = (333 - 333 != 0);
                        break;
                    }
                }
            }
        }
        // The key checks form one else-if chain, so at most one soft key fires per call: centre
        // (keyPressed[5]) first, then left (keyPressed[12]), then right. If keyPressed[5] is set
        // but the centre button has no action, left and right are not checked in that call and the
        // flag stays set.
        if (Game2.keyPressed[270 - 195 ^ 0x4e]) {
            if (this.centerButton != null && this.centerButton.action != null) {
                this.centerButton.action.execute();
                Game2.keyPressed[418 - 43 ^ 0x172] = ((0x368 ^ 0x368) != 0x0);
            }
        }
        else if (Game2.keyPressed[0x30a ^ 0x306]) {
            if (this.leftButton != null && this.leftButton.action != null) {
                this.leftButton.action.execute();
                Game2.keyPressed[0x24a ^ 0x246] = 128 - 128 != 0;
            }
        }
        else if (Game2.useKeyStates) {
            if (Game2.keyStates[199 - 186]) {
                if (this.rightButton != null && this.rightButton.action != null) {
                    this.rightButton.action.execute();
                    Game2.keyStates[754 - 319 ^ 0x1be] = ((0x2df ^ 0x2df) != 0x0);
                }
            }
        }
        else if (Game2.keyPressed[0x9b ^ 0x96] && this.rightButton != null && this.rightButton.action != null) {
            this.rightButton.action.execute();
            Game2.keyPressed[450 - 73 ^ 0x174] = (264 - 160 ^ 0x68) != 0x0;
        }
    }
    
    /**
     * Returns n for 1 to 5 and 0 for any other value.
     */
    private static int indexToSlot(final int n) {
        switch (n) {
            case 1: {
                return 0x1f3 ^ 0x1f2;
            }
            case 2: {
                return 956 - 954;
            }
            case 3: {
                return 35 - 32;
            }
            case 4: {
                return 341 - 337;
            }
            case 5: {
                return 497 - 492;
            }
            default: {
                return 199 - 199;
            }
        }
    }
    
    // XOR-decodes a packed table of length-prefixed strings into array, starting at index
    private static void decodeStringTable(final String str, final int seed, final String[] array, int index) {
        final char[] charArray = str.toCharArray();
        // Each char is XORed with seed ^ keyPart, where keyPart is one of seven constants picked
        // by i mod 7.
        for (int i = 537 - 285 ^ 0xfc; i < charArray.length; ++i) {
            final int keyPart;
            switch (i % (276 - 66 ^ 0xd5)) {
                case 0: {
                    keyPart = 17525 - 566;
                    break;
                }
                case 1: {
                    keyPart = (30199 - 286 ^ 0xb8);
                    break;
                }
                case 2: {
                    keyPart = 2358 - 410 ^ 0xd8;
                    break;
                }
                case 3: {
                    keyPart = (0x296 ^ 0x632);
                    break;
                }
                case 4: {
                    keyPart = 62057 - 344 ^ 0x1d;
                    break;
                }
                case 5: {
                    keyPart = (59891 - 226 ^ 0x1a3);
                    break;
                }
                default: {
                    keyPart = 58551 - 245;
                    break;
                }
            }
            final int mask = keyPart;
            final char[] chars = charArray;
            final int pos = i;
            chars[pos] ^= (char)(seed ^ mask);
        }
        // The decoded chars are a run of records, each a length char followed by that many chars.
        // j jumps past each record, and each string is interned into the next array slot. A length
        // that runs past the end makes the String constructor throw.
        for (int j = 0x239 ^ 0x239; j < charArray.length; j += (charArray[j] & '\uffff'), ++j, ++index) {
            array[index] = new String(charArray, j + 1, charArray[j] & '\uffff').intern();
        }
    }
    
    public static void cinitclone() {
        // Two slots are filled from index 0; handleInput uses slots 0 and 1 as the windowed-mode
        // menu labels.
        strings = new String[1338 - 580 ^ (1176 - 472 ^ 0x34)];
        decodeStringTable("",
                (31571 - 447 ^ 0xb0) - (0x11 ^ 0x53) ^ (0x36e ^ 0x333), strings,
                1188 - 359 - (637 - 141) ^ (0x331 ^ 0x27c));
        "".toCharArray()[799 - 792] ^= 23398 - 572;
        int i = 28521 - 144 << (463 - 369 ^ 0x4e) | 0x6f ^ 0x680;
    }
    
    public static void clears() {
    }
}
