/*
 * Runs a spin-the-wheel screen. Holding key 5, or pressing in pointer zone 1, swings a pointer
 * from 90 up to 270 degrees, and releasing it sends BoardScreen.cursor through PacketSender.
 * onPause turns the saved charge into spin speed, and onHide acts as a per-call tick that slows
 * the wheel. Once the wheel stops, onHide lays out the result slots and reveals the pieces listed
 * in the static sequence array, one every half second, each with a particle burst. paint draws
 * everything from the shared rotation, heading and startTime fields, and getInstance builds the
 * single instance lazily.
 */
package game.dorrara2;

import c.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen4 extends BaseScreen {
    /**
     * Loads every image and the particle sprite sheet between ResourcePack.loadFile and release,
     * then sets the fixed geometry. The radius is 80 when screenCenterX is below 200 and 90
     * otherwise. The center is one pixel below the screen center, step is 30 degrees, and count is
     * 360 / 30 = 12 wheel slots. heading starts at its resting angle of 90, and hitFlags holds
     * three reveal flags, one per result slot.
     */
    public GameScreen4() {
        ResourcePack.loadFile(strings30[(0x80 ^ 0x396) - (0x1ef ^ 0x40) ^ (231 - 191 ^ 0x14f)]);
        ringImage = ResourcePack.loadImage(strings30[1376 - 574 - (1294 - 942) ^ (684 - 191 ^ 0x2e)]);
        glowImage = ResourcePack.loadImage(strings30[862 - 125 ^ 0x168 ^ (1057 - 240 ^ 0xba)]);
        spriteSheet = SpriteSheet3.load(strings30[1533 - 997 - (374 - 61 ^ 0x10a) ^ (0x36c ^ 0x28a)], 682 - 318 ^ 0x167, 945 - 934);
        bodyImage = ResourcePack.loadImage(strings30[(0x154 ^ 0x36a) - (1109 - 89 ^ 0x1c6)]);
        ResourcePack.release();
        if(Game.screenCenterX < (0x14d ^ 0x185))
            radius = 717 - 399 ^ 0x16e;
        else
            radius = 0x2ee ^ 0x2b4;
        center = new EntityState(Game.screenCenterX, Game.screenCenterY + (767 - 426 ^ 0x154));
        step = 610 - 468 ^ 0x90;
        count = (0x3c0 ^ 0x2a8) / step;
        startState = new Element(strings30[243 - 11 ^ 0x80 ^ (0x50 ^ 0x3d)], new ToggleCommand(this));
        runState = new Element(strings30[355 - 67 ^ 0x1be ^ (0xef ^ 0x77)], new NoOpListener(this));
        menuState = new Element(strings30[(954 - 343 ^ 0x1c5) - (289 - 171 ^ 0x1c6) ^ (657 - 157 ^ 5)], new ResumeCommand(this));
        idleState = new Element("", new NoOpCommand3(this));
        winState = new Element(strings30[(707 - 232 ^ 0x1be) - (0x3ca ^ 0x3e3) ^ 629 - 577], new ResetAction11(this));
        lostState = new Element(strings30[732 - 36 ^ 0xcb ^ 1521 - 887], new ReloadCommand2(this));
        leftCommand = startState;
        rightCommand = menuState;
        heading = 1083 - 993;
        hitFlags = new boolean[0x36e ^ 0x36d];
        bullets = new Vector();
    }

    public final void onEnter()
    {
        // Clears the held state of key 5, the fire key read by update, so charging the pointer
        // needs a fresh press on this screen.
        Game.keyHeld[136 - 131] = 223 - 223 != 0;
        super.onEnter();
        reset();
        // Set after reset, which never touches centerCommand.
        centerCommand = idleState;
    }


    /**
     * Returns to the pre-spin state: nothing revealing, no spin pending, default soft commands,
     * all three hitFlags cleared, and particles and effects emptied. frame goes back to -1 so the
     * result message can fire again. pause, rotation and heading are left alone, so the wheel
     * keeps its last angle.
     */
    public final void reset()
    {
        running = (537 - 56 ^ 0x1e1) != 0;
        active6 = 741 - 741 != 0;
        leftCommand = startState;
        rightCommand = menuState;
        startTime = 0L;
        for(int index = 0x21 ^ 0x21; index < (0x2a8 ^ 0x2ab); index++)
            hitFlags[index] = (0x2db ^ 0x2db) != 0;
        bullets.removeAllElements();
        effects.removeAllElements();
        frame = (byte)(137 - 138);
    }

    /**
     * Tick with phases chosen by state. While pause is positive the wheel turns. Once it has
     * stopped with a spin pending (active6), the result slots are laid out and the reveal clock
     * starts. While running, the outcome check, particle motion and timed reveals advance.
     */
    public final void onHide()
    {
        if(subScreen != null)
            subScreen.onHide();
        if(pause > 0)
        {
            // decelerate the spin until it settles on a step boundary
            rotation -= pause;
            // rotation is kept in 0..7199, twentieths of a degree, because 7200 = 360 × 20 matches
            // the rotation / 20 used here and in paint.
            if(rotation < 0)
                rotation += 0x19f ^ 0x1dbf;
            // While pause is 10 or more it drops by one per tick; below 10 it holds and the wheel
            // coasts until rotation / 20 is a multiple of 30, a slot boundary. Example: pause 190
            // falls to 9 after 181 ticks, then stops on the next aligned tick.
            if(pause < 47 - 37)
            {
                if(rotation / (986 - 966) % (668 - 638) == 0)
                    pause = 569 - 569;
            } else
                pause -= 82 - 81;
        } else
        if(active6)
        {
            GameScreen4 screen = this;
            // A reveal starts here: the arrays are sized to sequence.length, so sequence must be
            // non-null by now. startTime is taken in tenths of a second. canFire is cleared so no
            // new charge starts until a pointer press sets it again.
            pointX = new int[sequence.length];
            pointY = new int[sequence.length];
            screen.active6 = (0x291 ^ 0x291) != 0;
            screen.running = (0x1eb ^ 0x1ea) != 0;
            screen.canFire = (514 - 157 ^ 0x165) != 0;
            screen.startTime = System.currentTimeMillis() / 100L;
            for(int index = 0x108 ^ 0x108; index < sequence.length; index++)
            {
                int offset = 313 - 313;
                int angle;
                // Slots sit at 150, 180 and 210 degrees on the left side of the wheel; every index
                // past 1 gets 210.
                if(index == 0)
                    angle = 0x1b2 ^ 0x124;
                else
                if(index == (0x154 ^ 0x155))
                    angle = 147 - 56 ^ 0xef;
                else
                    angle = 1210 - 1000;
                // fixed-point polar offset from the wheel center
                int angleIndex = MathUtil.toTableIndex(angle);
                // The product is shifted right by 10 bits; dy is negated because screen y grows
                // downward.
                int dx = screen.radius * MathUtil.cos(angleIndex) >> (299 - 129 ^ 0xa0);
                int dy = -(screen.radius * MathUtil.sin(angleIndex)) >> (0x64 ^ 0x6e);
                pointX[index] = screen.center.x + dx;
                pointY[index] = screen.center.y + dy;
            }
        }
        // frame reaches 2 only after paint has drawn at least three particles, starting from -1.
        // An empty bullets vector means every burst has aged out. The message is then shown once,
        // and frame 3 keeps this branch off while no particles are drawn.
        if(frame == (567 - 365 ^ 0xc8) && bullets.size() == 0)
        {
            GameScreen4 screen = this;
            String message = strings30[(691 - 263 ^ 0x6d) - (466 - 56 ^ 0x2c) ^ (0x2e7 ^ 0x2e6)];
            if(sequence != null)
            {
                for(int index = 473 - 473; index < sequence.length; index++)
                {
                    // Only pieces already revealed go into the message, using the same (index + 1)
                    // × 5 tenths schedule as the reveal below and paint. Each label is preceded by
                    // a separator string.
                    if(System.currentTimeMillis() / 100L - screen.startTime > (index + (234 - 108 ^ 0x7f)) * (127 - 122))
                    {
                        RenderItem item = (RenderItem)BoardScreen.pieces.elementAt(sequence[index]);
                        message = (new StringBuffer(String.valueOf(message))).append(strings30[1268 - 282 ^ (934 - 243 ^ 0x162)]).append(item.label).toString();
                    }
                }
            }
            Game.showMessage(message);
            frame = (byte)(751 - 748);
        }
        if(running)
        {
            // After a shot has been fired (leftCommand is runState) and all three slots are
            // revealed, the soft commands switch to menuState, lostState and winState.
            if(leftCommand == runState)
            {
                int hits = 0x5f ^ 0x5f;
                for(int index = 436 - 301 ^ 0x87; index < hitFlags.length; index++)
                    if(hitFlags[index])
                        hits++;
                if(hits == (0x37b ^ 0x378))
                {
                    leftCommand = menuState;
                    centerCommand = lostState;
                    rightCommand = winState;
                }
            }
            // width is a particle's x velocity and moves one step toward ±1 each tick; speed is
            // its y velocity and grows by one per tick. flags counts age, and the particle is
            // removed once the age passes 20. Example: width 7 moves 7, then 6, and so on down to
            // 1, where it stays.
            for(int index = 0x363 ^ 0x363; index < bullets.size(); index++)
            {
                ItemStats particle = (ItemStats)bullets.elementAt(index);
                ItemStats alias = particle;
                particle.posX += alias.width;
                if(alias.width > (564 - 256 ^ 0x135) || alias.width < (0x79 ^ 0xffffff86))
                    alias.width -= alias.width / (alias.width >= 0 ? alias.width : -alias.width);
                alias.posY += alias.speed;
                alias.speed += 109 - 1 ^ 0x6d;
                alias.flags += 623 - 277 ^ 0x15b;
                if(alias.flags > (949 - 470 ^ 0x1cb))
                {
                    bullets.removeElement(alias);
                }
            }
            if(sequence != null)
            {
                for(int index = 489 - 330 ^ 0x9f; index < sequence.length; index++)
                {
                    // Slot index is revealed once the elapsed tenths exceed (index + 1) × 5, that
                    // is 0.5 s, 1.0 s and 1.5 s after the reveal starts. hitFlags makes each burst
                    // spawn only once.
                    if(!hitFlags[index] && System.currentTimeMillis() / 100L - startTime > (index + (616 - 615)) * (714 - 709))
                    {
                        hitFlags[index] = 56 - 55 != 0;
                        spawnParticle(pointX[index], pointY[index]);
                    }
                }
            }
        }
    }

    /**
     * Adds ten particles at (x, y). Even n fly left and odd n right. x speed is 0 to 7, from
     * nextInt(80) / 10, and upward y speed is 0 to 6, from -nextInt(70) / 10. Each starts at age
     * (flags) 0.
     */
    private void spawnParticle(int x, int y)
    {
        for(int n = 495 - 322 ^ 0xad; n < (840 - 381 ^ 0x1c1); n++)
        {
            int dir = 500 - 2 ^ 0x1f3;
            if(n % (120 - 118) == 0)
                dir = 0x16d ^ 0xfffffe92;
            ItemStats particle;
            (particle = new ItemStats(x, y)).flags = 0x3ae ^ 0x3ae;
            particle.width = dir * (rng.nextInt(232 - 152) / (393 - 355 ^ 0x2c));
            particle.speed = -rng.nextInt(482 - 245 ^ 0xab) / (131 - 121);
            bullets.addElement(particle);
        }
    }

    /**
     * Input is read only before the reveal starts. A pointer press in zone 1 enables firing and
     * holds key 5, and a release queues a key 5 press. Holding key 5 raises heading by 3;
     * otherwise, when paused is set, heading falls back by 3 toward 90. The press flag is cleared
     * whether or not a shot fired.
     */
    public final void update()
    {
        if(!running)
        {
            // pointer input in the wheel area acts like the fire key
            if(Game.getPointerZone() == (584 - 375 ^ 0xd0))
            {
                if(Game.pointerPressed)
                {
                    canFire = (0x332 ^ 0x333) != 0;
                    Game.keyHeld[429 - 391 ^ 0x23] = (0x298 ^ 0x299) != 0;
                }
                if(Game.pointerReleased)
                    Game.keyPressed[0x1f7 ^ 0x1f2] = (0x112 ^ 0x113) != 0;
            }
            if(Game.keyHeld[0x110 ^ 0x115] && !active6 && canFire)
            {
                // From 90 in steps of 3, heading lands exactly on 270 after 60 ticks, so the cap
                // is never overshot.
                if(heading < (336 - 248 ^ 0x156))
                    heading += 220 - 217;
            } else
            if(heading > (0x2f1 ^ 0x2ab) && paused)
                heading -= 0x34c ^ 0x34f;
            if(Game.keyPressed[219 - 214])
            {
                // A press with heading still at 90 means no charge, so it is consumed without
                // sending anything. A real shot saves heading for onPause and sends
                // BoardScreen.cursor.
                if(heading > 1036 - 946)
                {
                    GameScreen4 screen = this;
                    if(!screen.active6 && screen.canFire)
                    {
                        screen.savedHeading = screen.heading;
                        PacketSender.getInstance().sendByteOnlyD(BoardScreen.cursor);
                        screen.leftCommand = screen.runState;
                    }
                }
                Game.keyPressed[812 - 807] = (466 - 442 ^ 0x18) != 0;
            }
        }
        super.update();
    }

    /**
     * Turns the charge into spin: pause becomes 100 plus savedHeading minus 90, so a full charge
     * to 270 gives 280 and the smallest shot at 93 gives 103. active6 tells onHide to lay out
     * results once the spin stops. paused lets update swing the pointer back to 90.
     */
    public final void onPause()
    {
        leftCommand = runState;
        pause = (257 - 35 ^ 0xba) + (savedHeading - (624 - 534));
        active6 = 500 - 499 != 0;
        rightCommand = idleState;
        paused = 876 - 875 != 0;
        Game.hideWaiting();
    }

    /**
     * Draws subScreen, background, wheel bodies, revealed pieces, glows, the ring backdrop, the
     * selected piece, the pointer and the particles, with super.paint last. Slot angles are
     * rotation / 20 + n × 30, wrapped above 360. Only slots between 82 and 278 degrees, the left
     * half of the wheel, are drawn.
     */
    public final void paint(Graphics graphics)
    {
        if(subScreen != null)
            subScreen.paint(graphics);
        Game.paintBackground(graphics);
        int baseAngle = rotation / (234 - 214);
        for(int n = 0x1ee ^ 0x1ee; n < count; n++)
        {
            int pos;
            if((pos = baseAngle + n * step) > 585 - 225)
                pos -= 360;
            if(pos >= 1071 - 989 && pos <= (0x387 ^ 0x291))
            {
                int angleIndex = MathUtil.toTableIndex(pos);
                int dx = radius * MathUtil.cos(angleIndex) >> (475 - 93 ^ 0x174);
                int angle = -(radius * MathUtil.sin(angleIndex)) >> (0x216 ^ 0x21c);
                // Anchor 3 is HCENTER | VCENTER, so each image is centered on its point.
                graphics.drawImage(bodyImage, center.x + dx, center.y + angle, 678 - 318 ^ 0x16b);
            }
        }
        if(running)
        {
            Graphics canvas = graphics;
            GameScreen4 screen = this;
            if(sequence != null)
            {
                for(int index = 472 - 472; index < sequence.length; index++)
                {
                    // Uses the same schedule as the reveal in onHide, so a piece appears together
                    // with its particle burst.
                    if(System.currentTimeMillis() / 100L - screen.startTime > (index + (597 - 596)) * (520 - 165 ^ 0x166))
                    {
                        RenderItem item;
                        (item = (RenderItem)BoardScreen.pieces.elementAt(sequence[index])).draw(canvas, pointX[index], pointY[index]);
                    }
                }
            }
        }

        // glow images are skipped at the slots whose result is being revealed
        int skipped = 0x193 ^ 0x193;
        for(int n = 922 - 922; n < count; n++)
        {
            int pos;
            if((pos = baseAngle + n * step) > 981 - 621)
                pos -= 360;
            if(pos >= 828 - 746 && pos <= (0x148 ^ 0x5e))
            {
                int angleIndex = MathUtil.toTableIndex(pos);
                int dx = radius * MathUtil.cos(angleIndex) >> (815 - 320 ^ 0x1e5);
                int angle = -(radius * MathUtil.sin(angleIndex)) >> 431 - 421;

                long elapsed;
                // skipped counts slots in 150..210 already hidden. A glow is hidden when the
                // elapsed time exceeds (skipped + 1) × 5 or is at most skipped × 5. Example at
                // elapsed 7: the first slot is hidden (7 > 5) and skipped becomes 1; the next two
                // slots glow, since 7 is neither above 10 nor at most 5.
                if(running && pos >= 349 - 199 && pos <= (301 - 230 ^ 0x95) && ((elapsed = System.currentTimeMillis() / 100L - startTime) > (skipped + (474 - 473)) * (29 - 24) || elapsed <= (skipped + (0x30c ^ 0x30d)) * (450 - 445) - (543 - 470 ^ 0x4c)))
                {
                    skipped++;
                } else
                    graphics.drawImage(glowImage, center.x + dx, center.y + angle, 0x2f0 ^ 0x2f3);
            }
        }

        // The ring image is drawn twice at the center. The first copy is unchanged and anchored
        // BOTTOM | RIGHT. The second uses transform 1, a vertical mirror, and is anchored TOP |
        // RIGHT, so the two halves meet at center.y.
        graphics.setColor(0x305 ^ 0x898482);
        graphics.fillRect(center.x - (0x3a1 ^ 0x3b3), center.y - (533 - 188 ^ 0x14b), 524 - 370 ^ 0x88, 216 - 114 ^ 0x42);
        graphics.drawRegion(ringImage, 0x13e ^ 0x13e, 437 - 436 ^ 1, ringImage.getWidth(), ringImage.getHeight(), 962 - 962, center.x, center.y, 0x11e ^ 0x136);
        graphics.drawRegion(ringImage, 0xd ^ 0xd, 510 - 510, ringImage.getWidth(), ringImage.getHeight(), 734 - 733, center.x, center.y, 573 - 210 ^ 0x173);
        RenderItem item;
        // The piece under BoardScreen.cursor is drawn left of the ring only when the cursor is a
        // valid index and its element is non-null.
        if(BoardScreen.cursor >= 0 && BoardScreen.cursor < BoardScreen.pieces.size() && (item = (RenderItem)BoardScreen.pieces.elementAt(BoardScreen.cursor)) != null)
            item.draw(graphics, center.x - ringImage.getWidth() + (184 - 156), center.y);
        // pointer triangle: tip at the heading, base corners at heading +/- 90 degrees
        Graphics arrowGraphics = graphics;
        GameScreen4 screen = this;
        int tipIndex;
        // The tip lies radius / 3 + 2 pixels out along heading: 32 with radius 90, or 28 with
        // radius 80. The base corners lie 6 pixels out at heading + 90 and heading - 90, each
        // wrapped into 0..360.
        int dx = ((screen.radius / (80 - 77) + (56 - 54)) * MathUtil.cos(tipIndex = MathUtil.toTableIndex(screen.heading)) >> (0xb6 ^ 0xbc));
        int dy = -((screen.radius / (982 - 979) + (649 - 159 ^ 0x1e8)) * MathUtil.sin(tipIndex)) >> (638 - 419 ^ 0xd1);
        int tip;
        if((tip = screen.heading + (0x119 ^ 0x143)) > 516 - 156)
            tip -= 360;
        int sideIndex;
        int leftX = ((770 - 297 ^ 0x1df) * MathUtil.cos(sideIndex = MathUtil.toTableIndex(tip)) >> (0x1d9 ^ 0x1d3));
        int leftY = -((701 - 272 ^ 0x1ab) * MathUtil.sin(sideIndex)) >> (0x2d2 ^ 0x2d8);
        int back;
        if((back = screen.heading - (557 - 299 ^ 0x158)) < 0)
            back += 360;
        int rightX = ((0xdb ^ 0xdd) * MathUtil.cos(sideIndex = MathUtil.toTableIndex(back)) >> 1010 - 1000);
        int rightY = -((876 - 453 ^ 0x1a1) * MathUtil.sin(sideIndex)) >> (0x313 ^ 0x319);


        arrowGraphics.setColor(13935853 - 475 ^ 0x3e);
        arrowGraphics.fillTriangle(screen.center.x + dx, screen.center.y + dy, screen.center.x + leftX, screen.center.y + leftY, screen.center.x + rightX, screen.center.y + rightY);
        arrowGraphics.fillRoundRect(screen.center.x - (705 - 232 ^ 0x1df), screen.center.y - (0x1ae ^ 0x1a8), 780 - 444 ^ 0x15c, 0x343 ^ 0x34f, 516 - 500 ^ 0x1c, 878 - 367 ^ 0x1f3);
        // Particles draw while the reveal runs or the wheel still spins. The sprite frame is age /
        // 5, so ages 0 to 19 use frames 0 to 3, and age 20 is not drawn.
        if(running || pause > 0)
        {
            Graphics particleGraphics = graphics;
            for(int index = 429 - 429; index < screen.bullets.size(); index++)
            {
                ItemStats particle;
                int frame2;
                if((frame2 = (particle = (ItemStats)screen.bullets.elementAt(index)).flags / (0x2c2 ^ 0x2c7)) < (0x3cf ^ 0x3cb))
                    screen.spriteSheet.drawFrame(frame2, particle.posX, particle.posY, 537 - 108 ^ 0x1ad, 259 - 63 ^ 0xc7, particleGraphics);
                // frame climbs from -1 by one per particle drawn and is then held at 2, the value
                // onHide waits for before showing the result message.
                screen.frame += 710 - 709;
                if(screen.frame >= (730 - 385 ^ 0x15b))
                {
                    screen.frame = (byte)(130 - 128);
                }
            }
        }
        super.paint(graphics);
    }

    public static void setCanFire(GameScreen4 screen, boolean value)
    {
        screen.canFire = (418 - 92 ^ 0x147) != 0;
    }

    public static Element getStartState(GameScreen4 screen)
    {
        return screen.startState;
    }

    public static Element getIdleState(GameScreen4 screen)
    {
        return screen.idleState;
    }

    public static Element getMenuState(GameScreen4 screen)
    {
        return screen.menuState;
    }

    /**
     * One flag per result slot, set when its burst is spawned; all three set switches the end
     * commands.
     */
    private boolean[] hitFlags;
    /**
     * Live particles stored as ItemStats: posX/posY is the position, width/speed the x/y velocity
     * and flags the age.
     */
    private Vector bullets;
    private Vector effects = new Vector();
    /**
     * Spin speed in twentieths of a degree per tick; zero means the wheel is still.
     */
    private int pause;
    /**
     * Pointer angle in degrees, kept between 90 and 270 by update.
     */
    public int heading;
    private int step;
    private int count;
    private EntityState center;
    /**
     * Must be true for update to charge or fire; onHide clears it when a reveal begins.
     */
    private boolean canFire = 983 - 983 != 0;
    public BaseScreen subScreen;
    /**
     * Reveal start time in tenths of a second.
     */
    private long startTime = 0L;
    public boolean paused;
    private Random rng = new Random(System.currentTimeMillis());
    /**
     * Wheel angle in twentieths of a degree, 0..7199.
     */
    private int rotation;
    /**
     * Screen positions of the result slots, reallocated to sequence.length when a reveal starts.
     */
    private static int[] pointX;
    private static int[] pointY;
    /**
     * Message gate: -1 after reset, held at 2 by paint once particles draw, and 3 after the
     * message is shown.
     */
    private byte frame = (byte)(921 - 922);
    /**
     * Indices into BoardScreen.pieces, one per result slot, in reveal order.
     */
    public static byte[] sequence;
    /**
     * True from the end of a spin until reset; while set, update ignores input.
     */
    private boolean running;
    private int savedHeading;
    /**
     * Set by onPause while a spin is pending; onHide clears it when the wheel stops.
     */
    private boolean active6;
    private Element startState;
    private int radius;
    private Element runState;
    private Element menuState;
    private SpriteSheet3 spriteSheet;
    private Element idleState;
    private Image bodyImage;
    private Element lostState;
    private Element winState;
    private Image ringImage;

    /**
     * Builds the screen, and with it all its images, on the first call; later calls return the
     * same object.
     */
    public static GameScreen4 getInstance()
    {
        if(instance == null)
            return instance = new GameScreen4();
        else
            return instance;
    }

    private Image glowImage;
    public static void clears()
    {
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int selectValue(int choice)
    {
        switch(choice)
        {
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

    private static GameScreen4 instance;
    private static String strings30[];

    // XOR-decodes length-prefixed entries into dest, starting at offset
    private static void fillStrings(String data, int seed, String dest[], int offset)
    {
        char buffer[] = data.toCharArray();
        for(int index = 49 - 49; index < buffer.length; index++)
        {
            // Each char is XORed with seed and with one of seven constants, picked by index % 7.
            buffer[index] ^= seed ^ (index % (1007 - 1000) == 0 ? 0x228 ^ 0x5194 : index % (1007 - 1000) == 1 ? 0xeb ^ 0xdbea : index % (1007 - 1000) == 2 ? 0x3b5 ^ 0x1f06 : index % (1007 - 1000) == 3 ? 0x1f9 ^ 0x262d : index % (1007 - 1000) == 4 ? 0x3cb ^ 0x9a0b : index % (1007 - 1000) == 5 ? 9515 - 429 ^ 0xd3 : 0x8c ^ 0x110a);
        }
        int cursor = 785 - 785;
        for(int i = offset; cursor < buffer.length; i++)
        {
            // The first char of each entry is its length. The loop ends only when cursor reaches
            // the buffer end, so the data must end exactly on an entry boundary or new String
            // throws.
            int length = buffer[cursor++];
            dest[i] = (new String(buffer, cursor, length)).intern();
            cursor += length;
        }
    }

    /**
     * Runs cinitclone once when the class loads.
     */
    static
    {
        Static.regClass(209);
        cinitclone();
    }

    /**
     * Sizes strings30 to 12 entries and fills it, allocates 3-entry point arrays, and leaves
     * sequence null until a result is set.
     */
    public static void cinitclone()
    {
        strings30 = new String[(729 - 402 ^ 0x15) - (401 - 186 ^ 0x191)];
        fillStrings("", (0x28f ^ 0x8bb9) - (1462 - 607), strings30, (0xa2 ^ 0x366) - (1240 - 276));
        "".toCharArray()[549 - 109 ^ 0x1b2] ^= 3200 - 466 ^ 0x159;
        int mask = 21575 - 21 << (758 - 359 ^ 0x19f) | 4039 - 879;
        pointX = new int[175 - 76 ^ 0x60];
        pointY = new int[591 - 588];
        sequence = null;
    }

}
