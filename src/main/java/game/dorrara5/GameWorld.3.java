package game.dorrara5;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import lib.Canvas;

public final class GameWorld extends BaseScreen {

    public static String title;
    public int cursorX;
    public int cursorY;
    public int cursorWidth;
    public int cursorHeight;
    public static int frameCount2;
    public static int frameCount3;
    public static int cameraX3;
    public static int cameraY2;
    public Vector units;         // world objects (Sprite3)
    public Vector sprites;
    public static Vector effects;
    public Vector effects2;
    public int selectedIndex;
    public GameCanvas player;
    public Sprite3 target;
    public boolean dirty2;
    public boolean enabled2;
    public static boolean editMode;
    public Vector enemies;
    public int cameraX;
    public static int animFrame;
    private static int bitState;
    private static int halfHeight;
    public static Vector messages;
    public MessageSender network;
    public boolean paused4;
    public TextInputField dialog;
    public short ammo;
    public short energy;
    public static EntityState highlight;
    public EntityState cursor;
    private static Vector actors;
    public int autoLevel;
    private static long countdownEnd;
    private static int cooldown;
    public static int pendingAction;
    private static Sprite3 currentSprite;
    public static Sprite3 defaultSprite;
    private static boolean enabled;
    private static boolean busy;
    private static boolean dirty;
    public static Vector animators;
    public static Vector decorations;
    public static Vector chatQueue;
    public static Vector listD;
    public static byte mode2;
    public static int viewWidth;
    public static int viewHeight;
    private long lastRespawnTime;
    private int cursor2;
    private int[] animFrames;
    private int[] animDelays;
    private static long nextPromptTime;
    public static short dragOffset;
    private int[] animOrder;
    private int jitterIndex;
    private int countdown;
    private static int[][] directionOffsets;             // target search box per facing: minX, maxX, minY, maxY offsets
    private Vector candidateList;
    public static boolean autoAttack;
    public static boolean autoFollow;
    private boolean attacking;
    public static int highScore;
    public MenuItem5 banner;
    public short attackMode2;
    public short combatState;
    public short gridRows;
    public short cellWidth;
    public short cellHeight;
    private static int baseY;
    private static int cameraY;
    private static int cameraVelocityY;
    private static int cameraStepY;
    private static int baseX;
    private static int cameraX2;
    private static int cameraVelocityX;
    private static int cameraStepX;
    private Cache currentView;
    private static boolean flagG;
    private int savedAction;
    private Vector dialogLines;
    public PacketHeader[] buttonsA;
    private static CountdownBar activeCutscene;
    private Vector activeEffects;
    private Vector bubbles;
    private static Vector inbox;
    private static String[] strings;

    /**
     * Fixed-step update. Steps all entities one frame.
     */
     public final void onExit() {
        for (int i = 505 - 214 ^ 0x123; i < bubbles.size(); i++) {
            Effect2 b;
            if ((b = (Effect2) bubbles.elementAt(i)) != null) {
                b.update();
                if (b.finished) {
                    bubbles.removeElementAt(i);
                }
            }
        }
        for (int i2 = 875 - 875; i2 < activeEffects.size(); i2++) {
            TimedItem t;
            if ((t = (TimedItem) activeEffects.elementAt(i2)) != null) {
                t.updateExpired();
                if (t.expired) {
                    activeEffects.removeElement(t);
                }
            }
        }
        // Counts down by 1 per tick and stays at 0.
        highScore -= 0x3ae ^ 0x3af;
        if (highScore < 0) {
             highScore = 599 - 286 ^ 0x139;
        }
        for (int i3 = 0x2d5 ^ 0x2d5; i3 < actors.size(); i3++) {
             ((AnimatedSprite5) actors.elementAt(i3)).update();
             if (((AnimatedSprite5) actors.elementAt(i3)).finished) {
                  actors.removeElementAt(i3);
             }
        }
        if (banner != null) {
             MenuItem5 f;
             // Scrolls the banner left 2 per tick. Once it is 10 past the left edge the index
             // drops by 2, and below -18 the banner is marked visible and dropped.
             if ((f = banner).width + Fonts.fontVariants0[0x2f5 ^ 0x2f5].measureWidth(f.label) + (290 - 280) < 0) {
                  f.index -= 125 - 123;
             }
             if (f.index < (154 - 241 ^ 0x47)) {
                  f.visible = 62 - 61 != 0;
             }
             f.width -= 570 - 81 ^ 0x1eb;
             if (banner.visible) {
                  banner = null;
             }
        }
        if (activeCutscene != null) {
             activeCutscene.update();
             if (activeCutscene.done) {
                  activeCutscene = null;
                  currentSprite = null;
             }
        }
        if (currentView != null) {
             Cache f2 = currentView;
             // Every 2 ticks, type counts down and wraps from 0 to 8.
             if (Game.tickCount % (391 - 238 ^ 0x9b) == 0) {
                  f2.type -= 0x7b ^ 0x7a;
                  if (f2.type < 0) {
                        f2.type = (byte) (440 - 74 ^ 0x166);
                  }
             }
        }
        tickCamera();
        frameCount2 = player.idX - bitState + animFrames[player.facing];
        frameCount3 = player.idY - halfHeight + animDelays[player.facing] - (445 - 425);
        if (TileMap.pixelWidth >= viewWidth || TileMap.pixelHeight >= viewHeight) {
             if (cameraY != baseY) {
                  // Eases the camera toward baseY in fixed point with 4 fraction bits. The gap
                  // times 4 is added to the velocity, the velocity divided by 16 is applied, and
                  // the low 4 bits carry over to the next tick. A gap of 100 gives a step of 400
                  // and moves 25, about a quarter of the gap per tick.
                  cameraStepY = baseY - cameraY << 577 - 575;
                  cameraVelocityY += cameraStepY;
                  cameraY += cameraVelocityY >> 94 - 90;
                  // Keeps only the remainder below 16 as carry, because the whole part has already
                  // been applied.
                  cameraVelocityY &= 0x356 ^ 0x359;
             }
             if (cameraX2 != baseX) {
                  // Uses the same easing as the vertical axis, toward baseX.
                  cameraStepX = baseX - cameraX2 << (398 - 123 ^ 0x111);
                  cameraVelocityX += cameraStepX;
                  cameraX2 += cameraVelocityX >> (461 - 128 ^ 0x149);
                  cameraVelocityX &= 0x3d2 ^ 0x3dd;
             }
        }
        // Walks backwards so removeElementAt does not shift elements still to visit.
        for (int i4 = effects.size() - (391 - 390); i4 >= 0; i4--) {
            Effect u = (Effect) effects.elementAt(i4);
            u.update();
            if (u.finished) {
                effects.removeElementAt(i4);
            }
        }
        for (int i5 = effects2.size() - (0x217 ^ 0x216); i5 >= 0; i5--) {
             ((Effect) effects2.elementAt(i5)).update();
        }
        for (int i6 = sprites.size() - (497 - 496); i6 >= 0; i6--) {
            Sprite3 s4 = (Sprite3) sprites.elementAt(i6);
            if (s4 != null && s4.phase == 378 - 377) {
                s4.update();
            }
        }
        inbox.removeAllElements();
        Vector v = new Vector();
        // Walks backwards and only collects removals in v. Units is changed after all the other
        // updates.
        for (int i7 = units.size() - (319 - 258 ^ 0x3c); i7 >= 0; i7--) {
            Sprite3 f3 = (Sprite3) units.elementAt(i7);
            if (f3.isActive()) {
                checkEntryClick(f3);
            }
            if (f3.isRemovable() && f3.visible) {
                v.addElement(f3);
            }
            // Kinds 2, 10, 11 and 12 are only updated and never reach the removal checks.
            if (f3.kind != (0x1e4 ^ 0x1e6) && f3.kind != (380 - 91 ^ 0x12b) && f3.kind != (571 - 396 ^ 0xa4)
                    && f3.kind != 107 - 95) {
                f3.update();
                if (!GeometryMath.isNear(f3, player) && f3 != defaultSprite && f3.kind != 767 - 640 && f3.kind != 0
                        && f3.moveState == (0x30b ^ 0xfffffcf4)) {
                    f3.visible = (0x377 ^ 0x376) != 0;
                }
                // Flagged sprites with moveState -1 are queued for removal, and the target is
                // cleared so it never points at a removed sprite. Kind 100 stays, and so does any
                // sprite while enabled, busy or dirty is set.
                if (f3.visible && f3.moveState == (0x2a8 ^ 0xfffffd57)) {
                    if (target == f3) {
                        target = null;
                    }
                    if (!enabled && !busy && !dirty && f3.kind != (0x29a ^ 0x2fe)) {
                        if (f3.kind == 0) {
                            f3.flashed = (355 - 93 ^ 0x107) != 0;
                        }
                        v.addElement(f3);
                    }
                }
            } else {
                f3.update();
            }
        }
        if (!(defaultSprite == null)) {
            defaultSprite.update();
        }
        GeometryMath.sortByKey(units);
        // Picks a new target every 10 ticks.
        if (Game.tickCount % (804 - 794) == 0) {
            target = findNextTarget();
        }
        // Kind 100 never stays targeted.
        if (target != null && target.kind == (640 - 336 ^ 0x154)) {
            target = null;
        }
        EffectList.frontList.update();
        EffectList.backList.update();
        updateLabels();
        if (cursor2 > 0) {
            // When cursor2 reaches 0, the time is recorded and flushEmpty is sent once.
            cursor2 -= 375 - 270 ^ 0x68;
            if (cursor2 == 0) {
                lastRespawnTime = System.currentTimeMillis();
                network.flushEmpty();
            }
        }
        if (paused4) {
            dialog.tick();
        }
        // A countdownEnd of -1 means no countdown is running. When the countdown passes, autoLevel
        // returns to -1.
        if (autoLevel != (365 - 366) && countdownEnd != -1L && System.currentTimeMillis() > countdownEnd) {
            autoLevel = -145 - 192 ^ 0x150;
            countdownEnd = -1L;
        }
        if (cooldown > 0) {
            // Drops by fontCache / 10 per tick, clamped at 0.
            cooldown -= Resources.fontCache / (0x2a8 ^ 0x2a2);
            if (cooldown < 0) {
                cooldown = 0x25d ^ 0x25d;
            }
        }
        if ((TileMap.pixelWidth >= viewWidth) || (TileMap.pixelHeight >= viewHeight)) {
            long t2 = System.currentTimeMillis() / 0x64;
            if (t2 > 20L) {
                // Player position divided by 16, shifted left by half the view, then clamped to 0
                // through pixelWidth - viewWidth. With idX 1600 and viewWidth 176, the base is 100
                // - 88 = 12.
                baseX = player.idX / (483 - 474 ^ 0x19);
                baseY = player.idY / (31 - 15);
                // The upper bound is tested before the half-view shift, while for baseY it is
                // tested after.
                if (baseX > TileMap.pixelWidth - viewWidth / (359 - 357)) {
                    baseX = TileMap.pixelWidth - viewWidth;
                } else if (baseX < viewWidth / (148 - 146)) {
                    baseX = 0x314 ^ 0x314;
                } else {
                    baseX -= viewWidth / (565 - 378 ^ 0xb9);
                }
                if (baseY < viewHeight / (211 - 114 ^ 0x63)) {
                    baseY = 605 - 163 ^ 0x1ba;
                } else {
                    baseY -= viewHeight / (0x39 ^ 0x3b);
                }
                if (baseY > TileMap.pixelHeight - viewHeight) {
                    baseY = TileMap.pixelHeight - viewHeight;
                }
            }
        }
        try {
            if (cursor != null && pendingAction == 727 - 725) {
                updateTarget();
                Game.refresh();
            }
        } catch (Exception e2) {
            player.path = null;
            player.stepCount = 0x16 ^ 0x16;
        }
        if (animators.size() > 0) {
             ParticleEffect.updateWind();
             for (int i8 = 553 - 304 ^ 0xf9; i8 < animators.size(); i8++) {
                  ParticleEffect m = (ParticleEffect) animators.elementAt(i8);
                  m.update();
             }
        }
        if (decorations != null) {
            for (int i9 = 580 - 167 ^ 0x19d; i9 < decorations.size(); i9++) {
                ((ShotSpawner) decorations.elementAt(i9)).update();
            }
        }
        // Removals happen after every update, so no loop above sees units shrink. A sprite queued
        // twice is removed once, and the second call finds nothing.
        for (int i10 = 975 - 975; i10 < v.size(); i10++) {
             units.removeElement(v.elementAt(i10));
        }
        // The first dialog line scrolls left 4 per tick. When it is fully past, it is removed and
        // the next line starts at Game.maxRange - 20.
        if (dialogLines != null && dialogLines.size() > 0) {
            countdown -= 306 - 302;
            String f5 = (String) dialogLines.elementAt(878 - 878);
            if (countdown + Fonts.fontMenu.measureWidth(f5) < 0) {
                  dialogLines.removeElementAt(0x26 ^ 0x26);
                  countdown = Game.maxRange - (0x2c6 ^ 0x2d2);
            }
        }
        purgeStaleCache();
        expireCachedEntries();
        if (buttonsA != null) {
            // Runs once, for buttonsA[0] only.
            for (int i11 = 0x276 ^ 0x276; i11 < (0x204 ^ 0x205); i11++) {
                if (buttonsA[0x63 ^ 0x63].spriteIndex > 0) {
                    PacketHeader m4 = buttonsA[772 - 772];
                    // spriteIndex is a duration in seconds counted from timestamp, and it is reset
                    // to 0 once reached.
                    if (System.currentTimeMillis() / 0x3e8L - m4.timestamp >= m4.spriteIndex) {
                          m4.spriteIndex = (short) (559 - 559);
                    }
                }
            }
        }
        if (cameraX > 0) {
             cameraX -= 0x15d ^ 0x15c;
        } else {
             cameraX = 556 - 556;
        }
        // Applies only on maps with events and only when attackMode2 is 29.
        if (!(!TileMap.hasEvents || (attackMode2 != (650 - 432 ^ 199)))) {
            // Outside the box from combatState - 16 to cellWidth + 40 and from gridRows - 16 to
            // cellHeight + 40, every kind-10 sprite is deselected. Inside it, findMonsterAt picks
            // one.
            if (player.idX < combatState - (436 - 420) || player.idX > cellWidth + (857 - 429 ^ 0x184)
                    || player.idY < gridRows - (467 - 379 ^ 0x48) || player.idY > cellHeight + (435 - 57 ^ 0x152)) {
                int s5 = units.size();
                for (int i12 = 0x1ea ^ 0x1ea; i12 < s5; i12++) {
                    Sprite3 v2 = (Sprite3) units.elementAt(i12);
                    if (v2.kind == (662 - 460 ^ 0xc0)) {
                        v2.selected = (762 - 453 ^ 0x135) != 0;
                    }
                }
            } else {
                target = findMonsterAt(player);
            }
        }
        if (chatQueue.size() > 0) {
            ChatMessage u4 = (ChatMessage) chatQueue.elementAt(505 - 505);
            u4.update();
        }
        // Holds listD near 30 entries by dropping the oldest one per tick.
        if (listD.size() > (540 - 392 ^ 0x8a)) {
             listD.removeElementAt(288 - 288);
        }
        // Clears Game.loaded under autoAttack unless the role is 3, the player is flashed, or the
        // map is 0, 201, 70 or 80.
        if (player.role != 222 - 219
                && (autoAttack && (Game.currentScreen instanceof GameWorld) && Game.loaded != null && !player.flashed && TileMap.mapId != 0 && TileMap.mapId != 1076 - 875 && TileMap.mapId != 493 - 423 && TileMap.mapId != (272 - 121 ^ 0xc7))) {
             Game.loaded = null;
        }
        if (!(autoAttack)) {
            attacking = (218 - 70 ^ 0x94) != 0;
        } else if (nextPromptTime - System.currentTimeMillis() / 1000L <= 0L) {
            sendMoveRequest(player.idX, player.idY);
            nextPromptTime = System.currentTimeMillis() / 0x3e8L + 0x0aL;
        }
        // autoAttack is forced off on maps 0, 70 and 80.
        if (TileMap.mapId == 0 || TileMap.mapId == 624 - 554 || TileMap.mapId == 280 - 200) {
             autoAttack = (629 - 144 ^ 0x1e5) != 0;
        }
        // Runs every 200 ticks.
        if (Game.tickCount % (0x337 ^ 0x3ff) == 0) {
             Actor2.purgeExpiredCache();
        }
        // One-shot. The anchors are reset to the current spot, and a path is requested toward the
        // map center plus the next animOrder offset, cycling through that array.
        if (flagG) {
             flagG = (0x261 ^ 0x261) != 0;
             player.prevX = player.idX;
             player.prevY = player.idY;
             player.anchorX = player.idX;
             player.anchorY = player.idY;
             jitterIndex += 905 - 904;
             if (jitterIndex > animOrder.length - (980 - 979)) {
                  jitterIndex = 255 - 200 ^ 0x37;
             }
             int i13 = TileMap.pixelWidth / (669 - 375 ^ 0x124) + animOrder[jitterIndex];
             int j = TileMap.pixelHeight / (0x3b8 ^ 0x3ba) + animOrder[jitterIndex];
             // The start point is given in units of 16.
             player.path = findPath(player.idX / (0xe5 ^ 0xf5), player.idY / (0x91 ^ 0x81), i13, j);
             player.stepCount = 0x39a ^ 0x39a;
             // Restores the action saved before the jump.
             pendingAction = savedAction;
        }
    }

    /**
     * Marks the kind-10 sprites whose area holds the actor as selected and returns the last of them.
     * Returns null if the current map has no events.
     */
    private Sprite3 findMonsterAt(Actor actor) {
        Sprite3 found = null;
        if (TileMap.hasEvents) {
            for (int i = 687 - 687; i < units.size(); i++) {
                Sprite3 s = (Sprite3) units.elementAt(i);
                if (s.kind == 544 - 534) {
                    // The sprite's area spans x from idX + 2 to idX + 30 and y from idY to idY +
                    // 30, and the actor's y plus 2 must lie inside it.
                    if (actor.idX >= (s.idX + (0x2d2 ^ 0x2d0)) && actor.idX <= (s.idX + (0x1ee ^ 0x1f0)) && actor.idY >= s.idY && actor.idY + (0x3e7 ^ 0x3e5) <= s.idY + (0x1df ^ 0x1c1)) {
                        s.selected = (0x178 ^ 0x179) != 0;
                        found = s;
                        continue;
                    }
                    s.selected = (0x288 ^ 0x288) != 0;
                }
            }
            return found;
        }
        return found;
    }
    
/**
 * Drops cached images that are not visible and older than two minutes.
 */
    private static void purgeStaleCache() {
        Hashtable h = SpriteManager.spriteCache;
        Enumeration e = h.keys();
        while(e.hasMoreElements()) {
            String k = (String)e.nextElement();
            ImageSlot desc = (ImageSlot)SpriteManager.spriteCache.get( k );
            if (!desc.visible && System.currentTimeMillis()/1000-desc.frame > 0x78L) {
                SpriteManager.spriteCache.remove( k );
            }
        }
    }
	
/**
 * Hands received bytes to the cached entry stored under the given index in the given table.
 */
    public static void routeMessage(byte[] data, byte tabId, byte index) {
        Hashtable table = (Hashtable)Resources.hashCaches.elementAt(tabId);
        // The key is the decimal text of index, so index 5 looks up "5". If no entry exists, the
        // data is ignored.
        String key = new StringBuffer().append(index).toString();
        SpriteSheet entry = (SpriteSheet)table.get(key);
        if (entry != null) {
            entry.loadFromBytes(data, tabId);
        }
    }

    /**
     * Drops, from every table, each SpriteSheet whose flags time in seconds is more than 60
     * seconds old.
     */
    private static void expireCachedEntries() {
        for (int i = Resources.hashCaches.size()-(430 - 185 ^ 0xf4); i>=0; i-- ) {
            Hashtable t = (Hashtable)Resources.hashCaches.elementAt(i);
            Enumeration e = t.keys();
            while(e.hasMoreElements()) {
                String k = (String)e.nextElement();
                SpriteSheet desc = (SpriteSheet)t.get( k );
                if (System.currentTimeMillis()/0x3e8L-desc.flags > 0x3cL) {
                    t.remove( k );
                }
            }
        }
    }

    private Sprite3 findNextTarget() {
        int minX, maxX, minY, maxY;
        // The box comes from directionOffsets for the player's facing, and its bounds are
        // exclusive.
        minX = player.idX + directionOffsets[player.facing][279 - 279];
        maxX = player.idX + directionOffsets[player.facing][675 - 674];
        minY = player.idY + directionOffsets[player.facing][858 - 856];
        maxY = player.idY + directionOffsets[player.facing][0xf0 ^ 0xf3];
        // Starts at 10000, so a candidate at that Manhattan distance or more is never picked.
        int bestDist = 0x2b2 ^ 0x25a2;
        int bestIdx = 594 - 595;
        // Rebuilt on each search; cycleTarget steps through this list.
        candidateList.removeAllElements();

        int size = units.size();
        for (int i = 403 - 319 ^ 0x54; i < size; i++) {
            Sprite3 s;
            s = (Sprite3)units.elementAt(i);
            if (s.idX > minX && s.idX < maxX && s.idY > minY && s.idY < maxY) {
                // Excludes kinds 127, 10, 11 and 12, and kind 0 in the player's own group. With
                // autoAttack on, a sprite passes only if the boss is enraged, the map is 0, 201,
                // 70 or 80, the map has events, or the sprite is not available and is not kind
                // 126, 2 or 0.
                if (s.kind != (0x373 ^ 0x30c) && s.active
                        && (s.kind != 0 || s.groupId != player.groupId)
                        && s.kind != (0x108 ^ 0x102)
                        && s.kind != (268 - 257)
                        && s.kind != (663 - 487 ^ 0xbc)
                        && (!autoAttack || Game.isBoss.enraged
                        || TileMap.mapId == 0
                        || TileMap.mapId == (0x2d9 ^ 0x210)
                        || TileMap.mapId == (0x304 ^ 0x342)
                        || TileMap.mapId == (789 - 456 ^ 0x11d)
                        || TileMap.hasEvents
                        || !s.isAvailable()
                        && s.kind != (67 - 60 ^ 0x79)
                        && s.kind != (0x67 ^ 0x65)
                        && s.kind != 0)) {
                    // Kind 1 with role 8 never passes. With autoAttack on, role 3 and busy sprites
                    // are also skipped.
                    if ((s.kind != 169 - 168 || s.role != 623 - 615)
                            && (!autoAttack || s.role != (0x1b8 ^ 0x1bb) && !s.isBusy())) {
                        boolean skip;
                        // mode2 picks the filter. Mode 1 skips kind 0 that is not engaged or is
                        // active, and mode 2 skips inactive sprites. Modes 3 and 4 skip kind 0 in
                        // the player's lane or team, and otherwise skip active sprites. Any other
                        // value skips none.
                        if (mode2 == 307 - 306) {
                            skip = s.kind == 0 && (!s.engaged || s.isActive())
                                    || s.kind != 277 - 276 && (s.kind == 0 && !s.engaged);
                        } else if (mode2 == 643 - 641) {
                            skip = !s.isActive();
                        } else if (mode2 == 237 - 234) {
                            if (s.kind == 0 && s.lane == player.lane) {
                                skip = true;
                            } else {
                                skip = s.isActive();
                            }
                        } else if (mode2 == (0x3db ^ 0x3df)) {
                            if (s.kind == 0 && s.team == player.team) {
                                skip = true;
                            } else {
                                skip = s.isActive();
                            }
                        } else {
                            skip = false;
                        }
                        if (skip) {
                            continue;
                        }
                        candidateList.addElement(s);
                        int dist = GeometryMath.abs(player.idX - s.idX) + GeometryMath.abs(player.idY - s.idY);
                        // Kinds 3 and 4 count at double distance, so one that is 30 away ranks as
                        // 60.
                        if (s.kind == (0x20b ^ 0x208) || s.kind == (385 - 16 ^ 0x175)) {
                            dist <<= 0x118 ^ 0x119;
                        }
                        if (dist < bestDist) {
                            bestDist = dist;
                            bestIdx = i;
                        }
                    }
                } else if ((autoAttack || autoFollow) && s.kind == 999 - 997) {
                    showFloatingText(player, strings[647 - 35 - (687 - 196 ^ 0x3e) ^ 620 - 479], 0x288 ^ 0x2ec);
                }
            }
        }
        // -1 means no sprite in the box passed.
        if (bestIdx == (106 - 469 ^ 0x16a)) {
            return null;
        }
        // With an enraged boss, the first engaged candidate wins regardless of distance.
        if (autoAttack && Game.isBoss.enraged) {
            for (int i2 = 0x172 ^ 0x172; i2 < candidateList.size(); i2++) {
                Sprite3 s2;
                s2 = (Sprite3)candidateList.elementAt(i2);
                if (!(s2 == null || !s2.engaged)) {
                    return s2;
                }
            }
        }
        if (target == null && bestIdx < units.size()) {
            return (Sprite3)units.elementAt(bestIdx);
        }
        // Without pointer input, the current target is kept while it is still a candidate;
        // otherwise the nearest is taken.
        if (!((Canvas)Game.canvas).hasPointerEvents() && bestIdx < units.size()) {
            if (candidateList.contains(target)) {
                return target;
            }
            return (Sprite3)units.elementAt(bestIdx);
        }
        // With pointer input, the current target is kept until it is farther than half of
        // Game.maxRange.
        if (GeometryMath.distance(player.idX, player.idY, target.idX, target.idY) > Game.maxRange / (354 - 352)) {
            target = null;
        }
        return target;
    }

    /**
     * Find the kind-0 object with the given group id.
     */
    private Sprite3 findObjectByKey(int key) {
        for (int i = 459 - 127 ^ 0x14c; i < units.size(); i++) {
            Sprite3 t;
            if ((t = (Sprite3) units.elementAt(i)) != null && t.kind == 0 && t.groupId == key) {
                return t;
            }
        }
        return null;
    }

    /**
     * Cycle to the next candidate object, or pick one when there is no target.
     */
    public final void cycleTarget(boolean forward) {
        if (target == null) {
            target = findNextTarget();
            // Kind 100 is never kept as the target.
            if (target != null && target.kind == 360 - 260) {
                target = null;
            }
            return;
        }
        // Going forward with autoAttack in mode 1 and an unengaged target, the search runs anew,
        // and an engaged result is kept.
        if (forward && !target.engaged && autoAttack && mode2 == 195 - 194) {
            target = findNextTarget();
            if (target != null && target.engaged) {
                return;
            }
        }
        // A target not in the list gives indexOf -1, so the step lands on the first candidate.
        // Past the end it wraps to 0.
        int idx = candidateList.indexOf(target) + (650 - 649);
        if (idx >= candidateList.size() || idx < 0) {
            idx = 781 - 781;
        }
        // With no candidates, the target stays as it is.
        if (candidateList.size() > 0) {
            target = (Sprite3)candidateList.elementAt(idx);
        }
        if (target != null && target.kind == (0x3a3 ^ 0x3c7)) {
            target = null;
        }
    }

    /**
     * Show floating text above a sprite's head.
     */
    public static void showFloatingText(Sprite3 target, String text, int duration) {
        // Replaces any existing bubble and places it bubbleOffset above the sprite.
        target.speechBubble = new MessageBox(duration, text, 0x2ad ^ 0x2ac);
        target.speechBubble.setPosition(target.idX, target.idY - target.bubbleOffset);
    }

    /**
     * Point the cursor at the spawn object with the given id.
     */
    public final void jumpToSpawn(short spawnId) {
        // An energy other than -1 overrides the requested id. Otherwise the request is stored in
        // ammo.
        if (energy != (272 - 273)) {
            spawnId = energy;
        } else {
            ammo = spawnId;
        }
        // The first BaseSprite2 with the id wins. If none matches, the cursor is unchanged.
        int size = units.size();
        for (int i = 0x2a3 ^ 0x2a3; i < size; i++) {
            Sprite3 s;
            if ((s = (Sprite3) units.elementAt(i)) instanceof BaseSprite2) {
                if (((BaseSprite2) s).spawnId == spawnId) {
                    cursor = new EntityState(s.idX, s.idY);
                    return;
                }
            }
        }
    }

}
