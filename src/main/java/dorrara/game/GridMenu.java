/*
 * Draws and runs an on-screen touch keypad docked at the bottom of the play area, and turns
 * pointer taps into calls on Game3.keyHandler. The constructor does nothing unless
 * Game3.pointerDown is set. When it runs, it takes the lower part of Game3.areaHeight and builds
 * two grids: a 4x2 primary grid whose cells send fixed key codes, and a 4x3 compact grid whose
 * labels follow Dialog.mode. The shared compactLayout flag picks which grid update handles and
 * paint draws, and update reads and clears the pointer flags that Game3 sets. Labels come from
 * stringTable, which the static initializer fills when the class loads, before any instance can be
 * built.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class GridMenu
    {
	/**
	 * Shared label text of 36 entries, filled once by cinitclone; the constructor copies entries
	 * into the grids, and paint compares item strings against entries 1 to 5 to pick icons.
	 */
	private static String[] stringTable;
    private String[] itemsPrimary;
    private String[] labelsFirstPage;
    private String[] labelsSecondPage;
    private String[] labelsThirdPage;
    /**
     * Points at one of the three page arrays; selectPageLabels chooses it from Dialog.mode and the
     * compact paint reads it.
     */
    private String[] currentLabels;
    /**
     * Key code sent for each primary cell, at the same index as itemsPrimary; slot 2 stays 0
     * because that cell is handled as a timed press instead.
     */
    private byte[] keyCodes;
    /**
     * Cell under the current press, or -1 when there is none; paint uses it for the highlight and
     * update uses it to send the matching key release.
     */
    private int selectedIndex = -1;
    /**
     * Shared by every instance: true shows the 4x3 compact keypad, false the 4x2 primary grid.
     */
    public static boolean compactLayout;
    /**
     * Set while cell 2 of the primary grid is held, so update can measure the hold on release; it
     * is static and so shared across instances.
     */
    private static boolean pressPending;
    /**
     * Start of the cell 2 press in hundredths of a second (milliseconds divided by 10), and -1
     * until such a press happens.
     */
    private long pressStartTime;
    private int pendingIndex;
    /**
     * Top edge of the primary grid; menuTop holds the same value for the compact grid.
     */
    private int menuY;
    private int menuWidth;
    private int menuHeight;
    private int cellWidth;
    private int cellHeight;
    private int menuX;
    private int menuTop;
    private int rowHeight;
    private int columnWidth;
    private int columns;
    private int rows;
    private int gridColumns;
    private int gridRows;
    public static Animation2 controller;

    public GridMenu()
        {
        	// Without a pointer, the menu keeps default zero sizes and null arrays, and
        	// Game3.areaHeight is left whole.
        	if (!Game3.pointerDown)
        		return;
            Game3.pointerHandled = false;
            // Division binds tighter than the shift, so this is (areaHeight / 6) * 2: a height of
            // 300 gives 100 for the menu and leaves 200 for the game above it.
            menuHeight = Game3.areaHeight / 6 << 1;
            Game3.areaHeight -= menuHeight;
            pendingIndex = 0;
            menuY = Game3.areaHeight;
            menuWidth = Game3.areaWidth;
            // With a width of 240 and a menu height of 100, the primary cells are 60 by 50 and the
            // compact rows, a third of the height, are 33 high; integer division can leave a few
            // spare pixels at the right and bottom edges.
            cellWidth = menuWidth / 4;
            cellHeight = menuHeight / 2;
            menuX = 0;
            menuTop = menuY;
            rowHeight = menuHeight / 3;
            columnWidth = menuWidth / 4;
            columns = 4;
            rows = 2;
            gridColumns = 4;
            gridRows = 3;
            // Cells 0 and 3 share the same label, entry 0.
            String[] primary = new String[8];
            primary[0] = stringTable[0];
            primary[1] = stringTable[1];
            primary[2] = stringTable[2];
            primary[3] = stringTable[0];
            primary[4] = stringTable[3];
            primary[5] = stringTable[4];
            primary[6] = stringTable[5];
            primary[7] = stringTable[6];
            itemsPrimary = primary;
            // All three pages share cells 3, 7 and 11 (entries 10, 14 and 18), which form the
            // command column; update compares the current command's label with entry 10.
            String[] firstPage = new String[12];
            firstPage[0] = stringTable[7];
            firstPage[1] = stringTable[8];
            firstPage[2] = stringTable[9];
            firstPage[3] = stringTable[10];
            firstPage[4] = stringTable[11];
            firstPage[5] = stringTable[12];
            firstPage[6] = stringTable[13];
            firstPage[7] = stringTable[14];
            firstPage[8] = stringTable[15];
            firstPage[9] = stringTable[16];
            firstPage[10] = stringTable[17];
            firstPage[11] = stringTable[18];
            labelsFirstPage = firstPage;
            String[] secondPage = new String[12];
            secondPage[0] = stringTable[7];
            secondPage[1] = stringTable[19];
            secondPage[2] = stringTable[20];
            secondPage[3] = stringTable[10];
            secondPage[4] = stringTable[21];
            secondPage[5] = stringTable[22];
            secondPage[6] = stringTable[23];
            secondPage[7] = stringTable[14];
            secondPage[8] = stringTable[24];
            secondPage[9] = stringTable[25];
            secondPage[10] = stringTable[26];
            secondPage[11] = stringTable[18];
            labelsSecondPage = secondPage;
            String[] thirdPage = new String[12];
            thirdPage[0] = stringTable[27];
            thirdPage[1] = stringTable[28];
            thirdPage[2] = stringTable[29];
            thirdPage[3] = stringTable[10];
            thirdPage[4] = stringTable[30];
            thirdPage[5] = stringTable[31];
            thirdPage[6] = stringTable[32];
            thirdPage[7] = stringTable[14];
            thirdPage[8] = stringTable[33];
            thirdPage[9] = stringTable[34];
            thirdPage[10] = stringTable[35];
            thirdPage[11] = stringTable[18];
            labelsThirdPage = thirdPage;
            // Parallel to itemsPrimary; index 2 is left at its default of 0.
            byte[] codes = new byte[8];
            codes[0] = -6;
            codes[1] = -1;
            codes[3] = -7;
            codes[4] = -3;
            codes[5] = -2;
            codes[6] = -4;
            codes[7] = -5;
            keyCodes = codes;
            pressStartTime = -1L;
            // Runs last, so currentLabels points at the page for the Dialog.mode in force when the
            // menu is built.
            selectPageLabels();
        }

    public final void update()
        {
        	// Compact mode handles its own grid and returns, so the primary timed-press logic
        	// below does not run while it is shown.
        	if (compactLayout)
        	{
        		GridMenu menu = this;
        		if (Game3.hitTest(menu.menuX, menu.menuTop, menu.menuWidth, menu.menuHeight))
        		{
                    if (Game3.pointerEvent)
                    {
                        // Math.min folds any leftover pixels past the fourth column into column 3;
                        // row times 4 plus column gives the cell, e.g. second row, third column is
                        // 1 * 4 + 2 = 6.
                        int col = Math.min((Game3.pointerX - menu.menuX) / menu.columnWidth, menu.gridColumns - 1);
                        menu.selectedIndex = (Game3.pointerY - menu.menuTop) / menu.rowHeight * menu.gridColumns + col;
                        int index;
                        // the first three columns form a numeric keypad, the last column holds commands
                        if ((index = menu.selectedIndex) % 4 != 3)
                        {
                        	// When the game display is in front with no modal dialog, no HUD and
                        	// no open dialog, a keypad tap opens its text dialog with empty text
                        	// instead of sending a digit; otherwise the digit's character code is
                        	// sent, where (index + 49) - index / 4 gives 49 ('1') for cell 0, 52
                        	// ('4') for cell 4 and 57 ('9') for cell 10.
                        	if (Game3.currentScreen == Game3.display && Game3.modalDialog == null && !Game3.hud.shown && !Game3.display.dialogOpen)
                            {
                        		Game3.display.dialogOpen = true;
                                Game3.display.dialog.setText("");
                            }
                        	else
                        	Game3.keyHandler.leyPressed((index + 49) - index / 4);
                        }
                        else
                        {
                        	// Right-column cells: 3 closes an open dialog or else runs the current
                        	// screen's command when its label is entry 10, 11 sends 48 ('0'), and
                        	// 7 switches back to the primary grid.
                        	switch (index)
                            {
	                    		case 3:
	                    			if (Game3.display.dialogOpen)
	                    			{
	                        			Game3.display.dialog.close();
	                    			}else if (Game3.currentScreen.command!=null && Game3.currentScreen.command.label.equals(stringTable[10]))
		                     		   	Game3.currentScreen.command.action.run();
	                        		
	                    		break;
	                    		case 11:Game3.keyHandler.leyPressed(48);break;
	                    		case 10:Game3.keyHandler.leyPressed(48);break;
	                    		case 7:
	                    		case 9:
	                    			compactLayout=false;
	                    			
	                    	}
                        }
                        // Clearing both flags stops the same press from being handled again; a
                        // release flagged in the same call is dropped, so the highlight stays
                        // until a later release.
                        Game3.pointerEvent = false;
                        Game3.pointerReleased = false;
                    }
                // Compact cells send no key release; a release here only clears the highlight.
                if (Game3.pointerReleased
                        && menu.selectedIndex != -1)
                    {
                    	menu.selectedIndex = -1;
                        Game3.pointerReleased = false;
                    }
        		}
        		return;
        	}
        	GridMenu menu = this;
            // Checked before the hit test, so a hold on cell 2 finishes even when the pointer is
            // lifted outside the menu.
            if (pressPending
                    && Game3.pointerReleased)
                {
                    pressPending = false;
                    // Times are in hundredths of a second, so more than 40 means a hold over 400
                    // ms, which calls Dialog.dismiss and reloads the page labels from the current
                    // Dialog.mode; a shorter tap opens the compact grid instead.
                    if (System.currentTimeMillis() / 10L - menu.pressStartTime > 40L)
                        {
                            Dialog.dismiss();
                            menu.selectPageLabels();
                        }
                        else
                        {
                            menu.selectedIndex = -1;
                            compactLayout = true;
                        }
                }
            if (Game3.hitTest(0, menu.menuY, menu.menuWidth, menu.menuHeight))
            {
                if (Game3.pointerEvent)
                    {
                        // With 2 rows, the index is row * 4 + column, so the lower-left cell is 4;
                        // only the column is clamped.
                        int col = Math.min(Game3.pointerX / menu.cellWidth, menu.columns - 1);
                        menu.selectedIndex = (Game3.pointerY - menu.menuY) / menu.cellHeight * menu.columns + col;
                        int index = menu.selectedIndex;
                        GridMenu menuCopy = menu;
                        // Cell 2 sends no key on press; it only starts the hold timer read above.
                        if (index == 2)
                            {
                                menuCopy.pressStartTime = System.currentTimeMillis() / 10L;
                                pressPending = true;
                            }
                            else
                            {
                                Game3.keyHandler.leyPressed(menuCopy.keyCodes[index]);
                            }
                        Game3.pointerEvent = false;
                        Game3.pointerReleased = false;
                    }
                if (Game3.pointerReleased
                        && menu.selectedIndex != -1)
                    {
                        int index = menu.selectedIndex;
                        GridMenu menuCopy = menu;
                        // Sends the release for the code pressed earlier; cell 2 is skipped
                        // because it sent no press.
                        if (index != 2
                                && index < menuCopy.keyCodes.length)
                            {
                                Game3.keyHandler.leyReleased(menuCopy.keyCodes[index]);
                            }
                        menu.selectedIndex = -1;
                        Game3.pointerReleased = false;
                    }
            }
        }

    /**
     * Modes 0 and 1 share the first page, while 2 and 3 each get their own; any other mode leaves
     * currentLabels unchanged, which is still null if no earlier call matched.
     */
    private void selectPageLabels()
    {
    	switch (Dialog.mode)
        {
	        case 1:
	        case 0:
	        	
	            currentLabels = labelsFirstPage;
	        	break;
	        
	        case 2:
	        
	        	currentLabels = labelsSecondPage;
	        	break;
	        
	        case 3:
	        
	        	currentLabels = labelsThirdPage;
	        	break;
        
        }
    }

    public final void paint(Graphics graphics)
        {
            // Undoes any translation left by earlier drawing, so the menu coordinates act as
            // absolute screen positions.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        	if (compactLayout)
        	{
        		Graphics g2 = graphics;
        		GridMenu menu = this;
        		g2.setClip(menu.menuX, menu.menuTop, menu.menuWidth, menu.menuHeight);
                g2.setColor(15070459);
                g2.fillRect(menu.menuX, menu.menuTop, menu.menuWidth, menu.menuHeight);
                g2.setColor(1);
                g2.drawRect(menu.menuX, menu.menuTop, menu.menuWidth - 1, menu.menuHeight - 1);
                for (int idx = 1; idx < menu.gridColumns; idx++)
                    g2.fillRect(menu.menuX + idx * menu.columnWidth, menu.menuTop, 1, menu.menuHeight);
                for (int idx = 1; idx < menu.gridRows; idx++)
                    g2.fillRect(menu.menuX, menu.menuTop + idx * menu.rowHeight, menu.menuWidth, 1);
                // The loop bound comes from labelsSecondPage while the text comes from
                // currentLabels; every page holds 12 entries.
                for (int idx = 0; idx < menu.labelsSecondPage.length; idx++)
                    {
                        // Each cell's clip starts 5 pixels above its row and is 5 pixels taller,
                        // matching the label drawn 5 pixels above the row's middle.
                        g2.setClip(menu.menuX + idx % menu.gridColumns * menu.columnWidth, menu.menuTop + idx / menu.gridColumns * menu.rowHeight - 5, menu.columnWidth, menu.rowHeight + 5);
                        if (menu.selectedIndex == idx)
                            {
                                // The highlight is inset by 1 pixel on each side so the grid lines
                                // stay visible.
                                g2.setColor(16514186);
                                g2.fillRect(menu.menuX + idx % menu.gridColumns * menu.columnWidth + 1, menu.menuTop + idx / menu.gridColumns * menu.rowHeight + 1, menu.columnWidth - 2, menu.rowHeight - 2);
                            }
                        BitmapFont.fontMedium.drawString(g2, menu.currentLabels[idx], menu.menuX + idx % menu.gridColumns * menu.columnWidth + menu.columnWidth / 2, menu.menuTop + idx / menu.gridColumns * menu.rowHeight - 5 + menu.rowHeight / 2, 2);
                    }
        		return;
        	}
        	GridMenu menu = this;
        	Graphics g2 = graphics;
            g2.setClip(0, menu.menuY, menu.menuWidth, menu.menuHeight);
            g2.setColor(15070459);
            g2.fillRect(0, menu.menuY, menu.menuWidth, menu.menuHeight);
            g2.setColor(1);
            g2.drawRect(0, menu.menuY, menu.menuWidth - 1, menu.menuHeight - 1);
            for (int idx = 1; idx < menu.columns; idx++)
                g2.fillRect(0 + idx * menu.cellWidth, menu.menuY, 1, menu.menuHeight);
            for (int idx = 1; idx < menu.rows; idx++)
                g2.fillRect(0, menu.menuY + idx * menu.cellHeight, menu.menuWidth, 1);
            for (int idx = 0; idx < menu.itemsPrimary.length; idx++)
            {
                if (menu.selectedIndex == idx)
                {
                    g2.setColor(16514186);
                    g2.fillRect(0 + idx % menu.columns * menu.cellWidth + 1, menu.menuY + idx / menu.columns * menu.cellHeight + 1, menu.cellWidth - 2, menu.cellHeight - 2);
                }
                // Cells are matched by label string: entry 2 shows the Dialog.icons text for the
                // current mode, entries 1, 4, 3 and 5 call controller.drawFrame with 4, 7, 0 and 2
                // as the fourth argument, and any other label is drawn as text; controller must be
                // assigned before paint reaches those cells.
                if (menu.itemsPrimary[idx].equals(stringTable[2]))
                {
                    BitmapFont.fontMedium.drawString(g2, Dialog.icons[Dialog.mode], 0 + idx % menu.columns * menu.cellWidth + menu.cellWidth / 2, menu.menuY + idx / menu.columns * menu.cellHeight - 5 + menu.cellHeight / 2, 2);
                }
                else if (menu.itemsPrimary[idx].equals(stringTable[1]))
                {
                    controller.drawFrame(0, 0 + idx % menu.columns * menu.cellWidth + menu.cellWidth / 2, menu.menuY + idx / menu.columns * menu.cellHeight + menu.cellHeight / 2, 4, 3, g2);
                }
                else if (menu.itemsPrimary[idx].equals(stringTable[4]))
                {
                    controller.drawFrame(0, 0 + idx % menu.columns * menu.cellWidth + menu.cellWidth / 2, menu.menuY + idx / menu.columns * menu.cellHeight + menu.cellHeight / 2, 7, 3, g2);
                }
                else if (menu.itemsPrimary[idx].equals(stringTable[3]))
                {
                    controller.drawFrame(0, 0 + idx % menu.columns * menu.cellWidth + menu.cellWidth / 2, menu.menuY + idx / menu.columns * menu.cellHeight + menu.cellHeight / 2, 0, 3, g2);
                }
                else if (menu.itemsPrimary[idx].equals(stringTable[5]))
                {
                    controller.drawFrame(0, 0 + idx % menu.columns * menu.cellWidth + menu.cellWidth / 2, menu.menuY + idx / menu.columns * menu.cellHeight + menu.cellHeight / 2, 2, 3, g2);
                }
                else
                {
                    BitmapFont.fontMedium.drawString(g2, menu.itemsPrimary[idx], 0 + idx % menu.columns * menu.cellWidth + menu.cellWidth / 2, menu.menuY + idx / menu.columns * menu.cellHeight - 5 + menu.cellHeight / 2, 2);
                }
            }
        }

    /**
     * Returns step unchanged for 1 to 5 and returns 0 for anything else, e.g. 7 or -1 both give 0.
     */
    private static int indexToStep(int step)
        {
            switch (step)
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

    // XOR-decodes a packed table in which every entry is preceded by its length
    private static void decodeStrings(String s, int key, String[] target, int offset)
        {
            // Each char is XORed with key ^ mask, where mask cycles through seven constants by
            // position, so a char's result depends on both the key and its index mod 7.
            char[] chars = s.toCharArray();
            for (int idx = 0; idx < chars.length; idx++)
                {
                    int mask;
                    switch (idx % 7)
                        {
                        case 0:
                            mask = 14334;
                            break;
                        case 1:
                            mask = 21384;
                            break;
                        case 2:
                            mask = 42261;
                            break;
                        case 3:
                            mask = 23343;
                            break;
                        case 4:
                            mask = 36212;
                            break;
                        case 5:
                            mask = 17654;
                            break;
                        default:
                            mask = 5916;
                            break;
                        }
                    chars[idx] ^= key ^ mask;
                }
            // Then reads entries in turn: the char at idx is a length, the next that many chars
            // become one interned string in target[slot], and the following char is the next
            // length; a length running past the end throws IndexOutOfBoundsException.
            int idx = 0;
            int slot = offset;
            while (idx < chars.length)
                {
                    char c = chars[idx];
                    idx++;
                    target[slot] = new String(chars, idx, c).intern();
                    idx += c;
                    slot++;
                }
        }

    public static void cinitclone()
        {
            // 36 slots cover entries 0 to 35, the highest index the constructor reads.
            stringTable = new String[36];
            decodeStrings("", 6572, stringTable, 0);
            "".toCharArray()[7] ^= 1809;
            int marker = 0x1EC3 << 16 | 19957;
            // Resets the shared flags, so the menu starts in the primary layout with no hold
            // pending.
            compactLayout = false;
            pressPending = false;
        }
    public static void clears() { 
}
    /**
     * Runs cinitclone when the class loads, so stringTable is filled before the constructor reads
     * it.
     */
    static
        {
        	Static.regClass(286);
        	cinitclone();
        }
    }
