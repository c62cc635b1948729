/*
 * Runs one enemy actor: it idles and wanders inside a square around the point held in renderer and
 * hudItems, walks to given destinations, follows a target, takes knockback, and respawns after a
 * cooldown. update() advances a state machine on the inherited state field: 0 idles, then picks a
 * direction; 2, 6 and 7 walk; 3 plays an attached animation; 4 runs after hitTimer reaches zero; 5
 * is knockback; 8 waits to respawn. Sprite data lives in the shared GameAssets.animationSets array
 * at spriteSlot, and a missing slot is requested through PacketSender and retried every 10
 * seconds. Position changes are reported through GameCanvas.display.sendPosition, and applyRecord
 * fills the enemy from a SpriteRecord.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Enemy extends Actor {
    static {Static.regClass(204);}
    public boolean useDirectPos;
    /**
     * Indexed by flags in drawShadow to pick the 16-pixel column of the marker image.
     */
    public byte[] offsetTable;

    public int followOffsetX;
    public int followOffsetY;
    /**
     * Distance on each axis within which a followed target counts as reached; applyRecord sets it
     * to 6 through 15.
     */
    public int chaseRange;
    public int tickCounter;
    /**
     * Idle ticks to wait in state 0 before wandering again; reseeded with
     * GameAssets.randomRange(10, 20) each time the enemy goes idle.
     */
    public int waitTicks;
    /**
     * Previous wander direction, with -100 meaning none yet; state 0 uses it so the same direction
     * is not picked twice in a row.
     */
    public short lastChoice;
    /**
     * Per-tick wander step chosen in state 0 and applied by walkTowardDest.
     */
    public byte stepX;
    public byte stepY;
    /**
     * Set once the sprite slot has data and the per-slot setup in update has run.
     */
    public boolean loadPending;
    public SpriteAnimations animations;
    public Actor target;
    public short destX;
    public short destY;
    /**
     * Time of the last keep-alive; update sends one when more than 15000 ms have passed.
     */
    public long lastKeepAlive;
    public boolean reporting;
    /**
     * Deadline in whole seconds, not milliseconds, used by the report check at the end of update.
     */
    public long reportDeadline;

    /**
     * Half the side of the wander square around renderer and hudItems.
     */
    public short spreadRange;
    public long retryAt;
    /**
     * Millisecond time after which state 8 respawns the enemy.
     */
    public long cooldownUntil;
    public short spriteSlot;
    public boolean keepAliveOff;
    /**
     * Tick counter inside the current state; its meaning depends on the state.
     */
    public short stateTimer;
    /**
     * Knockback velocity, applied and halved each tick in state 5.
     */
    public short velX;
    public short velY;
    public Actor owner;
    /**
     * -1 selects random wandering; any value above -1 makes the enemy walk to destX and destY.
     */
    public int aiState = -1;
    public int spawnId;
    public int spareCounter;

    /**
     * Returns an empty string when the table or the slot is not loaded.
     */
    public final String getSpriteName() {
        if (GameAssets.animationSets == null) {
            return "";
        }
        if (GameAssets.animationSets[spriteSlot] == null) {
            return "";
        }
        return GameAssets.animationSets[spriteSlot].name;
    }

    /**
     * Stores a placeholder AnimationSet before requesting the data, so that slot is no longer null
     * and the retry branch in update does not fire for it. retryAt moves 10 seconds ahead in every
     * case.
     */
    public final void setSpriteSlot(short kind) {
        spriteSlot = kind;
        if (GameAssets.animationSets != null && GameAssets.animationSets[kind] == null) {
            GameAssets.animationSets[kind] = new AnimationSet();
            PacketSender.getInstance().requestData(0, spriteSlot);
        }
        retryAt = System.currentTimeMillis() + 10000L;
    }

    /**
     * State 7 sends the enemy back to its home point through moveTowards; knockback (state 5) is
     * left running.
     */
    public final void clearTarget() {
        target = null;
        if (state != 5) {
            state = 7;
        }
    }

    /**
     * State 6 follows the target at followOffsetX and followOffsetY.
     */
    public final void setTarget(Actor t) {
        target = t;
        state = 6;
    }

    public final void clearFlags() {
    }

    // Frame index per sprite type, direction and animation group.
    public static byte[][][] moveTable;
    /**
     * Index order is [moveType][direction][group]. Direction is the value kept in width (0 down, 1
     * up, 2 left, 3 right, as moveTowards sets them). Group is 0 or 1 while walking, 2 in state 3
     * and 3 when hit. Type 4 always maps to frame 0.
     */
    public static void cinitclone() {
        moveTable = new byte[][][]{
                {{0, 1, 2, 3}, {4, 5, 6, 7}, {8, 9, 10, 11}, {12, 13, 14, 15}},
                {{0, 1, 2, 3}, {4, 5, 6, 7}, {0, 1, 2, 3}, {4, 5, 6, 7}},
                {{0, 1, 2, 3}, {0, 1, 2, 3}, {0, 1, 2, 3}, {0, 1, 2, 3}},
                {{0, 1, 2, 3}, {4, 5, 6, 7}, {0, 1, 2, 3}, {4, 5, 6, 7}},
                {{0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}}
        };
    }


    static {
        cinitclone();
    }


    /**
     * width holds the facing direction 0 to 3, so it starts at a random value.
     */
    public Enemy() {
        offsetTable = new byte[]{1, 4, 0, 2, 3};
        useDirectPos = false;
        loadPending = false;
        lastChoice = -100;
        spreadRange = 60;
        keepAliveOff = false;
        lastKeepAlive = System.currentTimeMillis();
        chaseRange = 12;
        spawnId = 0;
        spareCounter = 0;
        reporting = false;
        width = (byte) Actor.random.nextInt(4);
        waitTicks = GameAssets.randomRange(10, 20);
        state = 0;
        tickCounter = 0;
        velY = 0;
        velX = 0;
        stateTimer = 0;
    }

    /**
     * Draws only when the enemy is inside the view, with 30 extra pixels allowed below it, is not
     * in state 8 and still has hitTimer above zero.
     */
    public void paint(Graphics g) {
        if (!(idX < GameScreen2.cameraX2 || idX > GameScreen2.cameraX2 + GameCanvas.viewWidth || idY < GameScreen2.cameraY3 || idY > GameScreen2.cameraY3 + GameCanvas.viewHeight + 30) && state != 8 && hitTimer > 0) {
            paintParticles(g, idX, idY, false);

            if (!stunned) {
                // A nonzero speedX forces the hit frame group regardless of state.
                if (speedX != 0) {
                    group = 3;
                }
                if (GameAssets.animationSets[spriteSlot] != null) {
                    byte frameIdx = moveTable[GameAssets.animationSets[spriteSlot].moveType][width][group];
                    int shadowOffX = 0;
                    int shadowOffY = 0;
                    if (GameAssets.animationSets[spriteSlot].image != null) {
                        shadowOffX = GameAssets.animationSets[spriteSlot].shadowOffsetX;
                        shadowOffY = GameAssets.animationSets[spriteSlot].shadowOffsetY;
                    }
                    if (buffs != null) {
                        for (int i = 0; i < buffs.size(); i++) {
                            ((SpriteAnimation) buffs.elementAt(i)).paintAt(g, idX, idY);
                        }
                    }
                    // Buff animations come first and the shadow second, so the sprite frame is
                    // drawn over both.
                    g.drawImage(GameAssets.shadowImage, idX + shadowOffX, idY + shadowOffY, Graphics.HCENTER | Graphics.VCENTER);
                    // The vertical position also adds shakeStep and speedX, so shake and the speed
                    // set by resetSpeed move the sprite up or down.
                    GameAssets.animationSets[spriteSlot].drawFrame(g, idX + offsetX, idY + offsetY + shakeStep + speedX, 0, 0, frameIdx);
                }

                int i = 0;
                while (i < particles.size()) {
                    ((TimedAnimation) particles.elementAt(i)).paint(g);
                    i++;
                }


                if (effects != null) {
                    for (i = 0; i < effects.size(); i++) {
                        ((SpriteAnimation) effects.elementAt(i)).paintAt(g, idX, idY);
                    }
                }

            }

            paintParticlesBack(g, idX, idY, false);
            super.paint(g);
        }
    }

    // Draws the first frame of the sprite and its type icon; the icon row is fixed.
    public void drawShadow(Graphics g, int x, int y) {
        if (speedX != 0) {
            group = 3;
        }
        try {
            byte frameIdx = moveTable[GameAssets.animationSets[spriteSlot].moveType][0][group];
            g.drawRegion(GameAssets.animationSets[spriteSlot].image, 0, frameIdx * GameAssets.animationSets[spriteSlot].frameHeight, GameAssets.animationSets[spriteSlot].frameWidth, GameAssets.animationSets[spriteSlot].frameHeight, 0, x - GameAssets.animationSets[spriteSlot].anchorX, 0, 0);
            g.drawRegion(GameAssets.markerImage, offsetTable[flags] << 4, 0, 16, 16, 0, x - 15, 23, 20);
        } catch (Exception ignored) {
        }
    }

    /**
     * Advances each particle and keeps live ones on the enemy; raised particles sit 12 pixels
     * above it.
     */
    public final void updateParticleList() {
        for (int i = 0; i < particles.size(); i++) {
            TimedAnimation particle = (TimedAnimation) particles.elementAt(i);
            particle.update();
            if (particle.finished) {
                particles.removeElementAt(i);
            } else {
                particle.setPosition(idX, particle.isRaised() ? idY - 12 : idY);
            }
        }
    }


    /**
     * Starts knockback with the given velocity. If a report is already pending, the position is
     * sent at once and anchorBaseX is set.
     */
    public void onHit(int knockX, int knockY) {
        state = 5;
        stateTimer = 0;
        velX = (short) knockX;
        velY = (short) knockY;
        if (reporting) {
            GameCanvas.display.sendPosition(idX, idY);
            anchorBaseX = true;
        }
    }

    /**
     * Order per tick: effects, sprite loading, effect and particle updates, then super.update(),
     * the hit-timer countdown, shake, the state switch, and finally the report and target checks.
     */
    public void update() {
        updateEffects();
        if (GameAssets.animationSets != null && GameAssets.animationSets[spriteSlot] != null) {
            isBoss = GameAssets.animationSets[spriteSlot].speed;
        }
        // Setting anchorBaseX or running hitTimer down to zero sends the enemy to state 8, except
        // when respawnDelay is -1.
        if ((anchorBaseX || hitTimer <= 0) && respawnDelay != -1 && state != 8) {
            state = 8;
        }

        if (!keepAliveOff && System.currentTimeMillis() - lastKeepAlive > 15000L) {
            lastKeepAlive = System.currentTimeMillis();
            GameCanvas.display.connection.sendKeepAlive(cursorRow2);
        }


        // While the slot is null, the data is requested again at most every 10 seconds. Once data
        // arrives, the first tick copies speed and eventQueue and loads the image if needed.
        if (GameAssets.animationSets != null) {
            if (GameAssets.animationSets[spriteSlot] == null) {
                if (!loadPending && System.currentTimeMillis() > retryAt) {
                    loadPending = false;
                    PacketSender.getInstance().requestData(0, spriteSlot);
                    retryAt = System.currentTimeMillis() + 10000L;
                }
            } else if (!loadPending) {
                setSpriteSlot(spriteSlot);
                loadPending = true;
                isBoss = GameAssets.animationSets[spriteSlot].speed;
                eventQueue = GameAssets.animationSets[spriteSlot].eventQueue;
                if (GameAssets.animationSets[spriteSlot].image == null) {
                    GameAssets.animationSets[spriteSlot].load();
                }
            }
        }

        if (lockedUntilFlag && System.currentTimeMillis() > lockedUntil) {
            lockedUntilFlag = false;
        }

        updateEffects2();
        updateParticleList();
        super.update();

        // animTimer is set to 20 by setAnimState. When it reaches zero, hitTimer is lowered to
        // animState, with a negative animState counted as 0. For example, hitTimer 50 and
        // animState 30 give 30, and animState 0 gives 0 and state 4.
        if (animTimer > 0) {
            animTimer--;
            if (animTimer == 0) {
                if (animState < 0) {
                    animState = 0;
                }

                if (hitTimer > animState || animState == 0) {
                    hitTimer = animState;
                }

                if (hitTimer == 0) {
                    state = 4;
                }
            }
        }

        updateShake();
        switch (state) {
            case 0:
                group = 0;
                tickCounter++;

                // Only wandering enemies (aiState -1) pick a direction, and only after waitTicks
                // idle ticks.
                if (tickCounter > waitTicks && aiState == -1) {
                    short left = (short) (renderer - spreadRange);
                    short right = (short) (renderer + spreadRange);
                    short top = (short) (hudItems - spreadRange);
                    short bottom = (short) (hudItems + spreadRange);
                    int dir = (byte) Actor.random.nextInt(4);

                    // A repeat of the last direction is swapped for its opposite: 2 with 3 and 0
                    // with 1.
                    if (lastChoice != -100 && lastChoice == dir) {
                        if (dir == 2) {
                            dir = 3;
                        } else if (dir == 3) {
                            dir = 2;
                        } else if (dir == 1) {
                            dir = 0;
                        } else if (dir == 0) {
                            dir = 1;
                        }
                    }

                    // A direction that starts within 32 pixels of that edge of the wander square
                    // is reversed. For example, renderer 200 and spreadRange 60 give left 140, so
                    // at idX 160 the distance is 20 and the enemy heads right instead.
                    if (dir == 2) {
                        stepX = (byte) (-isBoss);
                        stepY = 0;
                        if (Math.abs(idX - left) < 32) {
                            dir = 3;
                            stepX = (byte) isBoss;
                        }
                    } else if (dir == 3) {
                        stepX = (byte) isBoss;
                        stepY = 0;
                        if (Math.abs(idX - right) < 32) {
                            dir = 2;
                            stepX = (byte) (-isBoss);
                        }
                    } else if (dir == 1) {
                        stepX = 0;
                        stepY = (byte) (-isBoss);
                        if (Math.abs(idY - top) < 32) {
                            dir = 0;
                            stepY = (byte) isBoss;
                        }
                    } else if (dir == 0) {
                        stepX = 0;
                        stepY = (byte) isBoss;
                        if (Math.abs(idY - bottom) < 32) {
                            dir = 1;
                            stepY = (byte) (-isBoss);
                        }
                    }

                    width = (short) dir;
                    state = 2;
                    tickCounter = 0;
                }
                break;
            case 2:
            case 6:
            case 7:
                // stateTimer cycles 0 through 6, showing group 0 for three ticks and group 1 for
                // four, which makes the walk animation.
                stateTimer++;
                if (stateTimer > 6) {
                    stateTimer = 0;
                }

                if (stateTimer > 2) {
                    group = 1;
                } else {
                    group = 0;
                }

                // Movement runs only while isStunned() returns true; otherwise the tick only
                // advances the walk animation.
                if (!isStunned()) {
                    break;
                }

                if (aiState > -1) {
                    walkTowardDest();
                } else if (state == 7) {
                    moveTowards(renderer, hudItems);
                } else if (state == 2) {
                    walkTowardDest();
                } else if (target == null) {
                    velY = 0;
                    velX = 0;
                    stateTimer = 0;
                    state = 0;
                    waitTicks = GameAssets.randomRange(10, 20);
                    stepY = 0;
                    stepX = 0;
                    lastChoice = width;
                } else if (target != null && Math.abs(idX - target.idX) <= chaseRange && Math.abs(idY - target.idY) <= chaseRange) {
                    stepY = 0;
                    stepX = 0;
                } else {
                    // Following aims at a point offset from the target, not at the target itself.
                    moveTowards(target.idX + followOffsetX, target.idY + followOffsetY);
                }
                break;
            // Runs group 2 for seven ticks, attaching the animation each tick, then returns to
            // walking.
            case 3:
                group = 2;
                stateTimer += 1;
                if (stateTimer > 6) {
                    stateTimer = 0;
                    state = 2;
                } else if (animations != null) {
                    animations.attachAnimated(this);
                }
                break;
            case 4:
                group = 3;
                stateTimer += 1;
                // Reports its position at tick 5 and goes idle after tick 7.
                if (stateTimer == 5) {
                    GameCanvas.display.sendPosition(idX, idY);
                }

                if (stateTimer > 7) {
                    stateTimer = 0;
                    state = 0;
                }
                break;
            // Knockback halves the velocity each tick. For example, velX 8 moves the enemy 8, then
            // 4, 2 and 1 pixels. useDirectPos enemies keep their position.
            case 5:
                group = 3;
                stateTimer++;
                if (!useDirectPos) {
                    idX += velX;
                    idY += velY;
                }

                velX >>= 1;
                velY >>= 1;
                // At tick 5 the position is reported and the respawn cooldown starts.
                if (stateTimer == 5) {
                    GameCanvas.display.sendPosition(idX, idY);
                    cooldownUntil = System.currentTimeMillis() + respawnDelay;
                }

                reporting = true;
                // The 3-second report deadline is pushed forward on every knockback tick; after
                // tick 7, anchorBaseX is set, which sends the enemy to state 8 on the next update.
                reportDeadline = System.currentTimeMillis() / 1000L + 3L;
                if (stateTimer > 7) {
                    reporting = false;
                    anchorBaseX = true;
                }
                break;
            case 8:
                // Drops the display's selection of this enemy when the player is in state 0.
                if (GameCanvas.display.target != null && GameCanvas.display.target == this && GameCanvas.display.player.state == 0) {
                    GameCanvas.display.target = null;
                }

                // Once the cooldown passes, the enemy respawns at its home point with hitTimer
                // restored from shakeX, reports the new position and starts a fresh cooldown.
                if (cooldownUntil - System.currentTimeMillis() < 0L) {
                    anchorBaseX = false;
                    reporting = false;
                    width = (byte) Actor.random.nextInt(4);
                    waitTicks = GameAssets.randomRange(10, 20);
                    state = 0;
                    tickCounter = 0;
                    velY = 0;
                    velX = 0;
                    stateTimer = 0;
                    idX = renderer;
                    idY = hudItems;
                    destX = idX;
                    destY = idY;
                    hitTimer = shakeX;
                    GameCanvas.display.sendPosition(idX, idY);
                    cooldownUntil = System.currentTimeMillis() + respawnDelay;
                }
        }

        // If the report deadline passes without anchorBaseX being set, the position is sent once
        // here.
        if (reporting && reportDeadline - System.currentTimeMillis() / 1000L <= 0L && !anchorBaseX) {
            GameCanvas.display.sendPosition(idX, idY);
            anchorBaseX = true;
            despawn = false;
        }

        if (hitTimer <= 0 && GameCanvas.display.target != null && GameCanvas.display.target == this) {
            GameCanvas.display.target = null;
        }
    }

    /**
     * moveType 4 sprites never move and go idle at once. Otherwise an axis within isBoss snaps to
     * the goal, and only one axis moves per tick, x first. For example, at (100,50) with goal
     * (110,50) and isBoss 3, the enemy moves to 103 and faces 3.
     */
    public final void moveTowards(int x, int y) {
        if (GameAssets.animationSets[spriteSlot].moveType == 4) {
            velY = 0;
            velX = 0;
            stateTimer = 0;
            state = 0;
        } else {
            boolean xAligned = false;
            boolean yAligned = false;
            int distX = Math.abs(idX - x);
            int distY = Math.abs(idY - y);
            if (distX <= isBoss) {
                idX = (short) x;
                xAligned = true;
            }

            if (distY < isBoss) {
                idY = (short) y;
                yAligned = true;
            }

            // On arrival the enemy goes idle with a new wait and records its facing in lastChoice.
            if (xAligned && yAligned) {
                velY = 0;
                velX = 0;
                stateTimer = 0;
                state = 0;
                waitTicks = GameAssets.randomRange(10, 20);
                stepY = 0;
                stepX = 0;
                lastChoice = width;
            } else if (idX < x) {
                idX += isBoss;
                width = 3;
            } else if (idX > x) {
                idX -= isBoss;
                width = 2;
            } else if (idY > y) {
                idY -= isBoss;
                width = 1;
            } else if (idY < y) {
                width = 0;
                idY += isBoss;
            }

        }
    }

    /**
     * Wandering mode steps by stepX and stepY inside the square shrunk by isBoss on each side;
     * destination mode walks to destX and destY one axis at a time.
     */
    public void walkTowardDest() {
        if (GameAssets.animationSets[spriteSlot].moveType == 4) {
            velY = 0;
            velX = 0;
            stateTimer = 0;
            state = 0;
        } else {
            if (aiState == -1) {
                short left = (short) (renderer - spreadRange + isBoss);
                short right = (short) (renderer + spreadRange - isBoss);
                short top = (short) (hudItems - spreadRange + isBoss);
                short bottom = (short) (hudItems + spreadRange - isBoss);
                int nextLeft = idX - isBoss;
                int nextRight = idX + isBoss;
                int nextUp = idY - isBoss;
                int nextDown = idY + isBoss;
                int dir = Actor.random.nextInt(50);
                // The walk stops at the inner square edge, before a blocked tile in the facing
                // direction, or on a 1-in-50 roll. The steps are zeroed first, so a stopping tick
                // does not move.
                if ((idX >= right && width == 3) || (idX <= left && width == 2) || (idY <= top && width == 1) || (idY >= bottom && width == 0) || (TileMap.isBlocked(nextLeft, idY, 2) && width == 2) || (TileMap.isBlocked(nextRight, idY, 2) && width == 3) || (TileMap.isBlocked(idX, nextUp, 2) && width == 1) || (TileMap.isBlocked(idX, nextDown, 2) && width == 0) || dir == 5) {
                    velY = 0;
                    velX = 0;
                    stateTimer = 0;
                    state = 0;
                    waitTicks = GameAssets.randomRange(10, 20);
                    stepY = 0;
                    stepX = 0;
                    lastChoice = width;
                }

                idX += stepX;
                idY += stepY;
            } else {
                boolean xAligned = false;
                boolean yAligned = false;
                int distX = Math.abs(idX - destX);
                int distY = Math.abs(idY - destY);
                if (distX <= isBoss) {
                    idX = destX;
                    xAligned = true;
                }

                if (distY < isBoss) {
                    idY = destY;
                    yAligned = true;
                }

                // Unlike moveTowards, arriving here does not reseed waitTicks or lastChoice.
                if (xAligned && yAligned) {
                    velY = 0;
                    velX = 0;
                    stateTimer = 0;
                    state = 0;
                } else if (idX < destX) {
                    idX += isBoss;
                    width = 3;
                } else if (idX > destX) {
                    idX -= isBoss;
                    width = 2;
                } else if (idY > destY) {
                    idY -= isBoss;
                    width = 1;
                } else if (idY < destY) {
                    width = 0;
                    idY += isBoss;
                }

            }
        }
    }

    /**
     * Only applies when aiState is above -1. State 3 is never interrupted, and a goal equal to the
     * current position leaves the enemy idle.
     */
    public void setDestination(short x, short y) {
        if (aiState > -1) {
            if (state != 3 && idX == x && idY == y) {
                state = 0;
                return;
            }
            destX = x;
            if (GameAssets.animationSets[spriteSlot].moveType == 4) {
                destY = y;
            } else {
                // Non-moveType-4 sprites get a small random vertical offset so enemies sent to one
                // point do not overlap exactly.
                destY = (short) (y - 4 + GameCanvas.random.nextInt() % 8);
            }

            if (state != 3) {
                state = 2;
            }

            if (state != 3 && idX == destX && idY == destY) {
                state = 0;
            }
        }
    }

    public void applyRecord(SpriteRecord rec) {
        respawnDelay = rec.value;
        int[] vals = new int[]{16, 32, 48, -16, -32, -48};
        // nextInt(vals.length - 1) picks index 0 through 4 of the six values.
        followOffsetX = vals[Actor.random.nextInt(vals.length - 1)];
        followOffsetY = vals[Actor.random.nextInt(vals.length - 1)];
        // useDirectPos enemies jump to the record position; others walk to it as their
        // destination.
        if (useDirectPos) {
            idX = rec.y1;
            idY = rec.x2;
        } else {
            destX = rec.y1;
            destY = rec.x2;
        }

        chaseRange = Actor.random.nextInt(10) + 6;
        // hitTimer and animState start equal, so a later animTimer expiry does not lower hitTimer
        // unless setAnimState changes animState.
        hitTimer = rec.timeLeft;
        animState = hitTimer;
        flags = rec.typeId;
        state = 0;
        stateTimer = 0;
        velX = 0;
        velY = 0;
        spriteSlot = rec.kind;
        if (GameAssets.animationSets != null && GameAssets.animationSets[spriteSlot] != null) {
            isBoss = GameAssets.animationSets[spriteSlot].speed;
            eventQueue = GameAssets.animationSets[spriteSlot].eventQueue;
            if (GameAssets.animationSets[spriteSlot].image == null) {
                GameAssets.animationSets[spriteSlot].load();
            }
        }

        ammo = (byte) rec.y2;
        shakeX = rec.flags;
        // Enemies filled from a record stop sending keep-alives.
        keepAliveOff = true;
    }

    /**
     * Enters state 3 from rest; the animation runs only if animations is set.
     */
    public final void resetMotion() {
        state = 3;
        velY = 0;
        velX = 0;
        stateTimer = 0;
    }

    /**
     * Stores lifetime in spawnId and owner, and uses handler (8, 4) for the state 3 animation.
     */
    public final void initFromOwner(Actor o, int lifetime, byte bounces, byte dmg) {
        state = 3;
        velY = 0;
        velX = 0;
        stateTimer = 0;
        spawnId = lifetime;
        owner = o;
        animations = LookupTables.getHandler(8, 4);
    }

    /**
     * Only slot 90 gets a new session loaded from animList; other slots enter state 3 with their
     * previous animations.
     */
    public void setupAnimations(Vector animList, byte playIndex) {
        state = 3;
        velY = 0;
        velX = 0;
        stateTimer = 0;
        if (spriteSlot == 90) {
            animations = LookupTables.createSession();
            animations.loadVector(animList);
        }
    }

    /**
     * Has no effect on useDirectPos enemies.
     */
    public void resetSpeed() {
        if (!useDirectPos) {
            speedX = -3;
            speedY = -5;
        }
    }

    public final void reduceHitTimer(int amount) {
        hitTimer -= amount;
    }

    /**
     * hitTimer takes the new value now; 20 ticks later update clamps it again and enters state 4
     * if it is zero.
     */
    public void setAnimState(int newState) {
        animState = newState;
        hitTimer = animState;
        animTimer = 20;
    }

    public final boolean canAct() {
        return true;
    }

    public final boolean isDirect() {
        return useDirectPos;
    }

    public static void clears() {
    }


    /**
     * Values 1 through 5 are returned unchanged; any other value gives 0.
     */
    private static int lookupValue(int val) {
        switch (val) {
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
}
