/*
 * Runs a map creature that wanders around an anchor point, chases or walks back from a target,
 * reacts to knockback, and after an attack waits out a cooldown before reappearing at its anchor.
 * It draws itself from a per-kind sprite sheet in Resources.sessionSlots. update is the per-tick
 * entry point: it requests the sheet for kind through PacketSender until the sheet arrives, runs
 * the delayed delay countdown, then dispatches on aiState, whose cases call moveTowards and
 * returnHome to move one axis per tick. Calls such as setTarget, clearTarget, onMoved,
 * setDestination and attachOwner only set aiState and motion fields; the movement itself happens
 * on the next update. render and drawFrame read the facing (maxHealth) and pose (renderOrder) that
 * update writes, and use them to index the static frames table.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Monster extends Sprite {

    public boolean stationary = false;
    public Sprite target;
    /**
     * Frame lookup indexed as frames[sheet type][facing][pose]. Facing is the value kept in
     * maxHealth (0 is +y, 1 is -y, 2 is -x and 3 is +x, as moveTowards sets it), and pose is
     * renderOrder, so both must stay in 0..3.
     */
    public static byte[][][] frames;

    static {
        // Registration runs before cinitclone, and frames is filled before any instance exists to
        // render.
        Static.regClass(204);
        cinitclone();
    }

    public Sprite owner;
    public int mode = -1;
    public short homeX;
    public short homeY;
    public short stateTimer3;
    public short velX;
    public short velY;
    public short kind;
    /**
     * Earliest time in milliseconds for the next sheet request while the slot for kind is still
     * empty. Both setKind and update push it 10 s ahead.
     */
    public long retryAt;
    public boolean attacking;
    public int offsetX31;
    public int offsetY34;
    /**
     * Maps facing 0..4 to a 16-pixel column of Resources.scrollImage in drawFrame. A facing
     * outside 0..4 throws, and drawFrame swallows the exception.
     */
    public byte[] frameIndices = new byte[]{1, 4, 0, 2, 3};
    public boolean loaded = false;
    /**
     * Deadline in seconds, not milliseconds. It is refreshed to now + 3 on every knockback tick,
     * and the check after the switch in update reads it.
     */
    public long pingAt;
    /**
     * Millisecond time at which a monster in state 8 may reappear. It is set from attackDelay.
     */
    public long cooldownEnd;
    public int idleTicks;
    public int idleLimit;
    /**
     * Previous wander direction, where -100 means none yet. Case 0 uses it to avoid picking the
     * same direction twice in a row.
     */
    public short lastDir = -100;
    public byte stepX;
    public byte stepY;
    /**
     * Half-width of the square around anchorX/anchorY inside which idle wandering stays.
     */
    public short wanderRadius = 60;
    /**
     * Set by applySpawnData. While it is false, update calls selectRow on the display's grid view
     * every 15 s.
     */
    public boolean remote = false;
    public long lastSyncAt = System.currentTimeMillis();
    /**
     * Chasing stops once the target is within this many pixels on both axes. applySpawnData
     * rerolls it to 6..15.
     */
    public int wanderRange = 10 + 2;
    public int groupId = 0;
    public int counter = 0;
    public UnitAnimator behavior;

    public static void cinitclone() {
        frames = new byte[][][]{
            // type 0
            {
                {0, 1, 2, 3},
                {4, 5, 6, 7},
                {8, 9, 10, 11},
                {12, 13, 14, 15}
            },
            // type 1
            {
                {0, 1, 2, 3},
                {4, 5, 6, 7},
                {0, 1, 2, 3},
                {4, 5, 6, 7}
            },
            // type 2
            {
                {0, 1, 2, 3},
                {0, 1, 2, 3},
                {0, 1, 2, 3},
                {0, 1, 2, 3}
            },
            // type 3
            {
                {0, 1, 2, 3},
                {4, 5, 6, 7},
                {0, 1, 2, 3},
                {4, 5, 6, 7}
            },
            // type 4
            {
                {0, 0, 0, 0},
                {0, 0, 0, 0},
                {0, 0, 0, 0},
                {0, 0, 0, 0}
            }
        };
    }

    /**
     * A fresh monster starts idle (aiState 0), facing a random one of the four directions. It
     * waits 10 to 20 idle ticks before its first wander step.
     */
    public Monster() {
        maxHealth = (byte) Sprite.random.nextInt(4);
        idleLimit = Resources.randomBetween(10, 20);
        aiState = 0;
        idleTicks = 0;
        int zero = 0;
        velY = (short) zero;
        velX = (short) zero;
        stateTimer3 = (short) zero;
    }

    /**
     * Returns the label of the sheet for kind, or an empty string while the slot table or the slot
     * itself is absent.
     */
    public final String getName() {
        if (Resources.sessionSlots == null) {
            return "";
        }
        if (Resources.sessionSlots[this.kind] == null) {
            return "";
        }
        return Resources.sessionSlots[this.kind].label;
    }

    /**
     * The placeholder SpriteSheet3 makes the slot non-null, so a later call for the same kind
     * sends no second request, and update then treats the slot as present.
     */
    public final void setKind(short kind) {
        this.kind = kind;
        if (Resources.sessionSlots != null && Resources.sessionSlots[kind] == null) {
            Resources.sessionSlots[kind] = new SpriteSheet3();
            PacketSender.getInstance().sendShortValue(0, this.kind);
        }
        // The retry deadline moves 10 s ahead even when no request is sent.
        this.retryAt = System.currentTimeMillis() + 10000;
    }

    /**
     * A monster in knockback (state 5) keeps that state. Otherwise it switches to state 7 and
     * walks back to its anchor during update.
     */
    public final void clearTarget() {
        this.target = null;
        if (aiState != 5) {
            aiState = 7;
        }
    }

    /**
     * State 6 makes update chase the target through moveTowards.
     */
    public final void setTarget(Sprite target) {
        this.target = target;
        aiState = 6;
    }

    public final void clearState() {
    }

    /**
     * Draws nothing when the monster is off camera (with 30 extra pixels allowed below the view),
     * in state 8, or when delay is at or below zero; takeDamage lowers delay.
     */
    public void render(Graphics g) {
        Sprite sprite = this;
        if (sprite.idX < GameScreen2.cameraY2 || sprite.idX > GameScreen2.cameraY2 + Game.viewWidth || sprite.idY < GameScreen2.cameraTop || sprite.idY > GameScreen2.cameraTop + Game.viewHeight + 30 || aiState == 8 || delay <= 0) {
            return;
        }

        renderParticles(g, idX, idY, false);

        // The body, shadow and effects are drawn only while active is false. The widgets and the
        // base render run either way.
        if (!active) {

            // A nonzero verticalSpeed, as set by resetSpeed, forces pose 3 and also shifts the
            // body vertically when it is drawn below.
            if (verticalSpeed != 0) {
                renderOrder = 3;
            }

            if (Resources.sessionSlots[this.kind] != null) {
                // For example, sheet type 0, facing 2 and pose 1 select frames[0][2][1], which is
                // frame 9.
                byte frameIndex = frames[Resources.sessionSlots[this.kind].type][maxHealth][renderOrder];
                int anchorY = 0;
                int extra = 0;
                // The shadow offsets stay at 0 until the sheet's image has loaded.
                if (Resources.sessionSlots[this.kind].image != null) {
                    anchorY = Resources.sessionSlots[this.kind].anchorY;
                    extra = Resources.sessionSlots[this.kind].extra;
                }
                if (buffs != null) {
                    for (int j = 0; j < buffs.size(); j++) {
                        ((FrameSprite2) buffs.elementAt(j)).renderParticleShadows(g, idX, idY);
                    }
                }
                // Anchor 3 is Graphics.HCENTER | Graphics.VCENTER, so the icon is centred on the
                // offset point.
                g.drawImage(Resources.iconA, idX + anchorY, idY + extra, 3);
                Resources.sessionSlots[this.kind].drawFrame(g, idX + offsetX, idY + offsetY + frameWidth + verticalSpeed, 0, 0, frameIndex);
            }

            for (int j = 0; j < explosions.size(); j++) {
                TimedEffect2 effect = (TimedEffect2) explosions.elementAt(j);
                effect.render(g);
            }
            if (debuffs != null) {
                for (int j = 0; j < debuffs.size(); j++) {
                    ((FrameSprite2) debuffs.elementAt(j)).renderParticleShadows(g, idX, idY);
                }
            }
        }

        renderWidgets(g, idX, idY, false);
        super.render(g);
    }

    /**
     * Draws one preview frame from facing row 0 at x, plus a 16x16 icon from scrollImage chosen by
     * facing. Any exception, such as an empty slot or a facing outside frameIndices, silently
     * abandons the drawing.
     */
    public void drawFrame(Graphics g, int x, int y) {
        if (verticalSpeed != 0) {
            renderOrder = 3;
        }
        try {
            byte frameIndex = frames[Resources.sessionSlots[kind].type][0][renderOrder];
            g.drawRegion(Resources.sessionSlots[kind].image, 0, frameIndex * Resources.sessionSlots[kind].frameHeight,
                    Resources.sessionSlots[kind].srcY, Resources.sessionSlots[kind].frameHeight, 0, x - Resources.sessionSlots[kind].offsetX,
                    0, 0);
            // frameIndices[facing] << 4 multiplies the column by 16; facing 1 maps to column 4,
            // which is source x 64. Anchor 20 is Graphics.TOP | Graphics.LEFT.
            g.drawRegion(Resources.scrollImage, frameIndices[facing] << 4, 0, 16, 16, 0, x - 15,
                    23, 20);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Advances each explosion effect and drops finished ones. The rest follow the monster, drawn
     * 12 pixels higher when the effect is collidable.
     */
    public final void updateEffects7() {
        for (int j = 0; j < explosions.size(); j++) {
            TimedEffect2 effect = (TimedEffect2) explosions.elementAt(j);
            effect.update();
            if (effect.finished) {
                explosions.removeElementAt(j);
            } else {
                effect.setPosition(idX, effect.isCollidable() ? idY - 12 : (int) idY);
            }
        }
    }

    /**
     * Starts knockback (state 5) with the given per-tick velocity. update applies that velocity
     * and halves it each tick.
     */
    public void onMoved(int x, int y) {
        aiState = 5;
        stateTimer3 = 0;
        velX = (short) x;
        velY = (short) y;
        // If knockback arrives while an attack is in progress, the spot is marked and arrived is
        // set at once.
        if (attacking) {
            Game.display.markAt(idX, idY);
            arrived = true;
        }
    }

    public void update() {
        updateParticles();

        if (Resources.sessionSlots != null && Resources.sessionSlots[this.kind] != null) {
            // Movement speed follows the sheet's mode whenever the sheet is present.
            power = Resources.sessionSlots[this.kind].mode;
        }

        // Once arrived is set or delay is used up, the monster goes to state 8. The exception is
        // attackDelay -1, which keeps it out of that cycle.
        if (arrived || delay <= 0) {
            if (attackDelay != -1) {
                if (aiState != 8) {
                    aiState = 8;
                }
            }
        }

        if (!remote && System.currentTimeMillis() - this.lastSyncAt > 15000) {
            this.lastSyncAt = System.currentTimeMillis();
            Game.display.gridView.selectRow(cursorRow2);
        }

        // Sheet loading: while the slot is empty, the request is resent every 10 s. On the first
        // tick after the slot appears, speed and eventQueue are copied once, guarded by loaded.
        if (Resources.sessionSlots != null) {
            if (Resources.sessionSlots[this.kind] == null) {
                if (!loaded) {
                    if (System.currentTimeMillis() > this.retryAt) {
                        loaded = false;
                        PacketSender.getInstance().sendShortValue(0, this.kind);
                        this.retryAt = System.currentTimeMillis() + 10000;
                    }
                }
            } else if (!loaded) {
                setKind(this.kind);

                loaded = true;
                power = Resources.sessionSlots[this.kind].mode;
                eventQueue = Resources.sessionSlots[this.kind].param1;
                if (Resources.sessionSlots[this.kind].image == null) {
                    // A slot whose image is still missing asks for it through sendState.
                    Resources.sessionSlots[this.kind].sendState();
                }
            }
        }
        if (lockActive && System.currentTimeMillis() > lockUntil) {
            lockActive = false;
        }

        updateEffects();
        updateEffects7();
        super.update();

        // Delayed change started by setState. After 20 ticks, state is clamped to at least 0, and
        // delay is lowered to state when state is smaller or zero. A delay of zero then starts
        // state 4.
        if (stateTimer > 0) {
            stateTimer -= 1;
            if (stateTimer == 0) {
                if (state < 0) {
                    state = 0;
                }
                if (delay > state || state == 0) {
                    delay = state;
                }
                if (delay == 0) {
                    aiState = 4;
                }
            }
        }

        updateRecoil();

        switch (aiState) {
            // Idle: after more than idleLimit ticks, and only when mode is -1, the monster picks a
            // wander direction and switches to state 2.
            case 0:
                renderOrder = 0;
                idleTicks += 1;
                if (idleTicks > idleLimit && mode == -1) {
                    short minX = (short) (anchorX - wanderRadius);
                    short maxX = (short) (anchorX + wanderRadius);
                    short minY = (short) (anchorY - wanderRadius);
                    short maxY = (short) (anchorY + wanderRadius);
                    int dir = (byte) Sprite.random.nextInt(4);
                    // A repeat of the last direction is flipped to its opposite (2 with 3, 0 with
                    // 1).
                    if (lastDir != -100) {
                        if (lastDir == dir) {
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
                    }
                    // The direction is turned around when the monster is within 32 px of the box
                    // edge it is heading for. For example, anchorX 100 and radius 60 give minX 40;
                    // at idX 60 a left move (|60 - 40| = 20 < 32) becomes a right move with stepX
                    // = +power.
                    if (dir == 2) {
                        stepX = (byte) -power;
                        stepY = 0;
                        if (Math.abs(idX - minX) < 32) {
                            dir = 3;
                            stepX = (byte) power;
                        }
                    } else if (dir == 3) {
                        stepX = (byte) power;
                        stepY = 0;
                        if (Math.abs(idX - maxX) < 32) {
                            dir = 2;
                            stepX = (byte) -power;
                        }
                    } else if (dir == 1) {
                        stepX = 0;
                        stepY = (byte) -power;
                        if (Math.abs(idY - minY) < 32) {
                            dir = 0;
                            stepY = (byte) power;
                        }
                    } else if (dir == 0) {
                        stepX = 0;
                        stepY = (byte) power;
                        if (Math.abs(idY - maxY) < 32) {
                            dir = 1;
                            stepY = (byte) -power;
                        }
                    }
                    // The chosen direction becomes the facing that render uses.
                    maxHealth = (short) dir;
                    aiState = 2;
                    idleTicks = 0;
                }
                break;
            // Walking states: 2 is wander, 6 is chase, 7 is return to anchor.
            case 2:
            case 6:
            case 7:
                // stateTimer3 cycles 1..6 then 0. That gives pose 0 on 1, 2 and 0, and pose 1 on 3
                // to 6, a seven-tick walk cycle.
                stateTimer3 += 1;
                if (stateTimer3 > 6) {
                    stateTimer3 = 0;
                }

                if (stateTimer3 > 2) {
                    renderOrder = 1;
                } else {
                    renderOrder = 0;
                }
                // Movement happens only on ticks where isStunned() returns true. With mode set,
                // the monster always walks toward homeX/homeY instead.
                if (isStunned()) {
                    if (mode > -1) {
                        returnHome();
                    } else {
                        if (aiState == 7) {
                            moveTowards(anchorX, anchorY);
                        } else if (aiState == 2) {
                            returnHome();
                        } else if (target == null) {
                            int zero = 0;
                            velY = (short) zero;
                            velX = (short) zero;
                            stateTimer3 = (short) zero;
                            aiState = 0;
                            idleLimit = Resources.randomBetween(10, 20);
                            int step0 = 0;
                            stepY = (byte) step0;
                            stepX = (byte) step0;
                            lastDir = maxHealth;
                        } else if (target != null && Math.abs(idX - target.idX) <= wanderRange && Math.abs(idY - target.idY) <= wanderRange) {
                            int step0 = 0;
                            stepY = (byte) step0;
                            stepX = (byte) step0;
                        } else {
                            // The chase point is offset from the target by offsetX31/offsetY34,
                            // which applySpawnData picks.
                            moveTowards(target.idX + offsetX31, target.idY + offsetY34);
                        }
                    }
                }
                break;
            // Attached state, entered through resetMotion, attachOwner or setWaypoints. The
            // behavior is invoked on ticks 1 to 6, then the monster resumes state 2.
            case 3:
                renderOrder = 2;
                stateTimer3 += 1;
                if (stateTimer3 > 6) {
                    stateTimer3 = 0;
                    aiState = 2;
                } else {
                    if (behavior != null) {
                        behavior.onAttach(this);
                    }
                }
                break;
            // State 4 shows pose 3, marks the spot on tick 5, and returns to idle after tick 7.
            case 4:
                renderOrder = 3;
                stateTimer3 += 1;
                if (stateTimer3 == 5) {
                    Game.display.markAt(idX, idY);
                }

                if (stateTimer3 > 7) {
                    stateTimer3 = 0;
                    aiState = 0;
                }
                break;
            // Knockback: the monster moves by velX/velY unless stationary, and both are halved
            // each tick. A velX of 8 moves 8, 4, 2, 1, then 0 px. The shift is arithmetic, so a
            // negative velocity settles at -1.
            case 5:
                renderOrder = 3;
                stateTimer3 += 1;
                if (!stationary) {
                    int dx = velX;
                    int dy = velY;
                    idX += dx;
                    idY += dy;
                }
                velX >>= 1;
                velY >>= 1;
                // Tick 5 marks the hit and starts the cooldown of attackDelay milliseconds.
                if (stateTimer3 == 5) {
                    Game.display.markAt(idX, idY);
                    this.cooldownEnd = System.currentTimeMillis() + attackDelay;
                }
                // pingAt is pushed 3 s ahead on every tick here, so the check after the switch
                // fires only once knockback ticks stop refreshing it.
                attacking = true;
                this.pingAt = System.currentTimeMillis() / 1000 + 3;
                // After tick 7, arrived is set, which moves the monster to state 8 on the next
                // update unless attackDelay is -1.
                if (stateTimer3 > 7) {
                    attacking = false;
                    arrived = true;
                }
                break;
            // Waiting state: if the display's target is this monster and the player is idle, the
            // target is cleared. Once cooldownEnd passes, all motion is reset and the monster
            // reappears at its anchor with delay restored from tickCount.
            case 8:
                if (Game.display.target != null) {
                    if (Game.display.target == this) {
                        if (Game.display.player.aiState == 0) {
                            Game.display.target = null;
                        }
                    }
                }
                if (this.cooldownEnd - System.currentTimeMillis() < 0) {
                    attacking = arrived = false;
                    maxHealth = (byte) Sprite.random.nextInt(4);
                    idleLimit = Resources.randomBetween(10, 20);

                    aiState = 0;
                    idleTicks = 0;
                    int zero = 0;
                    velY = (short) zero;
                    velX = (short) zero;
                    stateTimer3 = (short) zero;
                    // Home and position are both reset to the anchor, so the next wander or return
                    // starts from there.
                    idX = homeX = anchorX;
                    idY = homeY = anchorY;
                    delay = tickCount;

                    Game.display.markAt(idX, idY);
                    cooldownEnd = System.currentTimeMillis() + attackDelay;
                }
                break;
        }

        // An attack still flagged after pingAt has passed is closed: the spot is marked, arrived
        // is set and fired is cleared.
        if (attacking) {
            if (pingAt - System.currentTimeMillis() / 1000 <= 0) {
                if (!arrived) {
                    Game.display.markAt(idX, idY);
                    arrived = true;
                    fired = false;
                }
            }
        }

        // A monster with no delay left cannot remain the display's selected target.
        if (delay <= 0) {
            if (Game.display.target != null) {
                if (Game.display.target == this) {
                    Game.display.target = null;
                }
            }
        }

    }

    /**
     * Steps one axis per call by power toward the point, X first. An axis within power snaps
     * exactly (X with <=, Y with <). Example: idX 10, targetX 25 and power 4 move idX to 14 and
     * set facing 3. When both axes snap, the monster goes idle with a new idleLimit.
     */
    public final void moveTowards(int targetX, int targetY) {
        // Sheets of type 4 never move; the monster is sent straight back to idle.
        if (Resources.sessionSlots[this.kind].type == 4) {
            int zero = 0;
            velY = (short) zero;
            velX = (short) zero;
            stateTimer3 = (short) zero;
            aiState = 0;
            return;
        }
        boolean stationaryX = false, stationaryY = false;
        int deltaX = Math.abs(idX - targetX);
        int deltaY = Math.abs(idY - targetY);
        if (deltaX <= power) {
            idX = (short) targetX;
            stationaryX = true;
        }
        if (deltaY < power) {
            idY = (short) targetY;
            stationaryY = true;
        }
        if (stationaryX && stationaryY) {
            int zero = 0;
            velY = (short) zero;
            velX = (short) zero;
            stateTimer3 = (short) zero;
            aiState = 0;
            idleLimit = Resources.randomBetween(10, 20);
            int stepDir = 0;
            stepY = (byte) stepDir;
            stepX = (byte) stepDir;
            lastDir = maxHealth;
        } else {
            if (idX < targetX) {
                idX += power;
                maxHealth = 3;
            } else if (idX > targetX) {
                idX -= power;
                maxHealth = 2;
            } else if (idY > targetY) {
                idY -= power;
                maxHealth = 1;
            } else {
                if (idY < targetY) {
                    maxHealth = 0;
                    idY += power;
                }
            }
        }
    }

    /**
     * With mode -1 this is a single wander step. Otherwise it walks toward homeX/homeY the way
     * moveTowards walks toward a point, but goes idle without rerolling idleLimit.
     */
    public void returnHome() {
        if (Resources.sessionSlots[this.kind].type == 4) {
            int zero = 0;
            velY = (short) zero;
            velX = (short) zero;
            stateTimer3 = (short) zero;
            aiState = 0;
            return;
        }
        if (mode == -1) {
            // The wander box is shrunk by power on each side, so one more step cannot leave it.
            short minX = (short) (anchorX - wanderRadius + power);
            short maxX = (short) (anchorX + wanderRadius - power);
            short minY = (short) (anchorY - wanderRadius + power);
            short maxY = (short) (anchorY + wanderRadius - power);
            int leftX = idX - power;
            int rightX = idX + power;
            int topY = idY - power;
            int bottomY = idY + power;
            int roll = Sprite.random.nextInt(50);
            // Wandering stops when the monster faces the box edge, when the tile one step ahead is
            // blocked (MapLoader.isBlocked with 2), or when a 1-in-50 roll comes up 5. Otherwise
            // it takes one step of stepX/stepY.
            if (!((idX >= maxX && maxHealth == 3) || (idX <= minX && maxHealth == 2) || (idY <= minY && maxHealth == 1) || (idY >= maxY && maxHealth == 0) || (MapLoader.isBlocked(leftX, idY, 2) && maxHealth == 2) || (MapLoader.isBlocked(rightX, idY, 2) && maxHealth == 3) || (MapLoader.isBlocked(idX, topY, 2) && maxHealth == 1) || (MapLoader.isBlocked(idX, bottomY, 2) && maxHealth == 0) || roll == 5)) {
                idX += stepX;
                idY += stepY;
                return;
            }
            // After stopping, stepX and stepY are already zero, so the final position update does
            // not move the monster.
            int zero = 0;
            velY = (short) zero;
            velX = (short) zero;
            stateTimer3 = (short) zero;
            aiState = 0;
            idleLimit = Resources.randomBetween(10, 20);
            int stepDir = 0;
            stepY = (byte) stepDir;
            stepX = (byte) stepDir;
            lastDir = maxHealth;
            idX += stepX;
            idY += stepY;
            return;
        }
        boolean stationaryX = false, stationaryY = false;
        int deltaX = Math.abs(idX - homeX);
        int deltaY = Math.abs(idY - homeY);
        if (deltaX <= power) {
            idX = homeX;
            stationaryX = true;
        }
        if (deltaY < power) {
            idY = homeY;
            stationaryY = true;
        }
        if (stationaryX && stationaryY) {
            int zero = 0;
            velY = (short) zero;
            velX = (short) zero;
            stateTimer3 = (short) zero;
            aiState = 0;
        } else {
            if (idX < homeX) {
                idX += power;
                maxHealth = 3;
            } else if (idX > homeX) {
                idX -= power;
                maxHealth = 2;
            } else if (idY > homeY) {
                idY -= power;
                maxHealth = 1;
            } else {
                if (idY < homeY) {
                    maxHealth = 0;
                    idY += power;
                }
            }
        }
    }

    /**
     * Acts only when mode is set (> -1). It makes homeX/homeY the new goal and starts walking
     * (state 2), unless the monster is attached (state 3) or already there.
     */
    public void setDestination(short destX, short destY) {
        if (mode > -1) {
            if (aiState != 3) {
                if (idX == destX && idY == destY) {
                    aiState = 0;
                    return;
                }
            }
            int y = destX;
            this.homeX = (short) y;
            if (Resources.sessionSlots[kind].type == 4) {
                this.homeY = destY;
            } else {
                // The goal Y is jittered. A Java int remainder by 8 lies in -7..7, so homeY ends
                // between destY - 11 and destY + 3. Type 4 sheets get the exact Y.
                this.homeY = (short) (destY - 4 + Game.currentMenu.nextInt() % 8);
            }
            if (aiState != 3) {
                aiState = 2;
            }
            if (aiState != 3) {
                if (idX == this.homeX && idY == this.homeY) {
                    aiState = 0;
                }
            }
        }
    }

    /**
     * Configures a monster from spawn data and marks it remote, which stops the periodic selectRow
     * sync in update.
     */
    public void applySpawnData(SpawnData data) {
        attackDelay = data.attackDelay;
        int[] difficultyMul = new int[]{
            16, // index 0
            32, // index 1
            48, // index 2
            -16, // index 3
            -32, // index 4
            -48 // index 5
        };

        {
            // nextInt(length - 1) gives indices 0..4, so each chase offset is one of 16, 32, 48,
            // -16 or -32.
            offsetX31 = difficultyMul[Sprite.random.nextInt(difficultyMul.length - 1)];
            offsetY34 = difficultyMul[Sprite.random.nextInt(difficultyMul.length - 1)];

            // Stationary monsters are placed directly. Others get the point as homeX/homeY and
            // keep their current position.
            if (stationary) {
                idX = data.x;
                idY = data.y;
            } else {
                this.homeX = data.x;
                this.homeY = data.y;
            }
        }

        // The chase stop distance becomes 6 to 15 pixels.
        this.wanderRange = Sprite.random.nextInt(10) + 6;
        this.state = data.state;
        this.delay = this.state;
        facing = data.facing;
        aiState = 0;
        stateTimer3 = 0;
        velX = 0;
        velY = 0;
        this.kind = data.kind;

        // Speed and sheet data are copied now only if the sheet is already present; otherwise
        // update copies them when it arrives.
        if (Resources.sessionSlots != null) {
            if (Resources.sessionSlots[this.kind] != null) {
                this.power = Resources.sessionSlots[this.kind].mode;
                eventQueue = Resources.sessionSlots[this.kind].param1;
                if (Resources.sessionSlots[this.kind].image == null) {
                    Resources.sessionSlots[this.kind].sendState();
                }
            }
        }

        direction = (byte) data.direction;
        // tickCount is the value that delay is restored to when the monster reappears.
        tickCount = data.tickCount;
        remote = true;
    }

    /**
     * Enters the attached state 3 with motion cleared, so update runs any behavior for six ticks.
     */
    public final void resetMotion() {
        aiState = 3;
        int zero = 0;
        velY = (short) zero;
        velX = (short) zero;
        stateTimer3 = (short) zero;
    }

    /**
     * Enters state 3, records owner and group, and installs the handler from
     * ResourceTables.getHandler(8, 4), which state 3 calls with this monster.
     */
    public final void attachOwner(Sprite owner, int group, byte x, byte y) {
        aiState = 3;
        int zero = 0;
        velY = (short) zero;
        velX = (short) zero;
        stateTimer3 = (short) zero;
        this.groupId = group;
        this.owner = owner;
        behavior = ResourceTables.getHandler(8, 4);
    }

    /**
     * Enters state 3. Only kind 90 gets a new behavior fed the waypoint list; other kinds keep
     * their current behavior.
     */
    public void setWaypoints(Vector list, byte mode) {
        aiState = 3;
        int zero = 0;
        velY = (short) zero;
        velX = (short) zero;
        stateTimer3 = (short) zero;
        if (kind == 90) {
            behavior = ResourceTables.createBitReader();
            behavior.setTargets(list);
        }
    }

    /**
     * Starts a vertical offset for non-stationary monsters. While verticalSpeed is nonzero, render
     * shows pose 3 and shifts the body by verticalSpeed.
     */
    public void resetSpeed() {
        if (!stationary) {
            verticalSpeed = -3;
            gravity = -5;
        }
    }

    /**
     * Lowers delay; render hides the monster and update moves it to state 8 once delay is at or
     * below zero.
     */
    public final void takeDamage(int amount) {
        delay -= amount;
    }

    /**
     * Sets state and delay now, and starts the 20-tick countdown in update that applies state to
     * delay again.
     */
    public void setState(int ms) {
        state = ms;
        delay = state;
        stateTimer = 20;
    }

    public final boolean isActive() {
        return true;
    }

    /**
     * Returns the stationary flag.
     */
    public final boolean isRemote() {
        return stationary;
    }

    /**
     * Returns idx for 1 through 5 and 0 for any other value.
     */
    private static int lookupOffset(int idx) {
        switch (idx) {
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

    public static void clears() {
    }

}
