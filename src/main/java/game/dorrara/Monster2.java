/*
 * Drives a creature that follows a parent entity, attacks groups of targets and draws itself from
 * a sprite shared by its sprite key. Each call to update runs one tick of a state machine on
 * aiState: 0 wanders near the spawn point, 1 walks a queue of waypoints toward home, 2 approaches
 * and hits the group given to startAttack, 3 heads straight for the parent, 4 stops and chooses
 * the next state, and 6 steps toward the player. At the end of each tick the spawn and home points
 * are reset to the parent's position, so every distance check on the next tick is measured from
 * where the parent stood. paint reads the frame, animation and facing that update leaves behind.
 */
package game.dorrara;

import b.Static;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Monster2 extends Monster3
{
    /**
     * Entity this monster is tied to; the constructor reads it at once, so it must be non-null
     * when the object is built.
     */
    private InputEvent parent;
    private int spriteKey;
    /**
     * Passed to drawCell as the last argument; it grows during an attack only while updateBullets
     * is true and falls by 3 per tick when not engaged. The engaged step adds 10 while below 50,
     * so it can reach 59.
     */
    private short level;
    /**
     * Copied from the parent's position at the end of every tick; the follow state queues
     * waypoints toward this point.
     */
    private int homeX2;
    private int homeY;
    private short damage2;
    /**
     * Wander radius in pixels. With a parent in follow mode 0, straying more than twice this (96)
     * from home switches to state 3.
     */
    private int range;
    /**
     * Approach distance for an attack: closer than this, the monster stops moving and becomes
     * engaged.
     */
    private short reachDist;
    /**
     * Sway step whose sign flips at the ends of the sway range in stepToward.
     */
    private int moveStep;
    /**
     * Set once the attack target is reached or the group is empty; while set and aiState is 2,
     * animation 3 is used.
     */
    private boolean engaged;
    /**
     * Counts engaged ticks; the attack resolves on the seventh tick, when the count passes 6.
     */
    private int waitTicks;
    private byte animType;
    private byte facing;
    /**
     * Read at the same index as each group member, so it needs at least as many entries as the
     * group.
     */
    private int[] attackIds;
    private int[] attackDamages;
    /**
     * Current animation frame, wrapped by the frame count of the active part on every tick.
     */
    private byte frameIndex5;
    private byte flip;
    private byte lastPhase;
    private int ticks;
    /**
     * Wander sub-phase: 0 is resting, 1 is moving.
     */
    private byte phase3;
    private int moveDist;
    private Vector group;
    /**
     * Queue of EntityState waypoints; the head is the current target and is dropped once the
     * monster comes within 10 of it.
     */
    private Vector path;
    private int speed2;
    private int idleTicks;
    private int velY;
    private int frameCount5;
    private int targetY3;
    private int targetX3;
    private int velX;
    private int spawnX;
    private int spawnY;
    /**
     * Random tick limit from 200 to 250; the moving phase ends after more than this many ticks,
     * the resting phase after more than half of it.
     */
    private int patience;
    private int lastTargetX;
    private int lastTargetY;
    private byte animFrame3;
    /**
     * Shared SpriteData cache keyed by the decimal string of the sprite key. When the key is
     * absent, nothing is drawn and frames do not advance.
     */
    public static Hashtable spriteCache;

    static {
		// Registers the class before the cache is created.
		Static.regClass( 224 );
        cinitclone();
    }
    
    /**
     * Replaces the shared sprite cache with a new empty table, dropping any sprites already
     * stored.
     */
    public static void cinitclone() {
        byte[] debugFlag = new byte[6];
        debugFlag[0] = (byte)2;
        debugFlag[1] = (byte)1;
        debugFlag[3] = (byte)2;
        debugFlag[5] = (byte)1;
        Monster2.spriteCache = new Hashtable();
    }
    
    /**
     * Starts at the parent's position. isBoss becomes the parent's speed minus one and is the
     * per-call step of stepToward; for example, parent speed 4 gives a step of 3.
     */
    public Monster2(final InputEvent parent, final int spriteKey) {
        this.facing = 0;
        this.flip = 0;
        this.path = new Vector();
        this.group = new Vector();
        this.moveStep = 6;
        this.spriteKey = spriteKey;
        this.parent = parent;
        this.spawnX = this.parent.idX;
        this.spawnY = this.parent.idY;
        this.idX = this.parent.idX;
        this.idY = this.parent.idY;
        this.lastTargetX = this.parent.idX;
        this.lastTargetY = this.parent.idY;
        this.range = 48;
        this.direction4 = 0;
        this.speed2 = 4;
        this.isBoss = (short) (parent.getSpeed() - 1);
        this.aiState = 0;
        this.phase3 = 0;
        this.animType = 0;
        this.reachDist = 30;
        this.patience = AssetCache.randomRange(200, 250);
        this.entityType = 12;
        this.cursorRow2 = parent.cursorRow2;
    }
    
    public final void paint(final Graphics graphics) {
        try {
            final SpriteData spriteData;
            // The cache key is the sprite key as a string, for example 12 becomes "12".
            if ((spriteData = (SpriteData) spriteCache.get(spriteKey + "")) == null) {
                return;
            }
            if (spriteData == null) {
                return;
            }
            // While engaged in an attack, animation 3 replaces the current animation type.
            int anim = animType;
            if (aiState == 2 && engaged) {
                anim = 3;
            }
            // The part byte picks the cell for this frame, animation and facing; its first two
            // bytes give the x and y offset from the monster's position.
            final byte[] cellBytes = spriteData.getCellBytes(spriteData.getPartByte(frameIndex5, anim, facing));
            this.updateBullets();
            final int drawX = idX + cellBytes[0];
            final int drawY = idY + cellBytes[1];
            graphics.drawImage(GameScene.backgroundImage, drawX, drawY, 0);
            // Frame size is taken from the sprite only once, while either dimension is still zero.
            if (frameWidth == 0 || frameHeight == 0) {
                frameWidth = spriteData.getMaxWidth();
                frameHeight = spriteData.getMaxHeight();
            }
            FrameSlot slot;
            // Image slots are split by key: keys below 301 use an offset of 8700 and the rest
            // 14100, so key 12 reads slot 8712 and key 400 reads slot 14500.
            if (spriteKey < 301) {
                slot = SpriteManager.getEntry((short) (spriteKey + 8700));
            }
            else {
                slot = SpriteManager.getEntry((short) (spriteKey + 14100));
            }
            if (slot == null || slot.image == null) {
                return;
            }
            // Any exception while drawing is swallowed, so a bad frame only leaves this call
            // without drawing.
            spriteData.drawCell(graphics, spriteData.getPartByte(frameIndex5, anim, facing), idX, idY, flip, slot.image, level);
        }
        catch (Exception ex) {}
    }
    
    /**
     * True only when a cached sprite exists and its defaultLayer is -5 or lower; update uses it to
     * decide whether level may grow.
     */
    private boolean updateBullets() {
        SpriteData spriteData;
        if ((spriteData = (SpriteData) spriteCache.get(spriteKey + "")) != null && spriteData.defaultLayer <= -5) {
            return true;
        }
        return false;
    }
    
    /**
     * Sets facing and flip from direction4: 3 gives flip 2; 0 and 1 set facing to 0 and 1; 2 keeps
     * the facing from the vertical comparison with the target, with flip 0.
     */
    private void getCollisionValue(final int targetX, final int targetY) {
        facing = (byte)((idY > targetY) ? 1 : 0);
        flip = (byte)((idX - targetX > 0) ? 0 : 2);
        flip = 0;
        if (direction4 == 3) {
            flip = 2;
        }
        else if (direction4 != 2) {
            if (direction4 == 0) {
                facing = 0;
            }
            else if (direction4 == 1) {
                facing = 1;
            }
        }
    }
    
    /**
     * Moves one axis per call by isBoss, x before y. An axis within reach snaps onto the target (x
     * uses <=, y uses <). For example, idX 100 toward 102 with step 3 snaps to 102, and the next
     * call moves on y.
     */
    private void stepToward() {
        final int abs = Math.abs(idX - targetX3);
        final int abs2 = Math.abs(idY - targetY3);
        if (abs <= isBoss) {
            idX = (short)targetX3;
        }
        if (abs2 < isBoss) {
            idY = (short)targetY3;
        }
        if (idX < targetX3) {
            idX += isBoss;
            direction4 = 3;
        }
        else if (idX > targetX3) {
            idX -= isBoss;
            direction4 = 2;
        }
        else if (idY > targetY3) {
            idY -= isBoss;
            direction4 = 1;
        }
        else if (idY < targetY3) {
            direction4 = 0;
            idY += isBoss;
        }
        // The same facing and flip rule as getCollisionValue is applied, driven by velY and
        // direction4.
        facing = (byte)((velY > 0) ? 1 : 0);
        flip = (byte)((velX > 0) ? 0 : 2);
        flip = 0;
        if (direction4 == 3) {
            flip = 2;
        }
        else if (direction4 != 2) {
            if (direction4 == 0) {
                facing = 0;
            }
            else if (direction4 == 1) {
                facing = 1;
            }
        }
        // Sway back and forth while the parent stands still
        if (aiState != 3 && (parent.getMoveState() == 1 || parent.getMoveState() == 0)) {
            // moveDist changes before the check, so with step 6 the turn comes when moveDist
            // reaches 42: 42 + 6 reaches 48 and the step becomes -6. Only direction4 changes here,
            // not the position.
            moveDist += moveStep;
            if (moveStep > 0) {
                direction4 = 3;
            }
            if (moveStep < 0) {
                direction4 = 2;
            }
            if ((moveDist + moveStep >= 48 && moveStep > 0) || (moveDist + moveStep < -48 && moveStep < 0)) {
                moveStep = -moveStep;
            }
        }
    }
    
    /**
     * Switches to the attack state. update later indexes attackIds and attackDamages in step with
     * the group members.
     */
    public final void startAttack(final Vector group, final byte attackType, final short damage2, final int[] attackIds, final int[] attackDamages) {
        aiState = 2;
        this.group = group;
        this.damage2 = damage2;
        this.attackIds = attackIds;
        this.attackDamages = attackDamages;
    }
    
    public final void update() {
        try {
            // Once set, anchorBaseX is not cleared by this method.
            if (parent == null || (parent != null && parent.anchorBaseX)) {
                anchorBaseX = true;
            }
            switch (aiState) {
                default: {
                    break;
                }
                case 0: {
                    speed2 = 1;
                    if (phase3 == 1) {
                        // The moving phase ends on patience, on a 1-in-16 roll, or when the next
                        // position would be range or more from spawn.
                        if (ticks > patience || AssetCache.randomRange(16) == 0 || GeometryUtils.lookupValue(idX + velX, idY + velY, spawnX, spawnY) >= range) {
                            ticks = 0;
                            phase3 = 0;
                            animType = 0;
                            velX = 0;
                            velY = 0;
                        }
                    }
                    else if (phase3 == 0) {
                        velX = 0;
                        velY = 0;
                        if (ticks > patience / 2 || AssetCache.randomRange(12) == 0) {
                            ticks = 0;
                            phase3 = 1;
                            animType = 2;
                            // The base step is speed2 (1). It drops to 0 when the random cross
                            // offset has magnitude above 1, leaving motion along the cross axis
                            // only.
                            direction4 = (short)AssetCache.randomRange(4);
                            int step = speed2;
                            final int offset = AssetCache.nonZeroRandom(3);
                            if (GeometryUtils.abs(offset) > 1) {
                                --step;
                            }
                            final byte dir = (byte)direction4;
                            // Direction 0 moves down, 1 up, 2 left and 3 right, each with the
                            // random offset on the other axis.
                            if (dir == 0) {
                                velX = offset;
                                velY = step;
                            }
                            else if (dir == 1) {
                                velX = offset;
                                velY = -step;
                            }
                            else if (dir == 2) {
                                velX = -step;
                                velY = offset;
                            }
                            else if (dir == 3) {
                                velX = step;
                                velY = offset;
                            }
                            // For a vertical pick, a 1-in-3 roll zeroes the velocity, so this
                            // wander step stands still.
                            if (velX == 0 && AssetCache.randomRange(3) == 0) {
                                ticks = 0;
                                aiState = 0;
                                velX = 0;
                                velY = 0;
                                animType = 0;
                            }
                            // direction4 is reduced to a horizontal direction by the sign of velX;
                            // zero velX counts as left (2).
                            if (velX > 0) {
                                direction4 = 3;
                            }
                            else {
                                direction4 = 2;
                            }
                            facing = (byte)((velY > 0) ? 1 : 0);
                            flip = (byte)((velX > 0) ? 0 : 2);
                            flip = 0;
                            if (direction4 == 3) {
                                flip = 2;
                            }
                            else if (direction4 != 2) {
                                if (direction4 == 0) {
                                    facing = 0;
                                }
                                else if (direction4 == 1) {
                                    facing = 1;
                                }
                            }
                            animType = 2;
                        }
                    }
                    // With a parent, follow mode 1 and more than 40 from home starts path
                    // following, and follow mode 0 beyond twice the range (96) starts a direct
                    // chase. The break skips the player check.
                    if (parent != null) {
                        if (parent.getFollowMode() == 1 && GeometryUtils.lookupValue(idX, idY, homeX2, homeY) > 40) {
                            aiState = 1;
                        }
                        if (parent.getFollowMode() == 0 && GeometryUtils.lookupValue(idX, idY, homeX2, homeY) > range << 1) {
                            aiState = 3;
                        }
                        break;
                    }
                    // Without a parent, a player between 40 and 80 away triggers state 6 on a
                    // 1-in-6 roll.
                    final int playerDist = GeometryUtils.lookupValue(idX, idY, Game.display.player.idX, Game.display.player.idY);
                    if (playerDist < 80 && playerDist > 40 && AssetCache.randomRange(6) == 0) {
                        aiState = 6;
                    }
                    break;
                }
                case 1: {
                    animType = 2;
                    speed2 = parent.getSpeed();
                    phase3 = 1;
                    // More than 20 ticks with an empty path send the monster back to wandering.
                    if (path.size() <= 0) {
                        ++idleTicks;
                        if (idleTicks > 20) {
                            aiState = 0;
                        }
                    }
                    // A waypoint is queued only when home has moved more than 40 from the last
                    // queued point, so the path traces the parent's trail in steps of about 40.
                    if (GeometryUtils.lookupValue(lastTargetX, lastTargetY, homeX2, homeY) > 40) {
                        final EntityState waypoint = new EntityState(homeX2, homeY);
                        lastTargetX = homeX2;
                        lastTargetY = homeY;
                        path.addElement(waypoint);
                    }
                    else if (GeometryUtils.lookupValue(idX, idY, spawnX, spawnY) < 40) {
                        path.removeAllElements();
                        aiState = 4;
                    }
                    if (path.size() > 0 && path.elementAt(0) != null) {
                        targetX3 = ((EntityState)path.elementAt(0)).posX;
                        targetY3 = ((EntityState)path.elementAt(0)).posY;
                        getCollisionValue(targetX3, targetY3);
                        stepToward();
                    }
                    break;
                }
                case 2: {
                    // An empty or missing group still plays the engaged animation for seven ticks
                    // before moving to state 4.
                    if (group == null || group.size() <= 0) {
                        ++waitTicks;
                        engaged = true;
                        if (waitTicks > 6) {
                            aiState = 4;
                            waitTicks = 0;
                            engaged = false;
                        }
                        break;
                    }
                    final InputEvent target = (InputEvent)group.elementAt(0);
                    if (target == null) {
                        aiState = 1;
                        break;
                    }
                    // Distance is measured from the position shifted by isBoss on both axes. A
                    // target with no hp left makes the monster engage at once instead of
                    // approaching.
                    if (GeometryUtils.lookupValue(idX + isBoss, idY + isBoss, target.idX, target.idY) > reachDist && !engaged && target.getHp() > 0) {
                        targetX3 = target.idX;
                        targetY3 = target.idY;
                        getCollisionValue(targetX3, targetY3);
                        stepToward();
                        animType = 2;
                        if (level < 40 && updateBullets()) {
                            level += 1;
                        }
                    }
                    else {
                        engaged = true;
                    }
                    // When the seventh engaged tick passes, every non-null member gets a label
                    // with its attack id, its damage and an effect with damage2 at its position.
                    if (engaged) {
                        if (level < 50 && updateBullets()) {
                            level += 10;
                        }
                        ++waitTicks;
                        if (waitTicks > 6) {
                            waitTicks = 0;
                            engaged = false;
                            aiState = 4;
                            for (int i = 0; i < group.size(); ++i) {
                                final InputEvent member;
                                if ((member = (InputEvent) group.elementAt(i)) != null) {
                                    Game.display.addLabel(attackIds[i] + "", 0, member.idX, member.idY - 15, 1, -2);
                                    member.applyDamage(attackDamages[i]);
                                    member.addEffect(damage2, member.idX, member.idY, 0L, false, false, false, 0, (byte)0, (byte)0);
                                }
                            }
                        }
                    }
                    break;
                }
                // Chases the parent directly and returns to wandering within 40 of spawn, unless
                // follow mode is 2.
                case 3: {
                    speed2 = parent.getSpeed();
                    targetX3 = parent.idX;
                    targetY3 = parent.idY;
                    getCollisionValue(targetX3, targetY3);
                    stepToward();
                    if (GeometryUtils.lookupValue(idX, idY, spawnX, spawnY) < 40 && parent.getFollowMode() != 2) {
                        aiState = 0;
                    }
                    animType = 2;
                    break;
                }
                // Stops and chooses again: follow mode 0 clears the path and wanders, follow mode
                // 1 more than 40 from spawn follows the path, and any other case stays in state 4.
                case 4: {
                    animType = 0;
                    velX = 0;
                    velY = 0;
                    phase3 = 1;
                    if (parent != null) {
                        if (parent.getFollowMode() == 0) {
                            path.removeAllElements();
                            aiState = 0;
                            break;
                        }
                        if (parent.getFollowMode() == 1 && GeometryUtils.lookupValue(idX, idY, spawnX, spawnY) > 40) {
                            path.removeAllElements();
                            aiState = 1;
                        }
                    }
                    break;
                }
                case 6: {
                    speed2 = 3;
                    // The state is set to 1 before the step, so only one step toward the player is
                    // taken unless the monster ends within 40, which makes it wander.
                    aiState = 1;
                    targetX3 = Game.display.player.idX;
                    targetY3 = Game.display.player.idY;
                    stepToward();
                    if (GeometryUtils.lookupValue(idX, idY, targetX3, targetY3) < 40) {
                        aiState = 0;
                    }
                    break;
                }
            }
            // Decays by 3 per tick and floors at 0; for example 10 goes to 7, 4, 1, then 0.
            if (!engaged && level > 0) {
                level -= 3;
                if (level < 0) {
                    level = 0;
                }
            }
            // Cycles 0, 1, 2, advancing on every second frame.
            if (Game.frameCounter % 2 == 0) {
                animFrame3 = (byte)((animFrame3 + 1) % 3);
            }
            // Velocity moves the monster in every state but the attack; stepToward moves it
            // separately.
            if (aiState != 2) {
                idX += velX;
                idY += velY;
            }
            SpriteData spriteData2;
            if ((spriteData2 = (SpriteData) Monster2.spriteCache.get(spriteKey + "")) != null) {
                int anim = animType;
                if (aiState == 2 && engaged) {
                    anim = 3;
                }
                // The frame wraps by the current part's frame count. frameCount5 caches the attack
                // animation's frame count once.
                frameIndex5 = (byte)((frameIndex5 + 1) % spriteData2.getPartData(anim, facing).frames.length);
                if (frameCount5 == 0) {
                    frameCount5 = spriteData2.getPartData(3, facing).frames.length;
                }
            }
            if (parent != null) {
                // Drops the head waypoint once within 10 of the current target.
                if (GeometryUtils.lookupValue(idX, idY, targetX3, targetY3) <= 10 && path.size() > 0) {
                    path.removeElementAt(0);
                }
                // Refreshed after all the checks, so the next tick measures from the parent's
                // present position.
                spawnX = parent.idX;
                spawnY = parent.idY;
                homeX2 = parent.idX;
                homeY = parent.idY;
            }
            ++ticks;
            if (aiState != lastPhase) {
                lastPhase = aiState;
            }
        }
        catch (Exception ex) {}
    }
    
    /**
     * Always reports active.
     */
    public final boolean isActive3() {
        return true;
    }
    
    /**
     * The body is empty, so the given coordinates are not applied.
     */
    public final void setPosition(final short x, final short y) {
    }

    public static void clears() {
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value, for example 7 or -1.
     */
    private static int mapIndex(final int value) {
        switch (value) {
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            default: {
                return 0;
            }
        }
    }
}
