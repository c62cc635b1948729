/*
 * Touch-scroll state for a list or grid seen through a viewport, working on one axis chosen by
 * configure. Each frame, step reads the shared pointer fields in Game2 to start, follow and end
 * drags, to pick a cell index on a tap or a held press, and to start a fling. update then advances
 * the fling and eases the drawn offset toward the target offset with a spring, and beginClip
 * shifts the Graphics by the drawn offset before the list paints. In horizontal mode the pointer's
 * Y coordinate drives the X fields; otherwise its X coordinate drives the Y fields.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class ScrollController
{
    /**
     * Zeroes offsets, springs, limits and viewport sizes but leaves the view origin, cellSize,
     * mode, fling and drag state as they are; configure must run again before the limits mean
     * anything.
     */
    public final void resetState()
    {
        this.targetY = 0;
        this.targetX = 0;
        this.currentY = 0;
        this.currentX = 0;
        this.springForceY = 0;
        this.springForceX = 0;
        this.velocityY = 0;
        this.velocityX = 0;
        this.maxScrollY = 0;
        this.maxScrollX = 0;
        this.contentHeight = 0;
        this.contentWidth = 0;
    }

    public final void beginClip(Graphics g, int clipX, int clipY, int clipW, int clipH)
    {
        // The clip height is one pixel short of clipH. The translation is first reset to the
        // origin, then shifted by the drawn offsets, with currentY moving x and currentX moving y,
        // so content drawn at its list coordinates lands scrolled.
        g.setClip(clipX, clipY, clipW, clipH - 1);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.translate(-this.currentY, -this.currentX);
    }

    /**
     * Handles one frame of pointer input and reports targetIndex as count, whether this frame
     * ended in a selection as active, and the drag flag as flag. The two branches run the same
     * logic on swapped axes, and only the horizontal one maps grid columns.
     */
    public final FlagState step()
    {
        if (this.horizontal)
        {
            ScrollController scrollController;
            int viewOriginX = (scrollController = this).viewX;
            int viewOriginY = scrollController.viewY;
            int contentViewportH = scrollController.contentHeight;
            int contentViewportW = scrollController.contentWidth;

            if (Game2.pointerDown)
            {
                // mouse down
                if (!scrollController.dragging && Game2.isPointerInRect(viewOriginX, viewOriginY, contentViewportH, contentViewportW))
                {
                    // Filling the whole history with the press coordinate makes the first move
                    // delta zero and keeps the release momentum from reading stale values.
                    for (int i = 0; i < scrollController.positionHistory.length; i++)
                    {
                        scrollController.positionHistory[i] = Game2.pointerY;
                    }

                    scrollController.dragStartPos = Game2.pointerY;
                    scrollController.dragging = true;
                    scrollController.targetIndex = -1;
                    // A press that catches a running fling only stops it: inertiaDisabled then
                    // blocks the tap, long-press and new-fling paths until the next press.
                    scrollController.inertiaDisabled = scrollController.flingVelocity != 0;
                    scrollController.flingVelocity = 0;
                }

                // mouse move
                else
                {
                    if (scrollController.dragging)
                    {
                        scrollController.dragFrames++;

                        // Long press: after more than five frames with the pointer still at its
                        // press coordinate, the cell under the pointer is chosen.
                        if (scrollController.dragFrames > 5 && scrollController.dragStartPos == Game2.pointerY && !scrollController.inertiaDisabled)
                        {
                            // a held pointer no longer counts as a tap
                            scrollController.dragStartPos = -1000;

                            if (scrollController.columnCount > 1)
                            {
                                // Scroll offset plus the pointer's offset inside the view, divided
                                // by cellSize, gives the cell. With targetX 40, pointerY 100,
                                // viewY 20 and cellSize 30, the row is (40+100-20)/30 = 4; in a
                                // grid the index is row*columnCount plus the column, found the
                                // same way from targetY and pointerX.
                                int lastElementXIndex = (scrollController.targetX + Game2.pointerY - viewOriginY) / scrollController.cellSize;
                                int lastElementYIndex = (scrollController.targetY + Game2.pointerX - viewOriginX) / scrollController.cellSize;
                                scrollController.targetIndex = (lastElementXIndex * scrollController.columnCount) + lastElementYIndex;
                            }

                            else
                            {
                                scrollController.targetIndex = (scrollController.targetX + Game2.pointerY - viewOriginY) / scrollController.cellSize;
                            }
                        }

                        int deltaX;

                        // Any movement since the last frame drops a long-press choice, so dragging
                        // after a hold selects nothing.
                        if ((deltaX = Game2.pointerY - scrollController.positionHistory[0]) != 0)
                        {
                            if (scrollController.targetIndex != -1)
                            {
                                scrollController.targetIndex = -1;
                            }
                        }

                        // move position history ahead by one
                        int i = scrollController.positionHistory.length - 1;

                        while (i > 0)
                        {
                            scrollController.positionHistory[i] = scrollController.positionHistory[i - 1];
                            i--;
                        }

                        scrollController.positionHistory[0] = Game2.pointerY;
                        // The target moves opposite to the pointer and is held inside
                        // 0..maxScrollX, while currentX takes the raw delta and may overshoot.
                        scrollController.targetX -= deltaX;

                        if (scrollController.targetX < 0)
                        {
                            scrollController.targetX = 0;
                        }

                        if (scrollController.targetX > scrollController.maxScrollX)
                        {
                            scrollController.targetX = scrollController.maxScrollX;
                        }

                        if (scrollController.currentX < 0 || scrollController.currentX > scrollController.maxScrollX)
                        {
                            // Once past either end, the drawn offset moves at half speed, giving a
                            // rubber-band pull; the spring in update draws it back after release.
                            deltaX /= 2;
                        }

                        scrollController.currentX -= deltaX;
                    }
                }
            }

            // mouse click/touch
            int clicked = 0;

            if (Game2.pointerReleased && scrollController.dragging)
            {
                // Only the last frame's movement counts here; the total distance from the press is
                // checked against dragStartPos, which the -1000 sentinel pushes out of range once
                // a press has been used.
                int deltaX = Game2.pointerY - scrollController.positionHistory[0];
                Game2.pointerReleased = false;

                // Tap: under 20 pixels both in the last frame and overall. The target is snapped
                // to the drawn offset so the list stops where it is, and then the cell under the
                // pointer is chosen.
                if (Math.abs(deltaX) < 20 && Math.abs(Game2.pointerY - scrollController.dragStartPos) < 20 && !scrollController.inertiaDisabled)
                {
                    scrollController.flingVelocity = 0;
                    scrollController.targetX = scrollController.currentX;
                    scrollController.dragStartPos = -1000;

                    if (scrollController.columnCount > 1)
                    {
                        int clickRow = (scrollController.targetX + Game2.pointerY - viewOriginY) / scrollController.cellSize;
                        int clickCol = (scrollController.targetY + Game2.pointerX - viewOriginX) / scrollController.cellSize;
                        scrollController.targetIndex = clickRow * scrollController.columnCount + clickCol;
                    }

                    else
                    {
                        scrollController.targetIndex = (scrollController.targetX + Game2.pointerY - viewOriginY) / scrollController.cellSize;
                    }

                    scrollController.dragFrames = 0;
                    clicked = 1;
                }

                else if (scrollController.targetIndex != -1 && scrollController.dragFrames > 5)
                {
                    scrollController.dragFrames = 0;
                    clicked = 1;
                }

                else if (scrollController.targetIndex == -1)
                {
                    if (!scrollController.inertiaDisabled)
                    {
                        // When released past an end, the target goes to that end and the spring
                        // returns the list.
                        if (scrollController.currentX < 0)
                        {
                            scrollController.targetX = 0;
                        }
                        else if (scrollController.currentX > scrollController.maxScrollX)
                        {
                            scrollController.targetX = scrollController.maxScrollX;
                        }
                        else
                        {
                            int direction;
                            // The three terms telescope to pointerY minus positionHistory[2], the
                            // movement over the last three frames. Beyond 10 pixels either way,
                            // the fling is a fixed 1000 against the motion, so a swipe of -15
                            // gives +1000; smaller swipes leave no fling.
                            int momentum = Game2.pointerY - scrollController.positionHistory[0] + (scrollController.positionHistory[0] - scrollController.positionHistory[1])
                                         + (scrollController.positionHistory[1] - scrollController.positionHistory[2]);

                            if (momentum > 10)
                            {
                                direction = 10;
                            }
                            else if (momentum < -10)
                            {
                                direction = -10;
                            }
                            else
                            {
                                direction = 0;
                            }

                            scrollController.flingVelocity = -direction * 100;
                        }
                    }
                }

                // Dragging ends on every handled release, whichever case above applied.
                scrollController.dragging = false;
                scrollController.dragFrames = 0;
                Game2.pointerReleased = false;
            }

            FlagState result = new FlagState();
            result.count = scrollController.targetIndex;
            result.active = clicked != 0;
            result.flag = scrollController.dragging;
            return result;
        }

        else
        {
            // The same logic on the other axis, with pointerX driving targetY and currentY; here a
            // long press or tap always yields a plain row index, with no columns.
            ScrollController scrollController;
            int clipX = (scrollController = this).viewX;
            int clipY = scrollController.viewY;
            int viewportH = scrollController.contentHeight;
            int viewportW = scrollController.contentWidth;

            if (Game2.pointerDown)
            {
                // mouse down
                if (!scrollController.dragging && Game2.isPointerInRect(clipX, clipY, viewportH, viewportW))
                {
                    for (int i = 0; i < scrollController.positionHistory.length; i++)
                    {
                        scrollController.positionHistory[i] = Game2.pointerX;
                    }

                    scrollController.dragStartPos = Game2.pointerX;
                    scrollController.dragging = true;
                    scrollController.targetIndex = -1;
                    scrollController.inertiaDisabled = scrollController.flingVelocity != 0;
                    scrollController.flingVelocity = 0;
                }

                // mouse move
                else
                {
                    if (scrollController.dragging)
                    {
                        scrollController.dragFrames++;

                        if (scrollController.dragFrames > 5 && scrollController.dragStartPos == Game2.pointerX && !scrollController.inertiaDisabled)
                        {
                            // a held pointer no longer counts as a tap
                            scrollController.dragStartPos = -1000;
                            scrollController.targetIndex = (scrollController.targetY + Game2.pointerX - clipX) / scrollController.cellSize;
                        }

                        int deltaY;

                        if ((deltaY = Game2.pointerX - scrollController.positionHistory[0]) != 0)
                        {
                            if (scrollController.targetIndex != -1)
                            {
                                scrollController.targetIndex = -1;
                            }
                        }

                        // move history ahead by one
                        int i = scrollController.positionHistory.length - 1;

                        while (i > 0)
                        {
                            scrollController.positionHistory[i] = scrollController.positionHistory[i - 1];
                            i--;
                        }

                        scrollController.positionHistory[0] = Game2.pointerX;
                        scrollController.targetY -= deltaY;

                        if (scrollController.targetY < 0)
                        {
                            scrollController.targetY = 0;
                        }

                        if (scrollController.targetY > scrollController.maxScrollY)
                        {
                            scrollController.targetY = scrollController.maxScrollY;
                        }

                        if (scrollController.currentY < 0 || scrollController.currentY > scrollController.maxScrollY)
                        {
                            deltaY /= 2;
                        }

                        scrollController.currentY -= deltaY;
                    }
                }
            }

            // mouse click/touch
            int clicked = 0;

            if (Game2.pointerReleased && scrollController.dragging)
            {
                int deltaY = Game2.pointerX - scrollController.positionHistory[0];
                Game2.pointerReleased = false;

                if (Math.abs(deltaY) < 20 && Math.abs(Game2.pointerX - scrollController.dragStartPos) < 20 && !scrollController.inertiaDisabled)
                {
                    scrollController.flingVelocity = 0;
                    scrollController.targetY = scrollController.currentY;
                    scrollController.dragStartPos = -1000;
                    scrollController.targetIndex = (scrollController.targetY + Game2.pointerX - clipX) / scrollController.cellSize;
                    scrollController.dragFrames = 0;
                    clicked = 1;
                }

                else if (scrollController.targetIndex != -1 && scrollController.dragFrames > 5)
                {
                    scrollController.dragFrames = 0;
                    clicked = 1;
                }

                else if (scrollController.targetIndex == -1 && !scrollController.inertiaDisabled)
                {
                    if (scrollController.currentY < 0)
                    {
                        scrollController.targetY = 0;
                    }
                    else if (scrollController.currentY > scrollController.maxScrollY)
                    {
                        scrollController.targetY = scrollController.maxScrollY;
                    }
                    else
                    {
                        int direction;
                        int momentum = Game2.pointerX - scrollController.positionHistory[0] + (scrollController.positionHistory[0] - scrollController.positionHistory[1])
                                         + (scrollController.positionHistory[1] - scrollController.positionHistory[2]);

                        if (momentum > 10)
                        {
                            direction = 10;
                        }
                        else if (momentum < -10)
                        {
                            direction = -10;
                        }
                        else
                        {
                            direction = 0;
                        }

                        scrollController.flingVelocity = -direction * 100;
                    }
                }

                scrollController.dragging = false;
                scrollController.dragFrames = 0;
                Game2.pointerReleased = false;
            }

            FlagState result = new FlagState();
            result.count = scrollController.targetIndex;
            result.active = clicked != 0;
            result.flag = scrollController.dragging;
            return result;
        }
    }

    /**
     * Per-frame motion, run alongside step: it notes a tap in the view, runs any fling, then
     * springs each drawn offset toward its target while no drag is active.
     */
    public final void update()
    {
        if (Game2.isPointerInRect(this.viewX, this.viewY, this.contentHeight, this.contentWidth) && Game2.isPointerClicked() && !this.tapPending)
        {
            // tapPending is only ever set here; nothing in this class clears it.
            this.tapPending = true;
        }

        if (this.flingVelocity != 0 && !this.dragging)
        {
            if (this.horizontal)
            {
                // flingVelocity is in hundredths of a pixel per frame. A value of 1000 moves the
                // target 10 pixels, and after each step it loses a tenth, so the moves run 10, 9,
                // 8 and so on.
                this.targetX += this.flingVelocity / 100;

                if (this.targetX < 0)
                {
                    this.targetX = 0;
                }
                else if (this.targetX > this.maxScrollX)
                {
                    this.targetX = this.maxScrollX;
                }
                else
                {
                    // Inside the range, the drawn offset follows the target exactly; at an end
                    // only the target is clamped, and the spring below settles the rest.
                    this.currentX = this.targetX;
                }
            }
            else
            {
                this.targetY += this.flingVelocity / 100;

                if (this.targetY < 0)
                {
                    this.targetY = 0;
                }
                else if (this.targetY > this.maxScrollY)
                {
                    this.targetY = this.maxScrollY;
                }
                else
                {
                    this.currentY = this.targetY;
                }
            }

            this.flingVelocity = this.flingVelocity * 9 / 10;

            // Below one pixel per frame, the fling stops.
            if (this.flingVelocity < 100 && this.flingVelocity > -100)
            {
                this.flingVelocity = 0;
            }
        }

        if (this.currentY != this.targetY && !this.dragging)
        {
            // The shift binds after the subtraction, so the force is four times the gap. velocityY
            // holds sixteenths of a pixel: moving by velocity>>4 covers a quarter of the gap, and
            // &15 carries the fraction, which also holds for negative values. A target of 100 from
            // 0 moves 25, then 300>>4 = 18 with 12 carried.
            this.springForceY = this.targetY - this.currentY << 2;
            this.velocityY += this.springForceY;
            this.currentY += this.velocityY >> 4;
            this.velocityY &= 15;
        }

        if (this.currentX != this.targetX && !this.dragging)
        {
            // The same spring, applied to the X offsets.
            this.springForceX = this.targetX - this.currentX << 2;
            this.velocityX += this.springForceX;
            this.currentX += this.velocityX >> 4;
            this.velocityX &= 15;
        }
    }

    /**
     * Sets geometry and mode, then derives the scroll limit for the chosen axis as the total cell
     * extent minus the viewport: 10 cells of 30 in a view 200 wide give maxScrollX 100. The other
     * axis keeps its previous limit, and a negative result, when the content is shorter than the
     * view, becomes zero.
     */
    public final void configure(int count, int cellSize, int viewX, int viewY, int contentHeight, int contentWidth, boolean isHorizontal, int columnCount)
    {
        this.viewX = viewX;
        this.viewY = viewY;
        this.cellSize = cellSize;
        this.contentHeight = contentHeight;
        this.contentWidth = contentWidth;
        this.horizontal = isHorizontal;
        this.columnCount = columnCount;

        if (isHorizontal)
        {
            this.maxScrollX = count * cellSize - contentWidth;
        }

        else
        {
            this.maxScrollY = count * cellSize - contentHeight;
        }

        if (this.maxScrollX < 0)
        {
            this.maxScrollX = 0;
        }

        if (this.maxScrollY < 0)
        {
            this.maxScrollY = 0;
        }
    }

    /**
     * Aims the target so that a cell starting at position sits centred: position 300 with width
     * 200 and cellSize 40 gives 300 - 80 = 220 before clamping. Only the target changes; the
     * spring in update moves the drawn offset there.
     */
    public final void scrollTo(int position)
    {
        if (this.horizontal)
        {
            this.targetX = position - (this.contentWidth - this.cellSize) / 2;

            if (this.targetX < 0)
            {
                this.targetX = 0;
            }

            if (this.targetX > this.maxScrollX)
            {
                this.targetX = this.maxScrollX;
            }
        }

        else
        {
            this.targetY = position - (this.contentHeight - this.cellSize) / 2;

            if (this.targetY < 0)
            {
                this.targetY = 0;
            }

            if (this.targetY > this.maxScrollY)
            {
                this.targetY = this.maxScrollY;
            }
        }
    }

    /**
     * Defaults to horizontal mode until configure sets it.
     */
    private boolean horizontal = true;
    private int viewY;
    private boolean inertiaDisabled;
    private int flingVelocity;
    /**
     * Chosen cell index, or -1 when none is chosen.
     */
    private int targetIndex;
    public int cellSize;
    private int columnCount;
    private int maxScrollY;
    /**
     * Pointer coordinate at the press, or -1000 once a long press or tap has used it.
     */
    private int dragStartPos;
    public int maxScrollX;
    private int dragFrames;
    public boolean dragging;
    private int viewX;
    public boolean tapPending;
    /**
     * The target offsets are where the list is heading and the current offsets are where it is
     * drawn; the target stays within 0..maxScroll, while current may overshoot during a drag.
     */
    private int targetY;
    public int targetX;
    private int currentY;
    public int currentX;
    private int contentHeight;
    private int springForceY;
    private int springForceX;
    private int contentWidth;
    private int velocityX;
    private int velocityY;
    /**
     * The last three pointer coordinates on the drag axis, newest first; the release momentum
     * reads all three indices.
     */
    private int[] positionHistory = new int[3];
}
