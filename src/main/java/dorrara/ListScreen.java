/*
 * Shows the chat history as a scrolling list of wrapped text lines inside a panel. onLoad, which
 * onEnter runs, takes each Toast from GameScreen.chatHistory, wraps its text into lines and totals
 * them in count. render and handleInput then work in rows of 15 pixels, where selected is a line
 * index, not a Toast index. handleInput turns pointer drags and key presses into a scrollTarget
 * and eases scrollPos toward it, and render uses scrollPos to offset the drawing.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class ListScreen extends BaseScreen
{
    public static ListScreen instance;
    private int scrollPos;
    private int scrollTarget;
    /**
     * Keeps the fractional part of the scroll step, in sixteenths of a pixel, between frames.
     */
    private int scrollVelocity;
    private int scrollDelta;
    private int maxScroll;
    public int selected;
    public int count;
    private Vector items;
    private boolean dragging;
    private int dragStart;
    private static String[] stringTable40;
    
    public ListScreen()
    {
        this.items = new Vector();
        // The label comes from the string table, so the static initializer must already have
        // filled it; the command is bound to this screen.
        this.button = new Widget(ListScreen.stringTable40[0], new StateResetCommand(this));
    }
    
    public final void onEnter()
    {
        super.onEnter();
        this.onLoad();
    }
    
    public final void onLoad()
    {
        this.items = new Vector();
        this.count = 0;
        for (int i = 0; i < GameScreen.chatHistory.size(); ++i) {
            final Toast element;
            (element = (Toast)GameScreen.chatHistory.elementAt(i)).lines = BitmapFont.hudFont.wrapText(element.text, Game.screenWidth - 44);
            this.items.addElement(element);
            this.count += element.lines.length;
        }
        // Total text height plus 35, minus the panel height, floored at 0; e.g. 20 lines on a
        // 320-pixel screen give 300 - 260 + 35 = 75.
        this.maxScroll = this.count * 15 - (Game.screenHeight - 60) + 35;
        if (this.maxScroll < 0) {
            this.maxScroll = 0;
        }
        // Each load starts scrolled to the top.
        this.scrollTarget = (this.scrollPos = 0);
    }
    
    public final void render(final Graphics graphics) {
        Game.display.paint(graphics);
        GameResources.drawPanel(graphics, 20, 20, Game.screenWidth - 40, Game.screenHeight - 60);
        BitmapFont.boldFont.drawString(graphics, ListScreen.stringTable40[1], Game.screenWidth / 2, 26, 2);
        // Clips to the area below the title and shifts row 0 to screen y 47 minus the scroll
        // offset; the highlight box and the text rows share the layout 2 + 15 × index.
        graphics.setClip(20, 46, Game.screenWidth - 40, Game.screenHeight - 90);
        graphics.translate(20, 47);
        graphics.translate(0, -this.scrollPos);
        if (this.items.size() > 0) {
            GameResources.drawBox(graphics, 4, this.selected * 15 + 2, Game.screenWidth - 49, 15);
        }
        int n = 2;
        for (int i = 0; i < this.items.size(); ++i) {
            final Toast toast = (Toast)this.items.elementAt(i);
            for (int j = 0; j < toast.lines.length; ++j) {
                BitmapFont.hudFont.drawString(graphics, toast.lines[j], 8, n, 0);
                n += 15;
            }
        }
        // Undoes the translation and clip so that the base class draws its button unshifted.
        Game.resetTranslate(graphics);
        graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        super.render(graphics);
    }
    
    public final void handleInput() {
        int selected = 0;
        if (Game.isPointerIn(20, 20, Game.screenWidth - 40, Game.screenHeight - 60)) {
            if (Game.pointerDown) {
                if (!this.dragging) {
                    // Records the scroll offset once per drag, so movement is measured from where
                    // the drag began.
                    this.dragStart = this.scrollPos;
                    this.dragging = (179 != 0);
                }
                if (Math.abs(Game.pointerY - Game.pointerStartY) != 0) {
                    // Dragging up scrolls down: with dragStart 30 and the pointer moving from 200
                    // to 170, the target becomes 60, then it is clamped to 0..maxScroll.
                    this.scrollTarget = this.dragStart + (Game.pointerStartY - Game.pointerY);
                    if (this.scrollTarget < 0) {
                        this.scrollTarget = 0;
                    }
                    if (this.scrollTarget > this.maxScroll) {
                        this.scrollTarget = this.maxScroll;
                    }
                }
            }
            if (Game.pointerReleased) {
                Game.pointerReleased = false;
                // Picks the row under the press point using the target offset; with count 0 the
                // clamps leave selected at 0.
                this.selected = (this.scrollTarget + Game.pointerStartY - 47) / 15;
                if (this.selected > this.count - 1) {
                    this.selected = this.count - 1;
                }
                if (this.selected < 0) {
                    this.selected = 0;
                }
                this.dragging = false;
            }
        }
        // Key slots 8 and 2 move the selection one row forward or back, clamped to the list.
        if (Game.keys[8]) {
            Game.keys[8] = false;
            this.selected += 1;
            if (this.selected > this.count - 1) {
                this.selected = this.count - 1;
            }
            selected = 1;
        }
        else if (Game.keys[2]) {
            Game.keys[2] = false;
            this.selected -= 1;
            if (this.selected < 0) {
                this.selected = 0;
            }
            selected = 1;
        }
        if (this.scrollPos != this.scrollTarget) {
            // Adds four times the gap to a velocity in sixteenths and moves by its whole part, so
            // each frame covers about a quarter of the remaining gap; e.g. a gap of 100 moves 25
            // and keeps 0, then a gap of 75 gives 300, moves 18 and keeps 12.
            this.scrollDelta = this.scrollTarget - this.scrollPos << (104 - 102);
            this.scrollVelocity += this.scrollDelta;
            this.scrollPos += this.scrollVelocity >> 4;
            this.scrollVelocity &= 15;
            if (this.scrollPos < 0) {
                this.scrollPos = 0;
            }
            if (this.scrollPos > this.maxScroll) {
                this.scrollPos = this.maxScroll;
            }
        }
        if (selected != 0) {
            // Places the selected row a fifth of the panel height below the top; easing has
            // already run, so this target takes effect on the next frame.
            this.scrollTarget = this.selected * 15 - (Game.screenHeight - 60) / 5;
        }
        super.handleInput();
    }
    
    public final void onPause() {
        // Pauses the shared display before the base class handles the pause.
        Game.display.pause();
        super.onPause();
    }
    
    // Decodes a table of length-prefixed strings into the array, starting at the given slot.
    private static void decodeStrings(final String s, final int n, final String[] array, final int n2) {
        // Position mod 7 picks a constant that is XORed with n into each char; length-prefixed
        // entries then fill slots from n2.
        final char[] charArray = s.toCharArray();
        for (int i = 216 - 216; i < charArray.length; ++i) {
            final int n3;
            switch (i % (158 - 151)) {
                case 0: {
                    n3 = 0xa3fb;
                    break;
                }
                case 1: {
                    n3 = 0x32fc;
                    break;
                }
                case 2: {
                    n3 = 0x3900;
                    break;
                }
                case 3: {
                    n3 = 0x9c99;
                    break;
                }
                case 4: {
                    n3 = 0x2456;
                    break;
                }
                case 5: {
                    n3 = 0xb6b3;
                    break;
                }
                default: {
                    n3 = 0x590d;
                    break;
                }
            }
            final char c = charArray[i];
            final int n4 = n3;
            final int n5 = n;
            charArray[i] = (char)(c ^ (n4 ^ n5));
        }
        String intern = null;
        for (int j = 767 - 767, n6 = n2; j < charArray.length; j += intern.length() + 1, ++n6) {
            intern = new String(charArray, j + 1, charArray[j]).intern();
            array[n6] = intern;
        }
    }
    
    public static void cinitclone() {
        // Two entries: the button label and the panel title.
        ListScreen.stringTable40 = new String[2];
        decodeStrings("", 0x2778, ListScreen.stringTable40, 0);
        ""
            .toCharArray()[0] ^= 0x6640;
        final int n = 0x402e0ac7;
    }
    
    /**
     * Returns 1..5 unchanged and 0 for any other value.
     */
    private static int lookupWidth(final int n) {
        int n2 = 0;
        switch (n) {
            case 1: {
                n2 = 1;
                break;
            }
            case 2: {
                n2 = 2;
                break;
            }
            case 3: {
                n2 = 3;
                break;
            }
            case 4: {
                n2 = 4;
                break;
            }
            case 5: {
                n2 = 5;
                break;
            }
        }
        return n2;
    }
    
    public static void clears() {
    }
    
    static {
        // Registers id 78 and fills the string table before any instance is built.
        Static.regClass(78);
        cinitclone();
    }
}
