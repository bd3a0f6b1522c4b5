/*
 * Drives the BungeePoll plug-in end to end. Each test starts from StandIn.poll(), types console
 * lines such as join, @name commands and minute, and asserts on the printed text and on the files
 * left in the plug-in's data folder. A player's lines carry a [name] prefix and console lines
 * carry none, so a leading newline in an expected string pins that line to the console. Several
 * tests run the proxy more than once on the same folder to check what config.yml, cache.yml and
 * the history keep across starts.
 */
package tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * BungeePoll's jobs, typed on the stand-in proxy's console as its users do.
 */
class PollTest {

    /** The first start writes the defaults, a later one fills what is missing. */
    @Test
    void firstStartWritesAndFillsTheDataFolder() throws Exception {
        StandIn proxy = StandIn.poll();
        // umfrage is the default ownPoll alias, so on the first start it already answers like
        // /poll.
        String out = proxy.run("umfrage");
        assertTrue(out.contains("There is no poll!"), out);
        for (String file : new String[]{"config.yml", "cache.yml", "languages/de-de.yml", "languages/en-us.yml"})
            assertTrue(proxy.file(file).toFile().isFile(), file);

        // Dropping these two lines makes the next start fill them back in: the alias must work
        // again in that same run, and both files must hold the defaults afterwards.
        proxy.edit("config.yml", "  ownPoll: umfrage\n", "");
        proxy.edit("languages/en-us.yml", "  nonePoll: '&cThere is no poll!'\n", "");
        out = proxy.run("umfrage", "poll");
        assertTrue(out.contains("There is no poll!"), out);
        assertTrue(proxy.read("config.yml").contains("ownPoll: umfrage"));
        assertTrue(proxy.read("languages/en-us.yml").contains("nonePoll: '&cThere is no poll!'"));
        assertFalse(out.contains("Unknown command"), out);

        // The autosave goes on writing cache.yml every 15 minutes after a poll has ended.
        String cache = proxy.autosavedCache("pollcreate", "pollstop");
        assertTrue(cache.contains("pollQuestion: 'Second? '"), cache);
    }

    /** A yes/no poll is announced to every player; no question or a running poll is refused. */
    @Test
    void createsAYesNoPoll() throws Exception {
        // The bare pollcreate gives the usage line. alice joins before the poll, so she receives
        // the announcement. The second pollcreate is refused while Sunny runs, so its question
        // Again? never appears.
        String out = StandIn.poll().run("pollcreate", "join alice", "pollcreate Is it sunny?", "pollcreate Again?");
        assertTrue(out.contains("Use /pollstart question"), out);
        assertTrue(out.contains("You have started a poll with the question: Is it sunny?"), out);
        assertTrue(out.contains("[alice] The poll is: Is it sunny?"), out);
        assertTrue(out.contains("[alice] Answer now with /yes , /no or /nopreference"), out);
        assertTrue(out.contains("There is currently a poll running!"), out);
        assertFalse(out.contains("Again?"), out);
    }

    /** Answers in brackets; an escaped bracket stays text, a blank one is no answer. */
    @Test
    void createsAPollWithItsOwnAnswers() throws Exception {
        // The Java literal types \[color\]. The escaped brackets stay in the question and [ ] is
        // dropped, so Blue gets id 2 rather than 3.
        String out = StandIn.poll().run("join alice", "pollcreate Best \\[color\\]? [Red] [ ] [Blue]");
        assertTrue(out.contains("[alice] The poll is: Best [color]?"), out);
        // The newline after Blue checks that no third answer follows it.
        assertTrue(out.contains("[alice] 1: Red, 2: Blue\n"), out);
        assertTrue(out.contains("[alice] Answer with /pollanswer <id>"), out);
    }

    /** Yes, no and nopreference count and change a vote; an answers poll takes none of them. */
    @Test
    void votesAndChangesAVote() throws Exception {
        // alice's first yes comes before any poll. Her later no replaces her yes, so the preview
        // reads Yes 0, No 1 and bob's Abstention 1. Her last yes meets an answers poll and gets
        // the pollanswer usage.
        String out = StandIn.poll().run("join alice", "join bob", "@alice yes", "pollcreate Sunny?", "@alice yes",
                "@alice no", "@bob nopreference", "pollpreview", "pollstop", "pollcreate Color? [Red] [Blue]", "@alice yes");
        assertTrue(out.contains("[alice] There is no poll!"), out);
        assertTrue(out.contains("[alice] [Bungee-Poll] You voted with yes!"), out);
        assertTrue(out.contains("[alice] [Bungee-Poll] You voted with no! You changed your mind!"), out);
        assertTrue(out.contains("[bob] [Bungee-Poll] You abstain in the vote!"), out);
        assertTrue(out.contains("Abstention: 1\nNo: 1\nYes: 0\n"), out);
        assertTrue(out.contains("[alice] Use /pollanswer <id>"), out);
    }

    /** /pollanswer votes and changes; a wrong id or a non-number is refused. */
    @Test
    void answersByTheirId() throws Exception {
        // With two answers, id 3 is out of range and x is not a number. The two previews check
        // that switching from Blue to Red moves the single vote instead of adding a second one.
        String out = StandIn.poll().run("join alice", "pollcreate Color? [Red] [Blue]", "@alice pollanswer 3",
                "@alice pollanswer x", "@alice pollanswer 2", "pollpreview", "@alice pollanswer 1", "pollpreview");
        assertTrue(out.contains("[alice] Use /pollanswer <1 - 2>"), out);
        assertTrue(out.contains("[alice] Please try a valid value"), out);
        assertTrue(out.contains("[alice] [Bungee-Poll] You voted for Blue"), out);
        assertTrue(out.contains("Answer Blue was voted the most"), out);
        assertTrue(out.contains("[alice] [Bungee-Poll] You changed your vote to Red"), out);
        assertTrue(out.contains("Answer Red was voted the most"), out);
    }

    /** /poll shows the running poll, else the last result, else none; help by permission. */
    @Test
    void showsThePollAndItsHelp() throws Exception {
        // alice joins holding only poll.history, so her help lists /pollhistory <number> but
        // neither the voted form nor /pollsettimer. The leading newlines pin the poll and result
        // lines to console output.
        String out = StandIn.poll().run("poll", "pollcreate Sunny?", "poll", "pollstop", "poll",
                "join alice poll.history", "@alice poll help");
        assertTrue(out.contains("There is no poll!\n"), out);
        assertTrue(out.contains("\nThe poll is: Sunny?"), out);
        assertTrue(out.contains("\nThe result of the poll: Sunny?"), out);
        assertTrue(out.contains("[alice] /pollhistory <number> -> you can see the old result"), out);
        assertFalse(out.contains("[alice] /pollhistory voted"), out);
        assertFalse(out.contains("[alice] /pollsettimer"), out);
    }

    /** The preliminary counts of the running poll; none before the first poll. */
    @Test
    void previewsTheCounts() throws Exception {
        // The first pollpreview, typed before any poll exists, must give the prefixed 'There is
        // currently a poll running!' text. After alice's yes the counts read Abstention 0, No 0,
        // Yes 1, and the question keeps a space after Sunny?.
        String out = StandIn.poll().run("pollpreview", "join alice", "pollcreate Sunny?", "@alice yes", "pollpreview");
        assertTrue(out.contains("[Bungee-Poll] There is currently a poll running!"), out);
        assertTrue(out.contains("The preliminary result of the survey: Sunny? \nAbstention: 0\nNo: 0\nYes: 1\n"), out);
    }

    /** The last result, refused while a poll runs. */
    @Test
    void showsTheLastResult() throws Exception {
        // pollresult is refused while Sunny? runs. After pollstop it shows alice's no as No 1.
        String out = StandIn.poll().run("join alice", "pollcreate Sunny?", "@alice no", "pollresult", "pollstop", "pollresult");
        assertTrue(out.contains("[Bungee-Poll] There is currently a poll running!"), out);
        assertTrue(out.contains("\nThe result of the poll: Sunny? \nAbstention: 0\nNo: 1\nYes: 0\n"), out);
    }

    /** Who voted what, for all or one player; an answers poll shows the answer. */
    @Test
    void showsWhoVotedWhat() throws Exception {
        // voted Bob must print Bob: no, the name as typed, for the player who joined as bob. carol
        // never joined. On the answers poll alice picks 2, so voted Alice shows hills.
        String out = StandIn.poll().run("voted all", "join alice", "join bob", "pollcreate Sunny?", "@alice yes",
                "@bob no", "voted all", "voted Bob", "voted carol", "pollstop", "pollcreate Where? [sea] [hills]",
                "@alice pollanswer 2", "voted Alice");
        assertTrue(out.contains("There is no poll!"), out);
        assertTrue(out.contains("alice: yes\n"), out);
        assertTrue(out.contains("bob: no\n"), out);
        assertTrue(out.contains("Bob: no\n"), out);
        assertTrue(out.contains("Player not found!"), out);
        assertTrue(out.contains("\nAlice: hills\n"), out);
    }

    /** The default length, kept in config.yml for the next start. */
    @Test
    void setsTheDefaultLength() throws Exception {
        StandIn proxy = StandIn.poll();
        // 0 is refused and 90 is stored as timer: 90.
        String out = proxy.run("pollsettimer 0", "pollsettimer 90");
        assertTrue(out.contains("[Bungee-Poll] Please try a valid value"), out);
        assertTrue(out.contains("[Bungee-Poll] Timer set!"), out);
        assertTrue(proxy.read("config.yml").contains("  timer: 90\n"));
        // The next run starts with the stored length, so 90 minutes prints as 1 hour 30 minutes.
        // Changing the length while a poll runs is refused.
        out = proxy.run("pollcreate Sunny?", "poll", "pollsettimer 5");
        assertTrue(out.contains("You have 1 hour 30 minutes time!"), out);
        assertTrue(out.contains("[Bungee-Poll] There is currently a poll running!"), out);
    }

    /** The remaining time of the running poll. */
    @Test
    void changesTheRemainingTime() throws Exception {
        // pollchangetime 3 leaves three minutes. One passed minute then leaves the 2 minutes that
        // /poll shows.
        String out = StandIn.poll().run("pollchangetime 5", "pollcreate Sunny?", "pollchangetime abc",
                "pollchangetime 3", "minute", "poll");
        assertTrue(out.contains("[Bungee-Poll] There is no poll!"), out);
        assertTrue(out.contains("[Bungee-Poll] Please try a valid value"), out);
        assertTrue(out.contains("[Bungee-Poll] You changed the remaining time of the current poll!"), out);
        assertTrue(out.contains("You have 2 minutes time!"), out);
    }

    /** /pollstop ends the poll, saves it and sends every player the result. */
    @Test
    void stopsThePoll() throws Exception {
        StandIn proxy = StandIn.poll();
        // After the stop alice gets the result line by line, each line with her prefix, and her
        // later no finds no poll. history.txt keeps the question, with its trailing space, in a
        // listQuestion field.
        String out = proxy.run("pollstop", "join alice", "pollcreate Sunny?", "@alice yes", "pollstop", "@alice no");
        assertTrue(out.contains("[Bungee-Poll] There is no poll!"), out);
        assertTrue(out.contains("[alice] The result of the poll: Sunny? \n[alice] Abstention: 0\n[alice] No: 0\n[alice] Yes: 1\n"), out);
        assertTrue(out.contains("[alice] There is no poll!"), out);
        assertTrue(proxy.read("history.txt").contains("\"listQuestion\":\"Sunny? \""));
    }

    /** A poll ends by itself when its minutes have run out. */
    @Test
    void endsWhenTheTimeRunsOut() throws Exception {
        StandIn proxy = StandIn.poll();
        // No length is set here, so a single passed minute must be enough to end a poll of the
        // default length. alice's yes then finds no poll, and pollhistory lists the poll as entry
        // 1.
        String out = proxy.run("join alice", "pollcreate Sunny?", "@alice no", "minute", "@alice yes", "pollhistory");
        assertTrue(out.contains("[alice] The result of the poll: Sunny? \n[alice] Abstention: 0\n[alice] No: 1\n"), out);
        assertTrue(out.contains("[alice] There is no poll!"), out);
        assertTrue(out.contains(" 1: Sunny?"), out);
    }

    /** The texts switch to another language, also after a restart. */
    @Test
    void switchesTheLanguage() throws Exception {
        StandIn proxy = StandIn.poll();
        // polllanguage without a code prints its usage. de-de switches every text at once and is
        // written to config.yml, and the second run still answers in German.
        String out = proxy.run("polllanguage", "polllanguage de-de", "poll");
        assertTrue(out.contains("/polllanguage <language> change the language"), out);
        assertTrue(out.contains("Du hast die Sprache geändert. Neue Sprache: de-de"), out);
        assertTrue(out.contains("Es gibt keine Umfrage!"), out);
        assertTrue(proxy.read("config.yml").contains("Language: 'de-de'"));
        assertTrue(proxy.run("poll").contains("Es gibt keine Umfrage!"));
    }

    /** Config.yml and the language file it names are read again after edits. */
    @Test
    void reloadsEditedFiles() throws Exception {
        StandIn proxy = StandIn.poll();
        // The session keeps one proxy running, so the edits below land while it runs and can only
        // be seen after pollreload.
        StandIn.Session session = proxy.start();
        session.type("poll");
        session.await("There is no poll!");
        proxy.edit("config.yml", "Prefix: '&f[&2Bungee&f-&2Poll&f] '", "Prefix: '[Edited] '");
        proxy.edit("config.yml", "Language: 'en-us'", "Language: 'de-de'");
        proxy.edit("languages/de-de.yml", "&cEs gibt keine Umfrage!", "Nothing to vote on");
        // The first pollstop still prints the old prefix, [Bungee-Poll] once its color codes are
        // stripped, and the English text. After pollreload come the new prefix, the German reload
        // text and the edited de-de line.
        session.type("pollstop", "pollreload", "pollstop");
        String out = session.end();
        assertTrue(out.contains("[Bungee-Poll] There is no poll!\n[Edited] Erfolreich neu geladen\n[Edited] Nothing to vote on\n"), out);
    }

    /** The history in each store, within one run and after a restart; MySQL connections are closed. */
    @ParameterizedTest
    @ValueSource(strings = {"TXT", "H2", "MySQL"})
    void keepsTheHistory(String store) throws Exception {
        StandIn proxy = StandIn.poll();
        // The empty run writes the default files, so proxy.store can act on them before the
        // session starts.
        proxy.run();
        proxy.store(store);
        StandIn.Session session = proxy.start();
        // History ids start at 1, so pollhistory 0 is refused. Color? is stopped first and becomes
        // entry 1; Sunny? becomes entry 2.
        session.type("pollhistory", "pollhistory 0", "join alice", "pollcreate Color? [Red] [Blue]", "@alice pollanswer 2",
                "pollstop", "pollcreate Sunny?", "@alice no", "pollstop", "pollhistory voted 1", "pollhistory 1");
        // Awaiting the last output means every typed line has run. For MySQL, no other connection
        // may still be open at that point, while the proxy is still running.
        session.await("\nAnswer Blue was voted the most");
        if (store.equals("MySQL")) assertEquals(0, StandIn.otherMySQLConnections());
        String out = session.end();
        assertTrue(out.contains("[Bungee-Poll] There is no poll!\nPlease try a valid value\n"), out);
        assertTrue(out.contains("\nalice: Blue\n"), out);
        assertTrue(out.contains("The result of the poll: Color?\n1: Red, 2: Blue\n\nAnswer Blue was voted the most"), out);
        // A second run reads the same store. Of these nine lines, pollhistory 3, page 2, -1 and
        // voted -1 are the four refusals the count below expects.
        out = proxy.run("pollhistory", "pollhistory 1", "pollhistory voted 1 Alice", "pollhistory 2", "pollhistory voted 2",
                "pollhistory 3", "pollhistory page 2", "pollhistory -1", "pollhistory voted -1");
        assertTrue(out.contains(" 1: Color?\n 2: Sunny? \n"), out);
        assertTrue(out.contains("The result of the poll: Color?\n1: Red, 2: Blue\n\nAnswer Blue was voted the most"), out);
        assertTrue(out.contains("\nAlice: Blue\n"), out);
        assertTrue(out.contains("The result of the poll: Sunny? \nAbstention: 0\nNo: 1\nYes: 0\n"), out);
        assertTrue(out.contains("\nalice: no\n"), out);
        // split with limit -1 keeps a trailing empty piece, so n occurrences give n + 1 pieces: 4
        // refusals give 5.
        assertEquals(4, out.split("Please try a valid value", -1).length - 1, out);
        assertFalse(out.contains("Exception"), out);
    }

    /** With saving off there is no history. */
    @Test
    void refusesTheHistoryWhenSavingIsOff() throws Exception {
        StandIn proxy = StandIn.poll();
        // The empty run writes config.yml, so saveHistory can be switched off before any poll is
        // made.
        proxy.run();
        proxy.edit("config.yml", "saveHistory: true", "saveHistory: false");
        String out = proxy.run("pollcreate Sunny?", "pollstop", "pollhistory");
        assertTrue(out.contains("Enable saveHistory in the config.yml!"), out);
        assertFalse(proxy.file("history.txt").toFile().exists());
    }

    /** The history is copied from convertFrom into the new store, once. */
    @Test
    void convertsTheHistoryToAnotherStore() throws Exception {
        StandIn proxy = StandIn.poll();
        // The stopped poll goes to history.txt, the store used when none is chosen.
        proxy.run("pollcreate Sunny?", "pollstop");
        proxy.store("H2");
        proxy.edit("config.yml", "convertDatabase: false", "convertDatabase: true");
        // With H2 and convertDatabase on, this start copies the history and sets convertDatabase
        // back to false.
        proxy.run();
        assertTrue(proxy.read("config.yml").contains("  convertDatabase: false\n"));
        // Deleting history.txt makes the listing come from H2 alone. The missing entry 2 shows
        // that the copy ran once, although the proxy started twice after the switch.
        Files.delete(proxy.file("history.txt"));
        String out = proxy.run("pollhistory");
        assertTrue(out.contains(" 1: Sunny?"), out);
        assertFalse(out.contains(" 2: "), out);
    }

    /** A player who joins during a poll gets its announcement, or alreadyVoted. */
    @Test
    void announcesThePollOnJoin() throws Exception {
        // alice gets the announcement on her first join and the already-voted line on her second.
        // bob joins after the stop and gets nothing at all.
        String out = StandIn.poll().run("pollcreate Sunny?", "join alice", "@alice yes", "join alice", "pollstop", "join bob");
        assertFalse(out.contains("[bob]"), out);
        assertTrue(out.contains("[alice] The poll is: Sunny?"), out);
        assertTrue(out.contains("[alice] With /poll you will see the current poll (You have already voted)!"), out);
    }

    /** A poll running at the end resumes with its votes and time, or ends if its time ran out. */
    @Test
    void resumesThePollAfterARestart() throws Exception {
        StandIn proxy = StandIn.poll();
        // With a 5-minute poll, one passed minute leaves polltimer: 4 in cache.yml.
        proxy.run("pollsettimer 5", "pollcreate Color? [Red] [Blue]", "join alice", "@alice pollanswer 2", "minute");
        assertTrue(proxy.read("cache.yml").contains("polltimer: 4"));
        // alice has not joined in this run, so @alice pollanswer 1 only prints Player not found
        // and her resumed vote stays Blue.
        String out = proxy.run("join bob", "pollpreview", "@alice pollanswer 1", "voted all");
        assertTrue(out.contains("[bob] You have 4 minutes time!"), out);
        assertTrue(out.contains("Answer Blue was voted the most"), out);
        assertTrue(out.contains("alice: Blue"), out);
        // With polltimer 0, the next start ends the resumed poll at once: its result is shown and
        // it enters the history as entry 1.
        proxy.edit("cache.yml", "polltimer: 4", "polltimer: 0");
        out = proxy.run("pollresult", "pollhistory");
        assertTrue(out.contains("The result of the poll: Color?\n1: Red, 2: Blue\n\nAnswer Blue was voted the most"), out);
        assertTrue(out.contains(" 1: Color?"), out);
    }

    /** A config older than 2.1.0 is migrated once; the next poll keeps the configured length. */
    @Test
    void migratesAnOlderConfig() throws Exception {
        StandIn proxy = StandIn.poll();
        proxy.run();
        // Lowering Version to 2.0.1 starts the migration, which must restore the removed ownAnswer
        // alias antwort and the default helpPoll text.
        proxy.edit("config.yml", "Version: '2.1.0'", "Version: '2.0.1'");
        proxy.edit("config.yml", "  ownAnswer: antwort\n", "");
        proxy.edit("languages/en-us.yml", "helpPoll: '&6/pollcreate <question> &f-> &6create a poll (yes/no poll)", "helpPoll: 'Old help");
        String out = proxy.run("join alice poll.poll", "pollcreate Color? [Red] [Blue]", "@alice antwort 1", "@alice poll help");
        assertTrue(out.contains("Updated to Bungee Poll version 2.1.0"), out);
        // The first poll after migrating lasts the configured 1 minute.
        assertTrue(out.contains("[alice] You have 1 minute time!"), out);
        assertTrue(out.contains("[alice] [Bungee-Poll] You voted for Red"), out);
        assertTrue(out.contains("[alice] /pollcreate <question> -> create a poll (yes/no poll)"), out);
        assertFalse(out.contains("Old help"), out);
        assertFalse(proxy.read("languages/en-us.yml").contains("Old help"));
        // The version line is written back without quotes. A third run prints no update message,
        // so the migration runs only once.
        assertTrue(proxy.read("config.yml").contains("Version: 2.1.0"));
        assertFalse(proxy.run().contains("Updated to"));
    }
}
