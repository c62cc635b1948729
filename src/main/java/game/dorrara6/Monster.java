/*
 * Drives one map creature per tick. The creature loads its type data from GameAssets.slots, and
 * update requests that data over the network until it arrives. update then runs a state machine: 0
 * picks a wander step, 2, 6 and 7 move, 3 attacks, 4 plays once, 5 removes the creature, and 8
 * waits and then respawns it at targetX/targetY. setPath starts an attack (state 3) and setSpawn
 * starts a move (state 2); setDamage, setCooldown and setAutoAttack tune the attack. The targets
 * list is shared: the attack branches use it up. The flags field doubles as the animation frame
 * counter, which both update and render read.
 */
package game.dorrara6;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Monster extends Monster2 {
    /**
     * Animation sheets indexed by dirY3. The vector stays empty until the type slot exists, so
     * render draws nothing and update keeps trying to fetch the sheets.
     */
    private Vector animations = new Vector();
    /**
     * Victims for state 3. setPath replaces this with the caller's own vector, and several attack
     * branches remove entries from it as hits are issued.
     */
    private Vector targets = new Vector();
    /**
     * Slot index given to the constructor. The attack code uses it only to keep indexes 95 to 112
     * out of the melee branch.
     */
    private short stageIndex;
    /**
     * Row of animations and of getImage to draw. updateFacing sets 0 to 2; faceTarget and setSpawn
     * set 0 or 1.
     */
    private byte dirY3 = 0;
    /**
     * Value passed to drawSequence, either 0 or 2; updateFacing uses 2 for direction 3.
     */
    private byte dirX3 = 0;
    /**
     * Per-direction offsets indexed by dir 0..3, added to the monster's position as the origin of
     * the eight-shot spread.
     */
    private byte[] stepX;
    private byte[] stepY;
    /**
     * Nine-entry offset grids. The spread loops read entries 0 to 7, so shot i lands at
     * (spreadX[i], spreadY[i]); for example i=5 gives (20,20) and i=0 gives (0,0).
     */
    private byte[] spreadX;
    private byte[] spreadY;
    /**
     * Attack variant stored by setPath after normalisation; it selects the branch taken in state
     * 3.
     */
    private byte attackKind;
    /**
     * Starts at -1 until setDamage is called; passed to spawnObject only on the auto-attack path.
     */
    private short damage;
    private byte cooldown;
    /**
     * Set only when setAutoAttack receives 1. It sends state 3 to the branch that hits every
     * target at once.
     */
    private boolean autoAttack;
    /**
     * Builds the shot tables and starts in idle state 0. It faces a random direction 0..3, waits
     * 10 to 20 ticks before its first wander, and has no motion. The animations are copied only if
     * slot index is already loaded.
     */
    public Monster(int index) {
        byte[] xSteps = new byte[4];
        xSteps[0] = -2;
        xSteps[1] = 2;
        xSteps[2] = -8;
        xSteps[3] = 8;
        this.stepX = xSteps;
        byte[] ySteps = new byte[4];
        ySteps[0] = -10;
        ySteps[1] = -30;
        ySteps[2] = -10;
        ySteps[3] = -10;
        this.stepY = ySteps;
        // Entries that are not assigned stay 0, because Java zero-fills new arrays.
        byte[] xSpread = new byte[9];
        xSpread[1] = 20;
        xSpread[2] = 20;
        xSpread[5] = 20;
        xSpread[6] = 20;
        xSpread[7] = 20;
        xSpread[8] = 20;
        this.spreadX = xSpread;
        byte[] ySpread = new byte[9];
        ySpread[3] = 20;
        ySpread[4] = 20;
        ySpread[5] = 20;
        ySpread[6] = 20;
        ySpread[7] = 20;
        ySpread[8] = 20;
        this.spreadY = ySpread;
        this.damage = -1;
        this.cooldown = 0;
        this.autoAttack = false;
        this.active = false;
        this.dir = (byte)Sprite.random.nextInt(4);
        this.waitTicks = (short)GameAssets.randomRange(10, 20);
        this.state = 0;
        this.idleTicks = 0;
        int zero = 0;
        this.velY = (short)zero;
        this.velX = (short)zero;
        this.ticks = (short)zero;
        this.stageIndex = (short)index;
        if(GameAssets.slots[index] != null) {
            this.animations = GameAssets.slots[index].getAnimations();
        }

    }

    /**
     * Draws nothing while animations is empty. Otherwise it draws statusEffects beneath the body,
     * then the frame chosen by getSample(flags, state), then effects on top. The image comes from
     * the typeId slot for row dirY3.
     */
    public final void render(Graphics graphics) {
        if(this.animations.size() != 0) {
            SpriteSheet4 sheet;
            // A null sheet in this row skips the effects as well as the body.
            if((sheet = (SpriteSheet4)this.animations.elementAt(this.dirY3)) != null) {
                if(this.statusEffects != null) {
                    for(int i = 0; i < this.statusEffects.size(); ++i) {
                        ((FrameSprite2)this.statusEffects.elementAt(i)).drawAt(graphics, this.idX, this.idY);
                    }
                }

                sheet.drawSequence(graphics, sheet.getSample(this.flags, this.state), this.idX, this.idY, this.dirX3, GameAssets.slots[this.typeId].getImage(this.dirY3));
                if(this.effects != null) {
                    for(int i = 0; i < this.effects.size(); ++i) {
                        ((FrameSprite2)this.effects.elementAt(i)).drawAt(graphics, this.idX, this.idY);
                    }
                }

            }
        }
    }

    public final void drawSprite(Graphics graphics, int x, int y) {

    }

    public final void paint(Graphics graphics) {
        super.paint(graphics);
    }

    /**
     * Turns toward another sprite, except for slot kind 4. dirY3 is 1 when this sprite sits lower
     * on screen (greater y), and dirX3 is 0 when the target lies to the left. updateFacing may
     * then override both values from the new dir.
     */
    private void faceTarget(Sprite other) {
        if(GameAssets.slots[this.typeId] != null && GameAssets.slots[this.typeId].kind != 4) {
            this.dirY3 = (byte)(this.idY > other.idY?1:0);
            this.dirX3 = (byte)(this.idX - other.idX > 0?0:2);
            this.dir = GeometryUtil.direction(this, other);
            this.updateFacing();
        }
    }

    /**
     * One game tick. It advances the frame, completes type loading, applies timers, runs the state
     * machine, then checks the fire and hud conditions.
     */
    public final void update() {
        this.updateEffects();
        SpriteSheet4 sheet = null;
        Monster self;
        SpriteSheet4 currentSheet;
        byte kind;
        short top;
        short bottom;
        short left;
        int value;
        if(this.animations.size() > 0) {
            sheet = (SpriteSheet4)this.animations.elementAt(0);
            // Wraps the frame counter over the current state's frame count, read from the first
            // sheet. With 12 frames the counter runs 10, 11, 0.
            this.flags = (byte)((this.flags + 1) % sheet.getSheet(this.state).frames.length);
            // Enters respawn state 8 once the creature has fired or run out of hitTimer. A delayMs
            // of -1 keeps this check from doing so.
            if((this.fired || this.hitTimer <= 0) && this.delayMs != -1 && this.state != 8) {
                this.state = 8;
            }
        } else {
            // Keeps retrying each tick until the slot appears, so render can start drawing.
            self = this;
            if(GameAssets.slots[self.typeId] != null) {
                self.animations = GameAssets.slots[self.typeId].getAnimations();
            }
        }

        // While not dead, sends sendId through the display's network at most once every 15
        // seconds.
        if(!(dead)&&System.currentTimeMillis()-lastCallTime>15000L){
            lastCallTime=System.currentTimeMillis();
            Game.display.network.send(sendId);
        }
        if(GameAssets.slots != null) {
            if(GameAssets.slots[this.typeId] == null) {
                // Requests the missing type slot with sendShortValue(0, typeId), then waits 10
                // seconds before asking again.
                if(!this.loaded && System.currentTimeMillis() > this.retryTime) {
                    this.loaded = false;
                    PacketSender.getInstance().sendShortValue(0, this.typeId);
                    this.retryTime = System.currentTimeMillis() + 10000L;
                }
            } else if(!this.loaded) {
                this.resetAnimation(this.typeId);
                this.loaded = true;
                this.isBoss = GameAssets.slots[this.typeId].isBoss;
                this.eventQueue = GameAssets.slots[this.typeId].events;
                if(GameAssets.slots[this.typeId].frames == null) {
                    GameAssets.slots[this.typeId].load();
                }
            }
        }

        if(this.waiting && System.currentTimeMillis() > this.waitUntil) {
            this.waiting = false;
        }

        this.updateEffects5();
        // When frameTimer reaches zero, animFrame (clamped to at least 0) lowers hitTimer. For
        // example, hitTimer 30 and animFrame 12 give 12, while animFrame 40 leaves 30. An
        // animFrame of 0 always sets hitTimer to 0, which switches to state 4.
        if(this.frameTimer > 0) {
            this.frameTimer -= 1;
            if(this.frameTimer == 0) {
                if(this.animFrame < 0) {
                    this.animFrame = 0;
                }

                if(this.hitTimer > this.animFrame || this.animFrame == 0) {
                    this.hitTimer = this.animFrame;
                }

                if(this.hitTimer == 0) {
                    this.state = 4;
                }
            }
        }

        this.updateShake();
        switch(this.state) {
            case 0:
                // Adds 1 per tick.
                this.idleTicks += 0xffffffff & 1;
                // Wandering is only chosen when phase is -1 and the random wait has run out.
                if(this.idleTicks > this.waitTicks && this.phase == -1) {
                    // Bounds a box of plus or minus range around the home point targetX/targetY.
                    left = (short)(this.targetX - this.range);
                    short right = (short)(this.targetX + this.range);
                    top = (short)(this.targetY - this.range);
                    bottom = (short)(this.targetY + this.range);
                    value = (byte)Sprite.random.nextInt(4);
                    // Pick a random wander direction, avoiding the previous one
                    if(this.lastDir != -100 && this.lastDir == value) {
                        if(value == 2) {
                            value = 3;
                        } else if(value == 3) {
                            value = 2;
                        } else if(value == 1) {
                            value = 0;
                        } else if(value == 0) {
                            value = 1;
                        }
                    }

                    // Direction codes: 2 moves -x, 3 moves +x, 1 moves -y, 0 moves +y, each with
                    // step size isBoss. Within 32 px of the box edge the step flips. Example: idX
                    // 100, targetX 120, range 40 give left 80; since |100-80| = 20 < 32, code 2
                    // becomes 3.
                    if(value == 2) {
                        this.dirX = (byte)(-this.isBoss);
                        this.dirY = 0;
                        if(Math.abs(this.idX - left) < 32) {
                            value = 3;
                            this.dirX = (byte)this.isBoss;
                        }
                    } else if(value == 3) {
                        this.dirX = (byte)this.isBoss;
                        this.dirY = 0;
                        if(Math.abs(this.idX - right) < 32) {
                            value = 2;
                            this.dirX = (byte)(-this.isBoss);
                        }
                    } else if(value == 1) {
                        this.dirX = 0;
                        this.dirY = (byte)(-this.isBoss);
                        if(Math.abs(this.idY - top) < 32) {
                            value = 0;
                            this.dirY = (byte)this.isBoss;
                        }
                    } else if(value == 0) {
                        this.dirX = 0;
                        this.dirY = (byte)this.isBoss;
                        if(Math.abs(this.idY - bottom) < 32) {
                            value = 1;
                            this.dirY = (byte)(-this.isBoss);
                        }
                    }

                    // Starts moving in state 2 and restarts the idle count for the next pick.
                    this.dir = (short)value;
                    this.state = 2;
                    this.idleTicks = 0;
                }
                break;
            case 2:
            case 6:
            case 7:
                // While paused, the creature keeps its state but does not move.
                if(this.paused) {
                    break;
                }

                // Any phase above -1 means chase, whatever the moving state.
                if(this.phase > -1) {
                    this.chase();
                    break;
                }

                // State 7 walks back to the home point.
                if(this.state == 7) {
                    this.moveTowards(this.targetX, this.targetY);
                    break;
                }

                if(this.state == 2) {
                    this.chase();
                    break;
                }

                // With no target, falls back to idle with a new 10 to 20 tick wait. It stores dir
                // as lastDir so the next pick avoids repeating it.
                if(this.target == null) {
                    value = 0;
                    this.velY = (short)value;
                    this.velX = (short)value;
                    this.ticks = (short)value;
                    this.state = 0;
                    this.waitTicks = (short)GameAssets.randomRange(10, 20);
                    value = 0;
                    this.dirY = (byte)value;
                    this.dirX = (byte)value;
                    this.lastDir = this.dir;
                    break;
                }

                // Within chaseRange of the target on both axes, it stops stepping but stays in its
                // state.
                if(this.target != null && Math.abs(this.idX - this.target.idX) <= this.chaseRange && Math.abs(this.idY - this.target.idY) <= this.chaseRange) {
                    value = 0;
                    this.dirY = (byte)value;
                    this.dirX = (byte)value;
                    break;
                }

                // Otherwise heads for the target shifted by offsetX21/offsetY22.
                this.moveTowards(this.target.idX + this.offsetX21, this.target.idY + this.offsetY22);
                break;
            case 3:
                // With nothing left to hit it returns to idle and ends the tick early, skipping
                // the fire and hud checks below.
                if(this.targets.size() == 0) {
                    this.state = 0;
                    return;
                }

                // sheet is null when no animations are loaded, so the attack waits until they
                // exist.
                if(sheet != null) {
                    if(!this.autoAttack) {
                        // Type 117 handles one target per pass, at frame count minus 7. Kind 1
                        // fires a bolt; other kinds pass the whole list to addItemRecords. The
                        // first entry is then dropped. The state ends on the last frame once the
                        // list is empty.
                        if(this.typeId == 117) {
                            if(this.targets.size() > 0) {
                                Sprite victim = (Sprite)this.targets.elementAt(0);
                                this.faceTarget(victim);
                                if(this.flags == sheet.getSheet(this.state).frames.length - 7) {
                                    if(this.attackKind == 1) {
                                        MapScreen.addBolt(7, this, victim, this.idX, this.idY, victim.spawnX, (byte)0, 18);
                                    } else {
                                        MapScreen.addItemRecords(this.idX, this.idY, this.targets);
                                    }

                                    this.targets.removeElementAt(0);
                                }
                            }

                            if(this.targets.size() == 0 && this.flags == sheet.getSheet(this.state).frames.length - 1) {
                                this.state = 0;
                            }
                        } else if(this.typeId == 116) {
                            if(this.targets.size() > 0) {
                                Sprite victim = (Sprite)this.targets.elementAt(0);
                                this.faceTarget(victim);
                                if(this.flags == sheet.getSheet(this.state).frames.length - 7) {
                                    victim.resetBounce();
                                    if(this.attackKind == 1) {
                                        MapScreen.addBeam(9, this, victim, this.idX, this.idY, victim.spawnX, (byte)0);
                                    } else if(this.attackKind != 0) {
                                        DropSprite drop = new DropSprite(victim.idX, victim.idY, victim.spawnX);
                                        EffectList.backList.addElement(drop);
                                    } else {
                                        for(int i = 0; i < 8; ++i) {
                                            // Example: dir 3 and i=5 start the shot at idX+8+20,
                                            // idY-10+20.
                                            MapScreen.addBeamWithLevel(10, this, victim, this.idX + this.stepX[this.dir] + this.spreadX[i], this.idY + this.stepY[this.dir] + this.spreadY[i], victim.spawnX, (byte)(0), SpriteAnimator2.frameTable12[this.dir][i]);
                                        }
                                    }

                                    this.targets.removeElementAt(0);
                                }
                            }

                            if(this.targets.size() == 0 && this.flags == sheet.getSheet(this.state).frames.length - 1) {
                                this.state = 0;
                            }
                        } else if(!(this.stageIndex >= 95 && this.stageIndex <= 112) && (this.attackKind == 0 || this.attackKind == 2)) {
                            Sprite victim = (Sprite)this.targets.elementAt(0);
                            this.faceTarget(victim);
                            if(this.flags == sheet.getSheet(this.state).frames.length - 7 && this.dir != 2) {
                                if(this.dir == 3) {
                                    MapScreen.addSpriteRecords(this.idX + 50, this.idY, this.targets);
                                } else if(this.dir == 1) {
                                    MapScreen.addSpriteRecords(this.idX, this.idY - 50, this.targets);
                                } else if(this.dir == 0) {
                                    MapScreen.addSpriteRecords(this.idX, this.idY + 50, this.targets);
                                }
                            }

                            if(this.flags == sheet.getSheet(this.state).frames.length - 1) {
                                this.state = 0;
                            }
                        } else if(this.attackKind == 1) {
                            if(this.targets.size() > 0) {
                                Sprite victim = (Sprite)this.targets.elementAt(0);
                                this.faceTarget(victim);
                                if(this.flags == sheet.getSheet(this.state).frames.length - 7) {
                                    victim.resetBounce();
                                    if(this.typeId == 115) {
                                        MapScreen.addBolt(14, this, victim, this.idX, this.idY - 15, victim.spawnX, (byte)0, 14);
                                    } else {
                                        MapScreen.addBolt(13, this, victim, this.idX, this.idY - 15, victim.spawnX, (byte)0, 13);
                                    }

                                    this.targets.removeElementAt(0);
                                }
                            }

                            if(this.targets.size() == 0 && this.flags == sheet.getSheet(this.state).frames.length - 1) {
                                this.state = 0;
                            }
                        }

                        // Second dispatch, for kinds above 2. It runs after the chain above, in
                        // the same tick.
                        kind = this.attackKind;
                        currentSheet = sheet;
                        byte attack = kind;
                        self = this;
                        if(this.targets.size() > 0 && attack > 2) {
                            Sprite first = (Sprite)self.targets.elementAt(0);
                            self.faceTarget(first);
                            switch(attack) {
                                case 3:
                                    // Kind 3 and default repeat the melee timing and direction
                                    // rule.
                                    if(self.flags == currentSheet.getSheet(self.state).frames.length - 7 && self.dir != 2) {
                                        if(self.dir == 3) {
                                            MapScreen.addSpriteRecords(self.idX + 50, self.idY, self.targets);
                                        } else if(self.dir == 1) {
                                            MapScreen.addSpriteRecords(self.idX, self.idY - 50, self.targets);
                                        } else if(self.dir == 0) {
                                            MapScreen.addSpriteRecords(self.idX, self.idY + 50, self.targets);
                                        }
                                    }

                                    if(self.flags == currentSheet.getSheet(self.state).frames.length - 1) {
                                        self.state = 0;
                                    }
                                    break;
                                case 4:
                                    // Kinds 4 to 12 check no frame. They act on every tick that
                                    // reaches them while targets is not empty.
                                    MapScreen.addBeam(9, self, first, self.idX, self.idY, first.spawnX, (byte)0);
                                    break;
                                case 5:
                                    DropSprite drop = new DropSprite(first.idX, first.idY, first.spawnX);
                                    EffectList.backList.addElement(drop);
                                    break;
                                case 6:
                                    for(int i = 0; i < 8; ++i) {
                                        MapScreen.addBeamWithLevel(10, self, first, self.idX + self.stepX[self.dir] + self.spreadX[i], self.idY + self.stepY[self.dir] + self.spreadY[i], first.spawnX, (byte)(0), SpriteAnimator2.frameTable12[self.dir][i]);
                                    }
                                    break;
                                case 7:
                                    MapScreen.addBolt(7, self, first, self.idX, self.idY, first.spawnX, (byte)0, 18);
                                    break;
                                case 8:
                                    MapScreen.addItemRecords(self.idX, self.idY, self.targets);
                                    break;
                                case 9:
                                    for(int i = 0; i < self.targets.size(); ++i) {
                                        Sprite victim = (Sprite)self.targets.elementAt(i);
                                        // One seeking shot per victim.
                                        SeekingShot shot = new SeekingShot(victim.idX, victim.idY, victim.spawnX);
                                        EffectList.backList.addElement(shot);
                                    }
                                    break;
                                case 10:
                                    for(int i = 0; i < self.targets.size(); ++i) {
                                        Sprite victim = (Sprite)self.targets.elementAt(i);
                                        // Three bolts per victim from fixed offsets. Each
                                        // iteration also calls bounceUp on the first target.
                                        MapScreen.addBolt(7, self, victim, self.idX - 20, self.idY - 50, victim.spawnX, (byte)2, 8);
                                        MapScreen.addBolt(7, self, victim, self.idX, self.idY - 30, victim.spawnX, (byte)2, 8);
                                        MapScreen.addBolt(7, self, victim, self.idX - 20, self.idY - 10, victim.spawnX, (byte)2, 8);
                                        first.bounceUp();
                                    }
                                    break;
                                case 11:
                                    for(int i = 0; i < self.targets.size(); ++i) {
                                        MapScreen.addLink(self, (Sprite)self.targets.elementAt(i), 30);
                                    }
                                    break;
                                case 12:
                                    for(int i = 0; i < self.targets.size(); ++i) {
                                        Sprite victim = (Sprite)self.targets.elementAt(i);
                                        ProjectileTrail trail;
                                        // Trails are staggered by i << 2, so the third victim
                                        // (i=2) gets 8.
                                        EffectList.addToBack(trail = new ProjectileTrail(self.idX, self.idY, victim.idX, victim.idY, victim, i << 2));
                                    }
                                    break;
                                default:
                                    if(self.flags == currentSheet.getSheet(self.state).frames.length - 7 && self.dir != 2) {
                                        if(self.dir == 3) {
                                            MapScreen.addSpriteRecords(self.idX + 50, self.idY, self.targets);
                                        } else if(self.dir == 1) {
                                            MapScreen.addSpriteRecords(self.idX, self.idY - 50, self.targets);
                                        } else if(self.dir == 0) {
                                            MapScreen.addSpriteRecords(self.idX, self.idY + 50, self.targets);
                                        }
                                    }

                                    if(self.flags == currentSheet.getSheet(self.state).frames.length - 1) {
                                        self.state = 0;
                                    }
                                    break;
                            }

                            if(self.targets.size() == 0 && self.flags == currentSheet.getSheet(self.state).frames.length - 1) {
                                self.state = 0;
                            }
                        }
                    } else if(this.targets.size() > 0) {
                        // Auto-attack: at frame count minus 7, spawns one object per target with
                        // damage, 5000 ms and cooldown. It then clears the list so each target is
                        // hit once.
                        if(this.flags == sheet.getSheet(this.state).frames.length - 7) {
                            for(int i = 0; i < this.targets.size(); ++i) {
                                Sprite victim = (Sprite)this.targets.elementAt(i);
                                MapScreen.spawnObject(victim, this.damage, 5000L, 1, victim.spawnX, this.cooldown);
                            }

                            this.targets.removeAllElements();
                        }

                        if(this.targets.size() == 0 && this.flags == sheet.getSheet(this.state).frames.length - 1) {
                            this.state = 0;
                        }
                    }
                }
                break;
            case 4:
                // State 4 plays its sheet through to the last frame, then goes idle.
                if(sheet != null && this.flags == sheet.getSheet(this.state).frames.length - 1) {
                    this.state = 0;
                }
                break;
            case 5:
                // Marks the creature fired, rewinds the frame and removes it from the display's
                // enemies.
                this.fired = true;
                this.flags = 0;
                Game.display.enemies.removeElement(this);
                break;
            case 8:
                // Drops the hud selection when it points at this creature and the current menu is
                // in state 0.
                if(Game.display.hud != null && Game.display.hud == this && Game.display.currentMenu.state == 0) {
                    Game.display.hud = null;
                }

                // Once attackEndTime has passed, resets to a fresh idle like the constructor does.
                // It moves to the home point, restores hitTimer from moveSpeed, and schedules the
                // next end delayMs later.
                if(this.attackEndTime - System.currentTimeMillis() < 0L) {
                    this.fired = false;
                    this.active = false;
                    this.dir = (byte)Sprite.random.nextInt(4);
                    this.waitTicks = (short)GameAssets.randomRange(10, 20);
                    this.state = 0;
                    this.idleTicks = 0;
                    value = 0;
                    this.velY = (short)value;
                    this.velX = (short)value;
                    this.ticks = (short)value;
                    this.idX = this.spawnX2 = this.targetX;
                    this.idY = this.spawnY2 = this.targetY;
                    this.hitTimer = this.moveSpeed;
                    Game.display.showAt(this.idX, this.idY);
                    this.attackEndTime = System.currentTimeMillis() + this.delayMs;
                }
                break;
        }

        // nextTickTime is compared against seconds, not milliseconds. The show happens once,
        // because fired is then set.
        if(this.active && this.nextTickTime - System.currentTimeMillis() / 1000L <= 0L && !this.fired) {
            Game.display.showAt(this.idX, this.idY);
            this.fired = true;
            this.pendingFire = false;
        }

        // A creature with no hitTimer left clears itself from the hud.
        if(this.hitTimer <= 0 && Game.display.hud != null && Game.display.hud == this) {
            Game.display.hud = null;
            return;
        }
    }

    /**
     * Starts an attack on the given targets. Clearing motion and rewinding flags to 0 lets the new
     * animation reach frame count minus 7 before its last frame.
     */
    public final void setPath(Vector targets, byte kind) {
        int attack = kind;
        // Kind 2 is only kept by type 116; type 113 turns it into 1, the rest into 0
        if(this.typeId != 116 && attack == 2) {
            if(this.typeId == 113) {
                attack = 1;
            } else {
                attack = 0;
            }
        }

        // Keeps the caller's vector itself, which the attack branches then shrink or clear.
        this.targets = targets;
        this.state = 3;
        int zero = 0;
        this.velY = (short)zero;
        this.velX = (short)zero;
        this.ticks = (short)zero;
        this.flags = 0;
        this.attackKind = (byte)attack;
    }

    /**
     * Sets a move destination. It is ignored while phase is -1 or below. An unchanged position
     * outside an attack just returns to idle.
     */
    public final void setSpawn(short x, short y) {
        if(this.phase <= -1) {
            return;
        }

        if(this.state != 3 && this.idX == x && this.idY == y) {
            this.state = 0;
        } else {
            this.spawnX2 = x;
            // Slot kind 4 records the destination without turning. Other kinds face it: for
            // example idY 100 and y 80 give dirY3 1.
            if(GameAssets.slots[this.typeId].kind == 4) {
                this.spawnY2 = y;
            } else {
                this.spawnY2 = y;
                this.dirY3 = (byte)(this.idY > y?1:0);
                this.dirX3 = (byte)(this.idX - x > 0?0:2);
                this.updateFacing();
            }

            // A running attack keeps state 3; otherwise movement starts.
            if(this.state != 3) {
                this.state = 2;
            }

            if(this.state != 3 && this.idX == this.spawnX2 && this.idY == this.spawnY2) {
                this.state = 0;
                return;
            }
        }
    }

    public final void setDamage(int value) {
        // Narrowed to short.
        this.damage = (short)value;
    }

    public final void setCooldown(int value) {
        // Narrowed to byte before it reaches spawnObject.
        this.cooldown = (byte)value;
    }

    public final void setAutoAttack(int value) {
        // Only 1 enables auto-attack; any other value disables it.
        this.autoAttack = value == 1;
    }

    /**
     * Only for types with more than two sheets. Dir 3 uses row 0 with dirX3 2, dir 2 uses row 0,
     * dir 0 uses row 1, and dir 1 uses row 2. Types with two or fewer sheets keep the values
     * faceTarget or setSpawn chose.
     */
    private void updateFacing() {
        if(this.animations.size() > 2) {
            this.dirX3 = 0;
            if(this.dir == 3) {
                this.dirX3 = 2;
                this.dirY3 = 0;
            } else if(this.dir == 2) {
                this.dirY3 = 0;
            } else if(this.dir == 0) {
                this.dirY3 = 1;
            } else if(this.dir == 1) {
                this.dirY3 = 2;
            }

        }
    }

    /**
     * Returns codes 1 to 5 unchanged and 0 for anything else; for example levelCode(7) is 0.
     */
    private static int levelCode(int code) {
        int result = 0;
        switch(code) {
            case 1:
                result = 1;
                break;
            case 2:
                result = 2;
                break;
            case 3:
                result = 3;
                break;
            case 4:
                result = 4;
                break;
            case 5:
                result = 5;
         }

        return result;
    }

}
