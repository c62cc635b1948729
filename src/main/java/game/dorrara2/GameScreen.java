/*
 * Runs a modal screen that lists the player's units in a horizontal strip, lays out a cross of
 * slots around a centre point, and plays line bursts, particles and trails between those slots.
 * The mode field picks the behaviour: mode 5 is set by setupLayout, and mode 6 turns on slot
 * selection by touch and keys. setupLayout computes slot coordinates and then rebuilds the lists
 * through resetAll, resetSelection and refreshList. Each frame, onHide advances the effects,
 * timers and touch scrolling, update handles key presses, and paint draws the dialog, strip,
 * slots, effects and the wrapped text panel. The list and entry fields are static, so every
 * instance shares them.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameScreen extends GameScreen3
{
    /**
     * Viewport size and origin, set by the constructor from the canvas size and capped at 176x220
     * (300 wide in the wide combo layout). They are static, so the most recently built screen sets
     * the layout for all instances.
     */
    private static int viewWidth;
    private static int viewHeight;
    private static int viewX;
    private static int viewY;
    /**
     * Item records gathered by refreshList from the bag and from storage; the combo touch code
     * checks savedRightIndex against its size.
     */
    private static Vector records;
    /**
     * Scroller for the unit strip; the strip's cell index comes from its touch results.
     */
    private KineticScroller leftScroll;
    /**
     * Scroller for the wrapped description text; update moves its position by 50 pixels per key
     * press.
     */
    public KineticScroller centerScroll;
    private KineticScroller rightScroll;
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;
    /**
     * Horizontal pitch of one strip cell in pixels; paint places cell i at viewX + 28 * i.
     */
    private int itemSpacing;
    public int selectedIndex;
    private int savedLeftIndex;
    /**
     * Vertical offset of the unit strip inside the dialog box, viewHeight - 54, which leaves room
     * for the slot area above it.
     */
    private int listOffsetY;
    private int savedRightIndex;
    private int savedCenterIndex;
    public GameScreen3 subScreen;
    public String dialogLines[];
    private String titleText;
    private Vector effects;
    public boolean open;
    public byte mode;
    /**
     * Gem animation row, cycled 0, 1, 2 by onHide and used by drawOverlays to pick a frame of the
     * same height.
     */
    private byte animFrame;
    public boolean needsRefresh;
    private boolean closing;
    public boolean ready;
    public boolean animating;
    public boolean exiting;
    /**
     * Y coordinate of the centre slot, copied from rowY[0]; the centre effects are anchored here.
     */
    private int panelBaseY;
    /**
     * Reveal offsets for the icon clips. setupLayout starts scrollX at cellSize, and onHide moves
     * one pixel from scrollX into scrollY every other frame once needsRefresh is set.
     */
    public int scrollX;
    public int scrollY;
    public int cellSize;
    private Element menuButton;
    public Element backButton;
    private Element cancelButton;
    public Element confirmButton;
    public Element selectButton;
    /**
     * Set by drawOverlays for each slot that has something drawn in it; only resetSelection clears
     * these, and allSlotsFilled reads them.
     */
    private boolean slotFlags[];
    public boolean changedFlags[];
    /**
     * On each cursor key press, update appends every assigned panel here; only reset and
     * resetSelection empty it.
     */
    private Vector pendingPanels;
    /**
     * Icon chosen by onPointer and drawn in slot 4 during the mode 5 animation; iconType 0 picks
     * an inventory template image, any other value picks a clipped sprite with countLabel beside
     * it.
     */
    private short soundId;
    private byte iconType;
    private byte countLabel;
    private Vector particles;
    private Vector sprites;
    public static Unit hoveredItem;
    public Unit bagPanel;
    public Unit equipPanel;
    public Unit mailPanel;
    public Unit statPanel;
    /**
     * Shared selections that refreshList rebinds to the freshly listed record instance with the
     * same code.
     */
    private static ItemRecord selectedEntry;
    private static ItemRecord favoriteEntry;
    private static ItemRecord secondaryEntry;
    public static ItemRecord activeEntry;
    /**
     * Slot centres built by setupLayout as five entries: 0 is the centre, 1 and 3 sit left and
     * right, 2 sits above and 4 below.
     */
    private int slotX[];
    private int slotY[];
    private int rowX[];
    private int rowY[];
    public boolean flagged;
    private boolean pressed;
    private int maxCount;
    private String defaultText;
    /**
     * Effects that finished during the effects loop in onHide; they are removed only after that
     * loop ends, so the vector is never changed while it is being walked.
     */
    private Vector deferred;
    /**
     * Frame countdown, reset to 15, that delays the end of the exit and close sequences in onHide.
     */
    private int hoverTimer;
    /**
     * Delay in frames before trail waves start; -1 means no delay is pending. launchBursts sets
     * it.
     */
    private int cooldownTimer;
    /**
     * Number of trail waves already sent; onHide stops at 3.
     */
    private int animCount;
    public byte stateCode;
    /**
     * Frames left before touch on the strips is accepted again; onHide counts it down and never
     * lets it go below 0.
     */
    public byte repeatDelay;
    /**
     * Slot under the cursor. It starts at 5, and update keeps it in the range 1 to 6.
     */
    public byte cursorIndex;

    public static Vector items;
    public static boolean enabled;
    private static short spareId;
    private static short spareSlot;
    private static short spareIndex;
    private static byte spareType;
    private static byte levelCap;
    private static String[] stringTable;

    /**
     * Registers the class through Static.regClass before any static field is initialised.
     */
    static
    {
        Static.regClass(51);
        cinitclone();
    }

    /**
     * Puts every static field back to its start state, so the shared selections and lists can be
     * reset without reloading the class.
     */
    public static void cinitclone()
    {
        // Allocates the nine-entry string table that decodeStrings fills starting at index 0;
        // indices 0 to 8 are read elsewhere in the class.
        stringTable = new String[9];
        decodeStrings("", 55973, stringTable, 0);
        "".toCharArray()[17] ^= 2014;
        int marker = 3443 << 16 | 31900;
        records = new Vector();
        selectedEntry = null;
        favoriteEntry = null;
        secondaryEntry = null;
        activeEntry = null;
        items = new Vector();
        enabled = true;
        spareId = (short)-1;
        spareSlot = (short)-1;
        spareIndex = (short)-1;
        spareType = 0;
        // levelCap is the argument that refreshList passes to Unit.listByOwner and
        // Unit.listRangedByOwner.
        levelCap = 1;
    }

    /**
     * Clears every effect list, scroller and selection index so the screen can be shown again from
     * a blank state.
     */
    public final void reset()
    {
        leftScroll.reset();
        pendingPanels.removeAllElements();
        rightScroll.reset();
        centerScroll.reset();
        particles.removeAllElements();
        sprites.removeAllElements();
        effects.removeAllElements();
        records.removeAllElements();
        selectedIndex = 0;
        savedRightIndex = 0;
        pressed = false;
        needsRefresh = false;
        stateCode = 0;
        savedLeftIndex = 0;
        savedCenterIndex = 0;
        // In the combo layout, -1 marks "no remembered tap". onHide only restores a saved index
        // when it is not -1, so the first release after a reset uses the freshly tapped index.
        if(Game.combo)
        {
            stateCode = -1;
            savedLeftIndex = -1;
            savedCenterIndex = -1;
        }
        // The end result is savedCenterIndex 0 outside the combo layout and -1 inside it.
        savedCenterIndex = 0;
        if(Game.combo)
            savedCenterIndex = -1;
    }

    /**
     * Switches to mode 5, computes the cross of slots around an anchor in the dialog, and then
     * rebuilds the selections and the unit list.
     */
    public final void setupLayout(byte byte0, boolean flag)
    {
        mode = 5;
        // Anchor column. It is the centre of the view, or the centre of the left half in the combo
        // layout, where the text panel takes the right half.
        int left = viewX + viewWidth / 2 - 44;
        if(Game.combo)
            left = viewX + viewWidth / 4 - 44;
        // Vertical middle of the area between the title bar (viewY + 27) and the unit strip.
        int middle = viewY + 27 + (listOffsetY - 28) / 2;
        confirmButton.label = stringTable[0];
        titleText = stringTable[1];
        stateCode = 1;
        slotX = new int[5];
        rowX = new int[4];
        rowY = new int[4];
        slotY = new int[5];
        // Example: with viewX 32 and viewWidth 176, left is 76, so slotX[0] = 109, slot 1 is at 61
        // and slot 3 at 157; slots 2 and 4 share column 109.
        slotX[0] = (left + 44) - 11;
        slotX[1] = slotX[0] - 48;
        slotX[3] = slotX[0] + 48;
        slotX[2] = slotX[0];
        slotY[0] = (middle - cellSize / 2) + 3;
        // Pushes the centre down far enough that slot 2, two cells above it, stays below the title
        // bar. With cellSize 22 this needs slotY[0] >= viewY + 71.
        if(slotY[0] - 2 * cellSize < viewY + 27)
            slotY[0] = viewY + 27 + 2 * cellSize;
        slotY[2] = slotY[0] - 2 * cellSize;
        // Slots 1 and 3 sit 28 pixels below the centre, on its left and right.
        slotY[1] = slotY[0] + 28;
        slotY[3] = slotY[0] + 28;
        // rowX and rowY keep a copy of the first four slot positions; panelBaseY below is taken
        // from them.
        rowX[0] = slotX[0];
        rowX[1] = slotX[1];
        rowX[2] = slotX[2];
        rowX[3] = slotX[3];
        rowY[0] = slotY[0];
        rowY[1] = slotY[1];
        rowY[2] = slotY[2];
        rowY[3] = slotY[3];
        maxCount = (left + 44) - 1;
        // The wide layout lifts slot 2 by 4 pixels less and places slot 4 40 pixels below the
        // centre instead of 50.
        if(Game.wide)
        {
            slotY[2] = (slotY[0] - 2 * cellSize) + 4;
            slotX[4] = slotX[0];
            slotY[4] = slotY[0] + 40;
        } else
        {
            slotX[4] = slotX[0];
            slotY[4] = slotY[0] + 50;
        }
        panelBaseY = rowY[0];
        // Starts the slot 4 icon clip a full cell down, hiding the icon until onHide slides
        // scrollX back to 0.
        scrollX = cellSize;
        scrollY = 0;
        String s = stringTable[2] + 5;
        flagged = false;
        centerMenu = confirmButton;
        // resetAll clears the selections and calls refreshList; in mode 5, refreshList keeps
        // records whose item defense is 0 and fills items from Unit.listMelee.
        resetAll();
        refreshList(true, false);
    }

    /**
     * Sizes the viewport from the canvas, creates the scrollers and effect lists, and binds each
     * soft-key element to an action object that holds this screen.
     */
    public GameScreen()
    {
        leftScroll = new KineticScroller();
        centerScroll = new KineticScroller();
        rightScroll = new KineticScroller();
        itemSpacing = 28;
        dialogLines = new String[] {
            ""
        };
        titleText = stringTable[3];
        effects = new Vector();
        cellSize = 22;
        new Vector();
        slotFlags = new boolean[6];
        changedFlags = new boolean[6];
        pendingPanels = new Vector();
        soundId = 0;
        iconType = 0;
        countLabel = 1;
        particles = new Vector();
        sprites = new Vector();
        defaultText = stringTable[4];
        deferred = new Vector();
        hoverTimer = 15;
        cooldownTimer = -1;
        cursorIndex = 5;
        viewWidth = Game.canvasWidth - 10;
        // The height takes away the menu bar and a 10 pixel margin before the 220 cap is applied.
        viewHeight = Game.canvasHeight - menuHeight - 10;
        if(viewWidth > 176)
            viewWidth = 176;
        if(viewHeight > 220)
            viewHeight = 220;
        // A canvas at least 320 wide in the combo layout gets a 300-wide view, so the list and the
        // text panel fit side by side.
        if(Game.canvasWidth >= 320 && Game.combo)
            viewWidth = 300;
        // Centres the view, with at least 5 pixels of margin on the top and left.
        viewX = Game.canvasWidth / 2 - viewWidth / 2;
        viewY = (Game.canvasHeight - menuHeight) / 2 - viewHeight / 2;
        if(viewY < 5)
            viewY = 5;
        if(viewX < 5)
            viewX = 5;
        panelWidth = viewWidth;
        // Side-by-side layout: the text panel takes the right half. Example: canvas width 360
        // gives viewX 30, panelX 180 and panelWidth 142.
        if(Game.combo && viewWidth == 300)
        {
            panelX = viewX + viewWidth / 2;
            panelY = viewY + 55;
            panelWidth = viewWidth / 2 - 8;
            panelHeight = viewHeight - 54;
        }
        listOffsetY = viewHeight - 54;
        selectButton = new Element(stringTable[5], new UpdateTask2(this));
        cancelButton = new Element(stringTable[6], new NoOpCommand2(this));
        confirmButton = new Element(stringTable[0], new WorldEntryAction(this));
        menuButton = new Element(stringTable[7], new MenuStateAction(this));
        boolean flag = Game.combo;
        backButton = new Element("", new LobbyMenuTask(this));
        // rightMenu and activeMenu are soft-key slots inherited from GameScreen3; here they are
        // filled with the menu and back elements.
        rightMenu = menuButton;
        activeMenu = backButton;
        savedLeftIndex = 0;
        if(Game.combo)
        {
            savedLeftIndex = -1;
            stateCode = -1;
            savedCenterIndex = -1;
        }
        savedCenterIndex = 0;
        if(Game.combo)
            savedCenterIndex = -1;
    }

    /**
     * Starts the channel animation. It stores the icon to show in slot 4, swaps the soft keys to
     * cancel, and sends a burst from each non-centre slot toward the centre.
     */
    public final void onPointer(int sound, int type, int count)
    {
        Game.clearInput();
        soundId = (short)sound;
        iconType = (byte)type;
        countLabel = (byte)count;
        // Half the width of gem frame 10, used to centre effects on the gem images drawn by
        // drawOverlays.
        int halfFrame = AnimatedSprite5.frameRegions[0][10] / 2;
        activeMenu = cancelButton;
        // Blanks the confirm label while the animation runs; onHide puts it back once closing
        // finishes.
        confirmButton.label = "";
        AnimEffect effect = new AnimEffect((slotX[2] + halfFrame) - 4, (panelBaseY + cellSize / 2) - 10, 54);
        particles.addElement(effect);
        LineBurstEffect linebursteffect = null;
        // Indices divisible by 4 are skipped, so with five slots the bursts start from slots 1, 2
        // and 3, and never from the centre or from slot 4.
        for(int i = 0; i < slotX.length; i++)
        {
            if(i % 4 == 0)
                continue;
            LineBurstEffect burst = new LineBurstEffect((slotX[i] + halfFrame) - 4, (slotY[i] + halfFrame) - 10, (slotX[2] + halfFrame) - 4, (panelBaseY + cellSize / 2) - 10, 40, 2);
            sprites.addElement(burst);
        }

        // ready marks that the animation has started; onHide clears it when closing ends.
        ready = true;
    }

    /**
     * Draws every pending line burst in the order it was added.
     */
    private void drawSprites(Graphics g)
    {
        for(int i = 0; i < sprites.size(); i++)
        {
            LineBurstEffect burst = (LineBurstEffect)sprites.elementAt(i);
            burst.draw(g);
        }

    }

    /**
     * Draws the particle effects after Game.drawFrame, in the order they were added.
     */
    private void drawParticles(Graphics g)
    {
        Game.drawFrame(g);
        for(int i = 0; i < particles.size(); i++)
        {
            AnimEffect effect = (AnimEffect)particles.elementAt(i);
            effect.render(g);
        }
    }

    /**
     * Fills dialogLines with the wrapped description of the selected unit or, in mode 6 with slot
     * 2 under the cursor, with the active item's name and description. Outside the combo layout it
     * then sizes and opens the text panel. It returns early, with no sizing and without opening,
     * when the event queue is empty or selectedIndex is outside the items list.
     */
    public final void updateSelection()
    {
        if(mode == 6)
        {
            if(BattleUnit.eventQueue.size() == 0)
                return;
            if(selectedIndex < 0 || selectedIndex > items.size() - 1)
                return;
            if(cursorIndex == 2)
            {
                if(activeEntry == null)
                    return;
                // Slot 2 in mode 6 describes the shared active item record, not a unit from the
                // strip.
                ItemInfo iteminfo = Resources.findSpriteEntry(activeEntry.code);
                String s = Unit.join(iteminfo.name, stringTable[8]);
                s += Unit.join(iteminfo.description, stringTable[8]);
                // The wrap width leaves room for the 8 pixel left margin that drawText uses.
                dialogLines = BitmapFont.fontTable[0].wrapText(s, panelWidth - 10);
            }
            if(cursorIndex != 2)
            {
                Unit unit = (Unit)items.elementAt(selectedIndex);
                // The first time a unit is described, hasExtra is set and one packet is sent
                // carrying its bonus and the display state id, so each unit triggers at most one
                // request.
                if(!unit.hasExtra)
                {
                    unit.hasExtra = true;
                    PacketSender.getInstance().sendByteePair(unit.bonus, Game.display.state.id);
                }
                dialogLines = BitmapFont.fontTable[0].wrapText(unit.describe(false), panelWidth - 10);
            }
        }
        if(mode == 5)
        {
            if(BattleUnit.eventQueue.size() == 0)
                return;
            if(selectedIndex < 0 || selectedIndex > items.size() - 1)
                return;
            Unit unit = (Unit)items.elementAt(selectedIndex);
            if(!unit.hasExtra)
            {
                unit.hasExtra = true;
                PacketSender.getInstance().sendByteePair(unit.bonus, Game.display.state.id);
            }
            dialogLines = BitmapFont.fontTable[0].wrapText(unit.describe(false), panelWidth - 10);
        }
        if(!Game.combo && items.size() > 0)
        {
            // A single line gets a fixed 35 pixel panel centred on one character height. Example
            // for more lines: 3 lines with menuHeight 20 give height 68 and panelY = canvasHeight
            // / 2 - 25. Height is capped at 150, and panelY is never above viewY.
            if(dialogLines.length == 1)
            {
                panelHeight = 35;
                panelY = Game.canvasHeight / 2 - BitmapFont.fontTable[0].getCharHeight() / 2;
            } else
            {
                panelHeight = dialogLines.length * menuHeight + 8;
                panelY = Game.canvasHeight / 2 - (dialogLines.length * (menuHeight - 3)) / 2;
            }
            if(panelY < viewY)
                panelY = viewY;
            if(panelHeight > 150)
                panelHeight = 150;
            panelX = viewX;
        }
        // Opening the panel clears the active and centre soft keys, and the update key handling
        // switches to scrolling the text.
        if(!Game.combo)
        {
            open = true;
            activeMenu = null;
            centerMenu = null;
        }
    }

    /**
     * Fills and outlines the text panel. It is drawn 10 pixels below panelY, or 27 above it in the
     * combo layout, where panelY sits lower.
     */
    private void drawPanelBackground(Graphics g)
    {
        g.setColor(25695);
        int offsetY = !Game.combo ? 10 : -27;
        g.fillRect(panelX + 2, panelY + offsetY, panelWidth, panelHeight - 8);
        g.setColor(16774720);
        g.drawRect(panelX + 2, panelY + offsetY, panelWidth, panelHeight - 8);
    }

    /**
     * Draws the wrapped description inside the text panel, clipped and scrolled by centerScroll.
     */
    private void drawText(Graphics g)
    {
        Game.drawFrame(g);
        // A view at least 300 wide always shows the panel background, even when it is closed. A
        // narrower view draws the panel only when it is open or in the combo layout.
        if(viewWidth >= 300)
        {
            drawPanelBackground(g);
            if(!open && !Game.combo)
                return;
        } else
        {
            if(!open && !Game.combo)
                return;
            drawPanelBackground(g);
        }
        int shift = !Game.combo ? 0 : 24;
        // Scroll bounds use one row per line at menuHeight - 2, while lines are drawn menuHeight -
        // 3 apart below.
        centerScroll.setScrollBounds(dialogLines.length, menuHeight - 2, panelX, panelY - shift, panelWidth - 2, panelHeight - 10, true, 0);
        centerScroll.applyClip(g, panelX, (panelY + (!Game.combo ? 10 : 2)) - shift, panelWidth - 2, panelHeight - 15);
        for(int i = 0; i < dialogLines.length; i++)
        {
            if(!dialogLines[i].equals(""))
            {
                // a leading digit selects the font for the line
                int font = (byte)(dialogLines[i].charAt(0) - 48);
                int start = 1;
                // A line whose first character TextUtil rejects is drawn whole in font 0.
                // Otherwise its leading character picks the font and is not drawn, for example
                // "2abc" draws "abc" in font 2.
                if(!TextUtil.isValidChar(dialogLines[i].charAt(0)))
                {
                    font = 0;
                    start = 0;
                }
                // Font indices of 5 or more fall back to font 0.
                BitmapFont.fontTable[font >= 5 ? 0 : font].drawString(g, dialogLines[i].substring(start), panelX + 8, (panelY + i * (menuHeight - 3) + (Game.combo ? 6 : 14)) - (shift + (Game.combo ? 2 : 0)), 0);
            }
        }
    }

    /**
     * Draws the screen. The entered-from screen is painted first, underneath; then the mode's
     * dialog and strip, the slot overlays, bursts, particles, trails and the text panel; the
     * inherited menu is painted last, on top.
     */
    public final void paint(Graphics g)
    {
        if(subScreen != null)
            subScreen.paint(g);
        if(mode == 5)
        {
            Resources.drawDialogBox(g, viewX, viewY, viewWidth, viewHeight, 25, titleText, false, listOffsetY - 28);
            Game.drawFrame(g);
            // Strip cell i spans x from viewX + 28 * i, the unit is centred 14 pixels in, and a 1
            // pixel separator is drawn on each cell's left edge, with a closing separator after
            // the last cell.
            leftScroll.setScrollBounds(items.size(), itemSpacing, viewX, viewY + 28 + listOffsetY, viewWidth - 2, 27, false, 0);
            leftScroll.applyClip(g, viewX + 2, viewY + 23 + listOffsetY, viewWidth - 4, 31);
            for(int i = 0; i < items.size(); i++)
            {
                if(selectedIndex == i)
                {
                    g.setColor(6513507);
                    g.fillRect(viewX + itemSpacing * i, viewY + 23 + listOffsetY, itemSpacing, 28);
                }
                Unit unit = (Unit)items.elementAt(i);
                unit.draw(g, viewX + itemSpacing * i + itemSpacing / 2, viewY + 36 + listOffsetY);
                g.setColor(14527502);
                g.fillRect(viewX + itemSpacing * i, viewY + 22 + listOffsetY, 1, 29);
                // The unit equal to hoveredItem by bonus gets a double outline.
                if(hoveredItem != null && hoveredItem.bonus == unit.bonus)
                {
                    g.setColor(0x31dfff);
                    g.drawRect(viewX + itemSpacing * i + 1, viewY + 23 + listOffsetY, itemSpacing - 2, 28);
                    g.drawRect(viewX + itemSpacing * i + 2, viewY + 24 + listOffsetY, itemSpacing - 4, 26);
                }
            }
            g.setColor(14527502);
            g.fillRect(viewX + itemSpacing * items.size(), viewY + 22 + listOffsetY, 1, 29);
            Game.drawFrame(g);
        } else
        if(mode == 6)
        {
            Resources.drawDialogBox(g, viewX, viewY, viewWidth, viewHeight, 25, titleText, false, listOffsetY - 28);
            Game.drawFrame(g);
            // With slot 2 under the cursor, the strip is replaced by one cell showing the active
            // item's icon and count.
            if(cursorIndex != 2)
            {
                leftScroll.setScrollBounds(items.size(), itemSpacing, viewX, viewY + 28 + listOffsetY, viewWidth - 2, 27, false, 0);
                leftScroll.applyClip(g, viewX + 2, viewY + 23 + listOffsetY, viewWidth - 4, 31);
                for(int i = 0; i < items.size(); i++)
                {
                    if(selectedIndex == i)
                    {
                        g.setColor(6513507);
                        g.fillRect(viewX + itemSpacing * i, viewY + 23 + listOffsetY, itemSpacing, 28);
                    }
                    Unit unit = (Unit)items.elementAt(i);
                    unit.draw(g, viewX + itemSpacing * i + itemSpacing / 2, viewY + 36 + listOffsetY);
                    g.setColor(14527502);
                    g.fillRect(viewX + itemSpacing * i, viewY + 22 + listOffsetY, 1, 29);
                }
                g.setColor(14527502);
                g.fillRect(viewX + itemSpacing * items.size(), viewY + 22 + listOffsetY, 1, 29);
            }
            if(activeEntry != null && cursorIndex == 2)
            {
                g.setColor(6513507);
                g.fillRect(viewX + 3, viewY + 23 + listOffsetY, itemSpacing - 3, 28);
                ItemInfo iteminfo = Resources.findSpriteEntry(activeEntry.code);
                Resources.drawSpriteSmall(g, iteminfo.iconIndex, viewX + itemSpacing / 2, viewY + 36 + listOffsetY);
                BitmapFont.extraFonts[3].drawString(g, String.valueOf(activeEntry.count), viewX + itemSpacing / 2 + cellSize / 2, (viewY + 50 + listOffsetY) - BitmapFont.extraFonts[3].getCharHeight(), 1);
                g.setColor(14527502);
                g.fillRect(viewX + itemSpacing, viewY + 22 + listOffsetY, 1, 29);
            }
            Game.drawFrame(g);
            // Red box one pixel larger than the cell around the slot under the cursor.
            g.setColor(0xea0d0d);
            g.fillRect(slotX[cursorIndex] - 1, slotY[cursorIndex] - 11, cellSize + 2, cellSize + 2);
        }
        Game.drawFrame(g);
        drawOverlays(g);
        drawSprites(g);
        drawParticles(g);
        if(mode == 5)
        {
            drawSprites(g);
            // The clip window sits at slotY[4] - 12 + scrollX, so as scrollX falls from 22 to 0
            // the window rises over the fixed icon and reveals it.
            g.setClip(slotX[4] + 4, (slotY[4] - 15) + scrollX + 3, cellSize, cellSize);
            if(iconType == 0)
            {
                Resources.drawSpriteLarge(g, Inventory.templates[soundId].imageId, slotX[4] + 4, slotY[4] - 6, 0);
            } else
            {
                SpriteManager.drawSpriteClipped(g, (short)(soundId + 6500), slotX[4] + 12, slotY[4] + 2, 3);
                BitmapFont.extraFonts[3].drawString(g, String.valueOf(countLabel), slotX[4] + 18, slotY[4] + 2, 1);
            }
        }
        for(int i = 0; i < effects.size(); i++)
        {
            AnimEffect effect = (AnimEffect)effects.elementAt(i);
            effect.render(g);
        }

        drawText(g);
        super.paint(g);
    }

    /**
     * Draws the slot frames and the units assigned to them. In mode 6 each drawn unit also sets
     * its slotFlags entry.
     */
    private void drawOverlays(Graphics g)
    {
        if(mode == 5)
        {
            for(int i = 0; i < slotX.length; i++)
            {
                // In mode 5, slots 0 and 4 get plain boxes and the others get the animated gem
                // frame for the current animFrame row.
                if(i % 4 == 0)
                {
                    g.setColor(16777215);
                    g.fillRect(slotX[i], slotY[i] - 10, cellSize, cellSize);
                    g.setColor(6513507);
                    g.fillRect(slotX[i] + 1, slotY[i] - 9, cellSize - 2, cellSize - 2);
                } else
                if(Resources.getGemImage(10) != null)
                    g.drawRegion(Resources.getGemImage(10), 0, animFrame * AnimatedSprite5.frameRegions[1][10], AnimatedSprite5.frameRegions[0][10], AnimatedSprite5.frameRegions[1][10], 0, slotX[i] - 3, slotY[i] - 10, 0);
            }
        } else
        if(mode == 6)
        {
            for(int i = 0; i < slotX.length; i++)
            {
                g.setColor(16777215);
                g.fillRect(slotX[i], slotY[i] - 10, cellSize, cellSize);
                g.setColor(6513507);
                g.fillRect(slotX[i] + 1, slotY[i] - 9, cellSize - 2, cellSize - 2);
            }
        }
        if(mode != 1)
        {
            // Outside modes 5 and 6, the hovered unit is drawn in the centre slot.
            if(hoveredItem != null && mode != 5 && mode != 6)
                hoveredItem.draw(g, slotX[0] + 10, slotY[0]);
            if(mode == 6)
            {
                if(hoveredItem != null)
                {
                    hoveredItem.draw(g, slotX[5] + cellSize / 2, slotY[5] + 1);
                    slotFlags[5] = true;
                }
                if(bagPanel != null)
                {
                    bagPanel.draw(g, slotX[1] + cellSize / 2, slotY[1] + 1);
                    slotFlags[0] = true;
                }
                if(changedFlags[1])
                {
                    ItemInfo iteminfo1 = Resources.findSpriteEntry(activeEntry.code);
                    Resources.drawSpriteSmall(g, iteminfo1.iconIndex, slotX[2] + cellSize / 2, slotY[2]);
                    slotFlags[1] = true;
                }
                if(equipPanel != null)
                {
                    equipPanel.draw(g, slotX[3] + cellSize / 2, slotY[3] + 1);
                    slotFlags[2] = true;
                }
                if(mailPanel != null)
                {
                    mailPanel.draw(g, slotX[4] + cellSize / 2, slotY[4] + 1);
                    slotFlags[3] = true;
                }
                if(statPanel != null)
                {
                    statPanel.draw(g, slotX[6] + cellSize / 2, slotY[6] + 1);
                    slotFlags[4] = true;
                }
            }
            if(hoveredItem != null && mode == 5)
            {
                Game.drawFrame(g);
                // In mode 5 the clip window moves down as scrollY grows, so the centre unit is
                // hidden from the top down as the reveal in slot 4 runs.
                g.setClip(slotX[0], ((slotY[0] - cellSize / 4) + scrollY) - 5, cellSize, cellSize);
                hoveredItem.draw(g, slotX[0] + 11, slotY[0] + 1);
            }
        }
    }

    /**
     * Per-frame tick. It advances bursts, particles and trails, runs the reveal, exit and close
     * countdowns, handles touch scrolling and slot hits, and ticks the entered-from screen before
     * the inherited tick.
     */
    public final void onHide()
    {
        // needsRefresh is set when a particle with sequence -1 finishes. From then on, every
        // second frame moves one pixel from scrollX to scrollY, so a 22 pixel start takes 44
        // frames to reach 0.
        if(needsRefresh && Game.frameTick % 2 == 0 && scrollX > 0)
        {
            scrollX--;
            scrollY++;
        }
        int frameHalf = AnimatedSprite5.frameRegions[0][10] / 2;
        for(int i = 0; i < sprites.size(); i++)
        {
            LineBurstEffect burst = (LineBurstEffect)sprites.elementAt(i);
            if(burst != null && mode == 5)
            {
                // While the reveal still has more than 4 pixels to go, each burst adds two sparks
                // per frame that run from the centre toward slot 4.
                if(scrollX > 4)
                {
                    int sparkOffset = AnimatedSprite5.frameRegions[0][10] / 2;
                    for(int k = 0; k < 2; k++)
                    {
                        Spark spark = new Spark((slotX[2] + sparkOffset) - 4, (panelBaseY + cellSize / 2) - 10, k * 2, (slotY[4] + cellSize / 2) - 10, 0);
                        particles.addElement(spark);
                    }

                }
                if(Game.frameTick % 2 == 0)
                {
                    AnimEffect effect = new AnimEffect((slotX[2] + frameHalf) - 4, (panelBaseY + cellSize / 2) - 10, 54);
                    particles.addElement(effect);
                }
            }
            burst.tick();
            if(Game.frameTick % 2 == 0)
            {
                AnimEffect effect = new AnimEffect(burst.endX, burst.endY, 54);
                particles.addElement(effect);
            }
            // A finished burst is dropped and starts the close sequence; animating also allows the
            // mode 6 trail waves.
            if(burst.done)
            {
                sprites.removeElement(burst);
                closing = true;
                animating = true;
            }
        }
        for(int i = 0; i < particles.size(); i++)
        {
            AnimEffect effect = (AnimEffect)particles.elementAt(i);
            if(effect != null)
                effect.update();
            // Every finished particle is removed; one with sequence -1 also starts the reveal.
            if(effect.finished && effect.sequence == -1)
            {
                needsRefresh = true;
                particles.removeElement(effect);
            }
            if(!effect.finished)
                continue;
            particles.removeElement(effect);
        }

        // Exit sequence in mode 6: the select label stays blank and, after at least 16 frames with
        // no bursts left, the selection is reset.
        if(mode == 6 && exiting)
        {
            activeMenu = cancelButton;
            selectButton.label = "";
            if(hoverTimer >= 0)
                hoverTimer--;
            if(hoverTimer < 0 && sprites.size() <= 0)
            {
                hoverTimer = 15;
                resetSelection();
                exiting = false;
            }
        }
        if(Game.combo && items.size() > 0)
            updateSelection();
        if(cooldownTimer >= 0)
            cooldownTimer--;
        // After the cooldown, every 15th frame sends one wave of trails from each outer slot to
        // the centre, up to three waves per animation.
        if(cooldownTimer < 0 && animating && Game.frameTick % 15 == 0 && animCount < 3 && mode == 6)
        {
            for(int i = 1; i < slotX.length; i++)
            {
                TrailEffect trail = new TrailEffect(slotX[i] + cellSize / 2, slotY[i], slotX[0] + cellSize / 2, slotY[0]);
                effects.addElement(trail);
            }

            animCount++;
        }
        for(int i = 0; i < effects.size(); i++)
        {
            AnimEffect effect = (AnimEffect)effects.elementAt(i);
            effect.update();
            // Each finished trail bursts 10 sparks and a flash at the centre; it is collected in
            // deferred and removed after the loop.
            if(effect.finished)
            {
                for(int k = 0; k < 10; k++)
                {
                    Spark spark = new Spark(slotX[0] + cellSize / 2, slotY[0], 0, slotY[0] + 80, -1);
                    particles.addElement(spark);
                }
                AnimEffect flash = new AnimEffect(slotX[0] + cellSize / 2, slotY[0], 50);
                particles.addElement(flash);
                deferred.addElement(effect);
            }
        }

        for(int i = 0; i < deferred.size(); i++)
            effects.removeElement(deferred.elementAt(i));

        deferred.removeAllElements();
        if(mode == 5 || mode == 6)
            stateCode = 1;
        animFrame += 1;
        if(animFrame >= 3)
            animFrame = 0;
        // Close sequence in mode 5: once every particle is gone and 16 frames have passed, the
        // soft keys are restored and all selections are rebuilt.
        if(closing && particles.size() <= 0 && mode == 5)
        {
            if(hoverTimer >= 0)
                hoverTimer--;
            if(hoverTimer < 0)
            {
                hoveredItem = null;
                closing = false;
                ready = false;
                hoverTimer = 15;
                confirmButton.label = stringTable[0];
                activeMenu = backButton;
                resetAll();
            }
        }
        if(subScreen != null)
            subScreen.onHide();
        if(repeatDelay > 0)
            repeatDelay--;
        // Keeps repeatDelay at 0 or above.
        if(repeatDelay <= 0)
            repeatDelay = 0;
        int leftTapped = 0;
        int rightTapped = 0;
        if(Game.loaded == null)
        {
            if(Game.combo)
            {
                // Only one scroller keeps its touched status in a frame, checked in the order
                // centre, left, right, so one drag never moves two lists.
                if(centerScroll.touched)
                {
                    leftScroll.touched = false;
                    rightScroll.touched = false;
                } else
                if(leftScroll.touched)
                {
                    centerScroll.touched = false;
                    rightScroll.touched = false;
                } else
                if(rightScroll.touched)
                {
                    leftScroll.touched = false;
                    centerScroll.touched = false;
                }
                if(leftScroll.touched && !Game.popup.active && repeatDelay == 0)
                {
                    stateCode = 1;
                    TouchResult result = leftScroll.pollTouch();
                    if(result.tapped || result.released)
                    {
                        selectedIndex = result.index;
                        savedLeftIndex = result.index;
                        leftTapped = 1;
                        // When the panel is open and the tap is confirmed, a tap also runs the
                        // right soft key's action.
                        if(rightMenu != null && open && Game.isTapConfirmed())
                            rightMenu.action.perform();
                    }
                }
                leftScroll.scrollStep();
                if(rightScroll.touched && !Game.popup.active && repeatDelay == 0)
                {
                    stateCode = 0;
                    TouchResult result = rightScroll.pollTouch();
                    if(result.tapped || result.released)
                    {
                        savedRightIndex = result.index;
                        savedCenterIndex = result.index;
                        rightTapped = 1;
                        if(rightMenu != null && open && Game.isTapConfirmed())
                            rightMenu.action.perform();
                    }
                }
                rightScroll.scrollStep();
                if(centerScroll.touched && !Game.popup.active)
                    centerScroll.pollTouch();
                centerScroll.scrollStep();
                // On release, a tap on the left strip with a selection inside the list runs the
                // back action, restoring the saved index first if one exists; the right list does
                // the same against records. All touched flags are then cleared.
                if(!Game.pointerHeld)
                {
                    if(leftScroll.touched && leftTapped != 0)
                    {
                        if(selectedIndex > -1 && selectedIndex <= items.size() - 1)
                        {
                            if(savedLeftIndex != -1)
                                selectedIndex = savedLeftIndex;
                            backButton.action.perform();
                        }
                    } else
                    if(rightScroll.touched && rightTapped != 0 && savedRightIndex > -1 && savedRightIndex <= records.size() - 1)
                    {
                        if(savedCenterIndex != -1)
                            savedRightIndex = savedCenterIndex;
                        backButton.action.perform();
                    }
                    centerScroll.touched = false;
                    leftScroll.touched = false;
                    rightScroll.touched = false;
                }
            } else
            if(!open)
            {
                TouchResult result = leftScroll.pollTouch();
                if(result.tapped || result.released)
                {
                    selectedIndex = result.index;
                    leftScroll.setOffset(selectedIndex * (itemSpacing + 2));
                }
                leftScroll.scrollStep();
                TouchResult rightResult = rightScroll.pollTouch();
                if(rightResult.tapped || rightResult.released)
                {
                    savedRightIndex = rightResult.index;
                    rightScroll.setOffset(savedRightIndex * (itemSpacing + 2));
                }
                rightScroll.scrollStep();
            } else
            {
                centerScroll.pollTouch();
                centerScroll.scrollStep();
            }
        }
        if(Game.pointerPressed && mode == 6)
        {
            Game.pointerPressed = false;
            for(int i = 1; i < slotX.length; i++)
            {
                // Hit box of a slot: x from slotX to slotX + cellSize, y from slotY - 10 for
                // cellSize pixels. Example: slot 1 at (61, 150) takes taps in x 61 to 83 and y 140
                // to 162. The centre slot, index 0, is never hit.
                if(Game.pointerX >= slotX[i] && Game.pointerX <= slotX[i] + cellSize && Game.pointerY >= slotY[i] - 10 && Game.pointerY <= (slotY[i] - 10) + cellSize)
                {
                    cursorIndex = (byte)i;
                    selectedIndex = 0;
                    leftScroll.setOffset(itemSpacing);
                }
            }
        }
        super.onHide();
    }

    /**
     * Key handling. Each handled key flag is cleared so one press acts once. With the panel open,
     * keys 2 and 8 scroll the text; with it closed, they move the slot cursor and keys 4 and 6
     * move the strip selection.
     */
    public final void update()
    {
        if(open)
        {
            if(Game.keyStates[2] && mode != 5)
            {
                Game.keyStates[2] = false;
                centerScroll.position -= 50;
                // Text scrolling is clamped to the range 0 to centerScroll.maxX.
                if(centerScroll.position < 0)
                    centerScroll.position = 0;
            } else
            if(Game.keyStates[8])
            {
                Game.keyStates[8] = false;
                centerScroll.position += 50;
                if(centerScroll.position > centerScroll.maxX)
                    centerScroll.position = centerScroll.maxX;
            }
        } else
        {
            if(Game.keyStates[2] && mode != 5)
            {
                Game.keyStates[2] = false;
                cursorIndex--;
                if(bagPanel != null)
                    pendingPanels.addElement(bagPanel);
                if(equipPanel != null)
                    pendingPanels.addElement(equipPanel);
                if(mailPanel != null)
                    pendingPanels.addElement(mailPanel);
                if(hoveredItem != null)
                    pendingPanels.addElement(hoveredItem);
                if(statPanel != null)
                    pendingPanels.addElement(statPanel);
                // The cursor wraps within 1 to 6, so going below slot 1 lands on 6 and going above
                // 6 lands on 1.
                if(cursorIndex < 1)
                    cursorIndex = 6;
                // In mode 6, changing slots resets the strip to its first unit.
                if(mode == 6)
                {
                    selectedIndex = 0;
                    leftScroll.setOffset(itemSpacing);
                }
            } else
            if(Game.keyStates[8])
            {
                Game.keyStates[8] = false;
                if(bagPanel != null)
                    pendingPanels.addElement(bagPanel);
                if(equipPanel != null)
                    pendingPanels.addElement(equipPanel);
                if(mailPanel != null)
                    pendingPanels.addElement(mailPanel);
                if(hoveredItem != null)
                    pendingPanels.addElement(hoveredItem);
                if(statPanel != null)
                    pendingPanels.addElement(statPanel);
                cursorIndex++;
                if(cursorIndex > 6)
                    cursorIndex = 1;
                if(mode == 6)
                {
                    selectedIndex = 0;
                    leftScroll.setOffset(itemSpacing);
                }
            }
            if(Game.keyStates[4])
            {
                Game.keyStates[4] = false;
                selectedIndex--;
                // The selection wraps at both ends. With an empty list, key 4 gives -1 and key 6
                // gives 0; updateSelection's range check ignores -1.
                if(selectedIndex < 0)
                    selectedIndex = items.size() - 1;
                leftScroll.setOffset(selectedIndex * itemSpacing);
            } else
            if(Game.keyStates[6])
            {
                Game.keyStates[6] = false;
                selectedIndex++;
                if(selectedIndex > items.size() - 1)
                    selectedIndex = 0;
                leftScroll.setOffset(selectedIndex * itemSpacing);
            }
        }
        super.update();
    }

    /**
     * Rebuilds records from the bag and then from storage, filtered by the item kind for the
     * current mode. It rebinds the shared entries to the fresh instances, picks the unit list for
     * the mode, and sets hoveredItem to the first unit whose bonus is 0.
     */
    private void refreshList(boolean trashFlag, boolean all)
    {
        records.removeAllElements();
        items.removeAllElements();
        Vector vector = Inventory.bagItems;
        int count = vector.size();
        boolean found = false;
        boolean savedFound = false;
        boolean forcedFound = false;
        for(int i = 0; i < count; i++)
        {
            ItemRecord itemrecord = (ItemRecord)vector.elementAt(i);
            ItemInfo iteminfo = Resources.findSpriteEntry(itemrecord.code);
            if(mode == 0)
            {
                if(iteminfo.defense == ItemInfo.FIRST_KIND)
                {
                    // Bag records match a shared entry only when that entry is not flagged, and
                    // stored records match only when it is flagged, so equal codes in the bag and
                    // in storage stay distinct.
                    if(selectedEntry != null && selectedEntry.code == itemrecord.code && !selectedEntry.flagged)
                    {
                        selectedEntry = itemrecord;
                        found = true;
                    }
                    records.addElement(itemrecord);
                }
            } else
            if(mode == 2)
            {
                if(iteminfo.defense == ItemInfo.SECOND_KIND)
                {
                    if(selectedEntry != null && selectedEntry.code == itemrecord.code && !selectedEntry.flagged)
                        selectedEntry = itemrecord;
                    records.addElement(itemrecord);
                }
            } else
            if(mode == 3)
            {
                if(iteminfo.defense == ItemInfo.THIRD_KIND)
                {
                    if(selectedEntry != null && selectedEntry.code == itemrecord.code && !selectedEntry.flagged)
                        selectedEntry = itemrecord;
                    records.addElement(itemrecord);
                }
            } else
            if(iteminfo.defense == 0)
            {
                if(selectedEntry != null && selectedEntry.code == itemrecord.code && !selectedEntry.flagged)
                {
                    selectedEntry = itemrecord;
                    found = true;
                }
                if(favoriteEntry != null && favoriteEntry.code == itemrecord.code && !favoriteEntry.flagged)
                {
                    favoriteEntry = itemrecord;
                    savedFound = true;
                }
                if(secondaryEntry != null && secondaryEntry.code == itemrecord.code && !secondaryEntry.flagged)
                {
                    secondaryEntry = itemrecord;
                    forcedFound = true;
                }
                // In mode 6 the active entry ends up as the last bag record of kind 0.
                if(mode == 6)
                    activeEntry = itemrecord;
                records.addElement(itemrecord);
            }
        }

        Vector vector1 = Inventory.storedItems;
        int storedCount = vector1.size();
        boolean flag2 = false;
        boolean flag3 = false;
        boolean flag4 = false;
        for(int i = 0; i < storedCount; i++)
        {
            ItemRecord itemrecord1 = (ItemRecord)vector1.elementAt(i);
            ItemInfo iteminfo1 = Resources.findSpriteEntry(itemrecord1.code);
            if(mode == 0)
            {
                if(iteminfo1.defense == ItemInfo.FIRST_KIND)
                {
                    if(selectedEntry != null && selectedEntry.code == itemrecord1.code && selectedEntry.flagged)
                    {
                        selectedEntry = itemrecord1;
                        flag2 = true;
                    }
                    records.addElement(itemrecord1);
                    // Each stored record is marked flagged as it is listed, which the matching
                    // tests above rely on.
                    itemrecord1.flagged = true;
                }
            } else
            if(mode == 2)
            {
                if(iteminfo1.defense == ItemInfo.SECOND_KIND)
                {
                    if(selectedEntry != null && selectedEntry.code == itemrecord1.code && selectedEntry.flagged)
                        selectedEntry = itemrecord1;
                    records.addElement(itemrecord1);
                    itemrecord1.flagged = true;
                }
            } else
            if(mode == 3)
            {
                if(iteminfo1.defense == ItemInfo.THIRD_KIND)
                {
                    if(selectedEntry != null && selectedEntry.code == itemrecord1.code && selectedEntry.flagged)
                        selectedEntry = itemrecord1;
                    records.addElement(itemrecord1);
                    itemrecord1.flagged = true;
                }
            } else
            if(iteminfo1.defense == 0)
            {
                if(selectedEntry != null && selectedEntry.code == itemrecord1.code && selectedEntry.flagged)
                {
                    selectedEntry = itemrecord1;
                    flag2 = true;
                }
                if(favoriteEntry != null && favoriteEntry.code == itemrecord1.code && favoriteEntry.flagged)
                {
                    favoriteEntry = itemrecord1;
                    flag3 = true;
                }
                if(secondaryEntry != null && secondaryEntry.code == itemrecord1.code && secondaryEntry.flagged)
                {
                    secondaryEntry = itemrecord1;
                    flag4 = true;
                }
                records.addElement(itemrecord1);
                itemrecord1.flagged = true;
            }
        }

        // Entries that matched nothing are cleared only in mode 0; in other modes they keep their
        // old instance.
        if(mode == 0)
        {
            if(!found && !flag2)
                selectedEntry = null;
            if(!savedFound && !flag3)
                favoriteEntry = null;
            if(!forcedFound && !flag4)
                secondaryEntry = null;
        }
        if(mode == 0)
            items = Unit.listByOwner(levelCap);
        else
        if(mode == 2)
            items = Unit.listRangedByOwner(levelCap, 1);
        else
        if(mode == 3)
            items = Unit.listOthers(0);
        else
            items = Unit.listMelee();
        // The return stops at the first unit with bonus 0; if there is none, hoveredItem keeps
        // whatever value it had before.
        for(int i = 0; i < items.size(); i++)
        {
            Unit unit = (Unit)items.elementAt(i);
            if(unit.bonus == 0)
            {
                hoveredItem = unit;
                return;
            }
        }

    }

    /**
     * Empties every slot assignment, flag and pending panel, restores the select label and back
     * key, and relists the items.
     */
    private void resetSelection()
    {
        selectedEntry = null;
        selectButton.label = stringTable[5];
        activeMenu = backButton;
        animating = false;
        animCount = 0;
        bagPanel = null;
        activeEntry = null;
        equipPanel = null;
        mailPanel = null;
        statPanel = null;
        pendingPanels.removeAllElements();
        for(int i = 0; i < slotFlags.length; i++)
        {
            slotFlags[i] = false;
            changedFlags[i] = false;
        }
        hoveredItem = null;
        refreshList(true, false);
    }

    /**
     * Does everything resetSelection does, and also returns the cursor to slot 5 and clears the
     * exit and ready state and the other two shared entries before relisting.
     */
    private void resetAll()
    {
        if(mode == 5)
            activeMenu = backButton;
        animating = false;
        animCount = 0;
        exiting = false;
        resetSelection();
        cursorIndex = 5;
        ready = false;
        favoriteEntry = null;
        secondaryEntry = null;
        hoveredItem = null;
        refreshList(true, false);
    }

    public final void onEnter()
    {
        super.onEnter();
    }

    /**
     * Keeps the screen this one was entered from, so paint draws it underneath and onHide keeps
     * ticking it.
     */
    public final void onEnterFrom(GameScreen3 gameScreen3)
    {
        subScreen = gameScreen3;
        super.onEnterFrom(gameScreen3);
    }

    /**
     * True only when drawOverlays has set every one of the six slot flags since the last
     * resetSelection.
     */
    public static boolean allSlotsFilled(GameScreen g)
    {
        for(int i = 0; i < g.slotFlags.length; i++)
        {
            if(!g.slotFlags[i])
                return false;
        }
        return true;
    }

    /**
     * Chains bursts around the ring: first from slot 6 to slot 1, then from each slot i to slot i
     * + 1. The last parameter grows by 2 per link, and cooldownTimer ends at the value of the last
     * link, for example 12 when that link is i = 3.
     */
    public static void launchBursts(GameScreen screen)
    {
        LineBurstEffect first = new LineBurstEffect(screen.slotX[6] + screen.cellSize / 2, screen.slotY[6], screen.slotX[1] + screen.cellSize / 2, screen.slotY[1], 100, 3, 3);
        screen.sprites.addElement(first);
        for(int i = 1; i < screen.slotX.length - 1; i++)
        {
            LineBurstEffect burst = new LineBurstEffect(screen.slotX[i] + screen.cellSize / 2, screen.slotY[i], screen.slotX[i + 1] + screen.cellSize / 2, screen.slotY[i + 1], 100, 3, 6 + (i << 1));
            screen.sprites.addElement(burst);
            screen.cooldownTimer = 6 + (i << 1);
        }
    }

    /**
     * Reports whether a unit, matched by bonus, already sits in any slot other than the one under
     * the cursor, so it cannot be placed twice. Slot 1 ignores bagPanel, slot 3 equipPanel, slot 4
     * mailPanel, slot 5 hoveredItem and slot 6 statPanel; every other cursor value gives false.
     */
    public static boolean isUnitAssigned(GameScreen screen, Unit unit)
    {
        switch(screen.cursorIndex)
        {
        case 1:
            if(hoveredItem != null && hoveredItem.bonus == unit.bonus || screen.equipPanel != null && screen.equipPanel.bonus == unit.bonus
                    || screen.mailPanel != null && screen.mailPanel.bonus == unit.bonus || screen.statPanel != null && screen.statPanel.bonus == unit.bonus)
                return true;
            break;

        case 3:
            if(hoveredItem != null && hoveredItem.bonus == unit.bonus || screen.bagPanel != null && screen.bagPanel.bonus == unit.bonus
                    || screen.mailPanel != null && screen.mailPanel.bonus == unit.bonus || screen.statPanel != null && screen.statPanel.bonus == unit.bonus)
                return true;
            break;

        case 4:
            if(hoveredItem != null && hoveredItem.bonus == unit.bonus || screen.equipPanel != null && screen.equipPanel.bonus == unit.bonus
                    || screen.bagPanel != null && screen.bagPanel.bonus == unit.bonus || screen.statPanel != null && screen.statPanel.bonus == unit.bonus)
                return true;
            break;

        case 5:
            if(screen.bagPanel != null && screen.bagPanel.bonus == unit.bonus || screen.equipPanel != null && screen.equipPanel.bonus == unit.bonus
                    || screen.mailPanel != null && screen.mailPanel.bonus == unit.bonus || screen.statPanel != null && screen.statPanel.bonus == unit.bonus)
                return true;
            break;

        case 6:
            if(hoveredItem != null && hoveredItem.bonus == unit.bonus || screen.equipPanel != null && screen.equipPanel.bonus == unit.bonus
                    || screen.mailPanel != null && screen.mailPanel.bonus == unit.bonus || screen.bagPanel != null && screen.bagPanel.bonus == unit.bonus)
                return true;
            break;

        default:
            break;
        }
        return false;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapCode(int i)
    {
        switch(i)
        {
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
     * Unmasks each character with the key and a mask that repeats every seven positions, then
     * splits the result into interned strings written from table[offset] on; the table must have
     * room for every entry.
     */
    private static void decodeStrings(String encoded, int key, String[] table, int offset)
    {
        char[] chars = encoded.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int mask;
            switch(i % 7)
            {
            case 0: mask = 50175; break;
            case 1: mask = 44261; break;
            case 2: mask = 4887; break;
            case 3: mask = 19023; break;
            case 4: mask = 10753; break;
            case 5: mask = 24587; break;
            default: mask = 35168; break;
            }
            chars[i] = (char)(chars[i] ^ key ^ mask);
        }
        // each entry is stored as a length char followed by its characters
        int p = 0;
        int idx = offset;
        while(p < chars.length)
        {
            int len = chars[p];
            p++;
            table[idx] = new String(chars, p, len).intern();
            p += len;
            idx++;
        }
    }

    public static void clears()
    {
    }

}
