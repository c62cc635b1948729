/*
 * Maps integer class numbers to per-class static routines and keeps one shared list of registered
 * numbers. regClass appends a number to a single static Vector, and every instance hands that same
 * Vector to the Stack superclass when it is constructed. The two instance methods, cinitclones and
 * clears, each take one number and call the matching class's static cinitclone or clears method
 * through a switch that covers numbers 0 to 315. Any other number matches no case, so the call
 * does nothing. Both switches use the identical number-to-class mapping, so a given number reaches
 * the same class in either method.
 */
package unnamed;

import game.GameMidlet;

import java.util.Vector;

import lib.Stack;

import dorrara.BuyAction;
import dorrara.SpriteData;
import dorrara.MenuPage;
import dorrara.ListEntryAction;
import dorrara.ScheduledCommand;
import dorrara.InfoPanel;
import dorrara.OptionsMenu;
import dorrara.MessageBox;
import dorrara.ItemMenuAction;
import dorrara.LoadRecordAction;
import dorrara.SelectItemAction2;
import dorrara.ScrollTextPanel;
import dorrara.LoginScreen;
import dorrara.SpriteActor;
import dorrara.RemoveEntryTask;
import dorrara.Ticker2;
import dorrara.LabelItem;
import dorrara.ItemData;
import dorrara.SpriteSet;
import dorrara.MenuScreen;
import dorrara.AnimatedSprite;
import dorrara.SceneCommand;
import dorrara.NamedCommand;
import dorrara.BuyCommand;
import dorrara.BackgroundTaskRunner;
import dorrara.ShowMessageAction;
import dorrara.OpenPanelAction;
import dorrara.PurchaseAction;
import dorrara.BuyPrompt;
import dorrara.ItemMenuAction2;
import dorrara.ShopMenuAction;
import dorrara.RecordStoreSaver;
import dorrara.NumberInputCommand;
import dorrara.GeometryUtils;
import dorrara.SpriteObject;
import dorrara.StartupTask;
import dorrara.FlagStore;
import dorrara.GameTickAction;
import dorrara.ListLoader;
import dorrara.ScrollTextScreen;
import dorrara.SpriteSheet;
import dorrara.ItemGridView;
import dorrara.ItemToggleAction;
import dorrara.EntityTickHandler;
import dorrara.RemoveItemAction3;
import dorrara.PlayerNameSender;
import dorrara.ConnectionChecker;
import dorrara.ListenerRegistrar;
import dorrara.GridResetter;
import dorrara.ActionTask;
import dorrara.LevelSelectMenu;
import dorrara.EffectSprite;
import dorrara.AnimationData;
import dorrara.MenuBuilder;
import dorrara.Projectile;
import dorrara.ParseInputCommand;
import dorrara.CountdownSprite;
import dorrara.ShowMessageCommand;
import dorrara.AllocateBufferCommand;
import dorrara.StepTask;
import dorrara.SendRequestTask;
import dorrara.GameScreen;
import dorrara.SpriteManager;
import dorrara.ScrollTextView;
import dorrara.AnimatedItemGroup;
import dorrara.TileMap;
import dorrara.HomingSprite;
import dorrara.ScrollMenuScreen;
import dorrara.MessageListScreen;
import dorrara.SendDialogAction;
import dorrara.ExitConfirmAction;
import dorrara.ResetStateAction2;
import dorrara.SettingsForm;
import dorrara.UpgradeCommand;
import dorrara.OpenMenuCommand;
import dorrara.OpenOptionsCommand;
import dorrara.Actor;
import dorrara.ListScreen;
import dorrara.StringArgTask;
import dorrara.IndexInputDialog;
import dorrara.NameSubmitAction;
import dorrara.ShowMenuAction;
import dorrara.TimeCheckAction;
import dorrara.BannerRenderer;
import dorrara.ParticleEffect;
import dorrara.ActionTask2;
import dorrara.ServerRequestAction;
import dorrara.PacketSender;
import dorrara.GameScreen2;
import dorrara.Projectile3;
import dorrara.SpriteEffect;
import dorrara.ScrollMenu;
import dorrara.SpriteSheet2;
import dorrara.TrackingShot;
import dorrara.RemoveEntryAction;
import dorrara.InitMenuAction;
import dorrara.TaskWorker;
import dorrara.EntryUpdateTask;
import dorrara.ItemCollectTask;
import dorrara.InventoryClickHandler;
import dorrara.BattleScene;
import dorrara.MenuPopulator;
import dorrara.ControlTask;
import dorrara.MessageSendTask;
import dorrara.Missile;
import dorrara.Trail;
import dorrara.BuyItemTask;
import dorrara.FloatingTextTask;
import dorrara.ReadNameTask;
import dorrara.ListMenu;
import dorrara.ItemDetailsTask;
import dorrara.ResetFlagTask;
import dorrara.Constants;
import dorrara.MonitorThread;
import dorrara.UnitOrderTask;
import dorrara.ActionHandler2;
import dorrara.AnimatedActor;
import dorrara.BuildOrderTask;
import dorrara.MenuScreen2;
import dorrara.MenuCommandSetup;
import dorrara.ItemListScreen;
import dorrara.Selection;
import dorrara.Screen;
import dorrara.PathSprite;
import dorrara.RecordStoreUtil;
import dorrara.MenuSelectAction;
import dorrara.GameScene;
import dorrara.StringTableWriter;
import dorrara.GameMenuScreen;
import dorrara.ActionHandler3;
import dorrara.GameBoard;
import dorrara.OpenItemAction;
import dorrara.SpriteSheet3;
import dorrara.EnemyUnit;
import dorrara.SpriteList;
import dorrara.BitmapFont;
import dorrara.Widget2;
import dorrara.Ticker3;
import dorrara.QuantityInput;
import dorrara.TileClickHandler;
import dorrara.ParticleSprite;
import dorrara.MessageShower;
import dorrara.MenuHandler;
import dorrara.PlaceItemAction;
import dorrara.AnimatedSprite4;
import dorrara.MessageDispatcher;
import dorrara.DirectionalAnimator;
import dorrara.LaserBeam;
import dorrara.MenuOpener;
import dorrara.IdleCheckTask;
import dorrara.LoginStartTask;
import dorrara.NumericInputTask;
import dorrara.ItemOverlayPainter;
import dorrara.ConfirmCommand;
import dorrara.AnimatedSprite5;
import dorrara.MenuOpenCommand;
import dorrara.TextWidget;
import dorrara.ExitTask2;
import dorrara.ShowItemInfoTask;
import dorrara.OpenMenuTask;
import dorrara.OpenDialogTask;
import dorrara.ItemPurchaseTask;
import dorrara.SkillCooldownView;
import dorrara.ItemMenuScreen;
import dorrara.SpriteSheet4;
import dorrara.ActionCommand2;
import dorrara.ResourceLoadCommand;
import dorrara.PathSelector;
import dorrara.BaseScreen;
import dorrara.RenderItem;
import dorrara.ShowTimerAction;
import dorrara.ClearListAction;
import dorrara.MoveAction;
import dorrara.NavigationHandler;
import dorrara.Item;
import dorrara.SendRequestTask2;
import dorrara.BalanceCheckTask;
import dorrara.TextEditor;
import dorrara.FlushPacketsTask;
import dorrara.RequestDispatcher;
import dorrara.ListenerRegistrar2;
import dorrara.OptionsScreen;
import dorrara.PurchaseAction2;
import dorrara.RemoveItemAction4;
import dorrara.ConfirmDialogAction;
import dorrara.SetQuantityAction;
import dorrara.ScrollMenu2;
import dorrara.SmsSender;
import dorrara.Entity;
import dorrara.StateResetCallback;
import dorrara.ScrollableTextList;
import dorrara.ListItemSelectAction;
import dorrara.UnitOrderCommand;
import dorrara.ProductionCommand;
import dorrara.SelectionCommand;
import dorrara.AutoTargetTask;
import dorrara.SlotAction;
import dorrara.MonsterAi;
import dorrara.AnimatedEntity;
import dorrara.Missile3;
import dorrara.SelectionTask;
import dorrara.GameSettings;
import dorrara.Game;
import dorrara.Monster;
import dorrara.OpenScreenCommand;
import dorrara.NumberRangeCommand;
import dorrara.MoreItemsCommand;
import dorrara.KeepAliveThread;
import dorrara.FortuneWheelScreen;
import dorrara.MenuBuilder2;
import dorrara.Sprite;
import dorrara.ActionHandler5;
import dorrara.ActionHandlerAlt;
import dorrara.MainMenuBuilder;
import dorrara.ListenerTask;
import dorrara.ConfirmActionTask;
import dorrara.ItemUpdateTask;
import dorrara.ErrorDialogCommand;
import dorrara.SoundOptionCommand;
import dorrara.AddItemCommand;
import dorrara.Sprite2;
import dorrara.RestartAction;
import dorrara.TimedQueueAction;
import dorrara.MonsterBrain;
import dorrara.ScreenMessage;
import dorrara.CountdownNotifier;
import dorrara.Projectile4;
import dorrara.SelectItemTask;
import dorrara.HomingShot;
import dorrara.LevelCompleteTask;
import dorrara.DelayedCallTask;
import dorrara.ActionPanel;
import dorrara.MenuCommand;
import dorrara.CharacterSprite;
import dorrara.AnimatedEffect;
import dorrara.CharacterStats;
import dorrara.ItemInfo4;
import dorrara.BalanceChecker;
import dorrara.MapItemRenderer;
import dorrara.StockUpdater;
import dorrara.TimedLabel;
import dorrara.SparkSprite;
import dorrara.AttackAction;
import dorrara.ResourcePack;
import dorrara.QueueUpdater;
import dorrara.FloatingIcon;
import dorrara.StatusEffectUpdater;
import dorrara.Board;
import dorrara.BotWalker;
import dorrara.SkillCooldown;
import dorrara.ListScreen2;
import dorrara.MenuRefresher;
import dorrara.WindowOpener;
import dorrara.ClearSelectionAction4;
import dorrara.OpenItemCommand;
import dorrara.SaveCommand;
import dorrara.BuyCommand2;
import dorrara.Board2;
import dorrara.PurchaseCommand2;
import dorrara.GameThread;
import dorrara.FloatingLabel;
import dorrara.ScrollList;
import dorrara.Player;
import dorrara.Countdown;
import dorrara.ConnectAction;
import dorrara.EffectSpawner2;
import dorrara.TryUseAction;
import dorrara.LevelMenuBuilder;
import dorrara.OptionMenuBuilder;
import dorrara.TileInfo;
import dorrara.TileClickAction;
import dorrara.StateSwitcher;
import dorrara.TileLabel;
import dorrara.ConfirmCheckoutAction;
import dorrara.PendingMessageAction;
import dorrara.AddItemAction2;
import dorrara.MenuScreen3;
import dorrara.BubbleEffect;
import dorrara.PanelPair;
import dorrara.NetworkClient;
import dorrara.SelectAction2;
import dorrara.BackAction2;
import dorrara.SpriteSequence;
import dorrara.DualPanel;
import dorrara.LabelDrawer;
import dorrara.KeypadMenu;
import dorrara.SpriteAnimator2;
import dorrara.SelectNextCommand;
import dorrara.EffectAnimator;
import dorrara.StartupTask3;
import dorrara.SubmitOrderTask;
import dorrara.ItemPlaceTask;
import dorrara.MenuBuildTask;
import dorrara.ItemEffectUpdater;
import dorrara.LevelLoadTask;
import dorrara.PurchaseTask;
import dorrara.MonsterSprite;
import dorrara.ResumeAction3;
import dorrara.Chaser;
import dorrara.OpenMenuAction;
import dorrara.SaveGameAction;
import dorrara.LoadLevelAction;
import dorrara.MenuInit;
import dorrara.ShowAboutAction;
import dorrara.CreditCheckAction;
import dorrara.OpenListAction;
import dorrara.ListView;
import dorrara.Button;
import dorrara.AnimationEffect;
import dorrara.StaticData;
import dorrara.ConditionalCommand;
import dorrara.GameResources;
import dorrara.ShotSprite;
import dorrara.BoundAction;
import dorrara.ListenerRegistrar3;

/**
 * Declared final, so no subclass can override or extend the two dispatch methods. Its only own
 * state is the static vector below, which belongs to the class rather than to any single instance.
 */
public final class Static extends Stack {
    /**
     * Created once, when the class is initialized, and shared by every instance and by regClass.
     * It holds Integer objects, one per regClass call, in call order. Nothing in this class
     * removes entries or checks for duplicates: registering 5 twice leaves two Integer(5) entries.
     */
    private static Vector staticvector = new Vector();
    
    /**
     * Takes no arguments and gives every instance the same static vector. Two instances created at
     * different times therefore refer to one list, not to a list each.
     */
    public Static() {
        // Passes the Vector reference itself to Stack's constructor. The static field is
        // initialized when the class is loaded, so it is already non-null when this first
        // statement of any constructor reads it.
        super(staticvector);
    }
    
    /**
     * Static, so numbers can be registered without an instance. It does no range check: a value
     * such as 400 or -1 is stored like any other, yet neither switch below has a case for it, so
     * dispatching that number later does nothing.
     */
    public static void regClass(int clazzno) {
        // Vector holds objects, so the int is wrapped in an Integer and appended at the end.
        // Vector's addElement is synchronized, so appends from different threads are serialized,
        // and the list order is the order in which those appends completed. The order need not
        // follow the numbers: regClass(5) then regClass(2) stores 5 before 2.
        staticvector.addElement(new Integer(clazzno));
    }
    
    /**
     * Calls the static cinitclone method of the one class whose number is clazzno, then returns.
     * It reads no instance field, so the instance it is called on makes no difference. One call
     * handles one number; nothing here walks the registered vector. An exception thrown by the
     * called method is not caught here and reaches the caller.
     */
    public final void cinitclones(int clazzno) {
        // Cases run from 0 to 315 with no gaps, 316 in all, with no default branch. Example:
        // clazzno 34 jumps to case 34, runs GeometryUtils.cinitclone(), and the break ends the
        // switch. By contrast, clazzno 316 or -5 matches no label, so the method returns without
        // calling anything and without raising an error.
        switch(clazzno) {
            // Number 0 is the only class outside the dorrara package. Every other number, 1 to
            // 315, maps to a class in dorrara.
            case 0 : {
                // class game.GameMidlet
                GameMidlet.cinitclone();
                // Each case ends with break. If this one were removed, number 0 would fall into
                // case 1 and also run BuyAction.cinitclone() before case 1's break stopped it.
                break;
            }
            // Every case from here on has the same three parts: a label equal to the class number,
            // one static call with no arguments, and a break. Changing a class's number means
            // changing this label and its twin in clears together, or the two methods disagree.
            case 1 : {
                // class dorrara.BuyAction
                BuyAction.cinitclone();
                break;
            }
            case 2 : {
                // class dorrara.SpriteData
                SpriteData.cinitclone();
                break;
            }
            case 3 : {
                // class dorrara.MenuPage
                MenuPage.cinitclone();
                break;
            }
            // Case order matches number order, so each number 0 to 315 can be checked by position.
            // Java rejects a duplicate case label at compile time, so within one switch two
            // classes can never share a number, though nothing stops one class from appearing
            // under two numbers.
            case 4 : {
                // class dorrara.ListEntryAction
                ListEntryAction.cinitclone();
                break;
            }
            case 5 : {
                // class dorrara.ScheduledCommand
                ScheduledCommand.cinitclone();
                break;
            }
            case 6 : {
                // class dorrara.InfoPanel
                InfoPanel.cinitclone();
                break;
            }
            case 7 : {
                // class dorrara.OptionsMenu
                OptionsMenu.cinitclone();
                break;
            }
            case 8 : {
                // class dorrara.MessageBox
                MessageBox.cinitclone();
                break;
            }
            case 9 : {
                // class dorrara.ItemMenuAction
                ItemMenuAction.cinitclone();
                break;
            }
            case 10 : {
                // class dorrara.LoadRecordAction
                LoadRecordAction.cinitclone();
                break;
            }
            case 11 : {
                // class dorrara.SelectItemAction2
                SelectItemAction2.cinitclone();
                break;
            }
            // Example trace: clazzno 12 passes the switch test, lands here, runs
            // ScrollTextPanel.cinitclone() once, and returns to the caller through the break. No
            // other class's method runs for that call.
            case 12 : {
                // class dorrara.ScrollTextPanel
                ScrollTextPanel.cinitclone();
                break;
            }
            case 13 : {
                // class dorrara.LoginScreen
                LoginScreen.cinitclone();
                break;
            }
            case 14 : {
                // class dorrara.SpriteActor
                SpriteActor.cinitclone();
                break;
            }
            case 15 : {
                // class dorrara.RemoveEntryTask
                RemoveEntryTask.cinitclone();
                break;
            }
            case 16 : {
                // class dorrara.Ticker2
                Ticker2.cinitclone();
                break;
            }
            case 17 : {
                // class dorrara.LabelItem
                LabelItem.cinitclone();
                break;
            }
            case 18 : {
                // class dorrara.ItemData
                ItemData.cinitclone();
                break;
            }
            case 19 : {
                // class dorrara.SpriteSet
                SpriteSet.cinitclone();
                break;
            }
            case 20 : {
                // class dorrara.MenuScreen
                MenuScreen.cinitclone();
                break;
            }
            case 21 : {
                // class dorrara.AnimatedSprite
                AnimatedSprite.cinitclone();
                break;
            }
            case 22 : {
                // class dorrara.SceneCommand
                SceneCommand.cinitclone();
                break;
            }
            case 23 : {
                // class dorrara.NamedCommand
                NamedCommand.cinitclone();
                break;
            }
            case 24 : {
                // class dorrara.BuyCommand
                BuyCommand.cinitclone();
                break;
            }
            // The number passed in is used only as a switch key and is never looked up in the
            // registered vector. A number that was never given to regClass is dispatched exactly
            // like one that was.
            case 25 : {
                // class dorrara.BackgroundTaskRunner
                BackgroundTaskRunner.cinitclone();
                break;
            }
            case 26 : {
                // class dorrara.ShowMessageAction
                ShowMessageAction.cinitclone();
                break;
            }
            case 27 : {
                // class dorrara.OpenPanelAction
                OpenPanelAction.cinitclone();
                break;
            }
            case 28 : {
                // class dorrara.PurchaseAction
                PurchaseAction.cinitclone();
                break;
            }
            case 29 : {
                // class dorrara.BuyPrompt
                BuyPrompt.cinitclone();
                break;
            }
            case 30 : {
                // class dorrara.ItemMenuAction2
                ItemMenuAction2.cinitclone();
                break;
            }
            case 31 : {
                // class dorrara.ShopMenuAction
                ShopMenuAction.cinitclone();
                break;
            }
            case 32 : {
                // class dorrara.RecordStoreSaver
                RecordStoreSaver.cinitclone();
                break;
            }
            case 33 : {
                // class dorrara.NumberInputCommand
                NumberInputCommand.cinitclone();
                break;
            }
            case 34 : {
                // class dorrara.GeometryUtils
                GeometryUtils.cinitclone();
                break;
            }
            case 35 : {
                // class dorrara.SpriteObject
                SpriteObject.cinitclone();
                break;
            }
            case 36 : {
                // class dorrara.StartupTask
                StartupTask.cinitclone();
                break;
            }
            case 37 : {
                // class dorrara.FlagStore
                FlagStore.cinitclone();
                break;
            }
            // Calling cinitclones twice with 38 runs GameTickAction.cinitclone() twice. Nothing
            // here records which numbers have already been handled, so any guard against repeats
            // has to live in the called method or in the caller.
            case 38 : {
                // class dorrara.GameTickAction
                GameTickAction.cinitclone();
                break;
            }
            case 39 : {
                // class dorrara.ListLoader
                ListLoader.cinitclone();
                break;
            }
            case 40 : {
                // class dorrara.ScrollTextScreen
                ScrollTextScreen.cinitclone();
                break;
            }
            case 41 : {
                // class dorrara.SpriteSheet
                SpriteSheet.cinitclone();
                break;
            }
            case 42 : {
                // class dorrara.ItemGridView
                ItemGridView.cinitclone();
                break;
            }
            case 43 : {
                // class dorrara.ItemToggleAction
                ItemToggleAction.cinitclone();
                break;
            }
            case 44 : {
                // class dorrara.EntityTickHandler
                EntityTickHandler.cinitclone();
                break;
            }
            case 45 : {
                // class dorrara.RemoveItemAction3
                RemoveItemAction3.cinitclone();
                break;
            }
            case 46 : {
                // class dorrara.PlayerNameSender
                PlayerNameSender.cinitclone();
                break;
            }
            case 47 : {
                // class dorrara.ConnectionChecker
                ConnectionChecker.cinitclone();
                break;
            }
            case 48 : {
                // class dorrara.ListenerRegistrar
                ListenerRegistrar.cinitclone();
                break;
            }
            case 49 : {
                // class dorrara.GridResetter
                GridResetter.cinitclone();
                break;
            }
            case 50 : {
                // class dorrara.ActionTask
                ActionTask.cinitclone();
                break;
            }
            // An exception from the static call in this or any other case ends the switch early.
            // Control leaves cinitclones before reaching the break, and the caller receives the
            // exception.
            case 51 : {
                // class dorrara.LevelSelectMenu
                LevelSelectMenu.cinitclone();
                break;
            }
            case 52 : {
                // class dorrara.EffectSprite
                EffectSprite.cinitclone();
                break;
            }
            case 53 : {
                // class dorrara.AnimationData
                AnimationData.cinitclone();
                break;
            }
            case 54 : {
                // class dorrara.MenuBuilder
                MenuBuilder.cinitclone();
                break;
            }
            case 55 : {
                // class dorrara.Projectile
                Projectile.cinitclone();
                break;
            }
            case 56 : {
                // class dorrara.ParseInputCommand
                ParseInputCommand.cinitclone();
                break;
            }
            case 57 : {
                // class dorrara.CountdownSprite
                CountdownSprite.cinitclone();
                break;
            }
            case 58 : {
                // class dorrara.ShowMessageCommand
                ShowMessageCommand.cinitclone();
                break;
            }
            case 59 : {
                // class dorrara.AllocateBufferCommand
                AllocateBufferCommand.cinitclone();
                break;
            }
            case 60 : {
                // class dorrara.StepTask
                StepTask.cinitclone();
                break;
            }
            case 61 : {
                // class dorrara.SendRequestTask
                SendRequestTask.cinitclone();
                break;
            }
            case 62 : {
                // class dorrara.GameScreen
                GameScreen.cinitclone();
                break;
            }
            case 63 : {
                // class dorrara.SpriteManager
                SpriteManager.cinitclone();
                break;
            }
            // The Static instance used to call cinitclones is not passed on; the call carries no
            // argument at all. Any return value of the called method is discarded, so clazzno is
            // the only input this method acts on.
            case 64 : {
                // class dorrara.ScrollTextView
                ScrollTextView.cinitclone();
                break;
            }
            case 65 : {
                // class dorrara.AnimatedItemGroup
                AnimatedItemGroup.cinitclone();
                break;
            }
            case 66 : {
                // class dorrara.TileMap
                TileMap.cinitclone();
                break;
            }
            case 67 : {
                // class dorrara.HomingSprite
                HomingSprite.cinitclone();
                break;
            }
            case 68 : {
                // class dorrara.ScrollMenuScreen
                ScrollMenuScreen.cinitclone();
                break;
            }
            case 69 : {
                // class dorrara.MessageListScreen
                MessageListScreen.cinitclone();
                break;
            }
            case 70 : {
                // class dorrara.SendDialogAction
                SendDialogAction.cinitclone();
                break;
            }
            case 71 : {
                // class dorrara.ExitConfirmAction
                ExitConfirmAction.cinitclone();
                break;
            }
            case 72 : {
                // class dorrara.ResetStateAction2
                ResetStateAction2.cinitclone();
                break;
            }
            case 73 : {
                // class dorrara.SettingsForm
                SettingsForm.cinitclone();
                break;
            }
            case 74 : {
                // class dorrara.UpgradeCommand
                UpgradeCommand.cinitclone();
                break;
            }
            case 75 : {
                // class dorrara.OpenMenuCommand
                OpenMenuCommand.cinitclone();
                break;
            }
            case 76 : {
                // class dorrara.OpenOptionsCommand
                OpenOptionsCommand.cinitclone();
                break;
            }
            case 77 : {
                // class dorrara.Actor
                Actor.cinitclone();
                break;
            }
            // Example: for clazzno 78 the switch goes straight to this label without testing cases
            // 0 to 77 one by one. It runs ListScreen.cinitclone(), and the break leaves the
            // switch.
            case 78 : {
                // class dorrara.ListScreen
                ListScreen.cinitclone();
                break;
            }
            case 79 : {
                // class dorrara.StringArgTask
                StringArgTask.cinitclone();
                break;
            }
            case 80 : {
                // class dorrara.IndexInputDialog
                IndexInputDialog.cinitclone();
                break;
            }
            case 81 : {
                // class dorrara.NameSubmitAction
                NameSubmitAction.cinitclone();
                break;
            }
            case 82 : {
                // class dorrara.ShowMenuAction
                ShowMenuAction.cinitclone();
                break;
            }
            case 83 : {
                // class dorrara.TimeCheckAction
                TimeCheckAction.cinitclone();
                break;
            }
            case 84 : {
                // class dorrara.BannerRenderer
                BannerRenderer.cinitclone();
                break;
            }
            case 85 : {
                // class dorrara.ParticleEffect
                ParticleEffect.cinitclone();
                break;
            }
            case 86 : {
                // class dorrara.ActionTask2
                ActionTask2.cinitclone();
                break;
            }
            case 87 : {
                // class dorrara.ServerRequestAction
                ServerRequestAction.cinitclone();
                break;
            }
            case 88 : {
                // class dorrara.PacketSender
                PacketSender.cinitclone();
                break;
            }
            case 89 : {
                // class dorrara.GameScreen2
                GameScreen2.cinitclone();
                break;
            }
            case 90 : {
                // class dorrara.Projectile3
                Projectile3.cinitclone();
                break;
            }
            case 91 : {
                // class dorrara.SpriteEffect
                SpriteEffect.cinitclone();
                break;
            }
            case 92 : {
                // class dorrara.ScrollMenu
                ScrollMenu.cinitclone();
                break;
            }
            case 93 : {
                // class dorrara.SpriteSheet2
                SpriteSheet2.cinitclone();
                break;
            }
            // Number 94 is bound to TrackingShot only by this label. If a class is renamed or
            // removed, this call and its partner in clears stop compiling together, which keeps
            // the two switches from silently pointing at a missing class.
            case 94 : {
                // class dorrara.TrackingShot
                TrackingShot.cinitclone();
                break;
            }
            case 95 : {
                // class dorrara.RemoveEntryAction
                RemoveEntryAction.cinitclone();
                break;
            }
            case 96 : {
                // class dorrara.InitMenuAction
                InitMenuAction.cinitclone();
                break;
            }
            case 97 : {
                // class dorrara.TaskWorker
                TaskWorker.cinitclone();
                break;
            }
            case 98 : {
                // class dorrara.EntryUpdateTask
                EntryUpdateTask.cinitclone();
                break;
            }
            case 99 : {
                // class dorrara.ItemCollectTask
                ItemCollectTask.cinitclone();
                break;
            }
            case 100 : {
                // class dorrara.InventoryClickHandler
                InventoryClickHandler.cinitclone();
                break;
            }
            case 101 : {
                // class dorrara.BattleScene
                BattleScene.cinitclone();
                break;
            }
            case 102 : {
                // class dorrara.MenuPopulator
                MenuPopulator.cinitclone();
                break;
            }
            case 103 : {
                // class dorrara.ControlTask
                ControlTask.cinitclone();
                break;
            }
            case 104 : {
                // class dorrara.MessageSendTask
                MessageSendTask.cinitclone();
                break;
            }
            case 105 : {
                // class dorrara.Missile
                Missile.cinitclone();
                break;
            }
            case 106 : {
                // class dorrara.Trail
                Trail.cinitclone();
                break;
            }
            case 107 : {
                // class dorrara.BuyItemTask
                BuyItemTask.cinitclone();
                break;
            }
            case 108 : {
                // class dorrara.FloatingTextTask
                FloatingTextTask.cinitclone();
                break;
            }
            case 109 : {
                // class dorrara.ReadNameTask
                ReadNameTask.cinitclone();
                break;
            }
            case 110 : {
                // class dorrara.ListMenu
                ListMenu.cinitclone();
                break;
            }
            case 111 : {
                // class dorrara.ItemDetailsTask
                ItemDetailsTask.cinitclone();
                break;
            }
            case 112 : {
                // class dorrara.ResetFlagTask
                ResetFlagTask.cinitclone();
                break;
            }
            // Example: clazzno 113 reaches Constants.cinitclone() here. The break then skips the
            // remaining 202 cases, 114 through 315.
            case 113 : {
                // class dorrara.Constants
                Constants.cinitclone();
                break;
            }
            case 114 : {
                // class dorrara.MonitorThread
                MonitorThread.cinitclone();
                break;
            }
            case 115 : {
                // class dorrara.UnitOrderTask
                UnitOrderTask.cinitclone();
                break;
            }
            case 116 : {
                // class dorrara.ActionHandler2
                ActionHandler2.cinitclone();
                break;
            }
            case 117 : {
                // class dorrara.AnimatedActor
                AnimatedActor.cinitclone();
                break;
            }
            case 118 : {
                // class dorrara.BuildOrderTask
                BuildOrderTask.cinitclone();
                break;
            }
            case 119 : {
                // class dorrara.MenuScreen2
                MenuScreen2.cinitclone();
                break;
            }
            case 120 : {
                // class dorrara.MenuCommandSetup
                MenuCommandSetup.cinitclone();
                break;
            }
            case 121 : {
                // class dorrara.ItemListScreen
                ItemListScreen.cinitclone();
                break;
            }
            case 122 : {
                // class dorrara.Selection
                Selection.cinitclone();
                break;
            }
            case 123 : {
                // class dorrara.Screen
                Screen.cinitclone();
                break;
            }
            case 124 : {
                // class dorrara.PathSprite
                PathSprite.cinitclone();
                break;
            }
            case 125 : {
                // class dorrara.RecordStoreUtil
                RecordStoreUtil.cinitclone();
                break;
            }
            // Besides these case labels, nothing in this file ties a number to a class. The labels
            // here and in clears are the only record of which number means which class, so
            // registrations made through regClass must use the same values.
            case 126 : {
                // class dorrara.MenuSelectAction
                MenuSelectAction.cinitclone();
                break;
            }
            case 127 : {
                // class dorrara.GameScene
                GameScene.cinitclone();
                break;
            }
            case 128 : {
                // class dorrara.StringTableWriter
                StringTableWriter.cinitclone();
                break;
            }
            case 129 : {
                // class dorrara.GameMenuScreen
                GameMenuScreen.cinitclone();
                break;
            }
            case 130 : {
                // class dorrara.ActionHandler3
                ActionHandler3.cinitclone();
                break;
            }
            case 131 : {
                // class dorrara.GameBoard
                GameBoard.cinitclone();
                break;
            }
            case 132 : {
                // class dorrara.OpenItemAction
                OpenItemAction.cinitclone();
                break;
            }
            case 133 : {
                // class dorrara.SpriteSheet3
                SpriteSheet3.cinitclone();
                break;
            }
            case 134 : {
                // class dorrara.EnemyUnit
                EnemyUnit.cinitclone();
                break;
            }
            case 135 : {
                // class dorrara.SpriteList
                SpriteList.cinitclone();
                break;
            }
            case 136 : {
                // class dorrara.BitmapFont
                BitmapFont.cinitclone();
                break;
            }
            case 137 : {
                // class dorrara.Widget2
                Widget2.cinitclone();
                break;
            }
            case 138 : {
                // class dorrara.Ticker3
                Ticker3.cinitclone();
                break;
            }
            case 139 : {
                // class dorrara.QuantityInput
                QuantityInput.cinitclone();
                break;
            }
            // The braces around each case body only open a block. No case declares a local
            // variable, so they change nothing about the flow, and a case could declare one
            // without clashing with its neighbours.
            case 140 : {
                // class dorrara.TileClickHandler
                TileClickHandler.cinitclone();
                break;
            }
            case 141 : {
                // class dorrara.ParticleSprite
                ParticleSprite.cinitclone();
                break;
            }
            case 142 : {
                // class dorrara.MessageShower
                MessageShower.cinitclone();
                break;
            }
            case 143 : {
                // class dorrara.MenuHandler
                MenuHandler.cinitclone();
                break;
            }
            case 144 : {
                // class dorrara.PlaceItemAction
                PlaceItemAction.cinitclone();
                break;
            }
            case 145 : {
                // class dorrara.AnimatedSprite4
                AnimatedSprite4.cinitclone();
                break;
            }
            case 146 : {
                // class dorrara.MessageDispatcher
                MessageDispatcher.cinitclone();
                break;
            }
            case 147 : {
                // class dorrara.DirectionalAnimator
                DirectionalAnimator.cinitclone();
                break;
            }
            case 148 : {
                // class dorrara.LaserBeam
                LaserBeam.cinitclone();
                break;
            }
            case 149 : {
                // class dorrara.MenuOpener
                MenuOpener.cinitclone();
                break;
            }
            case 150 : {
                // class dorrara.IdleCheckTask
                IdleCheckTask.cinitclone();
                break;
            }
            case 151 : {
                // class dorrara.LoginStartTask
                LoginStartTask.cinitclone();
                break;
            }
            case 152 : {
                // class dorrara.NumericInputTask
                NumericInputTask.cinitclone();
                break;
            }
            case 153 : {
                // class dorrara.ItemOverlayPainter
                ItemOverlayPainter.cinitclone();
                break;
            }
            case 154 : {
                // class dorrara.ConfirmCommand
                ConfirmCommand.cinitclone();
                break;
            }
            case 155 : {
                // class dorrara.AnimatedSprite5
                AnimatedSprite5.cinitclone();
                break;
            }
            case 156 : {
                // class dorrara.MenuOpenCommand
                MenuOpenCommand.cinitclone();
                break;
            }
            case 157 : {
                // class dorrara.TextWidget
                TextWidget.cinitclone();
                break;
            }
            case 158 : {
                // class dorrara.ExitTask2
                ExitTask2.cinitclone();
                break;
            }
            case 159 : {
                // class dorrara.ShowItemInfoTask
                ShowItemInfoTask.cinitclone();
                break;
            }
            // Example: clazzno 160 runs OpenMenuTask.cinitclone(), while 161 runs
            // OpenDialogTask.cinitclone(). Neighbouring numbers reach unrelated classes; there is
            // no arithmetic link between a number and the class it selects.
            case 160 : {
                // class dorrara.OpenMenuTask
                OpenMenuTask.cinitclone();
                break;
            }
            case 161 : {
                // class dorrara.OpenDialogTask
                OpenDialogTask.cinitclone();
                break;
            }
            case 162 : {
                // class dorrara.ItemPurchaseTask
                ItemPurchaseTask.cinitclone();
                break;
            }
            case 163 : {
                // class dorrara.SkillCooldownView
                SkillCooldownView.cinitclone();
                break;
            }
            case 164 : {
                // class dorrara.ItemMenuScreen
                ItemMenuScreen.cinitclone();
                break;
            }
            case 165 : {
                // class dorrara.SpriteSheet4
                SpriteSheet4.cinitclone();
                break;
            }
            case 166 : {
                // class dorrara.ActionCommand2
                ActionCommand2.cinitclone();
                break;
            }
            case 167 : {
                // class dorrara.ResourceLoadCommand
                ResourceLoadCommand.cinitclone();
                break;
            }
            case 168 : {
                // class dorrara.PathSelector
                PathSelector.cinitclone();
                break;
            }
            case 169 : {
                // class dorrara.BaseScreen
                BaseScreen.cinitclone();
                break;
            }
            case 170 : {
                // class dorrara.RenderItem
                RenderItem.cinitclone();
                break;
            }
            case 171 : {
                // class dorrara.ShowTimerAction
                ShowTimerAction.cinitclone();
                break;
            }
            case 172 : {
                // class dorrara.ClearListAction
                ClearListAction.cinitclone();
                break;
            }
            case 173 : {
                // class dorrara.MoveAction
                MoveAction.cinitclone();
                break;
            }
            case 174 : {
                // class dorrara.NavigationHandler
                NavigationHandler.cinitclone();
                break;
            }
            case 175 : {
                // class dorrara.Item
                Item.cinitclone();
                break;
            }
            // Because the switch tests only equality, a number 176 passed twice in one session
            // always lands here, runs SendRequestTask2.cinitclone(), and leaves the registered
            // vector untouched.
            case 176 : {
                // class dorrara.SendRequestTask2
                SendRequestTask2.cinitclone();
                break;
            }
            case 177 : {
                // class dorrara.BalanceCheckTask
                BalanceCheckTask.cinitclone();
                break;
            }
            case 178 : {
                // class dorrara.TextEditor
                TextEditor.cinitclone();
                break;
            }
            case 179 : {
                // class dorrara.FlushPacketsTask
                FlushPacketsTask.cinitclone();
                break;
            }
            case 180 : {
                // class dorrara.RequestDispatcher
                RequestDispatcher.cinitclone();
                break;
            }
            case 181 : {
                // class dorrara.ListenerRegistrar2
                ListenerRegistrar2.cinitclone();
                break;
            }
            case 182 : {
                // class dorrara.OptionsScreen
                OptionsScreen.cinitclone();
                break;
            }
            case 183 : {
                // class dorrara.PurchaseAction2
                PurchaseAction2.cinitclone();
                break;
            }
            case 184 : {
                // class dorrara.RemoveItemAction4
                RemoveItemAction4.cinitclone();
                break;
            }
            case 185 : {
                // class dorrara.ConfirmDialogAction
                ConfirmDialogAction.cinitclone();
                break;
            }
            case 186 : {
                // class dorrara.SetQuantityAction
                SetQuantityAction.cinitclone();
                break;
            }
            case 187 : {
                // class dorrara.ScrollMenu2
                ScrollMenu2.cinitclone();
                break;
            }
            case 188 : {
                // class dorrara.SmsSender
                SmsSender.cinitclone();
                break;
            }
            case 189 : {
                // class dorrara.Entity
                Entity.cinitclone();
                break;
            }
            case 190 : {
                // class dorrara.StateResetCallback
                StateResetCallback.cinitclone();
                break;
            }
            case 191 : {
                // class dorrara.ScrollableTextList
                ScrollableTextList.cinitclone();
                break;
            }
            case 192 : {
                // class dorrara.ListItemSelectAction
                ListItemSelectAction.cinitclone();
                break;
            }
            case 193 : {
                // class dorrara.UnitOrderCommand
                UnitOrderCommand.cinitclone();
                break;
            }
            // Nothing bounds how many classes share one call path. Each call runs exactly one
            // class's method for one number, so setting up several classes needs several calls,
            // one number each.
            case 194 : {
                // class dorrara.ProductionCommand
                ProductionCommand.cinitclone();
                break;
            }
            case 195 : {
                // class dorrara.SelectionCommand
                SelectionCommand.cinitclone();
                break;
            }
            case 196 : {
                // class dorrara.AutoTargetTask
                AutoTargetTask.cinitclone();
                break;
            }
            case 197 : {
                // class dorrara.SlotAction
                SlotAction.cinitclone();
                break;
            }
            case 198 : {
                // class dorrara.MonsterAi
                MonsterAi.cinitclone();
                break;
            }
            case 199 : {
                // class dorrara.AnimatedEntity
                AnimatedEntity.cinitclone();
                break;
            }
            case 200 : {
                // class dorrara.Missile3
                Missile3.cinitclone();
                break;
            }
            case 201 : {
                // class dorrara.SelectionTask
                SelectionTask.cinitclone();
                break;
            }
            case 202 : {
                // class dorrara.GameSettings
                GameSettings.cinitclone();
                break;
            }
            case 203 : {
                // class dorrara.Game
                Game.cinitclone();
                break;
            }
            case 204 : {
                // class dorrara.Monster
                Monster.cinitclone();
                break;
            }
            case 205 : {
                // class dorrara.OpenScreenCommand
                OpenScreenCommand.cinitclone();
                break;
            }
            case 206 : {
                // class dorrara.NumberRangeCommand
                NumberRangeCommand.cinitclone();
                break;
            }
            case 207 : {
                // class dorrara.MoreItemsCommand
                MoreItemsCommand.cinitclone();
                break;
            }
            case 208 : {
                // class dorrara.KeepAliveThread
                KeepAliveThread.cinitclone();
                break;
            }
            // Example: clazzno 208 reaches KeepAliveThread.cinitclone() here. Numbers below 0
            // never reach any case, because all labels are between 0 and 315.
            case 209 : {
                // class dorrara.FortuneWheelScreen
                FortuneWheelScreen.cinitclone();
                break;
            }
            case 210 : {
                // class dorrara.MenuBuilder2
                MenuBuilder2.cinitclone();
                break;
            }
            case 211 : {
                // class dorrara.Sprite
                Sprite.cinitclone();
                break;
            }
            case 212 : {
                // class dorrara.ActionHandler5
                ActionHandler5.cinitclone();
                break;
            }
            case 213 : {
                // class dorrara.ActionHandlerAlt
                ActionHandlerAlt.cinitclone();
                break;
            }
            case 214 : {
                // class dorrara.MainMenuBuilder
                MainMenuBuilder.cinitclone();
                break;
            }
            case 215 : {
                // class dorrara.ListenerTask
                ListenerTask.cinitclone();
                break;
            }
            case 216 : {
                // class dorrara.ConfirmActionTask
                ConfirmActionTask.cinitclone();
                break;
            }
            case 217 : {
                // class dorrara.ItemUpdateTask
                ItemUpdateTask.cinitclone();
                break;
            }
            case 218 : {
                // class dorrara.ErrorDialogCommand
                ErrorDialogCommand.cinitclone();
                break;
            }
            case 219 : {
                // class dorrara.SoundOptionCommand
                SoundOptionCommand.cinitclone();
                break;
            }
            case 220 : {
                // class dorrara.AddItemCommand
                AddItemCommand.cinitclone();
                break;
            }
            case 221 : {
                // class dorrara.Sprite2
                Sprite2.cinitclone();
                break;
            }
            case 222 : {
                // class dorrara.RestartAction
                RestartAction.cinitclone();
                break;
            }
            case 223 : {
                // class dorrara.TimedQueueAction
                TimedQueueAction.cinitclone();
                break;
            }
            // Missing a break here would make number 224 also run ScreenMessage.cinitclone() from
            // case 225. The same would happen for any case, since each one depends on its own
            // break to stop.
            case 224 : {
                // class dorrara.MonsterBrain
                MonsterBrain.cinitclone();
                break;
            }
            case 225 : {
                // class dorrara.ScreenMessage
                ScreenMessage.cinitclone();
                break;
            }
            case 226 : {
                // class dorrara.CountdownNotifier
                CountdownNotifier.cinitclone();
                break;
            }
            case 227 : {
                // class dorrara.Projectile4
                Projectile4.cinitclone();
                break;
            }
            case 228 : {
                // class dorrara.SelectItemTask
                SelectItemTask.cinitclone();
                break;
            }
            case 229 : {
                // class dorrara.HomingShot
                HomingShot.cinitclone();
                break;
            }
            case 230 : {
                // class dorrara.LevelCompleteTask
                LevelCompleteTask.cinitclone();
                break;
            }
            case 231 : {
                // class dorrara.DelayedCallTask
                DelayedCallTask.cinitclone();
                break;
            }
            case 232 : {
                // class dorrara.ActionPanel
                ActionPanel.cinitclone();
                break;
            }
            case 233 : {
                // class dorrara.MenuCommand
                MenuCommand.cinitclone();
                break;
            }
            case 234 : {
                // class dorrara.CharacterSprite
                CharacterSprite.cinitclone();
                break;
            }
            case 235 : {
                // class dorrara.AnimatedEffect
                AnimatedEffect.cinitclone();
                break;
            }
            case 236 : {
                // class dorrara.CharacterStats
                CharacterStats.cinitclone();
                break;
            }
            case 237 : {
                // class dorrara.ItemInfo4
                ItemInfo4.cinitclone();
                break;
            }
            case 238 : {
                // class dorrara.BalanceChecker
                BalanceChecker.cinitclone();
                break;
            }
            case 239 : {
                // class dorrara.MapItemRenderer
                MapItemRenderer.cinitclone();
                break;
            }
            // The method being called is static, so no object of StockUpdater has to exist for
            // this case to run. Only the class itself is referenced.
            case 240 : {
                // class dorrara.StockUpdater
                StockUpdater.cinitclone();
                break;
            }
            case 241 : {
                // class dorrara.TimedLabel
                TimedLabel.cinitclone();
                break;
            }
            case 242 : {
                // class dorrara.SparkSprite
                SparkSprite.cinitclone();
                break;
            }
            case 243 : {
                // class dorrara.AttackAction
                AttackAction.cinitclone();
                break;
            }
            case 244 : {
                // class dorrara.ResourcePack
                ResourcePack.cinitclone();
                break;
            }
            case 245 : {
                // class dorrara.QueueUpdater
                QueueUpdater.cinitclone();
                break;
            }
            case 246 : {
                // class dorrara.FloatingIcon
                FloatingIcon.cinitclone();
                break;
            }
            case 247 : {
                // class dorrara.StatusEffectUpdater
                StatusEffectUpdater.cinitclone();
                break;
            }
            case 248 : {
                // class dorrara.Board
                Board.cinitclone();
                break;
            }
            case 249 : {
                // class dorrara.BotWalker
                BotWalker.cinitclone();
                break;
            }
            case 250 : {
                // class dorrara.SkillCooldown
                SkillCooldown.cinitclone();
                break;
            }
            case 251 : {
                // class dorrara.ListScreen2
                ListScreen2.cinitclone();
                break;
            }
            case 252 : {
                // class dorrara.MenuRefresher
                MenuRefresher.cinitclone();
                break;
            }
            case 253 : {
                // class dorrara.WindowOpener
                WindowOpener.cinitclone();
                break;
            }
            case 254 : {
                // class dorrara.ClearSelectionAction4
                ClearSelectionAction4.cinitclone();
                break;
            }
            case 255 : {
                // class dorrara.OpenItemCommand
                OpenItemCommand.cinitclone();
                break;
            }
            case 256 : {
                // class dorrara.SaveCommand
                SaveCommand.cinitclone();
                break;
            }
            // Example: clazzno 257 runs BuyCommand2.cinitclone(), while 24 runs
            // BuyCommand.cinitclone(). Classes with similar names are kept apart only by their
            // numbers.
            case 257 : {
                // class dorrara.BuyCommand2
                BuyCommand2.cinitclone();
                break;
            }
            case 258 : {
                // class dorrara.Board2
                Board2.cinitclone();
                break;
            }
            case 259 : {
                // class dorrara.PurchaseCommand2
                PurchaseCommand2.cinitclone();
                break;
            }
            case 260 : {
                // class dorrara.GameThread
                GameThread.cinitclone();
                break;
            }
            case 261 : {
                // class dorrara.FloatingLabel
                FloatingLabel.cinitclone();
                break;
            }
            case 262 : {
                // class dorrara.ScrollList
                ScrollList.cinitclone();
                break;
            }
            case 263 : {
                // class dorrara.Player
                Player.cinitclone();
                break;
            }
            case 264 : {
                // class dorrara.Countdown
                Countdown.cinitclone();
                break;
            }
            case 265 : {
                // class dorrara.ConnectAction
                ConnectAction.cinitclone();
                break;
            }
            case 266 : {
                // class dorrara.EffectSpawner2
                EffectSpawner2.cinitclone();
                break;
            }
            case 267 : {
                // class dorrara.TryUseAction
                TryUseAction.cinitclone();
                break;
            }
            case 268 : {
                // class dorrara.LevelMenuBuilder
                LevelMenuBuilder.cinitclone();
                break;
            }
            case 269 : {
                // class dorrara.OptionMenuBuilder
                OptionMenuBuilder.cinitclone();
                break;
            }
            case 270 : {
                // class dorrara.TileInfo
                TileInfo.cinitclone();
                break;
            }
            case 271 : {
                // class dorrara.TileClickAction
                TileClickAction.cinitclone();
                break;
            }
            case 272 : {
                // class dorrara.StateSwitcher
                StateSwitcher.cinitclone();
                break;
            }
            case 273 : {
                // class dorrara.TileLabel
                TileLabel.cinitclone();
                break;
            }
            case 274 : {
                // class dorrara.ConfirmCheckoutAction
                ConfirmCheckoutAction.cinitclone();
                break;
            }
            // Reaching this case depends only on clazzno being 275 at entry. The switch reads the
            // parameter once, so a change inside the called method to any value elsewhere cannot
            // redirect the switch to another case.
            case 275 : {
                // class dorrara.PendingMessageAction
                PendingMessageAction.cinitclone();
                break;
            }
            case 276 : {
                // class dorrara.AddItemAction2
                AddItemAction2.cinitclone();
                break;
            }
            case 277 : {
                // class dorrara.MenuScreen3
                MenuScreen3.cinitclone();
                break;
            }
            case 278 : {
                // class dorrara.BubbleEffect
                BubbleEffect.cinitclone();
                break;
            }
            case 279 : {
                // class dorrara.PanelPair
                PanelPair.cinitclone();
                break;
            }
            case 280 : {
                // class dorrara.NetworkClient
                NetworkClient.cinitclone();
                break;
            }
            case 281 : {
                // class dorrara.SelectAction2
                SelectAction2.cinitclone();
                break;
            }
            case 282 : {
                // class dorrara.BackAction2
                BackAction2.cinitclone();
                break;
            }
            case 283 : {
                // class dorrara.SpriteSequence
                SpriteSequence.cinitclone();
                break;
            }
            case 284 : {
                // class dorrara.DualPanel
                DualPanel.cinitclone();
                break;
            }
            case 285 : {
                // class dorrara.LabelDrawer
                LabelDrawer.cinitclone();
                break;
            }
            case 286 : {
                // class dorrara.KeypadMenu
                KeypadMenu.cinitclone();
                break;
            }
            case 287 : {
                // class dorrara.SpriteAnimator2
                SpriteAnimator2.cinitclone();
                break;
            }
            case 288 : {
                // class dorrara.SelectNextCommand
                SelectNextCommand.cinitclone();
                break;
            }
            case 289 : {
                // class dorrara.EffectAnimator
                EffectAnimator.cinitclone();
                break;
            }
            case 290 : {
                // class dorrara.StartupTask3
                StartupTask3.cinitclone();
                break;
            }
            case 291 : {
                // class dorrara.SubmitOrderTask
                SubmitOrderTask.cinitclone();
                break;
            }
            // Example: clazzno 292 runs ItemPlaceTask.cinitclone(), then breaks. Cases 293 to 315
            // are not reached on that call.
            case 292 : {
                // class dorrara.ItemPlaceTask
                ItemPlaceTask.cinitclone();
                break;
            }
            case 293 : {
                // class dorrara.MenuBuildTask
                MenuBuildTask.cinitclone();
                break;
            }
            case 294 : {
                // class dorrara.ItemEffectUpdater
                ItemEffectUpdater.cinitclone();
                break;
            }
            case 295 : {
                // class dorrara.LevelLoadTask
                LevelLoadTask.cinitclone();
                break;
            }
            case 296 : {
                // class dorrara.PurchaseTask
                PurchaseTask.cinitclone();
                break;
            }
            case 297 : {
                // class dorrara.MonsterSprite
                MonsterSprite.cinitclone();
                break;
            }
            case 298 : {
                // class dorrara.ResumeAction3
                ResumeAction3.cinitclone();
                break;
            }
            case 299 : {
                // class dorrara.OpenMenuAction
                OpenMenuAction.cinitclone();
                break;
            }
            case 300 : {
                // class dorrara.SaveGameAction
                SaveGameAction.cinitclone();
                break;
            }
            case 301 : {
                // class dorrara.LoadLevelAction
                LoadLevelAction.cinitclone();
                break;
            }
            case 302 : {
                // class dorrara.MenuInit
                MenuInit.cinitclone();
                break;
            }
            case 303 : {
                // class dorrara.ShowAboutAction
                ShowAboutAction.cinitclone();
                break;
            }
            case 304 : {
                // class dorrara.CreditCheckAction
                CreditCheckAction.cinitclone();
                break;
            }
            case 305 : {
                // class dorrara.OpenListAction
                OpenListAction.cinitclone();
                break;
            }
            // Numbers 306 and 307 reach ListView and Chaser. The cases follow the numbers, not the
            // order of the import lines, where Chaser appears much earlier, so the import list is
            // no guide to numbering.
            case 306 : {
                // class dorrara.ListView
                ListView.cinitclone();
                break;
            }
            case 307 : {
                // class dorrara.Chaser
                Chaser.cinitclone();
                break;
            }
            case 308 : {
                // class dorrara.Button
                Button.cinitclone();
                break;
            }
            case 309 : {
                // class dorrara.AnimationEffect
                AnimationEffect.cinitclone();
                break;
            }
            case 310 : {
                // class dorrara.StaticData
                StaticData.cinitclone();
                break;
            }
            case 311 : {
                // class dorrara.ConditionalCommand
                ConditionalCommand.cinitclone();
                break;
            }
            case 312 : {
                // class dorrara.GameResources
                GameResources.cinitclone();
                break;
            }
            case 313 : {
                // class dorrara.ShotSprite
                ShotSprite.cinitclone();
                break;
            }
            case 314 : {
                // class dorrara.BoundAction
                BoundAction.cinitclone();
                break;
            }
            // Highest number handled. A class registered as 316 or above reaches no case here or
            // in clears, so a new class needs its case added under the same number in both
            // switches.
            case 315 : {
                // class dorrara.ListenerRegistrar3
                ListenerRegistrar3.cinitclone();
                // No case follows this one, so the break has no effect on flow today. Without it,
                // a case added after 315 would also run whenever 315 is passed.
                break;
            }
        }
    }
    
    /**
     * Uses the same dispatch as cinitclones, but calls each class's static clears method instead.
     * Numbers map to the same classes in both methods: 0 to GameMidlet, 1 to BuyAction, and so on
     * up to 315 to ListenerRegistrar3. It reads no instance field, handles one number per call,
     * and lets any exception from the called method pass to the caller.
     */
    public final void clears(int clazzno) {
        // Unknown numbers have no default here either. clazzno -1 or 316 returns without any call,
        // and no exception is raised by this method.
        switch(clazzno) {
            // Number 0 is handled as an ordinary case, not as a sentinel or empty value. Passing 0
            // really calls GameMidlet.clears().
            case 0 : {
                // class game.GameMidlet
                GameMidlet.clears();
                // As in cinitclones, removing this break would make number 0 also run
                // BuyAction.clears() from case 1 before that case's break.
                break;
            }
            case 1 : {
                // class dorrara.BuyAction
                BuyAction.clears();
                break;
            }
            case 2 : {
                // class dorrara.SpriteData
                SpriteData.clears();
                break;
            }
            case 3 : {
                // class dorrara.MenuPage
                MenuPage.clears();
                break;
            }
            case 4 : {
                // class dorrara.ListEntryAction
                ListEntryAction.clears();
                break;
            }
            case 5 : {
                // class dorrara.ScheduledCommand
                ScheduledCommand.clears();
                break;
            }
            case 6 : {
                // class dorrara.InfoPanel
                InfoPanel.clears();
                break;
            }
            case 7 : {
                // class dorrara.OptionsMenu
                OptionsMenu.clears();
                break;
            }
            case 8 : {
                // class dorrara.MessageBox
                MessageBox.clears();
                break;
            }
            // The number is not checked against the registered vector. clears(9) runs
            // ItemMenuAction.clears() whether or not 9 was ever passed to regClass, and it removes
            // nothing from that vector.
            case 9 : {
                // class dorrara.ItemMenuAction
                ItemMenuAction.clears();
                break;
            }
            case 10 : {
                // class dorrara.LoadRecordAction
                LoadRecordAction.clears();
                break;
            }
            case 11 : {
                // class dorrara.SelectItemAction2
                SelectItemAction2.clears();
                break;
            }
            case 12 : {
                // class dorrara.ScrollTextPanel
                ScrollTextPanel.clears();
                break;
            }
            case 13 : {
                // class dorrara.LoginScreen
                LoginScreen.clears();
                break;
            }
            case 14 : {
                // class dorrara.SpriteActor
                SpriteActor.clears();
                break;
            }
            case 15 : {
                // class dorrara.RemoveEntryTask
                RemoveEntryTask.clears();
                break;
            }
            case 16 : {
                // class dorrara.Ticker2
                Ticker2.clears();
                break;
            }
            case 17 : {
                // class dorrara.LabelItem
                LabelItem.clears();
                break;
            }
            case 18 : {
                // class dorrara.ItemData
                ItemData.clears();
                break;
            }
            case 19 : {
                // class dorrara.SpriteSet
                SpriteSet.clears();
                break;
            }
            case 20 : {
                // class dorrara.MenuScreen
                MenuScreen.clears();
                break;
            }
            case 21 : {
                // class dorrara.AnimatedSprite
                AnimatedSprite.clears();
                break;
            }
            case 22 : {
                // class dorrara.SceneCommand
                SceneCommand.clears();
                break;
            }
            case 23 : {
                // class dorrara.NamedCommand
                NamedCommand.clears();
                break;
            }
            // Example: clazzno 24 goes straight to this label, runs BuyCommand.clears(), and the
            // break returns control to the caller.
            case 24 : {
                // class dorrara.BuyCommand
                BuyCommand.clears();
                break;
            }
            case 25 : {
                // class dorrara.BackgroundTaskRunner
                BackgroundTaskRunner.clears();
                break;
            }
            case 26 : {
                // class dorrara.ShowMessageAction
                ShowMessageAction.clears();
                break;
            }
            case 27 : {
                // class dorrara.OpenPanelAction
                OpenPanelAction.clears();
                break;
            }
            case 28 : {
                // class dorrara.PurchaseAction
                PurchaseAction.clears();
                break;
            }
            case 29 : {
                // class dorrara.BuyPrompt
                BuyPrompt.clears();
                break;
            }
            case 30 : {
                // class dorrara.ItemMenuAction2
                ItemMenuAction2.clears();
                break;
            }
            case 31 : {
                // class dorrara.ShopMenuAction
                ShopMenuAction.clears();
                break;
            }
            case 32 : {
                // class dorrara.RecordStoreSaver
                RecordStoreSaver.clears();
                break;
            }
            case 33 : {
                // class dorrara.NumberInputCommand
                NumberInputCommand.clears();
                break;
            }
            case 34 : {
                // class dorrara.GeometryUtils
                GeometryUtils.clears();
                break;
            }
            case 35 : {
                // class dorrara.SpriteObject
                SpriteObject.clears();
                break;
            }
            case 36 : {
                // class dorrara.StartupTask
                StartupTask.clears();
                break;
            }
            case 37 : {
                // class dorrara.FlagStore
                FlagStore.clears();
                break;
            }
            case 38 : {
                // class dorrara.GameTickAction
                GameTickAction.clears();
                break;
            }
            case 39 : {
                // class dorrara.ListLoader
                ListLoader.clears();
                break;
            }
            case 40 : {
                // class dorrara.ScrollTextScreen
                ScrollTextScreen.clears();
                break;
            }
            // This method and cinitclones are independent. Calling clears(41) does not require an
            // earlier cinitclones(41), and calling it twice runs SpriteSheet.clears() twice;
            // nothing here tracks state between the two methods.
            case 41 : {
                // class dorrara.SpriteSheet
                SpriteSheet.clears();
                break;
            }
            case 42 : {
                // class dorrara.ItemGridView
                ItemGridView.clears();
                break;
            }
            case 43 : {
                // class dorrara.ItemToggleAction
                ItemToggleAction.clears();
                break;
            }
            case 44 : {
                // class dorrara.EntityTickHandler
                EntityTickHandler.clears();
                break;
            }
            case 45 : {
                // class dorrara.RemoveItemAction3
                RemoveItemAction3.clears();
                break;
            }
            case 46 : {
                // class dorrara.PlayerNameSender
                PlayerNameSender.clears();
                break;
            }
            case 47 : {
                // class dorrara.ConnectionChecker
                ConnectionChecker.clears();
                break;
            }
            case 48 : {
                // class dorrara.ListenerRegistrar
                ListenerRegistrar.clears();
                break;
            }
            case 49 : {
                // class dorrara.GridResetter
                GridResetter.clears();
                break;
            }
            case 50 : {
                // class dorrara.ActionTask
                ActionTask.clears();
                break;
            }
            case 51 : {
                // class dorrara.LevelSelectMenu
                LevelSelectMenu.clears();
                break;
            }
            case 52 : {
                // class dorrara.EffectSprite
                EffectSprite.clears();
                break;
            }
            case 53 : {
                // class dorrara.AnimationData
                AnimationData.clears();
                break;
            }
            case 54 : {
                // class dorrara.MenuBuilder
                MenuBuilder.clears();
                break;
            }
            case 55 : {
                // class dorrara.Projectile
                Projectile.clears();
                break;
            }
            case 56 : {
                // class dorrara.ParseInputCommand
                ParseInputCommand.clears();
                break;
            }
            // Every case here must stay in step with the case of the same number in cinitclones.
            // If only one switch gave number 57 a different class, the two methods would act on
            // different classes for one number.
            case 57 : {
                // class dorrara.CountdownSprite
                CountdownSprite.clears();
                break;
            }
            case 58 : {
                // class dorrara.ShowMessageCommand
                ShowMessageCommand.clears();
                break;
            }
            case 59 : {
                // class dorrara.AllocateBufferCommand
                AllocateBufferCommand.clears();
                break;
            }
            case 60 : {
                // class dorrara.StepTask
                StepTask.clears();
                break;
            }
            case 61 : {
                // class dorrara.SendRequestTask
                SendRequestTask.clears();
                break;
            }
            case 62 : {
                // class dorrara.GameScreen
                GameScreen.clears();
                break;
            }
            case 63 : {
                // class dorrara.SpriteManager
                SpriteManager.clears();
                break;
            }
            case 64 : {
                // class dorrara.ScrollTextView
                ScrollTextView.clears();
                break;
            }
            case 65 : {
                // class dorrara.AnimatedItemGroup
                AnimatedItemGroup.clears();
                break;
            }
            case 66 : {
                // class dorrara.TileMap
                TileMap.clears();
                break;
            }
            case 67 : {
                // class dorrara.HomingSprite
                HomingSprite.clears();
                break;
            }
            case 68 : {
                // class dorrara.ScrollMenuScreen
                ScrollMenuScreen.clears();
                break;
            }
            case 69 : {
                // class dorrara.MessageListScreen
                MessageListScreen.clears();
                break;
            }
            case 70 : {
                // class dorrara.SendDialogAction
                SendDialogAction.clears();
                break;
            }
            case 71 : {
                // class dorrara.ExitConfirmAction
                ExitConfirmAction.clears();
                break;
            }
            case 72 : {
                // class dorrara.ResetStateAction2
                ResetStateAction2.clears();
                break;
            }
            case 73 : {
                // class dorrara.SettingsForm
                SettingsForm.clears();
                break;
            }
            // Example: clazzno 74 runs UpgradeCommand.clears(). The break then skips the remaining
            // 241 cases, 75 through 315.
            case 74 : {
                // class dorrara.UpgradeCommand
                UpgradeCommand.clears();
                break;
            }
            case 75 : {
                // class dorrara.OpenMenuCommand
                OpenMenuCommand.clears();
                break;
            }
            case 76 : {
                // class dorrara.OpenOptionsCommand
                OpenOptionsCommand.clears();
                break;
            }
            case 77 : {
                // class dorrara.Actor
                Actor.clears();
                break;
            }
            case 78 : {
                // class dorrara.ListScreen
                ListScreen.clears();
                break;
            }
            case 79 : {
                // class dorrara.StringArgTask
                StringArgTask.clears();
                break;
            }
            case 80 : {
                // class dorrara.IndexInputDialog
                IndexInputDialog.clears();
                break;
            }
            case 81 : {
                // class dorrara.NameSubmitAction
                NameSubmitAction.clears();
                break;
            }
            case 82 : {
                // class dorrara.ShowMenuAction
                ShowMenuAction.clears();
                break;
            }
            case 83 : {
                // class dorrara.TimeCheckAction
                TimeCheckAction.clears();
                break;
            }
            case 84 : {
                // class dorrara.BannerRenderer
                BannerRenderer.clears();
                break;
            }
            case 85 : {
                // class dorrara.ParticleEffect
                ParticleEffect.clears();
                break;
            }
            case 86 : {
                // class dorrara.ActionTask2
                ActionTask2.clears();
                break;
            }
            case 87 : {
                // class dorrara.ServerRequestAction
                ServerRequestAction.clears();
                break;
            }
            case 88 : {
                // class dorrara.PacketSender
                PacketSender.clears();
                break;
            }
            // An exception from GameScreen2.clears() leaves the switch before this break, so the
            // caller gets the exception and no later case runs.
            case 89 : {
                // class dorrara.GameScreen2
                GameScreen2.clears();
                break;
            }
            case 90 : {
                // class dorrara.Projectile3
                Projectile3.clears();
                break;
            }
            case 91 : {
                // class dorrara.SpriteEffect
                SpriteEffect.clears();
                break;
            }
            case 92 : {
                // class dorrara.ScrollMenu
                ScrollMenu.clears();
                break;
            }
            case 93 : {
                // class dorrara.SpriteSheet2
                SpriteSheet2.clears();
                break;
            }
            case 94 : {
                // class dorrara.TrackingShot
                TrackingShot.clears();
                break;
            }
            case 95 : {
                // class dorrara.RemoveEntryAction
                RemoveEntryAction.clears();
                break;
            }
            case 96 : {
                // class dorrara.InitMenuAction
                InitMenuAction.clears();
                break;
            }
            case 97 : {
                // class dorrara.TaskWorker
                TaskWorker.clears();
                break;
            }
            case 98 : {
                // class dorrara.EntryUpdateTask
                EntryUpdateTask.clears();
                break;
            }
            case 99 : {
                // class dorrara.ItemCollectTask
                ItemCollectTask.clears();
                break;
            }
            case 100 : {
                // class dorrara.InventoryClickHandler
                InventoryClickHandler.clears();
                break;
            }
            case 101 : {
                // class dorrara.BattleScene
                BattleScene.clears();
                break;
            }
            case 102 : {
                // class dorrara.MenuPopulator
                MenuPopulator.clears();
                break;
            }
            case 103 : {
                // class dorrara.ControlTask
                ControlTask.clears();
                break;
            }
            case 104 : {
                // class dorrara.MessageSendTask
                MessageSendTask.clears();
                break;
            }
            case 105 : {
                // class dorrara.Missile
                Missile.clears();
                break;
            }
            case 106 : {
                // class dorrara.Trail
                Trail.clears();
                break;
            }
            // The called method receives no argument and any result is discarded. The Static
            // instance and the registered vector are both invisible to it.
            case 107 : {
                // class dorrara.BuyItemTask
                BuyItemTask.clears();
                break;
            }
            case 108 : {
                // class dorrara.FloatingTextTask
                FloatingTextTask.clears();
                break;
            }
            case 109 : {
                // class dorrara.ReadNameTask
                ReadNameTask.clears();
                break;
            }
            case 110 : {
                // class dorrara.ListMenu
                ListMenu.clears();
                break;
            }
            case 111 : {
                // class dorrara.ItemDetailsTask
                ItemDetailsTask.clears();
                break;
            }
            case 112 : {
                // class dorrara.ResetFlagTask
                ResetFlagTask.clears();
                break;
            }
            case 113 : {
                // class dorrara.Constants
                Constants.clears();
                break;
            }
            case 114 : {
                // class dorrara.MonitorThread
                MonitorThread.clears();
                break;
            }
            case 115 : {
                // class dorrara.UnitOrderTask
                UnitOrderTask.clears();
                break;
            }
            case 116 : {
                // class dorrara.ActionHandler2
                ActionHandler2.clears();
                break;
            }
            case 117 : {
                // class dorrara.AnimatedActor
                AnimatedActor.clears();
                break;
            }
            case 118 : {
                // class dorrara.BuildOrderTask
                BuildOrderTask.clears();
                break;
            }
            case 119 : {
                // class dorrara.MenuScreen2
                MenuScreen2.clears();
                break;
            }
            case 120 : {
                // class dorrara.MenuCommandSetup
                MenuCommandSetup.clears();
                break;
            }
            case 121 : {
                // class dorrara.ItemListScreen
                ItemListScreen.clears();
                break;
            }
            case 122 : {
                // class dorrara.Selection
                Selection.clears();
                break;
            }
            // Number 123 appears once here and once in cinitclones, both naming Screen. Java's
            // rule against duplicate case labels holds within each switch, but only matching the
            // two switches by eye keeps them aligned.
            case 123 : {
                // class dorrara.Screen
                Screen.clears();
                break;
            }
            case 124 : {
                // class dorrara.PathSprite
                PathSprite.clears();
                break;
            }
            case 125 : {
                // class dorrara.RecordStoreUtil
                RecordStoreUtil.clears();
                break;
            }
            case 126 : {
                // class dorrara.MenuSelectAction
                MenuSelectAction.clears();
                break;
            }
            case 127 : {
                // class dorrara.GameScene
                GameScene.clears();
                break;
            }
            case 128 : {
                // class dorrara.StringTableWriter
                StringTableWriter.clears();
                break;
            }
            case 129 : {
                // class dorrara.GameMenuScreen
                GameMenuScreen.clears();
                break;
            }
            case 130 : {
                // class dorrara.ActionHandler3
                ActionHandler3.clears();
                break;
            }
            case 131 : {
                // class dorrara.GameBoard
                GameBoard.clears();
                break;
            }
            case 132 : {
                // class dorrara.OpenItemAction
                OpenItemAction.clears();
                break;
            }
            case 133 : {
                // class dorrara.SpriteSheet3
                SpriteSheet3.clears();
                break;
            }
            case 134 : {
                // class dorrara.EnemyUnit
                EnemyUnit.clears();
                break;
            }
            case 135 : {
                // class dorrara.SpriteList
                SpriteList.clears();
                break;
            }
            case 136 : {
                // class dorrara.BitmapFont
                BitmapFont.clears();
                break;
            }
            case 137 : {
                // class dorrara.Widget2
                Widget2.clears();
                break;
            }
            case 138 : {
                // class dorrara.Ticker3
                Ticker3.clears();
                break;
            }
            // Example: clazzno 139 reaches QuantityInput.clears() here, and 138 reaches
            // Ticker3.clears() one case earlier. The switch never visits both on one call.
            case 139 : {
                // class dorrara.QuantityInput
                QuantityInput.clears();
                break;
            }
            case 140 : {
                // class dorrara.TileClickHandler
                TileClickHandler.clears();
                break;
            }
            case 141 : {
                // class dorrara.ParticleSprite
                ParticleSprite.clears();
                break;
            }
            case 142 : {
                // class dorrara.MessageShower
                MessageShower.clears();
                break;
            }
            case 143 : {
                // class dorrara.MenuHandler
                MenuHandler.clears();
                break;
            }
            case 144 : {
                // class dorrara.PlaceItemAction
                PlaceItemAction.clears();
                break;
            }
            case 145 : {
                // class dorrara.AnimatedSprite4
                AnimatedSprite4.clears();
                break;
            }
            case 146 : {
                // class dorrara.MessageDispatcher
                MessageDispatcher.clears();
                break;
            }
            case 147 : {
                // class dorrara.DirectionalAnimator
                DirectionalAnimator.clears();
                break;
            }
            case 148 : {
                // class dorrara.LaserBeam
                LaserBeam.clears();
                break;
            }
            case 149 : {
                // class dorrara.MenuOpener
                MenuOpener.clears();
                break;
            }
            case 150 : {
                // class dorrara.IdleCheckTask
                IdleCheckTask.clears();
                break;
            }
            case 151 : {
                // class dorrara.LoginStartTask
                LoginStartTask.clears();
                break;
            }
            case 152 : {
                // class dorrara.NumericInputTask
                NumericInputTask.clears();
                break;
            }
            case 153 : {
                // class dorrara.ItemOverlayPainter
                ItemOverlayPainter.clears();
                break;
            }
            case 154 : {
                // class dorrara.ConfirmCommand
                ConfirmCommand.clears();
                break;
            }
            case 155 : {
                // class dorrara.AnimatedSprite5
                AnimatedSprite5.clears();
                break;
            }
            case 156 : {
                // class dorrara.MenuOpenCommand
                MenuOpenCommand.clears();
                break;
            }
            // Only the static clears of TextWidget is referenced, so this case needs the class but
            // no object of it.
            case 157 : {
                // class dorrara.TextWidget
                TextWidget.clears();
                break;
            }
            case 158 : {
                // class dorrara.ExitTask2
                ExitTask2.clears();
                break;
            }
            case 159 : {
                // class dorrara.ShowItemInfoTask
                ShowItemInfoTask.clears();
                break;
            }
            case 160 : {
                // class dorrara.OpenMenuTask
                OpenMenuTask.clears();
                break;
            }
            case 161 : {
                // class dorrara.OpenDialogTask
                OpenDialogTask.clears();
                break;
            }
            case 162 : {
                // class dorrara.ItemPurchaseTask
                ItemPurchaseTask.clears();
                break;
            }
            case 163 : {
                // class dorrara.SkillCooldownView
                SkillCooldownView.clears();
                break;
            }
            case 164 : {
                // class dorrara.ItemMenuScreen
                ItemMenuScreen.clears();
                break;
            }
            case 165 : {
                // class dorrara.SpriteSheet4
                SpriteSheet4.clears();
                break;
            }
            case 166 : {
                // class dorrara.ActionCommand2
                ActionCommand2.clears();
                break;
            }
            case 167 : {
                // class dorrara.ResourceLoadCommand
                ResourceLoadCommand.clears();
                break;
            }
            case 168 : {
                // class dorrara.PathSelector
                PathSelector.clears();
                break;
            }
            case 169 : {
                // class dorrara.BaseScreen
                BaseScreen.clears();
                break;
            }
            case 170 : {
                // class dorrara.RenderItem
                RenderItem.clears();
                break;
            }
            case 171 : {
                // class dorrara.ShowTimerAction
                ShowTimerAction.clears();
                break;
            }
            case 172 : {
                // class dorrara.ClearListAction
                ClearListAction.clears();
                break;
            }
            case 173 : {
                // class dorrara.MoveAction
                MoveAction.clears();
                break;
            }
            case 174 : {
                // class dorrara.NavigationHandler
                NavigationHandler.clears();
                break;
            }
            // Example: clazzno 175 runs Item.clears(). A value like 175 stored in the vector as
            // Integer(175) must be unwrapped by whoever reads it before it can be passed to this
            // int parameter.
            case 175 : {
                // class dorrara.Item
                Item.clears();
                break;
            }
            case 176 : {
                // class dorrara.SendRequestTask2
                SendRequestTask2.clears();
                break;
            }
            case 177 : {
                // class dorrara.BalanceCheckTask
                BalanceCheckTask.clears();
                break;
            }
            case 178 : {
                // class dorrara.TextEditor
                TextEditor.clears();
                break;
            }
            case 179 : {
                // class dorrara.FlushPacketsTask
                FlushPacketsTask.clears();
                break;
            }
            case 180 : {
                // class dorrara.RequestDispatcher
                RequestDispatcher.clears();
                break;
            }
            case 181 : {
                // class dorrara.ListenerRegistrar2
                ListenerRegistrar2.clears();
                break;
            }
            case 182 : {
                // class dorrara.OptionsScreen
                OptionsScreen.clears();
                break;
            }
            case 183 : {
                // class dorrara.PurchaseAction2
                PurchaseAction2.clears();
                break;
            }
            case 184 : {
                // class dorrara.RemoveItemAction4
                RemoveItemAction4.clears();
                break;
            }
            case 185 : {
                // class dorrara.ConfirmDialogAction
                ConfirmDialogAction.clears();
                break;
            }
            case 186 : {
                // class dorrara.SetQuantityAction
                SetQuantityAction.clears();
                break;
            }
            case 187 : {
                // class dorrara.ScrollMenu2
                ScrollMenu2.clears();
                break;
            }
            case 188 : {
                // class dorrara.SmsSender
                SmsSender.clears();
                break;
            }
            case 189 : {
                // class dorrara.Entity
                Entity.clears();
                break;
            }
            case 190 : {
                // class dorrara.StateResetCallback
                StateResetCallback.clears();
                break;
            }
            // The switch reads clazzno once on entry. Nothing the called method does can move
            // control to a different case within the same call.
            case 191 : {
                // class dorrara.ScrollableTextList
                ScrollableTextList.clears();
                break;
            }
            case 192 : {
                // class dorrara.ListItemSelectAction
                ListItemSelectAction.clears();
                break;
            }
            case 193 : {
                // class dorrara.UnitOrderCommand
                UnitOrderCommand.clears();
                break;
            }
            case 194 : {
                // class dorrara.ProductionCommand
                ProductionCommand.clears();
                break;
            }
            case 195 : {
                // class dorrara.SelectionCommand
                SelectionCommand.clears();
                break;
            }
            case 196 : {
                // class dorrara.AutoTargetTask
                AutoTargetTask.clears();
                break;
            }
            case 197 : {
                // class dorrara.SlotAction
                SlotAction.clears();
                break;
            }
            case 198 : {
                // class dorrara.MonsterAi
                MonsterAi.clears();
                break;
            }
            case 199 : {
                // class dorrara.AnimatedEntity
                AnimatedEntity.clears();
                break;
            }
            case 200 : {
                // class dorrara.Missile3
                Missile3.clears();
                break;
            }
            case 201 : {
                // class dorrara.SelectionTask
                SelectionTask.clears();
                break;
            }
            case 202 : {
                // class dorrara.GameSettings
                GameSettings.clears();
                break;
            }
            case 203 : {
                // class dorrara.Game
                Game.clears();
                break;
            }
            case 204 : {
                // class dorrara.Monster
                Monster.clears();
                break;
            }
            // Example: clazzno 205 runs OpenScreenCommand.clears(). Since this switch has no
            // default, a misspelled number such as 2050 is ignored without any sign.
            case 205 : {
                // class dorrara.OpenScreenCommand
                OpenScreenCommand.clears();
                break;
            }
            case 206 : {
                // class dorrara.NumberRangeCommand
                NumberRangeCommand.clears();
                break;
            }
            case 207 : {
                // class dorrara.MoreItemsCommand
                MoreItemsCommand.clears();
                break;
            }
            case 208 : {
                // class dorrara.KeepAliveThread
                KeepAliveThread.clears();
                break;
            }
            case 209 : {
                // class dorrara.FortuneWheelScreen
                FortuneWheelScreen.clears();
                break;
            }
            case 210 : {
                // class dorrara.MenuBuilder2
                MenuBuilder2.clears();
                break;
            }
            case 211 : {
                // class dorrara.Sprite
                Sprite.clears();
                break;
            }
            case 212 : {
                // class dorrara.ActionHandler5
                ActionHandler5.clears();
                break;
            }
            case 213 : {
                // class dorrara.ActionHandlerAlt
                ActionHandlerAlt.clears();
                break;
            }
            case 214 : {
                // class dorrara.MainMenuBuilder
                MainMenuBuilder.clears();
                break;
            }
            case 215 : {
                // class dorrara.ListenerTask
                ListenerTask.clears();
                break;
            }
            case 216 : {
                // class dorrara.ConfirmActionTask
                ConfirmActionTask.clears();
                break;
            }
            case 217 : {
                // class dorrara.ItemUpdateTask
                ItemUpdateTask.clears();
                break;
            }
            case 218 : {
                // class dorrara.ErrorDialogCommand
                ErrorDialogCommand.clears();
                break;
            }
            case 219 : {
                // class dorrara.SoundOptionCommand
                SoundOptionCommand.clears();
                break;
            }
            case 220 : {
                // class dorrara.AddItemCommand
                AddItemCommand.clears();
                break;
            }
            case 221 : {
                // class dorrara.Sprite2
                Sprite2.clears();
                break;
            }
            case 222 : {
                // class dorrara.RestartAction
                RestartAction.clears();
                break;
            }
            // Registering the same number twice in the vector, then passing each entry here, would
            // run TimedQueueAction.clears() twice. Nothing in this method removes repeats.
            case 223 : {
                // class dorrara.TimedQueueAction
                TimedQueueAction.clears();
                break;
            }
            case 224 : {
                // class dorrara.MonsterBrain
                MonsterBrain.clears();
                break;
            }
            case 225 : {
                // class dorrara.ScreenMessage
                ScreenMessage.clears();
                break;
            }
            case 226 : {
                // class dorrara.CountdownNotifier
                CountdownNotifier.clears();
                break;
            }
            case 227 : {
                // class dorrara.Projectile4
                Projectile4.clears();
                break;
            }
            case 228 : {
                // class dorrara.SelectItemTask
                SelectItemTask.clears();
                break;
            }
            case 229 : {
                // class dorrara.HomingShot
                HomingShot.clears();
                break;
            }
            case 230 : {
                // class dorrara.LevelCompleteTask
                LevelCompleteTask.clears();
                break;
            }
            case 231 : {
                // class dorrara.DelayedCallTask
                DelayedCallTask.clears();
                break;
            }
            case 232 : {
                // class dorrara.ActionPanel
                ActionPanel.clears();
                break;
            }
            case 233 : {
                // class dorrara.MenuCommand
                MenuCommand.clears();
                break;
            }
            case 234 : {
                // class dorrara.CharacterSprite
                CharacterSprite.clears();
                break;
            }
            case 235 : {
                // class dorrara.AnimatedEffect
                AnimatedEffect.clears();
                break;
            }
            case 236 : {
                // class dorrara.CharacterStats
                CharacterStats.clears();
                break;
            }
            case 237 : {
                // class dorrara.ItemInfo4
                ItemInfo4.clears();
                break;
            }
            case 238 : {
                // class dorrara.BalanceChecker
                BalanceChecker.clears();
                break;
            }
            case 239 : {
                // class dorrara.MapItemRenderer
                MapItemRenderer.clears();
                break;
            }
            // Example: clazzno 240 reaches StockUpdater.clears(), and the break skips 241 through
            // 315, 75 cases in all.
            case 240 : {
                // class dorrara.StockUpdater
                StockUpdater.clears();
                break;
            }
            case 241 : {
                // class dorrara.TimedLabel
                TimedLabel.clears();
                break;
            }
            case 242 : {
                // class dorrara.SparkSprite
                SparkSprite.clears();
                break;
            }
            case 243 : {
                // class dorrara.AttackAction
                AttackAction.clears();
                break;
            }
            case 244 : {
                // class dorrara.ResourcePack
                ResourcePack.clears();
                break;
            }
            case 245 : {
                // class dorrara.QueueUpdater
                QueueUpdater.clears();
                break;
            }
            case 246 : {
                // class dorrara.FloatingIcon
                FloatingIcon.clears();
                break;
            }
            case 247 : {
                // class dorrara.StatusEffectUpdater
                StatusEffectUpdater.clears();
                break;
            }
            case 248 : {
                // class dorrara.Board
                Board.clears();
                break;
            }
            case 249 : {
                // class dorrara.BotWalker
                BotWalker.clears();
                break;
            }
            case 250 : {
                // class dorrara.SkillCooldown
                SkillCooldown.clears();
                break;
            }
            case 251 : {
                // class dorrara.ListScreen2
                ListScreen2.clears();
                break;
            }
            case 252 : {
                // class dorrara.MenuRefresher
                MenuRefresher.clears();
                break;
            }
            case 253 : {
                // class dorrara.WindowOpener
                WindowOpener.clears();
                break;
            }
            case 254 : {
                // class dorrara.ClearSelectionAction4
                ClearSelectionAction4.clears();
                break;
            }
            case 255 : {
                // class dorrara.OpenItemCommand
                OpenItemCommand.clears();
                break;
            }
            case 256 : {
                // class dorrara.SaveCommand
                SaveCommand.clears();
                break;
            }
            case 257 : {
                // class dorrara.BuyCommand2
                BuyCommand2.clears();
                break;
            }
            // Number 258 names Board2 here, and number 248 names Board. The numbers alone
            // distinguish them, so an error in one label would clear the wrong class without any
            // compile error, since both classes have a static clears.
            case 258 : {
                // class dorrara.Board2
                Board2.clears();
                break;
            }
            case 259 : {
                // class dorrara.PurchaseCommand2
                PurchaseCommand2.clears();
                break;
            }
            case 260 : {
                // class dorrara.GameThread
                GameThread.clears();
                break;
            }
            case 261 : {
                // class dorrara.FloatingLabel
                FloatingLabel.clears();
                break;
            }
            case 262 : {
                // class dorrara.ScrollList
                ScrollList.clears();
                break;
            }
            case 263 : {
                // class dorrara.Player
                Player.clears();
                break;
            }
            case 264 : {
                // class dorrara.Countdown
                Countdown.clears();
                break;
            }
            case 265 : {
                // class dorrara.ConnectAction
                ConnectAction.clears();
                break;
            }
            case 266 : {
                // class dorrara.EffectSpawner2
                EffectSpawner2.clears();
                break;
            }
            case 267 : {
                // class dorrara.TryUseAction
                TryUseAction.clears();
                break;
            }
            case 268 : {
                // class dorrara.LevelMenuBuilder
                LevelMenuBuilder.clears();
                break;
            }
            case 269 : {
                // class dorrara.OptionMenuBuilder
                OptionMenuBuilder.clears();
                break;
            }
            case 270 : {
                // class dorrara.TileInfo
                TileInfo.clears();
                break;
            }
            case 271 : {
                // class dorrara.TileClickAction
                TileClickAction.clears();
                break;
            }
            case 272 : {
                // class dorrara.StateSwitcher
                StateSwitcher.clears();
                break;
            }
            case 273 : {
                // class dorrara.TileLabel
                TileLabel.clears();
                break;
            }
            case 274 : {
                // class dorrara.ConfirmCheckoutAction
                ConfirmCheckoutAction.clears();
                break;
            }
            case 275 : {
                // class dorrara.PendingMessageAction
                PendingMessageAction.clears();
                break;
            }
            case 276 : {
                // class dorrara.AddItemAction2
                AddItemAction2.clears();
                break;
            }
            // Example: clazzno 277 runs MenuScreen3.clears(). Numbers 20, 119 and 277 reach three
            // different classes with similar names.
            case 277 : {
                // class dorrara.MenuScreen3
                MenuScreen3.clears();
                break;
            }
            case 278 : {
                // class dorrara.BubbleEffect
                BubbleEffect.clears();
                break;
            }
            case 279 : {
                // class dorrara.PanelPair
                PanelPair.clears();
                break;
            }
            case 280 : {
                // class dorrara.NetworkClient
                NetworkClient.clears();
                break;
            }
            case 281 : {
                // class dorrara.SelectAction2
                SelectAction2.clears();
                break;
            }
            case 282 : {
                // class dorrara.BackAction2
                BackAction2.clears();
                break;
            }
            case 283 : {
                // class dorrara.SpriteSequence
                SpriteSequence.clears();
                break;
            }
            case 284 : {
                // class dorrara.DualPanel
                DualPanel.clears();
                break;
            }
            case 285 : {
                // class dorrara.LabelDrawer
                LabelDrawer.clears();
                break;
            }
            case 286 : {
                // class dorrara.KeypadMenu
                KeypadMenu.clears();
                break;
            }
            case 287 : {
                // class dorrara.SpriteAnimator2
                SpriteAnimator2.clears();
                break;
            }
            case 288 : {
                // class dorrara.SelectNextCommand
                SelectNextCommand.clears();
                break;
            }
            case 289 : {
                // class dorrara.EffectAnimator
                EffectAnimator.clears();
                break;
            }
            case 290 : {
                // class dorrara.StartupTask3
                StartupTask3.clears();
                break;
            }
            case 291 : {
                // class dorrara.SubmitOrderTask
                SubmitOrderTask.clears();
                break;
            }
            case 292 : {
                // class dorrara.ItemPlaceTask
                ItemPlaceTask.clears();
                break;
            }
            case 293 : {
                // class dorrara.MenuBuildTask
                MenuBuildTask.clears();
                break;
            }
            // The break after each call is what keeps a single clears call limited to one class.
            // Without it, number 294 would also run LevelLoadTask.clears() from case 295.
            case 294 : {
                // class dorrara.ItemEffectUpdater
                ItemEffectUpdater.clears();
                break;
            }
            case 295 : {
                // class dorrara.LevelLoadTask
                LevelLoadTask.clears();
                break;
            }
            case 296 : {
                // class dorrara.PurchaseTask
                PurchaseTask.clears();
                break;
            }
            case 297 : {
                // class dorrara.MonsterSprite
                MonsterSprite.clears();
                break;
            }
            case 298 : {
                // class dorrara.ResumeAction3
                ResumeAction3.clears();
                break;
            }
            case 299 : {
                // class dorrara.OpenMenuAction
                OpenMenuAction.clears();
                break;
            }
            case 300 : {
                // class dorrara.SaveGameAction
                SaveGameAction.clears();
                break;
            }
            case 301 : {
                // class dorrara.LoadLevelAction
                LoadLevelAction.clears();
                break;
            }
            case 302 : {
                // class dorrara.MenuInit
                MenuInit.clears();
                break;
            }
            case 303 : {
                // class dorrara.ShowAboutAction
                ShowAboutAction.clears();
                break;
            }
            case 304 : {
                // class dorrara.CreditCheckAction
                CreditCheckAction.clears();
                break;
            }
            case 305 : {
                // class dorrara.OpenListAction
                OpenListAction.clears();
                break;
            }
            case 306 : {
                // class dorrara.ListView
                ListView.clears();
                break;
            }
            // Chaser is 307 here as in cinitclones, though its import line sits far from the other
            // high numbers. The case labels, not the imports, set each class's number.
            case 307 : {
                // class dorrara.Chaser
                Chaser.clears();
                break;
            }
            case 308 : {
                // class dorrara.Button
                Button.clears();
                break;
            }
            case 309 : {
                // class dorrara.AnimationEffect
                AnimationEffect.clears();
                break;
            }
            case 310 : {
                // class dorrara.StaticData
                StaticData.clears();
                break;
            }
            case 311 : {
                // class dorrara.ConditionalCommand
                ConditionalCommand.clears();
                break;
            }
            case 312 : {
                // class dorrara.GameResources
                GameResources.clears();
                break;
            }
            case 313 : {
                // class dorrara.ShotSprite
                ShotSprite.clears();
                break;
            }
            case 314 : {
                // class dorrara.BoundAction
                BoundAction.clears();
                break;
            }
            // Highest label in this switch, matching the top of cinitclones. Any class given 316
            // or more needs a new case in both methods before either one reaches it.
            case 315 : {
                // class dorrara.ListenerRegistrar3
                ListenerRegistrar3.clears();
                // Nothing follows this case, so the break changes no flow now. It stops 315 from
                // falling into any case added below it later.
                break;
            }
        }
    }
}
