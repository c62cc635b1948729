/*
 * Drives one map monster per game tick and draws it: updateMotion runs a state machine (standing,
 * wandering, chasing, a knock-back hit, dying, and a timed wait before respawning at its home
 * point) and render picks a sprite frame from animTable using level as the facing row and
 * difficulty as the frame column. Per-type data comes from the shared Resources.unitTable entry at
 * typeId. When that entry is missing, setTypeId and updateMotion send a request through
 * PacketSender2 and fill the entry in later. Spawn data has to be applied through applySpawnInfo
 * before the first tick, because it sets hit points, home point, type and respawn delay.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// monster
public class Monster extends MovingSprite 
{
    /**
     * Falls back to an empty string when the table or this type's entry is not loaded yet, so
     * callers can show a name before type data arrives.
     */
    public final String getName() {
        if(Resources.unitTable == null)
            return "";
        if(Resources.unitTable[typeId] == null)
            return "";
        else
            return Resources.unitTable[typeId].name;
    }

    /**
     * A monster in STATE_RETURNING keeps that state so its knock-back sequence finishes. Any other
     * state is set to STATE_DONE, which the movement branch turns into a walk back to the home
     * point.
     */
    public final void clearTarget() {
        target = null;
        if (state != STATE_RETURNING)
        {
            state = (byte) STATE_DONE;
        }
    }

    /**
     * STATE_CHANGED makes the next blocked tick chase the target, or stop within attackRange of
     * it.
     */
    public final void setTarget(MovingSprite e) {
        target = e;
        state = (byte) STATE_CHANGED;
    }
    public final void release() {
    }
    public final boolean isFixed()
    {
        return isMovable;
    }
    /**
     * lastDir -100 marks that there is no previous wander direction yet. level starts as a random
     * facing from 0 to 3, which is also the animTable row.
     */
    public Monster() {
        frameData = new byte[]{1, 4, 0, 2, 3};
        requested = false;
        lastDir = -100;
        range = 60;
        dead = false;
        lastSyncTime = System.currentTimeMillis();
        attackRange = 12;
        teamId = 0;
        flag = 0;
        active = false;
        level = (byte) random.nextInt(4);
        idleLimit = Resources.randomRange(10, 20);
        state = (byte) STATE_STANDING;
        idleCounter = 0;
        velX = 0;
        velY = 0;
        timer = 0;
    }
    
    static
    {
        Static.regClass(204);
        cinitclone();
    }

    /**
     * animTable is indexed [unit opcode][facing 0-3][frame 0-3] and holds frame numbers. Opcode 4
     * is all zeros, matching the types that moveTo and returnHome never move.
     */
    public static void cinitclone() {
        animTable = new byte[][][] {
            new byte[][] {{0, 1, 2, 3}, {4, 5, 6, 7}, {8, 9, 10, 11}, {12, 13, 14, 15}},
            new byte[][] {{0, 1, 2, 3}, {4, 5, 6, 7}, {0, 1, 2, 3}, {4, 5, 6, 7}},
            new byte[][] {{0, 1, 2, 3}, {0, 1, 2, 3}, {0, 1, 2, 3}, {0, 1, 2, 3}},
            new byte[][] {{0, 1, 2, 3}, {4, 5, 6, 7}, {0, 1, 2, 3}, {4, 5, 6, 7}},
            new byte[][] {{0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}}
        };
    }
    
    /**
     * A non-zero loaded2 makes render and drawFrame use frame column 3, and it is also added to
     * the body's y draw offset.
     */
    public void resetSpeed() {
        if (!isMovable) {
            loaded2 = -3;
            speedY = -5;
        }
    }

    public void render(Graphics g) {
        // Skips drawing when the position is outside the camera rectangle, which reaches 30 px
        // below the view, and also while waiting to respawn or with no hit points left.
        if((idX < GameScreen.baseX2 || idX > GameScreen.baseX2 + Game2.viewWidth || idY <  GameScreen.baseY2 || idY > GameScreen.baseY2 + Game2.viewHeight + 30) || (state == STATE_ATTACKING) || (dirty <= 0)) {
                return;
        }
        paintSprites(g, idX, idY, false);
        if(!imgBack) {
            // Any loaded2 value forces the fourth frame column, whatever the movement state chose.
            if(loaded2 != 0) {
                difficulty = 3;
            }
            if(Resources.unitTable[typeId] != null) {
                // Example: opcode 1, level 2, difficulty 1 reads animTable[1][2][1], which is 1.
                byte opcode = animTable[Resources.unitTable[typeId].opcode][level][difficulty];
                int offX = 0;
                int hp = 0;
                if(Resources.unitTable[typeId].image != null) {
                    // frameIndex and frameStride are used here as the x and y offsets of the
                    // banner image, not as frame data.
                    hp = Resources.unitTable[typeId].frameIndex;
                    offX = Resources.unitTable[typeId].frameStride;
                }
                if(imgBar != null) {
                    for(int i = 0; i < imgBar.size(); i++) {
                        FrameSprite sp = (FrameSprite) imgBar.elementAt(i);
                        sp.paintAt(g, idX, idY);
                    }
                }
                g.drawImage(Resources.bannerImage, idX + hp, idY + offX, 3);
                // Layer order is imgBar sprites, banner, body, effects, then imgFrames, so the
                // later layers draw over the body.
                Resources.unitTable[typeId].draw(g, idX + menu, idY + lives + heroSkill + loaded2, 0, 0, opcode);
            }
            for(int i = 0; i < effects.size(); i++){
                TimedAnimation b = (TimedAnimation)effects.elementAt(i);
                b.paint(g);
            }

            if(imgFrames != null) {
                for(int j = 0; j < imgFrames.size(); j++) {
                    FrameSprite sp = (FrameSprite)imgFrames.elementAt(j);
                    sp.paintAt(g, idX, idY);
                }
            }
        }
        paintSpritesBelow(g, idX, idY, false);
        super.render(g);
    }

    /**
     * Draws a small icon of the type at (x, y) plus a 16x16 tile from bgImage. Any exception, such
     * as a missing table entry or image, is swallowed, so the icon just does not appear.
     */
    public void drawFrame(Graphics g, int x, int y)
    {
        if(loaded2 != 0) {
            difficulty = 3;
        }
        try {
            byte opcode = animTable[Resources.unitTable[typeId].opcode][0][difficulty];
            g.drawRegion(Resources.unitTable[typeId].image, 0, opcode * Resources.unitTable[typeId].frameWidth,
                               Resources.unitTable[typeId].srcY, Resources.unitTable[typeId].frameWidth,
                               0, x  - Resources.unitTable[typeId].offsetX, 0, 0);
            // frameData[fontCache] << 4 picks the tile's x in the strip. Example: fontCache 1
            // gives frameData[1] = 4, so the source x is 64.
            g.drawRegion(Resources.bgImage, frameData[fontCache] << 4, 0, 16, 16, 0, x  - 15, 23, 20);
            return;
        } catch(Exception _ex) {
            return;
        }
    }

    /**
     * Advances every effect, drops finished ones, and moves the rest onto the monster. Effects
     * whose isBlocked() is true sit 12 px higher.
     */
    public final void updateEffects() {
        for(int i = 0; i < effects.size(); i++){
            TimedAnimation b = (TimedAnimation)effects.elementAt(i);
            b.update();
            if(b.finished)
                effects.removeElementAt(i);
            else
            {
                b.setPosition(idX, (b.isBlocked() ? idY - 12 : (int)idY ));
            }
        }
    }

    /**
     * Starts the knock-back hit: the velocity is applied and halved each tick in STATE_RETURNING.
     * If a previous hit is still active, it is ended at once with a hit effect at the current
     * spot.
     */
    public void setVelocity(int targetX, int targetY) {
        state = (byte) STATE_RETURNING;
        timer = 0;
        velX = (short) targetX;
        velY = (short) targetY;
        if(active) {
            Game2.display.hitsEntity(idX, idY);
            killed = true;
        }
    }

    /**
     * Runs once per game tick. Type data is loaded first, then timers, effects and the state
     * switch, and finally the expiry and selection checks.
     */
    public void updateMotion() {
        updateSprites();
        if(Resources.unitTable != null && Resources.unitTable[typeId] != null) {
            columns = Resources.unitTable[typeId].columns;
        }
        // A killed or zero-hit-point monster enters the respawn wait unless delayTime is -1, in
        // which case it is never reset.
        if((killed || (dirty <= 0)) && (delayTime != -1) && state != STATE_ATTACKING) {
            state = (byte) STATE_ATTACKING;
        }
        // Reports to battleListener at most once per 15 s. applySpawnInfo sets dead to true, which
        // turns this off for spawned monsters.
        if(!dead && System.currentTimeMillis() - lastSyncTime > 15000L) {
            lastSyncTime = System.currentTimeMillis();
            Game2.display.battleListener.tick(cursorRow2);
        }
        if(Resources.unitTable != null) {
            if(Resources.unitTable[typeId] == null) {
                // Sends one type request at most, and only after nextSecond. nextSecond is then
                // pushed 10 s later.
                if(!requested && System.currentTimeMillis() > nextSecond) {
                    requested = true;
                    PacketSender2.getInstance().sendShortValue(0, typeId);
                    nextSecond = System.currentTimeMillis() + 10000L;
                }
            } else if(!requested) {
                // First tick after the type entry exists: it copies the step size (columns) and
                // rows and starts image loading if needed.
                setTypeId(typeId);
                requested = true;
                columns = Resources.unitTable[typeId].columns;
                eventQueue = Resources.unitTable[typeId].rows;
                if(Resources.unitTable[typeId].image == null) {
                    Resources.unitTable[typeId].requestLoad();
                }
            }
        }
        if(cooling && System.currentTimeMillis() > coolUntil) {
            cooling = false;
        }
        tickEffects();
        updateEffects();
        super.updateMotion();
        // hud counts down the ticks set by setTimeout. At zero, hit points drop to currentMenu
        // (clamped at 0), and reaching 0 starts STATE_DYING.
        if(hud > 0) {
            hud--;
            if(hud == 0) {
                if(currentMenu < 0) {
                    currentMenu = 0;
                }
                if(dirty > currentMenu || currentMenu == 0) {
                    dirty = currentMenu;
                }
                if(dirty == 0) {
                    state = (byte) STATE_DYING;
                }
            }
        }
        tickFlash();
        switch(state) {
        case STATE_STANDING:
            difficulty = 0;
            idleCounter++;
            // Wandering starts only when mode is -1, after idleLimit idle ticks.
            if(idleCounter > idleLimit && mode == -1) {
                short minX = (short)(renderer - range);
                short maxX = (short)(renderer + range);
                short minY = (short)(hudItems - range);
                short maxY = (short)(hudItems + range);
                int direction = (byte)random.nextInt(4);
                // avoid repeating the last direction
                if((lastDir != -100) && (lastDir == direction)) {
                    if(direction == 2) {
                        direction = 3;
                    } else if(direction == 3) {
                        direction = 2;
                    } else if(direction == 1) {
                        direction = 0;
                    } else if(direction == 0) {
                        direction = 1;
                    }
                }
                // Directions: 0 down, 1 up, 2 left, 3 right, each stepping by columns. Example:
                // renderer 100 and range 60 give minX 40. At idX 60, going left leaves |60-40| =
                // 20 < 32, so it turns right instead.
                if(direction == 2) {
                    dirX = (byte)-columns;
                    dirY = (byte)0;
                    if(Math.abs(idX - minX) < 32) {
                        direction = 3;
                        dirX = (byte)columns;
                    }
                } else if(direction == 3) {
                    dirX = (byte)columns;
                    dirY = (byte)0;
                    if(Math.abs(idX - maxX) < 32) {
                        direction = 2;
                        dirX = (byte)-columns;
                    }
                } else if(direction == 1) {
                    dirX = (byte)0;
                    dirY = (byte)-columns;
                    if(Math.abs(idY - minY) < 32) {
                        direction = 0;
                        dirY = (byte)columns;
                    }
                } else if(direction == 0) {
                    dirX = (byte)0;
                    dirY = (byte)columns;
                    if(Math.abs(idY - maxY) < 32) {
                        direction = 1;
                        dirY = (byte)-columns;
                    }
                }
                // The chosen direction becomes the facing row used by the animation.
                level = (short) direction;
                state = (byte) STATE_MOVING;
                idleCounter = 0;
            }
            break;
            
        case STATE_MOVING:
        case STATE_CHANGED:
        case STATE_DONE:
            // timer cycles 0..6, giving a two-frame walk: column 0 for timer 0-2 and column 1 for
            // timer 3-6.
            timer++;
            if(timer > 6)
            {
                timer = 0;
            }
            if(timer > 2)
            {
                difficulty = 1;
            } else
            {
                difficulty = 0;
            }
            
            // Movement is applied only when hasBlockingEffect() returns true. The branches are
            // checked in order: escort mode follows the home point, STATE_DONE walks back to the
            // spawn point, wandering steps on, and a chase stops, holds or closes in.
            if(hasBlockingEffect()) {
                if(mode > -1)
                {
                    returnHome();
                } else if(state == STATE_DONE)
                {
                    moveTo(renderer, hudItems);
                } else if(state == STATE_MOVING)
                {
                    returnHome();
                } else if(target == null)
                {
                    velY = velX = timer = (short) 0;
                    state = (byte) STATE_STANDING;
                    idleLimit = Resources.randomRange(10, 20);
                    dirY = dirX = (byte) 0;
                    lastDir = level;
                } else if(target != null && Math.abs(idX - target.idX) <= attackRange  && Math.abs(idY - target.idY) <= attackRange)
                {
                    dirY = dirX = (byte) 0;
                } else
                {
                    // Chases toward the target plus this monster's random offsetX/offsetY slot, so
                    // several chasers do not stack on one point.
                    moveTo(target.idX + offsetX, target.idY + offsetY);
                }
            }
            break;
            
        // Runs behavior.onTarget on six ticks (timer 1 to 6), and on the seventh it resets timer
        // and starts moving.
        case STATE_SLEEPING:
            difficulty = 2;
            timer++;
            if(timer > 6) {
                timer = 0;
                state = (byte) STATE_MOVING;
            } else {
                if(behavior != null) {
                    behavior.onTarget(this);
                }
            }
            break;
            
        case STATE_DYING:
            difficulty = 3;
            timer++;
            // The hit effect plays once, midway through the 8-tick dying sequence. After timer
            // passes 7 the monster returns to standing.
            if(timer == 5) {
                Game2.display.hitsEntity(idX, idY);
            }
            if(timer > 7) {
                timer = 0;
                state = (byte) STATE_STANDING;
            }
            break;
            
        case STATE_RETURNING:
            difficulty = 3;
            timer++;
            // Only monsters that are not isMovable are pushed. Halving the velocity each tick
            // makes the push fade: a velX of 8 moves 8, 4, 2, 1, then 0.
            if(!isMovable) {
                idX = (short)(idX + velX);
                idY = (short)(idY + velY);
            }
            velX = (short)(velX >> 1);
            velY = (short)(velY >> 1);
            if(timer == 5) {
                Game2.display.hitsEntity(idX, idY);
                // The respawn time is measured from this tick: now plus delayTime milliseconds.
                shootTime = System.currentTimeMillis() + delayTime;
            }
            active = true;
            // expireSecond keeps moving forward while knocked back, so it ends 3 s after the last
            // tick of this state.
            expireSecond = System.currentTimeMillis() / 1000L + 3L;
            if(timer > 7) {
                // After 8 ticks killed is set. On the next tick the check at the top of
                // updateMotion moves the monster into STATE_ATTACKING.
                active = false;
                killed = true;
            }
            break;
            
        case STATE_ATTACKING:
            // Drops the selection while the player's state is 0, so the player does not keep
            // targeting a respawning monster.
            if(Game2.display.selectedUnit != null && Game2.display.selectedUnit == this && Game2.display.player.state == 0) {
                Game2.display.selectedUnit = null;
            }
            // Once shootTime has passed, the monster respawns: new random facing and idle limit,
            // placed at renderer/hudItems, with hit points restored from loaded.
            if(shootTime - System.currentTimeMillis() < 0L) {
                killed = false;
                active = false;
                level = (byte) random.nextInt(4);
                idleLimit = Resources.randomRange(10, 20);
                state = (byte) STATE_STANDING;
                idleCounter = 0;
                velY = velX = timer = (short) 0;
                idX = originX = renderer;
                idY = originY = hudItems;
                dirty = loaded;
                Game2.display.hitsEntity(idX, idY);
                shootTime = System.currentTimeMillis() + delayTime;
            }
            break;

        default:
            break;
        }
        // Ends an active hit that outlived expireSecond without being killed.
        if(active && this.expireSecond - (System.currentTimeMillis() / 1000L) <= 0L && !killed) {
            Game2.display.hitsEntity(idX, idY);
            killed = true;
            expired = false;
        }
        // Clears the selection whenever this monster has no hit points left.
        if(dirty <= 0 && Game2.display.selectedUnit != null && Game2.display.selectedUnit == this) {
             Game2.display.selectedUnit = null;
        }
    }

    /**
     * Steps columns pixels per call toward (tX, tY): x first, then y. Each axis snaps to the
     * target once it is close. Example: idX 100, tX 105, columns 4 gives dx 5, so step to 104 with
     * facing 3. The next call has dx 1 and snaps to 105.
     */
    public final void moveTo(int tX, int tY) {
        if(Resources.unitTable[typeId].opcode == 4) {
            velY = velX = timer = (short) 0;
            state = (byte) STATE_STANDING;
            return;
        }
        int flagX = 0;
        int flagY = 0;
        int dx = Math.abs((idX) - tX);
        int dy = Math.abs((idY) - tY);
        // x snaps when dx equals columns, while y below snaps only when dy is strictly less.
        if(dx <= columns) {
            idX = (short) tX;
            flagX = 1;
        }
        if(dy < columns) {
            idY = (short) tY;
            flagY = 1;
        }
        if(flagX == 0 || flagY == 0)
        {
            if(idX < tX)
            {
                idX = (short)(idX + columns);
                level = (short) 3;
            } else if(idX > tX)
            {
                idX = (short)(idX - columns);
                level = (short) 2;
            } else if(idY > tY)
            {
                idY = (short)(idY - columns);
                level = (short) 1;
            } else if(idY < tY)
            {
                level = (short) 0;
                idY = (short)(idY + columns);
            }
        } else {
            // Both axes have arrived, so it stops and records the facing for the next wander pick.
            velY = velX = timer = (short) 0;
            state = (byte) STATE_STANDING;
            idleLimit = Resources.randomRange(10, 20);
            dirY = dirX = (byte) 0;
            lastDir = level;
        }
    }

    /**
     * With mode -1 this takes one wander step along dirX/dirY. Otherwise it walks toward
     * originX/originY the same way moveTo does.
     */
    public void returnHome(){
        if(Resources.unitTable[typeId].opcode == 4) {
            velY = velX = timer = (short) 0;
            state = (byte) STATE_STANDING;
            return;
        }
        if(mode == -1) {
            // The wander box is shrunk by one step so that a step never crosses the range edge.
            short minX = (short)(renderer - range + columns);
            short maxX = (short)(renderer + range - columns);
            short minY = (short)(hudItems - range + columns);
            short maxY = (short)(hudItems + range - columns);
            int newTargetX = idX - columns;
            int newTargetX1 = idX + columns;
            int newTargetY = idY - columns;
            int newTargetY1 = idY + columns;
            int randomNum = random.nextInt(50);
            // It stops at the box edge, in front of a tile that Level.isBlocked reports for the
            // current facing, or on a 1-in-50 random draw (randomNum 5).
            if(idX >= maxX && level == 3 ||
                (idX <= minX) && level == 2 ||
                (idY <= minY) && level == 1 ||
                (idY >= maxY) && level == 0 ||
                Level.isBlocked(newTargetX, idY, 2) && level == 2 ||
                Level.isBlocked(newTargetX1, idY, 2) && level == 3 ||
                Level.isBlocked(idX, newTargetY, 2) && level == 1 ||
                Level.isBlocked(idX, newTargetY1, 2) && level == 0 ||
                randomNum == 5)
            {
                velY = velX = timer = (short) 0;
                state = (byte) STATE_STANDING;
                idleLimit = Resources.randomRange(10, 20);
                dirY = dirX = (byte) 0;
                lastDir = level;
            }
            // After a stop dirX and dirY are zero, so this step then leaves the position
            // unchanged.
            idX = (short)(idX + dirX);
            idY = (short)(idY + dirY);
            return;
        }
        short tX_1 = 0;
        short tY_1 = 0;
        int xAxis = Math.abs(idX - originX);
        int yAxis = Math.abs(idY - originY);
        if(xAxis <= columns) {
            idX = originX;
            tX_1 = 1;
        }
        if(yAxis < columns) {
            idY = originY;
            tY_1 = 1;
        }
        if(tX_1 == 0 || tY_1 == 0)
        {
            if(idX < originX)
            {
                idX += columns;
                level = 3;
            } else if(idX > originX)
            {
                idX -= columns;
                level = 2;
            } else if(idY > originY)
            {
                idY -= columns;
                level = 1;
            } else if(idY < originY)
            {
                level = 0;
                idY += columns;
            }
        } else {
            velY = velX = timer = (short) 0;
            state = (byte) STATE_STANDING;
        }
    }
    
    /**
     * Used only in escort mode (mode > -1). It sets a new home point, or stops when the monster is
     * already there.
     */
    public void setDestination(short tX, short tY) {
        if(mode > -1) {
            if(state != STATE_SLEEPING && idX == tX && idY == tY) {
                state = (byte) STATE_STANDING;
                return;
            } else {
                originX = tX;
                if(Resources.unitTable[typeId].opcode == 4) {
                    originY = tY;
                } else {
                    // Game2.random.nextInt() % 8 ranges from -7 to 7, so originY lands between
                    // tY-11 and tY+3. Opcode-4 types keep the exact y.
                    originY = (short)(tY - 4 + Game2.random.nextInt() % 8);
                }
                if(state != STATE_SLEEPING) {
                    state = (byte) STATE_MOVING;
                }
                if(state != STATE_SLEEPING && idX == originX && idY == originY) {
                    state = (byte) STATE_STANDING;
                    return;
                }
            }
        }
    }
    /**
     * Chase offset toward a target, picked in applySpawnInfo from ±16, ±32 or ±48.
     */
    public int offsetX;
    public int offsetY;
    public byte[] frameData;
    public static byte[][][] animTable;
    public boolean requested;
    public long nextSecond;
    public long expireSecond;
    public long shootTime;
    /**
     * -1 means the monster wanders inside a box of ±range around renderer/hudItems. Higher values
     * follow originX/originY.
     */
    public int mode = -1;
    public boolean active;
    public int idleCounter;
    public int idleLimit;
    public int flag;
    public short originX;
    public short originY;
    public short typeId;
    public short timer;
    public short velX;
    public short velY;
    public short lastDir;
    public byte dirX;
    public byte dirY;
    public short range;
    public boolean dead;
    /**
     * Milliseconds of the last battleListener report, checked against a 15 s interval.
     */
    public long lastSyncTime;
    public MovingSprite target;
    public int attackRange;
    public int teamId;
    public MovingSprite owner;
    /**
     * When false, knock-back moves the monster and applySpawnInfo sets originX/originY instead of
     * the position.
     */
    public boolean isMovable = false;
    public AnimationBase behavior;

    static final byte STATE_STANDING = 0;
    static final byte STATE_MOVING = 2;
    static final byte STATE_CHANGED = 6;
    static final byte STATE_DONE = 7;
    static final byte STATE_SLEEPING = 3;
    static final byte STATE_DYING = 4;
    static final byte STATE_RETURNING = 5;
    static final byte STATE_ATTACKING = 8;

    /**
     * Puts the monster under an owner: it sleeps, and the handler from LookupTables runs on each
     * sleeping tick.
     */
    public final void setOwner(MovingSprite e, int id,
                                byte image, byte transform) {
        state = (byte) STATE_SLEEPING;
        velY = velX = timer = (short) 0;
        teamId = id;
        owner = e;
        behavior = LookupTables.getHandler(8, 4);
    }
    
    /**
     * Only type 90 gets a reader behavior fed with the given entities. Other types just stop.
     */
    public void setPath(Vector e, byte type) {
        state = (byte) STATE_SLEEPING;
        velY = velX = timer = (short) 0;
        if(typeId == 90) {
            behavior = LookupTables.createReader();
            behavior.setEntities(e);
        }
    }
    
    /**
     * Copies spawn data into the monster. Several fields map across differently from their names:
     * minY becomes x, maxX becomes y, speed becomes typeId, and cost becomes both hit points and
     * currentMenu.
     */
    public void applySpawnInfo(StatBlock spawn) {
        delayTime = spawn.exp;
        int delaySequence[] = { 16, 32, 48, -16, -32, -48 };
        offsetX = delaySequence[random.nextInt(delaySequence.length - 1)];
        offsetY = delaySequence[random.nextInt(delaySequence.length - 1)];
        if (isMovable) {
            idX = (short)(spawn.minY);
            idY = (short)(spawn.maxX);
        } else {
            originX = (short)(spawn.minY);
            originY = (short)(spawn.maxX);
        }
        // Each monster gets its own attack range from 6 to 15 px.
        attackRange = random.nextInt(10) + 6;
        dirty = spawn.cost;
        currentMenu = dirty;
        fontCache = spawn.kind;
        state = (byte) STATE_STANDING;
        timer = 0;
        velX = 0;
        velY = 0;

        typeId = (short)(spawn.speed);
        if (Resources.unitTable != null && Resources.unitTable[typeId] != null) {
            columns = Resources.unitTable[typeId].columns;
            eventQueue = Resources.unitTable[typeId].rows;
            if (Resources.unitTable[typeId].image == null)
                Resources.unitTable[typeId].requestLoad();
        }
        ammo = (byte)(spawn.maxY);
        // loaded keeps the spawn hit points that STATE_ATTACKING restores on respawn.
        loaded = spawn.level;
        dead = true;
    }

    /**
     * Puts a placeholder SoundChannel in the table and requests the real data once. nextSecond
     * delays any further request by 10 s.
     */
    public final void setTypeId(short type) {
        typeId = type;
        if(Resources.unitTable != null)
            if(Resources.unitTable[typeId] == null) {
                Resources.unitTable[typeId] = new SoundChannel();
                PacketSender2.getInstance().sendShortValue(0, typeId);
            }
        nextSecond = System.currentTimeMillis() + 10000L;
    }

    public final boolean canAttack() {
        return true;
    }

    public final void stop() {
        state = (byte) STATE_SLEEPING;
        velY = velX = timer = (short) 0;
    }
    
    public static void clears() {}
    
    /**
     * No clamping is done: hit points can go negative, and updateMotion treats any value at or
     * below 0 as dead.
     */
    public final void takeDamage(int q) {
        dirty -= q;
    }

    /**
     * Sets both the hit point cap and current hit points. They take effect after a 20-tick hud
     * countdown in updateMotion.
     */
    public void setTimeout(int value) {
        currentMenu = value;
        dirty = currentMenu;
        hud = 20;
    }

    
    /**
     * Values 1 to 5 map to themselves, and any other value maps to 0.
     */
    private static int mapIndex(int e) {
        switch(e) {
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
