/*
 * Shows a set of tile items on a framed background and lets the player move a cursor over them or
 * tap them. load reads the item count and names from a packet and builds ListItems, and onShow
 * parks them at the screen centre with slot targets for 5, 7 or 9 tiles. Each onHide call eases
 * tiles toward their targets, checks a seconds-based deadline and scrolls a message above a
 * selected tile. toggleCollapsed sends the tiles to the centre and back. When the deadline passes
 * while collapsed and pending, the tiles spread out, the soft keys become the menu and confirm
 * items, and taps start to act.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemListScreen extends BaseScreen {
    private static ItemListScreen instance;
    public Vector items;
    private int cursor;
    /**
     * True while toggleCollapsed has pulled the tiles to the centre; while set, the cursor keys
     * are ignored and the highlight is hidden.
     */
    private boolean collapsed;
    /**
     * Set from outside through setPending; onHide expands the tiles after the deadline only while
     * this is true, and clears it so that happens once.
     */
    private boolean pending;
    /**
     * Set only by the deadline branch in onHide; until then a tap on a tile is consumed without
     * running any action.
     */
    private boolean armed;
    public LabeledItem timerItem;
    private LabeledItem menuItem;
    private LabeledItem confirmItem;
    public LabeledItem noOpItem;
    /**
     * Compared in onHide with System.currentTimeMillis() / 1000, so it holds whole seconds, not
     * milliseconds.
     */
    public long deadline;
    public String[] itemNames;
    public String[] messageLines;
    public int messageX;
    public int messageY;
    public int messageTargetY;
    private static String[] strings;

    static {
        Static.regClass(20);
        cinitclone();
    }

    /**
     * Each soft-key item gets an action bound to this screen; rightItem is not set here, and reset
     * sets it to noOpItem.
     */
    public ItemListScreen() {
        this.items = new Vector<>();
        this.noOpItem = new LabeledItem("", new NoOpAction(this));
        this.timerItem = new LabeledItem(strings[0], new TimerResetAction(this));
        this.menuItem = new LabeledItem(strings[1], new MenuBindAction(this));
        this.leftItem = this.timerItem;
        this.confirmItem = new LabeledItem(strings[2], new ConfirmDialogAction(this));
    }

    /**
     * Created lazily on the first call and then reused, so all callers share one screen's state.
     */
    public static ItemListScreen getInstance() {
        if (instance == null) {
            instance = new ItemListScreen();
        }
        return instance;
    }

    public final void onEnter() {
        super.onEnter();
        onShow();
    }

    /**
     * The name and message arrays are blanked in place rather than dropped; itemNames may be the
     * array a caller passed to selectItem, so that caller sees the blanks too.
     */
    public final void reset() {
        this.cursor = 0;
        this.collapsed = false;
        this.armed = false;
        this.pending = false;
        this.leftItem = this.timerItem;
        this.rightItem = this.noOpItem;
        this.messageX = 0;
        this.messageY = this.messageTargetY = 0;
        if (this.messageLines != null) {
            for (byte b = 0; b < this.messageLines.length; ++b) {
                this.messageLines[b] = "";
            }
        }
        this.items.removeAllElements();
        if (this.itemNames != null) {
            for (byte b2 = 0; b2 < this.itemNames.length; ++b2) {
                this.itemNames[b2] = "";
            }
        }
    }

    /**
     * Only the first tile whose id equals b is marked, with iconIndex 1, which selects its image
     * in paintSoftKeys. If no id matches, the message is left as it was, but itemNames is still
     * replaced.
     */
    public final void selectItem(final byte b, final String s, final String[] names) {
        this.itemNames = names;
        final String[] lines = BitmapFont.fontSymbol.wrapText(s, 100);
        for (int idx = 0; idx < this.items.size(); idx++) {
            final ListItem listItem;
            if ((listItem = (ListItem) this.items.elementAt(idx)).id == b) {
                listItem.iconIndex = 1;
                final int itemX = listItem.x;
                final int itemY = listItem.y;
                this.messageLines = lines;
                this.messageX = itemX;
                this.messageY = itemY;
                // The message starts on the tile and stops 20 pixels above it. onHide raises it
                // one pixel per call, so it is drawn for 20 calls and then cleared.
                this.messageTargetY = itemY - 20;
                return;
            }
        }
    }

    /**
     * Packet layout is an item count byte, a name count byte, then that many UTF strings. Tiles
     * get ids 0 to count-1 in order, which updateInput later copies into the cursor.
     */
    public final void load(final PacketBuffer packetBuffer) {
        try {
            // readByte is signed, so a count byte above 127 reads as negative and no tiles are
            // built.
            final byte count = packetBuffer.getDataInput().readByte();
            this.itemNames = new String[packetBuffer.getDataInput().readByte()];
            for (byte b = 0; b < this.itemNames.length; ++b) {
                this.itemNames[b] = packetBuffer.getDataInput().readUTF();
            }
            this.items.removeAllElements();
            for (int idx = 0; idx < count; idx++) {
                final ListItem listItem = new ListItem();
                listItem.id = idx;
                this.items.addElement(listItem);
            }
            this.onShow();
        } catch (Exception ex) {
            return;
        }
    }

    public final void onShow() {
        if (this.items != null && this.items.size() > 0) {
            final int centerX = GameCanvas.width / 2;
            final int centerY = GameCanvas.height / 2;
            int layout = 0;
            // Slot coordinates for layouts of 5, 7 and 9 items
            final int[][] xs = new int[3][];
            // Every layout uses three columns, at the centre and at plus or minus width/5. For a
            // width of 240 the columns fall at 72, 120 and 168. The rows use height/5 in the same
            // way.
            final int[] xs5 = new int[5];
            xs5[0] = GameCanvas.width / 2 - GameCanvas.width / 5;
            xs5[1] = GameCanvas.width / 2 + GameCanvas.width / 5;
            xs5[2] = GameCanvas.width / 2;
            xs5[3] = GameCanvas.width / 2 - GameCanvas.width / 5;
            xs5[4] = GameCanvas.width / 2 + GameCanvas.width / 5;
            xs[0] = xs5;
            final int[] xs7 = new int[7];
            xs7[0] = GameCanvas.width / 2 - GameCanvas.width / 5;
            xs7[1] = GameCanvas.width / 2;
            xs7[2] = GameCanvas.width / 2 + GameCanvas.width / 5;
            xs7[3] = GameCanvas.width / 2;
            xs7[4] = GameCanvas.width / 2 - GameCanvas.width / 5;
            xs7[5] = GameCanvas.width / 2;
            xs7[6] = GameCanvas.width / 2 + GameCanvas.width / 5;
            xs[1] = xs7;
            final int[] xs9 = new int[9];
            xs9[0] = GameCanvas.width / 2 - GameCanvas.width / 5;
            xs9[1] = GameCanvas.width / 2;
            xs9[2] = GameCanvas.width / 2 + GameCanvas.width / 5;
            xs9[3] = GameCanvas.width / 2 - GameCanvas.width / 5;
            xs9[4] = GameCanvas.width / 2;
            xs9[5] = GameCanvas.width / 2 + GameCanvas.width / 5;
            xs9[6] = GameCanvas.width / 2 - GameCanvas.width / 5;
            xs9[7] = GameCanvas.width / 2;
            xs9[8] = GameCanvas.width / 2 + GameCanvas.width / 5;
            xs[2] = xs9;
            final int[][] ys = new int[3][];
            final int[] ys5 = new int[5];
            ys5[0] = GameCanvas.height / 2 - GameCanvas.height / 5;
            ys5[1] = GameCanvas.height / 2 - GameCanvas.height / 5;
            ys5[2] = GameCanvas.height / 2;
            ys5[3] = GameCanvas.height / 2 + GameCanvas.height / 5;
            ys5[4] = GameCanvas.height / 2 + GameCanvas.height / 5;
            ys[0] = ys5;
            final int[] ys7 = new int[7];
            ys7[0] = GameCanvas.height / 2 - GameCanvas.height / 5;
            ys7[1] = GameCanvas.height / 2 - GameCanvas.height / 5;
            ys7[2] = GameCanvas.height / 2 - GameCanvas.height / 5;
            ys7[3] = GameCanvas.height / 2;
            ys7[4] = GameCanvas.height / 2 + GameCanvas.height / 5;
            ys7[5] = GameCanvas.height / 2 + GameCanvas.height / 5;
            ys7[6] = GameCanvas.height / 2 + GameCanvas.height / 5;
            ys[1] = ys7;
            final int[] ys9 = new int[9];
            ys9[0] = GameCanvas.height / 2 - GameCanvas.height / 5;
            ys9[1] = GameCanvas.height / 2 - GameCanvas.height / 5;
            ys9[2] = GameCanvas.height / 2 - GameCanvas.height / 5;
            ys9[3] = GameCanvas.height / 2;
            ys9[4] = GameCanvas.height / 2;
            ys9[5] = GameCanvas.height / 2;
            ys9[6] = GameCanvas.height / 2 + GameCanvas.height / 5;
            ys9[7] = GameCanvas.height / 2 + GameCanvas.height / 5;
            ys9[8] = GameCanvas.height / 2 + GameCanvas.height / 5;
            ys[2] = ys9;
            // Seven tiles pick layout 1 and nine pick layout 2; any other count uses the five-slot
            // tables.
            if (this.items.size() == 7) {
                layout = 1;
            }
            if (this.items.size() == 9) {
                layout = 2;
            }
            for (int idx = 0; idx < this.items.size(); idx++) {
                final ListItem listItem;
                (listItem = (ListItem) this.items.elementAt(idx)).x = centerX;
                listItem.y = centerY;
                listItem.targetX = xs[layout][idx];
                listItem.targetY = ys[layout][idx];
                listItem.homeX = listItem.targetX;
                listItem.homeY = listItem.targetY;
            }
        }
        super.onShow();
    }

    /**
     * Draws the whole screen: background, frame, title from strings[3], then each tile as a
     * 32-pixel square with its tile-set image centred on it.
     */
    public final void paintSoftKeys(final Graphics graphics) {
        GameCanvas.background.paint(graphics);
        GameAssets.drawFrame(graphics, 10, 20, GameCanvas.width - 20, GameCanvas.height - 60);
        BitmapFont.fontMedium.drawString(graphics, strings[3], GameCanvas.centerX, 25, 2);
        for (int idx = 0; idx < this.items.size(); idx++) {
            final ListItem listItem;
            if ((listItem = (ListItem) this.items.elementAt(idx)) != null) {
                graphics.setColor(0xF1E50A);
                graphics.fillRect(listItem.x - 16, listItem.y - 16, 32, 32);
                graphics.setColor(0x8885);
                graphics.fillRect(listItem.x - 14, listItem.y - 14, 28, 28);
                graphics.drawImage(GameAssets.tileSetImages[listItem.iconIndex], listItem.x, listItem.y, 3);
                // The white border around the cursor tile appears only on frames where frameCount
                // is a multiple of 4, so it blinks, and it is hidden while collapsed.
                if (GameCanvas.frameCount % 4 == 0 && this.cursor == idx && !this.collapsed) {
                    graphics.setColor(0xFFFFFF);
                    graphics.drawRect(listItem.x - 17, listItem.y - 17, 34, 34);
                }
            }
        }
        if (this.messageY != this.messageTargetY) {
            for (byte b2 = 0; b2 < this.messageLines.length; ++b2) {
                BitmapFont.glyphFonts[0].drawString(graphics, this.messageLines[b2], this.messageX, this.messageY + b2 * 14, 2);
            }
        }
        super.paintSoftKeys(graphics);
    }

    /**
     * Does per-call movement and timing rather than teardown: it eases tiles, fires the deadline
     * once and scrolls the message before deferring to the base class.
     */
    public final void onHide() {
        for (int idx = 0; idx < this.items.size(); idx++) {
            final ListItem listItem;
            if ((listItem = (ListItem) this.items.elementAt(idx)) != null) {
                // Ease toward the target position by halving the remaining distance
                if (listItem.x != listItem.targetX) {
                    // The shift binds looser than subtraction, so this halves the remaining
                    // distance. From 100 toward 140 x goes 120, 130, 135, 137, 138, 139, then the
                    // half-step is 0 and it snaps to 140. Moving left, -1 >> 1 stays -1, so the
                    // last step still lands exactly.
                    if (listItem.targetX - listItem.x >> 1 == 0) {
                        listItem.x = listItem.targetX;
                    } else {
                        listItem.x += listItem.targetX - listItem.x >> 1;
                    }
                }
                if (listItem.y != listItem.targetY) {
                    if (listItem.targetY - listItem.y >> 1 == 0) {
                        listItem.y = listItem.targetY;
                    } else {
                        listItem.y += listItem.targetY - listItem.y >> 1;
                    }
                }
            }
        }
        // All three conditions are needed. It fires only after toggleCollapsed has collapsed the
        // tiles, the whole-second clock has reached deadline, and pending is still set. Clearing
        // pending stops it from firing again on the next call.
        if (this.collapsed && this.deadline - System.currentTimeMillis() / 1000L <= 0L && this.pending) {
            this.pending = false;
            this.toggleCollapsed();
            this.leftItem = this.menuItem;
            this.rightItem = this.confirmItem;
            this.armed = true;
        }
        // Each call moves the message up one pixel. On arrival the lines are blanked, which also
        // stops paintSoftKeys from drawing them.
        if (this.messageY != this.messageTargetY) {
            this.messageY -= 1;
        } else {
            this.messageY = this.messageTargetY;
            if (this.messageLines != null) {
                for (byte b2 = 0; b2 < this.messageLines.length; ++b2) {
                    this.messageLines[b2] = "";
                }
            }
        }
        super.onHide();
    }

    public final void updateInput() {
        // keyPressed[4] steps the cursor back and keyPressed[6] steps it forward, clamped to 0 and
        // size-1. Each flag is cleared so one press moves one step.
        if (GameCanvas.keyPressed[4]) {
            GameCanvas.keyPressed[4] = false;
            if (!this.collapsed) {
                --this.cursor;
                if (this.cursor < 0) {
                    this.cursor = 0;
                }
            }
        } else if (GameCanvas.keyPressed[6]) {
            GameCanvas.keyPressed[6] = false;
            if (!this.collapsed) {
                this.cursor += 1;
                if (this.cursor > this.items.size() - 1) {
                    this.cursor = this.items.size() - 1;
                }
            }
        }
        if (GameCanvas.pointerPressed && this.items.size() > 0) {
            for (int idx = 0; idx < this.items.size(); idx++) {
                final ListItem listItem;
                // The hit box spans 16 pixels each side of the tile centre, inclusive, covering
                // the drawn 32-pixel square.
                if ((listItem = (ListItem) this.items.elementAt(idx)) != null && GameCanvas.pointerX >= listItem.x - 16 && GameCanvas.pointerX <= listItem.x + 16 && GameCanvas.pointerY >= listItem.y - 16 && GameCanvas.pointerY <= listItem.y + 16) {
                    GameCanvas.pointerPressed = false;
                    // The press is consumed on any hit. Only when armed does the tapped tile's id
                    // become the cursor before the left soft key's action runs.
                    if (this.armed) {
                        this.cursor = listItem.id;
                        this.leftItem.action.run4();
                        break;
                    }
                }
            }
        }
        super.updateInput();
    }

    /**
     * Only the targets change here, and onHide does the movement. Collapsing aims every tile at
     * the centre, and expanding restores the slot saved by onShow.
     */
    public final void toggleCollapsed() {
        this.collapsed = !this.collapsed;
        for (int idx = 0; idx < this.items.size(); idx++) {
            final ListItem listItem = (ListItem) this.items.elementAt(idx);
            listItem.targetX = (this.collapsed ? GameCanvas.width / 2 : listItem.homeX);
            listItem.targetY = (this.collapsed ? GameCanvas.height / 2 : listItem.homeY);
        }
    }

    /**
     * Static accessors that let other classes in the package reach this screen's private state.
     */
    public static void setPending(final ItemListScreen itemListScreen, final boolean pending) {
        itemListScreen.pending = pending;
    }

    public static int getCursor(final ItemListScreen itemListScreen) {
        return itemListScreen.cursor;
    }

    public static void resetCursor(final ItemListScreen itemListScreen, int cursor) {
        itemListScreen.cursor = 0;
    }

    public static void clearCollapsed(final ItemListScreen itemListScreen, final boolean collapsed) {
        itemListScreen.collapsed = false;
    }

    public static void clearArmed(final ItemListScreen itemListScreen, final boolean armed) {
        itemListScreen.armed = false;
    }

    private static int normalizeIndex(int i) {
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

    /**
     * Each character is XORed with key ^ a mask that cycles every seven positions. The result is
     * then split into length-prefixed entries stored from array[offset] onward, so array must have
     * room for every entry.
     */
    private static void decodeStrings(final String s, final int key, final String[] array, final int offset) {
        final char[] charArray = s.toCharArray();
        for (int idx = 0; idx < charArray.length; idx++) {
            int mask;
            switch (idx % 7) {
                case 0:
                    mask = 0x65E2;
                    break;
                case 1:
                    mask = 0x30E7;
                    break;
                case 2:
                    mask = 0xB057;
                    break;
                case 3:
                    mask = 0x149F;
                    break;
                case 4:
                    mask = 0x8A6;
                    break;
                case 5:
                    mask = 0xF267;
                    break;
                default:
                    mask = 0x32AE;
                    break;
            }
            charArray[idx] ^= key ^ mask;
        }
        // Each entry is stored as a length character followed by its characters
        int pos = 0;
        int slot = offset;
        while (pos < charArray.length) {
            final char length = charArray[pos];
            pos++;
            // For decoded characters 2, 'a', 'b', 1, 'c' this stores "ab" and then "c" in two
            // consecutive slots.
            array[slot] = new String(charArray, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Four slots: the constructor uses entries 0 to 2 as soft-key labels and paintSoftKeys
        // draws entry 3 as the title.
        ItemListScreen.strings = new String[4];
        decodeStrings("", 24566, ItemListScreen.strings, 0);
        "".toCharArray()[3] ^= 0x2B16;
        int seed = 0x54F41991;
    }

    public static void clears() {
    }
}
