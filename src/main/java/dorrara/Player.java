/*
 * Implements the player's actor: each frame `update` moves it at most one step along a packed path
 * of tile offsets, sends its position once, and, on pointer devices, checks two tiles ahead for an
 * interaction while a click is held. Every `update` also hands this instance to one shared
 * background thread, which runs `run` on it. That thread starts an automatic task when the game
 * tick counter is 1, and calls `StateSwitcher` cleanup and restart after three seconds in action
 * state 3. Other members build a saved 2×5 grid of cooldown views, make rows of skill text from
 * the level array `AnimatedActor.byteData`, and step around wall corners. All text comes from
 * `encodedStrings`, which the static initializer fills.
 */
package dorrara;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import unnamed.Static;

/**
 * One class serves both as the actor that moves on the map and as the body of the watcher thread;
 * `run` only acts on whichever instance `pendingPlayer` holds when that instance is
 * `Game.display.player`.
 */
public final class Player extends AnimatedActor implements Runnable {

    /**
     * Shared by all players and built once by `updateProjectiles` as two rows of five views. Once
     * it is non-null, later calls change nothing.
     */
    public static SkillCooldownView[][] skillGrid;
    public boolean locked, hasTarget, blocked;
    /**
     * `stopped` becomes true when the probe in `update` triggers an interaction, and is cleared
     * while a path is being walked. `clickHeld` records whether `actionState` was 1 on the
     * previous pointer-enabled update.
     */
    private boolean stopped, clickHeld;
    public byte moveState;
    /**
     * The four shared lists are created by `cinitclone` when the class loads, so they exist before
     * any instance does.
     */
    public static Vector waitingList;
    public static Vector completedList;
    public static Vector retryList;
    public static Vector activeList;
    public Vector nodes;
    public Vector buffer;
    public static PlayerRecord[] records;
    public static short[] levels;
    public boolean ready;
    /**
     * `lastX` and `lastY` are the point the probe in `update` measures from: it runs only once the
     * player is 16 pixels or more away from it on either axis. This class reads them but never
     * writes them.
     */
    public short targetX, lastX, lastY;
    /**
     * Counts the path entries already used, so the backward scan in `update` starts at
     * `steps.length - 1 - stepIndex`.
     */
    public int stepIndex;
    /**
     * Each positive entry packs a tile X offset in the high byte and a tile Y offset in the low
     * byte, relative to `GameScreen.costOffsetX` and `costOffsetY`. A used entry is set to -1, and
     * entries of zero or less are skipped.
     */
    public short[] steps;
    public short pendingId;
    public int startX;
    public int startY;
    public String pendingText;
    /**
     * Once true, this stops `update` from sending its position again; only the constructor sets it
     * false.
     */
    public boolean ticked;
    /**
     * Sixteen slots, allocated by the constructor.
     */
    private final long[] timers;
    /**
     * Read by the `run` loop on another thread, hence volatile. `startThread` sets it while
     * holding the class lock, and `cinitclone` clears it at class load.
     */
    private static volatile boolean threadRunning;
    /**
     * The most recent player passed to `startThread`; the watcher thread rereads it on every pass.
     */
    private static volatile Player pendingPlayer;
    /**
     * `idleSince` holds the time the current stretch in action state 3 began, or 0 outside one.
     * `idleFired` allows one cleanup and restart per stretch.
     */
    private static long idleSince;
    private static boolean idleFired;
    /**
     * Filled by `decodeStrings` at class load; every text piece in this class is taken from it by
     * a computed index.
     */
    private static String[] encodedStrings;

    /**
     * Builds the grid only once, then overwrites its defaults from a stored record if that record
     * names the current player.
     */
    public final void updateProjectiles() {
        if (skillGrid != null) {
            return;
        }
        skillGrid = new SkillCooldownView[0x388 ^ 0x38a][406 - 10 ^ 0x189];
        for (int i = 493 - 47 ^ 0x1be; i < 940 - 935; i++) {
            skillGrid[0x15b ^ 0x15b][i] = new SkillCooldownView();
            skillGrid[365 - 364][i] = new SkillCooldownView();
        }
        // A cell of the first row shows an index only while the matching level is above zero:
        // level 1 drives cell [0][0] and level 2 drives cell [0][1], both hidden.
        if (AnimatedActor.byteData[0x73 ^ 0x72] > 0) {
            skillGrid[0x174 ^ 0x174][337 - 337].showIndex(518 - 107 ^ 0x19a, 604 - 604 != 0);
        }
        if (AnimatedActor.byteData[449 - 295 ^ 0x98] > 0) {
            skillGrid[218 - 218][561 - 560].showIndex(561 - 131 ^ 0x1ac, (0x1a6 ^ 0x1a6) != 0);
        }
        // Fixed defaults: cell [0][2] shows index 0, cells [0][3] and [1][3] take slot 1, and
        // cells [0][4] and [1][4] take slot 4.
        skillGrid[0x2ec ^ 0x2ec][16 - 14].showIndex(0x63 ^ 0x63, 835 - 835 != 0);
        skillGrid[805 - 805][0x2f8 ^ 0x2fb].setSlot(0x3d6 ^ 0x3d7);
        skillGrid[667 - 667][0x22e ^ 0x22a].setSlot(0x2b0 ^ 0x2b4);
        skillGrid[0x115 ^ 0x114][345 - 315 ^ 0x1d].setSlot(464 - 463);
        skillGrid[0x100 ^ 0x101][0x18c ^ 0x188].setSlot(398 - 394);
        // A null result means nothing is stored, and the defaults set above stay.
        byte[] data = RecordStoreUtil.readRecord(encodedStrings[885 - 143 ^ (684 - 113 ^ 0xdd)]);
        if (data != null) {
            ByteArrayInputStream bis = new ByteArrayInputStream((byte[]) data);
            DataInputStream dis = new DataInputStream((InputStream) bis);
            try {
                String playerName = dis.readUTF();
                // A record saved under another player's name is ignored, and the whole grid keeps
                // its defaults.
                if (!playerName.equals(Game.display.player.name)) {
                    return;
                }
                // After the UTF name, each of the ten cells takes four bytes in row order (state,
                // value, visible flag, count), 40 bytes in all.
                for (int i = 58 - 58; i < skillGrid.length; ++i) {
                    for (int j = 374 - 106 ^ 0x10c; j < skillGrid[i].length; ++j) {
                        SkillCooldownView view = skillGrid[i][j];
                        skillGrid[i][j].state = dis.readUnsignedByte();
                        byte value = dis.readByte();
                        view.visible = dis.readBoolean();
                        // State 2 treats the value as a slot number; any other state shows it as
                        // an index with the stored visibility.
                        if (view.state == 494 - 492) {
                            view.setSlot(value);
                        } else {
                            view.showIndex(value, view.visible);
                        }
                        // Written once per cell, so only the last cell's byte remains in
                        // `GameScreen.count`.
                        GameScreen.count = dis.readByte();
                    }
                }
                dis.close();
                return;
            } catch (IOException ex) {
                return;
            }
        }
    }

    /**
     * Splits `ticks` into tens and units around two text pieces; for example, 123 ticks gives
     * "12", a separator, then "3".
     */
    public final String timeText() {
        return String.valueOf(ticks / (0x394 ^ 0x39e)) + encodedStrings[1465 - 870 - (266 - 170) ^ 1108 - 610]
                + ticks % (548 - 190 ^ 0x16c) + encodedStrings[1263 - 404 ^ 0x80 ^ (0x392 ^ 0x4b)];
    }

    /**
     * Removes duplicates by name with `equals`, so a second entry with the same name but a new id
     * is dropped. The scan is linear.
     */
    public static void addNamedCount(NamedCount entry) {
        int size = 147 - 147;
        while (size < AnimatedActor.doneItems.size()) {
            if (((NamedCount) AnimatedActor.doneItems.elementAt(size)).name.equals(entry.name)) {
                return;
            }
            ++size;
        }
        AnimatedActor.doneItems.addElement(entry);
    }

    /**
     * Removes only the first entry whose id matches and returns its name; if none matches, it
     * returns the empty string, not null.
     */
    public static String removeNamedCount(short id) {
        String s = null;
        int size = 0x35d ^ 0x35d;
        while (size < AnimatedActor.doneItems.size()) {
            final NamedCount namedCount = (NamedCount) AnimatedActor.doneItems.elementAt(size);
            if (namedCount.id == id) {
                s = namedCount.name;
                AnimatedActor.doneItems.removeElementAt(size);
                return s;
            }
            ++size;
        }
        return "";
    }

    public final void update() {
        // Called on every frame; after the first call it only replaces `pendingPlayer`, so the
        // watcher follows whichever player updated last.
        startThread(this);
        Player alex = this;
        super.update();
        if (!imgBack && alex.steps != null) {
            // The next step is taken only once the actor is within 3 pixels of its previous target
            // on both axes, which keeps it at one tile per arrival.
            if (MathUtil.abs(alex.idX - alex.targetX2) <= (485 - 273 ^ 0xd7)
                    && MathUtil.abs(alex.idY - alex.targetY2) <= (0x3e6 ^ 0x3e5)) {
                // Scans backwards from the last unused entry, so the path is walked from the end
                // of the array towards index 0.
                for (int i = alex.steps.length - (75 - 74) - alex.stepIndex; i >= 0; --i) {
                    if (alex.steps[i] > 0) {
                        // high byte and low byte of a step are tile offsets
                        final byte tileX = (byte) (GameScreen.costOffsetX + (alex.steps[i] >> (0x142 ^ 0x14a)));
                        // For example, a step of 0x0305 with both offsets at 10 gives tile (13,
                        // 15) and pixel (13·16 + tileOffset, 15·16 + tileOffset).
                        final byte tileY = (byte) (GameScreen.costOffsetY + (alex.steps[i] & (0x247 ^ 0x2b8)));
                        // Before walking, a successful interaction at the next tile drops the path
                        // and resets `stepIndex`. It is tried only when `actionStep` is not 2 and
                        // the actor faces direction 1 or `TileMap.hasLinks` is set.
                        if (GameScreen.actionStep != 448 - 446 && (alex.direction == 763 - 762 || TileMap.hasLinks)
                                && Game.display.interactAt((tileX << (0x6b ^ 0x6f)) + alex.tileOffset,
                                        (tileY << 32 - 28) + alex.tileOffset, alex.direction)) {
                            alex.steps = null;
                            alex.stepIndex = 84 - 84;
                            break;
                        }
                        // A blocked tile drops the path but leaves `stepIndex` as it is.
                        if (Game.display.isBlockedAt((tileX << (390 - 287 ^ 0x63)) + alex.tileOffset,
                                (tileY << (0x2c7 ^ 0x2c3)) + alex.tileOffset)) {
                            alex.steps = null;
                            break;
                        }
                        // The actor and the display move to the same pixel, so both positions stay
                        // in step.
                        alex.moveTo((short) ((tileX << (491 - 47 ^ 0x1b8)) + alex.tileOffset),
                                (short) ((tileY << 197 - 193) + alex.tileOffset));
                        Game.display.updatePosition((short) ((tileX << (0x1b4 ^ 0x1b0)) + alex.tileOffset),
                                (short) ((tileY << (0x34 ^ 0x30)) + alex.tileOffset));
                        // The `break` below means exactly one entry is used per update.
                        alex.steps[i] = (short) (0x196 ^ 0xfffffe69);
                        alex.stepIndex += 121 - 120;
                        break;
                    } else {
                        // Reaching index 0 without a positive entry means the path is used up, so
                        // the path is cleared and the counter reset.
                        if (i == 0) {
                            alex.steps = null;
                            alex.stepIndex = 653 - 653;
                            break;
                        }
                        continue;
                    }
                }
            }
            // Cleared whenever a path is present, whether or not a step was taken.
            alex.stopped = 912 - 912 != 0;
        }
        // Once the delay in `GameScreen.nextMoveTime` has passed, this sends the position and
        // schedules the next time `dragSpan` milliseconds ahead.
        if (!ticked && System.currentTimeMillis() - GameScreen.nextMoveTime >= 0L) {
            GameScreen.nextMoveTime = System.currentTimeMillis() + GameScreen.dragSpan;
            ticked = (657 - 356 ^ 0x12c) != 0;
            PacketSender.getInstance().sendPosition(idX, idY);
        }
        Player alex2 = this;
        // Without pointer events, or while `actionStep` is 2, both the probe and the `clickHeld`
        // update are skipped.
        if (!Game.canvas.hasPointerEvents() || GameScreen.actionStep == 86 - 84) {
            return;
        }
        // The probe needs `actionState` to be 1 on two updates in a row: `clickHeld` comes from
        // the previous one.
        if (alex2.clickHeld && !alex2.stopped && alex2.actionState == (441 - 256 ^ 0xb8)) {
            int offsetX = 764 - 494 ^ 0x10e;
            int offsetY = 338 - 331 ^ 7;
            // The probe point lies two tiles (32 pixels) ahead: direction 0 gives (0, +32), 1
            // gives (0, -32), 2 gives (-32, 0) and 3 gives (+32, 0).
            if (alex2.direction == (655 - 409 ^ 0xf4)) {
                offsetX = 492 - 524;
            } else if (alex2.direction == (0x3de ^ 0x3dd)) {
                offsetX = 532 - 500;
            }
            if (alex2.direction == 0) {
                offsetY = 0x198 ^ 0x1b8;
            } else if (alex2.direction == (0xfd ^ 0xfc)) {
                offsetY = 0x31c ^ 0xfffffcfc;
            }
            // The interaction is tried only after the player has moved at least 16 pixels from
            // `lastX` and `lastY` on either axis.
            if ((Math.abs(alex2.idX - alex2.lastX) >= (0x2bc ^ 0x2ac) || Math.abs(alex2.idY - alex2.lastY) >= (607 - 451 ^ 0x8c))
                    && Game.display.interactAt(alex2.idX + offsetX, alex2.idY + offsetY, alex2.direction)) {
                alex2.steps = null;
                alex2.stopped = (0x3e4 ^ 0x3e5) != 0;
                return;
            }
        }
        if (alex2.actionState == 924 - 923) {
            alex2.clickHeld = (338 - 1 ^ 0x150) != 0;
            return;
        }
        alex2.clickHeld = (0x9b ^ 0x9b) != 0;
    }

    /**
     * Synchronized, so two callers cannot both start the thread; every call after the first only
     * swaps the player the thread watches.
     */
    private static synchronized void startThread(Player player) {
        if (player == null) {
            return;
        }
        pendingPlayer = player;
        if (threadRunning) {
            return;
        }
        threadRunning = 666 - 665 != 0;
        new Thread(player).start();
    }

    /**
     * An interrupt is swallowed and only ends the wait early.
     */
    private static void sleepQuietly(long ms) {
        try {
            Thread.sleep(ms);
        } catch (Exception ignored) {
        }
    }

    /**
     * Compares by reference, so an equal but different object is not found.
     */
    private static boolean containsEntity(Vector list, Entity obj) {
        for (int i = 406 - 406; i < list.size(); i++) {
            if (list.elementAt(i) == obj) {
                return (606 - 361 ^ 0xf4) != 0;
            }
        }
        return (0x22e ^ 0x22e) != 0;
    }

    /**
     * An `AnimatedActor` counts only when its `actionState` is neither 3 nor 14; other entities
     * answer through `isActive`. A null entity or any exception gives false.
     */
    private static boolean isIdleUnit(Entity entity) {
        if (entity == null) {
            return (0x1ed ^ 0x1ed) != 0;
        }
        try {
            if (entity instanceof AnimatedActor) {
                byte state = ((AnimatedActor) entity).actionState;
                return state != 885 - 882 && state != 759 - 745 ? (183 - 39 ^ 0x91) != 0 : (0x16f ^ 0x16f) != 0;
            }
            return entity.isActive();
        } catch (Exception ignored) {
            return (0x2a1 ^ 0x2a1) != 0;
        }
    }

    /**
     * Falls back to 50 ms when the index is out of range, the level is zero or less, or the lookup
     * throws, and raises smaller results to 50. For example, a lookup of 20 gives 50, and one of
     * 120 gives 120.
     */
    private long lookupDelay(byte value) {
        long delay = 50L;
        try {
            if (value >= 0 && value < AnimatedActor.byteData.length
                    && AnimatedActor.byteData[value] > 0) {
                delay = Constants.lookupLong(value, AnimatedActor.byteData[value]);
            }
        } catch (Exception ignored) {
            delay = 50L;
        }
        if (delay < 50L) {
            delay = 50L;
        }
        return delay;
    }

    /**
     * Starts the task only for the current display player, when it is not in action state 3 and
     * the tick counter is exactly 1. If the task is already running, nothing happens, and any
     * exception is swallowed.
     */
    private void tryStartTask() {
        try {
            if (Game.display == null || Game.display.player == null || Game.display.player != this
                    || actionState == (361 - 254 ^ 0x68) || GameThread.tickCount != (323 - 134 ^ 0xbc)) {
                return;
            }
            if (!AutoTargetTask.running) {
                AutoTargetTask.start();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Polls every 50 ms and waits 200 ms when there is no current player. The loop ends only when
     * `threadRunning` turns false.
     */
    public final void run() {
        while (threadRunning) {
            try {
                Player p = pendingPlayer;
                if (p == null || Game.display == null || Game.display.player == null
                        || p != Game.display.player) {
                    sleepQuietly(200L);
                    continue;
                }
                // While the tick counter stays at 1, this repeats on every pass; `tryStartTask`
                // does nothing once the task is running.
                if (GameThread.tickCount == (202 - 85 ^ 0x74)) {
                    p.tryStartTask();
                    Game.display.setAutoMode((464 - 270 ^ 0xc3) != 0);
                }
                // For example, entering state 3 at t = 0 fires at t ≥ 3000: a 3 s wait, then
                // cleanup, a 1 s wait, then restart, about 7 s after entry. The loop is held up
                // during the waits.
                if (p.actionState == (469 - 292 ^ 0xb2)) {
                    long now = System.currentTimeMillis();
                    if (idleSince == 0L) {
                        idleSince = now;
                        idleFired = 104 - 104 != 0;
                    }
                    if (!idleFired && now - idleSince >= 3000L) {
                        idleFired = (0x38e ^ 0x38f) != 0;
                        sleep(3000L);
                        StateSwitcher.cleanup();
                        sleep(1000L);
                        StateSwitcher.restart();
                    }
                } else {
                    // Leaving state 3 resets the timer, so the next stretch waits the full three
                    // seconds again.
                    idleSince = 0L;
                    idleFired = 252 - 252 != 0;
                }
            } catch (Exception ignored) {
                // An exception also resets the timer, so the three-second wait starts over.
                idleSince = 0L;
                idleFired = 866 - 866 != 0;
            }
            sleepQuietly(50L);
        }
    }

    /**
     * Does the same as `sleepQuietly`, but other classes can call it.
     */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds rows of text for skill `idx` from its level in `byteData`. Level -1 gives two rows
     * and level 0 gives two rows; any other level gives five rows in the full layout, or
     * class-specific rows in the compact one. It returns null when no compact case matches.
     */
    public final String[] getOverride(int idx) {
        String[] rows = null;
        // Level -1 always reads column 1 of `bytesA[idx]`.
        if (AnimatedActor.byteData[idx] == (245 - 418 ^ 0xac)) {
            rows = new String[0x1b6 ^ 0x1b4];
            rows[645 - 645] = encodedStrings[(662 - 454 ^ 0xbb) - (495 - 345 ^ 0xb0) ^ 390 - 320];
            rows[406 - 405] = encodedStrings[(1231 - 482 ^ 0x99) - (1254 - 404 ^ 0x122)]
                    + Constants.bytesA[idx][0x101 ^ 0x100];
        } else if (AnimatedActor.byteData[idx] == 0) {
            rows = new String[0xe1 ^ 0xe3];
            rows[0x316 ^ 0x316] = encodedStrings[0x326 ^ 0x1cf ^ (0x177 ^ 0x39d)];
            rows[0x344 ^ 0x345] = describeEntry(idx);
        } else if (!Board2.getInstance().isCompact()) {
            rows = new String[475 - 89 ^ 0x187];
            rows[87 - 87] = encodedStrings[0x9a ^ 0x3cb ^ (0x90 ^ 0x3c4)]
                    + Constants.lookupLong((byte) idx, AnimatedActor.byteData[idx])
                    + encodedStrings[1294 - 307 ^ 0xea ^ 1002 - 179];
            rows[0xed ^ 0xec] = String.valueOf(Constants.strings[classIndex][idx])
                    + Constants.formatLevel(idx, AnimatedActor.byteData[idx])
                    + encodedStrings[1089 - 179 - (1180 - 692) ^ 702 - 282];
            rows[0x36a ^ 0x368] = encodedStrings[(745 - 126 ^ 0xae) - (1470 - 768)] + Constants.describe((byte) idx);
            rows[0x1ef ^ 0x1ec] = encodedStrings[(469 - 363 ^ 0x14b) - (1047 - 766)]
                    + Constants.lookupScaled(idx, AnimatedActor.byteData[idx]);
            String s;
            // The last row stays empty from level 9 upward, so `bytesA` is indexed only for levels
            // 0 to 8.
            if (AnimatedActor.byteData[idx] < (0x138 ^ 0x131)) {
                s = encodedStrings[(704 - 368 ^ 0x3b) - (474 - 8 ^ 0x1d3) ^ (58 - 8 ^ 0x15c)]
                        + Constants.bytesA[idx][AnimatedActor.byteData[idx]];
            } else {
                s = "";
            }
            rows[0x3ba ^ 0x3be] = s;
        } else {
            // row index into shortRows per class, looked up by idx - 4
            byte[][] map = new byte[194 - 74 ^ 0x7d][];
            byte[] row = new byte[0x255 ^ 0x257];
            row[723 - 449 ^ 0x112] = (byte) (0x13d ^ 0x13c);
            row[0x1e0 ^ 0x1e1] = (byte) (48 - 43);
            map[0x82 ^ 0x82] = row;
            row = new byte[663 - 255 ^ 0x19a];
            row[0x2a8 ^ 0x2a8] = (byte) (0x274 ^ 0x275);
            row[622 - 621] = (byte) (338 - 135 ^ 0xc9);
            map[516 - 120 ^ 0x18d] = row;
            row = new byte[981 - 977];
            row[948 - 948] = (byte) (0x13e ^ 0x13d);
            row[38 - 37] = (byte) (0x128 ^ 0x12c);
            row[0x253 ^ 0x251] = (byte) (0x2ad ^ 0x2a8);
            row[0x312 ^ 0x311] = (byte) (621 - 130 ^ 0x1ed);
            map[0x337 ^ 0x335] = row;
            row = new byte[430 - 371 ^ 0x39];
            row[103 - 102] = (byte) (381 - 85 ^ 0x129);
            map[486 - 132 ^ 0x161] = row;
            row = new byte[689 - 335 ^ 0x160];
            row[348 - 310 ^ 0x27] = (byte) (607 - 274 ^ 0x14e);
            map[0x1d4 ^ 0x1d0] = row;
            // Built once, before the class switch, and shared by every compact case that uses it;
            // it is computed even when no case matches.
            String shortCats = encodedStrings[(0x169 ^ 0x142) - (0x29c ^ 0x2bf)]
                    + Constants.lookupScaled(idx, AnimatedActor.byteData[idx]);
            // Only these pairs of class index 0–4 and `idx` 4–7 build rows; any other class or
            // index leaves `rows` null. Row counts vary by pair, from three up to seven for class
            // 2 with `idx` 7.
            switch (classIndex) {
                case 0:
                    if (idx == 64 - 60) {
                        rows = new String[112 - 108];
                        rows[244 - 219 ^ 0x19] = encodedStrings[197 - 106 - (236 - 154)];
                        rows[748 - 747] = encodedStrings[842 - 78 ^ 0x46 ^ 1334 - 646]
                                + Constants.shortTable[classIndex][idx][AnimatedActor.byteData[idx]]
                                + encodedStrings[(0x52 ^ 0x259) - (0x2a9 ^ 0x261) ^ (0x6d ^ 0x12c)];
                        rows[176 - 174] = shortCats;
                        rows[264 - 110 ^ 0x99] = AnimatedActor.byteData[idx] < 419 - 410
                                ? encodedStrings[(0x1ca ^ 0x22e) - (1228 - 236)]
                                + Constants.bytesA[idx][AnimatedActor.byteData[idx]] : "";
                    } else if (idx == 457 - 452) {
                        rows = new String[493 - 240 ^ 0xfb];
                        rows[973 - 973] = encodedStrings[(0x5a ^ 0xdc) - (191 - 15 ^ 0xcb)];
                        rows[0x2a1 ^ 0x2a0] = encodedStrings[1051 - 245 ^ 0x103 ^ (914 - 131 ^ 0x126)];
                        // Subtracting 4 makes `idx` 4 read the first entry of the class's map row
                        // and `idx` 5 the second.
                        rows[0x280 ^ 0x282] = encodedStrings[1903 - 976 ^ (680 - 110 ^ 0x1a8)]
                                + Constants.shortRows[map[classIndex][idx - (0x2fe ^ 0x2fa)]][AnimatedActor.byteData[idx]]
                                + encodedStrings[0x1e3 ^ 0x268 ^ 1427 - 526];
                        rows[0x4e ^ 0x4d] = encodedStrings[1184 - 763 - (0x1b9 ^ 0x2f)]
                                + Constants.shortTable[classIndex][idx][AnimatedActor.byteData[idx]]
                                + encodedStrings[(359 - 229 ^ 0x1ea) - (618 - 140 ^ 0x136) ^ 994 - 864];
                        rows[0x27c ^ 0x278] = shortCats;
                        rows[577 - 572] = AnimatedActor.byteData[idx] < 359 - 350
                                ? encodedStrings[(0x1c3 ^ 0x28b) - (712 - 90 ^ 0x12a)]
                                + Constants.bytesA[idx][AnimatedActor.byteData[idx]] : "";
                    }
                    break;
                case 1:
                    if (idx == 685 - 680) {
                        rows = new String[840 - 836];
                        rows[847 - 847] = encodedStrings[(0x172 ^ 0xef) - (0xa2 ^ 0x12f)];
                        rows[571 - 196 ^ 0x176] = encodedStrings[911 - 214 ^ 0x115 ^ (743 - 49 ^ 0x10b)];
                        rows[430 - 344 ^ 0x54] = encodedStrings[(0x324 ^ 0x74) - (399 - 12) ^ (845 - 473 ^ 0xab)]
                                + Constants.formatLevel(idx, AnimatedActor.byteData[idx])
                                + encodedStrings[516 - 190 - (866 - 640) ^ (0x9d ^ 0xfb)];
                        rows[409 - 343 ^ 0x41] = AnimatedActor.byteData[idx] < 792 - 783
                                ? encodedStrings[(0x171 ^ 0x319) - (1182 - 193 ^ 0x1b9)]
                                + Constants.bytesA[idx][AnimatedActor.byteData[idx]] : "";
                    } else if (idx == (706 - 371 ^ 0x14b)) {
                        rows = new String[502 - 498];
                        rows[0x39a ^ 0x39a] = encodedStrings[(827 - 349 ^ 0xb2) - (182 - 56) ^ (341 - 250 ^ 0xa6)]
                                + Constants.formatLevel(idx, AnimatedActor.byteData[idx])
                                + encodedStrings[(605 - 187 ^ 0xfb) - (0x123 ^ 0x72) ^ (0x56 ^ 0x5c)];
                        rows[0x5d ^ 0x5c] = encodedStrings[(673 - 179 ^ 0x45) - (1259 - 917) ^ (0x2e5 ^ 0x2bd)]
                                + Constants.shortRows[map[classIndex][idx - (489 - 163 ^ 0x142)]][AnimatedActor.byteData[idx]]
                                + encodedStrings[0x2d7 ^ 0x304 ^ (112 - 94 ^ 0x1cf)];
                        rows[581 - 579] = shortCats;
                        rows[185 - 182] = AnimatedActor.byteData[idx] < (475 - 407 ^ 0x4d)
                                ? encodedStrings[(0x1a6 ^ 0x355) - (271 - 195 ^ 0x100) ^ (476 - 414 ^ 0x19d)]
                                + Constants.bytesA[idx][AnimatedActor.byteData[idx]] : "";
                    }
                    break;
                case 2:
                    if (idx == 195 - 190) {
                        rows = new String[490 - 283 ^ 0xcb];
                        rows[0x14a ^ 0x14a] = encodedStrings[(0x259 ^ 0x146) - (0x3e3 ^ 0xe8)];
                        rows[0x3b0 ^ 0x3b1] = encodedStrings[(355 - 337 ^ 0x14e) - (804 - 664) ^ (0x146 ^ 0x187)];
                        rows[630 - 628] = encodedStrings[0x8f ^ 0x1f5 ^ (0x34e ^ 0x226)]
                                + Constants.formatLevel(idx, AnimatedActor.byteData[idx])
                                + encodedStrings[1655 - 679 - (1064 - 402 ^ 0x158)];
                        rows[0x2e7 ^ 0x2e4] = AnimatedActor.byteData[idx] < 517 - 508
                                ? encodedStrings[161 - 151 ^ 0x157 ^ (0x65 ^ 0x13c)]
                                + Constants.bytesA[idx][AnimatedActor.byteData[idx]] : "";
                    } else if (idx == (195 - 90 ^ 0x6d)) {
                        rows = new String[0x1bf ^ 0x1bb];
                        rows[627 - 627] = encodedStrings[(847 - 439 ^ 0x17b) - (686 - 492) ^ 1049 - 997]
                                + Constants.formatLevel(idx, AnimatedActor.byteData[idx])
                                + encodedStrings[725 - 417 ^ 0x32 ^ 1249 - 977];
                        rows[0x17 ^ 0x16] = encodedStrings[(0x200 ^ 0x26d) - (624 - 528)]
                                + Constants.shortRows[map[classIndex][idx - (0x32a ^ 0x32e)]][AnimatedActor.byteData[idx]]
                                + encodedStrings[1382 - 847 - (0x360 ^ 0x20c) ^ 987 - 822];
                        rows[0xda ^ 0xd8] = shortCats;
                        rows[0x380 ^ 0x383] = AnimatedActor.byteData[idx] < (0x232 ^ 0x23b)
                                ? encodedStrings[(0x15b ^ 0x320) - (897 - 330 ^ 0x40)]
                                + Constants.bytesA[idx][AnimatedActor.byteData[idx]] : "";
                    } else if (idx == 743 - 737) {
                        rows = new String[74 - 70];
                        rows[347 - 347] = encodedStrings[(821 - 277 ^ 0xe) - (0x18d ^ 0x109) ^ (721 - 256 ^ 0x6c)];
                        rows[0x12c ^ 0x12d] = encodedStrings[(1047 - 212 ^ 0x1c3) - (990 - 374)]
                                + Constants.formatLevel(idx, AnimatedActor.byteData[idx])
                                + encodedStrings[(0x280 ^ 0x23a) - (0x9d ^ 1) ^ (0x257 ^ 0x24b)];
                        rows[603 - 601] = shortCats;
                        rows[801 - 437 ^ 0x16f] = AnimatedActor.byteData[idx] < (0x332 ^ 0x33b)
                                ? encodedStrings[(0xd ^ 0x62) - (955 - 848)]
                                + Constants.bytesA[idx][AnimatedActor.byteData[idx]] : "";
                    } else if (idx == (313 - 234 ^ 0x48)) {
                        rows = new String[0x1a3 ^ 0x1a4];
                        rows[0x16c ^ 0x16c] = encodedStrings[0x2e9 ^ 0x3e4 ^ 378 - 102];
                        rows[650 - 649] = encodedStrings[1453 - 595 - (1037 - 94 ^ 0xef)];
                        rows[0x38d ^ 0x38f] = encodedStrings[(0x78 ^ 0x122) - (148 - 36 ^ 0x14f)];
                        rows[959 - 956] = encodedStrings[(0x17b ^ 0x342) - (595 - 398 ^ 0x180) ^ (516 - 110 ^ 0x17e)]
                                + Constants.formatLevel(idx, AnimatedActor.byteData[idx])
                                + encodedStrings[(0x2d ^ 0x1ea) - (272 - 57 ^ 0xc3) ^ (0x6d ^ 0x1dc)];
                        rows[0x78 ^ 0x7c] = encodedStrings[541 - 539 ^ (446 - 332 ^ 0x7d)]
                                + Constants.shortRows[map[classIndex][idx - (129 - 125)]][AnimatedActor.byteData[idx]]
                                + encodedStrings[(0xc3 ^ 0xd) - (393 - 223) ^ (659 - 401 ^ 0x128)];
                        rows[199 - 74 ^ 0x78] = shortCats;
                        rows[0x3cf ^ 0x3c9] = AnimatedActor.byteData[idx] < 658 - 649
                                ? encodedStrings[1139 - 945 - (324 - 134)]
                                + Constants.bytesA[idx][AnimatedActor.byteData[idx]] : "";
                    }
                    break;
                case 3:
                    if (idx == (452 - 372 ^ 0x55)) {
                        rows = new String[351 - 328 ^ 0x13];
                        rows[0x287 ^ 0x287] = encodedStrings[1120 - 874 - (0x343 ^ 0x346) ^ 605 - 369];
                        rows[0x2ba ^ 0x2bb] = encodedStrings[277 - 126 ^ 0x16d ^ 641 - 150];
                        rows[297 - 283 ^ 0xc] = encodedStrings[(613 - 81 ^ 0x118) - (1195 - 433)]
                                + Constants.formatLevel(idx, AnimatedActor.byteData[idx])
                                + encodedStrings[935 - 881 ^ (0x86 ^ 0xb2)];
                        rows[0x13d ^ 0x13e] = describeEntry(idx);
                    } else if (idx == 474 - 470) {
                        rows = new String[718 - 371 ^ 0x15d];
                        rows[633 - 409 ^ 0xe0] = encodedStrings[(0x2a1 ^ 0x304) - (510 - 472 ^ 0x1a1)];
                        rows[197 - 187 ^ 0xb] = encodedStrings[821 - 136 - (1177 - 742) ^ (0x1e9 ^ 0x10c)];
                        rows[465 - 298 ^ 0xa5] = encodedStrings[(0x1ca ^ 0x125) - (0x2ba ^ 0x296) ^ (0x3c3 ^ 0x320)];
                        rows[0xc5 ^ 0xc6] = encodedStrings[(0x329 ^ 0x151) - (0x318 ^ 0x14f)]
                                + Constants.formatLevel(idx, AnimatedActor.byteData[idx])
                                + encodedStrings[999 - 587 - (0x164 ^ 0xfe)];
                        rows[86 - 82] = shortCats;
                        rows[364 - 359] = describeEntry(idx);
                    }
                    break;
                case 4:
                    if (idx == (0x15b ^ 0x15e)) {
                        rows = new String[706 - 703];
                        rows[379 - 79 ^ 0x12c] = encodedStrings[0xc4 ^ 0x1ee ^ (0xd2 ^ 0x1da)];
                        rows[84 - 83] = encodedStrings[(852 - 19 ^ 0x12c) - (388 - 351 ^ 0x14f) ^ (0x19e ^ 0x8f)]
                                + Constants.formatLevel(idx, AnimatedActor.byteData[idx])
                                + encodedStrings[(910 - 227 ^ 0xcf) - (444 - 392 ^ 0x151) ^ (411 - 40 ^ 0x18e)];
                        rows[646 - 644] = describeEntry(idx);
                    } else if (idx == (660 - 184 ^ 0x1d8)) {
                        rows = new String[0x353 ^ 0x356];
                        rows[0x255 ^ 0x255] = encodedStrings[(491 - 42 ^ 0xca) - (903 - 689) ^ (0x227 ^ 0x231)];
                        rows[0x2bd ^ 0x2bc] = encodedStrings[(0x147 ^ 0xe7) - (513 - 359 ^ 0x1e6)]
                                + Constants.formatLevel(idx, AnimatedActor.byteData[idx]);
                        rows[986 - 984] = encodedStrings[(827 - 232 ^ 0x58) - (877 - 427 ^ 0x3c)]
                                + Constants.formatLevel(idx, AnimatedActor.byteData[idx])
                                + encodedStrings[538 - 187 ^ 0x1df ^ (0x133 ^ 0x1bd)];
                        rows[481 - 478] = shortCats;
                        rows[699 - 446 ^ 0xf9] = describeEntry(idx);
                    }
                    break;
                default:
                    break;
            }
        }
        return rows;
    }

    /**
     * Has no level bound of its own, so `bytesA[idx]` must have a column at the current level for
     * each caller.
     */
    private static String describeEntry(int idx) {
        return encodedStrings[1086 - 626 - (757 - 521) ^ (0x12a ^ 0x1ce)]
                + Constants.bytesA[idx][AnimatedActor.byteData[idx]];
    }

    /**
     * Slides the player 16 pixels around a corner when a move is blocked. Horizontal moves try up,
     * then down; vertical moves try left, then right. For example, with dx = 4 at (100, 200), if
     * (104, 184) and (100, 184) are both open, it moves to (100, 184) and returns true.
     */
    public final boolean getHitValue(int dx, int dy) {
        Player alex = this;
        short oX = alex.idX;
        if (dx != 0) {
            // Both the diagonal target and the point straight beside the player must be open, so
            // the slide cannot cut through a wall corner.
            if (!TileMap.isSolid(alex.idX + dx, alex.idY - (0x12b ^ 0x13b), 0x2b8 ^ 0x2ba)
                    && !TileMap.isSolid(alex.idX, alex.idY - (0x159 ^ 0x149), 0x23e ^ 0x23c)) {
                alex.moveTo(oX, (short) (alex.idY - (776 - 355 ^ 0x1b5)));
                return (571 - 273 ^ 0x12b) != 0;
            }
            if (!TileMap.isSolid(alex.idX + dx, alex.idY + (308 - 170 ^ 0x9a), 743 - 344 ^ 0x18d)
                    && !TileMap.isSolid(alex.idX, alex.idY + (0x208 ^ 0x218), 0x1d6 ^ 0x1d4)) {
                alex.moveTo(oX, (short) (alex.idY + (829 - 813)));
                return 285 - 284 != 0;
            }
        } else if (dy != 0) {
            if (!TileMap.isSolid(alex.idX - (764 - 748), alex.idY + dy, 0xe6 ^ 0xe4)
                    && !TileMap.isSolid(alex.idX - (461 - 325 ^ 0x98), alex.idY, 399 - 102 ^ 0x12b)) {
                alex.moveTo((short) (alex.idX - (55 - 39)), alex.idY);
                return 660 - 659 != 0;
            }
            if (!TileMap.isSolid(alex.idX + (386 - 370), alex.idY + dy, 0xdc ^ 0xde)
                    && !TileMap.isSolid(alex.idX + (0x385 ^ 0x395), alex.idY, 147 - 28 ^ 0x75)) {
                alex.moveTo((short) (alex.idX + (668 - 420 ^ 0xe8)), alex.idY);
                return (0x1fc ^ 0x1fd) != 0;
            }
        }
        // Returns false when neither side is open or both deltas are zero, and the position is
        // left unchanged.
        return 570 - 570 != 0;
    }

    /**
     * Runs once from the static initializer. It fills the string table, clears the thread flag so
     * the first `startThread` starts the watcher, and creates the four shared lists.
     */
    public static void cinitclone() {
        encodedStrings = new String[0x1d1 ^ 0x5a ^ 937 - 507];
        decodeStrings("",
                (10048 - 176 ^ 0x1a0) - (513 - 398 ^ 0x107), encodedStrings,
                (435 - 94 ^ 0xe4) - (0x3da ^ 0x3f0) ^ 1086 - 695);
        "".toCharArray()[121 - 118] ^= 11325 - 19;
        int key = (19085 - 56 ^ 0x1cf) << 790 - 774 | 0x22b ^ 0x4505;
        threadRunning = (379 - 38 ^ 0x155) != 0;
        pendingPlayer = null;
        waitingList = new Vector();
        completedList = new Vector();
        retryList = new Vector();
        activeList = new Vector();
    }

    /**
     * Passes 1 through 5 through unchanged and maps everything else to 0; for example, 7 or -1
     * gives 0.
     */
    private static int mapStateCode(int code) {
        switch (code) {
        case 1:
            return 730 - 729;
        case 2:
            return 0x269 ^ 0x26b;
        case 3:
            return 165 - 162;
        case 4:
            return 0x3a1 ^ 0x3a5;
        case 5:
            return 433 - 405 ^ 0x19;
        default:
            return 0x201 ^ 0x201;
        }
    }

    // XOR-decodes the packed text and splits it into length-prefixed entries
    private static void decodeStrings(final String s, final int key, final String[] target,
            int offset) {
        final char[] charArray = s.toCharArray();
        for (int i = 0x77 ^ 0x77; i < charArray.length; ++i) {
            int mask;
            // The mask repeats with a period of seven characters, by position, and is combined
            // with the caller's key.
            switch (i % (699 - 490 ^ 0xd6)) {
            case 0:
                mask = 12750 - 77 ^ 0x1c1;
                break;
            case 1:
                mask = 48391 - 110;
                break;
            case 2:
                mask = 8136 - 700;
                break;
            case 3:
                mask = 0x17f ^ 0xa99c;
                break;
            case 4:
                mask = 49189 - 474 ^ 0x139;
                break;
            case 5:
                mask = 61524 - 52;
                break;
            default:
                mask = 61973 - 249 ^ 0x2f;
                break;
            }
            charArray[i] ^= key ^ mask;
        }
        // Slots are filled from `offset` onward, so `target` must have room for every entry. A
        // length running past the end of the text makes the `String` constructor throw
        // `IndexOutOfBoundsException`.
        int pos = 515 - 35 ^ 0x1e0;
        int slot = offset;
        while (pos < charArray.length) {
            final char length = charArray[pos++];
            // Interned, so equal entries share one instance.
            target[slot] = new String(charArray, pos, length).intern();
            pos += length;
            ++slot;
        }
    }

    static {
        // Registration runs before `cinitclone`, so it happens before any field in this class is
        // set up.
        Static.regClass(263);
        cinitclone();
    }

    /**
     * `ticked` starts false, so the first update whose send time has passed sends the position.
     * The path counter starts at zero.
     */
    public Player() {
        nodes = new Vector();
        buffer = new Vector();
        ready = 716 - 716 != 0;
        stepIndex = 829 - 360 ^ 0x1d5;
        pendingText = "";
        ticked = (490 - 218 ^ 0x110) != 0;
        timers = new long[758 - 442 ^ 0x12c];
    }

    /**
     * Has an empty body, so calling it changes no state.
     */
    public static void clears() {
    }

}
