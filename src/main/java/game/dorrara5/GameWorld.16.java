package game.dorrara5;
import java.util.Vector;
import javax.microedition.lcdui.Image;

// Pointer input on the map, path finding over the tile grid, menu and prompt display,
// and registration helpers of the game world.
public final class GameWorld extends BaseScreen {
    public static String statusText;
    public int areaId;
    public int areaType;
    public int spawnX;
    public int spawnY;
    public static int animFrame;
    public static int frameCounter;
    public static int cameraX3;
    public static int cameraY2;
    public Vector units;
    public Vector drops;
    public static Vector globalEvents;
    public Vector pendingEntities;
    public int selectedIndex;
    public Player player;
    public Sprite2 target;
    public static int savedX;
    public static int savedY;
    private static int tickCount;
    public short mapLevel;
    public static Point highlight;
    public boolean loaded;
    public static int attackMode;
    public static int pendingAction;
    public static Vector animators;
    public static Vector decorations;
    public static byte mode2;
    private Point barLabel;
    public static int viewWidth;
    public static int viewHeight;
    public static short dragOffset;
    public static int highScore;
    public short attackMode2;
    public short combatState;
    public short gridRows;
    public short cellWidth;
    public short cellHeight;
    private static int baseY;
    private static int cameraY;
    private static int baseX;
    private static int cameraX2;
    private static int scrollLimitX;
    private static int scrollLimitY;
    private Point currentTarget;
    private ViewState currentView;
    public static byte[][] pathGrid;
    public static byte gridOriginX;
    public static byte gridOriginY;
    private static boolean flagG;
    private int savedAction;
    private Vector dialogPages;
    private static Vector imageCache;
    private static Vector imageKeys;
    private static String[] strings;

    public final void showImage(byte[] data) {
        Image image = Image.createImage(data, 0, data.length);
        // Window padding around the image. E.g. a 100x80 image gives a 135x140 window with the
        // close button at y 114, 125 px wide, 20 high.
        int width = image.getWidth() + 35;
        int height = image.getHeight() + 60;
        Dialog dialog = new Dialog(5, height - 26, width - 10, 20);
        dialog.closable = true;
        // Centred on screen, raised by the header height.
        MessageScreen.getInstance().open(Game3.centerX - width / 2,
                Game3.centerY - height / 2 - BaseScreen.headerHeight, width, height, strings[149], null);
        MessageScreen.getInstance().command = new MenuItem(strings[150], new CloseImageAction(this, dialog));
        MessageScreen.getInstance().listener = dialog.listener;
        MessageScreen.getInstance().painter = new ImageHandler(this, dialog, image, width);
        MessageScreen.getInstance().show();
    }

    private void handlePointer() {
        // Taps on the 80x20 area at the top centre are ignored here.
        if (Game3.hitTest(Game3.centerX - 40, 0, 80, 20))
            return;
        if (Game3.hitTest(0, 0, Game3.screenWidth, Game3.screenHeight)) {
            if (Game3.pointerDown) {
                // a tap on the button strip at the bottom sets the flag of the touched button
                int paintW = Resources.pointerImage.getWidth();
                int paintH = Resources.pointerImage.getHeight();
                if (Game3.hitTest(Game3.centerX - paintW / 2, Game3.screenHeight - paintH - 20, paintW, paintH)) {
                    // The button index is the pointer offset from the strip's left edge divided by
                    // the icon width. Its flag sits in the odd slot 1 + 2 * index, e.g. the third
                    // button sets tileFlags[5].
                    int paintX = (Game3.pointerX - (Game3.centerX - paintW / 2))
                            / Resources.iconWidth;
                    Game3.tileFlags[1 + (paintX << 1)] = true;
                    Game3.pointerDown = false;
                    Game3.pointerHandled = false;
                    return;
                }
            }
            if (Game3.hitTest(this.barLabel.posX, this.barLabel.posY, viewWidth, viewHeight)
                    && Game3.pointerDown) {
                // Press and current pointer positions differ by under 10 px on both axes only for
                // a tap. Drags in this area fall through to the map handling below.
                int swipeX = Game3.pressX - Game3.pointerX;
                int swipeY;
                if (Drawable.abs(swipeY = Game3.pressY - Game3.pointerY) < 10
                        && Drawable.abs(swipeX) < 10) {
                    if (this.currentTarget == null)
                        this.currentTarget = new Point(0, 0);
                    // Each pixel of this area is one map cell, offset by baseX/baseY. The cell is
                    // turned back into pixels (x16, +2 inward) for the wall and monster checks.
                    this.currentTarget.posX = (short) (baseX
                            + Game3.pointerX - this.barLabel.posX);
                    this.currentTarget.posY = (short) (baseY
                            + Game3.pointerY - this.barLabel.posY);
                    this.player.path = null;
                    if (!TileMap.isSolidAt(
                            (this.currentTarget.posX << 4) + 2,
                            (this.currentTarget.posY << 4) + 2,
                            2)
                            && !this.isBlockedByMonster(
                                    (this.currentTarget.posX << 4) + 2,
                                    (this.currentTarget.posY << 4) + 2)) {
                        this.player.pathStartX = this.player.idX;
                        this.player.pathStartY = this.player.idY;
                        this.player.anchorX = this.player.idX;
                        this.player.anchorY = this.player.idY;
                        this.currentView.type = 8;
                        this.player.path = this.findPath(
                                this.player.idX / 16,
                                this.player.idY / 16,
                                this.currentTarget.posX, this.currentTarget.posY);
                        this.player.stepCount = 0;
                        Game3.pointerDown = false;
                        return;
                    }
                }
            }
            if (Game3.pointerDown) {
                int mouseX = cameraX3 + Game3.pointerX;
                int mouseY = cameraY2 + Game3.pointerY;
                if (this.target != null) {
                    if (this.target.group != 10) {
                        int unitCount = this.units.size();
                        Sprite2 unit = null;
                        int ui = 0;
                        while (ui < unitCount) {
                            unit = (Sprite2) this.units.elementAt(ui);
                            // Hit box around the unit: 20 px either side horizontally, and 40 px
                            // around a point 20 px above its position vertically.
                            if (Drawable.abs(unit.idX - mouseX) < 20
                                    && Drawable.abs(unit.idY - 20 - mouseY) < 40) {
                                Game3.pointerDown = false;
                                if (this.target.faction == unit.faction) {
                                    if (unit instanceof Actor2
                                            && (this.player.timeLeft <= 0
                                                    || this.attackMode2 / 100 == 3)) {
                                        if (((Actor2) this.target).kind == -1) {
                                            this.showUnitMenu();
                                            return;
                                        }
                                        this.handleCommand(5, attackMode);
                                        return;
                                    }
                                    if (this.target.group != 2 || unit.group != 2) {
                                        this.handleCommand(5, attackMode);
                                        return;
                                    }
                                    if (((BaseSprite2) this.target).kind == ((BaseSprite2) unit).kind) {
                                        if (((BaseSprite2) unit).kind != 4) {
                                            this.handleCommand(5, attackMode);
                                            return;
                                        }
                                        if (((BaseSprite2) this.target).sharedId == ((BaseSprite2) unit).sharedId) {
                                            this.handleCommand(5, attackMode);
                                            return;
                                        }
                                        if (unit.faction != this.player.faction) {
                                            this.target = unit;
                                            this.handleCommand(5, attackMode);
                                            return;
                                        }
                                    }
                                }
                                // When the mode2 filter matches, hasTarget is true and the current
                                // target is kept. Otherwise the touched unit becomes the target.
                                // Either way the tap is consumed.
                                if (unit.faction != this.player.faction) {
                                    boolean hasTarget = false;
                                    if (mode2 == 1) {
                                        if (unit.group == 0
                                                && (!unit.hidden || unit.isActive()))
                                            hasTarget = true;
                                        if (unit.group != 1
                                                && unit.group == 0
                                                && !unit.hidden)
                                            hasTarget = true;
                                    } else if (mode2 == 2) {
                                        if (!unit.isActive())
                                            hasTarget = true;
                                    } else if (mode2 == 3) {
                                        if ((unit.group == 0 && unit.lane == this.player.lane)
                                                || unit.isActive())
                                            hasTarget = true;
                                    } else if (mode2 == 4) {
                                        if ((unit.group == 0 && unit.tag == this.player.tag)
                                                || unit.isActive())
                                            hasTarget = true;
                                    }
                                    if (!hasTarget)
                                        this.target = unit;
                                    if (this.attackMode2 == 29)
                                        this.moveToCell(mouseX, mouseY);
                                }
                                return;
                            }
                            ++ui;
                        }
                    } else if (this.player.idX >= this.combatState
                            && this.player.idX <= this.cellWidth + 32
                            && this.player.idY >= this.gridRows
                            && this.player.idY <= this.cellHeight + 32) {
                        int unitCount = this.units.size();
                        Sprite2 unit = null;
                        int ui = 0;
                        while (ui < unitCount) {
                            unit = (Sprite2) this.units.elementAt(ui);
                            if (mouseX >= unit.idX + 2
                                    && mouseX <= unit.idX + 30
                                    && mouseY >= unit.idY
                                    && mouseY <= unit.idY + 30) {
                                Game3.pointerDown = false;
                                if (this.target.faction != -1
                                        && this.target.faction == unit.faction) {
                                    if (this.player.pendingFlag == 0)
                                        this.handleCommand(5, attackMode);
                                    return;
                                }
                                if (unit.faction != this.player.faction)
                                    this.moveToCell(mouseX, mouseY);
                                return;
                            }
                            ++ui;
                        }
                    }
                    // No unit was hit, so the target is dropped and the tap becomes a move order.
                    this.target = null;
                }
                this.moveToCell(mouseX, mouseY);
            }
        }
    }

    private void moveToCell(int x, int y) {
        int cx = x / 16;
        int cy = y / 16;
        // The wall and monster checks use the pointer's world position, not x and y, so callers
        // pass that same position. A blocked tap leaves pointerDown set.
        if (!TileMap.isSolidAt(cameraX3 + Game3.pointerX,
                cameraY2 + Game3.pointerY, 2)
                && !this.isBlockedByMonster(cameraX3 + Game3.pointerX,
                        cameraY2 + Game3.pointerY)) {
            if (this.currentTarget == null)
                this.currentTarget = new Point(0, 0);
            this.currentTarget.posX = (short) cx;
            this.currentTarget.posY = (short) cy;
            Game3.pointerDown = false;
            // Path start and anchor are reset to the current position before the new path is
            // built, and stepCount restarts at 0 so the walk begins at the path's first step.
            this.player.pathStartX = this.player.idX;
            this.player.pathStartY = this.player.idY;
            this.player.anchorX = this.player.idX;
            this.player.anchorY = this.player.idY;
            this.currentView.type = 8;
            this.player.path = this.findPath(this.player.idX / 16,
                    this.player.idY / 16, cx, cy);
            this.player.stepCount = 0;
        }
    }

    /**
     * Unlike moveToCell, this skips the wall and monster checks and does not touch pointer state.
     */
    public final void forceMoveTo(int x, int y) {
        int cx = x / 16;
        int cy = y / 16;
        if (this.currentTarget == null)
            this.currentTarget = new Point(0, 0);
        this.currentTarget.posX = (short) cx;
        this.currentTarget.posY = (short) cy;
        this.player.pathStartX = this.player.idX;
        this.player.pathStartY = this.player.idY;
        this.player.anchorX = this.player.idX;
        this.player.anchorY = this.player.idY;
        this.currentView.type = 8;
        this.player.path = this.findPath(this.player.idX / 16,
                this.player.idY / 16, cx, cy);
        this.player.stepCount = 0;
        highScore = 100;
    }

    private static int manhattanDistance(int x1, int y1, int x2, int y2) {
        return Drawable.abs(x1 - x2) + Drawable.abs(y1 - y2);
    }

    // Flood fill over pathGrid: -1 is a wall, 0 a free cell, any higher value the step
    // count at which the cell was reached. The path is then read back from the goal.
    private short[] findPath(int startX, int startY, int endX, int endY) {
        // Both points are scaled to pixels (x16), so the threshold of 16 is one cell. A goal that
        // is the start cell or right next to it yields no path.
        if (Drawable.distance(startX << 4, startY << 4, endX << 4, endY << 4) <= 16)
            return null;
        if (this.isBlockedByMonster(endX, endY))
            return null;
        // The grid is indexed [x][y] in cells relative to this origin. The camera values are cast
        // to byte, and start and goal are shifted by the same origin, so the returned path is
        // grid-relative as well.
        gridOriginX = (byte) cameraX2;
        gridOriginY = (byte) cameraY;
        startX -= gridOriginX;
        startY -= gridOriginY;
        endX -= gridOriginX;
        endY -= gridOriginY;
        // Each call rebuilds the grid from the tile map: tile value 2 becomes a wall (-1),
        // everything else becomes free (0). Indexes at or past the last tile index are skipped, so
        // those cells keep whatever the previous search left in them.
        for (int ri = 0; ri < pathGrid.length; ++ri) {
            for (int rj = 0; rj < pathGrid[ri].length; ++rj) {
                int tileAt;
                if ((tileAt = (gridOriginY + rj) * TileMap.pixelWidth
                        + (gridOriginX + ri)) < TileMap.tileIndex.length - 1) {
                    if (TileMap.tileIndex[tileAt] == 2)
                        pathGrid[ri][rj] = (byte) -1;
                    else
                        pathGrid[ri][rj] = (byte) 0;
                }
            }
        }
        int ti = startX;
        int ui = startY;
        short sx = (short) ti;
        short sy = (short) ui;
        // A start column outside the grid returns null at the end without searching.
        if (ti >= 0 && ti < pathGrid.length) {
            if (ti < pathGrid.length && ui < pathGrid[ti].length)
                pathGrid[ti][ui] = (byte) 1;
            // The start cell holds 1, so reached cells start at 2. bestDist is the step value
            // written into newly reached neighbours, and it grows by one per loop.
            int bestDist = 2;
            int rowCount = pathGrid.length;
            int colCount = pathGrid[0].length;
            int reps = 0;
            while (true) {
                ++reps;
                // The search gives up after 500 rounds and returns null. If pendingAction was 2,
                // it is kept in savedAction and flagG is set; pendingAction is then forced to 1.
                if (reps > 500) {
                    if (pendingAction == 2) {
                        this.savedAction = pendingAction;
                        flagG = true;
                        reps = 0;
                    }
                    pendingAction = 1;
                    new StringBuffer(strings[151]).append(reps).toString();
                    return null;
                }
                // td/ly stay -1 when no neighbour of the current cell is free. Otherwise they hold
                // the newly marked neighbour nearest the goal by Manhattan distance, ties going to
                // the earlier direction checked.
                int td = -1;
                int ly = -1;
                if (ti + 1 < rowCount && pathGrid[ti + 1][ui] == 0) {
                    pathGrid[ti + 1][ui] = (byte) bestDist;
                    td = ti + 1;
                    ly = ui;
                }
                if (ti - 1 >= 0 && pathGrid[ti - 1][ui] == 0) {
                    pathGrid[ti - 1][ui] = (byte) bestDist;
                    if (td == -1
                            || manhattanDistance(td, ly, endX, endY) > manhattanDistance(
                                    ti - 1, ui, endX, endY)) {
                        td = ti - 1;
                        ly = ui;
                    }
                }
                if (ui + 1 < colCount && pathGrid[ti][ui + 1] == 0) {
                    pathGrid[ti][ui + 1] = (byte) bestDist;
                    if (td == -1
                            || manhattanDistance(td, ly, endX, endY) > manhattanDistance(
                                    ti, ui + 1, endX, endY)) {
                        td = ti;
                        ly = ui + 1;
                    }
                }
                if (ui - 1 >= 0 && pathGrid[ti][ui - 1] == 0) {
                    pathGrid[ti][ui - 1] = (byte) bestDist;
                    if (td == -1
                            || manhattanDistance(td, ly, endX, endY) > manhattanDistance(
                                    ti, ui - 1, endX, endY)) {
                        td = ti;
                        ly = ui - 1;
                    }
                }
                boolean found = false;
                if (td != -1) {
                    found = true;
                    ti = td;
                    ui = ly;
                } else {
                    // Sentinel far outside the grid. Its huge distance to the goal lets any
                    // reached cell with a free neighbour win the scan below.
                    ti = ui = 1000;
                }
                // pick the reached cell with a free neighbour that is closest to the goal
                for (int ri2 = 0; ri2 < rowCount; ++ri2) {
                    for (int rj2 = 0; rj2 < colCount; ++rj2) {
                        // Values of 1 or less are the start, walls and unvisited cells. Only cells
                        // reached later can become the next frontier.
                        if (pathGrid[ri2][rj2] <= 1)
                            continue;
                        if (((ri2 + 1 < pathGrid.length
                                && pathGrid[ri2 + 1][rj2] == 0)
                                || (ri2 - 1 >= 0
                                        && pathGrid[ri2 - 1][rj2] == 0)
                                || (rj2 + 1 < pathGrid[ri2].length
                                        && pathGrid[ri2][rj2 + 1] == 0)
                                || (rj2 - 1 >= 0
                                        && pathGrid[ri2][rj2 - 1] == 0))
                                && pathGrid[ri2][rj2]
                                        + manhattanDistance(ri2, rj2, endX, endY) < bestDist
                                                + manhattanDistance(ti, ui, endX, endY)) {
                            ti = ri2;
                            ui = rj2;
                            // bestDist jumps to the chosen cell's step value. After the increment
                            // below, its neighbours get the value one higher, which keeps steps
                            // consecutive along any traced path.
                            bestDist = pathGrid[ri2][rj2];
                            found = true;
                        }
                    }
                }
                if (ti == endX && ui == endY) {
                    // Step values are stored as bytes, so counts of 127 and more would wrap
                    // negative and break the trace back.
                    if (bestDist >= 127)
                        return null;
                    // The path is walked back from the goal by following the neighbour whose value
                    // is one lower. It holds cells from the goal down to the one after the start,
                    // each packed as (x << 8) + y, e.g. cell (3,5) is 773.
                    int dc = 0;
                    short[] path = new short[bestDist];
                    while (true) {
                        path[dc] = (short) ((ti << 8) + ui);
                        if (ti + 1 < rowCount && pathGrid[ti + 1][ui] == pathGrid[ti][ui] - 1) {
                            ++ti;
                        } else if (ti - 1 >= 0 && pathGrid[ti - 1][ui] == pathGrid[ti][ui] - 1) {
                            --ti;
                        } else if (ui + 1 < colCount && pathGrid[ti][ui + 1] == pathGrid[ti][ui] - 1) {
                            ++ui;
                        } else if (ui - 1 >= 0
                                && pathGrid[ti][ui - 1] == pathGrid[ti][ui] - 1) {
                            --ui;
                        }
                        if (ti == sx && ui == sy)
                            return path;
                        ++dc;
                    }
                }
                // No reached cell borders a free cell any more, so the goal cannot be reached from
                // the start.
                if (!found) {
                    new StringBuffer(strings[152]).append(td).toString();
                    return null;
                }
                ++bestDist;
            }
        }
        return null;
    }

    public final void showMenu(int group, byte action, String[] options) {
        // An already visible menu is hidden before the new item list is opened.
        if (Game3.menu.visible)
            Game3.menu.visible = false;
        Vector items = new Vector();
        int n = options.length;
        // Each callback gets the option's index, so options must stay in the order the handler
        // expects.
        for (int name = 0; name < n; ++name)
            items.addElement(new MenuItem(options[name],
                    new MenuCallback(this, group, action, name)));
        Game3.menu.open(items, 3);
        Game3.activePopup = null;
    }

    public final void showPrompt(int group, byte action, String text,
            int style) {
        Game3.popup.open(text, new OptionCallback(this, group, action), style,
                40, true);
        Game3.activePopup = Game3.popup;
    }

    public final void showMessage3(String text) {
        Game3.showDialog(text, new ReturnCallback(this));
    }

    public static void addEffect(byte type, int x, int y) {
        // Type -1 adds nothing; it marks every running effect finished instead.
        if (type != -1) {
            animators.addElement(new ParticleEffect(type, true, x, y));
            return;
        }
        for (int i = 0; i < animators.size(); ++i) {
            ParticleEffect particle = (ParticleEffect) animators.elementAt(i);
            particle.finished6 = true;
        }
    }

    /**
     * ids and values are parallel arrays; values must be at least as long as ids. A key already
     * present only has its duration replaced; a new key appends an entry. Nothing happens when no
     * actor has this id.
     */
    public final void setFrameData(short actorId, byte[] ids, byte[] values) {
        Actor actor;
        if ((actor = (Actor) this.findAnyById(actorId)) != null) {
            int count = ids.length;
            for (int i = 0; i < count; ++i) {
                boolean found = false;
                int size = actor.statEntries.size();
                for (int j = 0; j < size; ++j) {
                    TimedEffect effect = (TimedEffect) actor.statEntries
                            .elementAt(j);
                    if (effect.key == ids[i]) {
                        effect.duration = values[i];
                        found = true;
                        break;
                    }
                }
                if (!found)
                    actor.statEntries.addElement(
                            new TimedEffect(ids[i], values[i], actor));
            }
        }
    }

    /**
     * The entity goes into both lists, so removing it takes both.
     */
    public final void addEntity(AnimatedSprite entity) {
        this.dialogPages.addElement(entity);
        this.units.addElement(entity);
    }

    public static void registerListener(Listener3 listener) {
        // The list is created on first registration.
        if (decorations == null)
            decorations = new Vector();
        decorations.addElement(listener);
    }

}
