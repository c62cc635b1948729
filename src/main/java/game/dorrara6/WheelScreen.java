/*
 * Singleton wheel screen: before a result exists, update lets a held pointer swing a triangular
 * needle from 90 up to 270 degrees, and on release sends the selected catalog cursor. Once
 * startSpin runs, onHide is called each frame; it slows the peg ring until a peg lands on the
 * 30-degree grid. It then reveals the pegItems entries at three fixed slots, one every half
 * second, with spark bursts. It also shows a one-time summary message. render draws ring, items,
 * frame, needle and sparks from the same shared fields. resetGame runs on each entry, and pegItems
 * must be assigned before the ring stops.
 */
package game.dorrara6;

import g.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Wheel screen with spinning animation, sparks, and item results.
 */
public final class WheelScreen extends BaseScreen {
    private static WheelScreen instance;
    private SpriteSheet5 sparkEffect;

    /**
     * Built lazily on first call, which also loads the images; later calls return the same object,
     * so only resetGame clears round state.
     */
    public static WheelScreen getInstance() {
        if (WheelScreen.instance == null) {
            WheelScreen.instance = new WheelScreen();
        }
        return WheelScreen.instance;
    }

    private Image pegImage;
    private Image frameImage;
    private Image pointerImage;

    private int radius;
    /**
     * Ring rotation in twentieths of a degree, kept in 0..7199 so that dividing by 20 gives whole
     * degrees 0..359.
     */
    private int angleOffset;
    private int pegSpacing;
    private int pegCount;
    private boolean spinning;
    private SpriteData center;
    /**
     * Amount subtracted from angleOffset per onHide call; zero means the ring is not moving.
     */
    private int spinTicks;
    private int savedAngle;
    /**
     * Needle direction in degrees; update keeps it within 90..270 by steps of 3.
     */
    public int angle;
    private boolean resultReady;
    private boolean canSpin;

    public BaseScreen overlay;
    private BaseItem idleButton;
    private BaseItem spinButton;
    private BaseItem stopButton;
    private BaseItem backButton;
    private BaseItem collectButton;
    private BaseItem retryButton;

    private Vector particles;
    private boolean[] hitPegs;

    private long startTime;
    private Vector flyingItems;
    private Random rng;
    private static int[] pegX;
    private static int[] pegY;
    public boolean paused;
    /**
     * Starts at -1, is raised in render while sparks are drawn and clamped at 2, and onHide sets
     * it to 3 once the message has been shown.
     */
    private byte tickCounter;

    /**
     * Catalog indices of the result items; initPegs reads its length, so it must be non-null when
     * the spin stops.
     */
    public static byte[] pegItems;
    private static String[] strings;

    static {
        Static.regClass(209);
        cinitclone();
    }

    /**
     * Restores all static state: decodes the 12 UI strings, resets both position arrays to three
     * entries and clears the result items.
     */
    public static void cinitclone() {
        strings = new String[12];
        decodeStrings("", 34271, strings, 0);
        pegX = new int[3];
        pegY = new int[3];
        pegItems = null;
    }

    /**
     * resetGame runs after the base entry logic so the round starts with idle keys, and the left
     * key is then set separately because resetGame leaves it alone.
     */
    public final void onEnter() {
        Game.engine[5] = false;
        super.onEnter();
        this.resetGame();
        this.leftKey = this.backButton;
    }

    public WheelScreen() {
        this.canSpin = false;
        this.particles = new Vector();
        this.rng = new Random(System.currentTimeMillis());
        this.tickCounter = -1;
        this.startTime = 0L;
        ResourcePack.openFile(strings[0]);
        this.frameImage = ResourcePack.loadImage(strings[1]);
        this.pointerImage = ResourcePack.loadImage(strings[2]);
        this.sparkEffect = SpriteSheet5.create(strings[3], 11, 11);
        this.pegImage = ResourcePack.loadImage(strings[4]);
        ResourcePack.releaseCurrent();

        // Narrow screens (centerX under 200) get an 80-pixel ring, others a 90-pixel one.
        if (Game.centerX < 200) {
            this.radius = 80;
        } else {
            this.radius = 90;
        }

        this.center = new SpriteData(Game.centerX, Game.centerY + 1);
        this.pegSpacing = 30;
        // 360 / 30 gives 12 peg positions around the ring.
        this.pegCount = 360 / this.pegSpacing;

        this.idleButton = new BaseItem(strings[5], new ToggleCommand(this));
        this.spinButton = new BaseItem(strings[6], new NoopHandler(this));
        this.stopButton = new BaseItem(strings[7], new ResetAction(this));
        this.backButton = new BaseItem("", new NoopAction(this));
        this.retryButton = new BaseItem(strings[8], new ResetAction5(this));
        this.collectButton = new BaseItem(strings[9], new ReloadAction2(this));

        this.centerKey = this.idleButton;
        this.rightKey = this.stopButton;

        this.angle = 90;
        this.hitPegs = new boolean[3];
        this.flyingItems = new Vector();
    }

    /**
     * Returns the screen to its pre-spin state: no result, idle and stop soft keys, no reveal
     * clock, no sparks, and a message counter of -1.
     */
    public final void resetGame() {
        this.resultReady = false;
        this.spinning = false;
        this.centerKey = this.idleButton;
        this.rightKey = this.stopButton;
        this.startTime = 0L;

        for (int i = 0; i < 3; i++) {
            this.hitPegs[i] = false;
        }

        this.flyingItems.removeAllElements();
        this.particles.removeAllElements();
        this.tickCounter = -1;
    }

    /**
     * Per-frame step: advances the spin, shows the summary message, swaps soft keys after all
     * reveals, and moves and spawns sparks.
     */
    public final void onHide() {
        if (this.overlay != null) {
            this.overlay.onHide();
        }

        if (this.spinTicks > 0) {
            this.angleOffset -= this.spinTicks;

            // Adding 7200 (360 degrees times 20) keeps the offset non-negative, so render's
            // division gives 0..359.
            if (this.angleOffset < 0) {
                this.angleOffset += 7200;
            }

            // Once the step has dropped below 10 it stops decreasing and stays at 9 until the
            // ring's whole-degree angle is a multiple of 30. This leaves a peg exactly on each
            // result slot.
            if (this.spinTicks < 10) {
                if (this.angleOffset / 20 % 30 == 0) {
                    this.spinTicks = 0;
                }
            } else {
                this.spinTicks--;
            }
        } else if (this.spinning) {
            this.initPegs();
        }

        // Fires once when sparks have been drawn (counter 2) and all have expired; setting 3 stops
        // it repeating until resetGame.
        if (this.tickCounter == 2 && this.flyingItems.size() == 0) {
            StringBuffer msg = new StringBuffer(String.valueOf(strings[10]));

            if (pegItems != null) {
                for (int i = 0; i < pegItems.length; i++) {
                    // Item i counts as revealed after (i + 1) * 5 tenths of a second, so with
                    // three items at 0.5 s, 1.0 s and 1.5 s.
                    if (System.currentTimeMillis() / 100L - this.startTime > (i + 1) * 5) {
                        ItemCell item = (ItemCell) ItemCatalog.items.elementAt(pegItems[i]);
                        msg.append(strings[11]).append(item.text);
                    }
                }
            }

            Game.showMessage(msg.toString());
            this.tickCounter = 3;
        }

        if (this.resultReady) {
            if (this.centerKey == this.spinButton) {
                int hitCount = 0;

                for (int i = 0; i < this.hitPegs.length; i++) {
                    if (this.hitPegs[i]) {
                        hitCount++;
                    }
                }

                // Only when all three slots have been revealed are the soft keys changed to stop,
                // collect and retry.
                if (hitCount == 3) {
                    this.centerKey = this.stopButton;
                    this.leftKey = this.collectButton;
                    this.rightKey = this.retryButton;
                }
            }

            for (int i = 0; i < this.flyingItems.size(); i++) {
                ObjectState spark = (ObjectState) this.flyingItems.elementAt(i);
                // width serves as x velocity and shrinks by one toward zero each frame until its
                // size is 1. For example, 5 becomes 4, 3, 2, 1 and then stays 1, moving the spark
                // 5, 4, 3, 2, 1, 1… pixels.
                spark.x += spark.width;

                if (spark.width > 1 || spark.width < -1) {
                    spark.width -= spark.width / (spark.width < 0 ? -spark.width : spark.width);
                }

                // speed is y velocity and grows by 1 each frame, so sparks rise, then fall.
                spark.y += spark.speed;
                spark.speed += 1;
                spark.state += 1;

                // Each spark lives for 21 frames of age 0..20 and is removed when its age passes
                // 20.
                if (spark.state > 20) {
                    this.flyingItems.removeElement(spark);
                }
            }

            if (pegItems != null) {
                for (int i = 0; i < pegItems.length; i++) {
                    // hitPegs makes each slot burst sparks only once, on the first frame its
                    // reveal time has passed.
                    if (!this.hitPegs[i] && System.currentTimeMillis() / 100L - this.startTime > (i + 1) * 5) {
                        this.hitPegs[i] = true;
                        this.spawnSparks(pegX[i], pegY[i]);
                    }
                }
            }
        }
    }

    /**
     * Ten sparks alternate direction, with even indices going left. Horizontal speed is 0..7, and
     * the starting vertical speed is 0..-6, because the negated random value is divided with
     * truncation toward zero.
     */
    private void spawnSparks(int x, int y) {
        for (int i = 0; i < 10; i++) {
            int xVel = 1;

            if (i % 2 == 0) {
                xVel = -1;
            }

            ObjectState spark = new ObjectState(x, y);
            spark.state = 0;
            spark.width = xVel * (this.rng.nextInt(80) / 10);
            spark.speed = -this.rng.nextInt(70) / 10;
            this.flyingItems.addElement(spark);
        }
    }

    /**
     * Ends the spin and places one result slot per item on the ring's left side, storing screen
     * coordinates in the shared static arrays read by onHide and render.
     */
    private void initPegs() {
        pegX = new int[pegItems.length];
        pegY = new int[pegItems.length];
        this.spinning = false;
        this.resultReady = true;
        this.canSpin = false;
        this.startTime = System.currentTimeMillis() / 100L;

        for (int i = 0; i < pegItems.length; i++) {
            int pegAngle;

            // Slots sit at 150, 180 and 210 degrees; any index past 2 also uses 210.
            if (i == 0) {
                pegAngle = 150;
            } else if (i == 1) {
                pegAngle = 180;
            } else {
                pegAngle = 210;
            }

            pegAngle = GeometryUtil.normalizeAngle(pegAngle);
            // The shift by 10 treats the trig values as fixed-point with 10 fraction bits. y is
            // negated because screen y grows downward, so on an 80-pixel ring the 180-degree slot
            // lands 80 pixels left of center.
            int cosVal = (this.radius * GeometryUtil.cos(pegAngle)) >> 10;
            int sinVal = -(this.radius * GeometryUtil.sin(pegAngle)) >> 10;
            pegX[i] = this.center.posX + cosVal;
            pegY[i] = this.center.posY + sinVal;
        }
    }

    /**
     * Input only matters before a result; the base update always runs afterward.
     */
    public final void update() {
        if (!this.resultReady) {
            if (Game.getInputMode() == 1) {
                if (Game.pointerHeld) {
                    this.canSpin = true;
                    Game.engine[5] = true;
                }

                if (Game.pointerReleased) {
                    Game.mapWidth[5] = true;
                }
            }

            // While charging, the needle rises 3 degrees per frame from 90 to at most 270 (60
            // steps). Otherwise it sinks back toward 90 only while paused is set.
            if (Game.engine[5] && !this.spinning && this.canSpin) {
                if (this.angle < 270) {
                    this.angle += 3;
                }
            } else if (this.angle > 90 && this.paused) {
                this.angle -= 3;
            }

            if (Game.mapWidth[5]) {
                // A release counts only if the needle moved past 90. Its angle is kept for
                // startSpin, the cursor is sent and the center key becomes the spin item. The
                // release flag is cleared either way.
                if (this.angle > 0x5a && !this.spinning && this.canSpin) {
                    this.savedAngle = this.angle;
                    PacketSender.getInstance().sendByteNoFlush3(ItemCatalog.cursor);
                    this.centerKey = this.spinButton;
                }

                Game.mapWidth[5] = false;
            }
        }

        super.update();
    }

    /**
     * Initial step is 100 plus the charge beyond 90 degrees; a full charge to 270 gives 280, a
     * single 3-degree step gives 103.
     */
    public final void startSpin() {
        this.centerKey = this.spinButton;
        this.spinTicks = 100 + (this.savedAngle - 90);
        this.spinning = true;
        this.rightKey = this.backButton;
        this.paused = true;
        Game.hideLoading();
    }

    /**
     * Draw order: overlay, background, ring pegs, revealed items, slot markers, frame, current
     * item, needle, center knob, sparks, then base screen.
     */
    public final void render(Graphics g) {
        if (this.overlay != null) {
            this.overlay.render(g);
        }

        Game.drawBackground(g);
        // Converts the offset to whole degrees, 0..359.
        int adjustedAngle = this.angleOffset / 20;

        int i;
        for (i = 0; i < this.pegCount; i++) {
            int pegAngle = adjustedAngle + i * this.pegSpacing;

            // One subtraction is enough because the largest sum is 359 + 330 = 689, giving 329.
            if (pegAngle > 360) {
                pegAngle -= 360;
            }

            // Only positions between 82 and 278 degrees, the left half of the ring, are drawn.
            if (pegAngle >= 82 && pegAngle <= 278) {
                pegAngle = GeometryUtil.normalizeAngle(pegAngle);
                int cosVal = (this.radius * GeometryUtil.cos(pegAngle)) >> 10;
                int sinVal = -(this.radius * GeometryUtil.sin(pegAngle)) >> 10;
                g.drawImage(this.pegImage, this.center.posX + cosVal, this.center.posY + sinVal, 3);
            }
        }

        if (this.resultReady) {
            Graphics gr = g;
            WheelScreen screen = this;

            if (pegItems != null) {
                for (int idx = 0; idx < pegItems.length; idx++) {
                    if (System.currentTimeMillis() / 100L - screen.startTime > (idx + 1) * 5) {
                        ItemCell item = (ItemCell) ItemCatalog.items.elementAt(pegItems[idx]);
                        item.draw(gr, pegX[idx], pegY[idx]);
                    }
                }
            }
        }

        int validPegs = 0;

        for (i = 0; i < this.pegCount; i++) {
            int pegAngle = adjustedAngle + i * this.pegSpacing;

            if (pegAngle > 360) {
                pegAngle -= 360;
            }

            if (pegAngle >= 82 && pegAngle <= 278) {
                int normalized = GeometryUtil.normalizeAngle(pegAngle);
                int cosVal = (this.radius * GeometryUtil.cos(normalized)) >> 10;
                int sinVal = -(this.radius * GeometryUtil.sin(normalized)) >> 10;
                long elapsed = System.currentTimeMillis() / 100L - this.startTime;

                // A slot marker in 150..210 is hidden once its item is revealed or while elapsed
                // time is at most the previous slot's threshold. validPegs counts only hidden
                // ones. At elapsed 0 all three hide; at 7 the first hides and the other two show.
                if (this.resultReady && pegAngle >= 150 && pegAngle <= 210 &&
                        (elapsed > (validPegs + 1) * 5 || elapsed <= (validPegs + 1) * 5 - 5)) {
                    validPegs++;
                } else {
                    g.drawImage(this.pointerImage, this.center.posX + cosVal, this.center.posY + sinVal, 3);
                }
            }
        }

        g.setColor(0x898787);
        // Grey backing fills the 18-pixel strip left of center; then the frame is drawn above
        // center, bottom-right anchored, and again vertically flipped below it, top-right
        // anchored.
        g.fillRect(this.center.posX - 18, this.center.posY - 18, 18, 36);
        g.drawRegion(this.frameImage, 0, 0, this.frameImage.getWidth(), this.frameImage.getHeight(), 0, this.center.posX, this.center.posY, 40);
        g.drawRegion(this.frameImage, 0, 0, this.frameImage.getWidth(), this.frameImage.getHeight(), 1, this.center.posX, this.center.posY, 24);

        ItemCell item;

        // The currently selected catalog item is shown inside the frame only when the cursor is a
        // valid index.
        if (ItemCatalog.cursor >= 0 && ItemCatalog.cursor < ItemCatalog.items.size()) {
            item = (ItemCell) ItemCatalog.items.elementAt(ItemCatalog.cursor);

            if (item != null) {
                item.draw(g, this.center.posX - this.frameImage.getWidth() + 28, this.center.posY);
            }
        }

        g.setColor(0xd4a32c);
        Graphics gr = g;
        // The needle's tip lies radius / 3 + 2 pixels out along angle (28 for an 80-pixel ring).
        // Its base corners lie 6 pixels out at angle + 90 and angle - 90, each wrapped into
        // 0..360.
        int triAngle = GeometryUtil.normalizeAngle(angle);
        int triX = (radius / 3 + 2) * GeometryUtil.cos(triAngle) >> 10;
        int triY = -((radius / 3 + 2) * GeometryUtil.sin(triAngle)) >> 10;
        triAngle = angle + 90;

        if (triAngle > 360) {
            triAngle -= 360;
        }

        triAngle = GeometryUtil.normalizeAngle(triAngle);
        int leftX = 6 * GeometryUtil.cos(triAngle) >> 10;
        int leftY = -(6 * GeometryUtil.sin(triAngle)) >> 10;

        triAngle = angle - 90;
        if (triAngle < 0) {
            triAngle += 360;
        }

        triAngle = GeometryUtil.normalizeAngle(triAngle);
        int rightX = 6 * GeometryUtil.cos(triAngle) >> 10;
        int rightY = -(6 * GeometryUtil.sin(triAngle)) >> 10;

        gr.fillTriangle(center.posX + triX, center.posY + triY,
                center.posX + leftX, center.posY + leftY,
                center.posX + rightX, center.posY + rightY);

        // Equal size and arc values make this a 12-pixel circle over the needle's base.
        gr.fillRoundRect(center.posX - 6, center.posY - 6, 12, 12, 12, 12);

        if (this.resultReady || this.spinTicks > 0) {
            Graphics sparkGraphics = g;

            for (i = 0; i < this.flyingItems.size(); i++) {
                ObjectState spark = (ObjectState) this.flyingItems.elementAt(i);
                // Each of the four spark frames lasts 5 ages; age 20 has no frame and is not
                // drawn.
                int frameIdx = spark.state / 5;

                if (frameIdx < 4) {
                    this.sparkEffect.drawFrame(frameIdx, spark.x, spark.y, 0, 3, sparkGraphics);
                }

                // Raised once per spark drawn, so after a frame with at least three sparks the
                // counter sits at 2 and onHide can show the message once they expire.
                this.tickCounter++;

                if (this.tickCounter >= 2) {
                    this.tickCounter = 2;
                }
            }
        }

        super.render(g);
    }

    public static void setCanSpin(WheelScreen screen, boolean value) {
        screen.canSpin = true;
    }

    /**
     * Static accessors hand out the private soft-key items to callers that hold a screen
     * reference.
     */
    public static BaseItem getIdleButton(WheelScreen screen) {
        return screen.idleButton;
    }

    public static BaseItem getBackButton(WheelScreen screen) {
        return screen.backButton;
    }

    public static BaseItem getStopButton(WheelScreen screen) {
        return screen.stopButton;
    }

    // Unpacks the string table: each entry is stored as its length followed by its characters.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // Each character is XORed with the key and one of seven masks chosen by its position
            // modulo 7, before the entries are split.
            switch (i % 7) {
                case 0:
                    mask = 0x53bc;
                    break;
                case 1:
                    mask = 0xdb01;
                    break;
                case 2:
                    mask = 0x1cb3;
                    break;
                case 3:
                    mask = 0x27d4;
                    break;
                case 4:
                    mask = 0x99c0;
                    break;
                case 5:
                    mask = 0x23ad;
                    break;
                default:
                    mask = 0x1186;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clears() {}
}
