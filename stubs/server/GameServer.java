/*
 * The game-server stand-in: a small replacement for the game's server, which is not part of this
 * project and is not rebuilt. It speaks the client's frames (type byte, u16 length, payload; masked
 * with the key it hands out in answer to -40) and answers each request with the packets that the
 * client's own PacketHandler cases read, made from what the client sent and the small state it
 * keeps in World. One Handler per request type, registered in HANDLERS.
 */
package server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GameServer implements Runnable {

    /** The request handlers by packet type. */
    static final Map<Integer, Handler> HANDLERS = new HashMap<Integer, Handler>();

    static {
        HANDLERS.put(39, new RegisterHandler());
        HANDLERS.put(1, new LoginHandler());
        HANDLERS.put(13, new SelectHandler());
        HANDLERS.put(14, new CreateHandler());
        HANDLERS.put(62, new MarketHandler());
        HANDLERS.put(12, new MapHandler());
        HANDLERS.put(5, new PlayerInfoHandler());
        HANDLERS.put(7, new MonsterInfoHandler());
        HANDLERS.put(-25, new WearHandler());
        HANDLERS.put(22, new PotionHandler());
        HANDLERS.put(78, new SellHandler());
        HANDLERS.put(-22, new InspectHandler());
        HANDLERS.put(66, new TradeHandler());
        HANDLERS.put(48, new TradeLockHandler());
        HANDLERS.put(24, new BuyHandler());
        HANDLERS.put(-76, new ItemsHandler());
        HANDLERS.put(21, new DetailHandler());
        HANDLERS.put(4, new MoveHandler());
        HANDLERS.put(79, new TravelHandler());
        HANDLERS.put(-19, new RankingHandler());
        HANDLERS.put(-24, new HelpHandler());
        HANDLERS.put(-66, new ActivityHandler());
        HANDLERS.put(87, new SpinHandler());
        HANDLERS.put(67, new StateHandler());
        HANDLERS.put(104, new NpcListHandler(104, new ViewModeHandler()));
        HANDLERS.put(23, new TalkHandler());
        HANDLERS.put(-30, new NpcMenuHandler());
        HANDLERS.put(-31, new PromptHandler());
        HANDLERS.put(-32, new ConfirmHandler());
        HANDLERS.put(-64, new QuestHandler());
        HANDLERS.put(18, new PickUpHandler());
        HANDLERS.put(27, new SayHandler());
        HANDLERS.put(-5, new WhisperHandler());
        HANDLERS.put(49, new InviteHandler());
        HANDLERS.put(-6, new FriendRemoveHandler());
        HANDLERS.put(-9, new ClanEmblemsHandler());
        HANDLERS.put(-10, new ClanCreateHandler());
        HANDLERS.put(-7, new ClanMembersHandler());
        HANDLERS.put(-17, new ClanNoticeHandler());
        HANDLERS.put(-14, new ClanDisbandHandler());
        HANDLERS.put(-12, new ClanInfoHandler());
        HANDLERS.put(-16, new ClanTextHandler());
        HANDLERS.put(-18, new ClanChatHandler());
        HANDLERS.put(-15, new ClanLeaveHandler());
        HANDLERS.put(-13, new ClanExpelHandler());
        HANDLERS.put(-11, new ClanInviteHandler());
        HANDLERS.put(-53, new ClanRosterHandler());
        HANDLERS.put(-37, new ClanPanelHandler());
        HANDLERS.put(50, new NpcListHandler(50, new PartyHandler()));
        HANDLERS.put(106, new AttackMonstersHandler());
        HANDLERS.put(51, new CastHandler());
        HANDLERS.put(-67, new StackUseHandler(new AttackPlayerHandler()));
        HANDLERS.put(31, new ReviveHandler());
        HANDLERS.put(82, new PassHandler());
        HANDLERS.put(81, new MeadowNpcHandler());
        HANDLERS.put(-52, new RecipeHandler());
        HANDLERS.put(-61, new ForgeHandler());
        HANDLERS.put(-23, new AsideHandler());
        HANDLERS.put(101, new StorageHandler());
        HANDLERS.put(77, new NpcListHandler(77, new DropHandler()));
        HANDLERS.put(61, new ItemSellHandler());
        HANDLERS.put(85, new NpcListHandler(85, new ExchangeHandler()));
        HANDLERS.put(94, new StallHandler());
        HANDLERS.put(92, new StallItemHandler());
        HANDLERS.put(95, new StallBuyHandler());
        HANDLERS.put(-36, new BoxesHandler());
        HANDLERS.put(71, new BuyListHandler());
        HANDLERS.put(72, new NpcListHandler(72, new RepairHandler()));
        HANDLERS.put(-34, new SellListHandler());
        HANDLERS.put(-68, new ItemStacksHandler());
        HANDLERS.put(-35, new NpcListHandler(-35, null));
        HANDLERS.put(-69, new LevelsHandler());
    }

    public final World world = new World();
    /** Every request received, in order: what the client sent. */
    public final List<Frame> received = new ArrayList<Frame>();
    private final ServerSocket socket;

    public GameServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** Starts a stand-in on the port (0: a free one) that accepts clients in the background. */
    public static GameServer start(int port) throws IOException {
        GameServer server = new GameServer(port);
        Thread thread = new Thread(server, "game-server-stand-in");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void run() {
        try {
            for (;;) {
                Socket client = socket.accept();
                Thread thread = new Thread(new Session(this, client), "stand-in-session");
                thread.setDaemon(true);
                thread.start();
            }
        } catch (IOException closed) {
        }
    }

    public void close() throws IOException {
        socket.close();
    }

    void record(Frame frame) {
        synchronized (received) {
            received.add(frame);
        }
    }

    /** The requests of the given type received so far. */
    public List<Frame> received(int type) {
        List<Frame> frames = new ArrayList<Frame>();
        synchronized (received) {
            for (Frame frame : received) {
                if (frame.type == type) {
                    frames.add(frame);
                }
            }
        }
        return frames;
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 7777);
        System.out.println("game-server stand-in listening on 127.0.0.1:" + server.port());
        server.run();
    }
}
