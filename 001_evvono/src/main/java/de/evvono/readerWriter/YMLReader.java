/*
 * Fills BungeePoll's static settings from three YAML files through BungeePoll.ymlProvider:
 * config.yml via configFile, the current language file via langFile, and cache.yml via cacheFile.
 * Each method stores the freshly loaded Configuration in its static field on BungeePoll, then
 * calls one setter per key, so every setter sees only that one file's values. The three loaders
 * need nothing from each other and can run in any order, but each needs the provider and its File
 * field set beforehand. A failed load prints the stack trace and leaves every setting of that file
 * as it was.
 */
package de.evvono.readerWriter;

import de.evvono.BungeePoll;

import java.io.IOException;

/**
 * Loads config.yml, the language file and cache.yml into the static settings on BungeePoll. Each
 * loader assigns its configuration object first and then copies the values key by key. A missing
 * text or setting is read as null, so UpdateYML can fill it with its default.
 */
public class YMLReader {

    /**
     * Reads config.yml; the keys are the ones UpdateYML.checkConfig writes, plus the two switches
     * of the Database section.
     */
    public static void loadConfig() {
        // The load is the first step in the try, so if it throws IOException, BungeePoll.config
        // keeps its previous object and no setter below runs; a reload with an unreadable file
        // keeps the old values.
        try {
            BungeePoll.config = BungeePoll.ymlProvider.load(BungeePoll.configFile);
            // getInt has no default here, so a missing Values.timer reads as 0 rather than null
            // and cannot be told apart from a stored 0.
            BungeePoll.setTimer(BungeePoll.config.getInt("Values.timer"));
            BungeePoll.setLanguage(BungeePoll.config.getString("Language", null));
            // The OwnCommands keys map one to one onto the setOwn setters; the only spelling
            // difference is ownNopreference, with a lower-case p, which feeds setOwnNoPreference.
            BungeePoll.setOwnYes(BungeePoll.config.getString("OwnCommands.ownYes", null));
            BungeePoll.setOwnNo(BungeePoll.config.getString("OwnCommands.ownNo", null));
            BungeePoll.setOwnNoPreference(BungeePoll.config.getString("OwnCommands.ownNopreference", null));
            BungeePoll.setOwnChangeTime(BungeePoll.config.getString("OwnCommands.ownChangeTime", null));
            BungeePoll.setOwnHistory(BungeePoll.config.getString("OwnCommands.ownHistory", null));
            BungeePoll.setOwnLanguage(BungeePoll.config.getString("OwnCommands.ownLanguage", null));
            BungeePoll.setOwnPoll(BungeePoll.config.getString("OwnCommands.ownPoll", null));
            BungeePoll.setOwnPollCreate(BungeePoll.config.getString("OwnCommands.ownPollCreate", null));
            BungeePoll.setOwnPollStop(BungeePoll.config.getString("OwnCommands.ownPollStop", null));
            BungeePoll.setOwnReload(BungeePoll.config.getString("OwnCommands.ownReload", null));
            BungeePoll.setOwnResult(BungeePoll.config.getString("OwnCommands.ownResult", null));
            BungeePoll.setOwnSetTimer(BungeePoll.config.getString("OwnCommands.ownSetTimer", null));
            BungeePoll.setOwnVoted(BungeePoll.config.getString("OwnCommands.ownVoted", null));
            BungeePoll.setOwnPreview(BungeePoll.config.getString("OwnCommands.ownPreview", null));
            BungeePoll.setOwnAnswer(BungeePoll.config.getString("OwnCommands.ownAnswer", null));
            BungeePoll.setVersion(BungeePoll.config.getString("Version", null));
            // Several Database key names differ from their setters: MySQLDB feeds setMySQlDB and
            // MySQLPw feeds setMySQlPassword, so renaming a setter must not change the key
            // strings.
            BungeePoll.setDatabase(BungeePoll.config.getString("Database.database", null));
            BungeePoll.setConvertFrom(BungeePoll.config.getString("Database.convertFrom", null));
            BungeePoll.setMySQlDB(BungeePoll.config.getString("Database.MySQLDB", null));
            BungeePoll.setMySQLUser(BungeePoll.config.getString("Database.MySQLUser", null));
            BungeePoll.setMySQlPassword(BungeePoll.config.getString("Database.MySQLPw", null));
            BungeePoll.setMySQLAddress(BungeePoll.config.getString("Database.MySQLAddress", null));
            BungeePoll.setPrefix(BungeePoll.config.getString("Prefix", null));
            // Both Database switches use getBoolean without a default, so a missing key reads as
            // false rather than null.
            BungeePoll.setSaveHistory(BungeePoll.config.getBoolean("Database.saveHistory"));
            BungeePoll.setConvertDatabase(BungeePoll.config.getBoolean("Database.convertDatabase"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the texts of the current language file; the keys are the ones UpdateYML.checkLanguage
     * writes.
     */
    public static void loadLang() {
        // Only whatever file langFile points to is loaded here, so changing the language means
        // pointing langFile at the other file before this call.
        try {
            BungeePoll.lang = BungeePoll.ymlProvider.load(BungeePoll.langFile);
            // Most Messages and Design keys feed the setter of the same name; the exceptions are
            // noted where they occur.
            BungeePoll.setNonePoll(BungeePoll.lang.getString("Messages.nonePoll", null));
            BungeePoll.setPollNo(BungeePoll.lang.getString("Messages.pollNo", null));
            BungeePoll.setPollYes(BungeePoll.lang.getString("Messages.pollYes", null));
            BungeePoll.setPollStart(BungeePoll.lang.getString("Messages.pollStart", null));
            BungeePoll.setUsage(BungeePoll.lang.getString("Messages.usage", null));
            BungeePoll.setAlreadyRunning(BungeePoll.lang.getString("Messages.alreadyRunning", null));
            BungeePoll.setPolled(BungeePoll.lang.getString("Messages.polled", null));
            BungeePoll.setPollAbstention(BungeePoll.lang.getString("Messages.pollAbstention", null));
            BungeePoll.setNotFound(BungeePoll.lang.getString("Messages.notFound", null));
            BungeePoll.setChangeTime(BungeePoll.lang.getString("Messages.changeTime", null));
            BungeePoll.setValidValue(BungeePoll.lang.getString("Messages.validValue", null));
            BungeePoll.setAlreadyVoted(BungeePoll.lang.getString("Messages.alreadyVoted", null));
            BungeePoll.setHelpLanguage(BungeePoll.lang.getString("Messages.helpLanguage", null));
            BungeePoll.setHelpVoted(BungeePoll.lang.getString("Messages.helpVoted", null));
            BungeePoll.setHelpTime(BungeePoll.lang.getString("Messages.helpTime", null));
            BungeePoll.setHelpTimer(BungeePoll.lang.getString("Messages.helpTimer", null));
            BungeePoll.setHelpPoll(BungeePoll.lang.getString("Messages.helpPoll", null));
            BungeePoll.setHelp(BungeePoll.lang.getString("Messages.help", null));
            BungeePoll.setHelpResult(BungeePoll.lang.getString("Messages.helpResult", null));
            BungeePoll.setHelpReload(BungeePoll.lang.getString("Messages.helpReload", null));
            BungeePoll.setHistoryHelp(BungeePoll.lang.getString("Messages.historyHelp", null));
            BungeePoll.setHistoryHelp2(BungeePoll.lang.getString("Messages.historyHelp2", null));
            BungeePoll.setHistoryHelpVoted(BungeePoll.lang.getString("Messages.historyHelpVoted", null));
            BungeePoll.setLanguageChange(BungeePoll.lang.getString("Messages.languageChange", null));
            BungeePoll.setReload(BungeePoll.lang.getString("Messages.reload", null));
            BungeePoll.setHistoryDisable(BungeePoll.lang.getString("Messages.historyDisable", null));
            BungeePoll.setHeader(BungeePoll.lang.getString("Design.header", null));
            BungeePoll.setFooter(BungeePoll.lang.getString("Design.footer", null));
            // Design.cmds feeds setCommands.
            BungeePoll.setCommands(BungeePoll.lang.getString("Design.cmds", null));
            BungeePoll.setBeforeTime(BungeePoll.lang.getString("Design.beforeTime", null));
            BungeePoll.setAfterTime(BungeePoll.lang.getString("Design.afterTime", null));
            BungeePoll.setMinute(BungeePoll.lang.getString("Design.minute", null));
            BungeePoll.setMinutes(BungeePoll.lang.getString("Design.minutes", null));
            BungeePoll.setHour(BungeePoll.lang.getString("Design.hour", null));
            BungeePoll.setHours(BungeePoll.lang.getString("Design.hours", null));
            BungeePoll.setDay(BungeePoll.lang.getString("Design.day", null));
            BungeePoll.setDays(BungeePoll.lang.getString("Design.days", null));
            BungeePoll.setSurveyValue(BungeePoll.lang.getString("Design.surveyValue", null));
            BungeePoll.setPollInfo(BungeePoll.lang.getString("Design.pollInfo", null));
            // setTimer reads a Messages key, even though it sits among the Design reads.
            BungeePoll.setSetTimer(BungeePoll.lang.getString("Messages.setTimer", null));
            BungeePoll.setResult(BungeePoll.lang.getString("Design.result", null));
            BungeePoll.setResultNo(BungeePoll.lang.getString("Design.resultNo", null));
            BungeePoll.setResultYes(BungeePoll.lang.getString("Design.resultYes", null));
            BungeePoll.setResultNoPreference(BungeePoll.lang.getString("Design.resultNoPreference", null));
            BungeePoll.setPreviewResult(BungeePoll.lang.getString("Design.previewResult", null));
            // Three Messages keys differ from their setters: pollAnswerUsage feeds
            // setAnswerCmdUsage, noYesNoQuestionAnswer feeds setAnswer, and
            // noYesNoQuestionChangeAnswer feeds setChangeAnswer.
            BungeePoll.setAnswerCmdUsage(BungeePoll.lang.getString("Messages.pollAnswerUsage", null));
            BungeePoll.setUseRightID(BungeePoll.lang.getString("Messages.useRightID", null));
            BungeePoll.setAnswer(BungeePoll.lang.getString("Messages.noYesNoQuestionAnswer", null));
            BungeePoll.setChangeAnswer(BungeePoll.lang.getString("Messages.noYesNoQuestionChangeAnswer", null));
            BungeePoll.setAnswerFormat(BungeePoll.lang.getString("Design.answerFormat", null));
            BungeePoll.setCommandsNoYesNoQuestion(BungeePoll.lang.getString("Design.cmdsNoYesNoQuestion", null));
            BungeePoll.setAnswerResult(BungeePoll.lang.getString("Design.answerResult", null));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the state of a poll from cache.yml, in the keys that PollStop writes.
     */
    public static void loadCache() {
        try {
            BungeePoll.cache = BungeePoll.ymlProvider.load(BungeePoll.cacheFile);
            // run, polltimer and the three vote counts use getBoolean and getInt without defaults,
            // so a cache without these keys reads as a stopped poll with timer 0 and zero votes.
            BungeePoll.setRun(BungeePoll.cache.getBoolean("cache.run"));
            BungeePoll.setCacheTimer(BungeePoll.cache.getInt("cache.polltimer"));
            BungeePoll.setPollQuestion(BungeePoll.cache.getString("cache.pollQuestion"));
            BungeePoll.setYes(BungeePoll.cache.getInt("cache.voteyes"));
            BungeePoll.setNo(BungeePoll.cache.getInt("cache.voteno"));
            // The abstention count is stored under votenoPreference, not under a key named after
            // abstention.
            BungeePoll.setAbstention(BungeePoll.cache.getInt("cache.votenoPreference"));
            BungeePoll.setNoYesNoQuestion(BungeePoll.cache.getBoolean("cache.noYesNoQuestion"));
            BungeePoll.setNoYesNoAnswers(BungeePoll.cache.getStringList("cache.noYesNoAnswers"));
            // getIntList returns a List of Integer. The stream unboxes each element into the int[]
            // that the setter takes, so [3, 0, 5] becomes new int[]{3, 0, 5}.
            BungeePoll.setNoYesNoQuestionUserAnswers(BungeePoll.cache.getIntList("cache.noYesNoUserAnswers").stream().mapToInt(i -> i).toArray());
            // Participants are kept as a single string in cache.yml and turned back into a map by
            // BungeePoll.convertStringToHashMap.
            BungeePoll.setParticipants(BungeePoll.convertStringToHashMap(BungeePoll.cache.getString("cache.participants")));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
