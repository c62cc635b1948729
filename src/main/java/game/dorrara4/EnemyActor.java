/*
 * Runs a small per-frame state machine for a monster that accompanies a leader actor or, without
 * one, approaches the player. update() is called once per tick. It reads the leader's follow state
 * and position, picks one of the states 0, 1, 2, 3, 4 or 6, and moves the sprite with
 * stepTowardTarget() and the velocity fields. paint() draws the result using the same pose and
 * facing fields. Both depend on the shared static spriteCache holding a SpriteData under the
 * decimal string of spriteKey; with no such entry nothing is drawn and animation does not advance.
 * setFollowers() is the only entry into the attack state 2.
 */
package game.dorrara4;

import e.Static;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EnemyActor
        extends MonsterSprite {

    private Actor2 leader;
    /**
     * homeX4/homeY3 and leaderX/leaderY are refreshed from the leader at the end of every update.
     * trailX/trailY are the last position recorded as a waypoint, and targetX9/targetY9 are the
     * point stepTowardTarget heads for.
     */
    private int stepTimer, homeX4, homeY3, trailX, trailY, targetX9, targetY9;
    /**
     * Per-tick drift added to the position at the end of update in every state except 2.
     */
    private int velX, velY2;
    /**
     * Within state 0, 0 means standing idle and 1 means walking; other states set it to 1.
     */
    private byte phase7;
    private int idleLimit;
    /**
     * waypoints queues ObjectState points of the leader's path, oldest first; followers is
     * replaced wholesale by setFollowers.
     */
    private Vector waypoints = new Vector(), followers = new Vector();
    /**
     * Starts at 48; state 0 stops walking at this measure from home, and twice it (96) sends the
     * actor into direct chase.
     */
    private int chaseRange;
    private int leaderX, leaderY;
    /**
     * idleTicks counts state-1 ticks with an empty waypoint list; waitTimer counts ticks of an
     * attack in state 2.
     */
    private int idleTicks, waitTimer;
    private boolean isAttacking;
    /**
     * swayAccum starts at 0 and swayStep at 6; stepTowardTarget bounces swayAccum between -48 and
     * 48.
     */
    private int swayAccum, swayStep = 0xFFFFFF99 ^ 0xFFFFFF9F;
    /**
     * Passed to drawGroup on every paint; grows while state 2 runs and falls by 3 per tick
     * otherwise.
     */
    private short rageLevel;
    private short shakeAmount2;
    /**
     * Indexed in parallel with followers, so it must be at least as long as that vector.
     */
    private int[] followerValues;
    private int[] followerLevels;
    /**
     * Keys are String.valueOf(spriteKey) via concatenation, for example "12" for key 12.
     */
    public static Hashtable spriteCache;
    private int spriteKey;
    /**
     * animIndex3 is the frame inside the current pose and wraps at that pose's frame count;
     * animFrame cycles 0, 1, 2.
     */
    private byte animIndex3, lastState, animFrame;
    /**
     * vertFacing is 0 or 1 and horizFacing 0 or 2; both start at 0.
     */
    private byte poseIndex, vertFacing = (byte) (269 - 269), horizFacing = (byte) (666 - 499 ^ 167);
    private int frameCount10 = 552 - 195 ^ 357;
    /**
     * A state-2 approach stops once the measure to the target is 30 or less.
     */
    private short attackRange;
    private int moveSpeed2;

    static {
        Static.regClass(224);
        cinitclone();
    }


    /**
     * Creates an empty spriteCache; calling it again later drops every cached SpriteData.
     */
    public static void cinitclone() {
        byte abyte0[] = new byte[316 - 274 ^ 44];
        abyte0[718 - 718] = (byte) (760 ^ 762);
        abyte0[380 - 126 ^ 255] = (byte) (689 - 688);
        abyte0[354 - 350 ^ 7] = (byte) (438 ^ 436);
        abyte0[595 - 164 ^ 426] = (byte) (919 ^ 918);
        spriteCache = new Hashtable();
    }

    /**
     * Starts in state 0, idle phase, at the leader's position. The step size is one less than the
     * leader's speed (speed 4 gives 3 pixels), and idleLimit is drawn by randomRange with bounds
     * 200 and 250.
     */
    public EnemyActor(Actor2 leader, int spriteKey) {
        this.spriteKey = spriteKey;
        this.leader = leader;
        homeX4 = leader.idX;
        homeY3 = leader.idY;
        idX = leader.idX;
        idY = leader.idY;
        trailX = leader.idX;
        trailY = leader.idY;
        chaseRange = 51 ^ 3;
        posX = (short) (564 - 322 ^ 242);
        moveSpeed2 = 434 ^ 438;
        // Used as the pixel step size by stepTowardTarget, not as a flag.
        isBoss = (short) (leader.getSpeed() - (201 - 200));
        actionState = (byte) (284 - 121 ^ 163);
        phase7 = (byte) (76 ^ 76);
        poseIndex = (byte) (799 - 799);
        attackRange = (short) (181 - 151);
        idleLimit = GameResources.randomRange(81 ^ 153, 560 - 339 ^ 39);
        frameIndex2 = (byte) (102 - 90);
        cursorRow2 = leader.cursorRow2;

    }


    /**
     * Any exception is swallowed, so a failure only skips this frame's drawing.
     */
    public final void paint(Graphics graphics) {
        try {
            SpriteData spriteData = (SpriteData) spriteCache.get(spriteKey + "");
            if (spriteData == null) {
                return;
            }
            int actionIndex = poseIndex;
            // Pose 3 stands in for the current pose while attacking in state 2; update uses the
            // same rule, so animIndex3 stays within that pose's frames.
            if (actionState == 86 - 84 && isAttacking) {
                actionIndex = 0x155 ^ 0x156;
            }
            byte abyte0[] = spriteData.getGroupBytes(
                    spriteData.getPixelValue(animIndex3, actionIndex, vertFacing));
            updateSlots();
            // The first two bytes of the frame group are the x and y offsets for the marker image.
            int sx = idX + abyte0[431 - 265 ^ 166];
            int sy = idY + abyte0[151 ^ 150];
            graphics.drawImage(GameWorld.cursorImage, sx, sy, 456 - 49 ^ 407);
            // Filled from the sprite data only while either value is still zero, then kept.
            if (deferredQueue == 0 || eventQueue == 0) {
                deferredQueue = spriteData.getOriginX();
                eventQueue = spriteData.getMaxSpan();
            }
            ImageEntry imageEntry = null;

            // The image id is spriteKey plus 8700 for keys below 301 and plus 14100 otherwise; for
            // example, key 12 looks up 8712.
            if (spriteKey < (507 - 382 ^ 336)) {
                imageEntry = SpriteStore.getEntry((short) (spriteKey + (9209 - 509)));
            } else {
                imageEntry = SpriteStore.getEntry((short) (spriteKey + (0x34b ^ 0x345f)));
            }
            // The marker has already been drawn, so an unloaded image still leaves it on screen.
            if (imageEntry == null || imageEntry.image == null) {
                return;
            }
            spriteData.drawGroup(graphics,
                    spriteData.getPixelValue(animIndex3, actionIndex, vertFacing),
                    idX, idY, horizFacing, imageEntry.image, rageLevel);

        } catch (Exception exception) {
        }
    }

    /**
     * Returns true only when cached data exists and its originOffset is -5 or less; update uses it
     * to gate rage growth, and paint ignores the result.
     */
    private boolean updateSlots() {
        SpriteData spriteData = (SpriteData) spriteCache.get(spriteKey + "");
        if (spriteData != null && spriteData.originOffset <= (-157 - 153 ^ 0x131)) {
            return (0x38f ^ 0x38e) != 0;
        }
        return (584 - 372 ^ 0xd4) != 0;
    }

    /**
     * The first comparison gives vertFacing 1 when the point is above the actor. The direction in
     * posX then overrides it: 3 sets horizFacing to 2, 0 forces vertFacing 0 and 1 forces
     * vertFacing 1.
     */
    private void getPointY(int pointX, int pointY) {
        vertFacing = (byte) (idY > pointY ? 343 ^ 342 : 0x2d1 ^ 0x2d1);
        horizFacing = (byte) (idX - pointX > 0 ? 0x2af ^ 0x2af : 568 - 489 ^ 77);
        // This discards the comparison on the line above, so only posX 3 ever turns horizFacing to
        // 2.
        horizFacing = (byte) (151 ^ 151);
        if (posX == 217 - 214) {
            horizFacing = (byte) (0x108 ^ 0x10a);
        } else if (posX == (502 - 129 ^ 0x177)) {
            // direction 2 keeps the default facing
        } else if (posX == 0) {
            vertFacing = (byte) (89 ^ 89);
        } else if (posX == 157 - 156) {
            vertFacing = (byte) (0xae ^ 0xaf);
        }
    }

    /**
     * Moves isBoss pixels along x first and along y only once x matches, recording the direction
     * in posX (3 right, 2 left, 1 up, 0 down). For example, from (10,0) toward (13,0) with step 3,
     * x snaps to 13 and the y branches do nothing.
     */
    private void stepTowardTarget() {
        int moveDistX;
        int moveDistY;
        // The x snap is inclusive and the y snap is strict. A y gap equal to the step is still
        // closed exactly by the move below, because idY changes by the step.
        if ((moveDistX = Math.abs(idX - targetX9)) <= isBoss) {
            idX = (short) targetX9;
        }
        if ((moveDistY = Math.abs(idY - targetY9)) < isBoss) {
            idY = (short) targetY9;
        }
        if (idX < targetX9) {
            idX += isBoss;
            posX = (short) (0x300 ^ 0x303);
        } else if (idX > targetX9) {
            idX -= isBoss;
            posX = (short) (0x24c ^ 0x24e);
        } else if (idY > targetY9) {
            idY -= isBoss;
            posX = (short) (583 - 224 ^ 358);
        } else if (idY < targetY9) {
            posX = (short) (522 - 522);
            idY += isBoss;
        }
        // Facing comes from the velocity signs first and then from posX, the same way as in
        // getPointY.
        vertFacing = (byte) (velY2 > 0 ? 301 - 300 : 396 - 168 ^ 0xe4);
        horizFacing = (byte) (velX > 0 ? 691 - 283 ^ 0x198 : 208 - 181 ^ 0x19);
        horizFacing = (byte) (579 - 425 ^ 154);
        if (posX == (675 - 423 ^ 0xff)) {
            horizFacing = (byte) (918 - 916);
        } else if (posX == 715 - 713) {
            // direction 2 keeps the default facing
        } else if (posX == 0) {
            vertFacing = (byte) (125 - 125 ^ 0x6b ^ 0x6b);
        } else if (posX == (0xd2 ^ 0xd3)) {
            vertFacing = (byte) (841 - 445 ^ 0x18d);
        }
        // Sway runs unless in state 3, and only while the leader's move mode is 0 or 1. It
        // rewrites posX to 3 or 2 after facing was set, so the new value only affects the next
        // facing decision.
        if (actionState != (0x7b ^ 0x78) && (leader.getMoveMode() == (337 - 149 ^ 0xbd) || leader.getMoveMode() == 0)) {
            swayAccum += swayStep;
            if (swayStep > 0) {
                posX = (short) (144 - 141);
            }
            if (swayStep < 0) {
                posX = (short) (0x3a ^ 0x38);
            }
            // Worked example: from 0 with step 6, after seven calls swayAccum is 42, and 42 + 6
            // reaches 48, so the step turns to -6. It turns back once the next sum would drop
            // below -48.
            if (swayAccum + swayStep >= (361 - 202 ^ 0xaf) && swayStep > 0
                    || swayAccum + swayStep < (0x274 ^ 0xfffffda4) && swayStep < 0) {
                swayStep = -swayStep;
            }
        }
    }

    /**
     * Switches to state 2. The arrays are read at each follower's index when the attack resolves.
     */
    public final void setFollowers(Vector vector, byte byte2, short shakeAmount2,
            int followerValues[], int followerLevels[]) {
        actionState = (byte) (0x1c3 ^ 0x1c1);
        followers = vector;
        this.shakeAmount2 = shakeAmount2;
        this.followerValues = followerValues;
        this.followerLevels = followerLevels;
    }

    public final void update() {


            EnemyActor monsterSprite = this;
            EnemyActor enemy = this;
            EnemyActor enemyFollow = this;
            try {
                // Once set to true here, anchorBaseX is not cleared anywhere in this class.
                if (leader == null || leader != null && leader.anchorBaseX) {
                    monsterSprite.anchorBaseX = (972 - 971 != 0);
                }
                switch (monsterSprite.actionState) {
                    case 0: // '\0'
                        enemy.moveSpeed2=947-946;
                        // Walking phase: stop when stepTimer passes idleLimit, on a 1-in-16 roll,
                        // or when the next position measures at least chaseRange from home.
                        if (enemy.phase7 == (122 - 10 ^ 0x71)) {
                            if (enemy.stepTimer > enemy.idleLimit || GameResources.randomInt(608 - 592) == 0 || TrigMath.vectorAngle(enemy.idX + enemy.velX, enemy.idY + enemy.velY2, enemy.homeX4, enemy.homeY3) >= enemy.chaseRange) {
                                enemy.stepTimer = 685 - 685;
                                enemy.phase7 = (byte) (0x36e ^ 0x36e);
                                enemy.poseIndex = (byte) (584 - 584);
                                enemy.velX = 297 - 297;
                                enemy.velY2 = 923 - 428 ^ 495;
                            }
                        } else if (enemy.phase7 == 0) {
                            enemy.velX = 430 - 341 ^ 0x59;
                            enemy.velY2 = 687 - 484 ^ 0xcb;
                            // Idle phase lasts until stepTimer passes half of idleLimit (100 to
                            // 125) or a 1-in-12 roll succeeds.
                            if (enemy.stepTimer > enemy.idleLimit / (0x1af ^ 0x1ad) || GameResources.randomInt(528 - 516) == 0) {
                                enemy.stepTimer = 594 - 594;
                                enemy.phase7 = (byte) (275 - 259 ^ 0x11);
                                enemy.poseIndex = (byte) (266 - 219 ^ 0x2d);
                                // Picks direction 0 to 3 and a non-zero side value k. The
                                // main-axis speed j is 1, but drops to 0 when |k| > 1. For
                                // example, direction 2 with k = -2 gives velX 0 and velY2 -2.
                                enemy.posX = (short) GameResources.randomInt(98 - 94);
                                int j = enemy.moveSpeed2;
                                int k;
                                if (TrigMath.abs(k = GameResources.nonZeroRandom(0x130 ^ 0x133)) > (408 - 184 ^ 225)) {
                                    j--;
                                }
                                switch (enemy.posX) {
                                    case 0: // '\0'
                                        enemy.velY2 = j;
                                        enemy.velX = k;
                                        break;

                                    case 1: // '\001'
                                        enemy.velY2 = -j;
                                        enemy.velX = k;
                                        break;

                                    case 2: // '\002'
                                        enemy.velY2 = k;
                                        enemy.velX = -j;
                                        break;

                                    case 3: // '\003'
                                        enemy.velY2 = k;
                                        enemy.velX = j;
                                        break;
                                }
                                // With no horizontal motion, a 1-in-3 roll zeroes both velocities;
                                // phase7 stays 1, so the walk-stop checks still run on later
                                // ticks.
                                if (enemy.velX == 0 && GameResources.randomInt(337 ^ 338) == 0) {
                                    enemy.stepTimer = 0xb5 ^ 0xb5;
                                    enemy.actionState = (byte) (327 - 84 ^ 243);
                                    enemy.velX = 507 - 308 ^ 199;
                                    enemy.velY2 = 0x6c ^ 0x6c;
                                    enemy.poseIndex = (byte) (66 - 66);
                                }
                                
                                
                                
                                // posX is rebuilt from the horizontal sign only (3 or 2), so only
                                // vertFacing follows velY2 here.
                                if (enemy.velX > 0) {
                                    enemy.posX = (short) (362 - 239 ^ 0x78);
                                } else {
                                    enemy.posX = (short) (648 - 193 ^ 453);
                                }
                                enemy.vertFacing = (byte) (enemy.velY2 > 0 ? 418 - 111 ^ 0x132 : 0xda ^ 0xda);
                                enemy.horizFacing = (byte) (enemy.velX > 0 ? 301 - 301 : 190 - 188);
                                enemy.horizFacing = (byte) (446 - 446);
                                if (enemy.posX == 807 - 804) {
                                    enemy.horizFacing = (byte) (0x3e ^ 0x3c);
                                } else if (enemy.posX == (0x1c3 ^ 0x1c1)) {
                                    // direction 2 keeps the default facing
                                } else if (enemy.posX == 0) {
                                    enemy.vertFacing = (byte) (321 - 321);
                                } else if (enemy.posX == 763 - 762) {
                                    enemy.vertFacing = (byte) (532 ^ 533);
                                }
                                enemy.poseIndex = (byte) (530 - 528);
                            }
                        }
                        if (enemy.leader != null) {


                            // In follow state 1, a measure above 40 from the leader switches to
                            // trail following (state 1).
                            if (enemy.leader.getFollowState() == (0x236 ^ 0x237) && TrigMath.vectorAngle(enemy.idX, enemy.idY, enemy.leaderX, enemy.leaderY) > (496 - 13 ^ 0x1cb)) {
                                monsterSprite.actionState = (byte) (504 - 503);

                            }

                            // In follow state 0, a measure above 96 switches to direct chase
                            // (state 3).
                            if (enemy.leader.getFollowState() == 0 && TrigMath.vectorAngle(enemy.idX, enemy.idY, enemy.leaderX, enemy.leaderY) > enemy.chaseRange << (0x365 ^ 0x364)) {
                                enemy.actionState = (byte) (0x89 ^ 0x8a);
                            }
                        } else {
                            int k;
                            // Without a leader, a measure to the player between 41 and 79, plus a
                            // 1-in-6 roll, switches to state 6.
                            if ((k = TrigMath.vectorAngle(enemy.idX, enemy.idY, Game.display.player.idX, Game.display.player.idY)) < (0x59 ^ 9) && k > 480 - 440 && GameResources.randomInt(411 - 255 ^ 154) == 0) {
                                monsterSprite.actionState = (byte) (760 - 307 ^ 0x1c3);
                            }
                        }
                        break;

                    case 1: // '\001' 
                        // Trail following at the leader's speed. idleTicks is not reset here, so
                        // empty-list ticks add up over every visit to this state.
                        enemy.poseIndex = (byte) (0x102 ^ 0x100);
                        enemy.moveSpeed2 = enemy.leader.getSpeed();
                        enemy.phase7 = (byte) (822 - 747 & 498 ^ 67);
                        if (enemy.waypoints.size() <= 0) {
                            enemy.idleTicks += 0xFFFFFFF0 ^ 0xFFFFFFF1;
                            if (enemy.idleTicks > (0x302 ^ 0x316)) {
                                monsterSprite.actionState = (byte) (0x321 ^ 0x321);
                            }
                        }
                        // The leader's position is recorded as a new waypoint once it measures
                        // more than 40 from the last recorded point. Otherwise, being within 40 of
                        // home clears the trail and rests in state 4.
                        if (TrigMath.vectorAngle(enemy.trailX, enemy.trailY, enemy.leaderX, enemy.leaderY) > (677 - 373 ^ 0x118)) {
                            ObjectState objectState = new ObjectState(enemy.leaderX, enemy.leaderY);
                            enemy.trailX = enemy.leaderX;
                            enemy.trailY = enemy.leaderY;
                            enemy.waypoints.addElement(objectState);
                        } else if (TrigMath.vectorAngle(enemy.idX, enemy.idY, enemy.homeX4, enemy.homeY3) < (353 - 71 ^ 306)) {
                            enemy.waypoints.removeAllElements();
                            enemy.actionState = (byte) (318 - 297 ^ 0x11);
                        }
                        // Heads for the oldest waypoint; the end of update removes it once the
                        // target measures 10 or less.
                        if (enemy.waypoints.size() > 0 && enemy.waypoints.elementAt(0) != null) {
                            enemy.targetX9 = ((ObjectState) enemy.waypoints.elementAt(0)).x;
                            enemy.targetY9 = ((ObjectState) enemy.waypoints.elementAt(0)).y;
                            enemy.getPointY(enemy.targetX9, enemy.targetY9);
                            enemy.stepTowardTarget();
                        }
                        break;

                    case 2: // '\002'
                        // Only the first follower is approached; a null first entry falls back to
                        // trail following.
                        if (enemyFollow.followers != null && enemyFollow.followers.size() > 0) {
                            Actor2 player2;
                            if ((player2 = (Actor2) enemyFollow.followers.elementAt(0)) == null) {
                                enemyFollow.actionState = (byte) (22 - 21);
                                break;
                            }
                            // Approach while the target is alive, not yet within 30 (measured from
                            // the own position shifted by isBoss), and no attack has begun. Once
                            // in range, isAttacking stays true until the attack resolves.
                            if (TrigMath.vectorAngle(enemyFollow.idX + enemyFollow.isBoss, enemyFollow.idY + enemyFollow.isBoss, player2.idX, player2.idY) > enemyFollow.attackRange && !enemyFollow.isAttacking && player2.getHp() > 0) {
                                enemyFollow.targetX9 = player2.idX;
                                enemyFollow.targetY9 = player2.idY;
                                enemyFollow.getPointY(enemyFollow.targetX9, enemyFollow.targetY9);
                                enemyFollow.stepTowardTarget();
                                enemyFollow.poseIndex = (byte) (156 - 154);
                                // Rage grows by 1 up to 40 while approaching, and by 10 up to 50
                                // while attacking, only when updateSlots allows it.
                                if (enemyFollow.rageLevel < 102 - 62 && enemyFollow.updateSlots()) {
                                    enemyFollow.rageLevel += 400 - 232 ^ 0xa9;
                                }
                            } else {
                                enemyFollow.isAttacking = (342 - 161 ^ 180) != 0;
                            }
                            if (enemyFollow.isAttacking) {
                                if (enemyFollow.rageLevel < (386 - 30 ^ 0x156) && enemyFollow.updateSlots()) {
                                    enemyFollow.rageLevel += 461 - 285 ^ 0xba;
                                }
                                enemyFollow.waitTimer += 0xfffffff6 ^ 0xfffffff7;
                                // The attack resolves after seven ticks (waitTimer above 6). It
                                // resets, moves to state 4, and for each follower shows
                                // followerValues[k] 15 pixels above it, sets its hp from
                                // followerLevels[k] and adds an effect.
                                if (enemyFollow.waitTimer > (0xcd ^ 0xcb)) {
                                    enemyFollow.waitTimer = 418 - 311 ^ 0x6b;
                                    enemyFollow.isAttacking = (0x120 ^ 0x120) != 0;
                                    enemyFollow.actionState = (byte) (0x3a4 ^ 0x3a0);
                                    for (int k = 737 - 737 ^ 0; k < enemyFollow.followers.size(); k++) {
                                        Actor2 player3;
                                        // Null entries are skipped without shifting indexes, so
                                        // the arrays stay aligned with the vector.
                                        if ((player3 = (Actor2) enemyFollow.followers.elementAt(k)) != null) {
                                            Game.display.addLabel(new StringBuffer(String.valueOf(enemyFollow.followerValues[k])).toString(), 740 - 244 ^ 0x1f0, player3.idX, player3.idY - (239 - 11 ^ 0xeb), 419 - 120 ^ 0x12a, 650 - 652);
                                            player3.setHp(enemyFollow.followerLevels[k]);
                                            player3.addEffect(enemyFollow.shakeAmount2, player3.idX, player3.idY, 0L, (654 - 322 ^ 0x14c) != 0, (0x1b1 ^ 0x1b1) != 0, 879 - 879 != 0, 640 - 234 ^ 0x196, (byte) (524 & 222 ^ 172), (byte) (434 - 434));
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        // Reached only when followers is null or empty: a seven-tick attack with
                        // no targets, then state 4.
                        enemyFollow.waitTimer += 231 - 230;
                        enemyFollow.isAttacking = (453 - 301 ^ 305) != 0;
                        if (enemyFollow.waitTimer > 191 - 185) {
                            enemyFollow.waitTimer = 293 - 119 ^ 0xae;
                            enemyFollow.isAttacking = 415 - 415 != 0;
                            enemyFollow.actionState = (byte) (874 - 380 ^ 0x1ea);
                        }
                        break;

                    case 3:
                        // Direct chase toward the leader. Since home is the leader's position, the
                        // return test reads as "within 40 of the leader", except while its follow
                        // state is 2.
                        enemy.moveSpeed2 = enemy.leader.getSpeed();
                        enemy.targetX9 = enemy.leader.idX;
                        enemy.targetY9 = enemy.leader.idY;
                        enemy.getPointY(enemy.targetX9, enemy.targetY9);
                        enemy.stepTowardTarget();
                        if (TrigMath.vectorAngle(enemy.idX, enemy.idY, enemy.homeX4, enemy.homeY3) < 444 - 404 && enemy.leader.getFollowState() != 553 - 551) {
                            enemy.actionState = (byte) (178 - 172 ^ 00000006);
                        }
                        enemy.poseIndex = (byte) (743 - 391 ^ 0x162);
                        break;

                    case 4: // '\004'
                        // Resting: velocities are zeroed, and a follow state of 0 resumes
                        // wandering. Follow state 1 with more than 40 from home resumes trail
                        // following.
                        enemy.poseIndex = (byte) (673 - 362 ^ 0x137);
                        velX = 314 - 314;
                        enemy.velY2 = 428 - 428;
                        enemy.phase7 = (byte) (0x14b ^ 0x14a);
                        if (enemy.leader != null) {
                            if (enemy.leader.getFollowState() == 0) {
                                enemy.waypoints.removeAllElements();
                                enemy.actionState = (byte) (0xFFFFFFCB ^ 0xFFFFFFCB);
                            } else if (enemy.leader.getFollowState() == (0x188 ^ 0x189) && TrigMath.vectorAngle(enemy.idX, enemy.idY, enemy.homeX4, enemy.homeY3) > (596 - 438 ^ 0xb6)) {
                                enemy.waypoints.removeAllElements();
                                enemy.actionState = (byte) (483 - 190 ^ 0x124);
                            }
                        }
                        break;

                    case 6:
                        // Leaves state 6 at once for state 1, then takes one step toward the
                        // player without updating facing. It drops to state 0 if that step ends
                        // within 40.
                        enemy.moveSpeed2 = 0x270 ^ 0x273;
                        enemy.actionState = (byte) (509 - 96 ^ 0x19c);
                        enemy.targetX9 = Game.display.player.idX;
                        enemy.targetY9 = Game.display.player.idY;
                        enemy.stepTowardTarget();
                        if (TrigMath.vectorAngle(enemy.idX, enemy.idY, enemy.targetX9, enemy.targetY9) < (0xe ^ 0x26)) {
                            enemy.actionState = (byte) (883 - 883);
                        }
                        break;
                }
                // Rage falls by 3 per tick when not attacking and is clamped at 0, for example 5,
                // then 2, then 0.
                if (!enemy.isAttacking && enemy.rageLevel > 0) {
                    enemy.rageLevel -= 0x2f9 ^ 0x2fa;
                    if (enemy.rageLevel < 0) {
                        enemy.rageLevel = (short) (480 - 480);
                    }
                }
                // animFrame advances on even frame ticks, so each of 0, 1, 2 holds for two ticks.
                if (Game.frameTick % (881 - 466 ^ 0x19d) == 0) {
                    enemy.animFrame = (byte) ((enemy.animFrame + (0x265 ^ 0x264)) % (120 - 117));
                }
                // State 2 moves only through stepTowardTarget, so leftover velocity from wandering
                // is not applied there.
                if (enemy.actionState != (0x253 ^ 0x251)) {
                    enemy.idX += enemy.velX;
                    enemy.idY += enemy.velY2;
                }
                SpriteData enemyData;
                if ((enemyData = (SpriteData) spriteCache.get(enemy.spriteKey + "")) != null) {
                    // Uses the same pose choice as paint so the modulo uses the frame count of the
                    // pose that will be drawn.
                    int l = enemy.poseIndex;
                    if (enemy.actionState == (557 - 356 ^ 0xcb) && enemy.isAttacking) {
                        l = 557 - 274 ^ 0x118;
                    }
                    enemy.animIndex3 = (byte) ((enemy.animIndex3 + (0x301 ^ 0x300)) % enemyData.getPixelBlock(l, enemy.vertFacing).frames.length);
                    // frameCount10 is filled once, from pose 3 at the current vertical facing.
                    if (enemy.frameCount10 == 0) {
                        enemy.frameCount10 = enemyData.getPixelBlock(450 - 447, enemy.vertFacing).frames.length;
                    }
                }
                if (enemy.leader != null) {
                    // Consumes the front waypoint once the current target measures 10 or less, so
                    // state 1 then heads for the next one.
                    if (TrigMath.vectorAngle(enemy.idX, enemy.idY, enemy.targetX9, enemy.targetY9) <= (509 - 94 ^ 0x195) && enemy.waypoints.size() > 0) {
                        enemy.waypoints.removeElementAt(102 - 53 ^ 0x31);
                    }
                    enemy.homeX4 = enemy.leader.idX;
                    enemy.homeY3 = enemy.leader.idY;
                    enemy.leaderX = enemy.leader.idX;
                    enemy.leaderY = enemy.leader.idY;
                }
                // stepTimer drives the idle and walk durations of state 0 and is reset when either
                // phase ends.
                enemy.stepTimer += 0xFFFFFF1D ^ 0xFFFFFF1C;
                if (enemy.actionState != enemy.lastState) {
                    enemy.lastState = enemy.actionState;
                }
            } catch (Exception exception) {
            }
        }

    /**
     * Ignores its arguments; the position changes only inside update.
     */
    public final void moveTo(short y, short z) {
    }

    /**
     * Always returns true.
     */
    public final boolean canBeHit() {
        return (297 - 223 ^ 0x4b) != 0;
    }

    // Returns the value itself for 1..5, otherwise 0.
    private static int indexOrZero(int i) {
        switch (i) {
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
     * Does nothing.
     */
    public static void clears() {
    }

}
