/*
 * Prompt screen that draws a one-line message in a bar above a TextEditor and sets up two soft
 * commands: the left one runs a NoopAction tied to this screen, and the right one runs the action
 * passed to setup. setup resets the editor, stores the message and commands, and then calls
 * updateLayout, which shortens a message too wide for the display and then sizes and centers the
 * editor under it. Key presses go to the editor. stop ticks the editor and then runs the inherited
 * input handling, while this class's own handleInput does nothing.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class TextMessageScreen extends AbstractView {
    private static String[] stringTable;
    static { Static.regClass(308); cinitclone();     }

    private static int screenConstant(int index) {
        switch (index) {
            case 4:
                return 4;
            case 2:
                return 2;
            case 5:
                return 5;
            case 3:
                return 3;
            case 1:
                return 1;
            default:
                return 0;
        }
    }
 private String text;
    public TextEditor view;
    
    private Action selectAction;
    private Action backAction;
    private int textWidth;
    private boolean fixedWidth;
    
    /**
     * The editor starts active with mapRows 21, 56 pixels above the bottom edge; updateLayout sets
     * this y again so the editor follows a change in screen height.
     */
    public TextMessageScreen() {
        this.fixedWidth = false;
        this.view = new TextEditor();
        this.view.mapRows = 21;
        this.view.y = Game.screenHeight - 56;
        this.view.active = true;
    }
    
    @Override
	public final void updateLayout() {
        this.view.y = Game.screenHeight - 56;
        // Bar width is the measured message plus 30 pixels of padding.
        this.textWidth = BitmapFont.mediumFont.measureWidth(this.text) + 30;
        String s = "";
        // A message too wide for the display is rebuilt one char at a time until the prefix
        // reaches screenWidth - 50, then gets stringTable[0] appended and is measured again; if no
        // prefix reaches that width, the message is left unchanged and stays too wide.
        if (this.textWidth > Game.screenWidth) {
            int i = 0;
            while (i < this.text.length() - 1) {
                s = new StringBuffer(String.valueOf(s)).append(this.text.substring(i, i + 1)).toString();
                if (BitmapFont.mediumFont.measureWidth(s) >= Game.screenWidth - 50) {
                    this.text = new StringBuffer(String.valueOf(s)).append(stringTable[0]).toString();
                    this.textWidth = BitmapFont.mediumFont.measureWidth(this.text) + 30;
                    break;
                }
                i++;
            }
        } else if (!this.fixedWidth) {
            this.textWidth = Game.screenWidth - 30;
        }
        // The floor of 110 keeps the editor at least 70 wide; e.g. a measured width of 100 becomes
        // 110, and the editor gets 70 pixels starting at centerX - 35.
        if (this.textWidth < 110) {
            this.textWidth = 110;
        }
        this.view.width = this.textWidth - 40;
        this.view.screenWidth = Game.centerX - this.view.width / 2;
    }
    
    /**
     * Must run before paint, since text and textWidth are assigned only here and in updateLayout;
     * each call builds a new NoopAction for the left command.
     */
    public final void setup(String text, Action selectAction, int inputMode, int maxLength, boolean fixedWidth) {
        this.fixedWidth = fixedWidth;
        this.view.setText("");
        this.view.setInputMode(inputMode);
        this.view.setMaxLength(maxLength);
        this.text = text;
        this.selectAction = selectAction;
        this.backAction = new NoopAction(this);
        this.leftCommand = new UiElement(stringTable[1], this.backAction);
        this.rightCommand = new UiElement(stringTable[2], this.selectAction);
        this.centerCommand = this.view.label;
        updateLayout();
    }
    
    @Override
	public final void paint(Graphics graphics) {
        Game.paintBackground(graphics);
        // The bar is 69 pixels tall, starts 90 pixels above the bottom and is centered on centerX;
        // the message is drawn 4 pixels below the bar's top, and the editor at screenHeight - 56
        // lies inside the bar.
        Resources.drawBar(graphics, Game.centerX - this.textWidth / 2, Game.screenHeight - 90, this.textWidth, 69);
        BitmapFont.mediumFont.drawString(graphics, this.text, Game.centerX, Game.screenHeight - 86, 2);
        this.view.paint(graphics);
        super.paint(graphics);
    }
    
    public final void onKey(int key) {
        boolean handled = this.view.handleKey(key);
        if (handled) {
            Game.posY[5] = false;
        }
    }
    
    @Override
	public final void stop() {
        // The editor ticks before the inherited input handling on every call.
        this.view.tick();
        super.handleInput();
    }
    
    @Override
	public final void handleInput() {}
    public static void clears() {}
    // XORs the packed table with a position-dependent key, then splits it into length-prefixed strings.
    private static void decodeStrings(String s, int wKey, String[] sList, int i) {
        char[] cs = s.toCharArray();
        int j = 0;
        while (j < cs.length) {
            int wK = wKey;
            // Same scheme as the other decoders but with this class's seven constants; e.g.
            // position 9 (9 % 7 = 2) XORs wKey with 55310.
            switch (j % 7) {
            case 6:
                wK ^= 28314;
                break;
            case 2:
                wK ^= 55310;
                break;
            case 1:
                wK ^= 48676;
                break;
            case 4:
                wK ^= 41667;
                break;
            case 0:
                wK ^= 22998;
                break;
            case 5:
                wK ^= 31248;
                break;
            case 3:
                wK ^= 360;
                break;
            }
            cs[j] ^= wK;
            j++;
        }
        j = 0;
        // Each entry is a length char followed by that many chars, stored interned in sList[i],
        // sList[i+1] and so on until the chars run out.
        for (int k = i; j < cs.length; k++) {
            int l = cs[j++];
            String st = new String(cs, j, l);
            sList[k] = st.intern();
            j += l;
        }
    }
    
    public static void cinitclone() {
        // Three slots, one per string used here: the truncation suffix and the two command labels.
        stringTable = new String[3];
        decodeStrings("", 57736, stringTable, 0);
        "".toCharArray()[8] ^= 5830;
        int i = 6673 << 16 | 19714;
    }
}
