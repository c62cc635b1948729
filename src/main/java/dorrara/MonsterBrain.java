/*
 * Drives one monster that follows an owner entity: update runs a state machine (0 wander near the
 * owner, 1 walk back along queued waypoints, 2 walk to path targets then apply effects to them, 3
 * head straight for the owner, 4 settle, 6 step toward the player) and render draws the current
 * animation frame. Animation data is looked up by the monster id in the static frameCache shared
 * by all instances; without an entry render draws nothing and update skips frame advance. render
 * reads frameIndex, facing, flip and cooldown as update last left them. setPath is the way into
 * state 2.
 */
package dorrara;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class MonsterBrain extends Chaser {

    /**
     * Wander anchor, reset to the owner's position at the end of every update that has an owner.
     */
    private int startX, startY;
    /**
     * Return point for the leash checks in states 0 and 1; also re-anchored to the owner each
     * update.
     */
    private int homeX, homeY;
    /**
     * Per-tick displacement chosen while wandering; update adds it to the position in every state
     * except 2.
     */
    private int moveDx, moveDy;
    /**
     * range is 48 pixels: a wander walk stops before reaching it from the start, and category 0
     * owners leash at twice it, 96.
     */
    private int walkSpeed, range;

    /**
     * Wander phase: 0 standing, 1 walking.
     */
    private byte  wanderState = 0;
    /**
     * Animation row: 0 idle, 2 moving; row 3 replaces it while waiting in state 2.
     */
    private byte  animFrame;
    /**
     * Random 200 to 250 ticks; a wander walk ends after more than maxWait ticks, a standing phase
     * after more than half of it.
     */
    private int maxWait;
    private int stateTimer;
    private int waitTimer;
    private int swayCounter;
    /**
     * Signed step of the sway counter; its sign sets the horizontal direction and flips near plus
     * or minus 48.
     */
    private int swayStep = 6;


    private int id;

    /**
     * Entities given by setPath; entry i is paired with pathIds[i] and pathFrames[i] when effects
     * are applied.
     */
    private Vector targets = new Vector();
    /**
     * Queue of ItemStats waypoints; the head is dropped once this monster is within 10 pixels of
     * the target.
     */
    private Vector pathPoints = new Vector();



    private Entity owner;


    private int[] pathIds;
    private int[] pathFrames;


    /**
     * Shared by all monsters and keyed by the id written as a decimal string.
     */
    public static Hashtable frameCache;
    /**
     * Rises in state 2 while the layer check holds and decays by 3 per tick when not waiting;
     * passed to drawFrame.
     */
    private short cooldown;
    private short pathSpeed;
    /**
     * Set in state 2 once the target is reached or has no value left; switches the animation to
     * row 3.
     */
    private boolean waiting;
    /**
     * Counts state 1 ticks with an empty waypoint queue; on the 21st such tick the monster goes
     * back to wandering.
     */
    private int idleCount;


    private int targetX;
    private int targetY;

    private byte frameIndex;
    private byte facing = 0;
    private byte flip = 0;
    private int frameCount = 0;

    private int lastX;
    private int lastY;
    private byte frameTick;
    /**
     * Distance of 30 at which state 2 stops walking toward its first target.
     */
    private short sightRange;
    private byte prevState;

    static {
        // Registers the class under 224 with Static, then builds the shared cache.
        Static.regClass(224);
        cinitclone();
    }

    /**
     * Replaces frameCache with a new empty table, dropping animations cached by earlier calls.
     */
    public static void cinitclone() {
        byte[] bytes = new byte[6];
        bytes[0] = 2;
        bytes[1] = 1;
        bytes[3] = 2;
        bytes[5] = 1;
        frameCache = new Hashtable();
    }

    /**
     * Starts standing still at the owner's position in state 0; isBoss, owner level minus one, is
     * the per-call step of stepTowardTarget, so a level 1 owner gives a step of 0.
     */
    public MonsterBrain(Entity owner, int id) {
        this.id = id;
        this.owner = owner;
        startX = owner.idX;
        startY = owner.idY;
        idX = owner.idX;
        idY = owner.idY;
        lastX = owner.idX;
        lastY = owner.idY;
        range = 48;
        direction = 0;
        walkSpeed = 4;
        isBoss = (short)(owner.getLevel() - 1);
        currentState = 0;
        wanderState = 0;
        animFrame = 0;
        sightRange = 30;
        maxWait = GameResources.randomInRange(200, 250);
        baseFrame = 12;
        cursorRow = owner.cursorRow;
    }

    /**
     * Draws nothing when no animation is cached for this id, when the sprite or its image is
     * missing, or when any exception occurs.
     */
    public final void render(Graphics graphics) {
        try {
            AnimationData anim = (AnimationData)frameCache.get(id+"");
            if (anim == null) {
                return;
            } else {
                if (anim == null) {
                    return;
                } else {
                    int state = animFrame;
                    if (currentState == 2 && waiting) {
                        state = 3;
                    }

                    // Offsets of the frame picked by frameIndex, animation row and facing; the
                    // first two bytes shift the sprite sheet draw.
                    byte[] data = anim.getFrameOffsets(anim.get(frameIndex, state, facing));
                    updateProjectiles();
                    int x = idX + data[0];
                    int y = idY + data[1];
                    graphics.drawImage(GameScreen.spriteSheet, x, y, 0);
                    // Width and height are copied from the animation on the first draw, or again
                    // whenever either is still 0.
                    if (deferredQueue == 0 || eventQueue == 0) {
                        deferredQueue = anim.getWidth();
                        eventQueue = anim.getHeight();
                    }

                    FrameData sprite = null;
                    // Sprite key is id plus 8700 for ids up to 300 and id plus 14100 above, e.g.
                    // id 5 gives 8705 and id 301 gives 14401.
                    if (id < 301) {
                        sprite = SpriteCache.getSpriteEntry((short)(id + 8700));
                    } else {
                        sprite = SpriteCache.getSpriteEntry((short)(id + 14100));
                    }

                    if (sprite == null || sprite.image == null) {
                        return;
                    }

                    anim.drawFrame(graphics, anim.get(frameIndex, state, facing), idX, idY, flip, sprite.image, cooldown);
                    return;
                }
            }
        } catch (Exception e) {
            return;
        }
    }

    // true when this monster's animation data has a layer value of -5 or less
    private boolean updateProjectiles() {
        AnimationData anim = (AnimationData)frameCache.get(id+"");
        // Called from render and from state 2 of update, where a true result lets cooldown grow.
        if (anim != null && anim.layer <= -5) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ends with flip 2 only for direction 3 and 0 otherwise; facing starts at 1 when the point
     * lies above (smaller y), then direction 0 forces 0 and direction 1 forces 1.
     */
    private void getHitValue(int x, int y) {
        facing = (byte)(idY > y ? 1 : 0);
        flip = (byte)(idX - x > 0 ? 0 : 2);
        flip = (byte)0;
        if (direction == 3) {
            flip = (byte)2;
        } else if (direction != 2) {
            if (direction == 0) {
                facing = (byte)0;
            } else if (direction == 1) {
                facing = (byte)1;
            }
        }

    }

    /**
     * Moves isBoss pixels along one axis per call, x before y, snapping a coordinate to the target
     * when close. Example: idX 10, target 13, step 2 moves to 12 with direction 3; the next call
     * snaps to 13 and y movement starts.
     */
    private void stepTowardTarget() {
        int dx = Math.abs(idX - targetX);
        int dy = Math.abs(idY - targetY);
        if (dx <= isBoss) {
            idX = (short)targetX;
        }

        if (dy < isBoss) {
            idY = (short)targetY;
        }

        if (idX < targetX) {
            idX += isBoss;
            direction = 3;
        } else if (idX > targetX) {
            idX -= isBoss;
            direction = 2;
        } else if (idY > targetY) {
            idY -= isBoss;
            direction = 1;
        } else if (idY < targetY) {
            direction = 0;
            idY += isBoss;
        }

        // Recomputes facing and flip by the same direction rules as getHitValue.
        facing = (byte)(moveDy > 0 ? 1 : 0);
        flip = (byte)(moveDx > 0 ? 0 : 2);
        flip = (byte)0;
        if (direction == 3) {
            flip = (byte)2;
        } else if (direction != 2) {
            if (direction == 0) {
                facing = (byte)0;
            } else if (direction == 1) {
                facing = (byte)1;
            }
        }

        // sway back and forth between -48 and 48
        if (currentState != 3 && (owner.getSize() == 1 || owner.getSize() == 0)) {
            // From 0 with step 6 the counter climbs to 42, where 42 plus 6 reaches 48 and the step
            // turns to -6; it falls to -48, where -54 is below -48 and the step turns back, and
            // the chosen direction overrides the one just set.
            swayCounter += swayStep;
            if (swayStep > 0) {
                direction = 3;
            }

            if (swayStep < 0) {
                direction = 2;
            }

            if (swayCounter + swayStep >= 48 && swayStep > 0 || swayCounter + swayStep < -48 && swayStep < 0) {
                swayStep = - swayStep;
            }
        }

    }

    public final void setPath(Vector targets, byte b, short pathSpeed, int[] ids, int[] frames) {
        currentState = 2;
        this.targets = targets;
        this.pathSpeed = pathSpeed;
        pathIds = ids;
        pathFrames = frames;
    }

    public final void update() {
        try {
            // anchorBaseX becomes true with no owner or when the owner's flag is set; nothing here
            // clears it.
            if (owner == null || owner != null && owner.anchorBaseX) {
                anchorBaseX = true;
            }

            int dist = 0;
            switch(currentState) {
                case 0:
                    // random walk around the start position
                    walkSpeed = 1;
                    // A walk ends after more than maxWait ticks, on a 1 in 16 roll, or when the
                    // next step would land range or more from the start.
                    if (wanderState == 1) {
                        if (stateTimer > maxWait || GameResources.nextRandomInt(16) == 0 || GeometryUtils.distanceTo(idX + moveDx, idY + moveDy, startX, startY) >= range) {
                            stateTimer = 0;
                            wanderState = 0;
                            animFrame = 0;
                            moveDx = 0;
                            moveDy = 0;
                        }
                    } else if (wanderState == 0) {
                        moveDy = 0;
                        moveDx = 0;
                        // Standing ends after more than maxWait/2 ticks or on a 1 in 12 roll, and
                        // a walk in one of four directions begins.
                        if (stateTimer > maxWait / 2 || GameResources.nextRandomInt(12) == 0) {
                            stateTimer = 0;
                            wanderState = 1;
                            animFrame = 2;
                            direction = (short)GameResources.nextRandomInt(4);
                            int speed = walkSpeed;
                            // dx is the sideways drift; a magnitude above 1 lowers the forward
                            // speed, so speed 1 becomes 0 and only the drift moves the monster.
                            int dx = GameResources.nonZeroRandom(3);
                            MonsterBrain s = this;
                            if (GeometryUtils.abs(dx) > 1) {
                                --speed;
                            }

                            switch(s.direction) {
                                case 0:
                                    s.moveDy = speed;
                                    s.moveDx = dx;
                                    break;
                                case 1:
                                    s.moveDy = -speed;
                                    s.moveDx = dx;
                                    break;
                                case 2:
                                    s.moveDy = dx;
                                    s.moveDx = -speed;
                                    break;
                                case 3:
                                    s.moveDy = dx;
                                    s.moveDx = speed;
                            }

                            // With no horizontal motion, a 1 in 3 roll zeroes the movement and
                            // returns to state 0.
                            if (s.moveDx == 0 && GameResources.nextRandomInt(3) == 0) {
                                s.stateTimer = 0;
                                s.currentState = 0;
                                s.moveDx = 0;
                                s.moveDy = 0;
                                s.animFrame = 0;
                            }

                            // Direction is forced horizontal by the sign of moveDx, so flip is 2
                            // only for positive moveDx and facing follows moveDy.
                            if (s.moveDx > 0) {
                                s.direction = 3;
                            } else {
                                s.direction = 2;
                            }

                            s.facing = (byte)(s.moveDy > 0 ? 1 : 0);
                            s.flip = (byte)(s.moveDx > 0 ? 0 : 2);
                            s.flip = (byte)0;
                            if (s.direction == 3) {
                                s.flip = (byte)2;
                            } else if (s.direction != 2) {
                                if (s.direction == 0) {
                                    s.facing = (byte)0;
                                } else if (s.direction == 1) {
                                    s.facing = (byte)1;
                                }
                            }

                            s.animFrame = 2;
                        }
                    }

                    // Category 1 owners pull the monster into state 1 beyond 40 pixels from home;
                    // category 0 owners into state 3 beyond 96.
                    if (owner != null) {
                        if (owner.getCategory() == 1 && GeometryUtils.distanceTo(idX, idY, homeX, homeY) > 40) {
                            currentState = 1;
                        }

                        if (owner.getCategory() == 0 && GeometryUtils.distanceTo(idX, idY, homeX, homeY) > range << 1) {
                            currentState = 3;
                        }
                    } else {
                        // Without an owner, a 1 in 6 roll while the player is between 40 and 80
                        // pixels away switches to state 6.
                        dist = GeometryUtils.distanceTo(idX, idY, Game.display.player.idX, Game.display.player.idY);
                        if (dist < 80 && dist > 40 && GameResources.nextRandomInt(6) == 0) {
                            currentState = 6;
                        }
                    }
                    break;
                case 1:
                    animFrame = 2;
                    walkSpeed = owner.getLevel();
                    wanderState = 1;
                    if (pathPoints.size() <= 0) {
                        idleCount += 1;
                        if (idleCount > 20) {
                            currentState = 0;
                        }
                    }

                    // Queues home as a new waypoint when the last queued point lies over 40 pixels
                    // from it; otherwise, once within 40 of the start, clears the queue and
                    // settles in state 4.
                    if (GeometryUtils.distanceTo(lastX, lastY, homeX, homeY) > 40) {
                        ItemStats roamTarget = new ItemStats(homeX, homeY);
                        lastX = homeX;
                        lastY = homeY;
                        pathPoints.addElement(roamTarget);
                    } else if (GeometryUtils.distanceTo(idX, idY, startX, startY) < 40) {
                        pathPoints.removeAllElements();
                        currentState = 4;
                    }

                    // The head waypoint's minValue and maxValue serve as the target x and y.
                    if (pathPoints.size() > 0 && pathPoints.elementAt(0) != null) {
                        targetX = ((ItemStats)pathPoints.elementAt(0)).minValue;
                        targetY = ((ItemStats)pathPoints.elementAt(0)).maxValue;
                        getHitValue(targetX, targetY);
                        stepTowardTarget();
                    }
                    break;
                case 2:
                    // Walks toward the first target until within sightRange, measured from this
                    // position offset by isBoss, or until the target's current value drops to 0,
                    // then waits.
                    if (targets != null && targets.size() > 0) {
                        Entity first = (Entity)targets.elementAt(0);
                        if (first == null) {
                            currentState =1;
                        } else {
                            if (GeometryUtils.distanceTo(idX + isBoss, idY + isBoss, first.idX, first.idY) > sightRange && !waiting && first.getCurrentValue() > 0) {
                                targetX = first.idX;
                                targetY = first.idY;
                                getHitValue(targetX, targetY);
                                stepTowardTarget();
                                animFrame = 2;
                                // Cooldown grows by 1 per step below 40 and by 10 per waiting tick
                                // below 50, so it can reach 59, e.g. 45 becomes 55.
                                if (cooldown < 40) {
                                    if (updateProjectiles()) {
                                        cooldown += 1;
                                    }
                                }
                            } else {
                                waiting = true;
                            }

                            if (waiting) {
                                if (cooldown < 50) {
                                    if (updateProjectiles()) {
                                        cooldown += 10;
                                    }
                                }

                                // After seven waiting ticks each non-null target gets floating
                                // text from pathIds[i] 15 pixels above it, setSpeed with
                                // pathFrames[i] and a particle using pathSpeed, then state 4
                                // follows.
                                ++waitTimer;
                                if (waitTimer > 6) {
                                    waitTimer = 0;
                                    waiting = false;
                                    currentState = 4;
                                    for(int i = 0; i < targets.size(); ++i) {
                                        Entity target = (Entity)targets.elementAt(i);
                                        if (target != null) {
                                            Game.display.addEntity(new StringBuffer(String.valueOf(pathIds[i])).toString(), 0, target.idX, target.idY - 15, 1, -2);
                                            target.setSpeed(pathFrames[i]);
                                            target.addParticle(pathSpeed, target.idX, target.idY, 0L, false, false, false, 0, (byte)0, (byte)0);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // With no targets the monster only waits seven ticks before state 4.
                        ++waitTimer;
                        waiting = true;
                        if (waitTimer > 6) {
                            waitTimer = 0;
                            waiting = false;
                            currentState = 4;
                        }
                    }
                    break;
                case 3:
                    // Targets the owner directly and goes back to wandering within 40 pixels of
                    // the start unless the owner's category is 2.
                    walkSpeed = owner.getLevel();
                    targetX = owner.idX;
                    targetY = owner.idY;
                    getHitValue(targetX, targetY);
                    stepTowardTarget();
                    if (GeometryUtils.distanceTo(idX, idY, startX, startY) < 40 && owner.getCategory() != 2) {
                        currentState = 0;
                    }

                    animFrame = 2;
                    break;
                case 4:
                    // Stops, then category 0 owners resume wandering and category 1 owners walk
                    // back when over 40 pixels from the start; otherwise it stays in state 4.
                    animFrame = 0;
                    moveDy = moveDx = 0;
                    wanderState = 1;
                    if (owner != null) {
                        if (owner.getCategory() == 0) {
                            pathPoints.removeAllElements();
                            currentState = 0;
                        } else if (owner.getCategory() == 1 && GeometryUtils.distanceTo(idX, idY, startX, startY) > 40) {
                            pathPoints.removeAllElements();
                            currentState = 1;
                        }
                    }
                    break;
                case 6:
                    // Takes one step toward the player and leaves the state in the same tick: 0
                    // when within 40 pixels, otherwise 1.
                    walkSpeed = 3;
                    currentState = 1;
                    targetX = Game.display.player.idX;
                    targetY = Game.display.player.idY;
                    stepTowardTarget();
                    if (GeometryUtils.distanceTo(idX, idY, targetX, targetY) < 40) {
                        currentState = 0;
                    }
            }

            // Decays by 3 outside waiting and clamps at 0, e.g. 5, then 2, then 0.
            if (!waiting && cooldown > 0) {
                cooldown -= 3;
                if (cooldown < 0) {
                    cooldown = 0;
                }
            }

            // frameTick cycles 0, 1, 2, advancing every other global frame.
            if (Game.frameCounter % 2 == 0) {
                frameTick = (byte)((frameTick + 1) % 3);
            }

            // State 2 moves only through stepTowardTarget, so the wander displacement is left out
            // there.
            if (currentState != 2) {
                idX += moveDx;
                idY += moveDy;
            }

            AnimationData anim = (AnimationData)frameCache.get(id+"");
            if (anim != null) {
                int frame = animFrame;
                if (currentState == 2 && waiting) {
                    frame = 3;
                }

                // frameIndex wraps at the label length of the current row; frameCount is taken
                // once from row 3.
                frameIndex = (byte)((frameIndex + 1) % anim.getImage(frame, facing).label.length);
                if (frameCount == 0) {
                    frameCount = anim.getImage(3, facing).label.length;
                }
            }

            if (owner != null) {
                // Drops the head waypoint near the target, then re-anchors start and home to the
                // owner so wandering follows it.
                dist = GeometryUtils.distanceTo(idX, idY, targetX, targetY);
                if (dist <= 10 && pathPoints.size() > 0) {
                    pathPoints.removeElementAt(0);
                }

                startX = owner.idX;
                startY = owner.idY;
                homeX = owner.idX;
                homeY = owner.idY;
            }

            // Counts ticks of the current wander phase; only wander phase changes reset it.
            ++stateTimer;
            if (currentState != prevState) {
                prevState = currentState;
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Has no effect; position changes only through update.
     */
    public final void moveTo(short x, short y) {
    }

    /**
     * Reports the monster as visible in every state.
     */
    public final boolean isVisible() {
        return true;
    }

    /**
     * Maps states 1 to 5 to themselves and every other value to 0.
     */
    private static int stateToFrame(int s) {
        switch(s) {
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
                return 0;
        }
    }

    /**
     * Has no effect.
     */
    public static void clears() {
    }

}
