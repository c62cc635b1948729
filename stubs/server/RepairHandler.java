/*
 * The game-server stand-in (see GameServer): a repair of what the character wears (72: 0 the
 * things worn in places 3 to 7, 1 the others, 2 all of them; the choices of the client's repair
 * menu). Its price is the client's own (Actor2.getStat): a tenth of the price of each such thing.
 * When the gold pays it, the answer is the repair's word (case 72); the gold follows (case 16,
 * kind 1) either way. Another value (the -1 the client's sell list sends as it closes) is none.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class RepairHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int which = in.readByte();
        World.Hero hero = session.hero;
        if (hero == null || which < 0 || which > 2) {
            return;
        }
        int price = 0;
        for (World.Item item : hero.worn) {
            Goods.Kind kind = Goods.worn(item.kind);
            boolean upper = kind.place >= 3 && kind.place <= 7;
            if (which == 2 || upper == (which == 0)) {
                price += kind.price / 10;
            }
        }
        if (price <= hero.gold) {
            hero.gold -= price;
            session.send(new Packet(72));
        }
        session.send(Goods.bag(hero));
    }
}
