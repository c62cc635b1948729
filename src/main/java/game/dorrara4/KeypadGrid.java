/*
 * Turns about the bottom third of the screen into a touch keypad when Game3.touchKeypad is set,
 * and turns pointer taps into key events sent to Game3.keyTarget. Two layouts share the same area:
 * a compact 4x2 grid whose cells send fixed key codes, and an expanded 4x3 grid whose labels
 * follow Dialog.inputMode. The static flag result chooses the layout for both update and paint,
 * and selectedIndex, set by update, is the cell that paint highlights. Update consumes a tap by
 * clearing Game3.pointerPressed and pointerReleased itself.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class KeypadGrid {

   /**
    * Whether the expanded label grid is shown in place of the compact keypad.
    */
   public static boolean result;

   /**
    * Set while the mode key of the compact keypad is held down.
    */
   private static boolean longPressArmed;

   /**
    * Sheet that paint draws from for four of the compact cells, so it must be assigned before the
    * first compact paint.
    */
   public static IconSheet inputHandler;

   /**
    * Decoded label table shared by all layouts.
    */
   private static String[] strings;

   /**
    * Time (in 10 ms units) at which the mode key was pressed.
    */
   private long pressTime;
   /**
    * Index of the touched cell in the current layout, or -1 when none; cleared on release.
    */
   private int selectedIndex = -1;
   /**
    * Top of the expanded grid; the constructor sets it to the same value as originY.
    */
   private int startY;
   private int rows;
   private int cellWidth;
   private int cellHeight;

   /**
    * Key codes sent by the compact keypad cells and the label sets of the layouts.
    */
   private byte[] keyCodes;
   /**
    * Each set holds 12 labels, one per cell of the 4x3 expanded grid; all three share the entries
    * in column 3.
    */
   private String[] numericLabels;
   private String[] symbolLabels;
   private String[] keyLabels;
   /**
    * Points at one of the three sets above, chosen by selectLabels.
    */
   private String[] activeLabels;

   /**
    * Compact layout bounds.
    */
   private int originY;
   private int gridHeight;
   private int originX;
   private int columns;
   private int gridWidth;
   private String[] alphaLabels;

   /**
    * Expanded layout cells.
    */
   private int scrollRow;
   private int altCellWidth;
   private int altCellHeight;
   private int altRows;
   private int altColumns;

   static {
      // Registers the class before cinitclone builds the label table and resets both static flags.
      Static.regClass(286);
      cinitclone();
   }

   public static void cinitclone() {
      strings = new String[36];
      // Fills strings from index 0; the label arrays built in the constructor read entries 0 to
      // 35.
      decodeStrings("", 6572, strings, 0);
      "".toCharArray()[7] ^= 1809;
      int i = 0x1EC3 << 16 | 19957;
      result = false;
      longPressArmed = false;
   }

   public KeypadGrid() {
      // Without a touch keypad nothing is laid out and every label array stays null.
      if (Game3.touchKeypad) {
         Game3.fullScreen = false;
         // Example: a height of 320 gives 320 / 6 * 2 = 106, so the game area shrinks to 214 and
         // the keypad starts at y = 214.
         gridHeight = Game3.screenHeight / 6 * 2;
         Game3.screenHeight -= gridHeight;
         scrollRow = 0;
         originY = Game3.screenHeight;
         gridWidth = Game3.screenWidth;
         // With width 240 the compact cells are 60 by 53 and the expanded cells 60 by 35; the
         // leftover pixels of integer division are why update clamps the column.
         cellWidth = gridWidth / 4;
         cellHeight = gridHeight / 2;
         originX = 0;
         startY = originY;
         altCellHeight = gridHeight / 3;
         altCellWidth = gridWidth / 4;
         columns = 4;
         rows = 2;
         altColumns = 4;
         altRows = 3;
         // Cell 2 is the mode key; strings[0] labels both cell 0 and cell 3.
         keyLabels = (new String[]{strings[0], strings[1], strings[2], strings[0], strings[3], strings[4], strings[5], strings[6]});
         numericLabels = (new String[]{strings[7], strings[8], strings[9], strings[10], strings[11], strings[12], strings[13], strings[14], strings[15], strings[16], strings[17], strings[18]});
         symbolLabels = (new String[]{strings[7], strings[19], strings[20], strings[10], strings[21], strings[22], strings[23], strings[14], strings[24], strings[25], strings[26], strings[18]});
         alphaLabels = (new String[]{strings[27], strings[28], strings[29], strings[10], strings[30], strings[31], strings[32], strings[14], strings[33], strings[34], strings[35], strings[18]});
         // Parallel to keyLabels; the code at index 2 is never sent because cell 2 only arms the
         // long press.
         keyCodes = (new byte[]{-6, -1, 0, -7, -3, -2, -4, -5});
         pressTime = -1L;
         selectLabels();
      }
   }

   /**
    * Decodes the packed label table: every char is XOR-ed with the salt and a position-dependent mask, then the
    * result is read as a sequence of length-prefixed strings.
    */
   private static void decodeStrings(String encoded, int salt, String[] output, int offset) {
      char[] characters = encoded.toCharArray();
      for (int i = 0; i < characters.length; i++) {
         int mask;
         // The mask cycles with a period of 7 positions, so the same char value decodes
         // differently at different positions.
         switch (i % 7) {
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
         characters[i] ^= salt ^ mask;
      }
      int readPosition = 0;
      int index = offset;
      while (readPosition < characters.length) {
         // Each record is one length char followed by that many chars; a length of 3 at position 0
         // takes chars 1 to 3 and the next record starts at 4.
         int length = characters[readPosition];
         output[index] = new String(characters, readPosition + 1, length).intern();
         readPosition += length + 1;
         index++;
      }
   }

   /**
    * Called once per frame; the expanded layout is handled first and returns early, so the compact
    * cells and the long-press check only run while result is false.
    */
   public final void update() {
      if (result) {
         if (Game3.pointerIn(originX, startY, gridWidth, gridHeight)) {
            if (Game3.pointerPressed) {
               // Clamping sends taps in the right-hand remainder strip to the last column.
               int col = Math.min((Game3.pointerX - originX) / altCellWidth, altColumns - 1);
               // Example: a tap 130 px right and 40 px below startY on 60 by 35 cells gives column
               // 2, row 1, index 6.
               selectedIndex = (Game3.pointerY - startY) / altCellHeight * altColumns + col;
               // Cells in the first three columns send selectedIndex + 49 - selectedIndex / 4, so
               // index 0 gives '1', index 6 gives '6' and index 10 gives '9'.
               if (selectedIndex % 4 != 3) {
                  // On an idle main screen the first digit tap only opens the text box and sends
                  // no key.
                  if (Game3.currentScreen == Game3.mainScreen && Game3.alert == null && !Game3.status.busy
                        && !Game3.mainScreen.inputOpen) {
                     Game3.mainScreen.inputOpen = true;
                     Game3.mainScreen.textBox.show("");
                  } else {
                     Game3.keyTarget.leyPressed(selectedIndex + 49 - selectedIndex / 4);
                  }
               } else {
                  // Cell 3 confirms open input or runs the current command when its label equals
                  // strings[10], cell 7 closes the expanded grid, and cell 11 sends '0'.
                  switch (selectedIndex) {
                     case 3:
                        if (Game3.mainScreen.inputOpen) {
                           Game3.mainScreen.textBox.confirm();
                        } else if (Game3.currentScreen.command != null
                              && Game3.currentScreen.command.label.equals(strings[10])) {
                           Game3.currentScreen.command.action.execute();
                        }
                        break;
                     case 7:
                     case 9:
                        result = false;
                        break;
                     case 10:
                        Game3.keyTarget.leyPressed(48);
                        break;
                     case 11:
                        Game3.keyTarget.leyPressed(48);
                        break;
                     default:
                        break;
                  }
               }
               // Clearing both flags keeps other handlers from seeing the same tap and stops the
               // release check below from firing in the same frame.
               Game3.pointerPressed = false;
               Game3.pointerReleased = false;
            }
            // Releases in the expanded grid only drop the highlight; no key release is sent.
            if (Game3.pointerReleased && selectedIndex != -1) {
               selectedIndex = -1;
               Game3.pointerReleased = false;
            }
         }
         return;
      }

      // A short press of the mode key opens the expanded grid, a hold of more than 400 ms cycles the input mode.
      if (longPressArmed && Game3.pointerReleased) {
         // This check must come before the compact release handling, which clears pointerReleased;
         // after it, a release of cell 2 would never reach here.
         longPressArmed = false;
         // pressTime is in 10 ms units, so a press at 1000 released at 1045 gives 45 > 40 and
         // cycles the mode.
         if (System.currentTimeMillis() / 10L - pressTime > 40L) {
            Dialog.cycleCaps();
            // Refreshing activeLabels keeps the expanded grid in step with the new mode.
            selectLabels();
         } else {
            selectedIndex = -1;
            // Setting result makes the next update and paint use the expanded grid; clearing
            // selectedIndex keeps this release out of the check below.
            result = true;
         }
      }
      if (Game3.pointerIn(0, originY, gridWidth, gridHeight)) {
         if (Game3.pointerPressed) {
            int col = Math.min(Game3.pointerX / cellWidth, columns - 1);
            selectedIndex = (Game3.pointerY - originY) / cellHeight * columns + col;
            // The mode key sends nothing on press; the short or long choice is made when the
            // pointer is released.
            if (selectedIndex == 2) {
               pressTime = System.currentTimeMillis() / 10L;
               longPressArmed = true;
            } else {
               Game3.keyTarget.leyPressed(keyCodes[selectedIndex]);
            }
            Game3.pointerPressed = false;
            Game3.pointerReleased = false;
         }
         if (Game3.pointerReleased && selectedIndex != -1) {
            // Cell 2 never sent a press, so it gets no release either.
            if (selectedIndex != 2 && selectedIndex < keyCodes.length) {
               Game3.keyTarget.leyReleased(keyCodes[selectedIndex]);
            }
            selectedIndex = -1;
            Game3.pointerReleased = false;
         }
      }
   }

   /**
    * Modes 0 and 1 share the numeric set; any mode outside 0 to 3 leaves activeLabels unchanged.
    */
   private void selectLabels() {
      switch (Dialog.inputMode) {
         case 0:
         case 1:
            activeLabels = numericLabels;
            return;
         case 2:
            activeLabels = symbolLabels;
            return;
         case 3:
            activeLabels = alphaLabels;
            break;
         default:
            break;
      }
   }

   public final void paint(Graphics g) {
      // Undoing any translation leaves the grid drawn in absolute screen coordinates.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      if (result) {
         g.setClip(originX, startY, gridWidth, gridHeight);
         g.setColor(15070459);
         g.fillRect(originX, startY, gridWidth, gridHeight);
         g.setColor(1);
         g.drawRect(originX, startY, gridWidth - 1, gridHeight - 1);

         int index;
         for (index = 1; index < altColumns; ++index) {
            g.fillRect(originX + index * altCellWidth, startY, 1, gridHeight);
         }

         for (index = 1; index < altRows; ++index) {
            g.fillRect(originX, startY + index * altCellHeight, gridWidth, 1);
         }

         // The loop runs to symbolLabels.length, which equals the length of every label set, while
         // the text comes from activeLabels.
         for (index = 0; index < symbolLabels.length; ++index) {
            // The clip reaches 5 px above the cell because labels are drawn 5 px above the cell
            // centre.
            g.setClip(originX + index % altColumns * altCellWidth, startY + index / altColumns * altCellHeight - 5, altCellWidth, altCellHeight + 5);
            if (selectedIndex == index) {
               g.setColor(16514186);
               g.fillRect(originX + index % altColumns * altCellWidth + 1, startY + index / altColumns * altCellHeight + 1, altCellWidth - 2, altCellHeight - 2);
            }

            BitmapFont.font.drawString(g, activeLabels[index], originX + index % altColumns * altCellWidth + altCellWidth / 2, startY + index / altColumns * altCellHeight - 5 + altCellHeight / 2, 2);
         }
         return;
      }
      g.setClip(0, originY, gridWidth, gridHeight);
      g.setColor(15070459);
      g.fillRect(0, originY, gridWidth, gridHeight);
      g.setColor(1);
      g.drawRect(0, originY, gridWidth - 1, gridHeight - 1);

      int index;
      for (index = 1; index < columns; ++index) {
         g.fillRect(0 + index * cellWidth, originY, 1, gridHeight);
      }

      for (index = 1; index < rows; ++index) {
         g.fillRect(0, originY + index * cellHeight, gridWidth, 1);
      }

      for (index = 0; index < keyLabels.length; ++index) {
         if (selectedIndex == index) {
            g.setColor(16514186);
            g.fillRect(0 + index % columns * cellWidth + 1, originY + index / columns * cellHeight + 1, cellWidth - 2, cellHeight - 2);
         }

         // The mode key cell shows the name of the current input mode, four other labels are drawn
         // as frames 4, 7, 0 and 2 of inputHandler, and the rest are drawn as text.
         if (keyLabels[index].equals(strings[2])) {
            BitmapFont.font.drawString(g, Dialog.inputModeNames[Dialog.inputMode], 0 + index % columns * cellWidth + cellWidth / 2, originY + index / columns * cellHeight - 5 + cellHeight / 2, 2);
         } else if (keyLabels[index].equals(strings[1])) {
            inputHandler.draw(0, 0 + index % columns * cellWidth + cellWidth / 2, originY + index / columns * cellHeight + cellHeight / 2, 4, 3, g);
         } else if (keyLabels[index].equals(strings[4])) {
            inputHandler.draw(0, 0 + index % columns * cellWidth + cellWidth / 2, originY + index / columns * cellHeight + cellHeight / 2, 7, 3, g);
         } else if (keyLabels[index].equals(strings[3])) {
            inputHandler.draw(0, 0 + index % columns * cellWidth + cellWidth / 2, originY + index / columns * cellHeight + cellHeight / 2, 0, 3, g);
         } else if (keyLabels[index].equals(strings[5])) {
            inputHandler.draw(0, 0 + index % columns * cellWidth + cellWidth / 2, originY + index / columns * cellHeight + cellHeight / 2, 2, 3, g);
         } else {
            BitmapFont.font.drawString(g, keyLabels[index], 0 + index % columns * cellWidth + cellWidth / 2, originY + index / columns * cellHeight - 5 + cellHeight / 2, 2);
         }
      }
   }

   /**
    * Returns layouts 1 to 5 unchanged and maps any other value, negatives included, to 0.
    */
   private static int mapLayoutIndex(int layout) {
      switch (layout) {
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

   public static void clears() {
   }
}
