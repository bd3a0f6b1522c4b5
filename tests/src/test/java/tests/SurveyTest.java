package tests;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * BungeeSurvey's jobs, typed on the stand-in proxy's console as its users do.
 */
class SurveyTest {

    /** S1: the first start writes and loads the defaults; aliases are comma lists. */
    @Test
    void firstStartWritesTheDefaultsAndRegistersTheCommands() throws Exception {
        StandIn proxy = StandIn.survey();
        String out = proxy.run("umfrage");
        assertTrue(out.contains("There is no survey!"), out);
        assertFalse(out.contains("Updated to"), out);
        for (String file : new String[]{"config.yml", "cache.yml", "languages/de-de.yml", "languages/en-us.yml"})
            assertTrue(proxy.file(file).toFile().isFile(), file);

        proxy.edit("config.yml", "aliasSurvey: 'umfrage'", "aliasSurvey: 'umfrage, befragung'");
        out = proxy.run("befragung", "surveycreate Tea? [Green] [Black]", "join bob", "@bob antwort 1", "surveypreview");
        assertTrue(out.contains("There is no survey!"), out);
        assertTrue(out.contains("[bob] [Bungee-Survey] You voted for Green"), out);
        assertTrue(out.contains("Answer Green was voted the most"), out);
        assertFalse(out.contains("Exception"), out);
    }
}
