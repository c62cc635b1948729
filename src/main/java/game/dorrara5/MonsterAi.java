package game.dorrara5;

import f.Static;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * AI and rendering for an actor bound to another sprite (or, without one,
 * reacting to the player). The inherited mode is the current behaviour:
 * 0=wander near the origin, 1=follow the bound sprite along a recorded trail,
 * 2=attack the target list, 3=walk straight to the bound sprite, 4=wait,
 * 6=walk to the player.
 */
public final class MonsterAi extends Enemy2 {

    /** Wander phase: 0 = standing, 1 = walking. */
    private byte aiPhase;
    /** Mode seen at the end of the previous update. */
    private byte lastState;
    /** Ticks spent in the current wander phase. */
    private int stateTimer;
    /** How many ticks to linger before switching phase. */
    private int waitTime;

    /** Wander origin, refreshed from the bound sprite. */
    private int originX2;
    private int originY2;
    /** Bound sprite position, refreshed every update. */
    private int homeX5;
    private int homeY;
    /** Last point recorded on the trail. */
    private int lastX;
    private int lastY;
    /** How far the actor may stray from its origin. */
    private int sightRange;
    /** Per-tick movement. */
    private int speedX;
    private int speedY;
    /** Step length used when picking a wander direction. */
    private int moveSpeed;
    /** Point the actor is currently walking to. */
    private int targetX12;
    private int targetY12;
    /** Sideways bob offset; its per-step increment flips sign at the bounds. */
    private int bobOffset;
    private int bobStep = 6;
    /** Updates spent with an empty trail in mode 1. */
    private int stuckTicks;
    /** Ticks spent attacking in mode 2. */
    private int waveTicks;
    private byte animSet2;
    private byte animFrame4;
    /** Counter cycling 0..2 every second game tick. */
    private byte cycleFrame;
    /** True while the attack in mode 2 is running. */
    private boolean attacking;

    /** Facing row (0 or 1) and mirror flag (0 or 2). */
    private byte facingIndex;
    private byte mirror;

    /** Sprite sheet id this AI renders. */
    private final int typeId;

    /** Bound target actor this AI follows or approaches. */
    private Sprite3 target21;
    /** Targets walked to and hit in mode 2. */
    private Vector targets = new Vector();
    /** Trail of GridCell waypoints followed in mode 1. */
    private Vector path = new Vector();

    /** Distance at which the attack in mode 2 starts. */
    private short chaseRange;
    /** Flash level passed to the sheet's paint; rises while attacking, drops by 3 otherwise. */
    private short hitFlash;
    private short effectType;

    private int[] hitDamages;
    private int[] hitDelays;

    /** Frame count of animation 3, cached on the first update. */
    private int frameCount = 0;

    // ---- rendering ----
    /** 
     * Shared sprite-sheet cache, keyed by type id string.
     * Created by {@link #cinitclone()}.
     */
    public static Hashtable spriteCache;

    static {
        Static.regClass(224);
        cinitclone();
    }

    public static void cinitclone() {
        byte abyte[] = new byte[6];
        abyte[0] = (byte) 2;
        abyte[1] = (byte) 1;
        abyte[3] = (byte) 2;
        abyte[5] = (byte) 1;
        spriteCache = new Hashtable();
    }

    /**
     * Starts in mode 0, standing at the bound sprite's position, with waitTime drawn from
     * Resources.randomRange(200, 250). The sprite3 argument must be non-null because its fields
     * are read at once.
     */
    public MonsterAi(Sprite3 sprite3, int i) {
        typeId = i;
        target21 = sprite3;
        originX2 = sprite3.idX;
        originY2 = sprite3.idY;
        idX = sprite3.idX;
        idY = sprite3.idY;
        lastX = sprite3.idX;
        lastY = sprite3.idY;
        sightRange = 48;
        posX = (short) 0;
        moveSpeed = -58 + 62;
        // kind serves as the step length of stepTowardTarget. A bound sprite of kind 3 gives 2
        // per step; kind 1 gives 0, so stepTowardTarget never moves the actor.
        kind = (short) (sprite3.getKind() - 1);
        mode = (byte) 0;
        aiPhase = (byte) 0;
        animSet2 = (byte) 0;
        chaseRange = (short) 30;
        waitTime = Resources.randomRange(200, 250);
        frameIndex2 = (byte) (90 - 78);
        cursorRow2 = sprite3.cursorRow2;
    }

    public final void paint(Graphics graphics) {
        byte abyte0[];
        int i;
        int j;
        try {
            // Without a cached sheet for this type, nothing is drawn.
            SpriteSheet2 sheet = (SpriteSheet2) spriteCache.get("" + typeId);
            if (sheet == null) {
                return;
            }
            if (sheet == null) {
                return;
            }
            // Row 3 replaces the current set while attacking in mode 2. update makes the same
            // choice, so animFrame4 stays within the row painted here.
            int elementAt = animSet2;
            if (mode == 2 && attacking) {
                elementAt = 3;
            }
            abyte0 = sheet.getFlags(sheet.getFrameValue(animFrame4, elementAt, facingIndex));
            box1();
            i = idX + abyte0[0];
            j = idY + abyte0[1];
            // The icon is drawn at the frame's flag offset before the sheet image is looked up, so
            // it still appears when that image is missing.
            graphics.drawImage(GameWorld.iconImage, i, j, 0);
            // Width and height are taken from the sheet whenever either is still zero.
            if (deferredQueue == 0 || eventQueue == 0) {
                deferredQueue = sheet.getWidth();
                eventQueue = sheet.getHeight();
            }
            Object obj = null;
            Object obj1;
            // Image ids split at type 301: type 5 reads 8705, and type 301 reads 14401.
            if (typeId < 301) {
                obj1 = SpriteManager.getSprite((short) (typeId + 8700));
            } else {
                obj1 = SpriteManager.getSprite((short) (typeId + 14100));
            }
            if (obj1 == null || ((ImageSlot) (obj1)).image == null) {
                return;
            }
            sheet.paint(graphics, sheet.getFrameValue(animFrame4, elementAt, facingIndex), idX, idY, mirror, ((ImageSlot) (obj1)).image, hitFlash);
            return;
        } catch (Exception exception) {
            return;
        }
    }

    /**
     * True when this actor has a sprite cache entry whose baseLayer is -5
     * or lower.
     */
    private boolean box1() {
        SpriteSheet2 sheet = (SpriteSheet2) spriteCache.get("" + typeId);
        if (sheet != null && sheet.baseLayer <= -5) {
            return (203 - 202) != 0;
        }
        return -84 + 84 != 0;
    }

    /**
     * posX direction codes are 0 down, 1 up, 2 left and 3 right. Only 3 sets the mirror flag.
     * Codes 0 and 1 force the facing row, while 2 keeps row 1 when the target lies above and row 0
     * otherwise.
     */
    private void tileLayer(int i, int j) {
        facingIndex = (byte) (idY > j ? 1 : 0);
        mirror = (byte) (idX - i > 0 ? 0 : 2);
        mirror = (byte) 0;
        if (posX == 3) {
            mirror = (byte) 2;
            return;
        }
        if (posX != 2) {
            if (posX == 0) {
                facingIndex = (byte) 0;
                return;
            }
            if (posX == 1) {
                facingIndex = (byte) 1;
            }
        }
    }

    /**
     * Moves kind along x until aligned, and only then along y, so paths are L-shaped. A gap
     * within one step is closed by snapping: x at 10 with target 13 and step 2 goes to 12; the
     * next call snaps to 13 and, in the same call, steps along y. The x snap accepts a gap equal
     * to the step, but the y gap must be smaller.
     */
    private void stepTowardTarget() {
        int i = Math.abs(idX - targetX12);
        int j = Math.abs(idY - targetY12);
        if (i <= kind) {
            idX = (short) targetX12;
        }
        if (j < kind) {
            idY = (short) targetY12;
        }
        if (idX < targetX12) {
            idX += kind;
            posX = (short) 3;
        } else if (idX > targetX12) {
            idX -= kind;
            posX = (short) (-58 + 60);
        } else if (idY > targetY12) {
            idY -= kind;
            posX = (short) 1;
        } else if (idY < targetY12) {
            posX = (short) 0;
            idY += kind;
        }
        // Facing starts from the signs of speedX and speedY, then the posX just chosen overrides
        // it as in tileLayer.
        facingIndex = (byte) (speedY > 0 ? 1 : 0);
        mirror = (byte) (speedX > 0 ? 0 : 2);
        mirror = (byte) 0;
        if (posX == 3) {
            mirror = (byte) 2;
        } else if (posX != 2) {
            if (posX == 0) {
                facingIndex = (byte) 0;
            } else if (posX == 1) {
                facingIndex = (byte) 1;
            }
        }
        // Outside mode 3, and with a bound sprite of type 0 or 1, bobOffset swings by 6 between
        // -48 and 42. From 0 it climbs to 42, where 42 + 6 reaches 48 and the step flips. The posX
        // set here replaces the move direction for the next facing computation.
        if (mode != 3 && (target21.getType() == 1 || target21.getType() == 0)) {
            bobOffset += bobStep;
            if (bobStep > 0) {
                posX = (short) 3;
            }
            if (bobStep < 0) {
                posX = (short) 2;
            }
            if (bobOffset + bobStep >= 48 && bobStep > 0 || bobOffset + bobStep < -48 && bobStep < 0) {
                bobStep = -bobStep;
            }
        }
    }

    /**
     * Switches to mode 2 (attack) and stores the targets to hit.
     *
     * @param vector    targets (Sprite3) to walk to and hit
     * @param slot      unused
     * @param i         effect passed to each hit target
     * @param j         numbers shown above each target
     * @param k         values applied to each target
     */
    public final void setTargets(Vector vector, byte slot, short i, int[] j, int[] k) {
        // The arrays are read by position alongside the vector, so each needs at least as many
        // entries as it has targets. The vector itself is stored, not copied.
        mode = 2;
        targets = vector;
        effectType = i;
        hitDamages = j;
        hitDelays = k;
    }

    public final void update() {
        try {
            // A missing bound sprite, or one with anchorBaseX set, sets anchorBaseX here; this
            // method never clears it.
            if (target21 == null || target21 != null && target21.anchorBaseX) {
                anchorBaseX = true;
            }
            switch (mode) {
                case 0: // '\0'
                    // In wander the main-axis speed is 1. It drops to 0 when the sideways
                    // component from randomNonZero has a magnitude above 1.
                    moveSpeed = 1;
                    if (aiPhase == 1) {
                        // A walk ends once stateTimer passes waitTime, when randomIndex(16)
                        // returns 0, or when the next step would put the actor sightRange or more
                        // from its origin.
                        if (stateTimer > waitTime || Resources.randomIndex(16) == 0 || GeometryMath.wrapDistance(idX + speedX, idY + speedY, originX2, originY2) >= sightRange) {
                            stateTimer = 0;
                            aiPhase = 0;
                            animSet2 = 0;
                            speedX = 0;
                            speedY = 0;
                        }
                    } else if (aiPhase == 0) {
                        speedX = 0;
                        speedY = 0;
                        // Standing ends after half of waitTime (100 to 125 updates) or when
                        // randomIndex(12) returns 0.
                        if (stateTimer > waitTime / 2 || Resources.randomIndex(12) == 0) {
                            stateTimer = 0;
                            aiPhase = 1;
                            animSet2 = 2;
                            posX = (short) Resources.randomIndex(4);
                            int k = moveSpeed;
                            int l = Resources.randomNonZero(-9 + 12);
                            if (GeometryMath.abs(l) > 1) {
                                k--;
                            }
                            switch (posX) {
                                case 0: // '\0'
                                    speedY = k;
                                    speedX = l;
                                    break;

                                case 1: // '\001'
                                    speedY = -k;
                                    speedX = l;
                                    break;

                                case 2: // '\002'
                                    speedY = l;
                                    speedX = -k;
                                    break;

                                case 3: // '\003'
                                    speedY = l;
                                    speedX = k;
                                    break;
                            }
                            // With no horizontal speed, one draw in three zeroes both speeds, so
                            // that walk phase is spent in place. mode is already 0 here.
                            if (speedX == 0 && Resources.randomIndex(3) == 0) {
                                stateTimer = 0;
                                mode = 0;
                                speedX = 0;
                                speedY = 0;
                                animSet2 = 0;
                            }
                            // Direction is reduced to left or right by the sign of speedX, with
                            // zero counting as left. The row then follows the sign of speedY.
                            if (speedX > 0) {
                                posX = (short) 3;
                            } else {
                                posX = (short) 2;
                            }
                            facingIndex = (byte) (speedY > 0 ? 1 : 0);
                            mirror = (byte) (speedX > 0 ? 0 : 2);
                            mirror = (byte) 0;
                            if (posX == 3) {
                                mirror = (byte) 2;
                            } else if (posX != 2) {
                                if (posX == 0) {
                                    facingIndex = (byte) 0;
                                } else if (posX == 1) {
                                    facingIndex = (byte) 1;
                                }
                            }
                            animSet2 = (byte) 2;
                        }
                    }
                    // With a bound sprite, one in state 1 farther than 40 starts trail following.
                    // One in state 0 farther than twice sightRange (96 at the default 48) starts a
                    // direct walk. The player check below is skipped.
                    if (target21 != null) {
                        if (target21.getState() == 1 && GeometryMath.wrapDistance(idX, idY, homeX5, homeY) > 40) {
                            mode = 1;
                        }
                        if (target21.getState() == 0 && GeometryMath.wrapDistance(idX, idY, homeX5, homeY) > sightRange << 1) {
                            mode = 3;
                        }
                        break;
                    }
                    // With no bound sprite, a player strictly between 40 and 80 away switches to
                    // mode 6 when randomIndex(6) returns 0.
                    int i = GeometryMath.wrapDistance(idX, idY, Game.display.player.idX, Game.display.player.idY);
                    if (i < 80 && i > -103 + 143 && Resources.randomIndex(6) == 0) {
                        mode = 6;
                    }
                    break;

                case 1: // '\001'
                    animSet2 = (byte) 2;
                    moveSpeed = target21.getKind();
                    aiPhase = 1;
                    // stuckTicks restarts at each change of mode, so wander resumes once more
                    // than 20 updates in this stay have found the trail empty.
                    if (path.size() <= 0) {
                        stuckTicks++;
                        if (stuckTicks > 20) {
                            mode = 0;
                        }
                    }
                    // A waypoint is recorded each time the bound sprite has moved more than 40
                    // from the last one. Otherwise, coming within 40 of the bound sprite drops the
                    // trail and switches to waiting in mode 4. homeX5 and originX2 both hold the
                    // bound sprite's position from the previous update.
                    if (GeometryMath.wrapDistance(lastX, lastY, homeX5, homeY) > 40) {
                        GridCell crossedCell = new GridCell(homeX5, homeY);
                        lastX = homeX5;
                        lastY = homeY;
                        path.addElement(crossedCell);
                    } else if (GeometryMath.wrapDistance(idX, idY, originX2, originY2) < 40) {
                        path.removeAllElements();
                        mode = 4;
                    }
                    if (path.size() <= 0 || path.elementAt(0) == null) {
                        break;
                    }
                    // The oldest waypoint is always the target. It is removed near the end of
                    // update once within 10, so the actor retraces the bound sprite's route in
                    // order.
                    targetX12 = ((GridCell) path.elementAt(174 - 174)).x;
                    targetY12 = ((GridCell) path.elementAt(0)).y;
                    tileLayer(targetX12, targetY12);
                    stepTowardTarget();
                    break;

                case 2: // '\002'
                    if (targets != null && targets.size() > 0) {
                        Sprite3 first;
                        // A null first target abandons the attack for trail following; the list is
                        // kept.
                        if ((first = (Sprite3) targets.elementAt(0)) == null) {
                            mode = 1;
                            break;
                        }
                        // Approach continues while the first target is alive and farther than
                        // chaseRange, measured from the position offset by kind on both axes.
                        // Once attacking starts, distance no longer interrupts it.
                        if (GeometryMath.wrapDistance(idX + kind, idY + kind, first.idX, first.idY) > chaseRange && !attacking
                                && first.getTimer() > 0) {
                            targetX12 = first.idX;
                            targetY12 = first.idY;
                            tileLayer(targetX12, targetY12);
                            stepTowardTarget();
                            animSet2 = (byte) 2;
                            if (hitFlash < 40 && box1()) {
                                hitFlash += 1;
                            }
                        } else {
                            attacking = true;
                        }
                        if (attacking) {
                            // Flash rises by 10 per attacking update while below 50, on top of the
                            // +1 per approach step while below 40. Both apply only to sheets box1
                            // accepts.
                            if (hitFlash < 50 && box1()) {
                                hitFlash += 10;
                            }
                            // The attack lasts seven updates. On the update that takes waveTicks
                            // past 6, each non-null target shows its hitDamages entry 15 above it
                            // and gets applyHit with its hitDelays entry plus the effect. The
                            // actor then waits in mode 4.
                            waveTicks++;
                            if (waveTicks > 6) {
                                waveTicks = 0;
                                attacking = false;
                                mode = 4;
                                for (int i1 = 0; i1 < targets.size(); i1++) {
                                    Sprite3 hit;
                                    if ((hit = (Sprite3) targets.elementAt(i1)) != null) {
                                        Game.display.addLabel(String.valueOf(hitDamages[i1]), 0, hit.idX, hit.idY - 15, 1, -2);
                                        hit.setHealth(hitDelays[i1]);
                                        hit.spawnParticle(effectType, hit.idX, hit.idY, 0L, false, false, false, 0, (byte) 0, (byte) 0);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    // With no targets, the same seven-update attack plays without hitting
                    // anything.
                    waveTicks++;
                    attacking = true;
                    if (waveTicks > 6) {
                        waveTicks = 0;
                        attacking = false;
                        mode = 4;
                    }
                    break;

                // Walks straight at the bound sprite's current position. It returns to wander
                // within 40 of it, unless the bound sprite is in state 2.
                case 3: // '\003'
                    moveSpeed = target21.getKind();
                    targetX12 = target21.idX;
                    targetY12 = target21.idY;
                    tileLayer(targetX12, targetY12);
                    stepTowardTarget();
                    if (GeometryMath.wrapDistance(idX, idY, originX2, originY2) < 40 && target21.getState() != 2) {
                        mode = 0;
                    }
                    animSet2 = (byte) 2;
                    break;

                // Waiting clears the trail before leaving, so stale waypoints are not followed.
                // State 0 returns to wander; state 1 farther than 40 resumes trail following.
                case 4: // '\004'
                    animSet2 = (byte) 0;
                    speedX = 0;
                    speedY = 0;
                    aiPhase = 1;
                    if (target21 != null) {
                        if (target21.getState() == 0) {
                            path.removeAllElements();
                            mode = 0;
                            break;
                        }
                        if (target21.getState() == 1 && GeometryMath.wrapDistance(idX, idY, originX2, originY2) > 40) {
                            path.removeAllElements();
                            mode = 1;
                        }
                    }
                    break;

                // mode becomes 1 before the step, so the walk toward the player lasts one update.
                // If that step ends within 40 of the player, the actor wanders instead.
                case 6: // '\006'
                    moveSpeed = 3;
                    mode = 1;
                    targetX12 = Game.display.player.idX;
                    targetY12 = Game.display.player.idY;
                    stepTowardTarget();
                    if (GeometryMath.wrapDistance(idX, idY, targetX12, targetY12) < 40) {
                        mode = 0;
                    }
                    break;
            }
            // Flash decays by 3 per non-attacking update and is clamped at 0.
            if (!attacking && hitFlash > 0) {
                hitFlash -= 3;
                if (hitFlash < 0) {
                    hitFlash = (short) 0;
                }
            }
            // cycleFrame runs 0, 1, 2 and advances on even game ticks only.
            if (Game.tickCount % 2 == 0) {
                cycleFrame = (byte) ((cycleFrame + 1) % 3);
            }
            // Speeds apply only in wander; other modes move through stepTowardTarget.
            if (mode == 0) {
                idX += speedX;
                idY += speedY;
            }
            SpriteSheet2 sheet = (SpriteSheet2) spriteCache.get("" + typeId);
            if (sheet != null) {
                int i1 = animSet2;
                if (mode == 2 && attacking) {
                    i1 = 3;
                }
                // The row choice must match paint, which draws row 3 during an attack, so the
                // frame index stays within the row being drawn.
                animFrame4 = (byte) ((animFrame4 + 1) % sheet.getFrame(i1, facingIndex).frames.length);
                // frameCount keeps the length of row 3, for the facing at the first update with a
                // sheet loaded.
                if (frameCount == 0) {
                    frameCount = sheet.getFrame(5 - 2, facingIndex).frames.length;
                }
            }
            // Origin and home are refreshed after the move, so the next update's checks use this
            // update's bound sprite position.
            if (target21 != null) {
                if (GeometryMath.wrapDistance(idX, idY, targetX12, targetY12) <= 10 && path.size() > 0) {
                    path.removeElementAt(0);
                }
                originX2 = target21.idX;
                originY2 = target21.idY;
                homeX5 = target21.idX;
                homeY = target21.idY;
            }
            // stateTimer counts every update whatever the mode; wander resets it when switching
            // phase.
            stateTimer++;
            if (mode == lastState) {
                return;
            }
            lastState = mode;
            stuckTicks = 0;
            return;
        } catch (Exception exception) {
            return;
        }
    }

    public final void setPosition(short word0, short word1) {
    }

    public final boolean isAlive() {
        // Always true.
        return 96 + (177 ^ 97) != 0;
    }

    /**
     * Maps 1 to 5 to themselves; any other value gives 0.
     */
    private static int getFrameOffset(int i) {
        switch (i) {
            case 1: // '\001'
                return 1;

            case 2: // '\002'
                return 2;

            case 3: // '\003'
                return 3;

            case 4: // '\004'
                return 4;

            case 5: // '\005'
                return 5;
        }
        return 0;
    }

    public static void clears() {
    }
}
