/*
 * Runs a monster sprite as a state machine over the byte state, advanced one tick per update call.
 * State 0 waits a random number of ticks and picks a walk direction, 2 wanders a box around the
 * home point renderer, hudItems or walks to a goal, 6 chases target, 7 walks home, 3 runs an
 * attached MonsterBehavior, 4 plays a hit animation, 5 applies knock-back and 8 waits out a
 * cooldown before respawning at home. Callers change state through setTarget, clearTarget,
 * onMoved, beginAttack, attachTo, setWaypoints, setGoal and setTimer. Graphics come from the
 * shared GameResources.slots entry for kind, requested through PacketSender and re-requested every
 * ten seconds while it is missing. render and drawSprite pick a frame from frameTable by the
 * entry's rows, the facing in level and the animation column in difficulty. Hit points live in
 * dirty: takeDamage lowers them, and at zero or below the monster enters state 8 unless delay is
 * -1.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public class Monster extends SpriteObject {

    /**
     * Indexed by fontCache in drawSprite; the entry shifted left by four gives the x of a 16-pixel
     * cell in GameResources.titleImage, so fontCache 0 picks entry 1 and x 16.
     */
    public byte[] palette = new byte[]{1, 4, 0, 2, 3};
    public short kind;
    /**
     * Chased while state is 6; clearTarget drops it and sends the monster home in state 7.
     */
    public SpriteObject target;
    /**
     * Knock-back velocity set by onMoved and halved each state-5 tick; the arithmetic shift leaves
     * a negative value at -1 rather than 0, e.g. -5, -3, -2, -1, -1.
     */
    public short velY;
    public short velX;
    /**
     * Set by init; while it is false, update calls requestUpdate every 15 seconds.
     */
    public boolean flagged2;
    /**
     * Half-width of the box around the target inside which the chase halts; init draws it from 6
     * to 15.
     */
    public int sightRange;
    public static byte[][][] frameTable;
    /**
     * Start of the current 15-second interval for the requestUpdate call in update.
     */
    public long lastSoundTime = System.currentTimeMillis();
    /**
     * Whole seconds, refreshed to three seconds ahead on every state-5 tick; if moving is still
     * set after it passes, update sets anchorBaseX.
     */
    public long expireSec;
    /**
     * True from the first knock-back tick until timer6 passes 7 in state 5, or until the respawn
     * in state 8; a second onMoved while it holds sets anchorBaseX at once.
     */
    public boolean moving;
    /**
     * Set once the slot for kind exists and its scale and anchor have been copied in update.
     */
    public boolean loaded;
    /**
     * Per-state tick counter; each state compares it against its own limits, and most state
     * changes zero it.
     */
    public short timer6;
    /**
     * Counts state-0 ticks; once it exceeds waitLimit, drawn by GameResources.randomInRange(10,
     * 20), a new walk direction is picked.
     */
    public int idleCount;
    public int waitLimit;
    public int slot;
    /**
     * At -1 the monster wanders its home box; any greater value makes roam walk toward goalX and
     * goalY and lets setGoal take effect.
     */
    public int phase = -1;
    public short goalX;
    public short goalY;
    /**
     * Facing of the last finished walk; -100 means none yet, so the first direction pick is never
     * flipped.
     */
    public short lastDir;
    /**
     * Time after which update re-sends the request for a missing slot, ten seconds after the last
     * one.
     */
    public long retryAt;
    public int pendingCount;
    public boolean freeMove = false;
    /**
     * Added to the target's position when chasing; init picks each from 16, 32, 48, -16 or -32.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Called on every state-3 tick while timer6 is 1 to 6.
     */
    public MonsterBehavior behavior;
    public SpriteObject owner;
    /**
     * Time at which a monster in state 8 respawns, set to now plus delay.
     */
    public long cooldownEnd;
    /**
     * Per-tick step used only by the wandering branch of roam, one of -scale, 0 or scale on each
     * axis.
     */
    public byte dirX;
    public byte dirY;
    /**
     * Half-width of the home box around renderer and hudItems that wandering keeps to.
     */
    public short range;

    static {
        Static.regClass(204);
        cinitclone();
    }

    public static void cinitclone() {
        // Indexed as [rows][level][difficulty]: frameTable[0][2][1] is 9 and frameTable[1][3][2]
        // is 6. The last table is all zeros, and kinds whose rows is 4 also never walk in
        // moveTowards or roam.
        frameTable = new byte[][][]{
                new byte[][]{new byte[]{0, 1, 2, 3}, new byte[]{4, 5, 6, 7}, new byte[]{8, 9, 10, 11}, new byte[]{12, 13, 14, 15}},
                new byte[][]{new byte[]{0, 1, 2, 3}, new byte[]{4, 5, 6, 7}, new byte[]{0, 1, 2, 3}, new byte[]{4, 5, 6, 7}},
                new byte[][]{new byte[]{0, 1, 2, 3}, new byte[]{0, 1, 2, 3}, new byte[]{0, 1, 2, 3}, new byte[]{0, 1, 2, 3}},
                new byte[][]{new byte[]{0, 1, 2, 3}, new byte[]{4, 5, 6, 7}, new byte[]{0, 1, 2, 3}, new byte[]{4, 5, 6, 7}},
                new byte[][]{new byte[4], new byte[4], new byte[4], new byte[4]}};
    }

    /**
     * Starts idle with a random facing 0 to 3 and a home box half-width of 60.
     */
    public Monster() {
        loaded = false;
        lastDir = (short) -100;
        range = (short) 60;
        flagged2 = false;
        sightRange = 12;
        slot = 0;
        pendingCount = 0;
        moving = false;
        level = (byte) random.nextInt(4);
        waitLimit = GameResources.randomInRange(10, 20);
        state = (byte) 0;
        idleCount = 0;
        timer6 = velX = velY = 0;
    }

    /**
     * Returns the empty string until both the slot table and this kind's entry exist.
     */
    public final String getName() {
        if (GameResources.slots == null) {
            return "";
        }
        if (GameResources.slots[kind] == null) {
            return "";
        }
        return GameResources.slots[kind].name;
    }

    public final void setKind(short kind) {
        this.kind = kind;
        // Puts a placeholder entry in the table and asks for the kind through PacketSender; once
        // the entry is non-null, later setKind calls and update's retry send nothing. Nothing is
        // created while the table itself is null.
        if (GameResources.slots != null && GameResources.slots[kind] == null) {
            GameResources.slots[kind] = new SpriteSheet4();
            PacketSender.getInstance().sendShortValue(0, this.kind);
        }
        // Pushes update's retry ten seconds ahead.
        retryAt = System.currentTimeMillis() + 10000L;
    }

    public final void clearTarget() {
        target = null;
        // A monster being knocked back in state 5 keeps its state; any other goes to state 7 and
        // walks home.
        if (state != 5) {
            state = (byte) 7;
        }
    }

    public final void setTarget(SpriteObject spriteObject) {
        target = spriteObject;
        state = (byte) 6;
    }

    public final void resetHook() {
    }

    public void render(Graphics graphics) {
        // On screen means idX between the view's left and right edges and idY between its top and
        // 30 pixels below its bottom, bounds included.
        boolean visible = true;
        if (idX < GameScreen.offsetX) {
            visible = false;
        } else if (idX > GameScreen.offsetX + Game.screenWidth) {
            visible = false;
        } else if (idY < GameScreen.offsetY) {
            visible = false;
        } else if (idY > GameScreen.offsetY + Game.screenHeight + 30) {
            visible = false;
        }
        // In state 8, or with dirty at zero or below, nothing is drawn, not even particles.
        if (visible && state != 8 && dirty > 0) {
            renderParticles(graphics, idX, idY, false);
            if (!flagged) {
                // A nonzero loaded2, which reset sets to -3, forces frame column 3.
                if (loaded2 != 0) {
                    difficulty = 3;
                }
                if (GameResources.slots[kind] != null) {
                    // For example, rows 0, level 2 and difficulty 1 give frame 9.
                    byte b = frameTable[GameResources.slots[kind].rows][level][difficulty];
                    int imageOffsetX = 0;
                    int imageOffsetY = 0;
                    if (GameResources.slots[kind].image != null) {
                        imageOffsetX = GameResources.slots[kind].stepX;
                        imageOffsetY = GameResources.slots[kind].stepY;
                    }
                    if (secondaryEffects != null) {
                        for (int i = 0; i < secondaryEffects.size(); ++i) {
                            ((AnimatedSprite4) secondaryEffects.elementAt(i)).paintAt(graphics, idX, idY);
                        }
                    }
                    // Anchor 3 is HCENTER | VCENTER, so imageHeader is centred on the position
                    // shifted by stepX and stepY, under the sprite frame drawn next.
                    graphics.drawImage(GameResources.imageHeader, idX + imageOffsetX, idY + imageOffsetY, 3);
                    GameResources.slots[kind].draw(graphics, idX + menu, idY + lives + heroSkill + loaded2, 0, 0, b);
                }
                // Explosions and then effects are drawn over the sprite.
                for (int j = 0; j < explosions.size(); ++j) {
                    ((TimedAnimation) explosions.elementAt(j)).render(graphics);
                }
                if (effects != null) {
                    for (int k = 0; k < effects.size(); ++k) {
                        ((AnimatedSprite4) effects.elementAt(k)).paintAt(graphics, idX, idY);
                    }
                }
            }
            // These two calls run even when flagged skips the sprite.
            renderParticlesBehind(graphics, idX, idY, false);
            super.render(graphics);
        }
    }

    public void drawSprite(Graphics graphics, int x, int y) {
        // Same column override as in render.
        if (loaded2 != 0) {
            difficulty = 3;
        }
        // Any exception, such as a missing slot, ends the drawing silently.
        try {
            byte b = frameTable[GameResources.slots[kind].rows][0][difficulty];
            graphics.drawRegion(GameResources.slots[kind].image, 0, b * GameResources.slots[kind].frameWidth, GameResources.slots[kind].frameHeight, GameResources.slots[kind].frameWidth, 0, x - GameResources.slots[kind].offsetX, 0, 0);
            // Draws the 16 by 16 cell chosen by palette at x - 15, y 23, anchored TOP | LEFT (20).
            graphics.drawRegion(GameResources.titleImage, palette[fontCache] << 4, 0, 16, 16, 0, x - 15, 23, 20);
        } catch (Exception exception) {
        }
    }

    /**
     * Advances each explosion one step, removes those that finished and keeps the rest at the
     * monster's position, raised 12 pixels when isStopped returns true.
     */
    public final void updateEffects8() {
        for (int i = 0; i < explosions.size(); ++i) {
            TimedAnimation timedAnimation = (TimedAnimation) explosions.elementAt(i);
            timedAnimation.run5();
            if (timedAnimation.finished) {
                explosions.removeElementAt(i);
                continue;
            }
            timedAnimation.setPosition(idX, timedAnimation.isStopped() ? idY - 12 : (int) idY);
        }
    }

    /**
     * Starts knock-back in state 5 with the given velocity; a hit while moving is still set shows
     * the effect and sets anchorBaseX, which the next update turns into state 8 unless delay is
     * -1.
     */
    public void onMoved(int dx, int dy) {
        state = (byte) 5;
        timer6 = (short) 0;
        velX = (short) dx;
        velY = (short) dy;
        if (moving) {
            Game.display.showEffectAt(idX, idY);
            anchorBaseX = true;
        }
    }

    /**
     * Each call is one tick: refresh scale, load the slot, run the frames countdown, run the state
     * machine, then handle expiry and the display's target.
     */
    public void update() {
        updateParticles();
        if (GameResources.slots != null && GameResources.slots[kind] != null) {
            scale = GameResources.slots[kind].scale;
        }
        // anchorBaseX, or dirty at zero or below, forces state 8 on any tick unless delay is -1.
        if ((anchorBaseX || dirty <= 0) && delay != -1 && state != 8) {
            state = (byte) 8;
        }
        // Only monsters not set up through init ask for an update, at most once per 15 seconds.
        if (!flagged2 && System.currentTimeMillis() - lastSoundTime > 15000L) {
            lastSoundTime = System.currentTimeMillis();
            Game.display.commandSender.requestUpdate(cursorRow2);
        }
        if (GameResources.slots != null) {
            if (GameResources.slots[kind] == null) {
                // While the entry is missing, the request is re-sent every ten seconds.
                if (!loaded && System.currentTimeMillis() > retryAt) {
                    loaded = false;
                    PacketSender.getInstance().sendShortValue(0, kind);
                    retryAt = System.currentTimeMillis() + 10000L;
                }
            } else if (!loaded) {
                this.setKind(kind);
                loaded = true;
                scale = GameResources.slots[kind].scale;
                eventQueue = GameResources.slots[kind].anchorX;
                if (GameResources.slots[kind].image == null) {
                    GameResources.slots[kind].sendRequest();
                }
            }
        }
        if (holding && System.currentTimeMillis() > holdUntil) {
            holding = false;
        }
        this.updateEffects();
        this.updateEffects8();
        super.update();
        // setTimer counts frames down from 20; at zero a negative timer becomes 0, dirty is
        // lowered to timer (or set to it when timer is 0), and zero hit points start the state-4
        // animation.
        if (frames > 0 && --frames == 0) {
            if (timer < 0) {
                timer = 0;
            }
            if (dirty > timer || timer == 0) {
                dirty = timer;
            }
            if (dirty == 0) {
                state = (byte) 4;
            }
        }
        this.updateShake();
        switch (state) {
            case 0: {
                difficulty = 0;
                ++idleCount;
                // Idle waits end only when no goal mode is active.
                if (idleCount > waitLimit && phase == -1) {
                    // With renderer 100 and range 60, minX is 40 and maxX 160.
                    short minX = (short) (renderer - range);
                    short maxX = (short) (renderer + range);
                    short minY = (short) (hudItems - range);
                    short maxY = (short) (hudItems + range);
                    int dir = (byte) random.nextInt(4);
                    // avoid repeating the previous direction
                    if (lastDir != -100 && lastDir == dir) {
                        // Each direction is swapped for its opposite: 2 with 3, 0 with 1.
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
                    // Direction 2 is -x, 3 is +x, 1 is -y and 0 is +y. A pick within 32 pixels of
                    // the box edge it heads for is reversed: with minX 40 and idX 60, direction 2
                    // becomes 3.
                    if (dir == 2) {
                        dirX = (byte) (-scale);
                        dirY = (byte) 0;
                        if (Math.abs(idX - minX) < 32) {
                            dir = 3;
                            dirX = (byte) scale;
                        }
                    } else if (dir == 3) {
                        dirX = (byte) scale;
                        dirY = (byte) 0;
                        if (Math.abs(idX - maxX) < 32) {
                            dir = 2;
                            dirX = (byte) -scale;
                        }
                    } else if (dir == 1) {
                        dirX = (byte) 0;
                        dirY = (byte) (-scale);
                        if (Math.abs(idY - minY) < 32) {
                            dir = 0;
                            dirY = (byte) scale;
                        }
                    } else if (dir == 0) {
                        dirX = (byte) 0;
                        dirY = (byte) scale;
                        if (Math.abs(idY - maxY) < 32) {
                            dir = 1;
                            dirY = (byte) -scale;
                        }
                    }
                    // The chosen direction becomes the facing row, and wandering starts in state
                    // 2.
                    level = (short) dir;
                    state = (byte) 2;
                    idleCount = 0;
                }
                break;
            }
            case 2:
            case 6:
            case 7: {
                // timer6 cycles 1 to 6 then 0, so three ticks show column 0 (timer6 0 to 2) and
                // four show column 1.
                timer6 += 1;
                if (timer6 > 6) {
                    timer6 = (short) 0;
                }
                if (timer6 > 2) {
                    difficulty = (byte) 1;
                } else {
                    difficulty = (byte) 0;
                }
                // Movement happens only on ticks where hasBlockingEffect returns true; otherwise
                // the monster animates in place.
                if (this.hasBlockingEffect()) {
                    // A goal mode takes priority over chasing and returning home.
                    if (phase > -1) {
                        this.roam();
                        break;
                    }
                    if (state == 7) {
                        this.moveTowards(renderer, hudItems);
                        break;
                    }
                    if (state == 2) {
                        this.roam();
                        break;
                    }
                    // Only state 6 reaches here; losing the target drops the monster to idle with
                    // a fresh wait.
                    if (target == null) {
                        timer6 = velX = velY = 0;
                        state = (byte) 0;
                        waitLimit = GameResources.randomInRange(10, 20);
                        dirX = dirY = (byte) 0;
                        lastDir = level;
                        break;
                    }
                    // Within sightRange on both axes the chaser halts but stays in state 6.
                    if (target != null && Math.abs(idX - target.idX) <= sightRange && Math.abs(idY - target.idY) <= sightRange) {
                        dirX = dirY = (byte) 0;
                        break;
                    }
                    // Aims at a point beside the target, shifted by offsetX and offsetY.
                    this.moveTowards(target.idX + offsetX, target.idY + offsetY);
                }
                break;
            }
            case 3: {
                // Attack column 2; after seven ticks the monster resumes wandering in state 2.
                difficulty = (byte) 2;
                timer6 += 1;
                if (timer6 > 6) {
                    timer6 = (short) 0;
                    state = (byte) 2;
                    break;
                }
                if (behavior != null) {
                    behavior.onFrame(this);
                }
                break;
            }
            case 4: {
                // Hit animation in column 3: the effect appears on the fifth tick, and the monster
                // returns to idle after the eighth.
                difficulty = (byte) 3;
                timer6 += 1;
                if (timer6 == 5) {
                    Game.display.showEffectAt(idX, idY);
                }
                if (timer6 > 7) {
                    timer6 = (short) 0;
                    state = (byte) 0;
                }
                break;
            }
            case 5: {
                difficulty = (byte) 3;
                timer6 += 1;
                // freeMove monsters keep their place, but the velocity still decays; velX 8 moves
                // 8, 4, 2, then 1 pixel.
                if (!freeMove) {
                    idX += velX;
                    idY += velY;
                }
                velX >>= 1;
                velY >>= 1;
                // On the fifth knock-back tick, the respawn cooldown starts, delay milliseconds
                // from now.
                if (timer6 == 5) {
                    Game.display.showEffectAt(idX, idY);
                    cooldownEnd = System.currentTimeMillis() + delay;
                }
                moving = true;
                expireSec = System.currentTimeMillis() / 1000L + 3L;
                // After the eighth tick anchorBaseX is set, which the next update turns into state
                // 8 unless delay is -1.
                if (timer6 > 7) {
                    moving = false;
                    anchorBaseX = true;
                }
                break;
            }
            case 8: {
                // Releases the display's target if it is this monster while the player's state is
                // 0.
                if (Game.display.target != null && Game.display.target == this && Game.display.player.state == 0) {
                    Game.display.target = null;
                }
                // Once the cooldown has passed, the monster reappears at renderer, hudItems with
                // dirty refilled to maxHp, a random facing and a fresh idle wait. With anchorBaseX
                // cleared and dirty positive, the top-of-update check no longer forces state 8.
                if (cooldownEnd - System.currentTimeMillis() < 0L) {
                    anchorBaseX = false;
                    moving = false;
                    level = (byte) random.nextInt(4);
                    waitLimit = GameResources.randomInRange(10, 20);
                    state = (byte) 0;
                    idleCount = 0;
                    timer6 = velX = velY = 0;
                    idX = goalX = renderer;
                    idY = goalY = hudItems;
                    dirty = maxHp;
                    Game.display.showEffectAt(idX, idY);
                    cooldownEnd = System.currentTimeMillis() + delay;
                }
                break;
            }
            default:
                break;
        }
        // Fallback expiry: if moving is still set three seconds after the last state-5 tick,
        // anchorBaseX is raised as at the end of state 5.
        if (moving && expireSec - System.currentTimeMillis() / 1000L <= 0L && !anchorBaseX) {
            Game.display.showEffectAt(idX, idY);
            anchorBaseX = true;
            pendingRemoval = false;
        }
        // The display does not keep a monster with no hit points as its target.
        if (dirty <= 0 && Game.display.target != null && Game.display.target == this) {
            Game.display.target = null;
        }
    }

    /**
     * Steps scale pixels per call, finishing x before moving on y, and goes idle with a new wait
     * on arrival; an axis snaps when within scale (x inclusive, y strictly). From (10, 10) toward
     * (20, 10) with scale 4, idX goes to 14, then 18, then snaps to 20 while y snaps too, and the
     * monster idles.
     */
    public final void moveTowards(int targetX, int targetY) {
        // Kinds whose rows is 4 never walk and fall back to idle.
        if (GameResources.slots[kind].rows == 4) {
            timer6 = velX = velY = 0;
            state = (byte) 0;
            return;
        }
        boolean doneX = false;
        boolean doneY = false;
        int distX = Math.abs(idX - targetX);
        int distY = Math.abs(idY - targetY);
        if (distX <= scale) {
            idX = (short) targetX;
            doneX = true;
        }
        if (distY < scale) {
            idY = (short) targetY;
            doneY = true;
        }
        if (doneX && doneY) {
            timer6 = velX = velY = 0;
            state = (byte) 0;
            waitLimit = GameResources.randomInRange(10, 20);
            dirX = dirY = (byte) 0;
            lastDir = level;
            return;
        }
        // level records each step's facing: 3 for +x, 2 for -x, 1 for -y, 0 for +y.
        if (idX < targetX) {
            idX += scale;
            level = (short) 3;
            return;
        }
        if (idX > targetX) {
            idX -= scale;
            level = (short) 2;
            return;
        }
        if (idY > targetY) {
            idY -= scale;
            level = (short) 1;
            return;
        }
        if (idY < targetY) {
            level = (short) 0;
            idY += scale;
        }
    }

    /**
     * With phase -1 it drifts by dirX and dirY inside the home box; otherwise it steps toward
     * goalX and goalY like moveTowards but leaves waitLimit and lastDir unchanged on arrival.
     */
    public void roam() {
        if (GameResources.slots[kind].rows == 4) {
            timer6 = velX = velY = 0;
            state = (byte) 0;
            return;
        }
        if (phase == -1) {
            // The box is shrunk by one step on each side: renderer 100, range 60 and scale 4 give
            // minX 44 and maxX 156.
            short minX = (short) (renderer - range + scale);
            short maxX = (short) (renderer + range - scale);
            short minY = (short) (hudItems - range + scale);
            short maxY = (short) (hudItems + range - scale);
            int leftX = idX - scale;
            int rightX = idX + scale;
            int upY = idY - scale;
            int downY = idY + scale;
            // A draw of 5 out of 50 gives each wandering tick a one-in-fifty chance to stop.
            int chance = random.nextInt(50);
            // stop at the edge of the home area, at a solid tile, or at random
            if (idX >= maxX && level == 3 || idX <= minX && level == 2
                    || idY <= minY && level == 1 || idY >= maxY && level == 0
                    || TileMap.isSolid(leftX, idY, 2) && level == 2
                    || TileMap.isSolid(rightX, idY, 2) && level == 3
                    || TileMap.isSolid(idX, upY, 2) && level == 1
                    || TileMap.isSolid(idX, downY, 2) && level == 0 || chance == 5) {
                timer6 = velX = velY = 0;
                state = (byte) 0;
                waitLimit = GameResources.randomInRange(10, 20);
                dirX = dirY = (byte) 0;
                lastDir = level;
            }
            // After a stop, dirX and dirY are zero, so this step leaves the position unchanged.
            idX += dirX;
            idY += dirY;
            return;
        }
        boolean doneX = false;
        boolean doneY = false;
        int distX = Math.abs(idX - goalX);
        int distY = Math.abs(idY - goalY);
        if (distX <= scale) {
            idX = goalX;
            doneX = true;
        }
        if (distY < scale) {
            idY = goalY;
            doneY = true;
        }
        if (doneX && doneY) {
            timer6 = velX = velY = 0;
            state = (byte) 0;
            return;
        }
        if (idX < goalX) {
            idX += scale;
            level = (short) 3;
            return;
        }
        if (idX > goalX) {
            idX -= scale;
            level = (short) 2;
            return;
        }
        if (idY > goalY) {
            idY -= scale;
            level = (short) 1;
            return;
        }
        if (idY < goalY) {
            level = (short) 0;
            idY += scale;
        }
    }

    /**
     * Ignored while phase is -1. Outside state 3, a monster already at the point just idles.
     * Otherwise the goal is stored with goalY shifted by Game.currentMenu.nextInt() % 8 minus 4
     * for kinds whose rows is not 4 (a remainder of 6 adds 2), and the monster walks in state 2
     * unless attacking.
     */
    public void setGoal(short goalX, short goalY) {
        if (phase > -1) {
            if (state != 3 && idX == goalX && idY == goalY) {
                state = (byte) 0;
                return;
            }
            this.goalX = goalX;
            if (GameResources.slots[kind].rows == 4) {
                this.goalY = goalY;
            } else {
                this.goalY = (short) (goalY - 4 + Game.currentMenu.nextInt() % 8);
            }
            if (state != 3) {
                state = (byte) 2;
            }
            // The arrival test is repeated because the shift can place the goal exactly on the
            // current point.
            if (state != 3 && idX == this.goalX && idY == this.goalY) {
                state = (byte) 0;
            }
        }
    }

    /**
     * Takes delay, position or goal, hit points, kind and stats from the StatBlock, and sets
     * flagged2, which stops update's periodic requestUpdate.
     */
    public void init(StatBlock statBlock) {
        delay = statBlock.index;
        int[] offsets = new int[]{16, 32, 48, -16, -32, -48};
        // nextInt(5) picks index 0 to 4, so the offset is one of 16, 32, 48, -16 or -32; index 3
        // gives -16.
        offsetX = offsets[random.nextInt(offsets.length - 1)];
        offsetY = offsets[random.nextInt(offsets.length - 1)];
        // A freeMove monster is placed directly; any other only gets a goal and keeps its
        // position.
        if (freeMove) {
            idX = statBlock.height;
            idY = statBlock.offsetX;
        } else {
            goalX = statBlock.height;
            goalY = statBlock.offsetX;
        }
        // Gives a chase halt distance of 6 to 15.
        sightRange = random.nextInt(10) + 6;
        // Hit points and the floor used by setTimer's countdown both start at count.
        timer = dirty = statBlock.count;
        fontCache = statBlock.mode;
        state = (byte) 0;
        timer6 = (short) 0;
        velX = (short) 0;
        velY = (short) 0;
        kind = statBlock.kind;
        // Same slot setup as update's first load; loaded stays false here, so update repeats it
        // once the entry is present.
        if (GameResources.slots != null && GameResources.slots[kind] != null) {
            scale = GameResources.slots[kind].scale;
            eventQueue = GameResources.slots[kind].anchorX;
            if (GameResources.slots[kind].image == null) {
                GameResources.slots[kind].sendRequest();
            }
        }
        ammo = (byte) statBlock.offsetY;
        maxHp = statBlock.total;
        flagged2 = true;
    }

    /**
     * Enters state 3, whose ticks call behavior if one is set.
     */
    public final void beginAttack() {
        state = (byte) 3;
        timer6 = velX = velY = 0;
    }

    /**
     * Enters state 3 with a behavior from Constants.getHandler(8, 4) and remembers owner and slot.
     */
    public final void attachTo(SpriteObject owner, int slot, byte b1, byte b2) {
        state = (byte) 3;
        timer6 = velX = velY = 0;
        this.slot = slot;
        this.owner = owner;
        behavior = Constants.getHandler(8, 4);
    }

    /**
     * Enters state 3; only kind 90 gets a new holder behavior loaded with the vector's items,
     * while others keep any behavior they had.
     */
    public void setWaypoints(Vector vector, byte b) {
        state = (byte) 3;
        timer6 = velX = velY = 0;
        if (kind == 90) {
            behavior = Constants.createHolder();
            behavior.attachItems(vector);
        }
    }

    /**
     * For monsters that are not freeMove, a nonzero loaded2 forces frame column 3 and draws the
     * sprite 3 pixels higher in render.
     */
    public void reset() {
        if (!freeMove) {
            loaded2 = -3;
            debugMode = -5;
        }
    }

    /**
     * Not clamped; dirty at zero or below sends the monster to state 8 on the next update unless
     * delay is -1.
     */
    public final void takeDamage(int amount) {
        dirty -= amount;
    }

    /**
     * Sets hit points to timer now and starts a 20-tick countdown, after which update lowers them
     * to timer again.
     */
    public void setTimer(int timer) {
        this.timer = timer;
        dirty = this.timer;
        frames = 20;
    }

    public final boolean isVisible() {
        return true;
    }

    public final boolean isFreeMove() {
        return freeMove;
    }

    /**
     * Maps 1 to 5 onto themselves and every other value, including states 6 to 8, to 0.
     */
    private static int mapState(int n) {
        switch (n) {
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
