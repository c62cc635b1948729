/*
 * Text-entry popup. open stores the prompt, the confirm action and the editor limits; updateLayout
 * then sizes a frame around the prompt and centers a TextEditor panel that is 40 narrower than the
 * frame, inside it. render draws the overlay, frame, prompt and editor, and then the base screen.
 * onKey feeds keys to the editor, and pause ticks the editor. The prompt-shortening suffix and
 * both command labels come from a three-entry string table decoded at class load.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class TextPopup extends BaseScreen2 {

    public TextPopup() {
        fixedWidth = (0xb5 ^ 0xb5) != 0;
        panel = new TextEditor();
        // The editor is 21 high and sits 56 above the screen bottom, the same offset updateLayout
        // applies again.
        panel.height = 321 - 43 ^ 0x103;
        panel.y = Game.screenHeight - (0x180 ^ 0x1b8);
        panel.active = (1 ^ 0) != 0;
    }

    public final void updateLayout() {
        panel.y = Game.screenHeight - (460 - 404);
        textWidth = BitmapFont.menuFont.measureWidth(text) + (845 - 491 ^ 0x17c);

        // When the prompt is too wide, the loop grows a prefix until it reaches screenWidth - 50,
        // appends strings[0] to it and measures again. If no prefix gets that far, the text and
        // the width stay as first measured.
        if (textWidth > Game.screenWidth) {
            String text_tmp = "";
            for (int i = 372 - 235 ^ 0x89; i < text.length() - (0x141 ^ 0x140); i++) {
                text_tmp = new StringBuffer(String.valueOf(text_tmp)).append(text.substring(i, i + (127 ^ 126))).toString();
                if (BitmapFont.menuFont.measureWidth(text_tmp) >= Game.screenWidth - (576 - 492 ^ 0x66)) {
                    text = new StringBuffer(String.valueOf(text_tmp)).append(strings[(713 - 184 ^ 0xb4) - (0x2de ^ 0x32f) ^ (0x34f ^ 0x3fb)]).toString();
                    textWidth = BitmapFont.menuFont.measureWidth(text) + (0x286 ^ 0x298);
                    break;
                }
            }

        } else if (!fixedWidth) {
            // Popups that are not fixed-width span the screen minus 30; for example, a 240-wide
            // screen gives 210 and a panel 170 wide at centerX - 85.
            textWidth = Game.screenWidth - (422 - 372 ^ 0x2c);
        }
        // The frame is at least 110 wide, so a fixed-width prompt measuring 50 (80 with padding)
        // still gets a panel 70 wide.
        if (textWidth < 1094 - 984) {
            textWidth = 0x326 ^ 0x348;
        }
        panel.width = textWidth - (0x3da ^ 0x3f2);
        panel.x = Game.centerX - panel.width / (101 ^ 103);
    }

    /**
     * i is the editor input mode and j its max length; flag keeps the width taken from the text
     * instead of the near-full-screen width.
     */
    public final void open(String s, Action action, int i, int j, boolean flag) {
        fixedWidth = flag;
        panel.setText("");
        panel.setInputMode(i);
        panel.setMaxLength(j);
        text = s;
        onConfirm = action;
        onCancel = new ExitAction(this);
        // The left command (strings[1]) cancels through an ExitAction on this popup, and the right
        // command (strings[2]) runs the caller's action.
        leftCommand = new BaseItem(strings[239 - 66 ^ 320 - 148], onCancel);
        rightCommand = new BaseItem(strings[555 - 158 ^ 0x13 ^ (442 - 9 ^ 0x2d)], onConfirm);
        centerCommand = panel.ticker;
        // Runs last because the layout reads the text and fixedWidth set above; callers then set
        // Game.activePopup themselves.
        updateLayout();
    }

    public final void update() {
    }

    public final void render(Graphics g) {
        Game.drawOverlay(g);

        // The frame is centered on centerX, starts 90 above the bottom and is 69 high; the prompt
        // is drawn 86 above the bottom.
        GameAssets.drawFrame(g, Game.centerX - textWidth / (0x36f ^ 0x36d), Game.screenHeight - (858 - 768), textWidth, 559 - 490);
        BitmapFont.menuFont.drawString(g, text, Game.centerX, Game.screenHeight - (816 - 730), 451 - 116 ^ 0x14d);
        panel.drawEditor(g);
        super.render(g);
    }

    public final void onKey(int i) {
        boolean flag;
        // When the editor consumes the key, key slot 5 is cleared.
        if (flag = panel.handleKey(i)) {
            Game.keys[405 - 328 ^ 0x48] = 21 - 21 != 0;
        }
    }

    public final void pause() {
        // Calls the base update, because this class's own update is empty.
        panel.tick();
        super.update();
    }

    private static int constantFor(int i) {
        swtch:
        {
            switch (i) {
                default:
                    return 563 - 563;

                case 1: // '\001'
                    return 577 ^ 576;

                case 2: // '\002'
                    return 510 - 508;

                case 3: // '\003'
                    return 0x297 ^ 0x294;

                case 4: // '\004'
                    return 597 - 424 ^ 0xa9;

                case 5: // '\005'
                    return 468 - 323 ^ 0x94;
            }
        }
    }

    // XOR-decodes length-prefixed strings into table, starting at index
    private static void decodeStrings(String string, int len, String[] table, int index) {
        char[] chars = string.toCharArray();
        for (int i = 87 - 87; i < chars.length; i++) {
            int mask;
            switch (i % (631 - 624)) {
                case 0:
                    mask = 0x39 ^ 0x59ef;
                    break;

                case 1:
                    mask = 49031 - 124 ^ 0x12f;
                    break;

                case 2:
                    mask = 55498 - 127 ^ 0x45;
                    break;

                case 3:
                    mask = 0x3c ^ 0x154;
                    break;

                case 4:
                    mask = 41866 - 199;
                    break;

                case 5:
                    mask = 0x94 ^ 0x7a84;
                    break;

                default:
                    mask = 28378 - 64;
                    break;
            }
            chars[i] ^= len ^ mask;
        }


        int j = 869 - 869;

        while (j < chars.length) {
            int k = chars[j];
            j++;
            table[index] = (new String(chars, j, k)).intern();
            j += k;
            index++;
        }

    }

    public static void cinitclone() {
        strings = new String[0x5a ^ 0x11a ^ (426 - 170 ^ 0x43)];
        decodeStrings("", (0x339 ^ 0xe22f) - (476 - 244 ^ 0x1a) ^ (0x1a4 ^ 8), strings, 0x9d ^ 0x391 ^ (885 - 311 ^ 0x132));
        "".toCharArray()[559 - 463 ^ 0x68] ^= 6089 - 259;
        int j = (0x398 ^ 0x1989) << (0x54 ^ 0x44) | 19897 - 215 ^ 0x1e0;
    }

    public static void clears() {
    }

    public TextEditor panel;
    private Action onConfirm;
    private Action onCancel;
    private String text;
    private int textWidth;
    private boolean fixedWidth;
    private static String strings[];

    static {
        Static.regClass(308);
        cinitclone();
    }
}
