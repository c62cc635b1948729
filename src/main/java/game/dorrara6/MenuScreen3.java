/*
 * Runs a modal panel with six tab pages of items, drawn over whatever screen was active before it.
 * Tab 1 can also show a small form whose field values are sent through PacketSender once
 * confirmed. onShow sizes the panel and popup from Game.viewWidth and Game.viewHeight, rebuilds
 * both ScrollPhysics lists and the soft keys, and clears the selection. After that, update turns
 * key and touch input into tab and row changes, onHide advances animation counters and feeds drags
 * into the lists, and render draws the current state. The fields tab, selected, locked, inDetail
 * and popupVisible are shared by every path, and updateSoftKeys must run after any change to them
 * so that leftKey matches the page.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A menu screen whose header has focus while locked is true. In that state left and right change
 * tab; otherwise up and down move through rows, form fields or popup lines.
 */
public final class MenuScreen3 extends BaseScreen {

    /**
     * Scroll state for the visible list: item rows on most tabs, or form rows on tab 1. It is
     * created in onShow, so resetState must not run before the first onShow.
     */
    private ScrollPhysics itemList;
    /**
     * Scroll state for the lines of the detail popup; it also tracks subSelected.
     */
    private ScrollPhysics detailList;
    /**
     * One Vector of Item per tab, and tab indexes it; entry 3 is replaced by refreshTabItems.
     */
    public static Vector tabs;
    /**
     * Header title per tab; its length sets the wrap-around bound when tab steps past either end.
     */
    private static String[] tabNames;
    public static short[] tabWidths;
    public static short[] tabHeights;
    /**
     * Form row labels indexed by category: five rows for category 0, one for category 1, none for
     * category 2.
     */
    private static String[][] tabEntries;
    /**
     * The 19 choices for form row 0; mainIndex indexes it and the parallel codes array.
     */
    private static String[] mainLabels;
    /**
     * Value sent for each mainLabels choice, read as codes[mainIndex] in onSelect.
     */
    private static byte[] codes;
    /**
     * Choices for form row 2; the chosen index is sent as subIndex + 1.
     */
    private static String[] subLabels;
    /**
     * Choices for form row 3; the chosen index also picks the font that field is drawn in.
     */
    private static String[] extraLabels;
    /**
     * Width of the widest category 0 label plus 5 pixels, set in onShow; it pushes the value
     * column right of the labels.
     */
    private static short maxItemWidth;
    /**
     * Highlighted row in the list or form, or -1 when nothing is highlighted.
     */
    public int selected;
    private int subSelected;
    private int originX;
    private int originY;
    private int panelWidth;
    private int panelHeight;
    private int popupX;
    private int popupY;
    private int popupWidth;
    private int popupHeight;
    /**
     * Counts 5, 4, 3, 2, 1 and repeats, one step per onHide; it spreads the arrows beside the
     * selected form row.
     */
    private int cursorBlink;
    private int tab;
    /**
     * Form state: mainIndex, subIndex and subIndex2 index the three label tables, and valueA and
     * valueB are the numeric fields.
     */
    private int mainIndex;
    private int subIndex;
    private int subIndex2;
    private int valueA;
    private int valueB;
    private BaseItem backCommand;
    private BaseItem nextCommand;
    private BaseItem exitCommand;
    public BaseScreen overlay;
    private boolean inDetail;
    /**
     * True while the header owns focus; set to !Game.combo on each show.
     */
    private boolean locked;
    private byte category;
    private String[] lines;
    public String text;
    public boolean popupVisible;
    /**
     * slideX is set to -5 and slideOffset to 5 on a tab change, and onHide moves each one step
     * back to 0, so the header arrows twitch.
     */
    private int slideX;
    private int slideOffset;
    private Image badgeImage;
    /**
     * Socket contents shown as icons in the popup, one entry per socket slot, with -1 for an empty
     * slot.
     */
    private byte[] iconBytes;
    public static long coinCount;
    private static String[] strings;
    
    static {
        Static.regClass(129);
        cinitclone();
    }
    
    /**
     * Builds the static label tables from the strings array. It runs once, from the static
     * initializer, before any instance exists.
     */
    public static void cinitclone() {
    	strings = new String[59];
        decodeStrings115("", 29471, strings, 0);
        "".toCharArray()[9] ^= 2234;
        int i = 2207 << 16 | 14931;
        tabs = new Vector();
        String as[] = new String[6];
        as[0] = strings[0];
        as[1] = strings[1];
        as[2] = strings[2];
        as[3] = strings[3];
        as[4] = strings[4];
        as[5] = strings[5];
        tabNames = as;
        tabWidths = new short[6];
        tabHeights = new short[6];
        String as1[][] = new String[3][];
        String as2[] = new String[5];
        as2[0] = strings[6];
        as2[1] = strings[7];
        as2[2] = strings[8];
        as2[3] = strings[9];
        as2[4] = strings[10];
        as1[0] = as2;
        String as3[] = new String[1];
        as3[0] = strings[11];
        as1[1] = as3;
        as1[2] = new String[0];
        tabEntries = as1;
        String as4[] = new String[19];
        as4[0] = strings[12];
        as4[1] = strings[13];
        as4[2] = strings[14];
        as4[3] = strings[15];
        as4[4] = strings[16];
        as4[5] = strings[17];
        as4[6] = strings[18];
        as4[7] = strings[19];
        as4[8] = strings[20];
        as4[9] = strings[21];
        as4[10] = strings[22];
        as4[11] = strings[23];
        as4[12] = strings[24];
        as4[13] = strings[25];
        as4[14] = strings[26];
        as4[15] = strings[27];
        as4[16] = strings[28];
        as4[17] = strings[29];
        as4[18] = strings[30];
        mainLabels = as4;
        // Index i holds i for 0 to 12, then the values skip 13, so index 13 holds 14 and index 18
        // holds 19; index 0 keeps the default 0.
        byte abyte0[] = new byte[19];
        abyte0[1] = 1;
        abyte0[2] = 2;
        abyte0[3] = 3;
        abyte0[4] = 4;
        abyte0[5] = 5;
        abyte0[6] = 6;
        abyte0[7] = 7;
        abyte0[8] = 8;
        abyte0[9] = 9;
        abyte0[10] = 10;
        abyte0[11] = 11;
        abyte0[12] = 12;
        abyte0[13] = 14;
        abyte0[14] = 15;
        abyte0[15] = 16;
        abyte0[16] = 17;
        abyte0[17] = 18;
        abyte0[18] = 19;
        codes = abyte0;
        String as5[] = new String[5];
        as5[0] = strings[31];
        as5[1] = strings[32];
        as5[2] = strings[33];
        as5[3] = strings[34];
        as5[4] = strings[35];
        subLabels = as5;
        String as6[] = new String[4];
        as6[0] = strings[36];
        as6[1] = strings[37];
        as6[2] = strings[38];
        as6[3] = strings[39];
        extraLabels = as6;
        coinCount = 0L;
    }

    /**
     * Returns to the header-focused form start state and resets both scroll lists, which exist
     * only after onShow.
     */
    public final void resetState() {
        selected = -1;
        subSelected = 0;
        tab = 1;
        inDetail = true;
        // In combo mode the screen starts unlocked, so the list has focus immediately.
        locked = !Game.combo;
        int i = 0;
        mainIndex = i;
        subIndex = i;
        subIndex2 = i;
        valueA = 1;
        popupVisible = false;
        String as[] = new String[1];
        as[0] = "";
        lines = as;
        itemList.reset();
        detailList.reset();
        updateSoftKeys();
    }

    /**
     * Each construction appends six empty pages to the static tabs vector, one per tab name.
     */
    public MenuScreen3() {
        inDetail = true;
        valueA = 1;
        valueB = 0;
        category = 0;
        String as[] = new String[1];
        as[0] = "";
        lines = as;
        text = "";
        badgeImage = null;
        backCommand = new BaseItem("", new NoOpAction6(this));
        tabs.addElement(new Vector());
        tabs.addElement(new Vector());
        tabs.addElement(new Vector());
        tabs.addElement(new Vector());
        tabs.addElement(new Vector());
        tabs.addElement(new Vector());
    }

    /**
     * onShow runs first, so layout and soft keys exist before the base class enters.
     */
    public final void onEnter() {
        onShow();
        super.onEnter();
    }

    /**
     * Keeps the screen below so that render can draw it underneath and onHide can forward ticks to
     * it.
     */
    public final void onSwitchTo(BaseScreen baseScreen) {
        overlay = baseScreen;
        onShow();
        super.onSwitchTo(baseScreen);
    }

    /**
     * Recomputes all layout and controls each time the screen is shown. For example, with a 240 x
     * 320 view the panel is 234 x 240 at (3, 30), and the popup is 200 x 180 at (20, 70).
     */
    public final void onShow() {
        if (Game.combo) {
            // In combo mode the only category 1 form label is replaced.
            tabEntries[1][0] = strings[40];
        }
        // The image is loaded only once; if loading fails it stays null and is tried again on the
        // next show.
        if (badgeImage == null) {
            try {
                badgeImage = Image.createImage(strings[41]);
            } catch (Exception ex) {} 
        }
        int i = Game.viewWidth - 6;
        int j = Game.viewHeight - 30;
        // The panel is capped at 320 x 240 and centred, with originY raised 10 pixels but kept at
        // least 8 from the top.
        if (i > 320) {
            i = 320;
        }
        if (j > 240) {
            j = 240;
        }
        panelWidth = i;
        panelHeight = j;
        originX = Game.viewWidth / 2 - panelWidth / 2;
        originY = Game.viewHeight / 2 - panelHeight / 2 - 10;
        if (originY < 8) {
            originY = 8;
        }
        // The popup is capped at 200 x 180 and centred, with popupY kept at least 5.
        popupWidth = Game.viewWidth - 40;
        if (popupWidth > 200) {
            popupWidth = 200;
        }
        popupHeight = Game.viewHeight - 80;
        if (popupHeight > 180) {
            popupHeight = 180;
        }
        popupX = Game.viewWidth / 2 - popupWidth / 2;
        popupY = Game.viewHeight / 2 - popupHeight / 2;
        if (popupY < 5) {
            popupY = 5;
        }
        maxItemWidth = 0;
        // Measures with font 0, the same font render uses for these labels.
        for (int k = 0; k < tabEntries[0].length; k++) {
        	if (maxItemWidth < BitmapFont.glyphFonts[0].measureWidth(tabEntries[0][k])) {
        		maxItemWidth = (short) BitmapFont.glyphFonts[0].measureWidth(tabEntries[0][k]);
        	}
        }
        maxItemWidth += 5;
        // 0xffffffff is -1, so no row starts highlighted.
        selected = 0xffffffff;
        locked = !Game.combo;
        popupVisible = false;
        int l = 0;
        mainIndex = l;
        subIndex = l;
        subIndex2 = l;
        valueA = 1;
        centerKey = new BaseItem(Game.combo ? "" : strings[42], new AutoSaveAction(this));
        rightKey = new BaseItem(strings[43], new StateUpdater(this));
        nextCommand = new BaseItem(strings[44], new ListUpdater(this));
        exitCommand = new BaseItem(strings[45], new GameLoopAction(this));
        // New ScrollPhysics objects discard any scroll position from the previous show.
        itemList = new ScrollPhysics();
        itemList.reset();
        detailList = new ScrollPhysics();
        detailList.reset();
        updateSoftKeys();
        super.onShow();
        // In combo mode the soft keys are rebuilt after the base class's onShow, and the panel
        // loses 10 pixels of height.
        if (Game.combo) {
            updateSoftKeys();
            panelHeight -= 10;
        }
    }

    /**
     * Adds the two extra commands only while the list has focus; doing so also closes the popup.
     */
    public final void addCommands(Vector vector) {
        if (!locked) {
            popupVisible = false;
            vector.addElement(new BaseItem(strings[46], new WindowOpenAction(this)));
            vector.addElement(new BaseItem(strings[47], new RefreshAction5(this)));
        }
    }
    
    /**
     * If the item's name equals the current menu's owner name, a message is shown instead of the
     * confirmation. Otherwise the confirmation carries index i to ActionRunner2.
     */
    public final void confirmPurchase(int i, Item item) {
        if (item.name.equals(Game.display.currentMenu.ownerName)) {
            Game.showMessage(strings[48]);
            return;
        } else {
            Game.showConfirm(strings[49], new ActionRunner2(this, i));
            return;
        }
    }
    
    /**
     * Opens the detail popup for the selected item on the current tab. It does nothing when the
     * header has focus (unless in combo mode) or when the tab is empty.
     */
    public final void refreshDetail() {
         Vector vector = (Vector)tabs.elementAt(tab);
         if (!locked || Game.combo) {
             if (vector.size() != 0) {
                 subSelected = 0;
                 Item item = null;
                 // The hasBonus flag makes sendTwoBytes go out only the first time a given item is
                 // opened.
                 if (selected >= 0 && selected < vector.size()) 
                     if (!(item = ((Item)vector.elementAt(selected))).hasBonus) {
                         (item).hasBonus = true;
                         PacketSender.getInstance().sendTwoBytes(item.amount, Game.display.currentMenu.playerId);
                        }
                 String as[] = new String[1];
                 as[0] = "";
                 String as1[] = as;
                 if (item != null) {
                     // All sockets2 slots are filled with -1. Then the first effect whose
                     // lookupByte(false) is 3 writes item.sockets entries from GameAssets.flags,
                     // indexed by its code minus 10.
                     if (item.sockets2 > 0) {
                         iconBytes = new byte[item.sockets2];
                         for (int i1 = 0; i1 < item.sockets2; i1++) iconBytes[i1] = -1;
                         byte byte0 = 0;
                         for (int j1 = 0; j1 < item.effects.size(); j1++) {
                             CodeEntry pointer;
                         	if ((pointer = (CodeEntry)item.effects.elementAt(j1)).lookupByte(false) == 3) {
                             	for (int k1 = 0; k1 < item.sockets; k1++) iconBytes[byte0++] = GameAssets.flags[pointer.getCode() - 10];
                                 break;
                             }
                         }

                     }
                     // The description is wrapped to the popup width minus 10 pixels; with no
                     // valid selection the popup shows one empty line.
                     as1 = BitmapFont.glyphFonts[0].wrapText(item.describe(false), popupWidth - 10);
                 }
                 MenuScreen3 menuscreen3 = this;
                 String as2[] = new String[1];
                 as2[0] = "";
                 menuscreen3.lines = as2;
                 lines = as1;
                 popupVisible = true;
             }
         }
     }

    /**
     * Opens a two-field numeric dialog for the selected item. Template kinds accepted by
     * Item.isKindOne, and items with a positive cooldown, get a message instead.
     */
    public final void openItemMenu() {
        Vector vector = (Vector)tabs.elementAt(tab);
        if (selected < 0 || selected >= vector.size()) 
            return;
        Item item;
        if (Item.isKindOne((item = (Item)vector.elementAt(selected)).getTemplate().data[9]) || (item).cooldown > 0) {
            Game.showMessage(strings[50]);
            return;
        }
        Item item1 = item;
        TextEditor textfield;
        (textfield = new TextEditor(10, 40, 120, BaseScreen.fontSize)).setInputMode(3);
        textfield.active = true;
        textfield.setText(strings[51]);
        GameScreen.getInstance().ticker = textfield.ticker;
        TextEditor textfield1;
        (textfield1 = new TextEditor(10, 75, 120, BaseScreen.fontSize)).setInputMode(3);
        textfield1.setText(strings[52]);
        // The dialog is anchored 70 pixels left of Game.viewRight. Its confirm command hands both
        // editors and the item to RangeInputAction.
        GameScreen.getInstance().init(Game.viewRight - 70, Game.viewHeight - BaseScreen.fontSize - 120, 140, 100, strings[53], new BaseItem(strings[46], new RangeInputAction(textfield, textfield1, item1)));
        GameScreen.getInstance().child = new DualPanel(textfield, textfield1);
        GameScreen.getInstance().onSwitchTo(Game.hero);
    }

    /**
     * Draws a one-pixel grey separator across the panel width at (i, j).
     */
    private void drawHighlight(Graphics graphics, int i, int j) {
        graphics.setColor(0x929292);
        graphics.fillRect(i, j, panelWidth + 2, 1);
    }

    /**
     * Draws back to front: the screen below, a dim layer, the panel, the header box, and then the
     * page. The popup is drawn last, so it covers the page.
     */
    public final void render(Graphics graphics) {
        if (overlay != null) {
            overlay.render(graphics);
        }
        Game.dimScreen(graphics);
        GameAssets.drawTiledPanel(graphics, originX, originY, panelWidth, panelHeight);
        graphics.setColor(0x797B79);
        graphics.fillRect(Game.viewRight - 51, originY + 7, 102, 22);
        // The header box fill tells locked from unlocked focus.
        graphics.setColor(!locked ? 0x242424 : 0x7793);
        graphics.fillRect(Game.viewRight - 50, originY + 8, 100, 20);
        BitmapFont.glyphFonts[0].drawString(graphics, tabNames[tab], Game.viewWidth / 2, originY + 10, 2);
        graphics.drawImage(GameAssets.coinImage, Game.viewRight - 40 + slideX, originY + 17, 3);
        graphics.drawRegion(GameAssets.coinImage, 0, 0, 11, 7, 2, Game.viewRight + 40 + slideOffset, originY + 17, 3);
        // The coin total is right-aligned at the panel's bottom-right corner.
        BitmapFont.digitFonts[0].drawString(graphics, coinCount + strings[54], originX + panelWidth - 4, originY + panelHeight - 12, 1);
        int i1 = 0;
        int j1 = 0;
        if (tab != 1) {
            drawItemList(graphics, (Vector)tabs.elementAt(tab), false);
        } else {
            if (inDetail) {
                i1 = BaseScreen.lineHeight + 10;
                j1 = originY + 40;
                // In the form, rows are lineHeight + 10 pixels tall and start 40 pixels below the
                // panel top.
                itemList.setBounds(tabEntries[0].length, i1, originX + 6, originY + 40, panelWidth, panelHeight - 40, true, 0);
                itemList.applyClip(graphics, originX + 6, originY + 40, panelWidth - 12, panelHeight - 55);
                for (int k1 = 0; k1 < tabEntries[category].length; k1++) {
                    BitmapFont.glyphFonts[0].drawString(graphics, tabEntries[category][k1], originX + 6, j1 + k1 * i1, 0);
                }

                String as[][] = new String[2][];
                String as1[] = new String[5];
                as1[0] = mainLabels[mainIndex];
                as1[1] = new StringBuffer().append(valueA).append("").toString();
                as1[2] = subLabels[subIndex];
                as1[3] = extraLabels[subIndex2];
                as1[4] = new StringBuffer().append(valueB).append("").toString();
                as[0] = as1;
                String as2[] = new String[1];
                as2[0] = text.equals("") ? strings[55] : text;
                as[1] = as2;
                String as3[][] = as;
                // Swaps fonts 1 and 3 for the fourth field, so subIndex2 1 draws with font 3, 3
                // with font 1, and 0 and 2 keep their own index.
                int fontIndex = subIndex2;
                if (subIndex2 == 1) {
                    fontIndex = 3;
                } else if (subIndex2 == 3) {
                    fontIndex = 1;
                }
                for (int l1 = 0; l1 < as3[category].length; l1++) {
                    // The value column starts at the greater of the view centre minus 40 and the
                    // label edge. For example, with viewWidth 240, originX 3 and maxItemWidth 60,
                    // the edge is 69 and the result is 80.
                    int k = Game.viewWidth / 2 - 40 <= originX + 6 + maxItemWidth ? originX + 6 + maxItemWidth : Game.viewWidth / 2 - 40;
                    String s = as3[category][l1];
                    BitmapFont font1 = BitmapFont.glyphFonts[l1 == 3 ? fontIndex : 0];
                    int i2 = j1 + l1 * i1;
                    // Arrows sit at k and k + 100 with the value centred at k + 50; on the
                    // selected row they move apart by cursorBlink pixels.
                    graphics.drawImage(GameAssets.coinImage, k + 100 + (selected == l1 ? cursorBlink : 0), i2 + 7, 3);
                    graphics.drawRegion(GameAssets.coinImage, 0, 0, 11, 7, 2, k - (selected == l1 ? cursorBlink : 0), i2 + 7, 3);
                    font1.drawString(graphics, s, k + 50, i2, 2);
                }

            } else {
                drawItemList(graphics, (Vector)tabs.elementAt(1), true);
            }
        }
        if (popupVisible) {
            drawPopup(graphics);
        }
        super.render(graphics);
    }

    /**
     * Draws the items of one tab as rows three text lines tall plus 10 pixels. Only rows
     * overlapping the visible panel body are drawn.
     */
    private void drawItemList(Graphics graphics, Vector vector, boolean flag) {
    	Vector vector1 = vector;
        boolean flag4 = false;
        int i = BaseScreen.lineHeight * 3 + 10;
        itemList.setBounds(vector1.size(), i, originX + 6, originY + 40, panelWidth, panelHeight - 40, true, 0);
        itemList.applyClip(graphics, originX + 6, originY + 40, panelWidth - 12, panelHeight - 55);
        for (int j = 0; j < vector1.size(); j++) {
            Item item2 = (Item)vector1.elementAt(j);
            int l = originY + 40 + j * i;
            ResourceTable itemlevel1 = GameAssets.findFrameByMark(item2.templateId);
            // itemList.pos is the scroll offset; a row is culled when it lies fully above originY
            // + 30 or starts below the panel's bottom edge.
            if (l + i - itemList.pos >= originY + 30 && l - itemList.pos <= originY + panelHeight) {
                if (selected == j) {
                    graphics.setColor(0x8885);
                    graphics.fillRect(originX - 1, l - 5, panelWidth - 2, i);
                    flag4 = true;
                }
                // Items with a positive slot get the badge image at their left.
                if (item2.slot > 0) {
                    graphics.drawImage(badgeImage, originX + 12, l + 20, 0);
                }
                drawHighlight(graphics, originX, l - 5);
                graphics.drawImage(GameAssets.menuImage, originX + 6, l, 0);
                String as[] = item2.getInfoLines();
                for (int i1 = 0; i1 < as.length; i1++) {
                    // A leading digit selects the font for the line
                    int byte1 = (byte) (as[i1].charAt(0) - 48);
                    int j1 = 1;
                    if (!CharUtil.isDigit(as[i1].charAt(0))) {
                        byte1 = 0;
                        j1 = 0;
                    }
                    // Digits 5 to 9 fall back to font 0, but the digit is still stripped from the
                    // text.
                    BitmapFont.glyphFonts[byte1 >= 5 ? 0 : byte1].drawString(graphics, as[i1].substring(j1), 30 + originX, l + i1 * BaseScreen.lineHeight + 2, 0);
                }

                SpriteCache.drawSprite(graphics, itemlevel1.originY, 16 + originX, l + 8);
            }
        }

        // Closes the list with a separator under its last row.
        drawHighlight(graphics, originX, originY + 40 + vector1.size() * i - 5);
        // When row 0 or 1 is selected and was drawn, the screen is dimmed again over the finished
        // list.
        if (flag4 && (selected == 0 || selected == 1)) {
            Game.dimScreen(graphics);
            vector1.elementAt(selected);
        }
    }

    /**
     * Draws the detail popup as a one-pixel border around a filled box. The wrapped lines scroll
     * inside it, with rows lineHeight + 2 pixels tall.
     */
    private void drawPopup(Graphics graphics) {
        Game.dimScreen(graphics);
        graphics.setColor(0xFFF640);
        graphics.fillRect(popupX - 1, popupY - 1, popupWidth + 2, popupHeight + 2);
        graphics.setColor(26193 - 498);
        graphics.fillRect(popupX, popupY, popupWidth, popupHeight);
        detailList.setBounds(lines.length, BaseScreen.lineHeight + 2, popupX, popupY, popupWidth, popupHeight, true, 0);
        detailList.applyClip(graphics, popupX, popupY, popupWidth, popupHeight);
        int l = 0;
        for (int i1 = 0; i1 < lines.length; i1++) {
            if (i1 == 1 && iconBytes != null && iconBytes.length > 0) {
                for (int j1 = 0; j1 < iconBytes.length; j1++) {
                    graphics.drawImage(GameAssets.heartImage, popupX + 12 + j1 * 20, popupY + 12 + l, 3);
                    if (iconBytes[j1] != -1) GameAssets.drawSocket(graphics, iconBytes[j1], popupX + 12 + j1 * 20, popupY + 12 + l);
                }

                l += 18;
            }
            // Empty lines draw nothing but keep their row, because the y position uses i1.
            if (lines[i1].equals("")) {
                continue;
            }
            int byte0 = (byte) (lines[i1].charAt(0) - 48);
            int k = 1;
            if (!CharUtil.isDigit(lines[i1].charAt(0))) {
                byte0 = 0;
                k = 0;
            }
            BitmapFont.glyphFonts[byte0 >= 5 ? 0 : byte0].drawString(graphics, lines[i1].substring(k), popupX + 4, popupY + 4 + i1 * (BaseScreen.lineHeight + 2) + l, 0);
        }

    }

    /**
     * Serves as the per-frame tick here: it forwards to the screen below, advances the blink and
     * slide counters, and handles drags only when no popup is loaded and the HUD is hidden.
     */
    public final void onHide() {
        if (overlay != null) {
            overlay.onHide();
        }
        if (cursorBlink > 0) { 
            cursorBlink -= 1;
        }
        // From 0 or 1 the counter goes to 5, so it cycles 5, 4, 3, 2, 1.
        if (cursorBlink <= 0) {
            cursorBlink = 5;
        }
        if (slideX < 0) {
            slideX++ ;
        }
        if (slideOffset > 0) {
            slideOffset--;
        }
        if (Game.loaded == null) {
            if (!Game.hud.visible) {
                if (popupVisible) {
                	// A drag on the popup moves subSelected; otherwise it moves selected in the
                	// list.
                	StateFlags flags = detailList.step();
                    if (flags.enabled || flags.dirty) {
                        subSelected = flags.index;
                    }
                    detailList.integrate();
                } else {
                	StateFlags flags1 = itemList.step();
                    if (flags1.enabled || flags1.dirty) {
                        selected = flags1.index;
                    }
                    // A tap in the panel body below the header runs the centre key, provided the
                    // scroll step reports a row other than -1.
                    if (Game.touchInRect(originX, originY + 30, panelWidth, panelHeight - 30) && Game.touched) {
                        Game.touched = false;
                        if (flags1.index != -1 && centerKey != null) {
                            centerKey.callback.run2();
                        }
                    }
                    itemList.integrate();
                }
            }
        }
        super.onHide();
    }

    /**
     * Handles key navigation, then touch. Key handling depends on focus: while locked, keys 4 and
     * 6 change tab and key 8 moves focus into the list.
     */
    public final void update() {
        int i = 0;
        if (locked) {
            if (Game.keyStates[4]) {
                Game.keyStates[4] = false;
                tab = --tab;
                // Stepping back from tab 0 wraps to the last tab (5); stepping forward from 5
                // wraps to 0.
                if (tab < 0) {
                    tab = tabNames.length - 1;
                }
                slideX = -5;
                itemList.reset();
                selected = -1;
                updateSoftKeys();
            } else if (Game.keyStates[6]) {
                Game.keyStates[6] = false;
                tab = ++tab;
                if (tab > tabNames.length - 1) {
                    tab = 0;
                }
                slideOffset = 5;
                itemList.reset();
                selected = -1;
                updateSoftKeys();
            }
            if (Game.keyStates[8]) {
                Game.keyStates[8] = false;
                // Key 8 gives the list focus at row 0, whether or not the tab has rows.
                selected = 0;
                locked = false;
                updateSoftKeys();
            }
        } else {
        	
        	Vector vector;
            i = (vector = (Vector)tabs.elementAt(tab)).size();
            // In the tab 1 form, moving up from row 0 gives focus back to the header. Moving down
            // past the last label of the current category wraps to row 0.
            if (inDetail && tab == 1) {
                if (Game.keyStates[2]) {
                    Game.keyStates[2] = false;
                    selected = --selected;
                    if (selected <= -1) {
                        selected = -1;
                        locked = true;
                        updateSoftKeys();
                    }
                    // Scroll position is selected * itemSize, so the highlighted row stays in
                    // view.
                    itemList.setPosition(selected * itemList.itemSize);
                } else if (Game.keyStates[8]) {
                    Game.keyStates[8] = false;
                    selected = ++selected;
                    if (selected > tabEntries[category].length - 1) {
                        selected = 0;
                    }
                    itemList.setPosition(selected * itemList.itemSize);
                }
            } else if (!locked) {
                if (Game.keyStates[2]) {
                    Game.keyStates[2] = false;
                    // Popup lines wrap in both directions. List rows wrap only downward; moving up
                    // past row 0 locks focus to the header again.
                    if (popupVisible) {
                        subSelected = --subSelected;
                        if (subSelected < 0) {
                            subSelected = lines.length - 1;
                        }
                        detailList.setPosition(subSelected * detailList.itemSize);
                    } else {
                        selected = --selected;
                        if (selected <= -1) {
                            selected = -1;
                            locked = true;
                        }
                        updateSoftKeys();
                        itemList.setPosition(selected * itemList.itemSize);
                    }
                } else if (Game.keyStates[8]) {
                    Game.keyStates[8] = false;
                    if (popupVisible) {
                        subSelected = ++subSelected;
                        if (subSelected > lines.length - 1) {
                            subSelected = 0;
                        }
                        detailList.setPosition(subSelected * detailList.itemSize);
                    } else {
                        selected = ++selected;
                        if (selected > i - 1) {
                            selected = 0;
                        }
                        updateSoftKeys();
                        itemList.setPosition(selected * itemList.itemSize);
                    }
                }
            }
        }
        super.update();
        if (Game.loaded == null && !Game.hud.visible) {
            if (!popupVisible) {
                MenuScreen3 tempMenu = this;
            	switch (tab) {
            	case 0:
            	{
            		// Tab 0 takes taps in a 100-pixel-wide column, four rows of lineHeight + 10.
            		// For example, with lineHeight 14 a tap 50 pixels below originY + 30 picks row
            		// 2 and runs the centre key.
            		if (Game.touched && Game.touchInRect(Game.viewWidth / 2 - 40 <= tempMenu.originX + 6 + maxItemWidth ? tempMenu.originX + 6 + maxItemWidth : Game.viewWidth / 2 - 40, tempMenu.originY + 30, 100, 4 * (BaseScreen.lineHeight + 10))) {
        				i = (Game.touchY - (tempMenu.originY + 30)) / (BaseScreen.lineHeight + 10);
        				Game.touched = false;
        				tempMenu.updateSoftKeys();
        				if (i >= 0 && i <= 3) {
        					tempMenu.selected = i;
        					if (tempMenu.centerKey != null) 
        						tempMenu.centerKey.callback.run2();
        			   	}
        			}
            		break;
            	}
            	}
            	// Any touch not yet consumed unlocks focus. Taps in the top 25 pixels of the panel
            	// step the tab: the left half goes back, and the right half up to the panel edge
            	// goes forward.
            	if (Game.touched) {
                    tempMenu.locked = false;
                    Game.touched = false;
                    if (Game.touchY >= tempMenu.originY && Game.touchY <= tempMenu.originY + 25) {
                        if (Game.touchX > tempMenu.originX && Game.touchX < Game.viewWidth / 2) {
                        	tempMenu.tab--;
                            if (tempMenu.tab < 0) {
                            	tempMenu.tab = tabNames.length - 1;
                            }
                            tempMenu.slideX = -5;
                            tempMenu.itemList.reset();
                            tempMenu.selected = -1;
                            tempMenu.updateSoftKeys();
                        } else if (Game.touchX < Game.viewWidth / 2 + tempMenu.panelWidth / 2) {
                            if (Game.touchX > Game.viewWidth / 2) {
                            	tempMenu.tab++;
                            	if (tempMenu.tab > tabNames.length - 1) {
                            		tempMenu.tab = 0;
                            	}
                                tempMenu.slideOffset = 5;
                                tempMenu.itemList.reset();
                                tempMenu.selected = -1;
                                tempMenu.updateSoftKeys();
                            }
                        }
                    }
                    // After a touch, a non-empty tab with no selection highlights its first row.
                    if (((Vector)tabs.elementAt(tempMenu.tab)).size() > 0 && tempMenu.selected == -1) {
                        tempMenu.selected = 0;
                    }
                    tempMenu.updateSoftKeys();
                }
            }
        }
    }
    
    /**
     * Leaves the form and clears the selection. Category 0 sends valueA, codes[mainIndex],
     * subIndex2, subIndex + 1 and valueB; for example mainIndex 13 and subIndex 0 send 14 and 1.
     */
    public final void onSelect() {
        inDetail = false;
        selected = -1;
        if (category == 0) {
            PacketSender.getInstance().sendFixedBytesFive(valueA, codes[mainIndex], subIndex2, subIndex + 1, valueB);
            return;
        }
        if (category == 1) {
            PacketSender.getInstance().sendOpcodeUTF(text);
        }
    }
    
    /**
     * Builds the action for the centre key, and does nothing while the GameScreen dialog is
     * current. Tab 1 outside the form and every other tab open the detail popup, or in combo mode
     * a HUD holding only the exit command.
     */
    public final void buildMenu() {
        if (Game.currentScreen == GameScreen.getInstance()) return;
       
        if (tab == 1 && !inDetail) { 
            byte byte0 = 2;
            if (!Game.combo) {
                refreshDetail();
                return;
            }
            Vector vector;
            (vector = new Vector()).addElement(exitCommand);
            Game.hud.show(vector, byte0);
            return;
        }
        
        if (tab == 1 && inDetail) { 
            Vector vector = new Vector();
            if (category == 0) {
            	// Each category 0 form row opens its own picker: row 0 lists mainLabels, row 2
            	// subLabels, row 3 extraLabels, row 4 offers sixteen numbered choices from 0 to
            	// 15, and row 1 opens a numeric popup.
            	switch (selected) {
            		case 0:
            			for (int i = 0; i < mainLabels.length; i++) {
            				vector.addElement(new BaseItem(mainLabels[i], new ShowScreenAction(this)));
            			}
            		Game.hud.show(vector, 2);
            		return;
            		case 1:
            			Game.popup.open(strings[56], new ValueCommand(this), 3, 3, true);
            			// Setting Game.loaded makes onHide and update skip their touch handling
            			// until the popup closes.
            			Game.loaded = Game.popup;
            		return;
            		case 2:
            			for (int j = 0; j < subLabels.length; j++) {
            				vector.addElement(new BaseItem(subLabels[j], new StateRefresher(this)));
            			}
            		Game.hud.show(vector, 2);
            		return;
            		case 3:
            			for (int k = 0; k < extraLabels.length; k++) {
            				vector.addElement(new BaseItem(extraLabels[k], new StateTask(this)));
            			}
            			
            		Game.hud.show(vector, 2);
            		return;
            		case 4:
            			for (int l = 0; l < 16; l++) {
            				vector.addElement(new BaseItem(strings[57] + l, new MenuActionListener(this)));
            			}

            		Game.hud.show(vector, 2);
            		return;
            	}
                return;
            } 
            if (category == 1) {
            	if (selected > -1) {
            		// The category 1 text popup opens only while a row is selected.
            		Game.popup.open(strings[55], new TokenLoader(this), 0, 25, true);
            		Game.loaded = Game.popup;
            		return;
            	}
            }
            return;
        }
        if (Game.combo) {
            Vector vector;
            (vector = new Vector()).addElement(exitCommand);
            Game.hud.show(vector, 2);
            return;
        }
        refreshDetail();
    }

    public static void refreshTabItems() {
        // Tab 3's page is rebuilt from Item.unequippedItems() on each updateSoftKeys call made
        // while tab 3 is current.
        tabs.setElementAt(Item.unequippedItems(), 3);
    }
    
    /**
     * True only on tab 0, or on tab 1 outside the form, when focus is on the list, the selection
     * is in range, and the selected item's slot is positive.
     */
    public final boolean canOpenItem() {
        if (tab == 0) {
            if (((Vector)tabs.elementAt(tab)).size() > 0) {
                if (!locked) {
                    if (selected < ((Vector)tabs.elementAt(tab)).size()) {
                        if (selected < 0) return false;
                        Item item;
                        if ((item = (Item)((Vector)tabs.elementAt(tab)).elementAt(selected)).slot > 0) return true;
                    }
                }
            }
        } else if (tab == 1) {
            if (!inDetail) {
                if (((Vector)tabs.elementAt(tab)).size() > 0) {
                    if (!locked) {
                        if (selected < ((Vector)tabs.elementAt(tab)).size()) {
                            if (selected < 0) return false; 
                            Item item;
                            if ((item = (Item)((Vector)tabs.elementAt(tab)).elementAt(selected)).slot > 0) return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Chooses leftKey for the current tab. On tab 0, an unlocked empty page leaves the previous
     * leftKey in place.
     */
    public final void updateSoftKeys() {
        if (tab == 3) {
            refreshTabItems();
        }
        if (tab == 0) {
            if (canOpenItem()) {
                leftKey = new BaseItem(strings[44], new OptionsMenuAction(this));
                return;
            }
            if (locked) {
                leftKey = new BaseItem("", new NoOpTask3(this));
                return;
            }
            if (((Vector)tabs.elementAt(tab)).size() > 0) {
                leftKey = new BaseItem(strings[58], new MenuSelectCommand(this));
                return;
            }
        } else {
          if (tab == 1) {
              leftKey = new BaseItem(strings[44], new ItemOptionsAction(this));
                return;
            }
            if (tab == 2) {
                leftKey = backCommand;
                return;
            }
            if (tab == 3) {
                leftKey = nextCommand;
                return;
            }
            if (tab == 4) {
            	Vector vector;
                // Tab 4 offers options when it has items or any coins; otherwise it shows a blank
                // key.
                if ((vector = (Vector)tabs.elementAt(tab)).size() > 0 || coinCount > 0L) {
                    leftKey = new BaseItem(strings[44], new BuildMenuAction(this, vector));
                    return;
                }
                leftKey = new BaseItem("", new NoOpAction5(this));
                return;
            }
            if (tab == 5) {
                // Tab 5 shows a blank key when empty or while locked.
                if (((Vector)tabs.elementAt(tab)).size() == 0 || locked) {
                    leftKey = new BaseItem("", new NoOpCommand2(this));
                    return;
                }
                leftKey = new BaseItem(strings[44], new MainMenuAction(this));
            }
        }
    }

    /**
     * Rebuilds the popup text only while the popup is shown.
     */
    public final void refreshIfPopup() {
        if (popupVisible) {
            refreshDetail();
        }
    }
    
    /**
     * Static accessors reading and writing this screen's private fields through a given instance.
     */
    public static int getTab(MenuScreen3 menuscreen3) {
        return ((MenuScreen3)menuscreen3).tab;
    }

    public static void setMainIndex(MenuScreen3 menuscreen3, int i) {
        ((MenuScreen3)menuscreen3).mainIndex = i;
    }

    public static void setValueA(MenuScreen3 menuscreen3, int i) {
        ((MenuScreen3)menuscreen3).valueA = i;
    }

    public static int getValueA(MenuScreen3 menuscreen3) {
        return ((MenuScreen3)menuscreen3).valueA;
    }

    public static void setSubIndex(MenuScreen3 menuscreen3, int i) {
        ((MenuScreen3)menuscreen3).subIndex = i;
    }

    public static void setSubIndex2(MenuScreen3 menuscreen3, int i) {
        ((MenuScreen3)menuscreen3).subIndex2 = i;
    }

    public static void setValueB(MenuScreen3 menuscreen3, int i) {
        ((MenuScreen3)menuscreen3).valueB = i;
    }

    public static boolean isLocked(MenuScreen3 menuscreen3) {
        return ((MenuScreen3)menuscreen3).locked;
    }

    public static boolean isInDetail(MenuScreen3 menuscreen3) {
        return ((MenuScreen3)menuscreen3).inDetail;
    }

    public static byte getCategory(MenuScreen3 menuscreen3) {
        return ((MenuScreen3)menuscreen3).category;
    }

    public static void setCategory(MenuScreen3 menuscreen3, byte byte0) {
        ((MenuScreen3)menuscreen3).category = byte0;
    }

    public static void clearInDetail(MenuScreen3 menuscreen3, boolean flag) {
        ((MenuScreen3)menuscreen3).inDetail = false;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input; for example 7 gives 0.
     */
    private static int mapCode(int i) {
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
        }
        return 0;
    }

    // Each decoded entry is a length char followed by that many chars.
    private static void decodeStrings115(String as, int i, String as1[], int j) {
        // Each char is XORed with seed i combined with one of seven constants chosen by position
        // mod 7, so position 7 reuses position 0's constant.
        char ac[] = as.toCharArray();
        for (int k = 0; k < ac.length; k++) {
            int factor;
            switch (k % 7) {
                case 0:
                    factor = 11216;
                    break;
                case 1:
                    factor = 53891;
                    break;
                case 2:
                    factor = 54521;
                    break;
                case 3:
                    factor = 56448;
                    break;
                case 4:
                    factor = 32738;
                    break;
                case 5:
                    factor = 12333;
                    break;
                default:
                    factor = 33602;
                    break;
            }
            ac[k] ^= i ^ factor;
        }

        int l = 0;
        int i1 = j;
        while (l < ac.length) {
            char c = ac[l];
            l++;
            // Entries are interned into as1 from index j on, one per length-prefixed run, so as1
            // needs room for every entry.
            as1[i1] = new String(ac, l, c).intern();
            l += c;
            i1++;
        }

    }

	public static void clears() {}
}
