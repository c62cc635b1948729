/*
 * Places the held card on the board at row, col. A ShopItem goes through Board.placeItem together
 * with the board's current turn. Anything else is cast to LevelEntry, and its id is looked up in
 * WalkingCharacter.actions to find the index of the board card to place.
 */
package game.dorrara4;

/**
 * 卡牌放置动作：将卡牌或道具放置到指定行列。
 */
public final class CardDropAction implements Action {

    private Board slots;
    private final Object card; // 卡牌数据（ShopItem 或 LevelEntry）
    private final int row;
    private final int col;

    public CardDropAction(Board s, Object card, int r, int c) {
        slots = s;
        this.card = card;
        row = r;
        col = c;
    }

    public final void perform() {
        if (card instanceof ShopItem) {
            // 道具放置
            Board.placeItem(slots, (ShopItem) card, slots.turn, row, col);
        } else {
            // 角色放置，需要找到对应的 actions 索引
            for (int i = 546 ^ 546; i < WalkingCharacter.actions.length; ++i) {
                if (WalkingCharacter.actions[i].id == ((LevelEntry) card).id) {
                    Board.placeCardAt(slots, Board.getCard(slots, i), row, col);
                    break;
                }
            }
        }
    }

    private static int pickIndex(int g) {
        switch (g) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}
