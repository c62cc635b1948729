package game.dorrara8;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemListScreen2 extends BaseScreen {
    public int selectedIndex;
    private int scrollOffset;
    private int targetScroll;
    private int scrollVelocity;
    private int scrollDelta;
    private int dragStartOffset;
    private boolean dragging;
    public static ItemListScreen2 instance;
    /**
     * Rebuilt on every onShow, in listener order.
     */
    private Vector items = new Vector();
    private int maxScroll;
    /**
     * Total wrapped lines across all messages; selection is clamped to it.
     */
    public int itemCount;
    private static String[] strings;

    static {
        // Registers the class and decodes strings before the constructor reads strings[0].
        Static.regClass(78);
        cinitclone();
    }

    public final void onEnter() {
        super.onEnter();
        onShow();
    }

    public final void onShow() {
        items = new Vector();
        itemCount = 0;
        for (int i = 0; i < GameScreen2.listeners.size(); i++) {
            ScrollingMessage msg = (ScrollingMessage) GameScreen2.listeners.elementAt(i);
            msg.lines = BitmapFont.fontSymbol.wrapText(msg.text, Game3.screenWidth - 44);
            items.addElement(msg);
            itemCount += msg.lines.length;
        }
        // For example, 20 lines on a 320-high screen give 300 - 260 + 35 = 75. When the content
        // fits, the result is negative and is clamped to 0.
        maxScroll = itemCount * 15 - (Game3.screenHeight - 60) + 35;
        if (maxScroll < 0) maxScroll = 0;
        targetScroll = 0;
        scrollOffset = 0;
    }

    public ItemListScreen2() {
        command = new LabeledItem(strings[0], new ResetAction4(this));
    }

    public final void paintSoftKeys(Graphics g) {
        Game3.display.paint(g);
        GameAssets.drawPanel(g, 20, 20, Game3.screenWidth - 40, Game3.screenHeight - 60);
        BitmapFont.fontMedium.drawString(g, strings[1], Game3.screenWidth / 2, 26, 2);
        // The clip keeps lines inside the panel, and the translation puts the content origin at y
        // 47, minus the scroll.
        g.setClip(20, 46, Game3.screenWidth - 40, Game3.screenHeight - 90);
        g.translate(20, 47);
        g.translate(0, -scrollOffset);
        if (items.size() > 0) {
            // Matches the line layout below, which starts at y 2 and steps 15 per line.
            GameAssets.drawHighlight(g, 4, selectedIndex * 15 + 2, Game3.screenWidth - 49, 15);
        }
        int drawY = 2;
        for (int j = 0; j < items.size(); j++) {
            ScrollingMessage msg = (ScrollingMessage) items.elementAt(j);
            for (int k = 0; k < msg.lines.length; k++) {
                BitmapFont.fontSymbol.drawString(g, msg.lines[k], 8, drawY, 0);
                drawY += 15;
            }
        }
        // The translation and clip are restored before the base class draws the soft keys over the
        // full screen.
        Game3.resetTranslate(g);
        g.setClip(0, 0, Game3.screenWidth, Game3.screenHeight);
        super.paintSoftKeys(g);
    }

    public final void updateInput() {
        boolean dragMoved = false;
        if (Game3.isPointerIn(20, 20, Game3.screenWidth - 40, Game3.screenHeight - 60)) {
            if (Game3.pointerDown) {
                if (!dragging) {
                    dragStartOffset = scrollOffset;
                    dragging = true;
                }
                // A drag is anchored to the offset at press time; moving the pointer up raises the
                // scroll.
                int delta = Game3.pointerStartY - Game3.pointerY;
                if (Math.abs(delta) != 0) {
                    targetScroll = dragStartOffset + (Game3.pointerStartY - Game3.pointerY);
                    if (targetScroll < 0) targetScroll = 0;
                    if (targetScroll > maxScroll) targetScroll = maxScroll;
                }
            }
            if (Game3.pointerReleased) {
                Game3.pointerReleased = false;
                // Maps the release point to a line through the content origin at 47. For example,
                // targetScroll 30 and pointerY 100 give (30 + 53) / 15 = 5. With no lines the
                // upper clamp gives -1, which the lower clamp then lifts to 0.
                int idx = (targetScroll + Game3.pointerY - 47) / 15;
                selectedIndex = idx;
                if (selectedIndex > itemCount - 1) selectedIndex = itemCount - 1;
                if (selectedIndex < 0) selectedIndex = 0;
                dragging = false;
            }
        }
        // Key flags are cleared once handled, so each press moves the selection one line: index 8
        // moves down, index 2 moves up.
        if (Game3.keyPressed[8]) {
            Game3.keyPressed[8] = false;
            selectedIndex++;
            if (selectedIndex > itemCount - 1) selectedIndex = itemCount - 1;
            dragMoved = true;
        } else if (Game3.keyPressed[2]) {
            Game3.keyPressed[2] = false;
            selectedIndex--;
            if (selectedIndex < 0) selectedIndex = 0;
            dragMoved = true;
        }
        // ease the scroll position towards the target
        if (scrollOffset != targetScroll) {
            // The gap times 4 is added to the velocity. The offset advances by velocity / 16, and
            // the low 4 bits carry over. For example, a gap of 10 gives velocity 40, a step of 2
            // and a remainder of 8.
            scrollDelta = targetScroll - scrollOffset << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 15;
            if (scrollOffset < 0) scrollOffset = 0;
            if (scrollOffset > maxScroll) scrollOffset = maxScroll;
        }
        if (dragMoved) {
            targetScroll = selectedIndex * 15 - (Game3.screenHeight - 60) / 5;
        }
        super.updateInput();
    }

    /**
     * Returns indexes 1 to 5 unchanged and 0 otherwise.
     */
    private static int lookupStep(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    public final void onHide() {
        // Clears the shared display before the base class handles hiding.
        Game3.display.clear();
        super.onHide();
    }

    /**
     * Each char is XORed with a key from a seven-step cycle combined with mask. The decoded chars
     * are then split into length-prefixed records and stored interned from out[base] onward.
     */
    private static void decodeStrings(String s, int mask, String[] out, int base) {
        char[] data = s.toCharArray();
        int i = 0;
        while (i < data.length) {
            int key;
            switch (i % 7) {
                case 0: key = 42434 - 455; break;
                case 1: key = 13371 - 319; break;
                case 2: key = 14818 - 252; key ^= 486; break;
                case 3: key = 40601 - 512; break;
                case 4: key = 10245 - 943; break;
                case 5: key = 47376 - 407; key ^= 458; break;
                default: key = 22953 - 385; key ^= 293; break;
            }
            data[i] = (char) (data[i] ^ (char) (key ^ mask));
            i++;
        }
        int p = 0;
        i = base;
        while (p < data.length) {
            int len = data[p++];
            out[i++] = new String(data, p, len).intern();
            p += len;
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 0x2778, strings, 0);
        "".toCharArray()[0] ^= 0x6640;
        int unused = 0x402E0AC7;
    }

    public static void clears() {}
}
