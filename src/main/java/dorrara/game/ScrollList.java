/*
 * A pop-up list menu of SceneElement items with soft keys. setItems sizes and places the box from
 * the widest item text and the screen size, then resets all scroll and selection state. update
 * runs handleInput, which wraps the selection on keys 2 and 8 and, on touch, drags the list or
 * fires rightKey's listener on a tap. Keys and drags set targetScroll. paintItems eases
 * scrollOffset toward it each frame and draws the frame, sparkles, rows and the cursor. clampTop
 * slides contentTop from near the screen bottom up to top, so the rows animate into place.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollList extends SoftKeys {
  public int selected;
  public Vector items;
  public boolean active;
  /**
   * contentTop is the y where row 0 is drawn; momentum carries the sub-pixel remainder of scroll
   * easing in sixteenths.
   */
  private int contentTop, left, top, width, height, momentum;
  /**
   * Scroll offset captured when a drag starts; drag distance is added to it.
   */
  private int savedScroll = 0;
  /**
   * Scroll offset actually drawn; paintItems moves it toward targetScroll.
   */
  public int scrollOffset = 0;
  private int flingSpeed;
  /**
   * (items - visible rows) * itemWidth, never negative.
   */
  public int maxScroll = 0;
  private boolean dragging;
  public int targetScroll;
  public static int maxVisibleRows;
  private int iconTick = 0;
  private int iconOffset = 0;

  public ScrollList() {
    // rightKey shares leftKey's listener, so a tap on a row does the same as the left soft key.
    leftKey = new SceneElement(textTable[0],
      new MenuTicker(this));
    rightKey  = new SceneElement("", leftKey.listener);
    fireKey = new SceneElement(
      textTable[1],
      new ClearFlagAction(this));
  }

  /**
   * Removes every leading '#' or space, so "# Start" gives "Start"; null gives "".
   */
  private static String stripLeading(String s) {
    if (s == null)
      return "";
    while (
      s.length() > 0
        && (s.charAt(0) == '#'
          || s.charAt(0) == ' '))
      s = s.substring(1);
    return s;
  }

  public void selectFirst() {
    if (items != null && items.size() != 0) {
      selected = 0;
      clampScroll();
    }
  }

  public void selectRandom() {
    if (items != null && items.size() != 0) {
      selected = GameScreen2.random.nextInt(items.size());
      clampScroll();
    }
  }

  public void refresh() {
    clampScroll();
  }

  /**
   * Keeps the selection about the third visible row: with itemWidth 20 and selected 5, 100-40
   * gives 60. The result is then clamped to 0..maxScroll, and the maxScroll clamp wins when
   * maxScroll is 0.
   */
  public void clampScroll() {
    targetScroll = selected * BaseScreen.itemWidth
      - (BaseScreen.itemWidth << 1);
    if (targetScroll < 0)
      targetScroll = 0;
    if (targetScroll > maxScroll)
      targetScroll = maxScroll;
  }
  public void setItems(Vector items, int align) {
    // Null or empty input is ignored and the previous items stay.
    if (items == null || items.size() <= 0)
      return;
    this.items = items;
    width      = 0;
    height     = 0;
    for (int idx = 0; idx < items.size(); idx++) {
      String text = stripLeading(((SceneElement) items.elementAt(idx)).name);
      int    textWidth = BitmapFont.extraFonts[0].measureWidth(text);
      if (textWidth > width)
        width = textWidth;
    }
    // Adds 32 px padding, then keeps the width between 100 and screenWidth-10.
    width += 32;
    if (width < 100)
      width = 100;
    if (width > Game.screenWidth - 10)
      width = Game.screenWidth - 10;
    int rows;
    // Rows that fit in screenHeight-40, limited to 1..maxVisibleRows: a 320 px screen with
    // itemWidth 20 gives 14.
    if ((rows = (Game.screenHeight - 40)
      / BaseScreen.itemWidth) < 1)
      rows = 1;
    if (rows > maxVisibleRows)
      rows     = maxVisibleRows;
    int    size;
    if ((size = items.size()) > rows)
      size     = rows;
    height     = size * BaseScreen.itemWidth + 6;
    // For example, 20 items with 14 visible rows at 20 px give 120.
    maxScroll  = (items.size() - size) * BaseScreen.itemWidth;
    if (maxScroll < 0)
      maxScroll  = 0;
    top = Game.screenHeight - 27 - height;
    // Align 0 is left and 1 is right. Align 2 centres on both axes, since - binds before >>. Any
    // other value centres horizontally only.
    if (align == 0) {
      left = 2;
    } else if (align == 1) {
      left = Game.screenWidth - width - 2;
    } else if (align == 2) {
      left = (Game.screenWidth >> 1) - (width >> 1);
      top  = Game.screenHeight - height >> 1;
    } else {
      left = (Game.screenWidth >> 1) - (width >> 1);
    }
    // Short screens end up with no net shift; other screens move up 10 px.
    if (Game.screenHeight < 200) {
      top += 10;
    }
    top -= 10;
    if (top < 2)
      top = 2;
    // Starts at the bottom row so that clampTop can slide the list up.
    contentTop = Game.screenHeight - BaseScreen.itemWidth;
    active     = true;
    selected = 0;
    scrollOffset = 0;
    targetScroll = 0;
    momentum = 0;
    flingSpeed = 0;
    dragging = false;
    iconTick = 0;
    iconOffset = 0;
    if (Game.touchMode)
      Game.updateDisplay();
  }
  /**
   * Wraps at both ends: size 4, selected 3, +1 gives 0. From -1, a move of -1 goes to the last
   * row.
   */
  private void moveSelection(int delta) {
    if (items == null || items.size() == 0)
      return;
    selected += delta;
    if (selected < 0)
      selected = items.size() - 1;
    if (selected > items.size() - 1)
      selected = 0;
    clampScroll();
  }

  public void handleInput() {
    if (Game.isKeyDown(2))
      moveSelection(-1);
    else if (Game.isKeyDown(8))
      moveSelection(1);
    if (Game.pointerDown && Game.inRect(left, top, width, height)) {
      // On the first frame of a press, the drawn offset is saved and the display jumps to the
      // target.
      if (!dragging) {
        savedScroll = scrollOffset;
        dragging = true;
        scrollOffset = targetScroll;
      }
      int rowBase;
      int hit;
      // Row under the press point, using the same contentTop+2 origin as paintItems. With
      // contentTop 100, targetScroll 40, dragY 150 and itemWidth 20, (40+150-102)/20 gives row 4.
      // The result is then clamped to a valid index.
      if ((hit = (targetScroll + Game.dragY - (rowBase = contentTop + 2))
        / BaseScreen.itemWidth) < 0)
        hit = 0;
      if (hit > items.size() - 1)
        hit = items.size() - 1;
      selected = hit;
      // Any movement turns the press into a drag. The target becomes savedScroll plus the
      // movement, and the highlight is cleared.
      if (Math.abs(Game.pointerY - Game.dragY) != 0) {
        targetScroll = savedScroll + (Game.pointerY - Game.dragY);
        if (targetScroll < 0) {
          targetScroll = 0;
        }
        if (targetScroll > maxScroll) {
          targetScroll = maxScroll;
        }
        selected = -1;
      }
    }
    if (Game.pointerReleased) {
      dragging = false;

      if (Game.inRect(left, top, width, height)) {
        // The release is consumed here so no other handler acts on it.
        Game.pointerReleased = false;
        int rowBase = contentTop + 2;
        int hit = (targetScroll + Game.dragY - rowBase) / BaseScreen.itemWidth;
        if (hit < 0)
          hit = 0;
        if (hit > items.size() - 1) {
          hit = items.size() - 1;
        }
        // a tap (not a drag) on a row confirms it
        if (Math.abs(Game.pointerY - Game.dragY) <= 10
          && scrollOffset == targetScroll) {
          selected = hit;
          if (selected != -1 && rightKey != null) {
            rightKey.listener.perform();
          }
        }
      }
    }
    super.updateInput();
  }

  public void update() {
    handleInput();
  }

  // Coloured sparkles running around the frame of the list
  private void drawBackdrop(Graphics graphics) {
    animTick += 1;
    int x = left - 2;
    int y = top - 2;
    int boxW = width + 4;
    int boxH = height + 5;
    // Means (boxW + boxH) << 1. For a 104 by 71 box this gives 350.
    int perimeter = boxW + boxH << 1;
    int[] colors = new int[6];
    colors[0] = 0xFFFFFF;
    colors[1] = 0xFF3333;
    colors[2] = 0xFF66CC;
    colors[3] = 0x33CCFF;
    colors[4] = 0xFFFFFF;
    colors[5] = 0x33FF66;
    int[] palette = colors;
    for (int idx = 0; idx < 6; idx++) {
      // Sparkle idx moves idx+2 px per tick from a start spread by perimeter/6. The double modulo
      // keeps pos in 0..perimeter-1 even if the product goes negative.
      int pos = ((animTick * (idx + 2)
        + idx * perimeter / 6)
        % perimeter
        + perimeter)
        % perimeter;
      int px;
      int py;
      // Maps pos clockwise: top edge left to right, right edge down, bottom edge right to left,
      // left edge up.
      if (pos < boxW) {
        px = x + pos;
        py = y;
      } else if (pos < boxW + boxH) {
        px = x + boxW - 1;
        py = y + pos - boxW;
      } else if (pos < boxW + boxH + boxW) {
        px = x + boxW - 1
          - (pos - boxW - boxH);
        py = y + boxH - 1;
      } else {
        px = x;
        py = y + boxH - 1
          - (pos - boxW - boxH - boxW);
      }
      // In a cycle of 100, values under 30 halve the colour and values over 60 add dim outer dots.
      int flicker =
        (animTick * 3 + idx * 47)
          % 100;
      int color = palette[idx % palette.length];
      if (flicker < 30) {
        // The mask clears bits that shifting moves from one colour channel into the next.
        color = color >> 1 & 0x7F7F7F;
      }
      graphics.setColor(color);
      graphics.fillRect(px - 1, py - 1, 3, 3);
      graphics.drawLine(px - 2, py, px - 2, py);
      graphics.drawLine(px + 2, py, px + 2, py);
      graphics.drawLine(px, py - 2, px, py - 2);
      graphics.drawLine(px, py + 2, px, py + 2);
      graphics.drawLine(px - 3, py, px - 3, py);
      graphics.drawLine(px + 3, py, px + 3, py);
      graphics.drawLine(px, py - 3, px, py - 3);
      graphics.drawLine(px, py + 3, px, py + 3);

      if (flicker > 60) {
        graphics.setColor(color >> 2 & 0x3F3F3F);
        graphics.drawLine(px - 4, py, px - 4, py);
        graphics.drawLine(px + 4, py, px + 4, py);
        graphics.drawLine(px, py - 4, px, py - 4);
        graphics.drawLine(px, py + 4, px, py + 4);
      }
    }
  }

  // Bobbing pointer beside the selected row
  private void drawCursor(Graphics graphics, int y) {
    int cy = y + (BaseScreen.itemWidth >> 1);
    if (GameResources.shadowImage != null) {
      iconTick += 1;
      // The bob runs 0,1,2,3,2,1,0,-1,-2,-3,-2,-1 over 12 frames. It advances only while a
      // highlighted row is drawn with the image.
      int phase = iconTick % 12;
      iconOffset = phase < 3
        ? phase
        : phase < 6
          ? 6 - phase
          : phase < 9
            ? 6 - phase
            : phase - 12;
      int ix = iconOffset + (GameResources.shadowImage.getWidth() >> 1);
      // Draws the whole image with transform 2, centred at ix, cy relative to the row origin set
      // in paintItems.
      graphics.drawRegion(
        GameResources.shadowImage,
        0,
        0,
        GameResources.shadowImage.getWidth(),
        GameResources.shadowImage.getHeight(),
        2,
        ix,
        cy,
        3);
    } else {
      graphics.setColor(0xFFFF00);
      graphics.fillTriangle(
        2,
        cy - 4,
        2,
        cy + 4,
        10,
        cy
      );
    }
  }
  public void paintItems(Graphics graphics) {
    Game.renderScene(graphics);
    if (scrollOffset != targetScroll) {
      // Each frame moves about a quarter of the gap: a gap of 40 gives 160/16 = 10 px. The low 4
      // bits carry over, so a 1 px gap closes in 4 frames. The >> and & pair keeps the remainder
      // consistent for negative gaps.
      flingSpeed = targetScroll - scrollOffset << 2;
      momentum += flingSpeed;
      scrollOffset += momentum >> 4;
      momentum &= 15;
      if (scrollOffset < 0) {
        scrollOffset = 0;
      }
      if (scrollOffset > maxScroll)
        scrollOffset = maxScroll;
    }
    GameResources.drawTiledArea(
      graphics,
      left - 2,
      top - 2,
      width + 4,
      height + 5
    );
    drawBackdrop(graphics);
    // The clip hides rows scrolled outside the box. The translation puts row i at y = i*itemWidth
    // - scrollOffset.
    graphics.setClip(
      left - 2,
      top,
      width + 5,
      height + 3);
    graphics.translate(
      left + 5,
      contentTop + 2);
    for (int idx = 0; idx < items.size(); idx++) {
      BitmapFont font = BitmapFont.fontHud;
      int rowY = idx * BaseScreen.itemWidth - scrollOffset;
      int textY = rowY + 3;
      int highlight;
      if (selected != -1
        && idx == selected)
        highlight = 1;
      else
        highlight = 0;
      if (highlight != 0) {
        graphics.setColor(34949);
        graphics.fillRect(
          -3,
          rowY,
          width - 4,
          BaseScreen.itemWidth);
        graphics.setColor(34949);
        graphics.drawRect(
          -3,
          rowY,
          width - 5,
          BaseScreen.itemWidth - 1);
        font = BitmapFont.extraFonts[0];
        drawCursor(graphics, rowY);
      }
      String text = stripLeading(((SceneElement) items.elementAt(idx)).name);
      int textX;
      textX = (GameResources.shadowImage != null
        ? GameResources.shadowImage.getWidth() + 2
        : 20);
      // Touch mode always uses fontMedium, even for the highlighted row.
      if (Game.touchMode)
        BitmapFont.fontMedium.drawString(graphics, text, textX, textY, 0);
      else
        font.drawString(graphics, text, textX, textY, 0);
    }
    super.paint(graphics);
  }
  /**
   * Halves the gap to top on each call, by at least 1 px, and never passes top: 300 to 100 goes
   * 200, 150, 125, and so on.
   */
  public void clampTop() {
    if (contentTop > top) {
      int step = ((contentTop - top) >> 1);
      if (step < 1)
        step = 1;
      contentTop -= step;
    }
    if (contentTop < top)
      contentTop = top;
  }

  private static int animTick;
  private static String[] textTable;

  /**
   * Sets the row limit to 99 and restarts the shared sparkle tick.
   */
  public static void cinitclone() {
    textTable = new String[2];
    decodeStrings("", 10056, textTable, 0);
    "".toCharArray()[7] ^= 16912;
    int tmp = 24480 << 16 | 0x7692;
    maxVisibleRows = 99;
    animTick = 0;
  }

  private static int scaleFor(int level) {
    switch (level) {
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
  // XOR-unpacks length-prefixed strings into out, starting at offset
  private static void decodeStrings(String encoded, int key, String[] out, int offset)  { char[] chars = encoded.toCharArray();  for (int idx = 0; idx < chars.length; idx++) {     int mask;     switch (idx % 7) {       case 0: mask = 8212; break;       case 1: mask = 45663; break;       case 2: mask = 27947; break;       case 3: mask = 23085; break;       case 4: mask = 45119; break;       case 5: mask = 17208; break;       default: mask = 64071; break;     }          chars[idx] ^= key ^ mask;   }    int idx = 0, outIdx = offset;   while (idx < chars.length) {     int length = chars[idx++];     out[outIdx++] = new String(chars, idx, length).intern();     idx += length;   } }  public static void clears() {}
  static { Static.regClass(262); cinitclone(); }
}
