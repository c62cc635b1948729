package game.dorrara5;

import javax.microedition.lcdui.Graphics;

/**
 * Drag and fling scrolling state for a list area.
 */
public final class ListScroller {

    /**
     * The target offset in horizontal mode; scrollX eases toward it.
     */
    public int offsetX;

    /**
     * The current offset in the other mode; it eases toward dragStart.
     */
    private int offsetY;

    /**
     * The current offset in horizontal mode.
     */
    public int scrollX;

    /**
     * The spring step toward dragStart computed in the last tick.
     */
    private int springForceY;

    /**
     * The spring step toward offsetX computed in the last tick.
     */
    private int springForceX;

    /**
     * The accumulated spring motion of offsetY; the part below 16 carries over.
     */
    private int springVelocityY;

    /**
     * The accumulated spring motion of scrollX; the part below 16 carries over.
     */
    private int springVelocityX;

    /**
     * The x position of the upper left point of the drag area on the screen.
     */
    private int areaX;

    /**
     * The y position of the upper left point of the drag area on the screen.
     */
    private int areaY;

    /**
     * The width of the drag area.
     */
    private int areaWidth;

    /**
     * The height of the drag area.
     */
    private int areaHeight;

    /**
     * The largest value of dragStart.
     */
    private int maxOffsetY;

    /**
     * The largest value of offsetX.
     */
    public int maxOffsetX;

    /**
     * The number of frames counted during the current drag.
     */
    private int idleFrames;

    /**
     * The pointer coordinate where the drag started, or -1000 once it was used for a selection.
     */
    private int lastHit;

    /**
     * The last pointer coordinates, newest first.
     */
    private int[] history = new int[3];

    /**
     * The flag whether the menu is moving by the drag.
     */
    public boolean moving;

    /**
     * The flag whether the press stopped a running fling.
     */
    private boolean flicked;

    /**
     * The fling velocity; a hundredth of it is added to the target each tick.
     */
    private int velocity;

    /**
     * The index of the element that's selected, or -1.
     */
    private int selectedIndex;

    /**
     * The size in one item.
     */
    public int itemSize;

    /**
     * The number of columns into which the instance is organized.
     */
    private int columns;

    /**
     * The flag whether this instance is scrolled horizontally.
     */
    private boolean horizontal = true;

    /**
     * The flag set once the area has been tapped.
     */
    public boolean active;

    /**
     * Resets all the values to zero.
     */
    public void reset() {
        dragStart = 0;
        offsetX = 0;
        offsetY = 0;
        scrollX = 0;
        springForceY = 0;
        springForceX = 0;
        springVelocityY = 0;
        springVelocityX = 0;
        maxOffsetY = 0;
        maxOffsetX = 0;
        areaWidth = 0;
        areaHeight = 0;
    }

    /**
     * The target offset in the other mode; offsetY eases toward it.
     */
    private int dragStart;

    /**
     * Apply clipping to the graphics object.
     * <p>
     * After the clipping, the graphics object is translated using the scroll position.
     */
    public void applyClip(final Graphics g, final int offsetX, final int offsetY,
                    final int width, final int height) {
        g.setClip(offsetX, offsetY, width, height - 1);

        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.translate(-this.offsetY, -scrollX);
    }

    /**
     * Updates all the members for the drag operations and reports the selection.
     */
    public FlagState step() {
        if (horizontal) {
            final ListScroller data = this;
            final int oy = this.areaX;
            final int h = data.areaY;
            final int off = data.areaWidth;
            final int cY = data.areaHeight;

            if (Game.pointerPressed) {
                if (!data.moving && Game.isPointerIn(oy, h, off, cY)) {
                    for (int i = 0; i < data.history.length; ++i) {
                        data.history[i] = Game.pointerX;
                    }

                    data.lastHit = Game.pointerX;
                    data.moving = true;
                    data.selectedIndex = -1;
                    data.flicked = data.velocity != 0;
                    data.velocity = 0;
                } else if (data.moving) {
                    ++data.idleFrames;
                    if (data.idleFrames > 5 && data.lastHit == Game.pointerX
                                    && !data.flicked) {
                        data.lastHit = -1000;
                        if (data.columns > 1) {
                            final int column = (Game.pointerX + data.offsetX - h) / data.itemSize;
                            final int row = (Game.pointerY + data.dragStart - oy) / data.itemSize;
                            data.selectedIndex = column * data.columns + row;
                        } else {
                                data.selectedIndex = (Game.pointerX + data.offsetX
                                                - h) / data.itemSize;
                        }
                    }

                    int dx = Game.pointerX - data.history[0];
                    if (dx != 0 && data.selectedIndex != -1) {
                        data.selectedIndex = -1;
                    }

                    for (int i = data.history.length - 1; i > 0; --i) {
                        data.history[i] = data.history[i - 1];
                    }

                    data.history[0] = Game.pointerX;
                    data.offsetX -= dx;
                    if (data.offsetX < 0) {
                        data.offsetX = 0;
                    }

                    if (data.offsetX > data.maxOffsetX) {
                        data.offsetX = data.maxOffsetX;
                    }

                    if (data.scrollX < 0 || data.scrollX > data.maxOffsetX) {
                        dx /= 2;
                    }

                    data.scrollX -= dx;
                }
            }

            int ret = 0;
            if (Game.pointerReleased && data.moving) {
                final int dx = Game.pointerX - data.history[0];
                Game.pointerReleased = false;
                if (Math.abs(dx) < 20 && Math.abs(Game.pointerX - data.lastHit) < 20
                                && !data.flicked) {
                    data.velocity = 0;
                    data.offsetX = data.scrollX;
                    data.lastHit = -1000;
                    if (data.columns > 1) {
                        final int column = (Game.pointerX + data.offsetX - h) / data.itemSize;
                        final int row = (Game.pointerY + data.dragStart - oy) / data.itemSize;
                        data.selectedIndex = column * data.columns + row;
                    } else {
                            data.selectedIndex = (Game.pointerX + data.offsetX
                                            - h) / data.itemSize;
                    }

                    data.idleFrames = 0;
                    ret = 1;
                } else {
                    if (data.selectedIndex != -1 && data.idleFrames > 5) {
                        data.idleFrames = 0;
                        ret = 1;
                    } else {
                        if (data.selectedIndex == -1 && !data.flicked) {
                            if (data.scrollX < 0) {
                                data.offsetX = 0;
                            } else if (data.scrollX > data.maxOffsetX) {
                                data.offsetX = data.maxOffsetX;
                            } else {
                                int flag = Game.pointerX - data.history[0]
                                                + (data.history[0] - data.history[1])
                                                + (data.history[1] - data.history[2]);
                                if (flag > 10) {
                                    flag = 10;
                                } else if (flag < -10) {
                                    flag = -10;
                                } else {
                                    flag = 0;
                                }

                                data.velocity = -flag * 100;
                            }
                        }
                    }
                }

                data.moving = false;
                data.idleFrames = 0;
                Game.pointerReleased = false;
            }

            final FlagState rx = new FlagState();
            rx.count = data.selectedIndex;
            rx.active = ret != 0;
            rx.visible = data.moving;
            return rx;
        }

        final ListScroller data = this;
        final int oy = this.areaX;
        final int h = data.areaY;
        final int off = data.areaWidth;
        final int cY = data.areaHeight;

        if (Game.pointerPressed) {
            if (!data.moving && Game.isPointerIn(oy, h, off, cY)) {
                for (int i = 0; i < data.history.length; ++i) {
                    data.history[i] = Game.pointerY;
                }

                data.lastHit = Game.pointerY;
                data.moving = true;
                data.selectedIndex = -1;
                data.flicked = data.velocity != 0;
                data.velocity = 0;
            } else if (data.moving) {
                ++data.idleFrames;
                if (data.idleFrames > 5 && data.lastHit == Game.pointerY
                                && !data.flicked) {
                    data.lastHit = -1000;
                    data.selectedIndex = (Game.pointerY + data.dragStart - oy) / data.itemSize;
                }

                int dy = Game.pointerY - data.history[0];
                if (dy != 0 && data.selectedIndex != -1) {
                    data.selectedIndex = -1;
                }

                for (int i = data.history.length - 1; i > 0; --i) {
                    data.history[i] = data.history[i - 1];
                }

                data.history[0] = Game.pointerY;
                data.dragStart -= dy;
                if (data.dragStart < 0) {
                    data.dragStart = 0;
                }
                if (data.dragStart > data.maxOffsetY) {
                    data.dragStart = data.maxOffsetY;
                }
                if (data.offsetY < 0
                                || data.offsetY > data.maxOffsetY) {
                    dy /= 2;
                }

                data.offsetY -= dy;
            }
        }

        int ret2 = 0;
        if (Game.pointerReleased && data.moving) {
            final int dy = Game.pointerY - data.history[0];
            Game.pointerReleased = false;
            if (Math.abs(dy) < 20 && Math.abs(Game.pointerY - data.lastHit) < 20
                            && !data.flicked) {
                data.velocity = 0;
                data.dragStart = data.offsetY;
                data.lastHit = -1000;
                data.selectedIndex = (Game.pointerY + data.dragStart - oy) / data.itemSize;
                data.idleFrames = 0;
                ret2 = 1;
            } else {
                if (data.selectedIndex != -1 && data.idleFrames > 5) {
                    data.idleFrames = 0;
                    ret2 = 1;
                } else {
                    if (data.selectedIndex == -1 && !data.flicked) {
                        if (data.offsetY < 0) {
                            data.dragStart = 0;
                        } else if (data.offsetY > data.maxOffsetY) {
                            data.dragStart = data.maxOffsetY;
                        } else {
                            int flag = Game.pointerY - data.history[0]
                                            + (data.history[0] - data.history[1])
                                            + (data.history[1] - data.history[2]);
                            if (flag > 10) {
                                flag = 10;
                            } else if (flag < -10) {
                                flag = -10;
                            } else {
                                flag = 0;
                            }

                            data.velocity = -flag * 100;
                        }
                    }
                }
            }
            data.moving = false;
            data.idleFrames = 0;
            Game.pointerReleased = false;
        }

        final FlagState rx = new FlagState();
        rx.count = data.selectedIndex;
        rx.active = ret2 != 0;
        rx.visible = data.moving;
        return rx;
    }

    /**
     * Updates the fling motion and eases the current offsets toward their targets.
     * <p>
     * While not dragging, the velocity moves the target and decays by a tenth each tick;
     * the current offsets then follow their targets with a spring step.
     */
    public void tick() {
        if (Game.isPointerIn(areaX, areaY, areaWidth, areaHeight) && Game.isTapped()) {
            if (!active) {
                active = true;
            }
        }

        if (velocity != 0 && !moving) {
            if (horizontal) {
                offsetX += velocity / 100;
                if (offsetX < 0) {
                    offsetX = 0;
                } else if (offsetX > maxOffsetX) {
                    offsetX = maxOffsetX;
                } else {
                    scrollX = offsetX;
                }
            } else {
                dragStart += velocity / 100;
                if (dragStart < 0) {
                    dragStart = 0;
                } else if (dragStart > maxOffsetY) {
                    dragStart = maxOffsetY;
                } else {
                    offsetY = dragStart;
                }
            }

            velocity = velocity * 9 / 10;
            if (velocity < 100 && velocity > -100) {
                velocity = 0;
            }
        }

        if (offsetY != dragStart && !moving) {
            springForceY = dragStart - offsetY << 2;
            springVelocityY += springForceY;
            offsetY += springVelocityY >> 4;
            springVelocityY &= 15;
        }

        if (scrollX != offsetX && !moving) {
            springForceX = offsetX - scrollX << 2;
            springVelocityX += springForceX;
            scrollX += springVelocityX >> 4;
            springVelocityX &= 15;
        }
    }

    /**
     * Configures the state variables for the scroller.
     */
    public void configure(final int count, final int itemSize, final int areaX,
                    final int areaY, final int areaWidth, final int areaHeight,
                    final boolean horizontal, final int columns) {
        this.areaX = areaX;
        this.areaY = areaY;
        this.itemSize = itemSize;
        this.areaWidth = areaWidth;
        this.areaHeight = areaHeight;
        this.horizontal = horizontal;
        this.columns = columns;

        if (horizontal) {
            maxOffsetX = count * itemSize - areaHeight;
        } else {
            maxOffsetY = count * itemSize - areaWidth;
        }

        if (maxOffsetX < 0) { maxOffsetX = 0; }
        if (maxOffsetY < 0) { maxOffsetY = 0; }
    }

    /**
     * Sets the target so that the given position is centered, within bounds.
     */
    public void scrollTo(final int index) {
        if (horizontal) {
            offsetX = index - (areaHeight - itemSize) / 2;

            if (offsetX < 0) {
                offsetX = 0;
            }

            if (offsetX > maxOffsetX) {
                offsetX = maxOffsetX;
            }
        } else {
            dragStart = index - (areaWidth - itemSize) / 2;

            if (dragStart < 0) {
                dragStart = 0;
            }

            if (dragStart > maxOffsetY) {
                dragStart = maxOffsetY;
            }
        }
    }

    private static int pickSpeed(final int val) {
        switch (val) {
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
}
