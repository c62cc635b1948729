package game.dorrara7;

import h.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollableList extends BaseScreen {
    private Vector items = new Vector();
    public static ScrollableList instance;

    /**
     * Scroll offset captured when a drag starts; while dragging, the target is this value plus the
     * finger's travel.
     */
    private int dragStartOffset;
    private int scrollTarget;
    private int scrollOffset;
    /**
     * Carries the sub-step remainder of the easing between frames, in units of 1/16 px.
     */
    private int scrollVelocity;
    private int scrollDelta;
    private int maxScroll;
    /**
     * Counts wrapped lines, not bubbles: it is clamped to totalLines and drawn at selectedIndex *
     * 15.
     */
    public int selectedIndex;
    private boolean dragging;
    public int totalLines;

    private static String[] strings41;

    static {
        Static.regClass(78);
        cinitclone();
    }

    public final void show() {
        super.show();
        this.onShow();
    }

    public final void onShow() {
        this.items = new Vector();
        this.totalLines = 0;

        for(int i = 0; i < GameWorld.events.size(); ++i) {
            MessageBubble bubble;
            (bubble = (MessageBubble)GameWorld.events.elementAt(i)).lines = BitmapFont.fontSymbols.wrapText(bubble.text, GameState.screenWidth - 44);
            this.items.addElement(bubble);
            this.totalLines += bubble.lines.length;
        }

        // Content height beyond the visible panel, plus 35 px of slack. With 20 lines on a 320 px
        // screen: 300 - 260 + 35 = 75. A short list gives a negative value, which is clamped to 0.
        this.maxScroll = this.totalLines * 15 - (GameState.screenHeight - 60) + 35;
        if (this.maxScroll < 0) {
            this.maxScroll = 0;
        }

        // Both values are reset together so the list reopens at the top without easing back.
        this.scrollOffset = this.scrollTarget = 0;
    }

    public ScrollableList() {
        this.button = new Element(strings41[0], new ResetStateAction2(this));
    }

    public final void paint(Graphics graphics) {
        // The game display is drawn first so the panel sits on top of it.
        GameState.display.paint(graphics);
        GameAssets.drawTiledHeader(graphics, 20, 20, GameState.screenWidth - 40, GameState.screenHeight - 60);
        BitmapFont.fontBold.drawText(graphics, strings41[1], GameState.screenWidth / 2, 26, 2);
        // The clip starts below the title row, so scrolled lines cannot overdraw the title.
        graphics.setClip(20, 46, GameState.screenWidth - 40, GameState.screenHeight - 90);
        graphics.translate(20, 47);
        // In content coordinates, line n sits at y = 2 + 15n, which is why the highlight below
        // uses selectedIndex * 15 + 2.
        graphics.translate(0, -this.scrollOffset);
        if (this.items.size() > 0) {
            GameAssets.drawRightIcon(graphics, 4, this.selectedIndex * 15 + 2, GameState.screenWidth - 49, 15);
        }

        int y = 2;

        int index;
        for(index = 0; index < this.items.size(); ++index) {
            MessageBubble bubble = (MessageBubble)this.items.elementAt(index);

            for(int line = 0; line < bubble.lines.length; ++line) {
                BitmapFont.fontSymbols.drawText(graphics, bubble.lines[line], 8, y, 0);
                y += 15;
            }
        }

        // Translation and clip are undone before super.paint, so the base class draws in screen
        // coordinates.
        GameState.resetTranslation(graphics);
        graphics.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
        super.paint(graphics);
    }

    public final void update() {
        boolean moved = false;
        if (GameState.isPointerIn(20, 20, GameState.screenWidth - 40, GameState.screenHeight - 60)) {
            if (GameState.pointerDown) {
                if (!this.dragging) {
                    this.dragStartOffset = this.scrollOffset;
                    this.dragging = true;
                }

                // Dragging up 30 px from a start offset of 40 gives a target of 70, which is then
                // clamped to [0, maxScroll].
                if (Math.abs(GameState.pressY - GameState.pointerY) != 0) {
                    this.scrollTarget = this.dragStartOffset + (GameState.pressY - GameState.pointerY);
                    if (this.scrollTarget < 0) {
                        this.scrollTarget = 0;
                    }

                    if (this.scrollTarget > this.maxScroll) {
                        this.scrollTarget = this.maxScroll;
                    }
                }
            }

            if (GameState.pointerReleased) {
                // The release flag is consumed so a single release is handled only once.
                GameState.pointerReleased = false;
                // Maps the release point to a line. With scrollTarget 75 and pointerY 100: (75 +
                // 100 - 47) / 15 = 8. With no lines, the upper clamp gives -1 and the lower clamp
                // then lifts it to 0.
                this.selectedIndex = (this.scrollTarget + GameState.pointerY - 47) / 15;
                if (this.selectedIndex > this.totalLines - 1) {
                    this.selectedIndex = this.totalLines - 1;
                }

                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }

                this.dragging = false;
            }
        }

        if (GameState.keys[8]) {
            // Clearing the flag makes one key press move exactly one line.
            GameState.keys[8] = false;
            ++this.selectedIndex;
            if (this.selectedIndex > this.totalLines - 1) {
                this.selectedIndex = this.totalLines - 1;
            }

            moved = true;
        }else if (GameState.keys[2]) {
            GameState.keys[2] = false;
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 0;
            }

            moved = true;
        }

        // ease the view toward the target offset
        if (this.scrollOffset != this.scrollTarget) {
            // The gap times 4 is added to the velocity, and the offset moves by velocity / 16,
            // about a quarter of the gap. Only the low 4 bits stay as a remainder. From 0 toward
            // 40: velocity 160 moves the offset 10; next frame, velocity 120 moves it 7 and keeps
            // 8.
            this.scrollDelta = this.scrollTarget - this.scrollOffset << 2;
            this.scrollVelocity += this.scrollDelta;
            this.scrollOffset += this.scrollVelocity >> 4;
            this.scrollVelocity &= 15;
            if (this.scrollOffset < 0) {
                this.scrollOffset = 0;
            }

            if (this.scrollOffset > this.maxScroll) {
                this.scrollOffset = this.maxScroll;
            }
        }

        if (moved) {
            this.scrollTarget = this.selectedIndex * 15 - (GameState.screenHeight - 60) / 5;
        }

        super.update();
    }

    public final void onHide() {
        // Clears the shared game display when this screen is hidden.
        GameState.display.clear();
        super.onHide();
    }

    /**
     * Returns value for 0 to 5 and 0 otherwise.
     */
    private static int scrollStep(int value) {
        switch(value) {
            case 0:
            default:
                return 0;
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
        }
    }

    public static void clears() {
    }

    /**
     * XORs each char with key and with one of seven masks chosen by position mod 7, then splits
     * the result into interned strings stored in out from index start.
     */
    private static void decodeStrings131(String encoded, int key, String[] out, int start) {
        char[] chars;
        int value;
        int pos;
        int cursor = (chars = encoded.toCharArray()).length;

        for(pos = 0; cursor > pos; ++pos) {
            value = chars[pos];
            int mask;
            switch(pos % 7) {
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
            }

            chars[pos] = (char)(value ^ mask ^ key);
        }

        cursor = 0;

        // each entry is a length char followed by that many chars
        for(pos = start; cursor < chars.length; ++pos) {
            value = chars[cursor++];
            // The loop ends only when the buffer is used up, so out must have a slot for every
            // entry.
            out[pos] = (new String(chars, cursor, value)).intern();
            cursor += value;
        }

    }

    public static void cinitclone() {
        // Two slots: the button label and the panel title.
        strings41 = new String[2];
        decodeStrings131("", 10104, strings41, 0);
        "".toCharArray()[0] ^= 0x6640;
        int i = 0x402E0AC7;
    }
}
