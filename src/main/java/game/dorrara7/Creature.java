/*
 * Runs one computer-controlled creature: each tick, update advances its animation, fetches its
 * type data from Resources.slotArray (asking the server when the entry is missing), applies
 * delayed HP changes and steps a state machine. In state 0 it idles and roams near its spawn
 * point. States 2, 6 and 7 move it, state 3 plays an attack command against queued targets, state
 * 4 waits for its animation to end, state 5 removes it from the enemy list, and state 8 waits to
 * respawn. setScript and setDestination put it into states 3 and 2. turnToward and updateFacing
 * choose the animation and flip that paint uses.
 */
package game.dorrara7;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Creature extends Event {

    // Attack origin offsets per facing direction
    private byte animFaceX[] = { -2, 2, -8, 8 };

    /**
     * Indexed by direction like animFaceX, so direction 1 raises the attack origin to -30 while
     * the other directions use -10.
     */
    private byte animFaceY[] = { -10, -30, -10, -10 };

    // Offsets of the individual projectiles in a pattern attack
    private byte animSlotX[] = { 0, 20, 20, 0, 0, 20, 20, 20, 20 };

    /**
     * Paired with animSlotX by slot; the pattern loops read slots 0 to 7, and slot 3, for example,
     * shifts the origin by (0, 20).
     */
    private byte animSlotY[] = { 0, 0, 0, 20, 20, 20, 20, 20, 20 };

    /**
     * Animation sets from the creature's slot entry. Element 0 drives frame counting in update,
     * while animIndex picks the one painted. This stays empty until the slot data arrives, and
     * update keeps retrying the load while it is empty.
     */
    private Vector animations = new Vector();

    /**
     * Targets of the current attack command, swapped in whole by setScript. Most attack branches
     * remove targets from the front, and state 3 ends once this list is empty.
     */
    private Vector pending = new Vector();

    /**
     * Slot index given to the constructor, kept apart from kind; the attack code only tests
     * whether it falls in 95..112.
     */
    private short spawnIndex;

    /**
     * Chosen by vertical position (0 or 1), or by direction (0 to 2) when more than two animations
     * exist.
     */
    private byte animIndex = 0;

    /**
     * Passed to drawFrame: 0 when the target lies to the left, 2 when it lies at or right of the
     * creature.
     */
    private byte flip = 0;

    /**
     * Set by setScript after the type-2 rewrite. Values 0 to 2 go to the per-kind attack branches;
     * values above 2 go to the switch further down.
     */
    private byte commandType;

    /**
     * Stays -1 until setDamage is called; only the passive attack path reads it.
     */
    private short damage;

    private byte power;

    /**
     * When true, state 3 applies one effect to every target at once instead of the kind-specific
     * attacks.
     */
    private boolean passive;

    /**
     * Starts idle with a random facing and an idle wait of 10 to 20 ticks. Animations load only if
     * the slot exists now; otherwise update loads them once the slot arrives.
     */
    public Creature(int i) {
        damage = -1;
        power = 0;
        passive = false;
        hasLifetime = false;
        direction = (byte) Sprite.random.nextInt(4);
        attackInterval = Resources.randomBetween(10, 20);
        state = 0;
        idleTicks = 0;
        velY3 = velX2 = timer = 0;
        spawnIndex = (short) i;
        if (Resources.slotArray[i] != null)
            animations = Resources.slotArray[i].loadAnimations();
    }

    /**
     * Draws queued effects first, then the creature's frame, then pending effects, all at its
     * position, so effects can sit behind or in front of it.
     */
    public final void paint(Graphics g) {
        if (animations.size() == 0)
            return;
        Animation animation = (Animation) animations.elementAt(animIndex);
        if (animation != null) {
            if (queuedEffects != null) {
                for (int i = 0; i < queuedEffects.size(); i++) {
                    Drawable effect = (Drawable) queuedEffects.elementAt(i);
                    effect.draw(g, idX, idY);
                }
            }
            // The frame index is looked up from the current frame and state; the frame data comes
            // from the slot entry for kind.
            int anchor = animation.getValue(frame, state);
            animation.drawFrame(g, anchor, idX, idY, flip, Resources.slotArray[kind].getFrameData(animIndex));
            if (pendingEffects != null) {
                for (int j = 0; j < pendingEffects.size(); j++) {
                    Drawable effect = (Drawable) pendingEffects.elementAt(j);
                    effect.draw(g, idX, idY);
                }
            }
        }
    }

    /**
     * Draws nothing; creatures are drawn through paint.
     */
    public final void paintFrame(Graphics g, int xOffset, int yOffset) {
    }

    public final void paintOverlay(Graphics g) {
        super.paintOverlay(g);
    }

    /**
     * Does nothing for slots with moveType 4. Otherwise it picks animation 1 when the target is
     * above (smaller y), sets flip from the horizontal side, then stores the direction.
     * updateFacing may then replace both when more than two animations exist.
     */
    private void turnToward(Sprite target) {
        if (Resources.slotArray[kind] != null && Resources.slotArray[kind].moveType != 4) {
            if (idY > target.idY) {
                animIndex = 1;
            } else {
                animIndex = 0;
            }
            if (idX - target.idX > 0) {
                flip = 0;
            } else {
                flip = 2;
            }
            direction = MathUtil.directionOf(this, target);
            updateFacing();
        }
    }

    /**
     * Order matters: queues, animation and slot data are settled before HP and the state machine.
     * The lifetime and selection checks run last, so they see this tick's state.
     */
    public final void update() {
        updateQueues();
        Animation anim = null;
        if (animations.size() > 0) {
            anim = (Animation) animations.elementAt(0);
            // Wraps frame to the length of the current state's part in animation 0. For a 12-frame
            // part, frame runs 0..11; attacks trigger at 12 - 7 = 5 and finish at 11. A part
            // shorter than seven frames never reaches a trigger frame.
            frame = (byte) ((frame + 1) % anim.getPart(state).frames.length);
            // A respawnDelay of -1 keeps a dead creature out of the respawn state.
            if ((dead || hp <= 0) && respawnDelay != -1 && state != 8) {
                state = 8;
            }
        } else {
            // Loads the animations late, once the slot entry has arrived.
            Creature self = this;
            if (Resources.slotArray[self.kind] != null) {
                self.animations = Resources.slotArray[self.kind].loadAnimations();
            }
        }
        // Until reported is set, asks the renderer for this object's info at most once every 15
        // seconds.
        if (!reported && System.currentTimeMillis() - lastReport > 15000L) {
            lastReport = System.currentTimeMillis();
            Game3.display.renderer.requestInfo(objectId);
        }
        if (Resources.slotArray != null) {
            // With no slot data, sends a request for kind and waits 10 seconds (retryAt) before
            // sending another.
            if (Resources.slotArray[kind] == null) {
                if (!requested && System.currentTimeMillis() > retryAt) {
                    requested = false;
                    NetworkSender.getInstance().sendShortValue(0, kind);
                    retryAt = System.currentTimeMillis() + 10000L;
                }
            } else if (!requested) {
                setLayer(kind);
                requested = true;
                speed = Resources.slotArray[kind].speed;
                attribute = Resources.slotArray[kind].attribute;
                if (Resources.slotArray[kind].image == null) {
                    Resources.slotArray[kind].loadImage();
                }
            }
        }
        if (stunned && System.currentTimeMillis() > stunEnd) {
            stunned = false;
        }
        updateEffects();
        // Applies pendingHp once hpDelay counts down to zero. Negative values clamp to 0, and hp
        // only drops here unless pendingHp is 0. For example, hp 50 with pendingHp 70 stays 50,
        // while pendingHp -5 becomes 0, sets hp to 0 and enters state 4.
        if (hpDelay > 0) {
            hpDelay -= 1;
            if (hpDelay == 0) {
                if (pendingHp < 0) {
                    pendingHp = 0;
                }
                if (hp > pendingHp || pendingHp == 0) {
                    hp = pendingHp;
                }
                if (hp == 0) {
                    state = 4;
                }
            }
        }
        updateBounce();
        switch (state) {
        case 0:
            idleTicks += 1;
            // Only roams when mode is -1, and only after attackInterval idle ticks. Directions are
            // 0 down (+y), 1 up (-y), 2 left (-x) and 3 right (+x).
            if (idleTicks > attackInterval && mode == -1) {
                // The roaming box reaches range pixels out from the spawn point on each axis.
                short minX = (short) (spawnX - range);
                short maxX = (short) (spawnX + range);
                short minY = (short) (spawnY - range);
                short maxY = (short) (spawnY + range);
                int newDir = (byte) Sprite.random.nextInt(4);
                // Avoid repeating the previous direction
                if (lastDir != -100 && lastDir == newDir) {
                    // A repeated direction becomes its opposite: 2 and 3 swap, and 0 and 1 swap.
                    if (newDir == 2) {
                        newDir = 3;
                    } else if (newDir == 3) {
                        newDir = 2;
                    } else if (newDir == 1) {
                        newDir = 0;
                    } else if (newDir == 0) {
                        newDir = 1;
                    }
                }
                // Turn back when close to the edge of the roaming area
                if (newDir == 2) {
                    dirX = (byte) -speed;
                    dirY = 0;
                    // Within 32 pixels of the box edge the creature reverses. For example, with
                    // spawnX 200 and range 100, minX is 100; at idX 120 the gap is 20, which is
                    // under 32, so it heads right instead.
                    if (Math.abs(idX - minX) < 32) {
                        newDir = 3;
                        dirX = (byte) speed;
                    }
                } else if (newDir == 3) {
                    dirX = (byte) speed;
                    dirY = 0;
                    if (Math.abs(idX - maxX) < 32) {
                        newDir = 2;
                        dirX = (byte) -speed;
                    }
                } else if (newDir == 1) {
                    dirX = 0;
                    dirY = (byte) -speed;
                    if (Math.abs(idY - minY) < 32) {
                        newDir = 0;
                        dirY = (byte) speed;
                    }
                } else if (newDir == 0) {
                    dirX = 0;
                    dirY = (byte) speed;
                    if (Math.abs(idY - maxY) < 32) {
                        newDir = 1;
                        dirY = (byte) -speed;
                    }
                }
                // State 2 carries the chosen step out through moveToDestination on later ticks.
                direction = (short) newDir;
                state = 2;
                idleTicks = 0;
            }
            break;

        case 2:
        case 6:
        case 7:
            // While paused, none of the moving states change position.
            if (!paused) {
                // mode above -1 means setDestination owns movement, whatever the moving state is.
                if (mode > -1) {
                    moveToDestination();
                    break;
                }
                // State 7 walks back to the spawn point.
                if (state == 7) {
                    moveToward(spawnX, spawnY);
                    break;
                }
                if (state == 2) {
                    moveToDestination();
                    break;
                }
                // Reached only in state 6. With no target it returns to idle, draws a new wait and
                // keeps the direction in lastDir so the next roam avoids repeating it.
                if (target == null) {
                    velY3 = velX2 = timer = 0;
                    state = 0;
                    attackInterval = Resources.randomBetween(10, 20);
                    dirY = dirX = 0;
                    lastDir = direction;
                    break;
                }
                // Stops once the target is within sightRange on both axes; otherwise it chases the
                // target's position plus offsetX and offsetY.
                if (target != null
                        && Math.abs(idX - target.idX) <= sightRange
                        && Math.abs(idY - target.idY) <= sightRange) {
                    dirY = dirX = 0;
                    break;
                }
                moveToward(target.idX + offsetX, target.idY + offsetY);
            }
            break;

        case 3:
            // An empty target list ends the attack right away.
            if (pending.size() == 0) {
                state = 0;
                return;
            }
            if (anim != null) {
                if (!passive) {
                    // Kind 117 handles one target per animation loop. On the trigger frame it
                    // fires a tracked bullet (command 1) or an area hit on all pending targets,
                    // then drops the front target. It returns to idle at the last frame once the
                    // list is empty.
                    if (kind == 117) {
                        if (pending.size() > 0) {
                            Sprite sprite = (Sprite) pending.elementAt(0);
                            turnToward(sprite);
                            if (frame == anim.getPart(state).frames.length - 7) {
                                if (commandType == 1) {
                                    GameScreen.spawnTrackedBullet(7, this, sprite, idX, idY, sprite.team, (byte) 0, 18);
                                } else {
                                    GameScreen.spawnAreaHit(idX, idY, pending);
                                }
                                pending.removeElementAt(0);
                            }
                        }
                        if (pending.size() == 0 && frame == anim.getPart(state).frames.length - 1)
                            state = 0;
                    } else if (kind == 116) {
                        if (pending.size() > 0) {
                            Sprite sprite = (Sprite) pending.elementAt(0);
                            turnToward(sprite);
                            if (frame == anim.getPart(state).frames.length - 7) {
                                sprite.onHit();
                                if (commandType == 1) {
                                    GameScreen.spawnBullet(9, this, sprite, idX, idY, sprite.team, (byte) 0);
                                } else if (commandType == 0) {
                                    for (int k3 = 0; k3 < 8; k3++) {
                                        // Each origin is the facing offset plus the slot offset.
                                        // Facing right, slot 1 gives (idX + 28, idY - 10).
                                        GameScreen.spawnPatternBullet(10, this, sprite, idX + animFaceX[direction] + animSlotX[k3], idY + animFaceY[direction] + animSlotY[k3], sprite.team, (byte) 0, AttackPattern.frameTable[direction][k3]);
                                    }
                                } else {
                                    Debris debris = new Debris(sprite.idX, sprite.idY, sprite.team);
                                    EffectList.backEffects.addElement(debris);
                                }
                                pending.removeElementAt(0);
                            }
                        }
                        if (pending.size() == 0 && frame == anim.getPart(state).frames.length - 1)
                            state = 0;
                    } else if ((spawnIndex >= 95 && spawnIndex <= 112 ? 1 : 0) == 0 && (commandType == 0 || commandType == 2)) {
                        turnToward((Sprite) pending.elementAt(0));
                        if (frame == anim.getPart(state).frames.length - 7 && direction != 2) {
                            if (direction == 3)
                                GameScreen.spawnLineHit(idX + 50, idY, pending);
                            else if (direction == 1)
                                GameScreen.spawnLineHit(idX, idY - 50, pending);
                            else if (direction == 0)
                                GameScreen.spawnLineHit(idX, idY + 50, pending);
                        }
                        if (frame == anim.getPart(state).frames.length - 1)
                            state = 0;
                    } else if (commandType == 1) {
                        if (pending.size() > 0) {
                            Sprite sprite = (Sprite) pending.elementAt(0);
                            turnToward(sprite);
                            if (frame == anim.getPart(state).frames.length - 7) {
                                sprite.onHit();
                                if (kind == 115)
                                    GameScreen.spawnTrackedBullet(14, this, sprite, idX, idY - 15, sprite.team, (byte) 0, 14);
                                else
                                    GameScreen.spawnTrackedBullet(13, this, sprite, idX, idY - 15, sprite.team, (byte) 0, 13);
                                pending.removeElementAt(0);
                            }
                        }
                        if (pending.size() == 0 && frame == anim.getPart(state).frames.length - 1)
                            state = 0;
                    }
                    // Second dispatch, for command types above 2; the aliases all refer to this
                    // creature. Case 3 and the default check the trigger and last frames, while
                    // cases 4 to 12 fire on each tick that reaches them.
                    byte type = commandType;
                    Animation current = anim;
                    byte op = type;
                    Creature self = this;
                    if (self.pending.size() > 0 && op > 2) {
                        Sprite first = (Sprite) self.pending.elementAt(0);
                        self.turnToward(first);
                        switch (op) {
                        case 3:
                            if (self.frame == current.getPart(self.state).frames.length - 7 && self.direction != 2) {
                                if (self.direction == 3)
                                    GameScreen.spawnLineHit(self.idX + 50, self.idY, self.pending);
                                else if (self.direction == 1)
                                    GameScreen.spawnLineHit(self.idX, self.idY - 50, self.pending);
                                else if (self.direction == 0)
                                    GameScreen.spawnLineHit(self.idX, self.idY + 50, self.pending);
                            }
                            if (self.frame == current.getPart(self.state).frames.length - 1)
                                self.state = 0;
                            break;

                        case 4:
                            GameScreen.spawnBullet(9, self, first, self.idX, self.idY, first.team, (byte) 0);
                            break;

                        case 5:
                            Debris debris = new Debris(first.idX, first.idY, first.team);
                            EffectList.backEffects.addElement(debris);
                            break;

                        case 6:
                            for (int l = 0; l < 8; l++)
                                GameScreen.spawnPatternBullet(10, self, first, self.idX + self.animFaceX[self.direction] + self.animSlotX[l], self.idY + self.animFaceY[self.direction] + self.animSlotY[l], first.team, (byte) 0, AttackPattern.frameTable[self.direction][l]);
                            break;

                        case 7:
                            GameScreen.spawnTrackedBullet(7, self, first, self.idX, self.idY, first.team, (byte) 0, 18);
                            break;

                        case 8:
                            GameScreen.spawnAreaHit(self.idX, self.idY, self.pending);
                            break;

                        case 9:
                            for (int j2 = 0; j2 < self.pending.size(); j2++) {
                                Sprite sprite3 = (Sprite) self.pending.elementAt(j2);
                                Explosion2 explosion2 = new Explosion2(sprite3.idX, sprite3.idY, sprite3.team);
                                EffectList.backEffects.addElement(explosion2);
                            }
                            break;

                        case 10:
                            for (int k2 = 0; k2 < self.pending.size(); k2++) {
                                Sprite sprite2 = (Sprite) self.pending.elementAt(k2);
                                GameScreen.spawnTrackedBullet(7, self, sprite2, self.idX - 20, self.idY - 50, sprite2.team, (byte) 2, 8);
                                GameScreen.spawnTrackedBullet(7, self, sprite2, self.idX, self.idY - 30, sprite2.team, (byte) 2, 8);
                                GameScreen.spawnTrackedBullet(7, self, sprite2, self.idX - 20, self.idY - 10, sprite2.team, (byte) 2, 8);
                                first.markHit();
                            }
                            break;

                        case 11:
                            for (int l1 = 0; l1 < self.pending.size(); l1++)
                                GameScreen.spawnChain(self, (Sprite) self.pending.elementAt(l1), 30);
                            break;

                        case 12:
                            for (int i2 = 0; i2 < self.pending.size(); i2++) {
                                Sprite sprite1 = (Sprite) self.pending.elementAt(i2);
                                // The last argument grows by 4 per target: 0, 4, 8, and so on.
                                Beam beam = new Beam(self.idX, self.idY, sprite1.idX, sprite1.idY, sprite1, i2 << 2);
                                EffectList.addBackEffect(beam);
                            }
                            break;

                        default:
                            if (self.frame == current.getPart(self.state).frames.length - 7 && self.direction != 2) {
                                if (self.direction == 3)
                                    GameScreen.spawnLineHit(self.idX + 50, self.idY, self.pending);
                                else if (self.direction == 1)
                                    GameScreen.spawnLineHit(self.idX, self.idY - 50, self.pending);
                                else if (self.direction == 0)
                                    GameScreen.spawnLineHit(self.idX, self.idY + 50, self.pending);
                            }
                            if (self.frame == current.getPart(self.state).frames.length - 1)
                                self.state = 0;
                            break;
                        }
                        // Returns to idle at the last frame once no targets remain.
                        if (self.pending.size() == 0 && self.frame == current.getPart(self.state).frames.length - 1)
                            self.state = 0;
                    }
                } else if (pending.size() > 0) {
                    if (frame == anim.getPart(state).frames.length - 7) {
                        for (int i = 0; i < pending.size(); i++) {
                            Sprite sprite = (Sprite) pending.elementAt(i);
                            GameScreen.applyEffect(sprite, damage, 5000L, 1, sprite.team, power);
                        }
                        pending.removeAllElements();
                    }
                    if (pending.size() == 0 && frame == anim.getPart(state).frames.length - 1)
                        state = 0;
                }
            }
            break;

        // Set when delayed HP reaches 0; returns to idle once the animation has played through.
        case 4:
            if (anim != null && frame == anim.getPart(state).frames.length - 1) {
                state = 0;
            }
            break;

        // Takes the creature out of the display's enemy list and marks it dead.
        case 5:
            dead = true;
            frame = 0;
            Game3.display.enemies.removeElement(this);
            break;

        // Drops the player's selection of a respawning creature while the player is in state 0.
        case 8:
            if (Game3.display.selected != null && Game3.display.selected == this && Game3.display.player.state == 0) {
                Game3.display.selected = null;
            }
            // Respawn at the spawn point once the delay has passed
            if (respawnAt - System.currentTimeMillis() < 0L) {
                dead = false;
                hasLifetime = false;
                direction = (byte) Sprite.random.nextInt(4);
                attackInterval = Resources.randomBetween(10, 20);
                state = 0;
                idleTicks = 0;
                velY3 = velX2 = timer = 0;
                idX = destX = spawnX;
                idY = destY = spawnY;
                hp = maxHp;
                Game3.display.showEffectAt(idX, idY);
                // Sets the next respawn time one respawnDelay after this respawn.
                respawnAt = System.currentTimeMillis() + respawnDelay;
            }
            break;

        default:
            break;
        }
        // Creatures with a limited lifetime die once it has run out
        if (hasLifetime && lifetimeEnd - System.currentTimeMillis() / 1000L <= 0L && !dead) {
            Game3.display.showEffectAt(idX, idY);
            dead = true;
            visible = false;
        }
        // Any creature at zero HP is deselected, whatever its state.
        if (hp <= 0 && Game3.display.selected != null && Game3.display.selected == this) {
            Game3.display.selected = null;
        }
    }

    /**
     * Unless kind is 116, command 2 becomes 1 for kind 113 and 0 otherwise. The targets vector is
     * stored as is, and the attack branches remove elements from it. Resetting frame to 0 lets the
     * animation reach the trigger frame.
     */
    public final void setScript(Vector targets, byte type) {
        byte command = type;
        if (kind != 116 && command == 2) {
            if (kind == 113)
                command = 1;
            else
                command = 0;
        }
        pending = targets;
        state = 3;
        velY3 = velX2 = timer = 0;
        frame = 0;
        commandType = command;
    }

    /**
     * Ignored unless mode is above -1. It faces the destination the way turnToward does, but does
     * not set direction. An attack in progress (state 3) keeps its state, and reaching the spot
     * outside an attack returns to idle.
     */
    public final void setDestination(short x, short y) {
        if (mode > -1) {
            if (state != 3 && idX == x && idY == y) {
                state = 0;
                return;
            }
            destX = x;
            if (Resources.slotArray[kind] == null || Resources.slotArray[kind].moveType == 4) {
                destY = y;
            } else {
                destY = y;
                if (idY > y) {
                    animIndex = 1;
                } else {
                    animIndex = 0;
                }
                if (idX - x > 0) {
                    flip = 0;
                } else {
                    flip = 2;
                }
                updateFacing();
            }
            if (state != 3) {
                state = 2;
            }
            if (state != 3 && idX == destX && idY == destY) {
                state = 0;
                return;
            }
        }
    }

    public final void setDamage(int i) {
        damage = (short) i;
    }

    public final void setPower(int i) {
        power = (byte) i;
    }

    /**
     * Only the value 1 makes the creature passive; every other value clears it.
     */
    public final void setPassive(int i) {
        passive = i == 1;
    }

    /**
     * Applies only when more than two animations exist. Right (3) uses animation 0 flipped, left
     * (2) uses animation 0, down (0) uses 1 and up (1) uses 2. With two or fewer, the values set
     * earlier stand.
     */
    private void updateFacing() {
        if (animations.size() > 2) {
            flip = 0;
            if (direction == 3) {
                flip = 2;
                animIndex = 0;
                return;
            }
            if (direction == 2) {
                animIndex = 0;
                return;
            }
            if (direction == 0) {
                animIndex = 1;
                return;
            }
            if (direction == 1) {
                animIndex = 2;
            }
        }
    }

    /**
     * Keeps 1 to 5 as they are and maps every other value, negatives included, to 0.
     */
    private static int normalizeType(int i) {
        switch (i) {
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
