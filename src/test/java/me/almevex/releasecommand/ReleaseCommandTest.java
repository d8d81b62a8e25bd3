package me.almevex.releasecommand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * The commands and menus as the console start runs them: the plug-in enabled by the stand-in
 * server, then lines typed for players and the console, and what they would see read back.
 */
class ReleaseCommandTest {
    /**
     * JUnit gives each test a fresh empty directory, so a config written in one test never reaches
     * another.
     */
    @TempDir
    File plugins;
    private final PrintStream stdout = System.out;
    /**
     * Collects the output of every run within one test; the paging test resets it between its two
     * rounds.
     */
    private final ByteArrayOutputStream seen = new ByteArrayOutputStream();

    @BeforeEach
    void captureOutput() {
        // UTF-8 keeps the section-sign colour codes as the assertions write them.
        System.setOut(new PrintStream(seen, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void restoreOutput() {
        System.setOut(stdout);
    }

    private Path config() {
        return plugins.toPath().resolve("ReleaseCommand/config.yml");
    }

    private void writeConfig(String yaml) throws Exception {
        Files.createDirectories(config().getParent());
        Files.writeString(config(), yaml);
    }

    /**
     * The lines are joined with newlines so readLine yields one scripted line each; end of input
     * makes the Console disable the plug-in.
     */
    private String run(Console console, List<String> lines) throws Exception {
        console.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        return seen.toString(StandardCharsets.UTF_8);
    }

    private String run(String... lines) throws Exception {
        // Each new Console loads and enables the plug-in afresh, so config.yml is read again.
        return run(new Console(plugins), List.of(lines));
    }

    private static int count(String text, String part) {
        // A limit of -1 keeps trailing empty pieces, so pieces minus one is the count: "a-b-"
        // split on "-" gives [a, b, ""], count 2.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    @Test
    void enableWritesConfigOnlyWhenAbsentAndDisableLogsBanner() throws Exception {
        // An empty script still enables and disables the plug-in; the banner is expected twice
        // over that cycle.
        String out = run();
        assertEquals(2, count(out, "[ReleaseCommand] The plugin is created by ROWAN"));
        byte[] jarConfig = getClass().getResourceAsStream("/config.yml").readAllBytes();
        assertEquals(new String(jarConfig, StandardCharsets.UTF_8), Files.readString(config()));

        writeConfig("Reload_Msg: mine\n");
        // A second enable must leave an existing config.yml untouched.
        run();
        assertEquals("Reload_Msg: mine\n", Files.readString(config()));
    }

    @Test
    void rsinfoColoursLinesForPlayerAndLogsThemForConsole() throws Exception {
        String out = run("join ann", "ann rsinfo", "console rsinfo");
        assertTrue(out.contains("[ann] §7Discord_ID: §dROWAN#0001\n[ann] §7This plugin is §awritten §7by §dRowan\n"));
        assertTrue(out.contains("[ReleaseCommand] This plugin is written by Rowan"));
    }

    @Test
    void rsreloadRereadsConfigForOpsAndConsoleOnly() throws Exception {
        Console console = new Console(plugins);
        writeConfig("Reload_Msg: Fresh\n");
        // Only the opped player and the console may reload; the other player must get no coloured
        // message at all.
        String out = run(console, List.of("join ann", "join bob", "op ann", "bob rsreload", "ann rsreload", "console rsreload"));
        assertTrue(out.contains("[ann] §7[§aRS§7] §aFresh"));
        assertFalse(out.contains("[bob] §7"));
        assertEquals(2, count(out, "[ReleaseCommand] Fresh"));
    }

    @Test
    void rsguiOpensMainMenuWithConfiguredIcons() throws Exception {
        String out = run("join ann", "ann rsgui");
        // Filled slots are listed in order, so adjacent lines show empty slots: 9 to 11 between 8
        // and 12, 13 between 12 and 14.
        assertTrue(out.contains("[ann] opens menu 'Release Menu' of 27 slots\n  slot 0: GRAY_STAINED_GLASS_PANE ' '\n"));
        assertTrue(out.contains("  slot 8: RED_STAINED_GLASS_PANE '§cClose'\n  slot 12: PLAYER_HEAD '§aTeleport' lore [§7Teleport to an online player]"
                + " skin http://textures.minecraft.net/texture/d945c9ba82e9f47935490b528c89ecf40c994146d0ce02f534376add64a73fd4\n"
                + "  slot 14: EMERALD '§aTrade' lore [§7Trade with an online player]\n  slot 18: GRAY_STAINED_GLASS_PANE ' '\n"));
    }

    @Test
    void headIconWithoutTextureValueIsLogged() throws Exception {
        writeConfig("Main_Gui_Trade:\n  texture: player_head\n");
        String out = run("join ann", "ann rsgui");
        assertTrue(out.contains("[ReleaseCommand] A PLAYER_HEAD icon in config.yml has no texture_value."));
    }

    @Test
    void mainMenuClicksOpenMenusOrCloseAndAreCancelled() throws Exception {
        // The main menu is reopened before each click because the previous click left it for
        // another menu.
        String out = run("join ann", "join bob", "ann rsgui", "ann click 12", "ann rsgui", "ann click 14", "ann rsgui", "ann click 8");
        assertTrue(out.contains("[ann] hears BLOCK_NOTE_BLOCK_BELL\n[ann] performs /tpagui\n[ann] opens menu 'Teleport - Page 1'"));
        assertTrue(out.contains("[ann] hears BLOCK_NOTE_BLOCK_BELL\n[ann] performs /tradegui\n[ann] opens menu 'Trade - Page 1'"));
        assertTrue(out.contains("[ann] hears BLOCK_CHEST_CLOSE\n[ann] closes the menu\n[ann] the click on slot 8 is cancelled"));
    }

    @Test
    void playerMenusListOtherPlayersAndTheirClicksAct() throws Exception {
        // With a 54-slot menu, raw slot 55 converts to (55 - 54 + 9) % 36 = 10, the own-inventory
        // slot that was given the emerald.
        String out = run("join ann", "join bob", "ann give 10 emerald", "ann tpagui", "ann click 55", "ann click 9",
                "ann tradegui", "ann click 55", "ann click 9", "ann tpagui", "ann click 7", "ann tradegui", "ann click 8");
        assertTrue(out.contains("  slot 8: RED_STAINED_GLASS_PANE '§cClose'\n  slot 9: PLAYER_HEAD '§ebob' lore [§7Click to send a teleport request] owner bob\n  slot 45:"));
        assertTrue(out.contains("  slot 9: PLAYER_HEAD '§ebob' lore [§7Click to send a trade request] owner bob\n  slot 45:"));
        // A player's own head must never be listed.
        assertFalse(out.contains("owner ann"));
        assertFalse(out.contains("Could not pass the click"));
        assertTrue(out.contains("[ann] hears BLOCK_NOTE_BLOCK_BELL\n[ann] performs /tpa bob\n[ann] Unknown command. Type \"/help\" for help.\n[ann] closes the menu"));
        assertTrue(out.contains("[ann] performs /trade bob\n"));
        assertTrue(out.contains("[ann] hears BLOCK_NOTE_BLOCK_HARP\n[ann] performs /rsgui\n[ann] opens menu 'Release Menu'"));
        assertTrue(out.contains("[ann] hears BLOCK_CHEST_CLOSE\n[ann] closes the menu"));
    }

    @Test
    void backRunsConfiguredCommandWhenChanged() throws Exception {
        // With the Back_Change flags true, slot 7 runs the configured command instead of /rsgui.
        writeConfig("Tpa_Gui_Back_Change: true\nTpa_Gui_Back_Command: spawn\nTrade_Gui_Back_Change: true\nTrade_Gui_Back_Command: hub\n");
        String out = run("join ann", "ann tpagui", "ann click 7", "ann tradegui", "ann click 7");
        assertTrue(out.contains("[ann] performs /spawn\n"));
        assertTrue(out.contains("[ann] performs /hub\n"));
        assertFalse(out.contains("performs /rsgui"));
    }

    @Test
    void pagesTogetherShowEveryOtherPlayerAlsoAfterMoreJoin() throws Exception {
        for (String menu : List.of("tpagui", "tradegui")) {
            List<String> lines = new ArrayList<>(List.of("join p0", "join p1", "p0 " + menu));
            Set<String> others = new TreeSet<>(Set.of("p1"));
            // 38 more players join after the first open, giving 39 others, more than one page
            // lists.
            for (int i = 2; i < 40; i++) {
                lines.add("join p" + i);
                others.add("p" + i);
            }
            lines.addAll(List.of("p0 " + menu, "p0 click 50", "p0 click 48"));
            seen.reset();
            String out = run(new Console(plugins), lines);

            Set<String> owners = new TreeSet<>();
            for (Matcher owner = Pattern.compile("owner (\\w+)").matcher(out); owner.find(); ) {
                owners.add(owner.group(1));
            }
            // The owners seen across the first open and both pages must be exactly every other
            // player.
            assertEquals(others, owners, menu);
            // Page 2 must appear, and a Page 1 title must come after the last Page 2 one, proving
            // the way back.
            assertTrue(out.indexOf("Page 2'") > 0 && out.lastIndexOf("Page 1'") > out.lastIndexOf("Page 2'"), menu);
        }
    }
}
