/*
 * Drives the BungeeSurvey plug-in end to end through StandIn. Each test builds a fresh proxy
 * folder, types console lines (commands, "join" lines, lines starting with "@name", "minute") and
 * asserts on the text the proxy printed. Every run or start launches a new process in the same
 * folder and redirects its output to a fresh out.txt, so each assertion sees only the current
 * run's text. State that outlives a run lives in the files under plugins/BungeeSurvey, which tests
 * read or edit between runs to check restarts, stores and updates. The MySQL cases need the
 * database that StandIn.mysql() reaches.
 */
package tests;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.sql.Connection;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * BungeeSurvey's jobs, typed on the stand-in proxy's console as its users do.
 */
class SurveyTest {

    /** A proxy whose config.yml allows multiple answers from the start. */
    private static StandIn multipleAnswers() throws Exception {
        StandIn proxy = StandIn.survey();
        // An empty run lets the plug-in write its default config.yml. The edit below needs that
        // file, since edit asserts the old text is present before replacing it.
        proxy.run();
        proxy.edit("config.yml", "AllowMultipleAnswer: false", "AllowMultipleAnswer: true");
        return proxy;
    }

    /** The first start writes and loads the defaults; aliases are comma lists. */
    @Test
    void firstStartWritesTheDefaultsAndRegistersTheCommands() throws Exception {
        StandIn proxy = StandIn.survey();
        // On a fresh folder the default alias "umfrage" must answer like /survey. No "Updated to"
        // line may appear, because there is no older config to upgrade.
        String out = proxy.run("umfrage");
        assertTrue(out.contains("There is no survey!"), out);
        assertFalse(out.contains("Updated to"), out);
        for (String file : new String[]{"config.yml", "cache.yml", "languages/de-de.yml", "languages/en-us.yml"})
            assertTrue(proxy.file(file).toFile().isFile(), file);

        // Writing two names separated by a comma must register both aliases at the next start.
        // Only the new alias, "befragung", is checked.
        proxy.edit("config.yml", "aliasSurvey: 'umfrage'", "aliasSurvey: 'umfrage, befragung'");
        // "antwort 1" is expected to vote for answer id 1. Ids count the bracketed answers from 1,
        // so here it means Green.
        out = proxy.run("befragung", "surveycreate Tea? [Green] [Black]", "join bob", "@bob antwort 1", "surveypreview");
        assertTrue(out.contains("There is no survey!"), out);
        assertTrue(out.contains("[bob] [Bungee-Survey] You voted for Green"), out);
        assertTrue(out.contains("Answer Green was voted the most"), out);
        // A failure while handling any of these lines would print a stack trace. This check
        // catches one even when every expected message still appears.
        assertFalse(out.contains("Exception"), out);

        // The autosave goes on writing cache.yml every 15 minutes after a survey has ended.
        String cache = proxy.autosavedCache("surveycreate", "surveystop");
        // The second survey ends after one minute, then fourteen more minutes pass before the
        // fifteen-minute autosave. Yes/no questions are stored with a trailing space, as the
        // history and result texts below also show. Third? is typed only after the minutes, and
        // awaiting its confirmation proves all of them were handled before cache.yml is read.
        assertTrue(cache.contains("surveyQuestion: 'Second? '"), cache);
    }

    /** A yes/no survey is announced to every player; no question or a running survey is refused. */
    @Test
    void createsAYesNoSurvey() throws Exception {
        // The first surveycreate has no question and must print the usage line. The last one comes
        // while Is it sunny? runs.
        String out = StandIn.survey().run("surveycreate", "join bob", "surveycreate Is it sunny?", "surveycreate Again?");
        assertTrue(out.contains("[Bungee-Survey] Use /surveycreate <question> [answer] [answer]..."), out);
        assertTrue(out.contains("[Bungee-Survey] You have started a survey with the question: Is it sunny?"), out);
        assertTrue(out.contains("[bob] The survey is: Is it sunny?"), out);
        assertTrue(out.contains("[bob] Answer now with /yes , /no or /dontcare"), out);
        assertTrue(out.contains("[Bungee-Survey] There is currently a survey running!"), out);
        // The refused question must not be echoed anywhere in the output.
        assertFalse(out.contains("Again?"), out);
    }

    /** Answers in brackets, shown as typed; an escaped bracket stays text, a blank one is no answer. */
    @Test
    void createsASurveyWithItsOwnAnswers() throws Exception {
        // In Java source, "\\[" puts a backslash before the bracket on the console line. "[ ]"
        // holds only a blank, so Pasta must get id 2 and 5$ id 3.
        String out = StandIn.survey().run("join bob", "surveycreate Best \\[dish\\]? [Pizza] [ ] [Pasta] [5$]");
        // The trailing "\n" pins the end of the line. The escaped brackets must show as plain text
        // with their backslashes gone, and none of the answers may leak into the question.
        assertTrue(out.contains("[bob] The survey is: Best [dish]?\n"), out);
        assertTrue(out.contains("[bob] 1: Pizza, 2: Pasta, 3: 5$\n"), out);
        assertTrue(out.contains("[bob] Answer with /surveyanswer <id>"), out);
    }

    /** One answer each: yes, no and dontcare vote and change; an answers survey takes none. */
    @Test
    void votesOneAnswer() throws Exception {
        // bob's first "yes" comes before any survey exists and must be refused. His later "no"
        // replaces his "yes" instead of adding to it.
        String out = StandIn.survey().run("join bob", "join eve", "@bob yes", "surveycreate Sunny?", "@bob yes",
                "@bob no", "@eve dontcare", "surveypreview", "surveystop", "surveycreate Dish? [Pizza] [Pasta]", "@bob no");
        assertTrue(out.contains("[bob] There is no survey!"), out);
        assertTrue(out.contains("[bob] [Bungee-Survey] You voted with yes!"), out);
        assertTrue(out.contains("[bob] [Bungee-Survey] You voted with no! You changed your mind!"), out);
        assertTrue(out.contains("[eve] [Bungee-Survey] You abstain in the vote!"), out);
        // Worked count: bob's yes became no, and eve abstained, giving Abstention 1, No 1, Yes 0.
        // The counts are listed in the order Abstention, No, Yes.
        assertTrue(out.contains("Abstention: 1\nNo: 1\nYes: 0\n"), out);
        // On an answers survey, "no" is not a valid vote, so bob gets the /surveyanswer usage line
        // instead.
        assertTrue(out.contains("[bob] Use /surveyanswer <id>"), out);
    }

    /** With multiple answers each command toggles its answer; the last one taken back gives noAnswer. */
    @Test
    void togglesMultipleAnswers() throws Exception {
        // In multiple-answer mode each yes/no/dontcare line flips that one answer on or off for
        // bob. The sequence switches yes on, abstention on, then yes off and abstention off.
        String out = multipleAnswers().run("join bob", "surveycreate Sunny?", "@bob yes", "@bob dontcare", "surveypreview",
                "voted bob", "@bob yes", "@bob dontcare", "surveypreview");
        assertTrue(out.contains("[bob] You may choose more than one answer"), out);
        assertTrue(out.contains("[bob] [Bungee-Survey] You voted with yes!"), out);
        assertTrue(out.contains("[bob] [Bungee-Survey] You now vote for Yes, Abstention"), out);
        assertTrue(out.contains("Abstention: 1\nNo: 0\nYes: 1\n"), out);
        assertTrue(out.contains("\nbob: Yes, Abstention\n"), out);
        assertTrue(out.contains("[bob] [Bungee-Survey] You now vote for Abstention"), out);
        // When the last remaining answer is switched off, bob must be told he has taken back all
        // his answers rather than get a vote list.
        assertTrue(out.contains("[bob] You took back all of your answers!"), out);
        assertTrue(out.contains("Abstention: 0\nNo: 0\nYes: 0\n"), out);
    }

    /** /surveyanswer with one answer each; a wrong id or a non-number is refused. */
    @Test
    void answersByTheirId() throws Exception {
        // With two answers the valid range is 1 to 2, so id 3 is out of range and "x" is no
        // number. The last line changes bob's single vote from Pasta to Pizza.
        String out = StandIn.survey().run("join bob", "surveycreate Dish? [Pizza] [Pasta]", "@bob surveyanswer 3",
                "@bob surveyanswer x", "@bob surveyanswer 2", "surveypreview", "@bob surveyanswer 1", "surveypreview");
        assertTrue(out.contains("[bob] Use /surveyanswer <1 - 2>"), out);
        assertTrue(out.contains("[bob] Please try a valid value"), out);
        assertTrue(out.contains("[bob] [Bungee-Survey] You voted for Pasta"), out);
        assertTrue(out.contains("Answer Pasta was voted the most"), out);
        assertTrue(out.contains("[bob] [Bungee-Survey] You now vote for Pizza"), out);
        assertTrue(out.contains("Answer Pizza was voted the most"), out);
    }

    /** /surveyanswer with multiple answers toggles each id, also from id 10 on. */
    @Test
    void answersSeveralIds() throws Exception {
        // Twelve answers test two-digit ids. Id 0 lies below the range, and Pizza+ starts with the
        // text of id 1, so the checks must tell the two apart.
        String out = multipleAnswers().run("join bob", "surveycreate Dish? [Pizza] [Pasta] [Soup] [Rice] [Fish] [Salad] [Bread] "
                + "[Cake] [Pie] [Stew] [Curry] [Pizza+]", "@bob surveyanswer 0", "@bob surveyanswer 3", "@bob surveyanswer 1",
                "surveypreview", "voted all", "@bob surveyanswer 3", "@bob surveyanswer 1", "@bob surveyanswer 12", "@bob surveyanswer 2");
        assertTrue(out.contains("[bob] Use /surveyanswer <1 - 12>"), out);
        assertTrue(out.contains("[bob] [Bungee-Survey] You voted for Soup"), out);
        assertTrue(out.contains("[bob] [Bungee-Survey] You now vote for Pizza, Soup"), out);
        assertTrue(out.contains("Answer Pizza was voted the most"), out);
        assertTrue(out.contains("\nbob: Pizza, Soup\n"), out);
        // The "\n" rules out a match inside "Pizza, Soup" or "Pizza+". Switching off Soup must
        // leave Pizza alone.
        assertTrue(out.contains("[bob] [Bungee-Survey] You now vote for Pizza\n"), out);
        assertTrue(out.contains("[bob] You took back all of your answers!"), out);
        assertTrue(out.contains("[bob] [Bungee-Survey] You voted for Pizza+\n"), out);
        // Id 12 must be read as one two-digit id, not as id 1, so Pizza+ is voted and not Pizza.
        assertTrue(out.contains("[bob] [Bungee-Survey] You now vote for Pasta, Pizza+\n"), out);
    }

    /** /survey shows the running survey, else the last result, else none; help by permission. */
    @Test
    void showsTheSurveyAndItsHelp() throws Exception {
        // The console runs "survey help" and may see every line. bob is joined holding only the
        // survey.preview permission, and "hilfe" is expected to act like "help".
        String out = StandIn.survey().run("survey", "surveycreate Sunny?", "survey help", "surveystop", "survey",
                "join bob survey.preview", "@bob survey hilfe");
        assertTrue(out.contains("There is no survey!\n"), out);
        assertTrue(out.contains("\nThe survey is: Sunny?"), out);
        assertTrue(out.contains("\nThe result of the survey: Sunny?"), out);
        assertTrue(out.contains("[bob] /surveypreview -> see the preliminary result of the current survey"), out);
        // bob lacks the permission for setting the timer, so that help line must not reach him.
        assertFalse(out.contains("[bob] /surveysettimer"), out);
    }

    /** The preliminary counts of the running survey; none before the first survey. */
    @Test
    void previewsTheCounts() throws Exception {
        String out = StandIn.survey().run("surveypreview", "join bob", "surveycreate Sunny?", "@bob yes", "surveypreview");
        assertTrue(out.contains("[Bungee-Survey] There is no survey!"), out);
        // The yes/no counts follow the question with its trailing space, one count per line.
        assertTrue(out.contains("The preliminary result of the survey: Sunny? \nAbstention: 0\nNo: 0\nYes: 1\n"), out);
    }

    /** The last result, refused while a survey runs. */
    @Test
    void showsTheLastResult() throws Exception {
        // surveyresult is tried once while Sunny? runs, which must be refused, and once after
        // surveystop, which must show bob's No.
        String out = StandIn.survey().run("join bob", "surveycreate Sunny?", "@bob no", "surveyresult", "surveystop", "surveyresult");
        assertTrue(out.contains("[Bungee-Survey] There is currently a survey running!"), out);
        assertTrue(out.contains("\nThe result of the survey: Sunny? \nAbstention: 0\nNo: 1\nYes: 0\n"), out);
    }

    /** Who voted what in the votedFormat text, in the running survey's own format. */
    @Test
    void showsWhoVotedWhat() throws Exception {
        // The first voted line comes before any survey exists. After the answers survey is
        // stopped, Sunny? becomes history entry 2, which the last line asks about using an
        // all-caps name.
        String out = StandIn.survey().run("voted all", "join bob", "join eve", "join ann",
                "surveycreate Dish? [Pizza] [Pasta]", "@bob surveyanswer 2", "voted all", "surveystop",
                "surveycreate Sunny?", "@bob yes", "@eve dontcare", "@ann no", "voted all", "voted Eve", "voted carol",
                "voted Ann", "surveystop", "surveyhistory voted 2 ANN");
        assertTrue(out.contains("There is no survey!"), out);
        assertTrue(out.contains("\nbob: Pasta\n"), out);
        assertTrue(out.contains("\nbob: Yes\n"), out);
        assertTrue(out.contains("\neve: Abstention\n"), out);
        // A name looked up with its own capitals is printed as typed ("Eve"), while "voted all"
        // prints names as they joined ("eve").
        assertTrue(out.contains("\nEve: Abstention\n"), out);
        assertTrue(out.contains("\nann: No\n"), out);
        assertTrue(out.contains("\nAnn: No\n"), out);
        assertTrue(out.contains("\nANN: No\n"), out);
        // carol never joined, so the lookup must report her as not found.
        assertTrue(out.contains("Player not found!"), out);
        assertFalse(out.contains("Exception"), out);
    }

    /** The default length, kept in config.yml; refused while a survey runs. */
    @Test
    void setsTheDefaultLength() throws Exception {
        StandIn proxy = StandIn.survey();
        // A negative length must be refused. The 1500 is then written into config.yml and must
        // survive into the next run.
        String out = proxy.run("surveysettimer -2", "surveysettimer 1500");
        assertTrue(out.contains("[Bungee-Survey] Please try a valid value"), out);
        assertTrue(out.contains("[Bungee-Survey] Timer set!"), out);
        assertTrue(proxy.read("config.yml").contains("  timer: 1500\n"));
        out = proxy.run("surveycreate Sunny?", "survey", "surveysettimer 5");
        // Worked number: 1500 minutes is 1440 plus 60, which is one day and one hour.
        assertTrue(out.contains("You have 1 day 1 hour time!"), out);
        assertTrue(out.contains("[Bungee-Survey] There is currently a survey running!"), out);
    }

    /** The remaining time of the running survey. */
    @Test
    void changesTheRemainingTime() throws Exception {
        // The first change has no survey to act on, and the bare surveychangetime has no number.
        // Setting 3 and letting one minute pass must leave 2.
        String out = StandIn.survey().run("surveychangetime 5", "surveycreate Sunny?", "surveychangetime",
                "surveychangetime 3", "minute", "survey");
        assertTrue(out.contains("[Bungee-Survey] There is no survey!"), out);
        assertTrue(out.contains("[Bungee-Survey] Please try a valid value"), out);
        assertTrue(out.contains("[Bungee-Survey] You changed the remaining time of the current survey!"), out);
        assertTrue(out.contains("You have 2 minutes time!"), out);
    }

    /** /surveystop ends the survey, saves it and sends every player the result. */
    @Test
    void stopsTheSurvey() throws Exception {
        StandIn proxy = StandIn.survey();
        String out = proxy.run("surveystop", "join bob", "surveycreate Sunny?", "@bob yes", "surveystop", "@bob no");
        assertTrue(out.contains("[Bungee-Survey] There is no survey!"), out);
        // bob gets the whole result, with each line of it prefixed by his name in brackets.
        assertTrue(out.contains("[bob] The result of the survey: Sunny? \n[bob] Abstention: 0\n[bob] No: 0\n[bob] Yes: 1\n"), out);
        assertTrue(out.contains("[bob] There is no survey!"), out);
        // With the default TXT store, stopping must append the survey to history.txt. The question
        // is written with the trailing space of a yes/no survey.
        assertTrue(proxy.read("history.txt").contains("\"listQuestion\":\"Sunny? \""));
    }

    /** A survey ends by itself when its minutes have run out. */
    @Test
    void endsWhenTheTimeRunsOut() throws Exception {
        // The default length is one minute, so the single "minute" ends Dish? by itself. bob's
        // later answer then finds no survey.
        String out = StandIn.survey().run("join bob", "surveycreate Dish? [Pizza] [Pasta]", "@bob surveyanswer 2",
                "minute", "@bob surveyanswer 1", "surveyhistory");
        // An answers survey's result lists the ids, then a blank line, then the most voted answer.
        // Every line reaches bob with his name in front.
        assertTrue(out.contains("[bob] The result of the survey: Dish?\n[bob] 1: Pizza, 2: Pasta\n[bob] \n[bob] Answer Pasta was voted the most"), out);
        assertTrue(out.contains("[bob] There is no survey!"), out);
        assertTrue(out.contains(" 1: Dish?"), out);
    }

    /** The texts switch to another language, also after a restart. */
    @Test
    void switchesTheLanguage() throws Exception {
        StandIn proxy = StandIn.survey();
        // surveylanguage without an argument must print its help line. Switching to de-de must
        // take effect within the same run.
        String out = proxy.run("surveylanguage", "surveylanguage de-de", "survey");
        assertTrue(out.contains("/surveylanguage <language> -> change the language"), out);
        assertTrue(out.contains("Du hast die Sprache geändert. Neue Sprache: de-de"), out);
        assertTrue(out.contains("Es gibt keine Umfrage!"), out);
        assertTrue(proxy.read("config.yml").contains("Language: 'de-de'"));
        // A second run must still speak German, which shows the choice was stored in config.yml
        // and read back at start.
        assertTrue(proxy.run("survey").contains("Es gibt keine Umfrage!"));
    }

    /** /surveytogglema flips AllowMultipleAnswer into config.yml; refused while a survey runs. */
    @Test
    void togglesMultipleAnswerMode() throws Exception {
        StandIn proxy = StandIn.survey();
        // The toggle runs before the survey and again during it. Only the first may change the
        // mode, and bob must see the multiple-answer note when the survey is announced.
        String out = proxy.run("surveytogglema", "join bob", "surveycreate Sunny?", "surveytogglema");
        assertTrue(out.contains("[Bungee-Survey] Multiple answers are now allowed"), out);
        assertTrue(out.contains("[bob] You may choose more than one answer"), out);
        assertTrue(out.contains("[Bungee-Survey] There is currently a survey running!"), out);
        assertTrue(proxy.read("config.yml").contains("AllowMultipleAnswer: true\n"));
        // The survey from the previous run is running again when this run starts. It must be
        // stopped before the toggle, which is refused while a survey runs.
        out = proxy.run("surveystop", "surveytogglema");
        assertTrue(out.contains("[Bungee-Survey] Multiple answers are now not allowed"), out);
        assertTrue(proxy.read("config.yml").contains("AllowMultipleAnswer: false\n"));
    }

    /** Config.yml and the language file it names are read again after edits. */
    @Test
    void reloadsEditedFiles() throws Exception {
        StandIn proxy = StandIn.survey();
        // One session stays open for the whole test, so the files are edited while the proxy runs
        // and only surveyreload can pick the edits up.
        StandIn.Session session = proxy.start();
        session.type("survey");
        // Waiting for this reply makes sure the plug-in has started and written its files before
        // they are edited.
        session.await("There is no survey!");
        proxy.edit("config.yml", "Prefix: '&f[&2Bungee&f-&2Survey&f] '", "Prefix: '[Edited] '");
        proxy.edit("config.yml", "Language: 'en-us'", "Language: 'de-de'");
        proxy.edit("languages/de-de.yml", "&cEs gibt keine Umfrage!", "Nothing to vote on");
        // The first surveystop still uses the old prefix and English. The second must use the
        // edited prefix and German file.
        session.type("surveystop", "surveyreload", "surveystop");
        String out = session.end();
        // The edits also dropped the colour codes from the prefix and the German message, so these
        // lines appear exactly as written.
        assertTrue(out.contains("[Bungee-Survey] There is no survey!\n[Edited] Erfolreich neu geladen\n[Edited] Nothing to vote on\n"), out);
    }

    /** The history in each store, within one run and after a restart. */
    @ParameterizedTest
    @ValueSource(strings = {"TXT", "H2", "MySQL"})
    void keepsTheHistory(String store) throws Exception {
        StandIn proxy = multipleAnswers();
        // store() points config.yml at the store. For MySQL it also drops the bungeePoll table
        // first, so each case starts with no history.
        proxy.store(store);
        // bob picks answers 1 and 3 of Dish?. The first surveyhistory comes before anything was
        // saved and must answer that there is no survey.
        String out = proxy.run("surveyhistory", "join bob", "surveycreate Dish? [Pizza] [Pasta] [Soup]", "@bob surveyanswer 1",
                "@bob surveyanswer 3", "surveystop", "surveycreate Sunny?", "@bob no", "surveystop", "surveyhistory voted 1");
        assertTrue(out.contains("[Bungee-Survey] There is no survey!"), out);
        assertTrue(out.contains("\nbob: Soup, Pizza\n"), out);
        // This second run reads the history back after a restart. Entry 3 does not exist and must
        // be refused as an invalid value.
        out = proxy.run("surveyhistory", "surveyhistory 1", "surveyhistory voted 1 Bob", "surveyhistory 2",
                "surveyhistory voted 2", "surveyhistory 3", "surveyhistory page 2");
        // Entries are numbered in the order they were stopped. Sunny? keeps its trailing space.
        assertTrue(out.contains(" 1: Dish?\n 2: Sunny? \n"), out);
        assertTrue(out.contains("The result of the survey: Dish?\n1: Pizza, 2: Pasta, 3: Soup\n\nAnswer Pizza was voted the most"), out);
        // The name asked for is echoed with the capitals it was typed with, "Bob".
        assertTrue(out.contains("\nBob: Soup, Pizza\n"), out);
        assertTrue(out.contains("The result of the survey: Sunny? \nAbstention: 0\nNo: 1\nYes: 0\n"), out);
        assertTrue(out.contains("\nbob: No\n"), out);
        assertTrue(out.contains("Please try a valid value"), out);
        // None of the three stores may print an exception in either run.
        assertFalse(out.contains("Exception"), out);
    }

    /** The history is copied from convertFrom into the new store, once. */
    @Test
    void convertsTheHistoryToAnotherStore() throws Exception {
        StandIn proxy = StandIn.survey();
        // This first run uses the default TXT store, leaving exactly one survey in history.txt.
        proxy.run("surveycreate Sunny?", "surveystop");
        // store() also empties the MySQL table, so any entry found there later can only come from
        // the conversion.
        proxy.store("MySQL");
        proxy.edit("config.yml", "convertDatabase: false", "convertDatabase: true");
        proxy.run();
        // The conversion flag must be switched back off after use, so the copy runs only once.
        assertTrue(proxy.read("config.yml").contains("  convertDatabase: false\n"));
        // Deleting the text history means the listing below can only come from MySQL.
        Files.delete(proxy.file("history.txt"));
        String out = proxy.run("surveyhistory");
        assertTrue(out.contains(" 1: Sunny?"), out);
        // A second entry would mean the survey was copied more than once.
        assertFalse(out.contains(" 2: "), out);
    }

    /** A player who joins during a survey gets its announcement, or alreadyVoted. */
    @Test
    void announcesTheSurveyOnJoin() throws Exception {
        // bob joins during the survey and again after voting. eve joins only after the stop, so
        // nothing may be addressed to her.
        String out = StandIn.survey().run("surveycreate Sunny?", "join bob", "@bob yes", "join bob", "surveystop", "join eve");
        assertFalse(out.contains("[eve]"), out);
        assertTrue(out.contains("[bob] The survey is: Sunny?"), out);
        // On the second join bob has already voted, so he must get the already-voted message
        // instead of a fresh call to vote.
        assertTrue(out.contains("[bob] With /survey you will see the current survey (You have already voted)!"), out);
    }

    /** A survey running at the end resumes with its answers, votes and time, or ends if its time ran out. */
    @Test
    void resumesTheSurveyAfterARestart() throws Exception {
        StandIn proxy = StandIn.survey();
        // A five-minute survey runs with one minute passing before the proxy ends. bob's vote and
        // the remaining time must be kept in cache.yml.
        proxy.run("surveysettimer 5", "surveycreate Dish? [Pizza] [Pasta]", "join bob", "@bob surveyanswer 2", "minute");
        // Worked number: five minutes minus the one that passed leaves 4 in cache.yml.
        assertTrue(proxy.read("cache.yml").contains("surveyTimer: 4"));
        String out = proxy.run("join eve", "surveypreview", "voted all");
        // After the restart, eve joins and must see the resumed survey with its 4 minutes left and
        // both answers.
        assertTrue(out.contains("[eve] You have 4 minutes time!\n[eve] 1: Pizza, 2: Pasta"), out);
        assertTrue(out.contains("Answer Pasta was voted the most"), out);
        assertTrue(out.contains("\nbob: Pasta\n"), out);
        // With no time left in cache.yml, the next start must end the survey at once instead of
        // resuming it.
        proxy.edit("cache.yml", "surveyTimer: 4", "surveyTimer: 0");
        // The resumed survey's result must be available and it must be saved as history entry 1.
        out = proxy.run("surveyresult", "surveyhistory");
        assertTrue(out.contains("The result of the survey: Dish?\n1: Pizza, 2: Pasta\n\nAnswer Pasta was voted the most"), out);
        assertTrue(out.contains(" 1: Dish?"), out);
    }

    /**
     * Below 2.1.0 the MySQL table gets its answer columns; below 3.0.0 the files are backed up
     * and written anew; 3.0.1 and 3.0.3 follow, and the next survey keeps the configured length.
     */
    @Test
    void updatesAnOlderInstall() throws Exception {
        StandIn proxy = StandIn.survey();
        proxy.run();
        // This run wrote defaults for 3.0.3. store() switches the store to MySQL and drops the
        // bungeePoll table.
        proxy.store("MySQL");
        // Lowering the recorded version makes the next start run the updates from 2.0.0. The
        // custom timer of 7 lets the test see which config is backed up and which is new.
        proxy.edit("config.yml", "Version: '3.0.3'", "Version: '2.0.0'");
        proxy.edit("config.yml", "  timer: 1\n", "  timer: 7\n");
        // The connection stays open while the proxy runs, so the table can be checked right after
        // the update.
        try (Connection c = StandIn.mysql()) {
            // The table is created in a layout without answer columns, before the run, so the
            // update finds the old layout in place.
            c.createStatement().execute("CREATE TABLE bungeePoll (question varchar(255), yes int(11) NOT NULL, "
                    + "no int(11) NOT NULL, nopreference int(11) NOT NULL, participants longtext NOT NULL)");
            String out = proxy.run("survey");
            assertFalse(out.contains("Exception"), out);
            // This select throws, failing the test, unless the update added both answer columns.
            c.createStatement().executeQuery("SELECT noyesnoanswer, noyesnouseranswer FROM bungeePoll");
            assertTrue(out.contains("Updated to Bungeesurvey version 3.0.0"), out);
            assertTrue(out.contains("There is no survey!"), out);
        }
        // The backup keeps the old timer of 7, while the config written anew below has the default
        // timer of 1 again.
        assertTrue(proxy.read("2.0.0-config.yml").contains("  timer: 7\n"));
        assertTrue(proxy.file("2.0.0-en-us.yml").toFile().isFile());
        assertTrue(proxy.read("config.yml").contains("  timer: 1\n"));

        // Setting the version to 3.0.0 must run the 3.0.1 and 3.0.3 steps in order on the next
        // start.
        proxy.edit("config.yml", "Version: '3.0.3'", "Version: '3.0.0'");
        String out = proxy.run("join bob", "surveycreate Sunny?");
        // One minute is the default timer, so the new survey must use it after these steps.
        assertTrue(out.contains("[bob] You have 1 minute time!"), out);
        assertTrue(out.contains("Updated to Bungeesurvey version 3.0.1"), out);
        assertTrue(out.contains("Updated to Bungeesurvey version 3.0.3"), out);
        // The updated config must record 3.0.3, written without quotes.
        assertTrue(proxy.read("config.yml").contains("Version: 3.0.3"));
        // Once the config is current, a further start must not run any update.
        assertFalse(proxy.run().contains("Updated to"));
    }
}
