/*
 * Singleton screen that draws a 10 x 10 grid of 16 px cells over the game display and lets the
 * player move a selection index from 0 to 99 with keys or touch. loadItems fills the entries from
 * a packet. paint draws the entries in cell order, and update moves the selection. onShow sets the
 * softkeys and the grid origin that paint and update both use. A touch inside the grid sets the
 * selection and runs the left command at once.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ListScreen extends BaseScreen {

    public static ListScreen getInstance() {
        if (instance == null) {
            instance = new ListScreen();
        }
        return instance;
    }
    private static ListScreen instance;
    /**
     * Entry i is drawn in cell i, counting across rows of ten.
     */
    public Vector entries = new Vector();
    /**
     * Cell index equal to row times 10 plus column; update keeps it within 0 to 99.
     */
    public byte selection;

    private int originX;
    private int originY;
    private static String[] stringTable;

    static {
        Static.regClass(121);
        cinitclone();
    }

    public final void loadItems(PacketBuffer dataInput) {
        try {
            entries = new Vector();
            // The count is a signed byte, so a value of 128 or more reads as negative and no
            // entries are loaded.
            byte count = dataInput.getInput().readByte();
            for (int index = 0; index < count; index++) {
                byte val = dataInput.getInput().readByte();
                // Values under 10 get the first table string as a prefix; for example, 7 becomes
                // that prefix followed by 7, while 42 stays 42.
                entries.addElement(new StringBuffer().append(val < 10 ? stringTable[0] : "").append(val).toString());
            }
        } catch (Exception ex) {
            // On a read failure, the entries added so far are kept, since entries was replaced
            // before reading.
            return;
        }
    }

    public final void paint(Graphics g1) {
        Game.display.draw(g1);
        Game.drawOverlay(g1);
        int oX = originX;
        int oY = originY;
        // The panel is 171 px square, reaching 5 px beyond the 160 px grid on the top and left.
        Resources.drawPanel(g1, oX - 5, oY - 5, 171, 171);

        g1.setColor(0xFFFFFF);
        // The highlight cell is at column selection % 10 and row selection / 10, each times 16;
        // for example, 23 fills the cell at x+48, y+32.
        g1.fillRect(oX + ((selection % 10) << 4), oY + ((selection / 10) << 4), 16, 16);

        final Image sp = Resources.frameImage;

        // 10 x 10 grid of 16 px cells
        for (int i = 0; i < 100; i++) {
            final int vline = i % 10;
            final int hline = i / 10;
            g1.drawImage(sp, oX + (vline << 4), oY + (hline << 4), 0);
        }

        for (int i = 0; i < entries.size(); i++) {
            String nameText = (String) entries.elementAt(i);
            // Labels sit 3 px right and 2 px down inside their cell; an entry at index 100 or
            // above would land below the grid.
            BitmapFont.fontTable[1].drawString(g1, nameText, oX + 3 + ((i % 10) << 4), oY + 2 + ((i / 10) << 4), 0);
        }
        super.paint(g1);
    }

    public final void onHide() {
        Game.display.handleInput();
        super.onHide();
    }

    public final void update() {
        // Only one key is handled per frame, and its state is cleared so a held key moves once.
        // Moving past either end wraps to the opposite corner rather than the same column; for
        // example, down from 95 gives 105, which becomes 0.
        if (Game.keyStates[8]) {
            Game.keyStates[8] = false;
            selection += 10;
            if (selection > 99) {
                selection = 0;
            }
        } else if (Game.keyStates[4]) {
            Game.keyStates[4] = false;
            selection -= 1;
            if (selection < 0) {
                selection = 99;
            }
        } else if (Game.keyStates[6]) {
            Game.keyStates[6] = false;
            selection += 1;
            if (selection > 99) {
                selection = 0;
            }
        } else if (Game.keyStates[2]) {
            Game.keyStates[2] = false;
            selection -= 10;
            if (selection < 0) {
                selection = 99;
            }
        }
        if (Game.isPointerInRect(originX, originY, 160, 160) && Game.pointerPressed) {
            // For example, a press 40 px right and 50 px down gives column 2 and row 3, so the
            // selection is 32.
            final int column = (Game.pressX - originX) / 16;
            selection = (byte) ((Game.pressY - originY) / 16 * 10 + column);
            if (selection <= 0) {
                selection = 0;
            }
            if (selection > 99) {
                selection = 99;
            }
            // Clearing the press stops the same touch from firing the left command again on the
            // next frame.
            Game.pointerPressed = false;
            if (leftCommand != null) {
                leftCommand.action.execute();
            }
        }
        super.update();
    }

    public final void onEnter() {
        super.onEnter();
        // Entering also runs onShow, so the softkeys and the origin are set before the first
        // paint.
        onShow();
    }

    public final void onShow() {
        super.onShow();
        leftCommand = new Element(stringTable[1], new MenuTask(this));
        rightCommand = new Element(stringTable[2], new ResetCommand(this));
        originX = Game.centerX - 80;
        // The grid is centred in the screen height less 35 px, but it never starts above y = 10.
        originY = (Game.screenHeight - 35) / 2 - 80;
        if (originY < 10) {
            originY = 10;
        }
    }

    /**
     * Returns offset for 1 to 5 and 0 otherwise.
     */
    private static int decodeFlag(int offset) {
        return offset == 1 ? 1 : offset == 2 ? 2 : offset == 3 ? 3 : offset == 4 ? 4 : offset == 5 ? 5 : 0;
    }

    /** XOR-decodes a packed table of length-prefixed strings into string_arr, starting at offset. */
    private static void decodeStrings50(String str, final int sessionKey, String string_arr[], int offset) {
        // Each char is XORed with sessionKey and with a fixed char chosen by position modulo 7.
        char[] keystream = str.toCharArray();
        for (int i = 0; i < keystream.length; i++) {
            final char keyChar;
            switch (i % 7) {
            case 0:
                keyChar = (char) 49717;
                break;
            case 1:
                keyChar = (char) 52817;
                break;
            case 2:
                keyChar = (char) 40301;
                break;
            case 3:
                keyChar = (char) 2870;
                break;
            case 4:
                keyChar = (char) 9871;
                break;
            case 5:
                keyChar = (char) 58101;
                break;
            default:
                keyChar = (char) 8960;
                break;
            }
            keystream[i] ^= sessionKey ^ keyChar;
        }
        int start = offset;
        // Reads length-prefixed records into consecutive slots starting at offset.
        for (int pos = 0; pos < keystream.length; start++) {
            int length = keystream[pos];
            string_arr[start] = new String(keystream, ++pos, length).intern();
            pos += length;
        }
    }

    public static void cinitclone() {
        // Three slots: the entry prefix and the two softkey labels.
        stringTable = new String[3];
        decodeStrings50("", 33338, stringTable, 0);
        char[] adjustChars = "".toCharArray();
        adjustChars[1] ^= 23082;
        int mask = 7013 << 16 | 8312;
    }

    public static void clears() {}
}
