/*
 * Shows the chat history as a scrolling list of wrapped lines inside a framed panel, with one
 * highlighted line that can be picked by tapping or moved by keys. open calls onShow, which wraps
 * each banner and fills items, itemCount and maxScroll; paint and updateInput both depend on those
 * values. Input only sets targetY. On each update scrollY moves part of the way toward targetY, so
 * scrolling eases in. The selection index counts wrapped lines rather than banners, and a line is
 * 15 pixels tall everywhere.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollableMapScene extends BaseScreen {

    public static ScrollableMapScene instance;
    private int delta;
    /**
     * Current pixel offset of the list content; paint shifts the content up by this amount.
     */
    private int scrollY;
    /**
     * Offset that scrollY eases toward; drag, tap and key input write this, never scrollY.
     */
    private int targetY;
    /**
     * Easing accumulator in sixteenths of a pixel; only its low 4 bits carry over between updates.
     */
    private int velocity;
    private int maxScroll;
    private boolean dragged;
    /**
     * scrollY at the moment the current drag began, so drag distance is applied relative to it.
     */
    private int dragStartY;
    /**
     * Index of the highlighted wrapped line, kept in 0..itemCount-1 (0 when the list is empty).
     */
    public int selected;
    public int itemCount;
    private Vector items = new Vector();
    private static String[] strings;

    static {
        Static.regClass(95 - 17);
        cinitclone();
    }

    public final void open() {
        // Calling onShow here means every open rebuilds the list from the current chat history.
        super.open();
        this.onShow();
    }

    // Rebuilds the wrapped chat lines and resets the scroll position.
    public final void onShow() {
        this.items = new Vector();
        this.itemCount = 0;

        for (int i = 0; i < GameScreen2.chatHistory.size(); ++i) {
            TimedBanner banner;
            (banner = (TimedBanner) GameScreen2.chatHistory.elementAt(i)).lines = BitmapFont.fontHud.wrapText(banner.text, Game.width - 44);
            this.items.addElement(banner);
            this.itemCount += banner.lines.length;
        }

        // Content height minus the visible height, plus 35 pixels of margin. With 30 lines on a
        // 320-pixel screen: 450 - 260 + 35 = 225. With 5 lines: 75 - 260 + 35 = -150, which is
        // clamped to 0.
        this.maxScroll = this.itemCount * 15 - (Game.height - 60) + 35;
        if (this.maxScroll < 0) {
            this.maxScroll = 0;
        }

        // Both offsets are reset together, so the list opens at the top without easing back from
        // an old position.
        this.scrollY = this.targetY = 0;
    }

    public ScrollableMapScene() {
        this.element = new SceneElement(strings[0], new ListListener(this));
    }

    public final void paint(Graphics graphics) {
        // The game display is drawn first, so the panel sits over it.
        Game.display.paint(graphics);
        GameResources.drawBackground(graphics, 20, 20, Game.width - 40, Game.height - 60);
        BitmapFont.fontMedium.drawString(graphics, strings[1], Game.width / 2, 26, 2);
        // The clip starts at y 46 and ends 44 pixels above the bottom, below the title, so
        // scrolled lines cannot draw over it.
        graphics.setClip(20, 46, Game.width - 40, Game.height - 90);
        graphics.translate(20, 47);
        // After both translates, content y 0 lands at screen y 47 - scrollY.
        graphics.translate(0, -this.scrollY);
        if (this.items.size() > 0) {
            // The highlight uses the same 2 + 15 * index spacing as the text lines below, so it
            // lines up with the selected line.
            GameResources.drawBox(graphics, 4, this.selected * 15 + 2, Game.width - 49, 15);
        }

        int lineY = 2;

        for (int i = 0; i < this.items.size(); ++i) {
            TimedBanner banner = (TimedBanner) this.items.elementAt(i);

            for (int line = 0; line < banner.lines.length; ++line) {
                BitmapFont.fontHud.drawString(graphics, banner.lines[line], 8, lineY, 0);
                lineY += 15;
            }
        }

        Game.drawCommon(graphics);
        graphics.setClip(0, 0, Game.width, Game.height);
        super.paint(graphics);
    }

    public final void updateInput() {
        int keyMoved = 0;
        // Pointer input counts only inside the panel rectangle; keys below are handled wherever
        // the pointer is.
        if (Game.inRegion(20, 20, Game.width - 40, Game.height - 60)) {
            if (Game.dragging) {
                if (!this.dragged) {
                    this.dragStartY = this.scrollY;
                    this.dragged = true;
                }

                if (Math.abs(Game.pointerY - Game.pointerDownY) != 0) {
                    // Dragging up scrolls down. For example, dragStartY 30 with the pointer moved
                    // from 200 to 150 gives targetY 80, which is then clamped to 0..maxScroll.
                    this.targetY = this.dragStartY + (Game.pointerDownY - Game.pointerY);
                    if (this.targetY < 0) {
                        this.targetY = 0;
                    }

                    if (this.targetY > this.maxScroll) {
                        this.targetY = this.maxScroll;
                    }
                }
            }

            if (Game.released) {
                Game.released = false;
                // The screen y of the press is turned into a content line: subtract the list top
                // (47), add the offset, then divide by 15. For example, targetY 30 and
                // pointerDownY 107 give (30 + 107 - 47) / 15 = 6.
                this.selected = (this.targetY + Game.pointerDownY - 47) / 15;
                if (this.selected > this.itemCount - 1) {
                    this.selected = this.itemCount - 1;
                }

                // The lower clamp runs after the upper one, so with an empty list (upper bound -1)
                // the selection still ends at 0.
                if (this.selected < 0) {
                    this.selected = 0;
                }

                this.dragged = false;
            }
        }

        if (Game.keys[8]) {
            // The key flag is cleared so that one press moves the selection by exactly one line.
            Game.keys[8] = false;
            this.selected += 1;
            if (this.selected > this.itemCount - 1) {
                this.selected = this.itemCount - 1;
            }

            keyMoved = 1;
        } else if (Game.keys[2]) {
            Game.keys[2] = false;
            this.selected -= 1;
            if (this.selected < 0) {
                this.selected = 0;
            }

            keyMoved = 1;
        }

        if (this.scrollY != this.targetY) {
            // Each step moves about a quarter of the remaining distance. From 0 toward 100 with
            // velocity 0: velocity becomes 400, scrollY gains 25, and 400 & 15 leaves 0. The next
            // step adds 300, so scrollY gains 18 and 12 is carried over.
            this.delta = this.targetY - this.scrollY << 2;
            this.velocity += this.delta;
            this.scrollY += this.velocity >> 4;
            this.velocity &= 15;
            if (this.scrollY < 0) {
                this.scrollY = 0;
            }

            if (this.scrollY > this.maxScroll) {
                this.scrollY = this.maxScroll;
            }
        }

        if (keyMoved != 0) {
            // After a key move, the target places the selected line one fifth of the panel height
            // below the top. For selected 10 on a 320-pixel screen: 150 - 52 = 98. The easing step
            // has already run, so the scroll starts on the next update.
            this.targetY = this.selected * 15 - (Game.height - 60) / 5;
        }

        super.updateInput();
    }

    @Override
    public final void onLeave() {
        // The game display gets onLeave before the base class does.
        Game.display.onLeave();
        super.onLeave();
    }

    /**
     * Returns 1 through 5 unchanged and maps any other value to 0.
     */
    private static int mapIndex(int value) {
        switch (value) {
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

    // Decodes the packed string table: each entry is a length char followed by its chars.
    private static void full(String packed, int key, String[] out, int offset) {
        // Each char is XORed with the key and with one of seven masks chosen by position mod 7.
        // The decoded chars are then split into interned entries written into out from offset
        // onward, so out must have room for every entry.
        char[] chars = packed.toCharArray();

        for (int pos = 0; pos < chars.length; ++pos) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0xa3fb;
                    break;
                case 1:
                    mask = 0x32fc;
                    break;
                case 2:
                    mask = 0x3900;
                    break;
                case 3:
                    mask = 0x9c99;
                    break;
                case 4:
                    mask = 0x2456;
                    break;
                case 5:
                    mask = 0xb6b3;
                    break;
                default:
                    mask = 0x590d;
                    break;
            }

            chars[pos] ^= key ^ mask;
        }

        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // If a length char runs past the end of the array, the String constructor throws
            // IndexOutOfBoundsException.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }

    }

    public static void cinitclone() {
        // A two-entry table: index 0 is the list's scene label and index 1 is the title drawn in
        // paint. Both must be filled before the constructor runs.
        strings = new String[2];
        full("", 10104, strings, 0);
        ""
                .toCharArray()[0] ^= 0x6640;
        int checkValue = 0x402e0ac7;
    }

    public static void clears() {
    }
}
