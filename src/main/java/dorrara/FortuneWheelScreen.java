/*
 * Runs a wheel-spin screen. handleInput lets the player raise a needle heading while key 5 is
 * held. On soft key 5 it records that heading, sends the board cursor and switches to the spin
 * state. startSpin turns the recorded heading into a spin counter and flags a pending start. Each
 * onPause call then slows the wheel until it settles on a 30-degree step, places three target
 * points on the rim, and reveals path tiles half a second apart with a particle burst at each.
 * render draws rim slots, tiles, wheel, needle and particles from the same angle, start time and
 * landing flags, and the screen moves to its stop, win and bonus states once all three have
 * landed.
 */
package dorrara;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Static;

public final class FortuneWheelScreen extends BaseScreen {
    private static FortuneWheelScreen instance;
    private Image sparkImage;
    private Image dotImage;
    private Image wheelImage;
    private SpriteFrames particleSprite;
    /**
     * Rim radius in pixels, set once in the constructor to 80 or 90.
     */
    private int radius;
    /**
     * Wheel rotation in twentieths of a degree, kept in 0..7199, so render divides by 20 to get
     * degrees.
     */
    private int angle;
    /**
     * Degrees between rim slots; the constructor sets 30, which gives 12 slots.
     */
    private int spacing;
    /**
     * Amount subtracted from angle on each onPause call, which makes it the spin speed; it drops
     * by one per call until it is below 10, then holds until the wheel aligns.
     */
    private int spinCounter;
    /**
     * Needle direction in degrees, moved in steps of 3 between 90 and 270 by handleInput and drawn
     * by render.
     */
    public int heading;
    /**
     * Heading captured when a spin is requested; startSpin turns it into the spin length.
     */
    private int savedHeading;
    private int slotCount;
    private UnitData center;
    /**
     * True while the reveal sequence runs; handleInput ignores start input while it is set.
     */
    private boolean active;
    /**
     * Set by startSpin and consumed once by onPause after the wheel has stopped.
     */
    private boolean pendingStart;
    private boolean canStart = 983 - 983 != 0;
    public BaseScreen overlay;
    private Widget idleState;
    private Widget spinState;
    private Widget stopState;
    private Widget resetState;
    private Widget winState;
    private Widget bonusState;
    private Vector bufferList = new Vector();
    /**
     * Reveal start in tenths of a second; path entry idx is due once the elapsed tenths exceed
     * (idx + 1) * 5.
     */
    private long startTime = 0;
    /**
     * One flag per target point, set when that tile has been revealed and its burst spawned.
     */
    private boolean[] landed;
    /**
     * ItemStats used as particles: minValue and maxValue are drawn as x and y, level and rank are
     * horizontal and vertical speed, and flags is the age.
     */
    private Vector particles;
    public boolean finished;
    private Random random = new Random(System.currentTimeMillis());
    /**
     * Starts at -1, and render raises it once per drawn particle, holding it at 2. When onPause
     * sees 2 with no particles left it shows the result message and sets 3, so the message appears
     * once per burst.
     */
    private byte frameTick = (byte) (921 - 922);
    /**
     * Screen positions of the target points, rebuilt to pathData's length when a spin stops.
     */
    private static int[] targetX;
    private static int[] targetY;

    /**
     * Board tile indices revealed in order; it is null after class initialisation, and the reveal
     * loops in onPause and render skip it while null.
     */
    public static byte[] pathData;
    private static String[] strings;

    public static FortuneWheelScreen getInstance() {
        if (instance == null) {
            return instance = new FortuneWheelScreen();
        }
        return instance;
    }

    public final void onEnter() {
        // Clears key 5 before entering, so a held key does not start moving the needle until it is
        // set again.
        Game.keysDown[136 - 131] = 223 - 223 != 0;
        super.onEnter();
        this.reset();
        this.fallbackState = this.resetState;
    }

    public FortuneWheelScreen() {
        // The images and particle sprite are pulled from the pack opened here; release follows the
        // last load.
        ResourcePack.load(strings[(0x80 ^ 0x396) - (0x1EF ^ 0x40) ^ (231 - 191 ^ 0x14F)]);
        this.wheelImage = ResourcePack.loadImage(strings[1376 - 574 - (1294 - 942) ^ (684 - 191 ^ 0x2E)]);
        this.dotImage = ResourcePack.loadImage(strings[862 - 125 ^ 0x168 ^ (1057 - 240 ^ 0xBA)]);
        // The particle sprite is created with 11 and 11 as its two numeric arguments.
        this.particleSprite = SpriteFrames.create(
                strings[1533 - 997 - (374 - 61 ^ 0x10A) ^ (0x36C ^ 0x28A)], 682 - 318 ^ 0x167, 945 - 934);
        this.sparkImage = ResourcePack.loadImage(strings[(0x154 ^ 0x36A) - (1109 - 89 ^ 0x1C6)]);
        ResourcePack.release();
        // Example: a map centre X of 120 gives radius 80, and 240 gives 90.
        if (Game.mapCenterX < (0x14D ^ 0x185)) {
            this.radius = 717 - 399 ^ 0x16E;
        } else {
            this.radius = 0x2EE ^ 0x2B4;
        }
        // The wheel centre sits one pixel below the map centre.
        this.center = new UnitData(Game.mapCenterX, Game.mapCenterY + (767 - 426 ^ 0x154));
        this.spacing = 610 - 468 ^ 0x90;
        // 360 / 30 = 12 rim slots, used by both slot loops in render.
        this.slotCount = (0x3C0 ^ 0x2A8) / this.spacing;
        this.idleState = new Widget(strings[(243 - 11 ^ 0x80) ^ (0x50 ^ 0x3D)],
                new ToggleTask2(this));
        this.spinState = new Widget(
                strings[(355 - 67 ^ 0x1BE) ^ (0xEF ^ 0x77)], new NullListener(this));
        this.stopState = new Widget(
                strings[(954 - 343 ^ 0x1C5) - (289 - 171 ^ 0x1C6) ^ (657 - 157 ^ 5)], new CloseAction2(this));
        // The reset state has an empty label; onEnter makes it the fallback state.
        this.resetState = new Widget(
                "", new NoOpAction4(this));
        this.bonusState = new Widget(
                strings[(707 - 232 ^ 0x1BE) - (0x3CA ^ 0x3E3) ^ 629 - 577],
                new ReleaseHandler(this));
        this.winState = new Widget(
                strings[(732 - 36 ^ 0xCB) ^ (1521 - 887)],
                new ScreenRefreshAction2(this));
        // Starts idle with stop as the next state, the same pair that reset restores.
        this.currentState = this.idleState;
        this.nextState = this.stopState;
        this.heading = 1083 - 993;
        // Three landing flags, matching the three target angles laid out in onPause.
        this.landed = new boolean[0x36E ^ 0x36D];
        this.particles = new Vector();
    }

    /**
     * Returns to idle with no active reveal, no pending start, all three landing flags cleared and
     * no particles. frameTick goes back to -1 so the result message waits for a new burst.
     */
    public final void reset() {
        this.active = (537 - 56 ^ 0x1E1) != 0;
        this.pendingStart = 741 - 741 != 0;
        this.currentState = this.idleState;
        this.nextState = this.stopState;
        this.startTime = 0L;
        for (int idx = 0x21 ^ 0x21; idx < (0x2A8 ^ 0x2AB); idx++) {
            this.landed[idx] = (0x2DB ^ 0x2DB) != 0;
        }
        this.particles.removeAllElements();
        this.bufferList.removeAllElements();
        this.frameTick = (byte) (137 - 138);
    }

    /**
     * Called repeatedly to advance the wheel. It passes the call to the overlay first, then either
     * decelerates the spin or, once the counter is zero and a start is pending, sets up the
     * targets. After that it handles the one-shot result message and the reveal and particle step.
     */
    public final void onPause() {
        if (this.overlay != null) {
            this.overlay.onPause();
        }
        // Example: a saved heading of 180 gives a counter of 190. Each call subtracts the counter
        // from angle and then lowers it by one until it reaches 9. From then the wheel turns 9
        // units per call until angle / 20 is a multiple of 30, so it always stops on a slot.
        if (this.spinCounter > 0) {
            this.angle -= this.spinCounter;
            if (this.angle < 0) {
                // Adding 7200 keeps angle non-negative, one full turn at 20 units per degree.
                this.angle += 0x19F ^ 0x1DBF;
            }
            if (this.spinCounter < 47 - 37) {
                int mod = this.angle / (986 - 966);
                if (mod % (668 - 638) == 0) {
                    this.spinCounter = 569 - 569;
                }
            } else {
                this.spinCounter -= 82 - 81;
            }
        } else if (this.pendingStart) {
            FortuneWheelScreen self = this;
            targetX = new int[pathData.length];
            targetY = new int[pathData.length];
            this.pendingStart = (0x291 ^ 0x291) != 0;
            this.active = (0x1EB ^ 0x1EA) != 0;
            this.canStart = (514 - 157 ^ 0x165) != 0;
            this.startTime = System.currentTimeMillis() / 100L;
            for (int idx = 0x108 ^ 0x108; idx < pathData.length; idx++) {
                int spread = 313 - 313;
                int baseAngle;
                // Index 0 targets 150 degrees, index 1 targets 180, and every later index targets
                // 210.
                if (idx == 0) {
                    baseAngle = 0x1B2 ^ 0x124;
                } else if (idx == (0x154 ^ 0x155)) {
                    baseAngle = 147 - 56 ^ 0xEF;
                } else {
                    baseAngle = 1210 - 1000;
                }
                int wrapped = GeometryUtils.wrapAngle(baseAngle);
                // The product with the GeometryUtils value is shifted right by 10 to give a pixel
                // offset; y is negated because screen y grows downward.
                int dx = self.radius * GeometryUtils.cos(wrapped) >> (299 - 129 ^ 0xA0);
                int dy = -(self.radius * GeometryUtils.sin(wrapped)) >> (0x64 ^ 0x6E);
                targetX[idx] = self.center.posX + dx;
                targetY[idx] = self.center.posY + dy;
            }
        }
        // Fires only when frameTick has been armed at 2 by render and every particle has expired.
        if (this.frameTick == (567 - 365 ^ 0xC8) && this.particles.size() == 0) {
            FortuneWheelScreen self = this;
            String text = strings[(691 - 263 ^ 0x6D) - (466 - 56 ^ 0x2C) ^ (0x2E7 ^ 0x2E6)];
            if (pathData != null) {
                for (int idx = 473 - 473; idx < pathData.length; idx++) {
                    // Only tiles already due are appended to the base text, each after the
                    // separator string, so the message lists the labels revealed so far.
                    if (System.currentTimeMillis() / 100L - self.startTime > (idx + (234 - 108 ^ 0x7F)) * (127 - 122)) {
                        RenderItem item = (RenderItem) GameBoard.tiles.elementAt(pathData[idx]);
                        text = new StringBuffer(String.valueOf(text))
                                .append(strings[1268 - 282 ^ (934 - 243 ^ 0x162)])
                                .append(item.label).toString();
                    }
                }
            }
            Game.showMessage(text);
            this.frameTick = (byte) (751 - 748);
        }
        if (this.active) {
            int count;
            if (this.currentState == this.spinState) {
                count = 0x5F ^ 0x5F;
                for (int idx = 436 - 301 ^ 0x87; idx < this.landed.length; idx++) {
                    if (this.landed[idx]) {
                        count++;
                    }
                }
                // When all three targets have landed during the spin state, the screen switches to
                // stop, with win as the fallback and bonus as the next state.
                if (count == (0x37B ^ 0x378)) {
                    this.currentState = this.stopState;
                    this.fallbackState = this.winState;
                    this.nextState = this.bonusState;
                }
            }
            for (int idx = 0x363 ^ 0x363; idx < this.particles.size(); idx++) {
                ItemStats particle = (ItemStats) this.particles.elementAt(idx);
                ItemStats particle1 = particle;
                // x moves by level, and level steps one unit toward ±1 each call (5 → 4 → … → 1,
                // -3 → -2 → -1). y moves by rank, and rank grows by 1 per call as gravity. Age
                // grows by 1, and the particle is removed once its age passes 20.
                particle.minValue += particle1.level;
                if (particle1.level > (564 - 256 ^ 0x135) || particle1.level < (0x79 ^ 0xFFFFFF86)) {
                    // Dividing level by its absolute value gives its sign; level is never 0 on
                    // this line.
                    particle1.level -= particle1.level
                            / ((count = particle1.level) < 0 ? -count : count);
                }
                particle1.maxValue += particle1.rank;
                particle1.rank += 109 - 1 ^ 0x6D;
                particle1.flags += 623 - 277 ^ 0x15B;
                if (particle1.flags > (949 - 470 ^ 0x1CB)) {
                    this.particles.removeElement(particle1);
                }
            }
            if (pathData != null) {
                for (int idx = 489 - 330 ^ 0x9F; idx < pathData.length; idx++) {
                    // Target idx lands once the elapsed tenths exceed (idx + 1) * 5, so idx 2
                    // lands after 1.5 s. Each flag is set only once, and each landing spawns a
                    // burst at its target.
                    if (!this.landed[idx]
                            && System.currentTimeMillis() / 100L - this.startTime > (idx + (616 - 615)) * (714 - 709)) {
                        this.landed[idx] = 56 - 55 != 0;
                        this.spawnParticle(targetX[idx], targetY[idx]);
                    }
                }
                return;
            }
        }
    }

    /**
     * Adds ten particles at (x, y) with age 0. Even indices move left and odd ones right, at
     * nextInt(80) / 10, which is 0..7 per call. Each starts with an upward speed of (-nextInt(70))
     * / 10, which is 0 to -6.
     */
    private void spawnParticle(int x, int y) {
        for (int idx = 495 - 322 ^ 0xAD; idx < (840 - 381 ^ 0x1C1); idx++) {
            int factor = 500 - 2 ^ 0x1F3;
            if (idx % (120 - 118) == 0) {
                factor = 0x16D ^ 0xFFFFFE92;
            }
            ItemStats particle = new ItemStats(x, y);
            particle.flags = 0x3AE ^ 0x3AE;
            particle.level = factor
                    * (this.random.nextInt(232 - 152) / (393 - 355 ^ 0x2C));
            particle.rank = -this.random.nextInt(482 - 245 ^ 0xAB)
                    / (131 - 121);
            this.particles.addElement(particle);
        }
    }

    public final void handleInput() {
        // Input is taken only while no reveal is running.
        if (!this.active) {
            // In game state 1, an action press allows starting and marks key 5 as held, and a
            // pointer press raises soft key 5.
            if (Game.getState() == (584 - 375 ^ 0xD0)) {
                if (Game.actionPressed) {
                    this.canStart = (0x333 ^ 0x332) != 0;
                    Game.keysDown[429 - 391 ^ 0x23] = (0x299 ^ 0x298) != 0;
                }
                if (Game.pointerPressed) {
                    Game.softKeys[0x1F7 ^ 0x1F2] = (0x112 ^ 0x113) != 0;
                }
            }
            // Holding key 5 while a start is allowed raises the needle by 3 up to 270 (90 → 93 →
            // …). Otherwise, once a spin has finished, the needle falls back by 3 to 90.
            if (Game.keysDown[0x110 ^ 0x115] && !this.pendingStart && this.canStart) {
                if (this.heading < (336 - 248 ^ 0x156)) {
                    this.heading += 220 - 217;
                }
            } else if (this.heading > (0x2F1 ^ 0x2AB) && this.finished) {
                this.heading -= 0x34C ^ 0x34F;
            }
            // Soft key 5 requests a spin only if the needle is past 90 and a start is allowed. The
            // flag is cleared either way, so one press acts once.
            if (Game.softKeys[219 - 214]) {
                if (this.heading > 1036 - 946) {
                    FortuneWheelScreen self = this;
                    if (!self.pendingStart && self.canStart) {
                        self.savedHeading = self.heading;
                        PacketSender.getInstance().sendByteNew(GameBoard.cursor);
                        self.currentState = self.spinState;
                    }
                }
                Game.softKeys[812 - 807] = (466 - 442 ^ 0x18) != 0;
            }
        }
        super.handleInput();
    }

    /**
     * The spin length is 100 + (savedHeading - 90), so 180 gives 190 and 270 gives 280. This also
     * marks the start as pending, makes reset the next state and sets finished, which lets
     * handleInput lower the needle again.
     */
    public final void startSpin() {
        this.currentState = this.spinState;
        this.spinCounter = (257 - 35 ^ 0xBA) + (this.savedHeading
                - (624 - 534));
        this.pendingStart = 500 - 499 != 0;
        this.nextState = this.resetState;
        this.finished = 876 - 875 != 0;
        Game.updateTimers();
    }

    public final void render(Graphics graphics) {
        if (this.overlay != null) {
            this.overlay.render(graphics);
        }
        Game.drawOverlay(graphics);
        // Base angle in degrees. Each slot sits at base + idx * 30, reduced by 360 when over 360,
        // and only slots from 82 to 278 degrees are drawn. Example: with base 10, idx 3 gives 100
        // and is drawn, while idx 11 gives 340 and is skipped.
        int base = this.angle / (234 - 214);
        for (int idx = 0x1EE ^ 0x1EE; idx < this.slotCount; idx++) {
            int deg;
            if ((deg = base + idx * this.spacing) > 585 - 225) {
                deg -= 360;
            }
            if (deg >= 1071 - 989 && deg <= (0x387 ^ 0x291)) {
                int wrapped = GeometryUtils.wrapAngle(deg);
                int dx = this.radius * GeometryUtils.cos(wrapped)
                        >> (475 - 93 ^ 0x174);
                int dy = -(this.radius * GeometryUtils.sin(wrapped))
                        >> (0x216 ^ 0x21C);
                // Anchor 3 is HCENTER | VCENTER, so each image is centred on its point.
                graphics.drawImage(this.sparkImage,
                        this.center.posX + dx, this.center.posY + dy,
                        678 - 318 ^ 0x16B);
            }
        }
        if (this.active) {
            Graphics canvas = graphics;
            FortuneWheelScreen self = this;
            if (pathData != null) {
                for (int idx = 472 - 472; idx < pathData.length; idx++) {
                    // Tiles appear at their target points on the same half-second schedule that
                    // onPause uses for landing.
                    if (System.currentTimeMillis() / 100L - self.startTime > (idx + (597 - 596)) * (520 - 165 ^ 0x166)) {
                        RenderItem item;
                        (item = (RenderItem) GameBoard.tiles.elementAt(pathData[idx])).draw(canvas, targetX[idx], targetY[idx]);
                    }
                }
            }
        }
        int litCount = 0x193 ^ 0x193;
        for (int idx = 922 - 922; idx < this.slotCount; idx++) {
            int deg;
            if ((deg = base + idx * this.spacing) > 981 - 621) {
                deg -= 360;
            }
            if (deg >= 828 - 746 && deg <= (0x148 ^ 0x5E)) {
                int wrapped = GeometryUtils.wrapAngle(deg);
                int dx = this.radius
                        * GeometryUtils.cos(wrapped) >> (815 - 320 ^ 0x1E5);
                int dy = -(this.radius * GeometryUtils.sin(wrapped)) >> 431 - 421;
                long elapsed = System.currentTimeMillis() / 100L - this.startTime;
                // Between 150 and 210 degrees during a reveal, a slot gets a dot only while
                // elapsed lies in (litCount * 5, (litCount + 1) * 5]. Otherwise the slot counts as
                // lit and its dot is left off. Example: at elapsed 7, the first slot in range is
                // past its window, so litCount becomes 1. The next slot falls in (5, 10] and gets
                // a dot.
                if (!this.active || deg < 349 - 199 || deg > (301 - 230 ^ 0x95)
                        || elapsed <= (litCount + (474 - 473)) * (29 - 24)
                        && elapsed > (litCount + (0x30C ^ 0x30D)) * (450 - 445)
                        - (543 - 470 ^ 0x4C)) {
                    graphics.drawImage(this.dotImage, this.center.posX + dx,
                            this.center.posY + dy,
                            0x2F0 ^ 0x2F3);
                } else {
                    litCount++;
                }
            }
        }
        graphics.setColor(0x305 ^ 0x898482);
        // An 18 by 36 rectangle starting 18 pixels left of and above the centre, drawn behind the
        // wheel.
        graphics.fillRect(this.center.posX - (0x3A1 ^ 0x3B3),
                this.center.posY - (533 - 188 ^ 0x14B),
                524 - 370 ^ 0x88, 216 - 114 ^ 0x42);
        // The image is drawn unchanged and anchored RIGHT | BOTTOM at the centre. Then transform 1
        // (Sprite's MIRROR_ROT180, a vertical flip) draws it anchored RIGHT | TOP, so one image
        // makes both halves.
        graphics.drawRegion(this.wheelImage, 0x13E ^ 0x13E, 437 - 436 ^ 1,
                this.wheelImage.getWidth(), this.wheelImage.getHeight(),
                962 - 962, this.center.posX, this.center.posY,
                0x11E ^ 0x136);
        graphics.drawRegion(this.wheelImage, 0xD ^ 0xD, 510 - 510,
                this.wheelImage.getWidth(), this.wheelImage.getHeight(),
                734 - 733, this.center.posX, this.center.posY,
                573 - 210 ^ 0x173);
        // The current cursor tile is drawn 28 pixels right of the wheel's left edge, only when the
        // cursor is a valid index.
        if (GameBoard.cursor >= 0 && GameBoard.cursor < GameBoard.tiles.size()) {
            RenderItem item = (RenderItem) GameBoard.tiles.elementAt(GameBoard.cursor);
            if (item != null) {
                item.draw(graphics, this.center.posX - this.wheelImage.getWidth() + (184 - 156), this.center.posY);
            }
        }
        Graphics canvas = graphics;
        FortuneWheelScreen self = this;
        int wrapped = GeometryUtils.wrapAngle(self.heading);
        // The needle tip lies radius / 3 + 2 pixels along the heading (28 when radius is 80). The
        // base corners lie 6 pixels out at heading ± 90, wrapped into 0..360, and the three points
        // form the triangle.
        int tipX = (self.radius / (80 - 77) + (56 - 54)) * GeometryUtils.cos(wrapped) >> (0xB6 ^ 0xBC);
        int tipY = -((self.radius / (982 - 979) + (649 - 159 ^ 0x1E8)) * GeometryUtils.sin(wrapped))
                >> (638 - 419 ^ 0xD1);
        int sideA;
        if ((sideA = self.heading + (0x119 ^ 0x143)) > 516 - 156) {
            sideA -= 360;
        }
        int wrappedA = GeometryUtils.wrapAngle(sideA);
        int sideAX = (770 - 297 ^ 0x1DF) * GeometryUtils.cos(wrappedA) >> (0x1D9 ^ 0x1D3);
        int sideAY = -((701 - 272 ^ 0x1AB) * GeometryUtils.sin(wrappedA)) >> (0x2D2 ^ 0x2D8);
        int sideB;
        if ((sideB = self.heading - (557 - 299 ^ 0x158)) < 0) {
            sideB += 360;
        }
        int wrappedB = GeometryUtils.wrapAngle(sideB);
        int sideBX = (0xDB ^ 0xDD) * GeometryUtils.cos(wrappedB) >> 1010 - 1000;
        int sideBY = -((876 - 453 ^ 0x1A1) * GeometryUtils.sin(wrappedB)) >> (0x313 ^ 0x319);
        canvas.setColor(13935853 - 475 ^ 0x3E);
        canvas.fillTriangle(self.center.posX + tipX, self.center.posY + tipY,
                self.center.posX + sideAX, self.center.posY + sideAY,
                self.center.posX + sideBX, self.center.posY + sideBY);
        // A 12 by 12 rounded rectangle with 12-pixel arcs, which draws a hub disc centred on the
        // wheel.
        canvas.fillRoundRect(self.center.posX - (705 - 232 ^ 0x1DF),
                self.center.posY - (0x1AE ^ 0x1A8),
                780 - 444 ^ 0x15C, 0x343 ^ 0x34F,
                516 - 500 ^ 0x1C, 878 - 367 ^ 0x1F3);
        if (this.active || this.spinCounter > 0) {
            Graphics canvas2 = graphics;
            FortuneWheelScreen self2 = this;
            for (int idx = 429 - 429; idx < self2.particles.size(); idx++) {
                ItemStats particle;
                int frame;
                // Age / 5 picks sprite frame 0..3; a particle at age 20 would give frame 4 and is
                // not drawn.
                if ((frame = (particle = (ItemStats) self2.particles.elementAt(idx)).flags / (0x2C2 ^ 0x2C7)) < (0x3CF ^ 0x3CB)) {
                    self2.particleSprite.drawFrame(frame, particle.minValue, particle.maxValue,
                            537 - 108 ^ 0x1AD, 259 - 63 ^ 0xC7, canvas2);
                }
                // Raised once per drawn particle and held at 2, which arms the one-shot result
                // message in onPause.
                self2.frameTick += 710 - 709;
                if (self2.frameTick >= (730 - 385 ^ 0x15B)) {
                    self2.frameTick = (byte) (130 - 128);
                }
            }
        }
        super.render(graphics);
    }

    public static void setCanStart(FortuneWheelScreen screen, boolean enabled) {
        // Sets canStart to true, which lets handleInput accept a new start.
        screen.canStart = (0xEE ^ 0xC) != 0;
    }

    public static Widget getIdleState(FortuneWheelScreen screen) {
        return screen.idleState;
    }

    public static Widget getResetState(FortuneWheelScreen screen) {
        return screen.resetState;
    }

    public static Widget getStopState(FortuneWheelScreen screen) {
        return screen.stopState;
    }

    private static int codeToDelta(int code) {
        // Returns codes 1 to 5 unchanged, and 0 for any other code.
        switch (code) {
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

    static {
        // Registers class id 209 before filling the static tables.
        Static.regClass(209);
        cinitclone();
    }

    public static void clears() {
    }

    public static void cinitclone() {
        // Twelve string slots, filled from offset 0. The target arrays start with three entries,
        // and pathData starts null.
        strings = new String[(729 - 402 ^ 0x15) - (401 - 186 ^ 0x191)];
        decodeStrings("", (0x28F ^ 0x8BB9) - (1462 - 607),
                strings, (0xA2 ^ 0x366) - (1240 - 276));
        "".toCharArray()[549 - 109 ^ 0x1B2] ^= 3200 - 466 ^ 0x159;
        int seed = 21575 - 21 << (758 - 359 ^ 0x19F) | 4039 - 879;
        targetX = new int[175 - 76 ^ 0x60];
        targetY = new int[591 - 588];
        pathData = null;
    }

    // XOR-decodes a packed run of length-prefixed strings into the table, starting at offset
    private static void decodeStrings(String packed, int key, String[] table, int offset) {
        char[] charArray = packed.toCharArray();
        for (int idx = 49 - 49; idx < charArray.length; idx++) {
            int mask;
            // The mask is chosen by character position modulo 7, so the pattern repeats every
            // seven characters.
            switch (idx % (1007 - 1000)) {
                case 0:
                    mask = 0x228 ^ 0x5194;
                    break;
                case 1:
                    mask = 0xEB ^ 0xDBEA;
                    break;
                case 2:
                    mask = 0x3B5 ^ 0x1F06;
                    break;
                case 3:
                    mask = 0x1F9 ^ 0x262D;
                    break;
                case 4:
                    mask = 0x3CB ^ 0x9A0B;
                    break;
                case 5:
                    mask = 9515 - 429 ^ 0xD3;
                    break;
                default:
                    mask = 0x8C ^ 0x110A;
                    break;
            }
            charArray[idx] = (char) (charArray[idx] ^ (key ^ mask));
        }
        int pos = 785 - 785;
        int slot = offset;
        // The decoded text is a run of entries, each a length character followed by that many
        // characters. Each entry becomes an interned string in the next table slot.
        while (pos < charArray.length) {
            char c = charArray[pos];
            pos++;
            table[slot] = new String(charArray, pos, c).intern();
            pos += c;
            slot++;
        }
    }

}
