/*
 * A singleton list screen that shows a scrollable, selectable list in one of several modes, where
 * the mode decides the row type and layout: NameEntry rows in mode 2, RecordHeader rows in mode 5,
 * and Actor rows otherwise. setItems loads the vector and mode, picks the row height and computes
 * the scroll bound, show resets selection and scroll and takes the screen behind as an overlay,
 * and onEnter sizes the view from the canvas. Each frame, update turns pointer drags, taps and
 * up/down keys into a selection and a scroll goal, then eases the drawn offset toward that goal.
 * paint then draws the overlay, the framed panel, a bouncing title and only the visible rows. The
 * scroll and selection fields are static, so every instance shares them.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemListScreen3 extends BaseScreen {
    /**
     * Table of 26 strings filled by cinitclone; fixed indexes select button labels, menu entries
     * and text fragments.
     */
    private static String[] strings;
    /**
     * Created on first use by getInstance.
     */
    public static ItemListScreen3 instance;
    public Vector entries;
    /**
     * Rows to display; elements are NameEntry in mode 2, RecordHeader in mode 5 and Actor in every
     * other mode.
     */
    public Vector items;
    /**
     * Set to -1 by setItems when it is given an empty vector, and back to 0 by show.
     */
    public byte state = 0x00;
    /**
     * Screen painted beneath this one and hidden after each update; taken from Game2.display on
     * the first show and cleared through clearOverlay.
     */
    private BaseScreen overlay;
    /**
     * Panel size derived from the canvas in onEnter; rows, clips and marquee bounds are all
     * measured against these.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * 30 px in mode 2 and 40 px otherwise, set by setItems.
     */
    private int rowHeight;
    private int mode;
    /**
     * Offset the list is heading to, set by drags and by selection changes; it may sit up to 30 px
     * past either end while dragging.
     */
    private static int scrollPos;
    /**
     * Offset actually used when drawing, eased toward scrollPos in update and snapped to an end by
     * hide.
     */
    private static int scrollTarget;
    /**
     * Accumulator in sixteenths of a pixel; after each easing step only its low four bits, the
     * remainder, are kept.
     */
    private static int scrollVelocity;
    private static int scrollDelta;
    /**
     * Largest scroll goal: rows times rowHeight minus the visible height less 32, never below 0.
     */
    public static int maxScroll;
    public static int selectedIndex;
    private String title;
    /**
     * scrollTarget captured when a drag begins, so the drag moves the list relative to where it
     * was.
     */
    private int dragStart = 0x00000000;
    private boolean dragging = false;
    /**
     * Horizontal marquee offset of the selected row's parameter line in paintDetailed; reset to 0
     * whenever the selection changes.
     */
    private int textScrollX = 0x00000000;
    private int textScrollDir = 0x00000001;
    /**
     * x position of the title; it starts at 25 and moves one pixel per frame when the title is too
     * wide.
     */
    private int titleOffset = 0x00000019;
    /**
     * Marquee offset and direction of the selected row's detail line in mode 5.
     */
    private int selectionOffset = 0x00000000;
    private int selectionDir = 0x00000001;
    /**
     * Marquee offset and direction of the selected row's main label in paintDetailed; despite the
     * name, the offset is horizontal.
     */
    private int selectionOffsetY = 0x00000000;
    private int selectionDir2 = 0x00000001;
    /**
     * Three labels indexed by an Actor's auraFrame in mode 6, built once on the first mode-6
     * setItems.
     */
    private String[] labels;

    public static void clears() {
    }

    /**
     * The constructor reads the strings table, which the static initializer fills before any
     * instance can exist.
     */
    public static ItemListScreen3 getInstance() {
        if (instance == null) {
            instance = new ItemListScreen3();
        }
        return instance;
    }

    /**
     * Showing the screen again while it is already Game2.pickups returns at once, so the selection
     * and scroll survive.
     */
    public final void show() {
        if (Game2.pickups == this) {
            return;
        }
        selectedIndex = 0x00000000;
        state = (byte) 0x00;
        scrollPos = 0x00000000;
        scrollTarget = 0x00000000;
        // The overlay is kept once taken, so later shows do not replace it.
        if (overlay == null) {
            overlay = Game2.display;
        }
        super.show();
        // Runs after super.show so the view size and scroll bound reflect the current canvas.
        onEnter();
    }

    /**
     * Needs items already set by setItems. For example, a 240x320 canvas gives a 199x264 view, and
     * 10 rows of 40 px give maxScroll 400 - 232 = 168.
     */
    public final void onEnter() {
        viewWidth = Game2.canvasWidth - 0x00000029;
        viewHeight = Game2.canvasHeight - 0x00000038;
        maxScroll = items.size() * rowHeight - (viewHeight - 0x00000020);
        if (maxScroll < 0) {
            maxScroll = 0x00000000;
        }
    }

    /**
     * Each of the three buttons gets a command object that keeps a reference to this screen.
     */
    public ItemListScreen3() {
        leftButton = new UiElement(strings[0x00000000], new ClearListCommand2(this));
        optionButton = new UiElement(strings[0x00000001], new VectorDispatchTask(this));
        okButton = new UiElement(strings[0x00000002], new RefreshCommand2(this));
    }

    /**
     * Collects the context-menu entries that apply to the current mode and selection, and opens
     * the HUD menu only when at least one entry applies.
     */
    public final void buildMenu() {
        Vector v = new Vector();
        if (mode == 0x00000004 || mode == 0x00000003 || mode == 0x00000005 || mode == 0x00000001) {
            // Mode 5 gets its extra entry before the entry it shares with modes 1, 3 and 4.
            if (mode == 0x00000005) {
                v.addElement(new UiElement(strings[0x00000003], new ShortPacketSender(this)));
            }
            v.addElement(new UiElement(strings[0x00000004], new SelectAction4(this)));
        }
        if (mode == 0x00000000) {
            v.addElement(new UiElement(strings[0x00000005], new EmptyListCommand(this)));
        }
        if (mode == 0x00000001) {
            // Compares the first row with the display's current menu object, so mode 1 needs at
            // least one item.
            if (((Actor) items.elementAt(0x00000000)).cursorCol2 == Game2.display.currentMenu.cursorCol2) {
                v.addElement(new UiElement(strings[0x00000006], new OpenMenuAction(this)));
            }
            // The second entry needs the selected row to match that object's cursorCol2, the
            // object's auraFrame to be 0 or 1, and the titles to differ.
            if (((Actor) items.elementAt(selectedIndex)).cursorCol2 == Game2.display.currentMenu.cursorCol2 && (Game2.display.currentMenu.auraFrame == 0
                                                                                                                        || Game2.display.currentMenu.auraFrame == 0x00000001)
                    && !((Actor) items.elementAt(selectedIndex)).title.equals(Game2.display.currentMenu.title)) {
                v.addElement(new UiElement(strings[0x00000007], new ShowInfoCommand(this)));
            }
        } else if (mode == 0x00000002 && Game2.display.currentMenu.auraFrame == 0) {
            v.addElement(new UiElement(strings[0x00000008], new QueueAdvanceCommand(this)));
        }
        if (v.size() > 0) {
            Game2.hud.showMenu(v, 0x00000000);
        }
    }

    /**
     * The data's type depends on the mode: a NameEntry opens a text page in mode 2, a RecordHeader
     * sends its spriteId in mode 5, and any other mode hands the data to a SendAction started
     * through Game2.debugMode.
     */
    public final void onAction(Object data) {
        if (mode == 0x00000002) {
            TextPage page = TextPage.getInstance();
            page.setContent(((NameEntry) data).lowerName, strings[0x00000009]);
        } else if (mode == 0x00000005) {
            PacketSender2.getInstance().sendShortWithReset(((RecordHeader) data).spriteId);
        } else {
            Game2.debugMode.start(strings[0x0000000a], new SendAction(this, data), 0x00000000, 0x00000064, false);
            // Set after start, so Game2.loaded points at the started debugMode.
            Game2.loaded = Game2.debugMode;
        }
    }

    /**
     * An empty vector only flags state -1 and keeps the previous items. maxScroll uses the
     * viewHeight from the last onEnter; for example, mode 2 with 12 entries and a height of 264
     * gives 360 - 232 = 128.
     */
    public final void setItems(Vector data, int type, String text) {
        selectedIndex = 0x00000000;
        if (data.size() == 0) {
            state = (byte) -1;
        } else {
            items = data;
        }
        mode = type;
        if (type == 0x00000002) {
            rowHeight = 0x0000001e;
        } else {
            rowHeight = 0x00000028;
        }
        title = text;
        updateIndices();
        if (items != null) {
            maxScroll = items.size() * rowHeight - (viewHeight - 0x00000020);
        }
        if (maxScroll < 0) {
            maxScroll = 0x00000000;
        }
        // Built only when labels is still null, so later mode-6 calls reuse the same array.
        if (type == 0x00000006 && labels == null) {
            String[] newLabels = new String[0x00000003];
            newLabels[0x00000000] = strings[0x0000000b];
            newLabels[0x00000001] = strings[0x0000000c];
            newLabels[0x00000002] = strings[0x0000000d];
            labels = newLabels;
        }
    }

    /**
     * Modes 2 and 5 hold no Actor rows, so they are skipped. Each actor is placed at x 25 and
     * centred in its row; row 2 with rowHeight 40 and anchorHeight 20 gives y = 80 + 20 + 10 - 5 =
     * 105.
     */
    private void updateIndices() {
        if (mode != 0x00000002 && mode != 0x00000005) {
            for (int i = 0x00000000; i < items.size(); i++) {
                GameObject anim = (Actor) items.elementAt(i);
                anim.idX = (short) 0x00000019;
                anim.idY = (short) (i * rowHeight + rowHeight / 0x00000002
                                              + anim.anchorHeight / 0x00000002 - 0x00000005);
            }
        }
    }

    /**
     * Snaps the goal once easing has nearly settled inside an overscroll zone: to 0 within 15 px
     * when the drawn offset is negative, and to maxScroll within 10 px when it is past the end.
     */
    public final void hide() {
        if (Math.abs(scrollPos - scrollTarget) < 0x0000000f && scrollTarget < 0) {
            scrollPos = 0x00000000;
        }
        if (Math.abs(scrollPos - scrollTarget) < 0x0000000a && scrollTarget > maxScroll) {
            scrollPos = maxScroll;
        }
    }

    public final void update() {
        boolean changed = false;
        // Pointer handling applies only inside the list area, which starts at (20, 46) and is
        // viewHeight - 24 tall.
        if (Game2.pointerInRect(0x00000014, 0x0000002e, viewWidth, viewHeight - 0x00000018)) {
            // While Game2.screenWidth is set, the goal follows the pointer's x offset from its
            // press point, starting from the offset at drag start, and is clamped to 30 px beyond
            // either end.
            if (Game2.screenWidth) {
                if (!dragging) {
                    dragStart = scrollTarget;
                    dragging = true;
                }
                scrollPos = dragStart + Game2.pointerX - Game2.pressX;
                if (scrollPos < 0 - 0x0000001e) {
                    scrollPos = 0x00000000 - 0x0000001e;
                }
                if (scrollPos > maxScroll + 0x0000001e) {
                    scrollPos = maxScroll + 0x0000001e;
                }
            }
            // Game2.screenHeight is consumed here, so a release is handled once. A move under 10
            // px counts as a tap.
            if (Game2.screenHeight) {
                Game2.screenHeight = false;
                dragging = false;
                int diff = Game2.pointerX - Game2.pressX;
                if (Math.abs(diff) < 0x0000000a) {
                    // Example: pressX 130, scrollPos 40 and rowHeight 40 give (130 - 46 + 40) / 40
                    // = row 3.
                    int idx = (Game2.pressX - 0x0000002e + scrollPos) / rowHeight;
                    // Tapping the row that is already selected performs optionButton's action, or
                    // okButton's if there is no option button. The index is checked before
                    // clamping.
                    if (idx == selectedIndex) {
                        if (optionButton != null) {
                            optionButton.action.perform();
                        } else if (okButton != null) {
                            okButton.action.perform();
                        }
                    }
                    selectedIndex = idx;
                    if (selectedIndex < 0) {
                        selectedIndex = 0x00000000;
                    }
                    if (selectedIndex >= items.size()) {
                        selectedIndex = items.size() - 0x00000001;
                    }
                    textScrollX = 0x00000000;
                    changed = true;
                }
            }
        }
        // Key codes 2 and 8 move the selection up and down, wrapping at both ends.
        if (Game2.isKeyPressed(0x00000002)) {
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = items.size() - 0x00000001;
            }
            textScrollX = 0x00000000;
            changed = true;
        } else if (Game2.isKeyPressed(0x00000008)) {
            selectedIndex++;
            if (selectedIndex >= items.size()) {
                selectedIndex = 0x00000000;
            }
            changed = true;
            textScrollX = 0x00000000;
        }
        if (changed) {
            // Centres the selected row in the view. Example: index 5, rowHeight 40 and viewHeight
            // 264 give 200 - 116 = 84, then the goal is clamped to [0, maxScroll].
            scrollPos = selectedIndex * rowHeight - (viewHeight - 0x0000001f) / 0x00000002;
            if (scrollPos < 0) {
                scrollPos = 0x00000000;
            }
            if (scrollPos > maxScroll) {
                scrollPos = maxScroll;
            }
        }
        if (scrollTarget != scrollPos) {
            // Four times the gap is added to the accumulator, and its sixteenths move the drawn
            // offset, so each frame closes about a quarter of the gap. A gap of 100 adds 400 and
            // moves 25 px.
            scrollDelta = scrollPos - scrollTarget << 0x00000002;
            scrollVelocity += scrollDelta;
            scrollTarget += scrollVelocity >> 0x00000004;
            // Keeps the remainder between 0 and 15; an arithmetic shift of a negative value rounds
            // down, and the leftover is carried to the next frame.
            scrollVelocity &= 0x0000000f;
        }
        super.update();
        if (overlay != null) {
            // Called after super.update, once the scroll state for this frame is final.
            overlay.hide();
        }
    }

    /**
     * Draws in layers: the overlay, the HUD, the panel, the clipped title, the HUD again, and then
     * the rows inside a window translated to (20, 47) and shifted up by scrollTarget, so row i's
     * content is drawn at y = i * rowHeight.
     */
    public final void paint(Graphics g) {
        if (overlay != null) {
            overlay.paint(g);
        }
        Game2.paintHud(g);
        GameAssets.drawFramePanel(g, 0x00000014, 0x00000014, viewWidth, viewHeight);
        g.setClip(0x00000019, 0x00000014, viewWidth - 0x0000000a, 0x00000014);
        int titleWidth = BitmapFont.fontDigits.measureText(title);
        // The title scrolls only when wider than viewWidth - 25, bouncing one pixel per frame
        // between 25 and viewWidth - 35 - titleWidth.
        if (titleWidth > viewWidth - 0x00000019) {
            if (textScrollDir == 0x00000001) {
                titleOffset -= 0x00000001;
                if (titleOffset < viewWidth - 0x00000023 - titleWidth) {
                    textScrollDir = -1;
                }
            } else {
                titleOffset += 0x00000001;
                if (titleOffset > 0x00000019) {
                    textScrollDir = 0x00000001;
                }
            }
        }
        BitmapFont.fontMedium.drawText(g, title, titleOffset, 0x00000018, 0x00000000);
        Game2.paintHud(g);
        g.translate(0x00000014, 0x0000002f);
        g.setClip(0x00000004, 0x00000000, viewWidth - 0x00000008, viewHeight - 0x0000001f);
        g.translate(0x00000000, -scrollTarget);
        // The selection box is drawn before the rows, so row content appears on top of it.
        GameAssets.drawBox(g, 0x00000004, selectedIndex * rowHeight, viewWidth - 0x00000009, rowHeight);
        int start;
        if (mode == 0x00000005) {
            Graphics gx = g;
            ItemListScreen3 listx = this;
            // Only visible rows are drawn. Example: scrollTarget 85, rowHeight 40 and viewHeight
            // 264 give rows 2 to 8, with the end clamped to the item count.
            start = scrollTarget / rowHeight;
            int end = start + viewHeight / rowHeight + 0x00000001;
            if (end >= listx.items.size()) {
                end = listx.items.size();
            }
            for (int i = start; i < end; i++) {
                RecordHeader rec = (RecordHeader) listx.items.elementAt(i);
                int padding = 0x00000000;
                // An icon is drawn only for a cached sprite; its draw id is offset by 1000, and it
                // shifts the text 12 px right.
                if (rec.spriteId != -1 && SpriteCache.getSprite(rec.spriteId) != null) {
                    padding = 0x0000000c;
                    SpriteCache.drawSprite(gx, (short) (rec.spriteId + 0x000003e8), 0x00000010, i * listx.rowHeight + 0x0000000c);
                }
                Object unused = null;
                StringBuffer sb = new StringBuffer(String.valueOf(rec.name));
                // A negative flags value shows the fragment at strings[15] instead of the number.
                sb.append(strings[0x0000000e]).append(rec.flags > -1 ? new StringBuffer(String.valueOf(rec.flags)).toString() : strings[0x0000000f]);
                String label = sb.toString();
                BitmapFont.mainFonts[0x00000000].drawText(gx, label, padding + 0x0000000b, i * listx.rowHeight + 0x00000004, 0x00000000);
                int labelW = BitmapFont.mainFonts[0x00000000].measureText(label);
                if (rec.alpha > -1) {
                    // The alpha value picks an 11x11 cell row from coinImage, drawn 17 px after
                    // the label's measured width.
                    gx.drawRegion(GameAssets.coinImage, 0x00000000, rec.alpha * 0x0000000b, 0x0000000b, 0x0000000b, 0x00000000, padding + 0x0000000b + 0x00000011 + labelW, i * listx.rowHeight + 0x00000004, 0x00000000);
                }
                sb = new StringBuffer(strings[0x00000010]);
                sb.append(rec.description).append(strings[0x00000011]).append(rec.timeStart).append(strings[0x00000012]).append(rec.width);
                String detail = sb.toString();
                if (i == selectedIndex) {
                    int detailW = BitmapFont.fontDigits.measureText(detail);
                    // The detail line scrolls only on the selected row and only when wider than
                    // viewWidth - 10, bouncing between 5 and viewWidth - 20 - detailW.
                    if (detailW > listx.viewWidth - 0x0000000a && selectedIndex == i) {
                        if (listx.selectionDir == 0x00000001) {
                            listx.selectionOffset -= 0x00000001;
                            if (listx.selectionOffset < listx.viewWidth - 0x00000014 - detailW) {
                                listx.selectionDir = -1;
                            }
                        } else {
                            listx.selectionOffset += 0x00000001;
                            if (listx.selectionOffset > 0x00000005) {
                                listx.selectionDir = 0x00000001;
                            }
                        }
                    }
                }
                BitmapFont.fontDigits.drawText(gx, detail, 0x0000000b + (i == selectedIndex ? listx.selectionOffset : 0x00000000), i * listx.rowHeight + 0x00000014, 0x00000000);
            }
        } else {
            if (mode == 0x00000002) {
                paintCompact(g);
            } else {
                paintDetailed(g);
            }
        }
        super.paint(g);
    }

    /**
     * Draws each visible NameEntry as a large name with its lowerName 15 px below, iterating from
     * the bottom row up.
     */
    private void paintCompact(Graphics g) {
        Object unused = null;
        int start = scrollTarget / rowHeight;
        int end = start + viewHeight / rowHeight + 0x00000001;
        if (end >= items.size()) {
            end = items.size();
        }
        for (int i = end - 0x00000001; i >= start; i--) {
            NameEntry nameEntry = (NameEntry) items.elementAt(i);
            BitmapFont.fontLarge.drawText(g, nameEntry.name, 0x00000007, i * rowHeight, 0x00000000);
            String lower;
            // A lowerName too wide for the view shows only its first wrapped line followed by the
            // fragment at strings[19].
            if (BitmapFont.fontDigits.measureText(nameEntry.lowerName) > viewWidth - 0x0000000a) {
                StringBuffer sb = new StringBuffer(String.valueOf(BitmapFont.fontHeader.wrapText(nameEntry.lowerName, viewWidth - 0x0000000a)[0x00000000]));
                sb.append(strings[0x00000013]);
                lower = sb.toString();
            } else {
                lower = nameEntry.lowerName;
            }
            BitmapFont.fontDigits.drawText(g, lower, 0x00000007, i * rowHeight + 0x0000000f, 0x00000000);
        }
    }

    /**
     * For each visible Actor, draws the actor itself, a label of title, price and mode-specific
     * extras, an optional sprite and coin, and a parameter line of quantity and effects. Both text
     * lines scroll sideways when the row is selected and the text is too long.
     */
    private void paintDetailed(Graphics g) {
        int start = scrollTarget / rowHeight;
        int end = start + viewHeight / rowHeight + 0x00000001;
        if (end >= items.size()) {
            end = items.size();
        }
        for (int i = start; i < end; i++) {
            Actor actor = (Actor) items.elementAt(i);
            actor.draw2(g);
            StringBuffer sb = new StringBuffer(strings[0x00000014]);
            // A negative quantity shows the strings[15] fragment in place of a number.
            sb.append(actor.quantity > -1 ? new StringBuffer(String.valueOf(actor.quantity)).toString() : strings[0x0000000f]);
            String params = sb.toString();
            for (int j = 0x00000000; j < actor.effects.size(); j++) {
                ItemEntry effect = (ItemEntry) actor.effects.elementAt(j);
                ItemDef def = GameAssets.findTileSet(effect.templateId);
                sb = new StringBuffer(String.valueOf(params));
                // Each effect's label comes from ItemDef.labels, indexed by the offsetX of the
                // definition found for its templateId; an upgrade level is appended only when
                // above 0.
                sb.append(strings[0x00000015]).append(ItemDef.labels[def.offsetX]).append(strings[0x00000016]).append(effect.weight);
                params = sb.toString();
                if (effect.upgradeLevel > 0) {
                    sb = new StringBuffer(String.valueOf(params));
                    sb.append(strings[0x00000017]).append(effect.upgradeLevel);
                    params = sb.toString();
                }
            }
            int spriteX = 0x00000000;
            if (actor.cursorCol2 != -1 && SpriteCache.getSprite(actor.cursorCol2) != null) {
                spriteX = 0x00000008;
                SpriteCache.drawSprite(g, (short) (actor.cursorCol2 + 0x000003e8), 0x0000002d, i * rowHeight + 0x0000000c);
            }
            String price = Game2.formatTime(actor.baseTime, actor.cursorX);
            sb = new StringBuffer(String.valueOf(actor.title));
            sb.append(price);
            // Mode 6 appends the auraFrame label only for frames 0 to 2, the range labels covers;
            // mode 7 appends turn counts.
            if (mode == 0x00000006 && actor.auraFrame < 0x00000003) {
                StringBuffer sb2 = new StringBuffer(strings[0x00000015]);
                sb2.append(labels[actor.auraFrame]);
                sb.append(sb2.toString());
            } else {
                sb.append("");
            }
            if (mode == 0x00000007) {
                StringBuffer sb2 = new StringBuffer(strings[0x00000018]);
                sb2.append(actor.turnCount).append(strings[0x00000019]).append(actor.lastTurn);
                sb.append(sb2.toString());
            } else {
                sb.append("");
            }
            // The marquee width is measured from this variant, which has no separator between
            // title and price, plus a 30 px margin.
            int nameW = BitmapFont.mainFonts[0x00000000].measureText(sb.toString()) + 0x0000001e;
            // The label scrolls only on the selected row, bouncing between 5 and viewWidth - 65 -
            // nameW.
            if (nameW > viewWidth - 0x00000037 && selectedIndex == i) {
                if (selectionDir2 == 0x00000001) {
                    selectionOffsetY -= 0x00000001;
                    if (selectionOffsetY < viewWidth - 0x00000041 - nameW) {
                        selectionDir2 = -1;
                    }
                } else {
                    selectionOffsetY += 0x00000001;
                    if (selectionOffsetY > 0x00000005) {
                        selectionDir2 = 0x00000001;
                    }
                }
            }
            // The clip is in translated coordinates, so its y of scrollTarget covers exactly the
            // visible window while limiting text to the column from x 45.
            g.setClip(0x0000002d, scrollTarget, viewWidth - 0x00000031, viewHeight - 0x0000001f);
            StringBuffer sb3 = new StringBuffer(String.valueOf(actor.title));
            sb3.append(strings[0x00000015]).append(price);
            if (mode == 0x00000006 && actor.auraFrame < 0x00000003) {
                StringBuffer sb2 = new StringBuffer(strings[0x00000015]);
                sb2.append(labels[actor.auraFrame]);
                sb3.append(sb2.toString());
            } else {
                sb3.append("");
            }
            if (mode == 0x00000007) {
                StringBuffer sb2 = new StringBuffer(strings[0x00000018]);
                sb2.append(actor.turnCount).append(strings[0x00000019]).append(actor.lastTurn);
                sb3.append(sb2.toString());
            } else {
                sb3.append("");
            }
            String fullLabel = sb3.toString();
            BitmapFont.mainFonts[0x00000000].drawText(g, fullLabel, spriteX + 0x0000002d + (i == selectedIndex ? selectionOffsetY : 0x00000000), i * rowHeight + 0x00000005, 0x00000000);
            int priceOffset = 0x00000000;
            // Measures the full label so the tier coin sits 5 px after it and moves with the
            // marquee.
            int cost = BitmapFont.mainFonts[0x00000000].measureText(new StringBuffer(String.valueOf(actor.title))
                    .append(strings[0x00000015]).append(price)
                    .append(mode == 0x00000006 && actor.auraFrame < 0x00000003 ? new StringBuffer(strings[0x00000015]).append(labels[actor.auraFrame]).toString() : "")
                    .append(mode == 0x00000007 ? new StringBuffer(strings[0x00000018]).append(actor.turnCount).append(strings[0x00000019]).append(actor.lastTurn).toString() : "")
                    .toString());
            if (actor.tier > -1) {
                g.drawRegion(GameAssets.coinImage, 0x00000000, actor.tier * 0x0000000b, 0x0000000b, 0x0000000b, 0x00000000, spriteX + 0x0000002d + (i == selectedIndex ? selectionOffsetY : 0x00000000) + cost + 0x00000005, i * rowHeight + 0x00000005, 0x00000000);
            }
            int infoW = BitmapFont.fontDigits.measureText(params);
            // The parameter line bounces between 5 and viewWidth - 55 - infoW, but only when wider
            // than viewWidth - 45.
            if (infoW > viewWidth - 0x0000002d && selectedIndex == i) {
                if (textScrollDir == 0x00000001) {
                    textScrollX -= 0x00000001;
                    if (textScrollX < viewWidth - 0x00000037 - infoW) {
                        textScrollDir = -1;
                    }
                } else {
                    textScrollX += 0x00000001;
                    if (textScrollX > 0x00000005) {
                        textScrollDir = 0x00000001;
                    }
                }
            }
            BitmapFont.fontDigits.drawText(g, params, 0x0000002d + (i == selectedIndex ? textScrollX : 0x00000000), i * rowHeight + 0x00000014, 0x00000000);
            // Widens the clip again so the next row's actor drawing is not cut to the text column.
            g.setClip(0x00000000, scrollTarget, viewWidth - 0x00000004, viewHeight - 0x0000001f);
        }
    }

    // Accessors used by the screen's command classes.
    public static BaseScreen getOverlay(ItemListScreen3 list) {
        return list.overlay;
    }

    /**
     * The screen argument is ignored; the overlay is always cleared, so update and paint skip it
     * afterwards.
     */
    public static void clearOverlay(ItemListScreen3 list, BaseScreen screen) {
        list.overlay = null;
    }

    public static int getMode(ItemListScreen3 list) {
        return list.mode;
    }

    public static void relayoutItems(ItemListScreen3 list) {
        list.updateIndices();
    }

    public static int getRowHeight(ItemListScreen3 list) {
        return list.rowHeight;
    }

    public static int getViewHeight(ItemListScreen3 list) {
        return list.viewHeight;
    }

    /**
     * Returns 1 to 5 unchanged and maps any other value to 0.
     */
    private static int codeToValue(int value) {
        switch (value) {
            case 1 -> {
                return 0x00000001;
            }

            case 2 -> {
                return 0x00000002;
            }

            case 3 -> {
                return 0x00000003;
            }

            case 4 -> {
                return 0x00000004;
            }

            case 5 -> {
                return 0x00000005;
            }

            default -> {
                return 0x00000000;
            }

        }
    }

    // XOR-decodes a packed table of length-prefixed strings into dest, starting at startIndex.
    private static void decodeStrings(String orig, int key, String[] dest,
                                      int startIndex) {
        char[] chars = orig.toCharArray();
        // Each char is XORed with the key combined with a mask picked by its position modulo 7.
        for (int i = 0x00000000; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x00004a7d;
                    break;
                case 1:
                    mask = 0x0000c0f8;
                    break;
                case 2:
                    mask = 0x000029ea;
                    break;
                case 3:
                    mask = 0x00001453;
                    break;
                case 4:
                    mask = 0x00000825;
                    break;
                case 5:
                    mask = 0x0000f883;
                    break;
                default:
                    mask = 0x0000eeae;
            }
            chars[i] ^= key ^ mask;
        }
        int index = 0x00000000;
        int strIndex = startIndex;

        // Each record is one length char followed by that many chars. Records fill dest from
        // startIndex in order, so dest must have a slot for every record.
        while (index < chars.length) {
            char len = chars[index];
            index++;
            dest[strIndex] = new String(chars, index, len).intern();
            index += len;
            strIndex++;
        }
    }

    static {
        // Static.regClass runs before the string table is filled, and the constructor depends on
        // that table.
        Static.regClass(0x000000fb);
        cinitclone();
    }

    public static void cinitclone() {
        // Sized for the 26 indexes the screen reads, 0 through 25.
        strings = new String[0x0000001a];
        String data = "";
        decodeStrings(data, 0x0000d100, strings, 0);
        char[] chars = "".toCharArray();
        chars[5] ^= 0x000030c0;
        selectedIndex = 0x00000000;
    }
}
