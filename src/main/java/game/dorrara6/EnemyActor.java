/*
 * A companion creature follows a leader sprite, wanders near it, trails it by waypoints when it
 * moves off, and strikes a list of targets. update() runs a state machine on state: 0 wander, 1
 * follow waypoints, 2 attack, 3 run straight to the leader, 4 settle, 6 step toward the player. It
 * then applies velocity, advances animation frames and re-anchors the home and spawn points to the
 * leader. render() draws the current frame from the shared animationCache. setFollowers loads
 * targets, damage labels and hit delays, and puts the actor into state 2.
 */
package game.dorrara6;

import g.Static;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EnemyActor extends BaseSprite3 {
    private byte phase;
    private int speed8;
    private int typeId;
    /**
     * Queue of ObjectState waypoints recorded from the leader's positions; in state 1 the head is
     * the current goal, and it is dropped once the actor is within 10 of it.
     */
    private Vector pathPoints;
    /**
     * Shared by every instance and keyed by the decimal string of typeId; a missing entry makes
     * render draw nothing and skips frame advancement.
     */
    public static Hashtable animationCache;
    private Vector followers;
    /**
     * A null leader makes state 0 check the player's distance instead of the leader's follow mode.
     */
    private Sprite2 leader;
    private int goalX;
    private int goalY;
    /**
     * In state 2 the actor keeps closing in while it is farther than this from its target.
     */
    private short chaseRange;
    /**
     * Sway step added to bobOffset each stepToGoal call; it flips sign near ±48.
     */
    private int bobStep;
    private int bobOffset;
    /**
     * Copied from the leader's position every update; wander bounds and the settle checks measure
     * against it.
     */
    private int homeX6;
    private int homeY4;
    private int sightRange;
    /**
     * Also set to the leader's position each update; new waypoints are taken from here.
     */
    private int spawnY3;
    private int spawnX3;
    /**
     * Set once a target is within reach; while set in state 2, render and update use animation
     * action 3.
     */
    private boolean engaged;
    /**
     * Counts engaged ticks in state 2; the hit lands when it passes 6.
     */
    private int waitTimer;
    /**
     * Passed to drawFrame; it rises while attacking and falls by 3 per tick otherwise.
     */
    private short fadeLevel;
    private short damage;
    /**
     * Indexed in parallel with followers, as are hitDelays, so both arrays must be at least as
     * long as followers.
     */
    private int[] damageNumbers;
    private int[] hitDelays;
    /**
     * 0 while heading toward larger Y (direction 0), 1 toward smaller Y (direction 1).
     */
    private byte dirIndex;
    /**
     * 2 when facing direction 3 (moving toward larger X), otherwise 0.
     */
    private byte flipFlag;
    private byte frameNo;
    private byte animAction;
    private byte frameIndex13;
    private int frameCount13;
    private int lastX2;
    private int lastY2;
    /**
     * Ticks spent in state 1 with no waypoints; reset whenever the state changes.
     */
    private int idleCount;
    /**
     * Ticks since the last wander phase switch; it is not reset when the state changes.
     */
    private int stateTimer;
    private int idleLimit;
    /**
     * velX and velY are added to the position every update except in state 2.
     */
    private int velX;
    private int velY;
    /**
     * Last seen state, used to detect a state change at the end of update.
     */
    private byte prevState2;

    static {
        Static.regClass(224);
        cinitclone();
    }

    /**
     * Replaces animationCache with an empty table, dropping every cached animation for all
     * instances.
     */
    public static void cinitclone() {
        byte[] bs = new byte[6];
        bs[0] = 2;
        bs[1] = 1;
        bs[3] = 2;
        bs[5] = 1;
        animationCache = new Hashtable<>();
    }

    /**
     * Starts at the leader's position in state 0, phase 0, with animation action 0.
     */
    public EnemyActor(Sprite2 p, int t) {
        this.pathPoints = new Vector<>();
        this.bobStep = 6;
        this.frameCount13 = 0;
        this.followers = new Vector<>();
        this.dirIndex = 0;
        this.flipFlag = 0;
        typeId = t;
        leader = p;
        homeX6 = p.idX;
        homeY4 = p.idY;
        idX = p.idX;
        idY = p.idY;
        lastX2 = p.idX;
        lastY2 = p.idY;
        sightRange = 48;
        direction = 0;
        speed8 = 4;
        // isBoss is the pixel step used by stepToGoal: a leader speed of 4 gives 3 pixels per
        // call, and a speed of 1 gives 0.
        isBoss = (short) (p.getSpeed() - 1);

        state = 0;
        phase = 0;
        animAction = 0;
        chaseRange = 30;
        // Wander timer limit; phase 0 waits for half of it and phase 1 for all of it.
        idleLimit = GameAssets.randomRange(200, 250);
        frameIndex2 = 12;
        cursorRow2 = p.cursorRow2;
    }

    public static void clears() {

    }

    /**
     * Any exception while drawing is swallowed, so a bad frame simply draws nothing further.
     */
    public final void render(Graphics g) {
        try {
            final SpriteAnimation anim = (SpriteAnimation) animationCache.get(this.typeId + "");
            if (anim == null) {
                return;
            }
            int action = this.animAction;
            // Same action choice as in update, so the drawn frame stays within the frame count
            // used to wrap frameNo.
            if (this.state == 2 && this.engaged) {
                action = 3;
            }
            byte[] frameData = anim.getFrameBytes(anim.getImageByte(this.frameNo, action, this.dirIndex));

            this.updateItems();

            // The overlay image is drawn at the position shifted by the first two bytes of the
            // current frame's data, before the sprite image is checked.
            int drawX = this.idX + frameData[0];
            int drawY = this.idY + frameData[1];
            g.drawImage(MapScreen.overlayImage, drawX, drawY, 0);

            // Width and height are cached on first draw, or again if either is still 0.
            if (this.deferredQueue == 0 || this.eventQueue == 0) {
                this.deferredQueue = anim.getWidth();
                this.eventQueue = anim.getHeight();
            }

            SpriteEntry entry = null;
            // The image id depends on the typeId band: typeId 12 looks up 8712, while typeId 305
            // looks up 14405.
            if (this.typeId < 301)
                entry = SpriteCache.getEntry((short) (this.typeId + 8700));
            else
                entry = SpriteCache.getEntry((short) (this.typeId + 14100));
            // Without a loaded image only the overlay is drawn.
            if (entry == null || entry.image == null)
                return;

            anim.drawFrame(g, anim.getImageByte(this.frameNo, action, this.dirIndex),
                    this.idX, this.idY, this.flipFlag, entry.image, this.fadeLevel);
        } catch (Exception e) {
        }
    }

    /**
     * Reports whether the cached animation's baseOffset is -5 or lower; state 2 raises fadeLevel
     * only when this holds.
     */
    private boolean updateItems() {
        final SpriteAnimation anim = (SpriteAnimation) animationCache.get(this.typeId + "");
        if (anim != null && anim.baseOffset <= -5) {
            return true;
        }
        return false;
    }

    /**
     * Faces toward the goal first; the movement direction then overrides it: direction 3 sets
     * flipFlag 2, and directions 0 and 1 force dirIndex. Direction 2 keeps the Y comparison with
     * no flip.
     */
    private void getHitboxValue(int goalX, int goalY) {
        this.dirIndex = ((this.idY <= goalY) ? 0 : ((byte) 1));
        this.flipFlag = (byte) ((this.idX - goalX <= 0) ? 2 : 0);

        this.flipFlag = 0;

        if (this.direction == 3) {
            this.flipFlag = 2;
        } else if (this.direction != 2) {
            if (this.direction == 0) {
                this.dirIndex = 0;
            } else if (this.direction == 1) {
                this.dirIndex = 1;
            }
        }
    }

    /**
     * Moves by isBoss along X until aligned, then along Y, and sets direction to match. With
     * isBoss 3, idX 100 and goalX 110, idX becomes 103 and direction 3. A gap of 3 or less snaps
     * straight to the goal first.
     */
    private void stepToGoal() {
        int distX = Math.abs(this.idX - this.goalX);
        int distY = Math.abs(this.idY - this.goalY);
        if (distX <= this.isBoss) {
            this.idX = ((short) this.goalX);
        }
        if (distY < this.isBoss) {
            this.idY = ((short) this.goalY);
        }
        if (this.idX < this.goalX) {
            this.idX = ((short) (this.idX + this.isBoss));
            this.direction = 3;
        } else if (this.idX > this.goalX) {
            this.idX = ((short) (this.idX - this.isBoss));
            this.direction = 2;
        } else if (this.idY > this.goalY) {
            this.idY = ((short) (this.idY - this.isBoss));
            this.direction = 1;
        } else if (this.idY < this.goalY) {
            this.direction = 0;
            this.idY = ((short) (this.idY + this.isBoss));
        }

        // Facing is set from velocity, then overridden by direction as in getHitboxValue.
        this.dirIndex = (byte) ((this.velY <= 0) ? 0 : 1);
        this.flipFlag = (byte) ((this.velX <= 0) ? 2 : 0);
        this.flipFlag = 0;

        if (this.direction == 3) {
            this.flipFlag = 2;
        } else if (this.direction != 2) {
            if (this.direction == 0) {
                this.dirIndex = 0;
            } else if (this.direction == 1) {
                this.dirIndex = 1;
            }
        }

        // sway sideways while the leader is in move mode 0 or 1
        if (this.state != 3 && (this.leader.getMoveMode() == 1 || this.leader.getMoveMode() == 0)) {
            // With bobStep 6 the offset climbs 6, 12 … 42; then 42 + 6 reaches 48 and the step
            // becomes -6. The direction written here sets the facing chosen on the next call.
            this.bobOffset += this.bobStep;
            if (this.bobStep > 0) {
                this.direction = 3;
            }
            if (this.bobStep < 0) {
                this.direction = 2;
            }
            if (this.bobOffset + this.bobStep >= 48 && this.bobStep > 0
                    || this.bobOffset + this.bobStep < -48 && this.bobStep < 0) {
                this.bobStep = -this.bobStep;
            }
        }
    }

    public final void setPosition(short p, short p2) {
    }

    /**
     * Switches to state 2 at once; damageNumbers[i] and hitDelays[i] belong to followers[i].
     */
    public final void setFollowers(Vector followers, byte kind, short damage, int[] damageNumbers, int[] hitDelays) {
        this.state = 2;
        this.followers = followers;
        this.damage = damage;
        this.damageNumbers = damageNumbers;
        this.hitDelays = hitDelays;
    }

    public final void update() {
        try {
            // anchorBaseX is set when the leader is gone or the leader has it set.
            if (this.leader == null || this.leader != null && this.leader.anchorBaseX) {
                this.anchorBaseX = true;
            }

            switch (this.state) {
                case 0: {
                    this.speed8 = 1;

                    // A moving wanderer stops when the timer exceeds idleLimit, on a 1-in-16
                    // chance, or when its next position would be sightRange (48) or more from
                    // home.
                    if (this.phase == 1) {
                        if (this.stateTimer > this.idleLimit || GameAssets.randomIndex(16) == 0 ||
                                GeometryUtil.approxDistance(this.idX + this.velX, this.idY + this.velY, this.homeX6, this.homeY4) >= this.sightRange) {
                            this.stateTimer = 0;
                            this.phase = 0;
                            this.animAction = 0;
                            this.velX = 0;
                            this.velY = 0;
                        }
                    } else if (this.phase == 0) {
                        this.velX = 0;
                        this.velY = 0;
                        // A resting wanderer starts moving after half of idleLimit (100 to 125
                        // ticks) or on a 1-in-12 chance.
                        if (this.stateTimer > this.idleLimit / 2 || GameAssets.randomIndex(12) == 0) {
                            this.stateTimer = 0;
                            this.phase = 1;
                            this.animAction = 2;
                            this.direction = (short) GameAssets.randomIndex(4);
                            int rnd, speed = this.speed8;
                            // rnd becomes the sideways drift, and a drift of magnitude 2 or more
                            // lowers the forward speed by one. With speed8 1, a drift of -2 toward
                            // direction 0 gives velY 0 and velX -2.
                            if (GeometryUtil.abs(rnd = GameAssets.randomNonZero(3)) > 1) {
                                --speed;
                            }
                            switch (this.direction) {
                                case 0: {
                                    this.velY = speed;
                                    this.velX = rnd;
                                    break;
                                }
                                case 1: {
                                    this.velY = -speed;
                                    this.velX = rnd;
                                    break;
                                }
                                case 2: {
                                    this.velY = rnd;
                                    this.velX = -speed;
                                    break;
                                }
                                case 3: {
                                    this.velY = rnd;
                                    this.velX = speed;
                                    break;
                                }
                            }
                            // A move with no horizontal part is cancelled on a 1-in-3 chance.
                            if (this.velX == 0) {
                                if ((GameAssets.randomIndex(3)) == 0) {
                                    this.stateTimer = 0;
                                    this.state = 0;
                                    this.velX = 0;
                                    this.velY = 0;
                                    this.animAction = 0;
                                }
                            }

                            // Facing is then reduced to left or right by the sign of velX; a velX
                            // of 0 counts as direction 2.
                            if (this.velX > 0) {
                                this.direction = 3;
                            }
                            else {
                                this.direction = 2;
                            }
                            this.dirIndex = (byte) ((this.velY <= 0) ? 0 : 1);
                            this.flipFlag = (byte) ((this.velX <= 0) ? 2 : 0);
                            this.flipFlag = 0;

                            if (this.direction == 3) {
                                this.flipFlag = 2;
                            } else if (this.direction != 2) {
                                if (this.direction == 0) {
                                    this.dirIndex = 0;
                                } else if (this.direction == 1) {
                                    this.dirIndex = 1;
                                }
                            }
                            this.animAction = 2;
                        }
                    }

                    if (this.leader == null) {
                        int dist = GeometryUtil.approxDistance(idX, idY, Game.display.player.idX, Game.display.player.idY);
                        // Without a leader, each tick with the player between 40 and 80 away has a
                        // 1-in-6 chance of switching to state 6.
                        if (dist < 80 && dist > 40 && GameAssets.randomIndex(6) == 0) {
                            this.state = 6;
                        }
                        break;
                    }

                    // In follow mode 1, drifting more than 40 from the leader starts waypoint
                    // following.
                    if (this.leader.getFollowMode() == 1 &&
                            GeometryUtil.approxDistance(this.idX, this.idY, this.spawnX3, this.spawnY3) > 40) {
                        this.state = 1;
                    }

                    // In follow mode 0 the limit is sightRange doubled (96), and the actor then
                    // runs straight to the leader.
                    if (this.leader.getFollowMode() == 0 && GeometryUtil.approxDistance(this.idX, this.idY, this.spawnX3, this.spawnY3) > this.sightRange << 1) {
                        this.state = 3;
                    }
                    break;
                }

                case 1: {
                    this.animAction = 2;
                    this.speed8 = this.leader.getSpeed();
                    this.phase = 1;

                    // After more than 20 consecutive ticks with no waypoints, the actor gives up
                    // and returns to wandering.
                    if (this.pathPoints.size() <= 0) {
                        this.idleCount += 1;

                        if (this.idleCount > 20) {
                            this.state = 0;
                        }
                    }

                    // A waypoint is recorded each time the leader has moved more than 40 from the
                    // last recorded one. Otherwise, reaching within 40 of the leader clears the
                    // path and settles in state 4.
                    if (GeometryUtil.approxDistance(this.lastX2, this.lastY2, this.spawnX3, this.spawnY3) > 40) {
                        final ObjectState point = new ObjectState(this.spawnX3, this.spawnY3);
                        this.lastX2 = this.spawnX3;
                        this.lastY2 = this.spawnY3;
                        this.pathPoints.addElement(((Object) point));
                    }
                    else {
                        if (GeometryUtil.approxDistance(this.idX, this.idY, this.homeX6, this.homeY4) < 40) {
                            this.pathPoints.removeAllElements();
                            this.state = 4;
                        }
                    }

                    // The goal is the oldest waypoint, so the actor retraces the leader's route in
                    // order.
                    if (this.pathPoints.size() > 0) {
                        if (this.pathPoints.elementAt(0) != null) {
                            this.goalX = ((ObjectState) this.pathPoints.elementAt(0)).x;
                            this.goalY = ((ObjectState) this.pathPoints.elementAt(0)).y;
                            this.getHitboxValue(this.goalX, this.goalY);
                            this.stepToGoal();
                        }
                    }
                    break;
                }

                case 2: {
                    // With no targets, the actor stays engaged for 7 ticks and then settles.
                    if (this.followers == null || this.followers.size() <= 0) {
                        ++this.waitTimer;
                        this.engaged = true;

                        if (this.waitTimer > 6) {
                            this.waitTimer = 0;
                            this.engaged = false;
                            this.state = 4;
                        }
                        break;
                    }

                    // Only the first follower is chased; the hit still lands on every follower.
                    final Sprite2 target = (Sprite2) this.followers.elementAt(0);
                    if (target == null) {
                        this.state = 1;
                        break;
                    }

                    // Distance is measured from the position offset by isBoss on both axes. The
                    // actor closes in while it is farther than chaseRange, not yet engaged, and
                    // the target still has hp.
                    if (GeometryUtil.approxDistance(this.idX + this.isBoss, this.idY + this.isBoss, target.idX,
                            target.idY) > this.chaseRange && !this.engaged && target.getHp() > 0) {
                        this.goalX = target.idX;
                        this.goalY = target.idY;
                        this.getHitboxValue(this.goalX, this.goalY);
                        this.stepToGoal();
                        this.animAction = 2;
                        // fadeLevel rises by 1 while below 40 during the approach, and by 10 while
                        // below 50 once engaged, so it can reach 59.
                        if (this.fadeLevel < 40) {
                            if (this.updateItems()) {
                                this.fadeLevel += 1;
                            }
                        }
                    }
                    else {
                        this.engaged = true;
                    }

                    if (!this.engaged) {
                        break;
                    }

                    if (this.fadeLevel < 50) {
                        if (this.updateItems()) {
                            this.fadeLevel += 10;
                        }
                    }

                    // The strike lands on the 7th engaged tick; the actor then settles in state 4.
                    this.waitTimer += 1;
                    if (this.waitTimer <= 6) {
                        break;
                    }

                    this.waitTimer = 0;
                    this.engaged = false;
                    this.state = 4;

                    // Each non-null follower gets its damage label 15 pixels above it, its own hit
                    // delay and the shared damage.
                    for (int index = 0; index < this.followers.size(); ++index) {
                        final Sprite2 follower = (Sprite2) this.followers.elementAt(index);
                        if (follower != null) {
                            Game.display.addLabel(this.damageNumbers[index] + "", 0, follower.idX,
                                    follower.idY - 15, 1, -2);
                            follower.setHitDelay(this.hitDelays[index]);
                            follower.applyHit(this.damage, follower.idX, follower.idY, 0L, false, false, false,
                                    0, ((byte) 0), ((byte) 0));
                        }
                    }
                    break;
                }

                case 3: {
                    // Moves directly toward the leader, ignoring waypoints, until within 40 of
                    // home, unless the follow mode is 2.
                    this.speed8 = this.leader.getSpeed();
                    this.goalX = this.leader.idX;
                    this.goalY = this.leader.idY;
                    this.getHitboxValue(this.goalX, this.goalY);
                    this.stepToGoal();
                    if (GeometryUtil.approxDistance(this.idX, this.idY, this.homeX6, this.homeY4) < 40
                            && this.leader.getFollowMode() != 2) {
                        this.state = 0;
                    }
                    this.animAction = 2;
                    break;
                }

                case 4: {
                    // Settling stops all motion; follow mode 0 resumes wandering, and mode 1
                    // restarts waypoint following with an empty path once the leader is more than
                    // 40 away.
                    this.animAction = 0;
                    this.velX = 0;
                    this.velY = 0;
                    this.phase = 1;
                    if (this.leader == null) {
                        break;
                    }
                    if (this.leader.getFollowMode() == 0) {
                        this.pathPoints.removeAllElements();
                        this.state = 0;
                    }
                    else {
                        if (this.leader.getFollowMode() != 1 ||
                                GeometryUtil.approxDistance(this.idX, this.idY, this.homeX6,
                                        this.homeY4) <= 40) {
                            break;
                        }

                        this.pathPoints.removeAllElements();
                        this.state = 1;
                    }
                    break;
                }

                case 6: {
                    this.speed8 = 3;
                    // State 1 is set before the step, so only this single step goes toward the
                    // player unless it ends within 40 and drops back to state 0.
                    this.state = 1;
                    this.goalX = Game.display.player.idX;
                    this.goalY = Game.display.player.idY;
                    this.stepToGoal();
                    if (GeometryUtil.approxDistance(this.idX, this.idY, this.goalX, this.goalY) < 40) {
                        this.state = 0;
                    }
                    break;
                }
            }

            // Decays by 3 per tick and clamps at 0: 10 goes to 7, 4, 1, then 0.
            if (!this.engaged && this.fadeLevel > 0) {
                this.fadeLevel -= 3;
                if (this.fadeLevel < 0) {
                    this.fadeLevel = 0;
                }
            }

            // Cycles 0, 1, 2, advancing on even ticks only.
            if (Game.tick % 2 == 0) {
                this.frameIndex13 = (byte) ((this.frameIndex13 + 1) % 3);
            }

            if (this.state != 2) {
                // Attacking actors move only through stepToGoal, never through velocity.
                this.idX += this.velX;
                this.idY += this.velY;
            }

            final SpriteAnimation anim = (SpriteAnimation) animationCache
                    .get(this.typeId + "");
            if (anim != null) {
                int action = this.animAction;
                if (this.state == 2 && this.engaged) {
                    action = 3;
                }
                // Wraps by the frame count of the same action render uses, so frameNo stays a
                // valid index into that action's frames.
                this.frameNo = ((byte) ((this.frameNo + 1) % anim.getImage(action, this.dirIndex).frames.length));
                // The attack frame count is captured once and kept while non-zero.
                if (this.frameCount13 == 0) {
                    this.frameCount13 = anim.getImage(3, this.dirIndex).frames.length;
                }
            }

            if (this.leader != null) {
                // Pops the waypoint once within 10 of the goal. The home and spawn points then
                // follow the leader's current position, so wander bounds move with it.
                if (GeometryUtil.approxDistance(this.idX, this.idY, this.goalX, this.goalY) <= 10
                        && this.pathPoints.size() > 0) {
                    this.pathPoints.removeElementAt(0);
                }

                this.homeX6 = this.leader.idX;
                this.homeY4 = this.leader.idY;
                this.spawnX3 = this.leader.idX;
                this.spawnY3 = this.leader.idY;
            }

            ++this.stateTimer;
            // A state change clears idleCount so the empty-path count in state 1 starts fresh.
            if (this.state == this.prevState2) {
                return;
            }

            this.prevState2 = this.state;
            this.idleCount = 0;
            return;
        }
        catch (Exception e) {
        }
    }

    public final boolean canCollide() {
        return true;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int frameDelay(int frame) {
        switch (frame) {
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
        }

        return 0;
    }

}
