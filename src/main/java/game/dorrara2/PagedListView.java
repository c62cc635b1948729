/*
 * Singleton grid picker drawn over another screen. setLayout sizes square cells for a column
 * count, and setItems stores the elements and works out how far the grid can scroll. update moves
 * the cursor on key presses and picks a scroll target, and onHide eases the scroll position toward
 * that target. paint draws the background screen, a frame and a title, then the visible rows of
 * cells inside a clip, offset by the scroll. setLayout must run before setItems, because both
 * divide by columns.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PagedListView extends GameScreen3 {
  private static PagedListView instance;
  /**
   * Scroll state is static and shared by all instances: scrollTarget is where update wants the
   * view, scrollPos is where paint draws it, and scrollVel carries the sixteenths left over
   * between easing steps.
   */
  private static int scrollTarget;
  private static int scrollPos;
  private static int scrollVel;
  private static int scrollDelta;
  private static int maxScroll;
  private int originX;
  private int originY;
  private int padX;
  private int padY;
  private int width;
  private int height;
  private int columns;
  private int cellSize;
  /**
   * Index into items of the highlighted cell, row-major: the row is cursor / columns and the
   * column is cursor % columns.
   */
  public int cursor;
  private GameScreen3 view;
  public Vector items;
  private String title;
  private static String[] strings23;

  static {
    Static.regClass(42);
    cinitclone();
  }

  /**
   * Lazily creates the shared instance on first call.
   */
  public static PagedListView getInstance() {
    if (instance == null) {
      return instance = new PagedListView();
    }
    return instance;
  }

  public final void onEnter() {
    // Stores the screen to draw behind the grid before the base entry runs, so paint has a view to
    // draw.
    this.view = Game.pickups;
    super.onEnter();
  }

  public PagedListView() {
    // Binds the left soft key to ResetListener and the right to SelectCommand3; the static block
    // has already filled strings23 when this runs.
    leftKey = new Element(strings23[723 - 622 - (0x4d ^ 0x28)], new ResetListener(this));
    rightKey = new Element(
            strings23[961 - 277 - (0x246 ^ 0x302) ^ 924 - 563],
            new SelectCommand3(this));
  }

  public final void setLayout(int x, int y, int width, int height, int columns) {
    // The origin is fixed at (20, 20); both constants work out to 20.
    originX = 147 - 127;
    originY = 582 - 258 ^ 0x150;
    this.width = width;
    this.height = height;
    this.columns = columns;
    // Subtracts 6 for the frame and splits the rest evenly; for example, width 100 and 4 columns
    // give cells of 23.
    cellSize = (this.width - (868 - 479 ^ 0x183)) / columns;
    // Padding is half the pixels lost to integer division: 94 - 23 * 4 = 2, so padX = padY = 1.
    padX = padY = (this.width - (515 - 250 ^ 0x10f) - cellSize * columns) / (425 - 423);
  }

  public final void setItems(Vector items, String title) {
    this.title = title;
    this.items = items;
    int extraRow = 0x377 ^ 0x377;
    // A partial last row adds one row; for example, 10 items in 4 columns give 3 rows.
    if (items.size() % columns != 0) {
      extraRow = 408 - 91 ^ 0x13c;
    }
    // maxScroll is the grid height minus the visible height (height less 32), floored at 0: 3 rows
    // of 23 with height 80 gives 69 - 48 = 21.
    if ((maxScroll = (items.size() / columns + extraRow) * cellSize
            - (height - (0x172 ^ 0x152))) < 0) {
      maxScroll = 0x164 ^ 0x164;
    }
  }

  public final void onHide() {
    // Moves a quarter of the remaining distance per call in fixed point. The gap times 4 is added
    // to scrollVel, the whole part over 16 moves scrollPos, and the low four bits stay as carry.
    // Going from 0 toward 40, the first step moves 10 and the next moves 7 with 8 left over.
    if (scrollPos != scrollTarget) {
      scrollDelta = scrollTarget - scrollPos << (0xf8 ^ 0xfa);
      scrollVel += scrollDelta;
      scrollPos += scrollVel >> (401 - 65 ^ 0x154);
      // The arithmetic shift rounds down and the mask keeps a non-negative remainder, so negative
      // gaps stay exact too: -120 steps by -8 and keeps 8.
      scrollVel &= 0x13d ^ 0x132;
    }
  }

  public final void update() {
    int moved = 0x395 ^ 0x395;
    // Only one key is handled per update, tested in the order 2, 4, 6, 8; key 2 moves up a row
    // unless the cursor is already on the first row.
    if (Game.isKeyDown(507 - 169 ^ 0x150)) {
      moved = 208 - 207;
      if (cursor / columns > 0) {
        cursor -= columns;
      }
    } else if (Game.isKeyDown(488 - 345 ^ 0x8b)) {
      moved = 523 - 240 ^ 0x11a;
      cursor -= 373 - 322 ^ 0x32;
      if (cursor < 0) {
        cursor = 561 - 561;
      }
    } else if (Game.isKeyDown(0xe3 ^ 0xe5)) {
      moved = 668 - 667;
      cursor += 217 - 19 ^ 0xc7;
      if (cursor >= items.size()) {
        cursor = items.size() - (560 - 559);
      }
    } else if (Game.isKeyDown(376 - 1 ^ 0x17f)) {
      moved = 842 - 841;
      if (cursor / columns < items.size() / columns
              && cursor + columns < items.size()) {
        cursor += columns;
      }
    }

    if (moved != 0) {
      // Aims to put the cursor row near mid view: the row top minus half of (height - 31), clamped
      // to 0..maxScroll. Row 5 with cells of 23 and height 80 gives 115 - 24 = 91, which maxScroll
      // then caps.
      if ((scrollTarget = cursor / columns * cellSize
              - (height - (0x65 ^ 0x7a)) / (0x162 ^ 0x160)) < 0) {
        scrollTarget = 322 - 260 ^ 0x3e;
      }
      if (scrollTarget > maxScroll) {
        scrollTarget = maxScroll;
      }
    }

    super.update();
  }

  public final void paint(Graphics graphics) {
    // Draws the screen behind first so the grid sits on top of it.
    view.paint(graphics);
    Game.drawGame(graphics);
    GameAssets.drawTiledBackground(graphics, originX, originY, width, height);
    BitmapFont.fontDigits.drawString(
            graphics,
            title,
            originX + width / (502 - 500),
            originY + (518 - 138 ^ 0x17e),
            729 - 727);
    // Moves the origin to the grid's top-left inside the frame: 3 pixels plus padding across, and
    // 26 plus padding down, below the title.
    graphics.translate(originX + (291 - 288) + padX, originY + (463 - 321 ^ 0x94) + padY);
    // The clip is set before the scroll translate, so it stays on the visible area while the
    // content below moves by -scrollPos.
    graphics.setClip(
            686 - 686,
            756 - 289 ^ 0x1d3,
            width - (padX << (502 - 107 ^ 0x18a)),
            height - (0x15e ^ 0x140) - padY);
    graphics.translate(0xe1 ^ 0xe1, -scrollPos);
    // The cursor outline is drawn before the cells.
    GameAssets.drawOutlinedRect(
            graphics,
            cursor % columns * cellSize,
            cursor / columns * cellSize,
            cellSize,
            cellSize);

    int first;
    // First item of the topmost visible row.
    if ((first = scrollPos / cellSize * columns) <= 0) {
      first = 0x72 ^ 0x72;
    }
    int last;
    // Covers the rows that fit in height - 31 plus two more for partly shown rows, capped at the
    // list size; cells of 23 with height 80 and 4 columns draw 16 items from first.
    if ((last = first
            + ((height - (474 - 103 ^ 0x16c)) / cellSize
              + (405 - 101 ^ 0x132))
              * columns)
            > items.size()) {
      last = items.size();
    }
    for (int index = first; index < last; index++) {
      Element element;
      // Null entries leave their cell empty.
      if ((element = (Element) items.elementAt(index)) != null) {
        graphics.setColor(GameAssets.colorRamp[549 - 549]);
        graphics.drawRect(index % columns * cellSize, index / columns * cellSize,
            cellSize, cellSize);
        // Each element is painted at the centre of its cell.
        element.paint(
                graphics,
                index % columns * cellSize + cellSize / (0xef ^ 0xed),
                index / columns * cellSize + cellSize / (723 - 379 ^ 0x15a));
      }
    }

    super.paint(graphics);
  }

  /**
   * Static accessor for the background screen set in onEnter.
   */
  public static GameScreen3 getView(PagedListView list) {
    return list.view;
  }

  public static void clearTitle(PagedListView list, String text) {
    list.title = null;
  }

  public static void clearView(PagedListView list, GameScreen3 screen) {
    list.view = null;
  }

  private static int keyFor(int i) {
    switch (i) {
      case 1: return 115 - 105 ^ 0xb;
      case 2: return 0x373 ^ 0x371;
      case 3: return 832 - 399 ^ 0x1b2;
      case 4: return 0x2cc ^ 0x2c8;
      case 5: return 0xea ^ 0xef;
      default: return 583 - 437 ^ 0x92;
    }
  }

  // Undoes the per-position XOR mask, then splits the length-prefixed entries.
  private static void decodeStrings40(
          String s, int key, java.lang.String[] out, int offset) {
    char[] chars = s.toCharArray();
    for (int index = 845 - 845; index < chars.length; ++index) {
      int code;
      // Position modulo 7 selects the mask constant for each char.
      switch (index % (93 - 86)) {
        case 0 : code = 61027 - 30 ^ 0x76; break;
        case 1 : code = 0x31e ^ 0x7722; break;
        case 2 : code = 60990 - 205 ^ 0x19d; break;
        case 3 : code = 30988 - 89 ^ 0x2b; break;
        case 4 : code = 0x52 ^ 0x7bda; break;
        case 5 : code = 0x3b9 ^ 0xd167; break;
        default: code = 62557 - 261; break;
      }
      chars[index] ^= (char) (key ^ code);
    }
    int index = 457 - 457;
    int outIndex = offset;
    while (index < chars.length) {
      char length = chars[index];
      out[outIndex] = new java.lang.String(chars, index + 1, length).intern();
      index += length + 1;
      ++outIndex;
    }
  }

  /**
   * Allocates strings23 and decodes the packed text into it; the static block runs this before the
   * constructor reads the soft key labels.
   */
  public static void cinitclone() {
    strings23 = new java.lang.String[866 - 130 - (0x68 ^ 0x124) ^ (858 - 432 ^ 0x3c)];
    decodeStrings40(
            "",
            1032 - 287 ^ (10050 - 29 ^ 0xd5),
            strings23,
            347 - 235 ^ 0xd3 ^ (0x13f ^ 0x19c));
    "".toCharArray()[224 - 9 ^ 0xda] ^= 1644 - 122;
    int key = (0x233 ^ 0x19c2) << (0x24f ^ 0x25f) | 21731 - 184 ^ 0x1ef;
  }

  public static void clears() {}
}
