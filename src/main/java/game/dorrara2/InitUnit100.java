/*
 * A command that acts on the cell currently chosen in a GameContext. It turns the cell index into
 * a slot number and dispatches on the current key state. Columns 0 to 2 reach entries of
 * BattleUnit.eventQueue and then GameCanvas.activeSprites2. Columns from 3 up first clear the
 * selection, then reach BattleUnit.eventList or the context's candidates. Key state 22 passes a
 * unit's bonus to the battle view, and key state 23 selects or applies the entry.
 */
package game.dorrara2;

import c.Static;

public final class InitUnit100 implements Command2 {
    private GameContext context;

    static { Static.regClass(100); cinitclone(); }

    /**
     * Filled by cinitclone; entry 0 is the message shown when a flagged unit is picked.
     */
    static private String[] lookupStrings;

    public InitUnit100(GameContext context) {
        this.context = context;
    }

    public final void execute() {
        // Row times 3 plus column, with mapWidth as the cell index and engine as the row length.
        // For example, engine 5 and mapWidth 12 give row 2, column 2, so taskIndex is 8.
        int taskIndex = this.context.mapWidth / this.context.engine * 3 + this.context.mapWidth % this.context.engine;
        if (this.context.mapWidth % this.context.engine < 3) {
            // Out-of-range slots with any key, and keys other than 22 and 23, fall through and do
            // nothing.
            if (taskIndex < BattleUnit.eventQueue.size()) {
                Unit unitBuff = null;
                unitBuff = (Unit) BattleUnit.eventQueue.elementAt(taskIndex);
                if (GameContext.keyStates[GameContext.keyIndex] == 22) {
                    Game.display.battleView.spawnDrops(unitBuff.bonus);
                    return;
                }

                if (GameContext.keyStates[GameContext.keyIndex] == 23) {
                    // A flagged unit only shows the message and is not selected.
                    if (unitBuff.flagged) {
                        Game.showMessage(lookupStrings[0]);
                        return;
                    }

                    // -1 means no item index goes with the chosen unit.
                    this.context.selectUnit(unitBuff, (short)(-1));
                    return;
                }
            } else if (taskIndex < (BattleUnit.eventQueue.size() + GameCanvas.activeSprites2
                                            .size()) &&
                                   GameContext.keyStates[GameContext.keyIndex] == 23) {
                ItemRecord unitDrop =
                    (ItemRecord) GameCanvas.activeSprites2
                        .elementAt(taskIndex - BattleUnit.eventQueue.size());
                this.context.selectUnit((Unit) null, unitDrop.index);
                return;
            }

        } else {
            // 清除选择
            this.context.clearSelection();
            // Here taskIndex minus 3 is the list position. For example, engine 5 and mapWidth 13
            // (row 2, column 3) give 9 - 3 = 6.
            if (GameContext.keyStates[GameContext.keyIndex] == 22 && taskIndex - 3 < BattleUnit.eventList
                                         .size()) {
                Unit unitBuff= (Unit) BattleUnit.eventList
                                                      .elementAt(taskIndex - 3);
                Game.display.battleView.collectDrop(unitBuff.bonus);
                return;
            }
            if (GameContext.keyStates[GameContext.keyIndex] == 23 && taskIndex - 3 <
                                this.context.candidates.size()) {
                Unit unitBuff = null;
                Position dropBuff = null;
                // Candidates may be a Unit or a Position, and exactly one of the two locals ends
                // up set. A Position passes its x with a null unit; a Unit passes -1.
                if (this.context.candidates
                        .elementAt(taskIndex - 3) instanceof
                    Unit) {
                    unitBuff = (Unit) this.context.candidates
                                   .elementAt(taskIndex - 3);
                } else
                    dropBuff = (Position) this.context.candidates
                                   .elementAt(taskIndex - 3);
                this.context.applySelection(unitBuff, (dropBuff != null)
                                                   ? dropBuff.x
                                                   : (short) -1, 0,
                                                   false);
            }
        }
    }

    private static int bitMask(int index) {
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

    public static void clears() {}

    // 按位异或解码打包的字符串表
    private static void decodeStrings(String source, int key, String[] output, int outIdx) {
        char[] sourceChars = source.toCharArray();
        for (int index = 0; index < sourceChars.length;
             ++index) {
            int factorIndex = index % 7;
            int keyValue;
            switch (factorIndex) {
                case 0:
                    keyValue = 0xFF57;
                    break;

                case 1:
                    keyValue = 0x1A89;
                    break;

                case 2:
                    keyValue = 0x5228;
                    break;

                case 3:
                    keyValue = 0x3CE6;
                    break;

                case 4:
                    keyValue = 0x0856;
                    break;

                case 5:
                    keyValue = 0xFAB0;
                    break;

                default:
                    keyValue = 0x09EA;
            }
            sourceChars[index] ^= key ^ keyValue;
        }
        for (int srcIndex = 0; srcIndex < sourceChars.length;
             ++outIdx) {
            int chunkLength = sourceChars[srcIndex++];
            output[outIdx] = new String(sourceChars, srcIndex, chunkLength).intern();
            srcIndex += chunkLength;
        }
    }

    /**
     * Runs from the static initializer so lookupStrings is ready before execute shows entry 0.
     */
    public static void cinitclone() {
        lookupStrings = new String[1];
        decodeStrings("", 57556, lookupStrings, 0);
        ("".toCharArray())[4] ^= 32546;
        int packed = 24529 << 16 | 23030;
    }
}
