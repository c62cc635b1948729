/*
 * Adds a fixed amount of gold to the player each time it runs; the stage argument is not stored.
 */
package game.dorrara3;

/**
 * 金币奖励动作
 */
public final class GoldReward
implements Action {
    /** 金币数量 */
    private final int amount;

    /**
     * 构造金币奖励
     * @param stage 场景引用
     * @param amount 金币数量
     */
    public GoldReward(PacketHandler stage, int amount) {
        this.amount = amount;
    }

    /**
     * 执行金币奖励
     * <p>
     * 增加玩家的金币数量。
     */
    @Override
    public final void execute() {
        // The amount is widened to long before adding. A negative amount lowers gold, and every
        // execute call adds the amount again.
        Game2.display.player.gold += (long)this.amount;
    }

    private static int caseValue(int n2) {
        switch (n2) {
            case 1: {
                return 0x1c9 ^ 0x1c8;
            }
            case 2: {
                return 0xf9 ^ 0xfb;
            }
            case 3: {
                return 162 - 159;
            }
            case 4: {
                return 320 - 77 ^ 0xf7;
            }
            case 5: {
                return 0x3a1 ^ 0x3a4;
            }
        }
        return 0x166 ^ 0x166;
    }
}
