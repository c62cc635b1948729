/*
 * Runs one monster as a tick-driven state machine held in the inherited state field. Each call to
 * update() fetches the monster's kind data when needed, applies timers and life changes, then
 * advances one of these states: idle (0), walking (2, 6, 7), behaviour (3), a pose-3 animation
 * (4), sliding (5) or waiting to respawn (8). moveToward() and returnHome() move the position by
 * the kind's per-tick step and set the facing in level. Facing and the pose in difficulty index
 * the shared frames table that paint() and drawSprite() draw from. Setters such as setSpawn,
 * setTargetPos, setVelocity and setLife only change fields and state, and the next update() acts
 * on them.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Monster extends Actor
{
    /**
     * Stored together with owner by attachTo.
     */
    public int spawnId;
    /**
     * Deadline in whole seconds, renewed to now plus 3 on every slide tick; update() checks it
     * after the state switch.
     */
    public long nextTickSec;
    /**
     * Facing when the monster last stopped; -100 means none yet, so the first idle pick may use
     * any direction.
     */
    public short lastDir;
    public int offsetX;
    public int offsetY;
    /**
     * Time in milliseconds at which state 8 may respawn; set spawnDelay ms ahead when a slide
     * reaches its fifth tick or a respawn happens.
     */
    public long cooldownEnd;
    public Actor owner;
    public int pauseCount;
    /**
     * Destination used by returnHome when mode is above -1, and reset to the home point on
     * respawn.
     */
    public short targetX;
    public short targetY;
    
    /**
     * Attached to this monster on every tick spent in state 3.
     */
    public AnimationBase behavior;
    /**
     * Time in milliseconds after which a missing kind entry is requested again.
     */
    public long expireAt;
    
    /**
     * Slide velocity for state 5, halved each tick.
     */
    public short velX;
    public short velY;
    /**
     * Tick counter shared by the timed states; each transition resets it so the next state counts
     * from zero.
     */
    public short stepTimer;
    /**
     * Icon column per fontCache value in drawSprite, so fontCache must be 0 to 4.
     */
    public byte[] frameTable;
    public short kind;
    /**
     * -1 means the monster wanders around home (renderer, hudItems); any higher value makes it
     * walk to targetX/targetY.
     */
    public int mode;
    /**
     * Distance per axis at which a chase stops; setSpawn picks it from 6 to 15.
     */
    public int chaseRange;
    /**
     * Per-tick wander step used by returnHome, equal to plus or minus isBoss on one axis only, or
     * zero when stopped.
     */
    public byte dirX;
    public byte dirY;
    /**
     * Becomes true once the kind data has been applied in update().
     */
    public boolean loaded;
    /**
     * Ticks spent idle; wandering starts when this passes idleLimit.
     */
    public int idleTicks;
    public int idleLimit;
    /**
     * Start of the 15-second period after which update() calls battleView.onTimer while tracking
     * is false.
     */
    public long lastSoundTime;
    /**
     * True while a slide runs; a second setVelocity during a slide sets anchorBaseX.
     */
    public boolean moving;
    public boolean tracking;
    /**
     * Half-width in pixels of the square around home that wandering stays inside.
     */
    public short wanderRange;
    // frame index by sprite layout, direction and pose
    public static byte[][][] frames;
    /**
     * Actor chased in state 6; a null value makes the chase end in idle.
     */
    public Actor target;
    /**
     * A stationary monster is placed directly by setSpawn and is not displaced by slides.
     */
    public boolean stationary;
    
    static {
        Static.regClass(204);
        // frames must exist before any instance paints, so it is built when the class loads.
        cinitclone();
    }
    
    /**
     * A new monster starts idle with a random facing from 0 to 3 and an idle limit from
     * randomRange(10, 20).
     */
    public Monster() {
        frameTable = new byte[] { 1, 4, 0, 2, 3 };
        loaded = false;
        lastDir = -100;
        stationary = false;
        mode = -1;
        wanderRange = 60;
        tracking = false;
        lastSoundTime = System.currentTimeMillis();
        chaseRange = 12;
        spawnId = 0;
        pauseCount = 0;
        this.moving = false;
        level = (byte)Actor.random.nextInt(4);
        idleLimit = Resources.randomRange(10, 20);
        state = 0;
        this.idleTicks = 0;
        velX = (velY = (this.stepTimer = 0));
    }
    
    public static void cinitclone() {
        // Indexed as [layer][facing][pose]. Layer 0 has its own frames for each facing: layer 0,
        // facing 3, pose 1 gives 13. Layers 1 and 3 reuse the first two rows for facings 2 and 3.
        // Layer 2 uses one row for every facing. Layer 4 is all frame 0.
        Monster.frames = new byte[][][] { { new byte[] { 0, 1, 2, 3 }, new byte[] { 4, 5, 6, 7 }, new byte[] { 8, 9, 10, 11 }, new byte[] { 12, 13, 14, 15 } }, { new byte[] { 0, 1, 2, 3 }, new byte[] { 4, 5, 6, 7 }, new byte[] { 0, 1, 2, 3 }, new byte[] { 4, 5, 6, 7 } }, { new byte[] { 0, 1, 2, 3 }, new byte[] { 0, 1, 2, 3 }, new byte[] { 0, 1, 2, 3 }, new byte[] { 0, 1, 2, 3 } }, { new byte[] { 0, 1, 2, 3 }, new byte[] { 4, 5, 6, 7 }, new byte[] { 0, 1, 2, 3 }, new byte[] { 4, 5, 6, 7 } }, { new byte[4], new byte[4], new byte[4], new byte[4] } };
    }
    
    /**
     * Returns an empty string until both the kind table and this kind's entry exist.
     */
    public final String getLabel() {
        if (Resources.monsterKinds == null) {
            return "";
        }
        if (Resources.monsterKinds[this.kind] == null) {
            return "";
        }
        return Resources.monsterKinds[this.kind].name;
    }
    
    /**
     * A missing entry is filled with a placeholder before the request is sent, so later calls see
     * it as present and do not request it again. The 10-second retry time is renewed on every
     * call.
     */
    public final void setKind(final short kind) {
        this.kind = kind;
        if (Resources.monsterKinds != null && Resources.monsterKinds[kind] == null) {
            Resources.monsterKinds[kind] = new SoundChannel();
            PacketSender.getInstance().sendShortValue(0, this.kind);
        }
        this.expireAt = System.currentTimeMillis() + 10000L;
    }
    
    /**
     * Without a target, state 7 walks the monster back to home, unless a slide (state 5) is
     * running.
     */
    public final void clearTarget() {
        this.target = null;
        if (this.state != 5) {
            this.state = 7;
        }
    }
    
    /**
     * State 6 chases the target, offset by offsetX/offsetY, until within chaseRange.
     */
    public final void setTarget(final Actor target) {
        this.target = target;
        this.state = 6;
    }
    
    public final void onDespawn() {
    }
    
    /**
     * Draws only when the position lies in the camera view (with 30 extra pixels below it), life
     * is above zero and the monster is not in state 8. The drawing order is paintUnder, back
     * overlays, shadow, body frame, timed effects, front overlays, paintOver, then the Actor
     * drawing.
     */
    public void paint(final Graphics graphics) {
        // only draw when inside the visible area
        if (this.idX >= Camera.viewX && this.idX <= Camera.viewX + Game.screenWidth && this.idY >= Camera.viewY && this.idY <= Camera.viewY + Game.screenHeight + 30 && this.state != 8 && this.dirty > 0) {
            this.paintUnder(graphics, this.idX, this.idY, false);
            if (!this.hidden) {
                // A non-zero vertical body offset (set by initOffsets) forces pose 3.
                if (this.loaded2 != 0) {
                    this.difficulty = 3;
                }
                if (Resources.monsterKinds[this.kind] != null) {
                    // Example: layer 1, facing 2, pose 1 reads frames[1][2][1], which is frame 1,
                    // the same as facing 0.
                    final byte frame = Monster.frames[Resources.monsterKinds[this.kind].layer][this.level][this.difficulty];
                    int shadowX = 0;
                    int shadowY = 0;
                    // The kind's shadow offset is used only after its image has loaded; until then
                    // the shadow sits at the position itself.
                    if (Resources.monsterKinds[this.kind].image != null) {
                        shadowX = Resources.monsterKinds[this.kind].shadowX;
                        shadowY = Resources.monsterKinds[this.kind].shadowY;
                    }
                    if (this.overlaysBack != null) {
                        for (int i = 0; i < this.overlaysBack.size(); i++) {
                            ((LayerEffect)this.overlaysBack.elementAt(i)).drawAt(graphics, this.idX, this.idY);
                        }
                    }
                    // Anchor 3 is HCENTER | VCENTER, so the shadow is centred on the position plus
                    // the offset.
                    graphics.drawImage(Resources.shadowImage, this.idX + shadowX, this.idY + shadowY, 3);
                    // The body is raised or lowered by spriteDx/spriteDy, bodyHeight and the
                    // loaded2 offset.
                    Resources.monsterKinds[this.kind].drawFrame(graphics, this.idX + this.spriteDx, this.idY + this.spriteDy + this.bodyHeight + this.loaded2, 0, 0, frame);
                }
                for (int i = 0; i < this.effects.size(); i++) {
                    ((TimedEffect2)this.effects.elementAt(i)).draw(graphics);
                }
                if (this.overlaysFront != null) {
                    for (int i = 0; i < this.overlaysFront.size(); i++) {
                        ((LayerEffect)this.overlaysFront.elementAt(i)).drawAt(graphics, this.idX, this.idY);
                    }
                }
            }
            this.paintOver(graphics, this.idX, this.idY, false);
            super.paint(graphics);
        }
    }
    
    /**
     * Draws the first facing row of the kind's frames and then a 16x16 icon at x position n. If
     * any step throws, for example because the kind entry or its image is missing, the exception
     * is caught and the rest is skipped.
     */
    public void drawSprite(final Graphics graphics, final int n, final int n2) {
        if (this.loaded2 != 0) {
            this.difficulty = 3;
        }
        try {
            final byte b = Monster.frames[Resources.monsterKinds[this.kind].layer][0][this.difficulty];
            // Frames are stacked vertically in the image, so the source y is the frame number
            // times frameWidth.
            graphics.drawRegion(Resources.monsterKinds[this.kind].image, 0, b * Resources.monsterKinds[this.kind].frameWidth, Resources.monsterKinds[this.kind].srcY, Resources.monsterKinds[this.kind].frameWidth, 0, n - Resources.monsterKinds[this.kind].offsetX, 0, 0);
            // The icon's source x is frameTable[fontCache] shifted left by 4, i.e. times 16;
            // anchor 20 is TOP | LEFT.
            graphics.drawRegion(Resources.iconSheet, this.frameTable[this.fontCache] << 4, 0, 16, 16, 0, n - 15, 23, 20);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Advances each timed effect and removes it once finished. An effect still running is moved to
     * the monster's position, raised 12 pixels while isActive() is true.
     */
    public final void updateEffects() {
        for (int i = 0; i < this.effects.size(); i++) {
            final TimedEffect2 timedEffect = (TimedEffect2)this.effects.elementAt(i);
            timedEffect.update();
            if (timedEffect.finished) {
                this.effects.removeElementAt(i);
            }
            else {
                timedEffect.setPosition(this.idX, timedEffect.isActive() ? (this.idY - 12) : this.idY);
            }
        }
    }
    
    /**
     * Starts a slide: state 5 moves by the velocity over the next eight ticks.
     */
    public void setVelocity(final int n, final int n2) {
        this.state = 5;
        this.stepTimer = 0;
        this.velX = (short)n;
        this.velY = (short)n2;
        // If a slide is already running, the display is notified and anchorBaseX is set, which
        // sends the monster to state 8 on the next update.
        if (this.moving) {
            Game.display.isMonsterAt(this.idX, this.idY);
            this.anchorBaseX = true;
        }
    }
    
    /**
     * The order matters: kind data and the state 8 check run before tick() and super.update(), and
     * the state switch runs after the life timer, so a life that reaches zero there enters state 4
     * in this same call.
     */
    public void update() {
        super.updateMotion();
        if (Resources.monsterKinds != null && Resources.monsterKinds[this.kind] != null) {
            // The kind's columns value is used below as the step length per tick.
            this.isBoss = Resources.monsterKinds[this.kind].columns;
        }
        // The monster is held in state 8 once anchored or out of life; a spawnDelay of -1 keeps it
        // out of that state.
        if ((this.anchorBaseX || this.dirty <= 0) && this.spawnDelay != -1 && this.state != 8) {
            this.state = 8;
        }
        if (!this.tracking && System.currentTimeMillis() - this.lastSoundTime > 15000L) {
            this.lastSoundTime = System.currentTimeMillis();
            Game.display.battleView.onTimer(this.cursorRow2);
        }
        if (Resources.monsterKinds != null) {
            // While the entry is still missing, the request is repeated every 10 seconds.
            if (Resources.monsterKinds[this.kind] == null) {
                if (!this.loaded && System.currentTimeMillis() > this.expireAt) {
                    this.loaded = false;
                    PacketSender.getInstance().sendShortValue(0, this.kind);
                    this.expireAt = System.currentTimeMillis() + 10000L;
                }
            }
            else if (!this.loaded) {
                this.setKind(this.kind);
                this.loaded = true;
                this.isBoss = Resources.monsterKinds[this.kind].columns;
                this.eventQueue = Resources.monsterKinds[this.kind].rows;
                if (Resources.monsterKinds[this.kind].image == null) {
                    Resources.monsterKinds[this.kind].requestLoad();
                }
            }
        }
        if (this.waiting && System.currentTimeMillis() > this.waitUntil) {
            this.waiting = false;
        }
        this.tick();
        this.updateEffects();
        super.update();
        // hud counts the 20 ticks started by setLife. Example: setLife(-5) sets life to -5; when
        // hud reaches 0, currentMenu clamps to 0, life becomes 0 and state 4 starts.
        if (this.hud > 0 && --this.hud == 0) {
            if (this.currentMenu < 0) {
                this.currentMenu = 0;
            }
            if (this.dirty > this.currentMenu || this.currentMenu == 0) {
                this.dirty = this.currentMenu;
            }
            if (this.dirty == 0) {
                this.state = 4;
            }
        }
        updateAi();
        switch (this.state) {
            // Idle: pose 0. Once idleTicks passes idleLimit, a wander direction is picked, but
            // only when mode is -1.
            case 0: {
                this.difficulty = 0;
                ++this.idleTicks;
                if (this.idleTicks > this.idleLimit && this.mode == -1) {
                    // Wander box around home; for home x 100 and wanderRange 60, x runs from 40 to
                    // 160.
                    final short minX = (short)(this.renderer - this.wanderRange);
                    final short maxX = (short)(this.renderer + this.wanderRange);
                    final short minY = (short)(this.hudItems - this.wanderRange);
                    final short maxY = (short)(this.hudItems + this.wanderRange);
                    int n = (byte)Actor.random.nextInt(4);
                    // do not pick the previous direction again
                    if (this.lastDir != -100 && this.lastDir == n) {
                        // A repeat is swapped for the opposite direction: 2 and 3 swap (left and
                        // right), as do 0 and 1 (down and up).
                        if (n == 2) {
                            n = 3;
                        }
                        else if (n == 3) {
                            n = 2;
                        }
                        else if (n == 1) {
                            n = 0;
                        }
                        else if (n == 0) {
                            n = 1;
                        }
                    }
                    // Within 32 pixels of the box edge the direction is reversed. Example: minX 40
                    // and idX 60 give a distance of 20, so a left pick (2) becomes a right pick
                    // (3).
                    if (n == 2) {
                        this.dirX = (byte)(-this.isBoss);
                        this.dirY = 0;
                        if (Math.abs(this.idX - minX) < 32) {
                            n = 3;
                            this.dirX = (byte)this.isBoss;
                        }
                    }
                    else if (n == 3) {
                        this.dirX = (byte)this.isBoss;
                        this.dirY = 0;
                        if (Math.abs(this.idX - maxX) < 32) {
                            n = 2;
                            this.dirX = (byte)(-this.isBoss);
                        }
                    }
                    else if (n == 1) {
                        this.dirX = 0;
                        this.dirY = (byte)(-this.isBoss);
                        if (Math.abs(this.idY - minY) < 32) {
                            n = 0;
                            this.dirY = (byte)this.isBoss;
                        }
                    }
                    else if (n == 0) {
                        this.dirX = 0;
                        this.dirY = (byte)this.isBoss;
                        if (Math.abs(this.idY - maxY) < 32) {
                            n = 1;
                            this.dirY = (byte)(-this.isBoss);
                        }
                    }
                    // level stores the facing (0 down, 1 up, 2 left, 3 right) that returnHome
                    // continues along in state 2.
                    this.level = (short)n;
                    this.state = 2;
                    this.idleTicks = 0;
                    break;
                }
                break;
            }
            case 7:
            case 6:
            // Walking states share one animation: stepTimer cycles 0 to 6, giving pose 0 for three
            // ticks and pose 1 for four.
            case 2: {
                this.stepTimer += (short)1;
                if (this.stepTimer > 6) {
                    this.stepTimer = 0;
                }
                if (this.stepTimer > 2) {
                    this.difficulty = 1;
                }
                else {
                    this.difficulty = 0;
                }
                if (this.reachedGoal()) {
                    // With mode above -1, every walking state heads for targetX/targetY instead.
                    if (this.mode > -1) {
                        this.returnHome();
                        break;
                    }
                    // State 7 walks back to home; state 2 keeps wandering.
                    if (this.state == 7) {
                        this.moveToward(this.renderer, this.hudItems);
                        break;
                    }
                    if (this.state == 2) {
                        this.returnHome();
                        break;
                    }
                    // Only state 6 reaches here: without a target the monster goes idle.
                    if (this.target == null) {
                        this.velX = (this.velY = (this.stepTimer = 0));
                        this.state = 0;
                        this.idleLimit = Resources.randomRange(10, 20);
                        this.dirY = (this.dirX = 0);
                        this.lastDir = this.level;
                        break;
                    }
                    // Inside chaseRange on both axes the monster stops stepping but stays in state
                    // 6.
                    if (this.target != null && Math.abs(this.idX - this.target.idX) <= this.chaseRange && Math.abs(this.idY - this.target.idY) <= this.chaseRange) {
                        this.dirY = (this.dirX = 0);
                        break;
                    }
                    // The chase aims at a point beside the target, offset by 16 to 48 pixels on
                    // each axis as chosen in setSpawn.
                    this.moveToward(this.target.idX + this.offsetX, this.target.idY + this.offsetY);
                }
                break;
            }
            // Pose 2 for seven ticks, then back to walking; the behaviour is attached on every
            // tick before that.
            case 3: {
                this.difficulty = 2;
                this.stepTimer += (short)1;
                if (this.stepTimer > 6) {
                    this.stepTimer = 0;
                    this.state = 2;
                    break;
                }
                if (this.behavior != null) {
                    this.behavior.attach(this);
                    break;
                }
                break;
            }
            // Pose 3 for eight ticks, notifying the display on the fifth, then idle.
            case 4: {
                this.difficulty = 3;
                ++this.stepTimer;
                if (this.stepTimer == 5) {
                    Game.display.isMonsterAt(this.idX, this.idY);
                }
                if (this.stepTimer > 7) {
                    this.stepTimer = 0;
                    this.state = 0;
                    break;
                }
                break;
            }
            case 5: {
                this.difficulty = 3;
                ++this.stepTimer;
                if (!this.stationary) {
                    this.idX += this.velX;
                    this.idY += this.velY;
                }
                // Velocity 8 moves 8, 4, 2, 1 and then 0 over the eight slide ticks, 15 px in
                // total. The shift is arithmetic, so -8 gives -8, -4, -2, -1 and then stays -1.
                this.velX >>= 1;
                this.velY >>= 1;
                // On the fifth slide tick the respawn wait starts, spawnDelay ms from now.
                if (this.stepTimer == 5) {
                    Game.display.isMonsterAt(this.idX, this.idY);
                    this.cooldownEnd = System.currentTimeMillis() + this.spawnDelay;
                }
                this.moving = true;
                this.nextTickSec = System.currentTimeMillis() / 1000L + 3L;
                // After eight ticks the slide ends with anchorBaseX set, which the next update
                // turns into state 8.
                if (this.stepTimer > 7) {
                    this.moving = false;
                    this.anchorBaseX = true;
                    break;
                }
                break;
            }
            case 8: {
                // Clears the display's target when it is this monster and the player's state is 0.
                if (Game.display.target != null && Game.display.target == this && Game.display.player.state == 0) {
                    Game.display.target = null;
                }
                // Once cooldownEnd has passed, the monster respawns at home (renderer, hudItems)
                // with fullLife, a random facing and a fresh idle wait.
                if (this.cooldownEnd - System.currentTimeMillis() < 0L) {
                    this.anchorBaseX = false;
                    this.moving = false;
                    this.level = (byte)Actor.random.nextInt(4);
                    this.idleLimit = Resources.randomRange(10, 20);
                    this.state = 0;
                    this.idleTicks = 0;
                    this.velX = (this.velY = (this.stepTimer = 0));
                    this.idX = (this.targetX = this.renderer);
                    this.idY = (this.targetY = this.hudItems);
                    this.dirty = this.fullLife;
                    Game.display.isMonsterAt(this.idX, this.idY);
                    this.cooldownEnd = System.currentTimeMillis() + this.spawnDelay;
                    break;
                }
                break;
            }
        }
        // If moving is still true once the seconds deadline has passed and anchorBaseX is not yet
        // set, the display is notified and anchorBaseX is set.
        if (this.moving && this.nextTickSec - System.currentTimeMillis() / 1000L <= 0L && !this.anchorBaseX) {
            Game.display.isMonsterAt(this.idX, this.idY);
            this.anchorBaseX = true;
            this.alerted = false;
        }
        // A monster without life cannot stay the display's target.
        if (this.dirty <= 0 && Game.display.target != null && Game.display.target == this) {
            Game.display.target = null;
        }
    }
    
    /**
     * Kinds on layer 4 never move and go idle at once. Each axis snaps to the goal when within one
     * step; x snaps at a distance equal to the step, y only below it.
     */
    public final void moveToward(final int n, final int n2) {
        if (Resources.monsterKinds[this.kind].layer == 4) {
            this.velX = (this.velY = (this.stepTimer = 0));
            this.state = 0;
            return;
        }
        boolean b = false;
        boolean b2 = false;
        final int abs = Math.abs(this.idX - n);
        final int abs2 = Math.abs(this.idY - n2);
        if (abs <= this.isBoss) {
            this.idX = (short)n;
            b = true;
        }
        if (abs2 < this.isBoss) {
            this.idY = (short)n2;
            b2 = true;
        }
        // Arrival on both axes ends in idle with a new idle limit, remembering the facing in
        // lastDir.
        if (b && b2) {
            this.velX = (this.velY = (this.stepTimer = 0));
            this.state = 0;
            this.idleLimit = Resources.randomRange(10, 20);
            this.dirY = (this.dirX = 0);
            this.lastDir = this.level;
            return;
        }
        // Only one axis moves per tick, x first, so paths are L-shaped. Example: step 2, from
        // (0,0) to (10,4): four steps right, a snap to x 10 with one step down to y 2, a step to y
        // 4, then a snap and idle.
        if (this.idX < n) {
            this.idX += this.isBoss;
            this.level = 3;
        }
        else if (this.idX > n) {
            this.idX -= this.isBoss;
            this.level = 2;
        }
        else if (this.idY > n2) {
            this.idY -= this.isBoss;
            this.level = 1;
        }
        else if (this.idY < n2) {
            this.level = 0;
            this.idY += this.isBoss;
        }
    }
    
    /**
     * With mode -1 this is one wander step; otherwise it walks toward targetX/targetY the same way
     * moveToward does, but arrival keeps idleLimit and lastDir.
     */
    public void returnHome() {
        if (Resources.monsterKinds[this.kind].layer == 4) {
            this.velX = (this.velY = (this.stepTimer = 0));
            this.state = 0;
            return;
        }
        if (this.mode == -1) {
            // The box is narrowed by one step so that the next step cannot leave the wander area.
            final short minX = (short)(this.renderer - this.wanderRange + this.isBoss);
            final short maxX = (short)(this.renderer + this.wanderRange - this.isBoss);
            final short minY = (short)(this.hudItems - this.wanderRange + this.isBoss);
            final short maxY = (short)(this.hudItems + this.wanderRange - this.isBoss);
            final int leftX = this.idX - this.isBoss;
            final int rightX = this.idX + this.isBoss;
            final int upY = this.idY - this.isBoss;
            final int downY = this.idY + this.isBoss;
            final int nextInt = Actor.random.nextInt(50);
            // stop wandering at the area edge, on the tile check, or at random
            if ((this.idX >= maxX && this.level == 3) || (this.idX <= minX && this.level == 2) || (this.idY <= minY && this.level == 1) || (this.idY >= maxY && this.level == 0) || (TileMap.isPassable(leftX, this.idY, 2) && this.level == 2) || (TileMap.isPassable(rightX, this.idY, 2) && this.level == 3) || (TileMap.isPassable(this.idX, upY, 2) && this.level == 1) || (TileMap.isPassable(this.idX, downY, 2) && this.level == 0) || nextInt == 5) {
                // Stopping zeroes dirX/dirY, so the step below then adds nothing.
                this.velY = (this.velX = (this.stepTimer = 0));
                this.state = 0;
                this.idleLimit = Resources.randomRange(10, 20);
                this.dirY = (this.dirX = 0);
                this.lastDir = this.level;
            }
            // Moves by the direction picked in state 0.
            this.idX += this.dirX;
            this.idY += this.dirY;
            return;
        }
        int n = 0;
        int n2 = 0;
        final int abs = Math.abs(this.idX - this.targetX);
        final int abs2 = Math.abs(this.idY - this.targetY);
        if (abs <= this.isBoss) {
            this.idX = this.targetX;
            n = 1;
        }
        if (abs2 < this.isBoss) {
            this.idY = this.targetY;
            n2 = 1;
        }
        // On arrival the monster goes idle without a new idle limit.
        if (n != 0 && n2 != 0) {
            this.velX = (this.velY = (this.stepTimer = 0));
            this.state = 0;
            return;
        }
        if (this.idX < this.targetX) {
            this.idX += this.isBoss;
            this.level = 3;
        }
        else if (this.idX > this.targetX) {
            this.idX -= this.isBoss;
            this.level = 2;
        }
        else if (this.idY > this.targetY) {
            this.idY -= this.isBoss;
            this.level = 1;
        }
        else if (this.idY < this.targetY) {
            this.level = 0;
            this.idY += this.isBoss;
        }
    }
    
    /**
     * Has an effect only when mode is above -1; state 3 is kept while the target changes.
     */
    public void setTargetPos(final short targetX2, final short targetY2) {
        if (this.mode > -1) {
            if (this.state != 3 && this.idX == targetX2 && this.idY == targetY2) {
                this.state = 0;
                return;
            }
            this.targetX = targetX2;
            if (Resources.monsterKinds[this.kind].layer == 4) {
                this.targetY = targetY2;
            }
            else {
                // Java's % keeps the sign of the dividend, so nextInt() % 8 runs from -7 to 7 and
                // the y target lands from 11 below to 3 above the given y.
                this.targetY = (short)(targetY2 - 4 + Game.random.nextInt() % 8);
            }
            if (this.state != 3) {
                this.state = 2;
            }
            // If the jittered target equals the current position, the monster stays idle.
            if (this.state != 3 && this.idX == this.targetX && this.idY == this.targetY) {
                this.state = 0;
                return;
            }
        }
    }
    
    /**
     * Sets up a monster from a spawn record. Stationary ones are placed directly; others get the
     * record's position as their walk target.
     */
    public void setSpawn(final StateRecord stateRecord) {
        this.spawnDelay = stateRecord.score;
        final int[] array = { 16, 32, 48, -16, -32, -48 };
        // nextInt(5) reaches only the first five entries: 16, 32, 48, -16 or -32.
        this.offsetX = array[Actor.random.nextInt(array.length - 1)];
        this.offsetY = array[Actor.random.nextInt(array.length - 1)];
        if (this.stationary) {
            this.idX = stateRecord.originY;
            this.idY = stateRecord.spanX;
        }
        else {
            this.targetX = stateRecord.originY;
            this.targetY = stateRecord.spanX;
        }
        // Gives a chase range from 6 to 15 pixels.
        this.chaseRange = Actor.random.nextInt(10) + 6;
        // currentMenu and dirty both start at the record's tickCount, the life that the hud clamp
        // later compares against.
        this.currentMenu = (this.dirty = stateRecord.tickCount);
        this.fontCache = stateRecord.iconIndex;
        this.state = 0;
        this.stepTimer = 0;
        this.velX = 0;
        this.velY = 0;
        this.kind = stateRecord.kind;
        if (Resources.monsterKinds != null && Resources.monsterKinds[this.kind] != null) {
            // When the kind entry is already present, its step length and eventQueue are applied
            // now instead of waiting for update().
            this.isBoss = Resources.monsterKinds[this.kind].columns;
            this.eventQueue = Resources.monsterKinds[this.kind].rows;
            if (Resources.monsterKinds[this.kind].image == null) {
                Resources.monsterKinds[this.kind].requestLoad();
            }
        }
        this.lives = (byte)stateRecord.maxTicks;
        // fullLife is the life restored on respawn from state 8.
        this.fullLife = stateRecord.flags;
        // Setting tracking stops the 15-second onTimer call in update().
        this.tracking = true;
    }
    
    /**
     * Enters state 3 with all motion cleared.
     */
    public final void resetMotion() {
        this.state = 3;
        this.velX = (this.velY = (this.stepTimer = 0));
    }
    
    /**
     * Enters state 3 with the behaviour from DataTables.getHandler(8, 4), which update() attaches
     * each tick.
     */
    public final void attachTo(final Actor owner, final int spawnId, final byte b, final byte b2) {
        this.state = 3;
        this.velX = (this.velY = (this.stepTimer = 0));
        this.spawnId = spawnId;
        this.owner = owner;
        this.behavior = DataTables.getHandler(8, 4);
    }
    
    public void setRoute(final Vector auxValues, final byte b) {
        this.state = 3;
        this.velX = (this.velY = (this.stepTimer = 0));
        // Only kind 90 gets a behaviour bound to the given entities; other kinds enter state 3
        // with their existing behaviour.
        if (this.kind == 90) {
            (this.behavior = DataTables.createState()).bindEntities(auxValues);
        }
    }
    
    /**
     * A non-zero loaded2 also makes paint and drawSprite use pose 3.
     */
    public void initOffsets() {
        if (!this.stationary) {
            this.loaded2 = -3;
            this.lastLabel = -5;
        }
    }
    
    /**
     * Life is not clamped here; it may go below zero, which update() treats as dead.
     */
    public final void takeDamage(final int n) {
        this.dirty -= n;
    }
    
    /**
     * Sets life now and starts the 20-tick hud timer that update() uses to clamp life.
     */
    public void setLife(final int n) {
        this.currentMenu = n;
        this.dirty = this.currentMenu;
        this.hud = 20;
    }
    
    /**
     * Reports true for every monster.
     */
    public final boolean isActive() {
        return 1 != 0;
    }
    
    public final boolean isStationary() {
        return this.stationary;
    }
    
    /**
     * Returns n for values 1 to 5 and 0 for any other value.
     */
    private static int mapIndex(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
    
    public static void clears() {
    }
}
