/*
 * Runs one monster as a per-tick state machine and draws it. update moves the monster between idle
 * (0), patrol (2), chase (6), return to spawn (7), scripted action (3), the timed states 4 and 5,
 * and a respawn wait (8). paint then draws the frame picked from frameTable by the sheet's width,
 * the direction kept in level and the animation column kept in difficulty, which each state sets.
 * The monster's sheet in GameAssets.slotArray is fetched lazily: setKind and update ask the server
 * for a missing entry and retry every 10 seconds. init loads spawn data, and setTarget,
 * clearTarget, onMove, setDestination and the action starters switch state from outside.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Monster extends Sprite
{

    static {
        Static.regClass(204);
        cinitclone();
    }

    /**
     * Builds the shared frameTable. Row 4 holds only zeros, so a sheet of width 4 shows frame 0 in
     * every direction and step; moveToward and wander also keep such monsters from moving.
     */
    public static void cinitclone() {
        // indexed by [sheet type][direction][animation step]
        frameTable = new byte[][][] {
            {
                {
                    0, 1, 2, 3
                }, {
                    4, 5, 6, 7
                }, {
                    8, 9, 10, 11
                }, {
                    12, 13, 14, 15
                }
            }, {
                {
                    0, 1, 2, 3
                }, {
                    4, 5, 6, 7
                }, {
                    0, 1, 2, 3
                }, {
                    4, 5, 6, 7
                }
            }, {
                {
                    0, 1, 2, 3
                }, {
                    0, 1, 2, 3
                }, {
                    0, 1, 2, 3
                }, {
                    0, 1, 2, 3
                }
            }, {
                {
                    0, 1, 2, 3
                }, {
                    4, 5, 6, 7
                }, {
                    0, 1, 2, 3
                }, {
                    4, 5, 6, 7
                }
            }, {
                new byte[4], new byte[4], new byte[4], new byte[4]
            }
        };
    }

    public Monster() {
        // Maps the fontCache value set in init to a 16-pixel column of imgWindow in paintFrame.
        // For example, fontCache 1 gives entry 4, which is source x 64.
        frameIndex = (new byte[] {
            1, 4, 0, 2, 3
        });
        requested = false;
        // -100 means no previous direction, so the first patrol pick in state 0 is not remapped.
        lastDir = -100;
        range = 60;
        reported = false;
        lastReport = System.currentTimeMillis();
        sightRange = 12;
        groupId = 0;
        hitCount = 0;
        moving = false;
        // level holds the facing direction used as the frameTable row: 0 down, 1 up, 2 left, 3
        // right, as moveToward sets it.
        level = (byte)Sprite.random.nextInt(4);
        attackInterval = GameAssets.randomBetween(10, 20);
        state = 0;
        attackTimer = 0;
        timer = velX2 = velY3 = 0;
    }

    /**
     * Returns an empty string while the sheet table or this kind's entry is not loaded yet, so
     * callers never see null.
     */
    public final String getName() {
		if (GameAssets.slotArray == null)
			return "";
		if (GameAssets.slotArray[kind] == null)
			return "";
		return GameAssets.slotArray[kind].name;
	}

    /**
     * Puts a placeholder SpriteSheet4 in the empty slot and asks the server once for the data.
     * retryAt is pushed 10 seconds ahead even when nothing is sent, so update waits before any
     * resend.
     */
    public final void setKind(short kind) {
       this.kind = kind;
		if (GameAssets.slotArray != null) {
			if (GameAssets.slotArray[kind] == null) {
				GameAssets.slotArray[kind] = new SpriteSheet4();
				ServerSender.getInstance().sendShortValue(0, this.kind);
			}
		}
		retryAt = System.currentTimeMillis() + 10000L;
    }

    /**
     * State 7 walks back to spawn in update. Knockback (state 5) is left to finish instead.
     */
    public final void clearTarget()
    {
        target = null;
        if(state != 5)
            state = 7;
    }

    /**
     * State 6 chases the target in update until it comes within sightRange on both axes.
     */
    public final void setTarget(Sprite slot)
    {
        target = slot;
        state = 6;
    }

    public final void onIdle()
    {
    }

	public void paint(Graphics g) {
		// The monster counts as on screen inside the camera rectangle, with 30 extra pixels
		// allowed below the bottom edge so monsters just under the screen are still drawn.
		int visible = posX < GameWorld.cameraX ? 0
				: posX > GameWorld.cameraX + GameState.screenWidth ? 0
				: posY < GameWorld.cameraY ? 0
				: posY > GameWorld.cameraY + GameState.screenHeight + 30 ? 0 : 1;
		// Nothing is drawn in the respawn wait (state 8) or while bounceHeight is not positive.
		if (visible != 0 && state != 8 && bounceHeight > 0) {
			drawParticles(g, posX, posY, false);
			if (!paused) {
				// A running jump forces animation column 3, the same column used by states 4 and
				// 5.
				if (jumpTimer != 0) {
					difficulty = 3;
				}
				if (GameAssets.slotArray[kind] != null) {
					byte frame = frameTable[GameAssets.slotArray[kind].width][level][difficulty];
					int spacing = 0;
					int pad = 0;
					
					// Without a loaded image the top-bar offsets stay 0.
					if (GameAssets.slotArray[kind].image != null) {
						spacing = GameAssets.slotArray[kind].spacing;
						pad = GameAssets.slotArray[kind].pad;
					}
					// pendingEffects are drawn before the body so they appear beneath it, and
					// queuedEffects after it so they appear on top.
					if (pendingEffects != null) {
						int e = 0;
						for (; e < pendingEffects.size(); e++)
							((SpriteEffect) pendingEffects.elementAt(e)).drawAt(g, posX, posY);
					}
					g.drawImage(GameAssets.imgTopBar, posX + spacing,
							posY + pad, Graphics.HCENTER | Graphics.VCENTER);
					
					// jumpTimer is added to the vertical position, so the negative values set by
					// resetJump lift the body while the jump runs.
					GameAssets.slotArray[kind].drawFrame(g, posX
							+ offsetX,
							 (posY + offsetY + heroSkill + jumpTimer),
							0, 0, frame);
				}
				int l = 0;
				while (l < timedEffects.size())
					((TimedEffect2) timedEffects.elementAt(l++)).draw(g);
				if (queuedEffects != null) {
					int e = 0;
					for (; e < queuedEffects.size(); e++)
						((SpriteEffect) queuedEffects.elementAt(e)).drawAt(g, posX, posY);
				}
			}
			drawParticlesBack(g, posX, posY, false);
			super.paint(g);
		}
	}

    /**
     * Draws a portrait of the downward-facing frame at the current animation column, with a 16x16
     * icon beside it. Anchor 20 is TOP|LEFT. Any exception, such as a missing sheet or a fontCache
     * outside 0 to 4, ends the call before anything else is drawn.
     */
    public void paintFrame(Graphics g, int x, int y)
    {
        if(jumpTimer != 0)
            difficulty = 3;
        try
        {
            byte frame = frameTable[GameAssets.slotArray[kind].width][0][difficulty];
            g.drawRegion(GameAssets.slotArray[kind].image, 0, frame * GameAssets.slotArray[kind].frameHeight, GameAssets.slotArray[kind].offsetY, GameAssets.slotArray[kind].frameHeight, 0, x - GameAssets.slotArray[kind].frameOffsetX, 0, 0);
            g.drawRegion(GameAssets.imgWindow, frameIndex[fontCache] << 4, 0, 16, 16, 0, x - 15, 23, 20);
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

   /**
    * Advances each timed effect and drops it once finished. Effects that are still running follow
    * the monster, and raised ones sit 12 pixels higher.
    */
   public final void updateEffects6()
    {
        for(int i = 0; i < timedEffects.size(); i++)
        {
            TimedEffect2 effect = (TimedEffect2)timedEffects.elementAt(i);
            effect.update();
            if(effect.finished)
                timedEffects.removeElementAt(i);
            else
                effect.setPosition(posX, effect.isRaised() ? posY - 12 : (int)posY);
        }

    }


    /**
     * Starts knockback: state 5 applies dx and dy as a velocity that halves every tick. If the
     * monster was already moving, the sprite is reported to the display and anchored.
     */
    public void onMove(int dx, int dy)
    {
        state = 5;
        timer = 0;
        velX2 = (short)dx;
        velY3 = (short)dy;
        if(moving)
        {
            GameState.display.hasSpriteAt(posX, posY);
            anchored = true;
        }
    }


    public void update()
    {
        updateParticles();
        // isBoss is the sheet's height and serves as the step in pixels per tick for all walking
        // below.
        if(GameAssets.slotArray != null && GameAssets.slotArray[kind] != null)
            isBoss = GameAssets.slotArray[kind].height;
        // Being anchored or out of bounceHeight sends the monster to the respawn wait. A
        // respawnDelay of -1 keeps it out of state 8 this way.
        if((anchored || bounceHeight <= 0) && respawnDelay != -1 && state != 8)
            state = 8;
        // Until init marks the monster reported, it asks the service for its info at most once
        // every 15 seconds.
        if(!reported && System.currentTimeMillis() - lastReport > 15000L)
        {
            lastReport = System.currentTimeMillis();
            GameState.display.service.requestInfo(objectId);
        }
        if(GameAssets.slotArray != null)
        {
            if(GameAssets.slotArray[kind] == null)
            {
                // While the sheet is missing, the request is resent every 10 seconds, timed by
                // retryAt.
                if(!requested && System.currentTimeMillis() > retryAt)
                {
                    requested = false;
                    ServerSender.getInstance().sendShortValue(0, kind);
                    retryAt = System.currentTimeMillis() + 10000L;
                }
            }
            else
            if(!requested)
            {
                setKind(kind);
                requested = true;
                isBoss = GameAssets.slotArray[kind].height;
                eventQueue = GameAssets.slotArray[kind].offsetX;
                if(GameAssets.slotArray[kind].image == null)
                    GameAssets.slotArray[kind].saveState();
            }
        }
        if(effectActive && System.currentTimeMillis() > effectEndTime)
            effectActive = false;
        preUpdate();
        updateEffects6();
        super.update();
        // frameTick counts down the 20 ticks set by setLayer. At zero, bounceHeight can only be
        // lowered to targetHp or set to 0, and 0 starts state 4.
        if(frameTick > 0)
        {
            frameTick -= 1;
            if(frameTick == 0)
            {
                if(targetHp < 0)
                    targetHp = 0;
                if(bounceHeight > targetHp || targetHp == 0)
                    bounceHeight = targetHp;
                if(bounceHeight == 0)
                    state = 4;
            }
        }
        postUpdate();
        switch(state)
        {
        case 0:
            difficulty = 0;
            attackTimer++;
            // Patrol only starts when mode is -1; a monster with a destination mode waits for
            // setDestination instead.
            if(attackTimer > attackInterval && mode == -1)
            {
                short lowerleftX = (short)(spawnX - range);
                short lowerRightX = (short)(spawnX + range);
                short upperRightY = (short)(spawnY - range);
                short lowerRightY = (short)(spawnY + range);
                // A repeat of lastDir is replaced by its opposite (left and right swap, up and
                // down swap), so the monster turns back rather than repeating its last leg.
                int dir = (byte)Sprite.random.nextInt(4);
                // do not walk again in the direction just used
                if(lastDir != -100 && lastDir == dir)
                    if(dir == 2)
                        dir = 3;
                    else
                    if(dir == 3)
                        dir = 2;
                    else
                    if(dir == 1)
                        dir = 0;
                    else
                    if(dir == 0)
                        dir = 1;
                // The patrol area is the square spawn ± range. A leg that would start within 32
                // pixels of its edge is reversed. For example, with spawnX 100 and range 60 the
                // left edge is 40, so at posX 60 the distance is 20 and the monster goes right
                // instead.
                if(dir == 2)
                {
                    dirX = (byte)(-isBoss);
                    dirY = 0;
                    if(Math.abs(posX - lowerleftX) < 32)
                    {
                        dir = 3;
                        dirX = (byte)isBoss;
                    }
                }
                else
                if(dir == 3)
                {
                    dirX = (byte)isBoss;
                    dirY = 0;
                    if(Math.abs(posX - lowerRightX) < 32)
                    {
                        dir = 2;
                        dirX = (byte)(-isBoss);
                    }
                }
                else
                if(dir == 1)
                {
                    dirX = 0;
                    dirY = (byte)(-isBoss);
                    if(Math.abs(posY - upperRightY) < 32)
                    {
                        dir = 0;
                        dirY = (byte)isBoss;
                    }
                } else
                if(dir == 0)
                {
                    dirX = 0;
                    dirY = (byte)isBoss;
                    if(Math.abs(posY - lowerRightY) < 32)
                    {
                        dir = 1;
                        dirY = (byte)(-isBoss);
                    }
                }
                level = (short)dir;
                state = 2;
                attackTimer = 0;
            }
            break;

        case 2:
        case 6:
        case 7:
            // timer cycles 1 to 6 and then 0, and columns alternate: values 3 to 6 show column 1
            // and the rest show column 0, which gives the walking animation.
            timer++;
            if(timer > 6)
                timer = 0;
            if(timer > 2)
                difficulty = 1;
            else
                difficulty = 0;
            // All walking in these states is gated by hasBlockingEffect. When it is false the
            // monster animates in place.
            if(hasBlockingEffect())
            {
                if(mode > -1)
                {
                    wander();
                    break;
                }
                if(state == 7)
                {
                    moveToward(spawnX, spawnY);
                    break;
                }
                if(state == 2)
                {
                    wander();
                    break;
                }
                if(target == null)
                {
                    velY3 = velX2 = timer = 0;
                    state = 0;
                    attackInterval = GameAssets.randomBetween(10, 20);
                    dirY = dirX = 0;
                    lastDir = level;
                    break;
                }
                // Inside sightRange on both axes the chaser stops. Otherwise it heads for the
                // target plus the random offsets from init, so chasers stand beside the target
                // rather than on it.
                if(target != null && Math.abs(posX - target.posX) <= sightRange && Math.abs(posY - target.posY) <= sightRange)
                {
                    dirY = dirX = 0;
                    break;
                }
                moveToward(target.posX + offsetX27, target.posY + offsetY28);
            }
            break;

        case 3:
            // Action state: column 2 is shown for 7 ticks while behavior, if set, steps this
            // monster, and then walking resumes in state 2.
            difficulty = 2;
            timer++;
            if(timer > 6)
            {
                timer = 0;
                state = 2;
                break;
            }
            if(behavior != null)
                behavior.step(this);
            break;

        case 4:
            // Column 3 is held for 8 ticks, with the sprite reported to the display on tick 5, and
            // then the monster goes idle.
            difficulty = 3;
            timer++;
            if(timer == 5)
                GameState.display.hasSpriteAt(posX, posY);
            if(timer > 7)
            {
                timer = 0;
                state = 0;
            }
            break;

        case 5:
            difficulty = 3;
            timer++;
            if(!directPos)
            {
                posX += velX2;
                posY += velY3;
            }
            // The shift halves the velocity, so dx 20 moves 20, 10, 5, 2, 1 pixels and then stops.
            // A negative value shifts toward -1 rather than 0.
            velX2 >>= 1;
            velY3 >>= 1;
            if(timer == 5)
            {
                GameState.display.hasSpriteAt(posX, posY);
                // The respawn countdown starts on tick 5, so state 8 waits respawnDelay
                // milliseconds from this point.
                delayEnd = System.currentTimeMillis() + respawnDelay;
            }
            moving = true;
            // nextTick is in seconds and is renewed every tick here. The check after the switch
            // fires only once this state has not run for about 3 seconds.
            nextTick = (System.currentTimeMillis() / 1000L) + 3L;
            if(timer > 7)
            {
                moving = false;
                anchored = true;
            }
            break;

        case 8:
            // The display's target is dropped only while the player is in state 0.
            if(GameState.display.target != null && GameState.display.target == this && GameState.display.player.state == 0)
                GameState.display.target = null;
            // Respawn: every field that patrol uses is reset, the monster is put back at spawn,
            // and bounceHeight is restored from speedX, which init loaded.
            if(delayEnd - System.currentTimeMillis() < 0L)
            {
                anchored = false;
                moving = false;
                level = (byte)Sprite.random.nextInt(4);
                attackInterval = GameAssets.randomBetween(10, 20);
                state = 0;
                attackTimer = 0;
                timer = velX2 = velY3 = 0;
                posX = homeX = spawnX;
                posY = homeY = spawnY;
                bounceHeight = speedX;
                GameState.display.hasSpriteAt(posX, posY);
                delayEnd = System.currentTimeMillis() + respawnDelay;
            }
            break;

        default:
            break;
        }
        if(moving && (nextTick - (System.currentTimeMillis() / 1000L)) <= 0L && !anchored)
        {
            GameState.display.hasSpriteAt(posX, posY);
            anchored = true;
            notified = false;
        }
        // A monster with no bounceHeight left is never kept as the display's target.
        if(bounceHeight <= 0 && GameState.display.target != null && GameState.display.target == this)
            GameState.display.target = null;
    }

    /**
     * Moves one axis by isBoss per call, x first and then y, and snaps each axis once it is within
     * a step. For example, with a step of 2, from (10,10) toward (15,10) y snaps at once, x goes
     * 12 and then 14, and then snaps to 15; with both snapped the monster goes idle with a new
     * interval.
     */
    public final void moveToward(int targetX, int targetY)
    {
        if(GameAssets.slotArray[kind].width == 4)
        {
            velY3 = velX2 = timer = 0;
            state = 0;
            return;
        }
        int bMoveX = 0;
        int bMoveY = 0;
        int deltaX = Math.abs(posX - targetX);
        int deltaY = Math.abs(posY - targetY);
        // The x axis snaps at a distance equal to the step and y only below it. With a step of 0,
        // y never snaps.
        if(deltaX <= isBoss)
        {
            posX = (short)targetX;
            bMoveX = 1;
        }
        if(deltaY < isBoss)
        {
            posY = (short)targetY;
            bMoveY = 1;
        }
        if(bMoveX != 0 && bMoveY != 0)
        {
            velY3 = velX2 = timer = 0;
            state = 0;
            attackInterval = GameAssets.randomBetween(10, 20);
            dirY = dirX = 0;
            lastDir = level;
        }
        else
        if(posX < targetX)
        {
            posX += isBoss;
            level = 3;
        }
        else
        if(posX > targetX)
        {
            posX -= isBoss;
            level = 2;
        }
        else
        if(posY > targetY)
        {
            posY -= isBoss;
            level = 1;
        }
        else
        if(posY < targetY)
        {
            level = 0;
            posY += isBoss;
        }
    }

    /**
     * With mode -1 the monster walks its straight leg by dirX and dirY. Otherwise it walks toward
     * homeX and homeY the same way as moveToward, but arrival does not reset attackInterval or
     * lastDir.
     */
    public void wander()
    {
        if(GameAssets.slotArray[kind].width == 4)
        {
            velY3 = velX2 = timer = 0;
            state = 0;
            return;
        }
        if(mode == -1)
        {
            // The bounds shrink the patrol square by one step, so a leg stops before the step that
            // would cross range.
            short lowerLeftX = (short)(spawnX - range + isBoss);
            short lowerRightX = (short)(spawnX + range - isBoss);
            short upperRightY = (short)(spawnY - range + isBoss);
            short lowerRightY = (short)(spawnY + range - isBoss);
            int lX = posX - isBoss;
            int rX = posX + isBoss;
            int uY = posY - isBoss;
            int lY = posY + isBoss;
            int dir = Sprite.random.nextInt(50);
            // stop at the edge of the roaming area, at a blocked tile, or at random
            if(posX >= lowerRightX && level == 3 || posX <= lowerLeftX && level == 2 || posY <= upperRightY && level == 1 || posY >= lowerRightY && level == 0 || MapData.isBlocked(lX, posY, 2) && level == 2 || MapData.isBlocked(rX, posY, 2) && level == 3 || MapData.isBlocked(posX, uY, 2) && level == 1 || MapData.isBlocked(posX, lY, 2) && level == 0 || dir == 5)
            {
                velY3 = velX2 = timer = 0;
                state = 0;
                attackInterval = GameAssets.randomBetween(10, 20);
                dirY = dirX = 0;
                lastDir = level;
            }
            posX += dirX;
            posY += dirY;
            return;
        }
        int bMoveX = 0;
        int bMoveY = 0;
        int deltaX = Math.abs(posX - homeX);
        int deltaY = Math.abs(posY - homeY);
        if(deltaX <= isBoss)
        {
            posX = homeX;
            bMoveX = 1;
        }
        if(deltaY < isBoss)
        {
            posY = homeY;
            bMoveY = 1;
        }
        if(bMoveX != 0 && bMoveY != 0)
        {
            velY3 = velX2 = timer = 0;
            state = 0;
            return;
        }
        if(posX < homeX)
        {
            posX += isBoss;
            level = 3;
        }
        else
        if(posX > homeX)
        {
            posX -= isBoss;
            level = 2;
        }
        else
        if(posY > homeY)
        {
            posY -= isBoss;
            level = 1;
        }
        else
        if(posY < homeY)
        {
            level = 0;
            posY += isBoss;
        }
    }

    /**
     * Used only when mode is above -1. The new destination becomes homeX and homeY, which wander
     * then walks to, and the monster goes idle if it is already there. States 3 and the
     * destination check keep an action running.
     */
    public void setDestination(short newX, short newY)
    {
        if(mode > -1)
        {
            if(state != 3 && posX == newX && posY == newY)
            {
                state = 0;
                return;
            }
            homeX = newX;
            if(GameAssets.slotArray[kind].width == 4)
            {
                homeY = newY;
            } else
            {
                // homeY is jittered by the remainder of nextInt() mod 8, minus 4, which keeps sign
                // with nextInt()'s result, so monsters given the same point spread vertically.
                // Sheets of width 4 take the exact point.
                homeY = (short)((newY - 4) + (GameState.currentMenu.nextInt() % 8));
            }
            if(state != 3)
                state = 2;
            if(state != 3 && posX == homeX && posY == homeY)
            {
                state = 0;
                return;
            }
        }
    }

    /**
     * Loads spawn data. With directPos the position is set outright; otherwise the point becomes
     * home, to be walked to.
     */
    public void init(SpriteState data)
    {
        respawnDelay = data.totalTime;
        int offsets[] = {
            16, 32, 48, -16, -32, -48
        };
        // nextInt(length - 1) picks only indices 0 to 4 of the six offsets.
        offsetX27 = offsets[Sprite.random.nextInt(offsets.length - 1)];
        offsetY28 = offsets[Sprite.random.nextInt(offsets.length - 1)];
        if(directPos)
        {
            posX = data.startX;
            posY = data.startY;
        } else
        {
            homeX = data.startX;
            homeY = data.startY;
        }
        // sightRange falls in 6 to 15 pixels.
        sightRange = Sprite.random.nextInt(10) + 6;
        targetHp = bounceHeight = data.elapsed;
        fontCache = data.kind;
        state = 0;
        timer = 0;
        velX2 = 0;
        velY3 = 0;
        // kind picks the GameAssets.slotArray entry. When it is already loaded, the step size is
        // copied now rather than waiting for update.
        kind = data.state;
        if(GameAssets.slotArray != null && GameAssets.slotArray[kind] != null)
        {
            isBoss = GameAssets.slotArray[kind].height;
            eventQueue = GameAssets.slotArray[kind].offsetX;
            if(GameAssets.slotArray[kind].image == null)
                GameAssets.slotArray[kind].saveState();
        }
        ammo = (byte)data.endY;
        speedX = data.duration;
        // Stops the periodic requestInfo calls in update.
        reported = true;
    }

    public final void beginAction()
    {
        state = 3;
        timer = velX2 = velY3 = 0;
    }

    /**
     * Enters the action state with a fresh animator that case 3 steps each tick for 7 ticks.
     */
    public final void startAttack(Sprite owner, int groupId, byte skillId, byte skillLevel)
    {
        state = 3;
        timer = velX2 = velY3 = 0;
        this.groupId = groupId;
        this.owner = owner;
        behavior = ConstantTables.createAnimator(8, 4);
    }

    public void setScript(Vector vector, byte scriptType)
    {
        state = 3;
        timer = velX2 = velY3 = 0;
        // Only kind 90 gets a scripted behavior. Other kinds enter state 3 with whatever behavior
        // they already have, and case 3 skips a null one.
        if(kind == 90)
        {
            behavior = ConstantTables.create();
            behavior.setOrders(vector);
        }
    }

    public void resetJump()
    {
        // Monsters with directPos never jump. Otherwise jumpTimer becomes non-zero, which forces
        // column 3 and raises the draw position.
        if(!directPos)
        {
            jumpTimer = -3;
            jumpSpeed = -5;
        }
    }

    /**
     * No clamping is done: a result of 0 or less sends the monster to state 8 on the next update,
     * unless respawnDelay is -1.
     */
    public final void takeDamage(int dmg)
    {
        bounceHeight -= dmg;
    }

    /**
     * Sets both values at once and starts the 20-tick countdown that update uses to clamp
     * bounceHeight and, at 0, enter state 4.
     */
    public void setLayer(int val)
    {
        targetHp = val;
        bounceHeight = targetHp;
        frameTick = 20;
    }

    public final boolean isBlocked()
    {
        return true;
    }

    public final boolean isDirectPos()
    {
        return directPos;
    }

    /**
     * Values 1 to 5 map to themselves and any other value to 0.
     */
    private static int mapIndex(int index) {
		switch (index) {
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

    public boolean directPos;
    public Sprite target;
    public static byte frameTable[][][];
    public MobAnimator behavior;
    public Sprite owner;
    /**
     * -1 selects random patrol legs in state 0. Any higher value makes the monster wait for
     * setDestination and walk to its home point.
     */
    public int mode = -1;
    public short homeX;
    public short homeY;
    public short timer;
    public short velX2;
    public short velY3;
    public short kind;
    /**
     * Time in milliseconds after which update may resend the sheet request.
     */
    public long retryAt;
    public boolean moving;
    public int offsetX27;
    public int offsetY28;
    public byte frameIndex[];
    /**
     * Becomes true once the loaded sheet has been applied in update.
     */
    public boolean requested;
    /**
     * In seconds, unlike delayEnd, which is in milliseconds.
     */
    public long nextTick;
    public long delayEnd;
    public int attackTimer;
    /**
     * Idle ticks between patrol legs, redrawn from 10 to 20 after each leg.
     */
    public int attackInterval;
    public short lastDir;
    /**
     * Per-tick patrol step: one of dirX and dirY is ± the step size and the other is 0.
     */
    public byte dirX;
    public byte dirY;
    /**
     * Half the side of the patrol square around spawn, in pixels.
     */
    public short range;
    public boolean reported;
    public long lastReport;
    /**
     * Largest distance on each axis at which a chaser stops.
     */
    public int sightRange;
    public int groupId;
    public int hitCount;
}
