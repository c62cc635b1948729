/*
 * An enemy actor that idles, roams a square around its home point, chases a target or walks home,
 * gets pushed by onCollide and respawns after a delay, all driven by the integer mode handled once
 * per update call. Mode 0 waits a random number of ticks, then picks a roam direction and enters
 * mode 2. Modes 6 and 7 chase a target or walk home, mode 3 runs an attached behavior, modes 4 and
 * 5 play short timed sequences, and mode 8 waits and then restores the enemy at home. Sprite data
 * is shared per type in Resources.channels and requested through MessageSender until it arrives.
 * paint turns the facing kept in width and the animation state into a frame through frameTable.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Enemy extends Actor {

    /**
     * Counts idle ticks in state 0; the enemy picks a roam direction once this exceeds waitLimit.
     */
    public int tick;
    /**
     * Push velocity set by onCollide; state 5 adds it to the position and halves it each tick,
     * e.g. 8, 4, 2, 1, 0.
     */
    public short velX, velY;
    /**
     * Per-tick roam step chosen in state 0: one of the two is plus or minus kind and the other is
     * zero, and wander adds both to the position.
     */
    public byte dirX, dirY; // direction
    /**
     * Called once per tick while in state 3; setPath builds one for type 90 and attachTo installs
     * a handler.
     */
    public AnimationBase behavior;
    public Actor owner;
    /**
     * While true, update skips the 15-second keep-alive message; applySpawn sets it.
     */
    public boolean sleeping;
    /**
     * Tick counter shared by the states: walking cycles it from 0 to 6, while states 3, 4 and 5
     * count it up to end their sequence.
     */
    public short timer3;
    /**
     * Wall-clock millisecond at which state 8 restores the enemy at home.
     */
    public long endTime;
    /**
     * The chase stops once the target is this many pixels away or closer on both axes; 12 by
     * default, 6 to 15 after applySpawn.
     */
    public int sightRange;
    public Actor target;
    public static byte[][][] frameTable;
    public boolean active;
    public short typeId;
    /**
     * Becomes true on the first update after this type's sheet exists, so the type setup in update
     * runs once.
     */
    public boolean loaded;
    /**
     * Time after which update may request a still-missing sheet again, ten seconds after the last
     * request.
     */
    public long deadline;
    /**
     * When true, applySpawn places the enemy directly, state 5 does not move it and resetJump does
     * nothing; isStatic reports it.
     */
    public boolean moving = false;
    /**
     * Point wander walks to while phase is above -1, filled by setPosition or applySpawn and reset
     * to home on respawn.
     */
    public short targetY;
    public short targetX;
    /**
     * Facing of the last finished walk, used by state 0 to avoid picking it again; -100 means none
     * yet.
     */
    public short lastDir;
    public long lastSync;
    /**
     * Offset added to the target's position as the chase goal; applySpawn picks it.
     */
    public int offsetY;
    public int offsetX;
    /**
     * Half-size in pixels of the square around home that roaming stays in.
     */
    public short range;
    public int parentId;
    /**
     * Maps faction to the column of the 16-pixel icon drawn by drawFrame.
     */
    public byte[] palette;
    /**
     * -1 lets the enemy roam on its own; any higher value makes state 0 wait and wander walk to
     * the point set by setPosition.
     */
    public int phase = -1;
    /**
     * Idle ticks to wait in state 0, drawn again by Resources.randomRange(10, 20) after each
     * finished walk.
     */
    public int waitLimit;
    public int idleTicks;
    /**
     * A seconds value, three seconds after the latest state-5 tick; an enemy still active after it
     * is sent out.
     */
    public long nextTick;
    /**
     * Milliseconds from the push to respawn, set from the spawn record; -1 keeps the enemy out of
     * state 8.
     */
    public int respawnDelay;
    public boolean notified;

    // frame indices by column, facing and state
    public static void initTables() {
        // Column 0 gives four distinct frames per facing; columns 1 and 3 share frames 0-3 for
        // facings 0 and 2 and 4-7 for facings 1 and 3; column 2 uses 0-3 for every facing; column
        // 4 is all zero, and moveToward and wander treat that column as unable to move. E.g.
        // column 0, facing 2, state 1 gives frame 9.
        frameTable = new byte[][][]{
                {
                    new byte[]{0, 1, 2, 3},
                    new byte[]{4, 5, 6, 7},
                    new byte[]{8, 9, 10, 11},
                    new byte[]{12, 13, 14, 15}
                },
                {
                    new byte[]{0, 1, 2, 3},
                    new byte[]{4, 5, 6, 7},
                    new byte[]{0, 1, 2, 3},
                    new byte[]{4, 5, 6, 7}
                },
                {
                    new byte[]{0, 1, 2, 3},
                    new byte[]{0, 1, 2, 3},
                    new byte[]{0, 1, 2, 3},
                    new byte[]{0, 1, 2, 3}
                },
                {
                    new byte[]{0, 1, 2, 3},
                    new byte[]{4, 5, 6, 7},
                    new byte[]{0, 1, 2, 3},
                    new byte[]{4, 5, 6, 7}
                },
                {
                    new byte[4],
                    new byte[4],
                    new byte[4],
                    new byte[4]
                }
            };
    }

    public static void clears() {
    }

    /**
     * Starts in state 0 with a random facing and a random wait; lastDir -100 marks that no walk
     * has happened yet.
     */
    public Enemy() {
        sightRange = 58 - 46;
        parentId = 0;
        palette = new byte[]{1, 4, 0, 2, 3};
        lastDir = -100;
        tick = 816 - 816;
        range = 60;
        loaded = false;
        lastSync = System.currentTimeMillis();
        sleeping = false;
        active = false;
        width = (byte) Actor.random.nextInt(4);
        waitLimit = Resources.randomRange(10, 20);
        mode = 0;
        idleTicks = 0;
        velY = 0;
        velX = 0;
        this.timer3 = 0;
    }

    /**
     * Returns an empty string while the channel table or this type's entry is missing.
     */
    public final String getName() {
        if (Resources.channels == null) {
            return "";
        }
        if (Resources.channels[typeId] == null) {
            return "";
        }
        return Resources.channels[typeId].label;
    }

    /**
     * For an unseen type, stores a placeholder sheet and requests its data once; deadline is when
     * update may repeat the request if the entry is null.
     */
    public final void setType(short type) {
        typeId = type;
        if (Resources.channels != null && Resources.channels[typeId] == null) {
            Resources.channels[typeId] = new SpriteSheet5();
            MessageSender.getInstance().sendShortWithByte(0, typeId);
        }
        deadline = System.currentTimeMillis() + 10000;
    }

    /**
     * Drops the target and sends the enemy home through state 7, except during the state-5 push,
     * which keeps running.
     */
    public final void clearTarget() {
        target = null;
        if (mode != 5) {
            mode = 7;
        }
    }

    /**
     * Starts chasing t in state 6, replacing whatever state was running.
     */
    public final void setTarget(Actor t) {
        target = t;
        mode = 6;
    }

    public final void idle() {
    }

    public void paint(Graphics graphics) {
        byte frame;
        // skip when off screen, hidden or dead
        if (idX < GameWorld.cameraX3
                || idX > GameWorld.cameraX3 + Game.screenWidth
                || idY < GameWorld.cameraY2
                || idY > GameWorld.cameraY2 + Game.screenHeight + 30
                || mode == 8
                || health <= 0) {
            return;
        }
        paintParticles(graphics, idX, idY, false);
        if (!dead) {
            if (stunTimer != 0) {
                // A nonzero stunTimer forces animation state 3, the one used by the hit sequences.
                state = 3;
            }
            if (Resources.channels[typeId] != null) {
                frame = frameTable[Resources.channels[typeId].column][width][state];
                int dx = 0;
                int dy = 0;
                // The cursor offset comes from the sheet only once its image is loaded; before
                // that the cursor sits on the enemy's position.
                if (Resources.channels[typeId].image != null) {
                    dx = Resources.channels[typeId].phase;
                    dy = Resources.channels[typeId].speed;
                }
                if (debuffs != null) {
                    for (int k = 0; k < debuffs.size(); k++) {
                        ((SpriteAnimation) debuffs.elementAt(k)).drawFrame(graphics, idX, idY);
                    }
                }
                // Anchor 3 is HCENTER|VCENTER, so the cursor is centered there; debuffs are drawn
                // below it, and the sprite, effects and buffs above it.
                graphics.drawImage(Resources.cursorImage, idX + dx, idY + dy, 3);
                // The sprite is shifted down by lives and stunTimer, so resetJump's stunTimer of
                // -3 lifts it by 3 px.
                Resources.channels[typeId].draw(
                        graphics,
                        idX + posX,
                        idY + posY + lives + stunTimer,
                        0,
                        0,
                        frame
                );
            }
            for (int k = 0; k < effects.size(); k++) {
                ((TimedAnimation) effects.elementAt(k)).draw(graphics);
            }
            if (buffs != null) {
                for (int k = 0; k < buffs.size(); k++) {
                    ((SpriteAnimation) buffs.elementAt(k)).drawFrame(graphics, idX, idY);
                }
            }
        }
        paintParticleShadows(graphics, idX, idY, false);
        super.paint(graphics);
    }

    /**
     * Draws the facing-0 frame of the current state, cut from a vertical strip whose source y is
     * frame times frameHeight, at the top of the target, then the faction icon.
     */
    public void drawFrame(Graphics graphics, int pixelX, int pixelY) {
        if (stunTimer != 0) {
            state = 3;
        }
        // A missing sheet or image throws and ends drawing for this call without any error
        // reaching the caller.
        try {
            byte frame = frameTable[Resources.channels[typeId].column][0][state];
            graphics.drawRegion(
                    Resources.channels[typeId].image,
                    0,
                    frame * Resources.channels[typeId].frameHeight,
                    Resources.channels[typeId].frameWidth,
                    Resources.channels[typeId].frameHeight,
                    0,
                    pixelX - Resources.channels[typeId].offsetX,
                    0,
                    0
            );
            // Source x is palette[faction] times 16, e.g. faction 1 maps to 4 and x 64; anchor 20
            // is TOP|LEFT.
            graphics.drawRegion(
                    Resources.highlightImage,
                    palette[faction] << 4,
                    0,
                    16, // width
                    16,
                    0,
                    pixelX - 15,
                    23,
                    20
            );
        } catch (Exception e) {
        }
    }

    /**
     * Advances each timed effect, removes those whose finished flag is set and moves the rest onto
     * the enemy, 12 px higher when isFinished() reports true.
     */
    public final void updateEffects4() {
        for (int k = 0; k < effects.size(); k++) {
            TimedAnimation anim = (TimedAnimation) effects.elementAt(k);
            anim.update();
            if (anim.finished) {
                effects.removeElementAt(k);
            } else {
                int targetY = idY;
                if (anim.isFinished()) {
                    targetY = idY - 12;
                }
                anim.setPosition(idX, targetY);
            }
        }
    }

    /**
     * Starts the state-5 push with velocity (bx, by). A second call while a push is active also
     * shows an effect and sets anchorBaseX, which sends the enemy to state 8 on the next update.
     */
    public void onCollide(int bx, int by) {
        mode = 5;
        timer3 = 0;
        if (active) {
            Game.display.showEffect(idX, idY);
            anchorBaseX = true;
        }
        velX = (short) bx;
        velY = (short) by;
    }

    /**
     * Runs once per game tick: loading, timers and inherited updates first, then the step for the
     * current state, then the three-second timeout check.
     */
    public void update() {
        updateParticles();
        if (Resources.channels != null && Resources.channels[typeId] != null) {
            kind = Resources.channels[typeId].width;
        }
        // Halting or running out of health sends the enemy to the respawn state unless
        // respawnDelay is -1, which keeps it out of state 8.
        if ((anchorBaseX || health <= 0) && respawnDelay != -1 && mode != 8) {
            mode = 8;
        }
        // Keep-alive sending cursorRow2 every 15 seconds, only for enemies that are not sleeping.
        if (!sleeping && System.currentTimeMillis() - lastSync > 15000L) {
            lastSync = System.currentTimeMillis();
            Game.display.network.sendShortOnlyAlt(cursorRow2);
        }
        // A still-null entry past the deadline is requested again; once the entry exists, setup
        // runs once: step size kind from its width, eventQueue from depth, and a request for the
        // image if it is absent.
        if (Resources.channels != null) {
            if (Resources.channels[typeId] == null) {
                if (!loaded && System.currentTimeMillis() > deadline) {
                    loaded = false;
                    MessageSender.getInstance().sendShortWithByte(0, typeId);
                    deadline = System.currentTimeMillis() + 10000;
                }
            } else if (!loaded) {
                setType(typeId);
                loaded = true;
                kind = Resources.channels[typeId].width;
                eventQueue = Resources.channels[typeId].depth;
                if (Resources.channels[typeId].image == null) {
                    Resources.channels[typeId].sendState();
                }
            }
        }
        if (stunned && System.currentTimeMillis() > stunEnd) {
            stunned = false;
        }
        updateBuffs();
        updateEffects4();
        super.update();
        // setTimer starts cooldown at 20; when it reaches 0, a negative timer becomes 0, health is
        // lowered to timer or set to 0 when timer is 0, e.g. health 50 and timer 30 gives 30,
        // while health 20 and timer 30 stays 20.
        if (cooldown > 0) {
            cooldown--;
            if (cooldown == 0) {
                if (timer < 0) {
                    timer = 0;
                }
                if (health > timer || timer == 0) {
                    health = timer;
                }
                if (health == 0) {
                    // State 4 only gets to play when respawnDelay is -1, since otherwise zero
                    // health sends the next update to state 8.
                    mode = 4;
                }
            }
        }
        updateShake();
        switch (mode) {
            case 0:
                state = 0;
                tick++;
                // Roaming starts only with phase -1; with a phase set, state 0 waits for
                // setPosition.
                if (tick > waitLimit && phase == -1) {
                    // E.g. homeX 100 and range 60 give x from 40 to 160; at idX 50 a left pick
                    // (dir 2) is within 32 of 40 and turns right.
                    short tempX = (short) (homeX - range);
                    short right = (short) (homeX + range);
                    short top = (short) (homeY - range);
                    short bottom = (short) (homeY + range);
                    int dir = Actor.random.nextInt(4);
                    // avoid repeating the previous direction
                    if (lastDir != -100 && lastDir == dir) {
                        // A repeated pick is swapped for its opposite: 0 and 1 trade, as do 2 and
                        // 3.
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
                    // The direction also becomes facing: 0 is +y, 1 is -y, 2 is -x, 3 is +x, each
                    // stepping by kind; within 32 px of the home box edge the direction is reversed.
                    if (dir == 2) {
                        dirX = (byte) -kind;
                        dirY = 0;
                        if (Math.abs(idX - tempX) < 32) {
                            dir = 3;
                            dirX = (byte) kind;
                        }
                    } else if (dir == 3) {
                        dirX = (byte) kind;
                        dirY = 0;
                        if (Math.abs(idX - right) < 32) {
                            dir = 2;
                            dirX = (byte) -kind;
                        }
                    } else if (dir == 1) {
                        dirX = 0;
                        dirY = (byte) -kind;
                        if (Math.abs(idY - top) < 32) {
                            dir = 0;
                            dirY = (byte) kind;
                        }
                    } else if (dir == 0) {
                        dirX = 0;
                        dirY = (byte) kind;
                        if (Math.abs(idY - bottom) < 32) {
                            dir = 1;
                            dirY = (byte) (-kind);
                        }
                    }
                    // The chosen direction becomes the facing used for frame lookup and for
                    // wander's edge and tile checks.
                    width = (short) dir;
                    mode = 2;
                    tick = 0;
                }
                break;
            case 2:
            case 6:
            case 7:
                // timer3 runs through 0 to 6 in a seven-tick cycle; values 3 to 6 show state 1 and
                // 0 to 2 show state 0.
                timer3 += 15 - 14;
                if (timer3 > 6) {
                    timer3 = 0;
                }
                if (timer3 > 10 - 8 * 1) {
                    state = 1;
                } else {
                    state = 0;
                }
                // Movement happens only on ticks where isBlocked() returns true; the checks then
                // choose phase walking first, then homing in state 7, roaming in state 2, and last
                // the chase in state 6.
                if (isBlocked()) {
                    if (phase > -1) {
                        wander();
                        break;
                    }
                    if (mode == 7) {
                        moveToward(homeX, homeY);
                        break;
                    }
                    if (mode == 2) {
                        wander();
                        break;
                    }
                    // A chase with no target ends in state 0; within sightRange on both axes the
                    // enemy stands still but stays in state 6.
                    if (target == null) {
                        velY = 0;
                        velX = 0;
                        timer3 = 0;
                        mode = 0;
                        waitLimit = Resources.randomRange(10, 20);
                        dirX = dirY = 0;
                        lastDir = width;
                    } else if (target != null
                            && Math.abs(idX - target.idX) <= sightRange
                            && Math.abs(idY - target.idY) <= sightRange) {
                        dirX = dirY = 0;
                    } else {
                        moveToward(target.idX + offsetX, target.idY + offsetY);
                    }
                }
                break;
            case 3:
                // behavior runs on six ticks, timer3 1 to 6, and the seventh tick returns to
                // roaming in state 2.
                state = 2;
                timer3 += 1;
                if (timer3 > 6) {
                    timer3 = 0;
                    mode = 2;
                    break;
                }
                if (behavior != null) {
                    behavior.onEvent(this);
                }
                break;
            case 4:
                // Shows an effect on the fifth tick and returns to state 0 on the eighth.
                state = 3;
                timer3 += 1;
                if (timer3 == 5) {
                    Game.display.showEffect(idX, idY);
                }
                if (timer3 > 7) {
                    timer3 = 0;
                    mode = 0;
                }
                break;
            case 5:
                // active and nextTick are refreshed on every push tick, so the three-second
                // timeout counts from the latest one.
                state = 3;
                timer3++;
                if (!moving) {
                    idX += velX;
                    idY += velY;
                }
                velX >>= 1;
                velY >>= 1;
                if (timer3 == 5) {
                    Game.display.showEffect(idX, idY);
                    // endTime is the respawn moment, respawnDelay milliseconds from now; state 8
                    // waits for it.
                    endTime = System.currentTimeMillis() + respawnDelay;
                }
                active = true;
                nextTick = System.currentTimeMillis() / 1000L + 3L;
                if (timer3 > 7) {
                    active = false;
                    // Setting anchorBaseX here makes the next update move the enemy into state 8.
                    anchorBaseX = true;
                }
                break;
            case 8:
                // The player's selection of this enemy is cleared only while the player's
                // moveState is 0.
                if (Game.display.target != null && Game.display.target == this) {
                    if (Game.display.player.moveState == 0) {
                        Game.display.target = null;
                    }
                }
                // respawn at home once the delay has passed
                if (endTime - System.currentTimeMillis() < 0) {
                    // Clearing anchorBaseX and restoring health from energy keeps the next update
                    // out of state 8; endTime moves forward by another respawnDelay.
                    anchorBaseX = false;
                    active = false;
                    width = (byte) Actor.random.nextInt(4);
                    waitLimit = Resources.randomRange(10, 20);
                    mode = 0;
                    tick = 0;
                    velX = velY = timer3 = 0;
                    idX = targetX = homeX;
                    idY = targetY = homeY;
                    health = energy;
                    Game.display.showEffect(idX, idY);
                    endTime = System.currentTimeMillis() + respawnDelay;
                }
                break;
        }
        // If the enemy leaves state 5 before its eighth tick, for example through setTarget,
        // active stays true, and three seconds later this block sets anchorBaseX, which sends it
        // to state 8 unless respawnDelay is -1.
        if (active && (nextTick - (System.currentTimeMillis() / 1000L)) <= 0L && !anchorBaseX) {
            Game.display.showEffect(idX, idY);
            anchorBaseX = true;
            notified = false;
        }
        // A dead enemy never stays selected by the display.
        if (health <= 0
                && Game.display.target != null
                && Game.display.target == this) {
            Game.display.target = null;
        }
    }

    /**
     * Steps one axis per call by kind toward the goal, x before y, setting facing 3 for right, 2
     * left, 1 up and 0 down; an axis close enough snaps, x when within kind and y only when closer
     * than kind. E.g. kind 2, idX 10, goal 13: a step to 12 with facing 3, then a snap to 13. When
     * both axes are reached the walk ends in state 0 with a new wait and lastDir. Column-4 sheets
     * never move.
     */
    public final void moveToward(int targetX, int targetY) {

        if (Resources.channels[typeId].column == 4) {
            velY = velX = timer3 = 0;
            mode = 0;
        } else {

            int xReach;
            int yReach;
            xReach = yReach = 0;
            int dx = Math.abs(idX - targetX);
            int dy = Math.abs(idY - targetY);
            if (dx <= kind) {
                idX = (short) targetX;
                xReach = 1;
            }
            if (dy < kind) {
                idY = (short) targetY;
                yReach = 1;
            }
            if (xReach == 0 || yReach == 0) {
                if (idX < targetX) {
                    idX += kind;
                    width = 3;
                } else if (idX > targetX) {
                    idX -= kind;
                    width = 2;
                } else if (idY > targetY) {
                    idY -= kind;
                    width = 1;
                } else if (idY < targetY) {
                    width = 0;
                    idY += kind;
                }
            } else {
                velY = velX = timer3 = 0;
                mode = 0;
                waitLimit = Resources.randomRange(10, 20);
                dirY = dirX = 0;
                lastDir = width;
            }
        }
    }

    /**
     * With phase -1 it roams by dirX and dirY inside the home square shrunk by kind; otherwise it
     * walks to targetX and targetY like moveToward, but on arrival it only returns to state 0.
     */
    public void wander() {

        if (Resources.channels[typeId].column == 4) {
            velY = velX = timer3 = 0;
            mode = 0;
        } else if (phase == -1) {
            short startX = (short) (homeX - range + kind);
            short endX = (short) (homeX + range - kind);
            short startY = (short) (homeY - range + kind);
            short endY = (short) (homeY + range - kind);
            // nextTileX is one step left and leftTileX one step right; each solid check applies
            // only with the facing that moves toward it.
            int nextTileX = idX - kind;
            int leftTileX = idX + kind;
            int topTileY = idY - kind;
            int bottomTileY = idY + kind;
            // roll == 5 gives a one-in-fifty chance to stop on any tick.
            int roll = Actor.random.nextInt(50);
            // stop at the edge of the home area, at solid tiles, or at random
            if ((idX >= endX
                    && width == 3
                    || idX <= startX
                    && width == 2
                    || idY <= startY
                    && width == 1
                    || idY >= endY
                    && width == 0)
                    || TileMap.isSolidAt(nextTileX, idY, 2)
                    && width == 2
                    || TileMap.isSolidAt(leftTileX, idY, 2)
                    && width == 3
                    || TileMap.isSolidAt(idX, topTileY, 2)
                    && width == 1
                    || TileMap.isSolidAt(idX, bottomTileY, 2)
                    && width == 0
                    || roll == 5) {
                velY = velX = timer3 = 0;
                mode = 0;
                waitLimit = Resources.randomRange(10, 20);
                dirY = dirX = 0;
                lastDir = width;
            }
            // After a stop dirX and dirY are zero, so the position does not change that tick.
            idX += dirX;
            idY += dirY;

        } else {
            // With phase set, wander walks to the point given by setPosition instead of
            // roaming.
            int xReach;
            int yReach;
            xReach = yReach = 0;
            int dx = Math.abs(idX - targetX);
            int dy = Math.abs(idY - targetY);
            if (dx <= kind) {
                idX = targetX;
                xReach = 1;
            }
            if (dy < kind) {
                idY = targetY;
                yReach = 1;
            }
            if (xReach == 0 || yReach == 0) {
                if (idX < targetX) {
                    idX += kind;
                    width = 3;
                } else if (idX > targetX) {
                    idX -= kind;
                    width = 2;
                } else if (idY > targetY) {
                    idY -= kind;
                    width = 1;
                } else if (idY < targetY) {
                    width = 0;
                    idY += kind;
                }
            } else {
                velY = velX = timer3 = 0;
                mode = 0;
            }
        }
    }

    /**
     * Acts only with phase above -1. Standing at (x, y) outside state 3 goes idle; otherwise the
     * goal becomes x and y plus Random.nextInt() % 8 minus 4, so y-11 to y+3, e.g. y 100 and
     * remainder 6 give 102; column-4 sheets keep y. In state 3 the goal is only stored.
     */
    public void setPosition(short x, short y) {
        if (phase > -1) {
            if (mode != 3 && idX == x && idY == y) {
                mode = 0;
                return;
            }
            targetX = x;
            if (Resources.channels[typeId].column == 4) {
                targetY = y;
            } else {
                targetY = (short) (y - 4 + Game.random.nextInt() % 8);
            }
            if (mode != 3) {
                mode = 2;
            }
            if (mode != 3) {
                if (idX == targetX && idY == targetY) {
                    mode = 0;
                }
            }
        }
    }

    public void applySpawn(SpriteState spawn) {
        respawnDelay = spawn.speed;
        int[] offsets = new int[]{16, 32, 48, -16, -32, -48};
        // nextInt(offsets.length - 1) picks an index from 0 to 4, so the offset is 16, 32, 48, -16
        // or -32.
        offsetX = offsets[Actor.random.nextInt(offsets.length - 1)];
        offsetY = offsets[Actor.random.nextInt(offsets.length - 1)];
        // Enemies with moving set are placed at the spawn point; others keep their position and
        // reach it through targetX and targetY while phase is set.
        if (moving) {
            idX = spawn.y1;
            idY = spawn.x2;
        } else {
            targetX = spawn.y1;
            targetY = spawn.x2;
        }
        sightRange = Actor.random.nextInt(10) + 6;
        timer = health = spawn.frameTime;
        faction = spawn.direction;
        mode = 0;
        timer3 = 0;
        velX = 0;
        velY = 0;
        typeId = spawn.width;
        if (Resources.channels != null && Resources.channels[typeId] != null) {
            kind = Resources.channels[typeId].width;
            eventQueue = Resources.channels[typeId].depth;
            if (Resources.channels[typeId].image == null) {
                Resources.channels[typeId].sendState();
            }
        }
        direction = (byte) spawn.y2;
        // energy is the health restored on every respawn.
        energy = spawn.frameCount;
        sleeping = true;
    }

    /**
     * Enters state 3 with no motion; behavior, if set, runs for six ticks before roaming resumes.
     */
    public final void stop() {
        mode = 3;
        velY = velX = timer3 = 0;
    }

    /**
     * Same as stop, but type 90 also gets a fresh behavior fed with the spawn entries.
     */
    public void setPath(Vector spawn, byte traceId) {
        mode = 3;
        velX = velY = timer3 = 0;
        if (typeId == 90) {
            behavior = LookupTables.createBuffer();
            behavior.onEntries(spawn);
        }
    }

    /**
     * stunTimer -3 lifts the sprite 3 px and, while nonzero, forces state 3 in paint and
     * drawFrame.
     */
    public void resetJump() {
        if (!moving) {
            stunTimer = -3;
            stunStep = -5;
        }
    }

    /**
     * health is not clamped; at or below 0 the next update sends the enemy to state 8 unless
     * respawnDelay is -1.
     */
    public final void damage(int damage) {
        health -= damage;
    }

    /**
     * Sets health at once and starts the 20-tick cooldown after which update reconciles health
     * with timer.
     */
    public void setTimer(int value) {
        timer = value;
        health = timer;
        cooldown = 20;
    }

    public final boolean isVisible() {
        return true;
    }

    public final boolean isStatic() {
        return moving;
    }

    /**
     * Enters state 3 with the handler from LookupTables.getHandler(8, 4), keeping targetActor as
     * owner and dir as parentId.
     */
    public final void attachTo(Actor targetActor, int dir, byte data, byte range) {
        mode = 3;
        timer3 = velX = velY = 0;
        parentId = dir;
        owner = targetActor;
        behavior = LookupTables.getHandler(8, 4);
    }

    /**
     * Returns dir itself for 1 to 5 and 0 for any other value, e.g. 7 gives 0.
     */
    private static int directionDelta(int dir) {
        switch (dir) {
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

    static {
        // Runs when the class loads: registers id 204 with Static and builds frameTable before any
        // instance can paint.
        Static.regClass(204);
        initTables();
    }
}
