/*
 * Runs a single shared dialog screen with up to eight clickable item slots placed at fixed offsets
 * around the screen centre. It draws each NoticeInfo entry in items as a sprite, highlights the
 * selected one and shows a scrollable text panel filled by setLines. update turns keys and pointer
 * presses into selection changes and may run the centre soft-key handler. paint draws the optional
 * child screen underneath, then the box, items, text panel and a tooltip rebuilt each frame from
 * the selected entry. Layout splits on Game.combo: a 300-wide box with the panel in its right
 * half, or a 180-wide box whose panel is placed by setLines.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Screen extends BaseScreen {
    private static Screen instance;
    public BaseScreen child;
    public String hint = "";
    public int[] itemX;
    public int[] itemY;
    private int selected;
    private int listX;
    private int listY;
    private int listWidth;
    private int listHeight;
    private int barWidth;
    private int barHeight;
    private int originX;
    private int originY;
    private int indent = 76;

    public ListScroller scroller = new ListScroller();

    public Vector items = new Vector();

    private String[] lines;

    public MenuItem optionButton;

    public MenuItem backButton;

    public MenuItem confirmButton;
    private MenuItem cancelButton;
    public MenuItem helpButton;
    private boolean expanded;
    private MenuItem closeButton;
    private String tooltip;
    private static String[] strings;

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static Screen getInstance() {
        if (instance == null) return instance = new Screen();
        else
            return instance;
    }

    /**
     * resetState runs first so the slot arrays, scroller and lines exist before the buttons and
     * layout are set up. The labels index strings, which the static initializer has already filled
     * by the time any constructor runs.
     */
    public Screen() {
        lines = new String[]{ "" };
        tooltip = null;
        resetState();
        cancelButton = new MenuItem(
                strings[0],
                new PendingSwitchAction(this)
        );
        confirmButton = new MenuItem(
                strings[1],
                new RefreshAction4(this)
        );
        backButton = new MenuItem(
                strings[2],
                new RefreshAction5(this)
        );
        optionButton = new MenuItem(
                Game.combo
                        ? ""
                        : strings[3],
                new ScreenTicker(this)
        );
        helpButton = new MenuItem(
                strings[4],
                new MenuListAction(this)
        );
        closeButton = new MenuItem(
                "",
                new NoopTask(this)
        );
        // Default soft keys are cancel on the left, options in the centre and help on the right;
        // setLines may later replace the centre and right keys.
        leftItem = cancelButton;
        centerItem = optionButton;
        rightItem = helpButton;
        barWidth = 300;
        barHeight = 180;
        if(!Game.combo)
            barWidth = 180;
        // Centres the box, e.g. screenWidth 240 with barWidth 180 gives originX = 120 - 90 = 30.
        originX = Game.screenWidth / 2 - barWidth / 2;
        originY = Game.screenHeight / 2 - barHeight / 2;
        listWidth = 140;
        // With combo the panel takes the right half of the box, e.g. listX = originX + 150,
        // listWidth = 144 and listHeight = 144; without combo these fields are set by setLines.
        if (Game.combo && barWidth == 300) {
            listX = originX + barWidth / 2;
            listY = originY + 25;
            listWidth = barWidth / 2 - 6;
            listHeight = barHeight - 36;
        }
    }

    /**
     * The range check also rejects an empty vector, where the upper bound is -1, and a selection
     * of -1 left by update. A valid index is reported with code 1.
     */
    public final void activateSelected() {
        if (selected >= 0 && selected <= items.size() - 1) {
            MessageSender.getInstance().sendTwoBytesN(selected, 1);
            items.elementAt(selected);
        }
    }

    /**
     * Splits the text on the separator strings[5] and wraps each part to the available width. The
     * width is 120, or 128 with the combo geometry (144 - 16).
     */
    public final void setLines(String s) {
        int availableWidth = 120;
        if (Game.combo)
            availableWidth = listWidth - 16;
        final String[] parts = GeometryMath.split(s, String.valueOf(strings[5]));
        int index = 0;
        int i = 0;
        // The first pass only counts wrapped lines so the array can be sized exactly; the second
        // pass re-wraps and fills it, so both passes must wrap the same way.
        for (int j = 0; j < parts.length; j++)
            index += BitmapFont.fontVariants[0].wrapText(parts[j], availableWidth).length;

        String[] result = new String[index];
        for (int k = 0; k < parts.length; k++) {
            String strLines[] = BitmapFont.fontVariants[0].wrapText(parts[k], availableWidth);
            for (int i1 = 0; i1 < strLines.length; i1++) {
                result[i] = strLines[i1];
                i++;
            }

        }

        lines = result;
        // Without combo the panel is centred vertically at a line pitch of frameCount - 3. For
        // example, a pitch of 14 and 3 lines give listHeight 47 and listY = screenHeight/2 - 21.
        // The results are clamped to listY >= 5 and listHeight <= 150.
        if (!Game.combo) {
            if (lines.length == 1) {
                listHeight = 35;
                listY = Game.screenHeight / 2 -
                        BitmapFont.fontVariants[0].getCharHeight() / 2;
            } else {
                listHeight = lines.length * (BaseScreen.frameCount - 3) + 5;
                listY = Game.screenHeight / 2 -
                        lines.length * (BaseScreen.frameCount - 3) / 2;
            }
            if (listY < 5) listY = 5;
            if (listHeight > 150)
                listHeight = 150;
            listX = Game.screenWidth / 2 - 75;
        }
        // Marks the panel as shown. Without combo, both the centre and right soft keys become the
        // empty-labelled close item while the text is up.
        expanded = true;
        if (!Game.combo) {
            centerItem = closeButton;
            rightItem = closeButton;
        }
    }

    /**
     * Reports the selected index with code 2.
     */
    public final void playCursorSound() {
        MessageSender.getInstance().sendTwoBytesN(selected, 2);
    }

    /**
     * Reports the selected index with code 3.
     */
    public final void playCancelSound() {
        MessageSender.getInstance().sendTwoBytesN(selected, 3);
    }

    /**
     * Fills fresh arrays on each call, so repeated resets don't stack offsets. The slots sit in a
     * 150x150 area centred on screen, moved down 12 and left by indent. For example, screenWidth
     * 400 with indent 76 puts slot 0 at x = 10 + 125 - 76 = 59, and screenHeight 240 puts it at y
     * = 72 + 57 = 129.
     */
    public final void resetState() {
        itemX = new int[8];
        itemY = new int[8];
        int k2 = Game.screenWidth / 2 - 75;
        int l2 = Game.screenHeight / 2 - 75;
        itemX[0] = 10;
        itemY[0] = 72;
        itemX[1] = 43;
        itemY[1] = 62;
        itemX[2] = 20;
        itemY[2] = 28;
        itemX[3] = 52;
        itemY[3] = 17;
        itemX[4] = 70;
        itemY[4] = 56;
        itemX[5] = 82;
        itemY[5] = 7;
        itemX[6] = 106;
        itemY[6] = 22;
        itemX[7] = 112;
        itemY[7] = 64;
        l2 += 12;
        // Without combo, indent is zeroed for good, so paint later centres the decoration on
        // barWidth/2 instead.
        if (!Game.combo) indent = 0;
        for (int j3 = 0; j3 < itemX.length; j3++) {
            itemX[j3] += k2 - indent;
            itemY[j3] += l2;
        }

        // Also clears the entries, the selection and the panel text, so a reset screen starts
        // empty.
        scroller.reset();
        items = new Vector();
        selected = 0;
        lines = new String[]{"" };
    }

    /**
     * The frame is offset 5 left and 10 down from listX/listY. In combo mode with no text shown,
     * the selected item's tooltip is drawn inside it instead, one separator part per line at a
     * 14-pixel pitch.
     */
    private void drawBox(Graphics g) {
        g.setColor(0x645F);
        g.fillRect(listX - 5, listY + 10, listWidth, listHeight - 10);
        g.setColor(0xFFF640);
        g.drawRect(listX - 5, listY + 10, listWidth, listHeight - 10);
        if (!expanded && tooltip != null && Game.combo) {
            final String[] parts = GeometryMath.split(tooltip, String.valueOf(strings[5]));
            for (int i1 = 0; i1 < parts.length; i1++)
                BitmapFont.fontVariants[0].drawString(g, parts[i1], listX,
                        listY + i1 * 14 + 14, 0);
        }
    }

    /**
     * A wide box always draws the frame so the combo tooltip is visible, but draws text lines only
     * when expanded. A narrow box draws nothing until expanded.
     */
    private void drawItems(Graphics g) {
        Game.resetClip(g);
        if (barWidth >= 300) {
            drawBox(g);
            if (!expanded) return;
        } else {
            if (!expanded) return;
            drawBox(g);
        }
        // The scroller is sized from the line count and the panel area, then clips drawing to the
        // inside of the frame.
        scroller.configure(
                lines.length,
                BaseScreen.frameCount,
                listX,
                listY,
                listWidth - 2,
                listHeight - 10,
                true,
                0
        );
        scroller.applyClip(
                g,
                listX - 3,
                listY + 10,
                listWidth - 2,
                listHeight - 15);

        // Lines use the same frameCount - 3 pitch as the height computed in setLines; the clip
        // hides those past the panel.
        for (int i = 0; i < lines.length; i++)
            BitmapFont.fontVariants[0].drawString(g, lines[i], listX,
                    listY + i * (BaseScreen.frameCount - 3) + 14, 0);
    }

    /**
     * Draws the child first so this dialog overlays it.
     */
    public final void paint(Graphics g) {
        if (child != null) child.paint(g);
        Resources.drawTextBox(g, originX, originY, barWidth, barHeight, 0, hint, false, 0);
        int i1 = Game.combo ? indent : barWidth / 2;
        SpriteManager.drawStaticAt(g, (short) 8214,
                originX + i1,
                Game.screenHeight / 2 + 12,
                3
        );
        // tooltip is cleared and rebuilt every frame; only the selected entry sets it. j1 and k1
        // keep that entry's position for the popup below.
        tooltip = null;
        int j1 = 0,
                k1 = 0;

        for (int l1 = 0; l1 < items.size(); l1++) {
            final NoticeInfo item = (NoticeInfo) items.elementAt(l1);
            if (item != null) {
                if (selected == l1) {
                    g.setColor(0x645F);
                    g.fillRect(item.posX, item.posY, 16, 30);
                    g.setColor(0xFFF640);
                    g.drawRect(item.posX, item.posY, 16, 30);
                    j1 = item.posX;
                    k1 = item.posY;
                    String s = "";
                    // Flags 0, 1 and 2 choose a status suffix; any other flag leaves it empty.
                    if (item.flag == 1)
                        s = strings[6];
                    if (item.flag == 0)
                        s = strings[7];
                    if (item.flag == 2)
                        s = strings[8];
                    tooltip = item.title + strings[9] + s;
                }
                // The sprite id is offset by the entry's slot.
                SpriteManager.drawStaticAt(
                        g,
                        (short) (item.slot + 8200),
                        item.posX,
                        item.posY,
                        0
                );
            }
        }

        // The panel is drawn after the items so it lies on top of them.
        drawItems(g);
        // Without combo, the tooltip pops up above the selected item and is centred on posX + 16.
        // For example, a widest line of 60 gives a box from posX - 17 that is 65 wide. This needs
        // the tooltip to split into at least two parts.
        if (tooltip != null && !Game.combo && !expanded) {
            final String s1 = tooltip;
            final int l3 = k1;
            final int k3 = j1;
            final Graphics graphics = g;
            final String s2 = s1;
            final String s3 = s2;
            // the tooltip is drawn as two lines inside a box sized to the wider one
            final String as[] = GeometryMath.split(s3, strings[5]);
            final int l4 = BitmapFont.fontVariants[0].measureWidth(as[0]);
            final int i5 = BitmapFont.fontVariants[0].measureWidth(as[1]);
            final int j5 = l4 < i5 ? i5 : l4;
            graphics.setColor(0x185238);
            graphics.fillRect(k3 + 16 - j5 / 2 - 3, l3 - 16, j5 + 5, 30);
            graphics.setColor(0xFFEE00);
            graphics.drawRect(k3 + 16 - j5 / 2 - 3, l3 - 16, j5 + 5, 30);
            BitmapFont.fontVariants[0].drawString(graphics, as[0], k3 + 16, l3 - 15, 2);
            BitmapFont.fontVariants[0].drawString(graphics, as[1], k3 + 16, l3, 2);
        }

        // Base painting runs last, over everything drawn here.
        super.paint(g);
    }

    /**
     * Forwards to the child first. Scroller stepping happens only while Game.loaded is null.
     */
    public final void onExit() {
        if (child != null) child.onExit();
        if (Game.loaded == null) {
            scroller.step();
            scroller.tick();
        }

        super.onExit();
    }

    /**
     * Keys 2 and 8 are cleared when read, so one press moves offsetX by one step of 50, kept
     * within 0..maxOffsetX.
     */
    private void handleScroll() {
        if (Game.keys[2]) {
            Game.keys[2] = false;
            scroller.offsetX -= 50;
            if (scroller.offsetX < 0) {
                scroller.offsetX = 0;
            } else return;
        } else if (Game.keys[8]) {
            Game.keys[8] = false;
            scroller.offsetX += 50;
            if (scroller.offsetX > scroller.maxOffsetX) {
                scroller.offsetX = scroller.maxOffsetX;
            }
        }
    }

    /**
     * Without combo, an open text panel takes all key input for scrolling. Otherwise keys 4 and 6
     * move the selection with wraparound, e.g. 3 items with selected 0 and key 4 go to 2. With no
     * items, key 4 leaves -1.
     */
    public final void update() {
        if (expanded && !Game.combo) {
            handleScroll();
        } else {
            if (Game.keys[4]) {
                Game.keys[4] = false;
                selected -= 1;
                if (selected < 0)
                    selected = items.size() - 1;
                // In combo mode, changing the selection closes the text panel and rewinds its
                // scroll.
                if (Game.combo) {
                    expanded = false;
                    scroller.reset();
                }
            }
            if (Game.keys[6]) {
                Game.keys[6] = false;
                selected += 1;
                if (selected > items.size() - 1)
                    selected = 0;
                if (Game.combo) {
                    expanded = false;
                    scroller.reset();
                }
            }
            if (Game.combo) {
                handleScroll();
            }
        }
        final Screen screen = this;
        // Hit-tests each slot as an inclusive 16x31 box. The first hit consumes the press, selects
        // that slot index, closes the panel and runs the centre soft key's handler if one is set.
        if ((Game.combo || !screen.expanded)
                && Game.pointerPressed) {
            for (int j = 0; j < screen.itemX.length; j++)
                if ((Game.pointerX >= screen.itemX[j])
                        && (Game.pointerX <= screen.itemX[j] + 15)
                        && (Game.pointerY >= screen.itemY[j])
                        && (Game.pointerY <= screen.itemY[j] + 30)) {
                    Game.pointerPressed = false;
                    screen.expanded = false;
                    screen.scroller.reset();
                    screen.selected = j;
                    if (!screen.expanded
                            && screen.centerItem != null)
                        screen.centerItem.handler.execute();
                    break;
                }

        }
        super.update();
    }

    public final void show() {
        super.show();
    }

    /**
     * Remembers the screen so paint and onExit forward to it.
     */
    public final void switchTo(final BaseScreen screen) {
        child = screen;
        super.switchTo(screen);
    }

    public static boolean isExpanded(Screen screen) {
        return screen.expanded;
    }

    public static void setExpanded(Screen screen, boolean expanded) {
        screen.expanded = false;
    }

    public static int getSelected(Screen screen) {
        return screen.selected;
    }

    /**
     * Maps 1 to 5 to themselves and anything else to 0.
     */
    private static int keyStep(int key) {
        switch (key) {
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

    // each decoded entry is a length char followed by that many chars
    private static void decodeStrings96(final String encodedStr,
                                        final int key, String decodedStrings[], int startIdx) {
        // Each character is XORed with key and with a mask chosen by its position modulo 7. The
        // result is then cut into strings that are interned into decodedStrings from startIdx
        // onward.
        char[] parseStr = encodedStr.toCharArray();
        for (int codeIdx = 0; codeIdx < parseStr.length; codeIdx++) {
            int mK;
            switch (codeIdx % 7) {
                case 0:
                    mK = 0x50D5;
                    break;
                case 1:
                    mK = 0x89AE;
                    break;
                case 2:
                    mK = 0x4C5A;
                    break;
                case 3:
                    mK = 0x64AC;
                    break;
                case 4:
                    mK = 0x9F62;
                    break;
                case 5:
                    mK = 0xA26B;
                    break;
                default:
                    mK = 0x8401;
                    break;
            }
            parseStr[codeIdx] ^= key ^ mK;
        }
        int pos = 0;
        int j1 = startIdx;
        while (pos < parseStr.length) {
            char len = parseStr[pos];
            pos++;
            decodedStrings[j1] = new String(parseStr, pos, len).intern();
            pos += len;
            j1++;
        }
    }

    /**
     * Allocates the ten-entry table that the constructor, setLines, drawBox and paint index into,
     * and fills it through decodeStrings96.
     */
    public static void initStrings() {
        strings = new String[10];
        Screen.decodeStrings96("", 23622, strings, 0);
        int marker = 0x602A7F87;
    }

    public static void clearStatics() {
    }

    static {
        Static.regClass(187);

        // Runs at class load, so the table is filled before getInstance can build an instance.
        Screen.initStrings();
    }
}
