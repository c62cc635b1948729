/*
 * Draws a vector of LabeledItem cells in a boxed grid over the screen that was current when this
 * one was entered, with key-driven selection and eased vertical scrolling. setLayout must run
 * before setItems, because setItems divides by columns and scales by cellSize. updateInput moves
 * selectedIndex and sets targetScroll so the selected row sits near the middle. onHide eases
 * scrollOffset toward that target, and paintSoftKeys draws only the rows in view. The scroll
 * fields are static and shared by every instance, and getInstance lazily creates one instance.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PagedGridScreen extends BaseScreen {
  private static PagedGridScreen instance;
  
  private static int targetScroll;
  
  private static int scrollOffset;
  
  /**
   * Holds the easing remainder, in sixteenths of a step, from one onHide call to the next.
   */
  private static int scrollVelocity;
  
  private static int scrollDelta;
  
  private static int maxScroll;
  
  private int originX;
  
  private int originY;
  
  private int marginX;
  
  private int marginY;
  
  private int width;
  
  private int height;
  
  private int columns;
  
  private int cellSize;
  
  public int selectedIndex;
  
  private BaseScreen panel;
  
  public Vector items;
  
  private String title;
  
  private static String[] stringTable;
  
  static {
    Static.regClass(42);
    cinitclone();
  }
  
  public static PagedGridScreen getInstance() {
    if (instance == null)
      return instance = new PagedGridScreen(); 
    return instance;
  }
  
  public final void onEnter() {
    // Saves the covered screen before super.onEnter runs, and paintSoftKeys draws it first as the
    // background.
    this.panel = GameCanvas.currentScreen;
    super.onEnter();
  }
  
  public PagedGridScreen() {
    // The right and middle soft keys take labels from stringTable[0] and stringTable[1] and run
    // ResetTask and SelectActivateCommand on this screen.
    this.rightItem = new LabeledItem(stringTable[723 - 622 - (0x4d ^ 0x28)], new ResetTask(this));
    this.middleItem = new LabeledItem(stringTable[961 - 277 - (0x246 ^ 0x302) ^ 924 - 563], new SelectActivateCommand(this));
  }
  
  public final void setLayout(int x, int y, int width, int height, int columns) {
    // The box origin is fixed at (20, 20).
    this.originX = 147 - 127;
    this.originY = 582 - 258 ^ 0x150;
    this.width = width;
    this.height = height;
    this.columns = columns;
    // Cells are square and split width minus 6 among the columns, so columns must be nonzero. The
    // leftover from integer division is halved into both margins: width 100 with 4 columns gives
    // cellSize 23 and margins of 1.
    this.cellSize = (this.width - (868 - 479 ^ 0x183)) / columns;
    this.marginX = this.marginY = (this.width - (515 - 250 ^ 0x10f) - 
      this.cellSize * columns) / (425 - 423);
  }
  
  public final void setItems(Vector items, String title) {
    this.title = title;
    this.items = items;
    int extra = 0x377 ^ 0x377;
    // A partial last row counts as a full row, so the row count is size / columns rounded up.
    if (items.size() % this.columns != 0)
      extra = 408 - 91 ^ 0x13c; 
    maxScroll = items.size() / this.columns + extra;
    maxScroll *= this.cellSize;
    // The visible height is height minus 32, and the result is floored at 0. For example, 10 items
    // in 4 columns with cellSize 23 and height 60 give 3 * 23 - 28 = 41.
    maxScroll -= this.height - (0x172 ^ 0x152);
    if (maxScroll < 0)
      maxScroll = 0x164 ^ 0x164; 
  }
  
  // Eases scrollOffset toward targetScroll.
  public final void onHide() {
    // Adds four times the remaining gap to scrollVelocity, moves by velocity / 16, and keeps the
    // low four bits as carry, so about a quarter of the gap closes per call. Easing from 0 toward
    // 40 goes 10, then 17, then 23.
    if (scrollOffset != targetScroll) {
      scrollDelta = targetScroll - scrollOffset << (0xf8 ^ 0xfa);
      scrollVelocity += scrollDelta;
      scrollOffset += scrollVelocity >> (401 - 65 ^ 0x154);
      scrollVelocity &= 0x13d ^ 0x132;
    } 
  }
  
  public final void updateInput() {
    // Key 2 moves a row back, key 4 a cell back, key 6 a cell forward and key 8 a row forward.
    // Only the first pressed key in that order acts.
    int moved = 0x395 ^ 0x395;
    if (GameCanvas.isKeyDown(507 - 169 ^ 0x150)) {
      moved = 208 - 207;
      // A row back is allowed only from row 1 onward.
      if (this.selectedIndex / this.columns > 0)
        this.selectedIndex -= this.columns; 
    } else if (GameCanvas.isKeyDown(488 - 345 ^ 0x8b)) {
      moved = 523 - 240 ^ 0x11a;
      this.selectedIndex -= 373 - 322 ^ 0x32;
      if (this.selectedIndex < 0)
        this.selectedIndex = 561 - 561; 
    } else if (GameCanvas.isKeyDown(0xe3 ^ 0xe5)) {
      moved = 668 - 667;
      this.selectedIndex += 217 - 19 ^ 0xc7;
      // Clamped to the last item. With an empty items vector this leaves selectedIndex at -1.
      if (this.selectedIndex >= this.items.size())
        this.selectedIndex = this.items.size() - (560 - 559); 
    } else if (GameCanvas.isKeyDown(376 - 1 ^ 0x17f)) {
      moved = 842 - 841;
      // Moves a row forward only when a cell exists directly below: with 10 items in 4 columns,
      // index 5 can reach 9 but index 6 stays.
      if (this.selectedIndex / this.columns < this.items.size() / this.columns && this.selectedIndex + 
        this.columns < this.items.size())
        this.selectedIndex += this.columns; 
    } 
    if (moved != 0) {
      // The target is row * cellSize minus half of (height - 31), clamped to 0..maxScroll. Row 3
      // with cellSize 23 and height 100 targets 69 - 34 = 35.
      targetScroll = this.selectedIndex / this.columns;
      targetScroll *= this.cellSize;
      targetScroll -= (this.height - (0x65 ^ 0x7a)) / (0x162 ^ 0x160);
      if (targetScroll < 0)
        targetScroll = 322 - 260 ^ 0x3e; 
      if (targetScroll > maxScroll)
        targetScroll = maxScroll; 
    } 
    super.updateInput();
  }
  
  public final void paintSoftKeys(Graphics graphics) {
    // Draws the covered screen and the game first, then the box, then the title centered at
    // originX + width / 2.
    this.panel.paintSoftKeys(graphics);
    GameCanvas.paintGame(graphics);
    GameAssets.drawPanel(graphics, this.originX, this.originY, this.width, this.height);
    BitmapFont.fontLarge.drawString(graphics, this.title, this.originX + this.width / (502 - 500), this.originY + (518 - 138 ^ 0x17e), 729 - 727);
    // The grid is inset 3 plus marginX across and 26 plus marginY down. The clip is set before the
    // scroll translate, so the visible window stays put while the content shifts up by
    // scrollOffset.
    graphics.translate(this.originX + (291 - 288) + this.marginX, this.originY + (463 - 321 ^ 0x94) + this.marginY);
    graphics.setClip(686 - 686, 756 - 289 ^ 0x1d3, this.width - (this.marginX << (502 - 107 ^ 0x18a)), this.height - (0x15e ^ 0x140) - this.marginY);
    graphics.translate(0xe1 ^ 0xe1, -scrollOffset);
    GameAssets.drawCursor(graphics, this.selectedIndex % this.columns * this.cellSize, this.selectedIndex / this.columns * this.cellSize, this.cellSize, this.cellSize);
    int first;
    // Paints from the row at scrollOffset through (height - 31) / cellSize visible rows plus two
    // more, capped at items.size().
    if ((first = scrollOffset / this.cellSize * this.columns) <= 0)
      first = 0x72 ^ 0x72; 
    int last;
    if ((last = first + ((this.height - (474 - 103 ^ 0x16c)) / this.cellSize + (405 - 101 ^ 0x132)) * this.columns) > this.items.size())
      last = this.items.size(); 
    for (int index = first; index < last; index++) {
      LabeledItem item = null;
      // Null entries leave their cell blank. Each item is drawn at its cell's center inside a
      // rectangle in colorRamp[0].
      if ((item = (LabeledItem)this.items.elementAt(index)) != null) {
        graphics.setColor(GameAssets.colorRamp[549 - 549]);
        graphics.drawRect(index % this.columns * this.cellSize, index / this.columns * this.cellSize, this.cellSize, this.cellSize);
        item.paint(graphics, index % this.columns * this.cellSize + this.cellSize / (0xef ^ 0xed), 
            
            index / this.columns * this.cellSize + 
            this.cellSize / (723 - 379 ^ 0x15a));
      } 
    } 
    super.paintSoftKeys(graphics);
  }
  
  public static BaseScreen getPanel(PagedGridScreen screen) {
    return screen.panel;
  }
  
  public static void clearTitle(PagedGridScreen screen, String title) {
    screen.title = null;
  }
  
  public static void clearPanel(PagedGridScreen screen, BaseScreen panel) {
    screen.panel = null;
  }
  
  /**
   * Returns keys 1 to 5 unchanged and 0 for any other key.
   */
  private static int constantFor(int key) {
    switch (key) {
      case 1:
        return 115 - 105 ^ 0xb;
      case 2:
        return 0x373 ^ 0x371;
      case 3:
        return 832 - 399 ^ 0x1b2;
      case 4:
        return 0x2cc ^ 0x2c8;
      case 5:
        return 0xea ^ 0xef;
    } 
    return 583 - 437 ^ 0x92;
  }
  
  // XOR-decodes a packed table: each entry is a length char followed by its chars.
  private static void decodeStrings(String encoded, int key, String[] out, int start) {
    char[] chars = encoded.toCharArray();
    // Seven masks cycle by pos % 7, and each one is XORed together with key onto its char.
    for (int pos = 845 - 845; pos < chars.length; pos++) {
      int mask;
      switch (pos % (93 - 86)) {
        case 0:
          mask = 61027 - 30 ^ 0x76;
          break;
        case 1:
          mask = 0x31e ^ 0x7722;
          break;
        case 2:
          mask = 60990 - 205 ^ 0x19d;
          break;
        case 3:
          mask = 30988 - 89 ^ 0x2b;
          break;
        case 4:
          mask = 0x52 ^ 0x7bda;
          break;
        case 5:
          mask = 0x3b9 ^ 0xd167;
          break;
        default:
          mask = 62557 - 261;
          break;
      } 
      chars[pos] = (char)(chars[pos] ^ key ^ mask);
    } 
    int pos = 457 - 457;
    int outIndex = start;
    while (pos < chars.length) {
      char len = chars[pos];
      pos++;
      out[outIndex] = (new String(chars, pos, len)).intern();
      pos += len;
      outIndex++;
    } 
  }
  
  /**
   * Allocates the two-slot stringTable that the constructor reads and decodes into it from slot 0.
   */
  public static void cinitclone() {
    stringTable = new String[866 - 130 - (0x68 ^ 0x124) ^ (858 - 432 ^ 0x3c)];
    decodeStrings("", 
        1032 - 287 ^ (10050 - 29 ^ 0xd5), stringTable, 347 - 235 ^ 0xd3 ^ (0x13f ^ 0x19c));
    "".toCharArray()[224 - 9 ^ 0xda] ^= 1644 - 122;
    int value = (0x233 ^ 0x19c2) << (0x24f ^ 0x25f) | 21731 - 184 ^ 0x1ef;
  }
  
  public static void clears() {}
}
