/*
 * Drives one on-screen actor each game tick and supplies the x offsets and item ids used to draw
 * its layered parts. update() advances tick-based cycle counters, runs and prunes two effect
 * lists, handles timers and a periodic sync, then dispatches on moveState: 0 steps an idle frame
 * table, 1 walks the position toward targetX2/targetY2, 2 calls resetActor on the EffectAnimator,
 * 3 counts frames and drops the bubble, and 4 fills a 0–32 progress value over ten seconds.
 * super.update() runs twice per tick, once before the state switch and once at the end. The
 * private helpers pick each layer's item id, letting equipIds win over the fixed ids, and read
 * offsets from static per-direction tables indexed by actionState, which states 0 and 1 keep
 * cycling.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public class AnimatedActor extends SpriteObject {

    /**
     * Only used in moveState 2, where resetActor is called on it every tick while it is non-null.
     */
    public EffectAnimator animation;
    private byte mode;

    /**
     * Home position in pixels.
     */
    public int homeX;
    /**
     * Home position in pixels.
     */
    public int homeY;
    /**
     * Set to true when a state 1 move reaches its target.
     */
    public boolean hidden = false;
    private byte direction3;
    /**
     * State 4 measures its elapsed duration from this value.
     */
    public long startTime;
    public long endTime;
    /**
     * Per-state frame counter, wrapped against the length of the table that state reads; in state
     * 3, reaching 40 clears the player's skill state.
     */
    public short frame;
    /**
     * Destination used by state 1.
     */
    public short targetX2;
    public short targetY2;
    public short frameIndex = -1;
    public short idle;
    public short cooldown;
    public short delay;
    /**
     * For the fixed ids here, -1 means none; getOverride maps layer types onto them, with equipIds
     * entries taking precedence.
     */
    public short fixedUp = -1;
    public short bodyItem = -1;
    public short fixedRight = -1;
    public short baseSpriteId = -1;
    public short fixedStand = -1;
    public static byte[] byteData;
    /**
     * When not -1, getBaseX, getSpriteX and getHitValue short-circuit, state 1 cycles dodgeIndex,
     * and update() cycles cycleIndex every fifth tick.
     */
    public short anchorX = -1;
    private short frameIndex2 = -1;
    private short bobOffset = -1;
    private short drawMode = -1;
    private short scaleZ = -1;
    /**
     * Parallel to byteArray, whose entry at the same index is the tick divisor for that entry, so
     * byteArray must be at least as long and hold no zero.
     */
    private short[] colorIndices;
    private byte[] byteArray;
    private short animPhase = -1;
    /**
     * While positive, update() decrements it and returns before super.update() and the state
     * switch.
     */
    public int intC;
    /**
     * byteArrayD, byteArrayE and gaugeValues are cleared together by resetBuffers, so the latter
     * two must be at least as long as byteArrayD.
     */
    public byte[] byteArrayD;
    public byte[] byteArrayE;
    public short[] gaugeValues;
    public long lastBeat;
    /**
     * While not negative, this is recomputed as baseCooldown minus the whole minutes since
     * lastBeat; for example baseCooldown 10 and 150000 ms elapsed gives 10 - 2 = 8.
     */
    public int baseValue;
    public ActorEffect actorA;
    public ActorEffect actorB;
    public boolean flagU;
    public OverlayAnimation chatBubble;
    /**
     * Needs at least four entries, indexes 0 to 3 being read by getOverride; -1 means no override.
     */
    public short[] equipIds;
    public long lastActionTime;
    private static byte[] byteJ2;
    private static byte[] byteK2;
    private static byte[] attackFrames;
    public boolean flagCF;
    public int baseCooldown;
    public long lastSyncTime;
    /**
     * Holds a time 30 seconds in the future once set, so the auto-mode check fires at most once
     * per 30 seconds.
     */
    public long lastSpecialTime;
    /**
     * Compared in seconds, not milliseconds, against the current time.
     */
    public long elapsedTime;
    /**
     * Column into animSequences and animFrames; advances every third frame, modulo 4 when facing
     * is 1 and modulo 3 otherwise.
     */
    private int actionState;
    private static byte[][] bodyOffsetY;
    private static byte[][][] animSequences;
    private static byte[][][] animFrames;
    public byte facing;
    private int cycleIndex;
    private int intDN;
    private int dodgeIndex;
    private static byte[] byteDP;
    public ActorEffect activeSkill;
    /**
     * Progress value clamped to 0..32 by state 4.
     */
    private int barWidth;
    public static byte[][] bannerData;
    /**
     * Single counter shared by every colorIndices entry.
     */
    private byte byteDN;
    private static String[] stringTable;

    public void update() {
        // An actor whose cursorRow2 is 32001 is not updated at all, super.update() included.
        if (cursorRow2 == 32001) {
            return;
        }
        AnimatedActor act = this;

        if (act.colorIndices != null) {
            if (act.colorIndices.length > 0) {
                for (int i = 0; i < act.colorIndices.length; i++) {
                    SpriteSequence se = getOrCreateEntry(act.colorIndices[i]);
                    // Each entry whose divisor divides the tick bumps the shared byteDN, wrapping
                    // at that entry's group count; an empty sequence counts as one group so the
                    // modulo never divides by zero. Example: size 3 and byteDN 2 gives 0.
                    if (se != null && GameCanvas.tick % act.byteArray[i] == 0) {
                        if (se != null) {
                            int size = se.groups.size();
                            if (size == 0) {
                                size = 1;
                            }
                            act.byteDN = (byte) ((act.byteDN + 1) % size);
                        }
                    }
                }
            }
        }
        int ii;

        if (act.effects != null) {
            for (ii = 0; ii < act.effects.size(); ii++) {
                AnimatedSprite4 ef = (AnimatedSprite4) act.effects.elementAt(ii);
                ef.update();
                if (ef.isFinished()) {
                    act.effects.removeElementAt(ii);
                    // A finished effect whose phase is below 2000000000 adds a display entity
                    // labelled stringTable[1] plus the phase, 15 pixels above idY plus heroSkill.
                    if (ef.phase < 2000000000) {
                        GameCanvas.display.addEntity(stringTable[1] + ef.phase, 0, act.idX, act.idY + act.heroSkill - 15, 1, -2);
                    }
                }
            }
        }
        // Same run-and-prune pass as above, for the second list.
        if (act.secondaryEffects != null) {
            for (ii = 0; ii < act.secondaryEffects.size(); ii++) {
                AnimatedSprite4 ef = (AnimatedSprite4) act.secondaryEffects.elementAt(ii);
                ef.update();
                if (ef.isFinished()) {
                    act.secondaryEffects.removeElementAt(ii);
                    if (ef.phase < 2000000000) {
                        GameCanvas.display.addEntity(stringTable[1] + ef.phase, 0, act.idX, act.idY + act.heroSkill - 15, 1, -2);
                    }
                }
            }
        }

        // A flagged actor skips timers, sync and auto-return, but still runs super.update() and
        // the state switch.
        if (!act.flagged) {
            if (activeSkill != null) {
                this.activeSkill.update();
            }
            if (act.actorA != null) {
                act.actorA.update();
            }
            if (act.shaking && java.lang.System.currentTimeMillis() > shakeEnd) {
                act.shaking = false;
            }
            // Periodic equipment sync every 10 seconds
            if (java.lang.System.currentTimeMillis() - act.lastSyncTime > 10000L) {
                AnimatedActor other5 = act;
                // d is 0 when bodyItem or fixedUp is -1, else 2 when baseSpriteId is -1, else 1.
                int d = other5.bodyItem != -1 && other5.fixedUp != -1 ? other5.baseSpriteId == -1 ? 2 : 1 : 0;
                // With d equal to 1 nothing is sent and lastSyncTime is not refreshed, so this
                // check repeats every tick.
                if (d != 1) {
                    // Other actors send their cursorRow2 when syncMode is 1; the player's own
                    // actor sends an empty flush instead.
                    if (cursorRow2 != GameCanvas.display.player.cursorRow2) {
                        if (GameScreen.syncMode == 1) {
                            PacketSender.getInstance().sendShort(act.cursorRow2);
                            new StringBuffer(String.valueOf(d)).append(stringTable[2]).append(act.getName())
                                    .append(stringTable[3]).append(act.cursorRow2).toString();
                        }
                    } else {
                        PacketSender.getInstance().sendEmptyFlush();
                    }
                    act.lastSyncTime = java.lang.System.currentTimeMillis();
                }
            }
            act.updateShake();
            if (act.baseValue >= 0) {
                // Whole minutes since lastBeat.
                int timer = (int) (java.lang.System.currentTimeMillis() - act.lastBeat) / 60000;
                act.baseValue = act.baseCooldown - timer;
            }
            // The early return skips both super.update() calls and the state machine for this
            // tick.
            if (act.intC > 0) {
                act.intC -= 1;
                return;
            }
            boolean visiblebg = false;
            if (act.cursorRow2 == GameCanvas.display.player.cursorRow2) {
                if (GameScreen.autoMode && GameScreen.aiMode == 1 && java.lang.System.currentTimeMillis() - act.lastSpecialTime > 0L) {
                    // Pushing lastSpecialTime 30 seconds ahead keeps the check above false until
                    // that time passes.
                    act.lastSpecialTime = java.lang.System.currentTimeMillis() + 30000L;
                    visiblebg = true;
                }
                // Walks the player back home only when idle, off cooldown and more than 120 pixels
                // away on either axis.
                if (visiblebg && GameCanvas.display.player.state == null && GameScreen.cooldown <= 0 && (Math.abs(act.idX - act.homeX) > 120 || Math.abs(act.idY - act.homeY) > 120)) {
                    GameCanvas.display.moveToPixel(act.homeX, act.homeY);
                }
            }
        }
        super.update();
        // When this countdown hits zero, timer, clamped to at least 0, is copied into dirty.
        if (act.frames > 0) {
            act.frames -= 1;
            if (act.frames == 0) {
                if (act.timer < 0) {
                    act.timer = 0;
                }
                act.dirty = act.timer;

            }
        }
        // A spent timer with a non-zero combo forces state 3, restarts its frame count and runs a
        // hit test at the actor's position.
        if (act.moveState != 3 && act.timer <= 0 && act.combo != 0) {
            act.moveState = (byte) 3;
            act.frame = (short) 0;
            GameCanvas.display.hitTest(act.idX, act.idY);
        }
        if (act.flagU) {
            if (act.actorB != null) {
                act.actorB.update();
            }
            // actorB is dropped once the current second passes elapsedTime.
            if (java.lang.System.currentTimeMillis() / 1000L - act.elapsedTime > 0L) {
                act.actorB = null;
            }
            if (act.chatBubble != null) {
                act.chatBubble.advance();
                // The bubble follows the actor's heading and move state.
                act.chatBubble.sequence = act.level;
                act.chatBubble.playMode = act.moveState;
            }
        }
        switch (act.moveState) {
            default:
                break;
            case 4:
                if (act.flagCF) {
                    long duration = java.lang.System.currentTimeMillis() - act.startTime;
                    // After ten seconds the buffers are reset, an unflushed packet is sent and the
                    // flag is cleared, so this branch runs once.
                    if (duration > 10000L) {
                        resetBuffers();
                        PacketSender.getInstance().sendUnflushed();
                        act.flagCF = false;
                    }
                    barWidth = (int) (duration / 1000L);
                    // Whole seconds scaled to 32 over ten seconds; for example 4500 ms gives 4,
                    // then 128 / 10 = 12.
                    barWidth = (barWidth << 5) / 10;
                    if (barWidth > 32) {
                        barWidth = 32;
                    }
                }
                break;
            case 1:
                act.frame += 1;
                if (act.frame >= (act.getDirection() > -1 ? byteK2.length : attackFrames.length)) {
                    act.frame = (short) 0;
                }
                if (act.getDirection() != -1 && SpriteManager.entries != null) {
                    if (act.frame % 3 == 0) {
                        actionState = (actionState + 1) % (act.facing == 1 ? 4 : 3);
                    }
                } else {
                    act.difficulty = attackFrames[act.frame];
                }
                boolean arrivedX = false;
                boolean arrivedY = false;
                // ox and oy are GameCanvas.distanceOf of each axis gap to the target.
                int ox = GameCanvas.distanceOf(act.idX - act.targetX2);
                int oy = GameCanvas.distanceOf(act.idY - act.targetY2);
                // The step starts at isBoss and gains up to 4 by distance; for example isBoss 2
                // with ox 80 gives 2 + 3 = 5.
                int dx = act.isBoss;

                // Step grows with the distance to the target
                if (ox > 100 || oy > 100) {
                    dx += 4;
                } else if (ox > 70 || oy > 70) {
                    dx += 3;
                } else if (ox > 50 || oy > 50) {
                    dx += 2;
                } else if (ox > 30 || oy > 30) {
                    dx += 1;
                }
                // Snapping when the gap is smaller than the step keeps an axis from stepping past
                // its target.
                if (ox < dx) {
                    act.idX = act.targetX2;
                    arrivedX = true;
                }
                if (oy < dx) {
                    act.idY = act.targetY2;
                    arrivedY = true;
                }
                // Both axes done ends the move: idle state, hidden set and lastActionTime stamped
                // for the state 0 idle check.
                if (arrivedX && arrivedY) {
                    act.frame = (short) 0;
                    act.moveState = (byte) 0;
                    act.hidden = true;
                    act.lastActionTime = java.lang.System.currentTimeMillis();
                    break;
                }
                // Only one axis moves per tick, x first and y only once x matches; level records
                // the heading as 3, 2, 1 or 0.
                if (act.idX < act.targetX2) {
                    act.idX += dx;
                    act.level = (short) 3;
                } else if (act.idX > act.targetX2) {
                    act.idX -= dx;
                    act.level = (short) 2;
                } else if (act.idY > act.targetY2) {
                    act.idY -= dx;
                    act.level = (short) 1;
                } else if (act.idY < act.targetY2) {
                    act.idY += dx;
                    act.level = (short) 0;
                }
                // difficulty values above 3 fall back to 0, so frameIndex stays in 0..3.
                if (act.difficulty > 3) {
                    act.difficulty = (byte) 0;
                }
                act.frameIndex = act.difficulty;
                // Moving the player's own actor turns autoMode off; state 0 turns it back on from
                // autoPending.
                if (cursorRow2 == GameCanvas.display.player.cursorRow2) {
                    GameScreen.autoMode = false;
                }
                if (act.anchorX != -1) {
                    act.dodgeIndex += 1;
                    if (act.dodgeIndex > byteDP.length - 1) {
                        act.dodgeIndex = 0;
                    }
                    // In state 1 intDN follows byteDP, while state 0 sets it from difficulty.
                    act.intDN = byteDP[act.dodgeIndex];
                }
                break;
            case 2:
                if (act.animation != null) {
                    act.animation.resetActor(act);
                }
                break;
            case 3:
                // Leaves state 3 only when dirty and timer are both positive.
                if (act.dirty > 0 && act.timer > 0) {
                    act.moveState = (byte) 0;
                }
                act.frame += 1;
                if (act.frame == 40 && cursorRow2 == GameCanvas.display.player.cursorRow2) {
                    GameCanvas.timerPanel.label = false;
                    // baseValue -1 stops the minute countdown above.
                    act.baseValue = -1;
                    activeSkill = null;
                }
                // Clearing flagU and the bubble stops the flagU block from running on later ticks.
                act.flagU = false;
                act.chatBubble = null;
                break;
            case 0:
                // A non-player actor with phaseCounter 0 and no arrival for 300000 ms (five
                // minutes) gets anchorBaseX set.
                if (act.phaseCounter == 0 && java.lang.System.currentTimeMillis() - act.lastActionTime > 300000L && GameCanvas.display.player != null && cursorRow2 != GameCanvas.display.player.cursorRow2) {
                    act.anchorBaseX = true;
                }
                if (cursorRow2 == GameCanvas.display.player.cursorRow2 && GameScreen.autoPending) {
                    GameScreen.autoMode = GameScreen.autoPending;
                }
                act.frame += 1;
                // With no direction or facing 0, the idle table byteJ2 drives the frame and
                // actionState is pinned to 0.
                if (act.getDirection() == -1 || act.facing == 0) {
                    if (act.frame >= byteJ2.length) {
                        act.frame = (short) 0;
                    }
                    act.difficulty = byteJ2[act.frame];
                    act.frameIndex = act.difficulty;
                    actionState = 0;
                } else {
                    // This wrap uses getBaseValue(), while state 1 uses getDirection().
                    if (act.frame >= (act.getBaseValue() > -1 ? byteK2.length : attackFrames.length)) {
                        act.frame = (short) 0;
                    }
                    if (act.getDirection() != -1 && SpriteManager.entries != null) {
                        if (act.frame % 3 == 0) {
                            actionState = (actionState + 1) % (act.facing == 1 ? 4 : 3);
                        }
                    } else {
                        act.difficulty = attackFrames[act.frame];
                    }
                }
                if (act.difficulty > 3) {
                    act.difficulty = (byte) 0;
                }
                act.intDN = act.difficulty;
        }
        AnimatedActor other = act;
        SpriteSequence se;
        // Every fifth tick cycleIndex steps through the group count divided by 21, at least 1; for
        // example 63 groups gives values 0, 1, 2.
        if (GameCanvas.tick % 5 == 0 && other.anchorX != -1 && (se = getOrCreateEntry(other.anchorX)) != null) {
            int r = se.groups.size() / 21;
            if (r == 0) {
                r = 1;
            }
            other.cycleIndex = (byte) ((other.cycleIndex + 1) % r);
        }
        act.updateProjectiles();
        super.update();
    }

    /**
     * While this is true, getOverride returns -1 for every layer.
     */
    private boolean hasBubble() {
        return chatBubble != null && OverlayAnimation.images[chatBubble.imageIndex] != null;
    }

    /**
     * byteArrayD must be non-null here; its length bounds the loop over all three arrays.
     */
    public final void resetBuffers() {
        timedAnimations.removeAllElements();
        for (int j = 0; j < byteArrayD.length; j++) {
            byteArrayD[j] = (byte) -1;
            byteArrayE[j] = (byte) 0;
            gaugeValues[j] = (short) 0;
        }
    }

    /**
     * Draws each timed animation in vector order.
     */
    private void paintEffects(Graphics g) {
        for (int i = 0; i < timedAnimations.size(); i++) {
            TimedAnimation fx = (TimedAnimation) timedAnimations.elementAt(i);
            fx.render(g);
        }
    }

    /**
     * Returns the item id for a layer type, or -1. For example fixedUp 7 with equipIds[2] = 12
     * gives 12, and fixedUp -1 gives -1 whatever equipIds[2] holds. Type 0 applies only when there
     * is no direction. Type 3 is the only type where the equip entry alone is enough. Type 4 has
     * no equip override.
     */
    private int getOverride(int type) {
        int itemId = -1;
        if (!hasBubble()) {
            if (type == 1) {
                if (fixedUp != -1) {
                    itemId = fixedUp;
                    if (equipIds[2] != -1) {
                        itemId = equipIds[2];
                    }
                }
            } else if (type == 0) {
                byte comp = getDirection();

                if (bodyItem != -1 && comp == -1) {
                    itemId = bodyItem;
                    if (equipIds[3] != -1) {
                        itemId = equipIds[3];
                    }
                }
            } else if (type == 2) {
                if (baseSpriteId != -1) {
                    itemId = baseSpriteId;
                    if (equipIds[0] != -1) {
                        itemId = equipIds[0];
                    }
                }
            } else if (type == 3) {
                if (fixedRight != -1 || equipIds[1] != -1) {
                    itemId = fixedRight;
                    if (equipIds[1] != -1) {
                        itemId = equipIds[1];
                    }
                }
            } else if (type == 4 && fixedStand > -1) {
                itemId = fixedStand;
            }
        }
        return itemId;
    }

    /**
     * With no anchor and no direction this returns 0, not x.
     */
    private int getBaseX() {
        int baseX = 0;
        // State override check
        if (anchorX != -1) {
            return getFrameYOffset();
        }
        byte dir = getDirection();
        if (dir != -1) {
            baseX = x + bodyOffsetY[dir][0];
        }
        return baseX;
    }

    /**
     * Kind 0 is x plus heroSkill, kinds 1 to 4 add the direction's table offset and actionState
     * column, and unknown kinds return 0. Idx 1 shifts left 5 pixels: in kind 1 when bodyPart is
     * non-zero, in kinds 2 and 3 only when facing is 1 (kind 3 even without a direction). Example,
     * kind 2, facing 1, x 100, offset 10, column 2: 100 + 10 - 5 + 2 = 107.
     */
    private int getSpriteX(int kind, int idx, int bodyPart) {
        int sx = 0;
        // State override check
        if (anchorX != -1) {
            return getFrameYOffset();
        }
        byte direction = getDirection();
        switch (kind) {
            default:
                break;
            case 0:
                sx = x + heroSkill;
                break;
            case 1:
                if (direction > -1) {
                    if (bodyPart == 0) {
                        sx = x + (bodyOffsetY[direction][idx] + animSequences[direction][idx][this.actionState]) + heroSkill;
                    } else if (idx < 2) {
                        sx = x + (bodyOffsetY[direction][idx] - (idx == 1 ? 5 : 0) + animSequences[direction][idx][this.actionState]) + heroSkill;
                    } else {
                        sx = x + (bodyOffsetY[direction][idx] + animSequences[direction][idx][this.actionState]) + heroSkill;
                    }
                    break;
                }
                sx = x + heroSkill;
                break;
            case 2:
                sx = x + (direction != -1 ? bodyOffsetY[direction][idx] - (idx == 1 && facing == 1 ? 5 : 0) + animSequences[direction][idx][this.actionState] : 0) + heroSkill;
                break;
            case 3:
                sx = x + (direction != -1 ? bodyOffsetY[direction][idx] + animSequences[direction][idx][this.actionState] : 0) - (idx == 1 && facing == 1 ? 5 : 0) + heroSkill;
                break;
            case 4:
                sx = x + (direction != -1 ? bodyOffsetY[direction][idx] + animSequences[direction][idx][this.actionState] : 0) + heroSkill;
                break;
        }
        return sx;
    }

    /**
     * Returns 0 unless frameIndex2 is set, in which case level selects the column of bannerData.
     */
    private int getTileValue() {
        if (frameIndex2 != -1) {
            return bannerData[frameIndex2][level];
        }
        return 0;
    }

    /**
     * With an anchor set, returns getTileValue(). Otherwise it reads animFrames for the direction
     * and actionState: pos 1 only when part is above 1 and there is a direction, pos 2 to 4
     * whenever there is a direction. Other positions return 0.
     */
    private int getHitValue(int pos, int part) {
        int val = 0;
        // State override check
        if (anchorX != -1) {
            return getTileValue();
        }
        byte dir = getDirection();
        switch (pos) {
            default:
                return val;
            case 1:
                if (dir > -1 && part > 1) {
                    val = animFrames[dir][part][this.actionState];
                }
                break;
            case 2:
                return dir != -1 ? animFrames[dir][part][this.actionState] : 0;
            case 3:
                return dir != -1 ? animFrames[dir][part][this.actionState] : 0;
            case 4:
                val = dir != -1 ? animFrames[dir][part][this.actionState] : 0;
                break;
        }
        return val;
    }
}
