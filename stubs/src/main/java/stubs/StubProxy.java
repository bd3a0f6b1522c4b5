/*
 * Unlike BungeeCord, where a connecting player passes PreLoginEvent and LoginEvent before
 * PostLoginEvent and leaving fires PlayerDisconnectEvent, a console join here calls only
 * PostLoginEvent and players never leave. A second join of the same name just replaces the first
 * one in the map.
 */
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;

/**
 * Stand-in for BungeeCord's proxy, which is not served anywhere here. It does the host's part for
 * the plug-ins and no more: it loads and enables the plug-in jars in plugins/, runs each console
 * line as a command of the console, and disables the plug-ins when the proxy ends.
 *
 * Console lines: any command; "join NAME [PERMISSION...]" connects a player holding those
 * permissions; "@NAME command args" runs a command as that player; "minute" lets one minute of the
 * scheduler pass at once; "end" (or end of input) ends the proxy. Servers, networking and
 * everything else of a real proxy are left out.
 */
public class StubProxy extends ProxyServer {

    private final Logger logger = Logger.getLogger("Proxy");
    private final StubScheduler scheduler = new StubScheduler();
    private final PluginManager pluginManager = new PluginManager(this);
    private final CommandSender console = StubSender.console();
    private final Map<String, ProxiedPlayer> players = new LinkedHashMap<>();
    /** Every setting of the stand-in is off: false, 0 or null. */
    private final ProxyConfig config = (ProxyConfig) Proxy.newProxyInstance(ProxyConfig.class.getClassLoader(),
            new Class<?>[]{ProxyConfig.class},
            (proxy, method, args) -> method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null);

    public static void main(String[] args) throws Exception {
        StubProxy proxy = new StubProxy();
        ProxyServer.setInstance(proxy);
        proxy.getPluginsFolder().mkdirs();
        proxy.pluginManager.detectPlugins(proxy.getPluginsFolder());
        proxy.pluginManager.loadPlugins();
        proxy.pluginManager.enablePlugins();
        proxy.scheduler.start();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("end")) {
            try {
                proxy.handle(line.trim());
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        proxy.end();
        System.exit(0);
    }

    /**
     * Runs one console line.
     */
    void handle(String line) {
        if (line.isEmpty()) return;
        String[] words = line.split(" +");
        if (words[0].equals("join") && words.length > 1) {
            ProxiedPlayer player = StubSender.player(words[1], Arrays.copyOfRange(words, 2, words.length));
            synchronized (players) {
                players.put(words[1].toLowerCase(), player);
            }
            pluginManager.callEvent(new PostLoginEvent(player));
        } else if (words[0].equals("minute")) {
            scheduler.passMinute();
        } else if (words[0].startsWith("@")) {
            ProxiedPlayer player = getPlayer(words[0].substring(1));
            if (player == null) System.out.println("Player not found: " + words[0].substring(1));
            else if (!pluginManager.dispatchCommand(player, line.substring(words[0].length()).trim()))
                System.out.println("Unknown command: " + line);
        } else if (!pluginManager.dispatchCommand(console, line)) {
            System.out.println("Unknown command: " + line);
        }
    }

    /**
     * Ends the proxy as BungeeCord does: every plug-in is disabled and its tasks are cancelled.
     */
    void end() {
        for (Plugin plugin : pluginManager.getPlugins()) {
            try {
                plugin.onDisable();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            scheduler.cancel(plugin);
        }
    }

    @Override
    public String getName() {
        return "StubProxy";
    }

    @Override
    public String getVersion() {
        return "1.16-R0.4";
    }

    @Override
    public String getTranslation(String name, Object... args) {
        return name.equals("no_permission") ? "You do not have permission to execute this command!" : name;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public Collection<ProxiedPlayer> getPlayers() {
        synchronized (players) {
            return Collections.unmodifiableList(new ArrayList<>(players.values()));
        }
    }

    @Override
    public ProxiedPlayer getPlayer(String name) {
        synchronized (players) {
            return name == null ? null : players.get(name.toLowerCase());
        }
    }

    @Override
    public ProxiedPlayer getPlayer(UUID uuid) {
        for (ProxiedPlayer player : getPlayers())
            if (player.getUniqueId().equals(uuid)) return player;
        return null;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public File getPluginsFolder() {
        return new File("plugins");
    }

    @Override
    public StubScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public int getOnlineCount() {
        return getPlayers().size();
    }

    @Override
    public CommandSender getConsole() {
        return console;
    }

    @Override
    public void broadcast(String message) {
        console.sendMessage(message);
        for (ProxiedPlayer player : getPlayers()) player.sendMessage(message);
    }

    @Override
    public void broadcast(BaseComponent... message) {
        console.sendMessage(message);
        for (ProxiedPlayer player : getPlayers()) player.sendMessage(message);
    }

    @Override
    public void broadcast(BaseComponent message) {
        broadcast(new BaseComponent[]{message});
    }

    @Override
    public Collection<String> getDisabledCommands() {
        // BungeeCord returns the disabled commands listed in its config.yml. This stub always
        // gives an empty list, so no command is ever disabled.
        return Collections.emptyList();
    }

    @Override
    public ProxyConfig getConfig() {
        return config;
    }

    @Override
    public Collection<ProxiedPlayer> matchPlayer(String partialName) {
        Collection<ProxiedPlayer> matches = new ArrayList<>();
        for (ProxiedPlayer player : getPlayers())
            if (player.getName().toLowerCase().startsWith(partialName.toLowerCase())) matches.add(player);
        return matches;
    }

    @Override
    public void stop() {
        stop("");
    }

    @Override
    public void stop(String reason) {
        end();
        System.exit(0);
    }

    // The stand-in has no servers, channels, titles or reconnect handling.

    @Override
    public Map<String, ServerInfo> getServers() {
        return Collections.emptyMap();
    }

    @Override
    public ServerInfo getServerInfo(String name) {
        return null;
    }

    @Override
    public ConfigurationAdapter getConfigurationAdapter() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setConfigurationAdapter(ConfigurationAdapter adapter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ReconnectHandler getReconnectHandler() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setReconnectHandler(ReconnectHandler handler) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void registerChannel(String channel) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void unregisterChannel(String channel) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Collection<String> getChannels() {
        return Collections.emptyList();
    }

    @Override
    public String getGameVersion() {
        return "1.16";
    }

    @Override
    public int getProtocolVersion() {
        return 754;
    }

    @Override
    public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Title createTitle() {
        throw new UnsupportedOperationException();
    }
}
