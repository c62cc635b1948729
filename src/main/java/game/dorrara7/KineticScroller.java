/*
 * Turns touch input from GameState into scrolling along one axis of a list or grid, with fling
 * momentum and an eased display offset. Call setBounds first: it sets the view rectangle, item
 * size, axis, column count and scroll limits. computeScroll is polled each frame to read the
 * pointer. It moves a clamped logical offset (scrollPos when vertical, dragOffset when horizontal)
 * and a free display offset (targetPos, scrollTarget), and returns a KeyState with any tapped or
 * held item index. step() then applies fling decay and eases the display offset toward the logical
 * one. setClipArea applies the display offset to Graphics.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

 public final class KineticScroller {
   /**
    * The last three sampled pointer coordinates, newest at index 0. They give per-frame movement
    * and the speed of a fling.
    */
   private int[] history = new int[3];
   /**
    * Easing accumulator for scrollTarget in sixteenths of a pixel. Only the remainder below 16 is
    * kept between steps.
    */
   private int velocity;
   private int velocityX;
 /**
  * Vertical display offset. During a drag it can go past 0 or maxScroll, and step() pulls it back
  * toward scrollPos.
  */
 public int targetPos;
   /**
    * Vertical logical offset, always kept within 0 to maxScroll.
    */
   public int scrollPos;
   /**
    * Horizontal logical offset, kept within 0 to maxOffset.
    */
   private int dragOffset;
   /**
    * Horizontal display offset, which eases toward dragOffset.
    */
   private int scrollTarget;
 /**
  * Easing accumulator for targetPos, treated the same way as velocity.
  */
 private int accel;
    /**
     * Counts the frames of the current drag, used to detect a press and hold.
     */
    private int holdTime;
   /**
    * Coordinate at which the touch began. It is set to -1000 once a tap or hold has been taken, so
    * the hold test cannot fire again.
    */
   private int lastTouch;
   public boolean dragging;
 /**
  * Starts true; setBounds replaces it.
  */
 private boolean vertical = (1108 ^ 1033) != 0;
   private int velocityTmp;
 /**
  * True when the current touch began during a fling. Such a touch only stops the fling and is not
  * read as a tap.
  */
 private boolean flinging;
   public boolean touched;
    /**
     * Fling speed in hundredths of a pixel per step.
     */
    private int flingVelocity;
    public int itemSize;
   private int columns;
    private int viewY;
 private int viewX;
    private int viewW;
 private int viewH;
    private int maxOffset;
    public int maxScroll;
 /**
  * Index of the selected item, or -1 for none.
  */
 private int snapIndex;

  /**
   * Zeroes the offsets, accumulators, limits and view size. dragging, flingVelocity, snapIndex and
   * history are left as they are.
   */
  public final void reset() {
       dragOffset = targetPos = velocityTmp = velocityX = 0;
     velocity = 0;
      maxOffset = maxScroll = accel = 0;
    scrollPos = 0;
    scrollTarget = 0;
        viewW = viewH = 0;
  }
    public final void setClipArea(Graphics g, int x, int y, int w, int h) {
     // The clip is set in whatever translation is active on entry, one pixel shorter than h. The
     // translation is then undone and replaced by the negated display offsets, so content drawn at
     // content coordinates appears scrolled.
     g.setClip(x, y, w, h - 1);
   g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.translate(-this.scrollTarget, -this.targetPos);
   }

    /**
     * The vertical and horizontal branches mirror each other. Only the vertical one maps a hit
     * onto a grid when columns > 1.
     */
    public final KeyState computeScroll() {
      if (this.vertical) {
     int x = this.viewX;
           int y = this.viewY;
        int clipWidth = this.viewW;
     int clipHeight = this.viewH;
 if (GameState.touchEnabled) {
    if (!this.dragging && GameState.isPointerIn(x, y, clipWidth, clipHeight)) {
        // On a new touch, every history slot gets the current coordinate, so the first frame's
        // movement is zero.
        for (int i = 0; i < this.history.length; i++) {
         this.history[i] = GameState.pointerX;
    }
         this.lastTouch = GameState.pointerX;
          this.dragging = true;
 this.snapIndex = -1;
         // A touch during a fling stops the fling and records that it did so.
         this.flinging = this.flingVelocity != 0 ? true : false;
 this.flingVelocity = 0;
 } else if (this.dragging) {
             this.holdTime += 1;
           // A press and hold means more than 5 frames with the pointer still at its starting
           // coordinate. It selects the item under the pointer. For example, scrollPos 100,
           // pointerX 130, viewY 10 and itemSize 40 give (100+130-10)/40 = 5.
           if ((this.holdTime > 5) && (this.lastTouch == GameState.pointerX) && (!this.flinging)) {
        this.lastTouch = -1000;
    if (this.columns > 1) {
     int xx = (this.scrollPos + GameState.pointerX - this.viewY) / this.itemSize;
                    int yy = (this.dragOffset + GameState.pointerY - this.viewX) / this.itemSize;
                  // Grid index is the row from the scrolled axis times columns, plus the column
                  // from the other axis.
                  this.snapIndex = (xx * this.columns + yy);
                 } else {
         this.snapIndex = ((this.scrollPos + GameState.pointerX - this.viewY) / this.itemSize);
                   }
         }
   int v = GameState.pointerX - this.history[0];
   // Any movement cancels a selection made by holding.
   if ((v != 0) && (this.snapIndex != -1)) {
         this.snapIndex = -1;
         }
    for (int i = this.history.length - 1; i > 0; i--) {
        this.history[i] = this.history[i - 1];
           }
      this.history[0] = GameState.pointerX;
        // The logical offset is clamped. The display offset follows at half speed once it is
        // outside the limits, which gives a rubber-band overshoot.
        this.scrollPos -= v;
        if (this.scrollPos < 0) {
          this.scrollPos = 0;
      }
              if (this.scrollPos > this.maxScroll) {
       this.scrollPos = this.maxScroll;
       }
 if ((this.targetPos < 0) || (this.targetPos > this.maxScroll)) {
          v /= 2;
            }
       this.targetPos -= v;
        }
      }
        int moved = 0;
    // pointerPressed set while dragging ends the touch. It is cleared so the release is handled
    // only once.
    if ((GameState.pointerPressed) && (this.dragging)) {
      int v = GameState.pointerX - this.history[0];
     GameState.pointerPressed = false;
            // A tap means less than 20 px of movement in the last frame and less than 20 px from
            // the starting point. The logical offset is set to the display offset to stop easing,
            // and the item under the pointer is picked.
            if ((Math.abs(v) < 20) && (Math.abs(GameState.pointerX - this.lastTouch) < 20) && (!this.flinging)) {
      this.flingVelocity = 0;
                this.scrollPos = this.targetPos;
       this.lastTouch = -1000;
       if (this.columns > 1) {
                int xx = (this.scrollPos + GameState.pointerX - this.viewY) / this.itemSize;
            int yy = (this.dragOffset + GameState.pointerY - this.viewX) / this.itemSize;
       this.snapIndex = (xx * this.columns + yy);
   } else {
                this.snapIndex = ((this.scrollPos + GameState.pointerX - this.viewY) / this.itemSize);
       }
                this.holdTime = 0;
                moved = 1;
   } else if ((this.snapIndex != -1) && (this.holdTime > 5)) {
      this.holdTime = 0;
            moved = 1;
     } else if ((this.snapIndex == -1) && (!this.flinging)) {
   // On release past a limit, the logical offset is set to that edge and the display eases back.
   if (this.targetPos < 0) {
           this.scrollPos = 0;
        } else if (this.targetPos > this.maxScroll) {
            this.scrollPos = this.maxScroll;
     } else {
   // The sum telescopes to the pointer minus history[2], the movement over three frames. It is
   // reduced to -10, 0 or 10. Movement within ±10 gives no fling; 25 gives -1000, which is 10 px
   // per step against the drag.
   int delta = GameState.pointerX - this.history[0] + (this.history[0] - this.history[1]) + (this.history[1] - this.history[2]);
      int i;
               if (delta > 10) {
          i = 10;
       } else if (delta < -10) {
                    i = -10;
                } else {
             i = 0;
      }
      this.flingVelocity = -i * 100;
          }
           }
       this.dragging = false;
      this.holdTime = 0;
        GameState.pointerPressed = false;
       }
      // A new KeyState is created on each call.
      KeyState state1 = new KeyState();
            state1.snapIndex = this.snapIndex;
        state1.moved = (moved != 0);
    state1.dragging = this.dragging;
      return state1;
        }
     // Horizontal mode tracks pointerY, dragOffset, scrollTarget and maxOffset, with a
     // one-dimensional item index.
     int x = this.viewX;
     int y = this.viewY;
       int clipWidth = this.viewW;
         int clipHeight = this.viewH;
        if (GameState.touchEnabled) {
        if ((!this.dragging) && (GameState.isPointerIn(x, y, clipWidth, clipHeight))) {
            for (int i = 0; i < this.history.length; i++) {
        this.history[i] = GameState.pointerY;
          }
     this.lastTouch = GameState.pointerY;
            this.dragging = true;
        this.snapIndex = -1;
            this.flinging = this.flingVelocity != 0 ? true : false;
        this.flingVelocity = 0;
       } else if (this.dragging) {
           this.holdTime += 1;
        if ((this.holdTime > 5) && (this.lastTouch == GameState.pointerY) && (!this.flinging)) {
           this.lastTouch = -1000;
            this.snapIndex = ((this.dragOffset + GameState.pointerY - this.viewX) / this.itemSize);
        }
        int v = GameState.pointerY - this.history[0];
         if ((v != 0) && (this.snapIndex != -1)) {
                this.snapIndex = -1;
       }
                for (int i = this.history.length - 1; i > 0; i--) {
       this.history[i] = this.history[i - 1];
 }
                this.history[0] = GameState.pointerY;
                this.dragOffset -= v;
     if (this.dragOffset < 0) {
                    this.dragOffset = 0;
            }
              if (this.dragOffset > this.maxOffset) {
        this.dragOffset = this.maxOffset;
      }
          if ((this.scrollTarget < 0) || (this.scrollTarget > this.maxOffset)) {
         v /= 2;
                }
            this.scrollTarget -= v;
        }
        }
    int moved = 0;
     if ((GameState.pointerPressed) && (this.dragging)) {
     int v = GameState.pointerY - this.history[0];
     GameState.pointerPressed = false;
         if ((Math.abs(v) < 20) && (Math.abs(GameState.pointerY - this.lastTouch) < 20) && (!this.flinging)) {
        this.flingVelocity = 0;
     this.dragOffset = this.scrollTarget;
  this.lastTouch = -1000;
                this.snapIndex = ((this.dragOffset + GameState.pointerY - this.viewX) / this.itemSize);
        this.holdTime = 0;
                moved = 1;
     } else if ((this.snapIndex != -1) && (this.holdTime > 5)) {
      this.holdTime = 0;
            moved = 1;
        } else if ((this.snapIndex == -1) && (!this.flinging)) {
        if (this.scrollTarget < 0) {
          this.dragOffset = 0;
     } else if (this.scrollTarget > this.maxOffset) {
           this.dragOffset = this.maxOffset;
    } else {
    int delta = GameState.pointerY - this.history[0] + (this.history[0] - this.history[1]) + (this.history[1] - this.history[2]);
    int i;
             if (delta > 10) {
        i = 10;
            } else if (delta < -10) {
                i = -10;
            } else {
                i = 0;
              }
            this.flingVelocity = -i * 100;
      }
   }
           this.dragging = false;
     this.holdTime = 0;
        GameState.pointerPressed = false;
      }
       KeyState state2 = new KeyState();
        state2.snapIndex = this.snapIndex;
       state2.moved = (moved != 0);
      state2.dragging = this.dragging;
     return state2;
    }

    public final void step() {
       // touched latches on the first tap inside the view. It is not cleared here.
       if ((GameState.isPointerIn(this.viewX, this.viewY, this.viewW, this.viewH)) && (GameState.isTapped()) && (!this.touched)) {
         this.touched = true;
   }
        if ((this.flingVelocity != 0) && (!this.dragging)) {
           if (this.vertical) {
            // While it is in range, the display offset copies the logical offset directly. At an
            // edge the logical offset is clamped and the display catches up through easing.
            this.scrollPos += (this.flingVelocity / 100);
                if (this.scrollPos < 0) {
  this.scrollPos = 0;
     } else if (this.scrollPos > this.maxScroll) {
        this.scrollPos = this.maxScroll;
           } else {
      this.targetPos = this.scrollPos;
      }
} else {
    this.dragOffset += (this.flingVelocity / 100);
     if (this.dragOffset < 0) {
    this.dragOffset = 0;
                } else if (this.dragOffset > this.maxOffset) {
              this.dragOffset = this.maxOffset;
            } else {
      this.scrollTarget = this.dragOffset;
         }
 }
            // The fling loses 10% each step and stops below 100, which is under 1 px per step. For
            // example, 1000 becomes 900, then 810.
            this.flingVelocity = (this.flingVelocity * 9 / 10);
     if ((this.flingVelocity < 100) && (this.flingVelocity > -100)) {
     this.flingVelocity = 0;
}
 }
         if ((this.scrollTarget != this.dragOffset) && (!this.dragging)) {
        // The gap times 4 goes into the accumulator, and the display moves by that total shifted
        // right by 4, so about a quarter of the gap per step. A gap of 40 moves 10. The &15 keeps
        // the remainder, which is consistent with floor shifting for negatives: -20 moves -2 and
        // keeps 12.
        this.velocityTmp = (this.dragOffset - this.scrollTarget << 2);
            this.velocity += this.velocityTmp;
            this.scrollTarget += (this.velocity >> 4);
      this.velocity &= 15;
}
    if ((this.targetPos != this.scrollPos) && (!this.dragging)) {
            this.velocityX = (this.scrollPos - this.targetPos << 2);
          this.accel += this.velocityX;
    this.targetPos += (this.accel >> 4);
         this.accel &= 15;
}
 }

    public final void setBounds(int count, int size, int x, int y, int clipWidth, int clipHeight, boolean vertical, int columns) {
    this.viewX = x;
    this.viewY = y;
      this.itemSize = size;
        this.viewW = clipWidth;
     this.viewH = clipHeight;
      this.vertical = vertical;
   this.columns = columns;
       if (vertical) {
      // The limit is content length minus view length, and it is never negative. For example, 10
      // items of 40 in a 300 px view give 100. Only the active axis's limit is recomputed.
      this.maxScroll = (count * size - clipHeight);
             } else {
     this.maxOffset = (count * size - clipWidth);
         }
      if (this.maxScroll < 0) {
        this.maxScroll = 0;
         }
             if (this.maxOffset < 0) {
               this.maxOffset = 0;
        }
    }
   public final void dragTo(int offset) {
         if (this.vertical) {
     // Centers the item at offset in the view, then clamps. Offset 200, viewH 300 and itemSize 40
     // give 70. Only the logical offset moves; step() eases the display to it.
     this.scrollPos = (offset - (this.viewH - this.itemSize) / 2);
             if (this.scrollPos < 0) {
             this.scrollPos = 0;
             }
            if (this.scrollPos > this.maxScroll) {
         this.scrollPos = this.maxScroll;
            }
      } else {
        this.dragOffset = (offset - (this.viewW - this.itemSize) / 2);
     if (this.dragOffset < 0) {
                this.dragOffset = 0;
           }
             if (this.dragOffset > this.maxOffset) {
               this.dragOffset = this.maxOffset;
         }
       }
    }
  
  private static int selectConstant(int index) {
	 switch(index)
	  {
case 1: return 1;
case 2: return 2;
case 3: return 3;
case 4: return 4;
case 5: return 5;
  default: return 0;
	  }
	
}
}
