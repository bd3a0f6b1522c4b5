package tests;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * BungeePoll's jobs, typed on the stand-in proxy's console as its users do.
 */
class PollTest {

    /** P1: the first start writes the defaults, a later one fills what is missing. */
    @Test
    void firstStartWritesAndFillsTheDataFolder() throws Exception {
        StandIn proxy = StandIn.poll();
        String out = proxy.run("umfrage");
        assertTrue(out.contains("There is no poll!"), out);
        for (String file : new String[]{"config.yml", "cache.yml", "languages/de-de.yml", "languages/en-us.yml"})
            assertTrue(proxy.file(file).toFile().isFile(), file);

        proxy.edit("config.yml", "  ownPoll: umfrage\n", "");
        proxy.edit("languages/en-us.yml", "  nonePoll: '&cThere is no poll!'\n", "");
        out = proxy.run("umfrage", "poll");
        assertTrue(out.contains("There is no poll!"), out);
        assertTrue(proxy.read("config.yml").contains("ownPoll: umfrage"));
        assertTrue(proxy.read("languages/en-us.yml").contains("nonePoll: '&cThere is no poll!'"));
        assertFalse(out.contains("Unknown command"), out);
    }
}
