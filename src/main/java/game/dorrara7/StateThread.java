/*
 * Auto-play menu plus a background polling loop in one class. As a Command2, the mode passed at
 * construction decides what run3 does: rebuild the menu, cycle phase, or toggle autoMode. As a
 * Thread, run polls game state every five seconds and sends server actions. The static fields
 * phase, autoMode and worker are shared by both roles; a loop keeps going only while worker is its
 * own thread and phase is nonzero and within labels. Labels come from tables built by cinitclone
 * in the static initializer.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

    public final class StateThread extends Thread implements Command2 {

        /**
         * Chooses which branch of run3 this command takes.
         */
        private int mode;
        /**
         * Index into labels; a value of zero or one at or past labels.length ends the background
         * loop.
         */
        public static int phase;
        public static boolean autoMode;
        /**
         * Thread that owns the loop; assigning a new one makes an older loop exit at its next
         * check.
         */
        private static Thread worker;
        private static String[] labels       = null;
        private static String[] altLabels    = null;
        private static String[] stringTable  = null;


        public StateThread(int sel) {
            mode = sel;
        }

        /**
         * Synchronized so that two callers cannot both start a loop. It returns when phase already
         * equals the checked value, otherwise sets phase and starts a fresh worker. Exceptions are
         * swallowed.
         */
        public static synchronized void startOnce() {
            try {
                if (phase == 302 - 301) {
                    return;
                }
                phase = 0x71 ^ 0x70;
                (worker = new StateThread(0x39a ^ 0x39a)).start();
            } catch (Exception exc) {
            }
        }

        public static void resetPhase() {
            phase = 419 - 374 ^ 0x2d;
        }

        /**
         * Two menu rows: a phase row showing labels[phase] and an auto row showing the altLabels
         * entry picked by autoMode. Each row carries a StateThread whose mode handles that row.
         */
        private static Vector buildTaskList() {
            Vector vector;
            (vector = new Vector()).addElement(new Element(stringTable[1256 - 572 ^ 1154 - 470] + labels[phase], new StateThread(0x325 ^ 0x327)));
            vector.addElement(new Element(stringTable[0x244 ^ 0x11d ^ 1425 - 569] + altLabels[autoMode ? 421 - 420 : 0x1c7 ^ 0x1c7], new StateThread(69 - 66)));
            return vector;
        }

        /**
         * The list is rebuilt so the labels reflect the new state, then the cursor is put back on
         * idx so the row just used stays highlighted.
         */
        private static void applyState(int idx) {
            GameState.board.fillItems(buildTaskList(), 248 - 245);
            GameState.board.cursor = idx;
        }

        /**
         * Single-row version that shows only the phase row.
         */
        public static Vector buildSingleTaskList() {
            Vector vector;
            (vector = new Vector()).addElement(new Element(stringTable[511 - 176 ^ 0x85 ^ 1095 - 639] + labels[phase], new StateThread(0x228 ^ 0x229)));
            return vector;
        }

        public final void run3() {
            switch (mode) {
            case 1:
                applyState(0x3cb ^ 0x3cb);
                break;
            case 2:
                // Advances phase and wraps it to zero when it reaches labels.length.
                if ((phase += 307 - 112 ^ 0xc2) >= labels.length) {
                    phase = 0x35c ^ 0x35c;
                }
                // On reaching the checked phase, this command object itself becomes worker and is
                // started, so its run loop begins.
                if (phase == (498 - 99 ^ 0x18e)) {
                    (worker = this).start();
                }
                applyState(483 - 290 ^ 0xc1);
                break;
            case 3:
                // Flips autoMode, then clears SaveStore before the menu is redrawn.
                autoMode = !autoMode ? 391 - 390 != 0 : (0x121 ^ 0x121) != 0;
                SaveStore.deleteAll();
                applyState(0x20d ^ 0x20c);
                break;
            }
        }

        /**
         * Sleeps for ms milliseconds and discards any exception, including an interrupt.
         */
        public static void sleepQuietly(long ms) {
            try {
                Thread.sleep(ms);
            } catch (Exception exc) {
            }
        }

        // ── Background auto‑play loop ───────────────────────────────────
        public final void run() {
            // Stops as soon as another thread replaces worker, phase drops to zero, or phase
            // leaves the labels range.
            while (worker == this && phase != 0 && phase < labels.length) {
                switch (phase) {
                case 1:

                    var event = this;
                    // Acts only when mapId is nonzero and not one of three excluded ids, and the
                    // current screen is the main display rather than the overworld, menu or the
                    // other listed screens.
                    if (MapData.mapId != 0 && MapData.mapId != (0x368 ^ 0x32e) && MapData.mapId != (617 - 280 ^ 0x136) && MapData.mapId != 514 - 441 && GameState.currentScreen != OverworldScene.getInstance() && GameState.currentScreen != GameState.menuScreen && GameState.currentScreen != OrbitEffect.getInstance() && GameState.currentScreen != ItemListScreen2.getInstance() && GameState.currentScreen == GameState.display) {
                        sleepQuietly(10L);
                        // Manual branch, taken only when the player status is empty. An ack is
                        // sent when energy is above a threshold and one count is below a limit,
                        // and an action is performed when another count is positive. The screen is
                        // checked again before each step because it can change during the 500 ms
                        // pauses.
                        if (!autoMode && GameState.display.player.getStatus().equals("")) {
                            if (GameState.currentScreen == GameState.display && GameState.display.player.energy > (455 - 261 ^ 0x136) && GameState.display.player.counts[362 - 33 ^ 0x16a] < (0x3d1 ^ 0x3d3)) {
                                ServerSender.getInstance().sendByteAck(557 - 431);
                                sleepQuietly(500L);
                            }
                            if (GameState.currentScreen == GameState.display && GameState.display.player.counts[462 - 451 ^ 0x28] > 0 && GameState.display.player.getStatus().equals("")) {
                                GameState.display.performAction(721 - 686);
                                sleepQuietly(500L);
                            }
                        }
                        // Auto branch: sends the subId of the first listener slot whose
                        // sprite-entry name contains a table string, or a plain ack when no slot
                        // qualifies.
                        if (autoMode && GameState.display.player.getStatus().equals("")) {
                            int n = Walker.listeners.size();
                            var selflag = 651 - 373 ^ 0x116;
                            for (int i = 0x15f ^ 0x15f; i < n; i++) {
                                ItemSlot item;
                                UnitStats info;
                                // The comparison against minus one means the name contains the
                                // string; slots without an entry or a name are skipped.
                                if ((info = GameAssets.findSpriteEntry((item = (ItemSlot) Walker.listeners.elementAt(i)).typeId)) != null && info.name != null && info.name.indexOf(stringTable[1499 - 824 - (620 - 357) ^ 1051 - 636]) != 813 - 814) {
                                    ServerSender.getInstance().sendShort((int) item.subId);
                                    selflag = 0x10a ^ 0x10b;
                                    break;
                                }
                            }
                            if (selflag == 0) {
                                ServerSender.getInstance().sendByteAck(54 - 11 ^ 0x2b);
                            }
                        }
                    }
                    break;
                default:
                    break;
                }
                // Five seconds between polls; an interrupt only ends the wait early.
                try {
                    Thread.sleep(5000L);
                } catch (Exception exc) {
                }
            }
        }

        // ── Encoded string table (XOR) ──────────────────────────────────
        public static void cinitclone() {

            // Fills the string table, then clears phase and autoMode. It then fills the first two
            // slots of labels and both slots of altLabels from table entries, which buildTaskList
            // and run read later.
            stringTable = new String[0x159 ^ 659 - 470 ^ 544 - 52];
            var dartflag = 515 - 367 ^ 35779 - 268;

            decodeStrings("", dartflag, stringTable, (0x39 ^ 0x154) - (643 - 407 ^ 0x181));

            ""
                    .toCharArray()[739 - 728] ^= 25147 - 155;
            int dartSeed = (20150 - 159 ^ 0x15) << (0x197 ^ 0x187) | 9153 - 328 ^ 0x1e0;

            phase = 337 - 337;
            autoMode = (0x7f ^ 0x7f) != 0;
            labels = new String[(498 - 363 ^ 0x85)];
            labels[823 - 823] = stringTable[(5 ^ 0x190) - (0x382 ^ 0x3c8) ^ (0x29d ^ 0x3d2)];
            labels[0x311 ^ 0x310] = stringTable[0x3a8 ^ 0x38b ^ (506 - 213 ^ 0x103)];
            altLabels = new String[0x190 ^ 0x192];
            altLabels[35 - 35] = stringTable[1107 - 203 - (525 - 215 ^ 0x9a) ^ (305 - 128 ^ 0x16b)];
            altLabels[610 - 609] = stringTable[(698 - 127 ^ 0x6e) - (464 - 303 ^ 0xf) ^ 1252 - 836];
        }

        private static int constantFor(int n) {
            switch (n) {
                case 1:
                    return 452 - 451;
                case 2:
                    return 246 - 244;
                case 3:
                    return 630 - 627;
                case 4:
                    return 554 - 550;
                case 5:
                    return 573 - 388 ^ 0xbc;
                default:
                    return 0x369 ^ 0x369;
            }
        }

        /**
         * Same position-keyed XOR and length-prefixed layout as the other task classes, with this
         * class's own mask cycle.
         */
        private static void decodeStrings(String src, int key, String[] dest, int idx) {
            char[] buf = src.toCharArray();
            for (int i = 81 - 81; i < buf.length; i++) {
                int mask;
                switch (i % (0x29 ^ 0x2e)) {
                    case 0:
                        mask = 37570 - 206 ^ 0xfd;
                        break;
                    case 1:
                        mask = 0x33 ^ 0x9a6b;
                        break;
                    case 2:
                        mask = 0x38d ^ 0x630;
                        break;
                    case 3:
                        mask = 6944 - 407;
                        break;
                    case 4:
                        mask = 0x26a ^ 0xa2e1;
                        break;
                    case 5:
                        mask = 0x36a ^ 0xdffa;
                        break;
                    default:
                        mask = 62975 - 447 ^ 0xb1;
                        break;
                }
                buf[i] ^= key ^ mask;
            }
            int i = 0xd5 ^ 0xd5;
            while (i < buf.length) {
                int len = buf[i++];
                dest[idx++] = new String(buf, i, len).intern();
                i += len;
            }
        }

        public static void clears() {
        }

        static {
            // Registers this class's id with Static before cinitclone builds the tables.
            Static.regClass(97);
            cinitclone();
        }

    }
