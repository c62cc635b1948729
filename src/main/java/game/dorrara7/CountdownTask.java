/*
 * Takes one unit of a pooled ItemSlot and adds it to the owner's queue, merging it with queued
 * slots of the same type. run3 runs the reservation step only while the queue is below a size
 * bound. In that step, a cap on matching slots is checked against GameContext.maxQueue before
 * anything is changed. It then bumps the first queued slot with the entry's typeId, purges
 * zero-count slots, and appends a copy when no slot matched. The message table used on refusal is
 * built once, in the static initializer.
 */
package game.dorrara7;

import h.Static;

    public final class CountdownTask implements Command2 {

        /**
         * GameContext whose queue and pool run3 edits in place.
         */
        private GameContext owner;
        /**
         * Pool slot that is drawn from; its count is reduced and it leaves the pool once that
         * count reaches zero or below.
         */
        private final ItemSlot entry;
        /**
         * Filled by cinitclone from the static initializer; run3 only reads it.
         */
        private static String[] strings;


        public CountdownTask(GameContext owner, ItemSlot entry) {
            this.owner = owner;
            this.entry = entry;
        }

        public final void run3() {
            if (owner.queue.size() < (508 - 70 ^ 0x1b0)) {
                // The cap is tested before any change, so a refused request leaves both pool and
                // queue exactly as they were.
                if (owner.countMatching((620 - 487 ^ 0x85) != 0) >= GameContext.maxQueue) {
                    GameState.showMessage(strings[(453 - 13 ^ 0x66) - (0x359 ^ 0x3fb) ^ (0x15f ^ 0x63)]);
                    return;
                } else {
                    entry.count -= 293 - 273 ^ 0x15;
                    // Using <= rather than == also removes an entry whose count was already at or
                    // below zero.
                    if (entry.count <= 0) {
                        owner.pool.removeElement(entry);
                    }
                    // The new slot is built from subId, and typeId is copied separately, so both
                    // identifiers match the source entry.
                    var slot1 = new ItemSlot(entry.subId);
                    slot1.typeId = entry.typeId;
                    owner.queue.addElement(slot1);
                }
            }
            // Match flag: it keeps its start value unless the loop below finds a queued slot of
            // the same typeId; the test at the end compares it with zero to decide whether to
            // append a copy.
            int m = 344 - 253 ^ 0x5b;
            // The size is read once and reused as the bound of both loops below.
            int n = owner.queue.size();
            int spread = 0x10e ^ 0x10e;
            while (spread < n) {
                ItemSlot slot;
                // Only the first slot with the same typeId is incremented; the break stops further
                // matches.
                if ((slot = (ItemSlot) owner.queue.elementAt(spread)).typeId == entry.typeId) {
                    slot.count += (0x18a ^ 0x18b);
                    m = 669 - 345 ^ 0x145;
                    break;
                }
                spread++;
            }
            spread = 371 - 371;
            while (spread < n) {
                ItemSlot slot;
                // Slots whose count is zero are dropped from the queue.
                if ((slot = (ItemSlot) owner.queue.elementAt(spread)).count == 0) {
                    owner.queue.removeElement(slot);
                }
                spread++;
            }
            if (m == 0) {
                // Reached only when no queued slot matched: a fresh slot is built from typeId,
                // filled from entry by copyFrom, and given its own count before being queued.
                ItemSlot slot1 = new ItemSlot(entry.typeId);
                ItemSlot.copyFrom(entry, slot1);
                slot1.count = 330 - 18 ^ 0x139;
                owner.queue.addElement(slot1);
            }
        }

        /**
         * Maps n from 1 to 5 to a fixed int; any other n falls to the default branch.
         */
        private static int constantFor(int n) {
            switch (n) {
                case 1:
                    return 0x206 ^ 0x207;
                case 2:
                    return 418 - 411 ^ 5;
                case 3:
                    return 218 - 38 ^ 0xb7;
                case 4:
                    return 497 - 257 ^ 0xf4;
                case 5:
                    return 894 - 889;
                default:
                    return 248 - 248;
            }
        }

        /**
         * XORs every char with key and a mask picked by the char's position modulo a fixed cycle.
         * It then reads the result as length-prefixed records: one char gives a length, and the
         * next len chars become an interned string stored at dest[idx]. idx advances by one for
         * each record.
         */
        private static void decodeStrings(String src, int key, String[] dest, int idx) {
            char[] buf = src.toCharArray();
            for (int i = 830 - 499 ^ 0x14b; i < buf.length; i++) {
                int mask;
                switch (i % (766 - 759)) {
                    case 0:
                        mask = 0x1ed ^ 0xf9d7;
                        break;
                    case 1:
                        mask = 64620 - 875;
                        break;
                    case 2:
                        mask = 6407 - 579;
                        break;
                    case 3:
                        mask = 27097 - 327 ^ 0x3a;
                        break;
                    case 4:
                        mask = 47173 - 384;
                        break;
                    case 5:
                        mask = 34940 - 5 ^ 0x41;
                        break;
                    default:
                        mask = 0x360 ^ 0xa82d;
                        break;
                }
                buf[i] ^= key ^ mask;
            }
            int i = 458 - 250 ^ 0xd0;
            while (i < buf.length) {
                int len = buf[i++];
                dest[idx++] = new String(buf, i, len).intern();
                i += len;
            }
        }

        /**
         * Allocates the table, then fills it with decodeStrings using a key and start index
         * derived on the following lines.
         */
        public static void cinitclone() {
            strings = new String[1025 - 718 ^ (0x364 ^ 0x256)];
            var dartflag = 19429 - 57 ^ 0x1bf;
            decodeStrings("", dartflag - (969 - 515) ^ 857 - 587, strings, (1187 - 272 ^ 0x14c) - (0x1de ^ 0x8d) ^ (482 - 249 ^ 0x165));

            "".toCharArray()[0x3d3 ^ 0x3d0] ^= 18571 - 360
                    ^ 0x132;
            int k = (29275 - 391 ^ 0xb8) << (636 - 408 ^ 0xf4) | 6401 - 715;
        }

        /**
         * No-op.
         */
        public static void clears() {
        }

        static {
            // Passes this class's id to Static.regClass before the string table is built.
            Static.regClass(98);
            cinitclone();
        }
    }
