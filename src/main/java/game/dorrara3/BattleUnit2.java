/*
 * A battle unit that wanders around a home point, attacks a queue of targets by playing an
 * animation and spawning effects at set frames, and respawns at home after it dies. The
 * constructor takes its animations from GameAssets.unitTable, and updateMotion runs each tick: it
 * advances the frame, asks the network for unit data and info until loaded, applies delayed hp,
 * then acts on state (0 idle, 2/6/7 moving, 3 attacking, 4 after hp reaches zero, 5 removal, 8
 * waiting to respawn). setPath fills the target queue and enters state 3, while setDestination
 * starts a move. turnToward and updateFacing set the animation row and flip that render draws.
 */
package game.dorrara3;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Most behaviour hangs on the inherited typeId, which indexes GameAssets.unitTable for speed,
 * attack delay, facing mode and animations, and on state, which selects the branch of updateMotion
 * run each tick.
 */
public final class BattleUnit2 extends Monster
{

    /**
     * kind keeps typeIndex, while later table lookups use the inherited typeId; queue and
     * animations start as empty vectors so render and updateMotion can call size() before any unit
     * data exists.
     */
    public BattleUnit2(int typeIndex)
    {
        queue = new Vector();
        animations = new Vector();
        facingY = 0;
        facingX = 0;
        // Spawn offsets indexed by direction 0 to 3, used by the eight-sprite fan; direction 1
        // puts the origin at (idX + 2, idY - 30).
        offsetX12 = (new byte[] {
             -2
            , 2
            , -8
            , 8
        });
        offsetY12 = (new byte[] {
             -10
            , -30
            , -10
            , -10
        });
        // Paired with spreadY as per-sprite offsets in the eight-sprite fan; sprite i = 1 is
        // shifted (20, 0), sprite i = 3 is shifted (0, 20).
        spreadX = (new byte[] {
             0
            , 20
            , 20
            , 0
            , 0
            , 20
            , 20
            , 20
            , 20
        });
        spreadY = (new byte[] {
             0
            , 0
            , 0
            , 20
            , 20
            , 20
            , 20
            , 20
            , 20
        });
        // Passed to addTimedEffect in the paused attack path until setDelay replaces it.
        delay = -1;
        level = 0;
        paused = false;
        active = false;
        // Random starting direction in 0..3, the same range the idle wander picks from.
        direction = (byte)MovingSprite.random.nextInt(4);
        // Number of idle ticks before the unit picks a wander direction in state 0.
        idleLimit = GameAssets.randomRange(10, 20);
        state = 0;
        counter = 0;
        velX = timer = velY = 0;
        kind = (short)typeIndex;
        if(GameAssets.unitTable[typeIndex] != null)
            animations = GameAssets.unitTable[typeIndex].getAnimations();
    }

    /**
     * Paints imgBar sprites behind the body and imgFrames sprites over it, all at the unit
     * position, and draws nothing until animations has been filled.
     */
    public final void render(Graphics g)
    {
        if(animations.size() == 0)
        {
            return;
        }
        SpriteSheet4 anim = null;
        // facingY selects the animation row; updateFacing sets row 2 only when more than two rows
        // exist, so the index stays within the vector.
        if((anim = (SpriteSheet4)animations.elementAt(facingY)) != null)
        {
            if(imgBar != null)
            {
                for(int i = 0; i < imgBar.size(); i++)
                {
                    ((FrameSprite)imgBar.elementAt(i)).paintAt(g, idX, idY);
                }

            }
            // The frame comes from the row's frame value for frameIndex in the current state, and
            // facingX is passed as the draw orientation together with the table's frame set for
            // this row.
            anim.drawAnimation(g, anim.getFrameValue(frameIndex, state), idX, idY, facingX, GameAssets.unitTable[typeId].getFrameSet(facingY));
            if(imgFrames != null)
            {
                for(int i = 0; i < imgFrames.size(); i++)
                {
                    ((FrameSprite)imgFrames.elementAt(i)).paintAt(g, idX, idY);
                }

            }
        }
    }

    public final void drawFrame(Graphics g, int j, int i)
    {
    }

    /**
     * Adds nothing to the Monster overlay.
     */
    public final void drawOverlay(Graphics g)
    {
        super.drawOverlay(g);
    }

    /**
     * Leaves facing alone for units without table data or with facingMode 4. Otherwise facingY is
     * 1 when the target lies above, and facingX is 0 when it lies to the left, else 2. For
     * example, self at (100,100) and target at (60,140) gives facingY 0 and facingX 0.
     * updateFacing may then replace both from the new direction.
     */
    private void turnToward(MovingSprite target)
    {
        if(GameAssets.unitTable[typeId] == null || GameAssets.unitTable[typeId].facingMode == 4)
        {
            return;
        }
        facingY = (byte)(idY > target.idY ? 1 : 0);
        facingX = (byte)(idX - target.idX > 0 ? 0 : 2);
        direction = GameMath.getDirection(this, target);
        updateFacing();
    }

    /**
     * Per-tick driver. The order matters: frame advance and death handling come before data
     * requests and hp updates, and those come before the state switch, so a state change made
     * earlier takes effect in the same tick.
     */
    public final void updateMotion()
    {
        updateBase();
        SpriteSheet4 anim = null;
        if(animations.size() > 0)
        {
            anim = (SpriteSheet4)animations.elementAt(0);
            // The frame wraps on the frame count of row 0 for the current state; with 12 frames,
            // frame 11 goes to 0.
            frameIndex = (byte)((frameIndex + 1) % anim.getImage(state).frames.length);
            // A connected or dead unit with a respawn delay enters the respawn wait of state 8
            // once and stays there.
            if((connectState || hp <= 0) && respawnDelay != -1 && state != 8)
                state = 8;
        } else
        if(GameAssets.unitTable[typeId] != null)
            animations = GameAssets.unitTable[typeId].getAnimations();
        // While alive, the server is asked for this unit's info at most every 15 seconds;
        // lastSyncTime is reset first so later ticks wait.
        if(!dead && System.currentTimeMillis() - lastSyncTime > 15000L) {
        	lastSyncTime = System.currentTimeMillis();
        	Game3.display.client.requestInfo(serverId);
        }
        if(GameAssets.unitTable != null)
        {
            if(GameAssets.unitTable[typeId] == null)
            {
                // unit data not loaded yet: ask again every 10 seconds
                if(!requested && System.currentTimeMillis() > retryTime)
                {
                    requested = false;
                    // retryTime is pushed 10 seconds ahead after each request, which throttles the
                    // retries.
                    PacketSender2.getInstance().sendShortValue(0, typeId);
                    retryTime = System.currentTimeMillis() + 10000L;
                }
            } else
            if(!requested)
            {
                // One-time setup once table data exists. The requested flag stops it from
                // repeating; it copies speed and attack delay and loads the images if they are
                // absent.
                setTimeout(typeId);
                requested = true;
                speed = GameAssets.unitTable[typeId].speed;
                attackDelay = GameAssets.unitTable[typeId].attackDelay;
                if(GameAssets.unitTable[typeId].images == null)
                {
                    GameAssets.unitTable[typeId].loadImages();
                }
            }
        }
        if(effectActive && System.currentTimeMillis() > effectEndTime)
        {
            effectActive = false;
        }
        updateStatus();
        // pendingHp is applied after hpDelay ticks, clamped at 0, and can only lower hp or set it
        // to 0. With hp 50, a pending 70 leaves it at 50 and a pending 30 sets it to 30. Reaching
        // 0 enters state 4.
        if(hpDelay > 0)
        {
            hpDelay -= 1;
            if(hpDelay == 0)
            {
                if(pendingHp < 0)
                	pendingHp = 0;
                if(hp > pendingHp || pendingHp == 0){
                	hp = pendingHp;
                }
                if(hp == 0)
                    state = 4;
            }
        }
        tickEffects();
        switch(state)
        {
        case 0:
            counter += 1;
            // The unit only wanders when it has no target index and has idled longer than
            // idleLimit ticks.
            if(counter > idleLimit && targetIndex == -1)
            {
                // Wander box of homeX/homeY plus or minus range; with homeX 200 and range 100, x
                // runs from 100 to 300.
                short left = (short)(homeX - range);
                short right = (short)(homeX + range);
                short top = (short)(homeY - range);
                short bottom = (short)(homeY + range);
                // The dirX/dirY signs below give the codes' meaning: 2 is left, 3 right, 1 up
                // (negative y) and 0 down.
                int newDir = (byte)MovingSprite.random.nextInt(4);
                // avoid walking the same way twice in a row
                if(lastDir != -100 && lastDir == newDir)
                {
                    // Swaps the repeated direction for its opposite, for example 2 becomes 3.
                    if(newDir == 2)
                        newDir = 3;
                    else
                    if(newDir == 3)
                        newDir = 2;
                    else
                    if(newDir == 1)
                        newDir = 0;
                    else
                    if(newDir == 0)
                        newDir = 1;
                }
                if(newDir == 2)
                {
                    dirX = (byte)-speed;
                    dirY = 0;
                    // Within 32 px of the box edge the move turns around; with left 100 and idX
                    // 120, |20| < 32, so the unit walks right instead.
                    if(Math.abs(idX - left) < 32)
                    {
                        newDir = 3;
                        dirX = (byte)speed;
                    }
                } else
                if(newDir == 3)
                {
                    dirX = (byte)speed;
                    dirY = 0;
                    if(Math.abs(idX - right) < 32)
                    {
                        newDir = 2;
                        dirX = (byte)-speed;
                    }
                } else
                if(newDir == 1)
                {
                    dirX = 0;
                    dirY = (byte)-speed;
                    if(Math.abs(idY - top) < 32)
                    {
                        newDir = 0;
                        dirY = (byte)speed;
                    }
                } else
                if(newDir == 0)
                {
                    dirX = 0;
                    dirY = (byte)speed;
                    if(Math.abs(idY - bottom) < 32)
                    {
                        newDir = 1;
                        dirY = (byte)-speed;
                    }
                }
                direction = (short)newDir;
                // Enters the moving state with the chosen step and restarts the idle counter.
                state = 2;
                counter = 0;
            }
            break;

        case 2:
        case 6:
        case 7:
            // No movement happens while stopped. A target index or state 2 returns home, and state
            // 7 heads for homeX/homeY. State 6 follows target: with no target it goes idle, within
            // attackRange on both axes it halts, and otherwise it moves to the target position
            // plus offset.
            if(!stopped)
            {
                if(targetIndex > -1)
                {
                    returnHome();
                } else
                if(state == 7)
                    moveTo(homeX, homeY);
                else
                if(state == 2)
                    returnHome();
                else
                if(target == null)
                {
                    velX = timer = velY = 0;
                    state = 0;
                    idleLimit = GameAssets.randomRange(10, 20);
                    dirY = dirX = 0;
                    // Recorded so the next wander will not repeat this direction.
                    lastDir = direction;
                } else
                if(target != null && Math.abs(idX - target.idX) <= attackRange && Math.abs(idY - target.idY) <= attackRange)
                    dirY = dirX = 0;
                else
                    moveTo(target.idX + offsetX, target.idY + offsetY);
            }
            break;

        case 3:
            // With no targets the attack ends; the return also skips the active and hud checks at
            // the end of the method for this tick.
            if(queue.size() == 0)
            {
                state = 0;
                return;
            }
            if(anim != null)
            {
                if(!paused)
                {
                    if(typeId == 117)
                    {
                        if(queue.size() > 0)
                        {
                            MovingSprite conn = (MovingSprite)queue.elementAt(0);
                            turnToward(conn);
                            // Effects fire when the frame reaches seven before the end; with 20
                            // frames that is frame 13. Because this is hit once per animation
                            // cycle, one target is taken from the queue per cycle.
                            if(frameIndex == anim.getImage(state).frames.length - 7)
                            {
                                if(mode10 == 1)
                                    GameScreen.addNewSprite(7, this, conn, idX, idY, conn.unitId, (byte)0, 18);
                                else
                                    GameScreen.addSpriteEntries(idX, idY, queue);
                                queue.removeElementAt(0);
                            }
                        }
                        // The attack only ends on the last frame after the queue is empty, so the
                        // final animation plays out.
                        if(queue.size() == 0 && frameIndex == anim.getImage(state).frames.length - 1)
                            state = 0;
                    } else
                    if(typeId == 116)
                    {
                        if(queue.size() > 0)
                        {
                            MovingSprite conn = (MovingSprite)queue.elementAt(0);
                            turnToward(conn);
                            if(frameIndex == anim.getImage(state).frames.length - 7)
                            {
                                // The target's speed is reset before the projectile spawns. Mode 1
                                // spawns a single sprite, mode 0 spawns a fan of eight built from
                                // the offset and spread tables, and any other mode spawns a
                                // floating effect at the target.
                                conn.resetSpeed();
                                if(mode10 == 1)
                                {
                                    GameScreen.addSprite(9, this, conn, idX, idY, conn.unitId, (byte)0);
                                } else
                                if(mode10 == 0)
                                {
                                    for(int i = 0; i < 8; i++)
                                    {
                                        GameScreen.addSpriteWithLevel(10, this, conn, idX + offsetX12[direction] + spreadX[i], idY + offsetY12[direction] + spreadY[i], conn.unitId, (byte)0, DirectionTables.frameTable[direction][i]);
                                    }

                                } else
                                {
                                    FloatingSprite effect = new FloatingSprite(conn.idX, conn.idY, conn.unitId);
                                    EffectLayer.effects.addElement(effect);
                                }
                                queue.removeElementAt(0);
                            }
                        }
                        if(queue.size() == 0 && frameIndex == anim.getImage(state).frames.length - 1)
                            state = 0;
                    } else
                    if(((kind >= 95 && kind <= 112) ? 1 : 0) == 0 && (mode10 == 0 || mode10 == 2))
                    {
                        turnToward((MovingSprite)queue.elementAt(0));
                        if(frameIndex == anim.getImage(state).frames.length - 7 && direction != 2)
                        {
                            if(direction == 3)
                                GameScreen.addUnitEntries(idX + 50, idY, queue);
                            else
                            if(direction == 1)
                                GameScreen.addUnitEntries(idX, idY - 50, queue);
                            else
                            if(direction == 0)
                                GameScreen.addUnitEntries(idX, idY + 50, queue);
                        }
                        if(frameIndex == anim.getImage(state).frames.length - 1)
                            state = 0;
                    } else
                    if(mode10 == 1)
                    {
                        if(queue.size() > 0)
                        {
                            MovingSprite conn = (MovingSprite)queue.elementAt(0);
                            turnToward(conn);
                            if(frameIndex == anim.getImage(state).frames.length - 7)
                            {
                                conn.resetSpeed();
                                // Type 115 uses sprite 14 and others use sprite 13, both spawned
                                // 15 px above the unit.
                                if(typeId == 115)
                                {
                                    GameScreen.addNewSprite(14, this, conn, idX, idY - 15, conn.unitId, (byte)0, 14);
                                } else
                                {
                                    GameScreen.addNewSprite(13, this, conn, idX, idY - 15, conn.unitId, (byte)0, 13);
                                }
                                queue.removeElementAt(0);
                            }
                        }
                        if(queue.size() == 0 && frameIndex == anim.getImage(state).frames.length - 1)
                            state = 0;
                    }
                    // Modes above 2 aim at the queue head. Case 3 and default place directional
                    // entries, while cases 4 to 12 check no frame and act on every tick that
                    // reaches them.
                    if(queue.size() > 0 && mode10 > 2)
                    {
                        MovingSprite conn = (MovingSprite)queue.elementAt(0);
                        turnToward(conn);
                        switch(mode10)
                        {
                        case 3:
                            if(frameIndex == anim.getImage(state).frames.length - 7 && direction != 2)
                            {
                                if(direction == 3)
                                    GameScreen.addUnitEntries(idX + 50, idY, queue);
                                else
                                if(direction == 1)
                                    GameScreen.addUnitEntries(idX, idY - 50, queue);
                                else
                                if(direction == 0)
                                    GameScreen.addUnitEntries(idX, idY + 50, queue);
                            }
                            if(frameIndex == anim.getImage(state).frames.length - 1){
                                state = 0;
                            }
                            break;

                        case 4:
                            GameScreen.addSprite(9, this, conn, idX, idY, conn.unitId, (byte)0);
                            break;

                        case 5:
                            {
                                FloatingSprite effect = new FloatingSprite(conn.idX, conn.idY, conn.unitId);
                                EffectLayer.effects.addElement(effect);
                                break;
                            }

                        case 6:
                            for(int i = 0; i < 8; i++)
                            {
                                GameScreen.addSpriteWithLevel(10, this, conn, idX + offsetX12[direction] + spreadX[i], idY + offsetY12[direction] + spreadY[i], conn.unitId, (byte)0, DirectionTables.frameTable[direction][i]);
                            }

                            break;

                        case 7:
                            GameScreen.addNewSprite(7, this, conn, idX, idY, conn.unitId, (byte)0, 18);
                            break;

                        case 8:
                            GameScreen.addSpriteEntries(idX, idY, queue);
                            break;

                        case 9:
                            for(int i = 0; i < queue.size(); i++)
                            {
                                MovingSprite conn3 = (MovingSprite)queue.elementAt(i);
                                HomingMissile2 missle = new HomingMissile2(conn3.idX, conn3.idY, conn3.unitId);
                                EffectLayer.effects.addElement(missle);
                            }

                            break;

                        case 10:
                            for(int i = 0; i < queue.size(); i++)
                            {
                                MovingSprite conn3 = (MovingSprite)queue.elementAt(i);
                                // Three sprites per target at fixed offsets to the unit's left and
                                // above, after which the target's velocity is reset.
                                GameScreen.addNewSprite(7, this, conn3, idX - 20, idY - 50, conn3.unitId, (byte)2, 8);
                                GameScreen.addNewSprite(7, this, conn3, idX, idY - 30, conn3.unitId, (byte)2, 8);
                                GameScreen.addNewSprite(7, this, conn3, idX - 20, idY - 10, conn3.unitId, (byte)2, 8);
                                conn3.resetVelocity();
                            }

                            break;

                        case 11:
                            for(int i = 0; i < queue.size(); i++)
                            {
                                GameScreen.addLink(this, (MovingSprite)queue.elementAt(i), 30);
                            }

                            break;

                        case 12:
                            for(int i = 0; i < queue.size(); i++)
                            {
                                MovingSprite conn3 = (MovingSprite)queue.elementAt(i);
                                PathSprite path;
                                // The last argument grows by 4 per target: 0, 4 and 8 for the
                                // first three.
                                EffectLayer.addBack(path = new PathSprite(idX, idY, conn3.idX, conn3.idY, conn3, i << 2));
                            }

                            break;

                        default:
                            if(frameIndex == anim.getImage(state).frames.length - 7 && direction != 2)
                            {
                                if(direction == 3)
                                    GameScreen.addUnitEntries(idX + 50, idY, queue);
                                else
                                if(direction == 1)
                                    GameScreen.addUnitEntries(idX, idY - 50, queue);
                                else
                                if(direction == 0)
                                    GameScreen.addUnitEntries(idX, idY + 50, queue);
                            }
                            if(frameIndex == anim.getImage(state).frames.length - 1)
                                state = 0;
                            break;
                        }
                        if(queue.size() == 0 && frameIndex == anim.getImage(state).frames.length - 1)
                            state = 0;
                    }
                    // Leaves the switch, so the paused path below only runs when paused is set.
                    break;
                }
                // paused: put a timed effect on every target instead of attacking
                if(queue.size() > 0)
                {
                    // At the firing frame each target receives a 5000 ms timed effect carrying
                    // delay and level, and the whole queue is then cleared at once.
                    if(frameIndex == anim.getImage(state).frames.length - 7)
                    {
                        for(int i = 0; i < queue.size(); i++)
                        {
                            MovingSprite conn2;
                            GameScreen.addTimedEffect(conn2 = (MovingSprite)queue.elementAt(i), delay, 5000L, 1, conn2.unitId, level);
                        }

                        queue.removeAllElements();
                    }
                    if(queue.size() == 0 && frameIndex == anim.getImage(state).frames.length - 1)
                        state = 0;
                }
            }
            break;

        case 4:
            // Holds until the animation's last frame, then goes idle.
            if(anim != null && frameIndex == anim.getImage(state).frames.length - 1)
                state = 0;
            break;

        case 5:
            // Marks the unit connected and takes it out of the display's enemy list.
            connectState = true;
            frameIndex = 0;
            Game3.display.enemies.removeElement(this);
            break;

        case 8:
            // Clears the HUD selection if it shows this unit and the current menu is in state 0.
            if(Game3.display.hud != null && Game3.display.hud == this && Game3.display.currentMenu.state == 0){
            	Game3.display.hud = null;
            }
            // Once shootTime has passed, the unit is restored at home with full hp and a fresh
            // idle setup, an effect plays there, and the next shootTime is set respawnDelay ahead.
            if((shootTime - System.currentTimeMillis()) < 0L)
            {
                connectState = false;
                active = false;
                direction = (byte)MovingSprite.random.nextInt(4);
                idleLimit = GameAssets.randomRange(10, 20);
                state = 0;
                counter = 0;
                velX = timer = velY = 0;
                idX = originX = homeX;
                idY = originY = homeY;
                hp = maxHp;
                Game3.display.playEffectAt(idX, idY);
                shootTime = System.currentTimeMillis() + respawnDelay;
            }
            break;

        default:
            break;
        }
        // nextSecond is compared in seconds. When it is reached for an active unit, an effect
        // plays and connectState is set, which on the next tick moves the unit into state 8 if it
        // has a respawn delay.
        if(active && (nextSecond - System.currentTimeMillis() / 1000L) <= 0L && !connectState)
        {
            Game3.display.playEffectAt(idX, idY);
            connectState = true;
            expired = false;
        }
        // A dead unit is deselected from the HUD.
        if(hp <= 0 && Game3.display.hud != null && Game3.display.hud == this)
        {
        	Game3.display.hud = null;
        }
    }

    /**
     * For types other than 116, mode 2 is remapped to 1 for type 113 and to 0 otherwise; type 113
     * with mode 2 gets mode10 1. The given Vector itself is stored, so removals during the attack
     * change the caller's vector. Motion stops and the animation restarts at frame 0.
     */
    public final void setPath(Vector path, byte mode)
    {
        int serialNo = mode;
        if(typeId != 116 && serialNo == 2)
        {
            if(typeId == 113)
            {
                serialNo = 1;
            } else
            {
                serialNo = 0;
            }
        }
        queue = path;
        state = 3;
        velX = timer = velY = 0;
        frameIndex = 0;
        mode10 = (byte)serialNo;
    }

    /**
     * Acts only when the unit has a target index. A unit already at the destination goes idle
     * unless it is attacking; otherwise the destination is stored, facing follows it unless
     * facingMode is 4, and the moving state starts. An attack in progress is not interrupted.
     */
    public final void setDestination(short destX, short destY)
    {
        if(targetIndex > -1)
        {
            if(state != 3 && idX == destX && idY == destY)
            {
                state = 0;
                return;
            }
            originX = destX;
            if(GameAssets.unitTable[typeId].facingMode == 4)
            {
                originY = destY;
            } else
            {
                originY = destY;
                facingY = (byte)(idY > destY ? 1 : 0);
                facingX = (byte)(idX - destX > 0 ? 0 : 2);
                updateFacing();
            }
            if(state != 3)
                state = 2;
            if(state != 3 && idX == originX && idY == originY)
            {
                state = 0;
                return;
            }
        }
    }

    public final void setDelay(int value)
    {
        // The value is cast to short, so values outside that range wrap.
        delay = (short)value;
    }

    public final void setLevel(int value)
    {
        level = (byte)value;
    }

    public final void setPaused(int value)
    {
        // Only 1 pauses; any other value clears the flag.
        paused = value == 1;
    }

    /**
     * Units with more than two animation rows use rows by direction: 3 gives row 0 with facingX 2,
     * 2 gives row 0, 0 gives row 1, and 1 gives row 2. Units with two rows or fewer keep the
     * values turnToward computed.
     */
    private void updateFacing()
    {
        if(animations.size() <= 2)
        {
            return;
        }
        facingX = 0;
        if(direction == 3)
        {
            facingX = 2;
            facingY = 0;
            return;
        }
        if(direction == 2)
        {
            facingY = 0;
            return;
        }
        if(direction == 0)
        {
            facingY = 1;
            return;
        }
        if(direction == 1)
        {
            facingY = 2;
        }
    }

    /**
     * Maps codes 1 to 5 to themselves and any other code to 0.
     */
    private static int lookupCode2(int code) {
        switch(code)
        {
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

    /**
     * Targets of the current attack, set by setPath and consumed in state 3.
     */
    private Vector queue;
    private Vector animations;
    private short kind;
    private byte facingY;
    private byte facingX;
    private byte offsetX12[];
    private byte offsetY12[];
    private byte spreadX[];
    private byte spreadY[];
    /**
     * Attack mode chosen by setPath, which selects the spawn branch in state 3.
     */
    private byte mode10;
    private short delay;
    private byte level;
    /**
     * When set, an attack applies timed effects to all targets instead of spawning attack sprites.
     */
    private boolean paused;
}
