/*
 * Runs a spinning-ring screen: twelve slots 30 degrees apart around a center point, drawn only on
 * the upper arc, with a pointer the player raises by holding key 5 and fires by pressing it.
 * Firing saves the pointer angle and sends the board cursor; resetScreen turns that angle into a
 * ring offset and sets ready. Each onHide call spins the ring down by delay and, once stopped,
 * lays out result points at 150, 180 and 210 degrees and starts a timer in tenths of a second.
 * Every half second one sequence entry is revealed: ten particles burst, the block at that angle
 * stops drawing and the board cell is drawn in its place. After the bursts fade, the revealed cell
 * names are shown once as a message, and the buttons turn to spin, done and retry.
 */
package game.dorrara4;

import e.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RingScreen extends BaseScreen {
    /**
     * Lazily created by getInstance and returned on every later call.
     */
    private static RingScreen instance;
    private Image dotImage;
    private Image ringImage;
    private Image blockImage;
    /**
     * Sprite sheet whose frames 0 to 3 draw the particles.
     */
    private SpriteSheet5 animator;
    /**
     * Ring radius in pixels: 80 on screens narrower than 200, otherwise 90.
     */
    private int radius;
    /**
     * Ring rotation in twentieths of a degree; paint divides it by 20, and onHide adds 7200
     * whenever spinning takes it below 0.
     */
    private int offset;
    private int spacing;
    /**
     * Spin speed subtracted from offset on each onHide call; 0 means the ring is stopped.
     */
    private int delay;
    /**
     * Pointer angle in degrees, kept between 90 and 270 by update.
     */
    public int angle;
    private int count;
    private int savedAngle;
    private Tile center;
    /**
     * Set by resetScreen; onHide consumes it once delay is 0 to start the reveal.
     */
    private boolean ready;
    /**
     * True while a reveal runs; update ignores input and paint draws revealed cells while it is
     * set.
     */
    private boolean active;
    private boolean clickable = 983 - 983 != 0;
    public BaseScreen subScreen;
    private MenuItem idleButton;
    private MenuItem aimButton;
    private MenuItem spinButton;
    private MenuItem helpButton;
    private MenuItem doneButton;
    private MenuItem retryButton;
    private Vector effects = new Vector();
    private long startTime = 0L;
    /**
     * One flag per revealed point, three entries, indexed in step with sequence.
     */
    private boolean[] hitFlags;
    private Vector particles;
    public boolean finished;
    private Random random = new Random(System.currentTimeMillis());
    /**
     * Screen positions of the result points; the arrays are rebuilt when a reveal starts, one
     * entry per sequence element.
     */
    private static int[] pointX;
    private static int[] pointY;
    /**
     * -1 until paint draws particles, held at 2 while waiting for them to fade, 3 once the message
     * has been shown.
     */
    private byte phase = (byte) (921 - 922);
    /**
     * Board cell indices to reveal; onHide and paint index BoardCanvas.cells with each entry.
     */
    public static byte[] sequence;
    private static String[] stringTable;

    static {
        Static.regClass(209);
        cinitclone();
    }

    public static void cinitclone() {
        // Sizes the table at 12 slots (338 - 326).
        stringTable = new String[(729 - 402 ^ 0x15) - (401 - 186 ^ 0x191)];
        decodeStrings75("", (0x28f ^ 0x8bb9) - (1462 - 607), stringTable, (0xa2 ^ 0x366) - (1240 - 276));
        "".toCharArray()[549 - 109 ^ 0x1b2] ^= 3200 - 466 ^ 0x159;
        int key = 21575 - 21 << (758 - 359 ^ 0x19f) | 4039 - 879;
        // Both point arrays start with 3 slots.
        pointX = new int[175 - 76 ^ 0x60];
        pointY = new int[591 - 588];
        sequence = null;
    }

    public static RingScreen getInstance() {
        if (instance == null) {
            instance = new RingScreen();
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * Clears held key 5, which update reads as the raise key, then resets state and puts the help
     * button on the left.
     */
    public final void activate() {
        Game.keysHeld[136 - 131] = 223 - 223 != 0;
        super.activate();
        resetState();
        leftButton = helpButton;
    }

    public RingScreen() {
        ResourceArchive.open(stringTable[(0x80 ^ 0x396) - (0x1ef ^ 0x40) ^ (231 - 191 ^ 0x14f)]);
        ringImage = ResourceArchive.loadImage(stringTable[1376 - 574 - (1294 - 942) ^ (684 - 191 ^ 0x2e)]);
        blockImage = ResourceArchive.loadImage(stringTable[862 - 125 ^ 0x168 ^ (1057 - 240 ^ 0xba)]);
        animator = SpriteSheet5.load(stringTable[1533 - 997 - (374 - 61 ^ 0x10a) ^ (0x36c ^ 0x28a)], 682 - 318 ^ 0x167, 945 - 934);
        dotImage = ResourceArchive.loadImage(stringTable[(0x154 ^ 0x36a) - (1109 - 89 ^ 0x1c6)]);
        ResourceArchive.close();
        // Width below 200 selects radius 80; otherwise 90.
        if (Game.screenWidth < (0x14d ^ 0x185)) radius = 717 - 399 ^ 0x16e;
        else {
            radius = 0x2ee ^ 0x2b4;
        }

        // Built from the screen width and the screen height plus 1.
        center = new Tile(Game.screenWidth, Game.screenHeight + (767 - 426 ^ 0x154));
        spacing = 610 - 468 ^ 0x90;
        // 360 / 30 gives 12 ring slots.
        count = (0x3c0 ^ 0x2a8) / spacing;
        idleButton = new MenuItem(stringTable[243 - 11 ^ 0x80 ^ (0x50 ^ 0x3d)], new ToggleCommand(this));
        aimButton = new MenuItem(stringTable[355 - 67 ^ 0x1be ^ (0xef ^ 0x77)], new IdleTask(this));
        spinButton = new MenuItem(stringTable[(954 - 343 ^ 0x1c5) - (289 - 171 ^ 0x1c6) ^ (657 - 157 ^ 5)], new ResetAction(this));
        helpButton = new MenuItem("", new IdleListener(this));
        retryButton = new MenuItem(stringTable[(707 - 232 ^ 0x1be) - (0x3ca ^ 0x3e3) ^ 629 - 577], new GameResetTask(this));
        doneButton = new MenuItem(stringTable[732 - 36 ^ 0xcb ^ 1521 - 887], new ScreenInitAction(this));
        middleButton = idleButton;
        rightButton = spinButton;
        // Pointer starts at 90 degrees, the lowest angle update lets it sink to.
        angle = 1083 - 993;
        hitFlags = new boolean[0x36e ^ 0x36d];
        particles = new Vector();
    }

    public final void resetState() {
        active = (537 - 56 ^ 0x1e1) != 0;
        ready = 741 - 741 != 0;
        middleButton = idleButton;
        rightButton = spinButton;
        startTime = 0L;

        // Bound is 3, matching hitFlags.
        for (int i = 0x21 ^ 0x21; i < (0x2a8 ^ 0x2ab); ++i) {
            hitFlags[i] = (0x2db ^ 0x2db) != 0;
        }

        particles.removeAllElements();
        effects.removeAllElements();
        phase = (byte) (137 - 138);
    }

    /**
     * Advances the spin, starts the reveal, shows the result message and moves particles; the
     * sub-screen's onHide runs first.
     */
    public final void onHide() {
        if (subScreen != null) {
            subScreen.onHide();
        }

        int i;
        if (delay > 0) {
            offset -= delay;
            if (offset < 0) {
                // 7200 is a full turn at 20 units per degree.
                offset += 0x19f ^ 0x1dbf;
            }

            // Below speed 10 the ring keeps its speed until offset / 20 is a multiple of 30, so it
            // halts on a whole slot step; e.g. offset 3600 gives 180 degrees and sets delay to 0.
            if (delay < 47 - 37) {
                if (offset / (986 - 966) % (668 - 638) == 0) {
                    delay = 569 - 569;
                }
            } else {
                // At speed 10 or more it slows by one per call.
                --delay;
            }
        } else if (ready) {
            RingScreen screen = this;
            pointX = new int[sequence.length];
            pointY = new int[sequence.length];
            screen.ready = (0x291 ^ 0x291) != 0;
            screen.active = (0x1eb ^ 0x1ea) != 0;
            screen.clickable = (514 - 157 ^ 0x165) != 0;
            // Time is counted in tenths of a second from here.
            screen.startTime = System.currentTimeMillis() / 100L;

            for (i = 0x108 ^ 0x108; i < sequence.length; ++i) {
                int pointAngle = 313 - 313;
                // The first point is at 150 degrees, the second at 180, and every later one at
                // 210.
                if (i == 0) {
                    pointAngle = 0x1b2 ^ 0x124;
                } else if (i == (0x154 ^ 0x155)) {
                    pointAngle = 147 - 56 ^ 0xef;
                } else {
                    pointAngle = 1210 - 1000;
                }

                pointAngle = TrigMath.normalizeAngle(pointAngle);
                // Shifting by 10 divides the product by 1024; dy is negated because screen y grows
                // downward.
                int dx = screen.radius * TrigMath.cosine(pointAngle) >> (299 - 129 ^ 0xa0);
                int dy = -(screen.radius * TrigMath.sine(pointAngle)) >> (0x64 ^ 0x6e);
                pointX[i] = screen.center.x + dx;
                pointY[i] = screen.center.y + dy;
            }
        }

        // Fires once the particles are gone: only paint brings phase to 2, and setting it to 3
        // below keeps the message from repeating.
        if (phase == (567 - 365 ^ 0xc8) && particles.size() == 0) {
            RingScreen screen = this;
            String message = stringTable[(691 - 263 ^ 0x6d) - (466 - 56 ^ 0x2c) ^ (0x2e7 ^ 0x2e6)];
            if (sequence != null) {
                for (i = 473 - 473; i < sequence.length; ++i) {
                    // Only entries already revealed, with elapsed time above (i+1)*5 tenths, are
                    // appended, in sequence order.
                    if (System.currentTimeMillis() / 100L - screen.startTime > (i + (234 - 108 ^ 0x7f)) * (127 - 122)) {
                        Cell cell = (Cell) BoardCanvas.cells.elementAt(sequence[i]);
                        message = new StringBuffer(String.valueOf(message)).append(
                                stringTable[1268 - 282 ^ (934 - 243 ^ 0x162)]).append(
                                cell.name).toString();
                    }
                }
            }

            Game.showMessage(message);
            phase = (byte) (751 - 748);
        }

        if (active) {
            // Once all three flags are set, the buttons switch to spin, done and retry.
            if (middleButton == aimButton) {
                i = 0x5f ^ 0x5f;

                for (int flag = 436 - 301 ^ 0x87; flag < hitFlags.length; ++flag) {
                    if (hitFlags[flag]) {
                        ++i;
                    }
                }

                if (i == (0x37b ^ 0x378)) {
                    middleButton = spinButton;
                    leftButton = doneButton;
                    rightButton = retryButton;
                }
            }

            int j = 0x363 ^ 0x363;

            for (int index = 0x363 ^ 0x363; index < particles.size(); ++index) {
                ObjectState particle;
                (particle = (ObjectState) particles.elementAt(index)).x += particle.left;
                // Only speeds above 1 or below -1 change, so a particle keeps drifting at 1, 0 or
                // -1; e.g. 4 steps to 3, 2, 1 and then holds.
                if (particle.left > (564 - 256 ^ 0x135) || particle.left < (0x79 ^ 0xffffff86)) {
                    // slow the horizontal speed by one step towards zero
                    particle.left -= particle.left / ((j = particle.left) < 0 ? -j : j);
                }

                // right is the vertical speed, 0 or negative at spawn; adding one per call pulls
                // the particle back down.
                particle.y += particle.right;
                ++particle.right;
                // state counts calls; past 20 the particle is removed, and paint uses state / 5 as
                // its frame.
                particle.state += 623 - 277 ^ 0x15b;
                if (particle.state > (949 - 470 ^ 0x1cb)) {
                    particles.removeElement(particle);
                }
            }

            if (sequence != null) {
                for (j = 489 - 330 ^ 0x9f; j < sequence.length; ++j) {
                    // Entry j is revealed after (j+1)*5 tenths, e.g. j=0 at 0.5 s and j=2 at 1.5
                    // s; the flag limits each burst to one spawn.
                    if (!hitFlags[j] && System.currentTimeMillis() / 100L - startTime > (j + (616 - 615)) * (714 - 709)) {
                        hitFlags[j] = 56 - 55 != 0;
                        spawnParticle(pointX[j], pointY[j]);
                    }
                }
            }
        }

    }

    /**
     * Adds ten particles at (x, y), even-numbered ones moving left and odd ones right at 0 to 7
     * pixels per step, each with a vertical speed of 0 to -6.
     */
    private void spawnParticle(int x, int y) {
        for (int i = 495 - 322 ^ 0xad; i < (840 - 381 ^ 0x1c1); ++i) {
            ObjectState particle;
            (particle = new ObjectState(x, y)).state = 0x3ae ^ 0x3ae;
            int direction = 500 - 2 ^ 0x1f3;
            if (i % (120 - 118) == 0) {
                direction = 0x16d ^ 0xfffffe92;
            }

            particle.left = direction * (random.nextInt(232 - 152) / (393 - 355 ^ 0x2c));
            particle.right = -random.nextInt(482 - 245 ^ 0xab) / (131 - 121);
            particles.addElement(particle);
        }

    }

    public final void update() {
        if (!active) {
            // In mode 1 the fire key arms clickable and holds key 5, and the action key marks key
            // 5 as pressed.
            if (Game.getMode() == (584 - 375 ^ 0xd0)) {
                if (Game.fireKey) {
                    clickable = (0x332 ^ 0x333) != 0;
                    Game.keysHeld[429 - 391 ^ 0x23] = (0x298 ^ 0x299) != 0;
                }

                if (Game.actionKey) {
                    Game.keysPressed[0x1f7 ^ 0x1f2] = (0x112 ^ 0x113) != 0;
                }
            }

            // Holding raises the pointer 3 degrees per call up to 270 (60 steps from 90); after a
            // spin, with finished set, it sinks back by 3 to 90.
            if (Game.keysHeld[0x110 ^ 0x115] && !ready && clickable) {
                if (angle < (336 - 248 ^ 0x156)) {
                    angle += 220 - 217;
                }
            } else if (angle > (0x2f1 ^ 0x2ab) && finished) {
                angle -= 0x34c ^ 0x34f;
            }

            // A press with the pointer above 90 saves the angle, sends the board cursor and shows
            // the aim button; the press is cleared either way, so it acts once.
            if (Game.keysPressed[219 - 214]) {
                if (angle > 1036 - 946) {
                    RingScreen screen = this;
                    if (!ready && screen.clickable) {
                        screen.savedAngle = screen.angle;
                        PacketSender2.getInstance().sendByteDebug(BoardCanvas.cursor);
                        screen.middleButton = screen.aimButton;
                    }
                }

                Game.keysPressed[812 - 807] = (466 - 442 ^ 0x18) != 0;
            }
        }

        super.update();
    }

    /**
     * Turns the saved pointer angle into the start offset, 100 plus the rise above 90; e.g.
     * savedAngle 180 gives 190. ready lets onHide start the reveal, and finished lets update lower
     * the pointer.
     */
    public final void resetScreen() {
        middleButton = aimButton;
        offset = (257 - 35 ^ 0xba) + (savedAngle - (624 - 534));
        ready = 500 - 499 != 0;
        rightButton = helpButton;
        finished = 876 - 875 != 0;
        Game.resetScreen();
    }

    /**
     * Draws back to front: sub-screen, game, ring dots, revealed cells, blocks, ring halves,
     * selected cell, pointer and hub, particles, then BaseScreen.paint.
     */
    public final void paint(Graphics graphics) {
        if (subScreen != null) {
            subScreen.paint(graphics);
        }

        Game.paint(graphics);
        // Ring rotation in whole degrees.
        int start = offset / (234 - 214);

        for (int i = 0x1ee ^ 0x1ee; i < count; ++i) {
            int dotAngle;
            // Slot angles wrap past 360; only slots from 82 to 278 degrees, the upper arc, are
            // drawn.
            if ((dotAngle = start + i * spacing) > 585 - 225) {
                dotAngle -= 360;
            }

            if (dotAngle >= 1071 - 989 && dotAngle <= (0x387 ^ 0x291)) {
                int normalized = TrigMath.normalizeAngle(dotAngle);
                int dx = radius * TrigMath.cosine(normalized) >> (475 - 93 ^ 0x174);
                int dy = -(radius * TrigMath.sine(normalized)) >> (0x216 ^ 0x21c);
                // Anchor 3 is HCENTER | VCENTER, centering each dot on its point.
                graphics.drawImage(dotImage, center.x + dx, center.y + dy, 678 - 318 ^ 0x16b);
            }
        }

        Graphics target;
        RingScreen screen;
        if (active) {
            target = graphics;
            screen = this;
            if (sequence != null) {
                for (int i = 472 - 472; i < sequence.length; ++i) {
                    // A cell appears at the same moment its burst spawns in onHide.
                    if (System.currentTimeMillis() / 100L - screen.startTime > (i + (597 - 596)) * (520 - 165 ^ 0x166)) {
                        Cell cell;
                        (cell = (Cell) BoardCanvas.cells.elementAt(sequence[i])).draw(target, pointX[i], pointY[i]);
                    }
                }
            }
        }

        // Counts blocks already hidden; it selects which reveal window the next block between 150
        // and 210 degrees belongs to.
        int skipped = 0x193 ^ 0x193;

        for (int i = 922 - 922; i < count; ++i) {
            int blockAngle;
            if ((blockAngle = start + i * spacing) > 981 - 621) {
                blockAngle -= 360;
            }

            if (blockAngle >= 828 - 746 && blockAngle <= (0x148 ^ 0x5e)) {
                int normalized = TrigMath.normalizeAngle(blockAngle);
                int dx = radius * TrigMath.cosine(normalized) >> (815 - 320 ^ 0x1e5);
                int dy = -(radius * TrigMath.sine(normalized)) >> 431 - 421;
                boolean hidden;
                // During a reveal, a block from 150 to 210 degrees is drawn only while elapsed
                // lies in (5k, 5k+5] tenths, k being skipped, and hides afterward as its point
                // appears; e.g. at elapsed 7 the block at 150 hides with k=0, and the block at 180
                // gets k=1 and is still drawn.
                if (hidden = active && blockAngle >= 349 - 199 && blockAngle <= (301 - 230 ^ 0x95)) {
                    long elapsed = System.currentTimeMillis() / 100L - startTime;
                    if (elapsed <= (skipped + (474 - 473)) * (29 - 24) && elapsed > (skipped + (0x30c ^ 0x30d)) * (450 - 445) - (543 - 470 ^ 0x4c)) {
                        hidden = 56 - 56 != 0;
                    }
                }

                if (hidden) {
                    ++skipped;
                } else {
                    graphics.drawImage(blockImage, center.x + dx, center.y + dy, 0x2f0 ^ 0x2f3);
                }
            }
        }

        graphics.setColor(0x305 ^ 0x898482);
        // Fills an 18 by 36 area to the left of the center, from 18 above it to 18 below.
        graphics.fillRect(center.x - (0x3a1 ^ 0x3b3), center.y - (533 - 188 ^ 0x14b), 524 - 370 ^ 0x88, 216 - 114 ^ 0x42);
        // Anchor RIGHT | BOTTOM puts the image above and to the left of the center; the second
        // call flips it vertically (TRANS_MIRROR_ROT180) with RIGHT | TOP below the center,
        // forming the ring's left half.
        graphics.drawRegion(ringImage, 0x13e ^ 0x13e, 437 - 436 ^ 1, ringImage.getWidth(), ringImage.getHeight(), 962 - 962, center.x, center.y, 0x11e ^ 0x136);
        graphics.drawRegion(ringImage, 0xd ^ 0xd, 510 - 510, ringImage.getWidth(), ringImage.getHeight(), 734 - 733, center.x, center.y, 573 - 210 ^ 0x173);
        Cell selected;
        // Checking the cursor against the cell list means -1 or an out-of-range value draws
        // nothing.
        if (BoardCanvas.cursor >= 0 && BoardCanvas.cursor < BoardCanvas.cells.size() && (selected = (Cell) BoardCanvas.cells.elementAt(BoardCanvas.cursor)) != null) {
            selected.draw(graphics, center.x - ringImage.getWidth() + (184 - 156), center.y);
        }

        target = graphics;
        screen = this;
        int pointerAngle = TrigMath.normalizeAngle(screen.angle);
        // The tip lies radius/3 + 2 from the center, e.g. 32 pixels when radius is 90.
        int tipX = (screen.radius / (80 - 77) + (56 - 54)) * TrigMath.cosine(pointerAngle) >> (0xb6 ^ 0xbc);
        int tipY = -((screen.radius / (982 - 979) + (649 - 159 ^ 0x1e8)) * TrigMath.sine(pointerAngle)) >> (638 - 419 ^ 0xd1);
        int leftAngle;
        // Base corners sit 6 pixels out at the pointer angle plus and minus 90, wrapped into 0 to
        // 360.
        if ((leftAngle = screen.angle + (0x119 ^ 0x143)) > 516 - 156) {
            leftAngle -= 360;
        }

        int leftNormalized = TrigMath.normalizeAngle(leftAngle);
        int leftX = (770 - 297 ^ 0x1df) * TrigMath.cosine(leftNormalized) >> (0x1d9 ^ 0x1d3);
        int leftY = -((701 - 272 ^ 0x1ab) * TrigMath.sine(leftNormalized)) >> (0x2d2 ^ 0x2d8);
        int rightAngle;
        if ((rightAngle = screen.angle - (557 - 299 ^ 0x158)) < 0) {
            rightAngle += 360;
        }

        int rightNormalized = TrigMath.normalizeAngle(rightAngle);
        int rightX = (0xdb ^ 0xdd) * TrigMath.cosine(rightNormalized) >> 1010 - 1000;
        int rightY = -((876 - 453 ^ 0x1a1) * TrigMath.sine(rightNormalized)) >> (0x313 ^ 0x319);
        target.setColor(13935853 - 475 ^ 0x3e);
        target.fillTriangle(screen.center.x + tipX, screen.center.y + tipY, screen.center.x + leftX, screen.center.y + leftY, screen.center.x + rightX, screen.center.y + rightY);
        // A 12 by 12 rounded rect with 12-pixel arcs: a circle of diameter 12 centered on the hub.
        target.fillRoundRect(screen.center.x - (705 - 232 ^ 0x1df), screen.center.y - (0x1ae ^ 0x1a8), 780 - 444 ^ 0x15c, 0x343 ^ 0x34f, 516 - 500 ^ 0x1c, 878 - 367 ^ 0x1f3);
        if (active || delay > 0) {
            target = graphics;
            screen = this;

            for (int i = 429 - 429; i < screen.particles.size(); ++i) {
                ObjectState particle;
                int frame;
                // Frame is state / 5; frame 4 (state 20) is skipped, so only frames 0 to 3 draw.
                if ((frame = (particle = (ObjectState) screen.particles.elementAt(i)).state / (0x2c2 ^ 0x2c7)) < (0x3cf ^ 0x3cb)) {
                    screen.animator.draw(frame, particle.x, particle.y, 537 - 108 ^ 0x1ad, 259 - 63 ^ 0xc7, target);
                }

                // phase climbs from -1 once per particle drawn and is then held at 2, the value
                // onHide waits for.
                ++screen.phase;
                if (screen.phase >= (730 - 385 ^ 0x15b)) {
                    screen.phase = (byte) (130 - 128);
                }
            }
        }

        super.paint(graphics);
    }

    public static void setClickable(RingScreen screen, boolean value) {
        // Sets the screen's clickable flag to true.
        screen.clickable = (418 - 92 ^ 0x147) != 0;
    }

    public static MenuItem getIdleButton(RingScreen screen) {
        return screen.idleButton;
    }

    public static MenuItem getHelpButton(RingScreen screen) {
        return screen.helpButton;
    }

    public static MenuItem getAimButton(RingScreen screen) {
        // Returns spinButton, the item tied to ResetAction.
        return screen.spinButton;
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int pickStep(int index) {
        switch (index) {
            case 1:
                return 468 - 468 ^ 1;
            case 2:
                return 338 - 336;
            case 3:
                return 101 - 98;
            case 4:
                return 0x187 ^ 0x183;
            case 5:
                return 496 - 419 ^ 0x48;
            default:
                return 717 - 717;
        }
    }

    public static void clears() {
    }

    // Unmasks the packed table; each entry is a length char followed by that many chars.
    private static void decodeStrings75(String encoded, int key, String[] table, int start) {
        char[] chars = encoded.toCharArray();
        for (int i = 49 - 49; i < chars.length; i++) {
            int mask;
            // Each char is XORed with key and a mask picked by its position modulo 7, so the masks
            // repeat every seven chars.
            switch (i % (1007 - 1000)) {
                case 0:
                    mask = 0x228 ^ 0x5194;
                    break;
                case 1:
                    mask = 0xeb ^ 0xdbea;
                    break;
                case 2:
                    mask = 0x3b5 ^ 0x1f06;
                    break;
                case 3:
                    mask = 0x1f9 ^ 0x262d;
                    break;
                case 4:
                    mask = 0x3cb ^ 0x9a0b;
                    break;
                case 5:
                    mask = 9515 - 429 ^ 0xd3;
                    break;
                default:
                    mask = 0x8c ^ 0x110a;
            }
            chars[i] = ((char) (chars[i] ^ key ^ mask));
        }
        int pos = 785 - 785;
        // slot advances by one per entry from start, so table needs a free slot for every entry.
        for (int slot = start; pos < chars.length; slot++) {
            int length = chars[pos];
            pos++;
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
        }
    }

}
