/*
 * Loads three YAML files through BungeeSurvey.ymlProvider: the main configuration, a cache of the
 * running survey, and a language file. Each value is copied into BungeeSurvey through its static
 * setters. Each loader first stores the loaded object in a BungeeSurvey static field (config,
 * cache or lang) and then reads from that field, so after a successful load the field holds the
 * new file even if a later key fails. Key paths use dots for nesting, and a key renamed in a file
 * must be renamed here too. loadConfig and loadCache both set the multiple-answer flag, so
 * whichever runs last decides it.
 */
package de.evvono.readerWriter;

import de.evvono.BungeeSurvey;

import java.io.IOException;

/**
 * Holds no state; each static loader can be called again to reload, overwriting what the previous
 * call set.
 */
public class YMLReader {
    /**
     * Any exception stops this loader at the failing key. Setters before it keep their new values,
     * those after it keep the old ones, and the stack trace is printed instead of propagating.
     */
    public static void loadConfig(){
        try {
            BungeeSurvey.config = BungeeSurvey.ymlProvider.load(BungeeSurvey.configFile);
            BungeeSurvey.setVersion(BungeeSurvey.config.getString("Version"));
            // Values.timer is the configured timer; the cache file supplies its own timer value
            // separately through setCacheTimer in loadCache.
            BungeeSurvey.setTimer(BungeeSurvey.config.getInt("Values.timer"));
            BungeeSurvey.setLanguage(BungeeSurvey.config.getString("Language"));
            BungeeSurvey.setAllowMultipleAnswer(BungeeSurvey.config.getBoolean("AllowMultipleAnswer"));
            // Every command alias lives under the Aliases section, one string per command.
            BungeeSurvey.setAliasYes(BungeeSurvey.config.getString("Aliases.aliasYes"));
            BungeeSurvey.setAliasNo(BungeeSurvey.config.getString("Aliases.aliasNo"));
            BungeeSurvey.setAliasDontCare(BungeeSurvey.config.getString("Aliases.aliasDontCare"));
            BungeeSurvey.setAliasChangeTime(BungeeSurvey.config.getString("Aliases.aliasChangeTime"));
            BungeeSurvey.setAliasHistory(BungeeSurvey.config.getString("Aliases.aliasHistory"));
            BungeeSurvey.setAliasLanguage(BungeeSurvey.config.getString("Aliases.aliasLanguage"));
            BungeeSurvey.setAliasSurvey(BungeeSurvey.config.getString("Aliases.aliasSurvey"));
            BungeeSurvey.setAliasPreview(BungeeSurvey.config.getString("Aliases.aliasPreview"));
            BungeeSurvey.setAliasSurveyCreate(BungeeSurvey.config.getString("Aliases.aliasSurveyCreate"));
            BungeeSurvey.setAliasSurveyStop(BungeeSurvey.config.getString("Aliases.aliasSurveyStop"));
            BungeeSurvey.setAliasReload(BungeeSurvey.config.getString("Aliases.aliasReload"));
            BungeeSurvey.setAliasResult(BungeeSurvey.config.getString("Aliases.aliasResult"));
            BungeeSurvey.setAliasSetTimer(BungeeSurvey.config.getString("Aliases.aliasSetTimer"));
            BungeeSurvey.setAliasVoted(BungeeSurvey.config.getString("Aliases.aliasVoted"));
            BungeeSurvey.setAliasAnswer(BungeeSurvey.config.getString("Aliases.aliasAnswer"));
            BungeeSurvey.setAliasToggleMultipleAnswers(BungeeSurvey.config.getString("Aliases.aliasToggleMultipleAnswers"));
            BungeeSurvey.setPrefix(BungeeSurvey.config.getString("Prefix"));
            // The Database section selects the storage backend, whether history is saved and
            // whether to convert from another store, and it carries the MySQL settings.
            // initMySQLDBConnection reads BungeeSurvey's MySQL address, database, user and
            // password fields, so load the configuration before opening MySQL.
            BungeeSurvey.setDatabase(BungeeSurvey.config.getString("Database.database"));
            BungeeSurvey.setSaveHistory(BungeeSurvey.config.getBoolean("Database.saveHistory"));
            BungeeSurvey.setConvertDatabase(BungeeSurvey.config.getBoolean("Database.convertDatabase"));
            BungeeSurvey.setConvertFrom(BungeeSurvey.config.getString("Database.convertFrom"));
            BungeeSurvey.setMySQlDB(BungeeSurvey.config.getString("Database.MySQLDb"));
            BungeeSurvey.setMySQLUser(BungeeSurvey.config.getString("Database.MySQLUser"));
            // The file keys are MySQLPw and MySQLDb, spelled differently from the setters that
            // receive them.
            BungeeSurvey.setMySQlPassword(BungeeSurvey.config.getString("Database.MySQLPw"));
            BungeeSurvey.setMySQLAddress(BungeeSurvey.config.getString("Database.MySQLAddress"));
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Restores the state of a survey from the cache file: whether one is running, its timer,
     * question, vote counts, participants and the answers of a non-yes/no question. Only
     * IOException is caught here, so a runtime exception thrown by any getter or setter reaches
     * the caller, unlike in the other two loaders.
     */
    public static void loadCache(){
        try {
            BungeeSurvey.cache = BungeeSurvey.ymlProvider.load(BungeeSurvey.cacheFile);
            // Participants are stored as one string and rebuilt into a map by
            // BungeeSurvey.convertStringToHashMap, so the stored format must match what that
            // method parses.
            BungeeSurvey.setParticipants(BungeeSurvey.convertStringToHashMap(BungeeSurvey.cache.getString("cache.participants")));
            BungeeSurvey.setRun(BungeeSurvey.cache.getBoolean("cache.run"));
            BungeeSurvey.setCacheTimer(BungeeSurvey.cache.getInt("cache.surveyTimer"));
            BungeeSurvey.setSurveyQuestion(BungeeSurvey.cache.getString("cache.surveyQuestion"));
            BungeeSurvey.setYes(BungeeSurvey.cache.getInt("cache.voteYes"));
            BungeeSurvey.setNo(BungeeSurvey.cache.getInt("cache.voteNo"));
            BungeeSurvey.setDontCare(BungeeSurvey.cache.getInt("cache.voteDontCare"));
            // noYesNoQuestion and LastNoYesNoQuestion are separate flags; the second key starts
            // with a capital L, and lookups use the exact string.
            BungeeSurvey.setNoYesNoQuestion(BungeeSurvey.cache.getBoolean("cache.noYesNoQuestion"));
            BungeeSurvey.setLastNoYesNoQuestion(BungeeSurvey.cache.getBoolean("cache.LastNoYesNoQuestion"));
            BungeeSurvey.setNoYesNoAnswers(BungeeSurvey.cache.getStringList("cache.noYesNoAnswers"));
            // The integer list from the cache is unboxed into an int array in list order, e.g. [3,
            // 0, 7] becomes {3, 0, 7}; an empty list gives an empty array.
            BungeeSurvey.setNoYesNoQuestionUserAnswers(BungeeSurvey.cache.getIntList("cache.noYesNoUserAnswers").stream().mapToInt(i -> i).toArray());
            // This overwrites the AllowMultipleAnswer value from loadConfig with the cached one
            // whenever loadCache runs after it.
            BungeeSurvey.setAllowMultipleAnswer(BungeeSurvey.cache.getBoolean("cache.allowMultipleAnswers"));
        }catch(IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Reads every user-facing text. Messages holds replies and help lines, Design holds layout
     * pieces such as header, footer and result lines, and Variables holds the words for time
     * units, booleans and answer names. As in loadConfig, an exception stops the loader at the
     * failing key and is only printed.
     */
    public static void loadLang(){
        try{
            BungeeSurvey.lang = BungeeSurvey.ymlProvider.load(BungeeSurvey.langFile);
            BungeeSurvey.setNoneSurvey(BungeeSurvey.lang.getString("Messages.noneSurvey"));
            BungeeSurvey.setSurveyNo(BungeeSurvey.lang.getString("Messages.surveyNo"));
            BungeeSurvey.setSurveyYes(BungeeSurvey.lang.getString("Messages.surveyYes"));
            BungeeSurvey.setSurveyStart(BungeeSurvey.lang.getString("Messages.surveyStart"));
            BungeeSurvey.setUsage(BungeeSurvey.lang.getString("Messages.usage"));
            BungeeSurvey.setAlreadyRunning(BungeeSurvey.lang.getString("Messages.alreadyRunning"));
            BungeeSurvey.setVoted(BungeeSurvey.lang.getString("Messages.voted"));
            BungeeSurvey.setSurveyDontCare(BungeeSurvey.lang.getString("Messages.surveyDontCare"));
            BungeeSurvey.setNotFound(BungeeSurvey.lang.getString("Messages.notFound"));
            BungeeSurvey.setChangeTime(BungeeSurvey.lang.getString("Messages.changeTime"));
            BungeeSurvey.setValidValue(BungeeSurvey.lang.getString("Messages.validValue"));
            BungeeSurvey.setAlreadyVoted(BungeeSurvey.lang.getString("Messages.alreadyVoted"));
            BungeeSurvey.setHelpLanguage(BungeeSurvey.lang.getString("Messages.helpLanguage"));
            BungeeSurvey.setHelpVoted(BungeeSurvey.lang.getString("Messages.helpVoted"));
            BungeeSurvey.setHelpTime(BungeeSurvey.lang.getString("Messages.helpTime"));
            BungeeSurvey.setHelpTimer(BungeeSurvey.lang.getString("Messages.helpTimer"));
            BungeeSurvey.setHelpSurvey(BungeeSurvey.lang.getString("Messages.helpSurvey"));
            BungeeSurvey.setHelp(BungeeSurvey.lang.getString("Messages.help"));
            BungeeSurvey.setHelpResult(BungeeSurvey.lang.getString("Messages.helpResult"));
            BungeeSurvey.setHelpReload(BungeeSurvey.lang.getString("Messages.helpReload"));
            BungeeSurvey.setHistoryHelp(BungeeSurvey.lang.getString("Messages.historyHelp"));
            BungeeSurvey.setHistoryHelp2(BungeeSurvey.lang.getString("Messages.historyHelp2"));
            BungeeSurvey.setHistoryHelpVoted(BungeeSurvey.lang.getString("Messages.historyHelpVoted"));
            BungeeSurvey.setHelpPreview(BungeeSurvey.lang.getString("Messages.helpPreview"));
            BungeeSurvey.setHelpToggleMultipleAnswer(BungeeSurvey.lang.getString("Messages.helpToggleMultipleAnswer"));
            BungeeSurvey.setLanguageChange(BungeeSurvey.lang.getString("Messages.languageChange"));
            BungeeSurvey.setMultipleAnswerChange(BungeeSurvey.lang.getString("Messages.multipleAnswerChange"));
            BungeeSurvey.setNoAnswer(BungeeSurvey.lang.getString("Messages.noAnswer"));
            BungeeSurvey.setReload(BungeeSurvey.lang.getString("Messages.reload"));
            BungeeSurvey.setHistoryDisable(BungeeSurvey.lang.getString("Messages.historyDisable"));
            // Several setters read keys with other names: setAnswerCmdUsage uses
            // surveyAnswerUsage, and setAnswer below uses noYesNoQuestionAnswer.
            BungeeSurvey.setAnswerCmdUsage(BungeeSurvey.lang.getString("Messages.surveyAnswerUsage"));
            BungeeSurvey.setUseRightID(BungeeSurvey.lang.getString("Messages.useRightID"));
            BungeeSurvey.setAnswer(BungeeSurvey.lang.getString("Messages.noYesNoQuestionAnswer"));
            BungeeSurvey.setChangeAnswer(BungeeSurvey.lang.getString("Messages.changeAnswer"));
            BungeeSurvey.setSetTimer(BungeeSurvey.lang.getString("Messages.setTimer"));
            // Design keys are shortened forms: cmdsNoYesNoQuestion feeds
            // setCommandsNoYesNoQuestion and cmds feeds setCommands.
            BungeeSurvey.setCommandsNoYesNoQuestion(BungeeSurvey.lang.getString("Design.cmdsNoYesNoQuestion"));
            BungeeSurvey.setAnswerFormat(BungeeSurvey.lang.getString("Design.answerFormat"));
            BungeeSurvey.setAnswerResult(BungeeSurvey.lang.getString("Design.answerResult"));
            BungeeSurvey.setHeader(BungeeSurvey.lang.getString("Design.header"));
            BungeeSurvey.setFooter(BungeeSurvey.lang.getString("Design.footer"));
            BungeeSurvey.setCommands(BungeeSurvey.lang.getString("Design.cmds"));
            BungeeSurvey.setSurveyTime(BungeeSurvey.lang.getString("Design.surveyTime"));
            BungeeSurvey.setSurveyValue(BungeeSurvey.lang.getString("Design.surveyValue"));
            BungeeSurvey.setSurveyInfo(BungeeSurvey.lang.getString("Design.surveyInfo"));
            BungeeSurvey.setResult(BungeeSurvey.lang.getString("Design.result"));
            BungeeSurvey.setPreviewResult(BungeeSurvey.lang.getString("Design.previewResult"));
            BungeeSurvey.setResultNo(BungeeSurvey.lang.getString("Design.resultNo"));
            BungeeSurvey.setResultYes(BungeeSurvey.lang.getString("Design.resultYes"));
            BungeeSurvey.setResultDontCare(BungeeSurvey.lang.getString("Design.resultDontCare"));
            BungeeSurvey.setSurveyMultipleAnswers(BungeeSurvey.lang.getString("Design.surveyMultipleAnswers"));
            BungeeSurvey.setBetweenMultipleAnswers(BungeeSurvey.lang.getString("Design.betweenMultipleAnswers"));
            BungeeSurvey.setBetweenMultipleAnswersVoted(BungeeSurvey.lang.getString("Design.betweenMultipleAnswersVoted"));
            BungeeSurvey.setVotedFormat(BungeeSurvey.lang.getString("Design.votedFormat"));
            // Singular and plural forms are loaded as separate strings for minute, hour and day.
            BungeeSurvey.setMinute(BungeeSurvey.lang.getString("Variables.minute"));
            BungeeSurvey.setMinutes(BungeeSurvey.lang.getString("Variables.minutes"));
            BungeeSurvey.setHour(BungeeSurvey.lang.getString("Variables.hour"));
            BungeeSurvey.setHours(BungeeSurvey.lang.getString("Variables.hours"));
            BungeeSurvey.setDay(BungeeSurvey.lang.getString("Variables.day"));
            BungeeSurvey.setDays(BungeeSurvey.lang.getString("Variables.days"));
            // boolTrue and boolFalse go to the multiple-answer change setters, and varYes, varNo
            // and dontCare go to the multiple-answer answer names, so these Variables keys do not
            // echo the setter names.
            BungeeSurvey.setMultipleAnswerChangeTrue(BungeeSurvey.lang.getString("Variables.boolTrue"));
            BungeeSurvey.setMultipleAnswerChangeFalse(BungeeSurvey.lang.getString("Variables.boolFalse"));
            BungeeSurvey.setMultipleAnswerYes(BungeeSurvey.lang.getString("Variables.varYes"));
            BungeeSurvey.setMultipleAnswerNo(BungeeSurvey.lang.getString("Variables.varNo"));
            BungeeSurvey.setMultipleAnswerDontCare(BungeeSurvey.lang.getString("Variables.dontCare"));
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
