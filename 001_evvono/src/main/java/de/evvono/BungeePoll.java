/*
 * Runs a BungeeCord poll plugin whose state lives in static fields: message texts, command names,
 * vote counts, participants and history, all assigned through the setters below. onEnable finds
 * the config and cache files, loads config, language and cache, and runs a one-time migration when
 * the stored version is below 2.1.0. It then reads poll history from the configured backend,
 * registers the commands and the login listener, resumes or ends a cached poll, and starts
 * autosaving. onDisable cancels autosave, stops the poll and writes the cache. The static helpers
 * format chat messages and convert the participant map to and from a comma-separated "key=value"
 * string.
 */
package de.evvono;

import de.evvono.commands.PollAbstentionCommand;
import de.evvono.commands.PollAnswerCommand;
import de.evvono.commands.PollChangeTimeCommand;
import de.evvono.commands.PollCommand;
import de.evvono.commands.PollCreateCommand;
import de.evvono.commands.PollHistoryCommand;
import de.evvono.commands.PollLanguageCommand;
import de.evvono.commands.PollNoCommand;
import de.evvono.commands.PollPreviewCommand;
import de.evvono.commands.PollReloadCommand;
import de.evvono.commands.PollResultCommand;
import de.evvono.commands.PollSetTimerCommand;
import de.evvono.commands.PollStopCommand;
import de.evvono.commands.PollVotedCommand;
import de.evvono.commands.PollYesCommand;
import de.evvono.pollManager.AutoSave;
import de.evvono.pollManager.PollStop;
import de.evvono.pollManager.Start;
import de.evvono.readerWriter.Converter;
import de.evvono.readerWriter.FileReader;
import de.evvono.readerWriter.H2ReaderWriter;
import de.evvono.readerWriter.MySQLReaderWriter;
import de.evvono.readerWriter.TXTReaderWriter;
import de.evvono.readerWriter.YMLReader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

/**
 * Only one instance is kept, recorded by the constructor for getInstance. Everything else is
 * static, so other classes read and change the shared poll state without holding a reference to
 * the plugin.
 */
public class BungeePoll extends Plugin {

    /**
     * Message texts and command names filled in by the setters and read by other classes. Texts
     * may contain &-codes, #rrggbb colours and &n line breaks, which sendPlayer resolves.
     */
    public static String beforeTime;
    public static String afterTime;
    public static String surveyValue;
    public static String commands;
    public static String pollInfo;
    public static String minute;
    public static String minutes;
    public static String hour;
    public static String hours;
    public static String day;
    public static String days;
    public static String pollYes;
    public static String pollNo;
    public static String pollStart;
    public static String usage;
    public static String database;
    public static String polled;
    public static String pollAbstention;
    public static String notFound;
    public static String validValue;
    public static String header;
    public static String footer;
    public static String nonePoll;
    public static String result;
    public static String resultYes;
    public static String resultNo;
    public static String resultNoPreference;
    public static String setTimer;
    public static String changeTime;
    public static String alreadyRunning;
    public static String ownYes;
    public static String ownNo;
    public static String ownNoPreference;
    public static String prefix;
    public static String languageChange;
    public static String helpPoll;
    public static String helpTimer;
    public static String helpTime;
    public static String helpVoted;
    public static String helpLanguage;
    public static String help;
    public static String helpResult;
    public static String convertFrom;
    public static String reload;
    public static String helpReload;
    public static String MySQLUser;
    public static String MySQlPassword;
    public static String MySQlDB;
    public static String historyDisable;
    public static String historyHelp;
    public static String historyHelp2;
    public static String historyHelpVoted;
    /**
     * onEnable strips dots and commas from this value and parses the rest as an int to decide
     * whether the 2.1.0 migration runs. It must be set and digit-only after stripping, or parseInt
     * throws.
     */
    public static String version;
    public static String MySQLAddress;
    public static String commandsNoYesNoQuestion;
    public static String answerCmdUsage;
    public static String ownAnswer;
    public static String previewResult;
    public static String useRightID;
    public static String answer;
    public static String changeAnswer;
    public static String answerFormat;
    public static String ownChangeTime;

    public static String answerResult;

    public static String ownPoll;
    public static String ownPollCreate;
    public static String ownHistory;
    public static String ownPreview;
    public static String ownLanguage;
    public static String ownReload;
    public static String ownResult;
    public static String ownSetTimer;
    public static String ownPollStop;
    public static String ownVoted;

    /**
     * timer is set through setTimer(int). The String field setTimer is a separate message set
     * through setSetTimer.
     */
    public static int timer;
    /**
     * Read once in onEnable when a cached poll is running: zero or less ends that poll, a positive
     * value restarts it.
     */
    public static int cacheTimer;

    private static BungeePoll instance;


    /**
     * Package-private. Listeners sends it to a player who is already in participants when they log
     * in.
     */
    static String alreadyVoted;

    public static ConfigurationProvider ymlProvider;
    public static Configuration config;
    public static File configFile;
    public static Configuration cache;
    public static File cacheFile;
    public static Configuration lang;
    public static File langFile;

    /**
     * Private, set through setPollQuestion. onEnable passes it to Start.start when it resumes a
     * cached poll.
     */
    private static String pollQuestion;

    public static String language;



    /**
     * True while a poll is active. onEnable checks it to resume a cached poll, and Listeners
     * checks it to decide whether a joining player is told anything.
     */
    public static boolean run = false;
    public static boolean saveHistory;
    public static boolean convertDatabase;
    public static boolean noYesNoQuestion = false;

    /**
     * Vote tallies, assigned through setNo, setYes and setAbstention.
     */
    public static int no;
    public static int yes;
    public static int abstention;


    /**
     * Starts as an empty list. onEnable replaces it with the backend's list only when saveHistory
     * is on and the database type is known.
     */
    public static List<BungeePollList> history = new ArrayList<>();

    public static List<String> noYesNoAnswers;

    public static int[] noYesNoQuestionUserAnswers;

    /**
     * Keys are compared in lowercase by Listeners. Stored as text through convertHashMapToString
     * and convertStringToHashMap; setParticipants swaps in a whole new map.
     */
    public static HashMap<String, String> participants = new HashMap<>();



    /**
     * The proxy constructs the plugin before calling onEnable, so getInstance returns this object
     * from then on.
     */
    public BungeePoll(){
        instance = this;
    }

    @Override
    public void onEnable() {

        // The config and cache files are found before YMLReader loads them. Language-dependent
        // work waits until loadConfig has set the language.
        configFile = FileReader.readFile("config.yml");
        ymlProvider = ConfigurationProvider.getProvider(YamlConfiguration.class);

        cacheFile = FileReader.readFile("cache.yml");

        YMLReader.loadConfig();
        UpdateYML.checkConfig();

        // Each bundled language file is passed to FileReader.readFile. The returned File is
        // ignored; only the call is needed.
        String[] languages = {"de-de", "en-us"};
        for (String lang : languages) FileReader.readFile(lang + ".yml");

        // Conversion runs after the config is loaded and before the language file is chosen.
        Converter.convert();

        // language must be non-null by now or toLowerCase throws. For example, "EN-US" selects
        // en-us.yml.
        langFile = FileReader.readFile(language.toLowerCase() + ".yml");
        YMLReader.loadLang();
        UpdateYML.checkLanguage();


            // The cache is loaded only after config and language. This fills the running state
            // that the migration check and the resume step below read.
            YMLReader.loadCache();


        // Migration of data from versions older than 2.1.0
        if (Integer.parseInt(BungeePoll.version.replaceAll("\\.", "").replace(",", "")) < 210) {

            // A stored version of "2.0.5" becomes 205, which is below 210, so this block runs;
            // "2.1.0" becomes 210 and skips it. Both files are set to 2.1.0 first, so the saves
            // below record the new version.
            config.set("Version", "2.1.0");
            cache.set("Version", "2.1.0");
            try {
                // Any cached poll is ended before both files are written. If either save throws,
                // the trace is printed and onEnable carries on.
                PollStop.stop(true);
                // Adds the default name for the answer command to the config before it is saved.
                config.set("OwnCommands.ownAnswer", "antwort");
                ConfigurationProvider.getProvider(YamlConfiguration.class).save(BungeePoll.cache, new File(getDataFolder(), "cache.yml"));
                ConfigurationProvider.getProvider(YamlConfiguration.class).save(BungeePoll.config, new File(getDataFolder(), "config.yml"));
            } catch (IOException e){
                e.printStackTrace();

            }


            // Existing history storage gets its new column only for MySQL and H2; TXT needs no
            // change. An unknown type is only logged.
            if (saveHistory) {
                switch (database.toLowerCase()){
                    case "txt":
                        break;
                    case "mysql":
                        MySQLReaderWriter.addNewColumn();
                        break;
                    case "h2":
                        H2ReaderWriter.addNewColumn();
                        break;
                    default:
                        System.out.println(prefix + " Please check your Database Typ");
                }
            }

            // The default help text is chosen by language: exactly "de-de" (any case) gets the
            // German text, and every other language gets the English one.
            if (language.toLowerCase().equals("de-de")) BungeePoll.lang.set("Messages.helpPoll", "&6Mit /pollstart <Frage> erstellst du eine Umfrage (Ja/Nein Umfrage). &n&6Mit /pollcreate <Frage> [Antwort] [Antwort] ... [Antwort] erstellst du eine Umfrage und legst die Anzahl und Werte der Antworten fest &n&6Mit /pollstop stoppst du die Umfrage");
            else BungeePoll.lang.set("Messages.helpPoll", "&6/pollcreate <question> &f-> &6create a poll (yes/no poll) &n&6/pollcreate <question> [answer] [answer]...[answer] &f-> &6create a poll, you can choose how many answers you want and what their values \u200b\u200bare &n&6/pollstop &f-> &6stop the poll");
            // Saves the new help text into the language file in use and reads it back.
            UpdateYML.checkLang = true;
            UpdateYML.checkLanguage();



            // prefix is printed directly before "Updated" with no space between them.
            System.out.println(prefix + "Updated to Bungee Poll version 2.1.0");

        }

        // Backend names are matched without regard to case. An unknown name is logged and leaves
        // history as the empty list.
        if (saveHistory){

            switch (database.toLowerCase()){
                case "txt":
                    history = TXTReaderWriter.TXTRead();
                    break;
                case "mysql":
                    history = MySQLReaderWriter.MySQLRead();
                    break;
                case "h2":
                    history = H2ReaderWriter.h2Read();
                    break;
                default:
                    System.out.println(prefix + " Please check your Database Typ");
            }
        }

        // Commands are registered only after config, language, cache and history are loaded, so
        // handlers never see unset messages.
        getProxy().getPluginManager().registerCommand(this, new PollCreateCommand());
        getProxy().getPluginManager().registerCommand(this, new PollCommand());
        getProxy().getPluginManager().registerCommand(this, new PollYesCommand());
        getProxy().getPluginManager().registerCommand(this, new PollNoCommand());
        getProxy().getPluginManager().registerCommand(this, new PollResultCommand());
        getProxy().getPluginManager().registerCommand(this, new PollAbstentionCommand());
        getProxy().getPluginManager().registerCommand(this, new PollVotedCommand());
        getProxy().getPluginManager().registerCommand(this, new PollSetTimerCommand());
        getProxy().getPluginManager().registerCommand(this, new PollChangeTimeCommand());
        getProxy().getPluginManager().registerCommand(this, new PollStopCommand());
        getProxy().getPluginManager().registerCommand(this, new PollLanguageCommand());
        // The login listener tells players who join during a running poll about it.
        getProxy().getPluginManager().registerListener(this, new Listeners());
        getProxy().getPluginManager().registerCommand(this, new PollReloadCommand());
        getProxy().getPluginManager().registerCommand(this, new PollHistoryCommand());
        getProxy().getPluginManager().registerCommand(this, new PollPreviewCommand());
        getProxy().getPluginManager().registerCommand(this, new PollAnswerCommand());





        // A cached poll with cacheTimer zero or less is ended with stop(false). Otherwise it
        // restarts with the cached question and true as the second argument.
        if(run){
            if(cacheTimer <= 0) PollStop.stop(false);
            else Start.start(pollQuestion, true);
        }

        // Starts the autosave that onDisable later cancels through AutoSave.task.
        AutoSave.autoSave();



    }

    @Override
    public void onDisable() {
        // Autosave is cancelled before the final stop and save, so it cannot run alongside them.
        AutoSave.task.cancel();
        try {
            // The poll is stopped before the cache is written, so the saved cache reflects the
            // state after stop(true). An IOException is only printed.
            PollStop.stop(true);
            ConfigurationProvider.getProvider(YamlConfiguration.class).save(BungeePoll.cache, new File(getDataFolder(), "cache.yml"));
        } catch (IOException e) {
            e.printStackTrace();
        }


    }



    /**
     * Matches the section sign followed by one legacy colour or format code, or the x of the hex
     * form, in either case. The &x hex form is removed one pair at a time.
     */
    private static final Pattern STRIP_COLOR_PATTERN = Pattern.compile("(?i)§[0-9A-FK-ORX]");

    /**
     * Null is returned unchanged. For example, "§aHi §lthere" becomes "Hi there".
     */
    private static String stripColor(String input) {
        return input == null ? null : STRIP_COLOR_PATTERN.matcher(input).replaceAll("");
    }

    /**
     * Message text is turned from #rrggbb into the &x form, then every & becomes §, then the text
     * is split on §n into separate lines. For example, "&6A&nB" becomes "§6A§nB" and then the
     * lines "§6A" and "B". Because of this, any &n in a text always starts a new line. Each line
     * goes to the player as chat components; with a null player it is printed to the console with
     * colour codes removed.
     */
    public static void sendPlayer(final ProxiedPlayer p, String message){
        message = BungeePoll.transform(message).replaceAll("&", "§");
        for(String msgs : message.split("§n")){
            if (p != null){
                BaseComponent[] msg = TextComponent.fromLegacyText(msgs);
                p.sendMessage(msg);
            } else {
                msgs = stripColor(msgs);
                System.out.println(msgs);
            }
        }
    }

    // Turns #rrggbb hex colours into the legacy &x&r&r&g&g&b&b form
    static String transform(String input) {
        // Only lowercase hex digits match, because the pattern has no case flag, and the # is
        // dropped. For example, "#ff00aa" becomes "&x&f&f&0&0&a&a", while "#FF00AA" is left as it
        // is. A null input throws.
        return input.replaceAll("#([0-9a-f])([0-9a-f])([0-9a-f])([0-9a-f])([0-9a-f])([0-9a-f])", "&x&$1&$2&$3&$4&$5&$6");
    }

    /**
     * Splits on commas, then each part on "=". For example, "a=1,b=2" gives {a=1, b=2}. A part
     * without a value, such as "c" or "c=", is skipped. In "a=1=2" only "1" is kept, and a
     * repeated key keeps its last value. An empty string gives an empty map; a null string throws.
     */
    public static HashMap<String, String> convertStringToHashMap(String string) {
        if (string.length() <= 0) return new HashMap<>();


        HashMap<String, String> convert = new HashMap<>();

        String[] userVote = string.split(",");

        for (String uv : userVote) {
            String[] splitUV = uv.split("=");

            if (splitUV.length <= 1) continue;

            convert.put(splitUV[0], splitUV[1]);
        }

        return convert;
    }


    /**
     * The inverse of convertStringToHashMap. For example, {a=1, b=2} gives "a=1,b=2", in HashMap
     * iteration order. Keys or values that contain "," or "=" will not read back the same.
     */
    public static String convertHashMapToString(HashMap<String, String> hashMap) {
        StringBuilder convert = new StringBuilder();

        if (hashMap.isEmpty()) return "";

        for (Map.Entry<String, String> pair : hashMap.entrySet())
            convert.append(pair.getKey()).append("=").append(pair.getValue()).append(",");

        // The isEmpty check above guarantees at least one entry, so there is always a trailing
        // comma here to remove.
        convert.deleteCharAt(convert.length() - 1);

        return convert.toString();
    }

    public static void setPollQuestion(String pollQuestion) {
        BungeePoll.pollQuestion = pollQuestion;
    }

    public static void setPollStart(String pollStart) {
        BungeePoll.pollStart = pollStart;
    }

    public static void setUsage(String usage) {
        BungeePoll.usage = usage;
    }

    public static void setPollYes(String pollYes) {
        BungeePoll.pollYes = pollYes;
    }

    public static void setPollNo(String pollNo) {
        BungeePoll.pollNo = pollNo;
    }

    public static void setNonePoll(String nonePoll) {
        BungeePoll.nonePoll = nonePoll;
    }

    public static void setAlreadyRunning(String alreadyRunning) {
        BungeePoll.alreadyRunning = alreadyRunning;
    }

    public static void setPolled(String polled) {
        BungeePoll.polled = polled;
    }

    public static void setPollAbstention(String pollAbstention) {
        BungeePoll.pollAbstention = pollAbstention;
    }

    public static void setNotFound(String notFound) {
        BungeePoll.notFound = notFound;
    }

    public static void setValidValue(String validValue) {
        BungeePoll.validValue = validValue;
    }

    /**
     * Sets the int timer. The String message of the same name is set by setSetTimer.
     */
    public static void setTimer(int timer) {
        BungeePoll.timer = timer;
    }

    public static void setHeader(String header) {
        BungeePoll.header = header;
    }

    public static void setFooter(String footer) {
        BungeePoll.footer = footer;
    }

    public static void setCommands(String commands) {
        BungeePoll.commands = commands;
    }

    public static void setAlreadyVoted(String alreadyVoted) {
        BungeePoll.alreadyVoted = alreadyVoted;
    }

    public static void setBeforeTime(String beforeTime) {
        BungeePoll.beforeTime = beforeTime;
    }

    public static void setAfterTime(String afterTime) {
        BungeePoll.afterTime = afterTime;
    }

    public static void setSurveyValue(String surveyValue) {
        BungeePoll.surveyValue = surveyValue;
    }

    /**
     * Flips the flag that onEnable and Listeners check to see whether a poll is active.
     */
    public static void setRun(boolean run) {
        BungeePoll.run = run;
    }

    public static void setNo(int no) {
        BungeePoll.no = no;
    }

    public static void setYes(int yes) {
        BungeePoll.yes = yes;
    }

    public static void setCacheTimer(int cacheTimer) {
        BungeePoll.cacheTimer = cacheTimer;
    }

    public static void setMinute(String minute) {
        BungeePoll.minute = minute;
    }

    public static void setMinutes(String minutes) {
        BungeePoll.minutes = minutes;
    }

    public static void setHour(String hour) {
        BungeePoll.hour = hour;
    }

    public static void setHours(String hours) {
        BungeePoll.hours = hours;
    }

    public static void setDay(String day) {
        BungeePoll.day = day;
    }

    public static void setDays(String days) {
        BungeePoll.days = days;
    }

    public static void setAbstention(int abstention) {
        BungeePoll.abstention = abstention;
    }

    public static void setPollInfo(String pollInfo) {
        BungeePoll.pollInfo = pollInfo;
    }

    public static void setSetTimer(String setTimer) {
        BungeePoll.setTimer = setTimer;
    }

    public static void setResult(String result) {
        BungeePoll.result = result;
    }

    public static void setResultYes(String resultYes) {
        BungeePoll.resultYes = resultYes;
    }

    public static void setResultNo(String resultNo) {
        BungeePoll.resultNo = resultNo;
    }

    public static void setChangeTime(String changeTime) {
        BungeePoll.changeTime = changeTime;
    }

    public static void setResultNoPreference(String resultNoPreference) {
        BungeePoll.resultNoPreference = resultNoPreference;
    }

    public static void setLanguage(String language) {
        BungeePoll.language = language;
    }

    public static void setOwnYes(String ownYes) {
        BungeePoll.ownYes = ownYes;
    }

    public static void setOwnNo(String ownNo) {
        BungeePoll.ownNo = ownNo;
    }

    public static void setOwnNoPreference(String ownNoPreference) {
        BungeePoll.ownNoPreference = ownNoPreference;
    }

    public static void setHelpPoll(String helpPoll) {
        BungeePoll.helpPoll = helpPoll;
    }

    public static void setHelpTimer(String helpTimer) {
        BungeePoll.helpTimer = helpTimer;
    }

    public static void setHelpTime(String helpTime) {
        BungeePoll.helpTime = helpTime;
    }

    public static void setHelpVoted(String helpVoted) {
        BungeePoll.helpVoted = helpVoted;
    }

    public static void setHelpLanguage(String helpLanguage) {
        BungeePoll.helpLanguage = helpLanguage;
    }

    public static void setHelp(String help) {
        BungeePoll.help = help;
    }

    public static void setHelpResult(String helpResult) {
        BungeePoll.helpResult = helpResult;
    }

    public static void setPrefix(String prefix) {
        BungeePoll.prefix = prefix;
    }

    public static void setLanguageChange(String languageChange) {
        BungeePoll.languageChange = languageChange;
    }

    public static void setVersion(String version) {
        BungeePoll.version = version;
    }

    public static void setDatabase(String database) {
        BungeePoll.database = database;
    }

    public static void setSaveHistory(boolean saveHistory) {
        BungeePoll.saveHistory = saveHistory;
    }

    public static void setConvertDatabase(boolean convertDatabase) {
        BungeePoll.convertDatabase = convertDatabase;
    }

    public static void setConvertFrom(String convertFrom) {
        BungeePoll.convertFrom = convertFrom;
    }

    public static void setReload(String reload) {
        BungeePoll.reload = reload;
    }

    public static void setHelpReload(String helpReload) {
        BungeePoll.helpReload = helpReload;
    }

    public static void setMySQLUser(String mySQLUser) {
        MySQLUser = mySQLUser;
    }

    public static void setMySQlPassword(String mySQlPassword) {
        MySQlPassword = mySQlPassword;
    }

    public static void setMySQlDB(String mySQlDB) {
        MySQlDB = mySQlDB;
    }

    public static void setMySQLAddress(String mySQLAddress) {
        MySQLAddress = mySQLAddress;
    }

    public static void setHistoryDisable(String historyDisable) {
        BungeePoll.historyDisable = historyDisable;
    }

    public static void setHistoryHelp(String historyHelp) {
        BungeePoll.historyHelp = historyHelp;
    }

    public static void setHistoryHelp2(String historyHelp2) {
        BungeePoll.historyHelp2 = historyHelp2;
    }

    public static void setHistoryHelpVoted(String historyHelpVoted) {
        BungeePoll.historyHelpVoted = historyHelpVoted;
    }

    public static void setOwnChangeTime(String ownChangeTime) {
        BungeePoll.ownChangeTime = ownChangeTime;
    }

    public static void setOwnPoll(String ownPoll) {
        BungeePoll.ownPoll = ownPoll;
    }

    public static void setOwnPollCreate(String ownPollCreate) {
        BungeePoll.ownPollCreate = ownPollCreate;
    }

    public static void setOwnHistory(String ownHistory) {
        BungeePoll.ownHistory = ownHistory;
    }

    public static void setOwnLanguage(String ownLanguage) {
        BungeePoll.ownLanguage = ownLanguage;
    }

    public static void setOwnReload(String ownReload) {
        BungeePoll.ownReload = ownReload;
    }

    public static void setOwnResult(String ownResult) {
        BungeePoll.ownResult = ownResult;
    }

    public static void setOwnSetTimer(String ownSetTimer) {
        BungeePoll.ownSetTimer = ownSetTimer;
    }

    public static void setOwnPollStop(String ownPollStop) {
        BungeePoll.ownPollStop = ownPollStop;
    }

    public static void setOwnVoted(String ownVoted) {
        BungeePoll.ownVoted = ownVoted;
    }

    /**
     * Returns null until the proxy has constructed the plugin.
     */
    public static BungeePoll getInstance(){
        return instance;
    }

    public static String getPollQuestion() {
        return pollQuestion;
    }

    /**
     * Replaces the map reference itself. Code that reads BungeePoll.participants afterwards sees
     * the new map, while references taken earlier still point to the old one.
     */
    public static void setParticipants(HashMap<String, String> participants) {
        BungeePoll.participants = participants;
    }

    public static void setOwnPreview(String ownPreview) {
        BungeePoll.ownPreview = ownPreview;
    }

    public static void setPreviewResult(String previewResult) {
        BungeePoll.previewResult = previewResult;
    }

    public static void setCommandsNoYesNoQuestion(String commandsNoYesNoQuestion) {
        BungeePoll.commandsNoYesNoQuestion = commandsNoYesNoQuestion;
    }

    public static void setNoYesNoAnswers(List<String> noYesNoAnswers) {
        BungeePoll.noYesNoAnswers = noYesNoAnswers;
    }

    public static void setNoYesNoQuestion(boolean noYesNoQuestion) {
        BungeePoll.noYesNoQuestion = noYesNoQuestion;
    }

    public static void setAnswerCmdUsage(String answerCmdUsage) { BungeePoll.answerCmdUsage = answerCmdUsage;    }

    /**
     * The array is stored as given, so the caller and this field share the same array.
     */
    public static void setNoYesNoQuestionUserAnswers(int[] noYesNoQuestionUserAnswers) { BungeePoll.noYesNoQuestionUserAnswers = noYesNoQuestionUserAnswers; }

    public static void setOwnAnswer(String ownAnswer) { BungeePoll.ownAnswer = ownAnswer;    }

    public static void setUseRightID(String useRightID) { BungeePoll.useRightID = useRightID;    }

    public static void setAnswer(String answer) { BungeePoll.answer = answer;    }

    public static void setChangeAnswer(String changeAnswer) {        BungeePoll.changeAnswer = changeAnswer;    }

    public static void setAnswerFormat(String answerFormat) {        BungeePoll.answerFormat = answerFormat;    }

    public static void setAnswerResult(String answerResult) {        BungeePoll.answerResult = answerResult;    }


}
