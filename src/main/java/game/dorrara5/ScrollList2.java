/*
 * Shows a scrollable, selectable list of rows in one of several modes: mode 2 draws two-line text
 * entries, mode 5 draws save entries, and the other modes draw actors with sprites and skill
 * details. setItems loads rows and picks the row height, show resets selection and scroll, and
 * onEnter sizes the panel from the screen. Each frame, update turns pointer drags, taps and keys
 * into a selected row index and a target scroll, then eases the scroll offset toward that target.
 * paint then draws only the rows inside the viewport, with marquee scrolling for text too wide to
 * fit. The scroll fields are static, so they are shared by every instance.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollList2 extends BaseScreen {
    /**
     * Lazily created by getInstance(); every later call returns this same object.
     */
    public static ScrollList2 instance;
    private int width;
    private int height;
    private int itemHeight;
    private int mode;

    /**
     * Scroll position the view eases toward. A drag can set it up to 30 pixels beyond either end.
     */
    private static int targetScroll;
    private static int scrollOffset;
    private static int scrollVelocity;
    /**
     * Holds four times the remaining gap, recomputed each frame in update before it is added to
     * scrollVelocity.
     */
    private static int scrollDelta;
    /**
     * Largest scroll offset that keeps the last row inside the viewport. It is clamped to zero
     * when all rows fit.
     */
    public static int maxScroll;
    /**
     * Index of the selected row, used by input handling, the highlight box, the marquees and
     * buildCommands.
     */
    public static int getInstance;

    private String title;
    /**
     * Set to -1 when an empty list arrives while this screen is showing. show resets it to 0.
     */
    public byte needsRefresh = 0;

    public Vector items;
    private BaseScreen overlay;

    private int dragStart = 0;
    private boolean dragging = false;
    private int labelShift = 0;
    /**
     * Shared by the title marquee and the info-line marquee in paintDetailed, so one can flip the
     * other's direction.
     */
    private int labelDirection = 1;
    private int titleX = 25;
    private int subLabelShift = 0;
    private int subLabelDirection = 1;
    private int detailShift = 0;
    private int detailDirection = 1;
    public Vector labels;
    private String[] detailLabels;
    private static String[] stringTable9;

    static {
        Static.regClass(251);
        initStrings();
    }

    /**
     * Fills the 26-entry string table used for menu labels and row text, then resets the selection
     * to row zero.
     */
    public static void initStrings() {
        stringTable9 = new String[26];
        decodeStrings98("",
                53504, stringTable9,
                0);
        int flags = (0x6f66 << 16) | 0x7aca;
        getInstance = 0;
    }

    public static ScrollList2 getInstance() {
        return instance == null ? (instance = new ScrollList2()) : instance;
    }

    @Override
    public final void show() {
        // Leaves selection and scroll untouched when the list is already the current screen.
        if (Game.currentScreen == this) {
            return;
        } else {
            getInstance = 0;
            needsRefresh = 0;
            scrollOffset = targetScroll = 0;
            // Overlay defaults to the game display, which is painted behind the list and has its
            // onExit called every frame.
            if (overlay == null) {
                overlay = Game.display;
            }
            super.show();
            // Runs after super.show so the panel size and maxScroll are computed before the first
            // update.
            onEnter();
        }
    }

    public final void onEnter() {
        width = Game.screenWidth - 41;
        height = Game.screenHeight - 56;

        // With a screen height of 320, height is 264 and the viewport is 232, so ten 40-pixel rows
        // give maxScroll = 400 - 232 = 168.
        maxScroll = items.size() * itemHeight - (height - 32);
        if (maxScroll < 0) {
            maxScroll = 0;
        }
    }

    public ScrollList2() {
        leftItem = new MenuItem(stringTable9[0], new ClearListAction2(this));
        rightItem = new MenuItem(stringTable9[1], new ListDispatch(this));
        centerItem = new MenuItem(stringTable9[2], new FlushCommand(this));
    }

    /**
     * Builds the context commands for the current mode and hands them to the HUD only if at least
     * one applies.
     */
    public final void buildCommands() {
        Vector commands = new Vector();
        if (mode == 4 || mode == 3 || mode == 5 || mode == 1) {
            if (mode == 5) {
                commands.addElement(new MenuItem(stringTable9[3], new ShortPacketAction(this)));
            }

            commands.addElement(new MenuItem(stringTable9[4], new ItemCountAction(this)));
        }

        if (mode == 0) {
            commands.addElement(new MenuItem(stringTable9[5], new EmptyListAction(this)));
        }

        if (mode == 1) {
            // In mode 1, the first row decides whether the player shares a clan with the list, so
            // the list must be non-empty here.
            if (((Actor2) items.elementAt(0)).clanId == Game.display.player.clanId) {
                commands.addElement(new MenuItem(stringTable9[6], new OpenMenuAction(this)));
            }

            // Offered only for a selected member of the player's own clan, when the player's
            // clanRole is 0 or 1, and never for the player's own name.
            if (((Actor2) items.elementAt(getInstance)).clanId == Game.display.player.clanId
                    && (Game.display.player.clanRole == 0 || Game.display.player.clanRole == 1)
                    && !((Actor2) items.elementAt(getInstance)).name.equals(Game.display.player.name)) {
                commands.addElement(new MenuItem(stringTable9[7], new OpenItemAction(this)));
            }
        } else if (mode == 2 && Game.display.player.clanRole == 0) {
            commands.addElement(new MenuItem(stringTable9[8], new RemoveQueuedMessageAction(this)));
        }

        if (commands.size() > 0) {
            Game.hud.setItems(commands, 0);
        }
    }

    /**
     * Acts on a chosen row object. Its expected type depends on mode: NamedKey for mode 2,
     * GameSaveData for mode 5, and any object for the rest, which go into a BuyCommand dialog.
     */
    public final void handleAction(Object obj) {
        if (mode == 2) {
            ScrollableList.getInstance().show(((NamedKey) obj).lowerName, stringTable9[9]);
        } else if (mode == 5) {
            MessageSender.getInstance().sendShortNoFlush(((GameSaveData) obj).level);
        } else {
            Game.context.open(stringTable9[10], new BuyCommand(this, obj), 0, 100, false);
            MessageBox2 popup;
            // Keeps a reference to the opened context dialog in Game.loaded.
            Game.loaded = popup = Game.context;
        }
    }

    public final void setItems(Vector items, int mode, String title) {
        getInstance = 0;
        // An empty list arriving while this screen is shown keeps the old rows and only flags
        // needsRefresh, so the visible rows stay valid.
        if (items.size() == 0 && Game.currentScreen == this) {
            needsRefresh = -1;
        } else {
            this.items = items;
        }

        this.mode = mode;
        if (mode == 2) {
            // Mode 2 rows hold two text lines and use 30 pixels. All other modes use 40.
            itemHeight = 30;
        } else {
            itemHeight = 40;
        }

        this.title = title;
        layoutItems();

        // Uses the height from the last onEnter, so maxScroll can lag until the screen is shown
        // again.
        if (this.items != null) {
            maxScroll = this.items.size() * itemHeight - (height - 32);
        }

        if (maxScroll < 0) {
            maxScroll = 0;
        }

        // Built once and reused. paintDetailed indexes it by facingDirection only when that value
        // is below 3.
        if (mode == 6 && detailLabels == null) {
            String[] table7 = new String[3];
            table7[0] = stringTable9[11];
            table7[1] = stringTable9[12];
            table7[2] = stringTable9[13];
            detailLabels = table7;
        }
    }

    /**
     * Positions each actor's identifier inside its row, skipped for modes whose rows are not
     * actors. For row 2 with 40-pixel rows, idY is 80 + 20 + eventQueue/2 - 5.
     */
    private void layoutItems() {
        if (mode == 2 || mode == 5) {
            return;
        } else {
            Sprite3 current;
            for (int i = 0; i < items.size(); i++) {
                current = (Actor2) items.elementAt(i);
                current.idX = 25;
                current.idY = (short) (i * itemHeight + itemHeight / 2 + current.eventQueue / 2 - 5);
            }

        }
    }

    @Override
    public final void onExit() {
        // Snaps an overscroll back to the nearest edge once the offset has eased to within 15
        // pixels of the top target or 10 of the bottom.
        if (Math.abs(targetScroll - scrollOffset) < 15 && scrollOffset < 0) {
            targetScroll = 0;
        }

        if (Math.abs(targetScroll - scrollOffset) < 10 && scrollOffset > maxScroll) {
            targetScroll = maxScroll;
        }
    }

    @Override
    public final void update() {
        boolean selectionChanged = false;
        // Pointer input counts only inside the list area below the title bar.
        if (Game.isPointerIn(20, 46, width, height - 24)) {
            if (Game.pointerDown) {
                if (!dragging) {
                    // Records the offset at drag start, so the target follows the pointer's total
                    // travel from the press point.
                    dragStart = scrollOffset;
                    dragging = true;
                }

                // Dragging up (pointerY below pressY) raises the target. A 50-pixel upward drag
                // from offset 0 gives a target of 50.
                targetScroll = dragStart + (Game.pressY - Game.pointerY);
                if (targetScroll < -30) {
                    targetScroll = -30;
                }

                if (targetScroll > maxScroll + 30) {
                    targetScroll = maxScroll + 30;
                }
            }

            if (Game.pointerReleased) {
                Game.pointerReleased = false;
                dragging = false;
                int delta = Game.pointerY - Game.pressY;
                // a short tap selects the row under the pointer; tapping the selected row activates it
                if (Math.abs(delta) < 10) {
                    // Converts the press point into a row index in list coordinates. With
                    // targetScroll 0, pressY 130 and 40-pixel rows, (0 + 130 - 46) / 40 = 2.
                    int newSelection = (targetScroll + Game.pressY - 46) / itemHeight;
                    // Tapping the row that is already selected runs the right soft-key handler, or
                    // the centre one if there is no right item.
                    if (newSelection == getInstance) {
                        if (rightItem != null) {
                            rightItem.handler.execute();
                        } else if (centerItem != null) {
                            centerItem.handler.execute();
                        }
                    }

                    getInstance = newSelection;
                    if (getInstance < 0) {
                        getInstance = 0;
                    }

                    // Clamps a tap below the last row onto the last row. With an empty list, this
                    // gives -1.
                    if (getInstance >= items.size()) {
                        getInstance = items.size() - 1;
                    }

                    labelShift = 0;
                    selectionChanged = true;
                }
            }
        }

        if (Game.isKeyPressed(2)) {
            // Up and down keys wrap around, so moving up from row 0 selects the last row.
            if (--getInstance < 0) {
                getInstance = items.size() - 1;
            }

            labelShift = 0;
            selectionChanged = true;
        } else if (Game.isKeyPressed(8)) {
            if (++getInstance >= items.size()) {
                getInstance = 0;
            }

            selectionChanged = true;
            labelShift = 0;
        }

        if (selectionChanged) {
            // Centres the selected row. With height 264, (264 - 31) / 2 = 116, so row 5 at 40
            // pixels gives a target of 200 - 116 = 84.
            targetScroll = getInstance * itemHeight - (height - 31) / 2;
            if (targetScroll < 0) {
                targetScroll = 0;
            }

            if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
            }
        }

        // ease the scroll offset towards the target, keeping the fractional remainder
        if (scrollOffset != targetScroll) {
            // Moves about a quarter of the gap per frame and carries the low four bits of the
            // velocity into the next frame. For a gap of 100, 400 >> 4 = 25 pixels and the
            // velocity keeps 400 & 15 = 0; the next gap of 75 moves 18 and keeps 12.
            scrollDelta = targetScroll - scrollOffset << 2;
            scrollVelocity += scrollDelta;
            scrollOffset += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }

        super.update();
        if (overlay != null) {
            overlay.onExit();
        }
    }

    @Override
    public final void paint(Graphics g) {
        // Paints the overlay first so the list panel draws on top of it.
        if (overlay != null) {
            overlay.paint(g);
        }

        Game.resetClip(g);
        Resources.drawHeaderBar(g, 20, 20, width, height);
        g.setClip(25, 20, width - 10, 20);
        int textWidth = BitmapFont.fontMenu.measureWidth(title);
        // The title marquee runs only when the text is wider than the bar, moving 1 pixel per
        // frame between x = 25 and width - 35 - textWidth.
        if (textWidth > width - 25) {
            if (labelDirection == 1) {
                titleX -= 1;
                if (titleX < width - 35 - textWidth) {
                    labelDirection = -1;
                }
            } else {
                titleX++;
                if (titleX > 25) {
                    labelDirection = 1;
                }
            }
        }

        BitmapFont.fontSymbols.drawString(g, title, titleX, 24, 0);
        Game.resetClip(g);
        g.translate(20, 47);
        g.setClip(4, 0, width - 8, height - 31);
        // After this translate, each row is drawn at y = row * itemHeight, and the scroll offset
        // decides which part shows in the clip.
        g.translate(0, -scrollOffset);
        Resources.fillBox(g, 4, getInstance * itemHeight, width - 9,
                itemHeight);
        int i;
        if (mode == 5) {
            Graphics g2 = g;
            ScrollList2 list = this;
            Graphics g3 = g2;
            // Only rows that can meet the viewport are drawn. With offset 84, 40-pixel rows and
            // height 264, rows 2 to 8 are drawn, cut off at the list size.
            int start = list.scrollOffset / list.itemHeight;
            int end = start
                    + list.height / list.itemHeight + 1;
            if (end >= list.items.size()) {
                end = list.items.size();
            }

            for (i = start; i < end; i++) {
                GameSaveData save = (GameSaveData) list.items
                        .elementAt(i);
                int spriteWidth = 0;
                if (save.level != -1 && SpriteManager.getSprite(save.level) != null) {
                    // A sprite for the save's level shifts the row text right by 12 pixels.
                    spriteWidth = 12;
                    SpriteManager.drawSprite(g3,
                            (short) (save.level + 1000), 16, i
                            * list.itemHeight
                            + 12);
                }

                String display = null;
                display = new StringBuffer(String.valueOf(save.name)).append(stringTable9[14]).append(save.mode > -1 ? new StringBuffer(String.valueOf(save.mode)).toString() : stringTable9[15]).toString();
                BitmapFont.fontVariants[0].drawString(g3, display,
                        spriteWidth + 11, i
                        * list.itemHeight
                        + 4, 0);
                int nameWidth = BitmapFont.fontVariants[0]
                        .measureWidth(display);
                if (save.difficulty > -1) {
                    // Picks the 11x11 cell in row difficulty of the check image and places it
                    // after the name text.
                    g3.drawRegion(Resources.checkImage, 0, save.difficulty * 11, 11, 11, 0,
                            spriteWidth + 11 + 17 + nameWidth, i * list.itemHeight + 4, 0);
                }

                String details = new StringBuffer(String.valueOf(stringTable9[16])).append(save.owner).append(stringTable9[17])
                        .append(save.createdAt).append(stringTable9[18])
                        .append(save.slot).toString();
                int detailWidth;
                // The details line scrolls only for the selected row, bouncing between 5 and width
                // - 20 - detailWidth.
                if (i == getInstance && (detailWidth = BitmapFont.fontMenu.measureWidth(details)) > list.width - 10 && getInstance == i) {
                    if (list.subLabelDirection == 1) {
                        list.subLabelShift -= 1;
                        if (list.subLabelShift < list.width - 20 - detailWidth) {
                            list.subLabelDirection = -1;
                        }
                    } else {
                        list.subLabelShift += 1;
                        if (list.subLabelShift > 5) {
                            list.subLabelDirection = 1;
                        }
                    }
                }

                BitmapFont.fontMenu.drawString(g3, details, 11 + (i == getInstance ? list.subLabelShift : 0), i * list.itemHeight + 20, 0);
            }
        } else if (mode == 2) {
            paintSimple(g);
        } else {
            paintDetailed(g);
        }

        super.paint(g);
    }

    /**
     * Draws the visible NamedKey rows, from last to first, as a caps name above a one-line
     * description.
     */
    private void paintSimple(Graphics g) {
        Object unused = null;
        int start = scrollOffset / itemHeight;
        int end = start + height / itemHeight + 1;
        if (end >= items.size()) {
            end = items.size();
        }

        for (int i = end - 1; i >= start; i--) {
            NamedKey key = (NamedKey) items.elementAt(i);
            BitmapFont.fontCaps.drawString(g, key.name, 7, i * itemHeight, 0);
            // A description wider than the row is cut to the first wrapped line, plus a suffix
            // string.
            String description = BitmapFont.fontMenu.measureWidth(key.lowerName) > width - 10 ? new StringBuffer(String.valueOf(BitmapFont.fontHeader.wrapText(key.lowerName, width - 10)[0]))
                    .append(stringTable9[19]).toString() : key.lowerName;
            BitmapFont.fontMenu.drawString(g, description, 7, i * itemHeight + 15, 0);
        }
    }

    /**
     * Draws visible actor rows: the actor sprite, an optional clan sprite, a name line with a time
     * and mode-specific extras, a check icon, and a line listing the count and each active skill.
     */
    private void paintDetailed(Graphics g) {
        int start = scrollOffset / itemHeight;
        int end = start + height / itemHeight + 1;
        if (end >= items.size()) {
            end = items.size();
        }

        for (int i = start; i < end; i++) {
            Actor2 entry = (Actor2) items.elementAt(i);
            entry.paintSprite(g);
            // Uses a fallback string when count is negative. Each active skill then adds its
            // template name, socket count and, if positive, its enhance level.
            String info = new StringBuffer(String.valueOf(stringTable9[20])).append(entry.count > -1 ? new StringBuffer(String.valueOf(entry.count)).toString() : stringTable9[15]).toString();
            for (int j = 0; j < entry.activeSkills.size(); j++) {
                ItemInfo2 skill = (ItemInfo2) entry.activeSkills.elementAt(j);
                SpriteData template = Resources.findSpriteByMark(skill.templateId);
                info = new StringBuffer(String.valueOf(info)).append(stringTable9[21])
                        .append(SpriteData.strings[template.originX]).append(stringTable9[22]).append(skill.socketCount).toString();
                if (skill.enhanceLevel > 0) {
                    info = new StringBuffer(String.valueOf(info)).append(stringTable9[23]).append(skill.enhanceLevel).toString();
                }
            }

            int mark = 0;
            if (entry.clanId != -1 && SpriteManager.getSprite(entry.clanId) != null) {
                mark = 8;
                SpriteManager.drawSprite(g, (short) (entry.clanId + 1000), 45,
                        i * itemHeight + 12);
            }

            String timestamp = Game.formatTime(entry.lastUpdateTime, entry.spawnX);
            // Builds the name line only to measure its width for the marquee, which bounces
            // between 5 and width - 65 - labelWidth for the selected row.
            String label = new StringBuffer(String.valueOf(entry.name)).append(timestamp)
                    .append(mode == 6 && entry.facingDirection < 3
                    ? new StringBuffer(String.valueOf(stringTable9[21])).append(detailLabels[entry.facingDirection]).toString() : "")
                    .append(mode == 7
                    ? new StringBuffer(String.valueOf(stringTable9[24])).append(entry.progressValue)
                    .append(stringTable9[25]).append(entry.progressLimit).toString()
                    : "").toString();
            int labelWidth;
            if ((labelWidth = BitmapFont.fontVariants[0].measureWidth(label) + 30) > width - 55 && getInstance == i) {
                if (detailDirection == 1) {
                    detailShift -= 1;
                    if (detailShift < width - 65 - labelWidth) {
                        detailDirection = -1;
                    }
                } else {
                    detailShift += 1;
                    if (detailShift > 5) {
                        detailDirection = 1;
                    }
                }
            }

            // The clip's y is scrollOffset because of the earlier translate, so it matches the
            // viewport top. Starting at x 45 keeps scrolling text off the sprite column.
            g.setClip(45, scrollOffset, width - 49, height - 31);
            BitmapFont.fontVariants[0].drawString(g, new StringBuffer(String.valueOf(entry.name))
                    .append(stringTable9[21]).append(timestamp).append(mode == 6 && entry.facingDirection < 3
                    ? new StringBuffer(String.valueOf(stringTable9[21])).append(detailLabels[entry.facingDirection]).toString() : "").append(mode == 7
                    ? new StringBuffer(String.valueOf(stringTable9[24])).append(entry.progressValue).append(stringTable9[25]).append(entry.progressLimit).toString() : "").toString(),
                    mark + 45 + (i == getInstance ? detailShift : 0), i * itemHeight + 5, 0);
            int nameWidth = BitmapFont.fontVariants[0]
                    .measureWidth(new StringBuffer(String.valueOf(entry.name)).append(stringTable9[21]).append(timestamp).append(mode == 6 && entry.facingDirection < 3
                    ? new StringBuffer(String.valueOf(stringTable9[21])).append(detailLabels[entry.facingDirection]).toString() : "").append(mode == 7
                    ? new StringBuffer(String.valueOf(stringTable9[24])).append(entry.progressValue).append(stringTable9[25]).append(entry.progressLimit).toString() : "").toString());
            if (entry.cacheB > -1) {
                // Places the icon just past the drawn name line and follows the same marquee
                // shift.
                g.drawRegion(Resources.checkImage, 0, entry.cacheB * 11, 11, 11, 0, mark + 45 + (i == getInstance ? detailShift : 0) + nameWidth + 5,
                        i * itemHeight + 5, 0);
            }

            int infoWidth;
            // The info line marquee shares labelDirection with the title marquee.
            if ((infoWidth = BitmapFont.fontMenu.measureWidth(info)) > width - 45 && getInstance == i) {
                if (labelDirection == 1) {
                    labelShift -= 1;
                    if (labelShift < width - 55 - infoWidth) {
                        labelDirection = -1;
                    }
                } else {
                    labelShift += 1;
                    if (labelShift > 5) {
                        labelDirection = 1;
                    }
                }
            }

            BitmapFont.fontMenu.drawString(g, info,
                    45 + (i == getInstance ? labelShift : 0), i * itemHeight + 20, 0);
            // Restores the wider row clip for the next row's sprite.
            g.setClip(0, scrollOffset, width - 4, height - 31);
        }
    }

    /**
     * These static helpers give the command and action classes access to the list's private state.
     */
    public static BaseScreen getOverlay(ScrollList2 list) {
        return list.overlay;
    }

    public static void resetOverlay(ScrollList2 list, BaseScreen screen) {
        // Clears the overlay, so update and paint stop calling it until show assigns it again.
        list.overlay = null;
    }

    public static int getMode(ScrollList2 list) {
        return list.mode;
    }

    public static void relayout(ScrollList2 list) {
        list.layoutItems();
    }

    public static int getItemHeight(ScrollList2 list) {
        return list.itemHeight;
    }

    public static int getListHeight(ScrollList2 list) {
        return list.height;
    }

    /**
     * Returns idx for values 1 to 5 and 0 for anything else.
     */
    private static int lookupCode(int idx) {
        switch (idx) {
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

    // Unpacks the length-prefixed string table after XOR-decoding it in place
    private static void decodeStrings98(String encoded, int lenKey, String[] table, int start) {
        char[] data = encoded.toCharArray();
        for (int i = 0; i < data.length; i++) {
            int mask;
            // The mask cycles through seven constants by character position, and each is combined
            // with lenKey before the XOR.
            switch (i % 7) {
                case 0:
                    mask = 0x4a7d;
                    break;
                case 1:
                    mask = 0xc0f8;
                    break;
                case 2:
                    mask = 0x29ea;
                    break;
                case 3:
                    mask = 0x1453;
                    break;
                case 4:
                    mask = 0x0825;
                    break;
                case 5:
                    mask = 0xf883;
                    break;
                default:
                    mask = 0xeeae;
                    break;
            }
            data[i] ^= mask ^ lenKey;
        }

        int index = 0;
        int current = start;
        // Each record is one length character followed by that many characters. Records fill the
        // table from index start, one per slot.
        while (index < data.length) {
            int len = data[index++];
            table[current++] = new String(data, index, len).intern();
            index += len;
        }
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void clears() {
    }
}
