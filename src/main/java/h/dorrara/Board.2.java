/*
 * Drives an inventory-style screen: it lays out a grid of menu entries by cursor position, builds
 * context menus whose choices depend on which region the cursor is in, and shows a wrapped,
 * auto-positioned info box describing a chosen item. The fill methods rebuild the items vector
 * from inventory or definition lists, drawItems paints only the rows visible at the current
 * scrollY, and setTextAt toggles the info box that drawInfoBox later paints. The info box grows
 * one line per paint through queueIndex, which setTextAt makes negative and drawInfoBox counts
 * back up to zero. handleAction sends queued items to the server and then runs a follow-up step
 * chosen by the mode code dirty[hud].
 */
package h.dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Board extends BaseScreen {
    private int baseX;
    private int baseY;
    public int width;
    public int height;
    public int cursor;
    /**
     * Grid width in cells; the expression evaluates to 7, and every row and column computation
     * divides or takes remainders by it.
     */
    public int columns = 234 - 227;
    private int pageCount;
    private int hitX;
    private int hitY;
    private int hitWidth;
    /**
     * Height of the info box in pixels; setTextAt computes it and caps it at 100.
     */
    private int endX;
    public int cellWidth;
    public int cellHeight;
    private int offsetX;
    private int offsetY;
    private String[] descriptions;
    public Vector items;
    public Vector pendingItems2;
    public boolean visible;
    public boolean showDetails;
    public static int scrollY;
    private static int textScrollStep;
    private static int textScrollY;
    private static int levelNumber;
    public static int killCount;
    public static int hud;
    /**
     * dirty[hud] is the mode code that handleAction branches on.
     */
    public static byte[] dirty;
    private Vector queue;
    /**
     * Line-reveal counter for the info box: setTextAt sets it to minus (lines - 1) and drawInfoBox
     * adds one per paint until it reaches 0, so the box and its text grow by 15 pixels per paint.
     */
    private int queueIndex;
    public Vector cells;
    public Vector activeItems;
    public Vector extraItems;
    private ItemInfo5[] slots;
    private short[][] frameTable;
    public static CharacterSprite actors;
    /**
     * Socket icons shown in the info box; an entry of -1 marks an empty socket that gets a frame
     * but no icon.
     */
    private byte[] iconData;
    private int offsetY2;
    private int frameDelay;
    public Vector baseItems;
    private int historySize;
    /**
     * Set to -1 by handleAction after a completion; buildAltMenu compares against -1 to decide
     * which entries to offer.
     */
    private int colorIndex;
    private String[] infoLines;
    private static String[] labels;

    /**
     * Nothing is offered while the info box is open. With pageCount other than 1, the cursor
     * column first indexes extraItems and, past those, cells offset by the extraItems count; with
     * pageCount 1, cursors above 5 pick activeItems by cursor % 6 and lower cursors pick
     * slots[cursor] directly. For example cursor 9 with page count 1 gives activeItems index 3,
     * while cursor 3 gives slots[3].
     */
    private void buildContextMenu() {
        if (visible) {
            return;
        }

        Vector vector = new Vector();

        // The expression evaluates to 1, so this branch covers every page count except one.
        if (pageCount != (377 - 239 ^ 0x8b)) {
            if (cursor % columns >= 0 && cursor % columns < extraItems.size()) {
                ItemInfo5 localItemInfo5 = (ItemInfo5) extraItems.elementAt(cursor % columns);
                if (countEmptySlots() > 21 - 22) {
                    vector.addElement(new MenuItem(labels[1210 - 224 ^ 0x1e7 ^ (1115 - 164 ^ 0x1a1)],
                            new RemoveItemAction2(this, localItemInfo5)));
                }
                vector.addElement(new MenuItem(labels[662 - 152 - (1129 - 702)],
                        new ExitMenuAction(this)));
            } else if ((cursor - extraItems.size()) % columns >= 0
                    && (cursor - extraItems.size()) % columns < cells.size()) {
                ItemSlot localItemSlot2 = (ItemSlot) cells.elementAt((cursor - extraItems.size()) % columns);
                vector.addElement(new MenuItem(labels[1159 - 408 - (0x95 ^ 0x1ae) ^ (818 - 389 ^ 0x32)],
                        new MergeItemTask(this, localItemSlot2)));
                // The popup anchor is 20 pixels per column plus 4, at height 86; column 2 gives x
                // 44. buildSlotMenu uses the same placement.
                vector.addElement(makeMenuItem(localItemSlot2, cursor % columns * (601 - 581) + (128 - 124),
                        0x2d9 ^ 0x28f));
            }
        } else if (cursor > 96 - 91) {
            ItemSlot localItemSlot1;
            if (cursor % (183 - 177) >= 0 && cursor % (92 - 86) < activeItems.size()
                    && (localItemSlot1 = (ItemSlot) activeItems.elementAt(cursor % (0xe0 ^ 0xe6))) != null) {
                vector.addElement(new MenuItem(labels[(224 - 184 ^ 0x129) - (995 - 902) ^ (349 - 231 ^ 0xfe)],
                        new CooldownAction(this, localItemSlot1)));
            }
        } else {
            ItemInfo5 localItemInfo5;
            if (cursor >= 0 && cursor < slots.length && (localItemInfo5 = slots[cursor]) != null) {
                vector.addElement(new MenuItem(labels[846 - 3 - (0xa0 ^ 0x3bf)],
                        new RemoveEntryAction2(this, localItemInfo5)));
            }
        }

        // The vector is handed to the HUD with mode 2 even when no entry was added.
        GameState.hud.open(vector, 99 - 97);
    }

    /**
     * With true it counts occupied entries of slots; with false it sums the amount of every
     * activeItems element, so an empty vector yields 0 either way.
     */
    public final int countItems(boolean paramBoolean) {
        int i = 413 - 214 ^ 0xc7;

        if (paramBoolean) {
            for (int j = 230 - 230; j < this.slots.length; ++j) {
                if (slots[j] != null) {
                    ++i;
                }
            }
            return i;
        }

        int k = activeItems.size();
        for (int m = 0x347 ^ 0x347; m < k; ++m) {
            i += ((ItemSlot) this.activeItems.elementAt(m)).amount;
        }

        return i;
    }

    /**
     * Index 0 reads primarySource, 1 secondarySource and 2 thirdSource; each read swaps two fixed
     * characters for others, and any other index or a null source leaves the empty string. A
     * failure while reading the second or third source leaves the empty string too, printed only
     * for the third.
     */
    private static String readSourceText(int paramInt) {
        String s = "";

        if ((paramInt == 0) && (GameWorld.primarySource != null)) {
            String str1 = GameWorld.primarySource.getText();
            String str2 = str1.replace((char) (0x134 ^ 0x1f6), (char) (423 - 118 ^ 0x1d3));

            s = str2.replace((char) (0xf6 ^ 0x22), (char) (298 - 43 ^ 0xb));
        }

        if ((GameWorld.secondarySource != null) && (paramInt == (520 - 122 ^ 0x18f))) {
            try {
                String d = GameWorld.secondarySource.getText();
                String dx = d.replace((char) (784 - 590), (char) (624 - 398));
                s = dx.replace((char) (0x332 ^ 0x3e6), (char) (1209 - 965));
            } catch (Exception localException) {
            }
        }

        if ((GameWorld.thirdSource != null) && (paramInt == 845 - 843)) {
            try {
                String str3 = GameWorld.thirdSource.getText();
                String str4 = str3.replace((char) (689 - 495), (char) (0x186 ^ 0x164));
                s = str4.replace((char) (0xff ^ 0x2b), (char) (518 - 386 ^ 0x70));
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }

        return s;
    }

    /**
     * Box height is endX plus queueIndex lines of 15 pixels, so while queueIndex is negative the
     * box is shorter than its full size. Text is clipped to the box and shifted up by textScrollY.
     */
    private void drawInfoBox(Graphics paramGraphics) {
        paramGraphics.setColor(0x3be ^ 0x67e1);
        paramGraphics.fillRect(hitX, hitY, hitWidth, endX + queueIndex * (87 - 48 ^ 0x28));
        paramGraphics.setColor(0x1d3 ^ 0xfff793);
        paramGraphics.drawRect(hitX, hitY, hitWidth - (336 - 335),
                endX - (771 - 770) + queueIndex * (0x27f ^ 0x270));

        int gl = 226 - 226;
        paramGraphics.setClip(hitX, hitY, hitWidth, endX + queueIndex * (90 - 75) - (203 - 201));
        paramGraphics.translate(0x305 ^ 0x305, -textScrollY);

        for (int i1 = 359 - 359; i1 < descriptions.length + queueIndex; ++i1) {
            // When icons exist, their row goes just before the second line: each sits in a slot
            // frame centered 12 pixels plus 20 per icon from the left edge and 12 down, and the
            // row pushes the text down by 18 pixels.
            if ((i1 == (391 - 135 ^ 0x101)) && (iconData != null) && (iconData.length > 0)) {
                for (int i = 311 - 168 ^ 0x8f; i < iconData.length; ++i) {
                    paramGraphics.drawImage(GameAssets.slotImage, hitX + (0x2be ^ 0x2b2) + i * (0x2b7 ^ 0x2a3),
                            hitY + (550 - 242 ^ 0x138) + gl, 584 - 581);
                    // Entries of -1 are empty sockets, drawn as a bare frame.
                    if (iconData[i] != (-124 - 256 ^ 0x17b)) {
                        GameAssets.drawIcon(paramGraphics, iconData[i], hitX + (408 - 396) + i * (841 - 821),
                                hitY + (488 - 349 ^ 0x87) + gl);
                    }
                }
                gl += 18;
            }
            if (!descriptions[i1].equals("")) {
                // a leading digit selects the font and is not drawn
                int m = (byte) (descriptions[i1].charAt(575 - 199 ^ 0x178) - (0xe ^ 0x3e));
                int k = 0x362 ^ 0x363;
                char c;

                // A first character outside '0'..'9' means no font prefix: font 0 is used and the
                // whole line is drawn.
                if (((c = descriptions[i1].charAt(488 - 81 ^ 0x197)) >= (763 - 432 ^ 0x17b) && c <= (0x2cf ^ 0x2f6)
                        ? 109 - 27 ^ 0x53 : 605 - 240 ^ 0x16d) == 0) {
                    m = 0x84 ^ 0x84;
                    k = 0x108 ^ 0x108;
                }

                // Digits 6 to 9 fall back to font 0, so only prefixes 0 to 5 pick their own font.
                // Text starts 4 pixels in from the box corner.
                BitmapFont.fonts[m >= (354 - 251 ^ 0x61) ? 826 - 826 : m].drawString(paramGraphics,
                        descriptions[i1].substring(k), hitX + (312 - 179 ^ 0x81), hitY + (172 - 168) + gl,
                        0x3cd ^ 0x3cd);

                // Empty lines are skipped without advancing, so they take no space.
                gl += 15;
            }
        }
        // Moves the reveal one line closer to full on each paint; once zero it stays there.
        if (queueIndex < 0)
            queueIndex += 383 - 382;
    }

    /**
     * Rows from scrollY / cellHeight up to pageCount rows later are drawn, capped at historySize;
     * when historySize exceeds frameDelay the end index is taken from offsetY2 instead. Each entry
     * is painted at the center of its cell, e.g. with 7 columns index 9 lands in column 2, row 1.
     * Any exception while painting abandons the rest of the frame silently.
     */
    private void drawItems(Graphics paramGraphics) {
        try {
            int m;

            if ((m = scrollY / cellHeight * columns) < 0) {
                m = 739 - 329 ^ 0x19a;
            }

            int k;

            if ((k = m + columns * pageCount) > historySize)
                k = historySize;

            if ((0x368 ^ 0x368) * historySize + historySize > frameDelay)
                k = offsetY2;

            for (int n = m; n < k; ++n) {
                int index;
                MenuItem localMenuItem;

                // The index equals n; positions past the end of items or holding null are skipped.
                if ((index = n + (720 - 720) * historySize) < items.size()
                        && (localMenuItem = (MenuItem) items.elementAt(index)) != null) {
                    localMenuItem.paint(paramGraphics, n % columns * cellWidth + cellWidth / (411 - 315 ^ 0x62),
                            n / columns * cellHeight + cellHeight / (0x288 ^ 0x28a));
                }
            }
        } catch (Exception localException) {
        }
    }

    /**
     * Hides the info box and drops its icons; showing text again needs setTextAt.
     */
    public final void resetState() {
        visible = (0x249 ^ 0x249) != 0;
        iconData = null;
    }

    /**
     * Acts as a toggle: when the box is hidden it lays out and shows the text, otherwise it resets
     * queueIndex and hides the box. The box is 125 pixels wide, centered on x plus the base and
     * offset values and shifted 9 right, placed 18 below y, and text wraps to 115 pixels.
     */
    private void setTextAt(String paramString, int x, int y) {
        if (!visible) {
            visible = 586 - 585 != 0;
            String text = paramString.replace((char) (1150 - 956), (char) (263 - 244 ^ 0xf1));
            hitWidth = 619 - 344 ^ 0x16e;
            hitX = x + baseX + offsetX - hitWidth / (0xc8 ^ 0xca) + (272 - 263);
            hitY = y + baseY + offsetY + (681 - 380 ^ 0x13f);
            descriptions = BitmapFont.defaultFont.wrapText(text, hitWidth - (756 - 746));
            // 15 pixels per line plus 8 of padding, plus 16 when icons are present; setupIcons
            // fills iconData before calling here so this extra height is counted.
            endX = descriptions.length * (546 - 359 ^ 0xb4) + (452 - 444)
                    + (iconData != null ? 0x2c8 ^ 0x2d8 : 852 - 852);
            hitX -= Board.killCount;

            // Keeps the box on screen horizontally: overflow on the right pins it 1 pixel inside
            // the right edge, and overflow on the left moves it to -1.
            if (736 - 735 + hitX + hitWidth > GameState.screenWidth) {
                hitX = GameState.screenWidth - hitWidth - (0x98 ^ 0x99);
            } else if (61 - 60 + hitX < 0) {
                hitX = 34 - 35;
            }

            hitY -= scrollY;
            // Starts the line-by-line reveal only if none is in progress.
            if (queueIndex == 0) {
                queueIndex = -(descriptions.length - (184 - 183));
            }

            textScrollY = textScrollStep = 281 - 281;
            levelNumber = 0x13e ^ 0x13e;

            // Boxes taller than 100 pixels are cut to 100 and the excess is kept in levelNumber;
            // for example 8 plain lines give 128, leaving levelNumber 28 and endX 100.
            if (endX > (0x2c4 ^ 0x2a0)) {
                if ((levelNumber = endX - (0x398 ^ 0x3fc)) < 0) {
                    levelNumber = 390 - 27 ^ 0x16b;
                }
                endX = 866 - 443 ^ 0x1c3;
            }

            // A box reaching within 20 pixels of the screen bottom is lifted so its lower edge
            // sits exactly 20 pixels above it.
            if (hitY + endX > GameState.screenHeight - (0x1ff ^ 0x1eb)) {
                hitY = GameState.screenHeight - (370 - 296 ^ 0x5e) - endX;
            }
        } else {
            queueIndex = 598 - 296 ^ 0x12e;
            resetState();
        }
    }

    /**
     * Each entry of baseItems becomes one widget whose tile task is given its position in the
     * list, starting at 0.
     */
    private Vector buildEntries() {
        Vector vector = new Vector();
        int i = 0x396 ^ 0x396;
        int j = baseItems.size();

        for (int k = 0xb3 ^ 0xb3; k < j; ++k) {
            int m = i;

            ItemInfo5 localItemInfo5 = (ItemInfo5) baseItems.elementAt(k);

            vector.addElement(new SelectableWidget(this, "",
                    new TileDrawTask2(this, localItemInfo5, m), localItemInfo5));

            ++i;
        }

        return vector;
    }

    /**
     * The text is the definition's name and description, each joined with a label, plus a price
     * line divided by 5 when showDetails is set. Because setTextAt toggles, calling this while the
     * box is already open closes it instead.
     */
    public final void showItemInfo(short paramShort, int x, int y) {
        FacilityDef localFacilityDef = GameAssets.findSpriteEntry(paramShort);
        String str1 = ItemInfo5.joinLines(localFacilityDef.name,
                labels[0x1a6 ^ 0x83 ^ (610 - 468 ^ 0x184)]);

        String str2 = str1 + ItemInfo5.joinLines(localFacilityDef.description,
                labels[949 - 240 - (1195 - 304 ^ 0x1ed)]);

        if (showDetails) {
            String str3 = labels[1500 - 816 ^ 769 - 9] + localFacilityDef.price / (0x114 ^ 0x111);
            str2 = str2 + ItemInfo5.joinLines(str3,
                    labels[1031 - 390 ^ (990 - 302 ^ 0x1e)]);
        }

        setTextAt(str2, x, y);
    }

    /**
     * Built like showItemInfo, but the detail line shows the record's amount instead of a price.
     */
    public final void showEntryInfo(ItemRecord paramItemRecord, int x, int y) {
        FacilityDef localFacilityDef = GameAssets.findSpriteEntry(paramItemRecord.itemId);
        String str1 = ItemInfo5.joinLines(localFacilityDef.name,
                labels[(320 - 7 ^ 0x7d) - (702 - 193 ^ 0xe8)]);

        String str2 = str1 + ItemInfo5.joinLines(localFacilityDef.description,
                labels[1406 - 901 ^ (113 - 75 ^ 0x1f0)]);

        if (showDetails) {
            String str3 = labels[0x4f ^ 0x2c9 ^ (957 - 247 ^ 0x15)] + paramItemRecord.amount;
            str2 = str2 + ItemInfo5.joinLines(str3,
                    labels[1026 - 663 - (206 - 126 ^ 0x11b) ^ 524 - 509]);
        }

        setTextAt(str2, x, y);
    }

    /**
     * Every socket starts as -1 (empty). Only the first effect of kind 3 fills sockets: it writes
     * iconRepeat copies of effectIcons[value - 10], starting from socket 0. After the text is
     * shown, an item not yet viewed is flagged and reported to the server for the selected actor's
     * character, or the player's when no actor is set.
     */
    private void setupIcons(ItemInfo5 paramItemEntry, boolean paramBoolean, int x, int y) {
        iconData = null;
        if (paramItemEntry.socketCount > 0) {
            iconData = new byte[paramItemEntry.socketCount];
            for (int i = 0x1b0 ^ 0x1b0; i < paramItemEntry.socketCount; ++i) {
                iconData[i] = (byte) (0x2fa ^ 0xfffffd05);
            }
            int j = 628 - 410 ^ 0xda;
            for (int k = 874 - 874; k < paramItemEntry.effects.size(); ++k) {
                ItemEffect2 localItemEffect = (ItemEffect2) paramItemEntry.effects.elementAt(k);

                if (localItemEffect.getKind((0x307 ^ 0x307) != 0) == (0x93 ^ 0x90)) {
                    for (int m = 841 - 841; m < paramItemEntry.iconRepeat; ++m) {
                        int index = j;
                        // j is narrowed to a byte on each step.
                        j = (byte) (index + (0x91 ^ 0x90));
                        iconData[index] = GameAssets.effectIcons[localItemEffect.getValue() - (403 - 75 ^ 0x142)];
                    }

                    break;
                }
            }
        }

        setTextAt(paramItemEntry.describe(paramBoolean), x, y);
        if (!paramItemEntry.viewed) {
            paramItemEntry.viewed = (0x23 ^ 0x22) != 0;
            // The local viewed flag is set before sending, so later calls for the same item do not
            // report it again.
            ServerSender.getInstance().markItemViewed(paramItemEntry.id, actors == null
                    ? GameState.display.player.characterId
                    : actors.characterId);
        }
    }

    /**
     * The loop count comes from paramVector while entries are read from the shared inventory at
     * the same index. An entry is kept when its template category equals paramInt, or when
     * paramInt is -1, which keeps all; each action gets the entry's position among kept items, so
     * the third kept entry gets 2.
     */
    private void fillItems(Vector paramVector, int paramInt) {
        items.removeAllElements();
        int i = 199 - 199;
        int j = paramVector.size();

        for (int k = 573 - 193 ^ 0x17c; k < j; ++k) {
            ItemInfo5 localItemEntry = (ItemInfo5) GameState.display.inventory.elementAt(k);
            ItemTemplate localItemDef = GameAssets.findMapLayer(localItemEntry.templateId);

            if ((localItemDef.category == paramInt) || (paramInt == (0x54 ^ 0xffffffab))) {
                int m = i;
                ++i;
                items.addElement(new PaintableItem2(this, "",
                        new PlaceTileAtAction(this, localItemEntry, m), localItemEntry));
            }
        }
    }

    /**
     * Replaces commandItem with one that passes count to TileSelectAction.
     */
    private void setDetailCommand(int count) {
        commandItem = new MenuItem(labels[540 - 494 ^ 600 - 589], new TileSelectAction(this, count));
    }

    /**
     * Only enabled definitions are listed, but each action gets the definition's index in
     * paramVector rather than its position among shown entries; if index 1 is disabled, the next
     * shown entry still carries 2.
     */
    private void fillFlagged(Vector paramVector) {
        items.removeAllElements();
        int i = paramVector.size();

        for (int j = 0x104 ^ 0x104; j < i; ++j) {
            FacilityDef localFacilityDef = (FacilityDef) paramVector.elementAt(j);
            int k = j;

            if (localFacilityDef.enabled) {
                items.addElement(new PaintableMenuItem(this, "",
                        new TextPlacementTask(this, localFacilityDef, k), localFacilityDef));
            }
        }
    }

    /**
     * Every inventory entry becomes a sprite entry, with no filtering.
     */
    private void fillAll() {
        items.removeAllElements();
        int i = GameState.display.inventory.size();

        for (int j = 279 - 252 ^ 0x1b; j < i; ++j) {
            ItemInfo5 localItemEntry = (ItemInfo5) GameState.display.inventory.elementAt(j);
            items.addElement(new ImageSprite(this, "",
                    new PlaceTileAction(this, localItemEntry), localItemEntry));
        }
    }

    /**
     * Pending items go out through one of three senders chosen by the mode code (10, 19, or any
     * other) and are cleared afterwards so they are not sent twice. Modes 21 and 25 then report -1
     * to the server (confirmation for 21, completion for 25), add one to the first record whose
     * item id resolves to a slot, and clear the records, selection and colorIndex; mode 22
     * refreshes the controller, and mode 8 reloads it for the player's character and clears
     * waitingResponse.
     */
    public final void handleAction() {
        if (pendingItems2.size() > 0) {
            if (dirty[hud] == 526 - 516)
                ServerSender.getInstance().sendItemList(pendingItems2);
            else if (dirty[hud] == 961 - 942)
                ServerSender.getInstance().sendItemListSpecial(pendingItems2);
            else
                ServerSender.getInstance().sendItemListDefault(pendingItems2);

            pendingItems2.removeAllElements();
        }

        if ((dirty[hud] == (420 - 203 ^ 0xcc)) || (dirty[hud] == (0x52 ^ 0x4b))) {
            if (dirty[hud] == 712 - 691)
                ServerSender.getInstance().sendConfirmation(0x379 ^ 0xfffffc86);
            else {
                ServerSender.getInstance().sendCompletion(5 - 6);
            }
            int i = Walker.records.size();

            for (int j = 0x31f ^ 0x31f; j < i; ++j) {
                ItemRecord localItemRecord = (ItemRecord) Walker.records.elementAt(j);
                ItemSlot localItemSlot2 = ItemSlot.findByTypeId(localItemRecord.itemId);

                // Records without a matching slot are passed over; at most one slot is incremented
                // per call.
                if (localItemSlot2 == null)
                    continue;
                localItemSlot2.amount += 30 - 29;
                break;
            }
            Walker.records.removeAllElements();

            GameState.display.player.selection = null;
            colorIndex = 420 - 421;
        } else if (dirty[hud] == (419 - 324 ^ 0x49)) {
            GameState.display.controller.refresh();
        } else if (dirty[hud] == 62 - 54) {
            GameState.display.controller.load((int) GameState.display.player.characterId);
            GameState.display.player.waitingResponse = 432 - 432 != 0;
        }
    }

    /**
     * Each non-empty source text contributes its title followed by its pieces split on a label, in
     * the order primary, secondary, third; the queue is rebuilt from scratch each time.
     */
    private void splitTexts() {
        queue = new Vector();

        String str1 = readSourceText(0x23e ^ 0x23e);
        String str2 = readSourceText(0x68 ^ 0x69);
        String str3 = readSourceText(0xa3 ^ 0xa1);

        // readSourceText returns the empty string when the source is null, so the title below is
        // read only for a present source.
        if (!str1.equals("")) {
            String[] arrayOfString1 = GeometryUtil.split(str1,
                    labels[1017 - 492 - (0x336 ^ 0x360) ^ 1224 - 743]);
            queue.addElement(GameWorld.primarySource.title);
            for (int i = 875 - 875; i < arrayOfString1.length; ++i) {
                queue.addElement(arrayOfString1[i]);
            }
        }

        if (!str2.equals("")) {
            String[] arrayOfString2 = GeometryUtil.split(str2,
                    labels[328 - 170 - (0x112 ^ 0x15a)]);
            queue.addElement(GameWorld.secondarySource.title);
            for (int j = 500 - 268 ^ 0xe8; j < arrayOfString2.length; ++j) {
                queue.addElement(arrayOfString2[j]);
            }
        }

        if (!str3.equals("")) {
            String[] arrayOfString3 = GeometryUtil.split(str3,
                    labels[0x295 ^ 0x195 ^ (0x383 ^ 0xd5)]);
            queue.addElement(GameWorld.thirdSource.title);
            for (int k = 0x301 ^ 0x301; k < arrayOfString3.length; ++k)
                queue.addElement(arrayOfString3[k]);
        }
    }

    /**
     * Only infoLines is cleared; the array argument is ignored.
     */
    public static void clearLabels(Board panel, String[] paramArrayOfString) {
        panel.infoLines = null;
    }

    /**
     * Only queue is cleared; the vector argument is ignored.
     */
    public static void clearTexts(Board panel, Vector paramVector) {
        panel.queue = null;
    }

    /**
     * Row and column come from the cursor, and recordIndex maps two columns to one record with two
     * records per row: cursor 10 with 7 columns gives row 1, column 3 and recordIndex 3. Row 4
     * takes the other label and always gets the refresh entry; on other rows column 1 depends on
     * colorIndex not being -1, and other columns need an existing record. The menu opens with mode
     * 3.
     */
    public static void buildAltMenu(Board panel) {
        Vector vector = new Vector();

        int row = panel.cursor / panel.columns;
        int col = panel.cursor % panel.columns;
        int recordIndex = (row << 619 - 618) + col / (0x36d ^ 0x36f);

        // On row 4 the first entry appears when colorIndex is -1 or the column lies past the end
        // of baseItems.
        if (row == 954 - 950 && (panel.colorIndex == (0xdc ^ 0xffffff23) || col >= panel.baseItems.size())
                || row != (0x26f ^ 0x26b)
                && (col == (707 - 414 ^ 0x124) && panel.colorIndex != 110 - 111
                        || col != 449 - 448 && recordIndex < Walker.records.size())) {
            vector.addElement(new MenuItem(row != (0x2bf ^ 0x2bb)
                    ? labels[(474 - 459 ^ 0x10a) - (390 - 160 ^ 0x21) ^ (918 - 468 ^ 0x1d0)]
                    : labels[0x32c ^ 0x1a9 ^ (0x35 ^ 0x29b)], new InventorySlotAction(panel, row, col)));
        }
        if (row == (0x219 ^ 0x21d) || col != (0x3ab ^ 0x3aa) && recordIndex < Walker.records.size()
                || panel.colorIndex != (-93 - 189 ^ 0x119) && col == (381 - 29 ^ 0x161)) {
            vector.addElement(new MenuItem(labels[1762 - 924 ^ (0x3a2 ^ 0xe0)], new RefreshAction(panel)));
        }
        GameState.hud.open(vector, 0x3e ^ 0x3d);
    }

    /**
     * With pageCount other than 1 the cursor column picks from cells and the popup sits at 20
     * pixels per column plus 4, height 86. With page count 1 the cursor picks an ItemRecord from
     * activeItems, and a temporary slot carrying only its item id is anchored at the x and y
     * stored in frameTable for that cursor.
     */
    public static void buildSlotMenu(Board panel) {
        Vector vector = new Vector();

        if (panel.pageCount != 98 - 97) {
            if (panel.cursor % panel.columns < panel.cells.size()) {
                ItemSlot localItemSlot = (ItemSlot) panel.cells.elementAt(panel.cursor % panel.columns);
                vector.addElement(new MenuItem(labels[0x1b4 ^ 0x2be ^ (1111 - 488 ^ 0x14e)],
                        new EmitAction(panel, localItemSlot)));
                vector.addElement(panel.makeMenuItem(localItemSlot,
                        panel.cursor % panel.columns * (32 - 12) + (0x30f ^ 0x30b), 524 - 235 ^ 0x177));
            }
        } else if (panel.cursor < panel.activeItems.size()) {
            ItemRecord localItemRecord = (ItemRecord) panel.activeItems.elementAt(panel.cursor);
            vector.addElement(new MenuItem(labels[648 - 212 - (290 - 20 ^ 0x86)],
                    new RecordSelectAction(panel, localItemRecord)));
            ItemSlot localItemSlot = new ItemSlot();
            localItemSlot.itemId = localItemRecord.itemId;
            vector.addElement(panel.makeMenuItem(localItemSlot, panel.frameTable[panel.cursor][0xea ^ 0xea],
                    panel.frameTable[panel.cursor][737 - 283 ^ 0x1c7]));
        }
        GameState.hud.open(vector, 241 - 239);
    }

    /**
     * Public entry point that builds and opens the context menu for the current cursor.
     */
    public static void showMenu(Board panel) {
        panel.buildContextMenu();
    }
}
