/*
 * Runs an item screen: a centred panel holding a horizontal strip of items from a shared static
 * list, a cluster of item slots, and a wrapped description box. initLayout switches to mode 5,
 * computes the slot coordinates and loads items, so it must run before paint or update touch the
 * slot arrays. Each tick, update advances bullets, particles and trail sprites and routes touch
 * scroller events, then resets the selection once the animations end. handleKeys moves the strip
 * cursor or slot focus, or scrolls the description, and paint draws by mode. Layout, the item list
 * and the selected records are static, so all instances share them.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Item screen with a horizontal item strip, a row of item slots and a
 * scrollable description panel, plus the slot animations.
 */
public final class GridMenuScreen extends BaseScreen {

    /**
     * Panel size in pixels, clamped by the constructor to at most 176 by 220, or widened to 300 on
     * a combo layout at least 320 pixels wide; static, so it is shared by every instance.
     */
    private static int gridWidth;
    private static int gridHeight;
    /**
     * Top-left corner of the panel, centred above the bottom command line and kept at least 5
     * pixels from the screen edge.
     */
    private static int originX;
    private static int originY;
    /**
     * Records from the bag and then the chest that pass the current mode's type filter, rebuilt by
     * loadItems; the right scroller's picked index is range-checked against its size.
     */
    private static Vector selectionList;
    /**
     * Drives the horizontal item strip; its picked index becomes selectedIndex.
     */
    private ScrollPhysics leftScroller = new ScrollPhysics();
    /**
     * Scrolls the wrapped description lines; its bounds are reset on every paint from the current
     * line count.
     */
    public ScrollPhysics listScroller = new ScrollPhysics();
    private ScrollPhysics rightScroller = new ScrollPhysics();
    /**
     * Description box rectangle; set once for the split 300-wide combo layout, otherwise
     * recomputed by refreshDescription to fit the text.
     */
    private int drawX;
    private int drawY;
    private int panelWidth;
    private int drawHeight;
    /**
     * Width of one strip cell, so item i is drawn starting at originX + 28 * i.
     */
    private int cellWidth = 28;
    public int selectedIndex;
    /**
     * Last index picked by a scroller, applied when the drag ends; -1 under combo means nothing is
     * pending.
     */
    private int pendingLeft;
    /**
     * Vertical offset of the item strip below the title, gridHeight - 54.
     */
    private int panelOffset;
    private int rightIndex;
    private int pendingRight;
    public BaseScreen overlay;
    /**
     * Wrapped description lines; a line whose first character is a digit uses that digit as a font
     * index.
     */
    public String[] lines;
    private String titleText;
    /**
     * Trail sprites flying toward slot 0 in mode 6; the update loop turns each finished one into a
     * burst.
     */
    private Vector sprites;
    public boolean active;
    /**
     * Layout and filter selector: initLayout sets 5, paint and update also handle 6, and loadItems
     * filters by type for 0, 2 and 3.
     */
    public byte mode;
    /**
     * Animation row of the slot image, cycled 0, 1, 2 by update.
     */
    private byte frame;
    /**
     * Set when a particle tagged -1 finishes; update then trades offsetX for offsetY every second
     * tick.
     */
    public boolean animating;
    /**
     * Set when a bullet finishes; in mode 5 it starts the countdown that ends in resetAll.
     */
    private boolean closing;
    public boolean needsRefresh;
    public boolean finished;
    public boolean exiting;
    /**
     * Height that bullets and the centre burst aim at, copied from iconY[0] by initLayout.
     */
    private int scrollY;
    /**
     * Reveal offsets that start at cellSize and 0; update moves one pixel from offsetX to offsetY
     * until offsetX reaches 0, so their sum stays equal to cellSize.
     */
    public int offsetX;
    public int offsetY;
    public int cellSize;
    private BaseItem cancelButton;
    public BaseItem idleButton;
    public BaseItem statusButton;
    private BaseItem confirmButton;
    public BaseItem actionButton;
    /**
     * One flag per slot, set by paintSlots when that slot holds something and cleared only by
     * resetSelection; allSlotsFilled reads them.
     */
    private boolean[] pressed;
    public boolean[] slotFilled;
    /**
     * Slot items collected when the focus moves with the keys; emptied by resetSelection.
     */
    private Vector removedItems;
    /**
     * Icon, icon kind and amount recorded by playUseAnimation and drawn in slot 4 in mode 5.
     */
    private short iconIndex;
    private byte iconKind;
    private byte price;
    private Vector particles;
    private Vector bullets;
    /**
     * Item shown in slot 0 in mode 5; loadItems points it at the listed item whose id is 0.
     */
    public static Item hoveredItem;
    /**
     * Items placed in the other slots; isItemInOtherSlot compares their ids so one item is not
     * placed twice.
     */
    public Item leftItem;
    public Item rightItem;
    public Item topItem;
    public Item bottomItem;
    /**
     * Records remembered across reloads; loadItems repoints each to the current record with the
     * same template and stored flag.
     */
    private static ItemRecord selectedEntry;
    private static ItemRecord selectedEntryB;
    private static ItemRecord selectedEntryC;
    /**
     * In mode 6, the last type-0 bag record seen by loadItems; its icon and quantity replace the
     * strip when slot 2 has focus.
     */
    public static ItemRecord pendingEntry;
    /**
     * Slot coordinates, allocated with five entries by initLayout; slotY is the vertical centre
     * line, and squares are drawn from 10 pixels above it.
     */
    private int[] slotX;
    private int[] slotY;
    private int[] iconX;
    private int[] iconY;
    public boolean locked;
    private boolean waiting;
    private int startY;
    private String emptyLabel;
    /**
     * Sprites that finished this tick; they are removed after the update loop so the loop's
     * indices stay valid.
     */
    private Vector toRemove;
    /**
     * Countdown restarted at 15, so each wait it drives lasts 16 ticks before it goes negative.
     */
    private int timer;
    /**
     * Delay set by launchBullets; trails spawn only after it counts below zero.
     */
    private int nextSpawn;
    private int spawnCount;
    /**
     * 1 while the strip has the cursor, 0 while the right scroller does, and -1 under combo before
     * anything is picked.
     */
    public byte cursorState;
    /**
     * Ticks during which strip and right-scroller touches are ignored; update counts it down and
     * floors it at 0.
     */
    public byte cooldown;
    /**
     * Slot with keyboard or touch focus, stepped through 1..6 with wrap-around and reset to 5.
     */
    public byte focusIndex;
    /**
     * Items shown in the strip, replaced by loadItems with the list for the current mode.
     */
    public static Vector items;
    public static boolean tutorialShown;
    private static short maxTier;
    private static short minTier;
    private static short bonusValue;
    private static byte slotCount;
    /**
     * Sort order passed to the equipment and consumable listings.
     */
    private static byte sortMode;
    private static String[] stringTable11;

    static {
        Static.regClass(51);
        // Static setup lives in cinitclone, which is public and can be called again to restore the
        // shared selection defaults.
        cinitclone();
    }

    /**
     * Fills the nine-entry string table and puts the shared selection state back to its defaults:
     * empty lists, no remembered records, tiers and bonus at -1, no slots, sort mode 1.
     */
    public static void cinitclone() {
        stringTable11 = new String[9];
        // Decodes the packed text into stringTable11 starting at entry 0.
        decodeStrings("", 55973, stringTable11, 0);
        "".toCharArray()[17] ^= 2014;
        int unusedMask = 3443 << 16 | 31900;
        selectionList = new Vector();
        selectedEntry = null;
        selectedEntryB = null;
        selectedEntryC = null;
        pendingEntry = null;
        items = new Vector();
        tutorialShown = true;
        maxTier = (short) -1;
        minTier = (short) -1;
        bonusValue = (short) -1;
        slotCount = (byte) 0;
        sortMode = (byte) 1;
    }

    /**
     * Clears scroller state, every animation list and the selection list, and zeros the indices so
     * the screen can be reused; under combo the cursor and both pending indices become -1, meaning
     * nothing is picked.
     */
    public final void resetState() {
        leftScroller.reset();
        removedItems.removeAllElements();
        rightScroller.reset();
        listScroller.reset();
        particles.removeAllElements();
        bullets.removeAllElements();
        sprites.removeAllElements();
        selectionList.removeAllElements();
        selectedIndex = 0;
        rightIndex = 0;
        waiting = false;
        animating = false;
        cursorState = (byte) 0;
        pendingLeft = 0;
        pendingRight = 0;
        if (Game.combo) {
            cursorState = (byte) -1;
            pendingLeft = -1;
            pendingRight = -1;
        }
        pendingRight = 0;
        if (Game.combo) {
            pendingRight = -1;
        }
    }

    /**
     * Switches to mode 5 and places the slots around a centre point: slot 0 in the middle, slots 1
     * and 3 48 pixels to either side and 28 lower, slot 2 two cells above, and slot 4 below. For
     * example, a 240-wide screen gives originX 32, baseX 76 and slotX[0] 109, so slots 1 and 3 sit
     * at 61 and 157.
     */
    public final void initLayout(byte b, boolean flag) {
        mode = (byte) 5;
        int baseX = originX + gridWidth / 2 - 44;
        if (Game.combo) {
            // The combo layout centres the slots on the left quarter, because the description box
            // takes the right half.
            baseX = originX + gridWidth / 4 - 44;
        }
        // Middle of the area between the title bar, 27 pixels down, and the item strip.
        int baseY = originY + 27 + (panelOffset - 28) / 2;
        statusButton.name = stringTable11[0];
        titleText = stringTable11[1];
        cursorState = (byte) 1;
        slotX = new int[5];
        iconX = new int[4];
        iconY = new int[4];
        slotY = new int[5];
        slotX[0] = baseX + 44 - 11;
        slotX[1] = slotX[0] - 48;
        slotX[3] = slotX[0] + 48;
        slotX[2] = slotX[0];
        slotY[0] = baseY - cellSize / 2 + 3;
        // Keeps slot 2, two cells above slot 0, from rising past the title: if it would, slot 0 is
        // pushed down to originY + 27 + 44 so slot 2 sits exactly at originY + 27.
        if (slotY[0] - 2 * cellSize < originY + 27) {
            slotY[0] = originY + 27 + 2 * cellSize;
        }
        slotY[2] = slotY[0] - 2 * cellSize;
        slotY[1] = slotY[0] + 28;
        slotY[3] = slotY[0] + 28;
        iconX[0] = slotX[0];
        iconX[1] = slotX[1];
        iconX[2] = slotX[2];
        iconX[3] = slotX[3];
        iconY[0] = slotY[0];
        iconY[1] = slotY[1];
        iconY[2] = slotY[2];
        iconY[3] = slotY[3];
        startY = baseX + 44 - 1;
        // The wide layout lifts slot 2 by 4 pixels and puts slot 4 40 pixels below slot 0 instead
        // of 50.
        if (Game.wideLayout) {
            slotY[2] = slotY[0] - 2 * cellSize + 4;
            slotX[4] = slotX[0];
            slotY[4] = slotY[0] + 40;
        } else {
            slotX[4] = slotX[0];
            slotY[4] = slotY[0] + 50;
        }
        scrollY = iconY[0];
        // Starts the reveal fully offset, so slot 4's icon begins hidden.
        offsetX = cellSize;
        offsetY = 0;
        new StringBuffer(stringTable11[2]).append(5).toString();
        locked = false;
        centerCommand = statusButton;
        // resetAll clears the slots and focus and reloads the items for the new mode.
        resetAll();
        loadItems(true, false);
    }

    /**
     * Sets the per-instance defaults, computes the shared panel geometry from the screen size and
     * creates the five buttons, each bound to a handler for this screen; cancel becomes the right
     * command and the idle button the left one.
     */
    public GridMenuScreen() {
        lines = new String[1];
        lines[0] = "";
        titleText = stringTable11[3];
        sprites = new Vector();
        cellSize = 22;
        new Vector();
        pressed = new boolean[6];
        slotFilled = new boolean[6];
        removedItems = new Vector();
        iconIndex = (short) 0;
        iconKind = (byte) 0;
        price = (byte) 1;
        particles = new Vector();
        bullets = new Vector();
        emptyLabel = stringTable11[4];
        toRemove = new Vector();
        timer = 15;
        nextSpawn = -1;
        focusIndex = (byte) 5;
        // The panel is 10 pixels narrower than the screen and leaves room for the command line;
        // for example, a 240-pixel-wide screen gives 230, which the clamp below cuts to 176.
        gridWidth = Game.screenWidth - 10;
        gridHeight = Game.screenHeight - BaseScreen.lineHeight - 10;
        if (gridWidth > 176) {
            gridWidth = 176;
        }
        if (gridHeight > 220) {
            gridHeight = 220;
        }
        // Combo screens at least 320 wide get a 300-pixel panel even though this is past the 176
        // clamp.
        if (Game.screenWidth >= 320 && Game.combo) {
            gridWidth = 300;
        }
        // Centres the panel, then keeps a 5-pixel margin when the screen is smaller than the
        // panel.
        originX = Game.screenWidth / 2 - gridWidth / 2;
        originY = (Game.screenHeight - BaseScreen.lineHeight) / 2 - gridHeight / 2;
        if (originY < 5) {
            originY = 5;
        }
        if (originX < 5) {
            originX = 5;
        }
        // By default the description box spans the panel; the split layout puts it in the right
        // half, starting 55 pixels below the top and 8 pixels narrower than half.
        panelWidth = gridWidth;
        if (Game.combo && gridWidth == 300) {
            drawX = originX + gridWidth / 2;
            drawY = originY + 55;
            panelWidth = gridWidth / 2 - 8;
            drawHeight = gridHeight - 54;
        }
        panelOffset = gridHeight - 54;
        actionButton = new BaseItem(stringTable11[5], new GridMenuActionHandler(this));
        confirmButton = new BaseItem(stringTable11[6], new GridMenuConfirmHandler(this));
        statusButton = new BaseItem(stringTable11[0], new GridMenuStatusHandler(this));
        cancelButton = new BaseItem(stringTable11[7], new GridMenuCancelHandler(this));
        boolean comboMode = Game.combo;
        idleButton = new BaseItem("", new GridMenuIdleHandler(this));
        rightCommand = cancelButton;
        leftCommand = idleButton;
        pendingLeft = 0;
        if (Game.combo) {
            pendingLeft = -1;
            cursorState = (byte) -1;
            pendingRight = -1;
        }
        pendingRight = 0;
        if (Game.combo) {
            pendingRight = -1;
        }
    }

    /**
     * Starts the use effect: it stores the icon, kind and amount that paint shows in slot 4, puts
     * the confirm button on the left, blanks the status label, and launches bullets toward the
     * centre. needsRefresh stays set until the closing countdown in update runs out.
     */
    public final void playUseAnimation(int icon, int kind, int amount) {
        Game.clearKeys();
        iconIndex = (short) icon;
        iconKind = (byte) kind;
        price = (byte) amount;
        // Half the width of slot image 10, used to aim from and at the middle of the drawn slot
        // graphics.
        int halfWidth = SpriteInfo.dims[0][10] / 2;
        leftCommand = confirmButton;
        statusButton.name = "";
        Particle particle = new Particle(slotX[2] + halfWidth - 4, scrollY + cellSize / 2 - 10, 54);
        particles.addElement(particle);
        for (int slot = 0; slot < slotX.length; slot++) {
            // every fourth slot is the target, the others shoot at it
            if (slot % 4 != 0) {
                // The target is slot 2's column at height scrollY; with five slots the loop
                // launches from slots 1, 2 and 3 and skips slots 0 and 4.
                Bullet bullet = new Bullet(slotX[slot] + halfWidth - 4, slotY[slot] + halfWidth - 10,
                        slotX[2] + halfWidth - 4, scrollY + cellSize / 2 - 10, 40, 2);
                bullets.addElement(bullet);
            }
        }
        needsRefresh = true;
    }

    private void paintBullets(Graphics graphics) {
        for (int index = 0; index < bullets.size(); index++) {
            Bullet bullet;
            (bullet = (Bullet) bullets.elementAt(index)).paint(graphics);
        }
    }

    /**
     * The clip is reset first because the strip and the description leave it narrowed to their
     * scroll areas.
     */
    private void paintParticles(Graphics graphics) {
        Game.resetClip(graphics);
        for (int index = 0; index < particles.size(); index++) {
            Particle particle;
            (particle = (Particle) particles.elementAt(index)).paint(graphics);
        }
    }

    /**
     * Rewraps the description for the selected strip item, or in mode 6 with focus on slot 2 for
     * the pending record's two stats. An item is marked viewed and reported to the tracker once.
     * It returns with lines unchanged when nothing is owned or selectedIndex is outside items. On
     * non-combo layouts it then sizes the box to the text and makes it active, which hands the up
     * and down keys to text scrolling.
     */
    public final void refreshDescription() {
        if (mode == 6) {
            if (GameData.ownedItems.size() == 0) {
                return;
            }
            if (selectedIndex < 0 || selectedIndex > items.size() - 1) {
                return;
            }
            if (focusIndex == 2) {
                if (pendingEntry == null) {
                    return;
                }
                ItemTemplate template;
                String first = Item.formatStat((template = Resources.getTemplate(pendingEntry.templateId)).primaryStat,
                        stringTable11[8]);
                String text = first + Item.formatStat(template.secondaryStat, stringTable11[8]);
                // Wraps 10 pixels narrower than the box, matching the 8-pixel text inset used when
                // drawing.
                lines = Fonts.textFonts[0].wrap(text, panelWidth - 10);
            }
            if (focusIndex != 2) {
                Item item;
                // The viewed flag ensures the tracker is told only the first time an item is
                // described.
                if (!(item = (Item) items.elementAt(selectedIndex)).viewed) {
                    item.viewed = true;
                    ItemTracker.getInstance().markViewed(item.id, Game.session.player.playerId);
                }
                lines = Fonts.textFonts[0].wrap(item.describe(false), panelWidth - 10);
            }
        }
        if (mode == 5) {
            if (GameData.ownedItems.size() == 0) {
                return;
            }
            if (selectedIndex < 0 || selectedIndex > items.size() - 1) {
                return;
            }
            Item item;
            if (!(item = (Item) items.elementAt(selectedIndex)).viewed) {
                item.viewed = true;
                ItemTracker.getInstance().markViewed(item.id, Game.session.player.playerId);
            }
            lines = Fonts.textFonts[0].wrap(item.describe(false), panelWidth - 10);
        }
        // A single line gets a fixed 35-pixel box centred on one font height. Otherwise, with 4
        // lines and a line height of 16, for example, the height is 4 * 16 + 8 = 72 and the top is
        // half the screen minus 4 * 13 / 2 = 26. The box is capped at 150 and kept below originY.
        if (!Game.combo && items.size() > 0) {
            if (lines.length == 1) {
                drawHeight = 35;
                drawY = Game.screenHeight / 2 - Fonts.textFonts[0].getHeight() / 2;
            } else {
                drawHeight = lines.length * BaseScreen.lineHeight + 8;
                drawY = Game.screenHeight / 2 - lines.length * (BaseScreen.lineHeight - 3) / 2;
            }
            if (drawY < originY) {
                drawY = originY;
            }
            if (drawHeight > 150) {
                drawHeight = 150;
            }
            drawX = originX;
        }
        if (!Game.combo) {
            active = true;
            // Removing the left and centre commands while the text is active stops their actions
            // from firing during reading.
            leftCommand = null;
            centerCommand = null;
        }
    }

    /**
     * Fills and then outlines the same rectangle; combo layouts start it 27 pixels above drawY and
     * others 10 below.
     */
    private void paintDescriptionBox(Graphics graphics) {
        graphics.setColor(0x645F);
        int top = Game.combo ? -27 : 10;
        graphics.fillRect(drawX + 2, drawY + top, panelWidth, drawHeight - 8);
        graphics.setColor(0xFFF640);
        graphics.drawRect(drawX + 2, drawY + top, panelWidth, drawHeight - 8);
    }

    private void paintDescription(Graphics graphics) {
        Game.resetClip(graphics);
        // The wide panel always draws the empty box; the narrow panel draws nothing unless the
        // text is active or the layout is combo.
        if (gridWidth >= 300) {
            paintDescriptionBox(graphics);
            if (!active && !Game.combo) {
                return;
            }
        } else {
            if (!active && !Game.combo) {
                return;
            }
            paintDescriptionBox(graphics);
        }
        int shift = Game.combo ? 24 : 0;
        // Rows are lineHeight - 2 apart in the scroller but drawn lineHeight - 3 apart.
        listScroller.setBounds(lines.length, BaseScreen.lineHeight - 2, drawX, drawY - shift, panelWidth - 2,
                drawHeight - 10, true, 0);
        listScroller.applyClip(graphics, drawX, drawY + (Game.combo ? 2 : 10) - shift, panelWidth - 2,
                drawHeight - 15);
        for (int line = 0; line < lines.length; line++) {
            // Empty lines draw nothing but still take their row, since y is derived from the line
            // index.
            if (!lines[line].equals("")) {
                // a leading digit picks the font for the line
                int font = (byte) (lines[line].charAt(0) - 48);
                int start = 1;
                if (!TextUtils.isDigit(lines[line].charAt(0))) {
                    font = 0;
                    start = 0;
                }
                Fonts.textFonts[font >= 5 ? 0 : font]
                        .drawString(graphics, lines[line].substring(start), drawX + 8,
                        drawY + line * (BaseScreen.lineHeight - 3)
                        + (Game.combo ? 6 : 14)
                        - (shift + (Game.combo ? 2 : 0)), 0);
            }
        }
    }

    /**
     * Draws back to front: the overlay, then the panel and strip for the mode, then slots, bullets
     * and particles, slot 4's icon in mode 5, trails, the description box, and finally the base
     * class's commands.
     */
    public final void paint(Graphics graphics) {
        if (overlay != null) {
            overlay.paint(graphics);
        }
        if (mode == 5) {
            Resources.drawPanel(graphics, originX, originY, gridWidth, gridHeight, 25, titleText, false,
                    panelOffset - 28);
            Game.resetClip(graphics);
            leftScroller.setBounds(items.size(), cellWidth, originX, originY + 28 + panelOffset, gridWidth - 2, 27,
                    false, 0);
            leftScroller.applyClip(graphics, originX + 2, originY + 23 + panelOffset, gridWidth - 4, 31);
            // Each cell gets a gold divider on its left edge, the selected cell a grey fill, and
            // the cell matching the hovered item id a double cyan outline; one more divider after
            // the loop closes the last cell.
            for (int index = 0; index < items.size(); index++) {
                if (selectedIndex == index) {
                    graphics.setColor(0x636363);
                    graphics.fillRect(originX + cellWidth * index, originY + 23 + panelOffset, cellWidth, 28);
                }
                Item item;
                (item = (Item) items.elementAt(index))
                        .paint(graphics, originX + cellWidth * index + cellWidth / 2, originY + 36 + panelOffset);
                graphics.setColor(0xDDAC0E);
                graphics.fillRect(originX + cellWidth * index, originY + 22 + panelOffset, 1, 29);
                if (hoveredItem != null && hoveredItem.id == item.id) {
                    graphics.setColor(0x31DFFF);
                    graphics.drawRect(originX + cellWidth * index + 1, originY + 23 + panelOffset,
                            cellWidth - 2, 28);
                    graphics.drawRect(originX + cellWidth * index + 2, originY + 24 + panelOffset,
                            cellWidth - 4, 26);
                }
            }
            graphics.setColor(0xDDAC0E);
            graphics.fillRect(originX + cellWidth * items.size(), originY + 22 + panelOffset, 1, 29);
            Game.resetClip(graphics);
        } else if (mode == 6) {
            Resources.drawPanel(graphics, originX, originY, gridWidth, gridHeight, 25, titleText, false,
                    panelOffset - 28);
            Game.resetClip(graphics);
            // With focus on slot 2 the strip is replaced by the pending record's icon and quantity
            // in the first cell.
            if (focusIndex != 2) {
                leftScroller.setBounds(items.size(), cellWidth, originX, originY + 28 + panelOffset, gridWidth - 2,
                        27, false, 0);
                leftScroller.applyClip(graphics, originX + 2, originY + 23 + panelOffset, gridWidth - 4, 31);
                for (int index = 0; index < items.size(); index++) {
                    if (selectedIndex == index) {
                        graphics.setColor(0x636363);
                        graphics.fillRect(originX + cellWidth * index, originY + 23 + panelOffset, cellWidth, 28);
                    }
                    Item item;
                    (item = (Item) items.elementAt(index))
                            .paint(graphics, originX + cellWidth * index + cellWidth / 2,
                            originY + 36 + panelOffset);
                    graphics.setColor(0xDDAC0E);
                    graphics.fillRect(originX + cellWidth * index, originY + 22 + panelOffset, 1, 29);
                }
                graphics.setColor(0xDDAC0E);
                graphics.fillRect(originX + cellWidth * items.size(), originY + 22 + panelOffset, 1, 29);
            }
            if (pendingEntry != null && focusIndex == 2) {
                graphics.setColor(0x636363);
                graphics.fillRect(originX + 3, originY + 23 + panelOffset, cellWidth - 3, 28);
                Resources.drawIcon(graphics, Resources.getTemplate(pendingEntry.templateId).iconId,
                        originX + cellWidth / 2, originY + 36 + panelOffset);
                Fonts.numberFonts[3]
                        .drawString(graphics, String.valueOf(pendingEntry.quantity),
                        originX + cellWidth / 2 + cellSize / 2,
                        originY + 50 + panelOffset - Fonts.numberFonts[3].getHeight(), 1);
                graphics.setColor(0xDDAC0E);
                graphics.fillRect(originX + cellWidth, originY + 22 + panelOffset, 1, 29);
            }
            Game.resetClip(graphics);
            graphics.setColor(0xEA0D0D);
            // A red square one pixel larger than a slot is drawn behind the focused slot to mark
            // it.
            graphics.fillRect(slotX[focusIndex] - 1, slotY[focusIndex] - 11, cellSize + 2, cellSize + 2);
        }
        Game.resetClip(graphics);
        paintSlots(graphics);
        paintBullets(graphics);
        paintParticles(graphics);
        if (mode == 5) {
            paintBullets(graphics);
            // The clip top starts 22 pixels low and rises one pixel per reveal step, so the icon
            // is uncovered from the bottom as offsetX shrinks.
            graphics.setClip(slotX[4] + 4, slotY[4] - 15 + offsetX + 3, cellSize, cellSize);
            if (iconKind == 0) {
                Resources.drawSprite(graphics, Storage.icons[iconIndex].image, slotX[4] + 4, slotY[4] - 6, 0);
            } else {
                // Non-zero kinds draw through IconRenderer with the amount overlaid at the bottom
                // right.
                IconRenderer.draw(graphics, (short) (iconIndex + 6500), slotX[4] + 12, slotY[4] + 2, 3);
                Fonts.numberFonts[3]
                        .drawString(graphics, String.valueOf(price), slotX[4] + 18, slotY[4] + 2, 1);
            }
        }
        for (int index = 0; index < sprites.size(); index++) {
            Particle sprite;
            (sprite = (Particle) sprites.elementAt(index)).paint(graphics);
        }
        paintDescription(graphics);
        super.paint(graphics);
    }

    /**
     * In mode 5, slots whose index is a multiple of 4 (0 and 4) are white-framed grey squares and
     * the rest show the current frame row of image 10, skipped until that image is loaded; in mode
     * 6 every slot is a square. Slot contents are then painted and each occupied slot sets its
     * pressed flag.
     */
    private void paintSlots(Graphics graphics) {
        if (mode == 5) {
            for (int slot = 0; slot < slotX.length; slot++) {
                if (slot % 4 == 0) {
                    graphics.setColor(0xFFFFFF);
                    graphics.fillRect(slotX[slot], slotY[slot] - 10, cellSize, cellSize);
                    graphics.setColor(0x636363);
                    graphics.fillRect(slotX[slot] + 1, slotY[slot] - 9, cellSize - 2, cellSize - 2);
                } else if (Resources.getImage(10) != null) {
                    graphics.drawRegion(Resources.getImage(10), 0,
                            frame * SpriteInfo.dims[1][10], SpriteInfo.dims[0][10],
                            SpriteInfo.dims[1][10], 0, slotX[slot] - 3,
                            slotY[slot] - 10, 0);
                }
            }
        } else if (mode == 6) {
            for (int slot = 0; slot < slotX.length; slot++) {
                graphics.setColor(0xFFFFFF);
                graphics.fillRect(slotX[slot], slotY[slot] - 10, cellSize, cellSize);
                graphics.setColor(0x636363);
                graphics.fillRect(slotX[slot] + 1, slotY[slot] - 9, cellSize - 2, cellSize - 2);
            }
        }
        if (mode != 1) {
            // Modes other than 1, 5 and 6 show the hovered item plainly in slot 0.
            if (hoveredItem != null && mode != 5 && mode != 6) {
                hoveredItem.paint(graphics, slotX[0] + 10, slotY[0]);
            }
            if (mode == 6) {
                if (hoveredItem != null) {
                    hoveredItem.paint(graphics, slotX[5] + cellSize / 2, slotY[5] + 1);
                    pressed[5] = true;
                }
                if (leftItem != null) {
                    leftItem.paint(graphics, slotX[1] + cellSize / 2, slotY[1] + 1);
                    pressed[0] = true;
                }
                if (slotFilled[1]) {
                    Resources.drawIcon(graphics, Resources.getTemplate(pendingEntry.templateId).iconId,
                            slotX[2] + cellSize / 2, slotY[2]);
                    pressed[1] = true;
                }
                if (rightItem != null) {
                    rightItem.paint(graphics, slotX[3] + cellSize / 2, slotY[3] + 1);
                    pressed[2] = true;
                }
                if (topItem != null) {
                    topItem.paint(graphics, slotX[4] + cellSize / 2, slotY[4] + 1);
                    pressed[3] = true;
                }
                if (bottomItem != null) {
                    bottomItem.paint(graphics, slotX[6] + cellSize / 2, slotY[6] + 1);
                    pressed[4] = true;
                }
            }
            if (hoveredItem != null && mode == 5) {
                Game.resetClip(graphics);
                // The clip window moves down as offsetY grows from 0 to 22, so slot 0's item is
                // covered from the top while slot 4's icon appears.
                graphics.setClip(slotX[0], slotY[0] - cellSize / 4 + offsetY - 5, cellSize, cellSize);
                hoveredItem.paint(graphics, slotX[0] + 11, slotY[0] + 1);
            }
        }
    }

    /**
     * Advances one frame: the reveal offsets, bullets and the particles they emit, the particle
     * list, the mode 6 exit countdown, trail waves and their bursts, the slot frame, the mode 5
     * close countdown, the overlay, then touch or scroller input when no dialog is open, and slot
     * taps in mode 6.
     */
    public final void update() {
        // Runs on even ticks only, so the full 22-pixel reveal takes about 44 ticks.
        if (animating && Game.tick % 2 == 0 && offsetX > 0) {
            offsetX -= 1;
            offsetY += 1;
        }
        int halfWidth = SpriteInfo.dims[0][10] / 2;
        for (int index = 0; index < bullets.size(); index++) {
            Bullet bullet;
            if ((bullet = (Bullet) bullets.elementAt(index)) != null && mode == 5) {
                // While more than 4 pixels of reveal remain, each mode 5 bullet sheds two sparks
                // per tick from slot 2 toward slot 4's height.
                if (offsetX > 4) {
                    int sparkOffset = SpriteInfo.dims[0][10] / 2;
                    for (int spark = 0; spark < 2; spark++) {
                        Spark sparkParticle = new Spark(slotX[2] + sparkOffset - 4,
                                scrollY + cellSize / 2 - 10, spark * 2,
                                slotY[4] + cellSize / 2 - 10, 0);
                        particles.addElement(sparkParticle);
                    }
                }
                if (Game.tick % 2 == 0) {
                    Particle particle = new Particle(slotX[2] + halfWidth - 4,
                            scrollY + cellSize / 2 - 10, 54);
                    particles.addElement(particle);
                }
            }
            bullet.update();
            if (Game.tick % 2 == 0) {
                Particle particle = new Particle(bullet.x, bullet.y, 54);
                particles.addElement(particle);
            }
            // A finished bullet is dropped and raises both closing and finished, which start the
            // close countdown in mode 5 and the trail waves in mode 6.
            if (bullet.done) {
                bullets.removeElement(bullet);
                closing = true;
                finished = true;
            }
        }
        for (int index = 0; index < particles.size(); index++) {
            Particle particle;
            if ((particle = (Particle) particles.elementAt(index)) != null) {
                particle.update();
            }
            // Only a finished particle tagged -1 starts the reveal animation; any finished
            // particle is removed.
            if (particle.finished && particle.tag == -1) {
                animating = true;
                particles.removeElement(particle);
            }
            if (particle.finished) {
                particles.removeElement(particle);
            }
        }
        // In mode 6 the exit waits for the 16-tick timer and for every bullet to land before
        // clearing the selection.
        if (mode == 6 && this.exiting) {
            leftCommand = confirmButton;
            actionButton.name = "";
            if (timer >= 0) {
                timer -= 1;
            }
            if (timer < 0 && bullets.size() <= 0) {
                timer = 15;
                resetSelection();
                this.exiting = false;
            }
        }
        // Combo layouts show the description at all times, so it is rewrapped every tick.
        if (Game.combo && items.size() > 0) {
            refreshDescription();
        }
        if (nextSpawn >= 0) {
            nextSpawn -= 1;
        }
        // At most three waves, one on every 15th tick once the bullet chain's delay has expired;
        // each wave sends a trail from every slot except slot 0 toward slot 0.
        if (nextSpawn < 0 && this.finished && Game.tick % 15 == 0 && spawnCount < 3
                && mode == 6) {
            for (int slot = 1; slot < slotX.length; slot++) {
                Trail trail = new Trail(slotX[slot] + cellSize / 2, slotY[slot],
                        slotX[0] + cellSize / 2, slotY[0]);
                sprites.addElement(trail);
            }
            spawnCount += 1;
        }
        for (int index = 0; index < sprites.size(); index++) {
            Particle sprite;
            (sprite = (Particle) sprites.elementAt(index)).update();
            if (sprite.finished) {
                // A trail's arrival at slot 0 becomes ten sparks and one burst particle there.
                for (int spark = 0; spark < 10; spark++) {
                    Spark sparkParticle = new Spark(slotX[0] + cellSize / 2, slotY[0],
                            0, slotY[0] + 80, -1);
                    particles.addElement(sparkParticle);
                }
                Particle burst = new Particle(slotX[0] + cellSize / 2, slotY[0], 50);
                particles.addElement(burst);
                toRemove.addElement(sprite);
            }
        }
        for (int index = 0; index < toRemove.size(); index++) {
            sprites.removeElement(toRemove.elementAt(index));
        }
        toRemove.removeAllElements();
        if (mode == 5 || mode == 6) {
            cursorState = (byte) 1;
        }
        frame += 1;
        if (frame >= 3) {
            frame = (byte) 0;
        }
        // Once the bullets have finished and every particle is gone, the mode 5 screen waits 16
        // ticks and then restores its idle commands and clears the slots.
        if (closing && particles.size() <= 0 && mode == 5) {
            if (timer >= 0) {
                timer -= 1;
            }
            if (timer < 0) {
                hoveredItem = null;
                closing = false;
                needsRefresh = false;
                timer = 15;
                statusButton.name = stringTable11[0];
                leftCommand = idleButton;
                resetAll();
            }
        }
        if (overlay != null) {
            overlay.update();
        }
        if (cooldown > 0) {
            cooldown -= 1;
        }
        if (cooldown <= 0) {
            cooldown = (byte) 0;
        }
        int leftPicked = 0;
        int rightPicked = 0;
        if (Game.activeDialog == null) {
            if (Game.combo) {
                // only one scroller may own the touch at a time
                if (listScroller.touched) {
                    leftScroller.touched = false;
                    rightScroller.touched = false;
                } else if (leftScroller.touched) {
                    listScroller.touched = false;
                    rightScroller.touched = false;
                } else if (rightScroller.touched) {
                    leftScroller.touched = false;
                    listScroller.touched = false;
                }
                // A touch counts as a pick when the scroller reports a selection or a release; a
                // double tap also runs the right command's action while the text is active.
                if (leftScroller.touched && !Game.popup.visible && cooldown == 0) {
                    cursorState = (byte) 1;
                    ScrollEvent event;
                    if ((event = leftScroller.poll()).selected || event.released) {
                        selectedIndex = event.index;
                        pendingLeft = event.index;
                        leftPicked = 1;
                        if (rightCommand != null && active && Game.isDoubleTap()) {
                            rightCommand.action.perform();
                        }
                    }
                }
                leftScroller.finish();
                if (rightScroller.touched && !Game.popup.visible && cooldown == 0) {
                    cursorState = (byte) 0;
                    ScrollEvent event;
                    if ((event = rightScroller.poll()).selected || event.released) {
                        rightIndex = event.index;
                        pendingRight = event.index;
                        rightPicked = 1;
                        if (rightCommand != null && active && Game.isDoubleTap()) {
                            rightCommand.action.perform();
                        }
                    }
                }
                rightScroller.finish();
                if (listScroller.touched && !Game.popup.visible) {
                    listScroller.poll();
                }
                listScroller.finish();
                // Picks are applied only after the drag ends and only when the index is inside
                // items or selectionList; then every touch flag is cleared for the next gesture.
                if (!Game.dragging) {
                    if (leftScroller.touched && leftPicked != 0) {
                        if (selectedIndex > -1 && selectedIndex <= items.size() - 1) {
                            if (pendingLeft != -1) {
                                selectedIndex = pendingLeft;
                            }
                            idleButton.action.perform();
                        }
                    } else if (rightScroller.touched && rightPicked != 0 && rightIndex > -1
                            && rightIndex <= selectionList.size() - 1) {
                        if (pendingRight != -1) {
                            rightIndex = pendingRight;
                        }
                        idleButton.action.perform();
                    }
                    listScroller.touched = false;
                    leftScroller.touched = false;
                    rightScroller.touched = false;
                }
            } else if (!active) {
                ScrollEvent event;
                if ((event = leftScroller.poll()).selected || event.released) {
                    selectedIndex = event.index;
                    leftScroller.scrollTo(selectedIndex * (cellWidth + 2));
                }
                leftScroller.finish();
                ScrollEvent rightEvent;
                if ((rightEvent = rightScroller.poll()).selected || rightEvent.released) {
                    rightIndex = rightEvent.index;
                    rightScroller.scrollTo(rightIndex * (cellWidth + 2));
                }
                rightScroller.finish();
            } else {
                listScroller.poll();
                listScroller.finish();
            }
        }
        // A tap hits a slot when it falls inside its cellSize square, whose top is 10 above slotY;
        // for example, a slot at (61, 100) accepts x 61..83 and y 90..112. A hit moves the focus
        // there and resets the strip to its first item.
        if (Game.pointerPressed && mode == 6) {
            Game.pointerPressed = false;
            for (int slot = 1; slot < slotX.length; slot++) {
                if (Game.pointerX >= slotX[slot] && Game.pointerX <= slotX[slot] + cellSize
                        && Game.pointerY >= slotY[slot] - 10
                        && Game.pointerY <= slotY[slot] - 10 + cellSize) {
                    focusIndex = (byte) slot;
                    selectedIndex = 0;
                    leftScroller.scrollTo(cellWidth);
                }
            }
        }
        super.update();
    }

    /**
     * While the description is active, keys 2 and 8 scroll it by 50 pixels within 0 and maxOffset,
     * and key 2 is ignored in mode 5. Otherwise keys 2 and 8 step the slot focus through 1..6 with
     * wrap-around, collecting the current slot items into removedItems, and keys 4 and 6 move the
     * strip cursor.
     */
    public final void handleKeys() {
        if (active) {
            if (Game.keys[2] && mode != 5) {
                Game.keys[2] = false;
                listScroller.offset -= 50;
                if (listScroller.offset < 0) {
                    listScroller.offset = 0;
                }
            } else if (Game.keys[8]) {
                Game.keys[8] = false;
                listScroller.offset += 50;
                if (listScroller.offset > listScroller.maxOffset) {
                    listScroller.offset = listScroller.maxOffset;
                }
            }
        } else {
            if (Game.keys[2] && mode != 5) {
                Game.keys[2] = false;
                focusIndex -= 1;
                if (leftItem != null) {
                    removedItems.addElement(leftItem);
                }
                if (rightItem != null) {
                    removedItems.addElement(rightItem);
                }
                if (topItem != null) {
                    removedItems.addElement(topItem);
                }
                if (hoveredItem != null) {
                    removedItems.addElement(hoveredItem);
                }
                if (bottomItem != null) {
                    removedItems.addElement(bottomItem);
                }
                if (focusIndex < 1) {
                    focusIndex = (byte) 6;
                }
                if (mode == 6) {
                    selectedIndex = 0;
                    leftScroller.scrollTo(cellWidth);
                }
            } else if (Game.keys[8]) {
                Game.keys[8] = false;
                if (leftItem != null) {
                    removedItems.addElement(leftItem);
                }
                if (rightItem != null) {
                    removedItems.addElement(rightItem);
                }
                if (topItem != null) {
                    removedItems.addElement(topItem);
                }
                if (hoveredItem != null) {
                    removedItems.addElement(hoveredItem);
                }
                if (bottomItem != null) {
                    removedItems.addElement(bottomItem);
                }
                focusIndex += 1;
                if (focusIndex > 6) {
                    focusIndex = (byte) 1;
                }
                if (mode == 6) {
                    selectedIndex = 0;
                    leftScroller.scrollTo(cellWidth);
                }
            }
            if (Game.keys[4]) {
                Game.keys[4] = false;
                selectedIndex -= 1;
                // The cursor wraps: with 5 items, left from 0 goes to 4 and right from 4 goes to
                // 0; with no items, left leaves -1 and right leaves 0.
                if (selectedIndex < 0) {
                    selectedIndex = items.size() - 1;
                }
                leftScroller.scrollTo(selectedIndex * cellWidth);
            } else if (Game.keys[6]) {
                Game.keys[6] = false;
                selectedIndex += 1;
                if (selectedIndex > items.size() - 1) {
                    selectedIndex = 0;
                }
                leftScroller.scrollTo(selectedIndex * cellWidth);
            }
        }
        super.handleKeys();
    }

    /**
     * Rebuilds selectionList from bag records and then chest records, filtered by mode: equipment
     * for 0, consumables for 2, materials for 3 and type 0 otherwise. It marks chest records
     * stored and repoints the remembered records to matching current ones. It then replaces items
     * with the listing for the mode and sets hoveredItem to the first item whose id is 0.
     */
    private void loadItems(boolean refresh, boolean append) {
        selectionList.removeAllElements();
        items.removeAllElements();
        Vector bag;
        int size = (bag = Storage.bagItems).size();
        int foundFirst = 0;
        int foundSecond = 0;
        int foundThird = 0;
        for (int index = 0; index < size; index++) {
            ItemRecord record;
            ItemTemplate template = Resources.getTemplate((record = (ItemRecord) bag.elementAt(index)).templateId);
            if (mode == 0) {
                if (template.type == ItemTemplate.TYPE_EQUIPMENT) {
                    // A remembered record is matched by template id among records whose stored
                    // flag agrees with its own, so a bag entry never captures a remembered chest
                    // entry.
                    if (selectedEntry != null && selectedEntry.templateId == record.templateId
                            && !selectedEntry.stored) {
                        selectedEntry = record;
                        foundFirst = 1;
                    }
                    selectionList.addElement(record);
                }
            } else if (mode == 2) {
                if (template.type == ItemTemplate.TYPE_CONSUMABLE) {
                    if (selectedEntry != null && selectedEntry.templateId == record.templateId
                            && !selectedEntry.stored) {
                        selectedEntry = record;
                    }
                    selectionList.addElement(record);
                }
            } else if (mode == 3) {
                if (template.type == ItemTemplate.TYPE_MATERIAL) {
                    if (selectedEntry != null && selectedEntry.templateId == record.templateId
                            && !selectedEntry.stored) {
                        selectedEntry = record;
                    }
                    selectionList.addElement(record);
                }
            } else if (template.type == 0) {
                if (selectedEntry != null && selectedEntry.templateId == record.templateId && !selectedEntry.stored) {
                    selectedEntry = record;
                    foundFirst = 1;
                }
                if (selectedEntryB != null && selectedEntryB.templateId == record.templateId
                        && !selectedEntryB.stored) {
                    selectedEntryB = record;
                    foundSecond = 1;
                }
                if (selectedEntryC != null && selectedEntryC.templateId == record.templateId
                        && !selectedEntryC.stored) {
                    selectedEntryC = record;
                    foundThird = 1;
                }
                // In mode 6 every type-0 bag record overwrites pendingEntry, so the last one wins.
                if (mode == 6) {
                    pendingEntry = record;
                }
                selectionList.addElement(record);
            }
        }
        Vector chest;
        int chestSize = (chest = Storage.chestItems).size();
        int storedFirst = 0;
        int storedSecond = 0;
        int storedThird = 0;
        for (int index = 0; index < chestSize; index++) {
            ItemRecord record;
            ItemTemplate template = Resources.getTemplate((record = (ItemRecord) chest.elementAt(index)).templateId);
            if (mode == 0) {
                if (template.type == ItemTemplate.TYPE_EQUIPMENT) {
                    if (selectedEntry != null && selectedEntry.templateId == record.templateId
                            && selectedEntry.stored) {
                        selectedEntry = record;
                        storedFirst = 1;
                    }
                    selectionList.addElement(record);
                    // Marking chest records stored is what lets the next reload match them in the
                    // chest pass.
                    record.stored = true;
                }
            } else if (mode == 2) {
                if (template.type == ItemTemplate.TYPE_CONSUMABLE) {
                    if (selectedEntry != null && selectedEntry.templateId == record.templateId
                            && selectedEntry.stored) {
                        selectedEntry = record;
                    }
                    selectionList.addElement(record);
                    record.stored = true;
                }
            } else if (mode == 3) {
                if (template.type == ItemTemplate.TYPE_MATERIAL) {
                    if (selectedEntry != null && selectedEntry.templateId == record.templateId
                            && selectedEntry.stored) {
                        selectedEntry = record;
                    }
                    selectionList.addElement(record);
                    record.stored = true;
                }
            } else if (template.type == 0) {
                if (selectedEntry != null && selectedEntry.templateId == record.templateId && selectedEntry.stored) {
                    selectedEntry = record;
                    storedFirst = 1;
                }
                if (selectedEntryB != null && selectedEntryB.templateId == record.templateId
                        && selectedEntryB.stored) {
                    selectedEntryB = record;
                    storedSecond = 1;
                }
                if (selectedEntryC != null && selectedEntryC.templateId == record.templateId
                        && selectedEntryC.stored) {
                    selectedEntryC = record;
                    storedThird = 1;
                }
                selectionList.addElement(record);
                record.stored = true;
            }
        }
        // Only mode 0 forgets remembered records found in neither container.
        if (mode == 0) {
            if (foundFirst == 0 && storedFirst == 0) {
                selectedEntry = null;
            }
            if (foundSecond == 0 && storedSecond == 0) {
                selectedEntryB = null;
            }
            if (foundThird == 0 && storedThird == 0) {
                selectedEntryC = null;
            }
        }
        if (mode == 0) {
            items = Item.listEquipment(sortMode);
        } else if (mode == 2) {
            items = Item.listConsumables(sortMode, 1);
        } else if (mode == 3) {
            items = Item.listMaterials(0);
        } else {
            items = Item.listAll();
        }
        for (int index = 0; index < items.size(); index++) {
            Item item = (Item) items.elementAt(index);
            // The method returns on the first match; if no item has id 0, hoveredItem keeps its
            // previous value.
            if (0 == item.id) {
                hoveredItem = item;
                return;
            }
        }
    }

    /**
     * Empties every slot and flag, forgets the pending and first remembered record, restores the
     * action label and the idle left command, and reloads the items.
     */
    private void resetSelection() {
        selectedEntry = null;
        actionButton.name = stringTable11[5];
        leftCommand = idleButton;
        this.finished = false;
        spawnCount = 0;
        leftItem = null;
        pendingEntry = null;
        rightItem = null;
        topItem = null;
        bottomItem = null;
        removedItems.removeAllElements();
        for (int index = 0; index < pressed.length; index++) {
            pressed[index] = false;
            slotFilled[index] = false;
        }
        hoveredItem = null;
        loadItems(true, false);
    }

    /**
     * Goes beyond resetSelection: it also clears the exit and refresh state, forgets the other two
     * remembered records, and returns the focus to slot 5.
     */
    private void resetAll() {
        if (mode == 5) {
            leftCommand = idleButton;
        }
        finished = false;
        spawnCount = 0;
        exiting = false;
        resetSelection();
        focusIndex = (byte) 5;
        needsRefresh = false;
        selectedEntryB = null;
        selectedEntryC = null;
        hoveredItem = null;
        loadItems(true, false);
    }

    public final void close() {
        super.close();
    }

    /**
     * The overlay is kept here as well, so paint draws it beneath this screen and update ticks it
     * each frame.
     */
    public final void setOverlay(BaseScreen overlay) {
        this.overlay = overlay;
        super.setOverlay(overlay);
    }

    /**
     * Returns false at the first unset pressed flag, so the result is true only when all six slots
     * have been drawn occupied.
     */
    public static boolean allSlotsFilled(GridMenuScreen screen) {
        for (int index = 0; index < screen.pressed.length; index++) {
            if (!screen.pressed[index]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Chains bullets around the slots: one from slot 6 to slot 1 with delay 3, then one from each
     * slot to the next with delay 6 + 2 * slot. nextSpawn ends at the last of these delays, so
     * trail waves wait until the chain has run.
     */
    public static void launchBullets(GridMenuScreen screen) {
        Bullet first = new Bullet(screen.slotX[6] + screen.cellSize / 2,
                screen.slotY[6], screen.slotX[1] + screen.cellSize / 2, screen.slotY[1], 100,
                3, 3);
        screen.bullets.addElement(first);
        for (int slot = 1; slot < screen.slotX.length - 1; slot++) {
            Bullet bullet = new Bullet(screen.slotX[slot] + screen.cellSize / 2, screen.slotY[slot],
                    screen.slotX[slot + 1] + screen.cellSize / 2, screen.slotY[slot + 1], 100,
                    3, 6 + (slot << 1));
            screen.bullets.addElement(bullet);
            screen.nextSpawn = 6 + (slot << 1);
        }
    }

    /**
     * Reports whether the item's id already sits in a slot other than the focused one: focus 1
     * skips leftItem, 3 skips rightItem, 4 skips topItem, 5 skips hoveredItem and 6 skips
     * bottomItem. Focus 2 and other values return false.
     */
    public static boolean isItemInOtherSlot(GridMenuScreen screen, Item item) {
        switch (screen.focusIndex) {
            case 1:
                if (hoveredItem != null && hoveredItem.id == item.id || screen.rightItem != null && screen.rightItem.id == item.id
                        || screen.topItem != null && screen.topItem.id == item.id
                        || screen.bottomItem != null && screen.bottomItem.id == item.id) {
                    return true;
                }
                break;
            case 3:
                if (hoveredItem != null && hoveredItem.id == item.id || screen.leftItem != null && screen.leftItem.id == item.id
                        || screen.topItem != null && screen.topItem.id == item.id
                        || screen.bottomItem != null && screen.bottomItem.id == item.id) {
                    return true;
                }
                break;
            case 4:
                if (hoveredItem != null && hoveredItem.id == item.id || screen.rightItem != null && screen.rightItem.id == item.id
                        || screen.leftItem != null && screen.leftItem.id == item.id
                        || screen.bottomItem != null && screen.bottomItem.id == item.id) {
                    return true;
                }
                break;
            case 5:
                if (screen.leftItem != null && screen.leftItem.id == item.id
                        || screen.rightItem != null && screen.rightItem.id == item.id
                        || screen.topItem != null && screen.topItem.id == item.id
                        || screen.bottomItem != null && screen.bottomItem.id == item.id) {
                    return true;
                }
                break;
            case 6:
                if (hoveredItem != null && hoveredItem.id == item.id || screen.rightItem != null && screen.rightItem.id == item.id
                        || screen.topItem != null && screen.topItem.id == item.id
                        || screen.leftItem != null && screen.leftItem.id == item.id) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Maps slots 1 to 5 to themselves and any other value to 0.
     */
    private static int slotIndex(int slot) {
        switch (slot) {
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

    // Unmasks the packed table: entries are length-prefixed after a rotating XOR mask.
    private static void decodeStrings(String encoded, int key, String[] table, int offset) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The per-position mask repeats every seven characters and is combined with the key
            // before each character is flipped.
            switch (pos % 7) {
                case 0:
                    mask = 50175;
                    break;
                case 1:
                    mask = 44261;
                    break;
                case 2:
                    mask = 4887;
                    break;
                case 3:
                    mask = 19023;
                    break;
                case 4:
                    mask = 10753;
                    break;
                case 5:
                    mask = 24587;
                    break;
                default:
                    mask = 35168;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        // Each entry is one character holding its length followed by that many characters; the
        // result is interned and stored in consecutive table entries from offset.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            table[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clears() {}
}
