/*
 * Shows a modal item panel over a parent screen in two layouts picked by mode: mode 5 is a
 * horizontal strip of items above a cross of cells around a centre cell, and mode 6 adds a
 * highlight on the cell under cursorIndex. The constructor sizes the panel from the display, enter
 * places the cells and calls resetLayout, and resetLayout clears the selection and calls
 * rebuildList, which refills the shared static lists from the WalkingCharacter queues and ShopItem
 * queries. onHide runs the per-tick work: it advances, spawns and removes beams, particles and
 * path effects, and it routes touches across three ScrollPhysics instances. update handles keys,
 * and paint layers the parent, the strip, the cells, the effects and the wrapped description text.
 * Many fields are static, so items, focusItem, filteredRecords and the selected entries are shared
 * by every instance.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class InventoryScreen extends GameScreen {
    /**
     * Panel width, capped at 176 in the constructor, or forced to 300 when the display is at least
     * 320 wide and Game.combo is set; paintText treats 300 or more as the wide layout.
     */
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Top-left corner of the panel, centred in the display area above a band of
     * GameScreen.panelWidth, and pushed to at least 5 from the top and left edges.
     */
    private static int panelX;
    private static int panelY;
    /**
     * Records that rebuildList collected from the send and wait queues and that pass the current
     * mode's race filter; a grid touch only counts when its index falls inside this vector.
     */
    private static Vector filteredRecords;
    /**
     * Scrolls the horizontal item strip; paint calls setup with the item count and itemSpacing
     * each frame, and taps on it give the strip index.
     */
    private ScrollPhysics listScroller;
    /**
     * Scrolls the wrapped description text; update moves its scrollTarget by 50 per key press,
     * clamped to 0..maxScrollA.
     */
    public ScrollPhysics tabScroller;
    /**
     * Its tap index goes into cursorTargetB and cursorTargetC, and it is scrolled in steps of
     * itemSpacing + 2 like the strip.
     */
    private ScrollPhysics gridScroller;
    /**
     * Rectangle of the description box: the constructor sets it for the wide touch layout, and
     * refreshItemText sets it in the other layouts.
     */
    private int popupX;
    private int popupY;
    private int popupWidth;
    private int popupHeight;
    /**
     * Width of one strip slot in pixels: slot i starts at panelX + 28 * i.
     */
    private int itemSpacing;
    /**
     * Index into items of the highlighted strip entry; refreshItemText ignores values outside
     * 0..items.size() - 1.
     */
    public int selectedIndex;
    /**
     * Last tapped strip index; when it is not -1, onHide copies it into selectedIndex before
     * running the cancel button's listener, and under Game.combo it starts at -1.
     */
    private int pendingIndex;
    /**
     * Vertical offset of the strip inside the panel, set to screenHeight - 54, so the strip sits
     * just above the panel's bottom edge.
     */
    private int scrollOffset;
    /**
     * Grid counterparts of selectedIndex and pendingIndex, filled from gridScroller taps;
     * cursorTargetC overrides cursorTargetB unless it is -1.
     */
    private int cursorTargetB;
    private int cursorTargetC;
    public GameScreen parentScreen;
    /**
     * Wrapped description lines; a line may begin with a marker character that selects its font in
     * paintText.
     */
    public String[] textLines;
    private String title;
    private Vector effects;
    public boolean active;
    /**
     * Layout selector: paint and paintCells draw modes 5 and 6, and rebuildList filters by race
     * for modes 0, 2 and 3 and uses race 0 for any other value.
     */
    public byte mode;
    /**
     * Frame row of item image 10 drawn in the outer cells in mode 5; onHide steps it 0, 1, 2 and
     * back to 0.
     */
    private byte animFrame;
    /**
     * Set when a particle with sequenceId -1 finishes; while it is set, onHide slides offsetX down
     * and offsetY up.
     */
    public boolean animating;
    /**
     * Set once a beam reports active; in mode 5, after the particles are gone and timer runs out,
     * onHide resets the layout and clears it.
     */
    private boolean closing;
    public boolean refreshPending;
    public boolean busy;
    public boolean closePending;
    /**
     * Y of the centre cell at layout time, used as the target point for beams and centre sprites.
     */
    private int baseY;
    /**
     * Slide offsets for the clipped previews: they start at cellSize and 0, and every second tick
     * while animating offsetX drops by 1 and offsetY rises by 1, so the slide lasts 22 steps or 44
     * ticks.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Side of each cell square in pixels; a cell's box spans cellYs[i] - 10 to cellYs[i] + 12.
     */
    public int cellSize;
    private MenuItem privateButton;
    public MenuItem cancelButton;
    public MenuItem confirmButton;
    private MenuItem backButton;
    public MenuItem switchButton;
    /**
     * Marks each of six slots as drawn; paintCells sets them in mode 6, clearSelection clears
     * them, and allSlotsFilled requires all of them.
     */
    private boolean[] filledSlots;
    public boolean[] slotFlags;
    /**
     * Collects every non-null slot item each time a key moves the cursor; clearSelection and reset
     * empty it.
     */
    private Vector removedItems;
    /**
     * Id, kind and level passed to onPointer; a kind of 0 draws a character sprite in the preview
     * cell, and any other kind draws a region sprite with the level number.
     */
    private short selectedId;
    private byte selectedKind;
    private byte selectedLevel;
    private Vector particles;
    private Vector sprites;
    /**
     * Item shown in the centre cell; rebuildList sets it to the first item whose count is 0, and
     * items are matched by count throughout this class.
     */
    public static ShopItem focusItem;
    public ShopItem leftSlot;
    public ShopItem rightSlot;
    public ShopItem topSlot;
    public ShopItem bottomSlot;
    /**
     * Entries that rebuildList rebinds to the queue record with the same typeId and the same
     * flagged state.
     */
    private static ItemRecord selectedEntry;
    private static ItemRecord secondaryEntry;
    private static ItemRecord tertiaryEntry;
    /**
     * In mode 6 it is the last race-0 record found in the send queue; its type supplies the icon
     * and text when cursorIndex is 2.
     */
    public static ItemRecord hoverEntry;
    /**
     * Screen positions of the cells: index 0 is the centre, 1 is left, 3 is right, 2 is above and
     * 4 is below.
     */
    private int[] cellXs;
    private int[] cellYs;
    private int[] cellXOffsets;
    private int[] cellYOffsets;
    public boolean dirty3;
    private boolean wrapped;
    private int selectionSlot;
    private String label;
    private Vector finishedSprites;
    /**
     * Countdown in ticks for the close sequences; it runs from 15 down to -1, which is 16 ticks,
     * and is then set back to 15.
     */
    private int timer;
    /**
     * Set by spawnInitialSprites; path effects in mode 6 only start once onHide has counted it
     * below 0.
     */
    private int cooldown;
    /**
     * Number of path-effect waves already spawned; onHide stops at 3.
     */
    private int frameCount;
    public byte direction;
    /**
     * While above 0, touches on the strip and grid are ignored; onHide counts it down and holds it
     * at 0.
     */
    public byte flashTimer;
    /**
     * Cell under the cursor in mode 6; keys cycle it through 1..6 with wrap-around, and
     * resetLayout sets it back to 5.
     */
    public byte cursorIndex;
    /**
     * Items in the strip, replaced by rebuildList from a ShopItem query that depends on mode.
     */
    public static Vector items;
    public static boolean debugMode;
    private static short defaultShortA;
    private static short defaultShortB;
    private static short defaultShortC;
    private static byte defaultByteA;
    /**
     * Sort argument passed to the ShopItem queries in modes 0 and 2.
     */
    private static byte sortMode;
    /**
     * String table filled by decode from cinitclone; indices 0 to 8 are read by this class.
     */
    private static String[] strings;

    /**
     * Clears scroll state, every effect list and the shared filteredRecords, and puts cursors back
     * to 0; under Game.combo direction and pendingIndex become -1 so that no strip pick is
     * pending.
     */
    public final void reset() {
        this.listScroller.reset();
        this.removedItems.removeAllElements();
        this.gridScroller.reset();
        this.tabScroller.reset();
        this.particles.removeAllElements();
        this.sprites.removeAllElements();
        this.effects.removeAllElements();
        filteredRecords.removeAllElements();
        this.selectedIndex = 0;
        this.cursorTargetB = 0;
        this.wrapped = false;
        this.animating = false;
        this.direction = 0;
        this.pendingIndex = 0;
        this.cursorTargetC = 0;
        if (Game.combo) {
            this.direction = -1;
            this.pendingIndex = -1;
            this.cursorTargetC = -1;
        }
        this.cursorTargetC = 0;
        if (Game.combo) {
            this.cursorTargetC = -1;
        }
    }

    /**
     * Switches to mode 5 and places the cells around the panel centre. For example, on a 240-wide
     * display screenWidth is capped at 176 and panelX is 32, so centerX is 76 and cellXs[0] is
     * 109, which centres the 22-pixel centre cell on x = 120; the left and right cells sit 48 to
     * either side, at 61 and 157. It then records the layout in the offset arrays and baseY and
     * calls resetLayout to clear the selection and rebuild the lists.
     */
    public final void enter(byte kind, boolean refresh) {
        this.mode = 5;
        // Under Game.combo the cross moves to the left quarter of the panel, leaving the right
        // half for the description box.
        int centerX = panelX + screenWidth / 2 - 44;

        if (Game.combo) {
            centerX = panelX + screenWidth / 4 - 44;
        }

        // Vertical middle of the area between the title bar, 27 below panelY, and the strip.
        int centerY = panelY + 27 + (this.scrollOffset - 28) / 2;
        this.confirmButton.label = strings[0];
        this.title = strings[1];
        this.direction = 1;

        this.cellXs = new int[5];
        this.cellXOffsets = new int[4];
        this.cellYOffsets = new int[4];
        this.cellYs = new int[5];

        this.cellXs[0] = centerX + 44 - 11;
        this.cellXs[1] = this.cellXs[0] - 48;
        this.cellXs[3] = this.cellXs[0] + 48;
        this.cellXs[2] = this.cellXs[0];

        // Centre cell's row, raised by half a cell plus 3 so the cell's box is centred on centerY.
        this.cellYs[0] = centerY - this.cellSize / 2 + 3;

        // The top cell sits 2 * cellSize above the centre; if that would cross the title bar, the
        // centre is moved down so the top cell starts exactly at panelY + 27.
        if (this.cellYs[0] - 2 * this.cellSize < panelY + 27) {
            this.cellYs[0] = panelY + 27 + 2 * this.cellSize;
        }

        this.cellYs[2] = this.cellYs[0] - 2 * this.cellSize;
        this.cellYs[1] = this.cellYs[0] + 28;
        this.cellYs[3] = this.cellYs[0] + 28;

        // Copies of the first four positions, taken before the Game.effects2 branch below moves
        // the top cell.
        this.cellXOffsets[0] = this.cellXs[0];
        this.cellXOffsets[1] = this.cellXs[1];
        this.cellXOffsets[2] = this.cellXs[2];
        this.cellXOffsets[3] = this.cellXs[3];

        this.cellYOffsets[0] = this.cellYs[0];
        this.cellYOffsets[1] = this.cellYs[1];
        this.cellYOffsets[2] = this.cellYs[2];
        this.cellYOffsets[3] = this.cellYs[3];

        this.selectionSlot = centerX + 44 - 1;

        // The cell below the centre sits 40 under it with Game.effects2, where the top cell is
        // also pulled down by 4, and 50 under it otherwise.
        if (Game.effects2) {
            this.cellYs[2] = this.cellYs[0] - 2 * this.cellSize + 4;
            this.cellXs[4] = this.cellXs[0];
            this.cellYs[4] = this.cellYs[0] + 40;
        } else {
            this.cellXs[4] = this.cellXs[0];
            this.cellYs[4] = this.cellYs[0] + 50;
        }

        // The beams and particles in onHide and onPointer aim at this row.
        this.baseY = this.cellYOffsets[0];
        this.offsetX = this.cellSize;
        this.offsetY = 0;

        new StringBuffer(strings[2]).append(5).toString();
        this.dirty3 = false;
        this.pendingButton = this.confirmButton;
        // resetLayout clears the slots and cursor and rebuilds the lists, then rebuildList runs
        // once more for the new mode.
        this.resetLayout();
        this.rebuildList(true, false);
    }

    /**
     * Sets defaults, sizes the panel from the display and creates the five buttons. It reads
     * strings, which the static initializer fills when the class loads, before any instance
     * exists.
     */
    public InventoryScreen() {
        this.listScroller = new ScrollPhysics();
        this.tabScroller = new ScrollPhysics();
        this.gridScroller = new ScrollPhysics();
        this.itemSpacing = 28;
        this.textLines = new String[]{""};
        this.title = strings[3];
        this.effects = new Vector();
        this.cellSize = 22;
        new Vector();
        this.filledSlots = new boolean[6];
        this.slotFlags = new boolean[6];
        this.removedItems = new Vector();
        this.selectedId = 0;
        this.selectedKind = 0;
        this.selectedLevel = 1;
        this.particles = new Vector();
        this.sprites = new Vector();
        this.label = strings[4];
        this.finishedSprites = new Vector();
        this.timer = 15;
        this.cooldown = -1;
        this.cursorIndex = 5;
        // Height leaves room for a band of GameScreen.panelWidth plus a 10-pixel margin; for
        // example, a 240x320 display with a panelWidth of 20 gives 230 x 290, clamped to 176 x
        // 220.
        screenWidth = Game.displayWidth - 10;
        screenHeight = Game.displayHeight - GameScreen.panelWidth - 10;
        if (screenWidth > 176) {
            screenWidth = 176;
        }

        if (screenHeight > 220) {
            screenHeight = 220;
        }

        // Wide touch layout: a display of 320 or more under Game.combo gets a 300-wide panel with
        // the cells and the text side by side.
        if (Game.displayWidth >= 320 && Game.combo) {
            screenWidth = 300;
        }

        // Centres the panel horizontally and vertically, then holds it at least 5 pixels from the
        // top and left edges.
        panelX = Game.displayWidth / 2 - screenWidth / 2;
        panelY = (Game.displayHeight - GameScreen.panelWidth) / 2 - screenHeight / 2;
        if (panelY < 5) {
            panelY = 5;
        }

        if (panelX < 5) {
            panelX = 5;
        }

        // In the wide combo layout the description box fills the right half below the title, 8
        // pixels narrower than half the panel; in other layouts refreshItemText positions it.
        this.popupWidth = screenWidth;
        if (Game.combo && screenWidth == 300) {
            this.popupX = panelX + screenWidth / 2;
            this.popupY = panelY + 55;
            this.popupWidth = screenWidth / 2 - 8;
            this.popupHeight = screenHeight - 54;
        }

        // The strip is drawn at panelY + 23 + scrollOffset, so it ends about 3 pixels above the
        // panel's bottom edge.
        this.scrollOffset = screenHeight - 54;
        // Each button carries a listener object; onHide runs defaultButton's listener on taps and
        // cancelButton's listener on valid picks.
        this.switchButton = new MenuItem(strings[5], new GameStateTicker(this));
        this.backButton = new MenuItem(strings[6], new NoOpTask(this));
        this.confirmButton = new MenuItem(strings[0], new ReconnectAction(this));
        this.privateButton = new MenuItem(strings[7], new PanelTicker(this));
        boolean touchMode = Game.combo;
        this.cancelButton = new MenuItem("", new MenuPanelBuilder(this));
        this.defaultButton = this.privateButton;
        this.activeButton = this.cancelButton;
        this.pendingIndex = 0;

        // Under Game.combo the pending indices start at -1, so onHide keeps the tapped index
        // instead of overwriting it.
        if (Game.combo) {
            this.pendingIndex = -1;
            this.direction = -1;
            this.cursorTargetC = -1;
        }

        this.cursorTargetC = 0;
        if (Game.combo) {
            this.cursorTargetC = -1;
        }

    }

    /**
     * Starts the transfer animation for the given id, kind and level: it clears input, switches
     * the active button to back, blanks the confirm label and spawns a sprite at the centre cell.
     * Beams then run from each outer cell toward the centre. refreshPending is set afterwards, and
     * onHide plays the beams, particles and close timer from this state.
     */
    public final void onPointer(int id, int kind, int level) {
        Game.resetInput();
        this.selectedId = (short) id;
        this.selectedKind = (byte) kind;
        this.selectedLevel = (byte) level;
        // Half the frame width of item image 10, which paintCells draws in the outer cells, so
        // beam endpoints line up with those frames.
        int half = Angles.frameSizes[0][10] / 2;
        this.activeButton = this.backButton;
        this.confirmButton.label = "";
        AnimatedSprite5 sprite
                = new AnimatedSprite5(this.cellXs[2] + half - 4, this.baseY + this.cellSize / 2 - 10, 54);
        particles.addElement(sprite);
        Object unused = null;

        // Index i % 4 == 0 selects the centre cell and the cell below it, so beams only start from
        // indices 1, 2 and 3.
        for (int i = 0; i < this.cellXs.length; ++i) {
            if (i % 4 != 0) {
                BeamEffect beam = new BeamEffect(this.cellXs[i] + half - 4,
                        this.cellYs[i] + half - 10, this.cellXs[2] + half - 4,
                        this.baseY + this.cellSize / 2 - 10, 40, 2);
                sprites.addElement(beam);
            }
        }

        this.refreshPending = true;
    }

    private void paintSprites(Graphics g) {
        for (int i = 0; i < sprites.size(); i++) {
            BeamEffect b = (BeamEffect) sprites.elementAt(i);
            b.draw(g);
        }
    }

    private void paintParticles(Graphics g) {
        Game.paint(g);

        for (int i = 0; i < particles.size(); i++) {
            AnimatedSprite5 sprite = (AnimatedSprite5) particles.elementAt(i);
            sprite.draw(g);
        }
    }

    /**
     * Builds textLines for the current selection and sizes the description box. It returns early
     * when Actor.items is empty or selectedIndex is outside items. The first time an item is
     * described it is marked flagged and a byte pair of its count and the player's charId is sent
     * through PacketSender2, so each item is sent only once until its flag is cleared elsewhere.
     */
    public final void refreshItemText() {
        if (this.mode == 6) {
            if (Actor.items.size() == 0) {
                return;
            }

            if (this.selectedIndex < 0 || this.selectedIndex > items.size() - 1) {
                return;
            }

            // With the cursor on the top cell, the text comes from hoverEntry's CharacterData,
            // name then level, each passed through ShopItem.joinLines with strings[8].
            if (this.cursorIndex == 2) {
                if (hoverEntry == null) {
                    return;
                }

                CharacterData entry = GameResources.findEntryById(hoverEntry.typeId);
                String name = ShopItem.joinLines(entry.name, strings[8]);
                String text = (new StringBuffer(String.valueOf(name)))
                        .append(ShopItem.joinLines(entry.level, strings[8])).toString();
                // Wraps to popupWidth - 10, which leaves 5 pixels of padding on each side of the
                // box.
                this.textLines = TextRenderer.fonts[0].wrapText(text, this.popupWidth - 10);
            }

            if (this.cursorIndex != 2) {
                ShopItem item = (ShopItem) items.elementAt(this.selectedIndex);
                if (!item.flagged) {
                    item.flagged = true;
                    PacketSender2.getInstance().sendBytePair(item.count,
                            Game.display.player.charId);
                }

                this.textLines = TextRenderer.fonts[0]
                        .wrapText(item.getDescription(false), this.popupWidth - 10);
            }
        }

        if (this.mode == 5) {
            if (Actor.items.size() == 0) {
                return;
            }

            if (this.selectedIndex < 0 || this.selectedIndex > items.size() - 1) {
                return;
            }

            ShopItem item = (ShopItem) items.elementAt(this.selectedIndex);
            if (!item.flagged) {
                item.flagged = true;
                PacketSender2.getInstance().sendBytePair(item.count,
                        Game.display.player.charId);
            }

            this.textLines = TextRenderer.fonts[0]
                    .wrapText(item.getDescription(false), this.popupWidth - 10);
        }

        // Outside the combo layout the box grows with the text: one line gives a height of 35, and
        // n lines give n * panelWidth + 8, so 4 lines with a panelWidth of 16 give 72. The box is
        // centred vertically, kept below panelY and capped at 150.
        if (!Game.combo && items.size() > 0) {
            if (this.textLines.length == 1) {
                this.popupHeight = 35;
                this.popupY = Game.displayHeight
                        / 2 - TextRenderer.fonts[0].getCharHeight() / 2;
            } else {
                this.popupHeight = this.textLines.length * GameScreen.panelWidth + 8;
                this.popupY = Game.displayHeight
                        / 2 - this.textLines.length * (GameScreen.panelWidth - 3) / 2;
            }

            if (this.popupY < panelY) {
                this.popupY = panelY;
            }

            if (this.popupHeight > 150) {
                this.popupHeight = 150;
            }

            this.popupX = panelX;
        }

        // Once text is shown outside the combo layout, the screen becomes active and drops its
        // buttons, so the up and down keys in update scroll the text instead of moving the cursor.
        if (!Game.combo) {
            this.active = true;
            this.activeButton = null;
            this.pendingButton = null;
        }

    }

    /**
     * Fills and outlines the description box; the box is drawn 27 higher under Game.combo and 10
     * lower otherwise, and its height is popupHeight - 8.
     */
    private void paintPanel(Graphics g) {
        g.setColor(25695);
        int yShift = Game.combo ? -27 : 10;

        g.fillRect(this.popupX + 2, this.popupY + yShift, this.popupWidth, this.popupHeight - 8);
        g.setColor(16774720);
        g.drawRect(this.popupX + 2, this.popupY + yShift, this.popupWidth, this.popupHeight - 8);
    }

    /**
     * Draws the description box and its lines inside a clip set by tabScroller. On panels 300 or
     * more wide the box is drawn whatever the state, while the text still needs active or
     * Game.combo; on narrower panels neither is drawn unless one of those holds.
     */
    private void paintText(Graphics g) {
        Game.paint(g);
        if (screenWidth >= 300) {
            this.paintPanel(g);
            if (!this.active && !Game.combo) {
                return;
            }
        } else {
            if (!this.active && !Game.combo) {
                return;
            }

            this.paintPanel(g);
        }

        // Under Game.combo the text is lifted 24 pixels to match the box's -27 shift.
        int lift = Game.combo ? 24 : 0;

        // Gives tabScroller the line count and line height each frame, so its scroll limit follows
        // the current text.
        this.tabScroller.setup(this.textLines.length, GameScreen.panelWidth - 2,
                this.popupX, this.popupY - lift,
                this.popupWidth - 2, this.popupHeight - 10, true, 0);
        this.tabScroller.applyClip(g, this.popupX, this.popupY + (Game.combo ? 2 : 10) - lift,
                this.popupWidth - 2, this.popupHeight - 15);

        for (int i = 0; i < this.textLines.length; i++) {
            if (!this.textLines[i].equals("")) {
                // A leading marker character selects the font for the line
                int fontIndex = (byte) (this.textLines[i].charAt(0) - 48);
                int charOffset = 1;
                if (!GameState.isSpecialChar(this.textLines[i].charAt(0))) {
                    fontIndex = 0;
                    charOffset = 0;
                }

                // A marker of 5 or more falls back to font 0, since only indices below 5 are used.
                // Lines are spaced panelWidth - 3 apart.
                TextRenderer.fonts[fontIndex >= 5 ? 0 : fontIndex].drawString(g,
                        this.textLines[i].substring(charOffset), this.popupX + 8,
                        this.popupY + i * (GameScreen.panelWidth - 3) + (Game.combo ? 6 : 14)
                        - (lift + (Game.combo ? 2 : 0)), 0);
            }
        }

    }

    /**
     * Paints the parent screen first so the panel overlays it, then the layout for the mode, then
     * the cells, beams, particles, effects and text, and finally the base class layer.
     */
    public final void paint(Graphics g) {
        if (this.parentScreen != null) {
            this.parentScreen.paint(g);
        }

        if (this.mode == 5) {
            GameResources.drawLabeledBar(g, panelX, panelY, screenWidth, screenHeight, 25, this.title, false, this.scrollOffset - 28);
            Game.paint(g);
            // The strip is clipped to a 31-pixel band; slot i spans panelX + 28 * i to panelX + 28
            // * (i + 1), so slot 3 covers panelX + 84 to panelX + 112.
            this.listScroller.setup(items.size(), this.itemSpacing, panelX, panelY + 28 + this.scrollOffset, screenWidth - 2, 27, false, 0);
            this.listScroller.applyClip(g, panelX + 2, panelY + 23 + this.scrollOffset, screenWidth - 4, 31);

            for (int i = 0; i < items.size(); ++i) {
                // The selected slot gets a filled 28x28 background before its item is drawn over
                // it.
                if (this.selectedIndex == i) {
                    g.setColor(6513507);
                    g.fillRect(panelX + this.itemSpacing * i, panelY + 23 + this.scrollOffset, this.itemSpacing, 28);
                }

                ShopItem item = (ShopItem) items.elementAt(i);
                item.draw(g, panelX + this.itemSpacing * i + this.itemSpacing / 2,
                        panelY + 36 + this.scrollOffset);
                g.setColor(14527502);
                // Each slot has a divider on its left edge, and the line after the loop closes the
                // last slot.
                g.fillRect(panelX + this.itemSpacing * i, panelY + 22 + this.scrollOffset, 1, 29);
                // The strip entry whose count matches focusItem gets a double outline, inset by 1
                // and 2 pixels.
                if (focusItem != null && focusItem.count == item.count) {
                    g.setColor(3268607);
                    g.drawRect(panelX + this.itemSpacing * i + 1,
                            panelY + 23 + this.scrollOffset, this.itemSpacing - 2, 28);
                    g.drawRect(panelX + this.itemSpacing * i + 2,
                            panelY + 24 + this.scrollOffset, this.itemSpacing - 4, 26);
                }
            }

            g.setColor(14527502);
            g.fillRect(panelX + this.itemSpacing * items.size(), panelY + 22 + this.scrollOffset, 1, 29);
            Game.paint(g);
        } else if (this.mode == 6) {
            GameResources.drawLabeledBar(g, panelX, panelY, screenWidth, screenHeight, 25, this.title, false, this.scrollOffset - 28);
            Game.paint(g);
            // With the cursor on the top cell the strip is replaced by a single slot showing
            // hoverEntry's icon and count.
            if (this.cursorIndex != 2) {
                this.listScroller.setup(items.size(), this.itemSpacing, panelX, panelY + 28 + this.scrollOffset, screenWidth - 2, 27, false, 0);
                this.listScroller.applyClip(g, panelX + 2, panelY + 23 + this.scrollOffset, screenWidth - 4, 31);

                for (int i = 0; i < items.size(); ++i) {
                    if (this.selectedIndex == i) {
                        g.setColor(6513507);
                        g.fillRect(panelX + this.itemSpacing * i, panelY + 23 + this.scrollOffset, this.itemSpacing, 28);
                    }

                    ShopItem item = (ShopItem) items.elementAt(i);
                    item.draw(g, panelX + this.itemSpacing * i + this.itemSpacing / 2, panelY + 36 + this.scrollOffset);
                    g.setColor(14527502);
                    g.fillRect(panelX + this.itemSpacing * i, panelY + 22 + this.scrollOffset, 1, 29);
                }

                g.setColor(14527502);
                g.fillRect(panelX + this.itemSpacing * items.size(), panelY + 22 + this.scrollOffset, 1, 29);
            }

            if (hoverEntry != null && this.cursorIndex == 2) {
                g.setColor(6513507);
                g.fillRect(panelX + 3, panelY + 23 + this.scrollOffset, this.itemSpacing - 3, 28);
                GameResources.drawSpriteMedium(g,
                        GameResources.findEntryById(hoverEntry.typeId).iconId,
                        panelX + this.itemSpacing / 2, panelY + 36 + this.scrollOffset);
                TextRenderer.bankFonts[3].drawString(g,
                        (new StringBuffer(String.valueOf(hoverEntry.count))).toString(),
                        panelX + this.itemSpacing / 2 + this.cellSize / 2,
                        panelY + 50 + this.scrollOffset
                        - TextRenderer.bankFonts[3].getCharHeight(), 1);
                g.setColor(14527502);
                g.fillRect(panelX + this.itemSpacing, panelY + 22 + this.scrollOffset, 1, 29);
            }

            Game.paint(g);
            // Highlight square behind the cell under cursorIndex, one pixel larger than the cell
            // on each side.
            g.setColor(15338765);
            g.fillRect(this.cellXs[this.cursorIndex] - 1, this.cellYs[this.cursorIndex] - 11, this.cellSize + 2, this.cellSize + 2);
        }

        Game.paint(g);
        this.paintCells(g);
        this.paintSprites(g);
        this.paintParticles(g);
        if (this.mode == 5) {
            this.paintSprites(g);
            // Clips the preview in the lower cell to a window whose top follows offsetX; as onHide
            // counts offsetX down, the window moves up.
            g.setClip(this.cellXs[4] + 4, this.cellYs[4] - 15 + this.offsetX + 3, this.cellSize, this.cellSize);
            // Kind 0 indexes WalkingCharacter.characters by selectedId; any other kind draws
            // sprite region selectedId + 6500 with selectedLevel beside it.
            if (this.selectedKind == 0) {
                GameResources.drawSpriteWide(g,
                        WalkingCharacter.characters[this.selectedId].sprite,
                        this.cellXs[4] + 4, this.cellYs[4] - 6, 0);
            } else {
                SpriteStore.drawSpriteRegion(g, (short) (this.selectedId + 6500),
                        this.cellXs[4] + 12, this.cellYs[4] + 2, 3);
                TextRenderer.bankFonts[3].drawString(g,
                        (new StringBuffer(String.valueOf(this.selectedLevel))).toString(),
                        this.cellXs[4] + 18, this.cellYs[4] + 2, 1);
            }
        }

        // Path effects are drawn after the cells and particles so they appear on top of them.
        for (int i = 0; i < this.effects.size(); ++i) {
            AnimatedSprite5 effect = (AnimatedSprite5) this.effects.elementAt(i);
            effect.draw(g);
        }

        this.paintText(g);
        super.paint(g);
    }

    /**
     * Draws the cell squares and the items held in them. In mode 5 the centre and lower cells are
     * boxes and the outer cells show the animated frame of item image 10; in mode 6 every cell is
     * a box. Each occupied slot drawn in mode 6 sets its filledSlots flag, which allSlotsFilled
     * reads.
     */
    private void paintCells(Graphics g) {
        if (this.mode == 5) {
            for (int i = 0; i < this.cellXs.length; i++) {
                // Indices 0 and 4 are the only ones where i % 4 is 0, so these two cells get the
                // white border with the dark inner fill.
                if (i % 4 == 0) {
                    g.setColor(16777215);
                    g.fillRect(this.cellXs[i], this.cellYs[i] - 10, this.cellSize, this.cellSize);
                    g.setColor(6513507);
                    g.fillRect(this.cellXs[i] + 1, this.cellYs[i] - 9, this.cellSize - 2, this.cellSize - 2);
                } else if (GameResources.getItemImage(10) != null) {
                    g.drawRegion(GameResources.getItemImage(10), 0, this.animFrame * Angles.frameSizes[1][10],
                            Angles.frameSizes[0][10], Angles.frameSizes[1][10], 0, this.cellXs[i] - 3,
                            this.cellYs[i] - 10, 0);
                }
            }
        } else if (this.mode == 6) {
            for (int i = 0; i < this.cellXs.length; i++) {
                g.setColor(16777215);
                g.fillRect(this.cellXs[i], this.cellYs[i] - 10, this.cellSize, this.cellSize);
                g.setColor(6513507);
                g.fillRect(this.cellXs[i] + 1, this.cellYs[i] - 9, this.cellSize - 2, this.cellSize - 2);

            }
        }

        if (this.mode != 1) {
            // Outside modes 5 and 6, the focus item sits in the centre cell.
            if (focusItem != null && this.mode != 5 && this.mode != 6) {
                focusItem.draw(g, this.cellXs[0] + 10, this.cellYs[0]);
            }

            if (this.mode == 6) {
                if (focusItem != null) {
                    focusItem.draw(g, this.cellXs[5] + this.cellSize / 2, this.cellYs[5] + 1);
                    this.filledSlots[5] = true;
                }

                if (this.leftSlot != null) {
                    this.leftSlot.draw(g, this.cellXs[1] + this.cellSize / 2, this.cellYs[1] + 1);
                    this.filledSlots[0] = true;
                }

                // Slot 1 shows hoverEntry's icon rather than a ShopItem; it is read whenever
                // slotFlags[1] is set.
                if (this.slotFlags[1]) {
                    GameResources.drawSpriteMedium(g,
                            GameResources.findEntryById(hoverEntry.typeId).iconId,
                            this.cellXs[2] + this.cellSize / 2, this.cellYs[2]);
                    this.filledSlots[1] = true;
                }

                if (this.rightSlot != null) {
                    this.rightSlot.draw(g, this.cellXs[3] + this.cellSize / 2, this.cellYs[3] + 1);
                    this.filledSlots[2] = true;
                }

                if (this.topSlot != null) {
                    this.topSlot.draw(g, this.cellXs[4] + this.cellSize / 2, this.cellYs[4] + 1);
                    this.filledSlots[3] = true;
                }

                if (this.bottomSlot != null) {
                    this.bottomSlot.draw(g, this.cellXs[6] + this.cellSize / 2, this.cellYs[6] + 1);
                    this.filledSlots[4] = true;
                }
            }

            // In mode 5 the focus item stays in place while its clip window moves down with
            // offsetY, so the item is cut off from the top during the slide.
            if (focusItem != null && this.mode == 5) {
                Game.paint(g);
                g.setClip(this.cellXs[0], this.cellYs[0] - this.cellSize / 4 + this.offsetY - 5, this.cellSize, this.cellSize);
                focusItem.draw(g, this.cellXs[0] + 11, this.cellYs[0] + 1);
            }
        }

    }

    /**
     * Runs once per tick: it advances the slide, beams, particles and path effects, runs the two
     * close countdowns, forwards the tick to the parent, and routes touches to the scroll areas
     * and cells, in that order, before calling the base class.
     */
    public final void onHide() {
        // The slide steps only on even ticks and stops when offsetX reaches 0.
        if (this.animating && Game.tickCount % 2 == 0 && this.offsetX > 0) {
            --this.offsetX;
            ++this.offsetY;
        }

        int half = Angles.frameSizes[0][10] / 2;

        for (int i = 0; i < this.sprites.size(); ++i) {
            BeamEffect beam;

            // In mode 5, while offsetX is above 4, each beam adds two particles running from the
            // centre cell toward the lower cell, and on even ticks a sprite at the centre.
            if ((beam = (BeamEffect) this.sprites.elementAt(i)) != null && this.mode == 5) {
                if (this.offsetX > 4) {
                    int halfFrame = Angles.frameSizes[0][10] / 2;

                    for (int k = 0; k < 2; k++) {
                        Particle particle = new Particle(this.cellXs[2] + halfFrame - 4,
                                this.baseY + this.cellSize / 2 - 10,
                                k * 2, this.cellYs[4] + this.cellSize / 2 - 10,
                                0);
                        particles.addElement(particle);
                    }
                }

                if (Game.tickCount % 2 == 0) {
                    AnimatedSprite5 sprite = new AnimatedSprite5(this.cellXs[2] + half - 4,
                            this.baseY + this.cellSize / 2 - 10, 54);
                    this.particles.addElement(sprite);
                }
            }

            beam.update();

            // Every second tick a sprite is dropped at the beam's current position, leaving a
            // trail.
            if (Game.tickCount % 2 == 0) {
                AnimatedSprite5 sprite = new AnimatedSprite5(beam.x, beam.y, 54);
                particles.addElement(sprite);
            }

            // A beam that reports active is removed and starts the close sequence through closing;
            // busy also enables path effects in mode 6.
            if (beam.active) {
                this.sprites.removeElement(beam);
                this.closing = true;
                this.busy = true;
            }
        }

        for (int i = 0; i < particles.size(); ++i) {
            AnimatedSprite5 sprite = (AnimatedSprite5) particles.elementAt(i);
            if (sprite != null) {
                sprite.update();
            }

            // A finished particle with sequenceId -1 starts the offset slide before it is removed.
            if (sprite.finished && sprite.sequenceId == -1) {
                this.animating = true;
                particles.removeElement(sprite);
            }

            if (sprite.finished) {
                particles.removeElement(sprite);
            }
        }

        // Mode 6 close: the back button is shown and the switch label blanked, then after 16 ticks
        // with no beams left the slots are cleared through clearSelection and the timer is set
        // back to 15.
        if (this.mode == 6 && this.closePending) {
            this.activeButton = this.backButton;
            this.switchButton.label = "";
            if (this.timer >= 0) {
                --this.timer;
            }

            if (this.timer < 0 && sprites.size() <= 0) {
                this.timer = 15;
                this.clearSelection();
                this.closePending = false;
            }
        }

        // Under Game.combo the description is rebuilt every tick while there are items, so it
        // follows touch selection without a key press.
        if (Game.combo && items.size() > 0) {
            this.refreshItemText();
        }

        if (this.cooldown >= 0) {
            --this.cooldown;
        }

        // Path-effect waves: once the cooldown has passed while busy in mode 6, every 15th tick
        // adds one LinePathEffect from each cell except the centre toward the centre. With the 5
        // cells set up by enter this gives 4 per wave, and frameCount stops it after 3 waves.
        if (this.cooldown < 0 && this.busy && Game.tickCount % 15 == 0
                && this.frameCount < 3 && this.mode == 6) {
            Object unused = null;

            for (int i = 1; i < this.cellXs.length; ++i) {
                LinePathEffect path = new LinePathEffect(
                        this.cellXs[i] + this.cellSize / 2,
                        this.cellYs[i], this.cellXs[0] + this.cellSize / 2,
                        this.cellYs[0]);
                this.effects.addElement(path);
            }

            ++this.frameCount;
        }

        for (int i = 0; i < this.effects.size(); ++i) {
            AnimatedSprite5 effect = (AnimatedSprite5) this.effects.elementAt(i);
            effect.update();
            // A finished path effect bursts at the centre: ten particles aimed 80 pixels below it
            // and a burst sprite.
            if (effect.finished) {
                Object unused = null;
                Object unused2 = null;

                for (int k = 0; k < 10; ++k) {
                    Particle particle = new Particle(this.cellXs[0] + this.cellSize / 2,
                            this.cellYs[0], 0,
                            this.cellYs[0] + 80, -1);
                    this.particles.addElement(particle);
                }

                AnimatedSprite5 burst = new AnimatedSprite5(this.cellXs[0] + this.cellSize / 2,
                        this.cellYs[0], 50);
                this.particles.addElement(burst);
                this.finishedSprites.addElement(effect);
            }
        }

        // Finished effects are collected first and removed after the loop, so removing them does
        // not shift the indices the loop is still walking.
        for (int i = 0; i < this.finishedSprites.size(); ++i) {
            this.effects.removeElement(this.finishedSprites.elementAt(i));
        }

        this.finishedSprites.removeAllElements();
        if (this.mode == 5 || this.mode == 6) {
            this.direction = 1;
        }

        // Steps animFrame through 0, 1 and 2 for the outer-cell frames.
        this.animFrame += 1;
        if (this.animFrame >= 3) {
            this.animFrame = 0;
        }

        // Mode 5 close: once closing is set and every particle is gone, after 16 more ticks the
        // focus item is cleared, the confirm label and cancel button come back, and resetLayout
        // rebuilds the lists.
        if (this.closing && particles.size() <= 0 && this.mode == 5) {
            if (this.timer >= 0) {
                --this.timer;
            }

            if (this.timer < 0) {
                focusItem = null;
                this.closing = false;
                this.refreshPending = false;
                this.timer = 15;
                this.confirmButton.label = strings[0];
                this.activeButton = this.cancelButton;
                this.resetLayout();
            }
        }

        if (this.parentScreen != null) {
            this.parentScreen.onHide();
        }

        // Counts flashTimer down to 0, where touches on the strip and grid are accepted again.
        if (this.flashTimer > 0) {
            --this.flashTimer;
        }

        if (this.flashTimer <= 0) {
            this.flashTimer = 0;
        }

        // Flags for a tap taken on the strip or grid this tick; they gate the listener runs
        // further down.
        int listPicked = 0;
        int gridPicked = 0;
        // Touch routing only happens while Game.loaded is null.
        if (Game.loaded == null) {
            if (Game.combo) {
                // Under Game.combo only one scroller keeps its touch, checked in the order text,
                // strip, grid, so a single gesture cannot act on two areas.
                if (this.tabScroller.touched) {
                    this.listScroller.touched = false;
                    this.gridScroller.touched = false;
                } else if (this.listScroller.touched) {
                    this.tabScroller.touched = false;
                    this.gridScroller.touched = false;
                } else if (this.gridScroller.touched) {
                    this.listScroller.touched = false;
                    this.tabScroller.touched = false;
                }

                ToggleState state;
                // A strip tap or release, taken when the HUD is hidden and flashTimer is 0,
                // selects the slot and runs defaultButton's listener if the screen is active and
                // the game is ready.
                if (this.listScroller.touched && !Game.hud.visible && this.flashTimer == 0) {
                    this.direction = 1;
                    if ((state = this.listScroller.pollTouch()).tapped || state.released) {
                        this.selectedIndex = state.index;
                        this.pendingIndex = state.index;
                        listPicked = 1;
                        if (this.defaultButton != null && this.active && Game.isReady()) {
                            this.defaultButton.listener.run();
                        }
                    }
                }

                // Each scroller settles every tick, whether or not it was touched.
                this.listScroller.settle();
                if (this.gridScroller.touched && !Game.hud.visible && this.flashTimer == 0) {
                    this.direction = 0;
                    if ((state = this.gridScroller.pollTouch()).tapped || state.released) {
                        this.cursorTargetB = state.index;
                        this.cursorTargetC = state.index;
                        gridPicked = 1;
                        if (this.defaultButton != null && this.active && Game.isReady()) {
                            this.defaultButton.listener.run();
                        }
                    }
                }

                this.gridScroller.settle();
                Object unused = null;
                if (this.tabScroller.touched && !Game.hud.visible) {
                    this.tabScroller.pollTouch();
                }

                this.tabScroller.settle();
                // While unpaused, a pick on the strip inside items, or on the grid inside
                // filteredRecords, runs cancelButton's listener; all touch flags are then cleared
                // for the next gesture.
                if (!Game.paused) {
                    if (this.listScroller.touched && listPicked != 0) {
                        if (this.selectedIndex > -1 && this.selectedIndex <= items.size() - 1) {
                            if (this.pendingIndex != -1) {
                                this.selectedIndex = this.pendingIndex;
                            }

                            this.cancelButton.listener.run();
                        }
                    } else if (this.gridScroller.touched && gridPicked != 0
                            && this.cursorTargetB > -1 && this.cursorTargetB <= filteredRecords.size() - 1) {
                        if (this.cursorTargetC != -1) {
                            this.cursorTargetB = this.cursorTargetC;
                        }

                        this.cancelButton.listener.run();
                    }

                    this.tabScroller.touched = false;
                    this.listScroller.touched = false;
                    this.gridScroller.touched = false;
                }
            } else if (!this.active) {
                // Outside the combo layout, while inactive, a tap selects a strip slot or grid
                // slot and scrolls to index * (itemSpacing + 2), so index 3 scrolls to 90.
                ToggleState state;
                if ((state = this.listScroller.pollTouch()).tapped || state.released) {
                    this.selectedIndex = state.index;
                    this.listScroller.scrollTo(this.selectedIndex * (this.itemSpacing + 2));
                }

                this.listScroller.settle();
                ToggleState gridState;
                if ((gridState = this.gridScroller.pollTouch()).tapped || gridState.released) {
                    this.cursorTargetB = gridState.index;
                    this.gridScroller.scrollTo(this.cursorTargetB * (this.itemSpacing + 2));
                }

                this.gridScroller.settle();
            } else {
                // While active, only the text scroller takes touch.
                this.tabScroller.pollTouch();
                Object unused = null;
                this.tabScroller.settle();
            }
        }

        // A pointer press in mode 6 is consumed and tested against each cell except the centre; a
        // hit inside a cell's square moves the cursor there and resets the strip to its first
        // entry.
        if (Game.pointerPressed && this.mode == 6) {
            Game.pointerPressed = false;

            for (int i = 1; i < this.cellXs.length; ++i) {
                // The hit box is the drawn square: for the left cell at x = 61 it spans x 61..83
                // and y from cellYs[1] - 10 to cellYs[1] + 12.
                if (Game.pointerX >= this.cellXs[i]
                        && Game.pointerX <= this.cellXs[i] + this.cellSize
                        && Game.pointerY >= this.cellYs[i] - 10
                        && Game.pointerY <= this.cellYs[i] - 10 + this.cellSize) {
                    this.cursorIndex = (byte) i;
                    this.selectedIndex = 0;
                    this.listScroller.scrollTo(this.itemSpacing);
                }
            }
        }

        super.onHide();
    }

    /**
     * Handles keys 2, 4, 6 and 8, clearing each flag it acts on so that one press acts once. While
     * active, 2 and 8 scroll the text by 50; otherwise 2 and 8 move cursorIndex and 4 and 6 move
     * selectedIndex along the strip, each wrapping around.
     */
    public final void update() {
        if (this.active) {
            // Key 2 is ignored in mode 5, while key 8 is not.
            if (Game.keyStates[2] && this.mode != 5) {
                Game.keyStates[2] = false;
                this.tabScroller.scrollTarget -= 50;
                if (this.tabScroller.scrollTarget < 0) {
                    this.tabScroller.scrollTarget = 0;
                }
            } else if (Game.keyStates[8]) {
                Game.keyStates[8] = false;
                this.tabScroller.scrollTarget += 50;
                if (this.tabScroller.scrollTarget > this.tabScroller.maxScrollA) {
                    this.tabScroller.scrollTarget = this.tabScroller.maxScrollA;
                }
            }
        } else {
            // Moving the cursor records each non-null slot item in removedItems before it moves;
            // cursorIndex wraps from 1 to 6 going up and from 6 to 1 going down.
            if (Game.keyStates[2] && this.mode != 5) {
                Game.keyStates[2] = false;
                --this.cursorIndex;
                if (this.leftSlot != null) {
                    removedItems.addElement(this.leftSlot);
                }

                if (this.rightSlot != null) {
                    removedItems.addElement(this.rightSlot);
                }

                if (this.topSlot != null) {
                    removedItems.addElement(this.topSlot);
                }

                if (focusItem != null) {
                    removedItems.addElement(focusItem);
                }

                if (this.bottomSlot != null) {
                    removedItems.addElement(this.bottomSlot);
                }

                if (this.cursorIndex < 1) {
                    this.cursorIndex = 6;
                }

                // In mode 6 a cursor move also puts the strip back to its first entry.
                if (this.mode == 6) {
                    this.selectedIndex = 0;
                    this.listScroller.scrollTo(this.itemSpacing);
                }
            } else if (Game.keyStates[8]) {
                Game.keyStates[8] = false;
                if (this.leftSlot != null) {
                    removedItems.addElement(this.leftSlot);
                }

                if (this.rightSlot != null) {
                    removedItems.addElement(this.rightSlot);
                }

                if (this.topSlot != null) {
                    removedItems.addElement(this.topSlot);
                }

                if (focusItem != null) {
                    removedItems.addElement(focusItem);
                }

                if (this.bottomSlot != null) {
                    removedItems.addElement(this.bottomSlot);
                }

                ++this.cursorIndex;
                if (this.cursorIndex > 6) {
                    this.cursorIndex = 1;
                }

                if (this.mode == 6) {
                    this.selectedIndex = 0;
                    this.listScroller.scrollTo(this.itemSpacing);
                }
            }

            // Left and right wrap around the strip. With no items, left gives -1 and right gives
            // 0.
            if (Game.keyStates[4]) {
                Game.keyStates[4] = false;
                --this.selectedIndex;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = items.size() - 1;
                }

                // Scrolls the strip so that the selected slot's left edge is in view, at
                // selectedIndex * 28.
                this.listScroller.scrollTo(this.selectedIndex * this.itemSpacing);
            } else if (Game.keyStates[6]) {
                Game.keyStates[6] = false;
                ++this.selectedIndex;
                if (this.selectedIndex > items.size() - 1) {
                    this.selectedIndex = 0;
                }

                this.listScroller.scrollTo(this.selectedIndex * this.itemSpacing);
            }
        }

        super.update();
    }

    /**
     * Refills filteredRecords and items for the current mode. It walks the send queue and then the
     * wait queue, keeping records whose CharacterData race fits the mode, and marks every kept
     * wait-queue record flagged. Each selected entry is rebound to a record of the same typeId, an
     * unflagged one from the send queue or a flagged one from the wait queue. It finishes by
     * querying ShopItem for items and choosing focusItem.
     */
    private void rebuildList(boolean refresh, boolean force) {
        filteredRecords.removeAllElements();
        items.removeAllElements();
        Vector queue = WalkingCharacter.sendQueue;
        int count = queue.size();
        int mainFound = 0;
        int secondFound = 0;
        int thirdFound = 0;

        ItemRecord record;
        CharacterData entry;
        for (int i = 0; i < count; ++i) {
            record = (ItemRecord) queue.elementAt(i);
            entry = GameResources.findEntryById(record.typeId);
            // Race filter: mode 0 keeps RACE_B, mode 2 RACE_C, mode 3 RACE_D, and any other mode
            // keeps race 0.
            if (this.mode == 0) {
                if (entry.race == CharacterData.RACE_B) {
                    if (selectedEntry != null && selectedEntry.typeId == record.typeId
                            && !selectedEntry.flagged) {
                        selectedEntry = record;
                        mainFound = 1;
                    }

                    filteredRecords.addElement(record);
                }
            } else if (this.mode == 2) {
                if (entry.race == CharacterData.RACE_C) {
                    if (selectedEntry != null && selectedEntry.typeId == record.typeId
                            && !selectedEntry.flagged) {
                        selectedEntry = record;
                    }

                    filteredRecords.addElement(record);
                }
            } else if (this.mode == 3) {
                if (entry.race == CharacterData.RACE_D) {
                    if (selectedEntry != null && selectedEntry.typeId == record.typeId
                            && !selectedEntry.flagged) {
                        selectedEntry = record;
                    }

                    filteredRecords.addElement(record);
                }
            } else if (entry.race == 0) {
                // Only this branch rebinds secondaryEntry and tertiaryEntry and sets their found
                // flags.
                if (selectedEntry != null && selectedEntry.typeId == record.typeId
                        && !selectedEntry.flagged) {
                    selectedEntry = record;
                    mainFound = 1;
                }

                if (secondaryEntry != null
                        && secondaryEntry.typeId == record.typeId && !secondaryEntry.flagged) {
                    secondaryEntry = record;
                    secondFound = 1;
                }

                if (tertiaryEntry != null
                        && tertiaryEntry.typeId == record.typeId && !tertiaryEntry.flagged) {
                    tertiaryEntry = record;
                    thirdFound = 1;
                }

                // In mode 6 hoverEntry ends up as the last race-0 record in the send queue.
                if (this.mode == 6) {
                    hoverEntry = record;
                }

                filteredRecords.addElement(record);
            }
        }

        // Second pass over the wait queue: here only flagged entries are rebound.
        queue = WalkingCharacter.waitQueue;
        count = queue.size();
        int mainFlaggedFound = 0;
        int secondFlaggedFound = 0;
        int thirdFlaggedFound = 0;

        for (int i = 0; i < count; ++i) {
            record = (ItemRecord) queue.elementAt(i);
            entry = GameResources.findEntryById(record.typeId);
            if (this.mode == 0) {
                if (entry.race == CharacterData.RACE_B) {
                    if (selectedEntry != null && selectedEntry.typeId == record.typeId
                            && selectedEntry.flagged) {
                        selectedEntry = record;
                        mainFlaggedFound = 1;
                    }

                    filteredRecords.addElement(record);
                    // Marking the record flagged lets later passes tell it apart from send-queue
                    // records.
                    record.flagged = true;
                }
            } else if (this.mode == 2) {
                if (entry.race == CharacterData.RACE_C) {
                    if (selectedEntry != null && selectedEntry.typeId == record.typeId
                            && selectedEntry.flagged) {
                        selectedEntry = record;
                    }

                    filteredRecords.addElement(record);
                    record.flagged = true;
                }
            } else if (this.mode == 3) {
                if (entry.race == CharacterData.RACE_D) {
                    if (selectedEntry != null && selectedEntry.typeId == record.typeId
                            && selectedEntry.flagged) {
                        selectedEntry = record;
                    }

                    filteredRecords.addElement(record);
                    record.flagged = true;
                }
            } else if (entry.race == 0) {
                if (selectedEntry != null && selectedEntry.typeId == record.typeId
                        && selectedEntry.flagged) {
                    selectedEntry = record;
                    mainFlaggedFound = 1;
                }

                if (secondaryEntry != null
                        && secondaryEntry.typeId == record.typeId && secondaryEntry.flagged) {
                    secondaryEntry = record;
                    secondFlaggedFound = 1;
                }

                if (tertiaryEntry != null
                        && tertiaryEntry.typeId == record.typeId && tertiaryEntry.flagged) {
                    tertiaryEntry = record;
                    thirdFlaggedFound = 1;
                }

                filteredRecords.addElement(record);
                record.flagged = true;
            }
        }

        // Entries not found in either queue are dropped, but only in mode 0. In that mode the
        // second and third found flags are never set, so secondaryEntry and tertiaryEntry always
        // become null.
        if (this.mode == 0) {
            if (mainFound == 0 && mainFlaggedFound == 0) {
                selectedEntry = null;
            }

            if (secondFound == 0 && secondFlaggedFound == 0) {
                secondaryEntry = null;
            }

            if (thirdFound == 0 && thirdFlaggedFound == 0) {
                tertiaryEntry = null;
            }
        }

        // Mode 0 lists by kind with sortMode, mode 2 lists equippable items with sortMode and 1,
        // mode 3 lists other kinds with 0, and any other mode lists usable items.
        if (this.mode == 0) {
            items = ShopItem.listByKind(sortMode);
        } else if (this.mode == 2) {
            items = ShopItem.listEquippable(sortMode, 1);
        } else if (this.mode == 3) {
            items = ShopItem.listOtherKinds(0);
        } else {
            items = ShopItem.listUsable();
        }

        // Only a count of 0 makes an item the focus; if none matches, focusItem keeps its previous
        // value.
        for (int i = 0; i < items.size(); ++i) {
            ShopItem item = (ShopItem) items.elementAt(i);
            if (0 == item.count) {
                focusItem = item;
                break;
            }
        }

    }

    /**
     * Empties every slot, flag and selected entry, puts back the switch label and cancel button,
     * and rebuilds the lists. rebuildList may then set focusItem again to an item whose count is
     * 0.
     */
    private void clearSelection() {
        selectedEntry = null;
        this.switchButton.label = strings[5];
        this.activeButton = this.cancelButton;
        this.busy = false;
        this.frameCount = 0;
        this.leftSlot = null;
        hoverEntry = null;
        this.rightSlot = null;
        this.topSlot = null;
        this.bottomSlot = null;
        this.removedItems.removeAllElements();

        for (int i = 0; i < this.filledSlots.length; ++i) {
            this.filledSlots[i] = false;
            this.slotFlags[i] = false;
        }

        focusItem = null;
        this.rebuildList(true, false);
    }

    private void resetLayout() {
        if (this.mode == 5) {
            this.activeButton = this.cancelButton;
        }

        this.busy = false;
        this.frameCount = 0;
        this.closePending = false;
        // clearSelection already rebuilds once; the secondary entries and focus item are then
        // cleared again and the lists rebuilt a second time, so the final focusItem comes from
        // that second rebuild.
        this.clearSelection();
        this.cursorIndex = 5;
        this.refreshPending = false;
        secondaryEntry = null;
        tertiaryEntry = null;
        focusItem = null;
        this.rebuildList(true, false);
    }

    public final void activate() {
        super.activate();
    }

    /**
     * Stores the parent so paint and onHide forward to it before drawing and updating this panel.
     */
    public final void enterFrom(GameScreen parent) {
        this.parentScreen = parent;
        super.enterFrom(parent);
    }

    /**
     * True only when all six filledSlots flags are set, which paintCells does for occupied slots
     * in mode 6 and clearSelection undoes.
     */
    public static boolean allSlotsFilled(InventoryScreen screen) {
        InventoryScreen owner = screen;

        for (int i = 0; i < owner.filledSlots.length; ++i) {
            if (!owner.filledSlots[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Adds a beam from the cell at index 6 to the left cell, then a chain of beams from each cell
     * to the next. For i = 1, 2, 3 the last argument is 8, 10 and 12, and cooldown is left at the
     * last of these values, so onHide holds back path effects until it has counted down past them.
     */
    public static void spawnInitialSprites(InventoryScreen screen) {
        InventoryScreen owner = screen;
        Object unused = null;
        BeamEffect first = new BeamEffect(
                owner.cellXs[6] + owner.cellSize / 2,
                owner.cellYs[6], owner.cellXs[1] + owner.cellSize / 2,
                owner.cellYs[1], 100, 3, 3);
        owner.sprites.addElement(first);

        for (int i = 1; i < owner.cellXs.length - 1; ++i) {
            BeamEffect beam = new BeamEffect(owner.cellXs[i] + owner.cellSize / 2,
                    owner.cellYs[i], owner.cellXs[i + 1] + owner.cellSize / 2, owner.cellYs[i + 1],
                    100, 3, 6 + (i << 1));
            owner.sprites.addElement(beam);
            owner.cooldown = 6 + (i << 1);
        }

    }

    /**
     * Tells whether the item's count matches an item in a slot other than the one under the
     * cursor: cursor 1 skips leftSlot, 3 skips rightSlot, 4 skips topSlot, 5 skips focusItem and 6
     * skips bottomSlot. Any other cursor value, 2 included, returns false.
     */
    public static boolean canEquipItem(InventoryScreen screen, ShopItem item) {
        ShopItem candidate = item;
        InventoryScreen owner = screen;
        switch (screen.cursorIndex) {
            case 1:
                if (focusItem != null && focusItem.count == candidate.count
                        || owner.rightSlot != null && owner.rightSlot.count == candidate.count
                        || owner.topSlot != null && owner.topSlot.count == candidate.count
                        || owner.bottomSlot != null && owner.bottomSlot.count == candidate.count) {
                    return true;
                }
                break;
            case 3:
                if (focusItem != null && focusItem.count == candidate.count
                        || owner.leftSlot != null && owner.leftSlot.count == candidate.count
                        || owner.topSlot != null && owner.topSlot.count == candidate.count
                        || owner.bottomSlot != null && owner.bottomSlot.count == candidate.count) {
                    return true;
                }
                break;
            case 4:
                if (focusItem != null && focusItem.count == candidate.count
                        || owner.rightSlot != null && owner.rightSlot.count == candidate.count
                        || owner.leftSlot != null && owner.leftSlot.count == candidate.count
                        || owner.bottomSlot != null && owner.bottomSlot.count == candidate.count) {
                    return true;
                }
                break;
            case 5:
                if (owner.leftSlot != null && owner.leftSlot.count == candidate.count
                        || owner.rightSlot != null && owner.rightSlot.count == candidate.count
                        || owner.topSlot != null && owner.topSlot.count == candidate.count
                        || owner.bottomSlot != null && owner.bottomSlot.count == candidate.count) {
                    return true;
                }
                break;
            case 6:
                if (focusItem != null && focusItem.count == candidate.count
                        || owner.rightSlot != null && owner.rightSlot.count == candidate.count
                        || owner.topSlot != null && owner.topSlot.count == candidate.count
                        || owner.leftSlot != null && owner.leftSlot.count == candidate.count) {
                    return true;
                }
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Maps 1 to 5 to the same value and anything else to 0, so 7 maps to 0.
     */
    private static int mapIndexToDelay(int index) {
        switch (index) {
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

    // Unpacks the string table: each entry is a length character followed by its characters
    private static void decode(String data, int key, String[] out, int start) {
        char[] chars = data.toCharArray();

        // Each character is XORed with the key and with one of seven masks chosen by its position
        // modulo 7, so the same key and position always give the same change.
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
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
            chars[i] ^= key ^ mask;
        }

        // After unmasking, each length character is followed by that many characters; they are
        // copied into an interned string placed at the next index in out, starting from start.
        int pos = 0;
        int index = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }

    }

    static {
        // Runs cinitclone when the class loads, so strings and the shared vectors exist before the
        // constructor reads strings[3].
        Static.regClass(51);
        cinitclone();
    }

    /**
     * Allocates the string table and fills it, then resets the shared static state: empty vectors
     * for filteredRecords and items, null selected entries, the default fields at -1 or 0, and
     * sortMode at 1.
     */
    public static void cinitclone() {
        strings = new String[9];
        decode("", 55973, strings, 0);
        "".toCharArray()[17] ^= 2014;
        int unused = 3443 << 16 | 31900;
        filteredRecords = new Vector();
        selectedEntry = null;
        secondaryEntry = null;
        tertiaryEntry = null;
        hoverEntry = null;
        items = new Vector();
        debugMode = true;
        defaultShortA = -1;
        defaultShortB = -1;
        defaultShortC = -1;
        defaultByteA = 0;
        sortMode = 1;
    }

    public static void clears() {}

}
