// Stand-in for a Minecraft server, its plug-in manager and scheduler: plays lines against a plug-in jar.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private record Handler(EventPriority priority, Listener listener, Method method) { }
	private record Task(long due, Runnable task) { }
	private final PrintStream out;
	private final ConsoleCommandSender console;
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Block> blocks = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private long tick;
	public final PluginDescriptionFile description;
	public final JavaPlugin plugin;

	public Server(ClassLoader loader, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		console = new ConsoleCommandSender() {
			public void sendMessage(String message) { out.println(message); }
			public boolean hasPermission(String permission) { return true; }
		};
		description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		Bukkit.server = this;
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		URL jar = new File(args[0]).toURI().toURL();
		Server server = new Server(new URLClassLoader(new URL[] {jar}, Server.class.getClassLoader()), System.out);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.play(in.nextLine());
		}
		server.plugin.onDisable();
	}

	public void play(String line) throws ReflectiveOperationException {
		String[] w = line.trim().split("\\s+");
		if (w.length < 2) {
			return;
		}
		if (w[0].equals("op")) {
			getPlayer(w[1]).setOp(true);
		} else if (w[0].equals("tick")) {
			for (long end = tick + Long.parseLong(w[1]); tick < end;) {
				tick++;
				for (Task t : new ArrayList<>(tasks)) {
					if (t.due <= tick && tasks.remove(t)) {
						t.task.run();
					}
				}
			}
		} else if (w[1].startsWith("/")) {
			CommandSender sender = w[0].equals("console") ? console : getPlayer(w[0]);
			String label = w[1].substring(1);
			Map<String, Object> command = description.getCommands().get(label);
			if (command == null) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
			} else if (!plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(w, 2, w.length))) {
				sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", label));
			}
		} else if (w[1].equals("hold")) {
			getPlayer(w[0]).getInventory().setItemInMainHand(new ItemStack(Material.valueOf(w[2]), Integer.parseInt(w[3])));
		} else if (w[1].equals("right") || w[1].equals("left")) {
			String place = String.format("x=%d,y=%d,z=%d", Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
			Block block = blocks.computeIfAbsent(place, Block::new);
			Action action = w[1].equals("right") ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK;
			for (EquipmentSlot hand : EquipmentSlot.values()) {
				PlayerInteractEvent event = new PlayerInteractEvent(getPlayer(w[0]), action, block, hand);
				for (Handler h : handlers) {
					if (h.method.getParameterTypes()[0].isInstance(event)) {
						h.method.invoke(h.listener, event);
					}
				}
				if (action == Action.LEFT_CLICK_BLOCK) {
					out.println(block + (event.isCancelled() ? " held" : " broke"));
					break;
				}
			}
		}
	}

	/**
	 * Bukkit gives null for a name with no online player; this stub creates that player on first
	 * use and keeps it.
	 */
	public Player getPlayer(String name) { return players.computeIfAbsent(name, n -> new Player(n, out)); }
	public ConsoleCommandSender getConsoleSender() { return console; }
	public Server getPluginManager() { return this; }
	/**
	 * Bukkit's scheduler returns a task handle that can cancel the task; this stub returns
	 * nothing.
	 */
	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { tasks.add(new Task(tick + delay, task)); }

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			EventHandler h = m.getAnnotation(EventHandler.class);
			if (h != null) {
				handlers.add(new Handler(h.priority(), listener, m));
			}
		}
		handlers.sort(Comparator.comparing(Handler::priority));
	}
}
