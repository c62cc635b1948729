/*
 * A singleton pop-up list menu drawn over the game scene, showing either a top-level list of
 * sections or the sub-items of one opened section. activate resets it to the top level, and onShow
 * sizes and centers the viewport. Each frame, update turns key and pointer input into a selected
 * row and a scroll target; onHide eases the drawn offset toward that target, and paint draws the
 * visible rows with the selection highlighted. activateItem dispatches on the selected row and the
 * open section: it either opens a sub-list or hands off to other screens, network requests or
 * dialogs. All labels come from a string table decoded once when the class loads.
 */
package game.dorrara4;

import e.Static;
import e.game.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListMenu extends BaseScreen {

    /**
     * Created lazily by getInstance, since the constructor is private.
     */
    public static ListMenu instance;

    /**
     * Row i is section i. Element 0 is the section title shown at the top level, and elements from
     * 1 onward are its sub-items, which is why paint reads labels5[sectionIndex][i + 1]. Section 7
     * is replaced by initMenuLabels, and labels5[1][5] is rewritten by activate.
     */
    private String[][] labels5;

    /**
     * selected is the highlighted row in the current list; sectionIndex is -1 at the top level, or
     * else the index of the opened section.
     */
    public int selected, sectionIndex;

    /**
     * itemCount is the number of rows in the current list, scrollY is the scroll target in pixels,
     * and maxScroll is the upper bound used when clamping that target.
     */
    public int itemCount, scrollY, maxScroll;

    /**
     * offset is the scroll actually drawn, which onHide moves toward scrollY; scrollVelocity
     * carries the fractional part of that easing in sixteenths of a pixel.
     */
    private int offset, scrollVelocity, scrollStep;

    /**
     * Top-left corner of the list viewport, centered on the screen by onShow.
     */
    private int originX;
    private int originY;
    private int viewWidth;
    public int viewHeight;
    public int rowHeight;

    /**
     * dragging is true from the first pointer-down frame until release; dragStartOffset holds the
     * drawn offset at press time, so a drag scrolls relative to where the list was.
     */
    private boolean dragging;
    private int dragStartOffset;

    /**
     * Filled once by initStrings from the static initializer, so it is ready before the
     * constructor reads it.
     */
    private static String[] strings;

    static {
        Static.regClass(92);
        initStrings();
    }

    /**
     * Later calls return the same object, so scroll position and selection state persist between
     * uses.
     */
    public static ListMenu getInstance() {
        if (instance == null) {
            instance = new ListMenu();
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * Rebuilds section 7 for the current menu. With groupId -1 it gets three entries: the title
     * plus two items. Otherwise it gets ten, where the last item is strings[12] for any role other
     * than 0, and strings[10] or strings[11] for role 0. The change takes effect the next time
     * section 7 is opened, because activateItem derives itemCount from the array length.
     */
    public final void initMenuLabels() {
        if (Game.display.currentMenu.groupId == -1) {
            String[][] sections = labels5;
            String[] items = new String[3];
            items[0] = strings[0];
            items[1] = strings[1];
            items[2] = strings[2];
            sections[7] = items;
            return;
        } else {
            if (Game.display.currentMenu.role == 0) {
                String[][] sections = labels5;
                String[] items = new String[10];
                items[0] = strings[0];
                items[1] = strings[1];
                items[2] = strings[3];
                items[3] = strings[4];
                items[4] = strings[5];
                items[5] = strings[6];
                items[6] = strings[7];
                items[7] = strings[8];
                items[8] = strings[9];
                items[9] = strings[10];

                sections[7] = items;

                if (Actor.isLoaded) {
                    // items and labels5[7] are the same array here, so this overwrites the last
                    // item assigned just above.
                    labels5[7][9] = strings[11];
                }
            } else {
                String[][] sections = labels5;
                String[] items = new String[10];
                items[0] = strings[0];
                items[1] = strings[1];
                items[2] = strings[3];
                items[3] = strings[4];
                items[4] = strings[5];
                items[5] = strings[6];
                items[6] = strings[7];
                items[7] = strings[8];
                items[8] = strings[9];
                items[9] = strings[12];

                sections[7] = items;
            }
        }
    }

    /**
     * Uses a 128x83 viewport with 18-px rows, or 170x130 with 24-px rows when the canvas reports
     * pointer events. It also resets the drawn offset. maxScroll is taken from the number of
     * sections; for example, 9 sections × 18 − 83 gives 79 on a key-only device.
     */
    public final void onShow() {
        viewWidth = 128;
        viewHeight = 83;
        rowHeight = 18;

        if (Game.canvas.hasPointerEvents()) {
            viewWidth = 170;
            viewHeight = 130;
            rowHeight = 24;
        }

        // Integer division centers the box; for example, a 240-px-wide screen gives originX = (240
        // − 128) / 2 = 56.
        originX = (Game.screenWidth - viewWidth) / 2;
        originY = (Game.screenHeight - viewHeight) / 2;

        offset = 0;

        maxScroll = labels5.length * rowHeight - viewHeight;
    }

    /**
     * Builds the nine sections. One-element sections have only a title, and activateItem may act
     * on them directly; longer sections open as sub-lists. Section 7 starts as a one-entry
     * placeholder until initMenuLabels fills it.
     */
    private ListMenu() {
        String[][] sections = new String[9][];

        String[] section0 = new String[1];
        section0[0] = strings[13];
        sections[0] = section0;

        String[] section1 = new String[9];
        section1[0] = strings[14];
        section1[1] = strings[15];
        section1[2] = strings[16];
        section1[3] = strings[17];
        section1[4] = strings[18];
        section1[5] = strings[19];
        section1[6] = strings[20];
        section1[7] = strings[21];
        section1[8] = strings[22];
        sections[1] = section1;

        String[] section2 = new String[10];
        section2[0] = strings[23];
        section2[1] = strings[24];
        section2[2] = strings[7];
        section2[3] = strings[25];
        section2[4] = strings[26];
        section2[5] = strings[27];
        section2[6] = strings[28];
        section2[7] = strings[29];
        section2[8] = strings[30];
        section2[9] = strings[31];
        sections[2] = section2;

        String[] section3 = new String[1];
        section3[0] = strings[32];
        sections[3] = section3;

        String[] section4 = new String[1];
        section4[0] = strings[3];
        sections[4] = section4;

        String[] section5 = new String[1];
        section5[0] = strings[33];
        sections[5] = section5;

        String[] section6 = new String[10];
        section6[0] = strings[31];
        section6[1] = strings[34];
        section6[2] = strings[35];
        section6[3] = strings[36];
        section6[4] = strings[37];
        section6[5] = strings[38];
        section6[6] = strings[39];
        section6[7] = strings[40];
        section6[8] = strings[41];
        section6[9] = strings[12];
        sections[6] = section6;

        String[] section7 = new String[1];
        section7[0] = "";
        sections[7] = section7;

        String[] section8 = new String[1];
        section8[0] = strings[42];
        sections[8] = section8;

        labels5 = sections;

        // itemCount is not set here, so it stays 0 and nothing is painted until activate runs.
        selected = 0;
        sectionIndex = -1;

        dragging = false;
        dragStartOffset = 0;
        onShow();

        // activateItem's top-level case 3 runs rightKey.action directly, so rightKey must be set
        // before any item can be activated.
        leftKey = new MenuItem(strings[43], new ActionTask5(this));
        rightKey = new MenuItem(strings[44], new UpdateScrollAction(this));
    }

    @Override
    public final void paint(Graphics g) {
        // The scene and HUD are painted first, so the menu appears on top of the live game view.
        Game.display.paintScene(g);
        Game.display.paintHud(g);

        // The frame extends 5 px beyond the viewport on each side horizontally and 10 px
        // vertically.
        GameResources.drawFrame(g, originX - 5, originY - 10, viewWidth + 10, viewHeight + 20);

        // The clip has 2 px of slack around the viewport, so the edges of the highlight stay
        // visible while rows scrolled outside it are cut off.
        g.setClip(originX, originY - 2, viewWidth + 2, viewHeight + 4);

        int cursorY = originY;
        // Rows are laid out at fixed positions starting at originY, and this translation by the
        // eased offset is what scrolls them.
        g.translate(0, -offset);

        for (int i = 0; i < itemCount; i++) {

            // The selected row is drawn in fonts[0] over a highlight, and the other rows in
            // symbolFont. Both are centered on Game.halfWidth and vertically centered using the
            // height of fonts[0].
            if (i == selected) {

                GameResources.drawHighlight(g, originX, cursorY, viewWidth, rowHeight);

                BitmapFont.fonts[0].drawString(g,
                        sectionIndex == -1 ? labels5[i][0] : labels5[sectionIndex][i + 1],
                        Game.halfWidth, cursorY + rowHeight / 2 - BitmapFont.fonts[0].getCharHeight() / 2, 2);

            } else {
                BitmapFont.symbolFont.drawString(g,
                        sectionIndex == -1 ? labels5[i][0] : labels5[sectionIndex][i + 1], Game.halfWidth,
                        cursorY + rowHeight / 2 - BitmapFont.fonts[0].getCharHeight() / 2, 2);
            }

            cursorY += rowHeight;
        }

        super.paint(g);
    }

    /**
     * Advances the display by one tick, then moves offset one easing step toward scrollY. If a
     * drag has overshot either end, it pulls scrollY back inside 0..maxScroll once offset comes
     * close.
     */
    public final void onHide() {

        Game.display.tick();

        // Eases the drawn offset toward the scroll target, keeping the remainder in 1/16 steps
        if (offset != scrollY) {
            // Shift binds looser than subtraction, so the step is (scrollY − offset) × 4. Example:
            // scrollY 100, offset 0, velocity 0 gives step 400, offset += 400 >> 4 = 25, and
            // velocity 400 & 15 = 0. Next call: the gap is 75, step 300, offset += 18, velocity
            // keeps 12. Each call covers about a quarter of the remaining gap.
            scrollStep = scrollY - offset << 2;

            scrollVelocity += scrollStep;

            offset += scrollVelocity >> 4;

            // Only the remainder below 16 is kept, so sub-pixel movement carries over to the next
            // call instead of being lost.
            scrollVelocity &= 15;
        }

        // A drag may overshoot to −10 or to maxScroll + 10. Once offset is within 15 (top) or 10
        // (bottom) pixels of that target, the target snaps to the bound and the list springs back.
        if (Math.abs(scrollY - offset) < 15 && offset < 0) {
            scrollY = 0;
        }

        if (Math.abs(scrollY - offset) < 10 && offset > maxScroll) {
            scrollY = maxScroll;
        }

    }

    @Override
    public final void update() {

        // Pointer handling applies only while the pointer is inside the viewport; key handling
        // below always runs.
        if (Game.isPointerInRect(originX, originY, viewWidth, viewHeight)) {

            // Positive when the pointer has moved up since the press.
            int dragDelta = Game.pointerPressY - Game.pointerY;

            if (Game.isPointerDown) {
                if (!dragging) {
                    dragStartOffset = offset;
                    dragging = true;
                    // The row under the pointer comes from scrollY plus the pointer's height below
                    // originY. For example, scrollY 20, pointer 30 px down, 18-px rows gives (20 +
                    // 30) / 18 = 2. Pressing the row that is already selected activates it.
                    int lastSelected = (scrollY + Game.pointerY - originY) / rowHeight;
                    if (lastSelected == selected) {
                        activateItem();
                    }

                    selected = lastSelected;

                    if (selected < 0) {
                        selected = 0;
                    }

                    // The upper bound is the number of sections, labels5.length, not itemCount.
                    if (selected >= labels5.length) {
                        selected = labels5.length - 1;
                    }

                    // Centers the chosen row; for example, row 5 with 18-px rows in an 83-px view
                    // gives 90 − 41 = 49, and negative results become 0.
                    scrollY = selected * rowHeight - viewHeight / 2;

                    if (scrollY < 0) {
                        scrollY = 0;
                    }

                }

                // This runs on every frame the pointer is held, so it overrides the centering set
                // on the press frame. Dragging 30 px upward raises the target 30 px above
                // dragStartOffset.
                scrollY = dragStartOffset + Game.pointerPressY - Game.pointerY;

                // Overscroll is limited to 10 px past each end; onHide then snaps it back.
                if (scrollY < -10) {

                    scrollY = -10;
                }

                if (scrollY > maxScroll + 10) {

                    scrollY = maxScroll + 10;
                }
            }

            if (Game.isPointerReleased) {
                // The release flag is cleared here so the release is handled only once.
                Game.isPointerReleased = false;
                dragging = false;

                // A release with less than 5 px of movement counts as a tap, and the row computed
                // from scrollY and originY is activated if it matches the selection.
                if (Math.abs(dragDelta) < 5) {
                    int lastSelected = (scrollY + originY) / rowHeight;
                    if (lastSelected == selected) {
                        activateItem();
                    }

                }
            }

        }

        // Key code 8 advances the selection and wraps from the last row to 0, and key code 2 below
        // does the reverse. Both recenter the target, clamped to 0..maxScroll.
        if (Game.isKeyPressed(8)) {
            selected += 1;
            if (selected >= itemCount) {
                selected = 0;
            }

            scrollY = selected * rowHeight - viewHeight / 2;

            if (scrollY < 0) {
                scrollY = 0;
            }

            if (scrollY > maxScroll) {
                scrollY = maxScroll;
            }

        }

        if (Game.isKeyPressed(2)) {
            selected -= 1;
            if (selected < 0) {
                selected = itemCount - 1;
            }

            scrollY = selected * rowHeight - viewHeight / 2;

            if (scrollY < 0) {
                scrollY = 0;
            }

            if (scrollY > maxScroll) {
                scrollY = maxScroll;
            }

        }

        super.update();

    }

    /**
     * At the top level, one-element sections 0, 3, 4, 5 and 8 act directly. Every other section,
     * including multi-entry ones and any one-element section without a case, falls through to open
     * as a sub-list. Case 3 ends with break rather than return, so after hiding the menu and
     * running the right soft key action, it also opens section 3.
     */
    private void activateItem() {

        if (sectionIndex == -1) {

            if (labels5[selected].length == 1) {

                switch (selected) {
                    case 0:
                        new MenuScreen2().run();
                        return;
                    case 3:
                        Game.display.hideMenu();
                        rightKey.action.perform();
                        break;
                    case 4:
                        openScreen(6);
                        return;
                    case 5:
                        Game.display.activate();
                        Game.display.subPanel.show();
                        return;
                    case 8: {
                        // Sizes a byte array to the largest sex value plus one across
                        // secondaryEntries; for example, values 0 and 2 give length 3, and an
                        // empty vector gives length 0. Every byte is set to 20 before the array
                        // goes to GameState.setup with type 0.
                        int maxLen = 0;

                        for (int i = 0; i < GameResources.secondaryEntries.size(); i++) {

                            CharacterData c = (CharacterData) GameResources.secondaryEntries.elementAt(i);

                            if (c.sex + 1 > maxLen) {
                                maxLen = c.sex + 1;
                            }
                        }
                        byte[] value = new byte[maxLen];

                        for (int i = 0; i < value.length; ++i) {
                            value[i] = (byte) 20;
                        }

                        GameState.getInstance().setup(0, true, value);

                        GameState.getInstance().activate();
                        return;
                    }
                    default:
                        break;
                }
            }

            // Open the chosen entry as a sub-section
            sectionIndex = selected;
            // The title at element 0 is not counted as a row, but maxScroll uses the full length.
            // For example, 10 labels with 18-px rows and an 83-px view gives 180 − 83 = 97; short
            // lists clamp to 0.
            itemCount = labels5[selected].length - 1;
            maxScroll = labels5[selected].length * rowHeight - viewHeight;
            if (maxScroll < 0) {
                maxScroll = 0;
            }

            selected = 0;
            scrollY = 0;
            offset = 0;
            return;
        }

        // Inside a section, the row index and sectionIndex together choose the action. Most cases
        // test sections 1, 2, 6 and 7 and do nothing for any other section. Case 8 tests only
        // section 2 and sends every other section to the group confirmation.
        switch (selected) {
            case 0:
                if (sectionIndex == 1) {
                    Game.display.resetView();
                    Game.display.activate();
                    return;
                }
                if (sectionIndex == 2) {
                    openScreen(0);
                    return;
                }
                if (sectionIndex == 6) {
                    Game.display.activate();
                    TextScreen.getInstance().activate();
                    return;
                }
                if (sectionIndex != 7) {
                    return;
                }
                Game.display.activate();
                PacketSender2.getInstance().requestPage(5, 0);
                return;
            case 1: {
                if (sectionIndex == 1) {
                    Game.display.activate();
                    // styles and styleIds are parallel 17-entry tables. The loop finds the current
                    // styleId's position, defaulting to 0 when it is absent; for example, 110
                    // gives index 12. That index selects the picker image and the style pair
                    // handed to the listener.
                    short[][] styles = {
                            {28, 105}, {55, 100}, {24, 138}, {61, 148}, {105, 76}, {80, 128},
                            {112, 132}, {136, 111}, {76, 60}, {129, 158}, {173, 155}, {153, 160},
                            {145, 60}, {127, 87}, {126, 62}, {35, 60}, {35, 60}
                    };
                    short[] styleIds = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 110, 111, 112, 202, 104};
                    int found = 0;
                    for (int i = 0; i < styleIds.length; i++) {
                        if (Game.display.styleId == styleIds[i]) {
                            found = i;
                            break;
                        }
                    }
                    int styleIndex = found;
                    // The 197x168 picker is placed 94 px left of center and 84 px plus the
                    // soft-key height above center.
                    StylePicker.getInstance().setup(Game.halfWidth - 94,
                            Game.halfHeight - 84 - BaseScreen.softKeyHeight, 197, 168,
                            GameResources.styleImages[styleIndex], null);
                    StylePicker.getInstance().mode = 1;
                    StylePicker.getInstance().confirmKey = new MenuItem(strings[45], new StyleConfirmAction(this));
                    StylePicker.getInstance().listener = new StyleSelectListener(this, styles, styleIndex);
                    StylePicker.getInstance().activate();
                    return;
                }
                if (sectionIndex == 2) {
                    openScreen(3);
                    return;
                }
                if (sectionIndex == 6) {
                    openScreen(5);
                    return;
                }
                if (sectionIndex != 7) {
                    return;
                }
                Game.display.activate();
                Game.startWaiting();
                // Without a group (groupId −1), only the group list is requested. Otherwise
                // members are requested and a panel is opened with the single byte 27.
                if (Game.display.currentMenu.groupId == -1) {
                    PacketSender2.getInstance().requestGroupList();
                    return;
                }
                PacketSender2.getInstance().requestMembers(0);
                byte[] value = new byte[1];
                value[0] = (byte) 27;
                GameWorld.openPanel(0, false, value);
                Game.startWaiting();
                return;
            }
            case 2:
                if (sectionIndex == 1) {
                    Game.display.activate();
                    // Cycles viewMode through 0, 1, 2 and back to 0.
                    Game.display.viewMode += 1;
                    if (Game.display.viewMode <= 2) {
                        return;
                    }
                    Game.display.viewMode = 0;
                    return;
                }
                if (sectionIndex == 2) {
                    openScreen(2);
                    return;
                }
                if (sectionIndex == 6) {
                    Game.display.activate();
                    // The actors go into a new Vector before setup, so the list screen gets its
                    // own Vector holding the same Actor objects. A null or empty list shows
                    // strings[46] instead.
                    if (ActorListScreen.getInstance().actors != null && ActorListScreen.getInstance().actors.size() != 0) {
                        Vector vector = new Vector();
                        for (int i = 0; i < ActorListScreen.getInstance().actors.size(); i++) {
                            vector.addElement((Actor) ActorListScreen.getInstance().actors.elementAt(i));
                        }
                        ActorListScreen.getInstance().setup(vector, 0, strings[47]);
                        ActorListScreen.getInstance().activate();
                        return;
                    }
                    Game.showMessage(strings[46]);
                    return;
                }
                if (sectionIndex != 7) {
                    return;
                }
                Game.startWaiting();
                PacketSender2.getInstance().requestGroupAction((int) Game.display.currentMenu.groupId, (byte) 0);
                return;
            case 3:
                if (sectionIndex == 1) {
                    Game.display.activate();
                    DetailScreen.getInstance().activate();
                    return;
                }
                if (sectionIndex == 2) {
                    openScreen(1);
                    return;
                }
                if (sectionIndex == 6) {
                    PacketSender2.getInstance().requestPage(4, 0);
                    return;
                }
                if (sectionIndex != 7) {
                    return;
                }
                Game.startWaiting();
                PacketSender2.getInstance().requestGroupInfo(Game.display.currentMenu.groupId);
                return;
            case 4:
                if (sectionIndex == 1) {
                    if (SettingsHolder.instance == null) {
                        return;
                    }
                    // Toggles between 0 and 1, where any nonzero value becomes 0. The label at
                    // labels5[1][5] is refreshed the next time activate runs. Nothing happens when
                    // no SettingsHolder instance exists.
                    if (SettingsHolder.instance.defaultIndex != 0) {
                        SettingsHolder.instance.defaultIndex = 0;
                        Game.display.activate();
                        return;
                    }
                    SettingsHolder.instance.defaultIndex = 1;
                    Game.display.activate();
                    return;
                }
                if (sectionIndex == 2) {
                    openScreen(4);
                    return;
                }
                if (sectionIndex == 6) {
                    Game.display.activate();
                    PacketSender2.getInstance().requestPage(3, 0);
                    return;
                }
                if (sectionIndex != 7) {
                    return;
                }
                Game.display.activate();
                PacketSender2.getInstance().sendCommand(null, (byte) 1, 0);
                return;
            case 5:
                if (sectionIndex == 7) {
                    byte[] value = new byte[2];
                    value[0] = (byte) 29;
                    value[1] = (byte) 30;
                    GameWorld.openPanel(0, true, value);
                    return;
                }
                if (sectionIndex == 2) {
                    openScreen(7);
                    return;
                }
                if (sectionIndex == 6) {
                    PacketSender2.getInstance().requestPage(7, 0);
                    return;
                }
                if (sectionIndex != 1) {
                    return;
                }
                // The flag flips first, so the code 5 is sent when the option is now enabled and 4
                // when it is disabled; the message shown matches the new state.
                Game.display.optionEnabled = !Game.display.optionEnabled;
                PacketSender2.getInstance().sendOption(!Game.display.optionEnabled ? 4 : 5);
                Game.display.activate();
                Game.showMessage(!Game.display.optionEnabled ? strings[48] : strings[49]);
                return;
            case 6:
                if (sectionIndex == 7) {
                    Game.display.activate();
                    TextScreen.getInstance().setText("", strings[0]);
                    TextScreen.getInstance().setTitle(strings[0]);
                    TextScreen.getInstance().activate();
                    return;
                }
                if (sectionIndex == 1) {
                    Game.controlScreen.activate();
                    return;
                }
                if (sectionIndex == 6) {
                    (OptionScreen.instance == null ? (OptionScreen.instance = new OptionScreen()) : OptionScreen.instance).activate();
                    return;
                }
                if (sectionIndex != 2) {
                    return;
                }
                OverlayScreen.getInstance().show(Game.display);
                return;
            case 7:
                if (sectionIndex == 7) {
                    Game.inputDialog.show(strings[50], new InputSubmitAction(this), 1, 100, false);
                    Game.currentDialog = Game.inputDialog;
                    return;
                }
                if (sectionIndex == 6) {
                    // Exceptions from platformRequest are printed and swallowed, so selecting this
                    // row cannot end the menu with an error.
                    try {
                        if ("".equals(GameMidlet.linkUrl)) {
                            return;
                        }
                        GameMidlet.instance.platformRequest(GameMidlet.linkUrl);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                if (sectionIndex == 2) {
                    PopupScreen.getInstance().show(Game.display);
                    return;
                }
                if (sectionIndex != 1) {
                    return;
                }
                Game.controlScreen.activate();
                Game.controlScreen.fromMenu = true;
                Game.controlScreen.mode = GameWorld.actionMode;
                Game.controlScreen.refresh();
                return;
            case 8:
                if (sectionIndex == 2) {
                    PacketSender2.getInstance().requestStatus();
                    return;
                }
                // Row 8 in any section other than 2 leads here. With no group, only a message is
                // shown. Role 0 gets a confirmation whose text depends on Actor.isLoaded, and any
                // other role gets a different confirmation.
                if (Game.display.currentMenu.groupId == -1) {
                    Game.showMessage(strings[51]);
                    return;
                }
                if (Game.display.currentMenu.role == 0) {
                    Game.showConfirm(Actor.isLoaded ? strings[52] : strings[53], new OwnerConfirmAction(this));
                    return;
                }
                Game.showConfirm(strings[54], new MemberConfirmAction(this));
                break;
            default:
                break;
        }
    }

    /**
     * GameState is activated before it is set up. It receives its saved data when present, and
     * otherwise a default array. The current menu is recorded as owner before refresh, so refresh
     * runs with the owner already in place.
     */
    public static void openScreen(int type) {
        GameState.getInstance().activate();
        GameState state = GameState.getInstance();
        boolean hasSavedData = GameState.getInstance().hasSavedData;
        byte[] data;
        if (GameState.getInstance().hasSavedData) {
            data = GameState.getInstance().savedData;
        } else {
            // defaults[0] keeps Java's default value 0, giving the bytes 0 to 6 followed by 31.
            byte[] defaults = new byte[8];
            defaults[1] = (byte) 1;
            defaults[2] = (byte) 2;
            defaults[3] = (byte) 3;
            defaults[4] = (byte) 4;
            defaults[5] = (byte) 5;
            defaults[6] = (byte) 6;
            data = defaults;
            defaults[7] = (byte) 31;
        }
        state.setup(type, hasSavedData, data);
        GameState.owner = Game.display.currentMenu;
        GameState.getInstance().refresh();
    }

    public final void activate() {

        // Returns to the top level. maxScroll is first computed with a fixed 18-px row, but onShow
        // at the end recomputes it from rowHeight.
        itemCount = labels5.length;
        selected = 0;
        sectionIndex = -1;
        maxScroll = itemCount * 18 - viewHeight;
        offset = scrollY = 0;

        if (SettingsHolder.instance != null) {
            // Sets the fifth sub-item of section 1 to match SettingsHolder.defaultIndex:
            // strings[55] when it is 1, otherwise strings[56].
            labels5[1][5] = SettingsHolder.instance.defaultIndex == 1
                    ? strings[55]
                    : strings[56];
        }

        super.activate();
        onShow();
    }

    /**
     * A static bridge to the private activateItem, taking the menu explicitly.
     */
    public static void activateSelected(ListMenu menu) {
        menu.activateItem();
    }

    public static String[][] getLabels(ListMenu menu) {
        return menu.labels5;
    }

    /**
     * Appends source's elements to target in order, casting each to MenuItem, so any other element
     * type throws ClassCastException. A null or empty source leaves target unchanged.
     */
    public static void appendAllElements(Vector target, Vector source) {
        if (source != null && source.size() > 0) {
            for (int i = 0; i < source.size(); ++i) {
                target.addElement((MenuItem) source.elementAt(i));
            }
        }

    }

    /**
     * Codes 1 to 5 map to themselves, and every other value maps to 0.
     */
    private static int mapCode(int code) {
        switch (code) {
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

    // Unmasks the packed table with the key and a 7-step mask, then reads length-prefixed entries into target
    private static void decodeStrings(String data, int key, String[] target, int offset) {
        char[] chars = data.toCharArray();

        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 57420;
                    break;
                case 1:
                    mask = 40382;
                    break;
                case 2:
                    mask = 23063;
                    break;
                case 3:
                    mask = 43118;
                    break;
                case 4:
                    mask = 575;
                    break;
                case 5:
                    mask = 11264;
                    break;
                default:
                    mask = 9939;
                    break;
            }

            // The XOR is computed in int and narrowed back to char, so only the low 16 bits of key
            // ^ mask affect each character.
            chars[pos] ^= key ^ mask;
        }

        // Each entry is a length character followed by that many characters. Entries are interned
        // and stored from offset onward, so target must have room for all of them, and a length
        // running past the end throws.
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }

    }

    public static void initStrings() {
        // Allocates 57 slots and decodes into them from index 0 using key 62227.
        strings = new String[57];
        decodeStrings("", 62227, strings, 0);
        "".toCharArray()[0] ^= 2774;
        int marker = 13991 << 16 | 12088;
    }

    /**
     * Has no effect; the singleton and the string table stay in place.
     */
    public static void clears() {
    }
}
