/*
 * Runs a six-tab menu screen. Each tab lists items from a shared static Vector, and tab 1 also
 * holds a search form that sends requests through PacketSender and then lists the results. onEnter
 * must run before paint, handleInput or onEnter2, because it sizes the frame and popup, creates
 * both ScrollPhysics objects and builds the soft-key commands. handleInput turns key and pointer
 * presses into changes of tabIndex, selected and the focus flag inDetail, and calls updateCommands
 * after each change so the primary soft key matches the current tab. Each onExit call advances the
 * arrow animation and feeds pointer drags into the active scroller. refreshItems fills detailLines
 * and iconBytes, which paint then draws in a popup over the list.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Inherits softKeyCenter, softKeyRight and primaryCommand from BaseScreen; onEnter and
 * updateCommands assign them, and onExit and handleInput run softKeyCenter's action on taps.
 */
public final class TabbedMenuScreen
    extends BaseScreen {
    /**
     * Scroll state shared by the tab lists and the tab 1 search form; it is recreated in onEnter
     * and reset whenever the tab changes.
     */
    private ScrollPhysics tabScroll;
    /**
     * Scroll state for the popup lines only; onExit updates it in place of tabScroll while
     * showPopup is true.
     */
    private ScrollPhysics detailScroll;
    /**
     * One Vector per tab, indexed by tabIndex and holding GameItem elements. The constructor
     * appends six, so every new instance adds six more and indexes 0 to 5 keep pointing at the
     * first six.
     */
    public static Vector tabItems;
    /**
     * Header titles; their length (six) sets the wrap point when tabIndex moves past either end.
     */
    private static String[] tabNames;
    public static short[] itemOffsets;
    public static short[] rowHeights;
    /**
     * Search form row labels indexed by mode: entry 0 has the five field labels, entry 1 has one,
     * and entry 2 is empty.
     */
    private static String[][] pageItems;
    /**
     * Nineteen choices for the first search field; labelIndex indexes it, and menuFlags holds the
     * value sent for each choice.
     */
    private static String[] menuLabels;
    /**
     * Parallel to menuLabels. The value 13 is absent, so every label from index 13 on sends its
     * index plus one.
     */
    private static byte[] menuFlags;
    /**
     * Five choices for the third field; confirmSelection sends subIndex + 1, so the values sent
     * run from 1 to 5.
     */
    private static String[] subLabels;
    /**
     * Four choices for the fourth field; extraIndex also picks the font used to draw that row's
     * value.
     */
    private static String[] extraLabels;
    /**
     * Width in pixels of the widest label in pageItems[0], plus 5, used to place the value column
     * to the right of the labels.
     */
    private static short maxTextWidth;
    /**
     * Row index in the current list or form; -1 means no row is selected.
     */
    public int selected;
    /**
     * Line index inside the popup, moved by keys or by the detail scroller and wrapped at both
     * ends.
     */
    private int subSelected;
    private int menuX;
    private int menuY;
    private int itemWidth;
    private int itemHeight;
    private int popupX;
    private int popupY;
    private int popupWidth;
    private int popupHeight;
    /**
     * Cycles 5, 4, 3, 2, 1 across onExit calls and pushes the selected form row's arrows outward
     * by that many pixels.
     */
    private int blinkPhase;
    /**
     * Current tab, 0 to 5, wrapped at both ends.
     */
    private int tabIndex;
    private int labelIndex;
    /**
     * Numeric value of the second search field; it starts at 1 rather than 0 and is reset to 1 on
     * each entry.
     */
    private int labelSubIndex = 1;
    private int subIndex;
    private int extraIndex;
    /**
     * Fifth search field value, shown as a number and sent as the last search argument.
     */
    private int itemCount = 0;
    private MenuItem backCommand;
    private MenuItem nextCommand;
    private MenuItem selectCommand;
    /**
     * Screen painted underneath this one and ticked from onExit; onSwitch sets it.
     */
    public BaseScreen childScreen;
    /**
     * On tab 1, true shows the search form and false shows the results list; confirmSelection
     * clears it.
     */
    private boolean listMode = true;
    /**
     * True while key focus sits on the tab header: keys 4 and 6 then change the tab instead of
     * moving through rows. The header fill color in paint also depends on it.
     */
    private boolean inDetail;
    /**
     * Index into pageItems and the value rows: 0 is the five-field search, 1 is the single-text
     * search.
     */
    private byte mode = 0;
    /**
     * Wrapped description lines for the popup. It is never null, starting as one empty line,
     * because paint and the popup keys read its length.
     */
    private String[] detailLines;
    /**
     * Text for the mode 1 search; when empty, the form shows a placeholder instead.
     */
    public String statusText;
    public boolean showPopup;
    /**
     * Left arrow nudge: set to -5 on a backward tab change and raised by one per onExit call back
     * to 0.
     */
    private int slideX;
    /**
     * Right arrow nudge: set to 5 on a forward tab change and lowered by one per onExit call back
     * to 0.
     */
    private int slideY;
    private Image arrowImage;
    /**
     * One entry per socket slot of the shown item: an icon index, or -1 for an empty slot.
     */
    private byte[] iconBytes;
    /**
     * Shown at the bottom right of the frame; on tab 4 a positive value keeps the primary command
     * active even with an empty list.
     */
    public static long score;
    private static String[] strings16;

    static {
        Static.regClass(129);
        cinitclone();
    }

    /**
     * Fills the static tables from the decoded string table by fixed index ranges: 0 to 5 are tab
     * names, 6 to 11 are form labels, 12 to 30 menu labels, 31 to 35 sub labels and 36 to 39 extra
     * labels. Indexes 40 to 58 are read directly by the instance methods, and score is reset to
     * zero.
     */
    public static void cinitclone() {
        // Fifty-nine slots; decodeStrings writes consecutive entries starting at index 0.
        strings16 = new String[59];
        decodeStrings("", 29471, strings16, 0);
        "".toCharArray()[9] ^= 2234;
        tabItems = new Vector();
        String[] dest = new String[6];
        dest[0] = strings16[0];
        dest[1] = strings16[1];
        dest[2] = strings16[2];
        dest[3] = strings16[3];
        dest[4] = strings16[4];
        dest[5] = strings16[5];
        tabNames = dest;
        // Six slots each, one per tab, matching the six vectors the constructor adds.
        itemOffsets = new short[6];
        rowHeights = new short[6];
        String[][] dest2 = new String[3][];
        String[] dest3 = new String[5];
        dest3[0] = strings16[6];
        dest3[1] = strings16[7];
        dest3[2] = strings16[8];
        dest3[3] = strings16[9];
        dest3[4] = strings16[10];
        dest2[0] = dest3;
        String[] dest4 = new String[1];
        dest4[0] = strings16[11];
        dest2[1] = dest4;
        // Empty row set, so a mode of 2 would draw no form rows.
        dest2[2] = new String[0];
        pageItems = dest2;
        String[] dest5 = new String[19];
        dest5[0] = strings16[12];
        dest5[1] = strings16[13];
        dest5[2] = strings16[14];
        dest5[3] = strings16[15];
        dest5[4] = strings16[16];
        dest5[5] = strings16[17];
        dest5[6] = strings16[18];
        dest5[7] = strings16[19];
        dest5[8] = strings16[20];
        dest5[9] = strings16[21];
        dest5[10] = strings16[22];
        dest5[11] = strings16[23];
        dest5[12] = strings16[24];
        dest5[13] = strings16[25];
        dest5[14] = strings16[26];
        dest5[15] = strings16[27];
        dest5[16] = strings16[28];
        dest5[17] = strings16[29];
        dest5[18] = strings16[30];
        menuLabels = dest5;
        // Nineteen values, one for each menuLabels entry at the same index.
        menuFlags = new byte[]{
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            14,
            15,
            16,
            17,
            18,
            19,
        };
        subLabels = new String[]{
            strings16[31],
            strings16[32],
            strings16[33],
            strings16[34],
            strings16[35],
        };
        String[] dest6 = new String[4];
        dest6[0] = strings16[36];
        dest6[1] = strings16[37];
        dest6[2] = strings16[38];
        dest6[3] = strings16[39];
        extraLabels = dest6;
        score = 0L;
    }

    /**
     * Resets selection, focus and search fields to their starting values and returns to tab 1,
     * without rebuilding layout or commands. It depends on onEnter having created tabScroll and
     * detailScroll, or the reset calls fail on null.
     */
    public final void onEnter2() {
        this.selected = -1;
        this.subSelected = 0;
        this.tabIndex = 1;
        this.listMode = true;
        // Pointer devices start with focus off the header; key devices start on it so keys 4 and 6
        // switch tabs straight away.
        this.inDetail = Game.touchMode ? false : true;
        int reset = 0;
        this.labelIndex = reset;
        this.subIndex = reset;
        this.extraIndex = reset;
        this.labelSubIndex = 1;
        this.showPopup = false;
        String[] dest = new String[1];
        dest[0] = "";
        this.detailLines = dest;
        this.tabScroll.reset();
        this.detailScroll.reset();
        this.updateCommands();
    }

    /**
     * Gives detailLines and statusText non-null values before any paint. backCommand is built once
     * here and reused as tab 2's primary command.
     */
    public TabbedMenuScreen() {
        String[] dest = new String[1];
        dest[0] = "";
        this.detailLines = dest;
        this.statusText = "";
        this.arrowImage = null;
        this.backCommand = new MenuItem("", new MainMenuAction(this));
        // One empty Vector per tab, appended to the static list shared by all instances.
        tabItems.addElement(new Vector());
        tabItems.addElement(new Vector());
        tabItems.addElement(new Vector());
        tabItems.addElement(new Vector());
        tabItems.addElement(new Vector());
        tabItems.addElement(new Vector());
    }

    /**
     * Rebuilds layout and commands before the base class shows the screen.
     */
    public final void onShow() {
        this.onEnter();
        super.onShow();
    }

    /**
     * Keeps the previous screen so paint can draw it underneath and onExit can keep ticking it.
     */
    public final void onSwitch(BaseScreen baseScreen) {
        this.childScreen = baseScreen;
        this.onEnter();
        super.onSwitch(baseScreen);
    }

    /**
     * Sizes the frame to the screen less margins, capped at 320 by 240, and the popup to the
     * screen less margins, capped at 200 by 180, then centers both. Example on a 240 by 320
     * screen: width 234, height 290 capped to 240, menuX 120 - 117 = 3, menuY 160 - 120 - 10 = 30,
     * popup 200 by 180 at (20, 70).
     */
    public final void onEnter() {
        if (Game.touchMode) {
            // Touch mode swaps in a different label for the single mode 1 form row.
            TabbedMenuScreen.pageItems[1][0] = strings16[40];
        }
        // Loaded only once; a failed load leaves it null, so the next entry tries again.
        if (this.arrowImage == null) {
            try {
                this.arrowImage = Image.createImage(strings16[41]);
            }
            catch (Exception exception) {}
        }
        int width = Game.screenWidth - 6;
        int height = Game.screenHeight - 30;
        if (width > 320) {
            width = 320;
        }
        if (height > 240) {
            height = 240;
        }
        this.itemWidth = width;
        this.itemHeight = height;
        this.menuX = Game.screenWidth / 2 - this.itemWidth / 2;
        this.menuY = Game.screenHeight / 2 - this.itemHeight / 2 - 10;
        // Keeps the header clear of the top edge on short screens.
        if (this.menuY < 8) {
            this.menuY = 8;
        }
        this.popupWidth = Game.screenWidth - 40;
        if (this.popupWidth > 200) {
            this.popupWidth = 200;
        }
        this.popupHeight = Game.screenHeight - 80;
        if (this.popupHeight > 180) {
            this.popupHeight = 180;
        }
        this.popupX = Game.screenWidth / 2 - this.popupWidth / 2;
        this.popupY = Game.screenHeight / 2 - this.popupHeight / 2;
        if (this.popupY < 5) {
            this.popupY = 5;
        }
        maxTextWidth = 0;
        int n2 = 0;
        // Measures with font 0, the same font paint uses for the labels.
        while (n2 < TabbedMenuScreen.pageItems[0].length) {
            if (maxTextWidth < BitmapFont.fonts[0].getWidth(TabbedMenuScreen.pageItems[0][n2])) {
                maxTextWidth = (short)BitmapFont.fonts[0].getWidth(TabbedMenuScreen.pageItems[0][n2]);
            }
            ++n2;
        }
        maxTextWidth += 5;
        this.selected = -1;
        this.inDetail = Game.touchMode ? false : true;
        this.showPopup = false;
        int reset = 0;
        this.labelIndex = reset;
        this.subIndex = reset;
        this.extraIndex = reset;
        this.labelSubIndex = 1;
        // On pointer devices the center key gets a blank label, and taps run its action instead.
        this.softKeyCenter = new MenuItem(Game.touchMode ? "" : strings16[42], new RefreshTask7(this));
        this.softKeyRight = new MenuItem(strings16[43], new PauseCommand(this));
        this.nextCommand = new MenuItem(strings16[44], new VectorFlushTask(this));
        this.selectCommand = new MenuItem(strings16[45], new RefreshAction10(this));
        // Fresh scrollers on each entry, so scroll positions never carry over; onEnter2 and
        // handleInput rely on these being non-null.
        this.tabScroll = new ScrollPhysics();
        this.tabScroll.reset();
        this.detailScroll = new ScrollPhysics();
        this.detailScroll.reset();
        this.updateCommands();
        super.onEnter();
        // Touch mode shortens the frame by 10 pixels after the base setup. itemHeight is
        // recomputed from the screen size first on every call, so the cut does not build up.
        if (!Game.touchMode) return;
        this.updateCommands();
        this.itemHeight -= 10;
    }

    /**
     * Adds two extra commands only while focus is off the header, and closes the popup when it
     * does.
     */
    public final void addCommands(Vector vector) {
        if (this.inDetail) return;
        this.showPopup = false;
        vector.addElement(new MenuItem(strings16[46], new ItemAction3(this)));
        vector.addElement(new MenuItem(strings16[47], new ScreenTask(this)));
    }

    /**
     * If the chosen item's title equals the current menu's screenKey, shows a message and stops;
     * otherwise asks for confirmation and passes the item's index to ModelMenuAction.
     */
    public final void onItemChosen(int index, GameItem gameItem) {
        if (gameItem.title.equals(Game.display.currentMenu.screenKey)) {
            Game.showMessage(strings16[48]);
            return;
        }
        Game.showConfirm(strings16[49], new ModelMenuAction(this, index));
    }

    /**
     * Builds popup content for the selected item in the current tab and opens the popup. On key
     * devices it does nothing while focus is on the header, and it does nothing on an empty tab.
     * With no valid selection the popup opens with one empty line.
     */
    public final void refreshItems() {
        Vector vector = (Vector)tabItems.elementAt(this.tabIndex);
        if (this.inDetail && !Game.touchMode) return;
        if (vector.size() == 0) return;
        this.subSelected = 0;
        GameItem gameItem = null;
        // gameItem is assigned only when selected is in range. viewed is set before the request,
        // so item info is requested at most once per item.
        if (this.selected >= 0 && this.selected < vector.size() && !(gameItem = (GameItem)vector.elementAt(this.selected)).viewed) {
            gameItem.viewed = true;
            PacketSender.getInstance().requestItemInfo(gameItem.weight, Game.display.currentMenu.charId);
        }
        String[] dest = new String[1];
        dest[0] = "";
        String[] arrstring = dest;
        if (gameItem != null) {
            // Creates maxLevel empty slots, then fills the first minLevel of them with the gem
            // icon of the first modifier whose lookupType(false) is 3, ignoring later modifiers.
            // Example: maxLevel 4, minLevel 2, key 12 gives slots gemIcons[2], gemIcons[2], -1,
            // -1. It assumes the key is at least 10 and minLevel is at most maxLevel.
            if (gameItem.maxLevel > 0) {
                this.iconBytes = new byte[gameItem.maxLevel];
                int i = 0;
                while (i < gameItem.maxLevel) {
                    this.iconBytes[i] = -1;
                    ++i;
                }
                int slot = 0;
                int modifierIndex = 0;
                while (modifierIndex < gameItem.modifiers.size()) {
                    EquipmentTag equipmentTag = (EquipmentTag)gameItem.modifiers.elementAt(modifierIndex);
                    if (equipmentTag.lookupType(false) == 3) {
                        int count = 0;
                        while (count < gameItem.minLevel) {
                            byte[] arrby = this.iconBytes;
                            int current = slot;
                            slot = (byte)(current + 1);
                            arrby[current] = AssetCache.gemIcons[equipmentTag.getKey() - 10];
                            ++count;
                        }
                        break;
                    }
                    ++modifierIndex;
                }
            }
            // Wraps the description to the popup width minus 10 pixels so the text keeps a margin
            // inside the popup.
            arrstring = BitmapFont.fonts[0].splitString(gameItem.getDescription(false), this.popupWidth - 10);
        }
        String[] arrstring2 = arrstring;
        String[] arrstring3 = new String[1];
        arrstring3[0] = "";
        this.detailLines = arrstring3;
        this.detailLines = arrstring2;
        this.showPopup = true;
    }

    /**
     * Opens an amount dialog for the selected item unless its template flag kind[9] is set or it
     * has a positive expireMinutes, in which case it only shows a message. Two numeric fields are
     * stacked at y 40 and 75; only the first is editable. The dialog is 140 by 100, centered on
     * centerX just above the soft key bar, and AmountRangeCommand receives both fields and the
     * item.
     */
    public final void openItemDialog() {
        Vector vector = (Vector)tabItems.elementAt(this.tabIndex);
        if (this.selected < 0) return;
        if (this.selected >= vector.size()) return;
        GameItem gameItem = (GameItem)vector.elementAt(this.selected);
        if (GameItem.isFlagSet(gameItem.getTemplate().kind[9]) || gameItem.expireMinutes > 0) {
            Game.showMessage(strings16[50]);
            return;
        }
        Dialog dialog = new Dialog(10, 40, 120, BaseScreen.screenKey);
        dialog.setInputMode(3);
        dialog.editable = true;
        dialog.setTitle(strings16[51]);
        // The first field's label becomes the dialog's left soft key.
        DialogScreen.getInstance().softKeyLeft = dialog.label;
        Dialog dialog2 = new Dialog(10, 75, 120, BaseScreen.screenKey);
        dialog2.setInputMode(3);
        dialog2.setTitle(strings16[52]);
        DialogScreen.getInstance().show(Game.centerX - 70, Game.screenHeight - BaseScreen.screenKey - 120, 140, 100, strings16[53], new MenuItem(strings16[46], new AmountRangeCommand(dialog, dialog2, gameItem)));
        // The panel is attached after show and before onSwitch so the switched-to dialog already
        // has its fields.
        DialogScreen.getInstance().subMenu = new DualPanel(dialog, dialog2);
        DialogScreen.getInstance().onSwitch(Game.currentScreen);
    }

    /**
     * Draws a 1-pixel divider that is two pixels wider than the frame's inner width.
     */
    private void drawCursor(Graphics graphics, int n, int n2) {
        graphics.setColor(9605778);
        graphics.fillRect(n, n2, this.itemWidth + 2, 1);
    }

    /**
     * Draws in layers: the screen underneath, the game, the frame, the tab header with arrows, the
     * score, the tab body, the popup, and finally the base screen overlay.
     */
    public final void paint(Graphics graphics) {
        if (this.childScreen != null) {
            this.childScreen.paint(graphics);
        }
        Game.paint(graphics);
        AssetCache.drawFrame(graphics, this.menuX, this.menuY, this.itemWidth, this.itemHeight);
        graphics.setColor(0x797B79);
        // The 102 by 22 box framed around the 100 by 20 fill gives a 1-pixel border; the fill
        // color shows whether focus is on the header.
        graphics.fillRect(Game.centerX - 51, this.menuY + 7, 102, 22);
        graphics.setColor(!this.inDetail ? 0x242424 : 0x7793);
        graphics.fillRect(Game.centerX - 50, this.menuY + 8, 100, 20);
        BitmapFont.fonts[0].drawString(graphics, tabNames[this.tabIndex], Game.screenWidth / 2, this.menuY + 10, 2);
        graphics.drawImage(AssetCache.arrowSprite, Game.centerX - 40 + this.slideX, this.menuY + 17, 3);
        // Transform 2 is the MIDP mirror transform, so the same arrow sprite points the other way
        // on the right side.
        graphics.drawRegion(AssetCache.arrowSprite, 0, 0, 11, 7, 2, Game.centerX + 40 + this.slideY, this.menuY + 17, 3);
        BitmapFont.digitFonts[0].drawString(graphics, new StringBuffer(String.valueOf(score)).append(strings16[54]).toString(), this.menuX + this.itemWidth - 4, this.menuY + this.itemHeight - 12, 1);
        if (this.tabIndex == 1) {
            // Form rows are BaseScreen.screenFlags + 10 pixels apart, starting 40 pixels below the
            // frame top.
            int lineHeight = BaseScreen.screenFlags + 10;
            int top = this.menuY + 40;
            if (this.listMode) {
                this.tabScroll.layout(pageItems[0].length, lineHeight, this.menuX + 6, this.menuY + 40, this.itemWidth, this.itemHeight - 40, true, 0);
                this.tabScroll.paint(graphics, this.menuX + 6, this.menuY + 40, this.itemWidth - 12, this.itemHeight - 55);
                int n3 = 0;
                while (n3 < TabbedMenuScreen.pageItems[this.mode].length) {
                    BitmapFont.fonts[0].drawString(graphics, TabbedMenuScreen.pageItems[this.mode][n3], this.menuX + 6, top + n3 * lineHeight, 0);
                    ++n3;
                }
                // Value rows by mode: mode 0 shows the five current field values, and mode 1 shows
                // statusText or the placeholder at index 55.
                String[][] arrstring = new String[2][];
                String[] arrstring2 = new String[5];
                arrstring2[0] = TabbedMenuScreen.menuLabels[this.labelIndex];
                arrstring2[1] = new StringBuffer(String.valueOf(this.labelSubIndex)).toString();
                arrstring2[2] = TabbedMenuScreen.subLabels[this.subIndex];
                arrstring2[3] = TabbedMenuScreen.extraLabels[this.extraIndex];
                arrstring2[4] = new StringBuffer(String.valueOf(this.itemCount)).toString();
                arrstring[0] = arrstring2;
                String[] arrstring3 = new String[1];
                arrstring3[0] = this.statusText.equals("") ? strings16[55] : this.statusText;
                arrstring[1] = arrstring3;
                String[][] arrstring4 = arrstring;
                // the fourth value row is drawn in the font matching the chosen extra label
                int fontIndex = this.extraIndex;
                // Maps extraIndex 0, 1, 2, 3 to fonts 0, 3, 2, 1.
                if (this.extraIndex == 1) {
                    fontIndex = 3;
                } else if (this.extraIndex == 3) {
                    fontIndex = 1;
                }
                int n4 = 0;
                while (n4 < arrstring4[this.mode].length) {
                    // The value column starts at whichever is further right, 40 pixels left of
                    // center or the end of the labels. Example: menuX 3 and maxTextWidth 60 give
                    // 69, centre 120 - 40 gives 80, so 80 is used. The arrows sit at that x and
                    // 100 pixels to its right, with the value centered 50 pixels in.
                    int n7 = Game.screenWidth / 2 - 40 <= this.menuX + 6 + maxTextWidth ? this.menuX + 6 + maxTextWidth : Game.screenWidth / 2 - 40;
                    String string = arrstring4[this.mode][n4];
                    BitmapFont bitmapFont = BitmapFont.fonts[n4 == 3 ? fontIndex : 0];
                    int rowY = top + n4 * lineHeight;
                    graphics.drawImage(AssetCache.arrowSprite, n7 + 100 + (this.selected == n4 ? this.blinkPhase : 0), rowY + 7, 3);
                    graphics.drawRegion(AssetCache.arrowSprite, 0, 0, 11, 7, 2, n7 - (this.selected == n4 ? this.blinkPhase : 0), rowY + 7, 3);
                    bitmapFont.drawString(graphics, string, n7 + 50, rowY, 2);
                    ++n4;
                }
            } else {
                this.drawItemList(graphics, (Vector)tabItems.elementAt(1), true);
            }
        } else {
            this.drawItemList(graphics, (Vector)tabItems.elementAt(this.tabIndex), false);
        }
        if (this.showPopup) {
            this.drawDetailPopup(graphics);
        }
        super.paint(graphics);
    }

    /**
     * Lays out and draws the GameItem rows of one tab, three text lines plus 10 pixels per row.
     * Only rows inside the scrolled view are drawn, each with highlight, upgrade marker, divider,
     * icon, stat lines and item sprite.
     */
    private void drawItemList(Graphics graphics, Vector vector, boolean historyTab) {
        int n = BaseScreen.screenFlags * 3 + 10;
        this.tabScroll.layout(vector.size(), n, this.menuX + 6, this.menuY + 40, this.itemWidth, this.itemHeight - 40, true, 0);
        this.tabScroll.paint(graphics, this.menuX + 6, this.menuY + 40, this.itemWidth - 12, this.itemHeight - 55);
        int highlighted = 0;
        int n3 = 0;
        while (n3 < vector.size()) {
            GameItem gameItem = (GameItem)vector.elementAt(n3);
            int n4 = this.menuY + 40 + n3 * n;
            // Looked up for every row, even rows that are not drawn; only its height field is
            // used, as the sprite id.
            ItemTemplate2 itemTemplate2 = AssetCache.findFrameByMark(gameItem.itemId);
            // tabScroll.posX acts as the vertical scroll offset here. A row is drawn when its
            // scrolled bottom passes menuY + 30 and its scrolled top is not below the frame
            // bottom.
            if (n4 + n - this.tabScroll.posX >= this.menuY + 30 && n4 - this.tabScroll.posX <= this.menuY + this.itemHeight) {
                if (this.selected == n3) {
                    graphics.setColor(34949);
                    graphics.fillRect(this.menuX - 1, n4 - 5, this.itemWidth - 2, n);
                    highlighted = 1;
                }
                if (gameItem.upgradeLevel > 0) {
                    graphics.drawImage(this.arrowImage, this.menuX + 12, n4 + 20, 0);
                }
                this.drawCursor(graphics, this.menuX, n4 - 5);
                graphics.drawImage(AssetCache.rowIcon, this.menuX + 6, n4, 0);
                String[] arrstring = gameItem.getStatLines();
                int n5 = 0;
                while (n5 < arrstring.length) {
                    // a leading digit selects the font for the line
                    int fontIndex = (byte)(arrstring[n5].charAt(0) - 48);
                    int start = 1;
                    if (!GameState.isDigit(arrstring[n5].charAt(0))) {
                        fontIndex = 0;
                        start = 0;
                    }
                    // Lead digits 5 to 9 are stripped but fall back to font 0, since only fonts 0
                    // to 4 are used.
                    BitmapFont.fonts[fontIndex >= 5 ? 0 : fontIndex].drawString(graphics, arrstring[n5].substring(start), 30 + this.menuX, n4 + n5 * BaseScreen.screenFlags + 2, 0);
                    ++n5;
                }
                SpriteManager.drawSprite(graphics, itemTemplate2.height, 16 + this.menuX, n4 + 8);
            }
            ++n3;
        }
        // Closing divider below the last row, so the list is framed even when it is empty.
        this.drawCursor(graphics, this.menuX, this.menuY + 40 + vector.size() * n - 5);
        if (highlighted != 0 && (this.selected == 0 || this.selected == 1)) {
            Game.paint(graphics);
            vector.elementAt(this.selected);
        }
    }

    /**
     * Draws a 1-pixel border and the popup fill, then the wrapped lines at BaseScreen.screenFlags
     * + 2 spacing. n adds the height of the icon row so every line from the second on moves down.
     */
    private void drawDetailPopup(Graphics graphics) {
        Game.paint(graphics);
        graphics.setColor(0xFFF640);
        graphics.fillRect(this.popupX - 1, this.popupY - 1, this.popupWidth + 2, this.popupHeight + 2);
        graphics.setColor(25695);
        graphics.fillRect(this.popupX, this.popupY, this.popupWidth, this.popupHeight);
        this.detailScroll.layout(this.detailLines.length, BaseScreen.screenFlags + 2, this.popupX, this.popupY, this.popupWidth, this.popupHeight, true, 0);
        this.detailScroll.paint(graphics, this.popupX, this.popupY, this.popupWidth, this.popupHeight);
        int n = 0;
        int n2 = 0;
        while (n2 < this.detailLines.length) {
            // the icon row is inserted below the first line
            if (n2 == 1 && this.iconBytes != null && this.iconBytes.length > 0) {
                int n3 = 0;
                while (n3 < this.iconBytes.length) {
                    // Slots are 20 pixels apart, and the row adds 18 pixels to n for the lines
                    // that follow.
                    graphics.drawImage(AssetCache.slotImage, this.popupX + 12 + n3 * 20, this.popupY + 12 + n, 3);
                    if (this.iconBytes[n3] != -1) {
                        AssetCache.drawIcon(graphics, this.iconBytes[n3], this.popupX + 12 + n3 * 20, this.popupY + 12 + n);
                    }
                    ++n3;
                }
                n += 18;
            }
            // Empty lines draw nothing but keep their spacing, and the charAt(0) read below needs
            // a non-empty line.
            if (!this.detailLines[n2].equals("")) {
                int fontIndex = (byte)(this.detailLines[n2].charAt(0) - 48);
                int start = 1;
                if (!GameState.isDigit(this.detailLines[n2].charAt(0))) {
                    fontIndex = 0;
                    start = 0;
                }
                BitmapFont.fonts[fontIndex >= 5 ? 0 : fontIndex].drawString(graphics, this.detailLines[n2].substring(start), this.popupX + 4, this.popupY + 4 + n2 * (BaseScreen.screenFlags + 2) + n, 0);
            }
            ++n2;
        }
    }

    /**
     * Ticks the screen underneath, advances blinkPhase and the arrow nudges, and when no loaded
     * overlay or HUD is showing, passes pointer state to the popup scroller or the list scroller.
     * blinkPhase example: 1 becomes 0, which is then reset to 5.
     */
    public final void onExit() {
        if (this.childScreen != null) {
            this.childScreen.onExit();
        }
        if (this.blinkPhase > 0) {
            --this.blinkPhase;
        }
        if (this.blinkPhase <= 0) {
            this.blinkPhase = 5;
        }
        if (this.slideX < 0) {
            ++this.slideX;
        }
        if (this.slideY > 0) {
            --this.slideY;
        }
        if (Game.loaded == null && !Game.hud.visible) {
            if (this.showPopup) {
                ListCursor listCursor = this.detailScroll.getCursor();
                if (listCursor.pressed || listCursor.dragged) {
                    this.subSelected = listCursor.index;
                }
                this.detailScroll.update();
            } else {
                ListCursor listCursor = this.tabScroll.getCursor();
                if (listCursor.pressed || listCursor.dragged) {
                    this.selected = listCursor.index;
                }
                // A tap inside the list area runs the center soft key action when the cursor is on
                // a row. Clearing pointerPressed consumes the press so handleInput does not treat
                // it again.
                if (Game.isPointerIn(this.menuX, this.menuY + 30, this.itemWidth, this.itemHeight - 30) && Game.pointerPressed) {
                    Game.pointerPressed = false;
                    if (listCursor.index != -1 && this.softKeyCenter != null) {
                        this.softKeyCenter.subMenu.execute();
                    }
                }
                this.tabScroll.update();
            }
        }
        super.onExit();
    }

    /**
     * Keys first: with focus on the header, keys 4 and 6 step the tab and key 8 enters the list.
     * Otherwise keys 2 and 8 move through the form, the list or the popup lines. Then, with no
     * overlay or popup, pointer taps pick form rows or switch tabs.
     */
    public final void handleInput() {
        if (this.inDetail) {
            if (Game.keyPressed[4]) {
                Game.keyPressed[4] = false;
                // Wraps backward: tab 0 goes to tab 5.
                this.tabIndex -= 1;
                if (this.tabIndex < 0) {
                    this.tabIndex = tabNames.length - 1;
                }
                this.slideX = -5;
                this.tabScroll.reset();
                this.selected = -1;
                this.updateCommands();
            } else if (Game.keyPressed[6]) {
                Game.keyPressed[6] = false;
                this.tabIndex += 1;
                if (this.tabIndex > tabNames.length - 1) {
                    this.tabIndex = 0;
                }
                this.slideY = 5;
                this.tabScroll.reset();
                this.selected = -1;
                this.updateCommands();
            }
            // Enters the list at its first row and moves focus off the header.
            if (Game.keyPressed[8]) {
                Game.keyPressed[8] = false;
                this.selected = 0;
                this.inDetail = false;
                this.updateCommands();
            }
        } else {
            Vector vector = (Vector)tabItems.elementAt(this.tabIndex);
            int n = vector.size();
            // On the search form, key 2 from the first row returns focus to the header, and key 8
            // wraps from the last row of the current mode back to 0.
            if (this.listMode && this.tabIndex == 1) {
                if (Game.keyPressed[2]) {
                    Game.keyPressed[2] = false;
                    this.selected -= 1;
                    if (this.selected <= -1) {
                        this.selected = -1;
                        this.inDetail = true;
                        this.updateCommands();
                    }
                    this.tabScroll.scrollTo(this.selected * this.tabScroll.rowHeight);
                } else if (Game.keyPressed[8]) {
                    Game.keyPressed[8] = false;
                    this.selected += 1;
                    if (this.selected > TabbedMenuScreen.pageItems[this.mode].length - 1) {
                        this.selected = 0;
                    }
                    this.tabScroll.scrollTo(this.selected * this.tabScroll.rowHeight);
                }
            } else if (!this.inDetail) {
                if (Game.keyPressed[2]) {
                    Game.keyPressed[2] = false;
                    // While the popup is open, keys 2 and 8 scroll its lines and wrap at both ends
                    // instead of moving the list.
                    if (this.showPopup) {
                        this.subSelected -= 1;
                        if (this.subSelected < 0) {
                            this.subSelected = this.detailLines.length - 1;
                        }
                        this.detailScroll.scrollTo(this.subSelected * this.detailScroll.rowHeight);
                    } else {
                        this.selected -= 1;
                        // Moving up past the first row hands focus back to the header.
                        if (this.selected <= -1) {
                            this.selected = -1;
                            this.inDetail = true;
                        }
                        this.updateCommands();
                        this.tabScroll.scrollTo(this.selected * this.tabScroll.rowHeight);
                    }
                } else if (Game.keyPressed[8]) {
                    Game.keyPressed[8] = false;
                    if (this.showPopup) {
                        this.subSelected += 1;
                        if (this.subSelected > this.detailLines.length - 1) {
                            this.subSelected = 0;
                        }
                        this.detailScroll.scrollTo(this.subSelected * this.detailScroll.rowHeight);
                    } else {
                        this.selected += 1;
                        // On an empty tab, n is 0 and selected ends at 0; canOpenItem and
                        // refreshItems check the list size before using it.
                        if (this.selected > n - 1) {
                            this.selected = 0;
                        }
                        this.updateCommands();
                        this.tabScroll.scrollTo(this.selected * this.tabScroll.rowHeight);
                    }
                }
            }
        }
        super.handleInput();
        if (Game.loaded == null && !Game.hud.visible && !this.showPopup) {
            switch (this.tabIndex) {
                case 0: {
                    // A tap in the value column picks a row from its height. Example: with
                    // screenFlags 12 the rows are 22 pixels tall, so a tap 50 pixels below menuY +
                    // 30 gives row 2, which is then run through the center soft key. Rows 0 to 3
                    // are accepted.
                    if (Game.pointerPressed && Game.isPointerIn(Game.screenWidth / 2 - 40 <= this.menuX + 6 + maxTextWidth ? this.menuX + 6 + maxTextWidth : Game.screenWidth / 2 - 40, this.menuY + 30, 100, 4 * (BaseScreen.screenFlags + 10))) {
                        int n2 = (Game.touchY - (this.menuY + 30)) / (BaseScreen.screenFlags + 10);
                        Game.pointerPressed = false;
                        this.updateCommands();
                        if (n2 >= 0 && n2 <= 3) {
                            this.selected = n2;
                            if (this.softKeyCenter != null) {
                                this.softKeyCenter.subMenu.execute();
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
            // Any press still unconsumed takes focus off the header. A tap in the top 25 pixels of
            // the frame goes back a tab if it lands left of center and forward a tab if right.
            if (Game.pointerPressed) {
                this.inDetail = false;
                Game.pointerPressed = false;
                if (Game.touchY >= this.menuY && Game.touchY <= this.menuY + 25) {
                    if (Game.touchX > this.menuX && Game.touchX < Game.screenWidth / 2) {
                        this.tabIndex -= 1;
                        if (this.tabIndex < 0) {
                            this.tabIndex = tabNames.length - 1;
                        }
                        this.slideX = -5;
                        this.tabScroll.reset();
                        this.selected = -1;
                        this.updateCommands();
                    } else if (Game.touchX < Game.screenWidth / 2 + this.itemWidth / 2 && Game.touchX > Game.screenWidth / 2) {
                        this.tabIndex += 1;
                        if (this.tabIndex > tabNames.length - 1) {
                            this.tabIndex = 0;
                        }
                        this.slideY = 5;
                        this.tabScroll.reset();
                        this.selected = -1;
                        this.updateCommands();
                    }
                }
                // After a tap, a non-empty tab with no selection selects its first row.
                if (((Vector)tabItems.elementAt(this.tabIndex)).size() > 0 && this.selected == -1) {
                    this.selected = 0;
                }
                this.updateCommands();
            }
        }
    }

    /**
     * Switches tab 1 to its results list with no selection, then sends the search. Mode 0 sends
     * the five field values, with the first mapped through menuFlags and subIndex shifted by one;
     * mode 1 sends statusText; other modes send nothing.
     */
    public final void confirmSelection() {
        this.listMode = false;
        this.selected = -1;
        if (this.mode == 0) {
            PacketSender.getInstance().searchItems(this.labelSubIndex, TabbedMenuScreen.menuFlags[this.labelIndex], this.extraIndex, this.subIndex + 1, this.itemCount);
            return;
        }
        if (this.mode != 1) return;
        PacketSender.getInstance().searchByName(this.statusText);
    }

    /**
     * Acts on the selected row; it does nothing while the dialog screen is active. On the tab 1
     * form, each mode 0 row opens its own picker and the mode 1 row opens a text editor. On lists,
     * touch devices get the select command in the HUD and key devices open the popup directly.
     */
    public final void openSelected() {
        if (Game.activeDialog == DialogScreen.getInstance()) {
            return;
        }
        if (this.tabIndex == 1) {
            if (!this.listMode) {
                if (Game.touchMode) {
                    Vector vector = new Vector();
                    vector.addElement(this.selectCommand);
                    Game.hud.show(vector, 2);
                    return;
                }
                this.refreshItems();
                return;
            }
            Vector vector = new Vector();
            if (this.mode == 0) {
                switch (this.selected) {
                    case 0: {
                        int n = 0;
                        while (n < menuLabels.length) {
                            vector.addElement(new MenuItem(menuLabels[n], new ShowMenuCommand(this)));
                            ++n;
                        }
                        Game.hud.show(vector, 2);
                        return;
                    }
                    case 1: {
                        // Opens numeric entry with arguments 3 and 3; setting Game.loaded marks an
                        // overlay as active, which blocks list pointer handling in onExit and
                        // handleInput.
                        Game.debugMode.open(strings16[56], new NumberEntryAction(this), 3, 3, true);
                        Game.loaded = Game.debugMode;
                        return;
                    }
                    case 2: {
                        int n = 0;
                        while (n < subLabels.length) {
                            vector.addElement(new MenuItem(subLabels[n], new RefreshAction15(this)));
                            ++n;
                        }
                        Game.hud.show(vector, 2);
                        return;
                    }
                    case 3: {
                        int n = 0;
                        while (n < extraLabels.length) {
                            vector.addElement(new MenuItem(extraLabels[n], new ExtraLabelAction(this)));
                            ++n;
                        }
                        Game.hud.show(vector, 2);
                        return;
                    }
                    case 4: {
                        int n = 0;
                        // Sixteen choices, the prefix at index 57 followed by 0 to 15.
                        while (n < 16) {
                            vector.addElement(new MenuItem(new StringBuffer(strings16[57]).append(n).toString(), new MenuActionHandler(this)));
                            ++n;
                        }
                        Game.hud.show(vector, 2);
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            if (this.mode != 1) return;
            if (this.selected <= -1) return;
            Game.debugMode.open(strings16[55], new TextEditor(this), 0, 25, true);
            Game.loaded = Game.debugMode;
            return;
        }
        if (Game.touchMode) {
            Vector vector = new Vector();
            vector.addElement(this.selectCommand);
            Game.hud.show(vector, 2);
            return;
        }
        this.refreshItems();
    }

    /**
     * Replaces tab 3's vector with the result of GameItem.findUnlocked(); updateCommands calls it
     * each time tab 3 is current.
     */
    public static void refreshHistory() {
        tabItems.setElementAt(GameItem.findUnlocked(), 3);
    }

    /**
     * True only when, on tab 0 or on tab 1's results list, focus is off the header, the selection
     * is a valid index into a non-empty list, and that item's upgradeLevel is positive.
     */
    public final boolean canOpenItem() {
        if (this.tabIndex == 0) {
            if (((Vector)tabItems.elementAt(this.tabIndex)).size() > 0 && !this.inDetail && this.selected < ((Vector)tabItems.elementAt(this.tabIndex)).size()) {
                if (this.selected < 0) {
                    return false;
                }
                GameItem gameItem = (GameItem)((Vector)tabItems.elementAt(this.tabIndex)).elementAt(this.selected);
                if (gameItem.upgradeLevel > 0) {
                    return true;
                }
            }
        } else if (this.tabIndex == 1 && !this.listMode && ((Vector)tabItems.elementAt(this.tabIndex)).size() > 0 && !this.inDetail
                && this.selected < ((Vector)tabItems.elementAt(this.tabIndex)).size()) {
            if (this.selected < 0) {
                return false;
            }
            GameItem gameItem = (GameItem)((Vector)tabItems.elementAt(this.tabIndex)).elementAt(this.selected);
            if (gameItem.upgradeLevel > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the primary soft key for the current tab. On tab 0 an openable item comes first, then
     * header focus with a blank command, then a non-empty list; an empty tab 0 keeps whatever
     * command was set before. Tab 3's items are refreshed on each call.
     */
    public final void updateCommands() {
        if (this.tabIndex == 3) {
            TabbedMenuScreen.refreshHistory();
        }
        if (this.tabIndex == 0) {
            if (this.canOpenItem()) {
                this.primaryCommand = new MenuItem(strings16[44], new UpgradeItemCommand(this));
                return;
            }
            if (this.inDetail) {
                this.primaryCommand = new MenuItem("", new DetailModeCommand(this));
                return;
            }
            if (!(((Vector)tabItems.elementAt(this.tabIndex)).size() > 0)) return;
            this.primaryCommand = new MenuItem(strings16[58], new ItemListCommand(this));
            return;
        }
        if (this.tabIndex == 1) {
            this.primaryCommand = new MenuItem(strings16[44], new HistoryCommand(this));
            return;
        }
        if (this.tabIndex == 2) {
            this.primaryCommand = this.backCommand;
            return;
        }
        if (this.tabIndex == 3) {
            this.primaryCommand = this.nextCommand;
            return;
        }
        if (this.tabIndex == 4) {
            Vector vector = (Vector)tabItems.elementAt(this.tabIndex);
            // Tab 4 gets a blank command only when both its list is empty and score is not
            // positive.
            if (vector.size() <= 0 && score <= 0L) {
                this.primaryCommand = new MenuItem("", new NoopTask(this));
                return;
            }
            this.primaryCommand = new MenuItem(strings16[44], new OptionsMenuAction(this, vector));
            return;
        }
        if (this.tabIndex != 5) return;
        // Tab 5 gets a blank command when its list is empty or focus is on the header.
        if (((Vector)tabItems.elementAt(this.tabIndex)).size() == 0 || this.inDetail) {
            this.primaryCommand = new MenuItem("", new EmptyTabCommand(this));
            return;
        }
        this.primaryCommand = new MenuItem(strings16[44], new TabActionCommand(this));
    }

    /**
     * Rebuilds popup content only while the popup is open, so a closed popup is never reopened by
     * it.
     */
    public final void refreshIfVisible() {
        if (this.showPopup) {
            this.refreshItems();
        }
    }

    /**
     * Static accessors that expose private fields to code outside the class, one field each.
     */
    public static int getTabIndex(TabbedMenuScreen tabbedMenuScreen) {
        return tabbedMenuScreen.tabIndex;
    }

    public static void setLabelIndex(TabbedMenuScreen tabbedMenuScreen, int n) {
        tabbedMenuScreen.labelIndex = n;
    }

    public static void setLabelSubIndex(TabbedMenuScreen tabbedMenuScreen, int n) {
        tabbedMenuScreen.labelSubIndex = n;
    }

    public static int getLabelSubIndex(TabbedMenuScreen tabbedMenuScreen) {
        return tabbedMenuScreen.labelSubIndex;
    }

    public static void setSubIndex(TabbedMenuScreen tabbedMenuScreen, int n) {
        tabbedMenuScreen.subIndex = n;
    }

    public static void setExtraIndex(TabbedMenuScreen tabbedMenuScreen, int n) {
        tabbedMenuScreen.extraIndex = n;
    }

    public static void setItemCount(TabbedMenuScreen tabbedMenuScreen, int n) {
        tabbedMenuScreen.itemCount = n;
    }

    public static boolean isInDetail(TabbedMenuScreen tabbedMenuScreen) {
        return tabbedMenuScreen.inDetail;
    }

    public static boolean isListMode(TabbedMenuScreen tabbedMenuScreen) {
        return tabbedMenuScreen.listMode;
    }

    public static byte getMode(TabbedMenuScreen tabbedMenuScreen) {
        return tabbedMenuScreen.mode;
    }

    public static void setMode(TabbedMenuScreen tabbedMenuScreen, byte by) {
        tabbedMenuScreen.mode = by;
    }

    public static void setListMode(TabbedMenuScreen tabbedMenuScreen, boolean bl) {
        tabbedMenuScreen.listMode = false;
    }

    /**
     * Returns n unchanged for 1 to 5 and 0 for any other value, negatives included.
     */
    private static int mapLabelIndex(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // XOR-decodes a packed table of length-prefixed strings into target, starting at offset
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] arrc = encoded.toCharArray();
        int n3 = 0;
        while (n3 < arrc.length) {
            int n4;
            // Each character is XORed with key XOR one of seven constants, chosen by its position
            // mod 7, so the constants repeat every seven characters.
            switch (n3 % 7) {
                case 0: {
                    n4 = 11216;
                    break;
                }
                case 1: {
                    n4 = 53891;
                    break;
                }
                case 2: {
                    n4 = 54521;
                    break;
                }
                case 3: {
                    n4 = 56448;
                    break;
                }
                case 4: {
                    n4 = 32738;
                    break;
                }
                case 5: {
                    n4 = 12333;
                    break;
                }
                default: {
                    n4 = 33602;
                }
            }
            arrc[n3] = (char)(arrc[n3] ^ (key ^ n4));
            ++n3;
        }
        int n5 = 0;
        int n6 = offset;
        // Each entry is one character giving its length followed by that many characters; entries
        // fill target from offset onward, one slot per entry.
        while (n5 < arrc.length) {
            char c = arrc[n5++];
            target[n6] = new String(arrc, n5, c).intern();
            n5 += c;
            ++n6;
        }
    }

    /**
     * Has no body; calling it has no effect.
     */
    public static void clears() {
    }
}
