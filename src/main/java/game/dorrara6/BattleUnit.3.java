/*
 * Advances one battle unit each game tick and works out the pixel offsets its parts are drawn at.
 * update() cycles effect palettes and ticks the floating frame lists, which post labels when they
 * finish. It also runs a periodic network sync and an automatic walk home for the unit selected in
 * the current menu. It then steps a state machine: 0 cycles frames in place, 1 walks to
 * targetX/targetY, 2 hands off to the listener, 3 plays the death sequence and 4 runs a ten-second
 * timed activity. The offset helpers read static tables indexed by getLayer() and by cacheSize,
 * which update() keeps cycling.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public class BattleUnit extends Sprite {
    public UnitAnimation listener;
    
    private byte mode;
    public int homeX, homeY;
    public boolean isDead = false;
    private byte actionIndex;
    public long startTime;
    public long endTime;
    public short frameCounter;
    public short targetX;
    public short targetY;
    public short def = -1;
    public short flashing;
    public short damageMin;
    public short cooldown;
    public short baseStatA = -1;
    public short baseStatB = -1;
    public short baseStatC = -1;
    public short armorId = -1;
    public short baseStatE = -1;
    public static byte[] actionTable;
    public short cursorIndex = -1;
    private short frameSet = -1;
    private short frameCounter2 = -1;
    private short pageIndex = -1;
    private short pageCount = -1;
    /**
     * Paired by index with animationData, whose entry gives the tick period for that effect;
     * animationData must be at least as long, and its entries must be nonzero.
     */
    private short[] effectIds;
    private byte[] animationData;
    private short animState = -1;
    /**
     * Countdown: while positive, each update() call decrements it and returns early, before the
     * state machine runs.
     */
    public int seed;
    public byte[] effectKinds;
    public byte[] slotCounts;
    public short[] collisionMap;
    public long startDelay;
    public int gold2;
    public SpriteAnimation3 auraEffect;
    public SpriteAnimation3 bubble;
    public boolean hasBubble;
    public SpriteAnimation4 activeAnim;
    public short[] itemIds;
    /**
     * Set when a move in state 1 reaches its target; state 0 compares against it with a
     * five-minute window.
     */
    public long lastHitTime;
    private static byte[] bodyFrameTable;
    private static byte[] armFrameTable;
    private static byte[] attackFrames;
    public boolean isActive;
    public int kills;
    public long lastSyncTime;
    /**
     * Earliest time of the next automatic walk home; it is pushed 30 s ahead each time one is
     * allowed.
     */
    public long bestTime;
    /**
     * Compared against the current time in whole seconds; once that is exceeded, the bubble is
     * dropped.
     */
    public long elapsedTotal;
    /**
     * Column into drawOffsetX/drawOffsetY, cycled through 0..2, or 0..3 when actionState is 1.
     */
    private int cacheSize;
    private static byte[][] baseYOffset;
    private static byte[][][] drawOffsetY;
    private static byte[][][] drawOffsetX;
    public byte actionState;
    private int offsetX23;
    private int cooldown2;
    private int idleIndex;
    private static byte[] idleSequence;
    public SpriteAnimation3 effect;
    /**
     * Progress width in pixels for state 4, from 0 to 32.
     */
    private int barWidth;
    public static byte[][] dialogText;
    private byte paletteIndex;
    private static String[] stringTable;

    public void update() {
        // A unit with this id is skipped completely, including both super.update() calls.
        if (unitId == 32001)
            return;
        
        int count;
        if (effectIds != null) {
            if (effectIds.length > 0) {
                for (int i = 0; i < effectIds.length; i++) {
                    AnimatedSprite7 sprite;
                    // paletteIndex advances once for each effect whose period divides Game.tick,
                    // wrapping at that sprite's frame count. An empty frame list counts as 1 to
                    // avoid modulo by zero.
                    if ((sprite = getCachedItem(effectIds[i])) != null && Game.tick % animationData[i] == 0 && sprite != 
                            null) {
                        if((count = sprite.frames.size()) == 0)
                            count = 1;
                        
                        paletteIndex = (byte) ((paletteIndex + 1) % count);
                    }
                }
            }
        }
        
        if (imgFrames != null) {
            for (int i = 0; i < imgFrames.size(); i++) {
                FrameSprite2 frame = (FrameSprite2) imgFrames.elementAt(i);
                frame.update();
                if (frame.isFinished()) {
                    imgFrames.removeElementAt(i);
                    // A tick value of 2000000000 or more finishes silently; smaller values show
                    // stringTable[1] plus the value, 15 pixels above idY + heroSkill.
                    if (frame.tick < 2000000000)
                        Game.display.addLabel(
                                new StringBuffer(stringTable[1]).append(frame.tick).toString(),
                                0, idX, idY + heroSkill - 15, 1, -2);
                }
            }
        }
        
        if (imgBar != null) {
            for (int i = 0; i < imgBar.size(); i++) {
                FrameSprite2 frame = (FrameSprite2) imgBar.elementAt(i);
                frame.update();
                if (frame.isFinished()) {
                    imgBar.removeElementAt(i);
                    if (frame.tick < 2000000000)
                        Game.display.addLabel(
                                new StringBuffer(stringTable[1]).append(frame.tick).toString(),
                                0, idX, idY + heroSkill - 15, 1, -2);
                }
            }
        }
        
        // Timed flags, sync, the elapsed-minute counter, the seed countdown and auto-walk all run
        // only while imgBack is false.
        if (!imgBack) {
            if (effect != null)
                effect.update();
            
            if (auraEffect != null)
                auraEffect.update();
            
            if (timedFlag) {
                if (System.currentTimeMillis() > timedFlagEnd)
                    timedFlag = false;
            }
            
            if (System.currentTimeMillis() - lastSyncTime > 10000L) {
                // n is 0 when either baseStatA or baseStatB is unset, 1 when both are set and
                // armorId is set, and 2 when both are set and armorId is unset. Sync is skipped
                // only for n == 1.
                int n = 0;
                if (baseStatB != -1 && baseStatA != -1)
                    n = armorId == -1 ? 2 : 1;

                if (n != 1) {
                    // Other units send their id only when MapScreen.menuTimer is 1; the current
                    // menu's unit sends the empty packet. lastSyncTime resets in both branches, so
                    // the next check comes 10 s later even when nothing was sent.
                    if (unitId != Game.display.currentMenu.unitId) {
                        if (MapScreen.menuTimer == 1) {
                            PacketSender.getInstance().sendShort(unitId);
                            new StringBuffer(String.valueOf(n))
                                    .append(stringTable[2])
                                    .append(getName()).append(stringTable[3]).append(unitId)
                                    .toString();
                        }
                    } else {
                        PacketSender.getInstance().sendEmpty2();
                    }
                    lastSyncTime = System.currentTimeMillis();
                }
            }
            
            updateShake();
            if (gold2 >= 0) {
                // Whole minutes since startDelay are subtracted from kills. For example, kills 10
                // and 150000 ms elapsed give 2 minutes, so gold2 becomes 8. Once gold2 goes
                // negative it is no longer recomputed.
                int timeSinceStart = (int) (System.currentTimeMillis() - startDelay) / 60000;
                gold2 = kills - timeSinceStart;
            }

            if (seed > 0) {
                seed -= 1;
                return;
            }

            boolean canMove = false;
            if (unitId == Game.display.currentMenu.unitId) {
                // Moving bestTime 30 s into the future makes this test fail until then, so
                // auto-walk is attempted at most once every 30 s.
                if (MapScreen.autoEnabled && MapScreen.autoMode == 1 && System.currentTimeMillis() - bestTime > 0L) {
                    bestTime = System.currentTimeMillis() + 30000L;
                    canMove = true;
                }

                // The walk home happens only with no target and MapScreen.cooldown2 not positive,
                // when the unit is more than 120 pixels from home on either axis.
                if (canMove && Game.display.currentMenu.target == null && MapScreen.cooldown2 <= 0 &&
                        (Math.abs(idX - homeX) > 120 || Math.abs(idY - homeY) > 120)) {
                    Game.display.walkTo(homeX, homeY);
                }
            }
        }
        
        super.update();
        // When the hud countdown reaches zero, hp is clamped at 0 and copied into dirty, which
        // state 3 reads to revive the unit.
        if (hud > 0) {
            hud--;
            if (hud == 0) {
                if (hp < 0)
                    hp = 0;
                
                dirty = hp;
            }
        }

        // The state != 3 guard makes death start only once, so frameCounter and the death effect
        // are not reset every tick.
        if (state != 3 && hp <= 0 && combo != 0) {
            state = 3;
            frameCounter = 0;
            Game.display.showDeathAt(idX, idY);
        }
        
        if (hasBubble) {
            if (bubble != null)
                bubble.update();

            if (System.currentTimeMillis() / 1000L - elapsedTotal > 0L) {
                bubble = null;
            }

            if (activeAnim != null) {
                activeAnim.nextFrame();
                activeAnim.actionIndex = level;
                activeAnim.mode = state;
            }
        }

        switch (state) {
            case 0:
                // A group-0 unit other than the menu's unit that has had no arrival recorded for
                // over 300000 ms gets anchorBaseX set.
                if (groupId == 0)
                    if (System.currentTimeMillis() - lastHitTime > 300000L)
                        if (Game.display.currentMenu != null)
                            if (unitId != Game.display.currentMenu.unitId)
                                anchorBaseX = true;

                if (unitId == Game.display.currentMenu.unitId)
                    if (MapScreen.autoModeRequested)
                        MapScreen.autoEnabled = MapScreen.autoModeRequested;
                
                frameCounter += 1;
                // With no layer or actionState 0, the pose comes from bodyFrameTable and cacheSize
                // is reset. Otherwise frameCounter wraps at the armFrameTable length when
                // getBaseValue() > -1, or at the attackFrames length otherwise.
                if (getLayer() == -1 || actionState == 0) {
                    if (frameCounter >= bodyFrameTable.length)
                        frameCounter = 0;
                    
                    difficulty = bodyFrameTable[frameCounter];
                    def = difficulty;
                    cacheSize = 0;
                } else {
                    if (frameCounter >= (getBaseValue() > -1 ? armFrameTable.length : attackFrames.length))
                        frameCounter = 0;

                    if (getLayer() != -1 && SpriteCache.frames != null) {
                        // With a layer and loaded SpriteCache frames, cacheSize moves one step
                        // every third frame instead of reading attackFrames.
                        if (frameCounter % 3 == 0)
                            cacheSize = (cacheSize + 1) % (actionState == 1 ? 4 : 3);
                    } else
                        difficulty = attackFrames[frameCounter];
                }
                
                // Values above 3 fall back to 0 before being copied to cooldown2.
                if (difficulty > 3)
                    difficulty = 0;
                
                cooldown2 = difficulty;
                break;
            case 1:
                frameCounter += 1;
                if (frameCounter >= (getLayer() > -1 ? armFrameTable.length : attackFrames.length))
                    frameCounter = 0;

                if (getLayer() != -1 && SpriteCache.frames != null) {
                    if (frameCounter % 3 == 0)
                        cacheSize = (cacheSize + 1) % (actionState == 1 ? 4 : 3);
                } else {
                    difficulty = attackFrames[frameCounter];
                }
                
                boolean arrivedX = false;
                boolean arrivedY = false;
                
                int deltaX = Game.abs(idX - targetX);
                int deltaY = Game.abs(idY - targetY);
                int offsetStep = speed;

                // the farther from the target, the larger the step
                if (deltaX <= 100 && deltaY <= 100) {
                    if (deltaX <= 70 && deltaY <= 70) {
                        if (deltaX <= 50 && deltaY <= 50) {
                            if (deltaX > 30 || deltaY > 30)
                                offsetStep = speed + 1;
                        } else {
                            offsetStep = speed + 2;
                        }
                    } else {
                        offsetStep = speed + 3;
                    }
                } else {
                    offsetStep = speed + 4;
                }
                
                // Each axis snaps to the target once the remaining gap is smaller than the step,
                // so the unit never overshoots.
                if (deltaX < offsetStep) {
                    idX = targetX;
                    arrivedX = true;
                }
                
                if (deltaY < offsetStep) {
                    idY = targetY;
                    arrivedY = true;
                }

                // Only when both axes have snapped does the unit return to state 0, with isDead
                // set and lastHitTime recorded.
                if (arrivedX && arrivedY) {
                    frameCounter = 0;
                    state = 0;
                    isDead = true;
                    lastHitTime = System.currentTimeMillis();
                    break;
                }

                // Only one axis moves per tick, X before Y. level records the direction: 3 for
                // increasing x, 2 for decreasing x, 1 for decreasing y and 0 for increasing y.
                if (idX < targetX) {
                    idX += offsetStep;
                    level = 3;
                } else if (idX > targetX) {
                    idX -= offsetStep;
                    level = 2;
                } else if (idY > targetY) {
                    idY -= offsetStep;
                    level = 1;
                } else if (idY < targetY) {
                    idY += offsetStep;
                    level = 0;
                }

                if (difficulty > 3)
                    difficulty = 0;
                
                def = difficulty;
                // Moving the menu's unit switches auto mode off.
                if (unitId == Game.display.currentMenu.unitId)
                    MapScreen.autoEnabled = false;

                // With cursorIndex set, cooldown2 steps through idleSequence cyclically instead of
                // keeping the clamped frame.
                if (cursorIndex != -1) {
                    idleIndex += 1;
                    if (idleIndex > idleSequence.length - 1)
                        idleIndex = 0;

                    cooldown2 = idleSequence[idleIndex];
                }
                break;
            case 2:
                if (listener != null)
                    listener.resetState(this);
            
                break;
            case 3:
                // A positive dirty value together with positive hp brings the unit back to state
                // 0.
                if (dirty > 0 && hp > 0)
                    state = 0;
               
                frameCounter += 1;
                // Exactly at frame 40, for the menu's unit only, the overlay is hidden, gold2 is
                // set to -1 (stopping its recalculation) and the effect is dropped.
                if (frameCounter == 40 && unitId == Game.display.currentMenu.unitId) {
                    Game.overlay.visible = false;
                    gold2 = -1;
                    effect = null;
                }

                hasBubble = false;
                activeAnim = null;
                break;
            case 4:
                if (isActive) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    // After 10 s of activity the slots are cleared, a timeout is sent and the
                    // activity ends.
                    if (elapsed > 10000L) {
                        clearSlots();
                        PacketSender.getInstance().sendTimeout();
                        isActive = false;
                    }

                    // The shift multiplies by 32, so width is whole seconds × 32 / 10, capped at
                    // 32. For example, 4500 ms gives 4 s, 128 / 10 = 12 pixels; the bar is full at
                    // 10 s.
                    barWidth = (int) (elapsed / 1000L);
                    barWidth = (barWidth << 5) / 10;
                    if (barWidth > 32)
                        barWidth = 32;
                }    
                break;
        }
       
        AnimatedSprite7 sprite;
        // Every fifth tick with cursorIndex set, offsetX23 cycles through the cached sprite's
        // frame count divided by 21, with a minimum of 1.
        if (Game.tick % 5 == 0 && cursorIndex != -1) {
            if ((sprite = getCachedItem(cursorIndex)) != null) {
                if ((count = sprite.frames.size() / 21) == 0)
                    count = 1;

                offsetX23 = (byte) ((offsetX23 + 1) % count);
            }
        }

        updateItems();
        // super.update() runs a second time here, after the state machine and items have changed
        // the unit.
        super.update();
    }

    /**
     * True only when activeAnim exists and the image at its setIndex is loaded; statFor then
     * reports every stat as -1.
     */
    private boolean hasActiveAnimImage() {
        if (activeAnim != null && SpriteAnimation4.images[activeAnim.setIndex] != null)
            return true;
        
        return false;
    }

    /**
     * Resets every slot to kind -1 with zero count and collision; slotCounts and collisionMap must
     * be at least as long as effectKinds.
     */
    public final void clearSlots() {
        timerList.removeAllElements();

        for (int i = 0; i < effectKinds.length; i++) {
            effectKinds[i] = -1;
            slotCounts[i] = 0;
            collisionMap[i] = 0;
        }
    }

    /**
     * Timers draw in list order, so later entries paint over earlier ones.
     */
    private void paintEffects(Graphics graphics) {
        for (int i = 0; i < timerList.size(); i++) {
            FrameTimer frameTimer = (FrameTimer) timerList.elementAt(i);
            frameTimer.draw(graphics);
        }
    }
    
    /**
     * Returns -1 while an active animation image is loaded or the requested base stat is unset
     * (kind 3 also takes its item id then). An equipped item id overrides the base value. Kinds
     * 0, 1, 2 and 3 read itemIds[3], [2], [0] and [1], so itemIds needs at least 4 entries.
     */
    private int statFor(int kind) {
        int stat = -1;
        if (hasActiveAnimImage())
            return stat;

        if (kind == 1) {
            if (baseStatA != -1) {
                stat = baseStatA;
                if (itemIds[2] != -1) {
                    stat = itemIds[2];
                }
            }
        } else if (kind == 0) {
            // Kind 0 yields -1 whenever a layer is set, even if baseStatB is set.
            byte layer = getLayer();
            if (baseStatB != -1 && layer == -1) {
                stat = baseStatB;
                if (itemIds[3] != -1) {
                    stat = itemIds[3];
                }
            }
        } else if (kind == 2) {
            if (armorId != -1) {
                stat = armorId;
                if (itemIds[0] != -1) {
                    stat = itemIds[0];
                }
            }
        } else if (kind == 3) {
            if (baseStatC != -1 || itemIds[1] != -1) {
                stat = baseStatC;
                if (itemIds[1] != -1)
                    stat = itemIds[1];
            }
        } else if (kind == 4 && baseStatE > -1) {
            stat = baseStatE;
        }
        
        return stat;
    }

    /**
     * With cursorIndex set this delegates to getPoseOffset. Otherwise it returns x plus the
     * layer's first baseYOffset entry, or 0 (not x) when there is no layer.
     */
    private int getFrameX() {
        int n = 0;
        if (cursorIndex != -1)
            return getPoseOffset();
        
        byte layer = getLayer();
        if (layer != -1)
            n = x + baseYOffset[layer][0];
        
        return n;
    }

    /**
     * coord selects the rule, and each result except the unknown-coord 0 adds heroSkill. Only
     * coord 1 reads flipped; coords 1 and 2 fall back to x + heroSkill or x when there is no
     * layer. For example, with coord 2, index 1, actionState 1, x 100, base 8, draw 2 and
     * heroSkill 3, the result is 100 + 8 − 5 + 2 + 3 = 108.
     */
    private int computeOffsetX(int coord, int index, int flipped) {
        int result = 0;
        if (cursorIndex != -1)
            return getPoseOffset();
        
        byte layer = getLayer();
        int baseX;
        int offset;
        
        switch (coord) {
            case 0:
                result = x + heroSkill;
                return result;
            case 1:
                if (layer > -1) {
                    if (flipped != 0) {
                        // When flipped, index 1 is lifted by 5 pixels regardless of actionState;
                        // index 0 and higher indices add the plain table sum.
                        if (index < 2) {
                            baseX = x;
                            offset = baseYOffset[layer][index] - (index == 1 ? 5 : 0) 
                                    + drawOffsetY[layer][index][cacheSize];
                        } else {
                            baseX = x;
                            offset = baseYOffset[layer][index] + drawOffsetY[layer][index][cacheSize];
                        }
                    } else {
                        baseX = x; 
                        offset = baseYOffset[layer][index] + drawOffsetY[layer][index][cacheSize];
                    }
                } else {
                    result = x + heroSkill;
                    return result;
                }
                break;
            case 2:
                result = x;
                if (layer == -1)
                    offset = 0;
                else
                    offset = baseYOffset[layer][index] - (index == 1 && actionState == 1 ? 5 : 0) 
                            + drawOffsetY[layer][index][cacheSize];
                
                result += offset + heroSkill;
                return result;
            case 3:
                result = x;
                if (layer == -1)
                    offset = 0;
                else
                    offset = baseYOffset[layer][index] + drawOffsetY[layer][index][cacheSize];
                
                result += offset - (index == 1 && actionState == 1 ? 5 : 0) + heroSkill;
                return result;
            case 4:
                baseX = x;
                if (layer == -1)
                    offset = 0;
                else
                    offset = baseYOffset[layer][index] + drawOffsetY[layer][index][cacheSize];
                break;
            default:
                return result;
        }
        
        result = baseX + offset + heroSkill;
        return result;
    }

    /**
     * The row is picked by frameSet and the column by level, the direction 0..3 written by
     * movement in state 1.
     */
    private int getTileIndex() {
        if (frameSet != -1)
            return dialogText[frameSet][level];
        
        return 0;
    }

    /**
     * With cursorIndex set this returns getTileIndex(). Otherwise coords 2 to 4 give the
     * drawOffsetX entry for the layer, or 0 without one. Coord 1 reads it only for index above 1
     * with a layer, and other coords give 0.
     */
    private int getHitboxValue(int coord, int index) {
        int result = 0;
        if (cursorIndex != -1)
            return getTileIndex();
        
        byte layer = getLayer();
        switch (coord) {
            case 1:
                if (layer > -1 && index > 1)
                    result = drawOffsetX[layer][index][cacheSize];
                break;
            case 2:
                result = layer == -1 ? 0 : drawOffsetX[layer][index][cacheSize];
                break;
            case 3:
                result = layer == -1 ? 0 : drawOffsetX[layer][index][cacheSize];
                break;
            case 4:
                result = layer == -1 ? 0 : drawOffsetX[layer][index][cacheSize];
                break;
        }

        return result;
    }
}
