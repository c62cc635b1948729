/*
 * Drives a companion creature that trails an Actor2 leader, wanders near it, walks toward the
 * player and strikes a group of targets, and draws itself from a shared sprite table keyed by its
 * id. update() runs a state machine on currentState (0 wander, 1 follow waypoints, 2 attack, 3
 * walk back, 4 stand, 6 approach player), then applies velocity, advances animation and copies the
 * leader's position into the anchor fields that the next tick's checks use. The movement states
 * share stepToward(), which moves isBoss pixels per call along x before y, and getDamageValue(),
 * which sets facing. In this class state 2 is entered only through setFollowers(), and paint()
 * draws from frameSet, frameIndex23, frameDir, mirror and flashTimer as update() left them.
 */
package game.dorrara8;

import j.Static;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Monster extends Monster2 {

    private byte phase; // 0 = idle, 1 = moving
    /**
     * Set per state (1 while wandering, 3 while approaching the player, the leader's speed while
     * following or walking back) and used to size the wander velocity, while stepToward itself
     * moves by isBoss.
     */
    private int speed11;
    /**
     * Shared by all instances and keyed by the monster id written as a decimal string, so id 12
     * looks up "12". paint and update skip sprite work when the key is absent.
     */
    public static Hashtable sprites;
    /**
     * Counts the ticks of a strike in state 2. The strike resolves on the seventh tick, when the
     * count passes 6.
     */
    private int attackTimer;
    private byte lastState;
    private int stateTicks = 0;
    /**
     * Chosen once in the constructor by randomRange(200, 250). Wandering stops moving after more
     * than this many ticks and stops idling after more than half of it.
     */
    private int maxStateTicks;
    /**
     * Targets of the current attack, set by setFollowers. followerIds and followerFrames are read
     * at the same index as each target, so both arrays need at least as many entries as this
     * vector.
     */
    private Vector group2 = new Vector();
    /**
     * GridCell points recorded along the leader's path in state 1. The head element is the current
     * target and is removed once the monster comes within 10 of it.
     */
    private Vector waypoints = new Vector();
    private int[] followerIds;
    private int[] followerFrames;
    private int leaderX;
    private int leaderY;
    private Actor2 leader;
    /**
     * In state 2 the monster keeps closing in while the combineIndex measure to the first target
     * exceeds this value.
     */
    private short attackRange;
    /**
     * True while a strike is underway in state 2. It selects animation block 3 and stops
     * flashTimer from decaying.
     */
    private boolean retreating;
    /**
     * Passed to drawCell. It rises while approaching (by 1, up to 40) and while striking (by 10
     * while below 50), and otherwise falls by 3 per tick, stopping at 0.
     */
    private short flashTimer;
    private short attackPower;
    private byte animFrame7;
    private byte frameDir = 5 - 5;
    private byte mirror = 0;
    private byte frameIndex23;
    /**
     * Animation block for the current action: 0 when standing or idle and 2 when moving. paint and
     * update use 3 instead during a strike.
     */
    private byte frameSet;
    private int frameCount17 = 0;
    private int monsterId;
    private int targetX19;
    private int targetY19;
    private int idleTimer;
    private int lastTargetX;
    private int lastTargetY;
    /**
     * Wander radius around the spawn point. Doubled to 96, it is also the distance at which a
     * wandering monster whose leader is in mode 0 walks back.
     */
    private int sightRange;
    /**
     * Anchor for wandering and for the arrival checks. update overwrites it with the leader's
     * position on every tick that has a leader, so it follows the leader and does not stay where
     * the monster was created.
     */
    private int spawnX;
    private int spawnY4;
    private int velX;
    private int velY;
    /**
     * Running sum of wobbleStep, used to decide when the step reverses. It stays between -48 and
     * 48.
     */
    private int wobble;
    private int wobbleStep = 6;

    static {

        // The class registration runs before the sprite table is created, and both run once when
        // the class is first loaded.
        Static.regClass(224);


        cinitclone();
    }

    /**
     * Replaces sprites with a new empty table, so any sprite entries added before the call are
     * dropped.
     */
    public static void cinitclone() {

        byte[] arr = new byte[412 - 370 ^ 0x2c];

        arr[363 - 363] = (byte) 2;
        arr[1] = (byte) 1;
        arr[37 - 33 ^ 0x7] = (byte) 2;
        arr[5] = (byte) 1;
        sprites = new Hashtable();
    }

    /**
     * Starts at the leader's position, which also becomes the spawn point and the last recorded
     * waypoint, in state 0 with phase 0 (idle). isBoss, the step used by stepToward, is the
     * leader's speed minus one: a leader speed of 3 gives 2 pixels per step.
     */
    public Monster(final Actor2 n, final int it) {

        this.monsterId = it;
        this.leader = n;
        this.spawnX = n.idX;
        this.spawnY4 = n.idY;
        this.idX = n.idX;
        this.idY = n.idY;
        this.lastTargetX = n.idX;
        this.lastTargetY = n.idY;
        this.sightRange = 48;
        this.direction17 = 0;
        this.speed11 = 4;
        this.isBoss = (short) (n.getSpeed() - 799 + 798);
        this.currentState = 0;
        this.phase = 0;
        this.frameSet = 715 - 715;
        this.attackRange = (short) 30;
        this.maxStateTicks = GameAssets.randomRange(200, 250);
        this.frameIndex2 = 12;
        this.cursorRow2 = n.cursorRow2;
    }

    /**
     * Draws the shadow and then the current animation cell. It returns without drawing when the
     * sprite data or the image entry is missing. Any exception is swallowed, so one bad frame only
     * skips that draw.
     */
    @Override
    public final void paint(final Graphics g) {

        try {

            SpriteData sd;

            if ((sd = (SpriteData) sprites.get(new StringBuffer().append(this.monsterId).toString())) == null)
                return;
            if (sd == null)
                return;
            int a = this.frameSet;

            if (this.currentState == 2 && this.retreating)
                a = 3;

            // The first two bytes of the cell give the shadow's offset from the monster's
            // position.
            final byte[] db = sd.getCellBytes(sd.getBlockValue(this.frameIndex23, a, this.frameDir));

            updateItems();
            final int posX = this.idX + db[0];
            final int posY = this.idY + db[1];

            // The shadow is drawn first so the body covers it. Anchor 0 places its top-left corner
            // at the offset point.
            g.drawImage(GameScreen2.shadowImage, posX, posY,
                    0);
            // hints and itemNames take the frame size whenever either one is still 0, and are kept
            // once both are set.
            if (this.hints == (17 << 0x1 ^ 0x22) || this.itemNames == 0) {
                this.hints = sd.getFrameWidth();
                this.itemNames = sd.getFrameHeight();
            }
            SpriteEntry sprite = null;

            // Image entries come from two id ranges. Ids below 301 map to 8700 + id (id 12 gives
            // 8712), and the rest map to 14100 + id (id 305 gives 14405).
            if (this.monsterId < 301)
                sprite = SpriteCache.getEntry((short) (this.monsterId + 8700));
            else
                sprite = SpriteCache.getEntry((short) (this.monsterId + 14100));
            if (sprite == null || sprite.image == null)
                return;
            sd.drawCell(g, sd.getBlockValue(this.frameIndex23, a, this.frameDir), this.idX, this.idY, this.mirror, sprite.image, this.flashTimer);
        } catch (final Exception e) {


        }
    }

    /**
     * True only when this monster's sprite data exists and its minOffset is -5 or lower. update
     * uses this to decide whether flashTimer may rise.
     */
    private boolean updateItems() {

        SpriteData sd;

        if ((sd = (SpriteData) sprites.get(new StringBuffer().append(this.monsterId).toString())) != null &&
                sd.minOffset <= -5)
            return true;
        return false;
    }

    /**
     * Sets facing toward (x, y). frameDir becomes 1 when the point is above the monster (smaller
     * y) and 0 otherwise, and mirror resets to 0. direction17 then overrides this: 3 mirrors the
     * sprite, 0 forces frameDir 0, and 1 forces frameDir 1.
     */
    private void getDamageValue(final int x, final int y) {

        this.frameDir = (byte) (this.idY > y ? 1 : 0);
        this.mirror = (byte) (this.idX - x > 0 ? 0 : 2);
        this.mirror = 0;
        if (this.direction17 == 3) {
            this.mirror = 2;
            return;
        }
        if (this.direction17 == (0xA0 & 0x4B) >> 0x6) {
            this.frameDir = 640 - 640 >> 0x2;
            return;
        }
        if (this.direction17 == 1) {
            this.frameDir = 1;
            return;
        }
    }

    /**
     * Moves isBoss pixels toward (targetX19, targetY19), finishing x before starting on y, and
     * records the move in direction17 (0 down, 1 up, 2 left, 3 right). x snaps onto the target
     * when the gap is at most isBoss, and y only when the gap is strictly less. Example with
     * isBoss 2 from (10,10) to (13,20): the first call moves x to 12 facing right. On the next
     * call the gap of 1 snaps x to 13, then y becomes 12 moving down.
     */
    private void stepToward() {

        final int dx = Math.abs(this.idX - this.targetX19);
        final int dy = Math.abs(this.idY - this.targetY19);

        if (dx <= this.isBoss)
            this.idX = (short) this.targetX19;
        if (dy < this.isBoss)
            this.idY = (short) this.targetY19;
        if (this.idX < this.targetX19) {
            this.idX += this.isBoss;
            this.direction17 = (short) 3;
        } else if (this.idX > this.targetX19) {
            this.idX -= this.isBoss;
            this.direction17 = (short) 2;
        } else if (this.idY > this.targetY19) {
            this.idY -= this.isBoss;
            this.direction17 = (short) 1;
        } else if (this.idY < this.targetY19) {
            this.direction17 = (short) (218 - 218 >> 0x5);
            this.idY += this.isBoss;
        }
        // The mirror set from velX is reset on the next line, so only direction 3 ends up
        // mirrored.
        this.frameDir = (byte) (this.velY > 530 - 530 >> 0x5 ? 303 - 302 : 0);
        this.mirror = (byte) (this.velX > 0 ? 0 : 2);
        this.mirror = 0;
        if (this.direction17 == 3)
            this.mirror = 2;
        else if (this.direction17 == 0)
            this.frameDir = 0;
        else if (this.direction17 == 1)
            this.frameDir = 1;
        // sway sideways while the leader is in action state 0 or 1
        if (this.currentState != 3 && (this.leader.getActionState() == 1 || this.leader.getActionState() == 0)) {
            // The step reverses when the next sum would reach 48 going up or drop below -48 going
            // down. From 0 with step 6 the sum climbs to 42, and 42 + 6 = 48 flips the step to -6.
            // The direction set here comes after facing was computed, so it shows in facing only
            // on a later call in which no axis move replaces it.
            this.wobble += this.wobbleStep;
            if (this.wobbleStep > 174 - 174 >> 0x2)
                this.direction17 = 3;
            if (this.wobbleStep < 21 - 21)
                this.direction17 = 2;
            if (this.wobble + this.wobbleStep >= 48 && this.wobbleStep > 169 - 169 >> 0x1 ||
                    this.wobble + this.wobbleStep < -48 && this.wobbleStep < 0)
                this.wobbleStep = -this.wobbleStep;
        }
    }

    /**
     * Starts an attack on the given targets: state 2, with attackPower as the effect each target
     * receives when the strike lands. ids[i] and frames[i] pair with followers[i]. A shorter array
     * throws inside update, which swallows the exception and drops the rest of that tick.
     */
    public final void setFollowers(final Vector followers, final byte type, final short damage, final int[] ids, final int[] frames) {

        this.currentState = 2;
        this.group2 = followers;
        this.attackPower = damage;
        this.followerIds = ids;
        this.followerFrames = frames;
    }

    public final void moveTo(final short startX, final short startY) {
    }

    /**
     * One tick of behaviour. It runs the current state's logic, then decays flashTimer, applies
     * velocity outside state 2, advances animation, drops a reached waypoint and copies the
     * leader's position for the next tick's distance checks. Any exception ends the tick silently.
     */
    @Override
    public final void update() {

        final Monster self;

        try {


            {
                // The flag is set when there is no leader or the leader carries it. This method
                // only ever sets it to true.
                if (this.leader == null || this.leader != null && this.leader.anchorBaseX)
                    this.anchorBaseX = true;
            }
            {

                self = this;
                switch (this.currentState) {

                    // stand beside the leader
                    case 4:

                        // Velocities are zeroed so standing does not drift. Leader mode 0 sends
                        // the monster back to wandering, and mode 1 sends it following once it is
                        // more than 40 from the leader's position.
                        this.frameSet = 842 - 842 >> 0x3;
                        this.velX = 0;
                        this.velY = 0;
                        this.phase = 1;
                        if (self.leader != null) {
                            if (self.leader.getMode() == 0) {
                                self.waypoints.removeAllElements();
                                this.currentState = 0;
                                break;
                            }
                            if (self.leader.getMode() == 1 &&
                                    MathUtils.combineIndex(self.idX, self.idY, self.spawnX, self.spawnY4) > 40) {

                                self.waypoints.removeAllElements();
                                self.currentState = 1;
                            }
                        }
                        break;
                    // step toward the player
                    case 6:

                        // State 6 lasts one tick. After a single step toward the player it becomes
                        // state 1, or state 0 if it ends within 40 of the player.
                        self.speed11 = 3;
                        this.currentState = 1;
                        self.targetX19 = GameCanvas.display.player.idX;
                        self.targetY19 = GameCanvas.display.player.idY;
                        self.stepToward();
                        if (MathUtils.combineIndex(self.idX, self.idY, self.targetX19, self.targetY19) < 40)
                            this.currentState = (280 - 280 & 0x44) << 0xa;
                        break;
                    // attack the targets in the group
                    case 2:

                        // With no targets, the code after this block still runs the 7-tick timer
                        // and then stands in state 4. A null first entry abandons the attack and
                        // switches to following.
                        if (self.group2 != null && self.group2.size() > 34 - 34) {

                            final Actor2 t1;

                            if ((t1 = (Actor2) self.group2.elementAt((947 - 947) >> 0x2)) == null) {

                                this.currentState = 1;
                                break;
                            }
                            // The measure is taken from the position shifted by isBoss on both
                            // axes. The monster closes in only while it is beyond attackRange, not
                            // already striking, and the target has hp left; otherwise the strike
                            // begins.
                            if (MathUtils.combineIndex(self.idX + self.isBoss, self.idY + self.isBoss, t1.idX, t1.idY) > self.attackRange && !self.retreating &&
                                    t1.getHp() > 0) {

                                self.targetX19 = t1.idX;
                                self.targetY19 = t1.idY;
                                self.getDamageValue(self.targetX19, self.targetY19);
                                self.stepToward();
                                self.frameSet = 2;
                                if (self.flashTimer < 40 && self.updateItems())
                                    self.flashTimer += 1;
                            } else
                                self.retreating = true;
                            if (self.retreating) {

                                if (self.flashTimer < 50 && self.updateItems())
                                    self.flashTimer += 10;
                                self.attackTimer += 1;
                                // After the seventh striking tick, each non-null target gets a
                                // spawn 15 above it named by its follower id. Its hp is then set
                                // to the paired followerFrames value and it receives attackPower
                                // as an effect. After that the monster stands in state 4.
                                if (self.attackTimer > 6) {

                                    self.attackTimer = 0;
                                    self.retreating = false;
                                    this.currentState = 4;
                                    for (int i = 526 - 526 >> 0x8; i < self.group2.size(); ++i) {

                                        final Actor2 npc;

                                        if ((npc = (Actor2) self.group2.elementAt(i)) == null)
                                            continue;
                                        GameCanvas.display.addSpawn(new StringBuffer().append(self.followerIds[i]).toString(),
                                                0, npc.idX, npc.idY - 15, 1, -2);
                                        npc.setHp(self.followerFrames[i]);
                                        npc.addEffect(self.attackPower, npc.idX, npc.idY, 0L, false,
                                                false,
                                                false,
                                                0,
                                                (byte) 0,
                                                (byte) 0);
                                    }
                                }
                            }
                            break;
                        }
                        self.attackTimer += 239 - 238;
                        self.retreating = true;
                        if (self.attackTimer > 6) {
                            self.attackTimer = 0;
                            self.retreating = false;
                            this.currentState = 4;
                        }
                        break;
                    // walk straight back to the leader
                    case 3:
                        // This state needs a leader; with none the call throws and the tick is
                        // dropped. Arrival is judged against the spawn point, which tracks the
                        // leader, and is held off while the leader is in mode 2.
                        self.speed11 = self.leader.getSpeed();
                        self.targetX19 = self.leader.idX;
                        self.targetY19 = self.leader.idY;
                        self.getDamageValue(self.targetX19, self.targetY19);
                        self.stepToward();
                        if (MathUtils.combineIndex(self.idX, self.idY, self.spawnX, self.spawnY4) < 40
                                && self.leader.getMode() != 2)
                            this.currentState = 0;
                        this.frameSet = 2;
                        break;
                    // wander around the spawn point
                    case 0:

                        self.speed11 = 1;
                        // Phase 1 (moving) stops when stateTicks exceeds maxStateTicks, when
                        // nextRandomAlt(16) returns 0, or when the next position would be at least
                        // sightRange (48) from the spawn point.
                        if (self.phase == 193 - 6 >> 0x7) {

                            if (self.stateTicks > self.maxStateTicks || GameAssets.nextRandomAlt(16) == 0 || MathUtils.combineIndex(self.idX + self.velX, self.idY + self.velY, self.spawnX, self.spawnY4) >= self.sightRange) {

                                self.stateTicks = 0;
                                self.phase = 541 - 541;
                                self.frameSet = 641 - 641;
                                self.velX = 650 - 650;
                                self.velY = 0;
                            }
                        } else if (self.phase == 0) {

                            self.velX = 0;
                            self.velY = 0;
                            // Phase 0 (idle) starts a move after more than half of maxStateTicks
                            // (100 to 125 ticks), or when nextRandomAlt(12) returns 0.
                            if (self.stateTicks > self.maxStateTicks / 2 || GameAssets.nextRandomAlt(12) == 0) {

                                self.stateTicks = 0;
                                self.phase = 1;
                                self.frameSet = 2;
                                self.direction17 = (short) GameAssets.nextRandomAlt(4);
                                // The main axis gets speed11 (1 here) and the other axis gets the
                                // nonzero drift n. A drift above 1 in magnitude lowers the main
                                // speed by one. Example: direction 0 with n = 2 gives speed 0, so
                                // velY is 0 and velX is 2.
                                int speed = self.speed11;

                                final Monster temp = self;

                                int n;
                                if (MathUtils.abs(n = GameAssets.nonZeroRandom(3)) > 1)
                                    --speed;
                                switch (self.direction17) {
                                    case 0:

                                        temp.velY = speed;
                                        temp.velX = n;
                                        break;
                                    case 1:

                                        temp.velY = -speed;
                                        temp.velX = n;
                                        break;
                                    case 2:

                                        temp.velY = n;
                                        temp.velX = -speed;
                                        break;
                                    case 3:

                                        temp.velY = n;
                                        temp.velX = speed;
                                        break;
                                }
                                // When velX is 0 and nextRandomAlt(3) returns 0, both velocities
                                // are zeroed, while phase stays 1.
                                if (self.velX == 0 && GameAssets.nextRandomAlt(3) == 0) {

                                    self.stateTicks = 0;
                                    this.currentState = 0;
                                    self.velX = 0;
                                    self.velY = 0;
                                    self.frameSet = 0;
                                }
                                // Facing here uses only the sign of velX: a positive value faces
                                // right (3), and anything else faces left (2).
                                if (self.velX > 626 - 626)
                                    self.direction17 = 3;
                                else
                                    self.direction17 = 2;
                                self.frameDir = (byte) (self.velY > 894 - 894 ? 130 - 129 : 0);
                                self.mirror = (byte) (self.velX > 577 - 577 >> 0x5 ? 0 : 2);
                                self.mirror = (byte) (311 - 311 ^ 0x0 ^ 86 - 86 ^ 0x0);
                                if (self.direction17 == 3)

                                    self.mirror = (byte) (919 - 917 ^ 0x0);
                                else if (self.direction17 == 0)

                                    self.frameDir = (338 - 114 << 0x5) + 437 - 106 >> 0xd;
                                else if (self.direction17 == 1)

                                    self.frameDir = 1;
                                self.frameSet = 2;
                            }
                        }
                        // With a leader, a wandering monster starts following (state 1) when more
                        // than 40 from a mode-1 leader. It walks back (state 3) when more than 96
                        // from a mode-0 leader. The player check below runs only for monsters
                        // without a leader.
                        if (self.leader != null) {

                            if (self.leader.getMode() == 1)

                                if (MathUtils.combineIndex(self.idX, self.idY, self.leaderX, self.leaderY) > 40)

                                    this.currentState = 1;
                            if (self.leader.getMode() == 0)
                                if (MathUtils.combineIndex(self.idX, self.idY, self.leaderX, self.leaderY) > self.sightRange << 1)

                                    this.currentState = 3;
                            break;
                        }
                        int dist;

                        // The approach starts only when the combineIndex measure to the player
                        // lies strictly between 40 and 80 and nextRandomAlt(6) returns 0.
                        if ((dist = MathUtils.combineIndex(self.idX, self.idY, GameCanvas.display.player.idX, GameCanvas.display.player.idY)) < 80 && dist > 40
                                && GameAssets.nextRandomAlt(6) == 0)

                            this.currentState = 6;
                        break;
                    // follow the leader along the recorded waypoints
                    case 1:

                        this.frameSet = 2;
                        self.speed11 = self.leader.getSpeed();
                        self.phase = 1;
                        // While the path is empty, idleTimer counts up. Once it passes 20, the
                        // monster returns to wandering.
                        if (self.waypoints.size() <= 104 - 104 >> 0x5) {

                            self.idleTimer += 1;
                            if (self.idleTimer > 20)
                                this.currentState = 700 - 700;
                        }
                        // A waypoint is added each time the leader has moved more than 40 from the
                        // last recorded point. Otherwise, once the monster is within 40 of the
                        // leader's position, the path is cleared and it stands in state 4.
                        if (MathUtils.combineIndex(self.lastTargetX, self.lastTargetY, self.leaderX, self.leaderY) > 40) {

                            final GridCell tn = new GridCell(self.leaderX, self.leaderY);

                            self.lastTargetX = self.leaderX;
                            self.lastTargetY = self.leaderY;
                            self.waypoints.addElement(tn);
                        } else if (MathUtils.combineIndex(self.idX, self.idY, self.spawnX, self.spawnY4) < 40) {

                            self.waypoints.removeAllElements();
                            this.currentState = 4;
                        }
                        // The oldest waypoint is the target, so the monster retraces the leader's
                        // route in order instead of cutting straight across.
                        if (self.waypoints.size() > 0 && self.waypoints.elementAt((167 - 167) >> 0x2) != null) {
                            self.targetX19 = ((GridCell) self.waypoints.elementAt((977 - 977) >> 0xf)).x;
                            self.targetY19 = ((GridCell) self.waypoints.elementAt(0)).y;
                            self.getDamageValue(self.targetX19, self.targetY19);
                            self.stepToward();
                        }
                        break;
                }
            }
            // Outside a strike, flashTimer drops by 3 per tick and is clamped at 0: from 7 it goes
            // to 4, then 1, then -2 becomes 0.
            if (!self.retreating && self.flashTimer > 0) {
                self.flashTimer -= 587 - 586 >> 0x9 ^ 0x3;
                if (self.flashTimer < 0)
                    self.flashTimer = 91 - 91 ^ 0x6 & 0xb >> 0x3;
            }
            // animFrame7 cycles through 0, 1, 2 and advances only on even game ticks.
            if (GameCanvas.gameTick % 2 == 0)
                self.animFrame7 = (byte) ((self.animFrame7 + 1) % 3);
            // In state 2 position changes only through stepToward, so leftover wander velocity
            // cannot push the monster away from its target.
            if (this.currentState != 2) {
                self.idX += self.velX;
                self.idY += (short) self.velY;
            }
            SpriteData sd;

            if ((sd = (SpriteData) sprites.get(new StringBuffer().append(self.monsterId).toString())) != null) {
                int a = self.frameSet;
                if (self.currentState == 2 && self.retreating)
                    a = 3;
                // The frame index wraps by the frame count of the block being shown, which is
                // block 3 during a strike. frameCount17 caches block 3's count the first time it
                // is still 0.
                self.frameIndex23 = (byte) ((self.frameIndex23 + 1) % sd.getBlock(a, self.frameDir).frames.length);
                if (self.frameCount17 == 0)
                    self.frameCount17 = sd.getBlock(3, self.frameDir).frames.length;
            }
            if (this.leader != null) {
                // The head waypoint is dropped once the monster is within 10 of its current
                // target, which in state 1 is that waypoint.
                if (MathUtils.combineIndex(this.idX, this.idY, this.targetX19, this.targetY19) <= 10 && self.waypoints.size() > 0)
                    self.waypoints.removeElementAt(0);
                // These copies are made after the state logic, so each tick's checks compare
                // against the leader's position at the end of the previous tick.
                self.spawnX = this.leader.idX;
                self.spawnY4 = this.leader.idY;
                self.leaderX = this.leader.idX;
                self.leaderY = this.leader.idY;

            }
            // stateTicks counts every tick but is reset only by wander phase changes, so a monster
            // entering state 0 carries the count from earlier states into its first checks.
            self.stateTicks += 1;
            if (self.currentState == self.lastState)
                return;
            self.lastState = self.currentState;
        } catch (Exception e) {

        }
    }

    /**
     * Returns 1 to 5 unchanged, and 0 for any other value, including negatives.
     */
    private static int indexOrZero(final int a) {

        switch (a) {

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
                break;
        }
        return 0;
    }

    /**
     * Reports the monster as solid in every state.
     */
    public final boolean isSolid() {

        return true;
    }

    public static void clears() {
    }

}
