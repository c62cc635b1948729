/*
 * Runs one map enemy: it picks its look from a shared per-type slot in GameAssets.actorSlots,
 * moves by a tick-driven state machine in update(), and draws itself in render(). The slot for its
 * type is requested from the server until it arrives; applySpawnData fills in the home position,
 * health, respawn delay and look. States 0 (idle), 2 (wander), 6 (follow target) and 7 (return
 * home) move the sprite. States 3 (scripted behavior), 4 (hit flash) and 5 (knockback) play timed
 * sequences through phaseTimer, and state 8 waits out the respawn cooldown. actionState,
 * phaseTimer and layer are shared by every method here, so a call that sets a state takes effect
 * on the next update().
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class EnemySprite extends Sprite {

    /**
     * When true, knockback in state 5 leaves the position unchanged, applySpawnData places the
     * sprite directly instead of setting a walk target, and resetVelocity does nothing.
     */
    public boolean fixedPosition = false;
    public Sprite target;
    /**
     * Walk destination used when state > -1, and set back to the home point on respawn.
     */
    public short targetX;
    public short targetY;
    /**
     * Per-state tick counter: it cycles 0..6 while walking, and ends the timed sequences of states
     * 3, 4 and 5 once it passes 6 or 7.
     */
    public short phaseTimer;
    /**
     * Knockback velocity set by onMove; state 5 adds it to the position and then halves it each
     * tick.
     */
    public short velocityX2;
    public short velocityY2;
    /**
     * Index into GameAssets.actorSlots; every lookup of animation, speed and image goes through
     * it.
     */
    public short typeIndex;
    /**
     * Maps flags (0..4) to a 16-pixel column of GameAssets.scrollImage in drawSprite; for example
     * flags 1 picks entry 4, so the source x is 4 << 4 = 64.
     */
    public byte[] frames = new byte[]{
        1, 4, 0, 2, 3
    };
    /**
     * Set once the loaded type slot has been copied into this sprite, so that copy runs only once.
     */
    public boolean requested = false;
    // frame indices by animation type, direction and layer
    public static byte[][][] frameTable;
    /**
     * -1 means the sprite wanders around its home point on its own; any other value makes
     * chaseTarget walk to targetX/targetY, which setTargetPosition supplies.
     */
    public int state = -1;
    /**
     * Until dataReceived is set, update asks the connection for this actor again each time 15000
     * ms have passed since this value.
     */
    public long lastPingTime = System.currentTimeMillis();
    /**
     * Earliest time, in milliseconds, at which update may re-send the request for a missing type
     * slot.
     */
    public long expireTime;
    /**
     * True during knockback; if it stays true past timeoutSeconds, update flags the sprite for
     * respawn.
     */
    public boolean aggro = false;
    public SpriteEffects behavior;
    public Sprite owner;
    public int spawnId = 0;
    public int offsetX6;
    public int offsetY5;
    /**
     * Held in whole seconds, unlike the millisecond times above; state 5 sets it to now plus 3.
     */
    public long timeoutSeconds;
    /**
     * Millisecond time at which state 8 may respawn the sprite; it is set from respawnDelay.
     */
    public long cooldownEnd;
    /**
     * Ticks spent idle in state 0; when the count passes idleLimit, which is drawn from 10..20, a
     * new wander direction is chosen.
     */
    public int idleTicks;
    public int idleLimit;
    /**
     * Facing of the last walk, so the next random direction can avoid repeating it; -100 means
     * none yet.
     */
    public short lastDirection = -100;
    /**
     * Per-tick wander step set in state 0 and applied by chaseTarget; both are zeroed when the
     * wander stops.
     */
    public byte moveDx;
    public byte moveDy;
    /**
     * Half-width of the square wander area around the home point (renderer, hudItems).
     */
    public short range2 = 60;
    public boolean dataReceived = false;
    /**
     * Distance on each axis within which a followed target counts as reached; applySpawnData
     * redraws it in 6..15.
     */
    public int reach = 12;

    static {
        // Registers this class with id 204 and builds the frame table when the class is first
        // loaded.
        Static.regClass(204);
        initFrameTable();
    }

    /**
     * Rebuilds frameTable; the later lookup reads frameTable[animType][animId][layer], so animType
     * must be 0..4 and both animId and layer 0..3.
     */
    public static void initFrameTable() {
        frameTable = new byte[][][]{
            {
                {0, 1, 2, 3}, {4, 5, 6, 7}, {8, 9, 10, 11}, {12, 13, 14, 15}
            },
            {
                {0, 1, 2, 3}, {4, 5, 6, 7}, {0, 1, 2, 3}, {4, 5, 6, 7}
            },
            {
                {0, 1, 2, 3}, {0, 1, 2, 3}, {0, 1, 2, 3}, {0, 1, 2, 3}
            },
            {
                {0, 1, 2, 3}, {4, 5, 6, 7}, {0, 1, 2, 3}, {4, 5, 6, 7}
            },
            {
                {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}
            }};
    }

    /**
     * Returns "" when the slot table or this type's slot is absent, so callers never get null;
     * typeIndex must still be inside the array.
     */
    public final String getName() {
        if (GameAssets.actorSlots == null) {
            return "";
        } else if (GameAssets.actorSlots[typeIndex] == null) {
            return "";
        }
        return GameAssets.actorSlots[typeIndex].name;
    }

    public int spare = 0;

    public EnemySprite() {
        // Starts with a random facing 0..3 and in idle state 0 with a fresh idle limit.
        this.animId = (byte) random.nextInt(4);
        this.idleLimit = GameAssets.randomInRange(10, 20);
        this.actionState = 0;
        this.idleTicks = 0;
        this.velocityX2 = this.velocityY2 = this.phaseTimer = 0;
    }

    /**
     * Puts an empty SpriteFrames in a missing slot and sends a request for it, so only the first
     * sprite of a type sends the request; expireTime allows a retry 10 s later in update.
     */
    public final void setTypeIndex(short typeIndex) {
        this.typeIndex = typeIndex;
        if (GameAssets.actorSlots != null && GameAssets.actorSlots[this.typeIndex] == null) {
            GameAssets.actorSlots[this.typeIndex] = new SpriteFrames();
            PacketSender.getInstance().sendShortValue(0, this.typeIndex);
        }
        this.expireTime = System.currentTimeMillis() + 10000;
    }

    /**
     * Switches to return-home state 7, but a knockback already running in state 5 is not cut
     * short.
     */
    public final void clearTarget() {
        this.target = null;
        if (this.actionState != 5) {
            this.actionState = 7;
        }
    }

    /**
     * State 6 makes update follow target at the offset offsetX6/offsetY5 until it is within reach.
     */
    public final void setTarget(Sprite target) {
        this.target = target;
        this.actionState = 6;
    }

    public final void idle() {
    }

    /**
     * Draws only when the position lies inside the view (with 30 extra pixels below), the sprite
     * is not waiting to respawn (state 8) and it still has health in delayTimer. Debuffs go under
     * the body, effects and buffs over it, and particles wrap the whole drawing.
     */
    public void render(Graphics g) {
        Actor sprite = this;
        if ((idX < GameScreen2.viewX ? false
                : sprite.idX > GameScreen2.viewX + Game.screenWidth ? false
                        : idY < GameScreen2.frameCount ? false
                                : sprite.idY > GameScreen2.frameCount + Game.screenHeight + 30 ? false
                                        : true) && actionState != 8 && delayTimer > 0) {
            renderParticles(g, idX, idY, false);
            if (!dead) {
                // A nonzero knockbackTimer forces the layer-3 hit frame whatever the state machine
                // chose.
                if (knockbackTimer != 0) {
                    this.layer = 3;
                }

                if (GameAssets.actorSlots[this.typeIndex] != null) {
                    byte spriteFrameId = frameTable[GameAssets.actorSlots[this.typeIndex].animType][animId][layer];
                    // The base tile is shifted by the type's icon offset only once its image is
                    // loaded; until then it sits at (idX, idY).
                    int iconX = GameAssets.actorSlots[this.typeIndex].image == null ? 0 : GameAssets.actorSlots[this.typeIndex].iconX;
                    int iconY = GameAssets.actorSlots[this.typeIndex].image == null ? 0 : GameAssets.actorSlots[this.typeIndex].iconY;
                    if (debuffList != null) {
                        for (int k = 0; k < debuffList.size(); k++) {
                            ((SpriteAnimation2) this.debuffList.elementAt(k)).drawFrame(g, idX, idY);
                        }
                    }
                    g.drawImage(GameAssets.bgTile, idX + iconX, idY + iconY, 3);
                    // knockbackTimer and hitPoints are added to the y position, so resetVelocity's
                    // -3 draws the body 3 pixels higher.
                    GameAssets.actorSlots[this.typeIndex].draw(g, idX + this.offsetX, idY + this.offsetY + this.hitPoints + this.knockbackTimer, 0, 0, spriteFrameId);
                }
                for (int i = 0; i < effects.size(); i++) {
                    ((TimedAnimation) this.effects.elementAt(i)).render(g);
                }
                if (this.buffList != null) {
                    for (int i = 0; i < this.buffList.size(); i++) {
                        ((SpriteAnimation2) this.buffList.elementAt(i)).drawFrame(g, idX, idY);
                    }
                }

            }
            renderParticlesBack(g, idX, idY, false);
            super.render(g);
        }

    }

    /**
     * Draws the type's down-facing frame for the current layer at x, then the flag icon from
     * scrollImage; any failure, such as a type slot or image that has not loaded yet, is caught so
     * nothing is drawn.
     */
    public void drawSprite(Graphics g, int x, int y) {
        if (knockbackTimer != 0) {
            this.layer = 3;
        }
        try {
            int spriteFrameId = frameTable[GameAssets.actorSlots[this.typeIndex].animType][0][layer];
            g.drawRegion(GameAssets.actorSlots[this.typeIndex].image, 0, spriteFrameId * GameAssets.actorSlots[this.typeIndex].frameHeight, GameAssets.actorSlots[this.typeIndex].frameWidth, GameAssets.actorSlots[this.typeIndex].frameHeight, 0, x - GameAssets.actorSlots[this.typeIndex].pivotX, 0, 0);
            // Anchor 20 is TOP|LEFT; the icon is placed 15 pixels left of x and 23 pixels down.
            g.drawRegion(GameAssets.scrollImage, (frames[flags]) << 4, 0, 16, 16, 0, x - 15, 23, 20);
        } catch (Exception ex) {
        }
    }

    /**
     * delayTimer serves as health: once it reaches 0 or below, update moves the sprite to respawn
     * state 8 when respawnDelay is not -1.
     */
    public final void applyDamage(int i) {
        this.delayTimer -= i;
    }

    /**
     * Sets health to stateTime and starts a 20-tick countdown in frameCount; when it ends, update
     * clamps health to stateTime and starts the hit sequence in state 4 if health is 0.
     */
    public void setState(int stateTime) {
        this.stateTime = stateTime;
        this.delayTimer = this.stateTime;
        this.frameCount = 20;
    }

    /**
     * Advances each attached effect, drops the finished ones and moves the rest onto the sprite;
     * effects whose isHidden() is true are placed 12 pixels higher.
     */
    public final void updateEffects2() {
        TimedAnimation effect;
        for (int i = 0; i < this.effects.size(); i++) {
            effect = (TimedAnimation) this.effects.elementAt(i);
            effect.update();
            if (effect.finished) {
                this.effects.removeElementAt(i);
            } else {
                effect.setPosition(idX, effect.isHidden() ? (idY - 12) : idY);
            }
        }
    }

    /**
     * Starts a knockback in state 5 with velocity (i, j), which halves every tick. If the sprite
     * is still aggro from an earlier hit, it is marked for respawn at once.
     */
    public void onMove(int i, int j) {
        this.actionState = 5;
        this.velocityX2 = this.velocityY2 = this.phaseTimer = 0;
        this.velocityX2 = (short) i;
        this.velocityY2 = (short) j;
        if (this.aggro) {
            Game.display.spawnEffect(this.idX, this.idY);
            this.anchorBaseX = true;
        }
    }

    public final boolean canAct() {
        return true;
    }

    public final boolean isFixed() {
        return fixedPosition;
    }

    /**
     * Makes one movement step, chosen by state. With state -1 it applies the wander step and stops
     * at the wander area's edge. Otherwise it walks to targetX/targetY, one axis at a time with x
     * first, moving isBoss pixels per call.
     */
    public void chaseTarget() {

        // animType 4 types never move, so they drop straight back to idle.
        if (GameAssets.actorSlots[this.typeIndex].animType == 4) {
            this.velocityX2 = this.velocityY2 = this.phaseTimer = 0;
            this.actionState = 0;

        } else {
            if (state == -1) {
                // wander inside the home area, stopping at its edges or at blocked tiles
                int minX = (short) (this.renderer - this.range2 + isBoss);
                int maxX = (short) (this.renderer + this.range2 - isBoss);
                int minY = (short) (this.hudItems - this.range2 + isBoss);
                int maxY = (short) (this.hudItems + this.range2 - isBoss);
                int leftX = this.idX - isBoss;
                int rightX = this.idX + isBoss;
                int upY = this.idY - isBoss;
                int downY = this.idY + isBoss;
                int rand = random.nextInt(50);
                // The walk stops when the sprite is at the edge it faces, when
                // MapLoader.isPassable returns true for the point one step ahead in the facing
                // direction, or at random with odds of 1 in 50 per tick.
                if ((idX >= maxX && this.animId == 3)
                        || (idX <= minX && this.animId == 2)
                        || (idY <= minY && this.animId == 1)
                        || (idY >= maxY && this.animId == 0)
                        || (MapLoader.isPassable(leftX, this.idY, 2) && this.animId == 2)
                        || (MapLoader.isPassable(rightX, this.idY, 2) && this.animId == 3)
                        || (MapLoader.isPassable(this.idX, upY, 2) && this.animId == 1)
                        || (MapLoader.isPassable(this.idX, downY, 2) && this.animId == 0)
                        || rand == 5) {
                    this.velocityX2 = this.velocityY2 = this.phaseTimer = 0;
                    this.actionState = 0;
                    this.idleLimit = GameAssets.randomInRange(10, 20);
                    this.moveDx = 0;
                    this.moveDy = 0;
                    this.lastDirection = this.animId;
                }
                // This runs after a stop too, but moveDx/moveDy are zero by then, so the sprite
                // stays put.
                this.idX += this.moveDx;
                this.idY += this.moveDy;
            } else {
                // walk back to the home position
                boolean snappedX = false;
                boolean snappedY = false;
                int dx = Math.abs(this.idX - this.targetX);
                int dy = Math.abs(this.idY - this.targetY);
                // X snaps when within one step (<=) and y only when strictly closer; with speed 2
                // and dy 2, y moves one more step instead of snapping.
                if (dx <= isBoss) {
                    this.idX = this.targetX;
                    snappedX = true;
                }
                if (dy < isBoss) {
                    this.idY = this.targetY;
                    snappedY = true;
                }
                // It has arrived only when both axes snapped in the same call; until then one more
                // step is taken on the first unmatched axis.
                if (snappedX && snappedY) {
                    this.velocityX2 = this.velocityY2 = this.phaseTimer = 0;
                    this.actionState = 0;
                    return;
                }

                if (this.idX < this.targetX) {
                    this.idX += isBoss;
                    this.animId = 3;
                    return;
                }

                if (this.idX > this.targetX) {
                    this.idX -= isBoss;
                    this.animId = 2;
                    return;
                }

                if (this.idY > this.targetY) {
                    this.idY -= isBoss;
                    this.animId = 1;
                    return;
                }

                if (this.idY < this.targetY) {
                    this.idY += isBoss;
                    this.animId = 0;
                    return;
                }
            }
        }
    }

    /**
     * Like the return branch of chaseTarget, but for any point. On arrival it also resets the idle
     * counter and records the facing so the next wander avoids repeating it. Example: at (10,10)
     * toward (11,20) with speed 2, x snaps to 11 and y steps to 12 facing down (0).
     */
    public final void moveTowards(int tx, int ty) {
        if (GameAssets.actorSlots[this.typeIndex].animType == 4) {
            this.velocityX2 = this.velocityY2 = this.phaseTimer = 0;
            this.actionState = 0;
        } else {
            boolean snappedX = false;
            boolean snappedY = false;
            int dx = Math.abs(this.idX - tx);
            int dy = Math.abs(this.idY - ty);
            if (dx <= isBoss) {
                this.idX = (short) tx;
                snappedX = true;
            }
            if (dy < isBoss) {
                this.idY = (short) ty;
                snappedY = true;
            }
            if (snappedX && snappedY) {
                this.velocityX2 = this.velocityY2 = this.phaseTimer = 0;
                this.actionState = 0;
                this.idleLimit = GameAssets.randomInRange(10, 20);
                this.moveDx = 0;
                this.moveDy = 0;
                this.lastDirection = this.animId;
            } else {
                if (this.idX < tx) {
                    this.idX += isBoss;
                    this.animId = 3;
                } else if (this.idX > tx) {
                    this.idX -= isBoss;
                    this.animId = 2;
                } else if (this.idY > ty) {
                    this.idY -= isBoss;
                    this.animId = 1;
                } else if (this.idY < ty) {
                    this.idY += isBoss;
                    this.animId = 0;
                }

            }
        }
    }

    /**
     * Runs one tick of the sprite. It first does the housekeeping: loading the type slot, the
     * health countdown and the buffs. It then runs the current state's case, and last checks the
     * aggro timeout and the HUD selection. Death and knockback end in state 8 only when
     * respawnDelay is not -1.
     */
    public void update() {
        this.updateParticles();
        if (GameAssets.actorSlots != null && GameAssets.actorSlots[typeIndex] != null) {
            // The walk step per tick (isBoss) comes from the type slot, so it changes as soon as
            // the slot loads.
            isBoss = GameAssets.actorSlots[typeIndex].speed;
        }

        if ((this.anchorBaseX || this.delayTimer <= 0) && respawnDelay != -1 && actionState != 8) {
            actionState = 8;
        }
        // Re-requests this actor's data every 15 s until applySpawnData has run.
        if (!dataReceived && System.currentTimeMillis() - lastPingTime > 15000) {
            lastPingTime = System.currentTimeMillis();
            Game.display.connection.requestActor(cursorRow2);
        }
        if (GameAssets.actorSlots != null) {
            if (GameAssets.actorSlots[this.typeIndex] == null) {
                // requested stays false here, so the request is re-sent every 10 s until the slot
                // appears.
                if (!requested && System.currentTimeMillis() > expireTime) {
                    requested = false;
                    PacketSender.getInstance().sendShortValue(0, this.typeIndex);
                    expireTime = System.currentTimeMillis() + 10000;
                }
            } else if (!requested) {
                // The first tick that sees the slot loaded copies its speed and event queue;
                // sendStatus is called if the slot has no image yet.
                this.setTypeIndex(this.typeIndex);
                requested = true;
                isBoss = GameAssets.actorSlots[this.typeIndex].speed;
                eventQueue = GameAssets.actorSlots[this.typeIndex].eventQueue;
                if (GameAssets.actorSlots[this.typeIndex].image == null) {
                    GameAssets.actorSlots[this.typeIndex].sendStatus();
                }
            }
        }
        if (this.highlighted) {
            if (System.currentTimeMillis() > highlightEnd) {
                this.highlighted = false;
            }
        }
        updateBuffs();
        updateEffects2();
        super.update();
        // Ends the countdown started by setState: health is clamped to stateTime (negative values
        // become 0), and zero health starts the hit sequence.
        if (this.frameCount > 0) {
            this.frameCount--;
            if (this.frameCount == 0) {
                if (this.stateTime < 0) {
                    this.stateTime = 0;
                }
                if (this.delayTimer > this.stateTime || this.stateTime == 0) {
                    this.delayTimer = this.stateTime;
                }
                if (this.delayTimer == 0) {
                    this.actionState = 4;

                }
            }
        }
        updateShake();
        byte newDirection;
        short min;
        short max;
        short may;
        short mayS;
        switch (this.actionState) {
            case 0: {
                this.layer = 0;
                this.idleTicks++;
                if (this.idleTicks > this.idleLimit) {
                    // Only self-wandering sprites (state -1) pick a new direction; server-placed
                    // ones stay idle until setTargetPosition.
                    if (state == -1) {
                        min = (short) (this.renderer - this.range2);
                        max = (short) (this.renderer + this.range2);
                        may = (short) (this.hudItems - this.range2);
                        mayS = (short) (this.hudItems + this.range2);
                        newDirection = (byte) random.nextInt(4);
                        // A repeat of the last direction is turned to its opposite (left/right,
                        // up/down).
                        if (this.lastDirection != -100 && this.lastDirection == newDirection) {
                            if (newDirection == 2) {
                                newDirection = 3;
                            } else if (newDirection == 3) {
                                newDirection = 2;
                            } else if (newDirection == 1) {
                                newDirection = 0;
                            } else if (newDirection == 0) {
                                newDirection = 1;
                            }
                        }
                        if (newDirection == 2) {
                            this.moveDx = (byte) -isBoss;
                            this.moveDy = 0;
                            // A direction within 32 pixels of its wander edge is reversed; for
                            // example, home x 100 and range2 60 give an edge of 40, so from x 60 a
                            // left pick becomes right.
                            if (Math.abs(this.idX - min) < 32) {
                                newDirection = 3;
                                this.moveDx = (byte) isBoss;
                            }
                        } else if (newDirection == 3) {
                            this.moveDx = (byte) isBoss;
                            this.moveDy = 0;
                            if (Math.abs(this.idX - max) < 32) {
                                newDirection = 2;
                                this.moveDx = (byte) -isBoss;
                            }
                        } else if (newDirection == 1) {
                            this.moveDx = 0;
                            this.moveDy = (byte) -isBoss;
                            if (Math.abs(this.idY - may) < 32) {
                                newDirection = 0;
                                this.moveDy = (byte) isBoss;
                            }
                        } else if (newDirection == 0) {
                            this.moveDx = 0;
                            this.moveDy = (byte) isBoss;
                            if (Math.abs(this.idY - mayS) < 32) {
                                newDirection = 1;
                                this.moveDy = (byte) -isBoss;
                            }
                        }
                        this.animId = newDirection;
                        this.actionState = 2;
                        this.idleTicks = 0;
                    }
                }
                break;
            }
            case 2:
            case 6:
            case 7: {
                // phaseTimer runs 0..6; ticks 3..6 show layer 1 and ticks 0..2 layer 0, which
                // alternates the walk frames.
                this.phaseTimer = (short) (this.phaseTimer + 1);
                if (this.phaseTimer > 6) {
                    this.phaseTimer = 0;
                }
                if (this.phaseTimer > 2) {
                    this.layer = 1;
                } else {
                    this.layer = 0;
                }
                if (hasStun()) {
                    // The case is tested before actionState, so a server-placed sprite always
                    // walks toward targetX/targetY even while in state 6 or 7.
                    if (state > -1) {
                        chaseTarget();
                        break;
                    }

                    if (actionState == 7) {
                        moveTowards(renderer, hudItems);
                        break;
                    }

                    if (actionState == 2) {
                        chaseTarget();
                        break;
                    }

                    if (target == null) {
                        this.velocityX2 = this.velocityY2 = this.phaseTimer = 0;
                        this.actionState = 0;
                        this.idleLimit = GameAssets.randomInRange(10, 20);
                        this.moveDx = 0;
                        this.moveDy = 0;
                        this.lastDirection = this.animId;
                    } else if (target != null && Math.abs(this.idX - target.idX) <= reach && Math.abs(this.idY - target.idY) <= reach) {
                        this.moveDx = this.moveDy = 0;
                    } else {
                        moveTowards(target.idX + this.offsetX6, target.idY + this.offsetY5);
                    }
                }
                break;
            }
            // Runs behavior once per tick for 7 ticks at layer 2, then hands over to wander state
            // 2.
            case 3: {
                this.layer = 2;
                this.phaseTimer = (short) (this.phaseTimer + 1);
                if (this.phaseTimer > 6) {
                    this.phaseTimer = 0;
                    this.actionState = 2;
                    break;
                }
                if (this.behavior != null) {
                    this.behavior.visitActor(this);
                    break;
                }
                break;
            }
            // Hit sequence: layer 3 with an effect at tick 5, then back to idle after tick 7.
            case 4: {
                this.layer = 3;
                this.phaseTimer = (short) (this.phaseTimer + 1);
                if (this.phaseTimer == 5) {
                    Game.display.spawnEffect(this.idX, this.idY);
                }
                if (this.phaseTimer > 7) {
                    this.phaseTimer = 0;
                    this.actionState = 0;
                }
                break;
            }
            case 5: {
                this.layer = 3;
                this.phaseTimer = (short) (this.phaseTimer + 1);
                if (!this.fixedPosition) {
                    this.idX += this.velocityX2;
                    this.idY += this.velocityY2;
                }
                // Halving makes the slide decay; for example, a velocity of 12 moves 12+6+3+1 = 22
                // pixels before reaching 0.
                this.velocityX2 = (short) (this.velocityX2 >> 1);
                this.velocityY2 = (short) (this.velocityY2 >> 1);
                if (this.phaseTimer == 5) {
                    Game.display.spawnEffect(this.idX, this.idY);
                    // The respawn cooldown starts from the fifth knockback tick, not from the
                    // later switch to state 8.
                    this.cooldownEnd = System.currentTimeMillis() + respawnDelay;
                }
                this.aggro = true;
                this.timeoutSeconds = (System.currentTimeMillis() / 1000 + 3);
                // After tick 7 the sprite is marked for respawn; the next update moves it to state
                // 8 when respawnDelay is not -1.
                if (this.phaseTimer > 7) {
                    this.aggro = false;
                    this.anchorBaseX = true;
                }
                break;
            }
            case 8: {
                // Drops the sprite from the HUD selection while it is gone, but only when the
                // current menu is in state 0.
                if (Game.display.hud != null && Game.display.hud == this && Game.display.currentMenu.actionState == 0) {
                    Game.display.hud = null;
                }
                if (this.cooldownEnd - System.currentTimeMillis() < 0) {
                    this.anchorBaseX = false;
                    this.aggro = false;
                    this.animId = (byte) random.nextInt(4);
                    this.idleLimit = GameAssets.randomInRange(10, 20);
                    this.actionState = 0;
                    this.idleTicks = 0;
                    this.velocityX2 = this.velocityY2 = this.phaseTimer = 0;
                    // Respawn puts the sprite back at its home point with full health from phase
                    // and starts a new cooldown.
                    this.idX = this.targetX = this.renderer;
                    this.idY = this.targetY = this.hudItems;
                    this.delayTimer = this.phase;

                    Game.display.spawnEffect(this.idX, this.idY);
                    this.cooldownEnd = System.currentTimeMillis() + respawnDelay;

                }
                break;
            }
            default:
                break;
        }
        // The aggro timeout fires only after timeoutSeconds, which each knockback tick refreshes,
        // has passed while aggro is still set.
        if (this.aggro && this.timeoutSeconds - System.currentTimeMillis() / 1000 <= 0 && !this.anchorBaseX) {
            Game.display.spawnEffect(this.idX, this.idY);
            this.anchorBaseX = true;
            this.expired = false;
        }
        // A sprite with no health left is never kept as the HUD selection.
        if (this.delayTimer <= 0 && Game.display.hud != null && Game.display.hud == this) {
            Game.display.hud = null;
        }
    }

    /**
     * Only server-placed sprites (state > -1) accept positions. Outside state 3, a position equal
     * to the current one sends the sprite to idle; otherwise it walks in state 2.
     */
    public void setTargetPosition(short x, short y) {
        if (state > -1) {
            if (this.actionState != 3) {
                if (this.idX == x && this.idY == y) {
                    this.actionState = 0;
                    return;
                }
            }
            this.targetX = x;
            if (GameAssets.actorSlots[this.typeIndex].animType == 4) {
                this.targetY = y;
            } else {
                // Moving types get vertical jitter: nextInt() % 8 lies in -7..7, so targetY ends
                // up between y-11 and y+3.
                this.targetY = (short) (y - 4 + Game.random.nextInt() % 8);
            }
            if (this.actionState != 3) {
                this.actionState = 2;
            }
            if (this.actionState != 3) {
                if (this.idX == this.targetX && this.idY == this.targetY) {
                    this.actionState = 0;
                }
            }
        }
    }

    /**
     * Fills the sprite from a server record: respawn delay, home or start position, health
     * (stateTime and delayTimer), flag icon, type, facing byte and the health restored on respawn
     * (phase). It also stops the periodic re-requests in update.
     */
    public void applySpawnData(PackedRecord r) {
        this.respawnDelay = r.seed;
        // offsets kept from the followed target
        int[] steps = new int[]{16, 32, 48, -16, -32, -48};
        // nextInt(5) picks indices 0..4, so each offset is one of 16, 32, 48, -16 or -32.
        offsetX6 = steps[random.nextInt(steps.length - 1)];
        offsetY5 = steps[random.nextInt(steps.length - 1)];

        if (this.fixedPosition) {
            this.idX = r.top;
            this.idY = r.right;
        } else {
            this.targetX = r.top;
            this.targetY = r.right;
        }
        this.reach = random.nextInt(10) + 6;
        this.stateTime = this.delayTimer = r.offsetX;
        this.flags = r.kind;

        this.actionState = 0;
        this.phaseTimer = 0;
        this.velocityX2 = 0;
        this.velocityY2 = 0;
        // typeIndex is set directly, so the request for a missing slot is left to update's retry
        // loop.
        this.typeIndex = r.flags;
        if (GameAssets.actorSlots != null) {
            if (GameAssets.actorSlots[this.typeIndex] != null) {
                isBoss = GameAssets.actorSlots[this.typeIndex].speed;
                eventQueue = GameAssets.actorSlots[this.typeIndex].eventQueue;
                if (GameAssets.actorSlots[this.typeIndex].image == null) {
                    GameAssets.actorSlots[this.typeIndex].sendStatus();
                }
            }
        }
        this.directionByte = (byte) r.bottom;

        this.phase = r.offsetY;
        this.dataReceived = true;
    }

    /**
     * Returns value itself for 1..5 and 0 for anything else.
     */
    private static int lookupStep(int value) {
        switch (value) {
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
        }
        return 0;
    }

    /**
     * Enters state 3; with no behavior set it just pauses for 7 ticks and then resumes wandering.
     */
    public final void stop() {
        this.actionState = 3;
        this.velocityX2 = this.velocityY2 = this.phaseTimer = 0;
    }

    /**
     * Links the sprite to owner and spawnId and puts it in state 3 with the handler from
     * LookupTables.getHandler(8, 4), which update runs each tick of that state.
     */
    public final void attachOwner(Sprite owner, int spawnId, byte value1, byte value2) {
        this.actionState = 3;
        this.velocityX2 = this.velocityY2 = this.phaseTimer = 0;
        this.spawnId = spawnId;
        this.owner = owner;
        SpriteEffects p = LookupTables.getHandler(8, 4);
        this.behavior = p;

    }

    /**
     * Only type 90 gets a reader behavior loaded with the entities in v2; other types just pause
     * in state 3.
     */
    public void setPath(Vector v2, byte index) {
        this.actionState = 3;
        this.velocityX2 = this.velocityY2 = this.phaseTimer = 0;
        if (this.typeIndex == 90) {
            this.behavior = LookupTables.newReader();
            this.behavior.loadEntities(v2);
        }
    }

    /**
     * Gives a non-fixed sprite a negative knockbackTimer and knockbackStep; render lifts the body
     * by the timer value and shows the layer-3 frame while it is nonzero.
     */
    public void resetVelocity() {
        if (!fixedPosition) {
            this.knockbackTimer = -3;
            this.knockbackStep = -5;
        }
    }

    public static void clears() {
    }

}
