/*
 * Runs a single shared selection screen where the player picks records from a group row and an
 * item from an item row into slot boxes. setMode lays out the boxes for a mode byte and calls
 * clearSelection, which calls rebuildLists to fill the static groups and items vectors from
 * GameCanvas.ownedItems, GameCanvas.shopItems and ItemInfo2 lists, then re-points the chosen
 * entries at the fresh records. Each frame onExit eases the boxes and drives the three
 * ListScrollers, update handles keys for focus and row movement, and paint draws the parent
 * screen, both rows, the boxes and the description panel. The chosen entries, default slot ids and
 * string table are static, so they persist across rebuilds, and the static initializer fills the
 * strings the constructor reads.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// Selection screen with two scrolling rows: `items` (ItemInfo2 entries) and `groups` (owned and shop
// ItemRecords filtered by the current mode), a description panel for the focused entry, and blinking
// slot boxes that show the chosen entries. The `mode` byte picks the record filter and the slot layout.
public final class MapScreen extends BaseScreen {

    /**
     * Created lazily by getInstance; every caller works on this one object, so selection and
     * scroll state persist between openings.
     */
    private static MapScreen instance;

    /**
     * Frame rectangle set by the constructor: width clamped to 176 (300 on wide touch layouts),
     * height to 220, centred with at least a 5 pixel margin.
     */
    private static int viewWidth;
    private static int viewHeight;
    private static int viewX;
    private static int viewY;

    // Records listed in the group row.
    public static Vector groups;
    /**
     * Scrolls the item row; paint reconfigures it every frame before drawing.
     */
    private ListScroller itemScroller = new ListScroller();
    // ListScroller for the description panel.
    public ListScroller detailScroller = new ListScroller();
    /**
     * Scrolls the group row; configured with a step of cellSize + 2, while its cells are drawn
     * cellSize apart.
     */
    private ListScroller groupScroller = new ListScroller();

    // description panel rectangle
    private int boxX;
    private int boxY;
    private int boxWidth;
    private int boxHeight;
    /**
     * Width of one cell in both rows; cell i starts at viewX + cellSize * i, and key scrolling
     * moves by the same amount.
     */
    private int cellSize = 28;

    /**
     * Index into items of the focused item; key movement wraps it, and on an empty row it becomes
     * -1, which selectCurrent rejects.
     */
    public int selectedIndex;
    /**
     * Last index picked through the touch scroller; -1 on touch layouts means no pick, and onExit
     * copies it back only when it is not -1.
     */
    private int savedIndex;
    /**
     * Vertical offset of the item row inside the frame, viewHeight - 54; the group row is drawn 28
     * pixels above it.
     */
    private int titleOffset;

    /**
     * Index into groups of the focused record; wraps like selectedIndex.
     */
    public int selectedGroup;
    private int savedGroup;

    /**
     * Screen drawn and ticked before this one, set by switchTo; null skips both.
     */
    public BaseScreen parent;
    /**
     * Wrapped description text; a line may begin with a digit that drawItemText reads as a font
     * variant code.
     */
    public String[] lines;
    public String title;
    /**
     * True while the description panel is open; it switches update to scrolling the text and
     * onExit to driving only detailScroller.
     */
    public boolean active;

    // mode: selects the record filter and the slot layout
    public byte mode;

    // softkey buttons
    private MenuItem leftButton;
    private MenuItem rightButton;
    public MenuItem actionButton;
    public MenuItem selectButton;
    public MenuItem closeButton;

    // Blink timer for the slot boxes.
    private int animTimer;
    public static ItemInfo2 heldItem;         // chosen item entry
    public static ItemRecord selectedEntry;   // first chosen record
    public static ItemRecord secondEntry;     // second chosen record
    public static ItemRecord thirdEntry;      // third chosen record
    /**
     * Top-left corners of the 22 by 22 slot boxes; the array length (2, 3 or 4) is set by setMode
     * for the mode.
     */
    private int[] cursorXs;
    private int[] cursorYs;
    /**
     * X positions that onExit eases boxes 0 and 1 toward; other entries are never eased.
     */
    private int[] cursorTargets;

    /**
     * Set by updateHint, cleared by setMode.
     */
    public boolean dirty;
    public boolean showHint;

    /**
     * Centre x of the hint label; setMode sets it for every mode except 0.
     */
    private int cursorX;
    public String hint;

    public byte tab;       // focused row (0 = group row, 1 = item row)
    /**
     * Frame countdown cleared in onExit; the touch scrollers only accept picks while it is zero.
     */
    public byte cooldown;

    /**
     * Wraps over the slot count when tab is neither 0 nor 1.
     */
    private int scrollIndex;

    public static Vector items;
    /**
     * In the category-0 branch of rebuildLists these flags decide where an empty slot's default id
     * is looked for: the owned list when false, the shop list when true.
     */
    public static boolean firstSelectedDone;
    public static boolean thirdSelectedDone;
    public static boolean secondSelectedDone;
    public static boolean typeFlagE;
    public static short firstSlotId;    // default id for selectedEntry
    public static short thirdSlotId;    // default id for thirdEntry
    public static short secondSlotId;   // default id for secondEntry
    public static short heldItemId;     // id of the entry to pick as heldItem
    /**
     * Set by cinitclone to 0, 1 and 4; minKind and maxKind bound ItemInfo2.listByKinds in modes 0
     * and 4, and minKind is passed to listTierByKind in mode 2.
     */
    private static byte defaultKind;
    private static byte minKind;
    private static byte maxKind;
    /**
     * Eight entries filled by cinitclone through decodeStrings95; the constructor, setMode and
     * selectCurrent read them by fixed index, so they must be filled before any of those run.
     */
    private static String[] strings;

    /**
     * Returns the same object on every call after the first, so its fields keep their values
     * between openings.
     */
    public static MapScreen getInstance() {
        if (instance == null) {
            instance = new MapScreen();
        }
        return instance;
    }

    // Resets the scrollers, selection and focus, and rebuilds the current mode.
    public final void resetState() {
        itemScroller.reset();
        groupScroller.reset();
        detailScroller.reset();
        // A fresh empty vector is installed before setMode, whose rebuild fills it.
        groups = new Vector();
        selectedIndex = 0;
        selectedGroup = 0;
        showHint = false;
        // Passes false so setMode leaves focus and the panel alone; focus is set explicitly below.
        setMode(mode, false);
        tab = 0;
        savedIndex = 0;
        savedGroup = 0;
        // On touch layouts -1 means no row focused and no remembered pick; with tab -1 either of
        // keys 2 or 8 in update first brings it to 0.
        if (Game.combo) {
            tab = -1;
            savedIndex = -1;
            savedGroup = -1;
        }
        savedGroup = 0;
        if (Game.combo) {
            savedGroup = -1;
        }
    }

    // Reconfigures the slot boxes for a new mode: mode 0 gets two boxes, mode 1 four, mode 4 three
    // and any other mode two. With reset the focus and the description panel are reset as well.
    public final void setMode(byte mode, boolean reset) {
        // Top-left of an 88 by 70 area centred in the view; e.g. viewX 5 and viewWidth 176 give
        // baseX = 5 + 88 - 44 = 49. Touch layouts use a quarter of the width so the boxes sit in
        // the left half beside the right-hand panel.
        int baseX = viewX + viewWidth / 2 - 44;
        int baseY = viewY + viewHeight / 2 - 35;
        if (Game.combo) {
            baseX = viewX + viewWidth / 4 - 44;
        }
        if (mode == 0) {
            cursorXs = new int[2];
            cursorTargets = new int[2];
            cursorYs = new int[2];
            // Mode 0 puts two boxes side by side on one line, 66 pixels apart; with baseX 49 they
            // start at 49 and 115.
            cursorXs[0] = baseX;
            cursorXs[1] = baseX + 44 + 22;
            cursorYs[0] = baseY;
            cursorYs[1] = baseY;
            cursorTargets[0] = cursorXs[0];
            cursorTargets[1] = cursorXs[1];
        } else if (mode == 1) {
            // Mode 1 puts box 0 on top at baseX + 33 and boxes 1 to 3 on a lower line at baseX -
            // 22, baseX + 33 and baseX + 88; box 0 and box 2 share one column.
            selectButton.label = strings[0];
            cursorXs = new int[4];
            cursorTargets = new int[4];
            cursorYs = new int[4];
            cursorXs[1] = baseX - 22;
            cursorXs[2] = baseX + 44 - 11;
            cursorXs[3] = baseX + 44 + 22 + 22;
            cursorXs[0] = baseX + 44 - 11;
            cursorYs[1] = baseY + 11;
            cursorYs[2] = baseY + 11;
            cursorYs[3] = baseY + 11;
            cursorYs[0] = baseY - 18;
            cursorTargets[0] = cursorXs[0];
            cursorTargets[1] = cursorXs[1];
            cursorTargets[2] = cursorXs[2];
            cursorTargets[3] = cursorXs[3];
            // Centre of the hint label, one pixel left of the middle of the 88 pixel area.
            cursorX = baseX + 44 - 1;
        } else if (mode == 4) {
            selectButton.label = strings[0];
            cursorXs = new int[3];
            cursorTargets = new int[3];
            cursorYs = new int[3];
            cursorXs[1] = baseX + 44 + 20;
            cursorXs[0] = baseX + 44 - 11;
            cursorXs[2] = baseX + 44 - 42;
            cursorYs[1] = baseY + 22;
            cursorYs[0] = baseY - 11;
            cursorYs[2] = baseY + 22;
            cursorTargets[0] = cursorXs[0];
            cursorTargets[1] = cursorXs[1];
            cursorTargets[2] = cursorXs[1];
            cursorX = baseX + 44 - 1;
        } else {
            // Other modes stack two boxes in one column at baseX + 33, box 0 at baseY - 18 and box
            // 1 at baseY + 11.
            selectButton.label = strings[1];
            cursorXs = new int[2];
            cursorTargets = new int[2];
            cursorYs = new int[2];
            cursorXs[1] = baseX + 44 - 11;
            cursorXs[0] = baseX + 44 - 11;
            cursorYs[1] = baseY + 11;
            cursorYs[0] = baseY - 18;
            cursorTargets[0] = cursorXs[0];
            cursorTargets[1] = cursorXs[1];
            cursorX = baseX + 44 - 1;
        }
        new StringBuffer(String.valueOf(strings[2])).append(mode).toString();
        // A zero timer lets onExit start easing at once and makes drawCursors fill the box
        // interiors.
        animTimer = 0;
        // With reset the focus returns to the group row (or to none on touch layouts) and the
        // panel is closed; both paths put selectButton in the centre softkey.
        if (reset) {
            tab = 0;
            if (Game.combo) {
                tab = -1;
            }
            centerItem = selectButton;
            active = false;
            detailScroller.reset();
            dirty = false;
        } else {
            dirty = false;
            centerItem = selectButton;
        }
        // Stored before clearSelection because rebuildLists filters by this.mode, not by the
        // parameter.
        this.mode = mode;
        clearSelection();
        rebuildLists(true, false);
    }

    // Computes the view rectangle from the screen size and creates the five softkey buttons.
    public MapScreen() {
        // One empty line so drawItemText has a valid array before anything is selected; empty
        // lines are skipped when drawing.
        lines = new String[] {""};
        title = strings[3];
        hint = strings[4];
        // Leaves 10 pixels of margin; e.g. a 240 by 320 screen with frameCount 20 gives 230 by
        // 290, clamped to 176 by 220, so viewX = 120 - 88 = 32 and viewY = 300 / 2 - 110 = 40.
        viewWidth = Game.screenWidth - 10;
        viewHeight = Game.screenHeight - BaseScreen.frameCount - 10;
        if (viewWidth > 176) {
            viewWidth = 176;
        }
        if (viewHeight > 220) {
            viewHeight = 220;
        }
        // Wide touch screens get a 300 pixel frame, which drawItemText treats as the side-by-side
        // layout.
        if (Game.screenWidth >= 320 && Game.combo) {
            viewWidth = 300;
        }
        viewX = Game.screenWidth / 2 - viewWidth / 2;
        // Assigns viewY and clamps it in one step so the frame never starts within 5 pixels of the
        // top.
        if ((viewY = (Game.screenHeight - BaseScreen.frameCount) / 2 - viewHeight / 2) < 5) {
            viewY = 5;
        }
        if (viewX < 5) {
            viewX = 5;
        }
        boxWidth = viewWidth;
        // In the wide touch layout the panel is fixed in the right half of the frame from 55
        // pixels down; elsewhere only boxWidth is set here and selectCurrent sizes the rest each
        // time the panel opens.
        if (Game.combo && viewWidth == 300) {
            boxX = viewX + viewWidth / 2;
            boxY = viewY + 55;
            boxWidth = viewWidth / 2 - 8;
            boxHeight = viewHeight - 54;
        }
        titleOffset = viewHeight - 54;
        // Each handler receives this screen, so button actions act on its state.
        leftButton = new MenuItem(strings[5], new StateResumer(this));
        boolean comboEnabled = Game.combo;
        actionButton = new MenuItem("", new MainMenuAction(this));
        selectButton = new MenuItem(strings[0], new ConnectAction2(this));
        closeButton = new MenuItem(strings[6], new ToggleAction(this));
        rightButton = new MenuItem("", new IdleAction(this));
        // Initial softkeys; selectCurrent swaps the right one to rightButton on non-touch layouts.
        leftItem = leftButton;
        rightItem = actionButton;
        savedIndex = 0;
        // Touch layouts start with no focused row and no remembered pick.
        if (Game.combo) {
            savedIndex = -1;
            tab = -1;
            savedGroup = -1;
        }
        savedGroup = 0;
        if (Game.combo) {
            savedGroup = -1;
        }
    }

    // Moves the targets of the first two slot boxes to one spot and restarts the blink timer.
    public final void updateHint() {
        // Same base x as setMode, so the shared target lands on the box-0 column used by modes 1
        // and 4; e.g. baseX 49 gives a target of 82.
        int x = viewX + viewWidth / 2 - 44;
        if (Game.combo) {
            x = viewX + viewWidth / 4 - 44;
        }
        // Both names refer to the same array, so boxes 0 and 1 get the same target.
        int[] targets = this.cursorTargets;
        int[] targetsAlias = this.cursorTargets;
        int newX = x + 44 - 11;
        targetsAlias[1] = newX;
        targets[0] = newX;
        // onExit only eases while the timer is zero, so the boxes blink for 10 frames before
        // sliding to the target.
        animTimer = 10;
        dirty = true;
    }

    // Opens the description panel for the focused entry: the item under the cursor on the item row,
    // or the record's name and description on the group row. Sizes the panel to the wrapped text.
    public final void selectCurrent() {
        if (tab == 1) {
            // The item row needs a non-empty Actor2.itemList and an index inside items; otherwise
            // the panel stays closed.
            if (Actor2.itemList.size() == 0) {
                return;
            }
            if (selectedIndex < 0 || selectedIndex > items.size() - 1) {
                return;
            }
            ItemInfo2 item;
            // hasExtra is set before sending, so the byte pair of item level and player cursorRow2
            // goes out only on the first opening of each item.
            if (!(item = (ItemInfo2) items.elementAt(selectedIndex)).hasExtra) {
                item.hasExtra = true;
                MessageSender.getInstance().sendBytePair(item.level, Game.display.player.cursorRow2);
            }
            // Wrap width leaves margin for the text drawn 8 pixels inside the panel.
            lines = BitmapFont.fontVariants[0].wrapText(item.getDescription(false), boxWidth - 10);
        } else if (tab == 0) {
            // An empty group row leaves the panel closed.
            if (groups.size() <= 0) {
                return;
            }
            ItemRecord rec;
            // The template is found by the record's index; its name and description are each
            // formatted with strings[7] and joined into one text before wrapping.
            ItemTemplate tpl = Resources.findEntry((rec = (ItemRecord) groups
                    .elementAt(selectedGroup)).index);
            String nameText = ItemInfo2.formatText(tpl.name, strings[7]);
            String fullText = nameText + ItemInfo2.formatText(tpl.description, strings[7]);
            lines = BitmapFont.fontVariants[0].wrapText(fullText, boxWidth - 10);
        }
        // Non-touch layouts size the panel to the text: one line gives height 35 centred on the
        // char height; more lines get frameCount per line plus 8, centred on a row step of
        // frameCount - 3. E.g. 4 lines with frameCount 16 give height 72 at screenHeight / 2 - 26.
        if (!Game.combo) {
            if (lines.length == 1) {
                boxHeight = 35;
                boxY = Game.screenHeight / 2 - BitmapFont.fontVariants[0].getCharHeight() / 2;
            } else {
                boxHeight = lines.length * BaseScreen.frameCount + 8;
                boxY = Game.screenHeight / 2 - lines.length * (BaseScreen.frameCount - 3) / 2;
            }
            // The panel is kept inside the frame top and capped at 150 pixels high; longer text is
            // scrolled by detailScroller.
            if (boxY < viewY) {
                boxY = viewY;
            }
            if (boxHeight > 150) {
                boxHeight = 150;
            }
            boxX = viewX;
        }
        // Marks the panel open, which switches update and onExit to text scrolling.
        active = true;
        if (!Game.combo) {
            rightItem = rightButton;
        }
        centerItem = rightButton;
    }

    private void drawSelection(Graphics graphics) {
        // Fills and outlines the panel; touch layouts shift it up 27 pixels, others down 10, and
        // the height is trimmed by 8.
        graphics.setColor(25695);
        int yOffset = Game.combo ? -27 : 10;
        graphics.fillRect(boxX + 2, boxY + yOffset, boxWidth, boxHeight - 8);
        graphics.setColor(16774720);
        graphics.drawRect(boxX + 2, boxY + yOffset, boxWidth, boxHeight - 8);
    }

    // Renders the wrapped description into the panel.
    private void drawItemText(Graphics graphics) {
        Game.resetClip(graphics);
        // The wide layout always shows the panel frame, even when closed; narrow layouts draw
        // nothing until a description is open.
        if (viewWidth >= 300) {
            drawSelection(graphics);
            if (!active) {
                return;
            }
        } else {
            if (!active) {
                return;
            }
            drawSelection(graphics);
        }
        // Touch layouts shift the text up 24 pixels to match the raised panel.
        int yOffset = Game.combo ? 24 : 0;
        // One scroller row per wrapped line with a row height of frameCount - 2; the clip then
        // keeps text inside the panel.
        detailScroller.configure(lines.length,
                BaseScreen.frameCount - 2, boxX, boxY - yOffset,
                boxWidth - 2, boxHeight - 10, true, 0);
        detailScroller.applyClip(graphics, boxX,
                boxY + (Game.combo ? 2 : 10) - yOffset, boxWidth - 2, boxHeight - 15);
        for (int row = 0; row < lines.length; row++) {
            if (!lines[row].equals("")) {
                // A leading code character picks the font variant and is not drawn.
                int subCode = (byte) (lines[row].charAt(0) - 48);
                // A digit '0' to '9' minus 48 gives codes 0 to 9; the code character itself is
                // skipped from drawing.
                int textStart = 1;
                if (!Board2.isDigit(lines[row].charAt(0))) {
                    subCode = 0;
                    textStart = 0;
                }
                // Codes 5 and above fall back to variant 0; e.g. "3Fire" draws "Fire" with variant
                // 3 and "7x" draws "x" with variant 0. Rows step by frameCount - 3, starting 14
                // pixels down, or 6 - 26 = -20 on touch layouts.
                BitmapFont.fontVariants[subCode >= 5 ? 0 : subCode]
                        .drawString(graphics, lines[row]
                                        .substring(textStart), boxX + 8,
                                boxY + row * (BaseScreen.frameCount - 3)
                                        + (Game.combo ? 6 : 14)
                                        - (yOffset + (Game.combo ? 2 : 0)), 0);
            }
        }
    }

    // Public paint: frame, item row, group row, slot boxes and the description panel,
    // then the base screen.
    public final void paint(Graphics graphics) {
        // The parent is drawn first so this screen overlays it.
        if (parent != null) {
            parent.paint(graphics);
        }
        Resources.drawTextBox(graphics, viewX, viewY, viewWidth, viewHeight,
                25, title, true, titleOffset - 28);
        Game.resetClip(graphics);
        // The item row starts 28 pixels below titleOffset; its clip keeps icons inside the frame
        // width.
        itemScroller.configure(Actor2.itemList.size(), cellSize,
                viewX, viewY + 28 + titleOffset, viewWidth - 2, 27, false, 0);
        itemScroller.applyClip(graphics, viewX + 2,
                viewY + 23 + titleOffset, viewWidth - 4, 31);
        for (int i = 0; i < items.size(); i++) {
            // The focus highlight is drawn only while the item row has focus.
            if (selectedIndex == i && tab == 1) {
                graphics.setColor(6513507);
                graphics.fillRect(viewX + cellSize * i,
                        viewY + 23 + titleOffset, cellSize, 28);
            }
            ItemInfo2 item;
            (item = (ItemInfo2) items.elementAt(i))
                    .draw(graphics, viewX + cellSize * i + cellSize / 2,
                            viewY + 36 + titleOffset);
            // One-pixel divider at the left edge of every cell; the divider after the loop closes
            // the last cell.
            graphics.setColor(14527502);
            graphics.fillRect(viewX + cellSize * i,
                    viewY + 22 + titleOffset, 1, 29);
            // The held item is marked by a double outline, matched by level rather than by object.
            if (heldItem != null && heldItem.level == item.level) {
                graphics.setColor(3268607);
                graphics.drawRect(viewX + cellSize * i + 1,
                        viewY + 23 + titleOffset, cellSize - 2, 28);
                graphics.drawRect(viewX + cellSize * i + 2,
                        viewY + 24 + titleOffset, cellSize - 4, 26);
            }
        }
        graphics.setColor(14527502);
        graphics.fillRect(viewX + cellSize * items.size(),
                viewY + 22 + titleOffset, 1, 29);
        Game.resetClip(graphics);
        // On touch layouts the group row is narrowed by boxWidth so it stays clear of the
        // right-hand panel.
        int listWidth = !Game.combo ? viewWidth - 2 : viewWidth - 2 - boxWidth;
        groupScroller.configure(groups.size(), cellSize + 2,
                viewX, viewY + titleOffset, listWidth, 27, false, 0);
        groupScroller.applyClip(graphics, viewX + 2,
                viewY + 23 + titleOffset - 28, listWidth - 2, 31);
        for (int index = 0; index < groups.size(); index++) {
            if (selectedGroup == index && tab == 0) {
                graphics.setColor(6513507);
                graphics.fillRect(viewX + cellSize * index,
                        viewY + 24 + titleOffset - 28, cellSize, 26);
            }
            ItemRecord rec;
            // Shop records get their own background; the focus highlight is painted again on top
            // so focus stays visible on them.
            if ((rec = (ItemRecord) groups.elementAt(index)).enabled) {
                graphics.setColor(3276851);
                graphics.fillRect(viewX + cellSize * index,
                        viewY + 24 + titleOffset - 28, cellSize, 26);
                if (selectedGroup == index && tab == 0) {
                    graphics.setColor(6513507);
                    graphics.fillRect(viewX + cellSize * index,
                            viewY + 24 + titleOffset - 28, cellSize, 26);
                }
            }
            // Chosen records are outlined; matching on both index and enabled keeps an owned and a
            // shop record with the same index apart.
            if (selectedEntry != null
                    && selectedEntry.index == rec.index
                    && selectedEntry.enabled == rec.enabled) {
                graphics.setColor(3268607);
                graphics.drawRect(viewX + cellSize * index + 1,
                        viewY + 24 + titleOffset - 28, cellSize - 2, 25);
                graphics.drawRect(viewX + cellSize * index + 2,
                        viewY + 24 + titleOffset - 27, cellSize - 4, 23);
            }
            // Second and third chosen records share one outline colour, distinct from the first.
            if (secondEntry != null
                    && secondEntry.index == rec.index
                    && secondEntry.enabled == rec.enabled) {
                graphics.setColor(238149631);
                graphics.drawRect(viewX + cellSize * index + 1,
                        viewY + 24 + titleOffset - 28, cellSize - 2, 25);
                graphics.drawRect(viewX + cellSize * index + 2,
                        viewY + 24 + titleOffset - 27, cellSize - 4, 23);
            }
            if (thirdEntry != null
                    && thirdEntry.index == rec.index
                    && thirdEntry.enabled == rec.enabled) {
                graphics.setColor(238149631);
                graphics.drawRect(viewX + cellSize * index + 1,
                        viewY + 24 + titleOffset - 28, cellSize - 2, 25);
                graphics.drawRect(viewX + cellSize * index + 2,
                        viewY + 24 + titleOffset - 27, cellSize - 4, 23);
            }
            Resources.drawSpriteMedium(graphics, Resources.findEntry(
                    rec.index).level,
                    viewX + cellSize * index + cellSize / 2,
                    viewY + 24 + titleOffset - 28 + 13);
            // The record count is drawn right-aligned at the cell's right edge, just above the
            // row.
            BitmapFont.fontFrames[3]
                    .drawString(
                            graphics, rec.count + "", viewX + cellSize * index
                                    + cellSize - 1, viewY + 22 + titleOffset - BitmapFont.fontFrames[3]
                                    .getCharHeight(), 1);
            graphics.setColor(14527502);
            graphics.fillRect(viewX + cellSize * index,
                    viewY + 22 + titleOffset - 28, 1, 29);
        }
        graphics.fillRect(viewX + cellSize * groups.size(), viewY + 22
                + titleOffset - 28, 1, 28);
        // Clip is reset so the boxes and panel can draw outside the row clips.
        Game.resetClip(graphics);
        drawCursors(graphics);
        drawItemText(graphics);
        // Base painting runs last, after everything else on this screen.
        super.paint(graphics);
    }

    // Draws the blinking slot boxes with the chosen entries inside them; outside mode 0 it also
    // draws the hint label when it is shown.
    private void drawCursors(Graphics graphics) {
        // Each box is a white square whose 20 by 20 interior is filled only on even timer values,
        // so while animTimer counts down from 10 the boxes alternate each frame.
        for (int i = 0; i < cursorXs.length; i++) {
            graphics.setColor(16777215);
            graphics.fillRect(cursorXs[i], cursorYs[i], 22, 22);
            if (animTimer % 2 == 0) {
                graphics.setColor(6513507);
                graphics.fillRect(cursorXs[i] + 1, cursorYs[i] + 1, 20, 20);
            }
        }
        // Outside mode 1, box 0 shows the held item, box 1 the first record and, in mode 4, box 2
        // the second; icons are offset by 10 to sit near the box centre.
        if (this.mode != 1) {
            if (selectedEntry != null) {
                Resources.drawSpriteMedium(graphics,
                        Resources.findEntry(selectedEntry.index).level,
                        cursorXs[1] + 10, cursorYs[1] + 10);
            }
            if (heldItem != null) {
                heldItem.draw(graphics, cursorXs[0] + 10,
                        cursorYs[0] + 10);
            }
            if (this.mode == 4 && secondEntry != null) {
                Resources.drawSpriteMedium(graphics,
                        Resources.findEntry(secondEntry.index).level,
                        cursorXs[2] + 10, cursorYs[2] + 10);
            }
        } else {
            // Mode 1 puts the first record in box 2, the second in box 1, the third in box 3 and
            // the held item in the top box 0.
            if (selectedEntry != null) {
                Resources.drawSpriteMedium(graphics,
                        Resources.findEntry(selectedEntry.index).level,
                        cursorXs[2] + 10, cursorYs[2] + 10);
            }
            if (secondEntry != null) {
                Resources.drawSpriteMedium(graphics,
                        Resources.findEntry(secondEntry.index).level,
                        cursorXs[1] + 10, cursorYs[1] + 10);
            }
            if (thirdEntry != null) {
                Resources.drawSpriteMedium(graphics,
                        Resources.findEntry(thirdEntry.index).level,
                        cursorXs[3] + 10, cursorYs[3] + 10);
            }
            if (heldItem != null) {
                heldItem.draw(graphics, cursorXs[0] + 10,
                        cursorYs[0] + 10);
            }
        }

        // The hint label is a 120 by 20 bordered box centred on cursorX, 24 pixels above
        // titleOffset, never shown in mode 0.
        if (this.mode != 0 && showHint && !hint.equals("")) {
            int y = viewY + titleOffset - 24;
            graphics.setColor(16777215);
            graphics.fillRect(cursorX - 60, y - 3, 120, 20);
            graphics.setColor(3222312);
            graphics.fillRect(cursorX - 59, y - 2, 118, 18);
            BitmapFont.fontVariants[0].drawString(graphics, hint, cursorX, y, 2);
        }
    }

    // Per-frame tick: counts down the blink timer and eases the first two slot boxes toward their
    // targets, then counts down the cooldown. On touch layouts only one scroller keeps focus, a
    // picked entry is applied and the action button fired; otherwise the scrollers follow the
    // selection, or the description scroller runs while the panel is open.
    public final void onExit() {
        if (parent != null) {
            parent.onExit();
        }
        MapScreen self = this;
        // The timer never goes below zero, so easing resumes once it reaches zero.
        animTimer -= 1;
        if (self.animTimer < 0) {
            self.animTimer = 0;
        }
        // Each frame a box moves by half the remaining distance (arithmetic shift) and snaps when
        // the half is zero. E.g. 49 toward 82: 65, 73, 77, 79, 80, 81, then a distance of 1 halves
        // to 0 and it snaps to 82.
        if (self.animTimer <= 0) {
            if (self.cursorXs[0] != self.cursorTargets[0]) {
                if (self.cursorTargets[0] - self.cursorXs[0]
                        >> 1 == 0) {
                    self.cursorXs[0] = self.cursorTargets[0];
                } else {
                    self.cursorXs[0]
                            += self.cursorTargets[0] - self.cursorXs[0] >> 1;
                }
            }
            if (self.cursorXs[1] != self.cursorTargets[1]) {
                if (self.cursorTargets[1] - self.cursorXs[1]
                        >> 1 == 0) {
                    self.cursorXs[1] = self.cursorTargets[1];
                } else {
                    self.cursorXs[1]
                            += self.cursorTargets[1] - self.cursorXs[1] >> 1;
                }
            }
        }
        if (cooldown > 0) {
            cooldown -= 1;
        }
        if (cooldown <= 0) {
            cooldown = 0;
        }
        int itemAction = 0;
        int groupAction = 0;
        // Scroller handling runs only while Game.loaded is null.
        if (Game.loaded == null) {
            if (Game.combo) {
                // Only one scroller stays active, by priority: description, then item row, then
                // group row.
                if (detailScroller.active) {
                    itemScroller.active = false;
                    groupScroller.active = false;
                } else if (itemScroller.active) {
                    detailScroller.active = false;
                    groupScroller.active = false;
                } else if (groupScroller.active) {
                    itemScroller.active = false;
                    detailScroller.active = false;
                }
                // A pick on the item row needs the HUD off and cooldown zero; it focuses that row,
                // and with the panel open and Game.isAccepting true the left softkey handler runs.
                if (itemScroller.active && !Game.hud.enabled && cooldown == 0) {
                    tab = 1;
                    FlagState result;
                    if ((result = itemScroller.step()).visible
                            || result.active) {
                        selectedIndex = result.count;
                        savedIndex = result.count;
                        itemAction = 1;
                        if (leftItem != null && active
                                && Game.isAccepting()) {
                            leftItem.handler.execute();
                        }
                    }
                }
                // Every scroller is ticked each frame whether or not it accepted a pick.
                itemScroller.tick();
                if (groupScroller.active && !Game.hud.enabled && cooldown == 0) {
                    tab = 0;
                    FlagState result;
                    if ((result = groupScroller.step()).visible
                            || result.active) {
                        selectedGroup = result.count;
                        savedGroup = result.count;
                        groupAction = 1;
                        if (leftItem != null && active
                                && Game.isAccepting()) {
                            leftItem.handler.execute();
                        }
                    }
                }
                groupScroller.tick();
                Object placeholder = null;
                if (detailScroller.active && !Game.hud.enabled) {
                    detailScroller.step();
                }
                detailScroller.tick();
                // When not paused, a pick in range fires the action button once, using the
                // remembered index, then all scrollers are deactivated so the next touch must
                // activate one again.
                if (!Game.paused) {
                    if (itemScroller.active && itemAction != 0) {
                        if (selectedIndex > -1
                                && selectedIndex <= items.size() - 1) {
                            if (savedIndex != -1) {
                                selectedIndex = savedIndex;
                            }
                            this.actionButton.handler.execute();
                        }
                    } else if (groupScroller.active && groupAction != 0) {
                        if (selectedGroup > -1
                                && selectedGroup <= groups.size() - 1) {
                            if (savedGroup != -1) {
                                selectedGroup = savedGroup;
                            }
                            this.actionButton.handler.execute();
                        }
                    }
                    detailScroller.active = false;
                    itemScroller.active = false;
                    groupScroller.active = false;
                }
            } else if (!active) {
                FlagState result;
                if ((result = itemScroller.step()).visible
                        || result.active) {
                    selectedIndex = result.count;
                    itemScroller.scrollTo(
                            selectedIndex
                                    * (cellSize + 2));
                }
                itemScroller.tick();
                FlagState result2;
                if ((result2 = groupScroller.step()).visible
                        || result2.active) {
                    selectedGroup = result2.count;
                    groupScroller.scrollTo(
                            selectedGroup
                                    * (cellSize + 2));
                }
                groupScroller.tick();
            } else {
                detailScroller.step();
                detailScroller.tick();
            }
        }
        // Base tick runs after this screen's own updates.
        super.onExit();
    }

    // Key input: with the description open, keys 2 and 8 scroll it by 50; otherwise they switch
    // between the group row and the item row, and keys 4 and 6 move within the focused row,
    // wrapping around. Handled keys are cleared so they do not re-trigger.
    public final void update() {
        if (active) {
            if (Game.keys[2]) {
                Game.keys[2] = false;
                // Scrolls by 50 pixels, clamped to 0..maxOffsetX; e.g. offset 30 with key 2 gives
                // -20, clamped to 0.
                detailScroller.offsetX -= 50;
                if (detailScroller.offsetX < 0) {
                    detailScroller.offsetX = 0;
                }
            } else if (Game.keys[8]) {
                Game.keys[8] = false;
                detailScroller.offsetX += 50;
                if (detailScroller.offsetX > detailScroller.maxOffsetX) {
                    detailScroller.offsetX = detailScroller.maxOffsetX;
                }
            }
        } else {
            if (Game.keys[2]) {
                Game.keys[2] = false;
                // Focus is clamped to 0..1, so a touch-layout -1 becomes 0 with either key.
                tab -= 1;
                if (tab < 0) {
                    tab = 0;
                }
            } else if (Game.keys[8]) {
                Game.keys[8] = false;
                tab += 1;
                if (tab > 1) {
                    tab = 1;
                }
            }
            if (Game.keys[4]) {
                Game.keys[4] = false;
                // Moving left from index 0 wraps to the last entry; e.g. with 5 items, 0 becomes 4
                // and the row scrolls to 4 * cellSize.
                if (tab == 1) {
                    selectedIndex -= 1;
                    if (selectedIndex < 0) {
                        selectedIndex = items.size() - 1;
                    }
                    itemScroller.scrollTo(selectedIndex
                            * cellSize);
                } else if (tab == 0) {
                    selectedGroup -= 1;
                    if (selectedGroup < 0) {
                        selectedGroup = groups.size() - 1;
                    }
                    groupScroller.scrollTo(
                            selectedGroup * cellSize);
                } else {
                    scrollIndex -= 1;
                    if (scrollIndex < 0) {
                        scrollIndex = cursorXs.length - 1;
                    }
                }
            } else if (Game.keys[6]) {
                Game.keys[6] = false;
                if (tab == 1) {
                    selectedIndex += 1;
                    if (selectedIndex > items.size() - 1) {
                        selectedIndex = 0;
                    }
                    itemScroller.scrollTo(selectedIndex
                            * cellSize);
                } else if (tab == 0) {
                    selectedGroup += 1;
                    if (selectedGroup > groups.size() - 1) {
                        selectedGroup = 0;
                    }
                    groupScroller.scrollTo(
                            selectedGroup * cellSize);
                } else {
                    scrollIndex -= 1;
                    if (scrollIndex < 0) {
                        scrollIndex = cursorXs.length - 1;
                    }
                }
            }
        }
        // Base input handling runs after this screen has cleared the keys it used.
        super.update();
    }

    // True for values 0..4.
    public static boolean isLowKey(int i) {
        if (i >= 0 && i <= 4) {
            return true;
        }
        return false;
    }

    // True for values 5..7, 155 and 156.
    public static boolean isNumericKey(int i) {
        if (i >= 5 && i <= 7 || i == 155 || i == 156) {
            return true;
        }
        return false;
    }

    // True for values 8..11, 66, 245, 157 and 158.
    public static boolean isActionKey(int i) {
        if (i >= 8 && i <= 11 || i == 66 || i == 245
                || i == 157 || i == 158) {
            return true;
        }
        return false;
    }

    // True when the category is ItemTemplate.range.
    public static boolean isRangeKind(int i) {
        if (i == ItemTemplate.range) {
            return true;
        }
        return false;
    }

    // True when the category is ItemTemplate.extra.
    public static boolean isExtraKind(int i) {
        if (i == ItemTemplate.extra) {
            return true;
        }
        return false;
    }

    // Rebuilds `groups` from GameCanvas.ownedItems and GameCanvas.shopItems for the current mode
    // (shop records are flagged enabled) and points the chosen entries at the fresh records, then
    // refills `items` and re-finds heldItem. dropThird also clears `items` first; dropSecond lets
    // empty choices fall back to the default slot ids.
    private void rebuildLists(boolean dropThird, boolean dropSecond) {
        // Groups are rebuilt from scratch on every call, so indexes into them are only valid until
        // the next rebuild.
        groups.removeAllElements();
        if (dropThird) {
            items.removeAllElements();
        }
        Vector owned;
        // Owned pass: each record whose template category fits the mode is appended, and a chosen
        // entry that is not enabled and has the same index is re-pointed at this record.
        int size = (owned = GameCanvas.ownedItems).size();
        int foundSelected = 0;
        int foundSecond = 0;
        int foundThird = 0;
        for (int idx = 0; idx < size; idx++) {
            ItemRecord rec;
            ItemTemplate tpl = Resources.findEntry(
                    (rec = (ItemRecord) owned.elementAt(idx)).index);
            if (this.mode == 0) {
                // Mode 0 lists templates of category ItemTemplate.maxLevel into the first slot.
                if (tpl.category == ItemTemplate.maxLevel) {
                    if (selectedEntry != null
                            && selectedEntry.index == rec.index
                            && !selectedEntry.enabled) {
                        selectedEntry = rec;
                        foundSelected = 1;
                    }
                    groups.addElement(rec);
                }
            } else if (this.mode == 2) {
                // Modes 2 and 3 keep no found flags, since the clearing step below never applies
                // to them.
                if (tpl.category == ItemTemplate.armor) {
                    if (selectedEntry != null
                            && selectedEntry.index == rec.index
                            && !selectedEntry.enabled) {
                        selectedEntry = rec;
                    }
                    groups.addElement(rec);
                }
            } else if (this.mode == 3) {
                if (tpl.category == ItemTemplate.attack) {
                    if (selectedEntry != null
                            && selectedEntry.index == rec.index
                            && !selectedEntry.enabled) {
                        selectedEntry = rec;
                    }
                    groups.addElement(rec);
                }
            } else if (this.mode == 4) {
                // Mode 4 lists range and extra templates; a range record can fill the first slot
                // and an extra record the second.
                if (tpl.category == ItemTemplate.range
                        || tpl.category == ItemTemplate.extra) {
                    if (selectedEntry != null
                            && selectedEntry.index == rec.index
                            && !selectedEntry.enabled
                            && tpl.category == ItemTemplate.range) {
                        selectedEntry = rec;
                        foundSelected = 1;
                    }
                    if (secondEntry != null
                            && secondEntry.index == rec.index
                            && !secondEntry.enabled
                            && tpl.category == ItemTemplate.extra) {
                        secondEntry = rec;
                        foundSecond = 1;
                    }
                    groups.addElement(rec);
                }
            } else if (tpl.category == 0) {
                if (selectedEntry != null
                        && selectedEntry.index == rec.index
                        && !selectedEntry.enabled) {
                    selectedEntry = rec;
                    foundSelected = 1;
                } else if (selectedEntry == null && dropSecond
                        && firstSlotId == rec.index && !firstSelectedDone) {
                    selectedEntry = rec;
                    foundSelected = 1;
                }
                if (secondEntry != null
                        && secondEntry.index == rec.index
                        && !secondEntry.enabled) {
                    secondEntry = rec;
                    foundSecond = 1;
                } else if (secondEntry == null && dropSecond
                        && secondSlotId == rec.index && !secondSelectedDone) {
                    secondEntry = rec;
                    foundSecond = 1;
                }
                if (thirdEntry != null
                        && thirdEntry.index == rec.index
                        && !thirdEntry.enabled) {
                    thirdEntry = rec;
                    foundThird = 1;
                } else if (thirdEntry == null && dropSecond
                        && thirdSlotId == rec.index && !thirdSelectedDone) {
                    thirdEntry = rec;
                    foundThird = 1;
                }
                groups.addElement(rec);
            }
        }
        Vector shopList;
        int shopSize = (shopList = GameCanvas.shopItems).size();
        int foundSelectedShop = 0;
        int foundSecondShop = 0;
        int foundThirdShop = 0;
        // Shop pass: same filters, but chosen entries match only when enabled, and default ids are
        // used when the Done flag is true.
        for (int idx = 0; idx < shopSize; idx++) {
            ItemRecord rec;
            ItemTemplate tpl = Resources.findEntry(
                    (rec = (ItemRecord) shopList.elementAt(idx)).index);
            if (this.mode == 0) {
                if (tpl.category == ItemTemplate.maxLevel) {
                    if (selectedEntry != null
                            && selectedEntry.index == rec.index
                            && selectedEntry.enabled) {
                        selectedEntry = rec;
                        foundSelectedShop = 1;
                    }
                    groups.addElement(rec);
                    // Every shop record listed is marked enabled after the check, which lets paint
                    // and later rebuilds tell it apart from owned records.
                    rec.enabled = true;
                }
            } else if (this.mode == 2) {
                if (tpl.category == ItemTemplate.armor) {
                    if (selectedEntry != null
                            && selectedEntry.index == rec.index
                            && selectedEntry.enabled) {
                        selectedEntry = rec;
                    }
                    groups.addElement(rec);
                    rec.enabled = true;
                }
            } else if (this.mode == 3) {
                if (tpl.category == ItemTemplate.attack) {
                    if (selectedEntry != null
                            && selectedEntry.index == rec.index
                            && selectedEntry.enabled) {
                        selectedEntry = rec;
                    }
                    groups.addElement(rec);
                    rec.enabled = true;
                }
            } else if (this.mode == 4) {
                if (tpl.category == ItemTemplate.range
                        || tpl.category == ItemTemplate.extra) {
                    if (selectedEntry != null
                            && selectedEntry.index == rec.index
                            && selectedEntry.enabled
                            && tpl.category == ItemTemplate.range) {
                        selectedEntry = rec;
                        foundSelectedShop = 1;
                    }
                    if (secondEntry != null
                            && secondEntry.index == rec.index
                            && secondEntry.enabled
                            && tpl.category == ItemTemplate.extra) {
                        secondEntry = rec;
                        foundSecondShop = 1;
                    }
                    groups.addElement(rec);
                    rec.enabled = true;
                }
            } else if (tpl.category == 0) {
                if (selectedEntry != null
                        && selectedEntry.index == rec.index
                        && selectedEntry.enabled) {
                    selectedEntry = rec;
                    foundSelectedShop = 1;
                } else if (selectedEntry == null && dropSecond
                        && firstSlotId == rec.index && firstSelectedDone) {
                    selectedEntry = rec;
                    foundSelectedShop = 1;
                }
                if (secondEntry != null
                        && secondEntry.index == rec.index
                        && secondEntry.enabled) {
                    secondEntry = rec;
                    foundSecondShop = 1;
                } else if (secondEntry == null && dropSecond
                        && secondSlotId == rec.index && secondSelectedDone) {
                    secondEntry = rec;
                    foundSecondShop = 1;
                }
                if (thirdEntry != null
                        && thirdEntry.index == rec.index
                        && thirdEntry.enabled) {
                    thirdEntry = rec;
                    foundThirdShop = 1;
                } else if (thirdEntry == null && dropSecond
                        && thirdSlotId == rec.index && thirdSelectedDone) {
                    thirdEntry = rec;
                    foundThirdShop = 1;
                }
                groups.addElement(rec);
                rec.enabled = true;
            }
        }
        // In modes 0, 1 and 4 a slot whose record was not found in either pass is cleared, so no
        // slot refers to a record no longer listed.
        if (this.mode == 0 || this.mode == 1 || this.mode == 4) {
            if (foundSelected == 0 && foundSelectedShop == 0) {
                selectedEntry = null;
            }
            if (foundSecond == 0 && foundSecondShop == 0) {
                secondEntry = null;
            }
            if (foundThird == 0 && foundThirdShop == 0) {
                thirdEntry = null;
            }
        }
        // Items come from listTierByKind for mode 2, listOtherKinds for mode 3, listByKinds
        // between minKind and maxKind for modes 0 and 4, and listNotLocked otherwise.
        if (this.mode != 0 && this.mode != 4) {
            if (this.mode == 2) {
                items = ItemInfo2.listTierByKind(minKind, 1);
            } else if (this.mode == 3) {
                items = ItemInfo2.listOtherKinds(0);
            } else {
                items = ItemInfo2.listNotLocked();
            }
        } else {
            items = ItemInfo2.listByKinds(minKind, maxKind);
        }
        // heldItem becomes the first item whose level equals heldItemId; if none matches it keeps
        // its current value, which clearSelection sets to null first.
        for (int idx = 0; idx < items.size(); idx++) {
            ItemInfo2 item = (ItemInfo2) items.elementAt(idx);
            if (heldItemId == item.level) {
                heldItem = item;
                return;
            }
        }
    }

    // Refreshes the description panel if the item under the cursor has the given id.
    public final void refreshText(int i) {
        // Does nothing when the focused item has another level or the index is past the end of
        // items.
        ItemInfo2 item;
        if (selectedIndex < items.size()
                && (item = (ItemInfo2) items.elementAt(selectedIndex))
                != null && item.level == i) {
            lines = BitmapFont.fontVariants[0].wrapText(
                    item.getDescription(false), boxWidth - 10);
        }
    }

    // Rebuilds the lists with the default slot choices and shows the hint.
    public final void refresh() {
        // Passing dropSecond fills empty slots from the default ids; items are not cleared before
        // being reassigned.
        rebuildLists(false, true);
        showHint = true;
    }

    // Clears all chosen entries and rebuilds the lists.
    public final void clearSelection() {
        // heldItem is nulled so the rebuild can only restore it from heldItemId.
        selectedEntry = null;
        secondEntry = null;
        thirdEntry = null;
        heldItem = null;
        rebuildLists(true, false);
    }

    public final void show() {
        super.show();
    }

    // Remembers the screen drawn underneath this one.
    public final void switchTo(BaseScreen screen) {
        // Stored before the base switch so paint and onExit draw and tick this screen underneath.
        this.parent = screen;
        super.switchTo(screen);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int codeFor(int i) {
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

    // Decodes the packed string table: every char is XORed with the key and a position mask,
    // then the chars are read as length-prefixed strings.
    private static void decodeStrings95(String s, int key, String[] tbl, int startIdx) {
        char[] ch = s.toCharArray();
        for (int idx = 0; idx < ch.length; idx++) {
            int mask;
            // The position mask repeats every 7 chars; the compound XOR keeps each result within
            // 16 bits.
            switch (idx % 7) {
                case 0:
                    mask = 30882;
                    break;
                case 1:
                    mask = 38041;
                    break;
                case 2:
                    mask = 50725;
                    break;
                case 3:
                    mask = 18086;
                    break;
                case 4:
                    mask = 40399;
                    break;
                case 5:
                    mask = 26320;
                    break;
                default:
                    mask = 64738;
                    break;
            }
            ch[idx] ^= key ^ mask;
        }
        // Each string is stored as one char giving its length followed by that many chars; e.g.
        // chars 2, 'a', 'b', 1, 'c' yield "ab" then "c". Strings are interned and written from
        // startIdx on, so tbl must have room for all of them.
        int pos = 0;
        int outIndex = startIdx;
        while (pos < ch.length) {
            char len = ch[pos++];
            tbl[outIndex] = new String(ch, (int) pos, len).intern();
            pos += (int) len;
            outIndex++;
        }
    }

    static {
        // Registers the class with f.Static before the static fields are set up.
        Static.regClass(164);
        cinitclone();
    }

    /**
     * Sets the static state to its starting values: the string table, empty groups and items, no
     * chosen records, default slot ids of -1, and kind bounds 1 to 4 used by rebuildLists.
     */
    public static void cinitclone() {
        strings = new String[8];
        decodeStrings95("", 0x0000ae2a, strings, 0);
        int dummy = 0x7af4643d;
        groups = new Vector();
        selectedEntry = null;
        secondEntry = null;
        thirdEntry = null;
        items = new Vector();
        typeFlagE = true;
        firstSlotId = -1;
        thirdSlotId = -1;
        secondSlotId = -1;
        defaultKind = 0;
        minKind = 1;
        maxKind = 4;
    }

    public static void clears() {}
}
