/*
 * Animates and moves one map actor through a state machine held in aiState: 0 wanders around a
 * guard point, 1 walks a trail of points toward the owner sprite, 2 approaches and strikes the
 * sprites given to setRoute, 3 walks straight to the owner, 4 stands still, and 6 steps toward the
 * player. update is meant to run once per tick. It runs the current state, decays hurtTimer,
 * applies velX/velY, advances animIndex and, when an owner exists, copies the owner's position
 * into guardX/guardY and homeX8/homeY6. render draws the current piece of the AnimationData that
 * the shared sprites table holds under spriteId2. stepTowardTarget and getFrameY share
 * targetX18/targetY18, direction14 and the facing fields with every state.
 */
package dorrara.game;

import i.Static;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EnemySprite extends SpriteActor2 {

    /**
     * Wander sub-state used by state 0: 1 while a step is under way, 0 while pausing; states 1 and
     * 4 force it to 1.
     */
    private byte state12;
    private byte prevState;
    private int speed10;
    private byte facingX;
    private byte facingY;
    /**
     * Animation row: 0 when standing, 2 when moving; render and update use row 3 instead while
     * attacking in state 2.
     */
    private byte frame55;
    /**
     * Queue of CharacterStats used as points, with strength as x and defense as y; state 1 adds to
     * the tail and update removes the head once within 10 of it.
     */
    private Vector trail;
    private Vector routeSprites;
    /**
     * Position of the last point queued on trail; starts at the owner's position.
     */
    private int lastX;
    private int lastY;
    /**
     * Point that wandering stays within range of; replaced by the owner's position every tick
     * while owner2 is set.
     */
    private int guardX;
    private int guardY;
    /**
     * Also replaced by the owner's position every tick; states 0 and 1 measure distances from
     * here.
     */
    private int homeX8;
    private int homeY6;
    /**
     * Counts attack ticks in state 2; the strike resolves when it passes 6, that is on the seventh
     * tick, and it then resets to 0.
     */
    private int waitTimer;
    /**
     * Per-tick displacement added in update unless aiState is 2; only state 0 ever gives it a
     * nonzero value.
     */
    private int velX;
    private int velY;
    /**
     * Ticks since the last wander change, compared with delay45.
     */
    private int ticks;

    private boolean attacking;
    private int spriteId2;
    private int frameCount16;
    private byte animTick3;
    private int idleCounter;

    private byte animIndex;
    /**
     * Signed sway increment used in stepTowardTarget; starts at 6 and flips sign at the sway
     * limits.
     */
    private int swayStep;
    private int swayAccum;
    /**
     * Point that stepTowardTarget moves toward; update also measures against it to pop reached
     * trail points.
     */
    private int targetX18;
    private int targetY18;
    /**
     * Passed to addParticle on each route sprite when a strike resolves; setRoute fills it from
     * its attackRange parameter, not from the attackRange field.
     */
    private short routeFlag;
    /**
     * Parallel to routeSprites: routeXs[i] is shown as text above sprite i and routeYs[i] goes to
     * its setDelay, so both need at least routeSprites.size() entries or the loop throws and
     * update's catch ends the tick.
     */
    private int[] routeXs;
    private int[] routeYs;
    /**
     * Distance, 30, below which state 2 stops approaching and starts the strike.
     */
    private short attackRange;
    /**
     * Wander period drawn once from randomBetween(200, 250): a step ends after this many ticks and
     * a pause after half as many.
     */
    private int delay45;
    private Sprite2 owner2;
    /**
     * Wander radius, 48: a step ends when the next position would be at least this far from the
     * guard point, and with getFlag() 0 a distance above twice this, 96, from home switches to
     * state 3.
     */
    private int range;
    /**
     * Passed to drawFrame; state 2 raises it while updateProjectiles is true (by 1 up to 40 when
     * approaching, by 10 up to 50 when striking), and it falls by 3 per tick, floored at 0, when
     * not attacking.
     */
    private short hurtTimer;

    /**
     * Starts in state 0 at the owner's position, facing 0. isBoss becomes the owner's power minus
     * 1 and is the pixel step of stepTowardTarget, so a power of 1 gives a step of 0.
     */
    public EnemySprite(Sprite2 sprite2, int spriteIdx) {
        swayStep = 409 - 16 ^ 0x18f;
        trail = new Vector();
        routeSprites = new Vector();
        facingX = 269 - 269;
        facingY = 666 - 499 ^ 0xa7;
        frameCount16 = 552 - 195 ^ 0x165;
        spriteId2 = spriteIdx;
        owner2 = sprite2;
        guardX = sprite2.idX;
        guardY = sprite2.idY;
        idX = sprite2.idX;
        idY = sprite2.idY;
        lastX = sprite2.idX;
        lastY = sprite2.idY;
        range = 0x33 ^ 3;
        direction14 = (short) (564 - 322 ^ 0xf2);
        speed10 = 0x1b2 ^ 0x1b6;
        isBoss = (short) (sprite2.getPower() - (201 - 200));
        aiState = (byte) (284 - 121 ^ 0xa3);
        state12 = (byte) (0x4c ^ 0x4c);
        frame55 = (byte) (799 - 799);
        attackRange = (short) (181 - 151);
        delay45 = RandomUtil.randomBetween(0x51 ^ 0x99, 560 - 339 ^ 0x27);
        frameIndex2 = (byte) (102 - 90);
        cursorRow2 = sprite2.cursorRow2;
    }

    public final void render(Graphics graphics) {
        try {
            AnimationData animData;
            // Any missing piece (no animation for spriteId2, no cache entry or no image) or any
            // exception makes render return quietly without drawing the sprite.
            if ((animData = (AnimationData) sprites.get(new StringBuffer().append(spriteId2).toString())) == null) {
                return;
            }
            if (animData == null) {
                return;
            }
            int pieceIdx = frame55;
            // While attacking in state 2 row 3 is drawn instead of frame55, matching the choice
            // made in update.
            if (aiState == 86 - 84 && attacking) {
                pieceIdx = 0x155 ^ 0x156;
            }
            byte[] pieceData = animData.getFrameBytes(animData.getPieceValue(animIndex, pieceIdx, facingX));
            // The result is not used here; the call only repeats the table lookup.
            updateProjectiles();
            // Bytes 0 and 1 of the frame data are added to the position to place the icon taken
            // from GameScreen2.imgIcons.
            int drawX = idX + pieceData[431 - 265 ^ 0xa6];
            int drawY = idY + pieceData[0x97 ^ 0x96];
            graphics.drawImage(GameScreen2.imgIcons, drawX, drawY, 456 - 49 ^ 0x197);
            // The animation's width and height are copied into deferredQueue and eventQueue
            // whenever either is still 0.
            if (deferredQueue == 0 || eventQueue == 0) {
                deferredQueue = animData.getWidth();
                eventQueue = animData.getHeight();
            }
            SpriteEntry entry = null;
            // The cache key is spriteId2 + 8700 for ids below 301 and spriteId2 + 14100 otherwise;
            // for example id 12 looks up 8712 and id 400 looks up 14500.
            if (spriteId2 < (507 - 382 ^ 0x150)) {
                entry = SpriteCache.lookupEntry((short) (spriteId2 + (9209 - 509)));
            } else {
                entry = SpriteCache.lookupEntry((short) (spriteId2 + (0x34b ^ 0x345f)));
            }
            if (entry == null || entry.image == null) {
                return;
            }
            animData.drawFrame(graphics, animData.getPieceValue(animIndex, pieceIdx, facingX), idX, idY, facingY, entry.image, hurtTimer);
            return;
        } catch (Exception ex) {
        }
    }

    /**
     * Only a test: true when an animation exists for spriteId2 and its baseOffset is -5 or less,
     * false otherwise.
     */
    private boolean updateProjectiles() {
        AnimationData animData;
        if ((animData = (AnimationData) sprites.get(new StringBuffer().append(spriteId2).toString())) != null && animData.baseOffset <= (-157 - 153 ^ 0x131)) {
            return (0x38f ^ 0x38e) != 0;
        }
        return (584 - 372 ^ 0xd4) != 0;
    }

    /**
     * facingX becomes 1 when the target lies at a smaller y, else 0; facingY ends as 2 for
     * direction 3 and 0 otherwise, and directions 0 and 1 then force facingX to 0 and 1.
     */
    private void getFrameY(int targetX, int targetY) {
        facingX = (byte) (idY > targetY ? 0x157 ^ 0x156 : 0x2d1 ^ 0x2d1);
        facingY = (byte) (idX - targetX > 0 ? 0x2af ^ 0x2af : 568 - 489 ^ 0x4d);
        facingY = (byte) (0x21 ^ 0x21);
        if (direction14 == 217 - 214) {
            facingY = (byte) (0x108 ^ 0x10a);
            return;
        }
        if (direction14 != (502 - 129 ^ 0x177)) {
            if (direction14 == 0) {
                facingX = (byte) (35 - 35);
                return;
            }
            if (direction14 == 157 - 156) {
                facingX = (byte) (0xae ^ 0xaf);
            }
        }
    }

    /**
     * Moves along one axis per call by isBoss pixels, x before y, snapping a coordinate to the
     * target when close (x uses <=, y uses <). direction14 records the move: 3 for +x, 2 for -x, 1
     * for -y, 0 for +y. Example with isBoss 2 at (10,10) toward (11,20): |dx| = 1 snaps x to 11,
     * then y rises to 12 with direction 0.
     */
    private void stepTowardTarget() {
        int absX = Math.abs(idX - targetX18);
        int absY = Math.abs(idY - targetY18);
        if (absX <= isBoss) {
            idX = (short) targetX18;
        }
        if (absY < isBoss) {
            idY = (short) targetY18;
        }
        if (idX < targetX18) {
            idX += isBoss;
            direction14 = (short) (0x300 ^ 0x303);
        } else if (idX > targetX18) {
            idX -= isBoss;
            direction14 = (short) (0x24c ^ 0x24e);
        } else if (idY > targetY18) {
            idY -= isBoss;
            direction14 = (short) (583 - 224 ^ 0x166);
        } else if (idY < targetY18) {
            direction14 = (short) (522 - 522);
            idY += isBoss;
        }
        // Facing is derived from velY and direction14 with the same rules as getFrameY, not from
        // the target position.
        facingX = (byte) (velY > 0 ? 301 - 300 : 396 - 168 ^ 0xe4);
        facingY = (byte) (velX > 0 ? 691 - 283 ^ 0x198 : 208 - 181 ^ 0x19);
        facingY = (byte) (579 - 425 ^ 0x9a);
        if (direction14 == (675 - 423 ^ 0xff)) {
            facingY = (byte) (918 - 916);
        } else if (direction14 != 715 - 713) {
            if (direction14 == 0) {
                facingX = (byte) (0x83 ^ 0x83);
            } else if (direction14 == (0xd2 ^ 0xd3)) {
                facingX = (byte) (841 - 445 ^ 0x18d);
            }
        }
        // Outside state 3, when the owner's getMaxHealth() is 0 or 1, a sway sets direction14 from
        // the sign of swayStep. With step 6, swayAccum climbs 6, 12 … 42, flips, falls to -48,
        // flips again, so it swings between -48 and 42. It moves nothing, only direction14.
        if (aiState != (0x7b ^ 0x78) && (owner2.getMaxHealth() == (337 - 149 ^ 0xbd) || owner2.getMaxHealth() == 0)) {
            swayAccum += swayStep;
            if (swayStep > 0) {
                direction14 = (short) (144 - 141);
            }
            if (swayStep < 0) {
                direction14 = (short) (0x3a ^ 0x38);
            }
            if (swayAccum + swayStep >= (361 - 202 ^ 0xaf) && swayStep > 0 || swayAccum + swayStep < (0x274 ^ 0xfffffda4) && swayStep < 0) {
                swayStep = -swayStep;
            }
        }
    }

    /**
     * Puts the enemy into state 2 against the given sprites; xs and ys are read by the same index
     * as the sprites.
     */
    public final void setRoute(Vector sprites, byte state, short attackRange, int[] xs, int[] ys) {
        aiState = (byte) (0x1c3 ^ 0x1c1);
        routeSprites = sprites;
        routeFlag = attackRange;
        routeXs = xs;
        routeYs = ys;
    }

    /**
     * One game tick; any exception ends the tick silently. Each state writes the aiState for the
     * next tick, and the steps after the switch already see that new value.
     */
    public final void update() {
        try {
            // With no owner, or when the owner's anchorBaseX is set, anchorBaseX is set to true;
            // nothing here clears it.
            if (owner2 == null || owner2 != null && owner2.anchorBaseX) {
                anchorBaseX = 972 - 971 != 0;
            }
            switch (aiState) {
                case 0: {
                    EnemySprite self = this;
                    // Wandering at speed 1: state12 alternates between a step (1) and a pause (0).
                    this.speed10 = 947 - 946;
                    if (self.state12 == (122 - 10 ^ 0x71)) {
                        // A step ends after delay45 ticks, when nextRandomBound(16) returns 0, or
                        // when the next position would be at least range (48) from the guard
                        // point.
                        if (self.ticks > self.delay45 || RandomUtil.nextRandomBound(608 - 592) == 0
                                || GeometryUtil.transform(self.idX + self.velX, self.idY + self.velY, self.guardX, self.guardY) >= self.range) {
                            self.ticks = 685 - 685;
                            self.state12 = (byte) (0x36e ^ 0x36e);
                            self.frame55 = (byte) (584 - 584);
                            self.velX = 297 - 297;
                            self.velY = 923 - 428 ^ 0x1ef;
                        }
                    } else if (self.state12 == 0) {
                        self.velX = 430 - 341 ^ 0x59;
                        self.velY = 687 - 484 ^ 0xcb;
                        // A pause lasts up to half of delay45 ticks or ends early when
                        // nextRandomBound(12) returns 0.
                        if (self.ticks > self.delay45 / (0x1af ^ 0x1ad) || RandomUtil.nextRandomBound((528 - 516)) == 0) {
                            self.ticks = 594 - 594;
                            self.state12 = (byte) (275 - 259 ^ 0x11);
                            self.frame55 = (byte) (266 - 219 ^ 0x2d);
                            self.direction14 = (short) RandomUtil.nextRandomBound((98 - 94));
                            int step = self.speed10;
                            EnemySprite me = self;
                            int offset;
                            // The move along the chosen axis is speed10 (1) only when
                            // GeometryUtil.abs of the sideways offset is at most 1; a larger
                            // offset drops it to 0.
                            if (GeometryUtil.abs(offset = RandomUtil.nonZeroRandom(0x130 ^ 0x133)) > (408 - 184 ^ 0xe1)) {
                                step--;
                            }

                            switch (me.direction14) {
                                case 0:
                                    me.velY = step;
                                    me.velX = offset;
                                    break;
                                case 1:
                                    me.velY = -step;
                                    me.velX = offset;
                                    break;
                                case 2:
                                    me.velY = offset;
                                    me.velX = -step;
                                    break;
                                case 3:
                                    me.velY = offset;
                                    me.velX = step;
                                    break;
                                default:
                                    break;
                            }
                            // When velX is 0, nextRandomBound(3) returning 0 zeroes both
                            // velocities, so the new step stands still.
                            if (me.velX == 0 && RandomUtil.nextRandomBound(0x155 ^ 0x156) == 0) {
                                me.ticks = 0xb5 ^ 0xb5;
                                me.aiState = (byte) (327 - 84 ^ 0xf3);
                                me.velX = 507 - 308 ^ 0xc7;
                                me.velY = 0x6c ^ 0x6c;
                                me.frame55 = (byte) (66 - 66);
                            }
                            // direction14 is reset from velX alone, 3 when positive and 2
                            // otherwise, so the direction 0 and 1 branches below cannot fire here.
                            if (me.velX > 0) {
                                me.direction14 = (short) (362 - 239 ^ 0x78);
                            } else {
                                me.direction14 = (short) (648 - 193 ^ 0x1c5);
                            }
                            me.facingX = (byte) (me.velY > 0 ? 418 - 111 ^ 0x132 : 0xda ^ 0xda);
                            me.facingY = (byte) (me.velX > 0 ? 301 - 301 : 190 - 188);
                            me.facingY = (byte) (446 - 446);
                            if (me.direction14 == 807 - 804) {
                                me.facingY = (byte) (0x3e ^ 0x3c);
                            } else if (me.direction14 != (0x1c3 ^ 0x1c1)) {
                                if (me.direction14 == 0) {
                                    me.facingX = (byte) (321 - 321);
                                } else if (me.direction14 == 763 - 762) {
                                    me.facingX = (byte) (351 - 350);
                                }
                            }
                            // frame55 ends at 2 even when the velocities were cleared above.
                            me.frame55 = (byte) (530 - 528);
                        }
                    }
                    if (self.owner2 == null) {
                        int dist;
                        // Ownerless enemies switch to state 6 when the player is more than 40 and
                        // less than 80 away and nextRandomBound(6) returns 0.
                        if ((dist = GeometryUtil.transform(self.idX, self.idY, Game.display.player.idX, Game.display.player.idY)) < (0x59 ^ 9) && dist > 480 - 440 && RandomUtil.nextRandomBound(411 - 255 ^ 0x9a) == 0) {
                            int newState = 760 - 307 ^ 0x1c3;
                            EnemySprite enemy = self;
                            self.aiState = (byte) newState;
                        }
                    } else {
                        // With getFlag() 1 and more than 40 from home, trail following (state 1)
                        // starts; with getFlag() 0 and more than 96 from home, a direct return
                        // (state 3) starts.
                        if (self.owner2.getFlag() == (0x236 ^ 0x237) && GeometryUtil.transform(self.idX, self.idY, self.homeX8, self.homeY6) > (496 - 13 ^ 0x1cb)) {
                            int newState = 504 - 503;
                            EnemySprite enemy = self;
                            self.aiState = (byte) newState;
                        }
                        if (self.owner2.getFlag() == 0 && GeometryUtil.transform(self.idX, self.idY, self.homeX8, self.homeY6) > self.range << (0x365 ^ 0x364)) {
                            int newState = 0x89 ^ 0x8a;
                            EnemySprite enemy = self;
                            self.aiState = (byte) newState;
                        }
                    }
                }
                    break;
                case 1: {
                    // Trail following at the owner's power; after more than 20 ticks with an empty
                    // trail the enemy falls back to wandering.
                    this.frame55 = (byte) (0x102 ^ 0x100);
                    EnemySprite self = this;
                    this.speed10 = self.owner2.getPower();
                    self.state12 = (byte) (474 - 99 ^ 0x176);
                    if (self.trail.size() <= 0) {
                        self.idleCounter += 0xe ^ 0xf;
                        if (self.idleCounter > (0x302 ^ 0x316)) {
                            int newState = 0x321 ^ 0x321;
                            EnemySprite enemy = self;
                            self.aiState = (byte) newState;
                        }
                    }
                    // A point is queued at home each time home has moved more than 40 from the
                    // last queued point; otherwise being within 40 of the guard point clears the
                    // trail and idles in state 4.
                    if (GeometryUtil.transform(self.lastX, self.lastY, self.homeX8, self.homeY6) > (677 - 373 ^ 0x118)) {
                        CharacterStats pos = new CharacterStats(self.homeX8, self.homeY6);
                        self.lastX = self.homeX8;
                        self.lastY = self.homeY6;
                        self.trail.addElement(pos);
                    } else if (GeometryUtil.transform(self.idX, self.idY, self.guardX, self.guardY) < (353 - 71 ^ 0x132)) {
                        self.trail.removeAllElements();
                        int newState = 318 - 297 ^ 0x11;
                        EnemySprite enemy = self;
                        self.aiState = (byte) newState;
                    }
                    // The head of the trail is the current target.
                    if (self.trail.size() > 0 && self.trail.elementAt(731 - 731) != null) {
                        self.targetX18 = ((CharacterStats) self.trail.elementAt(0x3ae ^ 0x3ae)).strength;
                        self.targetY18 = ((CharacterStats) self.trail.elementAt(475 - 268 ^ 0xcf)).defense;
                        self.getFrameY(self.targetX18, self.targetY18);
                        self.stepTowardTarget();
                    }
                }
                    break;
                case 2: {
                    EnemySprite self = this;
                    // With no route sprites, the attack pose plays for 7 ticks and then the enemy
                    // idles in state 4.
                    if (self.routeSprites == null || self.routeSprites.size() <= 0) {
                        self.waitTimer += 232 - 231;
                        self.attacking = 854 - 853 != 0;
                        if (self.waitTimer > 191 - 185) {
                            self.waitTimer = 293 - 119 ^ 0xae;
                            self.attacking = 415 - 415 != 0;
                            int newState = 874 - 380 ^ 0x1ea;
                            EnemySprite enemy = self;
                            self.aiState = (byte) newState;
                        }
                    } else {
                        Sprite2 target;
                        // Only the first route sprite is chased; a null first entry sends the
                        // enemy back to state 1.
                        if ((target = (Sprite2) self.routeSprites.elementAt(559 - 559)) == null) {
                            int newState = 22 - 21;
                            EnemySprite enemy = self;
                            self.aiState = (byte) newState;
                            break;
                        }
                        // Approach while more than 30 away (measured from the position shifted by
                        // isBoss on both axes), not yet attacking and the target still has HP;
                        // otherwise attacking turns on and stays on until the strike resolves.
                        if (GeometryUtil.transform(self.idX + self.isBoss, self.idY + self.isBoss, target.idX, target.idY) > self.attackRange && !self.attacking && target.getCurrentHp() > 0) {
                            self.targetX18 = target.idX;
                            self.targetY18 = target.idY;
                            self.getFrameY(self.targetX18, self.targetY18);
                            self.stepTowardTarget();
                            self.frame55 = (byte) (156 - 154);
                            if (self.hurtTimer < 102 - 62 && self.updateProjectiles()) {
                                self.hurtTimer += 400 - 232 ^ 0xa9;
                            }
                        } else {
                            self.attacking = (342 - 161 ^ 0xb4) != 0;
                        }
                        // On the seventh attack tick each non-null route sprite gets the text of
                        // routeXs[i] drawn 15 above it, setDelay(routeYs[i]) and addParticle with
                        // routeFlag, then the enemy idles in state 4.
                        if (self.attacking) {
                            if (self.hurtTimer < (386 - 30 ^ 0x156) && self.updateProjectiles()) {
                                self.hurtTimer += 461 - 285 ^ 0xba;
                            }
                            self.waitTimer += 0x336 ^ 0x337;
                            if (self.waitTimer > (0xcd ^ 0xcb)) {
                                self.waitTimer = 418 - 311 ^ 0x6b;
                                self.attacking = (0x120 ^ 0x120) != 0;
                                int newState = 0x3a4 ^ 0x3a0;
                                EnemySprite enemy = self;
                                self.aiState = (byte) newState;
                                for (int i = 0xea ^ 0xea; i < self.routeSprites.size(); ++i) {
                                    Sprite2 sprite;
                                    if ((sprite = (Sprite2) self.routeSprites.elementAt(i)) != null) {
                                        Game.display.addEntry(new StringBuffer(String.valueOf(self.routeXs[i])).toString(), 740 - 244 ^ 0x1f0, sprite.idX, sprite.idY - (239 - 11 ^ 0xeb), 419 - 120 ^ 0x12a, 650 - 652);
                                        sprite.setDelay(self.routeYs[i]);
                                        sprite.addParticle(self.routeFlag, sprite.idX, sprite.idY, 0L, (654 - 322 ^ 0x14c) != 0, (0x1b1 ^ 0x1b1) != 0, 879 - 879 != 0, 640 - 234 ^ 0x196, (byte) (0x175 ^ 0x175), (byte) (434 - 434));
                                    }
                                }
                            }
                        }
                    }
                }
                    break;
                case 3: {
                    EnemySprite self = this;
                    // Direct return: walks to the owner at its power and resumes wandering within
                    // 40 of the guard point unless the owner's getFlag() is 2.
                    this.speed10 = self.owner2.getPower();
                    self.targetX18 = self.owner2.idX;
                    self.targetY18 = self.owner2.idY;
                    self.getFrameY(self.targetX18, self.targetY18);
                    self.stepTowardTarget();
                    if (GeometryUtil.transform(self.idX, self.idY, self.guardX, self.guardY) < 444 - 404 && self.owner2.getFlag() != 553 - 551) {
                        int newState = 178 - 172 ^ 6;
                        EnemySprite enemy = self;
                        self.aiState = (byte) newState;
                    }
                    this.frame55 = (byte) (743 - 391 ^ 0x162);
                }
                    break;
                case 4: {
                    // Idle: motion stops; getFlag() 0 resumes wandering, and getFlag() 1 with more
                    // than 40 from the guard point resumes trail following, both with a cleared
                    // trail. Without an owner the enemy stays here.
                    this.frame55 = (byte) (673 - 362 ^ 0x137);
                    EnemySprite self = this;
                    velX = 314 - 314;
                    self.velY = 428 - 428;
                    self.state12 = (byte) (0x14b ^ 0x14a);
                    if (self.owner2 == null) {
                    } else if (self.owner2.getFlag() == 0) {
                        self.trail.removeAllElements();
                        int newState = 0xcb ^ 0xcb;
                        EnemySprite enemy = self;
                        self.aiState = (byte) newState;
                    } else if (self.owner2.getFlag() == (0x188 ^ 0x189) && GeometryUtil.transform(self.idX, self.idY, self.guardX, self.guardY) > (596 - 438 ^ 0xb6)) {
                        self.trail.removeAllElements();
                        int newState = 483 - 190 ^ 0x124;
                        EnemySprite enemy = self;
                        self.aiState = (byte) newState;
                    }
                }
                    break;
                case 6: {
                    EnemySprite self = this;
                    // aiState is set to 1 before the step toward the player, so this state lasts a
                    // single tick unless the player ends within 40, which returns to wandering.
                    this.speed10 = 0x270 ^ 0x273;
                    self.aiState = (byte) (509 - 96 ^ 0x19c);
                    self.targetX18 = Game.display.player.idX;
                    self.targetY18 = Game.display.player.idY;
                    self.stepTowardTarget();
                    if (GeometryUtil.transform(self.idX, self.idY, self.targetX18, self.targetY18) < (0xe ^ 0x26)) {
                        int newState = 883 - 883;
                        EnemySprite enemy = self;
                        self.aiState = (byte) newState;
                    }
                }
                    break;
            }
            // Outside an attack hurtTimer drops by 3 per tick and is clamped at 0; for example 10
            // goes 7, 4, 1, 0.
            if (!attacking && hurtTimer > 0) {
                hurtTimer -= 0x2f9 ^ 0x2fa;
                if (hurtTimer < 0) {
                    hurtTimer = (short) (480 - 480);
                }
            }
            // animTick3 cycles 0, 1, 2, advancing on every even tickCounter value.
            if (Game.tickCounter % (881 - 466 ^ 0x19d) == 0) {
                animTick3 = (byte) ((animTick3 + (0x265 ^ 0x264)) % (120 - 117));
            }
            // Velocity is applied unless the state chosen this tick is 2.
            if (aiState != (0x253 ^ 0x251)) {
                idX += velX;
                idY += velY;
            }
            EnemySprite self = this;
            {
                AnimationData animData;
                if ((animData = (AnimationData) sprites.get(new StringBuffer().append(self.spriteId2).toString())) != null) {
                    int pieceIdx = self.frame55;
                    if (self.aiState == (557 - 356 ^ 0xcb) && self.attacking) {
                        pieceIdx = 557 - 274 ^ 0x118;
                    }
                    // animIndex advances one frame per tick and wraps at the frame count of the
                    // row render will draw.
                    self.animIndex = (byte) ((self.animIndex + (0x301 ^ 0x300)) % animData.getPiece(pieceIdx, self.facingX).frames.length);
                    // frameCount16 is filled once, from the frame count of row 3.
                    if (self.frameCount16 == 0) {
                        self.frameCount16 = animData.getPiece(450 - 447, self.facingX).frames.length;
                    }
                }
                if (owner2 != null) {
                    // Coming within 10 of the target pops the trail head so state 1 moves on to
                    // the next point; the guard and home points then follow the owner.
                    if (GeometryUtil.transform(idX, idY, targetX18, targetY18) <= (509 - 94 ^ 0x195) && trail.size() > 0) {
                        trail.removeElementAt(102 - 53 ^ 0x31);
                    }
                    guardX = owner2.idX;
                    guardY = owner2.idY;
                    homeX8 = owner2.idX;
                    homeY6 = owner2.idY;
                }
                // ticks feeds the timers of state 0; prevState keeps the state this tick ended in.
                self.ticks += 0x31d ^ 0x31c;
                if (self.aiState == prevState) {
                }
                self.prevState = self.aiState;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Ignores the requested position; the enemy moves only through update.
     */
    public final void moveTo(short x, short y) {
    }

    /**
     * Always returns true.
     */
    public final boolean isBlocking() {
        return (297 - 223 ^ 0x4b) != 0;
    }

    /**
     * Shared table from the decimal string of a sprite id to its AnimationData; ids with no entry
     * draw nothing and skip animation advances.
     */
    public static Hashtable sprites;

    /**
     * Replaces sprites with a new empty table, dropping any animations already put in it.
     */
    public static void cinitclone() {
        byte[] bytes = new byte[316 - 274 ^ 0x2c];
        bytes[718 - 718] = (byte) (0x2f8 ^ 0x2fa);
        bytes[380 - 126 ^ 0xff] = (byte) (689 - 688);
        bytes[354 - 350 ^ 7] = (byte) (0x1b6 ^ 0x1b4);
        bytes[595 - 164 ^ 0x1aa] = (byte) (0x397 ^ 0x396);
        sprites = new Hashtable();
    }

    static {
        Static.regClass(224);
        // Runs once when the class loads, so sprites exists before any instance renders or
        // updates.
        cinitclone();
    }

    private static int decodeIndex(int code) {
        switch (code) {
            case 1:
                return 731 - 730;
            case 2:
                return 15 - 13;
            case 3:
                return 977 - 974;
            case 4:
                return 0x208 ^ 0x20c;
            case 5:
                return 0x156 ^ 0x153;
            default:
                return 391 - 52 ^ 0x153;
        }
    }

    public static void clears() {
    }
}
