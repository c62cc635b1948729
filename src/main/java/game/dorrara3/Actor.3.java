/*
 * Advances one actor per updateMotion call and answers where its parts are drawn. The method ticks
 * sprite lists, flash and hit timers, and sends a request every 10 seconds while head, body or
 * bodyId2 is unset. It then runs the superclass motion step and dispatches on state: 0 idles and
 * animates, 1 walks toward targetX/targetY, 2 hands off to the animator, 3 plays out death, and 4
 * fills a 10-second bar. States 0 and 1 advance the frame column index, and the offset lookups
 * getPointX and getPointY read the static per-kind tables with that same column. heightOffset and
 * attackDelay switch those lookups to other sources, and an id of -1 means unset throughout.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

// Actor: per-frame motion and state update, effect and sprite timing, and the offset and position lookups.
public class Actor extends MovingSprite {

    /**
     * Used only in state 2, where it resets this actor's state.
     */
    public ActorAnimator animator;
    private byte mode;
    /**
     * Together with frameTick, the point the view moves to when the controlled actor drifts more
     * than 120 pixels from it on either axis.
     */
    public int frameIndex;
    public int frameTick;
    public boolean moving = 396 - 396 != 0;
    private byte layer;
    public long score;
    public long stateTimer;
    /**
     * Step counter of the current state; states 0 and 1 wrap it at the end of their frame
     * sequence, and state 3 counts it up to a one-time cleanup at 40.
     */
    public short frameIndex3;
    /**
     * Destination walked toward in state 1; reaching both coordinates ends the walk.
     */
    public short targetX;
    public short targetY;
    public short currentFrame = (short) (0x16f ^ 0xfffffe90);
    public short attackBonus;
    public short stunTimer;
    public short attacking;
    /**
     * These appearance ids start at -1, which the checks below read as unset.
     */
    public short headId = (short) (879 - 880);
    public short bodyId = (short) (256 - 496 ^ 0xef);
    public short armorId = (short) (0x270 ^ 0xfffffd8f);
    public short bodyId2 = (short) (0x316 ^ 0xfffffce9);
    public short accessoryId = (short) (76 - 77);
    public static byte[] actionTable;
    /**
     * At -1 the position lookups read the per-kind offset tables; any other value routes them to
     * getStanceOffset and getTileIndex, lets state 1 step through mixTable and lets every fifth
     * tick advance cameraX.
     */
    public short heightOffset = (short) (131 - 132);
    /**
     * Row of imageTable picked by getTileIndex, with level as the column; -1 makes that lookup
     * return 0.
     */
    private short attackDelay = (short) (613 - 614);
    private short drawBodyFlag = (short) (224 - 234 ^ 9);
    private short offsetB = (short) (308 - 309);
    /**
     * Parallel to actionData: entry i names an animation and actionData[i] is its period in ticks,
     * so actionData needs at least as many entries and none may be zero, or the modulo throws
     * ArithmeticException.
     */
    private short[] frameBounds;
    private byte[] actionData;
    private short animId = (short) (0x7c ^ 0xffffff83);
    /**
     * While positive, each updateMotion call only lowers it by one and returns before any movement
     * or state handling.
     */
    public int checksum;
    /**
     * dataA, dataB and cooldowns are indexed together; resetHits walks dataA's length over all
     * three.
     */
    public byte[] dataA;
    public byte[] dataB;
    public short[] cooldowns;
    public long lastAttackTime;
    /**
     * While non-negative, recomputed as hits minus whole minutes since lastAttackTime; state 3
     * sets it to -1, which stops that countdown.
     */
    public int hitCount;
    public AnimatedSprite4 bodySprite;
    public AnimatedSprite4 auxSprite;
    public boolean hasAux;
    public SpriteAnimator3 activeEffect;
    /**
     * Equipment slots that override base ids in getStatValue; -1 marks an empty slot.
     */
    public short[] equipIds;
    /**
     * Stamped when a walk ends; five minutes with no newer stamp lets an idle actor other than the
     * controlled one start chasing.
     */
    public long lastHit;
    private static byte[] animA;
    private static byte[] animB;
    private static byte[] animC;
    public boolean active3;
    public int hits;
    public long created;
    public long restTime;
    /**
     * Compared with the clock in seconds, not milliseconds.
     */
    public long effectEndTime;
    /**
     * Frame column into frameOffsets and levelData; states 0 and 1 advance it every third step,
     * wrapping at 4 when facingMode is 1 and at 3 otherwise.
     */
    private int index;
    private static byte[][] baseOffsets;
    private static byte[][][] frameOffsets;
    private static byte[][][] levelData;
    public byte facingMode;
    private int cameraX;
    private int cameraY;
    private int cameraDepth;
    private static byte[] mixTable;
    public AnimatedSprite4 auraSprite;
    /**
     * Width of the state 4 bar, from 0 to 32.
     */
    private int barWidth;
    public static byte[][] imageTable;
    private byte drawFlag;
    private static String[] labels;

    /**
     * The superclass step runs twice, before the state switch and at the end, except when the
     * checksum countdown returns early and it runs neither time.
     */
    public void updateMotion() {
        if (id == (0x180 ^ 0x7c81)) {
            return;
        }
        Actor actor = this;
        if (frameBounds != null && actor.frameBounds.length > 0) {
            for (int i = 349 - 133 ^ 0xd8; i < actor.frameBounds.length; i++) {
                SpriteAnimation2 animation;
                // Every due entry bumps the same drawFlag, so two entries due on the same tick
                // advance it by two.
                if ((animation = lookupEntry(actor.frameBounds[i])) != null && Game3.tick % actor.actionData[i] == 0 && animation != null) {
                    int size;
                    if ((size = animation.groups.size()) == 0) {
                        // An empty group list counts as one so the modulo cannot divide by zero;
                        // drawFlag then stays 0.
                        size = 627 - 187 ^ 0x1b9;
                    }
                    actor.drawFlag = (byte) ((actor.drawFlag + (975 - 974)) % size);
                }
            }
        }
        if (imgFrames != null) {
            for (int i = 0x116 ^ 0x116; i < imgFrames.size(); i++) {
                FrameSprite sprite;
                (sprite = (FrameSprite) imgFrames.elementAt(i)).update();
                if (sprite.isFinished()) {
                    imgFrames.removeElementAt(i);
                    // A finished sprite whose timer is under 2,000,000,000 shows that value as
                    // floating text 15 pixels above the actor's raised position.
                    if (sprite.timer < 2000000231 - 231) {
                        Game3.display.showFloatingText(new StringBuffer(labels[353 - 56 - (0x105 ^ 0x11) ^ (410 - 269 ^ 0x99)]).append(sprite.timer).toString(), 614 - 140 ^ 0x1da, idX, idY + heroSkill - (0x241 ^ 0x24e), 105 - 42 ^ 0x3e, -109 - 43 ^ 0x96);
                    }
                }
            }
        }
        if (imgBar != null) {
            for (int i = 183 - 183; i < imgBar.size(); i++) {
                FrameSprite sprite;
                (sprite = (FrameSprite) imgBar.elementAt(i)).update();
                if (sprite.isFinished()) {
                    imgBar.removeElementAt(i);
                    if (sprite.timer < (0x3a6 ^ 0x773597a6)) {
                        Game3.display.showFloatingText(new StringBuffer(labels[0x1bd ^ 0x12c ^ (0x87 ^ 0x17)]).append(sprite.timer).toString(), 0xcd ^ 0xcd, idX, idY + heroSkill - (753 - 738), 174 - 173, 601 - 603);
                    }
                }
            }
        }
        // With imgBack set, the sprite, flash, resend, hit and autofire upkeep is skipped and
        // processing goes straight to the motion step.
        if (!imgBack) {
            if (auraSprite != null) {
                auraSprite.update();
            }
            if (bodySprite != null) {
                bodySprite.update();
            }
            if (flashing && System.currentTimeMillis() > flashEnd) {
                flashing = (0x1cd ^ 0x1cd) != 0;
            }
            if (System.currentTimeMillis() - created > 10000L) {
                Actor actor1 = this;
                int i;
                // i is 0 when bodyId or headId is -1, 2 when only bodyId2 is -1, and 1 when all
                // three are set; only 1 skips the block, so an incomplete actor re-enters it every
                // 10 seconds.
                if ((i = bodyId != (0x108 ^ 0xfffffef7) && actor1.headId != (21 - 180 ^ 0x9e) ? actor1.bodyId2 == (-96 - 9 ^ 0x68) ? 0xe5 ^ 0xe7 : 705 - 332 ^ 0x174 : 344 - 341 ^ 3) != (194 - 105 ^ 0x58)) {
                    // Another actor's id is sent only while attackMode is 1; the controlled actor
                    // sends the other request instead.
                    if (id != Game3.display.currentMenu.id) {
                        if (GameScreen.attackMode == (369 - 149 ^ 0xdd)) {
                            PacketSender2.getInstance().sendShort(id);
                            new StringBuffer(String.valueOf(i)).append(labels[(0x157 ^ 0x3eb) - (0x35a ^ 0x388) ^ (0x17b ^ 0x93)]).append(getName()).append(labels[(0x1cb ^ 0x7a) - (639 - 209)]).append(id).toString();
                        }
                    } else {
                        PacketSender2.getInstance().sendAndDiscard();
                    }
                    created = System.currentTimeMillis();
                }
            }
            tickFlash();
            if (hitCount >= 0) {
                // The cast applies to the millisecond difference before dividing by 60000; hits 5
                // and 130000 ms give 2 whole minutes and hitCount 3.
                int i = (int) (System.currentTimeMillis() - lastAttackTime) / (60849 - 849);
                hitCount = hits - i;
            }
            if (checksum > 0) {
                checksum -= 421 - 233 ^ 0xbd;
                return;
            }
            int i = 0x1e9 ^ 0x1e9;
            if (id == Game3.display.currentMenu.id) {
                // This fires only once the clock has passed restTime, and then pushes
                // restTime 30 seconds ahead.
                if (GameScreen.autoFire && GameScreen.aiMode == (266 - 136 ^ 0x83) && System.currentTimeMillis() - restTime > 0L) {
                    restTime = System.currentTimeMillis() + 30000L;
                    i = 231 - 222 ^ 8;
                }
                // Autofire recentres the view only with no pending path, an idle cursor and a
                // distance over 120 from frameIndex, frameTick on either axis; 121 pixels in x is
                // enough.
                if (i != 0 && Game3.display.currentMenu.pathLength == null && GameScreen.cursorState <= 0 && (Math.abs(idX - frameIndex) > 833 - 713 || Math.abs(idY - frameTick) > (0x2c1 ^ 0x2b9))) {
                    Game3.display.moveTo(frameIndex, frameTick);
                }
            }
        }
        super.updateMotion();
        // When the pause runs out, a negative moveDelay is raised to 0 before being copied into
        // pendingDelay.
        if (pauseTimer > 0) {
            pauseTimer -= 710 - 709;
            if (pauseTimer == 0) {
                if (moveDelay < 0) {
                    moveDelay = 601 - 494 ^ 0x6b;
                }
                pendingDelay = moveDelay;
            }
        }
        // With no move delay left and a non-zero combo, any state other than 3 switches to the
        // death state and marks the spot.
        if (state != (0x2d2 ^ 0x2d1) && moveDelay <= 0 && combo != 0) {
            state = (byte) (574 - 571);
            frameIndex3 = (short) (0x3cd ^ 0x3cd);
            Game3.display.markDeath(idX, idY);
        }
        if (hasAux) {
            if (auxSprite != null) {
                auxSprite.update();
            }
            // effectEndTime is in seconds, so the aux sprite is dropped once the current second
            // passes it.
            if (System.currentTimeMillis() / 1000L - effectEndTime > 0L) {
                auxSprite = null;
            }
            if (activeEffect != null) {
                activeEffect.advanceFrame();
                activeEffect.sequenceIndex = level;
                activeEffect.animMode = state;
            }
        }
        switch (state) {
            case 0:
                {
                    long currentTimeMillis;
                    if (waitTicks == 0 && (currentTimeMillis = System.currentTimeMillis()) - lastHit > 300000L && Game3.display.currentMenu != null && id != Game3.display.currentMenu.id) {
                        chasing = 73 - 72 != 0;
                    }
                    if (id == Game3.display.currentMenu.id && GameScreen.alarmOn) {
                        GameScreen.autoFire = GameScreen.alarmOn;
                    }
                    frameIndex3 += 629 - 478 ^ 0x96;
                    // With a kind and a non-zero facingMode, the counter wraps at animB's length
                    // when readCounter() is non-negative, else at animC's; otherwise animA drives
                    // difficulty and currentFrame and the frame column returns to 0.
                    if (getKind() != (0x1bf ^ 0xfffffe40) && facingMode != 0) {
                        if (frameIndex3 >= (readCounter() > (399 - 453 ^ 0x35) ? animB.length : Actor.animC.length)) {
                            frameIndex3 = (short) (0x2e ^ 0x2e);
                        }
                        if (getKind() != (181 - 412 ^ 0xe6) && SpriteCache.sprites != null) {
                            if (frameIndex3 % (230 - 227) == 0) {
                                index = (index + (799 - 382 ^ 0x1a0)) % (facingMode == (590 - 290 ^ 0x12d) ? 0x169 ^ 0x16d : 0x275 ^ 0x276);
                            }
                        } else {
                            difficulty = Actor.animC[frameIndex3];
                        }
                    } else {
                        if (frameIndex3 >= animA.length) {
                            frameIndex3 = (short) (0x2d4 ^ 0x2d4);
                        }
                        difficulty = animA[frameIndex3];
                        currentFrame = difficulty;
                        index = 582 - 315 ^ 0x10b;
                    }
                    // Values above 3 are clamped to 0 before becoming cameraY.
                    if (difficulty > (199 - 74 ^ 0x7e)) {
                        difficulty = (byte) (679 - 355 ^ 0x144);
                    }
                    cameraY = difficulty;
                    break;
                }
            case 1:
                {
                    frameIndex3 += 862 - 861;
                    if (frameIndex3 >= (getKind() > 860 - 861 ? animB.length : Actor.animC.length)) {
                        frameIndex3 = (short) (0x2a6 ^ 0x2a6);
                    }
                    if (getKind() != 87 - 88 && SpriteCache.sprites != null) {
                        if (frameIndex3 % (0x1f6 ^ 0x1f5) == 0) {
                            index = (index + (306 - 305)) % (facingMode == (495 - 132 ^ 0x16a) ? 506 - 322 ^ 0xbc : 876 - 873);
                        }
                    } else {
                        difficulty = Actor.animC[frameIndex3];
                    }
                    // Each flag becomes 1 once its axis has snapped onto the target.
                    int alignedX = 450 - 10 ^ 0x1b8;
                    int alignedY = 293 - 236 ^ 0x39;
                    int dx = Game3.abs(idX - targetX);
                    int dy = Game3.abs(idY - targetY);
                    // Step grows with the distance still to cover.
                    int step = isBoss;
                    // Both distances within 30 keep the base step isBoss; within 50 add 1, within
                    // 70 add 2, within 100 add 3, beyond that add 4. For dx 80 and dy 10 the 70
                    // test fails, so the step is isBoss + 3.
                    if (dx <= (765 - 478 ^ 0x17b) && dy <= (504 - 210 ^ 0x142)) {
                        if (dx <= (628 - 251 ^ 0x13f) && dy <= (501 - 319 ^ 0xf0)) {
                            if (dx <= (0x45 ^ 0x77) && dy <= (0x45 ^ 0x77)) {
                                if (dx > 304 - 274 || dy > 201 - 171) {
                                    step = isBoss + (0x20c ^ 0x20d);
                                }
                            } else {
                                step = isBoss + (988 - 986);
                            }
                        } else {
                            step = isBoss + (0xa0 ^ 0xa3);
                        }
                    } else {
                        step = isBoss + (0x3d1 ^ 0x3d5);
                    }
                    // A distance below the step snaps to the target instead of overshooting it.
                    if (dx < step) {
                        idX = targetX;
                        alignedX = 250 - 249;
                    }
                    if (dy < step) {
                        idY = targetY;
                        alignedY = 850 - 849;
                    }
                    // Arriving on both axes returns to state 0, resets the counter and stamps
                    // lastHit, which restarts the idle chase timer.
                    if (alignedX != 0 && alignedY != 0) {
                        frameIndex3 = (short) (944 - 944);
                        state = (byte) (726 - 389 ^ 0x151);
                        moving = (355 - 348 ^ 6) != 0;
                        lastHit = System.currentTimeMillis();
                        break;
                    }
                    // Only one axis moves per tick, x before y, and level records the heading: 3
                    // right, 2 left, 1 for decreasing y, 0 for increasing y.
                    if (idX < targetX) {
                        idX += step;
                        level = (short) (162 - 72 ^ 0x59);
                    } else if (idX > targetX) {
                        idX -= step;
                        level = (short) (523 - 521);
                    } else if (idY > targetY) {
                        idY -= step;
                        level = (short) (952 - 489 ^ 0x1ce);
                    } else if (idY < targetY) {
                        idY += step;
                        level = (short) (187 - 128 ^ 0x3b);
                    }
                    if (difficulty > (458 - 234 ^ 0xe3)) {
                        difficulty = (byte) (226 - 52 ^ 0xae);
                    }
                    currentFrame = difficulty;
                    if (id == Game3.display.currentMenu.id) {
                        // Walking cancels autofire for the controlled actor.
                        GameScreen.autoFire = 591 - 591 != 0;
                    }
                    if (heightOffset != (-228 - 18 ^ 0xf5)) {
                        cameraDepth += 953 - 952;
                        // cameraDepth wraps to 0 after the last mixTable index.
                        if (cameraDepth > mixTable.length - (0xd3 ^ 0xd2)) {
                            cameraDepth = 772 - 332 ^ 0x1b8;
                        }
                        cameraY = mixTable[cameraDepth];
                    }
                    break;
                }
            case 2:
                if (animator != null) {
                    animator.resetState(this);
                }
                break;
            case 3:
                // With both delays positive again the actor returns to state 0.
                if (pendingDelay > 0 && moveDelay > 0) {
                    state = (byte) (0x19f ^ 0x19f);
                }
                frameIndex3 += 464 - 327 ^ 0x88;
                // The equality fires once, on the 40th step in this state, and only for the
                // controlled actor.
                if (frameIndex3 == 472 - 432 && id == Game3.display.currentMenu.id) {
                    Game3.loaded2.enabled = (0x117 ^ 0x117) != 0;
                    hitCount = 174 - 175;
                    auraSprite = null;
                }
                // Aux effects are cleared on every tick spent in state 3.
                hasAux = 813 - 813 != 0;
                activeEffect = null;
                break;
            case 4:
                if (active3) {
                    long elapsed;
                    // Ten seconds after score, the hit arrays are reset, the timeout is sent and
                    // the countdown stops.
                    if ((elapsed = System.currentTimeMillis() - score) > 10000L) {
                        resetHits();
                        PacketSender2.getInstance().sendTimeout();
                        active3 = (342 - 294 ^ 0x30) != 0;
                    }
                    barWidth = (int) (elapsed / 1000L);
                    // Seconds times 32, divided by 10, capped at 32: 7 s gives 22, and the cap is
                    // reached at 10 s, when the timeout fires.
                    barWidth = (barWidth << (0x80 ^ 0x85)) / (494 - 297 ^ 0xcf);
                    if (barWidth > 219 - 187) {
                        barWidth = 7 ^ 0x27;
                    }
                }
                break;
            default:
                break;
        }
        Actor self = this;
        SpriteAnimation2 animation;
        // Every fifth tick with heightOffset set, cameraX advances modulo the group count divided
        // by 21, using 1 when that is 0; 42 groups make it alternate 0 and 1.
        if (Game3.tick % (705 - 272 ^ 0x1b4) == 0 && self.heightOffset != (263 - 319 ^ 0x37) && (animation = lookupEntry(self.heightOffset)) != null) {
            int i;
            if ((i = animation.groups.size() / (0x1f ^ 0xa)) == 0) {
                i = 0x3a7 ^ 0x3a6;
            }
            self.cameraX = (byte) ((self.cameraX + (0x2a ^ 0x2b)) % i);
        }
        updateItems();
        super.updateMotion();
    }

    /**
     * True only when an active effect exists and its frameImages slot holds an image; getStatValue
     * then reports no ids.
     */
    private boolean hasFrameImage() {
        if (activeEffect != null && SpriteAnimator3.frameImages[activeEffect.spriteIndex] != null) {
            return (0xf5 ^ 0xf4) != 0;
        }
        return (554 - 84 ^ 0x1d6) != 0;
    }

    /**
     * Clears timed effects and sets each slot to dataA -1, dataB 0 and cooldown 0; dataB and
     * cooldowns must be at least as long as dataA.
     */
    public final void resetHits() {
        timedEffects.removeAllElements();
        for (int i = 432 - 140 ^ 0x124; i < dataA.length; i++) {
            dataA[i]       = (byte) (662 - 663);
            dataB[i]       = (byte) (201 - 128 ^ 0x49);
            cooldowns[i] = (short) (0x375 ^ 0x375);
        }
    }

    /**
     * Paints the timed effects in list order, so later ones land on top.
     */
    private void paintParticles2(Graphics graphics) {
        for (int i = 0x1b5 ^ 0x1b5; i < timedEffects.size(); i++) {
            TimedAnimation effect;
            (effect = (TimedAnimation) timedEffects.elementAt(i)).paint(graphics);
        }
    }

    /**
     * Returns -1 unless a stat is found. Index 1 gives headId, overridden by equipIds[2]; 0 gives
     * bodyId only when getKind() is -1, overridden by equipIds[3]; 2 gives bodyId2, overridden by
     * equipIds[0]; 3 gives armorId or equipIds[1] when that slot is set; 4 gives accessoryId with
     * no override. Apart from armor, a slot overrides only when the base id is set.
     */
    private int getStatValue(int statIndex) {
        int value = 0x3cd ^ 0xfffffc32;
        if (!hasFrameImage()) {
            if (statIndex == (0x20b ^ 0x20a)) {
                if (headId != 691 - 692) {
                    value = headId;
                    if (equipIds[886 - 884] != 617 - 618) {
                        value = equipIds[0x2ac ^ 0x2ae];
                    }
                }
            } else if (statIndex == 0) {
                byte kind = getKind();
                if (bodyId != (241 - 461 ^ 0xdb) && kind == (0xd4 ^ 0xffffff2b)) {
                    value = bodyId;
                    if (equipIds[597 - 409 ^ 0xbf] != (-301 - 49 ^ 0x15d)) {
                        value = equipIds[784 - 352 ^ 0x1b3];
                    }
                }
            } else if (statIndex == 246 - 244) {
                if (bodyId2 != 878 - 879) {
                    value = bodyId2;
                    if (equipIds[613 - 409 ^ 0xcc] != (0x122 ^ 0xfffffedd)) {
                        value = equipIds[0x2d4 ^ 0x2d4];
                    }
                }
            } else if (statIndex == (0xa2 ^ 0xa1)) {
                short armor = armorId;
                if (equipIds[960 - 959] != (221 - 350 ^ 0x80)) {
                    armor = equipIds[362 - 222 ^ 0x8d];
                }
                if (armor != (0x20 ^ 0xffffffdf)) {
                    value = armor;
                    if (equipIds[742 - 461 ^ 0x118] != 585 - 586) {
                        value = equipIds[605 - 401 ^ 0xcd];
                    }
                }
            } else if (statIndex == (190 - 90 ^ 0x60) && accessoryId > 613 - 614) {
                value = accessoryId;
            }
        }
        return value;
    }

    /**
     * Returns getStanceOffset() when heightOffset is set; otherwise x plus the kind's slot-0 base
     * offset, or 0 rather than x when getKind() is -1.
     */
    private int getFrameX() {
        int i = 916 - 916;
        if (heightOffset != (165 - 411 ^ 0xf5)) {
            return getStanceOffset();
        }
        byte kind;
        if ((kind = getKind()) != (0x271 ^ 0xfffffd8e)) {
            i = x + baseOffsets[kind][0x270 ^ 0x270];
        }
        return i;
    }

    /**
     * i picks the mode, i1 the slot in the per-kind tables and i2 a variant for mode 1; results
     * add heroSkill to x plus the base and current-frame offsets, and any heightOffset other than
     * -1 bypasses all of this.
     */
    private int getPointX(int i, int i1, int i2) {
        int result = 644 - 462 ^ 0xb6;
        if (heightOffset != 933 - 934) {
            return getStanceOffset();
        }
        byte kind = getKind();
        int baseX;
        int offset;
        switch (i) {
            case 0:
                return this.x + heroSkill;
            case 1:
                if (kind > (0x29b ^ 0xfffffd64)) {
                    if (i2 == 0) {
                        baseX = this.x;
                        offset = baseOffsets[kind][i1] + frameOffsets[kind][i1][this.index];
                        break;
                    }
                    // In mode 1 with a non-zero variant, slot 1 sits 5 pixels further left, while
                    // slots 2 and up use the plain sum.
                    if (i1 < (0x1dc ^ 0x1de)) {
                        baseX = this.x;
                        offset = baseOffsets[kind][i1] - (i1 == (632 - 160 ^ 0x1d9) ? 723 - 233 ^ 0x1ef : 0x396 ^ 0x396) + frameOffsets[kind][i1][this.index];
                        break;
                    }
                    baseX = this.x;
                    offset = baseOffsets[kind][i1] + frameOffsets[kind][i1][this.index];
                    break;
                }
                return this.x + heroSkill;
            case 2:
                // Kind 2, slot 1 and facingMode 1 give x + baseOffsets[2][1] - 5 +
                // frameOffsets[2][1][index] + heroSkill; with no kind only heroSkill is added to
                // x.
                return this.x + (kind != (-101 - 238 ^ 0x152) ? baseOffsets[kind][i1] - (i1 == (0xe5 ^ 0xe4) && facingMode == (785 - 450 ^ 0x14e) ? 0x23 ^ 0x26 : 0x3af ^ 0x3af) + frameOffsets[kind][i1][this.index] : 0x238 ^ 0x238) + heroSkill;
            case 3:
                // Unlike mode 2, the 5-pixel shift for slot 1 with facingMode 1 applies even when
                // getKind() is -1.
                return this.x + (kind != (-9 - 430 ^ 0x1b6) ? baseOffsets[kind][i1] + frameOffsets[kind][i1][this.index] : 196 - 99 ^ 0x61) - (i1 == 618 - 617 && facingMode == 630 - 629 ? 0x20 ^ 0x25 : 0x348 ^ 0x348) + heroSkill;
            case 4:
                baseX = this.x;
                offset = kind != (-171 - 325 ^ 0x1ef) ? baseOffsets[kind][i1] + frameOffsets[kind][i1][this.index] : 399 - 137 ^ 0x106;
                break;
            default:
                return result;
        }
        result = baseX + offset + heroSkill;
        return result;
    }

    /**
     * level picks the column, so while it holds a walking heading from 0 to 3 each used imageTable
     * row needs four entries.
     */
    private int getTileIndex() {
        if (attackDelay != (116 - 283 ^ 0xa6)) {
            return imageTable[attackDelay][level];
        }
        return 561 - 561;
    }

    /**
     * Vertical counterpart of getPointX without heroSkill: reads levelData at the current frame
     * column, returns 0 for mode 0, unknown modes or no kind, and mode 1 answers only for slots 2
     * and up. With heightOffset set it returns getTileIndex() instead.
     */
    private int getPointY(int i, int i1) {
        int value = 838 - 838;
        if (heightOffset != 144 - 145) {
            return getTileIndex();
        }
        byte kind = getKind();
        int result;
        switch (i) {
            case 1:
                if (kind > (0x256 ^ 0xfffffda9) && i1 > (0x250 ^ 0x251)) {
                    result = levelData[kind][i1][this.index];
                    break;
                }
                return value;
            case 2:
                return kind != (-162 - 242 ^ 0x193) ? (int) levelData[kind][i1][this.index] : 444 - 118 ^ 0x146;
            case 3:
                return kind != (232 - 378 ^ 0x91) ? (int) levelData[kind][i1][this.index] : 562 - 100 ^ 0x1ce;
            case 4:
                result = kind != 573 - 574 ? (int) levelData[kind][i1][this.index] : 0x360 ^ 0x360;
                break;
            default:
                return value;
        }
        value = result;
        return value;
    }
}
