package game.dorrara5;
import java.util.Vector;

public final class GameWorld extends BaseScreen {
    public static String title;
    public int cursorX;
    public int cursorY;
    public int cursorHeight;
    public static int frameCount3;
    public static int cameraX3;
    public static int cameraY2;
    public Vector units;
    public GameCanvas player;
    public Sprite3 target;
    public static int animFrame;
    public static int frameCount11;
    private boolean chargeReady;
    public short energy;
    public EntityState cursor;
    public int autoLevel;
    /**
     * Held in seconds and compared with currentTimeMillis / 1000.
     */
    private static long countdownEnd;
    public static int attackMode;
    public static int pendingAction;
    public static boolean autoAttack;
    public static boolean autoPending;
    /**
     * Held in tenths of a second.
     */
    private long lastSaveTime;
    public static int maxLevel;
    private byte[] bufferIn;
    private byte[] bufferOut;
    private int[] counts;
    private boolean warnedNoMana;
    public short attackMode2;
    public static short[] levelIds;
    public static short[][] levelTiles;
    private static short[] blockedTiles;
    private static int maxDepth;
    public static byte[][] bitmaps;
    public static int[][] effectValues;
    private static String[] strings;

    /**
     * Runs only while the player has no path, and only when saveData[0] is 0; otherwise it clears
     * pendingAction.
     */
    private void updateTarget() {
        if (this.player.path != null) {
            return;
        }
        if (Actor2.saveData[0] == 0) {
            // Tiles are 16 pixels, so a cursor on tile (6, 7) is moved to x = 160, which is tile
            // column 10.
            if (this.cursor != null && this.cursor.posX / 16 == 6 && this.cursor.posY / 16 == 7) {
                this.cursor.posX = 160;
            }
            // When more than 32 pixels (two tiles) away, a path is built toward the cursor's tile,
            // aiming two rows below it, and stepCount restarts for the new path.
            if (GeometryMath.distance(this.player.idX, this.player.idY, this.cursor.posX, this.cursor.posY) > 32) {
                this.player.path = this.findPath(this.player.idX / 16, this.player.idY / 16, this.cursor.posX / 16, this.cursor.posY / 16 + 2);
                this.player.stepCount = 0;
            } else {
                this.player.moveMode = (short) 1;
                // The throttle is in tenths of a second. After the first pass the gap is 3, so a
                // new target search needs at least 4 tenths (about 400 ms) since lastSaveTime.
                if (System.currentTimeMillis() / 100L - this.lastSaveTime > this.maxLevel) {
                    this.maxLevel = 3;
                    Object n = null;
                    for (int i = 0; i < this.units.size(); ++i) {
                        Sprite3 v = (Sprite3) this.units.elementAt(i);
                        if (v instanceof Creature && ((Creature) v).kind == this.energy) {
                            this.target = v;
                            break;
                        }
                    }
                    this.lastSaveTime = System.currentTimeMillis() / 100L;
                    if (Game.hud.open) {
                        Game.hud.panel.view.refresh();
                        Game.hud.open = false;
                    } else {
                        Game.flags[5] = true;
                    }
                }
            }
        } else {
            pendingAction = 0;
        }
    }

    public final boolean handleTileTap(final int cellX, final int cellY, final int nameId) {
        TimedPoint info;
        // The bufferIn and bufferOut offsets for nameId shift the tapped cell. The method returns
        // true whenever a tile exists there, whatever branch follows.
        if ((info = TileMap.getTileInfoAt(cellX + this.bufferIn[nameId], cellY + this.bufferOut[nameId])) != null) {
            ParticleEmitter.getInstance().setOrigin(this.attackMode2, info.posY, info.age);
            this.player.mode = (byte) 0;
            // While TileMap.hasEvents is set, the transition uses the saved maxDepth instead of
            // the tile's posX.
            if (!TileMap.hasEvents) {
                int m = info.posX;
                boolean j = false;
                int i = 0;
                while (true) {
                    if (i >= blockedTiles.length) {
                        break;
                    }
                    if (m == blockedTiles[i]) {
                        j = true;
                        break;
                    }
                    ++i;
                }
                boolean within = j && j;
                if (!within) {
                    GameWorld m1 = this;
                    int index = -1;
                    // index stays -1 when attackMode2 is in no row of levelTiles.
                    outer9:
                    for (int i1 = 0; i1 < levelTiles.length; ++i1) {
                        for (int nm = 0; nm < levelTiles[i1].length; ++nm) {
                            if (m1.attackMode2 == levelTiles[i1][nm]) {
                                index = levelIds[i1];
                                break outer9;
                            }
                        }
                    }
                    int lookupKey = index;
                    String[] names = GameAssets.getEntryNames(index, info.posX);
                    final short[] values = GameAssets.getEntryValues(lookupKey, info.posX);
                    Vector menu = new Vector();
                    final String[] fnames = names;
                    for (int i2 = 0; i2 < names.length; ++i2) {
                        final int idx = i2;
                        // Blank names are left out of the menu, but idx keeps its position in the
                        // full array, so values[idx] and fnames[idx] still refer to the same
                        // entry.
                        if (!fnames[i2].equals("")) {
                            menu.addElement(new MenuItem(fnames[i2], new TextTask(this, values, idx, fnames)));
                        }
                    }
                    Game.hud.showEntries(menu, 3);
                    Game.hud.close();
                } else {
                    // Keeps attackMode2 so that a later tap while TileMap.hasEvents is set sends
                    // this value in place of the tile's posX.
                    maxDepth = this.attackMode2;
                    MessageSender.getInstance().sendMapTransition(info.posX, info.posY, info.age);
                    ParticleEmitter.getInstance().clearAll();
                    GameAssets.resetAll();
                }
            } else {
                MessageSender.getInstance().sendMapTransition(maxDepth, info.posY, info.age);
                ParticleEmitter.getInstance().clearAll();
                GameAssets.resetAll();
            }
            return true;
        }
        return false;
    }

    private void handleCommand(final int slotId, final int idx) {
        // In mode 3 no slot is used. The auto state is cleared, and the method then either flushes
        // and clears both auto flags or opens the three-choice dialog.
        if (this.player.mode == 3) {
            Game.x.visible = false;
            this.autoLevel = -1;
            countdownEnd = 0L;
            this.player.resetState();
            // autoPending, if set, turns autoAttack on.
            if (autoPending) {
                GameWorld.autoAttack = GameWorld.autoPending;
            }
            if (Canvas2.showGrid && GameWorld.autoAttack) {
                MessageSender.getInstance().sendFlushNoCatch();
                ParticleEmitter.getInstance().clearAll();
                ParticleEmitter.getInstance().setOrigin(this.attackMode2, 0, 0);
                GameWorld.autoPending = false;
                GameWorld.autoAttack = false;
                return;
            }
            Game.x.open(GameWorld.strings[23], new MenuItem(GameWorld.strings[24], new ResetCommand2(this)), new MenuItem(GameWorld.strings[25], new CloseAction(this)), new MenuItem(GameWorld.strings[26], new ClearWidgetTask(this)));
            Game.activeMenu = Game.x;
            return;
        }
        // This is only recorded when the player is not in mode 3.
        this.player.lastCommandTime = System.currentTimeMillis();
        if (this.player.mode == 3) {
            Game.x.visible = false;
            this.autoLevel = -1;
            countdownEnd = 0L;
            this.player.resetState();
            if (autoPending) {
                GameWorld.autoAttack = GameWorld.autoPending;
            }
            if (Canvas2.showGrid && GameWorld.autoAttack) {
                MessageSender.getInstance().sendFlushNoCatch();
                ParticleEmitter.getInstance().clearAll();
                ParticleEmitter.getInstance().setOrigin(this.attackMode2, 0, 0);
                GameWorld.autoPending = false;
                GameWorld.autoAttack = false;
                return;
            }
            Game.x.open(GameWorld.strings[23], new MenuItem(GameWorld.strings[24], new ResetAction9(this)), new MenuItem(GameWorld.strings[25], new ChatFlushTask(this)), new MenuItem(GameWorld.strings[26], new ClearCommand2(this)));
            Game.activeMenu = Game.x;
            return;
        } else {
            if (this.target != null && this.target.isReady()) {
                final Vector menu;
                // A ready target with entries gets a menu with one extra entry; with none, its id
                // is sent directly.
                if ((menu = this.buildEntryList(this.target.getLevel())).size() > 0 && this.target.isReady()) {
                    Vector vector = menu;
                    menu.addElement(new MenuItem(GameWorld.strings[27], new ScoreboardAction(this)));
                    Game.hud.showEntries(vector, 3);
                    return;
                }
                MessageSender.getInstance().sendByteL(((Actor2) this.target).id);
                return;
            }
            // counts maps slotId to a column in the idx row. alpha 2 marks an item slot, which is
            // handled by useAbility.
            final CooldownEffect viewEntry = GameCanvas.tiles[idx][this.counts[slotId]];
            if (viewEntry.alpha != 2) {
                if (viewEntry.active && !(this.target instanceof Creature)) {
                    byte byte0;
                    // A non-positive saveData entry for this frame blocks the cast.
                    if ((byte0 = Actor2.saveData[viewEntry.getFrame()]) <= 0) {
                        return;
                    }
                    // Active entries must have getFrame() of at least 4, because these tables are
                    // indexed by frame - 4.
                    final byte byte2 = LookupTables.byteValues[Game.display.player.stage][viewEntry.getFrame() - 4];
                    int scaledShortAt;
                    if ((scaledShortAt = LookupTables.scaledShortAt(viewEntry.getFrame(), Actor2.saveData[viewEntry.getFrame() - 4])) > Game.display.player.mana) {
                        // The no-mana message is shown once per run of refusals; a successful cast
                        // clears the flag.
                        if (!this.warnedNoMana) {
                            this.addMessage(new NamedKey("", GameWorld.strings[28]));
                            this.warnedNoMana = true;
                        }
                        return;
                    }
                    this.warnedNoMana = false;
                    if (this.target != null && this.target.type == 0) {
                        // Frame 6 on a type 0 target is sent to that target's ownerId and leaves
                        // autoLevel untouched.
                        if (viewEntry.getFrame() == 6) {
                            MessageSender.getInstance().sendFourFields(this.target.ownerId, (byte) 0, byte2, (short) 0);
                            this.player.mana -= scaledShortAt;
                            return;
                        }
                        this.player.mana -= scaledShortAt;
                        this.autoLevel = viewEntry.getFrame();
                        Board2.getInstance().apply(this.player, this.target, byte2, LookupTables.byteTableD[this.player.stage][viewEntry.getFrame() - 4] == 1);
                        return;
                    } else {
                        // Without a type 0 target, frame 6 only shows a message.
                        if (viewEntry.getFrame() != 6) {
                            this.player.mana -= scaledShortAt;
                            // autoLevel is only claimed when it is unset (-1) or already this
                            // frame, so another skill's auto level is not overwritten.
                            if (viewEntry.active && (Game.display.autoLevel == -1 || Game.display.autoLevel == viewEntry.getFrame())) {
                                Game.display.autoLevel = viewEntry.getFrame();
                            }
                            long ui28_0 = System.currentTimeMillis() - this.player.lastUse[viewEntry.getFrame()];
                            // Once countdownEnd (held in seconds) has passed and chargeReady is
                            // set, auto attack may fire one skill early. The elapsed time is
                            // pushed just past the cooldown, so a 1500 ms duration gives 1501, and
                            // chargeReady is spent.
                            if (GameWorld.autoAttack && ui28_0 <= Game.display.player.durations[viewEntry.getFrame()] && GameWorld.countdownEnd - System.currentTimeMillis() / 1000L < 0L && this.chargeReady) {
                                ui28_0 = Game.display.player.durations[viewEntry.getFrame()] + 1L;
                                this.chargeReady = false;
                            }
                            if (ui28_0 > Game.display.player.durations[viewEntry.getFrame()]) {
                                MessageSender.getInstance().sendFourFields(Game.display.player.ownerId, (byte) 0, byte2, (short) 0);
                                // The next cooldown comes from shortAt of this frame's saveData
                                // entry and starts now.
                                this.player.durations[viewEntry.getFrame()] = LookupTables.shortAt(viewEntry.getFrame(), Actor2.saveData[viewEntry.getFrame()]);
                                this.player.lastUse[viewEntry.getFrame()] = System.currentTimeMillis();
                                return;
                            }
                        } else {
                            Game.showMessage(GameWorld.strings[29]);
                        }
                        return;
                    }
                }
                if (this.target != null && this.target.type == 2 && Actor2.saveData[viewEntry.getFrame()] >= 0) {
                    this.handleKey(viewEntry.getFrame());
                }
                if (this.target == null) {
                    return;
                }
                long ui29_0;
                // Type 2 targets only go through the handleKey call above. This call needs the
                // cooldown to have passed, and also a positive saveData entry unless the target is
                // type 10.
                if ((ui29_0 = System.currentTimeMillis() - this.player.lastUse[viewEntry.getFrame()]) > Game.display.player.durations[viewEntry.getFrame()] && this.target.type != 2 && (Actor2.saveData[viewEntry.getFrame()] > 0 || this.target.type == 10)) {
                    this.handleKey(viewEntry.getFrame());
                    return;
                }
            } else if (viewEntry.alpha == 2) {
                this.useAbility(viewEntry.getIndex());
            }
        }
    }

    public final void useAbility(int idx) {
        if (Game.display.player.stock[idx] <= 0) {
            // Out of stock: move the matching quick slots to another item of the same kind.
            int midX = GameCanvas.tiles[this.attackMode].length;
            // These are fallbacks, tried after ids 1-3 (or 4-6), and cover the same ids as the hp
            // and mana checks below. idx itself is never picked because its stock is not positive.
            // If nothing is in stock, the slot stays hidden.
            int[] orderA = {94, 93, 22, 21, 3, 2, 1};
            int[] orderB = {96, 95, 24, 23, 6, 5, 4};
            int n = 0;
            while (n < midX) {
                if (GameCanvas.tiles[this.attackMode][n].alpha == 2 && GameCanvas.tiles[this.attackMode][n].getIndex() == idx) {
                    GameCanvas.tiles[this.attackMode][n].hide();
                    if (idx == 1 || idx == 2 || idx == 3 || idx == 21 || idx == 22 || idx == 93 || idx == 94) {
                        boolean itemOk = false;
                        for (int i = 1; i <= 3; ++i) {
                            if (i != idx && Game.display.player.stock[i] > 0) {
                                GameCanvas.tiles[this.attackMode][n].setIndex(i);
                                itemOk = true;
                                break;
                            }
                        }
                        if (!itemOk) {
                            for (int i = 0; i < orderA.length; ++i) {
                                if (Game.display.player.stock[orderA[i]] > 0) {
                                    GameCanvas.tiles[this.attackMode][n].setIndex(orderA[i]);
                                    break;
                                }
                            }
                        }
                    }
                    if (idx == 4 || idx == 5 || idx == 6 || idx == 23 || idx == 24 || idx == 95 || idx == 96) {
                        boolean manaOk = false;
                        for (int i = 4; i <= 6; ++i) {
                            if (i != idx && Game.display.player.stock[i] > 0) {
                                GameCanvas.tiles[this.attackMode][n].setIndex(i);
                                manaOk = true;
                                break;
                            }
                        }
                        if (!manaOk) {
                            for (int i = 0; i < orderB.length; ++i) {
                                if (Game.display.player.stock[orderB[i]] > 0) {
                                    GameCanvas.tiles[this.attackMode][n].setIndex(orderB[i]);
                                    break;
                                }
                            }
                        }
                    }
                }
                ++n;
            }
            // Slot changes are saved at once; no item is used on this call.
            RecordIO.saveGame();
            return;
        }
        long ui9_0;
        // This is a per-item delay in milliseconds since the last use of idx.
        if ((ui9_0 = System.currentTimeMillis()) - this.player.lastUseTime[idx] < GameCanvas.npcs[idx].delay) {
            return;
        }
        // Healing-group items are refused at full hp and mana-group items at full mana, so no
        // stock is spent.
        if (this.player.hp >= this.player.maxHp && (idx == 1 || idx == 2 || idx == 3 || idx == 21 || idx == 22 || idx == 93 || idx == 94)) {
            return;
        }
        if (this.player.mana >= this.player.maxMana && (idx == 4 || idx == 5 || idx == 6 || idx == 23 || idx == 24 || idx == 95 || idx == 96)) {
            return;
        }
        // Id 19 is refused while attackMode2 is 0; otherwise it puts the player in mode 4 with a
        // fresh start time.
        if (idx == 19) {
            if (this.attackMode2 == 0) {
                Game.showMessage(GameWorld.strings[30]);
                return;
            }
            Game.display.player.startTime = System.currentTimeMillis();
            Game.display.player.canAct = true;
            Game.display.player.mode = 4;
        }
        // Ids 10 through 20 keep their stock and last-use time; all other ids spend one unit and
        // restart their delay.
        if (idx < 10 || idx > 20) {
            final GameCanvas player = this.player;
            --player.stock[idx];
            this.player.lastUseTime[idx] = ui9_0;
        }
        // The local hp and mana gain is applied only under these conditions and is clamped to the
        // maxima. The message below is sent either way.
        if (this.player.mode != 3 && GameWorld.autoAttack && !this.player.frozen && TileMap.mapId != 0 && TileMap.mapId != 201 && TileMap.mapId != 70 && TileMap.mapId != 80 && !TileMap.hasEvents) {
            this.player.hp += getEffectValue(0, idx);
            this.player.mana += getEffectValue(1, idx);
            if (this.player.hp >= this.player.maxHp) {
                this.player.hp = this.player.maxHp;
            }
            if (this.player.mana >= this.player.maxMana) {
                this.player.mana = this.player.maxMana;
            }
        }
        MessageSender.getInstance().sendByteFlushK(idx);
    }

    private static int getEffectValue(final int rowIndex, final int value) {
        // Row 0 holds hp gains and row 1 holds mana gains, matched by item id; ids without an
        // entry give 0. Entries are bytes, so only ids from -128 to 127 can match.
        for (int i = 0; i < bitmaps[rowIndex].length; ++i) {
            if (bitmaps[rowIndex][i] == value) {
                return effectValues[rowIndex][i];
            }
        }
        return 0;
    }

    /**
     * A type 0 target gets the unit menu, any other target clears flags[5], and no target falls
     * through to showHelp.
     */
    private void showUnitMenu() {
        if (this.target != null) {
            if (this.target.type == 0) {
                Vector m;
                (m = new Vector()).addElement(new MenuItem(GameWorld.strings[31], new MoveCommand(this)));
                m.addElement(new MenuItem(GameWorld.strings[32], new HudRefresher(this)));
                m.addElement(new MenuItem(GameWorld.strings[33], new ScreenAction(this)));
                if (this.target instanceof Actor2) {
                    m.addElement(new MenuItem(GameWorld.strings[34], new ActionTask2(this)));
                }
                m.addElement(new MenuItem(GameWorld.strings[35], new UnitMenuAction(this)));
                if ((Game.display.player.areaType == 0 || Game.display.player.areaType == 1 || Game.display.player.areaType == 2) && ((Actor2) this.target).subtype == -1) {
                    m.addElement(new MenuItem(GameWorld.strings[36], new ScreenRefreshTask2(this)));
                }
                if (((Actor2) this.target).subtype != -1) {
                    m.addElement(new MenuItem(GameWorld.strings[37], new NotifyAction(this)));
                }
                m.addElement(new MenuItem(GameWorld.strings[38], new SaveStateCommand(this)));
                m.addElement(new MenuItem(GameWorld.strings[39], new RefreshTask4(this)));
                Game.hud.showEntries(m, 2);
            } else {
                Game.flags[5] = false;
            }
            return;
        }
        this.showHelp();
    }

    public final void showHelp() {
        // The confirm appears only while statusCode is not -1 or statusLevel is above -1.
        if (this.player.statusCode != -1 || this.player.statusLevel > -1) {
            Game.showConfirm(GameWorld.strings[40], new CancelAction(this));
        }
    }

    private Vector findNearbyUnits(final Sprite3 sprite3, int n) {
        Vector vector;
        (vector = new Vector()).addElement(sprite3);
        final int size = this.units.size();
        for (int i = 0; i < size; ++i) {
            final Sprite3 sprite4;
            // Only type 1 units that are not in mode 8 and have a different ownerId count, and
            // only when absValue of each axis difference is at most n.
            if ((sprite4 = (Sprite3) this.units.elementAt(i)).type == 1 && sprite4.mode != 8 && sprite4.ownerId != sprite3.ownerId && absValue(sprite4.idX - sprite3.idX) <= n && absValue(sprite4.idY - sprite3.idY) <= n) {
                vector.addElement(sprite4);
                // The result holds sprite3 plus at most ten others.
                if (vector.size() > 10) {
                    break;
                }
            }
        }
        return vector;
    }

    /**
     * Any previous box on the sprite is dropped, and the new one is placed at the sprite's
     * position.
     */
    public static void showFloatingText(final String s, final Sprite3 sprite3) {
        sprite3.messageBox = null;
        final int n = 50;
        final String s2 = s;
        final Sprite3 sprite4 = sprite3;
        sprite3.messageBox = new MessageBox(50, s2, 0);
        sprite4.messageBox.setPosition(sprite4.idX, sprite4.idY);
    }

}
