/*
 * Shows the message log as a word-wrapped list that can be scrolled by dragging or moved through
 * line by line with keys. onEnter calls onShow, which wraps each log entry, counts the wrapped
 * lines into totalHeight and derives maxScroll. Each update turns pointer drags into a target
 * scrollOffset, turns taps and keys into selectedIndex, and eases scrollPos toward scrollOffset.
 * paint then draws the lines shifted by scrollPos, with the highlight at selectedIndex. Selection
 * and scroll both work in wrapped lines of 15 pixels, not in messages.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollableListScreen2 extends GameScreen3 {
    /**
     * Shared instance of this screen.
     */
    public static ScrollableListScreen2 instance;
    /**
     * Target scroll in pixels, set by drags and key moves.
     */
    private int scrollOffset;
    /**
     * Scroll actually drawn, which eases toward scrollOffset.
     */
    private int scrollPos;
    /**
     * Leftover movement in sixteenths of a pixel, kept between frames.
     */
    private int scrollVelocity;
    private int scrollDelta;
    private int maxScroll;
    /**
     * Index of a wrapped line, not of a message.
     */
    public int selectedIndex;
    /**
     * Number of wrapped lines across all messages.
     */
    public int totalHeight;
    private Vector items = new Vector();
    private boolean dragging;
    /**
     * scrollPos at the moment the current drag began.
     */
    private int dragBase;
    private static String[] decodedStrings;

    static {
        Static.regClass(78);
        initStatics();
    }

    /**
     * Called when entering this screen - resets scroll and list.
     */
    public final void onEnter() {
        super.onEnter();
        onShow();
    }

    /**
     * Rebuilds the list by word-wrapping all messages to fit the screen.
     */
    public final void onShow() {
        this.items = new Vector();
        this.totalHeight = 0;

        ChatMessage msg;
        for (int index = 0; index < GameScreen2.messageLog.size(); ++index) {
            msg = (ChatMessage) GameScreen2.messageLog.elementAt(index);
            // The wrapped lines are stored back on the shared log entry itself.
            msg.lines = BitmapFont.fontChat.wrapText(msg.label, Game.screenWidth - 44);
            this.items.addElement(msg);
            this.totalHeight += msg.lines.length;
        }

        // Lines are 15 pixels tall and the panel is screenHeight - 60 high; with 20 lines on a
        // 320-pixel screen this gives 300 - 260 + 35 = 75.
        this.maxScroll = 15 * this.totalHeight - (Game.screenHeight - 60) + 35;
        if (this.maxScroll < 0) {
            this.maxScroll = 0;
        }

        // Both reset together, so the list opens at the top without easing.
        this.scrollOffset = this.scrollPos = 0;
    }

    public ScrollableListScreen2() {
        // Relies on the static block having filled decodedStrings before any instance is built.
        this.command = new Element(decodedStrings[0], new ListListener(this));
    }

    /**
     * Renders the scrollable message list.
     */
    public final void paint(Graphics graphics) {
        Game.display.paint(graphics);
        Resources.drawTiledBackground(graphics, 20, 20, Game.screenWidth - 40, Game.screenHeight - 60);
        BitmapFont.fontSmall.drawString(graphics, decodedStrings[1], Game.screenWidth / 2, 26, 2);
        // Clips to the list area below the title, then shifts the origin so lines are drawn in
        // list coordinates.
        graphics.setClip(20, 46, Game.screenWidth - 40, Game.screenHeight - 90);
        graphics.translate(20, 47);
        graphics.translate(0, -this.scrollPos);
        if (this.items.size() > 0) {
            // The highlight row uses the same 15-pixel pitch and 2-pixel start as the lines below.
            Resources.drawSpriteMedium(graphics, 4, 15 * this.selectedIndex + 2, Game.screenWidth - 49, 15);
        }

        int lineY = 2;

        for (int itemIndex = 0; itemIndex < this.items.size(); ++itemIndex) {
            ChatMessage item = (ChatMessage) this.items.elementAt(itemIndex);
            for (int lineIndex = 0; lineIndex < item.lines.length; ++lineIndex) {
                BitmapFont.fontChat.drawString(graphics, item.lines[lineIndex], 8, lineY, 0);
                lineY += 15;
            }
        }

        Game.resetGraphics(graphics);
        // The clip is reset to the full screen before super.paint draws on top.
        graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        super.paint(graphics);
    }

    /**
     * Handles touch/keyboard input for scroll and cursor movement.
     */
    public final void update() {
        int moved = 0;
        if (Game.isPointerInRect(20, 20, Game.screenWidth - 40, Game.screenHeight - 60)) {
            if (Game.pointerDown) {
                if (!this.dragging) {
                    this.dragBase = this.scrollPos;
                    this.dragging = true;
                }

                // Dragging up scrolls down: with dragBase 30, start y 200 and current y 180, the
                // target becomes 50 before clamping to 0 to maxScroll.
                if (Math.abs(Game.pointerStartY - Game.pointerY) != 0) {
                    this.scrollOffset = this.dragBase + (Game.pointerStartY - Game.pointerY);
                    if (this.scrollOffset < 0) {
                        this.scrollOffset = 0;
                    }

                    if (this.scrollOffset > this.maxScroll) {
                        this.scrollOffset = this.maxScroll;
                    }
                }
            }

            if (Game.pointerReleased) {
                Game.pointerReleased = false;
                // Maps the tap to a line: scrollOffset 30 and pointerY 107 give (30 + 60) / 15 =
                // 6; an empty list clamps -1 up to 0.
                this.selectedIndex = (this.scrollOffset + Game.pointerY - 47) / 15;
                if (this.selectedIndex > this.totalHeight - 1) {
                    this.selectedIndex = this.totalHeight - 1;
                }

                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }

                this.dragging = false;
            }
        }

        // The press is cleared when read, so each press moves one line; when both are set, index 8
        // wins.
        if (Game.keyPressed[8]) {
            Game.keyPressed[8] = false;
            ++this.selectedIndex;
            if (this.selectedIndex > this.totalHeight - 1) {
                this.selectedIndex = this.totalHeight - 1;
            }

            moved = 1;
        } else if (Game.keyPressed[2]) {
            Game.keyPressed[2] = false;
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 0;
            }

            moved = 1;
        }

        if (this.scrollPos != this.scrollOffset) {
            // The gap times 4 is added in sixteenths, so each frame covers about a quarter of it:
            // a target of 100 from 0 moves 25, then 18.
            this.scrollDelta = this.scrollOffset - this.scrollPos << 2;
            this.scrollVelocity += this.scrollDelta;
            this.scrollPos += this.scrollVelocity >> 4;
            // Keeps the fractional remainder in 0 to 15 for the next frame.
            this.scrollVelocity &= 15;
            if (this.scrollPos < 0) {
                this.scrollPos = 0;
            }

            if (this.scrollPos > this.maxScroll) {
                this.scrollPos = this.maxScroll;
            }
        }

        if (moved != 0) {
            this.scrollOffset = this.selectedIndex * 15 - (Game.screenHeight - 60) / 5;
        }

        super.update();
    }

    /**
     * Hides the underlying display and this screen.
     */
    public final void onHide() {
        Game.display.onHide();
        super.onHide();
    }

    private static int lookupSpan(int value) {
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

    /**
     * Same scheme as the string decoder elsewhere, with its own seven masks: XOR by key ^ mask by
     * position modulo 7, then split into entries.
     */
    private static void decodeStrings46(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 41979;
                    break;
                case 1:
                    mask = 13052;
                    break;
                case 2:
                    mask = 14592;
                    break;
                case 3:
                    mask = 40089;
                    break;
                case 4:
                    mask = 9302;
                    break;
                case 5:
                    mask = 46771;
                    break;
                default:
                    mask = 22797;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }

        // each entry is stored as its length followed by its characters
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Static class initialization — decrypts string table.
     */
    public static void initStatics() {
        // Entry 0 labels the command and entry 1 is the title drawn at the top of the panel.
        decodedStrings = new String[2];
        decodeStrings46("", 10104,
                decodedStrings, 0);
        ("").toCharArray()[0] ^= 0x6640;
        int seed = 16430 << 16 | 2759;
    }

    public static void clearStatics() {
    }
}
