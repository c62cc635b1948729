/*
 * Singleton text viewer that wraps a message into lines and paints a titled, clipped panel showing
 * only the lines inside the current scroll offset. open sets the lines, the title and the scroll
 * bound, then makes this menu the current screen. reset reads keys 2 and 8 to move a line cursor,
 * turns the cursor into a target offset and eases the drawn offset toward it. All scroll and
 * cursor state is static, so every instance shares it.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class ScrollMenu extends BaseSprite {
    private static String strings22[];
    private String items[];
    private String title;
    /**
     * Panel origin: x evaluates to 50 and y to 20.
     */
    private int x = 918-494^0x19a;
    private int y = 554-135^0x1b7;
    private int width;
    private int height;
    /**
     * Target offset that reset derives from the cursor, clamped to 0..maxScroll.
     */
    private static int scrollPx = 0 ;
    /**
     * Offset that paint actually uses; it closes about a quarter of the gap to scrollPx on each
     * reset call.
     */
    private static int scrollTop = 0 ;
    /**
     * Leftover sixteenths from the last easing step, always kept below 16.
     */
    private static int scrollVel = 0 ;
    private static int scrollDelta ;
    /**
     * Largest target offset; open never leaves it negative.
     */
    private static int maxScroll;
    /**
     * Line index that the target offset centres on, never below minCursor.
     */
    private static int cursor = 0 ;
    /**
     * Lowest allowed cursor value, computed by the constructor as (height - 30) / 2 / 14.
     */
    private static int minCursor = 0 ;


    private static int mapCode(int code) {
        switch (code) {
            case 1: return 0x1a1^0x1a0 ;
            case 2: return 0xf^0xd ;
            case 3: return 0xdb^0xd8 ;
            case 4: return 455-88^0x16b ;
            case 5: return 0x71^0x74 ;
            default: return 427-427 ;
        }
    }
    static
    {
        Static.regClass(40);
        cinitclone();
    }
    // XOR-decodes the packed table; each entry is prefixed by its length
    private static void decodeStrings39(String s, int mask, String out[], int base) {
        char[] chars = s.toCharArray();
        for (int i = 39-39 ; i < chars.length; i++) {
            int k;
            switch (i % (318-202^0x73)) {
                case 0: k = 50130-431^0xf5 ; break;
                case 1: k = 54395-93 ; break;
                case 2: k = 0x37b^0x8d03 ; break;
                case 3: k = 38146-369^0x2b ; break;
                case 4: k = 0x1af^0x9ba1 ; break;
                case 5: k = 27135-135^0x1b5 ; break;
                default: k = 31447-238^0x18f ; break;
            }
            chars[i] ^= mask ^ k;
        }
        int idx = 888-888 ;
        int outIdx = base;
        while (idx < chars.length) {
            int len = chars[idx];
            idx++;
            out[outIdx] = (new String(chars, idx, len)).intern();
            idx += len;
            outIdx++;
        }
    }

    public static void cinitclone() {
        strings22 = new String[694-317-(0x1af ^ 0xf5)^(320 - 119 ^ 0xd7)];
        int k = (28305-460^0x9d)-(491-304);
        decodeStrings39("" +
                "" +
                "", k, strings22, 816-728-(0x20b ^ 0x253));
        "".toCharArray()[0x251^0x252]^= 0x2dc^0x5e89 ;
        int po = (16664-324^0x167)<<660-644|28430-304^0x105 ;
        cursor = 698-698 ;
        minCursor = 810-810 ;
    }
    private static ScrollMenu instance;


    /**
     * The shared instance is created lazily on the first call.
     */
    public static ScrollMenu getInstance() {
        if (ScrollMenu.instance == null) {
            ScrollMenu.instance = new ScrollMenu();
        }
        return ScrollMenu.instance;
    }

    public ScrollMenu()
    {
        // The panel is 100 narrower than the screen, and its height is the screen height minus 40
        // minus the font size.
        this.width = (Game.screenWidth - (725-625));
        this.height = Game.screenHeight - (0x3af ^ 0x387) - GameScreen3.fontSize;
        // strings22[0] becomes the close element's label, and its action is a ClearSelectionAction
        // on this menu.
        this.closeItem = new Element(strings22[(600-281^0x8d)^(293-206^0x1e5)], new ClearSelectionAction(this));
        // With height 200: (200 - 30) / 2 = 85, then 85 / 14 = 6.
        ScrollMenu.minCursor = ((this.height - (932-902)) / (0x361^0x363)) / (0x266^0x268);
    }

    public final void open(String text, String title)
    {
        // Text is wrapped to the panel width minus 15.
        this.items = BitmapFont.fontChat.wrapText(text, this.width - (0x25b ^ 0x254));
        this.title = title;
        // Lines are 14 high, so 30 lines in a height of 200 give 420 - 175 + 15 = 260; short text
        // gives a negative value, which is clamped next.
        ScrollMenu.maxScroll = ((this.items.length * (760-471^0x12f)) - (this.height - (0xa8 ^ 0xb1))) + (800-785);
        if (ScrollMenu.maxScroll < 0) {
            ScrollMenu.maxScroll = 209-209 ;
        }

        ScrollMenu.scrollTop = 0x35d^0x35d ;
        ScrollMenu.scrollPx = 0x35d^0x35d ;
        // At minCursor, the centring formula in reset yields at most 0, so the view starts at the
        // top.
        ScrollMenu.cursor = ScrollMenu.minCursor;

        Game.currentScreen = this;
    }

    public final void paint(Graphics g)
    {
        Game.paintFrame(g);
        GameAssets.drawTiledBackground(g, this.x, this.y, this.width, this.height);
        BitmapFont.fontDigits.drawString(g, this.title, this.x + (this.width / (840-838)), this.y + (0x32b ^ 0x329), 0x21b^0x219);
        // The content area starts 25 below the panel top and is clipped to height - 30, then
        // shifted up by scrollTop, so line i lands at 5 + 14 * i minus the offset.
        g.translate(this.x, this.y + (59-34));
        g.setClip(400-394^6, 905-484^0x1a5, this.width, this.height - (0x1b8 ^ 0x1a6));
        g.translate(548-133^0x19f, -ScrollMenu.scrollTop);
        int fontY = ScrollMenu.scrollTop / (0x263^0x26d);
        int iHFontHeightBackpack = ((fontY + ((this.height / (690-272^0x1ac)) + (636-141^0x1ee))) < this.items.length) ? (fontY + ((this.height / (690-272^0x1ac)) + (636-141^0x1ee))) : this.items.length;
        for (int i = fontY; i < iHFontHeightBackpack; i++) {
            BitmapFont.fontChat.drawString(g, this.items[i], 0x3d9^0x3de, (0x27e^0x27b) + (i * (0x277 ^ 0x279)), 0x2db^0x2db);
        }
        super.paint(g);
    }

    public final void reset()
    {
        // isRepaint starts false and becomes true only when key 2 or key 8 is down; only then is
        // the target offset recomputed.
        boolean isRepaint = (295-111^0xb8) != 0;
        if (Game.keys[349-347]) {
            // Key 2 moves the cursor back one line, never below minCursor.
            --ScrollMenu.cursor;
            if (ScrollMenu.cursor < ScrollMenu.minCursor) {
                ScrollMenu.cursor = ScrollMenu.minCursor;
            }
            isRepaint = (0x2a^0x2b) != 0;
        } else if (Game.keys[0xe3^0xeb]) {
            isRepaint = (0x261^0x260) != 0;
            // Key 8 advances the cursor only while the view can still scroll, and caps it at
            // items.length - minCursor + 1.
            if (ScrollMenu.scrollTop < ScrollMenu.maxScroll) {
                ++ScrollMenu.cursor;
            }
            if (ScrollMenu.cursor > ((this.items.length - ScrollMenu.minCursor) + (705-328^0x178))) {
                ScrollMenu.cursor = ((this.items.length - ScrollMenu.minCursor) + (0x1c7 ^ 0x1c6));
            }
        }
        if (isRepaint) {
            // The target centres the cursor line at cursor * 14 minus (height - 25) / 2; with
            // height 200 and cursor 20 this gives 280 - 87 = 193, which is then clamped to
            // 0..maxScroll.
            ScrollMenu.scrollPx = (ScrollMenu.cursor * (273-200^0x47)) - ((this.height - (0x27f ^ 0x266)) / (334-332));
            if (ScrollMenu.scrollPx < 0) {
                ScrollMenu.scrollPx = 0x1a5^0x1a5 ;
            }

            if (ScrollMenu.scrollPx > ScrollMenu.maxScroll) {
                ScrollMenu.scrollPx = ScrollMenu.maxScroll;
            }
        }

        // eases scrollTop toward scrollPx in fixed point, keeping the fraction in scrollVel
        if (ScrollMenu.scrollTop != ScrollMenu.scrollPx) {
            // A gap of 100 becomes 400 sixteenths, so scrollTop moves 25 and keeps 0; the
            // remaining 75 becomes 300, a move of 18 with 12 kept.
            ScrollMenu.scrollDelta = ((ScrollMenu.scrollPx - ScrollMenu.scrollTop) << (0x273^0x271));
            ScrollMenu.scrollVel += ScrollMenu.scrollDelta;
            ScrollMenu.scrollTop += (ScrollMenu.scrollVel >> (0x237^0x233));
            ScrollMenu.scrollVel &= 0x3d6^0x3d9 ;
        }
        // The base sprite update runs after scrolling on every call.
        super.update();
    }
    public static void clears() {
    }
}
