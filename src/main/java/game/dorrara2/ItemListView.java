/*
 * Shows a scrollable singleton list whose rows are drawn in one of three layouts chosen by mode:
 * record rows for mode 5, name/key pairs for mode 2, and unit rows with a sprite, a name line and
 * an info line for the other modes. setup must load items and mode before the screen is shown,
 * because onShow and painting read items and rowHeight. onEnter then resets selection and scroll
 * and sizes the panel from Game.pointerX/pointerY. update turns drags, taps and key codes 2 and 8
 * into a selected index and a scroll target, and eases scrollPos toward that target. paint draws
 * the overlay screen first, then the header and the visible rows shifted by -scrollPos, while
 * buildMenu and onResult turn the chosen row into a mode-specific menu, request or confirmation
 * popup.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * 항목 목록 화면 — 모드에 따라 다른 형태로 항목 목록 표시.
 *
 * <p>탭하여 항목 선택, 드래그로 스크롤.</p>
 */
public final class ItemListView extends BaseScreen {
    /**
     * Created lazily by getInstance; every caller shares this object along with the static scroll
     * and selection fields.
     */
    public static ItemListView instance;

    public Vector rows;
    /** 표시할 항목 목록 (mode에 따라 BattleUnit/KeyedName/RecordData 등 가변 타입) */
    public Vector items;
    /**
     * Panel width, set in onShow as Game.pointerX minus 41; horizontal layout and every marquee
     * limit are measured against it.
     */
    private int viewWidth;
    /**
     * Panel height, set in onShow as Game.pointerY minus 56; used for maxScroll, the visible row
     * count and the clip height.
     */
    private int viewHeight;
    /** 항목 높이 (모드 2는 30, 그 외 40) */
    private int rowHeight;
    /**
     * Set by setup: 2 means KeyedName rows, 5 means RecordData rows, and any other value means
     * BattleUnit rows; 6 and 7 add extra text to the unit name line.
     */
    private int mode;
    /**
     * Pixel offset the list eases toward; drags may push it to -30 or maxScroll + 30, and onHide
     * pulls it back into range.
     */
    private static int scrollTarget;
    /**
     * Current pixel offset, used to translate painting and to pick the first visible row; being
     * static, it survives across setup calls.
     */
    private static int scrollPos;
    /**
     * Fixed-point accumulator with four fractional bits; after each step only the low four bits
     * are kept as the carried fraction.
     */
    private static int scrollVel;
    /**
     * Last amount added to scrollVel, four times the remaining distance.
     */
    private static int scrollStep;
    /**
     * Largest resting scroll offset: total row height minus (panel height - 32), floored at 0.
     */
    public static int maxScroll;
    /** 선택된 항목 인덱스 */
    public static int selectedIndex;
    /** 헤더 제목 */
    private String title;
    /**
     * 0 after onEnter; setup sets it to -1 when it gets an empty list while this screen is
     * current.
     */
    public byte status = (byte) (0x18d ^ 0x18d);
    /** 배경으로 먼저 그리는 화면 */
    private BaseScreen overlay;
    /** 스크롤 드래그 시작 위치 */
    private int dragOrigin = 474 - 474;
    /** 드래그 중 여부 */
    private boolean dragging = 928 - 928 != 0;
    /** 선택 항목 정보 텍스트 스크롤 X */
    private int nameScroll = 0x229 ^ 0x229;
    /** 스크롤 방향 (1 또는 -1) */
    private int nameDir = 929 - 928;
    /** 헤더 타이틀 스크롤 X */
    private int titleX = 644 - 463 ^ 0xac;
    /** 상세 텍스트 스크롤 X (선택 항목) */
    private int detailX = 0x7c ^ 0x7c;
    /** 상세 스크롤 방향 */
    private int detailDir = 0x1c4 ^ 0x1c5;
    /** 선택 항목 이름 줄 스크롤 X */
    private int extraX = 480 - 16 ^ 0x1d0;
    /** 스크롤 방향 (1 또는 -1) */
    private int extraDir = 909 - 908;
    /** 모드 6에서 animFrame별로 붙이는 라벨 */
    private String[] labels;
    /**
     * Decoded text table filled by cinitclone in the static initializer; the constructor, the
     * menus and painting index into it.
     */
    private static String[] strings;

    /**
     * Builds the back, option and ok elements; optionItem is what update fires when the
     * already-selected row is tapped again.
     */
    public ItemListView() {
        backItem = new Element(strings[1110 - 685 ^ 836 - 411], new ClearAction2(this));
        optionItem = new Element(strings[(0x8d ^ 0x2e6) - (469 - 351) ^ (585 - 440 ^ 0x165)], new ElementDispatch(this));
        okItem = new Element(strings[239 - 99 ^ 156 - 14], new RefreshCommand4(this));
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static ItemListView getInstance() {
        if (instance == null) {
            return instance = new ItemListView();
        }
        return instance;
    }

    /**
     * The early return keeps selection and scroll when the screen is entered while already
     * current; otherwise selection, status and both scroll values reset to 0 before sizing.
     */
    public final void onEnter() {
        if (Game.currentScreen == this) {
            return;
        }
        selectedIndex = 632 - 244 ^ 0x184;
        status = (byte) (555 - 555);
        scrollPos = scrollTarget = 28 - 28;
        // An overlay set earlier is kept; Game.display is used only when none is set.
        if (overlay == null) {
            overlay = Game.display;
        }
        super.onEnter();
        // Runs after super.onEnter so the panel size and maxScroll match the current pointer
        // bounds; items must already be set by setup, since onShow calls items.size().
        onShow();
    }

    public final void onShow() {
        viewWidth = Game.pointerX - (894 - 413 ^ 0x1c8);
        viewHeight = Game.pointerY - (474 - 418);
        // Example: 12 rows of 40 px give 480; with Game.pointerY at 320 the panel is 264 high, so
        // maxScroll = 480 - (264 - 32) = 248.
        maxScroll = items.size() * rowHeight - (viewHeight - (403 - 277 ^ 0x5e));
        if (maxScroll < 0) {
            maxScroll = 290 - 290;
        }
    }

    /**
     * Collects the actions that apply to the current mode and selected row, and calls Game.hud
     * only when at least one entry was added.
     */
    public final void buildMenu() {
        Vector menuItems = new Vector();
        // Modes 1, 3, 4 and 5 all get the use action, and mode 5 also gets a sender action placed
        // before it.
        if (mode == (221 - 217) || mode == (423 - 124 ^ 0x128) || mode == (806 - 801) || mode == (0x179 ^ 0x178)) {
            if (mode == (735 - 730)) {
                menuItems.addElement(new Element(strings[(0x28a ^ 0x3d1) - (0x1b2 ^ 0x8f) ^ 323 - 294], new ShortPacketSender(this)));
            }
            menuItems.addElement(new Element(strings[822 - 243 - (0x2ed ^ 0xd2)], new ItemUseTask(this)));
        }
        if (mode == 0) {
            menuItems.addElement(new Element(strings[(0xe5 ^ 0x3ee) - (0xc6 ^ 0x3c0)], new ListAction(this)));
        }
        if (mode == (0x13a ^ 0x13b)) {
            // Mode 1 reads element 0, so the list must not be empty; this entry appears only when
            // the first unit's cursorCol2 matches the current menu's.
            if (((BattleUnit) items.elementAt(498 - 498)).cursorCol2 == Game.display.currentMenu.cursorCol2) {
                menuItems.addElement(new Element(strings[(0x288 ^ 0x232) - (961 - 781)], new RegisterListenerAction(this)));
            }
            // The info entry needs the selected unit to share cursorCol2 with the current menu,
            // the menu's animFrame to be 0 or 1, and the labels to differ.
            if (((BattleUnit) items.elementAt(selectedIndex)).cursorCol2 == Game.display.currentMenu.cursorCol2 && (Game.display.currentMenu.animFrame == 0 || Game.display.currentMenu.animFrame == (315 - 81 ^ 0xeb)) && !((BattleUnit) items.elementAt(selectedIndex)).label.equals(Game.display.currentMenu.label)) {
                menuItems.addElement(new Element(strings[(0x2fd ^ 0x114) - (911 - 142 ^ 0xe3)], new ShowInfoCommand(this)));
            }
        } else if (mode == (449 - 285 ^ 0xa6) && Game.display.currentMenu.animFrame == 0) {
            menuItems.addElement(new Element(strings[787 - 283 - (1235 - 995) ^ 744 - 488], new RemoveFirstQueuedCommand(this)));
        }
        if (menuItems.size() > 0) {
            Game.hud.showMenu(menuItems, 0x21c ^ 0x21c);
        }
    }

    /**
     * 항목 선택 시 결과 처리 (모드별 분기).
     * @param result 선택된 항목 (KeyedName / RecordData / BattleUnit)
     */
    public final void onResult(Object result) {
        // Mode 2 opens a scroll menu for the row's key, and mode 5 sends the record's sortKey as a
        // short state value; every other mode asks for confirmation through Game.popup, with an
        // EquipItemCommand holding the row.
        if (mode == (0xad ^ 0xaf)) {
            ScrollMenu.getInstance().open(((KeyedName) result).key, strings[(0x306 ^ 0x157) - (716 - 132)]);
        } else if (mode == (856 - 851)) {
            PacketSender.getInstance().sendStateShort(((RecordData) result).sortKey);
        } else {
            Game.popup.show(strings[0x185 ^ 0x1a4 ^ 567 - 524], new EquipItemCommand(this, result), 482 - 60 ^ 0x1a6, 0x167 ^ 0x103, 143 - 143 != 0);
            MessageScreen popup;
            Game.currentPopup = popup = Game.popup;
        }
    }

    /**
     * Call before onEnter/onShow. Selection resets to 0 on each call. An empty list given while
     * this screen is current does not replace the shown rows; it sets status to -1 instead.
     */
    public final void setup(Vector items, int mode, String title) {
        selectedIndex = 0x385 ^ 0x385;
        if (items.size() == 0 && Game.currentScreen == this) {
            status = (byte) (0x2f3 ^ 0xfffffd0c);
        } else {
            this.items = items;
        }
        this.mode = mode;
        // Mode 2 rows are 30 px tall and all other rows 40.
        if (mode == (0x213 ^ 0x211)) {
            rowHeight = 429 - 399;
        } else {
            rowHeight = 603 - 250 ^ 0x149;
        }
        this.title = title;
        // Must run after mode is assigned, because refreshPositions checks mode to decide whether
        // the rows are BattleUnits.
        refreshPositions();
        if (this.items != null) {
            // Uses the viewHeight from the last onShow; onEnter recomputes maxScroll with the
            // current size in any case.
            maxScroll = this.items.size() * rowHeight - (viewHeight - (283 - 2 ^ 0x139));
        }
        if (maxScroll < 0) {
            maxScroll = 681 - 681;
        }
        // Built once, on the first mode-6 setup: three labels, which paintDetailed indexes by a
        // unit's animFrame 0 to 2.
        if (mode == (0xb5 ^ 0xb3) && labels == null) {
            String[] labelList = new String[0x26d ^ 0x26e];
            labelList[589 - 311 ^ 0x116] = strings[1212 - 940 - (0x2ce ^ 0x3cb)];
            labelList[574 - 282 ^ 0x125] = strings[(900 - 165 ^ 0xcd) - (1093 - 723) ^ 181 - 9];
            labelList[383 - 381] = strings[0x218 ^ 0x329 ^ (361 - 237 ^ 0x140)];
            labels = labelList;
        }
    }

    /** 모드 2, 5를 제외하고 각 항목의 스프라이트 위치를 행 위치에 맞춤 */
    private void refreshPositions() {
        // Mode 2 and mode 5 rows are not BattleUnits, so they have no sprite to position.
        if (mode == (0x115 ^ 0x117) || mode == (345 - 336 ^ 0xc)) {
            return;
        }
        for (int index = 409 - 409; index < items.size(); index++) {
            Sprite2 row;
            (row = (BattleUnit) items.elementAt(index)).idX = (short) (722 - 697);
            // Places the sprite at x 25 and centers it in its row, in list coordinates before the
            // scroll shift: index*rowHeight + rowHeight/2 + extentY/2 - 5. Example: row 2,
            // rowHeight 40 and extentY 20 give 80 + 20 + 10 - 5 = 105.
            row.idY = (short) (index * this.rowHeight + this.rowHeight / (661 - 163 ^ 0x1f0) + row.extentY / (853 - 851) - (664 - 499 ^ 0xa0));
        }
    }

    /**
     * When the eased motion is within 15 px of its target while above the top, or within 10 px
     * while past maxScroll, the target snaps to 0 or maxScroll, so an overscroll bounces back.
     */
    public final void onHide() {
        if (Math.abs(scrollTarget - scrollPos) < 419 - 404 && scrollPos < 0) {
            scrollTarget = 0x3b0 ^ 0x3b0;
        }
        if (Math.abs(scrollTarget - scrollPos) < (652 - 336 ^ 0x136) && scrollPos > maxScroll) {
            scrollTarget = maxScroll;
        }
    }

    public final void update() {
        //
        // 탭/드래그 터치 처리
        //
        int moved = 869 - 869;
        // Touch input counts only inside the list area, which starts at (20, 46) and is viewWidth
        // wide and viewHeight - 24 high.
        if (Game.isInside(0x219 ^ 0x20d, 0x8f ^ 0xa1, viewWidth, viewHeight - (38 - 14))) {
            if (Game.holding) {
                // The scroll offset is saved once at the start of each drag, so the target follows
                // the finger's total travel instead of adding up frame deltas.
                if (!dragging) {
                    dragOrigin = scrollPos;
                    dragging = (583 - 341 ^ 0xf3) != 0;
                }
                // Moving the finger up (a smaller dragY) raises the target; it is then held to at
                // most 30 px of overscroll at either end.
                scrollTarget = dragOrigin + (Game.dragStartY - Game.dragY);
                if (scrollTarget < 582 - 612) {
                    scrollTarget = 709 - 739;
                }
                if (scrollTarget > maxScroll + (932 - 902)) {
                    scrollTarget = maxScroll + (78 - 39 ^ 0x39);
                }
            }
            if (Game.tapped) {
                Game.tapped = (0x135 ^ 0x135) != 0;
                dragging = (0x208 ^ 0x208) != 0;
                int dx;
                // A release that moved less than 10 px counts as a tap; longer moves only scroll.
                if (Math.abs(dx = Game.dragY - Game.dragStartY) < (211 - 50 ^ 0xab)) {
                    int newIndex;
                    // Row under the tap is (scrollTarget + dragStartY - 46) / rowHeight, where 46
                    // is the list top. Example: target 80, touch at y 126 and rowHeight 40 give
                    // (80 + 126 - 46) / 40 = 4. Tapping the already-selected row fires optionItem,
                    // or okItem when optionItem is null.
                    if ((newIndex = (scrollTarget + Game.dragStartY - (912 - 460 ^ 0x1ea)) / this.rowHeight) == selectedIndex) {
                        if (this.optionItem != null) {
                            this.optionItem.action.perform();
                        } else if (this.okItem != null) {
                            this.okItem.action.perform();
                        }
                    }
                    selectedIndex = newIndex;
                    // Taps above the first row or below the last one clamp to the ends of the
                    // list.
                    if (newIndex < 0) {
                        selectedIndex = 642 - 143 ^ 0x1f3;
                    }
                    if (selectedIndex >= items.size()) {
                        selectedIndex = items.size() - (0xfc ^ 0xfd);
                    }
                    // Restarts the info-line marquee so the newly selected row begins unshifted.
                    nameScroll = 676 - 676;
                    moved = 163 - 29 ^ 0x87;
                }
            }
        }
        // Key code 2 moves up one row and wraps to the last row; key code 8 moves down one row and
        // wraps to 0.
        if (Game.isKeyPressed(754 - 752)) {
            if ((selectedIndex -= 861 - 417 ^ 0x1bd) < 0) {
                selectedIndex = items.size() - (0x13a ^ 0x13b);
            }
            nameScroll = 0x2fd ^ 0x2fd;
            moved = 0x29 ^ 0x28;
        } else if (Game.isKeyPressed(0x25e ^ 0x256)) {
            if ((selectedIndex += 496 - 315 ^ 0xb4) >= items.size()) {
                selectedIndex = 921 - 921;
            }
            moved = 96 - 95;
            nameScroll = 557 - 152 ^ 0x195;
        }
        if (moved != 0) {
            // Centers the selected row with selectedIndex*rowHeight - (viewHeight - 31)/2, clamped
            // to 0..maxScroll. Example: row 5, rowHeight 40 and viewHeight 264 give 200 - 116 =
            // 84.
            scrollTarget = selectedIndex * this.rowHeight - (viewHeight - (7 ^ 0x18)) / (91 - 89);
            if (scrollTarget < 0) {
                scrollTarget = 486 - 23 ^ 0x1cf;
            }
            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
        }
        // 고정소수점 누적으로 목표 위치까지 부드럽게 이동
        if (scrollPos != scrollTarget) {
            // Adds four times the remaining gap, moves by accumulator/16 and keeps the low four
            // bits, so each step covers about a quarter of the gap. Example: from 0 toward 100,
            // the first step moves 25 and carries 0; the second has 75 left, adds 300, moves 18
            // and carries 12.
            scrollVel += scrollStep = (scrollTarget - scrollPos) << (0xfe ^ 0xfc);
            scrollPos += scrollVel >> (0x378 ^ 0x37c);
            scrollVel &= 0x7b ^ 0x74;
        }
        super.update();
        // After the base update, the overlay screen gets onHide on every update of this one.
        if (this.overlay != null) {
            this.overlay.onHide();
        }
    }

    /**
     * Paints back to front: the overlay, then a header strip with a marquee title, then the rows
     * in list coordinates shifted by -scrollPos under a clip the size of the panel.
     */
    public final void paint(Graphics graphics) {
        if (this.overlay != null) {
            this.overlay.paint(graphics);
        }
        Game.paint(graphics);
        GameAssets.drawTiledBackground(graphics, 369 - 349, 697 - 677, viewWidth, viewHeight);
        // Clips the header to a 20 px strip starting at (25, 20), so a scrolling title cannot
        // spill out of it.
        graphics.setClip(810 - 445 ^ 0x174, 490 - 461 ^ 9, viewWidth - (0x38b ^ 0x381), 632 - 612);
        int textWidth;
        // A title wider than viewWidth - 25 slides 1 px per paint, reversing when its right end
        // reaches viewWidth - 35 and when its left edge passes x 25. It shares nameDir with the
        // info-line marquee in paintDetailed.
        if ((textWidth = BitmapFont.fontChat.measureWidth(this.title)) > viewWidth - (631 - 606)) {
            if (nameDir == 81 - 80) {
                titleX -= 550 - 261 ^ 0x120;
                if (titleX < viewWidth - (674 - 399 ^ 0x130) - textWidth) {
                    nameDir = 0x323 ^ 0xfffffcdc;
                }
            } else {
                titleX += 0x151 ^ 0x150;
                if (titleX > 584 - 559) {
                    nameDir = 0x3f ^ 0x3e;
                }
            }
        }
        BitmapFont.fontDigits.drawString(graphics, this.title, titleX, 562 - 374 ^ 0xa4, 21 - 21);
        Game.paint(graphics);
        // Moves the origin to the list's top-left (20, 47) and clips to the panel; the next
        // translate by -scrollPos lets rows draw at i*rowHeight.
        graphics.translate(301 - 73 ^ 0xf0, 736 - 689);
        graphics.setClip(302 - 298, 0x258 ^ 0x258, viewWidth - (543 - 479 ^ 0x48), viewHeight - (0x19e ^ 0x181));
        graphics.translate(0x28f ^ 0x28f, -scrollPos);
        // The selection box is drawn before the rows, so row content paints over it.
        GameAssets.drawOutlinedRect(graphics, 136 - 132, selectedIndex * this.rowHeight, viewWidth - (125 - 116), this.rowHeight);
        if (this.mode == (0x9c ^ 0x99)) {
            final Graphics g = graphics;
            final ItemListView view = this;
            int first;
            int last;
            // Visible range starts at scrollPos / rowHeight and adds one row more than fits,
            // capped at the list size. Example: scrollPos 85, rowHeight 40 and viewHeight 264 give
            // rows 2 to 8.
            if ((last = (first = scrollPos / view.rowHeight) + view.viewHeight / view.rowHeight + (933 - 465 ^ 0x1d5)) >= view.items.size()) {
                last = view.items.size();
            }
            for (int i = first; i < last; i++) {
                RecordData record = (RecordData) view.items.elementAt(i);
                int iconWidth = 0x202 ^ 0x202;
                // A sortKey of -1, or a sprite that fails to load, leaves iconWidth at 0;
                // otherwise sprite id sortKey + 1000 is drawn and the text shifts 12 px right.
                if (record.sortKey != (7 ^ 0xfffffff8) && SpriteManager.getOrLoadSprite(record.sortKey) != null) {
                    iconWidth = 0x182 ^ 0x18e;
                    SpriteManager.drawSprite(g, (short) (record.sortKey + (1109 - 109)), 669 - 291 ^ 0x16a, i * view.rowHeight + (0x1b6 ^ 0x1ba));
                }
                // A negative kind is replaced by a fixed string instead of being printed.
                String s = new StringBuffer(String.valueOf(record.title))
                        .append(strings[(291 - 157 ^ 0x16f) - (152 - 76 ^ 0x1e4) ^ (360 - 85 ^ 0x15c)])
                        .append(record.kind > (0x3b5 ^ 0xfffffc4a) ? new StringBuffer(String.valueOf(record.kind)).toString()
                        : strings[951 - 262 ^ 0x195 ^ 1600 - 789]).toString();
                BitmapFont.fontTable[0x3ca ^ 0x3ca].drawString(g, s, iconWidth + (158 - 147), i * view.rowHeight + (650 - 646), 710 - 452 ^ 0x102);
                int titleWidth = BitmapFont.fontTable[949 - 949].measureWidth(s);
                // A flags value of 0 or more picks an 11x11 cell at footerImage row flags*11 and
                // draws it 17 px after the title text.
                if (record.flags > (223 - 270 ^ 0x2e)) {
                    g.drawRegion(GameAssets.footerImage, 463 - 284 ^ 0xb3, record.flags * (0x5b ^ 0x50), 335 - 299 ^ 0x2f,
                            419 - 408, 620 - 620, iconWidth + (0xf5 ^ 0xfe) + (329 - 312) + titleWidth, i * view.rowHeight + (903 - 899),
                            703 - 395 ^ 0x134);
                }
                String s4 = new StringBuffer(strings[(0x2f2 ^ 0x11) - (1301 - 297 ^ 0x13f)]).append(record.author)
                        .append(strings[(1162 - 214 ^ 0x1e5) - (1160 - 199 ^ 0x181)]).append(record.createdAt)
                        .append(strings[1364 - 574 - (0x194 ^ 0x290)]).append(record.count).toString();
                int detailWidth;
                // Only the selected row's detail line scrolls, and only when it is wider than
                // viewWidth - 10; it moves 1 px per paint between x 5 and viewWidth - 20 minus its
                // width.
                if (i == selectedIndex && (detailWidth = BitmapFont.fontChat.measureWidth(s4)) > view.viewWidth - (0x352 ^ 0x358) && selectedIndex == i) {
                    if (view.detailDir == (626 - 402 ^ 0xe1)) {
                        view.detailX -= 711 - 290 ^ 0x1a4;
                        if (view.detailX < view.viewWidth - (2 ^ 0x16) - detailWidth) {
                            view.detailDir = 0x176 ^ 0xfffffe89;
                        }
                    } else {
                        view.detailX += 643 - 222 ^ 0x1a4;
                        if (view.detailX > 31 - 26) {
                            view.detailDir = 500 - 310 ^ 0xbf;
                        }
                    }
                }
                BitmapFont.fontChat.drawString(g, s4, 701 - 690 + (i == selectedIndex ? view.detailX : 0x17b ^ 0x17b), i * view.rowHeight + (623 - 603), 882 - 882);
            }
        } else if (this.mode == 124 - 122) {
            paintSimple(graphics);
        } else {
            paintDetailed(graphics);
        }
        super.paint(graphics);
    }

    /** 모드 2: KeyedName 목록을 아래에서 위로 그림 */
    private void paintSimple(Graphics graphics) {
        // Uses the same visible-range rule as the record layout, but paints from the last row to
        // the first. A key too wide for the panel is cut to the first line fontTitle.wrapText
        // gives for viewWidth - 10, and a suffix string is appended.
        int first;
        int last;
        if ((last = (first = this.scrollPos / this.rowHeight) + this.viewHeight / this.rowHeight + (395 - 214 ^ 0xb4)) >= this.items.size()) {
            last = this.items.size();
        }
        for (int i = last - (848 - 847); i >= first; i--) {
            final KeyedName keyedName = (KeyedName) this.items.elementAt(i);
            BitmapFont.fontSmall.drawString(graphics, keyedName.name, 23 - 16, i * this.rowHeight, 0x161 ^ 0x161);
            String s;
            if (BitmapFont.fontChat.measureWidth(keyedName.key) > this.viewWidth - (0x6d ^ 0x67)) {
                s = new StringBuffer().append(BitmapFont.fontTitle.wrapText(keyedName.key, this.viewWidth - (445 - 435))[732 - 277 ^ 0x1c7]).append(strings[1255 - 500 - (0x24d ^ 0xad)]).toString();
            } else {
                s = keyedName.key;
            }
            BitmapFont.fontChat.drawString(graphics, s, 0x2ab ^ 0x2ac, i * this.rowHeight + (578 - 563), 577 - 577);
        }
    }

    /** BattleUnit 목록: 스프라이트, 이름 줄, 정보 줄을 그림 */
    private void paintDetailed(Graphics graphics) {
        // Each visible BattleUnit draws its sprite where refreshPositions put it, then a name line
        // at row y+5 and an info line at y+20.
        int first;
        int last;
        if ((last = (first = this.scrollPos / this.rowHeight) + this.viewHeight / this.rowHeight + (136 - 135)) >= this.items.size()) {
            last = this.items.size();
        }
        for (int i = first; i < last; i++) {
            final BattleUnit unit;
            (unit = (BattleUnit) this.items.elementAt(i)).drawSprite(graphics);
            // The info line starts with direction, or a fixed string when direction is negative,
            // then adds one segment per entity: tile-set name, coin value and, when above 0, the
            // count.
            String s = new StringBuffer().append(strings[722 - 255 - (0x5d ^ 0x7b) ^ 656 - 215]).append((unit.direction > 863 - 864) ? new StringBuffer().append(unit.direction).toString() : strings[(0x21c ^ 0x27) - (633 - 391 ^ 0x163) ^ 606 - 441]).toString();

            for (int j = 62 - 62; j < unit.entities.size(); ++j) {
                final Unit entity;
                final FrameData2 tileSet = GameAssets.findTileSetByMarker((entity = (Unit) unit.entities.elementAt(j)).templateId);
                s = new StringBuffer().append(s).append(strings[1244 - 978 - (0x113 ^ 0x1e6)]).append(FrameData2.names[tileSet.frameX]).append(strings[(0x16 ^ 0x21b) - (962 - 857) ^ (536 - 205 ^ 0xf9)]).append(entity.coinValue).toString();
                if (entity.count > 0) {
                    s = new StringBuffer().append(s).append(strings[(1121 - 164 ^ 0x18d) - (0x303 ^ 0x2a6) ^ (169 - 149 ^ 0x88)]).append(entity.count).toString();
                }
            }

            // Sprite id cursorCol2 + 1000 is drawn at x 45 only when cursorCol2 is not -1 and the
            // sprite loads; this adds 8 px to the text offset.
            int iconWidth = 420 - 402 ^ 0x12;
            if (unit.cursorCol2 != (0x6c ^ 0xffffff93) && SpriteManager.getOrLoadSprite(unit.cursorCol2) != null) {
                iconWidth = 882 - 874;
                SpriteManager.drawSprite(graphics, (short) (unit.cursorCol2 + (921 - 80 ^ 0xa1)), 925 - 880, i * this.rowHeight + (0xdc ^ 0xd0));
            }
            final String formatTime = Game.formatTime(unit.lastTickTime, unit.cameraX);
            int lineWidth;
            // When the selected name line is wider than viewWidth - 55, it scrolls by extraX
            // between x 5 and viewWidth - 65 - lineWidth. Mode 6 appends labels[animFrame] only
            // for an animFrame below 3, matching the three labels; mode 7 appends bonusPoints and
            // bonusTimer.
            if ((lineWidth = BitmapFont.fontTable[625 - 142 ^ 0x1e3]
                    .measureWidth(new StringBuffer(String.valueOf(unit.label)).append(formatTime)
                    .append(this.mode == (0x36 ^ 0x30) && unit.animFrame < 336 - 333
                    ? new StringBuffer(strings[679 - 24 ^ (0x8a ^ 0x210)]).append(this.labels[unit.animFrame]).toString() : "")
                    .append(this.mode == (0x3a5 ^ 0x3a2)
                    ? new StringBuffer(strings[1152 - 223 - (1229 - 432 ^ 0x94)]).append(unit.bonusPoints)
                    .append(strings[1167 - 229 ^ 0x156 ^ 1378 - 637]).append(unit.bonusTimer).toString() : "").toString())
                    + (313 - 162 ^ 0x89)) > this.viewWidth - (0x34f ^ 0x378) && this.selectedIndex == i) {
                if (this.extraDir == (0x172 ^ 0x173)) {
                    this.extraX -= 509 - 116 ^ 0x188;
                    if (this.extraX < this.viewWidth - (0x358 ^ 0x319) - lineWidth) {
                        this.extraDir = 340 - 341;
                    }
                } else {
                    this.extraX += 740 - 295 ^ 0x1bc;
                    if (this.extraX > 657 - 652) {
                        this.extraDir = 861 - 860;
                    }
                }
            }
            // The clip y is scrollPos because of the -scrollPos translate; starting at x 45 keeps
            // a scrolled name line off the sprite column.
            graphics.setClip(0x278 ^ 0x255, this.scrollPos, this.viewWidth - (0x34e ^ 0x37f), this.viewHeight - (0x320 ^ 0x33f));
            BitmapFont.fontTable[0x236 ^ 0x236].drawString(graphics,
                    new StringBuffer(String.valueOf(unit.label))
                    .append(strings[(0x355 ^ 0x1b0) - (0x14d ^ 0x6b) ^ (346 - 320 ^ 0x1b0)]).append(formatTime)
                    .append(this.mode == (0x92 ^ 0x94) && unit.animFrame < (0x166 ^ 0x165)
                    ? new StringBuffer(strings[(0x296 ^ 0x6a) - (1345 - 602)]).append(this.labels[unit.animFrame]).toString() : "")
                    .append(this.mode == (0x18 ^ 0x1f)
                    ? new StringBuffer(strings[733 - 435 ^ 0x71 ^ (0x1a8 ^ 0xeb)]).append(unit.bonusPoints)
                    .append(strings[(0xae ^ 0x8d) - (0x1a2 ^ 0x1a8)]).append(unit.bonusTimer).toString() : "").toString(),
                    iconWidth + (0x1f9 ^ 0x1d4) + (i == this.selectedIndex ? this.extraX : 474 - 474), i * this.rowHeight + (27 - 22), 0x258 ^ 0x258);
            // Width of the name line as drawn; it places the frame icon 5 px to the right of the
            // text.
            int nameWidth = BitmapFont.fontTable[33 - 25 ^ 8]
                    .measureWidth(new StringBuffer(String.valueOf(unit.label))
                    .append(strings[(0x2ce ^ 0x85) - (0x37f ^ 0x3fa) ^ (469 - 129 ^ 0x87)]).append(formatTime)
                    .append(this.mode == (645 - 405 ^ 0xf6) && unit.animFrame < (578 - 275 ^ 0x12c)
                    ? new StringBuffer(strings[(0x16a ^ 0x375) - (648 - 171) ^ (848 - 412 ^ 0x1e3)])
                    .append(this.labels[unit.animFrame]).toString() : "")
                    .append(this.mode == (0x1cc ^ 0x1cb)
                    ? new StringBuffer(strings[1149 - 414 ^ (0x372 ^ 0x1b5)]).append(unit.bonusPoints)
                    .append(strings[(0x2e1 ^ 0x3bf) - (332 - 7)]).append(unit.bonusTimer).toString() : "").toString());
            // A frameIdx of 0 or more selects an 11x11 cell at footerImage row frameIdx*11.
            if (unit.frameIdx > (0x217 ^ 0xfffffde8)) {
                graphics.drawRegion(GameAssets.footerImage, 829 - 829, unit.frameIdx * (810 - 391 ^ 0x1a8), 811 - 429 ^ 0x175,
                        736 - 438 ^ 0x121, 148 - 148,
                        iconWidth + (235 - 111 ^ 0x51) + (i == this.selectedIndex ? this.extraX : 496 - 496) + nameWidth + (435 - 196 ^ 0xea),
                        i * this.rowHeight + (311 - 134 ^ 0xb4), 0x3d9 ^ 0x3d9);
            }
            int n37;
            // When the selected info line is wider than viewWidth - 45, it scrolls by nameScroll
            // between x 5 and viewWidth - 55 minus its width, using the direction shared with the
            // header title.
            if ((n37 = BitmapFont.fontChat.measureWidth(s)) > this.viewWidth - (492 - 234 ^ 0x12f) && this.selectedIndex == i) {
                if (this.nameDir == (0x1f7 ^ 0x1f6)) {
                    this.nameScroll -= 820 - 421 ^ 0x18e;
                    if (this.nameScroll < this.viewWidth - (722 - 667) - n37) {
                        this.nameDir = 0x1b5 ^ 0xfffffe4a;
                    }
                } else {
                    this.nameScroll += 147 - 123 ^ 0x19;
                    if (this.nameScroll > 693 - 688) {
                        this.nameDir = 747 - 746;
                    }
                }
            }
            BitmapFont.fontChat.drawString(graphics, s, 577 - 532 + ((i == this.selectedIndex) ? this.nameScroll : (332 - 197 ^ 0x87)), i * this.rowHeight + (443 - 423), 581 - 200 ^ 0x17d);
            // Widens the clip back to start at x 0, so the next row's sprite is not cut off by the
            // narrower text clip.
            graphics.setClip(791 - 791, this.scrollPos, this.viewWidth - (687 - 683), this.viewHeight - (499 - 415 ^ 0x4b));
        }
    }

    public static BaseScreen getOverlay(ItemListView view) {
        return view.overlay;
    }

    public static void setOverlay(ItemListView view, BaseScreen screen) {
        view.overlay = null;
    }

    public static int getMode(ItemListView view) {
        return view.mode;
    }

    public static void clears() {
    }

    /**
     * Lets other classes re-run refreshPositions so unit sprites line up with their rows again.
     */
    public static void regroup(ItemListView view) {
        view.refreshPositions();
    }

    public static int getRowHeight(ItemListView view) {
        return view.rowHeight;
    }

    public static int getViewHeight(ItemListView view) {
        return view.viewHeight;
    }

    /**
     * Returns tiers 1 to 5 unchanged and 0 for any other value.
     */
    private static int tierValue(int tier) {
        switch (tier) {
            case 1:
                return 933 - 932;
            case 2:
                return 0x1df ^ 0x1dd;
            case 3:
                return 304 - 284 ^ 0x17;
            case 4:
                return 0x2ae ^ 0x2aa;
            case 5:
                return 601 - 487 ^ 0x77;
            default:
                return 507 - 352 ^ 0x9b;
        }
    }

    /** 키로 XOR한 뒤 길이-접두 문자열들로 잘라 out[offset..]에 채움 */
    private static void decodeStrings(String s, int key, String[] out, int offset) {
        // The mask applied to each char cycles through seven values by position (p % 7) and is
        // combined with key. When reading entries, a length char of 3 takes the next three chars
        // as one entry. out must have room for every entry from offset on, and a length that runs
        // past the end throws.
        char[] chars = s.toCharArray();
        for (int p = 997 - 997; p < chars.length; p++) {
            int mask;
            switch (p % (701 - 694)) {
                case 0:
                    mask = 19489 - 299 ^ 0x8b;
                    break;
                case 1:
                    mask = 50028 - 628;
                    break;
                case 2:
                    mask = 0x5f ^ 0x29b5;
                    break;
                case 3:
                    mask = 0xff ^ 0x14ac;
                    break;
                case 4:
                    mask = 0x2a0 ^ 0xa85;
                    break;
                case 5:
                    mask = 64180 - 252 ^ 0x13b;
                    break;
                default:
                    mask = 61374 - 272;
                    break;
            }
            chars[p] ^= key ^ mask;
        }
        int pos = 0x125 ^ 0x125;
        int outIndex = offset;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[outIndex] = new String(chars, pos, len).intern();
            pos += len;
            outIndex++;
        }
    }

    public static void cinitclone() {
        // 26-entry table that decodeStrings fills and that the rest of the class indexes by fixed
        // positions.
        strings = new String[640 - 558 ^ (0x38f ^ 0x3c7)];
        decodeStrings("", 334 - 220 ^ (53464 - 55 ^ 0x1d3), strings, 1484 - 969 - (0x243 ^ 0x3f2) ^ (0x1b9 ^ 0x1eb));
        "".toCharArray()[439 - 434] ^= 12936 - 316 ^ 0x18c;
        int mask = (0x121 ^ 0x6e47) << (0x101 ^ 0x111) | 0xb6 ^ 0x7a7c;
        // Starts the shared selection at row 0 when the class loads.
        selectedIndex = 0xd4 ^ 0xd4;
    }

    static {
        Static.regClass(251);
        // Runs at class load, before any constructor, because the constructor already reads the
        // strings table.
        cinitclone();
    }
}
