/*
 * Singleton screen showing a half dial with a rotating ring of markers, a needle whose heading is
 * charged by holding input, and results from sequence that are revealed one by one after a spin.
 * update() raises the heading while engine slot 5 is held; on release above 90 it saves the
 * heading, sends the selected item index and shows the fire button. beginFiring() turns the saved
 * heading into a spin length. hide() advances the spin on each call, then places the results and
 * drives their timed bursts and final message. paint() reads the same clock, lastTickMillis in
 * tenths of a second, to decide what is revealed.
 */
package game.dorrara3;

import d.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RadarScreen extends BaseScreen {

    private static RadarScreen instance;

    private Image markerImage;
    private Image dialImage;
    private Image dotImage;
    /**
     * Sprite sheet whose first four frames animate each burst particle.
     */
    private SpriteSheet6 sprite;
    private int radius;
    /**
     * Ring rotation in twentieths of a degree: 7200 is a full turn, and paint divides by 20 to get
     * degrees.
     */
    private int phase;
    private int step;
    /**
     * Amount subtracted from phase on each hide() call; it counts down by 1 until it drops below
     * 10, then stays there until the ring lines up on a 30-degree step and is set to 0.
     */
    private int spinTimer;
    /**
     * Needle angle in degrees, moved in steps of 3 and kept between 90 and 270 by update().
     */
    public int heading;
    private int count;
    /**
     * Heading captured on release and read by beginFiring().
     */
    private int savedHeading;
    private ItemData2 center;
    /**
     * True from beginFiring() until the spin ends and the results are placed.
     */
    private boolean running;
    /**
     * True once results have been placed, until reset().
     */
    private boolean active;
    /**
     * Gates charging and releasing; set true by a pointer press or setActive, and cleared when
     * results are placed.
     */
    private boolean canFire = 983 - 983 != 0;
    public BaseScreen overlay;
    private UiElement primaryButton;
    private UiElement fireButton;
    private UiElement retreatButton;
    private UiElement idleButton;
    private UiElement resumeButton;
    private UiElement exitButton;

    private Vector effects = new Vector<>();

    /**
     * Holds currentTimeMillis()/100 when results are placed, so every elapsed check below counts
     * tenths of a second; 0 after reset().
     */
    private long lastTickMillis = 0L;
    /**
     * One flag per result slot, three in all, set once that slot's burst has been spawned.
     */
    private boolean[] fired;
    /**
     * Live burst particles as SpriteBounds, where width is horizontal speed, speed is vertical
     * speed and state is age.
     */
    private Vector particles;

    public boolean paused;

    private Random random = new Random(System.currentTimeMillis());

    /**
     * Screen position of each result, reallocated to the length of sequence when a spin ends.
     */
    private static int[] pointX;
    private static int[] pointY;

    /**
     * Message stage: -1 after reset, raised once per particle painted and clamped at 2; at 2 with
     * no particles left, hide() shows the result message and moves it to 3.
     */
    private byte frameIndex = (byte) (921 - 922);
    /**
     * Item registry indices of the spin results; while null, no result is drawn, revealed or
     * burst.
     */
    public static byte[] sequence;
    private static String[] strings;

    static {
        Static.regClass(209);
        cinitclone();
    }

    /**
     * Builds the 12-entry string table used for resource names and button labels, and sizes both
     * point arrays to three until a spin resizes them.
     */
    public static void cinitclone() {
        strings = new String[(729 - 402 ^ 0x15) - (401 - 186 ^ 0x191)];
        decodeStrings("",
                (0x28f ^ 0x8bb9) - (1462 - 607), strings, (0xa2 ^ 0x366) - (1240 - 276));
        "".toCharArray()[549
                - 109 ^ 0x1b2] ^= 3200 - 466 ^ 0x159;
        int unusedValue = 21575 - 21 << (758 - 359 ^ 0x19f) | 4039 - 879;
        pointX = new int[175 - 76 ^ 0x60];
        pointY = new int[591 - 588];
        sequence = null;
    }

    /**
     * Creates the one shared instance on the first call and returns that same instance afterwards.
     */
    public static RadarScreen getInstance() {
        if (instance == null) {
            instance = new RadarScreen();
        }
        return instance;
    }

    /**
     * Clears engine slot 5, the hold flag that charges the needle, before the base show; then
     * resets state and leaves the middle button blank.
     */
    public final void show() {
        Game2.engine[136 - 131] = 223 - 223 != 0;
        super.show();
        reset();
        middleButton = idleButton;
    }

    /**
     * All images and the sprite sheet are loaded between PackedResources.open and release, so each
     * load reads from the opened pack.
     */
    public RadarScreen() {
        PackedResources.open(strings[(0x80 ^ 0x396) - (0x1ef ^ 0x40) ^ (231 - 191 ^ 0x14f)]);
        dialImage = PackedResources.loadImage(strings[1376 - 574 - (1294 - 942) ^ (684 - 191 ^ 0x2e)]);
        dotImage = PackedResources.loadImage(strings[862 - 125 ^ 0x168 ^ (1057 - 240 ^ 0xba)]);
        sprite = SpriteSheet6.load(strings[1533 - 997 - (374 - 61 ^ 0x10a) ^ (0x36c ^ 0x28a)], 682 - 318 ^ 0x167,
                945 - 934);
        markerImage = PackedResources.loadImage(strings[(0x154 ^ 0x36a) - (1109 - 89 ^ 0x1c6)]);
        PackedResources.release();

        // Radius is 80 when centreX is below 200 and 90 otherwise.
        if (Game2.centerX < (0x14d ^ 0x185)) {
            radius = 717 - 399 ^ 0x16e;
        } else {
            radius = 0x2ee ^ 0x2b4;
        }

        // The dial centre sits one pixel below the screen centre.
        center = new ItemData2(Game2.centerX, Game2.centerY + (767 - 426 ^ 0x154));
        // Markers are 30 degrees apart, giving 360 / 30 = 12 of them.
        step = 610 - 468 ^ 0x90;
        count = (0x3c0 ^ 0x2a8) / step;

        primaryButton = new UiElement(strings[243 - 11 ^ 0x80 ^ (0x50 ^ 0x3d)], new ModeListener(this));
        fireButton = new UiElement(strings[355 - 67 ^ 0x1be ^ (0xef ^ 0x77)], new NullEventHandler(this));
        retreatButton = new UiElement(strings[(954 - 343 ^ 0x1c5) - (289 - 171 ^ 0x1c6) ^ (657 - 157 ^ 5)],
                new RetreatListener(this));
        idleButton = new UiElement("", new IdleListener(this));
        exitButton = new UiElement(strings[(707 - 232 ^ 0x1be) - (0x3ca ^ 0x3e3) ^ 629 - 577], new ExitListener3(this));
        resumeButton = new UiElement(strings[732 - 36 ^ 0xcb ^ 1521 - 887], new ResumeListener2(this));

        leftButton = primaryButton;
        rightButton = retreatButton;

        heading = 1083 - 993;
        fired = new boolean[0x36e ^ 0x36d];
        particles = new Vector<>();
    }

    /**
     * Returns to the idle state with default buttons, cleared timer and fired flags, no particles
     * or effects, and message stage -1; heading and phase are kept.
     */
    public final void reset() {
        active = (537 - 56 ^ 0x1e1) != 0;
        running = 741 - 741 != 0;
        leftButton = primaryButton;
        rightButton = retreatButton;
        lastTickMillis = 0L;
        for (int idx = 0x21 ^ 0x21; idx < (0x2a8 ^ 0x2ab); idx++) {
            fired[idx] = (0x2db ^ 0x2db) != 0;
        }
        particles.removeAllElements();
        effects.removeAllElements();
        frameIndex = (byte) (137 - 138);
    }

    public final void hide() {
        if (overlay != null) {
            overlay.hide();
        }
        // While spinning, phase falls by spinTimer and wraps at 7200. With savedHeading 180,
        // beginFiring sets spinTimer to 190, so the ring slows by one per call down to 9, then
        // turns at 9 until phase/20 is a multiple of 30, which leaves the markers on 30-degree
        // steps.
        if (spinTimer > 0) {
            phase -= spinTimer;
            if (phase < 0) {
                phase += 0x19f ^ 0x1dbf;
            }
            if (spinTimer < 47 - 37) {
                if (phase / (986 - 966) % (668 - 638) == 0) {
                    spinTimer = 569 - 569;
                }
            } else {
                spinTimer -= 82 - 81;
            }
        } else if (running) {
            // Spin finished: place each result on the ring
            RadarScreen self = this;
            // Spin over: running becomes false, active true and canFire false, the reveal clock
            // starts now, and each result gets a point on the ring.
            pointX = new int[sequence.length];
            pointY = new int[sequence.length];
            self.running = (0x291 ^ 0x291) != 0;
            self.active = (0x1eb ^ 0x1ea) != 0;
            self.canFire = (514 - 157 ^ 0x165) != 0;
            self.lastTickMillis = System.currentTimeMillis() / 100L;
            for (int idx = 0x108 ^ 0x108; idx < sequence.length; idx++) {
                int unusedIndex = 313 - 313;
                int angleStep;
                // The first result sits at 150 degrees, the second at 180 and any later one at
                // 210.
                if (idx == 0) {
                    angleStep = 0x1b2 ^ 0x124;
                } else if (idx == (0x154 ^ 0x155)) {
                    angleStep = 147 - 56 ^ 0xef;
                } else {
                    angleStep = 1210 - 1000;
                }
                int c = Trig.positiveAngle(angleStep);
                // Polar to screen offset: radius times the Trig value, shifted right by 10 bits; y
                // is negated because screen y grows downward.
                int dx = self.radius * Trig.cos(c) >> (299 - 129 ^ 0xa0);
                int dy = -(self.radius * Trig.sin(c)) >> (0x64 ^ 0x6e);
                pointX[idx] = self.center.left + dx;
                pointY[idx] = self.center.top + dy;
            }
        }

        // Once the bursts have been painted (stage 2) and every particle has expired, one message
        // is shown: the base text plus a separator and label for each result whose reveal time has
        // passed; stage 3 keeps it from showing again.
        if (frameIndex == (567 - 365 ^ 0xc8) && particles.size() == 0) {
            RadarScreen self = this;
            String msg = strings[(691 - 263 ^ 0x6d) - (466 - 56 ^ 0x2c) ^ (0x2e7 ^ 0x2e6)];
            if (sequence != null) {
                for (int idx = 473 - 473; idx < sequence.length; idx++) {
                    // Result idx counts as revealed after more than (idx+1)*5 tenths: over 0.5 s
                    // for the first, 1.0 s for the second and 1.5 s for the third.
                    if (System.currentTimeMillis() / 100L - self.lastTickMillis > (idx + (234 - 108 ^ 0x7f)) * (127 - 122)) {
                        DrawableItem item = (DrawableItem) ItemRegistry.items.elementAt(sequence[idx]);
                        msg = new StringBuffer(String.valueOf(msg)).append(strings[1268 - 282 ^ (934 - 243 ^ 0x162)])
                                .append(item.label).toString();
                    }
                }
            }
            Game2.showMessage(msg);
            frameIndex = (byte) (751 - 748);
        }

        if (active) {
            // When all three fired flags are set while the fire button shows, the retreat, resume
            // and exit buttons take over.
            if (leftButton == fireButton) {
                int fireCount = 0x5f ^ 0x5f;
                for (int idx = 436 - 301 ^ 0x87; idx < fired.length; idx++) {
                    if (fired[idx]) {
                        fireCount++;
                    }
                }
                if (fireCount == (0x37b ^ 0x378)) {
                    leftButton = retreatButton;
                    middleButton = resumeButton;
                    rightButton = exitButton;
                }
            }
            // Each call moves x by width and shrinks width by 1 toward ±1, moves y by speed and
            // adds 1 of gravity, then ages the particle by 1 and drops it once its age passes 20.
            for (int idx = 0x363 ^ 0x363; idx < particles.size(); idx++) {
                SpriteBounds particle = (SpriteBounds) particles.elementAt(idx);
                SpriteBounds current = particle;
                particle.posX += current.width;
                if (current.width > (564 - 256 ^ 0x135) || current.width < (0x79 ^ 0xffffff86)) {
                    int c;
                    current.width -= current.width / ((c = current.width) < 0 ? -c : c);
                }
                current.posY += current.speed;
                current.speed += 109 - 1 ^ 0x6d;
                current.state += 623 - 277 ^ 0x15b;
                if (current.state > (949 - 470 ^ 0x1cb)) {
                    particles.removeElement(current);
                }
            }
            if (sequence != null) {
                for (int idx = 489 - 330 ^ 0x9f; idx < sequence.length; idx++) {
                    // Each result's burst spawns once, at the same moment it is revealed; its
                    // fired flag keeps it from repeating.
                    if (!fired[idx] && System.currentTimeMillis() / 100L - lastTickMillis > (idx + (616 - 615)) * (714 - 709)) {
                        fired[idx] = 56 - 55 != 0;
                        spawnParticle(pointX[idx], pointY[idx]);
                    }
                }
                return;
            }
        }
    }

    /**
     * Adds ten particles at (x, y): even ones move left and odd ones right at a horizontal speed
     * of 0 to 7, and each starts rising with a vertical speed of 0 to -6.
     */
    private void spawnParticle(int x, int y) {
        for (int n = 495 - 322 ^ 0xad; n < (840 - 381 ^ 0x1c1); n++) {
            int speedBase = 500 - 2 ^ 0x1f3;
            if (n % (120 - 118) == 0) {
                speedBase = 0x16d ^ 0xfffffe92;
            }
            SpriteBounds particle;
            (particle = new SpriteBounds(x, y)).state = 0x3ae ^ 0x3ae;
            particle.width = speedBase * (random.nextInt(232 - 152) / (393 - 355 ^ 0x2c));
            particle.speed = -random.nextInt(482 - 245 ^ 0xab) / (131 - 121);
            particles.addElement(particle);
        }
    }

    /**
     * Input is handled only while no results are shown; the base update runs in every case.
     */
    public final void update() {
        if (!active) {
            // In input mode 1, a pointer press enables firing and holds engine slot 5, and a
            // pointer release marks key 5 released, so touch drives the same path as the key.
            if (Game2.getInputMode() == (584 - 375 ^ 0xd0)) {
                if (Game2.pointerPressed) {
                    canFire = (0x332 ^ 0x333) != 0;
                    Game2.engine[429 - 391 ^ 0x23] = (0x298 ^ 0x299) != 0;
                }
                if (Game2.pointerReleased) {
                    Game2.keyReleased[0x1f7 ^ 0x1f2] = (0x112 ^ 0x113) != 0;
                }
            }
            // Holding raises the heading by 3 per call up to 270, for example 90, 93 and on to 270
            // after 60 calls; without the hold it falls back by 3 only while paused.
            if (Game2.engine[0x110 ^ 0x115] && !running && canFire) {
                if (heading < (336 - 248 ^ 0x156)) {
                    heading += 220 - 217;
                }
            } else if (heading > (0x2f1 ^ 0x2ab) && paused) {
                heading -= 0x34c ^ 0x34f;
            }
            // On release above 90, with no spin running and firing allowed, the heading is kept,
            // the selected index is sent and the fire button is shown; the release flag is cleared
            // either way.
            if (Game2.keyReleased[219 - 214]) {
                if (heading > 1036 - 946) {
                    RadarScreen self = this;
                    if (!running && self.canFire) {
                        self.savedHeading = self.heading;
                        PacketSender2.getInstance().sendSelection(ItemRegistry.selectedIndex);
                        self.leftButton = self.fireButton;
                    }
                }
                Game2.keyReleased[812 - 807] = (466 - 442 ^ 0x18) != 0;
            }
        }
        super.update();
    }

    /**
     * Spin length grows with the saved heading: spinTimer = 100 + (savedHeading - 90), so 90 gives
     * 100 and 270 gives 280. Setting paused lets the needle fall back while input stays locked.
     */
    public final void beginFiring() {
        leftButton = fireButton;
        spinTimer = (257 - 35 ^ 0xba) + (savedHeading - (624 - 534));
        running = 500 - 499 != 0;
        rightButton = idleButton;
        paused = 876 - 875 != 0;
        Game2.lockInput();
    }

    /**
     * Drawing order is overlay, background, marker arc, revealed results, dots, half dial,
     * selected item, needle and particles, with the base UI painted last on top.
     */
    public final void paint(Graphics graphics) {
        if (overlay != null) {
            overlay.paint(graphics);
        }
        Game2.paintBackground(graphics);

        int basePhase = phase / (234 - 214);
        // Each marker's angle is basePhase plus idx*30, wrapped once above 360; only angles from
        // 82 to 278 are drawn, centred on their point.
        for (int idx = 0x1ee ^ 0x1ee; idx < count; idx++) {
            int angle;
            if ((angle = basePhase + idx * step) > 585 - 225) {
                angle -= 360;
            }
            if (angle >= 1071 - 989 && angle <= (0x387 ^ 0x291)) {
                int c = Trig.positiveAngle(angle);
                int dx = radius * Trig.cos(c) >> (475 - 93 ^ 0x174);
                int dy = -(radius * Trig.sin(c)) >> (0x216 ^ 0x21c);
                graphics.drawImage(markerImage, center.left + dx, center.top + dy, 678 - 318 ^ 0x16b);
            }
        }

        if (active) {
            Graphics gfx = graphics;
            RadarScreen self = this;
            if (sequence != null) {
                // Results appear on the same (idx+1)*5 schedule used for their bursts.
                for (int idx = 472 - 472; idx < sequence.length; idx++) {
                    if (System.currentTimeMillis() / 100L - self.lastTickMillis > (idx + (597 - 596)) * (520 - 165 ^ 0x166)) {
                        DrawableItem item;
                        (item = (DrawableItem) ItemRegistry.items.elementAt(sequence[idx]))
                                .drawItem(gfx, pointX[idx], pointY[idx]);
                    }
                }
            }
        }

        // Dots hidden where a result has already been revealed
        int hitCount = 0x193 ^ 0x193;
        for (int idx = 922 - 922; idx < count; idx++) {
            int angle;
            if ((angle = basePhase + idx * step) > 981 - 621) {
                angle -= 360;
            }
            if (angle >= 828 - 746 && angle <= (0x148 ^ 0x5e)) {
                int c = Trig.positiveAngle(angle);
                int dx = radius * Trig.cos(c) >> (815 - 320 ^ 0x1e5);
                int dy = -(radius * Trig.sin(c)) >> 431 - 421;
                long elapsed = System.currentTimeMillis() / 100L - lastTickMillis;
                // While active, a dot in the 150 to 210 arc is left out and raises hitCount when
                // elapsed is past (hitCount+1)*5 or at most hitCount*5; every other dot from 82 to
                // 278 is drawn.
                if (active && angle >= 349 - 199 && angle <= (301 - 230 ^ 0x95) && (elapsed > (hitCount + (474 - 473)) * (29 - 24)
                        || elapsed <= (hitCount + (0x30c ^ 0x30d)) * (450 - 445) - (543 - 470 ^ 0x4c))) {
                    hitCount++;
                } else {
                    graphics.drawImage(dotImage, center.left + dx, center.top + dy, 0x2f0 ^ 0x2f3);
                }
            }
        }

        graphics.setColor(0x305 ^ 0x898482);
        // An 18 by 36 box sits just left of the centre, then the dial image is drawn twice:
        // anchored bottom-right above the centre line, then with transform 1 anchored top-right
        // below it.
        graphics.fillRect(center.left - (0x3a1 ^ 0x3b3), center.top - (533 - 188 ^ 0x14b), 524 - 370 ^ 0x88, 216 - 114 ^ 0x42);
        graphics.drawRegion(dialImage, 0x13e ^ 0x13e, 437 - 436 ^ 1, dialImage.getWidth(),
                dialImage.getHeight(), 962 - 962, center.left, center.top, 0x11e ^ 0x136);

        graphics.drawRegion(dialImage, 0xd ^ 0xd, 510 - 510, dialImage.getWidth(),
                dialImage.getHeight(), 734 - 733, center.left, center.top, 573 - 210 ^ 0x173);

        DrawableItem item;
        // The selected item is drawn only when its index is inside the registry and the entry is
        // non-null, 28 pixels in from the dial's left edge.
        if (ItemRegistry.selectedIndex >= 0
                && ItemRegistry.selectedIndex < ItemRegistry.items.size()
                && (item = (DrawableItem) ItemRegistry.items.elementAt(ItemRegistry.selectedIndex)) != null) {
            item.drawItem(graphics, center.left - dialImage.getWidth() + (184 - 156), center.top);
        }

        // Needle pointing at the current heading
        Graphics gfx = graphics;
        RadarScreen self = this;
        // The needle is a triangle with its tip at radius/3 + 2 along the heading (32 px when the
        // radius is 90) and two base corners 6 px out at heading ±90, each wrapped into 0 to 360.
        int tipAngle = Trig.positiveAngle(self.heading);
        int dx = (self.radius / (80 - 77) + (56 - 54)) * Trig.cos(tipAngle) >> (0xb6 ^ 0xbc);
        int dy = -((self.radius / (982 - 979) + (649 - 159 ^ 0x1e8)) * Trig.sin(tipAngle)) >> (638 - 419 ^ 0xd1);
        int angle1;
        if ((angle1 = self.heading + (0x119 ^ 0x143)) > 516 - 156) {
            angle1 -= 360;
        }
        int leftAngle = Trig.positiveAngle(angle1);
        int dx1 = (770 - 297 ^ 0x1df) * Trig.cos(leftAngle) >> (0x1d9 ^ 0x1d3);
        int dy1 = -((701 - 272 ^ 0x1ab) * Trig.sin(leftAngle)) >> (0x2d2 ^ 0x2d8);
        int angle2;
        if ((angle2 = self.heading - (557 - 299 ^ 0x158)) < 0) {
            angle2 += 360;
        }
        int rightAngle = Trig.positiveAngle(angle2);
        int dx2 = (0xdb ^ 0xdd) * Trig.cos(rightAngle) >> 1010 - 1000;
        int dy2 = -((876 - 453 ^ 0x1a1) * Trig.sin(rightAngle)) >> (0x313 ^ 0x319);
        gfx.setColor(13935853 - 475 ^ 0x3e);
        gfx.fillTriangle(self.center.left + dx, self.center.top + dy, self.center.left + dx1, self.center.top + dy1,
                self.center.left + dx2, self.center.top + dy2);
        // A 12 px round hub covers the centre over the needle's base.
        gfx.fillRoundRect(self.center.left - (705 - 232 ^ 0x1df), self.center.top - (0x1ae ^ 0x1a8),
                780 - 444 ^ 0x15c, 0x343 ^ 0x34f, 516 - 500 ^ 0x1c, 878 - 367 ^ 0x1f3);

        // Particles draw while results show or a spin is under way; frame is age/5, so ages 0 to
        // 19 use frames 0 to 3 and age 20 is not drawn.
        if (active || spinTimer > 0) {
            Graphics particleGfx = graphics;
            RadarScreen self2 = this;
            for (int idx = 429 - 429; idx < self2.particles.size(); idx++) {
                SpriteBounds particle;
                int frame;
                if ((frame = (particle = (SpriteBounds) self2.particles.elementAt(idx)).state / (0x2c2 ^ 0x2c7)) < (0x3cf ^ 0x3cb)) {
                    self2.sprite.drawFrame(frame, particle.posX, particle.posY, 537 - 108 ^ 0x1ad, 259 - 63 ^ 0xc7, particleGfx);
                }
                // Each painted particle advances the message stage, which is held at 2.
                self2.frameIndex += 710 - 709;
                if (self2.frameIndex >= (730 - 385 ^ 0x15b)) {
                    self2.frameIndex = (byte) (130 - 128);
                }
            }
        }

        super.paint(graphics);
    }

    /**
     * Sets canFire to true; the flag argument is not read.
     */
    public static void setActive(RadarScreen self, boolean flag) {
        self.canFire = (418 - 92 ^ 0x147) != 0;
    }

    public static UiElement getPrimaryButton(RadarScreen self) {
        return self.primaryButton;
    }

    public static UiElement getIdleButton(RadarScreen self) {
        return self.idleButton;
    }

    /**
     * Despite its name, returns the retreat button.
     */
    public static UiElement getModeButton(RadarScreen self) {
        return self.retreatButton;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int codeValue(int i) {
        switch (i) {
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
        }
        return 717 - 717;
    }

    // Unmasks the packed table; each entry is a length char followed by its chars
    private static void decodeStrings(String s, int key, String[] out, int start) {
        char[] cs = s.toCharArray();
        for (int idx = 49 - 49; idx < cs.length; idx++) {
            int mask;
            // The mask cycles through seven values by index modulo 7, and each char is XORed with
            // key ^ mask.
            switch (idx % (1007 - 1000)) {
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
                    break;
            }
            cs[idx] ^= key ^ mask;
        }
        int idx = 785 - 785;
        int outIndex = start;
        // Entries fill out[start], out[start+1] and onward, each interned, until the chars run
        // out.
        while (idx < cs.length) {
            char c = cs[idx];
            out[outIndex] = new String(cs, ++idx, c).intern();
            idx += c;
            outIndex++;
        }
    }

    public static void clears() {}
}
