// Stand-in for the mod loader: Mixin weaves this mod's config into classes as they load.
package host;

import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;
import java.util.*;

import com.evtenor.opendomaindetector.OpenDomainDetectorMod;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

import cursedfate.command.CursedFateDatapackCommandCommand;
import cursedfate.network.CursedfateModVariables;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class ModLoader extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
	private static final Map<IPropertyKey, Object> properties = new HashMap<>();
	private static IMixinTransformer transformer;

	public static void start() throws Exception {
		if (transformer != null) {
			return;
		}
		MixinBootstrap.init();
		transformer = ((ModLoader) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
		Mixins.addConfiguration("open_domain_detector.mixins.json");
		var gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
			public byte[] transform(ClassLoader loader, String name, Class<?> type, ProtectionDomain domain, byte[] bytes) {
				return loader == null ? null : transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
			}
		});
		new OpenDomainDetectorMod();
	}

	public static void main(String[] args) throws Exception {
		start();
		Map<String, Command<CommandSourceStack>> commands = new HashMap<>();
		CursedFateDatapackCommandCommand.registerCommand(commands);
		LevelAccessor level = new LevelAccessor();
		ServerPlayer player = new ServerPlayer(level);
		player.capabilities.put(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, new CursedfateModVariables.PlayerVariables());
		new Entity(level).getPersistentData().put("OpenDomainMarker", 1);
		var context = new CommandContext<>(new CommandSourceStack(),
				Map.of("name", player, "Variable", "ReturnPlayerNearAOpenedDomain"));
		commands.get("print").run(context);
		player.x = 1000;
		commands.get("print").run(context);
	}

	public String getName() {
		return "ModLoader";
	}

	public boolean isValid() {
		return true;
	}

	public IClassProvider getClassProvider() {
		return null;
	}

	public IClassBytecodeProvider getBytecodeProvider() {
		return this;
	}

	public ITransformerProvider getTransformerProvider() {
		return null;
	}

	public IClassTracker getClassTracker() {
		return null;
	}

	public IMixinAuditTrail getAuditTrail() {
		return null;
	}

	public Collection<String> getPlatformAgents() {
		return List.of();
	}

	public IContainerHandle getPrimaryContainer() {
		return new ContainerHandleVirtual(getName());
	}

	public InputStream getResourceAsStream(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	public ClassNode getClassNode(String name) throws IOException {
		return getClassNode(name, true, 0);
	}

	public ClassNode getClassNode(String name, boolean runTransformers) throws IOException {
		return getClassNode(name, runTransformers, 0);
	}

	/**
	 * runTransformers is ignored, so the node always holds the class file as read from the class
	 * path, unlike the IClassBytecodeProvider contract, which runs transformers when asked.
	 */
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException {
		ClassNode node = new ClassNode();
		new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, readerFlags);
		return node;
	}

	/**
	 * Each call returns a new key compared by identity, so a property stored under one resolved
	 * key is not found through another key resolved from the same name, unlike Mixin's own
	 * services, where such keys share a value.
	 */
	public IPropertyKey resolveKey(String name) {
		return new IPropertyKey() {
		};
	}

	public <T> T getProperty(IPropertyKey key) {
		return getProperty(key, null);
	}

	public void setProperty(IPropertyKey key, Object value) {
		properties.put(key, value);
	}

	public <T> T getProperty(IPropertyKey key, T defaultValue) {
		return (T) properties.getOrDefault(key, defaultValue);
	}

	public String getPropertyString(IPropertyKey key, String defaultValue) {
		return getProperty(key, defaultValue);
	}
}
