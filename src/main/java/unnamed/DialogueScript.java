/*
 * Runs the game's scripted conversations as a state machine that moves one line forward per play
 * call. play picks a script from the talkingTo of the Characters passed in and from the shared
 * story stage GameResources.cluesFound, shows one line through the MessageBox, and moves step on.
 * The last line of a script usually raises cluesFound, may record a scene through setNextScene,
 * and calls finish, which clears currentEvent and GameResources.talking. Character 12 works
 * differently: it builds a choice list from GameResources.stage, hands it to the message box, then
 * polls for the picked entry and restarts the player. Callers must keep calling play with the same
 * Characters until finish runs.
 */
package unnamed;

/**
 * Plays every scripted conversation one line per call. Which script runs depends on two things:
 * the character the player talks to, and the story stage held in GameResources.cluesFound.
 */
public final class DialogueScript {

  /**
   * Index of the line to show on the next play call within the running script. play resets it to 0
   * only when a conversation opens; finish leaves it as it is. Values need not be consecutive,
   * since character 12 jumps from 1 to 3.
   */
  private int step = 0;
  /**
   * The Characters that opened the conversation in progress, or null when none is running. It is
   * set on the first play call and cleared by finish.
   */
  private unnamed.Characters currentEvent;
  /**
   * Every line, system message, choice list and choice poll goes through this one MessageBox,
   * which is set once in the constructor.
   */
  private unnamed.MessageBox display;

  /**
   * say looks up speakers[i - 1], so its speaker numbers 1 to 10 map to entries 0 to 9. Character
   * 10 reads entry 9 directly. The array is public and can be replaced or changed from outside,
   * which changes every later prefix.
   */
  public String[] speakers = {"华生", "卡得丽", "蓓兰德", "管家安诺", "侍女夏洛多", "疯老太婆波茜儿", "公证处书记培尔奈", "公证员法姆隆", "彼得警官", "酒吧伙计"};

  public DialogueScript(unnamed.MessageBox display, GameScene screen) {

    // Only the message box is kept. The story stage, scene and talking flag live in GameResources,
    // so a new DialogueScript does not reset story progress.
    this.display = display;
    this.currentEvent = null;
  }

  /**
   * Shows exactly one line per call. The caller has to call again to advance, until a branch calls
   * finish. Each branch is picked first by characters.talkingTo and then by
   * GameResources.cluesFound. Its last step raises cluesFound by one, which hands the story to the
   * next beat. For example, cluesFound 0 plays Watson's lines on character 1 and leaves cluesFound
   * at 1. The next beat is then character 2's case 1, and character 1 falls back to its idle line.
   * The same Characters must be passed on every call until finish, because currentEvent and step
   * are not tied to the Characters argument.
   */
  public final void play(unnamed.Characters characters, Player player) {
    // A conversation starts only when none is running. A call with a different Characters in the
    // middle of a conversation keeps the old step and the old currentEvent.
    if (currentEvent == null) {
      // The opening Characters is remembered so that finish and sendChoices can act on the
      // conversation without receiving the argument again.
      currentEvent = characters;
      step = 0;
    }
    // Every inner branch ends in a return, so control never falls through into the next character's
    // case.
    switch (characters.talkingTo) {
      // A talkingTo outside 1 to 19 shows nothing and closes at once. It still clears
      // GameResources.talking through finish.
      default:
        finish();
        return;
      // Across all characters, each stage from 0 to 49 is raised by exactly one script. For
      // example, character 1 owns stages 0, 15, 22, 24, 27, 31, 37, 40, 44 and 47, and the other
      // characters cover the rest.
      case 1: {
        // The stage is read again on every call. A running script stays selected only because
        // cluesFound changes on its last line, in the same call as finish.
        switch (GameResources.cluesFound) {
          // Any story stage without a scripted exchange here shows one idle line and ends in the
          // same call. cluesFound is not changed, so this line repeats on every visit.
          default:
            say("快点去吧，我现在很忙", 1);
            finish();
            return;
          // Traced over five calls: steps 0 to 4 each show one line. On the fifth call cluesFound
          // goes from 0 to 1, scene 1 is recorded, and the conversation closes.
          case 0:
            // None of these step switches has a default. A step value the script lacks, which can
            // come from a different Characters passed mid-conversation, shows nothing and leaves
            // the conversation open.
            switch (step) {
              case 0:
                say("福尔摩斯，有位漂亮的女士已经等你很久了", 1);
                step = 1;
                break;
              case 1:
                narrate("她找我有什么事吗?");
                step = 2;
                break;
              case 2:
                say("她要见到你本人才说，我就让她在你的房间里等了", 1);
                step = 3;
                break;
              case 3:
                narrate("谢谢华生！哦 对了 帮我把洗澡水烧好！");
                step = 4;
                break;
              case 4:
                say("该死 我又不是你的佣人。", 1);
                // Raising cluesFound only on the last line is what stops this exchange from
                // replaying. The next visit lands in a different case or in the idle default.
                GameResources.cluesFound++;
                // Records scene 1 in GameResources.storyScene and raises sceneChanged before the
                // conversation closes.
                setNextScene(1);
                finish();
                break;
            }
            return;
          // Reached after character 6's stage 14 raises the stage to 15. Finishing records scene
          // 6, and stage 16 then belongs to character 6.
          case 15:
            switch (step) {
              case 0:
                narrate("华生，我现在脑子很乱，你发现什么线索了吗？");
                step = 1;
                break;
              case 1:
                say("我觉得，应该能在波茜儿那得到很多线索", 1);
                step = 2;
                break;
              case 2:
                narrate("那我现在应该再去找波茜儿老婆婆？");
                step = 3;
                break;
              case 3:
                say("是的，她应该能提供很多的有用的线索", 1);
                GameResources.cluesFound++;
                setNextScene(6);
                finish();
                break;
            }
            return;
          // A two-line script that moves the stage to 23, which character 7 handles, without
          // recording a scene.
          case 22:
            switch (step) {
              case 0:
                narrate("华生，为什么这份遗嘱以前没有出现，而偏偏在这时候出现？与金粉在一起的这长串数字有代表着什么意思呢？");
                step = 1;
                break;
              case 1:
                say("恩 看来你应该去找培尔奈先生，他也许会提供点线索", 1);
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          // Moves the stage to 25, which only character 10 scripts, so the next script is reached
          // through character 10.
          case 24:
            switch (step) {
              case 0:
                say("这个公证员法姆隆为什么突然辞职了？与这个案子有什么联系吗？", 1);
                step = 1;
                break;
              case 1:
                narrate("一定要找到这个公证员，也许他就是这个案子的转折点。");
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          case 27:
            switch (step) {
              case 0:
                narrate("华生，你认为我下一步该怎么办？");
                step = 1;
                break;
              case 1:
                say("我认为你还是应该到庄园去转转，也许会有重大的发现", 1);
                step = 2;
                break;
              case 2:
                narrate("恩，有道理，我现在马上去");
                // This step value is never read, because finish closes the conversation in the
                // same call and the next conversation starts from 0.
                step = 3;
                GameResources.cluesFound++;
                setNextScene(11);
                finish();
                break;
            }
            return;
          // Moves the stage to 32, which character 5 handles. No scene is recorded.
          case 31:
            switch (step) {
              case 0:
                narrate("看来凯山确实没有杀人，一定还有其他的凶手！他的目的是什么？难道是米契儿伯爵遗嘱中提到的炼金术？凯山 波茜儿和她的儿子的死 凶案现场的脚印 炼金术 都是非常重要的线索 我一定要找出真正的凶手！");
                step = 1;
                break;
              case 1:
                say("看来你还是到庄园附近去转转", 1);
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          // Three calls. The last one moves the stage to 38, which belongs to character 2.
          case 37:
            switch (step) {
              case 0:
                narrate("看来我的调查已经越来越接近真相了，凶手也有所察觉了，他会不会加快他的行动呢？");
                step = 1;
                break;
              case 1:
                say("看来卡得丽与蓓兰德要有危险了，该让她们先到安全的地方。", 1);
                step = 2;
                break;
              case 2:
                narrate("是啊！我也要开始我的计划了。");
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          // Four calls. The last one records scene 14 and moves the stage to 41, which character 9
          // handles.
          case 40:
            switch (step) {
              case 0:
                say("看来你已经知道谁是真正的凶手了", 1);
                step = 1;
                break;
              case 1:
                narrate("是啊，华生！每次探案的时候，最令我兴奋的时刻，就是要找出凶手的时候");
                step = 2;
                break;
              case 2:
                say("是啊，明天就能知道分晓了。", 1);
                step = 3;
                break;
              case 3:
                narrate("是啊！");
                GameResources.cluesFound++;
                setNextScene(14);
                finish();
                break;
            }
            return;
          // Two calls. The last one records scene 17 and moves the stage to 45, which character 5
          // handles.
          case 44:
            switch (step) {
              case 0:
                narrate("华生，和金粉放在一起的那一串数字 314913310912 代表有了什么意思?");
                step = 1;
                break;
              case 1:
                say("我又不是天才，我怎么知道呢！白痴问题！你到四处转转，也许会有些新的线索。", 1);
                GameResources.cluesFound++;
                setNextScene(17);
                finish();
                break;
            }
            return;
          // The longest script for character 1: steps 0 to 12 take thirteen play calls before the
          // stage becomes 48, which belongs to character 14.
          case 47:
            switch (step) {
              case 0:
                narrate("华生，给你！");
                step = 1;
                break;
              case 1:
                say("什么？", 1);
                step = 2;
                break;
              case 2:
                narrate("一本关于关于拉巴尔伊巴庄园地区介绍的小册子");
                step = 3;
                break;
              case 3:
                say("恩 反正我正觉得无聊呢，读书也是个不错的选择", 1);
                step = 4;
                break;
              case 4:
                say("恩，看来我们得赶快离开这个地方了，最近要有暴风雨来临了！", 1);
                step = 5;
                break;
              case 5:
                narrate("你怎么知道？");
                step = 6;
                break;
              case 6:
                say("书上说 每年3月的第14天，9月的第13天，次年3月的第10天，9月的第12天都会有暴风雨经过。", 1);
                step = 7;
                break;
              case 7:
                narrate("你说什么！！！3月多少日？");
                step = 8;
                break;
              case 8:
                say("每年3月的第14天，9月的第13天，次年3月的第10天，9月的第12天都会有暴风雨经过,怎么了？你又想到什么了？？", 1);
                step = 9;
                break;
              case 9:
                narrate("太好了，太奇妙了！书上还说了些什么？");
                step = 10;
                break;
              case 10:
                say("附近有条河，叫拉巴尔伊巴河，古时候被称为 欧雷鲁河", 1);
                step = 11;
                break;
              case 11:
                narrate("欧雷鲁..欧雷鲁河..哈哈 太有意思了，华生你真是我的偶像...");
                step = 12;
                break;
              case 12:
                say("....??....这个白痴！..又犯病了....", 1);
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          // Stage 50 does not raise cluesFound, so this single line plays again on every visit.
          case 50:
            switch (step) {
              case 0:
                say("福尔摩斯，我们也是该和他们告别的时候了", 1);
                finish();
                break;
            }
            return;
        }
      }
      // Character 2 owns stages 1, 3, 9, 12 and 38, and has its own line at stage 50.
      case 2: {
        switch (GameResources.cluesFound) {
          default:
            say("好可怕啊。。。。", 2);
            finish();
            return;
          // Ten calls. Steps 7 and 8 use step++ instead of a literal, which lands on the same
          // values 8 and 9 because the case fixes step's current value.
          case 1:
            switch (step) {
              case 0:
                say("您是福尔摩斯先生吗？", 2);
                step = 1;
                break;
              case 1:
                narrate("是的！小姐你找我有什么事情吗？");
                step = 2;
                break;
              case 2:
                say("是的。。。。拜托你。。。。救我。。。！", 2);
                step = 3;
                break;
              case 3:
                narrate("你好象很紧张，也很疲倦！能不能告诉我你是从哪里来的？");
                step = 4;
                break;
              case 4:
                say("拉巴尔伊巴庄园。我早上离开家，黄昏才到这的！", 2);
                step = 5;
                break;
              case 5:
                narrate("远从乡下来找我求助。。。。到底发生了什么事情？");
                step = 6;
                break;
              case 6:
                say("这个。。。。我也不知道从何说起。。。。。这件事我不太了解。只是。。。我感到将会有可怕而不明原因的事情发生。。。你不要以为我是神经过敏。我的确有这种可怕的预感。", 2);
                step = 7;
                break;
              case 7:
                narrate("哦！那么，你有什么证据吗？");
                step++;
                break;
              case 8:
                say("不，我并没有很清楚的证据，但就会发生。这是真的，我好害怕", 2);
                step++;
                break;
              case 9:
                // The final line goes through showMessage with no speaker prefix instead of show.
                // It then moves the stage to 2, which belongs to character 11.
                showSystemLine("这时电话铃声打断了我们的谈话");
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          // Moves the stage to 4, which belongs to character 9, and records scene 2.
          case 3:
            switch (step) {
              case 0:
                narrate("你就是电话中提到的失踪的少女吧？");
                step = 1;
                break;
              case 1:
                say("是的。。。。我叫卡得丽。。。发生了。。。可怕的事情终于发生了。。。。", 2);
                step = 2;
                break;
              case 2:
                narrate("我这就要去调查这件事情。你先回去，不要告诉任何人你来找过我，装做什么都没有发生过，自己要小心。");
                step = 3;
                break;
              case 3:
                say("好的", 2);
                GameResources.cluesFound++;
                setNextScene(2);
                finish();
                break;
            }
            return;
          // Reached after character 14's stage-8 line raises the stage to 9. It ends by recording
          // scene 5 and moving the stage to 10, which belongs to character 13.
          case 9:
            switch (step) {
              case 0:
                say("啊。。。。救命啊。。。！！！", 2);
                step = 1;
                break;
              case 1:
                narrate("怎么了？发生了什么事情？");
                step = 2;
                break;
              case 2:
                say("有个戴宽沿帽的怪人，想要杀死我，我大声尖叫，他从窗户跳了出去，沿着院子逃跑了。", 2);
                // setNextScene and finish never read cluesFound, so raising it after them gives the
                // same result as raising it before.
                setNextScene(5);
                finish();
                GameResources.cluesFound++;
                break;
            }
            return;
          // Seven calls, with no scene recorded. The stage becomes 13, which only character 15
          // scripts.
          case 12:
            switch (step) {
              case 0:
                narrate("你知道湖心小岛上出现的那个疯老太太吗？");
                step = 1;
                break;
              case 1:
                say("哦 那是住在罗马人的丘陵的波茜儿老婆婆，波茜儿以前是个和蔼可亲的老太太，自从他的儿子2个月前在筏木时被大树压死后，就一直疯疯癫癫，每天徘徊在森林中寻找自己的儿子。", 2);
                step = 2;
                break;
              case 2:
                narrate("哦 原来是这样。");
                step = 3;
                break;
              case 3:
                say("小的时候，波茜儿经常带我到湖心小岛的三棵柳树下玩，给我讲故事，她现在这个样子真是太可怜了！", 2);
                step = 4;
                break;
              case 4:
                narrate("你说什么？什么柳树？");
                step = 5;
                break;
              case 5:
                say("是湖心小岛的三棵柳树。", 2);
                step = 6;
                break;
              case 6:
                narrate("（原来老太太说的是法文的柳树，老太太由于牙齿脱落说话不清楚才说成了恰里。三棵柳树。到底蕴涵了什么意思呢？是不是她晓得有人要威胁卡德丽的生命，而想把这事件告诉她？结果被人袭击变疯了，老太太即使在犯病时也没有忘记这些话，可见它一定具有重要的意义。）");
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          // Moves the stage to 39, which belongs to character 9, and records scene 13.
          case 38:
            switch (step) {
              case 0:
                narrate("为了你和你姐姐的安全请你们到巴黎呆几天，对别人就说去巴黎度假，只有你们两个人去不要带仆人。等你们回来的时候案情就会水落石出的。");
                step = 1;
                break;
              case 1:
                say("福尔摩斯先生，你怀疑凶手是谁？", 2);
                step = 2;
                break;
              case 2:
                narrate("对不起 现在为了你们的安全考虑 还不能透漏给你们 ，相信等你门回来的时候就能得到答案了。");
                step = 3;
                break;
              case 3:
                say("好的我现在就去告诉我姐姐准备一下 马上出发 你自己也要小心啊", 2);
                GameResources.cluesFound++;
                setNextScene(13);
                finish();
                break;
            }
            return;
          // A single call that shows one line and closes. Stage 50 is never raised, so this line
          // repeats on every visit.
          case 50:
            switch (step) {
              case 0:
                say("福尔摩斯先生，您要走 我会想念您的！", 2);
                finish();
                break;
            }
            return;
        }
      }
      // Character 3 owns stages 5, 21, 30 and 34. Its stage-50 script ends the story.
      case 3: {
        switch (GameResources.cluesFound) {
          default:
            say("别打扰我，快让我一个人呆一会", 3);
            finish();
            return;
          // Four calls. The last records scene 3 and moves the stage to 6, which belongs to
          // character 13.
          case 5:
            switch (step) {
              case 0:
                narrate("你好，我是福尔摩斯侦探，对您丈夫的事我感到很同情，您丈夫是在哪遇害的？");
                step = 1;
                break;
              case 1:
                say("是在湖心小岛的石屋门口被人杀死的，侦探先生 您一定要帮我找出杀人凶手啊！", 3);
                step = 2;
                break;
              case 2:
                narrate("好的，夫人，我保证会将罪犯绳之于法的，这是我的职责。我就不打扰您了，我要去湖心小岛去勘察一下现场。");
                step = 3;
                break;
              case 3:
                say("好的，侦探先生。", 3);
                GameResources.cluesFound++;
                setNextScene(3);
                finish();
                break;
            }
            return;
          // The last line goes through showSystemLine. The stage becomes 22, which belongs to
          // character 1.
          case 21:
            switch (step) {
              case 0:
                narrate("蓓兰德小姐，这些黄金是你祖父留给你的，现在我把它交给你");
                step = 1;
                break;
              case 1:
                say("啊....真是太感谢您了，侦探先生。", 3);
                step = 2;
                break;
              case 2:
                showSystemLine("她没有表现出太多的惊讶。");
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          // Nine calls, steps 0 to 8, with no scene recorded. The stage then becomes 31, which
          // belongs to character 1.
          case 30:
            switch (step) {
              case 0:
                narrate("夫人，为了查明这次怪事的真相，就算有什么事会损伤你的自尊，我也必须清楚的说出来：那就是 是你的丈夫凯山偷看了遗嘱。");
                step = 1;
                break;
              case 1:
                say("胡说！你说谎！我丈夫绝对不会做这种事的！而且，你有什么证据敢这么说呢？", 3);
                step = 2;
                break;
              case 2:
                narrate("因为送给法姆隆3万法郎，叫他把遗嘱放进文件的人就是凯山先生，这是笔迹核对书，你还有什么可说的。");
                step = 3;
                break;
              case 3:
                say("。。。。。。。", 3);
                step = 4;
                break;
              case 4:
                narrate("事情到底是怎么样的？");
                step = 5;
                break;
              case 5:
                say("其实。。。我和凯山在遗嘱送交公证所之前就看到了遗嘱的内容，明白了财产的分割是依据三棵柳树的，由于凯山刚刚生意失败急需要大笔钱，所以我们偷偷拿走了遗嘱，凯山找了波茜儿婆婆的儿子把湖心小岛柳树移植到了罗马人的丘陵，这样就可以分得大部分的遗产。在移植柳树之后 又吩咐法姆隆把遗嘱重新放回了文件里。", 3);
                step = 6;
                break;
              case 6:
                narrate("那波茜儿婆婆的儿子是凯山杀的了？");
                step = 7;
                break;
              case 7:
                say("不。。。我丈夫没有杀人，虽然他不怎么跟我说关于他的事，但人绝对不是他杀的,一定另有凶手，并且还杀了我丈夫。", 3);
                step = 8;
                break;
              case 8:
                narrate("好的 我先相信你的话，希望你没有对我撒谎");
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          // Moves the stage to 35, which only character 18 scripts, and records scene 12.
          case 34:
            switch (step) {
              case 0:
                narrate("蓓兰德你能不能帮我个忙？");
                step = 1;
                break;
              case 1:
                say("只要能证明我丈夫的清白，我愿意尽我的全力帮你的。", 3);
                step = 2;
                break;
              case 2:
                narrate("好的 帮我支开安诺一会。");
                step = 3;
                break;
              case 3:
                say("好的", 3);
                GameResources.cluesFound++;
                setNextScene(12);
                finish();
                break;
            }
            return;
          // Three calls. All three lines go through narrate, so no speaker line from character 3
          // appears.
          case 50:
            switch (step) {
              case 0:
                narrate("好了 该是跟大家公布谜底的时候了");
                step = 1;
                break;
              case 1:
                narrate("其实你们祖父根本就没有成功的炼成过金子，至于金子的来源是这样的：这条湖古时候的名字叫做“黄金之河”，顾名思义那就是生产黄金，只是平常的时候根本就捞不到任何的黄金，米契尔先生 留下过一张纸条，上面写着一串数字 314913310912 其实就是记载捞黄金的日期，每年的这个时候都是暴风雨来临的时候，巨大的水流将黄金从湖底卷起，只要在湖心小岛的石屋里就能打捞起大量的黄金。事情就是这样的。");
                step = 2;
                break;
              case 2:
                narrate("这些黄金与财产就留给你们姐妹吧！案子已经结束了，我也该是离开的时候了！");
                finish();
                // Last step of the story. Besides finish, it switches GameScreen straight to state
                // 7 and clears gameStarted. cluesFound stays at 50, so every speaker's stage-50
                // line remains reachable.
                GameScreen.active = true;
                GameScreen.screenState = 7;
                GameResources.gameStarted = false;
                break;
            }
            return;
        }
      }
      case 4: {
        switch (GameResources.cluesFound) {
          // Character 4 only has scripts at stages 33 and 42. Every other stage gives this refusal
          // line.
          default:
            say("不经过我的允许，不要到我房间里来", 4);
            finish();
            return;
          // The stage becomes 34, which hands the story back to character 3. No scene is recorded.
          case 33:
            switch (step) {
              case 0:
                narrate("安诺先生，我能看一下你的房间吗？");
                step = 1;
                break;
              case 1:
                say("福尔摩斯先生，你是怀疑我吗？", 4);
                step = 2;
                break;
              case 2:
                narrate("不好意思，我看你是误会我了！");
                step = 3;
                break;
              case 3:
                say("不要解释了！请您出去！你是在侮辱我的人格！", 4);
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          // Eleven calls. The stage then becomes 43, which belongs to character 9.
          case 42:
            switch (step) {
              case 0:
                narrate("安诺先生，你终于露出了狐狸的尾巴");
                step = 1;
                break;
              case 1:
                say("你。。。你。。。你是怎么知道是我的？", 4);
                step = 2;
                break;
              case 2:
                narrate("是你的鞋子让我怀疑是你的！");
                step = 3;
                break;
              case 3:
                say("什么！！！。。我真应该把鞋子早点仍掉。。。好吧 既然能被您这样的著名侦探抓到，我也没有什么可遗憾的了，好吧 你想了解什么？", 4);
                step = 4;
                break;
              case 4:
                narrate("你和凯山是属于什么关系？");
                step = 5;
                break;
              case 5:
                say("我和凯山本来可以配合的天衣无缝，他太贪得无厌了，居然想独吞我的那份，我只有把他干掉了，波茜儿老太太和他的儿子也是我杀的，凯山那个笨蛋竟然找了个这么不可靠的人来移植柳树，事后我发现他们想把秘密告诉卡得丽，我就杀了她们。", 4);
                step = 6;
                break;
              case 6:
                narrate("难道你就是为了这份遗产吗？米契儿伯爵遗嘱中提到的炼金术才是你真正想要得到的东西吧！");
                step = 7;
                break;
              case 7:
                say("不愧是侦探福尔摩斯，炼金术确实是我梦寐以求的东西，但是那个老东西米契儿根本就不让我知道配方，我辛苦服侍他那么多年，也应该得到我应该得到的东西", 4);
                step = 8;
                break;
              case 8:
                narrate("呵呵你好天真，真的以为炼金术真的存在？");
                step = 9;
                break;
              case 9:
                say("什么？？？！！！米契儿不是给了培尔奈一些已经炼好的金粉了吗，这个培尔奈可以作证的。", 4);
                step = 10;
                break;
              case 10:
                narrate("金粉确实存在，但那真的是米契儿炼出来的吗？我会继续调查，证明那不是真的存在炼金术的。 ");
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
        }
      }
      // Character 5 owns stages 32 and 45, and has a repeating line at stage 50.
      case 5: {
        switch (GameResources.cluesFound) {
          default:
            say("还有好多家务要做，忙死我了。", 5);
            finish();
            return;
          // The stage becomes 33, which belongs to character 4.
          case 32:
            switch (step) {
              case 0:
                say("最近安诺不知道怎么搞的 老是晚上很晚才回来。", 5);
                step = 1;
                break;
              case 1:
                narrate("（看来 这个安诺也需要仔细调查一下了）");
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          // The stage becomes 46, which belongs to character 9.
          case 45:
            switch (step) {
              case 0:
                narrate("夏洛多你在干吗呢？");
                step = 1;
                break;
              case 1:
                say("又快有暴风雨降临了，天气真是太糟糕了，每年3月9月的这个时候我都得要把屋顶修补好，我得赶快忙去了。", 5);
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          case 50:
            switch (step) {
              case 0:
                say("事情总算过去了！", 5);
                finish();
                break;
            }
            return;
        }
      }
      case 6: {
        switch (GameResources.cluesFound) {
          // Character 6 has no idle line. Outside its three stages, a visit ends without showing
          // any text.
          default:
            finish();
            return;
          // Five calls. Steps 1 and 3 show the same line. The stage then becomes 8, which belongs
          // to character 14.
          case 7:
            switch (step) {
              case 0:
                narrate("哦？？你是....？");
                step = 1;
                break;
              case 1:
                say("....是3个恰里。小姐，3个恰里，你要记得，千万别忘记了是3个恰里啊......还有主人要害你...你会被杀死...小姐...你一定要小心...3个恰里啊......", 6);
                step = 2;
                break;
              case 2:
                narrate("....？");
                step = 3;
                break;
              case 3:
                say("....是3个恰里。小姐，3个恰里，你要记得，千万别忘记了是3个恰里啊......还有主人要害你...你会被杀死...小姐...你一定要小心...3个恰里啊......", 6);
                step = 4;
                break;
              case 4:
                narrate("原来这个老太婆是个疯子！恰里 又代表什么意思呢？恩.我得回家仔细思考一下！");
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          // The stage becomes 15, which belongs to character 1.
          case 14:
            switch (step) {
              case 0:
                narrate("老婆婆3棵柳树是谁移植的？你儿子一定知道？对不对？");
                step = 1;
                break;
              case 1:
                say("主人的命令...我儿子死了...死了...3个恰里...", 6);
                step = 2;
                break;
              case 2:
                narrate("老婆婆 你能说的再清楚点吗！");
                step = 3;
                break;
              case 3:
                say("哈哈...哈哈...", 6);
                step = 4;
                break;
              case 4:
                narrate("（老太太又开始胡言乱语了，看来明天再来探望波茜儿吧，希望她明天会好点）");
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          // A single call that records scene 7 and moves the stage to 17, which belongs to
          // character 13.
          case 16:
            switch (step) {
              case 0:
                narrate("该死，波茜儿被杀了，线索又断了。。犯人一定没有走远");
                GameResources.cluesFound++;
                setNextScene(7);
                finish();
                break;
            }
            return;
        }
      }
      case 7: {
        switch (GameResources.cluesFound) {
          default:
            say("我的工作很忙，如果您想留下遗嘱的话 请找我", 7);
            finish();
            return;
          // Seven calls. Steps 1 to 5 are all lines from speaker 7. The last call records scene 9
          // and moves the stage to 20, which only character 16 scripts.
          case 19:
            switch (step) {
              case 0:
                narrate("培尔奈先生，我是侦探福尔摩斯，关于米契儿伯爵的遗书有什么新线索吗？");
                step = 1;
                break;
              case 1:
                say("在整理米契儿伯爵的遗书的时候，突然发现不知道什么时候多出来的一份遗嘱，这个本人保证在这之前绝对是没有这份遗嘱的。经蓓兰德和卡得丽姐妹核对确实是其祖父米契儿伯爵的笔迹。里面是遗嘱的内容", 7);
                step = 2;
                break;
              case 2:
                say("我，米契儿，68岁，我将拉巴尔伊巴庄园的一切遗产留给蓓兰德和卡得丽两人。", 7);
                step = 3;
                break;
              case 3:
                say("这块土地由一条小河分割成面积大致相同的两块地。分割的标志以3棵柳树为标准，柳树右岸的地和城堡，送给妹妹卡得丽，希望她能和我在世时一样住在这座城堡里。", 7);
                step = 4;
                break;
              case 4:
                say("柳树的左岸的土地和价值3万5千法郎的金粉留给姐姐，我确实炼成了黄金，这是人类梦想已久的事，但我真的成功了。关于方法我会在适当时候公布的。现在相信我已经成功的人只有公证人培尔奈，因为我曾经送给他几公克自制的金粉。至于金粉我把它藏在了湖心小岛的储藏室里。", 7);
                step = 5;
                break;
              case 5:
                say("以上就是遗嘱的内容。", 7);
                step = 6;
                break;
              case 6:
                narrate("天那！原来遗嘱中财产的分割是以3棵柳树为标准的。这就是柳树被移植的秘密所在。还有难道米契儿伯爵真的已经能提炼金子了吗？我该先去石屋去调查一下。");
                GameResources.cluesFound++;
                setNextScene(9);
                finish();
                break;
            }
            return;
          // The stage becomes 24, which belongs to character 1.
          case 23:
            switch (step) {
              case 0:
                narrate("培尔奈先生，你是怎样发现这份遗嘱");
                step = 1;
                break;
              case 1:
                say("这份工作不是我负责的，负责这份工作的法姆隆先生刚刚辞职，我是在他辞职后才负责这项工作的，在清查文件的时候偶尔发现了这封遗嘱。", 7);
                step = 2;
                break;
              case 2:
                narrate("那怎样才能找到这位法姆隆先生呢？");
                step = 3;
                break;
              case 3:
                say("这个我就不太清楚了。", 7);
                step = 4;
                break;
              case 4:
                narrate("谢谢你！培尔奈先生。");
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          // Stages 49 and 50 share one closing line, and neither raises cluesFound.
          case 49:
          case 50:
            switch (step) {
              case 0:
                say("遗嘱的问题总算解决了，我也就放心了", 7);
                finish();
                break;
            }
            return;
        }
      }
      // Character 8 has a single script, at stage 26. Every other stage shows its default line.
      case 8: {
        switch (GameResources.cluesFound) {
          default:
            say("今天酒馆里所有人的酒钱都算我的，大家尽情的喝吧", 8);
            finish();
            return;
          // Nine calls. The stage then becomes 27, which belongs to character 1.
          case 26:
            switch (step) {
              case 0:
                narrate("法姆隆先生，最近好象发了大财啊？");
                step = 1;
                break;
              case 1:
                say("哦。。。。没有。。。", 8);
                step = 2;
                break;
              case 2:
                narrate("说说关于米契儿伯爵的遗嘱的事吧！");
                step = 3;
                break;
              case 3:
                say("哦 我不知道你说的事情。。。你是谁？", 8);
                step = 4;
                break;
              case 4:
                narrate("我是侦探福尔摩斯，听着 我现在怀疑你是拉巴尔伊巴庄园凶杀案的凶手 请你跟我到警察局去");
                step = 5;
                break;
              case 5:
                say("先生 我什么也没做。。。。我是无辜的。。。。我没有杀人。。。。", 8);
                step = 6;
                break;
              case 6:
                narrate("那是怎么回事？法姆隆你要把遗嘱事情说清楚！");
                step = 7;
                break;
              case 7:
                say("有天我收到了封没有署名的信，要我把遗嘱放进文件当中，并答应我在事成之后给我3万法郎的报酬，我经不住诱惑就把遗嘱偷偷放进了文件中，事后我怕被人发现，就辞职了。我真的没有杀人，侦探先生。。。我没有杀人。。", 8);
                step = 8;
                break;
              case 8:
                narrate("那好吧 你把那封信交给我。");
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
        }
      }
      // Character 9 owns the most stages: 4, 11, 18, 29, 36, 39, 41, 43 and 46, plus a line at
      // stage 50.
      case 9: {
        switch (GameResources.cluesFound) {
          default:
            say("这件案子真是太离奇了", 9);
            finish();
            return;
          // The stage becomes 5, which belongs to character 3.
          case 4:
            switch (step) {
              case 0:
                narrate("先说说案件大体的情况吧，彼得。");
                step = 1;
                break;
              case 1:
                say("这个庄园叫 拉巴尔伊巴，庄园住着一对姐妹，姐姐蓓兰德，妹妹卡德丽她们是已经过世的米契儿伯爵的孙女，米契儿个性奇怪喜欢研究化学和炼金术，听说已经热衷的近乎走火入魔了。去年9月米契儿和卡德丽到庄园休假了一个月，就在要离开的的当夜，米契儿突然患疾病去世。那时候姐姐蓓兰德和丈夫凯山正在旅行，接到了祖父去世的电报就匆忙赶到庄园料理丧事，直到现在。同住的还有米契儿的仆人安诺以及侍女夏洛多。", 9);
                step = 2;
                break;
              case 2:
                narrate("死者的情况呢！");
                step = 3;
                break;
              case 3:
                say("被杀死的是姐姐蓓兰德的丈夫，名字叫凯山是个很活跃的实业家，最近因为生意失败，所以到庄园来散心。为了寻找失踪卡德丽，在搜寻湖心小岛开石屋门的时候被人开枪杀死了。", 9);
                step = 4;
                break;
              case 4:
                narrate("哦 大体情况我已经了解了，我去见见死者的家属吧");
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          // The stage becomes 12, which belongs to character 2.
          case 11:
            switch (step) {
              case 0:
                narrate("彼德 你能帮我鉴定一下 这两个脚印是不是属于同一个人的？");
                step = 1;
                break;
              case 1:
                say("恩 我看一下。。。", 9);
                step = 2;
                break;
              case 2:
                say("恩 这两个脚印确实是来自于同一双鞋的", 9);
                step = 3;
                break;
              case 3:
                narrate("看来袭击卡得丽和杀死凯山的人属于同一个人，看来我还是需要再去了解更多的线索。");
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          // The stage becomes 19, which belongs to character 7.
          case 18:
            switch (step) {
              case 0:
                narrate("彼德又得你帮忙了！帮我看看是不是相同的脚印？");
                step = 1;
                break;
              case 1:
                say("恩 和前两个脚印相同，是同一个人的", 9);
                step = 2;
                break;
              case 2:
                narrate("他先杀了凯山，又袭击了卡得丽然后又杀了波茜儿，凶手到底想要做什么呢？");
                step = 3;
                break;
              case 3:
                say("哦 对了，听说公证所长培尔奈先生那有关于米契儿伯爵的遗书的事情", 9);
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          // The stage becomes 30, which belongs to character 3.
          case 29:
            switch (step) {
              case 0:
                narrate("彼德，帮我鉴定一下这两封信的笔迹是否是一个人写的？");
                step = 1;
                break;
              case 1:
                say("恩　好的。。。", 9);
                step = 2;
                break;
              case 2:
                say("恩　笔迹确实是出自一个人的", 9);
                step = 3;
                break;
              case 3:
                narrate("恩好的，想不到凯山竟然是这件事的幕后策划者，看来我该去蓓兰德那了解点情况。");
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          // The stage becomes 37, which belongs to character 1.
          case 36:
            switch (step) {
              case 0:
                narrate("彼德，鉴定一下以前的脚印是否来自与这双鞋子");
                step = 1;
                break;
              case 1:
                say("好的　请您等一下，。。。恩 是的确实是这双鞋子", 9);
                step = 2;
                break;
              case 2:
                narrate("看来，凶手要漏出尾巴了！");
                step = 3;
                break;
              case 3:
                say("富尔摩斯先生！看来你已经知道谁是凶手了！", 9);
                step = 4;
                break;
              case 4:
                narrate("呵呵现在还不能告诉你，你会很快知道谁是真正的凶手的！");
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          // The stage becomes 40, which belongs to character 1.
          case 39:
            switch (step) {
              case 0:
                narrate("彼德，能帮我点忙吗？");
                step = 1;
                break;
              case 1:
                say("不要客气，有什么需要尽管说！", 9);
                step = 2;
                break;
              case 2:
                narrate("我需要几个警官协助我，凶手就快有所行动了，大鱼就要上钩了。");
                step = 3;
                break;
              case 3:
                say("好的 我把我现在现有的警力全都调给你负责。", 9);
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          // The last line goes through showSystemLine. The call records scene 15 and moves the
          // stage to 42, which belongs to character 4.
          case 41:
            switch (step) {
              case 0:
                narrate("妨碍他的人，都已经离开了，凶手应该要动手了。");
                step = 1;
                break;
              case 1:
                showSystemLine("这个时候一个黑影出现在石屋门口，一闪身就不见了。。。。");
                GameResources.cluesFound++;
                setNextScene(15);
                finish();
                break;
            }
            return;
          // Records scene 16 and moves the stage to 44, which belongs to character 1.
          case 43:
            switch (step) {
              case 0:
                narrate("彼德，请把安诺带回警察局，他就是杀人凶手");
                step = 1;
                break;
              case 1:
                say("太好了 福尔摩斯先生，我马上把他带回去", 9);
                step = 2;
                break;
              case 2:
                showSystemLine("可是这个案子还有很多未解之谜。。。");
                GameResources.cluesFound++;
                setNextScene(16);
                finish();
                break;
            }
            return;
          // The stage becomes 47, which belongs to character 1.
          case 46:
            switch (step) {
              case 0:
                say("恭喜你福尔摩斯先生，你能在这么短的时间里就把案子给破了，真是太厉害了。", 9);
                step = 1;
                break;
              case 1:
                narrate("呵呵 如果没有你的帮助我是不可能做到这点的，也十分感谢你！");
                step = 2;
                break;
              case 2:
                say("哦 福尔摩斯先生我给你邮了本关于拉巴尔伊巴庄园这片地区的概况的简介，希望给您留个纪念。", 9);
                step = 3;
                break;
              case 3:
                narrate("哦太感谢了。");
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          case 50:
            switch (step) {
              case 0:
                say("先生，和您相处的这段日子我受益非浅", 9);
                finish();
                break;
            }
            return;
        }
      }
      case 10: {
        switch (GameResources.cluesFound) {
          default:
            // Character 10 bypasses say and calls show directly with speakers[9], passing 156 and
            // -1 where say passes 164 and the speaker number.
            display.show(speakers[9] + ":/n先生需要喝点什么？", 156, 3, true, -1);
            finish();
            return;
          // Two calls. The second uses the same direct show call and moves the stage to 26, which
          // belongs to character 8.
          case 25:
            switch (step) {
              case 0:
                narrate("请问你知道在哪能找到法姆隆先生吗？");
                step = 1;
                break;
              case 1:
                display.show(speakers[9] + ":/n呵呵你来找他？最近法姆隆先生出手特别阔绰，每天都来酒吧请大家喝酒，好象钱花不完似的。他就在那边喝酒。", 156, 3, true, -1);
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
        }
      }
      case 11: {
        switch (GameResources.cluesFound) {
          default:
            finish();
            return;
          // Character 11 has no speaker of its own and reuses speaker 9 for the other side of the
          // exchange.
          case 2:
            // Twelve calls, steps 0 to 11. The stage then becomes 3, which belongs to character 2.
            switch (step) {
              case 0:
                narrate("喂，是哪一位");
                step = 1;
                break;
              case 1:
                say("福尔摩斯先生 是我 彼得警官", 9);
                step = 2;
                break;
              case 2:
                narrate("这么晚了打电话有什么急事吗？");
                step = 3;
                break;
              case 3:
                say("很抱歉这么晚打扰您 是紧急事件，需要你帮忙", 9);
                step = 4;
                break;
              case 4:
                narrate("你现在在哪？");
                step = 5;
                break;
              case 5:
                say("拉巴尔伊巴庄园", 9);
                step = 6;
                break;
              case 6:
                narrate("是什么样的紧急事件？");
                step = 7;
                break;
              case 7:
                say("发生了很奇怪的事，我已经理不清头绪了。早上失踪了一位年轻少女。那位少女失踪后，她的姐夫顺着河岸寻找她，但不久他的尸体在小岛上被人发现，脑袋上有子弹射穿的痕迹", 9);
                step = 8;
                break;
              case 8:
                narrate("我能帮上什么忙吗");
                step = 9;
                break;
              case 9:
                say("希望您能帮我们侦破这件离奇的案件", 9);
                step = 10;
                break;
              case 10:
                narrate("好的 我会和你再联系的");
                step = 11;
                break;
              case 11:
                say("那太谢谢您了", 9);
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
        }
      }
      case 12: {
        // Character 12 is keyed on step alone, not on cluesFound, so it behaves the same at every
        // story stage.
        switch (step) {
          // Only steps 0, 1 and 3 are scripted. Any other step does nothing and leaves the
          // conversation open.
          default:
            break;
          // The first call shows nothing and only moves to step 1, so the choice list is sent on
          // the second call.
          case 0:
            step = 1;
            break;
          case 1:
            // stage selects the list. Each array is one slot longer than the entries
            // written, so its last slot stays 0. For example, count 0 gives {5, 2, 4, 6, 0} and
            // count 2 gives {2, 0}. Counts 3 and 4 give the same list. A count outside 0 to 6
            // leaves characters.values as it was and still sends it.
            switch (GameResources.stage) {
              default:
                break;
              case 0:
                characters.values = new int[5];
                characters.values[0] = 5;
                characters.values[1] = 2;
                characters.values[2] = 4;
                characters.values[3] = 6;
                break;
              case 1:
                characters.values = new int[6];
                characters.values[0] = 5;
                characters.values[1] = 1;
                characters.values[2] = 3;
                characters.values[3] = 7;
                characters.values[4] = 4;
                break;
              case 2:
                characters.values = new int[2];
                characters.values[0] = 2;
                break;
              case 3:
                characters.values = new int[3];
                characters.values[0] = 2;
                characters.values[1] = 1;
                break;
              case 4:
                characters.values = new int[3];
                characters.values[0] = 2;
                characters.values[1] = 1;
                break;
              case 5:
                characters.values = new int[2];
                characters.values[0] = 1;
                break;
              case 6:
                characters.values = new int[2];
                characters.values[0] = 2;
            }
            // sendChoices reads currentEvent.values. That is the array just built only when this
            // Characters is the one that opened the conversation.
            sendChoices();
            // Step 2 is skipped. From here on, each play call polls the message box once.
            step = 3;
            break;
          case 3:
            // Any result outside 0 to 7 does nothing and leaves step at 3, so the next play call
            // polls again.
            switch (pollChoice()) {
              default:
                break;
              // Choice 0 closes the conversation without moving the player.
              case 0:
                finish();
                break;
              case 1:
                // Choices 1 to 7 each call restartAt with a fixed triple whose third value is the
                // choice minus one (1 gives 0, 7 gives 6), and then close.
                player.restartAt(12, 3, 0);
                finish();
                break;
              case 2:
                player.restartAt(15, 3, 1);
                finish();
                break;
              case 3:
                player.restartAt(12, 7, 2);
                finish();
                break;
              case 4:
                player.restartAt(3, 8, 3);
                finish();
                break;
              case 5:
                player.restartAt(3, 9, 4);
                finish();
                break;
              case 6:
                player.restartAt(9, 3, 5);
                finish();
                break;
              case 7:
                player.restartAt(7, 2, 6);
                finish();
            }
        }
        return;
      }
      // Character 13 owns stages 6, 10 and 17. Each is a single call that shows one line.
      case 13: {
        switch (GameResources.cluesFound) {
          default:
            finish();
            return;
          case 6:
            switch (step) {
              case 0:
                narrate("恩？这有个很可疑的脚印，我要保存一下");
                // finish does not read cluesFound, so raising it afterwards has no effect on the
                // order of events.
                finish();
                GameResources.cluesFound++;
                break;
            }
            return;
          // The stage becomes 11, which belongs to character 9.
          case 10:
            switch (step) {
              case 0:
                narrate("又是一个脚印，我要去鉴定一下是不是相同的脚印");
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
          // Records scene 8 and moves the stage to 18, which belongs to character 9.
          case 17:
            switch (step) {
              case 0:
                narrate("天那！又是那个该死的脚印，难道还是那个人留下的？");
                GameResources.cluesFound++;
                setNextScene(8);
                finish();
                break;
            }
            return;
        }
      }
      case 14: {
        switch (GameResources.cluesFound) {
          default:
            finish();
            return;
          // Records scene 4 and moves the stage to 9, which belongs to character 2.
          case 8:
            switch (step) {
              case 0:
                narrate("奇怪！根本就没有和恰里发音相似的单词，难道是疯老太太随口瞎说的话？我该去找一下卡得丽询问一下关于这个老太太的事。");
                GameResources.cluesFound++;
                setNextScene(4);
                finish();
                break;
            }
            return;
          // Records scene 18 and moves the stage to 49, which character 19 raises. Character 7
          // only shows a line at that stage.
          case 48:
            switch (step) {
              case 0:
                narrate("欧雷鲁 意为黄金之意..哈哈 果然如此");
                GameResources.cluesFound++;
                setNextScene(18);
                finish();
                break;
            }
            return;
        }
      }
      case 15: {
        switch (GameResources.cluesFound) {
          default:
            finish();
            return;
          case 13:
            switch (step) {
              case 0:
                // This branch closes in one call: it shows one line, raises cluesFound and finishes
                // without setting a scene.
                narrate("奇怪卡得丽明明告诉我是在湖心小岛上的，为什么会出现在罗马人的丘陵上呢，难道是有人把它移植过来的？");
                GameResources.cluesFound++;
                finish();
                break;
            }
            return;
        }
      }
      case 16: {
        switch (GameResources.cluesFound) {
          default:
            finish();
            return;
          // Three calls, all through narrate or showSystemLine. The last records scene 10 and
          // moves the stage to 21, which belongs to character 3.
          case 20:
            switch (step) {
              case 0:
                narrate("恩！看来真的有价值3万5千英镑的黄金");
                step = 1;
                break;
              case 1:
                narrate("哦？怎么还有张小纸条，上面写着 314913310912，我先把它记录下来");
                step = 2;
                break;
              case 2:
                showSystemLine("蓓兰德是否知道黄金的事情呢？");
                GameResources.cluesFound++;
                setNextScene(10);
                finish();
                break;
            }
            return;
        }
      }
      case 17: {
        switch (GameResources.cluesFound) {
          default:
            finish();
            return;
          // Records scene 10, the same scene characters 16 and 18 record, and moves the stage to
          // 29.
          case 28:
            switch (step) {
              case 0:
                narrate("发现了一封凯山写给蓓兰德的信，感觉笔记好眼熟啊");
                GameResources.cluesFound++;
                setNextScene(10);
                finish();
                break;
            }
            return;
        }
      }
      case 18: {
        switch (GameResources.cluesFound) {
          default:
            finish();
            return;
          // Records scene 10 and moves the stage to 36, which belongs to character 9.
          case 35:
            switch (step) {
              case 0:
                narrate("这双靴子很可疑！拿回去鉴定一下！");
                GameResources.cluesFound++;
                setNextScene(10);
                finish();
                break;
            }
            return;
        }
      }
      case 19: {
        switch (GameResources.cluesFound) {
          default:
            finish();
            return;
          // The only script that raises the stage from 49 to 50. It records scene 19, the highest
          // scene number play uses.
          case 49:
            switch (step) {
              case 0:
                narrate("果然得到了黄金，看来现在是公布答案的时候了！");
                GameResources.cluesFound++;
                setNextScene(19);
                finish();
                break;
            }
            return;
        }
      }
    }
  }

  /**
   * Hands the choice list of the Characters that opened the conversation to the message box. It is
   * only meaningful after play has built currentEvent.values.
   */
  private void sendChoices() {
    // play reaches this only while a conversation is open, so currentEvent is non-null here.
    display.setChoices(currentEvent.values);
  }

  /**
   * Lines from the player character get a fixed name prefix and pass 0 as the last argument, where
   * say passes its speaker number.
   */
  private void narrate(String s) {
    display.show("福尔摩斯:/n" + s, 164, 3, true, 0);
  }

  /**
   * i must be between 1 and 10. A value of 0 or 11 would index outside speakers and throw
   * ArrayIndexOutOfBoundsException. For example, say(s, 9) shows entry 8 and passes 9.
   */
  private void say(String s, int i) {
    display.show(speakers[i - 1] + ":/n" + s, 164, 3, true, i);
  }

  /**
   * Goes through showMessage with 140 and no speaker prefix, unlike narrate and say.
   */
  private void showSystemLine(String s) {
    display.showMessage(s, 140);
  }

  /**
   * Static, and touches only GameResources. It stores the scene number in storyScene and
   * raises sceneChanged. play calls it only on the final step of a branch, right around finish.
   */
  private static void setNextScene(int scene) {
    // The scene number is written before the flag is raised. The scene numbers play passes cover 1
    // to 19, and 10 is used by three scripts.
    GameResources.storyScene = scene;
    GameResources.sceneChanged = true;
  }

  private int pollChoice() {
    // Returns whatever the message box reports. Character 12 calls this exactly once per play call
    // while at step 3.
    return display.takeChoice();
  }

  /**
   * Ends the current conversation and lowers GameResources.talking, even when no conversation is
   * running. step is not reset here. The next play call sees currentEvent as null and starts from
   * step 0. It is public, so a conversation can also be cut short from outside play.
   */
  public final void finish() {
    // Lowered unconditionally, so calling finish with no conversation running still clears the
    // flag.
    GameResources.talking = false;
    // Clearing currentEvent is what lets the next play call pick up the Characters it is given.
    if (currentEvent != null) {
      // Only the opening Characters is dropped. Its values array and the shared GameResources
      // fields keep whatever the script wrote.
      currentEvent = null;
    }
  }
}
