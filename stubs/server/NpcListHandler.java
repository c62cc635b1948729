/*
 * The game-server stand-in (see GameServer): what the client sends while the NPC's buy list (case
 * 71, its board 21) or sell list (case -34, board 25) is open, in request types that mean other
 * things elsewhere; while no list is open, the type's own handler takes them. A thing of the bag
 * chosen or put back (104: its id) is the client's own. A unit of a stack put on the list or taken
 * back (50: 0 or 1, the stack's id) is kept. The deal (77: 1 on the buy list, -35: 1 on the sell
 * list) costs the list's price and takes the units kept; the answers are the stacks held (case
 * 76), the gold (case 16, kind 1) and the word (case 77 or -35). The list closes with -1 (85 the
 * buy list, 72 the sell list), and the units kept stay in their stacks.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class NpcListHandler implements Handler {
    private final int type;
    private final Handler otherwise;

    NpcListHandler(int type, Handler otherwise) {
        this.type = type;
        this.otherwise = otherwise;
    }

    public void handle(Session session, DataInputStream in) throws IOException {
        World.Hero hero = session.hero;
        if (session.list == 0) {
            if (otherwise != null) {
                otherwise.handle(session, in);
            }
        } else if (type == 50) {
            boolean back = in.readByte() == 1;
            Short id = in.readShort();
            if (back) {
                session.chosen.remove(id);
            } else {
                session.chosen.add(id);
            }
        } else if (type == 85 || type == 72) {
            session.list = 0;
        } else if (type == (session.list == 21 ? 77 : -35) && in.readByte() == 1) {
            int price = session.list == 21 ? BuyListHandler.PRICE : SellListHandler.PRICE;
            if (hero.gold < price) {
                return;
            }
            hero.gold -= price;
            for (short id : session.chosen) {
                World.Item stack = ItemCommands.find(hero.stacks, id);
                if (stack != null && --stack.count == 0) {
                    hero.stacks.remove(stack);
                }
            }
            session.chosen.clear();
            session.send(Goods.stacks(hero));
            session.send(Goods.bag(hero));
            Packet word = new Packet(type);
            word.writeUTF("Done: " + price + " gold.");
            session.send(word);
        }
    }
}
