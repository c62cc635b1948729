/*
 * Draws and handles an on-screen touch keyboard, which is set up only when Game.touchScreen is
 * true; it takes about the bottom third of the screen and shrinks Game.screenHeight by that
 * amount. A 4 by 2 grid of keys sends key codes through Game.canvas.leyPressed and leyReleased. A
 * 4 by 3 panel, shown while panelVisible is set, sends digit codes and a few special actions.
 * processPointer reads and clears Game.pointerPressed and Game.pointerReleased and updates
 * selectedIndex, which paint then uses to highlight the touched cell. A short tap on grid index 2
 * opens the panel, while a hold longer than 400 ms advances TextEditor.caseMode and reselects the
 * panel labels.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class GridMenu {
   /**
    * Static, so every instance shares it; true swaps the 4 by 3 panel in for the 4 by 2 grid in
    * both processPointer and paint, and a tap on panel cell 7 sets it back to false.
    */
   public static boolean panelVisible;
   private int panelX;
   private int panelY;
   /**
    * Evaluates to -1, which processPointer and paint treat as no cell touched; any other value is
    * a row-major cell index into whichever grid or panel is shown.
    */
   private int selectedIndex = -96 - 142 ^ 0xed;
   /**
    * Set when grid index 2 is pressed and cleared on the next release, which is the only point
    * where the hold time is measured.
    */
   private static boolean modeKeyDown;
   private int panelCellHeight;
   private int panelCellWidth;
   private int columns;
   private int rows;
   private int panelColumns;
   private int panelRows;
   private int keyboardX;
   private int keyboardY;
   private int keyboardWidth;
   private int keyboardHeight;
   private int cellWidth;
   private int cellHeight;
   /**
    * Holds System.currentTimeMillis()/10, so it counts in 10 ms steps; it is -1 until the mode key
    * is first pressed.
    */
   private long modeKeyDownTime;
   public static SpriteSheet6 icons;
   private byte[] keyCodes;
   private String[] keyLabels;
   private String[] defaultPanelLabels;
   private String[] secondPanelLabels;
   private String[] thirdPanelLabels;
   /**
    * Refers to one of the three panel label arrays chosen by selectLabels; all three hold 12
    * entries.
    */
   private String[] panelLabels;
   /**
    * Filled by decodeStrings during class initialization; the constructor, processPointer and
    * paint index into it for labels and for the special key names they compare against.
    */
   private static String[] stringTable;

   static {
      Static.regClass(286);
      // Runs in the static initializer, so stringTable is filled before the constructor reads it.
      cinitclone();
   }

   /**
    * Without a touch screen the constructor sets nothing, and every size and array keeps its
    * default value.
    */
   public GridMenu() {
      if(Game.touchScreen) {
         Game.keyboardHidden = (0x39b ^ 0x39b) != 0;
         // the keyboard takes the bottom part of the screen
         keyboardHeight = Game.screenHeight / (98 - 92) << (411 - 389 ^ 0x17);
         // With a 320 pixel screen, keyboardHeight is (320/6)<<1 = 106, so the game area shrinks
         // to 214 and the keyboard starts at y = 214.
         Game.screenHeight -= keyboardHeight;
         keyboardX = 271 - 271;
         keyboardY = Game.screenHeight;
         keyboardWidth = Game.screenWidth;
         // Grid cells are a quarter of the width and half the keyboard height, giving four columns
         // and two rows; 240 wide and 106 high gives 60 by 53 pixel cells.
         cellWidth = keyboardWidth / (427 - 418 ^ 0xd);
         cellHeight = keyboardHeight / (738 - 320 ^ 0x1a0);
         panelX = 0x24f ^ 0x24f;
         panelY = keyboardY;
         // The panel shares the keyboard rectangle but splits it into three rows of four, so a
         // height of 106 gives 35 pixel rows.
         panelCellHeight = keyboardHeight / (0x260 ^ 0x263);
         panelCellWidth = keyboardWidth / (0x2b5 ^ 0x2b1);
         columns = 311 - 214 ^ 0x65;
         rows = 276 - 184 ^ 0x5e;
         panelColumns = 0x354 ^ 0x350;
         panelRows = 875 - 872;
         // Eight grid labels, one per cell in row-major order; paint compares them with fixed
         // table entries to decide which cells show an icon or the case mode label.
         String[] labels = new String[0x122 ^ 0x12a];
         labels[346 - 128 ^ 0xda] = stringTable[0xc0 ^ 0x26b ^ (0x370 ^ 0x1db)];
         labels[0x4f ^ 0x4e] = stringTable[(956 - 277 ^ 0x1c9) - (1257 - 451 ^ 0x4b)];
         labels[592 - 391 ^ 0xcb] = stringTable[1188 - 889 ^ (0xe6 ^ 0x1cf)];
         labels[807 - 399 ^ 0x19b] = stringTable[0x250 ^ 0x360 ^ (0x12b ^ 0x1b)];
         labels[270 - 40 ^ 0xe2] = stringTable[899 - 51 - (0xad ^ 0x3e0)];
         labels[697 - 692] = stringTable[(1180 - 240 ^ 0x9c) - (555 - 203 ^ 0xcc) ^ 783 - 399];
         labels[486 - 476 ^ 0xc] = stringTable[(0x2d4 ^ 0x29f) - (505 - 94 ^ 0x1b9) ^ (0x2c4 ^ 0x2e8)];
         labels[397 - 390] = stringTable[1627 - 982 - (502 - 340 ^ 0x165) ^ (0x24e ^ 0x2f6)];
         keyLabels = labels;
         // Twelve panel labels used in case modes 0 and 1; the second and third arrays below serve
         // modes 2 and 3.
         String[] defaultLabels = new String[738 - 726];
         defaultLabels[893 - 893] = stringTable[745 - 613 ^ (470 - 226 ^ 0x77)];
         defaultLabels[678 - 677] = stringTable[(0x12c ^ 0x226) - (0xb7 ^ 0x3b5)];
         defaultLabels[0x3da ^ 0x3d8] = stringTable[1055 - 223 ^ 0x1d6 ^ 1322 - 651];
         defaultLabels[0x13 ^ 0x10] = stringTable[1090 - 272 - (984 - 176)];
         defaultLabels[0x310 ^ 0x314] = stringTable[(0x1d2 ^ 0x48) - (782 - 568) ^ (0xdd ^ 0x12)];
         defaultLabels[381 - 48 ^ 0x148] = stringTable[(0x371 ^ 0x25f) - (815 - 500 ^ 0x13) ^ (507 - 344 ^ 0xa9)];
         defaultLabels[492 - 486] = stringTable[(0x1af ^ 0x166) - (697 - 260 ^ 0x109)];
         defaultLabels[524 - 388 ^ 0x8f] = stringTable[0x2ae ^ 0x36c ^ (460 - 311 ^ 0x159)];
         defaultLabels[630 - 374 ^ 0x108] = stringTable[0x1fc ^ 0x293 ^ 875 - 11];
         defaultLabels[0x10a ^ 0x103] = stringTable[(0x3e7 ^ 0x317) - (0x277 ^ 0x297)];
         defaultLabels[410 - 155 ^ 0xf5] = stringTable[1712 - 698 - (0x294 ^ 0x171)];
         defaultLabels[1000 - 989] = stringTable[(826 - 224 ^ 0x9f) - (953 - 99 ^ 0x1e5)];
         defaultPanelLabels = defaultLabels;
         String[] secondLabels = new String[382 - 370];
         secondLabels[0x7c ^ 0x7c] = stringTable[1248 - 692 - (784 - 244 ^ 0x39)];
         secondLabels[0x21a ^ 0x21b] = stringTable[0x184 ^ 0x3a0 ^ (636 - 93 ^ 0x28)];
         secondLabels[194 - 192] = stringTable[1073 - 68 ^ 0x189 ^ 982 - 358];
         secondLabels[0x6b ^ 0x68] = stringTable[669 - 427 ^ 0x19e ^ 1250 - 892];
         secondLabels[952 - 948] = stringTable[1051 - 685 - (702 - 416 ^ 0x11c) ^ 1084 - 707];
         secondLabels[394 - 389] = stringTable[1207 - 765 ^ (318 - 102 ^ 0x174)];
         secondLabels[481 - 455 ^ 0x1c] = stringTable[(734 - 131 ^ 0xbc) - (0x1bf ^ 0x36f)];
         secondLabels[0x10a ^ 0x10d] = stringTable[(1080 - 159 ^ 0x5f) - (1008 - 56)];
         secondLabels[683 - 675] = stringTable[812 - 153 - (1150 - 399 ^ 0x94)];
         secondLabels[525 - 257 ^ 0x105] = stringTable[(0x1fd ^ 0x3b1) - (0x180 ^ 0x8b) ^ (143 - 111 ^ 0x178)];
         secondLabels[0x2e3 ^ 0x2e9] = stringTable[(0x302 ^ 0x6b) - (1004 - 140 ^ 0x2f)];
         secondLabels[497 - 486] = stringTable[(315 - 231 ^ 0x1f4) - (0x30b ^ 0x3e6) ^ (712 - 371 ^ 0x1f4)];
         secondPanelLabels = secondLabels;
         String[] thirdLabels = new String[0x326 ^ 0x32a];
         thirdLabels[684 - 408 ^ 0x114] = stringTable[508 - 67 ^ 1344 - 926];
         thirdLabels[0xc3 ^ 0xc2] = stringTable[1159 - 407 - (596 - 220) ^ (0x16a ^ 0xe)];
         thirdLabels[181 - 179] = stringTable[(214 - 202 ^ 0xef) - (949 - 751)];
         thirdLabels[935 - 463 ^ 0x1db] = stringTable[(170 - 164 ^ 0x11c) - (0x105 ^ 0x15)];
         thirdLabels[607 - 603] = stringTable[(1103 - 359 ^ 0x1c) - (0xde ^ 0x208)];
         thirdLabels[75 - 70] = stringTable[0x2b4 ^ 0x5b ^ (0x32c ^ 0x1dc)];
         thirdLabels[0x153 ^ 0x155] = stringTable[0x382 ^ 0x2bb ^ (204 - 3 ^ 0x1d0)];
         thirdLabels[958 - 951] = stringTable[653 - 62 ^ 0x19b ^ (0x187 ^ 0x25d)];
         thirdLabels[630 - 296 ^ 0x146] = stringTable[0x1db ^ 0x21a ^ 1278 - 286];
         thirdLabels[997 - 988] = stringTable[(0xfc ^ 0x10d) - (538 - 113 ^ 0x1ef) ^ 541 - 148];
         thirdLabels[646 - 199 ^ 0x1b5] = stringTable[(0x1b9 ^ 0x329) - (1152 - 863) ^ (329 - 100 ^ 0x1a9)];
         thirdLabels[426 - 140 ^ 0x115] = stringTable[(829 - 80 ^ 0xdf) - (505 - 231 ^ 0x19d) ^ 564 - 131];
         thirdPanelLabels = thirdLabels;
         // key codes sent by the keys of the main grid; index 2 is the mode key
         byte[] codes = new byte[666 - 658];
         // Every stored code is negative, while codes[2] keeps its default 0 because a press on
         // index 2 is handled as the mode key and never sends a code.
         codes[743 - 743] = (byte) (655 - 661);
         codes[403 - 167 ^ 0xed] = (byte) (0x34e ^ 0xfffffcb1);
         codes[522 - 131 ^ 0x184] = (byte) (0x2e9 ^ 0xfffffd10);
         codes[983 - 979] = (byte) (0x2de ^ 0xfffffd23);
         codes[595 - 590] = (byte) (50 - 271 ^ 0xdd);
         codes[0x7d ^ 0x7b] = (byte) (378 - 382);
         codes[0x262 ^ 0x265] = (byte) (177 - 268 ^ 0x5e);
         keyCodes = codes;
         // Only read after a press on index 2 has replaced it with a real time.
         modeKeyDownTime = -1L;
         // Picks the panel labels for the current TextEditor.caseMode so the first paint already
         // has them.
         selectLabels();
      }
   }

   /**
    * Acts only on pointer flags inside the keyboard rectangle, and clears each flag once it is
    * used so that one tap is never handled twice.
    */
   public final void processPointer() {
      if(panelVisible) {
         GridMenu menu = this;
         // The panel covers the same rectangle as the grid, so only the one currently shown
         // receives taps.
         if(Game.isPointerIn(menu.panelX, menu.panelY, menu.keyboardWidth, menu.keyboardHeight)) {
            if(Game.pointerPressed) {
               // Clamped because integer division can leave spare pixels at the right edge: with a
               // width of 242, cells are 60 wide and x = 241 gives 4, which is clamped to 3.
               int column = Math.min((Game.pointerX - menu.panelX) / menu.panelCellWidth, menu.panelColumns - 1);
               menu.selectedIndex = (Game.pointerY - menu.panelY) / menu.panelCellHeight * menu.panelColumns + column;
               int index = menu.selectedIndex;
               // the last column holds the special keys
               if(index % (495 - 29 ^ 0x1d6) != (647 - 250 ^ 0x18e)) {
                  // On the text screen, with no dialog, no visible menu and no active input, the
                  // first digit tap only opens an empty input field and sends no key.
                  if(Game.currentScreen == Game.textScreen && Game.dialog == null && !Game.menu.visible && !Game.textScreen.inputActive) {
                     Game.textScreen.inputActive = (758 - 467 ^ 0x122) != 0;
                     Game.textScreen.inputField.open("");
                  } else {
                     // Maps the nine digit cells to codes 49 to 57 by subtracting one per full row
                     // above: index 5 gives 5 + 49 - 1 = 53 and index 10 gives 10 + 49 - 2 = 57.
                     Game.canvas.leyPressed(index + (0x160 ^ 0x151) - index / (597 - 172 ^ 0x1ad));
                  }
               } else {
                  switch(index) {
                  case 3:
                     // Cell 3 confirms an open input field, or otherwise runs the listener of the
                     // focused item when its label equals a fixed table entry.
                     if(Game.textScreen.inputActive) {
                        Game.textScreen.inputField.confirm();
                     } else if(Game.currentScreen.focusedItem != null && Game.currentScreen.focusedItem.label.equals(stringTable[0x3aa ^ 0x15f ^ (1000 - 22 ^ 0x12d)])) {
                        Game.currentScreen.focusedItem.listener.invoke();
                     }
                     break;
                  case 7:
                  case 9:
                     // Cell 7 closes the panel and brings the grid back.
                     panelVisible = (927 - 480 ^ 0x1bf) != 0;
                     break;
                  case 10:
                     Game.canvas.leyPressed(365 - 170 ^ 0xf3);
                     break;
                  case 11:
                     // Cell 11 sends code 48, the value just below the digit range.
                     Game.canvas.leyPressed(451 - 102 ^ 0x16d);
                  }
               }

               // Both flags are cleared so that the same tap is not processed again, and its
               // release is not seen in this frame.
               Game.pointerPressed = 999 - 999 != 0;
               Game.pointerReleased = (0x13f ^ 0x13f) != 0;
            }

            // A later release only clears the highlight; the panel never sends a key release.
            if(Game.pointerReleased && menu.selectedIndex != (-298 - 135 ^ 0x1b0)) {
               menu.selectedIndex = 0x2ec ^ 0xfffffd13;
               Game.pointerReleased = 644 - 644 != 0;
            }
         }

      } else {
         GridMenu menu = this;
         // a short press of the mode key opens the panel, a long one switches the case mode
         if(modeKeyDown && Game.pointerReleased) {
            modeKeyDown = 610 - 610 != 0;
            // Elapsed time is counted in 10 ms steps, so more than 40 means a hold longer than 400
            // ms: pressed at 1000 and released at 1045 gives 45, a long press.
            if(System.currentTimeMillis() / 10L - menu.modeKeyDownTime > 40L) {
               TextEditor.advanceCaseMode();
               // The case mode decides which of the three panel arrays is shown, so the labels
               // must be reselected after each change.
               menu.selectLabels();
            } else {
               // Clearing the selection keeps the release check below from sending a release for
               // the mode key.
               menu.selectedIndex = 754 - 755;
               panelVisible = (0xa3 ^ 0xa2) != 0;
            }
         }

         if(Game.isPointerIn(689 - 354 ^ 0x14f, menu.keyboardY, menu.keyboardWidth, menu.keyboardHeight)) {
            if(Game.pointerPressed) {
               // Clamped the same way as in the panel, against the four grid columns.
               int column = Math.min(Game.pointerX / menu.cellWidth, menu.columns - 1);
               menu.selectedIndex = (Game.pointerY - menu.keyboardY) / menu.cellHeight * menu.columns + column;
               int index = menu.selectedIndex;
               // A press on index 2 only records the time; whether it was a short or a long press
               // is decided on release.
               if(index == (0x2c8 ^ 0x2ca)) {
                  menu.modeKeyDownTime = System.currentTimeMillis() / 10L;
                  modeKeyDown = 717 - 716 != 0;
               } else {
                  // Any other cell sends its stored code at once, and the matching release follows
                  // when a release is seen inside the keyboard.
                  Game.canvas.leyPressed(menu.keyCodes[index]);
               }

               Game.pointerPressed = (0x27b ^ 0x27b) != 0;
               Game.pointerReleased = (0xf2 ^ 0xf2) != 0;
            }

            if(Game.pointerReleased && menu.selectedIndex != (221 - 485 ^ 0x107)) {
               int index = menu.selectedIndex;
               // Skips the mode key, which never sent a press, and keeps the index within the
               // eight stored codes.
               if(index != (579 - 322 ^ 0x103) && index < menu.keyCodes.length) {
                  Game.canvas.leyReleased(menu.keyCodes[index]);
               }

               menu.selectedIndex = -72 - 385 ^ 0x1c8;
               Game.pointerReleased = (0x34f ^ 0x34f) != 0;
            }
         }
      }

   }

   /**
    * Case modes 0 and 1 share the default panel; any other mode value leaves panelLabels
    * unchanged.
    */
   private void selectLabels() {
      switch(TextEditor.caseMode) {
      case 0:
      case 1:
         this.panelLabels = this.defaultPanelLabels;
         break;
      case 2:
         this.panelLabels = this.secondPanelLabels;
         break;
      case 3:
         this.panelLabels = this.thirdPanelLabels;
      }

   }

   public final void paint(Graphics g) {
      // Removes any translation first, because keyboard and panel positions are absolute screen
      // coordinates.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      if(panelVisible) {
         GridMenu menu = this;
         // Clipped to the keyboard rectangle so nothing spills into the game area above.
         g.setClip(menu.panelX, menu.panelY, menu.keyboardWidth, menu.keyboardHeight);
         g.setColor(0x138 ^ 0xe5f5c3);
         g.fillRect(menu.panelX, menu.panelY, menu.keyboardWidth, menu.keyboardHeight);
         g.setColor(0x1b ^ 0x1a);
         // The outline is one pixel smaller than the fill so that its right and bottom edges stay
         // inside the clip.
         g.drawRect(menu.panelX, menu.panelY, menu.keyboardWidth - (626 - 348 ^ 0x117), menu.keyboardHeight - (330 - 265 ^ 0x40));

         // Starts at 1 because the outline already draws the outer edges; each separator is a 1
         // pixel wide filled rectangle.
         for(int col = 556 - 555; col < menu.panelColumns; ++col) {
            g.fillRect(menu.panelX + col * menu.panelCellWidth, menu.panelY, 126 - 26 ^ 0x65, menu.keyboardHeight);
         }

         for(int row = 487 - 276 ^ 0xd2; row < menu.panelRows; ++row) {
            g.fillRect(menu.panelX, menu.panelY + row * menu.panelCellHeight, menu.keyboardWidth, 0x14e ^ 0x14f);
         }

         // Counts with secondPanelLabels but reads panelLabels; all three arrays hold 12 entries,
         // so the count matches.
         for(int cell = 217 - 217; cell < menu.secondPanelLabels.length; ++cell) {
            // Each cell gets its own clip, extended 5 pixels upward because its label is drawn 5
            // pixels above the cell centre.
            g.setClip(menu.panelX + cell % menu.panelColumns * menu.panelCellWidth, menu.panelY + cell / menu.panelColumns * menu.panelCellHeight - (0x2e3 ^ 0x2e6), menu.panelCellWidth, menu.panelCellHeight + (0x37f ^ 0x37a));
            if(menu.selectedIndex == cell) {
               g.setColor(16514855 - 669);
               // The highlight is inset by 1 pixel on every side so the grid lines stay visible.
               g.fillRect(menu.panelX + cell % menu.panelColumns * menu.panelCellWidth + (361 - 360), menu.panelY + cell / menu.panelColumns * menu.panelCellHeight + (0x152 ^ 0x153), menu.panelCellWidth - (0x1b2 ^ 0x1b0), menu.panelCellHeight - (563 - 561));
            }

            // x is the cell centre and y is the centre minus 5; for cell 6 with 60 by 35 cells, x
            // = 2*60 + 30 = 150 and y = panelY + 35 - 5 + 17.
            TextRenderer.mediumFont.drawString(g, menu.panelLabels[cell], menu.panelX + cell % menu.panelColumns * menu.panelCellWidth + menu.panelCellWidth / (488 - 486), menu.panelY + cell / menu.panelColumns * menu.panelCellHeight - (498 - 4 ^ 0x1eb) + menu.panelCellHeight / (0x31 ^ 0x33), 0x2f ^ 0x2d);
         }

      } else {
         GridMenu menu = this;
         // Uses the same drawing steps as the panel, but with the 4 by 2 grid, the grid cell sizes
         // and keyLabels.
         g.setClip(617 - 252 ^ 0x16d, menu.keyboardY, menu.keyboardWidth, menu.keyboardHeight);
         g.setColor(15070793 - 334);
         g.fillRect(647 - 338 ^ 0x135, menu.keyboardY, menu.keyboardWidth, menu.keyboardHeight);
         g.setColor(589 - 122 ^ 0x1d2);
         g.drawRect(392 - 392, menu.keyboardY, menu.keyboardWidth - (0x27a ^ 0x27b), menu.keyboardHeight - (796 - 795));

         for(int col = 446 - 120 ^ 0x147; col < menu.columns; ++col) {
            g.fillRect((591 - 122 ^ 0x1d5) + col * menu.cellWidth, menu.keyboardY, 0x7f ^ 0x7e, menu.keyboardHeight);
         }

         for(int row = 570 - 569; row < menu.rows; ++row) {
            g.fillRect(931 - 931, menu.keyboardY + row * menu.cellHeight, menu.keyboardWidth, 328 - 257 ^ 0x46);
         }

         for(int cell = 0x3b2 ^ 0x3b2; cell < menu.keyLabels.length; ++cell) {
            if(menu.selectedIndex == cell) {
               g.setColor(16514290 - 104);
               g.fillRect((0xc8 ^ 0xc8) + cell % menu.columns * menu.cellWidth + (0x2e8 ^ 0x2e9), menu.keyboardY + cell / menu.columns * menu.cellHeight + (0x1e ^ 0x1f), menu.cellWidth - (0x19a ^ 0x198), menu.cellHeight - (0x2eb ^ 0x2e9));
            }

            // A cell whose label matches this fixed entry shows TextEditor.modeLabels for the
            // current caseMode instead, so the key follows mode changes.
            if(menu.keyLabels[cell].equals(stringTable[829 - 738 ^ (341 - 195 ^ 0xcb)])) {
               TextRenderer.mediumFont.drawString(g, TextEditor.modeLabels[TextEditor.caseMode], (528 - 245 ^ 0x11b) + cell % menu.columns * menu.cellWidth + menu.cellWidth / (433 - 431), menu.keyboardY + cell / menu.columns * menu.cellHeight - (0x1f1 ^ 0x1f4) + menu.cellHeight / (480 - 276 ^ 0xce), 927 - 925);
            } else if(menu.keyLabels[cell].equals(stringTable[(644 - 380 ^ 0xf8) - (0x160 ^ 0x132) ^ 777 - 362])) {
               // Four other fixed labels are replaced by icon frames centred in their cells; the
               // calls differ only in the fourth argument, which is 4, 7, 0 and 2.
               icons.drawFrame(563 - 563, (285 - 81 ^ 0xcc) + cell % menu.columns * menu.cellWidth + menu.cellWidth / (0x84 ^ 0x86), menu.keyboardY + cell / menu.columns * menu.cellHeight + menu.cellHeight / (364 - 152 ^ 0xd6), 440 - 436, 0x101 ^ 0x102, g);
            } else if(menu.keyLabels[cell].equals(stringTable[(527 - 82 ^ 0x86) - (1014 - 805) ^ 588 - 478])) {
               icons.drawFrame(785 - 785, (207 - 118 ^ 0x59) + cell % menu.columns * menu.cellWidth + menu.cellWidth / (0x1a0 ^ 0x1a2), menu.keyboardY + cell / menu.columns * menu.cellHeight + menu.cellHeight / (0xed ^ 0xef), 759 - 752, 0x1aa ^ 0x1a9, g);
            } else if(menu.keyLabels[cell].equals(stringTable[(461 - 181 ^ 0x198) - (739 - 277 ^ 0x1b3)])) {
               icons.drawFrame(0x14f ^ 0x14f, 300 - 300 + cell % menu.columns * menu.cellWidth + menu.cellWidth / (602 - 243 ^ 0x165), menu.keyboardY + cell / menu.columns * menu.cellHeight + menu.cellHeight / (0xf8 ^ 0xfa), 641 - 199 ^ 0x1ba, 206 - 203, g);
            } else if(menu.keyLabels[cell].equals(stringTable[633 - 163 ^ (0x222 ^ 0x3f1)])) {
               icons.drawFrame(0x2e ^ 0x2e, (0x35d ^ 0x35d) + cell % menu.columns * menu.cellWidth + menu.cellWidth / (356 - 344 ^ 0xe), menu.keyboardY + cell / menu.columns * menu.cellHeight + menu.cellHeight / (0xdd ^ 0xdf), 657 - 655, 443 - 367 ^ 0x4f, g);
            } else {
               // Any other label is drawn as text, placed like the panel labels.
               TextRenderer.mediumFont.drawString(g, menu.keyLabels[cell], (0x2fc ^ 0x2fc) + cell % menu.columns * menu.cellWidth + menu.cellWidth / (476 - 178 ^ 0x128), menu.keyboardY + cell / menu.columns * menu.cellHeight - (579 - 574) + menu.cellHeight / (695 - 693), 523 - 348 ^ 0xad);
            }
         }

      }
   }

   /**
    * Returns the code unchanged for 1 to 5 and returns 0 for any other value, so mapCode(3) is 3
    * and mapCode(9) is 0.
    */
   private static int mapCode(int code) {
      switch(code) {
      case 1:
         return 323 - 205 ^ 0x77;
      case 2:
         return 862 - 860;
      case 3:
         return 848 - 430 ^ 0x1a1;
      case 4:
         return 374 - 370;
      case 5:
         return 697 - 392 ^ 0x134;
      default:
         return 0xe0 ^ 0xe0;
      }
   }

   // each entry is stored as its length followed by its characters
   private static void decodeStrings(String encoded, int key, String[] table, int offset) {
      // The first pass XORs each char with key and with one of seven masks chosen by its position
      // modulo 7, so decoding repeats a seven-step pattern.
      char[] chars = encoded.toCharArray();

      for(int pos = 371 - 105 ^ 0x10a; pos < chars.length; ++pos) {
         int mask;
         switch(pos % (609 - 602)) {
         case 0:
            mask = 0x27b ^ 0x3585;
            break;
         case 1:
            mask = 0x328 ^ 0x50a0;
            break;
         case 2:
            mask = 42622 - 361;
            break;
         case 3:
            mask = 0x10f ^ 0x5a20;
            break;
         case 4:
            mask = 37076 - 864;
            break;
         case 5:
            mask = 17551 - 129 ^ 0xf8;
            break;
         default:
            mask = 6349 - 279 ^ 0xaa;
            break;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 308 - 308;
      int slot = offset;
      // The second pass reads a length char, then that many chars as one entry, and stores the
      // entries in consecutive slots from offset; the table needs room for every entry.
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         // Interning makes equal decoded strings share one instance.
         table[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }

   }

   public static void clears() {
   }

   /**
    * Called from the static initializer; it sizes stringTable to 36 slots and resets both static
    * flags.
    */
   public static void cinitclone() {
      stringTable = new String[1369 - 571 ^ (0x26 ^ 0x31c)];
      decodeStrings("", 7072 - 142 - (0x44 ^ 0x164) ^ (521 - 266 ^ 0xa1), stringTable, (802 - 175 ^ 0x1a7) - (0x9c ^ 0x348));
      "".toCharArray()[767 - 760] ^= 2079 - 321 ^ 0x1cf;
      int marker = (0x26d ^ 0x1cae) << 379 - 363 | 20907 - 950;
      // Both flags start false, so the grid rather than the panel is shown first and no mode key
      // hold is pending.
      panelVisible = (0x3b0 ^ 0x3b0) != 0;
      modeKeyDown = 867 - 867 != 0;
   }
}
