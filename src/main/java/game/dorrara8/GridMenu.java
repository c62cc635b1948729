/*
 * Draws and drives an on-screen touch keyboard at the bottom of the screen: a 4x2 grid of keys,
 * and a 4x3 number pad drawn over the same rectangle while padVisible is set. The constructor
 * takes that space from Game3.screenHeight and lays out both grids. update maps each pointer press
 * to a cell index (row * columns + column), sends key codes or digits to Game3.canvas, and clears
 * Game3.pressed and Game3.released so each touch is handled once. paint draws whichever grid is
 * showing and highlights selectedIndex. The pad labels follow TextEditor.inputMode, and all labels
 * come from a string table filled in the static initializer.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class GridMenu{
 public static void clears(){}

 private int keyboardX;
 private int keyboardY;
 private int width;
 private int height;
 private int cellWidth;
 private int cellHeight;
 private int padX;
 private int padY;
 private int padCellHeight;
 private int padCellWidth;
 private int columns;
 private int rows;
 private int padColumns;
 private int padRows;
 private String[] keyLabels;
 private String[] basicPadLabels;
 private String[] secondPadLabels;
 private String[] thirdPadLabels;
 private String[] padLabels;
 private byte[] keyCodes;
 /**
  * Cell under the current touch, or -1 for none; set on press and reset on release, and read by
  * paint for the highlight.
  */
 private int selectedIndex = -1;
 public static boolean padVisible;
 /**
  * Set when the mode key (cell 2) is pressed; its release is handled at the top of update rather
  * than in the keyboard hit test.
  */
 private static boolean modeKeyHeld;
 /**
  * Press time of the mode key, in units of 10 ms (currentTimeMillis / 10).
  */
 private long modePressTime;
 public static SpriteSheet5 textRenderer;

 /**
  * Label table, 36 entries; keyLabels and the pad arrays hold references into it, and paint
  * compares labels against its entries.
  */
 private static String[] strings;

 static{
 Static.regClass(286);
 cinitclone();
 }

 /**
  * Builds the label table and resets both static flags.
  */
 public static void cinitclone(){
 strings = new String[36];
 fillStringTable("", 6572, strings, 0);
 "".toCharArray()[7] ^= 1809;
 int i = 0x1EC34DF5;
 padVisible = false;
 modeKeyHeld = false;
 }

 public GridMenu(){
 // Layout is set only when touch input is on.
 if (Game3.touchEnabled){
  Game3.fullScreen = false;
  // the keyboard takes the bottom third of the screen
  height = Game3.screenHeight / 6 << 1;
  // The game area shrinks by the keyboard height, so the keyboard starts where the game area now
  // ends.
  Game3.screenHeight -= height;
  keyboardX = 0;
  keyboardY = Game3.screenHeight;
  width = Game3.screenWidth;
  cellWidth = width / 4;
  cellHeight = height / 2;
  padX = 0;
  // The pad covers exactly the keyboard's rectangle.
  padY = keyboardY;
  padCellHeight = height / 3;
  padCellWidth = width / 4;
  columns = 4;
  rows = 2;
  padColumns = 4;
  padRows = 3;
  String[] labels = new String[8];
  labels[0] = strings[0];
  labels[1] = strings[1];
  labels[2] = strings[2];
  // Cells 0 and 3 share the same label.
  labels[3] = strings[0];
  labels[4] = strings[3];
  labels[5] = strings[4];
  labels[6] = strings[5];
  labels[7] = strings[6];
  keyLabels = labels;
  String[] basic = new String[12];
  basic[0] = strings[7];
  basic[1] = strings[8];
  basic[2] = strings[9];
  basic[3] = strings[10];
  basic[4] = strings[11];
  basic[5] = strings[12];
  basic[6] = strings[13];
  basic[7] = strings[14];
  basic[8] = strings[15];
  basic[9] = strings[16];
  basic[10] = strings[17];
  basic[11] = strings[18];
  basicPadLabels = basic;
  String[] second = new String[12];
  // Columns 1 to 3 differ by mode, while the fourth column (cells 3, 7, 11) carries the same label
  // in all three pad sets.
  second[0] = strings[7];
  second[1] = strings[19];
  second[2] = strings[20];
  second[3] = strings[10];
  second[4] = strings[21];
  second[5] = strings[22];
  second[6] = strings[23];
  second[7] = strings[14];
  second[8] = strings[24];
  second[9] = strings[25];
  second[10] = strings[26];
  second[11] = strings[18];
  secondPadLabels = second;
  String[] third = new String[12];
  third[0] = strings[27];
  third[1] = strings[28];
  third[2] = strings[29];
  third[3] = strings[10];
  third[4] = strings[30];
  third[5] = strings[31];
  third[6] = strings[32];
  third[7] = strings[14];
  third[8] = strings[33];
  third[9] = strings[34];
  third[10] = strings[35];
  third[11] = strings[18];
  thirdPadLabels = third;
  // key codes sent for each cell; cell 2 is the mode key
  byte[] codes = new byte[8];
  codes[0] = -6;
  codes[1] = -1;
  codes[3] = -7;
  codes[4] = -3;
  codes[5] = -2;
  codes[6] = -4;
  codes[7] = -5;
  keyCodes = codes;
  modePressTime = -1L;
  selectLabels();
 }
 }

 public final void update(){
 if (padVisible){
  if (Game3.isPointerIn(padX, padY, width, height)){
   if (Game3.pressed){
    // The column is clamped so a touch in the pixels left over by width / 4 maps to the last
    // column.
    int column = Math.min((Game3.pointerX - padX) / padCellWidth, padColumns - 1);
    selectedIndex = (Game3.pointerY - padY) / padCellHeight * padColumns + column;
    int index = selectedIndex;
    // The fourth column (index % 4 == 3) holds the command cells; the others are the digit keys.
    if (index % 4 != 3){
     if (Game3.currentScreen == Game3.gameScreen && Game3.popup == null && !Game3.menu.open
       && !Game3.gameScreen.inputActive){
      Game3.gameScreen.inputActive = true;
      Game3.gameScreen.inputBox.show("");
     }else{
      // digits '1'..'9', three per row
      Game3.canvas.leyPressed(index + 49 - index / 4);
     }
    }else{
     switch (index){
      case 3:
       if (Game3.gameScreen.inputActive){
        Game3.gameScreen.inputBox.submit();
        break;
       }
       // With no input box open, the screen's command runs only if its label matches the one this
       // cell shows.
       if (Game3.currentScreen.command != null && Game3.currentScreen.command.label.equals(strings[10])){
        Game3.currentScreen.command.action.perform();
       }
       break;
      case 7:
      case 9:
       padVisible = false;
       break;
      case 10:
       Game3.canvas.leyPressed(48);
       break;
      case 11:
       Game3.canvas.leyPressed(48);
       break;
      default:
       break;
     }
    }
    // Both flags are consumed so the same touch is not handled again on the next update.
    Game3.pressed = false;
    Game3.released = false;
   }
   if (Game3.released && selectedIndex != -1){
    selectedIndex = -1;
    Game3.released = false;
   }
  }
  return;
 }
 // This runs before the hit test, so the mode key's release counts even when the pointer has left
 // the keyboard.
 if (modeKeyHeld && Game3.released){
  modeKeyHeld = false;
  // a long press on the mode key switches the input mode, a short one opens the pad
  if (System.currentTimeMillis() / 10L - modePressTime > 40L){
   TextEditor.cycleCase();
   selectLabels();
  }else{
   selectedIndex = -1;
   padVisible = true;
  }
 }
 if (Game3.isPointerIn(0, keyboardY, width, height)){
  if (Game3.pressed){
   int column = Math.min(Game3.pointerX / cellWidth, columns - 1);
   selectedIndex = (Game3.pointerY - keyboardY) / cellHeight * columns + column;
   int index = selectedIndex;
   if (index == 2){
    modePressTime = System.currentTimeMillis() / 10L;
    modeKeyHeld = true;
   }else{
    // The code goes to the canvas at press time; selectedIndex remembers the cell so the release
    // can send the matching code.
    Game3.canvas.leyPressed(keyCodes[index]);
   }
   Game3.pressed = false;
   Game3.released = false;
  }
  if (Game3.released && selectedIndex != -1){
   int index = selectedIndex;
   // The mode key sent no press code, so it sends no release code either.
   if (index != 2 && index < keyCodes.length){
    Game3.canvas.leyReleased(keyCodes[index]);
   }
   selectedIndex = -1;
   Game3.released = false;
  }
 }
 }

 /**
  * Modes 0 and 1 share the basic set; any other mode leaves padLabels unchanged. It is called
  * after layout and after each mode change.
  */
 private void selectLabels(){
 switch (TextEditor.inputMode){
 case 0:
 case 1:
  padLabels = basicPadLabels;
  return;
 case 2:
  padLabels = secondPadLabels;
  return;
 case 3:
  padLabels = thirdPadLabels;
  break;
 default:
  break;
 }
 }

 public final void paint(Graphics graphics){
 // Undoes any translation so drawing uses absolute screen coordinates.
 graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
 if (padVisible){
  graphics.setClip(padX, padY, width, height);
  graphics.setColor(0xE5F4FB);
  graphics.fillRect(padX, padY, width, height);
  graphics.setColor(1);
  graphics.drawRect(padX, padY, width - 1, height - 1);
  for (int i = 1; i < padColumns; i++){
   graphics.fillRect(padX + i * padCellWidth, padY, 1, height);
  }
  for (int i = 1; i < padRows; i++){
   graphics.fillRect(padX, padY + i * padCellHeight, width, 1);
  }
  // All three pad label arrays have 12 entries, so this bound also fits padLabels.
  for (int i = 0; i < secondPadLabels.length; i++){
   // The clip reaches 5 pixels above the cell because the label is drawn 5 pixels above the cell
   // centre.
   graphics.setClip(padX + i % padColumns * padCellWidth, padY + i / padColumns * padCellHeight - 5,
     padCellWidth, padCellHeight + 5);
   if (selectedIndex == i){
    graphics.setColor(0xFBFC8A);
    // The highlight is inset 1 pixel so the grid lines stay visible.
    graphics.fillRect(padX + i % padColumns * padCellWidth + 1, padY + i / padColumns * padCellHeight + 1,
      padCellWidth - 2, padCellHeight - 2);
   }
   BitmapFont.fontMedium.drawString(graphics, padLabels[i], padX + i % padColumns * padCellWidth + padCellWidth / 2,
     padY + i / padColumns * padCellHeight - 5 + padCellHeight / 2, 2);
  }
  return;
 }
 graphics.setClip(0, keyboardY, width, height);
 graphics.setColor(0xE5F4FB);
 graphics.fillRect(0, keyboardY, width, height);
 graphics.setColor(1);
 graphics.drawRect(0, keyboardY, width - 1, height - 1);
 for (int i = 1; i < columns; i++){
  graphics.fillRect(i * cellWidth, keyboardY, 1, height);
 }
 for (int i = 1; i < rows; i++){
  graphics.fillRect(0, keyboardY + i * cellHeight, width, 1);
 }
 for (int i = 0; i < keyLabels.length; i++){
  if (selectedIndex == i){
   graphics.setColor(0xFBFC8A);
   graphics.fillRect(i % columns * cellWidth + 1, keyboardY + i / columns * cellHeight + 1, cellWidth - 2,
     cellHeight - 2);
  }
  // The mode key shows the name of the current input mode rather than a fixed label; the next
  // branches draw sprite frames for certain labels.
  if (keyLabels[i].equals(strings[2])){
   BitmapFont.fontMedium.drawString(graphics, TextEditor.modeNames[TextEditor.inputMode],
     i % columns * cellWidth + cellWidth / 2, keyboardY + i / columns * cellHeight - 5 + cellHeight / 2, 2);
  }else if (keyLabels[i].equals(strings[1])){
   textRenderer.drawFrame(0, i % columns * cellWidth + cellWidth / 2,
     keyboardY + i / columns * cellHeight + cellHeight / 2, 4, 3, graphics);
  }else if (keyLabels[i].equals(strings[4])){
   textRenderer.drawFrame(0, i % columns * cellWidth + cellWidth / 2,
     keyboardY + i / columns * cellHeight + cellHeight / 2, 7, 3, graphics);
  }else if (keyLabels[i].equals(strings[3])){
   textRenderer.drawFrame(0, i % columns * cellWidth + cellWidth / 2,
     keyboardY + i / columns * cellHeight + cellHeight / 2, 0, 3, graphics);
  }else if (keyLabels[i].equals(strings[5])){
   textRenderer.drawFrame(0, i % columns * cellWidth + cellWidth / 2,
     keyboardY + i / columns * cellHeight + cellHeight / 2, 2, 3, graphics);
  }else{
   BitmapFont.fontMedium.drawString(graphics, keyLabels[i],
     i % columns * cellWidth + cellWidth / 2, keyboardY + i / columns * cellHeight - 5 + cellHeight / 2, 2);
  }
 }
 }

 /**
  * Maps 1 to 5 to themselves and every other value to 0.
  */
 private static int indexOrZero(int value){
 switch (value){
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

 private static void fillStringTable(String data, int key, String[] table, int start){
 char[] chars = data.toCharArray();
 for (int i = 0; i < chars.length; i++){
  int mask;
  switch (i % 7){
   case 0:
    mask = 0x37FE;
    break;
   case 1:
    mask = 0x5388;
    break;
   case 2:
    mask = 42261;
    break;
   case 3:
    mask = 0x5B2F;
    break;
   case 4:
    mask = 36212;
    break;
   case 5:
    mask = 0x44F6;
    break;
   default:
    mask = 0x171C;
    break;
  }
  // Each char is XORed with the key and one of seven masks chosen by its position modulo 7.
  chars[i] ^= key ^ mask;
 }
 // each entry is a length char followed by that many chars
 int pos = 0;
 int index = start;
 while (pos < chars.length){
  char length = chars[pos];
  pos++;
  // Example: decoded chars [2, 'a', 'b', 1, 'c'] fill two slots with "ab" and "c"; the table must
  // have room for every entry from start.
  table[index] = new String(chars, pos, length).intern();
  pos += length;
  index++;
 }
 }

}
