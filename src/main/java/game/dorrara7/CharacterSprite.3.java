/*
 * Advances one game character by a tick and turns its pose into screen points. update() cycles
 * pose-part frames, ticks two effect lists and shows a popup for each finished effect whose value
 * is under 2000000000. It reports to the server about every 10 seconds, then runs a state machine
 * on action2: 0 idle, 1 walking toward (goalX, attackPower), 2 handing off to the animator, 3 a
 * timed end state, 4 a timed progress bar. Static tables indexed by pose index, point index and
 * actionFrame give point coordinates through getPointX and getPointY. getAttribute picks an
 * equipment id per slot, with levels able to override it.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

// A game character: animation state, frame offset tables, attribute lookups and the per-tick update.
public class CharacterSprite extends Sprite {

    /**
     * Used only in state 2, where it is given this sprite so it can reset the attack state.
     */
    public ActionController animator;
    private byte flagA;
    public int posX;
    public int posY;
    /**
     * Set to true when a walk in state 1 reaches its target.
     */
    public boolean isPaused = false;
    private byte facing;
    /**
     * Start time of state 4; once more than 10000 ms have passed, reset2() runs and the server is
     * told to reset.
     */
    public long actionStart;
    public long endTime;
    public short frameIndex2;
    /**
     * Target X for the walk in state 1; attackPower below holds the target Y.
     */
    public short goalX;
    public short attackPower;
    /**
     * Holds the animation frame picked in states 0 and 1. In state 1 the value is copied after it
     * is clamped; in state 0 it is copied before.
     */
    public short currentFrame = -1;
    public short resetFlag;
    public short hitPoints;
    public short damageDealt;
    public short hairId = -1;
    public short armorId = -1;
    public short attackA = -1;
    public short attackB = -1;
    public short defenseA = -1;
    public static byte[] extraData;
    /**
     * -1 means unset. While set, getFrameX, getPointX and getPointY return the cursor-driven
     * values, state 1 steps through musicData, and pathIndex advances every 5 ticks.
     */
    public short cursorX = -1;
    private short animBase = -1;
    private short partIdA = -1;
    private short partIdB = -1;
    private short partIdC = -1;
    /**
     * Parallel to actionData. actionData[i] is the tick divisor for poseParts[i], so it must be at
     * least as long and hold non-zero values, because it is used as a modulus.
     */
    private short[] poseParts;
    private byte[] actionData;
    private short segData = -1;
    /**
     * While positive, update() counts it down by one and returns early, which skips movement, the
     * state machine and both super.update() calls.
     */
    public int selectedIndex;
    public byte[] frameIds;
    public byte[] collisionData;
    /**
     * Cleared by reset2() over frameIds.length, so this array and collisionData must be at least
     * as long as frameIds.
     */
    public short[] frameDelays;
    /**
     * Reference time for the cooldown. Whole minutes elapsed since this time are subtracted from
     * cooldownMax.
     */
    public long goalTime;
    /**
     * A negative value stops the countdown. State 3 sets it to -1 for the player at frame 40.
     */
    public int cooldown;
    public AnimatedSprite3 effectA;
    public AnimatedSprite3 effectB;
    public boolean casting;
    public Sprite2 bubbleOverlay;
    /**
     * Override ids read by getAttribute: index 0 for slot 2, 1 for slot 3, 2 for slot 1, 3 for
     * slot 0. -1 means no override.
     */
    public short[] levels;
    /**
     * Set when a walk arrives. State 0 compares it against a 300000 ms (5 minute) idle limit.
     */
    public long lastHitTime;
    private static byte[] actionTable;
    private static byte[] animFramesB;
    private static byte[] animFramesC;
    public boolean active;
    public int cooldownMax;
    /**
     * Start of the 10-second report window. It is reset only after a report attempt.
     */
    public long createdTime;
    /**
     * Earliest time the auto-mode recheck may run again. Each recheck moves it 30000 ms ahead.
     */
    public long endStamp;
    /**
     * Compared in whole seconds against System.currentTimeMillis() / 1000, so it must hold
     * seconds, not milliseconds.
     */
    public long effectTime;
    /**
     * Third index into the offset tables. It cycles 0..3 when isMounted is 1 and 0..2 otherwise,
     * so those tables need that many entries.
     */
    private int actionFrame;
    /**
     * Indexed as [pose index][point index]. It holds the base X offset of each point.
     */
    private static byte[][] frameOffsets;
    private static byte[][][] bodyOffsetYAlt;
    private static byte[][][] valueGrid;
    public byte isMounted;
    private int pathIndex;
    private int anchorY;
    private int scriptOffset;
    private static byte[] musicData;
    public AnimatedSprite3 focusSprite;
    private int barWidth;
    /**
     * Indexed as [animBase][direction] by getCellValue.
     */
    public static byte[][] cellTable;
    private byte drawLayer;
    /**
     * Index 1 is the popup prefix for finished effects. Indices 2 and 3 separate the parts of the
     * report string.
     */
    private static String[] long2Names;

    /**
     * Per-tick update: pose animation, effects, movement and the action state machine.
     */
    public void update() {
        // Nothing to update for this id
        if(cursorRow2 == 31745) {
            // Returning here also skips super.update() for this id.
            return;
        }
        // Update pose part animations (cycle through frames)
        if(poseParts != null && poseParts.length > 0) {
            // The start index works out to 0. Each part advances only on ticks that are a multiple
            // of its actionData entry.
            for(int i = 0x80 & 0x7F; i < poseParts.length; i++) {
                SpriteAnimation2 anim;
                // Get or create pose part animation
                if((anim = getOrCreate(poseParts[i])) != null && (GameState.tick % actionData[i]) == 0) {
                    if(anim != null) {
                        int size;
                        // The comparison value is 0. An empty frame list is treated as one frame,
                        // which keeps the modulus non-zero and holds drawLayer at 0.
                        if((size = anim.frames.size()) == (2 & 0)) {
                            size = 1;
                        }
                        // Advance to next frame (loop)
                        drawLayer = (byte)((drawLayer + 1) % size);
                    }
                }
            }
        }
        // Update the effects and drop finished ones
        if(long2Slots != null) {
            // Starts at 0. An effect removed here is dropped before the next index is read.
            for(int i = 0x65 & 0x00; i < long2Slots.size(); i++) {
                SpriteEffect fx;
                (fx = (SpriteEffect)long2Slots.elementAt(i)).update();
                // Remove finished effects
                if(fx.isFinished()) {
                    long2Slots.removeElementAt(i);
                    // Show the effect's value as a popup
                    if(fx.flags < 2000000000) {
                        // The popup is placed 15 pixels above idY + displayOffset.
                        GameState.display.addSprite(long2Names[1].concat(String.valueOf(fx.flags)), 0,
                                idX, (idY + displayOffset) - 15, 1, -2);
                    }
                }
            }
        }
        // Same for the second effect list
        if(long1Slots != null) {
            // The start index works out to 0.
            for(int i = 0x78 & 0x07; i < long1Slots.size(); i++) {
                SpriteEffect fx;
                (fx = (SpriteEffect)long1Slots.elementAt(i)).update();
                // Remove finished effects
                if(fx.isFinished()) {
                    long1Slots.removeElementAt(i);
                    // Show the effect's value as a popup
                    if(fx.flags < 2000000000) {
                        GameState.display.addSprite(long2Names[1].concat(String.valueOf(fx.flags)), 0,
                                idX, (idY + displayOffset) - 15, 1, -2);
                    }
                }   
            }
        }
        // While frozen, the effect sprites, report timer, cooldown and walk-back are skipped, but
        // super.update() and the state machine still run.
        if(!frozen) {
            // Update effect sprites
            if(focusSprite != null) {
                focusSprite.update();
            }
            if(effectA != null) {
                effectA.update();
            }
            // Clear flagB once its time has passed
            if(flagB && System.currentTimeMillis() > pendingXp) {
                flagB = false;
            }
            // Every 10 seconds, report to the server
            if(System.currentTimeMillis() - createdTime > 10000) {
                CharacterSprite owner = this;
                int head;
                // Equipment state: 0, 1 or 2
                if((head = owner.armorId != -1 && owner.hairId != -1 ? (owner.attackB == -1 ? 2 : 1) : 0) != 1) {
                    // For another character, only its id is sent, and only when costTable is 1.
                    // For the player, a flush is sent instead.
                    if(cursorRow2 != GameState.display.player.cursorRow2) {
                        if (GameWorld.costTable == 1) {
                            ServerSender.getInstance().sendShort(cursorRow2);
                            new StringBuffer(String.valueOf(head)).append(long2Names[2]).append(getName()).append(long2Names[3]).append(
                                    cursorRow2).toString();
                        }
                    } else {
                        ServerSender.getInstance().sendFlushOnly();
                    }
                    // Reset timer
                    createdTime = System.currentTimeMillis();
                }
            }
            updateBounce();
            // Remaining cooldown in minutes
            if(cooldown >= 0) {
                // Integer division truncates to whole minutes. Example: goalTime 150000 ms ago
                // gives 2, so with cooldownMax 5 the cooldown becomes 3.
                int minutes = (int)((System.currentTimeMillis() - goalTime) / 60000);
                cooldown = cooldownMax - minutes;
            }
            if(selectedIndex > 0) {
                selectedIndex -= 1;
                return;
            }
            // Starts at 0.
            int move = 0x00BC & 0; // Set when the stored position should be walked back to
            
            // Check if this is the player character
            if(cursorRow2 == GameState.display.player.cursorRow2) {
                // In auto mode, recheck at most every 30 seconds
                if (GameWorld.autoAttack && GameWorld.mode2 ==
                        1) {
                    // Runs only once endStamp has passed, which limits the recheck to one every 30
                    // seconds.
                    if(System.currentTimeMillis() - endStamp >= 0) {
                        endStamp = System.currentTimeMillis() + 30000;
                        move = 1;
                    }
                }
                // Walk back to the stored position when too far from it
                if(move != 0 && GameState.display.player.target == null &&
                        GameWorld.lastMode <= 0) {
                    // The walk back starts when either axis is more than 120 pixels from the
                    // stored position.
                    if(Math.abs(idX - posX) > 120 ||
                            Math.abs(idY - posY) > 120) {
                        GameState.display.setDestination(posX, posY);
                    }
                }
            }
        }
        // super.update() runs here and again at the end, so it runs twice on any tick that does
        // not return early.
        super.update();
        
        // Count hud down; at zero, copy currentMenu into dirty
        if(hud > 0) {
            hud--;
            // A negative currentMenu is raised to 0 before it is copied, so dirty never receives a
            // negative value from this step.
            if(hud == 0) {
                if(currentMenu < 0) {
                    currentMenu = 0;
                }
                dirty = currentMenu;
            }
        }
        
        // Enter state 3 once currentMenu has run out
        if(action2 != 3 && currentMenu <= 0 &&
                combo != 0) {
            // frameIndex2 is reset so that state 3 counts its frames up from 0 toward 40.
            action2 = (byte)3;
            frameIndex2 = 0;
            GameState.display.hasSpriteAt(idX, idY);
        }
        // Update bubble overlay animation if casting
        if(casting) {
            if(effectB != null) {
                effectB.update();
            }
            // effectB is dropped once the current second is later than effectTime.
            if(System.currentTimeMillis() / 1000 - effectTime > 0) {
                effectB = null;
            }
            if(bubbleOverlay != null) {
                // Advance bubble animation frame
                bubbleOverlay.advanceFrame();
                // Sync direction and animation mode from character
                bubbleOverlay.sequenceIndex = direction;
                bubbleOverlay.animMode = action2;
            }
        }
        // Process based on current action
        switch(action2) {
            case 0:
                {
                    long now;
                    // A non-player character with idleState 0 and no arrival for over 5 minutes
                    // sets anchorBaseX.
                    if(idleState == 0 && (now = System.currentTimeMillis()) - lastHitTime > 300000L
                            && GameState.display.player != null
                            && cursorRow2 != GameState.display.player.cursorRow2) {
                        anchorBaseX = true;
                    }
                    if(cursorRow2 ==
                            GameState.display.player.cursorRow2 && GameWorld.autoRequested) {
                        GameWorld.autoAttack = GameWorld.autoRequested;
                    }
                    // Advance animation frame
                    frameIndex2 += 1;
                    // In the mounted-pose branch, the wrap length depends on getBaseValue(), while
                    // state 1 uses getPoseIndex().
                    if(getPoseIndex() != -1 && isMounted != 0) {
                        if(frameIndex2 >= (getBaseValue() > -1 ? animFramesB.length :
                                animFramesC.length)) {
                            frameIndex2 = 0;
                        }
                        if(getPoseIndex() != -1 &&
                                SpriteCache.blocks != null) {
                            // actionFrame advances once every three frames. Example: frames 0, 3
                            // and 6 step it, and it wraps at 4 when mounted.
                            if(frameIndex2 % 3 == 0) {
                                actionFrame = (actionFrame + 1) %
                                        (isMounted == 1 ? 4 : 3);
                            }
                        } else {
                            difficulty = animFramesC[frameIndex2];
                        }
                    } else {
                        // Without a pose, actionTable supplies the frame and actionFrame stays 0.
                        if(frameIndex2 >= actionTable.length) {
                            frameIndex2 = 0;
                        }
                        difficulty = actionTable[frameIndex2];
                        currentFrame = difficulty;
                        actionFrame = 0;
                    }
                    // Values above 3 fall back to 0. Negative values pass through unchanged.
                    if(difficulty > 3) {
                        difficulty = 0;
                    }
                    anchorY = difficulty;
                    break;
                }
            case 1: // Moving towards (goalX, attackPower)
                {
                    frameIndex2 += 1;
                    if(frameIndex2 >= (getPoseIndex() > -1 ?
                            animFramesB.length : animFramesC.length)) {
                        frameIndex2 = 0;
                    }
                    if(getPoseIndex() != -1 && SpriteCache.blocks != null) {
                        if(frameIndex2 % 3 == 0) {
                            actionFrame = (actionFrame + 1) %
                                    (isMounted == 1 ? 4 : 3);
                        }
                    } else {
                        difficulty = animFramesC[frameIndex2];
                    }
                    int moveX = 0;
                    int moveY = 0;
                    int dx =
                            GameState.abs(idX - goalX);
                    int dy =
                            GameState.abs(idY - attackPower);
                    // Step size grows with the distance to the target
                    int step =
                            isBoss;
                    if(dx <= 100 && dy <= 100) {
                        if(dx <= 70 && dy <= 70) {
                            if(dx <= 50 && dy <= 50) {
                                if(dx > 30 || dy > 30) {
                                    step = isBoss + 1;
                                }
                            } else {
                                step = isBoss + 2;
                            }
                        } else {
                            step = isBoss + 3;
                        }
                    } else {
                        step = isBoss + 4;
                    }
                    // Snap to target if very close
                    if(dx < step) {
                        idX = goalX;
                        moveX = 1;
                    }
                    if(dy < step) {
                        idY = attackPower;
                        moveY = 1;
                    }
                    // Arrived on both axes
                    if(moveX != 0 &&
                            moveY != 0) {
                        frameIndex2 = 0;
                        action2 = (byte)0;
                        isPaused = true;
                        lastHitTime = System.currentTimeMillis();
                        break;
                    } else {
                        // Move towards target by step amount
                        if(idX < goalX) {
                            idX += step;
                            direction = (short)3;
                        } else if(idX > goalX) {
                            idX -= step;
                            direction = (short)2;
                        } else if(idY > attackPower) {
                            idY -= step;
                            direction = (short)1;
                        } else if(idY < attackPower) {
                            idY += step;
                            direction = (short)0;
                        }
                    }
                    if(difficulty > 3) {
                        difficulty = 0;
                    }
                    currentFrame = difficulty;
                    if(cursorRow2 == GameState.display.player.cursorRow2) {
                        // Walking turns off auto attack for the player.
                        GameWorld.autoAttack = false;
                    }
                    // Step through musicData while cursorX is set
                    if(cursorX != -1) {
                        scriptOffset += 1;
                        // Wraps back to 0 after the last musicData entry.
                        if(scriptOffset > musicData.length - 1) {
                            scriptOffset = 0;
                        }
                        anchorY = musicData[scriptOffset];
                    }
                    break;
                }
            case 2:
                if(animator != null) {
                    animator.resetAttackState(this);
                }
                break;
            case 3:
                // State 3 returns to idle once both dirty and currentMenu are positive again.
                if(dirty > 0 && currentMenu > 0) {
                    action2 = (byte)0;
                }
                frameIndex2 += 1;
                // The check uses == so the player reset happens once, on the tick frameIndex2
                // reaches 40.
                if(frameIndex2 == 40) {
                    if (cursorRow2 ==
                            GameState.display.player.cursorRow2) {
                        GameState.loaded2.label = false;
                        cooldown = -1;
                        focusSprite = null;
                    }
                }
                casting = false;
                bubbleOverlay = null;
                break;
            case 4:
                if(active) {
                    long elapsed;
                    // The elapsed time is still used for the bar on the tick the timeout fires.
                    if((elapsed = System.currentTimeMillis() - actionStart) > 10000) {
                        reset2();
                        ServerSender.getInstance().sendReset();
                        active = false;
                    }
                    // Bar width from the elapsed seconds, at most 32
                    barWidth = (int)(elapsed / 1000);
                    // Converts seconds to a 0..32 width. Example: 4500 ms gives 4 s, and 4 * 32 /
                    // 10 = 12; 10 s or more gives 32.
                    barWidth = (barWidth << 5) / 10;
                    if(barWidth > 32) {
                        barWidth = 32;
                    }
                }
                break;
            default:
                break;
        }
        
        // Advance the frame of the cursorX animation every 5 ticks
        CharacterSprite owner = this;
        SpriteAnimation2 slotAnim;
        // Runs every 5 ticks. Each animation step is taken as 21 frames, with at least 1 step.
        if(GameState.tick % 5 == 0 && owner.cursorX != -1 && (slotAnim = getOrCreate(owner.cursorX)) != null) {
            int count;
            if((count = slotAnim.frames.size() / 21) == 0) {
                count = 1;
            }
            // The cast to byte keeps the step index small while it counts around count.
            owner.pathIndex = (byte)((owner.pathIndex + 1) % count);
        }
        
        // Update equipment visual slots
        updateSlots();
        
        // Continue base animation update
        super.update();
    }

    /**
     * Check if bubble overlay has valid sprites
     * @return true if bubble sprites available
     */
    private boolean hasBubbleImage() {
        // True only when an overlay exists and an image is loaded for its sprite type.
        if(bubbleOverlay != null && Sprite2.images[
                bubbleOverlay.spriteType] != null) {
            return true;
        }
        return false;
    }
    /**
     * Clears effectList and sets each entry of the three parallel frame arrays to -1, 0 and 0.
     * State 4 calls it when its 10-second timeout fires.
     */
    public final void reset2() {
        effectList.removeAllElements();
        for(int i = 0; i < frameIds.length; i++) {
            frameIds[i] = (byte)-1;
            collisionData[i] = (byte)0;
            frameDelays[i] = 0;
        }
    }

    /**
     * Draws each effect in list order on the given graphics.
     */
    private void paintEffects(Graphics graphics) {
        for(int i = 0; i < effectList.size(); i++) {
            EffectDrawable effect;
            (effect = (EffectDrawable)effectList.elementAt(
                    i)).draw(graphics);
        }
    }

    /**
     * Returns the id for a slot: 0 armorId (only without a pose), 1 hairId, 2 attackB, 3 attackA,
     * 4 defenseA. It returns -1 for every slot while a bubble image is shown. Example: slot 3 with
     * attackA -1 and levels[1] 7 returns 7.
     */
    private int getAttribute(int i) {
        int value = -1;
        if(!hasBubbleImage()) {
            if(i == 1) {
                if(hairId != -1) {
                    value = hairId;
                    if(levels[2] != -1) {
                        value = levels[2];
                    }
                }
            } else if(i == 0) {
                byte state = getPoseIndex();
                if(armorId != -1 && state == -1) {
                    value = armorId;
                    // Override from levels when set
                    if(levels[3] != -1) {
                        value = levels[3];
                    }
                }
            } else if(i == 2) {
                if(attackB != -1) {
                    value = attackB;
                    if(levels[0] != -1) {
                        value = levels[0];
                    }
                }
            } else if(i == 3) {
                if(attackA != -1 || levels[1] != -1) {
                    value = attackA;
                    if(levels[1] != -1) {
                        value = levels[1];
                    }
                }
            } else if(i == 4) {
                if(defenseA > -1) {
                    value = defenseA;
                }
            }
        }
        return value;
    }
    
    /**
     * Get X position in screen space
     * @return X screen position
     */
    private int getFrameX() {
        int result = 0;
        // Fixed frame while cursorX is set
        if(cursorX != -1) {
            // While cursorX is set, the animation frame is returned instead of an X position.
            return getAnimFrame();
        }
        byte state;
        if((state = getPoseIndex()) != -1) {
            // Adds the pose's first offset to x. Without a pose the result is 0, not x.
            result = x + frameOffsets[state][0];
        }
        return result;
    }

    /**
     * Get the X coordinate of a point of the current pose
     * @param kind Point type
     * @param frameIndex Index into the offset tables
     * @param segIndex Selects the plain offset in kind 1 when 0
     * @return Screen X coordinate for the point
     */
    private int getPointX(int kind, int frameIndex, int segIndex) {
        // Returns x plus the pose offset for the point, plus displayOffset. While cursorX is set,
        // it returns the animation frame.
        int result = 0;
        if(cursorX != -1) {
            return getAnimFrame();
        }
        byte state = getPoseIndex();
        int v5;
        int v6;
        switch(kind) {
            case 0:
                return x + displayOffset;
            case 1:
                {
                    if(state > -1) {
                        // segIndex 0 gives the plain offset. Otherwise point 1 is lifted by 5.
                        // Example: offset 10, alt 2, point 1 gives x + 7 + displayOffset.
                        if(segIndex == 0) {
                            v5 = x;
                            v6 = frameOffsets[state][frameIndex] + bodyOffsetYAlt[state][frameIndex][
                                    actionFrame];
                            break;
                        }
                        if(frameIndex < 2) {
                            v5 = x;
                            v6 = (frameOffsets[state][frameIndex] - (frameIndex == 1 ? 5 : 0))
                                    + bodyOffsetYAlt[state][frameIndex][actionFrame];
                            break;
                        }
                        v5 = x;
                        v6 = frameOffsets[state][frameIndex] + bodyOffsetYAlt[state][frameIndex][
                                actionFrame];
                        break;
                    }
                    return x + displayOffset;
                }
            case 2:
                // Kind 2 subtracts 5 only for point 1 when mounted and only with a pose. Kind 3
                // applies that subtraction even without a pose.
                return x + (state != -1 ? (frameOffsets[state][frameIndex]
                        - (frameIndex == 1 && isMounted == 1 ? 5 : 0)) + bodyOffsetYAlt[state][frameIndex][
                        actionFrame] : 0) + displayOffset;
            case 3:
                return x + (state != -1 ? frameOffsets[state][frameIndex] + bodyOffsetYAlt[state][frameIndex][
                        actionFrame] : 0) - (frameIndex == 1 && isMounted == 1 ? 5 : 0) + displayOffset;
            case 4:
                v5 = x;
                v6 = state != -1 ? frameOffsets[state][frameIndex] + bodyOffsetYAlt[state][frameIndex][
                        actionFrame] : 0;
                break;
            default:
                return result;
        }
        // Kinds 1 and 4 add displayOffset here. The other kinds return directly.
        result = v5 + v6 + displayOffset;
        return result;
    }

    /**
     * Cell table value for animBase and direction
     * @return Cell value, or 0 when animBase is unset
     */
    private int getCellValue() {
        // animBase -1 means unset and yields 0.
        if(animBase != -1) {
            return cellTable[animBase][direction];
        }
        return 0;
    }

    /**
     * Get the value-grid entry for a point of the current pose
     * @param segIndex Point type
     * @param frameIndex Index into the value grid
     * @return Grid value
     */
    private int getPointY(int segIndex, int frameIndex) {
        int result = 0;
        // While cursorX is set, the cell table value replaces the grid lookup.
        if(cursorX != -1) {
            return getCellValue();
        }
        byte state = getPoseIndex();
        int v4;
        switch(segIndex) {
            case 1:
                {
                    // Kind 1 reads the grid only for points above 1 and returns 0 otherwise.
                    if(state > -1 && frameIndex > 1) {
                        v4 = valueGrid[state][frameIndex][actionFrame];
                    } else {
                        return result;
                    }
                    break;
                }
            case 2:
                return state != -1 ? (int)valueGrid[state][frameIndex][actionFrame] : 0;
            case 3:
                return state != -1 ? (int)valueGrid[state][frameIndex][actionFrame] : 0;
            case 4:
                v4 = state != -1 ? (int)valueGrid[state][frameIndex][actionFrame] : 0;
                break;
            // Any other kind returns 0.
            default:
                return result;
        }
        result = v4;
        return result;
    }
}
