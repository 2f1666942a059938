package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

/** Stand-in for Fabric API's client tick event: its listeners run at the end of each client tick. */
public final class ClientTickEvents {
    public static final Event END_CLIENT_TICK = new Event();

    @FunctionalInterface
    public interface EndTick {
        void onEndTick(Minecraft client);
    }

    public static final class Event {
        private final List<EndTick> listeners = new ArrayList<>();

        public void register(EndTick listener) { listeners.add(listener); }

        public void invoke(Minecraft client) { listeners.forEach(l -> l.onEndTick(client)); }

        /** A new game has none yet, also when tests start several in one run. */
        public void clear() { listeners.clear(); }
    }
}
