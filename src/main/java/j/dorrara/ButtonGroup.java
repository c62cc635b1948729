/*
 * Shows a framed, scrollable list of labeled items above the soft-key bar, and the user picks from
 * it with keys or touch. setItems must run first: it sizes and places the box, resets the
 * selection and scroll state, and sets active. tick then reads keys and the pointer, which move
 * selectedIndex and targetOffset. paint eases scrollOffset toward targetOffset and draws the
 * frame, the travelling sparkles, the rows and a bobbing cursor. A short tap on a row runs the
 * middle item's action, and clampScroll slides viewTop from near the screen bottom up to originY
 * so the rows slide into place.
 */
package j.dorrara;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ButtonGroup extends SoftKeyBar {
  public boolean active;
  
  /**
   * LabeledItem entries; only setItems assigns it, and it ignores null or empty vectors.
   */
  public Vector items;
  
  /**
   * Index of the highlighted row, or -1 after a drag; paint highlights a row only when this is not
   * -1.
   */
  public int selectedIndex;
  
  /**
   * Top-left corner of the list box on screen; the frame and sparkles sit 2 pixels outside it.
   */
  private int originX;
  
  private int originY;
  
  /**
   * Box width: the widest stripped label plus 32, kept between 100 and screenWidth minus 10.
   */
  private int itemWidth;
  
  /**
   * Visible rows times lineHeight, plus 6 pixels.
   */
  private int listHeight;
  
  /**
   * Screen y that row 0 is drawn from, plus 2; the pointer code subtracts the same origin, so hit
   * rows match drawn rows while it animates.
   */
  private int viewTop;
  
  /**
   * scrollOffset as it was when a drag began; the drag distance is added to this base.
   */
  private int savedOffset = 0x3dd ^ 0x3dd;
  
  private boolean dragging;
  
  /**
   * Spring term and fixed-point velocity, in sixteenths of a pixel, that paint uses to ease
   * scrollOffset.
   */
  private int springForce;
  
  private int scrollVelocity;
  
  /**
   * Scroll position the list is heading for, clamped to 0..maxOffset wherever it is set.
   */
  public int targetOffset;
  
  /**
   * Pixels currently scrolled; paint draws row i at i*lineHeight minus this.
   */
  public int scrollOffset = 0x179 ^ 0x179;
  
  /**
   * Largest scroll that still shows the last row: the hidden row count times lineHeight, or 0 when
   * every row fits.
   */
  public int maxOffset = 0x186 ^ 0x186;
  
  /**
   * Cap on visible rows, set to 99 in cinitclone.
   */
  public static int maxVisibleItems;
  
  /**
   * Shared frame count that drives sparkle positions and blink phase.
   */
  private static int frameCounter;
  
  /**
   * Cursor animation counter; bobOffset below holds the resulting horizontal shift of -3..3
   * pixels.
   */
  private int animTick = 192 - 192;
  
  private int bobOffset = 403 - 35 ^ 0x170;
  
  private static String[] strings;
  
  static {
    // Registers the class, then fills the string table that the constructor's labels read from.
    Static.regClass(262);
    cinitclone();
  }
  
  /**
   * middleItem reuses leftItem's action, so a tap on a row does the same as the left soft key.
   */
  public ButtonGroup() {
    leftItem = new LabeledItem(strings[(922 - 390 ^ 0x12c) - (0x4c ^ 0x374)], 
        new SelectAction2(this));
    middleItem = new LabeledItem("", this.leftItem.action);
    rightItem = new LabeledItem(strings[1245 - 786 - (776 - 378) ^ (632 - 456 ^ 0x8c)], 
        new ResetFlagAction(this));
  }
  
  /**
   * Removes every leading space or leading copy of the other tested character; null and all-marker
   * input both give an empty string. Measuring and drawing both call it, so the widths match what
   * is drawn.
   */
  private static String stripLeadingMarkers(String str) {
    if (str == null)
      return ""; 
    while (str.length() > 0 && (str
      .charAt(0x46 ^ 0x46) == (0x196 ^ 0x1b5) || str
      .charAt(0x210 ^ 0x210) == 276 - 244))
      str = str.substring(192 - 191); 
    return str;
  }
  
  /**
   * Does nothing on an empty list; otherwise selects row 0 and recomputes the target scroll.
   */
  public final void selectFirst() {
    if (this.items == null || this.items.size() == 0)
      return; 
    this.selectedIndex = 248 - 248;
    updateTargetOffset();
  }
  
  public final void selectRandom() {
    if (this.items == null || this.items.size() == 0)
      return; 
    // nextInt(size) yields 0..size-1, so the index falls inside the list.
    this.selectedIndex = GameScreen.random.nextInt(this.items.size());
    updateTargetOffset();
  }
  
  public final void refresh() {
    updateTargetOffset();
  }
  
  /**
   * Aims the scroll so the selected row sits two rows below the top. With lineHeight 20 and index
   * 5 the result is 100 - 40 = 60; indexes 0 and 1 give negative values that clamp to 0, and rows
   * near the end clamp to maxOffset.
   */
  public void updateTargetOffset() {
    this.targetOffset = this.selectedIndex * BaseScreen.lineHeight - 
      (BaseScreen.lineHeight << 158 - 157);
    if (this.targetOffset < 0) {
      this.targetOffset = 0x185 ^ 0x185;
    }
    if (this.targetOffset > this.maxOffset) {
      this.targetOffset = this.maxOffset;
    }
  }
  
  /**
   * i picks placement: 0 puts the box at the left, 1 at the right, 2 centres it on both axes, and
   * any other value centres it horizontally only. In the non-centred cases the box bottom sits 27
   * pixels above the screen bottom.
   */
  public final void setItems(Vector vector, int i) {
    if (vector == null || vector.size() <= 0)
      return; 
    this.items = vector;
    this.itemWidth = 597 - 229 ^ 0x170;
    this.listHeight = 238 - 238;
    // Measures every stripped label with the first glyph font to find the widest one.
    for (int index = 399 - 399; index < vector.size(); index++) {
      String string = stripLeadingMarkers(((LabeledItem)vector.elementAt(index))
          .label);
      int width = 
        BitmapFont.glyphFonts[0x15b ^ 0x15b]
          .measureWidth(string);
      if (width > this.itemWidth)
        this.itemWidth = width; 
    } 
    this.itemWidth += 471 - 76 ^ 0x1ab;
    if (this.itemWidth < 350 - 250)
      this.itemWidth = 160 - 70 ^ 0x3e; 
    if (this.itemWidth > Game3.screenWidth - (0x192 ^ 0x198))
      this.itemWidth = Game3.screenWidth - (167 - 157); 
    // Rows that fit in the screen height minus 40, at least 1 and at most maxVisibleItems.
    // Example: height 320, lineHeight 20 and 20 items give 14 rows, listHeight 286, maxOffset 120
    // and originY 320-27-286 = 7; the 10-pixel lift then makes it -3, which is raised to 2.
    int visibleRows = (Game3.screenHeight - (0x33b ^ 0x313)) / 
      BaseScreen.lineHeight;
    if (visibleRows < (0x221 ^ 0x220))
      visibleRows = 456 - 92 ^ 0x16d; 
    if (visibleRows > maxVisibleItems)
      visibleRows = maxVisibleItems; 
    int shownRows;
    if ((shownRows = vector.size()) > visibleRows)
      shownRows = visibleRows; 
    this.listHeight = shownRows * BaseScreen.lineHeight + (0x5f ^ 0x59);
    this.maxOffset = (this.items.size() - shownRows) * BaseScreen.lineHeight;
    if (this.maxOffset < 0)
      this.maxOffset = 355 - 257 ^ 0x62; 
    this.originY = Game3.screenHeight - (280 - 151 ^ 0x9a) - 
      this.listHeight;
    if (i == 0) {
      this.originX = 0x146 ^ 0x144;
    } else if (i == 712 - 711) {
      this.originX = Game3.screenWidth - this.itemWidth - (352 - 90 ^ 0x104);
    } else if (i == (0x346 ^ 0x344)) {
      this.originX = (Game3.screenWidth >> (549 - 123 ^ 0x1ab)) - (this.itemWidth >> 290 - 289);
      this.originY = Game3.screenHeight - this.listHeight >> (707 - 431 ^ 0x115);
    } else {
      this.originX = (Game3.screenWidth >> (0x3d1 ^ 0x3d0)) - (this.itemWidth >> (0xec ^ 0xed));
    } 
    // Screens shorter than 200 get 10 pixels back, which cancels the shared 10-pixel lift on the
    // next line.
    if (Game3.screenHeight < 320 - 120)
      this.originY += 378 - 149 ^ 0xef; 
    this.originY -= 25 - 15;
    if (this.originY < (0xfd ^ 0xff)) {
      this.originY = 995 - 993;
    }
    // Starts the list one line above the screen bottom so clampScroll can animate it up to
    // originY.
    this.viewTop = Game3.screenHeight - BaseScreen.lineHeight;
    // Resets all selection, scroll, drag and cursor state for the new list; row 0 starts selected
    // with no scroll.
    this.active = 292 - 291 != 0;
    this.selectedIndex = 0x392 ^ 0x392;
    this.scrollOffset = 137 - 137;
    this.targetOffset = 0x3a2 ^ 0x3a2;
    this.scrollVelocity = 573 - 103 ^ 0x1d6;
    this.springForce = 514 - 514;
    this.dragging = (647 - 349 ^ 0x12a) != 0;
    this.animTick = 0x234 ^ 0x234;
    this.bobOffset = 157 - 36 ^ 0x79;
    if (Game3.touchMode)
      Game3.refreshLayout(); 
  }
  
  /**
   * Steps the selection by i and wraps: going back from row 0 reaches the last row, and going
   * forward from the last row reaches row 0. Only steps of one are passed.
   */
  private void moveSelection(int i) {
    if (this.items == null || this.items.size() == 0)
      return; 
    this.selectedIndex += i;
    if (this.selectedIndex < 0)
      this.selectedIndex = this.items.size() - (459 - 458);
    if (this.selectedIndex > this.items.size() - (498 - 30 ^ 0x1d5))
      this.selectedIndex = 727 - 298 ^ 0x1ad;
    updateTargetOffset();
  }
  
  public final void updateInput2() {
    // Key 2 steps back one row and key 8 steps forward one row.
    if (Game3.isKeyPressed(0x3b2 ^ 0x3b0)) {
      moveSelection(920 - 921);
    } else if (Game3.isKeyPressed(0x31c ^ 0x314)) {
      moveSelection(644 - 643);
    } 
    if (Game3.pointerDown && 
      Game3.hitTest(this.originX, this.originY, this.itemWidth, 
        this.listHeight)) {
      // On the first held frame, stores scrollOffset as the drag base and snaps the easing to its
      // target so a running animation does not fight the finger.
      if (!this.dragging) {
        this.savedOffset = this.scrollOffset;
        this.dragging = 191 - 190 != 0;
        this.scrollOffset = this.targetOffset;
      } 
      // Row under the press point, measured from the same viewTop+2 origin paint uses and clamped
      // to a valid index.
      int i = 
        (this.targetOffset + Game3.pointerStartY - 
        (this.viewTop + (497 - 495))) / 
        BaseScreen.lineHeight;
      if (i < 0)
        i = 0x247 ^ 0x247; 
      if (i > this.items.size() - (409 - 408))
        i = this.items.size() - (118 - 117); 
      this.selectedIndex = i;
      // Any vertical movement turns the press into a drag, and targetOffset follows the finger
      // from the saved base: moving down 30 pixels adds 30 to the offset.
      if (Math.abs(Game3.pointerY - Game3.pointerStartY) != 0) {
        this.targetOffset = this.savedOffset + 
          (Game3.pointerY - Game3.pointerStartY);
        if (this.targetOffset < 0) {
          this.targetOffset = 0x202 ^ 0x202;
        }
        if (this.targetOffset > this.maxOffset) {
          this.targetOffset = this.maxOffset;
        }
        // A drag clears the selection.
        this.selectedIndex = -190 - 138 ^ 0x147;
      } 
    } 
    // Release always ends the drag; a release inside the box is consumed so later handlers do not
    // see it.
    if (Game3.pointerReleased) {
      this.dragging = (864 - 451 ^ 0x19d) != 0;
      if (Game3.hitTest(this.originX, this.originY, this.itemWidth, 
          this.listHeight)) {
        Game3.pointerReleased = 254 - 254 != 0;
        int i = this.viewTop + (395 - 393);
        int row = 
          (this.targetOffset + 
          Game3.pointerStartY - i) / 
          BaseScreen.lineHeight;
        if (row < 0)
          row = 0x57 ^ 0x57; 
        if (row > this.items.size() - (0x194 ^ 0x195))
          row = this.items.size() - (2 ^ 3); 
        // A release counts as a tap only if the finger moved at most 10 pixels and the scroll is
        // at rest; the row is then selected and the middle action runs.
        if (Math.abs(Game3.pointerY - Game3.pointerStartY) <= 
          645 - 635 && 
          this.scrollOffset == this.targetOffset) {
          this.selectedIndex = row;
          if (this.selectedIndex != 245 - 246 && 
            this.middleItem != null)
            this.middleItem.action.run4(); 
        } 
      } 
    } 
    // Soft-key input is handled after the list's own input.
    super.updateInput();
  }
  
  public final void tick() {
    updateInput2();
  }
  
  // Draws sparkles that travel around the list's frame.
  private void drawBackground(Graphics graphics) {
    // The path runs 2 pixels outside the box, 4 pixels wider and 5 taller, the same rectangle
    // drawFrameA gets in paint; the perimeter is twice width plus height.
    frameCounter += 0x118 ^ 0x119;
    int left = this.originX - (900 - 424 ^ 0x1de);
    int top = this.originY - (626 - 624);
    int frameWidth = this.itemWidth + (0x198 ^ 0x19c);
    int frameHeight = this.listHeight + (0x27e ^ 0x27b);
    int perimeter = frameWidth + frameHeight << (338 - 337);
    int[] colors = new int[245 - 239];
    colors[0x3b9 ^ 0x3b9] = 0x2e2 ^ 0xfffd1d;
    colors[407 - 244 ^ 0xa2] = 16725238 - 451;
    colors[0x62 ^ 0x60] = 16738196 - 200;
    colors[298 - 280 ^ 0x11] = 3394866 - 192 ^ 0x8d;
    colors[0x1de ^ 0x1da] = 0x343 ^ 0xfffcbc;
    colors[196 - 127 ^ 0x40] = 3408129 - 411;
    int[] palette = colors;
    // There are six sparks: spark s moves s+2 pixels per frame and starts s/6 of the way round.
    // The second modulo keeps the position non-negative if the counter overflows. Example:
    // perimeter 600, frame 10, spark 1 gives (30+100)%600 = 130.
    for (int spark = 469 - 469; spark < 209 - 203; spark++) {
      int pathPos = ((frameCounter * (spark + (5 ^ 7)) + spark * perimeter
          / (0x22a ^ 0x22c))
          % perimeter
          + perimeter)
          % perimeter;
      int sparkY;
      int sparkX;
      // The path runs clockwise: the top edge left to right, the right edge downward, the bottom
      // right to left, and the left edge upward.
      if (pathPos < frameWidth) {
        sparkX = left + pathPos;
        sparkY = top;
      } else if (pathPos < frameWidth + frameHeight) {
        sparkX = left + frameWidth - (521 - 113 ^ 0x199);
        sparkY = top + pathPos - frameWidth;
      } else if (pathPos < frameWidth + frameHeight + frameWidth) {
        sparkX = left + frameWidth - (670 - 245 ^ 0x1a8) - (pathPos - frameWidth - frameHeight);
        sparkY = top + frameHeight - (0xdb ^ 0xda);
      } else {
        sparkX = left;
        sparkY = top + frameHeight - (496 - 278 ^ 0xdb) - (pathPos - frameWidth
            - frameHeight - frameWidth);
      } 
      // The blink phase cycles 0..99. Below 30, the colour is halved in each channel: it is
      // shifted right once, and the mask 0x7F7F7F stops bits spilling into the next channel.
      int phase = (frameCounter * (651 - 648) + spark
          * (0x34c ^ 0x363))
          % (0x17b ^ 0x11f);
      int color = palette[spark % palette.length];
      if (phase < (0x3de ^ 0x3c0)) {
        color = color >> (708 - 456 ^ 0xfd) & 8355754 - 43;
      }
      graphics.setColor(color);
      // Draws a 3x3 core plus single points 2 and 3 pixels out on each axis.
      graphics.fillRect(sparkX - (72 - 71), sparkY - (373 - 142 ^ 0xe6), 
          461 - 63 ^ 0x18d, 312 - 56 ^ 0x103);
      graphics.drawLine(sparkX - (789 - 787), sparkY, sparkX - (0xc2 ^ 0xc0), 
        sparkY);
      graphics.drawLine(sparkX + (228 - 73 ^ 0x99), sparkY, 
        sparkX + (270 - 268), sparkY);
      graphics.drawLine(sparkX, sparkY - (206 - 114 ^ 0x5e), sparkX, 
        sparkY - (634 - 398 ^ 0xee));
      graphics.drawLine(sparkX, sparkY + (525 - 523), sparkX, 
        sparkY + (765 - 763));
      graphics.drawLine(sparkX - (485 - 482), sparkY, 
        sparkX - (0x343 ^ 0x340), sparkY);
      graphics.drawLine(sparkX + (712 - 334 ^ 0x179), sparkY, 
        sparkX + (0x27a ^ 0x279), sparkY);
      graphics.drawLine(sparkX, sparkY - (545 - 542), sparkX, 
        sparkY - (0x128 ^ 0x12b));
      graphics.drawLine(sparkX, sparkY + (0x328 ^ 0x32b), sparkX, 
        sparkY + (456 - 274 ^ 0xb5));
      // Above phase 60, an outer ring of points 4 pixels out is added at quarter brightness.
      if (phase > (0xdc ^ 0xe0)) {
        graphics.setColor(color >> (0x75 ^ 0x77) & (0x310 ^ 0x3f3c2f));
        graphics.drawLine(sparkX - (348 - 344), sparkY, sparkX - (815 - 811), 
          sparkY);
        graphics.drawLine(sparkX + (0x392 ^ 0x396), sparkY, 
          sparkX + (426 - 107 ^ 0x13b), sparkY);
        graphics.drawLine(sparkX, sparkY - (0xe8 ^ 0xec), sparkX, 
          sparkY - (0x18e ^ 0x18a));
        graphics.drawLine(sparkX, sparkY + (104 - 100), sparkX, 
          sparkY + (0xf3 ^ 0xf7));
      } 
    } 
  }
  
  private void drawCursor(Graphics graphics, int i) {
    // i is the row's top; the cursor is centred vertically on the row.
    int centerY = i + (BaseScreen.lineHeight >> 502 - 501);
    if (Resources.gaugeImage != null) {
      this.animTick++;
      // Twelve-frame triangle wave: steps 0-2 give offsets 0..2, steps 3-5 give 3..1, steps 6-8
      // give 0..-2, and steps 9-11 give -3..-1.
      int step = this.animTick % (839 - 827);
      if (step < (0x1b4 ^ 0x1b7)) {
        this.bobOffset = step;
      } else if (step < (469 - 427 ^ 0x2c)) {
        this.bobOffset = (100 - 12 ^ 0x5e) - step;
      } else if (step < (0x2e4 ^ 0x2ed)) {
        this.bobOffset = (359 - 229 ^ 0x84) - step;
      } else {
        this.bobOffset = step - (394 - 382);
      } 
      int cursorX = this.bobOffset + (Resources.gaugeImage.getWidth() >> (0x332 ^ 0x333));
      // Draws the whole image mirrored (Sprite transform 2) and anchored at its centre
      // (HCENTER|VCENTER).
      graphics.drawRegion(Resources.gaugeImage, 662 - 441 ^ 0xdd, 
        0x241 ^ 0x241, Resources.gaugeImage.getWidth(), 
        Resources.gaugeImage.getHeight(), 574 - 382 ^ 0xc2, cursorX, centerY, 
        791 - 788);
    } else {
      // Without the image, draws a solid triangle pointing right, spanning x 2 to 10.
      graphics.setColor(16777071 - 349 ^ 0x112);
      graphics.fillTriangle(0xcf ^ 0xcd, centerY - (183 - 179), 
        660 - 387 ^ 0x113, centerY + (0x18a ^ 0x18e), 0xce ^ 0xc4, centerY);
    } 
  }
  
  public final void paint(Graphics graphics) {
    Game3.paintBackground(graphics);
    // Each frame adds 4 times the gap to the velocity, moves by velocity>>4 and keeps the low 4
    // bits as a remainder, so about a quarter of the gap closes per frame. Example: a gap of 40
    // gives a force of 160, a move of 10 and a remainder of 0.
    if (this.scrollOffset != this.targetOffset) {
      this.springForce = this.targetOffset - this.scrollOffset 
        << (623 - 471 ^ 0x9a);
      this.scrollVelocity += this.springForce;
      this.scrollOffset += this.scrollVelocity >> 203 - 199;
      this.scrollVelocity &= 794 - 482 ^ 0x137;
      if (this.scrollOffset < 0)
        this.scrollOffset = 558 - 221 ^ 0x151; 
      if (this.scrollOffset > this.maxOffset)
        this.scrollOffset = this.maxOffset; 
    } 
    // The frame is drawn first, then the sparkles over it, then the rows clipped to the box.
    Resources.drawFrameA(graphics, 
        this.originX - (419 - 417), this.originY - (715 - 713), 
        this.itemWidth + (0x2fa ^ 0x2fe), this.listHeight + (0x260 ^ 0x265));
    drawBackground(graphics);
    graphics.setClip(this.originX - (0xf6 ^ 0xf4), this.originY, this.itemWidth + (187 - 52 ^ 0x82), 
      this.listHeight + (474 - 332 ^ 0x8d));
    // Rows are drawn relative to viewTop+2, the origin the pointer code subtracts.
    graphics.translate(this.originX + (0x80 ^ 0x85), 
      this.viewTop + (0x164 ^ 0x166));
    // Every row is drawn, and the clip hides those outside the box.
    for (int i = 866 - 450 ^ 0x1a0; i < this.items.size(); i++) {
      BitmapFont font = BitmapFont.fontSymbol;
      int rowY = i * BaseScreen.lineHeight - this.scrollOffset;
      int textY = rowY + (0x321 ^ 0x322);
      int selected;
      // The highlighted row gets a filled bar starting at x -3, an outline, the first glyph font
      // and the bobbing cursor.
      if (this.selectedIndex != (0x19c ^ 0xfffffe63) && 
        i == this.selectedIndex) {
        selected = 0xa8 ^ 0xa9;
      } else {
        selected = 0x5d ^ 0x5d;
      } 
      if (selected != 0) {
        graphics.setColor(35752 - 803);
        graphics.fillRect(0xb8 ^ 0xffffff45, rowY, 
          this.itemWidth - (419 - 392 ^ 0x1f), BaseScreen.lineHeight);
        graphics.setColor(35572 - 372 ^ 0x105);
        graphics.drawRect(0x171 ^ 0xfffffe8c, rowY, 
          this.itemWidth - (516 - 341 ^ 0xaa), 
          BaseScreen.lineHeight - (502 - 501));
        font = BitmapFont.glyphFonts[0xc4 ^ 0xc4];
        drawCursor(graphics, rowY);
      } 
      String string = stripLeadingMarkers(((LabeledItem)this.items
          .elementAt(i)).label);
      int textX;
      // Text starts just right of the cursor image, or at x 20 when there is no image.
      if (Resources.gaugeImage != null) {
        textX = Resources.gaugeImage.getWidth() + (728 - 726);
      } else {
        textX = 479 - 436 ^ 0x3f;
      } 
      // Touch mode always draws with the medium font, so the highlighted row's font change is
      // ignored there.
      if (Game3.touchMode) {
        BitmapFont.fontMedium.drawString(graphics, string, 
          textX, textY, 804 - 466 ^ 0x152);
      } else {
        font.drawString(graphics, string, textX, textY, 
          341 - 341);
      } 
    } 
    super.paintSoftKeys(graphics);
  }
  
  public final void clampScroll() {
    // Each call moves viewTop halfway toward originY, at least 1 pixel, and never leaves it below
    // originY. Example: 300 toward 100 goes 200, 150, 125.
    if (this.viewTop > this.originY) {
      int i = this.viewTop - this.originY >> (0x5d ^ 0x5c);
      if (i < (0x39b ^ 0x39a))
        i = 0x36 ^ 0x37; 
      this.viewTop -= i;
    } 
    if (this.viewTop < this.originY)
      this.viewTop = this.originY; 
  }
  
  /**
   * Called from the static initializer: builds the string table and sets maxVisibleItems to 99 and
   * frameCounter to 0.
   */
  public static void cinitclone() {
    strings = new String[(966 - 106 ^ 0x113) - (1228 - 449 ^ 0x146)];
    loadStrings("", 
      10624 - 654 - (529 - 337) ^ (532 - 346 ^ 0x1c0), strings, 
      (646 - 203 ^ 0xa7) - (818 - 428 ^ 0x153) ^ (0x230 ^ 0x277));
    "".toCharArray()[124 - 117] ^= 17693 - 346 ^ 0x1d3;
    int i = 24978 - 498 << 502 - 486 | 0x3bc ^ 0x752e;
    maxVisibleItems = 541 - 359 ^ 0xd5;
    frameCounter = 223 - 223;
  }
  
  /**
   * Returns i for 1 to 5, and 0 for any other value.
   */
  private static int clampIndex(int i) {
    int result;
    switch (i) {
      case 3:
        result = 0x11a ^ 0x119;
        return result;
      case 4:
        result = 309 - 305;
        return result;
      case 2:
        result = 906 - 904;
        return result;
      case 5:
        result = 0x38 ^ 0x3d;
        return result;
      case 1:
        result = 612 - 611;
        return result;
    }
    return 0x20e ^ 0x20e;
  }
  
  // Decodes the packed string table into target, starting at offset.
  private static void loadStrings(String source, int key, String[] target, int offset) {
    char[] chars = source.toCharArray();
    // XORs each char with key and one of seven masks, picked by position mod 7.
    for (int pos = 0x19b ^ 0x19b; pos < chars.length; pos++) {
      int mask;
      switch (pos % (0x34e ^ 0x349)) {
        case 0:
          mask = 8634 - 422;
          break;
        case 1:
          mask = 46210 - 299 ^ 0x108;
          break;
        case 2:
          mask = 27974 - 188 ^ 0x1a1;
          break;
        case 3:
          mask = 23142 - 57;
          break;
        case 4:
          mask = 0x33d ^ 0xb302;
          break;
        case 5:
          mask = 17105 - 186 ^ 0x12f;
          break;
        default:
          mask = 64394 - 79 ^ 0x17c;
          break;
      } 
      chars[pos] ^= key ^ mask;
    } 
    // Reads length-prefixed records: one char gives the length, and that many following chars
    // become an interned string in the next slot from offset. An empty source stores nothing.
    int pos = 0x18c ^ 0x18c;
    int index = offset;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      target[index] = new String(chars, pos, length).intern();
      pos += length;
      index++;
    } 
  }
  
  public static void clears() {}
}
