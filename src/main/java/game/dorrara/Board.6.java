/*
 * Drives a grid screen in which a single cursor index moves over rows of `columns` cells. The
 * layout methods set columns, pageCount and cursor together. buildMenu and buildSelectMenu turn
 * the selected cell into Element entries for GameState.menu.showMenu. On each call, resetState
 * eases scrollY toward frameTick and scrollOffset toward pendingCount using 4-bit fixed-point
 * velocities, shrinks fadeLevel and steps the sprite animation. paint then draws the player's
 * counters, a header with bouncing help text, the visible grid rows shifted by scrollY, the cursor
 * and the items. Cursor and layout fields belong to each instance, while scroll, animation and
 * label fields are static and shared by every Board.
 */
package game.dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Positions are one index: cursor / columns is the row and cursor % columns the column, so cursor
 * must be rebuilt whenever columns changes.
 */
public final class Board extends BaseScreen
{

    // current animation sprite
    public static CharacterSprite currentScreen;

    // static navigation state
    public static int stateIndex;
    /**
     * Target value that baseAmount is eased toward in resetState.
     */
    private static int lastKey;

    // instance flags and counters
    public boolean visible;
    /**
     * While true, paint uses the alternate header bar color and skips the cursor highlight.
     */
    public boolean busy;
    /**
     * Enables the gold, health and mana readouts drawn at the top of paint.
     */
    private boolean showStats;
    private int frameDelay;
    private int historySize;
    /**
     * Index into frames row 0 or 1; resetState wraps it to 0 after the row's last entry.
     */
    private int frameIndex;
    private int[][] frames;
    /**
     * Horizontal shift of the help text; paint moves it by marqueeSpeed per call and flips
     * marqueeSpeed's sign at the bounce limit.
     */
    public int marqueeX;
    public int marqueeSpeed;
    private String marqueeText;
    private String footer;
    /**
     * Vertical scroll held for the other side of the column 2/3 boundary; switchColumn swaps it
     * with scrollY.
     */
    private int savedScroll;
    public int state;

    // screen dimensions and grid layout
    public int width;
    public int height;
    private int baseX;
    private int baseY;
    private int offsetX;
    private int offsetY;
    /**
     * Starts at 7 and is replaced by each layout method; every row and column computation divides
     * by it, so it must stay above zero.
     */
    public  int columns = 234 - 227;
    /**
     * Row count; buildMenu treats row pageCount - 1 as the special last row.
     */
    private int pageCount;
    private int offsetY2;
    private int idleTicks;
    /**
     * switchColumn measures vertical scroll in cellWidth units, while paint steps rows by
     * cellHeight.
     */
    public  int cellWidth;
    public  int cellHeight;

    // highlighted cell position
    public int cursor;
    public Vector items;

    // static state codes
    public static byte[] actionCodes;

    // static text/label data
    public static String helpText;
    private static String[] labels;

    // static UI animation state
    public static int scrollY;
    /**
     * Fixed-point accumulator for scrollY easing; resetState keeps only its low 4 bits as the
     * carried fraction.
     */
    private static int scrollVelocity;
    private static int detailScrollMax;
    public static int scrollOffset;
    /**
     * Same accumulator role for scrollOffset.
     */
    private static int scrollVelocityY;
    private static int baseAmount, panVelocity;
    /**
     * Scratch value in resetState: the gap between frameTick and scrollY, times 4.
     */
    private static int musicVolume;
    private static int pauseTimer;
    /**
     * Header text shift; resetState moves it halfway to 0 per call and paint draws the footer only
     * while it is non-zero.
     */
    private static int fadeLevel, loopCounter;
    /**
     * pendingCount is the target for scrollOffset; tickCount caps it and is recomputed by the
     * layout methods.
     */
    public static int pendingCount, tickCount;
    /**
     * Target for scrollY; resetState pulls it back to 0 or detailScrollMax when scrollY has
     * overshot and is near it.
     */
    private static int frameTick;
    private static int lifeCount;
    /**
     * Offsets added to the two slider drawings; paint lowers each by 1 per call while it is
     * positive.
     */
    private static byte fillByte, borderByte;

    // item lists
    public Vector baseItems;
    private ItemInfo5[] slots;
    public Vector cells;
    public Vector items2;
    public Vector extraList;

    // open the action menu for the selected cell
    public final void buildMenu() {
        // A call while the overlay is visible only closes it, without building a menu.
        if(visible) { dismissOverlay(); return; }
        // Adding 1 to the row tests for the last row (pageCount - 1); every other row maps to the
        // player's lists.
        if(cursor / columns + (346 - 233 ^ 0x70) != pageCount){
            Vector list = new Vector();
            Object entry = null;
            int offset;
            if((offset = cursor % columns) <= (0x3d6 ^ 0x3d4)){
                // Columns 0-2 hold three itemList entries per row: with 7 columns, cursor 9 is row
                // 1, column 2, giving slot 1*3+2 = 5.
                int slot = (cursor / columns) * (781 - 379 ^ 0x191) + offset;
                Vector v = GameState.display.player.itemList;
                if(slot < v.size()){
                    Object picked = entry = v.elementAt(slot);
                    list.addElement(new Element(labels[1053 - 938 ^ (0x321 ^ 0x37b)], new SlotPickTask(this, v, slot, picked)));
                }
            } else {
                // Columns from 3 index extraList the same way, shifted by 3; an index past its end
                // leaves entry null.
                int slot = (cursor / columns) * (0x2f0 ^ 0x2f3) + (offset - (709 - 706));
				Vector v;
                entry = (v = GameState.display.player.extraList).size() > slot ? v.elementAt(slot) : null;
            }
            // A found entry gets an action placed at 18 pixels per column and per row; an empty
            // slot leaves list as it is, and it is still shown.
            if(entry != null){
                int x = offset * (0x351 ^ 0x343);
                int y = (cursor / columns) * (433 - 415);
                list.addElement(new Element(labels[(954 - 81 ^ 0xc7) - (0xc7 ^ 0x36d)],
					new SlotActionTask(this, entry, x, y)));
            }
            GameState.menu.showMenu(list, 311 - 58 ^ 0xfe);
        } else {
            // Last row: the first columns cover baseItems, the rest the open cells of
            // Walker.cells.
            Vector menu = new Vector();
            Vector items;
            if(cursor % columns < baseItems.size()){
                int found = 663 - 663;
                ItemInfo5 entry = (ItemInfo5) baseItems.elementAt(cursor % columns);
                int size = (items = GameState.display.player.itemList).size();
                // A matching price on any ItemInfo5 in itemList suppresses the BuildOrderAction
                // entry; ActionHandler is added in this branch either way.
                for(int k = 120 - 120; k < size; k++){
                    ItemInfo5 other;
                    if(items.elementAt(k) instanceof ItemInfo5 && (other = (ItemInfo5) items.elementAt(k)).price == entry.price){
                        found = 763 - 460 ^ 0x12e;
                        break;
                    }
                }
                if(found == 0) menu.addElement(new Element(labels[(426 - 20 ^ 0x3f) - (0x38d ^ 0x376) ^ 793 - 567], new BuildOrderAction(this, entry)));
                menu.addElement(new Element(labels[1658 - 760 - (574 - 200 ^ 0xe3) ^ 1372 - 883], new ActionHandler(this, entry)));
            } else {
                // Picks the offset-th cell with spare capacity that is unlocked; full or locked
                // cells are skipped without counting. If cell 0 is full and cells 1 and 2 are
                // open, offset 1 selects cell 2.
                int offset = cursor % columns - baseItems.size();
                int count = 406 - 143 ^ 0x107;
                int length = Walker.cells.length;
                for(int j = 658 - 658; j < length; j++){
                    int slotIndex = j;
                    if(Walker.cells[j].capacity - Walker.cells[j].usedCount > 0 && Walker.cells[j].unlocked){
                        int col = count;
                        if(count == offset){
                            // slotIndex is the position in Walker.cells, col the position among
                            // open cells only.
                            menu.addElement(new Element(labels[(0x2e ^ 0x21e) - (0x23e ^ 0x3da)], new ButtonBinder(this, slotIndex)));
                            menu.addElement(new Element(labels[(386 - 226 ^ 0x1bc) - (894 - 614)], new CellPlaceTask(this, slotIndex, col)));
                            break;
                        }
                        count++;
                    }
                }
            }
            GameState.menu.showMenu(menu, 536 - 212 ^ 0x147);
        }
    }

    public final void onIdle() {}

    // show the phase menu while there are effects
    public final void buildSelectMenu()
    {
        // Nothing is shown while effectList is empty.
        if (CharacterSprite.effectList.size() > 0)
        {
            Unit player = GameState.display.player;
            Vector items = new Vector();
            // At the final phase the menu offers two entries, before it only one.
            if (player.currentPhase == player.totalPhases)
            {
                items.addElement(new Element(labels[455 - 362 ^ (0x1c9 ^ 0x1d9)], new ElementSendTask(this)));
                items.addElement(new Element(labels[1587 - 713 ^ (0x37d ^ 0x59)], new CommandTask2(this)));
            }
            else
            {
                items.addElement(new Element(labels[1480 - 523 - (1236 - 468 ^ 0x6e)], new RefreshAction9(this)));
            }
            GameState.menu.showMenu(items, 0x375 ^ 0x377);
        }
    }

    // move the cursor between the fixed cells and the lower rows
    private void showNumberedMenu(int offset, boolean left)
    {
        // Offset -1: from any page count but 1, switch to one page of 5 columns with cursor 6 and
        // scrolling reset; otherwise step among fixed cells, 2 to 0, 3 to 2, 4 to 1 and 6-11 to 4,
        // leaving other cursors alone.
        if (offset == (0x93 ^ 0xffffff6c))
        {
            if (pageCount != (0x27d ^ 0x27c))
            {
                pageCount = 0x3e0 ^ 0x3e1;
                cursor = 0x1c ^ 0x1a;
                columns = 0x44 ^ 0x41;
                int resetIndex = 310 - 307 ^ 3;
                frameTick = resetIndex;
                pendingCount = resetIndex;
                scrollY = resetIndex;
                scrollOffset = resetIndex;
                return;
            }
            if (cursor == (249 - 4 ^ 0xf7))
            {
                cursor = 265 - 265;
                return;
            }
            if (cursor == (0x249 ^ 0x24a))
            {
                cursor = 0x6c ^ 0x6e;
                return;
            }
            if (cursor == (670 - 425 ^ 0xf1))
            {
                cursor = 310 - 309;
                return;
            }
            if (cursor >= (753 - 344 ^ 0x19f) && cursor < (439 - 224 ^ 0xdb))
            {
                cursor = 306 - 255 ^ 0x37;
                return;
            }
        }
        else
        {
            // Other offsets: cursors 3 and 4 open the five-row wide layout (left false) or six
            // columns at cursor 6 (left true); 2 goes to 3, 0 to 2, 1 to 4, and 6-11 hand over to
            // layoutRows(-1).
            if (cursor == 524 - 521 || cursor == 595 - 591)
            {
                if (!left)
                {
                    // One column per cell, at least 6; the cursor lands on row 4, column 0, and
                    // tickCount is columns*20 minus (width - 8), floored at 0. With 10 cells and
                    // width 176 that is 200 - 168 = 32.
                    columns = cells.size();
                    if (columns < (517 - 454 ^ 0x39))
                    {
                        columns = 0x2ff ^ 0x2f9;
                    }
                    pageCount = 495 - 85 ^ 0x19f;
                    cursor = (pageCount - (0x289 ^ 0x288)) * columns;
                    if ((tickCount = columns * (0x2e8 ^ 0x2fc) - (width - (0xc3 ^ 0xcb))) < 0)
                    {
                        tickCount = 905 - 473 ^ 0x1b0;
                    }
                    int resetIndex = 86 - 86;
                    frameTick = resetIndex;
                    pendingCount = resetIndex;
                    scrollY = resetIndex;
                    scrollOffset = resetIndex;
                    return;
                }
                cursor = 0x209 ^ 0x20f;
                columns = 928 - 922;
                int resetIndex = 0x384 ^ 0x384;
                frameTick = resetIndex;
                pendingCount = resetIndex;
                scrollY = resetIndex;
                scrollOffset = resetIndex;
                return;
            }
            if (cursor == (502 - 479 ^ 0x15))
            {
                cursor = 149 - 146;
                return;
            }
            if (cursor == 0)
            {
                cursor = 468 - 363 ^ 0x6b;
                return;
            }
            if (cursor == (292 - 46 ^ 0xf7))
            {
                cursor = 528 - 524;
                return;
            }
            if (cursor >= (422 - 309 ^ 0x77) && cursor < (0x44 ^ 0x48))
            {
                layoutRows(286 - 297 ^ 0xa);
                return;
            }
        }
    }

    // recompute the page count; crossing between columns 2 and 3 swaps the saved scroll position
    private boolean switchColumn(int direction)
    {
        // Kept so the current scroll can become savedScroll after a swap.
        int previousScroll = scrollY;
        int size;
        // Under state code 22 the right-hand list is CharacterSprite.spriteList, otherwise items2.
        if (actionCodes[stateIndex] == (0x394 ^ 0x382))
        {
            size = CharacterSprite.spriteList.size();
        }
        else
        {
            size = items2.size();
        }
        // Rows hold three entries and the longer list sets the count: 7 entries give 7/3 + 1 = 3
        // rows, then raised to the minimum of 5.
        if (baseItems.size() + Walker.pendingItems.size() < size)
        {
            pageCount = size / (528 - 272 ^ 0x103) + (278 - 185 ^ 0x5c);
        }
        else
        {
            pageCount = (baseItems.size() + Walker.pendingItems.size()) / (952 - 949) + (0x20a ^ 0x20b);
        }
        if (pageCount < 702 - 697)
        {
            pageCount = 0x2a7 ^ 0x2a2;
        }
        // Only moving right (1) from column 2 or left (-1) from column 3 crosses between the two
        // lists and returns true; other moves return false.
        if (cursor % columns == (736 - 373 ^ 0x169) && direction == (265 - 11 ^ 0xff) || cursor % columns == 226 - 223 && direction == (-168 - 160 ^ 0x147))
        {
            // The scroll limit comes from the list being entered: baseItems plus pendingItems when
            // moving left, the other list when moving right.
            if (direction == (-362 - 17 ^ 0x17a))
            {
                detailScrollMax = ((baseItems.size() + Walker.pendingItems.size()) / (0x32 ^ 0x31) + (876 - 394 ^ 0x1e3)) * cellWidth - height;
            }
            else
            {
                detailScrollMax = (size / (0x3a0 ^ 0x3a3) + (462 - 461)) * cellWidth - height;
            }
            if (detailScrollMax < 0)
            {
                detailScrollMax = 284 - 138 ^ 0x92;
            }
            // Keeps the cursor on the same screen row: row is its distance from the top visible
            // row, re-added to the restored scroll. Cursor row 6 with 4 rows scrolled gives row 2,
            // which stays 2 rows below the new top.
            int row = cursor / columns - scrollY / cellWidth;
            scrollY = frameTick = savedScroll;
            cursor = (scrollY / cellWidth + row) * columns + cursor % columns;
            savedScroll = previousScroll;
            return (0x224 ^ 0x225) != 0;
        }
        // Ordinary move: the limit is pageCount rows minus the view height, floored at 0.
        if ((detailScrollMax = pageCount * cellWidth - height) < 0)
        {
            detailScrollMax = 335 - 335;
        }
        return 813 - 813 != 0;
    }

    // resize the row layout, widening the row before the last page to hold items and open cells
    private void layoutShopRow(int direction)
    {
        int col;
        // The column is made relative to the horizontal scroll at 18 pixels per column, because
        // scrollOffset is cleared below; a negative result becomes 0.
        if ((col = cursor % columns - scrollOffset / (398 - 380)) < 0)
        {
            col = 552 - 201 ^ 0x15f;
        }
        int row = cursor / columns;
        // Moving down from row pageCount - 2 enters the last row, which gets one column per
        // baseItem plus one per open, unlocked cell, at least 6, matching buildMenu's last-row
        // mapping.
        if (cursor / columns + (284 - 282) == pageCount && direction == (0x69 ^ 0x68))
        {
            int count = 0x8d ^ 0x8d;
            for (int k = 0x14e ^ 0x14e; k < Walker.cells.length; k++)
            {
                if (Walker.cells[k].capacity - Walker.cells[k].usedCount > 0 && Walker.cells[k].unlocked)
                {
                    count++;
                }
            }
            columns = baseItems.size() + count;
            if (columns < 202 - 196)
            {
                columns = 701 - 695;
            }
            tickCount = columns * (235 - 168 ^ 0x51) - width;
        }
        else
        {
            // Any other move uses 6 fixed columns with no horizontal scroll.
            columns = 107 - 101;
            tickCount = 0x23a ^ 0x23a;
        }
        // Clamp the column to the new width, then rebuild cursor from the unchanged row.
        if (col >= columns)
        {
            col = columns - (0x49 ^ 0x48);
        }
        cursor = row * columns + col;
        int resetIndex = 288 - 288;
        frameTick = resetIndex;
        pendingCount = resetIndex;
        scrollY = resetIndex;
        scrollOffset = resetIndex;
    }

    // resize the row layout, widening the fourth row to hold items and cells
    private void layoutCellRow(int direction)
    {
        int col;
        // Same scheme as layoutShopRow, but at 20 pixels per column.
        if ((col = cursor % columns - scrollOffset / (168 - 149 ^ 7)) < 0)
        {
            col = 0x329 ^ 0x329;
        }
        int row;
        // Only moving down from row 3 into row 4 widens the row, to baseItems plus all cells, at
        // least 6, with tickCount = columns*20 - width + 6 floored at 0; other moves use 3
        // columns.
        if ((row = cursor / columns) + (794 - 792) == 600 - 595 && direction == 349 - 348)
        {
            columns = baseItems.size() + cells.size();
            if (columns < (0x1b1 ^ 0x1b7))
            {
                columns = 505 - 296 ^ 0xd7;
            }
            if ((tickCount = columns * (685 - 665) - width + (0x4c ^ 0x4a)) < 0)
            {
                tickCount = 721 - 434 ^ 0x11f;
            }
        }
        else
        {
            columns = 424 - 421;
            tickCount = 314 - 308 ^ 6;
        }
        if (col >= columns)
        {
            col = columns - (302 - 271 ^ 0x1e);
        }
        cursor = row * columns + col;
        int resetIndex = 67 - 67;
        frameTick = resetIndex;
        pendingCount = resetIndex;
        scrollY = resetIndex;
        scrollOffset = resetIndex;
    }

    // per-frame update: eases scroll positions and advances the animation
    public final void resetState()
    {
        GameState.display.update();
        // The gap times 4 joins the velocity, a sixteenth of that moves scrollY, and the low 4
        // bits carry over. From 0 toward 100: the first step moves 25; the next gap of 75 gives
        // 300, moves 18 and keeps 12.
        if (scrollY != frameTick)
        {
            musicVolume = frameTick - scrollY << 42 - 40;
            scrollVelocity += musicVolume;
            scrollY += scrollVelocity >> 552 - 548;
            scrollVelocity &= 496 - 82 ^ 0x191;
        }
        if (scrollOffset != pendingCount)
        {
            pauseTimer = pendingCount - scrollOffset << 806 - 804;
            scrollVelocityY += pauseTimer;
            scrollOffset += scrollVelocityY >> 930 - 926;
            scrollVelocityY &= 909 - 894;
        }
        // If scrollY has passed the top or detailScrollMax and is within 15 or 10 pixels of its
        // target, the target is pulled back so the view springs into range.
        if (Math.abs(frameTick - scrollY) < 1008 - 993 && scrollY < 0)
        {
            frameTick = 0x24d ^ 0x24d;
        }
        if (Math.abs(frameTick - scrollY) < 392 - 382 && scrollY > detailScrollMax)
        {
            frameTick = detailScrollMax;
        }
        // Each call adds half the distance to 0 (integer division), so 40 becomes 20, 10, 5, 3, 2,
        // 1; a value passing the GeometryUtil.abs test of at most 1 is cleared to 0.
        if ((0xed ^ 0xed) != fadeLevel && GeometryUtil.abs(fadeLevel += ((668 - 233 ^ 0x1b3) - fadeLevel) / (0x366 ^ 0x364)) <= (683 - 278 ^ 0x194))
        {
            fadeLevel = 790 - 790;
        }
        // baseAmount eases toward lastKey with the same fixed-point steps.
        if (baseAmount != lastKey)
        {
            lifeCount = lastKey - baseAmount << 490 - 488;
            panVelocity += lifeCount;
            baseAmount += panVelocity >> (713 - 334 ^ 0x17f);
            panVelocity &= 0x18f ^ 0x180;
        }
        // Under state code 31 with a sprite image loaded, the animation advances one frame
        // whenever GameState.fps is a multiple of animationSpeed.
        if (actionCodes[stateIndex] == (625 - 486 ^ 0x94) && currentScreen != null && currentScreen.rightImage != null && GameState.fps % currentScreen.animationSpeed == 0)
        {
            frameIndex += 0x3da ^ 0x3db;
            // transitionType 3 selects frames row 0, any other value row 1; past that row's last
            // index, frameIndex wraps to 0.
            if (frameIndex > frames[currentScreen.transitionType == (0x1c2 ^ 0x1c1) ? 310 - 310 : 0x60 ^ 0x61].length - (283 - 188 ^ 0x5e))
            {
                frameIndex = 554 - 260 ^ 0x126;
            }
        }
        if (GameState.menu.showing)
        {
            dismissOverlay();
        }
        if (actionCodes[stateIndex] == 0 && items != null && items.size() > 0)
        {
            // elapsed minus 1, floored at 0.
            idleTicks = GameState.display.player.elapsed - (533 - 293 ^ 0xf1);
            if (idleTicks <= 0)
            {
                idleTicks = 671 - 671;
            }
            offsetY2 = items.size() % historySize;
            frameDelay = items.size();
        }
    }

    // render board background frame, cursor, and all visible cells
    public final void paint(Graphics g)
    {
        GameState.display.paint(g);
        // Translations stack: baseX/baseY for everything, -fadeLevel for the header text (undone
        // below), then offsetX/offsetY and -scrollY, which stay in effect for drawItems, the
        // overlay and super.paint.
        g.translate(baseX, baseY);
        GameAssets.drawFrame(g, 291 - 301, 0x116 ^ 0xfffffee0);
        if (showStats)
        {
            // Readouts sit at y 139, or at 126 on screens shorter than 196 pixels.
            int labelY = 1104 - 965;
            if (GameState.screenHeight < (873 - 362 ^ 0x13b))
            {
                labelY = 0x39a ^ 0x3e4;
            }
            BitmapFont.fontsByIndex[726 - 726].drawText(g, new StringBuffer(String.valueOf(GameState.display.player.gold)).append(labels[(1062 - 484 ^ 0x5c) - (1039 - 588) ^ (0x198 ^ 0x193)]).toString(), 0x48 ^ 0x32, labelY, 740 - 397 ^ 0x156);
            BitmapFont.fontsByIndex[919 - 489 ^ 0x1af].drawText(g, new StringBuffer(String.valueOf(GameState.display.player.health)).append(labels[1273 - 422 ^ 0x132 ^ (0x38b ^ 0x1bb)]).toString(), 116 - 111, labelY, 0x290 ^ 0x290);
            // Mana is drawn when it is 0 or more: at y 130 on screens taller than 190, otherwise
            // at y 28.
            if (GameState.display.player.mana > (0x3c7 ^ 0xfffffc38))
            {
                if (GameState.screenHeight > 914 - 724)
                {
                    BitmapFont.fontsByIndex[0x30f ^ 0x30e].drawText(g, new StringBuffer(String.valueOf(GameState.display.player.mana)).append(labels[(0x173 ^ 0x12) - (600 - 275) ^ (207 - 122 ^ 0x1b)]).toString(), 263 - 33 ^ 0xd9, 1117 - 987, 0x21f ^ 0x21d);
                }
                else
                {
                    BitmapFont.fontsByIndex[82 - 9 ^ 0x48].drawText(g, new StringBuffer(String.valueOf(GameState.display.player.mana)).append(labels[721 - 50 - (662 - 445 ^ 0x1ee) ^ 1309 - 995]).toString(), 668 - 663, 986 - 958, 0x3b6 ^ 0x3b6);
                }
            }
        }
        // The slider and a mirrored (transform 2) 11x7 region of it are drawn centred (anchor 3)
        // at x 6 - borderByte and 122 + fillByte, so positive offsets slide back by 1 per paint.
        g.drawImage(GameAssets.imgSlider, (0x160 ^ 0x166) - borderByte, 841 - 823, 0x241 ^ 0x242);
        g.drawRegion(GameAssets.imgSlider, 7 ^ 7, 0x228 ^ 0x228, 254 - 11 ^ 0xf8, 624 - 241 ^ 0x178, 0xdd ^ 0xdf, (662 - 437 ^ 0x9b) + fillByte, 458 - 97 ^ 0x17a, 281 - 111 ^ 0xa9);
        if (borderByte > 0)
        {
            borderByte -= 570 - 490 ^ 0x51;
        }
        if (fillByte > 0)
        {
            fillByte -= 0x20f ^ 0x20e;
        }
        // Header box: a 88x16 rectangle at (21,11) and a 90x14 one at (20,12), then an 88x14 bar
        // whose color depends on busy.
        g.setColor(7962433 - 968);
        g.fillRect(621 - 227 ^ 0x19f, 622 - 144 ^ 0x1d5, 959 - 871, 189 - 173);
        g.fillRect(0x148 ^ 0x15c, 0x235 ^ 0x239, 0x141 ^ 0x11b, 654 - 640);
        g.setColor(busy ? 31251 - 640 : 2369483 - 935);
        g.fillRect(227 - 206, 626 - 614, 309 - 55 ^ 0xa6, 477 - 463);
        // Clipping to the 88x16 header box keeps the moving text inside it.
        g.setClip(0x1a3 ^ 0x1b6, 556 - 545, 0x2ab ^ 0x2f3, 622 - 303 ^ 0x12f);
        g.translate(-fadeLevel, 450 - 133 ^ 0x13d);
        int textWidth;
        // Text wider than 88 pixels bounces once GeometryUtil.abs(marqueeX) passes half the
        // overflow plus 5; for 120-pixel text that limit is 21.
        if ((textWidth = BitmapFont.fontsByKind[849 - 849].measureWidth(helpText)) > (615 - 325 ^ 0x17a))
        {
            marqueeX -= marqueeSpeed;
            if (GeometryUtil.abs(marqueeX) > (textWidth - (0x29c ^ 0x2c4)) / (0x242 ^ 0x240) + (0x140 ^ 0x145))
            {
                marqueeSpeed = -marqueeSpeed;
            }
        }
        BitmapFont.fontsByKind[693 - 693].drawText(g, helpText, (0x127 ^ 0x165) + marqueeX, 0x128 ^ 0x124, 217 - 145 ^ 0x4a);
        if (fadeLevel != 0)
        {
            // The footer sits 100 pixels further right per loopCounter and, shifted by -fadeLevel,
            // moves as fadeLevel eases to 0.
            BitmapFont.fontsByKind[663 - 663].drawText(g, footer, (0x35f ^ 0x31d) + (567 - 270 ^ 0x14d) * loopCounter, 0xc2 ^ 0xce, 0x30c ^ 0x30e);
        }
        g.translate(fadeLevel, 529 - 529);
        g.translate(offsetX, offsetY);
        g.setClip(0x270 ^ 0xfffffdec, 47 - 147, 1297 - 997, 425 - 226 ^ 0x1eb);
        // Clip to the grid: columns wide and five rows tall, plus 1 pixel for the closing border
        // line.
        g.setClip(0x101 ^ 0x101, 612 - 612, columns * cellWidth + (793 - 792), (593 - 144 ^ 0x1c4) * cellHeight + (0x3e4 ^ 0x3e5));
        g.translate(0xec ^ 0xec, -scrollY);
        int startRow;
        // Only visible rows are drawn: from scrollY / cellHeight, adding width / cellHeight rows,
        // limited to historySize under state code 0.
        if ((startRow = scrollY / cellHeight) < 0)
        {
            startRow = 272 - 135 ^ 0x89;
        }
        int endRow = startRow + this.width / cellHeight;
        if (actionCodes[stateIndex] == 0 && endRow > historySize)
        {
            endRow = historySize;
        }
        for (int row = startRow; row < endRow; row++)
        {
            for (int col = 0x161 ^ 0x161; col < columns; col++)
            {
                int cellX = col * cellWidth;
                int cellY = row * cellHeight;
                Graphics gfx = g;
                Board board = this;
                // Each cell gets an outer rectangle and a second one inset by 1 pixel on every
                // side.
                g.setColor(6513432 - 37 ^ 0x190);
                gfx.drawRect(cellX, cellY, board.cellWidth, board.cellHeight);
                gfx.setColor(0x219 ^ 0x84809b);
                gfx.drawRect(cellX + (277 - 155 ^ 0x7b), cellY + (0x194 ^ 0x195), board.cellWidth - (815 - 441 ^ 0x174), board.cellHeight - (601 - 599));
            }
        }
        // The cursor fill uses the same 1-pixel inset and is hidden while busy.
        if (!busy)
        {
            g.setColor(10595832 - 42);
            g.fillRect(cursor % columns * cellWidth + (0xdf ^ 0xde), cursor / columns * cellHeight + (184 - 183), cellWidth - (0x161 ^ 0x163), cellHeight - (564 - 562));
        }
        drawItems(g);
        if (visible)
        {
            GameState.drawOverlay(g);
            drawList(g);
        }
        super.paint(g);
    }

	/**
	 * The count starts at -1, so the result is the number of null slots minus one: no nulls give
	 * -1, three nulls give 2.
	 */
	private int countEmptySlots()
    {
        int count = 0x287 ^ 0xfffffd78;
        for (int k = 709 - 345 ^ 0x16c; k < slots.length; k++)
        {
            if (slots[k] == null)
            {
                count++;
            }
        }
        return count;
    }

	/**
	 * Sets up 5 rows whose last holds one column per extraList entry plus one per cell, at least
	 * 6. Mode -1 puts the cursor at row 4, column 0, and clears all scrolling; other modes move
	 * the cursor and centre its column.
	 */
	public final void layoutRows(int mode)
    {
        columns = extraList.size() + cells.size();
        if (columns < (738 - 359 ^ 0x17d))
        {
            columns = 0x10d ^ 0x10b;
        }
        pageCount = 0x32d ^ 0x328;
        if (mode == (379 - 388 ^ 8))
        {
            cursor = (pageCount - (449 - 448)) * columns;
        }
        else
        {
            // Moves back 5 places and clamps into row 4: with 8 columns row 4 spans 32..39, so
            // cursor 45 becomes 40 and then 39.
            cursor -= pageCount;
            if (cursor > pageCount * columns - (252 - 251))
            {
                cursor = pageCount * columns - (597 - 466 ^ 0x82);
            }
            if (cursor < (pageCount - (204 - 167 ^ 0x24)) * columns)
            {
                cursor = (pageCount - (0x3dd ^ 0x3dc)) * columns;
            }
            // Centres the cursor column: column 7 with cellWidth 20 and width 176 gives 140 - 88 =
            // 52; the cap uses tickCount from before it is recomputed below.
            if ((pendingCount = cursor % columns * cellWidth - width / (0x363 ^ 0x361)) < 0)
            {
                pendingCount = 0xc6 ^ 0xc6;
            }
            if (pendingCount > tickCount)
            {
                pendingCount = tickCount;
            }
            scrollOffset = pendingCount;
        }
        // How far the row's width, at 20 pixels per column, exceeds width - 8, floored at 0.
        if ((tickCount = columns * (443 - 423) - (width - (666 - 289 ^ 0x171))) < 0)
        {
            tickCount = 413 - 211 ^ 0xca;
        }
        if (mode == (415 - 443 ^ 0x1b))
        {
            int resetIndex = 679 - 679;
            frameTick = resetIndex;
            pendingCount = resetIndex;
            scrollY = resetIndex;
            scrollOffset = resetIndex;
        }
    }

	/**
	 * Passes the extraList entry under the cursor column, false, x = column*20 + 4 (column 3 gives
	 * 64) and y 86; the column must be below extraList.size() or Vector.elementAt throws.
	 */
	public final void activateSelected()
    {
        setupIcons(
			(ItemInfo5) extraList.elementAt(cursor % columns),
			109 - 109 != 0, cursor % columns * (558 - 538) + (0x354 ^ 0x350), 0x13f ^ 0x169);
    }
}
