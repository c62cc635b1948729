/*
 * Shows a pop-up menu over the game display. The top-level list uses the first string of each row
 * of a string table. Choosing a row either runs an action at once or opens that row's other
 * strings as a sub-page. update() turns pointer drags and key presses into a selection and a
 * target scroll offset, paint() draws the rows with the selected one highlighted, and hide() eases
 * the drawn offset toward that target. activateSelected() dispatches on pageIndex and
 * selectedIndex to other screens, packet senders or saveSlot. show() resets to the top level and
 * sets itemCount, so it must run before the list is drawn.
 */
package game.dorrara3;

import d.Static;
import d.game.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollMenu extends BaseScreen {
    /**
     * Row r holds the top-level label in items[r][0] and its sub-page entries in items[r][1..];
     * row 7 is a placeholder until initLabels replaces it.
     */
    private String[][] items;
    // -1 while the top-level list is shown, otherwise the opened sub-page
    public int pageIndex;
    /**
     * Index into the visible list; on a sub-page, entry i displays items[pageIndex][i + 1].
     */
    public int selectedIndex;
    /**
     * Rows drawn and stepped through by keys: items.length at top level, or the row length minus
     * its label on a sub-page.
     */
    public int itemCount;
    /**
     * Largest resting scroll offset in pixels, content height minus listHeight; nine rows of 18 px
     * in an 83 px list give 162 - 83 = 79.
     */
    public int maxScroll;
    private int listX;
    private int listWidth;
    public int listHeight;
    public int itemHeight;
    private int listY;
    /**
     * Offset applied when painting; hide() moves it a step toward targetOffset each call.
     */
    private int scrollOffset;
    public int targetOffset;
    /**
     * Low 4 bits carry the sub-pixel remainder of the easing step from one call to the next.
     */
    private int scrollVelocity;
    private int scrollDelta;
    /**
     * True from the first pointer-down frame inside the list until release, so the drag start is
     * recorded once per press.
     */
    private boolean dragging;
    private int dragStartOffset;

    /**
     * Created lazily by getInstance().
     */
    public static ScrollMenu instance;

    /**
     * Static forwarders giving outside code access to the private activateSelected and items.
     */
    public static void activateItem(ScrollMenu m) { m.activateSelected(); }
    public static String[][] getItems(ScrollMenu m) { return m.items; }

    /**
     * Maps 1 to 5 onto themselves and every other value to 0; for example 7 gives 0.
     */
    private static int levelCode(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    /**
     * Appends each element of src to dst in order, cast to UiElement, so a non-UiElement element
     * throws ClassCastException; a null or empty src leaves dst unchanged.
     */
    public static void appendAll(Vector dst, Vector src) {
        if (src != null && src.size() > 0) {
            for (int i = 0; i < src.size(); i++) {
                dst.addElement((UiElement) src.elementAt(i));
            }
        }
    }

    public static ScrollMenu getInstance() {
        return instance == null ? (instance = new ScrollMenu()) : instance;
    }

    static {
        // The static block runs before any constructor, so strings is filled before the
        // constructor reads it.
        Static.regClass(92);
        initStrings();
    }

    /**
     * Does not set itemCount; show() must run before the list is painted or stepped through.
     */
    private ScrollMenu() {
        this.items = new String[][] {
            {strings[13]},
            {strings[14], strings[15], strings[16], strings[17], strings[18], strings[19], strings[20], strings[21], strings[22]},
            {strings[23], strings[24], strings[7], strings[25], strings[26], strings[27], strings[28], strings[29], strings[30], strings[31]},
            {strings[32]},
            {strings[3]},
            {strings[33]},
            {strings[31], strings[34], strings[35], strings[36], strings[37], strings[38], strings[39], strings[40], strings[41], strings[12]},
            {""},
            {strings[42]}
        };
        this.selectedIndex = 0;
        this.pageIndex = -1;
        this.dragging = false;
        this.dragStartOffset = 0;
        // Geometry must be computed here because the instance can be used before show() calls
        // onEnter again.
        this.onEnter();
        this.backButton = new UiElement(strings[43], new CloseAction3(this));
        this.selectButton = new UiElement(strings[44], new UpdateStateAction(this));
    }

    /**
     * Rebuilds row 7 from the player's state: with intelligence -1 the sub-page has two entries,
     * otherwise nine, and the ninth depends on fireMode and DebugFlag.
     */
    public final void initLabels() {
        if (Game2.display.player.intelligence == -1) {
            this.items[7] = new String[] { strings[0], strings[1], strings[2] };
        } else if (Game2.display.player.fireMode == 0) {
            this.items[7] = new String[] { strings[0], strings[1], strings[3], strings[4], strings[5], strings[6], strings[7], strings[8], strings[9], strings[10] };
            if (Actor.DebugFlag) {
                this.items[7][9] = strings[11];
            }
        } else {
            this.items[7] = new String[] { strings[0], strings[1], strings[3], strings[4], strings[5], strings[6], strings[7], strings[8], strings[9], strings[12] };
        }
    }

    /**
     * Picks the small layout, or a larger one when the canvas reports pointer events, and centres
     * it; on a 240 px wide screen the small list gets listX = (240 - 128) / 2 = 56.
     */
    public final void onEnter() {
        this.listWidth = 128;
        this.listHeight = 83;
        this.itemHeight = 18;
        if (Game2.canvas.hasPointerEvents()) {
            this.listWidth = 170;
            this.listHeight = 130;
            this.itemHeight = 24;
        }
        this.listX = (Game2.screenWidth - this.listWidth) / 2;
        this.listY = (Game2.screenHeight - this.listHeight) / 2;
        this.scrollOffset = 0;
        // Based on the top-level row count; activateSelected recomputes it for sub-pages.
        this.maxScroll = this.items.length * this.itemHeight - this.listHeight;
    }

    /**
     * Draws the game display and its lower sprites first, so the menu appears on top of the game.
     */
    public final void paint(Graphics g) {
        Game2.display.paint(g);
        Game2.display.paintSpritesBelow(g);
        // The panel extends 5 px beyond the list on each side and 10 px above and below it.
        Resources.drawTiledPanel(g, this.listX - 5, this.listY - 10, this.listWidth + 10, this.listHeight + 20);
        // Clipping keeps scrolled rows from drawing outside the list area.
        g.setClip(this.listX, this.listY - 2, this.listWidth + 2, this.listHeight + 4);
        int y = this.listY;
        // After this shift, row i sits at listY + i * itemHeight - scrollOffset on screen.
        g.translate(0, -this.scrollOffset);
        for (int i = 0; i < this.itemCount; i++) {
            // The selected row gets a box and mainFonts[0]; every other row uses fontDigits. Both
            // are vertically centred in their itemHeight band.
            if (i == this.selectedIndex) {
                Resources.drawBox(g, this.listX, y, this.listWidth, this.itemHeight);
                BitmapFont.mainFonts[0].drawText(g, this.pageIndex == -1 ? this.items[i][0] : this.items[this.pageIndex][i + 1], Game2.originX, y + this.itemHeight / 2 - BitmapFont.mainFonts[0].getLineHeight() / 2, 2);
            } else {
                BitmapFont.fontDigits.drawText(g, this.pageIndex == -1 ? this.items[i][0] : this.items[this.pageIndex][i + 1], Game2.originX, y + this.itemHeight / 2 - BitmapFont.mainFonts[0].getLineHeight() / 2, 2);
            }
            y += this.itemHeight;
        }
        super.paint(g);
    }

    /**
     * Pointer input is handled only while the pointer lies inside the list rectangle; key input is
     * handled everywhere.
     */
    public final void update() {
        if (Game2.pointerInRect(this.listX, this.listY, this.listWidth, this.listHeight)) {
            int deltaX = Game2.pointerX - Game2.pointerStartX;
            if (Game2.pointerDown) {
                // Runs only on the first frame of a press. It maps the press to a row, activates
                // that row if it was already selected, and then clamps the new selection into the
                // range 0 to items.length - 1.
                if (!this.dragging) {
                    this.dragStartOffset = this.scrollOffset;
                    this.dragging = true;
                    // Pixel position divided by row height gives the row; with targetOffset 0, a
                    // press 40 px below listY and itemHeight 18 gives row 2.
                    int newSel = (this.targetOffset + Game2.pointerStartX - this.listY) / this.itemHeight;
                    if (newSel == this.selectedIndex) {
                        this.activateSelected();
                    }
                    this.selectedIndex = newSel;
                    if (this.selectedIndex < 0) {
                        this.selectedIndex = 0;
                    }
                    if (this.selectedIndex >= this.items.length) {
                        this.selectedIndex = this.items.length - 1;
                    }
                    this.targetOffset = this.selectedIndex * this.itemHeight - this.listHeight / 2;
                    if (this.targetOffset < 0) {
                        this.targetOffset = 0;
                    }
                }
                // While held, the target follows the pointer's displacement from the press start,
                // up to 10 px beyond either end; hide() later pulls the offset back inside.
                this.targetOffset = this.dragStartOffset + (Game2.pointerX - Game2.pointerStartX);
                if (this.targetOffset < -10) {
                    this.targetOffset = -10;
                }
                if (this.targetOffset > this.maxScroll + 10) {
                    this.targetOffset = this.maxScroll + 10;
                }
            }
            // The release flag is cleared so one release is handled once. A release that moved
            // under 5 px activates the row if it maps to the current selection.
            if (Game2.pointerReleased) {
                Game2.pointerReleased = false;
                this.dragging = false;
                int newSel;
                if (Math.abs(deltaX) < 5 && (newSel = (this.targetOffset + this.listY) / this.itemHeight) == this.selectedIndex) {
                    this.activateSelected();
                }
            }
        }
        // Key 8 moves the selection down and wraps from the last row to 0; key 2 below moves it up
        // and wraps to the last row.
        if (Game2.isKeyPressed(8)) {
            this.selectedIndex += 1;
            if (this.selectedIndex >= this.itemCount) {
                this.selectedIndex = 0;
            }
            // Centres the selected row, then clamps to 0..maxScroll; row 5 with itemHeight 18 and
            // listHeight 83 gives 90 - 41 = 49.
            this.targetOffset = this.selectedIndex * this.itemHeight - this.listHeight / 2;
            if (this.targetOffset < 0) {
                this.targetOffset = 0;
            }
            if (this.targetOffset > this.maxScroll) {
                this.targetOffset = this.maxScroll;
            }
        }
        if (Game2.isKeyPressed(2)) {
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.itemCount - 1;
            }
            this.targetOffset = this.selectedIndex * this.itemHeight - this.listHeight / 2;
            if (this.targetOffset < 0) {
                this.targetOffset = 0;
            }
            if (this.targetOffset > this.maxScroll) {
                this.targetOffset = this.maxScroll;
            }
        }
        super.update();
    }

    /**
     * At top level, single-string rows 0, 3, 4, 5 and 8 run an action. Every other top-level row
     * opens its sub-page. On a sub-page, the action is chosen by entry index and then by
     * pageIndex.
     */
    private void activateSelected() {
        if (this.pageIndex == -1) {
            if (this.items[this.selectedIndex].length == 1) {
                switch (this.selectedIndex) {
                    case 0:
                        new MenuCommand().execute();
                        return;
                    // Case 3 breaks rather than returns, so after its calls it continues into the
                    // page-opening code below.
                    case 3:
                        Game2.display.showOptions2();
                        this.selectButton.action.execute();
                        break;
                    case 4:
                        ScrollMenu.saveSlot(6);
                        return;
                    case 5:
                        Game2.display.show();
                        Game2.display.battleListener.update();
                        return;
                    // Sends one byte per grid column, as many as the highest gridX + 1 in
                    // effectList; gridX values 0 and 3 give a 4-byte packet, and an empty list
                    // gives a zero-length one.
                    case 8:
                        int maxX = 0;
                        for (int i = 0; i < Resources.effectList.size(); ++i) {
                            PlayerStats e = (PlayerStats)Resources.effectList.elementAt(i);
                            if (e.gridX + 1 <= maxX) continue;
                            maxX = e.gridX + 1;
                        }
                        byte[] pkt = new byte[maxX];
                        for (int i = 0; i < pkt.length; ++i) {
                            pkt[i] = 20;
                        }
                        GameState3.getInstance().send(0, true, pkt);
                        GameState3.getInstance().flushPending();
                        return;
                }
            }
            // Opens the row as a sub-page. itemCount leaves out the label, maxScroll is floored at
            // 0 for short pages, and the selection and both offsets restart at the top.
            this.pageIndex = this.selectedIndex;
            this.itemCount = this.items[this.selectedIndex].length - 1;
            this.maxScroll = this.items[this.selectedIndex].length * this.itemHeight - this.listHeight;
            if (this.maxScroll < 0) {
                this.maxScroll = 0;
            }
            this.selectedIndex = 0;
            this.targetOffset = 0;
            this.scrollOffset = 0;
            return;
        }
        // Every branch below ends with return or break and leaves pageIndex unchanged, so the same
        // sub-page stays selected afterwards.
        switch (this.selectedIndex) {
            case 0:
                if (this.pageIndex == 1) {
                    Game2.display.showOptions();
                    Game2.display.show();
                    return;
                }
                if (this.pageIndex == 2) {
                    ScrollMenu.saveSlot(0);
                    return;
                }
                if (this.pageIndex == 6) {
                    Game2.display.show();
                    CarouselScreen.getInstance().show();
                    return;
                }
                if (this.pageIndex != 7) break;
                Game2.display.show();
                PacketSender2.getInstance().sendBytePairReset(5, 0);
                break;
            case 1:
                if (this.pageIndex == 1) {
                    Game2.display.show();
                    // Both tables have 17 entries. The position of characterId in ids picks the
                    // label text and is passed with desc to TileLayer; an id not found falls back
                    // to position 0, and characterId 110 gives 12.
                    short[][] desc = new short[][]{{28, 105}, {55, 100}, {24, 138}, {61, 148}, {105, 76}, {80, 128}, {112, 132}, {136, 111}, {76, 60}, {129, 158}, {173, 155}, {153, 160}, {145, 60}, {127, 87}, {126, 62}, {35, 60}, {35, 60}};
                    short[] ids = new short[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 110, 111, 112, 202, 104};
                    int selectedIdx = 0;
                    for (int i = 0; i < ids.length; i++) {
                        if (Game2.display.characterId == ids[i]) {
                            selectedIdx = i;
                            break;
                        }
                    }
                    // mode, cancelAction and callback are assigned after showPopup and before App
                    // is shown.
                    App.getInstance().showPopup(Game2.originX - 94, Game2.originY - 84 - BaseScreen.menuOffset, 197, 168, Resources.labelTexts[selectedIdx], null);
                    App.getInstance().mode = 1;
                    App.getInstance().cancelAction = new UiElement(strings[45], new ScreenTicker(this));
                    App.getInstance().callback = new TileLayer(this, desc, selectedIdx);
                    App.getInstance().show();
                    return;
                }
                if (this.pageIndex == 2) {
                    ScrollMenu.saveSlot(3);
                    return;
                }
                if (this.pageIndex == 6) {
                    ScrollMenu.saveSlot(5);
                    return;
                }
                if (this.pageIndex != 7) break;
                Game2.display.show();
                Game2.refresh();
                // Without intelligence (-1) a single empty packet is sent; otherwise a quiet byte
                // and a one-byte packet, followed by a second refresh.
                if (Game2.display.player.intelligence == -1) {
                    PacketSender2.getInstance().sendPlainEmpty();
                } else {
                    PacketSender2.getInstance().sendByteQuiet(0);
                    byte[] pkt = new byte[1];
                    pkt[0] = 27;
                    GameScreen.sendPacket(0, false, pkt);
                    Game2.refresh();
                }
                break;
            case 2:
                if (this.pageIndex == 1) {
                    Game2.display.show();
                    // counter2 cycles through 0, 1 and 2: a value of 2 goes to 3 and is reset to
                    // 0.
                    ++Game2.display.counter2;
                    if (Game2.display.counter2 > 2) {
                        Game2.display.counter2 = 0;
                        break;
                    }
                    break;
                }
                if (this.pageIndex == 2) {
                    ScrollMenu.saveSlot(2);
                    return;
                }
                if (this.pageIndex == 6) {
                    Game2.display.show();
                    // With no entries a message is shown instead. Otherwise the entries are copied
                    // into a new Vector, each cast to Actor, before setItems.
                    if (ListOwner.getInstance().entries == null || ListOwner.getInstance().entries.size() == 0) {
                        Game2.showMessage(strings[46]);
                        break;
                    }
                    Vector<Actor> items = new Vector<Actor>();
                    for (int i = 0; i < ListOwner.getInstance().entries.size(); ++i) {
                        items.addElement((Actor) ListOwner.getInstance().entries.elementAt(i));
                    }
                    ListOwner.getInstance().setItems(items, 0, strings[47]);
                    ListOwner.getInstance().show();
                    break;
                }
                if (this.pageIndex != 7) break;
                Game2.refresh();
                PacketSender2.getInstance().sendShortByteSwapped(Game2.display.player.intelligence, (byte)(0));
                break;
            case 3:
                if (this.pageIndex == 1) {
                    Game2.display.show();
                    TextScreen.getInstance().show();
                    break;
                }
                if (this.pageIndex == 2) {
                    ScrollMenu.saveSlot(1);
                    return;
                }
                if (this.pageIndex == 6) {
                    PacketSender2.getInstance().sendBytePairReset(4, 0);
                    break;
                }
                if (this.pageIndex != 7) break;
                Game2.refresh();
                PacketSender2.getInstance().sendShortWithReset(Game2.display.player.intelligence);
                break;
            case 4:
                if (this.pageIndex == 1) {
                    // Nothing happens without a Sentinel instance. Any nonzero unsetValue becomes
                    // 0 and 0 becomes 1; show() reads value 1 to choose the label of items[1][5],
                    // which is this entry.
                    if (Sentinel.instance == null) {
                        return;
                    }
                    if (Sentinel.instance.unsetValue != 0) {
                        Sentinel.instance.unsetValue = 0;
                        Game2.display.show();
                        break;
                    }
                    Sentinel.instance.unsetValue = 1;
                    Game2.display.show();
                    break;
                }
                if (this.pageIndex == 2) {
                    ScrollMenu.saveSlot(4);
                    return;
                }
                if (this.pageIndex == 6) {
                    Game2.display.show();
                    PacketSender2.getInstance().sendBytePairReset(3, 0);
                    break;
                }
                if (this.pageIndex != 7) break;
                Game2.display.show();
                PacketSender2.getInstance().sendTypedValue(null, (byte)(1), 0);
                break;
            case 5:
                if (this.pageIndex == 7) {
                    byte[] pkt = new byte[2];
                    pkt[0] = 29;
                    pkt[1] = 30;
                    GameScreen.sendPacket(0, true, pkt);
                    return;
                }
                if (this.pageIndex == 2) {
                    ScrollMenu.saveSlot(7);
                    return;
                }
                if (this.pageIndex == 6) {
                    PacketSender2.getInstance().sendBytePairReset(7, 0);
                    break;
                }
                if (this.pageIndex != 1) break;
                // Flips active2, sends 5 when it turns on and 4 when it turns off, and shows the
                // matching message.
                Game2.display.active2 = !Game2.display.active2;
                PacketSender2.getInstance().sendByteValue(Game2.display.active2 ? 5 : 4);
                Game2.display.show();
                Game2.showMessage(Game2.display.active2 ? strings[49] : strings[48]);
                break;
            case 6:
                if (this.pageIndex == 7) {
                    Game2.display.show();
                    CarouselScreen.getInstance().openTab("", strings[0]);
                    CarouselScreen.getInstance().selectTab(strings[0]);
                    CarouselScreen.getInstance().show();
                    break;
                }
                if (this.pageIndex == 1) {
                    Game2.actionPanel.show();
                    break;
                }
                if (this.pageIndex == 6) {
                    (ScrollMenuScreen.instance == null ? (ScrollMenuScreen.instance = new ScrollMenuScreen()) : ScrollMenuScreen.instance).show();
                    break;
                }
                if (this.pageIndex != 2) break;
                MenuScreen2.getInstance().showScreen(Game2.display);
                break;
            case 7:
                if (this.pageIndex == 7) {
                    Game2.menu.show(strings[50], new SubmitNumberAction(this), 1, 100, false);
                    Game2.activeMenu = Game2.menu;
                    break;
                }
                if (this.pageIndex == 6) {
                    // Any exception from platformRequest is caught and printed instead of
                    // propagating out of the menu.
                    try {
                        if (GameMidlet.locale != "") {
                            GameMidlet.instance.platformRequest(GameMidlet.locale);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                if (this.pageIndex == 2) {
                    TabbedMenu.getInstance().showScreen(Game2.display);
                    break;
                }
                if (this.pageIndex != 1) break;
                Game2.actionPanel.show();
                Game2.actionPanel.open = true;
                Game2.actionPanel.mode = GameScreen.aiMode;
                Game2.actionPanel.refreshLayout();
                break;
            // Every page except 2 that reaches entry 8 goes on to the player checks below. With
            // intelligence -1 only a message is shown; otherwise fireMode picks which dialog and
            // action open.
            case 8:
                if (this.pageIndex == 2) {
                    PacketSender2.getInstance().sendConstantShortEnd();
                    break;
                }
                if (Game2.display.player.intelligence == -1) {
                    Game2.showMessage(strings[51]);
                    break;
                }
                if (Game2.display.player.fireMode == 0) {
                    Game2.openDialog(Actor.DebugFlag ? strings[52] : strings[53], new MenuToggleAction(this));
                } else {
                    Game2.openDialog(strings[54], new ResetAction4(this));
                }
                break;
        }
    }

    /**
     * Flushes pending state first. It then sends the stored saveData flagged true, or an 8-byte
     * default flagged false when saveFlag is unset, records the player, and flushes outgoing data.
     */
    public static void saveSlot(int slot) {
        byte[] data;
        GameState3.getInstance().flushPending();
        GameState3 bw = GameState3.getInstance();
        boolean hasData = GameState3.getInstance().saveFlag;
        if (GameState3.getInstance().saveFlag) {
            data = GameState3.getInstance().saveData;
        } else {
            data = new byte[8];
            data[1] = 1;
            data[2] = 2;
            data[3] = 3;
            data[4] = 4;
            data[5] = 5;
            data[6] = 6;
            data[7] = 31;
        }
        bw.send(slot, hasData, data);
        GameState3.player = Game2.display.player;
        GameState3.getInstance().flushOutgoing();
    }

    /**
     * Resets to the top level and updates the label of items[1][5] from Sentinel. maxScroll uses
     * 18 px rows here, and onEnter after super.show recomputes it with the real itemHeight: 9 * 24
     * - 130 = 86 on pointer devices.
     */
    public final void show() {
        this.itemCount = this.items.length;
        this.selectedIndex = 0;
        this.pageIndex = -1;
        this.maxScroll = this.itemCount * 18 - this.listHeight;
        this.scrollOffset = 0;
        this.targetOffset = 0;
        if (Sentinel.instance != null) {
            this.items[1][5] = Sentinel.instance.unsetValue == 1 ? strings[55] : strings[56];
        }
        super.show();
        this.onEnter();
    }

    /**
     * Performs one easing step. The gap times 4 is added to scrollVelocity, the offset advances by
     * scrollVelocity / 16, and the low 4 bits are kept as carry. From 0 toward 40 the offset goes
     * 0, 10, 17, so each call covers about a quarter of the remaining gap.
     */
    public final void hide() {
        Game2.display.hide();
        ScrollMenu i = this;
        if (i.scrollOffset != i.targetOffset) {
            i.scrollDelta = i.targetOffset - i.scrollOffset << 2;
            i.scrollVelocity += i.scrollDelta;
            i.scrollOffset += i.scrollVelocity >> 4;
            i.scrollVelocity &= 15;
        }
        // Once close to the end of an overscroll, the target is snapped back to the nearest edge:
        // within 15 px above the top it snaps to 0, and within 10 px past the bottom it snaps to
        // maxScroll.
        if (Math.abs(this.targetOffset - this.scrollOffset) < 15 && this.scrollOffset < 0) {
            this.targetOffset = 0;
        }
        if (Math.abs(this.targetOffset - this.scrollOffset) < 10 && this.scrollOffset > this.maxScroll) {
            this.targetOffset = this.maxScroll;
        }
    }

    // Unmasks the packed table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String s, int secondMask, String[] dst, int idx) {
        // Each char is XORed with secondMask combined with one of seven constants chosen by
        // position mod 7. The unmasked chars are then split into entries written to dst from idx
        // upward, so dst must have room for every entry; empty input writes nothing.
        char[] chars = s.toCharArray();
        for (int k = 0; k < chars.length; ++k) {
            int m = 0;
            switch (k % 7) {
                case 0: m = 57420;      break;
                case 1: m = 40382;      break;
                case 2: m = 23063;      break;
                case 3: m = 43118;      break;
                case 4: m = 575;        break;
                case 5: m = 11264;      break;
                default: m = 9939;      break;
            }
            chars[k] = (char)((long)chars[k] ^ (long)(secondMask ^ m));
        }
        int i = 0;
        for (int j = idx; i < chars.length; ++j) {
            int n = chars[i++];
            dst[j] = new String(chars, i, n).intern();
            i += n;
        }
    }

    /**
     * Allocates the shared table, sized for the highest index this class reads (56), and hands the
     * packed text to decodeStrings to fill it from index 0.
     */
    public static void initStrings() {
        strings = new String[57];
        String s0 = "";
        decodeStrings(s0, 62227, strings, 0);
        String s1 = "";
        char[] c1 = s1.toCharArray();
        c1[0] ^= 2774;
        int m1 = (0x36a7 << 16) | 0x2f38;
    }

    public static void clears() {}

    /**
     * Shared by all instances and filled once in the static initializer; menu labels, messages and
     * button captions are all indexed into it.
     */
    private static String[] strings;
}
