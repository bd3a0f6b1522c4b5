/*
 * Runs a survey plugin on a BungeeCord proxy and keeps its settings, message texts and live survey
 * state in public static fields, most of them with a plain setter. onEnable fixes the start-up
 * order: loadFiles loads the cache, the config and the language file; the history database
 * connection is opened; Updater and Converter run; the stored history is read; the commands and
 * the login listener are registered; a survey cached as running is resumed or ended; and AutoSave
 * starts. onDisable cancels the auto-save task, stops the survey and writes the cache object to
 * cache.yml. The static helpers format chat text and turn the participants map into one string and
 * back.
 */
package de.evvono;

import de.evvono.commands.SurveyAnswerCommand;
import de.evvono.commands.SurveyChangeTimeCommand;
import de.evvono.commands.SurveyCommand;
import de.evvono.commands.SurveyCreateCommand;
import de.evvono.commands.SurveyDontCareCommand;
import de.evvono.commands.SurveyHistoryCommand;
import de.evvono.commands.SurveyNoCommand;
import de.evvono.commands.SurveyPreviewCommand;
import de.evvono.commands.SurveyReloadCommand;
import de.evvono.commands.SurveyResultCommand;
import de.evvono.commands.SurveySetTimerCommand;
import de.evvono.commands.SurveyStopCommand;
import de.evvono.commands.SurveyToggleLanguageCommand;
import de.evvono.commands.SurveyToggleMultipleAnswersCommand;
import de.evvono.commands.SurveyVotedCommand;
import de.evvono.commands.SurveyYesCommand;
import de.evvono.listeners.PostLoginListener;
import de.evvono.readerWriter.Converter;
import de.evvono.readerWriter.FileReader;
import de.evvono.readerWriter.H2ReaderWriter;
import de.evvono.readerWriter.MySQLReaderWriter;
import de.evvono.readerWriter.TXTReaderWriter;
import de.evvono.readerWriter.YMLReader;
import de.evvono.surveyManager.AutoSave;
import de.evvono.surveyManager.Start;
import de.evvono.surveyManager.SurveyStop;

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
 * Everything except the constructor and the two lifecycle methods is static, so other classes
 * reach the state as BungeeSurvey.field without needing the instance.
 */
public class BungeeSurvey extends Plugin {

    public static String version;
    /**
     * Int timer value; the String field setTimer further down is a message text, not this number.
     */
    public static int timer;
    public static String language;
    public static boolean allowMultipleAnswer;
    public static String aliasYes;
    public static String aliasNo;
    public static String aliasDontCare;
    public static String aliasChangeTime;
    public static String aliasHistory;
    public static String aliasLanguage;
    public static String aliasSurvey;
    public static String aliasPreview;
    public static String aliasSurveyCreate;
    public static String aliasSurveyStop;
    public static String aliasReload;
    public static String aliasResult;
    public static String aliasSetTimer;
    public static String aliasVoted;
    public static String aliasAnswer;
    public static String aliasToggleMultipleAnswers;
    public static String prefix;
    public static String database;
    public static boolean saveHistory;
    public static boolean convertDatabase;
    public static String convertFrom;
    public static String MySQlDB;
    public static String MySQLUser;
    public static String MySQlPassword;
    public static String MySQLAddress;
    /**
     * Read once in onEnable to decide whether a cached survey has to be resumed or ended.
     */
    public static boolean run;
    /**
     * Time left for the cached survey; onEnable ends the survey when this is 0 or less and resumes
     * it otherwise.
     */
    public static int cacheTimer;
    public static int yes;
    public static int no;
    public static int dontCare;
    /**
     * Chooses which Start.start overload resumes a cached survey; when true, noYesNoAnswers is
     * passed along.
     */
    public static boolean noYesNoQuestion;
    public static boolean lastNoYesNoQuestion;
    public static List<String> noYesNoAnswers;
    public static int[] noYesNoQuestionUserAnswers;
    public static String noneSurvey;
    public static String surveyNo;
    public static String surveyYes;
    public static String surveyStart;
    public static String usage;
    public static String alreadyRunning;
    public static String voted;
    public static String surveyDontCare;
    public static String notFound;
    public static String changeTime;
    public static String validValue;
    public static String alreadyVoted;
    public static String helpLanguage;
    public static String helpVoted;
    public static String helpTime;
    public static String helpTimer;
    public static String helpSurvey;
    public static String help;
    public static String helpResult;
    public static String helpReload;
    public static String historyHelp;
    public static String historyHelp2;
    public static String historyHelpVoted;
    public static String helpPreview;
    public static String helpToggleMultipleAnswer;
    public static String languageChange;
    public static String multipleAnswerChange;
    public static String noAnswer;
    public static String reload;
    public static String historyDisable;
    public static String answerCmdUsage;
    public static String useRightID;
    public static String answer;
    public static String changeAnswer;
    public static String setTimer;
    public static String commandsNoYesNoQuestion;
    public static String answerFormat;
    public static String answerResult;
    public static String header;
    public static String footer;
    public static String commands;
    public static String surveyTime;
    public static String surveyValue;
    public static String surveyInfo;
    public static String result;
    public static String previewResult;
    public static String resultNo;
    public static String resultYes;
    public static String resultDontCare;
    public static String surveyMultipleAnswers;
    public static String betweenMultipleAnswers;
    public static String betweenMultipleAnswersVoted;
    public static String votedFormat;
    public static String minute;
    public static String minutes;
    public static String hour;
    public static String hours;
    public static String day;
    public static String days;
    public static String multipleAnswerChangeTrue;
    public static String multipleAnswerChangeFalse;
    public static String multipleAnswerYes;
    public static String multipleAnswerNo;
    public static String multipleAnswerDontCare;

    /**
     * Set by the constructor, so getInstance returns null until the proxy has built the plugin.
     */
    private static BungeeSurvey instance;

    /**
     * Set at the start of loadFiles; onDisable asks the library for its YAML provider again
     * instead of using this field.
     */
    public static ConfigurationProvider ymlProvider;
    public static Configuration config;
    /**
     * Each File field holds what FileReader.readFile returned for that name; langFile is
     * reassigned to follow the language setting.
     */
    public static File configFile;
    public static Configuration cache;
    public static File cacheFile;
    public static Configuration lang;
    public static File langFile;

    /**
     * Private, unlike the other fields, so it is read and written only through getSurveyQuestion
     * and setSurveyQuestion.
     */
    private static String surveyQuestion;

    /**
     * Starts empty and is replaced in onEnable by the list from the configured store; it stays
     * empty when saveHistory is off or the database type is unknown.
     */
    public static List<BungeeSurveyList> history = new ArrayList<>();

    /**
     * Voters keyed by the lower-cased name; the value is the answer given, or with multiple
     * answers the answers given, separated by spaces.
     */
    public static HashMap<String, String> participants = new HashMap<>();


    /**
     * The proxy builds the plugin once; storing it here makes getInstance usable before onEnable
     * runs.
     */
    public BungeeSurvey() {
        instance = this;
    }

    @Override
    public void onEnable() {
        loadFiles();

        // The MySQL reader builds its connection from what its init sets, so it runs before the
        // Updater, the converter and the history store use it.
        if (saveHistory) {
            // database must be set whenever saveHistory is true. It is compared lower-cased, so
            // MySQL and mysql both match; txt opens no connection and has no case here.
            switch (database.toLowerCase()) {
                case "mysql":
                    MySQLReaderWriter.initMySQLDBConnection();
                    break;
                case "h2":
                    H2ReaderWriter.initDBConnection();
                    break;
            }
        }

        Updater.update();

        Converter.convert();

        if (saveHistory) {
            switch (database.toLowerCase()) {
                case "txt":
                    // Each branch replaces the whole list with what its reader returns, rather
                    // than adding to it.
                    history = TXTReaderWriter.TXTRead();
                    break;
                case "mysql":
                    history = MySQLReaderWriter.MySQLRead();
                    break;
                case "h2":
                    history = H2ReaderWriter.h2Read();
                    break;
                default:
                    // An unknown type is only reported on the console; start-up goes on and
                    // history keeps its earlier contents.
                    System.out.println(prefix + " Please check your Database Typ");
            }
        }

        // One instance of each command, and of the login listener below, is registered with this
        // plugin as owner.
        getProxy().getPluginManager().registerCommand(this, new SurveyCreateCommand());
        getProxy().getPluginManager().registerCommand(this, new SurveyCommand());
        getProxy().getPluginManager().registerCommand(this, new SurveyYesCommand());
        getProxy().getPluginManager().registerCommand(this, new SurveyNoCommand());
        getProxy().getPluginManager().registerCommand(this, new SurveyDontCareCommand());
        getProxy().getPluginManager().registerCommand(this, new SurveyAnswerCommand());
        getProxy().getPluginManager().registerCommand(this, new SurveyResultCommand());
        getProxy().getPluginManager().registerCommand(this, new SurveyPreviewCommand());
        getProxy().getPluginManager().registerCommand(this, new SurveyVotedCommand());
        getProxy().getPluginManager().registerCommand(this, new SurveySetTimerCommand());
        getProxy().getPluginManager().registerCommand(this, new SurveyChangeTimeCommand());
        getProxy().getPluginManager().registerCommand(this, new SurveyStopCommand());
        getProxy().getPluginManager().registerCommand(this, new SurveyToggleLanguageCommand());
        getProxy().getPluginManager().registerCommand(this, new SurveyToggleMultipleAnswersCommand());
        getProxy().getPluginManager().registerCommand(this, new SurveyReloadCommand());
        getProxy().getPluginManager().registerCommand(this, new SurveyHistoryCommand());
        getProxy().getPluginManager().registerListener(this, new PostLoginListener());

        // If the cached time ran out while the proxy was down, the survey ends now. Otherwise it
        // resumes with the stored question, answers and the remaining cache timer.
        if (run) {
            // The boundary is inclusive: a cacheTimer of 0 ends the survey through stop(false),
            // while 1 resumes it. onDisable calls the same method with true.
            if (cacheTimer <= 0) SurveyStop.stop(false);
            else if (noYesNoQuestion) Start.start(surveyQuestion, noYesNoAnswers, true);
            else Start.start(surveyQuestion, true);
        }

        // Comes last in enable; onDisable relies on AutoSave.task being set by the time it runs.
        AutoSave.autoSave();
    }

    @Override
    public void onDisable() {
        // Cancelling first means no scheduled save runs between stopping the survey and the final
        // cache write.
        AutoSave.task.cancel();
        try {
            // stop(true) runs before the save, so the cache object written next holds the state
            // after stopping.
            SurveyStop.stop(true);
            // Writes the in-memory cache object to cache.yml in the data folder; an IOException is
            // printed and disable still completes.
            ConfigurationProvider.getProvider(YamlConfiguration.class).save(BungeeSurvey.cache, new File(getDataFolder(), "cache.yml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bundled config.yml, cache.yml and language files where they are missing and
     * loads them. The cache is loaded before the config, so AllowMultipleAnswer is the one the
     * user set in config.yml.
     */
    public static void loadFiles() {
        ymlProvider = ConfigurationProvider.getProvider(YamlConfiguration.class);
        configFile = FileReader.readFile("config.yml");
        cacheFile = FileReader.readFile("cache.yml");
        // Only these two language files are ensured here, and their returned Files are discarded;
        // the chosen file is resolved again when langFile is set.
        for (String langString : new String[]{"de-de", "en-us"}) FileReader.readFile(langString + ".yml");

        YMLReader.loadCache();
        YMLReader.loadConfig();

        // language must hold a value by now. It is lower-cased to build the file name, so a
        // setting of EN-US opens en-us.yml.
        langFile = FileReader.readFile(language.toLowerCase() + ".yml");
        YMLReader.loadLang();
    }

    /**
     * Matches the section sign followed by one legacy colour or format code, or the x of the hex
     * form, in either case.
     */
    private static final Pattern STRIP_COLOR_PATTERN = Pattern.compile("(?i)§[0-9A-FK-ORX]");

    /**
     * Returns null for null input; otherwise it removes every match, so "§aHi §lthere" becomes "Hi
     * there".
     */
    private static String stripColor(String input) {
        return input == null ? null : STRIP_COLOR_PATTERN.matcher(input).replaceAll("");
    }

    /**
     * Every & becomes § and "§n" separates the lines, as in BungeePoll. With a null player
     * each line goes to the console with its colours removed.
     */
    public static void sendPlayer(final ProxiedPlayer p, String message) {
        // transform runs before the & swap, so "#1a2b3c" first becomes "&x&1&a&2&b&3&c" and then
        // the § hex form; every other & in the text also becomes §.
        message = BungeeSurvey.transform(message).replaceAll("&", "§");
        // Because & was already swapped, "&n" in a text acts as a line break rather than
        // underline: "Top&nBottom" gives the two lines "Top" and "Bottom".
        for (String msgs : message.split("§n")) {
            if (p != null) {
                // Each line is parsed on its own, so a colour code does not carry over to the next
                // line.
                BaseComponent[] msg = TextComponent.fromLegacyText(msgs);
                p.sendMessage(msg);
            } else {
                // The console gets plain text: "§aHi" prints as "Hi".
                msgs = stripColor(msgs);
                System.out.println(msgs);
            }
        }
    }

    // Turns #rrggbb hex colours into the legacy &x&r&r&g&g&b&b form
    static String transform(String input) {
        // Only lower-case hex digits match, so "#FFAA00" stays as typed; each of the six captured
        // digits gets its own & in front.
        return input.replaceAll("#([0-9a-f])([0-9a-f])([0-9a-f])([0-9a-f])([0-9a-f])([0-9a-f])", "&x&$1&$2&$3&$4&$5&$6");
    }

    /**
     * Parses "k1=v1,k2=v2", the reverse of convertHashMapToString. Pieces with no '=' or with an
     * empty value are skipped.
     */
    public static HashMap<String, String> convertStringToHashMap(String string) {
        if (string.length() <= 0) return new HashMap<>();

        HashMap<String, String> convert = new HashMap<>();

        String[] userVote = string.split(",");

        for (String uv : userVote) {
            String[] splitUV = uv.split("=");

            // A piece like "steve=" splits into one part and is skipped, as is a piece with no
            // '='; for "a=b=c" only "b" is kept as the value.
            if (splitUV.length <= 1) continue;

            // For example, "steve=yes,alex=no" gives {steve=yes, alex=no}; a repeated key keeps
            // its last value because put overwrites.
            convert.put(splitUV[0], splitUV[1]);
        }

        return convert;
    }

    /**
     * Writes entries as key=value joined by commas, in HashMap order.
     */
    public static String convertHashMapToString(HashMap<String, String> hashMap) {
        StringBuilder convert = new StringBuilder();

        // This early return keeps deleteCharAt from being called with index -1 on an empty
        // builder.
        if (hashMap.isEmpty()) return "";

        // A key or value that contains ',' or '=' would not split back the same way in
        // convertStringToHashMap.
        for (Map.Entry<String, String> pair : hashMap.entrySet())
            convert.append(pair.getKey()).append("=").append(pair.getValue()).append(",");

        // Drops the trailing comma: {steve=yes, alex=no} builds "steve=yes,alex=no," and ends as
        // "steve=yes,alex=no".
        convert.deleteCharAt(convert.length() - 1);

        return convert.toString();
    }

    public static BungeeSurvey getInstance() {
        return instance;
    }

    public static String getSurveyQuestion() {
        return surveyQuestion;
    }

    /**
     * The only way to change the private question; onEnable passes it to Start.start when it
     * resumes a survey.
     */
    public static void setSurveyQuestion(String surveyQuestion) {
        BungeeSurvey.surveyQuestion = surveyQuestion;
    }

    /**
     * Stores the given map itself, not a copy, so the caller's later changes show up in
     * participants.
     */
    public static void setParticipants(HashMap<String, String> participants) {
        BungeeSurvey.participants = participants;
    }

    public static void setVersion(String version) {
        BungeeSurvey.version = version;
    }

    /**
     * Sets the int timer; setSetTimer further down sets the message text of the same name instead.
     */
    public static void setTimer(int timer) {
        BungeeSurvey.timer = timer;
    }

    /**
     * loadFiles lower-cases this value to pick the language file, so it must be non-null before
     * loadFiles reaches that step.
     */
    public static void setLanguage(String language) {
        BungeeSurvey.language = language;
    }

    public static void setAllowMultipleAnswer(boolean allowMultipleAnswer) {
        BungeeSurvey.allowMultipleAnswer = allowMultipleAnswer;
    }

    public static void setAliasYes(String aliasYes) {
        BungeeSurvey.aliasYes = aliasYes;
    }

    public static void setAliasNo(String aliasNo) {
        BungeeSurvey.aliasNo = aliasNo;
    }

    public static void setAliasDontCare(String aliasDontCare) {
        BungeeSurvey.aliasDontCare = aliasDontCare;
    }

    public static void setAliasChangeTime(String aliasChangeTime) {
        BungeeSurvey.aliasChangeTime = aliasChangeTime;
    }

    public static void setAliasHistory(String aliasHistory) {
        BungeeSurvey.aliasHistory = aliasHistory;
    }

    public static void setAliasLanguage(String aliasLanguage) {
        BungeeSurvey.aliasLanguage = aliasLanguage;
    }

    public static void setAliasSurvey(String aliasSurvey) {
        BungeeSurvey.aliasSurvey = aliasSurvey;
    }

    public static void setAliasPreview(String aliasPreview) {
        BungeeSurvey.aliasPreview = aliasPreview;
    }

    public static void setAliasSurveyCreate(String aliasSurveyCreate) {
        BungeeSurvey.aliasSurveyCreate = aliasSurveyCreate;
    }

    public static void setAliasSurveyStop(String aliasSurveyStop) {
        BungeeSurvey.aliasSurveyStop = aliasSurveyStop;
    }

    public static void setAliasReload(String aliasReload) {
        BungeeSurvey.aliasReload = aliasReload;
    }

    public static void setAliasResult(String aliasResult) {
        BungeeSurvey.aliasResult = aliasResult;
    }

    public static void setAliasSetTimer(String aliasSetTimer) {
        BungeeSurvey.aliasSetTimer = aliasSetTimer;
    }

    public static void setAliasVoted(String aliasVoted) {
        BungeeSurvey.aliasVoted = aliasVoted;
    }

    public static void setAliasAnswer(String aliasAnswer) {
        BungeeSurvey.aliasAnswer = aliasAnswer;
    }

    public static void setAliasToggleMultipleAnswers(String aliasToggleMultipleAnswers) {
        BungeeSurvey.aliasToggleMultipleAnswers = aliasToggleMultipleAnswers;
    }

    /**
     * Prepended to the console message that onEnable prints for an unknown database type.
     */
    public static void setPrefix(String prefix) {
        BungeeSurvey.prefix = prefix;
    }

    /**
     * onEnable compares this lower-cased against txt, mysql and h2.
     */
    public static void setDatabase(String database) {
        BungeeSurvey.database = database;
    }

    /**
     * Controls both the connection setup and the history read in onEnable.
     */
    public static void setSaveHistory(boolean saveHistory) {
        BungeeSurvey.saveHistory = saveHistory;
    }

    public static void setConvertDatabase(boolean convertDatabase) {
        BungeeSurvey.convertDatabase = convertDatabase;
    }

    public static void setConvertFrom(String convertFrom) {
        BungeeSurvey.convertFrom = convertFrom;
    }

    public static void setMySQlDB(String mySQlDB) {
        BungeeSurvey.MySQlDB = mySQlDB;
    }

    public static void setMySQLUser(String mySQLUser) {
        BungeeSurvey.MySQLUser = mySQLUser;
    }

    public static void setMySQlPassword(String mySQlPassword) {
        BungeeSurvey.MySQlPassword = mySQlPassword;
    }

    public static void setMySQLAddress(String mySQLAddress) {
        BungeeSurvey.MySQLAddress = mySQLAddress;
    }

    /**
     * run, cacheTimer, noYesNoQuestion and noYesNoAnswers are read once in onEnable to resume or
     * end a cached survey.
     */
    public static void setRun(boolean run) {
        BungeeSurvey.run = run;
    }

    public static void setCacheTimer(int cacheTimer) {
        BungeeSurvey.cacheTimer = cacheTimer;
    }

    public static void setYes(int yes) {
        BungeeSurvey.yes = yes;
    }

    public static void setNo(int no) {
        BungeeSurvey.no = no;
    }

    public static void setDontCare(int dontCare) {
        BungeeSurvey.dontCare = dontCare;
    }

    public static void setNoYesNoQuestion(boolean noYesNoQuestion) {
        BungeeSurvey.noYesNoQuestion = noYesNoQuestion;
    }

    public static void setLastNoYesNoQuestion(boolean lastNoYesNoQuestion) {
        BungeeSurvey.lastNoYesNoQuestion = lastNoYesNoQuestion;
    }

    public static void setNoYesNoAnswers(List<String> noYesNoAnswers) {
        BungeeSurvey.noYesNoAnswers = noYesNoAnswers;
    }

    /**
     * Stores the array itself, not a copy.
     */
    public static void setNoYesNoQuestionUserAnswers(int[] noYesNoQuestionUserAnswers) {
        BungeeSurvey.noYesNoQuestionUserAnswers = noYesNoQuestionUserAnswers;
    }

    /**
     * The setters from here on store message and design texts. This class reads none of those
     * fields, and a null argument leaves the text null.
     */
    public static void setNoneSurvey(String noneSurvey) {
        BungeeSurvey.noneSurvey = noneSurvey;
    }

    public static void setSurveyNo(String surveyNo) {
        BungeeSurvey.surveyNo = surveyNo;
    }

    public static void setSurveyYes(String surveyYes) {
        BungeeSurvey.surveyYes = surveyYes;
    }

    public static void setSurveyStart(String surveyStart) {
        BungeeSurvey.surveyStart = surveyStart;
    }

    public static void setUsage(String usage) {
        BungeeSurvey.usage = usage;
    }

    public static void setAlreadyRunning(String alreadyRunning) {
        BungeeSurvey.alreadyRunning = alreadyRunning;
    }

    public static void setVoted(String voted) {
        BungeeSurvey.voted = voted;
    }

    public static void setSurveyDontCare(String surveyDontCare) {
        BungeeSurvey.surveyDontCare = surveyDontCare;
    }

    public static void setNotFound(String notFound) {
        BungeeSurvey.notFound = notFound;
    }

    public static void setChangeTime(String changeTime) {
        BungeeSurvey.changeTime = changeTime;
    }

    public static void setValidValue(String validValue) {
        BungeeSurvey.validValue = validValue;
    }

    public static void setAlreadyVoted(String alreadyVoted) {
        BungeeSurvey.alreadyVoted = alreadyVoted;
    }

    public static void setHelpLanguage(String helpLanguage) {
        BungeeSurvey.helpLanguage = helpLanguage;
    }

    public static void setHelpVoted(String helpVoted) {
        BungeeSurvey.helpVoted = helpVoted;
    }

    public static void setHelpTime(String helpTime) {
        BungeeSurvey.helpTime = helpTime;
    }

    public static void setHelpTimer(String helpTimer) {
        BungeeSurvey.helpTimer = helpTimer;
    }

    public static void setHelpSurvey(String helpSurvey) {
        BungeeSurvey.helpSurvey = helpSurvey;
    }

    public static void setHelp(String help) {
        BungeeSurvey.help = help;
    }

    public static void setHelpResult(String helpResult) {
        BungeeSurvey.helpResult = helpResult;
    }

    public static void setHelpReload(String helpReload) {
        BungeeSurvey.helpReload = helpReload;
    }

    public static void setHistoryHelp(String historyHelp) {
        BungeeSurvey.historyHelp = historyHelp;
    }

    public static void setHistoryHelp2(String historyHelp2) {
        BungeeSurvey.historyHelp2 = historyHelp2;
    }

    public static void setHistoryHelpVoted(String historyHelpVoted) {
        BungeeSurvey.historyHelpVoted = historyHelpVoted;
    }

    public static void setHelpPreview(String helpPreview) {
        BungeeSurvey.helpPreview = helpPreview;
    }

    public static void setHelpToggleMultipleAnswer(String helpToggleMultipleAnswer) {
        BungeeSurvey.helpToggleMultipleAnswer = helpToggleMultipleAnswer;
    }

    public static void setLanguageChange(String languageChange) {
        BungeeSurvey.languageChange = languageChange;
    }

    public static void setMultipleAnswerChange(String multipleAnswerChange) {
        BungeeSurvey.multipleAnswerChange = multipleAnswerChange;
    }

    public static void setNoAnswer(String noAnswer) {
        BungeeSurvey.noAnswer = noAnswer;
    }

    public static void setReload(String reload) {
        BungeeSurvey.reload = reload;
    }

    public static void setHistoryDisable(String historyDisable) {
        BungeeSurvey.historyDisable = historyDisable;
    }

    public static void setAnswerCmdUsage(String answerCmdUsage) {
        BungeeSurvey.answerCmdUsage = answerCmdUsage;
    }

    public static void setUseRightID(String useRightID) {
        BungeeSurvey.useRightID = useRightID;
    }

    public static void setAnswer(String answer) {
        BungeeSurvey.answer = answer;
    }

    public static void setChangeAnswer(String changeAnswer) {
        BungeeSurvey.changeAnswer = changeAnswer;
    }

    /**
     * Writes the String field setTimer, a message text, not the int that setTimer(int) sets.
     */
    public static void setSetTimer(String setTimer) {
        BungeeSurvey.setTimer = setTimer;
    }

    public static void setCommandsNoYesNoQuestion(String commandsNoYesNoQuestion) {
        BungeeSurvey.commandsNoYesNoQuestion = commandsNoYesNoQuestion;
    }

    public static void setAnswerFormat(String answerFormat) {
        BungeeSurvey.answerFormat = answerFormat;
    }

    public static void setAnswerResult(String answerResult) {
        BungeeSurvey.answerResult = answerResult;
    }

    public static void setHeader(String header) {
        BungeeSurvey.header = header;
    }

    public static void setFooter(String footer) {
        BungeeSurvey.footer = footer;
    }

    public static void setCommands(String commands) {
        BungeeSurvey.commands = commands;
    }

    public static void setSurveyTime(String surveyTime) {
        BungeeSurvey.surveyTime = surveyTime;
    }

    public static void setSurveyValue(String surveyValue) {
        BungeeSurvey.surveyValue = surveyValue;
    }

    public static void setSurveyInfo(String surveyInfo) {
        BungeeSurvey.surveyInfo = surveyInfo;
    }

    public static void setResult(String result) {
        BungeeSurvey.result = result;
    }

    public static void setPreviewResult(String previewResult) {
        BungeeSurvey.previewResult = previewResult;
    }

    public static void setResultNo(String resultNo) {
        BungeeSurvey.resultNo = resultNo;
    }

    public static void setResultYes(String resultYes) {
        BungeeSurvey.resultYes = resultYes;
    }

    public static void setResultDontCare(String resultDontCare) {
        BungeeSurvey.resultDontCare = resultDontCare;
    }

    public static void setSurveyMultipleAnswers(String surveyMultipleAnswers) {
        BungeeSurvey.surveyMultipleAnswers = surveyMultipleAnswers;
    }

    public static void setBetweenMultipleAnswers(String betweenMultipleAnswers) {
        BungeeSurvey.betweenMultipleAnswers = betweenMultipleAnswers;
    }

    public static void setBetweenMultipleAnswersVoted(String betweenMultipleAnswersVoted) {
        BungeeSurvey.betweenMultipleAnswersVoted = betweenMultipleAnswersVoted;
    }

    public static void setVotedFormat(String votedFormat) {
        BungeeSurvey.votedFormat = votedFormat;
    }

    public static void setMinute(String minute) {
        BungeeSurvey.minute = minute;
    }

    public static void setMinutes(String minutes) {
        BungeeSurvey.minutes = minutes;
    }

    public static void setHour(String hour) {
        BungeeSurvey.hour = hour;
    }

    public static void setHours(String hours) {
        BungeeSurvey.hours = hours;
    }

    public static void setDay(String day) {
        BungeeSurvey.day = day;
    }

    public static void setDays(String days) {
        BungeeSurvey.days = days;
    }

    public static void setMultipleAnswerChangeTrue(String multipleAnswerChangeTrue) {
        BungeeSurvey.multipleAnswerChangeTrue = multipleAnswerChangeTrue;
    }

    public static void setMultipleAnswerChangeFalse(String multipleAnswerChangeFalse) {
        BungeeSurvey.multipleAnswerChangeFalse = multipleAnswerChangeFalse;
    }

    public static void setMultipleAnswerYes(String multipleAnswerYes) {
        BungeeSurvey.multipleAnswerYes = multipleAnswerYes;
    }

    public static void setMultipleAnswerNo(String multipleAnswerNo) {
        BungeeSurvey.multipleAnswerNo = multipleAnswerNo;
    }

    /**
     * Last of the plain setters; like the others it only replaces the static reference and does no
     * checks.
     */
    public static void setMultipleAnswerDontCare(String multipleAnswerDontCare) {
        BungeeSurvey.multipleAnswerDontCare = multipleAnswerDontCare;
    }

}
