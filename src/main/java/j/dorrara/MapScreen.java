/*
 * Shows a single shared screen with two horizontal strips of 28-pixel cells, a row of marker boxes
 * and an optional wrapped text box. The lower strip holds GameItem slots and the upper strip holds
 * RecordEntry items gathered from ItemTable2's pending and queue vectors. setMode places the
 * markers for the chosen mode, then clearSelection and rebuildLists refill both strips and re-bind
 * the chosen entries. On each call, onHide advances the marker slide, the blink counter and the
 * kinetic scrollers, and updateInput moves the cursor. paintSoftKeys draws everything in a fixed
 * layer order. Game3.combo switches to a wide layout with the text box beside the strips, and
 * there -1 marks "nothing chosen".
 */
package j.dorrara;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MapScreen extends BaseScreen {
    /**
     * Holds the one instance that getInstance creates on first use.
     */
    private static MapScreen instance;

    /**
     * Size of the panel, set by the constructor and capped at 176x220 pixels, except in the wide
     * combo layout where the width becomes 300.
     */
    private static int listWidth;
    private static int listHeight;

    /**
     * Top-left corner of the panel; every strip, marker and box position is computed from it.
     */
    private static int listX;
    private static int listY;

    /**
     * slotCursor scrolls the slot strip, pageCursor scrolls the text lines and entryCursor scrolls
     * the entry strip; each keeps its own finished flag, which onHide reads for touch selection.
     */
    private KineticScroller slotCursor = new KineticScroller();
    public KineticScroller pageCursor = new KineticScroller();
    private KineticScroller entryCursor = new KineticScroller();

    /**
     * Entries shown in the upper strip; rebuildLists empties and refills it on every call.
     */
    public static Vector items;

    /**
     * Text box rectangle: fixed by the constructor in the wide combo layout, otherwise recomputed
     * from the line count by refreshLines.
     */
    private int boxX;
    private int boxY;
    private int boxWidth;
    private int boxHeight;

    /**
     * Cell j of either strip starts at listX + 28 * j, so with listX 32 the third cell (j = 2)
     * starts at x = 88.
     */
    private int cellWidth = 28;

    /**
     * Index into slots of the cursor cell; updateInput wraps it and onHide sets it from a tapped
     * cell.
     */
    public int slotIndex;
    /**
     * Index kept from the last tapped slot; in combo mode -1 means none, and onHide copies any
     * other value back into slotIndex before running the left soft key action.
     */
    private int savedSlotIndex;
    /**
     * Vertical offset of the strips inside the panel, listHeight - 54; the slot strip sits near
     * listY + footerOffset + 22 and the entry strip 28 pixels above it.
     */
    private int footerOffset;
    public int entryIndex;
    private int savedEntryIndex;

    /**
     * Screen handed in through onSwitch; paintSoftKeys and onHide forward to it before doing their
     * own work.
     */
    public BaseScreen overlay;

    /**
     * Wrapped text drawn in the box; a line whose first character is a digit uses that digit as a
     * font index.
     */
    public String[] lines;
    public String title;

    /**
     * True while the text box is open; then the up and down keys scroll pageCursor instead of
     * moving between strips.
     */
    public boolean showBox;
    /**
     * Layout and filter selector used by setMode, rebuildLists and drawAnimated; 0 to 4 each have
     * their own case, and any other value falls into the kindB 0 case of rebuildLists.
     */
    public byte mode;
    private MenuItem leftCommand;

    private MenuItem helpCommand;

    public MenuItem softKeyLeft;
    public MenuItem softKeyMiddle;
    public MenuItem softKeyRight;

    /**
     * Blink counter: markers show their inner fill only on even values, and the marker slide waits
     * until onHide has counted it down to 0.
     */
    private int animTick;

    /**
     * Slot outlined in the slot strip and drawn in marker 0; rebuildLists sets it to the first
     * slot whose bonus equals focusId.
     */
    public static GameItem focusedSlot;
    /**
     * Entries outlined in the entry strip and drawn in the markers; a match requires both the same
     * typeId and the same dirty flag, because one typeId can be listed from both the pending and
     * the queue tables.
     */
    public static RecordEntry selectedEntry;
    public static RecordEntry secondEntry;
    public static RecordEntry thirdEntry;

    /**
     * Marker box positions, one element per marker, sized by setMode; only elements 0 and 1 of
     * targetX are animated by onHide, and the arrays stay null until setMode first runs.
     */
    private int[] posX;
    private int[] posY;
    private int[] targetX;

    public boolean dirty;
    public boolean hasHelp;

    private int helpX;
    public String helpText;

    /**
     * Which strip the cursor is in: 0 is the entry strip and 1 the slot strip; combo mode starts
     * at -1, where refreshLines builds no new text.
     */
    public byte cursorArea;
    /**
     * Counts down by one per onHide call; in combo mode a touch selects a cell only when it is 0.
     */
    public byte repeatTimer;
    /**
     * Cycled by the left key when cursorArea is neither 0 nor 1, wrapping to the last marker
     * index.
     */
    private int scrollPos;

    public static Vector slots;
    /**
     * Lock flags decide where rebuildLists looks for a default entry: when a flag is false the
     * matching id is taken from the pending table, when true from the queue table (lockedA for the
     * first entry, lockedD for the second, lockedC for the third).
     */
    public static boolean lockedA;
    public static boolean lockedC;
    public static boolean lockedD;
    public static boolean soundOn;
    /**
     * Default typeIds that rebuildLists uses when asked to pick defaults; cinitclone sets the
     * first three to -1.
     */
    public static short primaryId;
    public static short tertiaryId;
    public static short secondaryId;
    public static short focusId;

    /**
     * filterB and filterC are passed to GameItem's list queries in rebuildLists.
     */
    private static byte filterA;
    private static byte filterB;
    private static byte filterC;

    static {
        // Registers the class with Static and then runs cinitclone, so the string table and the
        // shared vectors exist before the constructor reads them.
        Static.regClass(164);
        cinitclone();
    }

    public static void cinitclone() {
        // The table has eight slots; the constructor, setMode and refreshLines read indexes 0 to
        // 7.
        stringTable35 = new String[8];
        decodeStrings195("", 44586, stringTable35, 0);
        "".toCharArray()[19] ^= 13922;
        int i = (31476 << 16) | 25661;

        // Fresh shared vectors and cleared selections; since these fields are static, this state
        // is shared by every use of the class.
        items = new Vector();
        selectedEntry = null;
        secondEntry = null;
        thirdEntry = null;
        slots = new Vector();
        soundOn = true;

        // -1 defaults are compared against entry typeIds in rebuildLists when defaults are picked.
        primaryId = -1;
        tertiaryId = -1;
        secondaryId = -1;

        // Starting filter values; only filterB and filterC are read elsewhere in the class.
        filterA = 0;
        filterB = 1;
        filterC = 4;
    }

    /**
     * Maps 1 to 5 onto themselves and everything else to 0, so 3 gives 3 while 9 or -2 gives 0.
     */
    private static int indexToCode(int index) {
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

    // each decoded entry is a length char followed by that many chars of text
    private static void decodeStrings195(String packed, int key, String[] table, int start) {
        // Each character is XORed with key ^ mask, where mask cycles through seven constants by
        // position, so characters 0, 7, 14 and so on share the first constant.
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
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
            chars[i] ^= key ^ mask;
        }
        // Second pass: read one length character, copy that many characters into the next table
        // slot, then skip past them; the table needs room for every string from start on, and a
        // length reaching past the end of the array makes the String constructor throw
        // IndexOutOfBoundsException.
        int pos = 0;
        int index = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // intern makes equal decoded strings share one instance.
            table[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Lazily builds the instance on the first call and returns that same object on later calls.
     */
    public static MapScreen getInstance() {
        if (instance == null) {
            instance = new MapScreen();
            return instance;
        } else {
            return instance;
        }
    }

    public final void reset() {
        // Puts all three scrollers back to their start before the lists are rebuilt.
        this.slotCursor.reset();
        this.entryCursor.reset();
        this.pageCursor.reset();
        // setMode below rebuilds the lists, so this new vector is filled again in the same call.
        this.items = new Vector();
        slotIndex = 0;
        entryIndex = 0;
        // Hides the help label until reload enables it again.
        hasHelp = 1 == 0;
        // Re-applies the current mode without the isnew reset, so the markers return to their base
        // spots and the selections are cleared.
        this.setMode(mode, false);
        cursorArea = 0;

        this.savedSlotIndex = 0;
        this.savedEntryIndex = 0;

        // In combo mode -1 stands for "no strip or cell chosen", so onHide does not copy a stale
        // index back on the next tap.
        if (Game3.combo) {
            cursorArea = -1;
            savedSlotIndex = -1;
            savedEntryIndex = -1;
        }

        savedEntryIndex = 0;
        if (Game3.combo) {
            savedEntryIndex = -1;
        }
    }

    /**
     * Lays out marker boxes for mode t around a 88-pixel-wide centre block, resets the blink,
     * stores the mode and rebuilds the lists; softKeyMiddle must already exist, which the
     * constructor guarantees.
     */
    public final void setMode(byte t, boolean isnew) {
        // baseX is the left edge of that block: with listX 32 and listWidth 176 it is 32 + 88 - 44
        // = 76, and baseY is likewise the panel's vertical centre minus 35.
        int baseX = listX + listWidth / 2 - 44;
        int baseY = listY + listHeight / 2 - 35;

        // The wide layout centres the markers in the left quarter so the text box can use the
        // right half.
        if (Game3.combo) {
            baseX = listX + listWidth / 4 - 44;
        }

        // Mode 0: two boxes side by side, the second 66 pixels right of the first (76 and 142 in
        // the example).
        if (t == 0) {
            this.posX = new int[2];
            this.targetX = new int[2];
            this.posY = new int[2];

            this.posX[0] = baseX;
            this.posX[1] = baseX + 44 + 22;
            this.posY[0] = baseY;
            this.posY[1] = baseY;

            this.targetX[0] = this.posX[0];
            this.targetX[1] = this.posX[1];
        } else if (t == 1) {
            this.softKeyMiddle.label = stringTable35[0];
            this.posX = new int[4];
            this.targetX = new int[4];
            this.posY = new int[4];

            this.posX[1] = baseX - 22;
            this.posX[2] = baseX + 44 - 11;
            this.posX[3] = baseX + 44 + 22 + 22;
            this.posX[0] = baseX + 44 - 11;
            this.posY[1] = baseY + 11;
            this.posY[2] = baseY + 11;
            this.posY[3] = baseY + 11;
            this.posY[0] = baseY - 18;

            this.targetX[0] = this.posX[0];
            this.targetX[1] = this.posX[1];
            this.targetX[2] = this.posX[2];
            this.targetX[3] = this.posX[3];

            this.helpX = baseX + 44 - 1;
        } else if (t == 4) {
            this.softKeyMiddle.label = stringTable35[0];
            this.posX = new int[3];
            this.targetX = new int[3];
            this.posY = new int[3];

            this.posX[1] = baseX + 44 + 20;
            this.posX[0] = baseX + 44 - 11;
            this.posX[2] = baseX + 44 - 42;
            this.posY[1] = baseY + 22;
            this.posY[0] = baseY - 11;
            this.posY[2] = baseY + 22;

            this.targetX[0] = this.posX[0];
            this.targetX[1] = this.posX[1];
            this.targetX[2] = this.posX[1];

            this.helpX = baseX + 44 - 1;
        } else {
            this.softKeyMiddle.label = stringTable35[1];
            this.posX = new int[2];
            this.targetX = new int[2];
            this.posY = new int[2];

            this.posX[1] = baseX + 44 - 11;
            this.posX[0] = baseX + 44 - 11;
            this.posY[1] = baseY + 11;
            this.posY[0] = baseY - 18;

            this.targetX[0] = this.posX[0];
            this.targetX[1] = this.posX[1];

            // helpX is the horizontal centre of the help label drawn by drawAnimated.
            this.helpX = baseX + 44 - 1;
        }

        new StringBuffer(stringTable35[2]).append(t).toString();

        // Starting at 0 means the markers show filled and onHide can slide them right away.
        animTick = 0;

        // A fresh mode also resets the cursor strip, closes the text box and scrolls the text back
        // to the top; both branches return the active soft key to the middle one.
        if (isnew) {
            this.cursorArea = 0;
            if (Game3.combo) {
                this.cursorArea = -1;
            }

            this.activeSoftKey = this.softKeyMiddle;
            this.showBox = 0 != 0;
            this.pageCursor.reset();
            this.dirty = false;
        } else {
            this.dirty = (356 - 356) != 0;
            this.activeSoftKey = this.softKeyMiddle;
        }

        // The mode is stored before clearSelection because rebuildLists filters entries and picks
        // slots by this.mode.
        this.mode = t;
        this.clearSelection();
        this.rebuildLists(true, false);
    }

    public MapScreen() {
        // One empty line gives drawLines something to iterate before any text has been built.
        String[] initialLines = new String[1];
        initialLines[0] = "";
        this.lines = initialLines;

        this.title = stringTable35[3];
        this.helpText = stringTable35[4];

        // Example on a 240x320 canvas with a 20-pixel lineHeight: 230 is capped to 176 and 290 to
        // 220, giving listX = 120 - 88 = 32 and listY = 300 / 2 - 110 = 40.
        this.listWidth = Game3.canvasWidth - 10;
        this.listHeight = Game3.canvasHeight - BaseScreen.lineHeight - 10;

        if (this.listWidth > 176) {
            this.listWidth = 176;
        }
        if (this.listHeight > 220) {
            this.listHeight = 220;
        }

        // Only on canvases at least 320 wide does combo mode widen the panel to 300, and the box
        // layout below is used only at exactly that width.
        if (Game3.canvasWidth >= 320) {
            if (Game3.combo) {
                this.listWidth = 300;
            }
        }

        this.listX = Game3.canvasWidth / 2 - this.listWidth / 2;

        this.listY = (Game3.canvasHeight - BaseScreen.lineHeight) / 2
                - this.listHeight / 2;

        // Keeps at least a 5-pixel margin when the canvas is smaller than the capped panel.
        if (this.listY < 5) {
            this.listY = 5;
        }

        if (this.listX < 5) {
            this.listX = 5;
        }

        this.boxWidth = this.listWidth;

        // The wide layout fixes the text box to the right half: with listWidth 300 it starts at
        // the panel's middle, is 142 pixels wide and begins 55 pixels below the panel top.
        if (Game3.combo) {
            if (this.listWidth == 300) {
                this.boxX = this.listX + this.listWidth / 2;
                this.boxY = this.listY + 55;
                this.boxWidth = this.listWidth / 2 - 8;
                this.boxHeight = this.listHeight - 54;
            }
        }

        this.footerOffset = this.listHeight - 54;

        // Each MenuItem pairs a label with an action bound to this screen; in combo mode onHide
        // runs softKeyLeft's action when a cell is tapped, and runs currentLeftCmd's action when
        // the box is open and input is present.
        this.leftCommand = new MenuItem(stringTable35[5],
                new ResetStateTask(this));
        boolean combo = Game3.combo;
        this.softKeyLeft = new MenuItem("", new MenuBuilder(this));
        this.softKeyMiddle = new MenuItem(stringTable35[0],
                new SessionStepHandler(this));
        this.softKeyRight = new MenuItem(stringTable35[6],
                new ToggleAction(this));
        this.helpCommand = new MenuItem("", new NoopTask(this));

        // posX and targetX are not created here, so setMode has to run before paintSoftKeys or
        // onHide index them.
        this.currentLeftCmd = this.leftCommand;
        this.currentLeft = this.softKeyLeft;
        this.savedSlotIndex = 0;
        if (Game3.combo) {
            this.savedSlotIndex = -1;
            this.cursorArea = -1;
            this.savedEntryIndex = -1;
        }
        this.savedEntryIndex = 0;
        if (Game3.combo) {
            this.savedEntryIndex = -1;
        }
    }

    /**
     * Sends markers 0 and 1 toward the centre column and delays the slide: with baseX 76 both
     * target 109, and animTick 10 makes them blink for ten onHide calls before they move.
     */
    public final void resetAnimation() {
        int sx = this.listX + this.listWidth / 2 - 44;

        if (Game3.combo) {
            sx = this.listX + this.listWidth / 4 - 44;
        }

        int ty = sx + 44 - 11;
        this.targetX[0] = this.targetX[1] = ty;

        this.animTick = 10;
        this.dirty = true;
    }

    /**
     * Builds the text box content from the cell under the cursor, sizes the box in the narrow
     * layout and makes the help command the active soft key; when the chosen strip is empty or the
     * index is out of range it returns before opening the box.
     */
    public final void refreshLines() {
        if (this.cursorArea == 1) {
            if (SpriteActor.items.size() == 0) {
                return;
            }

            if (this.slotIndex < 0
                    || this.slotIndex > this.slots.size() - 1) {
                return;
            }

            GameItem gi = (GameItem) this.slots.elementAt(this.slotIndex);

            // The dirty flag makes sendPosition go out only the first time a given slot is
            // described.
            if (!gi.dirty) {
                gi.dirty = true;

                NetworkSender.getInstance().sendPosition(gi.bonus,
                        Game3.display.currentMenu.targetId);
            }

            this.lines = TextRenderer.glyphFonts[0].wrapText(gi.describe(false),
                    this.boxWidth - 10);
        } else if (this.cursorArea == 0) {
            // For entries, the text is the ObjectData name followed by its description, each
            // joined with the separator string.
            if (this.items.size() <= 0) {
                return;
            }

            RecordEntry re = (RecordEntry) this.items
                    .elementAt(this.entryIndex);

            ObjectData ed = Resources.findEntryById(re.typeId);

            String desc = GameItem.joinLines(ed.name, stringTable35[7]);
            String text = new StringBuffer(String.valueOf(desc)).append(GameItem.joinLines(
                    ed.description, stringTable35[7]))
                    .toString();

            // Wrapping at boxWidth - 10 leaves 10 pixels of the box unused by text.
            this.lines = TextRenderer.glyphFonts[0].wrapText(text, this.boxWidth - 10);
        }

        // Narrow layout: with 4 lines, a 20-pixel lineHeight and a 320-pixel canvas the box is 4 *
        // 20 + 8 = 88 high and starts at 160 - 4 * 17 / 2 = 126, clamped to no higher than listY
        // and no taller than 150.
        if (!Game3.combo) {
            if (this.lines.length == 1) {
                this.boxHeight = 35;

                this.boxY = Game3.canvasHeight / 2
                        - TextRenderer.glyphFonts[0].getHeight()
                        / 2;
            } else {
                this.boxHeight = this.lines.length * BaseScreen.lineHeight + 8;
                this.boxY = Game3.canvasHeight / 2
                        - this.lines.length
                                * (BaseScreen.lineHeight - 3)
                        / 2;
            }

            if (this.boxY < this.listY) {
                this.boxY = this.listY;
            }

            if (this.boxHeight > 150) {
                this.boxHeight = 150;
            }

            this.boxX = this.listX;
        }

        this.showBox = true;

        // Only the narrow layout replaces the left soft key while the box is open; in both layouts
        // the help command becomes active.
        if (!Game3.combo) {
            this.currentLeft = this.helpCommand;
        }

        this.activeSoftKey = this.helpCommand;
    }

    private void drawBox(Graphics g) {
        g.setColor(25695);

        // The box is drawn 27 pixels higher in combo mode and 10 pixels lower otherwise, 2 pixels
        // right of boxX and 8 pixels shorter than boxHeight.
        int yOff = Game3.combo ? -27 : 10;

        g.fillRect(this.boxX + 2, this.boxY + yOff, this.boxWidth,
                this.boxHeight - 8);

        g.setColor(16774720);

        g.drawRect(this.boxX + 2, this.boxY + yOff, this.boxWidth,
                this.boxHeight - 8);
    }

    private void drawLines(Graphics g) {
        Game3.resetClip(g);

        // In the wide layout the box frame stays visible even when no text is shown; in the narrow
        // layout nothing is drawn until showBox is set.
        if (this.listWidth >= 300) {
            drawBox(g);
            if (!this.showBox) {
                return;
            }
        } else {
            if (!this.showBox) {
                return;
            }
            drawBox(g);
        }

        int yOff = Game3.combo ? 24 : 0;

        // Tells pageCursor how many lines there are and their 2-pixel-tighter pitch so it can
        // bound the scroll range, then clips drawing to the box interior.
        this.pageCursor.configure(this.lines.length,
                BaseScreen.lineHeight - 2, this.boxX,
                this.boxY - yOff, this.boxWidth - 2, this.boxHeight - 10,
                true, 0);
        this.pageCursor.setClipArea(g, this.boxX,
                this.boxY + (Game3.combo ? 2 : 10) - yOff,
                this.boxWidth - 2, this.boxHeight - 15);

        for (int i = 0; i < this.lines.length; i++) {
            if (!this.lines[i].equals("")) {
                // a leading digit selects the font for the line
                int fontIndex = (byte) (this.lines[i].charAt(0) - 48);
                int charIndex = 1;

                if (!GameState3.isPrintable(this.lines[i].charAt(0))) {
                    fontIndex = 0;
                    charIndex = 0;
                }

                // Rows are lineHeight - 3 apart: with lineHeight 20 the third line (i = 2) is
                // drawn at boxY + 34 + 14 in the narrow layout.
                TextRenderer.glyphFonts[fontIndex >= 5 ? 0 : fontIndex]
                        .drawString(g, this.lines[i].substring(charIndex),
                        this.boxX + 8,
                        this.boxY + i * (BaseScreen.lineHeight - 3)
                                + (Game3.combo ? 6 : 14)
                                - (yOff + (Game3.combo ? 2 : 0)),
                        0);
            }
        }
    }

    public final void paintSoftKeys(Graphics g) {
        // Layer order: overlay, titled panel, slot strip, entry strip, markers, text box, then the
        // base soft keys last so they stay on top.
        if (this.overlay != null) {
            this.overlay.paintSoftKeys(g);
        }

        Resources.drawTextPanel(g, this.listX, this.listY, this.listWidth,
                this.listHeight, 25, this.title,
                true, this.footerOffset - 28);

        Game3.resetClip(g);

        // The slot strip scrolls horizontally in 28-pixel cells inside a 31-pixel-high clip across
        // the panel width.
        this.slotCursor.configure(SpriteActor.items.size(),
                this.cellWidth, this.listX,
                this.listY + 28 + this.footerOffset,
                this.listWidth - 2, 27, false, 0);
        this.slotCursor.setClipArea(g, this.listX + 2,
                this.listY + 23 + this.footerOffset,
                this.listWidth - 4, 31);

        for (int j = 0; j < this.slots.size(); j++) {
            // The cursor fill is drawn before the item so the item's graphic stays visible on top
            // of it.
            if (this.slotIndex == j && this.cursorArea == 1) {
                g.setColor(6513507);
                g.fillRect(this.listX + this.cellWidth * j,
                        this.listY + 23 + this.footerOffset,
                        this.cellWidth, 28);
            }

            GameItem g2 = (GameItem) this.slots.elementAt(j);

            g2.draw(g, this.listX + this.cellWidth * j
                    + this.cellWidth / 2, this.listY + 36 + this.footerOffset);

            // A 1-pixel separator on each cell's left edge; the one after the loop closes the last
            // cell.
            g.setColor(14527502);

            g.fillRect(this.listX + this.cellWidth * j,
                    this.listY + 22 + this.footerOffset, 1, 29);

            // Slots are matched by bonus, so a rebuilt slot list still outlines the focused item
            // even when it is a different object.
            if (focusedSlot != null && focusedSlot.bonus == g2.bonus) {
                g.setColor(3268607);

                g.drawRect(this.listX + this.cellWidth * j + 1,
                        this.listY + 23 + this.footerOffset,
                        this.cellWidth - 2, 28);

                g.drawRect(this.listX + this.cellWidth * j + 2,
                        this.listY + 24 + this.footerOffset,
                        this.cellWidth - 4, 26);
            }
        }

        g.setColor(14527502);
        g.fillRect(this.listX + this.cellWidth * this.slots.size(),
                this.listY + 22 + this.footerOffset, 1, 29);

        Game3.resetClip(g);

        int availWidth;

        // In combo mode the entry strip ends where the text box begins, so the two do not overlap.
        if (!Game3.combo) {
            availWidth = this.listWidth - 2;
        } else {
            availWidth = this.listWidth - 2 - this.boxWidth;
        }

        this.entryCursor.configure(this.items.size(), this.cellWidth + 2, this.listX,
                this.listY + this.footerOffset, availWidth, 27, false, 0);

        this.entryCursor.setClipArea(g, this.listX + 2,
                this.listY + 23 + this.footerOffset - 28,
                availWidth - 2, 31);

        for (int i = 0; i < this.items.size(); i++) {
            // Entries from the queue table are dirty and get their own fill; the cursor fill is
            // drawn again afterward so the cursor stays visible on those cells.
            if (this.entryIndex == i && this.cursorArea == 0) {
                g.setColor(6513507);
                g.fillRect(this.listX + this.cellWidth * i,
                        this.listY + 24 + this.footerOffset - 28,
                        this.cellWidth, 26);
            }

            RecordEntry re = (RecordEntry) this.items.elementAt(i);

            if (re.dirty) {
                g.setColor(3276851);

                g.fillRect(this.listX + this.cellWidth * i,
                        this.listY + 24 + this.footerOffset - 28,
                        this.cellWidth, 26);

                if (this.entryIndex == i && this.cursorArea == 0) {
                    g.setColor(6513507);

                    g.fillRect(this.listX + this.cellWidth * i,
                            this.listY + 24 + this.footerOffset - 28,
                            this.cellWidth, 26);
                }
            }

            // Double outline for a chosen entry; the dirty comparison keeps a pending entry and a
            // queued entry with the same typeId from both being outlined.
            if (this.selectedEntry != null
                    && this.selectedEntry.typeId == re.typeId) {
                if (this.selectedEntry.dirty == re.dirty) {
                    g.setColor(3268607);

                    g.drawRect(this.listX + this.cellWidth * i + 1,
                            this.listY + 24 + this.footerOffset - 28,
                            this.cellWidth - 2, 25);

                    g.drawRect(this.listX + this.cellWidth * i + 2,
                            this.listY + 24 + this.footerOffset - 27,
                            this.cellWidth - 4, 23);
                }
            }

            if (this.secondEntry != null && this.secondEntry.typeId == re.typeId) {
                if (this.secondEntry.dirty == re.dirty) {
                    g.setColor(238149631);

                    g.drawRect(this.listX + this.cellWidth * i + 1,
                            this.listY + 24 + this.footerOffset - 28,
                            this.cellWidth - 2, 25);
                    g.drawRect(this.listX + this.cellWidth * i + 2,
                            this.listY + 24 + this.footerOffset - 27,
                            this.cellWidth - 4, 23);
                }
            }

            if (this.thirdEntry != null && this.thirdEntry.typeId == re.typeId) {
                if (this.thirdEntry.dirty == re.dirty) {
                    g.setColor(238149631);

                    g.drawRect(this.listX + this.cellWidth * i + 1,
                            this.listY + 24 + this.footerOffset - 28,
                            this.cellWidth - 2, 25);

                    g.drawRect(this.listX + this.cellWidth * i + 2,
                            this.listY + 24 + this.footerOffset - 27,
                            this.cellWidth - 4, 23);
                }
            }

            // The level frame is centred in the cell, 13 pixels below the strip top.
            Resources.drawFrameB(g, Resources.findEntryById(re.typeId).level,
                    this.listX + this.cellWidth * i + this.cellWidth / 2,
                    this.listY + 24 + this.footerOffset - 28 + 13);

            // The count is drawn just above the strip, at the cell's right edge.
            TextRenderer.fontSheets[3].drawString(g,
                    new StringBuffer(String.valueOf(re.count)).toString(),
                    this.listX + this.cellWidth * i + this.cellWidth - 1,
                    this.listY + 22 + this.footerOffset
                            - TextRenderer.fontSheets[3].getHeight(),
                    1);

            g.setColor(14527502);
            g.fillRect(this.listX + this.cellWidth * i,
                    this.listY + 22 + this.footerOffset - 28, 1, 29);
        }

        // Closing separator after the last entry cell.
        g.fillRect(this.listX + this.cellWidth * this.items.size(),
                this.listY + 22 + this.footerOffset - 28, 1, 28);

        Game3.resetClip(g);

        drawAnimated(g);
        drawLines(g);

        super.paintSoftKeys(g);
    }

    /**
     * Draws each marker as a 22-pixel square whose inner 20-pixel fill shows only on even animTick
     * values, then puts the chosen slot and entries into the markers for the current mode.
     */
    private void drawAnimated(Graphics g) {
        for (int i = 0; i < this.posX.length; i++) {
            g.setColor(16777215);
            g.fillRect(this.posX[i], this.posY[i], 22, 22);

            // slots blink on every other animation tick
            if (this.animTick % 2 == 0) {
                g.setColor(6513507);
                g.fillRect(this.posX[i] + 1, this.posY[i] + 1, 20, 20);
            }
        }

        // Outside mode 1, marker 0 shows the focused slot and marker 1 the first entry; in mode 4
        // marker 2 shows the second entry.
        if (this.mode != 1) {
            if (this.selectedEntry != null) {
                Resources.drawFrameB(g,
                        Resources.findEntryById(this.selectedEntry.typeId).level,
                        this.posX[1] + 10, this.posY[1] + 10);
            }

            if (focusedSlot != null) {
                focusedSlot.draw(g, this.posX[0] + 10, this.posY[0] + 10);
            }

            if (this.mode == 4 && this.secondEntry != null) {
                Resources.drawFrameB(g,
                        Resources.findEntryById(this.secondEntry.typeId).level,
                        this.posX[2] + 10, this.posY[2] + 10);
            }
        } else if (this.mode == 1) {
            if (this.selectedEntry != null) {
                Resources.drawFrameB(g,
                        Resources.findEntryById(this.selectedEntry.typeId).level,
                        this.posX[2] + 10, this.posY[2] + 10);
            }

            if (this.secondEntry != null) {
                Resources.drawFrameB(g,
                        Resources.findEntryById(this.secondEntry.typeId).level,
                        this.posX[1] + 10, this.posY[1] + 10);
            }

            if (this.thirdEntry != null) {
                Resources.drawFrameB(g,
                        Resources.findEntryById(this.thirdEntry.typeId).level,
                        this.posX[3] + 10, this.posY[3] + 10);
            }

            if (focusedSlot != null) {
                focusedSlot.draw(g, this.posX[0] + 10, this.posY[0] + 10);
            }
        }

        // The help label shows only after reload has set hasHelp, never in mode 0 and never for
        // empty text; it is a 120x20 box centred on helpX just above the entry strip.
        if (this.mode != 0 && this.hasHelp) {
            if (!this.helpText.equals("")) {
                int startY = this.listY + this.footerOffset - 24;

                g.setColor(16777215);
                g.fillRect(this.helpX - 60, startY - 3, 120, 20);

                g.setColor(3222312);
                g.fillRect(this.helpX - 59, startY - 2, 118, 18);

                TextRenderer.glyphFonts[0].drawString(g, this.helpText, this.helpX, startY, 2);
            }
        }
    }

    /**
     * Per-call update: counts down the blink and repeat timers, slides markers 0 and 1, and then
     * handles scrolling or touch selection unless Game3.loaded is set, finishing with the base
     * onHide.
     */
    public final void onHide() {
        if (this.overlay != null) {
            this.overlay.onHide();
        }

        this.animTick--;
        if (this.animTick < 0) {
            this.animTick = 0;
        }

        // Each call halves the remaining distance, so from 76 to 109: 76, 92, 100, 104, 106, 107,
        // 108, then 109 when the half-step reaches 0; moving left, -1 >> 1 stays -1, so the last
        // pixel is still covered.
        if (this.animTick <= 0) {
            // move each marker halfway to its target, snapping once close
            if (this.posX[0] != this.targetX[0]) {
                if ((this.targetX[0] - this.posX[0] >> 1) == 0) {
                    this.posX[0] = this.targetX[0];
                } else {
                    this.posX[0] += this.targetX[0] - this.posX[0] >> 1;
                }
            }

            if (this.posX[1] != this.targetX[1]) {
                if ((this.targetX[1] - this.posX[1] >> 1) == 0) {
                    this.posX[1] = this.targetX[1];
                } else {
                    this.posX[1] += this.targetX[1] - this.posX[1] >> 1;
                }
            }
        }

        if (this.repeatTimer > 0) {
            this.repeatTimer -= 1;
        }

        if (this.repeatTimer <= 0) {
            this.repeatTimer = 0;
        }

        boolean eventActive = false;
        boolean scrollActive = false;

        // While Game3.loaded is set, scrolling and selection are skipped and only the base update
        // runs.
        if (Game3.loaded != null) {
            super.onHide();
            return;
        }

        // Only one scroller keeps its finished flag per call, with the text pager first, then the
        // slot strip, then the entry strip.
        if (Game3.combo) {
            if (this.pageCursor.finished) {
                this.slotCursor.finished = 0 != 0;
                this.entryCursor.finished = 0 != 0;
            } else if (this.slotCursor.finished) {
                this.pageCursor.finished = 0 != 0;
                this.entryCursor.finished = 0 != 0;
            } else if (this.entryCursor.finished) {
                this.slotCursor.finished = false;
                this.pageCursor.finished = 0 != 0;
            }

            // A finished slot scroll is read as a tap when the HUD is hidden and repeatTimer is 0;
            // the FlagState level gives the tapped index, which is kept in savedSlotIndex.
            if (this.slotCursor.finished) {
                if (!Game3.hud.visible && this.repeatTimer == 0) {
                    this.cursorArea = 1;
                    FlagState f = this.slotCursor.update();
                    if (f.visible || f.active) {
                        this.slotIndex = f.level;
                        this.savedSlotIndex = f.level;
                        eventActive = true;
                        if (this.currentLeftCmd != null
                                && this.showBox) {
                            if (Game3.hasInput() == true) {
                                this.currentLeftCmd.action.run4();
                            }
                        }
                    }
                }
            }
            // Physics steps every call, whether or not a tap was taken.
            this.slotCursor.stepPhysics();
            if (this.entryCursor.finished) {
                if (!Game3.hud.visible && this.repeatTimer == 0) {
                    this.cursorArea = 0;
                    FlagState f = this.entryCursor.update();
                    if (f.visible || f.active) {
                        this.entryIndex = f.level;
                        this.savedEntryIndex = f.level;
                        scrollActive = true;
                        if (this.currentLeftCmd != null
                                && this.showBox) {
                            if (Game3.hasInput() == true) {
                                this.currentLeftCmd.action.run4();
                            }
                        }
                    }
                }
            }
            this.entryCursor.stepPhysics();

            Object debug = null;

            if (this.pageCursor.finished) {
                if (!Game3.hud.visible) {
                    this.pageCursor.update();
                }
            }
            this.pageCursor.stepPhysics();

            // When not paused, a tap inside the list bounds runs the left soft key action, with
            // the slot strip tried first, and then all finished flags are cleared so one tap acts
            // only once.
            if (!Game3.paused) {
                if (this.slotCursor.finished && eventActive) {
                    if (this.slotIndex > -1
                            && this.slotIndex <= this.slots.size() - 1) {
                        if (this.savedSlotIndex != -1) {
                            this.slotIndex = this.savedSlotIndex;
                        }

                        this.softKeyLeft.action.run4();
                    }
                } else {
                    if (this.entryCursor.finished && scrollActive) {
                        if (this.entryIndex > -1
                                && this.entryIndex <= this.items.size() - 1) {
                            if (this.savedEntryIndex != -1) {
                                this.entryIndex = this.savedEntryIndex;
                            }

                            this.softKeyLeft.action.run4();
                        }
                    }
                }

                this.pageCursor.finished = false;
                this.slotCursor.finished = false;
                this.entryCursor.finished = 0 != 0;
            }
        } else {
            // Narrow layout: with the box closed both strips scroll and snap to their cursor index
            // at a 30-pixel pitch; with it open only the text scrolls.
            if (!this.showBox) {
                FlagState f = this.slotCursor.update();
                if (f.visible || f.active) {
                    this.slotIndex = f.level;

                    this.slotCursor.setPosition(
                            this.slotIndex * (this.cellWidth + 2));
                }
                this.slotCursor.stepPhysics();

                f = this.entryCursor.update();
                if (f.visible || f.active) {
                    this.entryIndex = f.level;

                    this.entryCursor
                            .setPosition(this.entryIndex * (this.cellWidth + 2));
                }
                this.entryCursor.stepPhysics();
            } else {
                this.pageCursor.update();
                this.pageCursor.stepPhysics();
            }
        }
        super.onHide();
    }

    /**
     * Reads the four direction keys and clears each one it handles, so one press acts once; the
     * base handler runs last.
     */
    public final void updateInput() {
        if (this.showBox) {
            // Key 2 and key 8 scroll the open text by 50 pixels, clamped between 0 and maxPos.
            if (Game3.keys[2]) {
                Game3.keys[2] = false;
                this.pageCursor.pos -= 50;
                if (this.pageCursor.pos < 0) {
                    this.pageCursor.pos = 0;
                }
            } else {
                if (Game3.keys[8]) {
                    Game3.keys[8] = false;
                    this.pageCursor.pos += 50;
                    if (this.pageCursor.pos > this.pageCursor.maxPos) {
                        this.pageCursor.pos = this.pageCursor.maxPos;
                    }
                }
            }
        } else {
            // With the box closed, key 2 and key 8 move between the entry strip (0) and the slot
            // strip (1); a combo value of -1 becomes 0 either way.
            if (Game3.keys[2]) {
                Game3.keys[2] = 0 != 0;
                this.cursorArea -= 1;
                if (this.cursorArea < 0) {
                    this.cursorArea = 0;
                }
            } else {
                if (Game3.keys[8]) {
                    Game3.keys[8] = false;
                    this.cursorArea += 1;
                    if (this.cursorArea > 1) {
                        this.cursorArea = 1;
                    }
                }
            }

            // Left and right wrap around the strip: slotIndex 0 moved left becomes slots.size() -
            // 1, and the scroller moves to index * 28; with an empty strip the index becomes -1
            // going left and 0 going right.
            if (Game3.keys[4]) {
                Game3.keys[4] = false;
                if (this.cursorArea == 1) {
                    this.slotIndex -= 1;
                    if (this.slotIndex < 0) {
                        this.slotIndex = this.slots.size() - 1;
                    }

                    this.slotCursor.setPosition(this.slotIndex * this.cellWidth);
                } else {
                    if (this.cursorArea == 0) {
                        this.entryIndex -= 1;
                        if (this.entryIndex < 0) {
                            this.entryIndex = this.items.size() - 1;
                        }

                        this.entryCursor
                                .setPosition(this.entryIndex * this.cellWidth);
                    } else {
                        this.scrollPos -= 1;
                        if (this.scrollPos < 0) {
                            this.scrollPos = this.posX.length - 1;
                        }
                    }
                }
            } else {
                if (Game3.keys[6]) {
                    Game3.keys[6] = false;
                    if (this.cursorArea == 1) {
                        this.slotIndex += 1;
                        if (this.slotIndex > this.slots.size() - 1) {
                            this.slotIndex = 0;
                        }

                        this.slotCursor.setPosition(this.slotIndex * this.cellWidth);
                    } else {

                        if (this.cursorArea == 0) {

                            this.entryIndex += 1;
                            if (this.entryIndex > this.items.size() - 1) {
                                this.entryIndex = 0;
                            }

                            this.entryCursor.setPosition(this.entryIndex * this.cellWidth);
                        } else {
                            this.scrollPos -= 1;
                            if (this.scrollPos < 0) {
                                this.scrollPos = this.posX.length - 1;
                            }
                        }
                    }
                }
            }
        }
        super.updateInput();
    }

    /**
     * Inclusive range 0 to 4: 3 gives true, 5 gives false.
     */
    public static boolean isFirstRange(int id) {
        if (id >= 0 && id <= 4) {
            return true;
        }
        return false;
    }

    /**
     * True for 5 to 7 and for 155 or 156; 8 gives false.
     */
    public static boolean isSecondRange(int id) {
        if (id >= 5 && id <= 7 || id == 155 || id == 156) {
            return true;
        }
        return false;
    }

    /**
     * True for 8 to 11 and for 66, 157, 158 or 245.
     */
    public static boolean isThirdRange(int id) {
        if (id >= 8 && id <= 11 || id == 66 || id == 245
                || id == 157 || id == 158) {
            return true;
        }
        return false;
    }

    /**
     * Compares a kind value with ObjectData.flagE; matchesTypeF does the same with flagF.
     */
    public static boolean matchesTypeE(int kind) {
        if (kind == ObjectData.flagE) {
            return true;
        }
        return false;
    }

    public static boolean matchesTypeF(int kind) {
        if (kind == ObjectData.flagF) {
            return true;
        }
        return false;
    }

    /**
     * Refills items from the pending table and then the queue table, keeping only kinds that suit
     * the mode: flagB for 0, flagC for 2, flagD for 3, flagE or flagF for 4, and kindB 0
     * otherwise. A chosen entry is re-bound to the matching new object, and slots is replaced by
     * the GameItem query for the mode.
     */
    private void rebuildLists(boolean clearSlots, boolean pickDefaults) {
        this.items.removeAllElements();

        // Empties the vector object currently held before slots is reassigned further down.
        if (clearSlots) {
            this.slots.removeAllElements();
        }

        // entries from the pending table
        Vector pending = ItemTable2.pending;
        int pendingCount = pending.size();
        int selectedPending = 0;
        int secondPending = 0;
        int thirdPending = 0;
        for (int idx = 0; idx < pendingCount; idx++) {
            RecordEntry entry = (RecordEntry) pending.elementAt(idx);
            ObjectData data = Resources.findEntryById(entry.typeId);
            if (this.mode == 0) {
                if (data.kindB == ObjectData.flagB) {
                    // Re-binding needs the same typeId and a dirty flag that suits the table:
                    // pending entries match a chosen entry that is not dirty, queued ones match
                    // one that is dirty.
                    if ((this.selectedEntry != null)
                            && (this.selectedEntry.typeId == entry.typeId)
                            && (!this.selectedEntry.dirty)) {
                        this.selectedEntry = entry;
                        selectedPending = 1;
                    }
                    this.items.addElement(entry);
                }
            } else if (this.mode == 2) {
                if (data.kindB == ObjectData.flagC) {
                    if ((this.selectedEntry != null)
                            && (this.selectedEntry.typeId == entry.typeId)
                            && (!this.selectedEntry.dirty)) {
                        this.selectedEntry = entry;
                    }
                    this.items.addElement(entry);
                }
            } else if (this.mode == 3) {
                if (data.kindB == ObjectData.flagD) {
                    if ((this.selectedEntry != null)
                            && (this.selectedEntry.typeId == entry.typeId)
                            && (!this.selectedEntry.dirty)) {
                        this.selectedEntry = entry;
                    }
                    this.items.addElement(entry);
                }
            } else if (this.mode == 4) {
                if ((data.kindB == ObjectData.flagE)
                        || (data.kindB == ObjectData.flagF)) {
                    if ((this.selectedEntry != null)
                            && (this.selectedEntry.typeId == entry.typeId)
                            && (!this.selectedEntry.dirty)
                            && (data.kindB == ObjectData.flagE)) {
                        this.selectedEntry = entry;
                        selectedPending = 1;
                    }
                    // In mode 4 the first entry is re-bound only to flagE kinds and the second
                    // only to flagF kinds.
                    if ((this.secondEntry != null)
                            && (this.secondEntry.typeId == entry.typeId)
                            && (!this.secondEntry.dirty)
                            && (data.kindB == ObjectData.flagF)) {
                        this.secondEntry = entry;
                        secondPending = 1;
                    }
                    this.items.addElement(entry);
                }
            } else if (data.kindB == 0) {
                if ((this.selectedEntry != null)
                        && (this.selectedEntry.typeId == entry.typeId)
                        && (!this.selectedEntry.dirty)) {
                    this.selectedEntry = entry;
                    selectedPending = 1;
                } else if ((this.selectedEntry == null) && (pickDefaults)
                        && (this.primaryId == entry.typeId)
                        && (!this.lockedA)) {
                    this.selectedEntry = entry;
                    selectedPending = 1;
                }
                if ((this.secondEntry != null)
                        && (this.secondEntry.typeId == entry.typeId)
                        && (!this.secondEntry.dirty)) {
                    this.secondEntry = entry;
                    secondPending = 1;
                } else if ((this.secondEntry == null) && (pickDefaults)
                        && (this.secondaryId == entry.typeId)
                        && (!this.lockedD)) {
                    this.secondEntry = entry;
                    secondPending = 1;
                }
                if ((this.thirdEntry != null)
                        && (this.thirdEntry.typeId == entry.typeId)
                        && (!this.thirdEntry.dirty)) {
                    this.thirdEntry = entry;
                    thirdPending = 1;
                } else if ((this.thirdEntry == null) && (pickDefaults)
                        && (this.tertiaryId == entry.typeId)
                        && (!this.lockedC)) {
                    this.thirdEntry = entry;
                    thirdPending = 1;
                }
                this.items.addElement(entry);
            }
        }

        // entries from the queue table are marked dirty once listed
        Vector queue = ItemTable2.queue;
        int queueCount = queue.size();
        int selectedQueued = 0;
        int secondQueued = 0;
        int thirdQueued = 0;
        for (int idx = 0; idx < queueCount; idx++) {
            RecordEntry entry = (RecordEntry) queue.elementAt(idx);
            ObjectData data = Resources.findEntryById(entry.typeId);
            if (this.mode == 0) {
                if (data.kindB == ObjectData.flagB) {
                    if ((this.selectedEntry != null)
                            && (this.selectedEntry.typeId == entry.typeId)
                            && (this.selectedEntry.dirty)) {
                        this.selectedEntry = entry;
                        selectedQueued = 1;
                    }

                    this.items.addElement(entry);
                    // Marked after the re-binding check, so on the next rebuild this queued entry
                    // compares as dirty.
                    entry.dirty = true;
                }
            } else if (this.mode == 2) {
                if (data.kindB == ObjectData.flagC) {
                    if ((this.selectedEntry != null)
                            && (this.selectedEntry.typeId == entry.typeId)
                            && (this.selectedEntry.dirty)) {
                        this.selectedEntry = entry;
                    }

                    this.items.addElement(entry);
                    entry.dirty = true;
                }
            } else if (this.mode == 3) {
                if (data.kindB == ObjectData.flagD) {
                    if ((this.selectedEntry != null)
                            && (this.selectedEntry.typeId == entry.typeId)
                            && (this.selectedEntry.dirty)) {
                        this.selectedEntry = entry;
                    }
                    this.items.addElement(entry);
                    entry.dirty = true;
                }
            } else if (this.mode == 4) {
                if ((data.kindB == ObjectData.flagE)
                        || (data.kindB == ObjectData.flagF)) {
                    if ((this.selectedEntry != null)
                            && (this.selectedEntry.typeId == entry.typeId)
                            && (this.selectedEntry.dirty)
                            && (data.kindB == ObjectData.flagE)) {
                        this.selectedEntry = entry;
                        selectedQueued = 1;
                    }

                    if ((this.secondEntry != null)
                            && (this.secondEntry.typeId == entry.typeId)
                            && (this.secondEntry.dirty)
                            && (data.kindB == ObjectData.flagF)) {
                        this.secondEntry = entry;
                        secondQueued = 1;
                    }

                    this.items.addElement(entry);
                    entry.dirty = true;
                }
            } else if (data.kindB == 0) {
                if ((this.selectedEntry != null)
                        && (this.selectedEntry.typeId == entry.typeId)
                        && (this.selectedEntry.dirty)) {
                    this.selectedEntry = entry;
                    selectedQueued = 1;
                } else if ((this.selectedEntry == null) && (pickDefaults)
                        && (this.primaryId == entry.typeId)
                        && (this.lockedA)) {
                    this.selectedEntry = entry;
                    selectedQueued = 1;
                }
                if ((this.secondEntry != null)
                        && (this.secondEntry.typeId == entry.typeId)
                        && (this.secondEntry.dirty)) {
                    this.secondEntry = entry;
                    secondQueued = 1;
                } else if ((this.secondEntry == null) && (pickDefaults)
                        && (this.secondaryId == entry.typeId)
                        && (this.lockedD)) {
                    this.secondEntry = entry;
                    secondQueued = 1;
                }
                if ((this.thirdEntry != null)
                        && (this.thirdEntry.typeId == entry.typeId)
                        && (this.thirdEntry.dirty)) {
                    this.thirdEntry = entry;
                    thirdQueued = 1;
                } else if ((this.thirdEntry == null) && (pickDefaults)
                        && (this.tertiaryId == entry.typeId)
                        && (this.lockedC)) {
                    this.thirdEntry = entry;
                    thirdQueued = 1;
                }

                this.items.addElement(entry);
                entry.dirty = true;
            }
        }
        // Mode 0 drops any choice that was not re-bound; because mode 0 never re-binds the second
        // or third entry, both always end up null there.
        if (this.mode == 0) {
            if ((selectedPending == 0) && (selectedQueued == 0)) {
                this.selectedEntry = null;
            }
            if ((secondPending == 0) && (secondQueued == 0)) {
                this.secondEntry = null;
            }
            if ((thirdPending == 0) && (thirdQueued == 0)) {
                this.thirdEntry = null;
            }
        }
        // Modes 0 and 4 list slots by the two filter kinds, mode 2 by filterB with 1, mode 3
        // excludes kind 0, and the rest list unlocked items.
        if ((this.mode != 0) && (this.mode != 4)) {
            if (this.mode == 2) {
                this.slots = GameItem.listUsable(this.filterB, 1);
            } else if (this.mode == 3) {
                this.slots = GameItem.listExcludingKind(0);
            } else {
                this.slots = GameItem.listNotLocked();
            }
        } else {
            this.slots = GameItem.listByKinds(this.filterB, this.filterC);
        }
        // The first slot whose bonus equals focusId becomes focusedSlot; if none matches, the
        // previous value is left as it was.
        for (int idx = 0; idx < this.slots.size(); idx++) {
            GameItem item = (GameItem) this.slots.elementAt(idx);
            if (this.focusId == item.bonus) {
                focusedSlot = item;
                break;
            }
        }
    }

    /**
     * Rewraps the box text only when the slot under the cursor has the given bonus id, so updates
     * for other items leave the text alone.
     */
    public final void refreshSlotText(int itemId) {
        if (this.slotIndex < this.slots.size()) {
            GameItem item = (GameItem) this.slots.elementAt(this.slotIndex);
            if (item != null) {
                if (item.bonus == itemId) {
                    this.lines = TextRenderer.glyphFonts[0].wrapText(item.describe(false),
                            this.boxWidth - 10);
                }
            }
        }
    }

    /**
     * Rebuilds without clearing the slot vector and with default picking on, then allows the help
     * label.
     */
    public final void reload() {
        rebuildLists(false, true);

        this.hasHelp = true;
    }

    /**
     * Drops every choice and the focused slot before a full rebuild, so rebuildLists picks no
     * defaults and keeps no stale selection.
     */
    public final void clearSelection() {
        this.selectedEntry = null;
        this.secondEntry = null;
        this.thirdEntry = null;
        focusedSlot = null;

        rebuildLists(true, false);
    }

    public final void onEnter() {
        super.onEnter();
    }

    /**
     * Remembers the screen so later paints and updates go to it first.
     */
    public final void onSwitch(BaseScreen screen) {
        this.overlay = screen;
        super.onSwitch(screen);
    }

    /**
     * Empty body; calling it changes nothing.
     */
    public static void clears() {
    }

    /**
     * Filled by decodeStrings195 during class initialisation; holds soft key labels, title, help
     * text and the separator used in entry descriptions.
     */
    private static String[] stringTable35;
}
