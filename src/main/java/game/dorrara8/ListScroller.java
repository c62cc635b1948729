/*
 * Turns touch drags inside a configured region into a scroll offset for a list or grid, with tap
 * and long-press selection, fling inertia and springy overscroll. Each axis has a resting offset
 * kept in range (pos, posAlt) and a displayed offset that may overshoot (targetPos, targetAlt);
 * setClipArea applies the displayed one. Each frame, update reads GameCanvas pointer state and
 * returns a FlagState, and stepPhysics runs the fling and eases the displayed offset toward the
 * resting one. configure supplies the region, cell size, axis and bounds that both methods read.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class ListScroller
{
  public int cellSize;
  public boolean dragging;
  /**
   * Holds the last three pointer samples on the tracked axis, newest first.
   */
  private int[] touchHistory = new int[3];
  /**
   * Resting offset when horizontal is true, clamped to 0..maxPos; targetPos is the displayed
   * offset, which can pass either end while dragging.
   */
  public int pos;
  public int targetPos;
  private int posAlt;
  private int targetAlt;
  private int springAlt;
  private int spring;
  private int velocityAlt;
  private int velocity;
  private int regionX;
  private int regionY;
  private int regionW;
  private int regionH;
  private int maxAlt;
  public int maxPos;
  private int holdTicks;
  /**
   * Holds the press coordinate, and becomes -1000 once a hold or tap has selected, so the same
   * press cannot select again.
   */
  private int lastTouch;
  /**
   * Measured in hundredths of a pixel per frame; update only ever sets it to 1000, -1000 or 0.
   */
  private int flingVelocity;
  private int snapIndex;
  /**
   * Set when a press lands during a fling; such a press only stops the fling and never selects.
   */
  private boolean locked;
  private boolean horizontal = true;

  private int columns;
  /**
   * Latched by stepPhysics on a press inside the region; reset leaves it as it is.
   */
  public boolean finished;

  /**
   * Zeroes the offsets, spring carries, both bounds and the region size, but leaves drag, fling
   * and selection state alone; until configure runs again, every offset clamps to 0.
   */
  public final void reset()
  {
    this.posAlt = 0;

    this.pos = 0;
    this.targetAlt = 0;

    this.targetPos = 0;

    this.springAlt = 0;

    this.spring = 0;

    this.velocityAlt = 0;

    this.velocity = 0;

    this.maxAlt = 0;

    this.maxPos = 0;

    this.regionW = 0;

    this.regionH = 0;
  }

  /**
   * The clip is set in the caller's current translation first. The origin then moves to absolute
   * 0,0 and is shifted by the displayed offsets, so content drawn at its own coordinates scrolls
   * inside a fixed clip one pixel shorter than h.
   */
  public final void setClipArea(Graphics g, int x, int y, int w, int h)
  {
    g.setClip(x, y, w, h - 1);
    g.translate(-g.getTranslateX(), -g.getTranslateY());

    g.translate(-this.targetAlt, -this.targetPos);
  }

  // Tracks a touch drag; reports the touched cell, whether a tap was released and whether dragging continues.
  public final FlagState update()
  {
    if (this.horizontal) {
      int x = this.regionX;
      int y = this.regionY;
      int w = this.regionW;
      int h = this.regionH;

      if (GameCanvas.touchEnabled) {
        // Filling every history slot with the press point makes the first frame's delta 0.
        if ((!this.dragging) && 
          (GameCanvas.inRegion(x, y, w, h))) {
          for (int i = 0; i < this.touchHistory.length; i++) {
            this.touchHistory[i] = GameCanvas.pointerX;
          }
          this.lastTouch = GameCanvas.pointerX;
          this.dragging = true;
          this.snapIndex = -1;
          // Touching during a fling stops the fling and locks this press.
          this.locked = (this.flingVelocity != 0);
          this.flingVelocity = 0;
        } else if (this.dragging) {
          this.holdTicks += 1;
          // Long-press: after more than 5 frames with the pointer exactly at the press point, one
          // cell is selected; setting lastTouch to -1000 stops a repeat.
          if ((this.holdTicks > 5) && (this.lastTouch == GameCanvas.pointerX) && 
            (!this.locked))
          {
            this.lastTouch = -1000;
            // The grid index is col * columns + row. For example, with cellSize 40 and columns 3,
            // pos + pointerX - y = 90 and posAlt + pointerY - x = 50 give 2 * 3 + 1 = 7.
            if (this.columns > 1) {
              int col = (this.pos + GameCanvas.pointerX - y) / 
                this.cellSize;
              int row = 
                (this.posAlt + GameCanvas.pointerY - x) / 
                this.cellSize;
              this.snapIndex = (col * this.columns + row);
            }
            else {
              this.snapIndex = ((this.pos + GameCanvas.pointerX - y) / 
                this.cellSize);
            }
          }
          // Any movement since the last frame cancels a pending selection.
          int dx = GameCanvas.pointerX - this.touchHistory[0];
          if ((dx != 0) && (this.snapIndex != -1)) this.snapIndex = -1;
          for (int i = this.touchHistory.length - 1; i > 0; i--) {
            this.touchHistory[i] = this.touchHistory[(i - 1)];
          }
          this.touchHistory[0] = GameCanvas.pointerX;

          // pos follows the finger within 0..maxPos. targetPos follows freely, but at half speed
          // once past an end, so targetPos -10 with dx 8 becomes -14.
          this.pos -= dx;
          if (this.pos < 0) this.pos = 0;
          if (this.pos > this.maxPos) this.pos = this.maxPos;
          if ((this.targetPos < 0) || (this.targetPos > this.maxPos)) dx /= 2;
          this.targetPos -= dx;
        }
      }
      boolean itemDown = false;
      if ((GameCanvas.touchPending) && (this.dragging)) {
        int fling = GameCanvas.pointerX - this.touchHistory[0];
        GameCanvas.touchPending = false;
        // A tap is a release under 20 px from the newest sample and from the press. After a
        // long-press lastTouch is -1000, so the release falls to the next branch and reports that
        // selection instead.
        if ((Math.abs(fling) < 20) && 
          (Math.abs(GameCanvas.pointerX - this.lastTouch) < 20) && 
          (!this.locked)) {
          this.flingVelocity = 0;
          this.pos = this.targetPos;
          this.lastTouch = -1000;
          if (this.columns > 1) {
            int col = (this.pos + GameCanvas.pointerX - y) / 
              this.cellSize;
            int row = 
              (this.posAlt + GameCanvas.pointerY - x) / 
              this.cellSize;
            this.snapIndex = (col * this.columns + row);
          } else {
            this.snapIndex = ((this.pos + GameCanvas.pointerX - y) / 
              this.cellSize);
          }this.holdTicks = 0;
          itemDown = true;
        } else if ((this.snapIndex != -1) && (this.holdTicks > 5)) {
          this.holdTicks = 0;
          itemDown = true;
        } else if ((this.snapIndex == -1) && (!this.locked)) {
          if (this.targetPos < 0) {
            this.pos = 0;
          } else if (this.targetPos > this.maxPos) {
            this.pos = this.maxPos;
          }
          else {
            fling = 
              GameCanvas.pointerX - this.touchHistory[0] + (this.touchHistory[0] - this.touchHistory[1]) + (this.touchHistory[1] - this.touchHistory[2]);
            // The clamp has three outcomes: over 10 gives -1000, under -10 gives 1000 and anything
            // else gives 0, so short swipes never fling.
            this.flingVelocity = 
              (-(fling > 10 ? 10 : fling < -10 ? -10 : 0) * 100);
          }
        }
        this.dragging = false;
        this.holdTicks = 0;
        GameCanvas.touchPending = false;
      }
      FlagState ts = new FlagState();
      ts.level = this.snapIndex;
      ts.active = itemDown;
      ts.visible = this.dragging;

      return ts;
    }

    // Same steps on pointerY with posAlt, targetAlt and maxAlt; selection on this axis ignores
    // columns.
    int x = this.regionX;
    int y = this.regionY;
    int w = this.regionW;
    int h = this.regionH;

    if (GameCanvas.touchEnabled) {
      if ((!this.dragging) && 
        (GameCanvas.inRegion(x, y, w, h))) {
        for (int i = 0; i < this.touchHistory.length; i++) {
          this.touchHistory[i] = GameCanvas.pointerY;
        }
        this.lastTouch = GameCanvas.pointerY;
        this.dragging = true;
        this.snapIndex = -1;
        this.locked = (this.flingVelocity != 0);
        this.flingVelocity = 0;
      } else if (this.dragging) {
        this.holdTicks += 1;
        if ((this.holdTicks > 5) && (this.lastTouch == GameCanvas.pointerY) && 
          (!this.locked))
        {
          this.lastTouch = -1000;

          this.snapIndex = 
            ((this.posAlt + GameCanvas.pointerY - x) / this.cellSize);
        }
        int dx = GameCanvas.pointerY - this.touchHistory[0];
        if ((dx != 0) && (this.snapIndex != -1)) this.snapIndex = -1;
        for (int i = this.touchHistory.length - 1; i > 0; i--) {
          this.touchHistory[i] = this.touchHistory[(i - 1)];
        }
        this.touchHistory[0] = GameCanvas.pointerY;

        this.posAlt -= dx;
        if (this.posAlt < 0) this.posAlt = 0;
        if (this.posAlt > this.maxAlt) this.posAlt = this.maxAlt;
        if ((this.targetAlt < 0) || (this.targetAlt > this.maxAlt)) dx /= 2;
        this.targetAlt -= dx;
      }
    }
    boolean itemDown = false;
    if ((GameCanvas.touchPending) && (this.dragging)) {
      int fling = GameCanvas.pointerY - this.touchHistory[0];
      GameCanvas.touchPending = false;
      if ((Math.abs(fling) < 20) && 
        (Math.abs(GameCanvas.pointerY - this.lastTouch) < 20) && 
        (!this.locked)) {
        this.flingVelocity = 0;
        this.posAlt = this.targetAlt;
        this.lastTouch = -1000;

        this.snapIndex = 
          ((this.posAlt + GameCanvas.pointerY - x) / this.cellSize);
        this.holdTicks = 0;
        itemDown = true;
      } else if ((this.snapIndex != -1) && (this.holdTicks > 5)) {
        this.holdTicks = 0;
        itemDown = true;
      } else if ((this.snapIndex == -1) && (!this.locked)) {
        if (this.targetAlt < 0) {
          this.posAlt = 0;
        } else if (this.targetAlt > this.maxAlt) {
          this.posAlt = this.maxAlt;
        }
        else {
          fling = 
            GameCanvas.pointerY - this.touchHistory[0] + (this.touchHistory[0] - this.touchHistory[1]) + (this.touchHistory[1] - this.touchHistory[2]);
          this.flingVelocity = 
            (-(fling > 10 ? 10 : fling < -10 ? -10 : 0) * 100);
        }
      }
      this.dragging = false;
      this.holdTicks = 0;
      GameCanvas.touchPending = false;
    }

    FlagState ts = new FlagState();
    ts.level = this.snapIndex;
    ts.active = itemDown;
    ts.visible = this.dragging;

    return ts;
  }

  // Applies fling inertia and eases the displayed offsets toward their targets.
  public final void stepPhysics()
  {
    if ((GameCanvas.inRegion(this.regionX, this.regionY, this.regionW, this.regionH)) && 
      (GameCanvas.isPressed()) && (!this.finished))
    {
      this.finished = true;
    }

    // A fling moves the resting offset by flingVelocity / 100 per frame. Within range the
    // displayed offset follows at once; at an end the spring below closes the gap.
    if ((this.flingVelocity != 0) && (!this.dragging)) {
      if (this.horizontal) {
        this.pos += this.flingVelocity / 100;
        if (this.pos < 0) this.pos = 0;
        else if (this.pos > this.maxPos) this.pos = this.maxPos;
        else this.targetPos = this.pos;
      } else {
        this.posAlt += this.flingVelocity / 100;
        if (this.posAlt < 0) this.posAlt = 0;
        else if (this.posAlt > this.maxAlt) this.posAlt = this.maxAlt;
        else this.targetAlt = this.posAlt;
      }
      // Decays by a tenth each frame and stops under 100, so 1000, 900, 810 and 729 move 10, 9, 8
      // and 7 px.
      this.flingVelocity = (this.flingVelocity * 9 / 10);
      if ((this.flingVelocity < 100) && (this.flingVelocity > -100)) {
        this.flingVelocity = 0;
      }
    }
    // The spring adds gap * 4 in sixteenths and carries the low four bits, so the displayed offset
    // closes about a quarter of the gap per frame and small gaps still finish. For example, gap 40
    // moves 10, then gap 30 moves 7 with carry 8. It is skipped while dragging, because update
    // moves the offset then.
    if ((this.targetAlt != this.posAlt) && (!this.dragging)) {
      this.springAlt = (this.posAlt - this.targetAlt << 2);
      this.velocityAlt += this.springAlt;
      this.targetAlt += this.velocityAlt >> 4;
      this.velocityAlt &= 15;
    }
    if ((this.targetPos != this.pos) && (!this.dragging)) {
      this.spring = (this.pos - this.targetPos << 2);
      this.velocity += this.spring;
      this.targetPos += this.velocity >> 4;
      this.velocity &= 15;
    }
  }

  public final void configure(int itemCount, int cellSize, int regionX, int regionY, int regionW, int regionH, boolean horizontal, int columns)
  {
    this.regionX = regionX;
    this.regionY = regionY;
    this.cellSize = cellSize;
    this.regionW = regionW;
    this.regionH = regionH;
    this.horizontal = horizontal; this.columns = columns;

    // The bound is content length minus the region side, floored at 0, so 10 cells of 40 in 300
    // give 100. Only the active axis's bound changes.
    if (this.horizontal)
      this.maxPos = (itemCount * cellSize - this.regionH);
    else {
      this.maxAlt = (itemCount * cellSize - this.regionW);
    }if (this.maxPos < 0) this.maxPos = 0;
    if (this.maxAlt < 0) this.maxAlt = 0;
  }

  /**
   * The argument is used as a pixel offset, centered by subtracting half the slack: 200 with
   * regionH 300 and cellSize 40 gives 70. Only the resting offset moves, so stepPhysics animates
   * the view there.
   */
  public final void setPosition(int index)
  {
    if (this.horizontal) {
      this.pos = (index - (this.regionH - this.cellSize) / 2);

      if (this.pos < 0) this.pos = 0;
      if (this.pos > this.maxPos) {
        this.pos = this.maxPos;
        return;
      }
    } else {
      this.posAlt = (index - (this.regionW - this.cellSize) / 2);

      if (this.posAlt < 0) this.posAlt = 0;
      if (this.posAlt > this.maxAlt) this.posAlt = this.maxAlt;
    }
  }

  private static int mapScrollConstant(int tag) {
    int returnVal = 0;
    switch (tag) {
    case 1:
      returnVal = 1;
      break;
    case 2:
      returnVal = 2;
      break;
    case 3:
      returnVal = 3;
      break;
    case 4:
      returnVal = 4;
      break;
    case 5:
      returnVal = 5;
    }

    return returnVal;
  }
}
