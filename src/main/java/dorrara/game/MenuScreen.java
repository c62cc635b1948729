/*
 * Shows a tabbed menu panel over the previous screen, with six tabs that each list the entries of
 * one Vector in the shared static pageLists. Tab 1 also acts as a filter and search form while
 * subPanelOpen is set. updateInput and onLeave read keys and pointer taps to move focus between
 * the tab header (tabFocused) and the rows (selectedIndex). updateSoftKeys picks the active
 * command again after each change of tab, focus or selection. loadItems opens a description box
 * for the selected item, and paint draws that box on top while inSubMenu is set. init runs on
 * entry: it sizes the panel and creates the scrollers that paint, input handling and reset depend
 * on.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuScreen extends BaseScreen
{

    /**
     * Puts the screen back in its starting state without building new scrollers or commands. It
     * shows tab 1 with the form open and no row selected. The header has focus only on non-touch
     * devices. The filter values return to their defaults: isBoss is 1 and the others are 0. init
     * must have run once already, because the scrollers are reset here rather than created.
     */
    public final void reset()
    {
        selectedIndex = -1;
        textIndex = 0;
        currentTab = 1;
        subPanelOpen = true;
        tabFocused = Game.isTouch ? false : true;
        heroSkill = hero = combo = 0;
        isBoss = 1;
        inSubMenu = false;
        // A single empty line keeps descLines non-null for drawDescriptionBox, which skips drawing
        // empty lines.
        descLines = (new String[] {
            ""
        });
        listScroller.reset();
        textScroller.reset();
        updateSoftKeys();
    }

    public MenuScreen()
    {
        descLines = (new String[] {
            ""
        });
        inputText = "";
        pointerImage = null;
        // updateSoftKeys reuses this fixed element as the command for tab 2.
        leftSoftKey = new SceneElement("", new MainMenuAction(this));
        // Appends six empty lists to the shared static pageLists, one for each tab name;
        // currentTab picks a list by its position.
        pageLists.addElement(new Vector());
        pageLists.addElement(new Vector());
        pageLists.addElement(new Vector());
        pageLists.addElement(new Vector());
        pageLists.addElement(new Vector());
        pageLists.addElement(new Vector());
    }

    public final void onEnter()
    {
        // The layout and commands are rebuilt before the base class entry logic runs.
        init();
        super.onEnter();
    }

    public final void onEnterFrom(BaseScreen previous)
    {
        // The previous screen is kept so paint can draw it behind the dimmed menu and onLeave can
        // pass calls on to it.
        engine = previous;
        init();
        super.onEnterFrom(previous);
    }

    public final void init()
    {
        if(Game.isTouch)
            itemLabels[1][0] = stringTable23[40];
        // The pointer image is loaded only once; if loading fails, the field stays null and the
        // exception is ignored.
        if(pointerImage == null)
            try
            {
                pointerImage = Image.createImage(stringTable23[41]);
            }
            catch(Exception exception) { }
        // The panel width is the screen width minus 6, capped at 320, and the height is the screen
        // height minus 30, capped at 240. The panel is centred and raised by 10, but its top is
        // kept at 8 or lower down. For a 240x320 screen this gives a 234x240 panel at (3, 30).
        int i = Game.screenWidth - 6;
        int j = Game.screenHeight - 30;
        if(i > 320)
            i = 320;
        if(j > 240)
            j = 240;
        panelWidth = i;
        panelHeight = j;
        panelX = Game.screenWidth / 2 - panelWidth / 2;
        panelY = Game.screenHeight / 2 - panelHeight / 2 - 10;
        if(panelY < 8)
            panelY = 8;
        // The description box has the same clamp with caps of 200x180 and a top of at least 5. On
        // a 240x320 screen the box is 200 wide (240-40) and 180 high (240 is capped), placed at
        // (20, 70).
        boxWidth = Game.screenWidth - 40;
        if(boxWidth > 200)
            boxWidth = 200;
        boxHeight = Game.screenHeight - 80;
        if(boxHeight > 180)
            boxHeight = 180;
        boxX = Game.screenWidth / 2 - boxWidth / 2;
        boxY = Game.screenHeight / 2 - boxHeight / 2;
        if(boxY < 5)
            boxY = 5;
        // maxTextWidth is the widest label on form page 0 plus 5 pixels. paint and updateInput use
        // it as the left edge of the value column.
        maxTextWidth = 0;
        for(int k = 0; k < itemLabels[0].length; k++)
            if(maxTextWidth < BitmapFont.fonts[0].getWidth(itemLabels[0][k]))
                maxTextWidth = (short)BitmapFont.fonts[0].getWidth(itemLabels[0][k]);

        maxTextWidth += 5;
        selectedIndex = -1;
        tabFocused = Game.isTouch ? false : true;
        inSubMenu = false;
        heroSkill = hero = combo = 0;
        isBoss = 1;
        // On touch devices the fire command has an empty label, because onLeave runs it directly
        // when a row is tapped.
        fireCommand = new SceneElement(Game.isTouch ? "" : stringTable23[42], new SceneTask(this));
        secondCommand = new SceneElement(stringTable23[43], new GameTickAction(this));
        rightSoftKey = new SceneElement(stringTable23[44], new VectorFlushTask(this));
        backCommand = new SceneElement(stringTable23[45], new RefreshAction8(this));
        (listScroller = new ListScroller()).reset();
        (textScroller = new ListScroller()).reset();
        updateSoftKeys();
        super.init();
        // On touch devices the soft key is rebuilt again after super.init(), and the panel loses
        // 10 pixels of height.
        if(Game.isTouch)
        {
            updateSoftKeys();
            panelHeight -= 10;
        }
    }

    public final void addMenuItems(Vector vector)
    {
        // Adds nothing while the tab header has focus. Otherwise it closes the description box and
        // appends two item actions.
        if(tabFocused)
            return;
        inSubMenu = false;
        vector.addElement(new SceneElement(stringTable23[46], new BindAction(this)));
        vector.addElement(new SceneElement(stringTable23[47], new RefreshAction4(this)));
    }

    public final void confirmItem(int index, InventoryItem item)
    {
        // The owner name is compared with the local player's name. Own items are refused with a
        // message; any other item goes to a confirmation whose task carries the row index.
        if(item.owner.equals(Game.player.info.name))
        {
            Game.showMessage(stringTable23[48]);
            return;
        }
        Game.showConfirm(stringTable23[49], new IndexedTask(this, index));
    }

    public final void loadItems()
    {
        // Does nothing if the list is empty, or if the header has focus on a non-touch device.
        // Otherwise it builds the description box text for the selected row and opens the box.
        Vector vector = (Vector)pageLists.elementAt(currentTab);
        if(tabFocused && !Game.isTouch || vector.size() == 0)
            return;
        textIndex = 0;
        InventoryItem item = null;
        // The assignment is inside the condition, so item is set for any valid index even when it
        // was already viewed. Only the view report is skipped in that case.
        if(selectedIndex >= 0 && selectedIndex < vector.size() && !(item = (InventoryItem)vector.elementAt(selectedIndex)).viewed)
        {
            item.viewed = true;
            // viewed is set first, so each item is reported to the server at most once while it
            // stays in the list.
            PacketSender.getSender().viewItem(item.itemId, Game.player.info.charId);
        }
        String descText[] = {
            ""
        };
        if(item != null)
        {
            // Builds one icon id per gem slot, with -1 marking an empty slot.
            if(item.slotCount > 0)
            {
                iconBytes = new byte[item.slotCount];
                for(int i = 0; i < item.slotCount; i++)
                    iconBytes[i] = -1;

                byte pos = 0;
                for(int k = 0; k < item.options.size(); k++)
                {
                    TileRef option;
                    // Only the first option of type 3 fills slots. It fills gemCount slots from
                    // the left, and its value minus 10 indexes the gem icon table: a value of 12
                    // uses gemIconIds[2].
                    if((option = (TileRef)item.options.elementAt(k)).getType(false) == 3)
                    {
                        for(int n = 0; n < item.gemCount; n++)
                        {
                            iconBytes[pos++] = GameResources.gemIconIds[option.getValue() - 10];
                        }

                        break;
                    }
                }

            }
            // Lines are wrapped to the box width minus 10 pixels of padding. With no valid
            // selection the box holds a single empty line.
            descText = BitmapFont.fonts[0].splitLines(item.getDescription(false), boxWidth - 10);
        }
        descLines = (new String[] {
            ""
        });
        descLines = descText;
        // Setting inSubMenu makes paint draw the description box and sends up and down keys to
        // textIndex instead of selectedIndex.
        inSubMenu = true;
    }

    public final void openItemDialog()
    {
        Vector vector = (Vector)pageLists.elementAt(currentTab);
        // Does nothing when selectedIndex is outside the current tab's list.
        if(selectedIndex >= 0 && selectedIndex < vector.size())
        {
            InventoryItem item;
            // The dialog is blocked, and a message shown instead, when attribute 9 of the item's
            // template is flagged or the item still has a lock time.
            if(InventoryItem.isFlagSet((item = (InventoryItem)vector.elementAt(selectedIndex)).getTemplate().attributes[9]) ||
                    item.lockTime > 0)
            {
                Game.showMessage(stringTable23[50]);
                return;
            }
            InventoryItem itemCopy = item;
            // Two text fields in input mode 3 are stacked 35 pixels apart. The first one gets
            // focus and becomes the game screen's focused input.
            TextInputField titleField;
            (titleField = new TextInputField(10, 40, 120, BaseScreen.itemHeight)).setInputMode(3);
            titleField.focused = true;
            titleField.setTitle(stringTable23[51]);
            GameScreen.getInstance().focusedInput = titleField.textBox;
            TextInputField labelField;
            (labelField = new TextInputField(10, 75, 120, BaseScreen.itemHeight)).setInputMode(3);
            labelField.setTitle(stringTable23[52]);
            // Shows a 140x100 dialog centred on viewX. Its confirm element gives both fields and
            // the item to RangeCheckCommand, which acts when the dialog is confirmed.
            GameScreen.getInstance().showDialog(Game.viewX - 70, Game.screenHeight - BaseScreen.itemHeight - 120, 140, 100, stringTable23[53], new SceneElement(stringTable23[46], new RangeCheckCommand(titleField, labelField, itemCopy)));
            // The painter draws both fields inside the dialog, and the game then switches to the
            // last screen.
            GameScreen.getInstance().painter = new PanelPair(titleField, labelField);
            GameScreen.getInstance().switchTo(Game.lastScreen);
        }
    }

    private void fillPanel(Graphics graphics, int x, int y)
    {
        // Draws a one-pixel grey line panelWidth+2 wide, used as the separator between rows.
        graphics.setColor(0x929292);
        graphics.fillRect(x, y, panelWidth + 2, 1);
    }

    public final void paint(Graphics g)
    {
        // The previous screen is drawn first and then dimmed, so the menu appears to float over
        // it.
        if(engine != null)
        {
            engine.paint(g);
        }
        Game.dimBackground(g);
        GameResources.drawFrame(g, panelX, panelY, panelWidth, panelHeight);
        g.setColor(0x797b79);
        // A 102x22 grey border with a 100x20 fill forms the tab title box. The fill colour shows
        // whether the header has focus.
        g.fillRect(Game.viewX - 51, panelY + 7, 102, 22);
        g.setColor(!tabFocused ? 0x242424 : 0x7793);
        g.fillRect(Game.viewX - 50, panelY + 8, 100, 20);
        BitmapFont.fonts[0].drawString(g, tabNames[currentTab], Game.screenWidth / 2, panelY + 10, 2);
        // The tab arrows are moved by leftArrowShift and rightArrowShift, which onLeave eases back
        // to 0 after a tab change.
        g.drawImage(GameResources.arrowImage, Game.viewX - 40 + leftArrowShift, panelY + 17, 3);
        g.drawRegion(GameResources.arrowImage, 0, 0, 11, 7, 2, Game.viewX + 40 + rightArrowShift, panelY + 17, 3);
        // totalScore is drawn right-aligned in the bottom-right corner of the panel, followed by a
        // suffix from the string table.
        BitmapFont.numberFonts[0].drawString(g, (new StringBuffer(String.valueOf(totalScore))).append(stringTable23[54]).toString(), panelX + panelWidth - 4, panelY + panelHeight - 12, 1);
        int i = 0;
        int j = 0;
        if(currentTab == 1)
        {
            // Form rows are itemWidth+10 apart and start 40 pixels below the panel top.
            int k = BaseScreen.itemWidth + 10;
            int l = panelY + 40;
            if(subPanelOpen)
            {
                listScroller.configure(itemLabels[0].length, k, panelX + 6, panelY + 40, panelWidth, panelHeight - 40, true, 0);
                listScroller.setClip(g, panelX + 6, panelY + 40, panelWidth - 12, panelHeight - 55);
                for(int i1 = 0; i1 < itemLabels[pageIndex].length; i1++)
                    BitmapFont.fonts[0].drawString(g, itemLabels[pageIndex][i1], panelX + 6, l + i1 * k, 0);

                // Builds the value strings for each form page. Page 0 has five values matching its
                // five labels; page 1 shows the search text, or a placeholder while it is empty.
                String ths2[][] = new String[2][];
                ths2[0] = new String[] {
                    optionNames[heroSkill], (new StringBuffer(String.valueOf(isBoss))).toString(), subOptionNames[hero], categoryNames[combo], (new StringBuffer(String.valueOf(health))).toString()
                };
                ths2[1] = new String[] {
                    inputText.equals("") ? stringTable23[55] : inputText
                };
                String[][] s1 = ths2;
                // The category value on row 3 is drawn in a font chosen by combo, with 1 and 3
                // swapped. combo 1 uses font 3, combo 3 uses font 1, and 0 and 2 keep their own
                // index.
                int j_1_ = combo;
                if(combo == 1)
                    j_1_ = 3;
                else
                if(combo == 3)
                    j_1_ = 1;
                for(int j1 = 0; j1 < s1[pageIndex].length; j1++)
                {
                    // The value column starts at the larger of the screen centre minus 40 and the
                    // end of the label column. Arrows sit at that x and 100 pixels to its right,
                    // and the text is centred 50 pixels in.
                    int k1 = Game.screenWidth / 2 - 40 <= panelX + 6 + maxTextWidth ? panelX + 6 + maxTextWidth : Game.screenWidth / 2 - 40;
                    String s = s1[pageIndex][j1];
                    BitmapFont font = BitmapFont.fonts[j1 == 3 ? j_1_ : 0];
                    int rowY = l + j1 * k;
                    // On the selected row both arrows move outward by flashTimer, which cycles
                    // from 5 down to 1.
                    g.drawImage(GameResources.arrowImage, k1 + 100 + (selectedIndex == j1 ? flashTimer : 0), rowY + 7, 3);
                    g.drawRegion(GameResources.arrowImage, 0, 0, 11, 7, 2, k1 - (selectedIndex == j1 ? flashTimer : 0), rowY + 7, 3);
                    font.drawString(g, s, k1 + 50, rowY, 2);
                }

            } else
            {
                // With the form closed, tab 1 shows its result list the same way as the other
                // tabs.
                drawItemList(g, (Vector)pageLists.elementAt(1), true);
            }
        } else
        {
            drawItemList(g, (Vector)pageLists.elementAt(currentTab), false);
        }
        // The description box is painted last so that it covers the list.
        if(inSubMenu)
            drawDescriptionBox(g);
        super.paint(g);
    }

    private void drawItemList(Graphics g, Vector vector, boolean drawHighlightTail)
    {
        // Each row is three lines high (itemWidth*3) plus 10 pixels of spacing.
        int i = BaseScreen.itemWidth * 3 + 10;
        listScroller.configure(vector.size(), i, panelX + 6, panelY + 40, panelWidth, panelHeight - 40, true, 0);
        listScroller.setClip(g, panelX + 6, panelY + 40, panelWidth - 12, panelHeight - 55);
        Object image = null;
        Object image1 = null;
        int highlighted = 0;
        for(int j = 0; j < vector.size(); j++)
        {
            InventoryItem invItem = (InventoryItem)vector.elementAt(j);
            int itemY = panelY + 40 + j * i;
            SkillDef itemTpl = GameResources.findItemTemplate(invItem.templateId);
            // Only rows that overlap the visible band, from 30 pixels below the panel top to its
            // bottom after scrolling, are drawn.
            if(itemY + i - listScroller.offset >= panelY + 30 && itemY - listScroller.offset <= panelY + panelHeight)
            {
                if(selectedIndex == j)
                {
                    g.setColor(0x8885);
                    g.fillRect(panelX - 1, itemY - 5, panelWidth - 2, i);
                    highlighted = 1;
                }
                // Items with a pending count get the pointer image as a marker.
                if(invItem.pendingCount > 0)
                {
                    g.drawImage(pointerImage, panelX + 12, itemY + 20, 0);
                }
                fillPanel(g, panelX, itemY - 5);
                g.drawImage(GameResources.itemSlotImage, panelX + 6, itemY, 0);
                String aitemString[] = invItem.getNameLines();
                for(int j1 = 0; j1 < aitemString.length; j1++)
                {
                    // A leading digit selects the font; other lines use font 0
                    int fontIndex = (byte)(aitemString[j1].charAt(0) - 48);
                    // k1 counts the leading characters to skip: 1 when the digit prefix is used as
                    // the font choice, and 0 otherwise.
                    int k1 = 1;
                    if(!GameState3.isDigit(aitemString[j1].charAt(0)))
                    {
                        fontIndex = 0;
                        k1 = 0;
                    }
                    // Digits of 5 or more fall back to font 0. For example, "2Axe" draws "Axe" in
                    // font 2 and "7Axe" draws "Axe" in font 0.
                    BitmapFont.fonts[fontIndex >= 5 ? 0 : fontIndex].drawString(g, aitemString[j1].substring(k1), 30 + panelX,
                              itemY + j1 * BaseScreen.itemWidth + 2, 0);
                }

                // The icon comes from the template matching the item's templateId.
                SpriteCache.drawSprite(g, itemTpl.iconId, 16 + panelX, itemY + 8);
            }
        }

        // One more separator closes the list below the last row.
        fillPanel(g, panelX, panelY + 40 + vector.size() * i - 5);
        if(highlighted != 0 && (selectedIndex == 0 || selectedIndex == 1))
        {
            Game.dimBackground(g);
            vector.elementAt(selectedIndex);
        }
    }

    private void drawDescriptionBox(Graphics g)
    {
        Game.dimBackground(g);
        g.setColor(0xfff640);
        g.fillRect(boxX - 1, boxY - 1, boxWidth + 2, boxHeight + 2);
        g.setColor(0x645f);
        g.fillRect(boxX, boxY, boxWidth, boxHeight);
        // Text rows are itemWidth+2 apart; the scroller is sized to the number of wrapped lines.
        textScroller.configure(descLines.length, BaseScreen.itemWidth + 2, boxX, boxY, boxWidth, boxHeight, true, 0);
        textScroller.setClip(g, boxX, boxY, boxWidth, boxHeight);
        int i = 0;
        for(int j = 0; j < descLines.length; j++)
        {
            // The gem slot row is drawn below the first line
            if(j == 1 && iconBytes != null && iconBytes.length > 0)
            {
                for(int k = 0; k < iconBytes.length; k++)
                {
                    g.drawImage(GameResources.gemSlotImage, boxX + 12 + k * 20, boxY + 12 + i, 3);
                    // A slot holding -1 shows only the empty gem frame. Slots are 20 pixels apart.
                    if(iconBytes[k] != -1)
                        GameResources.drawCharIcon(g, iconBytes[k], boxX + 12 + k * 20, boxY + 12 + i);
                }

                // i carries an 18-pixel offset so that every later line is drawn below the gem
                // row.
                i += 18;
            }
            // Empty lines are not drawn but still take up their row.
            if(!descLines[j].equals(""))
            {
                // Uses the same leading-digit font rule as the item names in drawItemList.
                int byte1 = (byte)(descLines[j].charAt(0) - 48);
                int i1 = 1;
                if(!GameState3.isDigit(descLines[j].charAt(0)))
                {
                    byte1 = 0;
                    i1 = 0;
                }
                BitmapFont.fonts[byte1 >= 5 ? 0 : byte1].drawString(g, descLines[j].substring(i1), boxX + 4,
                        boxY + 4 + j * (BaseScreen.itemWidth + 2) + i, 0);
            }
        }

    }

    public final void onLeave()
    {
        // Passes the call on to the previous screen, then advances this screen's animations and
        // pointer handling.
        if(engine != null)
            engine.onLeave();
        // flashTimer counts down by 1 and goes back to 5 when it reaches 0, so it cycles 5, 4, 3,
        // 2, 1.
        if(flashTimer > 0)
            flashTimer -= 1;
        if(flashTimer <= 0)
            flashTimer = 5;
        // After a tab change the arrow shift of -5 or 5 moves back to 0 by one pixel per call,
        // over five calls.
        if(leftArrowShift < 0)
            leftArrowShift += 1;
        if(rightArrowShift > 0)
            rightArrowShift -= 1;
        // Pointer input is read only while no input dialog is loaded and the HUD menu is hidden.
        if(Game.loaded == null && !Game.hud.visible)
        {
            if(inSubMenu)
            {
                PlayerFlags textState;
                // A press or release on the scroller moves the cursor to the row under the
                // pointer.
                if((textState = textScroller.updatePointer()).pressed || textState.released)
                    textIndex = textState.index;
                textScroller.updateScroll();
            } else
            {
                PlayerFlags listState;
                if((listState = listScroller.updatePointer()).pressed || listState.released)
                    selectedIndex = listState.index;
                // A click in the list area below the header is used up here. It runs fireCommand
                // only when the pointer landed on a row, meaning the scroller index is not -1.
                if(Game.isPointerIn(panelX, panelY + 30, panelWidth, panelHeight - 30) && Game.pointerClicked)
                {
                    Game.pointerClicked = false;
                    if(listState.index != -1 && fireCommand != null)
                        fireCommand.action.perform();
                }
                listScroller.updateScroll();
            }
        }
        super.onLeave();
    }

    public final void updateInput()
    {
        if(tabFocused)
        {
            // Left and right keys step through the tabs with wrap-around. Each key flag is cleared
            // so that one press acts only once.
            if(Game.keyPressed[4])
            {
                Game.keyPressed[4] = false;
                // Stepping left from tab 0 wraps to the last tab, 5.
                currentTab -= 1;
                if(currentTab < 0)
                    currentTab = tabNames.length - 1;
                leftArrowShift = -5;
                listScroller.reset();
                selectedIndex = -1;
                updateSoftKeys();
            } else
            if(Game.keyPressed[6])
            {
                Game.keyPressed[6] = false;
                currentTab += 1;
                if(currentTab > tabNames.length - 1)
                    currentTab = 0;
                rightArrowShift = 5;
                listScroller.reset();
                selectedIndex = -1;
                updateSoftKeys();
            }
            // The down key moves focus from the header to the first row.
            if(Game.keyPressed[8])
            {
                Game.keyPressed[8] = false;
                selectedIndex = 0;
                tabFocused = false;
                updateSoftKeys();
            }
        } else
        {
            Vector vector1;
            int i = (vector1 = (Vector)pageLists.elementAt(currentTab)).size();
            // On tab 1 with the form open, the keys move over the form labels instead of the item
            // list.
            if(subPanelOpen && currentTab == 1)
            {
                if(Game.keyPressed[2])
                {
                    Game.keyPressed[2] = false;
                    selectedIndex -= 1;
                    // Moving up past the first row gives focus back to the tab header.
                    if(selectedIndex <= -1)
                    {
                        selectedIndex = -1;
                        tabFocused = true;
                        updateSoftKeys();
                    }
                    listScroller.scrollTo(selectedIndex * listScroller.rowHeight);
                } else
                if(Game.keyPressed[8])
                {
                    Game.keyPressed[8] = false;
                    selectedIndex += 1;
                    // Moving down past the last label of the current page wraps to row 0.
                    if(selectedIndex > itemLabels[pageIndex].length - 1)
                        selectedIndex = 0;
                    listScroller.scrollTo(selectedIndex * listScroller.rowHeight);
                }
            } else
            if(!tabFocused)
                if(Game.keyPressed[2])
                {
                    Game.keyPressed[2] = false;
                    if(inSubMenu)
                    {
                        // In the description box, up and down move textIndex with wrap-around, and
                        // the text scroller follows.
                        textIndex -= 1;
                        if(textIndex < 0)
                            textIndex = descLines.length - 1;
                        textScroller.scrollTo(textIndex * textScroller.rowHeight);
                    } else
                    {
                        selectedIndex -= 1;
                        if(selectedIndex <= -1)
                        {
                            selectedIndex = -1;
                            tabFocused = true;
                        }
                        updateSoftKeys();
                        listScroller.scrollTo(selectedIndex * listScroller.rowHeight);
                    }
                } else
                if(Game.keyPressed[8])
                {
                    Game.keyPressed[8] = false;
                    if(inSubMenu)
                    {
                        textIndex += 1;
                        if(textIndex > descLines.length - 1)
                            textIndex = 0;
                        textScroller.scrollTo(textIndex * textScroller.rowHeight);
                    } else
                    {
                        selectedIndex += 1;
                        // Moving down past the end wraps to the top: with 3 items, index 2 goes to
                        // 0.
                        if(selectedIndex > i - 1)
                            selectedIndex = 0;
                        updateSoftKeys();
                        listScroller.scrollTo(selectedIndex * listScroller.rowHeight);
                    }
                }
        }
        super.updateInput();
        // Taps are handled after the base class input, and only while no dialog or HUD menu is
        // open.
        if(Game.loaded == null && !Game.hud.visible && !inSubMenu)
        {
            switch(currentTab)
            {
            case 0:
                // On tab 0 a tap in the 100-pixel value column, within four rows below the header,
                // chooses a row.
                if(Game.pointerClicked && Game.isPointerIn(Game.screenWidth / 2 - 40 <= panelX + 6 + maxTextWidth ? panelX + 6 + maxTextWidth : Game.screenWidth / 2 - 40, panelY + 30, 100, 4 * (BaseScreen.itemWidth + 10)))
                {
                    int j = 0;
                    // For example, a tap 70 pixels below panelY+30 with a row pitch of 30 gives
                    // row 2. Only rows 0 to 3 fire the command.
                    int k = (Game.pointerY - (panelY + 30)) / (BaseScreen.itemWidth + 10);
                    Game.pointerClicked = false;
                    updateSoftKeys();
                    if(k >= 0 && k <= 3)
                    {
                        selectedIndex = k;
                        if(fireCommand != null)
                            fireCommand.action.perform();
                    }
                }
                break;

            default:
                break;
            }
            if(Game.pointerClicked)
            {
                // Any remaining tap moves focus off the header and is used up here.
                tabFocused = false;
                Game.pointerClicked = false;
                // A tap on the tab header switches to the previous or next tab
                if(Game.pointerY >= panelY && Game.pointerY <= panelY + 25)
                {
                    // A tap on the left half of the header steps back one tab, and a tap on the
                    // right half, inside the panel, steps forward. Both wrap around.
                    if(Game.pointerX > panelX && Game.pointerX < Game.screenWidth / 2)
                    {
                        currentTab -= 1;
                        if(currentTab < 0)
                            currentTab = tabNames.length - 1;
                        leftArrowShift = -5;
                        listScroller.reset();
                        selectedIndex = -1;
                        updateSoftKeys();
                    } else
                    if(Game.pointerX < Game.screenWidth / 2 + panelWidth / 2 && Game.pointerX > Game.screenWidth / 2)
                    {
                        currentTab += 1;
                        if(currentTab > tabNames.length - 1)
                            currentTab = 0;
                        rightArrowShift = 5;
                        listScroller.reset();
                        selectedIndex = -1;
                        updateSoftKeys();
                    }
                }
                // When a tap leaves nothing selected on a non-empty list, the first row is
                // selected.
                if(((Vector)pageLists.elementAt(currentTab)).size() > 0 && selectedIndex == -1)
                    selectedIndex = 0;
                updateSoftKeys();
            }
        }
    }

    public final void submitSelection()
    {
        // Closes the form and clears the selection so that the result list appears. It then sends
        // the page's criteria to the server.
        subPanelOpen = false;
        selectedIndex = -1;
        if(pageIndex == 0)
        {
            // The option index is turned into a code through optionCodes; index 13, for example,
            // sends 14. hero is sent one higher than its index.
            PacketSender.getSender().sendFilter(isBoss, optionCodes[heroSkill], combo, hero + 1, health);
            return;
        }
        if(pageIndex == 1)
            PacketSender.getSender().sendSearch(inputText);
    }

    public final void handleSelect()
    {
        // Does nothing while the game screen itself is the current screen.
        if(Game.currentScreen == GameScreen.getInstance())
            return;
        if(currentTab == 1)
        {
            // With the form closed, tab 1 acts like an item list. Touch devices get a HUD menu
            // with only the back command, and other devices open the description box.
            if(!subPanelOpen)
            {
                if(Game.isTouch)
                {
                    Vector vector1;
                    (vector1 = new Vector()).addElement(backCommand);
                    Game.hud.show(vector1, 2);
                    return;
                }
                loadItems();
                return;
            }
            Vector vector = new Vector();
            Object unused = null;
            // Each form row on page 0 opens its own picker: option names, a numeric input,
            // sub-options, categories, or 16 numbered levels.
            if(pageIndex == 0)
            {
                switch(selectedIndex)
                {
                case 0:
                    for(int k = 0; k < optionNames.length; k++)
                        vector.addElement(new SceneElement(optionNames[k], new SelectAction(this)));

                    Game.hud.show(vector, 2);
                    return;

                case 1:
                    // The numeric input dialog is marked as loaded, which stops pointer handling
                    // in onLeave and updateInput until it closes.
                    Game.inputDialog.open(stringTable23[56], new NumberInputAction(this), 3, 3, true);
                    Game.loaded = Game.inputDialog;
                    return;

                case 2:
                    for(int l = 0; l < subOptionNames.length; l++)
                        vector.addElement(new SceneElement(subOptionNames[l], new RefreshTask5(this)));

                    Game.hud.show(vector, 2);
                    return;

                case 3:
                    for(int i1 = 0; i1 < categoryNames.length; i1++)
                        vector.addElement(new SceneElement(categoryNames[i1], new ConfirmAction(this)));

                    Game.hud.show(vector, 2);
                    return;

                case 4:
                    // Builds 16 entries, a prefix followed by 0 to 15.
                    for(int j1 = 0; j1 < 16; j1++)
                        vector.addElement(new SceneElement((new StringBuffer(stringTable23[57])).append(j1).toString(), new LevelPickAction(this)));

                    Game.hud.show(vector, 2);
                    break;

                default:
                    break;
                }
                return;
            }
            // Page 1 opens a text input for the search string once a row is selected.
            if(pageIndex == 1 && selectedIndex > -1)
            {
                Game.inputDialog.open(stringTable23[55], new TokenRefresher(this), 0, 25, true);
                Game.loaded = Game.inputDialog;
                return;
            }
        } else
        {
            if(Game.isTouch)
            {
                Vector vector2;
                (vector2 = new Vector()).addElement(backCommand);
                Game.hud.show(vector2, 2);
                return;
            }
            loadItems();
        }
    }

    public static void resetTabSlot()
    {
        // Replaces the list of tab 3 with a new one from InventoryItem.createList. updateSoftKeys
        // calls this each time tab 3 is current.
        pageLists.setElementAt(InventoryItem.createList(), 3);
    }

    public final boolean hasPendingItem()
    {
        // True only when a valid list row is selected, the header does not have focus, and the
        // item has a pending count. This applies on tab 0, and on tab 1 once the form is closed.
        if(currentTab == 0)
        {
            if(((Vector)pageLists.elementAt(currentTab)).size() > 0 && !tabFocused && selectedIndex < ((Vector)pageLists.elementAt(currentTab)).size())
            {
                if(selectedIndex < 0)
                    return false;
                InventoryItem invItem;
                if((invItem = (InventoryItem)((Vector)pageLists.elementAt(currentTab)).elementAt(selectedIndex)).pendingCount > 0)
                    return true;
            }
        } else
        if(currentTab == 1 && !subPanelOpen && ((Vector)pageLists.elementAt(currentTab)).size() > 0 && !tabFocused && selectedIndex < ((Vector)pageLists.elementAt(currentTab)).size())
        {
            if(selectedIndex < 0)
                return false;
            InventoryItem invItem;
            if((invItem = (InventoryItem)((Vector)pageLists.elementAt(currentTab)).elementAt(selectedIndex)).pendingCount > 0)
                return true;
        }
        return false;
    }

    public final void updateSoftKeys()
    {
        // Sets activeCommand for the current tab. Tab 3 gets a fresh list before its command is
        // chosen.
        if(currentTab == 3)
            resetTabSlot();
        if(currentTab == 0)
        {
            if(hasPendingItem())
            {
                activeCommand = new SceneElement(stringTable23[44], new CommandHandler(this));
                return;
            }
            if(tabFocused)
            {
                activeCommand = new SceneElement("", new NoOpHandler(this));
                return;
            }
            // An empty list on tab 0 with the list focused leaves activeCommand as it was.
            if(((Vector)pageLists.elementAt(currentTab)).size() > 0)
            {
                activeCommand = new SceneElement(stringTable23[58], new ShowOptionsAction(this));
                return;
            }
        } else
        {
            if(currentTab == 1)
            {
                activeCommand = new SceneElement(stringTable23[44], new SlotMenuAction(this));
                return;
            }
            if(currentTab == 2)
            {
                activeCommand = leftSoftKey;
                return;
            }
            if(currentTab == 3)
            {
                activeCommand = rightSoftKey;
                return;
            }
            if(currentTab == 4)
            {
                Vector vector;
                // Tab 4 gets a command with an empty label when both its list and totalScore are
                // empty; otherwise its action receives the list.
                if((vector = (Vector)pageLists.elementAt(currentTab)).size() <= 0 && totalScore <= 0L)
                {
                    activeCommand = new SceneElement("", new GoldAction(this));
                    return;
                }
                activeCommand = new SceneElement(stringTable23[44], new ThirdAction(this, vector));
                return;
            }
            if(currentTab == 5)
            {
                // Tab 5 gets a command with an empty label while its list is empty or the header
                // has focus.
                if(((Vector)pageLists.elementAt(currentTab)).size() == 0 || tabFocused)
                {
                    activeCommand = new SceneElement("", new NoopAction2(this));
                    return;
                }
                activeCommand = new SceneElement(stringTable23[44], new MainMenuBuilder2(this));
            }
        }
    }

    public final void refreshItems()
    {
        // Rebuilds the description only while the box is open, so new item data appears without
        // reopening it.
        if(inSubMenu)
            loadItems();
    }

    /**
     * The static accessors below read or change this screen's private state for other classes that
     * hold a screen reference.
     */
    public static int getCurrentTab(MenuScreen screen)
    {
        return screen.currentTab;
    }

    public static void setHeroSkill(MenuScreen screen, int i)
    {
        screen.heroSkill = i;
    }

    public static void setBoss(MenuScreen screen, int i)
    {
        screen.isBoss = i;
    }

    public static int getBoss(MenuScreen screen)
    {
        return screen.isBoss;
    }

    public static void setHero(MenuScreen screen, int i)
    {
        screen.hero = i;
    }

    public static void setCombo(MenuScreen screen, int i)
    {
        screen.combo = i;
    }

    public static void setHealth(MenuScreen screen, int i)
    {
        screen.health = i;
    }

    public static boolean isTabFocused(MenuScreen screen)
    {
        return screen.tabFocused;
    }

    public static boolean isSubPanelOpen(MenuScreen screen)
    {
        return screen.subPanelOpen;
    }

    public static byte getPageIndex(MenuScreen screen)
    {
        return screen.pageIndex;
    }

    public static void setPageIndex(MenuScreen screen, byte byte0)
    {
        screen.pageIndex = byte0;
    }

    /**
     * Always closes the form; the flag argument has no effect.
     */
    public static void resetSubPanel(MenuScreen screen, boolean flag)
    {
        screen.subPanelOpen = false;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int scaleLevel(int i)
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

    // Each decoded entry is a length character followed by that many characters
    private static void decodeStrings163(String s, int key, String out[], int offset)
    {
        char[] chars = s.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int mask;
            switch(i % 7)
            {
            case 0:
                mask = 11216;
                break;

            case 1:
                mask = 54147;
                break;

            case 2:
                mask = 54521;
                break;

            case 3:
                mask = 56448;
                break;

            case 4:
                mask = 32738;
                break;

            case 5:
                mask = 12333;
                break;

            default:
                mask = 33602;
                break;
            }
            // Each character is XORed with the key combined with one of seven masks chosen by its
            // position modulo 7, so the pattern repeats every seven characters.
            chars[i] ^= key ^ mask;
        }

        int pos = 0;
        int index = offset;
        while(pos < chars.length)
        {
            char length = chars[pos];
            pos++;
            // Entries are interned and stored from offset onward, so out must have room for every
            // entry in the decoded data.
            out[index] = (new String(chars, pos, length)).intern();
            pos += length;
            index++;
        }

    }

    public static void clears()
    {
    }

    private ListScroller listScroller;
    private ListScroller textScroller;
    /**
     * Holds one item list per tab, shared by every instance; loadItems, paint and input handling
     * index it by currentTab.
     */
    public static Vector pageLists;
    private static String tabNames[];
    /**
     * One value per tab, created zeroed in cinitclone.
     */
    public static short tabWidths[];
    public static short tabHeights[];
    private static String itemLabels[][];
    private static String optionNames[];
    /**
     * Holds one server code for each optionNames entry, in the same order; 13 is absent, so from
     * index 13 on each code is one higher than its index.
     */
    private static byte optionCodes[];
    private static String subOptionNames[];
    private static String categoryNames[];
    /**
     * Static, so the label column width measured by the last init applies to all instances.
     */
    private static short maxTextWidth;
    /**
     * -1 means no row is selected, which happens while the header has focus.
     */
    public int selectedIndex;
    private int textIndex;
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;
    private int boxX;
    private int boxY;
    private int boxWidth;
    private int boxHeight;
    /**
     * Drives the outward arrow flash on the selected form row.
     */
    private int flashTimer;
    private int currentTab;
    /**
     * Set to -5 or 5 on a tab change and eased back to 0 in onLeave.
     */
    private int leftArrowShift;
    private int rightArrowShift;
    /**
     * Index into optionNames; submitSelection sends optionCodes at this index.
     */
    private int heroSkill;
    /**
     * Shown as a number on the form and sent as given; it starts at 1.
     */
    private int isBoss = 1;
    /**
     * Index into subOptionNames; it is sent one higher.
     */
    private int hero;
    /**
     * Index into categoryNames; it also picks the font of the category row.
     */
    private int combo;
    /**
     * Sent unchanged as the last filter value.
     */
    private int health = 0;
    private SceneElement leftSoftKey;
    private SceneElement rightSoftKey;
    private SceneElement backCommand;
    /**
     * The screen that was shown before this one; it is drawn behind the menu and passed onLeave
     * calls.
     */
    public BaseScreen engine;
    /**
     * While set, tab 1 shows the filter or search form instead of its result list.
     */
    private boolean subPanelOpen = true;
    /**
     * True while the tab header, not a list row, has focus.
     */
    private boolean tabFocused;
    /**
     * Selects the form page: 0 for the filter rows, 1 for the search text.
     */
    private byte pageIndex = 0;
    private String descLines[];
    public String inputText;
    public boolean inSubMenu;
    private Image pointerImage;
    /**
     * One entry per gem slot of the described item, with -1 for an empty slot.
     */
    private byte iconBytes[];
    /**
     * Shown in the panel corner and checked by tab 4's soft key.
     */
    public static long totalScore;
    private static String stringTable23[];

    static
    {
        // The class is registered first, then cinitclone builds the tables that every instance
        // uses.
        Static.regClass(129);
        cinitclone();
    }

    public static void cinitclone()
    {
        // Holds 59 strings, indices 0 to 58, which are the indices this class uses.
        stringTable23 = new String[59];
        decodeStrings163("", 29471, stringTable23, 0);
        "".toCharArray()[9] ^= 2234;
        int unused = 2207 << 16 | 14931;
        pageLists = new Vector();
        // The six tab names match the six lists the constructor adds to pageLists.
        tabNames = new String[] {
            stringTable23[0], stringTable23[1], stringTable23[2], stringTable23[3], stringTable23[4], stringTable23[5]
        };
        tabWidths = new short[6];
        tabHeights = new short[6];
        // Defines three form pages: five filter labels, one search label, and an empty third page.
        // Only page 0 is measured for maxTextWidth.
        itemLabels = new String[][] {
            {
                stringTable23[6], stringTable23[7], stringTable23[8], stringTable23[9], stringTable23[10]
            }, {
                stringTable23[11]
            }, new String[0]
        };
        optionNames = new String[] {
            stringTable23[12], stringTable23[13], stringTable23[14], stringTable23[15], stringTable23[16], stringTable23[17], stringTable23[18], stringTable23[19], stringTable23[20], stringTable23[21],
            stringTable23[22], stringTable23[23], stringTable23[24], stringTable23[25], stringTable23[26], stringTable23[27], stringTable23[28], stringTable23[29], stringTable23[30]
        };
        // Holds 19 codes, one for each of the 19 option names.
        optionCodes = new byte[] {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
            10, 11, 12, 14, 15, 16, 17, 18, 19
        };
        subOptionNames = new String[] {
            stringTable23[31], stringTable23[32], stringTable23[33], stringTable23[34], stringTable23[35]
        };
        categoryNames = new String[] {
            stringTable23[36], stringTable23[37], stringTable23[38], stringTable23[39]
        };
        totalScore = 0L;
    }
}
