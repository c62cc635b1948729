/*
 * Shows a grid of cells with a movable cursor and draws the pieces held in the shared static
 * pieces vector into those cells. update moves the cursor with keypad keys and scrolls the
 * ListScroller to the cursor's row. onHide copies a pressed or released ListScroller index into
 * the cursor and recomputes rows, and paint then highlights the cursor cell and outlines the grid.
 * showCellInfo reads the same static cursor and pieces to show the selected piece's text. The
 * origin and panel size are static and set by the constructor, so paint needs an instance to have
 * been built first.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BoardScreen extends GameScreen3 {
  private static BoardScreen instance = null;
  public GameScreen3 overlay;
  private ListScroller selection = new ListScroller();
  public static Vector pieces;
  private static int originX;
  private static int originY;
  private static int panelWidth;
  private static int panelHeight;
  public static int cursor;
  private static int columns;
  private static int rows;
  public static short cellCount;
  private int cellSize = 123 - 103;
  private static String[] labels;

  static {
    Static.regClass(131);
    cinitclone();
  }
  public static void cinitclone() {
    labels = new String[582 - 424 - (0x112 ^ 0x138) ^ (324 - 90 ^ 0x9d)];
    decodeStrings("",
        (42855 - 39 ^ 0xe2) - (0x1f0 ^ 0x97), labels,
        (1095 - 456 ^ 17) - (489 - 81 ^ 53) ^ 237 - 93 ^ 81);
    "".toCharArray()[579 - 366 ^ 193] ^= 0x2dd ^ 0x496b;
    int packed = (2528 - 469 ^ 127) << (537 - 404 ^ 149) | 13774 - 322 ^ 305;
    pieces = new Vector();
    columns = 626 - 413 ^ 221;
    cellCount = (short) (682 - 478 ^ 236);
  }

  public static BoardScreen getInstance() {
    if (instance == null) {
      // Lazily built singleton; the constructor also resets the shared static origin and panel
      // size.
      return instance = new BoardScreen();
    }
    return instance;
  }

  public final void reset() {
    this.selection.reset();
    pieces = new Vector();
    cellCount = (short) (0x2c1 ^ 0x2e1);
    cursor = 795 - 443 ^ 352;
  }

  public final void paint(Graphics graphics) {
    if (this.overlay != null) {
      this.overlay.paint(graphics);
    }

    Game.drawBackground(graphics);
    Resources.drawClippedTiles(graphics, originX, originY, panelWidth, panelHeight);
    // The list gets one entry per full row of cells, so scrolling moves by whole rows.
    this.selection.configure(cellCount / columns, this.cellSize, originX + 5, originY + 5,
        panelWidth, panelHeight - 5, true, 8);
    this.selection.applyClip(graphics, originX + 5, originY + 5, panelWidth, panelHeight - 3);
    // Splits the linear cursor into grid coordinates, e.g. with 4 columns cursor 9 gives row 2,
    // column 1.
    int row = cursor / columns;
    int column = cursor - row * columns;
    graphics.setColor(0xA1ADCE);
    graphics.fillRect(originX + column * this.cellSize + 5, originY + row * this.cellSize + 5,
        this.cellSize, this.cellSize);
    int drawColumn = 0;
    int drawRow = 0;

    // Draws pieces of layer 1 row by row, stopping at the first other one
    RenderItem item;
    // Pieces fill cells in vector order, so only a leading run of layer-1 items is drawn, each
    // centred in its cell.
    for (int index = 0; index < pieces.size()
        && (item = (RenderItem) pieces.elementAt(index)).layer == 1; index++) {
      item.draw(graphics,
          originX + drawColumn * this.cellSize + this.cellSize / 2 + 5,
          originY + drawRow * this.cellSize + this.cellSize / 2 + 5);
      // Wraps to the next row after the last column.
      if ((drawColumn = (byte) (drawColumn + 1)) >= columns) {
        drawColumn = 0;
        drawRow = (byte) (drawRow + 1);
      }
    }

    // rows is only assigned in onHide, so the grid outline appears only after onHide has run at
    // least once.
    for (int gridRow = 0; gridRow < rows; gridRow++) {
      for (int gridColumn = 0; gridColumn < columns; gridColumn++) {
        graphics.setColor(8684162);
        graphics.drawRect(originX + gridColumn * this.cellSize + 5,
            originY + gridRow * this.cellSize + 5,
            this.cellSize, this.cellSize);
      }
    }

    super.paint(graphics);
  }

  public final void onEnter() {
    super.onEnter();
    // Binds the three soft keys, with their captions taken from the first three decoded labels.
    this.leftCommand = new Element(labels[0],
        new GraphicsResetCommand(this));
    this.centerCommand = new Element(labels[1], new SelectionCommand(this));
    this.rightCommand = new Element(labels[2], new ResetAction3(this));
    this.selection.reset();
  }

  public static void showCellInfo() {
    RenderItem item;
    // Only a layer-1 piece under the cursor counts, and the bounds check keeps elementAt from
    // throwing.
    if (cursor < pieces.size() && cursor >= 0
        && (item = (RenderItem) pieces.elementAt(cursor)).layer == 1) {
      RenderItem selected = item;
      String[] lines;
      if (item.lines != null) {
        lines = selected.lines;
      } else {
        // A piece without text lines is shown as a single line made from its label.
        lines = new String[1];
        lines[0] = selected.label;
      }

      Game.showMessage(lines);
    }
  }

  public BoardScreen() {
    // The origin is relative to the screen size; e.g. a 240-pixel-wide screen gives originX 30.
    originX = Game.screenWidth / 2 - 80 - 10;
    originY = Game.screenHeight - 40 - 10;
    panelWidth = 170;
    panelHeight = 90;
  }

  public final void onHide() {
    if (this.overlay != null) {
      this.overlay.onHide();
    }

    // Touch selection is applied only when no dialog is open, so a dialog's input cannot move the
    // cursor.
    if (Game.activeDialog == null) {
      // Get current scroll state
      ScrollResult result;
      if ((result = this.selection.updateAndGetState()).pressed || result.released) {
        // A press or release on the list overrides the keypad cursor with the touched index.
        cursor = result.index;
      }

      rows = cellCount / columns;
      this.selection.update();
    }

    super.onHide();
  }

  public final void update() {
    // Keypad keys: 2 up, 8 down, 4 left, 6 right
    if (Game.keyPressed[2]) {
      Game.keyPressed[2] = false;
      // Moving up from the top row jumps to the first cell instead of staying put.
      if (cursor >= 0 && cursor < columns) {
        cursor = 0;
      } else if (cursor - columns >= 0) {
        cursor -= columns;
      }

      // Scrolls so the cursor's row starts the view, e.g. cursor 9 with 4 columns scrolls by two
      // cell heights.
      this.selection.setOffset(cursor / columns * this.cellSize);
    } else if (Game.keyPressed[8]) {
      Game.keyPressed[8] = false;
      // Moving down is refused when the target cell would be past the last cell.
      if (cursor + columns <= cellCount - 1) {
        cursor += columns;
      }

      this.selection.setOffset(cursor / columns * this.cellSize);
    } else if (Game.keyPressed[4]) {
      Game.keyPressed[4] = false;
      // Left and right wrap around the whole grid: left from cell 0 goes to the last cell, and
      // right from the last goes to 0.
      if ((cursor -= 1) < 0) {
        cursor = cellCount - 1;
      }

      this.selection.setOffset(cursor / columns * this.cellSize);
    } else if (Game.keyPressed[6]) {
      Game.keyPressed[6] = false;
      if ((cursor += 1) >= cellCount) {
        cursor = 0;
      }

      this.selection.setOffset(cursor / columns * this.cellSize);
    }

    super.update();
  }

  // Decodes length-prefixed strings from an XOR-masked blob into out, starting at start
  private static void decodeStrings(String data, int key, String[] out, int start) {
    // The mask cycles with period 7, so char 8 uses the same mask as char 1, always combined with
    // key.
    char[] chars = data.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 13079;
          break;
        case 1:
          mask = 0xC6AA;
          break;
        case 2:
          mask = 0x5A01;
          break;
        case 3:
          mask = 0x2077;
          break;
        case 4:
          mask = 0xA2AD;
          break;
        case 5:
          mask = 0xADEE;
          break;
        default:
          mask = 40111;
          break;
      }
      chars[i] ^= key ^ mask;
    }
    int pos = 0;
    int slot = start;
    // Each record is one length char followed by that many chars; a length of 3 fills one slot,
    // then reading resumes after it. out must have room for every record from start on.
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      out[slot] = new String(chars, pos, length).intern();
      pos += length;
      slot++;
    }
  }

  public static void clears() {}
}
