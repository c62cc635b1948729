/*
 * Keeps one process-wide list of registered class numbers and maps each number from 0 to 315 to
 * one static method of a game class in each of two parallel dispatch tables, cinitclones and
 * clears. The static initializer creates the shared Vector before any other member can run.
 * regClass appends numbers to that Vector, and every Static instance passes the same Vector to the
 * Stack superclass constructor. In both switches a given number reaches the same class. Numbers
 * outside 0 to 315 hit the default branch and nothing is called.
 */
package f;

import f.game.GameMidlet;
import game.dorrara5.UpgradeCommand;
import game.dorrara5.SpriteFrame;
import game.dorrara5.OptionMenu;
import game.dorrara5.ListItemAction;
import game.dorrara5.ScheduledAction;
import game.dorrara5.PlayerStatsPainter;
import game.dorrara5.MainMenuAction;
import game.dorrara5.MessageScreen;
import game.dorrara5.ShopMenuAction;
import game.dorrara5.SyncRequestAction;
import game.dorrara5.SelectionAction;
import game.dorrara5.InfoDialog;
import game.dorrara5.Context;
import game.dorrara5.BattleScene;
import game.dorrara5.PlayerStep;
import game.dorrara5.PollingWorker;
import game.dorrara5.LabelItem;
import game.dorrara5.ItemInfo;
import game.dorrara5.Sprite;
import game.dorrara5.ScrollList;
import game.dorrara5.FrameSprite;
import game.dorrara5.PanelUpdateAction;
import game.dorrara5.LabelAction;
import game.dorrara5.TargetAction;
import game.dorrara5.TaskRunner;
import game.dorrara5.ShowTextAction;
import game.dorrara5.ResetOptionsAction;
import game.dorrara5.PurchaseTask;
import game.dorrara5.PurchaseRequestTask;
import game.dorrara5.MenuOpenTask;
import game.dorrara5.HistoryAction;
import game.dorrara5.SlotSaver;
import game.dorrara5.NumberInputAction;
import game.dorrara5.GeometryMath;
import game.dorrara5.Actor;
import game.dorrara5.ResetStateTask;
import game.dorrara5.OptionFlags;
import game.dorrara5.CommandStarter;
import game.dorrara5.MenuOpener;
import game.dorrara5.ScrollableList;
import game.dorrara5.SpriteSheet;
import game.dorrara5.PageGridView;
import game.dorrara5.ItemSelectCommand;
import game.dorrara5.EntityUpdater;
import game.dorrara5.RemoveItemCommand;
import game.dorrara5.LinkAction;
import game.dorrara5.ConnectAction;
import game.dorrara5.ListenerAction;
import game.dorrara5.RefreshAction3;
import game.dorrara5.InventoryAction;
import game.dorrara5.GameScene;
import game.dorrara5.TimedEffect;
import game.dorrara5.SpriteSheet2;
import game.dorrara5.CommandMenu;
import game.dorrara5.FlyingEffect;
import game.dorrara5.ParseScoreAction;
import game.dorrara5.CountdownLabel;
import game.dorrara5.MessageTask2;
import game.dorrara5.AllocateBuffersTask;
import game.dorrara5.ReconnectTask;
import game.dorrara5.ChatSendTask;
import game.dorrara5.GameWorld;
import game.dorrara5.SpriteManager;
import game.dorrara5.TextScreen;
import game.dorrara5.SpriteAnimator;
import game.dorrara5.TileMap;
import game.dorrara5.HomingSprite;
import game.dorrara5.ListMenuScreen;
import game.dorrara5.CarouselMenu;
import game.dorrara5.ConfirmAction;
import game.dorrara5.ExitConfirmAction;
import game.dorrara5.ResetStateAction;
import game.dorrara5.CredentialsForm;
import game.dorrara5.BuyItemCommand;
import game.dorrara5.ShowPanelCommand;
import game.dorrara5.ShowMenuCommand;
import game.dorrara5.Sprite2;
import game.dorrara5.ScrollPanel;
import game.dorrara5.MessageSendTask2;
import game.dorrara5.AmountInputHandler;
import game.dorrara5.PendingTextSender;
import game.dorrara5.ConfirmPromptTask;
import game.dorrara5.RouteSelectTask;
import game.dorrara5.TextBanner;
import game.dorrara5.ParticleEffect;
import game.dorrara5.ActionRunner;
import game.dorrara5.ConnectAction2;
import game.dorrara5.MessageSender;
import game.dorrara5.LevelScreen;
import game.dorrara5.Projectile;
import game.dorrara5.FloatingText;
import game.dorrara5.ScrollListScreen;
import game.dorrara5.SpriteSheet3;
import game.dorrara5.Missile;
import game.dorrara5.RemoveCommand;
import game.dorrara5.StartCommand;
import game.dorrara5.CycleThread;
import game.dorrara5.SlotRefresher;
import game.dorrara5.RequestPageAction;
import game.dorrara5.SelectionAction2;
import game.dorrara5.ParticleScene;
import game.dorrara5.ActionMenu;
import game.dorrara5.RestartAction;
import game.dorrara5.ChatSender;
import game.dorrara5.HomingMissile;
import game.dorrara5.PathAnimation;
import game.dorrara5.BuyAction;
import game.dorrara5.DrawInfoAction;
import game.dorrara5.SessionValidator;
import game.dorrara5.MenuScreen;
import game.dorrara5.ItemInfoAction;
import game.dorrara5.AppBootstrap;
import game.dorrara5.LookupTables;
import game.dorrara5.PollingThread;
import game.dorrara5.TileInfoAction;
import game.dorrara5.MessageTrigger;
import game.dorrara5.Actor2;
import game.dorrara5.DialogAction;
import game.dorrara5.ItemSelectScreen;
import game.dorrara5.MenuCommandSetup;
import game.dorrara5.StringListScreen;
import game.dorrara5.LightningEffect;
import game.dorrara5.MenuCommandSetup2;
import game.dorrara5.Missile2;
import game.dorrara5.RecordIO;
import game.dorrara5.OpenItemAction;
import game.dorrara5.StageView;
import game.dorrara5.StateSerializer;
import game.dorrara5.MenuScreen2;
import game.dorrara5.CommandAction;
import game.dorrara5.BoardScreen;
import game.dorrara5.SelectItemTask;
import game.dorrara5.SpriteSheet4;
import game.dorrara5.MonsterSprite;
import game.dorrara5.EffectList;
import game.dorrara5.BitmapFont;
import game.dorrara5.Flame;
import game.dorrara5.HintThread;
import game.dorrara5.QuantityAction;
import game.dorrara5.TileMoveAction;
import game.dorrara5.AnimatedSprite3;
import game.dorrara5.MessageAction;
import game.dorrara5.MainMenuAction2;
import game.dorrara5.PickupItemAction;
import game.dorrara5.SpriteAnimation;
import game.dorrara5.PacketHandler;
import game.dorrara5.FrameEntity;
import game.dorrara5.BeamEffect;
import game.dorrara5.MenuOpenTask2;
import game.dorrara5.IdleTimeoutAction;
import game.dorrara5.ConnectAction3;
import game.dorrara5.ParseAndSendAction;
import game.dorrara5.ItemSelectionPainter;
import game.dorrara5.CheckFullCommand;
import game.dorrara5.AnimatedSprite5;
import game.dorrara5.ShowMenuCommand2;
import game.dorrara5.SpriteInfo2;
import game.dorrara5.ReturnToMenuAction;
import game.dorrara5.ConfirmDialogAction;
import game.dorrara5.OpenMenuAction;
import game.dorrara5.ShowMessageAction;
import game.dorrara5.QueuedTask;
import game.dorrara5.CooldownEffect;
import game.dorrara5.MapScreen;
import game.dorrara5.SpriteSheet5;
import game.dorrara5.GameAction;
import game.dorrara5.OpenDialogAction;
import game.dorrara5.PathSelector;
import game.dorrara5.BaseScreen;
import game.dorrara5.RenderItem;
import game.dorrara5.CountdownAction;
import game.dorrara5.ClearListAction;
import game.dorrara5.ConditionalAction;
import game.dorrara5.ItemSelector;
import game.dorrara5.ItemInfo2;
import game.dorrara5.UnitActivateTask;
import game.dorrara5.ScoreDialogTask;
import game.dorrara5.TextInputField;
import game.dorrara5.SendBatchAction;
import game.dorrara5.ConfirmDialogAction2;
import game.dorrara5.ShowPromptAction;
import game.dorrara5.OptionsScreen;
import game.dorrara5.BulkTradeAction;
import game.dorrara5.RemoveListItemAction;
import game.dorrara5.ConfirmDialogAction3;
import game.dorrara5.QuantityInputAction;
import game.dorrara5.Screen;
import game.dorrara5.SmsSender;
import game.dorrara5.Sprite3;
import game.dorrara5.SessionFinisher;
import game.dorrara5.ScrollText;
import game.dorrara5.Context4;
import game.dorrara5.MoveUnitTask;
import game.dorrara5.CheckCapacityTask;
import game.dorrara5.SelectUnitTask;
import game.dorrara5.AutoBattleThread;
import game.dorrara5.ItemActionTask;
import game.dorrara5.ChaseBehavior;
import game.dorrara5.MonsterSprite2;
import game.dorrara5.ShotSpawner;
import game.dorrara5.SelectMenuAction;
import game.dorrara5.GameSettings;
import game.dorrara5.Game;
import game.dorrara5.Enemy;
import game.dorrara5.LoadGameAction;
import game.dorrara5.ConfirmHandler;
import game.dorrara5.NextPageAction;
import game.dorrara5.AutoPlayThread;
import game.dorrara5.SpinScreen;
import game.dorrara5.OptionsMenu;
import game.dorrara5.MovingActor;
import game.dorrara5.NumberEntryAction;
import game.dorrara5.NumberEntryAltAction;
import game.dorrara5.MainMenuTask;
import game.dorrara5.OpenDialogAction2;
import game.dorrara5.Box;
import game.dorrara5.ConfirmAction2;
import game.dorrara5.TimedEffectAction;
import game.dorrara5.ActionRunner2;
import game.dorrara5.MuteAction;
import game.dorrara5.ItemPickupAction;
import game.dorrara5.BaseScreen2;
import game.dorrara5.SpriteAnimator2;
import game.dorrara5.RestartTask;
import game.dorrara5.ItemDropTask;
import game.dorrara5.MonsterAi;
import game.dorrara5.StatusAction;
import game.dorrara5.Projectile2;
import game.dorrara5.Missile3;
import game.dorrara5.CheckLifeAction;
import game.dorrara5.DelayedAction;
import game.dorrara5.SoftKeyBar;
import game.dorrara5.StateUpdateCommand;
import game.dorrara5.BattleSprite;
import game.dorrara5.ScreenEffect;
import game.dorrara5.ItemTemplate;
import game.dorrara5.SpriteData;
import game.dorrara5.PurchaseCommand;
import game.dorrara5.GridCellDrawer;
import game.dorrara5.QueueAdvanceCommand;
import game.dorrara5.TimedItem;
import game.dorrara5.BurstEffect;
import game.dorrara5.AimedAttack;
import game.dorrara5.StatusEffectHandler;
import game.dorrara5.Board;
import game.dorrara5.MapController;
import game.dorrara5.SkillCooldown;
import game.dorrara5.ScrollList2;
import game.dorrara5.DialogAction2;
import game.dorrara5.MapSwitchAction;
import game.dorrara5.ClearQueueTask;
import game.dorrara5.RangeConfirmAction;
import game.dorrara5.InitCommand;
import game.dorrara5.AmountCommand;
import game.dorrara5.Board2;
import game.dorrara5.BuyCommand2;
import game.dorrara5.GameLoop;
import game.dorrara5.Projectile2;
import game.dorrara5.ButtonGroup;
import game.dorrara5.GameCanvas;
import game.dorrara5.CountdownBar;
import game.dorrara5.ShowMenuAction2;
import game.dorrara5.ItemSpawner;
import game.dorrara5.ConditionalAction2;
import game.dorrara5.PageMenuBuilder;
import game.dorrara5.MenuBuilder2;
import game.dorrara5.ItemEffect2;
import game.dorrara5.ItemList;
import game.dorrara5.Reconnector;
import game.dorrara5.CellLabelTask;
import game.dorrara5.ConfirmCommand2;
import game.dorrara5.PendingCheckCommand;
import game.dorrara5.AddItemCommand;
import game.dorrara5.Canvas2;
import game.dorrara5.FloatingText2;
import game.dorrara5.PairPanel;
import game.dorrara5.SocketClient;
import game.dorrara5.ActionHandler;
import game.dorrara5.BackCommand2;
import game.dorrara5.SpriteAnimation2;
import game.dorrara5.SplitPanel;
import game.dorrara5.HudTextAction;
import game.dorrara5.KeypadGrid;
import game.dorrara5.LaunchAnimation;
import game.dorrara5.ConfirmSelectionCommand;
import game.dorrara5.AnimationBase;
import game.dorrara5.ResetSceneAction;
import game.dorrara5.SaveSlotsAction;
import game.dorrara5.MoveItemAction;
import game.dorrara5.BuildMenuAction;
import game.dorrara5.ActorStateUpdater;
import game.dorrara5.MenuItemAction;
import game.dorrara5.CommandAction2;
import game.dorrara5.Creature;
import game.dorrara5.ShowMenuAction3;
import game.dorrara5.ConfirmAction3;
import game.dorrara5.ExitAction2;
import game.dorrara5.LevelLoadAction;
import game.dorrara5.MainMenuAction3;
import game.dorrara5.ShowMessageAction2;
import game.dorrara5.PurchaseAction2;
import game.dorrara5.EmptyListAction;
import game.dorrara5.ItemSelectTask;
import game.dorrara5.ShortDataTask;
import game.dorrara5.MessageBox2;
import game.dorrara5.EffectSprite;
import game.dorrara5.StartTask;
import game.dorrara5.DeferredCommand;
import game.dorrara5.Resources;
import game.dorrara5.Angles;
import game.dorrara5.PageAction;
import game.dorrara5.CommandBinder;
import game.dorrara5.Bullet4;
import game.dorrara5.ChatPanel;
import game.dorrara5.ImageLoader;
import game.dorrara5.Messages;
import game.dorrara5.QueueUpdater;

import java.util.Vector;

import lib.Stack;

/**
 * The class is final and both dispatch methods are final too, so the number-to-class mapping
 * written below is the only one a Static object can have. Changing which class a number reaches
 * means editing these switches, not overriding them in a subclass.
 */
public final class Static extends Stack {
  /**
   * Holds boxed Integer numbers in the order regClass received them. The field is static, so there
   * is exactly one list for the class: numbers added before or after an instance is built land in
   * the same Vector that each instance handed to Stack. Nothing here removes entries or rejects
   * repeats, so calling regClass(7) twice stores two Integer objects with value 7.
   */
  private static Vector staticvector;

  static {
    // Runs once, when the JVM initializes the class. That happens before the first call to
    // regClass and before the first constructor call, so neither of them can see a null list.
    // Creating the Vector here rather than in the constructor is what makes all instances share
    // one list instead of each getting its own.
    staticvector = new Vector();
  }

  /**
   * Hands the static Vector itself to the Stack constructor; no copy is made in this class. Every
   * instance therefore gives its superclass the same list object. Numbers registered after
   * construction still end up in that object, because regClass appends to the same field.
   */
  public Static() {
    super(staticvector);
  }

  /**
   * The int is wrapped in a new Integer because a Vector stores only objects, and it is appended
   * at the end, so list order equals call order. No range check is done here: regClass(400) is
   * stored, but both cinitclones(400) and clears(400) fall to their default branch and call
   * nothing.
   */
  public static void regClass(int i) {
    staticvector.addElement(new Integer(i));
  }

  /**
   * Picks the static method of the class assigned to n and calls it with no arguments. Most cases
   * call cinitclone, but some classes are reached through initStatics, initTables, initStrings or
   * loadAssets instead, so callers pass the number, never a method name. Every case ends in break,
   * so one call touches exactly one class. Deleting a break would let control fall into the next
   * case: without the break after case 0, cinitclones(0) would also run
   * UpgradeCommand.cinitclone().
   */
  public final void cinitclones(int n) {
    // The default label comes first in the source, but Java still matches n against every case
    // label, and default is taken only when none of 0 to 315 matches. Its position changes
    // nothing. It just breaks, so negative numbers and numbers above 315 return quietly with no
    // exception.
    switch (n) {
      default:
        break;
      // Number 0 is the only one that reaches a class in package f.game. Every other number refers
      // to a class in game.dorrara5.
      case 0:
        GameMidlet.cinitclone();
        break;
      case 1:
        UpgradeCommand.cinitclone();
        break;
      case 2:
        SpriteFrame.cinitclone();
        break;
      case 3:
        OptionMenu.cinitclone();
        break;
      case 4:
        ListItemAction.cinitclone();
        break;
      case 5:
        ScheduledAction.cinitclone();
        break;
      case 6:
        PlayerStatsPainter.cinitclone();
        break;
      case 7:
        MainMenuAction.cinitclone();
        break;
      case 8:
        MessageScreen.cinitclone();
        break;
      case 9:
        ShopMenuAction.cinitclone();
        break;
      case 10:
        SyncRequestAction.cinitclone();
        break;
      case 11:
        SelectionAction.cinitclone();
        break;
      case 12:
        InfoDialog.cinitclone();
        break;
      case 13:
        Context.cinitclone();
        break;
      case 14:
        BattleScene.cinitclone();
        break;
      case 15:
        PlayerStep.cinitclone();
        break;
      case 16:
        PollingWorker.cinitclone();
        break;
      case 17:
        LabelItem.cinitclone();
        break;
      case 18:
        ItemInfo.cinitclone();
        break;
      case 19:
        Sprite.cinitclone();
        break;
      case 20:
        ScrollList.cinitclone();
        break;
      case 21:
        FrameSprite.cinitclone();
        break;
      case 22:
        PanelUpdateAction.cinitclone();
        break;
      case 23:
        LabelAction.cinitclone();
        break;
      case 24:
        TargetAction.cinitclone();
        break;
      case 25:
        TaskRunner.cinitclone();
        break;
      case 26:
        ShowTextAction.cinitclone();
        break;
      case 27:
        ResetOptionsAction.cinitclone();
        break;
      case 28:
        PurchaseTask.cinitclone();
        break;
      case 29:
        PurchaseRequestTask.cinitclone();
        break;
      case 30:
        MenuOpenTask.cinitclone();
        break;
      case 31:
        HistoryAction.cinitclone();
        break;
      case 32:
        SlotSaver.cinitclone();
        break;
      case 33:
        NumberInputAction.cinitclone();
        break;
      case 34:
        GeometryMath.cinitclone();
        break;
      case 35:
        Actor.cinitclone();
        break;
      case 36:
        ResetStateTask.cinitclone();
        break;
      case 37:
        OptionFlags.cinitclone();
        break;
      case 38:
        CommandStarter.cinitclone();
        break;
      case 39:
        MenuOpener.cinitclone();
        break;
      case 40:
        ScrollableList.cinitclone();
        break;
      case 41:
        SpriteSheet.cinitclone();
        break;
      case 42:
        PageGridView.cinitclone();
        break;
      case 43:
        ItemSelectCommand.cinitclone();
        break;
      case 44:
        EntityUpdater.cinitclone();
        break;
      case 45:
        RemoveItemCommand.cinitclone();
        break;
      case 46:
        LinkAction.cinitclone();
        break;
      case 47:
        ConnectAction.cinitclone();
        break;
      case 48:
        ListenerAction.cinitclone();
        break;
      case 49:
        RefreshAction3.cinitclone();
        break;
      case 50:
        InventoryAction.cinitclone();
        break;
      case 51:
        // GameScene is reached through initStatics rather than cinitclone, while clears(51) calls
        // the plain GameScene.clears. Only the method name on this side differs from the common
        // pattern, so a search for cinitclone alone would miss this class.
        GameScene.initStatics();
        break;
      case 52:
        TimedEffect.cinitclone();
        break;
      case 53:
        SpriteSheet2.cinitclone();
        break;
      case 54:
        CommandMenu.cinitclone();
        break;
      case 55:
        // For 55 both tables break the common naming: this switch calls FlyingEffect.initTables
        // and clears(55) calls FlyingEffect.clearState. Renaming either method means updating the
        // matching case here or in clears, or the file stops compiling.
        FlyingEffect.initTables();
        break;
      case 56:
        // ParseScoreAction is entered through initStrings here and through clearState in the
        // clears table. It is the second consecutive number, after 55, whose clears-side method is
        // clearState.
        ParseScoreAction.initStrings();
        break;
      case 57:
        CountdownLabel.cinitclone();
        break;
      case 58:
        MessageTask2.cinitclone();
        break;
      case 59:
        AllocateBuffersTask.cinitclone();
        break;
      case 60:
        ReconnectTask.cinitclone();
        break;
      case 61:
        ChatSendTask.cinitclone();
        break;
      case 62:
        GameWorld.cinitclone();
        break;
      case 63:
        SpriteManager.cinitclone();
        break;
      case 64:
        // TextScreen (64) and SpriteAnimator (65) both use initStrings in this table but the usual
        // clears method in the other. For example, cinitclones(65) calls
        // SpriteAnimator.initStrings() and clears(65) calls SpriteAnimator.clears().
        TextScreen.initStrings();
        break;
      case 65:
        SpriteAnimator.initStrings();
        break;
      case 66:
        TileMap.cinitclone();
        break;
      case 67:
        HomingSprite.cinitclone();
        break;
      case 68:
        ListMenuScreen.cinitclone();
        break;
      case 69:
        CarouselMenu.cinitclone();
        break;
      case 70:
        ConfirmAction.cinitclone();
        break;
      case 71:
        ExitConfirmAction.cinitclone();
        break;
      case 72:
        ResetStateAction.cinitclone();
        break;
      case 73:
        CredentialsForm.cinitclone();
        break;
      case 74:
        BuyItemCommand.cinitclone();
        break;
      case 75:
        ShowPanelCommand.cinitclone();
        break;
      case 76:
        ShowMenuCommand.cinitclone();
        break;
      case 77:
        Sprite2.cinitclone();
        break;
      case 78:
        ScrollPanel.cinitclone();
        break;
      case 79:
        MessageSendTask2.cinitclone();
        break;
      case 80:
        AmountInputHandler.cinitclone();
        break;
      case 81:
        PendingTextSender.cinitclone();
        break;
      case 82:
        ConfirmPromptTask.cinitclone();
        break;
      case 83:
        RouteSelectTask.cinitclone();
        break;
      case 84:
        TextBanner.cinitclone();
        break;
      case 85:
        ParticleEffect.cinitclone();
        break;
      case 86:
        ActionRunner.cinitclone();
        break;
      case 87:
        ConnectAction2.cinitclone();
        break;
      case 88:
        // Number 88 reaches MessageSender through initStrings. Its partner in the clears table is
        // MessageSender.clears, so only this side departs from the cinitclone naming.
        MessageSender.initStrings();
        break;
      case 89:
        LevelScreen.cinitclone();
        break;
      case 90:
        Projectile.cinitclone();
        break;
      case 91:
        FloatingText.cinitclone();
        break;
      case 92:
        ScrollListScreen.cinitclone();
        break;
      case 93:
        SpriteSheet3.cinitclone();
        break;
      case 94:
        // Numbers 94, 95 and 96 form a run that all call initStrings, on Missile, RemoveCommand
        // and StartCommand. Each is paired with that class's plain clears method in the other
        // table.
        Missile.initStrings();
        break;
      case 95:
        RemoveCommand.initStrings();
        break;
      case 96:
        StartCommand.initStrings();
        break;
      case 97:
        CycleThread.cinitclone();
        break;
      case 98:
        SlotRefresher.cinitclone();
        break;
      case 99:
        RequestPageAction.cinitclone();
        break;
      case 100:
        SelectionAction2.cinitclone();
        break;
      case 101:
        ParticleScene.cinitclone();
        break;
      case 102:
        ActionMenu.cinitclone();
        break;
      case 103:
        RestartAction.cinitclone();
        break;
      case 104:
        ChatSender.cinitclone();
        break;
      case 105:
        HomingMissile.cinitclone();
        break;
      case 106:
        PathAnimation.cinitclone();
        break;
      case 107:
        BuyAction.cinitclone();
        break;
      case 108:
        DrawInfoAction.cinitclone();
        break;
      case 109:
        SessionValidator.cinitclone();
        break;
      case 110:
        MenuScreen.cinitclone();
        break;
      case 111:
        ItemInfoAction.cinitclone();
        break;
      case 112:
        AppBootstrap.cinitclone();
        break;
      case 113:
        LookupTables.cinitclone();
        break;
      case 114:
        PollingThread.cinitclone();
        break;
      case 115:
        TileInfoAction.cinitclone();
        break;
      case 116:
        MessageTrigger.cinitclone();
        break;
      case 117:
        Actor2.cinitclone();
        break;
      case 118:
        DialogAction.cinitclone();
        break;
      case 119:
        ItemSelectScreen.cinitclone();
        break;
      case 120:
        MenuCommandSetup.cinitclone();
        break;
      case 121:
        StringListScreen.cinitclone();
        break;
      case 122:
        LightningEffect.cinitclone();
        break;
      case 123:
        MenuCommandSetup2.cinitclone();
        break;
      case 124:
        Missile2.cinitclone();
        break;
      case 125:
        RecordIO.cinitclone();
        break;
      case 126:
        OpenItemAction.cinitclone();
        break;
      case 127:
        // StageView is the only class reached through loadAssets. Number 127 maps to
        // StageView.loadAssets() here and to StageView.clears() in the other switch.
        StageView.loadAssets();
        break;
      case 128:
        StateSerializer.cinitclone();
        break;
      case 129:
        // For 129 the pairing is MenuScreen2.initStatics() here and MenuScreen2.reset() in clears.
        // So regClass(129) followed by calls with 129 to both methods reaches two differently
        // named methods of the same class.
        MenuScreen2.initStatics();
        break;
      case 130:
        CommandAction.cinitclone();
        break;
      case 131:
        BoardScreen.cinitclone();
        break;
      case 132:
        SelectItemTask.cinitclone();
        break;
      case 133:
        SpriteSheet4.cinitclone();
        break;
      case 134:
        MonsterSprite.cinitclone();
        break;
      case 135:
        EffectList.cinitclone();
        break;
      case 136:
        BitmapFont.cinitclone();
        break;
      case 137:
        Flame.cinitclone();
        break;
      case 138:
        HintThread.cinitclone();
        break;
      case 139:
        QuantityAction.cinitclone();
        break;
      case 140:
        TileMoveAction.cinitclone();
        break;
      case 141:
        AnimatedSprite3.cinitclone();
        break;
      case 142:
        MessageAction.cinitclone();
        break;
      case 143:
        // MainMenuAction2 (143) and PickupItemAction (144) are both reached through initStatics,
        // and both are paired with their ordinary clears method in the other table.
        MainMenuAction2.initStatics();
        break;
      case 144:
        PickupItemAction.initStatics();
        break;
      case 145:
        SpriteAnimation.cinitclone();
        break;
      case 146:
        PacketHandler.cinitclone();
        break;
      case 147:
        FrameEntity.cinitclone();
        break;
      case 148:
        BeamEffect.cinitclone();
        break;
      case 149:
        MenuOpenTask2.cinitclone();
        break;
      case 150:
        IdleTimeoutAction.cinitclone();
        break;
      case 151:
        ConnectAction3.cinitclone();
        break;
      case 152:
        ParseAndSendAction.cinitclone();
        break;
      case 153:
        ItemSelectionPainter.cinitclone();
        break;
      case 154:
        CheckFullCommand.cinitclone();
        break;
      case 155:
        AnimatedSprite5.cinitclone();
        break;
      case 156:
        ShowMenuCommand2.cinitclone();
        break;
      case 157:
        SpriteInfo2.cinitclone();
        break;
      case 158:
        ReturnToMenuAction.cinitclone();
        break;
      case 159:
        ConfirmDialogAction.cinitclone();
        break;
      case 160:
        OpenMenuAction.cinitclone();
        break;
      case 161:
        ShowMessageAction.cinitclone();
        break;
      case 162:
        QueuedTask.cinitclone();
        break;
      case 163:
        CooldownEffect.cinitclone();
        break;
      case 164:
        MapScreen.cinitclone();
        break;
      case 165:
        SpriteSheet5.cinitclone();
        break;
      case 166:
        GameAction.cinitclone();
        break;
      case 167:
        OpenDialogAction.cinitclone();
        break;
      case 168:
        PathSelector.cinitclone();
        break;
      case 169:
        BaseScreen.cinitclone();
        break;
      case 170:
        RenderItem.cinitclone();
        break;
      case 171:
        CountdownAction.cinitclone();
        break;
      case 172:
        ClearListAction.cinitclone();
        break;
      case 173:
        ConditionalAction.cinitclone();
        break;
      case 174:
        ItemSelector.cinitclone();
        break;
      case 175:
        ItemInfo2.cinitclone();
        break;
      case 176:
        UnitActivateTask.cinitclone();
        break;
      case 177:
        ScoreDialogTask.cinitclone();
        break;
      case 178:
        TextInputField.cinitclone();
        break;
      case 179:
        SendBatchAction.cinitclone();
        break;
      case 180:
        ConfirmDialogAction2.cinitclone();
        break;
      case 181:
        ShowPromptAction.cinitclone();
        break;
      case 182:
        OptionsScreen.cinitclone();
        break;
      case 183:
        BulkTradeAction.cinitclone();
        break;
      case 184:
        RemoveListItemAction.cinitclone();
        break;
      case 185:
        ConfirmDialogAction3.cinitclone();
        break;
      case 186:
        QuantityInputAction.cinitclone();
        break;
      case 187:
        // Screen uses initStrings in this table, and clears(187) calls Screen.clearStatics. That
        // is the only case in either switch that uses the name clearStatics.
        Screen.initStrings();
        break;
      case 188:
        SmsSender.cinitclone();
        break;
      case 189:
        Sprite3.cinitclone();
        break;
      case 190:
        SessionFinisher.cinitclone();
        break;
      case 191:
        ScrollText.cinitclone();
        break;
      case 192:
        Context4.cinitclone();
        break;
      case 193:
        MoveUnitTask.cinitclone();
        break;
      case 194:
        CheckCapacityTask.cinitclone();
        break;
      case 195:
        SelectUnitTask.cinitclone();
        break;
      case 196:
        AutoBattleThread.cinitclone();
        break;
      case 197:
        ItemActionTask.cinitclone();
        break;
      case 198:
        ChaseBehavior.cinitclone();
        break;
      case 199:
        MonsterSprite2.cinitclone();
        break;
      case 200:
        ShotSpawner.cinitclone();
        break;
      case 201:
        SelectMenuAction.cinitclone();
        break;
      case 202:
        GameSettings.cinitclone();
        break;
      case 203:
        Game.cinitclone();
        break;
      case 204:
        // Enemy is reached through initTables, the same name FlyingEffect uses at 55. Unlike 55,
        // its partner in the clears table is the plain Enemy.clears.
        Enemy.initTables();
        break;
      case 205:
        LoadGameAction.cinitclone();
        break;
      case 206:
        ConfirmHandler.cinitclone();
        break;
      case 207:
        NextPageAction.cinitclone();
        break;
      case 208:
        AutoPlayThread.cinitclone();
        break;
      case 209:
        SpinScreen.cinitclone();
        break;
      case 210:
        OptionsMenu.cinitclone();
        break;
      case 211:
        MovingActor.cinitclone();
        break;
      case 212:
        NumberEntryAction.cinitclone();
        break;
      case 213:
        NumberEntryAltAction.cinitclone();
        break;
      case 214:
        MainMenuTask.cinitclone();
        break;
      case 215:
        OpenDialogAction2.cinitclone();
        break;
      case 216:
        ConfirmAction2.cinitclone();
        break;
      case 217:
        TimedEffectAction.cinitclone();
        break;
      case 218:
        ActionRunner2.cinitclone();
        break;
      case 219:
        MuteAction.cinitclone();
        break;
      case 220:
        ItemPickupAction.cinitclone();
        break;
      case 221:
        SpriteAnimator2.cinitclone();
        break;
      case 222:
        RestartTask.cinitclone();
        break;
      case 223:
        ItemDropTask.cinitclone();
        break;
      case 224:
        MonsterAi.cinitclone();
        break;
      case 225:
        Messages.cinitclone();
        break;
      case 226:
        StatusAction.cinitclone();
        break;
      case 227:
        Bullet4.cinitclone();
        break;
      case 228:
        ChatPanel.cinitclone();
        break;
      case 229:
        Missile3.cinitclone();
        break;
      case 230:
        CheckLifeAction.cinitclone();
        break;
      case 231:
        DelayedAction.cinitclone();
        break;
      case 232:
        SoftKeyBar.cinitclone();
        break;
      case 233:
        StateUpdateCommand.cinitclone();
        break;
      case 234:
        BattleSprite.cinitclone();
        break;
      case 235:
        ScreenEffect.cinitclone();
        break;
      case 236:
        ItemTemplate.cinitclone();
        break;
      case 237:
        SpriteData.cinitclone();
        break;
      case 238:
        // PurchaseCommand is assigned to two numbers, 238 and 241, and both call the same
        // PurchaseCommand.cinitclone(). If both numbers are registered and dispatched, that method
        // runs twice. The clears table repeats this pairing, so clears(238) and clears(241) also
        // reach one method.
        PurchaseCommand.cinitclone();
        break;
      case 239:
        GridCellDrawer.cinitclone();
        break;
      case 240:
        // QueueAdvanceCommand likewise sits under two numbers, 240 and 243, both calling
        // QueueAdvanceCommand.cinitclone(). The clears table mirrors the same two numbers.
        QueueAdvanceCommand.cinitclone();
        break;
      case 241:
        PurchaseCommand.cinitclone();
        break;
      case 242:
        BurstEffect.cinitclone();
        break;
      case 243:
        QueueAdvanceCommand.cinitclone();
        break;
      case 244:
        ImageLoader.cinitclone();
        break;
      case 245:
        QueueUpdater.cinitclone();
        break;
      case 246:
        AimedAttack.cinitclone();
        break;
      case 247:
        StatusEffectHandler.cinitclone();
        break;
      case 248:
        Board.cinitclone();
        break;
      case 249:
        MapController.cinitclone();
        break;
      case 250:
        SkillCooldown.cinitclone();
        break;
      case 251:
        // ScrollList2 at 251 uses initStrings. Its clears-side partner is ScrollList2.clears.
        ScrollList2.initStrings();
        break;
      case 252:
        DialogAction2.cinitclone();
        break;
      case 253:
        MapSwitchAction.cinitclone();
        break;
      case 254:
        ClearQueueTask.cinitclone();
        break;
      case 255:
        RangeConfirmAction.cinitclone();
        break;
      case 256:
        InitCommand.cinitclone();
        break;
      case 257:
        AmountCommand.cinitclone();
        break;
      case 258:
        Board2.cinitclone();
        break;
      case 259:
        BuyCommand2.cinitclone();
        break;
      case 260:
        GameLoop.cinitclone();
        break;
      case 261:
        Projectile2.cinitclone();
        break;
      case 262:
        ButtonGroup.cinitclone();
        break;
      case 263:
        GameCanvas.cinitclone();
        break;
      case 264:
        CountdownBar.cinitclone();
        break;
      case 265:
        ShowMenuAction2.cinitclone();
        break;
      case 266:
        ItemSpawner.cinitclone();
        break;
      case 267:
        ConditionalAction2.cinitclone();
        break;
      case 268:
        PageMenuBuilder.cinitclone();
        break;
      case 269:
        MenuBuilder2.cinitclone();
        break;
      case 270:
        ItemEffect2.cinitclone();
        break;
      case 271:
        // Numbers 271, 272 and 273 (ItemList, Reconnector, CellLabelTask) all use initStrings
        // here. All three are paired with clearCache in the other table, which no other numbers
        // use.
        ItemList.initStrings();
        break;
      case 272:
        Reconnector.initStrings();
        break;
      case 273:
        CellLabelTask.initStrings();
        break;
      case 274:
        ConfirmCommand2.cinitclone();
        break;
      case 275:
        PendingCheckCommand.cinitclone();
        break;
      case 276:
        AddItemCommand.cinitclone();
        break;
      case 277:
        Canvas2.cinitclone();
        break;
      case 278:
        // From 278 to 282 every class except SocketClient at 280 is reached through initStatics.
        // These classes are FloatingText2, PairPanel, ActionHandler and BackCommand2, and each is
        // paired with a method named reset in the clears table.
        FloatingText2.initStatics();
        break;
      case 279:
        PairPanel.initStatics();
        break;
      case 280:
        // SocketClient keeps the common cinitclone and clears names even though the numbers on
        // either side of it use initStatics and reset. A bulk rename across 278 to 282 would need
        // to skip this case.
        SocketClient.cinitclone();
        break;
      case 281:
        ActionHandler.initStatics();
        break;
      case 282:
        BackCommand2.initStatics();
        break;
      case 283:
        SpriteAnimation2.cinitclone();
        break;
      case 284:
        SplitPanel.cinitclone();
        break;
      case 285:
        HudTextAction.cinitclone();
        break;
      case 286:
        KeypadGrid.cinitclone();
        break;
      case 287:
        LaunchAnimation.cinitclone();
        break;
      case 288:
        ConfirmSelectionCommand.cinitclone();
        break;
      case 289:
        AnimationBase.cinitclone();
        break;
      case 290:
        ResetSceneAction.cinitclone();
        break;
      case 291:
        SaveSlotsAction.cinitclone();
        break;
      case 292:
        MoveItemAction.cinitclone();
        break;
      case 293:
        BuildMenuAction.cinitclone();
        break;
      case 294:
        // Numbers 294 to 296 (ActorStateUpdater, MenuItemAction, CommandAction2) use initStrings
        // here and clearStrings in the clears table. clearStrings appears only in these three
        // cases.
        ActorStateUpdater.initStrings();
        break;
      case 295:
        MenuItemAction.initStrings();
        break;
      case 296:
        CommandAction2.initStrings();
        break;
      case 297:
        Creature.cinitclone();
        break;
      case 298:
        ShowMenuAction3.cinitclone();
        break;
      case 299:
        ConfirmAction3.cinitclone();
        break;
      case 300:
        ExitAction2.cinitclone();
        break;
      case 301:
        LevelLoadAction.cinitclone();
        break;
      case 302:
        MainMenuAction3.cinitclone();
        break;
      case 303:
        ShowMessageAction2.cinitclone();
        break;
      case 304:
        PurchaseAction2.cinitclone();
        break;
      case 305:
        EmptyListAction.cinitclone();
        break;
      case 306:
        ItemSelectTask.cinitclone();
        break;
      case 307:
        ShortDataTask.cinitclone();
        break;
      case 308:
        MessageBox2.cinitclone();
        break;
      case 309:
        EffectSprite.cinitclone();
        break;
      case 310:
        StartTask.cinitclone();
        break;
      case 311:
        DeferredCommand.cinitclone();
        break;
      case 312:
        Resources.cinitclone();
        break;
      case 313:
        Angles.cinitclone();
        break;
      case 314:
        PageAction.cinitclone();
        break;
      case 315:
        CommandBinder.cinitclone();
        // 315 is the highest number either switch handles. A class added to the registry needs the
        // next free number as a new case here and the same number in clears, so that the two
        // tables keep reaching the same class for every number.
        break;
    }
  }

  /**
   * Mirrors cinitclones with the same numbering: for every number from 0 to 315, the case here
   * calls a static method of the same class that the case with that number in cinitclones calls.
   * Most cases call clears, while some use clearState, reset, clearStatics, clearCache or
   * clearStrings. The two tables are kept in step only by hand. If their numbers drifted apart,
   * clears(n) would reach a different class than cinitclones(n) did.
   */
  public final void clears(int n) {
    // As in the other switch, the leading default branch is used only for numbers outside 0 to 315
    // and does nothing. Each case ends in break, so one call reaches exactly one class.
    switch (n) {
      default:
        break;
      case 0:
        // Number 0 reaches GameMidlet in f.game on this side as well. Every other number here
        // reaches a class in game.dorrara5, matching the other table.
        GameMidlet.clears();
        break;
      case 1:
        UpgradeCommand.clears();
        break;
      case 2:
        SpriteFrame.clears();
        break;
      case 3:
        OptionMenu.clears();
        break;
      case 4:
        ListItemAction.clears();
        break;
      case 5:
        ScheduledAction.clears();
        break;
      case 6:
        PlayerStatsPainter.clears();
        break;
      case 7:
        MainMenuAction.clears();
        break;
      case 8:
        MessageScreen.clears();
        break;
      case 9:
        ShopMenuAction.clears();
        break;
      case 10:
        SyncRequestAction.clears();
        break;
      case 11:
        SelectionAction.clears();
        break;
      case 12:
        InfoDialog.clears();
        break;
      case 13:
        Context.clears();
        break;
      case 14:
        BattleScene.clears();
        break;
      case 15:
        PlayerStep.clears();
        break;
      case 16:
        PollingWorker.clears();
        break;
      case 17:
        LabelItem.clears();
        break;
      case 18:
        ItemInfo.clears();
        break;
      case 19:
        Sprite.clears();
        break;
      case 20:
        ScrollList.clears();
        break;
      case 21:
        FrameSprite.clears();
        break;
      case 22:
        PanelUpdateAction.clears();
        break;
      case 23:
        LabelAction.clears();
        break;
      case 24:
        TargetAction.clears();
        break;
      case 25:
        TaskRunner.clears();
        break;
      case 26:
        ShowTextAction.clears();
        break;
      case 27:
        ResetOptionsAction.clears();
        break;
      case 28:
        PurchaseTask.clears();
        break;
      case 29:
        PurchaseRequestTask.clears();
        break;
      case 30:
        MenuOpenTask.clears();
        break;
      case 31:
        HistoryAction.clears();
        break;
      case 32:
        SlotSaver.clears();
        break;
      case 33:
        NumberInputAction.clears();
        break;
      case 34:
        GeometryMath.clears();
        break;
      case 35:
        Actor.clears();
        break;
      case 36:
        ResetStateTask.clears();
        break;
      case 37:
        OptionFlags.clears();
        break;
      case 38:
        CommandStarter.clears();
        break;
      case 39:
        MenuOpener.clears();
        break;
      case 40:
        ScrollableList.clears();
        break;
      case 41:
        SpriteSheet.clears();
        break;
      case 42:
        PageGridView.clears();
        break;
      case 43:
        ItemSelectCommand.clears();
        break;
      case 44:
        EntityUpdater.clears();
        break;
      case 45:
        RemoveItemCommand.clears();
        break;
      case 46:
        LinkAction.clears();
        break;
      case 47:
        ConnectAction.clears();
        break;
      case 48:
        ListenerAction.clears();
        break;
      case 49:
        RefreshAction3.clears();
        break;
      case 50:
        InventoryAction.clears();
        break;
      case 51:
        // GameScene's method on this side is the plain clears, while cinitclones(51) used
        // initStatics. The asymmetry is by name only; the number still selects one class in both
        // tables.
        GameScene.clears();
        break;
      case 52:
        TimedEffect.clears();
        break;
      case 53:
        SpriteSheet2.clears();
        break;
      case 54:
        CommandMenu.clears();
        break;
      case 55:
        // 55 calls FlyingEffect.clearState and 56 calls ParseScoreAction.clearState. These are the
        // only two numbers whose method in this table is named clearState.
        FlyingEffect.clearState();
        break;
      case 56:
        ParseScoreAction.clearState();
        break;
      case 57:
        CountdownLabel.clears();
        break;
      case 58:
        MessageTask2.clears();
        break;
      case 59:
        AllocateBuffersTask.clears();
        break;
      case 60:
        ReconnectTask.clears();
        break;
      case 61:
        ChatSendTask.clears();
        break;
      case 62:
        GameWorld.clears();
        break;
      case 63:
        SpriteManager.clears();
        break;
      case 64:
        // TextScreen and SpriteAnimator (64 and 65) return to the plain clears name here, although
        // cinitclones reached them through initStrings.
        TextScreen.clears();
        break;
      case 65:
        SpriteAnimator.clears();
        break;
      case 66:
        TileMap.clears();
        break;
      case 67:
        HomingSprite.clears();
        break;
      case 68:
        ListMenuScreen.clears();
        break;
      case 69:
        CarouselMenu.clears();
        break;
      case 70:
        ConfirmAction.clears();
        break;
      case 71:
        ExitConfirmAction.clears();
        break;
      case 72:
        ResetStateAction.clears();
        break;
      case 73:
        CredentialsForm.clears();
        break;
      case 74:
        BuyItemCommand.clears();
        break;
      case 75:
        ShowPanelCommand.clears();
        break;
      case 76:
        ShowMenuCommand.clears();
        break;
      case 77:
        Sprite2.clears();
        break;
      case 78:
        ScrollPanel.clears();
        break;
      case 79:
        MessageSendTask2.clears();
        break;
      case 80:
        AmountInputHandler.clears();
        break;
      case 81:
        PendingTextSender.clears();
        break;
      case 82:
        ConfirmPromptTask.clears();
        break;
      case 83:
        RouteSelectTask.clears();
        break;
      case 84:
        TextBanner.clears();
        break;
      case 85:
        ParticleEffect.clears();
        break;
      case 86:
        ActionRunner.clears();
        break;
      case 87:
        ConnectAction2.clears();
        break;
      case 88:
        MessageSender.clears();
        break;
      case 89:
        LevelScreen.clears();
        break;
      case 90:
        Projectile.clears();
        break;
      case 91:
        FloatingText.clears();
        break;
      case 92:
        ScrollListScreen.clears();
        break;
      case 93:
        SpriteSheet3.clears();
        break;
      case 94:
        // Missile, RemoveCommand and StartCommand (94 to 96) use plain clears here, matching the
        // initStrings run at the same numbers in the other table.
        Missile.clears();
        break;
      case 95:
        RemoveCommand.clears();
        break;
      case 96:
        StartCommand.clears();
        break;
      case 97:
        CycleThread.clears();
        break;
      case 98:
        SlotRefresher.clears();
        break;
      case 99:
        RequestPageAction.clears();
        break;
      case 100:
        SelectionAction2.clears();
        break;
      case 101:
        ParticleScene.clears();
        break;
      case 102:
        ActionMenu.clears();
        break;
      case 103:
        RestartAction.clears();
        break;
      case 104:
        ChatSender.clears();
        break;
      case 105:
        HomingMissile.clears();
        break;
      case 106:
        PathAnimation.clears();
        break;
      case 107:
        BuyAction.clears();
        break;
      case 108:
        DrawInfoAction.clears();
        break;
      case 109:
        SessionValidator.clears();
        break;
      case 110:
        MenuScreen.clears();
        break;
      case 111:
        ItemInfoAction.clears();
        break;
      case 112:
        AppBootstrap.clears();
        break;
      case 113:
        LookupTables.clears();
        break;
      case 114:
        PollingThread.clears();
        break;
      case 115:
        TileInfoAction.clears();
        break;
      case 116:
        MessageTrigger.clears();
        break;
      case 117:
        Actor2.clears();
        break;
      case 118:
        DialogAction.clears();
        break;
      case 119:
        ItemSelectScreen.clears();
        break;
      case 120:
        MenuCommandSetup.clears();
        break;
      case 121:
        StringListScreen.clears();
        break;
      case 122:
        LightningEffect.clears();
        break;
      case 123:
        MenuCommandSetup2.clears();
        break;
      case 124:
        Missile2.clears();
        break;
      case 125:
        RecordIO.clears();
        break;
      case 126:
        OpenItemAction.clears();
        break;
      case 127:
        // StageView.clears is the partner of StageView.loadAssets at 127. A loadAssets-side change
        // that adds static state needs a matching change here if that state is to be reached by
        // clears(127).
        StageView.clears();
        break;
      case 128:
        StateSerializer.clears();
        break;
      case 129:
        // MenuScreen2 is the one class from the initStatics group whose method here is reset. The
        // other reset cases sit together at 278 to 282.
        MenuScreen2.reset();
        break;
      case 130:
        CommandAction.clears();
        break;
      case 131:
        BoardScreen.clears();
        break;
      case 132:
        SelectItemTask.clears();
        break;
      case 133:
        SpriteSheet4.clears();
        break;
      case 134:
        MonsterSprite.clears();
        break;
      case 135:
        EffectList.clears();
        break;
      case 136:
        BitmapFont.clears();
        break;
      case 137:
        Flame.clears();
        break;
      case 138:
        HintThread.clears();
        break;
      case 139:
        QuantityAction.clears();
        break;
      case 140:
        TileMoveAction.clears();
        break;
      case 141:
        AnimatedSprite3.clears();
        break;
      case 142:
        MessageAction.clears();
        break;
      case 143:
        MainMenuAction2.clears();
        break;
      case 144:
        PickupItemAction.clears();
        break;
      case 145:
        SpriteAnimation.clears();
        break;
      case 146:
        PacketHandler.clears();
        break;
      case 147:
        FrameEntity.clears();
        break;
      case 148:
        BeamEffect.clears();
        break;
      case 149:
        MenuOpenTask2.clears();
        break;
      case 150:
        IdleTimeoutAction.clears();
        break;
      case 151:
        ConnectAction3.clears();
        break;
      case 152:
        ParseAndSendAction.clears();
        break;
      case 153:
        ItemSelectionPainter.clears();
        break;
      case 154:
        CheckFullCommand.clears();
        break;
      case 155:
        AnimatedSprite5.clears();
        break;
      case 156:
        ShowMenuCommand2.clears();
        break;
      case 157:
        SpriteInfo2.clears();
        break;
      case 158:
        ReturnToMenuAction.clears();
        break;
      case 159:
        ConfirmDialogAction.clears();
        break;
      case 160:
        OpenMenuAction.clears();
        break;
      case 161:
        ShowMessageAction.clears();
        break;
      case 162:
        QueuedTask.clears();
        break;
      case 163:
        CooldownEffect.clears();
        break;
      case 164:
        MapScreen.clears();
        break;
      case 165:
        SpriteSheet5.clears();
        break;
      case 166:
        GameAction.clears();
        break;
      case 167:
        OpenDialogAction.clears();
        break;
      case 168:
        PathSelector.clears();
        break;
      case 169:
        BaseScreen.clears();
        break;
      case 170:
        RenderItem.clears();
        break;
      case 171:
        CountdownAction.clears();
        break;
      case 172:
        ClearListAction.clears();
        break;
      case 173:
        ConditionalAction.clears();
        break;
      case 174:
        ItemSelector.clears();
        break;
      case 175:
        ItemInfo2.clears();
        break;
      case 176:
        UnitActivateTask.clears();
        break;
      case 177:
        ScoreDialogTask.clears();
        break;
      case 178:
        TextInputField.clears();
        break;
      case 179:
        SendBatchAction.clears();
        break;
      case 180:
        ConfirmDialogAction2.clears();
        break;
      case 181:
        ShowPromptAction.clears();
        break;
      case 182:
        OptionsScreen.clears();
        break;
      case 183:
        BulkTradeAction.clears();
        break;
      case 184:
        RemoveListItemAction.clears();
        break;
      case 185:
        ConfirmDialogAction3.clears();
        break;
      case 186:
        QuantityInputAction.clears();
        break;
      case 187:
        // Screen.clearStatics is paired with Screen.initStrings at 187. Searching for clears will
        // not find this case.
        Screen.clearStatics();
        break;
      case 188:
        SmsSender.clears();
        break;
      case 189:
        Sprite3.clears();
        break;
      case 190:
        SessionFinisher.clears();
        break;
      case 191:
        ScrollText.clears();
        break;
      case 192:
        Context4.clears();
        break;
      case 193:
        MoveUnitTask.clears();
        break;
      case 194:
        CheckCapacityTask.clears();
        break;
      case 195:
        SelectUnitTask.clears();
        break;
      case 196:
        AutoBattleThread.clears();
        break;
      case 197:
        ItemActionTask.clears();
        break;
      case 198:
        ChaseBehavior.clears();
        break;
      case 199:
        MonsterSprite2.clears();
        break;
      case 200:
        ShotSpawner.clears();
        break;
      case 201:
        SelectMenuAction.clears();
        break;
      case 202:
        GameSettings.clears();
        break;
      case 203:
        Game.clears();
        break;
      case 204:
        // Enemy uses plain clears here, while its method in the other table is initTables.
        Enemy.clears();
        break;
      case 205:
        LoadGameAction.clears();
        break;
      case 206:
        ConfirmHandler.clears();
        break;
      case 207:
        NextPageAction.clears();
        break;
      case 208:
        AutoPlayThread.clears();
        break;
      case 209:
        SpinScreen.clears();
        break;
      case 210:
        OptionsMenu.clears();
        break;
      case 211:
        MovingActor.clears();
        break;
      case 212:
        NumberEntryAction.clears();
        break;
      case 213:
        NumberEntryAltAction.clears();
        break;
      case 214:
        MainMenuTask.clears();
        break;
      case 215:
        OpenDialogAction2.clears();
        break;
      case 216:
        ConfirmAction2.clears();
        break;
      case 217:
        TimedEffectAction.clears();
        break;
      case 218:
        ActionRunner2.clears();
        break;
      case 219:
        MuteAction.clears();
        break;
      case 220:
        ItemPickupAction.clears();
        break;
      case 221:
        SpriteAnimator2.clears();
        break;
      case 222:
        RestartTask.clears();
        break;
      case 223:
        ItemDropTask.clears();
        break;
      case 224:
        MonsterAi.clears();
        break;
      case 225:
        Messages.clears();
        break;
      case 226:
        StatusAction.clears();
        break;
      case 227:
        Bullet4.clears();
        break;
      case 228:
        ChatPanel.clears();
        break;
      case 229:
        Missile3.clears();
        break;
      case 230:
        CheckLifeAction.clears();
        break;
      case 231:
        DelayedAction.clears();
        break;
      case 232:
        SoftKeyBar.clears();
        break;
      case 233:
        StateUpdateCommand.clears();
        break;
      case 234:
        BattleSprite.clears();
        break;
      case 235:
        ScreenEffect.clears();
        break;
      case 236:
        ItemTemplate.clears();
        break;
      case 237:
        SpriteData.clears();
        break;
      case 238:
        // As in cinitclones, 238 and 241 both call PurchaseCommand.clears(). Dispatching both
        // numbers reaches that method twice.
        PurchaseCommand.clears();
        break;
      case 239:
        GridCellDrawer.clears();
        break;
      case 240:
        // 240 and 243 both call QueueAdvanceCommand.clears(), matching the duplicate assignment of
        // these two numbers in the other switch.
        QueueAdvanceCommand.clears();
        break;
      case 241:
        PurchaseCommand.clears();
        break;
      case 242:
        BurstEffect.clears();
        break;
      case 243:
        QueueAdvanceCommand.clears();
        break;
      case 244:
        ImageLoader.clears();
        break;
      case 245:
        QueueUpdater.clears();
        break;
      case 246:
        AimedAttack.clears();
        break;
      case 247:
        StatusEffectHandler.clears();
        break;
      case 248:
        Board.clears();
        break;
      case 249:
        MapController.clears();
        break;
      case 250:
        SkillCooldown.clears();
        break;
      case 251:
        // ScrollList2 at 251 uses plain clears, paired with initStrings in the other table.
        ScrollList2.clears();
        break;
      case 252:
        DialogAction2.clears();
        break;
      case 253:
        MapSwitchAction.clears();
        break;
      case 254:
        ClearQueueTask.clears();
        break;
      case 255:
        RangeConfirmAction.clears();
        break;
      case 256:
        InitCommand.clears();
        break;
      case 257:
        AmountCommand.clears();
        break;
      case 258:
        Board2.clears();
        break;
      case 259:
        BuyCommand2.clears();
        break;
      case 260:
        GameLoop.clears();
        break;
      case 261:
        Projectile2.clears();
        break;
      case 262:
        ButtonGroup.clears();
        break;
      case 263:
        GameCanvas.clears();
        break;
      case 264:
        CountdownBar.clears();
        break;
      case 265:
        ShowMenuAction2.clears();
        break;
      case 266:
        ItemSpawner.clears();
        break;
      case 267:
        ConditionalAction2.clears();
        break;
      case 268:
        PageMenuBuilder.clears();
        break;
      case 269:
        MenuBuilder2.clears();
        break;
      case 270:
        ItemEffect2.clears();
        break;
      case 271:
        // 271 to 273 use clearCache, paired with initStrings in cinitclones. For example,
        // clears(272) calls Reconnector.clearCache() and cinitclones(272) calls
        // Reconnector.initStrings().
        ItemList.clearCache();
        break;
      case 272:
        Reconnector.clearCache();
        break;
      case 273:
        CellLabelTask.clearCache();
        break;
      case 274:
        ConfirmCommand2.clears();
        break;
      case 275:
        PendingCheckCommand.clears();
        break;
      case 276:
        AddItemCommand.clears();
        break;
      case 277:
        Canvas2.clears();
        break;
      case 278:
        // FloatingText2, PairPanel, ActionHandler and BackCommand2 (278, 279, 281, 282) use reset
        // here. SocketClient at 280 in between keeps the plain clears name.
        FloatingText2.reset();
        break;
      case 279:
        PairPanel.reset();
        break;
      case 280:
        SocketClient.clears();
        break;
      case 281:
        ActionHandler.reset();
        break;
      case 282:
        BackCommand2.reset();
        break;
      case 283:
        SpriteAnimation2.clears();
        break;
      case 284:
        SplitPanel.clears();
        break;
      case 285:
        HudTextAction.clears();
        break;
      case 286:
        KeypadGrid.clears();
        break;
      case 287:
        LaunchAnimation.clears();
        break;
      case 288:
        ConfirmSelectionCommand.clears();
        break;
      case 289:
        AnimationBase.clears();
        break;
      case 290:
        ResetSceneAction.clears();
        break;
      case 291:
        SaveSlotsAction.clears();
        break;
      case 292:
        MoveItemAction.clears();
        break;
      case 293:
        BuildMenuAction.clears();
        break;
      case 294:
        // 294 to 296 use clearStrings, paired with initStrings at the same numbers in cinitclones.
        ActorStateUpdater.clearStrings();
        break;
      case 295:
        MenuItemAction.clearStrings();
        break;
      case 296:
        CommandAction2.clearStrings();
        break;
      case 297:
        Creature.clears();
        break;
      case 298:
        ShowMenuAction3.clears();
        break;
      case 299:
        ConfirmAction3.clears();
        break;
      case 300:
        ExitAction2.clears();
        break;
      case 301:
        LevelLoadAction.clears();
        break;
      case 302:
        MainMenuAction3.clears();
        break;
      case 303:
        ShowMessageAction2.clears();
        break;
      case 304:
        PurchaseAction2.clears();
        break;
      case 305:
        EmptyListAction.clears();
        break;
      case 306:
        ItemSelectTask.clears();
        break;
      case 307:
        ShortDataTask.clears();
        break;
      case 308:
        MessageBox2.clears();
        break;
      case 309:
        EffectSprite.clears();
        break;
      case 310:
        StartTask.clears();
        break;
      case 311:
        DeferredCommand.clears();
        break;
      case 312:
        Resources.clears();
        break;
      case 313:
        Angles.clears();
        break;
      case 314:
        PageAction.clears();
        break;
      case 315:
        // Last case of this table. It must keep the same number, 315, as the CommandBinder case in
        // cinitclones, so that both methods reach CommandBinder.
        CommandBinder.clears();
        break;
    }
  }
}
