/*
 * Scrollable panel listing the chat log from GameScene.chatLog, one 15-pixel row per wrapped line,
 * drawn over the game display. onShow rebuilds the wrapped lines and the scroll limit through
 * onEnter; handleInput turns drags, taps and up or down keys into a selected line and a target
 * offset, then eases scrollY toward that target, and paint shifts the list by scrollY. The soft
 * key's listener receives this screen.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListScreen extends BaseScreen {
    private int scrollY;
    private int targetY;
    private int scrollVelocity;
    private int scrollStep;
    private int maxScroll;
    /**
     * Counts wrapped lines across all messages, not messages.
     */
    public int selectedIndex;
    private Vector items = new Vector();
    private boolean dragStarted;
    private int dragStartY;
    public static ListScreen instance;
    public int totalLines;
    private static String[] strings10;

    static {
        Static.regClass(78);
        cinitclone();
    }

    public void onEnter() {
        items = new Vector();
        totalLines = 0;
        for (int i = 0; i < GameScene.chatLog.size(); i++) {
            ChatMessage msg;
            (msg = (ChatMessage)GameScene.chatLog.elementAt(i)).lines = BitmapFont.boldFont.wrapText(msg.text, Game.screenWidth - 44);
            items.addElement(msg);
            totalLines += msg.lines.length;
        }

        // With 20 lines on a 320-pixel screen the limit is 300 - 260 + 35 = 75; lists that fit
        // leave it at 0.
        maxScroll = totalLines * 15 - (Game.screenHeight - 60) + 35;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        targetY = scrollY = 0;
    }

    public ListScreen() {
        softKey = new SoftKey(strings10[0], new ListScreenListener(this));
    }

    public void onShow() {
        super.onShow();
        onEnter();
    }

    public void paint(Graphics g) {
        Game.display.paint(g);
        Resources.drawBar(g, 20, 20, Game.screenWidth - 40, Game.screenHeight - 60);
        BitmapFont.mediumFont.drawString(g, strings10[1], Game.screenWidth / 2, 26, 2);
        // The clip starts below the title; translating by 47 and then by -scrollY places row 0 at
        // the panel's top, scrolled.
        g.setClip(20, 46, Game.screenWidth - 40, Game.screenHeight - 90);
        g.translate(20, 47);
        g.translate(0, -scrollY);
        if (items.size() > 0) {
            // The highlight uses the same 15-pixel rows and 2-pixel start as the text loop below.
            Resources.drawIconC(g, 4, selectedIndex * 15 + 2, Game.screenWidth - 49, 15);
        }
        int y = 2;
        for (int i = 0; i < items.size(); i++) {
            ChatMessage msg = (ChatMessage) items.elementAt(i);
            for (int j = 0; j < msg.lines.length; j++) {
                BitmapFont.boldFont.drawString(g, msg.lines[j], 8, y, 0);
                y += 15;
            }
        }

        Game.drawHud(g);
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        super.paint(g);
    }

    public void handleInput() {
        boolean moved = false;
        if (Game.inRegion(20, 20, Game.screenWidth - 40, Game.screenHeight - 60)) {
            if (Game.pointerDown) {
                // The scroll offset at the start of a press is captured once, so the drag is
                // measured from the press point.
                if (!dragStarted) {
                    dragStartY = scrollY;
                    dragStarted = true;
                }
                if (Math.abs(Game.pointerStartY-Game.pointerY) != 0) {
                    // Dragging upward increases the offset, clamped to 0 through maxScroll.
                    targetY = dragStartY + (Game.pointerStartY-Game.pointerY);
                    if (targetY < 0) {
                        targetY = 0;
                    }
                    if (targetY > maxScroll) {
                        targetY = maxScroll;
                    }
                }
            }
            if (Game.pointerReleased) {
                Game.pointerReleased = false;
                // Uses the point where the press began, plus the offset, minus the list's top of
                // 47.
                selectedIndex = (targetY + Game.pointerStartY - 47) / 15;
                if (selectedIndex > totalLines - 1) {
                    selectedIndex = totalLines - 1;
                }
                if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
                dragStarted = false;
            }
        }
        // Flags are cleared so one press moves one line; the else-if makes key 8 win when both are
        // set.
        if (Game.keyStates[8]) {
            Game.keyStates[8] = false;
            selectedIndex += 1;
            if (selectedIndex > totalLines - 1) {
                selectedIndex = totalLines - 1;
            }
            moved = true;
        } else if (Game.keyStates[2]) {
            Game.keyStates[2] = false;
            selectedIndex -= 1;
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }
            moved = true;
        }
        if (scrollY != targetY) {
            // Eases by a quarter of the gap per call, with the low four bits kept as a remainder:
            // a gap of 40 gives 160, a move of 10 and remainder 0; a gap of 3 moves 0 then 1,
            // carrying 12 then 8.
            scrollStep = (targetY - scrollY) << 2;
            scrollVelocity += scrollStep;
            scrollY += scrollVelocity >> 4;
            scrollVelocity &= 0xf;
            if (scrollY < 0) {
                scrollY = 0;
            }
            if (scrollY > maxScroll) {
                scrollY = maxScroll;
            }
        }
        if(moved) {
            // Puts the selected row a fifth of the panel height below its top; targetY is not
            // clamped here, the easing clamps scrollY.
            targetY = selectedIndex * 15 - (Game.screenHeight - 60) / 5;
        }
        super.handleInput();
    }

  public void onExit() {
      Game.display.hide();
      super.onExit();
  }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int lookupOffset(int i)
    {
        switch(i)
        {
        default:
            return 0;

        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
    }

    // Decodes length-prefixed strings into as[], starting at pidx
    private static void decodeStrings(String pd, int pkey, String as[], int pidx)
    {
        char pdata[] = pd.toCharArray();
        for (int i = 0; i < pdata.length; i++)
        {
            // The key char depends on the position modulo 7, as in Actor2's decoder but with
            // different constants.
            int idx = i % 7;
            switch(idx)
            {
            case 0: // '\0'
                idx = pkey ^ 0xa3fb;
                break;

            case 1: // '\001'
                idx = pkey ^ 0x32fc;
                break;

            case 2: // '\002'
                idx = pkey ^ 0x3900;
                break;

            case 3: // '\003'
                idx = pkey ^ 0x9c99;
                break;

            case 4: // '\004'
                idx = pkey ^ 0x2456;
                break;

            case 5: // '\005'
                idx = pkey ^ 0xb6b3;
                break;

            default:
                idx = pkey ^ 0x590d;
                break;
            }
            pdata[i] ^= idx;
        }

        for (int i = 0; i < pdata.length; )
        {
            int l;
            as[pidx++] = (new String(pdata, i + 1, l = pdata[i])).intern();
            i += l + 1;
        }
    }

    public static void cinitclone()
    {
        // strings10[0] labels the soft key and strings10[1] is the panel title.
        strings10 = new String[2];
        decodeStrings("", 10104, strings10, 0);
        "".toCharArray()[0] ^= 0x6640;
        int seed = 0x412e0ac7;
    }

    public static void clears() {}
}
