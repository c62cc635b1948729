/*
 * Scrollable panel that lists the messages in GameWorld.messages, word-wrapped and laid out as
 * 15-pixel lines. onShow, run from activate, rebuilds the local list, the line count and the
 * scroll bound. update turns pointer drags, taps and the up/down keys into a selected line and a
 * scroll target. It also eases scrollY toward that target with a fixed-point step, so scrolling
 * glides rather than jumps. paint draws the panel with its content shifted up by scrollY, and the
 * menu label and title come from the strings array filled by the static initializer.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemListScreen extends BaseScreen {
    public static ItemListScreen instance;
    private int scrollTarget;
    private int scrollY;
    /**
     * Carry for the ease: only its low four bits survive each frame, holding sixteenths of a pixel
     * not yet added to scrollY.
     */
    private int scrollVelocity;
    private int scrollDelta;
    /**
     * Largest scroll offset, never below 0; drag targets and scrollY are both clamped to it.
     */
    private int maxScrollOffset;
    /**
     * Counts wrapped lines, not messages, because the highlight and tap math step 15 pixels per
     * line.
     */
    public int selectedIndex;
    public int totalLines;
    private Vector messages = new Vector();
    private boolean dragging;
    private int dragStartY;
    private static String[] strings;

    static {
        Static.regClass(78);
        // Runs before any instance exists, so strings is filled before the constructor reads
        // strings[0].
        cinitclone();
    }

    public final void onShow() {
        this.messages = new Vector();
        this.totalLines = 0;
        for (int i = 0; i < GameWorld.messages.size(); i++) {
            ChatMessage chatMessage = (ChatMessage) GameWorld.messages.elementAt(i);
            // Wraps to the panel width less its margins and stores the lines back on the shared
            // message object, so totalLines and paint agree.
            chatMessage.lines = BitmapFont.normal.wrapText(chatMessage.text, Game.screenWidth - 44);
            this.messages.addElement(chatMessage);
            this.totalLines += chatMessage.lines.length;
        }
        // Content height plus 35 pixels of padding, minus the panel height: 30 lines on a
        // 320-pixel screen give 450 - 260 + 35 = 225. Short lists go negative and are clamped to 0
        // below.
        this.maxScrollOffset = this.totalLines * 15 - (Game.screenHeight - 60) + 35;
        if (this.maxScrollOffset < 0) {
            this.maxScrollOffset = 0;
        }
        // Each show starts scrolled to the top, with no easing from a previous visit.
        this.scrollTarget = 0;
        this.scrollY = this.scrollTarget;
    }

    public ItemListScreen() {
        this.menuItem = new MenuItem(strings[0], new ResetAction3(this));
    }

    public final void activate() {
        super.activate();
        onShow();
    }

    public final void paint(Graphics g) {
        Game.display.paint(g);
        GameResources.drawPanel(g, 20, 20, Game.screenWidth - 40, Game.screenHeight - 60);
        BitmapFont.title.drawString(g, strings[1], Game.screenWidth / 2, 26, 2);
        // Clips to the area below the title; the two translates then put line y 2 just inside it,
        // shifted up by scrollY.
        g.setClip(20, 46, Game.screenWidth - 40, Game.screenHeight - 90);
        g.translate(20, 47);
        g.translate(0, -this.scrollY);
        if (this.messages.size() > 0) {
            // The highlight uses the same 2 + 15 * n offset as the text lines, so selectedIndex
            // lines up with one wrapped line.
            GameResources.drawHighlight(g, 4, this.selectedIndex * 15 + 2, Game.screenWidth - 49, 15);
        }
        int lineY = 2;
        for (int messageIndex = 0; messageIndex < this.messages.size(); messageIndex++) {
            ChatMessage chatMessage = (ChatMessage) this.messages.elementAt(messageIndex);
            for (int lineIndex = 0; lineIndex < chatMessage.lines.length; lineIndex++) {
                BitmapFont.normal.drawString(g, chatMessage.lines[lineIndex], 8, lineY, 0);
                lineY += 15;
            }
        }
        Game.drawSoftKeys(g);
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        super.paint(g);
    }

    public final void update() {
        int keyMoved = 0;
        if (Game.isPointerIn(20, 20, Game.screenWidth - 40, Game.screenHeight - 60)) {
            if (Game.pointerDown) {
                if (!this.dragging) {
                    // Anchors the drag at the scroll position of the first down frame, so the
                    // offset below is measured from where the press began.
                    this.dragStartY = this.scrollY;
                    this.dragging = true;
                }
                if (Math.abs(Game.pressY - Game.pointerY) != 0) {
                    // Moving the pointer 40 pixels up from the press gives pressY - pointerY = 40,
                    // which scrolls the content 40 pixels further down.
                    this.scrollTarget = this.dragStartY + (Game.pressY - Game.pointerY);
                    if (this.scrollTarget < 0) {
                        this.scrollTarget = 0;
                    }
                    if (this.scrollTarget > this.maxScrollOffset) {
                        this.scrollTarget = this.maxScrollOffset;
                    }
                }
            }
            if (Game.pointerReleased) {
                // Cleared here so each release is handled only once.
                Game.pointerReleased = false;
                // Turns the release point into a content line: with scrollTarget 30 and pointerY
                // 100, (30 + 53) / 15 = 5. With no lines, the first clamp gives -1 and the second
                // raises it to 0.
                this.selectedIndex = (this.scrollTarget + Game.pointerY - 47) / 15;
                if (this.selectedIndex > this.totalLines - 1) {
                    this.selectedIndex = this.totalLines - 1;
                }
                if (this.selectedIndex < 0) {
                    this.selectedIndex = 0;
                }
                this.dragging = false;
            }
        }
        if (Game.keys[8]) {
            // Key flags are cleared so each press moves one line; key 8 wins when both keys are
            // set.
            Game.keys[8] = false;
            this.selectedIndex += 1;
            if (this.selectedIndex > this.totalLines - 1) {
                this.selectedIndex = this.totalLines - 1;
            }
            keyMoved = 1;
        } else if (Game.keys[2]) {
            Game.keys[2] = false;
            this.selectedIndex -= 1;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 0;
            }
            keyMoved = 1;
        }
        if (this.scrollY != this.scrollTarget) {
            // ease toward the target, carrying the fractional remainder in the low bits
            this.scrollDelta = (this.scrollTarget - this.scrollY) << 2;
            this.scrollVelocity += this.scrollDelta;
            this.scrollY += this.scrollVelocity >> 4;
            this.scrollVelocity &= 15;
            if (this.scrollY < 0) {
                this.scrollY = 0;
            }
            if (this.scrollY > this.maxScrollOffset) {
                this.scrollY = this.maxScrollOffset;
            }
        }
        if (keyMoved != 0) {
            this.scrollTarget = this.selectedIndex * 15 - (Game.screenHeight - 60) / 5;
        }
        super.update();
    }

    public final void onHide() {
        // Hides the shared display layer that paint draws first, then runs the base screen's hide.
        Game.display.hide();
        super.onHide();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int toIndex(int i) {
        switch (i) {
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

    // Unmasks the packed data and splits it into length-prefixed strings.
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        // Each char is XORed with key and with one of seven masks chosen by position mod 7; this
        // transform undoes itself.
        char[] chars = data.toCharArray();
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
                    mask = 0x3900;
                    break;
                case 3:
                    mask = 40089;
                    break;
                case 4:
                    mask = 9302;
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
        // Each record is a length char followed by that many chars; one out slot is filled per
        // record, starting at offset, and each string is interned.
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Two slots: the constructor takes its menu label from strings[0] and paint takes its
        // title from strings[1].
        strings = new String[2];
        decodeStrings("", 0x2778, strings, 0);
        "".toCharArray()[0] ^= 0x6640;
        int marker = 0x402e0ac7;
    }

    public static void clears() {}
}
