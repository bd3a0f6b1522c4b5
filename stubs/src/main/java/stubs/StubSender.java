/*
 * A real player's permissions come from the proxy's configured groups; here they come only from
 * the join line. Any call that invoke does not handle throws UnsupportedOperationException where
 * BungeeCord would answer it, and messages are printed with their color codes stripped instead of
 * being sent.
 */
package stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;

/**
 * The stand-in proxy's console and players. Each prints what it is sent as plain text, a player
 * with its name in front. The console holds every permission, a player those it joined with.
 * Other calls of a real connection are not part of the stand-in.
 */
class StubSender implements InvocationHandler {

    private final String name;
    private final Collection<String> permissions;
    private final UUID uuid = UUID.randomUUID();

    private StubSender(String name, String[] permissions) {
        this.name = name;
        this.permissions = permissions == null ? null : new HashSet<>(Arrays.asList(permissions));
    }

    static CommandSender console() {
        return (CommandSender) Proxy.newProxyInstance(CommandSender.class.getClassLoader(),
                new Class<?>[]{CommandSender.class}, new StubSender("CONSOLE", null));
    }

    static ProxiedPlayer player(String name, String... permissions) {
        return (ProxiedPlayer) Proxy.newProxyInstance(ProxiedPlayer.class.getClassLoader(),
                new Class<?>[]{ProxiedPlayer.class}, new StubSender(name, permissions));
    }

    private void print(String text) {
        text = ChatColor.stripColor(text);
        System.out.println(permissions == null ? text : "[" + name + "] " + text);
    }

    @Override
    public Object invoke(Object self, Method method, Object[] args) {
        switch (method.getName()) {
            case "getName":
            case "getDisplayName":
            case "toString":
                return name;
            case "getUniqueId":
                return uuid;
            case "hashCode":
                return System.identityHashCode(self);
            case "equals":
                return self == args[0];
            case "hasPermission":
                return permissions == null || permissions.contains((String) args[0]);
            case "getPermissions":
                return permissions == null ? new HashSet<String>() : permissions;
            case "sendMessage":
            case "sendMessages":
                Object message = args[args.length - 1];
                if (message instanceof String) print((String) message);
                else if (message instanceof String[]) for (String s : (String[]) message) print(s);
                else if (message instanceof BaseComponent) print(((BaseComponent) message).toPlainText());
                else print(BaseComponent.toPlainText((BaseComponent[]) message));
                return null;
            default:
                throw new UnsupportedOperationException(method.getName() + " is not part of the stand-in proxy");
        }
    }
}
