/*
 * Runs a spin wheel screen: while fire is held the player swings a pointer from 90 toward 270
 * degrees, and the confirm key (keys[5]) records that heading and sends the board cursor to the
 * server. beginSpin turns the recorded heading into a starting speed, and each onHide call rotates
 * the ring of twelve dots, slows it and stops it on a 30-degree boundary. Once the wheel stops,
 * onHide places the trackData items at 150, 180 and 210 degrees and reveals one every half second
 * with a burst of sparks, then shows a summary message. paint draws the ring, the revealed items,
 * the frame, the cursor's item, the pointer and the sparks from this shared state, and the
 * soft-key commands are swapped as the stages advance.
 */
package game.dorrara7;

import h.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpinWheelScreen extends BaseScreen {
    private static SpinWheelScreen instance;
    private Image dotImage;
    private Image frameImage;
    private Image trailImage;
    private ImageStrip spriteSheet;
    /**
     * Ring radius in pixels: 90 on screens at least 200 wide, else 80.
     */
    private int radius;
    /**
     * Wheel rotation in twentieths of a degree, kept in 0..7199 by onHide so that angle / 20 gives
     * whole degrees.
     */
    private int angle;
    private int stepAngle;
    /**
     * Spin speed, in angle units subtracted per onHide call; 0 means the wheel is at rest.
     */
    private int cooldown;
    /**
     * Pointer direction in degrees, from 90 (up) to 270 (down), raised while fire is held.
     */
    public int heading;
    private int segments;
    /**
     * Heading captured when the spin is requested; beginSpin turns it into the starting speed.
     */
    private int lastHeading;
    private ItemSlot2 center;
    private boolean spinning;
    private boolean resultShown;
    private boolean canFire = false;
    public BaseScreen overlay;
    private Element playButton;
    private Element pauseButton;
    private Element resumeButton;
    private Element homeButton;
    private Element restartButton;
    private Element exitButton;
    private Vector particles = new Vector();
    private long startTime = 0L;
    /**
     * One flag per result slot, set once that slot's item and its sparks have appeared.
     */
    private boolean[] hitFlags;
    /**
     * Live spark particles stored as GridSlot: x and y are the position, width is the horizontal
     * speed, itemCount is the vertical speed and flags is the age in steps.
     */
    private Vector sparks;
    public boolean paused;
    private Random random;
    /**
     * Screen positions of the result slots, filled when the wheel stops.
     */
    private static int[] pointX;
    private static int[] pointY;
    /**
     * Spark animation progress: -1 after reset, it climbs to 2 while sparks are drawn and is set
     * to 3 once the result message has been shown.
     */
    private byte frameCounter;
    /**
     * Board item indices of the result, read through BoardScreen.items; the result stage needs
     * this to be non-null.
     */
    public static byte[] trackData;
    private static String[] strings;

    static {
        Static.regClass(209);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[12];
        // Fills the twelve-entry table that supplies the resource names, button labels and message
        // parts used below.
        decryptStrings("", 34271, strings, 0);
        "".toCharArray()[10] ^= 3063;
        pointX = new int[3];
        pointY = new int[3];
        trackData = null;
    }

    public static SpinWheelScreen getInstance() { return instance != null?instance:(instance = new SpinWheelScreen()); }

    public final void show() {
        // Clears any held fire flag so the pointer does not start swinging on entry.
        Game3.engine[5] = false;
        super.show();
        this.reset();
        // Set after reset, because reset restores only the left and right commands.
        this.centerCommand = this.homeButton;
    }

    public SpinWheelScreen() {
        this.random = new Random(System.currentTimeMillis());
        this.frameCounter = (byte)-1;
        ResourcePack.open(strings[0]);
        this.frameImage = ResourcePack.loadImage(strings[1]);
        this.trailImage = ResourcePack.loadImage(strings[2]);
        this.spriteSheet = ImageStrip.load(strings[3], 11, 11);
        this.dotImage = ResourcePack.loadImage(strings[4]);
        ResourcePack.reset();

        this.radius = Game3.screenWidth >= 200?90:80;
        this.center = new ItemSlot2(Game3.screenWidth, Game3.screenHeight + 1);
        this.stepAngle = 30;
        // 360 / 30 gives 12 dots around the ring.
        this.segments = 360 / this.stepAngle;
        this.playButton = new Element(strings[5], new StateToggleCommand(this));
        this.pauseButton = new Element(strings[6], new NoopHandler(this));
        this.resumeButton = new Element(strings[7], new ReloadCommand(this));
        this.homeButton = new Element("", new NoOpAction4(this));
        this.exitButton = new Element(strings[8], new ResetTask4(this));
        this.restartButton = new Element(strings[9], new ReloadAction(this));
        this.leftCommand = this.playButton;
        this.rightCommand = this.resumeButton;
        // The pointer starts straight up, the lowest heading that update allows.
        this.heading = 90;
        this.hitFlags = new boolean[3];
        this.sparks = new Vector();
    }

    /**
     * Returns to the pre-spin stage by clearing the result flags, sparks and timing and restoring
     * the play and resume commands; angle, heading and cooldown keep their values, so the wheel
     * stays where it stopped.
     */
    public final void reset() {
        this.resultShown = false;
        this.spinning = false;
        this.leftCommand = this.playButton;
        this.rightCommand = this.resumeButton;
        this.startTime = 0L;

        for(int index = 0; index < 3; ++index) {
            this.hitFlags[index] = false;
        }

        this.sparks.removeAllElements();
        this.particles.removeAllElements();
        this.frameCounter = (byte)-1;
    }

    public final void onHide() {
        // Forwards the step to any overlay screen first.
        if(this.overlay != null) {
            this.overlay.onHide();
        }

        if(this.cooldown > 0) {
            // Rotation runs in the negative direction; adding 7200 (360 degrees x 20) keeps angle
            // non-negative.
            this.angle -= this.cooldown;
            if(this.angle < 0) {
                this.angle += 7200;
            }

            // slow spin: stop once the wheel lands on a segment boundary
            if(this.cooldown < 10) {
                // Once the speed drops below 10 it stays fixed at 9 or less, which is smaller than
                // the 20 units in one degree, so the wheel cannot step past the window where angle
                // / 20 is a multiple of 30. For example, a speed of 190 decays by one per call
                // down to 9, then moves 9 units per call until aligned.
                if(this.angle / 20 % 30 == 0) {
                    this.cooldown = 0;
                }
            } else {
                --this.cooldown;
            }
        } else if(this.spinning) {
            pointX = new int[trackData.length];
            pointY = new int[trackData.length];
            this.spinning = false;
            this.resultShown = true;
            this.canFire = false;
            this.startTime = System.currentTimeMillis() / 100L;

            for(int index = 0; index < trackData.length; ++index) {
                int degrees;
                // Slot 0 sits at 150 degrees, slot 1 at 180 and every later slot at 210, which are
                // the angles where the stopped ring has dots.
                if(index == 0) {
                    degrees = 150;
                } else if(index == 1) {
                    degrees = 180;
                } else {
                    degrees = 210;
                }

                int normalized = GeometryUtil.normalizeAngle(degrees);
                // Converts polar to a screen offset: the sin and cos results are scaled by 1024,
                // hence >> 10, and y is negated because screen y grows downward.
                int dx = this.radius * GeometryUtil.cos(normalized) >> 10;
                int dy = -(this.radius * GeometryUtil.sin(normalized)) >> 10;
                pointX[index] = this.center.posX + dx;
                pointY[index] = this.center.posY + dy;
            }
        }

        // Fires once the sparks have been drawn and have all died out; setting frameCounter to 3
        // keeps it from repeating.
        if(this.frameCounter == 2 && this.sparks.size() == 0) {
            String message = strings[10];
            if(trackData != null) {
                for(int index = 0; index < trackData.length; ++index) {
                    // Slot i counts as revealed once more than (i + 1) * 5 tenths have passed, so
                    // slots appear after 0.5 s, 1.0 s and 1.5 s.
                    if(System.currentTimeMillis() / 100L - this.startTime > (long)((index + 1) * 5)) {
                        SlotView slot = (SlotView)BoardScreen.items.elementAt(trackData[index]);
                        message = String.valueOf(message) + strings[11] + slot.label;
                    }
                }
            }

            Game3.showMessage(message);
            this.frameCounter = (byte)3;
        }

        if(this.resultShown) {
            // During a spin, once all three slots are revealed, the commands switch to resume,
            // restart and exit.
            if(this.leftCommand == this.pauseButton) {
                int hits = 0;

                for(int index = 0; index < this.hitFlags.length; ++index) {
                    if(this.hitFlags[index]) {
                        ++hits;
                    }
                }

                if(hits == 3) {
                    this.leftCommand = this.resumeButton;
                    this.centerCommand = this.restartButton;
                    this.rightCommand = this.exitButton;
                }
            }

            for(int index = 0; index < this.sparks.size(); ++index) {
                GridSlot spark = (GridSlot)this.sparks.elementAt(index);
                // The horizontal speed moves x and loses 1 per step toward plus or minus 1; width
                // / |width| is its sign, so 6 becomes 5, 4 and so on down to 1.
                spark.x += spark.width;
                if(spark.width > 1 || spark.width < -1) {
                    spark.width -= spark.width / (spark.width < 0?-spark.width:spark.width);
                }

                // The vertical speed starts between 0 and -6 (upward) and gains 1 per step, like
                // gravity.
                spark.y += spark.itemCount;
                spark.itemCount += 1;
                // flags counts the spark's age, and the spark is dropped after 21 steps.
                spark.flags += 1;
                if(spark.flags > 20) {
                    this.sparks.removeElement(spark);
                }
            }

            if(trackData != null) {
                for(int index = 0; index < trackData.length; ++index) {
                    // Reveals each slot once its time has passed and spawns a spark burst at its
                    // position; hitFlags has three entries, so this loop relies on trackData
                    // holding at most three.
                    if(!this.hitFlags[index] && System.currentTimeMillis() / 100L - this.startTime > (long)((index + 1) * 5)) {
                        this.hitFlags[index] = true;
                        this.spawnSpark(pointX[index], pointY[index]);
                    }
                }
            }
        }

    }

    /**
     * Adds ten sparks at (x, y); even-indexed ones move left and odd ones right, with a random
     * horizontal speed of 0..7 and an upward speed of 0..6.
     */
    private void spawnSpark(int x, int y) {
        for(int index = 0; index < 10; ++index) {
            int direction = 1;
            if(index % 2 == 0) {
                direction = -1;
            }

            GridSlot spark;
            (spark = new GridSlot(x, y)).flags = 0;
            spark.width = direction * (this.random.nextInt(80) / 10);
            spark.itemCount = -this.random.nextInt(70) / 10;
            this.sparks.addElement(spark);
        }

    }

    public final void update() {
        // Before a result exists, handles input: fire in state 1 arms the screen and holds
        // engine[5], and heroSkill queues keys[5].
        if(!this.resultShown) {
            if(Game3.state() == 1) {
                if(Game3.fire) {
                    this.canFire = true;
                    Game3.engine[5] = true;
                }

                if(Game3.heroSkill) {
                    Game3.keys[5] = true;
                }
            }

            // The pointer climbs 3 degrees per call while fire is held, up to 270, so starting
            // from 90 it takes 60 calls. It falls back 3 per call toward 90 only while paused is
            // set.
            if(Game3.engine[5] && !this.spinning && this.canFire) {
                if(this.heading < 270) {
                    this.heading += 3;
                }
            } else if(this.heading > 90 && this.paused) {
                this.heading -= 3;
            }

            if(Game3.keys[5]) {
                // A request needs the pointer raised above 90 and no spin in progress; keys[5] is
                // cleared either way, so one press acts only once.
                if(this.heading > 90 && !this.spinning && this.canFire) {
                    this.lastHeading = this.heading;
                    ServerSender.getInstance().sendByteV(BoardScreen.cursor);
                    this.leftCommand = this.pauseButton;
                }

                Game3.keys[5] = false;
            }
        }

        super.update();
    }

    /**
     * Starts spinning at speed 100 plus how far the pointer was raised: a heading of 180 gives
     * 190, and the maximum of 270 gives 280.
     */
    public final void beginSpin() {
        this.leftCommand = this.pauseButton;
        this.cooldown = 100 + (this.lastHeading - 90);
        this.spinning = true;
        this.rightCommand = this.homeButton;
        // Setting paused lets update bring the pointer back down to 90.
        this.paused = true;
        Game3.begin();
    }

    public final void paint(Graphics graphics) {
        if(this.overlay != null) {
            this.overlay.paint(graphics);
        }

        Game3.paint(graphics);
        // Whole degrees of rotation; each dot sits at baseAngle + index * 30, wrapped once because
        // baseAngle is below 360.
        int baseAngle = this.angle / 20;

        for(int index = 0; index < this.segments; ++index) {
            int degrees;
            if((degrees = baseAngle + index * this.stepAngle) > 360) {
                degrees -= 360;
            }

            // Only dots between 82 and 278 degrees are drawn, which is the left half of the ring
            // plus a little.
            if(degrees >= 82 && degrees <= 278) {
                int normalized = GeometryUtil.normalizeAngle(degrees);
                int dx = this.radius * GeometryUtil.cos(normalized) >> 10;
                int dy = -(this.radius * GeometryUtil.sin(normalized)) >> 10;
                graphics.drawImage(this.dotImage, this.center.posX + dx, this.center.posY + dy, 3);
            }
        }

        if(this.resultShown) {
            if(trackData != null) {
                // Draws each revealed item at its fixed slot position over the ring.
                for(int index = 0; index < trackData.length; ++index) {
                    if(System.currentTimeMillis() / 100L - this.startTime > (long)((index + 1) * 5)) {
                        SlotView slot;
                        (slot = (SlotView)BoardScreen.items.elementAt(trackData[index])).paint(graphics, pointX[index], pointY[index]);
                    }
                }
            }
        }

        // trail dots in the result zone are skipped while a result item is shown there
        int hidden = 0;

        for(int index = 0; index < this.segments; ++index) {
            int degrees;
            if((degrees = baseAngle + index * this.stepAngle) > 360) {
                degrees -= 360;
            }

            if(degrees >= 82 && degrees <= 278) {
                int normalized = GeometryUtil.normalizeAngle(degrees);
                int dx = this.radius * GeometryUtil.cos(normalized) >> 10;
                int dy = -(this.radius * GeometryUtil.sin(normalized)) >> 10;
                long elapsed = System.currentTimeMillis() / 100L - this.startTime;
                // A dot in 150..210 is drawn only while elapsed lies in (hidden * 5, (hidden + 1)
                // * 5], that is, while its own slot is still waiting; skipped dots advance hidden.
                // For example, at elapsed 7 the first zone dot is skipped (7 > 5), and the next
                // ones compare against 10 and 5 and are drawn.
                if(this.resultShown && degrees >= 150 && degrees <= 210 && (elapsed > (long)((hidden + 1) * 5) || elapsed <= (long)((hidden + 1) * 5 - 5))) {
                    ++hidden;
                } else {
                    graphics.drawImage(this.trailImage, this.center.posX + dx, this.center.posY + dy, 3);
                }
            }
        }

        graphics.setColor(0x898787);
        // Gray backing strip to the left of center, under the frame.
        graphics.fillRect(this.center.posX - 18, this.center.posY - 18, 18, 36);
        // The frame is drawn twice: unflipped with its bottom-right corner at center, then flipped
        // vertically (TRANS_MIRROR_ROT180) with its top-right corner at center, which gives
        // matching upper and lower halves.
        graphics.drawRegion(this.frameImage, 0, 0, this.frameImage.getWidth(), this.frameImage.getHeight(), 0, this.center.posX, this.center.posY, 40);
        graphics.drawRegion(this.frameImage, 0, 0, this.frameImage.getWidth(), this.frameImage.getHeight(), 1, this.center.posX, this.center.posY, 24);
        SlotView selected;
        // The bounds check keeps an out-of-range cursor from throwing; the cursor's item is drawn
        // 28 px in from the frame's left edge.
        if(BoardScreen.cursor >= 0 && BoardScreen.cursor < BoardScreen.items.size()
                && (selected = (SlotView)BoardScreen.items.elementAt(BoardScreen.cursor)) != null) {
            selected.paint(graphics, this.center.posX - this.frameImage.getWidth() + 28, this.center.posY);
        }

        // pointer triangle: tip along the heading, base corners 90 degrees to each side
        int tipAngle = GeometryUtil.normalizeAngle(this.heading);
        // The tip length is radius / 3 + 2, so 32 px for radius 90 and 28 px for 80; the base
        // corners lie 6 px from center.
        int tipX = (this.radius / 3 + 2) * GeometryUtil.cos(tipAngle) >> 10;
        int tipY = -((this.radius / 3 + 2) * GeometryUtil.sin(tipAngle)) >> 10;
        int leftDegrees;
        // Base corner angles are wrapped into 0..360: heading 270 gives 360 and 180, and heading
        // 90 gives 180 and 0.
        if((leftDegrees = this.heading + 90) > 360) {
            leftDegrees -= 360;
        }

        int leftAngle = GeometryUtil.normalizeAngle(leftDegrees);
        int leftX = 6 * GeometryUtil.cos(leftAngle) >> 10;
        int leftY = -(6 * GeometryUtil.sin(leftAngle)) >> 10;
        int rightDegrees;
        if((rightDegrees = this.heading - 90) < 0) {
            rightDegrees += 360;
        }

        int rightAngle = GeometryUtil.normalizeAngle(rightDegrees);
        int rightX = 6 * GeometryUtil.cos(rightAngle) >> 10;
        int rightY = -(6 * GeometryUtil.sin(rightAngle)) >> 10;
        graphics.setColor(0xD4A32C);
        graphics.fillTriangle(this.center.posX + tipX, this.center.posY + tipY, this.center.posX + leftX, this.center.posY + leftY, this.center.posX + rightX, this.center.posY + rightY);
        graphics.fillRoundRect(this.center.posX - 6, this.center.posY - 6, 12, 12, 12, 12);
        if(this.resultShown || this.cooldown > 0) {
            for(int index = 0; index < this.sparks.size(); ++index) {
                GridSlot spark;
                int frame;
                // Each spark draws frame age / 5, so ages 0..19 use frames 0..3 and age 20 draws
                // nothing.
                if((frame = (spark = (GridSlot)this.sparks.elementAt(index)).flags / 5) < 4) {
                    this.spriteSheet.drawFrame(frame, spark.x, spark.y, 0, 3, graphics);
                }

                // frameCounter climbs from -1 with each drawn spark and is held at 2, which arms
                // the message in onHide.
                ++this.frameCounter;
                if(this.frameCounter >= 2) {
                    this.frameCounter = (byte)2;
                }
            }
        }

        super.paint(graphics);
    }

    /**
     * Lets other code arm the fire input without the fire press that update otherwise requires.
     */
    public static void setEnabled(SpinWheelScreen screen, boolean enabled) { screen.canFire = true; }

    public static Element getPlayButton(SpinWheelScreen screen) { return screen.playButton; }

    public static Element getHomeButton(SpinWheelScreen screen) { return screen.homeButton; }

    public static Element getResumeButton(SpinWheelScreen screen) { return screen.resumeButton; }

    // Decodes the packed, length-prefixed string table into out, starting at offset.
    private static void decryptStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for(int index = 0; index < chars.length; index++) {
            int mask;
            // The mask cycles through seven constants by position; XORing with key ^ mask is its
            // own inverse.
            switch(index % 7) {
            case 0:
                mask = 20924;
                break;
            case 1:
                mask = 56065;
                break;
            case 2:
                mask = 7347;
                break;
            case 3:
                mask = 10196;
                break;
            case 4:
                mask = 39360;
                break;
            case 5:
                mask = 9133;
                break;
            default:
                mask = 4486;
                break;
            }
            chars[index] ^= key ^ mask;
        }
        int position = 0;
        int slot = offset;
        // The decoded text is a run of records, each a length char followed by that many chars;
        // for example, 3,a,b,c,2,d,e yields "abc" and "de" in out[offset] and out[offset + 1]. A
        // length that runs past the end makes new String throw.
        while(position < chars.length) {
            char length = chars[position];
            position++;
            out[slot] = new String(chars, position, length).intern();
            position += length;
            slot++;
        }
    }

    public static void clears() {}
}
