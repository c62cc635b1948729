/*
 * Runs a combat unit's per-tick behaviour as a state machine on the inherited stepState, and draws
 * it with the animation picked by dirY4. The constructor puts the unit into idle wandering and
 * takes its animations from the resource slot it is given. update advances the frame counter and
 * loads slot data, asking the network for it if it is missing. It then runs the current state:
 * idle wander (0), movement (2, 6, 7), acting on the units queued by setWaypoints (3), play-once
 * (4), removal (5), or waiting to respawn (8). setGoal, the effect setters and setAutoAttack
 * change what later update calls do, so they must come before the ticks they are meant to affect.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class CombatUnit extends Monster {

    /**
     * Animations indexed by dirY4 in render. It stays empty until slot data exists, and update
     * keeps trying to fill it.
     */
    private Vector animations = new Vector();
    /**
     * Target units for state 3, supplied by setWaypoints. Some branches remove entries as their
     * effects fire, and state 3 ends once the list is empty.
     */
    private Vector units = new Vector();
    /**
     * Slot number given to the constructor. In state 3, slots 95 to 112 are kept out of the
     * generic sprite-spawning branch.
     */
    private short slotIndex;
    /**
     * Index into animations for render. turnToward and setGoal set it to 0 or 1, and updateFacing
     * can also set 2, so it must stay below animations.size().
     */
    private byte dirY4;
    /**
     * Horizontal facing passed to Animation.draw, either 0 or 2.
     */
    private byte dirX4;
    /**
     * Per-level origin offsets for the eight-trail attack. These two arrays are indexed by level,
     * so level must be 0 to 3 there.
     */
    private byte[] dirOffsetX;
    private byte[] dirOffsetY;
    /**
     * Per-shot offsets for the eight-trail attack. Each array has nine entries, but the loops only
     * read indices 0 to 7.
     */
    private byte[] slotOffsetX;
    private byte[] slotOffsetY;
    /**
     * Chooses which effect state 3 produces. setWaypoints copies it from its direction argument
     * after remapping.
     */
    private byte actionMode;
    /**
     * Power passed to addDroppedItem on the auto-attack path. It starts at -1 until setEffectPower
     * is called.
     */
    private short effectPower;
    private byte effectType;
    /**
     * When true, state 3 skips the per-kind branches and drops items on every queued unit at once.
     */
    private boolean autoAttack;

    /**
     * Builds an idle unit. Its fields start out as after a respawn in state 8, except that
     * position and hp are not touched here.
     */
    public CombatUnit(int slot) {
        dirX4 = 0x00;
        dirY4 = 0x00;
        dirOffsetX = new byte[]{
            (byte) -2,
            (byte) 2,
            (byte) -8,
            (byte) 8
        };
        dirOffsetY = new byte[]{
            (byte) -10,
            (byte) -30,
            (byte) -10,
            (byte) -10
        };
        slotOffsetX = new byte[]{
            (byte) 0,
            (byte) 20,
            (byte) 20,
            (byte) 0,
            (byte) 0,
            (byte) 20,
            (byte) 20,
            (byte) 20,
            (byte) 20
        };
        slotOffsetY = new byte[]{
            (byte) 0,
            (byte) 0,
            (byte) 0,
            (byte) 20,
            (byte) 20,
            (byte) 20,
            (byte) 20,
            (byte) 20,
            (byte) 20
        };
        effectPower = -1;
        effectType = 0;
        autoAttack = 0 != 0;
        moving = 0x00 != 0;
        // Random starting direction 0 to 3, plus how many ticks state 0 waits before the first
        // wander step, between 10 and 20.
        level = (byte) Unit.random.nextInt(4);
        waitLimit = Resources.randomInRange(10, 20);
        stepState = 0;
        mode = 0;
        // The chained assignment sets timer6, velX and velY to zero in one statement.
        velX = velY = (short) (timer6 = 0);
        slotIndex = (short) slot;
        // If the slot is not loaded yet, animations stays empty and render draws nothing until
        // update fetches it.
        if (Resources.slots[slot] != null) {
            animations = Resources.slots[slot].getAnimations();
        }
    }

    /**
     * Draws nothing while no animations are loaded, or if the entry at dirY4 is null.
     */
    public final void render(Graphics g) {
        if (animations.size() == 0) {
            return;
        }
        Animation anim = (Animation) animations.elementAt(dirY4);
        if (anim == null) {
            return;
        }
        // Secondary effects are painted before the sprite and effects after it, so the effects
        // appear on top of the unit.
        if (secondaryEffects != null) {
            for (int i = 0; i < secondaryEffects.size(); i++) {
                ((Drawable) secondaryEffects.elementAt(i)).paintAt(g, idX, idY);
            }
        }
        // The frame is chosen from the counter difficulty within the sequence for stepState. The
        // image comes from slot kind, not slotIndex.
        anim.draw(g, anim.getFrame(difficulty, stepState), idX, idY, dirX4, Resources.slots[kind].getImage(dirY4));
        if (effects != null) {
            for (int i = 0; i < effects.size(); i++) {
                ((Drawable) effects.elementAt(i)).paintAt(g, idX, idY);
            }
        }
    }

    public final void drawSprite(Graphics g, int i, int j) {
    }

    public final void paint(Graphics g) {
        super.paint(g);
    }

    /**
     * Turns to face target, unless the slot is not loaded or uses facingMode 4. In those cases the
     * facing fields are left as they are.
     */
    private void turnToward(Unit target) {
        if (Resources.slots[kind] == null || Resources.slots[kind].facingMode == 4) {
            return;
        }
        // Example: own (100, 80), target (60, 120). idY is not greater, so dirY4 is 0; idX -
        // target.idX is 40, which is above 0, so dirX4 is 0. If the target had x 140, dirX4 would
        // be 2.
        dirY4 = (byte) (idY > target.idY ? 1 : 0);
        dirX4 = (byte) (idX - target.idX > 0 ? 0 : 2);
        // level comes from MathUtil.directionOf. updateFacing may then replace dirX4 and dirY4
        // when more than two animations exist.
        level = MathUtil.directionOf(this, target);
        updateFacing();
    }

    /**
     * Called once per tick. Effect updates and slot loading run before the state switch, and the
     * expiry and target checks run after it. The empty-list return in state 3 skips those last
     * checks.
     */
    public final void update() {
        updateEffects();
        Animation anim = null;
        if (animations.size() > 0) {
            anim = (Animation) animations.elementAt(0);
            // The frame counter wraps by the sequence length of animation 0. Example: a label
            // length of 12 takes difficulty from 11 to 0. State 3 compares against this length to
            // time its effects.
            difficulty = (byte) ((difficulty + 1) % anim.getSequence(stepState).label.length);
            // Moves to state 8 once the unit is sleeping or dirty has reached zero. A cooldown of
            // -1 stops this, and the stepState check leaves a unit already in state 8 alone.
            if ((sleeping || dirty <= 0)
                    && cooldown != -1
                    && stepState != 8) {
                stepState = 8;
            }
        } else if (Resources.slots[kind] != null) {
            animations = Resources.slots[kind].getAnimations();
        }
        // Unless flagged2 is set, it requests this unit's status at most once every 15000 ms.
        if (!flagged2 && System.currentTimeMillis() - lastSoundTime > 15000) {
            lastSoundTime = System.currentTimeMillis();
            Game3.display.commandSender.requestStatus(playerId);
        }
        if (Resources.slots != null) {
            if (Resources.slots[kind] == null) {
                // Slot data is missing, so a request for kind is sent, at most once every 10000
                // ms. loaded stays false so the next branch runs once the data arrives.
                if (!loaded && System.currentTimeMillis() > retryAt) {
                    loaded = 0 != 0;
                    NetworkSender.getInstance().sendShortValue(0, kind);
                    retryAt = System.currentTimeMillis() + 10000;
                }
            } else {
                // Runs once, the first tick the slot is present. The slot's speed is copied into
                // isBoss, and state 0 uses it as the per-tick step size.
                if (!loaded) {
                    setTimer(kind);
                    loaded = 0x01 != 0;
                    isBoss = Resources.slots[kind].speed;
                    eventQueue = Resources.slots[kind].events;
                    if (Resources.slots[kind].images == null) {
                        Resources.slots[kind].loadImages();
                    }
                }
            }
        }
        // Guarding lapses on the first tick after guardUntil.
        if (guarded && System.currentTimeMillis() > guardUntil) {
            guarded = 0 != 0;
        }
        updateEffects8();
        // hud counts down ticks. At zero, currentMenu is clamped to at least 0 and dirty is
        // lowered to it. Example: dirty 30 and currentMenu 12 give dirty 12. currentMenu -5
        // becomes 0, which sets dirty to 0 and state 4, and the next tick's check at the top moves
        // it to state 8.
        if (hud > 0) {
            hud -= 1;
            if (hud == 0) {
                if (currentMenu < 0) {
                    currentMenu = 0;
                }
                if (dirty > currentMenu || currentMenu == 0) {
                    dirty = currentMenu;
                }
                if (dirty == 0) {
                    stepState = 4;
                }
            }
        }
        updateShake();
        switch (stepState) {
            // If the player is in state 0, the display stops targeting this unit. After the
            // lastCommand deadline passes, the unit respawns at targetX/targetY with dirty set to
            // maxHp, and the next deadline is set cooldown ms ahead.
            case 8:
                if (Game3.display.target != null
                        && Game3.display.target == this
                        && Game3.display.player.stepState == 0) {
                    Game3.display.target = null;
                }
                if (lastCommand - System.currentTimeMillis() < 0L) {
                    sleeping = 0 != 0;
                    moving = 0 != 0;
                    level = (byte) Unit.random.nextInt(4);
                    waitLimit = Resources.randomInRange(10, 20);
                    stepState = 0;
                    mode = 0;
                    velX = velY = (short) (timer6 = 0);
                    goalX = targetX;
                    idX = goalX;
                    goalY = targetY;
                    idY = goalY;
                    dirty = maxHp;
                    Game3.display.hitTest(idX, idY);
                    lastCommand = System.currentTimeMillis() + cooldown;
                }
                break;
            case 3:
                // Returning here also skips the expiry and target checks at the end of update for
                // this tick.
                if (units.size() == 0) {
                    stepState = 0;
                    return;
                }
                // anim is null only when no animations are loaded, so the action waits until they
                // are.
                if (anim == null) {
                    break;
                }
                if (!autoAttack) {
                    // Kind 117 fires at the first unit on frame length - 7 and then removes it, so
                    // one unit is handled per animation cycle. Example: with label length 20 it
                    // fires on frame 13, and the state returns to 0 on frame 19 of the cycle in
                    // which the list empties.
                    if (kind == 117) {
                        if (units.size() > 0) {
                            Unit target = (Unit) units
                                    .elementAt(0);
                            turnToward(target);
                            if (difficulty == anim.getSequence(stepState).label.length - 7) {
                                if (actionMode == 1) {
                                    GameScreen.addRay(7, this,
                                            target, idX, idY, target.power, (byte) 0,
                                            18);
                                } else {
                                    GameScreen.addItems(idX, idY, units);
                                }
                                units.removeElementAt(0);
                            }
                        }
                        if (units.size() == 0 && difficulty == anim.getSequence(stepState).label.length - 1) {
                            stepState = 0;
                        }
                    } else if (kind == 116) {
                        if (units.size() > 0) {
                            Unit target = (Unit) units
                                    .elementAt(0);
                            turnToward(target);
                            if (difficulty == anim.getSequence(stepState).label.length - 7) {
                                target.reset();
                                if (actionMode == 1) {
                                    GameScreen.addTrail(9, this,
                                            target, idX, idY, target.power, (byte) 0);
                                } else if (actionMode == 0) {
                                    // Each trail starts at the position plus dirOffset[level] plus
                                    // slotOffset[i]. Example: level 0 and i 1 give x = idX - 2 +
                                    // 20 and y = idY - 10 + 0.
                                    for (int i = 0; i < 8; i++) {
                                        GameScreen.addTrailWithLevel(10, this,
                                                target, idX + dirOffsetX[level] + slotOffsetX[i], idY + dirOffsetY[level] + slotOffsetY[i], target.power, (byte) 0,
                                                AttackPattern.yOffsets[level][i]);
                                    }
                                } else {
                                    Debris debrisEffect = new Debris(
                                            target.idX, target.idY, target.power);
                                    EffectList.back
                                            .addElement(debrisEffect);
                                }
                                units.removeElementAt(0);
                            }
                        }
                        if (units.size() == 0 && difficulty == anim.getSequence(stepState).label.length - 1) {
                            stepState = 0;
                        }
                    } else if (!(slotIndex >= 95 && slotIndex <= 112)
                            && (actionMode == 0 || actionMode == 2)) {
                        turnToward((Unit) units.elementAt(0));
                        if (difficulty == anim.getSequence(stepState).label.length - 7
                                && level != 2) {
                            if (level == 3) {
                                GameScreen.addSprites(
                                        idX + 50, idY, units);
                            } else if (level == 1) {
                                GameScreen.addSprites(
                                        idX, idY - 50, units);
                            } else if (level == 0) {
                                GameScreen.addSprites(
                                        idX, idY + 50, units);
                            }
                        }
                        if (difficulty == anim.getSequence(stepState).label.length - 1) {
                            stepState = 0;
                        }
                    } else if (actionMode == 1) {
                        if (units.size() > 0) {
                            Unit target = (Unit) units
                                    .elementAt(0);
                            turnToward(target);
                            if (difficulty == anim.getSequence(stepState).label.length - 7) {
                                target.reset();
                                if (kind == 115) {
                                    GameScreen.addRay(
                                            14, this, target, idX, idY - 15, target.power, (byte) 0,
                                            14);
                                } else {
                                    GameScreen.addRay(
                                            13, this, target, idX, idY - 15, target.power, (byte) 0,
                                            13);
                                }
                            }
                        }
                        if (units.size() == 0 && difficulty == anim.getSequence(stepState).label.length - 1) {
                            stepState = 0;
                        }
                    }
                    // action modes above 2 apply their own effect to the first unit
                    if (units.size() > 0 && actionMode > 2) {
                        Unit target = (Unit) units
                                .elementAt(0);
                        turnToward(target);
                        switch (actionMode) {
                            case 3:
                                if (difficulty == anim.getSequence(stepState).label.length - 7
                                        && level != 2) {
                                    if (level == 3) {
                                        GameScreen.addSprites(
                                                idX + 50, idY, units);
                                    } else if (level == 1) {
                                        GameScreen.addSprites(
                                                idX, idY - 50, units);
                                    } else if (level == 0) {
                                        GameScreen.addSprites(
                                                idX, idY + 50, units);
                                    }
                                }
                                if (difficulty == anim.getSequence(stepState).label.length - 1) {
                                    stepState = 0;
                                }
                                break;
                            case 4:
                                GameScreen.addTrail(
                                        9, this, target, idX, idY, target.power,
                                        (byte) 0);
                                break;
                            case 5: {
                                Debris debrisEffect = new Debris(
                                        target.idX, target.idY, target.power);
                                EffectList.back
                                        .addElement(debrisEffect);
                                break;
                            }
                            case 6:
                                for (int i = 0; i < 8; i++) {
                                    GameScreen.addTrailWithLevel(
                                            10, this, target,
                                            idX + dirOffsetX[level] + slotOffsetX[i],
                                            idY + dirOffsetY[level] + slotOffsetY[i], target.power, (byte) 0,
                                            AttackPattern.yOffsets[level][i]);
                                }
                                break;
                            case 7:
                                GameScreen
                                        .addRay(7, this, target, idX, idY, target.power, (byte) 0,
                                                18);
                                break;
                            case 8:
                                GameScreen.addItems(idX, idY, units);
                                break;
                            case 9:
                                for (int i = 0; i < units.size(); i++) {
                                    Unit other = (Unit) units.elementAt(i);
                                    Splash splash = new Splash(
                                            other.idX, other.idY, other.power);
                                    EffectList.back
                                            .addElement(splash);
                                }
                                break;
                            case 10:
                                for (int i = 0; i < units.size(); i++) {
                                    Unit other = (Unit) units.elementAt(i);
                                    GameScreen.addRay(7, this, other, idX - 20, idY - 50,
                                            other.power, (byte) 2, 8);
                                    GameScreen.addRay(7, this, other, idX, idY - 30,
                                            other.power, (byte) 2, 8);
                                    GameScreen.addRay(7, this, other, idX - 20, idY - 10,
                                            other.power, (byte) 2, 8);
                                    target.markHit();
                                }
                                break;
                            case 11:
                                for (int i = 0; i < units.size(); i++) {
                                    GameScreen.addBeam(this, (Unit) units.elementAt(i), 30);
                                }
                                break;
                            case 12:
                                for (int i = 0; i < units.size(); i++) {
                                    Unit other = (Unit) units.elementAt(i);
                                    // The last argument grows by 4 for each unit, for example 0, 4
                                    // and 8 for three units.
                                    EffectList.addProjectile(new Projectile(idX, idY, other.idX, other.idY, other,
                                            i << 2));
                                }
                                break;
                            default:
                                if (difficulty == anim.getSequence(stepState).label.length - 7
                                        && level != 2) {
                                    if (level == 3) {
                                        GameScreen.addSprites(
                                                idX + 50, idY, units);
                                    } else if (level == 1) {
                                        GameScreen.addSprites(
                                                idX, idY - 50, units);
                                    } else if (level == 0) {
                                        GameScreen.addSprites(
                                                idX, idY + 50, units);
                                    }
                                }
                                if (difficulty == anim.getSequence(stepState).label.length - 1) {
                                    stepState = 0;
                                }
                                break;
                        }
                        if (units.size() == 0 && difficulty == anim.getSequence(stepState).label.length - 1) {
                            stepState = 0;
                        }
                    }
                    // Leaves the case here, so the auto-attack path below runs only when
                    // autoAttack is set.
                    break;
                }
                // Auto-attack: on frame length - 7, every queued unit gets a dropped item lasting
                // 5000 ms with effectPower and effectType. The list is then cleared, and the state
                // returns to 0 on that cycle's last frame.
                if (units.size() > 0) {
                    if (difficulty == anim.getSequence(stepState).label.length - 7) {
                        for (int i = 0; i < units.size(); i++) {
                            Unit target = (Unit) units
                                    .elementAt(i);
                            GameScreen.addDroppedItem(
                                    target, effectPower, 5000L,
                                    1, target.power, effectType);
                        }
                        units.removeAllElements();
                    }
                    if (units.size() == 0 && difficulty == anim.getSequence(stepState).label.length - 1) {
                        stepState = 0;
                    }
                }
                break;
            case 4:
                // Plays state 4's sequence once and then goes idle. With no animation loaded it
                // stays in state 4.
                if (anim != null && difficulty == anim.getSequence(stepState).label.length - 1) {
                    stepState = 0;
                }
                break;
            case 2:
            case 6:
            case 7:
                // imgBack freezes all movement. A phase above -1 always follows the goal from
                // setGoal. Otherwise state 7 moves back to targetX/targetY, state 2 chases the
                // goal, and state 6 follows the inherited target.
                if (!imgBack) {
                    if (phase > -1) {
                        chaseGoal();
                    } else if (stepState == 7) {
                        moveTowards(targetX, targetY);
                    } else if (stepState == 2) {
                        chaseGoal();
                    } else {
                        // With no target the unit goes idle with a fresh wait. Setting lastDir to
                        // level makes the next wander avoid that direction.
                        if (target == null) {
                            velX = velY = (short) (timer6 = 0);
                            stepState = 0;
                            waitLimit = Resources.randomInRange(10, 20);
                            dirY = (byte) (dirX = 0);
                            lastDir = level;
                            break;
                        } else if (target != null
                                && Math.abs(idX - target.idX) <= sightRange
                                && Math.abs(idY - target.idY) <= sightRange) {
                            dirY = (byte) (dirX = 0);
                            break;
                        }
                        moveTowards(target.idX + offsetX,
                                target.idY + offsetY);
                    }
                }
                break;
            case 5:
                // The unit takes itself out of the display's sprite list, and the frame counter is
                // reset.
                sleeping = 0x01 != 0;
                difficulty = 0;
                Game3.display.sprites
                        .removeElement(this);
                break;
            case 0:
                // mode counts idle ticks. After waitLimit ticks, and only while phase is -1, a
                // random direction from 0 to 3 is chosen.
                if ((mode += 1) > waitLimit
                        && phase == -1) {
                    short minDist = (short) (targetX - range);
                    short maxDist = (short) (targetX + range);
                    short minY = (short) (targetY - range);
                    short maxY = (short) (targetY + range);
                    int val = (byte) Unit.random
                            .nextInt(4);
                    // A direction equal to lastDir is flipped to its opposite (2 and 3, 0 and 1),
                    // so the unit does not repeat the step that just ended.
                    if (lastDir != -100 && lastDir == val) {
                        if (val == 2) {
                            val = 3;
                        } else if (val == 3) {
                            val = 2;
                        } else if (val == 1) {
                            val = 0;
                        } else if (val == 0) {
                            val = 1;
                        }
                    }
                    // Each direction steps isBoss along one axis, and the step reverses within 32
                    // px of the box targetX/targetY ± range. Example: targetX 200 and range 100
                    // give minDist 100. At idX 120 the gap is 20, which is under 32, so direction
                    // 2 becomes 3.
                    if (val == 2) {
                        dirX = (byte) -isBoss;
                        dirY = (byte) 0;
                        if (Math.abs(idX - minDist) < 32) {
                            val = 3;
                            dirX = (byte) isBoss;
                        }
                    } else if (val == 3) {
                        dirX = (byte) isBoss;
                        dirY = (byte) 0;
                        if (Math.abs(idX - maxDist) < 32) {
                            val = 2;
                            dirX = (byte) -isBoss;
                        }
                    } else if (val == 1) {
                        dirX = (byte) 0;
                        dirY = (byte) -isBoss;
                        if (Math.abs(idY - minY) < 32) {
                            val = 0;
                            dirY = (byte) isBoss;
                        }
                    } else if (val == 0) {
                        dirX = (byte) 0;
                        dirY = (byte) isBoss;
                        if (Math.abs(idY - maxY) < 32) {
                            val = 1;
                            dirY = (byte) -isBoss;
                        }
                    }
                    // The chosen direction becomes level, and state 2 carries out the step.
                    level = (short) val;
                    stepState = 2;
                    mode = 0;
                }
                break;
        }
        // expireSec is compared in whole seconds since the epoch. Once it passes, a moving unit is
        // put to sleep, and the check at the top moves it to state 8 on the next tick.
        if (moving && (expireSec - (System.currentTimeMillis()
                / 1000)) <= 0 && !sleeping) {
            Game3.display.hitTest(idX, idY);
            sleeping = 0x01 != 0;
            notified = 0 != 0;
        }
        // The display stops targeting a unit whose dirty has reached zero or below.
        if (dirty <= 0 && Game3.display.target != null
                && Game3.display.target == this) {
            Game3.display.target = null;
        }
    }

    /**
     * Starts state 3 against chunks. The Vector is assigned, not copied, so the removals made in
     * update change the caller's list. Apart from kind 116, direction 2 becomes 1 for kind 113 and
     * 0 for any other kind, so actionMode 2 is kept only for kind 116.
     */
    public final void setWaypoints(Vector chunks, byte direction) {
        if (kind != 116) {
            if (direction == 2) {
                if (kind == 113) {
                    direction = (byte) 1;
                } else {
                    direction = (byte) 0;
                }
            }
        }
        units = chunks;
        stepState = 3;
        velX = velY = (short) (timer6 = 0);
        // Restarting the frame counter means the effect frame, length - 7, is reached within this
        // first cycle.
        difficulty = 0;
        actionMode = direction;
    }

    /**
     * Has effect only while phase is above -1. A new point, or a call during state 3, updates the
     * goal and facing. Repeating the current position outside state 3 sends the unit idle.
     */
    public final void setGoal(short newX, short newY) {
        if (phase > -1) {
            if (stepState == 3 || idX != newX || idY != newY) {
                goalX = newX;
                if (Resources.slots[kind] != null && Resources.slots[kind].facingMode != 4) {
                    goalY = newY;
                    dirY4 = (byte) (idY > newY ? 1 : 0);
                    dirX4 = (byte) (idX - newX > 0 ? 0 : 2);
                    updateFacing();
                } else {
                    goalY = newY;
                }
                // An action in progress keeps state 3, and only the goal changes.
                if (stepState != 3) {
                    stepState = 2;
                }
                if (stepState != 3 && idX == goalX && idY == goalY) {
                    stepState = 0;
                }
            } else {
                stepState = 0;
            }
        }
    }

    /**
     * The value is cut to a short, then used by state 3's auto-attack drops.
     */
    public final void setEffectPower(int pwr) {
        effectPower = (short) pwr;
    }

    /**
     * The value is cut to a byte and passed to addDroppedItem on the auto-attack path.
     */
    public final void setEffectType(int type) {
        effectType = (byte) type;
    }

    /**
     * Only 1 turns auto-attack on, and any other value turns it off.
     */
    public final void setAutoAttack(int flag) {
        autoAttack = flag == 1
                ? 0x01 != 0 : 0 != 0;
    }

    /**
     * Applies only when there are more than two animations. Levels 2 and 3 share animation 0 and
     * differ by dirX4, level 0 uses animation 1, and level 1 uses animation 2. Any other level
     * leaves dirY4 unchanged.
     */
    private void updateFacing() {
        if (animations.size() > 2) {
            dirX4 = 0;
            if (level == 3) {
                dirX4 = 2;
                dirY4 = 0;
            } else if (level == 2) {
                dirY4 = 0;
            } else if (level == 0) {
                dirY4 = 1;
            } else if (level == 1) {
                dirY4 = 2;
            }
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value, including negatives.
     */
    private static int mapAnimFrame(int angleIdx) {
        switch (angleIdx) {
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
